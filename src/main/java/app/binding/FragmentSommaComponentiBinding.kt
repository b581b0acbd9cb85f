package app.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import it.lannono.androidutils.ui.TypedSpinner

/**
 * The views of the layout fragment_somma_componenti, under the role names its screen uses: the add
 * button, the empty view, the image, the rows, the total, the total's block, the scroll view and
 * the unit of the total.
 */
class FragmentSommaComponentiBinding(
    val root: CoordinatorLayout,
    val primaryView: FloatingActionButton,
    val secondaryView: TextView,
    val expressionA: ImageView,
    val expressionB: LinearLayout,
    val actionView: TextView,
    val titleView: LinearLayout,
    val scrollView: ScrollView,
    val progressBar: TypedSpinner
)
