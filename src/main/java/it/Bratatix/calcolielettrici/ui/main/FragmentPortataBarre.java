/*
 * Fragment that computes the current rating of busbars from the bar's shape, size, conductor,
 * current type, number of bars, spacing and installation conditions, and can export the inputs and
 * result as a PDF. onCreateView builds the view binding by hand, and onViewCreated fills the
 * spinners and wires listeners that enable the thickness and spacing fields only when they apply.
 * eseguiCalcolo, run by the button or by doCalculate, reads the form into a PortataBarreData,
 * converts every length to centimetres through convertToCm, and shows the rating in amperes.
 * createPdfDocument reads the same binding and uses the enabled state set by those listeners to
 * decide which optional rows to print. The binding exists only between onCreateView and
 * onDestroyView, so every method that touches it must run inside that window.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import strings.StringUtils;

import calcoli.PortataBarreData;
import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.calcoli.Conduttore;

import app.binding.FragmentPortataBarreBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;
import java.util.Objects;

import guide.GuideContent;

import pdf.PdfTable;

import pdf.PdfDocumentBuilder;

import animation.ResultAnimator;

import utils.CommonUtils;
import utils.FragmentUtils;
import utils.ListUtils2;
import views.ViewUtils;

/**
 * The form has no state of its own beyond the two fields below; every input is read fresh from the
 * widgets each time a calculation or export runs.
 */
public final class FragmentPortataBarre extends GeneralFragmentCalcolo {
    /**
     * Set in onCreateView and cleared in onDestroyView; outside that window it is null, and any
     * method reading it would throw NullPointerException.
     */
    public FragmentPortataBarreBinding binding;
    /**
     * Created and prepared in onViewCreated around the result text view; eseguiCalcolo shows it on
     * success and hides it on either validation failure.
     */
    public ResultAnimator animationRisultati;

    /**
     * Builds the help page for this calculation: one description block plus one entry per input,
     * each pairing the field's label string with its explanatory text.
     */
    @Override
    public final GuideContent getCalculationSpecs() {
        var pagina = new GuideContent();

        var descrizione = new DescrizioneGuida(new int[]{R.string.guida_portata_barre});
        pagina.setDescription(descrizione);

        // The entries follow the order of the form, so the help reads top to bottom like the
        // screen; each takes an array so a parameter could carry several paragraphs, though here
        // each has one.
        var parametri = ListUtils2.toList(new ParametroGuida[]{
                new ParametroGuida(R.string.forma_barra, new int[]{R.string.guida_forma_barra}),
                new ParametroGuida(R.string.larghezza_barra, new int[]{R.string.guida_larghezza_barra}),
                new ParametroGuida(R.string.spessore_barra, new int[]{R.string.guida_spessore_barra}),
                new ParametroGuida(R.string.diametro_barra, new int[]{R.string.guida_diametro_barra}),
                new ParametroGuida(R.string.conduttore, new int[]{R.string.guida_conduttore}),
                new ParametroGuida(R.string.tipo_corrente_barre, new int[]{R.string.guida_corrente_barre}),
                new ParametroGuida(R.string.numero_barre, new int[]{R.string.guida_conduttori_in_parallelo}),
                new ParametroGuida(R.string.spaziatura_barre, new int[]{R.string.guida_spaziatura_barre}),
                new ParametroGuida(R.string.temperatura_ambiente, new int[]{R.string.guida_temperatura_ambiente}),
                new ParametroGuida(R.string.sovratemperatura_barre, new int[]{R.string.guida_sovratemperatura_barre}),
                new ParametroGuida(R.string.ventilazione, new int[]{R.string.guida_ventilazione}),
                new ParametroGuida(R.string.posizione_barre, new int[]{R.string.guida_posizione_barre}),
                new ParametroGuida(R.string.stato_superficie, new int[]{R.string.guida_stato_superficie})
        });
        pagina.setParameters(parametri);

        return pagina;
    }

