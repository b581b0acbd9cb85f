/*
 * Builds a formula sheet for thermistors and thermocouples. It fills a fixed set of ExpressionView
 * widgets with resistance and EMF formulas and their coefficients, adds a legend of symbols, and
 * can export the same content as a PDF. onCreateView inflates the layout and collects every
 * required view into a FragmentBinding2 held in the binding field. showFormulas writes the titles,
 * expressions and legend into those views and then swaps the progress bar for the scroll view.
 * createPdfDocument reads the same views back in section order, so it works only while the binding
 * is live, between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import defaults.DefaultValues;
import pdflayout.PdfLayout;

import expression.Brackets;
import expression.Expression;
import expression.Fraction;
import expression.Sequence;
import expression.SymbolPiece;
import expression.Variable;

import binding.FragmentBinding2;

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

import helper.FormulaHelper;

import it.Bratatix.calcolielettrici.R;
import it.lannono.expressions.view.ExpressionView;

import java.util.Arrays;

import pdf.PdfBuilder;

import utils.Utils;

/**
 * Final subclass of GeneralFragmentFormule that overrides its two hooks, showFormulas and
 * createPdfDocument, plus the standard fragment view lifecycle; every view it touches is reached
 * through the binding field.
 */
public final class FragmentFormulaTermistori extends GeneralFragmentFormule {
    /**
     * Holds every view of the inflated layout; set at the end of onCreateView and cleared in
     * onDestroyView, so any access outside that window throws a NullPointerException.
     */
    public FragmentBinding2 binding;

