/*
 * Shows the CurveIntervento constants as a list through CurveInterventoAdapter and as a PDF where
 * each curve gets one row. A row splits the width 50 to 50, with the curve image on the left and,
 * on the right, a column holding a spacer, the curve name on a colored band, the formula and a
 * localized description. createPdf adds the title, a 40-unit spacing element, the rows in
 * declaration order, and the footer. getHelpPage returns one guide description, and onResume
 * reloads the activity after the superclass runs.
 */
package it.Bratatix.calcolielettrici.ui.resources;

import columns.ColumnWidths;

import utils.TemperatureConverter;

import W0.CurveIntervento;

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

import f1.CurveInterventoAdapter;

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

import pdfstyle.ColorBackground;
import v1.ElementStyle;
import pdfstyle.Padding;

import pdf.PdfBuilder;

public final class FragmentCurveIntervento extends GeneralFragmentCalcolo {

    @Override
    public final PdfDocument createPdf() {
        PdfBuilder builder = new PdfBuilder(requireContext());
        PdfBuilder.addTitle(builder, getElemento().title);

        builder.addElement(new SpacingElement(40, 0), 0);

        // One row per constant, in declaration order, matching the order of the on-screen list.
        for (CurveIntervento curva : CurveIntervento.values()) {
            ImageDrawer riga = new ImageDrawer(new ColumnWidths(new int[]{50, 50}));
            riga.padding = new Padding(0, 15, 15, 3, 0);
            riga.style = new ElementStyle(0, false, false, false, true, 15);
            ImageElement immagineCurva = new ImageElement(requireContext(), curva.imageResId, null, null);
            immagineCurva.scale = 0.15;
            riga.add(immagineCurva);

            ColumnLayout contenitore = new ColumnLayout();
            // The leading spacer moves the text block down relative to the image beside it.
            contenitore.add(new SpacingElement(15, 0));

            // name() returns the enum constant's identifier exactly as declared, not a translated
            // string, so renaming a constant changes the printed label.
            PdfTextElement elementoNome = new PdfTextElement(curva.name());
            elementoNome.setAlignment(Layout.Alignment.ALIGN_CENTER);
            // The default background color band sets the curve name apart from the formula and
            // description below it.
            elementoNome.background = new ColorBackground(ColorBackground.DEFAULT_BACKGROUND_COLOR_INT);
            elementoNome.setFontSize(3);
            elementoNome.padding = new Padding(6, 6, 6, 6);
            contenitore.add(elementoNome);

            // The formula is printed as the raw string stored on the constant; only the
            // description goes through string resources.
            PdfElement elementoFormula = new PdfTextElement(curva.formula);
            elementoFormula.padding = new Padding(6, 6, 15, 6);
            contenitore.add(elementoFormula);

            PdfElement elementoDescrizione = new PdfTextElement(getString(curva.descriptionResId));
            elementoDescrizione.padding = new Padding(6, 6, 15, 6);
            contenitore.add(elementoDescrizione);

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
        content.descrizione = new DescrizioneGuida(new int[]{R.string.guida_curve_intervento});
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

        CurveInterventoAdapter adapter = new CurveInterventoAdapter(
                listView.getContext(),
                R.layout.riga_curve_intervento,
                CurveIntervento.values());
        listView.setAdapter(adapter);

        return listView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        reloadActivity();
    }
}
