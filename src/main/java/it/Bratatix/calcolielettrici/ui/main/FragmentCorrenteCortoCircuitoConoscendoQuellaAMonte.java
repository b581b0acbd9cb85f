/*
 * Reads an upstream value (iccAMonte) with its power factor and a voltage, plus the phase, neutral
 * and PE cable data. It adds the upstream impedance to each cable impedance and prints one result
 * per fault path: L1-L2-L3, L-L, L-N and L-PE. onCreateView binds the layout into the binding
 * field. onViewCreated installs listeners, defaults and saved spinner state. calcola validates the
 * inputs into a DatiCortoCircuito, with one CableSizing per conductor group, and buildResultText
 * turns it into text. The binding field is the state every method shares, and it exists only
 * between onCreateView and onDestroyView; createPdfDocument exports the same inputs and the shown
 * result as a PDF table.
 */
package it.Bratatix.calcolielettrici.ui.main;

import app.core.ConfiguredWidget;
import app.core.LengthUnit;
import formatting.NumberFormatter;
import app.core.WireGaugeUnit;
import app.core.Awg;
import app.core.SquareMillimetre;

import export.PdfExporter;

import app.defaults.AppSettings;

import columns.ColumnWidths;

import utils.FragmentUtils;
import utils.ListUtils2;
import utils.Utils;
import views.ViewUtils;

import electrical.CableSizing;
import electrical.CableCores;
import calcoli.Complesso;
import it.Bratatix.calcolielettrici.calcoli.Conduttore;
import calcoli.DatiCortoCircuito;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import binding.FragmentDimensionamentoBinding;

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


import guide.GuideContent;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner;
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner;
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import pdf.PdfTable;

import pdf.PdfDocumentBuilder;

import animation.ResultAnimator;

/**
 * Calculation page whose three fields are filled by lifecycle callbacks in the order onAttach,
 * onCreateView, onViewCreated; calcola, buildResultText and createPdfDocument rely on all of them
 * being set.
 */
public final class FragmentCorrenteCortoCircuitoConoscendoQuellaAMonte extends GeneralFragmentCalcolo {
    /**
     * Holds every view of the layout; assigned in onCreateView and set back to null in
     * onDestroyView, so any method that reads it is only meaningful while the fragment's view
     * exists.
     */
    public FragmentDimensionamentoBinding binding;
    /**
     * Created in onViewCreated from the result text view; calcola animates it on success and
     * resets it on input errors, and each of those paths throws IllegalStateException if it was
     * never assigned.
     */
    public ResultAnimator animationRisultati;
    /**
     * Created in onAttach, before any view exists, and read by onViewCreated to prefill voltage,
     * upstream current, the three section units and the length unit.
     */
    public AppSettings defaultValues;

    // Popola lo spinner delle sezioni in base all'unità di misura selezionata
    public static final void populateUnitSpinner(FragmentCorrenteCortoCircuitoConoscendoQuellaAMonte fragment,
            Spinner spinner, UmisuraSezioneSpinner umisuraSezioneSpinner) {
        // The list always starts with the "-" entry, so spinner position 0 means no conductor and
        // a section at list index k sits at position k+1; calcola subtracts 1 from the neutral and
        // PE positions for exactly this reason.
        List<String> sezioni = new ArrayList<>(Collections.singletonList("-"));
        WireGaugeUnit selectedItem = umisuraSezioneSpinner.getSelectedItem();
        // Square millimetre units take SECTION_LABEL_TEXTS and Awg takes SECTION_NAMES; any other
        // unit, including a null selection (instanceof is false for null), reaches the exception
        // and the spinner keeps its previous entries because populateSpinner is never called.
        if (selectedItem instanceof SquareMillimetre) {
            sezioni.addAll(CableSizing.Companion.getSECTION_LABEL_TEXTS());
        } else {
            if (!(selectedItem instanceof Awg)) {
                throw new IllegalArgumentException("Posizione spinner umisura sezione non valida: "
                        + umisuraSezioneSpinner.getSelectedText());
            }
            sezioni.addAll(CableSizing.Companion.getSECTION_NAMES());
        }
        // The spinner is refilled only after the whole list, placeholder included, has been built.
        ViewUtils.populateSpinner(spinner, sezioni);
    }

