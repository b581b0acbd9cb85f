/*
 * Converts a battery's capacity between amp-hours and kilowatt-hours for a given voltage and depth
 * of discharge, and shows the result with an animation. onCreateView builds the binding by looking
 * up each child view, onViewCreated wires the inputs, spinner and calculate button to it, and
 * calculateResult reads the fields, validates them, and writes the formatted text into the result
 * view. createPdf reads the same bound views back into a three-column table. Every member that
 * touches binding depends on it being set between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.Utils;

import databinding.FormulaImpiantoDiTerraBinding;

import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import table.TableBuilder;

import animation.ResultAnimator;

import pdf.PdfBuilder;

import guide.GuideContent;

import listeners.ButtonClickListener;

public final class FragmentConversioneAhKwh extends GeneralFragmentCalcolo {

    /**
     * Public constant that nothing in this class reads.
     */
    public static final int defaultIndex = 0;

    /**
     * Holds the looked-up views; it is assigned in onCreateView and cleared in onDestroyView, so
     * it is only valid while the view exists.
     */
    public FormulaImpiantoDiTerraBinding binding;
    /**
     * Created in onViewCreated around the result view, so calculateResult must not run before the
     * view is set up.
     */
    public ResultAnimator animationRisultati;

    @Override
    public final boolean calculate() {
        return calculateResult();
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guide = new GuideContent();
        guide.descrizione = new DescrizioneGuida(new int[]{2131952637});
        guide.parametri = Utils.listOf(new ParametroGuida[]{
                new ParametroGuida(2131952129, new int[]{2131952584}),
                new ParametroGuida(2131954123, new int[]{2131952959}),
                new ParametroGuida(2131952407, new int[]{2131952689}),
                new ParametroGuida(2131954089, new int[]{2131952943}),
                new ParametroGuida(2131952130, new int[]{2131952587})
        });
        return guide;
    }

    /**
     * Builds the PDF from what is on screen right now: a header, three label/value/unit rows and
     * the current result text, so it reflects the last calculation rather than recomputing one.
     */
    @Override
    public final PdfDocument createPdf() {
        PdfBuilder builder = new PdfBuilder(requireContext());
        PdfBuilder.addHeader(builder, getElemento().titolo);
        // Splits each row 50/30/20 across the label, the entered value and the unit widget, in the
        // order that each addRow call passes them.
        ColumnWidths t = new ColumnWidths(new int[]{50, 30, 20});
        TableBuilder tb = new TableBuilder(t);
        tb.addRow(
                binding.capacitaTextview,
                (EditText) binding.capacitaEdittext,
                (Spinner) binding.umisuraCapacitaSpinner
        );
        tb.addRow(
                (TextView) binding.tensioneTextview,
                (EditText) binding.tensioneEdittext,
                (TextView) binding.umisuraTensioneTextview
        );
        tb.addRow(
                binding.profonditaScaricaTextview,
                (EditText) binding.profonditaScaricaEdittext,
                (TextView) binding.umisuraProfonditaTextview
        );
        builder.addTable(tb, 30);
        TextView risultato = binding.risultatoTextview;
        return PdfExporter.addResultAndBuild(risultato, "binding.risultatoTextview", builder, risultato, builder);
    }

    /**
     * Inflates the layout and resolves every required child view in a fixed order, building the
     * binding only when all of them are found.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(2131558501, container, false);
        // Id of the view being looked up, reported if it is missing
        int id = 2131362041;
        // Each nested check updates id before its lookup, so when a lookup returns null, id still
        // names that view for the exception below.
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (calcolaButton != null) {
            id = 2131362052;
            EditText capacitaEdittext = (EditText) ViewBindings.findChildViewById(view, 2131362052);
            if (capacitaEdittext != null) {
                id = 2131362053;
                TextView capacitaTextview = (TextView) ViewBindings.findChildViewById(view, 2131362053);
                if (capacitaTextview != null) {
                    id = 2131363322;
                    EditText profonditaScaricaEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363322);
                    if (profonditaScaricaEdittext != null) {
                        id = 2131363323;
                        TextView profonditaScaricaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363323);
                        if (profonditaScaricaTextview != null) {
                            id = 2131363481;
                            TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                            if (risultatoTextview != null) {
                                id = 2131363488;
                                LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363488);
                                if (layout != null) {
                                    // The root of the inflated layout is cast directly, so the
                                    // layout's root element must be a ScrollView.
                                    ScrollView scrollView = (ScrollView) view;
                                    id = 2131363701;
                                    EditText tensioneEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363701);
                                    if (tensioneEdittext != null) {
                                        id = 2131363722;
                                        TextView tensioneTextview = (TextView) ViewBindings.findChildViewById(view, 2131363722);
                                        if (tensioneTextview != null) {
                                            id = 2131363845;
                                            Spinner umisuraCapacitaSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363845);
                                            if (umisuraCapacitaSpinner != null) {
                                                id = 2131363896;
                                                TextView umisuraProfonditaTextview = (TextView) ViewBindings.findChildViewById(view,
                                                        2131363896);
                                                if (umisuraProfonditaTextview != null) {
                                                    id = 2131363938;
                                                    TextView umisuraTensioneTextview = (TextView) ViewBindings.findChildViewById(view,
                                                            2131363938);
                                                    if (umisuraTensioneTextview != null) {
                                                        // The root ScrollView is passed twice, as the
                                                        // binding's root and as its scrollview field, which
                                                        // calculateResult later uses to show the result.
                                                        binding = new FormulaImpiantoDiTerraBinding(scrollView, calcolaButton,
                                                                capacitaEdittext, capacitaTextview, profonditaScaricaEdittext,
                                                                profonditaScaricaTextview, risultatoTextview, layout, scrollView,
                                                                tensioneEdittext, tensioneTextview, umisuraCapacitaSpinner,
                                                                umisuraProfonditaTextview, umisuraTensioneTextview);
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
        // Reached only when some lookup returned null; the message names the first view that was
        // missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Runs after onCreateView, so binding is already set when the animator and the listeners are
     * attached here.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        animationRisultati = new ResultAnimator(binding.risultatoTextview);
        animationRisultati.init();

        // After the three input fields are set up, depth of discharge is prefilled with 100, so by
        // default the result takes the short one-line form.
        Utils.setupInputFields(this, (EditText) binding.capacitaEdittext, (EditText) binding.tensioneEdittext,
                (EditText) binding.profonditaScaricaEdittext);
        ((EditText) binding.profonditaScaricaEdittext).setText("100.0");
        Utils.setDecimalInput((EditText) binding.profonditaScaricaEdittext);

        // The order of these two entries fixes spinner positions 0 and 1, which calculateResult's
        // switch relies on.
        Utils.setSpinnerEntries(
                (Spinner) binding.umisuraCapacitaSpinner,
                2131954261,
                2131954315
        );

        ((Button) binding.calcolaButton).setOnClickListener(new ButtonClickListener(this, 2));
    }

    /**
     * Returns true only when a result was written and shown; missing or invalid input hides the
     * result, shows an error and returns false.
     */
    public final boolean calculateResult() {
        Utils.hideKeyboard(this);

        // When shouldShowAction is true the method stops at the input error; otherwise
        // reloadActivity runs first and the calculation goes on.
        if (!shouldShowAction()) {
            reloadActivity();
        } else {
            showInputError();
            return false;
        }

        try {
            double capacita = Utils.parseDouble((EditText) binding.capacitaEdittext);
            double tensione = Utils.parseDouble((EditText) binding.tensioneEdittext);
            double profonditaScarica = Utils.parseDouble((EditText) binding.profonditaScaricaEdittext);

            // Voltage must be strictly positive, because case 1 divides by it.
            if (tensione <= 0)
                throw new ParametroNonValidoException(tensione, 2131954123);
            // A depth below 0 or above 100 is rejected here. A depth of 0 passes, but it makes the usable
            // capacity 0, which the result checks below then reject.
            if (profonditaScarica < 0 || profonditaScarica > 100)
                throw new ParametroNonValidoException(profonditaScarica, 2131952407);

            double rimanentePercentuale, capacitaUtile, wattore;

            // Position 0 treats the capacity as amp-hours and gives kilowatt-hours; position 1
            // does the reverse, and any other position throws.
            switch (((Spinner) binding.umisuraCapacitaSpinner).getSelectedItemPosition()) {
                case 0: // Ah a kWh
                    if (capacita <= 0)
                        throw new ParametroNonValidoException(capacita, 2131952129);

                    // rimanentePercentuale is the share left in the battery; capacitaUtile is the
                    // part of the capacity that can be drawn at this depth. Example: 100 Ah at a
                    // depth of 50 gives 50 left and 50 Ah usable.
                    rimanentePercentuale = 100 - profonditaScarica;
                    capacitaUtile = capacita / 100 * profonditaScarica;

                    // Usable Ah times volts gives watt-hours, and dividing by 1000 gives kWh.
                    // Example: 100 Ah at 12 V and a depth of 100 gives 1200 Wh, so 1.2.
                    wattore = capacitaUtile * tensione;
                    double rWattore = wattore / 1000;

                    // Guards the derived value too, because a depth of 0 gives 0 even when the
                    // capacity is positive.
                    if (rWattore <= 0)
                        throw new ParametroNonValidoException(rWattore, 2131952129);

                    // At full depth nothing is left, so only the converted value is shown;
                    // otherwise the remaining percentage and usable capacity lines follow it.
                    if (profonditaScarica == 100) {
                        binding.risultatoTextview.setText(String.format("%s %s", Utils.formatDouble(3, 0, rWattore), getString(2131954315)));
                    } else {
                        binding.risultatoTextview.setText(String.format("%s %s\n\n%s %s%s\n%s %s %s",
                                Utils.formatDouble(3, 0, rWattore), getString(2131954315),
                                getString(2131954089), Utils.formatDouble(2, 0, rimanentePercentuale), getString(2131953839),
                                getString(2131952130), Utils.formatDouble(2, 0, capacitaUtile), getString(2131954261)));
                    }
                    break;

                case 1: // kWh ad Ah
                    if (capacita <= 0)
                        throw new ParametroNonValidoException(capacita, 2131952129);

                    rimanentePercentuale = 100 - profonditaScarica;
                    capacitaUtile = capacita / 100 * profonditaScarica;
                    // Here the capacity is in kWh, so multiplying by 1000 gives watt-hours and
                    // dividing by volts gives Ah. Example: 1.2 kWh at 12 V and a depth of 100
                    // gives 1000 * 1.2 / 12 = 100.
                    wattore = 1000 * capacitaUtile / tensione;

                    if (wattore <= 0)
                        throw new ParametroNonValidoException(wattore, 2131952129);

                    // Same layout as case 0, but the unit labels are swapped to match the reversed
                    // direction.
                    if (profonditaScarica == 100) {
                        binding.risultatoTextview.setText(String.format("%s %s", Utils.formatDouble(3, 0, wattore), getString(2131954261)));
                    } else {
                        binding.risultatoTextview.setText(String.format("%s %s\n\n%s %s%s\n%s %s %s",
                                Utils.formatDouble(3, 0, wattore), getString(2131954261),
                                getString(2131954089), Utils.formatDouble(2, 0, rimanentePercentuale), getString(2131953839),
                                getString(2131952130), Utils.formatDouble(2, 0, capacitaUtile), getString(2131954315)));
                    }
                    break;

                default:
                    throw new IllegalArgumentException("Posizione spinner umisura non valida: " + ((Spinner) binding.umisuraCapacitaSpinner).getSelectedItemPosition());
            }

            // Reached only after one of the two cases has written the result text.
            animationRisultati.show((ScrollView) binding.scrollview);
            return true;
        } catch (NessunParametroException e) {
            animationRisultati.hide();
            showMissingParameterError();
        } catch (ParametroNonValidoException e) {
            animationRisultati.hide();
            showInvalidParameterError(e);
        }
        return false;
    }
}
