/*
 * Base screen for adding or editing one cable group. onCreate reads the action and group index
 * from the arguments and builds the result key from the subclass's groupTag. onCreateView binds
 * the views, and onViewCreated sets the title, the button listener and the menu. Subclasses call
 * fillEditFields to load a passed CableGroup when editing. The binding is only valid between
 * onCreateView and onDestroyView.
 */
package it.Bratatix.calcolielettrici.ui.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import binding.FormulaTemperaturaCavoBinding
import model.CableGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.ui.various.GeneralFragment
import listeners.ButtonClickListener
import menu.MenuProviderImpl
import tasks.DelayedAction
import utils.selezionaTesto
import java.util.Locale

abstract class FragmentGruppoCaviBase : GeneralFragment() {

    /**
     * Exposed as a plain field without getter or setter; it is null outside the view's lifetime.
     */
    @JvmField
    protected var binding: FormulaTemperaturaCavoBinding? = null

    protected lateinit var action: String
    protected lateinit var requestKey: String
    /**
     * Stays -1 until onCreate runs; Bundle.getInt returns 0, not -1, when the key is absent.
     */
    protected var groupIndex = -1

    protected abstract val groupTag: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing ACTION fails at creation; requireArguments throws first if there are no
        // arguments at all.
        action = requireArguments().getString("ACTION")
            ?: throw IllegalArgumentException("Action non passata come parametro")
        groupIndex = requireArguments().getInt("INDICE_GRUPPO")
        // groupTag comes from the subclass; for example, a tag "X" gives "REQ_KEY_GRUPPO_X".
        requestKey = "REQ_KEY_GRUPPO_" + groupTag
    }

    /**
     * Created with the fragment but registered only in onViewCreated.
     */
    private val menuProvider = MenuProviderImpl(this, 2)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558578, container, false)

        // Binds the layout's views, failing on the first required view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131363186) ?: missingView(2131363186)
        val quantitaEdittext = ViewBindings.findChildViewById<EditText>(view, 2131363340) ?: missingView(2131363340)
        val scrollView = ViewBindings.findChildViewById<ScrollView>(view, 2131363516) ?: missingView(2131363516)
        val firstSpinner = ViewBindings.findChildViewById<Spinner>(view, 2131363559) ?: missingView(2131363559)
        val secondSpinner = ViewBindings.findChildViewById<Spinner>(view, 2131363771) ?: missingView(2131363771)
        val root = view as CoordinatorLayout
        binding = FormulaTemperaturaCavoBinding(root, fab, quantitaEdittext, scrollView, firstSpinner, secondSpinner)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any action other than ACTION_ADD, including an unexpected string, gets the edit title.
        setActionBarTitle(if (action == "ACTION_ADD") {
            R.string.add_group
        } else
            R.string.edit_group)

        binding!!.fab.also {
            // Raised above its siblings so the scroll content is not drawn over it.
            it.bringToFront()
            it.setOnClickListener(ButtonClickListener(this, 18))
        }

        // Tied to the view lifecycle and RESUMED, so the menu shows only while the fragment is
        // resumed and is removed with the view without a manual call.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    protected fun fillEditFields() {
        // In add mode the fields keep their defaults.
        if (action == "ACTION_EDIT") {
            // Fails if DATI_GRUPPO is absent or is not a CableGroup.
            val dati = requireArguments().getSerializable("DATI_GRUPPO")
                    as CableGroup
            (binding!!.spinner1).setSelection(dati.spinnerPosition)

            // Completes the restore once the spinner selection has been applied
            Handler(Looper.getMainLooper()).postDelayed(DelayedAction(11, this, dati), 500L)

            binding!!.quantitaEdittext.also {
                // Locale.ENGLISH keeps ASCII digits on any device locale; a quantity of 12 becomes
                // "12".
                it.setText(String.format(Locale.ENGLISH, "%d", dati.quantity))
                it.selezionaTesto()
            }
        }
    }

}
