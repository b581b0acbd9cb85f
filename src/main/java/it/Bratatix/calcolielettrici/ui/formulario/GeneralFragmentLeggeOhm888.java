/*
 * Turns a layout of three labelled groups of eight formulas into a page and a matching PDF. A
 * chain of lookups keyed by R.id names collects 24 ExpressionViews, four TextViews, a ProgressBar
 * and a ScrollView. createPdfDocument reads those views back through CalculatorViews fields,
 * casting each formula field to ExpressionView, and feeds them to a PdfLayout whose items are
 * merged with a PdfDocumentBuilder. Every read goes through the shared binding field, so the
 * methods depend on onCreateView having finished and onDestroyView not having run yet.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import pdflayout.PdfLayout;

import S0.d_2;

import app.binding.CalculatorViews;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.pages.formulario.GeneralFragmentFormule;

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

import pdfutils.PdfUtils;

import it.lannono.expressions.view.ExpressionView;

import pdf.PdfDocumentBuilder;

/**
 * Abstract base for a formula page whose layout is held in a CalculatorViews. It builds
 * the binding in onCreateView, exports the page to a PDF, and drops the binding when the view is
 * destroyed.
 */
public abstract class GeneralFragmentLeggeOhm888 extends GeneralFragmentFormule {
    /**
     * Null before the first successful onCreateView and after onDestroyView. Being public, it can
     * also be replaced from outside, and createPdfDocument reads whatever it holds when called.
     */
    public CalculatorViews binding;