    /**
     * Returns true only when every input was read and a result was shown; returns false when the
     * calculation is locked or when a missing or invalid parameter was caught. Other exceptions,
     * such as the IllegalArgumentException for an unknown cable type position, are not caught and
     * reach the caller.
     */
    public final boolean calcola() {
        FragmentUtils.hideKeyboard(this);
        // While the calculation is locked (PRO only), the billing screen opens and nothing is read
        // or computed.
        if (isCalculationLocked()) {
            openBillingActivity();
            return false;
        }
        // The ad is requested before any input is read, so it is shown even when the inputs then
        // fail validation.
        showInterstitialAd();
        try {
            DatiCortoCircuito dati = new DatiCortoCircuito();

            FragmentDimensionamentoBinding binding = this.binding;
            // this.binding is re-read and passed to Utils.checkNotNull before every use; the same
            // pattern repeats throughout the file and always refers to the same binding during one
            // call.
            Utils.checkNotNull(binding);
            double iccAMonte = ViewUtils.readDouble(binding.iccAMonteEdittext);
            // Zero and negative values are rejected; this exception receives both the entered
            // value and the field label resource, while the cosphi and voltage checks below pass
            // only a message resource.
            if (iccAMonte <= 0)
                throw new ParametroNonValidoException(iccAMonte, R.string.corrente_monte);
            dati.iccAMonte = iccAMonte;

            FragmentDimensionamentoBinding binding2 = this.binding;
            Utils.checkNotNull(binding2);
            double cosphi = ViewUtils.readDouble(binding2.cosphiCortocircuitoEdittext);
            // Accepted range is 0 < cosphi <= 1: the 0.2 prefilled by onViewCreated passes, while
            // 0, -0.5 and 1.05 are rejected.
            if (cosphi <= 0 || cosphi > 1)
                throw new ParametroNonValidoException(R.string.cosphi_non_valido);
            dati.cosphiCortoCircuito = cosphi;

            FragmentDimensionamentoBinding binding3 = this.binding;
            Utils.checkNotNull(binding3);
            double tensione = ViewUtils.readDouble(binding3.tensioneEdittext);
            // Voltage must be strictly positive; 0 is rejected like a negative value.
            if (tensione <= 0)
                throw new ParametroNonValidoException(R.string.tensione_non_valida);
            dati.tensione = tensione;

            FragmentDimensionamentoBinding binding4 = this.binding;
            Utils.checkNotNull(binding4);
            // A single conductor material is read once and reused for the phase, neutral and PE
            // sizings.
            Conduttore conduttore = binding4.conduttoreSpinner.getSelectedConductor();

            // Seleziono la dimensione nell'unità corretta
            FragmentDimensionamentoBinding binding5 = this.binding;
            Utils.checkNotNull(binding5);
            double lunghezzaInserita = ViewUtils.readDouble(binding5.lunghezzaEdittext);
            // Length stays 0.0 when the unit spinner returns no selection; otherwise the entered
            // number is converted to metres by the selected LengthUnit before it reaches any
            // CableSizing.
            double lunghezza = 0.0;
            LengthUnit unita_lunghezza = binding5.umisuraLunghezzaSpinner.getSelectedItem();
            if (unita_lunghezza != null)
                lunghezza = unita_lunghezza.toMeters(lunghezzaInserita);

            int tipoCavo;
            FragmentDimensionamentoBinding binding6 = this.binding;
            Utils.checkNotNull(binding6);
            // Positions follow the two entries set up in onViewCreated: 0 (monopolare) maps to 1
            // and later to CableCores.UNIPOLARE, 1 (multipolare) maps to 2 and later to
            // CableCores.TRIPOLARE; any other position throws.
            switch (binding6.tipoCavoSpinner.getSelectedItemPosition()) {
                case 0: tipoCavo = 1; break;
                case 1: tipoCavo = 2; break;
                default:
                    throw new IllegalArgumentException("Posizione spinner tipo cavo non valida: " +
                        binding5.tipoCavoSpinner.getSelectedItemPosition());
            }

            CableSizing cadutaFase = new CableSizing();
            FragmentDimensionamentoBinding binding7 = this.binding;
            Utils.checkNotNull(binding7);
            FragmentDimensionamentoBinding binding8 = this.binding;
            Utils.checkNotNull(binding8);
            // The phase section spinner is filled through bindSezioneSpinner without a "-" entry,
            // so its position is passed unchanged, unlike the neutral and PE positions below.
            cadutaFase.setSection(binding7.sezioneFaseSpinner.getSelectedItemPosition(),
                        binding8.umisuraSezioneFaseSpinner.getSelectedItem());
            FragmentDimensionamentoBinding binding9 = this.binding;
            Utils.checkNotNull(binding9);
            cadutaFase.setParallelConductors(binding9.conduttoriParalleloSpinner.getSelectedNumberOfConductors());
            // Length, material and cable type are identical for all three sizings; only section,
            // section unit and parallel count differ between phase, neutral and PE.
            cadutaFase.setCableLength(lunghezza);
            cadutaFase.setConductorMaterial(conduttore);
            cadutaFase.setInsulationType(tipoCavo == 1 ? CableCores.UNIPOLARE : CableCores.TRIPOLARE);
            // The phase sizing is always present, which is why buildResultText can use
            // dati.cadutaFase without any check.
            dati.cadutaFase = cadutaFase;

            FragmentDimensionamentoBinding binding10 = this.binding;
            Utils.checkNotNull(binding10);
            // A neutral sizing is built only when a real section is chosen; position 0 is the "-"
            // entry from populateUnitSpinner, and leaving it there keeps dati.cadutaNeutro
            // untouched and suppresses the L-N line.
            if (binding10.sezioneNeutroSpinner.getSelectedItemPosition() > 0) {
                CableSizing cadutaNeutro = new CableSizing();
                FragmentDimensionamentoBinding binding11 = this.binding;
                Utils.checkNotNull(binding11);
                FragmentDimensionamentoBinding binding12 = this.binding;
                Utils.checkNotNull(binding12);
                // Subtracting 1 skips the placeholder: spinner position 3 selects index 2 of the
                // current unit's section list, and position 1 selects index 0.
                cadutaNeutro.setSection(binding11.sezioneNeutroSpinner.getSelectedItemPosition()-1,
                            binding12.umisuraSezioneNeutroSpinner.getSelectedItem());
                FragmentDimensionamentoBinding binding13 = this.binding;
                Utils.checkNotNull(binding13);
                cadutaNeutro.setParallelConductors(binding13.conduttoriNeutroSpinner.getSelectedNumberOfConductors());
                cadutaNeutro.setCableLength(lunghezza);
                cadutaNeutro.setConductorMaterial(conduttore);
                cadutaNeutro.setInsulationType(tipoCavo == 1 ? CableCores.UNIPOLARE : CableCores.TRIPOLARE);
                dati.cadutaNeutro = cadutaNeutro;
            }

            FragmentDimensionamentoBinding binding14 = this.binding;
            Utils.checkNotNull(binding14);
            // Same rule as the neutral: a PE sizing is built only for positions above 0, and
            // buildResultText prints the L-PE line under the same condition.
            if (binding14.sezionePeSpinner.getSelectedItemPosition() > 0) {
                CableSizing cadutaPe = new CableSizing();
                FragmentDimensionamentoBinding binding15 = this.binding;
                Utils.checkNotNull(binding15);
                FragmentDimensionamentoBinding binding16 = this.binding;
                Utils.checkNotNull(binding16);
                cadutaPe.setSection(binding15.sezionePeSpinner.getSelectedItemPosition()-1,
                        binding16.umisuraSezionePeSpinner.getSelectedItem());
                FragmentDimensionamentoBinding binding17 = this.binding;
                Utils.checkNotNull(binding17);
                cadutaPe.setParallelConductors(binding17.conduttoriPeSpinner.getSelectedNumberOfConductors());
                cadutaPe.setCableLength(lunghezza);
                cadutaPe.setConductorMaterial(conduttore);
                cadutaPe.setInsulationType(tipoCavo == 1 ? CableCores.UNIPOLARE : CableCores.TRIPOLARE);
                dati.cadutaPe = cadutaPe;
            }

            // Mostro il risultato
            String testoRisultato = buildResultText(dati);

            FragmentDimensionamentoBinding binding18 = this.binding;
            Utils.checkNotNull(binding18);
            // The text is set before the animator runs, so the animation always plays on the new
            // result.
            binding18.risultatoTextview.setText(testoRisultato);
            if (animationRisultati == null)
                throw new IllegalStateException("lateinit property animationRisultati has not been initialized");
            FragmentDimensionamentoBinding binding19 = this.binding;
            Utils.checkNotNull(binding19);
            // The animator receives the root scroll view, the same object stored as both root and
            // scrollView in the binding.
            animationRisultati.animate(binding19.scrollView);
            return true;

        } catch (NessunParametroException e) {
            // Any NessunParametroException from the try block ends here: the missing-parameter
            // message is shown and the result animation is reset.
            showMissingParametersMessage();
            if (animationRisultati == null)
                throw new IllegalStateException("lateinit property animationRisultati has not been initialized");
            animationRisultati.reset();
        } catch (ParametroNonValidoException e) {
            // The dialog is built from the exception itself, so its value and message come from
            // whichever validation above threw.
            showInvalidParameterDialog(e);
            if (animationRisultati == null)
                throw new IllegalStateException("lateinit property animationRisultati has not been initialized");
            animationRisultati.reset();
        }
        // Reached only after one of the two handled exceptions, never after a displayed result.
        return false;
    }

