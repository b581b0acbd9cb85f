package utils

/** Lists built from arrays or from the elements given one by one (guide parameters and the like). */
object ListUtils2 {
	@JvmStatic
	@JvmName("asListOfArray")
	fun <T> asList(elements: Array<out T>): List<T> = elements.toList()

	@JvmStatic
	fun <T> asList(vararg elements: T): List<T> = elements.toList()

	@JvmStatic
	fun <T> toList(elements: Array<out T>): List<T> = elements.toList()

	@JvmStatic
	fun <T> listFromArray(elements: Array<out T>): List<T> = elements.toList()

	@JvmStatic
	fun <T> listOf(vararg elements: T): List<T> = elements.toList()
}
