package store

import app.ui.links.FaqItem
import menu.MenuItemsProvider

/** Builds the FAQ list in one [language] (0 English, 1 Italian) with the store, translation page and mail details its answers name. */
class FaqManager(@JvmField val language: Int) {
    @JvmField var storeManager: StoreManager? = null
    @JvmField var urlTranslate: String? = null
    @JvmField var mailSender: MenuItemsProvider? = null
    @JvmField val listaFaq = ArrayList<FaqItem>()

    fun addFaq(item: FaqItem) {
        listaFaq.add(item)
    }
}
