/*
 * Computes the earth resistance of a grounding system and lists the permitted differential
 * sensitivities, all inside an Android fragment. The lifecycle methods run in order. onAttach
 * creates the default-value helper. onCreateView builds the binding from the inflated layout.
 * onViewCreated fills the spinners, wires the listeners and may restore saved input. onDestroyView
 * drops the binding again. The calculate method reads the electrode type, resistivity, dimension
 * (converted by its unit) and electrode count, gets the resistance and sensitivities from
 * CableData, and shows them through the result animator. The createPdf method reads the same views
 * to write a table of the inputs, the electrode image and the result text into a PDF.
 */
package it.Bratatix.calcolielettrici.ui.main;

import units.LunghezzaUnit;

import formatting.NumberFormatter;

import defaults.DefaultValues;

import columns.ColumnWidths;

import utils.Utils;

import strings.StringUtils;

import model.ComponentTypeNames;
import calc.CableData;

import binding.CalcoloBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import support.FragmentImpiantoDiTerraCompanion;
import support.ImpiantoDiTerraSpinnerListener;
import listeners.ButtonClickListener;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.LunghezzaSpinner;
import it.lannono.androidutils.exceptions.NessunParametroException;
import it.lannono.androidutils.exceptions.ParametroNonValidoException;
import it.lannono.androidutils.guida.DescrizioneGuida;
import it.lannono.androidutils.guida.ParametroGuida;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import tasks.DelayedAction;

import table.TableBuilder;

import v0.ComponentTypeMapper;

import pdf.PdfBuilder;

import animation.ResultAnimator;

import export.PdfExporter;

import guide.GuideContent;

/**
 * Fragment calcolo resistenza di terra
 */
public final class FragmentImpiantoDiTerra extends GeneralFragmentCalcolo {
    public static final FragmentImpiantoDiTerraCompanion Companion = new FragmentImpiantoDiTerraCompanion();
    /**
     * Holds the views found in onCreateView and is reset to null in onDestroyView. Every access is
     * guarded by Utils.checkNotNull, so the methods that read it only work while the fragment's
     * view exists.
     */
    public CalcoloBinding binding;
    /**
     * Created in onViewCreated. The calculate method raises an uninitialized-property error if it
     * is still null when a result has to be shown or hidden.
     */
    public ResultAnimator animationRisultati;
    /**
     * Created in onAttach. onViewCreated needs it to preselect the dimension unit, so it must
     * already exist by then.
     */
    public DefaultValues defaultValues;
    /**
     * Spinner position p stands for tipiDispersori[p]. onViewCreated builds the spinner labels by
     * walking this array in order, and calculate indexes it with the selected position.
     */
    public final int[] tipiDispersori = ComponentTypeMapper.values(4);
    /**
     * Soil types, listed in the soil spinner in this same array order.
     */
    public final int[] tipiTerreno = ComponentTypeMapper.values(6);

