/*
 * Runs a battery-duration calculator screen. It reads the connection type, battery count, voltage,
 * capacity, load with its unit, Peukert constant and depth of discharge, checks them, and loads
 * them into a LoadCalculation whose fields and setters hold these values under their own names.
 * tryCalculate runs on the button, on a connection change and from doCalculate, and passes the
 * filled LoadCalculation to showResults, which writes pack voltage, pack capacity, load, duration
 * and efficiency into the result table. createPdfDocument exports the same inputs and results. The
 * shared binding is set in onCreateView, used by every other method and cleared in onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import animation.ResultAnimator
import app.binding.FragmentDurataBatteriaBinding
import columns.ColumnWidths
import electrical.ConnectionType
import electrical.LoadCalculation
import guide.GuideContent
import formatting.NumberFormatter
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import app.core.Ampere
import app.core.ApparentPowerScale
import app.core.VoltAmpere
import app.core.ConduttoreLunghezzaUnita
import app.core.Watt
import app.core.MechanicalPowerScale
import app.core.Milliampere
import utils.FragmentUtils
import utils.hideKeyboard
import views.ViewUtils
import wrappers.TipoCollegamentoWrapper

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R

class FragmentDurataBatteria : GeneralFragmentCalcolo() {

    /**
     * These three wrappers are the only items of the connection spinner. tryCalculate and
     * showResults compare the selection against these fields, so any new item must be handled in
     * both when expressions, otherwise an IllegalArgumentException is thrown.
     */
    val noConnection = TipoCollegamentoWrapper(null)
    val serieConnection = TipoCollegamentoWrapper(ConnectionType.SERIE)
    val parallelConnection = TipoCollegamentoWrapper(ConnectionType.PARALLELO)

    /**
     * Non-null only between onCreateView and onDestroyView. Every access uses !!, so running
     * tryCalculate, showResults or createPdfDocument outside that window throws.
     */
    var binding: FragmentDurataBatteriaBinding? = null
    /**
     * Assigned in onViewCreated and used by tryCalculate to show or hide the results, so no
     * calculation may run before the view is set up.
     */
    lateinit var animationRisultati: ResultAnimator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_durata_batteria, container, false)

        // Every view of the layout is required: a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val calcolaButton = requireChild<Button>(R.id.calcola_button)
        val capacitaEditText = requireChild<EditText>(R.id.capacita_edittext)
        val capacitaTextView = requireChild<TextView>(R.id.capacita_textview)
        val caricoEditText = requireChild<EditText>(R.id.carico_edittext)
        val caricoTextView = requireChild<TextView>(R.id.carico_textview)
        val collegamentoImageview = requireChild<ImageView>(R.id.collegamento_imageview)
        val collegamentoSpinner = requireChild<TypedSpinner>(R.id.collegamento_spinner)
        val collegamentoTextView = requireChild<TextView>(R.id.collegamento_textview)
        val etichettaCapacitaTextview = requireChild<TextView>(R.id.etichetta_capacita_textview)
        val etichettaCaricoTextview = requireChild<TextView>(R.id.etichetta_carico_textview)
        val etichettaDurataTextview = requireChild<TextView>(R.id.etichetta_durata_textview)
        val etichettaEfficienzaTextview = requireChild<TextView>(R.id.etichetta_efficienza_textview)
        val etichettaTensioneTextview = requireChild<TextView>(R.id.etichetta_tensione_textview)
        val numeroBatterieEditText = requireChild<EditText>(R.id.numero_batterie_edittext)
        val numeroBatterieTableRow = requireChild<TableRow>(R.id.numero_batterie_tablerow)
        val numeroBatterieTextView = requireChild<TextView>(R.id.numero_batterie_textview)
        val peukertEditText = requireChild<EditText>(R.id.peukert_edittext)
        val peukertTextView = requireChild<TextView>(R.id.peukert_textview)
        val profonditaScaricaEditText = requireChild<EditText>(R.id.profondita_scarica_edittext)
        val profonditaScaricaTextView = requireChild<TextView>(R.id.profondita_scarica_textview)
        val risultatiTableLayout = requireChild<TableLayout>(R.id.risultati_tablelayout)
        val risultatoCapacitaTableRow = requireChild<TableRow>(R.id.risultato_capacita_tablerow)
        val risultatoCapacitaTextview = requireChild<TextView>(R.id.risultato_capacita_textview)
        val risultatoCaricoTextview = requireChild<TextView>(R.id.risultato_carico_textview)
        val risultatoDurataTextview = requireChild<TextView>(R.id.risultato_durata_textview)
        val risultatoEfficienzaTextview = requireChild<TextView>(R.id.risultato_efficienza_textview)
        val risultatoTensioneTableRow = requireChild<TableRow>(R.id.risultato_tensione_tablerow)
        val risultatoTensioneTextview = requireChild<TextView>(R.id.risultato_tensione_textview)
        // The layout root must be a ScrollView; any other root type fails here with a
        // ClassCastException.
        val scrollview = view as ScrollView
        val tensioneEditText = requireChild<EditText>(R.id.tensione_edittext)
        val tensioneTextView = requireChild<TextView>(R.id.tensione_textview)
        val umisuraCapacitaTextView = requireChild<TextView>(R.id.umisura_capacita_textview)
        val umisuraCaricoSpinner = requireChild<TypedSpinner>(R.id.umisura_carico_spinner)
        val umisuraProfonditaScaricaTextView = requireChild<TextView>(R.id.umisura_profondita_scarica_textview)
        val umisuraTensioneTextView = requireChild<TextView>(R.id.umisura_tensione_textview)

        // The scroll view is passed twice: once as the binding root and once as the scrollview
        // field that tryCalculate hands to the result animation.
        binding = FragmentDurataBatteriaBinding(
            scrollview,
            calcolaButton,
            capacitaEditText,
            capacitaTextView,
            caricoEditText,
            caricoTextView,
            collegamentoImageview,
            collegamentoSpinner,
            collegamentoTextView,
            etichettaCapacitaTextview,
            etichettaCaricoTextview,
            etichettaDurataTextview,
            etichettaEfficienzaTextview,
            etichettaTensioneTextview,
            numeroBatterieEditText,
            numeroBatterieTableRow,
            numeroBatterieTextView,
            peukertEditText,
            peukertTextView,
            profonditaScaricaEditText,
            profonditaScaricaTextView,
            risultatiTableLayout,
            risultatoCapacitaTableRow,
            risultatoCapacitaTextview,
            risultatoCaricoTextview,
            risultatoDurataTextview,
            risultatoEfficienzaTextview,
            risultatoTensioneTableRow,
            risultatoTensioneTextview,
            scrollview,
            tensioneEditText,
            tensioneTextView,
            umisuraCapacitaTextView,
            umisuraCaricoSpinner,
            umisuraProfonditaScaricaTextView,
            umisuraTensioneTextView,
        )
        return scrollview
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animator wraps the result table, so it can only be built once the binding exists,
        // which onCreateView guarantees before this call.
        animationRisultati = ResultAnimator(binding!!.risultatiTableLayout)
        animationRisultati.setup()

        FragmentUtils.setupEditTexts(
            this,
            binding!!.numeroBatterieEditText,
            binding!!.tensioneEditText,
            binding!!.capacitaEditText,
            binding!!.caricoEditText,
            binding!!.peukertEditText,
        )
        // Peukert starts at 1 and depth of discharge at 100. Both defaults lie inside the ranges
        // tryCalculate accepts, so only voltage, capacity and load must be typed before a first
        // valid result.
        binding!!.tensioneEditText.requestFocus()
        binding!!.peukertEditText.setText("1")
        ViewUtils.moveCursorToEnd(binding!!.peukertEditText)
        binding!!.profonditaScaricaEditText.setText("100")
        ViewUtils.moveCursorToEnd(binding!!.profonditaScaricaEditText)

        // The order here is display order only. The calculation and the result text choose their
        // branch by the type of the selected unit item, not by its position.
        binding!!.umisuraCaricoSpinner.setItems(
            Watt.instance,
            Ampere.instance,
            Milliampere.instance,
            VoltAmpere.instance,
        )

        binding!!.collegamentoSpinner.setItems(
            noConnection,
            serieConnection,
            parallelConnection,
        )

        // Choosing no connection hides the battery-count input and the pack voltage and capacity
        // result rows, and any choice recalculates at once. Fields that are still empty therefore
        // lead to the missing-parameters message.
        binding!!.collegamentoSpinner.setOnItemSelectedListener {
            val isGone = it == noConnection
            binding!!.numeroBatterieTableRow.isGone = isGone
            binding!!.risultatoTensioneTableRow.isGone = isGone
            binding!!.risultatoCapacitaTableRow.isGone = isGone
            tryCalculate()
        }

        binding!!.calcolaButton.setOnClickListener { tryCalculate() }

        applyEdgeToEdgeInsets(binding!!.root)
    }

    override fun doCalculate(): Boolean = tryCalculate()

    /**
     * Inputs go into a three-column table (label, value, unit) in the same order as the form,
     * followed by the connection image, then a two-column result table. Both tables skip rows that
     * the connection choice has hidden, so the PDF matches what is on screen.
     */
    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext()).apply {
            addTitle(element.title)
            val table = PdfTable(ColumnWidths(50, 30, 20)).apply {
                addRow(binding!!.collegamentoTextView, binding!!.collegamentoSpinner)
                // The battery-count row is visible only with a series or parallel connection,
                // matching when tryCalculate reads that field.
                if (binding!!.numeroBatterieTableRow.isVisible)
                    addRow(binding!!.numeroBatterieTextView, binding!!.numeroBatterieEditText)
                addRowWithUnit(binding!!.tensioneTextView, binding!!.tensioneEditText, binding!!.umisuraTensioneTextView)
                addRowWithUnit(binding!!.capacitaTextView, binding!!.capacitaEditText, binding!!.umisuraCapacitaTextView)
                addRowWithUnit(binding!!.caricoTextView, binding!!.caricoEditText, binding!!.umisuraCaricoSpinner)
                addRow(binding!!.peukertTextView, binding!!.peukertEditText)
                addRowWithUnit(binding!!.profonditaScaricaTextView, binding!!.profonditaScaricaEditText, binding!!.umisuraProfonditaScaricaTextView)
            }
            addTable(table, 30)

            addImage(binding!!.collegamentoImageview, 30)
        }

        val pdfVertical = PdfTable(ColumnWidths(60, 40)).apply {
            // The pack voltage and capacity rows are included only when showResults made them
            // visible, which happens only with a connection selected.
            if (binding!!.risultatoTensioneTableRow.isVisible)
                addRow(binding!!.etichettaTensioneTextview, binding!!.risultatoTensioneTextview)
            if (binding!!.risultatoCapacitaTableRow.isVisible)
                addRow(binding!!.etichettaCapacitaTextview, binding!!.risultatoCapacitaTextview)
            addRow(binding!!.etichettaCaricoTextview, binding!!.risultatoCaricoTextview)
            addRow(binding!!.etichettaDurataTextview, binding!!.risultatoDurataTextview)
            addRow(binding!!.etichettaEfficienzaTextview, binding!!.risultatoEfficienzaTextview)
        }

        builder.addTable(pdfVertical)
        return builder.build()
    }

    /**
     * Guide entries follow the same seven-parameter order as the input form and the PDF input
     * table.
     */
    override fun getCalculationSpecs() = GuideContent().apply {
        descrizione = DescrizioneGuida(
            R.string.guida_durata_batteria,
        )
        parametri = listOf(
            ParametroGuida(
                R.string.collegamento,
                R.string.guida_collegamento_serie,
                R.string.guida_collegamento_parallelo
            ),
            ParametroGuida(
                R.string.numero_batterie,
                R.string.quantita
            ),
            ParametroGuida(
                R.string.tensione,
                R.string.guida_tensione_batteria,
            ),
            ParametroGuida(
                R.string.capacita,
                R.string.guida_capacita_batteria,
            ),
            ParametroGuida(
                R.string.carico,
                R.string.guida_assorbimento,
            ),
            ParametroGuida(
                R.string.cost_peukert,
                R.string.guida_coeff_peukert,
            ),
            ParametroGuida(
                R.string.dod,
                R.string.guida_dod,
            ),
        )
    }

    /**
     * Returns true only when every input passed validation and the results were shown. Invalid or
     * missing values hide the results, show a message and return false. An unhandled spinner item
     * throws IllegalArgumentException out of this method.
     */
    fun tryCalculate(): Boolean {
        hideKeyboard(this)
        // The keyboard is hidden and the ad request is made before validation, so both happen even
        // when the input is rejected.
        showInterstitialAd()
        try {
            // These starting values remain in place when a step does not overwrite them. With no
            // connection, conductorCount stays 1, so later multiplications by the battery count
            // leave the capacity unchanged.
            val loadCalculation = LoadCalculation().apply {
                conductorCount = 1
                unitPower = 1.0
                loadCurrent = 100.0
            }

            // The selection is matched against the wrapper fields. Only series and parallel give a
            // non-null connection type, taken from the wrapper itself.
            val tipoCollegamento = binding!!.collegamentoSpinner.selectedItem as TipoCollegamentoWrapper
            val connectionType = when (tipoCollegamento) {
                noConnection -> null
                in listOf(serieConnection, parallelConnection) -> tipoCollegamento.tipo
                else -> throw IllegalArgumentException(
                    "Posizione spinner tipo collegamneto non gestita: ${binding!!.collegamentoSpinner.getSelectedText()}"
                )
            }
            if (connectionType != null) {
                // The battery count is read, validated and used only with a connection; without
                // one its row is hidden and it is ignored.
                val numero = ViewUtils.readInt(binding!!.numeroBatterieEditText)
                // The battery count must be at least 1; zero or negative counts are rejected with
                // the battery-count label.
                if (numero < 1) throw ParametroNonValidoException(numero, R.string.numero_batterie)
                loadCalculation.conductorCount = numero
                loadCalculation.connection = connectionType
            }

            // The voltage must be strictly positive and is stored in length, which showResults
            // later reads back as the per-battery voltage.
            val tensione = ViewUtils.readDouble(binding!!.tensioneEditText)
            if (tensione <= 0.0) throw ParametroNonValidoException(tensione, R.string.tensione)
            loadCalculation.length = tensione

            // The capacity must be strictly positive and is stored in unitCurrent, the per-battery
            // capacity that showResults multiplies for parallel packs.
            val capacita = ViewUtils.readDouble(binding!!.capacitaEditText)
            if (capacita <= 0.0) throw ParametroNonValidoException(capacita, R.string.capacita)
            loadCalculation.unitCurrent = capacita

            val caricoValue = ViewUtils.readDouble(binding!!.caricoEditText)
            // The branch depends on the type of the selected unit item. The typed value is
            // converted by that item and passed to setReactance, setResistance or the voltage
            // field, so only one of the three carries the load.
            when (val selectedItem = binding!!.umisuraCaricoSpinner.selectedItem) {
                is MechanicalPowerScale -> {
                    loadCalculation.setReactance(selectedItem.toWatt(caricoValue))
                }

                is ConduttoreLunghezzaUnita -> {
                    loadCalculation.setResistance(selectedItem.toAmpere(caricoValue))
                }

                is ApparentPowerScale -> {
                    val carico = selectedItem.toVoltAmpere(caricoValue)
                    // In this branch, the converted apparent power must be positive before it is
                    // stored in voltage.
                    if (carico <= 0.0) throw ParametroNonValidoException(carico, R.string.carico)
                    loadCalculation.voltage = carico
                }

                else -> throw IllegalArgumentException(
                    "Posizione spinner umisura carico non gestita: ${binding!!.umisuraCaricoSpinner.getSelectedText()}"
                )
            }

            val peukert = ViewUtils.readDouble(binding!!.peukertEditText)
            // Accepted range is 1.0 to 1.5 inclusive; for example, 1.2 passes and 1.6 is rejected
            // with the Peukert label.
            if (peukert < 1.0 || peukert > 1.5)
                throw ParametroNonValidoException(peukert, R.string.cost_peukert)
            loadCalculation.unitPower = peukert

            val profonditaScarica = ViewUtils.readDouble(binding!!.profonditaScaricaEditText)
            // Depth of discharge is a percentage in (0, 100]: 0 is rejected, 100 is accepted. It
            // is stored in loadCurrent, which the efficiency formula divides by 100.
            if (profonditaScarica <= 0.0 || profonditaScarica > 100.0)
                throw ParametroNonValidoException(profonditaScarica, R.string.dod)
            loadCalculation.loadCurrent = profonditaScarica

            showResults(loadCalculation)
            animationRisultati.show(binding!!.scrollview)
        } catch (e: ParametroNonValidoException) {
            animationRisultati.hide()
            showInvalidParameterDialog(e)
            return false
        } catch (e: NessunParametroException) {
            animationRisultati.hide()
            showMissingParametersMessage()
            return false
        }

        return true
    }

    /**
     * Writes every result row from a LoadCalculation filled by tryCalculate. It must run on the
     * same spinner selections that produced that LoadCalculation, because both the rows and the
     * formulas depend on those selections.
     */
    fun showResults(loadCalculation: LoadCalculation) {
        when (binding!!.collegamentoSpinner.selectedItem) {
            noConnection -> {
                binding!!.risultatoTensioneTableRow.isGone = true
                binding!!.risultatoCapacitaTableRow.isGone = true
            }

            in listOf(serieConnection, parallelConnection) -> {
                binding!!.risultatoTensioneTableRow.isVisible = true
                binding!!.risultatoCapacitaTableRow.isVisible = true

                val risultatoTensione = NumberFormatter.format(
                    2,
                    0,
                    when (loadCalculation.connection) {
                        // Series adds voltages and parallel keeps them. For example, 4 batteries
                        // of 12 V give 48 V in series and 12 V in parallel.
                        ConnectionType.SERIE -> loadCalculation.length * loadCalculation.conductorCount
                        else -> loadCalculation.length
                    },
                )
                binding!!.risultatoTensioneTextview.text = "%s %s".format(
                    risultatoTensione,
                    getString(R.string.unit_volt)
                )

                val risultatoCapacita = NumberFormatter.format(
                    2,
                    0,
                    when (loadCalculation.connection) {
                        // Parallel adds capacities and series keeps them. For example, 4 batteries
                        // of 100 Ah give 400 Ah in parallel and 100 Ah in series.
                        ConnectionType.PARALLELO -> loadCalculation.unitCurrent * loadCalculation.conductorCount
                        else -> loadCalculation.unitCurrent
                    },
                )
                binding!!.risultatoCapacitaTextview.text = "%s %s".format(
                    risultatoCapacita,
                    getString(R.string.unit_ampere_hour)
                )
            }

            else -> throw IllegalArgumentException(
                "Posizione spinner tipo collegamneto non gestita: ${binding!!.collegamentoSpinner.getSelectedText()}"
            )
        }

        // The load row shows the quantity that was not typed. A power unit (mechanical or
        // apparent) shows the getResistance value in amperes, and the other unit type shows the
        // getReactance value in watts.
        binding!!.risultatoCaricoTextview.text = when (binding!!.umisuraCaricoSpinner.selectedItem) {
            is MechanicalPowerScale, is ApparentPowerScale -> "%s %s".format(
                NumberFormatter.format(2, 0, loadCalculation.getResistance()),
                getString(R.string.unit_ampere)
            )

            is ConduttoreLunghezzaUnita -> "%s %s".format(
                NumberFormatter.format(2, 0, loadCalculation.getReactance()),
                getString(R.string.unit_watt)
            )

            else -> throw IllegalArgumentException(
                "Posizione spinner umisura carico non gestita: ${binding!!.umisuraCaricoSpinner.getSelectedText()}"
            )
        }

        // Duration in hours, shown as days, hours and minutes
        val durataRaw = loadCalculation.sectionArea() * 60
        // sectionArea() is multiplied by 60, so the value here is in minutes. For example, 26.5
        // gives 1590 minutes: 1590 / 1440 = 1 day, the remaining 150 minutes give 2 hours and 30
        // minutes, and the result is "1d 2h 30m".
        val giorni = (durataRaw / (24 * 60)).toInt()
        val ore = ((durataRaw % (24 * 60)) / 60).toInt()
        val minuti = ((durataRaw % (24 * 60)) % 60).toInt()
        // Days are left out when the duration is under 24 hours, for example "7h 5m".
        val stringaTempo = if (giorni > 0) "${giorni}d ${ore}h ${minuti}m" else "${ore}h ${minuti}m"
        binding!!.risultatoDurataTextview.text = stringaTempo

        // Multiplies getResistance by sectionArea and by 100, then divides by the pack capacity
        // scaled by the depth-of-discharge fraction. For example, 10 × 8 × 100 / (100 Ah × 100 /
        // 100) = 80.
        val efficienza = loadCalculation.getResistance() * loadCalculation.sectionArea() * 100.0 /
                (when (loadCalculation.connection) {
                    ConnectionType.PARALLELO -> loadCalculation.unitCurrent * loadCalculation.conductorCount
                    else -> loadCalculation.unitCurrent
                } * loadCalculation.loadCurrent / 100.0)
        val viewEfficienza = binding!!.risultatoEfficienzaTextview
        // The percentage is rounded to a whole number, so 79.6 is shown as 80.
        viewEfficienza.text = "%s %s".format(
            Math.round(efficienza.toFloat()),
            getString(R.string.punt_percent)
        )
    }
}
