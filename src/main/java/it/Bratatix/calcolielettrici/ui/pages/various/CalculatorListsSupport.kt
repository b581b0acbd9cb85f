package it.Bratatix.calcolielettrici.ui.pages.various

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import calculators.ElementOrderManager

/** The key under which a page posts whether the calculator tab bar shows. */
const val BUNDLE_KEY_SHOW_TAB_BAR = "BUNDLE_KEY_SHOW_TAB_BAR"

/** Shown when [visible], else gone. */
fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** A screen at least 720dp wide on its shorter side. */
fun Fragment.isLargeTablet() = resources.configuration.smallestScreenWidthDp >= 720

/** Adds the ids to the saved favourites, after those already there. */
fun Context.cacheCalculatorsIds(ids: Array<String>) {
    ElementOrderManager(this).addIds(ElementOrderManager.FAVOURITES, ids)
}
