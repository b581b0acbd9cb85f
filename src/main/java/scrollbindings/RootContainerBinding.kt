package scrollbindings

import android.view.View

/** A page made of a scrolling [root] and the [container] its rows are added to ([kind] names the page's layout). */
class RootContainerBinding(val kind: Int, val root: View, val container: View)