    @Override
    public final boolean doCalculate() {
        // Delegates to calcola, the same method the Calcola button runs, so both report success
        // and failure identically.
        return calcola();
    }

    @Override
    public final GuideContent getCalculationSpecs() {
        // Guide content pairs each field label with its description resource.
        GuideContent guide = new GuideContent();
        guide.setDescrizione(new DescrizioneGuida(R.string.descrizione_corrente_cc_conoscendo_quella_a_monte));
        // Eight entries, in the same order as the first eight rows of the PDF table built in
        // createPdfDocument.
        guide.setParametri(ListUtils2.listOf(
            new ParametroGuida(R.string.corrente_monte, R.string.descrizione_corrente_monte),
            new ParametroGuida(R.string.cosphi, R.string.descrizione_cosphi_cortocircuito),
            new ParametroGuida(R.string.tensione, R.string.descrizione_tensione_corrente_cc),
            new ParametroGuida(R.string.lunghezza, R.string.descrizione_lunghezza_corrente_cc),
            new ParametroGuida(R.string.conduttore, R.string.descrizione_materiale_conduttore),
            new ParametroGuida(R.string.tipo_cavo, R.string.descrizione_tipo_cavo_corrente_cc),
            new ParametroGuida(R.string.sezione_conduttore, R.string.descrizione_sezione_fase_due),
            new ParametroGuida(R.string.conduttori_in_parallelo, R.string.descrizione_conduttori_in_parallelo)
        ));
        return guide;
    }

