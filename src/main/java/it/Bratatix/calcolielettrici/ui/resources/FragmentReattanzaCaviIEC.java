/*
 * Lists IEC cable reactances by cross-section in two value columns, both on screen through getRows
 * and in a PDF. Both paths read the same ReattanzaTable built with argument 1 and loop over
 * numeroRighe. Each method formats its own copy of the header labels, so a label change must be
 * made in both. The PDF adds an "IEC" caption under the title, then a three-column table whose
 * rows match the list.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import columns.ColumnWidths;

import S0.d_2;

import model.ReattanzaTable;

import android.content.Context;
import android.graphics.pdf.PdfDocument;

import adapters.ReattanzaCaviRow;

import guide.GuideContent;

import it.lannono.androidutils.guida.DescrizioneGuida;

import java.util.ArrayList;

import pdf.PdfBuilder;
import pdf.PdfTable;

/**
 * Fragment che mostra la tabella con le reattanze dei cavi in base alla normativa IEC.
 */

public final class FragmentReattanzaCaviIEC extends FragmentReattanzaCaviBase {

    /**
     * Built once per fragment instance and read by both getRows and createPdfDocument; the two
     * double arrays read from it must hold at least numeroRighe entries, or the loops throw
     * ArrayIndexOutOfBoundsException.
     */
    public final ReattanzaTable table = new ReattanzaTable(1);

    @Override
    public final ArrayList<ReattanzaCaviRow> getRows() {
        ArrayList<ReattanzaCaviRow> reattanze = new ArrayList<>();

        // Headers span two lines: the quantity name, then the unit in parentheses, giving
        // "Name\n(unit)"; the two reactance labels below use "(a/b)" for a compound unit.
        String etichettaSezioneCavi = String.format("%s\n(%s)",
                d_2.getString(this, 2131953970),
                this.getString(2131954343)
        );
        String etichettaReattanza50Hz = String.format("%s\n(%s/%s)",
                this.getString(2131952139),
                this.getString(2131954351),
                this.getString(2131954307)
        );
        String etichettaReattanza60Hz = String.format("%s\n(%s/%s)",
                this.getString(2131952138),
                this.getString(2131954351),
                this.getString(2131954307)
        );

        // The row built with true is this heading row; each data row below passes false.
        ReattanzaCaviRow intestazioni =
                new ReattanzaCaviRow(etichettaSezioneCavi, etichettaReattanza50Hz,
                        etichettaReattanza60Hz, true);
        reattanze.add(intestazioni);

        for (int i = 0; i < table.numeroRighe; i++) {
            String sezioneCavo = table.getSezioneCavo(i);
            // Both value columns come from two different arrays of the same table, read at the
            // same index i, so row i pairs one section with its two reactances.
            String reattanza50HzFormattata = d_2.Z(
                    ((double[]) table.reattanze50HzMilliohmMetro)[i]);
            String reattanza60HzFormattata = d_2.Z(
                    ((double[]) table.reattanzeSecondaColonna)[i]);

            ReattanzaCaviRow row = new ReattanzaCaviRow(sezioneCavo, reattanza50HzFormattata,
                    reattanza60HzFormattata, false);

            reattanze.add(row);
        }

        return reattanze;
    }

    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        d_2.P(context, "requireContext()");
        PdfBuilder pdf = new PdfBuilder(context);
        PdfBuilder.addTitleFromResource(pdf, this.getElemento().titolo);
        pdf.addText("IEC", 15);

        // The widths 33, 34 and 33 add up to 100.
        ColumnWidths colonne = new ColumnWidths(new int[]{33, 34, 33});
        PdfTable tabella = new PdfTable(colonne, true);
        tabella.layoutMode = 2;

        String etichettaSezioneCavi = String.format("%s\n(%s)",
                d_2.getString(this, 2131953970),
                this.getString(2131954343)
        );

        String etichettaReattanza50Hz = String.format("%s\n(%s/%s)",
                this.getString(2131952139),
                this.getString(2131954351),
                this.getString(2131954307)
        );

        String etichettaReattanza60Hz = String.format("%s\n(%s/%s)",
                this.getString(2131952138),
                this.getString(2131954351),
                this.getString(2131954307)
        );

        // The header is added first so it sits above the data rows; here it is a plain addRow with
        // no header flag.
        tabella.addRow(etichettaSezioneCavi, etichettaReattanza50Hz, etichettaReattanza60Hz);

        // Same loop and order as getRows, so the PDF rows match the on-screen list.
        for (int i = 0; i < table.numeroRighe; i++) {
            tabella.addRow(
                    table.getSezioneCavo(i), d_2.Z(
                            ((double[]) this.table.reattanze50HzMilliohmMetro)[i]),
                    d_2.Z(((double[]) this.table.reattanzeSecondaColonna)[i]));
        }

        pdf.addElement(tabella.build(), 40);

        PdfBuilder.completePage(pdf);
        return pdf.build();
    }

    @Override
    public final boolean isPdfAvailable() {
        return true;
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent pagina = new GuideContent();
        pagina.descrizione = new DescrizioneGuida(new int[]{2131952894});
        return pagina;
    }
}
