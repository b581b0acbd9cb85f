/*
 * Runs the NEC advanced cable-size page without a binding: every view is looked up by id through v
 * on the root kept from onCreateView. A calculation combines continuous and non-continuous loads
 * into ValoriCalcolo and puts the resulting current and the spinner positions into the inherited
 * calcolatore. It then runs a CableSizeCalculator with the chosen RatingProtezione, and
 * mostraRisultati fills the rows in AWG sizes. createPdfDocument reads those views back by looping
 * over lists of ids. root exists only between onCreateView and onDestroyView, so every call of v
 * must fall in that window.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import animation.ResultAnimator
import app.core.Awg
import columns.ColumnWidths
import electrical.CableCalculationResult
import electrical.CableSizeCalculator
import electrical.ConductorSettings
import calcolo.ValoriCalcolo
import formatting.NumberFormatter
import guide.GuideContent
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.calcoli.SceltaDispositivoProtezione.RatingProtezione
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import utils.FragmentUtils

/**
 * NEC variant of the advanced cable-size screen, in the form of its IEC and CEC siblings: it reads
 * the inputs, runs CableSizeCalculator on ConductorSettings (NEC Tables 310.16/310.17,
 * 310.15(B)(1), 310.15(C)(1)), shows the results and exports inputs and results to a PDF.
 */
class FragmentCalcoloSezioneAvanzataNec : FragmentCalcoloSezioneAvanzataBaseNec() {

    /**
     * Set in onCreateView and cleared in onDestroyView; v dereferences it with !!.
     */
    private var root: View? = null
    lateinit var animationRisultati: ResultAnimator

    /**
     * Finds a view of root by id, with T taken from the call site, as in v<Spinner>(...) or a
     * parameter type of bindViews. It throws when root is null.
     */
    private fun <T : View> v(id: Int): T = root!!.findViewById(id)

