/*
 * Builds a formula screen from a layout resource and can export the same screen as a PDF.
 * onCreateView inflates the layout, looks up 36 ExpressionView cells plus five TextViews, a
 * progress bar and a scroll view one at a time, and packs them with the root into the public
 * binding field; if any lookup fails it throws instead of returning a view. createPdfDocument
 * later reads those cells through binding and arranges them under four headings in rows of three,
 * followed by a legend. onDestroyView clears binding, so a PDF can only be built while the view
 * made by onCreateView is alive.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import pdflayout.PdfLayout;

import S0.d_2;

import app.binding.ExpressionScreenViews;

import it.Bratatix.calcolielettrici.R;
import it.Bratatix.calcolielettrici.ui.pages.formulario.GeneralFragmentFormule;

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
 * Abstract, so only subclasses are instantiated. The three overrides below are final, so every
 * subclass shares this layout resource, view lookup, PDF arrangement and teardown, and can vary
 * only the other members it inherits or adds.
 */
public abstract class GeneralFragmentLeggeOhm3111111 extends GeneralFragmentFormule {
    /**
     * Set only at the end of a fully successful onCreateView and reset to null in onDestroyView,
     * so it is null before the first view is created and after each teardown. It is public and not
     * final, so code outside this class can read or replace it, and createPdfDocument dereferences
     * it with no null check.
     */
    public ExpressionScreenViews binding;

    /**
     * Precondition: binding must be non-null, which holds between a successful onCreateView and
     * the next onDestroyView. Called outside that window, the first binding access below throws
     * NullPointerException after the builder has already been created. Being final, the block and
     * row order written here is the only PDF order for every subclass.
     */
    @Override
    public final PdfDocument createPdfDocument() {
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context, so this method must also run while attached. The builder created here is the
        // one passed to PdfUtils at the end.
        PdfDocumentBuilder pdfBuilder = new PdfDocumentBuilder(requireContext());
        // The title text comes from the title of the element returned by getElement(), and 0 is
        // passed as the second argument. This runs before any binding access, so it does not
        // depend on the view existing.
        pdfBuilder.addTitle(d_2.getString(this, getElement().getTitle()), 0);
        // A new PdfLayout is made on each call. Every heading, row and legend call below is made
        // on this one object before getElements() is read at the end.
        PdfLayout pdfLayout = new PdfLayout();

        // First block: a heading followed by a single row of three cells. Every heading call here
        // passes 40, the first row after each heading passes 15 and every later row passes 20.
        // Keep that pattern when adding rows, so new entries are passed the same values as their
        // neighbours.
        pdfLayout.addHeading(40, this.binding.subtitleLabel);

        // Cells are given left to right in argument order. The binding names are not in numeric
        // order across blocks: this block uses twelve to fourteen while the next starts at
        // seventeen. Follow the names, not their numbers, when moving cells between rows.
        pdfLayout.addRow(15, this.binding.expressionTwelve, this.binding.expressionThirteen, this.binding.expressionFourteen);
        // Second block: three full rows and a final row of two. Its expression numbers run
        // seventeen to twenty-five across the full rows, then fifteen and sixteen, so the short
        // last row holds the two lowest numbers of the block.
        pdfLayout.addHeading(40, this.binding.statusLabel);
        pdfLayout.addRow(15, this.binding.expressionSeventeen, this.binding.expressionEighteen, this.binding.expressionNineteen);
        pdfLayout.addRow(20, this.binding.expressionTwenty, this.binding.expressionTwentyOne, this.binding.expressionTwentyTwo);
        pdfLayout.addRow(20, this.binding.expressionTwentyThree, this.binding.expressionTwentyFour, this.binding.expressionTwentyFive);
        // null is passed for the third cell because this row has only two views. The same pattern
        // ends the other two four-row blocks, so each of them holds 3 + 3 + 3 + 2 = 11 cells.
        pdfLayout.addRow(20, this.binding.expressionFifteen, this.binding.expressionSixteen, null);

        // Third block, the same shape as the second: expressions three to eleven fill the three
        // full rows, and one and two fill the short row.
        pdfLayout.addHeading(40, this.binding.titleLabel);
        pdfLayout.addRow(15, this.binding.expressionThree, this.binding.expressionFour, this.binding.expressionFive);
        pdfLayout.addRow(20, this.binding.expressionSix, this.binding.expressionSeven, this.binding.expressionEight);
        pdfLayout.addRow(20, this.binding.expressionNine, this.binding.expressionTen, this.binding.expressionEleven);
        pdfLayout.addRow(20, this.binding.expressionOne, this.binding.expressionTwo, null);

        // Fourth block: twenty-eight to thirty-six in the full rows, twenty-six and twenty-seven
        // in the short one. Across all four blocks the PDF places 3 + 11 + 11 + 11 = 36 cells, and
        // each binding expression name from one to thirty-six appears exactly once. That matches
        // the 36 ExpressionView lookups in onCreateView.
        pdfLayout.addHeading(40, this.binding.resultLabel);
        pdfLayout.addRow(15, this.binding.expressionTwentyEight, this.binding.expressionTwentyNine, this.binding.expressionThirty);
        pdfLayout.addRow(20, this.binding.expressionThirtyOne, this.binding.expressionThirtyTwo, this.binding.expressionThirtyThree);
        pdfLayout.addRow(20, this.binding.expressionThirtyFour, this.binding.expressionThirtyFive, this.binding.expressionThirtySix);
        pdfLayout.addRow(20, this.binding.expressionTwentySix, this.binding.expressionTwentySeven, null);

        // addLegend is static and takes pdfLayout as its first argument. It runs after all four
        // blocks and before getElements(), so it is the last call made on this layout before its
        // elements are read.
        PdfLayout.addLegend(pdfLayout, this.binding.footerLabel);

        // The builder is passed as both the first and the last argument, with the layout's
        // elements and 0 between them. The PdfDocument this call returns goes to the caller
        // unchanged.
        return PdfUtils.buildWithLegend(pdfBuilder, pdfLayout.getElements(), 0, pdfBuilder);
    }

