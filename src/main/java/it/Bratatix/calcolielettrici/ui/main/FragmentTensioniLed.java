/*
 * Lists every LedType in a ListView and exports the same data as a PDF table. onCreateView builds
 * the ListView in code, and onViewCreated sets the action bar title, registers the menu provider
 * and attaches the adapter and the item click listener.
 */
package it.Bratatix.calcolielettrici.ui.main;

import utils.CommonUtils;

import calc.LedType;

import android.content.Context;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import columns.ColumnWidths;

import menu.MenuItemsProvider;

import helpers.LedCompanion;
import helpers.LedAdapter;
import helpers.ItemClickListener;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragment;

import java.util.Arrays;

import u1.PdfElement;
import elements.SpacingElement;
import pdfelements.TextCell;

import pdfstyle.ColorBackground;
import pdfstyle.Padding;

import pdf.PdfBuilder;
import pdf.PdfTable;

public final class FragmentTensioniLed extends GeneralFragment {
    public static final LedCompanion Companion = new LedCompanion();
    public ListView listView;
    public final LedType[] leds = LedType.values();
    public final MenuItemsProvider menuProvider = new MenuItemsProvider(1);

    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder pdf = new PdfBuilder(context);
        pdf.addTitle(CommonUtils.getTitleString(this, 2131954132), 0);
        // Column widths for the swatch, spacer, name and voltage columns; they sum to 100.
        int[] widths = {8, 8, 42, 42};
        ColumnWidths columnWidths = new ColumnWidths(widths);
        boolean isRowStriped = false;
        PdfTable table = new PdfTable(columnWidths, isRowStriped);

        for (LedType led : LedType.values()) {
            PdfElement cellaColore = new SpacingElement(10, -1);
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, so each led.colore must be in a format it accepts.
            cellaColore.background = new ColorBackground(Color.parseColor(led.colore));
            SpacingElement spacing = new SpacingElement(10, -1);
            PdfElement testo = new TextCell(led.nome);
            testo.padding = new Padding(20, 6, 6, 6);
            context = requireContext();
            // Joins the voltage and the unit string with a single space.
            String volt = String.format("%s %s", Arrays.copyOf(new Object[]{led.tensione, context.getString(2131954366)}, 2));
            table.addCells(Arrays.copyOf(new PdfElement[]{cellaColore, spacing, testo, new TextCell(volt)}, 4));
        }

        pdf.addTable(table.build(), 30);
        PdfBuilder.finishPage(pdf);
        return pdf.getDocument();
    }

    @Override
    public final boolean prepareForExport() {
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No XML layout is used; the view is only this ListView.
        ListView listView1 = new ListView(requireContext());
        listView = listView1;
        return listView1;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = CommonUtils.getTitleString(this, 2131954132);
        FragmentActivity activity = getActivity();
        AppCompatActivity appCompatActivity;
        // The title is set only when the host is an AppCompatActivity with a support action bar;
        // otherwise it is skipped without error.
        if (activity instanceof AppCompatActivity) {
            appCompatActivity = (AppCompatActivity) activity;
        } else {
            appCompatActivity = null;
        }
        ActionBar actionBar;
        if (appCompatActivity != null) {
            actionBar = appCompatActivity.getSupportActionBar();
        } else {
            actionBar = null;
        }
        if (actionBar != null) {
            actionBar.setTitle(title);
        }

        // The menu items are shown only while the view lifecycle is at least RESUMED, and they are
        // removed automatically when the view is destroyed.
        requireActivity().addMenuProvider(menuProvider, this.getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        CommonUtils.setupFragment(this);
        ListView listView1 = listView;
        Context context = requireContext();
        LedType[] leds = this.leds;
        LedAdapter ledAdapter = new LedAdapter(context, 2131558847, leds);
        listView1.setAdapter(ledAdapter);
        listView1 = listView;
        listView1.setOnItemClickListener(new ItemClickListener(this, 0));
    }
}
