/*
 * Shows a fixed four-by-four table of trigonometric identities, where each row is one of sine,
 * cosine, tangent and cotangent written in terms of each of the four. It can also export that
 * table as a PDF. onCreateView inflates the layout, finds every required child view and packs them
 * into the binding field. showFormulas then fills the sixteen ExpressionView cells and swaps the
 * progress bar for the scroll view. createPdf reads the expressions back out of those same views,
 * so it gives the intended table only after showFormulas has run, and onDestroyView clears the
 * binding that every other method depends on.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import expression.Expression;
import expression.Fraction;

import columns.ColumnWidths;

import utils.AppUtils;

import binding.PartitoreTensioneBinding;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import it.Bratatix.calcolielettrici.R;
import it.lannono.expressions.view.ExpressionView;

import java.util.Arrays;

import expression.Sequence;
import expression.PowerTerm;
import expression.Variable;

import u1.PdfElement;
import pdfelements.TextCell;
import pdfelements.LayoutView;

import pdf.PdfBuilder;
import pdf.PdfTable;

/**
 * Fragment that overrides the GeneralFragmentFormule hooks showFormulas and createPdf, plus the
 * usual view lifecycle callbacks; it keeps no state besides the view binding.
 */
public final class FragmentFormulaFunzioniTrigonometriche extends GeneralFragmentFormule {

    /**
     * Holds the views found in onCreateView; it is non-null only between onCreateView and
     * onDestroyView, and every method that reads it checks it first.
     */
    public PartitoreTensioneBinding binding;

