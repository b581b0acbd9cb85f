/*
 * Presents the wire color code table held in WireColors.colors, both as an on-screen ListView and
 * as a PDF table. createPdf adds a header built from the element title, then a three-column table
 * with one row per WireColor, then the footer. The table's cells come from a RisultatoAnimator
 * built with the same color array, so the PDF and the WireColorAdapter list show the same entries
 * in the same order. getHelpPage returns a guide with one description string, and onResume reloads
 * the activity after the superclass runs.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import columns.ColumnWidths;

import S0.Intrinsics;
import utils.TemperatureConverter;

import W0.WireColor;
import W0.WireColors;

import Z0.RisultatoAnimator;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import f1.WireColorAdapter;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;

import guide.GuideContent;

import pdf.PdfBuilder;
import table.TableBuilder;

public final class FragmentCodiceColoriCablaggio extends GeneralFragmentCalcolo {

    @Override
    public final PdfDocument createPdf() {
        PdfBuilder builder = new PdfBuilder(requireContext());
        builder.addHeader(Intrinsics.createTitleElement(this, getElemento().title), 0);

        WireColor[] colori = WireColors.colors;
        // Column widths 33, 34 and 33 add up to 100; the row count is taken from the array length,
        // so adding a color to WireColors.colors adds a row both here and in the list.
        builder.addTable(30, new TableBuilder(new ColumnWidths(new int[]{33, 34, 33}),
                colori.length,
                new RisultatoAnimator(4, colori, this))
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
        content.descrizione = new DescrizioneGuida(new int[]{R.string.guida_codice_colori_cablaggio});
        return content;
    }

    @SuppressWarnings({"DataFlowIssue"})
    @Override
    public final @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                             @Nullable Bundle savedInstanceState) {

        Context c = requireContext();
        ListView listView = new ListView(c);
        TemperatureConverter.applyListStyle(listView);
        listView.setSelector(android.R.color.transparent);
        // Reads the same shared array as createPdf, so the screen and the export cannot drift
        // apart in content or order.
        WireColor[] colorWire = WireColors.colors;
        WireColorAdapter adapter = new WireColorAdapter(
                listView.getContext(),
                R.layout.riga_codice_colori_cablaggio,
                colorWire);
        listView.setAdapter(adapter);

        return listView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        reloadActivity();
    }
}
