package calculators

import elements.CalculatorEntry
import registry.ResistorCalculator

/** The elements that the lists can show now: every element of the registry. */
fun getCurrentCalculatorList(): List<CalculatorEntry> = ResistorCalculator.calculatorVector
