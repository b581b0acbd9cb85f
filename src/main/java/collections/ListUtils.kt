package collections

/** Lists and sets built from arrays and collections. */
object ListUtils {
	@JvmStatic
	fun <T> asList(elements: Array<out T>): List<T> = elements.toList()

	@JvmStatic
	fun <T> arrayToList(elements: Array<out T>): List<T> = elements.toList()

	@JvmStatic
	fun <T> toList(elements: Array<out T>): List<T> = elements.toList()

	@JvmStatic
	fun <T> toList(elements: Iterable<T>): List<T> = elements.toList()

	/** The first [count] elements, or all of them when there are fewer. */
	@JvmStatic
	fun <T> take(elements: Array<out T>, count: Int): List<T> = elements.take(count)

	@JvmStatic
	fun <T> take(elements: Iterable<T>, count: Int): List<T> = elements.take(count)

	/** Position of [element] in [elements], or -1. */
	@JvmStatic
	fun <T> indexOf(elements: Array<out T>, element: T): Int = elements.indexOf(element)

	/** A new insertion-ordered set holding [elements]. */
	@JvmStatic
	fun <T> toMutableSet(elements: Iterable<T>): MutableSet<T> = elements.toMutableSet()
}
