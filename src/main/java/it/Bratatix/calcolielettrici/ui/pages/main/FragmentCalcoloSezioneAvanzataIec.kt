/*
 * Sizes an electrical cable under IEC rules. The fragment builds its view binding by hand, copies
 * the form into the shared calculator and a CableCurrentCalculator, and writes the result into a
 * results table. calcola carries the flow from the calculate action to the displayed values.
 * mostraRisultati shows or hides the neutral and PE rows by current type. createPdfDocument later
 * reads those same views, including their visibility, to export inputs and results. Every method
 * reaches views through _binding, which exists only between onCreateView and onDestroyView.
 * onViewCreated must run before calcola because it creates the result animator.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import app.binding.LayoutBindingSezioneIec
import columns.ColumnWidths
import app.enums.CalculateClickListener
import guide.GuideContent
import electrical.CableCalculationResult
import electrical.CableCurrentCalculator
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import views.ViewUtils
import animation.ResultAnimator
import formatting.NumberFormatter
import app.core.SquareMillimetre
import pdf.PdfTable
import pdf.PdfDocumentBuilder
import utils.FragmentUtils

/**
 * Screen for the advanced IEC section calculation. Most of the inputs and helpers used here, such
 * as calcolatore, posa and the formatters, come from the base class; this class only wires its own
 * layout to them.
 */
class FragmentCalcoloSezioneAvanzataIec : FragmentCalcoloSezioneAvanzataBaseIec() {

    /**
     * Holds every view of the layout. It is assigned in onCreateView and set back to null in
     * onDestroyView, so each _binding!! in this class throws a NullPointerException if it runs
     * outside that window.
     */
    var _binding: LayoutBindingSezioneIec? = null

