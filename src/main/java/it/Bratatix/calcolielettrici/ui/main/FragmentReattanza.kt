/*
 * Computes one electrical quantity from the others: inductive or capacitive reactance, inductance,
 * capacitance or frequency. The mode selected in calcolaSpinner decides which input rows are
 * shown. In frequency mode, tipoReattanzaSpinner further chooses between the inductance and
 * capacitance rows. calculate() reads the visible fields through the unit-converting getters at
 * the bottom, computes and formats the result, and starts the result animation. createPdf()
 * exports only the rows that are currently visible. The view binding exists only between
 * onCreateView and onDestroyView, so every method that touches views must run inside that window.
 */
package it.Bratatix.calcolielettrici.ui.main

import formatting.NumberFormatter
import B1.NumberFormatter2
import unita.UmisuraCapacita
import app.units.UmisuraFrequenza
import unita.UmisuraInduttanza
import it.lannono.androidutils.unit.UmisuraResistenza
import unita.UnitaFarad
import unita.UnitaFrequenzaBase
import unita.UnitaHenry
import unita.UnitaHertz
import unita.UnitaInduttanzaBase
import unita.UnitaKilohertz
import unita.UnitaKiloohm
import unita.UnitaMegaohm
import unita.UnitaMegafarad
import unita.UnitaMicrofarad
import unita.UnitaMillihenry
import unita.UnitaNanofarad
import unita.UnitaOhm
import unita.UnitaPicofarad
import unita.UnitaResistenzaBase

import export.PdfExporter

import columns.ColumnWidths

import calcoli.CadutaResult

import databinding.FragmentDimensioneVideoBinding

import guide.GuideContent

import reattanza.ModoCalcola
import reattanza.TipoReattanza

import table.TableBuilder

import pdf.PdfBuilder

import animation.ResultAnimator

import utils.hideKeyboard
import utils.parseDouble

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner

