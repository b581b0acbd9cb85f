/*
 * Produces an AWG conversion table in two forms: createItems builds on-screen rows and createPdf
 * builds a PDF table. Both iterate getAwgSizes, convert each gauge string to square millimetres
 * with AwgUnit, then derive the diameter in millimetres and in inches. formatWithUnit labels the
 * first column, adding the circular-mils unit to sizes that AwgUnit reports as circular mils.
 * Because both builders repeat the same header and arithmetic, a change to either must be mirrored
 * in the other.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import units.AwgUnit;
import units.AwgUnitProvider;

import columns.ColumnWidths;

import collections.ListUtils;

import adapters.AwgCompanion;
import adapters.SwgRow;

import android.content.Context;
import android.graphics.pdf.PdfDocument;

import it.Bratatix.calcolielettrici.R;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import help.HelpPage;

import utils.AppUtils;

import pdf.PdfBuilder;
import pdf.PdfTable;

public final class FragmentConversioneAWG extends FragmentConversioneXWGBase {
    public static final AwgCompanion Companion = new AwgCompanion();

    /**
     * Produces 51 strings "0" to "50", then the 14 fixed entries from "1000" down to "250", then
     * "4/0", "3/0" and "2/0", in that order.
     */
    public static ArrayList getAwgSizes() {
        ArrayList arrayList = new ArrayList(51);
        for (int i = 0; i < 51; i++) {
            arrayList.add(String.valueOf(i));
        }
        return ListUtils.plus(arrayList, (Collection) AppUtils.asList(new String[]{"1000", "900", "800", "700", "600", "500", "450", "400", "350", "300", "250", "4/0", "3/0", "2/0"}));
    }

    @Override
    public final PdfDocument createPdf() {
        Context requireContext = requireContext();
        AppUtils.checkNotNullValue(requireContext, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        pdfBuilder.addTitle(AppUtils.getPdfTitle(this, getElemento().titleResId), 0);
        // Four equal columns of 25, totalling 100.
        PdfTable pdfTable = new PdfTable(new ColumnWidths(new int[]{25, 25, 25, 25}), true);
        pdfTable.mode = 2;
        String string = getString(R.string.unit_awg);
        AppUtils.checkNotNullValue(string, "getString(R.string.unit_awg)");
        String string2 = getString(R.string.unit_mm2);
        AppUtils.checkNotNullValue(string2, "getString(R.string.unit_mm2)");
        String string3 = getString(R.string.unit_millimeter);
        AppUtils.checkNotNullValue(string3, "getString(R.string.unit_millimeter)");
        String string4 = getString(R.string.unit_inch);
        AppUtils.checkNotNullValue(string4, "getString(R.string.unit_inch)");
        pdfTable.addRow(string, string2, string3, string4);
        Iterator it = getAwgSizes().iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            AwgUnit.Companion.getClass();
            AwgUnitProvider.getInstance().getClass();
            // The size string is converted to a cross-section area in square millimetres.
            double doubleValue = AwgUnit.toSquareMillimeters(str);
            // The diameter of a circle with area A is 2·√(A/π); for A = 3.1416 mm² this gives 2·√1
            // = 2 mm.
            double sqrt = Math.sqrt(doubleValue / 3.141592653589793d) * 2;
            // Inches are obtained as millimetres ÷ 10 (centimetres) ÷ 2.54; a 2 mm diameter
            // becomes 0.2 cm, which is about 0.0787 in.
            pdfTable.addRow(formatWithUnit(str), AppUtils.doubleToString(4, 4, Double.valueOf(doubleValue)), AppUtils.doubleToString(4, 4, Double.valueOf(sqrt)), AppUtils.doubleToString(4, 4, Double.valueOf((sqrt / 10.0d) / 2.54d)));
        }
        pdfBuilder.addElement(pdfTable.createTable(), 30);
        PdfBuilder.addFooter(pdfBuilder);
        return pdfBuilder.createDocument();
    }

    @Override
    public final boolean isPdfExportEnabled() {
        return true;
    }

    @Override
    public final HelpPage getHelpPage() {
        // The help text has one description and five parameter entries, each pairing a unit label
        // with its explanatory string.
        HelpPage helpPage = new HelpPage();
        helpPage.description = new DescrizioneGuida(new int[]{R.string.guida_conversione_awg_descr});
        helpPage.parameters = AppUtils.listOf(new ParametroGuida[]{new ParametroGuida(R.string.unit_awg, new int[]{R.string.guida_conversione_awg_a}), new ParametroGuida(R.string.unit_circular_mils, new int[]{R.string.guida_unita_di_misura_conversioni_a}), new ParametroGuida(R.string.unit_mm2, new int[]{R.string.guida_millimetri_quadri_a}), new ParametroGuida(R.string.unit_millimeter, new int[]{R.string.guida_millimetri_a}), new ParametroGuida(R.string.unit_inch, new int[]{R.string.guida_pollici_a})});
        return helpPage;
    }

    @Override
    public final ArrayList createItems() {
        ArrayList arrayList = new ArrayList();
        String string = getString(R.string.unit_awg);
        AppUtils.checkNotNullValue(string, "getString(R.string.unit_awg)");
        String string2 = getString(R.string.unit_mm2);
        AppUtils.checkNotNullValue(string2, "getString(R.string.unit_mm2)");
        String string3 = getString(R.string.unit_millimeter);
        AppUtils.checkNotNullValue(string3, "getString(R.string.unit_millimeter)");
        String string4 = getString(R.string.unit_inch);
        AppUtils.checkNotNullValue(string4, "getString(R.string.unit_inch)");
        arrayList.add(new SwgRow(string, string2, string3, string4, true));
        Iterator it = getAwgSizes().iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            AwgUnit.Companion.getClass();
            AwgUnitProvider.getInstance().getClass();
            double doubleValue = AwgUnit.toSquareMillimeters(str);
            double sqrt = Math.sqrt(doubleValue / 3.141592653589793d) * 2;
            arrayList.add(new SwgRow(formatWithUnit(str), AppUtils.doubleToString(4, 4, Double.valueOf(doubleValue)), AppUtils.doubleToString(4, 4, Double.valueOf(sqrt)), AppUtils.doubleToString(4, 4, Double.valueOf((sqrt / 10.0d) / 2.54d)), false));
        }
        return arrayList;
    }

    /**
     * Returns the size unchanged unless AwgUnit classifies it as circular mils; in that case, a
     * size such as "500" becomes "500" followed by a space and the circular-mils unit label.
     */
    public final String formatWithUnit(String str) {
        AwgUnit.Companion.getClass();
        AwgUnitProvider.getInstance().getClass();
        if (!AwgUnit.isCircularMils(str)) {
            return str;
        }
        return str + " " + getString(R.string.unit_circular_mils);
    }
}