    @Override
    public final void onAttach(Context context) {
        Objects.requireNonNull(context, "context");
        super.onAttach(context);
        // Created here because onAttach runs before onCreateView and onViewCreated in the fragment
        // lifecycle, and onViewCreated throws IllegalStateException if defaultValues is still
        // null.
        this.defaultValues = new AppSettings(context, 17);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(inflater, "inflater");
        // attachToRoot is false: the inflated view is returned and the framework adds it to
        // container.
        View view = inflater.inflate(R.layout.fragment_dimensionamento, container, false);
        int id;
        // Collego le view del layout; se ne manca una esco dal blocco con il suo id
        missingView:
        {
            // id is assigned before each lookup, so when a lookup returns null and the block is
            // left, id still holds the missing view's identifier for the error message below.
            id = R.id.calcola_button;
            Button calcolaButton = (Button) ViewBindings.findChildViewById(view, id);
            if (calcolaButton == null) break missingView;
            id = R.id.conduttore_spinner;
            ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(view, id);
            if (conduttoreSpinner == null) break missingView;
            id = R.id.conduttore_textview;
            TextView conduttoreLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (conduttoreLabel == null) break missingView;
            id = R.id.conduttori_parallelo_spinner;
            ConduttoriParalleloSpinner conduttoriParalleloSpinner = (ConduttoriParalleloSpinner) ViewBindings.findChildViewById(view, id);
            if (conduttoriParalleloSpinner == null) break missingView;
            id = R.id.conduttori_parallelo_textview;
            TextView conduttoriParalleloLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (conduttoriParalleloLabel == null) break missingView;
            id = R.id.conduttori_neutro_spinner;
            ConduttoriParalleloSpinner conduttoriNeutroSpinner = (ConduttoriParalleloSpinner) ViewBindings.findChildViewById(view, id);
            if (conduttoriNeutroSpinner == null) break missingView;
            id = R.id.conduttori_neutro_textview;
            TextView conduttoriNeutroLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (conduttoriNeutroLabel == null) break missingView;
            id = R.id.conduttori_pe_spinner;
            ConduttoriParalleloSpinner conduttoriPeSpinner = (ConduttoriParalleloSpinner) ViewBindings.findChildViewById(view, id);
            if (conduttoriPeSpinner == null) break missingView;
            id = R.id.conduttori_pe_textview;
            TextView conduttoriPeLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (conduttoriPeLabel == null) break missingView;
            id = R.id.cosphi_cortocircuito_edittext;
            EditText cosphiCortocircuitoEdittext = (EditText) ViewBindings.findChildViewById(view, id);
            if (cosphiCortocircuitoEdittext == null) break missingView;
            id = R.id.cosphi_cortocircuito_textview;
            TextView cosphiCortocircuitoLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (cosphiCortocircuitoLabel == null) break missingView;
            id = R.id.icc_a_monte_edittext;
            EditText iccAMonteEdittext = (EditText) ViewBindings.findChildViewById(view, id);
            if (iccAMonteEdittext == null) break missingView;
            id = R.id.icc_a_monte_textview;
            TextView iccAMonteLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (iccAMonteLabel == null) break missingView;
            id = R.id.lunghezza_edittext;
            EditText lunghezzaEdittext = (EditText) ViewBindings.findChildViewById(view, id);
            if (lunghezzaEdittext == null) break missingView;
            id = R.id.lunghezza_textview;
            TextView lunghezzaLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (lunghezzaLabel == null) break missingView;
            id = R.id.risultato_textview;
            TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, id);
            if (risultatoTextview == null) break missingView;
            // The layout root is itself the scroll view; the cast throws ClassCastException if the
            // root is of another type.
            ScrollView scrollView = (ScrollView) view;
            id = R.id.sezione_fase_spinner;
            Spinner sezioneFaseSpinner = (Spinner) ViewBindings.findChildViewById(view, id);
            if (sezioneFaseSpinner == null) break missingView;
            id = R.id.sezione_fase_textview;
            TextView sezioneFaseLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (sezioneFaseLabel == null) break missingView;
            id = R.id.sezione_neutro_spinner;
            Spinner sezioneNeutroSpinner = (Spinner) ViewBindings.findChildViewById(view, id);
            if (sezioneNeutroSpinner == null) break missingView;
            id = R.id.sezione_neutro_textview;
            TextView sezioneNeutroLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (sezioneNeutroLabel == null) break missingView;
            id = R.id.sezione_pe_spinner;
            Spinner sezionePeSpinner = (Spinner) ViewBindings.findChildViewById(view, id);
            if (sezionePeSpinner == null) break missingView;
            id = R.id.sezione_pe_textview;
            TextView sezionePeLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (sezionePeLabel == null) break missingView;
            id = R.id.tensione_edittext;
            EditText tensioneEdittext = (EditText) ViewBindings.findChildViewById(view, id);
            if (tensioneEdittext == null) break missingView;
            id = R.id.tensione_textview;
            TextView tensioneLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (tensioneLabel == null) break missingView;
            id = R.id.tipo_cavo_spinner;
            Spinner tipoCavoSpinner = (Spinner) ViewBindings.findChildViewById(view, id);
            if (tipoCavoSpinner == null) break missingView;
            id = R.id.tipo_cavo_textview;
            TextView tipoCavoLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (tipoCavoLabel == null) break missingView;
            id = R.id.umisura_icc_a_monte_textview;
            TextView iccAMonteUnita = (TextView) ViewBindings.findChildViewById(view, id);
            if (iccAMonteUnita == null) break missingView;
            id = R.id.umisura_lunghezza_spinner;
            LunghezzaSpinner umisuraLunghezzaSpinner = (LunghezzaSpinner) ViewBindings.findChildViewById(view, id);
            if (umisuraLunghezzaSpinner == null) break missingView;
            id = R.id.umisura_sezione_fase_spinner;
            UmisuraSezioneSpinner umisuraSezioneFaseSpinner = (UmisuraSezioneSpinner) ViewBindings.findChildViewById(view, id);
            if (umisuraSezioneFaseSpinner == null) break missingView;
            id = R.id.umisura_sezione_neutro_spinner;
            UmisuraSezioneSpinner umisuraSezioneNeutroSpinner = (UmisuraSezioneSpinner) ViewBindings.findChildViewById(view, id);
            if (umisuraSezioneNeutroSpinner == null) break missingView;
            id = R.id.umisura_sezione_pe_spinner;
            UmisuraSezioneSpinner umisuraSezionePeSpinner = (UmisuraSezioneSpinner) ViewBindings.findChildViewById(view, id);
            if (umisuraSezionePeSpinner == null) break missingView;
            id = R.id.umisura_tensione_textview;
            TextView tensioneUnita = (TextView) ViewBindings.findChildViewById(view, id);
            if (tensioneUnita == null) break missingView;

            // scrollView is passed twice, once as the binding root and once as the scrollView
            // field that calcola animates; argument order must match the binding constructor.
            this.binding = new FragmentDimensionamentoBinding(scrollView, calcolaButton, conduttoreSpinner,
                    conduttoreLabel, conduttoriParalleloSpinner, conduttoriParalleloLabel, conduttoriNeutroSpinner,
                    conduttoriNeutroLabel, conduttoriPeSpinner, conduttoriPeLabel, cosphiCortocircuitoEdittext,
                    cosphiCortocircuitoLabel, iccAMonteEdittext, iccAMonteLabel, lunghezzaEdittext, lunghezzaLabel,
                    risultatoTextview, scrollView, sezioneFaseSpinner, sezioneFaseLabel, sezioneNeutroSpinner,
                    sezioneNeutroLabel, sezionePeSpinner, sezionePeLabel, tensioneEdittext, tensioneLabel,
                    tipoCavoSpinner, tipoCavoLabel, iccAMonteUnita, umisuraLunghezzaSpinner,
                    umisuraSezioneFaseSpinner, umisuraSezioneNeutroSpinner, umisuraSezionePeSpinner, tensioneUnita);
            Objects.requireNonNull(scrollView, "binding.root");
            // The only normal exit; every break skips this and falls through to the exception
            // after the block.
            return scrollView;
        }
        // Reached only through a break; the resource name of the last id assigned becomes part of
        // the NullPointerException message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed views; calcola, buildResultText and
        // createPdfDocument must not run again until the next onCreateView assigns a new binding.
        this.binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Objects.requireNonNull(outState, "outState");
        super.onSaveInstanceState(outState);
        // State can be saved after the view is gone, when binding is already null; this check
        // skips all spinner saving in that case.
        if (getView() != null) {
            FragmentDimensionamentoBinding binding = this.binding;
            Utils.checkNotNull(binding);
            FragmentDimensionamentoBinding binding2 = this.binding;
            Utils.checkNotNull(binding2);
            // Each key pairs a section spinner with its unit spinner; onViewCreated restores with
            // the same three keys, so changing a key on one side only breaks the restore.
            GeneralFragment.Companion.saveSpinnerState(outState, binding.sezioneFaseSpinner, binding2.umisuraSezioneFaseSpinner, "SEZIONE_FASE_SPINNER");
            FragmentDimensionamentoBinding binding3 = this.binding;
            Utils.checkNotNull(binding3);
            FragmentDimensionamentoBinding binding4 = this.binding;
            Utils.checkNotNull(binding4);
            GeneralFragment.Companion.saveSpinnerState(outState, binding3.sezioneNeutroSpinner, binding4.umisuraSezioneNeutroSpinner, "SEZIONE_NEUTRO_SPINNER");
            FragmentDimensionamentoBinding binding5 = this.binding;
            Utils.checkNotNull(binding5);
            FragmentDimensionamentoBinding binding6 = this.binding;
            Utils.checkNotNull(binding6);
            GeneralFragment.Companion.saveSpinnerState(outState, binding5.sezionePeSpinner, binding6.umisuraSezionePeSpinner, "SEZIONE_PE_SPINNER");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Objects.requireNonNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        FragmentDimensionamentoBinding binding = this.binding;
        Utils.checkNotNull(binding);
        // The animator is created and initialised before any listener is installed, so calcola
        // never finds it missing once the button is usable.
        this.animationRisultati = new ResultAnimator(binding.risultatoTextview);
        animationRisultati.initialize();

        FragmentDimensionamentoBinding binding2 = this.binding;
        Utils.checkNotNull(binding2);
        EditText iccAMonteEdittext = binding2.iccAMonteEdittext;
        Objects.requireNonNull(iccAMonteEdittext, "binding.iccAMonteEdittext");
        FragmentDimensionamentoBinding binding3 = this.binding;
        Utils.checkNotNull(binding3);
        EditText cosphiCortocircuitoEdittext = binding3.cosphiCortocircuitoEdittext;
        Objects.requireNonNull(cosphiCortocircuitoEdittext, "binding.cosphiCortocircuitoEdittext");
        FragmentDimensionamentoBinding binding4 = this.binding;
        Utils.checkNotNull(binding4);
        EditText tensioneEdittext = binding4.tensioneEdittext;
        Objects.requireNonNull(tensioneEdittext, "binding.tensioneEdittext");
        FragmentDimensionamentoBinding binding5 = this.binding;
        Utils.checkNotNull(binding5);
        EditText lunghezzaEdittext = binding5.lunghezzaEdittext;
        Objects.requireNonNull(lunghezzaEdittext, "binding.lunghezzaEdittext");
        // Only the four numeric fields get the shared input setup; the spinners are configured
        // further down.
        FragmentUtils.setupInputs(this, iccAMonteEdittext, cosphiCortocircuitoEdittext, tensioneEdittext, lunghezzaEdittext);

        FragmentDimensionamentoBinding binding6 = this.binding;
        Utils.checkNotNull(binding6);
        // Prefills cosphi with 0.2, formatted by NumberFormatter, then moves the cursor after it;
        // 0.2 is inside the 0 < cosphi <= 1 range calcola accepts.
        binding6.cosphiCortocircuitoEdittext.setText(NumberFormatter.format(0.2));
        FragmentDimensionamentoBinding binding7 = this.binding;
        Utils.checkNotNull(binding7);
        EditText cosphiCortocircuitoEdittext2 = binding7.cosphiCortocircuitoEdittext;
        Objects.requireNonNull(cosphiCortocircuitoEdittext2, "binding.cosphiCortocircuitoEdittext");
        ViewUtils.moveCursorToEnd(cosphiCortocircuitoEdittext2);

        FragmentDimensionamentoBinding binding8 = this.binding;
        Utils.checkNotNull(binding8);
        FragmentDimensionamentoBinding binding9 = this.binding;
        Utils.checkNotNull(binding9);
        Spinner sezioneFaseSpinner = binding9.sezioneFaseSpinner;
        Objects.requireNonNull(sezioneFaseSpinner, "binding.sezioneFaseSpinner");
        // The phase unit spinner drives its section spinner directly through
        // bindSezioneSpinner. Neutral and PE unit changes call populateUnitSpinner instead, which
        // puts the "-" placeholder first.
        UmisuraSezioneSpinner.bindSezioneSpinner(binding8.umisuraSezioneFaseSpinner,
            sezioneFaseSpinner, 3);

        FragmentDimensionamentoBinding binding10 = this.binding;
        Utils.checkNotNull(binding10);
        // The lambda reads the local binding captured at the start of onViewCreated, the binding
        // of this view instance, and on every unit change rebuilds the neutral section list with
        // "-" first.
        binding10.umisuraSezioneNeutroSpinner.setOnItemSelectedListener(
            u -> { populateUnitSpinner(this, binding.sezioneNeutroSpinner, binding.umisuraSezioneNeutroSpinner); return null; });

        FragmentDimensionamentoBinding binding11 = this.binding;
        Utils.checkNotNull(binding11);
        // Same wiring for PE: a unit change rebuilds the PE section list through
        // populateUnitSpinner, keeping the placeholder at position 0.
        binding11.umisuraSezionePeSpinner.setOnItemSelectedListener(
            u -> { populateUnitSpinner(this, binding.sezionePeSpinner, binding.umisuraSezionePeSpinner); return null; });

        FragmentDimensionamentoBinding binding12 = this.binding;
        Utils.checkNotNull(binding12);
        Spinner tipoCavoSpinner = binding12.tipoCavoSpinner;
        Objects.requireNonNull(tipoCavoSpinner, "binding.tipoCavoSpinner");
        // Two entries in this order; calcola handles positions 0 and 1 only and throws for
        // anything else, so a new entry here needs a matching case in calcola.
        Utils.setupSpinner(tipoCavoSpinner, R.string.monopolare, R.string.multipolare);

        FragmentDimensionamentoBinding binding13 = this.binding;
        Utils.checkNotNull(binding13);
        // The boolean returned by calcola is ignored for button clicks.
        binding13.calcolaButton.setOnClickListener(v -> calcola());

        // Metto i parametri di default
        AppSettings defaultValues = this.defaultValues;
        if (defaultValues == null)
            throw new IllegalStateException("lateinit property defaultValues has not been initialized");
        // The current type is fixed to TRIFASE because the binding has no control for choosing
        // another.
        TipoCorrente tipoCorrente = TipoCorrente.TRIFASE;
        FragmentDimensionamentoBinding binding14 = this.binding;
        Utils.checkNotNull(binding14);
        EditText tensioneEdittext2 = binding14.tensioneEdittext;
        Objects.requireNonNull(tensioneEdittext2, "binding.tensioneEdittext");
        FragmentDimensionamentoBinding binding15 = this.binding;
        Utils.checkNotNull(binding15);
        // Voltage and upstream current defaults are written straight into the two edit texts.
        defaultValues.applyCurrentForVoltageDefault(tipoCorrente, tensioneEdittext2, binding15.iccAMonteEdittext);

        AppSettings defaultValues2 = this.defaultValues;
        if (defaultValues2 == null)
            throw new IllegalStateException("lateinit property defaultValues has not been initialized");
        FragmentDimensionamentoBinding binding16 = this.binding;
        Utils.checkNotNull(binding16);
        UmisuraSezioneSpinner umisuraSezioneFaseSpinner =
            binding16.umisuraSezioneFaseSpinner;
        Objects.requireNonNull(umisuraSezioneFaseSpinner, "binding.umisuraSezioneFaseSpinner");
        // Section unit defaults are applied after the neutral and PE unit listeners are installed.
        defaultValues2.applyWireSectionDefault(umisuraSezioneFaseSpinner);

        AppSettings defaultValues3 = this.defaultValues;
        if (defaultValues3 == null)
            throw new IllegalStateException("lateinit property defaultValues has not been initialized");
        FragmentDimensionamentoBinding binding17 = this.binding;
        Utils.checkNotNull(binding17);
        UmisuraSezioneSpinner umisuraSezioneNeutroSpinner =
            binding17.umisuraSezioneNeutroSpinner;
        Objects.requireNonNull(umisuraSezioneNeutroSpinner, "binding.umisuraSezioneNeutroSpinner");
        // Neutral unit spinner receives the same default source as the phase one.
        defaultValues3.applyWireSectionDefault(umisuraSezioneNeutroSpinner);

        AppSettings defaultValues4 = this.defaultValues;
        if (defaultValues4 == null)
            throw new IllegalStateException("lateinit property defaultValues has not been initialized");
        FragmentDimensionamentoBinding binding18 = this.binding;
        Utils.checkNotNull(binding18);
        UmisuraSezioneSpinner umisuraSezionePeSpinner = binding18.umisuraSezionePeSpinner;
        Objects.requireNonNull(umisuraSezionePeSpinner, "binding.umisuraSezionePeSpinner");
        // PE unit spinner receives the same default source as the other two.
        defaultValues4.applyWireSectionDefault(umisuraSezionePeSpinner);

        AppSettings defaultValues5 = this.defaultValues;
        if (defaultValues5 == null)
            throw new IllegalStateException("lateinit property defaultValues has not been initialized");
        FragmentDimensionamentoBinding binding19 = this.binding;
        Utils.checkNotNull(binding19);
        LunghezzaSpinner umisuraLunghezzaSpinner = binding19.umisuraLunghezzaSpinner;
        Objects.requireNonNull(umisuraLunghezzaSpinner, "binding.umisuraLunghezzaSpinner");
        // Length unit default; calcola converts the entered length to metres through this
        // spinner's selection.
        defaultValues5.applyLengthUnitDefault(umisuraLunghezzaSpinner);

        // Ripristino gli spinner
        FragmentDimensionamentoBinding binding20 = this.binding;
        Utils.checkNotNull(binding20);
        FragmentDimensionamentoBinding binding21 = this.binding;
        Utils.checkNotNull(binding21);
        // Restore runs after every default, so saved section and unit selections are applied last;
        // savedInstanceState is passed as received, and the framework gives null on first
        // creation.
        GeneralFragment.Companion.restoreSpinnerState(savedInstanceState, binding20.sezioneFaseSpinner,
            binding21.umisuraSezioneFaseSpinner, "SEZIONE_FASE_SPINNER");
        FragmentDimensionamentoBinding binding22 = this.binding;
        Utils.checkNotNull(binding22);
        FragmentDimensionamentoBinding binding23 = this.binding;
        Utils.checkNotNull(binding23);
        // Neutral pair restored under the key onSaveInstanceState used for it.
        GeneralFragment.Companion.restoreSpinnerState(savedInstanceState, binding22.sezioneNeutroSpinner,
            binding23.umisuraSezioneNeutroSpinner, "SEZIONE_NEUTRO_SPINNER");
        FragmentDimensionamentoBinding binding24 = this.binding;
        Utils.checkNotNull(binding24);
        FragmentDimensionamentoBinding binding25 = this.binding;
        Utils.checkNotNull(binding25);
        // PE pair restored under its own saved key.
        GeneralFragment.Companion.restoreSpinnerState(savedInstanceState, binding24.sezionePeSpinner,
            binding25.umisuraSezionePeSpinner, "SEZIONE_PE_SPINNER");
    }

    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        Objects.requireNonNull(context, "requireContext()");
        // The builder collects the header, the input table and finally the result before export.
        PdfDocumentBuilder creatore = new PdfDocumentBuilder(context);
        creatore.setHeader(requireElement().getTitle());

