/*
 * Shows the delta-to-star and star-to-delta resistance conversion formulas and exports them to a
 * PDF. onCreateView inflates the layout, resolves every child view and stores them in binding. The
 * base class then posts populateFormulas, which fills the six expression views and swaps the
 * progress bar for the scroll view. createPdfDocument reads the same bound views to lay out the
 * page. binding is cleared in onDestroyView, so both later methods work only while the view
 * exists; otherwise their `!!` throws.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import pdfutils.PdfUtils

import elements.ChartDrawable

import app.binding.FragmentFormTriangoloStellaBinding

import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView

import utils.FragmentUtils

import pdf.PdfDocumentBuilder
import pdflayout.PdfLayout

import expression.Expression
import expression.ExpressionFraction
import expression.Product
import expression.FormulaVariable

class FragmentFormulaTriangoloStella : GeneralFragmentFormule() {

    /**
     * Holds the views from onCreateView to onDestroyView and is null outside that span.
     */
    var binding: FragmentFormTriangoloStellaBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // the root is later cast to RelativeLayout, so the layout's root must be one.
        val layout = inflater.inflate(R.layout.fragment_form_triangolo_stella, container, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(layout, id)
                ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        // find the view
        val formulaRaView = findRequired<ExpressionView>(R.id.formula_ra_view)
        val formulaRabView = findRequired<ExpressionView>(R.id.formula_rab_view)
        val formulaRacView = findRequired<ExpressionView>(R.id.formula_rac_view)
        val formulaRbView = findRequired<ExpressionView>(R.id.formula_rb_view)
        val formulaRbcView = findRequired<ExpressionView>(R.id.formula_rbc_view)
        val formulaRcView = findRequired<ExpressionView>(R.id.formula_rc_view)
        val progressBar = findRequired<ProgressBar>(R.id.progress)
        val scrollView = findRequired<ScrollView>(R.id.scrollview)
        val stellaTriangoloImageView = findRequired<ImageView>(R.id.stella_triangolo_imageview)
        val stellaTriangoloTextView = findRequired<TextView>(R.id.stella_triangolo_textview)
        val triangoloStellaTextView = findRequired<TextView>(R.id.triangolo_stella_textview)

        // Create the binding
        binding = FragmentFormTriangoloStellaBinding(
            layout as RelativeLayout,
            formulaRaView,
            formulaRabView,
            formulaRacView,
            formulaRbView,
            formulaRbcView,
            formulaRcView,
            progressBar,
            scrollView,
            stellaTriangoloImageView,
            stellaTriangoloTextView,
            triangoloStellaTextView
        )

        // The base class's onViewCreated receives this view and schedules populateFormulas only
        // after binding is set.
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; any later populateFormulas
        // or createPdfDocument call would fail on `binding!!`.
        binding = null
    }

    override fun populateFormulas() {
        binding!!.run {
            // Each star resistor is the product of the two delta sides meeting at its node over
            // the sum of all three, e.g. Rab = Rac = Rbc = 30 gives Ra = 900 / 90 = 10.
            formulaRaView.espressione = Expression(
                FormulaVariable(1, "R", "a"),
                "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "R", "ab"), "*", FormulaVariable(1, "R", "ac")),
                    Product(
                        FormulaVariable(1, "R", "ab"), "+", FormulaVariable(1, "R", "bc"), "+",
                        FormulaVariable(1, "R", "ac")
                    )
                )
            )
            formulaRbView.espressione = Expression(
                FormulaVariable(1, "R", "b"),
                "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "R", "ab"), "*", FormulaVariable(1, "R", "bc")),
                    Product(
                        FormulaVariable(1, "R", "ab"), "+", FormulaVariable(1, "R", "bc"), "+",
                        FormulaVariable(1, "R", "ac")
                    )
                )
            )
            formulaRcView.espressione = Expression(
                FormulaVariable(1, "R", "c"),
                "=",
                ExpressionFraction(
                    Product(FormulaVariable(1, "R", "bc"), "*", FormulaVariable(1, "R", "ac")),
                    Product(
                        FormulaVariable(1, "R", "ab"), "+", FormulaVariable(1, "R", "bc"), "+",
                        FormulaVariable(1, "R", "ac")
                    )
                )
            )
            // Each delta side is the sum of pairwise star products over the star resistor not on
            // that side, e.g. Ra = Rb = Rc = 10 gives Rab = 300 / 10 = 30, inverting the example
            // above.
            formulaRabView.espressione = Expression(
                FormulaVariable(1, "R", "ab"),
                "=",
                ExpressionFraction(
                    Product(
                        FormulaVariable(1, "R", "a"), "*", FormulaVariable(1, "R", "b"), "+",
                        FormulaVariable(1, "R", "a"), "*", FormulaVariable(1, "R", "c"), "+",
                        FormulaVariable(1, "R", "b"), "*", FormulaVariable(1, "R", "c")
                    ),
                    FormulaVariable(1, "R", "c")
                )
            )
            formulaRbcView.espressione = Expression(
                FormulaVariable(1, "R", "bc"),
                "=",
                ExpressionFraction(
                    Product(
                        FormulaVariable(1, "R", "a"), "*", FormulaVariable(1, "R", "b"), "+",
                        FormulaVariable(1, "R", "a"), "*", FormulaVariable(1, "R", "c"), "+",
                        FormulaVariable(1, "R", "b"), "*", FormulaVariable(1, "R", "c")
                    ),
                    FormulaVariable(1, "R", "a")
                )
            )
            formulaRacView.espressione = Expression(
                FormulaVariable(1, "R", "ac"),
                "=",
                ExpressionFraction(
                    Product(
                        FormulaVariable(1, "R", "a"), "*", FormulaVariable(1, "R", "b"), "+",
                        FormulaVariable(1, "R", "a"), "*", FormulaVariable(1, "R", "c"), "+",
                        FormulaVariable(1, "R", "b"), "*", FormulaVariable(1, "R", "c")
                    ),
                    FormulaVariable(1, "R", "b")
                )
            )

            // The formulas stay hidden behind the progress bar until all six expressions are
            // assigned.
            progressBar.setVisibility(View.GONE)
            scrollView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The page holds two groups, each a heading text followed by its three formulas, and then the
     * conversion image.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())

        builder.addTitle(FragmentUtils.pdfTitle(getElement().title, this))

        // Elements are collected in order here and handed to the PDF builder only at the end.
        val pdfPager = PdfLayout()
        // Headings and the image use this horizontal offset, while the formula rows use the
        // smaller one below, so the rows sit left of the text.
        val margine = 40

        binding!!.apply {
            val formuleConclusioneX = 15

            // The delta-to-star group comes first and matches the Ra, Rb and Rc formulas; the
            // star-to-delta group follows with the side formulas.
            pdfPager.addText(margine, triangoloStellaTextView)
            pdfPager.addExpressions(
                formuleConclusioneX,
                formulaRaView,
                formulaRbView,
                formulaRcView
            )

            pdfPager.addText(margine, stellaTriangoloTextView)
            pdfPager.addExpressions(
                formuleConclusioneX,
                formulaRabView,
                formulaRbcView,
                formulaRacView
            )

            // The image is taken from the on-screen ImageView, so it matches what the page shows.
            val drawable = stellaTriangoloImageView.drawable
            val chartDrawable = ChartDrawable(drawable, null, null)
            // Alpha and color are set on the wrapper before it is added, so the PDF copy is drawn
            // with these values rather than as shown on screen.
            chartDrawable.alpha = 0.2
            chartDrawable.color = Color.BLACK
            pdfPager.addDrawable(margine, chartDrawable)
        }

        // The collected elements are passed together with the builder holding the title to produce
        // the finished document.
        return PdfUtils.buildWithLegend(builder, pdfPager.elements, 0, builder)
    }
}
