/*
 * Displays seven earth-resistance formulas with a symbol legend and exports the same content as a
 * PDF. The binding field is the only state the methods share: onCreateView sets it, onDestroyView
 * clears it, and populateFormulas and createPdfDocument dereference it with !!. Both therefore
 * throw NullPointerException if called outside that window. The PDF is arranged as titled pairs of
 * formulas followed by the legend.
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
import app.binding.FragmentFormImpiantoTerraBinding
import expression.Expression
import expression.ExpressionFraction
import expression.FormulaVariable
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView
import pdf.PdfDocumentBuilder
import pdflayout.PdfLayout
import legend.UnitGridBuilder
import utils.FragmentUtils

/**
 * Formula page for earth resistance. The views are looked up by hand into FragmentFormImpiantoTerraBinding, and
 * populateFormulas fills them before createPdfDocument copies them into the PDF.
 */
class FragmentFormulaImpiantoDiTerra : GeneralFragmentFormule() {

    /**
     * Holds the views of the current hierarchy; it is null before onCreateView succeeds and after
     * onDestroyView.
     */
    var binding: FragmentFormImpiantoTerraBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_form_impianto_terra, viewGroup, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.anello_textview
        // Each lookup first stores its id in missingId, so when a lookup returns null and
        // return@run leaves the block, missingId names exactly that view. For example, if only
        // corda_textview is absent, the first lookup passes, missingId becomes corda_textview's
        // id, and the exception below reports its resource name.
        run {
            val anelloTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.corda_textview
            val cordaTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.formula_resistenza_anello_view
            val formulaAnelloView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.formula_resistenza_corda_view
            val formulaCordaView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.formula_resistenza_maglia_view
            val formulaMagliaView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.formula_resistenza_piastra_view
            val formulaPiastraView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.formula_resistenza_picchetto_view
            val formulaPicchettoView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.formula_resistenza_pilastro_view
            val formulaPilastroView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.formula_sensibilita_differenziale_view
            val formulaSensibilitaView = ViewBindings.findChildViewById<ExpressionView>(view, missingId) ?: return@run
            missingId = R.id.legenda_textview
            val legendaTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.maglia_textview
            val magliaTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.piastra_textview
            val piastraTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.picchetto_textview
            val picchettoTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.pilastro_textview
            val pilastroTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.progress
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.scrollview
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: return@run
            missingId = R.id.sensibilita_differenziale_textview
            val sensibilitaTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // The layout's root must be a RelativeLayout; any other root type makes this cast
            // throw ClassCastException.
            val layout = view as RelativeLayout
            binding = FragmentFormImpiantoTerraBinding(
                layout, anelloTextView, cordaTextView, formulaAnelloView, formulaCordaView,
                formulaMagliaView, formulaPiastraView, formulaPicchettoView, formulaPilastroView,
                formulaSensibilitaView, legendaTextView, magliaTextView, piastraTextView,
                picchettoTextView, pilastroTextView, progressBar, scrollView, sensibilitaTextView
            )
            // Returns from onCreateView itself, not just from run, so the throw below is reached
            // only after a failed lookup.
            return layout
        }
        // Reached only when a required child was not found; the id is turned into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed views, so later !! accesses fail at once rather
        // than touching stale views.
        binding = null
    }

    /**
     * Each formula is an Expression whose parts are given in display order: the left-hand R with
     * subscript e, the relation text with any leading coefficient, then fractions and further
     * variables. The results are picchetto R_e = ρ/L, corda 2ρ/L, piastra 0.8ρ/P, pilastro
     * 0.366·(ρ/L)·log 10·(3L/d), anello 2ρ/P, maglia ρ/(4 r), and sensibilita R_e ≤ U_L/I_dn.
     */
    override fun populateFormulas() {
        binding!!.formulaPicchettoView.espressione = Expression(
            FormulaVariable(1, "R", "e"),
            "=",
            ExpressionFraction("ρ", "L")
        )
        binding!!.formulaCordaView.espressione = Expression(
            FormulaVariable(1, "R", "e"),
            "=  2",
            ExpressionFraction("ρ", "L")
        )
        binding!!.formulaPiastraView.espressione = Expression(
            FormulaVariable(1, "R", "e"),
            "=  0.8",
            ExpressionFraction("ρ", "P")
        )
        // This is the only formula with more than one term after the coefficient: the fraction
        // ρ/L, the log variable with 10, then the fraction 3L/d, in that order.
        binding!!.formulaPilastroView.espressione = Expression(
            FormulaVariable(1, "R", "e"),
            "=  0.366",
            ExpressionFraction("ρ", "L"),
            FormulaVariable(1, "log", 10),
            ExpressionFraction("3L", "d")
        )
        binding!!.formulaAnelloView.espressione = Expression(
            FormulaVariable(1, "R", "e"),
            "=  2",
            ExpressionFraction("ρ", "P")
        )
        binding!!.formulaMagliaView.espressione = Expression(
            FormulaVariable(1, "R", "e"),
            "=",
            ExpressionFraction("ρ", "4 r")
        )
        // Numerator and denominator are FormulaVariables rather than plain strings, matching the
        // U_L and I_dn symbols in the legend.
        binding!!.formulaSensibilitaView.espressione = Expression(
            FormulaVariable(1, "R", "e"),
            "≤",
            ExpressionFraction(FormulaVariable(1, "U", "L"), FormulaVariable(1, "I", "dn"))
        )

        // Collects the legend with one entry for each symbol used in the formulas above: R_e, ρ,
        // L, P, r, d, I_dn and U_L.
        val ps = UnitGridBuilder(requireContext(), 16)
        ps.addLabeledItem(
            "R<sub><small>e</sub></small>",
            R.string.resistenza_terra,
            R.string.unit_ohm
        )
        // ρ's unit is passed as a composed string instead of a resource id: the ohm and meter
        // strings are joined by " * " at runtime, so it follows whatever those resources hold.
        ps.addUnitRow("ρ", R.string.resistivita, "${getString(R.string.unit_ohm)} * ${getString(R.string.unit_meter)}")
        ps.addLabeledItem("L", R.string.lunghezza, R.string.unit_meter)
        ps.addLabeledItem("P", R.string.perimetro, R.string.unit_meter)
        ps.addLabeledItem("r", R.string.raggio, R.string.unit_meter)
        ps.addLabeledItem("d", R.string.diametro, R.string.unit_meter)
        // FormulaHelper.addEntry receives ps together with U_L's label, its name and the volt and
        // ampere units. As an argument it is evaluated before addLabeledItem runs, and its result
        // becomes the third argument of the I_dn entry.
        ps.addLabeledItem(
            "I<sub><small>dn</sub></small>",
            R.string.corrente_intervento,
            FormulaHelper.addEntry(
                R.string.unit_volt,
                ps,
                "U<sub><small>L</sub></small>",
                R.string.tensione_sicurezza,
                R.string.unit_ampere
            )
        )
        // The legend text is assigned only after every entry has been added to ps.
        binding!!.legendaTextView.text = ps.buildSummary()

        // Swaps the loading indicator for the content once all formulas and the legend are in
        // place.
        binding!!.progressBar.visibility = View.GONE
        binding!!.scrollView.visibility = View.VISIBLE
    }

    /**
     * Only reads the views, so the PDF carries whatever populateFormulas set on them. Each
     * addTitles row is followed by an addExpressions row listing the formulas in the same order as
     * their titles.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())

        // The page title comes from the base class's element, resolved against this fragment.
        builder.setTitle(FragmentUtils.resolveTitle(element.title, this))

        val pdfLayout = PdfLayout()

        pdfLayout.addTitles(40, binding!!.picchettoTextView, binding!!.cordaTextView)
        pdfLayout.addExpressions(
            15,
            binding!!.formulaPicchettoView,
            binding!!.formulaCordaView
        )

        pdfLayout.addTitles(40, binding!!.piastraTextView, binding!!.pilastroTextView)
        pdfLayout.addExpressions(
            15,
            binding!!.formulaPiastraView,
            binding!!.formulaPilastroView
        )

        pdfLayout.addTitles(40, binding!!.anelloTextView, binding!!.magliaTextView)
        pdfLayout.addExpressions(
            15,
            binding!!.formulaAnelloView,
            binding!!.formulaMagliaView
        )

        // The last group passes one title and one formula instead of a pair.
        pdfLayout.addTitles(40, binding!!.sensibilitaTextView)
        pdfLayout.addExpressions(15, binding!!.formulaSensibilitaView)

        // Legenda
        PdfLayout.addLegend(pdfLayout, binding!!.legendaTextView)

        // The builder is passed as both the first and the last argument, and pdfLayout.rows is
        // read only after addLegend has been given the layout.
        return PdfUtils.buildWithLegend(builder, pdfLayout.rows, 0, builder)
    }
}
