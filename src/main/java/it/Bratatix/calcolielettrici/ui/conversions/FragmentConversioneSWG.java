/*
 * Shows a fixed SWG reference table, both on screen as a list and as a PDF export. swgTable holds
 * one SwgSize per gauge label, from 7/0 down to 50. createItems turns it into a header row
 * followed by one row per entry. createPdf writes the same header and rows into a four-column PDF
 * table under the calculator title. Both paths read name, mm2, mm and inch from each SwgSize and
 * format the numbers with the same arguments, so the screen and the PDF show the same values in
 * the same order.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import columns.ColumnWidths;

import utils.Utils;

import collections.CollectionUtils;

import adapters.SwgRow;
import gauges.SwgSize;

import android.content.Context;
import android.graphics.pdf.PdfDocument;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.R;

import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pdf.PdfBuilder;
import pdf.PdfTable;

public final class FragmentConversioneSWG extends FragmentConversioneXWGBase {
    /**
     * Holds fifty-seven entries in display order, each built from a gauge label and one number.
     * The row builders read mm2, mm and inch back from each SwgSize, so adding or removing an
     * entry changes both the list and the PDF.
     */
    public final List swgTable = Utils.listOf(new SwgSize[]{
            new SwgSize("7/0", 126.6769),
            new SwgSize("6/0", 109.0921),
            new SwgSize("5/0", 94.5638),
            new SwgSize("4/0", 81.0732),
            new SwgSize("3/0", 70.1202),
            new SwgSize("2/0", 61.3643),
            new SwgSize("0", 53.1921),
            new SwgSize("1", 45.6037),
            new SwgSize("2", 38.5989),
            new SwgSize("3", 32.178),
            new SwgSize("4", 27.273),
            new SwgSize("5", 22.7735),
            new SwgSize("6", 18.6793),
            new SwgSize("7", 15.6958),
            new SwgSize("8", 12.9717),
            new SwgSize("9", 10.5071),
            new SwgSize("10", 8.3019),
            new SwgSize("11", 6.8183),
            new SwgSize("12", 5.4805),
            new SwgSize("13", 4.2888),
            new SwgSize("14", 3.2429),
            new SwgSize("15", 2.6268),
            new SwgSize("16", 2.0755),
            new SwgSize("17", 1.5890),
            new SwgSize("18", 1.1675),
            new SwgSize("19", 0.8107),
            new SwgSize("20", 0.6567),
            new SwgSize("21", 0.5189),
            new SwgSize("22", 0.3973),
            new SwgSize("23", 0.2919),
            new SwgSize("24", 0.2452),
            new SwgSize("25", 0.2027),
            new SwgSize("26", 0.1642),
            new SwgSize("27", 0.1363),
            new SwgSize("28", 0.111),
            new SwgSize("29", 0.0937),
            new SwgSize("30", 0.0779),
            new SwgSize("31", 0.0682),
            new SwgSize("32", 0.0591),
            new SwgSize("33", 0.0507),
            new SwgSize("34", 0.0429),
            new SwgSize("35", 0.0358),
            new SwgSize("36", 0.0293),
            new SwgSize("37", 0.0234),
            new SwgSize("38", 0.0182),
            new SwgSize("39", 0.0137),
            new SwgSize("40", 0.0117),
            new SwgSize("41", 0.0098),
            new SwgSize("42", 0.0081),
            new SwgSize("43", 0.0066),
            new SwgSize("44", 0.0052),
            new SwgSize("45", 0.0040),
            new SwgSize("46", 0.0029),
            new SwgSize("47", 0.0020),
            new SwgSize("48", 0.0013),
            new SwgSize("49", 0.0007),
            new SwgSize("50", 0.0005)
    });

    /**
     * Reports that this fragment supports export; createPdf below builds the document.
     */
    @Override
    public final boolean canExportPdf() {
        return true;
    }

    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");
        PdfBuilder builder = new PdfBuilder(context);

        // The title comes from the calculator item's title resource, so the PDF heading matches
        // the screen it was exported from.
        String title = Utils.getFragmentString(this, getCalculatorItem().titleRes);
        builder.addTitle(title, 0);

        // columnsMm copies this value, so every numeric cell below is formatted with 4 and 4 as
        // the first two doubleToString arguments.
        int columnsCm = 4;

        // Four equal widths of 25 each, one per column of the header added below.
        PdfTable table = new PdfTable(
                new ColumnWidths(new int[]{25, 25, 25, 25}),
                true
        );

        int columnsMm = columnsCm;

        // Marks one header row; the unit labels added next are the first row, so they fill it.
        table.headerRows = 1;

        String col = this.getString(R.string.unit_swg);
        Utils.checkNotNullExpressionValue(col, "getString(R.string.unit_swg)");
        String col2 = this.getString(R.string.unit_mm2);
        Utils.checkNotNullExpressionValue(col2, "getString(R.string.unit_mm2)");
        String col3 = this.getString(R.string.unit_millimeter);
        Utils.checkNotNullExpressionValue(col3, "getString(R.string.unit_millimeter)");
        String col4 = this.getString(R.string.unit_inch);
        Utils.checkNotNullExpressionValue(col4, "getString(R.string.unit_inch)");
        table.addRow(col, col2, col3, col4);

        String name;
        double mm2;
        double mm;
        double inch;
        // Adds one row per swgTable entry in list order, giving 57 data rows after the header.
        Iterator iterator = ((Iterable)swgTable).iterator();

        while(iterator.hasNext()) {
            SwgSize item = (SwgSize)iterator.next();
            name = item.name;
            mm2 = item.mm2;
            String mm2Str = Utils.doubleToString(columnsCm, columnsMm, mm2);
            Utils.checkNotNullExpressionValue(mm2Str, "doubleToString(it.mm2, 4, 4)");
            mm = item.mm;
            String mmStr = Utils.doubleToString(columnsCm, columnsMm, mm);
            Utils.checkNotNullExpressionValue(mmStr, "doubleToString(it.mm, 4, 4)");
            inch = item.inch;
            String inchStr = Utils.doubleToString(columnsCm, columnsMm, inch);
            Utils.checkNotNullExpressionValue(inchStr, "doubleToString(it.inch, 4, 4)");
            table.addRow(name, mm2Str, mmStr, inchStr);
        }

        // The whole table is added as one element, and the builder is closed before build()
        // returns the document.
        builder.addElement(table.toElement(), 30);
        PdfBuilder.close(builder);
        return builder.build();
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent output = new GuideContent();
        output.descrizione = new DescrizioneGuida(new int[]{2131952641});
        output.parametri = Utils.asList(new ParametroGuida[]{
                new ParametroGuida(R.string.unit_swg, new int[]{2131952947}),
                new ParametroGuida(R.string.unit_mm2, new int[]{2131952931}),
                new ParametroGuida(R.string.unit_millimeter, new int[]{2131952677}),
                new ParametroGuida(R.string.unit_inch, new int[]{2131952676})
        });
        return output;
    }

    /**
     * Builds the on-screen rows. The first is a header SwgRow flagged true, using the same four
     * unit labels as the PDF, and each swgTable entry adds a SwgRow flagged false, for 58 rows in
     * total.
     */
    @Override
    public final ArrayList createItems() {
        ArrayList output = new ArrayList();

        String col = this.getString(R.string.unit_swg);
        Utils.checkNotNullExpressionValue(col, "getString(R.string.unit_swg)");
        String col2 = this.getString(R.string.unit_mm2);
        Utils.checkNotNullExpressionValue(col2, "getString(R.string.unit_mm2)");
        String col3 = this.getString(R.string.unit_millimeter);
        Utils.checkNotNullExpressionValue(col3, "getString(R.string.unit_millimeter)");
        String col4 = this.getString(R.string.unit_inch);
        Utils.checkNotNullExpressionValue(col4, "getString(R.string.unit_inch)");
        output.add(new SwgRow(col, col2, col3, col4, true));

        int columnsCm = 4;

        int columnsMm = columnsCm;

        // Data rows are collected in their own list and appended after the header, so the header
        // always stays at index 0.
        Iterable items = (Iterable)swgTable;
        ArrayList rows = new ArrayList(CollectionUtils.collectionSizeOrDefault(items, 10));

        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            SwgSize it = (SwgSize)iterator.next();
            String name = it.name;
            double mm2 = it.mm2;
            String mm2Str = Utils.doubleToString(columnsCm, columnsMm, mm2);
            Utils.checkNotNullExpressionValue(mm2Str, "doubleToString(it.mm2, 4, 4)");
            double mm = it.mm;
            String mmStr = Utils.doubleToString(columnsCm, columnsMm, mm);
            Utils.checkNotNullExpressionValue(mmStr, "doubleToString(it.mm, 4, 4)");
            double inch = it.inch;
            String inchStr = Utils.doubleToString(columnsCm, columnsMm, inch);
            Utils.checkNotNullExpressionValue(inchStr, "doubleToString(it.inch, 4, 4)");
            rows.add(new SwgRow(name, mm2Str, mmStr, inchStr, false));
        }

        output.addAll(rows);
        return output;
    }
}
