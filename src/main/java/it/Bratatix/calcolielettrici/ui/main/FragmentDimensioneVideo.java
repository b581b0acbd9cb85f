/*
 * Builds a screen that estimates video storage needs. The user picks a broadcast standard,
 * resolution, frame rate, codec and quality level, and enters a camera count, hours and days;
 * calcola feeds these into a CalcoloVideo and shows the resulting size and bitrate. onCreateView
 * inflates the layout and wraps its views in a binding that every other method reads, so those
 * methods work only between onCreateView and onDestroyView. onViewCreated must run before calcola:
 * it fills the spinners and creates the ResultAnimator that calcola uses to show or hide the
 * result. calcola and getListaRisoluzioni translate spinner positions into values, and
 * createPdfDocument and getHelpPage turn the same inputs into a PDF table and a help page.
 */
package it.Bratatix.calcolielettrici.ui.main;

import formatting.NumberFormatter;
import B1.NumberFormatter2;

import columns.ColumnWidths;

import utils.Utils;

import model.ComponentTypeNames;
import calcoli.CalcoloVideo;

import databinding.FragmentDimensioneVideoBinding;

import listeners.IsolamentoListener;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import common.FragmentCompanion2;
import listeners.ButtonClickListener;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import guide.GuideContent;

import pdfelements.TextCell;

import table.TableBuilder;

import v0.ComponentTypeMapper;

import pdf.PdfBuilder;

import animation.ResultAnimator;

import export.PdfExporter;

/**
 * Calculator fragment that overrides the base class hooks calculate, createPdfDocument and
 * getHelpPage, and calls its helpers for skipping a calculation, reporting input errors and hiding
 * the keyboard.
 */
public final class FragmentDimensioneVideo extends GeneralFragmentCalcolo {
    public static final FragmentCompanion2 Companion = new FragmentCompanion2();
    /**
     * View binding for the current layout, set in onCreateView and cleared in onDestroyView; every
     * access below goes through Utils.checkNotNull, so it fails once the view is gone.
     */
    public FragmentDimensioneVideoBinding binding;
    /**
     * Animator for the result text view, created in onViewCreated; calcola and both of its error
     * paths call throwUninitializedPropertyAccessException if it is still null.
     */
    public ResultAnimator animationRisultati;
    /**
     * Resolution codes, one per entry of the resolution spinner: getListaRisoluzioni adds one
     * label per element in array order, so calcola can use a spinner position directly as an index
     * into this array.
     */
    public final int[] risoluzioni = ComponentTypeMapper.values(30);