    /**
     * Either returns the inflated root or throws. Each lookup is nested inside the success of the
     * previous one, so a single missing view skips all remaining lookups and the binding
     * assignment, and control reaches the throw at the end. Because the method is final and the
     * layout id is fixed, every subclass gets the same view tree.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated tree is not added to container here; the fragment
        // framework attaches the returned view itself. container may be null, and then no parent
        // layout parameters are applied to the root during inflation.
        View v = inflater.inflate(R.layout.fragment_form_legge_ohm_3_11_11_11, container, false);
        // i holds the id being looked up, reported if that view is missing
        int i = R.id.bifase_textview;
        // Each step sets i and then calls findChildViewById, and the result is tested right away,
        // so when a test fails i still holds the id of the view that was missing. Example: if
        // formula_bifase_1_view is absent, i is set to that id just before its lookup, the null
        // test fails, control falls out of every enclosing block, and the exception names that
        // resource.
        TextView section3Title = (TextView) ViewBindings.findChildViewById(v, R.id.bifase_textview);
        // These tests catch only absence. If a view with the id exists but has an incompatible
        // class, the cast throws ClassCastException before the test is reached, and the
        // missing-view message is not produced.
        if(section3Title != null) {
            // Lookup order: the bifase and continua titles; the bifase cells 10 and 11 before 1 to
            // 9; the three continua cells; the monofase cells and then the trifase cells, both in
            // the same 10, 11, 1 to 9 order; and finally the legend, the monofase title, the
            // progress bar, the scroll view and the trifase title.
            i = R.id.continua_textview;
            TextView section1Title = (TextView) ViewBindings.findChildViewById(v, R.id.continua_textview);
            if(section1Title != null) {
                i = R.id.formula_bifase_10_view;
                // The bifase ids 10 and 11 are stored as section3Row4First and section3Row4Second.
                // Ids 1 to 9 become section3 rows 1 to 3 with three cells each, in order. Monofase
                // uses the same pattern under section2 and trifase under section4.
                ExpressionView section3Row4First = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_bifase_10_view);
                if(section3Row4First != null) {
                    i = R.id.formula_bifase_11_view;
                    ExpressionView section3Row4Second = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_bifase_11_view);
                    if(section3Row4Second != null) {
                        i = R.id.formula_bifase_1_view;
                        ExpressionView section3Row1First = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_bifase_1_view);
                        if(section3Row1First != null) {
                            i = R.id.formula_bifase_2_view;
                            ExpressionView section3Row1Second = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_bifase_2_view);
                            if(section3Row1Second != null) {
                                i = R.id.formula_bifase_3_view;
                                ExpressionView section3Row1Third = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_bifase_3_view);
                                if(section3Row1Third != null) {
                                    i = R.id.formula_bifase_4_view;
                                    ExpressionView section3Row2First = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_bifase_4_view);
                                    if(section3Row2First != null) {
                                        i = R.id.formula_bifase_5_view;
                                        ExpressionView section3Row2Second = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_bifase_5_view);
                                        if(section3Row2Second != null) {
                                            i = R.id.formula_bifase_6_view;
                                            ExpressionView section3Row2Third = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_bifase_6_view);
                                            if(section3Row2Third != null) {
                                                i = R.id.formula_bifase_7_view;
                                                ExpressionView section3Row3First = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_bifase_7_view);
                                                if(section3Row3First != null) {
                                                    i = R.id.formula_bifase_8_view;
                                                    ExpressionView section3Row3Second = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_bifase_8_view);
                                                    if(section3Row3Second != null) {
                                                        i = R.id.formula_bifase_9_view;
                                                        ExpressionView section3Row3Third = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_bifase_9_view);
                                                        if(section3Row3Third != null) {
                                                            i = R.id.formula_continua_1_view;
                                                            // The continua group has only three cells, all held
                                                            // in section1Row1. That section has no further rows,
                                                            // unlike the eleven-cell bifase, monofase and
                                                            // trifase groups.
                                                            ExpressionView section1Row1First = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_continua_1_view);
                                                            if(section1Row1First != null) {
                                                                i = R.id.formula_continua_2_view;
                                                                ExpressionView section1Row1Second = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_continua_2_view);
                                                                if(section1Row1Second != null) {
                                                                    i = R.id.formula_continua_3_view;
                                                                    ExpressionView section1Row1Third = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_continua_3_view);
                                                                    if(section1Row1Third != null) {
                                                                        i = R.id.formula_monofase_10_view;
                                                                        // Monofase lookups begin here, again with 10 and 11
                                                                        // first. A missing monofase view is reported only
                                                                        // after every bifase and continua view has been
                                                                        // found, because the earlier lookups run first.
                                                                        ExpressionView section2Row4First = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_monofase_10_view);
                                                                        if(section2Row4First != null) {
                                                                            i = R.id.formula_monofase_11_view;
                                                                            ExpressionView section2Row4Second = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_monofase_11_view);
                                                                            if(section2Row4Second != null) {
                                                                                i = R.id.formula_monofase_1_view;
                                                                                ExpressionView section2Row1First = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_monofase_1_view);
                                                                                if(section2Row1First != null) {
                                                                                    i = R.id.formula_monofase_2_view;
                                                                                    ExpressionView section2Row1Second = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_monofase_2_view);
                                                                                    if(section2Row1Second != null) {
                                                                                        i = R.id.formula_monofase_3_view;
                                                                                        ExpressionView section2Row1Third = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_monofase_3_view);
                                                                                        if(section2Row1Third != null) {
                                                                                            i = R.id.formula_monofase_4_view;
                                                                                            ExpressionView section2Row2First = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_monofase_4_view);
                                                                                            if(section2Row2First != null) {
                                                                                                i = R.id.formula_monofase_5_view;
                                                                                                ExpressionView section2Row2Second = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_monofase_5_view);
                                                                                                if(section2Row2Second != null) {
                                                                                                    i = R.id.formula_monofase_6_view;
                                                                                                    ExpressionView section2Row2Third = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_monofase_6_view);
                                                                                                    if(section2Row2Third != null) {
                                                                                                        i = R.id.formula_monofase_7_view;
                                                                                                        ExpressionView section2Row3First = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_monofase_7_view);
                                                                                                        if(section2Row3First != null) {
                                                                                                            i = R.id.formula_monofase_8_view;
                                                                                                            ExpressionView section2Row3Second = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_monofase_8_view);
                                                                                                            if(section2Row3Second != null) {
                                                                                                                i = R.id.formula_monofase_9_view;
                                                                                                                ExpressionView section2Row3Third = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_monofase_9_view);
                                                                                                                if(section2Row3Third != null) {
                                                                                                                    i = R.id.formula_trifase_10_view;
                                                                                                                    // Trifase lookups follow the monofase order. They
                                                                                                                    // are the last ExpressionView lookups, bringing the
                                                                                                                    // total to 11 + 3 + 11 + 11 = 36.
                                                                                                                    ExpressionView section4Row4First = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_trifase_10_view);
                                                                                                                    if(section4Row4First != null) {
                                                                                                                        i = R.id.formula_trifase_11_view;
                                                                                                                        ExpressionView section4Row4Second = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_trifase_11_view);
                                                                                                                        if(section4Row4Second != null) {
                                                                                                                            i = R.id.formula_trifase_1_view;
                                                                                                                            ExpressionView section4Row1First = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_trifase_1_view);
                                                                                                                            if(section4Row1First != null) {
                                                                                                                                i = R.id.formula_trifase_2_view;
                                                                                                                                ExpressionView section4Row1Second = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_trifase_2_view);
                                                                                                                                if(section4Row1Second != null) {
                                                                                                                                    i = R.id.formula_trifase_3_view;
                                                                                                                                    ExpressionView section4Row1Third = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_trifase_3_view);
                                                                                                                                    if(section4Row1Third != null) {
                                                                                                                                        i = R.id.formula_trifase_4_view;
                                                                                                                                        ExpressionView section4Row2First = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_trifase_4_view);
                                                                                                                                        if(section4Row2First != null) {
                                                                                                                                            i = R.id.formula_trifase_5_view;
                                                                                                                                            ExpressionView section4Row2Second = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_trifase_5_view);
                                                                                                                                            if(section4Row2Second != null) {
                                                                                                                                                i = R.id.formula_trifase_6_view;
                                                                                                                                                ExpressionView section4Row2Third = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_trifase_6_view);
                                                                                                                                                if(section4Row2Third != null) {
                                                                                                                                                    i = R.id.formula_trifase_7_view;
                                                                                                                                                    ExpressionView section4Row3First = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_trifase_7_view);
                                                                                                                                                    if(section4Row3First != null) {
                                                                                                                                                        i = R.id.formula_trifase_8_view;
                                                                                                                                                        ExpressionView section4Row3Second = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_trifase_8_view);
                                                                                                                                                        if(section4Row3Second != null) {
                                                                                                                                                            i = R.id.formula_trifase_9_view;
                                                                                                                                                            ExpressionView section4Row3Third = (ExpressionView) ViewBindings.findChildViewById(v, R.id.formula_trifase_9_view);
                                                                                                                                                            if(section4Row3Third != null) {
                                                                                                                                                                i = R.id.legenda_textview;
                                                                                                                                                                // The legend is looked up only after all formula
                                                                                                                                                                // cells. It and the four section titles are cast to
                                                                                                                                                                // TextView, so the layout must declare them as
                                                                                                                                                                // TextView or a subclass.
                                                                                                                                                                TextView legendaTextview = (TextView) ViewBindings.findChildViewById(v, R.id.legenda_textview);
                                                                                                                                                                if(legendaTextview != null) {
                                                                                                                                                                    i = R.id.monofase_textview;
                                                                                                                                                                    TextView section2Title = (TextView) ViewBindings.findChildViewById(v, R.id.monofase_textview);
                                                                                                                                                                    if(section2Title != null) {
                                                                                                                                                                        i = R.id.progress;
                                                                                                                                                                        // The progress bar and scroll view are also
                                                                                                                                                                        // required. A layout without them throws with their
                                                                                                                                                                        // id even when every formula cell is present.
                                                                                                                                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(v, R.id.progress);
                                                                                                                                                                        if(progressBar != null) {
                                                                                                                                                                            i = R.id.scrollview;
                                                                                                                                                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(v, R.id.scrollview);
                                                                                                                                                                            if(scrollView != null) {
                                                                                                                                                                                i = R.id.trifase_textview;
                                                                                                                                                                                // Last required view. binding is assigned only after
                                                                                                                                                                                // this succeeds, so this method never stores a
                                                                                                                                                                                // partly built binding.
                                                                                                                                                                                TextView section4Title = (TextView) ViewBindings.findChildViewById(v, R.id.trifase_textview);
                                                                                                                                                                                if(section4Title != null) {
                                                                                                                                                                                    // The cast requires the layout's top-level element
                                                                                                                                                                                    // to be a RelativeLayout. Any other root type throws
                                                                                                                                                                                    // ClassCastException here, after every lookup has
                                                                                                                                                                                    // already succeeded.
                                                                                                                                                                                    RelativeLayout root = (RelativeLayout) v;
                                                                                                                                                                                    // After root, the arguments follow the lookup order
                                                                                                                                                                                    // exactly. The constructor is positional and many
                                                                                                                                                                                    // arguments share the ExpressionView type, so
                                                                                                                                                                                    // swapping two of them still compiles but ties the
                                                                                                                                                                                    // wrong view to a binding field. Change the lookups
                                                                                                                                                                                    // and this list together.
                                                                                                                                                                                    binding = new ExpressionScreenViews(root,
                                                                                                                                                                                            section3Title, section1Title, section3Row4First, section3Row4Second,
                                                                                                                                                                                            section3Row1First, section3Row1Second, section3Row1Third,
                                                                                                                                                                                            section3Row2First, section3Row2Second, section3Row2Third,
                                                                                                                                                                                            section3Row3First, section3Row3Second, section3Row3Third,
                                                                                                                                                                                            section1Row1First, section1Row1Second, section1Row1Third,
                                                                                                                                                                                            section2Row4First, section2Row4Second,
                                                                                                                                                                                            section2Row1First, section2Row1Second, section2Row1Third,
                                                                                                                                                                                            section2Row2First, section2Row2Second, section2Row2Third,
                                                                                                                                                                                            section2Row3First, section2Row3Second, section2Row3Third,
                                                                                                                                                                                            section4Row4First, section4Row4Second,
                                                                                                                                                                                            section4Row1First, section4Row1Second, section4Row1Third,
                                                                                                                                                                                            section4Row2First, section4Row2Second, section4Row2Third,
                                                                                                                                                                                            section4Row3First, section4Row3Second, section4Row3Third,
                                                                                                                                                                                            legendaTextview, section2Title, progressBar, scrollView,
                                                                                                                                                                                            section4Title);
                                                                                                                                                                                    // Returns the same object as v, typed as
                                                                                                                                                                                    // RelativeLayout. binding is set before the return,
                                                                                                                                                                                    // so code that runs after onCreateView and before
                                                                                                                                                                                    // onDestroyView can rely on it.
                                                                                                                                                                                    return root;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id held in i into
        // its resource name for the message. The exception leaves onCreateView without touching
        // binding, so the field keeps whatever value it had before this call.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * Final, so subclasses cannot override teardown and skip clearing binding.
     */
    @Override
    public final void onDestroyView() {
        // super runs first and binding is cleared only afterwards, so during the superclass
        // teardown binding still refers to views of the view being destroyed.
        super.onDestroyView();
        // After this, the field no longer keeps the old views reachable while the fragment
        // instance lives on. A later createPdfDocument fails with NullPointerException until
        // onCreateView sets binding again.
        this.binding = null;
    }
}