        // Three columns with widths 50, 30 and 20: label, value and unit; rows without a unit pass
        // only two views.
        ColumnWidths larghezze = new ColumnWidths(new int[]{50, 30, 20});
        PdfTable table = new PdfTable(larghezze);

        FragmentDimensionamentoBinding binding = this.binding;
        Utils.checkNotNull(binding);
        FragmentDimensionamentoBinding binding2 = this.binding;
        Utils.checkNotNull(binding2);
        FragmentDimensionamentoBinding binding3 = this.binding;
        Utils.checkNotNull(binding3);
        // Rows follow the order of the form: upstream value, cosphi, voltage, length, conductor,
        // cable type, then phase, neutral and PE sections each followed by their parallel count.
        table.addRow(binding.iccAMonteLabel, binding2.iccAMonteEdittext, binding3.iccAMonteUnita);
        FragmentDimensionamentoBinding binding4 = this.binding;
        Utils.checkNotNull(binding4);
        FragmentDimensionamentoBinding binding5 = this.binding;
        Utils.checkNotNull(binding5);
        table.addRow(binding4.cosphiCortocircuitoLabel, binding5.cosphiCortocircuitoEdittext);
        FragmentDimensionamentoBinding binding6 = this.binding;
        Utils.checkNotNull(binding6);
        FragmentDimensionamentoBinding binding7 = this.binding;
        Utils.checkNotNull(binding7);
        FragmentDimensionamentoBinding binding8 = this.binding;
        Utils.checkNotNull(binding8);
        table.addRow(binding6.tensioneLabel, binding7.tensioneEdittext, binding8.tensioneUnita);
        FragmentDimensionamentoBinding binding9 = this.binding;
        Utils.checkNotNull(binding9);
        FragmentDimensionamentoBinding binding10 = this.binding;
        Utils.checkNotNull(binding10);
        FragmentDimensionamentoBinding binding11 = this.binding;
        Utils.checkNotNull(binding11);
        table.addRow(binding9.lunghezzaLabel, binding10.lunghezzaEdittext,
            binding11.umisuraLunghezzaSpinner);
        FragmentDimensionamentoBinding binding12 = this.binding;
        Utils.checkNotNull(binding12);
        FragmentDimensionamentoBinding binding13 = this.binding;
        Utils.checkNotNull(binding13);
        table.addRow(binding12.conduttoreLabel, binding13.conduttoreSpinner);
        FragmentDimensionamentoBinding binding14 = this.binding;
        Utils.checkNotNull(binding14);
        FragmentDimensionamentoBinding binding15 = this.binding;
        Utils.checkNotNull(binding15);
        table.addRow(binding14.tipoCavoLabel, binding15.tipoCavoSpinner);
        FragmentDimensionamentoBinding binding16 = this.binding;
        Utils.checkNotNull(binding16);
        FragmentDimensionamentoBinding binding17 = this.binding;
        Utils.checkNotNull(binding17);
        FragmentDimensionamentoBinding binding18 = this.binding;
        Utils.checkNotNull(binding18);
        table.addRow(binding16.sezioneFaseLabel, binding17.sezioneFaseSpinner,
            binding18.umisuraSezioneFaseSpinner);
        FragmentDimensionamentoBinding binding19 = this.binding;
        Utils.checkNotNull(binding19);
        FragmentDimensionamentoBinding binding20 = this.binding;
        Utils.checkNotNull(binding20);
        table.addRow(binding19.conduttoriParalleloLabel, binding20.conduttoriParalleloSpinner);
        FragmentDimensionamentoBinding binding21 = this.binding;
        Utils.checkNotNull(binding21);
        FragmentDimensionamentoBinding binding22 = this.binding;
        Utils.checkNotNull(binding22);
        FragmentDimensionamentoBinding binding23 = this.binding;
        Utils.checkNotNull(binding23);
        table.addRow(binding21.sezioneNeutroLabel, binding22.sezioneNeutroSpinner,
            binding23.umisuraSezioneNeutroSpinner);
        FragmentDimensionamentoBinding binding24 = this.binding;
        Utils.checkNotNull(binding24);
        FragmentDimensionamentoBinding binding25 = this.binding;
        Utils.checkNotNull(binding25);
        table.addRow(binding24.conduttoriNeutroLabel, binding25.conduttoriNeutroSpinner);
        FragmentDimensionamentoBinding binding26 = this.binding;
        Utils.checkNotNull(binding26);
        FragmentDimensionamentoBinding binding27 = this.binding;
        Utils.checkNotNull(binding27);
        FragmentDimensionamentoBinding binding28 = this.binding;
        Utils.checkNotNull(binding28);
        table.addRow(binding26.sezionePeLabel, binding27.sezionePeSpinner,
            binding28.umisuraSezionePeSpinner);
        FragmentDimensionamentoBinding binding29 = this.binding;
        Utils.checkNotNull(binding29);
        FragmentDimensionamentoBinding binding30 = this.binding;
        Utils.checkNotNull(binding30);
        table.addRow(binding29.conduttoriPeLabel, binding30.conduttoriPeSpinner);
        creatore.addTable(table, 30);

