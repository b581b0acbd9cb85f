/*
 * Shows a resistor identification screen where the user picks a component type with radio buttons
 * and a colour for each of up to six bands, then turns those choices into a resistance string. The
 * type code is kept in the inherited state object. setTipoComponente, and onViewCreated at
 * startup, refresh the spinner colour lists, the band images and which rows are shown. The
 * calculate button, or a back press, runs updateResult, which reads the band indices from state
 * and writes the formatted value into the result view. createPdfDocument exports the title, the
 * visible band rows, a picture of the resistor layout and the result text.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import calcoli.ResistorColorCode;
import model.ComponentTypeNames;

import binding.FragmentBinding2;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.view.ColoredSpinner;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import formatting.NumberFormatter;

import utils.Utils;

import v0.ComponentTypeMapper;

import pdf.PdfBuilder;

import table.TableBuilder;
import pdfelements.LayoutView;

import animation.ResultAnimator;

/**
 * Fragment for the resistor colour code; the band indices fascia1 to fascia6 and tipoComponente
 * live in the inherited state and are read by every calculation and update method here.
 */
public final class FragmentCodiceColoreResistori extends GeneralFragmentRetma {

    /**
     * Holds every view this class touches. It is only valid between onCreateView and
     * onDestroyView, so any method that reads it must run inside that window.
     */
    public FragmentBinding2 binding;

    public static final int defaultValue = 0;

    /**
     * Built in onViewCreated around the result text view; updateResult calls show on it after
     * writing a new result.
     */
    public ResultAnimator animazioneRisultati;

