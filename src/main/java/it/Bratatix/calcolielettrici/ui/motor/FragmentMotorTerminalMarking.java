/*
 * Shows the motor terminal marking table, one row per MotorTerminalMarking.items entry with its
 * nema, iec, oldIec and also values, both as an on-screen list and as an exported PDF. Both
 * outputs put the same four headers, Nema, IEC, Old IEC and Also, above the rows in list order.
 * The fragment also supplies a one-paragraph help page and calls reloadActivity on every resume.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import columns.ColumnWidths;

import utils.CommonUtils;

import collections.CollectionUtils;

import model.MotorTerminalMarking;

import adapter.ItemAdapter;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lists.ConductorItem;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;

import java.util.ArrayList;
import java.util.List;

import guide.GuideContent;

import pdf.PdfBuilder;
import pdf.PdfTable;

public final class FragmentMotorTerminalMarking extends GeneralFragmentCalcolo {

    @Override
    public final boolean isPdfExportEnabled() {
        return true;
    }

    @NonNull
    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder pdf = new PdfBuilder(context);

        pdf.addTitle(CommonUtils.getTitle(this, getElemento().titolo), 0);

        // Four equal columns of 25; headerRows = 1 marks only the first added row, the label row,
        // as the header.
        PdfTable table = new PdfTable(new ColumnWidths(new int[]{25, 25, 25, 25}), true);
        table.headerRows = 1;
        table.addRow("Nema", "IEC", "Old IEC", "Also");
        for (MotorTerminalMarking item : MotorTerminalMarking.items) {
            table.addRow(
                    item.nema,
                    item.iec,
                    item.oldIec,
                    item.also
            );
        }
        // The finished table is added before the footer, and pdf.build runs last so the footer is
        // part of the document.
        pdf.add(table.build(), 30);

        PdfBuilder.addFooter(pdf);
        return pdf.build();
    }

    @Override
    public final GuideContent onCreateHelpPage() {
        GuideContent guida = new GuideContent();
        // The help page holds only a description built from a single string resource, with no
        // parameter list.
        guida.descrizione = new DescrizioneGuida(new int[]{2131952813});
        return guida;
    }

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        prepareView();

        Context context = getContext();
        ListView listView = new ListView(context);
        // Both the divider and its height are cleared so the rows sit flush against each other.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);

        Context context1 = listView.getContext();

        ArrayList<ConductorItem> motorTerminalMarkingItems = new ArrayList<>();
        // The header is the first adapter item and is told apart from data rows by its true flag;
        // every data row below passes false.
        motorTerminalMarkingItems.add(new ConductorItem(
                "Nema",
                "IEC",
                "Old IEC",
                "Also",
                true
        ));
        List<MotorTerminalMarking> items = MotorTerminalMarking.items;
        // The capacity comes from collectionSizeOrDefault, with 10 as the fallback value.
        ArrayList<ConductorItem> rows = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(items, 10));
        for (MotorTerminalMarking item : items) {
            rows.add(new ConductorItem(
                    item.nema,
                    item.iec,
                    item.oldIec,
                    item.also,
                    false
            ));
        }
        // Appending after the header keeps it at position 0, followed by the markings in list
        // order.
        motorTerminalMarkingItems.addAll(rows);

        listView.setAdapter(new ItemAdapter(
                context1,
                motorTerminalMarkingItems,
                2
        ));

        return listView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // reloadActivity runs after super.onResume on each resume, including the first one after
        // the view is created.
        reloadActivity();
    }
}
