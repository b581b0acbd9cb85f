/*
 * Drives one calculator screen. onCreateView inflates the layout and collects each required view
 * into a DispositivoProtezioneCecBinding. onViewCreated then hands several of those views to
 * inherited fields, fills the spinners and attaches listeners. calcola reads the two load entries
 * and combines them in a ShareParametriPartitore, takes a value from getPortata built from the
 * cable spinners, and passes both to SezioniCalcolo.calcola before writing three result texts and
 * animating the result table in. createPdfDocument copies the current inputs and shown results
 * into two PDF tables, and getHelpPage supplies the guide entries; every method that reads binding
 * needs it set between onCreateView and onDestroyView, which clears it.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.Utils;

import collections.ListUtils;

import calcoli.CableParams;
import calcoli.ConductorRating;
import calcoli.SezioniCalcolo;
import calcoli.ShareParametriPartitore;

import binding.DispositivoProtezioneCecBinding;

import listeners.IsolamentoListener;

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

import androidx.viewbinding.ViewBindings;

import listeners.ButtonClickListener;
import fragments.FragmentCompanion;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.calcoli.SezioneInsufficienteException;
import it.Bratatix.calcolielettrici.ui.view.ConduttoreSpinner;
import it.Bratatix.calcolielettrici.ui.view.ConduttoriParalleloSpinner;
import it.Bratatix.calcolielettrici.ui.view.TipoCorrenteView;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;
import it.lannono.androidutils.ui.TypedSpinner;

import tasks.DelayedAction;

import java.util.Arrays;
import java.util.List;

import formatters.SpinnerAdapterFactory;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;
import widgets.SpinnerItem;

/**
 * Final subclass of FragmentDimensionamentoDispositivoProtezioneBase: the inherited fields
 * assigned in onViewCreated (cosPhiEditText, tensioneEditText, potenzaEditText,
 * umisuraCaricoSpinner and others) belong to the base class, as do the unqualified helpers this
 * class calls, such as calcolaValore, isActionRequired, showActionDialog, reloadActivity and the
 * error display methods, while setupSpinner is called on the base class statically.
 */
