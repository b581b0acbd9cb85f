package it.Bratatix.calcolielettrici.ui.main;

import units.CalcoloOption;
import units.UnitaCaricoPotenza;
import units.LunghezzaUnit;
import units.UnitaCaricoTensione;
import units.UnitaCaricoCorrente;
import units.UnitaCaduta;
import units.TemperaturaUnit;
import units.CalcoloOptionFactory;
import units.CalcoloOptionCavo;
import units.CalcoloOptionPosa;
import units.CalcoloOptionIsolante;
import units.CalcoloOptionTensione;
import units.CalcoloOptionCarico;
import units.CalcoloOptionTemperatura;
import formatting.NumberFormatter;
import units.CalcoloOptionCondutture;
import units.CalcoloOptionRaggruppamento;
import units.CalcoloOptionFattore;
import units.CalcoloOptionCosphi;
import units.CalcoloOptionLunghezza;
import units.CalcoloOptionSezione;
import units.CalcoloOptionBase;
import units.DefaultSettings;
import units.CalcoloOptionMateriale;
import units.CalcoloOptionMaterialeProvider;
import units.CalcoloOptionResistivita;
import units.CalcoloOptionResistivitaProvider;
import units.FormatterRisultato;
import units.CalcoloOptionSistema;

import defaults.DefaultValues;

import columns.ColumnWidths;

import calc.CableData;
import calcoli.CadutaInput;
import calcoli.CadutaParams;
import calcoli.CadutaResult;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import binding.FragmentBinding2;

import listeners.ButtonClickListener;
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
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import factory.CompanionFactory;

import spinners.SezioneSpinnerListener;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.ConduttoriParalleloSpinner;
import it.Bratatix.calcolielettrici.ui.view.LunghezzaSpinner;
import it.Bratatix.calcolielettrici.ui.view.TemperaturaSpinner;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.Bratatix.calcolielettrici.ui.view.UmisuraSezioneSpinner;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;
import it.lannono.androidutils.ui.TypedSpinner;

import java.util.Arrays;
import java.util.List;

import table.TableBuilder;

import animation.ResultAnimator;

import utils.Utils;

/**
 * This screen gathers supply, load and cable inputs, runs CableData.calcolaCaduta, shows the drop
 * and the load voltage, and can export those inputs and results as a PDF. Every method re-reads
 * this.binding and checks it, so each is meant to run only between onCreateView and onDestroyView.
 */
public final class FragmentCalcoloCaduta extends GeneralFragmentCalcolo {
    public static final CompanionFactory Companion = new CompanionFactory();

    /**
     * This is set in onCreateView and cleared in onDestroyView. Outside that window it is null.
     */
    public FragmentBinding2 binding;

    public ResultAnimator animationRisultati;

    /**
     * This is created in onAttach, so it exists before the view is built. It is read in onStart
     * and in the DefaultSettings load branch.
     */
    public DefaultValues defaultValues;

    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        Utils.checkExpressionNotNull(context, "requireContext()");
        pdf.PdfBuilder pdfBuilder = new pdf.PdfBuilder(context);
        pdf.PdfBuilder.addTitle(pdfBuilder, getElemento().title);

