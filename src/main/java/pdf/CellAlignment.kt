package pdf

import android.text.Layout

/** How a table places the text of its cells, column by column (unset: all at the start). */
enum class CellAlignment {
    ALL_CENTER,
    FIRST_NORMAL_OTHER_CENTER;

    fun forColumn(column: Int): Layout.Alignment =
        if (this == FIRST_NORMAL_OTHER_CENTER && column == 0) Layout.Alignment.ALIGN_NORMAL
        else Layout.Alignment.ALIGN_CENTER
}
