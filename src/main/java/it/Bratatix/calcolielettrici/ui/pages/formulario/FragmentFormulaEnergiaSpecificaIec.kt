package it.Bratatix.calcolielettrici.ui.pages.formulario

/** The IEC page of FragmentFormulaTabEnergiaSpecifica. */
class FragmentFormulaEnergiaSpecificaIec : FragmentFormulaEnergiaSpecifica() {
    override val normativa = "IEC 60364-4-43, IEC 60364-5-54"
}
