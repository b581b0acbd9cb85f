/*
 * Converts a value measured on one analog signal range into the matching value on another range by
 * linear scaling, and can export the inputs and the result as a PDF. onCreateView finds the layout
 * views and stores them in the binding field. onViewCreated fills both range spinners from
 * rangeOptions, wires them so that picking a preset fills min and max through updateRangeRow, and
 * makes the button run calculate. calculate validates the fields, writes the scaled result and
 * animates it in; createPdfDocument reads the same views. All of these need the binding, which
 * exists only between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.main;

import columns.ColumnWidths;

import utils.AppUtils;
import utils.FragmentUtils;
import views.ViewUtils;

import electrical.AnalogSignalRange;

import binding.FragmentValoriSegnaliAnalogiciBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;


import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Arrays;

import guide.GuideContent;

import pdf.PdfTable;

import pdf.PdfDocumentBuilder;

import export.PdfExporter;

import animation.ResultAnimator;

public final class FragmentValoriSegnaliAnalogici extends GeneralFragmentCalcolo {

    /**
     * Holds every AnalogSignalRange constant in declaration order. A spinner position is used
     * directly as an index into this array, so both spinners must list the options in this same
     * order. An option whose min and max are both 0 is treated as the custom range.
     */
    public final AnalogSignalRange[] rangeOptions = AnalogSignalRange.values();
    /**
     * Set in onCreateView and cleared in onDestroyView; every read goes through a not-null check,
     * so any use after the view is gone fails at that check.
     */
    public FragmentValoriSegnaliAnalogiciBinding binding;
    /**
     * Created in onViewCreated around the result text view; calculate throws an
     * uninitialized-property error if it runs before that.
     */
    public ResultAnimator animationRisultati;

    /**
     * Applies the range at spinner position n to one row of fields. editText and editText2 are the
     * min and max inputs and textView and textView2 their unit labels; editText3 and textView3 are
     * the optional value input and its unit label, and both are null for the output row. For a
     * preset, e.g. one with min 4 and max 20, the fields get "4" and "20" and the unit string is
     * shown. For the custom option, where both are 0, the fields keep their text and the labels
     * show "-".
     */
    public static final void updateRangeRow(final FragmentValoriSegnaliAnalogici fragmentValoriSegnaliAnalogici, final EditText editText, final TextView textView, final EditText editText2, final TextView textView2, final EditText editText3, final TextView textView3, final int n) {
        final AnalogSignalRange n2 = fragmentValoriSegnaliAnalogici.rangeOptions[n];
        final boolean b = n2.getMin() == 0 && n2.getMax() == 0;
        if (!b) {
            editText.setText((CharSequence) String.valueOf(n2.getMin()));
            editText2.setText((CharSequence) String.valueOf(n2.getMax()));
        }
        // Preset ranges lock the min and max fields so the numbers set above cannot be edited.
        // Switching back to custom re-enables them but leaves the last preset numbers in place.
        editText.setEnabled(b);
        editText2.setEnabled(b);
        final int unitRes = n2.getUnitRes();
        textView.setText(b ? "-" : fragmentValoriSegnaliAnalogici.getString(unitRes));
        textView2.setText(b ? "-" : fragmentValoriSegnaliAnalogici.getString(unitRes));
        // Focus moves only on a row that has a value field. After a preset it goes to the value
        // field, since min and max are locked; for a custom range it goes to the min field, where
        // the limits must be typed.
        if ((editText3 != null) && !b) {
            editText3.requestFocus();
        }
        if (textView3 != null) {
            textView3.setText((CharSequence) (b ? "-" : fragmentValoriSegnaliAnalogici.getString(unitRes)));
        }
        if (b && editText3 != null) {
            editText.requestFocus();
        }
        FragmentUtils.setupEditTexts(fragmentValoriSegnaliAnalogici, editText, editText2, editText3);
    }

    @Override
    public final boolean doCalculate() {
        // Delegates to calculate, so the result is true only when a scaled value was written and
        // shown.
        return this.calculate();
    }

    @Override
    public final GuideContent getCalculationSpecs() {
        // The help content is the general description plus four parameters: input range, output
        // range, minimum and maximum, each paired with its own help string.
        final GuideContent guideContent = new GuideContent();
        guideContent.setDescrizione(new DescrizioneGuida(new int[] { R.string.guida_segnali_analogici }));
        guideContent.setParametri(AppUtils.toList(new ParametroGuida[] { new ParametroGuida(R.string.range_ingresso, new int[] { R.string.guida_range_ingresso }), new ParametroGuida(R.string.range_uscita, new int[] { R.string.guida_range_uscita }), new ParametroGuida(R.string.minimo, new int[] { R.string.guida_range_min }), new ParametroGuida(R.string.massimo, new int[] { R.string.guida_range_max }) }));
        return guideContent;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        AppUtils.checkParameterNotNull(layoutInflater, "inflater");

        // Inflated without attaching to the container, because the fragment returns the root view
        // itself.
        final View view = layoutInflater.inflate(R.layout.fragment_valori_segnali_analogici, viewGroup, false);
        // id of the view looked up last, reported if it is missing
        int missingId = R.id.calcola_button;
        // Views are looked up one after another, and each lookup runs only if the previous view
        // was found. missingId is updated before every lookup, so at the first absent view it
        // holds exactly that view's id.
        final Button calcolaButton = (Button) ViewBindings.findChildViewById(view, R.id.calcola_button);
        if (calcolaButton != null) {
            missingId = R.id.max_ingresso_edittext;
            final EditText maxIngressoEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.max_ingresso_edittext);
            if (maxIngressoEdittext != null) {
                missingId = R.id.max_ingresso_textview;
                final TextView maxIngressoTextview = (TextView) ViewBindings.findChildViewById(view, R.id.max_ingresso_textview);
                if (maxIngressoTextview != null) {
                    missingId = R.id.max_uscita_edittext;
                    final EditText maxUscitaEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.max_uscita_edittext);
                    if (maxUscitaEdittext != null) {
                        missingId = R.id.max_uscita_textview;
                        final TextView maxUscitaTextview = (TextView) ViewBindings.findChildViewById(view, R.id.max_uscita_textview);
                        if (maxUscitaTextview != null) {
                            missingId = R.id.min_ingresso_edittext;
                            final EditText minIngressoEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.min_ingresso_edittext);
                            if (minIngressoEdittext != null) {
                                missingId = R.id.min_ingresso_textview;
                                final TextView minIngressoTextview = (TextView) ViewBindings.findChildViewById(view, R.id.min_ingresso_textview);
                                if (minIngressoTextview != null) {
                                    missingId = R.id.min_uscita_edittext;
                                    final EditText minUscitaEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.min_uscita_edittext);
                                    if (minUscitaEdittext != null) {
                                        missingId = R.id.min_uscita_textview;
                                        final TextView minUscitaTextview = (TextView) ViewBindings.findChildViewById(view, R.id.min_uscita_textview);
                                        if (minUscitaTextview != null) {
                                            missingId = R.id.range_ingresso_spinner;
                                            final Spinner rangeIngressoSpinner = (Spinner) ViewBindings.findChildViewById(view, R.id.range_ingresso_spinner);
                                            if (rangeIngressoSpinner != null) {
                                                missingId = R.id.range_ingresso_textview;
                                                final TextView rangeIngressoTextview = (TextView) ViewBindings.findChildViewById(view, R.id.range_ingresso_textview);
                                                if (rangeIngressoTextview != null) {
                                                    missingId = R.id.range_uscita_spinner;
                                                    final Spinner rangeUscitaSpinner = (Spinner) ViewBindings.findChildViewById(view, R.id.range_uscita_spinner);
                                                    if (rangeUscitaSpinner != null) {
                                                        missingId = R.id.range_uscita_textview;
                                                        final TextView rangeUscitaTextview = (TextView) ViewBindings.findChildViewById(view, R.id.range_uscita_textview);
                                                        if (rangeUscitaTextview != null) {
                                                            missingId = R.id.risultato_textview;
                                                            final TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, R.id.risultato_textview);
                                                            if (risultatoTextview != null) {
                                                                // The layout root must be a ScrollView or this cast
                                                                // fails. The same root is passed to the binding in
                                                                // two argument positions.
                                                                final ScrollView root = (ScrollView) view;
                                                                missingId = R.id.umisura_max_ingresso_textview;
                                                                final TextView unitaMaxIngressoTextview = (TextView) ViewBindings.findChildViewById(view, R.id.umisura_max_ingresso_textview);
                                                                if (unitaMaxIngressoTextview != null) {
                                                                    missingId = R.id.umisura_max_uscita_textview;
                                                                    final TextView unitaMaxUscitaTextview = (TextView) ViewBindings.findChildViewById(view, R.id.umisura_max_uscita_textview);
                                                                    if (unitaMaxUscitaTextview != null) {
                                                                        missingId = R.id.umisura_min_ingresso_textview;
                                                                        final TextView unitaMinIngressoTextview = (TextView) ViewBindings.findChildViewById(view, R.id.umisura_min_ingresso_textview);
                                                                        if (unitaMinIngressoTextview != null) {
                                                                            missingId = R.id.umisura_min_uscita_textview;
                                                                            final TextView unitaMinUscitaTextview = (TextView) ViewBindings.findChildViewById(view, R.id.umisura_min_uscita_textview);
                                                                            if (unitaMinUscitaTextview != null) {
                                                                                missingId = R.id.umisura_valore_ingresso_textview;
                                                                                final TextView unitaValoreIngressoTextview = (TextView) ViewBindings.findChildViewById(view, R.id.umisura_valore_ingresso_textview);
                                                                                if (unitaValoreIngressoTextview != null) {
                                                                                    missingId = R.id.valore_ingresso_edittext;
                                                                                    final EditText valoreIngressoEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.valore_ingresso_edittext);
                                                                                    if (valoreIngressoEdittext != null) {
                                                                                        missingId = R.id.valore_ingresso_textview;
                                                                                        final TextView valoreIngressoTextview = (TextView) ViewBindings.findChildViewById(view, R.id.valore_ingresso_textview);
                                                                                        if (valoreIngressoTextview != null) {
                                                                                            this.binding = new FragmentValoriSegnaliAnalogiciBinding(root, calcolaButton, maxIngressoEdittext, maxIngressoTextview, maxUscitaEdittext,
                                                                                                    maxUscitaTextview, minIngressoEdittext, minIngressoTextview, minUscitaEdittext, minUscitaTextview,
                                                                                                    rangeIngressoSpinner, rangeIngressoTextview, rangeUscitaSpinner, rangeUscitaTextview, risultatoTextview,
                                                                                                    root, unitaMaxIngressoTextview, unitaMaxUscitaTextview, unitaMinIngressoTextview, unitaMinUscitaTextview,
                                                                                                    unitaValoreIngressoTextview, valoreIngressoEdittext, valoreIngressoTextview);
                                                                                            AppUtils.checkExpressionNotNull(root, "binding.root");
                                                                                            return root;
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
        // Reached only when some lookup returned null; the resource name turns the numeric
        // missingId into a readable name for the exception message.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Clearing the binding drops the references to the destroyed views, because the fragment
        // can outlive its view; any method that reads binding afterwards fails its not-null check.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        AppUtils.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);

        final FragmentValoriSegnaliAnalogiciBinding binding = this.binding;
        // The binding is read from the field and checked before each view access throughout this
        // class. Here it is always set, because onCreateView either assigns it before returning or
        // throws.
        AppUtils.checkNotNull(binding);
        final TextView risultatoTextview = binding.risultatoTextview;
        (this.animationRisultati = new ResultAnimator(risultatoTextview)).prepare();

        final FragmentValoriSegnaliAnalogiciBinding binding2 = this.binding;
        AppUtils.checkNotNull(binding2);
        final EditText minIngressoEdittext = binding2.minIngressoEdittext;
        AppUtils.checkExpressionNotNull(minIngressoEdittext, "binding.minIngressoEdittext");

        final FragmentValoriSegnaliAnalogiciBinding binding3 = this.binding;
        AppUtils.checkNotNull(binding3);
        final EditText maxIngressoEdittext = binding3.maxIngressoEdittext;
        AppUtils.checkExpressionNotNull(maxIngressoEdittext, "binding.maxIngressoEdittext");

        final FragmentValoriSegnaliAnalogiciBinding binding4 = this.binding;
        AppUtils.checkNotNull(binding4);
        final EditText valoreIngressoEdittext = binding4.valoreIngressoEdittext;
        AppUtils.checkExpressionNotNull(valoreIngressoEdittext, "binding.valoreIngressoEdittext");

        final FragmentValoriSegnaliAnalogiciBinding binding5 = this.binding;
        AppUtils.checkNotNull(binding5);
        final EditText minUscitaEdittext = binding5.minUscitaEdittext;
        AppUtils.checkExpressionNotNull(minUscitaEdittext, "binding.minUscitaEdittext");

        final FragmentValoriSegnaliAnalogiciBinding binding6 = this.binding;
        AppUtils.checkNotNull(binding6);
        final EditText maxUscitaEdittext = binding6.maxUscitaEdittext;
        AppUtils.checkExpressionNotNull(maxUscitaEdittext, "binding.maxUscitaEdittext");

        // All five numeric inputs are registered together with this fragment; the result view is
        // not among them.
        AppUtils.setupEditTexts(this, minIngressoEdittext, maxIngressoEdittext, valoreIngressoEdittext, minUscitaEdittext, maxUscitaEdittext);

        final FragmentValoriSegnaliAnalogiciBinding binding7 = this.binding;
        AppUtils.checkNotNull(binding7);
        final EditText minIngressoEdittext2 = binding7.minIngressoEdittext;
        AppUtils.checkExpressionNotNull(minIngressoEdittext2, "binding.minIngressoEdittext");
        ViewUtils.setupDecimalInput(minIngressoEdittext2);

        final FragmentValoriSegnaliAnalogiciBinding binding8 = this.binding;
        AppUtils.checkNotNull(binding8);
        final EditText maxIngressoEdittext2 = binding8.maxIngressoEdittext;
        AppUtils.checkExpressionNotNull(maxIngressoEdittext2, "binding.maxIngressoEdittext");
        ViewUtils.setupDecimalInput(maxIngressoEdittext2);

        final FragmentValoriSegnaliAnalogiciBinding binding9 = this.binding;
        AppUtils.checkNotNull(binding9);
        final EditText valoreIngressoEdittext2 = binding9.valoreIngressoEdittext;
        AppUtils.checkExpressionNotNull(valoreIngressoEdittext2, "binding.valoreIngressoEdittext");
        ViewUtils.setupDecimalInput(valoreIngressoEdittext2);

        final FragmentValoriSegnaliAnalogiciBinding binding10 = this.binding;
        AppUtils.checkNotNull(binding10);
        final EditText minUscitaEdittext2 = binding10.minUscitaEdittext;
        AppUtils.checkExpressionNotNull(minUscitaEdittext2, "binding.minUscitaEdittext");
        ViewUtils.setupDecimalInput(minUscitaEdittext2);

        final FragmentValoriSegnaliAnalogiciBinding binding11 = this.binding;
        AppUtils.checkNotNull(binding11);
        final EditText maxUscitaEdittext2 = binding11.maxUscitaEdittext;
        AppUtils.checkExpressionNotNull(maxUscitaEdittext2, "binding.maxUscitaEdittext");
        ViewUtils.setupDecimalInput(maxUscitaEdittext2);

        final AnalogSignalRange[] rangeOptions = this.rangeOptions;
        // Builds one spinner label per option in rangeOptions order, so a label's position equals
        // its option's index. The custom option (min and max 0) shows the personalizzato string.
        // Every other option is formatted as min-max followed by its unit, e.g. min 4 and max 20
        // give "4-20" and then the unit string.
        final ArrayList items = new ArrayList<>(rangeOptions.length);

        for (final AnalogSignalRange option : rangeOptions) {
            Object item;
            if (option.getMin() == 0 && option.getMax() == 0) {
                item = this.getString(R.string.personalizzato);
            } else {
                item = String.format("%s-%s %s", Arrays.copyOf(new Object[]{String.valueOf(option.getMin()), String.valueOf(option.getMax()), this.getString(option.getUnitRes())}, 3));
            }
            items.add(item);
        }

        final FragmentValoriSegnaliAnalogiciBinding binding12 = this.binding;
        AppUtils.checkNotNull(binding12);
        final Spinner rangeIngressoSpinner = binding12.rangeIngressoSpinner;
        AppUtils.checkExpressionNotNull(rangeIngressoSpinner, "binding.rangeIngressoSpinner");
        // Both spinners get the same labels, which lets calculate index rangeOptions with the
        // output spinner's selected position.
        ViewUtils.setSpinnerItems(rangeIngressoSpinner, items.toArray());

        final FragmentValoriSegnaliAnalogiciBinding binding13 = this.binding;
        AppUtils.checkNotNull(binding13);
        final Spinner rangeUscitaSpinner = binding13.rangeUscitaSpinner;
        AppUtils.checkExpressionNotNull(rangeUscitaSpinner, "binding.rangeUscitaSpinner");
        ViewUtils.setSpinnerItems(rangeUscitaSpinner, items.toArray());

        final FragmentValoriSegnaliAnalogiciBinding binding14 = this.binding;
        AppUtils.checkNotNull(binding14);
        final Spinner rangeIngressoSpinner2 = binding14.rangeIngressoSpinner;
        AppUtils.checkExpressionNotNull(rangeIngressoSpinner2, "binding.rangeIngressoSpinner");
        // Changing the input range updates the whole input row, including the value field's unit
        // label, so the value's unit follows the input range.
        ViewUtils.setOnItemSelected(rangeIngressoSpinner2, position -> {
            updateRangeRow(this, binding.minIngressoEdittext, binding.unitaMinIngressoTextview, binding.maxIngressoEdittext, binding.unitaMaxIngressoTextview, binding.valoreIngressoEdittext, binding.unitaValoreIngressoTextview, position);
            return null;
        });

        final FragmentValoriSegnaliAnalogiciBinding binding15 = this.binding;
        AppUtils.checkNotNull(binding15);
        final Spinner rangeUscitaSpinner2 = binding15.rangeUscitaSpinner;
        AppUtils.checkExpressionNotNull(rangeUscitaSpinner2, "binding.rangeUscitaSpinner");
        // The output row passes null for the third field and its label because it has no value
        // field, so updateRangeRow neither moves focus nor sets a third unit label.
        ViewUtils.setOnItemSelected(rangeUscitaSpinner2, position -> {
            updateRangeRow(this, binding.minUscitaEdittext, binding.unitaMinUscitaTextview, binding.maxUscitaEdittext, binding.unitaMaxUscitaTextview, null, null, position);
            return null;
        });

        final FragmentValoriSegnaliAnalogiciBinding binding16 = this.binding;
        AppUtils.checkNotNull(binding16);
        // The boolean returned by calculate is dropped here; it is used only when calculate is
        // reached through doCalculate.
        binding16.calcolaButton.setOnClickListener(v -> calculate());
    }

    @Override
    public final PdfDocument createPdfDocument() {
        final Context requireContext = this.requireContext();
        AppUtils.checkExpressionNotNull(requireContext, "requireContext()");
        // The PDF repeats the form as a table whose rows hold a label, a value and, for numeric
        // fields, a unit.
        final PdfDocumentBuilder pdfBuilder = new PdfDocumentBuilder(requireContext);
        pdfBuilder.addTitle(this.getElement().getTitle());
        // The column widths are 50, 30 and 20. The two range rows pass only two cells: a label and
        // a spinner.
        final int[] array = {50, 30, 20};
        final ColumnWidths columnWidths = new ColumnWidths(array);
        final PdfTable tableBuilder = new PdfTable(columnWidths);

        final FragmentValoriSegnaliAnalogiciBinding binding = this.binding;
        AppUtils.checkNotNull(binding);
        final TextView valoriSegnaliTextview = binding.rangeIngressoTextview;
        final FragmentValoriSegnaliAnalogiciBinding binding2 = this.binding;
        AppUtils.checkNotNull(binding2);
        // Rows follow the form's order: input range, input min, input max and input value, then
        // output range, output min and output max.
        tableBuilder.addRow(valoriSegnaliTextview, binding2.rangeIngressoSpinner);

        final FragmentValoriSegnaliAnalogiciBinding binding3 = this.binding;
        AppUtils.checkNotNull(binding3);
        final FragmentValoriSegnaliAnalogiciBinding binding4 = this.binding;
        AppUtils.checkNotNull(binding4);
        final EditText minIngressoEdittext = binding4.minIngressoEdittext;
        final FragmentValoriSegnaliAnalogiciBinding binding5 = this.binding;
        AppUtils.checkNotNull(binding5);
        final TextView minIngressoUnitaTextview = binding5.unitaMinIngressoTextview;
        tableBuilder.addRow(binding3.minIngressoTextview, minIngressoEdittext, minIngressoUnitaTextview);

        final FragmentValoriSegnaliAnalogiciBinding binding6 = this.binding;
        AppUtils.checkNotNull(binding6);
        final FragmentValoriSegnaliAnalogiciBinding binding7 = this.binding;
        AppUtils.checkNotNull(binding7);
        final EditText maxIngressoEdittext = binding7.maxIngressoEdittext;
        final FragmentValoriSegnaliAnalogiciBinding binding8 = this.binding;
        AppUtils.checkNotNull(binding8);
        final TextView maxIngressoUnitaTextview = binding8.unitaMaxIngressoTextview;
        tableBuilder.addRow(binding6.maxIngressoTextview, maxIngressoEdittext, maxIngressoUnitaTextview);

        final FragmentValoriSegnaliAnalogiciBinding binding9 = this.binding;
        AppUtils.checkNotNull(binding9);
        final TextView valoreIngressoTextview = binding9.valoreIngressoTextview;
        final FragmentValoriSegnaliAnalogiciBinding binding10 = this.binding;
        AppUtils.checkNotNull(binding10);
        final EditText valoreIngressoEdittext = binding10.valoreIngressoEdittext;
        final FragmentValoriSegnaliAnalogiciBinding binding11 = this.binding;
        AppUtils.checkNotNull(binding11);
        tableBuilder.addRow(valoreIngressoTextview, valoreIngressoEdittext, binding11.unitaValoreIngressoTextview);

        final FragmentValoriSegnaliAnalogiciBinding binding12 = this.binding;
        AppUtils.checkNotNull(binding12);
        final TextView valoriSegnaliTextview2 = binding12.rangeUscitaTextview;
        final FragmentValoriSegnaliAnalogiciBinding binding13 = this.binding;
        AppUtils.checkNotNull(binding13);
        tableBuilder.addRow(valoriSegnaliTextview2, binding13.rangeUscitaSpinner);

        final FragmentValoriSegnaliAnalogiciBinding binding14 = this.binding;
        AppUtils.checkNotNull(binding14);
        final FragmentValoriSegnaliAnalogiciBinding binding15 = this.binding;
        AppUtils.checkNotNull(binding15);
        final EditText minUscitaEdittext = binding15.minUscitaEdittext;
        final FragmentValoriSegnaliAnalogiciBinding binding16 = this.binding;
        AppUtils.checkNotNull(binding16);
        final TextView minUscitaUnitaTextview = binding16.unitaMinUscitaTextview;
        tableBuilder.addRow(binding14.minUscitaTextview, minUscitaEdittext, minUscitaUnitaTextview);

        final FragmentValoriSegnaliAnalogiciBinding binding17 = this.binding;
        AppUtils.checkNotNull(binding17);
        final FragmentValoriSegnaliAnalogiciBinding binding18 = this.binding;
        AppUtils.checkNotNull(binding18);
        final EditText maxUscitaEdittext = binding18.maxUscitaEdittext;
        final FragmentValoriSegnaliAnalogiciBinding binding19 = this.binding;
        AppUtils.checkNotNull(binding19);
        final TextView maxUscitaUnitaTextview = binding19.unitaMaxUscitaTextview;
        tableBuilder.addRow(binding17.maxUscitaTextview, maxUscitaEdittext, maxUscitaUnitaTextview);

        pdfBuilder.addTable(tableBuilder, 30);
        final FragmentValoriSegnaliAnalogiciBinding binding20 = this.binding;
        AppUtils.checkNotNull(binding20);
        final TextView risultatoTextview = binding20.risultatoTextview;
        // PdfExporter.finishWithResult receives the result text view and the builder and produces
        // the document returned here.
        return PdfExporter.finishWithResult(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
    }

    public final boolean calculate() {
        // Order matters. The keyboard is hidden first, and a locked calculation opens billing and
        // returns false before any field is read. The interstitial ad is shown before validation,
        // so it also appears when validation then fails.
        AppUtils.hideKeyboard(this);
        if (this.isCalculationLocked()) {
            this.openBillingActivity();
            return false;
        }
        this.showInterstitialAd();
        try {
            if (false) {
                throw (NessunParametroException) null;
            }
            final FragmentValoriSegnaliAnalogiciBinding binding = this.binding;
            AppUtils.checkNotNull(binding);
            final EditText minIngressoEdittext = binding.minIngressoEdittext;
            AppUtils.checkExpressionNotNull(minIngressoEdittext, "binding.minIngressoEdittext");
            // Fields are read in this order: input min, max and value, then output min and max.
            // The input checks run before the output fields are read, so an input error is
            // reported first even if the output fields are also wrong.
            final double parseDoubleText = ViewUtils.readDouble(minIngressoEdittext);
            final FragmentValoriSegnaliAnalogiciBinding binding2 = this.binding;
            AppUtils.checkNotNull(binding2);
            final EditText maxIngressoEdittext = binding2.maxIngressoEdittext;
            AppUtils.checkExpressionNotNull(maxIngressoEdittext, "binding.maxIngressoEdittext");
            final double parseDoubleText2 = ViewUtils.readDouble(maxIngressoEdittext);
            final FragmentValoriSegnaliAnalogiciBinding binding3 = this.binding;
            AppUtils.checkNotNull(binding3);
            final EditText valoreIngressoEdittext = binding3.valoreIngressoEdittext;
            AppUtils.checkExpressionNotNull(valoreIngressoEdittext, "binding.valoreIngressoEdittext");
            final double parseDoubleText3 = ViewUtils.readDouble(valoreIngressoEdittext);
            // The input max must be strictly greater than the min, which also keeps the divisor of
            // the scaling formula above zero. Equal limits such as 4 and 4 are rejected and
            // reported with the max value.
            if (parseDoubleText2 <= parseDoubleText) {
                throw new ParametroNonValidoException(Double.valueOf(parseDoubleText2), R.string.massimo);
            }
            // The value must lie inside the input range, limits included: with 4-20, the values 4
            // and 20 pass while 3.9 and 20.1 are rejected.
            if (parseDoubleText3 < parseDoubleText || parseDoubleText3 > parseDoubleText2) {
                throw new ParametroNonValidoException(Double.valueOf(parseDoubleText3), R.string.valore_ingresso);
            }
            final FragmentValoriSegnaliAnalogiciBinding binding4 = this.binding;
            AppUtils.checkNotNull(binding4);
            final EditText minUscitaEdittext = binding4.minUscitaEdittext;
            AppUtils.checkExpressionNotNull(minUscitaEdittext, "binding.minUscitaEdittext");
            final double parseDoubleText4 = ViewUtils.readDouble(minUscitaEdittext);
            final FragmentValoriSegnaliAnalogiciBinding binding5 = this.binding;
            AppUtils.checkNotNull(binding5);
            final EditText maxUscitaEdittext = binding5.maxUscitaEdittext;
            AppUtils.checkExpressionNotNull(maxUscitaEdittext, "binding.maxUscitaEdittext");
            final double parseDoubleText5 = ViewUtils.readDouble(maxUscitaEdittext);
            // The output range follows the same strict rule, and an error is reported against the
            // output max.
            if (parseDoubleText5 <= parseDoubleText4) {
                throw new ParametroNonValidoException(Double.valueOf(parseDoubleText5), R.string.massimo);
            }
            // The scaling maps the input min to the output min and the input max to the output
            // max. For example, input 4-20, value 12 and output 0-10 give (12-4)*(10-0)/(20-4)+0 =
            // 8*10/16 = 5.
            final AnalogSignalRange[] rangeOptions = this.rangeOptions;
            final FragmentValoriSegnaliAnalogiciBinding bindingRange = this.binding;
            AppUtils.checkNotNull(bindingRange);
            // Only the output spinner's option decides the unit of the result; the input spinner
            // is not consulted here.
            final AnalogSignalRange n = rangeOptions[bindingRange.rangeUscitaSpinner.getSelectedItemPosition()];
            // linear mapping of the input value onto the output range
            String s = AppUtils.formatNumber(3, 0, (parseDoubleText3 - parseDoubleText) * (parseDoubleText5 - parseDoubleText4) / (parseDoubleText2 - parseDoubleText) + parseDoubleText4);
            // A custom output range has no unit, so the number is shown alone; a preset appends
            // its unit string after a space.
            if (n.getMin() == 0 && n.getMax() == 0) {
                AppUtils.checkExpressionNotNull(s, "{\n                valoreString\n            }");
            } else {
                s = String.format("%s %s", Arrays.copyOf(new Object[] { s, this.getString(n.getUnitRes()) }, 2));
            }
            final FragmentValoriSegnaliAnalogiciBinding binding6 = this.binding;
            AppUtils.checkNotNull(binding6);
            // The text is set first, and then the animator shows the result inside the scroll
            // view.
            binding6.risultatoTextview.setText(s);
            final ResultAnimator resultAnimator = this.animationRisultati;
            if (resultAnimator == null) {
                AppUtils.throwUninitialized("animationRisultati");
                throw null;
            }
            final FragmentValoriSegnaliAnalogiciBinding binding7 = this.binding;
            AppUtils.checkNotNull(binding7);
            resultAnimator.show(binding7.scrollview);
            return true;
        } catch (NessunParametroException exception) {
            final ResultAnimator resultAnimator2 = this.animationRisultati;
            if (resultAnimator2 == null) {
                AppUtils.throwUninitialized("animationRisultati");
                throw null;
            }
            resultAnimator2.hide();
            this.showMissingParametersMessage();
        } catch (ParametroNonValidoException exception) {
            final ResultAnimator resultAnimator3 = this.animationRisultati;
            if (resultAnimator3 == null) {
                AppUtils.throwUninitialized("animationRisultati");
                throw null;
            }
            resultAnimator3.hide();
            this.showInvalidParameterDialog(exception);
        }
        // Reached only through one of the two handlers; false tells doCalculate that no result is
        // shown.
        return false;
    }
}
