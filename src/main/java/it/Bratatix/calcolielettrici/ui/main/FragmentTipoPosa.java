/*
 * Shows the tipiDiPosa list from Parametri in a ListView and can export the same list as a PDF
 * table. onCreate picks the list from the SOLO_POSE_NUDE argument. onCreateView builds the
 * ListView, and onViewCreated attaches the adapter, the click listener, the action-bar title and
 * the menu. createDialog reads the same list, so onCreate must have run before either
 * onViewCreated or createDialog.
 */
package it.Bratatix.calcolielettrici.ui.main;

import utils.TemperatureConverter;
import views.ViewUtils;

import calcoli.Parametri;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import columns.ColumnWidths;

import menu.MenuItemsProvider;

import helpers.TipoPosaAdapter;
import helpers.TipoPosaCompanion;
import helpers.ItemClickListener;
import listeners.ConductorSelectionListener;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragment;

import java.util.List;

import pdf.PdfBuilder;
import pdf.PdfTableComponent;

public final class FragmentTipoPosa extends GeneralFragment {
    public static final TipoPosaCompanion Companion = new TipoPosaCompanion();
    /**
     * Registered in onViewCreated with the view lifecycle owner and the RESUMED state, so its menu
     * items are present only while the view is at least resumed.
     */
    public final MenuItemsProvider menuProvider = new MenuItemsProvider(2);
    /**
     * Chosen once in onCreate; onViewCreated and createDialog both throw an uninitialized-property
     * exception if it is still null.
     */
    public List tipiDiPosa;
    /**
     * Assigned in onCreateView and read back in onViewCreated; it stays null until the view has
     * been created.
     */
    public ListView listView;

    @Override
    public final boolean canCalculate() {
        return true;
    }
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing arguments bundle and a missing SOLO_POSE_NUDE key both give false, which
        // selects the full tipiTutte list.
        final Bundle arguments = getArguments();
        boolean is_solo_posenude;
        if ((arguments != null) && arguments.getBoolean("SOLO_POSE_NUDE", false)) {
            is_solo_posenude = true;
        } else {
            is_solo_posenude = false;
        }
        Parametri.Companion.getClass();
        List tipiDiPosa;
        if (is_solo_posenude) {
            tipiDiPosa = Parametri.tipiSoloPoseNude;
        } else {
            tipiDiPosa = Parametri.tipiTutte;
        }
        this.tipiDiPosa = tipiDiPosa;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        TemperatureConverter.checkNotNullParameter(inflater, "inflater");

        // The list view is built in code rather than inflated, and is kept in the field so
        // onViewCreated can attach the adapter and the listener.
        final ListView listView = new ListView(requireContext());
        this.listView = listView;
        ViewUtils.initListView(listView);
        return listView;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        TemperatureConverter.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The same string resource supplies the action-bar title here and the PDF title in
        // createDialog.
        final String title = TemperatureConverter.getFragmentString(this, 2131953791);
        final FragmentActivity activity = getActivity();
        Object obj;
        // Only an AppCompatActivity exposes a support action bar; with any other host, or with no
        // action bar, the title is not set and nothing fails.
        if ((activity instanceof AppCompatActivity)) {
            obj = activity;
        } else {
            obj = null;
        }

        Object supportActionBar;
        final AppCompatActivity activity2 = (AppCompatActivity) obj;
        if (activity2 != null) {
            final ActionBar supportActionBar2 = activity2.getSupportActionBar();
            supportActionBar = supportActionBar2;
        } else {
            supportActionBar = null;
        }
        final ActionBar actionBar = (ActionBar) supportActionBar;
        if (actionBar != null) {
            actionBar.setTitle(title);
        }

        // Tying the provider to the view lifecycle removes it when the view is destroyed, so
        // re-creating the view does not add the menu twice.
        this.requireActivity().addMenuProvider(this.menuProvider, this.getViewLifecycleOwner(), Lifecycle.State.RESUMED);

        final ListView listView = this.listView;
        if (listView == null) {
            TemperatureConverter.throwUninitializedPropertyAccessException("listView");
            throw null;
        }
        List tipiDiPosa = this.tipiDiPosa;
        if (tipiDiPosa == null) {
            TemperatureConverter.throwUninitializedPropertyAccessException("tipiDiPosa");
            throw null;
        }
        // The adapter gets the list chosen in onCreate together with a row layout resource id.
        listView.setAdapter(new TipoPosaAdapter(this.requireContext(), 2131558881, tipiDiPosa));

        final AdapterView adapterView = this.listView;
        if (adapterView == null) {
            TemperatureConverter.throwUninitializedPropertyAccessException("listView");
            throw null;
        }
        final android.widget.AdapterView.OnItemClickListener onItemClickListener = new ItemClickListener(this, 1);
        adapterView.setOnItemClickListener(onItemClickListener);
        TemperatureConverter.hideKeyboard(this);
    }

    @Override
    public final PdfDocument createDialog() {
        final Context requireContext = this.requireContext();
        TemperatureConverter.checkNotNullExpressionValue(requireContext, "requireContext()");

        final PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        final String title = TemperatureConverter.getFragmentString(this, 2131953791);
        pdfBuilder.setTitle(title, 0);

        // The table has two columns of equal width 50 and 50, and its row count is
        // tipiDiPosa.size().
        final int[] widths = new int[]{50, 50};
        final ColumnWidths columnWidths = new ColumnWidths(widths);
        List tipiDiPosa = this.tipiDiPosa;
        if (tipiDiPosa == null) {
            TemperatureConverter.throwUninitializedPropertyAccessException("tipiDiPosa");
            throw null;
        }
        pdfBuilder.addComponent(30, new PdfTableComponent(columnWidths, tipiDiPosa.size(), new ConductorSelectionListener(this, 15)).build());

        // The footer is added after every component and before build, which produces the returned
        // PdfDocument.
        PdfBuilder.setFooter(pdfBuilder);

        return pdfBuilder.build();
    }
}