        FragmentDimensionamentoBinding binding31 = this.binding;
        Utils.checkNotNull(binding31);
        TextView risultatoTextview = binding31.risultatoTextview;
        // Export finishes with the result text view and the builder that holds the header and the
        // input table.
        return PdfExporter.exportPdf(risultatoTextview, "binding.risultatoTextview", creatore, risultatoTextview, creatore);
    }

    /**
     * Produces two to four lines: L1-L2-L3 and L-L always, then L-N and L-PE only when their
     * section spinners are past the placeholder. Each line formats what dati.modulo returns for
     * the summed real and imaginary parts of the impedances along that path.
     */
    public final String buildResultText(DatiCortoCircuito dati) {
        StringBuilder resultBuilder = new StringBuilder();
        Context context2 = requireContext();
        Objects.requireNonNull(context2, "requireContext()");
        // One formatter serves every line of this call.
        ConfiguredWidget formatter = new ConfiguredWidget(context2, 1);

        // Upstream plus phase cable: with an upstream impedance of 0.01 + j0.05 and a phase cable
        // of 0.04 + j0.01, modulo receives real part 0.05 and imaginary part 0.06.
        Complesso impedenza_monte = dati.impedenzaMonte();
        Complesso impedenza_cavo_fase = DatiCortoCircuito.impedenzaCavo(dati.cadutaFase);
        resultBuilder.append(String.format("L1-L2-L3: %s", formatter.format(3, 
            dati.modulo(impedenza_monte.parte_reale + impedenza_cavo_fase.parte_reale,
                    impedenza_monte.parte_img + impedenza_cavo_fase.parte_img))));

        impedenza_monte = dati.impedenzaMonte();
        impedenza_cavo_fase = DatiCortoCircuito.impedenzaCavo(dati.cadutaFase);
        // Same sum as the first line scaled by 0.866: if the L1-L2-L3 value is 10.0, this line
        // shows 8.66. Lines after the first start with a newline, so the text never begins with an
        // empty line.
        resultBuilder.append(String.format("\nL-L: %s", formatter.format(3, 0.866 *
                dati.modulo(impedenza_monte.parte_reale + impedenza_cavo_fase.parte_reale,
                impedenza_monte.parte_img + impedenza_cavo_fase.parte_img))));

        FragmentDimensionamentoBinding binding2 = this.binding;
        Utils.checkNotNull(binding2);
        // Condition matches the one in calcola that set dati.cadutaNeutro, so the neutral sizing
        // read here comes from the same spinner position; the path adds the neutral cable to the
        // upstream and phase impedances.
        if (binding2.sezioneNeutroSpinner.getSelectedItemPosition() > 0) {
            impedenza_monte = dati.impedenzaMonte();
            impedenza_cavo_fase = DatiCortoCircuito.impedenzaCavo(dati.cadutaFase);
            Complesso impedenza_cavo_neutro = DatiCortoCircuito.impedenzaCavo(dati.cadutaNeutro);
            resultBuilder.append(String.format("\nL-N: %s", formatter.format(3, 
                dati.modulo(impedenza_monte.parte_reale + impedenza_cavo_fase.parte_reale
                                + impedenza_cavo_neutro.parte_reale,
                    impedenza_monte.parte_img + impedenza_cavo_fase.parte_img
                                + impedenza_cavo_neutro.parte_img))));
        }

        FragmentDimensionamentoBinding binding3 = this.binding;
        Utils.checkNotNull(binding3);
        // Same condition as in calcola for dati.cadutaPe; continuing the earlier example with a PE
        // cable of 0.08 + j0.01, modulo receives real part 0.13 and imaginary part 0.07.
        if (binding3.sezionePeSpinner.getSelectedItemPosition() > 0) {
            impedenza_monte = dati.impedenzaMonte();
            impedenza_cavo_fase = DatiCortoCircuito.impedenzaCavo(dati.cadutaFase);
            Complesso impedenza_cavo_pe = DatiCortoCircuito.impedenzaCavo(dati.cadutaPe);
            resultBuilder.append(String.format("\nL-PE: %s", formatter.format(3, 
                dati.modulo(impedenza_monte.parte_reale + impedenza_cavo_fase.parte_reale
                        + impedenza_cavo_pe.parte_reale,
                impedenza_monte.parte_img + impedenza_cavo_fase.parte_img
                        + impedenza_cavo_pe.parte_img))));
        }

        // With neither neutral nor PE selected the text has exactly two lines.
        String testoRisultato = resultBuilder.toString();
        Objects.requireNonNull(testoRisultato, "resultBuilder.toString()");
        return testoRisultato;
    }
}
