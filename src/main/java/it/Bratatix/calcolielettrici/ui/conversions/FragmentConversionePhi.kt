/*
 * Converts an angle phi given as degrees, radians, sine, cosine or tangent into the other four
 * forms. The view lookup follows the same id-tracking pattern as the other conversion fragments
 * and fills a FormulaBase3Binding. The five labels in etichette serve both as spinner entries and
 * as result row titles, so spinner position i, the i-th computed value and the i-th label always
 * refer to the same quantity. calculate passes the input to a fresh
 * FragmentPerditePotenzaCavoBinding through the setter for the selected form, calls calcola and
 * hands five formatted values to populateResultRows. populateResultRows fills labelTexts and
 * valueTexts, which createPdfDocument reads back.
 */
package it.Bratatix.calcolielettrici.ui.conversions

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import animation.ResultAnimator
import calcoli.FragmentPerditePotenzaCavoBinding
import columns.ColumnWidths
import binding.FormulaBase3Binding
import guide.GuideContent
import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import listeners.ButtonClickListener
import pdf.PdfBuilder
import table.TableBuilder
import utils.doubleValue
import utils.formatDouble
import utils.hideKeyboard
import utils.setSpinnerItems

class FragmentConversionePhi : GeneralFragmentCalcolo() {
    var binding: FormulaBase3Binding? = null
    lateinit var animationRisultati: ResultAnimator
    /**
     * Order is fixed: degrees, radians, sin, cos, tan. The when in calculate and the value list
     * passed to populateResultRows follow these same positions.
     */
    lateinit var etichette: List<String>
    /**
     * labelTexts and valueTexts are parallel lists: entry i of each describes the same displayed
     * row.
     */
    val labelTexts = ArrayList<String>()
    val valueTexts = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Same pattern as the angle fragment: id always holds the id being searched, so the
        // exception names the view that was not found.
        val view = layoutInflater.inflate(2131558504, container, false)
        var id = 2131362041
        val button = ViewBindings.findChildViewById<Button>(view, id)
        if (button != null) {
            id = 2131362886
            val inputEdittext = ViewBindings.findChildViewById<EditText>(view, id)
            if (inputEdittext != null) {
                id = 2131363446
                val resultsTable = ViewBindings.findChildViewById<TableLayout>(view, id)
                if (resultsTable != null) {
                    id = 2131363488
                    val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (linearLayout != null) {
                        val scrollView = view as ScrollView
                        id = 2131363923
                        val umisuraSpinner = ViewBindings.findChildViewById<Spinner>(view, id)
                        if (umisuraSpinner != null) {
                            binding = FormulaBase3Binding(
                                scrollView, button, inputEdittext, resultsTable,
                                linearLayout, scrollView, umisuraSpinner
                            )
                            return binding!!.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animationRisultati = ResultAnimator(binding!!.resultsTable).apply {
            prepare()
        }

        etichette = listOf(
            getString(R.string.phi_gradi),
            getString(R.string.phi_radianti),
            getString(R.string.sen_phi),
            getString(R.string.cos_phi),
            getString(R.string.tan_phi)
        )

        binding!!.umisuraSpinner.apply {
            setSpinnerItems(etichette)
        }

        binding!!.resultsTable.visibility = View.INVISIBLE

        binding!!.button.setOnClickListener(ButtonClickListener(this, 9))
    }

    /**
     * The parameter shadows the field of the same name, hence this.valueTexts and the labelled
     * this below. A value text equal to "NaN" is shown and stored as "-". With cos selected at
     * position 3, rows 0, 1, 2 and 4 are added, and both lists get four entries.
     */
    fun populateResultRows(valueTexts: List<String>) {
        binding!!.resultsTable.removeAllViews()
        labelTexts.clear()
        this.valueTexts.clear()
        for (i in etichette.indices) {
            if (i == binding!!.umisuraSpinner.selectedItemPosition) continue
            val tableRow = LayoutInflater.from(requireContext()).inflate(
                R.layout.riga_tabella_risultato,
                binding!!.resultsTable,
                false
            ) as TableRow

            tableRow.findViewById<TextView>(R.id.title_textview).apply {
                text = etichette[i]
                labelTexts.add(text.toString())
            }
            tableRow.findViewById<TextView>(R.id.content_textview).apply {
                text = if (valueTexts[i] != "NaN") valueTexts[i] else "-"
                this@FragmentConversionePhi.valueTexts.add(text.toString())
            }
            binding!!.resultsTable.addView(tableRow)
        }
    }

    override val helpPage: GuideContent get() {
        return GuideContent().apply {
            description = DescrizioneGuida(R.string.descrizione_conversione_potenze_reattive)

            parameters = listOf(
                ParametroGuida(
                    R.string.phi_gradi,
                    R.string.guida_conversione_cos_phi_potenza_attiva
                ),
                ParametroGuida(
                    R.string.phi_radianti,
                    R.string.guida_conversione_cos_phi_potenza_reattiva
                ),
                ParametroGuida(
                    R.string.sen_phi,
                    R.string.guida_conversione_cos_phi_potenza_apparente
                ),
                ParametroGuida(
                    R.string.cos_phi,
                    R.string.guida_conversione_cos_phi_cos_phi
                ),
                ParametroGuida(
                    R.string.tan_phi,
                    R.string.guida_conversione_cos_phi_geometricamente_phi
                )
            )
        }
    }

    /**
     * Unlike the angle fragment, this runs the full calculation and reports whether it succeeded.
     */
    override fun canCalculate(): Boolean {
        return calculate()
    }

    fun calculate(): Boolean {
        hideKeyboard(this)

        // When shouldShowAction is true, showAction runs instead of the calculation and the method
        // returns false.
        if (shouldShowAction()) showAction()
        else {
            startCalculation()

            try {
                // A new instance on each run, so nothing from an earlier calculation carries over.
                val cavo = FragmentPerditePotenzaCavoBinding()

                val valore = binding!!.inputEdittext.doubleValue
                val posizione = binding!!.umisuraSpinner.selectedItemPosition
                when (posizione) {
                    0 -> cavo.impostaPhiGradi(valore)
                    1 -> cavo.impostaPhiRadianti(valore)
                    2 -> cavo.impostaSenPhi(valore)
                    3 -> {
                        // Cosine is range-checked here: values from 0.0 to 1.0 inclusive pass,
                        // while 1.2 or -0.5 raise ParametroNonValidoException, which the catch
                        // below turns into an error message.
                        if (valore < 0.0 || valore > 1.0) throw ParametroNonValidoException(valore, 0)
                        cavo.cosPhi = valore
                    }
                    4 -> cavo.impostaTanPhi(valore)
                    else -> throw IllegalArgumentException("Posizione spinner phi non valida: $posizione")
                }

                cavo.calcola()

                populateResultRows(
                    listOf(
                        formatDouble(4, 0, cavo.phiGradi),
                        formatDouble(4, 0, cavo.phiRadianti),
                        formatDouble(4, 0, cavo.senPhi),
                        formatDouble(4, 0, cavo.cosPhi),
                        formatDouble(4, 0, cavo.tanPhi)
                    )
                )
                animationRisultati.show(binding!!.scrollView)

                return true
            } catch (nessunParametro: NessunParametroException) {
                animationRisultati.hide()
                showMissingParameterError()
            } catch (parametroNonValido: ParametroNonValidoException) {
                animationRisultati.hide()
                showInvalidParameterError(parametroNonValido)
            }
        }

        // Reached after showAction or after a caught error.
        return false
    }

    /**
     * The PDF holds the input row, then one label and value pair per displayed result; before any
     * calculation the second table has no rows.
     */
    override fun createPdfDocument(): PdfDocument {
        val pdfBuilder = PdfBuilder(requireContext()).apply {
            addHeader(elemento.titolo)

            addElement(
                TableBuilder(
                    columnWidths = ColumnWidths(50, 30, 20),
                ).apply {
                    addInputRow(
                        binding!!.umisuraSpinner,
                        binding!!.inputEdittext
                    )
                }, 30
            )

            addElement(
                TableBuilder(
                    columnWidths = ColumnWidths(50, 50),
                ).apply {
                    // Relies on both lists having the same length, which holds because
                    // populateResultRows adds to both once per row.
                    for (i in labelTexts.indices) {
                        addTextRow(labelTexts[i], valueTexts[i])
                    }
                }, 35
            )

            addFooter()
        }

        return pdfBuilder.build()
    }

    companion object {
        /**
         * Position 0 is the degrees entry in etichette.
         */
        const val defaultPosition = 0
    }
}
