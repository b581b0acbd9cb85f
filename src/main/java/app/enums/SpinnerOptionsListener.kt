/*
 * Replaces the items of a dependent spinner when a selection index arrives, picking one of three
 * option sets given at construction. Kinds 0, 1 and 2 serve the CEI, IEC and short-circuit
 * protection fragments and fill their insulation spinner from string arrays; kind 2 then calls
 * updateK. Any other kind serves the unit voltage-drop fragment. There the option sets are
 * resource id arrays, the third argument is an optional Bundle that restores the cable type
 * position, and the table is refreshed at the end. The constructor arguments are untyped, so their
 * real types must match what the kind's branch casts them to.
 */
package app.enums

import android.os.Bundle
import android.widget.Spinner
import views.ViewUtils
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentEnergiaSpecificaPassanteCei
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentEnergiaSpecificaPassanteIec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentProtezioneCavoCortoCircuitoBase
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentCadutaTensioneUnitaria
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo

/**
 * The option sets are typed Any so they can hold either Array<String> or IntArray; thirdOptions is
 * Cloneable? because both arrays and Bundle implement Cloneable.
 */
class SpinnerOptionsListener(val fragment: GeneralFragmentCalcolo,
                             val firstOptions: Any,
                             val secondOptions: Any,
                             val thirdOptions: Cloneable?,
                             val kind: Int): (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                fragment as FragmentEnergiaSpecificaPassanteCei
                // For kinds 0 to 2, thirdOptions is cast to a non-null array, so passing null
                // throws.
                firstOptions as Array<String>; secondOptions as Array<String>; thirdOptions as Array<String>; arg as Int

                @Suppress("UNCHECKED_CAST")
                when (arg) {
                    0 -> ViewUtils.setStringItems(fragment.binding!!.isolamentoSpinner as Spinner, *firstOptions)
                    1 -> ViewUtils.setStringItems(fragment.binding!!.isolamentoSpinner as Spinner, *secondOptions)
                    2 -> ViewUtils.setStringItems(fragment.binding!!.isolamentoSpinner as Spinner, *thirdOptions)
                    else -> throw IllegalArgumentException("Indice tipo spinner non gestito: $arg")
                }
            }
            1 -> {
                fragment as FragmentEnergiaSpecificaPassanteIec
                firstOptions as Array<String>; secondOptions as Array<String>; thirdOptions as Array<String>; arg as Int

                @Suppress("UNCHECKED_CAST")
                when (arg) {
                    0 -> ViewUtils.setStringItems(fragment.binding!!.isolamentoSpinner as Spinner, *firstOptions)
                    1 -> ViewUtils.setStringItems(fragment.binding!!.isolamentoSpinner as Spinner, *secondOptions)
                    2 -> ViewUtils.setStringItems(fragment.binding!!.isolamentoSpinner as Spinner, *thirdOptions)
                    else -> throw IllegalArgumentException("Indice tipo spinner non gestito: $arg")
                }
            }
            2 -> {
                fragment as FragmentProtezioneCavoCortoCircuitoBase
                firstOptions as Array<String>; secondOptions as Array<String>; thirdOptions as Array<String>; arg as Int

                @Suppress("UNCHECKED_CAST")
                when (arg) {
                    0 -> ViewUtils.setStringItems(fragment.binding!!.isolamentoSpinner as Spinner, *firstOptions)
                    1 -> ViewUtils.setStringItems(fragment.binding!!.isolamentoSpinner as Spinner, *secondOptions)
                    2 -> ViewUtils.setStringItems(fragment.binding!!.isolamentoSpinner as Spinner, *thirdOptions)
                    else -> throw IllegalArgumentException("Indice tipo spinner non gestito: $arg")
                }

                // updateK runs only after the new insulation items are in place.
                fragment.updateK()
            }
            else -> {
                fragment as FragmentCadutaTensioneUnitaria
                firstOptions as IntArray; secondOptions as IntArray; thirdOptions as Bundle?; arg as Int

                // Positions 0 and 1 both use firstOptions and differ only in the power factor: it
                // is disabled for 0 and enabled for 1 and 2, while 2 switches to secondOptions.
                when (arg) {
                    0 -> {
                        ViewUtils.setItemsFromIds(fragment.binding!!.tipoCavoSpinner as Spinner, *firstOptions)
                        fragment.setPowerFactorEnabled(false)
                    }
                    1 -> {
                        ViewUtils.setItemsFromIds(fragment.binding!!.tipoCavoSpinner as Spinner, *firstOptions)
                        fragment.setPowerFactorEnabled(true)
                    }
                    2 -> {
                        ViewUtils.setItemsFromIds(fragment.binding!!.tipoCavoSpinner as Spinner, *secondOptions)
                        fragment.setPowerFactorEnabled(true)
                    }
                    else -> throw IllegalArgumentException("Posizione spinner tipo corrente non valida: $arg")
                }
                // When a Bundle is given, the cable type index saved under "TIPO_CAVO_POSITION" is
                // restored after the list is replaced, with getInt returning 0 if the key is
                // absent; since the Bundle is kept, every later selection also jumps back to that
                // index.
                thirdOptions?.let {
                    (fragment.binding!!.tipoCavoSpinner as Spinner).setSelection(it.getInt("TIPO_CAVO_POSITION"))
                }

                // The table is refreshed last, so it reflects both the new list and the selection.
                fragment.updateTable()
            }
        }
    }
}
