/*
 * Base class for formula pages. On view creation it registers the formula menu, posts
 * populateFormulas to the main thread and applies edge-to-edge insets to each direct ScrollView
 * child. Subclasses only supply populateFormulas and their views.
 */
package it.Bratatix.calcolielettrici.ui.pages.formulario

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.lifecycle.Lifecycle

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo

import menu.FormulaMenuProvider

abstract class GeneralFragmentFormule : GeneralFragmentCalcolo() {

    /**
     * Formula pages always report true here, and final prevents subclasses from changing it.
     */
    final override fun isImperialMetricFragment(): Boolean {
        return true
    }

    val menuProvider = FormulaMenuProvider(0)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu is tied to the view lifecycle: it is shown only while the fragment is resumed
        // and is removed when the view is destroyed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Posting defers filling until onViewCreated has returned, and the subclass binding is
        // already set in onCreateView by then.
        Handler(Looper.getMainLooper()).post(this::populateFormulas)

        // Only direct children of the root are scanned, so a ScrollView nested deeper gets no
        // insets; the cast requires the root to be a ViewGroup.
        val layout = this.view as ViewGroup
        for (i in 0 until layout.getChildCount()) {
            val child = layout.getChildAt(i)
            if (child is ScrollView) {
                // Turning off clipping lets content scroll into the padding added by the insets
                // instead of being cut off at it.
                child.clipToPadding = false
                applyEdgeToEdgeInsets(child)
            }
        }
    }

    abstract fun populateFormulas()

    companion object
}
