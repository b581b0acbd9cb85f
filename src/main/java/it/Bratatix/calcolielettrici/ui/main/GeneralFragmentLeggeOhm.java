/*
 * A base fragment for a calculation form with a current-type selector, up to three value rows, an
 * optional phi row and a result text, whose subclasses supply only the validation rule. The
 * fragment lifecycle sets up shared state in order: onAttach builds the default values,
 * onCreateView binds every view into one CalcoloBinding, onViewCreated creates the result animator
 * and, when a saved bundle exists, schedules its restore, and onDestroyView drops the binding. The
 * setup methods fill each unit spinner from fixed unit lists and set labels and preselections.
 * getInputData turns every visible row into a field of an InputValues object, choosing the field
 * by the selected unit's type, and createPdfDocument prints the same visible rows and the result.
 */
package it.Bratatix.calcolielettrici.ui.main;

import units.CalcoloOptionCavoCompanion;
import units.CalcoloOptionConduttureCompanion;
import units.CalcoloOptionCorrente;
import units.CalcoloOptionCosphiCompanion;
import units.CalcoloOptionIsolanteCompanion;
import units.CalcoloOptionLunghezzaCompanion;
import units.CalcoloOptionMaterialeCompanion;
import units.CalcoloOptionRaggruppamentoCompanion;
import units.CalcoloOptionSistema;
import units.CalcoloOptionTensioneCompanion;
import units.ConversioneResistenza;
import units.DefaultSettings;
import units.PosizioneCaduta;
import units.UnitaCaduta;
import units.UnitaCaricoCorrente;
import units.UnitaCaricoPotenza;
import units.UnitaCaricoSpecifico;
import units.UnitaCaricoTensione;
import units.UnitaGigaohm;
import units.UnitaKiloohmCompanion;
import units.UnitaKilometri;
import units.UnitaMegaohmCompanion;
import units.UnitaMetri;
import units.UnitaMetriBaseCompanion;
import units.UnitaOhmCompanion;
import units.UnitaPotenzaBase;
import units.UnitaPotenzaKilowatt;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import collections.ListUtils;

import utils.Utils;

import calcoli.InputValues;

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import binding.CalcoloBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import leggeohm.CompanionLeggeOhm;
import grandezze.Grandezza;
import grandezze.InputsGroup;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.ui.TypedSpinner;

import k1.FragmentFusibiliNhBinding;
import u1.PdfTextElement;
import phi.UnitaPhiBase;
import phi.UnitaPhiCosFi;
import phi.UnitaPhiGradi;
import phi.UnitaPhiRadianti;

import java.util.List;

import pdf.PdfBuilder;

import table.TableBuilder;

import tasks.DelayedAction;

import animation.ResultAnimator;
import widgets.SpinnerItem;

public abstract class GeneralFragmentLeggeOhm extends GeneralFragmentCalcolo {
    public static final CompanionLeggeOhm Companion = new CompanionLeggeOhm();
    /**
     * Assigned only in onCreateView and set to null in onDestroyView. Every method here that reads
     * it, including the setup, read and export methods, must run while the view exists or it
     * throws a NullPointerException.
     */
    public CalcoloBinding binding;
    /**
     * Created in onViewCreated from the result text view. Read it through getResultAnimation,
     * which fails instead of returning null.
     */
    public ResultAnimator resultAnimation;
    /**
     * Filled in onAttach, so it is null until the fragment is attached. setInputValue reads it for
     * DefaultSettings units.
     */
    public DefaultValues defaultValues;

