/*
 * Reads power, efficiency, voltage and frequency from a form, passes them to
 * CableData.calculateCapacitance, and shows the formatted result with an animation. It can also
 * export the inputs, the result and four images to a PDF, and it supplies a help page describing
 * four parameters. onAttach creates defaultValues, onCreateView builds binding, and onViewCreated
 * creates animationRisultati, then wires the fields, the spinner and the start button, then fills
 * defaults. The start button reaches calculate through calculateAction. calculate and createPdf
 * read binding, so they only work between onCreateView and onDestroyView, which clears it.
 */
package it.Bratatix.calcolielettrici.ui.motor;

import defaults.DefaultValues;

import columns.ColumnWidths;

import utils.Utils;

import calc.CableData;
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import databinding.FragmentDimensioneVideoBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import listeners.ClickListener3;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import u1.ImageDrawer;
import u1.ImageElement;
import table.TableBuilder;
import pdfelements.TextCell;

import pdf.PdfBuilder;

import help.HelpPage;

import animation.ResultAnimator;

public final class FragmentCondensatoreAvviamentoMotore extends GeneralFragmentCalcolo {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Created in onAttach; onViewCreated and calculate fail with an uninitialized-property error
     * if they run before it is set.
     */
    public DefaultValues defaultValues;
    /**
     * Built in onViewCreated around the result text view; calculate uses it to show results on
     * success and hide them on a parsing error.
     */
    public ResultAnimator animationRisultati;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the
     * fragment's view exists.
     */
    public FragmentDimensioneVideoBinding binding;

    /**
     * Returns whatever calculate returns: true when a result was shown, false on a reload or an
     * input error.
     */
    @Override
    public final boolean calculateAction() {
        return calculate();
    }

