package it.Bratatix.calcolielettrici.ui.pages.main

import animation.ResultAnimator
import app.binding.DimensionamentoCanaliBinding
import columns.ColumnWidths
import pdf.PdfDocumentBuilder
import electrical.CableSelection
import electrical.SezioneCavoNec
import guide.GuideContent
import utils.FragmentUtils
import listeners.FragmentClickListener
import pdf.PdfTable
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import spacing.Margin
import pdfstyle.Padding
import formatting.NumberFormatter
import views.ViewUtils

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

import java.util.Locale

class FragmentDimensionamentoCanaliNEC : FragmentDimensionamentoCanaliBase() {

    override val idGruppo: String
        get() = "NEC"

    var binding: DimensionamentoCanaliBinding? = null

    lateinit var animationRisultati: ResultAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the saved state falls back to a fresh SezioneCavoNec when the bundle is null,
        // the key is missing or the value is another type.
        dimensionamentoCanali = savedInstanceState
            ?.getSerializable("SERIALIZZAZIONE_DIMENSIONAMENTO")
            as? SezioneCavoNec ?: SezioneCavoNec()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DimensionamentoCanaliBinding.inflate(inflater, container)
        // The binding is non-null only from onCreateView until onDestroyView.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            animationRisultati =
                ResultAnimator(risultatoTextView)
            animationRisultati.reset()

            // This keeps the fab drawn above the scrolling content.
            fab.bringToFront()
            // Listener ids tell the sources apart: rows use 0, the fab 1 and the calculate button
            // 2.
            fab.setOnClickListener(FragmentClickListener(this@FragmentDimensionamentoCanaliNEC, 1))

            ViewUtils.setupEditText(editText)
            ViewUtils.setSpinnerItems(
                spinner,
                R.string.nec_conduit_emt,
                R.string.nec_conduit_ent,
                R.string.nec_conduit_fmc,
                R.string.nec_conduit_imc,
                R.string.nec_conduit_lfnc_a,
                R.string.nec_conduit_lfnc_b,
                R.string.nec_conduit_lfnc_c,
                R.string.nec_conduit_lfmc,
                R.string.nec_conduit_rmc,
                R.string.nec_conduit_pvc_80,
                R.string.nec_conduit_pvc_40,
                R.string.nec_conduit_pvc_a,
                R.string.nec_conduit_pvc_eb
            )

            calcolaButton.setOnClickListener(FragmentClickListener(this@FragmentDimensionamentoCanaliNEC, 2))

