/*
 * Shows the full-load current of a motor chosen from a preset power list, for a selected current
 * type and voltage. populateSpinner fills the list from CableData tables matched to the current
 * type, and labels each entry with its preset and a kilowatt figure derived from the horsepower
 * setting. onResume rebuilds the labels when that setting has changed. calculate passes the
 * selected position, current type and voltage to CableData.calcolaCorrente and shows the formatted
 * result with a unit string. The binding exists only between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import units.DefaultSettings;

import export.PdfExporter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import utils.Utils;

import calc.CableData;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import binding.FragmentConversioneTensioneBinding;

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

import listeners.ClickListener3;
import listeners.ConductorSelectionListener;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentFullLoadCurrent extends GeneralFragmentCalcolo {
    /**
     * Assigned in onCreateView and nulled in onDestroyView; calculate and populateSpinner check it
     * before use.
     */
    public FragmentConversioneTensioneBinding binding;
    public ResultAnimator animationRisultati;
    public DefaultValues defaultValues;
    /**
     * Snapshot of the horsepower setting used to build the current spinner labels; onResume
     * compares it with the live setting.
     */
    public DefaultSettings ultimoCavalloVaporeImpostato;

    /**
     * Returns true only after a result has been shown. Returns false when showAction takes over or
     * when a missing or invalid parameter is handled.
     */
    public final boolean calculate() {
        Utils.hideKeyboard(this);
        if (shouldShowAction()) {
            showAction();
            return false;
        } else {
            // reloadActivity is called before any input is read, on every attempt that gets past
            // the action check.
            reloadActivity();
            try {
                // The Kotlin helpers throw these checked exceptions without declaring them
                if (false) {
                    throw (NessunParametroException) null;
                }
                if (false) {
                    throw (ParametroNonValidoException) null;
                }
                FragmentConversioneTensioneBinding currentBinding = binding;
                Utils.checkNotNull(currentBinding);
                TipoCorrente tipo = ((TipoCorrenteView) currentBinding.tipocorrenteView).getSelectedItem();

                currentBinding = binding;
                Utils.checkNotNull(currentBinding);
                EditText tensioneEdittext = (EditText) currentBinding.tensioneEdittext;
                Utils.checkNotNullExpressionValue(tensioneEdittext, "binding.tensioneEdittext");
                double tensione = Utils.readDouble(tensioneEdittext);

                currentBinding = binding;
                Utils.checkNotNull(currentBinding);
                // The position is passed, not the label, so the result depends on the list that
                // populateSpinner built for the same current type.
                int posizione = ((Spinner) currentBinding.potenzaSpinner).getSelectedItemPosition();

                double kwConvertiti = CableData.calcolaCorrente(posizione, tipo, tensione);

                currentBinding = binding;
                Utils.checkNotNull(currentBinding);
                TextView risultatoTextview = (TextView) currentBinding.risultatoTextview;
                String formatoDouble = Utils.formatDouble(1, 0, kwConvertiti);
                Object[] args = new Object[]{formatoDouble, getString(2131954259)};
                // Joins the number, formatted by formatDouble with arguments 1 and 0, and a unit
                // string resource with a single space between them.
                String risultato = String.format("%s %s", Arrays.copyOf(args, 2));
                risultatoTextview.setText(risultato);

                // showResult receives the root scroll view, which the binding holds twice: as root
                // and as scrollview.
                animationRisultati.showResult((ScrollView) binding.scrollview);
                return true;
            } catch (NessunParametroException e) {
                showNoParameterError();
                animationRisultati.hideResult();
            } catch (ParametroNonValidoException e) {
                showInvalidParameterError(e);
                animationRisultati.hideResult();
            }
        }
        return false;
    }

    public FragmentFullLoadCurrent() {
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        // Help content: one description and two parameters, the first with two text entries.
        guideContent.descrizione = new DescrizioneGuida(new int[]{2131952723});

        ParametroGuida parametroGuida = new ParametroGuida(2131954123, new int[]{2131952959, 2131952765});
        ParametroGuida parametroGuida2 = new ParametroGuida(2131953799, new int[]{2131952869});
        guideContent.parametri = Utils.listOf(new ParametroGuida[]{parametroGuida, parametroGuida2});
        return guideContent;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The settings are built with the constant 8. The horsepower snapshot is taken at once, so
        // onResume has a baseline to compare against.
        defaultValues = new DefaultValues(context, 8);
        ultimoCavalloVaporeImpostato = defaultValues.getHorsepower();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558570, container, false);
        int id = 2131362041;
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (calcolaButton != null) {
            id = 2131363289;
            Spinner potenzaSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363289);
            if (potenzaSpinner != null) {
                id = 2131363290;
                TextView potenzaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363290);
                if (potenzaTextview != null) {
                    id = 2131363481;
                    TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                    if (risultatoTextview != null) {
                        // The inflated root must be a ScrollView; it becomes both the binding's
                        // root and its scrollview field.
                        ScrollView root = (ScrollView) view;
                        id = 2131363701;
                        EditText tensioneEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363701);
                        if (tensioneEdittext != null) {
                            id = 2131363722;
                            TextView tensioneTextview = (TextView) ViewBindings.findChildViewById(view, 2131363722);
                            if (tensioneTextview != null) {
                                id = 2131363784;
                                TipoCorrenteView tipocorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(view,
                                        2131363784);
                                if (tipocorrenteView != null) {
                                    id = 2131363938;
                                    TextView umisuraTensioneTextview = (TextView) ViewBindings.findChildViewById(view, 2131363938);
                                    if (umisuraTensioneTextview != null) {
                                        binding = new FragmentConversioneTensioneBinding(root, calcolaButton, potenzaSpinner,
                                                potenzaTextview, risultatoTextview, root, tensioneEdittext, tensioneTextview,
                                                tipocorrenteView, umisuraTensioneTextview);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        DefaultSettings last = ultimoCavalloVaporeImpostato;
        if (last == null) {
            Utils.throwUninitializedPropertyAccessException("ultimoCavalloVaporeImpostato");
            throw null;
        } else if (!Utils.areEqual(last, defaultValues.getHorsepower())) {
            ultimoCavalloVaporeImpostato = defaultValues.getHorsepower();
            populateSpinner();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        (animationRisultati = new ResultAnimator((TextView) binding.risultatoTextview)).prepare();
        ((TipoCorrenteView) binding.tipocorrenteView).setOnItemSelectedListener(new ConductorSelectionListener(this, 19));
        populateSpinner();
        ((Button) binding.calcolaButton).setOnClickListener(new ClickListener3(this, 21));
        defaultValues.applyDefaultValues(((TipoCorrenteView) binding.tipocorrenteView).getSelectedItem(),
                (EditText) binding.tensioneEdittext, null);
    }

    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.addTitle(pdfBuilder, getElemento().titolo);

        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        TipoCorrenteView tipocorrenteView = (TipoCorrenteView) binding.tipocorrenteView;
        Utils.checkNotNullExpressionValue(tipocorrenteView, "binding.tipocorrenteView");
        Utils.addTipoCorrente(tableBuilder, tipocorrenteView);

        TextView tensioneScrittaTextview = (TextView) binding.tensioneTextview;
        EditText tensioneEdittext = (EditText) binding.tensioneEdittext;
        TextView unitaMisuraTensioneTextview = (TextView) binding.umisuraTensioneTextview;
        tableBuilder.addRow(tensioneScrittaTextview, tensioneEdittext, unitaMisuraTensioneTextview);

        TextView potenzaScrittaTextview = binding.potenzaTextview;
        Spinner potenzaSpinner = (Spinner) binding.potenzaSpinner;
        tableBuilder.addRow(potenzaScrittaTextview, potenzaSpinner);

        pdfBuilder.addTable(tableBuilder, 30);

        TextView risultatoTextview = (TextView) binding.risultatoTextview;
        return PdfExporter.addResultAndBuild(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
    }

    @Override
    public final boolean performCalculation() {
        return calculate();
    }

    /**
     * Chooses the label and factor tables by the ordinal of the selected current type: 0 uses the
     * CONTINUA tables, 1 the MONOFASE tables and 3 the TRIFASE tables. Any other ordinal raises
     * IllegalArgumentException naming the type.
     */
    public final void populateSpinner() {
        FragmentConversioneTensioneBinding currentBinding = binding;
        Utils.checkNotNull(currentBinding);
        TipoCorrente tipoCorrente = ((TipoCorrenteView) currentBinding.tipocorrenteView).getSelectedItem();
        String[] potenzaCorrentePredefiniti;
        float[] fattoreKwCavallo;

        switch (tipoCorrente.ordinal()) {
            case 0:
                potenzaCorrentePredefiniti = CableData.POTENZE_CONTINUA;
                fattoreKwCavallo = CableData.VALORI_CONTINUA;
                break;
            case 1:
                potenzaCorrentePredefiniti = CableData.POTENZE_MONOFASE;
                fattoreKwCavallo = CableData.VALORI_MONOFASE;
                break;
            case 3:
                potenzaCorrentePredefiniti = CableData.POTENZE_TRIFASE;
                fattoreKwCavallo = CableData.VALORI_TRIFASE;
                break;
            default:
                currentBinding = binding;
                Utils.checkNotNull(currentBinding);
                throw new IllegalArgumentException(
                        "Tipo corrente non gestita: " + ((TipoCorrenteView) currentBinding.tipocorrenteView).getSelectedItem().name()
                );
        }

        List<String> predefinitiList = new ArrayList<>();
        // Indexes both tables with the same i, so each factor table must be at least as long as
        // its label table.
        for (int i = 0; i < potenzaCorrentePredefiniti.length; i++) {
            try {
                // The Kotlin helpers throw this checked exception without declaring it
                if (false) {
                    throw (ParametroNonValidoException) null;
                }
                DefaultValues defaultValues1 = defaultValues;
                if (defaultValues1 == null) {
                    Utils.throwUninitializedPropertyAccessException("defaultValues");
                    throw null;
                }
                DefaultSettings hp = defaultValues1.getHorsepower();
                // The kilowatt figure is the table factor times the watts per horsepower, divided
                // by 1000. For example, a factor of 2 with getWatts() returning 750 gives 1.5 kW.
                double kw = fattoreKwCavallo[i] * hp.getWatts() / 1000;

                Object[] args = new Object[]{
                        potenzaCorrentePredefiniti[i],
                        getString(2131954287),
                        Utils.formatDouble(2, 0, kw),
                        getString(2131954314)
                };
                // Label shape is "preset unit  -  kW unit", with two spaces on each side of the
                // dash.
                predefinitiList.add(String.format("%s %s  -  %s %s", Arrays.copyOf(args, 4)));
            } catch (ParametroNonValidoException e) {
                // A conversion failure becomes an unchecked IllegalArgumentException carrying the
                // offending factor, so it is not caught and stops the spinner rebuild.
                throw new IllegalArgumentException(
                        "Errore durante la conversione kw-cavalli, parametro non valido: " + fattoreKwCavallo[i]
                );
            }
        }

        currentBinding = binding;
        Utils.checkNotNull(currentBinding);
        Spinner potenzaSpinner = (Spinner) currentBinding.potenzaSpinner;
        Utils.checkNotNullExpressionValue(potenzaSpinner, "binding.potenzaSpinner");
        // Replaces the spinner items with the freshly built labels.
        Utils.setSpinnerItems(potenzaSpinner, predefinitiList);
    }
}
