package app.changelog

/**
 * The app stores: the store app's package, the link its app opens ([marketUrl] + package name)
 * and the web page used when the store app is missing ([webUrl] + package name or app id).
 */
enum class StoreType(val packageName: String, val marketUrl: String, val webUrl: String) {
    GOOGLE("com.android.vending", "market://details?id=", "https://play.google.com/store/apps/details?id="),
    HUAWEI("com.huawei.appmarket", "appmarket://details?id=", "https://appgallery.huawei.com/app/")
}
