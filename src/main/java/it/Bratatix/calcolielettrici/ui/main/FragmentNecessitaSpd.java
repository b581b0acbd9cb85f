/*
 * Provides the screen that collects four line lengths, a choice between two network types, a
 * spinner saying whether the lengths are known, and a lightning density, then computes a CRL value
 * and reports whether it is below 1000. onAttach creates the DefaultValues used later by
 * onViewCreated, onCreateView builds the CalcoloAlternato binding, and onViewCreated creates the
 * ResultAnimator, sets up the labels, spinners and listeners, and applies default units. calculate
 * fills an SpdInput from the binding, switches to the estimated-length mode when known lengths are
 * missing, and shows the formatted result. createPdf reads the same widgets to write the inputs,
 * an image and the result into a document, so both need a live binding and a completed
 * onViewCreated.
 */
package it.Bratatix.calcolielettrici.ui.main;

import units.LunghezzaUnit;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import utils.Utils;

import calcoli.SpdInput;

import binding.CalcoloAlternato;

import listeners.IsolamentoListener;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import listeners.ButtonClickListener;

import C1.Messages;

import helper.FormulaHelper;

import pdf.PdfBuilder;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.LunghezzaSpinner;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import table.TableBuilder;
import pdfelements.TextCell;

import animation.ResultAnimator;

/**
 * Fragment whose widgets are reached only through the binding field, which exists between
 * onCreateView and onDestroyView.
 */
public final class FragmentNecessitaSpd extends GeneralFragmentCalcolo {

    /**
     * Spinner position compared against in calculate: position ZERO is the mode in which all four
     * lengths are expected, and the same position 0 decides whether createPdf writes the length
     * rows.
     */
    public static final int ZERO = 0;

    /**
     * Set in onCreateView and reset to null in onDestroyView, so every method that reads widgets
     * must run while the view exists.
     */
    public CalcoloAlternato binding;
    /**
     * Created in onAttach, which runs before onViewCreated, where it supplies the default unit for
     * each of the four length spinners.
     */
    public DefaultValues defaultValues;
    /**
     * Created in onViewCreated around the result TextView; calculate shows it on success and hides
     * it on every failure path.
     */
    public ResultAnimator animationRisultati;


