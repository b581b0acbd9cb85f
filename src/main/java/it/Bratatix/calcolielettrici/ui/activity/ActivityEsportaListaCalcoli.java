/*
 * Wires the export screen. onCreate looks up one export button, four checkboxes and a PDF help
 * button, and builds one FormulaBase1Binding from this activity and Lingue.lingue. That single
 * object is shared by the help button listener and the export click listener. The export listener
 * is handed every checkbox, so the state of all four is available when the button is pressed.
 */
package it.Bratatix.calcolielettrici.ui.activity;

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity;
import listeners.ButtonClickListener;
import activityhelpers.ExportCheckboxListener;
import activityhelpers.ExportClickListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.utils.Lingue;

import java.util.List;

import layouts.FormulaBase1Binding;

public final class ActivityEsportaListaCalcoli extends GeneralActivity {
    public static final int stable;

    static {
        stable = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_esporta_lista_calcoli);

        Button esportaButton = findViewById(R.id.esporta_button);
        CheckBox checkboxPdf = findViewById(R.id.pdf_checkbox);
        CheckBox selezionaTuttiCheckBox = findViewById(R.id.tutti_checkbox);
        CheckBox checkboxPibcf = findViewById(R.id.pibcf_checkbox);
        CheckBox checkboxCalcoli = findViewById(R.id.calcoli_checkbox);
        Button pdfHelpButton = findViewById(R.id.help_pdf_button);

        List list1 = Lingue.lingue;
        // This instance is created once per onCreate and handed to both listeners below.
        FormulaBase1Binding requestOpenPdfCallback = new FormulaBase1Binding(this, list1);

        // The help button gets the shared callback with argument 0.
        pdfHelpButton.setOnClickListener(new ButtonClickListener(requestOpenPdfCallback, 0));

        // "select all" toggles the two category checkboxes
        selezionaTuttiCheckBox.setOnCheckedChangeListener(new ExportCheckboxListener(checkboxPibcf, checkboxCalcoli));

        // The listener receives the "select all", category and PDF checkboxes along with the
        // shared callback, so each one is read at click time rather than copied here.
        esportaButton.setOnClickListener(new ExportClickListener(requestOpenPdfCallback, selezionaTuttiCheckBox, checkboxPibcf, checkboxCalcoli, checkboxPdf, 0));
    }

}
