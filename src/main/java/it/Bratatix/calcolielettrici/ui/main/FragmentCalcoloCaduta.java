/*
 * Android fragment screen that reads a cable calculation's inputs from its form, runs
 * CableData.calcolaCaduta on them and shows cadutaTensione, cadutaPercentuale and tensioneCarico
 * in an animated results table. The lifecycle sets up its shared state in a fixed order: onAttach
 * creates the AppSettings held in defaultValues, and onCreateView builds binding from the inflated
 * layout. onViewCreated then creates the ResultAnimator, fills the unit spinners and attaches
 * listeners, and onStart applies the settings' defaults to the fields. A calculation starts from
 * the button or from doCalculate and goes through performCalculation, which packs the form into a
 * DatiCalcoloSezione holding a CableSizing and hides the results again when input parsing fails.
 * createPdfDocument copies the same form labels, values and shown results into two PDF tables, and
 * getCalculationSpecs lists one guide entry per input.
 */
package it.Bratatix.calcolielettrici.ui.main;

import app.binding.FragmentCalcoloCadutaBinding;
import app.core.Ampere;
import app.core.ApparentPowerScale;
import app.core.ConduttoreLunghezzaUnita;
import app.core.ConfiguredWidget;
import app.core.Horsepower;
import app.core.ImperialHorsepower;
import app.core.Kiloampere;
import app.core.KilovoltAmpere;
import app.core.Kilowatt;
import app.core.LengthUnit;
import app.core.MechanicalPowerScale;
import app.core.Megawatt;
import app.core.MegavoltAmpere;
import app.core.Milliampere;
import app.core.ReactivePowerScale;
import app.core.TemperatureUnit;
import app.core.VoltAmpere;
import app.core.Watt;
import app.defaults.AppSettings;

import columns.ColumnWidths;

import calc.CableData;
import calcoli.CadutaResult;
import electrical.CableSizing;
import electrical.CableCores;
import electrical.DatiCalcoloSezione;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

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

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner;
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner;
import it.Bratatix.calcolielettrici.ui.views.TemperaturaSpinner;
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView;
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;
import it.lannono.androidutils.ui.TypedSpinner;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import guide.GuideContent;
import kotlin.Unit;
import pdf.PdfDocumentBuilder;
import pdf.PdfTable;
import utils.FragmentUtils;
import utils.ListUtils2;
import utils.Utils;
import views.ViewUtils;

import animation.ResultAnimator;

/**
 * Each override hands GeneralFragmentCalcolo one part of the screen: the PDF, the calculation
 * result and the guide text. The three public fields are set at different lifecycle steps, so code
 * that runs before the matching step finds them null.
 */
public final class FragmentCalcoloCaduta extends GeneralFragmentCalcolo {
    /**
     * Set in onCreateView and cleared in onDestroyView. Each use below goes through
     * Objects.requireNonNull, so calling a form method outside that window ends in a
     * NullPointerException instead of working on views of a destroyed layout.
     */
    public FragmentCalcoloCadutaBinding binding;

    /**
     * Created in onViewCreated around the results table. performCalculation shows or hides results
     * through it and throws IllegalStateException if it is still null.
     */
    public ResultAnimator animationRisultati;

    /**
     * Created in onAttach from the context, before any view exists. onStart reads it for every
     * field default, the type listener reads it on each change, and the horsepower branch of
     * performCalculation takes its horsepower factor from it.
     */
    public AppSettings defaultValues;

