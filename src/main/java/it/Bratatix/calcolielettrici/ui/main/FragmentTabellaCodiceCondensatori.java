/*
 * Shows a capacitor code table, one row per capacitance value with its Asia, Europe, USA and
 * Germany columns, followed by a one-column list of labels. The same rows are built twice from the
 * CableData arrays: onViewCreated turns them into CapacitorRow and CapacitorHeader items for a
 * ListView, and createPdfDocument turns them into two PdfTable blocks for export. Because the
 * loops are duplicated, a change to row counts, formatting or column order must be made in both
 * places and in getHelpPage, which lists the parameters in the header's column order.
 */
package it.Bratatix.calcolielettrici.ui.main;

import columns.ColumnWidths;

import S0.d_2;

import calc.CableData;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import widgets.CapacitorAdapter;
import widgets.CapacitorHeader;
import widgets.CapacitorRow;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;

import pdfelements.PdfSpacer;

import pdf.PdfBuilder;
import pdf.PdfTable;

public final class FragmentTabellaCodiceCondensatori extends GeneralFragmentCalcolo {

    /**
     * Created in onCreateView and filled in onViewCreated; it is null until the view exists.
     */
    public ListView listView;

    @Override
    public PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        pdfBuilder.addTitle(d_2.getString(this, getElemento().titleResId), 0);

        // Five equal columns summing to 100; the header row and each data row pass exactly five
        // cells.
        ColumnWidths columnWidths = new ColumnWidths(new int[]{20, 20, 20, 20, 20});
        PdfTable builder = new PdfTable(columnWidths, true);
        builder.headerRows = 1;
        builder.addRow(d_2.getString(this, 2131952129),
                getString(R.string.asia),
                getString(R.string.europa),
                getString(R.string.usa),
                getString(R.string.germania)
        );
        // Reads indexes 0 to 73 of valori and of each colonna array, so every one of them needs at
        // least 74 entries or an ArrayIndexOutOfBoundsException ends the export.
        for (int i = 0; i < 74; i++) {
            builder.addRow(
                    String.format("%s %s",
                            d_2.formatNumber(1, 0, CableData.valori[i]),
                            getString(R.string.unit_picofarad)),
                    CableData.colonna1[i],
                    CableData.colonna2[i],
                    CableData.colonna3[i],
                    CableData.colonna4[i]);
        }

        pdfBuilder.add(builder.build(), 30);
        pdfBuilder.add(new PdfSpacer(), 0);

        // Second block: a single full-width column with its own header row, then the 11 labels.
        columnWidths = new ColumnWidths(new int[]{100});
        builder = new PdfTable(columnWidths, true);
        builder.headerRows = 1;
        builder.addRow(d_2.getString(this, 2131954178));
        for (int i = 0; i < 11; i++) {
            String etichetta = CableData.etichettePf[i];
            // Each literal pF in the stored label is swapped for the localized picofarad unit;
            // labels without it are kept unchanged.
            builder.addRow(etichetta.replace("pF", getString(R.string.unit_picofarad)));
        }

        pdfBuilder.add(builder.build(), 40);
        PdfBuilder.finish(pdfBuilder);

        return pdfBuilder.build();
    }

    @Override
    public boolean isExportable() {
        return true;
    }

    @Override
    public GuideContent getHelpPage() {
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(new int[]{2131952611});
        guideContent.parametri = d_2.listOf(new ParametroGuida[]{
                new ParametroGuida(2131952129, new int[]{2131952586}),
                new ParametroGuida(R.string.asia, new int[]{2131952612}),
                new ParametroGuida(R.string.europa, new int[]{2131952614}),
                new ParametroGuida(R.string.usa, new int[]{2131952616}),
                new ParametroGuida(R.string.germania, new int[]{2131952615})
        });
        return guideContent;
    }

    /**
     * Builds the list in code instead of inflating a layout; the null divider, zero divider height
     * and transparent selector leave rows with no separators and no touch highlight.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getContext());
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeTabs();

        ArrayList items = new ArrayList<>();
        // The flag is true only on this first item, which carries the column titles matching the
        // PDF header row.
        items.add(new CapacitorRow(d_2.getString(this, 2131952129),
                getString(R.string.asia),
                getString(R.string.europa),
                getString(R.string.usa),
                getString(R.string.germania), true));
        for (int i = 0; i < 74; i++) {
            String valore = String.format("%s %s",
                    d_2.formatNumber(1, 0, CableData.valori[i]),
                    getString(R.string.unit_picofarad));
            items.add(new CapacitorRow(valore,
                    CableData.colonna1[i],
                    CableData.colonna2[i],
                    CableData.colonna3[i],
                    CableData.colonna4[i], false));
        }

        // Opens the label section with a flagged header item, followed by 11 unflagged items built
        // the same way as in the PDF.
        items.add(new CapacitorHeader(d_2.getString(this, 2131954178), true));
        for (int i = 0; i < 11; i++) {
            String etichetta = CableData.etichettePf[i];
            items.add(new CapacitorHeader(
                    etichetta.replace("pF", getString(R.string.unit_picofarad)), false));
        }

        listView.setAdapter(new CapacitorAdapter(requireContext(), items));
    }
}
