/*
 * Inflates a formula screen, checks that all of its child views exist, and stores them in one
 * binding object that the PDF export later reads. onCreateView must run before createPdfDocument,
 * which dereferences the binding with !!. onDestroyView then sets the binding back to null. The
 * PDF has four sections, each a heading label followed by rows of up to three formula views. After
 * the sections come a footer label and a call to a utility that returns the finished document.
 * Section order and grouping are set only in createPdfDocument, not by the layout.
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
import app.binding.ExpressionScreenAltViews
import pdf.PdfDocumentBuilder
import it.lannono.calcolielettrici.huawei.R
import it.lannono.expressions.view.ExpressionView
import utils.FragmentUtils
import pdflayout.PdfLayout
import pdfutils.PdfUtils

/**
 * Abstract, but all three overrides are final, so subclasses cannot change how the screen is
 * inflated, bound, released or exported to PDF.
 */
abstract class GeneralFragmentLeggeOhm3888() : GeneralFragmentFormule() {
    /**
     * Non-null only between onCreateView and onDestroyView; anything reading it outside that
     * window sees null.
     */
    var binding: ExpressionScreenAltViews? = null

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it.
        val view = inflater.inflate(R.layout.fragment_form_legge_ohm_3_8_8_8, container, false)

        // Looks up a child view, failing with the resource name of the first missing one
        fun <T : View> findRequiredView(id: Int): T {
            // findChildViewById yields null for an absent id; throwing here with the resource name
            // makes a layout missing any of these ids fail when the view is created, not later
            // during export.
            return ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Variable names do not follow the ids: titleLabel holds bifase_textview, subtitleLabel
        // continua_textview, statusLabel monofase_textview and resultLabel trifase_textview, and
        // the PDF uses them as headings in that pairing.
        val titleLabel: TextView = findRequiredView(R.id.bifase_textview)
        val subtitleLabel: TextView = findRequiredView(R.id.continua_textview)
        val expressionOne: ExpressionView = findRequiredView(R.id.formula_bifase_1_view)
        val expressionTwo: ExpressionView = findRequiredView(R.id.formula_bifase_2_view)
        val expressionThree: ExpressionView = findRequiredView(R.id.formula_bifase_3_view)
        val expressionFour: ExpressionView = findRequiredView(R.id.formula_bifase_4_view)
        val expressionFive: ExpressionView = findRequiredView(R.id.formula_bifase_5_view)
        val expressionSix: ExpressionView = findRequiredView(R.id.formula_bifase_6_view)
        val expressionSeven: ExpressionView = findRequiredView(R.id.formula_bifase_7_view)
        val expressionEight: ExpressionView = findRequiredView(R.id.formula_bifase_8_view)
        // expressionNine to Eleven are the three continua formulas; expressionOne to Eight are
        // bifase, Twelve to Nineteen monofase, Twenty to TwentySeven trifase.
        val expressionNine: ExpressionView = findRequiredView(R.id.formula_continua_1_view)
        val expressionTen: ExpressionView = findRequiredView(R.id.formula_continua_2_view)
        val expressionEleven: ExpressionView = findRequiredView(R.id.formula_continua_3_view)
        val expressionTwelve: ExpressionView = findRequiredView(R.id.formula_monofase_1_view)
        val expressionThirteen: ExpressionView = findRequiredView(R.id.formula_monofase_2_view)
        val expressionFourteen: ExpressionView = findRequiredView(R.id.formula_monofase_3_view)
        val expressionFifteen: ExpressionView = findRequiredView(R.id.formula_monofase_4_view)
        val expressionSixteen: ExpressionView = findRequiredView(R.id.formula_monofase_5_view)
        val expressionSeventeen: ExpressionView = findRequiredView(R.id.formula_monofase_6_view)
        val expressionEighteen: ExpressionView = findRequiredView(R.id.formula_monofase_7_view)
        val expressionNineteen: ExpressionView = findRequiredView(R.id.formula_monofase_8_view)
        val expressionTwenty: ExpressionView = findRequiredView(R.id.formula_trifase_1_view)
        val expressionTwentyOne: ExpressionView = findRequiredView(R.id.formula_trifase_2_view)
        val expressionTwentyTwo: ExpressionView = findRequiredView(R.id.formula_trifase_3_view)
        val expressionTwentyThree: ExpressionView = findRequiredView(R.id.formula_trifase_4_view)
        val expressionTwentyFour: ExpressionView = findRequiredView(R.id.formula_trifase_5_view)
        val expressionTwentyFive: ExpressionView = findRequiredView(R.id.formula_trifase_6_view)
        val expressionTwentySix: ExpressionView = findRequiredView(R.id.formula_trifase_7_view)
        val expressionTwentySeven: ExpressionView = findRequiredView(R.id.formula_trifase_8_view)
        val footerLabel: TextView = findRequiredView(R.id.legenda_textview)
        val statusLabel: TextView = findRequiredView(R.id.monofase_textview)
        val progress: ProgressBar = findRequiredView(R.id.progress)
        val scrollView: ScrollView = findRequiredView(R.id.scrollview)
        val resultLabel: TextView = findRequiredView(R.id.trifase_textview)

        // Cast assumes the layout's root element is a RelativeLayout; any other root throws
        // ClassCastException here.
        val root = view as RelativeLayout
        // Arguments are positional, so their order must match the binding constructor exactly or
        // views land in the wrong fields.
        this.binding = ExpressionScreenAltViews(
            root,
            titleLabel, subtitleLabel, expressionOne, expressionTwo, expressionThree,
            expressionFour, expressionFive, expressionSix, expressionSeven, expressionEight,
            expressionNine, expressionTen, expressionEleven, expressionTwelve, expressionThirteen,
            expressionFourteen, expressionFifteen, expressionSixteen, expressionSeventeen, expressionEighteen,
            expressionNineteen, expressionTwenty, expressionTwentyOne, expressionTwentyTwo, expressionTwentyThree,
            expressionTwentyFour, expressionTwentyFive, expressionTwentySix, expressionTwentySeven, footerLabel,
            statusLabel, progress, scrollView, resultLabel
        )
        return root
    }

