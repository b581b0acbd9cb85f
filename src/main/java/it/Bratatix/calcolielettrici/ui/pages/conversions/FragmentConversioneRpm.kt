/*
 * Converts one speed entered by the user into rpm, rad/s, m/s and ft/s, with an optional radius
 * linking angular and linear speed. onCreateView looks up each required view and builds the
 * binding. onViewCreated fills the spinners and wires the button. Each press runs
 * performCalculation, which reads the inputs, derives all four values and passes them to
 * displayResults. displayResults rebuilds the result table and records the shown pairs in
 * resultRows, which createPdfDocument exports, so the PDF reflects the last results displayed.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import animation.ResultAnimator

import it.lannono.calcolielettrici.huawei.databinding.FragmentConversioneRpmBinding
import columns.ColumnWidths

import formatting.NumberFormatter

import utils.FragmentUtils

import guide.GuideContent

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import pdf.PdfDocumentBuilder

import pdf.PdfTable

import views.getDoubleValue
import views.setItems
import widgets.setSpinnerResources

class FragmentConversioneRpm : GeneralFragmentCalcolo() {

    /**
     * Unit labels in the order rpm, rad/s, m/s, ft/s. This order must match the speed spinner
     * positions and the order of the list built in performCalculation, because displayResults
     * pairs them by index.
     */
    private lateinit var etichette: List<String>
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! access outside that
     * window throws.
     */
    private var binding: FragmentConversioneRpmBinding? = null
    /**
     * Label and value pairs of the rows currently shown in the result table, kept for
     * createPdfDocument. It stays empty until a calculation has been displayed.
     */
    private val resultRows = ArrayList<Pair<String, String>>()
    private lateinit var animationRisultati: ResultAnimator

    override fun isImperialMetricFragment(): Boolean {
        return performCalculation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_conversione_rpm, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.calcola_button
        // Views are looked up one at a time, and missingId is advanced before each lookup, so the
        // exception at the end names the first view that was absent.
        val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
        if (calcolaButton != null) {
            missingId = R.id.giri_edittext
            val giriEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.giri_edittext)
            if (giriEdittext != null) {
                missingId = R.id.giri_textview
                val giriTextview = ViewBindings.findChildViewById<TextView>(view, R.id.giri_textview)
                if (giriTextview != null) {
                    missingId = R.id.raggio_edittext
                    val raggioEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.raggio_edittext)
                    if (raggioEdittext != null) {
                        missingId = R.id.raggio_textview
                        val raggioTextview = ViewBindings.findChildViewById<TextView>(view, R.id.raggio_textview)
                        if (raggioTextview != null) {
                            missingId = R.id.risultati_tablelayout
                            val risultatiTablelayout =
                                ViewBindings.findChildViewById<TableLayout>(view, R.id.risultati_tablelayout)
                            if (risultatiTablelayout != null) {
                                missingId = R.id.root_layout
                                // The root layout is only checked for presence and is not passed
                                // to the binding. The cast assumes the inflated root is a
                                // ScrollView.
                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.root_layout) != null) {
                                    val scrollView = view as ScrollView
                                    missingId = R.id.umisura_giri_spinner
                                    val umisuraGiriSpinner =
                                        ViewBindings.findChildViewById<Spinner>(view, R.id.umisura_giri_spinner)
                                    if (umisuraGiriSpinner != null) {
                                        missingId = R.id.umisura_raggio_spinner
                                        val umisuraRaggioSpinner =
                                            ViewBindings.findChildViewById<Spinner>(view, R.id.umisura_raggio_spinner)
                                        if (umisuraRaggioSpinner != null) {
                                            binding = FragmentConversioneRpmBinding(
                                                scrollView,
                                                calcolaButton,
                                                giriEdittext,
                                                giriTextview,
                                                raggioEdittext,
                                                raggioTextview,
                                                risultatiTablelayout,
                                                scrollView,
                                                umisuraGiriSpinner,
                                                umisuraRaggioSpinner
                                            )
                                            return scrollView
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be released while the fragment itself
        // survives.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding!! holds here because onCreateView either set the binding or threw. The animator
        // is prepared before any result can be shown.
        animationRisultati = ResultAnimator(binding!!.risultatiTablelayout)
        animationRisultati.prepare()

        etichette = listOf(
            getString(R.string.unit_rpm),
            getString(R.string.unit_rad_sec),
            getString(R.string.unit_meter_sec),
            getString(R.string.unit_feet_sec)
        )

        FragmentUtils.setupInputs(this, binding!!.giriEdittext, binding!!.raggioEdittext)
        // The table stays invisible until the animator shows it after the first successful
        // calculation.
        binding!!.risultatiTablelayout.setVisibility(View.INVISIBLE)
        // The spinner lists etichette, so its selected position indexes the same order as the
        // results.
        binding!!.umisuraGiriSpinner.setItems(etichette)
        // This order (meters, centimeters, feet, inches) gives the positions tested in
        // performCalculation: 1 cm, 2 ft, 3 in.
        binding!!.umisuraRaggioSpinner.setSpinnerResources(
            R.string.unit_meter,
            R.string.unit_centimeter,
            R.string.unit_foot,
            R.string.unit_inch
        )

        binding!!.calcolaButton.setOnClickListener {
            performCalculation()
        }

        applyEdgeToEdgeInsets(binding!!.root)
    }

    override fun getCalculationSpecs(): GuideContent {
        val descrizione = DescrizioneGuida(0)
        descrizione.testi = intArrayOf(R.string.guida_conversione_rpm)
        val hashMap = listOf(
            ParametroGuida(R.string.guida_parametro_velocita_angolare, R.string.guida_velocita_angolare),
            ParametroGuida(R.string.guida_parametro_velocita_lineare, R.string.guida_velocita_lineare),
            ParametroGuida(R.string.giri, R.string.guida_giri),
            ParametroGuida(R.string.unit_rpm, R.string.guida_rpm),
            ParametroGuida(R.string.unit_rad_sec, R.string.guida_rads),
            ParametroGuida(R.string.unit_meter_sec, R.string.guida_metri_secondo),
            ParametroGuida(R.string.unit_feet_sec, R.string.guida_piedi_secondo),
            ParametroGuida(R.string.raggio, R.string.guida_raggio)
        )

        val guideContent = GuideContent()
        guideContent.descrizione = descrizione
        guideContent.parametri = hashMap
        return guideContent
    }

    /**
     * Rebuilds the table from scratch, adding one row for each unit except the one selected as
     * input, with result[i] matched to etichette[i]. For example, with rad/s selected (position
     * 1), the table shows rows for rpm, m/s and ft/s. resultRows is cleared and refilled at the
     * same time, so it mirrors the visible rows.
     */
    private fun displayResults(result: List<String>) {
        binding!!.risultatiTablelayout.removeAllViews()
        resultRows.clear()
        for (i in etichette.indices) {
            if (i != binding!!.umisuraGiriSpinner.selectedItemPosition) {
                val inflater = LayoutInflater.from(requireContext())
                val row = inflater.inflate(R.layout.riga_risultati, binding!!.risultatiTablelayout, false) as TableRow

                val rowTitle = row.findViewById<TextView>(R.id.input_textview)
                val resultTextView = row.findViewById<TextView>(R.id.risultato_textview)

                rowTitle.text = etichette[i]
                resultTextView.text = result[i]
                resultRows.add(Pair(etichette[i], result[i]))

                binding!!.risultatiTablelayout.addView(row)
            }
        }
    }

    /**
     * Returns true only when results were displayed. It returns false when the billing screen
     * opens, or when the input is missing or invalid.
     */
    private fun performCalculation(): Boolean {
        FragmentUtils.hideKeyboard(this)

        // When isCalculationEnabled() returns true, the billing screen opens and nothing is read
        // or computed.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        try {
            var giri = binding!!.giriEdittext.getDoubleValue()
            val unitaMisuraGiri = binding!!.umisuraGiriSpinner.selectedItemPosition

            var vangRadS: Double
            var vmetriS: Double
            var vrpm: Double
            // Exactly one of vrpm, vangRadS and vmetriS takes the input, and the others start at
            // 0.0. Those zeros later decide which formula derives the rest. A ft/s input is first
            // turned into m/s, so 10 ft/s becomes 3.048 m/s.
            when (unitaMisuraGiri) {
                0 -> {
                    vrpm = giri
                    vangRadS = 0.0
                    vmetriS = 0.0
                }
                1 -> {
                    vangRadS = giri
                    vrpm = 0.0
                    vmetriS = 0.0
                }
                2 -> {
                    vmetriS = giri
                    vangRadS = 0.0
                    vrpm = 0.0
                }
				3 -> {
					vmetriS = giri * 0.3048
					vangRadS = 0.0
					vrpm = 0.0
				}
				else -> throw IllegalArgumentException("Posizione spinner umisura giri non valida: $unitaMisuraGiri")
			}

            // The radius is optional: any failure while reading it is only logged
            var raggio = 0.0
            // Converts the radius to meters: centimeters divided by 100, feet times 0.3048, and
            // inches through centimeters (2 in gives 5.08 cm, then 0.0508 m). raggio is assigned
            // before the when, so a throw inside it leaves the number as typed. A failure reading
            // the field leaves it at 0.0.
            try {
                raggio = binding!!.raggioEdittext.getDoubleValue()
                when (val unitaMisuraRaggio = binding!!.umisuraRaggioSpinner.selectedItemPosition) {
                    1 -> raggio /= 100.0
                    2 -> raggio *= 0.3048
                    3 -> {
						raggio *= 2.54
						raggio /= 100.0
					}
                    else -> throw IllegalArgumentException("Posizione spinner umisura raggio non valida: " + unitaMisuraRaggio)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Angular velocity in rad/s
            var vangDegS: Double
            // When rpm was not the input, angular speed is linear speed divided by radius if both
            // are nonzero, otherwise the rad/s input. rpm is then derived from it. For example, 2
            // m/s at 0.5 m gives 4 rad/s and about 38.197 rpm. A zero input makes every result
            // zero.
            if (vrpm == 0.0) {
                vangDegS = if (vmetriS != 0.0 && raggio != 0.0) vmetriS / raggio else vangRadS
                vrpm = 60 * vangDegS / (2 * Math.PI)
            } else {
                // From rpm: 60 rpm / 60 * 2 * pi gives about 6.2832 rad/s.
                vangDegS = vrpm / 60 * 2 * Math.PI
            }

            val vlineareMS: Double
            // Linear speed is the input itself for m/s or ft/s, otherwise radius times angular
            // speed. For example, 6.2832 rad/s at 0.5 m gives about 3.1416 m/s, which the list
            // turns into about 10.307 ft/s by dividing by 0.3048.
            if (vmetriS == 0.0) {
                vlineareMS = raggio * vangDegS
            } else {
                vlineareMS = vmetriS
            }

            // The order must follow etichette, because displayResults picks each value by its
            // label's index.
            val risultati = listOf(
                NumberFormatter.doubleToString(4, 0, vrpm),
                NumberFormatter.doubleToString(4, 0, vangDegS),
                NumberFormatter.doubleToString(4, 0, vlineareMS),
                NumberFormatter.doubleToString(4, 0, vlineareMS / 0.3048)
            )

            displayResults(risultati)
            animationRisultati.show(binding!!.root)

        } catch (e: NessunParametroException) {
            // Missing or invalid input hides the table, but resultRows keeps the last displayed
            // values for the PDF.
            animationRisultati.hide()
            showMissingParametersMessage()
            return false
        } catch (e: ParametroNonValidoException) {
            animationRisultati.hide()
            showInvalidParameterDialog(e)
            return false
        }

        return true
    }

    /**
     * Builds a 50/30/20 table of the two input rows (label, field, unit spinner), then a
     * two-column table from resultRows. If nothing has been displayed yet, the second table has no
     * rows.
     */
    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val pdfDocument = PdfDocumentBuilder(context)

        pdfDocument.addTitle(element.title)

        val oneColumnSpace = intArrayOf(50, 30, 20)
        val layout = ColumnWidths(oneColumnSpace)

        val oneColumn = PdfTable(layout)
        oneColumn.addInputRow(binding!!.giriTextview, binding!!.giriEdittext, binding!!.umisuraGiriSpinner)
        oneColumn.addInputRow(binding!!.raggioTextview, binding!!.raggioEdittext, binding!!.umisuraRaggioSpinner)
        pdfDocument.addTable(oneColumn, 30)

        val doubleColumnSpace = intArrayOf(50, 50)
        val resultLayout = ColumnWidths(doubleColumnSpace)

        val resultTableLayout = PdfTable(resultLayout)
        resultRows.forEach {
            resultTableLayout.addRow(it.first, it.second)
        }

        pdfDocument.addTable(resultTableLayout)
        return pdfDocument.build()
    }
}
