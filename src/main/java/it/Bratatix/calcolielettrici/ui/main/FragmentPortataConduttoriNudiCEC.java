/*
 * Runs an Android calculator screen with six selectors (posa, conductor material, tipo, sezione,
 * conductors in parallel and ambient temperature). onCreateView builds the view binding and
 * onViewCreated fills the selectors and attaches listeners. calcola then copies the selected
 * positions into a PortataParameters, calls calcolaPortata and shows the formatted value through a
 * ResultAnimator. createDocument writes the same inputs and the shown result into a PDF, and
 * getHelpPage supplies the guide entries. The binding exists only between onCreateView and
 * onDestroyView, so the calculation and the export both need a live view.
 */
package it.Bratatix.calcolielettrici.ui.main;

import units.ConductorUnitsProvider;
import units.TemperatureUnitB;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.CommonUtils;
import utils.TemperatureConverter;

import model.ConductorMaterial;
import calcoli.PortataParameters;

import databinding.FragmentPortataConduttoriNudiCecBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import listeners.ConductorSelectionListener;
import listeners.ClickListener3;

import text.StringExtensions;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.ConduttoriParalleloSpinner;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import java.util.ArrayList;
import java.util.Arrays;

import table.TableBuilder;

import animation.ResultAnimator;

import pdf.PdfBuilder;

public final class FragmentPortataConduttoriNudiCEC extends GeneralFragmentCalcolo {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned in onCreateView and set to null in onDestroyView, so code that reads it must run
     * while the view exists.
     */
    public FragmentPortataConduttoriNudiCecBinding binding;
    /**
     * Created in onViewCreated around the result text view. calcola uses it to show or hide the
     * result.
     */
    public ResultAnimator animationRisultati;

