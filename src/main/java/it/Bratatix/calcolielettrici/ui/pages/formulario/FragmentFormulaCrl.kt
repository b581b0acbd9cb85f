/*
 * Shows the CRL risk-level formula, the formula for the evaluation length it depends on, the two
 * threshold rules for CRL and a legend, and exports them to a PDF. onCreateView looks up each
 * required child view in turn and wraps them in _binding, throwing a NullPointerException that
 * names the first missing one. populateFormulas fills the expressions, the threshold texts and the
 * legend, then reveals the scroll view. createPdfDocument reads the same views back, so it relies
 * on the binding that onCreateView set and onDestroyView clears.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import pdfutils.PdfUtils
import legend.UnitGridBuilder
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import expression.Product
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView
import pdf.PdfDocumentBuilder
import pdflayout.PdfLayout
import pdfelements.TextBlock
import app.binding.FragmentFormCrlBinding
import utils.FragmentUtils
import java.util.ArrayList

class FragmentFormulaCrl : GeneralFragmentFormule() {

    private var _binding: FragmentFormCrlBinding? = null
    /**
     * Throws a NullPointerException when read outside the span between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_form_crl, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.crl_maggiore_textview
        // Same chained lookup as the other formula pages: missingId is advanced before each
        // lookup, so the error names the first view that was not found.
        val crlMaggioreTextview = ViewBindings.findChildViewById<TextView>(view, R.id.crl_maggiore_textview)
        if (crlMaggioreTextview != null) {
            missingId = R.id.crl_minore_textview
            val crlMinoreTextview = ViewBindings.findChildViewById<TextView>(view, R.id.crl_minore_textview)
            if (crlMinoreTextview != null) {
                missingId = R.id.formula_crl_view
                val formulaCrlView = ViewBindings.findChildViewById<ExpressionView>(view, R.id.formula_crl_view)
                if (formulaCrlView != null) {
                    missingId = R.id.formula_lunghezza_view
                    val formulaLunghezzaView = ViewBindings.findChildViewById<ExpressionView>(view,
                            R.id.formula_lunghezza_view)
                    if (formulaLunghezzaView != null) {
                        missingId = R.id.legenda_textview
                        val legendaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.legenda_textview)
                        if (legendaTextview != null) {
                            // Nothing in this class sets this view's text; the PDF copies whatever
                            // the layout gives it.
                            missingId = R.id.lunghezza_max_tetxview
                            val lunghezzaMaxTetxview = ViewBindings.findChildViewById<TextView>(view,
                                    R.id.lunghezza_max_tetxview)
                            if (lunghezzaMaxTetxview != null) {
                                missingId = R.id.progress
                                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                                if (progress != null) {
                                    missingId = R.id.scrollview
                                    val scrollview = ViewBindings.findChildViewById<ScrollView>(view,
                                            R.id.scrollview)
                                    if (scrollview != null) {
                                        // Throws ClassCastException if the layout root is not a
                                        // RelativeLayout.
                                        val root = view as RelativeLayout
                                        _binding = FragmentFormCrlBinding(root, crlMaggioreTextview,
                                                crlMinoreTextview, formulaCrlView, formulaLunghezzaView,
                                                legendaTextview, lunghezzaMaxTetxview, progress, scrollview)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup, with missingId holding the id that returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once they are destroyed; binding throws until onCreateView runs
        // again.
        _binding = null
    }

    override fun populateFormulas() {
        // CRL is f_env divided by the product of L_p and N_g. For example, with f_env 850 and N_g
        // 2, an L_p of 5 km gives 850 / (5 * 2) = 85.
        binding.formulaCrlView.setEspressione(Expression("CRL =",
                ExpressionFraction(
                FormulaVariable(1, "f", "env"),
                Product(FormulaVariable(1, "L", "p"), "*", FormulaVariable(1, "N", "g"))
        )))

        // L_p weights the four line lengths as 2, 1, 0.4 and 0.2. For example, L_PAL 1, L_PCL 2,
        // L_PAH 0 and L_PCH 5 km give 2 + 2 + 0 + 1 = 5 km, which feeds the CRL example above.
        binding.formulaLunghezzaView.setEspressione(Expression(
                FormulaVariable(1, "L", "p"), "= 2",
                FormulaVariable(1, "L", "PAL"), "+",
                FormulaVariable(1, "L", "PCL"), "+ 0.4",
                FormulaVariable(1, "L", "PAH"), "+ 0.2",
                FormulaVariable(1, "L", "PCH")
        ))

        // The two threshold rows share the "%s = %s" pattern. This one goes through
        // PdfUtils.setFormattedText with an argument array, while the next one formats its text
        // directly with String.format. With the worked CRL of 85, the "CRL < 1000" row applies.
        PdfUtils.setFormattedText(arrayOf<Any>("CRL ≥ 1000", this.getString(R.string.spd_non_necessari)), 2, "%s = %s",
                binding.crlMaggioreTextview)
        binding.crlMinoreTextview.text = String.format("%s = %s", "CRL < 1000",
                this.getString(R.string.spd_necessari))

        val context = requireContext()
        val settings = UnitGridBuilder(context, 16)

        // CRL has no unit, and neither does f_env; the two plain rows below f_env give its values,
        // 85 beside the ambiente_rurale_suburbano text and 850 beside the ambiente_urbano text.
        settings.addLabeledItem("CRL", R.string.livello_rischio, null)
        settings.addLabeledItem("f<sub><small>env</sub></small>",
                R.string.fattore_ambientale, null)
        settings.addHtmlRow(this.getString(R.string.ambiente_rurale_suburbano), "85", null)
        settings.addHtmlRow(this.getString(R.string.ambiente_urbano), "850", null)
        settings.addLabeledItem("L<sub><small>p</sub></small>",
                R.string.lunghezza_valutazione_rischio, R.string.unit_kilometer)
        settings.addLabeledItem("N<sub><small>g</sub></small>",
                R.string.densita_fulminazione, R.string.fulmini_km2_anno)
        settings.addLabeledItem("L<sub><small>PAL</sub></small>",
                R.string.linea_aerea_bassa_tensione, R.string.unit_kilometer)
        settings.addLabeledItem("L<sub><small>PCL</sub></small>",
                R.string.linea_interrata_bassa_tensione, R.string.unit_kilometer)
        settings.addLabeledItem("L<sub><small>PAH</sub></small>",
                R.string.linea_aerea_alta_tensione, R.string.unit_kilometer)
        settings.addLabeledItem("L<sub><small>PCH</sub></small>",
                R.string.linea_interrata_alta_tensione, R.string.unit_kilometer)
        (settings.secondarySummaryItems as ArrayList<SpannableString>).add(SpannableString("\n\n"))
        (settings.secondarySummaryItems as ArrayList<SpannableString>).add(
            SpannableString(this.getString(R.string.postilla_crl)))

        // Just before this, secondarySummaryItems is cast to ArrayList and given a blank line and
        // the postilla_crl text, so the built summary ends with that note. The cast throws
        // ClassCastException if the builder exposes another list type.
        binding.legendaTextview.text = settings.buildSummary()

        // Content is revealed only after the expressions, threshold rows and legend are all set.
        binding.progress.visibility = View.GONE
        binding.scrollview.visibility = View.VISIBLE
    }

    /**
     * The PDF takes its content from the bound views in a fixed order: the CRL expression, the L_p
     * expression, the lunghezza_max text, the two threshold rows and finally the legend. It
     * therefore needs populateFormulas to have filled them.
     */
    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val pdfBuilder = PdfDocumentBuilder(context)
        pdfBuilder.addTitle(FragmentUtils.getStringResource(this.element.title, this))

        val layout = PdfLayout()
        layout.addExpressions(40, binding.formulaCrlView)
        layout.addExpressions(30, binding.formulaLunghezzaView)
        // One centred alignment is shared by all three text blocks, so the text rows line up under
        // the expressions.
        val alignment = Layout.Alignment.ALIGN_CENTER
        val lunghezzaMaxBlock = TextBlock(binding.lunghezzaMaxTetxview)
        lunghezzaMaxBlock.setTextAlignment(alignment)
        layout.addText(15, lunghezzaMaxBlock)
        val crlMaggioreBlock = TextBlock(binding.crlMaggioreTextview)
        crlMaggioreBlock.alignment = alignment
        layout.addText(30, crlMaggioreBlock)
        val crlMinoreBlock = TextBlock(binding.crlMinoreTextview)
        crlMinoreBlock.alignment = alignment
        layout.addText(15, crlMinoreBlock)
        PdfLayout.addLegend(layout, binding.legendaTextview)
        return PdfUtils.buildWithLegend(pdfBuilder, layout.elements, 0, pdfBuilder)
    }
}
