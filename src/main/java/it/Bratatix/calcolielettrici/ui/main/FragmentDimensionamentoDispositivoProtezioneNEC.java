/*
 * Sizes a protective device for a conductor run and labels its PDF report "NEC". Continuous and
 * non-continuous load fields are each converted to amperes and summed. The selected installation,
 * conductor, temperature rating, size, parallel count and total conductor count are written into
 * one shared ConductorSettings, whose ampacity feeds CableTables.calcolaProtezioni. onCreateView
 * must run first to build the binding. onViewCreated then fills the spinners and wires listeners
 * that keep a cable-types text in step with the installation, conductor and temperature choices,
 * while the same views also feed a two-table PDF report and a parameter guide.
 */
package it.Bratatix.calcolielettrici.ui.main;


import columns.ColumnWidths;

import S0.d_2;


import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.calcoli.SceltaDispositivoProtezione.RatingProtezione;
import data.CableTables;
import electrical.CalcoliIntensita;
import electrical.ConductorSettings;

import app.binding.FragmentDimensionamentoDispositivoProtezioneNecBinding;


import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;


import it.Bratatix.calcolielettrici.calcoli.SezioneInsufficienteException;
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneAvanzataBase;
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner;
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;
import it.lannono.androidutils.ui.TypedSpinner;

import java.util.Arrays;
import java.util.List;

import java.util.ArrayList;

import pdf.PdfTable;

import animation.ResultAnimator;
import widgets.SpinnerItem;

import guide.GuideContent;

import utils.FragmentUtils;
import views.ViewUtils;

import pdf.PdfDocumentBuilder;

/**
 * Relies on inherited helpers it calls unqualified, such as bindViews, buildCalcoloInput,
 * getConduttoreSpinner, tempFormatter and the ad, billing and message methods.
 */
public final class FragmentDimensionamentoDispositivoProtezioneNEC extends FragmentCalcoloSezioneAvanzataBase {
    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so any method that reads it
     * is only meaningful between those two calls.
     */
    public FragmentDimensionamentoDispositivoProtezioneNecBinding binding;
    /**
     * One instance shared by mostraCorrente, calcolaCorrente, temperatureConduttore and the
     * installation listener. Its index fields are rewritten from the spinners before each read, so
     * whichever method ran last decides what it holds.
     */
    public final ConductorSettings calcolatore = new ConductorSettings();
    /**
     * Assigned only in onViewCreated; calcolaERisultati reaches throwUninitialized if it is still
     * null when results are shown or hidden.
     */
    public ResultAnimator animazioneRisultati;

    /**
     * Refreshes the cable-types text rather than computing a current. It copies the installation
     * position, the chosen conductor and the temperature position into calcolatore, then reads
     * cableTypes[installation][conductor type ordinal][temperature]. Spinner positions are used
     * directly as array indices, so each spinner's item order must match that table's dimensions;
     * for example installation 1, a conductor type with ordinal 0 and temperature 2 reads
     * cableTypes[1][0][2]. It is static and takes the fragment as its argument, and the three
     * selection listeners in onViewCreated call it.
     */
    public static final void mostraCorrente(FragmentDimensionamentoDispositivoProtezioneNEC nec) {
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding = nec.binding;
        d_2.N(binding);
        int posaIndice = binding.posaSpinner.getSelectedItemPosition();
        nec.calcolatore.posaIndex = posaIndice;

        // The conductor has to be set before the lookup below, which reads getConductorType() for
        // the second index.
        nec.calcolatore.setConductor(nec.getConduttoreSpinner().getSelectedConductor());

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding2 = nec.binding;
        d_2.N(binding2);
        // nConduttoriCarico holds the temperature-rating position here, which becomes the third
        // index of the lookup.
        int nConduttoriCarico = binding2.temperaturaConduttoreSpinner.getSelectedItemPosition();
        nec.calcolatore.conductorTemperatureIndex = nConduttoriCarico;

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding3 = nec.binding;
        d_2.N(binding3);
        binding3.infoTextview.setText(ConductorSettings.cableTypes[nec.calcolatore.posaIndex][nec.calcolatore.getConductorType().ordinal()][nec.calcolatore.conductorTemperatureIndex]);
    }