    /**
     * Sets the starting component type to 2 only on a first creation. A restored instance keeps
     * the type held in state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the fragment is being recreated, and overwriting the type here
        // would discard the user's choice.
        if (savedInstanceState == null)
            state.tipoComponente = 2;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Builds the binding by hand. Each required child view is looked up in turn, and the first
        // one that is missing stops the chain.
        View root = inflater.inflate(R.layout.fragment_codice_colore_resistori, container, false);
        // Inflate the layout for this fragment
        int i = R.id.calcola_button;
        Button button = (Button) ViewBindings.findChildViewById(root, R.id.calcola_button);
        if (button != null) {
            i = R.id.fascia1_imageview;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.fascia1_imageview);
            if (imageView != null) {
                i = R.id.fascia1_spinner;
                ColoredSpinner coloredSpinner = (ColoredSpinner) ViewBindings.findChildViewById(root, R.id.fascia1_spinner);
                if (coloredSpinner != null) {
                    i = R.id.fascia1_table_row;
                    TableRow tableRow = (TableRow) ViewBindings.findChildViewById(root, R.id.fascia1_table_row);
                    if (tableRow != null) {
                        i = R.id.fascia1_textview;
                        TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.fascia1_textview);
                        if (textView != null) {
                            i = R.id.fascia2_imageview;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(root, R.id.fascia2_imageview);
                            if (imageView2 != null) {
                                i = R.id.fascia2_spinner;
                                ColoredSpinner coloredSpinner2 = (ColoredSpinner) ViewBindings.findChildViewById(root, R.id.fascia2_spinner);
                                if (coloredSpinner2 != null) {
                                    i = R.id.fascia2_textview;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.fascia2_textview);
                                    if (textView2 != null) {
                                        i = R.id.fascia3_imageview;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(root, R.id.fascia3_imageview);
                                        if (imageView3 != null) {
                                            i = R.id.fascia3_spinner;
                                            ColoredSpinner coloredSpinner3 = (ColoredSpinner) ViewBindings.findChildViewById(root, R.id.fascia3_spinner);
                                            if (coloredSpinner3 != null) {
                                                i = R.id.fascia3_textview;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(root, R.id.fascia3_textview);
                                                if (textView3 != null) {
                                                    i = R.id.fascia4_imageview;
                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(root, R.id.fascia4_imageview);
                                                    if (imageView4 != null) {
                                                        i = R.id.fascia4_spinner;
                                                        ColoredSpinner coloredSpinner4 = (ColoredSpinner) ViewBindings.findChildViewById(root, R.id.fascia4_spinner);
                                                        if (coloredSpinner4 != null) {
                                                            i = R.id.fascia4_textview;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(root, R.id.fascia4_textview);
                                                            if (textView4 != null) {
                                                                i = R.id.fascia5_imageview;
                                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(root, R.id.fascia5_imageview);
                                                                if (imageView5 != null) {
                                                                    i = R.id.fascia5_spinner;
                                                                    ColoredSpinner coloredSpinner5 = (ColoredSpinner) ViewBindings.findChildViewById(root, R.id.fascia5_spinner);
                                                                    if (coloredSpinner5 != null) {
                                                                        i = R.id.fascia5_table_row;
                                                                        TableRow tableRow2 = (TableRow) ViewBindings.findChildViewById(root, R.id.fascia5_table_row);
                                                                        if (tableRow2 != null) {
                                                                            i = R.id.fascia5_textview;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(root, R.id.fascia5_textview);
                                                                            if (textView5 != null) {
                                                                                i = R.id.fascia6_imageview;
                                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(root, R.id.fascia6_imageview);
                                                                                if (imageView6 != null) {
                                                                                    i = R.id.fascia6_spinner;
                                                                                    ColoredSpinner coloredSpinner6 = (ColoredSpinner) ViewBindings.findChildViewById(root, R.id.fascia6_spinner);
                                                                                    if (coloredSpinner6 != null) {
                                                                                        i = R.id.fascia6_table_row;
                                                                                        TableRow tableRow3 = (TableRow) ViewBindings.findChildViewById(root, R.id.fascia6_table_row);
                                                                                        if (tableRow3 != null) {
                                                                                            i = R.id.fascia6_textview;
                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(root, R.id.fascia6_textview);
                                                                                            if (textView6 != null) {
                                                                                                i = R.id.layout_resistore;
                                                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_resistore);
                                                                                                if (linearLayout != null) {
                                                                                                    i = R.id.radiogroup_resistore;
                                                                                                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(root, R.id.radiogroup_resistore);
                                                                                                    if (radioGroup != null) {
                                                                                                        i = R.id.risultato_header_textview;
                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(root, R.id.risultato_header_textview);
                                                                                                        if (textView7 != null) {
                                                                                                            i = R.id.tipo_resistore_radiobutton;
                                                                                                            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(root, R.id.tipo_resistore_radiobutton);
                                                                                                            if (radioButton != null) {
                                                                                                                i = R.id.tipo_resistore_smd_3_cifre_radiobutton;
                                                                                                                RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(root, R.id.tipo_resistore_smd_3_cifre_radiobutton);
                                                                                                                if (radioButton2 != null) {
                                                                                                                    i = R.id.tipo_resistore_smd_4_cifre_radiobutton;
                                                                                                                    RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(root, R.id.tipo_resistore_smd_4_cifre_radiobutton);
                                                                                                                    if (radioButton3 != null) {
                                                                                                                        i = R.id.tipo_resistore_smd_eia96_radiobutton;
                                                                                                                        RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(root, R.id.tipo_resistore_smd_eia96_radiobutton);
                                                                                                                        if (radioButton4 != null) {
                                                                                                                            i = R.id.risultato_textview;
                                                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(root, R.id.risultato_textview);
                                                                                                                            if (textView8 != null) {
                                                                                                                                // The layout root is cast to ScrollView; a layout
                                                                                                                                // whose root is any other type fails here with a
                                                                                                                                // ClassCastException. The same instance is passed
                                                                                                                                // twice, as the root and as the scrollview field
                                                                                                                                // that updateResult scrolls.
                                                                                                                                ScrollView scrollView = (ScrollView) root;
                                                                                                                                binding = new FragmentBinding2(scrollView, button, imageView, coloredSpinner, tableRow, textView, imageView2, coloredSpinner2, textView2, imageView3, coloredSpinner3, textView3, imageView4, coloredSpinner4, textView4, imageView5, coloredSpinner5, tableRow2, textView5, imageView6, coloredSpinner6, tableRow3, textView6, linearLayout, radioGroup, textView7, radioButton, radioButton2, radioButton3, radioButton4, textView8, scrollView);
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
        // Reached only when some lookup returned null; i still holds that view's id, so the
        // message names the first view that is missing from the layout.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Releases the binding when the view hierarchy is torn down, so the fragment no longer holds
     * references to views that are gone.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Wires the screen once the views exist. Listeners go on first, then the spinners, images and
     * rows are synced to the current type, so a restored type shows the right bands straight away.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The result view starts hidden, so no result appears until the first calculation.
        animazioneRisultati = new ResultAnimator(binding.risultatoTextview);
        animazioneRisultati.hide();
        setLtrLayoutDirection(R.id.layout_resistore);

        // Bands 1 and 6 are registered with the flag true and bands 2 to 5 with false.
        // updateFasciaImages uses the same numbers and flags for each band.
        setSpinnerListener(binding.fascia1Spinner, binding.fascia1Imageview, 1, true);
        setSpinnerListener(binding.fascia2Spinner, binding.fascia2Imageview, 2, false);
        setSpinnerListener(binding.fascia3Spinner, binding.fascia3Imageview, 3, false);
        setSpinnerListener(binding.fascia4Spinner, binding.fascia4Imageview, 4, false);
        setSpinnerListener(binding.fascia5Spinner, binding.fascia5Imageview, 5, false);
        setSpinnerListener(binding.fascia6Spinner, binding.fascia6Imageview, 6, true);

        // Each radio button maps to a fixed type code from 1 to 4. Code 4 is also the one
        // updateResult checks to add a temperature coefficient.
        binding.tipoResistoreRadiobutton.setOnClickListener(v -> setTipoComponente(1));
        binding.tipoResistoreSmd3CifreRadiobutton.setOnClickListener(v -> setTipoComponente(2));
        binding.tipoResistoreSmd4CifreRadiobutton.setOnClickListener(v -> setTipoComponente(3));
        binding.tipoResistoreSmdEia96Radiobutton.setOnClickListener(v -> setTipoComponente(4));

        // Order matters: the colour lists are set before the band images are refreshed from the
        // spinners, and row visibility comes last.
        updateSpinners();
        updateFasciaImages();
        updateRowVisibility();

        binding.calcolaButton.setOnClickListener(v -> updateResult());
    }

    /**
     * Computes the resistance from the band indices in state and shows it.
     * ComponentTypeMapper.ordinal picks the formula: ordinals 0 and 1 use two significant digits,
     * ordinals 2 and 3 use three, and any other ordinal leaves the base value at 0.
     */
    public final void updateResult() {
        reloadActivity();

        // Stays 0 if the ordinal matches neither case, and is then printed as such.
        double numeroBase = 0;

        switch (ComponentTypeMapper.ordinal(state.tipoComponente)) {
            case 0:
            case 1:
                // Two-digit formula, with band 1 ignored. Example: fascia2 = 4, fascia3 = 7 gives
                // 4*10+7 = 47, which is then multiplied by MOLTIPLICATORI[fascia4]. fascia4 must
                // be a valid index into that array.
                numeroBase = (state.fascia2 * 10 + state.fascia3) * ResistorColorCode.MOLTIPLICATORI[state.fascia4];
                break;

            case 2:
            case 3:
                // Three-digit formula. Example: fascia1 = 1, fascia2 = 0, fascia3 = 0 gives
                // 1*100+0*10+0 = 100, which is then multiplied by MOLTIPLICATORI[fascia4].
                numeroBase = (state.fascia1 * 100 + state.fascia2 * 10 + state.fascia3) * ResistorColorCode.MOLTIPLICATORI[state.fascia4];
                break;
        }

        // The tolerance comes from state and is printed after the ± sign. The coefficient defaults
        // to 0.0, and that value means no coefficient line is added.
        double tolleranza = state.getTolleranza();
        double coeffTermicoResistenza = 0.0;
        // The temperature coefficient is read only for type code 4, using fascia6 as an index into
        // COEFF_TERMICI.
        if (state.tipoComponente == 4)
            coeffTermicoResistenza = ResistorColorCode.COEFF_TERMICI[state.fascia6];

        Context context = requireContext();

        // Joins four parts with single spaces: the base value formatted by NumberFormatter
        // (constructed with 5, formatted with 3), the ± sign, the tolerance and the ohm unit
        // string.
        String risultato = String.format(
                "%s %s %s %s",
                new NumberFormatter(context, 5).format(numeroBase, 3),
                "±",
                Utils.format(tolleranza),
                getString(R.string.ohm)
        );

        // Adds a second line with the coefficient in ppm only when it is non-zero. That covers
        // every type other than 4, and also a type 4 whose table entry is 0.0.
        if (coeffTermicoResistenza != 0.0)
            risultato += String.format("\n%s ppm", Utils.format(coeffTermicoResistenza));

        binding.risultatoTextview.setText(risultato);

        // The result view is revealed through the animator together with the scroll view, after
        // the text has been set.
        animazioneRisultati.show(binding.scrollview);
    }