    @Override
    public final PdfDocument createPdfDocument() {
        // requireContext throws if the fragment is not attached, so the PDF can only be built
        // while attached; the document gets the element's title before any table.
        Context context = requireContext();
        Objects.requireNonNull(context, "requireContext()");
        PdfDocumentBuilder pdfBuilder = new PdfDocumentBuilder(context);
        pdfBuilder.addTitle(requireElement().getTitle());

        // Input table: three relative widths adding up to 100, for the label, the entered value or
        // selection, and the unit. Rows follow the form's order, with the current type first.
        PdfTable tableBuilder = new PdfTable(new ColumnWidths(new int[]{50, 30, 20}));

        FragmentCalcoloCadutaBinding binding = this.binding;
        Objects.requireNonNull(binding);
        var tipocorrenteView = binding.tipocorrenteView;
        Objects.requireNonNull(tipocorrenteView, "binding.tipocorrenteView");
        // The current type row is built from the whole TipoCorrenteView, unlike the other rows,
        // which take their label, value and unit views one by one.
        tableBuilder.addTipoCorrente(tipocorrenteView);

        FragmentCalcoloCadutaBinding binding1 = this.binding;
        Objects.requireNonNull(binding1);

        FragmentCalcoloCadutaBinding binding2 = this.binding;
        Objects.requireNonNull(binding2);

        FragmentCalcoloCadutaBinding binding3 = this.binding;
        Objects.requireNonNull(binding3);

        // Rows receive views, not strings, so what the PDF shows is taken from the views at export
        // time; nothing here parses or checks the values.
        tableBuilder.addRow(
            binding1.tensioneTextview,
            binding2.tensioneEdittext,
            binding3.umisuraTensioneTextview);

        FragmentCalcoloCadutaBinding binding4 = this.binding;
        Objects.requireNonNull(binding4);

        FragmentCalcoloCadutaBinding binding5 = this.binding;
        Objects.requireNonNull(binding5);

        FragmentCalcoloCadutaBinding binding6 = this.binding;
        Objects.requireNonNull(binding6);

        // The load row's third view is the unit spinner, whose item list depends on the current
        // type through updateUnitSpinners.
        tableBuilder.addRow(
            binding4.caricoTextview,
            binding5.caricoEdittext,
            binding6.umisuraCaricoSpinner);

        FragmentCalcoloCadutaBinding binding7 = this.binding;
        Objects.requireNonNull(binding7);

        // The cos φ row appears only while its label is enabled, so the PDF leaves it out whenever
        // the form has that label switched off; this row has no unit column.
        if (binding7.cosphiTextview.isEnabled()) {
            FragmentCalcoloCadutaBinding binding8 = this.binding;
            Objects.requireNonNull(binding8);

            FragmentCalcoloCadutaBinding binding9 = this.binding;
            Objects.requireNonNull(binding9);

            tableBuilder.addRow(
                binding8.cosphiTextview,
                binding9.cosphiEdittext);
        }

        FragmentCalcoloCadutaBinding binding8 = this.binding;
        Objects.requireNonNull(binding8);

        FragmentCalcoloCadutaBinding binding9 = this.binding;
        Objects.requireNonNull(binding9);

        FragmentCalcoloCadutaBinding binding10 = this.binding;
        Objects.requireNonNull(binding10);

        // Section is exported from the section spinner and its unit spinner, the same pair that
        // performCalculation turns into a position and a unit for CableSizing.
        tableBuilder.addRow(
            binding8.sezioneTextview,
            binding9.sezioneSpinner,
            binding10.umisuraSezioneSpinner);

        FragmentCalcoloCadutaBinding binding11 = this.binding;
        Objects.requireNonNull(binding11);

        FragmentCalcoloCadutaBinding binding12 = this.binding;
        Objects.requireNonNull(binding12);

        // The parallel-conductor row, like the conductor and cable-type rows after it, has only a
        // label and a spinner.
        tableBuilder.addRow(
            binding11.conduttoriParalleloTextview,
            binding12.conduttoriParalleloSpinner);

        FragmentCalcoloCadutaBinding binding13 = this.binding;
        Objects.requireNonNull(binding13);

        FragmentCalcoloCadutaBinding binding14 = this.binding;
        Objects.requireNonNull(binding14);

        FragmentCalcoloCadutaBinding binding15 = this.binding;
        Objects.requireNonNull(binding15);

        // Length is shown as typed, next to its unit spinner; the conversion to metres happens
        // only in performCalculation, not here.
        tableBuilder.addRow(
            binding13.lunghezzaTextview,
            binding14.lunghezzaEdittext,
            binding15.lunghezzaSpinner);

        FragmentCalcoloCadutaBinding binding16 = this.binding;
        Objects.requireNonNull(binding16);

        FragmentCalcoloCadutaBinding binding17 = this.binding;
        Objects.requireNonNull(binding17);

        tableBuilder.addRow(
            binding16.conduttoreTextview,
            binding17.conduttoreSpinner);

        FragmentCalcoloCadutaBinding binding18 = this.binding;
        Objects.requireNonNull(binding18);

        FragmentCalcoloCadutaBinding binding19 = this.binding;
        Objects.requireNonNull(binding19);

        tableBuilder.addRow(
            binding18.tipoCavoTextview,
            binding19.tipoCavoSpinner);

        FragmentCalcoloCadutaBinding binding20 = this.binding;
        Objects.requireNonNull(binding20);

        FragmentCalcoloCadutaBinding binding21 = this.binding;
        Objects.requireNonNull(binding21);

        FragmentCalcoloCadutaBinding binding22 = this.binding;
        Objects.requireNonNull(binding22);

        // Temperature is exported in the unit the user picked, while the calculation stores it in
        // Celsius.
        tableBuilder.addRow(
                binding20.temperaturaTextview,
                binding21.temperaturaEdittext,
                binding22.umisuraTemperaturaSpinner);

        // The input table is handed to the builder before the results table is even created.
        pdfBuilder.addTable(tableBuilder, 30);

        // Results table, with a label column and a wider result column.
        PdfTable tableBuilder2 = new PdfTable(new ColumnWidths(new int[]{60, 40}));

        FragmentCalcoloCadutaBinding binding23 = this.binding;
        Objects.requireNonNull(binding23);

        FragmentCalcoloCadutaBinding binding24 = this.binding;
        Objects.requireNonNull(binding24);

        // The result rows copy the text views that performCalculation fills, so they show the last
        // successful result, or the layout's initial text if no calculation has run since the view
        // was created. A failed calculation hides the results but leaves that text as it was.
        tableBuilder2.addRow(
            binding23.cadutaTextview,
            binding24.cadutaRisultatoTextview);

        FragmentCalcoloCadutaBinding binding25 = this.binding;
        Objects.requireNonNull(binding25);

        FragmentCalcoloCadutaBinding binding26 = this.binding;
        Objects.requireNonNull(binding26);

        tableBuilder2.addRow(
            binding25.tensioneCaricoTextview,
            binding26.tensioneCaricoRisultatoTextview);

        // PdfExporter.buildDocument receives the builder and the results table and produces the
        // PdfDocument that is returned.
        return export.PdfExporter.buildDocument(pdfBuilder, tableBuilder2, 35, pdfBuilder);
    }

