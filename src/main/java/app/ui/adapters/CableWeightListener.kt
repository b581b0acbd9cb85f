package app.ui.adapters

import android.widget.Spinner
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentDimensionePesoCaviCEC
import views.ViewUtils

class CableWeightListener(
    private val fragment: FragmentDimensionePesoCaviCEC,
    private val type: Int
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // Type 0 refills the section spinner from sectionsByType[index] before refreshing; other
        // types only refresh.
        when (type) {
            0 -> {
                val sezioni = fragment.sectionsByType[index].map { it.label }

                ViewUtils.setItems(fragment.binding!!.spinner as Spinner, sezioni)
                fragment.updateResults()
            }

            else -> fragment.updateResults()
        }
        return Unit
    }
}
