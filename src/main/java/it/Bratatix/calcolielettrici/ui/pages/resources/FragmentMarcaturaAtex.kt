package it.Bratatix.calcolielettrici.ui.pages.resources

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import binding.AtexBinding

import columns.ColumnWidths

import elements.ChartLayout
import elements.ChartSeries
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import pdfelements.TextStyle

import electrical.AtexConstants
import electrical.ProtezioneAtex

import app.privacy.TempFormatter

import guide.GuideContent

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.androidutils.ui.view.ColoredZoomControls
import it.lannono.calcolielettrici.huawei.R

import pdf.PdfDocumentBuilder

import spacing.Margin
import pdfstyle.Padding

import views.setEntries
import widgets.setOnItemSelected

import zoom.ZoomListener
import zoom.ZoomSettings

/**
 * Shows what each part of an ATEX marking means. Each spinner's selection is written to its
 * matching result TextView in onItemSelected (the equipment group's in its own listener), and the
 * PDF is built from those same views.
 */
class FragmentMarcaturaAtex : GeneralFragmentCalcolo(), AdapterView.OnItemSelectedListener {

    companion object {

        /** Adds the label and the selected value side by side, followed by the result in H4 style. */
        @JvmStatic
        fun addRow(builder: PdfDocumentBuilder, label: TextView, spinner: Spinner, result: TextView) {
            val layout = ChartLayout()
            layout.margin = Margin(0, 15)
            layout.padding = Padding(10, 10, 3)
            val row = ChartSeries(ColumnWidths(50, 50))
            row.add(TextBlock(label))
            row.add(TextBlock(spinner))
            layout.add(row)
            // The result block is added to the layout after the two-column row rather than as a
            // third column.
            val resultBlock = TextBlock(result)
            resultBlock.setStyle(TextStyle.H4)
            layout.add(resultBlock)
            builder.addLayout(layout, 0)
        }
    }

    /**
     * Initialised in onViewCreated before any listener is attached, so the temperature branch of
     * onItemSelected can rely on it.
     */
    lateinit var tempFormatter: TempFormatter
    /**
     * Non-null only while the view exists. createPdfDocument, onItemSelected and the group lambda
     * dereference it with !!, so they throw if called without a view.
     */
    var binding: AtexBinding? = null

    override fun createPdfDocument(): PdfDocument {
        val builder = PdfDocumentBuilder(requireContext())
        builder.setup(element.title)

        builder.addImage(R.drawable.marcatura_atex, 30)
        builder.addLayout(SpaceBlock(20, 0), 0)

        addRow(builder, binding!!.gruppoApparecchiaturaTextview, binding!!.gruppoApparecchiaturaSpinner, binding!!.risultatoGruppoApparecchiaturaTextview)
        addRow(builder, binding!!.categoriaApparecchiaturaTextview, binding!!.categoriaApparecchiaturaSpinner, binding!!.risultatoCategoriaApparecchiaturaTextview)
        binding!!.run {
            // The group listener disables this label for group I (index 0), so the atmosphere-type
            // row is left out of the PDF in that case.
            if (tipoAtmosferaTextview.isEnabled) {
                addRow(builder, tipoAtmosferaTextview, tipoAtmosferaSpinner, risultatoTipoAtmosferaTextview)
            }
        }
        addRow(builder, binding!!.tipoProtezioneTextview, binding!!.tipoProtezioneSpinner, binding!!.risultatoTipoProtezioneTextview)
        addRow(builder, binding!!.gruppoGasPolvereTextview, binding!!.gruppoGasPolvereSpinner, binding!!.risultatoGruppoGasPolvereTextview)
        addRow(builder, binding!!.temperaturaTextview, binding!!.temperaturaSpinner, binding!!.risultatoTemperaturaTextview)
        addRow(builder, binding!!.eplTextview, binding!!.eplSpinner, binding!!.risultatoEplTextview)

        builder.close()

        return builder.build()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_marcatura_atex, container, false)

