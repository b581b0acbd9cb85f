/*
 * Builds a form for insulated conductors, turns its selections into a CalcolatoreSezione
 * computation through calcolaPortata, shows the number with an animation and can export the form
 * and result as a PDF. The constructor creates one calculator and a default Parametri, and every
 * later step reuses those two objects. onCreateView binds every view or throws, and onViewCreated
 * fills the spinners from calculator data and wires the listeners. updateSezioneSpinner and
 * updateTemperaturaSpinner refresh their lists after pushing ambiente and the insulation choice
 * into the calculator. calculateAndDisplay copies all selections into the calculator before
 * computing, so every view must be bound when it runs.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import S0.d_2;

import collections.CollectionUtils;

import strings.StringUtils;

import model.CalcolatoreSezione;
import calcoli.ParametriFactory;
import calcoli.Parametri;

import binding.TemperaturaCavoBinding;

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
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import listeners.ConductorSelectionListener;
import Z0.ClickListener;
import fragments.FragmentCompanion;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.ConduttoriParalleloSpinner;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Iterator;

import formatters.SpinnerAdapterFactory;

import table.TableBuilder;

import animation.ResultAnimator;

import pdf.PdfBuilder;

import help.GuidaInfo;

import formatting.NumberFormatter;

import callbacks.Callback;

import tasks.DelayedAction;

/**
 * Fragment per il calcolo della portata dei conduttori isolati secondo la norma IEC.
 */
public final class FragmentPortataConduttoriIsolatiIec extends GeneralFragmentCalcolo {
    /**
     * Shared companion instance, created once when the class loads and never reassigned here.
     */
    public static final FragmentCompanion Companion = new FragmentCompanion();
    /**
     * Single calculator for the fragment's lifetime: the spinner update methods and
     * calculateAndDisplay all write ambiente and insulation into it before reading from it, so it
     * carries state from one call to the next.
     */
    public final CalcolatoreSezione calcolo;
    /**
     * Assigned at the end of onCreateView and cleared in onDestroyView, so it is null whenever no
     * view exists; code that runs outside the view lifecycle must check before using it.
     */
    public TemperaturaCavoBinding binding;
    /**
     * Installation parameters. Its posaInterrata flag decides whether the soil resistivity row is
     * shown and which label the temperature field gets, and its text form fills the installation
     * field.
     */
    public Parametri ambiente;
    /**
     * Created in onViewCreated around the result view; calculateAndDisplay shows it on success and
     * hides it when the computation throws.
     */
    public ResultAnimator animationRisultati;
    /**
     * Created in onViewCreated before updateTemperaturaSpinner runs, because that method formats
     * the calculator's temperature list through it.
     */
    public SpinnerAdapterFactory tempFormatter;

    public FragmentPortataConduttoriIsolatiIec() {
        // The calculator is built and initialised with inizializza(0) before it is stored in the
        // final field, so no method ever sees it uninitialised.
        CalcolatoreSezione calcolo = new CalcolatoreSezione();
        calcolo.inizializza(0);
        this.calcolo = calcolo;
        this.ambiente = ParametriFactory.createDefault();
    }

    @Override
    public final PdfDocument createPdfDocument() {
        // requireContext throws when the fragment has no attached context, so this export only
        // works while the fragment is attached.
        Context context = requireContext();
        PdfBuilder pdf = new PdfBuilder(context);
        PdfBuilder.addTitle(pdf, getElemento().titolo);
        pdf.addText("IEC", 10);

        // Three relative column widths summing to 100 (50, 30, 20); each row below fills the first
        // two cells with a label and the control showing its value.
        ColumnWidths columnWidths = new ColumnWidths(new int[]{50, 30, 20});
        TableBuilder table = new TableBuilder(columnWidths);

        // Rows follow the on-screen order of the form, each pairing a label with the control that
        // holds its current value.
        table.addRow(binding.posaTextview, binding.posaEdittext);
        table.addRow(binding.conduttoreTextview, binding.conduttoreSpinner);
        table.addRow(binding.isolamentoTextview, binding.isolamentoSpinner);
        table.addRow(binding.sezioneTextview, binding.sezioneSpinner);
        table.addRow(binding.temperaturaTextview, (Spinner) binding.temperaturaSpinner);

        // The soil resistivity row appears in the PDF only when its table row is visible on
        // screen, which onViewCreated ties to ambiente.posaInterrata, so the export matches the
        // visible form.
        if (((TableRow) binding.resistivitaSuoloTablerow).getVisibility() == View.VISIBLE) {
            table.addRow(
                binding.resistivitaSuoloTextview,
                binding.resistivitaSuoloSpinner
            );
        }

        table.addRow(binding.conduttoriPerCircuitoTextview, binding.conduttoriPerCircuitoSpinner);
        table.addRow(binding.conduttoriParalleloTextview, (ConduttoriParalleloSpinner) binding.conduttoriParalleloSpinner);
        table.addRow(binding.numCircuitiTextview, binding.numCircuitiSpinner);
        table.addRow(binding.opzioneTextview, (SwitchCompat) binding.opzioneSwitch);
        // The finished table is added to the document only after all rows are in, so the
        // conditional row keeps its place between temperature and conductors per circuit.
        pdf.addTable(table, 30);

        TextView risultatoTextview = binding.risultatoTextview;
        // The result text view is passed on together with the builder, so the exported document
        // carries whatever the last calculation left in that view.
        return PdfExporter.finishWithResult(
            risultatoTextview,
            "binding.risultatoTextview",
            pdf,
            risultatoTextview,
            pdf
        );
    }

