/*
 * Reads an SMD resistor code typed by the user, applies the over-bar and under-bar options and the
 * optional BS1852 conversion, and shows the resulting value, plus a tolerance when the model
 * returns one. onCreateView inflates the layout and builds the binding. onViewCreated then wires
 * the checkbox and button listeners, which all end in calculate. Every one of these reads views
 * through the binding, so they only work between onCreateView and onDestroyView.
 * createResultDocument reuses the same views to write the inputs and the shown result into a PDF.
 */
package it.Bratatix.calcolielettrici.ui.main;

import formatting.NumberFormatter;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.AppUtils;
import utils.CheckBoxUtils;

import model.SmdResistorCode;

import binding.CodiceResistoriSmdBinding;

import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentCodiceResistoriSMD extends GeneralFragmentCalcolo {
    /**
     * Non-null only from onCreateView until onDestroyView; every method and listener here
     * dereferences it without a null check.
     */
    public CodiceResistoriSmdBinding binding;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created in onViewCreated; calculate shows it after a successful calculation and hides it
     * when a parameter is missing or invalid.
     */
    public ResultAnimator animationRisultati;

    @Override
    public final GuideContent getHelpPage() {
        final GuideContent guideContent = new GuideContent();

        // The help page is built purely from string resources: one description, then four
        // parameters, each a title with a single description text.
        guideContent.descrizione = new DescrizioneGuida(new int[]{2131952619});

        guideContent.parametri = AppUtils.listOf(new ParametroGuida[]{
                new ParametroGuida(2131952179, new int[]{2131952618}),
                new ParametroGuida(2131952001, new int[]{2131952568}),
                new ParametroGuida(2131952002, new int[]{2131952569}),
                new ParametroGuida(2131952180, new int[]{2131952572})
        });

        return guideContent;
    }

    @Override
    public final PdfDocument createResultDocument() {
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext());
        PdfBuilder.addTitle(pdfBuilder, getElemento().titolo);
        // The table has three columns with widths 50, 30 and 20; the code row fills label and
        // field, while checkbox rows give label and state text.
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));

        tableBuilder.addRow(
                binding.codiceTextview,
                (EditText) binding.codiceEditText
        );
        // Each checkbox is written as its own label plus a text for its checked state, so the PDF
        // records which options produced the printed result.
        tableBuilder.addTextRow(
                ((CheckBox) binding.barraSopraCheckbox).getText(),
                CheckBoxUtils.checkedLabel((CheckBox) binding.barraSopraCheckbox)
        );
        tableBuilder.addTextRow(
                ((CheckBox) binding.barraSottoCheckbox).getText(),
                CheckBoxUtils.checkedLabel((CheckBox) binding.barraSottoCheckbox)
        );
        tableBuilder.addTextRow(
                ((CheckBox) binding.bs1852CheckBox).getText(),
                CheckBoxUtils.checkedLabel((CheckBox) binding.bs1852CheckBox)
        );
        pdfBuilder.add(tableBuilder, 30);

        final TextView risultatoTextview = (TextView) binding.risultatoTextview;
        // The result TextView and the builder are handed to PdfExporter, which returns the
        // finished document.
        return PdfExporter.finishDocument(risultatoTextview, "binding.risultatoTextview", pdfBuilder,
                risultatoTextview, pdfBuilder);
    }

    @Override
    public final boolean calculateResult() {
        // Delegates to calculate, so the base class, the checkbox listeners and the button all
        // follow one calculation path.
        return calculate();
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Each required child is looked up in turn, and id is updated before each lookup, so when
        // one returns null the exception below names exactly the view that was missing.
        View view = inflater.inflate(2131558497, container, false);
        int id = 2131361982;
        CheckBox barraSopraCheckbox = (CheckBox) ViewBindings.findChildViewById(view, 2131361982);
        if (barraSopraCheckbox != null) {
            id = 2131361983;
            CheckBox barraSottoCheckbox = (CheckBox) ViewBindings.findChildViewById(view, 2131361983);
            if (barraSottoCheckbox != null) {
                id = 2131362024;
                CheckBox bs1852CheckBox = (CheckBox) ViewBindings.findChildViewById(view, 2131362024);
                if (bs1852CheckBox != null) {
                    id = 2131362041;
                    Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
                    if (calcolaButton != null) {
                        id = 2131362112;
                        EditText codiceEditText = (EditText) ViewBindings.findChildViewById(view, 2131362112);
                        if (codiceEditText != null) {
                            id = 2131362113;
                            TextView codiceTextview = (TextView) ViewBindings.findChildViewById(view, 2131362113);
                            if (codiceTextview != null) {
                                id = 2131363481;
                                TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                                if (risultatoTextview != null) {
                                    ScrollView root = (ScrollView) view;
                                    // The root ScrollView is passed twice; calculate later
                                    // animates the result inside binding.mainLayout.
                                    binding = new CodiceResistoriSmdBinding(root, barraSopraCheckbox,
                                            barraSottoCheckbox, bs1852CheckBox, calcolaButton, codiceEditText,
                                            codiceTextview, risultatoTextview, root);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the remembered id into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the destroyed view hierarchy be released; anything touching
        // binding after this would fail.
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The animator must exist before any listener can fire, because calculate calls show or
        // hide on it.
        animationRisultati = new ResultAnimator((TextView) binding.risultatoTextview);
        animationRisultati.prepare();

        ((EditText) binding.codiceEditText).setImeOptions(EditorInfo.IME_ACTION_DONE);
        ((CheckBox) binding.barraSopraCheckbox).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Over-bar and under-bar exclude each other: checking one unchecks the other, and if
            // that one was checked its own listener runs and recalculates as well.
            if (isChecked) ((CheckBox) binding.barraSottoCheckbox).setChecked(false);
            // Recalculates on every toggle, both when a box is checked and when it is unchecked.
            calculateResult();
        });
        ((CheckBox) binding.barraSottoCheckbox).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) ((CheckBox) binding.barraSopraCheckbox).setChecked(false);
            calculateResult();
        });

        ((Button) binding.calcolaButton).setOnClickListener(v -> calculate());
    }

    public final boolean calculate() {
        AppUtils.hideKeyboard(this);

        // When the base class reports a pending action, that action is shown instead and nothing
        // is calculated.
        if (shouldShowAction()) {
            showAction();
            return false;
        }

        reloadActivity();

        try {
            // Lets the catch clauses below compile: the calls made here declare no checked exceptions
            if (false) {
                throw (NessunParametroException) null;
            }
            if (false) {
                throw (ParametroNonValidoException) null;
            }
            // The model is built from the raw code text; the bar flags are set next, and BS1852 is
            // applied last, only when its box is checked.
            final SmdResistorCode resistor = new SmdResistorCode(
                    AppUtils.readText((EditText) binding.codiceEditText)
            );
            resistor.barraSopra = ((CheckBox) binding.barraSopraCheckbox).isChecked();
            resistor.barraSotto = ((CheckBox) binding.barraSottoCheckbox).isChecked();
            if (((CheckBox) binding.bs1852CheckBox).isChecked()) resistor.applyBs1852();

            final double valore = resistor.getValore();
            final String valoreFormattato = new NumberFormatter(requireContext(), 5).format(valore, 3);
            final Double tolleranza = resistor.getTolleranza();
            final String testo;
            // With a tolerance the text is value, sign, tolerance and a unit string joined by
            // single spaces, e.g. value text V and tolerance T give "V ± T U"; without one only
            // the formatted value is shown.
            if (tolleranza != null) {
                testo = String.format(
                        "%s %s %s %s",
                        valoreFormattato,
                        "±", AppUtils.formatNumber(tolleranza.doubleValue()), getString(2131953839)
                );
            } else {
                testo = valoreFormattato;
            }
            ((TextView) binding.risultatoTextview).setText(testo);

            // The result is revealed by animating it within the root ScrollView.
            animationRisultati.show((ScrollView) binding.mainLayout);

            return true;
        } catch (NessunParametroException e) {
            // On either failure the result view is hidden, so a previous result does not stay
            // visible next to the error, and false is returned.
            animationRisultati.hide();
            showMissingParam();
        } catch (ParametroNonValidoException e) {
            animationRisultati.hide();
            showInvalidParam(e);
        }

        return false;
    }
}
