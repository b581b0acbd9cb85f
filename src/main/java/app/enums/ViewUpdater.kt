/*
 * Routes a callback value to one of many screens and updates that screen's views, or builds a
 * chart row, depending on the integer `kind` fixed at construction. Every call runs one branch of
 * a single `when`. That branch casts `target` to the screen type it expects and `obj1` to the
 * argument type it expects, so a mismatched pair fails with `ClassCastException`. Most branches
 * also dereference `binding!!`, so they must only run while the screen's view binding exists.
 * Kinds 17 and 26 return a `ChartSeries`, and every other kind returns `Unit`. Any `kind` outside
 * 0..28 treats `target` as a `ScreenshotHolder`.
 */
package app.enums

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.core.content.ContextCompat

import elements.ChartDrawable
import elements.ChartLayout
import elements.ChartSeries
import pdfelements.TextBlock
import pdfelements.TextStyle
import app.core.FahrenheitUnit
import app.core.DegreesCelsius
import app.core.DegreesKelvin
import app.core.Millivolt
import app.core.Ohm
import app.defaults.ColumnWeights
import app.display.DimensionUtils
import utils.FragmentUtils
import app.panels.PanelState
import app.screenshot.ScreenshotHolder
import pdfstyle.Padding
import widgets.SpinnerItem
import views.ViewUtils
import electrical.AmpacityCalculator
import electrical.BareConductorAmpacity
import electrical.ParametriSezioneCEC

import it.Bratatix.calcolielettrici.calcoli.Conduttore
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPartitoreTensione
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPerditePotenzaCavo
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPortataConduttoriIsolatiCec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPortataConduttoriNudiCEC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPortataConduttoriNudiNEC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPrimarioSecondarioTrasformatore
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentResistenzaConduttore
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentResistenzaLed
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentRifasamento
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentSommaComponentiBase
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentStabilizzatoreTensioneDiodoZener
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTemperaturaCavoCEC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTemperaturaCavoCEI
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTemperaturaCavoIEC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTermistoriNTC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTermistoriPT100
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTermistoriTermocoppie
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTipoPosaMineral
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentCoppiaMassima
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentCorrenteMotore
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentFattorePotenzaMotore
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentFullLoadCurrent
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentPotenzaMotore
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentRendimentoMotore
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentTensioneMotore
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentElettricitaMondo
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentEvChargingPlugsBase
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityBilling
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityDetail
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityWidgetConfig
import it.lannono.androidutils.ui.TypedSpinner
import it.lannono.calcolielettrici.huawei.R

import java.security.InvalidParameterException

/**
 * Callback shared by several pages: [kind] selects the reaction to the value passed
 * to [invoke], applied to [target].
 */
