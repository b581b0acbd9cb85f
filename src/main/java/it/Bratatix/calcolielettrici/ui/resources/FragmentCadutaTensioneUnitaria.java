/*
 * Shows a table of unit voltage-drop values, one row per entry of CableData.correnti, chosen by
 * three spinners: current type, cable type and power factor. onCreateView builds the binding,
 * onViewCreated fills the spinners and attaches their listeners, and populateTable rebuilds the
 * rows from the current selections. populateTable also stores the values in daValorizzare, which
 * createPdf reuses instead of reading the spinners again. Every method that touches binding relies
 * on it being set between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import binding.ConversioneBinding;

import columns.ColumnWidths;

import calc.CableData;

import table.TableBuilder;

import guide.GuideContent;

import icons.IconHelper;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import pdf.PdfBuilder;
import pdf.PdfTable;

import support.CadutaCompanion;
import support.SpinnerSelectionListener;
import support.ValueFormatter;

import utils.Utils;

public final class FragmentCadutaTensioneUnitaria extends GeneralFragmentCalcolo {
    /**
     * Holds the CableData.correnti array itself, since plain assignment does not copy it; its
     * length fixes how many rows populateTable and createPdf write.
     */
    public final float[] cavi;
    /**
     * Starts empty and is replaced only by populateTable, so createPdf reads whatever the last
     * populateTable call stored.
     */
    public float[] daValorizzare = new float[0];
    public ConversioneBinding binding;
    public static final CadutaCompanion Companion = new CadutaCompanion();

    public FragmentCadutaTensioneUnitaria() {
        cavi = CableData.correnti;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of this layout must be a ScrollView, because of the cast further down.
        View view = inflater.inflate(2131558487, container, false);
        // ID of the view being looked up, reported if it is missing
        int missingId = 2131362038;
        TableLayout parametri = ViewBindings.findChildViewById(view, 2131362038);
        if (parametri != null) {
            missingId = 2131362397;
            Spinner fattorePotenzaSpinner = ViewBindings.findChildViewById(view, 2131362397);
            if (fattorePotenzaSpinner != null) {
                missingId = 2131362398;
                TextView fattorePotenzaTextView = ViewBindings.findChildViewById(view, 2131362398);
                if (fattorePotenzaTextView != null) {
                    missingId = 2131363771;
                    Spinner tipoCavoSpinner = ViewBindings.findChildViewById(view, 2131363771);
                    if (tipoCavoSpinner != null) {
                        missingId = 2131363772;
                        TextView tipoCavoTextView = ViewBindings.findChildViewById(view, 2131363772);
                        if (tipoCavoTextView != null) {
                            missingId = 2131363773;
                            Spinner tipoCorrenteSpinner = ViewBindings.findChildViewById(view, 2131363773);
                            if (tipoCorrenteSpinner != null) {
                                missingId = 2131363774;
                                TextView tipoCorrenteTextView = ViewBindings.findChildViewById(view, 2131363774);
                                if (tipoCorrenteTextView != null) {
                                    // Views are checked one at a time, so missingId always names
                                    // the first one that could not be found. For example, if the
                                    // table is found but the power-factor spinner is not, the
                                    // exception reports that spinner's id.
                                    ScrollView root = (ScrollView) view;
                                    binding = new ConversioneBinding(root, parametri, fattorePotenzaSpinner, fattorePotenzaTextView, tipoCavoSpinner, tipoCavoTextView, tipoCorrenteSpinner, tipoCorrenteTextView);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when some lookup returned null; the message turns the id into
        // its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding means later calls must check getView() first, as
        // onSaveInstanceState does.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        reloadActivity();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int[] idFaseMonofase = {2131954256, 2131952005};
        int[] idFaseTrifase = {2131954256, 2131954244};

        Spinner tipoCorrenteSpinner = (Spinner) binding.tipoCorrenteSpinner;
        Utils.setSpinnerItemsRes(tipoCorrenteSpinner, 2131953859, 2131953860, 2131953861);
        // Position 1 is chosen before the listener is attached, so the screen opens on the middle
        // current type, which getUnitValues maps to valoriMonofase.
        tipoCorrenteSpinner.setSelection(1);
        Utils.setOnItemSelectedListener(tipoCorrenteSpinner, new ValueFormatter(this, idFaseMonofase, idFaseTrifase, savedInstanceState, 0));

        Spinner tipoCavoSpinner = (Spinner) binding.tipoCavoSpinner;
        Utils.setOnItemSelectedListener(tipoCavoSpinner, new SpinnerSelectionListener(this, 0));

        Spinner fattorePotenzaSpinner = (Spinner) binding.fattorePotenzaSpinner;
        // The three labels occupy positions 0 to 2, which getUnitValues uses directly as the inner
        // index of the AC tables.
        Utils.setSpinnerItems(fattorePotenzaSpinner,
                "Cos φ = 1",
                "Cos φ = 0.9",
                "Cos φ = 0.8");
        Utils.setOnItemSelectedListener(fattorePotenzaSpinner, new SpinnerSelectionListener(this, 1));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // After onDestroyView the binding is null, so the cable position is saved only while a
        // view exists.
        if (getView() != null) {
            outState.putInt("TIPO_CAVO_POSITION", ((Spinner) binding.tipoCavoSpinner).getSelectedItemPosition());
        }
    }

    /**
     * Position 0 reads one row of valoriContinua by cable type and ignores the power factor.
     * Positions 1 and 2 index the single-phase or three-phase table by cable type and then power
     * factor. For example, selections 2, 1 and 0 return valoriTrifase[1][0].
     */
    public final float[] getUnitValues() {
        float[] res;
        int tipoCorrentePosition = ((Spinner) binding.tipoCorrenteSpinner).getSelectedItemPosition();
        switch (tipoCorrentePosition) {
            case 0:
                res = CableData.valoriContinua[((Spinner) binding.tipoCavoSpinner).getSelectedItemPosition()];
                break;
            case 1:
                res = CableData.valoriMonofase[((Spinner) binding.tipoCavoSpinner).getSelectedItemPosition()][((Spinner) binding.fattorePotenzaSpinner).getSelectedItemPosition()];
                break;
            case 2:
                res = CableData.valoriTrifase[((Spinner) binding.tipoCavoSpinner).getSelectedItemPosition()][((Spinner) binding.fattorePotenzaSpinner).getSelectedItemPosition()];
                break;
            // Any position outside 0 to 2 fails here instead of returning stale values.
            default:
                String errorMessage = "Posizione spinner tipo corrente non valida: " + tipoCorrentePosition;
                throw new IllegalArgumentException(errorMessage);
        }
        return res;
    }

    /**
     * Static and given the fragment explicitly, so code outside the instance can rebuild the
     * table.
     */
    public static final void populateTable(FragmentCadutaTensioneUnitaria fragment) {
        float[] cavi = fragment.cavi;
        try {
            // The values are stored before any row is drawn, so createPdf sees the new array even
            // if drawing fails part-way.
            fragment.daValorizzare = fragment.getUnitValues();
            ((TableLayout) fragment.binding.parametriTableLayout).removeAllViews();

            // The header and data rows use the same row layout and the same two text view ids, so
            // the columns line up.
            View rigaTitoliTabella = fragment.getLayoutInflater().inflate(2131558841, (TableLayout) fragment.binding.parametriTableLayout, false);
            IconHelper.setIcon(2131231876, rigaTitoliTabella);
            TextView tipologia = rigaTitoliTabella.findViewById(2131363560);
            tipologia.setText(Utils.getStringFrom(fragment, 2131953970));
            tipologia.setTypeface(null, Typeface.BOLD);
            TextView valore = rigaTitoliTabella.findViewById(2131362039);
            // The header joins three unit strings as first/second*third; for example, strings a, b
            // and c give a/b*c.
            String formulaConUnità = String.format("%s/%s*%s", fragment.getString(2131954342), fragment.getString(2131954259), fragment.getString(2131954329));
            valore.setText(formulaConUnità);
            valore.setTypeface(null, Typeface.BOLD);
            ((TableLayout) fragment.binding.parametriTableLayout).addView(rigaTitoliTabella);

            // Index i reads cavi and daValorizzare together, so the selected value array needs at
            // least cavi.length entries.
            for (int i = 0; i < cavi.length; i++) {
                View rigaValoriTabella = fragment.getLayoutInflater().inflate(2131558841, (TableLayout) fragment.binding.parametriTableLayout, false);
                IconHelper.setIcon(2131231877, rigaValoriTabella);
                TextView tipologiaValori = rigaValoriTabella.findViewById(2131363560);
                tipologiaValori.setText(String.format("%s %s", Utils.formatFloat(cavi[i]), fragment.getString(2131954343)));
                TextView valoreValori = rigaValoriTabella.findViewById(2131362039);
                valoreValori.setText(formatValue(fragment.daValorizzare[i]));
                ((TableLayout) fragment.binding.parametriTableLayout).addView(rigaValoriTabella);
            }
        } catch (Exception e) {
            // Any exception, such as a short value array, is printed and leaves the table with
            // only the rows added before it.
            e.printStackTrace();
        }
    }

    /**
     * Precision falls as magnitude grows, and the same count is passed to Utils.doubleToString
     * twice. For example, 0.05 gets 4 decimals, 0.5 gets 3, 5 gets 2 and 12.3 gets 1. Exactly 1
     * falls in the 2-decimal case, exactly 10 in the 1-decimal case, and negative values get 4.
     */
    public static String formatValue(float valore) {
        int cifreDecimali;
        // The float is widened to double for this test, and 0.1f is slightly above the double 0.1,
        // so 0.1f gets 3 decimals rather than 4.
        if (valore < 0.1) {
            cifreDecimali = 4;
        } else if (valore < 1) {
            cifreDecimali = 3;
        } else if (valore < 10) {
            cifreDecimali = 2;
        } else {
            cifreDecimali = 1;
        }
        return Utils.doubleToString(cifreDecimali, cifreDecimali, valore);
    }

    @Override
    public final boolean canExportPdf() {
        return true;
    }

    /**
     * The PDF repeats the spinner choices as label and value pairs, then writes the same header
     * and rows as the screen using the stored daValorizzare. It therefore matches the screen only
     * after populateTable has run.
     */
    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.setHeader(pdfBuilder, getElemento().nome);

        ColumnWidths widths = new ColumnWidths(new int[]{50, 50});
        TableBuilder pdfTableLayout = new TableBuilder(widths);
        pdfTableLayout.addRow((TextView) binding.tipoCorrenteTextView, (Spinner) binding.tipoCorrenteSpinner);
        pdfTableLayout.addRow((TextView) binding.tipoCavoTextView, (Spinner) binding.tipoCavoSpinner);
        // setControlsEnabled toggles this label, so the power-factor row appears in the PDF only
        // while that control is enabled.
        if (binding.fattorePotenzaTextView.isEnabled()) {
            pdfTableLayout.addRow(binding.fattorePotenzaTextView, (Spinner) binding.fattorePotenzaSpinner);
        }
        pdfBuilder.addElement(pdfTableLayout, 30);

        ColumnWidths colWidths = new ColumnWidths(new int[]{50, 50});
        PdfTable tableLayout = new PdfTable(colWidths, true);
        tableLayout.columns = 2;

        String formulaConUnità = String.format("%s/%s*%s", getString(2131954342), getString(2131954259), getString(2131954329));
        tableLayout.addRow(Utils.getStringFrom(this, 2131953970),
                formulaConUnità);

        // Like the on-screen loop, this indexes daValorizzare by cavi's length, so it needs
        // populateTable to have stored a long enough array.
        for (int i = 0; i < cavi.length; i++) {
            tableLayout.addRow(String.format("%s %s", Utils.formatFloat(cavi[i]), getString(2131954343)),
                    formatValue(daValorizzare[i]));
        }

        pdfBuilder.addElement(tableLayout.build(), 40);
        PdfBuilder.addFooter(pdfBuilder);
        return pdfBuilder.build();
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guide = new GuideContent();
        guide.descrizione = new DescrizioneGuida(new int[]{2131952576});
        guide.parametri = Utils.listOf(new ParametroGuida[]{
                new ParametroGuida(2131954171, new int[]{2131952653}),
                new ParametroGuida(2131954166, new int[]{2131952849}),
                new ParametroGuida(2131952461, new int[]{2131952710})});
        return guide;
    }

    /**
     * Enables or disables the power-factor label and spinner together, so that createPdf's check
     * on the label also matches the spinner's state.
     */
    public static final void setControlsEnabled(FragmentCadutaTensioneUnitaria fragment, boolean trifase) {
        fragment.binding.fattorePotenzaTextView.setEnabled(trifase);
        ((Spinner) fragment.binding.fattorePotenzaSpinner).setEnabled(trifase);
    }
}
