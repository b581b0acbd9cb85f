/*
 * Computes the maximum cable length for a given allowed voltage drop. It inflates and checks the
 * layout, fills the inputs with defaults, and on each calculate request reads every field into an
 * InputValues and a CadutaParams. It then passes them with a drop value to
 * CableData.calcolaLunghezzaMassima and shows the result in metres and feet. The binding field is
 * set in onCreateView and cleared in onDestroyView, so onViewCreated, calcola, onSaveInstanceState
 * and createPdf need the view to exist. defaultValues is built in onAttach, which runs before
 * onViewCreated applies it. createPdf copies the same labelled fields into a three-column table.
 */
package it.Bratatix.calcolielettrici.ui.main;

import units.CalcoloOptionCarico;
import units.CalcoloOptionCavo;
import units.CalcoloOptionCondutture;
import units.CalcoloOptionFattore;
import units.CalcoloOptionIsolante;
import units.CalcoloOptionLunghezza;
import units.CalcoloOptionMateriale;
import units.CalcoloOptionPosa;
import units.CalcoloOptionSezione;
import units.CalcoloOptionSistema;
import units.CalcoloOptionTensione;
import units.DefaultSettings;
import units.PosizioneCaduta;
import units.SectionItem;
import units.TemperaturaUnit;
import units.UnitaCaduta;
import units.UnitaCaricoCorrente;
import units.UnitaCaricoPotenza;
import units.UnitaCaricoTensione;

import C1.Messages;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import utils.Utils;

import calc.CableData;
import calcoli.CadutaParams;
import calcoli.CalcoloCorrenteUtils;
import calcoli.InputValues;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import binding.CalcoloAlternato;

import listeners.IsolamentoListener;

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

import listeners.ButtonClickListener;
import fragments.LunghezzaMassimaCavoCompanion;

import spinners.SezioneSpinnerListener;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.ConduttoriParalleloSpinner;
import it.Bratatix.calcolielettrici.ui.view.TemperaturaSpinner;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.Bratatix.calcolielettrici.ui.view.UmisuraSezioneSpinner;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;
import it.lannono.androidutils.ui.TypedSpinner;

import guide.GuideContent;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;
import widgets.SpinnerItem;

