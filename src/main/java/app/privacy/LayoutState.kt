package app.privacy

/** Whether a tab bar's mode was already fitted to its width (TabLayoutLayoutListener). */
class LayoutState {
    var fitted = false
}
