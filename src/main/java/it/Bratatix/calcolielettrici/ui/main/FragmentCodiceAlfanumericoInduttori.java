/*
 * Shows a fixed inductor table from the parallel CableData arrays nanoHenry, microHenry and
 * codici. Each of its 103 rows shows a zero value as "-". Below it comes a titled section of 13
 * valoriNh strings, with "nH" swapped for the localized nanohenry unit. onCreateView builds a bare
 * ListView and stores it in listView. onViewCreated fills it with header and data rows through a
 * TableAdapter. createPdf lays out the same content as two PdfTable blocks, so a change to the
 * rows must be made in both places.
 */
package it.Bratatix.calcolielettrici.ui.main;

import columns.ColumnWidths;

import utils.Utils;

import calc.CableData;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import uicomponents.SingleColumnRow;
import uicomponents.TableAdapter;
import uicomponents.ThreeColumnRow;

import strings.StringUtils;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;

import pdfelements.PdfSeparator;

import pdf.PdfBuilder;
import pdf.PdfTable;

import guide.GuideContent;

/**
 * Fragment per il codice alfanumerico degli induttori
 */
public final class FragmentCodiceAlfanumericoInduttori extends GeneralFragmentCalcolo {
    /**
     * Set in onCreateView and required by onViewCreated, which stops with an exception if it is
     * still null.
     */
    public ListView listView;

    @Override
    public final PdfDocument createPdf() {
        Context pdfContext = this.requireContext();
        Utils.checkExpressionNotNull(pdfContext, "requireContext()");
        PdfBuilder pdf = new PdfBuilder(pdfContext);
        pdf.addTitle(Utils.getStringRes(this, this.getElemento().titoloRes), 0);
        // The three widths add up to 100, the same total as the single-column width of the second
        // table.
        int[] wi = new int[] { 33, 34, 33 };
        ColumnWidths cw = new ColumnWidths(wi);
        PdfTable table = new PdfTable(cw, true);
        table.layoutMode = 2;
        String unitaNanoHenry = this.getString(R.string.unit_nanohenry);
        Utils.checkExpressionNotNull(unitaNanoHenry, "getString(R.string.unit_nanohenry)");
        String unitaMicroHenry = this.getString(R.string.unit_microhenry);
        Utils.checkExpressionNotNull(unitaMicroHenry, "getString(R.string.unit_microhenry)");
        table.addRow( unitaNanoHenry, unitaMicroHenry, "SAP");
        // The row count is fixed. nanoHenry, microHenry and codici must each hold at least 103
        // entries, or the loop ends in ArrayIndexOutOfBoundsException.
        int count = 103;

        for(int i = 0; i < count; ++i) {
            String nH;
            // Only an exact 0.0F counts as no value and prints "-". Any other value, however
            // small, is formatted.
            if (CableData.nanoHenry[i] == 0.0F) {
                nH = "-";
            } else {
                nH = Utils.formatNumber(1, 0, CableData.nanoHenry[i]);
            }

            String nnH = nH;
            Utils.checkExpressionNotNull(nnH, "formatNanoHenry(CodiceInduttori.nanoHenry[i])");
            String uH;
            if (CableData.microHenry[i] == 0.0F) {
                uH = "-";
            } else {
                uH = Utils.formatNumber(3, 0, CableData.microHenry[i]);
            }

            // nH is reused here to hold the microhenry text. The row order is nanohenry,
            // microhenry, code, matching the header.
            nH = uH;
            Utils.checkExpressionNotNull(nH, "formatMicroHenry(CodiceInduttori.microHenry[i])");
            table.addRow(nnH, nH,  CableData.codici[i]);
        }

        pdf.addElement(table.createTable(), 30);
        pdf.addElement(new PdfSeparator(), 0);
        int[] colonneTitolo = new int[] { 100 };
        cw = new ColumnWidths(colonneTitolo);
        table = new PdfTable(cw, true);
        table.layoutMode = 2;
        // The section title comes from the same string resource id that onViewCreated uses, so the
        // screen and the PDF share one title.
        String coppieNanoHenryTitle = Utils.getStringRes(this, 2131954178);
        table.addRow(coppieNanoHenryTitle);
        count = 13;

        // valoriNh must hold at least 13 entries. Each one is localized by replacing the literal
        // "nH" with the translated unit.
        for(int i = 0; i < count; ++i) {
            String valore = CableData.valoriNh[i];
            String unitaNh = this.getString(R.string.unit_nanohenry);
            Utils.checkExpressionNotNull(unitaNh, "getString(R.string.unit_nanohenry)");
            String coppiaValori = StringUtils.replace(valore, "nH", unitaNh);
            table.addRow(coppiaValori);
        }

        pdf.addElement(table.createTable(), 0);
        // finish is called on the builder before build produces the document.
        PdfBuilder.finish(pdf);
        return pdf.build();
    }