    /**
     * Created in onViewCreated around the results table. calcola shows or hides the results
     * through it, so calling calcola before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var animationRisultati: ResultAnimator

    /**
     * Runs one calculation from the current form. It returns true only when results were computed
     * and shown. It returns false when the billing screen is opened instead, or when input is
     * missing or out of range; in those cases the results are hidden and a message or dialog is
     * shown.
     */
    fun calcola(): Boolean {
        // Reads the base-class calculator once, so every setter below configures the same object
        // that is later handed to CableCurrentCalculator.
        val calcolatore = calcolatore
        FragmentUtils.hideKeyboard(this)

        // When isCalculationEnabled reports true, the billing screen is opened and nothing is
        // computed, so the result table keeps whatever it showed before.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }
        // Called before validation, so it runs even when the input later turns out to be missing
        // or invalid.
        showInterstitialAd()
        try {
            // The try covers every input read below. A NessunParametroException or
            // ParametroNonValidoException raised anywhere in it ends in the matching catch, not in
            // a crash.
            val calcoloInput = buildCalcoloInput(_binding!!.caricoEdittext, _binding!!.umisuraCaricoSpinner)
            // Spinner positions, not displayed values, are passed to the calculator. Reordering a
            // spinner's entries therefore changes the index the calculator receives without any
            // change here.
            calcolatore.posa = posa
            calcolatore.conduttore = _binding!!.conduttoreSpinner.selectedConductor
            calcolatore.isolamento = _binding!!.isolamentoSpinner.selectedItemPosition
            calcolatore.indiceTemperatura = _binding!!.temperaturaAmbienteSpinner.selectedItemPosition
            calcolatore.indiceResistivitaSuolo = _binding!!.resistivitaSuoloSpinner.selectedItemPosition
            calcolatore.indiceCircuiti = _binding!!.numCircuitiSpinner.selectedItemPosition
            calcolatore.riduzioneCaviParallelo = _binding!!.caviInParalleloStessoCondottoSwitch.isChecked
            calcolatore.indiceThd = _binding!!.distorsioneArmonicaSpinner.selectedItemPosition

            // Value depends on the position of the current type in its enum
            val numCircuiti = when (calcoloInput.type.ordinal) {
                0, 1 -> 0
                2 -> 1
                3 -> if (_binding!!.distorsioneArmonicaSpinner.selectedItemPosition <= 0) {
                    1
                } else {
                    2
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // Type 0 takes two loaded conductors, 1 and 2 three (2 with the third harmonic factor).
            calcolatore.conduttoriCaricati = minOf(numCircuiti, 1)
            // The maximum-section spinner is read from the end of the available list. With 10
            // sections, position 0 gives index 9 and keeps all of them, while position 3 gives
            // index 6 and keeps indices 0 to 6. A position beyond the last index makes the value
            // negative and the filtered list empty.
            val sezioneMinima =
                calcolatore.sezioniDisponibili().size - 1 - _binding!!.maxSezioneSpinner.selectedItemPosition
            val sezioniConsiderate = calcolatore.sezioniDisponibili().filterIndexed { index, _ ->
                index <= sezioneMinima
            }

            // Collects everything for a single run. The cable input, the configured calculator and
            // the allowed section list are all set before calculate is called.
            val calculator = CableCurrentCalculator(1)
            calculator.cable = calcoloInput
            calculator.input = calcolatore
            calculator.labels = sezioniConsiderate
            calculator.setMaxVoltageDrop(getCadutaPercentuale())
            // Unlike the other inputs, this field is read directly from the EditText, so its range
            // check is done here.
            val maggiorazioneCorrente = ViewUtils.getDouble(_binding!!.maggiorazioneCaricoEdittext)
            // Accepts 0 to 100 inclusive. Values such as -5 or 120 throw
            // ParametroNonValidoException with the field's label, which leads to the
            // invalid-parameter dialog.
            if (maggiorazioneCorrente < 0.0 || maggiorazioneCorrente > 100.0) {
                throw ParametroNonValidoException(
                    maggiorazioneCorrente,
                    R.string.maggiorazione_carico_label
                )
            }
            calculator.percentuale = maggiorazioneCorrente
            // The protection-device spinner position is passed as selectedCircuitCount, again as a
            // position and not a value.
            calculator.selectedCircuitCount = _binding!!.dispositivoProtezioneSpinner.selectedItemPosition
            calculator.neutroDimezzato = neutroDimezzato
            calculator.peDimezzato = peDimezzato

            // mostraRisultati must run before the animation so the table is filled when it becomes
            // visible and is scrolled to.
            val result = calculator.calculate()
            mostraRisultati(calcoloInput.type, result)
            animationRisultati.showAndScroll(_binding!!.scrollView)

            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
            // Hiding the results after a failed run keeps values from an earlier success off the
            // screen. It also hides them for createPdfDocument, which reads the same views.
            animationRisultati.hide()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
            animationRisultati.hide()
        }

        return false
    }

    /**
     * Writes one CableCalculationResult into the result views. It also sets the row visibility
     * that createPdfDocument later uses to decide which rows to export.
     */
    fun mostraRisultati(tipoCorrente: TipoCorrente, result: CableCalculationResult) {
        // With direct current only one section is reported, so the label changes and the neutral
        // and PE rows are hidden. Every other current type shows all three.
        if (tipoCorrente == TipoCorrente.CONTINUA) {
            _binding!!.etichettaSezioneTextview.setText(R.string.sezione)
            _binding!!.sezioneNeutroTablerow.visibility = View.GONE
            _binding!!.sezionePeTablerow.visibility = View.GONE
        } else {
            _binding!!.etichettaSezioneTextview.setText(R.string.sezione_fase)
            _binding!!.sezioneNeutroTablerow.visibility = View.VISIBLE
            _binding!!.sezionePeTablerow.visibility = View.VISIBLE
        }

        val sezioneFase = result.cavoFase
        val correnteProtezioneValues = result.correntiDispositiviProtezioneAmpere
        val perditePotenza = result.perditePotenza
        val caduta = result.cadutaTensione

        // The neutral and PE texts are filled even for direct current. Their rows are only hidden,
        // not cleared.
        _binding!!.risultatoSezioneTextview.text =
            formatSezione(sezioneFase, SquareMillimetre.instance)
        _binding!!.risultatoSezioneNeutroTextview.text =
            formatSezione(result.cavoNeutro, SquareMillimetre.instance)
        _binding!!.risultatoSezionePeTextview.text =
            formatSezione(result.cavoPe, SquareMillimetre.instance)

        _binding!!.risultatoCaricoTextview.text = currentFormatter.format(3, result.correnteSicurezzaAmpere)
        _binding!!.risultatoPortataTextview.text = currentFormatter.format(3, result.portataTotaleAmpere)

        // The result pair holds the percentage drop first and the voltage at the load second, so
        // they go to two separate rows.
        _binding!!.risultatoCadutaTextview.text = String.format(
            "%s %s",
            NumberFormatter.format(2, 0, caduta.primo),
            getString(R.string.punt_percent)
        )
        _binding!!.risultatoTensioneCaricoTextview.text = voltageFormatter.format(3, caduta.secondo)

        // The two values share one cell: the power loss, then a line break, then the loss as a
        // percentage.
        _binding!!.risultatoPerditePotenzaTextview.text = String.format(
            "%s\n%s %s",
            powerFormatter.format(3, perditePotenza.primo),
            NumberFormatter.format(2, 0, perditePotenza.secondo),
            getString(R.string.punt_percent)
        )

        // Several protection currents are joined with dashes, so a list of 16 and 20 is shown as
        // "16 - 20" followed by the ampere unit. An empty list shows a single dash.
        _binding!!.risultatoCorrenteDispProtezioneTextview.text = if (correnteProtezioneValues.isNotEmpty()) {
            String.format(
                "%s %s",
                correnteProtezioneValues.joinToString(" - "),
                getString(R.string.unit_ampere)
            )
        } else {
            "-"
        }

        _binding!!.risultatoEnergiaCavoTextview.text = String.format(
            "%s %s",
            NumberFormatter.format(2, 0, result.energiaSpecificaCavo),
            getString(R.string.unit_ampere_2_seconds)
        )
    }

    /**
     * Builds the export from what the views currently display, not from a fresh calculation. It
     * therefore reflects the last successful calcola, or empty and default texts if none ran.
     */
    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val pdfBuilder = PdfDocumentBuilder(context)

        pdfBuilder.addTitle(getElement().title)
        NumberFormatter.addSubtitle(pdfBuilder, "IEC", 10)

        // The input table has three columns: label, value and unit. Rows added with addRow leave
        // the unit column to PdfTable.
        val inputColumns = ColumnWidths(intArrayOf(50, 30, 20))
        val inputTable = PdfTable(inputColumns)

        inputTable.addTipoCorrente(_binding!!.tipocorrenteView)
        inputTable.addRowWithUnit(_binding!!.tensioneTextview, _binding!!.tensioneEdittext, _binding!!.umisuraTensioneTextview)
        inputTable.addRowWithUnit(_binding!!.caricoTextview, _binding!!.caricoEdittext, _binding!!.umisuraCaricoSpinner)

        // The power-factor row is exported only while its label is enabled. That state is managed
        // outside this class, presumably by current type.
        if (_binding!!.cosphiTextview.isEnabled) {
            inputTable.addRow(_binding!!.cosphiTextview, _binding!!.cosphiEdittext)
        }

        inputTable.addRowWithUnit(_binding!!.lunghezzaTextview, _binding!!.lunghezzaEdittext, _binding!!.umisuraLunghezzaSpinner)
        inputTable.addRow(_binding!!.posaTextview, _binding!!.posaEdittext)
        inputTable.addRow(_binding!!.temperaturaAmbienteTextview, _binding!!.temperaturaAmbienteSpinner)

        // Optional rows follow the on-screen visibility of their table rows, so the PDF lists only
        // inputs the user could see.
        if (_binding!!.resistivitaSuoloTablerow.visibility == View.VISIBLE) {
            inputTable.addRow(_binding!!.resistivitaSuoloTextview, _binding!!.resistivitaSuoloSpinner)
        }

        inputTable.addRow(_binding!!.conduttoreTextview, _binding!!.conduttoreSpinner)
        inputTable.addRow(_binding!!.isolamentoTextview, _binding!!.isolamentoSpinner)
        inputTable.addRow(_binding!!.numCircuitiTextview, _binding!!.numCircuitiSpinner)
        inputTable.addRowWithUnit(_binding!!.cadutaTextview, _binding!!.cadutaEdittext, _binding!!.umisuraCadutaSpinner)

        if (_binding!!.distorsioneArmonicaTableRow.visibility == View.VISIBLE) {
            inputTable.addRow(_binding!!.distorsioneArmonicaTextView, _binding!!.distorsioneArmonicaSpinner)
        }

        inputTable.addRowWithUnit(
            _binding!!.maggiorazioneCaricoTextview,
            _binding!!.maggiorazioneCaricoEdittext,
            _binding!!.umisuraMaggiorazioneCaricoTextview
        )
        inputTable.addRow(_binding!!.dispositivoProtezioneTextview, _binding!!.dispositivoProtezioneSpinner)
        inputTable.addRow(_binding!!.maxSezioneTextview, _binding!!.maxSezioneSpinner)
        inputTable.addRow(_binding!!.caviInParalleloStessoCondottoTextview, _binding!!.caviInParalleloStessoCondottoSwitch)

        pdfBuilder.addTable(inputTable, 20)

        // The result table has two columns, label and value. The neutral and PE rows are included
        // only when mostraRisultati left them visible, so a direct-current result exports just the
        // phase section.
        val resultColumns = ColumnWidths(intArrayOf(60, 40))
        val resultTable = PdfTable(resultColumns)

        resultTable.addRow(_binding!!.etichettaSezioneTextview, _binding!!.risultatoSezioneTextview)
        if (_binding!!.sezioneNeutroTablerow.visibility == View.VISIBLE) {
            resultTable.addRow(_binding!!.etichettaSezioneNeutroTextview, _binding!!.risultatoSezioneNeutroTextview)
        }
        if (_binding!!.sezionePeTablerow.visibility == View.VISIBLE) {
            resultTable.addRow(_binding!!.etichettaSezionePeTextview, _binding!!.risultatoSezionePeTextview)
        }
        resultTable.addRow(_binding!!.etichettaCaricoTextview, _binding!!.risultatoCaricoTextview)
        resultTable.addRow(
            _binding!!.etichettaCorrenteDispProtezioneTextview,
            _binding!!.risultatoCorrenteDispProtezioneTextview
        )
        resultTable.addRow(_binding!!.etichettaPortataTextview, _binding!!.risultatoPortataTextview)

        resultTable.addRow(_binding!!.etichettaCadutaTextview, _binding!!.risultatoCadutaTextview)
        resultTable.addRow(_binding!!.etichettaTensioneCaricoTextview, _binding!!.risultatoTensioneCaricoTextview)

        resultTable.addRow(_binding!!.etichettaPerditePotenzaTextview, _binding!!.risultatoPerditePotenzaTextview)

        resultTable.addRow(_binding!!.etichettaEnergiaCavoTextview, _binding!!.risultatoEnergiaCavoTextview)

        pdfBuilder.addTable(resultTable)

        return pdfBuilder.build()
    }

    /**
     * Override hook that runs calcola and passes on its true or false result.
     */
    override fun doCalculate(): Boolean {
        return calcola()
    }

    /**
     * Builds the help content: a description made of four text resources, then one entry per form
     * parameter pairing its label with its help texts. The parameter list has no effect on the
     * calculation. Its order is only the order the guide shows.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guidaTesto = GuideContent()

        val guida1 =
            intArrayOf(
                R.string.guida_calcolo_sezione_e_coordinamento_protezione,
                R.string.guida_dispositivo_protezione_iec,
                R.string.guida_cavo_ridotto_solo_carichi_bilanciati,
                R.string.guida_portata_conduttori_isolati_iec
            )
        val descrizioneGuida = DescrizioneGuida(*guida1)
        guidaTesto.descrizione = descrizioneGuida

        val parametriGuida = listOf(
            ParametroGuida(
                R.string.tipo_corrente,
                intArrayOf(R.string.guida_tipo_corrente)
            ),
            ParametroGuida(
                R.string.tensione, intArrayOf(
                    R.string.guida_tensione,
                    R.string.guida_inserimento_tensione
                )
            ),
            ParametroGuida(R.string.carico, intArrayOf(R.string.guida_carico)),
            ParametroGuida(
                R.string.fattore_potenza,
                intArrayOf(R.string.guida_fattore_potenza)
            ),
            ParametroGuida(
                R.string.lunghezza_linea,
                intArrayOf(R.string.guida_lunghezza_linea)
            ),
            ParametroGuida(R.string.posa, intArrayOf(R.string.guida_posa_iec)),
            ParametroGuida(
                R.string.temperatura_ambiente,
                intArrayOf(R.string.guida_temperatura_ambiente)
            ),
            ParametroGuida(R.string.conduttore, intArrayOf(R.string.guida_conduttore)),
            ParametroGuida(R.string.isolante, intArrayOf(R.string.guida_isolante_pvc_epr)),
            ParametroGuida(
                R.string.circuiti_nella_stessa_conduttura,
                intArrayOf(R.string.guida_circuiti_stessa_conduttura_iec)
            ),
            ParametroGuida(
                R.string.max_caduta_tensione,
                intArrayOf(R.string.guida_max_caduta_tensione)
            ),
            ParametroGuida(R.string.thd, intArrayOf(R.string.guida_thd_terza_armonica)),
            ParametroGuida(
                R.string.maggiorazione_carico_label,
                intArrayOf(R.string.guida_maggiorazione_carico)
            ),
            ParametroGuida(
                R.string.protezione,
                intArrayOf(R.string.guida_dispositivo_protezione)
            ),
            ParametroGuida(
                R.string.max_sezione_disponibile,
                intArrayOf(R.string.guida_max_sezione)
            ),
            ParametroGuida(
                R.string.cavi_in_parallelo_stesso_condotto,
                intArrayOf(R.string.guida_cavi_parallelo_stesso_condotto)
            )
        )
        guidaTesto.parametri = parametriGuida

        return guidaTesto
    }

    // ViewBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_calcolo_sezione_avanzata_iec, container, false)
        // id is updated before each lookup. When a lookup returns null, the run block is left with
        // id still holding the missing view's ID, and the code after the block turns it into a
        // resource name for the exception.
        var id = R.id.caduta_edittext
        run missingId@{
            val cadutaEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@missingId
            id = R.id.caduta_textview
            val cadutaTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.calcola_button
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@missingId
            id = R.id.carico_edittext
            val caricoEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@missingId
            id = R.id.carico_textview
            val caricoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.cavi_in_parallelo_stesso_condotto_switch
            val caviInParalleloStessoCondottoSwitch =
                ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@missingId
            id = R.id.cavi_in_parallelo_stesso_condotto_textview
            val caviInParalleloStessoCondottoTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.conduttore_spinner
            val conduttoreSpinner = ViewBindings.findChildViewById<ConduttoreSpinner>(view, id) ?: return@missingId
            id = R.id.conduttore_textview
            val conduttoreTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.cosphi_edittext
            val cosphiEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@missingId
            id = R.id.cosphi_textview
            val cosphiTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.dispositivo_protezione_spinner
            val dispositivoProtezioneSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@missingId
            id = R.id.dispositivo_protezione_textview
            val dispositivoProtezioneTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.distorsioneArmonicaSpinner
            val distorsioneArmonicaSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@missingId
            id = R.id.distorsioneArmonicaTableRow
            val distorsioneArmonicaTableRow = ViewBindings.findChildViewById<TableRow>(view, id) ?: return@missingId
            id = R.id.distorsioneArmonicaTextView
            val distorsioneArmonicaTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.energiaCavoTableRow
            // The energy table row is looked up only to require its presence. Its reference is not
            // kept, so the binding cannot reach it.
            ViewBindings.findChildViewById<TableRow>(view, id) ?: return@missingId
            id = R.id.etichetta_caduta_textview
            val etichettaCadutaTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.etichetta_carico_textview
            val etichettaCaricoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.etichetta_corrente_disp_protezione_textview
            val etichettaCorrenteDispProtezioneTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.etichetta_energia_cavo_textview
            val etichettaEnergiaCavoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.etichetta_perdite_potenza_textview
            val etichettaPerditePotenzaTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.etichetta_portata_textview
            val etichettaPortataTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.etichetta_sezione_neutro_textview
            val etichettaSezioneNeutroTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.etichetta_sezione_pe_textview
            val etichettaSezionePeTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.etichetta_sezione_textview
            val etichettaSezioneTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.etichetta_tensione_carico_textview
            val etichettaTensioneCaricoTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.isolamento_spinner
            val isolamentoSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@missingId
            id = R.id.isolamento_textview
            val isolamentoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.lunghezza_edittext
            val lunghezzaEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@missingId
            id = R.id.lunghezza_textview
            val lunghezzaTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.maggiorazione_carico_edittext
            val maggiorazioneCaricoEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@missingId
            id = R.id.maggiorazione_carico_textview
            val maggiorazioneCaricoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.max_sezione_spinner
            val maxSezioneSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@missingId
            id = R.id.max_sezione_textview
            val maxSezioneTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.num_circuiti_spinner
            val numCircuitiSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@missingId
            id = R.id.num_circuiti_textview
            val numCircuitiTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.posa_button
            val posaButton = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@missingId
            id = R.id.posa_edittext
            val posaEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@missingId
            id = R.id.posa_textview
            val posaTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.resistivita_suolo_spinner
            val resistivitaSuoloSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@missingId
            id = R.id.resistivita_suolo_tablerow
            val resistivitaSuoloTablerow = ViewBindings.findChildViewById<TableRow>(view, id) ?: return@missingId
            id = R.id.resistivita_suolo_textview
            val resistivitaSuoloTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.risultati_tablelayout
            val risultatiTablelayout = ViewBindings.findChildViewById<TableLayout>(view, id) ?: return@missingId
            id = R.id.risultato_caduta_textview
            val risultatoCadutaTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.risultato_carico_textview
            val risultatoCaricoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.risultato_corrente_disp_protezione_textview
            val risultatoCorrenteDispProtezioneTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.risultato_energia_cavo_textview
            val risultatoEnergiaCavoTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.risultato_perdite_potenza_textview
            val risultatoPerditePotenzaTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.risultato_portata_textview
            val risultatoPortataTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.risultato_sezione_neutro_textview
            val risultatoSezioneNeutroTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.risultato_sezione_pe_textview
            val risultatoSezionePeTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.risultato_sezione_textview
            val risultatoSezioneTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.risultato_tensione_carico_textview
            val risultatoTensioneCaricoTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            // The root of the inflated layout must be a ScrollView. Otherwise this cast throws
            // ClassCastException before the binding is built.
            val scrollView = view as ScrollView
            id = R.id.sezione_neutro_tablerow
            val sezioneNeutroTablerow = ViewBindings.findChildViewById<TableRow>(view, id) ?: return@missingId
            id = R.id.sezione_pe_tablerow
            val sezionePeTablerow = ViewBindings.findChildViewById<TableRow>(view, id) ?: return@missingId
            id = R.id.temperatura_ambiente_spinner
            val temperaturaAmbienteSpinner = ViewBindings.findChildViewById<Spinner>(view, id) ?: return@missingId
            id = R.id.temperatura_ambiente_textview
            val temperaturaAmbienteTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.tensione_edittext
            val tensioneEdittext = ViewBindings.findChildViewById<EditText>(view, id) ?: return@missingId
            id = R.id.tensione_textview
            val tensioneTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.tipocorrente_view
            val tipocorrenteView = ViewBindings.findChildViewById<TipoCorrenteView>(view, id) ?: return@missingId
            id = R.id.umisura_caduta_spinner
            val umisuraCadutaSpinner = ViewBindings.findChildViewById<TypedSpinner>(view, id) ?: return@missingId
            id = R.id.umisura_carico_spinner
            val umisuraCaricoSpinner = ViewBindings.findChildViewById<TypedSpinner>(view, id) ?: return@missingId
            id = R.id.umisura_lunghezza_spinner
            val umisuraLunghezzaSpinner = ViewBindings.findChildViewById<LunghezzaSpinner>(view, id) ?: return@missingId
            id = R.id.umisura_maggiorazione_carico_textview
            val umisuraMaggiorazioneCaricoTextview =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.umisura_tensione_textview
            val umisuraTensioneTextview = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            // scrollView is passed twice, once as the binding root and once as the named scroll
            // view. calcola scrolls with the named one and onViewCreated applies insets to the
            // root.
            _binding = LayoutBindingSezioneIec(
                scrollView, cadutaEdittext, cadutaTextview, calcolaButton, caricoEdittext,
                caricoTextview, caviInParalleloStessoCondottoSwitch, caviInParalleloStessoCondottoTextview,
                conduttoreSpinner, conduttoreTextview,
                cosphiEdittext, cosphiTextview, dispositivoProtezioneSpinner, dispositivoProtezioneTextview,
                distorsioneArmonicaSpinner,
                distorsioneArmonicaTableRow, distorsioneArmonicaTextView, etichettaCadutaTextview,
                etichettaCaricoTextview, etichettaCorrenteDispProtezioneTextview,
                etichettaEnergiaCavoTextview, etichettaPerditePotenzaTextview, etichettaPortataTextview,
                etichettaSezioneNeutroTextview, etichettaSezionePeTextview,
                etichettaSezioneTextview, etichettaTensioneCaricoTextview, isolamentoSpinner, isolamentoTextview,
                lunghezzaEdittext,
                lunghezzaTextview, maggiorazioneCaricoEdittext, maggiorazioneCaricoTextview, maxSezioneSpinner,
                maxSezioneTextview,
                numCircuitiSpinner, numCircuitiTextview, posaButton, posaEdittext,
                posaTextview, resistivitaSuoloSpinner, resistivitaSuoloTablerow, resistivitaSuoloTextview,
                risultatiTablelayout,
                risultatoCadutaTextview, risultatoCaricoTextview, risultatoCorrenteDispProtezioneTextview,
                risultatoEnergiaCavoTextview, risultatoPerditePotenzaTextview,
                risultatoPortataTextview, risultatoSezioneNeutroTextview, risultatoSezionePeTextview,
                risultatoSezioneTextview, risultatoTensioneCaricoTextview,
                scrollView, sezioneNeutroTablerow, sezionePeTablerow, temperaturaAmbienteSpinner,
                temperaturaAmbienteTextview,
                tensioneEdittext, tensioneTextview, tipocorrenteView, umisuraCadutaSpinner,
                umisuraCaricoSpinner, umisuraLunghezzaSpinner, umisuraMaggiorazioneCaricoTextview,
                umisuraTensioneTextview
            )
            // Returning here skips the exception below. That exception is reached only after a
            // lookup above returned null.
            return scrollView
        }
        val resourceName = view.resources.getResourceName(id)
        // Names the first missing view through its resource name, for example the resource of
        // caduta_edittext if that field is absent.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Clearing the binding releases the view references once the view is gone. From then on, any
     * code path that reaches _binding!! throws until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Wires the base class to this layout, then sets up the animator, fields and button. Defaults
     * are applied before restoring state. The order matters because the later steps use views and
     * listeners prepared by the earlier ones.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hands the shared input views to the base class. The fourth argument is passed as null.
        bindViews(
            _binding!!.tipocorrenteView,
            _binding!!.tensioneEdittext,
            _binding!!.umisuraCaricoSpinner,
            null,
            _binding!!.cosphiTextview,
            _binding!!.cosphiEdittext,
            _binding!!.lunghezzaEdittext,
            _binding!!.umisuraLunghezzaSpinner,
            _binding!!.conduttoreSpinner,
            _binding!!.cadutaEdittext,
            _binding!!.umisuraCadutaSpinner,
            _binding!!.dispositivoProtezioneSpinner
        )

        // Gives the base class the installation, environment and option controls that calcola
        // later reads through posa and the spinner positions.
        inizializza(
            _binding!!.posaEdittext,
            _binding!!.posaButton,
            _binding!!.temperaturaAmbienteTextview,
            _binding!!.temperaturaAmbienteSpinner,
            _binding!!.resistivitaSuoloSpinner,
            _binding!!.resistivitaSuoloTablerow,
            _binding!!.isolamentoSpinner,
            _binding!!.numCircuitiSpinner,
            _binding!!.maggiorazioneCaricoEdittext,
            _binding!!.distorsioneArmonicaTableRow,
            _binding!!.distorsioneArmonicaSpinner,
            _binding!!.maxSezioneSpinner
        )

        // Must be created here, before any calculation, because calcola calls hide or
        // showAndScroll on it unconditionally.
        animationRisultati = ResultAnimator(_binding!!.risultatiTablelayout)
        animationRisultati.setup()

        // Prepares only the six numeric fields. Spinners and the switch are not included.
        FragmentUtils.setupEditTexts(
            this,
            _binding!!.tensioneEdittext,
            _binding!!.caricoEdittext, _binding!!.cosphiEdittext,
            _binding!!.lunghezzaEdittext, _binding!!.cadutaEdittext, _binding!!.maggiorazioneCaricoEdittext
        )

        // The calculate button goes through CalculateClickListener, built with this fragment and
        // the number 1, instead of calling calcola directly.
        _binding!!.calcolaButton.setOnClickListener(CalculateClickListener(this, 1))

        applyEdgeToEdgeInsets(_binding!!.root)
        // Defaults are written before ripristinaStatoPosticipato is called with the saved bundle,
        // so anything it restores is applied after them.
        applyDefaultValues()
        ripristinaStatoPosticipato(savedInstanceState)
    }

}
