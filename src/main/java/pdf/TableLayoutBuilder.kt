package pdf

import columns.ColumnWidths

/** The text table builder under the name some screens use (see [ChartLayoutBuilder]). */
class TableLayoutBuilder(widths: ColumnWidths, alwaysBoldHeaders: Boolean) : ChartLayoutBuilder(widths, alwaysBoldHeaders)
