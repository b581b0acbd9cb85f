package registry

import calculators.ElementOrderManager
import calculators.FavoriteCard
import elements.CalculatorEntry
import it.lannono.calcolielettrici.huawei.R
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentComparazioneImperialeMetrico
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneAWG
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneByte
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneHzRads
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneLunghezza
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneMomento
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversionePhi
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversionePressione
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneRpm
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneSWG
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneSezione
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneTemperatura
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneTensione
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneTriangoloStella
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneVarUf
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentClassiIsolamentoMotore
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentMotorTerminalMarking
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentVelocitaMotore

/**
 * The calculator registry: the tabs of ActivityMain, favourites first, each with the elements
 * (screens) it lists, in their default order.
 */
class ResistorCalculator {
    companion object {
        /** Calculators (ui/pages/main). */
        private val calcoli = listOf<CalculatorEntry>(
        )

        /** Formula pages (ui/pages/formulario). */
        private val formulario = listOf<CalculatorEntry>(
        )

        /** Unit conversions (ui/pages/conversions). */
        private val conversioni = listOf<CalculatorEntry>(
            CalculatorEntry(R.string.conversione_lunghezza, FragmentConversioneLunghezza::class.java, R.drawable.ico_calcolo, false, "conversione_lunghezza", null),
            CalculatorEntry(R.string.conversione_pressione, FragmentConversionePressione::class.java, R.drawable.ico_calcolo, false, "conversione_pressione", null),
            CalculatorEntry(R.string.conversione_temperatura, FragmentConversioneTemperatura::class.java, R.drawable.ico_calcolo, false, "conversione_temperatura", null),
            CalculatorEntry(R.string.conversione_momento, FragmentConversioneMomento::class.java, R.drawable.ico_calcolo, false, "conversione_momento", null),
            CalculatorEntry(R.string.conversione_byte, FragmentConversioneByte::class.java, R.drawable.ico_calcolo, false, "conversione_byte", null),
            CalculatorEntry(R.string.conversione_var_uf, FragmentConversioneVarUf::class.java, R.drawable.ico_calcolo, false, "conversione_var_uf", null),
            CalculatorEntry(R.string.conversione_tensione, FragmentConversioneTensione::class.java, R.drawable.ico_calcolo, false, "conversione_tensione", null),
            CalculatorEntry(R.string.conversione_phi, FragmentConversionePhi::class.java, R.drawable.ico_calcolo, false, "conversione_phi", null),
            CalculatorEntry(R.string.conversione_triangolo_stella, FragmentConversioneTriangoloStella::class.java, R.drawable.ico_calcolo, false, "conversione_triangolo_stella", null),
            CalculatorEntry(R.string.conversione_rpm, FragmentConversioneRpm::class.java, R.drawable.ico_calcolo, false, "conversione_rpm", null),
            CalculatorEntry(R.string.conversione_hz_rads, FragmentConversioneHzRads::class.java, R.drawable.ico_calcolo, false, "conversione_hz_rads", null),
            CalculatorEntry(R.string.conversione_sezione, FragmentConversioneSezione::class.java, R.drawable.ico_calcolo, false, "conversione_sezione", null),
            CalculatorEntry(R.string.conversione_awg, FragmentConversioneAWG::class.java, R.drawable.ico_calcolo, false, "conversione_awg", null),
            CalculatorEntry(R.string.conversione_swg, FragmentConversioneSWG::class.java, R.drawable.ico_calcolo, false, "conversione_swg", null),
            CalculatorEntry(R.string.comparazione_imperiale_metrico, FragmentComparazioneImperialeMetrico::class.java, R.drawable.ico_calcolo, false, "comparazione_imperiale_metrico", null),
        )

        /** Motors (ui/pages/motor). */
        private val motori = listOf<CalculatorEntry>(
            CalculatorEntry(R.string.velocita_motore, FragmentVelocitaMotore::class.java, R.drawable.ico_calcolo, false, "velocita_motore", null),
            CalculatorEntry(R.string.motor_terminal_marking, FragmentMotorTerminalMarking::class.java, R.drawable.ico_connessioni_motore, false, "motor_terminal_marking", null),
            CalculatorEntry(R.string.classi_isolamento_motore, FragmentClassiIsolamentoMotore::class.java, R.drawable.ico_calcolo, false, "classi_isolamento_motore", null),
        )

        /** Pinouts (ui/pages/pinouts). */
        private val pinout = listOf<CalculatorEntry>(
        )

        /** Reference tables (ui/pages/resources). */
        private val risorse = listOf<CalculatorEntry>(
        )

        @JvmStatic
        val calculatorTabs: List<FavoriteCard> = listOf(
            FavoriteCard(ElementOrderManager.FAVOURITES, R.string.preferiti, LinkedHashSet()),
            FavoriteCard("calcoli", R.string.calcoli, LinkedHashSet(calcoli)),
            FavoriteCard("formulario", R.string.formulario, LinkedHashSet(formulario)),
            FavoriteCard("conversioni", R.string.conversioni, LinkedHashSet(conversioni)),
            FavoriteCard("motori", R.string.motori, LinkedHashSet(motori)),
            FavoriteCard("pinout", R.string.pinout, LinkedHashSet(pinout)),
            FavoriteCard("risorse", R.string.risorse, LinkedHashSet(risorse))
        )

        /** Every element of the registry, tab after tab. */
        @JvmStatic
        val calculatorVector: List<CalculatorEntry> =
            calcoli + formulario + conversioni + motori + pinout + risorse
    }
}
