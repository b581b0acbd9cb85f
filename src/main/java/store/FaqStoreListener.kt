package store

import android.app.Activity

/** The FAQ's store: this build is the AppGallery one (as StoreSource's mode 0 that the app's store links use). */
class FaqStoreListener(val activity: Activity) : StoreManager() {
    override fun getStoreType(): Int = 0
}
