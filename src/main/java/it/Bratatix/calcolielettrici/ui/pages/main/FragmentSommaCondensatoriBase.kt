/*
 * Specialises the component-sum page for capacitors, offering five units from picofarad to farad
 * with microfarad as the default. Entered values are converted by their unit's toBaseUnit. The
 * series or parallel formula is left to sommaCondensatori in subclasses. computeTotal applies that
 * formula to the stored values and scales the result, taken as microfarads, into the unit selected
 * for display.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import app.core.CapacitanceScale
import app.core.Farad
import app.core.Microfarad
import app.core.Millifarad
import app.core.Nanofarad
import app.core.Picofarad
import app.core.UnitBase
import guide.GuideContent
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

abstract class FragmentSommaCondensatoriBase : FragmentSommaComponentiBase() {

    @Throws(ParametroNonValidoException::class)
    abstract fun sommaCondensatori(condensatori: List<Double>): Double

    @Throws(ParametroNonValidoException::class)
    override fun computeTotal(valoriConUmisuraDefault: ArrayList<Double>, unit: UnitBase): Double {
        // Worked example: a sum of 2.2 shown in nanofarads becomes 2.2 * 1000 = 2200; a unit not
        // matched below gives 0.0.
        val value = sommaCondensatori(valoriConUmisuraDefault)
        return when (unit) {
            is Picofarad -> value * 1000000
            is Nanofarad -> value * 1000
            is Microfarad -> value
            is Millifarad -> value / 1000
            is Farad -> value / 1000000
            else -> 0.0
        }
    }

    /**
     * The unit must be a CapacitanceScale or the cast throws; the returned value is what gets
     * stored in baseValues.
     */
    override fun toDisplayUnit(value: Double, unit: UnitBase) = (unit as CapacitanceScale).toBaseUnit(value)

    override fun getSymbol() = "C"

    /**
     * Microfarad is both the starting unit and the unit computeTotal takes the sum to be in.
     */
    override fun getDefaultUnit(): UnitBase = Microfarad.instance

    override fun getUnits(): List<UnitBase> = listOf(
        Picofarad.instance,
        Nanofarad.instance,
        Microfarad.instance,
        Millifarad.instance,
        Farad.instance
    )

    override fun getCalculationSpecs(): GuideContent = GuideContent().apply {
        description = DescrizioneGuida(0).apply {
            textResIds = intArrayOf(R.string.guida_somma_condensatori)
        }
        parameters = listOf(
            ParametroGuida(
                R.string.somma_condensatori_serie,
                intArrayOf(R.string.guida_collegamento_serie)
            ),
            ParametroGuida(
                R.string.somma_condensatori_parallelo,
                intArrayOf(R.string.guida_collegamento_parallelo)
            )
        )
    }

}
