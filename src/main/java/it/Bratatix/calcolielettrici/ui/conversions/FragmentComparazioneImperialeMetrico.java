/*
 * Shows a fixed comparison table of imperial and metric conductor sizes from ComparisonData.rows.
 * onCreateView renders it as a ListView with one header item followed by one item per row.
 * createPdf writes the same five columns, in the same order and with the same header texts, into a
 * PDF table. The two methods build their headers independently, so a column change must be made in
 * both to keep screen and PDF consistent.
 */
package it.Bratatix.calcolielettrici.ui.conversions;

import columns.ColumnWidths;

import utils.AppUtils;

import collections.CollectionUtils;

import data.ComparisonData;
import data.ComparisonRow;

import adapters.ComparisonItem;
import adapter.ItemAdapter;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import pdf.PdfBuilder;
import pdf.PdfTable;

public final class FragmentComparazioneImperialeMetrico extends GeneralFragmentCalcolo {
    @Override
    public final PdfDocument createPdf() {
        Context requireContext = requireContext();
        AppUtils.checkNotNullValue(requireContext, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        // The title comes from the resource id of the element this fragment is showing.
        pdfBuilder.addTitle(AppUtils.getPdfTitle(this, getElemento().titleResId), 0);
        // Five equal columns of 20, totalling 100.
        PdfTable pdfTable = new PdfTable(new ColumnWidths(new int[]{20, 20, 20, 20, 20}), true);
        pdfTable.mode = 2;
        // Each header cell is a label and its unit on two lines, for example "Sezione\n(mm2)" in
        // the resource language.
        pdfTable.addRow(String.format("%s\n(%s)", Arrays.copyOf(new Object[]{getString(R.string.conversione_diametro_sezione), getString(R.string.unit_inch)}, 2)), String.format("%s\n(%s)", Arrays.copyOf(new Object[]{getString(R.string.sezione), getString(R.string.unit_mm)}, 2)), String.format("%s\n(%s)", Arrays.copyOf(new Object[]{getString(R.string.sezione), getString(R.string.unit_mm2)}, 2)), String.format("%s\n(%s)", Arrays.copyOf(new Object[]{getString(R.string.conversione_diametro_sezione_completa), getString(R.string.unit_mm2)}, 2)), String.format("%s\n(%s)", Arrays.copyOf(new Object[]{getString(R.string.conversione_area_circolare), getString(R.string.unit_millimeter)}, 2)));
        // Rows are written in list order; each row supplies five strings matching the header
        // columns left to right.
        for (ComparisonRow comparatoreRigaDati : (List<ComparisonRow>) ComparisonData.rows) {
            pdfTable.addRow(comparatoreRigaDati.inch, comparatoreRigaDati.sectionImperial, comparatoreRigaDati.sectionMm2, comparatoreRigaDati.metricSectionMm2, comparatoreRigaDati.millimeters);
        }
        pdfBuilder.addElement(pdfTable.createTable(), 30);
        // The footer is added before createDocument finalises the document.
        PdfBuilder.addFooter(pdfBuilder);
        return pdfBuilder.createDocument();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppUtils.checkNotNullParameter(layoutInflater, "inflater");
        // prepareFragment runs before any view is built.
        prepareFragment();
        Context context = getContext();
        ListView listView = new ListView(context);
        // Removing dividers and using a transparent selector leaves rows with no separator lines
        // and no press highlight.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        Context context2 = listView.getContext();
        AppUtils.checkNotNullValue(context2, "context");
        ArrayList arrayList = new ArrayList();
        // The final true flags this item as the header; data items below pass false.
        arrayList.add(new ComparisonItem(String.format("%s\n(%s)", Arrays.copyOf(new Object[]{getString(R.string.conversione_diametro_sezione), getString(R.string.unit_inch)}, 2)), String.format("%s\n(%s)", Arrays.copyOf(new Object[]{getString(R.string.sezione), getString(R.string.unit_mm)}, 2)), String.format("%s\n(%s)", Arrays.copyOf(new Object[]{getString(R.string.sezione), getString(R.string.unit_mm2)}, 2)), String.format("%s\n(%s)", Arrays.copyOf(new Object[]{getString(R.string.conversione_diametro_sezione_completa), getString(R.string.unit_mm2)}, 2)), String.format("%s\n(%s)", Arrays.copyOf(new Object[]{getString(R.string.conversione_area_circolare), getString(R.string.unit_millimeter)}, 2)), true));
        Iterable iterable = (Iterable) ComparisonData.rows;
        // The size is only an initial capacity; the data items are appended after the header, so
        // list position 0 is always the header.
        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            ComparisonRow comparatoreRigaDati = (ComparisonRow) iterator.next();
            arrayList2.add(new ComparisonItem(comparatoreRigaDati.inch, comparatoreRigaDati.sectionImperial, comparatoreRigaDati.sectionMm2, comparatoreRigaDati.metricSectionMm2, comparatoreRigaDati.millimeters, false));
        }
        arrayList.addAll(arrayList2);
        listView.setAdapter(new ItemAdapter(context2, arrayList, 0));
        return listView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onFragmentResumed runs only after the superclass has finished resuming.
        onFragmentResumed();
    }
}
