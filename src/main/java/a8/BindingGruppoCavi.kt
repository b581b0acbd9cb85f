package a8

import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Views of the layout fragment_gruppo_cavi (a cable group: type, section, quantity). */
class BindingGruppoCavi(
    @JvmField val root: CoordinatorLayout,
    @JvmField val okFab: FloatingActionButton,
    @JvmField val quantitaEditText: EditText,
    @JvmField val scrollview: ScrollView,
    @JvmField val sezioneSpinner: Spinner,
    @JvmField val tipoCavoSpinner: Spinner
)
