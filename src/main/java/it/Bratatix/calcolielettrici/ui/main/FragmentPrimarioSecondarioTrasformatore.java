/*
 * Computes one of a transformer's four quantities (primary voltage, secondary voltage, primary
 * turns or secondary turns) from the other three, using the ratio V1 / V2 = N1 / N2. The spinner
 * position, 0 to 3, picks the unknown. The selection listener hides that quantity's row, calculate
 * reads only the other three fields, and createPdfDocument exports only the rows still visible.
 * onCreateView builds the binding, onViewCreated wires the animator, fields, spinner and button to
 * it, and onDestroyView clears it, so the other methods depend on running while the view exists. A
 * lock check and an interstitial ad come before any input is parsed.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.Utils;

import transformer.PrimarioSecondarioTrasformatoreParametri;

import binding.FragmentPrimarioSecondarioTrasformatoreBinding;

import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import utils.FragmentUtils;
import views.ViewUtils;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import animation.ResultAnimator;

import pdf.PdfTable;

import pdf.PdfDocumentBuilder;

public final class FragmentPrimarioSecondarioTrasformatore extends GeneralFragmentCalcolo {
    /**
     * Position 0 is the first spinner entry, the primary voltage.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * Holds every looked-up view. It is set in onCreateView and nulled in onDestroyView, so any
     * access outside that window throws NullPointerException.
     */
    public FragmentPrimarioSecondarioTrasformatoreBinding binding;
    /**
     * Created in onViewCreated around the result text view. calculate uses it to show the result
     * on success and hide it on any input error.
     */
    public ResultAnimator animationRisultati;

    /**
     * Delegates to calculate and passes its boolean through unchanged.
     */
    @Override
    public final boolean doCalculate() {
        return calculate();
    }

    @Override
    public final PdfDocument createPdfDocument() {
        PdfDocumentBuilder pdf = new PdfDocumentBuilder(requireContext());
        PdfDocumentBuilder.addTitle(pdf, getElement().getTitle());

        // Three columns split 50/30/20: label, entered value, unit. The turns rows pass only two
        // views, because turns carry no unit.
        ColumnWidths cw = new ColumnWidths(new int[]{50, 30, 20});
        PdfTable tb = new PdfTable(cw);
        // Only visible rows are exported, so the row of the quantity being computed (hidden by the
        // spinner listener) never appears among the inputs.
        if (binding.rigatensionePrimario.getVisibility() == View.VISIBLE) {
            tb.addRow(binding.tensionePrimario, binding.tensionePrimarioEdittext,
                    binding.unitatensionePrimario);
        }
        if (binding.rigatensioneSecondario.getVisibility() == View.VISIBLE) {
            tb.addRow(binding.tensioneSecondario, binding.tensioneSecondarioEdittext,
                    binding.unitatensioneSecondario);
        }
        if (binding.rigaspirePrimario.getVisibility() == View.VISIBLE) {
            tb.addRow(binding.spirePrimario, binding.spirePrimarioEdittext);
        }
        if (binding.rigaspireSecondario.getVisibility() == View.VISIBLE) {
            tb.addRow(binding.spireSecondario, binding.spireSecondarioEdittext);
        }
        pdf.addTable(tb, 30);

        TextView risultato = binding.risultatoTextview;
        // The result text view's current content is what ends up in the document, so it reflects
        // the last calculation, not the current field values.
        return PdfExporter.exportPdf(risultato, "binding.risultatoTextview", pdf, risultato, pdf);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_primario_secondario_trasformatore, container, false);
        // id is declared outside the labelled block so that, after a break, it still holds the ID
        // of the lookup that failed.
        int id;
        // leaves the block as soon as a required child view is missing
        found:
        {
            // Each lookup assigns id before searching, which is what lets the exception below name
            // the exact missing view.
            id = R.id.calcola_button;
            Button calcolaButton = (Button) ViewBindings.findChildViewById(view, id);
            if (calcolaButton == null) break found;

            id = R.id.calcola_spinner;
            Spinner calcolaSpinner = (Spinner) ViewBindings.findChildViewById(view, id);
            if (calcolaSpinner == null) break found;

            id = R.id.layout_tabella;
            TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view, id);
            if (tableLayout == null) break found;

            id = R.id.risultato_textview;
            TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, id);
            if (risultatoTextview == null) break found;

            // The inflated root is cast directly. If the layout's root were not a ScrollView, this
            // would throw ClassCastException rather than the missing-view error.
            ScrollView rootView = (ScrollView) view;

            id = R.id.spire_primario_edittext;
            EditText spirePrimarioEdittext = (EditText) ViewBindings.findChildViewById(view, id);
            if (spirePrimarioEdittext == null) break found;

            id = R.id.spire_primario_tablerow;
            TableRow spirePrimarioRow = (TableRow) ViewBindings.findChildViewById(view, id);
            if (spirePrimarioRow == null) break found;

            id = R.id.spire_primario_textview;
            TextView spirePrimarioTextview = (TextView) ViewBindings.findChildViewById(view, id);
            if (spirePrimarioTextview == null) break found;

            id = R.id.spire_secondario_edittext;
            EditText spireSecondarioEdittext = (EditText) ViewBindings.findChildViewById(view, id);
            if (spireSecondarioEdittext == null) break found;

            id = R.id.spire_secondario_tablerow;
            TableRow spireSecondarioRow = (TableRow) ViewBindings.findChildViewById(view, id);
            if (spireSecondarioRow == null) break found;

            id = R.id.spire_secondario_textview;
            TextView spireSecondarioTextview = (TextView) ViewBindings.findChildViewById(view, id);
            if (spireSecondarioTextview == null) break found;

            id = R.id.tensione_primario_edittext;
            EditText tensionePrimarioEdittext = (EditText) ViewBindings.findChildViewById(view, id);
            if (tensionePrimarioEdittext == null) break found;

            id = R.id.tensione_primario_tablerow;
            TableRow tensionePrimarioRow = (TableRow) ViewBindings.findChildViewById(view, id);
            if (tensionePrimarioRow == null) break found;

            id = R.id.tensione_primario_textview;
            TextView tensionePrimarioTextview = (TextView) ViewBindings.findChildViewById(view, id);
            if (tensionePrimarioTextview == null) break found;

            id = R.id.tensione_secondario_edittext;
            EditText tensioneSecondarioEdittext = (EditText) ViewBindings.findChildViewById(view, id);
            if (tensioneSecondarioEdittext == null) break found;

            id = R.id.tensione_secondario_tablerow;
            TableRow tensioneSecondarioRow = (TableRow) ViewBindings.findChildViewById(view, id);
            if (tensioneSecondarioRow == null) break found;

            id = R.id.tensione_secondario_textview;
            TextView tensioneSecondarioTextview = (TextView) ViewBindings.findChildViewById(view, id);
            if (tensioneSecondarioTextview == null) break found;

            id = R.id.umisura_tensione_primario_textview;
            TextView umisuraTensionePrimario = (TextView) ViewBindings.findChildViewById(view, id);
            if (umisuraTensionePrimario == null) break found;

            id = R.id.umisura_tensione_secondario_textview;
            TextView umisuraTensioneSecondario = (TextView) ViewBindings.findChildViewById(view, id);
            if (umisuraTensioneSecondario == null) break found;

            // The argument order must match the FragmentPrimarioSecondarioTrasformatoreBinding constructor. rootView appears twice
            // on purpose, as explained above.
            binding = new FragmentPrimarioSecondarioTrasformatoreBinding(rootView, calcolaButton, calcolaSpinner, tableLayout,
                    risultatoTextview, rootView, spirePrimarioEdittext, spirePrimarioRow, spirePrimarioTextview,
                    spireSecondarioEdittext, spireSecondarioRow, spireSecondarioTextview,
                    tensionePrimarioEdittext, tensionePrimarioRow, tensionePrimarioTextview,
                    tensioneSecondarioEdittext, tensioneSecondarioRow, tensioneSecondarioTextview,
                    umisuraTensionePrimario, umisuraTensioneSecondario);
            return rootView;
        }
        // Only reached through a break, with id set to the first required view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // After this the views are gone, and dropping the binding keeps the fragment from holding
        // them. calculate or createPdfDocument called later would fail on binding.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        // Runs after onCreateView, so binding is already populated here.
        super.onViewCreated(v, savedInstanceState);

        TextView risultatoTextview = binding.risultatoTextview;
        animationRisultati = new ResultAnimator(risultatoTextview);
        animationRisultati.initialize();
        // Focus starts on the primary voltage field, matching the default spinner position.
        binding.tensionePrimarioEdittext.requestFocus();

        FragmentUtils.setupEditTexts(this,
                binding.tensionePrimarioEdittext,
                binding.tensioneSecondarioEdittext,
                binding.spirePrimarioEdittext,
                binding.spireSecondarioEdittext);

        // Entry order defines the positions 0 to 3 used by the visibility listener and by the
        // switch in calculate. Reordering these strings without changing both would compute and
        // hide the wrong quantity.
        ViewUtils.setSpinnerItems(binding.calcolaSpinner,
                getString(R.string.tensione_primario),
                getString(R.string.tensione_secondario),
                getString(R.string.spire_primario),
                getString(R.string.spire_secondario)
        );

        // The row of the quantity being computed is hidden; the other three are the inputs.
        ViewUtils.setOnItemSelected(binding.calcolaSpinner, position -> {
            // Exactly one row is hidden for any position 0 to 3. For example, position 2 hides
            // primary turns and leaves both voltages and secondary turns as inputs.
            binding.rigatensionePrimario.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            binding.rigatensioneSecondario.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            binding.rigaspirePrimario.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
            binding.rigaspireSecondario.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
            return null;
        });

        // Button presses and doCalculate share the same path, but a click discards the boolean
        // result.
        binding.calcolaButton.setOnClickListener(view -> calculate());
    }

    @Override
    public final GuideContent getCalculationSpecs() {
        // The guide's four parameters follow the same order as the spinner entries: primary
        // voltage, secondary voltage, primary turns, secondary turns.
        GuideContent guida = new GuideContent();
        guida.setDescrizione(new DescrizioneGuida(
                new int[]{R.string.guida_trasformatore_primario_secondario}
        ));
        guida.setParametri(Utils.listOf(new ParametroGuida[]{
                new ParametroGuida(R.string.tensione_primario,
                        new int[]{R.string.guida_tensione_ingresso}),
                new ParametroGuida(R.string.tensione_secondario,
                        new int[]{R.string.guida_tensione_uscita}),
                new ParametroGuida(R.string.spire_primario,
                        new int[]{R.string.guida_spire_primario}),
                new ParametroGuida(R.string.spire_secondario,
                        new int[]{R.string.guida_spire_secondario})
        }));
        return guida;
    }

    /**
     * Returns true only when a result was written and shown. It returns false when calculation is
     * locked, an input is missing, or a turns value is not positive.
     */
    public final boolean calculate() {
        // The keyboard is hidden before the lock check, so it closes even when the billing screen
        // opens instead.
        FragmentUtils.hideKeyboard(this);
        if (isCalculationLocked()) {
            // A locked state skips the ad, parsing and result display entirely.
            openBillingActivity();
            return false;
        }
        showInterstitialAd();

        try {
            // the parsing helpers can throw NessunParametroException without declaring it
            if (false) {
                throw (NessunParametroException) null;
            }
            PrimarioSecondarioTrasformatoreParametri parametri = new PrimarioSecondarioTrasformatoreParametri();
            // the spinner position selects the quantity to compute
            int position = binding.calcolaSpinner.getSelectedItemPosition();

            double tensione;
            int spire;
            double risultato;

            switch (position) {
                case 0:
                    tensione = ViewUtils.parseDouble(binding.tensioneSecondarioEdittext);
                    parametri.setTensioneSecondario(tensione);

                    spire = ViewUtils.parseInt(binding.spirePrimarioEdittext);
                    // Zero or negative turns are rejected before any division. The error carries
                    // the bad value and the label of the field it came from.
                    if (spire <= 0)
                        throw new ParametroNonValidoException(spire, R.string.spire_primario);
                    parametri.spirePrimario = spire;

                    spire = ViewUtils.parseInt(binding.spireSecondarioEdittext);
                    if (spire <= 0)
                        throw new ParametroNonValidoException(spire, R.string.spire_secondario);

                    // Primary voltage is V2 * N1 / N2. With 12 V secondary, 500 primary turns and
                    // 50 secondary turns: 12 * 500 / 50 = 120 V.
                    risultato = parametri.tensioneSecondario * parametri.spirePrimario / spire;
                    binding.risultatoTextview.setText(String.format("%s %s %s",
                            getString(R.string.tensione_primario),
                            Utils.formatNumber(2, 0, risultato),
                            getString(R.string.unit_volt)));

                    break;
                case 1:
                    tensione = ViewUtils.parseDouble(binding.tensionePrimarioEdittext);
                    parametri.setTensionePrimario(tensione);

                    spire = ViewUtils.parseInt(binding.spirePrimarioEdittext);
                    if (spire <= 0)
                        throw new ParametroNonValidoException(spire, R.string.spire_primario);
                    parametri.spirePrimario = spire;

                    spire = ViewUtils.parseInt(binding.spireSecondarioEdittext);
                    if (spire <= 0)
                        throw new ParametroNonValidoException(spire, R.string.spire_secondario);

                    // Secondary voltage is V1 * N2 / N1. With 230 V, 500 primary turns and 50
                    // secondary turns: 230 * 50 / 500 = 23 V.
                    risultato = parametri.tensionePrimario * spire / parametri.spirePrimario;
                    binding.risultatoTextview.setText(String.format("%s %s %s",
                            getString(R.string.tensione_secondario),
                            Utils.formatNumber(2, 0, risultato),
                            getString(R.string.unit_volt)));

                    break;
                case 2:
                    tensione = ViewUtils.parseDouble(binding.tensionePrimarioEdittext);
                    parametri.setTensionePrimario(tensione);

                    tensione = ViewUtils.parseDouble(binding.tensioneSecondarioEdittext);
                    parametri.setTensioneSecondario(tensione);

                    spire = ViewUtils.parseInt(binding.spireSecondarioEdittext);
                    if (spire <= 0)
                        throw new ParametroNonValidoException(spire, R.string.spire_secondario);

                    // Primary turns is V1 * N2 / V2, rounded to a whole number below. With 230 V,
                    // 50 secondary turns and 12 V: 230 * 50 / 12 ≈ 958.33, shown as 958.
                    risultato = parametri.tensionePrimario * spire / parametri.tensioneSecondario;
                    // Turns are displayed with Math.round, so a value with a fractional part of .5
                    // or more rounds up. No unit string is appended.
                    binding.risultatoTextview.setText(String.format("%s %s",
                            getString(R.string.spire_primario),
                            Math.round(risultato)));

                    break;
                case 3:
                    tensione = ViewUtils.parseDouble(binding.tensionePrimarioEdittext);
                    parametri.setTensionePrimario(tensione);

                    tensione = ViewUtils.parseDouble(binding.tensioneSecondarioEdittext);
                    parametri.setTensioneSecondario(tensione);

                    spire = ViewUtils.parseInt(binding.spirePrimarioEdittext);
                    if (spire <= 0)
                        throw new ParametroNonValidoException(spire, R.string.spire_primario);
                    parametri.spirePrimario = spire;

                    // Secondary turns is N1 * V2 / V1. With 500 primary turns, 12 V and 230 V: 500
                    // * 12 / 230 ≈ 26.09, displayed as 26.
                    risultato = spire * parametri.tensioneSecondario / parametri.tensionePrimario;
                    binding.risultatoTextview.setText(String.format("%s %s",
                            getString(R.string.spire_secondario),
                            Math.round(risultato)));
                    break;
            }
            // Reached only after a case completes without throwing. Any exception skips this and
            // goes to a handler that hides the result.
            animationRisultati.show(binding.risultatoScrollview);
            return true;
        } catch (NessunParametroException e) {
            // The earlier result is hidden so a stale value is not left beside the message about
            // missing input.
            animationRisultati.hide();
            showMissingParametersMessage();
        } catch (ParametroNonValidoException e) {
            animationRisultati.hide();
            // The dialog receives the exception, which carries the rejected turns value and the
            // field's label string.
            showInvalidParameterDialog(e);
        }
        return false;
    }

}
