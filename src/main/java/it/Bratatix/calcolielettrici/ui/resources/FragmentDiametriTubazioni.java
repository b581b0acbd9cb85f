/*
 * Presents a fixed pipe size table mapping nominal bore in inches, DN in millimetres and outside
 * diameter in millimetres. createPdf and onCreateView each hold their own copy of the three
 * parallel arrays, so an edit to one copy must be repeated in the other to keep screen and PDF in
 * agreement. createPdf builds a PdfTable with one header row and 25 data rows. onCreateView builds
 * a header DiameterRow plus one row per size and shows them through DiameterAdapter. getHelpPage
 * describes the table and each of its three columns.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import columns.ColumnWidths;

import S0.Intrinsics;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import f1.DiameterAdapter;
import f1.DiameterRow;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;

import guide.GuideContent;

import pdf.PdfBuilder;
import pdf.PdfTable;

public final class FragmentDiametriTubazioni extends GeneralFragmentCalcolo {

    @Override
    public final PdfDocument createPdf() {
        PdfBuilder builder = new PdfBuilder(requireContext());
        builder.addHeader(Intrinsics.createTitleElement(this, getElemento().title), 0);

        // Three columns split 33, 34 and 33, which add up to 100.
        PdfTable table = new PdfTable(new ColumnWidths(new int[]{33, 34, 33}), true);
        // Marks exactly one leading row as a header, so the column titles must be the first row
        // added.
        table.headerRows = 1;
        table.addRow("NB inch", "DN mm", "Øe mm");

        // nb, dn and diametriEsterniMm are parallel arrays of 25 entries each: index 3 gives the
        // row "½\"", 15, 21.34.
        String[] nb = {"⅛\" ", "¼\"", "⅜\"", "½\"", "¾\"",
                "1\"", "1\" ¼", "1\" ½", "2\"", "2\" ½",
                "3\"", "3\" ½", "4\"", "4\" ½", "5\"",
                "6\"", "8\"", "10\"", "12\"", "14\"", "16\"", "18\"", "20\"", "22\"", "24\""
        };

        int[] dn = {6, 8, 10, 15, 20, 25, 32, 40, 50, 65, 80, 90, 100, 115, 125, 150, 200, 250, 300,
                350, 400, 450, 500, 550, 600
        };
        double[] diametriEsterniMm = {10.29, 13.72, 17.15, 21.34, 26.67, 33.4, 42.16, 48.26, 60.33, 73.03, 88.9, 101.6, 114.3, 127.0,
                141.3, 168.28, 219.08, 273.05, 323.85, 355.6, 406.4, 457.2, 508.0, 558.8, 609.6
        };
        // The loop runs over nb.length, so dn and diametriEsterniMm must have at least as many
        // entries or the loop throws.
        for (int i = 0; i < nb.length; i++)
            table.addRow(nb[i], String.valueOf(dn[i]), Intrinsics.doubleToString(2, 2, diametriEsterniMm[i]));

        builder.addElement(table.build(), 40);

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
        content.descrizione = new DescrizioneGuida(new int[]{R.string.guida_diametri_tubazioni});
        // One guide parameter per column, using the same labels as the table header, so renaming a
        // column means changing both places.
        content.parametri = Intrinsics.toList(new ParametroGuida[]{
                new ParametroGuida("NB inch", new int[]{R.string.guida_diametri_tubazioni_nb}),
                new ParametroGuida("DN mm", new int[]{R.string.guida_diametri_tubazioni_dn}),
                new ParametroGuida("Øe mm", new int[]{R.string.guida_diametri_tubazioni_diametro_esterno})
        });
        return content;
    }

    @SuppressWarnings({"DataFlowIssue"})
    @Override
    public final @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                             @Nullable Bundle savedInstanceState) {
        prepareView();
        Context c = getContext();
        ListView listView = new ListView(c);
        // Dividers are removed here instead of applying the shared list style the other resource
        // screens use; the rows carry their own layout.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);

        ArrayList<DiameterRow> righe = new ArrayList<>();
        // The first row is flagged true as the header and every data row false, mirroring
        // headerRows = 1 in the PDF table.
        righe.add(new DiameterRow("NB inch", "DN mm", "Øe mm", true));

        String[] nb = {"⅛\" ", "¼\"", "⅜\"", "½\"", "¾\"",
                "1\"", "1\" ¼", "1\" ½", "2\"", "2\" ½",
                "3\"", "3\" ½", "4\"", "4\" ½", "5\"",
                "6\"", "8\"", "10\"", "12\"", "14\"", "16\"", "18\"", "20\"", "22\"", "24\""
        };
        int[] dn = {6, 8, 10, 15, 20, 25, 32, 40, 50, 65, 80, 90, 100, 115, 125, 150, 200, 250, 300,
                350, 400, 450, 500, 550, 600
        };
        double[] diametriEsterniMm = {10.29, 13.72, 17.15, 21.34, 26.67, 33.4, 42.16, 48.26, 60.33, 73.03, 88.9, 101.6, 114.3, 127.0,
                141.3, 168.28, 219.08, 273.05, 323.85, 355.6, 406.4, 457.2, 508.0, 558.8, 609.6
        };
        // Same mapping as in createPdf: each index becomes one row of NB label, DN value and
        // formatted outside diameter.
        for (int i = 0; i < nb.length; i++)
            righe.add(new DiameterRow(nb[i], String.valueOf(dn[i]), Intrinsics.doubleToString(2, 2, diametriEsterniMm[i]), false));

        DiameterAdapter adapter = new DiameterAdapter(listView.getContext(),
                righe);
        listView.setAdapter(adapter);

        return listView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        reloadActivity();
    }

}
