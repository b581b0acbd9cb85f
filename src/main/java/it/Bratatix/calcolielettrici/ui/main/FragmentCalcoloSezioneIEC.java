/*
 * Sizes a cable cross-section from a form and shows phase, neutral and PE sections, the total
 * current capacity, the current, the percentage voltage drop and the load-side voltage. The form
 * covers voltage, load, length, allowed drop, laying method, temperature, soil resistivity,
 * conductor, insulation, circuit count, load increase and maximum section. The shared
 * CalcoloPortataIec holds laying method, insulation and index settings, and it also lists the
 * temperatures and sections offered by two spinners. A CableCurrentCalculator built on each run
 * combines it with the parsed input to produce the result. The laying method comes back from a
 * picker fragment as a fragment result, and both dependent spinners are then rebuilt. onCreateView
 * creates the binding, onViewCreated wires and fills it, calcola and createPdfDocument read it
 * while the view exists, and onDestroyView drops it.
 */
package it.Bratatix.calcolielettrici.ui.main;

import formatting.NumberFormatter;

import columns.ColumnWidths;

import utils.FragmentUtils;
import views.ViewUtils;

import app.core.ConfiguredWidget;
import electrical.CableCalculationResult;
import electrical.CableCurrentCalculator;
import electrical.CableSizing;
import electrical.CalcoloPortataIec;
import electrical.DatiCalcoloSezione;
import electrical.PosaIec;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import binding.CalcoloSezioneIECBinding;

import android.content.SharedPreferences;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import it.lannono.calcolielettrici.huawei.R;
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTipoPosaIEC;
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner;
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;
import it.lannono.androidutils.ui.TypedSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import guide.GuideContent;

import pdf.PdfTable;
import pdf.PdfDocumentBuilder;

import animation.ResultAnimator;

/**
 * Screen for the IEC section calculation. Helpers such as buildInputData, getTempFormatter,
 * getMaxCadutaPercent, initViews, getDefaultPreferences and the field cosPhiEditText are not
 * declared here, so they come from FragmentCalcoloSezioneBase or further up. The fields assigned
 * in onViewCreated hand this screen's views to that inherited code.
 */
public final class FragmentCalcoloSezioneIEC extends FragmentCalcoloSezioneBase {
    /**
     * Position of maxSezioneSpinner, copied in onPause each time the fragment pauses.
     */
    public int indiceMaxSezione;
    /**
     * Created in onCreateView and set back to null in onDestroyView. Every method here that reads
     * it directly (calcola, both spinner refreshes, the picker listener, onPause) expects the view
     * to exist. onSaveInstanceState checks getView() first, and the delayed restore in
     * onViewCreated checks the field itself.
     */
    public CalcoloSezioneIECBinding binding;
    /**
     * Built in onViewCreated around the results table. calcola shows it after a successful run and
     * hides it when input is rejected, so stale results do not stay visible next to an error.
     */
    public ResultAnimator animationRisultati;
    public String descrizionePosa;
    /**
     * Position of umisuraCaricoSpinner, copied in onPause alongside indiceMaxSezione.
     */
    public int indiceUmisuraCarico;
    /**
     * Shared by calcola and both spinner refreshes. Each of them sets posa and isolamento
     * again before reading, since the others may have changed them.
     */
    public final CalcoloPortataIec calcolatore = new CalcoloPortataIec();
    /**
     * Current laying method. It starts as the first entry of PosaIec.pose and is replaced only
     * when the picker returns a non-null PosaIec. Both refreshes and calcola pass it to
     * calcolatore, the posa button seeds the picker with it, and its interrata flag decides the
     * temperature label and whether the soil-resistivity row is shown.
     */
    public PosaIec posa = PosaIec.pose.get(0);

    /**
     * Fills the maximum-section spinner from the sections the calculator offers under the current
     * laying method and insulation, in reverse, so position 0 is the largest. For calculator
     * sections 1.5, 2.5, 4 and 6 the spinner lists 6, 4, 2.5 and 1.5, each followed by the mm²
     * unit string. calcola turns the selected position back into a calculator index, so both must
     * keep this reversed order. onViewCreated, the picker listener and the isolamento selection
     * listener call it.
     */
    public final void aggiornaMaxSezioneSpinner() {
        CalcoloPortataIec calcolatore = this.calcolatore;
        // posa and the isolamento choice are applied before sezioniDisponibili(), so this list
        // matches the one calcola reads under the same settings.
        calcolatore.setPosa(posa);
        calcolatore.setIsolamento(this.binding.isolamentoSpinner.getSelectedItemPosition());
        List<Double> sezioni = calcolatore.sezioniDisponibili();
        // Sized to the section count, since exactly one label is added per section.
        ArrayList<String> items = new ArrayList<>(sezioni.size());
        // the largest section comes first
        for (int k = sezioni.size() - 1; k >= 0; k--) {
            // The copy has the same length as the source array, so the format receives the
            // formatted number and then the unit string.
            items.add(String.format("%s %s",
                    Arrays.copyOf(new Object[]{NumberFormatter.INSTANCE.format(sezioni.get(k)), getString(R.string.unit_mm2)},
                            2)));
        }
        Spinner maxSezioneSpinner = this.binding.maxSezioneSpinner;
        ViewUtils.setItems(maxSezioneSpinner, items);
        // Every refresh moves the choice back to the largest section, so a change of laying method
        // or insulation drops the user's earlier limit. The delayed restore in onViewCreated can
        // override this after a recreation.
        this.binding.maxSezioneSpinner.setSelection(0);
    }

