/*
 * Runs a calculator screen that reads a conductor's section, length, temperature, conductor
 * choice, parallel count and cable type from its views, and shows the resistance, reactance and
 * impedance it computes. The views are built into a binding in onCreateView, wired up in
 * onViewCreated, and released in onDestroyView, so every binding-based method works only while the
 * view exists. performCalculation copies the inputs into a CadutaParams, asks it for resistance
 * and reactance, combines them into an impedance, and shows the text through a ResultAnimator.
 * createPdf reuses the same views to build a table of inputs followed by the result text. The
 * section spinner pair is saved to and restored from the instance-state bundle under one shared
 * key.
 */
package it.Bratatix.calcolielettrici.ui.main;

import units.LunghezzaUnit;
import units.TemperaturaUnit;
import formatting.NumberFormatter;
import units.FormatterRisultato;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import utils.Utils;

import calcoli.CadutaParams;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import binding.FragmentResistenzaConduttoreBinding;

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
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fragments.FragmentCompanion;
import listeners.ClickListener3;

import spinners.SezioneSpinnerListener;

import strings.StringUtils;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.ConduttoriParalleloSpinner;
import it.Bratatix.calcolielettrici.ui.view.LunghezzaSpinner;
import it.Bratatix.calcolielettrici.ui.view.TemperaturaSpinner;
import it.Bratatix.calcolielettrici.ui.view.UmisuraSezioneSpinner;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import guide.GuideContent;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

/**
 * Screen for the conductor resistance calculation; the overrides below hook it into the shared
 * calculator base class for help content, calculation and PDF export.
 */
public final class FragmentResistenzaConduttore extends GeneralFragmentCalcolo {

    /**
     * Shared companion instance, held in a static field so it exists without any fragment
     * instance.
     */
    public static final FragmentCompanion Companion = new FragmentCompanion();
    /**
     * Holds every view of the layout; set in onCreateView, set back to null in onDestroyView, so
     * each access goes through Utils.checkNotNull first.
     */
    public FragmentResistenzaConduttoreBinding binding;
    /**
     * Created in onViewCreated around the result text view; performCalculation uses it to show or
     * hide the result.
     */
    public ResultAnimator resultAnimator;
    /**
     * Built in onAttach, which runs before onCreateView and onViewCreated, so it is ready when
     * onViewCreated configures the unit spinners.
     */
    public DefaultValues defaultValues;

    /**
     * Builds the help page: one description block plus six parameter entries, each pairing a title
     * resource with an array of text resources.
     */
    @Override
    public final GuideContent getHelpPage() {
        GuideContent guide = new GuideContent();
        guide.descrizione = new DescrizioneGuida(new int[]{2131952900});
        ParametroGuida[] parametri = new ParametroGuida[]{new ParametroGuida(2131953970, new int[]{2131952930}), new ParametroGuida(2131952291, new int[]{2131952632}), new ParametroGuida(2131953427, new int[]{2131952789}), new ParametroGuida(2131954111, new int[]{2131952952}), new ParametroGuida(2131952286, new int[]{2131952631}), new ParametroGuida(2131954166, new int[]{2131952849})};
        // The six entries are kept in the order written above and wrapped into a list for the help
        // page.
        guide.parametri = Utils.listOf(parametri);
        return guide;
    }

    /**
     * Creates the DefaultValues helper from the attached context as soon as the fragment is
     * attached.
     */
    @Override
    public final void onAttach(Context context) {
        Utils.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The helper is built with the value 8 as its second argument alongside the context.
        DefaultValues dv = new DefaultValues(context, 8);
        defaultValues = dv;
    }

