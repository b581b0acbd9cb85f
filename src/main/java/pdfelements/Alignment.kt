package pdfelements

/** Vertical placement of the cells of a row shorter than the row (unset: at the top). */
enum class Alignment { CENTER }
