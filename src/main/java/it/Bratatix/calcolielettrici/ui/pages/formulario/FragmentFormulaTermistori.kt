/*
 * Shows the resistance-versus-temperature formulas for Pt, Ni and Cu sensors, NTC thermistors and
 * thermocouples, and exports the same views to a PDF. onCreateView inflates the layout, looks up
 * every child view and wraps them in the binding field. populateFormulas builds an Expression tree
 * for each ExpressionView, fills the legend, then swaps the progress bar for the scroll view.
 * createPdfDocument reads the same views back through binding to lay them out in sections. Both
 * methods use binding!!, so they only work between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import helper.FormulaHelper
import pdfutils.PdfUtils
import app.binding.FragmentFormTermistoriBinding
import expression.Expression
import expression.ExpressionFraction
import expression.Product
import expression.FormulaVariable
import expression.ExpressionSum
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView
import legend.LegendBuilder
import pdf.PdfDocumentBuilder
import pdflayout.PdfLayout
import utils.FragmentUtils

class FragmentFormulaTermistori : GeneralFragmentFormule() {

    /**
     * Holds every child view of the inflated layout; it is non-null only from onCreateView until
     * onDestroyView, and any binding!! access outside that window throws NullPointerException.
     */
    var binding: FragmentFormTermistoriBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false, so container only supplies layout parameters and the framework
        // attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_form_termistori, container, false)

        // Looks up a required child view and fails with the missing view's resource name
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every lookup is eager, so a layout that lacks any of these IDs fails here at creation
        // instead of later inside populateFormulas or createPdfDocument.
        val cuTextView = findRequiredView<TextView>(R.id.cu_textview)
        val formulaCu1View = findRequiredView<ExpressionView>(R.id.formula_cu_1_view)
        val formulaCu2View = findRequiredView<ExpressionView>(R.id.formula_cu_2_view)
        val formulaCu3View = findRequiredView<ExpressionView>(R.id.formula_cu_3_view)
        val formulaCu4View = findRequiredView<ExpressionView>(R.id.formula_cu_4_view)
        val formulaCu5View = findRequiredView<ExpressionView>(R.id.formula_cu_5_view)
        val formulaCu6View = findRequiredView<ExpressionView>(R.id.formula_cu_6_view)
        val formulaNi1View = findRequiredView<ExpressionView>(R.id.formula_ni_1_view)
        val formulaNi2View = findRequiredView<ExpressionView>(R.id.formula_ni_2_view)
        val formulaNi3View = findRequiredView<ExpressionView>(R.id.formula_ni_3_view)
        val formulaNi4View = findRequiredView<ExpressionView>(R.id.formula_ni_4_view)
        val formulaNi5View = findRequiredView<ExpressionView>(R.id.formula_ni_5_view)
        val formulaNtcView = findRequiredView<ExpressionView>(R.id.formula_ntc_view)
        val formulaPt1View = findRequiredView<ExpressionView>(R.id.formula_pt_1_view)
        val formulaPt2View = findRequiredView<ExpressionView>(R.id.formula_pt_2_view)
        val formulaPt3View = findRequiredView<ExpressionView>(R.id.formula_pt_3_view)
        val formulaPt4View = findRequiredView<ExpressionView>(R.id.formula_pt_4_view)
        val formulaPt5View = findRequiredView<ExpressionView>(R.id.formula_pt_5_view)
        val formulaTermocoppieK1View = findRequiredView<ExpressionView>(R.id.formula_termocoppie_k_1_view)
        val formulaTermocoppieK2View = findRequiredView<ExpressionView>(R.id.formula_termocoppie_k_2_view)
        val formulaTermocoppieK3View = findRequiredView<ExpressionView>(R.id.formula_termocoppie_k_3_view)
        val formulaTermocoppieK4View = findRequiredView<ExpressionView>(R.id.formula_termocoppie_k_4_view)
        val formulaTermocoppieView = findRequiredView<ExpressionView>(R.id.formula_termocoppie_view)
        val legendaTextView = findRequiredView<TextView>(R.id.legenda_textview)
        val niTextView = findRequiredView<TextView>(R.id.ni_textview)
        val ntcTextView = findRequiredView<TextView>(R.id.ntc_textview)
        val progress = findRequiredView<ProgressBar>(R.id.progress)
        val ptTextView = findRequiredView<TextView>(R.id.pt_textview)
        val scrollview = findRequiredView<ScrollView>(R.id.scrollview)
        val termocoppieKTextView = findRequiredView<TextView>(R.id.termocoppie_k_textview)
        val termocoppieTextView = findRequiredView<TextView>(R.id.termocoppie_textview)

        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        val layout = view as RelativeLayout
        // Arguments are positional and many share the ExpressionView type, so swapping two of them
        // still compiles but binds the wrong view to the wrong field.
        binding = FragmentFormTermistoriBinding(
            layout,
            cuTextView, formulaCu1View, formulaCu2View, formulaCu3View, formulaCu4View,
            formulaCu5View, formulaCu6View, formulaNi1View, formulaNi2View, formulaNi3View,
            formulaNi4View, formulaNi5View, formulaNtcView, formulaPt1View, formulaPt2View,
            formulaPt3View, formulaPt4View, formulaPt5View, formulaTermocoppieK1View, formulaTermocoppieK2View,
            formulaTermocoppieK3View, formulaTermocoppieK4View, formulaTermocoppieView, legendaTextView, niTextView,
            ntcTextView, progress, ptTextView, scrollview, termocoppieKTextView,
            termocoppieTextView
        )
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed views; from here on, populateFormulas or
        // createPdfDocument would throw until a new view is created.
        binding = null
    }

    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val documentBuilder = PdfDocumentBuilder(context)

        // The PDF title comes from the element this fragment shows, formatted the same way as the
        // on-screen titles.
        documentBuilder.setTitle(FragmentUtils.toTitleString(getElement().title, this))

        // Sections are added as Pt, Ni, Cu, NTC, generic thermocouple, then type K; each one is a
        // title view followed by its formula rows, and views passed together share one row.
        val pdfLayout = PdfLayout()
        pdfLayout.addTitle(40, binding!!.ptTextView)
        pdfLayout.addRow(15, binding!!.formulaPt1View)
        pdfLayout.addRow(20, binding!!.formulaPt2View, binding!!.formulaPt3View)
        pdfLayout.addRow(20, binding!!.formulaPt4View, binding!!.formulaPt5View)

        pdfLayout.addTitle(40, binding!!.niTextView)
        pdfLayout.addRow(15, binding!!.formulaNi1View)
        pdfLayout.addRow(20, binding!!.formulaNi2View, binding!!.formulaNi3View)
        pdfLayout.addRow(20, binding!!.formulaNi4View, binding!!.formulaNi5View)

        pdfLayout.addTitle(40, binding!!.cuTextView)
        pdfLayout.addRow(15, binding!!.formulaCu1View)
        // Copper is the only resistance section with three views in one row: A and both cases of
        // B.
        pdfLayout.addRow(20, binding!!.formulaCu2View, binding!!.formulaCu3View, binding!!.formulaCu4View)
        pdfLayout.addRow(20, binding!!.formulaCu5View, binding!!.formulaCu6View)

        pdfLayout.addTitle(40, binding!!.ntcTextView)
        pdfLayout.addRow(15, binding!!.formulaNtcView)

        pdfLayout.addTitle(40, binding!!.termocoppieTextView)
        pdfLayout.addRow(15, binding!!.formulaTermocoppieView)

        pdfLayout.addTitle(40, binding!!.termocoppieKTextView)
        pdfLayout.addRow(15, binding!!.formulaTermocoppieK1View)
        pdfLayout.addRow(20, binding!!.formulaTermocoppieK2View, binding!!.formulaTermocoppieK3View,
            binding!!.formulaTermocoppieK4View)

        // The legend view is set as the footer rather than added as a row, so it stays apart from
        // the formula sections.
        PdfLayout.setFooter(pdfLayout, binding!!.legendaTextView)

        // The rendered views are whatever populateFormulas last put into them, so an unpopulated
        // view would be exported empty.
        return PdfUtils.buildWithLegend(documentBuilder, pdfLayout.elements, 0, documentBuilder)
    }

    override fun populateFormulas() {

        binding!!.termocoppieTextView.text = FragmentUtils.toTitleString(R.string.termocoppie, this)
        // The thermocouple title is substituted for %s, so a title of "Termocoppie" becomes
        // "Termocoppie K  (t > 0)".
        PdfUtils.setFormattedText(arrayOf<Any>(FragmentUtils.toTitleString(R.string.termocoppie, this)), 1, "%s K  (t > 0)",
            binding!!.termocoppieKTextView)

        // In FormulaVariable a first argument of 1 sets the second term as a subscript (R with
        // 0), and 0 sets it as a superscript (Bt squared), matching the sub markup in the legend.
        // Example at t = 100 with C = 0: 1 + 0.39083 - 0.005775 = 1.385055, so R0 = 100 gives
        // about 138.5 ohm.
        binding!!.formulaPt1View.setEspressione(
            Expression(
                "R =", FormulaVariable(1, "R", 0), "( 1 + At +", FormulaVariable(0, "Bt", 2),
                "+ C(t - 100)", FormulaVariable(0, "t", 3), ")"
            )
        )

        // Coefficients are shown as a mantissa string followed by 10 with the exponent as a
        // superscript, so this reads A = 3.9083 * 10^-3.
        binding!!.formulaPt2View.setEspressione(Expression("A = 3.9083 *", FormulaVariable(0, 10, -3)))

        binding!!.formulaPt3View.setEspressione(Expression("B = -5.775 *", FormulaVariable(0, 10, -7)))

        // C applies only below zero; at t = -100 the term C(t - 100)t^3 is -4.183e-12 * (-200) *
        // (-1e6) = -8.366e-4.
        binding!!.formulaPt4View.setEspressione(
            Expression(FormulaVariable(1, "C", "(t < 0)"), "= -4.183 *", FormulaVariable(0, 10, -12))
        )

        // Because C is 0 from zero degrees up, the platinum formula reduces to the quadratic part
        // there.
        binding!!.formulaPt5View.setEspressione(Expression(FormulaVariable(1, "C", "(t \u2265 0)"), "= 0"))

        // Nickel uses even powers 2, 4 and 6; at t = 100 the terms are 0.5485, 0.0665, 0.002805
        // and -0.00002, so R0 = 100 gives about 161.78 ohm.
        binding!!.formulaNi1View.setEspressione(
            Expression(
                "R =", FormulaVariable(1, "R", 0), "(1 + At +", FormulaVariable(0, "Bt", 2),
                "+", FormulaVariable(0, "Ct", 4), "+", FormulaVariable(0, "Dt", 6), ")"
            )
        )

        binding!!.formulaNi2View.setEspressione(Expression("A = 5.485 *", FormulaVariable(0, 10, -3)))

        binding!!.formulaNi3View.setEspressione(Expression("B = 6.650 *", FormulaVariable(0, 10, -6)))

        binding!!.formulaNi4View.setEspressione(Expression("C = 2.805 *", FormulaVariable(0, 10, -11)))

        binding!!.formulaNi5View.setEspressione(Expression("D = -2 *", FormulaVariable(0, 10, -17)))

        // "Bt (t + 6.7)" is a plain text piece, not a FormulaVariable, so it renders as literal
        // text without a superscript.
        binding!!.formulaCu1View.setEspressione(
            Expression(
                "R =", FormulaVariable(1, "R", 0), "( 1 + At + Bt (t + 6.7) +",
                FormulaVariable(0, "Ct", 3), ")"
            )
        )

        binding!!.formulaCu2View.setEspressione(Expression("A = 4.28 *", FormulaVariable(0, 10, -3)))

        // B and C are 0 for t ≥ 0, so above zero the copper formula becomes R0(1 + At); at t = 50
        // the factor is 1 + 0.214 = 1.214.
        binding!!.formulaCu3View.setEspressione(
            Expression(FormulaVariable(1, "B", "(t < 0)"), "= -6.2032 *", FormulaVariable(0, 10, -7))
        )

        binding!!.formulaCu4View.setEspressione(Expression(FormulaVariable(1, "B", "(t \u2265 0)"), "= 0"))

        binding!!.formulaCu5View.setEspressione(
            Expression(FormulaVariable(1, "C", "(t < 0)"), "= 8.5154 *", FormulaVariable(0, 10, -10))
        )

        binding!!.formulaCu6View.setEspressione(Expression(FormulaVariable(1, "C", "(t \u2265 0)"), "= 0"))

        // The exponent is built as its own tree and passed as the superscript of e, so a
        // FormulaVariable exponent can be a whole expression: ß times (1/tk - 1/tref).
        val ntcExponent = Product(
            "\u00df",
            ExpressionSum(
                ExpressionFraction(1, FormulaVariable(1, "t", "k")),
                "-",
                ExpressionFraction(1, FormulaVariable(1, "t", "ref"))
            )
        )
        binding!!.formulaNtcView.setEspressione(
            Expression("R =", FormulaVariable(1, "R", 0), FormulaVariable(0, "e", ntcExponent))
        )

        // An empty ExpressionSum comes before the subscripted c and the (t) raised to i.
        binding!!.formulaTermocoppieView.setEspressione(
            Expression("E = ", ExpressionSum(), FormulaVariable(1, "c", "i"), FormulaVariable(0, "(t)", "i"))
        )

        // The squared base is an ExpressionSum (t - a2), so the superscript 2 applies to the whole
        // bracketed difference, and the result is multiplied by a1.
        val kExponent = Product(
            FormulaVariable(1, "a", 1),
            "*",
            FormulaVariable(0, ExpressionSum("t -", FormulaVariable(1, "a", 2)), 2)
        )
        // The type K formula repeats the generic thermocouple terms and adds a0 times e raised to
        // kExponent.
        binding!!.formulaTermocoppieK1View.setEspressione(
            Expression(
                "E = ", ExpressionSum(), FormulaVariable(1, "c", "i"), FormulaVariable(0, "(t)", "i"),
                "+", FormulaVariable(1, "a", 0), FormulaVariable(0, "e", kExponent)
            )
        )

        binding!!.formulaTermocoppieK2View.setEspressione(Expression(FormulaVariable(1, "a", 0), "= 0.1185976"))

        binding!!.formulaTermocoppieK3View.setEspressione(
            Expression(FormulaVariable(1, "a", 1), "= -0.1183432 *", FormulaVariable(0, 10, -3))
        )

        // Read as 0.1269686 * 10^3, a2 comes to 126.9686; a1 in the row above comes to
        // -1.183432e-4.
        binding!!.formulaTermocoppieK4View.setEspressione(
            Expression(FormulaVariable(1, "a", 2), "= 0.1269686 *", FormulaVariable(0, 10, 3))
        )

        val context = requireContext()
        val legend = LegendBuilder(context, 16)
        val ohm = R.string.unit_ohm
        legend.add("R", R.string.resistenza, ohm)
        // Legend symbols use HTML sub markup so their subscripts match the subscripted variables
        // in the formulas.
        legend.add("R<sub><small>0</sub></small>", R.string.resistenza_temp_rif, ohm)
        // addEntry adds the t entry and returns a unit; tk, tref and ß reuse it so their units
        // stay consistent with t.
        val temperatureUnit = FormulaHelper.addEntry(R.string.unit_gradi_celsius, legend, "t", R.string.temperatura,
            R.string.unit_gradi_kelvin)
        legend.add("t<sub><small>k</sub></small>", R.string.temperatura, temperatureUnit)
        legend.add("t<sub><small>ref</sub></small>", R.string.temperatura_riferimento, temperatureUnit)
        legend.add("\u00df", R.string.costante_beta, temperatureUnit)
        legend.addDescriptionText("E", "emf", R.string.unit_millivolt)
        // e is listed with its numeric value as text and no unit.
        legend.addTexts("e", "2.7182818", null)
        // The α unit is a concatenated string rather than a resource ID, so the Celsius text is
        // read with getString and then given a superscript -1.
        legend.addUnitText("\u03b1", R.string.coeff_temperatura,
            getString(R.string.unit_gradi_celsius) + "<sup><small>-1</sup></small>")

        binding!!.legendaTextView.text = legend.build()
        // The progress bar is swapped for the scroll view only after every formula and the legend
        // are set, so partly filled views are never shown.
        binding!!.progress.visibility = View.GONE
        binding!!.scrollview.visibility = View.VISIBLE
    }

}
