/*
 * Shows the protection-device sizing conditions for the IEC / CEI, NEC and CEC sections as
 * rendered expressions with a symbol legend, and can export the same views to a PDF. onCreateView
 * inflates the layout, checks each child view it needs and wraps them in a binding that lives
 * until onDestroyView clears it. populateFormulas fills the expression views, the NEC and CEC
 * titles and the legend, then swaps the progress bar for the scroll view. createPdfDocument reads
 * those same bound views back into three PdfLayout tables, so it depends on the binding being set
 * and filled.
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
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import pdfutils.PdfUtils
import app.binding.FragmentFormDispositivoProtezioneBinding
import legend.UnitGridBuilder
import expression.Expression
import expression.FormulaVariable
import expression.ExpressionFraction
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView
import pdf.PdfDocumentBuilder
import pdflayout.PdfLayout
import pdfutils.addSectionTitle
import utils.FragmentUtils

class FragmentFormulaDispositivoProtezione : GeneralFragmentFormule() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment holds no views once
     * they are destroyed.
     */
    var binding: FragmentFormDispositivoProtezioneBinding? = null

    /**
     * The !! throws NullPointerException if this is read outside that window, for example by a PDF
     * export after onDestroyView.
     */
    private val mBinding get() = binding!!

    override fun createPdfDocument(): PdfDocument {
        // run makes the builder the receiver, so its last expression (the buildWithLegend result)
        // is what this method returns, and this@ is needed to reach the fragment inside it.
        return PdfDocumentBuilder(requireContext()).run {
            setHeader(FragmentUtils.getStringOf(element.title, this@FragmentFormulaDispositivoProtezione))

            addSectionTitle("IEC / CEI", 30)
            val pdfLayoutIec = PdfLayout()
            // Each section is a title row followed by formula rows, with the left and right views
            // paired cell by cell; title rows take 20 and formula rows take 15 in all three
            // sections.
            pdfLayoutIec.addTitleRow(20, mBinding.iecMagnetotermicoTextview, mBinding.iecFusibileTextview)
            pdfLayoutIec.addFormulaRow(
                15,
                mBinding.formulaIecMagnetotermicoView,
                mBinding.formulaIecFusibile1View
            )
            // The left column has one formula while the right has three, so null takes the left
            // slot in these two rows.
            pdfLayoutIec.addFormulaRow(15, null, mBinding.formulaIecFusibile2View)
            pdfLayoutIec.addFormulaRow(15, null, mBinding.formulaIecFusibile3View)
            // The IEC and NEC layouts are added directly, while the last (CEC) layout goes through
            // buildWithLegend together with the legend row.
            addLayout(0, pdfLayoutIec.rows)

            addSectionTitle("NEC", 30)
            val pdfLayoutNec = PdfLayout()
            pdfLayoutNec.addTitleRow(20, mBinding.necRating80Textview, mBinding.necRating100Textview)
            pdfLayoutNec.addFormulaRow(
                15,
                mBinding.formulaNecRating80View,
                mBinding.formulaNecRating100View
            )
            addLayout(0, pdfLayoutNec.rows)

            addSectionTitle("CEC", 30)
            val pdfLayoutCec = PdfLayout()
            pdfLayoutCec.addTitleRow(20, mBinding.cecRating80Textview, mBinding.cecRating100Textview)
            pdfLayoutCec.addFormulaRow(
                15,
                mBinding.formulaCecRating80InCableView,
                mBinding.formulaCecRating100InCableView
            )
            pdfLayoutCec.addFormulaRow(
                15,
                mBinding.formulaCecRating80FreeAirView,
                mBinding.formulaCecRating100FreeAirView
            )
            // The legend row is attached only to the CEC layout, so it comes after the last
            // section.
            pdfLayoutCec.addLegendRow(mBinding.legendaTextview)
            PdfUtils.buildWithLegend(this, pdfLayoutCec.rows, 0, this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_form_dispositivo_protezione, container, false)

        // Looks up a required child view, failing on the first one that is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing id throws with the resource name rather than failing later at first use, so
        // any layout edit must keep all of these ids.
        val cecRating100Textview = requireChild<TextView>(R.id.cec_rating_100_textview)
        val cecRating80Textview = requireChild<TextView>(R.id.cec_rating_80_textview)
        // The result is not kept: cec_textview, iec_textview and nec_textview must exist, but they
        // are not passed to the binding.
        requireChild<TextView>(R.id.cec_textview)
        val formulaCecRating100FreeAirView = requireChild<ExpressionView>(R.id.formula_cec_rating_100_free_air_view)
        val formulaCecRating100InCableView = requireChild<ExpressionView>(R.id.formula_cec_rating_100_in_cable_view)
        val formulaCecRating80FreeAirView = requireChild<ExpressionView>(R.id.formula_cec_rating_80_free_air_view)
        val formulaCecRating80InCableView = requireChild<ExpressionView>(R.id.formula_cec_rating_80_in_cable_view)
        val formulaIecFusibile1View = requireChild<ExpressionView>(R.id.formula_iec_fusibile1_view)
        val formulaIecFusibile2View = requireChild<ExpressionView>(R.id.formula_iec_fusibile2_view)
        val formulaIecFusibile3View = requireChild<ExpressionView>(R.id.formula_iec_fusibile3_view)
        val formulaIecMagnetotermicoView = requireChild<ExpressionView>(R.id.formula_iec_magnetotermico_view)
        val formulaNecRating100View = requireChild<ExpressionView>(R.id.formula_nec_rating_100_view)
        val formulaNecRating80View = requireChild<ExpressionView>(R.id.formula_nec_rating_80_view)
        val iecFusibileTextview = requireChild<TextView>(R.id.iec_fusibile_textview)
        val iecMagnetotermicoTextview = requireChild<TextView>(R.id.iec_magnetotermico_textview)
        requireChild<TextView>(R.id.iec_textview)
        val legendaTextview = requireChild<TextView>(R.id.legenda_textview)
        val necRating100Textview = requireChild<TextView>(R.id.nec_rating_100_textview)
        val necRating80Textview = requireChild<TextView>(R.id.nec_rating_80_textview)
        requireChild<TextView>(R.id.nec_textview)
        val progress = requireChild<ProgressBar>(R.id.progress)
        val scrollview = requireChild<ScrollView>(R.id.scrollview)

        // Throws ClassCastException unless the layout's root is a RelativeLayout, which is the
        // type the binding takes.
        val root = view as RelativeLayout
        // Arguments are positional and must follow the constructor's parameter order. Swapping two
        // views of the same type would compile but bind the wrong view.
        binding = FragmentFormDispositivoProtezioneBinding(
            root,
            cecRating100Textview, cecRating80Textview, formulaCecRating100FreeAirView,
            formulaCecRating100InCableView, formulaCecRating80FreeAirView, formulaCecRating80InCableView,
            formulaIecFusibile1View, formulaIecFusibile2View, formulaIecFusibile3View,
            formulaIecMagnetotermicoView, formulaNecRating100View, formulaNecRating80View,
            iecFusibileTextview, iecMagnetotermicoTextview, legendaTextview,
            necRating100Textview, necRating80Textview, progress, scrollview
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, populateFormulas or createPdfDocument would throw through mBinding.
        binding = null
    }

    override fun populateFormulas() {
        // IEC / CEI
        mBinding.formulaIecMagnetotermicoView.setEspressione(Expression(
            FormulaVariable(1, "I", "b"), "\u2264",
            FormulaVariable(1, "I", "n"), "\u2264",
            FormulaVariable(1, "I", "z")
        ))
        // The coefficient is part of the operator string, so "≤ 0.906" is displayed text before
        // Iz, not a computed value.
        mBinding.formulaIecFusibile1View.setEspressione(Expression(
            FormulaVariable(1, "I", "b"), "\u2264",
            FormulaVariable(1, "I", "n"), "\u2264 0.906",
            FormulaVariable(1, "I", "z")
        ))
        mBinding.formulaIecFusibile2View.setEspressione(Expression(
            FormulaVariable(1, "I", "f"), "= 1.6",
            FormulaVariable(1, "I", "n")
        ))
        mBinding.formulaIecFusibile3View.setEspressione(Expression(
            FormulaVariable(1, "I", "f"), "\u2264 1.45",
            FormulaVariable(1, "I", "z")
        ))

        // NEC
        PdfUtils.setFormattedText(
            arrayOf<Any>(
                getString(R.string.protezione_magnetotermico),
                getString(R.string.protezione_fusibile),
                getString(R.string.rating_protezione_80)
            ),
            3, "%s / %s\n(%s)", mBinding.necRating80Textview
        )
        // The factor 1.25 multiplies only Icont. For example, Inon-cont = 10 A and Icont = 20 A
        // give 10 + 25 = 35 A as the lowest allowed In.
        mBinding.formulaNecRating80View.setEspressione(Expression(
            FormulaVariable(1, "I", "non-cont"), "+ 1.25", FormulaVariable(1, "I", "cont"),
            "\u2264", FormulaVariable(1, "I", "n"),
            "\u2264", FormulaVariable(1, "I", "z")
        ))

        // This title is built like the 80% one (first two strings as "a / b", the third in
        // parentheses on a new line), using the 100% rating string.
        PdfUtils.setFormattedText(
            arrayOf<Any>(
                getString(R.string.protezione_magnetotermico),
                getString(R.string.protezione_fusibile),
                getString(R.string.rating_protezione_100)
            ),
            3, "%s / %s\n(%s)", mBinding.necRating100Textview
        )
        // Without a factor, both loads count at face value: 10 A + 20 A requires In of at least 30
        // A.
        mBinding.formulaNecRating100View.setEspressione(Expression(
            FormulaVariable(1, "I", "non-cont"), "+", FormulaVariable(1, "I", "cont"),
            "\u2264", FormulaVariable(1, "I", "n"),
            "\u2264", FormulaVariable(1, "I", "z")
        ))

        // CEC
        mBinding.cecRating80Textview.text = mBinding.necRating80Textview.text
        // ExpressionFraction(100, 80) is shown before Icont as 100/80 = 1.25, the same multiplier
        // as the NEC 80% line.
        mBinding.formulaCecRating80InCableView.setEspressione(Expression(
            FormulaVariable(1, "I", "non-cont"), "+",
            ExpressionFraction(100, 80), FormulaVariable(1, "I", "cont"),
            "\u2264", FormulaVariable(1, "I", "n"),
            "\u2264", FormulaVariable(1, "I", "z"),
            "  ", String.format("(%s)", getString(R.string.posa_canaletta_cavo))
        ))
        // The free-air factors differ from the in-cable ones: 100/70 ≈ 1.43 here and 100/85 ≈ 1.18
        // for the 100% rating. For example, Icont = 20 A counts as about 28.6 A here.
        mBinding.formulaCecRating80FreeAirView.setEspressione(Expression(
            FormulaVariable(1, "I", "non-cont"), "+", ExpressionFraction(100, 70), FormulaVariable(1, "I", "cont"),
            "\u2264", FormulaVariable(1, "I", "n"),
            "\u2264", FormulaVariable(1, "I", "z"),
            "  ", String.format("(%s)", getString(R.string.posa_single_free_air))
        ))

        mBinding.cecRating100Textview.text = mBinding.necRating100Textview.text
        // The 100% in-cable case has no fraction, matching the NEC 100% line; the two spaces
        // separate the parenthesised string resource from Iz.
        mBinding.formulaCecRating100InCableView.setEspressione(Expression(
            FormulaVariable(1, "I", "non-cont"), "+", FormulaVariable(1, "I", "cont"),
            "\u2264", FormulaVariable(1, "I", "n"),
            "\u2264", FormulaVariable(1, "I", "z"),
            "  ", String.format("(%s)", getString(R.string.posa_canaletta_cavo))
        ))
        mBinding.formulaCecRating100FreeAirView.setEspressione(Expression(
            FormulaVariable(1, "I", "non-cont"), "+", ExpressionFraction(100, 85), FormulaVariable(1, "I", "cont"),
            "\u2264", FormulaVariable(1, "I", "n"),
            "\u2264", FormulaVariable(1, "I", "z"),
            "  ", String.format("(%s)", getString(R.string.posa_single_free_air))
        ))

        // Legenda
        UnitGridBuilder(requireContext(), 16).run {
            // The HTML sub/small tags reproduce the subscripts used in the expressions, and each
            // row pairs a symbol with a description string and the ampere unit.
            addLabeledItem("I<sub><small>b</sub></small>", R.string.corrente_impiego, R.string.unit_ampere)
            addLabeledItem("I<sub><small>cont</sub></small>", R.string.carichi_continui, R.string.unit_ampere)
            addLabeledItem("I<sub><small>non-cont</sub></small>", R.string.carichi_non_continui, R.string.unit_ampere)
            addLabeledItem("I<sub><small>n</sub></small>", R.string.corrente_nominale_protezione, R.string.unit_ampere)
            addLabeledItem("I<sub><small>z</sub></small>", R.string.portata_cavo, R.string.unit_ampere)
            addLabeledItem("I<sub><small>f</sub></small>", R.string.corrente_sicuro_funzionamento, R.string.unit_ampere)

            // buildSummary runs after the six addLabeledItem calls, so the legend text is taken
            // once every row has been added.
            mBinding.legendaTextview.text = buildSummary()
        }

        // The content is revealed only after every view has been filled, so a half-populated page
        // is never visible.
        mBinding.progress.isVisible = false
        mBinding.scrollview.isVisible = true
    }
}