    /**
     * Builds the PDF from the current state of the views rather than from state, so it mirrors
     * what the screen shows, including which band rows are visible.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder pdfWrapper = new PdfBuilder(context);

        PdfBuilder.addTitle(pdfWrapper, getPages().title);

        // Relative widths of the three table columns.
        int[] widths = {50, 30, 20};
        TableBuilder table = new TableBuilder(new ColumnWidths(widths));

        // The first table entry pairs the result header text with the resistor type radio group.
        table.addRadioGroup(
                binding.risultatoHeaderTextview,
                binding.radiogroupResistore
        );

        // Band rows 1, 5 and 6 can be hidden depending on the type, so they are exported only when
        // visible. Bands 2 to 4 are always shown and always exported.
        if (binding.fascia1TableRow.getVisibility() == View.VISIBLE)
            Utils.addSpinnerRow(table, binding.fascia1Textview, binding.fascia1Spinner);

        Utils.addSpinnerRow(table, binding.fascia2Textview, binding.fascia2Spinner);

        Utils.addSpinnerRow(table, binding.fascia3Textview, binding.fascia3Spinner);
        Utils.addSpinnerRow(table, binding.fascia4Textview, binding.fascia4Spinner);

        if (binding.fascia5TableRow.getVisibility() == View.VISIBLE)
            Utils.addSpinnerRow(table, binding.fascia5Textview, binding.fascia5Spinner);

        if (binding.fascia6TableRow.getVisibility() == View.VISIBLE)
            Utils.addSpinnerRow(table, binding.fascia6Textview, binding.fascia6Spinner);

        pdfWrapper.addElement(table, 30);

        // Adds the resistor drawing layout as an element, built with 190 and 30, after the band
        // table.
        pdfWrapper.addElement(new LayoutView(
                binding.layoutResistore,
                190,
                30
        ), 40);

        TextView risultatoTextView = binding.risultatoTextview;
        // The result text view is handed to PdfExporter together with the builder, which produces
        // the finished document.
        return PdfExporter.addResultAndBuild(risultatoTextView, "binding.risultatoTextview", pdfWrapper, risultatoTextView, pdfWrapper);
    }

    /**
     * Single entry point for changing the type. It stores the code, then refreshes spinners,
     * images and rows in the same order as onViewCreated, so the screen never shows colour lists
     * or rows from the previous type.
     */
    public final void setTipoComponente(int tipoComponente) {
        state.tipoComponente = tipoComponente;
        updateSpinners();
        updateFasciaImages();
        updateRowVisibility();
    }

