/*
 * Computes, for a three-phase line, a phase-to-phase value and, when a neutral section is chosen,
 * a phase-to-neutral value. It works from the supply voltage, the line length and the conductor
 * section data entered in a form, and shows the result in an animated text. onCreateView builds
 * the view binding that every other method reads, onAttach prepares the defaults that
 * onViewCreated applies, and onViewCreated wires listeners and restores saved spinner selections.
 * calcola reads and validates the inputs into a ParametriCorrenteMinima with one phase Cavo and an
 * optional neutral Cavo, and buildResultText turns them into text. createPdf exports the same
 * inputs and the shown result, and the binding is cleared in onDestroyView, so these methods work
 * only while the view exists.
 */
package it.Bratatix.calcolielettrici.ui.main;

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

import animation.ResultAnimator;

import databinding.FragmentCorrenteCortoCircuitoMinimaBinding;

import defaults.DefaultValues;

import pdf.PdfBuilder;

import export.PdfExporter;

import guide.PaginaGuida;

import helpers.CorrenteCortoCircuitoMinimaCompanion;
import listeners.FragmentClickListener;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.ConduttoriParalleloSpinner;
import it.Bratatix.calcolielettrici.ui.view.LunghezzaSpinner;
import it.Bratatix.calcolielettrici.ui.view.UmisuraSezioneSpinner;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import columns.ColumnWidths;

import listeners.FragmentItemSelectedListener;

import calcolo.Cavo;
import model.ParametriCorrenteMinima;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import spinners.UmisuraSezioneListener;

import table.TableBuilder;

import units.LunghezzaUnit;
import formatting.NumberFormatter;
import units.UnitFormatter;

import utils.Utils;