    /**
     * Builds the PDF from the current screen state: a title, a header, a three-column table of
     * input rows, then the result text.
     */
    @Override
    public final PdfDocument createDocument() {
        // requireContext throws if the fragment is not attached, so the export only works while
        // attached.
        Context context = requireContext();
        CommonUtils.checkNotNullExpressionValue(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.setTitle(pdfBuilder, getElemento().titolo);
        pdfBuilder.addHeader("CEC", 10);
        // Column widths are given as relative values that sum to 100.
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        // Each row pairs a label with its selector, in the same order as the screen's inputs.
        tableBuilder.addRow(binding.posaTextview, (Spinner) binding.posaSpinner);
        tableBuilder.addRow(binding.conduttoreTextview, (ConduttoreSpinner) binding.conduttoreSpinner);
        tableBuilder.addRow((TextView) binding.tipoTextview, binding.tipoSpinner);
        tableBuilder.addRow(binding.sezioneTextview, (Spinner) binding.sezioneSpinner);
        tableBuilder.addRow(binding.conduttoriParalleloTextview, (ConduttoriParalleloSpinner) binding.conduttoriParalleloSpinner);
        tableBuilder.addRow((TextView) binding.temperaturaAmbienteTextview, (Spinner) binding.temperaturaAmbienteSpinner);
        pdfBuilder.addTable(tableBuilder, 30);

        TextView risultatoTextview = binding.risultatoTextview;
        // The result text view and the builder go to the exporter, which produces the returned
        // document. The PDF therefore holds whatever result text is currently shown, which may be
        // a previous result.
        return PdfExporter.build(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
    }

    /**
     * Delegates to calcola. The returned value tells the caller whether a result was shown.
     */
    @Override
    public final boolean calculate() {
        return calcola();
    }

    @Override
    public final GuideContent getHelpPage() {
        // The guide has one description and a list of parameter entries, each given as resource
        // ids.
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(new int[]{2131952854});
        // Five parameter entries follow. Each pairs a title resource with one or more text
        // resources, and the last entry has two texts.
        guideContent.parametri = CommonUtils.listOf(new ParametroGuida[]{new ParametroGuida(2131952286, new int[]{2131952631}),
                new ParametroGuida(2131953970, new int[]{2131952930}),
                new ParametroGuida(2131954163, new int[]{2131952991}),
                new ParametroGuida(2131952291, new int[]{2131952632}),
                new ParametroGuida(2131954112, new int[]{2131952951, 2131952708})});
        return guideContent;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommonUtils.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558596, container, false);
        // missingId holds the id of the view being looked up, reported if it is missing
        int missingId = 2131362041;
        // The checks are nested so that the first absent view stops the chain with missingId still
        // set to its id.
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (calcolaButton != null) {
            missingId = 2131362150;
            ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(view, 2131362150);
            if (conduttoreSpinner != null) {
                missingId = 2131362151;
                TextView conduttoreTextview = (TextView) ViewBindings.findChildViewById(view, 2131362151);
                if (conduttoreTextview != null) {
                    missingId = 2131362152;
                    ConduttoriParalleloSpinner conduttoriParalleloSpinner = (ConduttoriParalleloSpinner) ViewBindings.findChildViewById(view,
                            2131362152);
                    if (conduttoriParalleloSpinner != null) {
                        missingId = 2131362153;
                        TextView conduttoriParalleloTextview = (TextView) ViewBindings.findChildViewById(view, 2131362153);
                        if (conduttoriParalleloTextview != null) {
                            missingId = 2131363277;
                            Spinner posaSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363277);
                            if (posaSpinner != null) {
                                missingId = 2131363278;
                                TextView posaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363278);
                                if (posaTextview != null) {
                                    missingId = 2131363481;
                                    TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                                    if (risultatoTextview != null) {
                                        // The layout's root must be a ScrollView, or this cast
                                        // fails with a ClassCastException.
                                        ScrollView scrollView = (ScrollView) view;
                                        missingId = 2131363559;
                                        Spinner sezioneSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363559);
                                        if (sezioneSpinner != null) {
                                            missingId = 2131363560;
                                            TextView sezioneTextview = (TextView) ViewBindings.findChildViewById(view, 2131363560);
                                            if (sezioneTextview != null) {
                                                missingId = 2131363681;
                                                Spinner temperaturaAmbienteSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                        2131363681);
                                                if (temperaturaAmbienteSpinner != null) {
                                                    missingId = 2131363682;
                                                    TextView temperaturaAmbienteTextview = (TextView) ViewBindings.findChildViewById(view,
                                                            2131363682);
                                                    if (temperaturaAmbienteTextview != null) {
                                                        missingId = 2131363780;
                                                        Spinner tipoSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                                2131363780);
                                                        if (tipoSpinner != null) {
                                                            missingId = 2131363783;
                                                            TextView tipoTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                    2131363783);
                                                            if (tipoTextview != null) {
                                                                // The scroll view is passed twice: once as the
                                                                // binding root and once as the scrollView field that
                                                                // the result animation scrolls.
                                                                this.binding = new FragmentPortataConduttoriNudiCecBinding(scrollView, calcolaButton,
                                                                        conduttoreSpinner, conduttoreTextview, conduttoriParalleloSpinner,
                                                                        conduttoriParalleloTextview, posaSpinner, posaTextview, risultatoTextview,
                                                                        scrollView, sezioneSpinner, sezioneTextview, temperaturaAmbienteSpinner,
                                                                        temperaturaAmbienteTextview, tipoSpinner, tipoTextview);
                                                                CommonUtils.checkNotNullExpressionValue(scrollView, "binding.root");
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
        // Reached only when some lookup returned null. getResourceName turns the remembered id
        // into a readable name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so views are not held after the view is destroyed.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        CommonUtils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The animator is created before any listener is attached, so calcola finds it already
        // set.
        TextView risultatoTextview = binding.risultatoTextview;
        (this.animationRisultati = new ResultAnimator(risultatoTextview)).setupView();
        Spinner posaSpinner = (Spinner) binding.posaSpinner;
        CommonUtils.checkNotNullExpressionValue(posaSpinner, "binding.posaSpinner");
        CommonUtils.fillSpinnerWithStrings(posaSpinner, 2131953792);
        Spinner sezioneSpinner = (Spinner) binding.sezioneSpinner;
        CommonUtils.checkNotNullExpressionValue(sezioneSpinner, "binding.sezioneSpinner");
        PortataParameters.Companion.getClass();
        // A selected position in this spinner becomes indexSezione in calcola, so the list order
        // must match what PortataParameters expects.
        CommonUtils.fillSpinner(sezioneSpinner, PortataParameters.sezioni);

        // Spinner temperatura ambiente
        Context context = requireContext();
        CommonUtils.checkNotNullExpressionValue(context, "requireContext()");
        // Ogni temperatura viene mostrata sia in gradi Celsius che in gradi Fahrenheit
        Integer[] temperature = PortataParameters.temperature;
        // Each label joins the Celsius value and the converted Fahrenheit value, cut to an int.
        // For example, if the converter returns 86.0 for 30, the label reads "30 °C | 86 °F", and
        // a result such as 95.9 would show as 95.
        ArrayList<String> etichetteTemperature = new ArrayList<>(temperature.length);
        for (Integer temperatura : temperature) {
            int intValue = temperatura.intValue();
            TemperatureUnitB.Companion.getClass();
            ConductorUnitsProvider.getInstance().getClass();
            etichetteTemperature.add(intValue + " \u00b0C | " + (int) TemperatureConverter.celsiusToFahrenheit(intValue) + " \u00b0F");
        }
        Spinner temperaturaAmbienteSpinner = (Spinner) binding.temperaturaAmbienteSpinner;
        CommonUtils.checkNotNullExpressionValue(temperaturaAmbienteSpinner, "binding.temperaturaAmbienteSpinner");
        // Sostituisce i simboli delle unità con quelli localizzati
        String[] etichette = etichetteTemperature.toArray(new String[0]);
        ArrayList<String> etichetteLocalizzate = new ArrayList<>(etichette.length);
        // The °C symbol is replaced first and then the °F symbol. This runs once per label, and
        // the two unit strings are read again on each pass.
        for (String etichetta : etichette) {
            String celsius = context.getString(2131954282);
            CommonUtils.checkNotNullExpressionValue(celsius, "context.getString(R.string.unit_gradi_celsius)");
            String etichettaCelsius = StringExtensions.replace(etichetta, "\u00b0C", celsius);
            String fahrenheit = context.getString(2131954283);
            CommonUtils.checkNotNullExpressionValue(fahrenheit, "context.getString(R.string.unit_gradi_fahrenheit)");
            etichetteLocalizzate.add(StringExtensions.replace(etichettaCelsius, "\u00b0F", fahrenheit));
        }
        // The spinner keeps the order of PortataParameters.temperature, so a position maps back to
        // the same entry as indexTemperatura.
        CommonUtils.fillSpinner(temperaturaAmbienteSpinner, etichetteLocalizzate);

        // The default selection is applied only after the spinner has items, because setSelection
        // indexes into the filled adapter.
        PortataParameters.Companion.getClass();
        ((Spinner) binding.temperaturaAmbienteSpinner).setSelection(PortataParameters.indexTemperaturaDefault);

        Spinner tipoSpinner = binding.tipoSpinner;
        CommonUtils.checkNotNullExpressionValue(tipoSpinner, "binding.tipoSpinner");
        // Two string resources give two items, so tipo is position 0 or 1.
        CommonUtils.fillSpinnerWithStrings(tipoSpinner, 2131952439, 2131952438);

        ((ConduttoreSpinner) binding.conduttoreSpinner).setOnConductorSelectedListener(new ConductorSelectionListener(this, 3));
        // The button listener is attached last, after every spinner has its items, so a press
        // cannot read an empty selector.
        ClickListener3 listener = new ClickListener3(this, 0);
        binding.calcolaButton.setOnClickListener(listener);
    }

    /**
     * Returns true only when a value was computed and shown. It returns false when the action
     * dialog is shown instead, or when any step throws.
     */
    public final boolean calcola() {
        // When shouldShowAction is true, the dialog replaces the calculation entirely and no
        // inputs are read.
        if (shouldShowAction()) {
            showActionDialog();
            return false;
        }
        reloadActivity();

        try {
            // Defaults are set first and then each one is overwritten from the selectors below, so
            // the defaults only remain if a later step throws.
            PortataParameters portataParameters = new PortataParameters();
            portataParameters.indexTemperatura = PortataParameters.indexTemperaturaDefault;
            portataParameters.numeroConduttoriParallelo = 1;
            portataParameters.materiale = ConductorMaterial.RAME;

            ConductorMaterial materialConductor = ((ConduttoreSpinner) binding.conduttoreSpinner).getSelectedConductor();
            CommonUtils.checkNotNullParameter(materialConductor, "value");
            // Only RAME and ALLUMINIO are accepted. Any other material throws, and the catch below
            // hides the result and returns false.
            if (materialConductor != ConductorMaterial.RAME && materialConductor != ConductorMaterial.ALLUMINIO) {
                throw new IllegalArgumentException("Tipo conduttore non gestito: " + materialConductor.name());
            }

            portataParameters.materiale = materialConductor;
            // The positions are passed through as they are. For example, sezione position 2
            // becomes indexSezione 2, which indexes PortataParameters.sezioni.
            portataParameters.tipo = binding.tipoSpinner.getSelectedItemPosition();
            portataParameters.indexSezione = ((Spinner) binding.sezioneSpinner).getSelectedItemPosition();

            int numeroConduttori = ((ConduttoriParalleloSpinner) binding.conduttoriParalleloSpinner).getSelectedNumberOfConductors();
            // A count of zero or less is rejected in the same way as an unsupported material.
            if (numeroConduttori <= 0) {
                throw new IllegalArgumentException("Numero di conduttori in parallelo non valido: " + numeroConduttori);
            }
            portataParameters.numeroConduttoriParallelo = numeroConduttori;

            portataParameters.indexTemperatura = ((Spinner) binding.temperaturaAmbienteSpinner).getSelectedItemPosition();

            // A result of exactly 0.0 shows a fixed string resource. Any other value is formatted
            // by formatDecimal with arguments 2 and 0, then followed by a space and the unit text.
            double portata = portataParameters.calcolaPortata();
            String unimisText = getString(2131954259);
            String risultatoRiga1Text = portata == 0.0 ? getString(2131954415) : String.format("%s %s", Arrays.copyOf(new Object[]{CommonUtils.formatDecimal(2, 0, portata), unimisText}, 2));

            binding.risultatoTextview.setText(risultatoRiga1Text);

            // If animationRisultati is unset, the uninitialized-property helper is called.
            // Otherwise the animator reveals the result and uses the scroll view from the binding.
            ResultAnimator resultAnimator = this.animationRisultati;
            if (resultAnimator == null) {
                CommonUtils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            resultAnimator.showResult(binding.scrollView);
        } catch (Exception e) {
            // Every failure in the try block ends here: it is logged, the previous result is
            // hidden, and false is returned.
            e.printStackTrace();

            // The same unset check runs here too. If it fails, the exception leaves calcola
            // instead of reaching the return below.
            ResultAnimator resultAnimator = this.animationRisultati;
            if (resultAnimator == null) {
                CommonUtils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            resultAnimator.hideResult();

            return false;
        }
        // Reached only after the text was set and showResult was called.
        return true;
    }
}
