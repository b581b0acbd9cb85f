/*
 * Sizes a cable from the form inputs with CableSizeCalculator and the CEC section parameters,
 * shows the result in a table, and can export the inputs and results as a PDF. onCreateView builds
 * the view binding by hand, and onViewCreated then wires up the spinners, edit texts, result
 * animator and calculate button. A tap on the button runs calculate, which reads the form,
 * configures the calculator, runs it and passes the result to mostraRisultati. createPdfDocument
 * reads the same views back, so it reflects whatever the screen shows at that moment. The binding
 * exists only between onCreateView and onDestroyView, and every method here dereferences it with
 * !!.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import electrical.CableCalculationResult
import electrical.CableSizeCalculator
import electrical.ParametriSezioneCEC
import calcolo.ValoriCalcolo
import databinding.FragmentCalcoloSezioneAvanzataCecBinding
import pdf.PdfDocumentBuilder
import utils.FragmentUtils
import guide.GuideContent
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.calcoli.SceltaDispositivoProtezione.RatingProtezione
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner
import it.Bratatix.calcolielettrici.ui.views.TipoCorrenteView
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R
import columns.ColumnWidths
import pdf.PdfTable
import app.core.Awg
import utils.Utils
import animation.ResultAnimator

/**
 * Fragment for the CEC variant of the advanced section calculation. It supplies the layout, the
 * calculation, the PDF export and the guide content to FragmentCalcoloSezioneAvanzataBaseCec,
 * which owns helpers such as buildCalcoloInput, the formatters and the ad and billing calls.
 */
class FragmentCalcoloSezioneAvanzataCec : FragmentCalcoloSezioneAvanzataBaseCec() {

    /**
     * Holds every view this fragment uses. It is assigned in onCreateView and set back to null in
     * onDestroyView, so any binding!! access outside that window throws a NullPointerException.
     */
    var binding: FragmentCalcoloSezioneAvanzataCecBinding? = null

    /**
     * Created and prepared in onViewCreated over the result table. calculate uses it to show or
     * hide the results, so calling calculate before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var animationRisultati: ResultAnimator

    /**
     * Fills the result table from one calculation. The row visibility set here is read again by
     * createPdfDocument, so the PDF shows the same rows as the screen did after the last
     * calculation.
     */
    fun mostraRisultati(corrente: TipoCorrente, risultati: CableCalculationResult) {
        // Direct current hides the neutral and protective-earth rows and labels the main row as
        // plain section. Every other current type shows both rows and labels the main row as phase
        // section.
        if (corrente == TipoCorrente.CONTINUA) {
            binding!!.etichettaSezioneTextview.setText(R.string.sezione)
            binding!!.sezioneNeutroTablerow.visibility = View.GONE
            binding!!.sezionePeTablerow.visibility = View.GONE
        } else {
            binding!!.etichettaSezioneTextview.setText(R.string.sezione_fase)
            binding!!.sezioneNeutroTablerow.visibility = View.VISIBLE
            binding!!.sezionePeTablerow.visibility = View.VISIBLE
        }

        val cavoFase = risultati.cavoFase
        val correntiDispositivo = risultati.correntiDispositiviProtezioneAmpere
        val perditePotenza = risultati.perditePotenza
        val caduta = risultati.cadutaTensione

        // The phase, neutral and protective-earth conductors are all formatted through the same
        // formatSezione call with the shared Awg instance, so they use one size notation.
        binding!!.risultatoSezioneTextview.text =
            formatSezione(cavoFase, Awg.instance)

        binding!!.risultatoSezioneNeutroTextview.text =
            formatSezione(risultati.cavoNeutro, Awg.instance)
        binding!!.risultatoSezionePeTextview.text =
            formatSezione(risultati.cavoPe, Awg.instance)

        binding!!.risultatoCaricoTextview.text = currentFormatter.format(3, risultati.correnteCaricoAmpere)

        binding!!.risultatoPortataTextview.text = currentFormatter.format(3, risultati.portataTotaleAmpere)

        // The first value of the voltage drop pair is the drop shown with the percent sign. The
        // second value is the voltage at the load, formatted on the next line.
        binding!!.risultatoCadutaTextview.text =
            String.format("%s %s", Utils.formattaNumero(2, 0, caduta.primo), getString(R.string.punt_percent))

        binding!!.risultatoTensioneCaricoTextview.text = voltageFormatter.format(3, caduta.secondo)

        // Two lines in one cell. The first line is the power loss in the first value of the pair,
        // and the second is the second value followed by the percent sign.
        binding!!.risultatoPerditePotenzaTextview.text = String.format(
            "%s\n%s %s",
            powerFormatter.format(3, perditePotenza.primo),
            Utils.formattaNumero(2, 0, perditePotenza.secondo),
            getString(R.string.punt_percent)
        )

        // An empty list of protective-device currents shows a single dash. Otherwise all currents
        // are joined with " - " and followed by the ampere unit once, so entries 15 and 20 read
        // "15 - 20" and then the unit.
        val correnteDisp =
            if (correntiDispositivo.isEmpty())
                "-"
            else
                String.format(
                    "%s %s",
                    correntiDispositivo.joinToString(" - "),
                    getString(R.string.unit_ampere)
                )
        binding!!.risultatoCorrenteDispProtezioneTextview.text = correnteDisp
    }

