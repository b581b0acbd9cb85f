/*
 * Computes the series resistor that drops an input voltage to a lower output voltage at a given
 * load current, plus the power that resistor dissipates, inside a calculator screen built on
 * GeneralFragmentCalcolo. onCreateView builds the view binding by hand, onViewCreated wires the
 * result animator, the standard-resistor button helper and the current-unit spinner, and calcola
 * reads the three inputs, checks them and writes two result lines. createPdfDocument exports the
 * same inputs, the schematic image and the result text to a PDF, and getCalculationSpecs supplies
 * the help text. Every method reads the shared binding field, which exists only between
 * onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.main;

import app.core.ConfiguredWidget;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.Utils;

import electrical.StandardResistorsButtonUtils;
import calcoli.ShareParametriPartitore;

import binding.FragmentResistenzaRidurreTensioneBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import utils.FragmentUtils;
import views.ViewUtils;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import guide.GuideContent;

import pdf.PdfTable;

import pdf.PdfDocumentBuilder;

import animation.ResultAnimator;

/**
 * Calculator screen for the resistor that lowers a supply voltage; its inputs are input voltage,
 * output voltage and load current with a selectable unit.
 */
public final class FragmentResistenzaRidurreTensione extends GeneralFragmentCalcolo {

    /**
     * Holds the views found in onCreateView; it is set to null in onDestroyView, so each use
     * re-reads the field and passes it through Utils.checkNotNull instead of caching it.
     */
    public FragmentResistenzaRidurreTensioneBinding binding;
    /**
     * Created in onViewCreated; calcola animates it on success and resets it on input errors, so
     * calcola must not run before onViewCreated.
     */
    public ResultAnimator animationRisultati;
    /**
     * Created in onViewCreated around the standard-resistors button; calcola passes it the
     * computed resistance, or 0.0 when the inputs are rejected.
     */
    public StandardResistorsButtonUtils buttonResistoriStandardUtils;

    /**
     * Entry point for the base class; it runs the same calculation as the screen button and
     * returns its success flag.
     */
    @Override
    public final boolean doCalculate() {
        return calcola();
    }

    /**
     * Builds the PDF from the current screen contents: a title, a three-column parameter table,
     * the schematic image and then the result text.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");
        PdfDocumentBuilder pdfBuilder = new PdfDocumentBuilder(context);

        PdfDocumentBuilder.addTitle(pdfBuilder, getElement().getTitle());

        // Column widths 50/30/20 fit each row's label, entered value and unit cell.
        PdfTable parametriTableBuilder = new PdfTable(new ColumnWidths(new int[]{50, 30, 20}));
        FragmentResistenzaRidurreTensioneBinding binding = this.binding;
        Utils.checkNotNull(binding);
        EditText tensioneInEdittext = binding.tensioneInEdittext;
        FragmentResistenzaRidurreTensioneBinding binding2 = this.binding;
        Utils.checkNotNull(binding2);
        TextView tensioneInUnit = binding2.uTextview;
        parametriTableBuilder.addRow(binding.tensioneInTextView, tensioneInEdittext, tensioneInUnit);
        FragmentResistenzaRidurreTensioneBinding binding3 = this.binding;
        Utils.checkNotNull(binding3);
        EditText tensioneOutEdittext = binding3.tensioneOutEdittext;
        FragmentResistenzaRidurreTensioneBinding binding4 = this.binding;
        Utils.checkNotNull(binding4);
        TextView tensioneOutUnit = binding4.vTextview;
        parametriTableBuilder.addRow(binding3.tensioneOutTextView, tensioneOutEdittext, tensioneOutUnit);
        FragmentResistenzaRidurreTensioneBinding binding5 = this.binding;
        Utils.checkNotNull(binding5);
        EditText assorbimentoEdittext = binding5.assorbimentoEdittext;
        FragmentResistenzaRidurreTensioneBinding binding6 = this.binding;
        Utils.checkNotNull(binding6);
        Spinner umisuraSpinner = binding6.umisuraAssorbimentoSpinner;
        // The current row uses the unit spinner as its third cell, so the exported unit is
        // whichever of mA, A or kA is selected.
        parametriTableBuilder.addRow(binding5.assorbimentoTextview, assorbimentoEdittext, umisuraSpinner);
        pdfBuilder.addTable(parametriTableBuilder, 30);

        FragmentResistenzaRidurreTensioneBinding binding7 = this.binding;
        Utils.checkNotNull(binding7);
        ImageView schemaImageview = binding7.schemaImageview;
        Utils.checkNotNullExpressionValue(schemaImageview, "binding.schemaImageview");
        pdfBuilder.addImage(schemaImageview, 30);

        FragmentResistenzaRidurreTensioneBinding binding8 = this.binding;
        Utils.checkNotNull(binding8);
        TextView risultatoTextview = binding8.risultatoTextview;
        // The result TextView and the builder are handed over together, so the PDF holds whatever
        // calcola last wrote, or the initial text if no calculation has succeeded.
        return PdfExporter.appendResultAndBuild(risultatoTextview, "binding.risultatoTextview", pdfBuilder,
                risultatoTextview, pdfBuilder);
    }

    /**
     * Builds the help content: one description string, then one entry for each of the three inputs
     * in the order they appear on screen.
     */
    @Override
    public final GuideContent getCalculationSpecs() {
        GuideContent guideContent = new GuideContent();
        guideContent.setDescrizione(new DescrizioneGuida(new int[]{
                R.string.help_resistenza_ridurre_tensione0
        }));
        guideContent.setParametri(Utils.listOf(new ParametroGuida[]{
                new ParametroGuida(R.string.tensione_d_ingresso, new int[]{
                        R.string.help_resistenza_ridurre_tensione1
                }),
                new ParametroGuida(R.string.tensione_d_uscita, new int[]{
                        R.string.help_resistenza_ridurre_tensione2
                }),
                new ParametroGuida(R.string.assorbimento_motore, new int[]{
                        R.string.help_resistenza_ridurre_tensione3
                })
        }));
        return guideContent;
    }

