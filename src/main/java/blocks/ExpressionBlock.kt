package blocks

import expression.Expression
import pdfelements.TextBlock

/** A formula in a PDF table cell, written out on one line ("√(1 - sin^2 α)"). */
class ExpressionBlock(expression: Expression) : TextBlock(expression.toString())