    /**
     * Looks up each required child view in turn, updating id before every lookup. If a lookup
     * returns null, the nesting falls through to the throw at the end with the ID of the view that
     * was missing. Only when every view is found does it build the binding and return the root.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Utils.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to the parent (false), because the fragment framework
        // attaches the returned view itself.
        View rootView = inflater.inflate(2131558527, group, false);
        int id = 2131362041;
        Button calcolaButton = (Button) ViewBindings.findChildViewById(rootView, 2131362041);
        if (calcolaButton != null) {
            id = 2131362110;
            Spinner codecSpinner = (Spinner) ViewBindings.findChildViewById(rootView, 2131362110);
            if (codecSpinner != null) {
                id = 2131362111;
                TextView codecTextview = (TextView) ViewBindings.findChildViewById(rootView, 2131362111);
                if (codecTextview != null) {
                    id = 2131362261;
                    TextView titoloTextview = (TextView) ViewBindings.findChildViewById(rootView, 2131362261);
                    if (titoloTextview != null) {
                        id = 2131362588;
                        Spinner frameSpinner = (Spinner) ViewBindings.findChildViewById(rootView, 2131362588);
                        if (frameSpinner != null) {
                            id = 2131362589;
                            TextView frameTextview = (TextView) ViewBindings.findChildViewById(rootView, 2131362589);
                            if (frameTextview != null) {
                                id = 2131362609;
                                EditText giorniEdittext = (EditText) ViewBindings.findChildViewById(rootView, 2131362609);
                                if (giorniEdittext != null) {
                                    id = 2131362610;
                                    TextView giorniTextview = (TextView) ViewBindings.findChildViewById(rootView, 2131362610);
                                    if (giorniTextview != null) {
                                        id = 2131363216;
                                        EditText oreEdittext = (EditText) ViewBindings.findChildViewById(rootView, 2131363216);
                                        if (oreEdittext != null) {
                                            id = 2131363217;
                                            TextView oreTextview = (TextView) ViewBindings.findChildViewById(rootView, 2131363217);
                                            if (oreTextview != null) {
                                                id = 2131363338;
                                                Spinner qualitaSpinner = (Spinner) ViewBindings.findChildViewById(rootView,
                                                        2131363338);
                                                if (qualitaSpinner != null) {
                                                    id = 2131363339;
                                                    TextView qualitaTextview = (TextView) ViewBindings.findChildViewById(rootView,
                                                            2131363339);
                                                    if (qualitaTextview != null) {
                                                        id = 2131363443;
                                                        Spinner risoluzioneSpinner = (Spinner) ViewBindings.findChildViewById(rootView,
                                                                2131363443);
                                                        if (risoluzioneSpinner != null) {
                                                            id = 2131363444;
                                                            TextView risoluzioneTextview = (TextView) ViewBindings.findChildViewById(rootView,
                                                                    2131363444);
                                                            if (risoluzioneTextview != null) {
                                                                id = 2131363481;
                                                                TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(rootView,
                                                                        2131363481);
                                                                if (risultatoTextview != null) {
                                                                    // The layout root is itself the ScrollView; it is
                                                                    // passed to the binding both as the root and as the
                                                                    // scrollview field that calcola hands to the
                                                                    // animator.
                                                                    ScrollView scrollView = (ScrollView) rootView;
                                                                    id = 2131363635;
                                                                    Spinner standardSpinner = (Spinner) ViewBindings.findChildViewById(rootView,
                                                                            2131363635);
                                                                    if (standardSpinner != null) {
                                                                        id = 2131363636;
                                                                        TextView standardTextview = (TextView) ViewBindings.findChildViewById(rootView,
                                                                                2131363636);
                                                                        if (standardTextview != null) {
                                                                            id = 2131363677;
                                                                            EditText telecamereEdittext = (EditText) ViewBindings.findChildViewById(rootView,
                                                                                    2131363677);
                                                                            if (telecamereEdittext != null) {
                                                                                id = 2131363678;
                                                                                TextView telecamereTextview = (TextView) ViewBindings.findChildViewById(rootView,
                                                                                        2131363678);
                                                                                if (telecamereTextview != null) {
                                                                                    this.binding = new FragmentDimensioneVideoBinding(scrollView, calcolaButton,
                                                                                            codecSpinner, codecTextview, titoloTextview,
                                                                                            frameSpinner, frameTextview, giorniEdittext,
                                                                                            giorniTextview, oreEdittext, oreTextview,
                                                                                            qualitaSpinner, qualitaTextview, risoluzioneSpinner,
                                                                                            risoluzioneTextview, risultatoTextview, scrollView,
                                                                                            standardSpinner, standardTextview, telecamereEdittext,
                                                                                            telecamereTextview);
                                                                                    Utils.checkNotNullExpressionValue(scrollView, "binding.root");
                                                                                    return scrollView;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id still holds the last ID tried, which is the
        // missing one, and its resource name goes into the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Drops the binding so the fragment no longer holds the destroyed view hierarchy; any method
     * that reads binding after this fails its checkNotNull.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Sets up the inputs once the view exists. The animator is created first because calcola
     * depends on it, and the button listener is attached last, after every spinner has its items.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentDimensioneVideoBinding binding2 = binding;
        Utils.checkNotNull(binding2);
        ResultAnimator risultatoAnimationTextview = new ResultAnimator((TextView) binding2.risultatoTextview);
        this.animationRisultati = risultatoAnimationTextview;
        risultatoAnimationTextview.initialize();
        FragmentDimensioneVideoBinding binding3 = binding;
        Utils.checkNotNull(binding3);
        EditText telecamereEdittext = (EditText) binding3.telecamereEdittext;
        Utils.checkNotNullExpressionValue(telecamereEdittext, "binding.telecamereEdittext");
        FragmentDimensioneVideoBinding binding4 = binding;
        Utils.checkNotNull(binding4);
        EditText oreEdittext = (EditText) binding4.oreEdittext;
        Utils.checkNotNullExpressionValue(oreEdittext, "binding.oreEdittext");
        FragmentDimensioneVideoBinding binding5 = binding;
        Utils.checkNotNull(binding5);
        EditText giorniEdittext = (EditText) binding5.giorniEdittext;
        Utils.checkNotNullExpressionValue(giorniEdittext, "binding.giorniEdittext");
        // Passes the three numeric inputs for camera count, hours and days to Utils.registerInputs
        // together with this fragment, before the spinners are filled.
        Utils.registerInputs(this, telecamereEdittext, oreEdittext, giorniEdittext);
        FragmentDimensioneVideoBinding binding6 = binding;
        Utils.checkNotNull(binding6);
        Spinner standardSpinner = (Spinner) binding6.standardSpinner;
        Utils.checkNotNullExpressionValue(standardSpinner, "binding.standardSpinner");
        // Position 0 is PAL and position 1 is NTSC; calcola and getListaRisoluzioni rely on this
        // order when they choose heights and labels.
        Utils.setSpinnerItems(standardSpinner, "PAL", "NTSC");
        FragmentDimensioneVideoBinding binding7 = binding;
        Utils.checkNotNull(binding7);
        Spinner standardSpinner2 = (Spinner) binding7.standardSpinner;
        Utils.checkNotNullExpressionValue(standardSpinner2, "binding.standardSpinner");
        Utils.configureSpinner(standardSpinner2);
        FragmentDimensioneVideoBinding binding8 = binding;
        Utils.checkNotNull(binding8);
        Spinner frameSpinner = (Spinner) binding8.frameSpinner;
        Utils.checkNotNullExpressionValue(frameSpinner, "binding.frameSpinner");
        // Builds 30 labels numbered from 1. frame is incremented before formatting, so position p
        // reads p + 1, which is why calcola adds 1 to the selected position to get the frame rate.
        ArrayList arrayList = new ArrayList();
        int frame = 0;
        while (frame < 30) {
            // A fixed locale keeps the number in plain ASCII digits whatever the device locale is.
            Locale locale = Locale.ENGLISH;
            frame++;
            arrayList.add(String.format(locale, "%d %s",
                    Arrays.copyOf(new Object[]{Integer.valueOf(frame), getString(2131954278)}, 2)));
        }
        Utils.setSpinnerItemList(frameSpinner, arrayList);
        // Preselects position 24, whose label reads 25 and which calcola turns into a frame rate
        // of 25.
        FragmentDimensioneVideoBinding binding9 = binding;
        Utils.checkNotNull(binding9);
        ((Spinner) binding9.frameSpinner).setSelection((int) 24);
        FragmentDimensioneVideoBinding binding10 = binding;
        Utils.checkNotNull(binding10);
        Spinner codecSpinner = binding10.codecSpinner;
        Utils.checkNotNullExpressionValue(codecSpinner, "binding.codecSpinner");
        // Seven codecs. calcola maps position n to codec value n + 1, so this order must match
        // that switch; for example, H.264 at position 3 becomes 4.
        Utils.setSpinnerItems(codecSpinner, "MJPEG", "MPEG-2", "MPEG-4", "H.264", "H.264+", "H.265", "H.265+");
        FragmentDimensioneVideoBinding binding11 = binding;
        Utils.checkNotNull(binding11);
        Spinner qualitaSpinner = (Spinner) binding11.qualitaSpinner;
        Utils.checkNotNullExpressionValue(qualitaSpinner, "binding.qualitaSpinner");
        // Three quality labels from string resources. calcola maps positions 0, 1 and 2 to quality
        // factors 1.0, 1.5 and 2.0, so the order of these IDs sets which label gets which factor.
        int[] qualita = {2131953846, 2131953845, 2131953844};
        ArrayList arrayList2 = new ArrayList(3);
        for (int i : qualita) {
            arrayList2.add(qualitaSpinner.getContext().getString(i));
        }
        // Unlike the other spinners, this one is filled with an explicit item layout resource
        // along with the labels.
        Utils.setSpinnerItemsWithLayout(qualitaSpinner, (String[]) arrayList2.toArray(new String[0]), 2131558803);
        FragmentDimensioneVideoBinding binding12 = binding;
        Utils.checkNotNull(binding12);
        Spinner risoluzioneSpinner = (Spinner) binding12.risoluzioneSpinner;
        Utils.checkNotNullExpressionValue(risoluzioneSpinner, "binding.risoluzioneSpinner");
        // Starts with the PAL labels (index 0), matching the standard spinner's initial position
        // 0.
        Utils.setSpinnerItemList(risoluzioneSpinner, getListaRisoluzioni(0));
        FragmentDimensioneVideoBinding binding13 = binding;
        Utils.checkNotNull(binding13);
        Spinner standardSpinner3 = (Spinner) binding13.standardSpinner;
        Utils.checkNotNullExpressionValue(standardSpinner3, "binding.standardSpinner");
        // Attaches the selection listener to the standard spinner only after all spinners are
        // filled, so it never sees an empty resolution list.
        Utils.setOnItemSelectedListener(standardSpinner3, new IsolamentoListener(this, 16));
        FragmentDimensioneVideoBinding binding14 = binding;
        Utils.checkNotNull(binding14);
        // Calculate button handler, attached once all inputs are populated.
        binding14.calcolaButton.setOnClickListener(new ButtonClickListener(this, 10));
        Utils.hideKeyboard(this);
    }

    /**
     * Hook the base class calls; delegates to calcola and returns its success flag unchanged.
     */
    @Override
    public final boolean calculate() {
        return calcola();
    }

