/*
 * Shows the delta-to-star and star-to-delta resistor conversion formulas and can export them as a
 * PDF. onCreateView inflates the layout and binds its eleven child views by hand into the binding
 * field, which onDestroyView clears again. showFormulas fills the six ExpressionViews and then
 * swaps the progress bar for the scroll view. createPdf copies the two headings, the six formula
 * views and the diagram image into a PdfLayout. showFormulas and createPdf both read the shared
 * binding field, so they only work while the view exists.
 */
package it.Bratatix.calcolielettrici.ui.formulario;

import S0.d_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import binding.FormulaMotoreBinding;

import u1.ImageElement;

import expression.Expression;
import expression.Fraction;
import expression.Sequence;
import expression.Variable;

import helper.FormulaHelper;

import pdflayout.PdfLayout;

import it.lannono.expressions.view.ExpressionView;

import pdf.PdfBuilder;

public final class FragmentFormulaTriangoloStella extends GeneralFragmentFormule {
    /**
     * Holds the views found in onCreateView. It is null before that call and after onDestroyView,
     * and showFormulas and createPdf read it in between.
     */
    public FormulaMotoreBinding binding;

    public FragmentFormulaTriangoloStella() {
        super();
    }

    @Override
    public final PdfDocument createPdf() {
        // The PDF reads whatever the bound views hold at call time, so it shows the formulas only
        // after showFormulas has filled them.
        Context context = this.requireContext();
        d_2.P(context, "requireContext()");
        PdfBuilder pdfBuilder = new PdfBuilder(context);
        // The document title is taken from the title of getElemento().
        pdfBuilder.addTitle(d_2.getString(this, this.getElemento().title), 0);
        PdfLayout layoutPdf = new PdfLayout();
        FormulaMotoreBinding firstTitleBinding = this.binding;
        d_2.N(firstTitleBinding);
        // Elements go into the layout in display order: first heading, then the three star
        // formulas Ra, Rb and Rc as one group.
        layoutPdf.addText(40, firstTitleBinding.triangoloStellaTitle);
        FormulaMotoreBinding raBinding = this.binding;
        d_2.N(raBinding);
        ExpressionView formulaRaView = (ExpressionView)raBinding.formulaRa;
        FormulaMotoreBinding rbBinding = this.binding;
        d_2.N(rbBinding);
        ExpressionView formulaRbView = (ExpressionView)rbBinding.formulaRb;
        FormulaMotoreBinding rcBinding = this.binding;
        d_2.N(rcBinding);
        layoutPdf.addExpressions(15, formulaRaView, formulaRbView, ((ExpressionView)rcBinding.formulaRc));
        FormulaMotoreBinding secondTitleBinding = this.binding;
        d_2.N(secondTitleBinding);
        // The second heading and the three triangle formulas Rab, Rbc and Rac follow the star
        // group.
        layoutPdf.addText(40, secondTitleBinding.stellaTriangoloTitle);
        FormulaMotoreBinding rabBinding = this.binding;
        d_2.N(rabBinding);
        ExpressionView formulaRabView = (ExpressionView)rabBinding.formulaRab;
        FormulaMotoreBinding rbcBinding = this.binding;
        d_2.N(rbcBinding);
        ExpressionView formulaRbcView = (ExpressionView)rbcBinding.formulaRbc;
        FormulaMotoreBinding racBinding = this.binding;
        d_2.N(racBinding);
        layoutPdf.addExpressions(15, formulaRabView, formulaRbcView, ((ExpressionView)racBinding.formulaRac));
        FormulaMotoreBinding imageBinding = this.binding;
        d_2.N(imageBinding);
        ImageView imageView = (ImageView)imageBinding.stellaTriangoloImageview;
        d_2.P(imageView, "binding.stellaTriangoloImageview");
        // Uses the drawable currently set on the ImageView, so the PDF diagram matches the one on
        // screen.
        Drawable drawable = imageView.getDrawable();
        ImageElement imageElement = new ImageElement(drawable, null, null);
        imageElement.borderWidth = 0.2;
        // 0xFF000000 is opaque black in Android's ARGB color int format.
        imageElement.borderColor = 0xFF000000;
        layoutPdf.addElement(40, imageElement);
        // The collected element list is passed with the builder to FormulaHelper.finishPdf, and
        // its result is returned as the document.
        return FormulaHelper.finishPdf(pdfBuilder, 0, layoutPdf.elements, pdfBuilder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d_2.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(0x7F0D00A8, container, false);
        // missingId is set to each ID just before that ID is looked up, so a failed lookup leaves
        // it naming the absent view. For example, if the first three ExpressionViews are found but
        // 0x7F0A02EA is not, missingId still holds 0x7F0A02EA when control falls through to the
        // throw.
        int missingId = 0x7F0A02E7;
        ExpressionView formulaView1 = (ExpressionView)ViewBindings.findChildViewById(view, 0x7F0A02E7);
        if(formulaView1 != null) {
            missingId = 0x7F0A02E8;
            ExpressionView formulaView2 = (ExpressionView)ViewBindings.findChildViewById(view, 0x7F0A02E8);
            if(formulaView2 != null) {
                missingId = 0x7F0A02E9;
                ExpressionView formulaView3 = (ExpressionView)ViewBindings.findChildViewById(view, 0x7F0A02E9);
                if(formulaView3 != null) {
                    missingId = 0x7F0A02EA;
                    ExpressionView formulaView4 = (ExpressionView)ViewBindings.findChildViewById(view, 0x7F0A02EA);
                    if(formulaView4 != null) {
                        missingId = 0x7F0A02EB;
                        ExpressionView formulaView5 = (ExpressionView)ViewBindings.findChildViewById(view, 0x7F0A02EB);
                        if(formulaView5 != null) {
                            missingId = 0x7F0A02EC;
                            ExpressionView formulaView6 = (ExpressionView)ViewBindings.findChildViewById(view, 0x7F0A02EC);
                            if(formulaView6 != null) {
                                missingId = 0x7F0A05FC;
                                ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, 0x7F0A05FC);
                                if(progressBar != null) {
                                    missingId = 0x7F0A06BC;
                                    ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(view, 0x7F0A06BC);
                                    if(scrollView != null) {
                                        missingId = 0x7F0A073F;
                                        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 0x7F0A073F);
                                        if(imageView != null) {
                                            missingId = 0x7F0A0740;
                                            TextView firstTextView = (TextView)ViewBindings.findChildViewById(view, 0x7F0A0740);
                                            if(firstTextView != null) {
                                                missingId = 0x7F0A07FA;
                                                TextView secondTextView = (TextView)ViewBindings.findChildViewById(view, 0x7F0A07FA);
                                                if(secondTextView != null) {
                                                    // This is only reached when all eleven lookups
                                                    // succeeded. The cast assumes the inflated root is a
                                                    // RelativeLayout; any other root type throws
                                                    // ClassCastException.
                                                    this.binding = new FormulaMotoreBinding(((RelativeLayout)view), formulaView1, formulaView2, formulaView3, formulaView4, formulaView5, formulaView6, progressBar, scrollView, imageView, firstTextView, secondTextView);
                                                    RelativeLayout root = this.binding.getRoot();
                                                    d_2.P(root, "binding.root");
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
        // Reached by falling out of whichever nested if had a lookup that returned null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy, which the fragment instance
        // can outlive. Code running after this must not use binding.
        this.binding = null;
    }

    @Override
    public final void showFormulas() {
        // Each formula is an Expression of three items: the left-hand Variable, the "=" string,
        // and a Fraction. Inside a Sequence, plain strings such as "*" and "+" sit between the
        // Variables.
        FormulaMotoreBinding raBinding = this.binding;
        d_2.N(raBinding);
        ExpressionView formulaRaView = (ExpressionView)raBinding.formulaRa;
        Variable ra = new Variable(1, "R", "a");
        Object[] numeratorAItems = {new Variable(1, "R", "ab"), "*", new Variable(1, "R", "ac")};
        Sequence numeratorA = new Sequence(numeratorAItems);
        // All three star formulas share this denominator, the sum of the three triangle
        // resistances, and differ only in their numerator pair. Ra uses ab and ac, the two sides
        // that meet at a. With ab = bc = ac = 30, Ra = 900 / 90 = 10.
        Object[] denominatorAItems = new Object[5];
        denominatorAItems[0] = new Variable(1, "R", "ab");
        denominatorAItems[1] = "+";
        denominatorAItems[2] = new Variable(1, "R", "bc");
        denominatorAItems[3] = "+";
        denominatorAItems[4] = new Variable(1, "R", "ac");
        Sequence denominatorA = new Sequence(denominatorAItems);
        formulaRaView.setEspressione(new Expression(new Object[]{ra, "=", new Fraction(numeratorA, denominatorA)}));
        FormulaMotoreBinding rbBinding = this.binding;
        d_2.N(rbBinding);
        ExpressionView formulaRbView = (ExpressionView)rbBinding.formulaRb;
        Variable rb = new Variable(1, "R", "b");
        Object[] numeratorBItems = {new Variable(1, "R", "ab"), "*", new Variable(1, "R", "bc")};
        Sequence numeratorB = new Sequence(numeratorBItems);
        Object[] denominatorBItems = new Object[5];
        denominatorBItems[0] = new Variable(1, "R", "ab");
        denominatorBItems[1] = "+";
        denominatorBItems[2] = new Variable(1, "R", "bc");
        denominatorBItems[3] = "+";
        denominatorBItems[4] = new Variable(1, "R", "ac");
        Sequence denominatorB = new Sequence(denominatorBItems);
        formulaRbView.setEspressione(new Expression(new Object[]{rb, "=", new Fraction(numeratorB, denominatorB)}));
        FormulaMotoreBinding rcBinding = this.binding;
        d_2.N(rcBinding);
        ExpressionView formulaRcView = (ExpressionView)rcBinding.formulaRc;
        Variable rc = new Variable(1, "R", "c");
        Object[] numeratorCItems = {new Variable(1, "R", "bc"), "*", new Variable(1, "R", "ac")};
        Sequence numeratorC = new Sequence(numeratorCItems);
        Object[] denominatorCItems = new Object[5];
        denominatorCItems[0] = new Variable(1, "R", "ab");
        denominatorCItems[1] = "+";
        denominatorCItems[2] = new Variable(1, "R", "bc");
        denominatorCItems[3] = "+";
        denominatorCItems[4] = new Variable(1, "R", "ac");
        Sequence denominatorC = new Sequence(denominatorCItems);
        formulaRcView.setEspressione(new Expression(new Object[]{rc, "=", new Fraction(numeratorC, denominatorC)}));
        FormulaMotoreBinding rabBinding = this.binding;
        d_2.N(rabBinding);
        ExpressionView formulaRabView = (ExpressionView)rabBinding.formulaRab;
        Variable rab = new Variable(1, "R", "ab");
        // The three triangle formulas share this numerator, the sum of the pairwise products of a,
        // b and c. Each divides by the star resistance opposite its side: c for ab, a for bc, b
        // for ac. With a = b = c = 10, Rab = 300 / 10 = 30, the star example above in reverse.
        Object[] numeratorAbItems = {new Variable(1, "R", "a"), "*", new Variable(1, "R", "b"), "+", new Variable(1, "R", "a"), "*", new Variable(1, "R", "c"), "+", new Variable(1, "R", "b"), "*", new Variable(1, "R", "c")};
        Sequence numeratorAb = new Sequence(numeratorAbItems);
        Object[] formulaAbItems = new Object[3];
        formulaAbItems[0] = rab;
        formulaAbItems[1] = "=";
        // The denominator here is a single Variable rather than a Sequence, so Fraction accepts
        // either form.
        formulaAbItems[2] = new Fraction(numeratorAb, new Variable(1, "R", "c"));
        formulaRabView.setEspressione(new Expression(formulaAbItems));
        FormulaMotoreBinding rbcBinding = this.binding;
        d_2.N(rbcBinding);
        ExpressionView formulaRbcView = (ExpressionView)rbcBinding.formulaRbc;
        Variable rbc = new Variable(1, "R", "bc");
        Object[] numeratorBcItems = {new Variable(1, "R", "a"), "*", new Variable(1, "R", "b"), "+", new Variable(1, "R", "a"), "*", new Variable(1, "R", "c"), "+", new Variable(1, "R", "b"), "*", new Variable(1, "R", "c")};
        Sequence numeratorBc = new Sequence(numeratorBcItems);
        Object[] formulaBcItems = new Object[3];
        formulaBcItems[0] = rbc;
        formulaBcItems[1] = "=";
        formulaBcItems[2] = new Fraction(numeratorBc, new Variable(1, "R", "a"));
        formulaRbcView.setEspressione(new Expression(formulaBcItems));
        FormulaMotoreBinding racBinding = this.binding;
        d_2.N(racBinding);
        ExpressionView formulaRacView = (ExpressionView)racBinding.formulaRac;
        Variable rac = new Variable(1, "R", "ac");
        Object[] numeratorAcItems = {new Variable(1, "R", "a"), "*", new Variable(1, "R", "b"), "+", new Variable(1, "R", "a"), "*", new Variable(1, "R", "c"), "+", new Variable(1, "R", "b"), "*", new Variable(1, "R", "c")};
        Sequence numeratorAc = new Sequence(numeratorAcItems);
        Object[] formulaAcItems = new Object[3];
        formulaAcItems[0] = rac;
        formulaAcItems[1] = "=";
        formulaAcItems[2] = new Fraction(numeratorAc, new Variable(1, "R", "b"));
        formulaRacView.setEspressione(new Expression(formulaAcItems));
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. The spinner leaves the layout and the
        // scroll view appears only after all six formulas are set.
        FormulaMotoreBinding progressBinding = this.binding;
        d_2.N(progressBinding);
        ((ProgressBar)progressBinding.progressBar).setVisibility(8);
        FormulaMotoreBinding scrollBinding = this.binding;
        d_2.N(scrollBinding);
        ((ScrollView)scrollBinding.scrollView).setVisibility(0);
    }
}

/*
 * Formule usate:
 * - a_stella = (ab * ac) / (ab + bc + ca)
 * - b_stella = (ab * bc) / (ab + bc + ca)
 * - c_stella = (bc * ca) / (ab + bc + ca)
 * - ab_triangolo =( (a * b) + (a * c) + (b * c) ) / c
 * - bc_triangolo =( (a * b) + (a * c) + (b * c) ) / a
 * - ca_triangolo =( (a * b) + (a * c) + (b * c) ) / b
 *
 * */
