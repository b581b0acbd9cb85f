/*
 * Shared base for the cable group editor pages. It reads the action, the group index and a
 * per-standard request key from its arguments and binds the common layout by hand. On OK, it
 * returns a CableSelection to the parent through the fragment result API and then pops itself off
 * the back stack. Subclasses fill the type and section spinners in their own onViewCreated after
 * calling this one, and must then call fillEditFields, which in edit mode restores the saved
 * selection onto those filled spinners. normaName comes from the subclass, so each standard
 * answers under its own request key.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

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
import app.enums.GroupMenuProvider
import com.google.android.material.floatingactionbutton.FloatingActionButton
import electrical.CableSelection
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragment
import it.lannono.calcolielettrici.huawei.R
import a8.BindingGruppoCavi
import views.ViewUtils
import views.setupFloatingButton
import androidx.core.os.bundleOf
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import java.util.Locale

abstract class FragmentGruppoCaviBase : GeneralFragment() {

    var binding: BindingGruppoCavi? = null
    /**
     * Read in onCreate to build requestKey; each subclass supplies it as a constant.
     */
    abstract val normaName: String
    lateinit var action: String
    /**
     * Overwritten in onCreate. getInt returns 0 when INDICE_GRUPPO is absent, so -1 remains only
     * until onCreate has run.
     */
    var groupIndex = -1
    lateinit var requestKey: String
    /**
     * Registered in onViewCreated against viewLifecycleOwner, so it is removed together with the
     * view.
     */
    val menuProvider = GroupMenuProvider(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ACTION is required, and without it the page fails at creation. For the title, any value
        // other than ACTION_ADD is treated as edit.
        action = requireArguments().getString("ACTION")
            ?: throw IllegalArgumentException("Action non passata come parametro")
        groupIndex = requireArguments().getInt("INDICE_GRUPPO")
        // The listening page must register for this same key, for example REQ_KEY_GRUPPO_NEC for
        // the NEC page.
        requestKey = "REQ_KEY_GRUPPO_$normaName"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_gruppo_cavi, container, false)
        // Lookups go in order and missingId tracks the current one, so the exception reports the
        // first missing view.
        var missingId = R.id.ok_fab
        val okFab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.ok_fab)
        if (okFab != null) {
            missingId = R.id.quantita_edittext
            val quantitaEditText = ViewBindings.findChildViewById<EditText>(view, R.id.quantita_edittext)
            if (quantitaEditText != null) {
                missingId = R.id.scrollview
                val scrollview = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollview)
                if (scrollview != null) {
                    missingId = R.id.sezione_spinner
                    val sezioneSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.sezione_spinner)
                    if (sezioneSpinner != null) {
                        missingId = R.id.tipo_cavo_spinner
                        val tipoCavoSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.tipo_cavo_spinner)
                        if (tipoCavoSpinner != null) {
                            val root = view as CoordinatorLayout
                            binding = BindingGruppoCavi(
                                root, okFab, quantitaEditText, scrollview, sezioneSpinner, tipoCavoSpinner
                            )
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitleRes(if (action == "ACTION_ADD") {
            R.string.add
        } else {
            R.string.edit
        })

        // Keeps the button drawn above the scroll view inside the CoordinatorLayout.
        binding!!.okFab.bringToFront()
        binding!!.okFab.setOnClickListener { salvaGruppo() }
        applyEdgeToEdgeInsets(binding!!.scrollview)
        binding!!.okFab.setupFloatingButton(false)

        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    fun fillEditFields() {
        // In add mode the spinners keep their default positions and the quantity field stays
        // empty.
        if (action != "ACTION_EDIT") return

        // In edit mode DATI_GRUPPO must hold a CableSelection; an absent or different value makes
        // this cast throw.
        val cableSelection = requireArguments().getSerializable("DATI_GRUPPO") as CableSelection

        binding!!.tipoCavoSpinner.setSelection(cableSelection.typeIndex)

        // The section list depends on the selected cable type, so it is selected once that list is refreshed
        Handler(Looper.getMainLooper()).postDelayed({
            (binding?.sezioneSpinner as? Spinner)?.setSelection(cableSelection.sizeIndex)
        }, 500L)

        // Locale.ENGLISH writes the quantity in plain ASCII digits whatever the device locale.
        binding!!.quantitaEditText.setText(
            String.format(Locale.ENGLISH, "%d", cableSelection.quantity)
        )
        ViewUtils.showKeyboard(binding!!.quantitaEditText)
    }

    /**
     * The OK button: the group (type, section, quantity and the type's name as its label) goes back
     * under requestKey with the action and, when editing, the group's index; then the page closes.
     */
    fun salvaGruppo() {
        // If any step throws one of the two caught exceptions, no result is sent and the page
        // stays open with its input unchanged.
        try {
            val gruppo = CableSelection()
            gruppo.typeIndex = binding!!.tipoCavoSpinner.selectedItemPosition
            gruppo.sizeIndex = binding!!.sezioneSpinner.selectedItemPosition
            gruppo.setQuantity(ViewUtils.readInt(binding!!.quantitaEditText))
            gruppo.label = binding!!.tipoCavoSpinner.selectedItem.toString()
            // The result reuses the argument keys ACTION, DATI_GRUPPO and INDICE_GRUPPO, so the
            // caller gets back the action and index it passed in, plus the new group.
            parentFragmentManager.setFragmentResult(
                requestKey, bundleOf("ACTION" to action, "DATI_GRUPPO" to gruppo, "INDICE_GRUPPO" to groupIndex)
            )
            // The page is popped only after the result has been set.
            parentFragmentManager.popBackStack()
        } catch (e: NessunParametroException) {
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            showInvalidParameterDialog(e)
        }
    }
}
