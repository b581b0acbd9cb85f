package i1

import elements.CalculatorEntry
import registry.ResistorCalculator

/** Finds a registry element by the id a widget or a saved list holds. */
object ElementResolver {
    @JvmStatic
    fun fromId(id: String?): CalculatorEntry? =
        ResistorCalculator.calculatorVector.firstOrNull { it.id == id }
}
