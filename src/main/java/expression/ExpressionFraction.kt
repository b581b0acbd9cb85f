package expression

/**
 * A fraction: [numerator] over [denominator], each a text, a number or another term. Written out
 * on one line as "numerator / denominator", with a numerator or denominator of several words in
 * brackets ("P / (U * cos φ)").
 */
open class ExpressionFraction(val numerator: Any, val denominator: Any) {
    override fun toString(): String = writeOperand(numerator) + " / " + writeOperand(denominator)
}
