package expressions

/**
 * A square root of [radicand], e.g. the √3 factor of three-phase formulas or √(P / R). Written
 * out as "√3" or, for a radicand of several words, "√(P / R)".
 */
open class CoefficientTerm(val radicand: Any) {
    override fun toString(): String = "√" + expression.writeOperand(radicand)
}
