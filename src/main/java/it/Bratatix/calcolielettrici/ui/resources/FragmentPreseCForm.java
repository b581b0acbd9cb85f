/*
 * Shows every plug type as a read-only list and exports the same set as a one-page PDF table. The
 * screen and the PDF both read PlugType.values(), so adding an enum constant changes both outputs
 * together, and the PDF row count follows the array length. No state is kept between calls; each
 * view creation and each export builds fresh objects.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import columns.ColumnWidths;

import S0.d_2;

import W0.PlugType;

import Z0.RisultatoAnimator;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import adapters.PresaAdapter;

import guide.GuideContent;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;

import pdf.PdfBuilder;
import pdf.PresaTableBuilder;

import utils.Utils;

/**
 * Fragment che mostra i tipi di prese.
 */
public final class FragmentPreseCForm extends GeneralFragmentCalcolo {

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        Context context = requireContext();
        ListView lista = new ListView(context);
        Utils.applyListStyle(lista);
        // A transparent selector stops taps from highlighting rows, because the list is only for
        // reading.
        lista.setSelector(android.R.color.transparent);
        Context c = lista.getContext();
        d_2.P(c, "context");
        PlugType[] plugTypes = PlugType.values();
        lista.setAdapter(
                new PresaAdapter(c, 2131558874, plugTypes)
        );

        return lista;
    }

    @Override
    public final PdfDocument createPdfDocument() {
        Context context = requireContext();
        d_2.P(context, "requireContext()");
        PdfBuilder pdf = new PdfBuilder(context);

        pdf.addTitle(d_2.getString(this, this.getElemento().titolo), 0);

        PlugType[] plugTypes = PlugType.values();

        // Two columns of equal width, 50 and 50, which add up to 100 like the other tables in this
        // package.
        int[] colonne = new int[]{50, 50};
        ColumnWidths columnWidths = new ColumnWidths(colonne);
        // The row count passed here is plugTypes.length, taken from the same array given to
        // RisultatoAnimator, so the table size and the rows it receives stay matched.
        pdf.addTable(30, new PresaTableBuilder(
                columnWidths,
                plugTypes.length,
                new RisultatoAnimator(9, plugTypes, this)
        ).build());

        PdfBuilder.completePage(pdf);
        return pdf.build();
    }

    @Override
    public final boolean isPdfAvailable() {
        // Export is always offered because the content does not depend on anything the user
        // enters.
        return true;
    }

    @Override
    public final GuideContent getHelpPage() {
        GuideContent pagina = new GuideContent();

        DescrizioneGuida descrizioneGuida = new DescrizioneGuida(new int[]{2131952876});
        pagina.descrizione = descrizioneGuida;

        return pagina;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // reloadActivity is called on every resume, not only the first one.
        this.reloadActivity();
    }
}
