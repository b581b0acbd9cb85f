/*
 * Runs a cable-calculation screen. It reads voltage, continuous and non-continuous loads, length,
 * maximum voltage drop and the installation, conductor and temperature choices, computes the
 * result, and shows the section, ampacity, current and drop. It can also export the inputs and
 * results as a PDF. onCreateView builds the binding, and onViewCreated hands views to the base
 * class, fills the spinners, wires the listeners and the calculate button. The parametri object is
 * state shared across these steps: listeners keep part of it current through updateParameters and
 * aggiornaPosa, and calcolaSezione refreshes every field before passing it to CableSizeCalculator.
 * Results are written into text views, and createPdfDocument later reads them back from there.
 */
package it.Bratatix.calcolielettrici.ui.main;

import app.core.ConfiguredWidget;
import formatting.NumberFormatter;

import columns.ColumnWidths;

import S0.d_2;

import electrical.CableCalculationResult;
import electrical.CableSizeCalculator;
import electrical.ConductorSettings;
import electrical.DatiCalcoloSezione;
import calcolo.ValoriCalcolo;
import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import binding.FragmentCalcoloSezioneNECBinding;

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
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import utils.FragmentUtils;
import views.ViewUtils;

import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner;
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;
import it.lannono.androidutils.ui.TypedSpinner;

import java.util.ArrayList;
import java.util.Arrays;

import pdf.PdfTable;
import pdf.PdfDocumentBuilder;

import animation.ResultAnimator;

import guide.GuideContent;

/**
 * Screen for one calculation. It reuses base-class input helpers (buildInputData, calcolaCorrente,
 * getMaxCadutaPercent) and adds the installation, temperature, conductor-count and maximum-section
 * choices.
 */
public final class FragmentCalcoloSezioneNEC extends FragmentCalcoloSezioneBase {
    /**
     * Set in onCreateView and set to null in onDestroyView. Every method reads it through this
     * field at the point of use instead of keeping a copy, so it only holds views between those
     * two calls. Code that can run after onDestroyView, such as the delayed restore in
     * onViewCreated, checks it for null first.
     */
    public FragmentCalcoloSezioneNECBinding binding;
    /**
     * Created in onViewCreated around the results table. calcolaSezione uses it to show the
     * results on success and to hide them after either caught input error. If it is still unset at
     * that point, an error is raised instead of returning.
     */
    public ResultAnimator animationRisultati;
    /**
     * One settings object for the fragment's whole life, written by updateParameters, aggiornaPosa
     * and calcolaSezione and read to fill the spinners. It is a fragment field, not part of the
     * binding, so it survives onDestroyView and still holds the last indices when a new view is
     * created, until a listener or a calculation overwrites them.
     */
    public final ConductorSettings parametri = new ConductorSettings();

