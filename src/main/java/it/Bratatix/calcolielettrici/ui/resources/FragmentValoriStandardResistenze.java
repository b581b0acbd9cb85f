/*
 * Shows a grid tied to the E-series picked in a spinner, and can export a PDF table for it.
 * onCreateView inflates the layout and stores the grid and the spinner in binding. onViewCreated
 * sets the column count and sends spinner selections to a ResistorValueCallback. createPdfDocument
 * reads the selected series and the size of dati to build the table. binding exists only between
 * onCreateView and onDestroyView, so onViewCreated and createPdfDocument need the view to be
 * alive.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import columns.ColumnWidths;

import S0.AndroidUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import f1.ResistorValueCallback;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.List;

import guide.GuideContent;

import pdf.PdfBuilder;
import w1.PdfTableBuilder;

import databinding.FragmentConnessioniMotoreBinding;

public final class FragmentValoriStandardResistenze
        extends GeneralFragmentCalcolo {

    public static final int DEFAULT_POSITION = 0;

    public FragmentConnessioniMotoreBinding binding;
    /**
     * Its size sets the number of rows in the PDF table.
     */
    public List dati;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both views are looked up by id; when one is missing, i still holds that id, so the
        // exception message names the missing view.
        View view = inflater.inflate(R.layout.fragment_valori_standard_resistenze, container, false);
        int i = R.id.grid_view;
        GridView gridView = ViewBindings.findChildViewById(view, i);
        if (gridView != null) {
            i = R.id.serie_spinner;
            Spinner serieSpinner = ViewBindings.findChildViewById(view, i);
            if (serieSpinner != null) {
                binding = new FragmentConnessioniMotoreBinding((LinearLayout) view, gridView, serieSpinner, 7);
                LinearLayout root = binding.getRoot();
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the destroyed views; binding stays null until the
        // next onCreateView.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridView gridView = (GridView) binding.firstView;
        Context context = requireContext();
        // Tablets in landscape get 5 columns; phones, and tablets in portrait, get 4.
        int columns = AndroidUtils.isTablet(context)
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? 5 : 4;
        gridView.setNumColumns(columns);

        Spinner serieSpinner = (Spinner) binding.secondView;
        AndroidUtils.setSpinnerItems(serieSpinner, "E6", "E12", "E24", "E48", "E96", "E192");
        serieSpinner = (Spinner) binding.secondView;
        // Selection changes go to a ResistorValueCallback built with this fragment and argument 1,
        // while createPdfDocument builds another with 0.
        AndroidUtils.setOnItemSelectedListener(serieSpinner, new ResistorValueCallback(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadActivity();
    }

    @Override
    public boolean isPdfEnabled() {
        return true;
    }

    @Override
    public PdfDocument createPdfDocument() {
        Context context = requireContext();
        PdfBuilder b = new PdfBuilder(context);
        PdfBuilder.addHeader(b, getElemento().title);
        // The heading shows the series text that is selected now, for example EIA: E24.
        b.addText("EIA: " + ((Spinner) binding.secondView).getSelectedItem().toString(), 15);
        // Ten equal columns of 10, which sum to 100.
        ColumnWidths columnWidths = new ColumnWidths(10, 10, 10, 10, 10, 10, 10, 10, 10, 10);
        // The table's row count follows dati.size(), and its cell content comes from a
        // ResistorValueCallback built with argument 0.
        PdfTableBuilder tbl = new PdfTableBuilder(columnWidths, dati.size(), new ResistorValueCallback(this, 0));
        b.addElementWithSpacing(30, tbl.build());
        PdfBuilder.addFooter(b);
        return b.build();
    }

    @Override
    public GuideContent getHelpPage() {
        GuideContent guida = new GuideContent();
        guida.descrizione = new DescrizioneGuida(R.string.guida_valori_standard_resistenze);
        // There is one guide parameter for each series offered in the spinner, in the same order.
        guida.parametri = AndroidUtils.listOfParams(new ParametroGuida[]{
                new ParametroGuida("E6", R.string.guida_valori_standard_resistenze_e6),
                new ParametroGuida("E12", R.string.guida_valori_standard_resistenze_e12),
                new ParametroGuida("E24", R.string.guida_valori_standard_resistenze_e24),
                new ParametroGuida("E48", R.string.guida_valori_standard_resistenze_e48),
                new ParametroGuida("E96", R.string.guida_valori_standard_resistenze_e96),
                new ParametroGuida("E192", R.string.guida_valori_standard_resistenze_e192)});
        return guida;
    }

}