            configuraScroll(scrollView, fab)
            aggiornaCalcolo()
        }
    }

    override fun getCalculationSpecs(): GuideContent {
        return GuideContent().apply {
            descrizione = DescrizioneGuida(0).apply {
                testi = intArrayOf(
                    R.string.guida_dimensionamento_canali,
                    R.string.guida_dimensionamento_canali_tabelle_nec,
                    R.string.guida_dimensionamento_canali_risultato_nec
                )
            }

            parametri = listOf(
                ParametroGuida(R.string.tipo, R.string.tipo_tubo_nec),
                ParametroGuida(
                    R.string.riempimento_canale,
                    R.string.guida_riempimento_canale_nec,
                    0,
                    R.string.guida_riempimento_canale_nec_tabella
                )
            )
        }
    }

    override fun aggiornaCalcolo() {
        binding!!.apply {
            // Rows are rebuilt from scratch, so old ones must be removed first or each refresh
            // would duplicate them.
            gruppiLayout.removeAllViews()
            for (i in 0 until getDimensionamento().selections.size) {
                val c = getDimensionamento().selection(i)

                val rigaGruppo = layoutInflater.inflate(
                    R.layout.riga_gruppo_cavi, gruppiLayout, false
                )

                val sezioneTextView = rigaGruppo.findViewById<TextView>(R.id.sezione_textview)
                val tipoTextView = rigaGruppo.findViewById<TextView>(R.id.tipo_textview)

                sezioneTextView.text = formatDimensione(c)
                tipoTextView.text = c.label

                // The tag carries the row's position so the shared click handler with id 0 can
                // tell which group was tapped.
                rigaGruppo.tag = i
                rigaGruppo.setOnClickListener(FragmentClickListener(this@FragmentDimensionamentoCanaliNEC, 0))

                gruppiLayout.addView(rigaGruppo)
            }

            // The groups may have changed, so any shown result is out of date and is hidden until
            // the next calculation.
            animationRisultati.nascondiRisultati()
            aggiornaVisibilita(risultatoLayout, calcolaButton)

            val dati = getDimensionamento() as SezioneCavoNec

            // This counts conductors, not groups, so a single group with quantity 2 gets the
            // two-conductor default of 31.
            var totaleNumeroCavi = 0
            for (i in 0 until dati.selections.size) {
                val o = dati.selection(i)
                totaleNumeroCavi += o.quantity
            }

            // Riempimento predefinito in base al numero totale di cavi
            val primaTipologia = if (totaleNumeroCavi == 1) 53 else if (totaleNumeroCavi == 2) 31 else 40
            // This overwrites the fill value on every refresh, so edits made before changing the
            // groups are lost. Fill percent is 53 for one conductor, 31 for two, and 40 for three
            // or more or for none.
            editText.setText(primaTipologia.toString())
            ViewUtils.setupEditText(editText)

        }
    }

    fun calcolaRisultato(): Boolean {
        FragmentUtils.nascondiTastiera(this)

        // When this is true, the user only sees a warning and no calculation runs.
        if (isCalculationEnabled()) {
            mostraAvvisoCalcolo()
            return false
        } else {
            showInterstitialAd()
        }

        try {
            // A NessunParametroException or ParametroNonValidoException thrown here skips the
            // result and is handled below, which hides the result panel.
            binding!!.apply {
                val dati = getDimensionamento() as SezioneCavoNec
                dati.quantity = ViewUtils.parseInt(editText)
                dati.typeIndex = spinner.selectedItemPosition

                val spec = dati.wireSpec

                val risultato = String.format(
                    "%s %s  [%s]\n%s %s %s\n%s %s %s",
                    getString(R.string.raceway),
                    spec.label,
                    spec.unit,
                    getString(R.string.ingombro_cavi),
                    NumberFormatter.formatNumber(4, 0, spec.resistance),
                    getString(R.string.unit_in2),
                    getString(R.string.area_canale),
                    NumberFormatter.formatNumber(4, 0, spec.reactance),
                    getString(R.string.unit_in2)
                )
                risultatoTextView.text = risultato

                animationRisultati.mostraRisultati(scrollView)

            }
            // This returns true only when the result text was built and shown.
            return true
        } catch (e: NessunParametroException) {
            animationRisultati.nascondiRisultati()
            mostraErroreNessunParametro()
        } catch (e: ParametroNonValidoException) {
            animationRisultati.nascondiRisultati()
            mostraErroreParametro(e)
        }

        return false
    }

    override fun creaPdf(): PdfDocument {
        val pdfGenerator = PdfDocumentBuilder(requireContext())
        PdfDocumentBuilder.setHeader(pdfGenerator, element.titolo)
        NumberFormatter.addTitle(pdfGenerator, "NEC", 10)

        // Relative column widths, adding up to 100.
        val larghezze = intArrayOf(50, 30, 20)
        val tabellaCavi = PdfTable(ColumnWidths(*larghezze)).apply {
            addRow(binding!!.tableTitle, binding!!.spinner)
            addRow(binding!!.labelTextView, binding!!.editText, binding!!.unitaTextView)
        }
        pdfGenerator.addBlock(tabellaCavi, 30)

        pdfGenerator.addBlock(SpaceBlock(30, 0), 0)

        for (i in 0 until getDimensionamento().selections.size) {
            val c = getDimensionamento().selection(i)
            val sezione = formatDimensione(c) + "  -  " + c.label

            pdfGenerator.addBlock(TextBlock(sezione).apply {
                margin = Margin(0, 15)
                padding = Padding(8, 8, 8, 8)
            }, 0)
        }

        return binding!!.run {
            com.huawei.openalliance.ad.ppskit.net.http.l.e(pdfGenerator, risultatoTextView, pdfGenerator)
        }
    }

    override fun calcola(): Boolean {
        return calcolaRisultato()
    }

    companion object {
        fun formatDimensione(c: CableSelection): String {
            val dimensionenLabels = SezioneCavoNec.sizeLabels
            // Locale.ENGLISH keeps the digits the same on every device locale, e.g. quantity 3
            // gives "3 x " followed by the size label. c.index must be a valid position in
            // sizeLabels.
            return String.format(
                Locale.ENGLISH,
                "%d x %s",
                c.quantity,
                dimensionenLabels[c.index]
            )
        }
    }


}
