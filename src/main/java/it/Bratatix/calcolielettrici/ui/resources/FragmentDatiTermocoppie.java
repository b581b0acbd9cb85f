/*
 * Shows thermocouple data filtered by a chosen standard. onCreateView inflates a layout holding a
 * nationality text view, a standard spinner and a table, and fails fast if any of the three is
 * absent. onViewCreated fills the spinner with one "name (description)" entry per
 * ThermocoupleStandard and attaches a RisultatoAnimator listener built with the same array.
 * createPdf reads the spinner's current item and position, keeps the thermocouple types compatible
 * with that position, and prints them as a two-column table. binding is set in onCreateView and
 * cleared in onDestroyView, so createPdf and onViewCreated must run while the view exists.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import columns.ColumnWidths;

import S0.Intrinsics;

import T0.FragmentListaCalcoliBinding;

import W0.ThermocoupleType;

import Z0.RisultatoAnimator;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import spinners.SezioneSpinnerListener;
import f1.ThermocoupleStandard;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;

import java.util.ArrayList;
import java.util.List;

import guide.GuideContent;

import u1.PdfTextElement;

import pdfstyle.Padding;

import pdf.PdfBuilder;
import table.TableBuilder;

public final class FragmentDatiTermocoppie extends GeneralFragmentCalcolo {

    /**
     * Non-null only between onCreateView and onDestroyView; any access outside that window throws.
     */
    public FragmentListaCalcoliBinding binding;

    /**
     * values() returns a new array on every call, so it is read once per fragment and reused for
     * filtering.
     */
    public final ThermocoupleType[] thermocoupleTypes = ThermocoupleType.values();

    @Override
    public final PdfDocument createPdf() {
        PdfBuilder builder = new PdfBuilder(requireContext());
        PdfBuilder.addTitle(builder, getElemento().title);
        // The selected item is the "name (description)" string built in onViewCreated, so the
        // spinner must already be filled or getSelectedItem returns null.
        builder.addText(((Spinner) binding.normativaSpinner).getSelectedItem().toString(), 10);

        // The element is built from the TextView itself, so the PDF shows whatever the nationality
        // view currently holds.
        PdfTextElement nazionalita = new PdfTextElement((TextView) binding.nazionalitaTextview);
        nazionalita.setAlignment(Layout.Alignment.ALIGN_CENTER);
        nazionalita.padding = new Padding(0, 6, 0, 11, 0);
        builder.addElement(nazionalita, 0);

        // The position doubles as an index into ThermocoupleStandard.values(), because the spinner
        // items were added in that exact order.
        int position = ((Spinner) binding.normativaSpinner).getSelectedItemPosition();
        ArrayList<ThermocoupleType> tipi = new ArrayList<>();
        for (ThermocoupleType thermocoupleType : thermocoupleTypes) {
            // Types whose compatibility is 0 are left out; if a type returns 0 for position 1, it
            // is missing from the PDF when the second standard is selected.
            if (thermocoupleType.compatibilityWith(position) != 0)
                tipi.add(thermocoupleType);
        }

        // The row count is the size of the filtered list; with no compatible type the table has
        // zero data rows. The same list and position are handed to the cell provider so rows match
        // the filter.
        builder.addTable(40, new TableBuilder(new ColumnWidths(new int[]{50, 50}), tipi.size(),
                new SezioneSpinnerListener(tipi, this, position))
                .build());

        PdfBuilder.addFooter(builder);
        return builder.build();
    }

    @Override
    public final boolean hasExtraInfo() {
        return true;
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent content = new GuideContent();
        content.descrizione = new DescrizioneGuida(new int[]{R.string.guida_dati_termocoppie});
        return content;
    }

    @Override
    public final @Nullable View onCreateView(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, since the fragment returns
        // it and the framework attaches it.
        View view = inflater.inflate(2131558518, container, false);
        // id of the first required view that is missing, used in the error message
        int missingId = 2131363121;
        TextView nazionalitaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363121);
        if (nazionalitaTextview != null) {
            missingId = 2131363154;
            Spinner normativaSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131363154);
            if (normativaSpinner != null) {
                missingId = 2131363729;
                TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view, 2131363729);
                if (tableLayout != null) {
                    // The root of the inflated layout must be a ScrollView, or this cast fails.
                    binding = new FragmentListaCalcoliBinding((ScrollView) view, nazionalitaTextview,
                            normativaSpinner, tableLayout, 2);
                    return (ScrollView) binding.root;
                }
            }
        }
        // Converts the numeric id into its resource name so the error message is readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept reachable while the
        // fragment itself lives on.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        reloadActivity();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThermocoupleStandard[] normative = ThermocoupleStandard.values();
        List<String> nomeNormative = new ArrayList<>(normative.length);
        // Each entry reads like "name (localized description)", and its index matches the
        // standard's position in normative.
        for (ThermocoupleStandard standard : normative)
            nomeNormative.add(String.format("%s (%s)", standard.name, getString(standard.descriptionResId)));

        Intrinsics.setSpinnerItems((Spinner) binding.normativaSpinner, nomeNormative);
        // The listener receives the same normative array, so a spinner position maps straight to
        // its standard.
        Intrinsics.setSpinnerListener((Spinner) binding.normativaSpinner, new RisultatoAnimator(6, this, normative));
    }
}
