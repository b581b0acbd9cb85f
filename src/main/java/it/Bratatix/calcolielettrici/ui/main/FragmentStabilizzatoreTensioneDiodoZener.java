/*
 * Solves a Zener-diode stabiliser circuit for one unknown and exports the inputs and the result to
 * PDF. calcolaSpinner picks the unknown among input voltage, Zener voltage, load current and
 * resistance, and calculate reads the other three into a CadutaResult and solves for it.
 * onCreateView builds the binding that every other method reads. onViewCreated then wires the
 * animator, the standard-resistor button, the spinners and the button listener, and onDestroyView
 * drops the binding, so calculate and createPdf only work while the view exists. createPdf reads
 * the same views as calculate, so the PDF shows what is on screen.
 */
package it.Bratatix.calcolielettrici.ui.main;

import export.PdfExporter;

import columns.ColumnWidths;

import S0.d_2;

import calcoli.ResistoriStandardUtils;
import calcoli.CadutaResult;

import X0.FragmentStabilizzatoreTensioneDiodoZenerBinding;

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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import c1.ZenerFragmentCompanion;
import listeners.ConductorSelectionListener;
import listeners.IndexedClickListener;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.Arrays;

import help.HelpPage;

import table.TableBuilder;

import pdf.PdfBuilder;

import animation.ResultAnimator;

public final class FragmentStabilizzatoreTensioneDiodoZener extends GeneralFragmentCalcolo {
    /**
     * One instance shared by every fragment of this class, created when the class loads.
     */
    public static final ZenerFragmentCompanion Companion = new ZenerFragmentCompanion();
    /**
     * Set by onCreateView and cleared by onDestroyView. Between those two calls every method
     * reaches its views through it, and outside them it is null.
     */
    public FragmentStabilizzatoreTensioneDiodoZenerBinding binding;
    /**
     * Created in onViewCreated around risultatoTextview. calculate treats a null value here as an
     * uninitialised-field error rather than skipping the animation.
     */
    public ResultAnimator resultAnimator;
    /**
     * Wraps buttonResistoriStandard. calculate passes it the computed value when resistance is the
     * unknown, and zero in every other outcome, including errors.
     */
    public ResistoriStandardUtils resistorsHelper;

    @Override
    public final PdfDocument createPdf() {
        Context requireContext = requireContext();
        d_2.P(requireContext, "requireContext()");
        // The builder needs a live Context, so this must run while the fragment is attached.
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        PdfBuilder.addTitle(pdfBuilder, getScreenInfo().title);
        // Three columns for label, entered value and unit, with widths 50, 30 and 20, which add up
        // to 100.
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        // Read once and reused for every row below, so a view destroyed mid-build is not seen
        // here.
        FragmentStabilizzatoreTensioneDiodoZenerBinding binding = this.binding;
        d_2.N(binding);
        // Visibility 0 is View.VISIBLE, so only the input rows shown on screen reach the PDF, and
        // a hidden row is left out entirely.
        if (((TableRow) binding.tensioneInLayout).getVisibility() == 0) {
            tableBuilder.addRow(binding.tensioneInTextview, (EditText) binding.tensioneInEdittext, binding.umisuraTensioneInTextview);
        }
        if (((TableRow) binding.tensioneZenerLayout).getVisibility() == 0) {
            tableBuilder.addRow(binding.tensioneZenerTextview, (EditText) binding.tensioneZenerEdittext, binding.umisuraTensioneZenerTextview);
        }
        if (((TableRow) binding.assorbimentoLayout).getVisibility() == 0) {
            // The unit cell of this row is a spinner rather than a text view, because the current
            // unit is chosen by the user and the PDF shows that choice.
            tableBuilder.addRow(binding.assorbimentoTextview, (EditText) binding.assorbimentoEdittext, (Spinner) binding.umisuraAssorbimentoSpinner);
        }
        if (((TableRow) binding.resistenzaLayout).getVisibility() == 0) {
            tableBuilder.addRow(binding.resistenzaTextview, (EditText) binding.resistenzaEdittext, binding.umisuraResistenzaTextview);
        }
        // The input table, the image and the result table are added in that order, so they appear
        // in that order in the document.
        pdfBuilder.addTable(tableBuilder, 30);
        ImageView imageView = (ImageView) binding.stabilizzatoreImageview;
        d_2.P(imageView, "binding.stabilizzatoreImageview");
        pdfBuilder.addImage(imageView, 30);
        // Two equal columns: calcolaSpinner, naming the quantity that was solved, and the result
        // text as calculate last left it, which may be stale if no calculation has run since the
        // inputs changed.
        TableBuilder tableBuilder2 = new TableBuilder(new ColumnWidths(new int[]{50, 50}));
        Spinner spinner = (Spinner) binding.calcolaSpinner;
        TextView textView = binding.risultatoTextview;
        tableBuilder2.addRow(spinner, textView);
        // The result table goes to PdfExporter.buildPdf together with the builder, and the
        // document it produces is returned as it is.
        return PdfExporter.buildPdf(pdfBuilder, tableBuilder2, 35, pdfBuilder);
    }