    /**
     * Returns the ampacity of the selected run. Every spinner it uses is copied into calcolatore
     * first, so the result reflects the current selections rather than whatever a listener last
     * wrote. sectionIndex is set here, and calcolaERisultati reads it afterwards.
     */
    public final double calcolaCorrente() {
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding = this.binding;
        d_2.N(binding);
        int idxPosa = binding.posaSpinner.getSelectedItemPosition();
        calcolatore.posaIndex = idxPosa;

        calcolatore.setConductor(getConduttoreSpinner().getSelectedConductor());

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding2 = this.binding;
        d_2.N(binding2);
        // As in mostraCorrente, this variable carries the temperature-rating position, not a
        // number of conductors.
        int nConduttoriCarico = binding2.temperaturaConduttoreSpinner.getSelectedItemPosition();
        calcolatore.conductorTemperatureIndex = nConduttoriCarico;

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding3 = this.binding;
        d_2.N(binding3);
        int nSETT = binding3.sezioneSpinner.getSelectedItemPosition();
        calcolatore.sectionIndex = nSETT;

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding4 = this.binding;
        d_2.N(binding4);
        // Spinner positions start at 0 while the parallel count starts at 1: position 0 means one
        // conductor per phase, and position 2 means three.
        int nConduttoriParalleloCarico = binding4.conduttoriInParalleloSpinner.getSelectedItemPosition() + 1;
        calcolatore.setParallelConductors(nConduttoriParalleloCarico);

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding5 = this.binding;
        d_2.N(binding5);
        // Unlike the parallel value, the total-conductors selection is stored as a raw position,
        // not as a count.
        int numeroConduttori = binding5.numeroConduttoriSpinner.getSelectedItemPosition();
        calcolatore.totalConductorsIndex = numeroConduttori;

        return calcolatore.calculateAmpacity();
    }

