package it.Bratatix.calcolielettrici.ui.motor;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import helpers.Helpers;

import calc.CableData;
import calcoli.InputValues;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import binding.FragmentPotenzaMotoreBinding;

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

import listeners.ConductorSelectionListener;
import listeners.FragmentClickListener;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

/**
 * Screen that reads current type, voltage, power with its unit, current and cos phi, computes
 * efficiency with CableData.computeEfficiency, shows it and exports inputs and result to a PDF.
 * Its views exist only between onCreateView and onDestroyView.
 */
public final class FragmentRendimentoMotore extends GeneralFragmentCalcolo {

    public static final int DEFAULT_STATE = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView. Every use re-reads it through
     * Helpers.checkNotNull, so calling createPdfDocument or calculateAndShow while no view exists
     * fails at that check.
     */
    public FragmentPotenzaMotoreBinding binding;
    /**
     * Created in onViewCreated. calculateAndShow throws an uninitialized-property exception if it
     * runs before that.
     */
    public ResultAnimator resultAnimation;
    /**
     * Created in onAttach, which runs before the view exists, so onViewCreated and the horsepower
     * conversion can rely on it being set.
     */
    public DefaultValues defaultValues;

    public FragmentRendimentoMotore() {}

    @Override
    public final PdfDocument createPdfDocument() {
        Context requireContext = requireContext();
        Helpers.checkNotNullExpressionValue(requireContext, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        PdfBuilder.addTitle(pdfBuilder, getElemento().title);
        // Relative widths of three columns. Each three-argument addRow below passes label, value
        // and unit in that order.
        final int[] iArr = {50, 30, 20};
        final ColumnWidths columnWidths = new ColumnWidths(iArr);
        final TableBuilder tableBuilder = new TableBuilder(columnWidths);
        final FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding);
        final TipoCorrenteView tipocorrenteView = (TipoCorrenteView) fragmentPotenzaMotoreBinding.tipocorrenteView;
        Helpers.checkNotNullExpressionValue(tipocorrenteView, "binding.tipocorrenteView");
        // The current type goes in first, so it heads the table before the voltage, power and
        // current rows.
        Helpers.addTipoCorrente(tableBuilder, tipocorrenteView);
        final FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding2 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding2);
        final EditText tensioneEdittext = (EditText) fragmentPotenzaMotoreBinding2.tensioneEdittext;
        final FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding3 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding3);
        tableBuilder.addRow(fragmentPotenzaMotoreBinding3.tensioneTextview, tensioneEdittext, (TextView) fragmentPotenzaMotoreBinding3.tensioneUnitTextview);
        final FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding4 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding4);
        final EditText potenzaEdittext = (EditText) fragmentPotenzaMotoreBinding4.potenzaEdittext;
        final FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding5 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding5);
        // The power row takes its unit from the spinner, so the PDF shows whichever unit is
        // selected, not a converted value.
        tableBuilder.addRow(fragmentPotenzaMotoreBinding5.potenzaTextview, potenzaEdittext, (Spinner) fragmentPotenzaMotoreBinding5.umisuraPotenzaSpinner);
        final FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding6 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding6);
        final EditText intensitaEdittext = (EditText) fragmentPotenzaMotoreBinding6.intensitaEdittext;
        final FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding7 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding7);
        tableBuilder.addRow(fragmentPotenzaMotoreBinding7.intensitaTextview, intensitaEdittext, (TextView) fragmentPotenzaMotoreBinding7.intensitaUnitTextview);
        final FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding8 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding8);
        // The cos phi row is written only while its label is enabled; a disabled label leaves it
        // out of the table. It has no unit column, hence the two-argument addRow.
        if (fragmentPotenzaMotoreBinding8.cosphiTextview.isEnabled()) {
            final FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding9 = this.binding;
            Helpers.checkNotNull(fragmentPotenzaMotoreBinding9);
            final EditText cosphiEdittext = (EditText) fragmentPotenzaMotoreBinding9.cosphiEdittext;
            final FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding10 = this.binding;
            Helpers.checkNotNull(fragmentPotenzaMotoreBinding10);
            tableBuilder.addRow(fragmentPotenzaMotoreBinding10.cosphiTextview, cosphiEdittext);
        }
        pdfBuilder.addElement(tableBuilder, 30);
        final FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding11 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding11);
        final TextView risultatoTextview = fragmentPotenzaMotoreBinding11.risultatoTextview;
        // The result is taken from risultatoTextview as it stands. Exporting before a successful
        // calculation writes whatever text it holds at that moment.
        return PdfExporter.addResultAndBuild(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
    }

    @Override
    public final boolean calculate() {
        // Both the calculate hook and the button go through calculateAndShow, so they share the
        // lock check and error handling.
        return this.calculateAndShow();
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.description = new DescrizioneGuida(new int[]{2131952897});
        guideContent.parameters = Helpers.listOf(new ParametroGuida[]{new ParametroGuida(2131954123, new int[]{2131952959, 2131952765}),
                new ParametroGuida(2131952341, new int[]{2131952661}),
                new ParametroGuida(2131953801, new int[]{2131952866}),
                new ParametroGuida(2131952461, new int[]{2131952710})});
        return guideContent;
    }

    @Override
    public final void onAttach(Context context) {
        Helpers.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Recreated on each attach with the new context, so it is ready before onViewCreated uses
        // it.
        this.defaultValues = new DefaultValues(context, 8);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Helpers.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131558603, viewGroup, false);
        // Holds the id being looked up at each step, so the exception at the end names the view
        // that was actually missing.
        int i = 2131362041;
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131362041);
        if (button != null) {
            i = 2131362207;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362207);
            if (editText != null) {
                i = 2131362208;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362208);
                if (textView != null) {
                    i = 2131362904;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131362904);
                    if (editText2 != null) {
                        i = 2131362905;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362905);
                        if (textView2 != null) {
                            i = 2131363288;
                            EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, 2131363288);
                            if (editText3 != null) {
                                i = 2131363290;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131363290);
                                if (textView3 != null) {
                                    i = 2131363481;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363481);
                                    if (textView4 != null) {
                                        // The inflated root itself is the ScrollView. It is passed
                                        // to the binding twice: once as root and once as the
                                        // scroll view that resultAnimation.show receives.
                                        ScrollView scrollView = (ScrollView) inflate;
                                        i = 2131363662;
                                        TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(inflate, 2131363662);
                                        if (tableLayout != null) {
                                            i = 2131363701;
                                            EditText editText4 = (EditText) ViewBindings.findChildViewById(inflate, 2131363701);
                                            if (editText4 != null) {
                                                i = 2131363722;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131363722);
                                                if (textView5 != null) {
                                                    i = 2131363784;
                                                    TipoCorrenteView tipoCorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(inflate, 2131363784);
                                                    if (tipoCorrenteView != null) {
                                                        i = 2131363876;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131363876);
                                                        if (textView6 != null) {
                                                            i = 2131363892;
                                                            Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, 2131363892);
                                                            if (spinner != null) {
                                                                i = 2131363938;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131363938);
                                                                if (textView7 != null) {
                                                                    FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding = new FragmentPotenzaMotoreBinding(scrollView, button, editText, textView, editText2, textView2, editText3, textView3, textView4, scrollView, tableLayout, editText4, textView5, tipoCorrenteView, textView6, spinner, textView7);
                                                                    this.binding = fragmentPotenzaMotoreBinding;
                                                                    ScrollView root = fragmentPotenzaMotoreBinding.getRoot();
                                                                    Helpers.checkNotNullExpressionValue(root, "binding.root");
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
        // Reached only when a lookup returned null. The message names the resource whose id is in
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone. Any later access fails at checkNotNull
        // instead of touching stale views.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Helpers.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding);
        TextView risultatoTextview = fragmentPotenzaMotoreBinding.risultatoTextview;
        ResultAnimator resultAnimator = new ResultAnimator(risultatoTextview);
        this.resultAnimation = resultAnimator;
        // Starts with the result reset, so nothing is shown until a calculation succeeds.
        resultAnimator.reset();
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding2 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding2);
        EditText tensioneEdittext = (EditText) fragmentPotenzaMotoreBinding2.tensioneEdittext;
        Helpers.checkNotNullExpressionValue(tensioneEdittext, "binding.tensioneEdittext");
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding3 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding3);
        EditText potenzaEdittext = (EditText) fragmentPotenzaMotoreBinding3.potenzaEdittext;
        Helpers.checkNotNullExpressionValue(potenzaEdittext, "binding.potenzaEdittext");
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding4 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding4);
        EditText intensitaEdittext = (EditText) fragmentPotenzaMotoreBinding4.intensitaEdittext;
        Helpers.checkNotNullExpressionValue(intensitaEdittext, "binding.intensitaEdittext");
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding5 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding5);
        EditText cosphiEdittext = (EditText) fragmentPotenzaMotoreBinding5.cosphiEdittext;
        Helpers.checkNotNullExpressionValue(cosphiEdittext, "binding.cosphiEdittext");
        // Registers the four numeric fields with Helpers.watchInputs. The spinner and the
        // current-type selector are wired separately.
        Helpers.watchInputs(this, tensioneEdittext, potenzaEdittext, intensitaEdittext, cosphiEdittext);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding6 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding6);
        ((TipoCorrenteView) fragmentPotenzaMotoreBinding6.tipocorrenteView).setOnItemSelectedListener(new ConductorSelectionListener(this, 21));
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding7 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding7);
        EditText cosphiEdittext2 = (EditText) fragmentPotenzaMotoreBinding7.cosphiEdittext;
        Helpers.checkNotNullExpressionValue(cosphiEdittext2, "binding.cosphiEdittext");
        Helpers.setupCosPhiEditText(cosphiEdittext2);
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding8 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding8);
        Spinner umisuraPotenzaSpinner = (Spinner) fragmentPotenzaMotoreBinding8.umisuraPotenzaSpinner;
        Helpers.checkNotNullExpressionValue(umisuraPotenzaSpinner, "binding.umisuraPotenzaSpinner");
        // The item order fixes the positions read in calculateAndShow: 0 uses the value as
        // entered, 1 multiplies it by 1000, and 2 multiplies it by the horsepower watts.
        // Reordering these items changes the conversion.
        Helpers.setSpinnerItems(umisuraPotenzaSpinner, 2131954369, 2131954314, 2131954287);
        // The calculate button and the current-type selector both dispatch through listeners bound
        // to this fragment.
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding9 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding9);
        ((Button) fragmentPotenzaMotoreBinding9.calcolaButton).setOnClickListener(new FragmentClickListener(this, 24));
        DefaultValues defaultValues = this.defaultValues;
        // Null only if onAttach has not run. The helper throws, and the throw null after it is
        // never reached.
        if (defaultValues == null) {
            Helpers.throwUninitializedPropertyAccessException("defaultValues");
            throw null;
        }
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding10 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding10);
        TipoCorrente selectedItem = ((TipoCorrenteView) fragmentPotenzaMotoreBinding10.tipocorrenteView).getSelectedItem();
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding11 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding11);
        EditText tensioneEdittext2 = (EditText) fragmentPotenzaMotoreBinding11.tensioneEdittext;
        Helpers.checkNotNullExpressionValue(tensioneEdittext2, "binding.tensioneEdittext");
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding12 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding12);
        // Voltage and power defaults depend on the current type selected while the view is being
        // created.
        defaultValues.applyTensioneDefaults(selectedItem, tensioneEdittext2, (EditText) fragmentPotenzaMotoreBinding12.potenzaEdittext);
        DefaultValues defaultValues2 = this.defaultValues;
        if (defaultValues2 == null) {
            Helpers.throwUninitializedPropertyAccessException("defaultValues");
            throw null;
        }
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding13 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding13);
        TipoCorrente selectedItem2 = ((TipoCorrenteView) fragmentPotenzaMotoreBinding13.tipocorrenteView).getSelectedItem();
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding14 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding14);
        TextView cosphiTextview = fragmentPotenzaMotoreBinding14.cosphiTextview;
        Helpers.checkNotNullExpressionValue(cosphiTextview, "binding.cosphiTextview");
        FragmentPotenzaMotoreBinding fragmentPotenzaMotoreBinding15 = this.binding;
        Helpers.checkNotNull(fragmentPotenzaMotoreBinding15);
        EditText cosphiEdittext3 = (EditText) fragmentPotenzaMotoreBinding15.cosphiEdittext;
        Helpers.checkNotNullExpressionValue(cosphiEdittext3, "binding.cosphiEdittext");
        // Cos phi defaults get both the label and the field for the selected current type.
        defaultValues2.applyCosPhiDefaults(selectedItem2, cosphiTextview, cosphiEdittext3);
    }

    /**
     * Returns true only when a result was computed and shown. It returns false when calculation is
     * locked or an input is missing or invalid.
     */
    public final boolean calculateAndShow() {
        Helpers.hideKeyboard(this);
        // Checked before any input is read. A locked calculation returns without touching the
        // result view.
        if (isCalculationLocked()) {
            showLockedMessage();
            return false;
        }
        // Clears the previous state before the new inputs are read.
        resetView();
        final InputValues values = new InputValues();
        try {
            // Keeps the catch clauses below valid for checked exceptions
            if (false) {
                throw (NessunParametroException) null;
            }
            if (false) {
                throw (ParametroNonValidoException) null;
            }
            final FragmentPotenzaMotoreBinding binding = this.binding;
            Helpers.checkNotNull(binding);
            values.setTipoCorrente(((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem());

            final FragmentPotenzaMotoreBinding binding2 = this.binding;
            Helpers.checkNotNull(binding2);
            final EditText tensioneEdittext = (EditText) binding2.tensioneEdittext;
            Helpers.checkNotNullExpressionValue(tensioneEdittext, "binding.tensioneEdittext");
            values.setTensione(Helpers.readDouble(tensioneEdittext));
            final FragmentPotenzaMotoreBinding binding3 = this.binding;
            Helpers.checkNotNull(binding3);
            // Scales the power value by the selected unit
            switch (((Spinner) binding3.umisuraPotenzaSpinner).getSelectedItemPosition()) {
                // Position 0 keeps the entered number unchanged.
                case 0: {
                    final FragmentPotenzaMotoreBinding binding4 = this.binding;
                    Helpers.checkNotNull(binding4);
                    final EditText potenzaEdittext = (EditText) binding4.potenzaEdittext;
                    Helpers.checkNotNullExpressionValue(potenzaEdittext, "binding.potenzaEdittext");
                    values.setPotenza(Helpers.readDouble(potenzaEdittext));
                    break;
                }
                // For example, 2.2 entered here becomes 2200.
                case 1: {
                    final FragmentPotenzaMotoreBinding binding5 = this.binding;
                    Helpers.checkNotNull(binding5);
                    final EditText potenzaEdittext2 = (EditText) binding5.potenzaEdittext;
                    Helpers.checkNotNullExpressionValue(potenzaEdittext2, "binding.potenzaEdittext");
                    values.setPotenza(Helpers.readDouble(potenzaEdittext2) * 1000.0);
                    break;
                }
                // The entered number is multiplied by the horsepower watts held by defaultValues.
                // For example, 3 entered gives three times that figure.
                case 2: {
                    final FragmentPotenzaMotoreBinding binding6 = this.binding;
                    Helpers.checkNotNull(binding6);
                    final EditText potenzaEdittext3 = (EditText) binding6.potenzaEdittext;
                    Helpers.checkNotNullExpressionValue(potenzaEdittext3, "binding.potenzaEdittext");
                    final double potenza = Helpers.readDouble(potenzaEdittext3);
                    final DefaultValues defaultValues = this.defaultValues;
                    if (defaultValues != null) {
                        values.setPotenza(defaultValues.getHorsepower().getWatts() * potenza);
                        break;
                    }
                    Helpers.throwUninitializedPropertyAccessException("defaultValues");
                    throw null;
                }
                // Any other position, such as -1 when nothing is selected, throws
                // IllegalArgumentException. That exception is not caught by the handlers below.
                default: {
                    final FragmentPotenzaMotoreBinding binding7 = this.binding;
                    Helpers.checkNotNull(binding7);
                    throw new IllegalArgumentException("Posizione spinner umisura potenza non valida: "
                            + ((Spinner) binding7.umisuraPotenzaSpinner).getSelectedItemPosition());
                }
            }
            final FragmentPotenzaMotoreBinding binding8 = this.binding;
            Helpers.checkNotNull(binding8);
            final EditText intensitaEdittext = (EditText) binding8.intensitaEdittext;
            Helpers.checkNotNullExpressionValue(intensitaEdittext, "binding.intensitaEdittext");
            values.setIntensita(Helpers.readDouble(intensitaEdittext));
            final FragmentPotenzaMotoreBinding binding9 = this.binding;
            Helpers.checkNotNull(binding9);
            final EditText cosphiEdittext = (EditText) binding9.cosphiEdittext;
            Helpers.checkNotNullExpressionValue(cosphiEdittext, "binding.cosphiEdittext");
            values.setCosPhi(Helpers.readDouble(cosphiEdittext));
            // Only the two caught exception types lead to the error paths below. Anything else
            // thrown by the reads or the computation propagates.
            final double efficiency = CableData.computeEfficiency(values);
            final FragmentPotenzaMotoreBinding binding10 = this.binding;
            Helpers.checkNotNull(binding10);
            // Shows the formatted efficiency, then a space, then the unit string.
            binding10.risultatoTextview.setText(String.format("%s %s", Arrays.copyOf(new Object[]{Helpers.formatNumber(2, 0, efficiency), this.getString(2131953839)}, 2)));
            final ResultAnimator resultAnimation = this.resultAnimation;
            if (resultAnimation == null) {
                Helpers.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            final FragmentPotenzaMotoreBinding binding11 = this.binding;
            Helpers.checkNotNull(binding11);
            // The scroll view is handed over so the animation can bring the result into view.
            resultAnimation.show((ScrollView) binding11.scrollView);
            return true;
        } catch (NessunParametroException ex) {
            showMissingParameters();
            final ResultAnimator resultAnimation2 = this.resultAnimation;
            if (resultAnimation2 != null) {
                resultAnimation2.hide();
                return false;
            }
            Helpers.throwUninitializedPropertyAccessException("animationRisultati");
            throw null;
        } catch (ParametroNonValidoException ex2) {
            showInvalidParameter(ex2);
            final ResultAnimator resultAnimation3 = this.resultAnimation;
            if (resultAnimation3 != null) {
                resultAnimation3.hide();
                return false;
            }
            Helpers.throwUninitializedPropertyAccessException("animationRisultati");
            throw null;
        }
    }
}