public final class FragmentCorrenteCortoCircuitoMinima extends GeneralFragmentCalcolo {
    public static final CorrenteCortoCircuitoMinimaCompanion Companion = new CorrenteCortoCircuitoMinimaCompanion();
    /**
     * Set in onCreateView and cleared in onDestroyView. Any method that dereferences it without a
     * null check, such as createPdf, calcola or buildResultText, must run only between those two
     * callbacks.
     */
    public FragmentCorrenteCortoCircuitoMinimaBinding binding;
    /**
     * Created in onViewCreated around the result text view. calcola calls show after a successful
     * calculation and hide on each failure path, so a stale result is not left visible next to an
     * error.
     */
    public ResultAnimator animationRisultati;
    /**
     * Built in onAttach, which the fragment lifecycle runs before the view callbacks. It is
     * therefore ready when onViewCreated fills in the default voltage, length and unit selections.
     */
    public DefaultValues defaultValues;

    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.addTitle(pdfBuilder, getElemento().titolo);
        // The three widths add up to 100, one each for the label, the value and the unit column.
        int[] columnWidths = {50, 30, 20};
        ColumnWidths widths = new ColumnWidths(columnWidths);
        TableBuilder tableBuilder = new TableBuilder(widths);
        tableBuilder.addRow(binding.tensioneTextview, binding.tensioneEdittext, binding.umisuraTensioneTextview);
        tableBuilder.addRow(binding.lunghezzaTextview, binding.lunghezzaEdittext, binding.umisuraLunghezzaSpinner);
        // The conductor row, and the two parallel-conductor rows below, have no unit, so they are
        // added with only a label and a value.
        tableBuilder.addRow(binding.conduttoreTextview, binding.conduttoreSpinner);
        tableBuilder.addRow(binding.sezioneFaseTextview, binding.sezioneFaseSpinner, binding.umisuraSezioneFaseSpinner);
        tableBuilder.addRow(binding.conduttoriParalleloFaseTextview, binding.conduttoriParalleloFaseSpinner);
        tableBuilder.addRow(binding.sezioneNeutroTextview, binding.sezioneNeutroSpinner, binding.umisuraSezioneNeutroSpinner);
        tableBuilder.addRow(binding.conduttoriParalleloNeutroTextview, binding.conduttoriParalleloNeutroSpinner);
        pdfBuilder.addTable(tableBuilder, 30);
        TextView risultatoTextview = binding.risultatoTextview;
        return PdfExporter.completeDocument(risultatoTextview, "binding.risultatoTextview", pdfBuilder, risultatoTextview,
                pdfBuilder);
    }

    @Override
    public final boolean onCalculate() {
        return calcola();
    }

    @Override
    public final PaginaGuida getHelpPage() {
        PaginaGuida pagina = new PaginaGuida();
        pagina.descrizione = new DescrizioneGuida(new int[]{2131952656});
        pagina.parametri = Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131954127, new int[]{2131952962}),
                new ParametroGuida(2131953429, new int[]{2131952790}),
                new ParametroGuida(2131952286, new int[]{2131952631}),
                new ParametroGuida(2131953971, new int[]{2131952930}),
                new ParametroGuida(2131952291, new int[]{2131952632})});
        return pagina;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The defaults are created here, not in onCreateView, because they need the Context that
        // becomes available at attach time.
        defaultValues = new DefaultValues(context, 8);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflates the layout without attaching it to the parent. Each child view is then looked
        // up one by one, and the binding is built only if all of them are present.
        View view = inflater.inflate(2131558509, group, false);
        // missingId is updated before each lookup, so when a lookup returns null the loop of
        // nested checks falls through with the id of the first missing view. That id is then named
        // in the exception at the end.
        int missingId = 2131362041;
        Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362041);
        if (calcolaButton != null) {
            missingId = 2131362150;
            ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(view, 2131362150);
            if (conduttoreSpinner != null) {
                missingId = 2131362151;
                TextView conduttoreTextview = (TextView) ViewBindings.findChildViewById(view, 2131362151);
                if (conduttoreTextview != null) {
                    missingId = 2131362156;
                    ConduttoriParalleloSpinner conduttoriParalleloFaseSpinner = (ConduttoriParalleloSpinner) ViewBindings.findChildViewById(view,
                            2131362156);
                    if (conduttoriParalleloFaseSpinner != null) {
                        missingId = 2131362157;
                        TextView conduttoriParalleloFaseTextview = (TextView) ViewBindings.findChildViewById(view, 2131362157);
                        if (conduttoriParalleloFaseTextview != null) {
                            missingId = 2131362160;
                            ConduttoriParalleloSpinner conduttoriParalleloNeutroSpinner = (ConduttoriParalleloSpinner) ViewBindings.findChildViewById(view,
                                    2131362160);
                            if (conduttoriParalleloNeutroSpinner != null) {
                                missingId = 2131362161;
                                TextView conduttoriParalleloNeutroTextview = (TextView) ViewBindings.findChildViewById(view, 2131362161);
                                if (conduttoriParalleloNeutroTextview != null) {
                                    missingId = 2131363020;
                                    EditText lunghezzaEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363020);
                                    if (lunghezzaEdittext != null) {
                                        missingId = 2131363025;
                                        TextView lunghezzaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363025);
                                        if (lunghezzaTextview != null) {
                                            missingId = 2131363481;
                                            TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view, 2131363481);
                                            if (risultatoTextview != null) {
                                                // The root of the layout is used as a ScrollView. It
                                                // is passed to the binding both as its root and as
                                                // the scrollview field, which calcola later hands to
                                                // the result animator.
                                                ScrollView scrollView = (ScrollView) view;
                                                missingId = 2131363549;
                                                Spinner sezioneFaseSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                        2131363549);
                                                if (sezioneFaseSpinner != null) {
                                                    missingId = 2131363550;
                                                    TextView sezioneFaseTextview = (TextView) ViewBindings.findChildViewById(view,
                                                            2131363550);
                                                    if (sezioneFaseTextview != null) {
                                                        missingId = 2131363553;
                                                        Spinner sezioneNeutroSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                                2131363553);
                                                        if (sezioneNeutroSpinner != null) {
                                                            missingId = 2131363555;
                                                            TextView sezioneNeutroTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                    2131363555);
                                                            if (sezioneNeutroTextview != null) {
                                                                missingId = 2131363701;
                                                                EditText tensioneEdittext = (EditText) ViewBindings.findChildViewById(view,
                                                                        2131363701);
                                                                if (tensioneEdittext != null) {
                                                                    missingId = 2131363722;
                                                                    TextView tensioneTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                            2131363722);
                                                                    if (tensioneTextview != null) {
                                                                        missingId = 2131363884;
                                                                        LunghezzaSpinner umisuraLunghezzaSpinner = (LunghezzaSpinner) ViewBindings.findChildViewById(view,
                                                                                2131363884);
                                                                        if (umisuraLunghezzaSpinner != null) {
                                                                            missingId = 2131363916;
                                                                            UmisuraSezioneSpinner umisuraSezioneFaseSpinner = (UmisuraSezioneSpinner) ViewBindings.findChildViewById(view,
                                                                                    2131363916);
                                                                            if (umisuraSezioneFaseSpinner != null) {
                                                                                missingId = 2131363918;
                                                                                UmisuraSezioneSpinner umisuraSezioneNeutroSpinner = (UmisuraSezioneSpinner) ViewBindings.findChildViewById(view,
                                                                                        2131363918);
                                                                                if (umisuraSezioneNeutroSpinner != null) {
                                                                                    missingId = 2131363938;
                                                                                    TextView umisuraTensioneTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                                            2131363938);
                                                                                    if (umisuraTensioneTextview != null) {
                                                                                        // Only reached when every one of the required views
                                                                                        // was found. It returns the root ScrollView as the
                                                                                        // fragment's view.
                                                                                        binding = new FragmentCorrenteCortoCircuitoMinimaBinding(scrollView, calcolaButton,
                                                                                                conduttoreSpinner, conduttoreTextview,
                                                                                                conduttoriParalleloFaseSpinner, conduttoriParalleloFaseTextview,
                                                                                                conduttoriParalleloNeutroSpinner, conduttoriParalleloNeutroTextview,
                                                                                                lunghezzaEdittext, lunghezzaTextview, risultatoTextview, scrollView,
                                                                                                sezioneFaseSpinner, sezioneFaseTextview, sezioneNeutroSpinner,
                                                                                                sezioneNeutroTextview, tensioneEdittext, tensioneTextview,
                                                                                                umisuraLunghezzaSpinner, umisuraSezioneFaseSpinner,
                                                                                                umisuraSezioneNeutroSpinner, umisuraTensioneTextview);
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
        // Reached only when some lookup returned null. It turns the id recorded in missingId into
        // its resource name so the NullPointerException says which view the layout lacks.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy after the view is destroyed. From here
        // until a new onCreateView, binding is null.
        binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The binding may already be null here, because state can be saved after onDestroyView.
        // For that reason each spinner is passed as null instead of being dereferenced.
        FragmentCorrenteCortoCircuitoMinimaBinding binding = this.binding;
        // Each section spinner is saved together with its unit spinner under its own key.
        // onViewCreated reads the same keys back, so a key changed here must also be changed
        // there.
        GeneralFragmentCalcolo.saveSpinnerState(outState, binding != null ? binding.sezioneFaseSpinner : null,
                binding != null ? binding.umisuraSezioneFaseSpinner : null, "_binding.sezioneFaseSpinner");
        GeneralFragmentCalcolo.saveSpinnerState(outState, binding != null ? binding.sezioneNeutroSpinner : null,
                binding != null ? binding.umisuraSezioneNeutroSpinner : null, "_binding.sezioneNeutroSpinner");
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        (animationRisultati = new ResultAnimator(binding.risultatoTextview)).init();
        Utils.setupEditTexts(this, binding.tensioneEdittext, binding.lunghezzaEdittext);
        UmisuraSezioneSpinner umisuraSezioneFaseSpinner = binding.umisuraSezioneFaseSpinner;
        // Changing the phase section unit selection is handled by a listener that holds the phase
        // section spinner, so the list of section choices can follow the chosen unit.
        umisuraSezioneFaseSpinner.setOnItemSelectedListener(
                new UmisuraSezioneListener(binding.sezioneFaseSpinner, 3, umisuraSezioneFaseSpinner));
        binding.umisuraSezioneNeutroSpinner.setOnItemSelectedListener(new FragmentItemSelectedListener(this, 10));
        binding.calcolaButton.setOnClickListener(new FragmentClickListener(this, 5));
        // Defaults are applied before the saved state is restored. A spinner selection restored
        // from the bundle is therefore set after the default and is not overwritten by it.
        defaultValues.applyTensioneLunghezza(TipoCorrente.TRIFASE, binding.tensioneEdittext, binding.lunghezzaEdittext);
        defaultValues.applyUmisuraSezione(binding.umisuraSezioneFaseSpinner);
        defaultValues.applyUmisuraSezione(binding.umisuraSezioneNeutroSpinner);
        defaultValues.applyUmisuraLunghezza(binding.umisuraLunghezzaSpinner);
        // Uses the same keys as onSaveInstanceState to bring back the section spinners and their
        // units after a configuration change.
        GeneralFragmentCalcolo.restoreSpinnerState(bundle, binding.sezioneFaseSpinner, binding.umisuraSezioneFaseSpinner,
                "_binding.sezioneFaseSpinner");
        GeneralFragmentCalcolo.restoreSpinnerState(bundle, binding.sezioneNeutroSpinner, binding.umisuraSezioneNeutroSpinner,
                "_binding.sezioneNeutroSpinner");
    }

    /**
     * Builds the result text: always an "L-L" line and, when a neutral section is selected, a
     * second "L-N" line. It throws IllegalArgumentException when the phase cable, or the neutral
     * cable needed for the second line, is missing.
     */
    public final String buildResultText(ParametriCorrenteMinima parametri) {
        StringBuilder builder = new StringBuilder();
        Context context = requireContext();
        NumberFormatter formatter = new UnitFormatter(context, 1);
        Cavo cavoFase = parametri.cavoFase;
        if (cavoFase == null) {
            throw new IllegalArgumentException("Cavo fase non impostato");
        }
        // Phase-to-phase: 0.8 * U * S * n / (1.5 * rho * 2 * L)
        double tensioneRidotta = parametri.tensione * 0.8;
        builder.append(String.format("L-L: %s",
                Arrays.copyOf(new Object[]{formatter.format(cavoFase.getSezione() * tensioneRidotta * cavoFase.numeroConduttori
                        / (cavoFase.conduttore.resistivita * 1.5 * 2 * cavoFase.lunghezza), 3)}, 1)));
        // Uses the same check on the neutral spinner as calcola, which sets cavoNeutro only under
        // that condition. If the two checks ever differ, the "Cavo neutro non impostato" exception
        // is reached.
        if (binding.sezioneNeutroSpinner.getSelectedItemPosition() > 0) {
            Cavo fase = parametri.cavoFase;
            if (fase == null) {
                throw new IllegalArgumentException("Cavo fase non impostato");
            }
            if (parametri.cavoNeutro == null) {
                throw new IllegalArgumentException("Cavo neutro non impostato");
            }
            // Phase-to-neutral: the loop resistance also counts the neutral, scaled by the phase/neutral section ratio
            double tensioneFaseRidotta = parametri.tensione / Math.sqrt(3.0) * 0.8;
            double numeratore = fase.getSezione() * tensioneFaseRidotta * fase.numeroConduttori;
            // The 1.5 factor is applied to the resistivity exactly as in the phase-to-phase
            // formula above.
            double resistivitaCaldo = fase.conduttore.resistivita * 1.5;
            double rapportoBase = 1;
            Cavo cavoFaseCorrente = parametri.cavoFase;
            double rapportoNeutro;
            if (cavoFaseCorrente != null && parametri.cavoNeutro != null) {
                double sezioneFase = cavoFaseCorrente.getSezione();
                int conduttoriFase = parametri.cavoFase.numeroConduttori;
                double sezioneNeutro = parametri.cavoNeutro.getSezione();
                // The ratio of total phase copper to total neutral copper: section times parallel
                // conductors for each. Equal neutral and phase give 1, and a neutral of half the
                // phase section gives 2.
                rapportoNeutro = sezioneFase * conduttoriFase / (sezioneNeutro * parametri.cavoNeutro.numeroConduttori);
            } else {
                rapportoNeutro = 1.0;
            }
            // The denominator is (1 + ratio) × 1.5 × ρ × L. With the earlier numbers and an equal
            // neutral it is 2 × 0.0267 × 100 = 5.34, so 1847.5 / 5.34 ≈ 346.0. With a half-section
            // neutral it is 8.01, so the value is ≈ 230.6.
            builder.append(String.format("\nL-N: %s",
                    Arrays.copyOf(new Object[]{formatter.format(
                            numeratore / ((rapportoBase + rapportoNeutro) * resistivitaCaldo * fase.lunghezza), 3)}, 1)));
        }
        return builder.toString();
    }

    /**
     * Hides the keyboard, stops early when a calculation is blocked, and otherwise reads the form
     * into a ParametriCorrenteMinima. Missing or invalid input is reported through the shared
     * error methods, together with hiding the result. It returns true only when the result text
     * was set and shown.
     */
    public final boolean calcola() {
        Utils.hideKeyboard(this);
        if (isCalculationBlocked()) {
            showBlockedMessage();
            return false;
        }
        beforeCalculation();
        try {
            // Lets the catch clause below compile, the exception comes from Utils.getDouble
            if (false) {
                throw (NessunParametroException) null;
            }
            ParametriCorrenteMinima parametri = new ParametriCorrenteMinima();
            // The voltage is read and checked first. A value of zero or below is rejected with
            // ParametroNonValidoException before the length is even read.
            double tensione = Utils.getDouble(binding.tensioneEdittext);
            // Stays 0 when no length unit is selected. That case then goes to the same
            // missing-parameter error as a zero or negative length.
            double lunghezzaMetri = 0.0;
            if (tensione <= 0.0) {
                throw new ParametroNonValidoException(2131954139);
            }
            parametri.tensione = tensione;
            double lunghezza = Utils.getDouble(binding.lunghezzaEdittext);
            LunghezzaUnit unitaLunghezza = binding.umisuraLunghezzaSpinner.getSelectedItem();
            if (unitaLunghezza != null) {
                // The length is converted to metres here, so the cable data and the formulas in
                // buildResultText always work in metres whatever unit is chosen.
                lunghezzaMetri = unitaLunghezza.toMeters(lunghezza);
            }
            if (lunghezzaMetri <= 0.0) {
                showMissingParameterError();
                animationRisultati.hide();
                return false;
            }
            // The phase cable takes its section from the spinner position interpreted with the
            // chosen section unit, plus the parallel conductor count, the conductor type and the
            // converted length.
            Cavo cavoFase = new Cavo();
            int posizioneSezioneFase = binding.sezioneFaseSpinner.getSelectedItemPosition();
            cavoFase.setSezione(posizioneSezioneFase, binding.umisuraSezioneFaseSpinner.getSelectedItem());
            cavoFase.setConduttoriInParallelo(binding.conduttoriParalleloFaseSpinner.getSelectedNumberOfConductors());
            cavoFase.setConduttore(binding.conduttoreSpinner.getSelectedConductor());
            cavoFase.setLunghezza(lunghezzaMetri);
            parametri.cavoFase = cavoFase;
            if (binding.sezioneNeutroSpinner.getSelectedItemPosition() > 0) {
                Cavo cavoNeutro = new Cavo();
                // The first entry of the neutral spinner means "no neutral"
                int posizioneSezioneNeutro = binding.sezioneNeutroSpinner.getSelectedItemPosition() - 1;
                cavoNeutro.setSezione(posizioneSezioneNeutro, binding.umisuraSezioneNeutroSpinner.getSelectedItem());
                cavoNeutro.setConduttoriInParallelo(binding.conduttoriParalleloNeutroSpinner.getSelectedNumberOfConductors());
                // The neutral reuses the single conductor type spinner and the same length as the
                // phase, so only its section and parallel count can differ.
                cavoNeutro.setConduttore(binding.conduttoreSpinner.getSelectedConductor());
                cavoNeutro.setLunghezza(lunghezzaMetri);
                parametri.cavoNeutro = cavoNeutro;
            }
            // buildResultText runs only after cavoFase is set and, when needed, cavoNeutro, so its
            // IllegalArgumentException checks are not hit on this path.
            binding.risultatoTextview.setText(buildResultText(parametri));
            animationRisultati.show(binding.scrollview);
            return true;
        } catch (NessunParametroException e) {
            // Raised by Utils.getDouble when a field gives no number. It is handled like a
            // non-positive length: a missing-parameter message and a hidden result.
            showMissingParameterError();
            animationRisultati.hide();
        } catch (ParametroNonValidoException e) {
            // Carries the message resource chosen where the exception was thrown, such as the
            // non-positive voltage check, and that message is shown to the user.
            showInvalidParameterError(e);
            animationRisultati.hide();
        }
        return false;
    }
}
