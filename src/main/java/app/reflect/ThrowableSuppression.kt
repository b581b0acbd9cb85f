package app.reflect

import java.lang.reflect.Method

object ThrowableSuppression {

    /** Cached `Throwable.addSuppressed(Throwable)`, or `null` if not found. */
    @JvmField
    val addSuppressedMethod: Method?

    init {
        // Looked up once at class init. getMethods lists public methods, and the filter keeps only
        // the one-Throwable overload.
        val methods = Throwable::class.java.methods
        addSuppressedMethod = methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.size == 1 &&
                it.parameterTypes[0] == Throwable::class.java
        }
        // the result of this lookup is not used
        methods.firstOrNull { it.name == "getSuppressed" }
    }
}
