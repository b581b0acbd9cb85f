package expressions

import expression.Product

/** A row of terms inside another term (a numerator, an exponent), as [Product]. */
class ExpressionGroup(vararg terms: Any) : Product(*terms)
