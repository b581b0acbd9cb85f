package expression

/**
 * A formula as a row of terms written left to right: plain text ("I = ", "* cos φ"), numbers and
 * the other terms of this package (fractions, scripts, roots, brackets). [toString] writes it out
 * as one line of text; ExpressionView lays the same terms out in two dimensions.
 */
open class Expression(vararg terms: Any) {
    val terms: List<Any> = terms.toList()

    override fun toString(): String = writeRow(terms)
}


/** Writes each term as text, trimmed, with one space between terms; empty pieces are skipped. */
internal fun writeRow(terms: List<Any>): String =
    terms.map { it.toString().trim() }.filter { it.isNotEmpty() }.joinToString(" ")

/**
 * Writes a term that stands as one operand (a numerator, a radicand, a script): text made of more
 * than one word is put in round brackets unless one pair of brackets already holds all of it.
 */
internal fun writeOperand(term: Any): String {
    val text = term.toString().trim()
    return if (' ' in text && !isBracketed(text)) "($text)" else text
}

private fun isBracketed(text: String): Boolean {
    if (!text.startsWith("(") || !text.endsWith(")")) return false
    var depth = 0
    for ((i, c) in text.withIndex()) {
        if (c == '(') depth++
        if (c == ')') depth--
        if (depth == 0) return i == text.length - 1
    }
    return false
}
