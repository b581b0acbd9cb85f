/*
 * Inflates a fixed layout and gathers its five TextViews, 27 ExpressionViews, a ProgressBar and a
 * ScrollView into a FormulaAttivaBinding, then reads that binding again to lay the same formulas
 * out in a PDF. The binding field is the only state the methods here share: onCreateView assigns
 * it as its last step, createPdfDocument reads it many times, and onDestroyView clears it. Export
 * therefore relies on running after a successful onCreateView and before onDestroyView. The PDF is
 * built in two stages: a PdfLayout collects three header-led sections and a legend, then
 * PdfUtils.buildWithLegend combines those items with the PdfBuilder that already holds the title.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import pdflayout.PdfLayout;

import S0.d_2;

import databinding.FormulaAttivaBinding;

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

import pdf.PdfBuilder;

/**
 * All three overridden methods are final, so subclasses inherit the layout, the PDF content and
 * the binding life cycle unchanged. The class is abstract, so only a concrete subclass can be
 * created.
 */
public abstract class GeneralFragmentLeggeOhm3888 extends GeneralFragmentFormule {
    /**
     * Null until the first successful onCreateView, and null again after onDestroyView. Because it
     * is public, code outside this class can read or replace it, and createPdfDocument uses
     * whatever it holds at call time.
     */
    public FormulaAttivaBinding binding;

