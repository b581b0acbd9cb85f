package S0

/** The same null checks as [d_2], under the name other decompiled callers use. */
object Intrinsics {
	@JvmStatic
	fun P(value: Any?, expression: String) = d_2.P(value, expression)

	@JvmStatic
	fun Q(value: Any?, parameter: String) = d_2.Q(value, parameter)

	@JvmStatic
	fun U0(property: String): Nothing = d_2.U0(property)

	@JvmStatic
	fun J(first: Any?, second: Any?) = d_2.J(first, second)
}