    /**
     * Builds the help content: a description pair followed by eight parameters in on-screen order,
     * mixing resource-id names with the literal abbreviations LPAL, LPCL, LPAH, LPCH and CRL that
     * the labels and the result also show.
     */
    @Override
    public final GuideContent getHelpPage() {
        GuideContent guida = new GuideContent();
        guida.descrizione = new DescrizioneGuida(2131952817, 2131952818);
        guida.parametri = Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131951774, new int[]{2131952922}),
                new ParametroGuida(2131951775, new int[]{2131953000}),
                new ParametroGuida("LPAL", new int[]{2131952785}), new ParametroGuida("LPCL", new int[]{2131952787}),
                new ParametroGuida("LPAH", new int[]{2131952784}), new ParametroGuida("LPCH", new int[]{2131952786}),
                new ParametroGuida(2131952388, new int[]{2131952671}), new ParametroGuida("CRL", new int[]{2131952669})});
        return guida;
    }

    /**
     * Creates defaultValues as soon as a Context is available, so it is ready before onViewCreated
     * calls applyLengthUnit on the spinners.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        defaultValues = new DefaultValues(context, 8);
    }

    /**
     * Inflates the layout and looks up each required child in a fixed order, building the binding
     * only when every lookup succeeds. Before each lookup, id is set to that view's id, so when a
     * lookup returns null the code skips to the end still holding the id of the first missing view
     * and names it in the exception. On success the root itself is cast to ScrollView and
     * returned. It is also passed twice to the binding constructor, as the root and as the scroll
     * view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(2131558516, container, false);
        int id = 2131361815;
        TextView intestazioneTextView = (TextView) ViewBindings.findChildViewById(view, 2131361815);
        if (intestazioneTextView != null) {
            id = 2131362041;
            Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
            if (calcolaButton != null) {
                id = 2131362168;
                Spinner conoscimentoLunghezzaSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131362168);
                if (conoscimentoLunghezzaSpinner != null) {
                    id = 2131362169;
                    TextView conoscimentoLunghezzaTextView = (TextView) ViewBindings.findChildViewById(view, 2131362169);
                    if (conoscimentoLunghezzaTextView != null) {
                        id = 2131362218;
                        ImageView crlImageView = (ImageView) ViewBindings.findChildViewById(view, 2131362218);
                        if (crlImageView != null) {
                            id = 2131362239;
                            EditText densitaFulminazioneEditText = (EditText) ViewBindings.findChildViewById(view, 2131362239);
                            if (densitaFulminazioneEditText != null) {
                                id = 2131362240;
                                TextView densitaFulminazioneTextView = (TextView) ViewBindings.findChildViewById(view, 2131362240);
                                if (densitaFulminazioneTextView != null) {
                                    id = 2131362326;
                                    TextView descrizioneTextView = (TextView) ViewBindings.findChildViewById(view, 2131362326);
                                    if (descrizioneTextView != null) {
                                        id = 2131362987;
                                        EditText lineaAereaAtEditText = (EditText) ViewBindings.findChildViewById(view, 2131362987);
                                        if (lineaAereaAtEditText != null) {
                                            id = 2131362988;
                                            TextView lineaAereaAtTextView = (TextView) ViewBindings.findChildViewById(view, 2131362988);
                                            if (lineaAereaAtTextView != null) {
                                                id = 2131362989;
                                                EditText lineaAereaBtEditText = (EditText) ViewBindings.findChildViewById(view, 2131362989);
                                                if (lineaAereaBtEditText != null) {
                                                    id = 2131362990;
                                                    TextView lineaAereaBtTextView = (TextView) ViewBindings.findChildViewById(view, 2131362990);
                                                    if (lineaAereaBtTextView != null) {
                                                        id = 2131362991;
                                                        EditText lineaInterrataAtEditText = (EditText) ViewBindings.findChildViewById(view, 2131362991);
                                                        if (lineaInterrataAtEditText != null) {
                                                            id = 2131362992;
                                                            TextView lineaInterrataAtTextView = (TextView) ViewBindings.findChildViewById(view, 2131362992);
                                                            if (lineaInterrataAtTextView != null) {
                                                                id = 2131362993;
                                                                EditText lineaInterrataBtEditText = (EditText) ViewBindings.findChildViewById(view, 2131362993);
                                                                if (lineaInterrataBtEditText != null) {
                                                                    id = 2131362994;
                                                                    TextView lineaInterrataBtTextView = (TextView) ViewBindings.findChildViewById(view, 2131362994);
                                                                    if (lineaInterrataBtTextView != null) {
                                                                        id = 2131363363;
                                                                        RadioButton primoRadioButton = (RadioButton) ViewBindings.findChildViewById(view, 2131363363);
                                                                        if (primoRadioButton != null) {
                                                                            id = 2131363365;
                                                                            RadioButton secondoRadioButton = (RadioButton) ViewBindings.findChildViewById(view, 2131363365);
                                                                            if (secondoRadioButton != null) {
                                                                                id = 2131363481;
                                                                                TextView risultatoTextView = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                                                                                if (risultatoTextView != null) {
                                                                                    ScrollView scrollView = (ScrollView) view;
                                                                                    id = 2131363767;
                                                                                    RadioGroup tipoRadioGroup = (RadioGroup) ViewBindings.findChildViewById(view, 2131363767);
                                                                                    if (tipoRadioGroup != null) {
                                                                                        id = 2131363768;
                                                                                        TextView tipoTextView = (TextView) ViewBindings.findChildViewById(view, 2131363768);
                                                                                        if (tipoTextView != null) {
                                                                                            id = 2131363853;
                                                                                            TextView umisuraDensitaTextView = (TextView) ViewBindings.findChildViewById(view, 2131363853);
                                                                                            if (umisuraDensitaTextView != null) {
                                                                                                id = 2131363878;
                                                                                                LunghezzaSpinner umisuraLineaAereaAtSpinner = (LunghezzaSpinner) ViewBindings.findChildViewById(view, 2131363878);
                                                                                                if (umisuraLineaAereaAtSpinner != null) {
                                                                                                    id = 2131363879;
                                                                                                    LunghezzaSpinner umisuraLineaAereaBtSpinner = (LunghezzaSpinner) ViewBindings.findChildViewById(view, 2131363879);
                                                                                                    if (umisuraLineaAereaBtSpinner != null) {
                                                                                                        id = 2131363880;
                                                                                                        LunghezzaSpinner umisuraLineaInterrataAtSpinner = (LunghezzaSpinner) ViewBindings.findChildViewById(view, 2131363880);
                                                                                                        if (umisuraLineaInterrataAtSpinner != null) {
                                                                                                            id = 2131363881;
                                                                                                            LunghezzaSpinner umisuraLineaInterrataBtSpinner = (LunghezzaSpinner) ViewBindings.findChildViewById(view, 2131363881);
                                                                                                            if (umisuraLineaInterrataBtSpinner != null) {
                                                                                                                binding = new CalcoloAlternato(scrollView, intestazioneTextView, calcolaButton,
                                                                                                                        conoscimentoLunghezzaSpinner, conoscimentoLunghezzaTextView, crlImageView,
                                                                                                                        densitaFulminazioneEditText, densitaFulminazioneTextView, descrizioneTextView,
                                                                                                                        lineaAereaAtEditText, lineaAereaAtTextView, lineaAereaBtEditText,
                                                                                                                        lineaAereaBtTextView, lineaInterrataAtEditText, lineaInterrataAtTextView,
                                                                                                                        lineaInterrataBtEditText, lineaInterrataBtTextView, primoRadioButton,
                                                                                                                        secondoRadioButton, risultatoTextView, scrollView, tipoRadioGroup,
                                                                                                                        tipoTextView, umisuraDensitaTextView, umisuraLineaAereaAtSpinner,
                                                                                                                        umisuraLineaAereaBtSpinner, umisuraLineaInterrataAtSpinner,
                                                                                                                        umisuraLineaInterrataBtSpinner);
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
        // Reached only when a lookup returned null; the resource name of the last id tried makes
        // the failure name the view that could not be found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clears binding once the view hierarchy is torn down; until onCreateView runs again, any
     * method that reads binding would dereference null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Wires the freshly built view. The animator is created and prepared first, so the result area
     * is ready to be shown or hidden by calculate. Then the five numeric fields are registered
     * with Utils, the four length labels get their abbreviation prefixes, the mode spinner is
     * filled and given its listener, the density field is set up for decimal input, the calculate
     * button is hooked up, and each length unit spinner receives its default unit.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        animationRisultati = new ResultAnimator(binding.risultatoTextview);
        animationRisultati.prepare();

        EditText lineaAereaBtEditText = binding.lineaAereaBtEdittext;
        EditText lineaInterrataBtEditText = binding.lineaInterrataBtEdittext;

        EditText lineaAereaAtEditText = binding.lineaAereaAtEdittext;
        EditText lineaInterrataAtEditText = binding.lineaInterrataAtEdittext;

        EditText densitaFulminazioneEditText = binding
                .densitaFulminazioneEdittext;
        Utils.registerEditTexts(this, lineaAereaBtEditText, lineaInterrataBtEditText,
                lineaAereaAtEditText, lineaInterrataAtEditText,
                densitaFulminazioneEditText);

        // Each length label is built from a string resource plus its abbreviation, which matches
        // the abbreviations in the help page.
        SpannableStringBuilder lpal = buildStyledLabel(2131953419, "LPAL");
        binding.lineaAereaBtTextview.setText(lpal);

        SpannableStringBuilder lpcl = buildStyledLabel(2131953421, "LPCL");
        binding.lineaInterrataBtTextview.setText(lpcl);

        SpannableStringBuilder lpah = buildStyledLabel(2131953418, "LPAH");
        binding.lineaAereaAtTextview.setText(lpah);

        SpannableStringBuilder lpch = buildStyledLabel(2131953420, "LPCH");
        binding.lineaInterrataAtTextview.setText(lpch);

        Spinner conoscimentoLunghezzaSpinner = binding.conoscimentoLunghezzaSpinner;
        // The mode spinner is filled from a resource range; its position 0 is the mode with four
        // entered lengths, and calculate may move it to position 1.
        Utils.fillSpinner(conoscimentoLunghezzaSpinner, 2131953431, 2131953433);

        Spinner conoscimentoLunghezzaSpinner2 = binding.conoscimentoLunghezzaSpinner;
        Utils.setOnItemSelectedListener(conoscimentoLunghezzaSpinner2,
                new IsolamentoListener(this, 27));

        EditText densitaFulminazioneEdittext = binding
                .densitaFulminazioneEdittext;
        // Only the density field gets decimal-input setup here; the four length fields are only
        // registered through registerEditTexts above.
        Utils.setupDecimalInput(densitaFulminazioneEdittext);

        Button calcolaButton = binding.calcolaButton;
        calcolaButton.setOnClickListener(new ButtonClickListener(this, 23));

        // The same defaultValues instance is applied to each of the four unit spinners in turn, so
        // they all start from the stored defaults.
        DefaultValues defaultValues = this.defaultValues;
        LunghezzaSpinner umisuraLineaAereaBtSpinner = (LunghezzaSpinner) binding
                .umisuraLineaAereaBtSpinner;
        defaultValues.applyLengthUnit(umisuraLineaAereaBtSpinner);

        DefaultValues defaultValues2 = this.defaultValues;
        LunghezzaSpinner umisuraLineaInterrataBtSpinner = (LunghezzaSpinner) binding
                .umisuraLineaInterrataBtSpinner;
        defaultValues2.applyLengthUnit(umisuraLineaInterrataBtSpinner);

        DefaultValues defaultValues3 = this.defaultValues;
        LunghezzaSpinner umisuraLineaAereaAtSpinner = (LunghezzaSpinner) binding
                .umisuraLineaAereaAtSpinner;
        defaultValues3.applyLengthUnit(umisuraLineaAereaAtSpinner);

        DefaultValues defaultValues4 = this.defaultValues;
        LunghezzaSpinner umisuraLineaInterrataAtSpinner = (LunghezzaSpinner) binding
                .umisuraLineaInterrataAtSpinner;
        defaultValues4.applyLengthUnit(umisuraLineaInterrataAtSpinner);
    }

    /**
     * Entry point from the base class; delegates to calculate and returns its outcome.
     */
    @Override
    public final boolean onCalculate() {
        return calculate();
    }

    /**
     * Computes and shows CRL from the current inputs. It returns true only when a result was
     * displayed, and false on every other path. Inputs are saved before parsing, so the entered
     * values are kept even when validation later fails. Missing lengths never throw, because
     * getValueInMeters turns them into 0. Only the density can raise NessunParametroException
     * (shown via showError) or ParametroNonValidoException (shown via showValidationError). Both
     * hide the result.
     */
    public final boolean calculate() {
        Utils.hideKeyboard(this);
        // When isValid() reports true, the activity is reloaded and the method returns false
        // without parsing or computing anything.
        if (isValid()) {
            reloadActivity();
            return false;
        }
        saveInputs();
        try {
            SpdInput input = new SpdInput();

            // Network type is 0 when the first radio button is checked and 1 otherwise, so an
            // unchecked group also gives 1.
            boolean reteIt = !((RadioButton) binding.primoRadiobutton).isChecked();
            int reteIndex = reteIt ? 1 : 0;
            input.tipoRete = reteIndex;

            // Copies the spinner position as is; it may be overwritten with 1 further down when
            // known lengths turn out to be missing.
            int connessioneIndex = binding.conoscimentoLunghezzaSpinner.getSelectedItemPosition();
            input.conoscimentoLunghezze = connessioneIndex;

            EditText lineaAereaBtEditText = binding.lineaAereaBtEdittext;
            LunghezzaSpinner umisuraLineaAereaBtSpinner = (LunghezzaSpinner) binding
                    .umisuraLineaAereaBtSpinner;
            // Each length is read through getValueInMeters, so an empty or unparseable field, or a
            // spinner with no unit, yields 0.0 rather than an exception.
            double lineaAereaBt = getValueInMeters(lineaAereaBtEditText,
                    umisuraLineaAereaBtSpinner);
            input.lineaAereaBt = lineaAereaBt;

            EditText lineaInterrataBtEditText = binding
                    .lineaInterrataBtEdittext;
            LunghezzaSpinner umisuraLineaInterrataBtSpinner = (LunghezzaSpinner) binding
                    .umisuraLineaInterrataBtSpinner;
            double lineaInterrataBt = getValueInMeters(lineaInterrataBtEditText,
                    umisuraLineaInterrataBtSpinner);
            input.lineaInterrataBt = lineaInterrataBt;

            EditText lineaAereaAtEditText = binding.lineaAereaAtEdittext;
            LunghezzaSpinner umisuraLineaAereaAtSpinner = (LunghezzaSpinner) binding
                    .umisuraLineaAereaAtSpinner;
            double lineaAereaAt = getValueInMeters(lineaAereaAtEditText,
                    umisuraLineaAereaAtSpinner);
            input.lineaAereaAt = lineaAereaAt;

            EditText lineaInterrataAtEditText = binding
                    .lineaInterrataAtEdittext;
            LunghezzaSpinner umisuraLineaInterrataAtSpinner = (LunghezzaSpinner) binding
                    .umisuraLineaInterrataAtSpinner;
            double lineaInterrataAt = getValueInMeters(lineaInterrataAtEditText,
                    umisuraLineaInterrataAtSpinner);
            input.lineaInterrataAt = lineaInterrataAt;

            EditText densitaFulminazioneEditText = binding
                    .densitaFulminazioneEdittext;
            // An empty density field raises NessunParametroException here, which the first catch
            // handles.
            double ng = Utils.parseDouble(densitaFulminazioneEditText);
            // Density must lie in (0, 100]. For example, 0 or 150 throws with the offending value
            // and a resource id for the message, while 100 is accepted.
            if (ng <= 0 || ng > 100) {
                throw new ParametroNonValidoException(Double.valueOf(ng),
                        2131952388);
            }
            input.densitaFulminazione = ng;

            // The position is read again after density validation, so the length check below sees
            // the spinner as it is now, not the value stored earlier.
            int comboboxSpinner = binding.conoscimentoLunghezzaSpinner
                    .getSelectedItemPosition();
            // Lengths declared as known but at least one is missing: switch to estimated lengths
            if (comboboxSpinner == ZERO &&
                    (isEmptyValue(binding.lineaAereaBtEdittext) ||
                            isEmptyValue(binding
                                    .lineaInterrataBtEdittext) ||
                            isEmptyValue(binding.lineaAereaAtEdittext) ||
                            isEmptyValue(binding
                                    .lineaInterrataAtEdittext))) {
                // The notice joins two resource strings with a space and is shown only when a
                // Context is still attached. The spinner and the input are both moved to position
                // 1 so the screen and the calculation agree. The lengths already stored in input,
                // zeros for the missing fields, are left in place.
                String messaggio = String.format
                        ("%s %s", getString(2131953429),
                                getString(2131953433));
                Context context = getContext();
                if (context != null) Messages.showMessage(context, null, messaggio);
                binding.conoscimentoLunghezzaSpinner.setSelection(1);
                input.conoscimentoLunghezze = 1;
            }

            // CRL is computed from the completed input. The threshold test calls calcolaCrl a
            // second time with the same input, and the 1000.0 boundary picks one of two messages:
            // 999.9 selects the first and 1000.0 the second.
            double CRL = input.calcolaCrl();
            String text;
            if (input.calcolaCrl() < 1000.0) {
                text = getString(2131954081);
            } else {
                text = getString(2131954082);
            }
            // The result text has the form "CRL = <number>", a blank line, then the chosen
            // message; the number is formatted by Utils.formatNumber with arguments 2 and 0.
            binding.risultatoTextview.setText(String.format
                    ("CRL = %s\n\n%s", Utils.formatNumber(
                            2, 0, CRL), text));
            // The animator is shown with the scroll view, so the result is revealed in the
            // scrolling container only on this success path.
            animationRisultati.show(binding.scrollview);
            return true;
        } catch (NessunParametroException e) {
            showError();
            animationRisultati.hide();
            return false;
        } catch (ParametroNonValidoException e) {
            showValidationError(e);
        }
        // Reached only after ParametroNonValidoException, since the success path and the other
        // catch both return earlier.
        animationRisultati.hide();
        return false;
    }

    /**
     * Treats a field as empty when it parses to exactly 0 or cannot be parsed at all. So "0" and a
     * blank field count the same, while "0.01" counts as present.
     */
    public static boolean isEmptyValue(EditText edittext) {
        try {
            return Utils.parseDouble(edittext) == (double) ZERO;
        } catch (NessunParametroException e) {
            return true;
        }
    }

    /**
     * Converts a length field through the selected unit's toMeters and divides the result by 1000.
     * For example, a field and unit that toMeters turns into 2500 give 2.5. A null selected unit
     * leaves the value at 0.0 before division. A parse failure returns 0.0, so this method never
     * passes NessunParametroException to its caller.
     */
    public static double getValueInMeters(EditText edittext,
                                          LunghezzaSpinner unitySpinner) {
        try {
            LunghezzaUnit unita = unitySpinner.getSelectedItem();
            double lunghezza = 0.0;
            if (unita != null) {
                lunghezza = unita.toMeters(Utils.parseDouble(edittext));
            }
            return lunghezza / 1000;
        } catch (NessunParametroException e) {
            return 0.0;
        }
    }

    /**
     * Exports the current inputs and result as a PdfDocument. The order is title, then a centred
     * heading made from the description and header texts, then a three-column input table, then
     * the CRL image, then the result. It reads the widgets directly, so it reflects whatever
     * calculate last left on screen, including a mode switched to 1.
     */
    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.addTitle(pdfBuilder, getElementoMenu().titolo);
        String nomeCalcolo = String.format("%s %s", binding.descrizioneTextview.getText(),
                binding.intestazioneTextview.getText());
        TextCell titoloCell = new TextCell(nomeCalcolo);
        titoloCell.setStyle(6);
        titoloCell.setAlignment(Layout.Alignment.ALIGN_CENTER);
        // The heading uses style 6 and centre alignment and is added with a spacing argument of
        // 20; the table and image that follow use 30.
        pdfBuilder.addElement(titoloCell, 20);

        // Column widths 50, 30 and 20 give the label, value and unit columns. Two-widget rows such
        // as type and mode therefore fill only the first two columns.
        TableBuilder inputTableBuilder = new TableBuilder
                (new ColumnWidths(new int[]{50, 30, 20}));
        RadioGroup tipoRadioGroup = (RadioGroup) binding.tipoRadiogroup;
        inputTableBuilder.addRow(binding.tipoTextview, tipoRadioGroup);
        Spinner conoscimentoLunghezzaSpinner = binding.conoscimentoLunghezzaSpinner;
        inputTableBuilder.addRow(binding.conoscimentoLunghezzaTextview, conoscimentoLunghezzaSpinner);
        // The four length rows are written only in mode 0, the same position calculate uses for
        // entered lengths. After a fallback to position 1 the PDF leaves them out.
        if (binding.conoscimentoLunghezzaSpinner.getSelectedItemPosition() == 0) {
            LunghezzaSpinner umisuraLineaAereaBtSpinner = (LunghezzaSpinner) binding.umisuraLineaAereaBtSpinner;
            inputTableBuilder.addRow(binding.lineaAereaBtTextview, binding.lineaAereaBtEdittext,
                    umisuraLineaAereaBtSpinner);

            LunghezzaSpinner interratoBtSpinner = (LunghezzaSpinner) binding.umisuraLineaInterrataBtSpinner;
            inputTableBuilder.addRow(binding.lineaInterrataBtTextview, binding.lineaInterrataBtEdittext,
                    interratoBtSpinner);

            LunghezzaSpinner lunghezzaAtSpinner = (LunghezzaSpinner) binding.umisuraLineaAereaAtSpinner;
            inputTableBuilder.addRow(binding.lineaAereaAtTextview, binding.lineaAereaAtEdittext,
                    lunghezzaAtSpinner);

            LunghezzaSpinner umisuraLineaInterrataAtSpinner = (LunghezzaSpinner) binding.umisuraLineaInterrataAtSpinner;
            inputTableBuilder.addRow(binding.lineaInterrataAtTextview, binding.lineaInterrataAtEdittext,
                    umisuraLineaInterrataAtSpinner);
        }

        // Density is always exported, with its fixed unit TextView in the third column rather than
        // a spinner.
        inputTableBuilder.addRow(binding.densitaFulminazioneTextview, binding.densitaFulminazioneEdittext,
                binding.umisuraDensitaTextview);

        pdfBuilder.addElement(inputTableBuilder, 30);

        ImageView imageView = (ImageView) binding.crlImageview;
        pdfBuilder.addImage(imageView, 30);

        // The result TextView is handed over twice, together with the builder, so the exporter can
        // both read the result and finish the document.
        TextView risultatoTextview = binding.risultatoTextview;
        return PdfExporter.buildWithResult(risultatoTextview, "binding.risultatoTextview", pdfBuilder,
                risultatoTextview, pdfBuilder);
    }

    /**
     * Builds a label from a string resource with the abbreviation and " - " supplied to
     * FormulaHelper.stringBuilderOf ahead of the text. A RelativeSizeSpan of 0.60 covers the fixed
     * range 1 to 4, exclusive at both ends, so the characters at indices 1, 2 and 3 of the
     * assembled text are drawn at 60% size. The range does not follow the abbreviation's length,
     * so it needs the assembled text to be at least four characters long.
     */
    public final SpannableStringBuilder buildStyledLabel(int resId, String abbreviation) {
        String labelTemp = getString(resId);
        CharSequence label = FormulaHelper.stringBuilderOf(abbreviation, " - ")
                .append(labelTemp).toString();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(label);
        RelativeSizeSpan smallSizeSpan040 = new RelativeSizeSpan(0.60f);
        stringBuilder.setSpan(smallSizeSpan040, 1, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }
}
