/*
 * Takes a three-phase motor's rated power, supply voltage and frequency, passes them to
 * CableData.motoreTrifaseAMonofase and shows the outcome with the microfarad unit. onAttach
 * creates the AppSettings that onViewCreated and calcola read. onCreateView fills binding, and
 * onViewCreated wires the inputs, the unit spinner and the button to calcola. calcola reads the
 * power in kilowatts or horsepower, converts it to watts, runs the calculation and shows the
 * formatted result through a ResultAnimator, or hides the result and reports the input error.
 * createPdfDocument renders the bound views, the result and the two triangolo images into a PDF.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import app.defaults.AppSettings;

import columns.ColumnWidths;

import utils.FragmentUtils;
import utils.ListUtils2;
import views.ViewUtils;
import formatting.NumberFormatter;

import calc.CableData;
import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import app.binding.FragmentMotoreDaTrifaseAMonofaseBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;


import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import pdf.PdfTable;
import elements.ChartDrawable;
import pdfelements.TextBlock;
import pdfelements.TextStyle;

import pdf.PdfDocumentBuilder;

import animation.ResultAnimator;

public final class FragmentMotoreDaTrifaseAMonofase extends GeneralFragmentCalcolo {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView. Every other method reads it without a null
     * check, so those methods only work while the view exists.
     */
    public FragmentMotoreDaTrifaseAMonofaseBinding binding;

    /**
     * Created in onViewCreated on the result text view. calcola shows or hides the result through
     * it.
     */
    public ResultAnimator animationRisultati;

    /**
     * Created in onAttach, so it exists before onViewCreated applies its voltage defaults and
     * before calcola reads the horsepower factor.
     */
    public AppSettings defaultValues;

    /**
     * Runs the whole calculation, including hiding the keyboard, the ad or billing step and any
     * messages. Returns true only when a result was displayed.
     */
    @Override
    public final boolean isImperialMetricFragment() {
        return calcola();
    }

    @NonNull
    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfDocumentBuilder pdf = new PdfDocumentBuilder(context);
        pdf.setTitle(requireElement().getTitle());

        // The caption view's text opens the document in small, centered type, above the input
        // table.
        TextBlock disclaimer = new TextBlock(binding.didascaliaTextview);
        disclaimer.setTextStyle(TextStyle.SMALL);
        disclaimer.assignAlignment(Layout.Alignment.ALIGN_CENTER);
        pdf.addElement(disclaimer, 15);

        // Each row pairs a label, its input and its unit view across columns of 50, 30 and 20. The
        // power unit comes from the spinner; voltage and frequency use fixed unit text views.
        PdfTable table = new PdfTable(new ColumnWidths(new int[]{50, 30, 20}));
        table.addRow(binding.potenzaTextview, binding.potenzaEdittext, binding.umisuraPotenzaSpinner);
        table.addRow(binding.tensioneTextview, binding.tensioneEdittext, binding.umisuraTensioneTextview);
        table.addRow(binding.frequenzaTextview, binding.frequenzaEdittext, binding.umisuraFrequenzaTextview);
        pdf.addTable(table, 30);

        pdf.addResult(binding.risultatoTextview);

        PdfTable drawer = new PdfTable(new ColumnWidths(new int[]{50, 50}));

        // The image variable is reused, so image2 keeps the picture from triangoloOrarioImageview
        // while image becomes the one from triangoloAntiorarioImageview. The row places them left
        // and right in that order.
        ChartDrawable image = new ChartDrawable(binding.triangoloOrarioImageview.getDrawable(), null, null);
        image.scale = 0.2;
        // Both pictures are taken from the drawables currently on the image views and get the same
        // 0.2 scale and black tint.
        image.setTint(Color.BLACK);
        ChartDrawable image2 = image;

        image = new ChartDrawable(binding.triangoloAntiorarioImageview.getDrawable(), null, null);
        image.scale = 0.2;
        image.setTint(Color.BLACK);
        drawer.addCellRow(image2, image);

        pdf.addTable(drawer, 40);

        pdf.addFooter();
        return pdf.build();
    }

    @Override
    public final GuideContent getCalculationSpecs() {
        GuideContent guida = new GuideContent();
        // The description and the three parameters below match the power, voltage and frequency
        // inputs, in the same order as the form.
        guida.setDescrizione(new DescrizioneGuida(R.string.testo_motore_trifase_a_monofase, R.string.guida_motore_trifase_a_monofase));
        guida.setParametri(ListUtils2.asListOfArray(new ParametroGuida[]{
                new ParametroGuida(R.string.potenza, new int[]{R.string.guida_potenza_nominale_motore}),
                new ParametroGuida(R.string.tensione_alimentazione, new int[]{R.string.guida_tensione_alimentazione}),
                new ParametroGuida(R.string.frequenza, new int[]{R.string.guida_frequenza_alimentazione})}));
        return guida;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The settings object is rebuilt on each attach, from the attaching context.
        defaultValues = new AppSettings(context, 17);
    }

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned root itself.
        View view = inflater.inflate(R.layout.fragment_motore_da_trifase_a_monofase, container, false);
        // Ricerca delle viste richieste: se ne manca una viene segnalato il suo ID
        int missingId = R.id.calcola_button;
        // missingId is always set to the next ID before its lookup, so when a lookup returns null
        // the exception below names exactly that view.
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, R.id.calcola_button);
        if (calcolaButton != null) {
            missingId = R.id.didascalia_textview;
            TextView didascaliaTextview = (TextView) ViewBindings.findChildViewById(view, R.id.didascalia_textview);
            if (didascaliaTextview != null) {
                missingId = R.id.frequenza_edittext;
                EditText frequenzaEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.frequenza_edittext);
                if (frequenzaEdittext != null) {
                    missingId = R.id.frequenza_textview;
                    TextView frequenzaTextview = (TextView) ViewBindings.findChildViewById(view, R.id.frequenza_textview);
                    if (frequenzaTextview != null) {
                        missingId = R.id.potenza_edittext;
                        EditText potenzaEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.potenza_edittext);
                        if (potenzaEdittext != null) {
                            missingId = R.id.potenza_textview;
                            TextView potenzaTextview = (TextView) ViewBindings.findChildViewById(view, R.id.potenza_textview);
                            if (potenzaTextview != null) {
                                missingId = R.id.risultato_textview;
                                TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, R.id.risultato_textview);
                                if (risultatoTextview != null) {
                                    // The root is cast to ScrollView here. It is passed to the
                                    // binding twice, as the root and as the scrollview field that
                                    // showResult later receives.
                                    ScrollView scrollview = (ScrollView) view;
                                    missingId = R.id.tensione_edittext;
                                    EditText tensioneEdittext = (EditText) ViewBindings.findChildViewById(view, R.id.tensione_edittext);
                                    if (tensioneEdittext != null) {
                                        missingId = R.id.tensione_textview;
                                        TextView tensioneTextview = (TextView) ViewBindings.findChildViewById(view, R.id.tensione_textview);
                                        if (tensioneTextview != null) {
                                            missingId = R.id.triangolo_antiorario_imageview;
                                            ImageView triangoloAntiorarioImageview = (ImageView) ViewBindings.findChildViewById(view,
                                                    R.id.triangolo_antiorario_imageview);
                                            if (triangoloAntiorarioImageview != null) {
                                                missingId = R.id.triangolo_orario_imageview;
                                                ImageView triangoloOrarioImageview = (ImageView) ViewBindings.findChildViewById(view,
                                                        R.id.triangolo_orario_imageview);
                                                if (triangoloOrarioImageview != null) {
                                                    missingId = R.id.umisura_frequenza_textview;
                                                    TextView umisuraFrequenzaTextview = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.umisura_frequenza_textview);
                                                    if (umisuraFrequenzaTextview != null) {
                                                        missingId = R.id.umisura_potenza_spinner;
                                                        Spinner umisuraPotenzaSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                                R.id.umisura_potenza_spinner);
                                                        if (umisuraPotenzaSpinner != null) {
                                                            missingId = R.id.umisura_tensione_textview;
                                                            TextView umisuraTensioneTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.umisura_tensione_textview);
                                                            if (umisuraTensioneTextview != null) {
                                                                // The binding is built only when all fourteen
                                                                // lookups succeed, and the scroll view becomes the
                                                                // fragment's view.
                                                                binding = new FragmentMotoreDaTrifaseAMonofaseBinding(scrollview,
                                                                        calcolaButton, didascaliaTextview, frequenzaEdittext,
                                                                        frequenzaTextview, potenzaEdittext, potenzaTextview,
                                                                        risultatoTextview, scrollview, tensioneEdittext,
                                                                        tensioneTextview, triangoloAntiorarioImageview,
                                                                        triangoloOrarioImageview, umisuraFrequenzaTextview,
                                                                        umisuraPotenzaSpinner, umisuraTensioneTextview);
                                                                return scrollview;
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
        // Reached only after a null lookup. getResourceName turns the recorded ID into a readable
        // name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops the references to the destroyed views. calcola and
        // createPdfDocument dereference binding, so they depend on a live view.
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The animator is ready before the button is wired, because every computing path in
        // calcola uses it.
        animationRisultati = new ResultAnimator(binding.risultatoTextview);
        animationRisultati.prepare();

        FragmentUtils.setupInputs(this, binding.potenzaEdittext, binding.tensioneEdittext,
                binding.frequenzaEdittext);
        // The order of the items fixes the spinner positions that calcola tests: 0 is kilowatts
        // and 1 is horsepower.
        ViewUtils.setItemsRes(
                binding.umisuraPotenzaSpinner,
                R.string.unit_kilowatt, R.string.unit_horsepower);

        binding.calcolaButton.setOnClickListener(v -> calcola());

        // Fills the single-phase defaults into the voltage and power fields once the inputs are
        // set up.
        defaultValues.applyCurrentForVoltageDefault(
                TipoCorrente.MONOFASE,
                binding.tensioneEdittext,
                binding.potenzaEdittext
        );
    }

    /**
     * Returns true only when the result was shown. The billing path and both caught parameter
     * errors return false.
     */
    public final boolean calcola() {
        FragmentUtils.hideKeyboard(this);
        // When isCalculationEnabled is true, the billing activity opens and nothing is computed.
        // Otherwise an interstitial ad is shown first and then the calculation runs.
        if (isCalculationEnabled()) {
            openBillingActivity();
        } else {
            showInterstitialAd();

            try {
                // Estrazione dei dati
                double potenza;
                // Position 0 reads the field directly as kilowatts.
                if (binding.umisuraPotenzaSpinner.getSelectedItemPosition() == 0) {
                    potenza = ViewUtils.getDoubleValue(binding.potenzaEdittext);
                } else if (binding.umisuraPotenzaSpinner.getSelectedItemPosition() == 1) {
                    // Horsepower: multiplies by the settings' watts per horsepower and divides by
                    // 1000. For example, 2 hp of 745.7 W give 1.49 kW, which becomes 1491 in potenzaWatt.
                    potenza = ViewUtils.getDoubleValue(binding.potenzaEdittext) * defaultValues.getDefaultHorsepower().getFactor() / 1000;
                } else {
                    // Any other position, such as -1 when nothing is selected, leaves the power at
                    // 0, which then reaches the calculation as 0 watts.
                    potenza = 0d;
                }

                // Conversioni
                double potenzaWatt = potenza * 1000;

                // Voltage and frequency are passed as typed, with no unit conversion.
                double tensione = ViewUtils.getDoubleValue(binding.tensioneEdittext);
                double frequenza = ViewUtils.getDoubleValue(binding.frequenzaEdittext);

                // Espressioni utilizzate
                double corrente = CableData.motoreTrifaseAMonofase(potenzaWatt, tensione, frequenza);

                // Controllo validita'
                if (potenza >= 3)
                    FragmentUtils.showMessage(this, R.string.motore_trifase_a_monofase_avviso);

                // Visualizzazione dell'output
                binding.risultatoTextview.setText(String.format("%s %s",
                        NumberFormatter.format(2, 0, corrente), getString(R.string.unit_microfarad)));
                // The warning is checked on the kilowatt value, so 4 hp at 745.7 W (2.98 kW)
                // passes silently while 5 hp (3.73 kW) triggers it. Either way, the result is
                // still written and animated into view inside the scroll view.
                animationRisultati.showResult(binding.scrollview);

                // This true is also the return value of isImperialMetricFragment.
                return true;
            } catch (NessunParametroException e) {
                // The previous result is hidden before the missing-parameter message appears.
                animationRisultati.hide();
                showMissingParametersMessage();
            } catch (ParametroNonValidoException e) {
                animationRisultati.hide();
                // The caught exception is handed to the dialog.
                showInvalidParameterDialog(e);
            }
        }

        // Reached after the billing path or after either caught exception.
        return false;
    }

}
