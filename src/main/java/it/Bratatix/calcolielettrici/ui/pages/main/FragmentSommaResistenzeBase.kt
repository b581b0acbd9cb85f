/*
 * Shared base for resistor-total pages. Subclasses supply calcolaResistenzaTotale, which receives
 * values already in ohms, and computeTotal scales its result into the chosen unit. The base also
 * fixes the symbol R, the default unit ohm, the selectable units and the guide text for series and
 * parallel connections.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import guide.GuideContent
import app.core.Kiloohm
import app.core.Megaohm
import app.core.Milliohm
import app.core.Ohm
import app.core.ResistanceScale
import app.core.UnitBase
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

abstract class FragmentSommaResistenzeBase : FragmentSommaComponentiBase() {

    @Throws(ParametroNonValidoException::class)
    abstract fun calcolaResistenzaTotale(valoriConUmisuraDefault: List<Double>): Double

    override fun getSymbol(): String = "R"

    override fun getDefaultUnit(): UnitBase = Ohm.instance

    /**
     * The order is milliohm, ohm, kiloohm, megaohm. Megaohm comes from a lazy holder, so reading
     * value creates it on first use.
     */
    override fun getUnits(): List<UnitBase> {
        return listOf(
            Milliohm.instance,
            Ohm.instance,
            Kiloohm.instance,
            Megaohm.lazyInstance.value
        )
    }

    @Throws(ParametroNonValidoException::class)
    override fun computeTotal(
        valoriConUmisuraDefault: ArrayList<Double>,
        unitaMisura: UnitBase
    ): Double {
        // A subclass can throw ParametroNonValidoException here, before any conversion. A total of
        // 2500 ohm becomes 2.5 in kiloohm or 2500000 in milliohm, and a unit outside the four
        // yields 0.0.
        val valoreTotaleDefault = calcolaResistenzaTotale(valoriConUmisuraDefault)

        // Il valore totale è in ohm, lo converte nell'unità scelta
        return when (unitaMisura) {
            is Milliohm -> valoreTotaleDefault * 1000
            is Ohm -> valoreTotaleDefault
            is Kiloohm -> valoreTotaleDefault / 1000
            is Megaohm -> valoreTotaleDefault / 1000000
            else -> 0.0
        }
    }

    override fun toDisplayUnit(valore: Double, unitaMisura: UnitBase): Double {
        // The cast throws ClassCastException for a unit that is not a ResistanceScale.
        return (unitaMisura as ResistanceScale).convert(valore)
    }

    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        guida.descrizione = DescrizioneGuida(R.string.guida_somma_resistenze)

        val parametroSerie = ParametroGuida(
            R.string.somma_res_serie,
            R.string.guida_collegamento_serie
        )

        val parametroParallelo = ParametroGuida(
            R.string.somma_res_parallelo,
            R.string.guida_collegamento_parallelo
        )

        guida.parametri = listOf(parametroSerie, parametroParallelo)

        return guida
    }
}