    /**
     * Assigned in the constructor rather than at the declaration. Like the other unit lists it is
     * built once per fragment instance and then handed to spinners by reference.
     */
    public final List powerUnits;
    public final List phiUnits;
    /**
     * The four units offered by both input-type spinners. Both setup methods preselect
     * UnitaKiloohmCompanion from this list.
     */
    public final List inputTypeUnits = Utils.listOf(new SpinnerItem[]{
            UnitaOhmCompanion.getInstance(),
            UnitaKiloohmCompanion.getInstance(),
            UnitaMegaohmCompanion.getInstance(),
            (UnitaGigaohm) UnitaGigaohm.lazyInstance.getValue()
    });
    public final List lengthUnits = Utils.listOf(new SpinnerItem[]{
            (UnitaMetri) UnitaMetri.lazyInstance.getValue(),
            UnitaMetriBaseCompanion.getInstance(),
            (UnitaKilometri) UnitaKilometri.lazyInstance.getValue()
    });
    /**
     * These three items are shown alone in the second input spinner and are also part of the first
     * input's list for any current type other than CONTINUA.
     */
    public final List input2Units = Utils.listOf(new SpinnerItem[]{
            CalcoloOptionCavoCompanion.getInstance(),
            CalcoloOptionConduttureCompanion.getInstance(),
            CalcoloOptionMaterialeCompanion.getInstance()
    });
    /**
     * Items for the output spinner. The same list is combined into the first input's list for any
     * current type other than CONTINUA.
     */
    public final List outputUnits = Utils.listOf(new SpinnerItem[]{
            CalcoloOptionIsolanteCompanion.getInstance(),
            CalcoloOptionRaggruppamentoCompanion.getInstance(),
            (CalcoloOptionSistema) CalcoloOptionSistema.lazyInstance.getValue()
    });

    /**
     * Builds a new list on every call, so callers never share a list instance. It is the whole
     * item set for the third input, and for direct current it is also the whole item set for the
     * first input.
     */
    public static List getCurrentUnits() {
        return Utils.listOf(new SpinnerItem[]{
                CalcoloOptionTensioneCompanion.getInstance(),
                CalcoloOptionCosphiCompanion.getInstance(),
                (CalcoloOptionCorrente) CalcoloOptionCorrente.lazyInstance.getValue(),
                CalcoloOptionLunghezzaCompanion.getInstance()
        });
    }

    /**
     * Fills the two lists that are not set at their declarations: three power items, with
     * PosizioneCaduta preselected by setupOutputTypeSpinner, and five phi items for
     * setupPhiSpinner.
     */
    public GeneralFragmentLeggeOhm() {
        powerUnits = Utils.listOf(new SpinnerItem[]{
                (UnitaPotenzaBase) UnitaPotenzaBase.lazyInstance.getValue(),
                (PosizioneCaduta) PosizioneCaduta.lazyInstance.getValue(),
                (UnitaPotenzaKilowatt) UnitaPotenzaKilowatt.lazyInstance.getValue()
        });
        phiUnits = Utils.listOf(new SpinnerItem[]{
                (UnitaPhiBase) UnitaPhiBase.lazyInstance.getValue(),
                (PdfTextElement) PdfTextElement.lazyInstance.getValue(),
                (UnitaPhiGradi) UnitaPhiGradi.lazyInstance.getValue(),
                (FragmentFusibiliNhBinding) FragmentFusibiliNhBinding.lazyInstance.getValue(),
                (UnitaPhiRadianti) UnitaPhiRadianti.lazyInstance.getValue()
        });
    }

