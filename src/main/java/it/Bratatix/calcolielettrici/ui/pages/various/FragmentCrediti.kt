/*
 * Builds a credits screen that lists third-party libraries, one inflated row per library, each
 * with a name, a URL and an optional license link. onCreateView inflates the layout, checks that
 * the library container exists and keeps it in a binding. onDestroyView clears that binding.
 * onViewCreated fills a LibraryCatalog with three entries and appends one row per entry to the
 * container, so it relies on onCreateView having already stored the binding.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import it.lannono.calcolielettrici.huawei.R
import libraries.LibraryCatalog
import libraries.LibraryInfo
import links.LegalLinkOpener
import links.setClickableText
import scrollbindings.RootContainerBinding
import textformat.formatText
import viewutils.inizializzaInsets

class FragmentCrediti : GeneralFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not hold on to a
     * destroyed view tree.
     */
    private var binding: RootContainerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_crediti, container, false)
        // Fails at once with the resource name when the layout lacks the library container,
        // instead of failing later on a bare null.
        val layoutLibrerie = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_librerie)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.layout_librerie)
            )
        val root = view as ScrollView
        // The binding pairs the scroll root with the library container that onViewCreated fills.
        binding = RootContainerBinding(6, root, layoutLibrerie)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val libraryCatalog = LibraryCatalog(context)
        // Rows are appended in the order of these add calls, so this order is the order shown on
        // screen.
        libraryCatalog.items.add(
            LibraryInfo(
                "Commons Net",
                "http://commons.apache.org",
                R.raw.license_apache_v2
            )
        )
        libraryCatalog.items.add(
            LibraryInfo(
                "Xits Math Font",
                "https://ctan.org/pkg/xits",
                R.raw.license_sil_openfont
            )
        )
        libraryCatalog.items.add(
            LibraryInfo(
                "PhotoView",
                "https://github.com/chrisbanes/PhotoView",
                R.raw.license_photoview
            )
        )
        // Not null here, because onCreateView runs before this callback and onDestroyView only
        // runs later.
        val binding = this.binding!!
        val layout = binding.container as LinearLayout
        for (libraryInfo in libraryCatalog.items) {
            // Passing the container gives the row its layout params, but attachToRoot is false, so
            // the row joins the list only through addView at the end of the loop.
            val view = LayoutInflater.from(context).inflate(
                R.layout.riga_libreria,
                layout,
                false
            )
            val name = libraryInfo.name
            val url = libraryInfo.url
            view.findViewById<TextView>(R.id.nomeTextView).text = formatText(context, name)
            val urlTextView = view.findViewById<TextView>(R.id.urlTextView)
            // showLinks decides whether the URL opens through LegalLinkOpener when tapped or is
            // shown as plain text.
            if (libraryCatalog.showLinks) {
                urlTextView.setClickableText(url) {
                    LegalLinkOpener(context).openLink(libraryInfo.url)
                }
            } else urlTextView.text = url
            val licenzaTextView = view.findViewById<TextView>(R.id.licenzaTextView)
            // Entries without a license hide the license view with GONE, so the row keeps no empty
            // space for it.
            when (libraryInfo.hasLicense) {
                true -> {
                    licenzaTextView.setClickableText("License") {
                        libraryCatalog.openLicense(libraryInfo)
                    }
                }

                false -> licenzaTextView.visibility = View.GONE
            }
            layout.addView(view)
        }
        (binding.root as ScrollView).inizializzaInsets(13, true)
    }
}
