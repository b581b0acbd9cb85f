/*
 * Shows the formula page for the current calculation in a WebView loaded from the app's assets.
 * onAttach prepares WebView drawing before the view is inflated, and onCreateView builds the
 * binding by hand. onViewCreated registers the menu and loads the page. onDestroyView destroys the
 * WebView before dropping the binding.
 */
package it.Bratatix.calcolielettrici.ui.various

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.google.firebase.crashlytics.FirebaseCrashlytics

import it.lannono.androidutils.ui.view.LollipopFixedWebView
import it.lannono.calcolielettrici.huawei.R

import formulebinding.FormuleBinding

import menu.MenuHelper

import kotlinx.coroutines.launch

class FragmentFormule : GeneralFragmentCalcolo()
{
    private var _binding: FormuleBinding? = null
    private val binding get() = _binding!!

    private val menuProvider = MenuHelper(3)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before any WebView is created, so it is called here, ahead of inflation in
        // onCreateView. It lets the WebView draw the whole page rather than only the visible part.
        WebView.enableSlowWholeDocumentDraw()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_formule, container, false)
        // id tracks the last view looked up, so the exception names the one that is missing.
        var id = R.id.progress_bar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
        if (progressBar != null) {
            id = R.id.webView
            val webView = ViewBindings.findChildViewById<LollipopFixedWebView>(view, id)
            if (webView != null) {
                val root = view as RelativeLayout
                _binding = FormuleBinding(root, progressBar, webView, 4)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the WebView while the binding still references it, before the reference is
        // cleared.
        _binding?.webView?.destroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the menu shows only while the view is resumed and is
        // removed when the view is destroyed.
        requireActivity().addMenuProvider(menuProvider,
            viewLifecycleOwner, Lifecycle.State.RESUMED)

        val calcolo = getCalcolo()
        var path = calcolo.htmlFile

        // When isFree() returns false, the free-version page replaces the formula page and
        // onFreeVersion is called.
        if (!isFree()) {
            path = "versione_free.html"
            onFreeVersion()
        }

        // Records in crash reports which page was opened.
        FirebaseCrashlytics.getInstance().log("Formula: $path")

        // The coroutine may run after the view is gone, so it reads _binding and stops on null
        // instead of using the throwing getter.
        lifecycleScope.launch {
            // Carica la pagina HTML della formula dagli asset
            val binding = _binding ?: return@launch
            binding.webView.loadUrl("file:///android_asset/$path")
            // The progress bar is hidden as soon as loading is requested, not when the page has
            // finished loading.
            binding.progressBar.visibility = View.GONE
        }
    }

    companion object
}
