/*
 * Lists every NemaConnector on screen through NemaAdapter and exports the same set as a PDF.
 * createPdf adds a header from the element title, then a two-column table with one row per
 * connector, then the footer. The table cells come from a RisultatoAnimator built with the
 * connector array and this fragment. The list and the table both read NemaConnector.values(), so
 * they share content and order. getHelpPage returns one guide description, and onResume reloads
 * the activity after the superclass runs.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import columns.ColumnWidths;

import S0.Intrinsics;
import utils.TemperatureConverter;

import W0.NemaConnector;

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

import f1.NemaAdapter;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;

import guide.GuideContent;

import pdf.PdfBuilder;
import table.TableBuilder;

public final class FragmentConnettoriNema extends GeneralFragmentCalcolo {

    @Override
    public final PdfDocument createPdf() {
        PdfBuilder builder = new PdfBuilder(requireContext());
        builder.addHeader(Intrinsics.createTitleElement(this, getElemento().title), 0);

        NemaConnector[] connettori = NemaConnector.values();
        // The two columns split the width 50 to 50; the row count is the number of enum constants,
        // so a new constant adds a row without further changes here.
        builder.addTable(30, new TableBuilder(new ColumnWidths(new int[]{50, 50}),
                connettori.length,
                new RisultatoAnimator(5, connettori, this))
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
        content.descrizione = new DescrizioneGuida(new int[]{R.string.guida_connettori_nema});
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

        NemaAdapter adapter = new NemaAdapter(
                listView.getContext(),
                R.layout.riga_connettori_nema,
                NemaConnector.values());
        listView.setAdapter(adapter);

        return listView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        reloadActivity();
    }

}
