/*
 * Shows conductor diameter, outer diameter and weight for a cable chosen by type and section in
 * two spinners. updateResults reads both spinner positions, picks the entry from cableTypes and
 * its specs, and writes three result fields. The view binding is built by hand in onCreateView and
 * cleared in onDestroyView. Every use of binding, including PDF export, which copies labels,
 * spinner choices and results from the same views, works only while a view exists. The section
 * position is saved on state save and reapplied 500 ms after the view is recreated.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import electrical.AtexConstants
import app.binding.DimensioneCaviIecBinding
import pdfutils.PdfUtils
import pdf.PdfTable
import pdf.PdfDocumentBuilder
import app.ui.adapters.CableWeightListener
import formatting.NumberFormatter
import views.ViewUtils
import guide.GuideContent
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import columns.ColumnWidths
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R

class FragmentDimensionePesoCaviIEC : GeneralFragmentCalcolo() {

    var _binding: DimensioneCaviIecBinding? = null
    /**
     * The !! throws whenever _binding is null, that is, before onCreateView succeeds or after
     * onDestroyView.
     */
    val binding get() = _binding!!

    /** The Italian types of the size pages (FS17 ...), as the guide lists them: [AtexConstants.CEI_CABLES], joined. */
    val cableTypes = AtexConstants.CEI_CABLE_TYPES

    override fun createPdfDocument(): PdfDocument {
        val c = requireContext()
        // with() makes the builder the receiver, so its result is whatever the last call,
        // finishPdf, returns, and that must be the PdfDocument.
        return with(PdfDocumentBuilder(c)) {
            addTitle(element.title)
            addText("IEC", 10)

            val iecTable = PdfTable(
                ColumnWidths(intArrayOf(50, 50))
            )
            with(iecTable) {
                addSpinnerRow(
                    binding.tipoCavoTextview,
                    binding.tipoCavoSpinner
                )
                addSpinnerRow(
                    binding.sezioneTextview,
                    binding.sezioneSpinner
                )
            }
            addKeyValueTable(iecTable, 30)

            // The result table gets three rows of label and value and is handed to finishPdf
            // rather than to addKeyValueTable like the input table.
            val caratteristicheCavoTable = PdfTable(
                ColumnWidths(intArrayOf(50, 50))
            )
            with(caratteristicheCavoTable) {
                addRow(
                    binding.etichettaDiametroConduttoreTextview,
                    binding.diametroConduttoreTextview
                )
                addRow(
                    binding.etichettaDiametroEsternoTextview,
                    binding.diametroEsternoTextview
                )
                addRow(
                    binding.etichettaPesoTextview,
                    binding.pesoTextview
                )
            }

            // Both this arguments refer to the builder, because with() rebinds this; the fragment
            // itself is not passed.
            PdfUtils.finishPdf(this, caratteristicheCavoTable, this)
        }
    }

    override fun isImperialMetricFragment(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the inflated root is returned as is, and it must be a
        // ScrollView or the cast further down throws ClassCastException.
        val view = inflater.inflate(R.layout.fragment_dimensione_peso_cavi_iec, container, false)
        // id della prima view non trovata, usato nel messaggio d'errore
        var missingId = R.id.diametro_conduttore_textview
        val diametroConduttoreTextview =
            ViewBindings.findChildViewById<TextView>(view, R.id.diametro_conduttore_textview)
        // Before each lookup, missingId is set to the id about to be searched, so a failure leaves
        // it naming the first absent view. If peso_textview is missing, the chain stops there and
        // the exception reports that id.
        if (diametroConduttoreTextview != null) {
            missingId = R.id.diametro_esterno_textview
            val diametroEsternoTextview =
                ViewBindings.findChildViewById<TextView>(view, R.id.diametro_esterno_textview)
            if (diametroEsternoTextview != null) {
                missingId = R.id.etichetta_diametro_conduttore_textview
                val etichettaDiametroConduttoreTextview =
                    ViewBindings.findChildViewById<TextView>(view, R.id.etichetta_diametro_conduttore_textview)
                if (etichettaDiametroConduttoreTextview != null) {
                    missingId = R.id.etichetta_diametro_esterno_textview
                    val etichettaDiametroEsternoTextview =
                        ViewBindings.findChildViewById<TextView>(view, R.id.etichetta_diametro_esterno_textview)
                    if (etichettaDiametroEsternoTextview != null) {
                        missingId = R.id.etichetta_peso_textview
                        val etichettaPesoTextview =
                            ViewBindings.findChildViewById<TextView>(view, R.id.etichetta_peso_textview)
                        if (etichettaPesoTextview != null) {
                            missingId = R.id.peso_textview
                            val pesoTextview = ViewBindings.findChildViewById<TextView>(view, R.id.peso_textview)
                            if (pesoTextview != null) {
                                missingId = R.id.risultati_tablelayout
                                // The table layout is only checked for presence and is not passed
                                // to the binding.
                                if (ViewBindings.findChildViewById<TableLayout>(view, R.id.risultati_tablelayout)
                                    != null
                                ) {
                                    missingId = R.id.sezione_spinner
                                    val sezioneSpinner =
                                        ViewBindings.findChildViewById<Spinner>(view, R.id.sezione_spinner)
                                    if (sezioneSpinner != null) {
                                        missingId = R.id.sezione_textview
                                        val sezioneTextview =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.sezione_textview)
                                        if (sezioneTextview != null) {
                                            missingId = R.id.tipo_cavo_spinner
                                            val tipoCavoSpinner =
                                                ViewBindings.findChildViewById<Spinner>(view, R.id.tipo_cavo_spinner)
                                            if (tipoCavoSpinner != null) {
                                                missingId = R.id.tipo_cavo_textview
                                                val tipoCavoTextview = ViewBindings.findChildViewById<TextView>(
                                                    view,
                                                    R.id.tipo_cavo_textview
                                                )
                                                if (tipoCavoTextview != null) {
                                                    // The binding is created only when all ten lookups
                                                    // succeed. Its constructor takes the root and nine
                                                    // views, in the same order as the lookups.
                                                    val root = view as ScrollView
                                                    _binding = DimensioneCaviIecBinding(
                                                        root,
                                                        diametroConduttoreTextview,
                                                        diametroEsternoTextview,
                                                        etichettaDiametroConduttoreTextview,
                                                        etichettaDiametroEsternoTextview,
                                                        etichettaPesoTextview,
                                                        pesoTextview,
                                                        sezioneSpinner,
                                                        sezioneTextview,
                                                        tipoCavoSpinner,
                                                        tipoCavoTextview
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
        // This is reached only if some lookup returned null. getResourceName turns the numeric id
        // into its package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the references to the destroyed views. After this, binding
        // throws until the next onCreateView.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // The ad is requested on every resume, including a return from the background, not only on
        // first display.
        showInterstitialAd()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The view can already be gone here, for example when the fragment sits on the back stack,
        // so the position is saved only while a view, and so a binding, exists.
        view?.let {
            outState.putInt("WIRE_SIZE_SPINNER_POSITION", binding.sezioneSpinner.selectedItemPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels are built as "name (description)" in cableTypes order, so a spinner position
        // indexes cableTypes directly in updateResults.
        ViewUtils.setSpinnerItems(
            binding.tipoCavoSpinner,
            cableTypes
                .map { it.getName(requireContext()) }
        )

        with(binding) {
            // Both spinners get the same listener type on this fragment and differ only in the
            // integer passed.
            ViewUtils.setSpinnerListener(tipoCavoSpinner, CableWeightListener(this@FragmentDimensionePesoCaviIEC, 0))
            ViewUtils.setSpinnerListener(sezioneSpinner, CableWeightListener(this@FragmentDimensionePesoCaviIEC, 1))
        }

        applyEdgeToEdgeInsets(binding.root)

        // The selection is applied 500 ms later rather than at once. The _binding check skips it
        // if the view has been destroyed in the meantime, and the saved position is reused
        // unchanged.
        savedInstanceState?.let {
            Handler(Looper.getMainLooper()).postDelayed(
                { if (_binding != null) binding.sezioneSpinner.setSelection(it.getInt("WIRE_SIZE_SPINNER_POSITION")) },
                500L
            )
        }
    }

    /**
     * The guide has one description string and five parameters in screen order. Only the cable
     * type parameter lists extra strings, one per cable family.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guide = GuideContent()
        val descrizioneGuida = DescrizioneGuida(0)
        descrizioneGuida.resIds = intArrayOf(R.string.guida_caratteristiche_cavo)
        guide.description = descrizioneGuida
        guide.parameters = listOf(
            ParametroGuida(
                R.string.tipo_cavo,
                R.string.guida_poli_cavo,
                0,
                R.string.guida_cavo_fs17,
                R.string.guida_cavo_n07vk,
                R.string.guida_cavo_fg17,
                R.string.guida_cavo_fg16r16,
                R.string.guida_cavo_fg7r,
                R.string.guida_cavo_fror
            ),
            ParametroGuida(R.string.sezione, R.string.guida_sezione),
            ParametroGuida(R.string.diametro_conduttore, R.string.guida_diametro_conduttore),
            ParametroGuida(R.string.diametro_esterno, R.string.guida_diametro_esterno_cavo),
            ParametroGuida(R.string.peso_del_cavo, R.string.guida_peso_cavo),
        )
        return guide
    }

    /**
     * Both spinners must have a selection. A position of -1 makes the list indexing throw. The
     * section spinner's order must match cableType.specs of the selected type.
     */
    fun updateResults() {
        // For example, type position 2 and section position 3 read cableTypes[2].specs[3]. The
        // section index is taken against the selected type's own specs list, not a shared one.
        val cableTypeIndex = binding.tipoCavoSpinner.selectedItemPosition
        val cableType = cableTypes[cableTypeIndex]
        val cableSectionIndex = binding.sezioneSpinner.selectedItemPosition
        val cableSection = cableType.specs[cableSectionIndex]

        // diametro del conduttore (mm) in base alla sezione
        val diametroConduttore = when (cableSection.section.toFloat()) {
            // Matching uses exact float equality after toFloat. A section of 16 matches 16.0f and
            // gives 5.7 mm, while any section missing from the table, such as 0.75, falls to the
            // else branch and gets 0.0f.
            1.0f -> 1.3f
            1.5f -> 1.6f
            2.5f -> 2.0f
            4.0f -> 2.6f
            6.0f -> 3.4f
            10.0f -> 4.4f
            16.0f -> 5.7f
            25.0f -> 6.9f
            35.0f -> 8.1f
            50.0f -> 9.8f
            70.0f -> 11.6f
            95.0f -> 13.3f
            120.0f -> 15.1f
            150.0f -> 16.8f
            185.0f -> 18.6f
            240.0f -> 21.4f
            300.0f -> 23.9f
            400.0f -> 27.5f
            500.0f -> 28.5f
            else -> 0.0f
        }

        with(binding) {
            // Each field shows the formatted number and its unit separated by one space. The
            // external diameter and weight come from the section entry, and only the conductor
            // diameter comes from the table above. A weight no checked source prints shows "–".
            PdfUtils.setFormattedText(
                arrayOf<Any>(
                    NumberFormatter.format(2, 0, diametroConduttore),
                    getString(R.string.unit_millimeter)
                ),
                2,
                "%s %s",
                diametroConduttoreTextview
            )
            // The outer diameter comes straight from the section entry, so it has no fallback like
            // the conductor diameter table's 0.0f.
            PdfUtils.setFormattedText(
                arrayOf<Any>(
                    NumberFormatter.format(2, 0, cableSection.outerDiameter),
                    getString(R.string.unit_millimeter)
                ),
                2,
                "%s %s",
                diametroEsternoTextview
            )
            // The weight field gets the same number format and unit pattern as the two diameters.
            // Only the value can be replaced by the dash.
            PdfUtils.setFormattedText(
                arrayOf<Any>(
                    cableSection.weightPerKm?.let { NumberFormatter.format(2, 0, it) } ?: "–",
                    getString(R.string.unit_kilogram_kilometer)
                ),
                2,
                "%s %s",
                pesoTextview
            )
        }
    }

    companion object

}