    /**
     * Inflates the layout and binds every required child view by id; `i` always holds the id being
     * searched, so if a lookup returns null the thrown NullPointerException names that exact view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_resistenza_ridurre_tensione, container, false);

        int i = R.id.assorbimento_edittext;
        EditText assorbimentoEdittext = ViewBindings.findChildViewById(view, R.id.assorbimento_edittext);
        if (assorbimentoEdittext != null) {
            i = R.id.assorbimento_textview;
            TextView assorbimentoTextview = ViewBindings.findChildViewById(view, R.id.assorbimento_textview);
            if (assorbimentoTextview != null) {
                i = R.id.button_aiuto;
                Button buttonAiuto = ViewBindings.findChildViewById(view, R.id.button_aiuto);
                if (buttonAiuto != null) {
                    i = R.id.button_resistori_standard;
                    Button buttonResistoriStandard = ViewBindings.findChildViewById(view, R.id.button_resistori_standard);
                    if (buttonResistoriStandard != null) {
                        i = R.id.risultato_textview;
                        TextView risultatoTextview = ViewBindings.findChildViewById(view, R.id.risultato_textview);
                        if (risultatoTextview != null) {
                            i = R.id.schema_imageview;
                            ImageView schemaImageview = ViewBindings.findChildViewById(view, R.id.schema_imageview);
                            if (schemaImageview != null) {
                                // The layout root is cast to ScrollView here, and that one object
                                // is passed to the binding twice, as its root and as its
                                // scrollview field.
                                ScrollView scrollView = (ScrollView) view;
                                i = R.id.tensione_in_edittext;
                                EditText tensioneInEdittext = ViewBindings.findChildViewById(view, R.id.tensione_in_edittext);
                                if (tensioneInEdittext != null) {
                                    i = R.id.tensione_in_text_view;
                                    TextView tensioneInTextView = ViewBindings.findChildViewById(view, R.id.tensione_in_text_view);
                                    if (tensioneInTextView != null) {
                                        i = R.id.tensione_out_edittext;
                                        EditText tensioneOutEdittext = ViewBindings.findChildViewById(view, R.id.tensione_out_edittext);
                                        if (tensioneOutEdittext != null) {
                                            i = R.id.tensione_out_text_view;
                                            TextView tensioneOutTextView = ViewBindings.findChildViewById(view, R.id.tensione_out_text_view);
                                            if (tensioneOutTextView != null) {
                                                i = R.id.umisura_assorbimento_spinner;
                                                Spinner umisuraAssorbimentoSpinner = ViewBindings.findChildViewById(view, R.id.umisura_assorbimento_spinner);
                                                if (umisuraAssorbimentoSpinner != null) {
                                                    i = R.id.u_textview;
                                                    TextView uTextview = ViewBindings.findChildViewById(view, R.id.u_textview);
                                                    if (uTextview != null) {
                                                        i = R.id.v_textview;
                                                        TextView vTextview = ViewBindings.findChildViewById(view, R.id.v_textview);
                                                        if (vTextview != null) {
                                                            // The binding is stored only after all thirteen
                                                            // child views are found, so a partly bound layout
                                                            // never reaches the other methods.
                                                            this.binding = new FragmentResistenzaRidurreTensioneBinding(scrollView,
                                                                    assorbimentoEdittext,
                                                                    assorbimentoTextview,
                                                                    buttonAiuto,
                                                                    buttonResistoriStandard,
                                                                    risultatoTextview,
                                                                    schemaImageview,
                                                                    scrollView,
                                                                    tensioneInEdittext,
                                                                    tensioneInTextView,
                                                                    tensioneOutEdittext,
                                                                    tensioneOutTextView,
                                                                    umisuraAssorbimentoSpinner,
                                                                    uTextview,
                                                                    vTextview);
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

        // Reached only when a lookup failed, because the fully bound path returns inside the
        // nested checks.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Drops the binding after the base class tears the view down, so the destroyed view hierarchy
     * is no longer referenced; later calls that reach the binding hit Utils.checkNotNull.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Wires the helpers that calcola depends on; it relies on onCreateView having already stored
     * the binding.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        FragmentResistenzaRidurreTensioneBinding binding = this.binding;
        Utils.checkNotNull(binding);
        TextView risultatoTV = binding.risultatoTextview;
        animationRisultati = new ResultAnimator(risultatoTV);
        animationRisultati.initialize();

        binding = this.binding;
        Utils.checkNotNull(binding);
        Button buttonResistoriStandard = binding.buttonResistoriStandard;
        Utils.checkNotNullExpressionValue(buttonResistoriStandard, "binding.buttonResistoriStandard");
        buttonResistoriStandardUtils = new StandardResistorsButtonUtils(buttonResistoriStandard);

        binding = this.binding;
        Utils.checkNotNull(binding);
        Spinner umisuraSpinner = binding.umisuraAssorbimentoSpinner;
        Utils.checkNotNullExpressionValue(umisuraSpinner, "binding.umisuraAssorbimentoSpinner");
        // The spinner items are milliampere, ampere and kiloampere in that order, and positions 0,
        // 1 and 2 in calcola's switch depend on it.
        Utils.setupSpinner(umisuraSpinner, R.string.miliampere, R.string.ampere, R.string.kiloampere);

        binding = this.binding;
        Utils.checkNotNull(binding);
        // The button_aiuto button starts the calculation directly.
        binding.buttonAiuto.setOnClickListener(v -> calcola());
    }

    /**
     * Runs one calculation and returns true only when a result was shown; on a locked calculation
     * it opens the billing screen, and on missing or invalid input it shows a message and clears
     * the previous result.
     */
    public final boolean calcola() {
        // The keyboard is hidden first, so even a locked or failed attempt closes it.
        FragmentUtils.hideKeyboard(this);

        if (isCalculationLocked()) {
            openBillingActivity();
            return false;
        }

        // The ad is shown only after the lock check, so locked attempts never show one.
        showInterstitialAd();

        try {
            // getDoubleValue can throw NessunParametroException without declaring it
            if (false) {
                throw (NessunParametroException) null;
            }
            ShareParametriPartitore parametriPartitore = new ShareParametriPartitore();

            FragmentResistenzaRidurreTensioneBinding binding = this.binding;
            Utils.checkNotNull(binding);
            EditText tensioneInEdittext = binding.tensioneInEdittext;
            Utils.checkNotNullExpressionValue(tensioneInEdittext, "binding.tensioneInEdittext");
            double tensioneIn = Utils.getDoubleValue(tensioneInEdittext);
            // Zero and negative values are rejected with a dialog that names the input voltage
            // field.
            if (tensioneIn <= 0) throw new ParametroNonValidoException(tensioneIn, R.string.tensione_d_ingresso);
            parametriPartitore.tensioneIn = tensioneIn;

            binding = this.binding;
            Utils.checkNotNull(binding);
            EditText tensioneOutEdittext = binding.tensioneOutEdittext;
            Utils.checkNotNullExpressionValue(tensioneOutEdittext, "binding.tensioneOutEdittext");
            double tensioneOut = Utils.getDoubleValue(tensioneOutEdittext);
            // The same rule applies to the output voltage; the two voltages are not compared here.
            if (tensioneOut <= 0) throw new ParametroNonValidoException(tensioneOut, R.string.tensione_d_uscita);
            parametriPartitore.tensioneOut = tensioneOut;

            binding = this.binding;
            Utils.checkNotNull(binding);
            // The unit spinner chooses how the current is stored; the switch converts each unit to
            // the milliampere value the formulas below expect.
            switch (binding.umisuraAssorbimentoSpinner.getSelectedItemPosition()) {
                case 0:
                    binding = this.binding;
                    Utils.checkNotNull(binding);
                    EditText assorbimentoEdittext = binding.assorbimentoEdittext;
                    Utils.checkNotNullExpressionValue(assorbimentoEdittext, "binding.assorbimentoEdittext");
                    // Position 0 is milliampere, and the typed number is passed to setAssorbimento
                    // unscaled.
                    parametriPartitore.setAssorbimento(Utils.getDoubleValue(assorbimentoEdittext));
                    break;
                case 1:
                    binding = this.binding;
                    Utils.checkNotNull(binding);
                    EditText assorbimentoEdittext2 = binding.assorbimentoEdittext;
                    Utils.checkNotNullExpressionValue(assorbimentoEdittext2, "binding.assorbimentoEdittext");
                    // Position 1 is ampere: 0.1 A becomes setCorrente(100).
                    parametriPartitore.setCorrente(Utils.getDoubleValue(assorbimentoEdittext2) * 1000);
                    break;
                case 2:
                    binding = this.binding;
                    Utils.checkNotNull(binding);
                    EditText assorbimentoEdittext3 = binding.assorbimentoEdittext;
                    Utils.checkNotNullExpressionValue(assorbimentoEdittext3, "binding.assorbimentoEdittext");
                    // Position 2 is kiloampere: 0.002 kA becomes setCorrente(2000).
                    parametriPartitore.setCorrente(Utils.getDoubleValue(assorbimentoEdittext3) * 1000000);
                    break;
                default:
                    StringBuilder sb = new StringBuilder("Posizione spinner umisura assorbimento non valida: ");
                    binding = this.binding;
                    Utils.checkNotNull(binding);
                    sb.append(binding.umisuraAssorbimentoSpinner.getSelectedItemPosition());
                    // Only reachable if the spinner reports a position other than the three set up
                    // in onViewCreated; this exception is not caught by calcola.
                    throw new IllegalArgumentException(sb.toString());
            }

            // resistance from the voltage drop and the current (stored in mA)
            parametriPartitore.verifica();
            // Worked example: 12 V in, 5 V out and 100 mA give (12 - 5) / (100 / 1000) = 7 / 0.1 =
            // 70 ohm.
            double resistenza = (parametriPartitore.tensioneIn - parametriPartitore.tensioneOut) / (parametriPartitore.corrente / 1000);

            // power dissipated on the resistor
            parametriPartitore.verifica();
            // With the same inputs, 7 V times 0.1 A gives 0.7 W.
            double potenza = (parametriPartitore.tensioneIn - parametriPartitore.tensioneOut) * (parametriPartitore.corrente / 1000);

            binding = this.binding;
            Utils.checkNotNull(binding);
            TextView risultatoTV = binding.risultatoTextview;
            Object[] objArr = new Object[2];
            Context requireContext = requireContext();
            Utils.checkNotNullExpressionValue(requireContext, "requireContext()");
            // The resistance becomes the first line and the power the second, each formatted by a
            // ConfiguredWidget built with a different second argument (5 and 3).
            objArr[0] = new ConfiguredWidget(requireContext, 5).format(3, resistenza);
            Context requireContext2 = requireContext();
            Utils.checkNotNullExpressionValue(requireContext2, "requireContext()");
            objArr[1] = new ConfiguredWidget(requireContext2, 3).format(3, potenza);
            String format = String.format("%s\n%s", Arrays.copyOf(objArr, 2));
            risultatoTV.setText(format);

            binding = this.binding;
            Utils.checkNotNull(binding);
            // The scroll view is passed to the animator, then the resistance is pushed to the
            // standard-resistor helper and the view scrolls to the bottom so the result is
            // visible.
            animationRisultati.animate(binding.scrollview);
            buttonResistoriStandardUtils.setResistance(resistenza);
            binding = this.binding;
            Utils.checkNotNull(binding);
            ScrollView scrollView = binding.scrollview;
            Utils.checkNotNullExpressionValue(scrollView, "binding.scrollview");
            Utils.scrollToBottom(scrollView);
            return true;
        } catch (NessunParametroException exception) {
            // Missing input: the result animation and the suggested resistance are both cleared,
            // so no stale result stays on screen.
            showMissingParametersMessage();
            animationRisultati.reset();
            buttonResistoriStandardUtils.setResistance(0.0);
        } catch (ParametroNonValidoException exception) {
            // Invalid input uses the same cleanup as missing input, after a dialog that shows the
            // offending value.
            showInvalidParameterDialog(exception);
            animationRisultati.reset();
            buttonResistoriStandardUtils.setResistance(0.0);
        }
        // Reached only through the two catch blocks, since the successful path returns true inside
        // the try.
        return false;
    }
}