    /**
     * Fills the grid one cell at a time. Each view is named formula<Row><Column>: the row function
     * expressed through the column function. The diagonal cells (SenSen, CosCos, TanTan, CotCot)
     * just show the plain function of α.
     */
    @Override
    public final void showFormulas() {
        PartitoreTensioneBinding bindingVar;

        // The field is re-read and re-checked before every cell instead of being cached once; each
        // pair of lines is the same guard repeated for the following view.
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaSenSenView).setEspressione(new Expression("sin "
                + "α"));
        // Sine via cosine: a PowerTerm wrapping the sequence "1 - ", the cos variable built with
        // arguments 0 and 2, and α.
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaSenCosView).setEspressione(new Expression(
                new PowerTerm(new Sequence("1 - ", new Variable(0, "cos", 2), "α"))));
        // Sine via tangent is a Fraction: "tg α" over a PowerTerm of "1 + " and the tg variable;
        // the cotangent cell below uses the same shape with numerator 1.
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaSenTanView).setEspressione(new Expression(
                new Fraction("tg α", new PowerTerm(new Sequence("1 + ",
                        new Variable(0, "tg", 2), "α")))));
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaSenCotView).setEspressione(new Expression(
                new Fraction(1, new PowerTerm(new Sequence("1 + ",
                        new Variable(0, "cotg", 2), "α")))));
        // The cosine row mirrors the sine row. Against sine it uses "1 - " with the sin variable;
        // against tangent and cotangent it uses "1 + " fractions.
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaCosSenView).setEspressione(new Expression(
                new PowerTerm(new Sequence("1 - ", new Variable(0, "sin", 2), "α"))));
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaCosCosView).setEspressione(new Expression("cos "
                + "α"));
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaCosTanView).setEspressione(new Expression(
                new Fraction(1, new PowerTerm(new Sequence("1 + ",
                        new Variable(0, "tg", 2), "α")))));
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaCosCotView).setEspressione(new Expression(
                new Fraction("cotg α", new PowerTerm(new Sequence("1 + ",
                        new Variable(0, "cotg", 2), "α")))));
        // The tangent row: sine and cosine give fractions that pair one plain term with a
        // PowerTerm of a "1 - " sequence, and cotangent gives the reciprocal 1 over "cotg α".
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaTanSenView).setEspressione(new Expression(
                new Fraction("sin α", new PowerTerm(new Sequence("1 - ",
                        new Variable(0, "sin", 2), "α")))));
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaTanCosView).setEspressione(new Expression(
                new Fraction(new PowerTerm(new Sequence("1 - ",
                        new Variable(0, "cos", 2), "α")), "cos α")));
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaTanTanView).setEspressione(new Expression(
                "tg "
                        + "α"));
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaTanCotView).setEspressione(new Expression(
                new Fraction(1, "cotg α")));
        // The cotangent row holds the reciprocal of the tangent row's layouts. For example, the
        // sine cell puts the PowerTerm on top and "sin α" below, while the tangent cell is 1 over
        // "tg α".
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaCotSenView).setEspressione(new Expression(
                new Fraction(new PowerTerm(new Sequence("1 - ",
                        new Variable(0, "sin", 2), "α")), "sin α")));
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaCotCosView).setEspressione(new Expression(
                new Fraction("cos α", new PowerTerm(new Sequence("1 - ",
                        new Variable(0, "cos", 2), "α")))));
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaCotTanView).setEspressione(new Expression(
                new Fraction(1, "tg α")));
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ExpressionView) bindingVar.formulaCotCotView).setEspressione(new Expression(
                "cotg "
                        + "α"));
        // The visibility change comes only after all sixteen expressions are set, so the scroll
        // view never appears half filled. The value 8 is View.GONE, so the progress bar is removed
        // from layout and takes up no space.
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ((ProgressBar) bindingVar.progressBar).setVisibility(8);
        bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        // The value 0 is View.VISIBLE, which reveals the scroll view that holds the formula grid.
        bindingVar.scrollView.setVisibility(0);
    }

    /**
     * Binds views by hand: each required child is looked up in a fixed order, and the binding is
     * built only when every lookup succeeds.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Only the inflater is checked; viewGroup may be null, and inflate is called with
        // attachToRoot false so the fragment system attaches the root itself.
        AppUtils.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_formula_funzioni_trigonometriche, viewGroup, false);
        // i is set to the ID that is about to be looked up before each lookup. When a lookup
        // returns null, the nested ifs fall through to the throw at the end with i still naming
        // the view that was missing.
        int i = R.id.header_cot_tg;
        // The two header TextViews come first. Their names are header_cot_tg and header_sin_cos.
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.header_cot_tg);
        if (textView != null) {
            i = R.id.header_sin_cos;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.header_sin_cos);
            if (textView2 != null) {
                // The sixteen formula views are looked up in alphabetical order of their IDs (cos,
                // cot, sen, tan), not in the order of the grid rows. Only the binding constructor
                // argument order has to match.
                i = R.id.formula_cos_cos_view;
                ExpressionView expressionView = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_cos_cos_view);
                if (expressionView != null) {
                    i = R.id.formula_cos_cot_view;
                    ExpressionView expressionView2 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_cos_cot_view);
                    if (expressionView2 != null) {
                        i = R.id.formula_cos_sen_view;
                        ExpressionView expressionView3 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_cos_sen_view);
                        if (expressionView3 != null) {
                            i = R.id.formula_cos_tan_view;
                            ExpressionView expressionView4 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_cos_tan_view);
                            if (expressionView4 != null) {
                                i = R.id.formula_cot_cos_view;
                                ExpressionView expressionView5 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_cot_cos_view);
                                if (expressionView5 != null) {
                                    i = R.id.formula_cot_cot_view;
                                    ExpressionView expressionView6 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_cot_cot_view);
                                    if (expressionView6 != null) {
                                        i = R.id.formula_cot_sen_view;
                                        ExpressionView expressionView7 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_cot_sen_view);
                                        if (expressionView7 != null) {
                                            i = R.id.formula_cot_tan_view;
                                            ExpressionView expressionView8 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_cot_tan_view);
                                            if (expressionView8 != null) {
                                                i = R.id.formula_sen_cos_view;
                                                ExpressionView expressionView9 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_sen_cos_view);
                                                if (expressionView9 != null) {
                                                    i = R.id.formula_sen_cot_view;
                                                    ExpressionView expressionView10 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_sen_cot_view);
                                                    if (expressionView10 != null) {
                                                        i = R.id.formula_sen_sen_view;
                                                        ExpressionView expressionView11 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_sen_sen_view);
                                                        if (expressionView11 != null) {
                                                            i = R.id.formula_sen_tan_view;
                                                            ExpressionView expressionView12 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_sen_tan_view);
                                                            if (expressionView12 != null) {
                                                                i = R.id.formula_tan_cos_view;
                                                                ExpressionView expressionView13 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_tan_cos_view);
                                                                if (expressionView13 != null) {
                                                                    i = R.id.formula_tan_cot_view;
                                                                    ExpressionView expressionView14 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_tan_cot_view);
                                                                    if (expressionView14 != null) {
                                                                        i = R.id.formula_tan_sen_view;
                                                                        ExpressionView expressionView15 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_tan_sen_view);
                                                                        if (expressionView15 != null) {
                                                                            i = R.id.formula_tan_tan_view;
                                                                            ExpressionView expressionView16 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_tan_tan_view);
                                                                            if (expressionView16 != null) {
                                                                                // After the formulas, the progress bar and the
                                                                                // scroll view are looked up; showFormulas toggles
                                                                                // these two.
                                                                                i = R.id.progress_bar;
                                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
                                                                                if (progressBar != null) {
                                                                                    i = R.id.scroll_view;
                                                                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, R.id.scroll_view);
                                                                                    if (scrollView != null) {
                                                                                        // The two table-title TextViews are looked up last.
                                                                                        i = R.id.text_view_titolo_tabella_cosseno;
                                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_view_titolo_tabella_cosseno);
                                                                                        if (textView3 != null) {
                                                                                            i = R.id.text_view_titolo_tabella_seno;
                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_view_titolo_tabella_seno);
                                                                                            if (textView4 != null) {
                                                                                                // This cast assumes the root of
                                                                                                // fragment_formula_funzioni_trigonometriche is a
                                                                                                // RelativeLayout. Any other root type throws
                                                                                                // ClassCastException here, not the
                                                                                                // NullPointerException below.
                                                                                                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                                                                                // Arguments are positional: root, two headers, the
                                                                                                // sixteen formula views in the lookup order above,
                                                                                                // progress bar, scroll view, then the two titles.
                                                                                                // Reordering the lookups without reordering these
                                                                                                // arguments would put views in the wrong binding
                                                                                                // fields.
                                                                                                this.binding = new PartitoreTensioneBinding(relativeLayout, textView, textView2, expressionView, expressionView2, expressionView3, expressionView4, expressionView5, expressionView6, expressionView7, expressionView8, expressionView9, expressionView10, expressionView11, expressionView12, expressionView13, expressionView14, expressionView15, expressionView16, progressBar, scrollView, textView3, textView4);
                                                                                                AppUtils.checkNotNullExpressionValue(relativeLayout, "binding.root");
                                                                                                return relativeLayout;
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
        // This is reached only when some lookup returned null. For example, if
        // formula_tan_cos_view is absent, i was last set to R.id.formula_tan_cos_view, and the
        // message ends with that view's full resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after the parent's teardown.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference when the view is destroyed while the fragment instance may
        // survive. showFormulas and createPdf must therefore run only while a view exists.
        this.binding = null;
    }

    /**
     * Builds a PDF with the page title followed by one table of five equal columns: a label column
     * plus the four functions.
     */
    @Override
    public final PdfDocument createPdf() {
        // requireContext throws IllegalStateException if the fragment is not attached, so the
        // export only works on an attached fragment.
        Context requireContext = requireContext();
        AppUtils.checkNotNullExpressionValue(requireContext, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        // The title comes from the descriptor of this formula page, passed through
        // AppUtils.resolveTitle together with the fragment.
        String title = AppUtils.resolveTitle(this, getDescriptor().title);
        pdfBuilder.addTitle(title, 0);
        // Five widths of 20 each add up to 100, so every column gets the same share. The second
        // argument is false; its meaning belongs to PdfTable.
        PdfTable pdfTable = new PdfTable(new ColumnWidths(new int[]{20, 20, 20, 20, 20}), false);
        // Cell padding is set on the table field before any header or row is added.
        pdfTable.padding = 3;
        String string = getString(R.string.seno);
        AppUtils.checkNotNullExpressionValue(string, "getString(R.string.seno)");
        String string2 = getString(R.string.coseno);
        AppUtils.checkNotNullExpressionValue(string2, "getString(R.string.coseno)");
        String string3 = getString(R.string.tangente);
        AppUtils.checkNotNullExpressionValue(string3, "getString(R.string.tangente)");
        String string4 = getString(R.string.cotangente);
        AppUtils.checkNotNullExpressionValue(string4, "getString(R.string.cotangente)");
        // The empty first header cell sits above the row-label column. The other four headers use
        // the same string resources that buildExpressions later uses for row labels, so the
        // columns and rows are in the same function order.
        pdfTable.addHeader("", string, string2, string3, string4);
        // Each view is fetched through a freshly re-checked binding, following the same pattern as
        // showFormulas.
        PartitoreTensioneBinding bindingVar = this.binding;
        AppUtils.checkNotNull(bindingVar);
        ExpressionView expressionView = (ExpressionView) bindingVar.formulaSenSenView;
        AppUtils.checkNotNullExpressionValue(expressionView, "binding.formulaSenSenView");
        PartitoreTensioneBinding bindingVar2 = this.binding;
        AppUtils.checkNotNull(bindingVar2);
        ExpressionView expressionView2 = (ExpressionView) bindingVar2.formulaSenCosView;
        AppUtils.checkNotNullExpressionValue(expressionView2, "binding.formulaSenCosView");
        PartitoreTensioneBinding bindingVar3 = this.binding;
        AppUtils.checkNotNull(bindingVar3);
        ExpressionView expressionView3 = (ExpressionView) bindingVar3.formulaSenTanView;
        AppUtils.checkNotNullExpressionValue(expressionView3, "binding.formulaSenTanView");
        PartitoreTensioneBinding bindingVar4 = this.binding;
        AppUtils.checkNotNull(bindingVar4);
        ExpressionView expressionView4 = (ExpressionView) bindingVar4.formulaSenCotView;
        AppUtils.checkNotNullExpressionValue(expressionView4, "binding.formulaSenCotView");
        // buildExpressions always returns exactly five elements, so copyOf with length 5 produces
        // a same-length copy that is passed on as the varargs row.
        pdfTable.addRow(Arrays.copyOf(buildExpressions(this, R.string.seno, expressionView, expressionView2, expressionView3, expressionView4), 5));
        // Cosine row: the four formulaCos* views, in the same sin, cos, tan, cot column order as
        // the header.
        PartitoreTensioneBinding bindingVar5 = this.binding;
        AppUtils.checkNotNull(bindingVar5);
        ExpressionView expressionView5 = (ExpressionView) bindingVar5.formulaCosSenView;
        AppUtils.checkNotNullExpressionValue(expressionView5, "binding.formulaCosSenView");
        PartitoreTensioneBinding bindingVar6 = this.binding;
        AppUtils.checkNotNull(bindingVar6);
        ExpressionView expressionView6 = (ExpressionView) bindingVar6.formulaCosCosView;
        AppUtils.checkNotNullExpressionValue(expressionView6, "binding.formulaCosCosView");
        PartitoreTensioneBinding bindingVar7 = this.binding;
        AppUtils.checkNotNull(bindingVar7);
        ExpressionView expressionView7 = (ExpressionView) bindingVar7.formulaCosTanView;
        AppUtils.checkNotNullExpressionValue(expressionView7, "binding.formulaCosTanView");
        PartitoreTensioneBinding bindingVar8 = this.binding;
        AppUtils.checkNotNull(bindingVar8);
        ExpressionView expressionView8 = (ExpressionView) bindingVar8.formulaCosCotView;
        AppUtils.checkNotNullExpressionValue(expressionView8, "binding.formulaCosCotView");
        // The row label is the coseno resource, which is also the third header cell, so the row
        // sits under a matching column name.
        pdfTable.addRow(Arrays.copyOf(buildExpressions(this, R.string.coseno, expressionView5, expressionView6, expressionView7, expressionView8), 5));
        // Tangent row: the formulaTan* views in the same column order.
        PartitoreTensioneBinding bindingVar9 = this.binding;
        AppUtils.checkNotNull(bindingVar9);
        ExpressionView expressionView9 = (ExpressionView) bindingVar9.formulaTanSenView;
        AppUtils.checkNotNullExpressionValue(expressionView9, "binding.formulaTanSenView");
        PartitoreTensioneBinding bindingVar10 = this.binding;
        AppUtils.checkNotNull(bindingVar10);
        ExpressionView expressionView10 = (ExpressionView) bindingVar10.formulaTanCosView;
        AppUtils.checkNotNullExpressionValue(expressionView10, "binding.formulaTanCosView");
        PartitoreTensioneBinding bindingVar11 = this.binding;
        AppUtils.checkNotNull(bindingVar11);
        ExpressionView expressionView11 = (ExpressionView) bindingVar11.formulaTanTanView;
        AppUtils.checkNotNullExpressionValue(expressionView11, "binding.formulaTanTanView");
        PartitoreTensioneBinding bindingVar12 = this.binding;
        AppUtils.checkNotNull(bindingVar12);
        ExpressionView expressionView12 = (ExpressionView) bindingVar12.formulaTanCotView;
        AppUtils.checkNotNullExpressionValue(expressionView12, "binding.formulaTanCotView");
        pdfTable.addRow(Arrays.copyOf(buildExpressions(this, R.string.tangente, expressionView9, expressionView10, expressionView11, expressionView12), 5));
        // Cotangent row: the formulaCot* views, which is the last of the four rows.
        PartitoreTensioneBinding bindingVar13 = this.binding;
        AppUtils.checkNotNull(bindingVar13);
        ExpressionView expressionView13 = (ExpressionView) bindingVar13.formulaCotSenView;
        AppUtils.checkNotNullExpressionValue(expressionView13, "binding.formulaCotSenView");
        PartitoreTensioneBinding bindingVar14 = this.binding;
        AppUtils.checkNotNull(bindingVar14);
        ExpressionView expressionView14 = (ExpressionView) bindingVar14.formulaCotCosView;
        AppUtils.checkNotNullExpressionValue(expressionView14, "binding.formulaCotCosView");
        PartitoreTensioneBinding bindingVar15 = this.binding;
        AppUtils.checkNotNull(bindingVar15);
        ExpressionView expressionView15 = (ExpressionView) bindingVar15.formulaCotTanView;
        AppUtils.checkNotNullExpressionValue(expressionView15, "binding.formulaCotTanView");
        PartitoreTensioneBinding bindingVar16 = this.binding;
        AppUtils.checkNotNull(bindingVar16);
        ExpressionView expressionView16 = (ExpressionView) bindingVar16.formulaCotCotView;
        AppUtils.checkNotNullExpressionValue(expressionView16, "binding.formulaCotCotView");
        pdfTable.addRow(Arrays.copyOf(buildExpressions(this, R.string.cotangente, expressionView13, expressionView14, expressionView15, expressionView16), 5));
        // The finished table is added after the title; 40 is the second argument that addContent
        // takes.
        pdfBuilder.addContent(pdfTable.build(), 40);
        // finish is a static call on the builder. It comes before getDocument, so the returned
        // PdfDocument is whatever state finish leaves it in.
        PdfBuilder.finish(pdfBuilder);
        return pdfBuilder.getDocument();
    }

    // One PDF table row: the row label followed by the four formulas shown in the given views.
    public static final PdfElement[] buildExpressions(FragmentFormulaFunzioniTrigonometriche fragment, int i, ExpressionView expressionView, ExpressionView expressionView2, ExpressionView expressionView3, ExpressionView expressionView4) {
        // The row label is resolved from the string resource ID i through the fragment's context,
        // which requires the fragment to be attached. The method is static, so the fragment is
        // passed in explicitly.
        String string = fragment.requireContext().getString(i);
        TextCell textCell = new TextCell(string);
        // Each view's expression is read back and checked. A view that showFormulas has not filled
        // yet would fail this check instead of yielding an empty cell.
        Expression espressione = expressionView.getEspressione();
        AppUtils.checkNotNull(espressione);
        LayoutView layoutView = new LayoutView(espressione);
        Expression espressione2 = expressionView2.getEspressione();
        AppUtils.checkNotNull(espressione2);
        LayoutView layoutView2 = new LayoutView(espressione2);
        Expression espressione3 = expressionView3.getEspressione();
        AppUtils.checkNotNull(espressione3);
        LayoutView layoutView3 = new LayoutView(espressione3);
        Expression espressione4 = expressionView4.getEspressione();
        AppUtils.checkNotNull(espressione4);
        // The order is label first, then the four layouts in argument order. The caller passes
        // views in sin, cos, tan, cot order so the cells line up with the header.
        return new PdfElement[]{textCell, layoutView, layoutView2, layoutView3, new LayoutView(espressione4)};
    }

}