    /**
     * Rebuilds the temperature spinner from the calculator's temperatures for the current laying
     * method and insulation, and retitles its label. Only onViewCreated and the picker listener
     * call it. The isolamento selection listener refreshes just the maximum-section list, so a
     * later change of insulation alone leaves these entries as they were.
     */
    public final void aggiornaTemperaturaSpinner() {
        CalcoloPortataIec calcolatore = this.calcolatore;
        calcolatore.setPosa(posa);
        calcolatore.setIsolamento(this.binding.isolamentoSpinner.getSelectedItemPosition());
        Spinner spinner = this.binding.temperaturaAmbienteSpinner;
        // Checked before the entries are replaced. On the first fill the spinner is empty and
        // keeps its default selection. On later refreshes the spinner's own previous selection
        // is restored when it still fits the new entries.
        boolean avevaElementi = spinner.getCount() > 0;
        // May be -1 when nothing is selected. The range check below then skips the restore.
        int indicePrecedente = spinner.getSelectedItemPosition();
        Spinner temperaturaSpinner = this.binding.temperaturaAmbienteSpinner;
        ArrayList<String> temperature = new ArrayList<>();
        // Each Integer temperature is widened to double because the formatter takes a double. The
        // entries keep the calculator's order, so spinner position equals the index later passed
        // to setIndiceTemperatura.
        for (Integer t : calcolatore.temperatureDisponibili()) {
            temperature.add(getTempFormatter().format(t.doubleValue()));
        }
        ViewUtils.setItems(temperaturaSpinner, temperature);
        // Example: position 4 was selected and the new laying method offers only 3 temperatures.
        // Index 4 fails the size check, so the spinner keeps the selection that setItems left it
        // with rather than pointing past the list.
        if (avevaElementi && indicePrecedente >= 0 && indicePrecedente < temperature.size()) {
            this.binding.temperaturaAmbienteSpinner.setSelection(indicePrecedente);
        }
        // The label text depends on posa.interrata.
        if (this.posa.getInterrata()) {
            this.binding.temperaturaAmbienteTextview.setText(R.string.temperatura_terreno);
        } else {
            this.binding.temperaturaAmbienteTextview.setText(R.string.temperatura_ambiente);
        }
    }

