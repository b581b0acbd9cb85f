package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import strings.StringUtils;

import calcoli.PortataBarreData;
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
 * Fragment that reads the busbar inputs into a PortataBarreData, shows the result of
 * calcolaPortata, and can export the inputs and result as a PDF. The binding exists only between
 * onCreateView and onDestroyView.
 */
public final class FragmentPortataBarre extends GeneralFragmentCalcolo {
    public FragmentPortataBarreBinding binding;
    public ResultAnimator animationRisultati;

    @Override
    public final GuideContent getCalculationSpecs() {
        var pagina = new GuideContent();

        // Each ParametroGuida pairs a label string with its description. The label ids for width,
        // thickness and spacing are the same ids that eseguiCalcolo passes to
        // ParametroNonValidoException, so an error names the same field as the help page.
        var descrizione = new DescrizioneGuida(new int[]{2131952852});
        pagina.setDescription(descrizione);

        var parametri = ListUtils2.toList(new ParametroGuida[]{
                new ParametroGuida(2131952482, new int[]{2131952714}),
                new ParametroGuida(2131953402, new int[]{2131952783}),
                new ParametroGuida(2131954083, new int[]{2131952938}),
                new ParametroGuida(2131952392, new int[]{2131952672}),
                new ParametroGuida(2131952286, new int[]{2131952631}),
                new ParametroGuida(2131954171, new int[]{2131952653}),
                new ParametroGuida(2131952003, new int[]{2131952632}),
                new ParametroGuida(2131954079, new int[]{2131952688}),
                new ParametroGuida(2131954112, new int[]{2131952951}),
                new ParametroGuida(2131954076, new int[]{2131952937}),
                new ParametroGuida(2131954428, new int[]{2131953010}),
                new ParametroGuida(2131953796, new int[]{2131952863}),
                new ParametroGuida(2131954090, new int[]{2131952944})
        });
        pagina.setParameters(parametri);

        return pagina;
    }

    @Override
    public final boolean doCalculate() {
        // Delegates so that the button listener and the base class share one path that reports
        // success as true.
        return eseguiCalcolo();
    }

