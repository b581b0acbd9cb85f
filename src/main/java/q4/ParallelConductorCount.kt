package q4

import android.content.Context
import widgets.SpinnerItem

/** An entry of ConduttoriParalleloSpinner: a number of conductors in parallel, shown as the number. */
class ParallelConductorCount(val count: Int) : SpinnerItem {
    override fun getLabel(context: Context) = count.toString()
}