    @Override
    public final boolean calculate() {
        // Delegates to calculateAndDisplay, so the base class gets the same true or false outcome
        // that the Calcola button produces.
        return calculateAndDisplay();
    }

    @Override
    public final GuidaInfo getHelpPage() {
        // Help content is rebuilt on each call from resource identifiers: one description pair and
        // eight parameter entries, each pairing a title with one or more text resources (the fifth
        // entry has two).
        GuidaInfo guida = new GuidaInfo();
        guida.descrizione = new DescrizioneGuida(2131952853, 2131952858);
        guida.parametri = d_2.asList(new ParametroGuida[]{
            new ParametroGuida(2131953791, new int[]{2131952861}),
            new ParametroGuida(2131952286, new int[]{2131952631}),
            new ParametroGuida(2131953390, new int[]{2131952767}),
            new ParametroGuida(2131953970, new int[]{2131952930}),
            new ParametroGuida(2131954112, new int[]{2131952951, 2131952706}),
            new ParametroGuida(2131952297, new int[]{2131952633}),
            new ParametroGuida(2131952291, new int[]{2131952632}),
            new ParametroGuida(2131952164, new int[]{2131952606})
        });
        return guida;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Registering in onCreate rather than in onCreateView means one registration per fragment
        // instance, which survives view recreation.
        super.onCreate(bundle);

        // The listener is registered on the activity's fragment manager with this fragment as
        // lifecycle owner, so results posted under this key are delivered only while the fragment
        // is at least started, and the registration ends when the fragment is destroyed.
        getActivityFragmentManager().setFragmentResultListener(
            "REQUEST_KEY_POSA_SELEZIONATA",
            this,
            new Callback(this, 15)
        );
    }

