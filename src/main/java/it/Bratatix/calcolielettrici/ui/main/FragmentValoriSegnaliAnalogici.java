package it.Bratatix.calcolielettrici.ui.main;

import C1.Messages;

import columns.ColumnWidths;

import utils.TemperatureConverter;

import model.ComponentTypeNames;

import binding.PartitoreTensioneBinding;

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

import helpers.ValoriCompanion;
import helpers.RangeSelectionListener;
import listeners.ClickListener3;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Arrays;

import guide.GuideContent;

import v0.ComponentTypeMapper;

import table.TableBuilder;

import pdf.PdfBuilder;

import export.PdfExporter;

import animation.ResultAnimator;

/**
 * Maps an analog input value linearly from an input range onto an output range. Each range comes
 * from a spinner of preset options. An option whose min and max are both 0 means the user types
 * the bounds in.
 */
public final class FragmentValoriSegnaliAnalogici extends GeneralFragmentCalcolo {
    public static final ValoriCompanion Companion = new ValoriCompanion();

    /**
     * The spinner positions index this array directly. Both spinners are filled from it in the
     * same order, so changing its length or order changes what each position means.
     */
    public final int[] rangeOptions = ComponentTypeMapper.createArray(4);
    public PartitoreTensioneBinding binding;
    public ResultAnimator animationRisultati;

    /**
     * Syncs one range row with the option at spinner position n. A preset fills min and max, locks
     * both fields and shows the preset's unit. The custom option (min and max both 0) unlocks the
     * fields, keeps whatever text they already hold and shows "-" as the unit. editText3 and
     * textView3 may be null and are then left untouched.
     */
    public static final void updateRangeRow(final FragmentValoriSegnaliAnalogici fragmentValoriSegnaliAnalogici, final EditText editText, final TextView textView, final EditText editText2, final TextView textView2, final EditText editText3, final TextView textView3, final int n) {
        final int n2 = fragmentValoriSegnaliAnalogici.rangeOptions[n];
        final boolean b = ComponentTypeNames.getMin(n2) == 0 && ComponentTypeNames.getMax(n2) == 0;
        // For the custom option the fields are not overwritten, so values the user typed earlier
        // stay.
        if (!b) {
            editText.setText((CharSequence) String.valueOf(ComponentTypeNames.getMin(n2)));
            editText2.setText((CharSequence) String.valueOf(ComponentTypeNames.getMax(n2)));
        }
        // The fields are editable only for the custom option.
        editText.setEnabled(b);
        editText2.setEnabled(b);
        final int unitRes = ComponentTypeNames.getUnitRes(n2);
        textView.setText(b ? "-" : fragmentValoriSegnaliAnalogici.getString(unitRes));
        textView2.setText(b ? "-" : fragmentValoriSegnaliAnalogici.getString(unitRes));
        // With a preset the bounds are already filled in, so focus jumps to the third field. With
        // the custom option focus goes to the min field, but only when a third field was passed.
        if ((editText3 != null) && !b) {
            editText3.requestFocus();
        }
        if (textView3 != null) {
            textView3.setText((CharSequence) (b ? "-" : fragmentValoriSegnaliAnalogici.getString(unitRes)));
        }
        if (b && editText3 != null) {
            editText.requestFocus();
        }
        // This runs last, after the enabled state and text of all three fields are final.
        Messages.configureFocus(editText, editText2, editText3);
    }

    @Override
    public final boolean canCalculate() {
        return this.calculate();
    }