class ViewUpdater(
    val target: Any,
    val kind: Int
    ) : (Any?) -> Any? {
    /**
     * The branch chosen by `kind` produces the return value directly, so callers that expect a
     * series must use kind 17 or 26. Unknown positions inside a branch throw an
     * `IllegalArgumentException`, `InvalidParameterException` or `NoWhenBranchMatchedException`
     * instead of being ignored.
     */
    override operator fun invoke(obj1: Any?): Any? = when (kind){
        0 -> {
            val frag = target as FragmentPartitoreTensione
            // The cast only checks that the argument is an `Int`; the calculation type is then
            // read from the spinner's current selection, not from this value.
            obj1 as Int
            // Opzioni mostrate
            val indiceTipoCalcolo = (frag.binding!!.spinnerTipoCalcoloFT as Spinner).selectedItemPosition

            //Lista TableRow con elementi nascondibili
            val trTipoCalcoloList = listOf(
                frag.binding!!.trFattoreParteto as TableRow,
                frag.binding!!.trRapportoResistenze as TableRow,
                frag.binding!!.trResistenza2 as TableRow,
                frag.binding!!.trTensioneIniziale as TableRow)

            // The four rows are ordered to match the spinner entries, so the row at the selected
            // index is hidden and the rest are shown. For example, index 2 hides `trResistenza2`
            // and shows the other three rows. An index of 4 or more hides none of them.
            for (index in trTipoCalcoloList.indices) {
                if (index == indiceTipoCalcolo) {
                    trTipoCalcoloList[index].visibility = View.GONE
                } else {
                    trTipoCalcoloList[index].visibility = View.VISIBLE
                }
            }

            // With type 1 the resistance-ratio row is hidden, so focus goes to the
            // partition-factor field. For every other type the ratio field is visible and takes
            // focus.
            if (indiceTipoCalcolo == 1) {
                (frag.binding!!.editFattoreParteto as EditText).requestFocus()
            } else {
                (frag.binding!!.editRapportoResistenze as EditText).requestFocus()
            }

            // This branch returns `Unit` because it only changes views.
            Unit
        }
        1 -> {
            val frag = target as FragmentPerditePotenzaCavo
            // The current type selects the defaults that the shared `defaultValues` helper writes
            // into the voltage field and the distance field.
            val corrente = obj1 as TipoCorrente
            frag.defaultValues.applyVoltageDefault(corrente, frag.binding!!.editTensione as EditText, frag.binding!!.editDistanza as EditText)
            // The same current type then drives the power-factor label and field, after the
            // voltage defaults have been applied.
            frag.defaultValues.applyPhiDefault(corrente, frag.binding!!.labelCosphi, frag.binding!!.editCosphi as EditText)
            Unit
        }
        2 -> {
            val frag = target as FragmentPortataConduttoriIsolatiCec
            // The position selects which `ParametriSezioneCEC` list fills the installation-type
            // spinner: 0 gives `tipiPosa` and 1 gives `tipiPosaConduttori`. Any other value
            // throws.
            val position = obj1 as Int
            when (position) {
                0 -> ViewUtils.populate(frag.binding!!.spinnerTipoPosa as Spinner, ParametriSezioneCEC.tipiPosa)
                1 -> ViewUtils.populate(frag.binding!!.spinnerTipoPosa as Spinner, ParametriSezioneCEC.tipiPosaConduttori)
                else -> throw IllegalArgumentException("Tipo posa non gestito: $position")
            }
            Unit
        }
        3 -> {
            val frag = target as FragmentPortataConduttoriNudiCEC
            val conduttore = obj1 as Conduttore
            // The choice goes by enum ordinal: ordinal 0 takes `copperSizes` and ordinal 1 takes
            // `aluminumSizes`. A third constant would throw here until a branch is added for it.
            val sezioni = when (conduttore.ordinal) {
                0 -> AmpacityCalculator.copperSizes
                1 -> AmpacityCalculator.aluminumSizes
                else -> throw NoWhenBranchMatchedException()
            }
            ViewUtils.populate(frag.binding!!.spinnerSezione as Spinner, sezioni)
            Unit
        }
        4 -> {
            val frag = target as FragmentPortataConduttoriNudiNEC
            val conductorType = obj1 as Conduttore
            val input = frag.input
            // The conductor type is stored in the fragment's `input` first, so the size list below
            // and any later calculation both see the same selection.
            input.conductorType = conductorType
            val spinner = frag.binding!!.spinnerSezione as Spinner
            // Ordinal 0 gives the `sizesMetric` strings and ordinal 1 gives `sizesKcmil`. The
            // array is spread into the vararg of `populateFromStrings`.
            val sezioni = when (input.conductorType.ordinal) {
                0 -> BareConductorAmpacity.sizesMetric
                1 -> BareConductorAmpacity.sizesKcmil
                else -> throw NoWhenBranchMatchedException()
            }
            ViewUtils.populateFromStrings(spinner, *sezioni)
            Unit
        }
        5 -> {
            val frag = target as FragmentPrimarioSecondarioTrasformatore
            val position = obj1 as Int
            // The row count is read once, and every child is then cast to `TableRow`; any other
            // kind of child would throw. The row whose index equals the position is hidden, so
            // position 0 hides the first row and shows the rest.
            val count = (frag.binding!!.trasformatoreTableLayout as TableLayout).childCount
            for (i in 0 until count) {
                val r = (frag.binding!!.trasformatoreTableLayout as TableLayout).getChildAt(i) as TableRow
                r.visibility = if (i == position) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            Unit
        }
        6 -> {
            val frag = target as FragmentResistenzaConduttore
            // Only position 1 enables the temperature label, field and unit label. Every other
            // position disables all three.
            val enabled = (obj1 as Int == 1)
            (frag.binding!!.labelTemperatura as TextView).isEnabled = enabled
            (frag.binding!!.editCosphi as EditText).isEnabled = enabled
            (frag.binding!!.labelUnitaDiMisuraTemperatura as TextView).isEnabled = enabled
            Unit
        }
        7 -> {
            val frag = target as FragmentResistenzaLed
            val position = obj1 as Int
            // The keyboard is hidden before the layout changes, so an open keyboard does not stay
            // over the new circuit image.
            FragmentUtils.hideKeyboard(frag)
            when (position) {
                // A single LED fixes the count at "1" and hides the count row, because there is
                // nothing to enter.
                0 -> {
                    (frag.binding!!.imageCircuito as ImageView).setImageResource(R.drawable.resistore_per_led)
                    (frag.binding!!.editNLed as EditText).setText("1")
                    (frag.binding!!.trNLed as TableRow).visibility = View.GONE
                }
                // Series and parallel both start at two LEDs and show the count row so the user
                // can change that number.
                1 -> {
                    (frag.binding!!.imageCircuito as ImageView).setImageResource(R.drawable.resistore_per_led_serie)
                    (frag.binding!!.editNLed as EditText).setText("2")
                    (frag.binding!!.trNLed as TableRow).visibility = View.VISIBLE
                }
                2 -> {
                    (frag.binding!!.imageCircuito as ImageView).setImageResource(R.drawable.resistore_per_led_parallelo)
                    (frag.binding!!.editNLed as EditText).setText("2")
                    (frag.binding!!.trNLed as TableRow).visibility = View.VISIBLE
                }
                else -> throw IllegalArgumentException("Posizione spinner tipo collegamento non gestita: $position")
            }
            // After `setText` has replaced the count, the cursor is moved after the new digits so
            // typing continues from the end.
            ViewUtils.moveCursorToEnd(frag.binding!!.editNLed as EditText)
            Unit
        }
        8 -> {
            val frag = target as FragmentRifasamento
            val tipo = obj1 as Int
            // Positions 0, 1 and 2 pick the single-phase, star and delta capacitor-bank images.
            // Any other position throws `java.security.InvalidParameterException`.
            when (tipo) {
                0 -> (frag.binding!!.immagineTipoSchema as ImageView).setImageResource(R.drawable.batteria_condensatori_monofase)
                1 -> (frag.binding!!.immagineTipoSchema as ImageView).setImageResource(R.drawable.batteria_condensatori_stella)
                2 -> (frag.binding!!.immagineTipoSchema as ImageView).setImageResource(R.drawable.batteria_condensatori_triangolo)
                else -> throw InvalidParameterException("Posizione spinner tipo non gestita: $tipo")
            }
            Unit
        }
        9 -> {
            val frag = target as FragmentSommaComponentiBase
            obj1 as SpinnerItem
            // The item is only type-checked here; the result is recomputed from the fragment's own
            // state.
            frag.updateResult()
            Unit
        }
        10 -> {
            val frag = target as FragmentStabilizzatoreTensioneDiodoZener
            val position = obj1 as Int
            // Uses the same hide-the-row-at-the-position rule as kind 5, applied to the Zener
            // table. Every child must be a `TableRow`.
            val count = (frag.binding!!.tableLayout as TableLayout).childCount
            for (i in 0 until count) {
                val r = (frag.binding!!.tableLayout as TableLayout).getChildAt(i) as TableRow
                r.visibility = if (i == position) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            Unit
        }
        11 -> {
            val frag = target as FragmentTemperaturaCavoCEC
            obj1 as Int
            // The position argument is only type-checked; the section list is rebuilt from the
            // fragment's current selections.
            frag.updateSectionList()
            Unit
        }
        12 -> {
            val frag = target as FragmentTemperaturaCavoCEI
            obj1 as Int
            frag.updateSectionList()
            // The temperature UI is refreshed after the section list, so it works from the rebuilt
            // list. The argument passed is `false`.
            frag.updateTemperatureUi(false)
            Unit
        }
        13 -> {
            val frag = target as FragmentTemperaturaCavoIEC
            obj1 as Int
            frag.updateSectionList()
            // Same order as kind 12: rebuild the sections, then refresh the temperature UI with
            // `false`.
            frag.updateTemperatureUi(false)
            Unit
        }
        14 -> {
            val frag = target as FragmentTermistoriNTC
            // The item is matched by equality against the `NtcCalcMode` entries, not by spinner
            // position.
            when (obj1 as SpinnerItem) {
                // Computing resistance means the input is a temperature. Temperatures can be below
                // zero, so the field accepts a sign.
                NtcCalcMode.RESISTENZA -> {
                    frag.binding!!.labelValore1.setText(R.string.temperatura)
                    (frag.binding!!.spinnerSezione as TypedSpinner).setItems(frag.temperatureUnits)
                    (frag.binding!!.editValore1 as EditText).inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    // `enableSignedInput` is applied on top of the signed input type, and only in
                    // this branch.
                    ViewUtils.enableSignedInput(frag.binding!!.editValore1 as EditText)
                }

                // Computing temperature means the input is a resistance. The field drops the
                // signed flag, and the unit selection is reset to Ohm.instance.
                NtcCalcMode.TEMPERATURA -> {
                    frag.binding!!.labelValore1.setText(R.string.resistenza)
                    (frag.binding!!.spinnerSezione as TypedSpinner).setItems(frag.resistanceUnits)
                    (frag.binding!!.spinnerSezione as TypedSpinner).setSelection(Ohm.instance)
                    (frag.binding!!.editValore1 as EditText).inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }

                else -> throw IllegalArgumentException("Posizione spinner calcola non gestita: ${(frag.binding!!.spinnerCalcola as TypedSpinner).selectedText}")
            }
            Unit
        }
        15 -> {
            val frag = target as FragmentTermistoriPT100
            obj1 as SpinnerItem
            // The item is only type-checked; `updateSpinners` rebuilds the unit spinners from the
            // fragment's own state.
            frag.updateSpinners()
            Unit
        }
        16 -> {
            val frag = target as FragmentTermistoriTermocoppie
            when (obj1 as SpinnerItem) {
                // The input here is a temperature in Celsius, Fahrenheit or Kelvin, and it may be
                // negative, so the field gets the signed flag and `enableSignedInput`.
                ThermocoupleCalcMode.TENSIONE -> { //Calcola tensione
                    frag.binding!!.labelValore1.setText(R.string.temperatura)
                    (frag.binding!!.spinnerUnitaMisuraValore1 as TypedSpinner).setItemsFromArray(
                        DegreesCelsius.instance,
                        FahrenheitUnit.instance,
                        DegreesKelvin.instance)
                    (frag.binding!!.editValore1 as EditText).inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    ViewUtils.enableSignedInput(frag.binding!!.editValore1 as EditText)
                }

                // The input here is a voltage offered only in millivolts, and the field accepts
                // unsigned decimals.
                ThermocoupleCalcMode.TEMPERATURA -> {  //Calcola temperatura
                    frag.binding!!.labelValore1.setText(R.string.tensione)
                    (frag.binding!!.spinnerUnitaMisuraValore1 as TypedSpinner).setItemsFromArray(Millivolt.instance)
                    (frag.binding!!.editValore1 as EditText).inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }

                else -> throw IllegalArgumentException("Posizione spinner calcola non gestita: ${(frag.binding!!.spinnerCalcola as TypedSpinner).selectedText}")
            }
            // Like the NTC branch, an unmatched item throws with the calculation spinner's
            // selected text.
            Unit
        }
        17 -> {
            val frag = target as FragmentTipoPosaMineral
            val index = obj1 as Int
            // The index selects the entry in `posaTypes`, and that entry supplies the drawable,
            // title and subtitle resource.
            val posaType = frag.posaTypes[index]
            // The weights 40 and 60 give the image column 40 and the text column 60 out of 100.
            // The picture is added first, so it fills the 40 share.
            val series = ChartSeries(ColumnWeights(intArrayOf(40, 60))).apply {
                padding = Padding(8, 8, 8, 8)
                val drawable = ContextCompat.getDrawable(frag.requireContext(), posaType.drawableRes)
                // `heightPercent` 0.2 sets the image height as a fraction.
                add(ChartDrawable(drawable, null, null).apply { heightPercent = 0.2 })
                add(ChartLayout().apply {
                    // The title goes in with style H4, and the subtitle resource is resolved
                    // through the fragment's context.
                    add(TextBlock(posaType.title).apply { style(TextStyle.H4) })
                    add(TextBlock(frag.requireContext().getString(posaType.subtitle)).apply { padding = Padding(5, 0, 11) })
                })
            }
            // This branch returns the built series instead of `Unit`.
            series
        }
        18 -> {
            val frag = target as FragmentCoppiaMassima
            val position = obj1 as Int
            // Position 0 computes from power, so the first field is labelled power with watt,
            // kilowatt and horsepower units.
            when (position) {
                0 -> {
                    frag.binding!!.labelValore1.setText(R.string.potenza)
                    ViewUtils.populateFromResources(frag.binding!!.spinnerUnitaMisura1 as Spinner,
                        R.string.unit_watt, R.string.unit_kilowatt, R.string.unit_horsepower)
                }
                // Position 1 labels the field as torque and offers four units: newton-metre,
                // kilogram-metre, ft·lb and in·lb. Any other position throws.
                1 -> {
                    frag.binding!!.labelValore1.setText(R.string.torque)
                    ViewUtils.populateFromResources(frag.binding!!.spinnerUnitaMisura1 as Spinner,
                        R.string.unit_newton_metre, R.string.unit_kilogram_metre, R.string.unit_ft_lb, R.string.unit_in_lb)
                }
                else -> throw IllegalArgumentException("Posizione spinner calcola non gestita: $position")
            }
            Unit
        }
        19 -> {
            val frag = target as FragmentCorrenteMotore
            val tipo = obj1 as TipoCorrente
            // The fields are passed without casts here. After the voltage and power-factor
            // defaults, `setUnitOptions` receives the same current type.
            frag.defaultValues.applyVoltageDefault(tipo, frag.binding!!.editTensione, frag.binding!!.editEfficienza)
            frag.defaultValues.applyPhiDefault(tipo, frag.binding!!.labelCosphi, frag.binding!!.editCosphi)
            frag.setUnitOptions(tipo)
            Unit
        }
        20 -> {
            val frag = target as FragmentFattorePotenzaMotore
            val tipo = obj1 as TipoCorrente
            // This branch applies only the voltage default, with the current field as the second
            // target. It has no power-factor step.
            frag.defaultValues.applyVoltageDefault(tipo, frag.binding!!.editTensione as EditText, frag.binding!!.editCorrente as EditText)
            Unit
        }
        21 -> {
            val frag = target as FragmentFullLoadCurrent
            val tipo = obj1 as TipoCorrente
            // `null` is passed where the other branches pass a second field, so only the voltage
            // field gets a default. The power options are refreshed afterwards.
            frag.defaultValues.applyVoltageDefault(tipo, frag.binding!!.editTensione as EditText, null)
            frag.updatePowerOptions()
            Unit
        }
        22 -> {
            val frag = target as FragmentPotenzaMotore
            val tipo = obj1 as TipoCorrente
            // Sets the voltage and current defaults, then the power-factor label and field, both
            // for the same current type.
            frag.defaultValues.applyVoltageDefault(tipo, frag.binding!!.editTensione as EditText, frag.binding!!.editCorrente as EditText)
            frag.defaultValues.applyPhiDefault(tipo, frag.binding!!.labelCosphi, frag.binding!!.editCosphi as EditText)
            Unit
        }
        23 -> {
            val frag = target as FragmentRendimentoMotore
            val tipo = obj1 as TipoCorrente
            frag.defaultValues.applyVoltageDefault(tipo, frag.binding!!.editTensione as EditText, frag.binding!!.editCorrente as EditText)
            // The power-factor default is written into `editValore1`, not into an `editCosphi`
            // field.
            frag.defaultValues.applyPhiDefault(tipo, frag.binding!!.labelCosphi, frag.binding!!.editValore1 as EditText)
            Unit
        }
        24 -> {
            val frag = target as FragmentTensioneMotore
            val tipo = obj1 as TipoCorrente
            // This branch sets no voltage default: it applies the power-factor default and then
            // updates the unit options for the type.
            frag.defaultValues.applyPhiDefault(tipo, frag.binding!!.labelCosphi, frag.binding!!.editCosphi)
            frag.updateUnitOptions(tipo)
            Unit
        }
        25 -> {
            val frag = target as FragmentElettricitaMondo
            val position = obj1 as Int
            // The position indexes `countries` directly, so it must be within that list.
            val pais = frag.countries[position]
            (frag.binding!!.labelMonofase as TextView).text = String.format("%s %s %s",
                FragmentUtils.resolveString(R.string.monofase, frag.requireContext()),
                pais.cityName,
                frag.getString(R.string.unit_volt))
            // A missing three-phase voltage is shown as "-" with no unit. Otherwise the value is
            // followed by the volt unit.
            val triphaseVoltage = pais.triphaseVoltage
            val trifase = if(triphaseVoltage == null){
                "-"
            }else{
                "$triphaseVoltage ${frag.getString(R.string.unit_volt)}"
            }

            (frag.binding!!.labelTrifase as TextView).text = String.format("%s %s",
                FragmentUtils.resolveString(R.string.trifase, frag.requireContext()), trifase)
            // The frequency line joins the label, the country's frequency value and the hertz unit
            // with single spaces.
            frag.binding!!.labelFrequenza.text = String.format("%s %s %s",
                frag.getString(R.string.frequenza), pais.frequency, frag.getString(R.string.unit_hertz))

            (frag.binding!!.evPlugsHeadingRow as LinearLayout).removeAllViews()

            // The heading row is emptied first, so choosing a country again replaces the previous
            // heading and buttons instead of adding to them. The heading text always comes before
            // the plug buttons.
            val heading = TextView(frag.context).apply { setText(R.string.prese); gravity = Gravity.CENTER_HORIZONTAL }
            (frag.binding!!.evPlugsHeadingRow as LinearLayout).addView(heading)
            // Each plug gets a button tagged with its plug object, so the shared `pageUpdater`
            // click listener can find out which plug was pressed.
            pais.plugList.forEach{
                val plugButton = Button(frag.context)
                plugButton.text = it.name
                plugButton.tag = it
                plugButton.setOnClickListener(frag.pageUpdater)
                // Sets each button to 80 dp wide with a 10 dp top margin, converting dp to pixels
                // and truncating with `toInt()`.
                plugButton.layoutParams = LinearLayout.LayoutParams(DimensionUtils.dpToPx(frag.requireContext(), 80f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { setMargins(0, DimensionUtils.dpToPx(frag.requireContext(), 10f).toInt(), 0, 0) }
                (frag.binding!!.evPlugsHeadingRow as LinearLayout).addView(plugButton)
            }
            Unit
        }
        26 -> {
            val frag = target as FragmentEvChargingPlugsBase
            val index = obj1 as Int
            // The index selects the item from `getItems()`, and that item supplies the icon, title
            // and subtitle.
            val plugItem = frag.getItems()[index]
            // The weights 30 and 70 split the row between the icon and the text. `Padding(20, 20,
            // 3)` is applied to the whole series.
            val series = ChartSeries(ColumnWeights(intArrayOf(30, 70))).apply {
                padding = Padding(20, 20, 3)
                val drawable = ContextCompat.getDrawable(frag.requireContext(), plugItem.iconRes)
                // The icon is drawn at a `heightPercent` of 0.18 and tinted black, whatever
                // colours the drawable has.
                val image = ChartDrawable(drawable, null, null).apply {
                    heightPercent = 0.18
                    tintColor = Color.BLACK
                }
                val textColumn = ChartLayout().apply {
                    // The title uses style H4 and has the same `Padding(5, 0, 11)` as the subtitle
                    // below it.
                    add(TextBlock(plugItem.title).apply {
                        style(TextStyle.H4)
                        padding = Padding(5, 0, 11)
                    })
                    add(TextBlock(frag.getString(plugItem.subtitle)).apply { padding = Padding(5, 0, 11) })
                }
                // The list order puts the image in the first (30) column and the text in the
                // second (70).
                addAll(listOf(image, textColumn))
            }
            series
        }
        27 -> {
            val frag = target as ActivityDetail
            val value = obj1 as PanelState
            // The first state change is only recorded. Afterwards, any change to a state other
            // than CLOSED finishes the activity. For example: null to EXPANDED is just stored,
            // EXPANDED to CLOSED is stored, and a later change to EXPANDED calls `finish()`.
            if (frag.state != null && value != PanelState.CLOSED) {
                frag.finish()
            }
            // The new state is stored even when `finish()` has just been called.
            frag.state = value
            Unit
        }
        28 -> {
            val frag = target as ActivityWidgetConfig
            val position = obj1 as Int
            // The position indexes `calculatorList`. Free items, and premium items once unlocked,
            // fall through with no action.
            val item = frag.calculatorList[position]

            // A premium item without an unlock opens the billing screen and closes the
            // configuration activity.
            if (item.premium && !frag.isPremiumUnlocked()) {
                val intent = Intent(frag, ActivityBilling::class.java)
                frag.startActivity(intent)
                frag.finish()
            }
            Unit
        }

        else -> {
            // A null bitmap is accepted. The loading flag is cleared in either case, so whatever
            // waits on it stops even when no image arrived.
            val holder = target as ScreenshotHolder
            holder.bitmap = obj1 as Bitmap?
            holder.loading = false
            Unit
        }
    }
}