public final class FragmentLunghezzaMassimaCavo extends GeneralFragmentCalcolo {
    public static final LunghezzaMassimaCavoCompanion Companion = new LunghezzaMassimaCavoCompanion();
    /**
     * Holds every view found in onCreateView; it is null before that and after onDestroyView, so
     * any code reading it must run only while the view exists.
     */
    public CalcoloAlternato binding;
    /**
     * Created in onViewCreated around the result text; calcola shows it after a successful run and
     * hides it on each caught parameter error.
     */
    public ResultAnimator animationRisultati;
    public DefaultValues defaultValues;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Built here because the context is available from attach, and onViewCreated calls several
        // apply methods on it; the Fragment lifecycle runs onAttach before onCreateView and
        // onViewCreated.
        defaultValues = new DefaultValues(context, 8);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself; attaching here would give the view a parent before that
        // happens.
        View root = inflater.inflate(2131558584, container, false);
        // Keeps the id of the view being looked up, so after a break it still names the one that
        // was missing.
        int id;
        // Leaves the block at the first view missing from the layout
        missingView:
        {
            id = 2131362037;
            EditText cadutaEdittext = (EditText) ViewBindings.findChildViewById(root, id);
            if (cadutaEdittext == null) break missingView;
            id = 2131362039;
            TextView cadutaTextview = (TextView) ViewBindings.findChildViewById(root, id);
            if (cadutaTextview == null) break missingView;
            id = 2131362041;
            Button calcolaButton = (Button) ViewBindings.findChildViewById(root, id);
            if (calcolaButton == null) break missingView;
            id = 2131362070;
            EditText caricoEdittext = (EditText) ViewBindings.findChildViewById(root, id);
            if (caricoEdittext == null) break missingView;
            id = 2131362071;
            TextView caricoTextview = (TextView) ViewBindings.findChildViewById(root, id);
            if (caricoTextview == null) break missingView;
            id = 2131362150;
            ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(root, id);
            if (conduttoreSpinner == null) break missingView;
            id = 2131362151;
            TextView conduttoreTextview = (TextView) ViewBindings.findChildViewById(root, id);
            if (conduttoreTextview == null) break missingView;
            id = 2131362152;
            ConduttoriParalleloSpinner conduttoriParalleloSpinner = (ConduttoriParalleloSpinner) ViewBindings.findChildViewById(root, id);
            if (conduttoriParalleloSpinner == null) break missingView;
            id = 2131362153;
            TextView conduttoriParalleloTextview = (TextView) ViewBindings.findChildViewById(root, id);
            if (conduttoriParalleloTextview == null) break missingView;
            id = 2131362207;
            EditText cosphiEdittext = (EditText) ViewBindings.findChildViewById(root, id);
            if (cosphiEdittext == null) break missingView;
            id = 2131362208;
            TextView cosphiTextview = (TextView) ViewBindings.findChildViewById(root, id);
            if (cosphiTextview == null) break missingView;
            id = 2131363481;
            TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(root, id);
            if (risultatoTextview == null) break missingView;
            // The inflated root is itself the ScrollView, so it is cast rather than looked up; it
            // fills both the root and the scrollview slots of the binding.
            ScrollView scrollview = (ScrollView) root;
            id = 2131363559;
            Spinner sezioneSpinner = (Spinner) ViewBindings.findChildViewById(root, id);
            if (sezioneSpinner == null) break missingView;
            id = 2131363560;
            TextView sezioneTextview = (TextView) ViewBindings.findChildViewById(root, id);
            if (sezioneTextview == null) break missingView;
            id = 2131363685;
            EditText temperaturaEdittext = (EditText) ViewBindings.findChildViewById(root, id);
            if (temperaturaEdittext == null) break missingView;
            id = 2131363687;
            TextView temperaturaTextview = (TextView) ViewBindings.findChildViewById(root, id);
            if (temperaturaTextview == null) break missingView;
            id = 2131363701;
            EditText tensioneEdittext = (EditText) ViewBindings.findChildViewById(root, id);
            if (tensioneEdittext == null) break missingView;
            id = 2131363722;
            TextView tensioneTextview = (TextView) ViewBindings.findChildViewById(root, id);
            if (tensioneTextview == null) break missingView;
            id = 2131363771;
            Spinner tipoCavoSpinner = (Spinner) ViewBindings.findChildViewById(root, id);
            if (tipoCavoSpinner == null) break missingView;
            id = 2131363772;
            TextView tipoCavoTextview = (TextView) ViewBindings.findChildViewById(root, id);
            if (tipoCavoTextview == null) break missingView;
            id = 2131363784;
            TipoCorrenteView tipocorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(root, id);
            if (tipocorrenteView == null) break missingView;
            id = 2131363844;
            TypedSpinner umisuraCadutaSpinner = (TypedSpinner) ViewBindings.findChildViewById(root, id);
            if (umisuraCadutaSpinner == null) break missingView;
            id = 2131363850;
            TypedSpinner umisuraCaricoSpinner = (TypedSpinner) ViewBindings.findChildViewById(root, id);
            if (umisuraCaricoSpinner == null) break missingView;
            id = 2131363920;
            UmisuraSezioneSpinner umisuraSezioneSpinner = (UmisuraSezioneSpinner) ViewBindings.findChildViewById(root, id);
            if (umisuraSezioneSpinner == null) break missingView;
            id = 2131363925;
            TemperaturaSpinner umisuraTemperaturaSpinner = (TemperaturaSpinner) ViewBindings.findChildViewById(root, id);
            if (umisuraTemperaturaSpinner == null) break missingView;
            id = 2131363938;
            TextView umisuraTensioneTextview = (TextView) ViewBindings.findChildViewById(root, id);
            if (umisuraTensioneTextview == null) break missingView;

            binding = new CalcoloAlternato(scrollview, cadutaEdittext, cadutaTextview, calcolaButton, caricoEdittext,
                    caricoTextview, conduttoreSpinner, conduttoreTextview, conduttoriParalleloSpinner,
                    conduttoriParalleloTextview, cosphiEdittext, cosphiTextview, risultatoTextview, scrollview,
                    sezioneSpinner, sezioneTextview, temperaturaEdittext, temperaturaTextview, tensioneEdittext,
                    tensioneTextview, tipoCavoSpinner, tipoCavoTextview, tipocorrenteView, umisuraCadutaSpinner,
                    umisuraCaricoSpinner, umisuraSezioneSpinner, umisuraTemperaturaSpinner, umisuraTensioneTextview);
            // Reached only when all lookups succeeded, which skips the throw below.
            return scrollview;
        }
        // Only reached through a break: id still holds the missing view's id, and its resource
        // name goes into the exception message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped so the binding no longer holds the destroyed view hierarchy; any use of a
        // binding field before the next onCreateView throws a NullPointerException.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset right away, before any calculation, so the result area starts from the animator's
        // initial state.
        animationRisultati = new ResultAnimator(binding.risultatoTextview);
        animationRisultati.reset();

