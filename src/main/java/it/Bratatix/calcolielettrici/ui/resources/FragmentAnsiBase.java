/*
 * Shared screen and PDF export for tables of ANSI items, where each subclass supplies only the
 * items, a title and a column count. The same item array feeds both a ListView built through
 * AnsiAdapter and a two-column PDF table. The help page is fixed here, so every subclass shows the
 * same guide.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import columns.ColumnWidths;

import data.AnsiItem;

import u1.ImageDrawer;
import u1.PdfElement;
import elements.SpacingElement;
import pdfelements.TextCell;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import pdf.PdfBuilder;

import v1.ElementStyle;
import pdfstyle.Padding;

import support.AnsiAdapter;

import utils.TemperatureConverter;
import utils.Utils;

public abstract class FragmentAnsiBase extends GeneralFragmentCalcolo {

    /**
     * Called separately by createPdf and by onCreateView, so it must return the same items each
     * time for the screen and the PDF to match.
     */
    public abstract AnsiItem[] getItems();

    public abstract String getTitle();

    /**
     * Passed only to AnsiAdapter; the PDF layout ignores it and always uses two columns.
     */
    public abstract int getColumnCount();

    @Override
    public final boolean canExportPdf() {
        return true;
    }

    @Override
    public final PdfDocument createPdf() {
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext());
        PdfBuilder.setHeader(pdfBuilder, getElemento().nome);
        pdfBuilder.addTitle(getTitle(), 10);
        pdfBuilder.addElement(new SpacingElement(40, 0), 0);

        // Each item becomes one row with a 10/90 split: the centred name in the narrow cell and
        // its localized description in the wide cell.
        for (AnsiItem item : getItems()) {
            ColumnWidths tableWidths = new ColumnWidths(new int[]{10, 90});
            ImageDrawer row = new ImageDrawer(tableWidths);
            row.elementStyle = new ElementStyle(0, false, false, false, true, 15);

            TextCell name = new TextCell(item.getNome());
            name.setTextSize(4);
            name.setAlignment(Layout.Alignment.ALIGN_CENTER);
            name.padding = new Padding(6, 6, 6, 6);
            row.addCell(name);

            // The description is held as a string resource id and resolved here, so the PDF
            // follows the current locale.
            String descrizione = getString(item.getDescrizioneRes());
            PdfElement valore = new TextCell(descrizione);
            valore.padding = new Padding(6, 6, 6, 6);
            row.addCell(valore);

            pdfBuilder.addElement(row, 0);
        }

        PdfBuilder.addFooter(pdfBuilder);
        return pdfBuilder.build();
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent help = new GuideContent();
        help.descrizione = new DescrizioneGuida(new int[]{2131952832});
        // The two parameter labels are the same string ids that the two subclasses return from
        // getTitle, so one guide covers both tables.
        help.parametri = Utils.listOf(new ParametroGuida[]{
                new ParametroGuida(2131951879, new int[]{2131952686}),
                new ParametroGuida(2131951931, new int[]{2131952946})});
        return help;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        ListView listView = new ListView(context);
        TemperatureConverter.setupListView(listView);
        // A transparent selector means rows show no highlight when pressed.
        listView.setSelector(android.R.color.transparent);
        AnsiItem[] items = getItems();
        AnsiAdapter adapter = new AnsiAdapter(listView.getContext(), items,
                shouldShowAction(), getColumnCount());
        listView.setAdapter(adapter);
        return listView;
    }
}