    /**
     * Static, so each listener passes the fragment in explicitly. It copies only three values into
     * parametri: the installation position, the selected conductor and the conductor temperature
     * position. It then writes the matching type string into the table label. Ambient temperature,
     * conductor count and the option switch are left untouched here and are copied only by
     * calcolaSezione. Called by the conductor-temperature and conductor listeners and at the end
     * of aggiornaPosa.
     */
    public static final void updateParameters(FragmentCalcoloSezioneNEC fragmentCalcoloSezioneNEC) {
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding = fragmentCalcoloSezioneNEC.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding);
        // The installation spinner's position is stored as is. Its items are the three strings set
        // in onViewCreated, so the index is 0, 1 or 2.
        int selectedItemPosition = fragmentCalcoloSezioneNECBinding.posaSpinner.getSelectedItemPosition();
        ConductorSettings cableTemperatureParams = fragmentCalcoloSezioneNEC.parametri;
        cableTemperatureParams.posaIndex = selectedItemPosition;
        // The conductor comes from the base class's conduttoreSpinner, which onViewCreated points
        // at binding.conduttoreSpinner. It is set before the lookup below, which reads
        // getConductorType() from the same object.
        cableTemperatureParams.setConductor(fragmentCalcoloSezioneNEC.getConduttoreSpinner().getSelectedConductor());
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding2 = fragmentCalcoloSezioneNEC.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding2);
        // This position indexes the list that aggiornaPosa or onViewCreated last put into the
        // conductor-temperature spinner, the labels of parametri.conductorTemperatures().
        cableTemperatureParams.conductorTemperatureIndex = fragmentCalcoloSezioneNECBinding2.temperaturaConduttoreSpinner.getSelectedItemPosition();
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding3 = fragmentCalcoloSezioneNEC.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding3);
        // The conductor types are read after posa, conductor and temperature index are all
        // assigned, so the label matches the current combination.
        fragmentCalcoloSezioneNECBinding3.tabellaNecTextview.setText(ConductorSettings.cableTypes[cableTemperatureParams.posaIndex]
                [cableTemperatureParams.getConductorType().ordinal()][cableTemperatureParams.conductorTemperatureIndex]);
    }

    /**
     * Runs one calculation from the current inputs. Returns true only when results were computed,
     * written into the views and shown. Returns false when the calculation is locked (billing
     * screen opened), or when reading inputs throws one of the two caught exceptions; in those
     * cases a message is shown and the results table is hidden. Called from the calculate button
     * and from doCalculate.
     */
    public final boolean calcolaSezione() {
        // The keyboard is hidden first, on every path including the locked one, before anything
        // else happens.
        FragmentUtils.INSTANCE.hideKeyboard(this);
        // When the calculation is locked, the billing screen opens and false is returned. Nothing
        // after it runs, so the results are neither computed nor hidden.
        if (isCalculationLocked()) {
            openBillingActivity();
            return false;
        }
        // The ad is requested before any input is read, so it is shown even when the inputs then
        // turn out missing or invalid and false is returned.
        showInterstitialAd();
        try {
            try {
                // lets the catch below compile: the exception is thrown by code without a throws clause
                if (false) {
                    throw (NessunParametroException) null;
                }
                // The base-class builder receives two null arguments and returns the input data
                // the calculator works on. If it or one of the calcolaCorrente calls throws a
                // caught exception, no result view is changed, and the matching catch hides the
                // results table.
                DatiCalcoloSezione inputValuesBuildInputData = buildInputData(null, null);
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding);
                EditText editText = fragmentCalcoloSezioneNECBinding.carichiContinuiEdittext;
                d_2.P(editText, "binding.carichiContinuiEdittext");
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding2 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding2);
                TypedSpinner typedSpinner = fragmentCalcoloSezioneNECBinding2.umisuraCarichiContinuiSpinner;
                d_2.P(typedSpinner, "binding.umisuraCarichiContinuiSpinner");
                // The continuous-load field is read together with its own unit spinner. The
                // non-continuous load below goes through the same call with its own pair of views.
                double valueOrDefault = calcolaCorrente(editText, typedSpinner);
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding3 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding3);
                EditText editText2 = fragmentCalcoloSezioneNECBinding3.carichiNonContinuiEdittext;
                d_2.P(editText2, "binding.carichiNonContinuiEdittext");
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding4 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding4);
                TypedSpinner typedSpinner2 = fragmentCalcoloSezioneNECBinding4.umisuraCarichiNonContinuiSpinner;
                d_2.P(typedSpinner2, "binding.umisuraCarichiNonContinuiSpinner");
                // The continuous and non-continuous loads are read through calcolaCorrente with
                // their own unit spinners. Only their total current is set as the load on the
                // input data. The whole object also goes to the calculator as its loads.
                ValoriCalcolo shareParametriPartitore = new ValoriCalcolo(valueOrDefault, calcolaCorrente(editText2, typedSpinner2));
                inputValuesBuildInputData.setCurrent(shareParametriPartitore.getCorrenteImpiego());
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding5 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding5);
                // These assignments repeat updateParameters and also copy ambient temperature,
                // conductor count and the option switch. Every field of parametri is therefore
                // current before sectionNames() is read and before the builder receives it, whatever
                // the listeners last updated.
                this.parametri.posaIndex = fragmentCalcoloSezioneNECBinding5.posaSpinner.getSelectedItemPosition();
                // Repeats the conductor copy made by updateParameters, reading the base-class
                // conduttoreSpinner again so the value reflects the spinner at the moment of
                // calculation.
                this.parametri.setConductor(getConduttoreSpinner().getSelectedConductor());
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding6 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding6);
                this.parametri.conductorTemperatureIndex = fragmentCalcoloSezioneNECBinding6.temperaturaConduttoreSpinner.getSelectedItemPosition();
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding7 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding7);
                // Ambient temperature position, an index into
                // ConductorSettings.ambientTemperatures(), which filled this spinner in
                // onViewCreated.
                this.parametri.ambientTemperatureIndex = fragmentCalcoloSezioneNECBinding7.temperaturaAmbienteSpinner.getSelectedItemPosition();
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding8 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding8);
                // Conductor-count position, an index into ConductorSettings.conductorCountLabels,
                // the items of this spinner.
                this.parametri.totalConductorsIndex = fragmentCalcoloSezioneNECBinding8.totConduttoriSpinner.getSelectedItemPosition();
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding9 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding9);
                // The option switch is the parallel-conductors-in-one-conduit switch looked up in
                // onCreateView; its state goes to parametri as a boolean.
                this.parametri.parallelReduction = fragmentCalcoloSezioneNECBinding9.opzioneSwitch.isChecked();
                // The maximum-section spinner counts from the opposite end of sectionNames().
                // Position 0 keeps every section, and each step down the spinner drops one more
                // from the end of the array. With 10 sections and position 2 the cutoff index is 9
                // - 2 = 7, so the eight sections at indices 0 to 7 are kept.
                int length = this.parametri.sectionNames().length - 1;
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding10 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding10);
                // If the spinner position were greater than length, the cutoff would be negative
                // and no label would pass the test below, leaving the list empty. The mapping
                // holds as long as the spinner lists the same sections as sectionNames() in
                // reverse, which is how aggiornaPosa fills it.
                int selectedItemPosition = length - fragmentCalcoloSezioneNECBinding10.maxSezioneSpinner.getSelectedItemPosition();
                ConductorSettings cableTemperatureParams = this.parametri;
                String[] strArrC = cableTemperatureParams.sectionNames();
                // The kept labels stay in the ascending order of sectionNames(), not in the
                // reversed order the spinner shows.
                ArrayList arrayList = new ArrayList();
                int i4 = 0;
                // keeps only the sections up to the selected maximum
                for (String str : strArrC) {
                    int i5 = i4 + 1;
                    // The array is walked in order and each index is compared to one cutoff, so
                    // the kept labels always form a leading run of sectionNames(). Once the index
                    // passes the cutoff, no later label is added.
                    if (selectedItemPosition >= i4) {
                        arrayList.add(str);
                    }
                    i4 = i5;
                }
                // The calculator receives five inputs: the input data, the two loads, the
                // settings, the allowed section labels and the maximum drop. calculate() is called
                // only after all five are set.
                CableSizeCalculator calcoloBuilder = new CableSizeCalculator(1);
                calcoloBuilder.cable = inputValuesBuildInputData;
                calcoloBuilder.setCableParams(shareParametriPartitore);
                // The settings object handed over is parametri itself, the same instance the
                // spinner listeners write to.
                calcoloBuilder.setInput(cableTemperatureParams);
                calcoloBuilder.setLabels(arrayList);
                // The maximum voltage drop is supplied by the base class as a percent value.
                calcoloBuilder.setMaxVoltageDrop(getMaxCadutaPercent());
                // The result supplies everything shown below: the phase cable (section label,
                // parallel count, mm²), the safety current, the total ampacity and a pair of
                // voltage-drop values.
                CableCalculationResult calcoloResultCalcola = calcoloBuilder.calculate();
                Context contextRequireContext = requireContext();
                d_2.P(contextRequireContext, "requireContext()");
                // One formatter built for this context serves both currents and the ampacity. The
                // voltage at the load gets its own formatter further down, built with a different
                // second argument.
                ConfiguredWidget formatterRisultato = new ConfiguredWidget(contextRequireContext, 1);
                String str2 = calcoloResultCalcola.getCavoFase().getSectionLabel();
                // The parallel count decides both the division below and whether the section and
                // current fields get the multiplied form.
                int i6 = calcoloResultCalcola.getCavoFase().getParallelConductors();
                // This is the current of a single conductor, the total divided by the number of
                // conductors in parallel. A count of 0 or less shows 0.0 instead of dividing by
                // it. For example, a total of 100 with 2 conductors in parallel shows 50 here.
                String strA = formatterRisultato.format(2, i6 > 0 ? calcoloResultCalcola.getCorrenteSicurezzaAmpere() / i6 : 0.0d);
                // with conductors in parallel both the total and the single conductor are shown
                if (i6 > 1) {
                    // The same example becomes "2 x " plus the section name, and the current field
                    // becomes the total followed by the split, "100 (2 x 50)". With one conductor,
                    // only the section name and the per-conductor current are shown.
                    str2 = i6 + " x " + str2;
                    strA = String.format("%s (%d x %s)",
                            Arrays.copyOf(new Object[]{formatterRisultato.format(2, calcoloResultCalcola.getCorrenteSicurezzaAmpere()), Integer.valueOf(i6), strA}, 3));
                }
                // The result field has two lines: the section name (with its parallel prefix) on
                // the first, then the conductor's area with a unit string from resources on the
                // second.
                String str4 = String.format("%s\n%s %s",
                        Arrays.copyOf(new Object[]{str2, d_2.formatNumber(1, 0, calcoloResultCalcola.getCavoFase().getSectionMm2()), getString(R.string.unit_mm2)}, 3));
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding11 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding11);
                fragmentCalcoloSezioneNECBinding11.sezioneRisultatoTextview.setText(str4);
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding12 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding12);
                // areaRisultatoTextview receives the total ampacity, not an area. The PDF lists it
                // next to areaTextview in the same position of the results table.
                fragmentCalcoloSezioneNECBinding12.areaRisultatoTextview.setText(formatterRisultato.format(3, calcoloResultCalcola.getPortataTotaleAmpere()));
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding13 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding13);
                // areaTotaleRisultatoTextview receives the current string built above: per
                // conductor alone, or total with its split when conductors run in parallel.
                fragmentCalcoloSezioneNECBinding13.areaTotaleRisultatoTextview.setText(strA);
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding14 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding14);
                // resistenzaRisultatoTextview receives the first value of the drop pair followed
                // by a space and the percent resource string.
                fragmentCalcoloSezioneNECBinding14.resistenzaRisultatoTextview.setText(String.format("%s %s",
                        Arrays.copyOf(new Object[]{d_2.formatNumber(2, 0, calcoloResultCalcola.getCadutaTensione().getPrimo()), getString(R.string.punt_percent)}, 2)));
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding15 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding15);
                TextView textView = fragmentCalcoloSezioneNECBinding15.cadutaTensioneRisultatoTextview;
                Context contextRequireContext2 = requireContext();
                d_2.P(contextRequireContext2, "requireContext()");
                // secondo is the voltage at the load
                textView.setText(new ConfiguredWidget(contextRequireContext2, 6).format(3, calcoloResultCalcola.getCadutaTensione().getSecondo()));
                ResultAnimator resultAnimator = this.animationRisultati;
                // If animationRisultati was never created (onViewCreated not yet run), the method
                // does not return true. When d_2.throwUninitialized returns, throw null raises a
                // NullPointerException. By this point the result text views have already been
                // written.
                if (resultAnimator == null) {
                    d_2.throwUninitialized("animationRisultati");
                    throw null;
                }
                FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding16 = this.binding;
                d_2.N(fragmentCalcoloSezioneNECBinding16);
                // The animator gets the root scroll view, in addition to the results table it was
                // built with, to show the results.
                resultAnimator.mostraRisultati(fragmentCalcoloSezioneNECBinding16.scrollView);
                return true;
            } catch (NessunParametroException unused) {
                showMissingParametersMessage();
                ResultAnimator resultAnimator3 = this.animationRisultati;
                if (resultAnimator3 != null) {
                    // Hiding here means a failed attempt does not leave the previous result on
                    // screen. The result text views themselves keep their earlier text.
                    resultAnimator3.nascondiRisultati();
                    return false;
                }
                // As on success, a missing animator raises an error here, and that error replaces
                // the false return.
                d_2.throwUninitialized("animationRisultati");
                throw null;
            }
        } catch (ParametroNonValidoException e) {
            // The caught exception is passed to the dialog as is, before the results are hidden.
            showInvalidParameterDialog(e);
            ResultAnimator resultAnimator2 = this.animationRisultati;
            if (resultAnimator2 != null) {
                resultAnimator2.nascondiRisultati();
                return false;
            }
            d_2.throwUninitialized("animationRisultati");
            throw null;
        }
    }

    @Override
    public final PdfDocument createPdfDocument() {
        Context contextRequireContext = requireContext();
        d_2.P(contextRequireContext, "requireContext()");
        PdfDocumentBuilder pdfBuilder = new PdfDocumentBuilder(contextRequireContext);
        // The title comes from requireElement(), and the "NEC" text follows it with the number 10
        // passed alongside.
        PdfDocumentBuilder.addTitle(pdfBuilder, requireElement().getTitle());
        pdfBuilder.aggiungiTesto("NEC", 10);
        // Input table with three columns weighted 50, 30 and 20: label, value view and unit view.
        // Rows built from two views pass no unit.
        PdfTable tableBuilder = new PdfTable(new ColumnWidths(new int[]{50, 30, 20}));
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding);
        TipoCorrenteView tipocorrenteView = fragmentCalcoloSezioneNECBinding.tipocorrenteView;
        d_2.P(tipocorrenteView, "binding.tipocorrenteView");
        // The current type is the first row, ahead of voltage and loads.
        tableBuilder.addTipoCorrente(tipocorrenteView);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding2 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding2);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding3 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding3);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding4 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding4);
        // Voltage row: label, field and a plain unit text view rather than a spinner.
        tableBuilder.aggiungiRiga(fragmentCalcoloSezioneNECBinding2.tensioneTextview, fragmentCalcoloSezioneNECBinding3.tensioneEdittext, fragmentCalcoloSezioneNECBinding4.umisuraTensioneTextview);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding5 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding5);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding6 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding6);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding7 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding7);
        // Each load row pairs the field with its own unit spinner, the same pair calcolaSezione
        // reads.
        tableBuilder.aggiungiRiga(fragmentCalcoloSezioneNECBinding5.carichiContinuiTextview, fragmentCalcoloSezioneNECBinding6.carichiContinuiEdittext, fragmentCalcoloSezioneNECBinding7.umisuraCarichiContinuiSpinner);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding8 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding8);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding9 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding9);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding10 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding10);
        tableBuilder.aggiungiRiga(fragmentCalcoloSezioneNECBinding8.carichiNonContinuiTextview, fragmentCalcoloSezioneNECBinding9.carichiNonContinuiEdittext, fragmentCalcoloSezioneNECBinding10.umisuraCarichiNonContinuiSpinner);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding11 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding11);
        // The power-factor row is added only while its label is enabled, so the PDF leaves it out
        // whenever the screen shows it disabled.
        if (fragmentCalcoloSezioneNECBinding11.cosphiTextview.isEnabled()) {
            FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding12 = this.binding;
            d_2.N(fragmentCalcoloSezioneNECBinding12);
            FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding13 = this.binding;
            d_2.N(fragmentCalcoloSezioneNECBinding13);
            EditText edittextCosPhi = fragmentCalcoloSezioneNECBinding13.cosphiEdittext;
            tableBuilder.aggiungiRiga(fragmentCalcoloSezioneNECBinding12.cosphiTextview, edittextCosPhi);
        }
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding14 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding14);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding15 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding15);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding16 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding16);
        // The length row uses the LunghezzaSpinner that onViewCreated also hands to the base
        // class.
        tableBuilder.aggiungiRiga(fragmentCalcoloSezioneNECBinding14.lunghezzaTextview, fragmentCalcoloSezioneNECBinding15.lunghezzaEdittext, fragmentCalcoloSezioneNECBinding16.lunghezzaSpinner);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding17 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding17);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding18 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding18);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding19 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding19);
        tableBuilder.aggiungiRiga(fragmentCalcoloSezioneNECBinding17.cadutaTextview, fragmentCalcoloSezioneNECBinding18.cadutaEdittext, fragmentCalcoloSezioneNECBinding19.umisuraCadutaSpinner);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding20 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding20);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding21 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding21);
        Spinner spinnerPosa = fragmentCalcoloSezioneNECBinding21.posaSpinner;
        // From here on, the installation, temperature, conductor, table, count, maximum-section
        // and option rows carry only a label and one view each.
        tableBuilder.aggiungiRiga(fragmentCalcoloSezioneNECBinding20.posaTextview, spinnerPosa);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding22 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding22);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding23 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding23);
        Spinner spinnerTemperaturaAmbiente = fragmentCalcoloSezioneNECBinding23.temperaturaAmbienteSpinner;
        tableBuilder.aggiungiRiga(fragmentCalcoloSezioneNECBinding22.temperaturaAmbienteTextview, spinnerTemperaturaAmbiente);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding24 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding24);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding25 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding25);
        ConduttoreSpinner conduttoreSpinner = fragmentCalcoloSezioneNECBinding25.conduttoreSpinner;
        tableBuilder.aggiungiRiga(fragmentCalcoloSezioneNECBinding24.conduttoreTextview, conduttoreSpinner);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding26 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding26);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding27 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding27);
        Spinner spinnerTemperaturaConduttore = fragmentCalcoloSezioneNECBinding27.temperaturaConduttoreSpinner;
        tableBuilder.aggiungiRiga(fragmentCalcoloSezioneNECBinding26.temperaturaConduttoreTextview, spinnerTemperaturaConduttore);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding28 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding28);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding29 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding29);
        TextView tvTabellaNec = fragmentCalcoloSezioneNECBinding29.tabellaNecTextview;
        // The table row shows the type string that updateParameters last wrote into
        // tabellaNecTextview.
        tableBuilder.aggiungiRiga(fragmentCalcoloSezioneNECBinding28.tabellaTextview, tvTabellaNec);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding30 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding30);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding31 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding31);
        Spinner spinnerTotConduttori = fragmentCalcoloSezioneNECBinding31.totConduttoriSpinner;
        tableBuilder.aggiungiRiga(fragmentCalcoloSezioneNECBinding30.totConduttoriTextview, spinnerTotConduttori);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding32 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding32);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding33 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding33);
        Spinner spinnerMaxSezione = fragmentCalcoloSezioneNECBinding33.maxSezioneSpinner;
        // The maximum-section row shows the spinner's selected label, one of the reversed section
        // names set by aggiornaPosa.
        tableBuilder.aggiungiRiga(fragmentCalcoloSezioneNECBinding32.maxSezioneTextview, spinnerMaxSezione);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding34 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding34);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding35 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding35);
        SwitchCompat switchOpzione = fragmentCalcoloSezioneNECBinding35.opzioneSwitch;
        // The option switch is passed as the view for its row, so the PDF reflects its current
        // checked state.
        tableBuilder.aggiungiRiga(fragmentCalcoloSezioneNECBinding34.opzioneTextview, switchOpzione);
        // The input table is added with 30 as its second argument; the results table below uses
        // 35.
        pdfBuilder.aggiungiTabella(tableBuilder, 30);
        // Results table with two columns weighted 60 and 40: label, then result view. Its row
        // order matches the order in which calcolaSezione fills those views.
        PdfTable tableBuilder2 = new PdfTable(new ColumnWidths(new int[]{60, 40}));
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding36 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding36);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding37 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding37);
        TextView tvSezioneRisultato = fragmentCalcoloSezioneNECBinding37.sezioneRisultatoTextview;
        tableBuilder2.aggiungiRiga(fragmentCalcoloSezioneNECBinding36.sezioneTextview, tvSezioneRisultato);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding38 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding38);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding39 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding39);
        TextView tvAreaRisultato = fragmentCalcoloSezioneNECBinding39.areaRisultatoTextview;
        tableBuilder2.aggiungiRiga(fragmentCalcoloSezioneNECBinding38.areaTextview, tvAreaRisultato);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding40 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding40);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding41 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding41);
        TextView tvAreaTotaleRisultato = fragmentCalcoloSezioneNECBinding41.areaTotaleRisultatoTextview;
        tableBuilder2.aggiungiRiga(fragmentCalcoloSezioneNECBinding40.areaTotaleTextview, tvAreaTotaleRisultato);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding42 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding42);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding43 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding43);
        TextView tvResistenzaRisultato = fragmentCalcoloSezioneNECBinding43.resistenzaRisultatoTextview;
        tableBuilder2.aggiungiRiga(fragmentCalcoloSezioneNECBinding42.resistenzaTextview, tvResistenzaRisultato);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding44 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding44);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding45 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding45);
        TextView tvCadutaTensioneRisultato = fragmentCalcoloSezioneNECBinding45.cadutaTensioneRisultatoTextview;
        tableBuilder2.aggiungiRiga(fragmentCalcoloSezioneNECBinding44.cadutaTensioneTextview, tvCadutaTensioneRisultato);
        pdfBuilder.aggiungiTabella(tableBuilder2, 35);
        // The built document goes back to the base-class caller.
        return pdfBuilder.build();
    }

    @Override
    public final boolean doCalculate() {
        return calcolaSezione();
    }

    @Override
    public final GuideContent getCalculationSpecs() {
        GuideContent guideContent = new GuideContent();
        guideContent.setDescrizione(new DescrizioneGuida(R.string.guida_calcolo_sezione_nec));
        guideContent.setParametri(d_2.listOf(new ParametroGuida[]{new ParametroGuida(R.string.tensione, new int[]{R.string.guida_tensione, R.string.guida_inserimento_tensione}),
                new ParametroGuida(R.string.carichi, new int[]{R.string.guida_carichi_continui, R.string.guida_carichi_non_continui}),
                new ParametroGuida(R.string.fattore_potenza, new int[]{R.string.guida_fattore_potenza_motore}),
                new ParametroGuida(R.string.lunghezza, new int[]{R.string.guida_lunghezza_cavo}),
                new ParametroGuida(R.string.max_caduta_tensione, new int[]{R.string.guida_max_caduta_tensione}),
                new ParametroGuida(R.string.posa, new int[]{R.string.guida_posa_nec}),
                new ParametroGuida(R.string.temperatura_ambiente, new int[]{R.string.guida_temperatura_ambiente}),
                new ParametroGuida(R.string.conduttore, new int[]{R.string.guida_conduttore}),
                new ParametroGuida(R.string.temperature_rating_conductor, new int[]{R.string.guida_temperatura_nominale_conduttore}),
                new ParametroGuida(R.string.tipi, new int[]{R.string.guida_cavi_standard_ul, 0, R.string.guida_acronimi_cavi_nec}),
                new ParametroGuida(R.string.tot_conduttori, new int[]{R.string.guida_num_totale_conduttori}),
                new ParametroGuida(R.string.max_sezione_disponibile, new int[]{R.string.guida_max_sezione}),
                new ParametroGuida(R.string.cavi_in_parallelo_stesso_condotto, new int[]{R.string.guida_cavi_parallelo_stesso_condotto})}));
        return guideContent;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container; the fragment machinery attaches the
        // returned root.
        View viewInflate = inflater.inflate(R.layout.fragment_calcolo_sezione_nec, container, false);
        int i2 = R.id.caduta_edittext;
        EditText editText = (EditText) ViewBindings.findChildViewById(viewInflate, R.id.caduta_edittext);
        if (editText != null) {
            i2 = R.id.caduta_textview;
            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.caduta_textview);
            if (textView != null) {
                i2 = R.id.calcola_button;
                Button button = (Button) ViewBindings.findChildViewById(viewInflate, R.id.calcola_button);
                if (button != null) {
                    i2 = R.id.carichi_continui_edittext;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(viewInflate, R.id.carichi_continui_edittext);
                    if (editText2 != null) {
                        i2 = R.id.carichi_continui_textview;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.carichi_continui_textview);
                        if (textView2 != null) {
                            i2 = R.id.carichi_non_continui_edittext;
                            EditText editText3 = (EditText) ViewBindings.findChildViewById(viewInflate, R.id.carichi_non_continui_edittext);
                            if (editText3 != null) {
                                i2 = R.id.carichi_non_continui_textview;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.carichi_non_continui_textview);
                                if (textView3 != null) {
                                    i2 = R.id.conduttore_spinner;
                                    ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(viewInflate, R.id.conduttore_spinner);
                                    if (conduttoreSpinner != null) {
                                        i2 = R.id.conduttore_textview;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.conduttore_textview);
                                        if (textView4 != null) {
                                            i2 = R.id.cosphi_edittext;
                                            EditText editText4 = (EditText) ViewBindings.findChildViewById(viewInflate, R.id.cosphi_edittext);
                                            if (editText4 != null) {
                                                i2 = R.id.cosphi_textview;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.cosphi_textview);
                                                if (textView5 != null) {
                                                    i2 = R.id.h16c_etichetta_percentuale_textview;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.h16c_etichetta_percentuale_textview);
                                                    if (textView6 != null) {
                                                        i2 = R.id.h16c_etichetta_portata_textview;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.h16c_etichetta_portata_textview);
                                                        if (textView7 != null) {
                                                            i2 = R.id.h16c_etichetta_corrente_textview;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.h16c_etichetta_corrente_textview);
                                                            if (textView8 != null) {
                                                                i2 = R.id.h16c_etichetta_sezione_textview;
                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.h16c_etichetta_sezione_textview);
                                                                if (textView9 != null) {
                                                                    i2 = R.id.h16c_etichetta_caduta_textview;
                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.h16c_etichetta_caduta_textview);
                                                                    if (textView10 != null) {
                                                                        i2 = R.id.h23b_etichetta_tabella_textview;
                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.h23b_etichetta_tabella_textview);
                                                                        if (textView11 != null) {
                                                                            i2 = R.id.lunghezza_edittext;
                                                                            EditText editText5 = (EditText) ViewBindings.findChildViewById(viewInflate, R.id.lunghezza_edittext);
                                                                            if (editText5 != null) {
                                                                                i2 = R.id.lunghezza_spinner;
                                                                                LunghezzaSpinner lunghezzaSpinner = (LunghezzaSpinner) ViewBindings.findChildViewById(viewInflate, R.id.lunghezza_spinner);
                                                                                if (lunghezzaSpinner != null) {
                                                                                    i2 = R.id.lunghezza_textview;
                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.lunghezza_textview);
                                                                                    if (textView12 != null) {
                                                                                        i2 = R.id.max_sezione_spinner;
                                                                                        Spinner spinner = (Spinner) ViewBindings.findChildViewById(viewInflate, R.id.max_sezione_spinner);
                                                                                        if (spinner != null) {
                                                                                            i2 = R.id.max_sezione_textview;
                                                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.max_sezione_textview);
                                                                                            if (textView13 != null) {
                                                                                                i2 = R.id.posa_spinner;
                                                                                                Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(viewInflate, R.id.posa_spinner);
                                                                                                if (spinner2 != null) {
                                                                                                    i2 = R.id.posa_textview;
                                                                                                    TextView textView14 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.posa_textview);
                                                                                                    if (textView14 != null) {
                                                                                                        i2 = R.id.cavi_parallelo_stesso_condotto_switch;
                                                                                                        SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(viewInflate, R.id.cavi_parallelo_stesso_condotto_switch);
                                                                                                        if (switchCompat != null) {
                                                                                                            i2 = R.id.cavi_parallelo_stesso_condotto_textview;
                                                                                                            TextView textView15 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.cavi_parallelo_stesso_condotto_textview);
                                                                                                            if (textView15 != null) {
                                                                                                                i2 = R.id.risultati_tablelayout;
                                                                                                                TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(viewInflate, R.id.risultati_tablelayout);
                                                                                                                if (tableLayout != null) {
                                                                                                                    i2 = R.id.h16c_risultato_percentuale_textview;
                                                                                                                    TextView textView16 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.h16c_risultato_percentuale_textview);
                                                                                                                    if (textView16 != null) {
                                                                                                                        i2 = R.id.h16c_risultato_portata_textview;
                                                                                                                        TextView textView17 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.h16c_risultato_portata_textview);
                                                                                                                        if (textView17 != null) {
                                                                                                                            i2 = R.id.risultato_portata_corrente_textview;
                                                                                                                            TextView textView18 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.risultato_portata_corrente_textview);
                                                                                                                            if (textView18 != null) {
                                                                                                                                i2 = R.id.h16c_risultato_sezione_textview;
                                                                                                                                TextView textView19 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.h16c_risultato_sezione_textview);
                                                                                                                                if (textView19 != null) {
                                                                                                                                    i2 = R.id.h16c_risultato_caduta_textview;
                                                                                                                                    TextView textView20 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.h16c_risultato_caduta_textview);
                                                                                                                                    if (textView20 != null) {
                                                                                                                                        // The inflated root is cast to ScrollView, so the
                                                                                                                                        // layout's root must be one. It is passed twice to
                                                                                                                                        // the binding, as the root and as the scrollView
                                                                                                                                        // field that calcolaSezione hands to the animator.
                                                                                                                                        ScrollView scrollView = (ScrollView) viewInflate;
                                                                                                                                        i2 = R.id.temperatura_ambiente_spinner;
                                                                                                                                        Spinner spinner3 = (Spinner) ViewBindings.findChildViewById(viewInflate, R.id.temperatura_ambiente_spinner);
                                                                                                                                        if (spinner3 != null) {
                                                                                                                                            i2 = R.id.temperatura_ambiente_textview;
                                                                                                                                            TextView textView21 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.temperatura_ambiente_textview);
                                                                                                                                            if (textView21 != null) {
                                                                                                                                                i2 = R.id.temperatura_conduttore_spinner;
                                                                                                                                                Spinner spinner4 = (Spinner) ViewBindings.findChildViewById(viewInflate, R.id.temperatura_conduttore_spinner);
                                                                                                                                                if (spinner4 != null) {
                                                                                                                                                    i2 = R.id.temperatura_conduttore_textview;
                                                                                                                                                    TextView textView22 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.temperatura_conduttore_textview);
                                                                                                                                                    if (textView22 != null) {
                                                                                                                                                        i2 = R.id.tensione_edittext;
                                                                                                                                                        EditText editText6 = (EditText) ViewBindings.findChildViewById(viewInflate, R.id.tensione_edittext);
                                                                                                                                                        if (editText6 != null) {
                                                                                                                                                            i2 = R.id.tensione_textview;
                                                                                                                                                            TextView textView23 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tensione_textview);
                                                                                                                                                            if (textView23 != null) {
                                                                                                                                                                i2 = R.id.tipi_textview;
                                                                                                                                                                TextView textView24 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tipi_textview);
                                                                                                                                                                if (textView24 != null) {
                                                                                                                                                                    i2 = R.id.tipocorrente_view;
                                                                                                                                                                    TipoCorrenteView tipoCorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(viewInflate, R.id.tipocorrente_view);
                                                                                                                                                                    if (tipoCorrenteView != null) {
                                                                                                                                                                        i2 = R.id.tot_conduttori_spinner;
                                                                                                                                                                        Spinner spinner5 = (Spinner) ViewBindings.findChildViewById(viewInflate, R.id.tot_conduttori_spinner);
                                                                                                                                                                        if (spinner5 != null) {
                                                                                                                                                                            i2 = R.id.tot_conduttori_textview;
                                                                                                                                                                            TextView textView25 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tot_conduttori_textview);
                                                                                                                                                                            if (textView25 != null) {
                                                                                                                                                                                i2 = R.id.umisura_caduta_spinner;
                                                                                                                                                                                TypedSpinner typedSpinner = (TypedSpinner) ViewBindings.findChildViewById(viewInflate, R.id.umisura_caduta_spinner);
                                                                                                                                                                                if (typedSpinner != null) {
                                                                                                                                                                                    i2 = R.id.umisura_carichi_continui_spinner;
                                                                                                                                                                                    TypedSpinner typedSpinner2 = (TypedSpinner) ViewBindings.findChildViewById(viewInflate, R.id.umisura_carichi_continui_spinner);
                                                                                                                                                                                    if (typedSpinner2 != null) {
                                                                                                                                                                                        i2 = R.id.umisura_carichi_non_continui_spinner;
                                                                                                                                                                                        TypedSpinner typedSpinner3 = (TypedSpinner) ViewBindings.findChildViewById(viewInflate, R.id.umisura_carichi_non_continui_spinner);
                                                                                                                                                                                        if (typedSpinner3 != null) {
                                                                                                                                                                                            i2 = R.id.umisura_tensione_textview;
                                                                                                                                                                                            TextView textView26 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.umisura_tensione_textview);
                                                                                                                                                                                            if (textView26 != null) {
                                                                                                                                                                                                // Arguments are positional. A view placed in the
                                                                                                                                                                                                // wrong slot of the same type would still compile
                                                                                                                                                                                                // and would be wired to the wrong binding field.
                                                                                                                                                                                                this.binding = new FragmentCalcoloSezioneNECBinding(scrollView, editText, textView, button, editText2, textView2, editText3, textView3, conduttoreSpinner, textView4, editText4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, editText5, lunghezzaSpinner, textView12, spinner, textView13, spinner2, textView14, switchCompat, textView15, tableLayout, textView16, textView17, textView18, textView19, textView20, scrollView, spinner3, textView21, spinner4, textView22, editText6, textView23, textView24, tipoCorrenteView, spinner5, textView25, typedSpinner, typedSpinner2, typedSpinner3, textView26);
                                                                                                                                                                                                // The root is checked under the name "binding.root"
                                                                                                                                                                                                // before it is returned as the fragment's view.
                                                                                                                                                                                                d_2.P(scrollView, "binding.root");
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
        // Reached only after a lookup returned null. getResourceName turns the id left in i2 into
        // its resource name for the message, so a missing calcola_button is reported by that id's
        // name.
        String resourceName = viewInflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // super runs first, then the binding is dropped. animationRisultati and parametri stay
        // set, and onViewCreated replaces the animator when a new view is built.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        d_2.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Nothing is saved when there is no view, since the binding is only set while a view
        // exists.
        if (getView() != null) {
            FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding = this.binding;
            d_2.N(fragmentCalcoloSezioneNECBinding);
            // The continuous-load unit is stored under INDICE_UMISURA_CARICO; the other four keys
            // name their spinners directly.
            outState.putInt("INDICE_UMISURA_CARICO", fragmentCalcoloSezioneNECBinding.umisuraCarichiContinuiSpinner.getSelectedItemPosition());
            FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding2 = this.binding;
            d_2.N(fragmentCalcoloSezioneNECBinding2);
            outState.putInt("INDICE_UMISURA_CARICHI_NON_CONTINUI", fragmentCalcoloSezioneNECBinding2.umisuraCarichiNonContinuiSpinner.getSelectedItemPosition());
            FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding3 = this.binding;
            d_2.N(fragmentCalcoloSezioneNECBinding3);
            outState.putInt("INDICE_TEMPERATURA_AMBIENTE", fragmentCalcoloSezioneNECBinding3.temperaturaAmbienteSpinner.getSelectedItemPosition());
            FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding4 = this.binding;
            d_2.N(fragmentCalcoloSezioneNECBinding4);
            outState.putInt("INDICE_TEMPERATURA_CONDUTTORE", fragmentCalcoloSezioneNECBinding4.temperaturaConduttoreSpinner.getSelectedItemPosition());
            FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding5 = this.binding;
            d_2.N(fragmentCalcoloSezioneNECBinding5);
            // The maximum-section position is saved as the spinner shows it, counted from the
            // largest section, not as the cutoff index calcolaSezione derives from it.
            outState.putInt("INDICE_MAX_SEZIONE", fragmentCalcoloSezioneNECBinding5.maxSezioneSpinner.getSelectedItemPosition());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getTipoCorrenteView() returns the view that onViewCreated stored in tipoCorrenteView, so
        // onStart depends on that assignment having been made.
        TipoCorrente selectedItem = getTipoCorrenteView().getSelectedItem();
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding);
        TypedSpinner typedSpinner = fragmentCalcoloSezioneNECBinding.umisuraCarichiNonContinuiSpinner;
        d_2.P(typedSpinner, "binding.umisuraCarichiNonContinuiSpinner");
        FragmentCalcoloSezioneBase.setupSpinnerUmisuraCarico(selectedItem, typedSpinner);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding);
        EditText edittextCosPhi = fragmentCalcoloSezioneNECBinding.cosphiEdittext;
        d_2.P(edittextCosPhi, "binding.cosphiEdittext");
        // These assignments point base-class fields at this layout's views. All of them are made
        // before initViews() is called below.
        this.cosPhiEditText = edittextCosPhi;
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding2 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding2);
        TextView tvCosPhi = fragmentCalcoloSezioneNECBinding2.cosphiTextview;
        d_2.P(tvCosPhi, "binding.cosphiTextview");
        cosPhiTextView = tvCosPhi;
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding3 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding3);
        EditText edittextTensione = fragmentCalcoloSezioneNECBinding3.tensioneEdittext;
        d_2.P(edittextTensione, "binding.tensioneEdittext");
        tensioneEditText = edittextTensione;
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding4 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding4);
        EditText edittextCaricoContinuo = fragmentCalcoloSezioneNECBinding4.carichiContinuiEdittext;
        d_2.P(edittextCaricoContinuo, "binding.carichiContinuiEdittext");
        caricoEditText = edittextCaricoContinuo;
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding5 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding5);
        EditText edittextLunghezza = fragmentCalcoloSezioneNECBinding5.lunghezzaEdittext;
        d_2.P(edittextLunghezza, "binding.lunghezzaEdittext");
        lunghezzaEditText = edittextLunghezza;
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding6 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding6);
        LunghezzaSpinner lunghezzaSpinner2 = fragmentCalcoloSezioneNECBinding6.lunghezzaSpinner;
        d_2.P(lunghezzaSpinner2, "binding.lunghezzaSpinner");
        lunghezzaSpinner = lunghezzaSpinner2;
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding7 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding7);
        EditText edittextCaduta = fragmentCalcoloSezioneNECBinding7.cadutaEdittext;
        d_2.P(edittextCaduta, "binding.cadutaEdittext");
        // The drop field goes to maxCadutaEditText, and its unit spinner to spinnerUmisuraCaduta a
        // few lines down.
        maxCadutaEditText = edittextCaduta;
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding8 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding8);
        TipoCorrenteView tipocorrenteView = fragmentCalcoloSezioneNECBinding8.tipocorrenteView;
        d_2.P(tipocorrenteView, "binding.tipocorrenteView");
        this.tipoCorrenteView = tipocorrenteView;
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding9 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding9);
        ConduttoreSpinner conduttoreSpinner2 = fragmentCalcoloSezioneNECBinding9.conduttoreSpinner;
        d_2.P(conduttoreSpinner2, "binding.conduttoreSpinner");
        conduttoreSpinner = conduttoreSpinner2;
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding10 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding10);
        TypedSpinner spinnerUnitaMisura = fragmentCalcoloSezioneNECBinding10.umisuraCarichiContinuiSpinner;
        d_2.P(spinnerUnitaMisura, "binding.umisuraCarichiContinuiSpinner");
        // Only the continuous-load unit spinner is handed to the base class; the non-continuous
        // one is set up directly in onStart.
        spinnerUmisuraCarico = spinnerUnitaMisura;
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding11 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding11);
        TypedSpinner spinnerUnitaMisuraCaduta = fragmentCalcoloSezioneNECBinding11.umisuraCadutaSpinner;
        d_2.P(spinnerUnitaMisuraCaduta, "binding.umisuraCadutaSpinner");
        spinnerUmisuraCaduta = spinnerUnitaMisuraCaduta;
        // initViews() runs after every shared field above is assigned and before any spinner here
        // is filled or gets a listener.
        initViews();
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding12 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding12);
        TableLayout risultatiTablelayout = fragmentCalcoloSezioneNECBinding12.risultatiTablelayout;
        ResultAnimator resultAnimator = new ResultAnimator(risultatiTablelayout);
        this.animationRisultati = resultAnimator;
        // inizializza() is called once, right after creation. From here on calcolaSezione can show
        // or hide the results instead of raising an error.
        resultAnimator.inizializza();
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding13 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding13);
        Spinner spinnerTempCavo = fragmentCalcoloSezioneNECBinding13.temperaturaConduttoreSpinner;
        d_2.P(spinnerTempCavo, "binding.temperaturaConduttoreSpinner");
        // Conductor temperature labels come from the temperatures of the current parametri. Their
        // positions are what conductorTemperatureIndex later stores.
        ViewUtils.setItems(spinnerTempCavo, etichetteTemperature(this.parametri.conductorTemperatures()));
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding14 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding14);
        Spinner spinnerPosa = fragmentCalcoloSezioneNECBinding14.posaSpinner;
        d_2.P(spinnerPosa, "binding.posaSpinner");
        // Three installation choices in fixed order. Their positions 0, 1 and 2 become posaIndex,
        // the first index into ConductorSettings.cableTypes.
        ViewUtils.setItemsRes(spinnerPosa, R.string.posa_canaletta_cavo_terra, R.string.posa_aria_libera, R.string.posa_messenger);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding15 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding15);
        Spinner spinnerTempAmbiente = fragmentCalcoloSezioneNECBinding15.temperaturaAmbienteSpinner;
        d_2.P(spinnerTempAmbiente, "binding.temperaturaAmbienteSpinner");
        // Ambient temperature labels come from the static list of ConductorSettings. The
        // selection index later stored in ambientTemperatureIndex points into that list.
        ViewUtils.setItems(spinnerTempAmbiente, etichetteTemperature(ConductorSettings.ambientTemperatures()));
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding16 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding16);
        // The default ambient selection is position 4, the fifth label produced from
        // ambientTemperatures().
        fragmentCalcoloSezioneNECBinding16.temperaturaAmbienteSpinner.setSelection(4);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding17 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding17);
        Spinner spinnerPosa2 = fragmentCalcoloSezioneNECBinding17.posaSpinner;
        d_2.P(spinnerPosa2, "binding.posaSpinner");
        // Each spinner is filled and its default set before its listener is attached. A change of
        // installation also refills the lists that depend on it.
        ViewUtils.onItemSelected(spinnerPosa2, posizione -> {
            // aggiornaPosa refills the temperature and maximum-section lists and ends with
            // updateParameters, so this listener needs no separate call for the label.
            aggiornaPosa();
            return null;
        });
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding18 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding18);
        Spinner spinnerTempCavo2 = fragmentCalcoloSezioneNECBinding18.temperaturaConduttoreSpinner;
        d_2.P(spinnerTempCavo2, "binding.temperaturaConduttoreSpinner");
        // A conductor-temperature change copies installation, conductor and temperature position
        // again and refreshes the type label.
        ViewUtils.onItemSelected(spinnerTempCavo2, posizione -> {
            updateParameters(this);
            return null;
        });
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding19 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding19);
        // A conductor change does the same through the custom spinner's listener, whose callback
        // returns kotlin.Unit.
        fragmentCalcoloSezioneNECBinding19.conduttoreSpinner.setOnConductorSelectedListener(conduttore -> {
            updateParameters(this);
            return kotlin.Unit.INSTANCE;
        });
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding20 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding20);
        Spinner spinnerTotConduttori = fragmentCalcoloSezioneNECBinding20.totConduttoriSpinner;
        d_2.P(spinnerTotConduttori, "binding.totConduttoriSpinner");
        // The conductor-count choices come from a static list. Its position is stored in
        // totalConductorsIndex.
        ViewUtils.setItems(spinnerTotConduttori, (Object[]) ConductorSettings.conductorCountLabels);
        FragmentCalcoloSezioneNECBinding fragmentCalcoloSezioneNECBinding21 = this.binding;
        d_2.N(fragmentCalcoloSezioneNECBinding21);
        // The button discards the boolean result; calcolaSezione itself shows the results, the
        // message or the billing screen.
        fragmentCalcoloSezioneNECBinding21.calcolaButton.setOnClickListener(v -> calcolaSezione());
        if (savedInstanceState != null) {
            // The restore is posted to the main looper to run 500 ms later instead of running now.
            // The runnable captures savedInstanceState and checks binding first, because the view
            // can be destroyed before it runs.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Restores the five positions onSaveInstanceState wrote.
                if (this.binding != null) {
                    this.binding.umisuraCarichiContinuiSpinner.setSelection(savedInstanceState.getInt("INDICE_UMISURA_CARICO"));
                    this.binding.umisuraCarichiNonContinuiSpinner.setSelection(savedInstanceState.getInt("INDICE_UMISURA_CARICHI_NON_CONTINUI"));
                    this.binding.temperaturaAmbienteSpinner.setSelection(savedInstanceState.getInt("INDICE_TEMPERATURA_AMBIENTE"));
                    this.binding.temperaturaConduttoreSpinner.setSelection(savedInstanceState.getInt("INDICE_TEMPERATURA_CONDUTTORE"));
                    this.binding.maxSezioneSpinner.setSelection(savedInstanceState.getInt("INDICE_MAX_SEZIONE"));
                }
            }, 500L);
        }
    }

    /** Labels of the given temperatures (°C). */
    private ArrayList<String> etichetteTemperature(double[] temperature) {
        ArrayList<String> etichette = new ArrayList<>();
        for (double t : temperature) {
            // Labels keep the array order, so label i stands for temperature[i], and a spinner
            // position maps directly to the index stored in parametri.
            etichette.add(getTempFormatter().format(t));
        }
        return etichette;
    }

    /**
     * A new installation changes the conductor temperatures (the messenger table has no 60 °C
     * column) and the sizes of its table: both lists are refilled, the sizes largest first with
     * position 0 (every size allowed) selected, as the advanced NEC page does.
     */
    public final void aggiornaPosa() {
        // posaIndex is written first; conductorTemperatures() and sectionNames() below are then
        // read from the same parametri.
        this.parametri.posaIndex = this.binding.posaSpinner.getSelectedItemPosition();
        ViewUtils.setItems(this.binding.temperaturaConduttoreSpinner, etichetteTemperature(this.parametri.conductorTemperatures()));
        // The names are copied into a new ArrayList because Arrays.asList is backed by the array
        // sectionNames() returns, so reversing that list would reverse the array itself. After
        // reversing, position p shows index n - 1 - p, the mapping calcolaSezione undoes. With
        // sections a, b, c, d, position 1 shows c and gives cutoff 3 - 1 = 2, keeping a, b and c.
        ArrayList<String> sezioni = new ArrayList<>(Arrays.asList(this.parametri.sectionNames()));
        java.util.Collections.reverse(sezioni);
        ViewUtils.setItems(this.binding.maxSezioneSpinner, sezioni);
        // Position 0 after the reversal is the largest section, so every size is allowed after an
        // installation change, whatever was selected before.
        this.binding.maxSezioneSpinner.setSelection(0);
        // updateParameters runs last, after the temperature list is refilled. It therefore reads
        // the temperature position of the new list and sets the type label for the new
        // installation.
        updateParameters(this);
    }
}