    final override fun onDestroyView() {
        // The superclass teardown runs first, then the binding is cleared.
        super<GeneralFragmentFormule>.onDestroyView()
        binding = null
    }

    final override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val builder = PdfDocumentBuilder(context)

        builder.setHeader(FragmentUtils.createHeader(element.title, this))
        val layout = PdfLayout()

        // Throws NullPointerException if export is triggered after onDestroyView; the local copy
        // avoids repeated nullable access below.
        val binding = binding!!
        // The first argument of each call follows one pattern: 40 for a heading, 15 for the first
        // row under it, 20 for each following row.
        layout.addTitle(40, binding.subtitleLabel)
        layout.addFormulaRow(
            15,
            binding.expressionNine,
            binding.expressionTen,
            binding.expressionEleven
        )

        // The PDF order is continua, monofase, bifase, trifase, regardless of where these views
        // sit on screen.
        layout.addTitle(40, binding.statusLabel)
        layout.addFormulaRow(
            15,
            binding.expressionTwelve,
            binding.expressionThirteen,
            binding.expressionFourteen
        )
        layout.addFormulaRow(
            20,
            binding.expressionFifteen,
            binding.expressionSixteen,
            binding.expressionSeventeen
        )
        // Eight formulas fill rows of 3, 3 and 2, so the last slot is null; the same split repeats
        // in the bifase and trifase sections.
        layout.addFormulaRow(
            20,
            binding.expressionEighteen,
            binding.expressionNineteen,
            null
        )

        layout.addTitle(40, binding.titleLabel)
        layout.addFormulaRow(
            15,
            binding.expressionOne,
            binding.expressionTwo,
            binding.expressionThree
        )
        layout.addFormulaRow(
            20,
            binding.expressionFour,
            binding.expressionFive,
            binding.expressionSix
        )
        layout.addFormulaRow(
            20,
            binding.expressionSeven,
            binding.expressionEight,
            null
        )

        layout.addTitle(40, binding.resultLabel)
        layout.addFormulaRow(
            15,
            binding.expressionTwenty,
            binding.expressionTwentyOne,
            binding.expressionTwentyTwo
        )
        layout.addFormulaRow(
            20,
            binding.expressionTwentyThree,
            binding.expressionTwentyFour,
            binding.expressionTwentyFive
        )
        layout.addFormulaRow(
            20,
            binding.expressionTwentySix,
            binding.expressionTwentySeven,
            null
        )

        // Footer uses legenda_textview and is added after all sections, so it follows the last
        // trifase row.
        PdfLayout.addFooter(layout, binding.footerLabel)

        // The builder already carries the header; it is passed together with the pages the layout
        // accumulated.
        return PdfUtils.buildWithLegend(builder, layout.pages, 0, builder)
    }
}
