/*
 * Computes a cable temperature result from several spinner selections and the load values held by
 * the base class, and shows it in the result text view. onCreateView resolves every required child
 * view and builds the binding. onViewCreated passes the shared views to the base-class fields,
 * fills the spinners from a CableTemperatureParams instance and attaches listeners. updateSpinners
 * and updateDescription keep that params object and the dependent spinners in step with the posa
 * spinner, and calculate copies every selection into it before asking for the capacity. The
 * binding exists only between onCreateView and onDestroyView, and createPdfDocument writes the
 * same inputs into a PDF table.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.CommonUtils;

import calc.CalcoloCorrenteCompanion;
import calc.AmbientTemperature;
import elettrotecnica.CableTemperatureParams;

import binding.TemperaturaCavoBinding;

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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import helpers.TemperaturaCavoCompanion;
import app.enums.SpinnerItemListener;
import listeners.FragmentClickListener;

import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Arrays;

import formatters.SpinnerAdapterFactory;

import guide.GuideContent;

import table.TableBuilder;

import pdf.PdfBuilder;

import tasks.DelayedAction;

public final class FragmentTemperaturaCavoNEC extends FragmentTemperaturaCavoBase {
    public static final TemperaturaCavoCompanion Companion = new TemperaturaCavoCompanion();
    public TemperaturaCavoBinding binding;
    /**
     * Shared input model: its derived lists, description and capacity depend on the fields written
     * into it, so each method stores the current spinner positions here before reading anything
     * back.
     */
    public final CableTemperatureParams temperatureInput = new CableTemperatureParams();

    /**
     * Refills the section and conductor-temperature spinners from the lists the params object
     * derives for the current posa position. It stores posaCavo first so those lists match the
     * selection, then refreshes the description and resets the ambient-temperature selection.
     */
    public final void updateSpinners() {
        temperatureInput.posaCavo = binding.posaSpinner.getSelectedItemPosition();

        Spinner sezioneSpinner = binding.sezioneSpinner;
        String[] sezioneValues = temperatureInput.getSezioni();
        // Arrays.copyOf hands the spinner helper a copy of the array rather than the params
        // object's own array.
        CommonUtils.setSpinnerStrings(sezioneSpinner, Arrays.copyOf(sezioneValues, sezioneValues.length));
        Spinner conduttoreSpinner = binding.temperaturaConduttoreSpinner;
        CommonUtils.setSpinnerItems(conduttoreSpinner, getTempFormatter().formatValues(temperatureInput.getTemperatureConduttore()));
        // Runs after the conductor-temperature spinner is refilled, so the description reads its
        // new selection.
        updateDescription();

        // Posa position 2 selects ambient index 6. Any other position selects index 4, the same
        // default that onViewCreated sets.
        if (binding.posaSpinner.getSelectedItemPosition() == 2) {
            binding.temperaturaAmbienteSpinner.setSelection(6);
        } else {
            binding.temperaturaAmbienteSpinner.setSelection(4);
        }
    }

    /**
     * Copies the posa, conductor and conductor-temperature selections into the params object
     * before calling getDescrizione, so the text matches what is on screen. It then prefixes the
     * text with a label string followed by two spaces.
     */
    public final void updateDescription() {
        temperatureInput.posaCavo = binding.posaSpinner.getSelectedItemPosition();
        temperatureInput.setConduttore(getConduttoreSpinner().getSelectedConductor());
        temperatureInput.temperaturaConduttore = binding.temperaturaConduttoreSpinner.getSelectedItemPosition();

        String description = String.format("%s  %s", getString(2131954162), temperatureInput.getDescrizione());
        binding.infoTextview.setText(description);
    }

    /**
     * Returns true only when a result has been shown. It returns false when the base class asks
     * for showAction, or when a parameter exception is caught; in that case the matching message
     * is shown and the animation is stopped.
     */
    public final boolean calculate() {
        if (shouldShowAction()) {
            showAction();
            return false;
        } else {
            reloadActivity();
            try {
                // keeps the catch clause below valid: the input getters may throw it
                if (false) {
                    throw (NessunParametroException) null;
                }
                // The posa position is read into a local here and written into the params object
                // last, once every other field has been set.
                int posaCavo = binding.posaSpinner.getSelectedItemPosition();
                temperatureInput.sezione = binding.sezioneSpinner.getSelectedItemPosition();
                temperatureInput.setConduttore(getConduttoreSpinner().getSelectedConductor());
                temperatureInput.temperaturaConduttore = binding.temperaturaConduttoreSpinner.getSelectedItemPosition();
                temperatureInput.temperaturaAmbiente = binding.temperaturaAmbienteSpinner.getSelectedItemPosition();
                temperatureInput.totConduttori = binding.totConduttoriSpinner.getSelectedItemPosition();
                temperatureInput.posaCavo = posaCavo;
                // The capacity is derived from all the fields set above, so every one of them must
                // be assigned before this call.
                double portata = temperatureInput.getPortata();
                // A capacity of zero is treated as an invalid parameter. It is reported through
                // the catch below rather than being passed on to updateResult.
                if (portata == 0.0) {
                    throw new ParametroNonValidoException(2131954435);
                } else {
                    // When the entered current is 0.0 it is computed from the other input data.
                    // Otherwise the entered value is used as is, so an entered 16.0 gives 16.0.
                    double currentInput = getDatiInput().corrente == 0.0 ? CalcoloCorrenteCompanion.calcolaCorrente(getDatiInput()) : getDatiInput().corrente;
                    // The conductor temperature is looked up by its spinner index in the same list
                    // that filled that spinner. The ambient temperature is the AmbientTemperature
                    // constant at the spinner index, because onViewCreated fills that spinner in
                    // values() order.
                    updateResult(
                            currentInput,
                            portata,
                            temperatureInput.getTemperatureConduttore()[temperatureInput.temperaturaConduttore],
                            AmbientTemperature.values()[temperatureInput.temperaturaAmbiente].temperature);
                    return true;
                }
            } catch (ParametroNonValidoException e) {
                showInvalidParameter(e);
                stopAnimation();
            } catch (NessunParametroException e2) {
                showMissingParameters();
                stopAnimation();
            }
            return false;
        }
    }

    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder pdf = new PdfBuilder(context);
        PdfBuilder.addPageTitle(pdf, getScreenInfo().title);
        // Column widths for the label, value and unit columns; they sum to 100.
        int[] widths = new int[]{50, 30, 20};
        TableBuilder table = new TableBuilder(new ColumnWidths(widths));
        CommonUtils.addTipoCorrenteRow(table, (TipoCorrenteView) binding.tipocorrenteView);
        table.addRow(binding.tensioneTextview, (EditText) binding.tensioneEdittext, (TextView) binding.umisuraTensioneTextview);
        table.addRow(binding.caricoTextview, binding.caricoEdittext, (Spinner) binding.umisuraCaricoSpinner);
        // The cos phi row is included only while its label is enabled, so the report shows it only
        // when it applies to the input.
        if (getCosPhiTextView().isEnabled()) {
            table.addRow(binding.cosphiTextview, (EditText) binding.cosphiEdittext);
        }
        table.addRow(binding.posaTextview, binding.posaSpinner);
        table.addRow(binding.sezioneTextview, binding.sezioneSpinner);
        table.addRow(binding.temperaturaConduttoreTextview, binding.temperaturaConduttoreSpinner);
        table.addRow(binding.conduttoreTextview, getConduttoreSpinner());
        table.addRow(binding.temperaturaAmbienteTextview, binding.temperaturaAmbienteSpinner);
        table.addRow(binding.totConduttoriTextview, binding.totConduttoriSpinner);
        pdf.addTable(table, 30);
        TextView risultatoTextview = binding.risultatoTextview;
        return PdfExporter.finishWithResult(risultatoTextview, "binding.risultatoTextview", pdf, risultatoTextview, pdf);
    }

    @Override
    public final boolean prepareForExport() {
        return calculate();
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guida = new GuideContent();
        guida.description = new DescrizioneGuida(new int[]{2131952582});
        guida.parameters = CommonUtils.listOf(new ParametroGuida[]{new ParametroGuida(2131954123, new int[]{2131952959, 2131952765}),
                new ParametroGuida(2131952134, new int[]{2131952593}),
                new ParametroGuida(2131952461, new int[]{2131952710}),
                new ParametroGuida(2131953791, new int[]{2131952862}),
                new ParametroGuida(2131953970, new int[]{2131952930}),
                new ParametroGuida(2131954120, new int[]{2131952957}),
                new ParametroGuida(2131952286, new int[]{2131952631}),
                new ParametroGuida(2131954112, new int[]{2131952951, 2131952707}),
                new ParametroGuida(2131954182, new int[]{2131952831})});
        return guida;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558621, parent, false);
        int viewId = 2131362041;
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (calcolaButton != null) {
            viewId = 2131362070;
            EditText caricoEdittext = (EditText) ViewBindings.findChildViewById(view, 2131362070);
            if (caricoEdittext != null) {
                viewId = 2131362071;
                TextView caricoTextview = (TextView) ViewBindings.findChildViewById(view, 2131362071);
                if (caricoTextview != null) {
                    viewId = 2131362150;
                    ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(view, 2131362150);
                    if (conduttoreSpinner != null) {
                        viewId = 2131362151;
                        TextView conduttoreTextview = (TextView) ViewBindings.findChildViewById(view, 2131362151);
                        if (conduttoreTextview != null) {
                            viewId = 2131362207;
                            EditText cosphiEdittext = (EditText) ViewBindings.findChildViewById(view, 2131362207);
                            if (cosphiEdittext != null) {
                                viewId = 2131362208;
                                TextView cosphiTextview = (TextView) ViewBindings.findChildViewById(view, 2131362208);
                                if (cosphiTextview != null) {
                                    viewId = 2131363277;
                                    Spinner posaSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363277);
                                    if (posaSpinner != null) {
                                        viewId = 2131363278;
                                        TextView posaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363278);
                                        if (posaTextview != null) {
                                            viewId = 2131363481;
                                            TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                                            if (risultatoTextview != null) {
                                                // The inflated root is itself the ScrollView. It is
                                                // passed to the binding twice, once as the root and
                                                // once as the scrollview field that onViewCreated
                                                // reads.
                                                ScrollView root = (ScrollView) view;
                                                viewId = 2131363559;
                                                Spinner sezioneSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363559);
                                                if (sezioneSpinner != null) {
                                                    viewId = 2131363560;
                                                    TextView sezioneTextview = (TextView) ViewBindings.findChildViewById(view, 2131363560);
                                                    if (sezioneTextview != null) {
                                                        viewId = 2131363681;
                                                        Spinner temperaturaAmbienteSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363681);
                                                        if (temperaturaAmbienteSpinner != null) {
                                                            viewId = 2131363682;
                                                            TextView temperaturaAmbienteTextview = (TextView) ViewBindings.findChildViewById(view, 2131363682);
                                                            if (temperaturaAmbienteTextview != null) {
                                                                viewId = 2131363683;
                                                                Spinner temperaturaConduttoreSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363683);
                                                                if (temperaturaConduttoreSpinner != null) {
                                                                    viewId = 2131363684;
                                                                    TextView temperaturaConduttoreTextview = (TextView) ViewBindings.findChildViewById(view, 2131363684);
                                                                    if (temperaturaConduttoreTextview != null) {
                                                                        viewId = 2131363701;
                                                                        EditText tensioneEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363701);
                                                                        if (tensioneEdittext != null) {
                                                                            viewId = 2131363722;
                                                                            TextView tensioneTextview = (TextView) ViewBindings.findChildViewById(view, 2131363722);
                                                                            if (tensioneTextview != null) {
                                                                                viewId = 2131363766;
                                                                                TextView tipoCorrenteTextview = (TextView) ViewBindings.findChildViewById(view, 2131363766);
                                                                                if (tipoCorrenteTextview != null) {
                                                                                    viewId = 2131363784;
                                                                                    TipoCorrenteView tipoCorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(view, 2131363784);
                                                                                    if (tipoCorrenteView != null) {
                                                                                        viewId = 2131363810;
                                                                                        Spinner totCorrentiSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363810);
                                                                                        if (totCorrentiSpinner != null) {
                                                                                            viewId = 2131363811;
                                                                                            TextView totCorrentiTextview = (TextView) ViewBindings.findChildViewById(view, 2131363811);
                                                                                            if (totCorrentiTextview != null) {
                                                                                                viewId = 2131363850;
                                                                                                Spinner umisuraCaricoSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363850);
                                                                                                if (umisuraCaricoSpinner != null) {
                                                                                                    viewId = 2131363938;
                                                                                                    TextView umisuraCaricoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363938);
                                                                                                    if (umisuraCaricoTextview != null) {
                                                                                                        binding = new TemperaturaCavoBinding(root, calcolaButton, caricoEdittext, caricoTextview, conduttoreSpinner, conduttoreTextview, cosphiEdittext, cosphiTextview, posaSpinner, posaTextview, risultatoTextview, root, sezioneSpinner, sezioneTextview, temperaturaAmbienteSpinner, temperaturaAmbienteTextview, temperaturaConduttoreSpinner, temperaturaConduttoreTextview, tensioneEdittext, tensioneTextview, tipoCorrenteTextview, tipoCorrenteView, totCorrentiSpinner, totCorrentiTextview, umisuraCaricoSpinner, umisuraCaricoTextview);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; viewId still holds the ID of that lookup.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared once the view is gone, so any code that reads binding must run only while a view
        // exists.
        binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getView() is null when there is no view, and binding may be null then too, so the three
        // positions are saved only while the view exists.
        if (getView() != null) {
            outState.putInt("INDICE_SEZIONE", binding.sezioneSpinner.getSelectedItemPosition());
            outState.putInt("INDICE_TEMPERATURA_CONDUTTORE", binding.temperaturaConduttoreSpinner.getSelectedItemPosition());
            outState.putInt("INDICE_TEMPERATURA_AMBIENTE", binding.temperaturaAmbienteSpinner.getSelectedItemPosition());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ScrollView scrollview = binding.scrollview;
        this.scrollView = scrollview;

        TipoCorrenteView tipocorrenteView = (TipoCorrenteView) binding.tipocorrenteView;
        this.tipoCorrenteView = tipocorrenteView;

        EditText tensioneEdittext = (EditText) binding.tensioneEdittext;
        this.tensioneEditText = tensioneEdittext;

        EditText caricoEdittext = binding.caricoEdittext;
        this.caricoEditText = caricoEdittext;

        Spinner umisuraCaricoSpinner = (Spinner) binding.umisuraCaricoSpinner;
        this.umisuraCaricoSpinner = umisuraCaricoSpinner;

        EditText cosphiEdittext = (EditText) binding.cosphiEdittext;
        this.cosPhiEditText = cosphiEdittext;

        TextView cosphiTextview = binding.cosphiTextview;
        this.cosPhiTextView = cosphiTextview;

        ConduttoreSpinner conduttoreSpinner = binding.conduttoreSpinner;
        this.conduttoreSpinner = conduttoreSpinner;

        TextView risultatoTextview = binding.risultatoTextview;
        this.risultatoTextView = risultatoTextview;

        setupViews();
        Spinner sezioneSpinner = binding.sezioneSpinner;
        String[] sezioni = temperatureInput.getSezioni();
        // These two spinners are filled here from the params object as it stands; updateSpinners
        // below refills them once the posa spinner has a selection.
        CommonUtils.setSpinnerStrings(sezioneSpinner, Arrays.copyOf(sezioni, sezioni.length));
        Spinner temperaturaConduttoreSpinner = binding.temperaturaConduttoreSpinner;
        CommonUtils.setSpinnerItems(temperaturaConduttoreSpinner, getTempFormatter().formatValues(temperatureInput.getTemperatureConduttore()));
        Spinner temperaturaAmbienteSpinner = binding.temperaturaAmbienteSpinner;
        SpinnerAdapterFactory formatter = getTempFormatter();
        AmbientTemperature[] temperatureAmbiente = AmbientTemperature.values();
        // The temperatures are collected in AmbientTemperature.values() order, which keeps each
        // spinner position equal to the constant's ordinal that calculate relies on.
        ArrayList<Integer> valoriTemperatura = new ArrayList<>(temperatureAmbiente.length);

        for (AmbientTemperature temperaturaAmbiente : temperatureAmbiente) {
            valoriTemperatura.add(temperaturaAmbiente.temperature);
        }

        CommonUtils.setSpinnerItems(temperaturaAmbienteSpinner, formatter.formatValues(valoriTemperatura.toArray(new Integer[0])));
        // Default ambient index 4, matching the non-2 branch of updateSpinners.
        binding.temperaturaAmbienteSpinner.setSelection(4);

        Spinner totConduttoriSpinner = binding.totConduttoriSpinner;
        CommonUtils.setSpinnerItems(totConduttoriSpinner, CableTemperatureParams.TOT_CONDUTTORI);
        Spinner posaSpinner = binding.posaSpinner;
        // The posa spinner gets three entries, positions 0 to 2. Position 2 is the case that
        // updateSpinners handles separately.
        CommonUtils.setSpinnerResources(posaSpinner, 2131953794, 2131953792, 2131953795);
        CommonUtils.setupSpinner(binding.posaSpinner);
        CommonUtils.setOnItemSelected(binding.posaSpinner, new SpinnerItemListener(this, 0));
        // Called only after the posa spinner is filled, because it reads the posa selection.
        updateSpinners();
        binding.conduttoreSpinner.setOnConductorSelectedListener(new SpinnerItemListener(this, 1));
        Spinner temperaturaConduttoreSpinner1 = binding.temperaturaConduttoreSpinner;
        CommonUtils.setOnItemSelected(temperaturaConduttoreSpinner1, new SpinnerItemListener(this, 2));
        binding.calcolaButton.setOnClickListener(new FragmentClickListener(this, 12));
        // A Bundle is present only when the fragment is recreated from saved state.
        if (savedInstanceState != null) {
            // restores the saved selections once the spinners have been filled
            (new Handler(Looper.getMainLooper())).postDelayed(new DelayedAction(19, this, savedInstanceState), 500L);
        }
    }
}