    /**
     * Builds the PDF from the current text and selection of the on-screen views, not from a stored
     * result. If the user edits a field after calculating, the input table shows the edited value
     * next to the earlier results.
     */
    override fun createPdfDocument(): PdfDocument {
        val documento = PdfDocumentBuilder(requireContext())
        PdfDocumentBuilder.aggiungiIntestazione(documento, getElement().title)

        // Adds the fixed "CEC" text under the header so the document names the calculation method.
        Utils.aggiungiTesto(documento, "CEC", 10)

        // Relative widths for the three input columns: label, value and unit. Rows added without a
        // unit use the same table.
        val larghezze1 = intArrayOf(50, 30, 20)
        val inputColumns = ColumnWidths(larghezze1)
        val datiInput = PdfTable(inputColumns).apply {
            aggiungiTipoCorrente(binding!!.tipocorrenteView)
            aggiungiRigaConUnita(binding!!.tensioneTextview, binding!!.tensioneEdittext, binding!!.umisuraTensioneTextview)
            aggiungiRigaConUnita(binding!!.carichiContinuiTextview, binding!!.carichiContinuiEdittext, binding!!.umisuraCarichiContinuiSpinner)
            aggiungiRigaConUnita(binding!!.carichiNonContinuiTextview, binding!!.carichiNonContinuiEdittext, binding!!.umisuraCarichiNonContinuiSpinner)
            // The power-factor row is added only while its label is enabled. This keeps it out of
            // the PDF when that field does not apply to the selected current type.
            if (binding!!.cosphiTextview.isEnabled)
                aggiungiRiga(binding!!.cosphiTextview, binding!!.cosphiEdittext)
            aggiungiRigaConUnita(binding!!.lunghezzaTextview, binding!!.lunghezzaEdittext, binding!!.umisuraLunghezzaSpinner)
            aggiungiRiga(binding!!.posaTextview, binding!!.posaSpinner)
            aggiungiRiga(binding!!.temperaturaAmbienteTextview, binding!!.temperaturaAmbienteSpinner)
            aggiungiRiga(binding!!.conduttoreTextview, binding!!.conduttoreSpinner)
            aggiungiRiga(binding!!.temperaturaConduttoreTextview, binding!!.temperaturaConduttoreSpinner)
            aggiungiRiga(binding!!.numeroConduttoriTextview, binding!!.numeroConduttoriSpinner)
            aggiungiRigaConUnita(binding!!.cadutaTextview, binding!!.cadutaEdittext, binding!!.umisuraCadutaSpinner)
            aggiungiRiga(binding!!.dispositivoProtezioneTextview, binding!!.dispositivoProtezioneSpinner)
            aggiungiRiga(binding!!.ratingProtezioneTextview, binding!!.ratingProtezioneSpinner)
            aggiungiRiga(binding!!.maxSezioneTextview, binding!!.maxSezioneSpinner)
            aggiungiRiga(binding!!.caviInParalleloStessoCondottoTextview, binding!!.caviInParalleloStessoCondottoSwitch)
        }
        documento.aggiungiTabella(datiInput, 30)

        // Relative widths for the two result columns: label and value.
        val larghezze2 = intArrayOf(60, 40)
        val resultColumns = ColumnWidths(larghezze2)
        val risultati = PdfTable(resultColumns).apply {
            aggiungiRiga(
                binding!!.etichettaSezioneTextview,
                binding!!.risultatoSezioneTextview
            )
            // These two visibility checks decide whether the neutral and protective-earth rows
            // appear in the PDF. If no calculation has run in this view yet, they see the
            // visibility the rows already had.
            if (binding!!.sezioneNeutroTablerow.visibility == View.VISIBLE) {
                aggiungiRiga(
                    binding!!.etichettaSezioneNeutroTextview,
                    binding!!.risultatoSezioneNeutroTextview
                )
            }
            if (binding!!.sezionePeTablerow.visibility == View.VISIBLE) {
                aggiungiRiga(
                    binding!!.etichettaSezionePeTextview,
                    binding!!.risultatoSezionePeTextview
                )
            }
            aggiungiRiga(
                binding!!.etichettaCaricoTextview,
                binding!!.risultatoCaricoTextview
            )
            aggiungiRiga(
                binding!!.etichettaCorrenteDispProtezioneTextview,
                binding!!.risultatoCorrenteDispProtezioneTextview
            )
            aggiungiRiga(
                binding!!.etichettaPortataTextview,
                binding!!.risultatoPortataTextview
            )
            aggiungiRiga(
                binding!!.etichettaCadutaTextview,
                binding!!.risultatoCadutaTextview
            )
            aggiungiRiga(
                binding!!.etichettaTensioneCaricoTextview,
                binding!!.risultatoTensioneCaricoTextview
            )
            aggiungiRiga(
                binding!!.etichettaPerditePotenzaTextview,
                binding!!.risultatoPerditePotenzaTextview
            )
        }
        documento.addTable(risultati, 35)
        // Finishes the builder and returns the PdfDocument to the caller of this override.
        return documento.build()
    }

