package expression

import expressions.CoefficientTerm

/** A square root, as [CoefficientTerm]. */
class SquareRoot(radicand: Any) : CoefficientTerm(radicand)
