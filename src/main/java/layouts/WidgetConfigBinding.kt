package layouts

import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

/** Views of the widget configuration screen (formula_base1): OK and cancel buttons, the preview text and the calculator spinner. */
class WidgetConfigBinding(
    @JvmField val root: LinearLayout,
    @JvmField val button: Button,
    @JvmField val button1: Button,
    @JvmField val testo: TextView,
    @JvmField val spinnerActivity: Spinner,
)