    @Override
    public final View onCreateView(
        LayoutInflater layoutInflater,
        ViewGroup viewGroup,
        Bundle bundle
    ) {
        // Inflated without attaching to the parent; the container adds the returned root itself.
        View portataConduttoriIsolati = layoutInflater.inflate(
            2131558594,
            viewGroup,
            false
        );

        // Holds the identifier of the view currently being looked up, so when a lookup returns
        // null the exception at the end can name the missing view.
        int i = 2131362041;
        // Each lookup runs only after the previous one succeeded, and each updates the tracked
        // identifier first; the first missing view stops the chain and leaves its own identifier
        // behind.
        Button calcolaButton = (Button) ViewBindings.findChildViewById(
            portataConduttoriIsolati,
            2131362041
        );
        if (calcolaButton != null) {
            i = 2131362150;
            ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(
                portataConduttoriIsolati,
                2131362150
            );
            if (conduttoreSpinner != null) {
                i = 2131362151;
                TextView conduttoreTextview = (TextView) ViewBindings.findChildViewById(
                    portataConduttoriIsolati,
                    2131362151
                );
                if (conduttoreTextview != null) {
                    i = 2131362152;
                    ConduttoriParalleloSpinner conduttoriParalleloSpinner = (ConduttoriParalleloSpinner) ViewBindings.findChildViewById(
                        portataConduttoriIsolati,
                        2131362152
                    );
                    if (conduttoriParalleloSpinner != null) {
                        i = 2131362153;
                        TextView conduttoriParalleloTextview = (TextView) ViewBindings.findChildViewById(
                            portataConduttoriIsolati,
                            2131362153
                        );
                        if (conduttoriParalleloTextview != null) {
                            i = 2131362164;
                            Spinner conduttoriPerCircuitoSpinner = (Spinner) ViewBindings.findChildViewById(
                                portataConduttoriIsolati,
                                2131362164
                            );
                            if (conduttoriPerCircuitoSpinner != null) {
                                i = 2131362165;
                                TextView conduttoriPerCircuitoTextview = (TextView) ViewBindings.findChildViewById(
                                    portataConduttoriIsolati,
                                    2131362165
                                );
                                if (conduttoriPerCircuitoTextview != null) {
                                    i = 2131362935;
                                    Spinner isolamentoSpinner = (Spinner) ViewBindings.findChildViewById(
                                        portataConduttoriIsolati,
                                        2131362935
                                    );
                                    if (isolamentoSpinner != null) {
                                        i = 2131362936;
                                        TextView isolamentoTextview = (TextView) ViewBindings.findChildViewById(
                                            portataConduttoriIsolati,
                                            2131362936
                                        );
                                        if (isolamentoTextview != null) {
                                            i = 2131363165;
                                            Spinner numCircuitiSpinner = (Spinner) ViewBindings.findChildViewById(
                                                portataConduttoriIsolati,
                                                2131363165
                                            );
                                            if (numCircuitiSpinner != null) {
                                                i = 2131363166;
                                                TextView numCircuitiTextview = (TextView) ViewBindings.findChildViewById(
                                                    portataConduttoriIsolati,
                                                    2131363166
                                                );
                                                if (numCircuitiTextview != null) {
                                                    i = 2131363275;
                                                    ImageButton posaButton = (ImageButton) ViewBindings.findChildViewById(
                                                        portataConduttoriIsolati,
                                                        2131363275
                                                    );
                                                    if (posaButton != null) {
                                                        i = 2131363276;
                                                        EditText posaEdittext = (EditText) ViewBindings.findChildViewById(
                                                            portataConduttoriIsolati,
                                                            2131363276
                                                        );
                                                        if (posaEdittext != null) {
                                                            i = 2131363278;
                                                            TextView posaTextview = (TextView) ViewBindings.findChildViewById(
                                                                portataConduttoriIsolati,
                                                                2131363278
                                                            );
                                                            if (posaTextview != null) {
                                                                i = 2131363408;
                                                                Spinner resistivitaSuoloSpinner = (Spinner) ViewBindings.findChildViewById(
                                                                    portataConduttoriIsolati,
                                                                    2131363408
                                                                );
                                                                if (resistivitaSuoloSpinner != null) {
                                                                    i = 2131363409;
                                                                    TableRow resistivitaSuoloTablerow = (TableRow) ViewBindings.findChildViewById(
                                                                        portataConduttoriIsolati,
                                                                        2131363409
                                                                    );
                                                                    if (resistivitaSuoloTablerow != null) {
                                                                        i = 2131363410;
                                                                        TextView resistivitaSuoloTextview = (TextView) ViewBindings.findChildViewById(
                                                                            portataConduttoriIsolati,
                                                                            2131363410
                                                                        );
                                                                        if (resistivitaSuoloTextview != null) {
                                                                            i = 2131363436;
                                                                            SwitchCompat opzioneSwitch = (SwitchCompat) ViewBindings.findChildViewById(
                                                                                portataConduttoriIsolati,
                                                                                2131363436
                                                                            );
                                                                            if (opzioneSwitch != null) {
                                                                                i = 2131363437;
                                                                                TextView opzioneTextview = (TextView) ViewBindings.findChildViewById(
                                                                                    portataConduttoriIsolati,
                                                                                    2131363437
                                                                                );
                                                                                if (opzioneTextview != null) {
                                                                                    i = 2131363481;
                                                                                    TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(
                                                                                        portataConduttoriIsolati,
                                                                                        2131363481
                                                                                    );
                                                                                    if (risultatoTextview != null) {
                                                                                        // The root is cast to ScrollView here, once the
                                                                                        // result view has been found; a layout whose root is
                                                                                        // not a ScrollView fails with a ClassCastException
                                                                                        // rather than with the message below.
                                                                                        ScrollView portataConduttoriIsolatiRoot = (ScrollView) portataConduttoriIsolati;
                                                                                        i = 2131363559;
                                                                                        Spinner sezioneSpinner = (Spinner) ViewBindings.findChildViewById(
                                                                                            portataConduttoriIsolati,
                                                                                            2131363559
                                                                                        );
                                                                                        if (sezioneSpinner != null) {
                                                                                            i = 2131363560;
                                                                                            TextView sezioneTextview = (TextView) ViewBindings.findChildViewById(
                                                                                                portataConduttoriIsolati,
                                                                                                2131363560
                                                                                            );
                                                                                            if (sezioneTextview != null) {
                                                                                                i = 2131363686;
                                                                                                Spinner temperaturaSpinner = (Spinner) ViewBindings.findChildViewById(
                                                                                                    portataConduttoriIsolati,
                                                                                                    2131363686
                                                                                                );
                                                                                                if (temperaturaSpinner != null) {
                                                                                                    i = 2131363687;
                                                                                                    TextView temperaturaTextview = (TextView) ViewBindings.findChildViewById(
                                                                                                        portataConduttoriIsolati,
                                                                                                        2131363687
                                                                                                    );
                                                                                                    if (temperaturaTextview != null) {
                                                                                                        // The root is passed twice, once as the binding's
                                                                                                        // root and once in a later slot; calculateAndDisplay
                                                                                                        // hands binding.scrollView to the result animation.
                                                                                                        binding = new TemperaturaCavoBinding(
                                                                                                            portataConduttoriIsolatiRoot,
                                                                                                            calcolaButton,
                                                                                                            conduttoreSpinner,
                                                                                                            conduttoreTextview,
                                                                                                            conduttoriParalleloSpinner,
                                                                                                            conduttoriParalleloTextview,
                                                                                                            conduttoriPerCircuitoSpinner,
                                                                                                            conduttoriPerCircuitoTextview,
                                                                                                            isolamentoSpinner,
                                                                                                            isolamentoTextview,
                                                                                                            numCircuitiSpinner,
                                                                                                            numCircuitiTextview,
                                                                                                            posaButton,
                                                                                                            posaEdittext,
                                                                                                            posaTextview,
                                                                                                            resistivitaSuoloSpinner,
                                                                                                            resistivitaSuoloTablerow,
                                                                                                            resistivitaSuoloTextview,
                                                                                                            opzioneSwitch,
                                                                                                            opzioneTextview,
                                                                                                            risultatoTextview,
                                                                                                            portataConduttoriIsolatiRoot,
                                                                                                            sezioneSpinner,
                                                                                                            sezioneTextview,
                                                                                                            temperaturaSpinner,
                                                                                                            temperaturaTextview
                                                                                                        );
                                                                                                        // The binding is stored before the root is returned,
                                                                                                        // so onViewCreated, which runs after this method,
                                                                                                        // can use it right away.
                                                                                                        return portataConduttoriIsolatiRoot;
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

        // Reached only when some lookup returned null; getResourceName turns the tracked
        // identifier into its resource name so the message says which view the layout lacks.
        throw new NullPointerException(
            "Missing required view with ID: "
                .concat(portataConduttoriIsolati.getResources().getResourceName(i))
        );
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding after the view is destroyed drops the references to the old views;
        // onSaveInstanceState checks getView for the same reason before it touches the binding.
        binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundleOutState) {
        super.onSaveInstanceState(bundleOutState);
        // State can be saved after onDestroyView, when binding is already null; getView returning
        // null marks that case, and then nothing is written.
        if (getView() != null) {
            // Only the temperature spinner position is saved, under this key. The saved bundle
            // goes, unchanged, to the delayed action posted at the end of onViewCreated.
            bundleOutState.putInt(
                "INDICE_TEMPERATURA_AMBIENTE",
                ((Spinner) binding.temperaturaSpinner).getSelectedItemPosition()
            );
        }
    }

    @Override
    public final void onViewCreated(
        View view,
        Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        Context context = requireContext();
        // Must exist before updateTemperaturaSpinner is called below, which passes the
        // calculator's temperatures through formatList.
        this.tempFormatter = new SpinnerAdapterFactory(context, 4);

        TextView risultatoTextview = binding.risultatoTextview;
        // Wraps the result view so calculateAndDisplay can show or hide it; prepare is called once
        // at setup, before any result exists.
        this.animationRisultati = new ResultAnimator(risultatoTextview);
        animationRisultati.prepare();

        Spinner isolamentoSpinner = binding.isolamentoSpinner;
        // The insulation spinner is filled before updateSezioneSpinner and
        // updateTemperaturaSpinner read its selected position, so both see a real selection.
        d_2.fillSpinnerWithResources(
            isolamentoSpinner,
            2131953388,
            2131953389
        );

        Spinner conduttoriPerCircuitoSpinner = binding.conduttoriPerCircuitoSpinner;
        d_2.fillSpinnerWithStrings(conduttoriPerCircuitoSpinner, "2", "3");

        Spinner numCircuitiSpinner = binding.numCircuitiSpinner;
        // Circuit count choices come from the calculator's own listaCircuiti, so the spinner
        // positions match the indices that calculateAndDisplay writes back into indiceCircuiti.
        d_2.fillSpinner(numCircuitiSpinner, calcolo.listaCircuiti);

        Spinner resistivitaSuoloSpinner = binding.resistivitaSuoloSpinner;
        // Each soil resistivity value becomes a label made of the formatted number, a space and a
        // unit string from resources; the spinner position, not the text, goes back to the
        // calculator through setResistivitaSuolo.
        Iterable listaResistivitaSuoloOhmCm = (Iterable) CalcolatoreSezione.RESISTIVITA_SUOLO;
        // The list is presized from the source collection, and sizeOrDefault falls back to 10 when
        // no size is available; the capacity only affects allocation, not content.
        ArrayList items = new ArrayList(CollectionUtils.sizeOrDefault(listaResistivitaSuoloOhmCm, 10));
        Iterator iterator = listaResistivitaSuoloOhmCm.iterator();
        while (iterator.hasNext()) {
            items.add(d_2.formatNumber(((Number) iterator.next()).doubleValue()) + ' ' + getString(2131954296));
        }
        d_2.fillSpinner(resistivitaSuoloSpinner, items);
        // Preselects position 5 of the resistivity list as the starting value.
        binding.resistivitaSuoloSpinner.setSelection(5);

        ((TableRow) binding.resistivitaSuoloTablerow).setVisibility(ambiente.posaInterrata ? View.VISIBLE : View.GONE);

        // The installation field shows ambiente as text; the button next to it gets a click
        // listener, and the fragment result listener registered in onCreate is keyed to a chosen
        // installation.
        binding.posaEdittext.setText(ambiente.toString());
        ((ImageButton) binding.posaButton).setOnClickListener(new ClickListener(this, 0));

        Spinner isolamentoSpinnerForListener = binding.isolamentoSpinner;
        // The insulation spinner gets its own selection listener, attached before the first
        // explicit refresh of sezione and temperatura below.
        d_2.setOnItemSelected(isolamentoSpinnerForListener, new ConductorSelectionListener(this, 2));

        // Both refreshes run once at setup so the section and temperature spinners have items
        // before the user can press Calcola.
        updateSezioneSpinner();
        updateTemperaturaSpinner();

        binding.calcolaButton.setOnClickListener(new ClickListener(this, 1));
        // Only on recreation is the saved bundle passed to a delayed action, posted on the main
        // looper 500 ms later, so it runs after the spinners filled above already have their
        // items.
        if (savedInstanceState != null) {
            new Handler(Looper.getMainLooper()).postDelayed(
                new DelayedAction(13, this, savedInstanceState),
                500L
            );
        }
    }

    /**
     * Aggiorna lo spinner delle sezioni.
     */
    public final void updateSezioneSpinner() {
        // ambiente and the insulation position are pushed into the shared calculator first,
        // because getSezioni reads the calculator's current state.
        Parametri ambiente = this.ambiente;
        calcolo.setAmbiente(ambiente);
        calcolo.setIsolamento(binding.isolamentoSpinner.getSelectedItemPosition());

        // Each section value from the calculator gets a space and a unit string appended, and the
        // array is turned into a list before the spinner is refilled.
        String[] stringhe = StringUtils.withSuffix(
            calcolo.getSezioni(),
            " " + getString(2131954343)
        );

        Spinner sezioneSpinner = binding.sezioneSpinner;
        d_2.fillSpinner(sezioneSpinner, CollectionUtils.toList(stringhe));
    }

    /**
     * Aggiorna lo spinner della temperatura ambiente.
     */
    public final void updateTemperaturaSpinner() {
        // Same setup as updateSezioneSpinner: the calculator gets ambiente and insulation before
        // getTemperature is asked for its list.
        Parametri ambiente = this.ambiente;
        calcolo.setAmbiente(ambiente);
        calcolo.setIsolamento(binding.isolamentoSpinner.getSelectedItemPosition());

        Spinner temperaturaSpinner = (Spinner) binding.temperaturaSpinner;
        // The emptiness check has to come before the refill, because afterwards the spinner always
        // has the new items; only a spinner that was empty before this call gets the calculator's
        // default index below.
        boolean selectTemperature = d_2.isSpinnerEmpty(temperaturaSpinner);
        Spinner temperaturaSpinner2 = (Spinner) binding.temperaturaSpinner;
        // The temperature values are formatted by tempFormatter before they reach the spinner, so
        // onViewCreated must have created it first.
        d_2.fillSpinner(temperaturaSpinner2, tempFormatter.formatList(calcolo.getTemperature()));

        // On the first fill the selection comes from calculator.indiceTemperatura; on later
        // refills this method sets no selection itself.
        if (selectTemperature)
            ((Spinner) binding.temperaturaSpinner).setSelection(calcolo.indiceTemperatura);

        // The label changes with the installation: one string when posaInterrata is set, another
        // otherwise, matching the set of temperatures the calculator returned for that
        // installation.
        if (this.ambiente.posaInterrata) {
            binding.temperaturaTextview.setText(2131954119);
        } else {
            binding.temperaturaTextview.setText(2131954112);
        }
    }

    /**
     * Esegue il calcolo e visualizza il risultato.
     */
    public final boolean calculateAndDisplay() {
        CalcolatoreSezione calcolo = this.calcolo;

        // When shouldShowAction is true the computation is skipped entirely: showAction runs and
        // false is returned, leaving the previous result on screen.
        if (shouldShowAction()) {
            showAction();
            return false;
        }

        // reloadActivity runs before any input is read, on every attempt that gets past the check
        // above.
        reloadActivity();
        try {
            // ambiente and insulation are set first, the same order the spinner update methods
            // use, and only then are the other selections copied in; every value passed is a
            // spinner position or a widget state, not a displayed label.
            calcolo.setAmbiente(ambiente);
            calcolo.setIsolamento(binding.isolamentoSpinner.getSelectedItemPosition());
            calcolo.setConduttoriPerCircuito(binding.conduttoriPerCircuitoSpinner.getSelectedItemPosition());
            // The section and temperature indices are stored directly in fields, so they must be
            // positions in the lists the calculator returned on the last refresh of those
            // spinners.
            calcolo.indiceSezione = binding.sezioneSpinner.getSelectedItemPosition();
            calcolo.setConduttore(binding.conduttoreSpinner.getSelectedConductor());
            calcolo.indiceTemperatura = ((Spinner) binding.temperaturaSpinner).getSelectedItemPosition();
            calcolo.setResistivitaSuolo(binding.resistivitaSuoloSpinner.getSelectedItemPosition());
            calcolo.indiceCircuiti = binding.numCircuitiSpinner.getSelectedItemPosition();
            calcolo.setConduttoriParallelo(((ConduttoriParalleloSpinner) binding.conduttoriParalleloSpinner).getSelectedNumberOfConductors());
            calcolo.opzioneAttiva = ((SwitchCompat) binding.opzioneSwitch).isChecked();

            // Any exception thrown while copying the inputs or computing is caught below, so a
            // failed calculation returns false and leaves no new number behind.
            double portata = calcolo.calcolaPortata();
            TextView risultatoTextView = binding.risultatoTextview;
            Context context = requireContext();
            // The computed value is formatted with the context's formatter and a second argument
            // of 2 before it is written to the result view, which the PDF export later reads.
            risultatoTextView.setText(new NumberFormatter(context, 1).format(portata, 2));

            // The result animation runs on the scroll container only after the text is set, so the
            // user sees the new value.
            animationRisultati.show(binding.scrollView);
            return true;
        } catch (Exception ex) {
            // On failure the stack trace is printed, the result animation is hidden and false
            // tells the caller, including calculate, that nothing was computed.
            ex.printStackTrace();
            animationRisultati.hide();
            return false;
        }
    }
}
