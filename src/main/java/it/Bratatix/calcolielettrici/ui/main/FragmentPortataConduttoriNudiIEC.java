/*
 * Works out the current-carrying capacity of bare conductors from the user's choices and shows it
 * as an animated result. The view is built in onCreateView, and onViewCreated fills the spinners
 * and wires up the listeners. A calculate run then copies the selected positions and the chosen
 * installation entry (posa) into one shared PortataConduttoriNudiCalculator, formats the result
 * and reveals it. createPdf reads the same binding to turn the inputs and the result into a table
 * document. The binding exists only between onCreateView and onDestroyView. Posa and the
 * ambient-temperature position are saved in the instance state, and a delayed action restores them
 * once the spinners are populated.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.Utils;

import strings.StringUtils;

import calcoli.PortataConduttoriNudiCalculator;
import calcoli.Parametri;

import binding.FragmentResistenzaConduttoreBinding;

import Z0.RisultatoAnimator;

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
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import callbacks.ConduttoriNudiClickListener;
import callbacks.ConduttoriNudiCompanion;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.ConduttoriParalleloSpinner;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import formatters.SpinnerAdapterFactory;

import table.TableBuilder;

import animation.ResultAnimator;

import pdf.PdfBuilder;

import callbacks.Callback;

import tasks.DelayedAction;

import guide.GuideContent;

/**
 * Calculation screen whose state is the calculator, the view binding, the result animator and the
 * chosen posa entry; every method that reads binding assumes the view currently exists.
 */
public final class FragmentPortataConduttoriNudiIEC extends GeneralFragmentCalcolo {

    /**
     * Shared static instance created when the class loads; nothing in this class reads it.
     */
    public static final ConduttoriNudiCompanion Companion = new ConduttoriNudiCompanion();

    /**
     * One calculator per fragment, reused for every calculation; each calculate call overwrites
     * all of its inputs before calling calcolaPortata, so no earlier selection carries over.
     */
    public final PortataConduttoriNudiCalculator calcolatore = new PortataConduttoriNudiCalculator();
    /**
     * Null before onCreateView and after onDestroyView; callers guard it with Utils.checkNotNull.
     */
    public FragmentResistenzaConduttoreBinding binding;
    /**
     * Assigned in onViewCreated; the explicit null checks elsewhere throw if it is used before
     * then.
     */
    public ResultAnimator animationRisultati;
    /**
     * Always an element of Parametri.elenco, so it can be saved and restored as an index into that
     * list.
     */
    public Parametri posa;

    public FragmentPortataConduttoriNudiIEC() {
        Parametri.Companion.getClass();
        // The default posa is the fourth entry of the shared list, so that list must hold at least
        // four elements.
        this.posa = (Parametri) Parametri.elenco.get(3);
    }

