/*
 * Computes the neutral-conductor current of a three-phase system from three phase currents, each
 * typed as a number with its own unit spinner. onCreateView looks up and wraps the views, and
 * onViewCreated fills the spinners and hooks up the button. calcola then validates the inputs,
 * computes the result, formats it and animates it into view. createPdfDocument reads the same
 * views back into a table. Every member reaches the views through the nullable binding, so they
 * must run between onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import app.core.ConfiguredWidget
import columns.ColumnWidths
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import guide.GuideContent
import views.ViewUtils
import pdf.PdfTable
import app.binding.FragmentCorrenteNeutroBinding
import pdf.PdfDocumentBuilder
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R
import animation.ResultAnimator
import app.core.Ampere
import app.core.Kiloampere
import app.core.Milliampere
import app.core.ConduttoreLunghezzaUnita
import utils.FragmentUtils
import kotlin.math.pow
import kotlin.math.sqrt

class FragmentCorrenteNeutro : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below throws if reached
     * outside that window.
     */
    var binding: FragmentCorrenteNeutroBinding? = null
    /**
     * Created in onViewCreated, so calcola and the result display depend on that having run first.
     */
    lateinit var animationRisultati: ResultAnimator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_corrente_neutro, container, false)
        // Holds the ID of the view currently being looked up, so the exception at the end can name
        // the first required view that is absent.
        var id = R.id.calcola_button
        val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
        if (calcolaButton != null) {
            id = R.id.fase_a_edittext
            val faseAEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.fase_a_edittext)
            if (faseAEdittext != null) {
                id = R.id.fase_a_textview
                val faseATextview = ViewBindings.findChildViewById<TextView>(view, R.id.fase_a_textview)
                if (faseATextview != null) {
                    id = R.id.fase_b_edittext
                    val faseBEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.fase_b_edittext)
                    if (faseBEdittext != null) {
                        id = R.id.fase_b_textview
                        val faseBTextview = ViewBindings.findChildViewById<TextView>(view, R.id.fase_b_textview)
                        if (faseBTextview != null) {
                            id = R.id.fase_c_edittext
                            val faseCEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.fase_c_edittext)
                            if (faseCEdittext != null) {
                                id = R.id.fase_c_textview
                                val faseCTextview = ViewBindings.findChildViewById<TextView>(view, R.id.fase_c_textview)
                                if (faseCTextview != null) {
                                    id = R.id.risultato_textview
                                    val risultatoTextview =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview)
                                    if (risultatoTextview != null) {
                                        // The inflated root must itself be the ScrollView; it is
                                        // passed to the binding both as root and as the scroll
                                        // target used when showing the result.
                                        val scrollView = view as ScrollView
                                        id = R.id.umisura_fase_a_spinner
                                        val umisuraFaseASpinner =
                                            ViewBindings.findChildViewById<TypedSpinner>(view, R.id.umisura_fase_a_spinner)
                                        if (umisuraFaseASpinner != null) {
                                            id = R.id.umisura_fase_b_spinner
                                            val umisuraFaseBSpinner =
                                                ViewBindings.findChildViewById<TypedSpinner>(view, R.id.umisura_fase_b_spinner)
                                            if (umisuraFaseBSpinner != null) {
                                                id = R.id.umisura_fase_c_spinner
                                                val umisuraFaseCSpinner =
                                                    ViewBindings.findChildViewById<TypedSpinner>(view, R.id.umisura_fase_c_spinner)
                                                if (umisuraFaseCSpinner != null) {
                                                    binding = FragmentCorrenteNeutroBinding(
                                                        scrollView, calcolaButton, faseAEdittext, faseATextview,
                                                        faseBEdittext, faseBTextview, faseCEdittext, faseCTextview,
                                                        risultatoTextview, scrollView, umisuraFaseASpinner,
                                                        umisuraFaseBSpinner, umisuraFaseCSpinner
                                                    )
                                                    return scrollView
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null, in which case id is that
        // view's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not held after the view hierarchy is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animator is bound to the result TextView and prepared before any calculation can
        // show or hide it.
        animationRisultati = ResultAnimator(binding!!.risultatoTextview)
        animationRisultati.prepare()

        FragmentUtils.setupInputFields(
            this,
            binding!!.faseAEdittext,
            binding!!.faseBEdittext,
            binding!!.faseCEdittext
        )

        // The three phase spinners share this one list, and each starts on Ampere.instance.
        val unitsList = listOf(
            Milliampere.instance,
            Ampere.instance,
            Kiloampere.instance
        )

        binding!!.umisuraFaseASpinner.setItems(unitsList)
        binding!!.umisuraFaseASpinner.setSelection(Ampere.instance)

        binding!!.umisuraFaseBSpinner.setItems(unitsList)
        binding!!.umisuraFaseBSpinner.setSelection(Ampere.instance)

        binding!!.umisuraFaseCSpinner.setItems(unitsList)
        binding!!.umisuraFaseCSpinner.setSelection(Ampere.instance)

        // The button and doCalculate both end up in calcola.
        binding!!.calcolaButton.setOnClickListener { calcola() }
        applyEdgeToEdgeInsets(binding!!.root)
    }

    /**
     * Supplies the help content: one description string plus a name/help pair for each of the
     * three phase inputs.
     */
    override fun getCalculationSpecs(): GuideContent {
        return GuideContent().apply {
            descrizione = DescrizioneGuida(0).apply {
                resIds = intArrayOf(R.string.guida_calcolo_corrente_neutro)
            }
            parametri = listOf(
                ParametroGuida(R.string.fase_a, R.string.guida_fase_a),
                ParametroGuida(R.string.fase_b, R.string.guida_fase_b),
                ParametroGuida(R.string.fase_c, R.string.guida_fase_c)
            )
        }
    }

    override fun doCalculate(): Boolean {
        return calcola()
    }

    /**
     * Returns true only when a result was shown; either caught exception hides any previous result
     * and returns false.
     */
    fun calcola(): Boolean {
        FragmentUtils.closeKeyboard(this)
        // The keyboard is closed and the ad requested before validation, so both happen even when
        // the input is rejected.
        showInterstitialAd()

        return try {
            // Each phase is converted through its spinner's unit and must be zero or more; checks
            // run A, B, then C, and the first negative value aborts with that phase's name.
            val ia = value(binding!!.faseAEdittext, binding!!.umisuraFaseASpinner).also {
                if (it < 0.0) throw ParametroNonValidoException(it, R.string.fase_a)
            }
            val ib = value(binding!!.faseBEdittext, binding!!.umisuraFaseBSpinner).also {
                if (it < 0.0) throw ParametroNonValidoException(it, R.string.fase_b)
            }
            val ic = value(binding!!.faseCEdittext, binding!!.umisuraFaseCSpinner).also {
                if (it < 0.0) throw ParametroNonValidoException(it, R.string.fase_c)
            }

            // Neutral current of an unbalanced three-phase system
            val correnteNeutro = sqrt(
                ia.pow(2.0) +
                        ib.pow(2.0) +
                        ic.pow(2.0) -
                        ia * ib -
                        ib * ic -
                        ia * ic
            )
            // The radicand equals half the sum of the squared pairwise differences, so it is never
            // negative. For example, 10, 10, 10 A gives 300 − 300 = 0, which means a balanced load
            // carries no neutral current. With 10, 10, 0 A the radicand is 200 − 100 = 100, so the
            // neutral carries 10 A.
            binding!!.risultatoTextview.text =
                ConfiguredWidget(requireContext(), 1).format(3, correnteNeutro)
            // The scroll view is passed so the animator can bring the result into sight.
            animationRisultati.showResult(binding!!.scrollview)
            true
        } catch (e: ParametroNonValidoException) {
            animationRisultati.hideResult()
            showInvalidParameterDialog(e)
            false
        } catch (e: NessunParametroException) {
            animationRisultati.hideResult()
            showMissingParametersMessage()
            false
        }
    }

    /**
     * Builds the report from whatever the views hold right now, including the last displayed
     * result, not from stored values.
     */
    override fun createPdfDocument(): PdfDocument? {
        val builder = PdfDocumentBuilder(requireContext())
        builder.addTitle(getElement().title)
        // Relative column widths for label, entered value and unit, summing to 100.
        val table = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        table.addRow(binding!!.faseATextview, binding!!.faseAEdittext, binding!!.umisuraFaseASpinner)
        table.addRow(binding!!.faseBTextview, binding!!.faseBEdittext, binding!!.umisuraFaseBSpinner)
        table.addRow(binding!!.faseCTextview, binding!!.faseCEdittext, binding!!.umisuraFaseCSpinner)
        builder.addTable(table, 30)
        builder.addResult(binding!!.risultatoTextview)
        return builder.build()
    }

    companion object {
        /**
         * Reads the number from the field and converts it with toBaseUnit of the spinner's
         * selected item. This puts the three phases on a common unit before they are compared or
         * combined.
         */
        @JvmStatic
        fun value(text: EditText, spinner: TypedSpinner): Double {
            // The selected item is cast to ConduttoreLunghezzaUnita; a selection of any other type
            // throws ClassCastException here.
            val selectedItem = spinner.selectedItem as ConduttoreLunghezzaUnita
            return selectedItem.toBaseUnit(ViewUtils.getDouble(text))
        }
    }
}
