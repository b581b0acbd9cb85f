/*
 * Shows the standard resistor values of the E series in a GridView, with a spinner to choose the
 * series, and exports the chosen series as a PDF. The views are bound by hand in onCreateView and
 * kept in binding until onDestroyView clears it. Every later access goes through binding!!, so
 * those paths need the view to be alive. ResistorValuesListener is attached to the spinner with 0
 * and passed to the PDF rows builder with 1. createPdfDocument also reads dati, which must already
 * hold a value.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.content.res.Configuration
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.viewbinding.ViewBindings
import app.binding.FragmentValoriStandardResistenzeBinding
import columns.ColumnWidths
import app.ui.adapters.ResistorValuesListener
import guide.GuideContent
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfRowsBuilder
import utils.setSpinnerItems
import widgets.setOnItemSelected

class FragmentValoriStandardResistenze : GeneralFragmentCalcolo() {
    override fun getCalculationSpecs(): GuideContent = GuideContent(
            descrizioneGuida = DescrizioneGuida(R.string.guida_resistori_standard),
            parametri = listOf(
                ParametroGuida("E6", R.string.guida_e6),
                ParametroGuida("E12", R.string.guida_e12),
                ParametroGuida("E24", R.string.guida_e24),
                ParametroGuida("E48", R.string.guida_e48),
                ParametroGuida("E96", R.string.guida_e96),
                ParametroGuida("E192", R.string.guida_e192)
            )
        )
    override fun isImperialMetricFragment(): Boolean = true

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentValoriStandardResistenzeBinding? = null
    /**
     * lateinit: reading dati.size in createPdfDocument before dati has a value throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dati: ArrayList<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val v = inflater.inflate(R.layout.fragment_valori_standard_resistenze, container, false)

        // missingId tracks the view being looked up, so the exception names the first missing
        // view. If gridView is found but serie_spinner is not, the message names serie_spinner.
        var missingId = R.id.gridView
        val gridView = ViewBindings.findChildViewById<GridView>(v, R.id.gridView)
        if (gridView != null) {
            missingId = R.id.serie_spinner
            val serieSpinner = ViewBindings.findChildViewById<Spinner>(v, R.id.serie_spinner)
            if (serieSpinner != null) {
                // The cast requires the layout's root to be a LinearLayout, otherwise it throws
                // ClassCastException.
                val rootView = v as LinearLayout
                binding = FragmentValoriStandardResistenzeBinding(rootView, gridView, serieSpinner)
                return rootView
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.primary as GridView).apply {
            // Only large and xlarge screens in landscape get 5 columns. An xlarge screen in
            // portrait or a normal phone in landscape gets 4.
            val screenSize = requireContext().resources.configuration.screenLayout and
                    Configuration.SCREENLAYOUT_SIZE_MASK
            val orientation = requireContext().resources.configuration.orientation
            val col = when (screenSize) {
                Configuration.SCREENLAYOUT_SIZE_LARGE,
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> if (orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 4

                else -> 4
            }
            numColumns = col
        }

        (binding!!.secondary as Spinner).apply {
            // The items follow the same order as the guide parameters, from E6 to E192.
            setSpinnerItems("E6", "E12", "E24", "E48", "E96", "E192")
            setOnItemSelected(ResistorValuesListener(this@FragmentValoriStandardResistenze, 0))
        }
        applyEdgeToEdgeInsets(binding!!.primary as GridView)
    }

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; any binding!! after
        // this point throws.
        binding = null
    }

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.setHeader(element.title)
        builder.addTitle(
            String.format("EIA: %s", (binding!!.secondary as Spinner).selectedItem.toString()),
            15
        )

        // Ten equal columns of width 10, with dati.size passed as the row count.
        builder.addRows(
            30,
            PdfRowsBuilder(
                ColumnWidths(10, 10, 10, 10, 10, 10, 10, 10, 10, 10),
                dati.size,
                ResistorValuesListener(this, 1)
            ).build()
        )
        builder.addPageNumbers()
        return builder.build()
    }
}
