package strings

/** String helpers. */
object StringUtils {
	/** Every occurrence of [oldValue] replaced by [newValue]. */
	@JvmStatic
	fun replace(text: String, oldValue: String, newValue: String) = text.replace(oldValue, newValue)

	/** Bytes read as UTF-8 text. */
	@JvmStatic
	fun decodeToString(bytes: ByteArray) = bytes.decodeToString()

	/** "1" to "[count]", the entries of a count spinner. */
	@JvmStatic
	fun getNumberStrings(count: Int): Array<String> = Array(count) { (it + 1).toString() }
}
