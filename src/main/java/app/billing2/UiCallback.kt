/*
 * Bundles many unrelated single-argument handlers into one function object. The integer kind,
 * fixed at construction, picks which branch of invoke runs. Each branch casts target, extra and
 * the call argument to the concrete types it expects. Some branches update a fragment's views
 * through its binding and return Unit. Others build and return chart blocks (a layout, a series or
 * a drawable) for the caller to place. If kind does not match the runtime types of target, extra
 * or the argument, a cast fails when invoke runs, not at construction.
 */
package app.billing2

import android.content.Intent
import android.os.Bundle
import android.text.Layout
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import columns.ColumnWidths
import app.privacy.TempFormatter
import app.ui.adapters.CableType

import common.ConstructorTag

import pdfelements.Alignment
import app.pdf.Block
import elements.ChartDrawable
import elements.ChartLayout
import elements.ChartSeries
import pdfblocks.SpaceBlock
import pdfelements.TextBlock
import pdfelements.TextStyle

import electrical.AtexConstants
import electrical.ConnectorEntry
import electrical.CountryPlugs
import electrical.ItemGroup
import electrical.PlugEntry

import utils.FragmentUtils

import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneAngolo
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPortataConduttoriNudiIEC
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentCodiceColoriCablaggio
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentConnettoriNema
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentDatiTermocoppie
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentElettricitaMondo
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentMarcaturaAtex
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentPreseCForm
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityImpostazioni
import it.Bratatix.calcolielettrici.ui.activity.ActivityMain
import it.lannono.butils.ui.SkuView
import it.lannono.calcolielettrici.huawei.R
import it.lannono.huaweiutils.ActivityPaywallHuawei
import it.lannono.materialpreferences.ListPreference

import scheduling.HandlerDispatcher
import pdfstyle.Padding
import tasks.impl.DispatchRunnable
import views.ViewUtils

/**
 * Single-argument callback shared by several screens; [kind] selects which behaviour runs.
 */
class UiCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes kind to 10, which no numbered branch matches, so every call falls to the else branch.
     * The tag argument only tells this overload apart and is not stored.
     */
    constructor(target: ListPreference, extra: ActivityImpostazioni, tag: ConstructorTag?) : this(10, target, extra)

    /**
     * Every branch casts e without a check, so callers must pass the type that branch expects, or
     * a ClassCastException is thrown here.
     */
    override fun invoke(e: Any?): Any? = when (kind) {
        // kind 0 reports a non-null billing error through the paywall activity, re-enables the
        // product view and clears its loading state. A null argument changes nothing.
        0 -> {
            val activity = target as ActivityPaywallHuawei
            val product = extra as SkuView
            val value = e as BillingError?
            if (value != null) {
                activity.showBillingError(value)
                product.setEnabled(true)
                product.setLoading(false)
            }
            Unit
        }
        // kind 1 uses idx twice: as the position in opzioni for the panel label, and as the mode.
        // Position 0 sets one input type, shows both extra rows and attaches all three inputs. Any
        // other position sets a different input type, changes the two rows' visibility and
        // attaches only the first input.
        1 -> {
            val frag = target as FragmentConversioneAngolo
            val opzioni = extra as List<String>
            val idx = e as Int
            // The binding is non-null only while the fragment has a view, so a call after it is
            // cleared throws here.
            val binding = frag.binding!!
            binding.panelLabel.setText(opzioni[idx])
            if (idx == 0) {
                (binding.firstInput as EditText).inputType = 2
                (binding.rowView as TableRow).visibility = 0
                (binding.rowTwoView as TableRow).visibility = 0
                val l = binding.firstInput as EditText
                val l2 = binding.secondInput as EditText
                val l3 = binding.thirdInput as EditText
                FragmentUtils.attachEditTexts(frag, l, l2, l3)
            } else {
                (binding.firstInput as EditText).inputType = 8194
                (binding.rowView as TableRow).visibility = 8
                (binding.rowTwoView as TableRow).visibility = 8
                val l = binding.firstInput as EditText
                FragmentUtils.attachEditTexts(frag, l)
            }
            Unit
        }
        // kind 2 ignores its argument and removes any pending posts of the captured runnable from
        // the dispatcher's handler, so it acts as a cancel action.
        2 -> {
            val dispatcher = target as HandlerDispatcher
            val runnable = extra as DispatchRunnable
            dispatcher.handler.removeCallbacks(runnable)
            Unit
        }
        // kind 3 stores the chosen position in the fragment's shared state first, so
        // currentValue() is read after the new index is in place.
        3 -> {
            val frag = target as FragmentPortataConduttoriNudiIEC
            val formatTemperature = extra as TempFormatter
            val value = e as Int
            val state = frag.datiPortata
            state.index = value
            val binding = frag.binding!!
            val s = binding.valuesSpinner as Spinner
            ViewUtils.fillSpinner(s, formatTemperature.format(state.currentValue()))
            // The option label and spinner are enabled only for position 0. For example, value 2
            // disables both.
            binding.optionView.isEnabled = value == 0
            val v2 = binding.optionSpinner as Spinner
            v2.isEnabled = value == 0
            Unit
        }
        // kind 4 builds a padded chart for the group at position e. It holds a centred H4 title
        // from the group's title resource, a 15-unit spacer, then one row per entry.
        4 -> {
            val datiBande = target as Array<ItemGroup>
            val fragment = extra as FragmentCodiceColoriCablaggio
            val templateFrom = e as Int
            val dato = datiBande[templateFrom]
            val chart = ChartLayout()
            chart.padding = Padding(20, 20, 20, 20)
            val text = fragment.getString(dato.titleRes)
            val blocco = TextBlock(text)
            blocco.setStyle(TextStyle.H4)
            blocco.setAlignment(Layout.Alignment.ALIGN_CENTER)
            chart.add(blocco)
            chart.add(SpaceBlock(15, 0))
            for (d in dato.entries) {
                // Each row has two columns with widths 20 and 80. The label goes in the first
                // column and the image or images in the second.
                val chartSeries = ChartSeries(ColumnWidths(intArrayOf(20, 80)))
                chartSeries.padding = Padding(2, 2, 2, 2)
                chartSeries.alignment = Alignment.CENTER
                val text2 = d.label
                val drawableIdTwo = d.secondImageRes
                val textBlock = TextBlock(text2)
                val chartBlock = ChartLayout()
                val requireContext = fragment.requireContext()
                val drawable = ContextCompat.getDrawable(requireContext, d.imageRes)
                val chartDrawable = ChartDrawable(drawable, null, null)
                chartDrawable.scale = 0.15
                chartBlock.add(chartDrawable)
                // A second image resource of 0 means the entry has one image. Otherwise the second
                // drawable takes the first one's scale, 0.15, and sits beside it in the same cell.
                if (drawableIdTwo != 0) {
                    val requireContext2 = fragment.requireContext()
                    val drawable2 = ContextCompat.getDrawable(requireContext2, drawableIdTwo)
                    val chartDrawable2 = ChartDrawable(drawable2, null, null)
                    chartDrawable2.scale = chartDrawable.scale
                    chartDrawable2.padding = Padding(2, 0, 11)
                    chartBlock.add(chartDrawable2)
                }
                chartSeries.addAll(listOf<Block>(textBlock, chartBlock))
                chart.add(chartSeries)
            }
            chart
        }
        // kind 5 returns a two-column series with widths 30 and 70. The left cell is a chart with
        // the connector name and its tinted image. The right cell is the description, built from
        // the fragment's context.
        5 -> {
            val connectors = target as Array<ConnectorEntry>
            val fragment = extra as FragmentConnettoriNema
            val which = e as Int
            val entry = connectors[which]
            val series = ChartSeries(ColumnWidths(intArrayOf(30, 70)))
            series.padding = Padding(20, 20, 3)
            val chart = ChartLayout()
            val textBlock = TextBlock(entry.name)
            textBlock.setAlignment(Layout.Alignment.ALIGN_CENTER)
            textBlock.setStyle(TextStyle.H4)
            chart.add(textBlock)
            val requireContext = fragment.requireContext()
            val drawable = ContextCompat.getDrawable(requireContext, entry.imageRes)
            val chartDrawable = ChartDrawable(drawable, null, null)
            chartDrawable.scale = 0.18
            chartDrawable.tintColor = -16777216
            chartDrawable.padding = Padding(15, 0, 11)
            chart.add(chartDrawable)
            val info = entry.description(fragment.requireContext())
            series.addAll(listOf<Block>(chart, TextBlock(info)))
            series
        }
        // kind 6 shows the selected type's label. It then rebuilds the list with one inflated row
        // for each thermocouple whose image for that type is non-zero.
        6 -> {
            val frag = target as FragmentDatiTermocoppie
            val tipi = extra as Array<CableType>
            val typeValues = e as Int
            val binding = frag.binding!!
            (binding.third as TextView).setText(tipi[typeValues].label)
            (binding.fifth as LinearLayout).removeAllViews()
            val matching = frag.thermocouples.filter { it.imageFor(typeValues) != 0 }
            for (dataValues in matching) {
                val inflate = frag.layoutInflater
                // The row is inflated with the container as parent but not attached, so it is
                // filled in first and then added explicitly at the end of the loop.
                val row = inflate.inflate(
                    R.layout.riga_termocoppia,
                    binding.fifth as LinearLayout,
                    false
                )
                val nomeTextView = row.findViewById<TextView>(R.id.nome_textview)
                val positivoTextView = row.findViewById<TextView>(R.id.positivo_textview)
                val negativoTextView = row.findViewById<TextView>(R.id.negativo_textview)
                val rangeTemperaturaTextview = row.findViewById<TextView>(R.id.range_temperatura_textview)
                val rangeEmfTextview = row.findViewById<TextView>(R.id.range_emf_textview)
                val termocoppiaImageview = row.findViewById<ImageView>(R.id.termocoppia_imageview)
                nomeTextView.setText(dataValues.name)
                positivoTextView.setText(dataValues.positive)
                negativoTextView.setText(dataValues.negative)
                termocoppiaImageview.setImageResource(dataValues.imageFor(typeValues))
                // Type 3 shows the alternate temperature range. Every other type shows the normal
                // one.
                rangeTemperaturaTextview.setText(
                    if (typeValues == 3) dataValues.temperatureRangeAlt else dataValues.temperatureRange
                )
                // For types 1 and 3 the EMF view's visibility is changed. Rows for other types
                // keep their inflated default. The text is still set below in both cases.
                if (typeValues == 3 || typeValues == 1) {
                    rangeEmfTextview.visibility = 8
                }
                val requireContext = frag.requireContext()
                val m = dataValues.emfRange
                val string = requireContext.getString(R.string.unit_millivolt)
                // Replaces the literal "mV" in the stored range with the localized millivolt
                // string. For example, "0 to 50 mV" keeps its numbers and gets the resource's unit
                // text.
                rangeEmfTextview.setText(m.replace("mV", string))
                (binding.fifth as LinearLayout).addView(row)
            }
            Unit
        }
        // kind 7 returns a single drawable for the plug at position e, scaled to 0.2 with 20 units
        // of padding on each side.
        7 -> {
            val fragmentElettricitaMondo = target as FragmentElettricitaMondo
            val plugs = extra as CountryPlugs
            val listIndex = e as Int
            val requireContext = fragmentElettricitaMondo.requireContext()
            val indexedItem = plugs.items[listIndex]
            val chartDrawable = ChartDrawable(
                ContextCompat.getDrawable(requireContext, indexedItem.imageRes), null, null
            )
            chartDrawable.scale = 0.2
            chartDrawable.padding = Padding(20, 20, 20, 20)
            chartDrawable
        }
        // kind 8 shows the description for the chosen category. Category 0 fills the equipment
        // spinner from the first two primary categories and disables the dependent label, spinner
        // and text. Any other category uses the first three secondary categories and enables those
        // three views.
        8 -> {
            val frag = target as FragmentMarcaturaAtex
            val savedInstanceState = extra as Bundle?
            val category = e as Int
            val binding = frag.binding!!
            binding.descrizioneTextView.setText(frag.getString(AtexConstants.descriptions[category]))
            val countersLeft = (category == 0)
            if (countersLeft) {
                val b = binding.categoriaApparecchiaturaSpinner
                val b1 = AtexConstants.primaryCategories.copyOf(2)
                ViewUtils.fillSpinnerRes(b, *b1)
            } else {
                val b = binding.categoriaApparecchiaturaSpinner
                val b1 = AtexConstants.secondaryCategories.copyOf(3)
                ViewUtils.fillSpinnerRes(b, *b1)
            }
            // The saved selection is restored only after the spinner has been refilled, so the
            // saved index refers to the list that is now shown.
            if (savedInstanceState != null) {
                val spinner = binding.categoriaApparecchiaturaSpinner
                val v2 = savedInstanceState.getInt("INDICE_CATEGORIA_APPARECCHIATURA")
                spinner.setSelection(v2)
            }
            val dependentLabel = binding.dependentLabel
            dependentLabel.isEnabled = !countersLeft
            val dependentSpinner = binding.dependentSpinner as Spinner
            dependentSpinner.isEnabled = !countersLeft
            val dependentText = binding.dependentText as TextView
            dependentText.isEnabled = !countersLeft
            Unit
        }
        // kind 9 returns a two-column series with widths 30 and 70. The plug image goes on the
        // left and four text lines on the right.
        9 -> {
            val plugs = target as Array<PlugEntry>
            val fragment = extra as FragmentPreseCForm
            val index = e as Int
            val entry = plugs[index]
            val series = ChartSeries(ColumnWidths(intArrayOf(30, 70)))
            series.padding = Padding(20, 20, 3)
            val requireContext = fragment.requireContext()
            val drawable = ContextCompat.getDrawable(requireContext, entry.imageRes)
            val chartDrawable = ChartDrawable(drawable, null, null)
            chartDrawable.scale = 0.18
            // Each line is a string resource, a space, then the entry's value, in this order:
            // voltage, frequency, number of poles, earth position. The lines are joined with
            // newlines.
            val info = (
                String.format(
                    "%s %s", fragment.requireContext().getString(R.string.tensione), entry.voltage
                ) + "\n" + String.format(
                    "%s %s",
                    fragment.requireContext().getString(R.string.frequenza),
                    entry.frequency
                ) + "\n" + String.format(
                    "%s %s",
                    fragment.requireContext().getString(R.string.numero_poli),
                    entry.poles
                ) + "\n" + String.format(
                    "%s %s",
                    fragment.requireContext().getString(R.string.posizione_terra),
                    entry.earthPosition
                )
            )
            val textBlock: Block = TextBlock(info)
            textBlock.padding = Padding(0, 0, 14)
            series.addAll(listOf<Block>(chartDrawable, textBlock))
            series
        }
        else -> {
            // The default branch is reached through kind 10 from the secondary constructor. It
            // refreshes the preference summary, saves the language choice and restarts the main
            // activity.
            val pref = target as ListPreference
            val activity = extra as ActivityImpostazioni
            val newValue = e as ListPreference
            pref.summaryTextView.setText(newValue.selectedLabel)
            val selectedValue = pref.selectedValue as String?
            pref.summaryTextView.setText(pref.selectedLabel)
            val current = pref.selectedValue as CharSequence?
            val language: String? =
                if (current != null && current.length != 0) pref.selectedValue as String else null
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            val editor = prefs.edit()
            editor.putString("language", language)
            // apply() queues the write without waiting for it, so the restarted activity reads the
            // value from the in-memory preferences.
            editor.apply()
            // Restart the main screen so the new language is applied
            val launcher = activity.languageDownloader.second as ActivityImpostazioni
            val intent = Intent(launcher, ActivityMain::class.java)
            intent.addFlags(67108864)
            launcher.startActivity(intent)
            Unit
        }
    }
}
