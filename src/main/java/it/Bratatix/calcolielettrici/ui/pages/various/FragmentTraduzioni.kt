/*
 * Fills a table with translators, one row per entry from TranslatorsProvider, showing a language
 * key and the joined names. onCreateView checks that the TableLayout exists and stores it with the
 * scroll root in a binding that onDestroyView clears. onViewCreated inflates and checks each row
 * before adding it.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TextView
import android.os.Bundle
import androidx.viewbinding.ViewBindings
import it.lannono.calcolielettrici.huawei.R
import scrollbindings.RootContainerBinding
import app.about.TranslatorsProvider
import viewutils.inizializzaInsets

class FragmentTraduzioni : GeneralFragment() {
    private var binding: RootContainerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_traduzioni, container, false)
        // Fails at once with the resource name when the layout lacks the table.
        val layoutTraduzioni = ViewBindings.findChildViewById<TableLayout>(view, R.id.layout_traduzioni)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.layout_traduzioni)
            )
        val root = view as ScrollView
        binding = RootContainerBinding(9, root, layoutTraduzioni)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val translatorsProvider = TranslatorsProvider(context)
        // Rows appear in the natural sort order of the translator entries, not the order the
        // provider returns them in.
        for (translator in translatorsProvider.translators.sorted()) {
            // The table is passed for layout params only; the row is attached later by addView.
            val view = layoutInflater
                .inflate(
                    R.layout.riga_traduttori, binding!!.container as TableLayout, false
                )

            // missingId names the first absent text view in the exception message.
            var missingId = R.id.linguaTextView
            val linguaTextView = ViewBindings.findChildViewById<TextView>(view, R.id.linguaTextView)
            if (linguaTextView != null) {
                missingId = R.id.traduttoreTextView
                val traduttoreTextView = ViewBindings.findChildViewById<TextView>(view, R.id.traduttoreTextView)
                if (traduttoreTextView != null) {
                    val row = view as TableRow
                    linguaTextView.text = translator.key

                    traduttoreTextView.text = translator.joined
                    (binding!!.container as TableLayout).addView(row)
                    // Skips the throw below, which is reached only when a row lacks one of its two
                    // text views.
                    continue
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        (binding!!.root as ScrollView).inizializzaInsets(13, true)
    }
}
