/*
 * Shows a list of motor connection sections both on screen and in an exported PDF, with the rows
 * supplied by a subclass through getItems. createPdfDocument and onCreateView each call getItems
 * and walk the same list, so the PDF table and the ListView show the same entries in the same
 * order. Both methods are final, so the item list is the only part a subclass chooses.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import columns.ColumnWidths;

import utils.TemperatureConverter;

import model.MotorConnectionSection;

import android.content.Context;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import helpers.ItemClickListener;

import lists.ConnectionsAdapter;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;

import java.util.List;

import u1.ImageElement;
import table.TableBuilder;
import pdfelements.TextCell;

import pdfstyle.Padding;

import pdf.PdfBuilder;

public abstract class FragmentListaConnessioniMotoreBase extends GeneralFragmentCalcolo {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final boolean isPdfExportEnabled() {
        return true;
    }

    @NonNull
    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder pdf = new PdfBuilder(context);
        PdfBuilder.setHeader(pdf, getElemento().titolo);
        // Two columns split 8 to 92: a narrow one for the image and a wide one for the section
        // name.
        TableBuilder table = new TableBuilder(new ColumnWidths(new int[]{8, 92}));
        for (MotorConnectionSection item : getItems()) {
            // Each row gets its own image element, tinted black, scaled to 0.2, left aligned and
            // padded 6 on every side like the text cell beside it.
            ImageElement drawable = new ImageElement(requireContext(), 2131231260, null, null);
            drawable.colorFilter = Color.BLACK;
            drawable.scale = 0.2;
            drawable.alignment = Layout.Alignment.ALIGN_NORMAL;
            drawable.padding = new Padding(6, 6, 6, 6);

            // The cell text is the localized string behind the item's nameRes, so the PDF follows
            // the app's current language.
            TextCell cod = new TextCell(getString(item.nameRes));
            cod.padding = new Padding(6, 6, 6, 6);
            table.addRow(drawable, cod);
        }
        pdf.add(table, 40);
        PdfBuilder.addFooter(pdf);
        return pdf.build();
    }

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        ListView listView = new ListView(requireContext());
        TemperatureConverter.setStyle(listView);
        // A transparent selector means a tapped row shows no highlight, while taps still reach the
        // ItemClickListener.
        listView.setSelector(android.R.color.transparent);

        Context context = listView.getContext();
        listView.setAdapter(new ConnectionsAdapter(context, 2131558862, getItems()));
        listView.setOnItemClickListener(new ItemClickListener(this, 2));
        return listView;
    }

    /**
     * Called once for the PDF and once for the list, so the two stay in step only while it returns
     * the same entries on each call.
     */
    public abstract List<MotorConnectionSection> getItems();

}
