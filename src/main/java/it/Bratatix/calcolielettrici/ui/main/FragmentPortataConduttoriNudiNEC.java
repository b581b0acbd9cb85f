/*
 * Computes an ampacity value from a set of spinner selections, shows it with an animation, exports
 * the inputs and result as a PDF and builds a help page. onCreateView inflates the layout and
 * fills binding, and onViewCreated then fills the spinners, sets the default temperature and
 * attaches the listeners. calculate, reached through onCalculate, copies the current spinner
 * positions into the shared inputParameters, asks it for the ampacity and writes the text into the
 * result view. createPdf and calculate both read the same binding views, so they only work between
 * onCreateView and onDestroyView, while binding is non-null.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.ExtensionsKt;

import model.ConductorMaterial;
import model.ConductorInputParameters;

import binding.ColoreResistoreBinding;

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
import listeners.FragmentClickListener;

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

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentPortataConduttoriNudiNEC extends GeneralFragmentCalcolo {
    /**
     * Assigned in onCreateView and set back to null in onDestroyView; every method here that
     * touches a view dereferences it without a null check.
     */
    public ColoreResistoreBinding binding;
    /**
     * Created in onViewCreated around the result text view; calculate uses it to show a new result
     * or hide the result area after a failure.
     */
    public ResultAnimator resultAnimation;
    /**
     * One model instance is kept for the fragment's lifetime: calculate overwrites the indices,
     * the conductor and the parallel count on each run, while the material is assigned only by the
     * constructor in this class.
     */
    public final ConductorInputParameters inputParameters = new ConductorInputParameters();
    public static final int defaultIndex = 0;

    public FragmentPortataConduttoriNudiNEC() {
        super();
        // Matches the setSelection(6) done in onViewCreated, so the model and the visible
        // temperature spinner agree before the first calculation.
        inputParameters.temperatureIndex = 6;
        // One is the smallest parallel count that calculate accepts, since it rejects any value of
        // zero or below.
        inputParameters.parallelConductors = 1;
        inputParameters.material = ConductorMaterial.RAME;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment machinery adds the returned root to the
        // container itself.
        View view = inflater.inflate(2131558598, container, false);
        // Id of the first view not found, reported in the exception below
        int missingId = 2131362041;
        // Each lookup runs only if the one before it succeeded, so the views are checked in a
        // fixed order and the first null drops straight to the throw at the end with missingId
        // still naming that view.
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
                            missingId = 2131363179;
                            Spinner numeroTotaleConduttoriSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363179);
                            if (numeroTotaleConduttoriSpinner != null) {
                                missingId = 2131363180;
                                TextView numeroTotaleConduttoriTextview = (TextView) ViewBindings.findChildViewById(view, 2131363180);
                                if (numeroTotaleConduttoriTextview != null) {
                                    missingId = 2131363277;
                                    Spinner posaSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363277);
                                    if (posaSpinner != null) {
                                        missingId = 2131363278;
                                        TextView posaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363278);
                                        if (posaTextview != null) {
                                            missingId = 2131363481;
                                            TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                                            if (risultatoTextview != null) {
                                                // The layout root must be a ScrollView or this cast
                                                // throws ClassCastException; the same object is
                                                // later passed as both the root and the scroll view
                                                // of the binding.
                                                ScrollView scrollView = (ScrollView) view;
                                                missingId = 2131363559;
                                                Spinner sezioneSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                        2131363559);
                                                if (sezioneSpinner != null) {
                                                    missingId = 2131363560;
                                                    TextView sezioneTextview = (TextView) ViewBindings.findChildViewById(view,
                                                            2131363560);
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
                                                                        // Eighteen views go into the binding, with
                                                                        // scrollView given twice; the binding is kept in the
                                                                        // field and its root is what the fragment displays.
                                                                        ScrollView root = (binding = new ColoreResistoreBinding(scrollView, calcolaButton,
                                                                                conduttoreSpinner, conduttoreTextview, conduttoriParalleloSpinner, conduttoriParalleloTextview,
                                                                                numeroTotaleConduttoriSpinner, numeroTotaleConduttoriTextview, posaSpinner, posaTextview, risultatoTextview,
                                                                                scrollView, sezioneSpinner, sezioneTextview, temperaturaAmbienteSpinner, temperaturaAmbienteTextview,
                                                                                tipoSpinner, tipoTextview)).getRoot();
                                                                        return root;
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
        // Reached only when some lookup returned null; the id is turned into its resource name so
        // the message says which view the layout lacks, and view creation fails instead of running
        // on with a partial binding.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so the fragment holds no views once they are gone;
        // calculate or createPdf called after this point would hit a null binding.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The animator needs binding, which onCreateView has already filled; reset runs before any
        // calculation so the result area starts in the animator's initial state.
        resultAnimation = new ResultAnimator(binding.risultatoTextview);
        resultAnimation.reset();

        Spinner posaSpinner = (Spinner) binding.posaSpinner;
        // Fills the laying spinner from a string-array resource; its position is read back only
        // for the PDF, not by calculate.
        ExtensionsKt.setSpinnerEntries(posaSpinner, 2131953792);

        Spinner sezioneSpinner = (Spinner) binding.sezioneSpinner;
        String[] sections = inputParameters.getSections();
        // Section labels come from the model and are handed to the spinner as a full-length copy
        // of the array; the selected position later becomes sectionIndex.
        ExtensionsKt.setSpinnerStrings(sezioneSpinner, Arrays.copyOf(sections, sections.length));

        Context context = requireContext();
        Spinner temperaturaAmbienteSpinner = (Spinner) binding.temperaturaAmbienteSpinner;
        // Each temperature label has its "°C" replaced first and then its "°F", each by a
        // localized string, so a label holding both symbols gets both replaced; the list keeps the
        // same order and length as TEMPERATURES, so a spinner position still indexes that array.
        String[] entries = ConductorInputParameters.TEMPERATURES;
        ArrayList<String> arrayList = new ArrayList<>(entries.length);
        for (String string : entries) {
            String unit = context.getString(2131954282);
            String withCelsius = StringExtensions.replace(string, "°C", unit);
            unit = context.getString(2131954283);
            arrayList.add(StringExtensions.replace(withCelsius, "°F", unit));
        }
        // The selection can only be applied after the entries exist; position 6 mirrors the
        // constructor's temperatureIndex.
        ExtensionsKt.setSpinnerList(temperaturaAmbienteSpinner, arrayList);
        ((Spinner) binding.temperaturaAmbienteSpinner).setSelection(6);

        Spinner numeroConduttoriSpinner = (Spinner) binding.numeroTotaleConduttoriSpinner;
        // Only the first seven entries of CONDUCTOR_COUNTS are offered, so the position calculate
        // stores in conductorCountIndex is in the range 0 to 6.
        ExtensionsKt.setSpinnerStrings(numeroConduttoriSpinner, Arrays.copyOf(ConductorInputParameters.CONDUCTOR_COUNTS, 7));

        Spinner tipoSpinner = (Spinner) binding.tipoSpinner;
        // Two string resources form the type list, so typeIndex can only be 0 or 1 once an item is
        // selected.
        ExtensionsKt.setSpinnerEntries(tipoSpinner, 2131952439, 2131952438);

        ((ConduttoreSpinner) binding.conduttoreSpinner).setOnConductorSelectedListener(new ConductorSelectionListener(this, 4));
        ((Button) binding.calcolaButton).setOnClickListener(new FragmentClickListener(this, 1));
    }

    /**
     * Delegates to calculate; the result is true only when a new value was shown.
     */
    @Override
    public final boolean onCalculate() {
        return calculate();
    }

    public final boolean calculate() {
        ConductorInputParameters conductorInputParameter = inputParameters;
        // When shouldShowAction is true the action is shown and false returned before any input is
        // read, leaving the model and result view untouched.
        if (shouldShowAction()) {
            showAction();
            return false;
        } else {
            reloadActivity();
            try {
                // Spinner positions are copied into the model as raw indices;
                // getSelectedItemPosition returns -1 when a spinner has no selection.
                conductorInputParameter.sectionIndex = ((Spinner) binding.sezioneSpinner).getSelectedItemPosition();
                conductorInputParameter.setConductor(((ConduttoreSpinner) binding.conduttoreSpinner).getSelectedConductor());
                conductorInputParameter.typeIndex = ((Spinner) binding.tipoSpinner).getSelectedItemPosition();
                conductorInputParameter.temperatureIndex = ((Spinner) binding.temperaturaAmbienteSpinner).getSelectedItemPosition();
                conductorInputParameter.conductorCountIndex = ((Spinner) binding.numeroTotaleConduttoriSpinner).getSelectedItemPosition();
                int numeroConduttoriParallelo = ((ConduttoriParalleloSpinner) binding.conduttoriParalleloSpinner).getSelectedNumberOfConductors();
                // The exception thrown here is caught by the generic catch below, so an invalid
                // count hides the result and logs the trace rather than showing a message.
                if (numeroConduttoriParallelo <= 0) {
                    throw new IllegalArgumentException("Numero di conduttori in parallelo non valido: " + numeroConduttoriParallelo);
                } else {
                    conductorInputParameter.parallelConductors = numeroConduttoriParallelo;
                    // Uses every field assigned above together with the material set in the
                    // constructor.
                    double resistenza = conductorInputParameter.calculateAmpacity();

                    String risultato;
                    // An exact 0.0 selects the fixed message instead of a formatted number.
                    if (resistenza == 0.0) {
                        risultato = getString(2131954415);
                    } else {
                        String resistenzaFormattata = ExtensionsKt.formatDecimals(2, 0, resistenza);
                        // The number formatted by formatDecimals and a unit string are joined with
                        // one space.
                        risultato = String.format("%s %s", resistenzaFormattata, getString(2131954259));
                    }
                    binding.risultatoTextview.setText(risultato);
                    resultAnimation.showResult((ScrollView) binding.scrollView);
                    return true;
                }
            } catch (Exception e) {
                // Any exception, whether from the spinners, the parallel-count check or
                // calculateAmpacity, ends up here: it is printed, the result area is hidden and
                // false is returned.
                e.printStackTrace();
                resultAnimation.hideResult();
            }
            return false;
        }
    }

    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.addTitle(pdfBuilder, getElemento().elemento);
        // Adds the fixed label "NEC" under the title with the size argument 10.
        pdfBuilder.addText("NEC", 10);
        // Three column widths of 50, 30 and 20; each row pairs a label view with the spinner whose
        // selected text gives the value.
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        // Rows are written in this order, which sets the order of the inputs in the PDF.
        tableBuilder.addRow(binding.posaTextview, (Spinner) binding.posaSpinner);
        tableBuilder.addRow(binding.conduttoreTextview, (ConduttoreSpinner) binding.conduttoreSpinner);
        tableBuilder.addRow((TextView) binding.tipoTextview, (Spinner) binding.tipoSpinner);
        tableBuilder.addRow((TextView) binding.sezioneTextview, (Spinner) binding.sezioneSpinner);
        tableBuilder.addRow(binding.conduttoriParalleloTextview, (ConduttoriParalleloSpinner) binding.conduttoriParalleloSpinner);
        tableBuilder.addRow((TextView) binding.temperaturaAmbienteTextview, (Spinner) binding.temperaturaAmbienteSpinner);
        tableBuilder.addRow(binding.numeroTotaleConduttoriTextview, (Spinner) binding.numeroTotaleConduttoriSpinner);
        pdfBuilder.addTable(tableBuilder, 30);
        TextView risultatoTextview = binding.risultatoTextview;
        // Adding the result text and building the document are left to PdfExporter, which returns
        // the finished PdfDocument.
        return PdfExporter.addResultAndBuild(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
    }

    @Override
    public final GuideContent getHelpPage() {
        // The guide is built from string resource ids only, so it needs no view and works even
        // without a binding.
        GuideContent content = new GuideContent();

        // Each parameter pairs a title resource with an array of description resources shown under
        // it.
        ParametroGuida parameter1 = new ParametroGuida(2131952286, new int[]{
                2131952631
        });
        ParametroGuida parameter2 = new ParametroGuida(2131953970, new int[]{
                2131952930
        });
        ParametroGuida parameter3 = new ParametroGuida(2131954163, new int[]{
                2131952991
        });
        ParametroGuida parameter4 = new ParametroGuida(2131952291, new int[]{
                2131952632
        });
        // This parameter is the only one here with two description resources.
        ParametroGuida parameter5 = new ParametroGuida(2131954112, new int[]{
                2131952951,
                2131952709
        });
        ParametroGuida parameter6 = new ParametroGuida(2131954182, new int[]{
                2131952831
        });

        content.descrizione = new DescrizioneGuida(new int[]{
                2131952856
        });
        // The list order sets the order in which the six parameters appear in the guide.
        content.parametri = ExtensionsKt.listOf(new ParametroGuida[]{
                parameter1, parameter2, parameter3, parameter4, parameter5, parameter6
        });
        return content;
    }
}
