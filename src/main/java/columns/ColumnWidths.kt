package columns


/** Column widths of a table row, as shares (usually percentages) of the row's width. */
class ColumnWidths(val weights: IntArray) {

    constructor(first: Int, vararg rest: Int) : this(intArrayOf(first, *rest))


    val count get() = weights.size

    /** Splits [total] in proportion to the weights; the last column takes what rounding leaves. */
    fun split(total: Float): FloatArray {
        val sum = weights.sum().toFloat()
        val out = FloatArray(weights.size)
        var used = 0f
        for (i in weights.indices) {
            out[i] = if (i == weights.lastIndex) total - used else total * weights[i] / sum
            used += out[i]
        }
        return out
    }
}
