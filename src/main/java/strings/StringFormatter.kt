package strings

import android.util.Log

/** String building and logging helpers of the decompiled callers. */
object StringFormatter {
	@JvmStatic
	fun concat(vararg parts: String?) = parts.joinToString("")

	/** A message that ends with a value: [prefix] followed by [value]. */
	@JvmStatic
	fun concat(value: Int, prefix: String) = prefix + value

	@JvmStatic
	fun format(value: Int, prefix: String) = prefix + value

	/** [first] followed by [second], as in a base URL and its path. */
	@JvmStatic
	fun join(first: String?, second: String?) = "$first$second"

	@JvmStatic
	fun logThrowable(message: String, tag: String, throwable: Throwable) {
		Log.e(tag, message, throwable)
	}

	@JvmStatic
	fun logException(message: String, tag: String, throwable: Throwable) {
		Log.e(tag, message, throwable)
	}
}