        // There are three columns whose widths add up to 100. The rows built below have either two
        // or three cells.
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));

        FragmentBinding2 binding = this.binding;
        Utils.checkNotNull(binding);
        var tipocorrenteView = (TipoCorrenteView) binding.tipocorrenteView;
        Utils.checkExpressionNotNull(tipocorrenteView, "binding.tipocorrenteView");
        Utils.addTipoCorrenteRow(tableBuilder, tipocorrenteView);

        FragmentBinding2 binding1 = this.binding;
        Utils.checkNotNull(binding1);

        FragmentBinding2 binding2 = this.binding;
        Utils.checkNotNull(binding2);

        FragmentBinding2 binding3 = this.binding;
        Utils.checkNotNull(binding3);

        tableBuilder.addRow(
            (TextView) binding1.tensioneTextview,
            (EditText) binding2.tensioneEdittext,
            (TextView) binding3.umisuraTensioneTextview);

        FragmentBinding2 binding4 = this.binding;
        Utils.checkNotNull(binding4);

        FragmentBinding2 binding5 = this.binding;
        Utils.checkNotNull(binding5);

        FragmentBinding2 binding6 = this.binding;
        Utils.checkNotNull(binding6);

        tableBuilder.addRow(
            (TextView) binding4.caricoTextview,
            (EditText) binding5.caricoEdittext,
            (TypedSpinner) binding6.umisuraCaricoSpinner);

        FragmentBinding2 binding7 = this.binding;
        Utils.checkNotNull(binding7);

        // The cosphi row goes into the PDF only while its label is enabled, so the exported table
        // follows what the screen offers.
        if (binding7.cosphiTextview.isEnabled()) {
            FragmentBinding2 binding8 = this.binding;
            Utils.checkNotNull(binding8);

            FragmentBinding2 binding9 = this.binding;
            Utils.checkNotNull(binding9);

            tableBuilder.addRow(
                (TextView) binding8.cosphiTextview,
                (EditText) binding9.cosphiEdittext);
        }

        FragmentBinding2 binding8 = this.binding;
        Utils.checkNotNull(binding8);

        FragmentBinding2 binding9 = this.binding;
        Utils.checkNotNull(binding9);

        FragmentBinding2 binding10 = this.binding;
        Utils.checkNotNull(binding10);

        tableBuilder.addRow(
            (TextView) binding8.sezioneTextview,
            (Spinner) binding9.sezioneSpinner,
            (UmisuraSezioneSpinner) binding10.umisuraSezioneSpinner);

        FragmentBinding2 binding11 = this.binding;
        Utils.checkNotNull(binding11);

        FragmentBinding2 binding12 = this.binding;
        Utils.checkNotNull(binding12);

        tableBuilder.addRow(
            (TextView) binding11.conduttoriParalleloTextview,
            (ConduttoriParalleloSpinner) binding12.conduttoriParalleloSpinner);

        FragmentBinding2 binding13 = this.binding;
        Utils.checkNotNull(binding13);

        FragmentBinding2 binding14 = this.binding;
        Utils.checkNotNull(binding14);

        FragmentBinding2 binding15 = this.binding;
        Utils.checkNotNull(binding15);

        tableBuilder.addRow(
            (TextView) binding13.lunghezzaTextview,
            (EditText) binding14.lunghezzaEdittext,
            (LunghezzaSpinner) binding15.lunghezzaSpinner);

        FragmentBinding2 binding16 = this.binding;
        Utils.checkNotNull(binding16);

        FragmentBinding2 binding17 = this.binding;
        Utils.checkNotNull(binding17);

        tableBuilder.addRow(
            (TextView) binding16.conduttoreTextview,
            (ConduttoreSpinner) binding17.conduttoreSpinner);

        FragmentBinding2 binding18 = this.binding;
        Utils.checkNotNull(binding18);

        FragmentBinding2 binding19 = this.binding;
        Utils.checkNotNull(binding19);

        tableBuilder.addRow(
            (TextView) binding18.tipoCavoTextview,
            (Spinner) binding19.tipoCavoSpinner);

        FragmentBinding2 binding20 = this.binding;
        Utils.checkNotNull(binding20);

        FragmentBinding2 binding21 = this.binding;
        Utils.checkNotNull(binding21);

        FragmentBinding2 binding22 = this.binding;
        Utils.checkNotNull(binding22);

        tableBuilder.addRow(
                (TextView) binding20.temperaturaTextview,
                (EditText) binding21.temperaturaEdittext,
                (TemperaturaSpinner) binding22.umisuraTemperaturaSpinner);

        pdfBuilder.addTable(tableBuilder, 30);

        // The results table has two columns, 60 and 40, which also add up to 100. One row holds
        // the drop and one holds the load voltage.
        TableBuilder tableBuilder2 = new TableBuilder(new ColumnWidths(new int[]{60, 40}));

        FragmentBinding2 binding23 = this.binding;
        Utils.checkNotNull(binding23);

        FragmentBinding2 binding24 = this.binding;
        Utils.checkNotNull(binding24);

        tableBuilder2.addRow(
            (TextView) binding23.cadutaTextview,
            (TextView) binding24.cadutaRisultatoTextview);

        FragmentBinding2 binding25 = this.binding;
        Utils.checkNotNull(binding25);

        FragmentBinding2 binding26 = this.binding;
        Utils.checkNotNull(binding26);

        tableBuilder2.addRow(
            (TextView) binding25.tensioneCaricoTextview,
            (TextView) binding26.tensioneCaricoRisultatoTextview);

        // The input table is added above at 30. The results table and the builder are handed to
        // the exporter with 35.
        return export.PdfExporter.buildDocument(pdfBuilder, tableBuilder2, 35, pdfBuilder);
    }

    @Override
    public final boolean calculate() {
        // All of the calculation work is delegated to performCalculation, which returns true only
        // when results were shown.
        return performCalculation();
    }

    @Override
    public final guida.GuideContent getHelpPage() {
        guida.GuideContent guideContent = new guida.GuideContent();

        guideContent.descrizione = new DescrizioneGuida(new int[]{2131952577});
        guideContent.parametri = Utils.toList(new ParametroGuida[]{
                new ParametroGuida(2131954123, new int[]{2131952959, 2131952765}),
                new ParametroGuida(2131952134, new int[]{2131952593}),
                new ParametroGuida(2131952461, new int[]{2131952710}),
                new ParametroGuida(2131953970, new int[]{2131952930}),
                new ParametroGuida(2131952291, new int[]{2131952632}),
                new ParametroGuida(2131953429, new int[]{2131952789}),
                new ParametroGuida(2131952286, new int[]{2131952631}),
                new ParametroGuida(2131954166, new int[]{2131952849}),
                new ParametroGuida(2131954115, new int[]{2131952952}),
        });

        return guideContent;
    }

    @Override
    public final void onAttach(Context context) {
        Utils.checkParameterNotNull(context, "context");
        super.onAttach(context);
        // This runs before onCreateView and onStart, which both rely on defaultValues being
        // present.
        defaultValues = new DefaultValues(context, 8);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.checkParameterNotNull(inflater, "inflater");
        View view = inflater.inflate(2131558489, container, false);
        // i is set to each ID before its lookup. When a lookup returns null, i still holds that ID
        // when control falls through to the error below.
        int i = R.id.button_calcola;
        Button button = ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.cosphi_edittext;
            EditText editText = ViewBindings.findChildViewById(view, i);
            if (editText != null) {
                i = R.id.cosphi_textview;
                TextView textView = ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.cso_spinner;
                    ConduttoreSpinner spinner = ViewBindings.findChildViewById(view, i);
                    if (spinner != null) {
                        i = R.id.cso_textview;
                        TextView textView2 = ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.conduttori_spinner;
                            ConduttoriParalleloSpinner spinner2 = ViewBindings.findChildViewById(view, i);
                            if (spinner2 != null) {
                                i = R.id.conduttori_textview;
                                TextView textView3 = ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = R.id.corrente_edittext;
                                    EditText editText2 = ViewBindings.findChildViewById(view, i);
                                    if (editText2 != null) {
                                        i = R.id.corrente_textview;
                                        TextView textView4 = ViewBindings.findChildViewById(view, i);
                                        if (textView4 != null) {
                                            i = R.id.eta_textview;
                                            TextView textView5 = ViewBindings.findChildViewById(view, i);
                                            if (textView5 != null) {
                                                i = R.id.etap_textview;
                                                TextView textView6 = ViewBindings.findChildViewById(view, i);
                                                if (textView6 != null) {
                                                    i = R.id.lunghezza_edittext;
                                                    EditText editText3 = ViewBindings.findChildViewById(view, i);
                                                    if (editText3 != null) {
                                                        i = R.id.lunghezza_spinner;
                                                        LunghezzaSpinner spinner3 = ViewBindings.findChildViewById(view, i);
                                                        if (spinner3 != null) {
                                                            i = R.id.lunghezza_textview;
                                                            TextView textView7 = ViewBindings.findChildViewById(view, i);
                                                            if (textView7 != null) {
                                                                i = R.id.results_tablelayout;
                                                                TableLayout tableLayout = ViewBindings.findChildViewById(view, i);
                                                                if (tableLayout != null) {
                                                                    i = R.id.results_textview;
                                                                    TextView textView8 = ViewBindings.findChildViewById(view, i);
                                                                    if (textView8 != null) {
                                                                        i = R.id.results_textview2;
                                                                        TextView textView9 = ViewBindings.findChildViewById(view, i);
                                                                        if (textView9 != null) {
                                                                            // The inflated root is cast directly. The layout's
                                                                            // root must be a ScrollView or this throws
                                                                            // ClassCastException, and i is not updated for it.
                                                                            ScrollView scrollView = (ScrollView) view;
                                                                            i = R.id.sezione_spinner;
                                                                            Spinner spinner4 = ViewBindings.findChildViewById(view, i);
                                                                            if (spinner4 != null) {
                                                                                i = R.id.sezione_textview;
                                                                                TextView textView10 = ViewBindings.findChildViewById(view, i);
                                                                                if (textView10 != null) {
                                                                                    i = R.id.temperatura_conduttore_edittext;
                                                                                    EditText editText4 = ViewBindings.findChildViewById(view, i);
                                                                                    if (editText4 != null) {
                                                                                        i = R.id.temperatura_conduttore_textview;
                                                                                        TextView textView11 = ViewBindings.findChildViewById(view, i);
                                                                                        if (textView11 != null) {
                                                                                            i = R.id.tensione_edittext;
                                                                                            EditText editText5 = ViewBindings.findChildViewById(view, i);
                                                                                            if (editText5 != null) {
                                                                                                i = R.id.tensione_textview;
                                                                                                TextView textView12 = ViewBindings.findChildViewById(view, i);
                                                                                                if (textView12 != null) {
                                                                                                    i = R.id.tipo_cavo_spinner;
                                                                                                    Spinner spinner5 = ViewBindings.findChildViewById(view, i);
                                                                                                    if (spinner5 != null) {
                                                                                                        i = R.id.tipo_cavo_textview;
                                                                                                        TextView textView13 = ViewBindings.findChildViewById(view, i);
                                                                                                        if (textView13 != null) {
                                                                                                            i = R.id.tipocorrente_view;
                                                                                                            TipoCorrenteView tipoCorrenteView = ViewBindings.findChildViewById(view, i);
                                                                                                            if (tipoCorrenteView != null) {
                                                                                                                i = R.id.unita_misura_spinner;
                                                                                                                TypedSpinner spinner6 = ViewBindings.findChildViewById(view, i);
                                                                                                                if (spinner6 != null) {
                                                                                                                    i = R.id.umisura_sezione_spinner;
                                                                                                                    UmisuraSezioneSpinner spinner7 = ViewBindings.findChildViewById(view, i);
                                                                                                                    if (spinner7 != null) {
                                                                                                                        i = R.id.umisura_temperatura_spinner;
                                                                                                                        TemperaturaSpinner spinner8 = ViewBindings.findChildViewById(view, i);
                                                                                                                        if (spinner8 != null) {
                                                                                                                            i = R.id.unita_misura_textview;
                                                                                                                            TextView textView14 = ViewBindings.findChildViewById(view, i);
                                                                                                                            if (textView14 != null) {
                                                                                                                                // scrollView is passed twice: once as the root and
                                                                                                                                // once as a bound child. Both references are the
                                                                                                                                // same object.
                                                                                                                                this.binding = new FragmentBinding2(
                                                                                                                                    (ScrollView) view,
                                                                                                                                    button,
                                                                                                                                    editText,
                                                                                                                                    textView,
                                                                                                                                    spinner,
                                                                                                                                    textView2,
                                                                                                                                    spinner2,
                                                                                                                                    textView3,
                                                                                                                                    editText2,
                                                                                                                                    textView4,
                                                                                                                                    textView5,
                                                                                                                                    textView6,
                                                                                                                                    editText3,
                                                                                                                                    spinner3,
                                                                                                                                    textView7,
                                                                                                                                    tableLayout,
                                                                                                                                    textView8,
                                                                                                                                    textView9,
                                                                                                                                    scrollView,
                                                                                                                                    spinner4,
                                                                                                                                    textView10,
                                                                                                                                    editText4,
                                                                                                                                    textView11,
                                                                                                                                    editText5,
                                                                                                                                    textView12,
                                                                                                                                    spinner5,
                                                                                                                                    textView13,
                                                                                                                                    tipoCorrenteView,
                                                                                                                                    spinner6,
                                                                                                                                    spinner7,
                                                                                                                                    spinner8,
                                                                                                                                    textView14);

                                                                                                                                Utils.checkExpressionNotNull(scrollView, "binding.root");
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

        // Control reaches this point only if some lookup returned null, because the fully resolved
        // path returns at the innermost level. The message names the first missing view.
        var resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy. Any later use of it in this
        // fragment must wait for the next onCreateView.
        this.binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Utils.checkParameterNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        // The binding may already be null here, because state can be saved after onDestroyView.
        // That is why this method passes nulls through instead of checking the binding like the
        // other methods do.
        var binding = this.binding;
        // The key "_spinner_sezione_default" must match the key used by restoreSpinnerState in
        // onViewCreated, or the section choice is not carried across recreation.
        GeneralFragmentCalcolo.saveSpinnerState(outState, binding != null ? (Spinner) binding.sezioneSpinner : null, binding != null ? (UmisuraSezioneSpinner) binding.umisuraSezioneSpinner : null, "_spinner_sezione_default");
    }

    @Override
    public final void onStart() {
        super.onStart();

        DefaultValues defaultValues = this.defaultValues;
        // The throw null ends the branch even if the helper returns. The same pattern guards every
        // read of the late-set fields below.
        if (defaultValues == null) {
            Utils.throwUninitializedProperty("defaultValues");
            throw null;
        }

        FragmentBinding2 binding = this.binding;
        Utils.checkNotNull(binding);
        // Voltage and load defaults depend on the current type shown at start, so they are applied
        // only after the type view exists.
        TipoCorrente currentCurrentType = ((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem();

        FragmentBinding2 binding1 = this.binding;
        Utils.checkNotNull(binding1);
        var tensioneEdittext = (EditText) binding1.tensioneEdittext;
        Utils.checkExpressionNotNull(tensioneEdittext, "binding.tensioneEdittext");

        FragmentBinding2 binding2 = this.binding;
        Utils.checkNotNull(binding2);
        // These defaults are applied on every onStart, which runs after onViewCreated has restored
        // the section spinners.
        defaultValues.applyTensioneCarico(currentCurrentType, tensioneEdittext, (EditText) binding2.caricoEdittext);

        DefaultValues defaultValues2 = this.defaultValues;
        if (defaultValues2 == null) {
            Utils.throwUninitializedProperty("defaultValues");
            throw null;
        }

        FragmentBinding2 binding3 = this.binding;
        Utils.checkNotNull(binding3);
        TipoCorrente currentCurrentType2 = ((TipoCorrenteView) binding3.tipocorrenteView).getSelectedItem();

        FragmentBinding2 binding4 = this.binding;
        Utils.checkNotNull(binding4);
        TextView cosphiTextview = (TextView) binding4.cosphiTextview;
        Utils.checkExpressionNotNull(cosphiTextview, "binding.cosphiTextview");

        FragmentBinding2 binding5 = this.binding;
        Utils.checkNotNull(binding5);
        // The cosphi default is also chosen from the current type, and the label is passed along
        // with the field.
        defaultValues2.applyCosphi(currentCurrentType2, cosphiTextview, (EditText) binding5.cosphiEdittext);

        DefaultValues defaultValues3 = this.defaultValues;
        if (defaultValues3 == null) {
            Utils.throwUninitializedProperty("defaultValues");
            throw null;
        }

        FragmentBinding2 binding6 = this.binding;
        Utils.checkNotNull(binding6);

        UmisuraSezioneSpinner umisuraSezioneSpinner = (UmisuraSezioneSpinner) binding6.umisuraSezioneSpinner;
        Utils.checkExpressionNotNull(umisuraSezioneSpinner, "binding.umisuraSezioneSpinner");

        defaultValues3.applyUmisuraSezione(umisuraSezioneSpinner);

        DefaultValues defaultValues4 = this.defaultValues;
        if (defaultValues4 == null) {
            Utils.throwUninitializedProperty("defaultValues");
            throw null;
        }

        FragmentBinding2 binding7 = this.binding;
        Utils.checkNotNull(binding7);

        var lunghezzaSpinner = (LunghezzaSpinner) binding7.lunghezzaSpinner;
        Utils.checkExpressionNotNull(lunghezzaSpinner, "binding.lunghezzaSpinner");
        defaultValues4.applyUmisuraLunghezza(lunghezzaSpinner);

        DefaultValues defaultValues5 = this.defaultValues;
        if (defaultValues5 == null) {
            Utils.throwUninitializedProperty("defaultValues");
            throw null;
        }

        FragmentBinding2 binding8 = this.binding;
        Utils.checkNotNull(binding8);

        var temperaturaSpinner = (TemperaturaSpinner) binding8.umisuraTemperaturaSpinner;
        Utils.checkExpressionNotNull(temperaturaSpinner, "binding.umisuraTemperaturaSpinner");
        FragmentBinding2 binding9 = this.binding;
        Utils.checkNotNull(binding9);

        var temperaturaEdittext = (EditText) binding9.temperaturaEdittext;
        Utils.checkExpressionNotNull(temperaturaEdittext, "binding.temperaturaEdittext");
        // The temperature default is applied together with its unit spinner. 70.0 is passed to
        // applyTemperatura as given.
        defaultValues5.applyTemperatura(temperaturaSpinner, temperaturaEdittext, 70.0);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        FragmentBinding2 binding = this.binding;
        Utils.checkNotNull(binding);

        var resultsTablelayout = (TableLayout) binding.resultsTablelayout;
        // The animator is prepared before any calculation can run. performCalculation and both of
        // its error paths use it unconditionally.
        animationRisultati = new ResultAnimator(resultsTablelayout);
        animationRisultati.prepare();

        FragmentBinding2 binding1 = this.binding;
        Utils.checkNotNull(binding1);

        var tensioneEdittext = (EditText) binding1.tensioneEdittext;
        Utils.checkExpressionNotNull(tensioneEdittext, "binding.tensioneEdittext");

        FragmentBinding2 binding2 = this.binding;
        Utils.checkNotNull(binding2);

        var caricoEdittext = (EditText) binding2.caricoEdittext;
        Utils.checkExpressionNotNull(caricoEdittext, "binding.caricoEdittext");

        FragmentBinding2 binding3 = this.binding;
        Utils.checkNotNull(binding3);

        var cosphiEdittext = (EditText) binding3.cosphiEdittext;
        Utils.checkExpressionNotNull(cosphiEdittext, "binding.cosphiEdittext");

        FragmentBinding2 binding4 = this.binding;
        Utils.checkNotNull(binding4);

        var lunghezzaEdittext = (EditText) binding4.lunghezzaEdittext;
        Utils.checkExpressionNotNull(lunghezzaEdittext, "binding.lunghezzaEdittext");

        FragmentBinding2 binding5 = this.binding;
        Utils.checkNotNull(binding5);

        var temperaturaEdittext = (EditText) binding5.temperaturaEdittext;
        Utils.checkExpressionNotNull(temperaturaEdittext, "binding.temperaturaEdittext");

        // The five numeric fields are set up together. The section and cable-type inputs are
        // spinners and are handled separately.
        Utils.setupEditTexts(this, tensioneEdittext, caricoEdittext, cosphiEdittext, lunghezzaEdittext, temperaturaEdittext);

        FragmentBinding2 binding6 = this.binding;
        Utils.checkNotNull(binding6);

        TipoCorrente selectedItem = ((TipoCorrenteView) binding6.tipocorrenteView).getSelectedItem();

        // The load unit list is filled from whatever current type the view shows when it is
        // created.
        updateUnitSpinners(selectedItem);

        FragmentBinding2 binding7 = this.binding;
        Utils.checkNotNull(binding7);

        var umisuraSezioneSpinner = (UmisuraSezioneSpinner) binding7.umisuraSezioneSpinner;
        FragmentBinding2 binding8 = this.binding;
        Utils.checkNotNull(binding8);

        Spinner sezioneSpinner = (Spinner) binding8.sezioneSpinner;
        Utils.checkExpressionNotNull(sezioneSpinner, "binding.sezioneSpinner");
        // The listener is attached to the section unit spinner and holds the section spinner, so a
        // change of unit can act on the section list.
        umisuraSezioneSpinner.setOnItemSelectedListener(new SezioneSpinnerListener(sezioneSpinner, 0, umisuraSezioneSpinner));

        var binding9 = this.binding;
        Utils.checkNotNull(binding9);

        Spinner tipoCavoSpinner = (Spinner) binding9.tipoCavoSpinner;
        Utils.checkExpressionNotNull(tipoCavoSpinner, "binding.tipoCavoSpinner");
        // The cable-type spinner gets exactly two entries, which performCalculation reads back as
        // positions 0 and 1.
        Utils.setupSpinner(tipoCavoSpinner, 2131954256, 2131953573);

        var binding10 = this.binding;
        Utils.checkNotNull(binding10);

        var temperaturaEdittext2 = (EditText) binding10.temperaturaEdittext;
        Utils.checkExpressionNotNull(temperaturaEdittext2, "binding.temperaturaEdittext");
        Utils.setupTemperatureInput(temperaturaEdittext2);

        var binding11 = this.binding;
        Utils.checkNotNull(binding11);
        ((TipoCorrenteView) binding11.tipocorrenteView).setOnItemSelectedListener(new IsolamentoListener(this, 4));

        var binding12 = this.binding;
        Utils.checkNotNull(binding12);

        ((Button) binding12.calcolaButton)
            .setOnClickListener(new ButtonClickListener(this, 18));

        var binding13 = this.binding;
        Utils.checkNotNull(binding13);

        Spinner spinner = (Spinner) binding13.sezioneSpinner;
        var binding14 = this.binding;
        Utils.checkNotNull(binding14);

        // This restore runs last, after the section unit listener is attached and the spinners are
        // set up. It reads the same key that onSaveInstanceState writes.
        GeneralFragmentCalcolo.restoreSpinnerState(savedInstanceState, spinner, (UmisuraSezioneSpinner) binding14.umisuraSezioneSpinner, "_spinner_sezione_default");
    }

    public final boolean performCalculation() {
        Utils.hideKeyboard(this);
        // When shouldShowAction is true, the activity is reloaded and nothing is computed. The
        // method returns false and leaves the results untouched.
        if (shouldShowAction()) {
            reloadActivity();
            return false;
        }

        beforeCalculation();

        try {
            // Declares the checked exceptions raised by the input parsing below.
            if (false) {
                throw (NessunParametroException) null;
            }
            if (false) {
                throw (ParametroNonValidoException) null;
            }
            // All inputs are parsed before CableData.calcolaCaduta runs. A failure in any of them
            // jumps to a catch, so no result text is updated for that attempt.
            CadutaInput cadutaInput = new CadutaInput();

            FragmentBinding2 binding = this.binding;
            Utils.checkNotNull(binding);

            cadutaInput.setTipoCorrente(((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem());
            FragmentBinding2 binding1 = this.binding;
            Utils.checkNotNull(binding1);

            var tensioneEdittext = (EditText) binding1.tensioneEdittext;
            Utils.checkExpressionNotNull(tensioneEdittext, "binding.tensioneEdittext");
            cadutaInput.setTensione(Utils.parseDouble(tensioneEdittext));

            FragmentBinding2 binding2 = this.binding;
            Utils.checkNotNull(binding2);
            var caricoEdittext = (EditText) binding2.caricoEdittext;
            Utils.checkExpressionNotNull(caricoEdittext, "binding.caricoEdittext");
            // The raw load number has no meaning until the selected unit below decides whether it
            // is a power, a current, a voltage or a drop.
            double carico = Utils.parseDouble(caricoEdittext);

            FragmentBinding2 binding3 = this.binding;
            Utils.checkNotNull(binding3);

            var spinnerItem = ((TypedSpinner) binding3.umisuraCaricoSpinner).getSelectedItem();
            // The order of these instanceof tests matters. An item that is both DefaultSettings
            // and UnitaCaricoCorrente takes the DefaultSettings branch, so it is multiplied by the
            // default unit's factor rather than converted with toCorrente.
            if (spinnerItem instanceof UnitaCaricoPotenza) {
                cadutaInput.setCaricoPotenza(((UnitaCaricoPotenza) spinnerItem).toPotenza(carico));
            } else if (spinnerItem instanceof DefaultSettings) {
                DefaultValues defaultValues = this.defaultValues;
                if (defaultValues != null) {
                    // The entered value is scaled by the default unit's factor and stored as a
                    // current. For example, a factor of 0.001 with 500 entered stores 0.5.
                    cadutaInput.setCaricoCorrente(defaultValues.getUnitaDefault().getFattore() * carico);
                } else {
                    Utils.throwUninitializedProperty("defaultValues");
                    throw null;
                }
            } else if (spinnerItem instanceof UnitaCaricoCorrente) {
                cadutaInput.setCaricoCorrente(((UnitaCaricoCorrente) spinnerItem).toCorrente(carico));
            } else if (spinnerItem instanceof UnitaCaricoTensione) {
                cadutaInput.setCaricoTensione(((UnitaCaricoTensione) spinnerItem).toTensione(carico));
            } else if (spinnerItem instanceof UnitaCaduta) {
                cadutaInput.setCaricoCaduta(((UnitaCaduta) spinnerItem).toCaduta(carico));
            } else {
                FragmentBinding2 binding4 = this.binding;
                Utils.checkNotNull(binding4);
                throw new IllegalArgumentException("Unita di misura carico impostata non gestita: " + ((TypedSpinner) binding4.umisuraCaricoSpinner).getSelectedText());
            }

            CadutaParams cadutaParams = new CadutaParams();
            FragmentBinding2 binding4 = this.binding;
            Utils.checkNotNull(binding4);
            int selectedItemPosition = ((Spinner) binding4.sezioneSpinner).getSelectedItemPosition();
            FragmentBinding2 binding5 = this.binding;
            Utils.checkNotNull(binding5);
            // The section is passed as a spinner position together with its unit. The position
            // only has meaning against the list currently shown for that unit.
            cadutaParams.setSezione(selectedItemPosition, ((UmisuraSezioneSpinner) binding5.umisuraSezioneSpinner).getSelectedItem());

            FragmentBinding2 binding6 = this.binding;
            Utils.checkNotNull(binding6);
            cadutaParams.setConduttoriParallelo(((ConduttoriParalleloSpinner) binding6.conduttoriParalleloSpinner).getSelectedNumberOfConductors());

            FragmentBinding2 binding7 = this.binding;
            Utils.checkNotNull(binding7);
            LunghezzaUnit selectedItem = ((LunghezzaSpinner) binding7.lunghezzaSpinner).getSelectedItem();
            double lunghezza = 0.0;
            // With no length unit selected, the length is 0 metres and the length field is not
            // read at all.
            if (selectedItem != null) {
                FragmentBinding2 binding8 = this.binding;
                Utils.checkNotNull(binding8);
                var lunghezzaEdittext = (EditText) binding8.lunghezzaEdittext;
                Utils.checkExpressionNotNull(lunghezzaEdittext, "binding.lunghezzaEdittext");
                // The length is converted to metres before it is stored, so CadutaParams always
                // receives metres.
                lunghezza = selectedItem.toMetri(Utils.parseDouble(lunghezzaEdittext));
            }

            cadutaParams.setLunghezza(lunghezza);
            FragmentBinding2 binding8 = this.binding;
            Utils.checkNotNull(binding8);
            // The conductor comes straight from its spinner's selection, while the cable type
            // below is mapped from a position.
            cadutaParams.setConduttore(((ConduttoreSpinner) binding8.conduttoreSpinner).getSelectedConductor());

            FragmentBinding2 binding9 = this.binding;
            Utils.checkNotNull(binding9);

            // Cable type is kept as a spinner position, not a stored value. Position 0 maps to
            // tipoCavo 1 and position 1 maps to 2. Any other position throws an uncaught
            // IllegalArgumentException. The spinner is filled with exactly two entries in
            // onViewCreated, so adding an entry there needs a new mapping here.
            int selectedItemPosition2 = ((Spinner) binding9.tipoCavoSpinner).getSelectedItemPosition();
            if (selectedItemPosition2 != 0) {
                if (selectedItemPosition2 != 1) {
                    FragmentBinding2 binding10 = this.binding;
                    Utils.checkNotNull(binding10);
                    throw new IllegalArgumentException("Posizione spinner tipo cavo non valida: " + ((Spinner) binding10.tipoCavoSpinner).getSelectedItemPosition());
                }

                cadutaParams.tipoCavo = 2;
            } else {
                cadutaParams.tipoCavo = 1;
            }

            FragmentBinding2 binding10 = this.binding;
            Utils.checkNotNull(binding10);
            var temperaturaEdittext = (EditText) binding10.temperaturaEdittext;
            Utils.checkExpressionNotNull(temperaturaEdittext, "binding.temperaturaEdittext");
            double temperatura = Utils.parseDouble(temperaturaEdittext);
            FragmentBinding2 binding11 = this.binding;
            Utils.checkNotNull(binding11);
            TemperaturaUnit selectedItem1 = ((TemperaturaSpinner) binding11.umisuraTemperaturaSpinner).getSelectedItem();
            // The temperature field is parsed even when no unit is selected. In that case 0.0 °C
            // is stored in place of a converted value.
            cadutaParams.setTemperatura(selectedItem1 != null ? selectedItem1.toCelsius(temperatura) : 0.0);
                cadutaInput.cavo = cadutaParams;
                FragmentBinding2 binding12 = this.binding;
                Utils.checkNotNull(binding12);
                var cosphiEdittext = (EditText) binding12.cosphiEdittext;
                Utils.checkExpressionNotNull(cosphiEdittext, "binding.cosphiEdittext");
                // Cosphi is read whether or not its label is enabled, so this field is parsed for
                // every current type.
                cadutaInput.setCosphi(Utils.parseDouble(cosphiEdittext));

                CadutaResult cadutaResult = CableData.calcolaCaduta(cadutaInput);
                Context context = requireContext();
                Utils.checkExpressionNotNull(context, "requireContext()");
                FormatterRisultato formatterRisultato = new NumberFormatter(context, 6);
                String cadutaPercentuale = Utils.formatDecimal(2, 0, cadutaResult.cadutaPercentuale) + getString(2131953839);

                FragmentBinding2 binding13 = this.binding;
                Utils.checkNotNull(binding13);
                ((TextView) binding13.cadutaRisultatoTextview).setText(String.format("%s\n%s", Arrays.copyOf(new Object[]{formatterRisultato.format(cadutaResult.cadutaTensione, 3), cadutaPercentuale}, 2)));

                FragmentBinding2 binding14 = this.binding;
                Utils.checkNotNull(binding14);
                ((TextView) binding14.tensioneCaricoRisultatoTextview).setText(formatterRisultato.format(cadutaResult.tensioneCarico, 3));

                // The results are revealed only through the animator. The animator is created in
                // onViewCreated, so a calculation before that point reaches
                // throwUninitializedProperty.
                ResultAnimator resultAnimator = this.animationRisultati;
                if (resultAnimator != null) {
                    FragmentBinding2 binding15 = this.binding;
                    Utils.checkNotNull(binding15);

                    resultAnimator.showResults((ScrollView) binding15.scrollview);
                    return true;
                }
                Utils.throwUninitializedProperty("animationRisultati");
                throw null;
            } catch (NessunParametroException e) {
                onMissingParameter();
                ResultAnimator resultAnimator = this.animationRisultati;
                if (resultAnimator != null) {
                    resultAnimator.hideResults();
                    return false;
                }
                Utils.throwUninitializedProperty("animationRisultati");
                throw null;
            } catch (ParametroNonValidoException e2) {
                onInvalidParameter(e2);
                ResultAnimator resultAnimator = this.animationRisultati;
                if (resultAnimator != null) {
                    resultAnimator.hideResults();
                    return false;
                }
                Utils.throwUninitializedProperty("animationRisultati");
                throw null;
            }
        }

    // Load units offered for the selected current type.
    public final void updateUnitSpinners(TipoCorrente tipoCorrente) {
        List ulist;
        if (tipoCorrente == TipoCorrente.CONTINUA) {
            CalcoloOptionCarico caricoSpinnerItemCc = CalcoloOptionTensione.get();
            CalcoloOptionSezione sezioneSpinnerItem = CalcoloOptionCosphi.get();
            CalcoloOptionResistivita resistivitaSpinnerItemCc = CalcoloOptionResistivitaProvider.get();
            CalcoloOptionBase lunghezzaSpinnerItem = CalcoloOptionLunghezza.get();
            CalcoloOptionCavo conduttoriParalleloSpinnerItemCc = CalcoloOptionFactory.get();
            CalcoloOptionCondutture temperaturaSpinnerItem = CalcoloOptionTemperatura.get();
            ulist = Utils.listOf(new CalcoloOption[]{caricoSpinnerItemCc, sezioneSpinnerItem, resistivitaSpinnerItemCc, lunghezzaSpinnerItem, conduttoriParalleloSpinnerItemCc, temperaturaSpinnerItem, CalcoloOptionMaterialeProvider.get()});
        } else {
            CalcoloOptionCarico caricoSpinnerItemCa = CalcoloOptionTensione.get();
            CalcoloOptionSezione sezioneSpinnerItem2 = CalcoloOptionCosphi.get();
            CalcoloOptionResistivita resistivitaSpinnerItemCa = CalcoloOptionResistivitaProvider.get();
            CalcoloOptionBase lunghezzaSpinnerItem2 = CalcoloOptionLunghezza.get();
            CalcoloOptionCavo conduttoriParalleloSpinnerItemCa = CalcoloOptionFactory.get();
            CalcoloOptionCondutture temperaturaSpinnerItem2 = CalcoloOptionTemperatura.get();
            CalcoloOptionMateriale resistivitaC20SpinnerItem = CalcoloOptionMaterialeProvider.get();
            CalcoloOptionIsolante isolamentoSpinnerItem = CalcoloOptionPosa.get();
            CalcoloOptionFattore raggruppamentoSpinnerItem = CalcoloOptionRaggruppamento.get();
            CalcoloOptionSistema sistemaSpinnerItem = (CalcoloOptionSistema) CalcoloOptionSistema.lazyInstance.getValue();
            ulist = Utils.listOf(new CalcoloOption[]{caricoSpinnerItemCa, sezioneSpinnerItem2, resistivitaSpinnerItemCa, lunghezzaSpinnerItem2, conduttoriParalleloSpinnerItemCa, temperaturaSpinnerItem2, resistivitaC20SpinnerItem, isolamentoSpinnerItem, raggruppamentoSpinnerItem, sistemaSpinnerItem});
        }

        FragmentBinding2 binding = this.binding;
        Utils.checkNotNull(binding);
        ((TypedSpinner) binding.umisuraCaricoSpinner).setItems(ulist);
    }
}