    /**
     * Lays out the PDF in the same order as the screen: a page title, then six titled sections,
     * each followed by its formula rows, and finally the legend. Section titles always pass 40,
     * single-formula rows 15 and multi-formula rows 20 to the layout calls, and formulas passed in
     * one call are grouped together. Reads only views, so showFormulas must already have filled
     * them for the PDF to contain formulas rather than empty widgets.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        Context requireContext = requireContext();
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        // The page title comes from the titleId of the element returned by getElemento, resolved
        // to a string through Utils.getStringRes.
        pdfBuilder.addTitle(Utils.getStringRes(this, getElemento().titleId), 0);
        PdfLayout pdfLayout = new PdfLayout();
        FragmentBinding2 fragmentBinding2 = this.binding;
        // First section: the heading, then formula 1 alone, then the coefficients grouped as
        // formulas 2 and 3, and then formulas 4 and 5, which are the two sign-dependent cases of
        // C.
        pdfLayout.addText(40, fragmentBinding2.titleFirst);
        FragmentBinding2 fragmentBinding22 = this.binding;
        pdfLayout.addExpressions(15, (ExpressionView) fragmentBinding22.formula1);
        FragmentBinding2 fragmentBinding23 = this.binding;
        ExpressionView formula2 = (ExpressionView) fragmentBinding23.formula2;
        FragmentBinding2 fragmentBinding24 = this.binding;
        // Formulas 2 and 3 share one call, so they are grouped in the same row group; splitting
        // them would change the PDF layout, not the on-screen layout.
        pdfLayout.addExpressions(20, formula2, (ExpressionView) fragmentBinding24.formula3);
        FragmentBinding2 fragmentBinding25 = this.binding;
        ExpressionView formula4 = (ExpressionView) fragmentBinding25.formula4;
        FragmentBinding2 fragmentBinding26 = this.binding;
        pdfLayout.addExpressions(20, formula4, (ExpressionView) fragmentBinding26.formula5);
        FragmentBinding2 fragmentBinding27 = this.binding;
        // Second section mirrors the first: formula 6, then its four coefficients grouped in
        // pairs, 7 with 8 and 9 with 10.
        pdfLayout.addText(40, fragmentBinding27.titleSecond);
        FragmentBinding2 fragmentBinding28 = this.binding;
        pdfLayout.addExpressions(15, (ExpressionView) fragmentBinding28.formula6);
        FragmentBinding2 fragmentBinding29 = this.binding;
        ExpressionView formula7 = (ExpressionView) fragmentBinding29.formula7;
        FragmentBinding2 fragmentBinding210 = this.binding;
        pdfLayout.addExpressions(20, formula7, (ExpressionView) fragmentBinding210.formula8);
        FragmentBinding2 fragmentBinding211 = this.binding;
        ExpressionView formula9 = (ExpressionView) fragmentBinding211.formula9;
        FragmentBinding2 fragmentBinding212 = this.binding;
        pdfLayout.addExpressions(20, formula9, (ExpressionView) fragmentBinding212.formula10);
        FragmentBinding2 fragmentBinding213 = this.binding;
        // Third section: formula 11, then three coefficients in one call (12, 13, 14) and two more
        // in another (15, 16), matching A, the two cases of B and the two cases of C.
        pdfLayout.addText(40, fragmentBinding213.titleThird);
        FragmentBinding2 fragmentBinding214 = this.binding;
        pdfLayout.addExpressions(15, (ExpressionView) fragmentBinding214.formula11);
        FragmentBinding2 fragmentBinding215 = this.binding;
        ExpressionView formula12 = (ExpressionView) fragmentBinding215.formula12;
        FragmentBinding2 fragmentBinding216 = this.binding;
        ExpressionView formula13 = (ExpressionView) fragmentBinding216.formula13;
        FragmentBinding2 fragmentBinding217 = this.binding;
        // Three views go into this call, so the layout receives them as a single group of three.
        pdfLayout.addExpressions(20, formula12, formula13, (ExpressionView) fragmentBinding217.formula14);
        FragmentBinding2 fragmentBinding218 = this.binding;
        ExpressionView formula15 = (ExpressionView) fragmentBinding218.formula15;
        FragmentBinding2 fragmentBinding219 = this.binding;
        pdfLayout.addExpressions(20, formula15, (ExpressionView) fragmentBinding219.formula16);
        FragmentBinding2 fragmentBinding220 = this.binding;
        // Fourth and fifth sections each hold a single formula, 17 and 18, after their headings.
        pdfLayout.addText(40, fragmentBinding220.titleFourth);
        FragmentBinding2 fragmentBinding221 = this.binding;
        pdfLayout.addExpressions(15, (ExpressionView) fragmentBinding221.formula17);
        FragmentBinding2 fragmentBinding222 = this.binding;
        pdfLayout.addText(40, fragmentBinding222.titleFifth);
        FragmentBinding2 fragmentBinding223 = this.binding;
        pdfLayout.addExpressions(15, (ExpressionView) fragmentBinding223.formula18);
        FragmentBinding2 fragmentBinding224 = this.binding;
        // Sixth section: formula 19 on its own, then its three constants a0, a1 and a2 grouped in
        // one call.
        pdfLayout.addText(40, fragmentBinding224.titleSixth);
        FragmentBinding2 fragmentBinding225 = this.binding;
        pdfLayout.addExpressions(15, (ExpressionView) fragmentBinding225.formula19);
        FragmentBinding2 fragmentBinding226 = this.binding;
        ExpressionView formula20 = (ExpressionView) fragmentBinding226.formula20;
        FragmentBinding2 fragmentBinding227 = this.binding;
        ExpressionView formula21 = (ExpressionView) fragmentBinding227.formula21;
        FragmentBinding2 fragmentBinding228 = this.binding;
        pdfLayout.addExpressions(20, formula20, formula21, (ExpressionView) fragmentBinding228.formula22);
        FragmentBinding2 fragmentBinding229 = this.binding;
        TextView legendaTextview = fragmentBinding229.legendaTextview;
        // The legend text, built in showFormulas from DefaultValues, is appended last so it
        // follows all formula sections.
        PdfLayout.addLegend(pdfLayout, legendaTextview);
        // Hands the builder and the collected layout elements to FormulaHelper, which produces the
        // returned PdfDocument.
        return FormulaHelper.buildDocument(pdfBuilder, 0, pdfLayout.elements, pdfBuilder);
    }

    /**
     * Manual view binding: each required child is looked up by ID in a fixed order, and
     * construction of FragmentBinding2 happens only when every lookup succeeds. Returns the
     * inflated root, which must be a RelativeLayout because it is cast to one both for the binding
     * and for the return value.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false, so the fragment framework attaches the returned view
        // itself; the container is used only for layout parameters.
        View inflate = inflater.inflate(R.layout.formula_termistori, viewGroup, false);
        // i always holds the ID of the view being looked up, so when a lookup returns null and the
        // nested ifs fall through, the exception below names exactly the first missing view.
        int i = R.id.title_first;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_first);
        if (textView != null) {
            i = R.id.formula_1;
            ExpressionView expressionView = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_1);
            if (expressionView != null) {
                i = R.id.formula_2;
                ExpressionView expressionView2 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_2);
                if (expressionView2 != null) {
                    i = R.id.formula_3;
                    ExpressionView expressionView3 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_3);
                    if (expressionView3 != null) {
                        i = R.id.formula_4;
                        ExpressionView expressionView4 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_4);
                        if (expressionView4 != null) {
                            i = R.id.formula_5;
                            ExpressionView expressionView5 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_5);
                            if (expressionView5 != null) {
                                i = R.id.formula_6;
                                ExpressionView expressionView6 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_6);
                                if (expressionView6 != null) {
                                    i = R.id.formula_7;
                                    ExpressionView expressionView7 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_7);
                                    if (expressionView7 != null) {
                                        i = R.id.formula_8;
                                        ExpressionView expressionView8 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_8);
                                        if (expressionView8 != null) {
                                            i = R.id.formula_9;
                                            ExpressionView expressionView9 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_9);
                                            if (expressionView9 != null) {
                                                i = R.id.formula_10;
                                                ExpressionView expressionView10 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_10);
                                                if (expressionView10 != null) {
                                                    i = R.id.formula_11;
                                                    ExpressionView expressionView11 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_11);
                                                    if (expressionView11 != null) {
                                                        i = R.id.formula_12;
                                                        ExpressionView expressionView12 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_12);
                                                        if (expressionView12 != null) {
                                                            i = R.id.formula_13;
                                                            ExpressionView expressionView13 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_13);
                                                            if (expressionView13 != null) {
                                                                i = R.id.formula_14;
                                                                ExpressionView expressionView14 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_14);
                                                                if (expressionView14 != null) {
                                                                    i = R.id.formula_15;
                                                                    ExpressionView expressionView15 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_15);
                                                                    if (expressionView15 != null) {
                                                                        i = R.id.formula_16;
                                                                        ExpressionView expressionView16 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_16);
                                                                        if (expressionView16 != null) {
                                                                            i = R.id.formula_17;
                                                                            ExpressionView expressionView17 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_17);
                                                                            if (expressionView17 != null) {
                                                                                i = R.id.formula_18;
                                                                                ExpressionView expressionView18 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_18);
                                                                                if (expressionView18 != null) {
                                                                                    i = R.id.formula_19;
                                                                                    ExpressionView expressionView19 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_19);
                                                                                    if (expressionView19 != null) {
                                                                                        i = R.id.formula_20;
                                                                                        ExpressionView expressionView20 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_20);
                                                                                        if (expressionView20 != null) {
                                                                                            i = R.id.formula_21;
                                                                                            ExpressionView expressionView21 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_21);
                                                                                            if (expressionView21 != null) {
                                                                                                i = R.id.formula_22;
                                                                                                ExpressionView expressionView22 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_22);
                                                                                                if (expressionView22 != null) {
                                                                                                    i = R.id.title_second;
                                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_second);
                                                                                                    if (textView2 != null) {
                                                                                                        i = R.id.title_third;
                                                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_third);
                                                                                                        if (textView3 != null) {
                                                                                                            i = R.id.title_fourth;
                                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_fourth);
                                                                                                            if (textView4 != null) {
                                                                                                                // The progress bar and scroll view are required too,
                                                                                                                // because showFormulas toggles their visibility once
                                                                                                                // the content is ready.
                                                                                                                i = R.id.progress_bar;
                                                                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
                                                                                                                if (progressBar != null) {
                                                                                                                    i = R.id.title_fifth;
                                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_fifth);
                                                                                                                    if (textView5 != null) {
                                                                                                                        i = R.id.scroll_view;
                                                                                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, R.id.scroll_view);
                                                                                                                        if (scrollView != null) {
                                                                                                                            i = R.id.title_sixth;
                                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_sixth);
                                                                                                                            if (textView6 != null) {
                                                                                                                                i = R.id.legenda_textview;
                                                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.legenda_textview);
                                                                                                                                if (textView7 != null) {
                                                                                                                                    // Argument order must match the FragmentBinding2
                                                                                                                                    // constructor exactly: root, first title, the 22
                                                                                                                                    // formulas in order, then the remaining titles
                                                                                                                                    // interleaved with the progress bar, scroll view and
                                                                                                                                    // legend as the lookups ran.
                                                                                                                                    this.binding = new FragmentBinding2((RelativeLayout) inflate, textView, expressionView, expressionView2, expressionView3, expressionView4, expressionView5, expressionView6, expressionView7, expressionView8, expressionView9, expressionView10, expressionView11, expressionView12, expressionView13, expressionView14, expressionView15, expressionView16, expressionView17, expressionView18, expressionView19, expressionView20, expressionView21, expressionView22, textView2, textView3, textView4, progressBar, textView5, scrollView, textView6, textView7);
                                                                                                                                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID in i
        // into its resource name, for example a layout lacking formula_7 fails with a message
        // ending in that view's name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Releases the binding after the view hierarchy is destroyed so the fragment does not keep old
     * views alive; later calls to showFormulas or createPdfDocument before a new onCreateView
     * would throw.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Fills every view from code rather than from the layout: two section titles, all 22
     * expressions, the legend, and finally the visibility swap. The binding must be non-null, so
     * this runs only while the view exists; the other four headings are not set here.
     */
    @Override // it.Bratatix.calcolielettrici.ui.formulario.GeneralFragmentFormule
    public final void showFormulas() {
        FragmentBinding2 fragmentBinding2 = this.binding;
        // Fifth heading is the plain termocoppia string.
        fragmentBinding2.titleFifth.setText(Utils.getStringRes(this, R.string.termocoppia));
        FragmentBinding2 fragmentBinding22 = this.binding;
        // Arrays.copyOf of a one-element array just yields the varargs array for format; if the
        // string resource were "Tc", the heading would read "Tc K  (t > 0)" with two spaces before
        // the parenthesis.
        fragmentBinding22.titleSixth.setText(String.format("%s K  (t > 0)", Arrays.copyOf(new Object[]{Utils.getStringRes(this, R.string.termocoppia)}, 1)));
        // Formula 1 is a polynomial in t scaled by R with subscript 0, whose last term is C times
        // (t - 100) times t cubed; its coefficients are formulas 2 to 5.
        FragmentBinding2 fragmentBinding23 = this.binding;
        ((ExpressionView) fragmentBinding23.formula1).setEspressione(new Expression(new Object[]{"R =", new Variable(1, "R", 0), "( 1 + At +", new Variable(0, "Bt", 2), "+ C(t - 100)", new Variable(0, "t", 3), ")"}));
        // A Variable with base 10 and an integer exponent renders a power of ten, here 10 to the
        // -3, so A reads as 3.9083 times 10 to the -3.
        FragmentBinding2 fragmentBinding24 = this.binding;
        ((ExpressionView) fragmentBinding24.formula2).setEspressione(new Expression(new Object[]{"A = 3.9083 *", new Variable(0, 10, -3)}));
        FragmentBinding2 fragmentBinding25 = this.binding;
        ((ExpressionView) fragmentBinding25.formula3).setEspressione(new Expression(new Object[]{"B = -5.775 *", new Variable(0, 10, -7)}));
        // C is given per temperature range, the condition written as the subscript: nonzero for t
        // below 0 and exactly 0 for t at or above 0 (formula 5), so the cubic term drops out for
        // non-negative t.
        FragmentBinding2 fragmentBinding26 = this.binding;
        ((ExpressionView) fragmentBinding26.formula4).setEspressione(new Expression(new Object[]{new Variable(1, "C", "(t < 0)"), "= -4.183 *", new Variable(0, 10, -12)}));
        FragmentBinding2 fragmentBinding27 = this.binding;
        ((ExpressionView) fragmentBinding27.formula5).setEspressione(new Expression(new Object[]{new Variable(1, "C", "(t \u2265 0)"), "= 0"}));
        // Formula 6 uses only even powers beyond the linear term: Bt squared, Ct to the 4th and Dt
        // to the 6th, with A to D listed in formulas 7 to 10.
        FragmentBinding2 fragmentBinding28 = this.binding;
        ((ExpressionView) fragmentBinding28.formula6).setEspressione(new Expression(new Object[]{"R =", new Variable(1, "R", 0), "(1 + At +", new Variable(0, "Bt", 2), "+", new Variable(0, "Ct", 4), "+", new Variable(0, "Dt", 6), ")"}));
        FragmentBinding2 fragmentBinding29 = this.binding;
        ((ExpressionView) fragmentBinding29.formula7).setEspressione(new Expression(new Object[]{"A = 5.485 *", new Variable(0, 10, -3)}));
        FragmentBinding2 fragmentBinding210 = this.binding;
        ((ExpressionView) fragmentBinding210.formula8).setEspressione(new Expression(new Object[]{"B = 6.650 *", new Variable(0, 10, -6)}));
        FragmentBinding2 fragmentBinding211 = this.binding;
        ((ExpressionView) fragmentBinding211.formula9).setEspressione(new Expression(new Object[]{"C = 2.805 *", new Variable(0, 10, -11)}));
        // D is the only coefficient here written as a bare integer, -2 times 10 to the -17.
        FragmentBinding2 fragmentBinding212 = this.binding;
        ((ExpressionView) fragmentBinding212.formula10).setEspressione(new Expression(new Object[]{"D = -2 *", new Variable(0, 10, -17)}));
        // Formula 11 mixes a written product Bt(t + 6.7) with a superscripted Ct cubed; its
        // coefficients are formulas 12 to 16.
        FragmentBinding2 fragmentBinding213 = this.binding;
        ((ExpressionView) fragmentBinding213.formula11).setEspressione(new Expression(new Object[]{"R =", new Variable(1, "R", 0), "( 1 + At + Bt (t + 6.7) +", new Variable(0, "Ct", 3), ")"}));
        FragmentBinding2 fragmentBinding214 = this.binding;
        ((ExpressionView) fragmentBinding214.formula12).setEspressione(new Expression(new Object[]{"A = 4.28 *", new Variable(0, 10, -3)}));
        // Both B and C of the third section follow the same split as the first: a nonzero value
        // for t below 0 and 0 for t at or above 0.
        FragmentBinding2 fragmentBinding215 = this.binding;
        ((ExpressionView) fragmentBinding215.formula13).setEspressione(new Expression(new Object[]{new Variable(1, "B", "(t < 0)"), "= -6.2032 *", new Variable(0, 10, -7)}));
        FragmentBinding2 fragmentBinding216 = this.binding;
        ((ExpressionView) fragmentBinding216.formula14).setEspressione(new Expression(new Object[]{new Variable(1, "B", "(t \u2265 0)"), "= 0"}));
        FragmentBinding2 fragmentBinding217 = this.binding;
        ((ExpressionView) fragmentBinding217.formula15).setEspressione(new Expression(new Object[]{new Variable(1, "C", "(t < 0)"), "= 8.5154 *", new Variable(0, 10, -10)}));
        FragmentBinding2 fragmentBinding218 = this.binding;
        ((ExpressionView) fragmentBinding218.formula16).setEspressione(new Expression(new Object[]{new Variable(1, "C", "(t \u2265 0)"), "= 0"}));
        FragmentBinding2 fragmentBinding219 = this.binding;
        // Exponent: ß (1/t_k - 1/t_ref)
        ((ExpressionView) fragmentBinding219.formula17).setEspressione(new Expression(new Object[]{"R =", new Variable(1, "R", 0), new Variable(0, "e", new Sequence(new Object[]{"\u00df", new Brackets(new Object[]{new Fraction(1, new Variable(1, "t", "k")), "-", new Fraction(1, new Variable(1, "t", "ref"))})}))}));
        // Formula 18 writes E as a SymbolPiece followed by c with subscript i times (t) raised to
        // the i.
        FragmentBinding2 fragmentBinding220 = this.binding;
        ((ExpressionView) fragmentBinding220.formula18).setEspressione(new Expression(new Object[]{"E = ", new SymbolPiece(), new Variable(1, "c", "i"), new Variable(0, "(t)", "i")}));
        // Formula 19 extends formula 18 with an extra exponential term, a0 times e raised to a1
        // times (t - a2) squared; the squared bracket is a Variable whose base is a Brackets
        // object.
        FragmentBinding2 fragmentBinding221 = this.binding;
        // Exponent: a1 * (t - a2)^2
        ((ExpressionView) fragmentBinding221.formula19).setEspressione(new Expression(new Object[]{"E = ", new SymbolPiece(), new Variable(1, "c", "i"), new Variable(0, "(t)", "i"), "+", new Variable(1, "a", 0), new Variable(0, "e", new Sequence(new Object[]{new Variable(1, "a", 1), "*", new Variable(0, new Brackets(new Object[]{"t -", new Variable(1, "a", 2)}), 2)}))}));
        // The three constants of formula 19; a2 is the only one using a positive power of ten,
        // 0.1269686 times 10 to the 3.
        FragmentBinding2 fragmentBinding222 = this.binding;
        ((ExpressionView) fragmentBinding222.formula20).setEspressione(new Expression(new Object[]{new Variable(1, "a", 0), "= 0.1185976"}));
        FragmentBinding2 fragmentBinding223 = this.binding;
        ((ExpressionView) fragmentBinding223.formula21).setEspressione(new Expression(new Object[]{new Variable(1, "a", 1), "= -0.1183432 *", new Variable(0, 10, -3)}));
        FragmentBinding2 fragmentBinding224 = this.binding;
        ((ExpressionView) fragmentBinding224.formula22).setEspressione(new Expression(new Object[]{new Variable(1, "a", 2), "= 0.1269686 *", new Variable(0, 10, 3)}));
        // Builds the legend text shown under the formulas and reused by createPdfDocument through
        // legendaTextview.
        Context requireContext = requireContext();
        // The 9 is passed to the DefaultValues constructor as given.
        DefaultValues defaultValues = new DefaultValues(requireContext, 9);
        // Symbol labels are HTML-like strings with sub and small tags, so R0 here matches the R
        // with subscript 0 drawn in the formulas; formatLabel also receives the same DefaultValues
        // instance alongside the symbol and string resources.
        defaultValues.addVariable("R<sub><small>0</sub></small>", R.string.resistivita, FormulaHelper.formatLabel(R.string.ohm, defaultValues, "R", R.string.valore_iniziale, R.string.ohm));
        defaultValues.addVariable("t<sub><small>k</sub></small>", R.string.temperatura, FormulaHelper.formatLabel(R.string.kelvin, defaultValues, "t", R.string.temperatura, R.string.unita_temperatura));
        // The ß entry is paired with a formatLabel entry for the reference temperature t with
        // subscript ref, the two symbols of the exponent in formula 17.
        defaultValues.addVariable("ß", R.string.fattore, FormulaHelper.formatLabel(R.string.unita_temperatura, defaultValues, "t<sub><small>ref</sub></small>", R.string.temperatura_di_riferimento, R.string.unita_temperatura));
        // E, used by formulas 18 and 19, is listed as a constant with the key emf and the
        // forza_elettromotrice description.
        defaultValues.addConstant("E", "emf", R.string.forza_elettromotrice);
        // e is listed with the fixed value 2.7182818 and no description resource, matching its use
        // as the base of the exponentials in formulas 17 and 19.
        defaultValues.addNumber("e", "2.7182818", null);
        // The unit of α is the kelvin string with a superscript -1 appended as markup, giving an
        // inverse-kelvin unit.
        defaultValues.addUnit("α", R.string.coefficiente_temperatura, getString(R.string.kelvin) + "<sup><small>-1</sup></small>");
        FragmentBinding2 fragmentBinding225 = this.binding;
        // build collects all entries added above into the text of the legend view, so entries must
        // be added before this call to appear.
        fragmentBinding225.legendaTextview.setText(defaultValues.build());
        FragmentBinding2 fragmentBinding226 = this.binding;
        ((ProgressBar) fragmentBinding226.progressBar).setVisibility(8);
        FragmentBinding2 fragmentBinding227 = this.binding;
        fragmentBinding227.scrollView.setVisibility(0);
    }
}
