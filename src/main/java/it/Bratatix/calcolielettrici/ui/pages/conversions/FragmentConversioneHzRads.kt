/*
 * Two-way converter between frequency and angular speed, each with its own input, unit spinner,
 * button and result view. onCreateView builds the view binding by hand and fails with the name of
 * the first required view it cannot find. onDestroyView clears the binding, so every method that
 * uses binding!! must run while the view exists. onViewCreated starts a ResultAnimator on each
 * result view, fills the spinners and gives each button its own ConversionClickListener.
 * createPdfDocument lays out both inputs and both results in a PDF.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import columns.ColumnWidths
import app.core.Hertz
import app.core.Kilohertz
import app.core.Megahertz
import app.units.RadiantiSecondo
import it.lannono.calcolielettrici.huawei.databinding.FragmentConversioneHzRadsBinding
import app.tables.ConversionClickListener
import guide.GuideContent
import pdf.PdfTable
import pdf.PdfDocumentBuilder
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R
import animation.ResultAnimator

class FragmentConversioneHzRads : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView only when every lookup succeeds, and reset to null in onDestroyView.
     */
    var binding: FragmentConversioneHzRadsBinding? = null

    /**
     * Both animators are assigned in onViewCreated, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var frequencyHelper: ResultAnimator
    lateinit var angularSpeedHelper: ResultAnimator

    override fun isImperialMetricFragment(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false because the returned view is attached by the fragment
        // itself.
        val view = layoutInflater.inflate(
            R.layout.fragment_conversione_hz_rads,
            container,
            false
        )
        // Id of the required view that is being looked up, reported if it is missing
        var missingId = R.id.converti_button_hz_to_rads
        // The lookups are nested, so each runs only if the previous view was found. missingId is
        // updated just before each lookup, so it names the view that failed. Example: if
        // frequenza_edittext is absent, control reaches the throw with missingId equal to
        // R.id.frequenza_edittext.
        val convertiHzToRadsButton = ViewBindings.findChildViewById<Button>(view, R.id.converti_button_hz_to_rads)
        if (convertiHzToRadsButton != null) {
            missingId = R.id.converti_button_rads_to_hz
            val convertiRadsToHzButton = ViewBindings.findChildViewById<Button>(view, R.id.converti_button_rads_to_hz)
            if (convertiRadsToHzButton != null) {
                missingId = R.id.frequenza_edittext
                val frequenzaEditText = ViewBindings.findChildViewById<EditText>(view, R.id.frequenza_edittext)
                if (frequenzaEditText != null) {
                    missingId = R.id.frequenza_textview
                    val frequenzaTextView = ViewBindings.findChildViewById<TextView>(view, R.id.frequenza_textview)
                    if (frequenzaTextView != null) {
                        missingId = R.id.risultato_textview_hz_to_rads
                        val risultatoHzToRadsTextView =
                            ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview_hz_to_rads)
                        if (risultatoHzToRadsTextView != null) {
                            missingId = R.id.risultato_textview_rads_to_hz
                            val risultatoRadsToHzTextView =
                                ViewBindings.findChildViewById<TextView>(view, R.id.risultato_textview_rads_to_hz)
                            if (risultatoRadsToHzTextView != null) {
                                missingId = R.id.root_layout
                                // root_layout is only checked for presence and is not stored. The
                                // inflated view, cast to ScrollView, serves as root, and the cast
                                // throws ClassCastException if the layout's top view is not a
                                // ScrollView.
                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.root_layout) != null) {
                                    val root = view as ScrollView
                                    missingId = R.id.umisura_frequenza_spinner
                                    val umisuraFrequenzaSpinner =
                                        ViewBindings.findChildViewById<TypedSpinner>(view, R.id.umisura_frequenza_spinner)
                                    if (umisuraFrequenzaSpinner != null) {
                                        missingId = R.id.umisura_velocita_angolare_spinner
                                        val umisuraVelocitaAngolareSpinner = ViewBindings.findChildViewById<TypedSpinner>(
                                            view,
                                            R.id.umisura_velocita_angolare_spinner
                                        )
                                        if (umisuraVelocitaAngolareSpinner != null) {
                                            missingId = R.id.velocita_angolare_edittext
                                            val velocitaAngolareEditText = ViewBindings.findChildViewById<EditText>(
                                                view,
                                                R.id.velocita_angolare_edittext
                                            )
                                            if (velocitaAngolareEditText != null) {
                                                missingId = R.id.velocita_angolare_textview
                                                val velocitaAngolareTextView = ViewBindings.findChildViewById<TextView>(
                                                    view,
                                                    R.id.velocita_angolare_textview
                                                )
                                                if (velocitaAngolareTextView != null) {
                                                    // The same ScrollView is passed as both the first
                                                    // and the eighth argument.
                                                    binding = FragmentConversioneHzRadsBinding(
                                                        root,
                                                        convertiHzToRadsButton,
                                                        convertiRadsToHzButton,
                                                        frequenzaEditText,
                                                        frequenzaTextView,
                                                        risultatoHzToRadsTextView,
                                                        risultatoRadsToHzTextView,
                                                        root,
                                                        umisuraFrequenzaSpinner,
                                                        umisuraVelocitaAngolareSpinner,
                                                        velocitaAngolareEditText,
                                                        velocitaAngolareTextView
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding!! access after this and before the next onCreateView throws
        // NullPointerException.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local non-null copy is taken once so the rest of the method avoids repeated !! checks.
        val binding = this.binding!!

        // Each result view gets its own animator, started immediately.
        frequencyHelper = ResultAnimator(binding.risultatoHzToRadsTextView).apply {
            start()
        }
        angularSpeedHelper = ResultAnimator(binding.risultatoRadsToHzTextView).apply {
            start()
        }

        // The angular speed label is built by appending the punctuation string to its text.
        binding.velocitaAngolareTextView.text =
            String.format("%s%s", getString(R.string.velocita_angolare), getString(R.string.punt_colon))

        // Frequency accepts hertz, kilohertz or megahertz, while angular speed offers only radians
        // per second.
        binding.umisuraFrequenzaSpinner.setItems(
            Hertz.lazyInstance.value,
            Kilohertz.lazyInstance.value,
            Megahertz.lazyInstance.value
        )
        binding.umisuraVelocitaAngolareSpinner.setItems(
            RadiantiSecondo.lazyInstance.value
        )

        // Each button gets its own listener instance, built with 0 for the Hz-to-rad/s button and
        // 1 for the rad/s-to-Hz button.
        binding.convertiHzToRadsButton.setOnClickListener(ConversionClickListener(this, 0))
        binding.convertiRadsToHzButton.setOnClickListener(ConversionClickListener(this, 1))

        // The insets are applied to the root ScrollView.
        applyEdgeToEdgeInsets(binding.root)
    }

    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        guideContent.description = DescrizioneGuida(R.string.guida_conversione_hz_rads)
        guideContent.parameters = listOf(
            ParametroGuida(R.string.frequenza, R.string.guida_frequenza_moto_circolare_uniforme),
            ParametroGuida(R.string.velocita_angolare, R.string.guida_velocita_angolare)
        )
        return guideContent
    }

    /**
     * Needs a live view because it reads binding!!. The document is built top to bottom: the
     * header with the element title, the frequency row (label, value, unit), and the Hz-to-rad/s
     * result as a title. Then come the angular speed row, the rad/s-to-Hz result through
     * addResult, and the footer.
     */
    override fun createPdfDocument(): PdfDocument {
        val binding = this.binding!!
        val builder = PdfDocumentBuilder(requireContext())
        PdfDocumentBuilder.addHeader(builder, getElement().title)

        // Both tables use the same three column widths, 50, 30 and 20, one per cell of the row
        // added below.
        val frequencyTable = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        frequencyTable.addRow(
            binding.frequenzaTextView,
            binding.frequenzaEditText,
            binding.umisuraFrequenzaSpinner
        )
        builder.addTable(frequencyTable, 30)
        PdfDocumentBuilder.addTitle(builder, binding.risultatoHzToRadsTextView)

        val angularSpeedTable = PdfTable(ColumnWidths(intArrayOf(50, 30, 20)))
        angularSpeedTable.addRow(
            binding.velocitaAngolareTextView,
            binding.velocitaAngolareEditText,
            binding.umisuraVelocitaAngolareSpinner
        )
        // The second table is added with 60 where the first used 30, and PdfDocumentBuilder
        // interprets that argument.
        builder.addTable(angularSpeedTable, 60)
        builder.addResult(binding.risultatoRadsToHzTextView)
        builder.addFooter()
        return builder.build()
    }
}