    /**
     * attachToRoot is false; the same inflated view is kept in root for v.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_calcolo_sezione_avanzata_nec, container, false).also { root = it }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing root lets the destroyed views go while the fragment object lives on.
        root = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The continuous load unit spinner takes the slot where the CEI page passes its single
        // load unit spinner. The non-continuous one takes the slot the CEI page leaves null.
        bindViews(
            v(R.id.tipocorrente_view), v(R.id.tensione_edittext), v(R.id.umisura_carichi_continui_spinner),
            v(R.id.umisura_carichi_non_continui_spinner), v(R.id.cosphi_textview), v(R.id.cosphi_edittext),
            v(R.id.lunghezza_edittext), v(R.id.umisura_lunghezza_spinner), v(R.id.conduttore_spinner),
            v(R.id.caduta_edittext), v(R.id.umisura_caduta_spinner), v(R.id.dispositivo_protezione_spinner)
        )
        inizializza(
            v(R.id.posa_spinner), v(R.id.temperatura_ambiente_spinner), v(R.id.temperatura_conduttore_spinner),
            v(R.id.tipi_textview), v(R.id.tot_conduttori_spinner), v(R.id.max_sezione_spinner)
        )
        // The entries go in declaration order, 80 % then 100 %; calcola casts the selected item
        // back to RatingProtezione.
        v<TypedSpinner>(R.id.rating_protezione_spinner).setItems(*RatingProtezione.entries.toTypedArray())
        animationRisultati = ResultAnimator(v(R.id.risultati_tablelayout))
        animationRisultati.setup()
        FragmentUtils.setupEditTexts(
            this, v(R.id.tensione_edittext), v(R.id.carichi_continui_edittext), v(R.id.carichi_non_continui_edittext),
            v(R.id.cosphi_edittext), v(R.id.lunghezza_edittext), v(R.id.caduta_edittext)
        )
        // Clicks call calcola directly and ignore its result; doCalculate returns the result of
        // the same call.
        v<View>(R.id.calcola_button).setOnClickListener { calcola() }
        applyEdgeToEdgeInsets(view)
        applyDefaultValues()
        ripristinaStatoPosticipato(savedInstanceState)
    }

    override fun doCalculate(): Boolean = calcola()

    /** Returns true only when results were computed and shown. */
    fun calcola(): Boolean {
        FragmentUtils.hideKeyboard(this)
        // When isCalculationEnabled() is true, the billing activity opens, no ad is shown and
        // nothing is computed.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }
        showInterstitialAd()
        try {
            // No single load view is passed here, since the current of datiInput is set from the
            // two loads just below.
            val datiInput = buildCalcoloInput(null, null)
            // A NessunParametroException or ParametroNonValidoException thrown inside the try,
            // from these loads or any other input, ends in the catch blocks. These show a message,
            // hide the results and return false.
            val carichi = ValoriCalcolo(
                getCaricoValue(v(R.id.carichi_continui_edittext), v(R.id.umisura_carichi_continui_spinner)),
                getCaricoValue(v(R.id.carichi_non_continui_edittext), v(R.id.umisura_carichi_non_continui_spinner))
            )
            // Whatever current buildCalcoloInput set is replaced by correnteImpiego of the two
            // loads.
            datiInput.current = carichi.correnteImpiego
            aggiornaPortata()
            // Spinner positions, not values, are stored on calcolatore, which the calculator then
            // reads as its input.
            calcolatore.ambientTemperatureIndex = temperaturaAmbienteSpinner.selectedItemPosition
            calcolatore.totalConductorsIndex = v<Spinner>(R.id.tot_conduttori_spinner).selectedItemPosition
            calcolatore.parallelReduction = v<SwitchCompat>(R.id.cavi_in_parallelo_stesso_condotto_switch).isChecked
            // The max-section spinner lists the sizes largest first: position p keeps the sizes
            // up to index size - 1 - p.
            val ultimo = calcolatore.sectionNames().size - 1 - sezioniSpinner!!.selectedItemPosition
            // A fresh calculator on each run, so nothing in it carries over from the previous
            // calculation.
            val calculator = CableSizeCalculator(1)
            calculator.cable = datiInput
            calculator.cableParams = carichi
            calculator.input = calcolatore
            // With 20 sizes and the spinner on position 4, ultimo is 20 - 1 - 4 = 15 and the
            // labels keep indices 0 to 15. Position 0 keeps all 20.
            calculator.labels = calcolatore.sectionNames().filterIndexed { i, _ -> i <= ultimo }
            calculator.setMaxVoltageDrop(getCadutaPercentuale())
            calculator.selectedCircuitCount = v<Spinner>(R.id.dispositivo_protezione_spinner).selectedItemPosition
            // Throws when the spinner has no selection, since null cannot be cast to the non-null
            // RatingProtezione.
            calculator.ratingProtezione = v<TypedSpinner>(R.id.rating_protezione_spinner).selectedItem as RatingProtezione
            calculator.neutroDimezzato = neutroDimezzato
            calculator.peDimezzato = peDimezzato
            // The current type goes along so that mostraRisultati can hide the neutral and PE rows
            // for direct current.
            mostraRisultati(datiInput.type, calculator.calculate())
            animationRisultati.show(root)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            animationRisultati.hide()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            animationRisultati.hide()
        }
        // Reached only when one of the two input exceptions was caught.
        return false
    }