    @Override
    public final boolean doCalculate() {
        // Same path as the calculate button: the boolean is true only when results were shown, and
        // false when the calculation is locked or an input was missing or invalid.
        return performCalculation();
    }

    @Override
    public final GuideContent getCalculationSpecs() {
        // The guide holds one description and nine parameter entries, listed in the same order as
        // the form rows in the PDF, without the current type.
        GuideContent guideContent = new GuideContent();

        guideContent.setDescription(new DescrizioneGuida(new int[]{R.string.guida_calcolo_caduta}));
        // Each entry pairs a parameter title with one or more text resources; the voltage entry
        // has two, every other entry one.
        guideContent.setParameters(ListUtils2.toList(new ParametroGuida[]{
                new ParametroGuida(R.string.tensione, new int[]{R.string.guida_tensione, R.string.guida_inserimento_tensione}),
                new ParametroGuida(R.string.carico, new int[]{R.string.guida_carico}),
                new ParametroGuida(R.string.fattore_potenza, new int[]{R.string.guida_fattore_potenza_motore}),
                new ParametroGuida(R.string.sezione, new int[]{R.string.guida_sezione}),
                new ParametroGuida(R.string.conduttori_di_fase_in_parallelo_label, new int[]{R.string.guida_conduttori_in_parallelo}),
                new ParametroGuida(R.string.lunghezza, new int[]{R.string.guida_lunghezza_cavo}),
                new ParametroGuida(R.string.conduttore, new int[]{R.string.guida_conduttore}),
                new ParametroGuida(R.string.tipo_cavo, new int[]{R.string.guida_poli_cavo}),
                new ParametroGuida(R.string.temperatura_esercizio, new int[]{R.string.guida_temperatura_esercizio}),
        }));

        return guideContent;
    }