        // Only these five free-text inputs go through setupEditTexts; the spinners are wired
        // separately below.
        EditText[] edittexts = {
                binding.tensioneEdittext,
                binding.caricoEdittext,
                binding.cosphiEdittext,
                binding.cadutaEdittext,
                binding.temperaturaEdittext
        };
        Utils.setupEditTexts(this, edittexts);

        UmisuraSezioneSpinner sezioneSpinner = (UmisuraSezioneSpinner) binding.umisuraSezioneSpinner;
        Spinner spinnerSezione = binding.sezioneSpinner;
        sezioneSpinner.setOnItemSelectedListener(new SezioneSpinnerListener(spinnerSezione, 0, sezioneSpinner));

        ((TypedSpinner) binding.umisuraCadutaSpinner).setItems(
                (CalcoloOptionTensione) CalcoloOptionTensione.instance.getValue(),
                (PosizioneCaduta) PosizioneCaduta.instance.getValue());

        Spinner tipoCavoSpinner = (Spinner) binding.tipoCavoSpinner;
        // Filled from two string resources; calcola maps positions 0 and 1 of this spinner to posa
        // types 1 and 2, so the order of these items decides that mapping.
        Utils.fillSpinner(tipoCavoSpinner, 2131954256, 2131953573);

        Messages.linkEditTexts(binding.cosphiEdittext, binding.temperaturaEdittext);
        ((TipoCorrenteView) binding.tipocorrenteView).setOnItemSelectedListener(new IsolamentoListener(this, 26));
        // Runs after the current-kind listener is set and before the defaults are applied, so the
        // load unit spinner already holds items matching the kind selected at this moment.
        populateSpinners();
        binding.calcolaButton.setOnClickListener(new ButtonClickListener(this, 22));
        defaultValues.applyUmisuraSezione((UmisuraSezioneSpinner) binding.umisuraSezioneSpinner);
        // Both this call and applyCosphi read the kind selected at this moment, so the defaults
        // match the kind shown when the view is created.
        defaultValues.applyTensioneCarico(
                ((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem(),
                binding.tensioneEdittext,
                binding.caricoEdittext);
        defaultValues.applyCosphi(
                ((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem(),
                binding.cosphiTextview,
                binding.cosphiEdittext);
        defaultValues.applyTemperatura(
                (TemperaturaSpinner) binding.umisuraTemperaturaSpinner,
                binding.temperaturaEdittext,
                70.0);
        defaultValues.applyCaduta(binding.cadutaEdittext);
        // Called after applyUmisuraSezione, so whatever it sets on the two section spinners is not
        // overwritten by that default; saveSpinnerState uses the same key.
        GeneralFragmentCalcolo.restoreSpinnerState(
                savedInstanceState,
                binding.sezioneSpinner,
                (UmisuraSezioneSpinner) binding.umisuraSezioneSpinner,
                "_spinner_sezione_default");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // getView() is null once the view is destroyed, and binding is nulled at that point too;
        // the guard keeps a save that comes after onDestroyView from dereferencing a null binding.
        if (getView() != null) {
            GeneralFragmentCalcolo.saveSpinnerState(
                    outState,
                    binding.sezioneSpinner,
                    (UmisuraSezioneSpinner) binding.umisuraSezioneSpinner,
                    "_spinner_sezione_default");
        }
    }

    /**
     * Chooses the load unit options from the selected kind. CONTINUA gets seven options. Any other
     * kind gets those same seven plus the Isolante, Fattore and Sistema options.
     */
    public final void populateSpinners() {
        if (((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem() == TipoCorrente.CONTINUA) {
            TypedSpinner umisuraCaricoSpinner = (TypedSpinner) binding.umisuraCaricoSpinner;
            umisuraCaricoSpinner.setItems(
                    CalcoloOptionCarico.getInstance(),
                    CalcoloOptionSezione.getInstance(),
                    CalcoloOptionMateriale.getInstance(),
                    CalcoloOptionLunghezza.getInstance(),
                    CalcoloOptionCavo.getInstance(),
                    CalcoloOptionCondutture.getInstance(),
                    CalcoloOptionPosa.getInstance());
        } else {
            TypedSpinner umisuraCaricoSpinner = (TypedSpinner) binding.umisuraCaricoSpinner;
            umisuraCaricoSpinner.setItems(
                    CalcoloOptionCarico.getInstance(),
                    CalcoloOptionSezione.getInstance(),
                    CalcoloOptionMateriale.getInstance(),
                    CalcoloOptionLunghezza.getInstance(),
                    CalcoloOptionCavo.getInstance(),
                    CalcoloOptionCondutture.getInstance(),
                    CalcoloOptionPosa.getInstance(),
                    CalcoloOptionIsolante.getInstance(),
                    CalcoloOptionFattore.getInstance(),
                    (CalcoloOptionSistema) CalcoloOptionSistema.instance.getValue());
        }
    }

    @Override
    public final boolean runCalculation() {
        // Base-class hook; all the work is done by calcola, whose boolean is returned unchanged.
        return calcola();
    }

    /**
     * Returns true only when a length was computed and shown; false covers the pending-action case
     * and both caught parameter errors. An IllegalArgumentException from an unhandled unit or
     * spinner position is not caught and leaves the method.
     */
    public final boolean calcola() {
        Utils.hideKeyboard(this);
        // When the base class reports a pending action, that action is shown and nothing is read
        // or computed.
        if (shouldShowAction()) {
            showAction();
            return false;
        }

        reloadActivity();
        try {
            final InputValues input = new InputValues();
            input.setTipoCorrente(((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem());
            input.setTensione(Utils.toDouble(binding.tensioneEdittext));

            // The instanceof chain picks the first type that matches, so order matters if one item
            // type extends another. A DefaultSettings item scales the raw number by the default
            // load unit's factor instead of converting it itself. An item that matches no type
            // throws.
            double valoreCarico = Utils.toDouble(binding.caricoEdittext);
            SpinnerItem selectedSpinnerItem = ((TypedSpinner) binding.umisuraCaricoSpinner).getSelectedItem();
            if (selectedSpinnerItem instanceof UnitaCaricoPotenza)
                input.setCaricoPotenza(((UnitaCaricoPotenza) selectedSpinnerItem).convertiPotenza(valoreCarico));
            else if (selectedSpinnerItem instanceof DefaultSettings)
                input.setCaricoCorrente(valoreCarico * defaultValues.getUnitaCarico().getFattore());
            else if (selectedSpinnerItem instanceof UnitaCaricoCorrente)
                input.setCaricoCorrente(((UnitaCaricoCorrente) selectedSpinnerItem).convertiCorrente(valoreCarico));
            else if (selectedSpinnerItem instanceof UnitaCaricoTensione)
                input.setCaricoTensione(((UnitaCaricoTensione) selectedSpinnerItem).convertiTensione(valoreCarico));
            else if (selectedSpinnerItem instanceof UnitaCaduta)
                input.setCaricoCaduta(((UnitaCaduta) selectedSpinnerItem).convertiCaduta(valoreCarico));
            else
                throw new IllegalArgumentException("Unita di misura impostata non gestita: " + ((TypedSpinner) binding.umisuraCaricoSpinner).getSelectedText());

            final CadutaParams parametriCaduta = new CadutaParams();
            // The section is given both by list position and by the chosen section unit;
            // getSezione later returns the value used for the current warning.
            parametriCaduta.setSezione(binding.sezioneSpinner.getSelectedItemPosition(), (SectionItem) ((UmisuraSezioneSpinner) binding.umisuraSezioneSpinner).getSelectedItem());
            parametriCaduta.setConduttore(((ConduttoreSpinner) binding.conduttoreSpinner).getSelectedConductor());

            // Only positions 0 and 1 are mapped, to posa types 1 and 2; a position of -1 (nothing
            // selected) or any extra item reaches the default branch and throws.
            switch (((Spinner) binding.tipoCavoSpinner).getSelectedItemPosition()) {
                case 0:
                    parametriCaduta.tipoPosa = 1;
                    break;
                case 1:
                    parametriCaduta.tipoPosa = 2;
                    break;
                default:
                    throw new IllegalArgumentException("Posizione spinner tipo cavo non valida: " + ((Spinner) binding.tipoCavoSpinner).getSelectedItemPosition());
            }

            // With no unit selected, the temperature becomes 0.0 instead of the typed value.
            double temperatura = Utils.toDouble(binding.temperaturaEdittext);
            TemperaturaUnit unitaSelezionata = (TemperaturaUnit) ((TemperaturaSpinner) binding.umisuraTemperaturaSpinner).getSelectedItem();
            parametriCaduta.setTemperatura(unitaSelezionata != null
                    ? unitaSelezionata.convertiTemperatura(temperatura)
                    : 0.0);
            parametriCaduta.setConduttoriParallelo(((ConduttoriParalleloSpinner) binding.conduttoriParalleloSpinner).getSelectedNumberOfConductors());
            input.cavo = parametriCaduta;
            input.setCosphi(Utils.toDouble(binding.cosphiEdittext));

            // With the voltage option selected, tensione times the typed drop over 100 is passed
            // on, so 400 and 4 give 16. With the position item, the typed number is passed as is.
            // Any other item throws.
            double caduta_percent;
            SpinnerItem selectedSpinnerItem1 = ((TypedSpinner) binding.umisuraCadutaSpinner).getSelectedItem();
            if (selectedSpinnerItem1 instanceof CalcoloOptionTensione) {
                double tensione = Utils.toDouble(binding.tensioneEdittext);
                double cadutaV = Utils.toDouble(binding.cadutaEdittext);
                caduta_percent = tensione * cadutaV / 100;
            } else if (selectedSpinnerItem1 instanceof PosizioneCaduta) {
                caduta_percent = Utils.toDouble(binding.cadutaEdittext);
            } else {
                throw new IllegalArgumentException("Posizione spinner caduta non valida: " + ((TypedSpinner) binding.umisuraCadutaSpinner).getSelectedItemPosition());
            }

            // A current already set on the input is used as is; a zero field means it is derived
            // from the whole input by calcolaCorrente. The result feeds only the warning below.
            double corrente = input.corrente;
            if (corrente == 0.0) {
                corrente = CalcoloCorrenteUtils.calcolaCorrente(input);
            }

            // With a section value of 10 the limit is 10^0.6118 × 11.2 ≈ 45.8, so a current of 50
            // triggers the message; the warning does not stop the calculation.
            double r = parametriCaduta.getSezione();

            // Warns when the current exceeds the limit derived from the selected section
            if (Math.pow(r, 0.6118) * 11.2 < corrente) {
                Utils.showMessage(this, 2131954434);
            }

            // Computed from the input and the drop value only; the current derived above is not
            // passed in.
            double lunghezzaCavoMetri = CableData.calcolaLunghezzaMassima(input, caduta_percent);
            // Converts metres to feet with the 0.3048 m foot: 100 m gives about 328.08 ft.
            double lunghezzaCavoPiedi = lunghezzaCavoMetri / 0.3048;

            String lunghezzaMetriArrotondata = Utils.formatNumber(2, 0, lunghezzaCavoMetri);
            String lunghezzaPiediArrotondata = Utils.formatNumber(2, 0, lunghezzaCavoPiedi);
            // Two lines separated by a blank one: the metre figure with its unit string, then the
            // feet figure with its unit string.
            String risultato = String.format("%s %s\n\n%s %s", lunghezzaMetriArrotondata, getString(2131954329), lunghezzaPiediArrotondata, getString(2131954277));
            binding.risultatoTextview.setText(risultato);
            // Given the scroll view that holds the result; on failure calcola hides the same
            // animator instead.
            animationRisultati.show(binding.scrollview);
            return true;
        } catch (ParametroNonValidoException e) {
            showInvalidParameter(e);
            animationRisultati.hide();
            return false;
        } catch (NessunParametroException ignored) {
        }

        // Reached only when NessunParametroException was caught, since every other path inside the
        // try returns or throws.
        showMissingParameter();
        animationRisultati.hide();

        return false;
    }

    @Override
    public final GuideContent getHelpPage() {
        // Built from resource ids: one description paragraph and nine parameter entries, each a
        // title id with one or more description ids (the first has two).
        GuideContent contenutoGuida = new GuideContent();

        contenutoGuida.descrizione = new DescrizioneGuida(new int[]{2131952792});

        ParametroGuida[] parametri = {
                new ParametroGuida(2131954123, new int[]{2131952959, 2131952765}),
                new ParametroGuida(2131952134, new int[]{2131952593}),
                new ParametroGuida(2131952461, new int[]{2131952710}),
                new ParametroGuida(2131953970, new int[]{2131952930}),
                new ParametroGuida(2131952291, new int[]{2131952632}),
                new ParametroGuida(2131952105, new int[]{2131952795}),
                new ParametroGuida(2131952286, new int[]{2131952631}),
                new ParametroGuida(2131954166, new int[]{2131952849}),
                new ParametroGuida(2131954115, new int[]{2131952952})
        };

        contenutoGuida.parametri = Utils.toList(parametri);

        return contenutoGuida;
    }

    @Override
    public final PdfDocument createPdf() {
        // Reads the current field contents rather than the last computed inputs, so the PDF shows
        // what is on screen even if it changed after calcola.
        Context contesto = requireContext();
        PdfBuilder generatorePdf = new PdfBuilder(contesto);

        PdfBuilder.addTitle(generatorePdf, getElemento().titolo);

        // Relative widths for label, value and unit columns, summing to 100.
        int[] larghezzeColonne = {50, 30, 20};
        ColumnWidths larghezze = new ColumnWidths(larghezzeColonne);
        TableBuilder tabella = new TableBuilder(larghezze);

        TipoCorrenteView tipoCorrente = (TipoCorrenteView) binding.tipocorrenteView;
        // The current-kind row goes first, then one row per input in the order below.
        Utils.addTipoCorrente(tabella, tipoCorrente);

        tabella.addRow(binding.tensioneTextview, binding.tensioneEdittext, binding.umisuraTensioneTextview);
        tabella.addRow(binding.caricoTextview, binding.caricoEdittext, (TypedSpinner) binding.umisuraCaricoSpinner);

        // The power factor row is added only while its label is enabled, so a disabled power
        // factor is left out of the PDF.
        if (binding.cosphiTextview.isEnabled()) {
            tabella.addRow(binding.cosphiTextview, binding.cosphiEdittext);
        }

        tabella.addRow(binding.sezioneTextview, binding.sezioneSpinner, (UmisuraSezioneSpinner) binding.umisuraSezioneSpinner);
        tabella.addRow(binding.conduttoriParalleloTextview, (ConduttoriParalleloSpinner) binding.conduttoriParalleloSpinner);
        tabella.addRow(binding.cadutaTextview, binding.cadutaEdittext, (TypedSpinner) binding.umisuraCadutaSpinner);
        tabella.addRow(binding.conduttoreTextview, (ConduttoreSpinner) binding.conduttoreSpinner);
        tabella.addRow(binding.tipoCavoTextview, (Spinner) binding.tipoCavoSpinner);
        tabella.addRow(binding.temperaturaTextview, binding.temperaturaEdittext, (TemperaturaSpinner) binding.umisuraTemperaturaSpinner);

        generatorePdf.addTable(tabella, 30);

        TextView risultato = binding.risultatoTextview;
        // The finished PdfDocument comes from PdfExporter, which receives the result view and the
        // builder.
        return PdfExporter.addResultAndBuild(risultato, "binding.risultatoTextview", generatorePdf, risultato, generatorePdf);
    }
}
