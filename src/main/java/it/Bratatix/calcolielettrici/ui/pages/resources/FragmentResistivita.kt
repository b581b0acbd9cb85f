/*
 * Shows the resistivity, conductivity and temperature coefficient of each material at a
 * temperature the user enters, and exports that table to a PDF. onCreateView inflates the layout
 * and builds the binding by hand, and onViewCreated applies the saved default temperature. onStart
 * then runs updateTable, which reads the temperature, converts it to Celsius and installs a new
 * ResistivityAdapter for it. The update button and isImperialMetricFragment also call updateTable;
 * createPdfDocument reads the same input but computes its rows itself. binding is only set between
 * onCreateView and onDestroyView, and every !! access relies on that.
 */
package it.Bratatix.calcolielettrici.ui.pages.resources

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.adapters.ResistivityAdapter
import app.binding.FragmentResistivitaBinding
import app.defaults.AppSettings
import columns.ColumnWidths
import electrical.Resistivity
import app.privacy.TempFormatter
import utils.FragmentUtils
import guide.GuideContent
import views.ViewUtils
import pdf.PdfDocumentBuilder
import pdfelements.Alignment
import elements.ChartSeries
import pdf.PdfTable
import pdfelements.TextBlock
import pdfelements.TextStyle
import spacing.Margin
import pdfstyle.Padding
import pdfstyles.PdfSpacing
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.Bratatix.calcolielettrici.ui.views.TemperaturaSpinner
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import utils.ListUtils2
import formatting.NumberFormatter

