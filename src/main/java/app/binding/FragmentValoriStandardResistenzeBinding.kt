package app.binding

import android.widget.GridView
import android.widget.LinearLayout
import android.widget.Spinner

/** Views of the layout fragment_valori_standard_resistenze: the values grid and the series spinner. */
class FragmentValoriStandardResistenzeBinding(
    val root: LinearLayout,
    val primary: GridView,
    val secondary: Spinner
)
