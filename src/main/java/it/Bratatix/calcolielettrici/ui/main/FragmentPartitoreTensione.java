/*
 * Solves a two-resistor voltage divider for whichever quantity the spinner selects (Vout, Vin, R1
 * or R2), using the other three values the user typed in. It then shows the result with an
 * animation and can export the inputs and the result to a PDF. onCreateView builds the binding,
 * and onViewCreated then creates the animator, the standard-resistor button helper and the unit
 * list, and wires the spinner and the calculate button. calcola and createPdfDocument both read
 * the shared binding field, which onDestroyView sets back to null, so they only work while the
 * view exists. Spinner position is the shared index: 0 Vout, 1 Vin, 2 R1, 3 R2, used for row
 * visibility, input reading, formula choice and unit lookup.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import utils.AppUtils;

import calcoli.CadutaResult;
import electrical.StandardResistorsButtonUtils;

import binding.FragmentPartitoreTensioneBinding;

import views.ViewUtils;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;


import guide.GuideContent;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Arrays;

import pdf.PdfDocumentBuilder;

import pdf.PdfTable;

import animation.ResultAnimator;

public final class FragmentPartitoreTensione extends GeneralFragmentCalcolo {
    /**
     * Created in onViewCreated over the result text view and prepared at once; calcola shows it on
     * success and hides it on either handled failure, and throws through throwUninitialized if it
     * was never set.
     */
    public ResultAnimator animationRisultati;
    /**
     * Set only when every required child view is found in onCreateView, and cleared in
     * onDestroyView; every other method reads views through it.
     */
    public FragmentPartitoreTensioneBinding binding;
    /**
     * Four unit strings indexed by spinner position (volt, volt, ohm, ohm), so the computed
     * quantity's unit is found with the same index that chose the formula.
     */
    public ArrayList umisure;
    /**
     * Wraps the standard-resistors button; calcola feeds it the computed value only when R1 or R2
     * was solved, and 0.0 in every other outcome.
     */
    public StandardResistorsButtonUtils buttonResistoriStandardUtils;

    @Override
    public final boolean doCalculate() {
        return calcola();
    }

    @Override
    public final void onDestroyView() {
        // Clearing the binding after the superclass call drops the references to the destroyed
        // views; the other methods must not run again until onCreateView sets it anew.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final GuideContent getCalculationSpecs() {
        GuideContent contentGuida = new GuideContent();
        // The description is one string resource; the three parameter entries below give Vin and
        // Vout their own texts, while R1 and R2 share a single entry.
        contentGuida.setDescrizione(new DescrizioneGuida(new int[] { R.string.guida_partitore_tensione }));
        contentGuida.setParametri(AppUtils.toList(new ParametroGuida[] { new ParametroGuida("Vin", new int[] { R.string.guida_tensione_ingresso }), new ParametroGuida("Vout", new int[] { R.string.guida_tensione_uscita }), new ParametroGuida("R1/R2", new int[] { R.string.guida_resistenze_partitore }) }));
        return contentGuida;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.checkParameterNotNull(layoutInflater, "inflater");
        View viewInflate = layoutInflater.inflate(R.layout.fragment_partitore_tensione, container, false);
        // i always holds the ID currently being looked up, so when a lookup returns null and
        // control falls out of the nested ifs, the exception at the end names that exact view.
        int i = R.id.button_resistori_standard;
        Button button = (Button) ViewBindings.findChildViewById(viewInflate, R.id.button_resistori_standard);
        if (button != null) {
            i = R.id.calcola_button;
            Button button2 = (Button) ViewBindings.findChildViewById(viewInflate, R.id.calcola_button);
            if (button2 != null) {
                i = R.id.calcola_spinner;
                Spinner spinner = (Spinner) ViewBindings.findChildViewById(viewInflate, R.id.calcola_spinner);
                if (spinner != null) {
                    i = R.id.partitore_imageview;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.partitore_imageview);
                    if (imageView != null) {
                        i = R.id.r1_edittext;
                        EditText editText = (EditText) ViewBindings.findChildViewById(viewInflate, R.id.r1_edittext);
                        if (editText != null) {
                            i = R.id.r1_tablerow;
                            TableRow tableRow = (TableRow) ViewBindings.findChildViewById(viewInflate, R.id.r1_tablerow);
                            if (tableRow != null) {
                                i = R.id.r1_textview;
                                TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.r1_textview);
                                if (textView != null) {
                                    i = R.id.r2_edittext;
                                    EditText editText2 = (EditText) ViewBindings.findChildViewById(viewInflate, R.id.r2_edittext);
                                    if (editText2 != null) {
                                        i = R.id.r2_tablerow;
                                        TableRow tableRow2 = (TableRow) ViewBindings.findChildViewById(viewInflate, R.id.r2_tablerow);
                                        if (tableRow2 != null) {
                                            i = R.id.r2_textview;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.r2_textview);
                                            if (textView2 != null) {
                                                i = R.id.risultato_textview;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.risultato_textview);
                                                if (textView3 != null) {
                                                    // The layout root itself is the ScrollView, so the
                                                    // cast throws ClassCastException if the root of
                                                    // fragment_partitore_tensione is some other view
                                                    // type.
                                                    ScrollView scrollView = (ScrollView) viewInflate;
                                                    i = R.id.umisura_r1_textview;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.umisura_r1_textview);
                                                    if (textView4 != null) {
                                                        i = R.id.umisura_r2_textview;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.umisura_r2_textview);
                                                        if (textView5 != null) {
                                                            i = R.id.umisura_vin_textview;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.umisura_vin_textview);
                                                            if (textView6 != null) {
                                                                i = R.id.umisura_vout_textview;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.umisura_vout_textview);
                                                                if (textView7 != null) {
                                                                    i = R.id.vin_edittext;
                                                                    EditText editText3 = (EditText) ViewBindings.findChildViewById(viewInflate, R.id.vin_edittext);
                                                                    if (editText3 != null) {
                                                                        i = R.id.vin_tablerow;
                                                                        TableRow tableRow3 = (TableRow) ViewBindings.findChildViewById(viewInflate, R.id.vin_tablerow);
                                                                        if (tableRow3 != null) {
                                                                            i = R.id.vin_textview;
                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.vin_textview);
                                                                            if (textView8 != null) {
                                                                                i = R.id.vout_edittext;
                                                                                EditText editText4 = (EditText) ViewBindings.findChildViewById(viewInflate, R.id.vout_edittext);
                                                                                if (editText4 != null) {
                                                                                    i = R.id.vout_tablerow;
                                                                                    TableRow tableRow4 = (TableRow) ViewBindings.findChildViewById(viewInflate, R.id.vout_tablerow);
                                                                                    if (tableRow4 != null) {
                                                                                        i = R.id.vout_textview;
                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.vout_textview);
                                                                                        if (textView9 != null) {
                                                                                            // scrollView is passed twice, once as the binding
                                                                                            // root and once as the scrollview field that calcola
                                                                                            // later animates and scrolls.
                                                                                            this.binding = new FragmentPartitoreTensioneBinding(scrollView, button, button2, spinner, imageView, editText, tableRow, textView, editText2, tableRow2, textView2, textView3, scrollView, textView4, textView5, textView6, textView7, editText3, tableRow3, textView8, editText4, tableRow4, textView9);
                                                                                            AppUtils.checkExpressionNotNull(scrollView, "binding.root");
                                                                                            return scrollView;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the resource name of the missing ID makes the message
        // name the view, for example the vout text view if only that one is absent.
        String resName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppUtils.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentPartitoreTensioneBinding partitoreTensioneBinding = this.binding;
        // The binding must already have been built by onCreateView; every step below depends on
        // it.
        AppUtils.checkNotNull(partitoreTensioneBinding);
        TextView textView = partitoreTensioneBinding.risultatoTextview;
        (this.animationRisultati = new ResultAnimator(textView)).prepare();
        FragmentPartitoreTensioneBinding partitoreTensioneBinding2 = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding2);
        Button button = partitoreTensioneBinding2.buttonResistoriStandard;
        AppUtils.checkExpressionNotNull(button, "binding.buttonResistoriStandard");
        this.buttonResistoriStandardUtils = new StandardResistorsButtonUtils(button);
        FragmentPartitoreTensioneBinding partitoreTensioneBinding3 = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding3);
        EditText editText = partitoreTensioneBinding3.vinEdittext;
        AppUtils.checkExpressionNotNull(editText, "binding.vinEdittext");
        FragmentPartitoreTensioneBinding partitoreTensioneBinding4 = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding4);
        EditText editText2 = partitoreTensioneBinding4.voutEdittext;
        AppUtils.checkExpressionNotNull(editText2, "binding.voutEdittext");
        FragmentPartitoreTensioneBinding partitoreTensioneBinding5 = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding5);
        EditText editText3 = partitoreTensioneBinding5.r1Edittext;
        AppUtils.checkExpressionNotNull(editText3, "binding.r1Edittext");
        FragmentPartitoreTensioneBinding partitoreTensioneBinding6 = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding6);
        EditText editText4 = partitoreTensioneBinding6.r2Edittext;
        AppUtils.checkExpressionNotNull(editText4, "binding.r2Edittext");
        // All four inputs get the same setup in one call, including whichever one is later hidden
        // as the computed quantity.
        AppUtils.setupEditTexts(this, editText, editText2, editText3, editText4);
        // The order here must match the spinner items below: position 2 (R1) picks the third
        // entry, the ohm unit.
        int[] iArr = { R.string.unit_volt, R.string.unit_volt, R.string.unit_ohm, R.string.unit_ohm };
        ArrayList arrayList = new ArrayList(4);
        // Strings are resolved with getString, so they follow the current locale's resources.
        for (int i = 0; i < 4; i++) {
            arrayList.add(getString(iArr[i]));
        }
        this.umisure = arrayList;
        FragmentPartitoreTensioneBinding partitoreTensioneBinding7 = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding7);
        Spinner spinner = partitoreTensioneBinding7.calcolaSpinner;
        AppUtils.checkExpressionNotNull(spinner, "binding.calcolaSpinner");
        // Item order fixes the meaning of every position used in calcola and in the listener
        // below; reordering these labels without changing both would compute and label the wrong
        // quantity.
        AppUtils.setSpinnerItems(spinner, "V out", "V in", "R1", "R2");
        FragmentPartitoreTensioneBinding partitoreTensioneBinding8 = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding8);
        Spinner spinner2 = partitoreTensioneBinding8.calcolaSpinner;
        AppUtils.checkExpressionNotNull(spinner2, "binding.calcolaSpinner");
        // The row of the quantity being computed is hidden; the other three are the inputs.
        ViewUtils.setOnItemSelected(spinner2, position -> {
            binding.voutTablerow.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            binding.vinTablerow.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            binding.r1Tablerow.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
            binding.r2Tablerow.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
            return null;
        });
        FragmentPartitoreTensioneBinding partitoreTensioneBinding9 = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding9);
        // The click result is discarded; success or failure is already shown on screen by calcola
        // itself.
        partitoreTensioneBinding9.buttonCalcola.setOnClickListener(v -> calcola());
    }

    @Override
    public final PdfDocument createPdfDocument() {
        Context contextRequireContext = requireContext();
        AppUtils.checkExpressionNotNull(contextRequireContext, "requireContext()");
        PdfDocumentBuilder pdfBuilder = new PdfDocumentBuilder(contextRequireContext);
        // The title comes from the element this fragment shows, as provided by the superclass.
        PdfDocumentBuilder.addTitle(pdfBuilder, getElement().getTitle());
        // Three columns, one per row part passed to addRow: the label, the entered value and its
        // unit.
        ColumnWidths columnWidthsL = new ColumnWidths(new int[] { 50, 30, 20 });
        PdfTable tableBuilder = new PdfTable(columnWidthsL);
        FragmentPartitoreTensioneBinding partitoreTensioneBinding = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding);
        // Only rows the user can currently see go into the PDF,
        // so hidden rows never appear in the table.
        if (partitoreTensioneBinding.vinTablerow.getVisibility() == View.VISIBLE) {
            FragmentPartitoreTensioneBinding partitoreTensioneBinding2 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding2);
            TextView textView = partitoreTensioneBinding2.vinTextview;
            FragmentPartitoreTensioneBinding partitoreTensioneBinding3 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding3);
            EditText editText = partitoreTensioneBinding3.vinEdittext;
            FragmentPartitoreTensioneBinding partitoreTensioneBinding4 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding4);
            // Table rows follow the order Vin, Vout, R1, R2, which differs from the spinner order;
            // only the three input rows are normally visible.
            tableBuilder.addRow(textView, editText, partitoreTensioneBinding4.vinUmisuraTextview);
        }
        FragmentPartitoreTensioneBinding partitoreTensioneBinding5 = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding5);
        if (partitoreTensioneBinding5.voutTablerow.getVisibility() == View.VISIBLE) {
            FragmentPartitoreTensioneBinding partitoreTensioneBinding6 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding6);
            TextView textView2 = partitoreTensioneBinding6.voutTextview;
            FragmentPartitoreTensioneBinding partitoreTensioneBinding7 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding7);
            EditText editText2 = partitoreTensioneBinding7.voutEdittext;
            FragmentPartitoreTensioneBinding partitoreTensioneBinding8 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding8);
            tableBuilder.addRow(textView2, editText2, partitoreTensioneBinding8.voutUmisuraTextview);
        }
        FragmentPartitoreTensioneBinding partitoreTensioneBinding9 = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding9);
        if (partitoreTensioneBinding9.r1Tablerow.getVisibility() == View.VISIBLE) {
            FragmentPartitoreTensioneBinding partitoreTensioneBinding10 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding10);
            TextView textView3 = partitoreTensioneBinding10.r1Textview;
            FragmentPartitoreTensioneBinding partitoreTensioneBinding11 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding11);
            EditText editText3 = partitoreTensioneBinding11.r1Edittext;
            FragmentPartitoreTensioneBinding partitoreTensioneBinding12 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding12);
            tableBuilder.addRow(textView3, editText3, partitoreTensioneBinding12.r1UmisuraTextview);
        }
        FragmentPartitoreTensioneBinding partitoreTensioneBinding13 = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding13);
        if (partitoreTensioneBinding13.r2Tablerow.getVisibility() == View.VISIBLE) {
            FragmentPartitoreTensioneBinding partitoreTensioneBinding14 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding14);
            TextView textView4 = partitoreTensioneBinding14.r2Textview;
            FragmentPartitoreTensioneBinding partitoreTensioneBinding15 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding15);
            EditText editText4 = partitoreTensioneBinding15.r2Edittext;
            FragmentPartitoreTensioneBinding partitoreTensioneBinding16 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding16);
            tableBuilder.addRow(textView4, editText4, partitoreTensioneBinding16.r2UmisuraTextview);
        }
        // The table is added after the title and before the divider image, following the order of
        // these builder calls.
        pdfBuilder.addTable(tableBuilder, 30);
        FragmentPartitoreTensioneBinding partitoreTensioneBinding17 = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding17);
        ImageView imageView = partitoreTensioneBinding17.partitoreImageview;
        AppUtils.checkExpressionNotNull(imageView, "binding.partitoreImageview");
        // The circuit image is captured from its ImageView as shown on screen.
        pdfBuilder.addImage(imageView, 30);
        FragmentPartitoreTensioneBinding partitoreTensioneBinding18 = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding18);
        TextView textView5 = partitoreTensioneBinding18.risultatoTextview;
        // PdfExporter.finishWithResult receives the result text view and the builder and returns
        // the finished document, so the PDF reflects whatever result text is currently displayed.
        return PdfExporter.finishWithResult(textView5, "binding.risultatoTextview", pdfBuilder, textView5, pdfBuilder);
    }

    public final boolean calcola() {
        // The keyboard is hidden first so the result area is not covered, even when the
        // calculation is then refused.
        AppUtils.hideKeyboard(this);
        // When calculations are locked, the billing screen opens and nothing is read or changed,
        // so the previous result stays as it was.
        if (isCalculationLocked()) {
            openBillingActivity();
            return false;
        }
        // The ad is requested before any input is read, so it is shown even if the inputs then
        // turn out to be invalid.
        this.showInterstitialAd();
        // Collects the three known values; the formula chosen below reads them from here.
        CadutaResult cadutaResult = new CadutaResult();
        FragmentPartitoreTensioneBinding partitoreTensioneBinding = this.binding;
        AppUtils.checkNotNull(partitoreTensioneBinding);
        // This position decides which field is skipped and which formula runs. A position outside
        // 0 to 3, such as -1 when nothing is selected, reads all four fields and then reaches the
        // IllegalArgumentException below, which neither catch clause handles.
        int selectedItemPosition = partitoreTensioneBinding.calcolaSpinner.getSelectedItemPosition();
        try {
            // Lets the compiler accept the NessunParametroException catch below
            if (false) {
                throw (NessunParametroException) null;
            }
            // Vin is read unless it is the target, and unlike the other three inputs it gets no
            // sign check, so a zero or negative input voltage is accepted.
            if (selectedItemPosition != 1) {
                FragmentPartitoreTensioneBinding partitoreTensioneBinding2 = this.binding;
                AppUtils.checkNotNull(partitoreTensioneBinding2);
                EditText editText = partitoreTensioneBinding2.vinEdittext;
                AppUtils.checkExpressionNotNull(editText, "binding.vinEdittext");
                double dB0 = AppUtils.readDouble(editText);
                cadutaResult.setVin(dB0);
            }
            if (selectedItemPosition != 0) {
                FragmentPartitoreTensioneBinding partitoreTensioneBinding3 = this.binding;
                AppUtils.checkNotNull(partitoreTensioneBinding3);
                EditText editText2 = partitoreTensioneBinding3.voutEdittext;
                AppUtils.checkExpressionNotNull(editText2, "binding.voutEdittext");
                double dB02 = AppUtils.readDouble(editText2);
                // Zero or a negative output voltage is rejected through the invalid-parameter
                // path, which shows a dialog, hides the result and returns false.
                if (dB02 <= 0.0) {
                    throw new ParametroNonValidoException(R.string.tensione_non_valida);
                }
                cadutaResult.vout = dB02;
            }
            if (selectedItemPosition != 2) {
                FragmentPartitoreTensioneBinding partitoreTensioneBinding4 = this.binding;
                AppUtils.checkNotNull(partitoreTensioneBinding4);
                EditText editText3 = partitoreTensioneBinding4.r1Edittext;
                AppUtils.checkExpressionNotNull(editText3, "binding.r1Edittext");
                double dB03 = AppUtils.readDouble(editText3);
                // R1 must be strictly positive; the same rule holds for R2 below, so each
                // resistance divisor used in the Vout formula is nonzero.
                if (dB03 <= 0.0) {
                    throw new ParametroNonValidoException(R.string.resistenza_non_valida);
                }
                cadutaResult.r1 = dB03;
            }
            if (selectedItemPosition != 3) {
                FragmentPartitoreTensioneBinding partitoreTensioneBinding5 = this.binding;
                AppUtils.checkNotNull(partitoreTensioneBinding5);
                EditText editText4 = partitoreTensioneBinding5.r2Edittext;
                AppUtils.checkExpressionNotNull(editText4, "binding.r2Edittext");
                double dB04 = AppUtils.readDouble(editText4);
                if (dB04 <= 0.0) {
                    throw new ParametroNonValidoException(R.string.resistenza_non_valida);
                }
                cadutaResult.r2 = dB04;
            }
            // Holds the solved value for the display, the unit lookup and the resistor helper; it
            // stays 0.0 only if a branch below throws.
            double dK = 0.0;
            if (selectedItemPosition == 0) {
                double b = cadutaResult.vin;
                double d = cadutaResult.r1;
                double d2 = cadutaResult.r2;
                // Vout = Vin * R2 / (R1 + R2). For example, Vin = 12, R1 = 10000 and R2 = 5000
                // give 12 * 5000 / 15000 = 4. A Vin of exactly 0 gives a Vout of 0.
                if (d != 0.0 && d2 != 0.0) {
                    dK = b * d2 / (d + d2);
                } else {
                    throw new IllegalArgumentException("Parametri non impostati correttamente");
                }
            } else if (selectedItemPosition != 1) {
                if (selectedItemPosition != 2) {
                    if (selectedItemPosition != 3) {
                        throw new IllegalArgumentException("Indice valore da calcolare non gestito: " + selectedItemPosition);
                    }
                    dK = cadutaResult.calcolaR2();
                } else {
                    dK = cadutaResult.calcolaR1();
                }
            } else {
                // Vin, R1 and R2 are solved by CadutaResult from the fields set above, each
                // skipping the target itself, so the object must be filled in before these calls.
                dK = cadutaResult.calcolaVin();
            }
            FragmentPartitoreTensioneBinding partitoreTensioneBinding6 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding6);
            TextView textView = partitoreTensioneBinding6.risultatoTextview;
            Object[] objArr = new Object[3];
            FragmentPartitoreTensioneBinding partitoreTensioneBinding7 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding7);
            // The label is the spinner's own item text, so for position 2 the line reads R1
            // followed by the value and the ohm unit string.
            objArr[0] = partitoreTensioneBinding7.calcolaSpinner.getSelectedItem().toString();
            // The raw double goes through AppUtils.formatNumber before display.
            objArr[1] = AppUtils.formatNumber(2, 0, dK);
            ArrayList arrayList = this.umisure;
            if (arrayList == null) {
                AppUtils.throwUninitialized("umisure");
                throw null;
            }
            // Indexed with the same position as the spinner, so the unit always belongs to the
            // quantity just computed.
            objArr[2] = arrayList.get(selectedItemPosition);
            // The three parts join as label, equals sign, value and unit, for example V out = 4
            // followed by the volt unit string for the Vin 12, R1 10000, R2 5000 case.
            textView.setText(String.format("%s = %s %s", Arrays.copyOf(objArr, 3)));
            ResultAnimator resultAnimator = this.animationRisultati;
            if (resultAnimator == null) {
                AppUtils.throwUninitialized("animationRisultati");
                throw null;
            }
            FragmentPartitoreTensioneBinding partitoreTensioneBinding8 = this.binding;
            AppUtils.checkNotNull(partitoreTensioneBinding8);
            // The animator reveals the result inside the root ScrollView.
            resultAnimator.show(partitoreTensioneBinding8.scrollview);
            // Only a computed resistance is passed to the standard-resistors helper, and the view
            // is then scrolled to the bottom.
            if (selectedItemPosition == 2 || selectedItemPosition == 3) {
                StandardResistorsButtonUtils resistoriStandardUtils = this.buttonResistoriStandardUtils;
                if (resistoriStandardUtils == null) {
                    AppUtils.throwUninitialized("buttonResistoriStandardUtils");
                    throw null;
                }
                resistoriStandardUtils.update(dK);
                FragmentPartitoreTensioneBinding partitoreTensioneBinding9 = this.binding;
                AppUtils.checkNotNull(partitoreTensioneBinding9);
                ScrollView scrollView = partitoreTensioneBinding9.scrollview;
                AppUtils.checkExpressionNotNull(scrollView, "binding.scrollview");
                AppUtils.scrollToBottom(scrollView);
            } else {
                StandardResistorsButtonUtils resistoriStandardUtils2 = this.buttonResistoriStandardUtils;
                if (resistoriStandardUtils2 == null) {
                    AppUtils.throwUninitialized("buttonResistoriStandardUtils");
                    throw null;
                }
                // Voltage results pass 0.0, the same value used in both failure paths below.
                resistoriStandardUtils2.update(0.0d);
            }
            return true;
        } catch (NessunParametroException e) {
            // Missing input shows a message instead of a dialog; the result is then hidden and the
            // resistor helper reset, so no stale value stays visible.
            showMissingParametersMessage();
            ResultAnimator resultAnimator2 = this.animationRisultati;
            if (resultAnimator2 == null) {
                AppUtils.throwUninitialized("animationRisultati");
                throw null;
            }
            resultAnimator2.hide();
            StandardResistorsButtonUtils resistoriStandardUtils3 = this.buttonResistoriStandardUtils;
            if (resistoriStandardUtils3 != null) {
                resistoriStandardUtils3.update(0.0d);
                return false;
            }
            AppUtils.throwUninitialized("buttonResistoriStandardUtils");
            throw null;
        } catch (ParametroNonValidoException e2) {
            // An out-of-range value shows a dialog built from the exception's string resource,
            // then clears the result and the resistor helper the same way as the missing-input
            // path.
            showInvalidParameterDialog(e2);
            ResultAnimator resultAnimator3 = this.animationRisultati;
            if (resultAnimator3 == null) {
                AppUtils.throwUninitialized("animationRisultati");
                throw null;
            }
            resultAnimator3.hide();
            StandardResistorsButtonUtils resistoriStandardUtils4 = this.buttonResistoriStandardUtils;
            if (resistoriStandardUtils4 != null) {
                resistoriStandardUtils4.update(0.0d);
                return false;
            }
            AppUtils.throwUninitialized("buttonResistoriStandardUtils");
            throw null;
        }
    }
}
