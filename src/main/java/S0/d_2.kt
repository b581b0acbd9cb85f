package S0

import android.content.Context
import androidx.fragment.app.Fragment
import formatting.NumberFormatter

/**
 * Null checks, list building and string helpers the decompiled Java callers use in place of the
 * Kotlin runtime's own: each throws what the Kotlin runtime throws in the same case.
 */
object d_2 {
	/** A value the code knows to be non-null (a binding, a view) is null. */
	@JvmStatic
	fun N(value: Any?) {
		if (value == null) throw NullPointerException()
	}

	/** [expression] names the expression that gave [value]. */
	@JvmStatic
	fun P(value: Any?, expression: String) {
		if (value == null) throw NullPointerException("$expression must not be null")
	}

	/** A parameter declared non-null received null. */
	@JvmStatic
	fun checkNotNullParameter(value: Any?, parameter: String) {
		if (value == null) throw NullPointerException("Parameter specified as non-null is null: parameter $parameter")
	}

	/** A lateinit property was read before it was set. */
	@JvmStatic
	fun throwUninitialized(property: String): Nothing =
		throw UninitializedPropertyAccessException("lateinit property $property has not been initialized")

	/** Equality that accepts nulls on either side. */
	@JvmStatic
	fun areEqual(first: Any?, second: Any?) = first == second

	@JvmStatic
	fun <T> asList(elements: Array<out T>): List<T> = elements.asList()

	@JvmStatic
	fun <T> listOf(elements: Array<out T>): List<T> = elements.asList()

	@JvmStatic
	fun getString(resId: Int, context: Context): String = context.getString(resId)

	@JvmStatic
	fun getString(fragment: Fragment, resId: Int): String = fragment.getString(resId)

	@JvmStatic
	fun formatNumber(maxDecimals: Int, minDecimals: Int, value: Double) = NumberFormatter.format(maxDecimals, minDecimals, value)
}