    /**
     * Inflates the layout without attaching it to the container, then looks up each required child
     * view in turn and bundles all of them into the binding.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558604, container, false);
        // Holds the id of the view being looked up; it is updated just before each lookup, so
        // after a failed lookup it still names the view that was missing.
        int id = 2131362041;
        // Each lookup is nested inside the previous success, so the binding is only created when
        // every one of the required views is present.
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (calcolaButton != null) {
            id = 2131362150;
            ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(view, 2131362150);
            if (conduttoreSpinner != null) {
                id = 2131362151;
                TextView conduttoreTextview = (TextView) ViewBindings.findChildViewById(view, 2131362151);
                if (conduttoreTextview != null) {
                    id = 2131362152;
                    ConduttoriParalleloSpinner conduttoriParalleloSpinner = (ConduttoriParalleloSpinner) ViewBindings.findChildViewById(view, 2131362152);
                    if (conduttoriParalleloSpinner != null) {
                        id = 2131362153;
                        TextView conduttoriParalleloTextview = (TextView) ViewBindings.findChildViewById(view, 2131362153);
                        if (conduttoriParalleloTextview != null) {
                            id = 2131363020;
                            EditText lunghezzaEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363020);
                            if (lunghezzaEdittext != null) {
                                id = 2131363025;
                                TextView lunghezzaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363025);
                                if (lunghezzaTextview != null) {
                                    id = 2131363481;
                                    TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                                    if (risultatoTextview != null) {
                                        // The inflated root is cast to ScrollView; a layout with a
                                        // different root type would fail here with
                                        // ClassCastException.
                                        ScrollView scrollView = (ScrollView) view;
                                        id = 2131363559;
                                        Spinner sezioneSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363559);
                                        if (sezioneSpinner != null) {
                                            id = 2131363560;
                                            TextView sezioneTextview = (TextView) ViewBindings.findChildViewById(view, 2131363560);
                                            if (sezioneTextview != null) {
                                                id = 2131363685;
                                                EditText temperaturaEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363685);
                                                if (temperaturaEdittext != null) {
                                                    id = 2131363686;
                                                    TemperaturaSpinner temperaturaSpinner = (TemperaturaSpinner) ViewBindings.findChildViewById(view, 2131363686);
                                                    if (temperaturaSpinner != null) {
                                                        id = 2131363687;
                                                        TextView temperaturaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363687);
                                                        if (temperaturaTextview != null) {
                                                            id = 2131363771;
                                                            Spinner tipoCavoSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363771);
                                                            if (tipoCavoSpinner != null) {
                                                                id = 2131363772;
                                                                TextView tipoCavoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363772);
                                                                if (tipoCavoTextview != null) {
                                                                    id = 2131363884;
                                                                    LunghezzaSpinner umisuraLunghezzaSpinner = (LunghezzaSpinner) ViewBindings.findChildViewById(view, 2131363884);
                                                                    if (umisuraLunghezzaSpinner != null) {
                                                                        id = 2131363920;
                                                                        UmisuraSezioneSpinner umisuraSezioneSpinner = (UmisuraSezioneSpinner) ViewBindings.findChildViewById(view, 2131363920);
                                                                        if (umisuraSezioneSpinner != null) {
                                                                            // The same ScrollView is passed twice, once as the
                                                                            // binding root and once as the scroll view that
                                                                            // performCalculation later scrolls when showing a
                                                                            // result.
                                                                            binding = new FragmentResistenzaConduttoreBinding(scrollView, calcolaButton, conduttoreSpinner, conduttoreTextview, conduttoriParalleloSpinner, conduttoriParalleloTextview, lunghezzaEdittext, lunghezzaTextview, risultatoTextview, scrollView, sezioneSpinner, sezioneTextview, temperaturaEdittext, temperaturaSpinner, temperaturaTextview, tipoCavoSpinner, tipoCavoTextview, umisuraLunghezzaSpinner, umisuraSezioneSpinner);
                                                                            Utils.checkNotNullExpressionValue(scrollView, "binding.root");
                                                                            // The root returned here becomes the fragment's
                                                                            // view.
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

        // Reached only when a lookup returned null; the id then still holds that view's id, and
        // its resource name goes into the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Wires up the views after creation: result animator, decimal input fields, section spinner
     * listener, cable type labels, click handler, unit defaults, and finally the restored section
     * state.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentResistenzaConduttoreBinding binding = this.binding;
        Utils.checkNotNull(binding);
        TextView risultatoTextview = binding.risultatoTextview;
        // The animator wraps the result text view, and init prepares it before any result is
        // shown.
        ResultAnimator resultAnimator = new ResultAnimator(risultatoTextview);
        this.resultAnimator = resultAnimator;
        resultAnimator.init();
        FragmentResistenzaConduttoreBinding binding1 = this.binding;
        Utils.checkNotNull(binding1);
        EditText lunghezzaEdittext = (EditText) binding1.lunghezzaEdittext;
        Utils.checkNotNullExpressionValue(lunghezzaEdittext, "binding.lunghezzaEdittext");
        FragmentResistenzaConduttoreBinding binding2 = this.binding;
        Utils.checkNotNull(binding2);
        EditText temperaturaEdittext = (EditText) binding2.temperaturaEdittext;
        Utils.checkNotNullExpressionValue(temperaturaEdittext, "binding.temperaturaEdittext");
        // Configures the length and temperature fields together for decimal input.
        Utils.setupDecimalFields(this, lunghezzaEdittext, temperaturaEdittext);
        FragmentResistenzaConduttoreBinding binding3 = this.binding;
        Utils.checkNotNull(binding3);
        UmisuraSezioneSpinner umisuraSezioneSpinner = (UmisuraSezioneSpinner) binding3.umisuraSezioneSpinner;
        FragmentResistenzaConduttoreBinding binding4 = this.binding;
        Utils.checkNotNull(binding4);
        Spinner sezioneSpinner = (Spinner) binding4.sezioneSpinner;
        Utils.checkNotNullExpressionValue(sezioneSpinner, "binding.sezioneSpinner");
        // Forces a NullPointerException here if the unit spinner is null, before it is handed to
        // the listener.
        umisuraSezioneSpinner.getClass();
        // The listener goes on the unit spinner and also receives the section spinner and the
        // value 0, so a change of section unit can reach the section list.
        umisuraSezioneSpinner.setOnItemSelectedListener(new SezioneSpinnerListener(sezioneSpinner, 0, umisuraSezioneSpinner));
        FragmentResistenzaConduttoreBinding binding5 = this.binding;
        Utils.checkNotNull(binding5);
        Spinner tipoCavoSpinner = (Spinner) binding5.tipoCavoSpinner;
        Utils.checkNotNullExpressionValue(tipoCavoSpinner, "binding.tipoCavoSpinner");
        // Sets the two labels of the cable type spinner; performCalculation maps exactly these two
        // positions, 0 and 1, to cable types.
        Utils.setSpinnerLabels(tipoCavoSpinner, 2131954256, 2131953573);
        FragmentResistenzaConduttoreBinding binding6 = this.binding;
        Utils.checkNotNull(binding6);
        EditText temperaturaEdittext1 = (EditText) binding6.temperaturaEdittext;
        Utils.checkNotNullExpressionValue(temperaturaEdittext1, "binding.temperaturaEdittext");
        // Applies Utils' decimal input filter to the temperature field as well.
        Utils.setDecimalInputFilter(temperaturaEdittext1);
        FragmentResistenzaConduttoreBinding binding7 = this.binding;
        Utils.checkNotNull(binding7);
        ((Button) binding7.calcolaButton).setOnClickListener(new ClickListener3(this, 5));
        DefaultValues defaultValues = this.defaultValues;
        // The helper is null only if onAttach has not run. The branch always ends in an exception:
        // the helper reports the uninitialized property, and throw null would throw
        // NullPointerException if it ever returned.
        if (defaultValues == null) {
            Utils.throwUninitializedPropertyAccessException("defaultValues");
            throw null;
        }
        FragmentResistenzaConduttoreBinding binding8 = this.binding;
        Utils.checkNotNull(binding8);
        UmisuraSezioneSpinner umisuraSezioneSpinner1 = (UmisuraSezioneSpinner) binding8.umisuraSezioneSpinner;
        Utils.checkNotNullExpressionValue(umisuraSezioneSpinner1, "binding.umisuraSezioneSpinner");
        // Lets DefaultValues configure the section unit spinner before the saved section state is
        // restored below, so a restored selection is not overwritten.
        defaultValues.setupSezioneSpinner(umisuraSezioneSpinner1);
        DefaultValues defaultValues1 = this.defaultValues;
        if (defaultValues1 == null) {
            Utils.throwUninitializedPropertyAccessException("defaultValues");
            throw null;
        }
        FragmentResistenzaConduttoreBinding binding9 = this.binding;
        Utils.checkNotNull(binding9);
        LunghezzaSpinner umisuraLunghezzaSpinner = (LunghezzaSpinner) binding9.umisuraLunghezzaSpinner;
        Utils.checkNotNullExpressionValue(umisuraLunghezzaSpinner, "binding.umisuraLunghezzaSpinner");
        // The length unit spinner is configured the same way from DefaultValues.
        defaultValues1.setupLunghezzaSpinner(umisuraLunghezzaSpinner);
        DefaultValues defaultValues2 = this.defaultValues;
        if (defaultValues2 == null) {
            Utils.throwUninitializedPropertyAccessException("defaultValues");
            throw null;
        }
        FragmentResistenzaConduttoreBinding binding10 = this.binding;
        Utils.checkNotNull(binding10);
        TemperaturaSpinner temperaturaSpinner = (TemperaturaSpinner) binding10.temperaturaSpinner;
        Utils.checkNotNullExpressionValue(temperaturaSpinner, "binding.temperaturaSpinner");
        FragmentResistenzaConduttoreBinding binding11 = this.binding;
        Utils.checkNotNull(binding11);
        EditText temperaturaEdittext2 = (EditText) binding11.temperaturaEdittext;
        Utils.checkNotNullExpressionValue(temperaturaEdittext2, "binding.temperaturaEdittext");
        // The temperature spinner is configured together with its edit text, with 20.0 as the last
        // argument.
        defaultValues2.setupTemperaturaSpinner(temperaturaSpinner, temperaturaEdittext2, 20.0D);
        FragmentResistenzaConduttoreBinding binding12 = this.binding;
        Utils.checkNotNull(binding12);
        Spinner sezioneSpinner1 = (Spinner) binding12.sezioneSpinner;
        FragmentResistenzaConduttoreBinding binding13 = this.binding;
        Utils.checkNotNull(binding13);
        // savedInstanceState is null on first creation; the key here must match the one used in
        // onSaveInstanceState, or the section selection will not come back after recreation.
        GeneralFragmentCalcolo.restoreSpinnerState(savedInstanceState, sezioneSpinner1, (UmisuraSezioneSpinner) binding13.umisuraSezioneSpinner, "_spinner_sezione_default");
    }

    /**
     * Saves the section spinner pair so onViewCreated can restore it later.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Utils.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // This callback can run when the view has already been destroyed and binding is null, so
        // the spinners are read only while a view exists.
        if (this.getView() != null) {
            FragmentResistenzaConduttoreBinding binding = this.binding;
            Utils.checkNotNull(binding);
            Spinner sezioneSpinner = (Spinner) binding.sezioneSpinner;
            FragmentResistenzaConduttoreBinding binding1 = this.binding;
            Utils.checkNotNull(binding1);
            UmisuraSezioneSpinner umisuraSezioneSpinner = (UmisuraSezioneSpinner) binding1.umisuraSezioneSpinner;
            GeneralFragmentCalcolo.saveSpinnerState(outState, sezioneSpinner, umisuraSezioneSpinner, "_spinner_sezione_default");
        }

    }

    /**
     * Drops the binding together with the view; any later binding access is caught by
     * Utils.checkNotNull until onCreateView runs again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * The base class entry point; it simply delegates and returns whether a result was shown.
     */
    @Override
    public final boolean calculate() {
        return performCalculation();
    }