    @Override
    public final GuideContent getGuideContent() {
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(new int[]{2131952855});
        // Seven guide parameters, each pairing one resource id with an array of description
        // resource ids; only the sixth has two descriptions.
        guideContent.elencoParametri = Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131953791, new int[]{2131952861}), new ParametroGuida(2131952286, new int[]{2131952631}), new ParametroGuida(2131954163, new int[]{2131952993}), new ParametroGuida(2131953970, new int[]{2131952930}), new ParametroGuida(2131952291, new int[]{2131952632}), new ParametroGuida(2131954112, new int[]{2131952951, 2131952706}), new ParametroGuida(2131952164, new int[]{2131952606})});
        return guideContent;
    }

    /**
     * Returns true only when a capacity was computed and shown. When shouldShowAction() is true
     * nothing is computed: showAction runs and the result is false. Any exception during input
     * collection or calculation is caught, so a bad input hides the result instead of crashing.
     */
    public final boolean calculate() {
        PortataConduttoriNudiCalculator portataConduttoriNudiCalculator = this.calcolatore;
        if(!shouldShowAction()){
            reloadActivity();
            try{
                // The posa is pushed on every run because the user may have picked a new one since
                // the last calculation.
                portataConduttoriNudiCalculator.setPosa(this.posa);
                FragmentResistenzaConduttoreBinding binding = this.binding;
                Utils.checkNotNull(binding);
                // Spinner positions are passed as-is; the section spinner was filled from
                // PortataConduttoriNudiCalculator.sezioni in the same order, so position n means
                // the n-th entry of that array.
                portataConduttoriNudiCalculator.indiceSezione = ((Spinner)binding.sezioneSpinner).getSelectedItemPosition();
                portataConduttoriNudiCalculator.setConduttore(((ConduttoreSpinner)binding.conduttoreSpinner).getSelectedConductor());
                portataConduttoriNudiCalculator.indiceTemperatura = ((Spinner)binding.temperaturaAmbienteSpinner).getSelectedItemPosition();
                // Positions are indices into the list that onViewCreated built from
                // fattoriCircuiti.length + 1, not circuit counts.
                portataConduttoriNudiCalculator.indiceCircuiti = ((Spinner)binding.numCircuitiSpinner).getSelectedItemPosition();
                int conduttori = ((ConduttoriParalleloSpinner)binding.conduttoriInParalleloSpinner).getSelectedNumberOfConductors();
                // Zero or negative counts are rejected here. For example, 0 throws an
                // IllegalArgumentException, which the catch below turns into hideResult() and a
                // false return.
                if(conduttori <= 0){
                    portataConduttoriNudiCalculator.getClass();
                    throw new IllegalArgumentException("Numero di conduttori in parallelo non valido: " + conduttori);
                }
                portataConduttoriNudiCalculator.conduttoriInParallelo = conduttori;
                double portata = portataConduttoriNudiCalculator.calcolaPortata();
                // Builds "value unit": the formatted capacity, one space, then the string resource
                // appended after it.
                binding.risultatoTextview.setText(String.format("%s %s", new Object[]{Utils.formatNumber(2, 0, portata), getString(2131954259)}));
                ResultAnimator resultAnimator = this.animationRisultati;
                if (resultAnimator == null) {
                    Utils.throwUninitializedPropertyAccessException("animationRisultati");
                    throw null;
                }
                // The scroll view is passed so the animator can act on the whole screen, not just
                // the result label.
                resultAnimator.showResult((ScrollView)binding.scrollview);
                return true;
            }
            catch(Exception exception){
                exception.printStackTrace();
                ResultAnimator resultAnimator = this.animationRisultati;
                if (resultAnimator == null) {
                    Utils.throwUninitializedPropertyAccessException("animationRisultati");
                    throw null;
                }
                resultAnimator.hideResult();
                return false;
            }
        }
        showAction();
        return false;
    }

    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.addTitle(pdfBuilder, getElemento().nome);
        pdfBuilder.addText("IEC", 10);
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        FragmentResistenzaConduttoreBinding binding = this.binding;
        Utils.checkNotNull(binding);
        tableBuilder.addRow(binding.posaTitoloTextview, (EditText) binding.posaTextview);
        tableBuilder.addRow(binding.conduttoreTextview, (ConduttoreSpinner) binding.conduttoreSpinner);
        tableBuilder.addRow(binding.tipoTextview, (Spinner) binding.tipoSpinner);
        tableBuilder.addRow(binding.sezioneTextview, (Spinner) binding.sezioneSpinner);
        tableBuilder.addRow(binding.conduttoriInParalleloTextview, (ConduttoriParalleloSpinner) binding.conduttoriInParalleloSpinner);
        tableBuilder.addRow(binding.temperaturaAmbienteTextview, (Spinner) binding.temperaturaAmbienteSpinner);
        // The circuits row is added only when its label is enabled, so the document lists only the
        // inputs that currently apply.
        if (binding.numCircuitiTextview.isEnabled()) {
            tableBuilder.addRow(binding.numCircuitiTextview, (Spinner) binding.numCircuitiSpinner);
        }
        pdfBuilder.addTable(tableBuilder, 30);
        TextView risultatoTextView = binding.risultatoTextview;
        return PdfExporter.finishDocument(risultatoTextView, "binding.risultatoTextview", pdfBuilder, risultatoTextView, pdfBuilder);
    }

    @Override
    public final boolean performCalculation() {
        return calculate();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null && bundle.getInt("INDICE_POSA", -1) >= 0) {
            this.posa = (Parametri) Parametri.elenco.get(bundle.getInt("INDICE_POSA"));
        }
        // Registered on the activity's fragment manager with this fragment as lifecycle owner, so
        // results sent under this key reach the Callback only while the fragment is at least
        // started.
        getActivityFragmentManager().setFragmentResultListener("REQUEST_KEY_POSA_SELEZIONATA", this, new Callback(this, 16));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Utils.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(2131558597, viewGroup, false);
        int i = R.id.calcola_button;
        Button button = (Button)ViewBindings.findChildViewById(inflate, R.id.calcola_button);
        if (button != null) {
            i = R.id.conduttore_spinner;
            ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner)ViewBindings.findChildViewById(inflate, R.id.conduttore_spinner);
            if (conduttoreSpinner != null) {
                i = R.id.conduttore_textview;
                TextView textView = (TextView)ViewBindings.findChildViewById(inflate, R.id.conduttore_textview);
                if (textView != null) {
                    i = R.id.conduttori_in_parallelo_spinner;
                    ConduttoriParalleloSpinner conduttoriParalleloSpinner = (ConduttoriParalleloSpinner)ViewBindings.findChildViewById(inflate, R.id.conduttori_in_parallelo_spinner);
                    if (conduttoriParalleloSpinner != null) {
                        i = R.id.conduttori_in_parallelo_textview;
                        TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, R.id.conduttori_in_parallelo_textview);
                        if (textView2 != null) {
                            i = R.id.num_circuiti_spinner;
                            Spinner spinner = (Spinner)ViewBindings.findChildViewById(inflate, R.id.num_circuiti_spinner);
                            if (spinner != null) {
                                i = R.id.num_circuiti_textview;
                                TextView textView3 = (TextView)ViewBindings.findChildViewById(inflate, R.id.num_circuiti_textview);
                                if (textView3 != null) {
                                    i = R.id.posa_imageview;
                                    ImageButton imageButton = (ImageButton)ViewBindings.findChildViewById(inflate, R.id.posa_imageview);
                                    if (imageButton != null) {
                                        i = R.id.posa_textview;
                                        EditText editText = (EditText)ViewBindings.findChildViewById(inflate, R.id.posa_textview);
                                        if (editText != null) {
                                            i = R.id.posa_titolo_textview;
                                            TextView textView4 = (TextView)ViewBindings.findChildViewById(inflate, R.id.posa_titolo_textview);
                                            if (textView4 != null) {
                                                i = R.id.risultato_textview;
                                                TextView textView5 = (TextView)ViewBindings.findChildViewById(inflate, R.id.risultato_textview);
                                                if (textView5 != null) {
                                                    // The layout root itself must be a ScrollView; it
                                                    // serves both as the returned root and as the
                                                    // binding's scroll view.
                                                    ScrollView scrollView = (ScrollView) inflate;
                                                    i = R.id.sezione_spinner;
                                                    Spinner spinner2 = (Spinner)ViewBindings.findChildViewById(inflate, R.id.sezione_spinner);
                                                    if (spinner2 != null) {
                                                        i = R.id.sezione_textview;
                                                        TextView textView6 = (TextView)ViewBindings.findChildViewById(inflate, R.id.sezione_textview);
                                                        if (textView6 != null) {
                                                            i = R.id.temperatura_ambiente_spinner;
                                                            Spinner spinner3 = (Spinner)ViewBindings.findChildViewById(inflate, R.id.temperatura_ambiente_spinner);
                                                            if (spinner3 != null) {
                                                                i = R.id.temperatura_ambiente_textview;
                                                                TextView textView7 = (TextView)ViewBindings.findChildViewById(inflate, R.id.temperatura_ambiente_textview);
                                                                if (textView7 != null) {
                                                                    i = R.id.tipo_spinner;
                                                                    Spinner spinner4 = (Spinner)ViewBindings.findChildViewById(inflate, R.id.tipo_spinner);
                                                                    if (spinner4 != null) {
                                                                        i = R.id.tipo_textview;
                                                                        TextView textView8 = (TextView)ViewBindings.findChildViewById(inflate, R.id.tipo_textview);
                                                                        if (textView8 != null) {
                                                                            // The binding is stored only after every lookup has
                                                                            // succeeded, so it is never partially filled.
                                                                            this.binding = new FragmentResistenzaConduttoreBinding(scrollView, button, conduttoreSpinner, textView, conduttoriParalleloSpinner, textView2, spinner, textView3, imageButton, editText, textView4, textView5, scrollView, spinner2, textView6, spinner3, textView7, spinner4, textView8);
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
        // Reached only when a lookup returned null; i still holds that view's id.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Utils.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // indexOf returns -1 if posa is not in the list; onCreate treats that like a missing key.
        bundle.putInt("INDICE_POSA", Parametri.elenco.indexOf(this.posa));
        if (getView() != null) {
            FragmentResistenzaConduttoreBinding binding = this.binding;
            Utils.checkNotNull(binding);
            bundle.putInt("INDICE_TEMPERATURA_AMBIENTE", ((Spinner)binding.temperaturaAmbienteSpinner).getSelectedItemPosition());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentResistenzaConduttoreBinding binding = this.binding;
        Utils.checkNotNull(binding);
        TextView textView = binding.risultatoTextview;
        Utils.checkNotNullExpressionValue(textView, "binding.risultatoTextview");
        this.animationRisultati = new ResultAnimator(textView);
        ResultAnimator resultAnimator = this.animationRisultati;
        if (resultAnimator == null) {
            Utils.throwUninitializedPropertyAccessException("animationRisultati");
            throw null;
        }
        // Prepared before any listener can trigger a calculation that shows or hides the result.
        resultAnimator.prepare();
        Context context = requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");
        SpinnerAdapterFactory spinnerAdapterFactory = new SpinnerAdapterFactory(context, 4);
        Spinner spinner = (Spinner)binding.temperaturaAmbienteSpinner;
        Utils.checkNotNullExpressionValue(spinner, "binding.temperaturaAmbienteSpinner");
        // The temperature labels come from the calculator's own list, so spinner positions line up
        // with indiceTemperatura.
        Utils.setSpinnerAdapterItems(spinner, spinnerAdapterFactory.toLabels(this.calcolatore.getTemperatureAmbiente()));
        ((Spinner)binding.temperaturaAmbienteSpinner).setSelection(4);
        Spinner spinner2 = (Spinner)binding.numCircuitiSpinner;
        Utils.checkNotNullExpressionValue(spinner2, "binding.numCircuitiSpinner");
        // Items are generated from fattoriCircuiti.length + 1.
        String[] circuitiArray = StringUtils.numberStrings(this.calcolatore.fattoriCircuiti.length + 1);
        Utils.setSpinnerItems(spinner2, Arrays.copyOf(circuitiArray, circuitiArray.length));
        Spinner spinner3 = (Spinner)binding.tipoSpinner;
        Utils.checkNotNullExpressionValue(spinner3, "binding.tipoSpinner");
        // The type spinner is filled from two string resources.
        Utils.setSpinnerResources(spinner3, 2131952440, 2131953623);
        String[] strArr = PortataConduttoriNudiCalculator.sezioni;
        StringBuilder sb = new StringBuilder(" ");
        sb.append(getString(2131954343));
        // A space and a string resource are appended to each entry of sezioni. The order is kept,
        // so index n still matches sezioni[n] for indiceSezione.
        String[] sezioni = StringUtils.appendToEach(strArr, sb.toString());
        Spinner spinner4 = (Spinner)binding.sezioneSpinner;
        Utils.checkNotNullExpressionValue(spinner4, "binding.sezioneSpinner");
        Utils.setSpinnerItems(spinner4, Arrays.copyOf(sezioni, sezioni.length));
        ((EditText)binding.posaTextview).setText(this.posa.toString());
        ((ImageButton)binding.posaImageview).setOnClickListener(new ConduttoriNudiClickListener(this, 0));
        Spinner spinner5 = (Spinner)binding.tipoSpinner;
        Utils.checkNotNullExpressionValue(spinner5, "binding.tipoSpinner");
        // Type changes go through a RisultatoAnimator built with this fragment and the same
        // adapter factory.
        Utils.setOnItemSelectedListener(spinner5, new RisultatoAnimator(3, this, spinnerAdapterFactory));
        ((Button)binding.calcolaButton).setOnClickListener(new ConduttoriNudiClickListener(this, 1));
        if (bundle != null) {
            // Restores the saved state once the spinners have been populated
            Looper mainLooper = Looper.getMainLooper();
            // Runs on the main thread 500 ms after this call, never during it; the runnable holds
            // this fragment and the saved bundle until then.
            new Handler(mainLooper).postDelayed(new DelayedAction(15, this, bundle), 500);
        }
    }
}
