/*
 * Runs the CEI advanced section page. onCreateView inflates and binds the layout, and
 * onViewCreated hands its form views to the base class. Each calculation copies the inputs into
 * the inherited calcolatore, runs a CableCurrentCalculator on them and writes the result into the
 * result rows. The PDF export reads those same views back, inputs and results alike, so it shows
 * whatever the form and the last successful calculation left on screen. The binding exists only
 * between onCreateView and onDestroyView, and doCalculate and createPdfDocument both dereference
 * it with !!, so they may only run while the view exists.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import animation.ResultAnimator
import app.binding.LayoutBindingSezioneIec
import app.core.SquareMillimetre
import app.enums.CalculateClickListener
import columns.ColumnWidths
import electrical.CableCurrentCalculator
import formatting.NumberFormatter
import guide.GuideContent
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import utils.FragmentUtils
import views.ViewUtils

/**
 * CEI variant of the advanced cable-section screen (CEI-UNEL 35024/1 ampacity): the IEC page's
 * form on the CEI base, with the laying depth row of buried layings.
 */
class FragmentCalcoloSezioneAvanzataCei : FragmentCalcoloSezioneAvanzataBaseCei() {

    /**
     * Null before onCreateView and after onDestroyView; every method that reads it uses !!, which
     * throws a NullPointerException outside that window.
     */
    var _binding: LayoutBindingSezioneIec? = null
    /**
     * Created in onViewCreated around the results table; doCalculate shows it on success and hides
     * it on either caught input exception.
     */
    lateinit var animationRisultati: ResultAnimator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_calcolo_sezione_avanzata_cei, container, false)
        _binding = LayoutBindingSezioneIec.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after super.onDestroyView keeps the fragment from holding the
        // destroyed views while the fragment object outlives them.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = _binding!!
        // The NEC page fills the fourth slot with its non-continuous load unit spinner. This page
        // passes null there, because it reads a single load from caricoEdittext and
        // umisuraCaricoSpinner.
        bindViews(
            b.tipocorrenteView, b.tensioneEdittext, b.umisuraCaricoSpinner, null, b.cosphiTextview,
            b.cosphiEdittext, b.lunghezzaEdittext, b.umisuraLunghezzaSpinner, b.conduttoreSpinner,
            b.cadutaEdittext, b.umisuraCadutaSpinner, b.dispositivoProtezioneSpinner
        )
        // The laying-depth spinner and its row are looked up by id instead of through b, and four
        // slots get null.
        inizializza(
            b.posaEdittext, b.posaButton, b.temperaturaAmbienteTextview, b.temperaturaAmbienteSpinner,
            b.resistivitaSuoloSpinner, b.resistivitaSuoloTablerow,
            view.findViewById<Spinner>(R.id.profonditaPosaSpinner), view.findViewById<TableRow>(R.id.profonditaPosaTableRow),
            b.isolamentoSpinner, null, b.numCircuitiSpinner, b.maggiorazioneCaricoEdittext,
            b.distorsioneArmonicaTableRow, b.distorsioneArmonicaSpinner, b.maxSezioneSpinner, null, null, null
        )
        animationRisultati = ResultAnimator(b.risultatiTablelayout)
        animationRisultati.setup()
        FragmentUtils.setupEditTexts(
            this, b.tensioneEdittext, b.caricoEdittext, b.cosphiEdittext, b.lunghezzaEdittext,
            b.cadutaEdittext, b.maggiorazioneCaricoEdittext
        )
        // Clicks go through CalculateClickListener with this fragment, not through a direct call
        // of doCalculate as on the NEC page.
        b.calcolaButton.setOnClickListener(CalculateClickListener(this, 1))
        applyEdgeToEdgeInsets(b.root)
        // Defaults are applied first and the saved state is handed over after, so the restore is
        // the last step to touch the form.
        applyDefaultValues()
        ripristinaStatoPosticipato(savedInstanceState)
    }

    /**
     * Returns true only when a result was computed and shown. Returns false when the billing
     * screen opened instead, or when a caught input error hid the results.
     */
    override fun doCalculate(): Boolean {
        val b = _binding!!
        FragmentUtils.hideKeyboard(this)
        // When isCalculationEnabled is true, the billing activity opens, no ad is shown and
        // nothing is read or computed.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }
        showInterstitialAd()
        try {
            // A NessunParametroException or ParametroNonValidoException thrown anywhere from here
            // to the end of the try ends in the catch blocks below. These show a message, hide the
            // results and fall through to return false.
            val calcoloInput = buildCalcoloInput(b.caricoEdittext, b.umisuraCaricoSpinner)
            // The calculator reads these settings from calcolatore through its input field, so
            // they are copied in on every run before calculate. The spinners supply positions, not
            // values.
            calcolatore.posa = posa
            calcolatore.conduttore = b.conduttoreSpinner.selectedConductor
            calcolatore.isolamento = b.isolamentoSpinner.selectedItemPosition
            calcolatore.indiceTemperatura = b.temperaturaAmbienteSpinner.selectedItemPosition
            calcolatore.indiceCircuiti = b.numCircuitiSpinner.selectedItemPosition
            calcolatore.riduzioneCaviParallelo = b.caviInParalleloStessoCondottoSwitch.isChecked
            calcolatore.indiceThd = b.distorsioneArmonicaSpinner.selectedItemPosition
            // Three loaded conductors only for three-phase current.
            calcolatore.conduttoriCaricati = if (calcoloInput.type == TipoCorrente.TRIFASE) 1 else 0
            // The max-section spinner counts down from the largest section.
            val indiceMassimo = calcolatore.sezioniDisponibili().size - 1 - b.maxSezioneSpinner.selectedItemPosition
            // A new calculator is built on each run, so none of its fields carry over from the
            // previous calculation.
            val calculator = CableCurrentCalculator(0)
            calculator.cable = calcoloInput
            calculator.input = calcolatore
            // With 12 available sections and the max-section spinner on position 3, indiceMassimo
            // is 12 - 1 - 3 = 8 and the labels keep indices 0 to 8. Position 0 keeps all 12.
            calculator.labels = calcolatore.sezioniDisponibili().filterIndexed { i, _ -> i <= indiceMassimo }
            calculator.setMaxVoltageDrop(getCadutaPercentuale())
            val maggiorazione = ViewUtils.getDouble(b.maggiorazioneCaricoEdittext)
            // Both bounds are inclusive, so 0 and 100 pass. A value such as -5 or 120 raises
            // ParametroNonValidoException naming the load increase field, and the catch below
            // shows it in a dialog.
            if (maggiorazione < 0.0 || maggiorazione > 100.0)
                throw ParametroNonValidoException(maggiorazione, R.string.maggiorazione_carico_label)
            calculator.percentuale = maggiorazione
            calculator.selectedCircuitCount = b.dispositivoProtezioneSpinner.selectedItemPosition
            calculator.neutroDimezzato = neutroDimezzato
            calculator.peDimezzato = peDimezzato
            val result = calculator.calculate()

            // Direct current labels the result as the plain section and hides the neutral and PE
            // rows; every other current type shows them. createPdfDocument later checks the same
            // visibility.
            val continua = calcoloInput.type == TipoCorrente.CONTINUA
            b.etichettaSezioneTextview.setText(if (continua) R.string.sezione else R.string.sezione_fase)
            b.sezioneNeutroTablerow.visibility = if (continua) View.GONE else View.VISIBLE
            b.sezionePeTablerow.visibility = if (continua) View.GONE else View.VISIBLE
            b.risultatoSezioneTextview.text = formatSezione(result.cavoFase, SquareMillimetre.instance)
            b.risultatoSezioneNeutroTextview.text = formatSezione(result.cavoNeutro, SquareMillimetre.instance)
            b.risultatoSezionePeTextview.text = formatSezione(result.cavoPe, SquareMillimetre.instance)
            b.risultatoCaricoTextview.text = currentFormatter.format(3, result.correnteSicurezzaAmpere)
            b.risultatoPortataTextview.text = currentFormatter.format(3, result.portataTotaleAmpere)
            // cadutaTensione.primo is shown as a percentage with two decimals. secondo goes
            // through voltageFormatter into the load voltage row.
            b.risultatoCadutaTextview.text = "${NumberFormatter.format(2, 0, result.cadutaTensione.primo)} ${getString(R.string.punt_percent)}"
            b.risultatoTensioneCaricoTextview.text = voltageFormatter.format(3, result.cadutaTensione.secondo)
            // perditePotenza takes two lines: primo as a power, then secondo as a percentage.
            b.risultatoPerditePotenzaTextview.text = "${powerFormatter.format(3, result.perditePotenza.primo)}\n" +
                    "${NumberFormatter.format(2, 0, result.perditePotenza.secondo)} ${getString(R.string.punt_percent)}"
            // The allowed ratings are joined by " - " and followed by the ampere unit string, so
            // [16, 20, 25] reads "16 - 20 - 25" plus the unit. An empty list shows "-".
            b.risultatoCorrenteDispProtezioneTextview.text = result.correntiDispositiviProtezioneAmpere.let {
                if (it.isNotEmpty()) "${it.joinToString(" - ")} ${getString(R.string.unit_ampere)}" else "-"
            }
            b.risultatoEnergiaCavoTextview.text =
                "${NumberFormatter.format(2, 0, result.energiaSpecificaCavo)} ${getString(R.string.unit_ampere_2_seconds)}"
            animationRisultati.showAndScroll(b.scrollView)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            animationRisultati.hide()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            animationRisultati.hide()
        }
        // Reached only after one of the two caught exceptions.
        return false
    }

    /**
     * Every cell is read from the live views, so the report carries the current form and whatever
     * the last calculation wrote into the result rows.
     */
    override fun createPdfDocument(): PdfDocument {
        val b = _binding!!
        val pdf = PdfDocumentBuilder(requireContext())
        pdf.addTitle(getElement().title)
        NumberFormatter.addSubtitle(pdf, "CEI", 10)
        // Columns of 50, 30 and 20 parts hold label, value and unit; rows without a unit pass only
        // two views.
        val dati = PdfTable(ColumnWidths(intArrayOf(50, 30, 20))).apply {
            addTipoCorrente(b.tipocorrenteView)
            addRow(b.tensioneTextview, b.tensioneEdittext, b.umisuraTensioneTextview)
            addRow(b.caricoTextview, b.caricoEdittext, b.umisuraCaricoSpinner)
            // The power factor row is printed only while its label is enabled, and the THD row
            // below only while its table row is visible.
            if (b.cosphiTextview.isEnabled) addRow(b.cosphiTextview, b.cosphiEdittext)
            addRow(b.lunghezzaTextview, b.lunghezzaEdittext, b.umisuraLunghezzaSpinner)
            addRow(b.posaTextview, b.posaEdittext)
            addRow(b.temperaturaAmbienteTextview, b.temperaturaAmbienteSpinner)
            addRow(b.conduttoreTextview, b.conduttoreSpinner)
            addRow(b.isolamentoTextview, b.isolamentoSpinner)
            addRow(b.numCircuitiTextview, b.numCircuitiSpinner)
            addRow(b.cadutaTextview, b.cadutaEdittext, b.umisuraCadutaSpinner)
            if (b.distorsioneArmonicaTableRow.visibility == View.VISIBLE)
                addRow(b.distorsioneArmonicaTextView, b.distorsioneArmonicaSpinner)
            addRow(b.maggiorazioneCaricoTextview, b.maggiorazioneCaricoEdittext, b.umisuraMaggiorazioneCaricoTextview)
            addRow(b.dispositivoProtezioneTextview, b.dispositivoProtezioneSpinner)
            addRow(b.maxSezioneTextview, b.maxSezioneSpinner)
            addRow(b.caviInParalleloStessoCondottoTextview, b.caviInParalleloStessoCondottoSwitch)
        }
        pdf.addTable(dati, 20)
        // The neutral and PE rows follow the visibility that doCalculate set from the current
        // type, so a direct-current result prints neither.
        val risultati = PdfTable(ColumnWidths(intArrayOf(60, 40))).apply {
            addRow(b.etichettaSezioneTextview, b.risultatoSezioneTextview)
            if (b.sezioneNeutroTablerow.visibility == View.VISIBLE)
                addRow(b.etichettaSezioneNeutroTextview, b.risultatoSezioneNeutroTextview)
            if (b.sezionePeTablerow.visibility == View.VISIBLE)
                addRow(b.etichettaSezionePeTextview, b.risultatoSezionePeTextview)
            addRow(b.etichettaCaricoTextview, b.risultatoCaricoTextview)
            addRow(b.etichettaCorrenteDispProtezioneTextview, b.risultatoCorrenteDispProtezioneTextview)
            addRow(b.etichettaPortataTextview, b.risultatoPortataTextview)
            addRow(b.etichettaCadutaTextview, b.risultatoCadutaTextview)
            addRow(b.etichettaTensioneCaricoTextview, b.risultatoTensioneCaricoTextview)
            addRow(b.etichettaPerditePotenzaTextview, b.risultatoPerditePotenzaTextview)
            addRow(b.etichettaEnergiaCavoTextview, b.risultatoEnergiaCavoTextview)
        }
        pdf.addTable(risultati)
        return pdf.build()
    }

    /**
     * Guide content: the description paragraphs, then one entry per form input, each pairing the
     * input's label with its help strings.
     */
    override fun getCalculationSpecs() = GuideContent().apply {
        descrizione = DescrizioneGuida(
            R.string.guida_calcolo_sezione_e_coordinamento_protezione,
            R.string.guida_dispositivo_protezione_cei,
            R.string.guida_cavo_ridotto_solo_carichi_bilanciati,
            R.string.guida_portata_conduttori_isolati_cei
        )
        parametri = listOf(
            ParametroGuida(R.string.tipo_corrente, intArrayOf(R.string.guida_tipo_corrente)),
            ParametroGuida(R.string.tensione, intArrayOf(R.string.guida_tensione, R.string.guida_inserimento_tensione)),
            ParametroGuida(R.string.carico, intArrayOf(R.string.guida_carico)),
            ParametroGuida(R.string.fattore_potenza, intArrayOf(R.string.guida_fattore_potenza)),
            ParametroGuida(R.string.lunghezza_linea, intArrayOf(R.string.guida_lunghezza_linea)),
            ParametroGuida(R.string.posa, intArrayOf(R.string.guida_posa_cei)),
            ParametroGuida(R.string.temperatura_ambiente, intArrayOf(R.string.guida_temperatura_ambiente)),
            ParametroGuida(R.string.conduttore, intArrayOf(R.string.guida_conduttore)),
            ParametroGuida(R.string.isolante, intArrayOf(R.string.guida_isolante_pvc_epr)),
            ParametroGuida(R.string.circuiti_nella_stessa_conduttura, intArrayOf(R.string.guida_circuiti_stessa_conduttura_cei)),
            ParametroGuida(R.string.max_caduta_tensione, intArrayOf(R.string.guida_max_caduta_tensione)),
            ParametroGuida(R.string.thd, intArrayOf(R.string.guida_thd_terza_armonica)),
            ParametroGuida(R.string.maggiorazione_carico_label, intArrayOf(R.string.guida_maggiorazione_carico)),
            ParametroGuida(R.string.protezione, intArrayOf(R.string.guida_dispositivo_protezione)),
            ParametroGuida(R.string.max_sezione_disponibile, intArrayOf(R.string.guida_max_sezione)),
            ParametroGuida(R.string.cavi_in_parallelo_stesso_condotto, intArrayOf(R.string.guida_cavi_parallelo_stesso_condotto))
        )
    }
}