class FragmentReattanza : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter below throws a
     * NullPointerException if it is used outside that window.
     */
    private var _binding: FragmentDimensioneVideoBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated before any listener is registered. Both the mode listener and
     * calculate() call it, so it must exist before they can fire.
     */
    lateinit var animationRisultati: ResultAnimator

    /**
     * The PDF mirrors the current mode because a row is added only while its View.VISIBLE flag is
     * set. The companion hide() uses GONE, so hidden rows are skipped.
     */
    override fun createPdf(): PdfDocument {
        val pdfBuilder = PdfBuilder(requireContext())
        pdfBuilder.addTitle(getElemento().titolo)
        val tableBuilder = TableBuilder(ColumnWidths(intArrayOf(50, 30, 20)))
        // The reactance row uses the type spinner as its caption cell instead of a label, so the
        // exported row shows the selected reactance type.
        if (binding.reattanzaRow.visibility == View.VISIBLE)
            tableBuilder.addRow(binding.tipoReattanzaSpinner, binding.reattanzaEdittext, binding.reattanzaUnitSpinner)
        if (binding.frequenzaRow.visibility == View.VISIBLE)
            tableBuilder.addRow(binding.frequenzaLabel, binding.frequenzaEdittext, binding.frequenzaSpinner)
        if (binding.induttanzaRow.visibility == View.VISIBLE)
            tableBuilder.addRow(binding.induttanzaLabel, binding.induttanzaEdittext, binding.induttanzaSpinner)
        if (binding.capacitanzaRow.visibility == View.VISIBLE)
            tableBuilder.addRow(binding.capacitanzaLabel, binding.capacitanzaEdittext, binding.capacitanzaSpinner)
        pdfBuilder.addTable(tableBuilder, 30)

        // A second two-column table pairs the chosen mode with the displayed result text.
        val tabellaImpostaRisultato = TableBuilder(ColumnWidths(intArrayOf(50, 50)))
        tabellaImpostaRisultato.addRow(binding.calcolaSpinner, binding.risultato)

        return PdfExporter.export(pdfBuilder, tabellaImpostaRisultato, 35, pdfBuilder)
    }

    override fun onCalculate(): Boolean = calculate()

    /**
     * A new GuideContent is built on every read of this property.
     */
    override val helpPage: GuideContent?
        get() {
            return GuideContent().apply {
                descrizione = DescrizioneGuida(R.string.guida_reattanza)
                parametri = listOf(
                    ParametroGuida(R.string.reattanza_tipo, R.string.guida_reattanza_tipo),
                    ParametroGuida(R.string.reattanza, R.string.guida_reattanza_reattanza),
                    ParametroGuida(R.string.frequenza, R.string.guida_frequenza),
                    ParametroGuida(R.string.induttanza, R.string.guida_induttanza),
                    ParametroGuida(R.string.capacitanza, R.string.guida_capacitanza)
                )
            }
        }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The view is inflated with attachToRoot set to false because the fragment's container
        // attaches the returned root itself.
        _binding = FragmentDimensioneVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animationRisultati = ResultAnimator(binding.risultato).apply {
            setup()
        }

        // The enum arrays are spread into the vararg setItems, so the spinner order follows the
        // enum declaration order.
        binding.calcolaSpinner.setItems(*ModoCalcola.values())
        binding.tipoReattanzaSpinner.setItems(*TipoReattanza.values())

        binding.reattanzaUnitSpinner.apply {
            setItems(UnitaOhm.predefinita(),
                    UnitaResistenzaBase.predefinita(),
                    UnitaKiloohm.predefinita(),
                    UnitaMegaohm.defaultValue)
            // Ohm-based units are listed, but the preselected one is UnitaResistenzaBase.
            setSelection(UnitaResistenzaBase.predefinita())
        }

        binding.frequenzaSpinner.setItems(
                UnitaHertz.defaultValue,
                UnitaKilohertz.defaultValue,
                UnitaFrequenzaBase.defaultValue
        )

        binding.induttanzaSpinner.apply {
            setItems(UnitaHenry.defaultValue,
                    UnitaMillihenry.defaultValue,
                    UnitaInduttanzaBase.defaultValue)
            setSelection(UnitaInduttanzaBase.defaultValue)
        }

        binding.capacitanzaSpinner.apply {
            setItems(UnitaMegafarad.defaultValue,
                    UnitaPicofarad.defaultValue,
                    UnitaFarad.defaultValue,
                    UnitaNanofarad.defaultValue,
                    UnitaMicrofarad.defaultValue)
            setSelection(UnitaFarad.defaultValue)
        }

        // The rows needed by each mode are shown and the others hidden. For example,
        // REATTANZA_CAPACITIVA leaves frequency and capacitance visible and hides reactance and
        // inductance. Resetting the animator afterwards keeps a result from a previous mode from
        // staying on screen.
        binding.calcolaSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                hideKeyboard()
                when (binding.calcolaSpinner.selectedItem as? ModoCalcola) {
                    ModoCalcola.REATTANZA_INDUTTIVA -> {
                        show(binding.frequenzaRow, binding.induttanzaRow)
                        hide(binding.reattanzaRow, binding.capacitanzaRow)
                    }
                    ModoCalcola.REATTANZA_CAPACITIVA -> {
                        show(binding.frequenzaRow, binding.capacitanzaRow)
                        hide(binding.reattanzaRow, binding.induttanzaRow)
                    }
                    ModoCalcola.INDUTTANZA, ModoCalcola.CAPACITA -> {
                        show(binding.frequenzaRow, binding.reattanzaRow)
                        hide(binding.induttanzaRow, binding.capacitanzaRow)
                    }
                    ModoCalcola.FREQUENZA -> {
                        // In frequency mode the visible input depends on the reactance type. This
                        // branch must stay in step with the type spinner's listener below, which
                        // applies the same show and hide rules.
                        when (binding.tipoReattanzaSpinner.selectedItem as? TipoReattanza) {
                            TipoReattanza.INDUTTIVA -> {
                                show(binding.induttanzaRow)
                                hide(binding.capacitanzaRow)
                            }
                            TipoReattanza.CAPACITIVA -> {
                                show(binding.capacitanzaRow)
                                hide(binding.induttanzaRow)
                            }
                            // The safe cast yields null when the selected item is not a
                            // TipoReattanza, and that case is raised as an error rather than
                            // ignored.
                            null -> throw IllegalArgumentException("Posizione spinner reattanza non gestita: ${binding.tipoReattanzaSpinner.selectedText}")
                        }
                        show(binding.reattanzaRow)
                        hide(binding.frequenzaRow)
                    }
                    null -> throw IllegalArgumentException("Posizione spinner calcola non gestita: ${binding.calcolaSpinner.selectedText}")
                }
                animationRisultati.reset()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        binding.tipoReattanzaSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The inductance/capacitance rows are only needed when the frequency is calculated
                if (binding.calcolaSpinner.selectedItem as? ModoCalcola != ModoCalcola.FREQUENZA) return
                // Unlike the mode listener, this one does not reset the result animation.
                when (binding.tipoReattanzaSpinner.selectedItem as? TipoReattanza) {
                    TipoReattanza.INDUTTIVA -> {
                        show(binding.induttanzaRow)
                        hide(binding.capacitanzaRow)
                    }
                    TipoReattanza.CAPACITIVA -> {
                        show(binding.capacitanzaRow)
                        hide(binding.induttanzaRow)
                    }
                    null -> throw IllegalArgumentException("Posizione spinner reattanza non gestita: ${binding.tipoReattanzaSpinner.selectedText}")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        // The Boolean returned by calculate() is ignored here. Errors are reported inside
        // calculate() itself.
        binding.calculateButton.setOnClickListener { calculate() }

        // Only the reactance-type position is restored, under the same key that
        // onSaveInstanceState writes. The safe call on _binding skips the restore if the view was
        // destroyed before the 500 ms delay ran out.
        if (savedInstanceState != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                _binding?.tipoReattanzaSpinner?.setSelection(savedInstanceState.getInt("INDICE_TIPO_REATTANZA"))
            }, 500L)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView(). From here on, any use of binding throws.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The fragment can be asked to save state while it has no view. The guard keeps binding
        // from being read in that case.
        if (view != null) {
            outState.putInt("INDICE_TIPO_REATTANZA", binding.tipoReattanzaSpinner.selectedItemPosition)
        }
    }

    /**
     * Returns true only when a result was computed and shown. Missing or invalid inputs reset the
     * animation, show an error and return false. An IllegalArgumentException for an unhandled
     * spinner position is not caught and propagates to the caller.
     */
    fun calculate(): Boolean {
        hideKeyboard()

        // When shouldShowAction() is true, nothing is computed and the method returns false after
        // the error message.
        if (shouldShowAction()) {
            showErrorMessage()
            return false
        }

        reloadActivity()

        try {
            val b = binding
            val cadutaResult = CadutaResult(1)
            val risultatoS = when (b.calcolaSpinner.selectedItem as? ModoCalcola) {
                // Only exact zeros are rejected here, so negative values pass through. Example: X
                // = 100 Ω and f = 50 Hz give 100 / (50 × 6.2832) ≈ 0.318 H.
                ModoCalcola.INDUTTANZA -> {
                    cadutaResult.frequenza = frequenza
                    cadutaResult.reattanza = reattanza
                    val formatter = NumberFormatter2(requireContext(), 1)
                    val reattanzaImpostata = cadutaResult.reattanza
                    val frequenzaImpostata = cadutaResult.frequenza
                    if (reattanzaImpostata == 0.0) throw ParametroNonValidoException(reattanzaImpostata, R.string.reattanza)
                    if (frequenzaImpostata == 0.0) throw ParametroNonValidoException(frequenzaImpostata, R.string.frequenza)
                    // L = X / (2πf)
                    formatter.formatta(reattanzaImpostata / (frequenzaImpostata * (2 * Math.PI)), 3)
                }
                // Neither input is validated in this branch. Both are set on the result object,
                // and calcolaCapacitanza() performs the computation.
                ModoCalcola.CAPACITA -> {
                    cadutaResult.frequenza = frequenza
                    cadutaResult.reattanza = reattanza
                    NumberFormatter2(requireContext(), 0).formatta(cadutaResult.calcolaCapacitanza(), 3)
                }
                // Only the value matching the selected reactance type is read and stored. It is
                // rejected when it is zero or negative.
                ModoCalcola.FREQUENZA -> {
                    cadutaResult.reattanza = reattanza
                    when (binding.tipoReattanzaSpinner.selectedItem as? TipoReattanza) {
                        TipoReattanza.INDUTTIVA -> {
                            // The getter re-parses the field on each read, so it is copied once to
                            // make sure the validated value is the one that gets stored.
                            val induttanza = induttanza
                            if (induttanza <= 0) throw ParametroNonValidoException(induttanza, R.string.induttanza)
                            cadutaResult.induttanza = induttanza
                        }
                        TipoReattanza.CAPACITIVA -> {
                            val capacitanza = capacitanza
                            if (capacitanza <= 0) throw ParametroNonValidoException(capacitanza, R.string.capacitanza)
                            cadutaResult.capacitanza = capacitanza
                        }
                        else -> throw IllegalArgumentException("Posizione spinner reattanza non gestita: ${binding.tipoReattanzaSpinner.selectedText}")
                    }
                    val formatter = NumberFormatter(requireContext(), 2)
                    val reattanzaImpostata = cadutaResult.reattanza
                    // f = X / (2πL) for an inductive reactance, f = 1 / (2πCX) for a capacitive one
                    val frequenzaCalcolata = if (reattanzaImpostata != 0.0 && cadutaResult.induttanza != 0.0) {
                        reattanzaImpostata / (cadutaResult.induttanza * (2 * Math.PI))
                    } else {
                        // A zero reactance falls through to here and is reported as the invalid
                        // reactance. Capacitive example: X = 100 Ω and C = 1e-5 F give 1 / (1e-5 ×
                        // 6.2832 × 100) ≈ 159.15 Hz.
                        if (reattanzaImpostata == 0.0 || cadutaResult.capacitanza == 0.0) {
                            throw ParametroNonValidoException(reattanzaImpostata, R.string.reattanza)
                        }
                        1 / (cadutaResult.capacitanza * (2 * Math.PI) * reattanzaImpostata)
                    }
                    formatter.formatta(frequenzaCalcolata, 3)
                }
                // Frequency is not validated in this branch. Only inductance must be positive
                // before calcolaReattanzaInduttiva() runs.
                ModoCalcola.REATTANZA_INDUTTIVA -> {
                    cadutaResult.frequenza = frequenza
                    val induttanza = induttanza
                    if (induttanza <= 0) throw ParametroNonValidoException(induttanza, R.string.induttanza)
                    cadutaResult.induttanza = induttanza
                    val reattanza = cadutaResult.calcolaReattanzaInduttiva()
                    NumberFormatter(requireContext(), 5).formatta(reattanza, 3)
                }
                // Follows the same pattern as the inductive branch, with capacitance required to
                // be positive.
                ModoCalcola.REATTANZA_CAPACITIVA -> {
                    cadutaResult.frequenza = frequenza
                    val capacitanza = capacitanza
                    if (capacitanza <= 0) throw ParametroNonValidoException(capacitanza, R.string.capacitanza)
                    cadutaResult.capacitanza = capacitanza
                    val reattanza = cadutaResult.calcolaReattanzaCapacitiva()
                    NumberFormatter(requireContext(), 5).formatta(reattanza, 3)
                }
                else -> throw IllegalArgumentException("Posizione spinner calcola non gestita: ${binding.calcolaSpinner.selectedText}")
            }
            // The text is set before the animation starts, so the animator works on the new
            // result.
            b.risultato.text = risultatoS
            animationRisultati.start(b.scrollView)
            return true
        } catch (e: NessunParametroException) {
            animationRisultati.reset()
            showMissingParamError()
        } catch (e: ParametroNonValidoException) {
            animationRisultati.reset()
            showInvalidParamError(e)
        }
        return false
    }

    /**
     * Every read parses the edit text again and converts it with the selected unit. The cast
     * throws if the spinner item is not an UmisuraCapacita. Like the other three getters, it
     * requires a live view.
     */
    val capacitanza: Double
        get() = (binding.capacitanzaSpinner.selectedItem as UmisuraCapacita).convertiInFarad(binding.capacitanzaEdittext.parseDouble())

    /**
     * Converts the typed frequency through the selected unit's convertiInHertz.
     */
    val frequenza: Double
        get() = (binding.frequenzaSpinner.selectedItem as UmisuraFrequenza).convertiInHertz(binding.frequenzaEdittext.parseDouble())

    /**
     * Converts the typed inductance through the selected unit's convertiInHenry.
     */
    val induttanza: Double
        get() = (binding.induttanzaSpinner.selectedItem as UmisuraInduttanza).convertiInHenry(binding.induttanzaEdittext.parseDouble())

    /**
     * Converts the typed reactance through the selected unit's convertiInOhm.
     */
    val reattanza: Double
        get() = (binding.reattanzaUnitSpinner.selectedItem as UmisuraResistenza).convertiInOhm(binding.reattanzaEdittext.parseDouble())

    companion object {
        // GONE removes the views from layout, and createPdf() then leaves their rows out of the
        // export.
        fun hide(vararg views: View) = views.forEach { it.visibility = View.GONE }

        // VISIBLE is the exact state that createPdf() checks before exporting a row.
        fun show(vararg views: View) = views.forEach { it.visibility = View.VISIBLE }
    }
}
