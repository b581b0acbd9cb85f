package expression

/**
 * A symbol with a script: [base] with [script] set as a subscript when [type] is 1 (U with 0 gives
 * U₀, written "U_0") and as a superscript (a power) when [type] is 0 (cos with 2 gives cos², written
 * "cos^2"). Base and script may be texts, numbers or other terms.
 */
open class FormulaVariable(val type: Int, val base: Any, val script: Any) {
    val isSubscript: Boolean
        get() = type == 1

    override fun toString(): String =
        writeOperand(base) + (if (isSubscript) "_" else "^") + writeOperand(script)
}