    /**
     * Sets the colour list of each spinner for the current type. Band 2 always offers
     * COLORI_CIFRE, while bands 1, 3 and 4 take their lists from state.
     */
    public final void updateSpinners() {
        binding.fascia1Spinner.setColors(state.getColoriFascia1());
        state.getColoriFascia2();
        binding.fascia2Spinner.setColors(ResistorColorCode.COLORI_CIFRE);
        binding.fascia3Spinner.setColors(state.getColoriFascia3());
        binding.fascia4Spinner.setColors(state.getColoriFascia4());
        // Band 5 offers the four-band tolerance list for ordinal 1, the general tolerance list for
        // ordinals 2 and 3, and COLORI_DEFAULT for ordinal 0 and any other value.
        binding.fascia5Spinner.setColors(switch (ComponentTypeMapper.ordinal(state.tipoComponente)) {
            case 0 -> ResistorColorCode.COLORI_DEFAULT;
            case 1 -> ResistorColorCode.COLORI_TOLLERANZA_4_FASCE;
            case 2, 3 -> ResistorColorCode.COLORI_TOLLERANZA;
            default -> ResistorColorCode.COLORI_DEFAULT;
        });
        // Band 6 offers temperature coefficient colours only for ordinal 3; every other ordinal
        // gets COLORI_DEFAULT.
        binding.fascia6Spinner.setColors(switch (ComponentTypeMapper.ordinal(state.tipoComponente)) {
            case 0, 1, 2 -> ResistorColorCode.COLORI_DEFAULT;
            case 3 -> ResistorColorCode.COLORI_COEFF_TERMICO;
            default -> ResistorColorCode.COLORI_DEFAULT;
        });
    }

    /**
     * Redraws every band image from its spinner's current selection through onSpinnerSelected,
     * passing the same band numbers and flags that onViewCreated registered.
     */
    public final void updateFasciaImages() {

        onSpinnerSelected(binding.fascia1Spinner, binding.fascia1Imageview, 1, true);
        onSpinnerSelected(binding.fascia2Spinner, binding.fascia2Imageview, 2, false);
        onSpinnerSelected(binding.fascia3Spinner, binding.fascia3Imageview, 3, false);
        onSpinnerSelected(binding.fascia4Spinner, binding.fascia4Imageview, 4, false);
        onSpinnerSelected(binding.fascia5Spinner, binding.fascia5Imageview, 5, false);
        onSpinnerSelected(binding.fascia6Spinner, binding.fascia6Imageview, 6, true);
    }


