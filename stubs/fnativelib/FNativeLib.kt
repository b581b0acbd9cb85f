// Stand-in for the app's own JNI library "f-native-lib" (no build of it can be had here; the
// billing screen loaded it to read the store's payment public key). No key is known here.
package fnativelib

object FNativeLib {
    /** The Huawei IAP payment public key: none here, so no purchase could be verified. */
    @JvmStatic
    fun hppkFromJNI(): String = ""
}