        // Looks up a required child view, failing with the name of the first missing one
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // The layout's root must be a ScrollView, or this cast throws ClassCastException.
        val root = view as ScrollView
        // The arguments are positional, so their order must match the AtexBinding constructor.
        // Each lookup throws on a missing id before binding is assigned.
        binding = AtexBinding(
            root,
            requireChild<ImageView>(R.id.atex_imageview),
            requireChild<Spinner>(R.id.categoria_apparecchiatura_spinner),
            requireChild<TextView>(R.id.categoria_apparecchiatura_textview),
            requireChild<Spinner>(R.id.epl_spinner),
            requireChild<TextView>(R.id.epl_textview),
            requireChild<Spinner>(R.id.gruppo_apparecchiatura_spinner),
            requireChild<TextView>(R.id.gruppo_apparecchiatura_textview),
            requireChild<Spinner>(R.id.gruppo_gas_polvere_spinner),
            requireChild<TextView>(R.id.gruppo_gas_polvere_textview),
            requireChild<TextView>(R.id.risultato_categoria_apparecchiatura_textview),
            requireChild<TextView>(R.id.risultato_epl_textview),
            requireChild<TextView>(R.id.risultato_gruppo_apparecchiatura_textview),
            requireChild<TextView>(R.id.risultato_gruppo_gas_polvere_textview),
            requireChild<TextView>(R.id.risultato_temperatura_textview),
            requireChild<TextView>(R.id.risultato_tipo_atmosfera_textview),
            requireChild<TextView>(R.id.risultato_tipo_protezione_textview),
            requireChild<Spinner>(R.id.temperatura_spinner),
            requireChild<TextView>(R.id.temperatura_textview),
            requireChild<Spinner>(R.id.tipo_atmosfera_spinner),
            requireChild<TextView>(R.id.tipo_atmosfera_textview),
            requireChild<Spinner>(R.id.tipo_protezione_spinner),
            requireChild<TextView>(R.id.tipo_protezione_textview),
            requireChild<ColoredZoomControls>(R.id.zoom_controls)
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held by the
        // fragment, which can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tempFormatter = TempFormatter(requireContext(), false)

        binding!!.apply {
            gruppoApparecchiaturaSpinner.setEntries(*AtexConstants.gruppiApparecchiatura)
            // Index 1 is not group I, so the atmosphere-type row starts enabled. EPL likewise
            // starts at its third entry (index 2).
            gruppoApparecchiaturaSpinner.setSelection(1)

            tipoAtmosferaSpinner.setEntries(*AtexConstants.tipiAtmosfera)
            // The entries follow the enum's declaration order, and onItemSelected maps a position
            // back through the same values() order, so each nome lines up with its descrizione.
            tipoProtezioneSpinner.setEntries(ProtezioneAtex.values().map { it.nome })

            gruppoGasPolvereSpinner.setEntries(*AtexConstants.gruppiGasPolvere)
            gruppoGasPolvereSpinner.setSelection(1)
            temperaturaSpinner.setEntries(*AtexConstants.classiTemperatura)
            eplSpinner.setEntries(*AtexConstants.livelliProtezione)
            eplSpinner.setSelection(2)
            // Null on a fresh start. It is captured by the lambda below and cleared after its
            // first use, so later group changes don't force the old category back.
            var indiceCategoriaSalvato: Int? =
                savedInstanceState?.getInt("INDICE_CATEGORIA_APPARECCHIATURA")
            gruppoApparecchiaturaSpinner.setOnItemSelected { position ->
                // Group I (index 0) has no atmosphere type; the saved category is restored once
                val gruppoI = position == 0
                binding!!.run {
                    categoriaApparecchiaturaSpinner.setEntries(
                        *if (gruppoI) AtexConstants.categorieGruppoI else AtexConstants.categorieGruppoII
                    )
                    // The position indexes the group description array directly. That array must
                    // therefore have one entry per group in the same order as
                    // gruppiApparecchiatura.
                    risultatoGruppoApparecchiaturaTextview.setText(AtexConstants.descrizioniGruppoApparecchiatura[position])
                    tipoAtmosferaTextview.isEnabled = !gruppoI
                    tipoAtmosferaSpinner.isEnabled = !gruppoI
                    risultatoTipoAtmosferaTextview.isEnabled = !gruppoI
                    // For example, a saved index of 2 is applied on the first group callback after
                    // recreation and is then set to null.
                    indiceCategoriaSalvato?.let {
                        categoriaApparecchiaturaSpinner.setSelection(it)
                    }
                    indiceCategoriaSalvato = null
                }
            }

            // One listener serves all six spinners. onItemSelected tells them apart by the
            // parent's id.
            categoriaApparecchiaturaSpinner.onItemSelectedListener = this@FragmentMarcaturaAtex
            tipoAtmosferaSpinner.onItemSelectedListener = this@FragmentMarcaturaAtex
            tipoProtezioneSpinner.onItemSelectedListener = this@FragmentMarcaturaAtex
            gruppoGasPolvereSpinner.onItemSelectedListener = this@FragmentMarcaturaAtex
            temperaturaSpinner.onItemSelectedListener = this@FragmentMarcaturaAtex
            eplSpinner.onItemSelectedListener = this@FragmentMarcaturaAtex

            applyEdgeToEdgeInsets(root)

            // Spiegazione
            val imageResId = if (isCalculationEnabled) {
                R.drawable.image_null
            } else {
                R.drawable.marcatura_atex
            }
            // When isCalculationEnabled is true, image_null replaces the marking image. The zoom
            // listeners get the same resource id as the one shown.
            atexImageview.setImageResource(imageResId)
            // Both zoom listeners get this one settings object, so zooming up and down act on a
            // shared level that starts at 3.
            val zoomState = ZoomSettings().apply {
                zoomLevel = 3f
            }
            zoomControls.setOnZoomUpListener(
                ZoomListener(zoomState, imageResId, 0, atexImageview)
            )
            zoomControls.setOnZoomDownListener(
                ZoomListener(zoomState, imageResId, 1, atexImageview)
            )

            if (isCalculationEnabled) {
                // Posted on the main looper, so the ad call runs on the UI thread after 500 ms.
                // Otherwise it runs at once.
                Handler(Looper.getMainLooper()).postDelayed({
                    showInterstitialAd()
                }, 500)
            } else {
                showInterstitialAd()
            }
        }

    }