    // Builds the PDF: three sections of expressions followed by the legend.
    @Override
    public final PdfDocument createPdfDocument() {
        // requireContext throws IllegalStateException when the fragment is detached. The
        // PdfDocumentBuilder cannot be created without a context.
        Context requireContext = requireContext();
        d_2.P(requireContext, "requireContext()");
        PdfDocumentBuilder pdfBuilder = new PdfDocumentBuilder(requireContext);
        // The title is added to the builder with 0, apart from the layout items. It comes from
        // getElement().getTitle() through d_2.getString.
        pdfBuilder.addTitle(d_2.getString(this, getElement().getTitle()), 0);
        // Every header, every expression group and the legend are passed to this PdfLayout in the
        // order of the calls below. getItems() is what finally reaches buildWithLegend.
        PdfLayout pdfLayout = new PdfLayout();
        // The binding is fetched again and passed to d_2.N before each field is read. Nothing is
        // cached between reads.
        CalculatorViews formulaApparenteBinding = this.binding;
        d_2.N(formulaApparenteBinding);
        // First section: valueLabel with 40, then layoutView and sectionSevenView to
        // sectionThirteenView. That is eight expressions in groups of three, three and two, using
        // 15, 20 and 20.
        pdfLayout.addText(40, formulaApparenteBinding.valueLabel);
        CalculatorViews formulaApparenteBinding2 = this.binding;
        d_2.N(formulaApparenteBinding2);
        // Each formula field is cast to ExpressionView on read. The object stored in that binding
        // field must really be an ExpressionView, whatever the field is called, or the cast throws
        // ClassCastException.
        ExpressionView expressionView = (ExpressionView) formulaApparenteBinding2.layoutView;
        CalculatorViews formulaApparenteBinding3 = this.binding;
        d_2.N(formulaApparenteBinding3);
        ExpressionView expressionView2 = (ExpressionView) formulaApparenteBinding3.sectionSevenView;
        CalculatorViews formulaApparenteBinding4 = this.binding;
        d_2.N(formulaApparenteBinding4);
        // addExpressions takes one leading number and up to three views. The opening group of each
        // section here uses 15.
        pdfLayout.addExpressions(15, expressionView, expressionView2, (ExpressionView) formulaApparenteBinding4.sectionEightView);
        CalculatorViews formulaApparenteBinding5 = this.binding;
        d_2.N(formulaApparenteBinding5);
        ExpressionView expressionView3 = (ExpressionView) formulaApparenteBinding5.sectionNineView;
        CalculatorViews formulaApparenteBinding6 = this.binding;
        d_2.N(formulaApparenteBinding6);
        ExpressionView expressionView4 = (ExpressionView) formulaApparenteBinding6.sectionTenView;
        CalculatorViews formulaApparenteBinding7 = this.binding;
        d_2.N(formulaApparenteBinding7);
        // The remaining groups of every section use 20.
        pdfLayout.addExpressions(20, expressionView3, expressionView4, (ExpressionView) formulaApparenteBinding7.sectionElevenView);
        CalculatorViews formulaApparenteBinding8 = this.binding;
        d_2.N(formulaApparenteBinding8);
        ExpressionView expressionView5 = (ExpressionView) formulaApparenteBinding8.sectionTwelveView;
        CalculatorViews formulaApparenteBinding9 = this.binding;
        d_2.N(formulaApparenteBinding9);
        // A two-expression group passes null for its third view. Every section in this method ends
        // with such a pair.
        pdfLayout.addExpressions(20, expressionView5, (ExpressionView) formulaApparenteBinding9.sectionThirteenView, null);
        CalculatorViews formulaApparenteBinding10 = this.binding;
        d_2.N(formulaApparenteBinding10);
        // Second section: titleLabel with 40, then actionButton, conductorSpinner, sectionView and
        // sectionTwoView to sectionSixView. That is eight expressions in the same three, three,
        // two grouping.
        pdfLayout.addText(40, formulaApparenteBinding10.titleLabel);
        CalculatorViews formulaApparenteBinding11 = this.binding;
        d_2.N(formulaApparenteBinding11);
        // Despite their names, actionButton and conductorSpinner are read and cast as
        // ExpressionViews here, just like the section fields.
        ExpressionView expressionView6 = (ExpressionView) formulaApparenteBinding11.actionButton;
        CalculatorViews formulaApparenteBinding12 = this.binding;
        d_2.N(formulaApparenteBinding12);
        ExpressionView expressionView7 = (ExpressionView) formulaApparenteBinding12.conductorSpinner;
        CalculatorViews formulaApparenteBinding13 = this.binding;
        d_2.N(formulaApparenteBinding13);
        pdfLayout.addExpressions(15, expressionView6, expressionView7, (ExpressionView) formulaApparenteBinding13.sectionView);
        CalculatorViews formulaApparenteBinding14 = this.binding;
        d_2.N(formulaApparenteBinding14);
        ExpressionView expressionView8 = (ExpressionView) formulaApparenteBinding14.sectionTwoView;
        CalculatorViews formulaApparenteBinding15 = this.binding;
        d_2.N(formulaApparenteBinding15);
        ExpressionView expressionView9 = (ExpressionView) formulaApparenteBinding15.sectionThreeView;
        CalculatorViews formulaApparenteBinding16 = this.binding;
        d_2.N(formulaApparenteBinding16);
        // Middle group of the second section, sectionTwoView to sectionFourView, using 20.
        pdfLayout.addExpressions(20, expressionView8, expressionView9, (ExpressionView) formulaApparenteBinding16.sectionFourView);
        CalculatorViews formulaApparenteBinding17 = this.binding;
        d_2.N(formulaApparenteBinding17);
        ExpressionView expressionView10 = (ExpressionView) formulaApparenteBinding17.sectionFiveView;
        CalculatorViews formulaApparenteBinding18 = this.binding;
        d_2.N(formulaApparenteBinding18);
        // Closing pair of the second section, sectionFiveView and sectionSixView, with null as the
        // third view.
        pdfLayout.addExpressions(20, expressionView10, (ExpressionView) formulaApparenteBinding18.sectionSixView, null);
        CalculatorViews formulaApparenteBinding19 = this.binding;
        d_2.N(formulaApparenteBinding19);
        // Third section: resultLabel with 40, then sectionFourteenView to sectionNineteenView,
        // groupView and spinnerGroupView. That is eight expressions in groups of three, three and
        // two.
        pdfLayout.addText(40, formulaApparenteBinding19.resultLabel);
        CalculatorViews formulaApparenteBinding20 = this.binding;
        d_2.N(formulaApparenteBinding20);
        ExpressionView expressionView11 = (ExpressionView) formulaApparenteBinding20.sectionFourteenView;
        CalculatorViews formulaApparenteBinding21 = this.binding;
        d_2.N(formulaApparenteBinding21);
        ExpressionView expressionView12 = (ExpressionView) formulaApparenteBinding21.sectionFifteenView;
        CalculatorViews formulaApparenteBinding22 = this.binding;
        d_2.N(formulaApparenteBinding22);
        pdfLayout.addExpressions(15, expressionView11, expressionView12, (ExpressionView) formulaApparenteBinding22.sectionSixteenView);
        CalculatorViews formulaApparenteBinding23 = this.binding;
        d_2.N(formulaApparenteBinding23);
        ExpressionView expressionView13 = (ExpressionView) formulaApparenteBinding23.sectionSeventeenView;
        CalculatorViews formulaApparenteBinding24 = this.binding;
        d_2.N(formulaApparenteBinding24);
        ExpressionView expressionView14 = (ExpressionView) formulaApparenteBinding24.sectionEighteenView;
        CalculatorViews formulaApparenteBinding25 = this.binding;
        d_2.N(formulaApparenteBinding25);
        // sectionSeventeenView to sectionNineteenView form the middle group and use 20.
        pdfLayout.addExpressions(20, expressionView13, expressionView14, (ExpressionView) formulaApparenteBinding25.sectionNineteenView);
        CalculatorViews formulaApparenteBinding26 = this.binding;
        d_2.N(formulaApparenteBinding26);
        ExpressionView expressionView15 = (ExpressionView) formulaApparenteBinding26.groupView;
        CalculatorViews formulaApparenteBinding27 = this.binding;
        d_2.N(formulaApparenteBinding27);
        // groupView and spinnerGroupView close the last section. null fills the empty third slot.
        pdfLayout.addExpressions(20, expressionView15, (ExpressionView) formulaApparenteBinding27.spinnerGroupView, null);
        CalculatorViews formulaApparenteBinding28 = this.binding;
        d_2.N(formulaApparenteBinding28);
        // The legend is read from subtitleLabel and collected after all three sections, so it is
        // the last layout item. The label string passed to d_2.P is "binding.legendaTextview".
        TextView textView = formulaApparenteBinding28.subtitleLabel;
        d_2.P(textView, "binding.legendaTextview");
        // addLegend is a static call that receives the layout as its first argument.
        PdfLayout.addLegend(pdfLayout, textView);
        // The PdfDocumentBuilder is passed both first and last, and the 0 matches the one used for the
        // title.
        return PdfUtils.buildWithLegend(pdfBuilder, pdfLayout.getItems(), 0, pdfBuilder);
    }

