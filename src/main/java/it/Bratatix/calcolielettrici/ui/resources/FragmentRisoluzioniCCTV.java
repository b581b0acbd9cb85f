/*
 * Shows a table of named items with their PAL and NTSC values, on screen and as a PDF. Both paths
 * take item codes from ComponentTypeMapper.values(30) and look up the name, PAL and NTSC text for
 * each code in ComponentTypeNames, so screen and export rows come out in the same order. The first
 * header cell is read from the same string resource in both.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import columns.ColumnWidths;

import S0.d_2;

import model.ComponentTypeNames;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import adapters.CctvAdapter;
import adapters.CctvRow;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;

import v0.ComponentTypeMapper;

import pdf.PdfBuilder;
import pdf.PdfTable;

/**
 * Fragment che mostra le risoluzioni CCTV nei sistemi PAL e NTSC.
 */

public final class FragmentRisoluzioniCCTV extends GeneralFragmentCalcolo {

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareView();

        Context context = requireContext();
        ListView lista = new ListView(context);

        lista.setDivider(null);
        lista.setDividerHeight(0);
        lista.setSelector(android.R.color.transparent);
        Context c = lista.getContext();
        d_2.P(c, "context");
        ArrayList<CctvRow> dati = new ArrayList<>();

        String titolo0 = getString(2131953611);
        d_2.P(titolo0, "getString(R.string.nome)");
        // The heading row reuses the name resource for its first cell and fixed "PAL" and "NTSC"
        // labels; true sets it apart from the data rows, which pass false.
        CctvRow riga0 = new CctvRow(titolo0, "PAL", "NTSC", true);
        dati.add(riga0);

        int[] componentTypes = ComponentTypeMapper.values(30);
        // Data rows collect in a separate list presized to the code count and are then appended
        // after the heading, so the heading stays at index 0.
        ArrayList<CctvRow> dati2 = new ArrayList<>(componentTypes.length);
        // All three lookups take the same code, so each row's cells describe one item.
        for (int i : componentTypes) {
            CctvRow riga = new CctvRow(
                    ComponentTypeNames.getNome(i),
                    ComponentTypeNames.getPal(i),
                    ComponentTypeNames.getNtsc(i),
                    false
            );
            dati2.add(riga);
        }
        dati.addAll(dati2);

        lista.setAdapter(new CctvAdapter(c, dati));

        return lista;
    }

    @Override
    public final boolean isPdfAvailable() {
        return true;
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent pagina = new GuideContent();
        pagina.descrizione = new DescrizioneGuida(new int[]{2131952920});

        pagina.parametri = d_2.listOf(new ParametroGuida[]{
                new ParametroGuida(2131953611, new int[]{2131952822}),
                new ParametroGuida("PAL", new int[]{2131952835}),
                new ParametroGuida("NTSC", new int[]{2131952828})
        });

        return pagina;
    }

    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        d_2.P(context, "requireContext()");
        PdfBuilder pdf = new PdfBuilder(context);
        PdfBuilder.addTitleFromResource(pdf, this.getElemento().titolo);

        ColumnWidths columnWidths = new ColumnWidths(new int[]{33, 34, 33});
        PdfTable tabella = new PdfTable(columnWidths, true);
        tabella.layoutMode = 2;

        String titolo = getString(2131953611);
        d_2.P(titolo, "getString(R.string.nome)");
        tabella.addRow(titolo, "PAL", "NTSC");

        // The codes are fetched again here instead of reusing the on-screen list, so the export
        // does not depend on the view.
        for (int i : ComponentTypeMapper.values(30)) {
            tabella.addRow(ComponentTypeNames.getNome(i), ComponentTypeNames.getPal(i),
                      ComponentTypeNames.getNtsc(i));
        }

        pdf.addElement(tabella.build(), 40);
        PdfBuilder.completePage(pdf);
        return pdf.build();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // reloadActivity is called on every resume, as in the other fragments here.
        this.reloadActivity();
    }
}