    /**
     * Returns true only when a result was computed and shown; false when the action hint or a
     * parameter error was shown instead.
     */
    public final boolean performCalculation() {
        // Hides the keyboard first, so it does not cover the hint, the error or the result.
        Utils.hideKeyboard(this);
        // When the base class asks for the action hint, the hint is shown and nothing is read or
        // computed; the result view is left as it was.
        if (this.shouldShowAction()) {
            this.showActionHint();
            return false;
        } else {
            this.reloadActivity();
            // Collects every input; its getters then derive the resistance and reactance from
            // them.
            CadutaParams caduta = new CadutaParams();

            try {
                // lets the compiler accept the catch clauses below
                if (false) {
                    throw (NessunParametroException) null;
                }
                if (false) {
                    throw (ParametroNonValidoException) null;
                }
                // Any NessunParametroException or ParametroNonValidoException raised by the reads
                // or setters inside this try is handled by the catches below.
                FragmentResistenzaConduttoreBinding binding = this.binding;
                Utils.checkNotNull(binding);
                // The section is passed as the selected list position together with the selected
                // unit, not as a number parsed from text.
                int sezionePosition = ((Spinner) binding.sezioneSpinner).getSelectedItemPosition();
                FragmentResistenzaConduttoreBinding binding0 = this.binding;
                Utils.checkNotNull(binding0);
                caduta.setSezione(sezionePosition, ((UmisuraSezioneSpinner) binding0.umisuraSezioneSpinner).getSelectedItem());
                FragmentResistenzaConduttoreBinding binding1 = this.binding;
                Utils.checkNotNull(binding1);
                LunghezzaUnit lunghezzaUnit = ((LunghezzaSpinner) binding1.umisuraLunghezzaSpinner).getSelectedItem();
                // Default used when no temperature unit is selected, so the temperature then
                // becomes 0.0 regardless of what was typed.
                double temperaturaBase = 0.0D;
                double lunghezza;
                // The typed length is converted through the selected unit's toBaseUnit; with no
                // unit selected the field is not read and the length is 0.0.
                if (lunghezzaUnit != null) {
                    FragmentResistenzaConduttoreBinding binding2 = this.binding;
                    Utils.checkNotNull(binding2);
                    EditText lunghezzaEdittext = (EditText) binding2.lunghezzaEdittext;
                    Utils.checkNotNullExpressionValue(lunghezzaEdittext, "binding.lunghezzaEdittext");
                    lunghezza = lunghezzaUnit.toBaseUnit(Utils.getDouble(lunghezzaEdittext));
                } else {
                    lunghezza = 0.0D;
                }

                caduta.setLunghezza(lunghezza);
                FragmentResistenzaConduttoreBinding binding3 = this.binding;
                Utils.checkNotNull(binding3);
                // The chosen conductor and the number of conductors in parallel come straight from
                // their custom spinners.
                caduta.setConduttore(((ConduttoreSpinner) binding3.conduttoreSpinner).getSelectedConductor());
                FragmentResistenzaConduttoreBinding binding4 = this.binding;
                Utils.checkNotNull(binding4);
                caduta.setConduttoriInParallelo(((ConduttoriParalleloSpinner) binding4.conduttoriParalleloSpinner).getSelectedNumberOfConductors());
                FragmentResistenzaConduttoreBinding binding5 = this.binding;
                Utils.checkNotNull(binding5);
                EditText temperaturaEdittext = (EditText) binding5.temperaturaEdittext;
                Utils.checkNotNullExpressionValue(temperaturaEdittext, "binding.temperaturaEdittext");
                // The temperature text is read whether or not a unit is selected; it only reaches
                // caduta when a unit converts it.
                double temperatura = Utils.getDouble(temperaturaEdittext);
                FragmentResistenzaConduttoreBinding binding6 = this.binding;
                Utils.checkNotNull(binding6);
                TemperaturaUnit temperaturaUnit = ((TemperaturaSpinner) binding6.temperaturaSpinner).getSelectedItem();
                if (temperaturaUnit != null) {
                    temperaturaBase = temperaturaUnit.toBaseUnit(temperatura);
                }

                caduta.setTemperatura(temperaturaBase);
                FragmentResistenzaConduttoreBinding binding7 = this.binding;
                Utils.checkNotNull(binding7);
                int tipoCavoPosition = ((Spinner) binding7.tipoCavoSpinner).getSelectedItemPosition();
                // Maps the spinner position to the cable type code: position 0 gives 1, position 1
                // gives 2.
                switch (tipoCavoPosition) {
                    case 0 :
                        caduta.tipoCavo = 1;
                        break;
                    case 1 :
                        caduta.tipoCavo = 2;
                        break;
                    // Any other position throws IllegalArgumentException with the position in the
                    // message; it is not one of the caught exceptions, so it propagates out of
                    // calculate.
                    default :
                        FragmentResistenzaConduttoreBinding binding9 = this.binding;
                        Utils.checkNotNull(binding9);
                        String message = "Posizione spinner tipo cavo non gestita: " + ((Spinner) binding9.tipoCavoSpinner).getSelectedItemPosition();
                        throw new IllegalArgumentException(message);
                }

                // This screen always asks for the single-phase value.
                TipoCorrente tipo = TipoCorrente.MONOFASE;
                double R = caduta.getResistenza(tipo);
                double X = caduta.getReattanza();
                double resistenza = caduta.getResistenza(tipo);
                double reattanza = caduta.getReattanza();
                // Impedance is the magnitude of resistance and reactance combined: R = 3000 and X
                // = 4000 give sqrt(16000000 + 9000000) = 5000.
                double impedenza = Math.sqrt(Math.pow(reattanza, 2.0D) + Math.pow(resistenza, 2.0D));
                Context context = this.requireContext();
                Utils.checkNotNullExpressionValue(context, "requireContext()");
                // Formatter built from the context and the value 5; each value below is formatted
                // with 3 as the second argument.
                FormatterRisultato formatter = new NumberFormatter(context, 5);
                FragmentResistenzaConduttoreBinding binding10 = this.binding;
                Utils.checkNotNull(binding10);
                TextView risultatoTextview = binding10.risultatoTextview;
                // Labels are trimmed resource strings; each value is divided by 1000 before
                // formatting, so the 5000 impedance above is passed in as 5.0. The order is
                // resistance, reactance, impedance.
                Object[] valori = new Object[]{StringUtils.trim(Utils.getString(this, 2131953891)).toString(), formatter.format(R / (double) 1000, 3), StringUtils.trim(Utils.getString(this, 2131953884)).toString(), formatter.format(X / (double) 1000, 3), StringUtils.trim(Utils.getString(this, 2131953278)).toString(), formatter.format(impedenza / (double) 1000, 3)};
                // Produces three lines of the form "label = value", one per quantity, in the order
                // of the array.
                String risultato = String.format("%s = %s\n%s = %s\n%s = %s", Arrays.copyOf(valori, valori.length));
                risultatoTextview.setText(risultato);
                ResultAnimator animator = this.resultAnimator;
                // The animator is set in onViewCreated, so this branch is reached only if a
                // calculation runs before the view was set up.
                if (animator == null) {
                    Utils.throwUninitializedPropertyAccessException("animationRisultati");
                    throw null;
                }

                FragmentResistenzaConduttoreBinding binding11 = this.binding;
                Utils.checkNotNull(binding11);
                // The result text is already set, so showResult displays the new values within the
                // scroll view.
                animator.showResult((ScrollView) binding11.scrollview);
                return true;
            } catch (NessunParametroException e) {
                this.showMissingParameter();
                ResultAnimator animator = this.resultAnimator;
                if (animator == null) {
                    Utils.throwUninitializedPropertyAccessException("animationRisultati");
                    throw null;
                } else {
                    animator.hideResult();
                    return false;
                }
            } catch (ParametroNonValidoException e) {
                this.showInvalidParameter(e);
                ResultAnimator animator = this.resultAnimator;
                if (animator == null) {
                    Utils.throwUninitializedPropertyAccessException("animationRisultati");
                    throw null;
                } else {
                    animator.hideResult();
                    return false;
                }
            }
        }
    }

