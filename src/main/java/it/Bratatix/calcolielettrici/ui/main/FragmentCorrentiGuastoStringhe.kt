/*
 * A calculation screen: from numeroStringhe, numeroCampi and correnteStringa it computes the four
 * currents icc1 to icc4 and shows them in two result panels. onCreateView binds the layout by hand
 * into FragmentCorrentiGuastoStringheBinding, which lives until onDestroyView clears it, and any
 * use of binding outside that span throws. onViewCreated builds the two ResultAnimator helpers and
 * the listeners. Edits to numeroStringhe or numeroCampi refill the read-only tot_stringhe field
 * through calcolaCorrenteGuasto. The button and doCalculate both run calcola, which shows both
 * panels on success and hides them on bad input.
 */
package it.Bratatix.calcolielettrici.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.core.widget.doAfterTextChanged
import animation.ResultAnimator
import calcoli.CorrentiGuastoStringhe
import formatting.NumberFormatter
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R
import databinding.FragmentCorrentiGuastoStringheBinding
import utils.FragmentUtils
import views.ViewUtils

class FragmentCorrentiGuastoStringhe: GeneralFragmentCalcolo() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! in binding throws if it is used
     * outside that span.
     */
    private var _binding: FragmentCorrentiGuastoStringheBinding? = null
    private val binding get() = _binding!!

    private lateinit var stringheQuadroHelper: ResultAnimator
    private lateinit var quadroInverterHelper: ResultAnimator


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_correnti_guasto_stringhe, container, false)
        // Binds the layout views; yields the id of the first missing view
        val missingId = run {
            val calcolaButton = ViewBindings.findChildViewById<Button>(view, R.id.calcola_button)
                ?: return@run R.id.calcola_button
            val correnteStringaEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.corrente_stringa_edittext)
                ?: return@run R.id.corrente_stringa_edittext
            val icc1Textview = ViewBindings.findChildViewById<TextView>(view, R.id.icc1_textview)
                ?: return@run R.id.icc1_textview
            val icc2Textview = ViewBindings.findChildViewById<TextView>(view, R.id.icc2_textview)
                ?: return@run R.id.icc2_textview
            val icc3Textview = ViewBindings.findChildViewById<TextView>(view, R.id.icc3_textview)
                ?: return@run R.id.icc3_textview
            val icc4Textview = ViewBindings.findChildViewById<TextView>(view, R.id.icc4_textview)
                ?: return@run R.id.icc4_textview
            val numeroCampiEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.numero_campi_edittext)
                ?: return@run R.id.numero_campi_edittext
            val numeroStringheEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.numero_stringhe_edittext)
                ?: return@run R.id.numero_stringhe_edittext
            val quadroInverterLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.quadro_inverter_layout)
                ?: return@run R.id.quadro_inverter_layout
            // The root is cast rather than looked up, so a layout whose root is not a ScrollView
            // fails here with a ClassCastException instead of going through the missing-id path.
            val scrollView = view as ScrollView
            val stringheQuadroLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.stringhe_quadro_layout)
                ?: return@run R.id.stringhe_quadro_layout
            val totStringheEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.tot_stringhe_edittext)
                ?: return@run R.id.tot_stringhe_edittext
            // The same ScrollView fills both the root slot and the scrollview field, and calcola
            // later passes that field to the inverter panel.
            _binding = FragmentCorrentiGuastoStringheBinding(
                scrollView, calcolaButton, correnteStringaEdittext,
                icc1Textview, icc2Textview, icc3Textview, icc4Textview,
                numeroCampiEdittext, numeroStringheEdittext, quadroInverterLayout,
                scrollView, stringheQuadroLayout, totStringheEdittext
            )
            // Because run is inline, this return leaves onCreateView itself, so missingId gets a
            // value only when a lookup has failed.
            return binding.root
        }
        // Turns the numeric id into its resource name so that the exception message names the
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The helpers need the binding, so they are built here after onCreateView, once for each
        // view creation.
        stringheQuadroHelper = ResultAnimator(binding.stringheQuadroLayout).apply { initialize() }
        quadroInverterHelper = ResultAnimator(binding.quadroInverterLayout).apply { initialize() }

        FragmentUtils.setupEditTexts(
            this,
            binding.numeroStringheEdittext,
            binding.numeroCampiEdittext,
            binding.correnteStringaEdittext
        )

        binding.numeroStringheEdittext.requestFocus()
        // The total field is output only: with no focus and no key listener, its text comes only
        // from calcolaCorrenteGuasto.
        binding.totStringheEdittext.isFocusable = false
        binding.totStringheEdittext.keyListener = null
        // Both listeners pass numeroCampi first and numeroStringhe second, taking the edited
        // field's text from the callback and the other field's text from the binding.
        binding.numeroStringheEdittext.doAfterTextChanged { calcolaCorrenteGuasto(this, binding.numeroCampiEdittext.text.toString(), it.toString()) }
        binding.numeroCampiEdittext.doAfterTextChanged { calcolaCorrenteGuasto(this, it.toString(), binding.numeroStringheEdittext.text.toString()) }
        binding.calcolaButton.setOnClickListener { calcola() }
    }

    /**
     * Delegates to calcola, so an outside trigger and the button take the same path and return the
     * same success flag.
     */
    override fun doCalculate() = calcola()

    /** The calculate action (the shared click listener's branch): the four fault currents of calcoli.CorrentiGuastoStringhe. */
    fun calcola(): Boolean {
        prepareCalculation()
        try {
            // The reads and the constructor are all inside the try, so the exceptions caught below
            // can come from any of them.
            val correnti = CorrentiGuastoStringhe(
                ViewUtils.readInt(binding.numeroStringheEdittext),
                ViewUtils.readInt(binding.numeroCampiEdittext),
                ViewUtils.readDouble(binding.correnteStringaEdittext)
            )
            val unit = getString(R.string.unit_ampere)
            // All four currents are formatted the same way and followed by the ampere unit string.
            binding.icc1Textview.text = "${NumberFormatter.format(2, 0, correnti.icc1)} $unit"
            binding.icc2Textview.text = "${NumberFormatter.format(2, 0, correnti.icc2)} $unit"
            binding.icc3Textview.text = "${NumberFormatter.format(2, 0, correnti.icc3)} $unit"
            binding.icc4Textview.text = "${NumberFormatter.format(2, 0, correnti.icc4)} $unit"
            // Only the inverter panel receives the scroll view; the panel for the strings gets
            // null.
            stringheQuadroHelper.show(null)
            quadroInverterHelper.show(binding.scrollview)
            return true
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
        }
        stringheQuadroHelper.hide()
        quadroInverterHelper.hide()
        return false
    }

    companion object {
        /**
         * Static, so the listeners call it with the fragment passed in; it writes numeroCampi
         * times numeroStringhe into the total field. For example, "3" and "4" give 12. Empty or
         * non-numeric text, or a value outside the Int range, makes parseInt throw, so the result
         * stays 0 and the field is cleared; a product of exactly 0 clears it too.
         */
        @JvmStatic
        fun calcolaCorrenteGuasto(stringheFragment: FragmentCorrentiGuastoStringhe, numeroCampi: String?, numeroStringhe: String?) {
            var correnteGuasto = 0
            try {
                correnteGuasto = Integer.parseInt(numeroCampi) * Integer.parseInt(numeroStringhe)
            } catch (e: Exception) {
            }

            stringheFragment.binding.totStringheEdittext.setText(
                if (correnteGuasto != 0) correnteGuasto.toString() else null)
        }
    }
}
