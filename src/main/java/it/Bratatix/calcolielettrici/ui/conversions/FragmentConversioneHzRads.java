/*
 * Converts in both directions between a frequency and an angular frequency, with its own view
 * binding, two result animations and a PDF export. onCreateView inflates the layout and builds a
 * ConversioneVarUfBinding by hand. onViewCreated wires up the unit spinners, the result animators
 * and two calculate buttons, and onDestroyView clears the binding again. The binding field is
 * therefore set only between onCreateView and onDestroyView, and both onViewCreated and createPdf
 * read it inside that window. The calculations sit behind HzRadsClickListener, which receives this
 * fragment and a different number for each button.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import unita.UnitaHertz;
import unita.UnitaKilohertz;
import unita.UnitaMegahertz;
import unita.UnitaRadiantiAlSecondo;

import export.PdfExporter;

import columns.ColumnWidths;

import S0.d_2;

import hzrads.HzRadsClickListener;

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
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import databinding.ConversioneVarUfBinding;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;
import it.lannono.androidutils.ui.TypedSpinner;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentConversioneHzRads extends GeneralFragmentCalcolo {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Holds every child view found in onCreateView. It is null before that call and after
     * onDestroyView.
     */
    public ConversioneVarUfBinding binding;
    /**
     * One animator per result text view, each assigned only in onViewCreated.
     */
    public ResultAnimator hzToRadsAnimation;
    public ResultAnimator radsToHzAnimation;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false, so the returned root is handed back to the framework,
        // which attaches it to the container itself.
        View view = getLayoutInflater().inflate(2131558503, container, false);
        // Each required child view is looked up in turn; the id of the first missing one is reported
        int id = 2131362191;
        Button buttonHzToRads = (Button) ViewBindings.findChildViewById(view, 2131362191);
        if (buttonHzToRads != null) {
            id = 2131362192;
            Button buttonRadsToHz = (Button) ViewBindings.findChildViewById(view, 2131362192);
            if (buttonRadsToHz != null) {
                id = 2131362596;
                EditText editTextFrequenza = (EditText) ViewBindings.findChildViewById(view, 2131362596);
                if (editTextFrequenza != null) {
                    id = 2131362598;
                    TextView textViewFrequenza = (TextView) ViewBindings.findChildViewById(view, 2131362598);
                    if (textViewFrequenza != null) {
                        id = 2131363482;
                        TextView risultatoHzToRads = (TextView) ViewBindings.findChildViewById(view, 2131363482);
                        if (risultatoHzToRads != null) {
                            id = 2131363483;
                            TextView risultatoRadsToHz = (TextView) ViewBindings.findChildViewById(view, 2131363483);
                            if (risultatoRadsToHz != null) {
                                id = 2131363488;
                                LinearLayout risultatiLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                        2131363488);
                                if (risultatiLayout != null) {
                                    // The root is itself the scroll view, so it is cast instead of
                                    // looked up. It is passed twice to the binding constructor,
                                    // once as the root and once as the scroll view field.
                                    ScrollView scrollView = (ScrollView) view;
                                    id = 2131363860;
                                    TypedSpinner umisuraFrequenzaSpinner = (TypedSpinner) ViewBindings.findChildViewById(
                                            view, 2131363860);
                                    if (umisuraFrequenzaSpinner != null) {
                                        id = 2131363941;
                                        TypedSpinner umisuraPulsazioneSpinner = (TypedSpinner) ViewBindings
                                                .findChildViewById(view, 2131363941);
                                        if (umisuraPulsazioneSpinner != null) {
                                            id = 2131363970;
                                            EditText editTextPulsazione = (EditText) ViewBindings.findChildViewById(view,
                                                    2131363970);
                                            if (editTextPulsazione != null) {
                                                id = 2131363971;
                                                TextView textViewPulsazione = (TextView) ViewBindings.findChildViewById(
                                                        view, 2131363971);
                                                if (textViewPulsazione != null) {
                                                    // Reached only when all eleven child lookups
                                                    // returned a view.
                                                    binding = new ConversioneVarUfBinding(scrollView, buttonHzToRads,
                                                            buttonRadsToHz, editTextFrequenza, textViewFrequenza,
                                                            risultatoHzToRads, risultatoRadsToHz, risultatiLayout,
                                                            scrollView, umisuraFrequenzaSpinner,
                                                            umisuraPulsazioneSpinner, editTextPulsazione,
                                                            textViewPulsazione);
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

        // id still holds the last id assigned, which is the lookup that returned null. For
        // example, if the pulsation spinner is missing, the message names that spinner's resource
        // and not an earlier view's.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.description = new DescrizioneGuida(new int[]{2131952642});
        guideContent.parameters = d_2.listOf(new ParametroGuida[]{
                new ParametroGuida(2131952491, new int[]{2131952719}),
                new ParametroGuida(2131954420, new int[]{2131953003})
        });
        return guideContent;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        ConversioneVarUfBinding binding = this.binding;
        d_2.N(binding);
        TextView hzToRadsResultTextView = binding.risultatoTextviewHzToRads;
        // Each animator is tied to its own result text view and initialised before any button can
        // start a calculation, because the click listeners are attached only at the end of this
        // method.
        hzToRadsAnimation = new ResultAnimator(hzToRadsResultTextView);
        hzToRadsAnimation.inizializza();
        TextView radsToHzResultTextView = binding.risultatoTextviewRadsToHz;
        radsToHzAnimation = new ResultAnimator(radsToHzResultTextView);
        radsToHzAnimation.inizializza();

        // The pulsation label joins two strings with no separator. The frequency spinner then gets
        // three units, hertz, kilohertz and megahertz, and the pulsation spinner gets only radians
        // per second.
        binding.pulsazioneTextview.setText(String.format("%s%s", getString(2131954420), getString(2131953834)));
        ((TypedSpinner) binding.umisuraFrequenzaSpinner).setItems(
                (UnitaHertz) UnitaHertz.istanza.getValue(),
                (UnitaKilohertz) UnitaKilohertz.istanza.getValue(),
                (UnitaMegahertz) UnitaMegahertz.istanza.getValue());
        ((TypedSpinner) binding.umisuraPulsazioneSpinner).setItems(
                (UnitaRadiantiAlSecondo) UnitaRadiantiAlSecondo.istanza.getValue());
        // Both buttons share HzRadsClickListener. The second argument, 0 here and 1 for the
        // rad/s-to-Hz button, is the only thing that tells them apart.
        binding.calcolaHzToRadsButton.setOnClickListener(new HzRadsClickListener(this, 0));
        ((Button) binding.calcolaRadsToHzButton).setOnClickListener(new HzRadsClickListener(this, 1));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the field lets the destroyed view hierarchy be released while the fragment
        // object lives on; any later read of binding sees null.
        binding = null;
    }

    @Override
    public final boolean canExportPdf() {
        return true;
    }

    @Override
    public final PdfDocument createPdf() {
        // requireContext throws if the fragment is not attached, so a PDF can only be built while
        // it is attached.
        Context context = requireContext();
        d_2.P(context, "requireContext()");
        PdfBuilder pdf = new PdfBuilder(context);
        PdfBuilder.aggiungiTitolo(pdf, getElemento().titolo);

        ConversioneVarUfBinding binding = this.binding;
        d_2.N(binding);
        // Each table has one row of three cells, label, input field and unit spinner, with widths
        // 50, 30 and 20 that add up to 100.
        TableBuilder tabellaHzToRads = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        tabellaHzToRads.aggiungiRiga(
                binding.frequenzaTextview,
                binding.frequenzaEdittext,
                (TypedSpinner) binding.umisuraFrequenzaSpinner
        );
        // The Hz-to-rad/s table goes in with 30 and the rad/s-to-Hz table with 60. Each table is
        // followed by its own result text, so the PDF keeps the order of the screen.
        pdf.aggiungiTabella(tabellaHzToRads, 30);
        PdfBuilder.aggiungiTesto(pdf, binding.risultatoTextviewHzToRads);

        TableBuilder tabellaRadsToHz = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        tabellaRadsToHz.aggiungiRiga(
                binding.pulsazioneTextview,
                binding.pulsazioneEdittext,
                (TypedSpinner) binding.umisuraPulsazioneSpinner
        );
        pdf.aggiungiTabella(tabellaRadsToHz, 60);
        TextView risultatoRadsToHz = binding.risultatoTextviewRadsToHz;
        // The second result text view is passed to creaDocumento with a label naming it and the
        // builder, and creaDocumento returns the finished PdfDocument.
        return PdfExporter.creaDocumento(risultatoRadsToHz, "binding.risultatoTextviewRadsToHz", pdf, risultatoRadsToHz,
                pdf);
    }

}
