/*
 * Shows the single-phase and three-phase voltage, the frequency and a picture of each plug type
 * for the country picked in a spinner, and exports the same data to a PDF. onCreateView builds the
 * view binding by hand. onViewCreated fills the spinner from countries and sends each selection to
 * showCountry. createPdfDocument reads the current selection back from that same spinner. The
 * spinner position is the only link between the UI and the data, so the spinner entries and
 * countries must keep the same order; binding is non-null only between onCreateView and
 * onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import app.binding.FragmentElettricitaMondoBinding
import columns.ColumnWidths
import cells.PlugCellProvider
import guide.GuideContent
import views.ViewUtils
import electrical.CountryPlugs
import pdf.PdfTable
import pdf.PdfDocumentBuilder
import pdf.PdfRowsBuilder
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.calcolielettrici.huawei.R
import androidx.viewbinding.ViewBindings

class FragmentElettricitaMondo : GeneralFragmentCalcolo() {

    /**
     * Fixed order of all CountryPlugs entries; a spinner position is used directly as an index
     * into this array in showCountry and createPdfDocument.
     */
    private val countries = CountryPlugs.entries.toTypedArray()
    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses below assume the view
     * currently exists.
     */
    private var binding: FragmentElettricitaMondoBinding? = null

    override fun isImperialMetricFragment() = true

    override fun createPdfDocument(): PdfDocument {
        val pdfDocumentBuilder = PdfDocumentBuilder(requireContext())
        pdfDocumentBuilder.addTitle(element.title)

        // Throws if called when no view exists, because onDestroyView sets binding to null.
        val binding = binding!!
        // The PDF reflects the spinner's current selection rather than any separately stored
        // state.
        val currentCountryPlugs = countries[binding.countrySpinner.selectedItemPosition]

        val colWeights1 = intArrayOf(34, 33, 33)
        pdfDocumentBuilder.addTable(
            PdfTable(ColumnWidths(colWeights1)).apply {
                addViewRow(binding.countryTextview, binding.countrySpinner)
                addViewRow(
                    binding.tensioneMonofaseTextview,
                    binding.tensioneTrifaseTextview,
                    binding.frequenzaTextview
                )
                // Plug names are joined with " - ", so two plugs named X and Y give the cell text
                // "X - Y".
                addTextRow(
                    getString(R.string.prese),
                    currentCountryPlugs.plugs.joinToString(" - ", transform = { it.name })
                )
            }, 30
        )

        // The number of columns follows the number of plug types of the country
        val colWeights2 = when (currentCountryPlugs.plugs.size) {
            // Two or four plugs get two equal columns and one plug gets a single full-width
            // column; every other count, including 3, 5 or 0, gets three columns.
            2, 4 -> intArrayOf(50, 50)
            1 -> intArrayOf(100)
            else -> intArrayOf(33, 34, 33)
        }
        // One cell per plug of the selected country, each produced by PlugCellProvider from this
        // fragment and that country.
        val pdfRowsBuilder = PdfRowsBuilder(
            ColumnWidths(colWeights2),
            currentCountryPlugs.plugs.size,
            PlugCellProvider(this, currentCountryPlugs)
        )
        pdfDocumentBuilder.addGrid(60, pdfRowsBuilder.build())

        pdfDocumentBuilder.finishPage()

        return pdfDocumentBuilder.build()
    }

    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        val guida = DescrizioneGuida(0)
        guida.textResIds = intArrayOf(R.string.guida_elettricita_nel_mondo)
        guideContent.guide = guida
        return guideContent
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_elettricita_mondo, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.country_spinner
        val countrySpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.country_spinner)
        if (countrySpinner != null) {
            // Each view is looked up only if the previous one was found, and missingId is advanced
            // before each lookup, so on the first failure it holds exactly the id that was not
            // found.
            missingId = R.id.country_textview
            val countryTextview = ViewBindings.findChildViewById<TextView>(view, R.id.country_textview)
            if (countryTextview != null) {
                missingId = R.id.frequenza_textview
                val frequenzaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.frequenza_textview)
                if (frequenzaTextview != null) {
                    missingId = R.id.prese_layout
                    val preseLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.prese_layout)
                    if (preseLayout != null) {
                        missingId = R.id.tensione_monofase_textview
                        val tensioneMonofaseTextview =
                            ViewBindings.findChildViewById<TextView>(view, R.id.tensione_monofase_textview)
                        if (tensioneMonofaseTextview != null) {
                            missingId = R.id.tensione_trifase_textview
                            val tensioneTrifaseTextview =
                                ViewBindings.findChildViewById<TextView>(view, R.id.tensione_trifase_textview)
                            if (tensioneTrifaseTextview != null) {
                                // The layout root must be a ScrollView, otherwise this cast throws
                                // ClassCastException.
                                val root = view as ScrollView
                                binding = FragmentElettricitaMondoBinding(
                                    root,
                                    countrySpinner,
                                    countryTextview,
                                    frequenzaTextview,
                                    preseLayout,
                                    tensioneMonofaseTextview,
                                    tensioneTrifaseTextview
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the missing view's id is turned into its
        // resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not held after the view is gone; showCountry then
        // returns early.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Display names are added in the same order as countries, so the position passed to
        // showCountry maps straight back to the matching entry.
        ViewUtils.fillSpinner(
            binding!!.countrySpinner,
            countries.map { it.displayName() }
        )
        ViewUtils.setOnItemSelected(binding!!.countrySpinner) { showCountry(it) }

        applyEdgeToEdgeInsets(binding!!.root)
    }

    /** Shows the supply of the country at [position] and a picture of each of its plug types. */
    private fun showCountry(position: Int) {
        // Ignores a selection callback that arrives after onDestroyView.
        val binding = binding ?: return
        val country = countries[position]
        binding.tensioneMonofaseTextview.text = getString(R.string.h20a_tensione_monofase, country.tensioneMonofase)
        // A country without a three-phase value shows a dash instead.
        binding.tensioneTrifaseTextview.text = getString(R.string.h20a_tensione_trifase, country.tensioneTrifase ?: "—")
        binding.frequenzaTextview.text = getString(R.string.h20a_frequenza_hz, country.frequenza)
        // Cleared first, so picking another country replaces the plug pictures instead of adding
        // to them.
        binding.preseLayout.removeAllViews()
        for (presa in country.plugs) {
            // Each plug gets a vertical box with its image above a label made of the tipo string
            // followed by the plug name.
            binding.preseLayout.addView(LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(16, 8, 16, 8)
                addView(ImageView(context).apply { setImageResource(presa.iconRes) })
                addView(TextView(context).apply { text = "${getString(R.string.tipo)} ${presa.name}" })
            })
        }
    }
}
