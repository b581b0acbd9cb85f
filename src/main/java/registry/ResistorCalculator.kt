package registry

import calculators.ElementOrderManager
import calculators.FavoriteCard
import elements.CalculatorEntry
import it.lannono.calcolielettrici.huawei.R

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
        )

        /** Motors (ui/pages/motor). */
        private val motori = listOf<CalculatorEntry>(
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
