/*
 * Maps a store number to its display name and help pages: 0 picks Huawei AppGallery, and any other
 * value, including unknown ones, picks Google Play.
 */
package storemanager

/** Names and help pages of the stores (0 Huawei AppGallery, otherwise Google Play). */
object StoreUtils {
    @JvmStatic
    fun getStoreName(storeType: Int): String = if (storeType == 0) "Huawei AppGallery" else "Google Play Store"

    @JvmStatic
    fun getPaymentMethodsUrl(storeType: Int): String =
        if (storeType == 0) "https://consumer.huawei.com/en/mobileservices/appgallery/"
        else "https://support.google.com/googleplay/answer/2651410"

    /**
     * For store 0 this returns the same page as getPaymentMethodsUrl; only the Google Play pages
     * differ.
     */
    @JvmStatic
    fun getAvailabilityUrl(storeType: Int): String =
        if (storeType == 0) "https://consumer.huawei.com/en/mobileservices/appgallery/"
        else "https://support.google.com/googleplay/android-developer/table/3541286"
}
