package T0

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import it.lannono.androidutils.ui.view.EmptyView

/** The views of layout fragment_lista_calcoli. */
class FragmentListaCalcoliBinding(
    val root: CoordinatorLayout,
    val emptyView: EmptyView,
    val fab: FloatingActionButton,
    val recyclerView: RecyclerView
)