    @Override
    public final boolean hasGuide() {
        return true;
    }

    @Override
    public final GuideContent getHelpPage() {
        // The three guide parameters match the three column headers: nanohenry, microhenry and
        // SAP.
        GuideContent guida = new GuideContent();
        guida.descrizione = new DescrizioneGuida(new int[]{2131952948});
        guida.parametri = Utils.arrayListOf(new ParametroGuida[]{new ParametroGuida(R.string.unit_nanohenry, new int[]{2131952759}), new ParametroGuida(R.string.unit_microhenry, new int[]{2131952761}), new ParametroGuida("SAP", new int[]{2131952760})});
        return guida;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.checkParameterNotNull(inflater, "inflater");
        // The list is built in code rather than inflated. Its divider is removed and its selector
        // made transparent, so the rows read as one table.
        ListView it = new ListView(this.getContext());
        View rootView = it;
        it.setDivider(null);
        it.setDividerHeight(0);
        it.setSelector(android.R.color.transparent);
        this.listView = it;
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.reloadActivity();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Utils.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // initLayout runs before the rows are built and before the adapter is set.
        initLayout();
        ArrayList items = new ArrayList();
        String cavoTitle = Utils.getStringRes(this, R.string.unit_nanohenry);
        String induttoreTitle = Utils.getStringRes(this, R.string.unit_microhenry);
        // Only header rows pass true: the column header here and the section title below. Data
        // rows pass false.
        items.add(new ThreeColumnRow(cavoTitle, induttoreTitle, "SAP", true));
        int count = 103;

        // The same 103 rows and "-" rule as in createPdf. Here the formatted strings are not
        // null-checked.
        for(int i = 0; i < count; ++i) {
            String valoreNh;
            if (CableData.nanoHenry[i] == 0.0F) {
                valoreNh = "-";
            } else {
                valoreNh = Utils.formatNumber(1, 0, CableData.nanoHenry[i]);
            }

            String nnH = valoreNh;
            String nH;
            if (CableData.microHenry[i] == 0.0F) {
                nH = "-";
            } else {
                nH = Utils.formatNumber(3, 0, CableData.microHenry[i]);
            }

            String codice = CableData.codici[i];
            items.add(new ThreeColumnRow(nnH, nH, codice, false));
        }

        String titleCoppieNanoHenry = Utils.getStringRes(this, 2131954178);
        items.add(new SingleColumnRow( titleCoppieNanoHenry, true));

        // The loop bound 13 is repeated here, so it must stay in step with the count used in
        // createPdf.
        for(int i = 0; i < 13; ++i) {
            String valore = CableData.valoriNh[i];
            String unitaNh = this.getString(R.string.unit_nanohenry);
            Utils.checkExpressionNotNull(unitaNh, "getString(R.string.unit_nanohenry)");
            valore = StringUtils.replace(valore, "nH", unitaNh);
            items.add(new SingleColumnRow( valore, false));
        }

        ListView listView1 = this.listView;
        if (listView1 != null) {
            Context adapterContext = this.requireContext();
            Utils.checkExpressionNotNull(adapterContext, "requireContext()");
            TableAdapter adapter = new TableAdapter(adapterContext, items);
            listView1.setAdapter(adapter);
        } else {
            Utils.throwUninitialized("listView");
            throw null;
        }
    }
}
