/*
 * A calculator screen that reads current type, voltage, current, cos phi and an efficiency
 * percentage, gets a power from CalcoloCorrenteUtils.calcolaPotenza and scales it by that
 * efficiency, then shows it in watts-style formatting and in horsepower. onAttach builds
 * defaultValues, onCreateView binds every view, and onViewCreated wires listeners and pre-fills
 * fields from those defaults. calcola delegates to eseguiCalcolo, which validates inputs and
 * reveals or hides the result through the animator. createPdf exports the same inputs and the
 * shown result. The binding, animator and defaults fields are shared across these callbacks, and
 * binding is null again after onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import formatting.NumberFormatter;
import units.DefaultSettings;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import utils.Utils;

import calcoli.CalcoloCorrenteUtils;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;
import calcoli.InputValues;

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
import android.widget.TableLayout;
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

import java.util.Arrays;

import table.TableBuilder;

import animation.ResultAnimator;

import pdf.PdfBuilder;

public final class FragmentPotenzaMotore extends GeneralFragmentCalcolo {

    public static final int STABLE = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that dereferences it must only run
     * while the view exists.
     */
    public FragmentPotenzaMotoreBinding binding;
    /**
     * Created in onViewCreated; eseguiCalcolo checks it for null before showing or hiding the
     * result.
     */
    public ResultAnimator animationRisultati;
    /**
     * Built in onAttach, which runs before onViewCreated, so the pre-fill steps there can rely on
     * it.
     */
    public DefaultValues defaultValues;

    @Override
    public final boolean calcola() {
        // Returns true only when a result was computed and shown, false on any validation path.
        return eseguiCalcolo();
    }

    @Override
    public final GuideContent getHelpPage() {
        // One description plus four parameter entries; the first parameter carries two text ids,
        // the others one each.
        GuideContent helpPage = new GuideContent();
        helpPage.descrizione = new DescrizioneGuida(new int[]{2131952866});
        helpPage.parametri = Utils.listOf(new ParametroGuida[]{
                new ParametroGuida(2131954123, new int[]{2131952959, 2131952765}),
                new ParametroGuida(2131952341, new int[]{2131952661}),
                new ParametroGuida(2131952461, new int[]{2131952710}),
                new ParametroGuida(2131953887, new int[]{2131952897})
        });
        return helpPage;
    }

    @Override
    public final void onAttach(Context context) {
        Utils.checkNotNullParameter(context, "context");
        super.onAttach(context);

        // Created here rather than in onViewCreated because it needs the Context, and later
        // callbacks throw if it is still null.
        defaultValues = new DefaultValues(context, 8);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        Utils.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558599, container, false);
        // Each lookup records its id so a missing view can be reported by name
        int id = 2131362041;
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, id);
        if (calcolaButton != null) {
            id = 2131362207;
            EditText cosphiEdittext = (EditText) ViewBindings.findChildViewById(view, id);
            if (cosphiEdittext != null) {
                id = 2131362208;
                TextView cosphiTextview = (TextView) ViewBindings.findChildViewById(view, id);
                if (cosphiTextview != null) {
                    id = 2131362904;
                    EditText intensitaEdittext = (EditText) ViewBindings.findChildViewById(view, id);
                    if (intensitaEdittext != null) {
                        id = 2131362905;
                        TextView intensitaTextview = (TextView) ViewBindings.findChildViewById(view, id);
                        if (intensitaTextview != null) {
                            id = 2131363389;
                            EditText rendimentoEdittext = (EditText) ViewBindings.findChildViewById(view, id);
                            if (rendimentoEdittext != null) {
                                id = 2131363390;
                                TextView rendimentoTextview = (TextView) ViewBindings.findChildViewById(view, id);
                                if (rendimentoTextview != null) {
                                    id = 2131363481;
                                    TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (risultatoTextview != null) {
                                        // The inflated root itself is the ScrollView, so it needs
                                        // no lookup and does not change id; it is passed to the
                                        // binding twice, once as root and once as the scrollview
                                        // field.
                                        ScrollView scrollview = (ScrollView) view;
                                        id = 2131363662;
                                        TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view, id);
                                        if (tableLayout != null) {
                                            id = 2131363701;
                                            EditText tensioneEdittext = (EditText) ViewBindings.findChildViewById(view, id);
                                            if (tensioneEdittext != null) {
                                                id = 2131363722;
                                                TextView tensioneTextview = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tensioneTextview != null) {
                                                    id = 2131363784;
                                                    TipoCorrenteView tipocorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(view, id);
                                                    if (tipocorrenteView != null) {
                                                        id = 2131363876;
                                                        TextView umisuraIntensitaTextview = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (umisuraIntensitaTextview != null) {
                                                            id = 2131363905;
                                                            TextView umisuraRendimentoTextview = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (umisuraRendimentoTextview != null) {
                                                                id = 2131363938;
                                                                TextView umisuraTensioneTextview = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (umisuraTensioneTextview != null) {
                                                                    // Reached only when all fourteen lookups succeeded;
                                                                    // any failure skips here and falls through to the
                                                                    // exception below.
                                                                    FragmentPotenzaMotoreBinding binding = new FragmentPotenzaMotoreBinding(
                                                                            scrollview, calcolaButton, cosphiEdittext,
                                                                            cosphiTextview, intensitaEdittext,
                                                                            intensitaTextview, rendimentoEdittext,
                                                                            rendimentoTextview, risultatoTextview,
                                                                            scrollview, tableLayout, tensioneEdittext,
                                                                            tensioneTextview, tipocorrenteView,
                                                                            umisuraIntensitaTextview,
                                                                            umisuraRendimentoTextview,
                                                                            umisuraTensioneTextview);
                                                                    this.binding = binding;
                                                                    ScrollView root = binding.getRoot();
                                                                    Utils.checkNotNullExpressionValue(root, "binding.root");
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
        // id still holds the value of the first lookup that returned null, so the message names
        // that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference drops the destroyed views; any later call that touches binding
        // before a new onCreateView would throw.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The result view starts hidden with no animation, so nothing appears until a successful
        // calculation.
        animationRisultati = new ResultAnimator(binding.risultatoTextview);
        animationRisultati.hideImmediately();

        EditText tensioneEdittext = (EditText) binding.tensioneEdittext;
        Utils.checkNotNullExpressionValue(tensioneEdittext, "binding.tensioneEdittext");
        EditText intensitaEdittext = (EditText) binding.intensitaEdittext;
        Utils.checkNotNullExpressionValue(intensitaEdittext, "binding.intensitaEdittext");
        EditText cosphiEdittext = (EditText) binding.cosphiEdittext;
        Utils.checkNotNullExpressionValue(cosphiEdittext, "binding.cosphiEdittext");
        EditText rendimentoEdittext = (EditText) binding.rendimentoEdittext;
        Utils.checkNotNullExpressionValue(rendimentoEdittext, "binding.rendimentoEdittext");
        // Applies shared input setup to the four numeric fields at once.
        Utils.setupEditTexts(
                this,
                tensioneEdittext,
                intensitaEdittext,
                cosphiEdittext,
                rendimentoEdittext
        );

        ((TipoCorrenteView) binding.tipocorrenteView).setOnItemSelectedListener(new ConductorSelectionListener(this, 20));

        // The cos phi field gets an extra setup call beyond the generic one applied above.
        EditText cosphiEdittextt2 = (EditText) binding.cosphiEdittext;
        Utils.checkNotNullExpressionValue(cosphiEdittextt2, "binding.cosphiEdittext");
        Utils.setupCosPhiEditText(cosphiEdittextt2);
        ((Button) binding.calcolaButton).setOnClickListener(new ClickListener3(this, 23));

        // The field is copied to a local so the null check and the use refer to the same object;
        // the throw null after the helper keeps the branch from ever continuing.
        final DefaultValues defaultValues = this.defaultValues;
        if(defaultValues == null) {
            Utils.throwUninitializedPropertyAccessException("defaultValues");
            throw null;
        }
        // Listeners are attached before the defaults are applied, and the defaults use whichever
        // current type the selector reports at this moment.
        TipoCorrente tipocorrente_item = ((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem();
        EditText v_edittext = (EditText) binding.tensioneEdittext;
        Utils.checkNotNullExpressionValue(v_edittext, "binding.tensioneEdittext");
        // Both the voltage and the current field are handed over, so the default may touch either,
        // depending on the selected current type.
        defaultValues.applyDefaultTensione(tipocorrente_item, v_edittext, (EditText) binding.intensitaEdittext);

        final DefaultValues defaultValues2 = this.defaultValues;
        if(defaultValues2 == null) {
            Utils.throwUninitializedPropertyAccessException("defaultValues");
            throw null;
        }
        // The cos phi label is passed along with its field, so the default can affect the label as
        // well as the value.
        TipoCorrente tipocorrente_item1 = ((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem();
        TextView cosphi_textview = binding.cosphiTextview;
        Utils.checkNotNullExpressionValue(cosphi_textview, "binding.cosphiTextview");
        EditText cosphi_edittext = (EditText) binding.cosphiEdittext;
        Utils.checkNotNullExpressionValue(cosphi_edittext, "binding.cosphiEdittext");
        defaultValues2.applyDefaultCosPhi(tipocorrente_item1, cosphi_textview, cosphi_edittext);
    }

    public final boolean eseguiCalcolo() {
        // The keyboard is hidden first so the result is not covered, even when the method then
        // returns early.
        Utils.hideKeyboard(this);
        // When an action must be shown instead, nothing is calculated and false is returned.
        if (shouldShowAction()) {
            showAction();
            return false;
        }

        reloadActivity();
        try{
            // Fields are read in order type, voltage, current, cos phi; a missing or invalid value
            // in any of them aborts via one of the catch blocks below.
            InputValues inputValues = new InputValues();
            inputValues.setTipoCorrente(((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem());
            EditText v_edittext = (EditText) binding.tensioneEdittext;
            Utils.checkNotNullExpressionValue(v_edittext, "binding.tensioneEdittext");
            inputValues.setTensione(Utils.getDouble(v_edittext));
            EditText i_edittext = (EditText) binding.intensitaEdittext;
            Utils.checkNotNullExpressionValue(i_edittext, "binding.intensitaEdittext");
            inputValues.setIntensita(Utils.getDouble(i_edittext));
            EditText cosphi_edittext = (EditText) binding.cosphiEdittext;
            Utils.checkNotNullExpressionValue(cosphi_edittext, "binding.cosphiEdittext");
            inputValues.setCosPhi(Utils.getDouble(cosphi_edittext));
            EditText rendimento_edittext = (EditText) binding.rendimentoEdittext;
            Utils.checkNotNullExpressionValue(rendimento_edittext, "binding.rendimentoEdittext");
            double rendimento = Utils.getDouble(rendimento_edittext);
            // Efficiency is a percentage accepted between 40 and 100
            if(rendimento < 40 || rendimento > 100)
                throw new ParametroNonValidoException(rendimento, 2131953887);

            double p = CalcoloCorrenteUtils.calcolaPotenza(inputValues);
            // Efficiency scales the computed power; for example p 2000 with rendimento 85 gives
            // 2000 * 85 / 100 = 1700.
            p = p * rendimento / 100;
            Context context = requireContext();
            Utils.checkNotNullExpressionValue(context, "requireContext()");
            // This string is the first line of the result.
            String str_p = new NumberFormatter(context, 3).format(p, 3);
            final DefaultValues defaultValues = this.defaultValues;
            if(defaultValues == null) {
                Utils.throwUninitializedPropertyAccessException("defaultValues");
                throw null;
            }
            DefaultSettings impostazioni = defaultValues.getSettings();
            // Dividing by 1000 and multiplying back by 1000 leaves p_kw equal to p, so p_hp is
            // simply p divided by the configured watts per horsepower; with p 1700 and a setting
            // of 850 it would be 2.
            double p_cv = p / 1000;
            double p_kw = p_cv * 1000;
            double p_hp = p_kw / impostazioni.getWattPerHorsepower();
            // The horsepower number is formatted by Utils.formatNumber and followed by a unit
            // string from resources, separated by one space.
            String str_p_hp = String.format("%s %s",
                    Arrays.copyOf(new Object[]{Utils.formatNumber(2, 0, p_hp), getString(
                            2131954287)}, 2));
            // The result holds two lines: the formatted power, then the horsepower string.
            binding.risultatoTextview.setText(String.format("%s\n%s",
                    Arrays.copyOf(new Object[]{str_p, str_p_hp}, 2)));

            final ResultAnimator animationRisultati = this.animationRisultati;
            if(animationRisultati == null) {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            // The ScrollView is passed so the animator can work on the container as the result
            // appears.
            animationRisultati.show((ScrollView) binding.scrollview);
            return true;
        } catch (NessunParametroException e) {
            showNoParameterError();
            final ResultAnimator animationRisultati = this.animationRisultati;
            if(animationRisultati == null) {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            animationRisultati.hide();
        } catch (ParametroNonValidoException e) {
            showInvalidParameterError(e);
            final ResultAnimator animationRisultati = this.animationRisultati;
            if(animationRisultati == null) {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            animationRisultati.hide();
        }
        // Only the two caught exceptions reach here; any other exception propagates to the caller.
        return false;
    }

    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");
        PdfBuilder pdfbuilder = new PdfBuilder(context);
        PdfBuilder.addTitle(pdfbuilder, getElemento().title);
        // Three columns at 50, 30 and 20, for label, value and unit.
        TableBuilder tablebuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        TipoCorrenteView tipocorrenteView = (TipoCorrenteView) binding.tipocorrenteView;
        Utils.checkNotNullExpressionValue(tipocorrenteView, "binding.tipocorrenteView");
        // The current-type row comes first, ahead of the numeric inputs.
        Utils.addTipoCorrente(tablebuilder, tipocorrenteView);
        tablebuilder.addRow(binding.tensioneTextview, (EditText) binding.tensioneEdittext,
                (TextView) binding.umisuraTensioneTextview);
        tablebuilder.addRow(binding.intensitaTextview, (EditText) binding.intensitaEdittext,
                (TextView) binding.umisuraIntensitaTextview);
        // Cos phi is exported only while its label is enabled, and that row has no unit column.
        if(binding.cosphiTextview.isEnabled())
            tablebuilder.addRow(binding.cosphiTextview, (EditText) binding.cosphiEdittext);
        tablebuilder.addRow(binding.rendimentoTextview, (EditText) binding.rendimentoEdittext,
                (TextView) binding.umisuraRendimentoTextview);
        // Adds the finished table to the document, passing 30 as the extra argument.
        pdfbuilder.addTable(tablebuilder, 30);
        TextView risultatoTextview = binding.risultatoTextview;
        // The result text view is passed along with the document builder, which returns the
        // finished PdfDocument.
        return PdfExporter.addResultAndBuild(risultatoTextview, "binding.risultatoTextview", pdfbuilder,
                risultatoTextview, pdfbuilder);
    }
}