    @Override
    public final boolean tryCalculate() {
        // Delegates to calculate, so the result is true only when a value was written and shown.
        return calculate();
    }

    @Override
    public final HelpPage getHelpPage() {
        // The help content is a description plus five parameter entries. Each ParametroGuida pairs
        // one string resource with an array of further string resources.
        HelpPage helpPage = new HelpPage();
        helpPage.descrizione = new DescrizioneGuida(new int[]{2131952942});
        helpPage.parametri = d_2.listOf(new ParametroGuida[]{new ParametroGuida(2131954124, new int[]{2131952960}),
                new ParametroGuida(2131954147, new int[]{2131952977}),
                new ParametroGuida(2131953891, new int[]{2131952911}),
                new ParametroGuida(2131952399, new int[]{2131952685}),
                new ParametroGuida(2131951955, new int[]{2131952556})});
        return helpPage;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        d_2.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated without attaching it to the parent; the fragment framework
        // attaches the returned root itself.
        View view = layoutInflater.inflate(2131558616, viewGroup, false);
        // Binds every view of the layout; missingId tracks the first one not found
        int missingId = 2131361960;
        EditText assorbimentoEdittext = (EditText) ViewBindings.findChildViewById(view, 2131361960);
        if (assorbimentoEdittext != null) {
            missingId = 2131361961;
            TableRow assorbimentoLayout = (TableRow) ViewBindings.findChildViewById(view, 2131361961);
            if (assorbimentoLayout != null) {
                missingId = 2131361962;
                TextView assorbimentoTextview = (TextView) ViewBindings.findChildViewById(view, 2131361962);
                if (assorbimentoTextview != null) {
                    missingId = 2131362034;
                    Button calcolaButton = (Button) ViewBindings.findChildViewById(view, 2131362034);
                    if (calcolaButton != null) {
                        missingId = 2131362041;
                        Button buttonResistoriStandard = (Button) ViewBindings.findChildViewById(view, 2131362041);
                        if (buttonResistoriStandard != null) {
                            missingId = 2131362042;
                            Spinner calcolaSpinner = (Spinner) ViewBindings.findChildViewById(view, 2131362042);
                            if (calcolaSpinner != null) {
                                missingId = 2131362893;
                                TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view, 2131362893);
                                if (tableLayout != null) {
                                    missingId = 2131363404;
                                    EditText resistenzaEdittext = (EditText) ViewBindings.findChildViewById(view, 2131363404);
                                    if (resistenzaEdittext != null) {
                                        missingId = 2131363405;
                                        TableRow resistenzaLayout = (TableRow) ViewBindings.findChildViewById(view, 2131363405);
                                        if (resistenzaLayout != null) {
                                            missingId = 2131363406;
                                            TextView resistenzaTextview = (TextView) ViewBindings.findChildViewById(view, 2131363406);
                                            if (resistenzaTextview != null) {
                                                missingId = 2131363481;
                                                TextView risultatoTextview = (TextView) ViewBindings.findChildViewById(view,
                                                        2131363481);
                                                if (risultatoTextview != null) {
                                                    // The layout root must be a ScrollView, otherwise
                                                    // this cast fails. It is passed to the binding
                                                    // twice, as the root and as the scrollview field
                                                    // that calculate later uses.
                                                    ScrollView scrollView = (ScrollView) view;
                                                    missingId = 2131363632;
                                                    ImageView stabilizzatoreImageview = (ImageView) ViewBindings.findChildViewById(view,
                                                            2131363632);
                                                    if (stabilizzatoreImageview != null) {
                                                        missingId = 2131363704;
                                                        EditText tensioneInEdittext = (EditText) ViewBindings.findChildViewById(view,
                                                                2131363704);
                                                        if (tensioneInEdittext != null) {
                                                            missingId = 2131363705;
                                                            TableRow tensioneInLayout = (TableRow) ViewBindings.findChildViewById(view,
                                                                    2131363705);
                                                            if (tensioneInLayout != null) {
                                                                missingId = 2131363706;
                                                                TextView tensioneInTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                        2131363706);
                                                                if (tensioneInTextview != null) {
                                                                    missingId = 2131363724;
                                                                    EditText tensioneZenerEdittext = (EditText) ViewBindings.findChildViewById(view,
                                                                            2131363724);
                                                                    if (tensioneZenerEdittext != null) {
                                                                        missingId = 2131363725;
                                                                        TableRow tensioneZenerLayout = (TableRow) ViewBindings.findChildViewById(view,
                                                                                2131363725);
                                                                        if (tensioneZenerLayout != null) {
                                                                            missingId = 2131363726;
                                                                            TextView tensioneZenerTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                                    2131363726);
                                                                            if (tensioneZenerTextview != null) {
                                                                                missingId = 2131363841;
                                                                                Spinner umisuraAssorbimentoSpinner = (Spinner) ViewBindings.findChildViewById(view,
                                                                                        2131363841);
                                                                                if (umisuraAssorbimentoSpinner != null) {
                                                                                    missingId = 2131363909;
                                                                                    TextView umisuraResistenzaTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                                            2131363909);
                                                                                    if (umisuraResistenzaTextview != null) {
                                                                                        missingId = 2131363931;
                                                                                        TextView umisuraTensioneInTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                                                2131363931);
                                                                                        if (umisuraTensioneInTextview != null) {
                                                                                            missingId = 2131363939;
                                                                                            TextView umisuraTensioneZenerTextview = (TextView) ViewBindings.findChildViewById(view,
                                                                                                    2131363939);
                                                                                            if (umisuraTensioneZenerTextview != null) {
                                                                                                // Reached only when all twenty-two lookups
                                                                                                // succeeded, so every view in the binding is
                                                                                                // non-null.
                                                                                                this.binding = new FragmentStabilizzatoreTensioneDiodoZenerBinding(scrollView,
                                                                                                        assorbimentoEdittext, assorbimentoLayout,
                                                                                                        assorbimentoTextview, calcolaButton,
                                                                                                        buttonResistoriStandard, calcolaSpinner,
                                                                                                        tableLayout, resistenzaEdittext,
                                                                                                        resistenzaLayout, resistenzaTextview,
                                                                                                        risultatoTextview, scrollView,
                                                                                                        stabilizzatoreImageview, tensioneInEdittext,
                                                                                                        tensioneInLayout, tensioneInTextview,
                                                                                                        tensioneZenerEdittext, tensioneZenerLayout,
                                                                                                        tensioneZenerTextview, umisuraAssorbimentoSpinner,
                                                                                                        umisuraResistenzaTextview, umisuraTensioneInTextview,
                                                                                                        umisuraTensioneZenerTextview);
                                                                                                d_2.P(scrollView, "binding.root");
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
        }
        // Reached only when a lookup returned null. missingId then holds that view's ID, so the
        // exception names the missing view: if calcolaSpinner is absent, for example, the message
        // ends with its resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // The superclass runs first, and the binding is cleared afterwards. After this, any
        // calculate or createPdf call would find binding null.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        d_2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // onCreateView has already set the binding by the time this runs, so the view lookups
        // below cannot miss.
        FragmentStabilizzatoreTensioneDiodoZenerBinding binding = this.binding;
        d_2.N(binding);
        TextView textView = binding.risultatoTextview;
        // The animator and the resistor helper must exist before any calculation, because
        // calculate reports either one as uninitialised when it is null.
        this.resultAnimator = new ResultAnimator(textView);
        this.resultAnimator.prepare();
        FragmentStabilizzatoreTensioneDiodoZenerBinding binding2 = this.binding;
        d_2.N(binding2);
        Button button = (Button) binding2.buttonResistoriStandard;
        d_2.P(button, "binding.buttonResistoriStandard");
        this.resistorsHelper = new ResistoriStandardUtils(button);
        EditText editText = (EditText) binding.tensioneInEdittext;
        d_2.P(editText, "binding.tensioneInEdittext");
        EditText editText2 = (EditText) binding.tensioneZenerEdittext;
        d_2.P(editText2, "binding.tensioneZenerEdittext");
        EditText editText3 = (EditText) binding.assorbimentoEdittext;
        d_2.P(editText3, "binding.assorbimentoEdittext");
        EditText editText4 = (EditText) binding.resistenzaEdittext;
        d_2.P(editText4, "binding.resistenzaEdittext");
        d_2.L(this, editText, editText2, editText3, editText4);
        Spinner spinner = (Spinner) binding.umisuraAssorbimentoSpinner;
        d_2.P(spinner, "binding.umisuraAssorbimentoSpinner");
        // The unit spinner gets two entries. calculate divides the current by 1000 at position 0
        // and uses it as entered at position 1.
        d_2.G0(spinner, 2131954336, 2131954259);
        Spinner spinner2 = (Spinner) binding.calcolaSpinner;
        d_2.P(spinner2, "binding.calcolaSpinner");
        // The four entries are added in the order calculate's switch expects: position 0 solves
        // the input voltage, 1 the Zener voltage, 2 the current and 3 the resistance.
        d_2.H0(spinner2, d_2.getString(this, 2131954124), d_2.getString(this, 2131952399), d_2.getString(this, 2131951955), d_2.getString(this, 2131953891));
        ((Spinner) binding.calcolaSpinner).setSelection(3);
        Spinner spinner3 = (Spinner) binding.calcolaSpinner;
        d_2.P(spinner3, "binding.calcolaSpinner");
        // The selection listener is attached only after the default selection has been set.
        d_2.Q0(spinner3, new ConductorSelectionListener(this, 9));
        ((Button) binding.calcolaButton).setOnClickListener(new IndexedClickListener(this, 10));
    }

    /**
     * Reads the three inputs that the calcolaSpinner position leaves known, solves for the fourth
     * and shows it with its unit. It returns true on success, and false when calculation is
     * blocked or an input is invalid or missing.
     */
    public final boolean calculate() {
        d_2.y0(this);
        // When calculation is blocked, any earlier result is hidden and the method stops before
        // reading any input.
        if (isCalculationBlocked()) {
            hideResult();
            return false;
        }
        beforeCalculation();
        // Fields not assigned below keep whatever value this constructor gives them.
        CadutaResult cadutaResult = new CadutaResult(5);
        try {
            // The Kotlin helpers throw NessunParametroException without declaring it
            if (false) {
                throw (NessunParametroException) null;
            }
            FragmentStabilizzatoreTensioneDiodoZenerBinding binding = this.binding;
            d_2.N(binding);
            // d is reused for each input and finally for the result. Every switch case either
            // overwrites it or throws, so no input value leaks into the shown result.
            double d = 0.0d;
            // Each block reads its input only when that quantity is not the selected unknown, so
            // three of the four fields are read.
            if (((Spinner) binding.calcolaSpinner).getSelectedItemPosition() != 0) {
                EditText editText = (EditText) binding.tensioneInEdittext;
                d_2.P(editText, "binding.tensioneInEdittext");
                // The input voltage gets no sign check here. A zero only matters when solving the
                // Zener voltage, where case 1 rejects it.
                cadutaResult.setTensioneIn(d_2.B0(editText));
            }
            FragmentStabilizzatoreTensioneDiodoZenerBinding binding2 = this.binding;
            d_2.N(binding2);
            if (((Spinner) binding2.calcolaSpinner).getSelectedItemPosition() != 1) {
                EditText editText2 = (EditText) binding.tensioneZenerEdittext;
                d_2.P(editText2, "binding.tensioneZenerEdittext");
                d = d_2.B0(editText2);
                // A zero or negative Zener voltage is rejected before it is stored; entering -5,
                // for example, raises ParametroNonValidoException.
                if (d <= 0.0d) {
                    throw new ParametroNonValidoException(2131954139);
                }
                cadutaResult.tensioneZener = d;
            }
            FragmentStabilizzatoreTensioneDiodoZenerBinding binding3 = this.binding;
            d_2.N(binding3);
            if (((Spinner) binding3.calcolaSpinner).getSelectedItemPosition() != 2) {
                FragmentStabilizzatoreTensioneDiodoZenerBinding binding4 = this.binding;
                d_2.N(binding4);
                // At unit position 0 the entry is divided by 1000 before use, so 20 becomes 0.02.
                // Position 1 takes the entry as it is, and any other position leaves assorbimento
                // unset.
                if (((Spinner) binding4.umisuraAssorbimentoSpinner).getSelectedItemPosition() == 0) {
                    EditText editText3 = (EditText) binding.assorbimentoEdittext;
                    d_2.P(editText3, "binding.assorbimentoEdittext");
                    d = d_2.B0(editText3) / 1000.0d;
                    // The check runs on the scaled value, so entering -20 reports -0.02 in the
                    // exception.
                    if (d <= 0.0d) {
                        throw new ParametroNonValidoException(Double.valueOf(d), 2131951955);
                    }
                    cadutaResult.assorbimento = d;
                } else {
                    FragmentStabilizzatoreTensioneDiodoZenerBinding binding5 = this.binding;
                    d_2.N(binding5);
                    if (((Spinner) binding5.umisuraAssorbimentoSpinner).getSelectedItemPosition() == 1) {
                        EditText editText4 = (EditText) binding.assorbimentoEdittext;
                        d_2.P(editText4, "binding.assorbimentoEdittext");
                        d = d_2.B0(editText4);
                        if (d <= 0.0d) {
                            throw new ParametroNonValidoException(Double.valueOf(d), 2131951955);
                        }
                        cadutaResult.assorbimento = d;
                    }
                }
            }
            FragmentStabilizzatoreTensioneDiodoZenerBinding binding6 = this.binding;
            d_2.N(binding6);
            if (((Spinner) binding6.calcolaSpinner).getSelectedItemPosition() != 3) {
                EditText editText5 = (EditText) binding.resistenzaEdittext;
                d_2.P(editText5, "binding.resistenzaEdittext");
                d = d_2.B0(editText5);
                // A zero or negative resistance is rejected the same way as the Zener voltage.
                if (d <= 0.0d) {
                    throw new ParametroNonValidoException(2131953894);
                }
                cadutaResult.resistenza = d;
            }
            FragmentStabilizzatoreTensioneDiodoZenerBinding binding7 = this.binding;
            d_2.N(binding7);
            // The unit string shown after the result. Cases 0 and 1 keep this default, while cases
            // 2 and 3 replace it.
            int i = 2131954366;
            switch (((Spinner) binding7.calcolaSpinner).getSelectedItemPosition()) {
                case 0:
                    // The CadutaResult methods solve from the stored fields. Only the two
                    // parameter exceptions they might raise are caught below; anything else
                    // propagates out of calculate.
                    d = cadutaResult.calcolaTensioneIn();
                    break;
                case 1:
                    // Zener voltage is solved inline as tensioneIn minus assorbimento times
                    // resistenza, e.g. 12 - 0.02 * 200 = 8. A zero input voltage is reported as an
                    // invalid parameter; any other zero operand raises
                    // IllegalArgumentException, which the handlers below do not catch.
                    double d2 = cadutaResult.tensioneIn;
                    if (d2 != 0.0d) {
                        double d3 = cadutaResult.assorbimento;
                        if (d3 == 0.0d) {
                            throw new IllegalArgumentException("Parametri non impostati correttamente");
                        } else {
                            double d4 = cadutaResult.resistenza;
                            if (d4 != 0.0d) {
                                d = d2 - (d3 * d4);
                                break;
                            } else {
                                throw new IllegalArgumentException("Parametri non impostati correttamente");
                            }
                        }
                    } else {
                        throw new ParametroNonValidoException(Double.valueOf(d2), 2131954124);
                    }
                case 2:
                    d = cadutaResult.calcolaAssorbimento();
                    i = 2131954259;
                    break;
                case 3:
                    d = cadutaResult.calcolaResistenza();
                    i = 2131954351;
                    break;
                // Reached only if the spinner holds a position outside 0 to 3. The message
                // includes that position, and the exception is not caught here.
                default:
                    FragmentStabilizzatoreTensioneDiodoZenerBinding binding8 = this.binding;
                    d_2.N(binding8);
                    throw new IllegalArgumentException("Indice elemento da calcolare non valido: " + ((Spinner) binding8.calcolaSpinner).getSelectedItemPosition());
            }
            FragmentStabilizzatoreTensioneDiodoZenerBinding binding9 = this.binding;
            d_2.N(binding9);
            Object[] objArr = new Object[2];
            // The formatted value and the unit string are joined by one space, so value X and unit
            // U give "X U".
            objArr[0] = d_2.formatNumber(3, 0, d);
            objArr[1] = getString(i);
            binding9.risultatoTextview.setText(String.format("%s %s", Arrays.copyOf(objArr, 2)));
            ResultAnimator resultAnimator2 = this.resultAnimator;
            // A null animator means onViewCreated has not run, and throwUninitialized is called
            // with the field's name instead of showing anything.
            if (resultAnimator2 != null) {
                FragmentStabilizzatoreTensioneDiodoZenerBinding binding10 = this.binding;
                d_2.N(binding10);
                resultAnimator2.show((ScrollView) binding10.scrollview);
                FragmentStabilizzatoreTensioneDiodoZenerBinding binding11 = this.binding;
                d_2.N(binding11);
                // Only a solved resistance is passed to the standard-resistor helper, followed by
                // d_2.N0 on the scroll view. Every other result resets the helper with zero.
                if (((Spinner) binding11.calcolaSpinner).getSelectedItemPosition() == 3) {
                    ResistoriStandardUtils resistoriStandardUtils = this.resistorsHelper;
                    if (resistoriStandardUtils != null) {
                        resistoriStandardUtils.setResistance(d);
                        FragmentStabilizzatoreTensioneDiodoZenerBinding binding12 = this.binding;
                        d_2.N(binding12);
                        ScrollView scrollView = (ScrollView) binding12.scrollview;
                        d_2.P(scrollView, "binding.scrollview");
                        d_2.N0(scrollView);
                    } else {
                        d_2.throwUninitialized("buttonResistoriStandardUtils");
                        throw null;
                    }
                } else {
                    ResistoriStandardUtils resistoriStandardUtils2 = this.resistorsHelper;
                    if (resistoriStandardUtils2 != null) {
                        resistoriStandardUtils2.setResistance(0.0d);
                    } else {
                        d_2.throwUninitialized("buttonResistoriStandardUtils");
                        throw null;
                    }
                }
                // The only path that returns true.
                return true;
            }
            d_2.throwUninitialized("animationRisultati");
            throw null;
        } catch (ParametroNonValidoException e) {
            ResultAnimator resultAnimator3 = this.resultAnimator;
            if (resultAnimator3 != null) {
                resultAnimator3.hide();
                ResistoriStandardUtils resistoriStandardUtils3 = this.resistorsHelper;
                if (resistoriStandardUtils3 != null) {
                    resistoriStandardUtils3.setResistance(0.0d);
                    showInvalidParameter(e);
                } else {
                    d_2.throwUninitialized("buttonResistoriStandardUtils");
                    throw null;
                }
            } else {
                d_2.throwUninitialized("animationRisultati");
                throw null;
            }
        } catch (NessunParametroException e) {
            ResultAnimator resultAnimator4 = this.resultAnimator;
            if (resultAnimator4 != null) {
                resultAnimator4.hide();
                ResistoriStandardUtils resistoriStandardUtils4 = this.resistorsHelper;
                if (resistoriStandardUtils4 != null) {
                    resistoriStandardUtils4.setResistance(0.0d);
                    showMissingParameters();
                } else {
                    d_2.throwUninitialized("buttonResistoriStandardUtils");
                    throw null;
                }
            } else {
                d_2.throwUninitialized("animationRisultati");
                throw null;
            }
        }
        // Both catch paths end here, so false from this point means the inputs were rejected.
        return false;
    }
}
