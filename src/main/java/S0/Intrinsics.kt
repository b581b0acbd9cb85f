package S0

/** The same null checks as [d_2], under the name other decompiled callers use. */
object Intrinsics {
	@JvmStatic
	fun P(value: Any?, expression: String) = d_2.P(value, expression)

	@JvmStatic
	fun checkNotNullParameter(value: Any?, parameter: String) = d_2.checkNotNullParameter(value, parameter)

	@JvmStatic
	fun throwUninitialized(property: String): Nothing = d_2.throwUninitialized(property)

	@JvmStatic
	fun areEqual(first: Any?, second: Any?) = d_2.areEqual(first, second)
}
