package app.binding

import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

/** Views of the layout fragment_elettricita_mondo: the country spinner, the supply texts and the plugs row. */
class FragmentElettricitaMondoBinding(
    val root: ScrollView,
    val countrySpinner: Spinner,
    val countryTextview: TextView,
    val frequenzaTextview: TextView,
    val preseLayout: LinearLayout,
    val tensioneMonofaseTextview: TextView,
    val tensioneTrifaseTextview: TextView
)