    /**
     * The position indexes AtexConstants arrays that parallel the entries set in onViewCreated.
     * When isCalculationEnabled is true, the EPL, gas/dust group, temperature and protection
     * results show "***". Category and atmosphere type always show their description.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (parent.id) {
            R.id.categoria_apparecchiatura_spinner -> {
                binding!!.risultatoCategoriaApparecchiaturaTextview.setText(AtexConstants.descrizioniCategoria[position])
            }
            R.id.epl_spinner -> {
                binding!!.risultatoEplTextview.text = if (isCalculationEnabled) {
                    "***"
                } else {
                    getString(AtexConstants.descrizioniEpl[position])
                }
            }
            R.id.gruppo_gas_polvere_spinner -> {
                binding!!.risultatoGruppoGasPolvereTextview.text = if (isCalculationEnabled) {
                    "***"
                } else {
                    getString(AtexConstants.descrizioniGruppoGasPolvere[position])
                }
            }
            R.id.temperatura_spinner -> {
                binding!!.risultatoTemperaturaTextview.text = if (isCalculationEnabled) {
                    "***"
                } else {
                    // The temperature comes from a raw value passed through tempFormatter, not
                    // from a string resource.
                    tempFormatter.format(AtexConstants.temperature[position])
                }
            }
            R.id.tipo_atmosfera_spinner -> {
                binding!!.risultatoTipoAtmosferaTextview.text = getString(AtexConstants.descrizioniTipoAtmosfera[position])
            }
            R.id.tipo_protezione_spinner -> {
                binding!!.risultatoTipoProtezioneTextview.text = if (isCalculationEnabled) {
                    "***"
                } else {
                    // The enum's descriptions are rebuilt in values() order on every call, which
                    // matches the entry order set in onViewCreated.
                    getString(ProtezioneAtex.values().map { it.descrizione }[position])
                }
            }
            else -> {}
        }
    }

    /**
     * With nothing selected, every result keeps its previous text.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The binding exists only while the view does. The key must match the one read in
        // onViewCreated for the category to be restored.
        if (view != null) {
            binding!!.run {
                outState.putInt(
                    "INDICE_CATEGORIA_APPARECCHIATURA",
                    categoriaApparecchiaturaSpinner.selectedItemPosition
                )
            }
        }
    }

    override fun isImperialMetricFragment() = true

    /**
     * The parameters are listed in the same order as the spinners on screen and the rows in the
     * PDF.
     */
    override fun getCalculationSpecs(): GuideContent = GuideContent().apply {
        description = DescrizioneGuida(R.string.guida_atex)
        parameters = listOf(
            ParametroGuida(R.string.gruppo_apparecchiatura, R.string.guida_atex_gruppo_apparecchiatura),
            ParametroGuida(R.string.categoria_apparecchiatura, R.string.guida_atex_categoria_apparecchiatura),
            ParametroGuida(R.string.tipo_atmosfera, R.string.guida_atex_tipo_atmosfera),
            ParametroGuida(R.string.tipo_protezione, R.string.guida_atex_tipo_protezione),
            ParametroGuida(R.string.gruppo_gas_polvere, R.string.guida_atex_gruppo_gas_polvere),
            ParametroGuida(R.string.classe_temperatura, R.string.guida_atex_classe_temperatura),
            ParametroGuida(R.string.livello_protezione_epl, R.string.guida_atex_livello_protezione_epl),
        )
    }

}
