package electrical

import it.Bratatix.calcolielettrici.calcoli.Conduttore
import it.Bratatix.calcolielettrici.calcoli.PosaMineralIec
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R

/**
 * Current-carrying capacity of mineral insulated cables with copper conductors and sheath, 750 V,
 * by IEC 60364-5-52 Table B.52.6 (sheath at 70 °C: PVC covered, or bare and exposed to touch),
 * times the conductors in parallel and the factors of temperature and grouping.
 */
class SelectionState {
    /** Position in [PosaMineralIec.tipiPosa]. */
    var indicePosa: Int = 0
    /** Position in [getSezioniSupportate]. */
    var indiceSezione: Int = 0
    var conduttore: Conduttore = Conduttore.RAME
    /** Position in [temperatureAmbiente]. */
    var indiceTemperatura: Int = 4
    /** Circuits grouped: position + 1. */
    var indiceNumCircuiti: Int = 0
    var conduttoriInParallelo: Int = 1
    /** 0 PVC covered, 1 bare and exposed to touch, 2 bare and not exposed to touch (Table B.52.7, not carried here). */
    var tipo: Int = 0

    fun temperatureAmbiente(): List<Int> = TEMPERATURA_70.keys.toList()

    fun calcolaPortata(): Double {
        if (tipo == 2 || conduttore != Conduttore.RAME) throw ParametroNonValidoException(R.string.sezione_non_prevista)
        val posa = PosaMineralIec.tipiPosa[indicePosa]
        var portata = B_52_6[indiceSezione][posa.colonna] * conduttoriInParallelo
        // Table B.52.6, note: for bare cables exposed to touch the figures are multiplied by 0.9.
        if (tipo == 1) portata *= 0.9
        val temperatura = temperatureAmbiente()[indiceTemperatura]
        val circuiti = indiceNumCircuiti + 1
        val raggruppamento = when {
            circuiti == 1 -> 1.0
            posa.disposizione == null -> throw ParametroNonValidoException(R.string.numero_circuiti_non_previsto)
            else -> CalcoloPortataIec.fattoreRaggruppamento(posa.disposizione, circuiti)
        }
        return portata * TEMPERATURA_70.getValue(temperatura) * raggruppamento
    }

    companion object {
        /** Sections (mm²) of the 750 V rows of Table B.52.6. */
        private val SEZIONI = listOf(1.5, 2.5, 4.0, 6.0, 10.0, 16.0, 25.0, 35.0, 50.0, 70.0, 95.0,
            120.0, 150.0, 185.0, 240.0)

        @JvmStatic
        fun getSezioniSupportate(): List<Double> = SEZIONI

        /**
         * IEC 60364-5-52 Table B.52.14: ambient temperature factors for mineral insulated cables,
         * PVC covered or bare and exposed to touch (70 °C).
         */
        val TEMPERATURA_70: Map<Int, Double> = linkedMapOf(
            10 to 1.26, 15 to 1.20, 20 to 1.14, 25 to 1.07, 30 to 1.0, 35 to 0.93, 40 to 0.85,
            45 to 0.77, 50 to 0.67, 55 to 0.57, 60 to 0.45
        )

        /**
         * IEC 60364-5-52 Table B.52.6: mineral insulated cables, copper conductors and sheath, PVC
         * covered or bare exposed to touch, sheath 70 °C, air 30 °C, 750 V; columns: method C two
         * single-core touching or one twin, three single-core in trefoil or one three- or
         * four-core, three single-core flat touching; methods E/F the same three; method G three
         * single-core flat spaced by one diameter, vertical, horizontal (the figures BS 7671 Table
         * 4G1A also prints).
         */
        val B_52_6: List<DoubleArray> = listOf(
            doubleArrayOf(25.0, 21.0, 23.0, 26.0, 22.0, 26.0, 28.0, 32.0),
            doubleArrayOf(34.0, 28.0, 31.0, 36.0, 30.0, 34.0, 37.0, 43.0),
            doubleArrayOf(45.0, 37.0, 41.0, 47.0, 40.0, 45.0, 49.0, 56.0),
            doubleArrayOf(57.0, 48.0, 52.0, 60.0, 51.0, 57.0, 62.0, 71.0),
            doubleArrayOf(77.0, 65.0, 70.0, 82.0, 69.0, 77.0, 84.0, 95.0),
            doubleArrayOf(102.0, 86.0, 92.0, 109.0, 92.0, 102.0, 110.0, 125.0),
            doubleArrayOf(133.0, 112.0, 120.0, 142.0, 120.0, 132.0, 142.0, 162.0),
            doubleArrayOf(163.0, 137.0, 147.0, 174.0, 147.0, 161.0, 173.0, 197.0),
            doubleArrayOf(202.0, 169.0, 181.0, 215.0, 182.0, 198.0, 213.0, 242.0),
            doubleArrayOf(247.0, 207.0, 221.0, 264.0, 223.0, 241.0, 259.0, 294.0),
            doubleArrayOf(296.0, 249.0, 264.0, 317.0, 267.0, 289.0, 309.0, 351.0),
            doubleArrayOf(340.0, 286.0, 303.0, 364.0, 308.0, 331.0, 353.0, 402.0),
            doubleArrayOf(388.0, 327.0, 346.0, 416.0, 352.0, 377.0, 400.0, 454.0),
            doubleArrayOf(440.0, 371.0, 392.0, 472.0, 399.0, 426.0, 446.0, 507.0),
            doubleArrayOf(514.0, 434.0, 457.0, 552.0, 466.0, 496.0, 497.0, 565.0)
        )
    }
}
