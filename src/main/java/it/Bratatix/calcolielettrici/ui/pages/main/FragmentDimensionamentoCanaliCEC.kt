/*
 * Implements a conduit sizing screen under CEC rules on top of FragmentDimensionamentoCanaliBase.
 * A CableSelector is restored or created in onCreate, and the binding is inflated in onCreateView
 * and released in onDestroyView. onViewCreated wires the spinners, the button and the FAB, then
 * calls aggiornaCalcolo. aggiornaCalcolo rebuilds the list of cable groups and resets the default
 * fill percentage from the total cable count. doCalculate copies the fill percentage and conduit
 * type into the selector, runs calculate and shows the sizes, and createPdfDocument renders those
 * same inputs, groups and result text.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import animation.ResultAnimator

import app.pdf.Block
import pdf.PdfTable
import pdfblocks.SpaceBlock
import pdfelements.TextBlock

import app.binding.DimensionamentoCanaliBinding

import electrical.CableSelection
import electrical.CableSelector

import guide.GuideContent

import utils.AppUtils
import collections.ListUtils
import collections.CollectionUtils

import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import java.util.Locale

import it.Bratatix.calcolielettrici.ui.main.FragmentDimensionamentoCanaliBase

import pdf.PdfDocumentBuilder

import spacing.Margin
import pdfstyle.Padding

import columns.ColumnWidths

import utils.FragmentUtils

import views.ViewUtils

class FragmentDimensionamentoCanaliCEC : FragmentDimensionamentoCanaliBase() {
    override fun getIdGruppo() = "CEC"

    /**
     * Holds a value only between onCreateView and onDestroyView, and viewBinding throws through
     * the non-null assertion if it is read outside that window.
     */
    var binding: DimensionamentoCanaliBinding? = null
    /**
     * Assigned in onViewCreated, so aggiornaCalcolo and doCalculate, which both use it, must not
     * run before that.
     */
    lateinit var animationRisultati: ResultAnimator

    private val viewBinding: DimensionamentoCanaliBinding
        get() = binding!!

    companion object {
        @JvmStatic
        fun descrizioneSezione(selezione: CableSelection): String {
            // Only the sizes covered by the first row of the table can be selected
            val areeCommerciali = ListUtils.take(CableSelector.awgSizes, CableSelector.resistances[0].size)
            return String.format(
                Locale.ENGLISH,
                "%d x %s",
                selezione.quantity,
                areeCommerciali[selezione.sizeIndex]
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to a new CableSelector when there is no saved state or when the stored value
        // under this key is not a CableSelector.
        dimensionamentoCanali = savedInstanceState?.getSerializable("SERIALIZZAZIONE_DIMENSIONAMENTO") as? CableSelector
            ?: CableSelector()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DimensionamentoCanaliBinding.inflate(inflater, container)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep destroyed views alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textViewRisultato = viewBinding.risultatoTextview
        // Resets the animator at creation so the result area starts in its initial state.
        animationRisultati = ResultAnimator(textViewRisultato).apply {
            reset()
        }

        // Keeps the FAB drawn above the scroll content it overlaps.
        viewBinding.fab.bringToFront()
        viewBinding.fab.setOnClickListener { onClickFab(it) }

        ViewUtils.setupDecimalInput(viewBinding.occupamentoEdittext)

        // Spinner position i maps to conduitTypeLabelIds[i], and doCalculate stores that same
        // position as conduitType, so the label order must match the selector's indexing. The
        // fixed count of 16 requires the array to hold at least that many ids.
        val conduitTypes = List(16) { index ->
            getString(CableSelector.conduitTypeLabelIds[index])
        }

        ViewUtils.setSpinnerItems(viewBinding.tipoSpinner, conduitTypes)
        // The CEC fills the conduit to a share of its area only (Table 8).
        ViewUtils.setItemsRes(viewBinding.occupamentoSpinner, R.string.riempimento_canale)
        viewBinding.umisuraOccupamentoTextview.text = getString(R.string.punt_percent)

        viewBinding.calcolaButton.setOnClickListener { doCalculate() }

        configuraScroll(viewBinding.scrollview, viewBinding.fab)

        // Called last because it uses animationRisultati and the views set up above.
        aggiornaCalcolo()
    }

    /**
     * Builds the help content: a general description with three text sections, plus guide entries
     * for the conduit type and the fill parameter.
     */
    override fun getCalculationSpecs(): GuideContent? {
            val guida = GuideContent()

            val descrizioneGenerale = DescrizioneGuida(0)
            descrizioneGenerale.sezioniDescrizione = intArrayOf(
                R.string.guida_dimensionamento_canali,
                R.string.guida_dimensionamento_canali_tabelle_cec,
                R.string.guida_dimensionamento_canali_risultato_cec
            )
            guida.description = descrizioneGenerale

            val parametroTipoCondotto = ParametroGuida(
                R.string.tipo,
                intArrayOf(
                    R.string.guida_condotti_cec
                )
            )

            val parametroRiempimentoCanale = ParametroGuida(
                R.string.riempimento_canale,
                intArrayOf(
                    R.string.guida_riempimento_canale_cec,
                    0,
                    R.string.guida_riempimento_canale_cec_no_piombo,
                    0,
                    R.string.guida_riempimento_canale_cec_piombo
                )
            )

            guida.parameters = CollectionUtils.listOf(
                arrayOf(
                    parametroTipoCondotto,
                    parametroRiempimentoCanale
                )
            )

            return guida
        }

    override fun doCalculate(): Boolean {
        FragmentUtils.hideKeyboard(this)

        // When this flag is true, the billing screen opens and false is returned without
        // calculating.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        // Any NessunParametroException or ParametroNonValidoException raised while reading the
        // input or calculating hides the result and shows the matching message instead.
        return try {
            val dimensionamento = dimensionamentoCanali as CableSelector
            dimensionamento.setFillPercentage(ViewUtils.getDouble(viewBinding.occupamentoEdittext))
            dimensionamento.conduitType = viewBinding.tipoSpinner.selectedItemPosition
            val result = dimensionamento.calculate()

            // A null commercial size, meaning no listed size was matched, is shown as the "not
            // available" text rather than "null".
            val commercialeText = result.commercialSize?.toString() ?:
                getString(R.string.valore_non_disponibile)

            val risultato = buildString {
                append("${getString(R.string.dimensione_nominale_in_commercio)} $commercialeText\n")
                append(getString(R.string.ingombro_cavi))
                append(" ${AppUtils.formatNumber(4, 0, result.cableArea)}")
                append(" ${getString(R.string.unit_mm2)}\n")
                append(getString(R.string.area_canale))
                append(" ${AppUtils.formatNumber(4, 0, result.conduitArea)}")
                append(" ${getString(R.string.unit_mm2)}")
            }

            viewBinding.risultatoTextview.text = risultato
            animationRisultati.show(viewBinding.scrollview)

            true
        } catch (e: NessunParametroException) {
            animationRisultati.hide()
            showMissingParametersMessage()
            false
        } catch (e: ParametroNonValidoException) {
            animationRisultati.hide()
            showInvalidParameterDialog(e)
            false
        }
    }

    /**
     * Rebuilds every group row from the selector's current selections, so it must run after any
     * change to them.
     */
    override fun aggiornaCalcolo() {
        val inflater = layoutInflater
        viewBinding.listaGruppiLayout.removeAllViews()

        for (indice in 0 until dimensionamentoCanali.selections.size) {
            val selezione = dimensionamentoCanali.getSelection(indice)

            val row = inflater.inflate(
                R.layout.riga_gruppo_cavi,
                viewBinding.listaGruppiLayout,
                false
            )

            val areaTextView = row.findViewById<TextView>(R.id.sezione_textview)
            val tipoCavoTextView = row.findViewById<TextView>(R.id.tipo_textview)

            areaTextView.text = descrizioneSezione(selezione)
            tipoCavoTextView.text = selezione.label

            // The row index is stored as the tag so onClickRiga can find which selection was
            // tapped.
            row.tag = indice
            row.setOnClickListener { onClickRiga(it) }

            viewBinding.listaGruppiLayout.addView(row)
        }

        // Any earlier result no longer matches the changed groups, so it is hidden.
        animationRisultati.hide()

        aggiornaVisibilita(
            viewBinding.gruppiLayout,
            viewBinding.calcolaButton
        )

        val dimensionamento = dimensionamentoCanali as CableSelector
        // Totals the cable count across all selections, for example quantities 1 and 2 give 3.
        val quantitaCanli = (0 until dimensionamento.selections.size).sumOf {
            dimensionamento.getSelection(it).quantity
        }

        // A total of 1 gives 53, a total of 2 gives 31, and any other total, including 0 and the 3
        // above, gives 40. The chosen value overwrites whatever the user typed on every refresh.
        val defaultLoadPercentage = when (quantitaCanli) {
            1 -> 53
            2 -> 31
            else -> 40
        }

        viewBinding.occupamentoEdittext.setText(defaultLoadPercentage.toString())
        ViewUtils.setupDecimalInput(viewBinding.occupamentoEdittext)
    }

    /**
     * Reads the live views, so it needs the binding and reflects the screen as currently shown.
     */
    override fun createPdfDocument(): PdfDocument {
        val context = requireContext()
        val builder = PdfDocumentBuilder(context)

        builder.setHeader(FragmentUtils.createHeader(element.title, this))

        builder.addText("CEC", 10)

        // Three column widths: the first table row fills two of them, and the second fills all
        // three with label, value and unit.
        val widths = intArrayOf(50, 30, 20)
        val table = PdfTable(ColumnWidths(widths))

        table.addRow(viewBinding.tipoTextview, viewBinding.tipoSpinner)
        table.addRow(viewBinding.occupamentoSpinner, viewBinding.occupamentoEdittext,
            viewBinding.umisuraOccupamentoTextview)

        builder.addBlock(table, 30)

        builder.addBlock(SpaceBlock(30, 0), 0)

        // Adds one padded text block per selection, reusing the same size description as the
        // on-screen row joined to its label.
        for (indice in 0 until dimensionamentoCanali.selections.size) {
            val selezione = dimensionamentoCanali.getSelection(indice)

            val cableDescription = "${descrizioneSezione(selezione)}  -  ${selezione.label}"

            val textBlock: Block = TextBlock(cableDescription)

            textBlock.margin = Margin(0, 15)
            textBlock.padding = Padding(8, 8, 8, 8)

            builder.addBlock(textBlock, 0)
        }

        // The result text is copied from the text view, so the PDF contains whatever the last
        // calculation displayed.
        builder.addResult(viewBinding.risultatoTextview)
        return builder.build()
    }
}