    @Override
    public final void onAttach(Context context) {
        Objects.requireNonNull(context, "context");
        super.onAttach(context);
        // Built here so it exists before onCreateView and onStart; every later reader checks it
        // and throws IllegalStateException when it is null.
        defaultValues = new AppSettings(context, 17);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(inflater, "inflater");
        // Inflated without attaching to container, since the fragment framework attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_calcolo_caduta, container, false);
        // i always holds the id of the view being looked up, so when a lookup returns null the
        // code after the nested checks can name that id in its exception. Lookups run in a fixed
        // order and stop at the first missing view.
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
                    // Each lookup is typed by its assignment; a view of another class under the
                    // same id fails with ClassCastException, not with the missing-view exception.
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
                                                                            // The root itself must be a ScrollView; a different
                                                                            // root fails here with ClassCastException. The same
                                                                            // object becomes both the binding root and its
                                                                            // scroll view, the one performCalculation passes to
                                                                            // showResults.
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
                                                                                                                                // Arguments are positional: each view must sit at
                                                                                                                                // the constructor parameter it belongs to, or the
                                                                                                                                // named fields used elsewhere point at the wrong
                                                                                                                                // widgets.
                                                                                                                                this.binding = new FragmentCalcoloCadutaBinding(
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

                                                                                                                                // The returned root is the view the framework later
                                                                                                                                // hands to onViewCreated.
                                                                                                                                Objects.requireNonNull(scrollView, "binding.root");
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

        // Reached only when a lookup returned null, with i still holding that view's id. For
        // example, a layout without tipo_cavo_spinner stops at that check, and the message ends
        // with that id's full resource name.
        var resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the reference is dropped here; until onCreateView
        // runs again, any method that needs binding fails at its requireNonNull.
        this.binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Objects.requireNonNull(outState, "outState");
        // This can run when the view is already gone, so binding is checked and nulls are passed
        // in its place. The key suffix must match the one restoreSpinnerState uses in
        // onViewCreated to read the section selection back.
        super.onSaveInstanceState(outState);
        var binding = this.binding;
        GeneralFragment.Companion.saveSpinnerState(outState, binding != null ? binding.sezioneSpinner : null, binding != null ? binding.umisuraSezioneSpinner : null, "_spinner_sezione_default");
    }

    @Override
    public final void onStart() {
        // Defaults are applied on each start, after onViewCreated has filled the spinners; each of
        // the five steps re-reads defaultValues and the binding and throws if either is missing.
        super.onStart();

        AppSettings defaultValues = this.defaultValues;
        if (defaultValues == null) {
            throw new IllegalStateException("lateinit property defaultValues has not been initialized");
        }

        FragmentCalcoloCadutaBinding binding = this.binding;
        Objects.requireNonNull(binding);
        // The current type is read from the view as it stands now, so the voltage, load and cos φ
        // defaults match whichever type is selected at this start, not only the first one.
        TipoCorrente currentCurrentType = binding.tipocorrenteView.getSelectedItem();

        FragmentCalcoloCadutaBinding binding1 = this.binding;
        Objects.requireNonNull(binding1);
        var tensioneEdittext = binding1.tensioneEdittext;
        Objects.requireNonNull(tensioneEdittext, "binding.tensioneEdittext");

        FragmentCalcoloCadutaBinding binding2 = this.binding;
        Objects.requireNonNull(binding2);
        // Voltage and load defaults both depend on the current type, so both fields go to one
        // call.
        defaultValues.applyCurrentForVoltageDefault(currentCurrentType, tensioneEdittext, binding2.caricoEdittext);

        AppSettings defaultValues2 = this.defaultValues;
        if (defaultValues2 == null) {
            throw new IllegalStateException("lateinit property defaultValues has not been initialized");
        }

        FragmentCalcoloCadutaBinding binding3 = this.binding;
        Objects.requireNonNull(binding3);
        TipoCorrente currentCurrentType2 = binding3.tipocorrenteView.getSelectedItem();

        FragmentCalcoloCadutaBinding binding4 = this.binding;
        Objects.requireNonNull(binding4);
        TextView cosphiTextview = binding4.cosphiTextview;
        Objects.requireNonNull(cosphiTextview, "binding.cosphiTextview");

        FragmentCalcoloCadutaBinding binding5 = this.binding;
        Objects.requireNonNull(binding5);
        // The label is passed along with the field, the same pair the type listener passes; the
        // label's enabled state is what createPdfDocument checks for the cos φ row.
        defaultValues2.applyCosPhiDefault(currentCurrentType2, cosphiTextview, binding5.cosphiEdittext);

        AppSettings defaultValues3 = this.defaultValues;
        if (defaultValues3 == null) {
            throw new IllegalStateException("lateinit property defaultValues has not been initialized");
        }

        FragmentCalcoloCadutaBinding binding6 = this.binding;
        Objects.requireNonNull(binding6);

        UmisuraSezioneSpinner umisuraSezioneSpinner = binding6.umisuraSezioneSpinner;
        Objects.requireNonNull(umisuraSezioneSpinner, "binding.umisuraSezioneSpinner");

        // Only the section unit spinner is given a default here; the section spinner itself is not
        // touched.
        defaultValues3.applyWireSectionDefault(umisuraSezioneSpinner);

        AppSettings defaultValues4 = this.defaultValues;
        if (defaultValues4 == null) {
            throw new IllegalStateException("lateinit property defaultValues has not been initialized");
        }

        FragmentCalcoloCadutaBinding binding7 = this.binding;
        Objects.requireNonNull(binding7);

        var lunghezzaSpinner = binding7.lunghezzaSpinner;
        Objects.requireNonNull(lunghezzaSpinner, "binding.lunghezzaSpinner");
        // performCalculation reads this spinner's selection to convert the typed length to metres,
        // and treats no selection as a length of 0.
        defaultValues4.applyLengthUnitDefault(lunghezzaSpinner);

        AppSettings defaultValues5 = this.defaultValues;
        if (defaultValues5 == null) {
            throw new IllegalStateException("lateinit property defaultValues has not been initialized");
        }

        FragmentCalcoloCadutaBinding binding8 = this.binding;
        Objects.requireNonNull(binding8);

        var temperaturaSpinner = binding8.umisuraTemperaturaSpinner;
        Objects.requireNonNull(temperaturaSpinner, "binding.umisuraTemperaturaSpinner");
        FragmentCalcoloCadutaBinding binding9 = this.binding;
        Objects.requireNonNull(binding9);

        var temperaturaEdittext = binding9.temperaturaEdittext;
        Objects.requireNonNull(temperaturaEdittext, "binding.temperaturaEdittext");
        defaultValues5.applyTemperatureDefault(temperaturaSpinner, temperaturaEdittext, 70.0);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Objects.requireNonNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        FragmentCalcoloCadutaBinding binding = this.binding;
        Objects.requireNonNull(binding);

        var resultsTablelayout = binding.resultsTablelayout;
        // The animator wraps the results table and is prepared right away, before any calculation
        // can show results through it.
        animationRisultati = new ResultAnimator(resultsTablelayout);
        animationRisultati.prepare();

        FragmentCalcoloCadutaBinding binding1 = this.binding;
        Objects.requireNonNull(binding1);

        var tensioneEdittext = binding1.tensioneEdittext;
        Objects.requireNonNull(tensioneEdittext, "binding.tensioneEdittext");

        FragmentCalcoloCadutaBinding binding2 = this.binding;
        Objects.requireNonNull(binding2);

        var caricoEdittext = binding2.caricoEdittext;
        Objects.requireNonNull(caricoEdittext, "binding.caricoEdittext");

        FragmentCalcoloCadutaBinding binding3 = this.binding;
        Objects.requireNonNull(binding3);

        var cosphiEdittext = binding3.cosphiEdittext;
        Objects.requireNonNull(cosphiEdittext, "binding.cosphiEdittext");

        FragmentCalcoloCadutaBinding binding4 = this.binding;
        Objects.requireNonNull(binding4);

        var lunghezzaEdittext = binding4.lunghezzaEdittext;
        Objects.requireNonNull(lunghezzaEdittext, "binding.lunghezzaEdittext");

        FragmentCalcoloCadutaBinding binding5 = this.binding;
        Objects.requireNonNull(binding5);

        var temperaturaEdittext = binding5.temperaturaEdittext;
        Objects.requireNonNull(temperaturaEdittext, "binding.temperaturaEdittext");

        // The five numeric fields get common input handling from FragmentUtils; the temperature
        // field also gets negative-number entry further down.
        FragmentUtils.setupInputs(this, tensioneEdittext, caricoEdittext, cosphiEdittext, lunghezzaEdittext, temperaturaEdittext);

        FragmentCalcoloCadutaBinding binding6 = this.binding;
        Objects.requireNonNull(binding6);

        TipoCorrente selectedItem = binding6.tipocorrenteView.getSelectedItem();

        // Fills the load unit spinner for the type selected at creation; the type listener repeats
        // this on every later change.
        updateUnitSpinners(selectedItem);

        FragmentCalcoloCadutaBinding binding7 = this.binding;
        Objects.requireNonNull(binding7);

        var umisuraSezioneSpinner = binding7.umisuraSezioneSpinner;
        FragmentCalcoloCadutaBinding binding8 = this.binding;
        Objects.requireNonNull(binding8);

        Spinner sezioneSpinner = binding8.sezioneSpinner;
        Objects.requireNonNull(sezioneSpinner, "binding.sezioneSpinner");
        // Links the section spinner to its unit spinner before the saved section state is restored
        // at the end of this method, so the restore finds both spinners set up.
        UmisuraSezioneSpinner.bindSezioneSpinner(umisuraSezioneSpinner, sezioneSpinner, 0);

        var binding9 = this.binding;
        Objects.requireNonNull(binding9);

        Spinner tipoCavoSpinner = binding9.tipoCavoSpinner;
        Objects.requireNonNull(tipoCavoSpinner, "binding.tipoCavoSpinner");
        // Entry order fixes the positions read in performCalculation: unipolare at 0, multipolare
        // at 1.
        Utils.setupSpinner(tipoCavoSpinner, R.string.unipolare, R.string.multipolare);

        var binding10 = this.binding;
        Objects.requireNonNull(binding10);

        var temperaturaEdittext2 = binding10.temperaturaEdittext;
        Objects.requireNonNull(temperaturaEdittext2, "binding.temperaturaEdittext");
        // Only temperature accepts a minus sign; voltage, load, cos φ and length are set up
        // without this call.
        ViewUtils.enableNegativeNumbers(temperaturaEdittext2);

        var binding11 = this.binding;
        Objects.requireNonNull(binding11);
        // A new current type offers its load units, its default voltage and its cos φ (none for
        // DC), as the shared listener's branch did.
        binding11.tipocorrenteView.setOnItemSelectedListener(tipo -> {
            // The lambda uses the binding captured at the start of this method and reads
            // defaultValues when it fires; the load unit list is refreshed before the defaults are
            // applied.
            updateUnitSpinners(tipo);
            defaultValues.applyCurrentForVoltageDefault(tipo, binding.tensioneEdittext, binding.caricoEdittext);
            defaultValues.applyCosPhiDefault(tipo, binding.cosphiTextview, binding.cosphiEdittext);
            // The listener is a Kotlin function type, so the lambda must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });

        // The click listener ignores the boolean from performCalculation; results and error
        // messages are shown by that method itself.
        var binding12 = this.binding;
        Objects.requireNonNull(binding12);

        (binding12.calcolaButton)
            .setOnClickListener(v -> performCalculation());

        var binding13 = this.binding;
        Objects.requireNonNull(binding13);

        Spinner spinner = binding13.sezioneSpinner;
        var binding14 = this.binding;
        Objects.requireNonNull(binding14);

        // Runs last so the section and unit spinners are already bound when the saved selection is
        // put back; savedInstanceState is null on a first creation and is passed as it is.
        GeneralFragment.Companion.restoreSpinnerState(savedInstanceState, spinner, binding14.umisuraSezioneSpinner, "_spinner_sezione_default");
    }

    /**
     * Returns true only after results are computed, written and shown. Missing or invalid input
     * hides the results and returns false, while an unhandled load unit, an unknown cable type
     * position or an uninitialized field throws out of the method.
     */
    public final boolean performCalculation() {
        // The keyboard is hidden first, on every path, including a locked calculation.
        FragmentUtils.hideKeyboard(this);
        // When the calculation is locked, the billing screen opens and nothing is computed. The
        // method returns false and leaves the results untouched.
        if (isCalculationLocked()) {
            openBillingActivity();
            return false;
        }

        // The ad is shown before any input is read, so it appears even when the inputs then fail
        // to parse.
        showInterstitialAd();

        try {
            // Declares the checked exceptions raised by the input parsing below.
            if (false) {
                throw (NessunParametroException) null;
            }
            if (false) {
                throw (ParametroNonValidoException) null;
            }
            // Collects the current type, voltage, one load quantity, cos φ and the CableSizing; it
            // goes to CableData.calcolaCaduta only after every field is set.
            DatiCalcoloSezione cadutaInput = new DatiCalcoloSezione();

            FragmentCalcoloCadutaBinding binding = this.binding;
            Objects.requireNonNull(binding);

            cadutaInput.setType(binding.tipocorrenteView.getSelectedItem());
            FragmentCalcoloCadutaBinding binding1 = this.binding;
            Objects.requireNonNull(binding1);

            var tensioneEdittext = binding1.tensioneEdittext;
            Objects.requireNonNull(tensioneEdittext, "binding.tensioneEdittext");
            // Each readDouble here can end the method through NessunParametroException or
            // ParametroNonValidoException; the first failing field stops the reading and no later
            // step runs.
            cadutaInput.setVoltage(ViewUtils.readDouble(tensioneEdittext));

            FragmentCalcoloCadutaBinding binding2 = this.binding;
            Objects.requireNonNull(binding2);
            var caricoEdittext = binding2.caricoEdittext;
            Objects.requireNonNull(caricoEdittext, "binding.caricoEdittext");
            // The load is read once and then stored as exactly one quantity chosen by the unit:
            // current, active power, apparent power or reactive power.
            double carico = ViewUtils.readDouble(caricoEdittext);

            FragmentCalcoloCadutaBinding binding3 = this.binding;
            Objects.requireNonNull(binding3);

            var spinnerItem = binding3.umisuraCaricoSpinner.getSelectedItem();
            // The order of these instanceof tests matters: horsepower is a mechanical power too,
            // and is taken first, with the watts per horsepower of the settings.
            if (spinnerItem instanceof ConduttoreLunghezzaUnita) {
                // Units of this kind convert the typed value and store it as the current.
                cadutaInput.setCurrent(((ConduttoreLunghezzaUnita) spinnerItem).convert(carico));
            } else if (spinnerItem instanceof Horsepower) {
                AppSettings defaultValues = this.defaultValues;
                if (defaultValues != null) {
                    // Horsepower ignores the unit's own conversion and multiplies by the factor
                    // from the settings: with a factor of 700 and a load of 3, the active power
                    // set is 2100.
                    cadutaInput.setActivePower(defaultValues.getDefaultHorsepower().getFactor() * carico);
                } else {
                    throw new IllegalStateException("lateinit property defaultValues has not been initialized");
                }
            } else if (spinnerItem instanceof MechanicalPowerScale) {
                // Any other mechanical power unit converts the typed value itself into active
                // power.
                cadutaInput.setActivePower(((MechanicalPowerScale) spinnerItem).convert(carico));
            } else if (spinnerItem instanceof ApparentPowerScale) {
                cadutaInput.setApparentPower(((ApparentPowerScale) spinnerItem).convert(carico));
            } else if (spinnerItem instanceof ReactivePowerScale) {
                cadutaInput.setReactivePower(((ReactivePowerScale) spinnerItem).convert(carico));
            } else {
                FragmentCalcoloCadutaBinding binding4 = this.binding;
                Objects.requireNonNull(binding4);
                // A unit outside these five kinds throws IllegalArgumentException, which neither
                // catch clause handles, so it leaves performCalculation; the message carries the
                // spinner's selected text.
                throw new IllegalArgumentException("Unita di misura carico impostata non gestita: " + binding4.umisuraCaricoSpinner.getSelectedText());
            }

            CableSizing cadutaParams = new CableSizing();
            FragmentCalcoloCadutaBinding binding4 = this.binding;
            Objects.requireNonNull(binding4);
            // Section goes in as the spinner position plus the selected unit, not as a number;
            // CableSizing receives the pair.
            int selectedItemPosition = binding4.sezioneSpinner.getSelectedItemPosition();
            FragmentCalcoloCadutaBinding binding5 = this.binding;
            Objects.requireNonNull(binding5);
            cadutaParams.setSection(selectedItemPosition, binding5.umisuraSezioneSpinner.getSelectedItem());

            FragmentCalcoloCadutaBinding binding6 = this.binding;
            Objects.requireNonNull(binding6);
            // Number of phase conductors in parallel, as counted by the spinner.
            cadutaParams.setParallelConductors(binding6.conduttoriParalleloSpinner.getSelectedNumberOfConductors());

            FragmentCalcoloCadutaBinding binding7 = this.binding;
            Objects.requireNonNull(binding7);
            LengthUnit selectedItem = binding7.lunghezzaSpinner.getSelectedItem();
            // Without a selected length unit the length field is not read at all and the cable
            // length stays 0.0, so an empty field raises no exception in that case.
            double lunghezza = 0.0;
            if (selectedItem != null) {
                FragmentCalcoloCadutaBinding binding8 = this.binding;
                Objects.requireNonNull(binding8);
                var lunghezzaEdittext = binding8.lunghezzaEdittext;
                Objects.requireNonNull(lunghezzaEdittext, "binding.lunghezzaEdittext");
                // The length is converted to metres before it is stored, so the cable always
                // receives metres.
                lunghezza = selectedItem.toMeters(ViewUtils.readDouble(lunghezzaEdittext));
            }

            cadutaParams.setCableLength(lunghezza);
            FragmentCalcoloCadutaBinding binding8 = this.binding;
            Objects.requireNonNull(binding8);
            // Conductor material comes straight from the conductor spinner.
            cadutaParams.setConductorMaterial(binding8.conduttoreSpinner.getSelectedConductor());

            FragmentCalcoloCadutaBinding binding9 = this.binding;
            Objects.requireNonNull(binding9);

            // Cable type is kept as a spinner position, not a stored value. Position 0 maps to
            // single-core and position 1 to multi-core. Any other position throws an uncaught
            // IllegalArgumentException. The spinner is filled with exactly two entries in
            // onViewCreated, so adding an entry there needs a new mapping here.
            int selectedItemPosition2 = binding9.tipoCavoSpinner.getSelectedItemPosition();
            if (selectedItemPosition2 != 0) {
                if (selectedItemPosition2 != 1) {
                    FragmentCalcoloCadutaBinding binding10 = this.binding;
                    Objects.requireNonNull(binding10);
                    throw new IllegalArgumentException("Posizione spinner tipo cavo non valida: " + binding10.tipoCavoSpinner.getSelectedItemPosition());
                }

                // The multipolare entry maps to the TRIPOLARE constant.
                cadutaParams.setInsulationType(CableCores.TRIPOLARE);
            } else {
                cadutaParams.setInsulationType(CableCores.UNIPOLARE);
            }

            FragmentCalcoloCadutaBinding binding10 = this.binding;
            Objects.requireNonNull(binding10);
            var temperaturaEdittext = binding10.temperaturaEdittext;
            Objects.requireNonNull(temperaturaEdittext, "binding.temperaturaEdittext");
            // The temperature field is read before the unit is checked, so an empty field fails
            // even without a unit; with a unit the value is converted to Celsius, without one 0.0
            // is stored.
            double temperatura = ViewUtils.readDouble(temperaturaEdittext);
            FragmentCalcoloCadutaBinding binding11 = this.binding;
            Objects.requireNonNull(binding11);
            TemperatureUnit selectedItem1 = binding11.umisuraTemperaturaSpinner.getSelectedItem();
            cadutaParams.setTemperature(selectedItem1 != null ? selectedItem1.toCelsius(temperatura) : 0.0);
                // The sizing is attached only after all six of its fields are set.
                cadutaInput.setSizing(cadutaParams);
                FragmentCalcoloCadutaBinding binding12 = this.binding;
                Objects.requireNonNull(binding12);
                var cosphiEdittext = binding12.cosphiEdittext;
                Objects.requireNonNull(cosphiEdittext, "binding.cosphiEdittext");
                // cos φ is read on every calculation, whatever the current type and whether its
                // label is enabled.
                cadutaInput.setCosphi(ViewUtils.readDouble(cosphiEdittext));

                // All inputs are complete here; the result supplies cadutaTensione,
                // cadutaPercentuale and tensioneCarico for the two result views.
                CadutaResult cadutaResult = CableData.calcolaCaduta(cadutaInput);
                Context context = requireContext();
                Objects.requireNonNull(context, "requireContext()");
                // One formatter of kind TENSIONE is used for both voltage outputs, so they share
                // the same formatting.
                ConfiguredWidget formatterRisultato = new ConfiguredWidget(context, ConfiguredWidget.TENSIONE);
                String cadutaPercentuale = Utils.formatNumber(2, 0, cadutaResult.cadutaPercentuale) + getString(R.string.punt_percent);

                FragmentCalcoloCadutaBinding binding13 = this.binding;
                Objects.requireNonNull(binding13);
                // The drop cell gets two lines: the formatted cadutaTensione, a newline, then the
                // percentage string built above. Arrays.copyOf only copies the two-element
                // argument array.
                binding13.cadutaRisultatoTextview.setText(String.format("%s\n%s", Arrays.copyOf(new Object[]{formatterRisultato.format(3, cadutaResult.cadutaTensione), cadutaPercentuale}, 2)));

                FragmentCalcoloCadutaBinding binding14 = this.binding;
                Objects.requireNonNull(binding14);
                binding14.tensioneCaricoRisultatoTextview.setText(formatterRisultato.format(3, cadutaResult.tensioneCarico));

                ResultAnimator resultAnimator = this.animationRisultati;
                if (resultAnimator != null) {
                    FragmentCalcoloCadutaBinding binding15 = this.binding;
                    Objects.requireNonNull(binding15);

                    // The only path that returns true: the result texts are written first, then
                    // shown through the animator with the scroll view.
                    resultAnimator.showResults(binding15.scrollview);
                    return true;
                }
                throw new IllegalStateException("lateinit property animationRisultati has not been initialized");
            } catch (NessunParametroException e) {
                // Missing input: a message is shown, the results are hidden and false is returned;
                // the result texts keep their previous values.
                showMissingParametersMessage();
                ResultAnimator resultAnimator = this.animationRisultati;
                if (resultAnimator != null) {
                    resultAnimator.hideResults();
                    return false;
                }
                throw new IllegalStateException("lateinit property animationRisultati has not been initialized");
            } catch (ParametroNonValidoException e2) {
                // Invalid input: the dialog gets the exception itself, then the results are hidden
                // as for missing input.
                showInvalidParameterDialog(e2);
                ResultAnimator resultAnimator = this.animationRisultati;
                if (resultAnimator != null) {
                    resultAnimator.hideResults();
                    return false;
                }
                throw new IllegalStateException("lateinit property animationRisultati has not been initialized");
            }
        }

    // Load units offered for the selected current type: apparent powers only for AC.
    public final void updateUnitSpinners(TipoCorrente tipoCorrente) {
        // Raw list because the units are of different classes; setItems receives it unchanged.
        List ulist;
        // DC gets seven units; every other type gets the same seven in the same order plus
        // VoltAmpere, KilovoltAmpere and MegavoltAmpere, so positions 0 to 6 name the same unit in
        // both lists.
        if (tipoCorrente == TipoCorrente.CONTINUA) {
            ulist = ListUtils2.listOf(Watt.Companion.getInstance(), Kilowatt.Companion.getInstance(), Ampere.Companion.getInstance(),
                    ImperialHorsepower.Companion.getInstance(), Megawatt.Companion.getInstance(), Milliampere.Companion.getInstance(),
                    Kiloampere.Companion.getInstance());
        } else {
            ulist = ListUtils2.listOf(Watt.Companion.getInstance(), Kilowatt.Companion.getInstance(), Ampere.Companion.getInstance(),
                    ImperialHorsepower.Companion.getInstance(), Megawatt.Companion.getInstance(), Milliampere.Companion.getInstance(),
                    Kiloampere.Companion.getInstance(), VoltAmpere.Companion.getInstance(), KilovoltAmpere.Companion.getInstance(),
                    MegavoltAmpere.Companion.getInstance());
        }

        FragmentCalcoloCadutaBinding binding = this.binding;
        Objects.requireNonNull(binding);
        // The spinner's items are replaced on each call, both at view creation and on each current
        // type change.
        binding.umisuraCaricoSpinner.setItems(ulist);
    }
}