    /**
     * Returns true only when calculate showed a result. It returns false when billing was opened
     * or an input exception was handled.
     */
    override fun doCalculate(): Boolean = calculate()

    fun calculate(): Boolean {
        // The keyboard is hidden first so it does not cover the result table when the table is
        // revealed.
        FragmentUtils.hideKeyboard(this)
        // When isCalculationEnabled() returns true, the billing activity is opened and the method
        // stops before reading any input or showing an ad.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        // The interstitial ad is requested before the input is read, so it is shown even when the
        // input then turns out to be missing or invalid.
        showInterstitialAd()

        // Any NessunParametroException or ParametroNonValidoException thrown while reading the
        // input or calculating ends this block early. The matching handler reports it and hides
        // the result table.
        try {
            val datiInput = buildCalcoloInput(null, null)

            // Continuous and non-continuous loads are each read from their edit text in the unit
            // chosen in the spinner next to it.
            val carichi = ValoriCalcolo(
                getCaricoValue(binding!!.carichiContinuiEdittext, binding!!.umisuraCarichiContinuiSpinner),
                getCaricoValue(binding!!.carichiNonContinuiEdittext, binding!!.umisuraCarichiNonContinuiSpinner)
            )

            // This overwrites the current on the input object with the operating current derived
            // from the two loads, whatever buildCalcoloInput put there.
            datiInput.current = carichi.correnteImpiego

            val datiSezioneCEC = ParametriSezioneCEC().also {
                // Installation method, temperatures and conductor count are passed as spinner
                // positions, so the spinner item order must match the order ParametriSezioneCEC
                // expects.
                it.posa = binding!!.posaSpinner.selectedItemPosition
                it.conduttore = binding!!.conduttoreSpinner.selectedConductor
                it.temperaturaConduttore = binding!!.temperaturaConduttoreSpinner.selectedItemPosition
                it.temperaturaAmbiente = binding!!.temperaturaAmbienteSpinner.selectedItemPosition
                // The conductor-count spinner counts only for installation position 0. Any other
                // installation method passes 0.
                it.numeroConduttori = if (it.posa == 0) binding!!.numeroConduttoriSpinner.selectedItemPosition else 0
                val tipoCorrente = datiInput.type
                // Three-phase and two-phase current give 3 active conductors, and any other type
                // gives 2. For example, TRIFASE gives 3 and CONTINUA gives 2.
                it.impostaConduttoriAttivi(
                    if (tipoCorrente != TipoCorrente.TRIFASE && tipoCorrente != TipoCorrente.BIFASE) 2 else 3
                )
                it.caviInParalleloStessoCondotto = binding!!.caviInParalleloStessoCondottoSwitch.isChecked
            }

            // The selected maximum-size position p drops the last p sizes of
            // ParametriSezioneCEC.sezioni. With 20 sizes, p = 0 gives 19 and keeps all 20 (indices
            // 0 to 19), while p = 5 gives 14 and keeps the first 15.
            val nSezioniDaSkippare = ParametriSezioneCEC.sezioni.size - 1 - binding!!.maxSezioneSpinner.selectedItemPosition
            // Only the allowed size labels, in their original order, are handed to the calculator
            // as its labels.
            val maxSezione = ArrayList<String>().apply {
                ParametriSezioneCEC.sezioni.forEachIndexed { index, value ->
                    if (index <= nSezioniDaSkippare)
                        add(value)
                }
            }

            val calcolatore = CableSizeCalculator(0)
            calcolatore.cable = datiInput
            calcolatore.cableParams = carichi
            calcolatore.input = datiSezioneCEC
            calcolatore.labels = maxSezione
            // The maximum voltage drop is passed as a percentage from getCadutaPercentuale,
            // whichever unit is selected for the drop field.
            calcolatore.setMaxVoltageDrop(getCadutaPercentuale())
            // The position only marks that a protective device is chosen.
            calcolatore.selectedCircuitCount = binding!!.dispositivoProtezioneSpinner.selectedItemPosition
            // The cast relies on onViewCreated filling this spinner with RatingProtezione entries
            // only. Items of any other type would make it throw ClassCastException.
            calcolatore.ratingProtezione = binding!!.ratingProtezioneSpinner.selectedItem as RatingProtezione
            // The reduced-neutral and reduced-PE flags come from the base fragment and are copied
            // onto the calculator before calculate runs.
            calcolatore.neutroDimezzato = neutroDimezzato
            calcolatore.peDimezzato = peDimezzato
            val risultati = calcolatore.calculate()

            // The displayed rows depend on the current type from the input data, so the neutral
            // and PE rows match the type that was actually calculated.
            mostraRisultati(datiInput.type, risultati)

            // The result table is revealed only after every row has been filled, using the scroll
            // view so the results can be brought into view.
            animationRisultati.mostra(binding!!.scrollview)
            return true
        } catch (e: NessunParametroException) {
            // A missing input shows the missing-parameters message and hides any earlier results,
            // so stale values do not stay on screen.
            showMissingParametersMessage()
            animationRisultati.nascondi()
        } catch (e: ParametroNonValidoException) {
            // The exception is passed to the dialog so it can report which parameter was invalid,
            // and earlier results are hidden as well.
            showInvalidParameterDialog(e)
            animationRisultati.nascondi()
        }
        return false
    }