    /** Fills the result rows; direct current has no neutral or PE row. */
    fun mostraRisultati(tipoCorrente: TipoCorrente, r: CableCalculationResult) {
        val continua = tipoCorrente == TipoCorrente.CONTINUA
        v<TextView>(R.id.etichetta_sezione_textview).setText(if (continua) R.string.sezione else R.string.sezione_fase)
        v<View>(R.id.sezione_neutro_tablerow).visibility = if (continua) View.GONE else View.VISIBLE
        v<View>(R.id.sezione_pe_tablerow).visibility = if (continua) View.GONE else View.VISIBLE
        // Sizes are formatted in AWG, where the CEI page uses square millimetres.
        v<TextView>(R.id.risultato_sezione_textview).text = formatSezione(r.cavoFase, Awg.instance)
        v<TextView>(R.id.risultato_sezione_neutro_textview).text = formatSezione(r.cavoNeutro, Awg.instance)
        v<TextView>(R.id.risultato_sezione_pe_textview).text = formatSezione(r.cavoPe, Awg.instance)
        v<TextView>(R.id.risultato_carico_textview).text = currentFormatter.format(3, r.correnteSicurezzaAmpere)
        v<TextView>(R.id.risultato_portata_textview).text = currentFormatter.format(3, r.portataTotaleAmpere)
        // cadutaTensione.primo is the percentage, shown with two decimals. secondo goes through
        // voltageFormatter into the load voltage row.
        v<TextView>(R.id.risultato_caduta_textview).text =
            "${NumberFormatter.format(2, 0, r.cadutaTensione.primo)} ${getString(R.string.punt_percent)}"
        v<TextView>(R.id.risultato_tensione_carico_textview).text = voltageFormatter.format(3, r.cadutaTensione.secondo)
        // Power losses take two lines: the power, then its percentage.
        v<TextView>(R.id.risultato_perdite_potenza_textview).text = "${powerFormatter.format(3, r.perditePotenza.primo)}\n" +
            "${NumberFormatter.format(2, 0, r.perditePotenza.secondo)} ${getString(R.string.punt_percent)}"
        val correnti = r.correntiDispositiviProtezioneAmpere
        // Ratings are joined by " - " and take the ampere unit string, so [15, 20] reads "15 - 20"
        // plus the unit. An empty list shows "-".
        v<TextView>(R.id.risultato_corrente_disp_protezione_textview).text =
            if (correnti.isEmpty()) "-" else "${correnti.joinToString(" - ")} ${getString(R.string.unit_ampere)}"
    }

    /**
     * The report is read from the live views, so it carries the current inputs and whatever the
     * last mostraRisultati call wrote.
     */
    override fun createPdfDocument(): PdfDocument {
        val documento = PdfDocumentBuilder(requireContext())
        documento.addTitle(getElement().title)
        NumberFormatter.addSubtitle(documento, "NEC", 10)
        // Three columns of 50, 30 and 20 parts for label, value and unit; the looped rows further
        // down fill only the first two.
        val dati = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        dati.addTipoCorrente(v(R.id.tipocorrente_view))
        dati.addRow(v<View>(R.id.tensione_textview), v<View>(R.id.tensione_edittext), v<View>(R.id.umisura_tensione_textview))
        dati.addRow(v<View>(R.id.carichi_continui_textview), v<View>(R.id.carichi_continui_edittext), v<View>(R.id.umisura_carichi_continui_spinner))
        dati.addRow(v<View>(R.id.carichi_non_continui_textview), v<View>(R.id.carichi_non_continui_edittext), v<View>(R.id.umisura_carichi_non_continui_spinner))
        // The power factor row is printed only while its label is enabled.
        if (v<View>(R.id.cosphi_textview).isEnabled) dati.addRow(v<View>(R.id.cosphi_textview), v<View>(R.id.cosphi_edittext))
        dati.addRow(v<View>(R.id.lunghezza_textview), v<View>(R.id.lunghezza_edittext), v<View>(R.id.umisura_lunghezza_spinner))
        dati.addRow(v<View>(R.id.caduta_textview), v<View>(R.id.caduta_edittext), v<View>(R.id.umisura_caduta_spinner))
        // Each pair is a label id and the id of the view holding its value; the loop adds them in
        // list order, which becomes the order of the printed rows.
        for ((etichetta, valore) in listOf(
            R.id.posa_textview to R.id.posa_spinner, R.id.temperatura_ambiente_textview to R.id.temperatura_ambiente_spinner,
            R.id.conduttore_textview to R.id.conduttore_spinner, R.id.temperatura_conduttore_textview to R.id.temperatura_conduttore_spinner,
            R.id.h23b_etichetta_tabella_textview to R.id.tipi_textview, R.id.tot_conduttori_textview to R.id.tot_conduttori_spinner,
            R.id.dispositivo_protezione_textview to R.id.dispositivo_protezione_spinner,
            R.id.rating_protezione_textview to R.id.rating_protezione_spinner, R.id.max_sezione_textview to R.id.max_sezione_spinner,
            R.id.cavi_in_parallelo_stesso_condotto_textview to R.id.cavi_in_parallelo_stesso_condotto_switch
        )) dati.addRow(v<View>(etichetta), v<View>(valore))
        documento.addTable(dati, 30)
        // The neutral and PE rows follow what mostraRisultati showed.
        val risultati = PdfTable(ColumnWidths(intArrayOf(60, 40)))
        // A first element of 0 marks a row that is always printed. Any other value is the id of a
        // table row whose visibility decides. After a direct-current result those rows are GONE,
        // so the neutral and PE lines are left out.
        for ((riga, etichetta, valore) in listOf(
            Triple(0, R.id.etichetta_sezione_textview, R.id.risultato_sezione_textview),
            Triple(R.id.sezione_neutro_tablerow, R.id.etichetta_sezione_neutro_textview, R.id.risultato_sezione_neutro_textview),
            Triple(R.id.sezione_pe_tablerow, R.id.etichetta_sezione_pe_textview, R.id.risultato_sezione_pe_textview),
            Triple(0, R.id.etichetta_carico_textview, R.id.risultato_carico_textview),
            Triple(0, R.id.etichetta_corrente_disp_protezione_textview, R.id.risultato_corrente_disp_protezione_textview),
            Triple(0, R.id.etichetta_portata_textview, R.id.risultato_portata_textview),
            Triple(0, R.id.etichetta_caduta_textview, R.id.risultato_caduta_textview),
            Triple(0, R.id.etichetta_tensione_carico_textview, R.id.risultato_tensione_carico_textview),
            Triple(0, R.id.etichetta_perdite_potenza_textview, R.id.risultato_perdite_potenza_textview)
        )) if (riga == 0 || v<View>(riga).visibility == View.VISIBLE) risultati.addRow(v<View>(etichetta), v<View>(valore))
        documento.addTable(risultati, 35)
        return documento.build()
    }