    // Binds the layout's views by hand; a missing view is reported by its resource name.
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        d_2.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, so inflate returns the layout's root rather than viewGroup. The
        // RelativeLayout casts below depend on getting that root back.
        View inflate = layoutInflater.inflate(R.layout.fragment_form_legge_ohm_8_8_8, viewGroup, false);
        // i is set before every lookup, so it always holds the ID currently being tried. If a
        // lookup fails, i names that exact view when control falls out of the nesting.
        int i = R.id.bifase_textview;
        // findChildViewById returns null when no view with that ID is found, which sends control
        // past the nesting to the exception. The cast means a view of the wrong type under the ID
        // throws ClassCastException instead.
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.bifase_textview);
        if (textView != null) {
            i = R.id.formula_bifase_1_view;
            // formula_bifase_1_view to formula_bifase_8_view are looked up first, in order. Each
            // level goes deeper only when the previous view was found.
            ExpressionView expressionView = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_bifase_1_view);
            if (expressionView != null) {
                i = R.id.formula_bifase_2_view;
                ExpressionView expressionView2 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_bifase_2_view);
                if (expressionView2 != null) {
                    i = R.id.formula_bifase_3_view;
                    ExpressionView expressionView3 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_bifase_3_view);
                    if (expressionView3 != null) {
                        i = R.id.formula_bifase_4_view;
                        ExpressionView expressionView4 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_bifase_4_view);
                        if (expressionView4 != null) {
                            i = R.id.formula_bifase_5_view;
                            ExpressionView expressionView5 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_bifase_5_view);
                            if (expressionView5 != null) {
                                i = R.id.formula_bifase_6_view;
                                ExpressionView expressionView6 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_bifase_6_view);
                                if (expressionView6 != null) {
                                    i = R.id.formula_bifase_7_view;
                                    ExpressionView expressionView7 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_bifase_7_view);
                                    if (expressionView7 != null) {
                                        i = R.id.formula_bifase_8_view;
                                        ExpressionView expressionView8 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_bifase_8_view);
                                        if (expressionView8 != null) {
                                            // Next come formula_monofase_1_view to
                                            // formula_monofase_8_view. Lookup order only has to
                                            // match the argument order of the CalculatorViews
                                            // constructor call.
                                            i = R.id.formula_monofase_1_view;
                                            ExpressionView expressionView9 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_monofase_1_view);
                                            if (expressionView9 != null) {
                                                i = R.id.formula_monofase_2_view;
                                                ExpressionView expressionView10 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_monofase_2_view);
                                                if (expressionView10 != null) {
                                                    i = R.id.formula_monofase_3_view;
                                                    ExpressionView expressionView11 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_monofase_3_view);
                                                    if (expressionView11 != null) {
                                                        i = R.id.formula_monofase_4_view;
                                                        ExpressionView expressionView12 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_monofase_4_view);
                                                        if (expressionView12 != null) {
                                                            i = R.id.formula_monofase_5_view;
                                                            ExpressionView expressionView13 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_monofase_5_view);
                                                            if (expressionView13 != null) {
                                                                i = R.id.formula_monofase_6_view;
                                                                ExpressionView expressionView14 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_monofase_6_view);
                                                                if (expressionView14 != null) {
                                                                    i = R.id.formula_monofase_7_view;
                                                                    ExpressionView expressionView15 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_monofase_7_view);
                                                                    if (expressionView15 != null) {
                                                                        i = R.id.formula_monofase_8_view;
                                                                        ExpressionView expressionView16 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_monofase_8_view);
                                                                        if (expressionView16 != null) {
                                                                            // The eight formula_trifase views complete the 24
                                                                            // ExpressionViews passed to the binding.
                                                                            i = R.id.formula_trifase_1_view;
                                                                            ExpressionView expressionView17 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_trifase_1_view);
                                                                            if (expressionView17 != null) {
                                                                                i = R.id.formula_trifase_2_view;
                                                                                ExpressionView expressionView18 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_trifase_2_view);
                                                                                if (expressionView18 != null) {
                                                                                    i = R.id.formula_trifase_3_view;
                                                                                    ExpressionView expressionView19 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_trifase_3_view);
                                                                                    if (expressionView19 != null) {
                                                                                        i = R.id.formula_trifase_4_view;
                                                                                        ExpressionView expressionView20 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_trifase_4_view);
                                                                                        if (expressionView20 != null) {
                                                                                            i = R.id.formula_trifase_5_view;
                                                                                            ExpressionView expressionView21 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_trifase_5_view);
                                                                                            if (expressionView21 != null) {
                                                                                                i = R.id.formula_trifase_6_view;
                                                                                                ExpressionView expressionView22 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_trifase_6_view);
                                                                                                if (expressionView22 != null) {
                                                                                                    i = R.id.formula_trifase_7_view;
                                                                                                    ExpressionView expressionView23 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_trifase_7_view);
                                                                                                    if (expressionView23 != null) {
                                                                                                        i = R.id.formula_trifase_8_view;
                                                                                                        ExpressionView expressionView24 = (ExpressionView) ViewBindings.findChildViewById(inflate, R.id.formula_trifase_8_view);
                                                                                                        if (expressionView24 != null) {
                                                                                                            // legenda_textview, monofase_textview, progress,
                                                                                                            // scrollview and trifase_textview are required like
                                                                                                            // the formulas. Missing any one of them stops the
                                                                                                            // whole binding.
                                                                                                            i = R.id.legenda_textview;
                                                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.legenda_textview);
                                                                                                            if (textView2 != null) {
                                                                                                                i = R.id.monofase_textview;
                                                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.monofase_textview);
                                                                                                                if (textView3 != null) {
                                                                                                                    i = R.id.progress;
                                                                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress);
                                                                                                                    if (progressBar != null) {
                                                                                                                        i = R.id.scrollview;
                                                                                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, R.id.scrollview);
                                                                                                                        if (scrollView != null) {
                                                                                                                            i = R.id.trifase_textview;
                                                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.trifase_textview);
                                                                                                                            if (textView4 != null) {
                                                                                                                                // This is the only place the binding is assigned,
                                                                                                                                // after all 30 views were found, so a failed lookup
                                                                                                                                // leaves the field unchanged. The root goes first,
                                                                                                                                // then the views in lookup order. Swapping two
                                                                                                                                // arguments of the same type still compiles but
                                                                                                                                // fills the wrong fields.
                                                                                                                                this.binding = new CalculatorViews((RelativeLayout) inflate, textView, expressionView, expressionView2, expressionView3, expressionView4, expressionView5, expressionView6, expressionView7, expressionView8, expressionView9, expressionView10, expressionView11, expressionView12, expressionView13, expressionView14, expressionView15, expressionView16, expressionView17, expressionView18, expressionView19, expressionView20, expressionView21, expressionView22, expressionView23, expressionView24, textView2, textView3, progressBar, scrollView, textView4);
                                                                                                                                // The layout's root must be a RelativeLayout,
                                                                                                                                // because it is cast both for the binding and for
                                                                                                                                // the return value.
                                                                                                                                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                                                                                                                d_2.P(relativeLayout, "binding.root");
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
        // Reached only after a lookup returned null. Example: if every view up to
        // formula_monofase_2_view is found but formula_monofase_3_view is not, i holds
        // R.id.formula_monofase_3_view. getResourceName then gives its full package:type/entry
        // name, and no later view is searched for.
        String resourceName = inflate.getResources().getResourceName(i);
        // Throwing here means onCreateView returns no view, and the binding keeps its earlier
        // value.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // The superclass tears the view down first. The binding is cleared right after.
        super.onDestroyView();
        // Clearing the field drops references to the destroyed views, which the fragment can
        // outlive. Any later createPdfDocument call reads null from binding and passes it to
        // d_2.N.
        this.binding = null;
    }
}
