package store

/** The store the app was installed from, as StoreUtils numbers them (0 Huawei AppGallery, 1 Google Play). */
abstract class StoreManager {
    abstract fun getStoreType(): Int
}
