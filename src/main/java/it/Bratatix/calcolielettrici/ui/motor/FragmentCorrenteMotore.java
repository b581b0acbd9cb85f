/*
 * Shows a motor-current calculator screen and exports its inputs and result to PDF. onAttach
 * creates the DefaultValues store. onCreateView builds the view binding by looking up each child
 * view, and onViewCreated wires the listeners, fills the power-unit spinner and seeds default
 * inputs. calculate reads current type, voltage, power with its unit, cos phi and efficiency,
 * computes the current through CalcoloCorrenteUtils, scales it by efficiency and animates the
 * result into view. createPdf renders the same inputs and result as a table, and the binding field
 * they share is valid only between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import units.ActivePowerUnit;
import units.ApparentPowerUnit;
import units.CalcoloOptionBase;
import units.CalcoloOptionBaseCompanion;
import units.DefaultSettings;
import units.HorsepowerUnit;
import units.HorsepowerUnitCompanion;
import units.KilovoltAmpereUnit;
import units.KilovoltAmpereUnitCompanion;
import units.KilowattUnit;
import units.KilowattUnitCompanion;
import units.MegawattUnit;
import units.MegawattUnitCompanion;
import formatting.NumberFormatter;
import units.ReactivePowerUnit;
import units.VoltAmpereUnit;
import units.VoltAmpereUnitCompanion;
import units.WattUnit;
import units.WattUnitCompanion;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import utils.Utils;

import calcoli.CalcoloCorrenteUtils;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;
import calcoli.InputValues;

import databinding.FragmentPortataConduttoriNudiCECBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import listeners.ConductorSelectionListener;
import listeners.ClickListener3;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;
import it.lannono.androidutils.ui.TypedSpinner;

import java.util.List;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;
import widgets.SpinnerItem;

public final class FragmentCorrenteMotore extends GeneralFragmentCalcolo {
    /**
     * Set in onCreateView and cleared in onDestroyView; every read re-fetches the field and passes
     * it through Utils.checkNotNull, so methods that touch it must run while the view exists.
     */
    public FragmentPortataConduttoriNudiCECBinding binding;
    /**
     * Created in onViewCreated around the result text view; calculate shows it on success and
     * hides it on either caught input error, reporting through throwUninitializedProperty if it is
     * still null.
     */
    public ResultAnimator animationRisultati;
    /**
     * Created in onAttach from the context, so it exists before onViewCreated seeds defaults and
     * before calculate converts a DefaultSettings power unit.
     */
    public DefaultValues defaultValues;

    public static final int DEFAULT_INDEX = 0;

    @Override // GeneralFragmentCalcolo
    public final GuideContent getHelpPage() {
        GuideContent g = new GuideContent();
        // The description is given by resource ID and passed through unchanged.
        g.descrizione = new DescrizioneGuida(new int[]{2131952661});

        // Six parameter entries, each pairing one ID with an array of one or two further IDs; the
        // last entry's first ID is the same one the efficiency range error reports in calculate.
        g.parametri = Utils.listOf(new ParametroGuida[]{
                new ParametroGuida(2131954123, new int[]{2131952959, 2131952765}),
                new ParametroGuida(2131953801, new int[]{2131952866}),
                new ParametroGuida(2131953807, new int[]{2131952871}),
                new ParametroGuida(2131953800, new int[]{2131952865}),
                new ParametroGuida(2131952461, new int[]{2131952710}),
                new ParametroGuida(2131953887, new int[]{2131952897})
        });
        return g;
    }

    /**
     * Builds the PDF from the live widgets rather than from the last computed values: a title from
     * the element, then one table with rows in on-screen order (current type, voltage, power,
     * optional cos phi, efficiency), then the result text.
     */
    @Override // GeneralFragmentCalcolo
    public final PdfDocument createPdf() {
        Context requireContext = requireContext();
        Utils.checkExpressionNotNull(requireContext, "requireContext()");

        PdfBuilder dati = new PdfBuilder(requireContext);
        PdfBuilder.addTitle(dati, getElemento().titolo);
        // Three columns sized 50, 30 and 20 hold label, value and unit for each row.
        ColumnWidths columnWidths = new ColumnWidths(new int[]{50, 30, 20});
        TableBuilder tableBuilder = new TableBuilder(columnWidths);
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding);
        TipoCorrenteView tipocorrenteView = (TipoCorrenteView) fragmentPortataConduttoriNudiCECBinding.tipocorrenteView;
        Utils.checkExpressionNotNull(tipocorrenteView, "binding.tipocorrenteView");
        // The current-type row is built by a helper straight from the selector view instead of a
        // label, value and unit triple.
        Utils.addTipoCorrenteRow(tableBuilder, tipocorrenteView);
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding2 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding2);
        TextView textView = fragmentPortataConduttoriNudiCECBinding2.tensioneTextview;
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding3 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding3);
        EditText tensioneEdittext = (EditText) fragmentPortataConduttoriNudiCECBinding3.tensioneEdittext;
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding4 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding4);
        TextView tensioneTextview = (TextView) fragmentPortataConduttoriNudiCECBinding4.umisuraTensioneTextview;
        tableBuilder.addRow(textView, tensioneEdittext, tensioneTextview);

        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding5 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding5);
        TextView textView2 = fragmentPortataConduttoriNudiCECBinding5.potenzaTextview;
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding6 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding6);
        EditText potenzaEdittext = (EditText) fragmentPortataConduttoriNudiCECBinding6.potenzaEdittext;
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding7 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding7);
        // The unit cell is the spinner itself, so the PDF shows whatever unit is selected at
        // export time.
        TypedSpinner potenzaSpinner = (TypedSpinner) fragmentPortataConduttoriNudiCECBinding7.umisuraPotenzaSpinner;
        tableBuilder.addRow(textView2, potenzaEdittext, potenzaSpinner);
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding8 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding8);
        // Cos phi is written only while its label is enabled; with a disabled label the table has
        // no cos phi row.
        if (fragmentPortataConduttoriNudiCECBinding8.cosphiTextview.isEnabled()) {
            FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding9 = this.binding;
            Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding9);
            TextView textView3 = fragmentPortataConduttoriNudiCECBinding9.cosphiTextview;
            FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding10 = this.binding;
            Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding10);
            EditText cosphiEdittext = (EditText) fragmentPortataConduttoriNudiCECBinding10.cosphiEdittext;
            tableBuilder.addRow(textView3, cosphiEdittext);
        }
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding11 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding11);
        TextView textView4 = fragmentPortataConduttoriNudiCECBinding11.rendimentoTextview;
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding12 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding12);
        EditText rendimentoEdittext = (EditText) fragmentPortataConduttoriNudiCECBinding12.rendimentoEdittext;
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding13 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding13);
        TextView rendimentoTextView = (TextView) fragmentPortataConduttoriNudiCECBinding13.umisuraRendimentoTextview;
        tableBuilder.addRow(textView4, rendimentoEdittext, rendimentoTextView);
        dati.addTable(tableBuilder, 30);
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding14 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding14);
        TextView risultatoTextview = fragmentPortataConduttoriNudiCECBinding14.risultatoTextview;
        // Appends the result text view's content after the table and returns the finished
        // document.
        return PdfExporter.addResultAndFinish(risultatoTextview, "binding.risultatoTextview", dati, risultatoTextview, dati);
    }

    /**
     * Inflates the layout and looks up each required child by ID in a fixed nested order. i always
     * holds the ID being looked up, so if any lookup returns null control falls out of the nesting
     * and the exception names that view.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Utils.checkParameterNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131558513, viewGroup, false);
        int i = 2131362041;
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131362041);
        if (button != null) {
            i = 2131362207;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362207);
            if (editText != null) {
                i = 2131362208;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362208);
                if (textView != null) {
                    i = 2131363288;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131363288);
                    if (editText2 != null) {
                        i = 2131363290;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131363290);
                        if (textView2 != null) {
                            i = 2131363389;
                            EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, 2131363389);
                            if (editText3 != null) {
                                i = 2131363390;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131363390);
                                if (textView3 != null) {
                                    i = 2131363481;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363481);
                                    if (textView4 != null) {
                                        // The inflated root itself is cast to ScrollView; it goes
                                        // into the binding twice, as root and as the scroll view
                                        // that calculate hands to the result animator.
                                        ScrollView scrollView = (ScrollView) inflate;
                                        i = 2131363701;
                                        EditText editText4 = (EditText) ViewBindings.findChildViewById(inflate, 2131363701);
                                        if (editText4 != null) {
                                            i = 2131363722;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131363722);
                                            if (textView5 != null) {
                                                i = 2131363784;
                                                TipoCorrenteView tipoCorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(inflate, 2131363784);
                                                if (tipoCorrenteView != null) {
                                                    i = 2131363892;
                                                    TypedSpinner typedSpinner = (TypedSpinner) ViewBindings.findChildViewById(inflate, 2131363892);
                                                    if (typedSpinner != null) {
                                                        i = 2131363905;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131363905);
                                                        if (textView6 != null) {
                                                            i = 2131363938;
                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131363938);
                                                            if (textView7 != null) {
                                                                // Argument order must match the binding
                                                                // constructor's field order; swapping two views of
                                                                // the same type would compile but wire the wrong
                                                                // widgets.
                                                                this.binding = new FragmentPortataConduttoriNudiCECBinding(scrollView, button, editText, textView, editText2, textView2, editText3, textView3, textView4, scrollView, editText4, textView5, tipoCorrenteView, typedSpinner, textView6, textView7);
                                                                Utils.checkExpressionNotNull(scrollView, "binding.root");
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
        // Reached only when a lookup failed; getResourceName turns the last attempted ID into a
        // readable name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Setup order matters: the animator is created first, then the inputs and listeners are set
     * up, the unit list is filled for the start-up type, the calculate button is wired, and
     * finally the default voltage, power and cos phi are seeded for that type.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Utils.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding);
        // The animator must exist before calculate runs; reset is called here before any result is
        // shown.
        this.animationRisultati = new ResultAnimator(fragmentPortataConduttoriNudiCECBinding.risultatoTextview);
        this.animationRisultati.reset();

        FragmentPortataConduttoriNudiCECBinding tensioneEdittext = this.binding;
        Utils.checkNotNull(tensioneEdittext);
        EditText tensioneEdittext2 = (EditText) tensioneEdittext.tensioneEdittext;
        Utils.checkExpressionNotNull(tensioneEdittext2, "binding.tensioneEdittext");
        FragmentPortataConduttoriNudiCECBinding potenzaEdittext = this.binding;
        Utils.checkNotNull(potenzaEdittext);
        EditText potenzaEdittext2 = (EditText) potenzaEdittext.potenzaEdittext;
        Utils.checkExpressionNotNull(potenzaEdittext2, "binding.potenzaEdittext");
        FragmentPortataConduttoriNudiCECBinding cosphiEdittext = this.binding;
        Utils.checkNotNull(cosphiEdittext);
        EditText cosphiEdittext2 = (EditText) cosphiEdittext.cosphiEdittext;
        Utils.checkExpressionNotNull(cosphiEdittext2, "binding.cosphiEdittext");
        FragmentPortataConduttoriNudiCECBinding rendimentoEdittext = this.binding;
        Utils.checkNotNull(rendimentoEdittext);
        EditText rendimentoEdittext2 = (EditText) rendimentoEdittext.rendimentoEdittext;
        Utils.checkExpressionNotNull(rendimentoEdittext2, "binding.rendimentoEdittext");
        // The four numeric inputs are registered together with this fragment in a single call.
        Utils.setupEditTexts(this, tensioneEdittext2, potenzaEdittext2, cosphiEdittext2, rendimentoEdittext2);
        // Registers the current-type selection listener before the initial unit list is built
        // below.
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding2 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding2);
        ((TipoCorrenteView) fragmentPortataConduttoriNudiCECBinding2.tipocorrenteView).setOnItemSelectedListener(new ConductorSelectionListener(this, 17));

        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding3 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding3);
        EditText editText = (EditText) fragmentPortataConduttoriNudiCECBinding3.cosphiEdittext;
        Utils.checkExpressionNotNull(editText, "binding.cosphiEdittext");
        Utils.setupCosPhiEditText(editText);
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding4 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding4);
        // Fills the power-unit spinner for the type selected at start-up so calculate finds a
        // populated spinner; the list changes again only through another setUnitsList call.
        setUnitsList(((TipoCorrenteView) fragmentPortataConduttoriNudiCECBinding4.tipocorrenteView).getSelectedItem());
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding5 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding5);
        // The calculate button is wired only after inputs and units are in place.
        fragmentPortataConduttoriNudiCECBinding5.calcolaButton.setOnClickListener(new ClickListener3(this, 19));
        // A null here means onAttach has not run; throwUninitializedProperty reports it, and the
        // throw keeps the compiler from treating the path as continuing.
        DefaultValues defaultValues = this.defaultValues;
        if (defaultValues == null) {
            Utils.throwUninitializedProperty("defaultValues");
            throw null;
        }
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding6 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding6);
        TipoCorrente selectedItem = ((TipoCorrenteView) fragmentPortataConduttoriNudiCECBinding6.tipocorrenteView).getSelectedItem();
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding7 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding7);
        EditText tensioneEdittext3 = (EditText) fragmentPortataConduttoriNudiCECBinding7.tensioneEdittext;
        Utils.checkExpressionNotNull(tensioneEdittext3, "binding.tensioneEdittext");
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding8 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding8);
        // Seeds the voltage and power fields for the currently selected current type.
        defaultValues.setDefaultVoltageAndPower(selectedItem, tensioneEdittext3, (EditText) fragmentPortataConduttoriNudiCECBinding8.potenzaEdittext);
        DefaultValues defaultValues2 = this.defaultValues;
        if (defaultValues2 == null) {
            Utils.throwUninitializedProperty("defaultValues");
            throw null;
        }
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding9 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding9);
        TipoCorrente selectedItem2 = ((TipoCorrenteView) fragmentPortataConduttoriNudiCECBinding9.tipocorrenteView).getSelectedItem();
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding10 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding10);
        TextView cosphiTextview = fragmentPortataConduttoriNudiCECBinding10.cosphiTextview;
        Utils.checkExpressionNotNull(cosphiTextview, "binding.cosphiTextview");
        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding11 = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding11);
        EditText cosphiEdittext3 = (EditText) fragmentPortataConduttoriNudiCECBinding11.cosphiEdittext;
        Utils.checkExpressionNotNull(cosphiEdittext3, "binding.cosphiEdittext");
        // Seeds cos phi for the selected type; the label is passed along too, and createPdf checks
        // that same label's enabled state to decide on the cos phi row.
        defaultValues2.setDefaultCosPhi(selectedItem2, cosphiTextview, cosphiEdittext3);
    }

    /**
     * Builds the power-unit choices for a current type. Direct current (CONTINUA) gets five
     * entries: watt, kilowatt, the CalcoloOptionBase instance, megawatt and horsepower. Every
     * other type gets those five plus volt-ampere and kilovolt-ampere. The entries are companion
     * singletons, and the new list replaces the spinner's items.
     */
    public final void setUnitsList(TipoCorrente tipoCorrente) {
        List units;
        if (tipoCorrente == TipoCorrente.CONTINUA) {
            WattUnit watt = WattUnitCompanion.getInstance();
            KilowattUnit kilowatt = KilowattUnitCompanion.getInstance();
            CalcoloOptionBase base = CalcoloOptionBaseCompanion.getInstance();
            MegawattUnit megawatt = MegawattUnitCompanion.getInstance();
            HorsepowerUnit horsepower = HorsepowerUnitCompanion.getInstance();
            units = Utils.arrayListOf(new SpinnerItem[]{watt, kilowatt, base, megawatt, horsepower});
        } else {
            WattUnit watt2 = WattUnitCompanion.getInstance();
            KilowattUnit kilowatt2 = KilowattUnitCompanion.getInstance();
            CalcoloOptionBase base2 = CalcoloOptionBaseCompanion.getInstance();
            MegawattUnit megawatt2 = MegawattUnitCompanion.getInstance();
            HorsepowerUnit horsepower2 = HorsepowerUnitCompanion.getInstance();
            VoltAmpereUnit voltAmpere = VoltAmpereUnitCompanion.getInstance();
            KilovoltAmpereUnit kilovoltAmpere = KilovoltAmpereUnitCompanion.getInstance();
            // The first five positions match the direct-current list, so indexes 0 to 4 name the
            // same unit in both lists.
            units = Utils.arrayListOf(new SpinnerItem[]{watt2, kilowatt2, base2, megawatt2, horsepower2, voltAmpere, kilovoltAmpere});
        }

        FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding = this.binding;
        Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding);
        ((TypedSpinner) fragmentPortataConduttoriNudiCECBinding.umisuraPotenzaSpinner).setItems(units);
    }

    /**
     * Returns true only when a result was shown. It hides the keyboard and stops with a message
     * when the calculation is blocked; otherwise it reads the inputs in a fixed order. A missing
     * value (NessunParametroException) or an invalid one (ParametroNonValidoException) shows the
     * matching error, hides the result and returns false.
     */
    public final boolean calculate() {
        Utils.hideKeyboard(this);
        if (isCalculationBlocked()) {
            showBlockedMessage();
            return false;
        } else {
            onCalculationStarted();
            try {
                // NessunParametroException is thrown from Kotlin code that declares no throws clause
                if (false) {
                    throw (NessunParametroException) null;
                }
                // Collects type, voltage, power and cos phi for computeCurrent; efficiency is kept
                // out and applied afterwards.
                InputValues inputValues = new InputValues();

                FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding = this.binding;
                Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding);
                TipoCorrente selectedItem = ((TipoCorrenteView) fragmentPortataConduttoriNudiCECBinding.tipocorrenteView).getSelectedItem();
                inputValues.setCurrentType(selectedItem);

                FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding2 = this.binding;
                Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding2);
                EditText tensione_edittext = (EditText) fragmentPortataConduttoriNudiCECBinding2.tensioneEdittext;
                Utils.checkExpressionNotNull(tensione_edittext, "binding.tensioneEdittext");
                double tensione = Utils.readDouble(tensione_edittext);
                inputValues.setVoltage(tensione);

                FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding3 = this.binding;
                Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding3);
                EditText potenza_edittext = (EditText) fragmentPortataConduttoriNudiCECBinding3.potenzaEdittext;
                Utils.checkExpressionNotNull(potenza_edittext, "binding.potenzaEdittext");
                double potenza = Utils.readDouble(potenza_edittext);

                FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding4 = this.binding;
                Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding4);
                // The selected item's type decides which power quantity is set. DefaultSettings is
                // tested first, so an item that is both DefaultSettings and a power unit takes the
                // horsepower path. Example: entering 3 with a setting whose getWatts returns 745.7
                // gives 2237.1 W active power.
                SpinnerItem selectedItem2 = ((TypedSpinner) fragmentPortataConduttoriNudiCECBinding4.umisuraPotenzaSpinner).getSelectedItem();
                if (selectedItem2 instanceof DefaultSettings) {
                    DefaultValues defaultValues = this.defaultValues;
                    if (defaultValues != null) {
                        inputValues.setActivePower(potenza * defaultValues.getHorsepowerSetting().getWatts());
                    } else {
                        Utils.throwUninitializedProperty("defaultValues");
                        throw null;
                    }
                } else if (selectedItem2 instanceof ActivePowerUnit) {
                    // Each branch sets exactly one of active, apparent or reactive power, already
                    // converted to W, VA or var.
                    inputValues.setActivePower(((ActivePowerUnit) selectedItem2).toWatt(potenza));
                } else if (selectedItem2 instanceof ApparentPowerUnit) {
                    inputValues.setApparentPower(((ApparentPowerUnit) selectedItem2).toVoltAmpere(potenza));
                } else if (selectedItem2 instanceof ReactivePowerUnit) {
                    inputValues.setReactivePower(((ReactivePowerUnit) selectedItem2).toVar(potenza));
                } else {
                    FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding5 = this.binding;
                    Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding5);
                    // An unmatched unit raises IllegalArgumentException, which neither catch below
                    // handles, so it leaves calculate.
                    throw new IllegalArgumentException("Unita di misura impostata non gestita: " + ((TypedSpinner) fragmentPortataConduttoriNudiCECBinding5.umisuraPotenzaSpinner).getSelectedText());
                }
                FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding6 = this.binding;
                Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding6);
                EditText cosphi_edittext = (EditText) fragmentPortataConduttoriNudiCECBinding6.cosphiEdittext;
                Utils.checkExpressionNotNull(cosphi_edittext, "binding.cosphiEdittext");
                double cosphi = Utils.readDouble(cosphi_edittext);
                // Cos phi is read and stored for every current type, whether or not its label is
                // enabled.
                inputValues.setCosPhi(cosphi);

                FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding7 = this.binding;
                Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding7);
                EditText rendimento_edittext = (EditText) fragmentPortataConduttoriNudiCECBinding7.rendimentoEdittext;
                Utils.checkExpressionNotNull(rendimento_edittext, "binding.rendimentoEdittext");
                double rendimento = Utils.readDouble(rendimento_edittext);
                // Efficiency is a percentage that must lie between 40 and 100 inclusive; 39.9 or
                // 100.1 raises ParametroNonValidoException carrying the value and a resource ID,
                // which the catch below reports.
                if (rendimento < 40.0 || rendimento > 100.0) {
                    throw new ParametroNonValidoException(Double.valueOf(rendimento), 2131953887);
                }

                // Divides the computed current by efficiency as a fraction: computeCurrent
                // returning 10 with efficiency 80 gives 100 * 10 / 80 = 12.5. The range check
                // keeps the divisor at least 40, so the result is at most 2.5 times the computed
                // current.
                double corrente = 100 * CalcoloCorrenteUtils.computeCurrent(inputValues) / rendimento;

                FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding8 = this.binding;
                Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding8);
                NumberFormatter numberFormatter = new NumberFormatter(requireContext(), 1);
                fragmentPortataConduttoriNudiCECBinding8.risultatoTextview.setText(numberFormatter.format(corrente, 3));

                ResultAnimator resultAnimator = this.animationRisultati;
                if (resultAnimator == null) {
                    Utils.throwUninitializedProperty("animationRisultati");
                    throw null;
                }
                FragmentPortataConduttoriNudiCECBinding fragmentPortataConduttoriNudiCECBinding9 = this.binding;
                Utils.checkNotNull(fragmentPortataConduttoriNudiCECBinding9);
                // The animator shows the result using the scroll view from the binding.
                resultAnimator.show(fragmentPortataConduttoriNudiCECBinding9.scrollview);
                return true;
            } catch (NessunParametroException e) {
                showMissingParameterError();
                ResultAnimator resultAnimator = this.animationRisultati;
                if (resultAnimator != null) {
                    resultAnimator.hide();
                } else {
                    Utils.throwUninitializedProperty("animationRisultati");
                    throw null;
                }
            } catch (ParametroNonValidoException e2) {
                showInvalidParameterError(e2);
                ResultAnimator resultAnimator2 = this.animationRisultati;
                if (resultAnimator2 != null) {
                    resultAnimator2.hide();
                } else {
                    Utils.throwUninitializedProperty("animationRisultati");
                    throw null;
                }
            }
            // Reached only after one of the two caught errors.
            return false;
        }
    }

    /**
     * In the fragment lifecycle this runs before onCreateView, so DefaultValues is ready for
     * onViewCreated; each attach makes a new instance.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        Utils.checkParameterNotNull(context, "context");
        super.onAttach(context);

        this.defaultValues = new DefaultValues(context, 8);
    }

    /**
     * Drops the binding once the view is gone; createPdf, calculate and setUnitsList must not run
     * again until onCreateView builds a new one.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Delegates to calculate and returns its success flag unchanged.
     */
    @Override // GeneralFragmentCalcolo
    public final boolean runCalculation() {
        return calculate();
    }
}