    /**
     * Runs the whole calculation and fills the results, returning true only when results were
     * shown. Missing input ends in the missing-parameters message and invalid input in a dialog;
     * both call nascondi and return false. An undersized conductor does not abort the run: it
     * shows a message, and the results still appear with the not-available text in the protection
     * row.
     */
    public final boolean calcolaERisultati() {
        FragmentUtils.hideKeyboard(this);
        // When isCalculationEnabled() is true, the billing screen opens instead and nothing is
        // computed or shown.
        if (isCalculationEnabled()) {
            openBillingActivity();
            return false;
        }

        showInterstitialAd();
        String risultatoSezione;
        try {
            // Makes the catch below legal: the callees do not declare this checked exception
            if (false) {
                throw (NessunParametroException) null;
            }
            FragmentDimensionamentoDispositivoProtezioneNecBinding binding = this.binding;
            d_2.N(binding);
            EditText carichiContinuiEdittext = binding.carichiContinuiEdittext;
            d_2.P(carichiContinuiEdittext, "binding.carichiContinuiEdittext");
            FragmentDimensionamentoDispositivoProtezioneNecBinding binding2 = this.binding;
            d_2.N(binding2);
            Spinner umisuraCarichiSpinner = binding2.umisuraCarichiContinuiSpinner;
            d_2.P(umisuraCarichiSpinner, "binding.umisuraCarichiContinuiSpinner");
            // Each load goes through calcolaValore, so an empty field counts as 0 A and only both
            // loads at zero are rejected below.
            double carichiContinui = calcolaValore(carichiContinuiEdittext, umisuraCarichiSpinner);

            FragmentDimensionamentoDispositivoProtezioneNecBinding binding3 = this.binding;
            d_2.N(binding3);
            EditText carichiNonContinuiEdittext = binding3.carichiNonContinuiEdittext;
            d_2.P(carichiNonContinuiEdittext, "binding.carichiNonContinuiEdittext");
            FragmentDimensionamentoDispositivoProtezioneNecBinding binding4 = this.binding;
            d_2.N(binding4);
            Spinner umisuraCarichiNCSpinner = binding4.umisuraCarichiNonContinuiSpinner;
            d_2.P(umisuraCarichiNCSpinner, "binding.umisuraCarichiNonContinuiSpinner");
            double carichiNonContinui = calcolaValore(carichiNonContinuiEdittext, umisuraCarichiNCSpinner);

            double correnteTotale = carichiContinui + carichiNonContinui;
            // The exact comparison matches calcolaValore's literal 0.0 for empty fields. Both
            // fields empty give 0.0 + 0.0 and the potenza_nulla error, while 0 A plus 12 A passes
            // with a total of 12 A.
            if (correnteTotale == 0.0) {
                throw new ParametroNonValidoException(R.string.potenza_nulla);
            }

            // Computed outside the inner try, so the ampacity is shown even when device selection
            // fails with an undersized conductor.
            double corrente = calcolaCorrente();

            // This default protection text is replaced only when calcolaProtezioni returns at
            // least one rating.
            risultatoSezione = getString(R.string.valore_non_disponibile);
            d_2.P(risultatoSezione, "getString(R.string.valore_non_disponibile)");
            try {
                // Makes the catch below legal: the callee does not declare this checked exception
                if (false) {
                    throw (SezioneInsufficienteException) null;
                }
                FragmentDimensionamentoDispositivoProtezioneNecBinding binding5 = this.binding;
                d_2.N(binding5);
                // posaIndice here holds the protective-device position, which is passed to
                // calcolaProtezioni as its sixth argument; the installation itself already sits in
                // calcolatore.
                int posaIndice = binding5.dispositivoSpinner.getSelectedItemPosition();

                FragmentDimensionamentoDispositivoProtezioneNecBinding binding6 = this.binding;
                d_2.N(binding6);
                Object selectedItem = binding6.taraturaSpinner.getSelectedItem();
                // Any selection that is not a RatingProtezione, including no selection at all,
                // falls back to RATING_80. The spinner is filled with RatingProtezione.values() in
                // onViewCreated, so in practice this covers an empty selection.
                RatingProtezione rapportoTaratura = selectedItem instanceof RatingProtezione
                        ? (RatingProtezione) selectedItem
                        : null;

                if (rapportoTaratura == null) {
                    rapportoTaratura = RatingProtezione.RATING_80;
                }

                // Takes the size name at calcolatore.sectionIndex and the conductor type, both set
                // by calcolaCorrente just above, so that call must come first or a stale size
                // would be used.
                List<Integer> sezioni = CableTables.calcolaProtezioni(carichiContinui, carichiNonContinui, corrente,
                        calcolatore.sectionNames()[calcolatore.sectionIndex], calcolatore.getConductorType(), posaIndice, rapportoTaratura);
                if (!sezioni.isEmpty()) {
                    // Ratings are joined with " - " and then followed by the ampere unit string;
                    // for example [90, 100] gives "90 - 100" plus the unit. Arrays.copyOf with
                    // length 2 only builds the two-element argument array for the format.
                    String formatted = String.format(
                            "%s %s",
                            Arrays.copyOf(new Object[]{
                                    String.join(" - ", sezioni.stream().map(String::valueOf).toArray(String[]::new)),
                                    getString(R.string.unit_ampere)
                            }, 2)
                    );
                    risultatoSezione = formatted;
                }
            } catch (SezioneInsufficienteException e) {
                // The protection text keeps its default and execution continues, so the load and
                // ampacity rows are still filled and shown.
                FragmentUtils.mostraMessaggio(this, R.string.usa_sezione_maggiore);
            }

            FragmentDimensionamentoDispositivoProtezioneNecBinding binding7 = this.binding;
            d_2.N(binding7);
            binding7.risultatiTablelayout.setVisibility(View.VISIBLE);

            FragmentDimensionamentoDispositivoProtezioneNecBinding binding8 = this.binding;
            d_2.N(binding8);
            TextView potenzaTextView = binding8.risultatoCaricoTextview;
            // The total load and the ampacity below use the same "value unit" format through
            // d_2.formatNumber with the same arguments.
            String potenzaStr = String.format(
                    "%s %s",
                    Arrays.copyOf(new Object[]{
                            d_2.formatNumber(2, 0, correnteTotale),
                            getString(R.string.unit_ampere)
                    }, 2)
            );
            potenzaTextView.setText(potenzaStr);

            FragmentDimensionamentoDispositivoProtezioneNecBinding binding9 = this.binding;
            d_2.N(binding9);
            binding9.risultatoProtezioneTextview.setText(risultatoSezione);

            FragmentDimensionamentoDispositivoProtezioneNecBinding binding10 = this.binding;
            d_2.N(binding10);
            TextView correnteTextView = binding10.risultatoCorrenteTextview;
            String correnteStr = String.format(
                    "%s %s",
                    Arrays.copyOf(new Object[]{
                            d_2.formatNumber(2, 0, corrente),
                            getString(R.string.unit_ampere)
                    }, 2)
            );
            correnteTextView.setText(correnteStr);

            ResultAnimator resultAnimator = this.animazioneRisultati;
            // Only onViewCreated assigns animazioneRisultati, so this branch is taken only if a
            // calculation runs before the view has been set up.
            if (resultAnimator == null) {
                d_2.throwUninitialized("animationRisultati");
                throw null;
            }
            FragmentDimensionamentoDispositivoProtezioneNecBinding binding11 = this.binding;
            d_2.N(binding11);
            resultAnimator.mostra(binding11.scrollview);

            return true;
        } catch (NessunParametroException e2) {
            showMissingParametersMessage();
            ResultAnimator resultAnimator2 = this.animazioneRisultati;
            if (resultAnimator2 == null) {
                d_2.throwUninitialized("animationRisultati");
                throw null;
            }
            resultAnimator2.nascondi();
        } catch (ParametroNonValidoException e3) {
            showInvalidParameterDialog(e3);
            ResultAnimator resultAnimator3 = this.animazioneRisultati;
            if (resultAnimator3 == null) {
                d_2.throwUninitialized("animationRisultati");
                throw null;
            }
            resultAnimator3.nascondi();
        }
        return false;
    }

