package zoom

/** Zoom level of one drawing, shared by its zoom-in and zoom-out buttons. */
class ZoomSettings {
    /** The drawing is shown at zoomLevel / [NORMAL_LEVEL] times its natural height. */
    var zoomLevel = NORMAL_LEVEL

    companion object {
        const val NORMAL_LEVEL = 3f
        const val MIN_LEVEL = 1f
        const val MAX_LEVEL = 6f
    }
}
