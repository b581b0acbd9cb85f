/*
 * Shows a fixed table of fuse classes from the TemperaturaCavoIECBinding enum, as a list on screen
 * and as a four-column PDF. Both views read values() in enum order, so they list the same rows in
 * the same sequence. The two static helpers build the styled PDF cells, and the help page lists
 * eight fuse classes by literal label.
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

import data.TemperaturaCavoIECBinding;

import u1.ImageDrawer;
import pdfelements.TextCell;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import pdf.PdfBuilder;

import pdfstyle.ColorBackground;
import v1.ElementStyle;
import pdfstyle.Padding;

import support.FusibiliAdapter;

import utils.TemperatureConverter;
import utils.Utils;

public final class FragmentClassiFusibiliNec extends GeneralFragmentCalcolo {

    /**
     * Header cells add text size 4 on top of the centring and padding that createCell uses.
     */
    public static final TextCell createHeaderCell(FragmentClassiFusibiliNec fragment, int labelRes) {
        TextCell cell = new TextCell(Utils.getStringFrom(fragment, labelRes));
        cell.setTextSize(4);
        cell.setAlignment(Layout.Alignment.ALIGN_CENTER);
        cell.padding = new Padding(6, 6, 6, 6);
        return cell;
    }

    /**
     * Data cells are centred with 6-unit padding on each side but keep the default text size.
     */
    public static final TextCell createCell(String text) {
        TextCell cell = new TextCell(text);
        cell.setAlignment(Layout.Alignment.ALIGN_CENTER);
        cell.padding = new Padding(6, 6, 6, 6);
        return cell;
    }

    @Override
    public final boolean canExportPdf() {
        return true;
    }

    @Override
    public final PdfDocument createPdf() {
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext());
        PdfBuilder.setHeader(pdfBuilder, getElemento().nome);

        // Four widths that add up to 100: a narrow label column and three equal value columns.
        // Each row must add exactly four cells to match.
        ColumnWidths colWidths = new ColumnWidths(new int[]{16, 28, 28, 28});

        // Intestazione tabella
        ImageDrawer header = new ImageDrawer(colWidths);
        // Only the header row gets a background colour; data rows use ElementStyle alone.
        header.background = new ColorBackground(ColorBackground.DEFAULT_COLOR);
        header.elementStyle = new ElementStyle(0, false, false, false, true, 15);
        header.columnSpan = 2;
        // An empty first cell leaves the label column blank in the header, so the three titles sit
        // above the three value columns.
        header.addCell(new TextCell((CharSequence) null));
        header.addCell(createHeaderCell(this, 2131954138));
        header.addCell(createHeaderCell(this, 2131952349));
        header.addCell(createHeaderCell(this, 2131953812));
        pdfBuilder.addElement(header, 30);

        // Each enum constant gives one row: its label, set in the larger size, followed by valore1
        // to valore3 in the order of the header titles.
        for (TemperaturaCavoIECBinding classeFusibili : TemperaturaCavoIECBinding.values()) {
            ImageDrawer row = new ImageDrawer(colWidths);
            row.elementStyle = new ElementStyle(0, false, false, false, true, 15);
            row.columnSpan = 2;

            TextCell etichetta = new TextCell(classeFusibili.etichetta);
            etichetta.padding = new Padding(6, 6, 6, 6);
            etichetta.setTextSize(4);
            row.addCell(etichetta);

            row.addCell(createCell(classeFusibili.valore1));
            row.addCell(createCell(classeFusibili.valore2));
            row.addCell(createCell(classeFusibili.valore3));

            pdfBuilder.addElement(row, 0);
        }

        PdfBuilder.addFooter(pdfBuilder);
        return pdfBuilder.build();
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent help = new GuideContent();
        help.descrizione = new DescrizioneGuida(new int[]{2131952607});
        // These labels are literal strings rather than resources, so they appear unchanged in
        // every locale.
        help.parametri = Utils.listOf(new ParametroGuida[]{
                new ParametroGuida("Class L", new int[]{2131952731}),
                new ParametroGuida("Class R", new int[]{2131952732}),
                new ParametroGuida("Class J", new int[]{2131952729}),
                new ParametroGuida("Class CC/CD", new int[]{2131952726}),
                new ParametroGuida("Class T", new int[]{2131952733}),
                new ParametroGuida("Class G", new int[]{2131952727}),
                new ParametroGuida("Class K", new int[]{2131952730}),
                new ParametroGuida("Class H", new int[]{2131952728})});
        return help;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        ListView listView = new ListView(context);
        TemperatureConverter.setupListView(listView);
        listView.setSelector(android.R.color.transparent);
        // The same enum array that the PDF iterates, so the list and the export show identical
        // rows.
        TemperaturaCavoIECBinding[] classiFusibili = TemperaturaCavoIECBinding.values();
        // The adapter also gets a row layout id, unlike AnsiAdapter in the ANSI screens.
        FusibiliAdapter adapter = new FusibiliAdapter(listView.getContext(), 2131558859, classiFusibili);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // reloadActivity runs on every resume after the superclass handler, as it does in the
        // voltage-drop fragment.
        reloadActivity();
    }
}