    @Override
    public final PdfDocument createPdfDocument() {
        Context requireContext = requireContext();
        d_2.P(requireContext, "requireContext()");
        PdfDocumentBuilder pdfBuilder = new PdfDocumentBuilder(requireContext);
        pdfBuilder.addTitle(getElement().getTitle());
        pdfBuilder.aggiungiSottotitolo("NEC", 10);

        // Three widths, 50/30/20: rows with a unit pass three views (label, field, unit), while
        // the spinner rows pass only a label and a control.
        int[] columnWidths = {50, 30, 20};
        PdfTable inputTableBuilder = new PdfTable(new ColumnWidths(columnWidths));
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding = this.binding;
        d_2.N(binding);
        TipoCorrenteView tipocorrenteView = binding.tipocorrenteView;
        d_2.P(tipocorrenteView, "binding.tipocorrenteView");
        inputTableBuilder.addTipoCorrente(tipocorrenteView);

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding2 = this.binding;
        d_2.N(binding2);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding3 = this.binding;
        d_2.N(binding3);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding4 = this.binding;
        d_2.N(binding4);
        inputTableBuilder.aggiungiRiga(binding2.tensioneTextview, binding3.tensioneEdittext, binding4.umisuraTensioneTextview);

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding5 = this.binding;
        d_2.N(binding5);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding6 = this.binding;
        d_2.N(binding6);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding7 = this.binding;
        d_2.N(binding7);
        inputTableBuilder.aggiungiRiga(binding5.carichiContinuiTextview, binding6.carichiContinuiEdittext, binding7.umisuraCarichiContinuiSpinner);

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding8 = this.binding;
        d_2.N(binding8);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding9 = this.binding;
        d_2.N(binding9);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding10 = this.binding;
        d_2.N(binding10);
        inputTableBuilder.aggiungiRiga(binding8.carichiNonContinuiTextview, binding9.carichiNonContinuiEdittext, binding10.umisuraCarichiNonContinuiSpinner);

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding11 = this.binding;
        d_2.N(binding11);
        // The power-factor row is added only while its label is enabled; both cosphi views are
        // handed to bindViews in onViewCreated.
        if (binding11.cosphiTextview.isEnabled()) {
            FragmentDimensionamentoDispositivoProtezioneNecBinding binding12 = this.binding;
            d_2.N(binding12);
            FragmentDimensionamentoDispositivoProtezioneNecBinding binding13 = this.binding;
            d_2.N(binding13);
            inputTableBuilder.aggiungiRiga(binding12.cosphiTextview, binding13.cosphiEdittext);
        }

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding14 = this.binding;
        d_2.N(binding14);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding15 = this.binding;
        d_2.N(binding15);
        // The remaining input rows pair each spinner with its label, in the order installation,
        // size, parallel count, conductor, temperature rating, total conductors and device.
        inputTableBuilder.aggiungiRiga(binding14.posaTextview, binding15.posaSpinner);

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding16 = this.binding;
        d_2.N(binding16);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding17 = this.binding;
        d_2.N(binding17);
        inputTableBuilder.aggiungiRiga(binding16.sezioneTextview, binding17.sezioneSpinner);

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding18 = this.binding;
        d_2.N(binding18);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding19 = this.binding;
        d_2.N(binding19);
        inputTableBuilder.aggiungiRiga(binding18.conduttoriInParalleloTextview, binding19.conduttoriInParalleloSpinner);

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding20 = this.binding;
        d_2.N(binding20);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding21 = this.binding;
        d_2.N(binding21);
        inputTableBuilder.aggiungiRiga(binding20.conduttoreTextview, binding21.conduttoreSpinner);

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding22 = this.binding;
        d_2.N(binding22);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding23 = this.binding;
        d_2.N(binding23);
        inputTableBuilder.aggiungiRiga(binding22.temperaturaConduttoreTextview, binding23.temperaturaConduttoreSpinner);

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding24 = this.binding;
        d_2.N(binding24);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding25 = this.binding;
        d_2.N(binding25);
        inputTableBuilder.aggiungiRiga(binding24.numeroConduttoriTextview, binding25.numeroConduttoriSpinner);

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding26 = this.binding;
        d_2.N(binding26);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding27 = this.binding;
        d_2.N(binding27);
        inputTableBuilder.aggiungiRiga(binding26.dispositivoTextview, binding27.dispositivoSpinner);

        pdfBuilder.aggiungiTabella(inputTableBuilder, 30);

        int[] argsDouble = {60, 40};
        // Two columns, 60/40, pair each result label with its value view: total load, protection
        // ratings and ampacity.
        PdfTable tableBuilder2 = new PdfTable(new ColumnWidths(argsDouble));
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding28 = this.binding;
        d_2.N(binding28);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding29 = this.binding;
        d_2.N(binding29);
        tableBuilder2.aggiungiRiga(binding28.caricoTextview, binding29.risultatoCaricoTextview);

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding30 = this.binding;
        d_2.N(binding30);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding31 = this.binding;
        d_2.N(binding31);
        tableBuilder2.aggiungiRiga(binding30.protezioneTextview, binding31.risultatoProtezioneTextview);

        FragmentDimensionamentoDispositivoProtezioneNecBinding binding32 = this.binding;
        d_2.N(binding32);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding33 = this.binding;
        d_2.N(binding33);
        tableBuilder2.aggiungiRiga(binding32.correnteTextview, binding33.risultatoCorrenteTextview);

        pdfBuilder.addTable(tableBuilder2, 35);
        pdfBuilder.addFooter();
        return pdfBuilder.build();
    }

