// Stand-in for the maker's JNI library (libandroidutils), which can't be had: the same entry
// points in plain Kotlin. The licence and pro-key checks refuse, so they stay in force; only a
// test's own call may set [storeCheck] to stand for a copy installed from the allowed store.
package it.lannono.androidutils.jni

import android.content.Context

object AndroidUtilsNativeLib {
    /** The application's flags, read from its ApplicationInfo. */
    @JvmStatic
    fun hty7reFromJNI(context: Context): Int = context.applicationInfo.flags

    /** A device build number; a plain host reports 0, below the emulator threshold. */
    @JvmStatic
    fun a9gtewFromJNI(): Int = 0

    /** What the store check answers: 0, below any valid threshold, unless a test sets it. */
    @JvmStatic
    var storeCheck = 0f

    /** The licence value of this copy for a store. */
    @JvmStatic
    fun b874rdFromJNI(context: Context, store: String): Float = storeCheck

    /** The licence value of a pro-key app for a store: always below any valid threshold. */
    @JvmStatic
    fun bs2olhFromJNI(context: Context, packageName: String, store: String): Float = 0f

    /** Signature details of a pro package: none known here. */
    @JvmStatic
    fun dejcr6FromJNI(context: Context, value: Long): String? = null

    /** The app's signing details: none known here. */
    @JvmStatic
    fun j74fijFromJNI(context: Context): String = ""
}
