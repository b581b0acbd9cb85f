package helpers

/** Kotlin's list builder for Java callers. */
object KotlinHelpers {
	@JvmStatic
	fun <T> listOf(vararg elements: T): List<T> = elements.toList()
}