    /** The temperature columns of the installation's table, as labels. */
    private List<String> temperatureConduttore() {
        List<String> voci = new ArrayList<>();
        // Adds one label per temperature, in the order conductorTemperatures returns them, so
        // spinner position i is the conductorTemperatureIndex i that mostraCorrente and
        // calcolaCorrente read. The installation listener sets calcolatore.posaIndex before
        // calling this method.
        for (double temperatura : calcolatore.conductorTemperatures()) {
            voci.add(tempFormatter.format(temperatura));
        }
        return voci;
    }

    /** The current of a load field in A: 0 when empty or "0", else from its unit, voltage and cos φ. */
    private double calcolaValore(EditText editText, Spinner spinner) throws NessunParametroException, ParametroNonValidoException {
        // The text is trimmed, so a field of spaces counts as empty. Only the exact text "0" takes
        // the shortcut; "0.0" or "00" go through the full conversion.
        String testo = editText.getText().toString().trim();
        if (testo.isEmpty() || testo.equals("0")) {
            return 0.0;
        }
        // The cast holds for both load-unit spinners, because onCreateView binds them as
        // TypedSpinner.
        return CalcoliIntensita.calculateCurrent(buildCalcoloInput(editText, (TypedSpinner) spinner));
    }

    @Override
    public final boolean isImperialMetricFragment() {
        return calcolaERisultati();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_dimensionamento_dispositivo_protezione_nec, container, false);
        int id = R.id.calcola_button;
        missingId:
        {
            Button calcolaButton = ViewBindings.findChildViewById(view, id);
            if (calcolaButton == null) {
                break missingId;
            }
            id = R.id.carichi_continui_edittext;
            EditText carichiContinuiEdittext = ViewBindings.findChildViewById(view, id);
            if (carichiContinuiEdittext == null) {
                break missingId;
            }
            id = R.id.carichi_continui_textview;
            TextView carichiContinuiTextview = ViewBindings.findChildViewById(view, id);
            if (carichiContinuiTextview == null) {
                break missingId;
            }
            id = R.id.carichi_non_continui_edittext;
            EditText carichiNonContinuiEdittext = ViewBindings.findChildViewById(view, id);
            if (carichiNonContinuiEdittext == null) {
                break missingId;
            }
            id = R.id.carichi_non_continui_textview;
            TextView carichiNonContinuiTextview = ViewBindings.findChildViewById(view, id);
            if (carichiNonContinuiTextview == null) {
                break missingId;
            }
            id = R.id.conduttore_spinner;
            ConduttoreSpinner conduttoreSpinner = ViewBindings.findChildViewById(view, id);
            if (conduttoreSpinner == null) {
                break missingId;
            }
            id = R.id.conduttore_textview;
            TextView conduttoreTextview = ViewBindings.findChildViewById(view, id);
            if (conduttoreTextview == null) {
                break missingId;
            }
            id = R.id.conduttori_in_parallelo_spinner;
            ConduttoriParalleloSpinner conduttoriInParalleloSpinner = ViewBindings.findChildViewById(view, id);
            if (conduttoriInParalleloSpinner == null) {
                break missingId;
            }
            id = R.id.conduttori_in_parallelo_textview;
            TextView conduttoriInParalleloTextview = ViewBindings.findChildViewById(view, id);
            if (conduttoriInParalleloTextview == null) {
                break missingId;
            }
            id = R.id.cosphi_edittext;
            EditText cosphiEdittext = ViewBindings.findChildViewById(view, id);
            if (cosphiEdittext == null) {
                break missingId;
            }
            id = R.id.cosphi_textview;
            TextView cosphiTextview = ViewBindings.findChildViewById(view, id);
            if (cosphiTextview == null) {
                break missingId;
            }
            id = R.id.dispositivo_spinner;
            Spinner dispositivoSpinner = ViewBindings.findChildViewById(view, id);
            if (dispositivoSpinner == null) {
                break missingId;
            }
            id = R.id.dispositivo_textview;
            TextView dispositivoTextview = ViewBindings.findChildViewById(view, id);
            if (dispositivoTextview == null) {
                break missingId;
            }
            // The three etichetta_* labels become caricoTextview, protezioneTextview and
            // correnteTextview, the result labels used by the PDF.
            id = R.id.etichetta_carico_textview;
            TextView caricoTextview = ViewBindings.findChildViewById(view, id);
            if (caricoTextview == null) {
                break missingId;
            }
            id = R.id.etichetta_corrente_protezione_textview;
            TextView protezioneTextview = ViewBindings.findChildViewById(view, id);
            if (protezioneTextview == null) {
                break missingId;
            }
            id = R.id.etichetta_portata_corrente_textview;
            TextView correnteTextview = ViewBindings.findChildViewById(view, id);
            if (correnteTextview == null) {
                break missingId;
            }
            id = R.id.numero_conduttori_spinner;
            Spinner numeroConduttoriSpinner = ViewBindings.findChildViewById(view, id);
            if (numeroConduttoriSpinner == null) {
                break missingId;
            }
            id = R.id.numero_conduttori_textview;
            TextView numeroConduttoriTextview = ViewBindings.findChildViewById(view, id);
            if (numeroConduttoriTextview == null) {
                break missingId;
            }
            id = R.id.posa_spinner;
            Spinner posaSpinner = ViewBindings.findChildViewById(view, id);
            if (posaSpinner == null) {
                break missingId;
            }
            id = R.id.posa_textview;
            TextView posaTextview = ViewBindings.findChildViewById(view, id);
            if (posaTextview == null) {
                break missingId;
            }
            id = R.id.rating_protezione_spinner;
            TypedSpinner taraturaSpinner = ViewBindings.findChildViewById(view, id);
            if (taraturaSpinner == null) {
                break missingId;
            }
            id = R.id.risultati_tablelayout;
            TableLayout risultatiTablelayout = ViewBindings.findChildViewById(view, id);
            if (risultatiTablelayout == null) {
                break missingId;
            }
            id = R.id.risultato_carico_textview;
            TextView risultatoCaricoTextview = ViewBindings.findChildViewById(view, id);
            if (risultatoCaricoTextview == null) {
                break missingId;
            }
            id = R.id.risultato_corrente_protezione_textview;
            TextView risultatoProtezioneTextview = ViewBindings.findChildViewById(view, id);
            if (risultatoProtezioneTextview == null) {
                break missingId;
            }
            id = R.id.risultato_portata_corrente_textview;
            TextView risultatoCorrenteTextview = ViewBindings.findChildViewById(view, id);
            if (risultatoCorrenteTextview == null) {
                break missingId;
            }
            // The root must be a ScrollView; any other root type fails here with a
            // ClassCastException rather than a missing-view error.
            ScrollView scrollview = (ScrollView) view;
            id = R.id.sezione_spinner;
            Spinner sezioneSpinner = ViewBindings.findChildViewById(view, id);
            if (sezioneSpinner == null) {
                break missingId;
            }
            id = R.id.sezione_textview;
            TextView sezioneTextview = ViewBindings.findChildViewById(view, id);
            if (sezioneTextview == null) {
                break missingId;
            }
            id = R.id.temperatura_conduttore_spinner;
            Spinner temperaturaConduttoreSpinner = ViewBindings.findChildViewById(view, id);
            if (temperaturaConduttoreSpinner == null) {
                break missingId;
            }
            id = R.id.temperatura_conduttore_textview;
            TextView temperaturaConduttoreTextview = ViewBindings.findChildViewById(view, id);
            if (temperaturaConduttoreTextview == null) {
                break missingId;
            }
            id = R.id.tensione_edittext;
            EditText tensioneEdittext = ViewBindings.findChildViewById(view, id);
            if (tensioneEdittext == null) {
                break missingId;
            }
            id = R.id.tensione_textview;
            TextView tensioneTextview = ViewBindings.findChildViewById(view, id);
            if (tensioneTextview == null) {
                break missingId;
            }
            id = R.id.tipi_textview;
            // The tipi_textview id becomes infoTextview, the text that mostraCorrente fills from
            // cableTypes.
            TextView infoTextview = ViewBindings.findChildViewById(view, id);
            if (infoTextview == null) {
                break missingId;
            }
            id = R.id.tipocorrente_view;
            TipoCorrenteView tipocorrenteView = ViewBindings.findChildViewById(view, id);
            if (tipocorrenteView == null) {
                break missingId;
            }
            id = R.id.umisura_carichi_continui_spinner;
            TypedSpinner umisuraCarichiContinuiSpinner = ViewBindings.findChildViewById(view, id);
            if (umisuraCarichiContinuiSpinner == null) {
                break missingId;
            }
            id = R.id.umisura_carichi_non_continui_spinner;
            TypedSpinner umisuraCarichiNonContinuiSpinner = ViewBindings.findChildViewById(view, id);
            if (umisuraCarichiNonContinuiSpinner == null) {
                break missingId;
            }
            id = R.id.umisura_tensione_textview;
            TextView umisuraTensioneTextview = ViewBindings.findChildViewById(view, id);
            if (umisuraTensioneTextview == null) {
                break missingId;
            }
            // Arguments must follow the binding constructor's order. The root is passed twice:
            // once as the binding root and once as the scrollview field that calcolaERisultati
            // hands to the results animation.
            binding = new FragmentDimensionamentoDispositivoProtezioneNecBinding(scrollview, calcolaButton,
                    carichiContinuiEdittext, carichiContinuiTextview, carichiNonContinuiEdittext,
                    carichiNonContinuiTextview, conduttoreSpinner, conduttoreTextview, conduttoriInParalleloSpinner,
                    conduttoriInParalleloTextview, cosphiEdittext, cosphiTextview, dispositivoSpinner,
                    dispositivoTextview, caricoTextview, protezioneTextview, correnteTextview,
                    numeroConduttoriSpinner, numeroConduttoriTextview, posaSpinner, posaTextview,
                    taraturaSpinner, risultatiTablelayout, risultatoCaricoTextview, risultatoProtezioneTextview,
                    risultatoCorrenteTextview, scrollview, sezioneSpinner, sezioneTextview,
                    temperaturaConduttoreSpinner, temperaturaConduttoreTextview, tensioneEdittext,
                    tensioneTextview, infoTextview, tipocorrenteView, umisuraCarichiContinuiSpinner,
                    umisuraCarichiNonContinuiSpinner, umisuraTensioneTextview);
            // Returning the root makes it the fragment's view, the same object the binding holds.
            return scrollview;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Clears binding after the base class has run. Until onCreateView runs again, binding
        // stays null, and the delayed restore in onViewCreated checks for that.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        d_2.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Skipped when there is no view, which is also when binding may have been cleared, so
        // nothing is stored then.
        if (getView() != null) {
            FragmentDimensionamentoDispositivoProtezioneNecBinding binding = this.binding;
            d_2.N(binding);
            // Only the total-conductors position is saved here, and onViewCreated reads it back
            // under the same key.
            bundle.putInt("INDICE_NUMERO_CONDUTTORI", binding.numeroConduttoriSpinner.getSelectedItemPosition());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentDimensionamentoDispositivoProtezioneNecBinding binding = this.binding;
        d_2.N(binding);
        // bindViews receives the current-type, voltage, load-unit, power-factor, conductor and
        // device views; its other slots get null.
        bindViews(binding.tipocorrenteView, binding.tensioneEdittext, binding.umisuraCarichiContinuiSpinner,
                binding.umisuraCarichiNonContinuiSpinner, binding.cosphiTextview, binding.cosphiEdittext, null, null,
                binding.conduttoreSpinner, null, null, binding.dispositivoSpinner);
        applyDefaultValues();

        animazioneRisultati = new ResultAnimator(binding.risultatiTablelayout);
        animazioneRisultati.inizializza();

        for (EditText editText : new EditText[]{binding.tensioneEdittext, binding.carichiContinuiEdittext,
                binding.carichiNonContinuiEdittext, binding.cosphiEdittext}) {
            ViewUtils.prepareEditText(editText);
        }

        ViewUtils.setItems(binding.temperaturaConduttoreSpinner, temperatureConduttore());
        // Three installation entries. Their positions 0, 1 and 2 are the posaIndex used as the
        // first index of cableTypes and the table lookups in calcolatore.
        ViewUtils.setItemsRes(binding.posaSpinner, R.string.posa_canaletta_cavo_terra, R.string.posa_aria_libera, R.string.posa_messenger);
        String[] sezioni = calcolatore.sectionNames();
        // The size entries come from calcolatore.sectionNames(), and calcolaERisultati indexes the
        // same array with sectionIndex, so spinner and array must stay aligned.
        ViewUtils.setEntries(binding.sezioneSpinner, (Object[]) Arrays.copyOf(sezioni, sezioni.length));
        ViewUtils.setItems(binding.numeroConduttoriSpinner, (Object[]) ConductorSettings.conductorCountLabels);

        // The items are RatingProtezione constants, which is what calcolaERisultati expects back
        // from getSelectedItem().
        binding.taraturaSpinner.setItems(Arrays.asList(RatingProtezione.values()));

        // A new installation refills its table's temperature columns and sizes, then the types text.
        ViewUtils.setOnItemSelected(binding.posaSpinner, position -> {
            // posaIndex is set first because temperatureConduttore() and sectionNames() read
            // calcolatore and must see the new installation.
            calcolatore.posaIndex = position;
            ViewUtils.setItems(this.binding.temperaturaConduttoreSpinner, temperatureConduttore());
            ViewUtils.setEntries(this.binding.sezioneSpinner, (Object[]) calcolatore.sectionNames());
            mostraCorrente(this);
            return null;
        });
        ViewUtils.setOnItemSelected(binding.temperaturaConduttoreSpinner, position -> {
            mostraCorrente(this);
            return null;
        });
        // Conductor changes also refresh the types text, since cableTypes is indexed by conductor
        // type. This listener returns kotlin.Unit.INSTANCE where the spinner listeners above
        // return null.
        getConduttoreSpinner().setOnConductorSelectedListener(conduttore -> {
            mostraCorrente(this);
            return kotlin.Unit.INSTANCE;
        });
        // The click ignores calcolaERisultati's return value; success or failure is shown through
        // the views and messages it triggers.
        binding.calcolaButton.setOnClickListener(v -> calcolaERisultati());

        if (bundle != null) {
            // Restores the saved state once the spinners have been populated
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The view may be destroyed during the 500 ms delay, leaving binding null, so this
                // check skips the restore in that case.
                if (this.binding != null) {
                    this.binding.numeroConduttoriSpinner.setSelection(bundle.getInt("INDICE_NUMERO_CONDUTTORI"));
                }
            }, 500L);
        }
    }

    @Override
    public final GuideContent getCalculationSpecs() {
        GuideContent guideContent = new GuideContent();
        guideContent.setDescrizione(new DescrizioneGuida(new int[]{R.string.guida_scelta_protezione_nec}));
        guideContent.setParametri(d_2.listOf(new ParametroGuida[]{
                new ParametroGuida(
                        R.string.tensione,
                        new int[]{R.string.guida_tensione, R.string.guida_inserimento_tensione}
                ),
                new ParametroGuida(
                        R.string.carichi,
                        new int[]{R.string.guida_carichi_continui, R.string.guida_carichi_non_continui}
                ),
                new ParametroGuida(
                        R.string.fattore_potenza,
                        new int[]{R.string.guida_fattore_potenza_motore}
                ),
                new ParametroGuida(
                        R.string.posa,
                        new int[]{R.string.guida_posa_nec}
                ),
                new ParametroGuida(
                        R.string.sezione,
                        new int[]{R.string.guida_sezione}
                ),
                new ParametroGuida(
                        R.string.conduttori_di_fase_in_parallelo_label,
                        new int[]{R.string.guida_conduttori_in_parallelo}
                ),
                new ParametroGuida(
                        R.string.conduttore,
                        new int[]{R.string.guida_conduttore}
                ),
                new ParametroGuida(
                        R.string.temperature_rating_conductor,
                        new int[]{R.string.guida_temperatura_nominale_conduttore}
                ),
                new ParametroGuida(
                        R.string.tipi,
                        new int[]{R.string.guida_cavi_standard_ul, 0, R.string.guida_acronimi_cavi_nec}
                ),
                new ParametroGuida(
                        R.string.tot_conduttori,
                        new int[]{R.string.guida_num_totale_conduttori}
                ),
                new ParametroGuida(
                        R.string.protezione,
                        new int[]{R.string.guida_dispositivo_protezione, R.string.guida_rating_protezione}
                )
        }));
        return guideContent;
    }
}
