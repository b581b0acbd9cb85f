package pdfelements

/** Size in points and weight of a PDF text. */
enum class TextStyle(val size: Float, val bold: Boolean) {
    TITLE(18f, true),
    H3(14f, true),
    H4(12f, true),
    NORMAL(10f, false),
    SMALL(8f, false)
}