    /**
     * Builds the document from top to bottom in add order: title, centred caption, a four-row
     * input table, the result text, then two rows of two images, before closing the page. Each
     * value is read from the live views, so the PDF mirrors the current screen state, including
     * unparsed text.
     */
    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.addTitle(pdfBuilder, getElemento().title);
        // binding is re-read before every use, so this method must run while the view exists, not
        // after onDestroyView.
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding);
        TextView textview = fragmentDimensioneVideoBinding.didascaliaTextview;
        Utils.checkNotNullExpressionValue(textview, "binding.didascaliaTextview");
        TextCell textCell = new TextCell(textview);
        textCell.setPadding(6);
        textCell.setAlignment(Layout.Alignment.ALIGN_CENTER);
        pdfBuilder.add(textCell, 15);
        // Three columns per row, in the 50/30/20 proportions: label, entered value and unit.
        int[] iArr = {50, 30, 20};
        ColumnWidths columnWidths = new ColumnWidths(iArr);
        TableBuilder tableBuilder = new TableBuilder(columnWidths);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding2 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding2);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding3 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding3);
        EditText editText1 = fragmentDimensioneVideoBinding3.potenzaEdittext;
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding4 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding4);
        // The power row puts the unit spinner in the unit column, so the unit currently selected
        // is what gets printed; the other rows use a plain unit text view.
        tableBuilder.addRow(fragmentDimensioneVideoBinding2.potenzaLabel, editText1, fragmentDimensioneVideoBinding4.umisuraPotenzaSpinner);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding5 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding5);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding6 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding6);
        EditText editText2 = fragmentDimensioneVideoBinding6.rendimentoEdittext;
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding7 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding7);
        tableBuilder.addRow(fragmentDimensioneVideoBinding5.rendimentoLabel, editText2, fragmentDimensioneVideoBinding7.rendimentoUnitTextView);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding8 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding8);
        TextView textView = fragmentDimensioneVideoBinding8.tensioneLabel;
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding9 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding9);
        EditText editText3 = fragmentDimensioneVideoBinding9.tensioneEdittext;
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding10 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding10);
        tableBuilder.addRow(textView, editText3, fragmentDimensioneVideoBinding10.tensioneUnitTextView);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding11 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding11);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding12 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding12);
        EditText editText4 = fragmentDimensioneVideoBinding12.frequenzaEdittext;
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding13 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding13);
        tableBuilder.addRow(fragmentDimensioneVideoBinding11.frequenzaLabel, editText4, fragmentDimensioneVideoBinding13.frequenzaUnitTextView);
        // The second argument to add differs per block: 15 for the caption, 30 for the table and
        // 40 for each image row.
        pdfBuilder.add(tableBuilder, 30);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding14 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding14);
        TextView textview2 = fragmentDimensioneVideoBinding14.risultatoTextview;
        Utils.checkNotNullExpressionValue(textview2, "binding.risultatoTextview");
        // The result is written from risultatoTextview as it stands, so exporting before a
        // successful calculation prints whatever that view currently holds.
        PdfBuilder.addResultText(pdfBuilder, textview2);
        int[] iArr2 = {50, 50};
        ColumnWidths columnWidths2 = new ColumnWidths(iArr2);
        // Two equal columns, one image in each; the first row holds the two condMarcia images.
        ImageDrawer imageDrawer = new ImageDrawer(columnWidths2);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding15 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding15);
        ImageView imageview = fragmentDimensioneVideoBinding15.condMarciaOrarioImageView;
        Utils.checkNotNullExpressionValue(imageview, "binding.condMarciaOrarioImageView");
        // The two trailing nulls are passed for every image in this method.
        ImageElement imageElement1 = new ImageElement(imageview.getDrawable(), null, null);
        // All four images use the same 0.2 scale and the same border colour, so the two image rows
        // match.
        imageElement1.scale = 0.2d;
        imageElement1.borderColor = -16777216;
        imageDrawer.addImage(imageElement1);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding16 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding16);
        ImageView imageview2 = fragmentDimensioneVideoBinding16.condMarciaAntiorarioImageView;
        Utils.checkNotNullExpressionValue(imageview2, "binding.condMarciaAntiorarioImageView");
        ImageElement imageElement2 = new ImageElement(imageview2.getDrawable(), null, null);
        imageElement2.scale = 0.2d;
        imageElement2.borderColor = -16777216;
        imageDrawer.addImage(imageElement2);
        pdfBuilder.add(imageDrawer, 40);
        int[] iArr3 = {50, 50};
        ColumnWidths columnWidths3 = new ColumnWidths(iArr3);
        // Second row of two equal columns, holding the two condAvviamento images in the same order
        // as the first row.
        ImageDrawer imageDrawer2 = new ImageDrawer(columnWidths3);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding17 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding17);
        ImageView imageview3 = fragmentDimensioneVideoBinding17.condAvviamentoOrarioImageView;
        Utils.checkNotNullExpressionValue(imageview3, "binding.condAvviamentoOrarioImageView");
        ImageElement imageElement3 = new ImageElement(imageview3.getDrawable(), null, null);
        imageElement3.scale = 0.2d;
        imageElement3.borderColor = -16777216;
        imageDrawer2.addImage(imageElement3);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding18 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding18);
        ImageView imageview4 = fragmentDimensioneVideoBinding18.condAvviamentoAntiorarioImageView;
        Utils.checkNotNullExpressionValue(imageview4, "binding.condAvviamentoAntiorarioImageView");
        ImageElement imageElement4 = new ImageElement(imageview4.getDrawable(), null, null);
        imageElement4.scale = 0.2d;
        imageElement4.borderColor = -16777216;
        imageDrawer2.addImage(imageElement4);
        pdfBuilder.add(imageDrawer2, 40);
        // The page is finished before build so the last added blocks are included in the returned
        // document.
        PdfBuilder.finishPage(pdfBuilder);
        return pdfBuilder.build();
    }

    /**
     * Builds a fresh HelpPage each call: one description resource and four parameter entries, each
     * pairing one string resource with an array of description resources.
     */
    @Override
    public final HelpPage getHelpPage() {
        HelpPage helpPage = new HelpPage();
        DescrizioneGuida descrizioneGuida = new DescrizioneGuida(new int[]{2131954159});
        helpPage.descrizione = descrizioneGuida;
        // The four entries appear in the help in this list order.
        helpPage.parametri = Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131953799, new int[]{2131952869}),
                new ParametroGuida(2131953887, new int[]{2131952897}),
                new ParametroGuida(2131954123, new int[]{2131952968}),
                new ParametroGuida(2131952491, new int[]{2131952716})});
        return helpPage;
    }

    /**
     * The context is checked before super.onAttach, and defaultValues is created here so it exists
     * before onViewCreated reads it.
     */
    @Override
    public final void onAttach(Context context) {
        Utils.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.defaultValues = new DefaultValues(context, 8);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Utils.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(2131558499, container, false);
        // i always holds the ID of the view being looked up, so when any lookup returns null the
        // code falls through to the throw with the ID that failed.
        int i = 2131362041;
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131362041);
        if (button != null) {
            i = 2131362140;
            ImageView imageview = (ImageView) ViewBindings.findChildViewById(inflate, 2131362140);
            if (imageview != null) {
                i = 2131362141;
                ImageView imageview2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362141);
                if (imageview2 != null) {
                    i = 2131362142;
                    ImageView imageview3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362142);
                    if (imageview3 != null) {
                        i = 2131362143;
                        ImageView imageview4 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362143);
                        if (imageview4 != null) {
                            i = 2131362261;
                            TextView textview = (TextView) ViewBindings.findChildViewById(inflate, 2131362261);
                            if (textview != null) {
                                i = 2131362596;
                                EditText editText1 = (EditText) ViewBindings.findChildViewById(inflate, 2131362596);
                                if (editText1 != null) {
                                    i = 2131362598;
                                    TextView textView1 = (TextView) ViewBindings.findChildViewById(inflate, 2131362598);
                                    if (textView1 != null) {
                                        i = 2131363288;
                                        EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131363288);
                                        if (editText2 != null) {
                                            i = 2131363290;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131363290);
                                            if (textView2 != null) {
                                                i = 2131363389;
                                                EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, 2131363389);
                                                if (editText3 != null) {
                                                    i = 2131363390;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131363390);
                                                    if (textView3 != null) {
                                                        i = 2131363481;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363481);
                                                        if (textView4 != null) {
                                                            // The inflated root is cast to ScrollView only after
                                                            // the earlier lookups succeed; it is passed twice to
                                                            // the binding constructor, once as root and once as
                                                            // a named scroll view.
                                                            ScrollView scrollview = (ScrollView) inflate;
                                                            i = 2131363701;
                                                            EditText editText4 = (EditText) ViewBindings.findChildViewById(inflate, 2131363701);
                                                            if (editText4 != null) {
                                                                i = 2131363722;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131363722);
                                                                if (textView5 != null) {
                                                                    i = 2131363861;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131363861);
                                                                    if (textView6 != null) {
                                                                        i = 2131363892;
                                                                        Spinner spinner1 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363892);
                                                                        if (spinner1 != null) {
                                                                            i = 2131363905;
                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131363905);
                                                                            if (textView7 != null) {
                                                                                i = 2131363938;
                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, 2131363938);
                                                                                if (textView8 != null) {
                                                                                    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding1 = new FragmentDimensioneVideoBinding(scrollview, button, imageview, imageview2, imageview3, imageview4, textview, editText1, textView1, editText2, textView2, editText3, textView3, textView4, scrollview, editText4, textView5, textView6, spinner1, textView7, textView8);
                                                                                    // Storing the binding here is what later lifecycle
                                                                                    // methods and calculate depend on.
                                                                                    this.binding = fragmentDimensioneVideoBinding1;
                                                                                    Utils.checkNotNullExpressionValue(scrollview, "binding.root");
                                                                                    return scrollview;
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
        // Reached only when some lookup returned null; the message carries that view's resource
        // name so the missing view can be identified.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * super.onDestroyView runs first, then binding is dropped so no views are held after the view
     * is gone; any later call to calculate or createPdf would then find it null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Must run after onCreateView (binding set) and onAttach (defaultValues set); the steps below
     * depend on both.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding);
        // The animator wraps the result text view and is reset at once, putting the result display
        // in its starting state before any calculation.
        ResultAnimator resultAnimator = new ResultAnimator(fragmentDimensioneVideoBinding.risultatoTextview);
        this.animationRisultati = resultAnimator;
        resultAnimator.reset();
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding2 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding2);
        EditText potenzaEdittext = fragmentDimensioneVideoBinding2.potenzaEdittext;
        Utils.checkNotNullExpressionValue(potenzaEdittext, "binding.potenzaEdittext");
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding3 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding3);
        EditText tensioneEdittext = fragmentDimensioneVideoBinding3.tensioneEdittext;
        Utils.checkNotNullExpressionValue(tensioneEdittext, "binding.tensioneEdittext");
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding4 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding4);
        EditText frequenzaEdittext = fragmentDimensioneVideoBinding4.frequenzaEdittext;
        Utils.checkNotNullExpressionValue(frequenzaEdittext, "binding.frequenzaEdittext");
        // Only the power, voltage and frequency fields are passed here; the efficiency field is
        // not.
        Utils.setupInputFields(this, potenzaEdittext, tensioneEdittext, frequenzaEdittext);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding5 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding5);
        Spinner umisuraPotenzaSpinner = fragmentDimensioneVideoBinding5.umisuraPotenzaSpinner;
        Utils.checkNotNullExpressionValue(umisuraPotenzaSpinner, "binding.umisuraPotenzaSpinner");
        // The spinner gets three entries; calculate maps positions 0, 1 and 2 to three ways of
        // converting the power value.
        Utils.setupSpinner(umisuraPotenzaSpinner, 2131954369, 2131954314, 2131954287);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding6 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding6);
        // Position 1 is selected by default, so an untouched form multiplies the entered power by
        // 1000 in calculate.
        fragmentDimensioneVideoBinding6.umisuraPotenzaSpinner.setSelection(1);
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding7 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding7);
        // The start button triggers the calculation through this listener.
        fragmentDimensioneVideoBinding7.startButton.setOnClickListener(new ClickListener3(this, 17));
        DefaultValues defaultValues = this.defaultValues;
        // Guards against reaching this point before onAttach; the helper throws, and the explicit
        // throw null marks the branch as never continuing.
        if (defaultValues == null) {
            Utils.throwUninitializedPropertyAccessException("defaultValues");
            throw null;
        }
        TipoCorrente tipoCorrente = TipoCorrente.MONOFASE;
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding8 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding8);
        EditText tensioneEdittext2 = fragmentDimensioneVideoBinding8.tensioneEdittext;
        Utils.checkNotNullExpressionValue(tensioneEdittext2, "binding.tensioneEdittext");
        FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding9 = this.binding;
        Utils.checkNotNull(fragmentDimensioneVideoBinding9);
        // Defaults are applied for MONOFASE to the voltage and power fields only, after the
        // spinner selection is set.
        defaultValues.setDefaults(tipoCorrente, tensioneEdittext2, fragmentDimensioneVideoBinding9.potenzaEdittext);
    }

    /**
     * Hides the keyboard, then either reloads the activity or parses the four inputs and shows the
     * result. Parsing order is power, voltage, frequency, then efficiency, so the first empty or
     * invalid field in that order is the one reported. Returns true only when a result was
     * displayed.
     */
    public final boolean calculate() {
        Utils.hideKeyboard(this);
        // When the inherited shouldShowAction() reports true, the activity is reloaded and no
        // calculation happens.
        if (shouldShowAction()) {
            reloadActivity();
            return false;
        }
        // Runs only on the path that actually calculates, before any input is parsed.
        beforeCalculation();
        try {
            // The parsing helpers throw these checked exceptions without declaring them
            if (false) {
                throw (NessunParametroException) null;
            }
            if (false) {
                throw (ParametroNonValidoException) null;
            }
            FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding = this.binding;
            Utils.checkNotNull(fragmentDimensioneVideoBinding);
            // The spinner position picks how the typed power is turned into value; any position
            // other than 0, 1 or 2 ends in an IllegalArgumentException.
            int selectedItemPosition = fragmentDimensioneVideoBinding.umisuraPotenzaSpinner.getSelectedItemPosition();
            double value = 0.0d;
            if (selectedItemPosition != 0) {
                if (selectedItemPosition == 1) {
                    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding2 = this.binding;
                    Utils.checkNotNull(fragmentDimensioneVideoBinding2);
                    EditText potenzaEdittext = fragmentDimensioneVideoBinding2.potenzaEdittext;
                    Utils.checkNotNullExpressionValue(potenzaEdittext, "binding.potenzaEdittext");
                    // Position 1 scales by 1000: typing 2.2 gives value 2200.0.
                    value = 1000 * Utils.parseDouble(potenzaEdittext);
                } else {
                    if (selectedItemPosition != 2) {
                        // This exception is not one of the two caught below, so it escapes
                        // calculate instead of showing an error message.
                        throw new IllegalArgumentException("Posizione spinner u.misura potenza non valida: ".concat(String.valueOf(selectedItemPosition)));
                    }
                    FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding3 = this.binding;
                    Utils.checkNotNull(fragmentDimensioneVideoBinding3);
                    EditText potenzaEdittext2 = fragmentDimensioneVideoBinding3.potenzaEdittext;
                    Utils.checkNotNullExpressionValue(potenzaEdittext2, "binding.potenzaEdittext");
                    double parseDouble = Utils.parseDouble(potenzaEdittext2);
                    DefaultValues defaultValues = this.defaultValues;
                    if (defaultValues == null) {
                        Utils.throwUninitializedPropertyAccessException("defaultValues");
                        throw null;
                    }
                    // Position 2 multiplies by the factor from defaultValues: with a factor of 10
                    // and input 3, value is 30.0. defaultValues must already be set by onAttach.
                    value = defaultValues.getPowerConversion().getValue() * parseDouble;
                }
            } else {
                FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding4 = this.binding;
                Utils.checkNotNull(fragmentDimensioneVideoBinding4);
                EditText potenzaEdittext3 = fragmentDimensioneVideoBinding4.potenzaEdittext;
                Utils.checkNotNullExpressionValue(potenzaEdittext3, "binding.potenzaEdittext");
                // Position 0 uses the typed number unchanged.
                value = Utils.parseDouble(potenzaEdittext3);
            }
            FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding5 = this.binding;
            Utils.checkNotNull(fragmentDimensioneVideoBinding5);
            EditText tensioneEdittext = fragmentDimensioneVideoBinding5.tensioneEdittext;
            Utils.checkNotNullExpressionValue(tensioneEdittext, "binding.tensioneEdittext");
            double doubleV = Utils.parseDouble(tensioneEdittext);
            FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding6 = this.binding;
            Utils.checkNotNull(fragmentDimensioneVideoBinding6);
            EditText frequenzaEdittext = fragmentDimensioneVideoBinding6.frequenzaEdittext;
            Utils.checkNotNullExpressionValue(frequenzaEdittext, "binding.frequenzaEdittext");
            double doubleFrequenza = Utils.parseDouble(frequenzaEdittext);
            FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding7 = this.binding;
            Utils.checkNotNull(fragmentDimensioneVideoBinding7);
            EditText rendimentoEdittext = fragmentDimensioneVideoBinding7.rendimentoEdittext;
            Utils.checkNotNullExpressionValue(rendimentoEdittext, "binding.rendimentoEdittext");
            // The efficiency field is parsed inside the argument list, after voltage and
            // frequency, so its errors surface last. The argument order is power, efficiency,
            // voltage, frequency.
            double valoreRendimento = CableData.calculateCapacitance(value, Utils.parseDouble(rendimentoEdittext), doubleV, doubleFrequenza);
            FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding8 = this.binding;
            Utils.checkNotNull(fragmentDimensioneVideoBinding8);
            TextView textView = fragmentDimensioneVideoBinding8.risultatoTextview;
            // The value is formatted with formatDecimal(2, 0, …) and joined to a unit string with
            // one space, for example "<number> <unit>".
            Object[] objArr = {Utils.formatDecimal(2, 0, valoreRendimento), getString(2131954331)};
            String unitaMisura = String.format("%s %s", Arrays.copyOf(objArr, objArr.length));
            textView.setText(unitaMisura);
            ResultAnimator resultAnimator = this.animationRisultati;
            if (resultAnimator == null) {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            FragmentDimensioneVideoBinding fragmentDimensioneVideoBinding9 = this.binding;
            Utils.checkNotNull(fragmentDimensioneVideoBinding9);
            // The text is set before the container is animated in, so the new value is already in
            // place when it becomes visible.
            resultAnimator.showResults(fragmentDimensioneVideoBinding9.risultatoContainer);
            return true;
        } catch (NessunParametroException unused) {
            ResultAnimator resultAnimator2 = this.animationRisultati;
            if (resultAnimator2 == null) {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            resultAnimator2.hideResults();
            showNoParameterError();
            return false;
        } catch (ParametroNonValidoException e) {
            ResultAnimator resultAnimator3 = this.animationRisultati;
            if (resultAnimator3 != null) {
                resultAnimator3.hideResults();
                showInvalidParameterError(e);
                return false;
            }
            // Reached only when the animator was never created, meaning onViewCreated has not run.
            Utils.throwUninitializedPropertyAccessException("animationRisultati");
            throw null;
        }
    }
}
