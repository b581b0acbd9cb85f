/*
 * Lists each Iec60320Connector on screen through Iec60320Adapter and exports the same connectors
 * as a PDF. In the PDF each connector becomes a row split 50 to 50: the left cell stacks the
 * centered label, the main picture, and then either an alternate picture or the localized "or"
 * text, and the right cell holds the connector description. Rows follow the declaration order of
 * the constants, between a header at the top and the footer at the end. getHelpPage returns a
 * single guide description, and onResume reloads the activity after the superclass runs.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import columns.ColumnWidths;

import S0.Intrinsics;
import utils.TemperatureConverter;

import W0.Iec60320Connector;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import f1.Iec60320Adapter;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.guida.DescrizioneGuida;

import java.util.Collection;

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

public final class FragmentConnettoriIec60320 extends GeneralFragmentCalcolo {

    @Override
    public final PdfDocument createPdf() {
        PdfBuilder builder = new PdfBuilder(requireContext());
        builder.addHeader(Intrinsics.createTitleElement(this, getElemento().title), 0);

        builder.addElement(new SpacingElement(30, 0), 0);
        Iec60320Connector[] connettori = Iec60320Connector.values();
        for (Iec60320Connector connettore : connettori) {
            ImageDrawer riga = new ImageDrawer(new ColumnWidths(new int[]{50, 50}));
            riga.padding = new Padding(0, 15, 15, 3, 0);
            riga.style = new ElementStyle(0, false, false, false, true, 15);

            ColumnLayout contenitore = new ColumnLayout();
            PdfTextElement elementoNomi = new PdfTextElement(connettore.getLabel());
            // The alignment is kept in a local so the fallback text added further down is centered
            // the same way as the label.
            Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
            elementoNomi.setAlignment(alignment);
            elementoNomi.setFontSize(4);
            contenitore.add(elementoNomi);

            // The main picture is drawn at 0.18 scale, slightly larger than the 0.15 used for the
            // alternate picture.
            ImageElement elementoPrincipale = new ImageElement(requireContext(), connettore.imageResId, null, null);
            elementoPrincipale.scale = 0.18;
            // opaque black
            elementoPrincipale.color = -16777216;
            elementoPrincipale.padding = new Padding(0, 15, 15, 3, 0);
            contenitore.add(elementoPrincipale);

            // An id of 0 is treated as "no alternate picture", since 0 is never a valid Android
            // resource id; in that case the column ends with the "or" string instead of a second
            // image.
            if (connettore.alternateImageResId != 0) {
                ImageElement alternativo = new ImageElement(requireContext(), connettore.alternateImageResId, null, null);
                alternativo.scale = 0.15;
                contenitore.add(alternativo);
            } else {
                PdfTextElement alternativo = new PdfTextElement(getString(R.string.or));
                alternativo.alignment = alignment;
                contenitore.add(alternativo);
            }

            // The description is resolved with a context, not through a plain string id as the
            // label is.
            PdfElement elementoDescrizione = new PdfTextElement(connettore.getDescription(requireContext()));
            elementoDescrizione.padding = new Padding(10, 0, 0, 14, 0);

            // List order sets the cell order: the stacked column goes into the left 50 share and
            // the description into the right.
            riga.addAll((Collection) Intrinsics.listOf(new PdfElement[]{contenitore, elementoDescrizione}));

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
        content.descrizione = new DescrizioneGuida(new int[]{R.string.guida_connettori_iec_60320});
        return content;
    }

    @SuppressWarnings({"DataFlowIssue"})
    @Override
    public final @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                             @Nullable Bundle savedInstanceState) {
        Context c = requireContext();
        ListView listView = new ListView(c);
        TemperatureConverter.applyListStyle(listView);
        listView.setSelector(android.R.color.transparent);

        Iec60320Adapter adapter = new Iec60320Adapter(
                listView.getContext(),
                R.layout.riga_connettori_iec_60320,
                Iec60320Connector.values());
        listView.setAdapter(adapter);

        return listView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        reloadActivity();
    }

}
