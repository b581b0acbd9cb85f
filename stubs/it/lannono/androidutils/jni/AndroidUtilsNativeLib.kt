// Stand-in for the maker's JNI library (libandroidutils), which can't be had: the same entry
// points in plain Kotlin. The licence and pro-key checks always refuse, so they stay in force.
package it.lannono.androidutils.jni

import android.content.Context

object AndroidUtilsNativeLib {
    /** The application's flags, read from its ApplicationInfo. */
    @JvmStatic
    fun hty7reFromJNI(context: Context): Int = context.applicationInfo.flags

    /** A device build number; a plain host reports 0, below the emulator threshold. */
    @JvmStatic
    fun a9gtewFromJNI(): Int = 0

    /** The licence value of the stored code for a store: always below any valid threshold. */
    @JvmStatic
    fun b874rdFromJNI(context: Context, store: String): Float = 0f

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
