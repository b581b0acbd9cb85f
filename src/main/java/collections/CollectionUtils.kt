package collections

/** Collection helpers of the decompiled callers. */
object CollectionUtils {
	/** The size of a collection, or [default] for an iterable whose size is not known. */
	@JvmStatic
	fun sizeOrDefault(elements: Iterable<*>, default: Int) = if (elements is Collection<*>) elements.size else default

	@JvmStatic
	fun <T> toList(elements: Array<out T>): List<T> = elements.toList()

	@JvmStatic
	fun <T> listOf(elements: Array<out T>): List<T> = elements.toList()

	/**
	 * Joins the elements, each through [transform] when given; a null prefix or postfix is left
	 * out. [defaults] is the caller's mask of defaulted arguments, which these nulls already say.
	 */
	@JvmStatic
	fun <T> joinToString(
		elements: Iterable<T>,
		separator: CharSequence,
		prefix: CharSequence?,
		postfix: CharSequence?,
		transform: ((T) -> CharSequence)?,
		@Suppress("UNUSED_PARAMETER") defaults: Int
	): String = elements.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)
}