    /**
     * Delegates to the same routine the Calculate button uses, so the base class receives true
     * only when a rating was actually computed and displayed.
     */
    @Override
    public final boolean doCalculate() {
        return eseguiCalcolo();
    }

    /**
     * Builds the PDF from the widgets as they currently stand, not from the last computed result,
     * so the printed inputs reflect any edits made after calculating.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        PdfDocumentBuilder pdf = new PdfDocumentBuilder(requireContext());

        pdf.addTitle(requireElement().getTitle());
        // The reference standard is printed under the title as a small paragraph, at size 10.
        pdf.addParagraph("DIN 43671", 10);

        // Three columns split 50/30/20, matching label, value and unit; the rows with only two
        // views leave the unit column unused.
        PdfTable tableBuilder = new PdfTable(
                new ColumnWidths(new int[]{50, 30, 20})
        );
        tableBuilder.addRow(binding.formaTextview, binding.formaSpinner);
        tableBuilder.addRow(binding.larghezzaTextview, binding.larghezzaEdittext,
                binding.umisuraLarghezzaSpinner);
        // Thickness is printed only while its label is enabled, which the shape listener in
        // onViewCreated allows only for a rectangular bar.
        if (binding.spessoreTextview.isEnabled()) {
            tableBuilder.addRow(binding.spessoreTextview, binding.spessoreEdittext,
                    binding.umisuraSpessoreSpinner);
        }
        tableBuilder.addRow(binding.conduttoreTextview, binding.conduttoreSpinner);
        tableBuilder.addRow(binding.tipoCorrenteTextview, binding.tipoCorrenteSpinner);
        tableBuilder.addRow(binding.numBarreTextview, binding.numBarreSpinner);
        // Spacing appears only while enabled, that is when the bar-count spinner is past its first
        // position, mirroring the condition eseguiCalcolo uses to read it.
        if (binding.spaziaturaTextview.isEnabled()) {
            tableBuilder.addRow(binding.spaziaturaTextview, binding.spaziaturaEdittext,
                    binding.umisuraSpaziaturaSpinner);
        }
        tableBuilder.addRow(binding.temperaturaAmbienteTextview, binding.temperaturaAmbienteSpinner);
        tableBuilder.addRow(binding.sovrariscaldamentoTextview, binding.sovrariscaldamentoSpinner);
        tableBuilder.addRow(binding.ventilazioneTextview, binding.ventilazioneSpinner);
        tableBuilder.addRow(binding.posizioneTextview, binding.posizioneSpinner);
        // The table is added with the value 30 passed along; the result text view is then handed
        // to the exporter to append the computed rating.
        pdf.addTable(tableBuilder, 30);
        TextView risultato = binding.risultatoTextview;
        return PdfExporter.exportResult(risultato, "binding.risultatoTextview", pdf, risultato, pdf);
    }

    /**
     * The default shared preferences are fetched once the fragment has a context; setDefaultUnit
     * later reads the same store through requireContext().
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Inflates the layout and looks up each required child by ID, building the binding only if
     * every one is present.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_portata_barre, viewGroup, false);
        // i always holds the ID of the view being looked up, so when a lookup returns null the
        // exception at the end can name exactly which view the layout lacks.
        int i = R.id.calcola_button;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.calcola_button);
        if (button != null) {
            i = R.id.conduttore_spinner;
            ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(inflate, R.id.conduttore_spinner);
            if (conduttoreSpinner != null) {
                i = R.id.conduttore_textview;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.conduttore_textview);
                if (textView != null) {
                    i = R.id.forma_spinner;
                    Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, R.id.forma_spinner);
                    if (spinner != null) {
                        i = R.id.forma_textview;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.forma_textview);
                        if (textView2 != null) {
                            i = R.id.larghezza_edittext;
                            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.larghezza_edittext);
                            if (editText != null) {
                                i = R.id.larghezza_textview;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.larghezza_textview);
                                if (textView3 != null) {
                                    i = R.id.num_barre_spinner;
                                    Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(inflate, R.id.num_barre_spinner);
                                    if (spinner2 != null) {
                                        i = R.id.num_barre_textview;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.num_barre_textview);
                                        if (textView4 != null) {
                                            i = R.id.posizione_spinner;
                                            Spinner spinner3 = (Spinner) ViewBindings.findChildViewById(inflate, R.id.posizione_spinner);
                                            if (spinner3 != null) {
                                                i = R.id.posizione_textview;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.posizione_textview);
                                                if (textView5 != null) {
                                                    i = R.id.risultato_textview;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.risultato_textview);
                                                    if (textView6 != null) {
                                                        i = R.id.risultati_layout;
                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.risultati_layout);
                                                        if (linearLayout != null) {
                                                            // The root of the inflated layout is cast directly
                                                            // to ScrollView; a different root type would raise
                                                            // ClassCastException here rather than the
                                                            // missing-view error.
                                                            ScrollView scrollView = (ScrollView) inflate;
                                                            i = R.id.sovrariscaldamento_spinner;
                                                            Spinner spinner4 = (Spinner) ViewBindings.findChildViewById(inflate, R.id.sovrariscaldamento_spinner);
                                                            if (spinner4 != null) {
                                                                i = R.id.sovrariscaldamento_textview;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.sovrariscaldamento_textview);
                                                                if (textView7 != null) {
                                                                    i = R.id.spaziatura_edittext;
                                                                    EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.spaziatura_edittext);
                                                                    if (editText2 != null) {
                                                                        i = R.id.spaziatura_textview;
                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.spaziatura_textview);
                                                                        if (textView8 != null) {
                                                                            i = R.id.spessore_edittext;
                                                                            EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, R.id.spessore_edittext);
                                                                            if (editText3 != null) {
                                                                                i = R.id.spessore_textview;
                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.spessore_textview);
                                                                                if (textView9 != null) {
                                                                                    i = R.id.stato_superficie_spinner;
                                                                                    Spinner spinner5 = (Spinner) ViewBindings.findChildViewById(inflate, R.id.stato_superficie_spinner);
                                                                                    if (spinner5 != null) {
                                                                                        i = R.id.stato_superficie_textview;
                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.stato_superficie_textview);
                                                                                        if (textView10 != null) {
                                                                                            i = R.id.temperatura_ambiente_spinner;
                                                                                            Spinner spinner6 = (Spinner) ViewBindings.findChildViewById(inflate, R.id.temperatura_ambiente_spinner);
                                                                                            if (spinner6 != null) {
                                                                                                i = R.id.temperatura_ambiente_textview;
                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, R.id.temperatura_ambiente_textview);
                                                                                                if (textView11 != null) {
                                                                                                    i = R.id.tipo_corrente_spinner;
                                                                                                    Spinner spinner7 = (Spinner) ViewBindings.findChildViewById(inflate, R.id.tipo_corrente_spinner);
                                                                                                    if (spinner7 != null) {
                                                                                                        i = R.id.tipo_corrente_textview;
                                                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tipo_corrente_textview);
                                                                                                        if (textView12 != null) {
                                                                                                            i = R.id.umisura_larghezza_spinner;
                                                                                                            Spinner spinner8 = (Spinner) ViewBindings.findChildViewById(inflate, R.id.umisura_larghezza_spinner);
                                                                                                            if (spinner8 != null) {
                                                                                                                i = R.id.umisura_spaziatura_spinner;
                                                                                                                Spinner spinner9 = (Spinner) ViewBindings.findChildViewById(inflate, R.id.umisura_spaziatura_spinner);
                                                                                                                if (spinner9 != null) {
                                                                                                                    i = R.id.umisura_spessore_spinner;
                                                                                                                    Spinner spinner10 = (Spinner) ViewBindings.findChildViewById(inflate, R.id.umisura_spessore_spinner);
                                                                                                                    if (spinner10 != null) {
                                                                                                                        i = R.id.ventilazione_spinner;
                                                                                                                        Spinner spinner11 = (Spinner) ViewBindings.findChildViewById(inflate, R.id.ventilazione_spinner);
                                                                                                                        if (spinner11 != null) {
                                                                                                                            i = R.id.ventilazione_textview;
                                                                                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ventilazione_textview);
                                                                                                                            if (textView13 != null) {
                                                                                                                                // The ScrollView is passed twice, once as the
                                                                                                                                // binding's root and once as the scroll view that
                                                                                                                                // animationRisultati.show scrolls in eseguiCalcolo.
                                                                                                                                binding = new FragmentPortataBarreBinding(scrollView, button, conduttoreSpinner, textView, spinner, textView2, editText, textView3, spinner2, textView4, spinner3, textView5, textView6, linearLayout, scrollView, spinner4, textView7, editText2, textView8, editText3, textView9, spinner5, textView10, spinner6, textView11, spinner7, textView12, spinner8, spinner9, spinner10, spinner11, textView13);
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
                    }
                }
            }
        }
        // Reached only when one of the nested lookups failed; getResourceName turns the stored ID
        // into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Dropping the binding releases the destroyed view hierarchy; a new binding is built on the
     * next onCreateView.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Runs after onCreateView, so the binding is already set; the order of the steps below matters
     * because setDefaultUnit reads selections that exist only once the unit spinners have items.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = binding.risultatoTextview;
        (animationRisultati = new ResultAnimator(textView)).prepare();
        FragmentUtils.setupInputs(this, binding.larghezzaEdittext, binding.spessoreEdittext);
        ViewUtils.setItemsRes(binding.tipoCorrenteSpinner, R.string.corrente_continua_barre, R.string.corrente_alternata_barre);
        // Position 1 is alternating current, the second item just set; eseguiCalcolo later stores
        // this position directly as tipoCorrente.
        binding.tipoCorrenteSpinner.setSelection(1);
        // The three length spinners share the order mm, cm, inch, which convertToCm relies on:
        // position 0 divides by 10, 1 keeps the value, 2 multiplies by 2.54.
        int[] pezziItems = {R.string.unita_mm_barre, R.string.unit_centimeter, R.string.unit_inch};
        // Each spinner receives its own copy of the array, so no two adapters share one backing
        // array.
        ViewUtils.setItemsRes(binding.umisuraLarghezzaSpinner, Arrays.copyOf(pezziItems, 3));
        ViewUtils.setItemsRes(binding.umisuraSpessoreSpinner, Arrays.copyOf(pezziItems, 3));
        ViewUtils.setItemsRes(binding.umisuraSpaziaturaSpinner, Arrays.copyOf(pezziItems, 3));
        // The bar count spinner gets eight entries; its selected position, not the displayed text,
        // is what eseguiCalcolo stores, so the first entry is stored as 0.
        String[] numberStrings = StringUtils.getNumberStrings(8);
        ViewUtils.setSpinnerItems(binding.numBarreSpinner, Arrays.copyOf(numberStrings, numberStrings.length));
        // Two or more bars ask for their spacing, as the shared listener's branch did.
        ViewUtils.setOnItemSelected(binding.numBarreSpinner, position -> {
            // Position 0 is a single bar with nothing to space; any later position enables the
            // spacing label, field and unit together. The enabled label is also what
            // createPdfDocument checks.
            boolean spaziatura = position > 0;
            binding.spaziaturaTextview.setEnabled(spaziatura);
            binding.spaziaturaEdittext.setEnabled(spaziatura);
            binding.umisuraSpaziaturaSpinner.setEnabled(spaziatura);
            // The listener helper expects a return value, so the lambda returns null once the
            // views are updated.
            return null;
        });
        ViewUtils.setSpinnerItems(binding.temperaturaAmbienteSpinner, PortataBarreData.temperatureAmbiente);
        // Ambient temperature starts at position 5 of the shared data table; its position, like
        // the other option spinners, is stored as an index into that table.
        binding.temperaturaAmbienteSpinner.setSelection(5);
        ViewUtils.setSpinnerItems(binding.sovrariscaldamentoSpinner, PortataBarreData.sovrariscaldamenti);
        ViewUtils.setItemsRes(binding.ventilazioneSpinner, R.string.ventilazione_interno, R.string.ventilazione_involucro, R.string.ventilazione_forzata);
        ViewUtils.setItemsRes(binding.posizioneSpinner, R.string.verticale_barre, R.string.orizzontale_barre);
        ViewUtils.setItemsRes(binding.formaSpinner, R.string.forma_rettangolare, R.string.forma_tubolare, R.string.forma_tonda);
        // Only a rectangular bar (position 0) has a thickness, as the shared listener's branch did.
        ViewUtils.setOnItemSelected(binding.formaSpinner, position -> {
            // Tubular and round bars (positions 1 and 2) have no separate thickness, so the
            // thickness row is disabled for them and skipped by both the calculation and the PDF.
            boolean spessore = position == 0;
            binding.spessoreTextview.setEnabled(spessore);
            binding.spessoreEdittext.setEnabled(spessore);
            binding.umisuraSpessoreSpinner.setEnabled(spessore);
            return null;
        });
        ViewUtils.setItemsRes(binding.statoSuperficieSpinner, R.string.superficie_nuda, R.string.superficie_verniciata);
        // The click result is discarded; the button relies on eseguiCalcolo's own messages and
        // animation for feedback.
        binding.calcolaButton.setOnClickListener(v -> eseguiCalcolo());
        // Called last, after items exist, so the preferred unit can replace the first position on
        // each length spinner.
        setDefaultUnit(binding.umisuraLarghezzaSpinner);
        setDefaultUnit(binding.umisuraSpessoreSpinner);
        setDefaultUnit(binding.umisuraSpaziaturaSpinner);
    }

    /**
     * Validates the form, computes the rating and shows it; returns true only when a value was
     * displayed. The premium check and the ad come before any input is read, so a locked
     * calculation opens billing and reads nothing.
     */
    public final boolean eseguiCalcolo() {
        FragmentUtils.hideKeyboard(this);
        if (isCalculationLocked()) {
            openBillingActivity();
            return false;
        }
        showInterstitialAd();
        try {
            // The checked exception comes from Kotlin code that does not declare it
            if (false) {
                throw (NessunParametroException) null;
            }
            PortataBarreData portataBarreData = new PortataBarreData();
            // These starting values match the initial selections made in onViewCreated (ambient
            // position 5, alternating current position 1) and copper; the spinner values read
            // further down replace the first two.
            portataBarreData.temperaturaAmbiente = 5;
            portataBarreData.tipoCorrente = 1;
            portataBarreData.materiale = Conduttore.RAME;
            // Width is always required. convertToCm throws NessunParametroException if the field
            // cannot be read, and any value of zero or less is rejected here with the offending
            // number and the field's label, e.g. 0 mm gives 0.0 cm and is refused.
            double larghezza = convertToCm(binding.larghezzaEdittext, binding.umisuraLarghezzaSpinner);
            if (larghezza <= 0.0) {
                throw new ParametroNonValidoException(Double.valueOf(larghezza), R.string.larghezza_barra);
            }
            portataBarreData.larghezza = larghezza;
            // Thickness is read only for a rectangular bar, the same condition that enables its
            // field; for other shapes spessore keeps whatever PortataBarreData starts with.
            if (binding.formaSpinner.getSelectedItemPosition() == 0) {
                double spessore = convertToCm(binding.spessoreEdittext, binding.umisuraSpessoreSpinner);
                if (spessore <= 0.0) {
                    throw new ParametroNonValidoException(Double.valueOf(spessore), R.string.spessore_barra);
                }
                portataBarreData.spessore = spessore;
            }
            // The conductor choice comes from the custom spinner and goes through setConduttore,
            // replacing the copper default set above.
            portataBarreData.setConduttore(binding.conduttoreSpinner.getSelectedConductor());
            portataBarreData.tipoCorrente = binding.tipoCorrenteSpinner.getSelectedItemPosition();
            int selectedItemPosition = binding.numBarreSpinner.getSelectedItemPosition();
            portataBarreData.numBarre = selectedItemPosition;
            // Spacing is required only with more than one bar, matching the listener that enables
            // its field; e.g. position 0 skips it, position 1 demands a positive value in cm.
            if (selectedItemPosition > 0) {
                double spaziatura = convertToCm(binding.spaziaturaEdittext, binding.umisuraSpaziaturaSpinner);
                if (spaziatura <= 0.0) {
                    throw new ParametroNonValidoException(Double.valueOf(spaziatura), R.string.spaziatura_barre);
                }
                portataBarreData.spaziatura = spaziatura;
            }
            // From here on every option is stored as its raw spinner position, so the order of
            // items set in onViewCreated must match the tables PortataBarreData indexes into.
            portataBarreData.temperaturaAmbiente = binding.temperaturaAmbienteSpinner.getSelectedItemPosition();
            portataBarreData.sovrariscaldamento = binding.sovrariscaldamentoSpinner.getSelectedItemPosition();
            portataBarreData.ventilazione = binding.ventilazioneSpinner.getSelectedItemPosition();
            portataBarreData.posizione = binding.posizioneSpinner.getSelectedItemPosition();
            portataBarreData.forma = binding.formaSpinner.getSelectedItemPosition();
            portataBarreData.statoSuperficie = binding.statoSuperficieSpinner.getSelectedItemPosition();
            // All lengths reaching the data object are in centimetres, whatever unit the user
            // picked.
            double calcolaPortata = portataBarreData.calcolaPortata();
            // The rating is formatted through CommonUtils.formatNumber with the arguments 2 and 0
            // and followed by the ampere unit string.
            binding.risultatoTextview.setText(String.format("%s %s",
                    Arrays.copyOf(new Object[]{CommonUtils.formatNumber(2, 0, calcolaPortata), getString(R.string.unit_ampere)}, 2)));
            // Reveals the result and scrolls the form's ScrollView so it comes into view.
            animationRisultati.show(binding.scrollview);
            return true;
        } catch (NessunParametroException unused) {
            showMissingParametersMessage();
            animationRisultati.hide();
        } catch (ParametroNonValidoException e) {
            showInvalidParameterDialog(e);
            animationRisultati.hide();
        }
        return false;
    }

