/*
 * Adds CEC-specific setup: it fills the installation, temperature, conductor-count and optional
 * section spinners. It also saves and restores the load-unit and conductor-count positions across
 * recreation. setupSpinners must run before onSaveInstanceState is called with a view or the
 * delayed restore fires, because numeroConduttoriSpinner is lateinit. It also relies on
 * tempFormatter from onAttach.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Spinner
import utils.setSpinnerItems
import views.ViewUtils
import app.views.setSpinnerLabels
import electrical.ParametriSezioneCEC
import it.lannono.calcolielettrici.huawei.R

open class FragmentCalcoloSezioneAvanzataBaseCec : FragmentCalcoloSezioneAvanzataBase() {
    private lateinit var numeroConduttoriSpinner: Spinner

    protected fun setupSpinners(
        posaSpinner: Spinner,
        temperaturaAmbienteSpinner: Spinner,
        temperaturaCavoSpinner: Spinner,
        numeroConduttoriSpinner: Spinner,
        valoriSpinner: Spinner?
    ) {
        this.numeroConduttoriSpinner = numeroConduttoriSpinner

        // Temperatures are converted to Double and shown with the formatter from onAttach.
        val temperature = ParametriSezioneCEC.temperatureCavo.map { tempFormatter.format(it.toDouble()) }

        setSpinnerItems(temperaturaCavoSpinner, temperature)
        posaSpinner.setSpinnerLabels(
            R.string.posa_canaletta_cavo,
            R.string.posa_aria_libera
        )
        setSpinnerItems(temperaturaAmbienteSpinner, ParametriSezioneCEC.temperatureAmbiente.map { tempFormatter.format(it.toDouble()) })
        // Preselects the fifth ambient-temperature entry, so that list needs at least five items.
        temperaturaAmbienteSpinner.setSelection(4)

        ViewUtils.setOnItemSelected(posaSpinner) {
            // The conductor count can only be edited while the first installation label is
            // selected.
            numeroConduttoriSpinner.isEnabled = it == 0
        }

        val numeroConduttori = ParametriSezioneCEC.numeriConduttori
        setSpinnerItems(numeroConduttoriSpinner, numeroConduttori)

        valoriSpinner?.let {
            val valori = ParametriSezioneCEC.sezioni
            // Sections are shown in the reverse of ParametriSezioneCEC.sezioni's order.
            setSpinnerItems(
                it,
                valori.reversed()
            )
        }
    }

    /**
     * Does nothing for a null bundle. Otherwise the saved positions are set on the main looper
     * after 500 ms, so the spinners must already hold lists that match the saved indexes by then.
     */
    protected fun restoreStateWithDelay(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            Handler(Looper.getMainLooper()).postDelayed({
                umisuraCaricoSpinner.setSelection(it.getInt("INDICE_UMISURA_CARICO"))
                secondUmisuraCaricoSpinner?.setSelection(
                    it.getInt(
                        "INDICE_UMISURA_CARICO_2"
                    )
                )
                numeroConduttoriSpinner.setSelection(
                    it.getInt("INDICE_NUMERO_CONDUTTORI")
                )
            }, 500)
        }
    }

    /**
     * Positions are written only while the view exists. Missing keys read back as 0 through
     * Bundle.getInt, as does an absent second unit spinner.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.let {
            outState.putInt("INDICE_UMISURA_CARICO", umisuraCaricoSpinner.selectedItemPosition)
            outState.putInt(
                "INDICE_UMISURA_CARICO_2",
                secondUmisuraCaricoSpinner?.selectedItemPosition ?: 0
            )
            outState.putInt(
                "INDICE_NUMERO_CONDUTTORI",
                numeroConduttoriSpinner.selectedItemPosition
            )
        }
    }

    companion object
}