    /**
     * Guide content: two description paragraphs, then one entry per input pairing its label with
     * its help strings, in the order listed.
     */
    override fun getCalculationSpecs(): GuideContent = GuideContent().apply {
        descrizione = DescrizioneGuida(R.string.guida_calcolo_sezione_e_coordinamento_protezione, R.string.guida_calcolo_sezione_nec)
        parametri = listOf(
            ParametroGuida(R.string.tensione, intArrayOf(R.string.guida_tensione, R.string.guida_inserimento_tensione)),
            ParametroGuida(R.string.carichi, intArrayOf(R.string.guida_carichi_continui, R.string.guida_carichi_non_continui)),
            ParametroGuida(R.string.fattore_potenza, intArrayOf(R.string.guida_fattore_potenza_motore)),
            ParametroGuida(R.string.lunghezza, intArrayOf(R.string.guida_lunghezza_cavo)),
            ParametroGuida(R.string.max_caduta_tensione, intArrayOf(R.string.guida_max_caduta_tensione)),
            ParametroGuida(R.string.posa, intArrayOf(R.string.guida_posa_nec)),
            ParametroGuida(R.string.temperatura_ambiente, intArrayOf(R.string.guida_temperatura_ambiente)),
            ParametroGuida(R.string.conduttore, intArrayOf(R.string.guida_conduttore)),
            ParametroGuida(R.string.temperature_rating_conductor, intArrayOf(R.string.guida_temperatura_nominale_conduttore)),
            ParametroGuida(R.string.tipi, intArrayOf(R.string.guida_cavi_standard_ul, 0, R.string.guida_acronimi_cavi_nec)),
            ParametroGuida(R.string.tot_conduttori, intArrayOf(R.string.guida_num_totale_conduttori)),
            ParametroGuida(R.string.max_sezione_disponibile, intArrayOf(R.string.guida_max_sezione)),
            ParametroGuida(R.string.cavi_in_parallelo_stesso_condotto, intArrayOf(R.string.guida_cavi_parallelo_stesso_condotto))
        )
    }
}