    /**
     * Builds the PDF: a title, then a table with one row per input, then the electrode image, then
     * the result text.
     */
    @Override
    public final PdfDocument createPdf() {
        Context context = requireContext();
        Utils.checkNotNullExpressionValue(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        PdfBuilder.addTitle(pdfBuilder, getElemento().resIdNome);
        // The widths 50, 30 and 20 give three columns: label, value and unit. Rows built from only
        // two views fill just the first two columns.
        TableBuilder tableBuilder = new TableBuilder(new ColumnWidths(new int[]{50, 30, 20}));
        CalcoloBinding calcoloBinding = this.binding;
        Utils.checkNotNull(calcoloBinding);
        CalcoloBinding calcoloBinding2 = this.binding;
        Utils.checkNotNull(calcoloBinding2);
        Spinner spinner = (Spinner) calcoloBinding2.dispersoreSpinner;

        // Writes the label next to the electrode spinner, so the PDF records which electrode type
        // was selected.
        tableBuilder.addRow(calcoloBinding.dispersoreTextview, spinner);
        CalcoloBinding calcoloBinding3 = this.binding;
        Utils.checkNotNull(calcoloBinding3);
        CalcoloBinding calcoloBinding4 = this.binding;
        Utils.checkNotNull(calcoloBinding4);
        tableBuilder.addRow(calcoloBinding3.numDispersoriTextview, (EditText) calcoloBinding4.numDispersoriEdittext);
        CalcoloBinding calcoloBinding5 = this.binding;
        Utils.checkNotNull(calcoloBinding5);
        CalcoloBinding calcoloBinding6 = this.binding;
        Utils.checkNotNull(calcoloBinding6);
        EditText editText = (EditText) calcoloBinding6.dimensioneEdittext;
        CalcoloBinding calcoloBinding7 = this.binding;
        Utils.checkNotNull(calcoloBinding7);
        LunghezzaSpinner lunghezzaSpinner = (LunghezzaSpinner) calcoloBinding7.umisuraDimensioneSpinner;
        // The dimension row also takes the unit spinner, so the number in the PDF comes with the
        // unit that was chosen for it.
        tableBuilder.addRow(calcoloBinding5.dimensioneTextview, editText, lunghezzaSpinner);
        CalcoloBinding calcoloBinding8 = this.binding;
        Utils.checkNotNull(calcoloBinding8);
        TextView textView = (TextView) calcoloBinding8.terrenoTextview;
        CalcoloBinding calcoloBinding9 = this.binding;
        Utils.checkNotNull(calcoloBinding9);
        tableBuilder.addRow(textView, (Spinner) calcoloBinding9.terrenoSpinner);
        CalcoloBinding calcoloBinding10 = this.binding;
        Utils.checkNotNull(calcoloBinding10);
        CalcoloBinding calcoloBinding11 = this.binding;
        Utils.checkNotNull(calcoloBinding11);
        EditText editText2 = (EditText) calcoloBinding11.resistivitaEditext;
        CalcoloBinding calcoloBinding12 = this.binding;
        Utils.checkNotNull(calcoloBinding12);
        TextView textView2 = (TextView) calcoloBinding12.umisuraResistivitaTextview;

        // The resistivity unit is taken from the TextView that onViewCreated filled with the
        // combined unit label.
        tableBuilder.addRow(calcoloBinding10.resistivitaTextview, editText2, textView2);
        CalcoloBinding calcoloBinding13 = this.binding;
        Utils.checkNotNull(calcoloBinding13);
        TextView textView3 = (TextView) calcoloBinding13.tensioneSicurezzaTextview;
        CalcoloBinding calcoloBinding14 = this.binding;
        Utils.checkNotNull(calcoloBinding14);
        EditText editText3 = (EditText) calcoloBinding14.tensioneSicurezzaEdittext;
        CalcoloBinding calcoloBinding15 = this.binding;
        Utils.checkNotNull(calcoloBinding15);
        tableBuilder.addRow(textView3, editText3, (TextView) calcoloBinding15.umisuraTensioneTextview);

        // The table and the image are both added with the same value, 30.
        pdfBuilder.addTable(tableBuilder, 30);
        CalcoloBinding calcoloBinding16 = this.binding;
        Utils.checkNotNull(calcoloBinding16);
        ImageView imageView = (ImageView) calcoloBinding16.dispersoreImageview;
        Utils.checkNotNullExpressionValue(imageView, "binding.dispersoreImageview");
        pdfBuilder.addImage(imageView, 30);
        CalcoloBinding calcoloBinding17 = this.binding;
        Utils.checkNotNull(calcoloBinding17);
        TextView textView4 = (TextView) calcoloBinding17.risultatoTextview;

        // Hands the result TextView and the builder to PdfExporter, which adds the result and
        // returns the finished document.
        return PdfExporter.addResultAndBuild(textView4, "binding.risultatoTextview", pdfBuilder, textView4, pdfBuilder);
    }

    @Override
    public final boolean performCalculation() {
        return calculate();
    }

    @Override
    public final GuideContent getHelpPage() {
        // The help page pairs a description with a list of parameters. Each parameter is named
        // either by a string resource or by a literal symbol ("L", "a+b", "r"). The last parameter
        // is explained by two strings instead of one.
        GuideContent guideContent = new GuideContent();
        guideContent.descrizione = new DescrizioneGuida(2131952756, 2131952905);
        guideContent.parametri = Utils.listOf(new ParametroGuida[]{new ParametroGuida(2131954172, new int[]{2131952994}),
                new ParametroGuida(2131953848, new int[]{2131952880}), new ParametroGuida("L", new int[]{2131952793}),
                new ParametroGuida("a+b", new int[]{2131952551}), new ParametroGuida("r", new int[]{2131952883}),
                new ParametroGuida(2131954175, new int[]{2131952996}),
                new ParametroGuida(2131953899, new int[]{2131952909}),
                new ParametroGuida(2131954145, new int[]{2131952975, 2131953002})});
        return guideContent;
    }

    @Override
    public final void onAttach(Context context) {
        Utils.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Needs a Context, which is why it is created here rather than at construction time. Every
        // later lifecycle step can then rely on it.
        this.defaultValues = new DefaultValues(context, 8);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Utils.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated with attachToRoot set to false, because the fragment framework
        // adds the returned view to the container itself.
        View inflate = layoutInflater.inflate(2131558580, viewGroup, false);
        // i always holds the ID currently being looked up. When a lookup returns null, the nested
        // ifs fall through and the error message names exactly that view.
        int i = 2131362041;
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131362041);
        if (button != null) {
            i = 2131362262;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362262);
            if (editText != null) {
                i = 2131362263;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362263);
                if (textView != null) {
                    i = 2131362272;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362272);
                    if (imageView != null) {
                        i = 2131362273;
                        Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, 2131362273);
                        if (spinner != null) {
                            i = 2131362274;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362274);
                            if (textView2 != null) {
                                i = 2131363167;
                                EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131363167);
                                if (editText2 != null) {
                                    i = 2131363168;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131363168);
                                    if (textView3 != null) {
                                        i = 2131363407;
                                        EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, 2131363407);
                                        if (editText3 != null) {
                                            i = 2131363411;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363411);
                                            if (textView4 != null) {
                                                i = 2131363481;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131363481);
                                                if (textView5 != null) {
                                                    // The inflated root is itself the ScrollView. It is
                                                    // passed to the binding twice, once as the root and
                                                    // once as the scrollView field that calculate
                                                    // scrolls with.
                                                    ScrollView scrollView = (ScrollView) inflate;
                                                    i = 2131363719;
                                                    EditText editText4 = (EditText) ViewBindings.findChildViewById(inflate, 2131363719);
                                                    if (editText4 != null) {
                                                        i = 2131363720;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131363720);
                                                        if (textView6 != null) {
                                                            i = 2131363732;
                                                            Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(inflate, 2131363732);
                                                            if (spinner2 != null) {
                                                                i = 2131363733;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131363733);
                                                                if (textView7 != null) {
                                                                    i = 2131363854;
                                                                    LunghezzaSpinner lunghezzaSpinner = (LunghezzaSpinner) ViewBindings.findChildViewById(inflate, 2131363854);
                                                                    if (lunghezzaSpinner != null) {
                                                                        i = 2131363910;
                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, 2131363910);
                                                                        if (textView8 != null) {
                                                                            i = 2131363937;
                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, 2131363937);
                                                                            if (textView9 != null) {
                                                                                // Reached only when every required child view was
                                                                                // found. Only then is the binding assigned and the
                                                                                // root returned.
                                                                                this.binding = new CalcoloBinding(scrollView, button, editText, textView, imageView, spinner, textView2, editText2, textView3, editText3, textView4, textView5, scrollView, editText4, textView6, spinner2, textView7, lunghezzaSpinner, textView8, textView9);
                                                                                Utils.checkNotNullExpressionValue(scrollView, "binding.root");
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
        // Reached only after a failed lookup. The resource name of i turns the raw ID into a
        // readable name for the exception.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so they are not kept after the view is gone. Any later binding
        // access then fails in checkNotNull instead of touching stale views.
        this.binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Utils.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // onSaveInstanceState can run when there is no view, and then the binding is null. The
        // electrode count is saved only when a view exists, and it is the only field written to
        // the bundle here.
        if (getView() != null) {
            CalcoloBinding calcoloBinding = this.binding;
            Utils.checkNotNull(calcoloBinding);
            bundle.putString("QUANTITA_DISPERSORI", ((EditText) calcoloBinding.numDispersoriEdittext).getText().toString());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Utils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        CalcoloBinding calcoloBinding = this.binding;
        Utils.checkNotNull(calcoloBinding);
        TextView textView = (TextView) calcoloBinding.risultatoTextview;
        // The animator is bound to the result TextView and reset before any result exists.
        this.animationRisultati = new ResultAnimator(textView);
        this.animationRisultati.reset();
        CalcoloBinding calcoloBinding2 = this.binding;
        Utils.checkNotNull(calcoloBinding2);
        EditText editText = (EditText) calcoloBinding2.numDispersoriEdittext;
        Utils.checkNotNullExpressionValue(editText, "binding.numDispersoriEdittext");
        CalcoloBinding calcoloBinding3 = this.binding;
        Utils.checkNotNull(calcoloBinding3);
        EditText editText2 = (EditText) calcoloBinding3.dimensioneEdittext;
        Utils.checkNotNullExpressionValue(editText2, "binding.dimensioneEdittext");
        // The electrode-count and dimension fields are set up together. The safety-voltage field
        // is set up on its own below.
        Utils.setupEditTexts(this, editText, editText2);

        CalcoloBinding calcoloBinding4 = this.binding;
        Utils.checkNotNull(calcoloBinding4);
        EditText editText3 = (EditText) calcoloBinding4.dimensioneEdittext;
        // IME option 6 is EditorInfo.IME_ACTION_DONE, so the keyboard offers "done" on the
        // dimension field.
        editText3.setImeOptions(6);

        CalcoloBinding calcoloBinding5 = this.binding;
        Utils.checkNotNull(calcoloBinding5);
        EditText editText4 = (EditText) calcoloBinding5.tensioneSicurezzaEdittext;
        Utils.checkNotNullExpressionValue(editText4, "binding.tensioneSicurezzaEdittext");
        Utils.setupEditText(editText4);
        CalcoloBinding calcoloBinding6 = this.binding;
        Utils.checkNotNull(calcoloBinding6);
        Spinner spinner = (Spinner) calcoloBinding6.dispersoreSpinner;
        Utils.checkNotNullExpressionValue(spinner, "binding.dispersoreSpinner");
        // Labels are added in tipiDispersori order. This keeps spinner positions aligned with the
        // array that calculate indexes.
        ArrayList arrayList = new ArrayList(this.tipiDispersori.length);
        for (int i : this.tipiDispersori) {
            String string = getString(ComponentTypeNames.dispersoreResIdNome(i));
            Utils.checkNotNullExpressionValue(string, "getString(it.resIdNome)");
            arrayList.add(string);
        }
        Utils.populateSpinner(spinner, arrayList);
        CalcoloBinding calcoloBinding7 = this.binding;
        Utils.checkNotNull(calcoloBinding7);
        Spinner spinner2 = (Spinner) calcoloBinding7.terrenoSpinner;
        Utils.checkNotNullExpressionValue(spinner2, "binding.terrenoSpinner");
        ArrayList arrayList2 = new ArrayList(this.tipiTerreno.length);
        for (int i2 : this.tipiTerreno) {
            String string2 = getString(ComponentTypeNames.terrenoResIdNome(i2));
            Utils.checkNotNullExpressionValue(string2, "getString(it.resIdNome)");
            arrayList2.add(string2);
        }
        Utils.populateSpinner(spinner2, arrayList2);
        CalcoloBinding calcoloBinding8 = this.binding;
        Utils.checkNotNull(calcoloBinding8);
        TextView textView2 = (TextView) calcoloBinding8.umisuraResistivitaTextview;
        // The resistivity unit is built from two unit strings joined by " * ".
        textView2.setText(String.format("%s * %s", Arrays.copyOf(new Object[]{getString(2131954351), getString(2131954329)}, 2)));

        Context requireContext = requireContext();
        Utils.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The resistivity label is set from code through StringUtils.getLabel, not taken as-is
        // from the layout.
        String label = StringUtils.getLabel(2131953899, requireContext);
        TextView textView3 = calcoloBinding8.resistivitaTextview;
        textView3.setText(label);

        CalcoloBinding calcoloBinding9 = this.binding;
        Utils.checkNotNull(calcoloBinding9);
        Spinner spinner3 = (Spinner) calcoloBinding9.dispersoreSpinner;
        Utils.checkNotNullExpressionValue(spinner3, "binding.dispersoreSpinner");
        // The second argument, 0 here and 1 for the soil spinner, tells the shared listener class
        // which spinner it is serving.
        Utils.setOnItemSelectedListener(spinner3, new ImpiantoDiTerraSpinnerListener(this, 0));

        CalcoloBinding calcoloBinding10 = this.binding;
        Utils.checkNotNull(calcoloBinding10);
        Spinner spinner4 = (Spinner) calcoloBinding10.terrenoSpinner;
        Utils.checkNotNullExpressionValue(spinner4, "binding.terrenoSpinner");
        Utils.setOnItemSelectedListener(spinner4, new ImpiantoDiTerraSpinnerListener(this, 1));

        // The calculate button gets a ButtonClickListener built with this fragment and the value
        // 20.
        CalcoloBinding calcoloBinding11 = this.binding;
        Utils.checkNotNull(calcoloBinding11);
        ((Button) calcoloBinding11.calcolaButton).setOnClickListener(new ButtonClickListener(this, 20));

        // A null here means onAttach has not run. The property-access error is raised instead of
        // continuing with no defaults.
        DefaultValues defaultValues = this.defaultValues;
        if (defaultValues == null) {
            Utils.throwUninitializedPropertyAccessException("defaultValues");
            throw null;
        }
        CalcoloBinding calcoloBinding12 = this.binding;
        Utils.checkNotNull(calcoloBinding12);
        LunghezzaSpinner lunghezzaSpinner = (LunghezzaSpinner) calcoloBinding12.umisuraDimensioneSpinner;
        Utils.checkNotNullExpressionValue(lunghezzaSpinner, "binding.umisuraDimensioneSpinner");
        // Preselects the default length unit, so that a dimension can be converted even if the
        // user never touches the unit spinner.
        defaultValues.selectDefaultUnit(lunghezzaSpinner);

        // Restores the saved state after the views have been set up
        if (bundle != null) {
            // The bundle is null on the first creation, so nothing is restored then. When it is
            // present, restoring is posted to the main looper 500 ms later, after the spinner and
            // field setup above has run.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(12, this, bundle), 500L);
        }
    }

    /**
     * Reads the inputs, computes the resistance and the permitted sensitivities, and shows them.
     * Returns true only on success. On a parameter error it shows a message, hides the result and
     * returns false.
     */
    public final boolean calculate() {
        double b;
        ResultAnimator resultAnimator;

        // The keyboard is hidden first. When shouldShowAction is true, that action is shown
        // instead and no calculation takes place.
        Utils.hideKeyboard(this);
        if (shouldShowAction()) {
            showAction();
            return false;
        }
        reloadActivity();

        try {
            if (false) {
                throw (NessunParametroException) null;
            }
            if (false) {
                throw (ParametroNonValidoException) null;
            }
            // The selected spinner position picks the electrode type code from tipiDispersori. For
            // example, position 2 gives tipiDispersori[2].
            int i = this.tipiDispersori[((Spinner) this.binding.dispersoreSpinner).getSelectedItemPosition()];
            double resistivity = Utils.readDouble((EditText) this.binding.resistivitaEditext);
            // With no unit selected the dimension becomes 0.0. Otherwise the typed number is
            // converted into the base length unit by the selected unit.
            LunghezzaUnit selectedItem = ((LunghezzaSpinner) this.binding.umisuraDimensioneSpinner).getSelectedItem();
            if (selectedItem != null) {
                b = selectedItem.toBaseUnit(Utils.readDouble((EditText) this.binding.dimensioneEdittext));
            } else {
                b = 0.0d;
            }
            // The resistance is computed from the electrode type code, the resistivity, the
            // dimension in base units and the electrode count, which is read as an integer.
            double resistance = CableData.calculateResistance(i, resistivity, b, Utils.readInt((EditText) this.binding.numDispersoriEdittext));
            // The permitted sensitivities depend on the computed resistance and on the safety
            // voltage typed in its field. The list may come back empty.
            ArrayList sensitivities = CableData.permittedSensitivities(resistance, Utils.readDouble((EditText) this.binding.tensioneSicurezzaEdittext));
            Context requireContext = requireContext();
            Utils.checkNotNullExpressionValue(requireContext, "requireContext()");
            // The resistance is formatted by a NumberFormatter created with 5 and asked for 3 at
            // format time. It follows a label, as in "<label> <value>".
            String formattedResistance = new NumberFormatter(requireContext, 5).format(resistance, 3);
            int i2 = 2131953898;
            Context requireContext2 = requireContext();
            Utils.checkNotNullExpressionValue(requireContext2, "requireContext()");
            String format = String.format("%s %s", Arrays.copyOf(new Object[]{StringUtils.getLabel(i2, requireContext2), formattedResistance}, 2));
            String string = getString(2131953967);
            Utils.checkNotNullExpressionValue(string, "getString(R.string.sensi…differenziale_consentite)");
            // Each sensitivity adds a line "<number> <unit>" under the header string. Two values
            // therefore give a header followed by two lines.
            Iterator iterator = sensitivities.iterator();
            while (iterator.hasNext()) {
                string = string + String.format("\n%s %s", Arrays.copyOf(new Object[]{Utils.formatNumber(((Number) iterator.next()).doubleValue()), getString(2131954259)}, 2));
            }
            // With no sensitivities only the resistance line is shown, and the header is left out.
            // Otherwise a blank line separates the resistance from the list.
            if (!sensitivities.isEmpty()) {
                ((TextView) this.binding.risultatoTextview).setText(String.format("%s\n\n%s", Arrays.copyOf(new Object[]{format, string}, 2)));
            } else {
                ((TextView) this.binding.risultatoTextview).setText(format);
            }

            // The animator is created in onViewCreated. A null here raises the
            // uninitialized-property error rather than leaving the result hidden.
            ResultAnimator resultAnimator2 = this.animationRisultati;
            if (resultAnimator2 == null) {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
            ScrollView scrollView = (ScrollView) this.binding.scrollView;
            // Reveals the result, using the scroll view so that it can be brought into sight.
            resultAnimator2.show(scrollView);

            return true;
        } catch (NessunParametroException unused) {
            // A missing parameter shows the generic error. Control then falls through to hide the
            // result and return false.
            showNoParameterError();
            resultAnimator = this.animationRisultati;
            if (resultAnimator == null) {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
        } catch (ParametroNonValidoException e) {
            // An invalid parameter shows an error built from the exception. Like the branch above,
            // it ends by hiding the result.
            showInvalidParameterError(e);
            resultAnimator = this.animationRisultati;
            if (resultAnimator == null) {
                Utils.throwUninitializedPropertyAccessException("animationRisultati");
                throw null;
            }
        }

        // Shared exit for both error branches: any earlier result is hidden, and false tells the
        // caller that nothing was calculated.
        resultAnimator.hide();
        return false;
    }
}
