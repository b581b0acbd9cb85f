package expression

/**
 * A row of terms inside another term, e.g. the denominator "√3 * U * cos φ" of a fraction or the
 * radicand of a root. It is written out like [Expression], with no brackets of its own.
 */
open class Product(vararg terms: Any) : Expression(*terms)