    // Builds the PDF: three sections of expressions followed by the legend.
    @Override
    public final PdfDocument createPdfDocument() {
        // requireContext throws IllegalStateException when the fragment is not attached, so a PDF
        // can only be built while it is attached. The context is needed to create the PdfBuilder.
        Context requireContext = requireContext();
        d_2.P(requireContext, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(requireContext);
        // The title goes straight into the builder, apart from the PdfLayout items gathered below.
        // The second argument is 0, and the same 0 is passed again to buildWithLegend at the end.
        pdfBuilder.addTitle(d_2.getString(this, getElement().title), 0);
        // Every header, every expression group and the legend are handed to this PdfLayout through
        // the calls below. Its items field is what reaches PdfUtils.buildWithLegend, so the order
        // of these calls is the order in which the sections are collected.
        PdfLayout pdfLayout = new PdfLayout();
        // The binding is fetched again before each view is read, and each fetched reference goes
        // through d_2.N first. None of this caches a view, so the method sees the binding as it is
        // at call time.
        FormulaAttivaBinding formulaAttivaBinding = this.binding;
        d_2.N(formulaAttivaBinding);
        // First section: headerTextView2 with 40, then expressionView9 to expressionView19. That
        // is eleven expressions in four groups of three, three, three and two. The three sections
        // are emitted in header order 2, 1, 4, not in numeric order.
        pdfLayout.addText(40, formulaAttivaBinding.headerTextView2);
        FormulaAttivaBinding formulaAttivaBinding2 = this.binding;
        d_2.N(formulaAttivaBinding2);
        // Local variable numbers do not follow the binding fields. Here the local expressionView
        // holds binding.expressionView9 and expressionView2 holds binding.expressionView10, so
        // when moving a formula, follow the field on the right, not the local name.
        ExpressionView expressionView = formulaAttivaBinding2.expressionView9;
        FormulaAttivaBinding formulaAttivaBinding3 = this.binding;
        d_2.N(formulaAttivaBinding3);
        ExpressionView expressionView2 = formulaAttivaBinding3.expressionView10;
        FormulaAttivaBinding formulaAttivaBinding4 = this.binding;
        d_2.N(formulaAttivaBinding4);
        // Each addExpressions call gets one leading number and up to three ExpressionViews. The
        // first group of every section uses 15.
        pdfLayout.addExpressions(15, expressionView, expressionView2, formulaAttivaBinding4.expressionView11);
        FormulaAttivaBinding formulaAttivaBinding5 = this.binding;
        d_2.N(formulaAttivaBinding5);
        pdfLayout.addText(40, formulaAttivaBinding5.headerTextView3);
        FormulaAttivaBinding formulaAttivaBinding6 = this.binding;
        d_2.N(formulaAttivaBinding6);
        ExpressionView expressionView3 = formulaAttivaBinding6.expressionView12;
        FormulaAttivaBinding formulaAttivaBinding7 = this.binding;
        d_2.N(formulaAttivaBinding7);
        ExpressionView expressionView4 = formulaAttivaBinding7.expressionView13;
        FormulaAttivaBinding formulaAttivaBinding8 = this.binding;
        d_2.N(formulaAttivaBinding8);
        // Unlike the other two sections, this section's second group also uses 15. Only its third
        // and fourth groups use 20.
        pdfLayout.addExpressions(15, expressionView3, expressionView4, formulaAttivaBinding8.expressionView14);
        FormulaAttivaBinding formulaAttivaBinding9 = this.binding;
        d_2.N(formulaAttivaBinding9);
        ExpressionView expressionView5 = formulaAttivaBinding9.expressionView15;
        FormulaAttivaBinding formulaAttivaBinding10 = this.binding;
        d_2.N(formulaAttivaBinding10);
        ExpressionView expressionView6 = formulaAttivaBinding10.expressionView16;
        FormulaAttivaBinding formulaAttivaBinding11 = this.binding;
        d_2.N(formulaAttivaBinding11);
        // From this third group to the end of the section the leading number is 20.
        pdfLayout.addExpressions(20, expressionView5, expressionView6, formulaAttivaBinding11.expressionView17);
        FormulaAttivaBinding formulaAttivaBinding12 = this.binding;
        d_2.N(formulaAttivaBinding12);
        ExpressionView expressionView7 = formulaAttivaBinding12.expressionView18;
        FormulaAttivaBinding formulaAttivaBinding13 = this.binding;
        d_2.N(formulaAttivaBinding13);
        // A group with only two expressions passes null for the third view. Each of the three
        // sections ends with such a pair: expressionView18/19 here, 7/8 and 26/27 below.
        pdfLayout.addExpressions(20, expressionView7, formulaAttivaBinding13.expressionView19, null);
        FormulaAttivaBinding formulaAttivaBinding14 = this.binding;
        d_2.N(formulaAttivaBinding14);
        // Second section: headerTextView1 with expressionView1 to expressionView8, in groups of
        // three, three and two using 15, 20 and 20.
        pdfLayout.addText(40, formulaAttivaBinding14.headerTextView1);
        FormulaAttivaBinding formulaAttivaBinding15 = this.binding;
        d_2.N(formulaAttivaBinding15);
        // Here the local expressionView8 holds binding.expressionView1 and expressionView9 holds
        // binding.expressionView2. The mismatch between local and field numbers continues through
        // the rest of the method.
        ExpressionView expressionView8 = formulaAttivaBinding15.expressionView1;
        FormulaAttivaBinding formulaAttivaBinding16 = this.binding;
        d_2.N(formulaAttivaBinding16);
        ExpressionView expressionView9 = formulaAttivaBinding16.expressionView2;
        FormulaAttivaBinding formulaAttivaBinding17 = this.binding;
        d_2.N(formulaAttivaBinding17);
        pdfLayout.addExpressions(15, expressionView8, expressionView9, formulaAttivaBinding17.expressionView3);
        FormulaAttivaBinding formulaAttivaBinding18 = this.binding;
        d_2.N(formulaAttivaBinding18);
        ExpressionView expressionView10 = formulaAttivaBinding18.expressionView4;
        FormulaAttivaBinding formulaAttivaBinding19 = this.binding;
        d_2.N(formulaAttivaBinding19);
        ExpressionView expressionView11 = formulaAttivaBinding19.expressionView5;
        FormulaAttivaBinding formulaAttivaBinding20 = this.binding;
        d_2.N(formulaAttivaBinding20);
        // Second group of this section, expressionView4 to expressionView6, using 20 where the
        // first section's second group used 15.
        pdfLayout.addExpressions(20, expressionView10, expressionView11, formulaAttivaBinding20.expressionView6);
        FormulaAttivaBinding formulaAttivaBinding21 = this.binding;
        d_2.N(formulaAttivaBinding21);
        ExpressionView expressionView12 = formulaAttivaBinding21.expressionView7;
        FormulaAttivaBinding formulaAttivaBinding22 = this.binding;
        d_2.N(formulaAttivaBinding22);
        // Closing pair of the second section; null fills the third slot, as in the other sections.
        pdfLayout.addExpressions(20, expressionView12, formulaAttivaBinding22.expressionView8, null);
        FormulaAttivaBinding formulaAttivaBinding23 = this.binding;
        d_2.N(formulaAttivaBinding23);
        // Third section: headerTextView4 with expressionView20 to expressionView27, following the
        // same three, three, two grouping and 15, 20, 20 numbers as the second section.
        pdfLayout.addText(40, formulaAttivaBinding23.headerTextView4);
        FormulaAttivaBinding formulaAttivaBinding24 = this.binding;
        d_2.N(formulaAttivaBinding24);
        ExpressionView expressionView13 = formulaAttivaBinding24.expressionView20;
        FormulaAttivaBinding formulaAttivaBinding25 = this.binding;
        d_2.N(formulaAttivaBinding25);
        ExpressionView expressionView14 = formulaAttivaBinding25.expressionView21;
        FormulaAttivaBinding formulaAttivaBinding26 = this.binding;
        d_2.N(formulaAttivaBinding26);
        pdfLayout.addExpressions(15, expressionView13, expressionView14, formulaAttivaBinding26.expressionView22);
        FormulaAttivaBinding formulaAttivaBinding27 = this.binding;
        d_2.N(formulaAttivaBinding27);
        ExpressionView expressionView15 = formulaAttivaBinding27.expressionView23;
        FormulaAttivaBinding formulaAttivaBinding28 = this.binding;
        d_2.N(formulaAttivaBinding28);
        ExpressionView expressionView16 = formulaAttivaBinding28.expressionView24;
        FormulaAttivaBinding formulaAttivaBinding29 = this.binding;
        d_2.N(formulaAttivaBinding29);
        // expressionView23 to expressionView25 form the middle group of the last section.
        pdfLayout.addExpressions(20, expressionView15, expressionView16, formulaAttivaBinding29.expressionView25);
        FormulaAttivaBinding formulaAttivaBinding30 = this.binding;
        d_2.N(formulaAttivaBinding30);
        ExpressionView expressionView17 = formulaAttivaBinding30.expressionView26;
        FormulaAttivaBinding formulaAttivaBinding31 = this.binding;
        d_2.N(formulaAttivaBinding31);
        // The last expression group in the document is expressionView26 and expressionView27, with
        // null as its third view.
        pdfLayout.addExpressions(20, expressionView17, formulaAttivaBinding31.expressionView27, null);
        FormulaAttivaBinding formulaAttivaBinding32 = this.binding;
        d_2.N(formulaAttivaBinding32);
        // The legend TextView is read after all three sections, so it is collected last. Like the
        // other views, it comes from the binding and is checked through d_2.P before being passed
        // on.
        TextView textView = formulaAttivaBinding32.legendaTextview;
        d_2.P(textView, "binding.legendaTextview");
        // addLegend is static and takes the layout as its first argument rather than being called
        // on it.
        PdfLayout.addLegend(pdfLayout, textView);
        // buildWithLegend receives the title-holding builder, the same 0 used for the title, the
        // collected items, and that builder again. The PdfDocument it returns goes straight back
        // to the caller; this method does not close it.
        return PdfUtils.buildWithLegend(pdfBuilder, 0, pdfLayout.items, pdfBuilder);
    }

    // Binds the layout's views by hand; a missing view is reported by its resource name.
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        d_2.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, so inflate returns the layout's own root rather than viewGroup.
        // With true, inflate would return the container instead, and the casts to RelativeLayout
        // further down would be applied to the wrong view.
        View inflate = layoutInflater.inflate(2131558558, viewGroup, false);
        // i is updated just before every lookup, so it always holds the ID being tried. When a
        // lookup returns null, control falls out of the nesting with i naming exactly that view.
        // Example: if the first two TextViews are found but 2131362443 is not, i ends as
        // 2131362443, only that ID is reported, and no later view is searched for.
        int i = 2131361999;
        // findChildViewById returns null when it finds no view with the ID, which is what each
        // nested if tests. Each result is cast to the expected type first, so a view of another
        // type under the same ID throws ClassCastException instead of reaching the missing-view
        // message.
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131361999);
        if (textView != null) {
            i = 2131362188;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362188);
            if (textView2 != null) {
                i = 2131362443;
                // Every ExpressionView step repeats one pattern: set i, look up, cast, and go one
                // level deeper only if the result is non-null. Adding a view means adding a level
                // here and an argument at the matching position of the FormulaAttivaBinding
                // constructor call.
                ExpressionView expressionView = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362443);
                if (expressionView != null) {
                    i = 2131362444;
                    ExpressionView expressionView2 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362444);
                    if (expressionView2 != null) {
                        i = 2131362445;
                        ExpressionView expressionView3 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362445);
                        if (expressionView3 != null) {
                            i = 2131362446;
                            ExpressionView expressionView4 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362446);
                            if (expressionView4 != null) {
                                i = 2131362447;
                                ExpressionView expressionView5 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362447);
                                if (expressionView5 != null) {
                                    i = 2131362448;
                                    ExpressionView expressionView6 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362448);
                                    if (expressionView6 != null) {
                                        i = 2131362449;
                                        ExpressionView expressionView7 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362449);
                                        if (expressionView7 != null) {
                                            i = 2131362450;
                                            ExpressionView expressionView8 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362450);
                                            if (expressionView8 != null) {
                                                i = 2131362464;
                                                // Lookup order does not need to match the PDF order;
                                                // only the position of each view in the constructor
                                                // call decides which binding field it fills.
                                                ExpressionView expressionView9 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362464);
                                                if (expressionView9 != null) {
                                                    i = 2131362465;
                                                    ExpressionView expressionView10 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362465);
                                                    if (expressionView10 != null) {
                                                        i = 2131362466;
                                                        ExpressionView expressionView11 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362466);
                                                        if (expressionView11 != null) {
                                                            i = 2131362506;
                                                            ExpressionView expressionView12 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362506);
                                                            if (expressionView12 != null) {
                                                                i = 2131362507;
                                                                ExpressionView expressionView13 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362507);
                                                                if (expressionView13 != null) {
                                                                    i = 2131362508;
                                                                    ExpressionView expressionView14 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362508);
                                                                    if (expressionView14 != null) {
                                                                        i = 2131362509;
                                                                        ExpressionView expressionView15 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362509);
                                                                        if (expressionView15 != null) {
                                                                            i = 2131362510;
                                                                            ExpressionView expressionView16 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362510);
                                                                            if (expressionView16 != null) {
                                                                                i = 2131362511;
                                                                                ExpressionView expressionView17 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362511);
                                                                                if (expressionView17 != null) {
                                                                                    i = 2131362512;
                                                                                    ExpressionView expressionView18 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362512);
                                                                                    if (expressionView18 != null) {
                                                                                        i = 2131362513;
                                                                                        ExpressionView expressionView19 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362513);
                                                                                        if (expressionView19 != null) {
                                                                                            i = 2131362570;
                                                                                            ExpressionView expressionView20 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362570);
                                                                                            if (expressionView20 != null) {
                                                                                                i = 2131362571;
                                                                                                ExpressionView expressionView21 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362571);
                                                                                                if (expressionView21 != null) {
                                                                                                    i = 2131362572;
                                                                                                    ExpressionView expressionView22 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362572);
                                                                                                    if (expressionView22 != null) {
                                                                                                        i = 2131362573;
                                                                                                        ExpressionView expressionView23 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362573);
                                                                                                        if (expressionView23 != null) {
                                                                                                            i = 2131362574;
                                                                                                            ExpressionView expressionView24 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362574);
                                                                                                            if (expressionView24 != null) {
                                                                                                                i = 2131362575;
                                                                                                                ExpressionView expressionView25 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362575);
                                                                                                                if (expressionView25 != null) {
                                                                                                                    i = 2131362576;
                                                                                                                    ExpressionView expressionView26 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362576);
                                                                                                                    if (expressionView26 != null) {
                                                                                                                        i = 2131362577;
                                                                                                                        ExpressionView expressionView27 = (ExpressionView) ViewBindings.findChildViewById(inflate, 2131362577);
                                                                                                                        if (expressionView27 != null) {
                                                                                                                            i = 2131362978;
                                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362978);
                                                                                                                            if (textView3 != null) {
                                                                                                                                i = 2131363076;
                                                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363076);
                                                                                                                                if (textView4 != null) {
                                                                                                                                    i = 2131363324;
                                                                                                                                    // The ProgressBar and the ScrollView are required
                                                                                                                                    // just like the formula views. If either is missing,
                                                                                                                                    // no binding is created at all.
                                                                                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131363324);
                                                                                                                                    if (progressBar != null) {
                                                                                                                                        i = 2131363516;
                                                                                                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, 2131363516);
                                                                                                                                        if (scrollView != null) {
                                                                                                                                            i = 2131363836;
                                                                                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131363836);
                                                                                                                                            if (textView5 != null) {
                                                                                                                                                // Only this line assigns the binding, and only after
                                                                                                                                                // all 34 views were found. A failed lookup therefore
                                                                                                                                                // leaves this.binding as it was. Arguments follow
                                                                                                                                                // lookup order, with the root first. Swapping two
                                                                                                                                                // arguments of the same type still compiles but
                                                                                                                                                // binds the wrong views.
                                                                                                                                                this.binding = new FormulaAttivaBinding((RelativeLayout) inflate, textView, textView2, expressionView, expressionView2, expressionView3, expressionView4, expressionView5, expressionView6, expressionView7, expressionView8, expressionView9, expressionView10, expressionView11, expressionView12, expressionView13, expressionView14, expressionView15, expressionView16, expressionView17, expressionView18, expressionView19, expressionView20, expressionView21, expressionView22, expressionView23, expressionView24, expressionView25, expressionView26, expressionView27, textView3, textView4, progressBar, scrollView, textView5);
                                                                                                                                                // The inflated root is cast to RelativeLayout for
                                                                                                                                                // both the binding and the return value, so the
                                                                                                                                                // layout's root element must be a RelativeLayout.
                                                                                                                                                // Otherwise the cast on the line above already
                                                                                                                                                // throws ClassCastException.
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
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the ID left in i into
        // its full package:type/entry name for the message, and throws Resources.NotFoundException
        // if no resource has that ID.
        String resourceName = inflate.getResources().getResourceName(i);
        // The NullPointerException ends onCreateView without returning a view, and the binding
        // keeps its earlier value.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // The superclass handles view destruction first. The binding is cleared right after.
        super.onDestroyView();
        // Clearing the field drops the references to the destroyed view tree, which the fragment
        // itself can outlive. A createPdfDocument call after this point reads null from binding
        // and passes it to d_2.N.
        this.binding = null;
    }
}