class FragmentResistivita : GeneralFragmentCalcolo() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no reference to a
     * destroyed view tree.
     */
    var binding: FragmentResistivitaBinding? = null
    /**
     * Created in onAttach, which runs before onViewCreated uses it.
     */
    lateinit var defaultValues: AppSettings

    override fun onAttach(context: Context) {
        super.onAttach(context)
        defaultValues = AppSettings(context, 17)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_resistivita, container, false)
        // id always names the view being looked up, so when a lookup fails, the exception below
        // reports that view. For example, a missing list view leaves id at R.id.listview.
        var id = R.id.aggiorna_button
        val aggiornaButton = ViewBindings.findChildViewById<Button>(view, R.id.aggiorna_button)
        if (aggiornaButton != null) {
            id = R.id.listview
            val listview = ViewBindings.findChildViewById<ListView>(view, R.id.listview)
            if (listview != null) {
                id = R.id.temperatura_edittext
                val temperaturaEdittext = ViewBindings.findChildViewById<EditText>(view, R.id.temperatura_edittext)
                if (temperaturaEdittext != null) {
                    id = R.id.temperatura_textview
                    val temperaturaTextview = ViewBindings.findChildViewById<TextView>(view, R.id.temperatura_textview)
                    if (temperaturaTextview != null) {
                        id = R.id.umisura_temperatura_spinner
                        val umisuraTemperaturaSpinner = ViewBindings.findChildViewById<TemperaturaSpinner>(
                            view,
                            R.id.umisura_temperatura_spinner
                        )
                        if (umisuraTemperaturaSpinner != null) {
                            // The root is cast to LinearLayout; a layout with another root type
                            // fails here with ClassCastException.
                            val root = view as LinearLayout
                            binding = FragmentResistivitaBinding(
                                root,
                                aggiornaButton,
                                listview,
                                temperaturaEdittext,
                                temperaturaTextview,
                                umisuraTemperaturaSpinner
                            )
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getCalculationSpecs() = GuideContent().apply {
        descrizione = DescrizioneGuida(0).apply {
            textResIds = intArrayOf(
                R.string.guida_tabella_resistivita,
                R.string.guida_resistivita_rame_alluminio_normativa
            )
        }
        parametri = ListUtils2.listOf(
            ParametroGuida(R.string.resistivita, intArrayOf(R.string.guida_resistivita)),
            ParametroGuida(R.string.conduttivita, intArrayOf(R.string.guida_conduttivita)),
            ParametroGuida(
                R.string.coeff_temperatura,
                intArrayOf(R.string.guida_coeff_temperatura_resistivita)
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The temperature field is set to accept a sign, so temperatures below zero can be typed.
        ViewUtils.enableSignedInput(binding!!.temperaturaEdittext)

        binding!!.listview.apply {
            divider = null
            setDividerHeight(0)
            setSelector(android.R.color.transparent)
        }

        binding!!.aggiornaButton.setOnClickListener { updateTable() }

        // isMainActivity chooses which of the two values is passed when adjusting the root's
        // width.
        val compactMode = isMainActivity
        val layoutCompatibilita = if (compactMode) 4 else 5
        ViewUtils.adattaLarghezzaTabella(binding!!.root, layoutCompatibilita, false)
        ViewUtils.adattaLarghezzaTabella(binding!!.listview, 8, true)

        // Applies the saved temperature settings to the unit spinner and the field, with 20.0
        // passed as the default. This runs before onStart, so the first updateTable reads these
        // values.
        defaultValues.applyTemperatureDefault(
            binding!!.umisuraTemperaturaSpinner,
            binding!!.temperaturaEdittext,
            20.0,
        )
    }

    /**
     * Answering this also rebuilds the table. The result is true only when the temperature could
     * be read.
     */
    override fun isImperialMetricFragment(): Boolean = updateTable()

    override fun onResume() {
        super.onResume()
        showInterstitialAd()
    }

    override fun onStart() {
        super.onStart()
        // Each time the fragment starts, the table is rebuilt from the current field and unit.
        updateTable()
    }

    /**
     * Returns the temperature in Celsius, converted with the selected unit, or 0.0 when no unit is
     * selected. On missing or invalid input it shows the matching message and returns null, so
     * callers only need a null check.
     */
    fun readInputValue(): Double? = try {
        val temperatura = ViewUtils.readDouble(binding!!.temperaturaEdittext)
        val temperaturaConvertita = binding!!.umisuraTemperaturaSpinner.selectedItem
            ?.toCelsius(temperatura) ?: 0.0

        temperaturaConvertita
    } catch (e: NessunParametroException) {
        showMissingParametersMessage()
        null
    } catch (e: ParametroNonValidoException) {
        showInvalidParameterDialog(e)
        null
    }

    fun updateTable(): Boolean {
        // The keyboard is hidden first, even when reading the input then fails.
        FragmentUtils.hideKeyboard(this)

        // On failure the previous adapter stays in place and false is returned.
        val temperaturaConvertita = readInputValue()
            ?: return false

        binding!!.listview.adapter = ResistivityAdapter(
            requireContext(),
            temperaturaConvertita,
        )

        return true
    }

    override fun createPdfDocument(): PdfDocument? {
        // Returns null before any PDF work when the temperature cannot be read. This read can show
        // the same messages as updateTable.
        val temperaturaConvertita = readInputValue()
            ?: return null
        val builder = PdfDocumentBuilder(requireContext()).apply {

            addTitleRes(element.title)

            // The parameter row uses widths 50, 30 and 20 for the label, value and unit views.
            val paramsTable = PdfTable(ColumnWidths(intArrayOf(50, 30, 20))).apply {
                addParameterRow(
                    binding!!.temperaturaTextview,
                    binding!!.temperaturaEdittext,
                    binding!!.umisuraTemperaturaSpinner,
                )
            }
            addElement(paramsTable, 30)

            val tempFormatter = TempFormatter(requireContext(), false)

            val columnWidths = ColumnWidths(intArrayOf(16, 28, 28, 28))

            // In the header row, an empty first cell sits over the material names, followed by one
            // bold centred label per value column. Each data row shares the widths 16, 28, 28 and
            // 28, so the columns line up.
            val tableHeader = ChartSeries(columnWidths).apply {
                cellPadding = PdfSpacing(PdfSpacing.DEFAULT)
                margins = Margin(0, 15)
                alignment = Alignment.CENTER

                fun boldCenteredText(text: String) =
                    TextBlock(text).apply {
                        textStyle = TextStyle.H4
                        alignment = Layout.Alignment.ALIGN_CENTER
                        padding = Padding(6, 6, 6, 6)
                    }

                addCell(TextBlock(null))
                addCell(boldCenteredText(tempFormatter.resistivityLabel()))
                addCell(boldCenteredText(tempFormatter.conductivityLabel()))
                addCell(boldCenteredText(tempFormatter.coefficientLabel()))
            }

            addElement(tableHeader, 30)

            fun centeredText(text: String) =
                TextBlock(text).apply {
                    alignment = Layout.Alignment.ALIGN_CENTER
                    padding = Padding(6, 6, 6, 6)
                }

            // One row is added per entry of Resistivity.materials, each with spacing 0, so the
            // rows sit directly under one another.
            for (it in Resistivity.materials) {
                val row = ChartSeries(columnWidths).apply {
                    margins = Margin(0, 15)
                    alignment = Alignment.CENTER

                    addCell(TextBlock(getString(it.nameRes)).apply {
                        padding = Padding(6, 6, 6, 6)
                        textStyle = TextStyle.H4
                    })

                    // The resistivity text comes from TempFormatter at the converted temperature,
                    // while the conductivity next to it is computed here.
                    addCell(centeredText(TempFormatter.formatResistivity(it, temperaturaConvertita)))

                    // conduttività alla temperatura: 1 / (ρ20 · (1 + α · (T − 20)))
                    val resistivita = it.resistivity
                    // For example, with resistivity 0.0172, coefficient 0.004 and 30 °C, this
                    // gives 0.0172 · 1.04 = 0.017888, and the conductivity below is 1 / 0.017888 ≈
                    // 55.90. At exactly 20 °C the factor is 1 and the stored resistivity is used
                    // unchanged.
                    val resistivita_ =
                        resistivita * (1.0 + (temperaturaConvertita - 20) * it.temperatureCoefficient)
                    // This is Double arithmetic, so a factor of zero yields Infinity instead of
                    // throwing.
                    val resistivit_ = NumberFormatter.doubleToString(5, 0, 1 / resistivita_)
                    addCell(centeredText(resistivit_))

                    // The coefficient is printed as stored, the same at every temperature.
                    val coeffTemperaturaStr = NumberFormatter.doubleToString(5, 0, it.temperatureCoefficient)

                    addCell(centeredText(coeffTemperaturaStr))
                }

                addElement(row, 0)
            }
            closePage()
        }

        return builder.getDocument()
    }

}
