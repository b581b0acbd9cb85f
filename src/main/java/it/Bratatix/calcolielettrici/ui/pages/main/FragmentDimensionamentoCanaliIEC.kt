/*
 * Sizes a conduit or cable tray for the IEC group of cable selections held in
 * dimensionamentoCanali, an AluminumTableProvider that is carried across recreation through the
 * saved-instance Bundle. The view lists each selection as a clickable row, takes the channel type
 * and a fill value (percentage or diameter ratio) from two spinners and an edit text, and shows
 * either an internal diameter or a tray cross-section in metric and imperial units. User input is
 * kept in two places: in fields when only the view is destroyed, and in the Bundle when the whole
 * fragment is saved. Both are restored with a delayed post after onViewCreated has reset the fill
 * field to its default. createPdfDocument reads the same live views, so it needs an existing
 * binding.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import animation.ResultAnimator
import it.Bratatix.calcolielettrici.ui.main.FragmentDimensionamentoCanaliBase
import app.binding.DimensionamentoCanaliBinding
import units.ConvertitoreDiametri
import columns.ColumnWidths
import electrical.AluminumTableProvider
import electrical.CableSelection
import electrical.CableTypes
import utils.FragmentUtils
import guide.GuideContent
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import java.util.Locale
import kotlin.math.PI
import pdf.PdfTable
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import pdf.PdfDocumentBuilder
import spacing.Margin
import pdfstyle.Padding
import formatting.NumberFormatter
import views.ViewUtils

/**
 * Every binding!! access assumes the view exists, that is between onCreateView and onDestroyView.
 */
class FragmentDimensionamentoCanaliIEC : FragmentDimensionamentoCanaliBase()
{

    // Binding
    private var binding: DimensionamentoCanaliBinding? = null

    // Animazione dei risultati
    private lateinit var animationRisultati: ResultAnimator

    // Saved state
    private var savedOccupamento: String? = null
    /**
     * These fields outlive the view, so a fragment coming back from the back stack without a new
     * Bundle still gets its last fill text and spinner position.
     */
    private var savedIndexSpinner: Int? = null

    companion object
    {
    }