    /**
     * Shows or hides the optional band rows and relabels the rest for the current type. Bands 2 to
     * 4 are never hidden. Any ordinal outside 0 to 3 throws in the first switch, before any label
     * changes.
     */
    public final void updateRowVisibility() {
        switch (ComponentTypeMapper.ordinal(state.tipoComponente)) {
            // Ordinal 0 shows only bands 2, 3 and 4.
            case 0 -> {
                binding.fascia1TableRow.setVisibility(View.GONE);
                binding.fascia5TableRow.setVisibility(View.GONE);
                binding.fascia6TableRow.setVisibility(View.GONE);
            }
            // Ordinal 1 adds band 5.
            case 1 -> {
                binding.fascia1TableRow.setVisibility(View.GONE);
                binding.fascia5TableRow.setVisibility(View.VISIBLE);
                binding.fascia6TableRow.setVisibility(View.GONE);
            }
            // Ordinal 2 shows bands 1 through 5.
            case 2 -> {
                binding.fascia1TableRow.setVisibility(View.VISIBLE);
                binding.fascia5TableRow.setVisibility(View.VISIBLE);
                binding.fascia6TableRow.setVisibility(View.GONE);
            }
            // Ordinal 3 shows all six bands.
            case 3 -> {
                binding.fascia1TableRow.setVisibility(View.VISIBLE);
                binding.fascia5TableRow.setVisibility(View.VISIBLE);
                binding.fascia6TableRow.setVisibility(View.VISIBLE);
            }
            // The message uses the type's name from ComponentTypeNames rather than the bare
            // number.
            default ->
                    throw new IllegalArgumentException("Tipo componente non gestito: " + ComponentTypeNames.name(state.tipoComponente));
        }

        // Band labels follow the visible rows. When band 1 is hidden, rows 2 to 5 are labelled as
        // the first to fourth bands. When band 1 is visible, they are labelled as the second to
        // fifth bands.
        switch (ComponentTypeMapper.ordinal(state.tipoComponente)) {
            case 0, 1 -> {
                binding.fascia2Textview.setText(R.string.prima_fascia);
                binding.fascia3Textview.setText(R.string.seconda_fascia);
                binding.fascia4Textview.setText(R.string.terza_fascia);
                binding.fascia5Textview.setText(R.string.quarta_fascia);
            }
            // Here band 1 keeps its own label from the layout, and the remaining rows shift up by
            // one position.
            case 2, 3 -> {
                binding.fascia2Textview.setText(R.string.seconda_fascia);
                binding.fascia3Textview.setText(R.string.terza_fascia);
                binding.fascia4Textview.setText(R.string.quarta_fascia);
                binding.fascia5Textview.setText(R.string.quinta_fascia);
            }
            default ->
                    throw new IllegalArgumentException("Tipo componente non gestito: " + ComponentTypeNames.name(state.tipoComponente));
        }
    }

    /**
     * A back press recalculates and shows the result from the current bands, then returns true.
     */
    @Override
    public final boolean handleBackPress() {
        updateResult();
        return true;
    }

    /**
     * Builds the help content: a title and description for the screen, then one parameter entry
     * per band in band order from first to sixth.
     */
    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(
                R.string.codice_resistori,
                R.string.codice_resistori_descrizione
        );

        // The first two entries share the same description string, primo_numero. The other four
        // each have their own description.
        guideContent.parametri = Utils.listOf(new ParametroGuida[]{
                new ParametroGuida(
                        R.string.prima_fascia,
                        new int[]{R.string.primo_numero}
                ),
                new ParametroGuida(
                        R.string.seconda_fascia,
                        new int[]{R.string.primo_numero}
                ),
                new ParametroGuida(
                        R.string.terza_fascia,
                        new int[]{R.string.resistenze_4_cifre}
                ),
                new ParametroGuida(
                        R.string.quarta_fascia,
                        new int[]{R.string.descrizione_quarta_fascia}
                ),
                new ParametroGuida(
                        R.string.quinta_fascia,
                        new int[]{R.string.descrizione_quinta_fascia}
                ),
                new ParametroGuida(
                        R.string.sesta_fascia,
                        new int[]{R.string.disegno_fili_resistore}
                )
        });

        return guideContent;
    }

}
