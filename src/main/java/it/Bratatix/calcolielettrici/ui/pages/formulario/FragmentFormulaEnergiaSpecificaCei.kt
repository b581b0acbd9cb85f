package it.Bratatix.calcolielettrici.ui.pages.formulario

/** The CEI page of FragmentFormulaTabEnergiaSpecifica. */
class FragmentFormulaEnergiaSpecificaCei : FragmentFormulaEnergiaSpecifica() {
    override val normativa = "CEI 64-8/4, CEI 64-8/5"
}