    @Override
    public final PdfDocument createPdfDocument() {
        // Builds the PDF from the current widget state, so it reflects whatever is on screen even
        // if no calculation has been run since the last edit.
        PdfDocumentBuilder pdf = new PdfDocumentBuilder(requireContext());

        pdf.addTitle(requireElement().getTitle());
        pdf.addParagraph("DIN 43671", 10);

        // Three columns: label, entered value and unit. Rows without a unit pass only two cells.
        PdfTable tableBuilder = new PdfTable(
                new ColumnWidths(new int[]{50, 30, 20})
        );
        tableBuilder.addRow(binding.formaTextview, (Spinner) binding.formaSpinner);
        tableBuilder.addRow(binding.larghezzaTextview, (EditText) binding.larghezzaEdittext,
                (Spinner) binding.umisuraLarghezzaSpinner);
        // The thickness row is exported only while its label is enabled. The calculation decides
        // differently, by form position 0, so the enabled state and the form selection must change
        // together or the PDF will disagree with the computed result.
        if (((TextView) binding.spessoreTextview).isEnabled()) {
            tableBuilder.addRow((TextView) binding.spessoreTextview, (EditText) binding.spessoreEdittext,
                    (Spinner) binding.umisuraSpessoreSpinner);
        }
        tableBuilder.addRow(binding.conduttoreTextview, (ConduttoreSpinner) binding.conduttoreSpinner);
        tableBuilder.addRow((TextView) binding.tipoCorrenteTextview, (Spinner) binding.tipoCorrenteSpinner);
        tableBuilder.addRow(binding.numBarreTextview, (Spinner) binding.numBarreSpinner);
        // Same rule for spacing: it is included only while its label is enabled. eseguiCalcolo
        // reads spacing whenever the bar-count position is above 0.
        if (((TextView) binding.spaziaturaTextview).isEnabled()) {
            tableBuilder.addRow((TextView) binding.spaziaturaTextview, (EditText) binding.spaziaturaEdittext,
                    (Spinner) binding.umisuraSpaziaturaSpinner);
        }
        tableBuilder.addRow((TextView) binding.temperaturaAmbienteTextview, (Spinner) binding.temperaturaAmbienteSpinner);
        tableBuilder.addRow(binding.sovrariscaldamentoTextview, (Spinner) binding.sovrariscaldamentoSpinner);
        tableBuilder.addRow((TextView) binding.ventilazioneTextview, (Spinner) binding.ventilazioneSpinner);
        tableBuilder.addRow(binding.posizioneTextview, (Spinner) binding.posizioneSpinner);
        pdf.addTable(tableBuilder, 30);
        TextView risultato = binding.risultatoTextview;
        return PdfExporter.exportResult(risultato, "binding.risultatoTextview", pdf, risultato, pdf);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Every lookup below sets i to the id it is about to resolve before the call. If a view is
        // missing, the exception message then names the first id that failed, not the last one
        // that succeeded.
        View inflate = layoutInflater.inflate(2131558592, viewGroup, false);
        int i = 2131362041;
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131362041);
        if (button != null) {
            i = 2131362150;
            ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(inflate, 2131362150);
            if (conduttoreSpinner != null) {
                i = 2131362151;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362151);
                if (textView != null) {
                    i = 2131362429;
                    Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, 2131362429);
                    if (spinner != null) {
                        i = 2131362430;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362430);
                        if (textView2 != null) {
                            i = 2131362957;
                            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362957);
                            if (editText != null) {
                                i = 2131362958;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362958);
                                if (textView3 != null) {
                                    i = 2131363163;
                                    Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363163);
                                    if (spinner2 != null) {
                                        i = 2131363164;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363164);
                                        if (textView4 != null) {
                                            i = 2131363282;
                                            Spinner spinner3 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363282);
                                            if (spinner3 != null) {
                                                i = 2131363284;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131363284);
                                                if (textView5 != null) {
                                                    i = 2131363481;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131363481);
                                                    if (textView6 != null) {
                                                        i = 2131363488;
                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131363488);
                                                        if (linearLayout != null) {
                                                            // The inflated root is itself the ScrollView. It is
                                                            // passed to the binding twice: once as root and once
                                                            // as the scrollview field used by
                                                            // animationRisultati.show.
                                                            ScrollView scrollView = (ScrollView) inflate;
                                                            i = 2131363596;
                                                            Spinner spinner4 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363596);
                                                            if (spinner4 != null) {
                                                                i = 2131363597;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131363597);
                                                                if (textView7 != null) {
                                                                    i = 2131363600;
                                                                    EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131363600);
                                                                    if (editText2 != null) {
                                                                        i = 2131363601;
                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, 2131363601);
                                                                        if (textView8 != null) {
                                                                            i = 2131363603;
                                                                            EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, 2131363603);
                                                                            if (editText3 != null) {
                                                                                i = 2131363604;
                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, 2131363604);
                                                                                if (textView9 != null) {
                                                                                    i = 2131363643;
                                                                                    Spinner spinner5 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363643);
                                                                                    if (spinner5 != null) {
                                                                                        i = 2131363644;
                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, 2131363644);
                                                                                        if (textView10 != null) {
                                                                                            i = 2131363681;
                                                                                            Spinner spinner6 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363681);
                                                                                            if (spinner6 != null) {
                                                                                                i = 2131363682;
                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, 2131363682);
                                                                                                if (textView11 != null) {
                                                                                                    i = 2131363773;
                                                                                                    Spinner spinner7 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363773);
                                                                                                    if (spinner7 != null) {
                                                                                                        i = 2131363774;
                                                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, 2131363774);
                                                                                                        if (textView12 != null) {
                                                                                                            i = 2131363877;
                                                                                                            Spinner spinner8 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363877);
                                                                                                            if (spinner8 != null) {
                                                                                                                i = 2131363921;
                                                                                                                Spinner spinner9 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363921);
                                                                                                                if (spinner9 != null) {
                                                                                                                    i = 2131363922;
                                                                                                                    Spinner spinner10 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363922);
                                                                                                                    if (spinner10 != null) {
                                                                                                                        i = 2131363980;
                                                                                                                        Spinner spinner11 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363980);
                                                                                                                        if (spinner11 != null) {
                                                                                                                            i = 2131363981;
                                                                                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate, 2131363981);
                                                                                                                            if (textView13 != null) {
                                                                                                                                // The binding is assigned only after all required
                                                                                                                                // views have been found, so the fragment never holds
                                                                                                                                // a partly filled binding.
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
        // Reached only when some lookup returned null. The layout and these ids must be kept in
        // step.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Views are released here. Any access to binding after this point, for example from a late
        // listener, throws NullPointerException.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The animator is created before any listener is attached, because eseguiCalcolo calls
        // show or hide on it unconditionally.
        TextView textView = binding.risultatoTextview;
        (animationRisultati = new ResultAnimator(textView)).prepare();
        FragmentUtils.setupInputs(this, (EditText) binding.larghezzaEdittext, (EditText) binding.spessoreEdittext);
        // Two entries; position 1 is preselected. The same value is set as the default
        // tipoCorrente in eseguiCalcolo.
        ViewUtils.setItemsRes((Spinner) binding.tipoCorrenteSpinner, 2131953859, 2131951772);
        ((Spinner) binding.tipoCorrenteSpinner).setSelection(1);
        int[] pezziItems = {2131954339, 2131954270, 2131954290};
        // Each unit spinner gets its own copy of the three entries. The order matters: convertToCm
        // treats position 0 as divide by 10, position 1 as unchanged and position 2 as multiply by
        // 2.54.
        ViewUtils.setItemsRes((Spinner) binding.umisuraLarghezzaSpinner, Arrays.copyOf(pezziItems, 3));
        ViewUtils.setItemsRes((Spinner) binding.umisuraSpessoreSpinner, Arrays.copyOf(pezziItems, 3));
        ViewUtils.setItemsRes((Spinner) binding.umisuraSpaziaturaSpinner, Arrays.copyOf(pezziItems, 3));
        // The bar-count spinner stores its 0-based position directly as numBarre, so position 0
        // means the first entry, not zero bars.
        String[] numberStrings = StringUtils.getNumberStrings(8);
        ViewUtils.setSpinnerItems((Spinner) binding.numBarreSpinner, Arrays.copyOf(numberStrings, numberStrings.length));
        // Two or more bars ask for their spacing, as the shared listener's branch did.
        ViewUtils.setOnItemSelected((Spinner) binding.numBarreSpinner, position -> {
            boolean spaziatura = position > 0;
            binding.spaziaturaTextview.setEnabled(spaziatura);
            binding.spaziaturaEdittext.setEnabled(spaziatura);
            binding.umisuraSpaziaturaSpinner.setEnabled(spaziatura);
            return null;
        });
        // setSelection(5) on the next line requires temperatureAmbiente to hold at least six
        // entries. The value 5 matches the default written in eseguiCalcolo.
        ViewUtils.setSpinnerItems((Spinner) binding.temperaturaAmbienteSpinner, PortataBarreData.temperatureAmbiente);
        ((Spinner) binding.temperaturaAmbienteSpinner).setSelection(5);
        ViewUtils.setSpinnerItems((Spinner) binding.sovrariscaldamentoSpinner, PortataBarreData.sovrariscaldamenti);
        ViewUtils.setItemsRes((Spinner) binding.ventilazioneSpinner, 2131954429, 2131954430, 2131954431);
        ViewUtils.setItemsRes((Spinner) binding.posizioneSpinner, 2131954440, 2131953716);
        ViewUtils.setItemsRes((Spinner) binding.formaSpinner, 2131952483, 2131952485, 2131952484);
        // Only a rectangular bar (position 0) has a thickness, as the shared listener's branch did.
        ViewUtils.setOnItemSelected((Spinner) binding.formaSpinner, position -> {
            boolean spessore = position == 0;
            binding.spessoreTextview.setEnabled(spessore);
            binding.spessoreEdittext.setEnabled(spessore);
            binding.umisuraSpessoreSpinner.setEnabled(spessore);
            return null;
        });
        ViewUtils.setItemsRes((Spinner) binding.statoSuperficieSpinner, 2131954091, 2131954092);
        ((Button) binding.calcolaButton).setOnClickListener(v -> eseguiCalcolo());
        // This runs last because setSelection(2) needs the three unit entries to be present
        // already. It only changes spinners still at position 0, so a non-zero selection that is
        // already in place is left alone.
        setDefaultUnit((Spinner) binding.umisuraLarghezzaSpinner);
        setDefaultUnit((Spinner) binding.umisuraSpessoreSpinner);
        setDefaultUnit((Spinner) binding.umisuraSpaziaturaSpinner);
    }

    public final boolean eseguiCalcolo() {
        // The keyboard is hidden before any early return, so it is closed even when the action
        // path is taken.
        FragmentUtils.hideKeyboard(this);
        // If the base class asks for its action, nothing is computed and the result view is left
        // unchanged.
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
            // These defaults match the preselected spinner positions. temperaturaAmbiente and
            // tipoCorrente are overwritten from the spinners further down.
            portataBarreData.temperaturaAmbiente = 5;
            portataBarreData.tipoCorrente = 1;
            portataBarreData.materiale = Conduttore.RAME;
            double larghezza = convertToCm((EditText) binding.larghezzaEdittext, (Spinner) binding.umisuraLarghezzaSpinner);
            // Zero and negative widths are rejected before they reach calcolaPortata. The id
            // passed in is the width label from the help page.
            if (larghezza <= 0.0) {
                throw new ParametroNonValidoException(Double.valueOf(larghezza), 2131953402);
            }
            portataBarreData.larghezza = larghezza;
            // Thickness is read and validated only for form position 0. For other forms the field
            // keeps its default, and an invalid thickness field does not block the calculation.
            if (((Spinner) binding.formaSpinner).getSelectedItemPosition() == 0) {
                double spessore = convertToCm((EditText) binding.spessoreEdittext, (Spinner) binding.umisuraSpessoreSpinner);
                if (spessore <= 0.0) {
                    throw new ParametroNonValidoException(Double.valueOf(spessore), 2131954083);
                }
                portataBarreData.spessore = spessore;
            }
            portataBarreData.setConduttore(((ConduttoreSpinner) binding.conduttoreSpinner).getSelectedConductor());
            portataBarreData.tipoCorrente = ((Spinner) binding.tipoCorrenteSpinner).getSelectedItemPosition();
            int selectedItemPosition = ((Spinner) binding.numBarreSpinner).getSelectedItemPosition();
            portataBarreData.numBarre = selectedItemPosition;
            // Spacing is required only when the bar-count position is above 0. At position 0 a
            // blank or invalid spacing field is ignored.
            if (selectedItemPosition > 0) {
                double spaziatura = convertToCm((EditText) binding.spaziaturaEdittext, (Spinner) binding.umisuraSpaziaturaSpinner);
                if (spaziatura <= 0.0) {
                    throw new ParametroNonValidoException(Double.valueOf(spaziatura), 2131954079);
                }
                portataBarreData.spaziatura = spaziatura;
            }
            // All indices below are raw spinner positions. PortataBarreData must interpret them in
            // the same order as the entries set in onViewCreated.
            portataBarreData.temperaturaAmbiente = ((Spinner) binding.temperaturaAmbienteSpinner).getSelectedItemPosition();
            portataBarreData.sovrariscaldamento = ((Spinner) binding.sovrariscaldamentoSpinner).getSelectedItemPosition();
            portataBarreData.ventilazione = ((Spinner) binding.ventilazioneSpinner).getSelectedItemPosition();
            portataBarreData.posizione = ((Spinner) binding.posizioneSpinner).getSelectedItemPosition();
            portataBarreData.forma = ((Spinner) binding.formaSpinner).getSelectedItemPosition();
            portataBarreData.statoSuperficie = ((Spinner) binding.statoSuperficieSpinner).getSelectedItemPosition();
            // An IllegalArgumentException from convertToCm or the data class is not caught here
            // and propagates to the caller.
            double calcolaPortata = portataBarreData.calcolaPortata();
            // The number is followed by a unit string resource, separated by a single space.
            binding.risultatoTextview.setText(String.format("%s %s",
                    Arrays.copyOf(new Object[]{CommonUtils.formatNumber(2, 0, calcolaPortata), getString(2131954259)}, 2)));
            animationRisultati.show((ScrollView) binding.scrollview);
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
     * Applies the "unita_misura_lunghezza2" preference, which defaults to "cm". Only "in" selects
     * position 2; any other stored value selects position 0.
     */
    public final void setDefaultUnit(Spinner spinner) {
        if (spinner.getSelectedItemPosition() != 0) {
            return;
        }
        String string = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("unita_misura_lunghezza2", "cm");
        // Guard against a null value stored under the key. The spinner then keeps its current
        // position.
        if (string == null) {
            return;
        }
        if (Objects.equals(string, "in")) {
            spinner.setSelection(2);
        } else {
            spinner.setSelection(0);
        }
    }

    // Converts the entered length to centimetres according to the selected unit
    public static double convertToCm(EditText editText, Spinner spinner) throws NessunParametroException, ParametroNonValidoException {
        // The raw number is converted without a sign check; callers reject results that are zero
        // or below. Example: 25 at position 0 gives 2.5, and 1 at position 2 gives 2.54.
        double value = ViewUtils.readDouble(editText);
        int selectedItemPosition = spinner.getSelectedItemPosition();
        if (selectedItemPosition != 0) {
            if (selectedItemPosition != 1) {
                if (selectedItemPosition != 2) {
                    // Only three unit positions exist. Adding a fourth entry to the unit spinners
                    // without a branch here makes every calculation that uses it throw.
                    throw new IllegalArgumentException("Posizione spinner umisura non gestita: "
                            + spinner.getSelectedItemPosition());
                }
                // Position 2 is the unit that the "in" preference selects, and it is scaled by
                // 2.54 to get centimetres.
                value *= 2.54;
            }
        } else {
            // Position 0 is scaled down by a factor of 10 to get centimetres. Position 1 is
            // returned unchanged.
            value /= 10.0;
        }
        return value;
    }
}