public final class FragmentDimensionamentoDispositivoProtezioneCEC
        extends FragmentDimensionamentoDispositivoProtezioneBase {

    /**
     * Holds every view of the inflated layout; it is assigned only at the end of onCreateView,
     * once all lookups have succeeded, and set back to null in onDestroyView. The methods below
     * read it without null checks, so they may only run while the view exists.
     */
    public DispositivoProtezioneCecBinding binding;

    /**
     * Created and prepared in onViewCreated around risultatiTableLayout; calcola calls show on
     * success and hide when it catches an input error.
     */
    public ResultAnimator animationRisultati;
    public static final FragmentCompanion Companion = new FragmentCompanion();

    /**
     * Builds a CableParams from the current spinner selections and returns its calcolaPortata
     * result. Posa, temperatura, sezione and numero conduttori are passed as list positions, not
     * as the shown values, so they only line up because onViewCreated fills those spinners in a
     * fixed order: for example, picking the third entry of the sezione spinner sets indiceSezione
     * to 2, which indexes the third entry of CableParams.SEZIONI. With nothing selected, Spinner
     * reports AdapterView.INVALID_POSITION, which is -1.
     */
    public final double getPortata() {
        CableParams cableParams = new CableParams();
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding = this.binding;
        cableParams.indicePosa = ((Spinner) dispositivoProtezioneCecBinding.posaSpinner).getSelectedItemPosition();
        // Unlike the index fields, the conductor and the parallel count come from the custom
        // spinners as a selected conductor object and a number, through setters rather than
        // positions.
        cableParams.setConduttore(getConduttoreSpinner().getSelectedConductor());
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding2 = this.binding;
        cableParams.indiceTemperatura = ((Spinner) dispositivoProtezioneCecBinding2.temperaturaConduttoreSpinner).getSelectedItemPosition();
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding3 = this.binding;
        cableParams.indiceSezione = ((Spinner) dispositivoProtezioneCecBinding3.sezioneSpinner).getSelectedItemPosition();
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding4 = this.binding;
        cableParams.setConduttoriInParallelo(((ConduttoriParalleloSpinner) dispositivoProtezioneCecBinding4.conduttoriInParalleloSpinner).getSelectedNumberOfConductors());
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding5 = this.binding;
        // The order of these assignments does not matter, because nothing is computed until
        // calcolaPortata is called on the finished parameters.
        cableParams.indiceNumeroConduttori = ((Spinner) dispositivoProtezioneCecBinding5.numeroConduttoriSpinner).getSelectedItemPosition();
        return cableParams.calcolaPortata();
    }

    /**
     * Runs the full calculation and returns true only when results were written and shown. It
     * returns false at once when isActionRequired() calls for a dialog. It also returns false
     * after an error message when a NessunParametroException or ParametroNonValidoException leaves
     * the outer try, and in that case the result table is hidden. A SezioneInsufficienteException,
     * by contrast, only shows a message: the method still writes every result text and returns
     * true, leaving the fallback text in sezioniCommercialiTextview.
     */
    public final boolean calcola() {
        // The keyboard is hidden first, so it is also gone on the early dialog return and on the
        // error paths.
        Utils.hideKeyboard(this);
        if (isActionRequired()) {
            showActionDialog();
            return false;
        }
        reloadActivity();
        try {
            DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding = this.binding;
            EditText carichiContinuiEdittext = dispositivoProtezioneCecBinding.carichiContinuiEdittext;
            DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding2 = this.binding;
            TypedSpinner umisuraCarichiContinuiSpinner = dispositivoProtezioneCecBinding2.umisuraCarichiContinuiSpinner;
            // Each load is read from its text field together with its unit spinner through
            // calcolaValore, so the number passed on depends on both the entry and the unit that
            // is selected.
            double calcolaValore = calcolaValore(carichiContinuiEdittext, umisuraCarichiContinuiSpinner);
            DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding3 = this.binding;
            EditText carichiNonContinuiEdittext = dispositivoProtezioneCecBinding3.carichiNonContinuiEdittext;
            DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding4 = this.binding;
            TypedSpinner umisuraCarichiNonContinuiSpinner = (TypedSpinner) dispositivoProtezioneCecBinding4.umisuraCarichiNonContinuiSpinner;
            double calcolaValore2 = calcolaValore(carichiNonContinuiEdittext, umisuraCarichiNonContinuiSpinner);
            // Both loads go into one ShareParametriPartitore. Here only its totale is read
            // directly, as the zero check and as the first result text, while the whole object is
            // passed on to SezioniCalcolo.calcola.
            ShareParametriPartitore share = new ShareParametriPartitore(calcolaValore, calcolaValore2, 4);
            // A total of exactly 0.0 is rejected as an invalid parameter before getPortata runs,
            // which sends control straight to the ParametroNonValidoException handler and hides
            // the result table.
            if (share.totale == 0.0) {
                throw new ParametroNonValidoException(2131953806);
            }
            // Evaluated only after the zero check has passed; the same value is used both for the
            // section calculation and for the third result line.
            double portata = getPortata();
            // Fallback text for the commercial sections line. It is kept when the calculated list
            // is empty or when SezioneInsufficienteException is thrown, so that text view is never
            // left with a stale value from an earlier run.
            String sb = getString(2131954415);
            try {
                DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding5 = this.binding;
                SpinnerItem selectedItem = dispositivoProtezioneCecBinding5.ratingSpinner.getSelectedItem();
                // The spinner may hold an item that is not a ConductorRating, or no item at all;
                // both cases become null here and fall back to ConductorRating.RATING_80 in the
                // next call.
                ConductorRating conductorRating = selectedItem instanceof ConductorRating ? (ConductorRating) selectedItem : null;
                List sezioniCalcolate = SezioniCalcolo.calcola(share, portata, conductorRating == null ? ConductorRating.RATING_80 : conductorRating);
                if (!sezioniCalcolate.isEmpty()) {
                    // The separator passed is " - "; the joined string then becomes the first %s
                    // of the format below.
                    String sezioni = ListUtils.joinToString(sezioniCalcolate, " - ", null, null, null, 62);
                    Object[] objArr = {sezioni, getString(2131954259)};
                    // "%s %s" puts the joined list, one space and the unit string together, so a
                    // joined value "x - y" with unit u gives "x - y u".
                    sb = String.format("%s %s", Arrays.copyOf(objArr, objArr.length));
                }
            } catch (SezioneInsufficienteException unused) {
                Utils.showMessage(this, 2131954406);
            }
            DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding6 = this.binding;
            // 0 is View.VISIBLE; the table is made visible before its texts are filled and the
            // animation starts.
            dispositivoProtezioneCecBinding6.risultatiTableLayout.setVisibility(0);
            DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding7 = this.binding;
            // Each result line is built the same way: a number formatted through
            // Utils.formatNumber, a single space, then a resource string.
            Object[] objArr2 = {Utils.formatNumber(2, 0, share.totale), getString(2131954259)};
            dispositivoProtezioneCecBinding7.sezioneRisultatoTextview.setText(String.format("%s %s", Arrays.copyOf(objArr2, objArr2.length)));
            DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding8 = this.binding;
            dispositivoProtezioneCecBinding8.sezioniCommercialiTextview.setText(sb);
            DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding9 = this.binding;
            Object[] objArr3 = {Utils.formatNumber(2, 0, portata), getString(2131954259)};
            dispositivoProtezioneCecBinding9.correnteRisultatoTextview.setText(String.format("%s %s", Arrays.copyOf(objArr3, objArr3.length)));
            // Shown with the root view only after all three texts are set, so the animation
            // reveals the new values.
            ResultAnimator resultAnimator = this.animationRisultati;
            resultAnimator.show(this.binding.root);
            return true;
        } catch (NessunParametroException unused2) {
            showNoParameterError();
            ResultAnimator resultAnimator2 = this.animationRisultati;
            resultAnimator2.hide();
        } catch (ParametroNonValidoException e) {
            showInvalidParameterError(e);
            ResultAnimator resultAnimator3 = this.animationRisultati;
            resultAnimator3.hide();
        }
        return false;
    }

    @Override
    public final PdfDocument createPdfDocument() {
        Context requireContext = requireContext();
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        PdfBuilder.setTitle(pdfBuilder, getElemento().titolo);
        pdfBuilder.addText("CEC", 10);
        // Input table with three columns whose widths are given as 50, 30 and 20. Rows with a unit
        // pass label, value and unit view; the others pass only label and input view.
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding = this.binding;
        TipoCorrenteView tipocorrenteView = (TipoCorrenteView) dispositivoProtezioneCecBinding.tipoCorrenteView;
        // The current-type row comes from a shared Utils helper fed with the TipoCorrenteView,
        // rather than from an addRow call here.
        Utils.addTipoCorrenteRow(tableBuilder, tipocorrenteView);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding2 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding3 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding4 = this.binding;
        tableBuilder.addRow(dispositivoProtezioneCecBinding2.tensioneTextview, dispositivoProtezioneCecBinding3.tensioneEdittext, dispositivoProtezioneCecBinding4.tensioneUnitaTextview);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding5 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding6 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding7 = this.binding;
        tableBuilder.addRow(dispositivoProtezioneCecBinding5.carichiContinuiTextview, dispositivoProtezioneCecBinding6.carichiContinuiEdittext, dispositivoProtezioneCecBinding7.umisuraCarichiContinuiSpinner);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding8 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding9 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding10 = this.binding;
        tableBuilder.addRow(dispositivoProtezioneCecBinding8.carichiNonContinuiTextview, dispositivoProtezioneCecBinding9.carichiNonContinuiEdittext, (TypedSpinner) dispositivoProtezioneCecBinding10.umisuraCarichiNonContinuiSpinner);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding11 = this.binding;
        // The cosphi row is added only while its label is enabled, so the PDF follows whether the
        // screen currently offers that field.
        if (dispositivoProtezioneCecBinding11.cosphiTextview.isEnabled()) {
            DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding12 = this.binding;
            DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding13 = this.binding;
            tableBuilder.addRow(dispositivoProtezioneCecBinding12.cosphiTextview, dispositivoProtezioneCecBinding13.cosphiEdittext);
        }
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding14 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding15 = this.binding;
        // The spinner rows follow the on-screen inputs that getPortata and calcola read, ending
        // with the rating spinner used for SezioniCalcolo.
        tableBuilder.addRow(dispositivoProtezioneCecBinding14.posaTextview, (Spinner) dispositivoProtezioneCecBinding15.posaSpinner);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding16 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding17 = this.binding;
        tableBuilder.addRow(dispositivoProtezioneCecBinding16.sezioneTextview, (Spinner) dispositivoProtezioneCecBinding17.sezioneSpinner);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding18 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding19 = this.binding;
        tableBuilder.addRow(dispositivoProtezioneCecBinding18.conduttoriInParalleloTextview, (ConduttoriParalleloSpinner) dispositivoProtezioneCecBinding19.conduttoriInParalleloSpinner);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding20 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding21 = this.binding;
        tableBuilder.addRow(dispositivoProtezioneCecBinding20.conduttoreTextview, (ConduttoreSpinner) dispositivoProtezioneCecBinding21.conduttoreSpinner);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding22 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding23 = this.binding;
        tableBuilder.addRow(dispositivoProtezioneCecBinding22.temperaturaTextview, (Spinner) dispositivoProtezioneCecBinding23.temperaturaConduttoreSpinner);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding24 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding25 = this.binding;
        tableBuilder.addRow(dispositivoProtezioneCecBinding24.numeroConduttoriTextview, (Spinner) dispositivoProtezioneCecBinding25.numeroConduttoriSpinner);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding26 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding27 = this.binding;
        tableBuilder.addRow(dispositivoProtezioneCecBinding26.ratingLabelTextview, dispositivoProtezioneCecBinding27.ratingSpinner);
        pdfBuilder.addTable(tableBuilder, 30);
        // Result table with two columns whose widths are given as 60 and 40. Its three label and
        // value pairs match the three texts calcola writes: sezione result, commercial sections
        // and corrente result.
        TableBuilder tableBuilder2 = new TableBuilder(new ColumnWidths(new int[]{60, 40}));
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding28 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding29 = this.binding;
        tableBuilder2.addRow(dispositivoProtezioneCecBinding28.sezioneRisultatoLabelTextview, dispositivoProtezioneCecBinding29.sezioneRisultatoTextview);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding30 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding31 = this.binding;
        tableBuilder2.addRow(dispositivoProtezioneCecBinding30.sezioniCommercialiLabelTextview, dispositivoProtezioneCecBinding31.sezioniCommercialiTextview);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding32 = this.binding;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding33 = this.binding;
        tableBuilder2.addRow(dispositivoProtezioneCecBinding32.correnteRisultatoLabelTextview, dispositivoProtezioneCecBinding33.correnteRisultatoTextview);
        // The result table is added and the document finished in a single call, which receives
        // pdfBuilder twice.
        return PdfExporter.addTableAndBuild(pdfBuilder, tableBuilder2, 35, pdfBuilder);
    }

    @Override
    public final boolean performCalculation() {
        return calcola();
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(2131952923, 2131952665);
        guideContent.parametri = Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131954123, new int[]{2131952959, 2131952765}),
                new ParametroGuida(2131952132, new int[]{2131952591}),
                new ParametroGuida(2131952461, new int[]{2131952710}),
                new ParametroGuida(2131953791, new int[]{2131952860}),
                new ParametroGuida(2131953970, new int[]{2131952930}),
                new ParametroGuida(2131952291, new int[]{2131952632}),
                new ParametroGuida(2131952286, new int[]{2131952631}),
                new ParametroGuida(2131954120, new int[]{2131952957}),
                new ParametroGuida(2131953644, new int[]{2131952829}),
                new ParametroGuida(2131953829, new int[]{2131952891})});
        return guideContent;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(2131558521, viewGroup, false);
        int i = 2131362041;
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131362041);
        if (button != null) {
            i = 2131362065;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362065);
            if (editText != null) {
                i = 2131362066;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362066);
                if (textView != null) {
                    i = 2131362068;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131362068);
                    if (editText2 != null) {
                        i = 2131362069;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362069);
                        if (textView2 != null) {
                            i = 2131362150;
                            ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) ViewBindings.findChildViewById(inflate, 2131362150);
                            if (conduttoreSpinner != null) {
                                i = 2131362151;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362151);
                                if (textView3 != null) {
                                    i = 2131362152;
                                    ConduttoriParalleloSpinner conduttoriParalleloSpinner = (ConduttoriParalleloSpinner) ViewBindings.findChildViewById(inflate, 2131362152);
                                    if (conduttoriParalleloSpinner != null) {
                                        i = 2131362153;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131362153);
                                        if (textView4 != null) {
                                            i = 2131362207;
                                            EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, 2131362207);
                                            if (editText3 != null) {
                                                i = 2131362208;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131362208);
                                                if (textView5 != null) {
                                                    i = 2131362331;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131362331);
                                                    if (textView6 != null) {
                                                        i = 2131362334;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131362334);
                                                        if (textView7 != null) {
                                                            i = 2131362343;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, 2131362343);
                                                            if (textView8 != null) {
                                                                i = 2131363172;
                                                                Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, 2131363172);
                                                                if (spinner != null) {
                                                                    i = 2131363173;
                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, 2131363173);
                                                                    if (textView9 != null) {
                                                                        i = 2131363277;
                                                                        Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363277);
                                                                        if (spinner2 != null) {
                                                                            i = 2131363278;
                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, 2131363278);
                                                                            if (textView10 != null) {
                                                                                i = 2131363376;
                                                                                TypedSpinner typedSpinner = (TypedSpinner) ViewBindings.findChildViewById(inflate, 2131363376);
                                                                                if (typedSpinner != null) {
                                                                                    i = 2131363377;
                                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, 2131363377);
                                                                                    if (textView11 != null) {
                                                                                        i = 2131363446;
                                                                                        TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(inflate, 2131363446);
                                                                                        if (tableLayout != null) {
                                                                                            i = 2131363453;
                                                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, 2131363453);
                                                                                            if (textView12 != null) {
                                                                                                i = 2131363454;
                                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate, 2131363454);
                                                                                                if (textView13 != null) {
                                                                                                    i = 2131363471;
                                                                                                    TextView textView14 = (TextView) ViewBindings.findChildViewById(inflate, 2131363471);
                                                                                                    if (textView14 != null) {
                                                                                                        // The inflated root itself is cast to ScrollView
                                                                                                        // rather than looked up by id. It is passed to the
                                                                                                        // binding constructor twice: once first and once
                                                                                                        // among the child views.
                                                                                                        ScrollView scrollView = (ScrollView) inflate;
                                                                                                        i = 2131363559;
                                                                                                        Spinner spinner3 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363559);
                                                                                                        if (spinner3 != null) {
                                                                                                            i = 2131363560;
                                                                                                            TextView textView15 = (TextView) ViewBindings.findChildViewById(inflate, 2131363560);
                                                                                                            if (textView15 != null) {
                                                                                                                i = 2131363683;
                                                                                                                Spinner spinner4 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363683);
                                                                                                                if (spinner4 != null) {
                                                                                                                    i = 2131363684;
                                                                                                                    TextView textView16 = (TextView) ViewBindings.findChildViewById(inflate, 2131363684);
                                                                                                                    if (textView16 != null) {
                                                                                                                        i = 2131363701;
                                                                                                                        EditText editText4 = (EditText) ViewBindings.findChildViewById(inflate, 2131363701);
                                                                                                                        if (editText4 != null) {
                                                                                                                            i = 2131363722;
                                                                                                                            TextView textView17 = (TextView) ViewBindings.findChildViewById(inflate, 2131363722);
                                                                                                                            if (textView17 != null) {
                                                                                                                                i = 2131363784;
                                                                                                                                TipoCorrenteView tipoCorrenteView = (TipoCorrenteView) ViewBindings.findChildViewById(inflate, 2131363784);
                                                                                                                                if (tipoCorrenteView != null) {
                                                                                                                                    i = 2131363848;
                                                                                                                                    TypedSpinner typedSpinner2 = (TypedSpinner) ViewBindings.findChildViewById(inflate, 2131363848);
                                                                                                                                    if (typedSpinner2 != null) {
                                                                                                                                        i = 2131363849;
                                                                                                                                        TypedSpinner typedSpinner3 = (TypedSpinner) ViewBindings.findChildViewById(inflate, 2131363849);
                                                                                                                                        if (typedSpinner3 != null) {
                                                                                                                                            i = 2131363938;
                                                                                                                                            TextView textView18 = (TextView) ViewBindings.findChildViewById(inflate, 2131363938);
                                                                                                                                            if (textView18 != null) {
                                                                                                                                                // The constructor receives the views in a fixed
                                                                                                                                                // positional order; swapping two arguments of the
                                                                                                                                                // same type would still compile but bind the wrong
                                                                                                                                                // views.
                                                                                                                                                this.binding = new DispositivoProtezioneCecBinding(scrollView, button, editText, textView, editText2, textView2, conduttoreSpinner, textView3, conduttoriParalleloSpinner, textView4, editText3, textView5, textView6, textView7, textView8, spinner, textView9, spinner2, textView10, typedSpinner, textView11, tableLayout, textView12, textView13, textView14, scrollView, spinner3, textView15, spinner4, textView16, editText4, textView17, tipoCorrenteView, typedSpinner2, typedSpinner3, textView18);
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
        // Reached only when a lookup returned null; getResourceName turns the id left in i into
        // its resource name, so the exception names the first missing view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getView() != null) {
            DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding = this.binding;
            outState.putInt("INDICE_SEZIONE", ((Spinner) dispositivoProtezioneCecBinding.sezioneSpinner).getSelectedItemPosition());
            DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding2 = this.binding;
            outState.putInt("INDICE_TEMPERATURA_CONDUTTORE", ((Spinner) dispositivoProtezioneCecBinding2.temperaturaConduttoreSpinner).getSelectedItemPosition());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding = this.binding;
        EditText cosphiEdittext = dispositivoProtezioneCecBinding.cosphiEdittext;
        this.cosPhiEditText = cosphiEdittext;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding2 = this.binding;
        TextView cosphiTextview = dispositivoProtezioneCecBinding2.cosphiTextview;
        this.cosPhiTextView = cosphiTextview;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding3 = this.binding;
        EditText tensioneEdittext = dispositivoProtezioneCecBinding3.tensioneEdittext;
        this.tensioneEditText = tensioneEdittext;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding4 = this.binding;
        EditText carichiContinuiEdittext = dispositivoProtezioneCecBinding4.carichiContinuiEdittext;
        // carichiContinuiEdittext is handed to the base class as potenzaEditText, and its unit
        // spinner below as umisuraCaricoSpinner. The carichiNonContinui pair is given no inherited
        // field, and its unit spinner is set up separately through setupSpinner.
        this.potenzaEditText = carichiContinuiEdittext;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding5 = this.binding;
        TipoCorrenteView tipocorrenteView = (TipoCorrenteView) dispositivoProtezioneCecBinding5.tipoCorrenteView;
        this.tipoCorrenteView = tipocorrenteView;
        // Set explicitly to null for this screen instead of being left to the base class.
        this.spinnerSecondario = null;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding6 = this.binding;
        ConduttoreSpinner conduttoreSpinner = (ConduttoreSpinner) dispositivoProtezioneCecBinding6.conduttoreSpinner;
        this.conduttoreSpinner = conduttoreSpinner;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding7 = this.binding;
        ConduttoriParalleloSpinner conduttoriInParalleloSpinner = (ConduttoriParalleloSpinner) dispositivoProtezioneCecBinding7.conduttoriInParalleloSpinner;
        this.conduttoriInParalleloSpinner = conduttoriInParalleloSpinner;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding8 = this.binding;
        TypedSpinner umisuraCarichiContinuiSpinner = dispositivoProtezioneCecBinding8.umisuraCarichiContinuiSpinner;
        this.umisuraCaricoSpinner = umisuraCarichiContinuiSpinner;
        initViews();
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding9 = this.binding;
        this.animationRisultati = new ResultAnimator(dispositivoProtezioneCecBinding9.risultatiTableLayout);
        // Prepared right after creation, before any calcola call can invoke show or hide.
        this.animationRisultati.prepare();
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding10 = this.binding;
        EditText tensioneEdittext2 = dispositivoProtezioneCecBinding10.tensioneEdittext;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding11 = this.binding;
        EditText carichiContinuiEdittext2 = dispositivoProtezioneCecBinding11.carichiContinuiEdittext;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding12 = this.binding;
        EditText carichiNonContinuiEdittext = dispositivoProtezioneCecBinding12.carichiNonContinuiEdittext;
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding13 = this.binding;
        EditText cosphiEdittext2 = dispositivoProtezioneCecBinding13.cosphiEdittext;
        // The same helper configures all four text inputs, including cosphiEdittext, whose row the
        // PDF includes only while its label is enabled.
        Utils.setupEditTexts(this, tensioneEdittext2, carichiContinuiEdittext2, carichiNonContinuiEdittext, cosphiEdittext2);
        Context requireContext = requireContext();
        // The factory formats the CableParams.TEMPERATURE entries for display. getPortata reads
        // the selected position back as indiceTemperatura, so the list order defines that index.
        SpinnerAdapterFactory spinnerAdapterFactory = new SpinnerAdapterFactory(requireContext, 4);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding14 = this.binding;
        Spinner temperaturaConduttoreSpinner = (Spinner) dispositivoProtezioneCecBinding14.temperaturaConduttoreSpinner;
        Utils.setItems(temperaturaConduttoreSpinner, spinnerAdapterFactory.formatList(CableParams.TEMPERATURE));
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding15 = this.binding;
        Spinner posaSpinner = (Spinner) dispositivoProtezioneCecBinding15.posaSpinner;
        // Filled from resources; the selected position later becomes CableParams.indicePosa.
        Utils.setItemsFromResources(posaSpinner, 2131953793, 2131953792);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding16 = this.binding;
        Spinner sezioneSpinner = (Spinner) dispositivoProtezioneCecBinding16.sezioneSpinner;
        String[] sezioni = CableParams.SEZIONI;
        // Arrays.copyOf hands the spinner helper a fresh copy of CableParams.SEZIONI; positions in
        // this spinner become indiceSezione and are also saved in onSaveInstanceState.
        Utils.setItemsFromArray(sezioneSpinner, Arrays.copyOf(sezioni, sezioni.length));
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding17 = this.binding;
        TypedSpinner umisuraCarichiNonContinuiSpinner = (TypedSpinner) dispositivoProtezioneCecBinding17.umisuraCarichiNonContinuiSpinner;
        // The non-continuous load unit spinner is configured through the base class's static
        // helper rather than one of the Utils calls.
        FragmentDimensionamentoDispositivoProtezioneBase.setupSpinner(umisuraCarichiNonContinuiSpinner);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding18 = this.binding;
        Spinner numeroConduttoriSpinner = (Spinner) dispositivoProtezioneCecBinding18.numeroConduttoriSpinner;
        // Positions in this list become indiceNumeroConduttori in getPortata, so they follow the
        // order of CableParams.NUMERI_CONDUTTORI.
        Utils.setItems(numeroConduttoriSpinner, CableParams.NUMERI_CONDUTTORI);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding19 = this.binding;
        ConductorRating[] values = ConductorRating.values();
        // Arrays.copyOf keeps the runtime type ConductorRating[], which array covariance lets pass
        // as SpinnerItem[]; storing any other SpinnerItem type in it would throw
        // ArrayStoreException. These items are what calcola casts back to ConductorRating.
        SpinnerItem[] items = Arrays.copyOf(values, values.length);
        dispositivoProtezioneCecBinding19.ratingSpinner.setItems(items);
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding20 = this.binding;
        Spinner posaSpinner2 = (Spinner) dispositivoProtezioneCecBinding20.posaSpinner;
        // Reacts to selection changes of posaSpinner; it is attached only after the spinner has
        // been filled.
        Utils.setOnItemSelectedListener(posaSpinner2, new IsolamentoListener(this, 14));
        DispositivoProtezioneCecBinding dispositivoProtezioneCecBinding21 = this.binding;
        // Attached after every spinner is filled, so a click cannot reach the calculation before
        // the inputs exist.
        dispositivoProtezioneCecBinding21.calcolaButton.setOnClickListener(new ButtonClickListener(this, 8));
        if (bundle != null) {
            // Handles the saved state once the views have been populated
            Looper mainLooper = Looper.getMainLooper();
            // A Handler on the main looper runs the DelayedAction on the UI thread 500 ms later
            // with the same bundle that onSaveInstanceState filled with the two spinner positions;
            // it is scheduled only when the fragment is being recreated.
            new Handler(mainLooper).postDelayed(new DelayedAction(9, this, bundle), 500L);
        }
    }
}
