/*
 * Shows every UnitOfMeasure constant as a row of a ListView built in code, and can export the same
 * list as a PDF. onCreateView hands all enum values to UnitOfMeasureAdapter with item_unita_misura
 * as the row layout. createPdfDocument walks the same values() in declaration order and writes a
 * header, one three-column row per unit and a footer. getHelpPage returns a guide that holds only
 * a description string.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import columns.ColumnWidths;

import utils.TemperatureConverter;

import units.UnitFormatter;
import W0.UnitOfMeasure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import f1.UnitOfMeasureAdapter;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;

import guide.GuideContent;

import collections.CollectionUtils;

import u1.ColumnLayout;
import u1.ImageDrawer;
import u1.ImageElement;
import elements.SpacingElement;
import pdfelements.TextCell;

import v1.ElementStyle;
import pdfstyle.Padding;

import pdf.PdfBuilder;

public final class FragmentUnitaMisura
        extends GeneralFragmentCalcolo {

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // The list is the whole view; no layout file is inflated.
        ListView listView = new ListView(context);
        TemperatureConverter.setupView(listView);
        // A transparent selector hides the pressed highlight on rows.
        listView.setSelector(android.R.color.transparent);

        Context adapterContext = listView.getContext();
        listView.setAdapter(new UnitOfMeasureAdapter(adapterContext,
                R.layout.item_unita_misura,
                UnitOfMeasure.values()));

        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // reloadActivity runs on every resume, not only the first.
        reloadActivity();
    }

    @Override
    public boolean isPdfEnabled() {
        return true;
    }

    @Override
    public PdfDocument createPdfDocument() {
        Context context = requireContext();

        PdfBuilder b = new PdfBuilder(context);
        PdfBuilder.addHeader(b, getElemento().title);
        b.addElement(new SpacingElement(30, 0), 0);

        for (UnitOfMeasure u : UnitOfMeasure.values()) {
            // Widths 20, 75 and 5 sum to 100: the label, then the title with its symbols, then the
            // icon.
            ColumnWidths columnWidths = new ColumnWidths(20, 75, 5);
            ImageDrawer row = new ImageDrawer(columnWidths);
            int pad = 8;
            row.padding = new Padding(pad, pad, pad, pad);
            row.cellSpacing = 2;
            row.style = new ElementStyle(0, false, false, false, true, 15);
            TextCell label = new TextCell(u.label);
            label.withAlignment(3);
            row.addElement(label);

            // The middle cell stacks two texts: the localized title from titleRes and, under it,
            // the joined symbols.
            ColumnLayout nestedColumn = new ColumnLayout();
            String title = requireContext().getString(u.titleRes);
            nestedColumn.addElement(new TextCell(title));

            Context contextNonNull = requireContext();
            UnitFormatter formatter = new UnitFormatter(contextNonNull, 0);
            // Each symbol goes through the UnitFormatter; with the separator and bracket
            // arguments, formatted symbols x and y give the text (x, y).
            String symbols = CollectionUtils.joinToString(u.symbols, ", ",
                    "(",  ")",
                    formatter, 24);
            TextCell symbolsCell = new TextCell(symbols);
            symbolsCell.withAlignment(6);
            nestedColumn.addElement(symbolsCell);
            row.addElement(nestedColumn);

            // Units flagged hasAlternateIcon get the alternate drawable; either icon is drawn at
            // 0.2 scale and tinted black.
            int drawableRes = u.hasAlternateIcon ? R.drawable.alt_icona_unita_misura : R.drawable.icona_unita_misura;
            Context c = requireContext();
            ImageElement image = new ImageElement(c, drawableRes, null, null);
            image.scale = 0.2;
            image.tint = Color.BLACK;
            row.addElement(image);

            b.addElement(row, 0);
        }

        PdfBuilder.addFooter(b);
        return b.build();
    }

    @Override
    public GuideContent getHelpPage() {
        GuideContent guida = new GuideContent();
        guida.descrizione = new DescrizioneGuida(R.string.guida_unita_misura);
        return guida;
    }

}
