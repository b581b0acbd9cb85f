/*
 * Lists NEC cable reactances by conductor size in two value columns, both on screen through
 * getRows and in a PDF. Both paths read a ReattanzaTable built with argument 2 and repeat the same
 * header formatting, so the two copies must be changed together. The PDF gets an "NEC" caption
 * under the title and then a three-column table whose rows mirror the list.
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
 * Fragment per la tabella delle reattanze dei cavi in base alla normativa NEC.
 */

public final class FragmentReattanzaCaviNEC extends FragmentReattanzaCaviBase {

    /**
     * Differs from the IEC fragment's table only by its constructor argument; the last column
     * reads reattanzeSecondaColonna, the same field the IEC fragment uses for its last column.
     */
    public final ReattanzaTable table = new ReattanzaTable(2);

    @Override
    public final ArrayList<ReattanzaCaviRow> getRows() {
        ArrayList<ReattanzaCaviRow> reattanze = new ArrayList<>();

        // The size label joins two strings with a hyphen inside the parentheses, giving
        // "Name\n(a-b)".
        String etichettaSezioneCavi =
                String.format("%s\n(%s-%s)",
                              d_2.getString(this, 2131953970),
                              this.getString(2131954263),
                              this.getString(2131954295)
                );

        // Nested format: the inner call builds "(x/1000y)" and the outer one places it on a second
        // line under the column name, giving "Name\n(x/1000y)".
        String etichettaAlternatingCurrent = String.format("%s\n%s",
                this.getString(2131953840),
                String.format("(%s/1000%s)",
                              this.getString(2131954351),
                              this.getString(2131954277)
                )
        );
        // Uses the same unit line as the previous column; only the first line differs.
        String etichettaDirectCurrent = String.format("%s\n%s",
                this.getString(2131954094),
                String.format("(%s/1000%s)",
                              this.getString(2131954351),
                              this.getString(2131954277)
                )
        );

        ReattanzaCaviRow intestazioni = new ReattanzaCaviRow(
                etichettaSezioneCavi, etichettaAlternatingCurrent, etichettaDirectCurrent, true);
        reattanze.add(intestazioni);

        for (int i = 0; i < table.numeroRighe; i++) {
            String sezioneCavo = table.getSezioneCavo(i);
            // The first value column reads reattanzeAcMilliOhmOgni1000ft directly with no cast,
            // unlike reattanzeSecondaColonna in the next statement.
            String reattanzaAcFormattata = d_2.Z(
                    table.reattanzeAcMilliOhmOgni1000ft[i]);
            String reattanzaDcFormattata = d_2.Z(
                    ((double[]) table.reattanzeSecondaColonna)[i]);

            // false marks a data row, as opposed to the heading row added above with true.
            ReattanzaCaviRow row =
                    new ReattanzaCaviRow(sezioneCavo, reattanzaAcFormattata, reattanzaDcFormattata,
                                         false);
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
        pdf.addText("NEC", 15);

        ColumnWidths colonne = new ColumnWidths(new int[]{33, 34, 33});
        PdfTable tabella = new PdfTable(colonne, true);
        // layoutMode 2 is set here as for the IEC and CCTV tables.
        tabella.layoutMode = 2;

        String etichettaSezioneCavi = String.format("%s\n(%s-%s)",
                                                    d_2.getString(this,
                                                                  2131953970),
                                                    this.getString(2131954263),
                                                    this.getString(2131954295)
        );

        String etichettaAlternatingCurrent = String.format("%s\n%s",
                this.getString(2131953840),
                String.format("(%s/1000%s)",
                              this.getString(2131954351),
                              this.getString(2131954277)
                )
        );
        String etichettaDirectCurrent = String.format("%s\n%s",
                this.getString(2131954094),
                String.format("(%s/1000%s)",
                              this.getString(2131954351),
                              this.getString(2131954277)
                )
        );

        // The header row goes in before the loop so it prints above the data.
        tabella.addRow(etichettaSezioneCavi, etichettaAlternatingCurrent, etichettaDirectCurrent);

        // One addRow per table row in the same order as getRows, so the PDF and the screen list
        // match row for row.
        for (int i = 0; i < table.numeroRighe; i++) {
            tabella.addRow(
                    table.getSezioneCavo(i),
                    d_2.Z(
                            this.table.reattanzeAcMilliOhmOgni1000ft[i]),
                    d_2.Z(
                            ((double[]) this.table.reattanzeSecondaColonna)[i]));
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
        pagina.descrizione = new DescrizioneGuida(new int[]{2131952895});
        return pagina;
    }
}
