/*
 * Builds the screen that turns a cable's installation, section, conductor, temperatures and
 * conductor count into an ampacity, and shows it next to a load current. onCreateView inflates the
 * layout and fills binding, and onViewCreated then hands the views to inherited fields and loads
 * the spinners. calculateResult reads spinner positions into a fresh ParametriSezioneCEC, takes
 * the current from buildParameters() or derives it, and passes both to showResult.
 * createPdfDocument exports the same inputs and the displayed result. onDestroyView clears
 * binding, so every method that reads it must run while the view exists.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.Utils;

import electrical.CalcoliIntensita;
import electrical.ParametriSezioneCEC;

import app.binding.FragmentTemperaturaCavoCecBinding;
import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTemperaturaCavoBase;
import views.ViewUtils;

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

import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import pdf.PdfTable;

import pdf.PdfDocumentBuilder;

/**
 * Screen that reads cable parameters from spinners and the common current inputs, computes an
 * ampacity with ParametriSezioneCEC (CSA C22.1 Tables 1-4, 5A-5C), and hands it with the current and the selected temperatures to
 * updateResult(). It can also export the inputs and result as a PDF.
 */
public final class FragmentTemperaturaCavoCEC extends FragmentTemperaturaCavoBase {
    public static final int defaultIndex2;
    /**
     * Assigned only in onCreateView, once every required child view is found, and set back to null
     * in onDestroyView. Every method here except getCalculationSpecs reads it, so those methods
     * only work between those two callbacks; each Utils.checkNotNull on it guards that window.
     */
    public FragmentTemperaturaCavoCecBinding binding;

    static {
        defaultIndex2 = 0;
    }