    /**
     * Builds a PDF of the inputs and the current result; it reads the binding, so it works only
     * while the view exists.
     */
    @Override
    public final PdfDocument createPdf() {
        Context context = this.requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");
        PdfBuilder pdf = new PdfBuilder(context);
        // The header uses the title of this screen's element.
        PdfBuilder.addHeader(pdf, this.getElemento().titolo);
        // Three columns with widths 50, 30 and 20: label, value, and unit where there is one.
        ColumnWidths colonne = new ColumnWidths(new int[]{50, 30, 20});
        TableBuilder table = new TableBuilder(colonne);
        FragmentResistenzaConduttoreBinding binding = this.binding;
        Utils.checkNotNull(binding);
        binding = this.binding;
        Utils.checkNotNull(binding);
        Spinner sezioneSpinner = (Spinner) binding.sezioneSpinner;
        binding = this.binding;
        Utils.checkNotNull(binding);
        // Rows go in this order: section with its unit, parallel conductors, length with unit,
        // temperature with unit, conductor, cable type. Rows without a unit pass only the label
        // and one view.
        table.addRow(binding.sezioneTextview, sezioneSpinner, (UmisuraSezioneSpinner) binding.umisuraSezioneSpinner);
        binding = this.binding;
        Utils.checkNotNull(binding);
        binding = this.binding;
        Utils.checkNotNull(binding);
        table.addRow(binding.conduttoriParalleloTextview, (ConduttoriParalleloSpinner) binding.conduttoriParalleloSpinner);
        binding = this.binding;
        Utils.checkNotNull(binding);
        binding = this.binding;
        Utils.checkNotNull(binding);
        EditText lunghezzaEdittext = (EditText) binding.lunghezzaEdittext;
        binding = this.binding;
        Utils.checkNotNull(binding);
        table.addRow(binding.lunghezzaTextview, lunghezzaEdittext, (LunghezzaSpinner) binding.umisuraLunghezzaSpinner);
        binding = this.binding;
        Utils.checkNotNull(binding);
        binding = this.binding;
        Utils.checkNotNull(binding);
        EditText temperaturaEdittext = (EditText) binding.temperaturaEdittext;
        binding = this.binding;
        Utils.checkNotNull(binding);
        table.addRow(binding.temperaturaTextview, temperaturaEdittext, (TemperaturaSpinner) binding.temperaturaSpinner);
        binding = this.binding;
        Utils.checkNotNull(binding);
        binding = this.binding;
        Utils.checkNotNull(binding);
        table.addRow(binding.conduttoreTextview, (ConduttoreSpinner) binding.conduttoreSpinner);
        binding = this.binding;
        Utils.checkNotNull(binding);
        binding = this.binding;
        Utils.checkNotNull(binding);
        table.addRow(binding.tipoCavoTextview, (Spinner) binding.tipoCavoSpinner);
        // The table is added with the value 30 as its second argument.
        pdf.addTable(table, 30);
        FragmentResistenzaConduttoreBinding binding1 = this.binding;
        Utils.checkNotNull(binding1);
        TextView risultatoTextview = binding1.risultatoTextview;
        // The result text view is passed to the exporter together with the builder, so the PDF
        // shows whatever result text is currently displayed, even an old one.
        return PdfExporter.export(risultatoTextview, "binding.risultatoTextview", pdf, risultatoTextview, pdf);
    }
}
