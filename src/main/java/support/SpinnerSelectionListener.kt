package support

import android.view.View
import android.widget.AdapterView
import it.lannono.androidutils.ui.TypedSpinner

/**
 * Selection listener of a TypedSpinner: hands the typed item at the selected position to
 * [listener].
 */
class SpinnerSelectionListener(
    private val spinner: TypedSpinner,
    private val listener: (Any?) -> Any?
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        listener(spinner.selectedItem)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