    /**
     * Reloads the conductor-count choices to match the installation spinner: position 0 gets
     * ParametriSezioneCEC.numeriConduttori, position 1 gets numeriConduttoriAriaLibera, and any
     * other position throws IllegalArgumentException. calculateResult stores only the count
     * spinner's position, so that position refers to whichever list this method loaded last.
     * Called from the installation spinner's listener and once directly at the end of
     * onViewCreated.
     */
    public final void updateNumeroConduttoriSpinner() {
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding);
        int selectedItemPosition = fragmentTemperaturaCavoBinding.posaSpinner.getSelectedItemPosition();
        // Position 0 is handled after this block, by falling through, so the two accepted
        // positions take different exits from the method.
        if (selectedItemPosition != 0) {
            if (selectedItemPosition == 1) {
                FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding2 = this.binding;
                Utils.checkNotNull(fragmentTemperaturaCavoBinding2);
                Spinner numeroConduttoriSpinner = fragmentTemperaturaCavoBinding2.numeroConduttoriSpinner;
                Utils.checkNotNullExpressionValue(numeroConduttoriSpinner, "binding.numeroConduttoriSpinner");
                                // Replacing the items here drops the choice made on the other
                                // list, so the count position always belongs to the list that
                                // matches the current installation.
                                ViewUtils.setItems(numeroConduttoriSpinner, ParametriSezioneCEC.numeriConduttoriAriaLibera);
                return;
            }
            // Any position other than 0 or 1 ends here. The message includes the rejected
            // position.
            throw new IllegalArgumentException(PdfExporter.concat("Tipo posa non gestito: ", selectedItemPosition));
        }
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding3 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding3);
        Spinner numeroConduttoriSpinner2 = fragmentTemperaturaCavoBinding3.numeroConduttoriSpinner;
        Utils.checkNotNullExpressionValue(numeroConduttoriSpinner2, "binding.numeroConduttoriSpinner");
                // Same list that onViewCreated loads before the listener is attached, so the first
                // call with position 0 loads it again.
                ViewUtils.setItems(numeroConduttoriSpinner2, ParametriSezioneCEC.numeriConduttori);
    }

    /**
     * Runs one calculation from the current form and returns true only when a result was shown.
     * The block check comes before showInterstitialAd() and before any input is read, so a blocked
     * call changes nothing. Both caught failures clear the previous result, so a stale value never
     * stays beside an error.
     */
    public final boolean calculateResult() {
        // A true result sends the user to billing and skips the calculation, so no inputs are read
        // and no result is shown.
        if (isCalculationEnabled()) {
            openBillingActivity();
            return false;
        }
        // The ad is requested before any input is checked, so it still appears when validation
        // later fails.
        showInterstitialAd();
        try {
            // keeps the checked catch clause below valid
            if (false) {
                throw (NessunParametroException) null;
            }
            // A new object on every run, so no selection from an earlier calculation can leak into
            // this one.
            ParametriSezioneCEC cableParams = new ParametriSezioneCEC();
            FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding = this.binding;
            Utils.checkNotNull(fragmentTemperaturaCavoBinding);
            // Fields are stored as spinner positions, not values. This position indexes
            // ParametriSezioneCEC.sezioni, the array the spinner was filled from in onViewCreated().
            cableParams.setSezione(fragmentTemperaturaCavoBinding.sezioneSpinner.getSelectedItemPosition());
            // Unlike the other fields, the conductor comes from ConduttoreSpinner's own
            // getSelectedConductor() and not from a raw position.
            cableParams.setConduttore(getConduttoreSpinner().getSelectedConductor());
            FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding2 = this.binding;
            Utils.checkNotNull(fragmentTemperaturaCavoBinding2);
            // This position is later used as an index into ParametriSezioneCEC.temperatureCavo,
            // the array onViewCreated formats into this spinner.
            cableParams.setTemperaturaConduttore(fragmentTemperaturaCavoBinding2.temperaturaConduttoreSpinner.getSelectedItemPosition());
            FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding3 = this.binding;
            Utils.checkNotNull(fragmentTemperaturaCavoBinding3);
            // Position in the formatted ParametriSezioneCEC.temperatureAmbiente list.
            // onViewCreated preselects position 4 here.
            cableParams.setTemperaturaAmbiente(fragmentTemperaturaCavoBinding3.temperaturaAmbienteSpinner.getSelectedItemPosition());
            FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding4 = this.binding;
            Utils.checkNotNull(fragmentTemperaturaCavoBinding4);
            // Index into numeriConduttori or numeriConduttoriAriaLibera, depending on the
            // installation, because updateNumeroConduttoriSpinner swaps the list whenever the
            // installation changes.
            cableParams.setNumeroConduttori(fragmentTemperaturaCavoBinding4.numeroConduttoriSpinner.getSelectedItemPosition());
            FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding5 = this.binding;
            Utils.checkNotNull(fragmentTemperaturaCavoBinding5);
            // Only 0 or 1 can occur here, because onViewCreated gives this spinner exactly two
            // resource entries.
            cableParams.setPosa(fragmentTemperaturaCavoBinding5.posaSpinner.getSelectedItemPosition());
            // All the positions set above are passed through unchanged, and calcolaPortata maps
            // them to a value.
            double cableValue = cableParams.calcolaPortata();
            // An ampacity of exactly 0.0 is treated as a combination the tables do not cover, and
            // it becomes the same invalid-input dialog as any other ParametroNonValidoException.
            // Only an exact zero is caught: a result of 0.5 passes and is shown.
            if (cableValue == 0.0d) {
                throw new ParametroNonValidoException(R.string.verifica_valori_inseriti);
            }
            double d;
            // A current of 0.0 means none was entered, so it is derived from the other input
            // values. For example, corrente 16.0 is used as is, while corrente 0.0 becomes
            // CalcoliIntensita.calculateCurrent(datiInput).
            if (buildParameters().getCurrent() == 0.0d) {
                // buildParameters() is called again instead of reusing an earlier instance, so the
                // derived current is computed from the form as it stands now.
                d = CalcoliIntensita.calculateCurrent(buildParameters());
            } else {
                d = buildParameters().getCurrent();
            }
            // Both lookups use spinner positions as array indices. The conductor list is built
            // from ParametriSezioneCEC.temperatureConduttore, so those positions line up. The ambient
            // position indexes ParametriSezioneCEC.temperatureAmbiente, the list the spinner was
            // filled from.
            showResult(d, cableValue, ParametriSezioneCEC.temperatureCavo[cableParams.getTemperaturaConduttore()], ParametriSezioneCEC.temperatureAmbiente[cableParams.getTemperaturaAmbiente()]);
            // This is the only path that returns true. doCalculate forwards this value unchanged.
            return true;
        } catch (ParametroNonValidoException e) {
            // Also reached by the zero-ampacity case above, which carries
            // R.string.verifica_valori_inseriti. stopAnimation runs after the dialog is requested,
            // in both catch branches.
            showInvalidParameterDialog(e);
            stopAnimation();
        } catch (NessunParametroException e) {
            // Covers NessunParametroException thrown while the inputs are read. The if (false)
            // block at the top of the try exists only so this checked catch clause compiles.
            showMissingParametersMessage();
            stopAnimation();
        }
        // Reached only through the two catch blocks. Any other exception, such as the
        // IllegalArgumentException from updateNumeroConduttoriSpinner or an out-of-range array
        // index, is not caught here and propagates to the caller.
        return false;
    }

    /**
     * Builds the export from the current state of the views, not from a new calculation. The
     * document starts with the element's title, then a table of inputs, then the result. The table
     * rows are, in order: current type, voltage with unit, load with unit spinner, power factor
     * only when its label is enabled, installation, section, conductor temperature, conductor,
     * ambient temperature and conductor count. After the current type, this is the same order
     * getCalculationSpecs uses for its guide parameters.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        Context requireContext = requireContext();
        Utils.checkNotNullExpressionValue(requireContext, "requireContext()");
        PdfDocumentBuilder pdfBuilder = new PdfDocumentBuilder(requireContext);
        PdfDocumentBuilder.addTitle(pdfBuilder, getElement().getTitle());
        // Three relative column widths, 50, 30 and 20, which add up to 100. addRowWithUnit fills
        // all three with a label, an input and a unit view. addRow passes only a label and an
        // input.
        PdfTable tableBuilder = new PdfTable(new ColumnWidths(new int[]{50, 30, 20}));
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding);
        TipoCorrenteView tipocorrenteView = fragmentTemperaturaCavoBinding.tipocorrenteView;
        Utils.checkNotNullExpressionValue(tipocorrenteView, "binding.tipocorrenteView");
        tableBuilder.addTipoCorrente(tipocorrenteView);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding2 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding2);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding3 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding3);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding4 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding4);
        tableBuilder.addRowWithUnit(fragmentTemperaturaCavoBinding2.tensioneTextview, fragmentTemperaturaCavoBinding3.tensioneEdittext, fragmentTemperaturaCavoBinding4.umisuraTensioneTextview);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding5 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding5);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding6 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding6);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding7 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding7);
        tableBuilder.addRowWithUnit(fragmentTemperaturaCavoBinding5.caricoTextview, fragmentTemperaturaCavoBinding6.caricoEdittext, fragmentTemperaturaCavoBinding7.umisuraCaricoSpinner);
        // The power-factor row is written only while getCosPhiTextView() reports the view as
        // enabled, so a disabled field leaves no row at all instead of an empty one.
        if (getCosPhiTextView().isEnabled()) {
            FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding8 = this.binding;
            Utils.checkNotNull(fragmentTemperaturaCavoBinding8);
            FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding9 = this.binding;
            Utils.checkNotNull(fragmentTemperaturaCavoBinding9);
            EditText cosphiEdittext = fragmentTemperaturaCavoBinding9.cosphiEdittext;
            tableBuilder.addRow(fragmentTemperaturaCavoBinding8.cosphiTextview, cosphiEdittext);
        }
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding10 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding10);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding11 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding11);
        Spinner posaSpinner = fragmentTemperaturaCavoBinding11.posaSpinner;
        tableBuilder.addRow(fragmentTemperaturaCavoBinding10.posaTextview, posaSpinner);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding12 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding12);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding13 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding13);
        Spinner sezioneSpinner = fragmentTemperaturaCavoBinding13.sezioneSpinner;
        tableBuilder.addRow(fragmentTemperaturaCavoBinding12.sezioneTextview, sezioneSpinner);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding14 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding14);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding15 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding15);
        Spinner temperaturaConduttoreSpinner = fragmentTemperaturaCavoBinding15.temperaturaConduttoreSpinner;
        tableBuilder.addRow(fragmentTemperaturaCavoBinding14.temperaturaConduttoreTextview, temperaturaConduttoreSpinner);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding16 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding16);
        // The conductor row takes the ConduttoreSpinner from getConduttoreSpinner(), the same
        // source calculateResult uses, and not from binding.conduttoreSpinner.
        ConduttoreSpinner conduttoreSpinner = getConduttoreSpinner();
        tableBuilder.addRow(fragmentTemperaturaCavoBinding16.conduttoreTextview, conduttoreSpinner);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding17 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding17);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding18 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding18);
        Spinner temperaturaAmbienteSpinner = fragmentTemperaturaCavoBinding18.temperaturaAmbienteSpinner;
        tableBuilder.addRow(fragmentTemperaturaCavoBinding17.temperaturaAmbienteTextview, temperaturaAmbienteSpinner);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding19 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding19);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding20 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding20);
        Spinner numeroConduttoriSpinner = fragmentTemperaturaCavoBinding20.numeroConduttoriSpinner;
        tableBuilder.addRow(fragmentTemperaturaCavoBinding19.numeroConduttoriTextview, numeroConduttoriSpinner);
        // The input table is added before the result, so in the document the result comes after
        // every input row.
        pdfBuilder.addTable(tableBuilder, 30);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding21 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding21);
        TextView risultatoTextview = fragmentTemperaturaCavoBinding21.risultatoTextview;
        // The result is taken from risultatoTextview as it appears on screen. An export made
        // before any successful calculation therefore carries whatever text that view holds.
        return PdfExporter.addResultAndBuild(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
    }

    /**
     * The hook the base class calls. It returns calculateResult's value unchanged: true only when
     * a result was shown.
     */
    @Override
    public final boolean doCalculate() {
        return calculateResult();
    }

    /**
     * Builds the help content: one description string and nine parameters, in the order the form
     * presents them. Most parameters have one explanatory string. The voltage and
     * ambient-temperature entries each have two, and the ambient temperature's second string
     * explains the table columns. It reads no view, so unlike the other methods it does not depend
     * on binding.
     */
    @Override
    public final GuideContent getCalculationSpecs() {
        GuideContent guideContent = new GuideContent();
        guideContent.setDescrizione(new DescrizioneGuida(new int[]{R.string.guida_calcolo_temperatura_cavo}));
        guideContent.setParametri(Utils.listOf(new ParametroGuida[]{new ParametroGuida(R.string.tensione, new int[]{R.string.guida_tensione, R.string.guida_inserimento_tensione}),
                new ParametroGuida(R.string.carico, new int[]{R.string.guida_carico}),
                new ParametroGuida(R.string.fattore_potenza, new int[]{R.string.guida_fattore_potenza_motore}),
                new ParametroGuida(R.string.posa, new int[]{R.string.guida_posa_cec}),
                new ParametroGuida(R.string.sezione, new int[]{R.string.guida_sezione}),
                new ParametroGuida(R.string.temperature_rating_conductor, new int[]{R.string.guida_temperatura_nominale_conduttore}),
                new ParametroGuida(R.string.conduttore, new int[]{R.string.guida_conduttore}),
                new ParametroGuida(R.string.temperatura_ambiente, new int[]{R.string.guida_temperatura_ambiente, R.string.guida_temperatura_colonne_cec}),
                new ParametroGuida(R.string.numero_conduttori, new int[]{R.string.guida_num_conduttori_cec})}));
        return guideContent;
    }

    /**
     * Inflates the layout without attaching it and then looks up each required child in a fixed
     * order. Each lookup first stores its ID in id, so when a lookup returns null the exception
     * names exactly that view. binding is assigned only after all of them are found, and the root
     * is returned.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Utils.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the framework attaches the returned view itself. Attaching
        // it here as well would add it to the container twice.
        View inflate = layoutInflater.inflate(R.layout.fragment_temperatura_cavo_cec, viewGroup, false);
        int id = R.id.calcola_button;
        Button button = (Button) ViewBindings.findChildViewById(inflate, id);
        if (button != null) {
            id = R.id.carico_edittext;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, id);
            if (editText != null) {
                id = R.id.carico_textview;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (textView != null) {
                    id = R.id.conduttore_spinner;
                    ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(inflate, id);
                    if (conduttoreSpinner != null) {
                        id = R.id.conduttore_textview;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, id);
                        if (textView2 != null) {
                            id = R.id.cosphi_edittext;
                            EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, id);
                            if (editText2 != null) {
                                id = R.id.cosphi_textview;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, id);
                                if (textView3 != null) {
                                    id = R.id.numero_conduttori_spinner;
                                    Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, id);
                                    if (spinner != null) {
                                        id = R.id.numero_conduttori_textview;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, id);
                                        if (textView4 != null) {
                                            id = R.id.posa_spinner;
                                            Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(inflate, id);
                                            if (spinner2 != null) {
                                                id = R.id.posa_textview;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, id);
                                                if (textView5 != null) {
                                                    id = R.id.risultato_textview;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, id);
                                                    if (textView6 != null) {
                                                        // The layout's root is cast directly, so a root that
                                                        // is not a ScrollView throws ClassCastException
                                                        // here.
                                                        ScrollView scrollView = (ScrollView) inflate;
                                                        id = R.id.sezione_spinner;
                                                        Spinner spinner3 = (Spinner) ViewBindings.findChildViewById(inflate, id);
                                                        if (spinner3 != null) {
                                                            id = R.id.sezione_textview;
                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, id);
                                                            if (textView7 != null) {
                                                                id = R.id.temperatura_ambiente_spinner;
                                                                Spinner spinner4 = (Spinner) ViewBindings.findChildViewById(inflate, id);
                                                                if (spinner4 != null) {
                                                                    id = R.id.temperatura_ambiente_textview;
                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, id);
                                                                    if (textView8 != null) {
                                                                        id = R.id.temperatura_conduttore_spinner;
                                                                        Spinner spinner5 = (Spinner) ViewBindings.findChildViewById(inflate, id);
                                                                        if (spinner5 != null) {
                                                                            id = R.id.temperatura_conduttore_textview;
                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, id);
                                                                            if (textView9 != null) {
                                                                                id = R.id.tensione_edittext;
                                                                                EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, id);
                                                                                if (editText3 != null) {
                                                                                    id = R.id.tensione_textview;
                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, id);
                                                                                    if (textView10 != null) {
                                                                                        id = R.id.tipocorrente_view;
                                                                                        TipoCorrenteView tipoCorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(inflate, id);
                                                                                        if (tipoCorrenteView != null) {
                                                                                            id = R.id.umisura_carico_spinner;
                                                                                            Spinner spinner6 = (Spinner) ViewBindings.findChildViewById(inflate, id);
                                                                                            if (spinner6 != null) {
                                                                                                id = R.id.umisura_tensione_textview;
                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, id);
                                                                                                if (textView11 != null) {
                                                                                                    // The same ScrollView is passed twice: once as the
                                                                                                    // binding's root and once as its scrollview field,
                                                                                                    // which onViewCreated later hands to the base class.
                                                                                                    this.binding = new FragmentTemperaturaCavoCecBinding(scrollView, button, editText, textView, conduttoreSpinner, textView2, editText2, textView3, spinner, textView4, spinner2, textView5, textView6, scrollView, spinner3, textView7, spinner4, textView8, spinner5, textView9, editText3, textView10, tipoCorrenteView, spinner6, textView11);
                                                                                                    Utils.checkNotNullExpressionValue(scrollView, "binding.root");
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
        // Reached only when a lookup returned null. id still holds that lookup's ID, and
        // getResourceName turns it into the resource's full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * super runs first, then binding is cleared, so the views are not held after the view is
     * destroyed. Any later call to calculateResult, createPdfDocument or
     * updateNumeroConduttoriSpinner stops at its null check on binding.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * The order of steps matters. The inherited view fields are assigned before setupViews() runs.
     * Each spinner gets its items before a selection or listener is applied to it. The calculate
     * button is wired last, so it cannot be clicked before the spinners hold data.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding);
        ScrollView scrollview = fragmentTemperaturaCavoBinding.scrollview;
        Utils.checkNotNullExpressionValue(scrollview, "binding.scrollview");
        // The inherited fields assigned in this block point at the same view objects as binding,
        // so the base class and this class work on the same widgets.
        this.scrollView = scrollview;
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding2 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding2);
        TipoCorrenteView tipocorrenteView = fragmentTemperaturaCavoBinding2.tipocorrenteView;
        Utils.checkNotNullExpressionValue(tipocorrenteView, "binding.tipocorrenteView");
        this.tipoCorrenteView = tipocorrenteView;
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding3 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding3);
        EditText tensioneEdittext = fragmentTemperaturaCavoBinding3.tensioneEdittext;
        Utils.checkNotNullExpressionValue(tensioneEdittext, "binding.tensioneEdittext");
        this.tensioneEditText = tensioneEdittext;
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding4 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding4);
        EditText caricoEdittext = fragmentTemperaturaCavoBinding4.caricoEdittext;
        Utils.checkNotNullExpressionValue(caricoEdittext, "binding.caricoEdittext");
        this.caricoEditText = caricoEdittext;
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding5 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding5);
        Spinner umisuraCaricoSpinner = fragmentTemperaturaCavoBinding5.umisuraCaricoSpinner;
        Utils.checkNotNullExpressionValue(umisuraCaricoSpinner, "binding.umisuraCaricoSpinner");
        this.umisuraCaricoSpinner = umisuraCaricoSpinner;
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding6 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding6);
        EditText cosphiEdittext = fragmentTemperaturaCavoBinding6.cosphiEdittext;
        Utils.checkNotNullExpressionValue(cosphiEdittext, "binding.cosphiEdittext");
        this.cosPhiEditText = cosphiEdittext;
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding7 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding7);
        TextView cosphiTextview = fragmentTemperaturaCavoBinding7.cosphiTextview;
        Utils.checkNotNullExpressionValue(cosphiTextview, "binding.cosphiTextview");
        this.cosPhiTextView = cosphiTextview;
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding8 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding8);
        ConduttoreSpinner conduttoreSpinner = fragmentTemperaturaCavoBinding8.conduttoreSpinner;
        Utils.checkNotNullExpressionValue(conduttoreSpinner, "binding.conduttoreSpinner");
        this.conduttoreSpinner = conduttoreSpinner;
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding9 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding9);
        TextView risultatoTextview = fragmentTemperaturaCavoBinding9.risultatoTextview;
        Utils.checkNotNullExpressionValue(risultatoTextview, "binding.risultatoTextview");
        this.risultatoTextView = risultatoTextview;
        // setupViews() runs only after all nine inherited fields are set, so those fields are in
        // place when it runs.
        setupViews();
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding10 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding10);
        Spinner sezioneSpinner = fragmentTemperaturaCavoBinding10.sezioneSpinner;
        Utils.checkNotNullExpressionValue(sezioneSpinner, "binding.sezioneSpinner");
                String[] strArr = ParametriSezioneCEC.sezioni;
        // The spinner receives a copy of ParametriSezioneCEC.sezioni, so nothing done to the spinner's
        // array reaches the shared static one. The order is unchanged, so positions still index
        // the original.
        ViewUtils.setItems(sezioneSpinner, (Object[]) Arrays.copyOf(strArr, strArr.length));
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding11 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding11);
        Spinner temperaturaConduttoreSpinner = fragmentTemperaturaCavoBinding11.temperaturaConduttoreSpinner;
        Utils.checkNotNullExpressionValue(temperaturaConduttoreSpinner, "binding.temperaturaConduttoreSpinner");
        // formatta keeps the array's length and order, so a position chosen in this spinner is
        // also the index that calculateResult uses in temperatureCavo.
        ViewUtils.setItems(temperaturaConduttoreSpinner, (Object[]) formatta(ParametriSezioneCEC.temperatureCavo));
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding12 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding12);
        Spinner temperaturaAmbienteSpinner = fragmentTemperaturaCavoBinding12.temperaturaAmbienteSpinner;
        Utils.checkNotNullExpressionValue(temperaturaAmbienteSpinner, "binding.temperaturaAmbienteSpinner");
        ViewUtils.setItems(temperaturaAmbienteSpinner, (Object[]) formatta(ParametriSezioneCEC.temperatureAmbiente));
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding13 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding13);
        // The selection is made after setItems. It picks the fifth entry, which requires
        // temperatureAmbiente to have at least five values.
        fragmentTemperaturaCavoBinding13.temperaturaAmbienteSpinner.setSelection(4);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding14 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding14);
        Spinner numeroConduttoriSpinner = fragmentTemperaturaCavoBinding14.numeroConduttoriSpinner;
        Utils.checkNotNullExpressionValue(numeroConduttoriSpinner, "binding.numeroConduttoriSpinner");
        ViewUtils.setItems(numeroConduttoriSpinner, ParametriSezioneCEC.numeriConduttori);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding15 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding15);
        Spinner posaSpinner = fragmentTemperaturaCavoBinding15.posaSpinner;
        Utils.checkNotNullExpressionValue(posaSpinner, "binding.posaSpinner");
        // Exactly two entries: position 0 for cable-channel installation and position 1 for
        // free-air installation. These are the two positions updateNumeroConduttoriSpinner
        // accepts.
        ViewUtils.INSTANCE.setItemsRes(posaSpinner, R.string.posa_canaletta_cavo, R.string.posa_aria_libera);
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding16 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding16);
        Spinner posaSpinner2 = fragmentTemperaturaCavoBinding16.posaSpinner;
        Utils.checkNotNullExpressionValue(posaSpinner2, "binding.posaSpinner");
        // Every change of installation reloads the conductor-count list. The lambda returns null
        // because the listener type expects a returned value.
        ViewUtils.setOnItemSelectedListener(posaSpinner2, position -> {
            updateNumeroConduttoriSpinner();
            return null;
        });
        // Called once directly, so the count list matches the installation already selected,
        // without waiting for the listener to fire.
        updateNumeroConduttoriSpinner();
        FragmentTemperaturaCavoCecBinding fragmentTemperaturaCavoBinding17 = this.binding;
        Utils.checkNotNull(fragmentTemperaturaCavoBinding17);
        // The click handler ignores calculateResult's boolean. Any effect on screen comes from
        // showResult or the error dialogs inside it.
        fragmentTemperaturaCavoBinding17.calcolaButton.setOnClickListener(v -> calculateResult());
    }

    /** The temperatures (°C) as the spinners show them, through the base's TempFormatter. */
    private String[] formatta(int[] temperature) {
        // One string per temperature, in the same order, so spinner positions line up with the int
        // array. For example, an array of two temperatures gives two strings, and position 1 shows
        // the second one. An empty array gives an empty array.
        String[] testi = new String[temperature.length];
        for (int i = 0; i < temperature.length; i++) testi[i] = tempFormatter.format(temperature[i]);
        return testi;
    }
}
