/*
 * Computes the current drawn by a motor from its current type, a value whose meaning follows the
 * selected unit, current, cos phi and efficiency, and shows it in an animated result text.
 * onAttach creates the DefaultValues that later supply the default cos phi and the default power
 * unit. onCreateView builds the binding from the required child views. onViewCreated wires the
 * validators, the current-type listener, the unit list, the calculate button and the default cos
 * phi. computePowerResult fills a fresh InputValues, runs CalcoloCorrenteCompanion.calcolaCorrente
 * and scales the result by efficiency. PDF export reruns that computation and tabulates the
 * inputs.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import units.CalcoloOptionBase;
import units.CalcoloOptionCarico;
import units.CalcoloOptionCavo;
import units.CalcoloOptionCondutture;
import units.CalcoloOptionCosphi;
import units.CalcoloOptionFactory;
import units.CalcoloOptionIsolante;
import units.CalcoloOptionLunghezza;
import units.CalcoloOptionPosa;
import units.CalcoloOptionRaggruppamento;
import units.CalcoloOptionSezione;
import units.CalcoloOptionTemperatura;
import units.CalcoloOptionTensione;
import units.DefaultSettings;
import formatting.NumberFormatter;
import units.UnitaCaduta;
import units.UnitaCaricoCorrente;
import units.UnitaCaricoTensione;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import utils.Utils;

import calc.CalcoloCorrenteCompanion;
import calcoli.InputValues;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import binding.FragmentPotenzaMotoreBinding;

import guide.GuideContent;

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

public final class FragmentTensioneMotore extends GeneralFragmentCalcolo {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set by onCreateView and cleared to null by onDestroyView; every method below reads it, so
     * they must run while the view exists.
     */
    public FragmentPotenzaMotoreBinding binding;
    public ResultAnimator animationRisultati;
    /**
     * Created in onAttach, which the fragment lifecycle runs before onViewCreated reads it for the
     * default cos phi and before computePowerResult reads it for the default power unit.
     */
    public DefaultValues defaultValues;

    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.setTitle(pdfBuilder, getElemento().titolo);
        ColumnWidths columnWidths = new ColumnWidths(new int[]{50, 30, 20});
        TableBuilder tableBuilder = new TableBuilder(columnWidths);
        // The current type goes first, then one row per input; power takes its unit cell from the
        // spinner, while current and efficiency take theirs from fixed unit labels.
        Utils.addTipoCorrenteRow(tableBuilder, (TipoCorrenteView) binding.tipocorrenteView);
        tableBuilder.addRow(binding.potenzaTextview, (EditText) binding.potenzaEdittext, (TypedSpinner) binding.potenzaSpinner);
        tableBuilder.addRow(binding.intensitaTextview, (EditText) binding.intensitaEdittext, (TextView) binding.intensitaUnitaTextview);
        // cos phi is listed only while its label is enabled, and with two cells, since it has no
        // unit view.
        if (binding.cosphiTextview.isEnabled()) {
            tableBuilder.addRow(binding.cosphiTextview, (EditText) binding.cosphiEdittext);
        }

        tableBuilder.addRow(binding.rendimentoTextview, (EditText) binding.rendimentoEdittext, (TextView) binding.rendimentoUnitaTextview);
        pdfBuilder.addTable(tableBuilder, 30);
        TextView risultatoTextview = binding.risultatoTextview;
        return PdfExporter.exportToPdf(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
    }

    @Override
    public final boolean isPdfExportEnabled() {
        // Export is allowed only when the computation succeeds, and the result text is recomputed,
        // or hidden with a message, before the PDF is built.
        return computePowerResult();
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(new int[]{2131952959});
        guideContent.parametri = Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131952341, new int[]{2131952661}), new ParametroGuida(2131953801, new int[]{2131952866}), new ParametroGuida(2131953807, new int[]{2131952871}), new ParametroGuida(2131953800, new int[]{2131952865}), new ParametroGuida(2131952461, new int[]{2131952710}), new ParametroGuida(2131953887, new int[]{2131952897})});
        return guideContent;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Needs a Context, so it is created here rather than at construction.
        this.defaultValues = new DefaultValues(context, 8);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558622, container, false);
        // missingId always holds the ID about to be looked up, so the exception after the nested
        // checks names the first view that was not found.
        int missingId = 2131362041;
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (calcolaButton != null) {
            missingId = 2131362207;
            EditText cosphiEdittext = (EditText) ViewBindings.findChildViewById(view, 2131362207);
            if (cosphiEdittext != null) {
                missingId = 2131362208;
                TextView cosphiTextview = (TextView) ViewBindings.findChildViewById(view, 2131362208);
                if (cosphiTextview != null) {
                    missingId = 2131362904;
                    EditText intensitaEdittext = (EditText) ViewBindings.findChildViewById(view, 2131362904);
                    if (intensitaEdittext != null) {
                        missingId = 2131362905;
                        TextView intensitaTextview = (TextView) ViewBindings.findChildViewById(view, 2131362905);
                        if (intensitaTextview != null) {
                            missingId = 2131363288;
                            EditText potenzaEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363288);
                            if (potenzaEdittext != null) {
                                missingId = 2131363290;
                                TextView potenzaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363290);
                                if (potenzaTextview != null) {
                                    missingId = 2131363389;
                                    EditText rendimentoEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363389);
                                    if (rendimentoEdittext != null) {
                                        missingId = 2131363390;
                                        TextView rendimentoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363390);
                                        if (rendimentoTextview != null) {
                                            missingId = 2131363481;
                                            TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                                            if (risultatoTextview != null) {
                                                // The inflated root is the ScrollView, passed to the
                                                // binding both as root and as the scroll view used
                                                // by the result animation.
                                                ScrollView rootView = (ScrollView) view;
                                                missingId = 2131363662;
                                                TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view, 2131363662);
                                                if (tableLayout != null) {
                                                    missingId = 2131363784;
                                                    TipoCorrenteView tipocorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(view, 2131363784);
                                                    if (tipocorrenteView != null) {
                                                        missingId = 2131363876;
                                                        TextView intensitaUnitaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363876);
                                                        if (intensitaUnitaTextview != null) {
                                                            missingId = 2131363892;
                                                            TypedSpinner potenzaSpinner = (TypedSpinner) ViewBindings.findChildViewById(view, 2131363892);
                                                            if (potenzaSpinner != null) {
                                                                missingId = 2131363905;
                                                                TextView rendimentoUnitaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363905);
                                                                if (rendimentoUnitaTextview != null) {
                                                                    this.binding = new FragmentPotenzaMotoreBinding(rootView, calcolaButton, cosphiEdittext, cosphiTextview, intensitaEdittext, intensitaTextview, potenzaEdittext, potenzaTextview, rendimentoEdittext, rendimentoTextview, risultatoTextview, rootView, tableLayout, tipocorrenteView, intensitaUnitaTextview, potenzaSpinner, rendimentoUnitaTextview);
                                                                    ScrollView root = this.binding.getRoot();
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

        // Reached only when some lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; onViewCreated rebuilds the animator and listeners from the
        // new binding when the view is recreated.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.animationRisultati = new ResultAnimator(binding.risultatoTextview);
        this.animationRisultati.init();
        // All four numeric inputs get validators; the current-type view is not a text field and is
        // left out.
        Utils.addNumericValidators(this, (EditText) binding.potenzaEdittext, (EditText) binding.intensitaEdittext, (EditText) binding.cosphiEdittext, (EditText) binding.rendimentoEdittext);
        ((TipoCorrenteView) binding.tipocorrenteView).setOnItemSelectedListener(new ConductorSelectionListener(this, 22));
        // Utils.setupCosphiInput is applied to the cos phi field before its default is written
        // below.
        Utils.setupCosphiInput((EditText) binding.cosphiEdittext);
        // Fills the unit spinner for the current type selected at start, so the spinner already
        // has items before the first calculation.
        populateUnitList(((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem());
        ((Button) binding.calcolaButton).setOnClickListener(new ClickListener3(this, 26));
        DefaultValues values = this.defaultValues;
        TipoCorrente selectedItem = ((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem();
        // The default cos phi depends on the selected current type and is written into both the
        // label and the field.
        values.setCosphiDefault(selectedItem, binding.cosphiTextview, (EditText) binding.cosphiEdittext);
    }

    public final boolean computePowerResult() {
        Utils.checkAttached(this);
        // When shouldShowAction reports true, showAction runs instead and false is returned
        // without reading any field.
        if (shouldShowAction()) {
            showAction();
            return false;
        }
        reloadActivity();
        // A new InputValues on each run keeps values from an earlier calculation out of this one.
        InputValues dati = new InputValues();

        try {
            dati.setTipoCorrente(((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem());
            double potenza = Utils.getDoubleValue((EditText) binding.potenzaEdittext);
            SpinnerItem unita = ((TypedSpinner) binding.potenzaSpinner).getSelectedItem();
            // The entered power is stored as the quantity matching the selected unit
            if (unita instanceof DefaultSettings) {
                // DefaultSettings stands for the default power unit from DefaultValues, whose
                // factor scales the typed number; with a factor of 1000, an entry of 2 is stored
                // as 2000.
                dati.setPotenza(defaultValues.getDefaultPowerUnit().getFactor() * potenza);
            } else if (unita instanceof UnitaCaricoCorrente) {
                dati.setPotenza(((UnitaCaricoCorrente) unita).toPotenza(potenza));
            } else if (unita instanceof UnitaCaricoTensione) {
                dati.setPotenzaApparente(((UnitaCaricoTensione) unita).toPotenzaApparente(potenza));
            } else {
                // A unit outside these four classes throws IllegalArgumentException, which neither
                // catch below handles, so it leaves the method.
                if (!(unita instanceof UnitaCaduta)) {
                    throw new IllegalArgumentException("Unita di misura impostata non gestita: " + ((TypedSpinner) binding.potenzaSpinner).getSelectedText());
                }

                dati.setCaduta(((UnitaCaduta) unita).toCaduta(potenza));
            }

            // Current and cos phi are read even when the chosen unit already gives power, so an
            // empty field here still ends in the missing-parameter message.
            dati.setIntensita(Utils.getDoubleValue((EditText) binding.intensitaEdittext));
            dati.setCosphi(Utils.getDoubleValue((EditText) binding.cosphiEdittext));
            double rendimento = Utils.getDoubleValue((EditText) binding.rendimentoEdittext);
            // Efficiency is a percentage accepted between 40 and 100
            if (rendimento < 40.0 || rendimento > 100.0) {
                throw new ParametroNonValidoException(rendimento, 2131953887);
            }

            // Efficiency is applied as a fraction of 100: a computed current of 10 with efficiency
            // 80 gives 10 × 100 / 80 = 12.5, and at the lower bound of 40 the result is 2.5 times
            // the computed current.
            double risultato = CalcoloCorrenteCompanion.calcolaCorrente(dati) * 100 / rendimento;
            // Formatted through NumberFormatter with arguments 6 and 3, using the current context.
            binding.risultatoTextview.setText(new NumberFormatter(requireContext(), 6).format(risultato, 3));
            animationRisultati.show((ScrollView) binding.scrollView);
            return true;
        } catch (NessunParametroException e) {
            showMissingParameterMessage();
            animationRisultati.hide();
        } catch (ParametroNonValidoException e) {
            showInvalidParameterMessage(e);
            animationRisultati.hide();
        }

        return false;
    }

    /**
     * Replaces the unit spinner items by current type: CONTINUA gets five options, and any other
     * type gets the same five plus those from CalcoloOptionPosa and CalcoloOptionRaggruppamento.
     * computePowerResult branches on the class of the selected item, so an item outside its four
     * handled kinds makes it throw.
     */
    public final void populateUnitList(TipoCorrente tipoCorrente) {
        List list;
        // A null current type fails this comparison and gets the seven-item list.
        if (tipoCorrente == TipoCorrente.CONTINUA) {
            CalcoloOptionCarico carico = CalcoloOptionTensione.getInstance();
            CalcoloOptionSezione sezione = CalcoloOptionCosphi.getInstance();
            CalcoloOptionBase base = CalcoloOptionLunghezza.getInstance();
            CalcoloOptionCavo cavo = CalcoloOptionFactory.getInstance();
            list = Utils.asList(new SpinnerItem[]{carico, sezione, base, cavo, CalcoloOptionTemperatura.getInstance()});
        } else {
            CalcoloOptionCarico carico = CalcoloOptionTensione.getInstance();
            CalcoloOptionSezione sezione = CalcoloOptionCosphi.getInstance();
            CalcoloOptionBase base = CalcoloOptionLunghezza.getInstance();
            CalcoloOptionCavo cavo = CalcoloOptionFactory.getInstance();
            CalcoloOptionCondutture condutture = CalcoloOptionTemperatura.getInstance();
            CalcoloOptionIsolante isolante = CalcoloOptionPosa.getInstance();
            list = Utils.asList(new SpinnerItem[]{carico, sezione, base, cavo, condutture, isolante, CalcoloOptionRaggruppamento.getInstance()});
        }

        ((TypedSpinner) binding.potenzaSpinner).setItems(list);
    }
}