    override fun getIdGruppo(): String = "IEC"

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // If the saved value is missing or is not an AluminumTableProvider, the safe cast yields
        // null and a fresh, empty provider is used.
        val serializable = savedInstanceState?.getSerializable("SERIALIZZAZIONE_DIMENSIONAMENTO")
        dimensionamentoCanali = serializable as? AluminumTableProvider ?: AluminumTableProvider()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        binding = DimensionamentoCanaliBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView()
    {
        // The values are read before super.onDestroyView() and before binding is set to null,
        // because afterwards there is no view to read from.
        savedOccupamento =
            binding!!.occupamentoEdittext.text.toString()
        savedIndexSpinner =
            binding!!.occupamentoSpinner.selectedItemPosition
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        // A fragment kept on the back stack can be saved with no view, and binding is then null.
        // The fields captured in onDestroyView cover that case.
        if (view != null)
        {
            outState.putString(
                "OCCUPAMENTO_TUBO", binding!!.occupamentoEdittext.text.toString()
            )
            outState.putInt("INDEX_SPINNER_OCCUPAMENTO", binding!!.occupamentoSpinner.selectedItemPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        animationRisultati = ResultAnimator(binding!!.risultatoTextview)
        animationRisultati.inizializza()
        binding!!.fab.bringToFront()
        binding!!.fab.setOnClickListener(::onClickFab)
        ViewUtils.setupEditText(binding!!.occupamentoEdittext)
        ViewUtils.setItemsRes(binding!!.tipoSpinner, R.string.tubo_flessibile, R.string.tubo_rigido, R.string.tubo_acciaio, R.string.canaletta)
                // The listener calls aggiornaOccupamento on every selection change, which puts a
                // default value in the edit text. It replaces whatever the user had typed.
                ViewUtils.impostaListenerSelezione(binding!!.occupamentoSpinner) { aggiornaOccupamento() }
        // The fields and the saved state are checked only after this reset and the first
        // aggiornaCalcolo. The reset therefore cannot overwrite the restored text, because the
        // restore runs later.
        aggiornaOccupamento()
        binding!!.calcolaButton.setOnClickListener(::onClick)
        configuraScroll(binding!!.scrollview, binding!!.fab)
        aggiornaCalcolo()

        // Ripristino lo stato dell'interfaccia grafica
        savedOccupamento?.let { occupamento ->
            val indexSpinner = savedIndexSpinner
            // Values in fields take priority over the Bundle. The 500 ms delay leaves time for the
            // spinner's initial selection callback, which would otherwise reset the restored text.
            Handler(Looper.getMainLooper()).postDelayed(
                { restoreSavedInstanceState(occupamento, indexSpinner) },
                500)
        } ?: run {
            savedInstanceState?.let { s ->
                val occupamento = s.getString("OCCUPAMENTO_TUBO")
                // getInt returns 0 when the key is absent, so a Bundle without this entry restores
                // the percentage mode.
                val indexSpinner = s.getInt("INDEX_SPINNER_OCCUPAMENTO")
                Handler(Looper.getMainLooper()).postDelayed(
                    { restoreSavedInstanceState(occupamento, indexSpinner) },
                    500)
            }
        }
    }

    private fun restoreSavedInstanceState(occupamento: String?, indexSpinner: Int?)
    {
        // The delayed runnable can fire after the view has been destroyed. In that case there is
        // nothing to restore.
        if (binding == null) return
        if (indexSpinner != null)
            binding!!.occupamentoSpinner.setSelection(
                indexSpinner, false)
        // setSelection can trigger the selection listener and reset the text to its default.
        // Setting the text in a later post lets the restored value win.
        binding!!.occupamentoSpinner.post {
            binding?.occupamentoEdittext?.setText(
                occupamento)
        }
    }

    override fun getCalculationSpecs(): GuideContent
    {
        val guida = GuideContent()
        val risultato = DescrizioneGuida(0)
        risultato.resIdTesti = intArrayOf(
            R.string.guida_dimensionamento_canali, R.string.guida_dimensionamento_canali_risultato_iec)
        guida.descrizione = risultato
        guida.parametri = listOf(
            ParametroGuida(
                R.string.tipo, R.string.tipo_tubo_iec),
            ParametroGuida(
                R.string.rapporto_fascio_cavi, R.string.guida_rapporto_diametro_fascio),
            ParametroGuida(
                R.string.riempimento_canale, R.string.guida_riempimento_canale))
        return guida
    }

    /**
     * Rebuilds the list of groups from scratch and hides any old result, since that result may no
     * longer match the groups. Each row's tag holds its index in selections, which onClickRiga
     * uses to find the clicked selection.
     */
    override fun aggiornaCalcolo()
    {
        // Cancello i vecchi risultati
        binding!!.listaGruppiLayout.removeAllViews()

        // Ottengo i gruppi di calcolo
        for (i in dimensionamentoCanali!!.selections.indices)
        {
            val cableSelection = dimensionamentoCanali!!.getSelection(i)

            // Generazione nuova riga
            val riga = layoutInflater.inflate(
                R.layout.riga_gruppo_cavi, binding!!.listaGruppiLayout, false)
            val sezioneTextView:
                    TextView = riga.findViewById(R.id.sezione_textview)
            val tipoTextView: TextView = riga.findViewById(R.id.tipo_textview)

            // Aggiorno la grafica con le informazioni del gruppo
            sezioneTextView.text = formatGruppo(cableSelection)
            tipoTextView.text = cableSelection.label

            // Aggiunta tag e onClickListener
            riga.tag = i
            riga.setOnClickListener(::onClickRiga)

            // Aggiunta riga al layout nel layout di base
            binding!!.listaGruppiLayout.addView(riga)
        }

        animationRisultati.nascondi()
        aggiornaVisibilita(
            binding!!.gruppiLayout, binding!!.calcolaButton)
    }

    /**
     * Builds "quantity x (conductors x section unit)": 3 cables of a 4-core type with a 2.5
     * section give "3 x (4 x 2.5 " followed by the mm² unit string and ")". Locale.ENGLISH keeps
     * the %d digits in ASCII.
     */
    private fun formatGruppo(cableSelection: CableSelection): String
    {
        val tipo = CableTypes.types[cableSelection.typeIndex]
        val valoreUnitaDiMisura: CharSequence =
            NumberFormatter.doubleToString(tipo.sezioni[cableSelection.sizeIndex].sezione)
        return Locale.ENGLISH.run {
            String.format(
                this, "%d x (%d x %s %s)",
                cableSelection.quantity, tipo.numeroConduttori, valoreUnitaDiMisura, getString(R.string.unit_mm2))
        }
    }

    /**
     * Runs the calculation and returns whether a result was shown.
     */
    override fun isImperialMetricFragment(): Boolean = calcolaRisultati()

    /**
     * The keyboard is hidden first. Then the input is copied into the provider and one of two
     * results is computed. Missing or invalid input hides the result area, shows a message and
     * returns false.
     */
    private fun calcolaRisultati(): Boolean
    {
        FragmentUtils.nascondiTastiera(
            this)

        // When this flag is set, the billing screen opens and nothing is calculated.
        if (isCalculationEnabled)
        {
            openBillingActivity()
            return false
        }
        showInterstitialAd()
        try
        {
            // Ottengo i parametri dalla View
            val dimensionamentoCanali = dimensionamentoCanali as AluminumTableProvider
            dimensionamentoCanali.tipoCanale = binding!!.tipoSpinner.selectedItemPosition
            val posizioneOccupamento = binding!!.occupamentoSpinner.selectedItemPosition
            when (posizioneOccupamento)
            {
                // In spinner position 0 the value is a fill percentage. In position 1 it is the
                // ratio of tube inner diameter to bundle diameter, which must be strictly greater
                // than 1.
                0 ->
                    // Selezionato occupamento percentuale
                    dimensionamentoCanali.occupamento = ViewUtils.readDouble(binding!!.occupamentoEdittext)
                1 ->
                {
                    // Selezionato occupamento come rapporto tra diametro interno del tubo e diametro esterno del singolo cavo
                    val occupamento = ViewUtils.readDouble(binding!!.occupamentoEdittext)
                    if (occupamento <= 1)
                        throw ParametroNonValidoException(occupamento, R.string.rapporto_fascio_cavi)

                    dimensionamentoCanali.rapportoFascio = occupamento
                }
                else -> throw IllegalArgumentException("Posizione spinner occupamento non valida: "
                    +
                        posizioneOccupamento
                )
            }

            // Calcolo
            var diametroInternoInUnitaDiMisuraSelezionata: String
            // Position 3 is the fourth entry set on tipoSpinner, the tray. For a tray the result
            // is an area, not a diameter.
            if (binding!!.tipoSpinner.selectedItemPosition == 3)
            {
                // Sezione della canaletta
                val raggio = dimensionamentoCanali.diametroFascioCavi() / 2
                // The required area is the bundle's circular area scaled by 100 / fill percentage.
                // A 20 mm bundle at 50 % gives 10² · π · 100 / 50 ≈ 628.32 mm².
                val sezione = raggio * raggio * PI * 100 / dimensionamentoCanali.occupamento
                diametroInternoInUnitaDiMisuraSelezionata = String.format("%s %s",
                    NumberFormatter.formatDecimali(2, 0, sezione),
                    getString(R.string.unit_mm2))
                // 645.16 mm² make one square inch (25.4²). So 628.32 mm² is shown as about 0.974
                // in² with up to three decimals.
                diametroInternoInUnitaDiMisuraSelezionata += "\n" + String.format("%s %s",
                    NumberFormatter.formatDecimali(3, 0, sezione / 645.16),
                    getString(R.string.unit_in2))
            } else
            {
                // Diametro interno
                val diametroInterno = dimensionamentoCanali.calcolaDiametroInterno()
                // The provider computes the diameter in millimetres, and the inch line is derived
                // from that same value. Both lines therefore always describe one size.
                val diametroInInch = ConvertitoreDiametri.getInstance().millimetriInPollici(diametroInterno)
                diametroInternoInUnitaDiMisuraSelezionata = String.format(
                    "%s %s",
                    NumberFormatter.formatDecimali(2, 0, diametroInterno),
                    getString(R.string.unit_millimeter))
                diametroInternoInUnitaDiMisuraSelezionata += "\n" + String.format(
                    "%s %s",
                    NumberFormatter.formatDecimali(
                        3, 0, diametroInInch),
                    getString(R.string.unit_inch))
            }

            binding!!.risultatoTextview.text =
                diametroInternoInUnitaDiMisuraSelezionata

            animationRisultati.mostra(binding!!.scrollview)
            return true
        }
        catch (e: NessunParametroException)
        {
            // Only these two exception types are handled here. The IllegalArgumentException for an
            // unknown spinner position propagates to the caller.
            animationRisultati.nascondi()
            showMissingParametersMessage()
        }
        catch (e: ParametroNonValidoException)
        {
            animationRisultati.nascondi()
            showInvalidParameterDialog(e)
        }
        return false
    }

    /**
     * Resets the fill field whenever the mode changes: 50 for the percentage, 1.5 for the ratio.
     * The 1.5 passes the later "> 1" check. The unit label shows the percent sign only in
     * percentage mode and is empty for the ratio.
     */
    private fun aggiornaOccupamento()
    {
        val nuovoOccupamento = StringBuilder(
            NumberFormatter.doubleToString(
                if (binding!!.occupamentoSpinner
                        .selectedItemPosition == 0
                ) 50.0 else 1.5
            )
        )
        binding!!.occupamentoEdittext.setText(
            nuovoOccupamento)
        ViewUtils.setupEditText(
            binding!!.occupamentoEdittext)
        val unitaDiMisura = StringBuilder()
        if (binding!!.occupamentoSpinner
                .selectedItemPosition == 0
        ) unitaDiMisura.append(getString(R.string.punt_percent))
        binding!!.umisuraOccupamentoTextview
            .text = unitaDiMisura
    }

    /**
     * The PDF is built from the current widgets, not from stored values. It contains the title,
     * the group subtitle, a three-column table of type and fill with its unit, one boxed text line
     * per cable selection, and the text currently in the result view.
     */
    override fun createPdfDocument(): PdfDocument
    {
        val documento = PdfDocumentBuilder(requireContext())

        // Titolo del documento
        documento.aggiungiTitolo(element.title)

        // Gruppo
        NumberFormatter.aggiungiSottotitolo(documento, idGruppo, 10)

        // Dati inseriti nell'interfaccia grafica
        val tabella = PdfTable(ColumnWidths(50, 30, 20))
        tabella.aggiungiRiga(binding!!.tipoTextview, binding!!.tipoSpinner)
        tabella.aggiungiRigaConUnita(binding!!.occupamentoSpinner, binding!!.occupamentoEdittext, binding!!.umisuraOccupamentoTextview)
        documento.aggiungiBlocco(tabella, 30)

        // Blocco risultati calcolo
        documento.aggiungiBlocco(SpaceBlock(30, 0), 0)
        // Uses the same formatGruppo text as the on-screen rows, followed by the selection label,
        // so the PDF matches the list.
        for (i in dimensionamentoCanali!!.selections.indices)
        {
            val cableSelection = dimensionamentoCanali!!.getSelection(i)
            val blocco = TextBlock(
                formatGruppo(cableSelection) + "  -  " +
                        cableSelection.label).apply {
                margine = Margin(0, 15)
                padding = Padding(8, 8, 8, 8)
            }
            documento.aggiungiBlocco(blocco, 0)
        }

        // Risultato del calcolo
        documento.aggiungiRisultato(binding!!.risultatoTextview)
        return documento.crea()
    }
}