    /**
     * Not final, so subclasses may override it. It reads the current-type selection once, so the
     * spinner's items match only the selection at the moment of the call and stay as they are
     * until the method is called again.
     */
    public void setupInput1Spinner(TextView inputLabel, TypedSpinner input1UnitSpinner) {
        inputLabel.setText(2131953799);
        CalcoloBinding binding = this.binding;
        // Direct current offers only the current units, otherwise the other unit lists are appended
        if (((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem() == TipoCorrente.CONTINUA) {
            // With CONTINUA selected the spinner gets exactly the four current-unit items.
            input1UnitSpinner.setItems(getCurrentUnits());
        } else {
            // Otherwise the list is outputUnits combined, through ListUtils.plus, with the
            // combination of input2Units and a fresh current-unit list, which gives 3 + 3 + 4 = 10
            // items.
            input1UnitSpinner.setItems(
                    ListUtils.plus(
                            this.outputUnits,
                            ListUtils.plus(this.input2Units, getCurrentUnits())
                    )
            );
        }
    }

    /**
     * The label is the input string followed by the separator string, joined by the "%s%s" format.
     * getString needs the fragment to be attached to a context.
     */
    public final void setupInput2Spinner(TextView inputLabel, TypedSpinner input2UnitSpinner) {
        String input2 = getString(2131953800);
        String separator = getString(2131953834);
        String input2Label = String.format("%s%s", input2, separator);

        inputLabel.setText(input2Label);
        input2UnitSpinner.setItems(this.input2Units);
    }

    /**
     * Builds its label the same way as the second input, but fills the spinner from a fresh
     * getCurrentUnits list rather than from a shared field.
     */
    public final void setupInput3Spinner(TextView inputLabel, TypedSpinner input3UnitSpinner) {
        String input3 = getString(2131953801);
        String separator = getString(2131953834);
        String input3Label = String.format("%s%s", input3, separator);

        inputLabel.setText(input3Label);
        input3UnitSpinner.setItems(getCurrentUnits());
    }

    /**
     * Preselects UnitaKiloohmCompanion, which is in inputTypeUnits, so the selection matches an
     * item in the spinner's own list.
     */
    public final void setupInputTypeSpinner(TextView inputTypeLabel, TypedSpinner inputTypesSpinner) {
        inputTypeLabel.setText(2131953891);
        inputTypesSpinner.setItems(this.inputTypeUnits);
        inputTypesSpinner.setSelection(UnitaKiloohmCompanion.getInstance());
    }

    /**
     * Labels and fills the output spinner from outputUnits, joining the output string and the
     * separator the same way as the input labels.
     */
    public final void setupOutputSpinner(TextView inputLabel, TypedSpinner outputUnitsSpinner) {
        String output = getString(2131953807);
        String separator = getString(2131953834);
        String outputLabel = String.format("%s%s", output, separator);

        inputLabel.setText(outputLabel);
        outputUnitsSpinner.setItems(this.outputUnits);
    }

    /**
     * Fills the spinner from powerUnits and preselects its second item, PosizioneCaduta.
     */
    public final void setupOutputTypeSpinner(TextView inputTypeLabel, TypedSpinner outputTypesSpinner) {
        inputTypeLabel.setText(2131954123);
        outputTypesSpinner.setItems(this.powerUnits);
        outputTypesSpinner.setSelection((PosizioneCaduta) PosizioneCaduta.lazyInstance.getValue());
    }

    /**
     * Preselects UnitaMetriBaseCompanion, the middle entry of lengthUnits.
     */
    public final void setupLengthSpinner(TextView inputTypeLabel, TypedSpinner lengthUnitsSpinner) {
        inputTypeLabel.setText(2131952341);
        lengthUnitsSpinner.setItems(this.lengthUnits);
        lengthUnitsSpinner.setSelection(UnitaMetriBaseCompanion.getInstance());
    }

    /**
     * Same items and preselection as setupInputTypeSpinner; only the label resource differs.
     */
    public final void setupInput2TypeSpinner(TextView inputTypeLabel, TypedSpinner inputTypesSpinner) {
        inputTypeLabel.setText(2131953278);
        inputTypesSpinner.setItems(this.inputTypeUnits);
        inputTypesSpinner.setSelection(UnitaKiloohmCompanion.getInstance());
    }

    /**
     * Fills the phi spinner and configures its edit text through Utils.configureNumericInput. It
     * changes neither the row's visibility nor the phi label.
     */
    public final void setupPhiSpinner() {
        CalcoloBinding binding = this.binding;
        ((TypedSpinner) binding.phiSpinner).setItems(this.phiUnits);
        CalcoloBinding binding1 = this.binding;
        EditText phiEditText = (EditText) binding1.phiEditext;
        Utils.configureNumericInput(phiEditText);
    }

    /**
     * Utils.throwUninitialized is given the name "animationRisultati". The following throw null
     * still raises a NullPointerException if that helper returns, so a null value never reaches
     * the caller. Call this only after onViewCreated.
     */
    public final ResultAnimator getResultAnimation() {
        ResultAnimator resultAnimator = this.resultAnimation;
        if (resultAnimator == null) {
            Utils.throwUninitialized("animationRisultati");
            throw null;
        }
        return resultAnimator;
    }

    /**
     * Guards the field the same way as getResultAnimation. It fails if called before onAttach.
     */
    public final DefaultValues getDefaultValues() {
        DefaultValues defaultValues = this.defaultValues;
        if (defaultValues == null) {
            Utils.throwUninitialized("defaultValues");
            throw null;
        }
        return defaultValues;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden row takes no space. getInputData and
     * createPdfDocument test for VISIBLE, so a hidden row is left out of both reading and export.
     */
    public final void setInput2RowVisible(boolean visibile) {
        CalcoloBinding binding = this.binding;
        ((TableRow) binding.input2Tablerow).setVisibility(visibile ? View.VISIBLE : View.GONE);
    }

    /**
     * Same rule as the second input row: once GONE, the phi field is neither read into InputValues
     * nor exported.
     */
    public final void setPhiRowVisible(boolean visibile) {
        CalcoloBinding binding = this.binding;
        ((TableRow) binding.phiTablerow).setVisibility(visibile ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the edit text as a double, then picks the InputValues setter from the runtime type of
     * the selected spinner item, testing the types in the order written. An item matching several
     * types goes to the first branch that matches. Reading errors surface as
     * ParametroNonValidoException. An unknown item type raises an unchecked
     * IllegalArgumentException instead.
     */
    public final void setInputValue(InputValues inputData, EditText input1EditText, TypedSpinner input1UnitSpinner) throws ParametroNonValidoException {
        double input1Value = Utils.readDouble(input1EditText);
        SpinnerItem input1SpinnerItem = input1UnitSpinner.getSelectedItem();

        // An item of type UnitaCaricoPotenza converts the value through toAmpere, and the result
        // is stored as the current.
        if (input1SpinnerItem instanceof UnitaCaricoPotenza) {
            inputData.setCorrente(((UnitaCaricoPotenza) input1SpinnerItem).toAmpere(input1Value));
        } else if (input1SpinnerItem instanceof DefaultSettings) {
            // For DefaultSettings items the entered number is multiplied by the watts of the
            // default power unit. For example, 3 with a unit of 1000 watts stores an active power
            // of 3000. This branch needs onAttach to have run.
            double TENSIONE_PER_CARICO = getDefaultValues().getPowerUnit().getWatts();
            inputData.setPotenzaAttiva(input1Value * TENSIONE_PER_CARICO);
        } else if (input1SpinnerItem instanceof UnitaCaricoCorrente) {
            inputData.setPotenzaAttiva(((UnitaCaricoCorrente) input1SpinnerItem).toWatt(input1Value));
        } else if (input1SpinnerItem instanceof UnitaCaricoTensione) {
            UnitaCaricoTensione tensione = (UnitaCaricoTensione) input1SpinnerItem;
            inputData.setPotenzaApparente(tensione.toVoltAmpere(input1Value));
        } else if (input1SpinnerItem instanceof UnitaCaduta) {
            UnitaCaduta unitaCaduta = (UnitaCaduta) input1SpinnerItem;
            inputData.setPotenzaReattiva(unitaCaduta.toVar(input1Value));
        } else if (input1SpinnerItem instanceof ConversioneResistenza) {
            CalcoloBinding binding = this.binding;
            // Which quantity a resistance-unit value fills depends on the input-types spinner,
            // whatever row the value came from.
            SpinnerItem input2TypeSpinnerItem = ((TypedSpinner) binding.inputTypesSpinner).getSelectedItem();
            InputsGroup inputType = null;
            // A selected item that is not an InputsGroup leaves inputType null, which sends the
            // value to the resistance branch below.
            if (input2TypeSpinnerItem instanceof InputsGroup) {
                inputType = (InputsGroup) input2TypeSpinnerItem;
            }

            // The selected input type decides whether the value is an impedance or a resistance
            if (inputType != null && inputType.contains(Grandezza.IMPEDENZA)) {
                // Both branches convert with the same toOhm call. For example, an entry of 2 gives
                // toOhm(2), stored as the impedance when the group contains IMPEDENZA and as the
                // resistance otherwise.
                inputData.setImpedenza(((ConversioneResistenza) input1SpinnerItem).toOhm(input1Value));
            } else {
                inputData.setResistenza(((ConversioneResistenza) input1SpinnerItem).toOhm(input1Value));
            }
        } else if (input1SpinnerItem instanceof UnitaCaricoSpecifico) {
            UnitaCaricoSpecifico caricoSpecifico = (UnitaCaricoSpecifico) input1SpinnerItem;
            inputData.setTensione(caricoSpecifico.toVolt(input1Value));
        } else if (input1SpinnerItem instanceof UnitaPhiCosFi) {
            UnitaPhiCosFi unitaPhiCosFi = (UnitaPhiCosFi) input1SpinnerItem;
            inputData.setCosPhi(unitaPhiCosFi.toCosPhi(input1Value));
        } else {
            // The message includes the spinner's displayed text, so an unhandled unit can be
            // identified from the exception alone.
            throw new IllegalArgumentException(
                    "Tipo di unità di misura non gestito: " +
                            input1UnitSpinner.getSelectedText()
            );
        }
    }

    /**
     * Builds a new InputValues on each call. The first input row is always read. Each of the
     * second, third and phi rows is read only when visible, so text left in a hidden row is never
     * parsed.
     */
    public InputValues getInputData() throws ParametroNonValidoException {
        InputValues inputData = new InputValues();

        CalcoloBinding binding = this.binding;
        // The current type is stored before any value, so it is set even if a later row fails to
        // parse.
        inputData.setTipoCorrente(((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem());

        CalcoloBinding binding1 = this.binding;
        EditText input1EditText = (EditText) binding1.input1Edittext;
        CalcoloBinding binding2 = this.binding;
        TypedSpinner input1UnitSpinner = (TypedSpinner) binding2.umisuraInput1Spinner;
        // Rows are read in the order input1, input2, input3, phi. When two rows pick the same kind
        // of unit, the same setter is called twice and the later row is passed last. An exception
        // from any row stops the read and no partial InputValues is returned.
        setInputValue(inputData, input1EditText, input1UnitSpinner);

        CalcoloBinding binding4 = this.binding;
        // Only VISIBLE counts. Both GONE and INVISIBLE rows are skipped.
        if (((TableRow) binding4.input2Tablerow).getVisibility() == View.VISIBLE) {
            CalcoloBinding binding3 = this.binding;
            EditText input2EditText = (EditText) binding3.input2Edittext;
            CalcoloBinding binding5 = this.binding;
            TypedSpinner input2UnitSpinner = (TypedSpinner) binding5.umisuraInput2Spinner;
            setInputValue(inputData, input2EditText, input2UnitSpinner);
        }

        CalcoloBinding binding6 = this.binding;
        if (((TableRow) binding6.input3Tablerow).getVisibility() == View.VISIBLE) {
            CalcoloBinding binding7 = this.binding;
            EditText input3EditText = (EditText) binding7.input3Edittext;
            CalcoloBinding binding8 = this.binding;
            TypedSpinner input3UnitSpinner = (TypedSpinner) binding8.umisuraInput3Spinner;
            setInputValue(inputData, input3EditText, input3UnitSpinner);
        }

        CalcoloBinding binding9 = this.binding;
        // The phi row goes through the same type dispatch as the value rows, so its value reaches
        // the setter that matches the selected phi item's type.
        if (((TableRow) binding9.phiTablerow).getVisibility() == View.VISIBLE) {
            CalcoloBinding binding10 = this.binding;
            EditText phiEditText = (EditText) binding10.phiEditext;
            CalcoloBinding binding11 = this.binding;
            TypedSpinner phiUnitSpinner = (TypedSpinner) binding11.phiSpinner;
            setInputValue(inputData, phiEditText, phiUnitSpinner);
        }

        return inputData;
    }

    /**
     * Supplied by each subclass. It is the only rule isInputValid applies.
     */
    public abstract boolean validateInput();

    /**
     * Final, so subclasses change validation only through validateInput.
     */
    @Override
    public final boolean isInputValid() {
        return validateInput();
    }

    /**
     * Builds the PDF from the current view state and returns the document that
     * PdfExporter.buildDocument creates.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        PdfBuilder builder = new PdfBuilder(requireContext());
        PdfBuilder.addTitle(builder, getTitleData().title);

        // Three columns with widths 50, 30 and 20, matching the label, value and unit arguments
        // passed to addRow below.
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));

        CalcoloBinding binding = this.binding;
        TipoCorrenteView tipocorrenteView = (TipoCorrenteView) binding.tipocorrenteView;
        Utils.addTipoCorrenteRow(tableBuilder, tipocorrenteView);

        CalcoloBinding binding1 = this.binding;
        CalcoloBinding binding2 = this.binding;
        EditText editText = (EditText) binding2.input1Edittext;

        CalcoloBinding binding3 = this.binding;
        TypedSpinner spinner = (TypedSpinner) binding3.umisuraInput1Spinner;

        // The first input row is always written. The rows that follow use the same visibility
        // tests as getInputData, so the PDF lists exactly the rows that are read.
        tableBuilder.addRow(binding1.input1Textview, editText, spinner);

        CalcoloBinding binding4 = this.binding;
        if (((TableRow) binding4.input2Tablerow).getVisibility() == View.VISIBLE) {
            CalcoloBinding binding5 = this.binding;
            CalcoloBinding binding6 = this.binding;
            EditText editText1 = (EditText) binding6.input2Edittext;

            CalcoloBinding binding7 = this.binding;
            TypedSpinner spinner1 = (TypedSpinner) binding7.umisuraInput2Spinner;

            tableBuilder.addRow(binding5.input2Textview, editText1, spinner1);
        }

        CalcoloBinding binding8 = this.binding;
        if (((TableRow) binding8.input3Tablerow).getVisibility() == View.VISIBLE) {
            CalcoloBinding binding9 = this.binding;
            CalcoloBinding binding10 = this.binding;
            EditText editText2 = (EditText) binding10.input3Edittext;

            CalcoloBinding binding11 = this.binding;
            TypedSpinner spinner2 = (TypedSpinner) binding11.umisuraInput3Spinner;

            tableBuilder.addRow(binding9.input3Textview, editText2, spinner2);
        }

        CalcoloBinding binding12 = this.binding;
        if (((TableRow) binding12.phiTablerow).getVisibility() == View.VISIBLE) {
            CalcoloBinding binding13 = this.binding;
            TypedSpinner spinner3 = (TypedSpinner) binding13.phiSpinner;

            CalcoloBinding binding14 = this.binding;
            EditText editText3 = (EditText) binding14.phiEditext;

            // The phi row goes through addSpinnerRow with the spinner before the edit text, unlike
            // the label, edit text and spinner order of the value rows.
            tableBuilder.addSpinnerRow(spinner3, editText3);
        }

        // The table is added only after all rows are in place, so rows added later would be left
        // out.
        builder.addTable(tableBuilder, 30);

        CalcoloBinding binding15 = this.binding;
        TextView risultatoTextView = binding15.risultatoTextview;

        // The result text view is passed along with the string "binding.risultatoTextview".
        return PdfExporter.buildDocument(risultatoTextView, "binding.risultatoTextview", builder, risultatoTextView, builder);
    }

    /**
     * Final, and it calls super first. The DefaultValues object is rebuilt on each attach from the
     * new context.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        this.defaultValues = new DefaultValues(context, 8);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, as Fragment.onCreateView requires. The
        // fragment manager adds the returned view itself.
        View view = inflater.inflate(2131558581, container, false);
        // i always holds the ID of the view being looked up, so when a lookup returns null the
        // exception at the end names exactly that view. For example, if input2_row is absent, i is
        // still R.id.input2_row when the nesting is left.
        int i = R.id.calculate_button;
        Button button = ViewBindings.findChildViewById(view, R.id.calculate_button);
        if (button != null) {
            i = R.id.input1_edittext;
            EditText editText = ViewBindings.findChildViewById(view, R.id.input1_edittext);
            if (editText != null) {
                i = R.id.input1_label;
                TextView textView = ViewBindings.findChildViewById(view, R.id.input1_label);
                if (textView != null) {
                    i = R.id.input2_edittext;
                    EditText editText2 = ViewBindings.findChildViewById(view, R.id.input2_edittext);
                    if (editText2 != null) {
                        i = R.id.input2_row;
                        TableRow tableRow = ViewBindings.findChildViewById(view, R.id.input2_row);
                        if (tableRow != null) {
                            i = R.id.input2_label;
                            TextView textView2 = ViewBindings.findChildViewById(view, R.id.input2_label);
                            if (textView2 != null) {
                                i = R.id.input3_edittext;
                                EditText editText3 = ViewBindings.findChildViewById(view, R.id.input3_edittext);
                                if (editText3 != null) {
                                    i = R.id.input3_row;
                                    TableRow tableRow2 = ViewBindings.findChildViewById(view, R.id.input3_row);
                                    if (tableRow2 != null) {
                                        i = R.id.input3_label;
                                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.input3_label);
                                        if (textView3 != null) {
                                            i = R.id.input_types_spinner;
                                            TypedSpinner typedSpinner = ViewBindings.findChildViewById(view, R.id.input_types_spinner);
                                            if (typedSpinner != null) {
                                                i = R.id.phi_editext;
                                                EditText editText4 = ViewBindings.findChildViewById(view, R.id.phi_editext);
                                                if (editText4 != null) {
                                                    i = R.id.phi_spinner;
                                                    TypedSpinner typedSpinner2 = ViewBindings.findChildViewById(view, R.id.phi_spinner);
                                                    if (typedSpinner2 != null) {
                                                        i = R.id.phi_row;
                                                        TableRow tableRow3 = ViewBindings.findChildViewById(view, R.id.phi_row);
                                                        if (tableRow3 != null) {
                                                            i = R.id.risultato_textview;
                                                            TextView textView4 = ViewBindings.findChildViewById(view, R.id.risultato_textview);
                                                            if (textView4 != null) {
                                                                // The layout root must be a ScrollView, or this cast
                                                                // throws ClassCastException.
                                                                ScrollView scrollView = (ScrollView) view;
                                                                i = R.id.tipocorrente_view;
                                                                TipoCorrenteView tipoCorrenteView = ViewBindings.findChildViewById(view, R.id.tipocorrente_view);
                                                                if (tipoCorrenteView != null) {
                                                                    i = R.id.umisura_input1_spinner;
                                                                    TypedSpinner typedSpinner3 = ViewBindings.findChildViewById(view, R.id.umisura_input1_spinner);
                                                                    if (typedSpinner3 != null) {
                                                                        i = R.id.umisura_input2_spinner;
                                                                        TypedSpinner typedSpinner4 = ViewBindings.findChildViewById(view, R.id.umisura_input2_spinner);
                                                                        if (typedSpinner4 != null) {
                                                                            i = R.id.umisura_input3_spinner;
                                                                            TypedSpinner typedSpinner5 = ViewBindings.findChildViewById(view, R.id.umisura_input3_spinner);
                                                                            if (typedSpinner5 != null) {
                                                                                // The binding is assigned only when all eighteen
                                                                                // child lookups succeed, so a half-filled binding is
                                                                                // never stored. The root ScrollView is passed twice.
                                                                                this.binding = new CalcoloBinding(
                                                                                        scrollView,
                                                                                        button,
                                                                                        editText,
                                                                                        textView,
                                                                                        editText2,
                                                                                        tableRow,
                                                                                        textView2,
                                                                                        editText3,
                                                                                        tableRow2,
                                                                                        textView3,
                                                                                        typedSpinner,
                                                                                        editText4,
                                                                                        typedSpinner2,
                                                                                        tableRow3,
                                                                                        textView4,
                                                                                        scrollView,
                                                                                        tipoCorrenteView,
                                                                                        typedSpinner3,
                                                                                        typedSpinner4,
                                                                                        typedSpinner5
                                                                                );

                                                                                // Returns the same object as the inflated root view.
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

        // Reached only when a lookup failed. The resource name of the missing ID is put into the
        // NullPointerException message.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so the destroyed view hierarchy is not kept alive. From here on every
        // method that reads the binding fails until onCreateView runs again.
        this.binding = null;
    }

    /**
     * State may be saved while no view exists, and the binding exists only with a view, so the
     * positions are written only when getView() is not null.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (getView() != null) {
            CalcoloBinding binding = this.binding;
            // Only four positions are written: input types, first input, second input and phi.
            // They are stored as indexes, so they match only while the spinners' item lists keep
            // the same order.
            outState.putInt("indice_spinner_input_types", ((TypedSpinner) binding.inputTypesSpinner).getSelectedItemPosition());

            CalcoloBinding binding1 = this.binding;
            outState.putInt("indice_spinner_input_1", ((TypedSpinner) binding1.umisuraInput1Spinner).getSelectedItemPosition());

            CalcoloBinding binding2 = this.binding;
            outState.putInt("indice_spinner_input_2", ((TypedSpinner) binding2.umisuraInput2Spinner).getSelectedItemPosition());

            CalcoloBinding binding3 = this.binding;
            outState.putInt("indice_spinner_phi", ((TypedSpinner) binding3.phiSpinner).getSelectedItemPosition());
        }
    }

    /**
     * Runs after onCreateView, so the binding is present when the result animator is built.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CalcoloBinding binding = this.binding;
        TextView risultatoTextView = binding.risultatoTextview;
        this.resultAnimation = new ResultAnimator(risultatoTextView);
        // Resets the animator before any result is shown.
        getResultAnimation().reset();

        if (savedInstanceState != null) {
            // The saved bundle is handed to a DelayedAction posted on the main thread 500 ms
            // later, so it runs on the UI thread after this method has returned.
            Looper mainLooper = Looper.getMainLooper();

            // Apply the saved state after a short delay
            new Handler(mainLooper).postDelayed(
                    new DelayedAction(23, this, savedInstanceState),
                    500L
            );
        }
    }
}
