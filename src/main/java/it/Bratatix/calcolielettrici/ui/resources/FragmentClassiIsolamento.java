/*
 * Shows every IsolationClass constant in two forms: on screen as a ListView filled by
 * IsolationClassAdapter with the riga_classi_isolamento row layout, and in an exported PDF.
 * createPdf builds the PDF top to bottom: the title, a spacing element, one row per constant, then
 * the footer, and returns the built PdfDocument. getHelpPage supplies a guide made of a single
 * description string, and hasExtraInfo always returns true. onResume calls reloadActivity after
 * the superclass every time the fragment returns to the foreground.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import columns.ColumnWidths;

import utils.TemperatureConverter;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import f1.IsolationClass;
import f1.IsolationClassAdapter;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;

import guide.GuideContent;

import u1.ColumnLayout;
import u1.ImageDrawer;
import u1.ImageElement;
import u1.PdfElement;
import u1.PdfTextElement;
import elements.SpacingElement;

import v1.ElementStyle;
import pdfstyle.Padding;

import pdf.PdfBuilder;

public final class FragmentClassiIsolamento extends GeneralFragmentCalcolo {

    @Override
    public final PdfDocument createPdf() {
        PdfBuilder builder = new PdfBuilder(requireContext());
        PdfBuilder.addTitle(builder, getElemento().title);

        builder.addElement(new SpacingElement(30, 0), 0);

        // values() returns the constants in declaration order, so the PDF rows follow the same
        // order as the on-screen list, which also uses values().
        IsolationClass[] classi = IsolationClass.values();
        for (IsolationClass classe : classi) {
            ImageElement immagineClasse = new ImageElement(requireContext(), classe.imageResId, null, null);
            // Shrinks the class symbol to a fifth of its drawn size so it fits in the narrow left
            // column.
            immagineClasse.scale = 0.2;
            // opaque black
            immagineClasse.color = -16777216;
            ColumnLayout contenitore = new ColumnLayout();

            PdfTextElement elementoTitolo = new PdfTextElement(getString(classe.titleResId));
            elementoTitolo.setFontSize(4);
            contenitore.add(elementoTitolo);

            PdfElement elementoDescrizione = new PdfTextElement(getString(classe.descriptionResId));
            elementoDescrizione.padding = new Padding(0, 6, 0, 11, 0);
            contenitore.add(elementoDescrizione);

            // Splits each row 10 to 90 between the two cells; the image is added first, so it gets
            // the 10 share and the title and description column gets the 90 share.
            ImageDrawer riga = new ImageDrawer(new ColumnWidths(new int[]{10, 90}));
            riga.padding = new Padding(0, 15, 15, 3, 0);
            riga.style = new ElementStyle(0, false, false, false, true, 15);
            riga.add(immagineClasse);
            riga.add(contenitore);

            builder.addElement(riga, 0);
        }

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
        content.descrizione = new DescrizioneGuida(new int[]{R.string.guida_resources_classi_isolamento});
        return content;
    }

    @Override
    public final @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                             @Nullable Bundle savedInstanceState) {
        Context c = requireContext();
        ListView listView = new ListView(c);
        TemperatureConverter.applyListStyle(listView);
        // A transparent selector means tapping a row shows no highlight, since the rows are
        // reference entries and not choices.
        listView.setSelector(android.R.color.transparent);

        // The adapter gets the ListView's own context and the full constant array, so each list
        // row is one class in declaration order.
        IsolationClassAdapter adapter = new IsolationClassAdapter(
                listView.getContext(),
                R.layout.riga_classi_isolamento,
                IsolationClass.values()
        );
        listView.setAdapter(adapter);

        return listView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        reloadActivity();
    }

}
