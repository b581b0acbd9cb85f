/*
 * Computes a resistance for an earth electrode arrangement with
 * AtexConstants.resistenzaDispersore, using the soil resistivity, the electrode count and one or
 * two dimensions. It then derives a list of values from AtexConstants.sensibilitaDifferenziali for
 * the entered safety voltage and shows both in an animated result view. onCreateView looks up
 * every view into a GroundingBinding, onViewCreated fills the spinners and wires the listeners,
 * and calcola reads the fields and writes the result. The guide and the PDF export reuse the same
 * views. Every method that uses binding!! relies on running between onCreateView and
 * onDestroyView, since the binding is null outside that window.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import app.core.ConfiguredWidget
import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import animation.ResultAnimator

import app.binding.GroundingBinding

import app.defaults.AppSettings
import columns.ColumnWidths
import formatting.NumberFormatter

import electrical.AtexConstants
import electrical.ConductorArrangement
import electrical.ConductorPreset

import app.enums.ImpiantoTerraListener
import utils.FragmentUtils
import views.ViewUtils

import guide.GuideContent

import pdf.PdfDocumentBuilder

import pdf.PdfTable

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R


class FragmentImpiantoDiTerra : GeneralFragmentCalcolo() {

    /**
     * Set in onAttach, which runs before onViewCreated reads it to apply the length unit defaults.
     */
    lateinit var defaultValues: AppSettings

    /**
     * Kept in enum declaration order; spinner positions index straight into these arrays, so the
     * spinner items must be built from them in the same order.
     */
    val dispersori = ConductorArrangement.entries.toTypedArray()
    val terreni = ConductorPreset.entries.toTypedArray()

    /**
     * Holds the views only while the view hierarchy exists; cleared in onDestroyView so the
     * fragment does not keep destroyed views.
     */
    var binding: GroundingBinding? = null
    /**
     * Initialised in onViewCreated; calling calcola earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var animationRisultati: ResultAnimator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        defaultValues = AppSettings(context, 17)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_impianto_di_terra, container, false)

        // Cerca una view obbligatoria del layout, segnalando l'ID della prima mancante
        fun <T : View> trova(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val calcolaButton = trova<Button>(R.id.calcola_button)
        val dimensione1EditText = trova<EditText>(R.id.dimensione1EditText)
        val dimensione1TextView = trova<TextView>(R.id.dimensione1TextView)
        val dimensione2EditText = trova<EditText>(R.id.dimensione2EditText)
        val dimensione2TableRow = trova<TableRow>(R.id.dimensione2TableRow)
        val dimensione2TextView = trova<TextView>(R.id.dimensione2TextView)
        val dispersoreImageview = trova<ImageView>(R.id.dispersore_imageview)
        val dispersoreSpinner = trova<Spinner>(R.id.dispersore_spinner)
        val dispersoreTextview = trova<TextView>(R.id.dispersore_textview)
        val numDispersoriEdittext = trova<EditText>(R.id.num_dispersori_edittext)
        val numDispersoriTextview = trova<TextView>(R.id.num_dispersori_textview)
        val resistivitaEditext = trova<EditText>(R.id.resistivita_editext)
        val resistivitaTextview = trova<TextView>(R.id.resistivita_textview)
        val risultatoTextview = trova<TextView>(R.id.risultato_textview)
        // The layout root itself is the ScrollView; a layout with a different root type would
        // throw ClassCastException here.
        val scrollview = view as ScrollView
        val tensioneSicurezzaEdittext = trova<EditText>(R.id.tensione_sicurezza_edittext)
        val tensioneSicurezzaTextview = trova<TextView>(R.id.tensione_sicurezza_textview)
        val terrenoSpinner = trova<Spinner>(R.id.terreno_spinner)
        val terrenoTextview = trova<TextView>(R.id.terreno_textview)
        val umisuraDimensione1Spinner = trova<LunghezzaSpinner>(R.id.umisuraDimensione1Spinner)
        val umisuraDimensione2Spinner = trova<LunghezzaSpinner>(R.id.umisuraDimensione2Spinner)
        val umisuraResistivitaTextview = trova<TextView>(R.id.umisura_resistivita_textview)
        val umisuraTensioneSicurezzaTextview = trova<TextView>(R.id.umisura_tensione_sicurezza_textview)

        // The same ScrollView fills two argument slots, so binding.root and binding.scrollview
        // refer to one view.
        binding = GroundingBinding(
            scrollview, calcolaButton, dimensione1EditText, dimensione1TextView, dimensione2EditText,
            dimensione2TableRow, dimensione2TextView, dispersoreImageview, dispersoreSpinner, dispersoreTextview,
            numDispersoriEdittext, numDispersoriTextview, resistivitaEditext, resistivitaTextview, risultatoTextview,
            scrollview, tensioneSicurezzaEdittext, tensioneSicurezzaTextview, terrenoSpinner, terrenoTextview,
            umisuraDimensione1Spinner, umisuraDimensione2Spinner, umisuraResistivitaTextview,
            umisuraTensioneSicurezzaTextview
        )
        // This is the same object as view, so the binding's root and the fragment's view match.
        return scrollview
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state can be saved after onDestroyView has nulled the binding, and this check avoids
        // the binding!! crash. Only the electrode count text is stored.
        if (view != null) {
            fun EditText.salvaStringa(key: String) = outState.putString(key, text.toString())

            binding!!.numDispersoriEdittext.salvaStringa(K_QUANTITA_DISPERSORI)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local copy shadows the property so the rest of the setup works with a non-null
        // binding.
        val binding = binding!!
        // Set up before any result can be shown, because calcola and its error paths call
        // showResult and hideResult on it.
        animationRisultati = ResultAnimator(binding.risultatoTextview).apply { setup() }

        FragmentUtils.setupEditTexts(this, binding.numDispersoriEdittext, binding.dimensione1EditText)
        ViewUtils.setupDecimalInput(binding.tensioneSicurezzaEdittext)

        // Built by mapping dispersori in order, so spinner position i names dispersori[i], which
        // calcola relies on.
        val nomiDispersori = dispersori.map { getString(it.nome) }
        ViewUtils.setSpinnerItems(binding.dispersoreSpinner, nomiDispersori)
        val nomiTerreni = terreni.map { getString(it.nome) }
        ViewUtils.setSpinnerItems(binding.terrenoSpinner, nomiTerreni)

        val umisure = arrayOf(getString(R.string.unit_ohm), getString(R.string.unit_meter))
        // Joins the two unit strings into one label, giving "ohm * metre" in the localised
        // symbols.
        binding.umisuraResistivitaTextview.text = String.format("%s * %s", umisure[0], umisure[1])

        binding.resistivitaTextview.text = FragmentUtils.labelText(R.string.resistivita, requireContext())

        // Keeps the picture, the dimension rows and the count in step with the chosen arrangement.
        ViewUtils.setOnItemSelected(binding.dispersoreSpinner, ImpiantoTerraListener(this, 0))
        // Uses the same listener type as the arrangement spinner but with a different second
        // argument.
        ViewUtils.setOnItemSelected(binding.terrenoSpinner, ImpiantoTerraListener(this, 1))

        binding.calcolaButton.setOnClickListener { calcola() }

        applyEdgeToEdgeInsets(binding.root)

        // The unit defaults are applied after the listeners are attached, so both dimension
        // spinners start from the app's chosen length unit.
        defaultValues.applyLengthUnitDefault(binding.umisuraDimensione1Spinner)
        defaultValues.applyLengthUnitDefault(binding.umisuraDimensione2Spinner)

        // The count is restored 500 ms later, after the selection callbacks that can change the
        // count have had a chance to run. The safe call on this.binding turns the update into a
        // no-op if the view was destroyed in the meantime.
        if (savedInstanceState != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                this.binding?.numDispersoriEdittext?.setText(savedInstanceState.getString(K_QUANTITA_DISPERSORI))
            }, 500L)
        }
    }

    /**
     * Returns true only when a result was written and shown. It returns false when the billing
     * screen is opened instead or when an input is missing or invalid.
     */
    fun calcola(): Boolean {
        FragmentUtils.hideKeyboard(this)
        // When isCalculationEnabled is true, nothing is read or computed; the billing screen opens
        // instead.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }
        // The ad is shown before any input is read, so it appears even when the inputs are then
        // rejected.
        showInterstitialAd()

        try {
            // Lettura campi
            val binding = binding!!
            val tipoDispersore = dispersori[binding.dispersoreSpinner.selectedItemPosition]
            val resistivita = ViewUtils.readDouble(binding.resistivitaEditext)
            // The length is converted to metres through the selected unit; with no unit selected,
            // d1 falls back to 0.0.
            val d1 = binding.umisuraDimensione1Spinner.selectedItem
                ?.toMeters(ViewUtils.readDouble(binding.dimensione1EditText)) ?: 0.0
            // The second dimension is read only while its row is visible. A hidden row yields 0.0
            // even if its field still holds text.
            val d2 = if (binding.dimensione2TableRow.visibility == View.VISIBLE)
                binding.umisuraDimensione2Spinner.selectedItem
                    ?.toMeters(ViewUtils.readDouble(binding.dimensione2EditText)) ?: 0.0
            else 0.0
            val quantita = ViewUtils.readInt(binding.numDispersoriEdittext)

            val resistenza =
                AtexConstants.resistenzaDispersore(tipoDispersore, resistivita, quantita, d1, d2)

            val tensioneSicurezza = ViewUtils.readDouble(binding.tensioneSicurezzaEdittext)
            val sensibilitaDifferenziale =
                AtexConstants.sensibilitaDifferenziali(resistenza, tensioneSicurezza)

            // The result starts with the earth-resistance label followed by the formatted
            // resistance.
            val resistenzaDouble =
                ConfiguredWidget(requireContext(), 5).format(3, resistenza).let {
                    String.format("%s %s", FragmentUtils.labelText(R.string.resistenza_terra, requireContext()), it)
                }
            // An empty list leaves just the resistance line. Otherwise, after a blank line, two
            // values a and b become "<label> a - b <ampere unit>".
            val risultato = if (sensibilitaDifferenziale.isNotEmpty()) {
                "$resistenzaDouble\n\n${sensibilitaDifferenziale.map {
                    NumberFormatter.format(it)
                }.joinToString(separator = " - ", prefix = "${getString(R.string.sensibilita_differenziale_consentite)} ", postfix = " ${getString(R.string.unit_ampere)}")}"
            } else {
                resistenzaDouble
            }

            binding.risultatoTextview.text = risultato

            animationRisultati.showResult(binding.scrollview)

            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            animationRisultati.hideResult()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            animationRisultati.hideResult()
        }

        return false
    }

    /**
     * Delegates to calcola, so a call here runs the full calculation, including the ad, the
     * billing check and the result update.
     */
    override fun isImperialMetricFragment(): Boolean = calcola()

    /**
     * Builds the help page from string resources: one description block plus one entry for each
     * input.
     */
    override fun getCalculationSpecs(): GuideContent {
        val descrizione = DescrizioneGuida(0).apply {
            testi = intArrayOf(
                R.string.guida_impianto_di_terra,
                R.string.guida_resistenza_terra_normativa_iec
            )
        }

        val parametri = listOf(
            ParametroGuida(
                R.string.tipo_dispersore,
                intArrayOf(R.string.guida_tipo_dispersore)
            ),
            ParametroGuida(R.string.quantita, intArrayOf(R.string.guida_quantita_picchetti)),
            ParametroGuida(0).apply {
                // Entries built with 0 take a literal symbol as their label, matching the letters
                // used for the dimension fields, instead of a string resource.
                parametro = "L"
                testi = intArrayOf(R.string.guida_lunghezza_picchetto)
            },
            ParametroGuida(0).apply {
                parametro = "a, b"
                testi = intArrayOf(R.string.guida_lato_dispersore)
            },
            ParametroGuida(0).apply {
                parametro = "r"
                testi = intArrayOf(R.string.guida_r_maglia)
            },
            ParametroGuida(0).apply {
                parametro = "d"
                testi = intArrayOf(R.string.guida_diametro_pilastro)
            },
            ParametroGuida(
                R.string.tipo_terreno,
                intArrayOf(
                    R.string.guida_tipo_terreno,
                    0,
                    R.string.guida_resistivita_diversi_tipi_suolo
                )
            ),
            ParametroGuida(R.string.resistivita, intArrayOf(R.string.guida_resistivita_terreno)),
            ParametroGuida(
                R.string.tensione_sicurezza, intArrayOf(
                    R.string.guida_tensione_sicurezza,
                    R.string.guida_valori_tensione_sicurezza
                )
            )
        )

        return GuideContent().also {
            it.descrizione = descrizione
            it.parametri = parametri
        }
    }

    /**
     * Exports the title, a three-column table of label, value and unit rows, the arrangement
     * picture and the result text. It reads the live views through binding!!, so it needs the view
     * to exist.
     */
    override fun createPdfDocument(): PdfDocument {
        val documento = PdfDocumentBuilder(requireContext()).apply {
            aggiungiTitolo(element.title)
            aggiungiTabella(
                PdfTable(
                    ColumnWidths(
                        intArrayOf(
                            50, 30, 20
                        )
                    )
                ).apply {
                    binding!!.let {
                        aggiungiRiga(it.dispersoreTextview, it.dispersoreSpinner)
                        aggiungiRiga(it.numDispersoriTextview, it.numDispersoriEdittext)
                        aggiungiRiga(it.dimensione1TextView, it.dimensione1EditText, it.umisuraDimensione1Spinner)
                        // This is the same visibility test calcola uses, so the PDF lists the
                        // second dimension only when it was part of the calculation.
                        if (it.dimensione2TableRow.visibility == View.VISIBLE)
                            aggiungiRiga(it.dimensione2TextView, it.dimensione2EditText, it.umisuraDimensione2Spinner)
                        aggiungiRiga(it.terrenoTextview, it.terrenoSpinner)
                        aggiungiRiga(it.resistivitaTextview, it.resistivitaEditext, it.umisuraResistivitaTextview)
                        aggiungiRiga(it.tensioneSicurezzaTextview, it.tensioneSicurezzaEdittext, it.umisuraTensioneSicurezzaTextview)
                    }
                }, 30)
            aggiungiImmagine(binding!!.dispersoreImageview, 30)
        }
        // The result is added from the result view as currently displayed, so the export reflects
        // the last calcola run.
        documento.addResult(binding!!.risultatoTextview)
        return documento.build()
    }

    // Salvataggio stato
    companion object {
        /**
         * The same key writes the count in onSaveInstanceState and reads it back in onViewCreated.
         */
        private const val K_QUANTITA_DISPERSORI = "QUANTITA_DISPERSORI"
    }
}