    /**
     * Applies the preferred length unit only to a spinner still on its first position, so a unit
     * already chosen by the user is kept.
     */
    public final void setDefaultUnit(Spinner spinner) {
        if (spinner.getSelectedItemPosition() != 0) {
            return;
        }
        // The preference key is read with "cm" as its fallback when the key is absent.
        String string = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("unita_misura_lunghezza2", "cm");
        if (string == null) {
            return;
        }
        // Only "in" picks a different item, the inch at position 2; every other stored value,
        // including the "cm" fallback, selects position 0.
        if (Objects.equals(string, "in")) {
            spinner.setSelection(2);
        } else {
            spinner.setSelection(0);
        }
    }

    // Converts the entered length to centimetres according to the selected unit
    public static double convertToCm(EditText editText, Spinner spinner) throws NessunParametroException, ParametroNonValidoException {
        // Reading the field is delegated to ViewUtils, whose checked exceptions this method passes
        // on to the caller's catch clauses.
        double value = ViewUtils.readDouble(editText);
        int selectedItemPosition = spinner.getSelectedItemPosition();
        // Units follow the item order set in onViewCreated. Worked examples: 50 at position 0 (mm)
        // becomes 5.0 cm; 5 at position 1 (cm) stays 5.0; 2 at position 2 (inch) becomes 5.08 cm.
        if (selectedItemPosition != 0) {
            if (selectedItemPosition != 1) {
                if (selectedItemPosition != 2) {
                    // A position outside 0 to 2 throws IllegalArgumentException, which
                    // eseguiCalcolo does not catch.
                    throw new IllegalArgumentException("Posizione spinner umisura non gestita: "
                            + spinner.getSelectedItemPosition());
                }
                value *= 2.54;
            }
        } else {
            value /= 10.0;
        }
        return value;
    }
}
