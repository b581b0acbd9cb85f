package it.Bratatix.calcolielettrici.ui.main;

import units.FormatterRisultato;
import formatting.NumberFormatter;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.Utils;

import collections.CollectionUtils;
import collections.CollectionUtils2;

import calcolo.CalcoloBuilder;
import calcolo.CalcoloResult;
import model.CalcolatoreSezione;
import calcolo.Cavo;
import calcoli.InputValues;
import calcoli.ParametriFactory;
import calcoli.Parametri;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import binding.CalcoloSezioneIECBinding;

import listeners.IsolamentoListener;

import android.content.Context;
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

import listeners.ClickListener2;
import listeners.StartRunnable;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.LunghezzaSpinner;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;
import it.lannono.androidutils.ui.TypedSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

import guide.GuideContent;

import tasks.DelayedAction;

import callbacks.Callback;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentCalcoloSezioneIEC extends FragmentCalcoloSezioneBase {
    public int indiceMaxSezione;
    public CalcoloSezioneIECBinding binding;
    public ResultAnimator animationRisultati;
    public String descrizionePosa;
    public int indiceUmisuraCarico;
    /**
     * Shared by calcola and both spinner refreshes. Each of them sets parametri and isolamento
     * again before reading, since the others may have changed them.
     */
    public final CalcolatoreSezione calcolatore = new CalcolatoreSezione();
    public Parametri parametri;

    public FragmentCalcoloSezioneIEC() {
        parametri = ParametriFactory.getDefault();
    }

    /**
     * Rebuilds the maximum-section choices from the calculator's sections, largest first, then
     * selects the first entry. Position 0 therefore allows every section in calcola. An empty
     * section array leaves the spinner with no entries.
     */
    public final void aggiornaMaxSezioneSpinner() {
        Parametri parametri = this.parametri;
        CalcolatoreSezione calcolatore = this.calcolatore;
        // parametri and the isolamento choice are applied before getSezioni(), so this list
        // matches the array calcola reads under the same settings.
        calcolatore.setParametri(parametri);
        calcolatore.setIsolamento(this.binding.isolamentoSpinner.getSelectedItemPosition());
        float[] sezioni = calcolatore.getSezioni();
        Object valori;
        if (sezioni.length == 0) {
            valori = CollectionUtils2.EMPTY_LIST;
        } else {
            ArrayList list = new ArrayList<>(sezioni.length);
            for (float sezione : sezioni) {
                list.add(Float.valueOf(sezione));
            }
            // the largest section comes first
            Collections.reverse(list);
            valori = list;
        }
        Iterable iterable = (Iterable) valori;
        ArrayList items = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            items.add(String.format("%s %s",
                    Arrays.copyOf(new Object[]{Utils.formatValue(((Number) iterator.next()).floatValue()), getString(2131954343)},
                            2)));
        }
        Spinner maxSezioneSpinner = this.binding.maxSezioneSpinner;
        Utils.setSpinnerEntries(maxSezioneSpinner, items);
        // Selecting 0 after every rebuild drops any earlier limit.
        this.binding.maxSezioneSpinner.setSelection(0);
    }

    /**
     * Refreshes the ambient temperature choices for the calculator's temperature type, and the
     * label above them.
     */
    public final void aggiornaTemperaturaSpinner() {
        Parametri parametri = this.parametri;
        CalcolatoreSezione calcolatore = this.calcolatore;
        calcolatore.setParametri(parametri);
        calcolatore.setIsolamento(this.binding.isolamentoSpinner.getSelectedItemPosition());
        Spinner spinner = this.binding.temperaturaAmbienteSpinner;
        // Checked before the entries are replaced. On the first fill the spinner is empty and
        // keeps its default selection. On later refreshes calcolatore.indiceTemperatura is
        // restored, which calcola sets from this spinner. Before any calculation that index holds
        // whatever CalcolatoreSezione starts with.
        boolean avevaElementi = Utils.hasItems(spinner);
        Spinner temperaturaSpinner = this.binding.temperaturaAmbienteSpinner;
        Utils.setSpinnerEntries(temperaturaSpinner, getTemperatureHelper().getLabels(calcolatore.getTipoTemperatura()));
        if (avevaElementi) {
            int indiceTemperatura = calcolatore.indiceTemperatura;
            this.binding.temperaturaAmbienteSpinner.setSelection(indiceTemperatura);
        }
        // The label text depends on parametri.posaInterrata.
        if (this.parametri.posaInterrata) {
            this.binding.temperaturaAmbienteTextview.setText(2131954119);
        } else {
            this.binding.temperaturaAmbienteTextview.setText(2131954112);
        }
    }

    /**
     * Runs the whole calculation from the current form. Returns true only when results were shown.
     * Returns false when locked, or when a parameter is missing or invalid; in the last two cases
     * the results panel is hidden.
     */
    public final boolean calcola() {
        CalcolatoreSezione calcolatore = this.calcolatore;
        Utils.hideKeyboard(this);
        if (isCalculationLocked()) {
            showLockedMessage();
            return false;
        }
        // Errors are cleared only after the lock check, so a locked calculation leaves earlier
        // error marks and results on screen as they were.
        clearErrors();
        try {
            // lets the catch below compile: the exception is thrown by code without a throws clause
            if (false) {
                throw (NessunParametroException) null;
            }
            EditText caricoEdittext = this.binding.caricoEdittext;
            // The parsed input also carries the current type used by the mapping and the neutral
            // choice below.
            InputValues input = readCarico(caricoEdittext, this.binding.umisuraCaricoSpinner);
            Cavo cavoCarico = input.cavo;
            if (cavoCarico != null) {
                // Copies the mode from parametri onto the load cable: 1 when modalitaUno is set,
                // otherwise 2. A load without a cable is left as it is.
                cavoCarico.modalita = parametri.modalitaUno ? 1 : 2;
            }
            // A checked configuration switch selects configuration 0, an unchecked one 3.
            calcolatore.setConfigurazione(this.binding.configurazioneSwitch.isChecked() ? 0 : 3);
            calcolatore.setParametri(parametri);
            calcolatore.setConduttore(getConduttoreSpinner().getSelectedConductor());
            calcolatore.setIsolamento(this.binding.isolamentoSpinner.getSelectedItemPosition());
            // Stored on the shared calculator. aggiornaTemperaturaSpinner reads it back to restore
            // this selection after rebuilding the entries.
            calcolatore.indiceTemperatura = this.binding.temperaturaAmbienteSpinner.getSelectedItemPosition();
            calcolatore.setResistivitaSuolo(this.binding.resistivitaSuoloSpinner.getSelectedItemPosition());
            calcolatore.indiceNumCircuiti = this.binding.numCircuitiSpinner.getSelectedItemPosition();
            calcolatore.opzione = this.binding.opzioneSwitch.isChecked();
            int ordinal = input.tipoCorrente.ordinal();
            // Ordinals 0, 1 and 2 map to calculator type 0 and ordinal 3 to type 1. Any other
            // ordinal leaves whatever type the shared calcolatore kept from an earlier call. This
            // grouping differs from the neutral one further down, where 1 is treated apart from 0
            // and 2.
            if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                if (ordinal == 3) {
                    calcolatore.setTipoCorrente(1);
                }
            } else {
                calcolatore.setTipoCorrente(0);
            }
            // parametri and isolamento were applied a few lines above, so this array is read under
            // the same settings aggiornaMaxSezioneSpinner uses when it fills the spinner.
            int ultimoIndice = calcolatore.getSezioni().length - 1;
            // The spinner lists sections largest first, so its position p counts back from the end
            // of the ascending array. With 4 sections and p = 1, indiceMassimo is 4 - 1 - 1 = 2,
            // and only the three smallest sections are allowed. With p = 0 all of them are
            // allowed. If nothing is selected (position -1), indiceMassimo equals the length and
            // every section passes. The position only means something while the spinner was built
            // from the same getSezioni() result as the one read here.
            int indiceMassimo = ultimoIndice - this.binding.maxSezioneSpinner.getSelectedItemPosition();
            float[] sezioni = calcolatore.getSezioni();
            // keeps only the sections up to the chosen maximum
            ArrayList list = new ArrayList<>();
            int length = sezioni.length;
            int indice = 0;
            int posizione = 0;
            // indice and posizione advance together, so indice is just the array position. Every
            // section at or below indiceMassimo is kept, in the array's ascending order.
            while (posizione < length) {
                float sezione = sezioni[posizione];
                int successivo = indice + 1;
                if (indice <= indiceMassimo) {
                    list.add(Float.valueOf(sezione));
                }
                posizione++;
                indice = successivo;
            }
            int size = CollectionUtils.sizeOrDefault(list, 10);
            ArrayList sezioniAmmesse = new ArrayList<>(size);
            // The builder takes the allowed sections as Double values. Each float is widened, so
            // 2.5f becomes 2.5.
            for (Number number : (ArrayList<Number>) list) {
                sezioniAmmesse.add(Double.valueOf(number.floatValue()));
            }
            CalcoloBuilder builder = new CalcoloBuilder();
            new CalcolatoreSezione();
            builder.input = input;
            builder.calcolatore = calcolatore;
            builder.sezioni = sezioniAmmesse;
            builder.cadutaMassima = readCadutaMassima();
            EditText maggiorazioneEdittext = this.binding.maggiorazioneCaricoEdittext;
            double maggiorazione = Utils.getDoubleValue(maggiorazioneEdittext);
            // The load increase must lie between 0 and 100 inclusive. Outside that range the
            // entered value itself is reported through ParametroNonValidoException. It is read
            // after the load and the maximum drop, so their errors are reported first.
            if (maggiorazione < 0.0 || maggiorazione > 100.0) {
                Double valore = maggiorazione;
                throw new ParametroNonValidoException(valore, 2131953451);
            }
            builder.maggiorazione = maggiorazione;
            // The result is computed only over the sections filtered above. Its numeroConduttori
            // drives both the current text and the phase cable.
            CalcoloResult risultato = builder.calcola();
            Context context = requireContext();
            NumberFormatter formatter = new FormatterRisultato(context, 1);
            int numeroConduttori = risultato.numeroConduttori;
            // Per-conductor current is the total divided by numeroConduttori, or 0 when that count
            // is zero or negative, so no division by zero reaches the formatter.
            String corrente = formatter.format(numeroConduttori > 0 ? risultato.corrente / numeroConduttori : 0.0, 2);
            // With more than one conductor the total leads and the share follows. For example, a
            // total of 300 on 3 conductors reads "300 (3 x 100)", with the numbers styled by the
            // formatter.
            if (risultato.numeroConduttori > 1) {
                corrente = String.format("%s (%d x %s)",
                        Arrays.copyOf(new Object[]{formatter.format(risultato.corrente, 2), Integer.valueOf(risultato.numeroConduttori), corrente}, 3));
            }
            Cavo fase = new Cavo();
            fase.setSezione(risultato.sezione);
            // Neutral and PE are derived from this phase cable, not from the result directly.
            fase.setNumeroConduttori(risultato.numeroConduttori);
            // the neutral depends on the "sezione_neutro" preference and on the current type
            Cavo neutro;
            // With the default "1/2L" setting the neutral follows the current-type ordinal.
            // Ordinals 0 and 2 get no neutral and show "-". Ordinal 1 uses the phase cable itself.
            // Ordinal 3 uses fase.metaSezione(). Any other ordinal throws
            // NoWhenBranchMatchedException, which neither catch below handles. With any other
            // stored setting the neutral always equals the phase, even for ordinals 0 and 2.
            if ("1/2L".equals(getPreferences().getString("sezione_neutro", "1/2L"))) {
                TipoCorrente tipoCorrente = input.tipoCorrente;
                int ordinalNeutro = tipoCorrente.ordinal();
                if (ordinalNeutro != 0) {
                    if (ordinalNeutro == 1) {
                        neutro = fase;
                    } else if (ordinalNeutro != 2) {
                        if (ordinalNeutro != 3) {
                            throw new NoWhenBranchMatchedException();
                        }
                        neutro = fase.metaSezione();
                    } else {
                        neutro = null;
                    }
                } else {
                    neutro = null;
                }
            } else {
                neutro = fase;
            }
            // The PE reads "sezione_pe", also defaulting to "1/2L", but ignores the current type.
            // "1/2L" gives fase.metaSezione() and anything else the phase cable. neutro and pe may
            // therefore be the very same object as fase.
            Cavo pe = "1/2L".equals(getPreferences().getString("sezione_pe", "1/2L")) ? fase.metaSezione() : fase;
            // Only CONTINUA hides the neutral and PE rows and switches the section label.
            // createPdf checks these visibilities, so the PDF drops the same rows. The texts of
            // hidden rows are still set below.
            if (input.tipoCorrente == TipoCorrente.CONTINUA) {
                this.binding.sezioneLabel.setText(2131953970);
                this.binding.neutroRow.setVisibility(View.GONE);
                this.binding.peRow.setVisibility(View.GONE);
            } else {
                this.binding.sezioneLabel.setText(2131953971);
                this.binding.neutroRow.setVisibility(View.VISIBLE);
                this.binding.peRow.setVisibility(View.VISIBLE);
            }
            ResultAnimator animator = this.animationRisultati;
            animator.showResults(this.binding.scrollView);
            this.binding.sezioneTextview.setText(getSezioneText(fase));
            this.binding.neutroTextview.setText(getSezioneText(neutro));
            this.binding.peTextview.setText(getSezioneText(pe));
            this.binding.portataTextview.setText(formatter.format(risultato.portata, 3));
            this.binding.correnteTextview.setText(corrente);
            this.binding.percentualeTextview.setText(String.format("%s %s",
                    Arrays.copyOf(new Object[]{Utils.formatWithDecimals(2, 0, risultato.percentuale), getString(2131953839)}, 2)));
            TextView cadutaView = this.binding.cadutaRisultatoTextview;
            Context context1 = requireContext();
            cadutaView.setText(new FormatterRisultato(context1, 6).format(risultato.cadutaTensione, 3));
            return true;
        } catch (NessunParametroException e) {
            showMissingParameters();
            // Hiding results on failure keeps values from an earlier run from standing next to the
            // new error.
            this.animationRisultati.hideResults();
        } catch (ParametroNonValidoException e) {
            showInvalidParameter(e);
            this.animationRisultati.hideResults();
        }
        return false;
    }

    /**
     * Formats a cable as "section unit" when numeroConduttori is 1, otherwise as "n x section
     * unit". For example, 2 conductors of 95 give "2 x 95" followed by the unit string. A count of
     * 0 also takes the "n x" form, and a null cable gives "-".
     */
    public final String getSezioneText(Cavo cavo) {
        if (cavo == null) {
            return "-";
        }
        return cavo.numeroConduttori == 1 ? cavo.formatSezione() + " " + getString(2131954343) : cavo.numeroConduttori + " x " + cavo.formatSezione() + " " + getString(2131954343);
    }

    /**
     * Builds the PDF from what is on screen. It does not run calcola, so the results are those of
     * the last calculation. Optional rows follow the same conditions as on screen: cosphi when its
     * label is enabled, and resistivity, neutral and PE while their rows are visible.
     */
    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.addTitle(pdfBuilder, getCalcoloInfo().titolo);
        pdfBuilder.addText("IEC", 10);
        // Widths for label, value and unit columns, summing to 100.
        int[] larghezzeDati = {50, 30, 20};
        ColumnWidths colonneDati = new ColumnWidths(larghezzeDati);
        TableBuilder datiTable = new TableBuilder(colonneDati);
        TipoCorrenteView tipocorrenteView = this.binding.tipocorrenteView;
        Utils.addTipoCorrenteRow(datiTable, tipocorrenteView);
        datiTable.addRow(this.binding.tensioneTextview, this.binding.tensioneEdittext, this.binding.tensioneUnitaTextview);
        datiTable.addRow(this.binding.caricoTextview, this.binding.caricoEdittext, this.binding.umisuraCaricoSpinner);
        if (this.binding.cosphiTextview.isEnabled()) {
            EditText cosphiEdittext = this.binding.cosphiEdittext;
            datiTable.addRow(this.binding.cosphiTextview, cosphiEdittext);
        }
        datiTable.addRow(this.binding.lunghezzaTextview, this.binding.lunghezzaEdittext, this.binding.lunghezzaSpinner);
        datiTable.addRow(this.binding.cadutaMaggiorataTextview, this.binding.cadutaEdittext, this.binding.umisuraCadutaSpinner);
        EditText posaEdittext = this.binding.posaEdittext;
        datiTable.addRow(this.binding.posaTextview, posaEdittext);
        Spinner temperaturaSpinner = this.binding.temperaturaAmbienteSpinner;
        datiTable.addRow(this.binding.temperaturaAmbienteTextview, temperaturaSpinner);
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
        datiTable.addRow(this.binding.configurazioneTextview, configurazioneSwitch);
        pdfBuilder.addTable(datiTable, 20);
        // The results table has label and value columns only, 60 and 40.
        int[] larghezzeRisultati = {60, 40};
        ColumnWidths colonneRisultati = new ColumnWidths(larghezzeRisultati);
        TableBuilder risultatiTable = new TableBuilder(colonneRisultati);
        TextView sezioneView = this.binding.sezioneTextview;
        risultatiTable.addRow(this.binding.sezioneLabel, sezioneView);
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
        return PdfExporter.buildDocument(pdfBuilder, risultatiTable, 35, pdfBuilder);
    }

    @Override
    public final boolean calculate() {
        // Base-class entry point; the boolean is calcola's.
        return calcola();
    }

    @Override
    public final GuideContent getGuida() {
        GuideContent guida = new GuideContent();
        guida.descrizione = new DescrizioneGuida(2131952579, 2131952580);
        // Each entry pairs a parameter label with its help text resources; the first lists two
        // texts.
        guida.parametri = Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131954123, new int[]{2131952959, 2131952765}),
                new ParametroGuida(2131952134, new int[]{2131952593}),
                new ParametroGuida(2131952461, new int[]{2131952710}),
                new ParametroGuida(2131953429, new int[]{2131952789}),
                new ParametroGuida(2131953477, new int[]{2131952795}),
                new ParametroGuida(2131953791, new int[]{2131952861}),
                new ParametroGuida(2131954112, new int[]{2131952951}),
                new ParametroGuida(2131952286, new int[]{2131952631}),
                new ParametroGuida(2131953390, new int[]{2131952767}),
                new ParametroGuida(2131952164, new int[]{2131952606}),
                new ParametroGuida(2131953451, new int[]{2131952794}),
                new ParametroGuida(2131953478, new int[]{2131952796}),
                new ParametroGuida(2131952463, new int[]{2131952712}),
                new ParametroGuida(2131953734, new int[]{2131952843})});
        return guida;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as lifecycle owner. The key must match the one used by
        // whoever sends that result.
        getResultFragmentManager().setFragmentResultListener("REQUEST_KEY_POSA_SELEZIONATA", this, new Callback(this, 11));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every required view is looked up in turn. i always holds the id currently being looked
        // up, so when one lookup returns null the exception names that first missing view.
        View viewInflate = inflater.inflate(R.layout.fragment_calcolo_sezione_iec, container, false);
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
                                            i = 2131362345;
                                            TextView percentualeLabel = (TextView) ViewBindings.findChildViewById(viewInflate, 2131362345);
                                            if (percentualeLabel != null) {
                                                i = 2131362346;
                                                TextView portataLabel = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                        2131362346);
                                                if (portataLabel != null) {
                                                    i = 2131362347;
                                                    TextView correnteLabel = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                            2131362347);
                                                    if (correnteLabel != null) {
                                                        i = 2131362348;
                                                        TextView neutroLabel = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                2131362348);
                                                        if (neutroLabel != null) {
                                                            i = 2131362349;
                                                            TextView peLabel = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                    2131362349);
                                                            if (peLabel != null) {
                                                                i = 2131362350;
                                                                TextView sezioneLabel = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                        2131362350);
                                                                if (sezioneLabel != null) {
                                                                    i = 2131362351;
                                                                    TextView cadutaRisultatoLabel = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                            2131362351);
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
                                                                                        i = 2131363025;
                                                                                        TextView lunghezzaTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                2131363025);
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
                                                                                                i = 2131363247;
                                                                                                SwitchCompat configurazioneSwitch = (SwitchCompat) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363247);
                                                                                                if (configurazioneSwitch != null) {
                                                                                                i = 2131363248;
                                                                                                TextView configurazioneTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363248);
                                                                                                if (configurazioneTextview != null) {
                                                                                                i = 2131363275;
                                                                                                ImageButton posaButton = (ImageButton) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363275);
                                                                                                if (posaButton != null) {
                                                                                                i = 2131363276;
                                                                                                EditText posaEdittext = (EditText) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363276);
                                                                                                if (posaEdittext != null) {
                                                                                                i = 2131363278;
                                                                                                TextView posaTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363278);
                                                                                                if (posaTextview != null) {
                                                                                                i = R.id.resistivita_suolo_spinner;
                                                                                                Spinner resistivitaSuoloSpinner = (Spinner) ViewBindings.findChildViewById(viewInflate,
                                                                                                        R.id.resistivita_suolo_spinner);
                                                                                                if (resistivitaSuoloSpinner != null) {
                                                                                                i = 2131363409;
                                                                                                TableRow resistivitaSuoloRow = (TableRow) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363409);
                                                                                                if (resistivitaSuoloRow != null) {
                                                                                                i = 2131363410;
                                                                                                TextView resistivitaSuoloTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363410);
                                                                                                if (resistivitaSuoloTextview != null) {
                                                                                                i = 2131363436;
                                                                                                SwitchCompat opzioneSwitch = (SwitchCompat) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363436);
                                                                                                if (opzioneSwitch != null) {
                                                                                                i = 2131363437;
                                                                                                TextView opzioneTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363437);
                                                                                                if (opzioneTextview != null) {
                                                                                                i = 2131363446;
                                                                                                TableLayout risultatiLayout = (TableLayout) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363446);
                                                                                                if (risultatiLayout != null) {
                                                                                                i = 2131363448;
                                                                                                TextView percentualeTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363448);
                                                                                                if (percentualeTextview != null) {
                                                                                                i = 2131363451;
                                                                                                TextView portataTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363451);
                                                                                                if (portataTextview != null) {
                                                                                                i = 2131363471;
                                                                                                TextView correnteTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363471);
                                                                                                if (correnteTextview != null) {
                                                                                                i = 2131363474;
                                                                                                TextView neutroTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363474);
                                                                                                if (neutroTextview != null) {
                                                                                                i = 2131363475;
                                                                                                TextView peTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363475);
                                                                                                if (peTextview != null) {
                                                                                                i = 2131363476;
                                                                                                TextView sezioneTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363476);
                                                                                                if (sezioneTextview != null) {
                                                                                                i = 2131363478;
                                                                                                TextView cadutaRisultatoTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363478);
                                                                                                if (cadutaRisultatoTextview != null) {
                                                                                                // The layout root is cast straight to ScrollView. It
                                                                                                // is passed to the binding both as root and as
                                                                                                // scrollView, which calcola hands to showResults.
                                                                                                ScrollView scrollView = (ScrollView) viewInflate;
                                                                                                i = 2131363554;
                                                                                                TableRow neutroRow = (TableRow) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363554);
                                                                                                if (neutroRow != null) {
                                                                                                i = 2131363557;
                                                                                                TableRow peRow = (TableRow) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363557);
                                                                                                if (peRow != null) {
                                                                                                i = 2131363681;
                                                                                                Spinner temperaturaAmbienteSpinner = (Spinner) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363681);
                                                                                                if (temperaturaAmbienteSpinner != null) {
                                                                                                i = 2131363682;
                                                                                                TextView temperaturaAmbienteTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363682);
                                                                                                if (temperaturaAmbienteTextview != null) {
                                                                                                i = 2131363701;
                                                                                                EditText tensioneEdittext = (EditText) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363701);
                                                                                                if (tensioneEdittext != null) {
                                                                                                i = 2131363722;
                                                                                                TextView tensioneTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363722);
                                                                                                if (tensioneTextview != null) {
                                                                                                i = 2131363784;
                                                                                                TipoCorrenteView tipocorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363784);
                                                                                                if (tipocorrenteView != null) {
                                                                                                i = 2131363844;
                                                                                                TypedSpinner umisuraCadutaSpinner = (TypedSpinner) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363844);
                                                                                                if (umisuraCadutaSpinner != null) {
                                                                                                i = 2131363850;
                                                                                                TypedSpinner umisuraCaricoSpinner = (TypedSpinner) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363850);
                                                                                                if (umisuraCaricoSpinner != null) {
                                                                                                i = 2131363885;
                                                                                                TextView maggiorazioneUnitaTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363885);
                                                                                                if (maggiorazioneUnitaTextview != null) {
                                                                                                i = 2131363938;
                                                                                                TextView tensioneUnitaTextview = (TextView) ViewBindings.findChildViewById(viewInflate,
                                                                                                        2131363938);
                                                                                                if (tensioneUnitaTextview != null) {
                                                                                                // Arguments must follow the binding constructor's
                                                                                                // parameter order one by one. Two swapped views of
                                                                                                // the same type would still compile.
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
        // Reached only when a lookup above returned null; i still holds that view's id.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Binding refers to views of the destroyed hierarchy. From here until the next
        // onCreateView, any access through binding throws NullPointerException.
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onPause runs before onDestroyView, so binding is still set here. The unit and
        // maximum-section positions are kept in fields that outlive the view.
        indiceUmisuraCarico = this.binding.umisuraCaricoSpinner.getSelectedItemPosition();
        indiceMaxSezione = this.binding.maxSezioneSpinner.getSelectedItemPosition();
        try {
            EditText maggiorazioneEdittext = this.binding.maggiorazioneCaricoEdittext;
            // Persisted as a float under "maggiorazione_carico". onViewCreated reads it back, with
            // 7.0 as the default.
            float maggiorazione = (float) Utils.getDoubleValue(maggiorazioneEdittext);
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putFloat("maggiorazione_carico", maggiorazione);
            editor.apply();
        } catch (Exception e) {
            // an invalid value is simply not stored
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getView() is null when state is saved after the view was destroyed, for example while on
        // the back stack. binding is null then too, so nothing is written. The two keys are the
        // names the saved positions can be read back under.
        if (getView() != null) {
            outState.putInt("INDICE_UMISURA_CARICO", this.binding.umisuraCaricoSpinner.getSelectedItemPosition());
            outState.putInt("INDICE_MAX_SEZIONE", this.binding.maxSezioneSpinner.getSelectedItemPosition());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Posted to the main looper, so StartRunnable runs on a later pass of the loop, after
        // onStart and the current lifecycle step have returned.
        new Handler(Looper.getMainLooper()).post(new StartRunnable(this, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base-class fields are pointed at this layout's views first, so they are already set
        // when setupInputs() runs.
        EditText cosphiEdittext = this.binding.cosphiEdittext;
        this.cosphiEditText = cosphiEdittext;
        TextView cosphiTextview = this.binding.cosphiTextview;
        cosphiTextView = cosphiTextview;
        EditText tensioneEdittext = this.binding.tensioneEdittext;
        this.tensioneEditText = tensioneEdittext;
        EditText caricoEdittext = this.binding.caricoEdittext;
        caricoEditText = caricoEdittext;
        EditText lunghezzaEdittext = this.binding.lunghezzaEdittext;
        lunghezzaEditText = lunghezzaEdittext;
        LunghezzaSpinner lunghezzaSpinner = this.binding.lunghezzaSpinner;
        this.lunghezzaSpinner = lunghezzaSpinner;
        EditText cadutaEdittext = this.binding.cadutaEdittext;
        cadutaEditText = cadutaEdittext;
        TipoCorrenteView tipocorrenteView = this.binding.tipocorrenteView;
        tipoCorrenteView = tipocorrenteView;
        ConduttoreSpinner conduttoreSpinner = this.binding.conduttoreSpinner;
        this.conduttoreSpinner = conduttoreSpinner;
        TypedSpinner umisuraCaricoSpinner = this.binding.umisuraCaricoSpinner;
        this.umisuraCaricoSpinner = umisuraCaricoSpinner;
        TypedSpinner umisuraCadutaSpinner = this.binding.umisuraCadutaSpinner;
        this.umisuraCadutaSpinner = umisuraCadutaSpinner;
        setupInputs();
        TableLayout risultatiLayout = this.binding.risultatiLayout;
        (animationRisultati = new ResultAnimator(risultatiLayout)).prepare();
        // parametri starts as ParametriFactory.getDefault() from the constructor, and its text is
        // what the laying field shows.
        String posa = parametri.toString();
        this.binding.posaEdittext.setText(posa);
        Spinner isolamentoSpinner = this.binding.isolamentoSpinner;
        // The isolamento entries are filled before the two refreshes below, which read its
        // selected position. With no entries that position would be -1.
        Utils.setSpinnerEntriesFromResources(isolamentoSpinner, 2131953388, 2131953389);
        Spinner numCircuitiSpinner = this.binding.numCircuitiSpinner;
        Utils.setSpinnerEntries(numCircuitiSpinner, calcolatore.numeriCircuiti);
        // Each refresh applies parametri and the isolamento choice to calcolatore itself, so
        // neither depends on the other having run.
        aggiornaTemperaturaSpinner();
        aggiornaMaxSezioneSpinner();
        Spinner resistivitaSuoloSpinner = this.binding.resistivitaSuoloSpinner;
        Iterable iterable = (Iterable) CalcolatoreSezione.VALORI_RESISTIVITA;
        int size = CollectionUtils.sizeOrDefault(iterable, 10);
        ArrayList list = new ArrayList<>(size);
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            list.add(Utils.formatValue(((Number) iterator.next()).doubleValue()) + " " + getString(2131954296));
        }
        Utils.setSpinnerEntries(resistivitaSuoloSpinner, list);
        // Index 5 is the default soil resistivity. VALORI_RESISTIVITA needs at least six values
        // for it to point at an entry.
        this.binding.resistivitaSuoloSpinner.setSelection(5);
        // The resistivity row is shown only when parametri.posaInterrata is set. createPdf
        // includes the row only while it is visible.
        int visibilita = parametri.posaInterrata ? View.VISIBLE : View.GONE;
        this.binding.resistivitaSuoloRow.setVisibility(visibilita);
        ClickListener2 posaListener = new ClickListener2(this, 0);
        this.binding.posaButton.setOnClickListener(posaListener);
        Spinner isolamentoSpinner2 = this.binding.isolamentoSpinner;
        // The listener is attached only after all spinners have their initial entries.
        Utils.setItemSelectedListener(isolamentoSpinner2, new IsolamentoListener(this, 7));
        ClickListener2 calcolaListener = new ClickListener2(this, 1);
        this.binding.calcolaButton.setOnClickListener(calcolaListener);
        // 7.0 is used until onPause has stored a value.
        float maggiorazione = getPreferences().getFloat("maggiorazione_carico", 7.0F);
        String maggiorazioneText = Utils.formatWithDecimals(1, 0, maggiorazione);
        this.binding.maggiorazioneCaricoEdittext.setText(maggiorazioneText);
        Looper mainLooper = Looper.getMainLooper();
        // Runs 500 ms after the view is created, once every spinner above has its entries. It
        // receives savedInstanceState, which may be null.
        new Handler(mainLooper).postDelayed(new DelayedAction(5, this, savedInstanceState), 500L);
    }
}