    /**
     * Runs one calculation from the current form. It returns true only after all result texts are
     * written. It returns false when the calculation is locked, when an input is absent, or when
     * an input is out of range. The order is: hide the keyboard, check the lock, show the ad, read
     * and check the input, configure the shared calculator, limit the sections, compute, then
     * write the result rows. Exceptions other than the two caught ones leave the method.
     */
    public final boolean calcola() {
        CalcoloPortataIec calcolatore = this.calcolatore;
        FragmentUtils.INSTANCE.hideKeyboard(this);
        // With the lock on, the billing screen opens and nothing else runs: no ad, no input check,
        // and the result rows keep their earlier contents.
        if (isCalculationLocked()) {
            openBillingActivity();
            return false;
        }
        // Shown before any input is read, so it appears even when the input turns out to be absent
        // or invalid.
        showInterstitialAd();
        try {
            // lets the catch below compile: the exception is thrown by code without a throws clause
            if (false) {
                throw (NessunParametroException) null;
            }
            EditText caricoEdittext = this.binding.caricoEdittext;
            // Reads voltage, load, cos phi, length and current type through the inherited helpers.
            // A NessunParametroException or ParametroNonValidoException raised here skips every
            // step below and goes straight to the matching catch.
            DatiCalcoloSezione input = buildInputData(caricoEdittext, this.binding.umisuraCaricoSpinner);
            // The built engine takes the grouping arrangement from the laying method (posa), so
            // the configuration switch has nothing left to set.
            calcolatore.setPosa(posa);
            // The conductor comes from the spinner handed to the inherited field in onViewCreated,
            // which is this binding's conduttoreSpinner.
            calcolatore.setConduttore(getConduttoreSpinner().getSelectedConductor());
            calcolatore.setIsolamento(this.binding.isolamentoSpinner.getSelectedItemPosition());
            // Stored on the shared calculator for the calculation below.
            calcolatore.setIndiceTemperatura(this.binding.temperaturaAmbienteSpinner.getSelectedItemPosition());
            // Always set, even when the laying method is not interrata and the resistivity row is
            // hidden. The spinner then still holds its default position 5 or the user's last
            // choice.
            calcolatore.setIndiceResistivitaSuolo(this.binding.resistivitaSuoloSpinner.getSelectedItemPosition());
            calcolatore.setIndiceCircuiti(this.binding.numCircuitiSpinner.getSelectedItemPosition());
            // The switch for parallel cables in the same duct maps to setRiduzioneCaviParallelo.
            // The configuration switch is only printed in the PDF.
            calcolatore.setRiduzioneCaviParallelo(this.binding.opzioneSwitch.isChecked());
            // Current types with ordinal 0, 1 or 2 set loaded conductors to 0 and ordinal 3 sets
            // it to 1. Any other ordinal makes no call, so the value from an earlier run stays on
            // the shared calculator.
            int ordinal = input.getType().ordinal();
            if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                if (ordinal == 3) {
                    calcolatore.setConduttoriCaricati(1);
                }
            } else {
                calcolatore.setConduttoriCaricati(0);
            }
            // posa and isolamento were applied a few lines above, so this array is read under
            // the same settings aggiornaMaxSezioneSpinner uses when it fills the spinner.
            int ultimoIndice = calcolatore.sezioniDisponibili().size() - 1;
            int indiceMassimo = ultimoIndice - this.binding.maxSezioneSpinner.getSelectedItemPosition();
            // The list is read a second time. Nothing has changed posa or isolamento since the
            // size read above, so both reads describe the same list.
            List<Double> sezioni = calcolatore.sezioniDisponibili();
            // keeps only the sections up to the chosen maximum
            ArrayList<Number> list = new ArrayList<>();
            int length = sezioni.size();
            int indice = 0;
            int posizione = 0;
            // indice and posizione advance together, so the loop keeps the first indiceMassimo + 1
            // sections in the calculator's order. If indiceMassimo is below 0, the list stays
            // empty and the engine gets no section to choose from.
            while (posizione < length) {
                double sezione = sezioni.get(posizione);
                int successivo = indice + 1;
                if (indice <= indiceMassimo) {
                    list.add(Double.valueOf(sezione));
                }
                posizione++;
                indice = successivo;
            }
            // Each run uses a fresh builder, so nothing from a previous calculation carries over
            // except what is stored on calcolatore.
            CableCurrentCalculator builder = new CableCurrentCalculator(1);
            // The parsed input from buildInputData goes on the builder as its cable data. The
            // calculator supplies the laying and correction settings, and the limited section list
            // is passed as labels.
            builder.cable = input;
            builder.setInput(calcolatore);
            builder.setLabels(list);
            builder.setMaxVoltageDrop(getMaxCadutaPercent());
            EditText maggiorazioneEdittext = this.binding.maggiorazioneCaricoEdittext;
            // The load increase is a percentage applied by the engine. The accepted range is 0 to
            // 100 with both ends included: 0 and 100 pass, while -0.5 or 100.5 raise
            // ParametroNonValidoException and end in the invalid-parameter dialog.
            double maggiorazione = ViewUtils.INSTANCE.getDoubleValue(maggiorazioneEdittext);
            if (maggiorazione < 0.0 || maggiorazione > 100.0) {
                Double valore = maggiorazione;
                // The rejected value and the field's label resource go into the exception so the
                // dialog can name both.
                throw new ParametroNonValidoException(valore, R.string.maggiorazione_carico_label);
            }
            builder.setPercentuale(maggiorazione);
            // Neutral and PE follow the "sezione_neutro" and "sezione_pe" preferences: "1/2L"
            // (the default) lets the engine reduce them by IEC 60364-5-52 524.2 and
            // IEC 60364-5-54 Table 54.2, any other setting keeps them equal to the phase.
            builder.neutroDimezzato = "1/2L".equals(getDefaultPreferences().getString("sezione_neutro", "1/2L"));
            builder.peDimezzato = "1/2L".equals(getDefaultPreferences().getString("sezione_pe", "1/2L"));
            // The result is computed only over the sections filtered above. Its parallel
            // conductors drive both the current text and the phase cable.
            CableCalculationResult risultato = builder.calculate();
            ConfiguredWidget formatter = new ConfiguredWidget(requireContext(), 1);
            CableSizing fase = risultato.getCavoFase();
            int numeroConduttori = fase.getParallelConductors();
            // Current per parallel conductor. For 250 A on 2 conductors each carries 125 A. A
            // conductor count of 0 gives 0.0 rather than a division by zero.
            String corrente = formatter.format(2, numeroConduttori > 0 ? risultato.getCorrenteSicurezzaAmpere() / numeroConduttori : 0.0);
            // With several conductors the text becomes total, count and per-conductor value. For
            // 250 A on 2 conductors it reads like "250 (2 x 125)", with each number as the
            // formatter renders it. With one conductor it stays the single formatted value.
            if (numeroConduttori > 1) {
                corrente = String.format("%s (%d x %s)",
                        Arrays.copyOf(new Object[]{formatter.format(2, risultato.getCorrenteSicurezzaAmpere()), Integer.valueOf(numeroConduttori), corrente}, 3));
            }
            // Either may be null, and getSezioneText then shows "-" in that row.
            CableSizing neutro = risultato.getCavoNeutro();
            CableSizing pe = risultato.getCavoPe();
            // Only CONTINUA hides the neutral and PE rows and switches the section label.
            // createPdfDocument checks these visibilities, so the PDF drops the same rows. The texts of
            // hidden rows are still set below.
            if (input.getType() == TipoCorrente.CONTINUA) {
                this.binding.sezioneLabel.setText(R.string.sezione);
                this.binding.neutroRow.setVisibility(View.GONE);
                this.binding.peRow.setVisibility(View.GONE);
            } else {
                this.binding.sezioneLabel.setText(R.string.sezione_fase);
                this.binding.neutroRow.setVisibility(View.VISIBLE);
                this.binding.peRow.setVisibility(View.VISIBLE);
            }
            ResultAnimator animator = this.animationRisultati;
            // The results area is revealed before the texts below are written. All of them are set
            // within this same call, so the displayed result is never left half updated.
            animator.show(this.binding.scrollView);
            // Each of the three rows shows its sizing through getSezioneText, which adds the
            // parallel-conductor count and the mm² unit.
            this.binding.sezioneTextview.setText(getSezioneText(fase));
            this.binding.neutroTextview.setText(getSezioneText(neutro));
            this.binding.peTextview.setText(getSezioneText(pe));
            // Total capacity of the chosen phase arrangement, formatted by the same formatter as
            // the current text.
            this.binding.portataTextview.setText(formatter.format(3, risultato.getPortataTotaleAmpere()));
            this.binding.correnteTextview.setText(corrente);
            // primo carries the drop as a percentage, formatted and followed by the percent string
            // resource.
            this.binding.percentualeTextview.setText(String.format("%s %s",
                    Arrays.copyOf(new Object[]{NumberFormatter.INSTANCE.format(2, 0, risultato.getCadutaTensione().getPrimo()), getString(R.string.punt_percent)}, 2)));
            TextView cadutaView = this.binding.cadutaRisultatoTextview;
            // secondo is the voltage at the load
            cadutaView.setText(new ConfiguredWidget(requireContext(), 6).format(3, risultato.getCadutaTensione().getSecondo()));
            return true;
        } catch (NessunParametroException e) {
            showMissingParametersMessage();
            this.animationRisultati.hide();
        } catch (ParametroNonValidoException e) {
            showInvalidParameterDialog(e);
            this.animationRisultati.hide();
        }
        // Reached only after one of the two catches. The locked case has already returned false.
        return false;
    }

    /**
     * Renders one sizing for the result rows. null gives "-". One conductor gives section and
     * unit, for example "95 mm²". Any other count, 0 included, gives count, "x", section and unit,
     * for example "3 x 240 mm²".
     */
    public final String getSezioneText(CableSizing cavo) {
        if (cavo == null) {
            return "-";
        }
        String sezione = NumberFormatter.INSTANCE.format(cavo.getSectionMm2());
        return cavo.getParallelConductors() == 1 ? sezione + " " + getString(R.string.unit_mm2) : cavo.getParallelConductors() + " x " + sezione + " " + getString(R.string.unit_mm2);
    }

    @Override
    public final PdfDocument createPdfDocument() {
        PdfDocumentBuilder pdfBuilder = new PdfDocumentBuilder(requireContext());
        PdfDocumentBuilder.addTitle(pdfBuilder, requireElement().getTitle());
        NumberFormatter.addSubtitle(pdfBuilder, "IEC", 10);
        // Three input columns, sized 50, 30 and 20: label, value and, where there is one, the unit
        // view.
        int[] larghezzeDati = {50, 30, 20};
        ColumnWidths colonneDati = new ColumnWidths(larghezzeDati);
        PdfTable datiTable = new PdfTable(colonneDati);
        TipoCorrenteView tipocorrenteView = this.binding.tipocorrenteView;
        // The current-type view is added through its own method rather than as a label and value
        // pair.
        datiTable.addTipoCorrente(tipocorrenteView);
        datiTable.addRow(this.binding.tensioneTextview, this.binding.tensioneEdittext, this.binding.tensioneUnitaTextview);
        datiTable.addRow(this.binding.caricoTextview, this.binding.caricoEdittext, this.binding.umisuraCaricoSpinner);
        // The cos phi row depends on the label being enabled, not on visibility. A disabled field
        // stays on screen but is left out of the PDF.
        if (this.binding.cosphiTextview.isEnabled()) {
            EditText cosphiEdittext = this.binding.cosphiEdittext;
            datiTable.addRow(this.binding.cosphiTextview, cosphiEdittext);
        }
        // Length and allowed drop keep their unit spinners as the third column, so the printed
        // units match the selected ones.
        datiTable.addRow(this.binding.lunghezzaTextview, this.binding.lunghezzaEdittext, this.binding.lunghezzaSpinner);
        datiTable.addRow(this.binding.cadutaMaggiorataTextview, this.binding.cadutaEdittext, this.binding.umisuraCadutaSpinner);
        EditText posaEdittext = this.binding.posaEdittext;
        datiTable.addRow(this.binding.posaTextview, posaEdittext);
        Spinner temperaturaSpinner = this.binding.temperaturaAmbienteSpinner;
        datiTable.addRow(this.binding.temperaturaAmbienteTextview, temperaturaSpinner);
        // Printed only while the row is visible, which happens only when the laying method is
        // interrata.
        if (this.binding.resistivitaSuoloRow.getVisibility() == View.VISIBLE) {
            Spinner resistivitaSpinner = this.binding.resistivitaSuoloSpinner;
            datiTable.addRow(this.binding.resistivitaSuoloTextview, resistivitaSpinner);
        }
        ConduttoreSpinner conduttoreSpinner = this.binding.conduttoreSpinner;
        datiTable.addRow(this.binding.conduttoreTextview, conduttoreSpinner);
        Spinner isolamentoSpinner = this.binding.isolamentoSpinner;
        datiTable.addRow(this.binding.isolamentoTextview, isolamentoSpinner);
        Spinner numCircuitiSpinner = this.binding.numCircuitiSpinner;
        datiTable.addRow(this.binding.numCircuitiTextview, numCircuitiSpinner);
        datiTable.addRow(this.binding.maggiorazioneCaricoTextview, this.binding.maggiorazioneCaricoEdittext, this.binding.maggiorazioneUnitaTextview);
        Spinner maxSezioneSpinner = this.binding.maxSezioneSpinner;
        datiTable.addRow(this.binding.maxSezioneTextview, maxSezioneSpinner);
        SwitchCompat opzioneSwitch = this.binding.opzioneSwitch;
        datiTable.addRow(this.binding.opzioneTextview, opzioneSwitch);
        SwitchCompat configurazioneSwitch = this.binding.configurazioneSwitch;
        // The configuration switch is printed like the other inputs, in its current on or off
        // state.
        datiTable.addRow(this.binding.configurazioneTextview, configurazioneSwitch);
        pdfBuilder.addTable(datiTable, 20);
        // Two result columns, sized 60 and 40, for label and value.
        int[] larghezzeRisultati = {60, 40};
        ColumnWidths colonneRisultati = new ColumnWidths(larghezzeRisultati);
        PdfTable risultatiTable = new PdfTable(colonneRisultati);
        TextView sezioneView = this.binding.sezioneTextview;
        // The section label reads "sezione" or "sezione_fase" depending on the last calculation's
        // current type, and the PDF copies whichever text is set.
        risultatiTable.addRow(this.binding.sezioneLabel, sezioneView);
        // calcola hides the neutral and PE rows for CONTINUA, so these checks drop them from the
        // PDF as well.
        if (this.binding.neutroRow.getVisibility() == View.VISIBLE) {
            TextView neutroView = this.binding.neutroTextview;
            risultatiTable.addRow(this.binding.neutroLabel, neutroView);
        }
        if (this.binding.peRow.getVisibility() == View.VISIBLE) {
            TextView peView = this.binding.peTextview;
            risultatiTable.addRow(this.binding.peLabel, peView);
        }
        TextView portataView = this.binding.portataTextview;
        risultatiTable.addRow(this.binding.portataLabel, portataView);
        TextView correnteView = this.binding.correnteTextview;
        risultatiTable.addRow(this.binding.correnteLabel, correnteView);
        TextView percentualeView = this.binding.percentualeTextview;
        risultatiTable.addRow(this.binding.percentualeLabel, percentualeView);
        TextView cadutaView = this.binding.cadutaRisultatoTextview;
        risultatiTable.addRow(this.binding.cadutaRisultatoLabel, cadutaView);
        pdfBuilder.addTable(risultatiTable, 35);
        // The finished document is returned to the caller, which handles it from here.
        return pdfBuilder.build();
    }

    @Override
    public final boolean doCalculate() {
        return calcola();
    }

    @Override
    public final GuideContent getCalculationSpecs() {
        GuideContent guida = new GuideContent();
        guida.setDescrizione(new DescrizioneGuida(R.string.guida_calcolo_sezione_iec, R.string.guida_calcolo_sezione_iec_2));
        guida.setParametri(Arrays.asList(new ParametroGuida[]{new ParametroGuida(R.string.tensione, new int[]{R.string.guida_tensione, R.string.guida_inserimento_tensione}),
                new ParametroGuida(R.string.carico, new int[]{R.string.guida_carico}),
                new ParametroGuida(R.string.fattore_potenza, new int[]{R.string.guida_fattore_potenza_motore}),
                new ParametroGuida(R.string.lunghezza, new int[]{R.string.guida_lunghezza_cavo}),
                new ParametroGuida(R.string.max_caduta_tensione, new int[]{R.string.guida_max_caduta_tensione}),
                new ParametroGuida(R.string.posa, new int[]{R.string.guida_posa_iec}),
                new ParametroGuida(R.string.temperatura_ambiente, new int[]{R.string.guida_temperatura_ambiente}),
                new ParametroGuida(R.string.conduttore, new int[]{R.string.guida_conduttore}),
                new ParametroGuida(R.string.isolante, new int[]{R.string.guida_isolante_pvc_epr}),
                new ParametroGuida(R.string.circuiti_nella_stessa_conduttura, new int[]{R.string.guida_circuiti_stessa_conduttura_iec}),
                new ParametroGuida(R.string.maggiorazione_carico_label, new int[]{R.string.guida_maggiorazione_carico}),
                new ParametroGuida(R.string.max_sezione_disponibile, new int[]{R.string.guida_max_sezione}),
                new ParametroGuida(R.string.cavi_in_parallelo_stesso_condotto, new int[]{R.string.guida_cavi_parallelo_stesso_condotto}),
                new ParametroGuida(R.string.h16c_configurazione, new int[]{R.string.guida_h16c_configurazione})}));
        return guida;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityFragmentManager().setFragmentResultListener("REQUEST_KEY_POSA_SELEZIONATA", this, (key, bundle) -> {
            // The chosen laying method and its insulation come back from the picker; both lists
            // are rebuilt for them.
            PosaIec scelta = (PosaIec) bundle.getSerializable("POSA");
            // A missing "POSA" entry keeps the current laying method, but the field, insulation,
            // row visibility and both spinners are still refreshed.
            if (scelta != null) {
                posa = scelta;
            }
            this.binding.posaEdittext.setText(posa.getName());
            // The insulation index defaults to 0 when absent. It is set before the refreshes
            // below, because each of them reads the spinner's position to configure the
            // calculator.
            this.binding.isolamentoSpinner.setSelection(bundle.getInt("INDICE_ISOLANTE", 0));
            // The soil-resistivity row follows the new laying method. calcola and
            // createPdfDocument read its visibility.
            this.binding.resistivitaSuoloRow.setVisibility(posa.getInterrata() ? View.VISIBLE : View.GONE);
            // Temperatures and sections are rebuilt because both lists depend on the laying method
            // and insulation just set. The maximum-section choice goes back to the largest
            // section.
            aggiornaTemperaturaSpinner();
            aggiornaMaxSezioneSpinner();
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewInflate = inflater.inflate(R.layout.fragment_calcolo_sezione_iec, container, false);
        // Starts at the first id searched, so a failure on the first lookup still reports the
        // right name.
        int i = R.id.caduta_edittext;
        EditText cadutaEdittext = (EditText) ViewBindings.findChildViewById(viewInflate, R.id.caduta_edittext);
        if (cadutaEdittext != null) {
            i = R.id.caduta_maggiorata_textview;
            TextView cadutaMaggiorataTextview = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.caduta_maggiorata_textview);
            if (cadutaMaggiorataTextview != null) {
                i = R.id.calcola_button;
                Button calcolaButton = (Button) ViewBindings.findChildViewById(viewInflate, R.id.calcola_button);
                if (calcolaButton != null) {
                    i = R.id.carico_edittext;
                    EditText caricoEdittext = (EditText) ViewBindings.findChildViewById(viewInflate, R.id.carico_edittext);
                    if (caricoEdittext != null) {
                        i = R.id.carico_textview;
                        TextView caricoTextview = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.carico_textview);
                        if (caricoTextview != null) {
                            i = R.id.conduttore_spinner;
                            ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(viewInflate,
                                    R.id.conduttore_spinner);
                            if (conduttoreSpinner != null) {
                                i = R.id.conduttore_textview;
                                TextView conduttoreTextview = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.conduttore_textview);
                                if (conduttoreTextview != null) {
                                    i = R.id.cosphi_edittext;
                                    EditText cosphiEdittext = (EditText) ViewBindings.findChildViewById(viewInflate, R.id.cosphi_edittext);
                                    if (cosphiEdittext != null) {
                                        i = R.id.cosphi_textview;
                                        TextView cosphiTextview = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.cosphi_textview);
                                        if (cosphiTextview != null) {
                                            i = R.id.h16c_etichetta_percentuale_textview;
                                            TextView percentualeLabel = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.h16c_etichetta_percentuale_textview);
                                            if (percentualeLabel != null) {
                                                i = R.id.h16c_etichetta_portata_textview;
                                                TextView portataLabel = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                        R.id.h16c_etichetta_portata_textview);
                                                if (portataLabel != null) {
                                                    i = R.id.h16c_etichetta_corrente_textview;
                                                    TextView correnteLabel = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                            R.id.h16c_etichetta_corrente_textview);
                                                    if (correnteLabel != null) {
                                                        i = R.id.h16c_etichetta_neutro_textview;
                                                        TextView neutroLabel = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                R.id.h16c_etichetta_neutro_textview);
                                                        if (neutroLabel != null) {
                                                            i = R.id.h16c_etichetta_pe_textview;
                                                            TextView peLabel = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                    R.id.h16c_etichetta_pe_textview);
                                                            if (peLabel != null) {
                                                                i = R.id.h16c_etichetta_sezione_textview;
                                                                TextView sezioneLabel = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                        R.id.h16c_etichetta_sezione_textview);
                                                                if (sezioneLabel != null) {
                                                                    i = R.id.h16c_etichetta_caduta_textview;
                                                                    TextView cadutaRisultatoLabel = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                            R.id.h16c_etichetta_caduta_textview);
                                                                    if (cadutaRisultatoLabel != null) {
                                                                        i = R.id.isolamento_spinner;
                                                                        Spinner isolamentoSpinner = (Spinner) ViewBindings.findChildViewById(viewInflate,
                                                                                R.id.isolamento_spinner);
                                                                        if (isolamentoSpinner != null) {
                                                                            i = R.id.isolamento_textview;
                                                                            TextView isolamentoTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                    R.id.isolamento_textview);
                                                                            if (isolamentoTextview != null) {
                                                                                i = R.id.lunghezza_edittext;
                                                                                EditText lunghezzaEdittext = (EditText) ViewBindings.findChildViewById(viewInflate,
                                                                                        R.id.lunghezza_edittext);
                                                                                if (lunghezzaEdittext != null) {
                                                                                    i = R.id.lunghezza_spinner;
                                                                                    LunghezzaSpinner lunghezzaSpinner = (LunghezzaSpinner) ViewBindings.findChildViewById(viewInflate,
                                                                                            R.id.lunghezza_spinner);
                                                                                    if (lunghezzaSpinner != null) {
                                                                                        i = R.id.lunghezza_textview;
                                                                                        TextView lunghezzaTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                R.id.lunghezza_textview);
                                                                                        if (lunghezzaTextview != null) {
                                                                                            i = R.id.maggiorazione_carico_edittext;
                                                                                            EditText maggiorazioneCaricoEdittext = (EditText) ViewBindings.findChildViewById(viewInflate,
                                                                                                    R.id.maggiorazione_carico_edittext);
                                                                                            if (maggiorazioneCaricoEdittext != null) {
                                                                                                i = R.id.maggiorazione_carico_textview;
                                                                                                TextView maggiorazioneCaricoTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.maggiorazione_carico_textview);
                                                                                                if (maggiorazioneCaricoTextview != null) {
                                                                                                i = R.id.max_sezione_spinner;
                                                                                                Spinner maxSezioneSpinner = (Spinner) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.max_sezione_spinner);
                                                                                                if (maxSezioneSpinner != null) {
                                                                                                i = R.id.max_sezione_textview;
                                                                                                TextView maxSezioneTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.max_sezione_textview);
                                                                                                if (maxSezioneTextview != null) {
                                                                                                i = R.id.num_circuiti_spinner;
                                                                                                Spinner numCircuitiSpinner = (Spinner) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.num_circuiti_spinner);
                                                                                                if (numCircuitiSpinner != null) {
                                                                                                i = R.id.num_circuiti_textview;
                                                                                                TextView numCircuitiTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.num_circuiti_textview);
                                                                                                if (numCircuitiTextview != null) {
                                                                                                i = R.id.h16c_configurazione_switch;
                                                                                                SwitchCompat configurazioneSwitch = (SwitchCompat) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.h16c_configurazione_switch);
                                                                                                if (configurazioneSwitch != null) {
                                                                                                i = R.id.h16c_configurazione_textview;
                                                                                                TextView configurazioneTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.h16c_configurazione_textview);
                                                                                                if (configurazioneTextview != null) {
                                                                                                i = R.id.posa_button;
                                                                                                ImageButton posaButton = (ImageButton) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.posa_button);
                                                                                                if (posaButton != null) {
                                                                                                i = R.id.posa_edittext;
                                                                                                EditText posaEdittext = (EditText) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.posa_edittext);
                                                                                                if (posaEdittext != null) {
                                                                                                i = R.id.posa_textview;
                                                                                                TextView posaTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.posa_textview);
                                                                                                if (posaTextview != null) {
                                                                                                i = R.id.resistivita_suolo_spinner;
                                                                                                Spinner resistivitaSuoloSpinner = (Spinner) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.resistivita_suolo_spinner);
                                                                                                if (resistivitaSuoloSpinner != null) {
                                                                                                i = R.id.resistivita_suolo_tablerow;
                                                                                                TableRow resistivitaSuoloRow = (TableRow) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.resistivita_suolo_tablerow);
                                                                                                if (resistivitaSuoloRow != null) {
                                                                                                i = R.id.resistivita_suolo_textview;
                                                                                                TextView resistivitaSuoloTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.resistivita_suolo_textview);
                                                                                                if (resistivitaSuoloTextview != null) {
                                                                                                i = R.id.cavi_parallelo_stesso_condotto_switch;
                                                                                                SwitchCompat opzioneSwitch = (SwitchCompat) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.cavi_parallelo_stesso_condotto_switch);
                                                                                                if (opzioneSwitch != null) {
                                                                                                i = R.id.cavi_parallelo_stesso_condotto_textview;
                                                                                                TextView opzioneTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.cavi_parallelo_stesso_condotto_textview);
                                                                                                if (opzioneTextview != null) {
                                                                                                i = R.id.risultati_tablelayout;
                                                                                                TableLayout risultatiLayout = (TableLayout) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.risultati_tablelayout);
                                                                                                if (risultatiLayout != null) {
                                                                                                i = R.id.h16c_risultato_percentuale_textview;
                                                                                                TextView percentualeTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.h16c_risultato_percentuale_textview);
                                                                                                if (percentualeTextview != null) {
                                                                                                i = R.id.h16c_risultato_portata_textview;
                                                                                                TextView portataTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.h16c_risultato_portata_textview);
                                                                                                if (portataTextview != null) {
                                                                                                i = R.id.risultato_portata_corrente_textview;
                                                                                                TextView correnteTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.risultato_portata_corrente_textview);
                                                                                                if (correnteTextview != null) {
                                                                                                i = R.id.h16c_risultato_neutro_textview;
                                                                                                TextView neutroTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.h16c_risultato_neutro_textview);
                                                                                                if (neutroTextview != null) {
                                                                                                i = R.id.h16c_risultato_pe_textview;
                                                                                                TextView peTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.h16c_risultato_pe_textview);
                                                                                                if (peTextview != null) {
                                                                                                i = R.id.h16c_risultato_sezione_textview;
                                                                                                TextView sezioneTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.h16c_risultato_sezione_textview);
                                                                                                if (sezioneTextview != null) {
                                                                                                i = R.id.h16c_risultato_caduta_textview;
                                                                                                TextView cadutaRisultatoTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.h16c_risultato_caduta_textview);
                                                                                                if (cadutaRisultatoTextview != null) {
                                                                                                // The root itself must be a ScrollView. Another root
                                                                                                // type fails here with a ClassCastException rather
                                                                                                // than the missing-view message.
                                                                                                ScrollView scrollView = (ScrollView) viewInflate;
                                                                                                i = R.id.sezione_neutro_tablerow;
                                                                                                TableRow neutroRow = (TableRow) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.sezione_neutro_tablerow);
                                                                                                if (neutroRow != null) {
                                                                                                i = R.id.sezione_pe_tablerow;
                                                                                                TableRow peRow = (TableRow) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.sezione_pe_tablerow);
                                                                                                if (peRow != null) {
                                                                                                i = R.id.temperatura_ambiente_spinner;
                                                                                                Spinner temperaturaAmbienteSpinner = (Spinner) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.temperatura_ambiente_spinner);
                                                                                                if (temperaturaAmbienteSpinner != null) {
                                                                                                i = R.id.temperatura_ambiente_textview;
                                                                                                TextView temperaturaAmbienteTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.temperatura_ambiente_textview);
                                                                                                if (temperaturaAmbienteTextview != null) {
                                                                                                i = R.id.tensione_edittext;
                                                                                                EditText tensioneEdittext = (EditText) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.tensione_edittext);
                                                                                                if (tensioneEdittext != null) {
                                                                                                i = R.id.tensione_textview;
                                                                                                TextView tensioneTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.tensione_textview);
                                                                                                if (tensioneTextview != null) {
                                                                                                i = R.id.tipocorrente_view;
                                                                                                TipoCorrenteView tipocorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.tipocorrente_view);
                                                                                                if (tipocorrenteView != null) {
                                                                                                i = R.id.umisura_caduta_spinner;
                                                                                                TypedSpinner umisuraCadutaSpinner = (TypedSpinner) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.umisura_caduta_spinner);
                                                                                                if (umisuraCadutaSpinner != null) {
                                                                                                i = R.id.umisura_carico_spinner;
                                                                                                TypedSpinner umisuraCaricoSpinner = (TypedSpinner) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.umisura_carico_spinner);
                                                                                                if (umisuraCaricoSpinner != null) {
                                                                                                i = R.id.umisura_maggiorazione_carico_textview;
                                                                                                TextView maggiorazioneUnitaTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.umisura_maggiorazione_carico_textview);
                                                                                                if (maggiorazioneUnitaTextview != null) {
                                                                                                i = R.id.umisura_tensione_textview;
                                                                                                TextView tensioneUnitaTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.umisura_tensione_textview);
                                                                                                if (tensioneUnitaTextview != null) {
                                                                                                // Arguments are positional and must follow the
                                                                                                // binding constructor's parameter order exactly. The
                                                                                                // root ScrollView appears twice: first as the
                                                                                                // binding's root and later as the scrollView that
                                                                                                // calcola passes to the results animator.
                                                                                                binding = new CalcoloSezioneIECBinding(scrollView, cadutaEdittext,
                                                                                                        cadutaMaggiorataTextview, calcolaButton, caricoEdittext,
                                                                                                        caricoTextview, conduttoreSpinner, conduttoreTextview,
                                                                                                        cosphiEdittext, cosphiTextview, percentualeLabel,
                                                                                                        portataLabel, correnteLabel, neutroLabel, peLabel,
                                                                                                        sezioneLabel, cadutaRisultatoLabel, isolamentoSpinner,
                                                                                                        isolamentoTextview, lunghezzaEdittext, lunghezzaSpinner,
                                                                                                        lunghezzaTextview, maggiorazioneCaricoEdittext,
                                                                                                        maggiorazioneCaricoTextview, maxSezioneSpinner,
                                                                                                        maxSezioneTextview, numCircuitiSpinner, numCircuitiTextview,
                                                                                                        configurazioneSwitch, configurazioneTextview, posaButton,
                                                                                                        posaEdittext, posaTextview, resistivitaSuoloSpinner,
                                                                                                        resistivitaSuoloRow, resistivitaSuoloTextview, opzioneSwitch,
                                                                                                        opzioneTextview, risultatiLayout, percentualeTextview,
                                                                                                        portataTextview, correnteTextview, neutroTextview,
                                                                                                        peTextview, sezioneTextview, cadutaRisultatoTextview,
                                                                                                        scrollView, neutroRow, peRow, temperaturaAmbienteSpinner,
                                                                                                        temperaturaAmbienteTextview, tensioneEdittext,
                                                                                                        tensioneTextview, tipocorrenteView, umisuraCadutaSpinner,
                                                                                                        umisuraCaricoSpinner, maggiorazioneUnitaTextview,
                                                                                                        tensioneUnitaTextview);
                                                                                                // The same inflated root is returned, and the
                                                                                                // binding holds references into it.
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
        // Reached only when a lookup above returned null. i still holds the id of that lookup.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // The base class runs first, and the binding is dropped afterwards.
        super.onDestroyView();
        // After this, any direct binding access throws. The delayed restore in onViewCreated
        // checks for null for this reason.
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both spinner positions are copied before the preference write, so a parse failure below
        // does not skip them.
        indiceUmisuraCarico = this.binding.umisuraCaricoSpinner.getSelectedItemPosition();
        indiceMaxSezione = this.binding.maxSezioneSpinner.getSelectedItemPosition();
        try {
            EditText maggiorazioneEdittext = this.binding.maggiorazioneCaricoEdittext;
            // No range check is made here. A value of 150 is stored and shown again next time, and
            // calcola then rejects it.
            float maggiorazione = (float) ViewUtils.INSTANCE.getDoubleValue(maggiorazioneEdittext);
            SharedPreferences.Editor editor = getDefaultPreferences().edit();
            // Same key and float type that onViewCreated reads with a default of 7.
            editor.putFloat("maggiorazione_carico", maggiorazione);
            // apply writes asynchronously, so onPause does not wait for storage.
            editor.apply();
        } catch (Exception e) {
            // an invalid value is simply not stored
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After onDestroyView there is no view and binding is null, so the positions are saved
        // only while the view exists.
        if (getView() != null) {
            outState.putInt("INDICE_UMISURA_CARICO", this.binding.umisuraCaricoSpinner.getSelectedItemPosition());
            outState.putInt("INDICE_MAX_SEZIONE", this.binding.maxSezioneSpinner.getSelectedItemPosition());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText cosphiEdittext = this.binding.cosphiEdittext;
        // These assignments come before initViews, so any inherited code that reads these fields
        // during initViews finds this view's widgets.
        this.cosPhiEditText = cosphiEdittext;
        TextView cosphiTextview = this.binding.cosphiTextview;
        cosPhiTextView = cosphiTextview;
        EditText tensioneEdittext = this.binding.tensioneEdittext;
        this.tensioneEditText = tensioneEdittext;
        EditText caricoEdittext = this.binding.caricoEdittext;
        caricoEditText = caricoEdittext;
        EditText lunghezzaEdittext = this.binding.lunghezzaEdittext;
        lunghezzaEditText = lunghezzaEdittext;
        LunghezzaSpinner lunghezzaSpinner = this.binding.lunghezzaSpinner;
        this.lunghezzaSpinner = lunghezzaSpinner;
        EditText cadutaEdittext = this.binding.cadutaEdittext;
        maxCadutaEditText = cadutaEdittext;
        TipoCorrenteView tipocorrenteView = this.binding.tipocorrenteView;
        tipoCorrenteView = tipocorrenteView;
        ConduttoreSpinner conduttoreSpinner = this.binding.conduttoreSpinner;
        this.conduttoreSpinner = conduttoreSpinner;
        TypedSpinner umisuraCaricoSpinner = this.binding.umisuraCaricoSpinner;
        this.spinnerUmisuraCarico = umisuraCaricoSpinner;
        TypedSpinner umisuraCadutaSpinner = this.binding.umisuraCadutaSpinner;
        this.spinnerUmisuraCaduta = umisuraCadutaSpinner;
        initViews();
        TableLayout risultatiLayout = this.binding.risultatiLayout;
        (animationRisultati = new ResultAnimator(risultatiLayout)).prepare();
        // posa starts as the first IEC laying method, and its name is what the laying field shows.
        this.binding.posaEdittext.setText(posa.getName());
        Spinner isolamentoSpinner = this.binding.isolamentoSpinner;
        // Two entries, PVC at position 0 and XLPE/EPR at position 1. That position is what
        // setIsolamento receives in every call here.
        ViewUtils.INSTANCE.setItemsRes(isolamentoSpinner, R.string.isolamento_pvc, R.string.isolamento_xlpe__epr);
        Spinner numCircuitiSpinner = this.binding.numCircuitiSpinner;
        ArrayList<String> circuiti = new ArrayList<>();
        // One entry per value in NUMERO_CIRCUITI, in order, so the selected position is the index
        // calcola passes to setIndiceCircuiti.
        for (Integer n : CalcoloPortataIec.Companion.getNUMERO_CIRCUITI()) {
            circuiti.add(n.toString());
        }
        ViewUtils.setItems(numCircuitiSpinner, circuiti);
        // Each refresh applies posa and the isolamento choice to calcolatore itself, so
        // neither depends on the other having run.
        aggiornaTemperaturaSpinner();
        aggiornaMaxSezioneSpinner();
        Spinner resistivitaSuoloSpinner = this.binding.resistivitaSuoloSpinner;
        ArrayList<String> list = new ArrayList<>();
        // Each soil resistivity value is shown with the K·m/W unit string. Positions follow
        // RESISTIVITA_SUOLO, and calcola passes the position to setIndiceResistivitaSuolo.
        for (Double rt : CalcoloPortataIec.Companion.getRESISTIVITA_SUOLO()) {
            list.add(NumberFormatter.INSTANCE.format(rt) + " " + getString(R.string.unit_kelvin_metres_per_watt));
        }
        ViewUtils.setItems(resistivitaSuoloSpinner, list);
        // Index 5 is the default soil resistivity. RESISTIVITA_SUOLO needs at least six values
        // for it to point at an entry.
        this.binding.resistivitaSuoloSpinner.setSelection(5);
        // The resistivity row is shown only when posa.interrata is set. createPdfDocument
        // includes the row only while it is visible.
        int visibilita = posa.getInterrata() ? View.VISIBLE : View.GONE;
        this.binding.resistivitaSuoloRow.setVisibility(visibilita);
        // Opens the laying-method picker seeded with the current method.
        this.binding.posaButton.setOnClickListener(v -> getNavigation().showFragment(FragmentTipoPosaIEC.Companion.newInstance(posa), true, true));
        Spinner isolamentoSpinner2 = this.binding.isolamentoSpinner;
        // An insulation change re-lists only the sections, which resets the maximum-section choice
        // to the largest. The temperature list is rebuilt only when the laying method changes.
        ViewUtils.onItemSelected(isolamentoSpinner2, position -> {
            aggiornaMaxSezioneSpinner();
            return null;
        });
        // The button ignores calcola's boolean, because messages and result rows are already
        // handled inside calcola.
        this.binding.calcolaButton.setOnClickListener(v -> calcola());
        // Loads the load increase saved in onPause, falling back to 7 when none is stored. It is
        // formatted for the edit text, where calcola reads it.
        float maggiorazione = getDefaultPreferences().getFloat("maggiorazione_carico", 7.0F);
        String maggiorazioneText = NumberFormatter.INSTANCE.format(1, 0, maggiorazione);
        this.binding.maggiorazioneCaricoEdittext.setText(maggiorazioneText);
        Looper mainLooper = Looper.getMainLooper();
        // Waits 500 ms on the main thread before restoring the saved positions. By then the
        // spinners have been filled above, and the max-section reset to 0 done by
        // aggiornaMaxSezioneSpinner has already happened, so the saved choice wins. The binding
        // null check covers a view destroyed during the wait.
        new Handler(mainLooper).postDelayed(() -> {
            // Restores the positions onSaveInstanceState wrote; a missing key reads 0.
            if (savedInstanceState != null && this.binding != null) {
                this.binding.umisuraCaricoSpinner.setSelection(savedInstanceState.getInt("INDICE_UMISURA_CARICO"));
                this.binding.maxSezioneSpinner.setSelection(savedInstanceState.getInt("INDICE_MAX_SEZIONE"));
            }
        }, 500L);
    }
}