    @Override
    public final GuideContent getHelpPage() {
        final GuideContent guideContent = new GuideContent();
        guideContent.description = new DescrizioneGuida(new int[] { 2131952645 });
        guideContent.parameters = TemperatureConverter.asList(new ParametroGuida[] { new ParametroGuida(2131953864, new int[] { 2131952886 }), new ParametroGuida(2131953865, new int[] { 2131952889 }), new ParametroGuida(2131953492, new int[] { 2131952888 }), new ParametroGuida(2131953476, new int[] { 2131952887 }) });
        return guideContent;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        TemperatureConverter.checkNotNullParameter(layoutInflater, "inflater");

        final View view = layoutInflater.inflate(2131558626, viewGroup, false);
        // id of the view looked up last, reported if it is missing
        int missingId = 2131362041;
        final Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (calcolaButton != null) {
            missingId = 2131363056;
            final EditText maxIngressoEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363056);
            if (maxIngressoEdittext != null) {
                missingId = 2131363057;
                final TextView maxIngressoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363057);
                if (maxIngressoTextview != null) {
                    missingId = 2131363060;
                    final EditText maxUscitaEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363060);
                    if (maxUscitaEdittext != null) {
                        missingId = 2131363061;
                        final TextView maxUscitaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363061);
                        if (maxUscitaTextview != null) {
                            missingId = 2131363068;
                            final EditText minIngressoEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363068);
                            if (minIngressoEdittext != null) {
                                missingId = 2131363069;
                                final TextView minIngressoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363069);
                                if (minIngressoTextview != null) {
                                    missingId = 2131363070;
                                    final EditText minUscitaEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363070);
                                    if (minUscitaEdittext != null) {
                                        missingId = 2131363071;
                                        final TextView minUscitaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363071);
                                        if (minUscitaTextview != null) {
                                            missingId = 2131363369;
                                            final Spinner rangeIngressoSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363369);
                                            if (rangeIngressoSpinner != null) {
                                                missingId = 2131363370;
                                                final TextView rangeIngressoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363370);
                                                if (rangeIngressoTextview != null) {
                                                    missingId = 2131363372;
                                                    final Spinner rangeUscitaSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363372);
                                                    if (rangeUscitaSpinner != null) {
                                                        missingId = 2131363373;
                                                        final TextView rangeUscitaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363373);
                                                        if (rangeUscitaTextview != null) {
                                                            missingId = 2131363481;
                                                            final TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                                                            if (risultatoTextview != null) {
                                                                // The inflated root must be a ScrollView, or this
                                                                // cast throws. The root is passed twice: once as the
                                                                // root and once as the scroll view that the result
                                                                // animation uses.
                                                                final ScrollView root = (ScrollView) view;
                                                                missingId = 2131363886;
                                                                final TextView unitaMaxIngressoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363886);
                                                                if (unitaMaxIngressoTextview != null) {
                                                                    missingId = 2131363887;
                                                                    final TextView unitaMaxUscitaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363887);
                                                                    if (unitaMaxUscitaTextview != null) {
                                                                        missingId = 2131363888;
                                                                        final TextView unitaMinIngressoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363888);
                                                                        if (unitaMinIngressoTextview != null) {
                                                                            missingId = 2131363889;
                                                                            final TextView unitaMinUscitaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363889);
                                                                            if (unitaMinUscitaTextview != null) {
                                                                                missingId = 2131363940;
                                                                                final TextView unitaValoreIngressoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363940);
                                                                                if (unitaValoreIngressoTextview != null) {
                                                                                    missingId = 2131363962;
                                                                                    final EditText valoreIngressoEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363962);
                                                                                    if (valoreIngressoEdittext != null) {
                                                                                        missingId = 2131363963;
                                                                                        final TextView valoreIngressoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363963);
                                                                                        if (valoreIngressoTextview != null) {
                                                                                            this.binding = new PartitoreTensioneBinding(root, calcolaButton, maxIngressoEdittext, maxIngressoTextview, maxUscitaEdittext,
                                                                                                    maxUscitaTextview, minIngressoEdittext, minIngressoTextview, minUscitaEdittext, minUscitaTextview,
                                                                                                    rangeIngressoSpinner, rangeIngressoTextview, rangeUscitaSpinner, rangeUscitaTextview, risultatoTextview,
                                                                                                    root, unitaMaxIngressoTextview, unitaMaxUscitaTextview, unitaMinIngressoTextview, unitaMinUscitaTextview,
                                                                                                    unitaValoreIngressoTextview, valoreIngressoEdittext, valoreIngressoTextview, 3);
                                                                                            TemperatureConverter.checkNotNullExpressionValue(root, "binding.root");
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
        // This is reached only when some lookup returned null. missingId then holds the id of that
        // view.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is valid only between onCreateView and onDestroyView. Any access after this
        // point fails the checkNotNull calls.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        TemperatureConverter.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        final PartitoreTensioneBinding binding = this.binding;
        TemperatureConverter.checkNotNull(binding);
        final TextView risultatoTextview = (TextView) binding.risultatoTextview;
        (this.animationRisultati = new ResultAnimator(risultatoTextview)).init();

        final PartitoreTensioneBinding binding2 = this.binding;
        TemperatureConverter.checkNotNull(binding2);
        final EditText minIngressoEdittext = (EditText) binding2.minIngressoEdittext;
        TemperatureConverter.checkNotNullExpressionValue(minIngressoEdittext, "binding.minIngressoEdittext");

        final PartitoreTensioneBinding binding3 = this.binding;
        TemperatureConverter.checkNotNull(binding3);
        final EditText maxIngressoEdittext = (EditText) binding3.maxIngressoEdittext;
        TemperatureConverter.checkNotNullExpressionValue(maxIngressoEdittext, "binding.maxIngressoEdittext");

        final PartitoreTensioneBinding binding4 = this.binding;
        TemperatureConverter.checkNotNull(binding4);
        final EditText valoreIngressoEdittext = (EditText) binding4.valoreIngressoEdittext;
        TemperatureConverter.checkNotNullExpressionValue(valoreIngressoEdittext, "binding.valoreIngressoEdittext");

        final PartitoreTensioneBinding binding5 = this.binding;
        TemperatureConverter.checkNotNull(binding5);
        final EditText minUscitaEdittext = (EditText) binding5.minUscitaEdittext;
        TemperatureConverter.checkNotNullExpressionValue(minUscitaEdittext, "binding.minUscitaEdittext");

        final PartitoreTensioneBinding binding6 = this.binding;
        TemperatureConverter.checkNotNull(binding6);
        final EditText maxUscitaEdittext = (EditText) binding6.maxUscitaEdittext;
        TemperatureConverter.checkNotNullExpressionValue(maxUscitaEdittext, "binding.maxUscitaEdittext");

        // These watchers cover the five numeric fields only. The spinners are handled by their own
        // selection listeners below.
        TemperatureConverter.addTextWatchers(this, minIngressoEdittext, maxIngressoEdittext, valoreIngressoEdittext, minUscitaEdittext, maxUscitaEdittext);

        final PartitoreTensioneBinding binding7 = this.binding;
        TemperatureConverter.checkNotNull(binding7);
        final EditText minIngressoEdittext2 = (EditText) binding7.minIngressoEdittext;
        TemperatureConverter.checkNotNullExpressionValue(minIngressoEdittext2, "binding.minIngressoEdittext");
        // Every numeric field gets the same filter: the three input fields and the two output
        // fields.
        TemperatureConverter.setNumericFilter(minIngressoEdittext2);

        final PartitoreTensioneBinding binding8 = this.binding;
        TemperatureConverter.checkNotNull(binding8);
        final EditText maxIngressoEdittext2 = (EditText) binding8.maxIngressoEdittext;
        TemperatureConverter.checkNotNullExpressionValue(maxIngressoEdittext2, "binding.maxIngressoEdittext");
        TemperatureConverter.setNumericFilter(maxIngressoEdittext2);

        final PartitoreTensioneBinding binding9 = this.binding;
        TemperatureConverter.checkNotNull(binding9);
        final EditText valoreIngressoEdittext2 = (EditText) binding9.valoreIngressoEdittext;
        TemperatureConverter.checkNotNullExpressionValue(valoreIngressoEdittext2, "binding.valoreIngressoEdittext");
        TemperatureConverter.setNumericFilter(valoreIngressoEdittext2);

        final PartitoreTensioneBinding binding10 = this.binding;
        TemperatureConverter.checkNotNull(binding10);
        final EditText minUscitaEdittext2 = (EditText) binding10.minUscitaEdittext;
        TemperatureConverter.checkNotNullExpressionValue(minUscitaEdittext2, "binding.minUscitaEdittext");
        TemperatureConverter.setNumericFilter(minUscitaEdittext2);

        final PartitoreTensioneBinding binding11 = this.binding;
        TemperatureConverter.checkNotNull(binding11);
        final EditText maxUscitaEdittext2 = (EditText) binding11.maxUscitaEdittext;
        TemperatureConverter.checkNotNullExpressionValue(maxUscitaEdittext2, "binding.maxUscitaEdittext");
        TemperatureConverter.setNumericFilter(maxUscitaEdittext2);

        // Builds one label per option in rangeOptions order, so label i matches rangeOptions[i].
        final int[] rangeOptions = this.rangeOptions;
        final ArrayList items = new ArrayList<>(rangeOptions.length);

        for (final int option : rangeOptions) {
            Object item;
            // The custom option (min and max both 0) shows a fixed text instead of "0-0".
            if (ComponentTypeNames.getMin(option) == 0 && ComponentTypeNames.getMax(option) == 0) {
                item = this.getString(2131953736);
            } else {
                // Example: min 0 and max 10 give "0-10 " followed by the option's unit string.
                item = String.format("%s-%s %s", Arrays.copyOf(new Object[]{String.valueOf(ComponentTypeNames.getMin(option)), String.valueOf(ComponentTypeNames.getMax(option)), this.getString(ComponentTypeNames.getUnitRes(option))}, 3));
            }
            items.add(item);
        }

        final PartitoreTensioneBinding binding12 = this.binding;
        TemperatureConverter.checkNotNull(binding12);
        final Spinner rangeIngressoSpinner = (Spinner) binding12.rangeIngressoSpinner;
        TemperatureConverter.checkNotNullExpressionValue(rangeIngressoSpinner, "binding.rangeIngressoSpinner");
        TemperatureConverter.setSpinnerItems(rangeIngressoSpinner, items);

        final PartitoreTensioneBinding binding13 = this.binding;
        TemperatureConverter.checkNotNull(binding13);
        final Spinner rangeUscitaSpinner = (Spinner) binding13.rangeUscitaSpinner;
        TemperatureConverter.checkNotNullExpressionValue(rangeUscitaSpinner, "binding.rangeUscitaSpinner");
        // Both spinners share one item list, so a position means the same option in either
        // spinner.
        TemperatureConverter.setSpinnerItems(rangeUscitaSpinner, items);

        final PartitoreTensioneBinding binding14 = this.binding;
        TemperatureConverter.checkNotNull(binding14);
        final Spinner rangeIngressoSpinner2 = (Spinner) binding14.rangeIngressoSpinner;
        TemperatureConverter.checkNotNullExpressionValue(rangeIngressoSpinner2, "binding.rangeIngressoSpinner");
        // The listeners are attached after the items are set, so each spinner already holds every
        // option when they are installed.
        TemperatureConverter.setOnItemSelectedListener(rangeIngressoSpinner2, new RangeSelectionListener(this, 0));

        final PartitoreTensioneBinding binding15 = this.binding;
        TemperatureConverter.checkNotNull(binding15);
        final Spinner rangeUscitaSpinner2 = (Spinner) binding15.rangeUscitaSpinner;
        TemperatureConverter.checkNotNullExpressionValue(rangeUscitaSpinner2, "binding.rangeUscitaSpinner");
        TemperatureConverter.setOnItemSelectedListener(rangeUscitaSpinner2, new RangeSelectionListener(this, 1));

        final PartitoreTensioneBinding binding16 = this.binding;
        TemperatureConverter.checkNotNull(binding16);
        ((Button) binding16.calcolaButton).setOnClickListener(new ClickListener3(this, 16));
    }

    @Override
    public final PdfDocument createDialog() {
        final Context requireContext = this.requireContext();
        TemperatureConverter.checkNotNullExpressionValue(requireContext, "requireContext()");
        final PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        PdfBuilder.setHeader(pdfBuilder, this.getElemento().title);
        // There are three columns: label, value and unit. The two spinner rows fill only the first
        // two cells.
        final int[] array = {50, 30, 20};
        final ColumnWidths columnWidths = new ColumnWidths(array);
        final TableBuilder tableBuilder = new TableBuilder(columnWidths);

        final PartitoreTensioneBinding binding = this.binding;
        TemperatureConverter.checkNotNull(binding);
        final TextView valoriSegnaliTextview = (TextView) binding.valoriSegnaliTextview;
        final PartitoreTensioneBinding binding2 = this.binding;
        TemperatureConverter.checkNotNull(binding2);
        tableBuilder.addRow(valoriSegnaliTextview, (Spinner) binding2.rangeIngressoSpinner);

        final PartitoreTensioneBinding binding3 = this.binding;
        TemperatureConverter.checkNotNull(binding3);
        final PartitoreTensioneBinding binding4 = this.binding;
        TemperatureConverter.checkNotNull(binding4);
        final EditText minIngressoEdittext = (EditText) binding4.minIngressoEdittext;
        final PartitoreTensioneBinding binding5 = this.binding;
        TemperatureConverter.checkNotNull(binding5);
        final TextView minIngressoUnitaTextview = (TextView) binding5.minIngressoUnitaTextview;
        tableBuilder.addRow(binding3.ingressoMinAnalogicoTextview, minIngressoEdittext, minIngressoUnitaTextview);

        final PartitoreTensioneBinding binding6 = this.binding;
        TemperatureConverter.checkNotNull(binding6);
        final PartitoreTensioneBinding binding7 = this.binding;
        TemperatureConverter.checkNotNull(binding7);
        final EditText maxIngressoEdittext = (EditText) binding7.maxIngressoEdittext;
        final PartitoreTensioneBinding binding8 = this.binding;
        TemperatureConverter.checkNotNull(binding8);
        final TextView maxIngressoUnitaTextview = (TextView) binding8.maxIngressoUnitaTextview;
        tableBuilder.addRow(binding6.ingressoMaxAnalogicoTextview, maxIngressoEdittext, maxIngressoUnitaTextview);

        final PartitoreTensioneBinding binding9 = this.binding;
        TemperatureConverter.checkNotNull(binding9);
        final TextView valoreIngressoTextview = (TextView) binding9.valoreIngressoTextview;
        final PartitoreTensioneBinding binding10 = this.binding;
        TemperatureConverter.checkNotNull(binding10);
        final EditText valoreIngressoEdittext = (EditText) binding10.valoreIngressoEdittext;
        final PartitoreTensioneBinding binding11 = this.binding;
        TemperatureConverter.checkNotNull(binding11);
        tableBuilder.addRow(valoreIngressoTextview, valoreIngressoEdittext, (TextView) binding11.valoreIngressoUnitaTextview);

        final PartitoreTensioneBinding binding12 = this.binding;
        TemperatureConverter.checkNotNull(binding12);
        final TextView valoriSegnaliTextview2 = (TextView) binding12.valoriSegnaliTextview2;
        final PartitoreTensioneBinding binding13 = this.binding;
        TemperatureConverter.checkNotNull(binding13);
        tableBuilder.addRow(valoriSegnaliTextview2, (Spinner) binding13.rangeUscitaSpinner);

        final PartitoreTensioneBinding binding14 = this.binding;
        TemperatureConverter.checkNotNull(binding14);
        final PartitoreTensioneBinding binding15 = this.binding;
        TemperatureConverter.checkNotNull(binding15);
        final EditText minUscitaEdittext = (EditText) binding15.minUscitaEdittext;
        final PartitoreTensioneBinding binding16 = this.binding;
        TemperatureConverter.checkNotNull(binding16);
        final TextView minUscitaUnitaTextview = (TextView) binding16.minUscitaUnitaTextview;
        tableBuilder.addRow(binding14.uscitaMinAnalogicoTextview, minUscitaEdittext, minUscitaUnitaTextview);

        final PartitoreTensioneBinding binding17 = this.binding;
        TemperatureConverter.checkNotNull(binding17);
        final PartitoreTensioneBinding binding18 = this.binding;
        TemperatureConverter.checkNotNull(binding18);
        final EditText maxUscitaEdittext = (EditText) binding18.maxUscitaEdittext;
        final PartitoreTensioneBinding binding19 = this.binding;
        TemperatureConverter.checkNotNull(binding19);
        final TextView maxUscitaUnitaTextview = (TextView) binding19.maxUscitaUnitaTextview;
        tableBuilder.addRow(binding17.uscitaMaxAnalogicoTextview, maxUscitaEdittext, maxUscitaUnitaTextview);

        pdfBuilder.addTable(tableBuilder, 30);
        final PartitoreTensioneBinding binding20 = this.binding;
        TemperatureConverter.checkNotNull(binding20);
        final TextView risultatoTextview = (TextView) binding20.risultatoTextview;
        // The result text is added after the input table.
        return PdfExporter.exportResult(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
    }

    /**
     * Returns true only when a result was written. Returns false on skip or on invalid input.
     */
    public final boolean calculate() {
        TemperatureConverter.hideKeyboard(this);
        // When shouldShowAction is true, errors are cleared and nothing is computed.
        if (this.shouldShowAction()) {
            this.clearErrors();
            return false;
        }
        this.reloadActivity();
        try {
            if (false) {
                throw (NessunParametroException) null;
            }
            final PartitoreTensioneBinding binding = this.binding;
            TemperatureConverter.checkNotNull(binding);
            final EditText minIngressoEdittext = (EditText) binding.minIngressoEdittext;
            TemperatureConverter.checkNotNullExpressionValue(minIngressoEdittext, "binding.minIngressoEdittext");
            final double parseDoubleText = TemperatureConverter.parseDoubleText(minIngressoEdittext);
            final PartitoreTensioneBinding binding2 = this.binding;
            TemperatureConverter.checkNotNull(binding2);
            final EditText maxIngressoEdittext = (EditText) binding2.maxIngressoEdittext;
            TemperatureConverter.checkNotNullExpressionValue(maxIngressoEdittext, "binding.maxIngressoEdittext");
            final double parseDoubleText2 = TemperatureConverter.parseDoubleText(maxIngressoEdittext);
            final PartitoreTensioneBinding binding3 = this.binding;
            TemperatureConverter.checkNotNull(binding3);
            final EditText valoreIngressoEdittext = (EditText) binding3.valoreIngressoEdittext;
            TemperatureConverter.checkNotNullExpressionValue(valoreIngressoEdittext, "binding.valoreIngressoEdittext");
            final double parseDoubleText3 = TemperatureConverter.parseDoubleText(valoreIngressoEdittext);
            // Max must be strictly greater than min. Equal values are rejected, which keeps the
            // divisor (max − min) used below positive and never zero.
            if (parseDoubleText2 <= parseDoubleText) {
                throw new ParametroNonValidoException(Double.valueOf(parseDoubleText2), 2131953476);
            }
            // The value must lie within [min, max], both ends included. Values outside are
            // rejected, never extrapolated.
            if (parseDoubleText3 < parseDoubleText || parseDoubleText3 > parseDoubleText2) {
                throw new ParametroNonValidoException(Double.valueOf(parseDoubleText3), 2131954414);
            }
            final PartitoreTensioneBinding binding4 = this.binding;
            TemperatureConverter.checkNotNull(binding4);
            final EditText minUscitaEdittext = (EditText) binding4.minUscitaEdittext;
            TemperatureConverter.checkNotNullExpressionValue(minUscitaEdittext, "binding.minUscitaEdittext");
            // The output fields are read only after the input checks pass, so an input error is
            // reported first.
            final double parseDoubleText4 = TemperatureConverter.parseDoubleText(minUscitaEdittext);
            final PartitoreTensioneBinding binding5 = this.binding;
            TemperatureConverter.checkNotNull(binding5);
            final EditText maxUscitaEdittext = (EditText) binding5.maxUscitaEdittext;
            TemperatureConverter.checkNotNullExpressionValue(maxUscitaEdittext, "binding.maxUscitaEdittext");
            final double parseDoubleText5 = TemperatureConverter.parseDoubleText(maxUscitaEdittext);
            // The output max must also be strictly greater than its min, so an inverted output
            // range is rejected.
            if (parseDoubleText5 <= parseDoubleText4) {
                throw new ParametroNonValidoException(Double.valueOf(parseDoubleText5), 2131953476);
            }
            final int[] rangeOptions = this.rangeOptions;
            final PartitoreTensioneBinding bindingRange = this.binding;
            TemperatureConverter.checkNotNull(bindingRange);
            // The unit of the result comes from the output spinner alone.
            final int n = rangeOptions[((Spinner) bindingRange.rangeUscitaSpinner).getSelectedItemPosition()];
            // linear mapping of the input value onto the output range
            String s = TemperatureConverter.formatDouble(3, 0, (parseDoubleText3 - parseDoubleText) * (parseDoubleText5 - parseDoubleText4) / (parseDoubleText2 - parseDoubleText) + parseDoubleText4);
            // With the custom output option the number is shown without a unit.
            if (ComponentTypeNames.getMin(n) == 0 && ComponentTypeNames.getMax(n) == 0) {
                TemperatureConverter.checkNotNullExpressionValue(s, "{\n                valoreString\n            }");
            } else {
                s = String.format("%s %s", Arrays.copyOf(new Object[] { s, this.getString(ComponentTypeNames.getUnitRes(n)) }, 2));
            }
            final PartitoreTensioneBinding binding6 = this.binding;
            TemperatureConverter.checkNotNull(binding6);
            ((TextView) binding6.risultatoTextview).setText(s);
            final ResultAnimator resultAnimator = this.animationRisultati;
            if (resultAnimator == null) {
                TemperatureConverter.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            final PartitoreTensioneBinding binding7 = this.binding;
            TemperatureConverter.checkNotNull(binding7);
            // Animates the result into view inside the scroll view.
            resultAnimator.animate((ScrollView) binding7.scrollview);
            return true;
        } catch (NessunParametroException exception) {
            final ResultAnimator resultAnimator2 = this.animationRisultati;
            if (resultAnimator2 == null) {
                TemperatureConverter.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            resultAnimator2.reset();
            this.showNoParameterError();
        } catch (ParametroNonValidoException exception) {
            final ResultAnimator resultAnimator3 = this.animationRisultati;
            if (resultAnimator3 == null) {
                TemperatureConverter.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            resultAnimator3.reset();
            this.showInvalidParameterError(exception);
        }
        return false;
    }
}
