/*
 * Presents the table of motor insulation classes and their temperatures, both as an on-screen list
 * and as an exportable PDF, together with a help page. Both outputs walk InsulationClass.values(),
 * so the list and the PDF show the same rows in declaration order.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import columns.ColumnWidths;

import utils.Utils;
import views.ViewUtils;

import W0.InsulationClass;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import d1.InsulationClassAdapter;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import guide.GuideContent;

import pdf.PdfBuilder;
import pdf.PdfTable;

public final class FragmentClassiIsolamentoMotore extends GeneralFragmentCalcolo {
    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder builder = new PdfBuilder(context);
        builder.addTitle(Utils.getTitle(this, getPageElement().title), 0);
        // Two columns of equal width, one for the class label and one for its temperature.
        int[] widths = {50, 50};
        ColumnWidths columnWidths = new ColumnWidths(widths);
        PdfTable table = new PdfTable(columnWidths, false);
        table.mode = 2;
        for (InsulationClass insulationClass : InsulationClass.values()) {
            table.addRow(insulationClass.classLabel, insulationClass.temperature);
        }
        builder.addElement(table.build(), 30);
        // The page is finalized before getPdfDocument is read, so the returned document holds the
        // finished table.
        PdfBuilder.finalizePage(builder);
        return builder.getPdfDocument();
    }

    @Override
    public final boolean supportsPdfExport() {
        // Returning true is what enables export through createPdfDocument above.
        return true;
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent guide = new GuideContent();
        guide.description = new DescrizioneGuida(new int[]{2131952609});
        // The first parameter is labelled with the literal text "Class", while the second takes
        // its label from a string resource.
        guide.parameters = Utils.listOf(new ParametroGuida[]{new ParametroGuida("Class", new int[]{2131952821}),
                new ParametroGuida(2131952956, new int[]{2131952955})});
        return guide;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Context context = requireContext();
        // The list is built in code instead of from an inflated layout, so the container and
        // bundle arguments are not used; the adapter gets every insulation class and a row layout
        // resource.
        ListView view = new ListView(context);
        Context listContext = view.getContext();
        InsulationClass[] insulationClasses = InsulationClass.values();
        view.setAdapter(new InsulationClassAdapter(listContext, 2131558860, insulationClasses));
        ViewUtils.setupListView(view);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after super.onResume, so the activity is reloaded each time this fragment comes
        // back to the foreground.
        reloadActivity();
    }
}