    /**
     * Builds the help content for this calculator: a description made of six general paragraphs,
     * then one entry per input parameter in form order.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        val guida = DescrizioneGuida(0)
        guida.paragrafi = intArrayOf(
            R.string.guida_calcolo_sezione_e_coordinamento_protezione,
            R.string.guida_dispositivo_protezione_cec,
            R.string.guida_correnti_dispositivi_protezione_cec,
            R.string.guida_cavo_ridotto_solo_carichi_bilanciati,
            R.string.guida_conduttori_parallelo_nec_min_1_0_awg,
            R.string.guida_portata_conduttori_isolati_cec_tabelle
        )
        guideContent.descrizione = guida
        // Each ParametroGuida pairs the parameter's title string with one or more explanation
        // strings. Tension and protection each carry two, and the protection entry covers both the
        // device and its rating.
        guideContent.parametri = listOf(
            ParametroGuida(R.string.tipo_corrente, intArrayOf(R.string.guida_tipo_corrente)),
            ParametroGuida(
                R.string.tensione,
                intArrayOf(R.string.guida_tensione, R.string.guida_inserimento_tensione)
            ),
            ParametroGuida(R.string.carichi_continui, intArrayOf(R.string.guida_carichi_continui_cec)),
            ParametroGuida(R.string.fattore_potenza, intArrayOf(R.string.guida_fattore_potenza)),
            ParametroGuida(R.string.lunghezza_linea, intArrayOf(R.string.guida_lunghezza_linea)),
            ParametroGuida(R.string.posa, intArrayOf(R.string.guida_posa_cec)),
            ParametroGuida(
                R.string.temperatura_ambiente,
                intArrayOf(R.string.guida_temperatura_ambiente)
            ),
            ParametroGuida(R.string.conduttore, intArrayOf(R.string.guida_conduttore)),
            ParametroGuida(
                R.string.temperature_rating_conductor,
                intArrayOf(R.string.guida_temperatura_nominale_conduttore)
            ),
            ParametroGuida(R.string.numero_conduttori, intArrayOf(R.string.guida_num_conduttori_cec)),
            ParametroGuida(R.string.max_caduta_tensione, intArrayOf(R.string.guida_max_caduta_tensione)),
            ParametroGuida(
                R.string.protezione,
                intArrayOf(R.string.guida_dispositivo_protezione, R.string.guida_rating_protezione)
            ),
            ParametroGuida(R.string.max_sezione_disponibile, intArrayOf(R.string.guida_max_sezione)),
            ParametroGuida(
                R.string.cavi_in_parallelo_stesso_condotto,
                intArrayOf(R.string.guida_cavi_parallelo_stesso_condotto)
            )
        )
        return guideContent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to the container. The fragment framework
        // attaches the returned root itself.
        val v = inflater.inflate(
            R.layout.fragment_calcolo_sezione_avanzata_cec,
            container,
            false
        )
        // Id of the first required view missing from the layout
        val idMancante = run {
            // Each lookup returns from the run block with the id of the first view it cannot find.
            // The order of these lines therefore decides which id is reported when several views
            // are missing.
            val cadutaEdittext = ViewBindings.findChildViewById<EditText>(v, R.id.caduta_edittext)
                ?: return@run R.id.caduta_edittext
            val cadutaTextview = ViewBindings.findChildViewById<TextView>(v, R.id.caduta_textview)
                ?: return@run R.id.caduta_textview
            val calcolaButton = ViewBindings.findChildViewById<Button>(v, R.id.calcola_button)
                ?: return@run R.id.calcola_button
            val carichiContinuiEdittext = ViewBindings.findChildViewById<EditText>(v, R.id.carichi_continui_edittext)
                ?: return@run R.id.carichi_continui_edittext
            val carichiContinuiTextview = ViewBindings.findChildViewById<TextView>(v, R.id.carichi_continui_textview)
                ?: return@run R.id.carichi_continui_textview
            val carichiNonContinuiEdittext = ViewBindings.findChildViewById<EditText>(v, R.id.carichi_non_continui_edittext)
                ?: return@run R.id.carichi_non_continui_edittext
            val carichiNonContinuiTextview = ViewBindings.findChildViewById<TextView>(v, R.id.carichi_non_continui_textview)
                ?: return@run R.id.carichi_non_continui_textview
            val caviInParalleloStessoCondottoSwitch =
                ViewBindings.findChildViewById<SwitchCompat>(v, R.id.cavi_in_parallelo_stesso_condotto_switch)
                    ?: return@run R.id.cavi_in_parallelo_stesso_condotto_switch
            val caviInParalleloStessoCondottoTextview =
                ViewBindings.findChildViewById<TextView>(v, R.id.cavi_in_parallelo_stesso_condotto_textview)
                    ?: return@run R.id.cavi_in_parallelo_stesso_condotto_textview
            val conduttoreSpinner = ViewBindings.findChildViewById<ConduttoreSpinner>(v, R.id.conduttore_spinner)
                ?: return@run R.id.conduttore_spinner
            val conduttoreTextview = ViewBindings.findChildViewById<TextView>(v, R.id.conduttore_textview)
                ?: return@run R.id.conduttore_textview
            val cosphiEdittext = ViewBindings.findChildViewById<EditText>(v, R.id.cosphi_edittext)
                ?: return@run R.id.cosphi_edittext
            val cosphiTextview = ViewBindings.findChildViewById<TextView>(v, R.id.cosphi_textview)
                ?: return@run R.id.cosphi_textview
            val dispositivoProtezioneSpinner = ViewBindings.findChildViewById<Spinner>(v, R.id.dispositivo_protezione_spinner)
                ?: return@run R.id.dispositivo_protezione_spinner
            val dispositivoProtezioneTextview = ViewBindings.findChildViewById<TextView>(v, R.id.dispositivo_protezione_textview)
                ?: return@run R.id.dispositivo_protezione_textview
            val etichettaCadutaTextview = ViewBindings.findChildViewById<TextView>(v, R.id.etichetta_caduta_textview)
                ?: return@run R.id.etichetta_caduta_textview
            val etichettaCaricoTextview = ViewBindings.findChildViewById<TextView>(v, R.id.etichetta_carico_textview)
                ?: return@run R.id.etichetta_carico_textview
            val etichettaCorrenteDispProtezioneTextview =
                ViewBindings.findChildViewById<TextView>(v, R.id.etichetta_corrente_disp_protezione_textview)
                    ?: return@run R.id.etichetta_corrente_disp_protezione_textview
            val etichettaPerditePotenzaTextview =
                ViewBindings.findChildViewById<TextView>(v, R.id.etichetta_perdite_potenza_textview)
                    ?: return@run R.id.etichetta_perdite_potenza_textview
            val etichettaPortataTextview = ViewBindings.findChildViewById<TextView>(v, R.id.etichetta_portata_textview)
                ?: return@run R.id.etichetta_portata_textview
            val etichettaSezioneNeutroTextview =
                ViewBindings.findChildViewById<TextView>(v, R.id.etichetta_sezione_neutro_textview)
                    ?: return@run R.id.etichetta_sezione_neutro_textview
            val etichettaSezionePeTextview = ViewBindings.findChildViewById<TextView>(v, R.id.etichetta_sezione_pe_textview)
                ?: return@run R.id.etichetta_sezione_pe_textview
            val etichettaSezioneTextview = ViewBindings.findChildViewById<TextView>(v, R.id.etichetta_sezione_textview)
                ?: return@run R.id.etichetta_sezione_textview
            val etichettaTensioneCaricoTextview =
                ViewBindings.findChildViewById<TextView>(v, R.id.etichetta_tensione_carico_textview)
                    ?: return@run R.id.etichetta_tensione_carico_textview
            val lunghezzaEdittext = ViewBindings.findChildViewById<EditText>(v, R.id.lunghezza_edittext)
                ?: return@run R.id.lunghezza_edittext
            val lunghezzaTextview = ViewBindings.findChildViewById<TextView>(v, R.id.lunghezza_textview)
                ?: return@run R.id.lunghezza_textview
            val maxSezioneSpinner = ViewBindings.findChildViewById<Spinner>(v, R.id.max_sezione_spinner)
                ?: return@run R.id.max_sezione_spinner
            val maxSezioneTextview = ViewBindings.findChildViewById<TextView>(v, R.id.max_sezione_textview)
                ?: return@run R.id.max_sezione_textview
            val numeroConduttoriSpinner = ViewBindings.findChildViewById<Spinner>(v, R.id.numero_conduttori_spinner)
                ?: return@run R.id.numero_conduttori_spinner
            val numeroConduttoriTextview = ViewBindings.findChildViewById<TextView>(v, R.id.numero_conduttori_textview)
                ?: return@run R.id.numero_conduttori_textview
            val posaSpinner = ViewBindings.findChildViewById<Spinner>(v, R.id.posa_spinner)
                ?: return@run R.id.posa_spinner
            val posaTextview = ViewBindings.findChildViewById<TextView>(v, R.id.posa_textview)
                ?: return@run R.id.posa_textview
            val ratingProtezioneSpinner = ViewBindings.findChildViewById<TypedSpinner>(v, R.id.rating_protezione_spinner)
                ?: return@run R.id.rating_protezione_spinner
            val ratingProtezioneTextview = ViewBindings.findChildViewById<TextView>(v, R.id.rating_protezione_textview)
                ?: return@run R.id.rating_protezione_textview
            val risultatiTablelayout = ViewBindings.findChildViewById<TableLayout>(v, R.id.risultati_tablelayout)
                ?: return@run R.id.risultati_tablelayout
            val risultatoCadutaTextview = ViewBindings.findChildViewById<TextView>(v, R.id.risultato_caduta_textview)
                ?: return@run R.id.risultato_caduta_textview
            val risultatoCaricoTextview = ViewBindings.findChildViewById<TextView>(v, R.id.risultato_carico_textview)
                ?: return@run R.id.risultato_carico_textview
            val risultatoCorrenteDispProtezioneTextview =
                ViewBindings.findChildViewById<TextView>(v, R.id.risultato_corrente_disp_protezione_textview)
                    ?: return@run R.id.risultato_corrente_disp_protezione_textview
            val risultatoPerditePotenzaTextview =
                ViewBindings.findChildViewById<TextView>(v, R.id.risultato_perdite_potenza_textview)
                    ?: return@run R.id.risultato_perdite_potenza_textview
            val risultatoPortataTextview = ViewBindings.findChildViewById<TextView>(v, R.id.risultato_portata_textview)
                ?: return@run R.id.risultato_portata_textview
            val risultatoSezioneNeutroTextview =
                ViewBindings.findChildViewById<TextView>(v, R.id.risultato_sezione_neutro_textview)
                    ?: return@run R.id.risultato_sezione_neutro_textview
            val risultatoSezionePeTextview = ViewBindings.findChildViewById<TextView>(v, R.id.risultato_sezione_pe_textview)
                ?: return@run R.id.risultato_sezione_pe_textview
            val risultatoSezioneTextview = ViewBindings.findChildViewById<TextView>(v, R.id.risultato_sezione_textview)
                ?: return@run R.id.risultato_sezione_textview
            val risultatoTensioneCaricoTextview =
                ViewBindings.findChildViewById<TextView>(v, R.id.risultato_tensione_carico_textview)
                    ?: return@run R.id.risultato_tensione_carico_textview
            // The inflated root itself is the scroll view. The cast throws ClassCastException if
            // the layout's root is any other view type.
            val scrollview = v as ScrollView
            val sezioneNeutroTablerow = ViewBindings.findChildViewById<TableRow>(v, R.id.sezione_neutro_tablerow)
                ?: return@run R.id.sezione_neutro_tablerow
            val sezionePeTablerow = ViewBindings.findChildViewById<TableRow>(v, R.id.sezione_pe_tablerow)
                ?: return@run R.id.sezione_pe_tablerow
            val temperaturaAmbienteSpinner = ViewBindings.findChildViewById<Spinner>(v, R.id.temperatura_ambiente_spinner)
                ?: return@run R.id.temperatura_ambiente_spinner
            val temperaturaAmbienteTextview = ViewBindings.findChildViewById<TextView>(v, R.id.temperatura_ambiente_textview)
                ?: return@run R.id.temperatura_ambiente_textview
            val temperaturaConduttoreSpinner =
                ViewBindings.findChildViewById<Spinner>(v, R.id.temperatura_conduttore_spinner)
                    ?: return@run R.id.temperatura_conduttore_spinner
            val temperaturaConduttoreTextview =
                ViewBindings.findChildViewById<TextView>(v, R.id.temperatura_conduttore_textview)
                    ?: return@run R.id.temperatura_conduttore_textview
            val tensioneEdittext = ViewBindings.findChildViewById<EditText>(v, R.id.tensione_edittext)
                ?: return@run R.id.tensione_edittext
            val tensioneTextview = ViewBindings.findChildViewById<TextView>(v, R.id.tensione_textview)
                ?: return@run R.id.tensione_textview
            val tipocorrenteView = ViewBindings.findChildViewById<TipoCorrenteView>(v, R.id.tipocorrente_view)
                ?: return@run R.id.tipocorrente_view
            val umisuraCadutaSpinner = ViewBindings.findChildViewById<TypedSpinner>(v, R.id.umisura_caduta_spinner)
                ?: return@run R.id.umisura_caduta_spinner
            val umisuraCarichiContinuiSpinner =
                ViewBindings.findChildViewById<TypedSpinner>(v, R.id.umisura_carichi_continui_spinner)
                    ?: return@run R.id.umisura_carichi_continui_spinner
            val umisuraCarichiNonContinuiSpinner =
                ViewBindings.findChildViewById<TypedSpinner>(v, R.id.umisura_carichi_non_continui_spinner)
                    ?: return@run R.id.umisura_carichi_non_continui_spinner
            val umisuraLunghezzaSpinner = ViewBindings.findChildViewById<LunghezzaSpinner>(v, R.id.umisura_lunghezza_spinner)
                ?: return@run R.id.umisura_lunghezza_spinner
            val umisuraTensioneTextview = ViewBindings.findChildViewById<TextView>(v, R.id.umisura_tensione_textview)
                ?: return@run R.id.umisura_tensione_textview

            // The scroll view is passed twice, first as the binding root and then as the named
            // scrollview field.
            binding = FragmentCalcoloSezioneAvanzataCecBinding(
                scrollview, cadutaEdittext, cadutaTextview, calcolaButton, carichiContinuiEdittext,
                carichiContinuiTextview, carichiNonContinuiEdittext, carichiNonContinuiTextview,
                caviInParalleloStessoCondottoSwitch, caviInParalleloStessoCondottoTextview,
                conduttoreSpinner, conduttoreTextview, cosphiEdittext, cosphiTextview,
                dispositivoProtezioneSpinner, dispositivoProtezioneTextview,
                etichettaCadutaTextview, etichettaCaricoTextview, etichettaCorrenteDispProtezioneTextview,
                etichettaPerditePotenzaTextview, etichettaPortataTextview, etichettaSezioneNeutroTextview,
                etichettaSezionePeTextview, etichettaSezioneTextview, etichettaTensioneCaricoTextview,
                lunghezzaEdittext, lunghezzaTextview, maxSezioneSpinner, maxSezioneTextview,
                numeroConduttoriSpinner, numeroConduttoriTextview, posaSpinner, posaTextview,
                ratingProtezioneSpinner, ratingProtezioneTextview, risultatiTablelayout,
                risultatoCadutaTextview, risultatoCaricoTextview, risultatoCorrenteDispProtezioneTextview,
                risultatoPerditePotenzaTextview, risultatoPortataTextview, risultatoSezioneNeutroTextview,
                risultatoSezionePeTextview, risultatoSezioneTextview, risultatoTensioneCaricoTextview,
                scrollview, sezioneNeutroTablerow, sezionePeTablerow,
                temperaturaAmbienteSpinner, temperaturaAmbienteTextview,
                temperaturaConduttoreSpinner, temperaturaConduttoreTextview,
                tensioneEdittext, tensioneTextview, tipocorrenteView, umisuraCadutaSpinner,
                umisuraCarichiContinuiSpinner, umisuraCarichiNonContinuiSpinner, umisuraLunghezzaSpinner,
                umisuraTensioneTextview
            )

            // Because run is inline, this return exits onCreateView with the root. The lines after
            // the block therefore run only when a lookup failed.
            return scrollview
        }
        // The resource name of the missing id is resolved so the exception message names the view
        // instead of a bare number.
        val resourceName = v.resources.getResourceName(idMancante)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Dropping the binding after super.onDestroyView releases the destroyed view hierarchy. Any
     * later binding!! access, for example from a pending callback, throws instead of touching dead
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hands the input views to the base fragment. Those include the power-factor label and
        // field whose enabled state createPdfDocument later checks.
        bindViews(
            binding!!.tipocorrenteView,
            binding!!.tensioneEdittext,
            binding!!.umisuraCarichiContinuiSpinner,
            binding!!.umisuraCarichiNonContinuiSpinner,
            binding!!.cosphiTextview,
            binding!!.cosphiEdittext,
            binding!!.lunghezzaEdittext,
            binding!!.umisuraLunghezzaSpinner,
            binding!!.conduttoreSpinner,
            binding!!.cadutaEdittext,
            binding!!.umisuraCadutaSpinner,
            binding!!.dispositivoProtezioneSpinner
        )

        // Sets up the spinners whose positions calculate later passes to ParametriSezioneCEC.
        setupSpinners(
            binding!!.posaSpinner,
            binding!!.temperaturaAmbienteSpinner,
            binding!!.temperaturaConduttoreSpinner,
            binding!!.numeroConduttoriSpinner,
            binding!!.maxSezioneSpinner
        )

        // The animator must be created and prepared before the calculate button can fire, since
        // calculate calls mostra or nascondi on it.
        animationRisultati = ResultAnimator(binding!!.risultatiTablelayout)
        animationRisultati.prepara()

        // Applies the shared edit-text configuration to all six numeric input fields of this form.
        FragmentUtils.configuraEditText(
            this,
            binding!!.tensioneEdittext,
            binding!!.carichiContinuiEdittext,
            binding!!.carichiNonContinuiEdittext,
            binding!!.cosphiEdittext,
            binding!!.lunghezzaEdittext,
            binding!!.cadutaEdittext
        )

        // Fills the rating spinner with every RatingProtezione entry in declaration order. This is
        // what makes the cast in calculate hold.
        binding!!.ratingProtezioneSpinner.setItems(*RatingProtezione.entries.toTypedArray())

        // The button ignores calculate's boolean result. Errors are already reported inside
        // calculate.
        binding!!.calcolaButton.setOnClickListener { calculate() }

        applyEdgeToEdgeInsets(binding!!.root)

        // Default values are applied before restoreStateWithDelay receives the saved state, so any
        // restoring it does comes after the defaults.
        applyDefaultValues()

        restoreStateWithDelay(savedInstanceState)
    }
}
