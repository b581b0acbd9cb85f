package expression

/**
 * Terms held together in round brackets, e.g. (R₀ + R_L) before a square or √3 * (Z_L + Z_N).
 * With no terms it stands for the summation sign Σ, as in the thermocouple polynomial E = Σ cᵢ tⁱ.
 */
open class ExpressionSum(vararg terms: Any) : Expression(*terms) {
    override fun toString(): String = if (terms.isEmpty()) SUM_SIGN else "(" + writeRow(terms) + ")"

    companion object {
        const val SUM_SIGN = "Σ"
    }
}
