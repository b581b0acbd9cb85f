/*
 * Sizes a cable raceway with the CEC method. The DimensionamentoCEC model is restored from saved
 * state or created new in onCreate, and the base class edits its cable groups. aggiornaGruppi
 * redraws one clickable row per group, hides any old result and resets the occupancy field from
 * the total cable count. calcola reads the occupancy and the raceway type into the model, runs the
 * calculation and shows the channel size and both areas in an animated result. creaPdf exports the
 * inputs, the group list and the result text.
 */
package it.Bratatix.calcolielettrici.ui.main;

import columns.ColumnWidths;

import utils.Utils;

import model.CableGroup;
import model.DatiRisultatoCanali;
import model.DimensionamentoCEC;
import model.PosaCavi;

import binding.FragmentBinding;

import export.PdfExporter;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import handlers.CecClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import u1.PdfElement;
import elements.SpacingElement;
import table.TableBuilder;
import pdfelements.TextCell;

import v1.ElementStyle;
import pdfstyle.Padding;

import pdf.PdfBuilder;

import animation.ResultAnimator;

/**
 * Schermata per il dimensionamento dei canali (CEC).
 *
 */
public final class FragmentDimensionamentoCanaliCEC extends FragmentDimensionamentoCanaliBase {

    /**
     * Inflated in onCreateView and cleared in onDestroyView. Its fields are cast at each use to
     * the widget type this screen expects.
     */
    public FragmentBinding binding;
    /**
     * Created in onViewCreated. aggiornaGruppi and calcola throw if it is still unset.
     */
    public ResultAnimator animazioneRisultati;

    public static final int indiceIniziale = 0;

    /**
     * Builds "quantity x cable description", taking the description at tipoCavo from list 0 of
     * PosaCavi. For example, a group of 3 gives "3 x " followed by that description.
     */
    public static String formatGruppo(CableGroup gruppo) {
        DimensionamentoCEC.Companion.getClass();
        String descrizioneCavo = (String) PosaCavi.getDescrizioniCavi(0).get(gruppo.tipoCavo);
        return String.format(Locale.ENGLISH, "%d x %s",
                Arrays.copyOf(new Object[]{gruppo.quantita, descrizioneCavo}, 2));
    }

    @Override
    public PdfDocument creaPdf() {
        Context context = requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);

        // The title comes from getElemento, followed by the "CEC" label.
        PdfBuilder.addTitle(pdfBuilder, getElemento().titolo);
        pdfBuilder.addText("CEC", 10);

        // Dati
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        // Columns are 50, 30 and 20 wide. The first row holds the raceway-type label and spinner;
        // the second holds the occupancy label, field and unit.
        tableBuilder.addRow(
                (TextView) binding.rendimentoOrRacewayLabel,
                (Spinner) binding.quantitaOrRaceway
        );
        tableBuilder.addRow(
                binding.occupamentoLabel,
                (EditText) binding.potenzaOrOccupamento,
                (TextView) binding.unitaOrUmisura
        );
        pdfBuilder.addElement(tableBuilder, 30);

        // Leaves a gap between the input table and the group list.
        pdfBuilder.addElement(new SpacingElement(30, 0), 0);

        // Riepilogo
        int nGruppi = getDimensionamentoCanali().gruppi.size();
        // One styled title per group, such as "3 x description  -  group description", in the
        // order of the model's list.
        for (int i = 0; i < nGruppi; i++) {
            CableGroup gruppo = getDimensionamentoCanali().getGruppo(i);
            String nomeGruppo = formatGruppo(gruppo) + "  -  " + gruppo.descrizione;
            PdfElement titoloGruppo = new TextCell(nomeGruppo);
            titoloGruppo.style = new ElementStyle(0, false, false, false, true, 15);
            titoloGruppo.padding = new Padding(8, 8, 8, 8);
            pdfBuilder.addElement(titoloGruppo, 0);
        }