    /**
     * Reads every input into a CalcoloVideo, derives the size and shows it. Returns true only when
     * the result was shown. Returns false when the base class asks to skip, or when an input is
     * missing or invalid, in which case the result is hidden. Spinner positions outside the
     * handled ranges throw IllegalArgumentException, which is not caught here.
     */
    public final boolean calcola() {
        Utils.hideKeyboard(this);
        // Lets the base class stop the calculation before any input is read.
        if (shouldSkipCalculation()) {
            onCalculationSkipped();
            return false;
        }
        onCalculationStarted();
        try {
            // The input readers may throw NessunParametroException without declaring it
            if (false) {
                throw (NessunParametroException) null;
            }
            int[] risoluzioni = this.risoluzioni;
            FragmentDimensioneVideoBinding binding2 = this.binding;
            Utils.checkNotNull(binding2);
            // The resolution spinner position indexes risoluzioni directly; the width comes from
            // the code alone, while the height depends on the standard chosen next.
            int risoluzione = risoluzioni[((Spinner) binding2.risoluzioneSpinner).getSelectedItemPosition()];
            CalcoloVideo calcoloVideo = new CalcoloVideo();
            calcoloVideo.setWidth(ComponentTypeNames.getWidth(risoluzione));
            FragmentDimensioneVideoBinding binding3 = this.binding;
            Utils.checkNotNull(binding3);
            int selectedItemPosition = ((Spinner) binding3.standardSpinner).getSelectedItemPosition();
            // PAL (position 0) and NTSC (position 1) give different heights for the same
            // resolution code; any other position throws.
            if (selectedItemPosition == 0) {
                calcoloVideo.setHeight(ComponentTypeNames.getPalHeight(risoluzione));
            } else if (selectedItemPosition == 1) {
                calcoloVideo.setHeight(ComponentTypeNames.getNtscHeight(risoluzione));
            } else {
                throw new IllegalArgumentException("Posizione spinner standards non gestita");
            }
            FragmentDimensioneVideoBinding binding4 = this.binding;
            Utils.checkNotNull(binding4);
            // Positions are 0-based while the labels start at 1, so position 24 gives a frame rate
            // of 25.
            calcoloVideo.setFrameRate(((Spinner) binding4.frameSpinner).getSelectedItemPosition() + 1);
            FragmentDimensioneVideoBinding binding5 = this.binding;
            Utils.checkNotNull(binding5);
            // The codec value is the position plus one, 1 to 7, for the seven entries filled in
            // onViewCreated; any other position throws.
            switch (binding5.codecSpinner.getSelectedItemPosition()) {
                case 0:
                    calcoloVideo.codec = 1;
                    break;
                case 1:
                    calcoloVideo.codec = 2;
                    break;
                case 2:
                    calcoloVideo.codec = 3;
                    break;
                case 3:
                    calcoloVideo.codec = 4;
                    break;
                case 4:
                    calcoloVideo.codec = 5;
                    break;
                case 5:
                    calcoloVideo.codec = 6;
                    break;
                case 6:
                    calcoloVideo.codec = 7;
                    break;
                default:
                    throw new IllegalArgumentException("Posizione spinner codec non valida");
            }
            FragmentDimensioneVideoBinding binding6 = this.binding;
            Utils.checkNotNull(binding6);
            // Quality positions 0, 1 and 2 give factors 1.0, 1.5 and 2.0; any other position
            // throws.
            int selectedItemPosition2 = ((Spinner) binding6.qualitaSpinner).getSelectedItemPosition();
            if (selectedItemPosition2 != 0) {
                if (selectedItemPosition2 != 1) {
                    if (selectedItemPosition2 == 2) {
                        calcoloVideo.qualityFactor = 2.0d;
                    } else {
                        throw new IllegalArgumentException("Posizione spinner qualit\u00e0 non valida");
                    }
                } else {
                    calcoloVideo.qualityFactor = 1.5d;
                }
            } else {
                calcoloVideo.qualityFactor = 1.0d;
            }
            FragmentDimensioneVideoBinding binding7 = this.binding;
            Utils.checkNotNull(binding7);
            EditText oreEdittext = (EditText) binding7.oreEdittext;
            Utils.checkNotNullExpressionValue(oreEdittext, "binding.oreEdittext");
            // Hours are read as a double and days as an int, and both go to setRecordingTime
            // together; if a reader throws NessunParametroException, the first catch below handles
            // it.
            double ore = Utils.readDouble(oreEdittext);
            FragmentDimensioneVideoBinding binding8 = this.binding;
            Utils.checkNotNull(binding8);
            EditText giorniEdittext = (EditText) binding8.giorniEdittext;
            Utils.checkNotNullExpressionValue(giorniEdittext, "binding.giorniEdittext");
            calcoloVideo.setRecordingTime(ore, Utils.readInt(giorniEdittext));
            FragmentDimensioneVideoBinding binding9 = this.binding;
            Utils.checkNotNull(binding9);
            EditText telecamereEdittext = (EditText) binding9.telecamereEdittext;
            Utils.checkNotNullExpressionValue(telecamereEdittext, "binding.telecamereEdittext");
            int telecamere = Utils.readInt(telecamereEdittext);
            // The camera count must be between 1 and 100 inclusive; 0 or 101 raises
            // ParametroNonValidoException carrying the rejected value and a message resource.
            if (telecamere < 1 || telecamere > 100) {
                throw new ParametroNonValidoException(Integer.valueOf(telecamere), 2131953641);
            }
            calcoloVideo.cameraCount = telecamere;
            // Divides the bitrate by 8, multiplies by duration, then divides by 1024. For example,
            // bitrate 4096 and duration 3600 give 4096 / 8 = 512, then 512 * 3600 = 1843200, then
            // 1843200 / 1024 = 1800.
            double dimensione = calcoloVideo.getBitrate() / 8 * calcoloVideo.duration / 1024;
            double bitrate = calcoloVideo.getBitrate();
            Context requireContext = requireContext();
            Utils.checkNotNullExpressionValue(requireContext, "requireContext()");
            NumberFormatter numberFormatter = new NumberFormatter2(requireContext);
            // Result text has the size label and formatted size, a blank line, then the bitrate
            // label, the formatted bitrate and a trailing string resource.
            FragmentDimensioneVideoBinding binding10 = this.binding;
            Utils.checkNotNull(binding10);
            ((TextView) binding10.risultatoTextview).setText(String.format("%s %s\n\n%s %s %s",
                    Arrays.copyOf(new Object[]{getString(2131954080), numberFormatter.format(dimensione, 3),
                    getString(2131952000), Utils.formatNumber(2, 0, bitrate), getString(2131954317)}, 5)));
            // Showing the result needs the animator from onViewCreated; without it,
            // throwUninitializedPropertyAccessException is called and the statement after it ends
            // the branch.
            ResultAnimator resultAnimator = this.animationRisultati;
            if (resultAnimator != null) {
                FragmentDimensioneVideoBinding binding12 = this.binding;
                Utils.checkNotNull(binding12);
                resultAnimator.showResult(binding12.scrollview);
                return true;
            }
            Utils.throwUninitializedPropertyAccessException("animationRisultati");
            throw null;
        } catch (NessunParametroException unused) {
            showMissingParametersError();
            ResultAnimator resultAnimator2 = this.animationRisultati;
            if (resultAnimator2 != null) {
                resultAnimator2.hideResult();
            } else {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
        } catch (ParametroNonValidoException e) {
            showInvalidParameterError(e);
            ResultAnimator resultAnimator3 = this.animationRisultati;
            if (resultAnimator3 != null) {
                resultAnimator3.hideResult();
            } else {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
        }
        return false;
    }

    /**
     * Builds one "name - resolution" label per resolution code, in array order, using PAL sizes
     * for index 0 and NTSC sizes for index 1; any other index throws. Keeping one entry per
     * element, in order, is what lets calcola index risoluzioni with the spinner position.
     */
    public final ArrayList getListaRisoluzioni(int i) {
        int[] risoluzioni = this.risoluzioni;
        if (i == 0) {
            ArrayList arrayList = new ArrayList(risoluzioni.length);
            for (int risoluzione : risoluzioni) {
                arrayList.add(String.format("%s - %s", Arrays.copyOf(new Object[]{ComponentTypeNames.getName(risoluzione),
                        ComponentTypeNames.getPalResolution(risoluzione)}, 2)));
            }
            return arrayList;
        } else if (i == 1) {
            ArrayList arrayList2 = new ArrayList(risoluzioni.length);
            for (int risoluzione : risoluzioni) {
                arrayList2.add(String.format("%s - %s", Arrays.copyOf(new Object[]{ComponentTypeNames.getName(risoluzione),
                        ComponentTypeNames.getNtscResolution(risoluzione)}, 2)));
            }
            return arrayList2;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Indice standard non valido: ");
            sb.append(i);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    /**
     * Puts the calculator title, the centred text of the title field, a table of every label with
     * its input in on-screen order, and then the result view into a PDF. PdfBuilder assembles the
     * pages and PdfExporter.buildDocument finishes them.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        Context requireContext = requireContext();
        Utils.checkNotNullExpressionValue(requireContext, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        PdfBuilder.addTitle(pdfBuilder, getCalculatorElement().title);
        FragmentDimensioneVideoBinding binding2 = this.binding;
        Utils.checkNotNull(binding2);
        CharSequence text = binding2.titoloEdittext.getText();
        TextCell textCell = new TextCell(text);
        textCell.setStyle(6);
        textCell.setAlignment(Layout.Alignment.ALIGN_CENTER);
        pdfBuilder.addElement(textCell, 15);
        // Table with three column width values, 50, 30 and 20; each row below pairs a label view
        // with its spinner or edit text, following the order of the inputs on screen.
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        FragmentDimensioneVideoBinding binding3 = this.binding;
        Utils.checkNotNull(binding3);
        TextView textView = (TextView) binding3.standardTextview;
        FragmentDimensioneVideoBinding binding4 = this.binding;
        Utils.checkNotNull(binding4);
        Spinner spinner = (Spinner) binding4.standardSpinner;
        tableBuilder.addRow(textView, spinner);
        FragmentDimensioneVideoBinding binding5 = this.binding;
        Utils.checkNotNull(binding5);
        TextView textView2 = (TextView) binding5.risoluzioneTextview;
        FragmentDimensioneVideoBinding binding6 = this.binding;
        Utils.checkNotNull(binding6);
        Spinner spinner2 = (Spinner) binding6.risoluzioneSpinner;
        tableBuilder.addRow(textView2, spinner2);
        FragmentDimensioneVideoBinding binding7 = this.binding;
        Utils.checkNotNull(binding7);
        TextView textView3 = binding7.frameTextview;
        FragmentDimensioneVideoBinding binding8 = this.binding;
        Utils.checkNotNull(binding8);
        Spinner spinner3 = (Spinner) binding8.frameSpinner;
        tableBuilder.addRow(textView3, spinner3);
        FragmentDimensioneVideoBinding binding9 = this.binding;
        Utils.checkNotNull(binding9);
        TextView textView4 = binding9.codecTextview;
        FragmentDimensioneVideoBinding binding10 = this.binding;
        Utils.checkNotNull(binding10);
        Spinner spinner4 = binding10.codecSpinner;
        tableBuilder.addRow(textView4, spinner4);
        FragmentDimensioneVideoBinding binding11 = this.binding;
        Utils.checkNotNull(binding11);
        TextView textView5 = (TextView) binding11.qualitaTextview;
        FragmentDimensioneVideoBinding binding12 = this.binding;
        Utils.checkNotNull(binding12);
        Spinner spinner5 = (Spinner) binding12.qualitaSpinner;
        tableBuilder.addRow(textView5, spinner5);
        FragmentDimensioneVideoBinding binding13 = this.binding;
        Utils.checkNotNull(binding13);
        TextView textView6 = binding13.telecamereTextview;
        FragmentDimensioneVideoBinding binding14 = this.binding;
        Utils.checkNotNull(binding14);
        EditText editText = (EditText) binding14.telecamereEdittext;
        tableBuilder.addRow(textView6, editText);
        FragmentDimensioneVideoBinding binding15 = this.binding;
        Utils.checkNotNull(binding15);
        TextView textView7 = (TextView) binding15.oreTextview;
        FragmentDimensioneVideoBinding binding16 = this.binding;
        Utils.checkNotNull(binding16);
        EditText editText2 = (EditText) binding16.oreEdittext;
        tableBuilder.addRow(textView7, editText2);
        FragmentDimensioneVideoBinding binding17 = this.binding;
        Utils.checkNotNull(binding17);
        TextView textView8 = binding17.giorniTextview;
        FragmentDimensioneVideoBinding binding18 = this.binding;
        Utils.checkNotNull(binding18);
        EditText editText3 = (EditText) binding18.giorniEdittext;
        tableBuilder.addRow(textView8, editText3);
        // Added only after all eight rows, so the table is complete when it is placed in the
        // document.
        pdfBuilder.addElement(tableBuilder, 30);
        FragmentDimensioneVideoBinding binding19 = this.binding;
        Utils.checkNotNull(binding19);
        TextView textView9 = (TextView) binding19.risultatoTextview;
        // Passes the result view, its binding name and the builder on; buildDocument returns the
        // finished PdfDocument.
        return PdfExporter.buildDocument(textView9, "binding.risultatoTextview", pdfBuilder, textView9, pdfBuilder);
    }

    /**
     * Builds the help page: one description resource and eight parameter entries. The first entry
     * describes the two standards from a string array, and each of the others points to a single
     * text resource.
     */
    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.description = new DescrizioneGuida(new int[]{2131952683});
        // Five elements: NTSC and its guide text, then PAL and its guide text, with an empty
        // element at index 2 between the two pairs.
        String[] standards = new String[5];
        standards[0] = "NTSC";
        standards[1] = getString(2131952828);
        standards[2] = "";
        standards[3] = "PAL";
        Utils.checkNotNullExpressionValue(standards[1], "getString(R.string.guida_ntsc)");
        standards[4] = getString(2131952835);
        Utils.checkNotNullExpressionValue(standards[4], "getString(R.string.guida_pal)");
        ParametroGuida parametroGuida = new ParametroGuida(2131952190, standards);
        ParametroGuida parametroGuida2 = new ParametroGuida(2131953912, new int[]{2131952920});
        ParametroGuida parametroGuida3 = new ParametroGuida(2131952489, new int[]{2131952715});
        ParametroGuida parametroGuida4 = new ParametroGuida(2131952178, new int[]{2131952610});
        ParametroGuida parametroGuida5 = new ParametroGuida(2131953843, new int[]{2131952879});
        ParametroGuida parametroGuida6 = new ParametroGuida(2131953641, new int[]{2131952830});
        ParametroGuida parametroGuida7 = new ParametroGuida(2131953715, new int[]{2131952833});
        // Collects the eight entries into one list, keeping the order in which they are written
        // here.
        guideContent.parameters = Utils.listOf(new ParametroGuida[]{parametroGuida, parametroGuida2, parametroGuida3,
                parametroGuida4, parametroGuida5, parametroGuida6, parametroGuida7,
                new ParametroGuida(2131952531, new int[]{2131952739})});
        return guideContent;
    }
}
