/*
 * Computes a Joule-effect result from either a resistance and a current or a power value, plus a
 * time, and shows it in an animated result view. onCreateView builds the binding by looking up
 * each required child view. onViewCreated fills the input-type spinner and wires the listeners.
 * calculate reads the inputs through createInputParams, validates the time, runs
 * DefaultValues.compute and formats the energy, adding the power in the resistance case.
 * createPdfDocument and getHelpPage reuse the same binding to export the inputs and result and to
 * build the help page. The binding exists only between onCreateView and onDestroyView, so every
 * method that touches it must run while the view is alive.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import utils.Utils;

import calc.CalcResult;
import calcoli.InputValues;

import databinding.FormulaImpiantoDiTerraBinding;

import listeners.IsolamentoListener;

import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import listeners.ButtonClickListener;
import uisupport.InputType;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentEffettoJoule extends GeneralFragmentCalcolo {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime
     * and every access assumes a live view.
     */
    public FormulaImpiantoDiTerraBinding binding;
    /**
     * Created in onViewCreated around the result text view; calculate relies on it to show or hide
     * the result, so it must exist before any calculation runs.
     */
    public ResultAnimator resultAnimation;
    public static final int ZERO_INDEX = 0;

    /**
     * Order matters: spinner positions map one to one onto this list, so the position read from
     * the spinner in createInputParams and calculate picks the entry at the same index.
     */
    public final List<InputType> inputTypes = Utils.listOf(new InputType[]{
            InputType.RESISTENZA,
            InputType.POTENZA
    });

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the returned root is handed back to the fragment,
        // which places it in the container itself.
        View view = inflater.inflate(2131558529, container, false);
        // id of the view being looked up, reported if it is missing from the layout
        int id = 2131362041;
        Button button = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (button != null) {
            id = 2131362196;
            EditText correnteEditText = (EditText) ViewBindings.findChildViewById(view, 2131362196);
            if (correnteEditText != null) {
                id = 2131362197;
                TableRow correnteRow = (TableRow) ViewBindings.findChildViewById(view, 2131362197);
                if (correnteRow != null) {
                    id = 2131362198;
                    TextView correnteTextView = (TextView) ViewBindings.findChildViewById(view, 2131362198);
                    if (correnteTextView != null) {
                        id = 2131362877;
                        EditText input1EditText = (EditText) ViewBindings.findChildViewById(view, 2131362877);
                        if (input1EditText != null) {
                            id = 2131362878;
                            Spinner input1Spinner = (Spinner) ViewBindings.findChildViewById(view, 2131362878);
                            if (input1Spinner != null) {
                                id = 2131363481;
                                TextView risultatoTextView = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                                if (risultatoTextView != null) {
                                    // The layout root is cast to ScrollView, so the layout's root
                                    // must be one or this throws ClassCastException; the same
                                    // object is passed twice to the binding constructor.
                                    ScrollView scrollView = (ScrollView) view;
                                    id = 2131363688;
                                    EditText tempoEditText = (EditText) ViewBindings.findChildViewById(view, 2131363688);
                                    if (tempoEditText != null) {
                                        id = 2131363689;
                                        TextView tempoTextView = (TextView) ViewBindings.findChildViewById(view, 2131363689);
                                        if (tempoTextView != null) {
                                            id = 2131363851;
                                            TextView umisuraCorrenteTextView = (TextView) ViewBindings.findChildViewById(view, 2131363851);
                                            if (umisuraCorrenteTextView != null) {
                                                id = 2131363871;
                                                TextView umisuraInput1TextView = (TextView) ViewBindings.findChildViewById(view,
                                                        2131363871);
                                                if (umisuraInput1TextView != null) {
                                                    id = 2131363926;
                                                    TextView umisuraTempoTextView = (TextView) ViewBindings.findChildViewById(view,
                                                            2131363926);
                                                    if (umisuraTempoTextView != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view; the binding is stored before the root is
                                                        // returned.
                                                        binding = new FormulaImpiantoDiTerraBinding(scrollView, button,
                                                                correnteEditText, correnteRow, correnteTextView,
                                                                input1EditText, input1Spinner, risultatoTextView,
                                                                scrollView, tempoEditText, tempoTextView,
                                                                umisuraCorrenteTextView, umisuraInput1TextView,
                                                                umisuraTempoTextView);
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
        // Reached only when a lookup returned null; because each id is assigned just before its
        // lookup, id names the first missing view in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference releases the destroyed view hierarchy; any use of binding before
        // the next onCreateView throws NullPointerException.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The animator must be created and prepared here, before calculate calls showResult or
        // hideResult on it.
        resultAnimation = new ResultAnimator(binding.risultatoOrIsolamentoTextView);
        resultAnimation.prepare();

        // Labels are built from each InputType's string resource in list order, so label positions
        // match the inputTypes indices used later.
        List<String> unita = new ArrayList<>(inputTypes.size());
        for (InputType inputType : inputTypes) {
            unita.add(getString(inputType.resId));
        }
        Utils.setAdapterAndSelectZeroAsDefault((Spinner) binding.input1OrIsolamentoSpinner, unita);

        // Selection changes go to an IsolamentoListener bound to this fragment, and the reset
        // button gets a ButtonClickListener bound to it as well.
        Utils.setOnItemSelected((Spinner) binding.input1OrIsolamentoSpinner, new IsolamentoListener(this, 18));

        ((Button) binding.resetButton).setOnClickListener(new ButtonClickListener(this, 12));
    }

    @Override
    public final boolean calcola() {
        // Delegates to calculate, so both entry points share one code path and one return value.
        return calculate();
    }

    /**
     * Reads the spinner position, takes the InputType at that position and fills a fresh
     * InputValues with only the fields that type needs. Parsing through Utils.textToDouble is
     * where NessunParametroException can arise, and calculate catches it.
     */
    public final InputValues createInputParams() throws NessunParametroException {
        int input1Index = ((Spinner) binding.input1OrIsolamentoSpinner).getSelectedItemPosition();
        InputValues inputValues;
        // the first input type reads resistance and current, the second only power
        switch (inputTypes.get(input1Index).ordinal()) {
            case 0:
                inputValues = new InputValues();
                inputValues.setResistenza(Utils.textToDouble((EditText) binding.input1OrSezioneView));
                inputValues.setCorrente(Utils.textToDouble((EditText) binding.correnteOrConduttoreView));
                return inputValues;
            case 1:
                inputValues = new InputValues();
                inputValues.setPotenza(Utils.textToDouble((EditText) binding.input1OrSezioneView));
                return inputValues;
            default:
                // Any other ordinal ends here with NoWhenBranchMatchedException, which calculate
                // does not catch.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final boolean calculate() {
        // The keyboard is hidden first, whether or not the calculation then runs.
        Utils.hideSoftKeyboard(this);

        // When the base class says to skip, no input is read, onCalculationSkipped runs and false
        // is returned.
        if (!shouldSkipCalculation()) {
            reloadActivity();
            try {
                // The inputs and the time are both stored on a fresh DefaultValues before compute
                // reads them.
                DefaultValues params = new DefaultValues(6);
                params.inputValues = createInputParams();
                double tempo = Utils.textToDouble((EditText) binding.tempoOrTipoView);
                params.time = tempo;
                // Zero or negative time is rejected. For a time of 0, the exception is caught
                // below, the invalid-parameter error is shown, the result is hidden and false is
                // returned.
                if (tempo <= 0.0) throw new ParametroNonValidoException(2131953640);

                CalcResult result = params.compute();

                // The energy line is label, formatted value and unit, joined by single spaces.
                String risultatoEnergia = String.format("%s %s %s",
                        getString(2131952427),
                        Utils.formatValue(2, 0, result.energia),
                        getString(2131954293)
                );

                // The spinner is read again here. In the resistance case, the power line is shown
                // above the energy line with a blank line between them; otherwise the energy line
                // is shown alone.
                if (inputTypes.get(((Spinner) binding.input1OrIsolamentoSpinner).getSelectedItemPosition()) == InputType.RESISTENZA) {
                    String risultatoPotenza = String.format("%s %s %s",
                            getString(2131953804),
                            Utils.formatValue(2, 0, result.potenza),
                            getString(2131954369)
                    );

                    binding.risultatoOrIsolamentoTextView.setText(String.format("%s\n\n%s", risultatoPotenza, risultatoEnergia));
                } else {
                    binding.risultatoOrIsolamentoTextView.setText(risultatoEnergia);
                }

                // Only a successful calculation shows the result; both caught exceptions hide it
                // instead, so a previous value does not stay visible next to an error.
                resultAnimation.showResult((ScrollView) binding.scrollview);

                return true;
            } catch (NessunParametroException e) {
                showMissingParameterError();
                resultAnimation.hideResult();
            } catch (ParametroNonValidoException e) {
                showInvalidParameterError(e);
                resultAnimation.hideResult();
            }
        } else {
            onCalculationSkipped();
        }

        return false;
    }

    @Override
    public final PdfDocument createPdfDocument() {
        PdfBuilder pdf = new PdfBuilder(requireContext());

        PdfBuilder.addTitle(pdf, getElemento().titoloId);

        // Three columns with relative widths 50, 30 and 20, used as selector or label, value and
        // unit.
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));

        tableBuilder.addRow((Spinner) binding.input1OrIsolamentoSpinner, (EditText) binding.input1OrSezioneView,
                (TextView) binding.unitaInput1OrTipoLabel);
        // The current row is exported only while its TableRow is visible, so the PDF lists the
        // same inputs the screen shows.
        if (((TableRow) binding.correnteRowOrRisultatoLayout).getVisibility() == View.VISIBLE)
            tableBuilder.addRow(binding.correnteOrConduttoreLabel, (EditText) binding.correnteOrConduttoreView,
                    (TextView) binding.unitaCorrenteOrSezioneLabel);
        tableBuilder.addRow(binding.tempoLabelOrRisultatoTextView, (EditText) binding.tempoOrTipoView,
                (TextView) binding.unitaTempoOrUmisuraSezioneView);

        pdf.addTable(tableBuilder, 30);

        TextView risultato = binding.risultatoOrIsolamentoTextView;
        // The document is assembled by PdfExporter from the result text view and the builder that
        // already holds the title and the input table.
        return PdfExporter.createDocument(risultato, "binding.risultatoTextview", pdf, risultato, pdf);
    }

    @Override
    public final GuideContent getHelpPage() {
        // The help page has one description text followed by four parameter entries, each with one
        // explanatory text.
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(new int[]{2131952697});
        guideContent.parametri = Utils.arrayAsList(new ParametroGuida[]{
                new ParametroGuida(2131953891, new int[]{2131952898}),
                new ParametroGuida(2131953799, new int[]{2131952864}),
                new ParametroGuida(2131952341, new int[]{2131952766}),
                new ParametroGuida(2131954121, new int[]{2131952958})
        });
        return guideContent;
    }
}
