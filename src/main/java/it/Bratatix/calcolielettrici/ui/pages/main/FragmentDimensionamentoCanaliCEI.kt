/*
 * Sizes a cable conduit or trunking for the CEI group: the cable groups come from a
 * CopperTableProvider, and the channel type and fill parameter come from the form. The provider is
 * restored from the saved Bundle in onCreate or created fresh, and its selections are drawn as
 * clickable rows. On calculation the result is written either as a trunking cross-section or as a
 * conduit inner diameter, each in metric and imperial units. The fill text and spinner index are
 * kept across view recreation and put back after a 500 ms delay. The PDF export reuses the same
 * form views, the cable list and the result text.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import animation.ResultAnimator
import pdf.PdfTable
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import electrical.AtexConstants
import electrical.CableSelection
import electrical.CopperTableProvider
import app.binding.DimensionamentoCanaliBinding
import formatting.NumberFormatter.doubleToString
import formatting.NumberFormatter.formatDecimals
import guide.GuideContent
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import java.util.Locale
import pdf.PdfDocumentBuilder
import spacing.Margin
import pdfstyle.Padding
import columns.ColumnWidths
import utils.hideKeyboard
import units.ConvertitoreDiametri
import views.ViewUtils
import views.readDouble
import it.Bratatix.calcolielettrici.ui.main.FragmentDimensionamentoCanaliBase

class FragmentDimensionamentoCanaliCEI : FragmentDimensionamentoCanaliBase() {

    override fun getIdGruppo() = "CEI"

    private var _binding: DimensionamentoCanaliBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, so every method that uses it
     * needs a live view.
     */
    private val binding get() = _binding!!
    private lateinit var animationRisultati: ResultAnimator
    /**
     * Filled in onDestroyView, so a view recreated while the fragment instance survives gets back
     * the user's fill value and spinner choice. These take priority over the Bundle in
     * onViewCreated.
     */
    private var occupamentoSalvato: String? = null
    private var indiceSpinnerSalvato: Int? = null
    /**
     * Runs on the main looper. Its pending restores are cancelled in onDestroyView so they never
     * reach a null binding.
     */
    private val handlerRipristino = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serializable = savedInstanceState?.getSerializable("SERIALIZZAZIONE_DIMENSIONAMENTO")
        // A missing key or an object of another type makes the safe cast yield null, and a new
        // provider is used.
        dimensionamentoCanali = (serializable as? CopperTableProvider) ?: CopperTableProvider()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DimensionamentoCanaliBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        // Must be read before _binding is cleared at the end of this method.
        occupamentoSalvato = binding.occupamentoEdittext.text.toString()
        indiceSpinnerSalvato = binding.occupamentoSpinner.selectedItemPosition
        handlerRipristino.removeCallbacksAndMessages(null)
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This callback can run when no view exists, and the binding getter would throw then.
        if (view != null) {
            outState.putString(
                "OCCUPAMENTO_TUBO", binding.occupamentoEdittext.text.toString()
            )
            outState.putInt(
                "INDEX_SPINNER_OCCUPAMENTO", binding.occupamentoSpinner.selectedItemPosition
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animationRisultati = ResultAnimator(binding.risultatoTextview)
        animationRisultati.inizializza()

        binding.fab.bringToFront()
        binding.fab.setOnClickListener(::onClickFab)

        ViewUtils.setupEditText(binding.occupamentoEdittext)

        ViewUtils.setupSpinnerItems(
            binding.tipoSpinner, R.string.tubo_flessibile, R.string.tubo_rigido,
            R.string.tubo_acciaio, R.string.canaletta
        )
        // Each spinner change overwrites the field with that mode's default, so any restore of the
        // user's value has to run after such a callback.
        ViewUtils.setupSpinnerListener(binding.occupamentoSpinner) { aggiornaOccupamento() }

        aggiornaOccupamento()
        binding.calcolaButton.setOnClickListener(::onClick)

        val scrollView: ScrollView = binding.scrollview
        configuraScroll(scrollView, binding.fab)

        aggiornaCalcolo()
        // postDelayed returns a non-null Boolean, so the Bundle branch runs only when
        // occupamentoSalvato is null.
        occupamentoSalvato?.run {
            val indiceSpinner = indiceSpinnerSalvato
            handlerRipristino.postDelayed(
                { ripristinaSpinner(indiceSpinner, this) }, 500L
            )
        } ?: savedInstanceState?.run {
            val occupamento = getString("OCCUPAMENTO_TUBO")
            // getInt yields 0 when the key is absent, which selects the percentage mode.
            val indiceSpinner = getInt("INDEX_SPINNER_OCCUPAMENTO")
            handlerRipristino.postDelayed(
                { ripristinaSpinner(indiceSpinner, occupamento) }, 500L
            )
        }
    }

    /**
     * A null index keeps the current position. The text is set in a further post so it lands after
     * the listener callback fired by setSelection, which would replace it with the default.
     * _binding? lets the post do nothing once the view is gone.
     */
    private fun ripristinaSpinner(indiceSpinner: Int?, occupamento: String?) {
        binding.occupamentoSpinner.setSelection(
            indiceSpinner ?: binding.occupamentoSpinner.selectedItemPosition, false
        )
        binding.occupamentoSpinner.post {
            _binding?.occupamentoEdittext?.setText(
                occupamento ?: binding.occupamentoEdittext.text.toString()
            )
        }
    }

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.setHeader(element.title)
        builder.addTitle("CEI", 10)
        // Three columns sized 50/30/20. The first row has two cells (label and type spinner), the
        // second has three (fill mode, value and unit).
        val tabella = PdfTable(
            ColumnWidths(intArrayOf(50, 30, 20))
        ).apply {
            addRow(
                binding.tipoTextview,
                binding.tipoSpinner
            )
            addRow(
                binding.occupamentoSpinner,
                binding.occupamentoEdittext,
                binding.umisuraOccupamentoTextview
            )
        }
        builder.addBlock(tabella, 30)
        builder.addBlock(
            SpaceBlock(30, 0), 0
        )

        // One boxed text block per cable group, in the same format as the on-screen rows.
        for (i in 0 until dimensionamentoCanali.selections.size) {
            val cavo = dimensionamentoCanali.getSelection(i)
            val testo = "${formatCavo(cavo)}  -  ${cavo.label}"
            val blocco = TextBlock(testo).apply {
                margin = Margin(0, 15)
                padding = Padding(8, 8, 8, 8)
            }
            builder.addBlock(blocco, 0)
        }
        builder.addResult(binding.risultatoTextview)
        return builder.build()
    }

    /**
     * Returns true only when a result was computed and shown.
     */
    override fun isImperialMetricFragment(): Boolean = calcolaRisultato()

    /**
     * Both indices must be valid for AtexConstants.CEI_CABLES and its sezioni, or the lookup throws.
     * Locale.ENGLISH keeps the integer digits independent of the device locale. Quantity 3 with 4
     * conductors gives "3 x (4 x <sezione> <unit>)".
     */
    fun formatCavo(cavo: CableSelection): String {
        val tipoCavo = AtexConstants.CEI_CABLES[cavo.typeIndex]
        val sezione = doubleToString(tipoCavo.sezioni[cavo.sizeIndex].sezione)
        return String.format(
            Locale.ENGLISH,
            "%d x (%d x %s %s)",
            cavo.quantity,
            tipoCavo.numeroConduttori,
            sezione,
            getString(R.string.unit_mm2)
        )
    }

    /**
     * Hides the keyboard first. While isCalculationEnabled is true it opens billing and returns
     * false without computing. Errors about missing or invalid parameters reset the result
     * animation and show a message instead of a result.
     */
    fun calcolaRisultato(): Boolean {
        hideKeyboard()
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }
        showInterstitialAd()
        try {
            // onCreate in this class assigns a CopperTableProvider, so this cast matches that
            // instance.
            val dimensionamento = dimensionamentoCanali as CopperTableProvider
            dimensionamento.tipoCanale = binding.tipoSpinner.selectedItemPosition

            // Position 0 reads a fill percentage. Position 1 reads a bundle diameter ratio that
            // must be greater than 1, so 1.0 is rejected with an invalid-parameter dialog.
            when (val posizioneOccupamento = binding.occupamentoSpinner.selectedItemPosition) {
                0 -> dimensionamento.occupamento = binding.occupamentoEdittext.readDouble()
                1 -> {
                    val rapporto = binding.occupamentoEdittext.readDouble()
                    if (rapporto <= 1) {
                        throw ParametroNonValidoException(rapporto, R.string.rapporto_fascio_cavi)
                    }
                    dimensionamento.rapportoFascio = rapporto
                }

                else -> throw IllegalArgumentException(
                    "Posizione spinner occupamento non valida: $posizioneOccupamento"
                )
            }

            val risultato: String
            // Index 3 is the fourth item set up in onViewCreated, the trunking.
            if (binding.tipoSpinner.selectedItemPosition == 3 /* canaletta */) {
                val raggioFascio = dimensionamento.diametroFascioCavi() / 2
                // Required area is the bundle circle area scaled up by 100 / fill%. A 20 mm bundle
                // gives radius 10, so π·100 ≈ 314.16 mm², and at 50 % that becomes 628.32 mm², or
                // about 0.974 in².
                val areaCanaletta = raggioFascio * raggioFascio * Math.PI * 100 / dimensionamento.occupamento
                val areaPolliciQuadrati = areaCanaletta / 645.16 // 1 in² = 25.4² mm²
                risultato = String.format(
                    "%s\n%s",
                    String.format(
                        "%s %s",
                        formatDecimals(2, 0, areaCanaletta),
                        getString(R.string.unit_mm2)
                    ),
                    String.format(
                        "%s %s",
                        formatDecimals(3, 0, areaPolliciQuadrati),
                        getString(R.string.unit_in2)
                    )
                )
            } else {
                // The value is a diameter in millimetres despite the variable name. It is
                // converted to inches for the second line.
                val area = dimensionamento.calcolaDiametroInterno()
                val diametroPollici = ConvertitoreDiametri.getInstance().millimetriInPollici(area)
                risultato = String.format(
                    "%s\n%s",
                    String.format(
                        "%s %s",
                        formatDecimals(2, 0, area),
                        getString(R.string.unit_millimeter)
                    ),
                    String.format(
                        "%s %s",
                        formatDecimals(3, 0, diametroPollici),
                        getString(R.string.unit_inch)
                    )
                )
            }
            binding.risultatoTextview.text = risultato
            // Only the success path animates the result. Both catch blocks reset the animation so
            // no stale value stays highlighted.
            animationRisultati.animaRisultato(binding.scrollview)
            return true
        } catch (e: NessunParametroException) {
            animationRisultati.reset()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            animationRisultati.reset()
            showInvalidParameterDialog(e)
        }
        return false
    }

    /**
     * Percentage mode gets a default of 50 with a "%" unit label. Ratio mode gets 1.5 with no unit
     * label. Any value the user typed is replaced.
     */
    fun aggiornaOccupamento() {
        binding.occupamentoEdittext.setText(
            if (binding.occupamentoSpinner.selectedItemPosition == 0
            ) {
                doubleToString(50.0)
            } else {
                doubleToString(1.5)
            }
        )
        ViewUtils.setupEditText(binding.occupamentoEdittext)
        binding.umisuraOccupamentoTextview.text =
            if (binding.occupamentoSpinner.selectedItemPosition == 0) getString(R.string.punt_percent) else ""
    }

    /**
     * Rebuilds the whole list from the provider on every call. Each row's tag stores its selection
     * index so onClickRiga can find which group was tapped. The result is reset because it may no
     * longer match the list.
     */
    override fun aggiornaCalcolo() {
        binding.listaGruppiLayout.removeAllViews()

        for (i in 0 until dimensionamentoCanali.selections.size) {
            val cavo = dimensionamentoCanali.getSelection(i)
            val riga = layoutInflater.inflate(
                R.layout.riga_gruppo_cavi,
                binding.listaGruppiLayout,
                false
            )
            val sezioneTextView: TextView = riga.findViewById(R.id.sezione_textview)
            val tipoTextView: TextView = riga.findViewById(R.id.tipo_textview)

            sezioneTextView.text = formatCavo(cavo)
            tipoTextView.text = cavo.label
            riga.tag = i
            riga.setOnClickListener(::onClickRiga)

            binding.listaGruppiLayout.addView(riga)
        }

        animationRisultati.reset()
        aggiornaVisibilita(binding.gruppiLayout, binding.calcolaButton)
    }

    /**
     * Guide text for the calculation: one description with two paragraphs, and help entries for
     * type, bundle ratio and channel fill.
     */
    override fun getCalculationSpecs(): GuideContent = GuideContent().apply {
            descrizione = DescrizioneGuida(0).apply {
                testi = intArrayOf(
                    R.string.guida_dimensionamento_canali,
                    R.string.guida_dimensionamento_canali_risultato_iec
                )
            }
            parametri = listOf(
                ParametroGuida(
                    R.string.tipo, R.string.tipo_tubo_iec
                ),
                ParametroGuida(
                    R.string.rapporto_fascio_cavi, R.string.guida_rapporto_diametro_fascio
                ),
                ParametroGuida(
                    R.string.riempimento_canale, R.string.guida_riempimento_canale
                )
            )
        }

    companion object
}