        // Risultato
        TextView risultatoTextview = (TextView) binding.tipoCorrenteOrRisultato;
        // Adds the text currently shown in the result view and builds the document, so it reflects
        // the last calculation shown.
        return PdfExporter.addResultAndBuild(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview, pdfBuilder);
    }

    @Override
    public boolean onCalcola() {
        return calcola();
    }

    @Override
    public GuideContent getHelpPage() {
        GuideContent contenutiGuida = new GuideContent();
        contenutiGuida.descrizione = new DescrizioneGuida(2131952680, 2131952681);
        contenutiGuida.parametri = Utils.listOf(new ParametroGuida[]{
                new ParametroGuida(2131954163, new int[]{2131952629}),
                new ParametroGuida(2131953905, new int[]{2131952914, 0, 2131952915, 0, 2131952916})});
        return contenutiGuida;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the model comes back from the key the base class saves in
        // onSaveInstanceState.
        Serializable serializable = savedInstanceState != null ? savedInstanceState.getSerializable("SERIALIZZAZIONE_DIMENSIONAMENTO") : null;
        DimensionamentoCEC dimensionamento = null;
        // The instanceof check also rejects a null value, so a first start falls through to a new
        // model.
        if (serializable instanceof DimensionamentoCEC) {
            dimensionamento = (DimensionamentoCEC) serializable;
        }
        if (dimensionamento == null) {
            dimensionamento = new DimensionamentoCEC();
        }
        // Set here, before any view or group result reads it through getDimensionamentoCanali,
        // which throws while it is unset.
        dimensionamentoCanali = dimensionamento;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(inflater, "inflater");
        binding = FragmentBinding.inflate(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Must exist before aggiornaGruppi runs below, because that method hides the result
        // through it.
        animazioneRisultati = new ResultAnimator((TextView) binding.tipoCorrenteOrRisultato);
        animazioneRisultati.setup();

        ((FloatingActionButton) binding.nomeCaricoOrFab).bringToFront();
        ((FloatingActionButton) binding.nomeCaricoOrFab).setOnClickListener(new CecClickListener(this, 0));

        EditText occupamentoEdittext = (EditText) binding.potenzaOrOccupamento;
        Utils.checkNotNullExpressionValue(occupamentoEdittext, "binding.occupamentoEdittext");
        Utils.moveCursorToEnd(occupamentoEdittext);

        Spinner racewaySpinner = (Spinner) binding.quantitaOrRaceway;
        Utils.checkNotNullExpressionValue(racewaySpinner, "binding.racewaySpinner");
        DimensionamentoCEC.Companion.getClass();
        // The spinner lists these resource strings in array order, so the selected position is the
        // index calcola stores as indiceRaceway.
        Integer[] posa = DimensionamentoCEC.descrizioniPosa;
        ArrayList<String> descrizioni = new ArrayList<>(posa.length);
        for (Integer num : posa) {
            String string = getString(num);
            Utils.checkNotNullExpressionValue(string, "getString(it)");
            descrizioni.add(string);
        }
        Utils.setSpinnerItemList(racewaySpinner, descrizioni);

        ((Button) binding.fattorePotenzaOrButton).setOnClickListener(new CecClickListener(this, 1));

        // Builds the group rows and the occupancy value for the current model, including one
        // restored from saved state.
        aggiornaGruppi();
    }

    /**
     * Rebuilds the whole list from scratch on each call, so rows and their index tags always match
     * the model after an add, edit or delete.
     */
    @Override
    public void aggiornaGruppi() {
        ((LinearLayout) binding.fabOrGruppiLayout).removeAllViews();

        int nGruppi = getDimensionamentoCanali().gruppi.size();
        for (int i = 0; i < nGruppi; i++) {
            CableGroup gruppo = getDimensionamentoCanali().getGruppo(i);

            LayoutInflater layoutInflater = getLayoutInflater();
            // Inflated without attaching, so the tag and listener are set before the row is added.
            View item = layoutInflater.inflate(2131558854,
                    (LinearLayout) binding.fabOrGruppiLayout, false);
            TextView descrizioneColonna = item.findViewById(2131363560);
            TextView descrizioneRiga = item.findViewById(2131363783);
            descrizioneColonna.setText(formatGruppo(gruppo));
            descrizioneRiga.setText(gruppo.descrizione);
            // The tag is the group's index; the row click handler reads it to open that group for
            // editing.
            item.setTag(i);
            item.setOnClickListener(new CecClickListener(this, 2));
            ((LinearLayout) binding.fabOrGruppiLayout).addView(item);
        }
        ResultAnimator animazioneRisultati = this.animazioneRisultati;
        if (animazioneRisultati == null) {
            Utils.throwUninitializedPropertyAccessException("animationRisultati");
            throw null;
        }
        // Any shown result is hidden because the groups it was computed from may have changed.
        animazioneRisultati.hide();

        ((Button) binding.fattorePotenzaOrButton).setVisibility(((LinearLayout) binding.fabOrGruppiLayout).getChildCount() > 0 ? View.VISIBLE
                : View.GONE);

        // aggiorno l'occupamento in base al numero totale di cavi
        int occupamentoFatto = 0;
        DimensionamentoCEC dimensionamento = ((DimensionamentoCEC) getDimensionamentoCanali());
        nGruppi = dimensionamento.gruppi.size();
        for (int i = 0; i < nGruppi; i++) {
            CableGroup gruppo = dimensionamento.getGruppo(i);
            // Sums cable quantities, not groups. For example, groups of 1 and 2 cables give 3.
            occupamentoFatto += gruppo.quantita;
        }
        // A total of 1 gives 53 and a total of 2 gives 31; any other total, including 0, gives 40.
        // This overwrites whatever the user had typed.
        int occupamentoFR = switch (occupamentoFatto) {
            case 1 -> 53;
            case 2 -> 31;
            default -> 40;
        };
        ((EditText) binding.potenzaOrOccupamento).setText(String.valueOf(occupamentoFR));
        EditText occupamentoEdittext1 = (EditText) binding.potenzaOrOccupamento;
        Utils.checkNotNullExpressionValue(occupamentoEdittext1, "binding.occupamentoEdittext");
        Utils.moveCursorToEnd(occupamentoEdittext1);
    }

    @Override
    public String getCodiceTipo() {
        return "CEC";
    }

    /**
     * Returns true only when a result was computed and shown. When shouldShowAction holds, it
     * shows that action and returns false before reading any input.
     */
    public final boolean calcola() {
        Utils.hideKeyboard(this);
        if (shouldShowAction()) {
            showAction();
            return false;
        }
        prepareResult();

        try {
            // la lettura dei parametri lancia queste eccezioni senza dichiararle
            if (false) {
                throw (NessunParametroException) null;
            }
            if (false) {
                throw (ParametroNonValidoException) null;
            }
            DimensionamentoCEC dimensionamento = (DimensionamentoCEC) getDimensionamentoCanali();
            EditText occupamentoEdittext = (EditText) binding.potenzaOrOccupamento;
            Utils.checkNotNullExpressionValue(occupamentoEdittext, "binding.occupamentoEdittext");
            // Reading the occupancy field can raise the parameter exceptions caught below, leaving
            // the model partly updated.
            dimensionamento.setOccupamento(Utils.parseDouble(occupamentoEdittext));
            // Stores the spinner position, which indexes descrizioniPosa in the model.
            dimensionamento.indiceRaceway =
                    ((Spinner) binding.quantitaOrRaceway).getSelectedItemPosition();

            // Runs the calculation on the current groups, occupancy and raceway index.
            DatiRisultatoCanali risultato = dimensionamento.calcola();

            // Mostro risultato
            String etichettaMisura = getString(2131952397);
            Integer num = risultato.misuraCanale;
            // When no channel size is found, the text for an unavailable value is shown in its
            // place.
            String string = num != null ? num.toString() : getString(2131954415);
            Utils.checkNotNullExpressionValue(string, "getString(R.string.valore_non_disponibile)");
            String etichettaAreaOccupata = getString(2131953293);
            // Both areas are formatted with the same arguments and followed by the same unit
            // string.
            String areaOccupata = Utils.formatDecimal(4, 0, risultato.areaOccupata);
            String unita = getString(2131954343);
            String etichettaAreaDisponibile = getString(2131951949);
            String areaDisponibile = Utils.formatDecimal(4, 0, risultato.areaDisponibile);
            String unita2 = getString(2131954343);
            ((TextView) binding.tipoCorrenteOrRisultato).setText(String.format( "%s %s\n%s %s %s\n%s %s %s", new Object[]{
                    etichettaMisura,
                    string,
                    etichettaAreaOccupata,
                    areaOccupata,
                    unita,
                    etichettaAreaDisponibile,
                    areaDisponibile,
                    unita2,
            }));

            ResultAnimator animazioneRisultati = this.animazioneRisultati;
            if (animazioneRisultati == null) {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            // The result is revealed only after its text has been set above.
            animazioneRisultati.show(binding.risultatiLayout);
            return true;
        } catch (NessunParametroException e) {
            ResultAnimator animazioneRisultati = this.animazioneRisultati;
            if (animazioneRisultati == null) {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            animazioneRisultati.hide();
            showNoParameterError();
        } catch (ParametroNonValidoException e) {
            ResultAnimator animazioneRisultati = this.animazioneRisultati;
            if (animazioneRisultati == null) {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            animazioneRisultati.hide();
            showInvalidParameterError(e);
        }
        return false;
    }
}
