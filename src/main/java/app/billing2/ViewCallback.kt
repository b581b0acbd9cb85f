/*
 * Routes one `invoke(value)` call to one of many UI reactions, choosing the branch from the
 * integer `kind` fixed at construction. Each branch casts `target` and `value` to the types it
 * expects. Most branches react to a spinner selection on a fragment: through the fragment's
 * binding they change labels, visibility, spinner contents, enabled state or default field values,
 * and a few restart a result animation. Branches 0 and 1 report billing status on paywall and
 * trial activities, branch 2 runs a stored lambda, and branch 4 renders one element of a
 * collection. A wrong pairing of `kind` with `target` or `value` fails at the first cast with a
 * ClassCastException.
 */
package app.billing2

import android.view.View
import android.widget.Spinner
import app.core.ConfiguredWidget
import app.enums.ElementoCorrente
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import app.enums.TipoGrandezza
import functions.BillingErrorHandler
import colors.ColorEntry
import animation.ResultAnimator
import widgets.SpinnerItem
import electrical.CEC
import electrical.CurrentRating
import electrical.FuseConfig
import electrical.FusibileNh
import electrical.ImpiegoTensioni
import electrical.ParametriSezioneCEC
import electrical.ResistorCodes
import electrical.SezioneCavoNec
import utils.FragmentUtils
import helpers.billingMessage
import helpers.firstItems
import utils.formatNumber
import helpers.toItemList
import helpers.toResultList
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneTriangoloStella
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloCaduta
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloCadutaCarichiDistribuiti
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneAvanzataBase
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneAvanzataBaseCei
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneAvanzataBaseIec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentColoreResistoreDaValore
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCorrenteCortoCircuitoCabinaTrasformazione
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCorrenteCortoCircuitoConoscendoQuellaAMonte
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCorrenteCortoCircuitoMinima
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCorrenteImpiego
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentDimensioneVideo
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentDurataBatteria
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentEffettoJoule
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentFusibiliAuto
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentFusibiliDTypes
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentFusibiliNh
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentFusibiliPunto
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentGruppoCaviCEC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentGruppoCaviCEI
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentGruppoCaviIEC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentGruppoCaviNEC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentLunghezzaMassimaCavoCaduta
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentNecessitaSpd
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPartitoreCorrente
import it.lannono.butils.ui.ActivityStartTrial
import it.lannono.calcolielettrici.huawei.R
import it.lannono.huaweiutils.ActivityPaywallHuawei
import it.lannono.huaweiutils.ActivityStartTrialHuawei
import views.ViewUtils
import java.util.Locale

/**
 * Pairs the object being acted on with the branch number that says how to treat it; both are fixed
 * at construction, so one instance runs the same branch on every call, and any kind from 29 up or
 * below 0 falls into the final else branch.
 */
class ViewCallback(
    val target: Any,
    val kind: Int,
) : BillingErrorHandler {

    /**
     * Returns the lambda's result for kind 2 and a string for kind 4; every other branch ends at
     * the final return and yields Unit. Any branch that dereferences `binding!!` throws a
     * NullPointerException if the fragment's binding is null at call time.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as ActivityPaywallHuawei
                val status = value as IapStatus
                activity.showBillingError(status)
                // The error is shown first; the activity then closes for every status except
                // NOT_LOGIN, which leaves the paywall open.
                if (status != IapStatus.NOT_LOGIN) {
                    activity.finish()
                }
            }

            1 -> {
                val activity: ActivityStartTrial = target as ActivityStartTrialHuawei
                (value as IapStatus?)?.let {
                    activity.showMessage(billingMessage(activity, it), false)
                }
            }

            // `value` is ignored here; the target is called as a no-argument function and its
            // result becomes the result of `invoke`.
            2 -> return (target as () -> Any?).invoke()
            3 -> {
                val fragment = target as FragmentConversioneTriangoloStella
                // Position 0 gives the three rows labels that name pairs of points (Rab, Rbc,
                // Rac); any other integer gives single-point labels (Ra, Rb, Rc).
                if (value as Int == 0) {
                    fragment.binding!!.primaResistenzaTextview.setText("Rab:")
                    fragment.binding!!.secondaResistenzaTextview.setText("Rbc:")
                    fragment.binding!!.terzaResistenzaTextview.setText("Rac:")
                } else {
                    fragment.binding!!.primaResistenzaTextview.setText("Ra:")
                    fragment.binding!!.secondaResistenzaTextview.setText("Rb:")
                    fragment.binding!!.terzaResistenzaTextview.setText("Rc:")
                }
            }

            // The identity check `===` prints a marker when a collection contains itself, so
            // rendering it does not recurse forever; any other value, null included, goes through
            // `toString()`, and null gives "null".
            4 -> return if (value === target) "(this Collection)" else value.toString()
            5 -> {
                val fragment = target as FragmentCalcoloCaduta
                val tipoCorrente = value as DatiCorrente.TipoCorrente
                // Voltage defaults are applied before the phi defaults, and `updateTipoCorrente`
                // runs last, after both fields are filled; branches 6 and 27 repeat this sequence
                // on their own fragments.
                fragment.defaultValues.applyVoltageDefault(
                    tipoCorrente, fragment.binding!!.tensioneEdittext, fragment.binding!!.caricoEdittext)
                fragment.defaultValues.applyPhiDefault(
                    tipoCorrente, fragment.binding!!.cosphiTextview, fragment.binding!!.cosphiEdittext)
                fragment.updateTipoCorrente(tipoCorrente)
            }

            6 -> {
                val fragment = target as FragmentCalcoloCadutaCarichiDistribuiti
                val tipoCorrente = value as DatiCorrente.TipoCorrente
                fragment.defaultValues.applyVoltageDefault(
                    tipoCorrente, fragment.binding!!.tensioneEdittext, fragment.binding!!.caricoEdittext)
                fragment.defaultValues.applyPhiDefault(
                    tipoCorrente, fragment.binding!!.cosphiTextview, fragment.binding!!.cosphiEdittext)
                fragment.updateTipoCorrente(tipoCorrente)
            }

            7 -> {
                val fragment = target as FragmentCalcoloSezioneAvanzataBase
                // All of the work for this fragment is handed to `onTipoCorrenteSelected` with the
                // selected current type.
                fragment.onTipoCorrenteSelected(value as DatiCorrente.TipoCorrente)
            }

            8 -> {
                val spinner = target as Spinner
                // Position 0 loads the first installation list and 1 the second; any other
                // position makes `require(false)` throw an IllegalArgumentException whose message
                // contains the id.
                when (val id = value as Int) {
                    0 -> ViewUtils.setItems(spinner, ParametriSezioneCEC.sezioniPrimaPosa)
                    1 -> ViewUtils.setItems(spinner, ParametriSezioneCEC.sezioniSecondaPosa)
                    else -> require(false) { "Tipo posa non gestito: $id" }
                }
            }

            9 -> {
                val fragment = target as FragmentCalcoloSezioneAvanzataBaseCei
                // `value` is not read; the three updates run in this order, so the section list is
                // rebuilt before `aggiornaRisultati(false)` runs.
                fragment.aggiornaSezioni()
                fragment.aggiornaListaSezioni()
                fragment.aggiornaRisultati(false)
            }

            10 -> {
                val fragment = target as FragmentCalcoloSezioneAvanzataBaseIec
                fragment.aggiornaSezioni()
                // `value` is not read; the sections are updated before the ambient temperature
                // call.
                fragment.aggiornaTemperaturaAmbiente(false)
            }

            11 -> {
                val fragment = target as FragmentColoreResistoreDaValore
                // The band spinner is enabled only for positions above 2: for example, position 3
                // enables it and position 2 disables it.
                fragment.binding!!.bandaSpinner.setEnabled(value as Int > 2)
            }

            12 -> {
                val fragment = target as FragmentCorrenteCortoCircuitoCabinaTrasformazione
                val item = value as ElementoCorrente
                // The unit label follows the chosen element and is resolved to text with the
                // fragment's context.
                fragment.binding!!.unitaTextview.setText(item.unitaMisura.getLabel(fragment.requireContext()))
                if (item == ElementoCorrente.CORRENTE_CORTOCIRCUITO) {
                    // Only for the short-circuit current element, a field holding exactly "∞" is
                    // cleared, so the user can type a finite number; any other text is kept.
                    if (fragment.binding!!.valoreEdittext.getText().toString() == "∞") {
                        fragment.binding!!.valoreEdittext.setText(null)
                    }
                }
            }

            13 -> {
                val fragment = target as FragmentCorrenteCortoCircuitoConoscendoQuellaAMonte
                val tipoCorrente = value as SpinnerItem
                // The selected item is compared by equality with the TipoCorrente constants.
                // Three-phase plus neutral shows all eight rows, three-phase shows the three
                // trifase rows and hides the five neutro rows, and single-phase does the reverse.
                // Focus then moves to the current field that stays visible.
                if (tipoCorrente == TipoCorrente.TRIFASE_PIU_NEUTRO) {
                    FragmentCorrenteCortoCircuitoConoscendoQuellaAMonte.setVisibilityAll(
                        View.VISIBLE,
                        fragment.binding!!.trifaseRow1,
                        fragment.binding!!.trifaseRow2,
                        fragment.binding!!.trifaseRow3,
                        fragment.binding!!.neutroRow1,
                        fragment.binding!!.neutroRow2,
                        fragment.binding!!.neutroRow3,
                        fragment.binding!!.neutroRow4,
                        fragment.binding!!.neutroRow5,
                    )
                    fragment.binding!!.correnteTrifaseEdittext.requestFocus()
                } else if (tipoCorrente == TipoCorrente.TRIFASE) {
                    FragmentCorrenteCortoCircuitoConoscendoQuellaAMonte.setVisibilityAll(
                        View.VISIBLE,
                        fragment.binding!!.trifaseRow1,
                        fragment.binding!!.trifaseRow2,
                        fragment.binding!!.trifaseRow3,
                    )
                    FragmentCorrenteCortoCircuitoConoscendoQuellaAMonte.setVisibilityAll(
                        View.GONE,
                        fragment.binding!!.neutroRow1,
                        fragment.binding!!.neutroRow2,
                        fragment.binding!!.neutroRow3,
                        fragment.binding!!.neutroRow4,
                        fragment.binding!!.neutroRow5,
                    )
                    fragment.binding!!.correnteTrifaseEdittext.requestFocus()
                } else if (tipoCorrente == TipoCorrente.MONOFASE) {
                    FragmentCorrenteCortoCircuitoConoscendoQuellaAMonte.setVisibilityAll(
                        View.GONE,
                        fragment.binding!!.trifaseRow1,
                        fragment.binding!!.trifaseRow2,
                        fragment.binding!!.trifaseRow3,
                    )
                    FragmentCorrenteCortoCircuitoConoscendoQuellaAMonte.setVisibilityAll(
                        View.VISIBLE,
                        fragment.binding!!.neutroRow1,
                        fragment.binding!!.neutroRow2,
                        fragment.binding!!.neutroRow3,
                        fragment.binding!!.neutroRow4,
                        fragment.binding!!.neutroRow5,
                    )
                    fragment.binding!!.correnteMonofaseEdittext.requestFocus()
                } else {
                    // Any other item throws, and the message carries the item's label resolved
                    // with the fragment's context.
                    throw IllegalArgumentException(
                        "Tipo corrente non gestito: ${tipoCorrente.getLabel(fragment.requireContext())}"
                    )
                }
            }

            14 -> {
                val fragment = target as FragmentCorrenteCortoCircuitoMinima
                when (value as Int) {
                    // Positions 0 and 2 show the neutral conductor and neutral section rows;
                    // position 1 hides them; any other position throws before the voltage default
                    // is read.
                    0, 2 -> {
                        fragment.binding!!.conduttoreNeutroRow.setVisibility(View.VISIBLE)
                        fragment.binding!!.sezioneNeutroRow.setVisibility(View.VISIBLE)
                    }

                    1 -> {
                        fragment.binding!!.conduttoreNeutroRow.setVisibility(View.GONE)
                        fragment.binding!!.sezioneNeutroRow.setVisibility(View.GONE)
                    }

                    else -> throw IllegalArgumentException(
                        "Posizione tipo corrente non valida: $value"
                    )
                }
                // The default is chosen from the spinner's current selection, not from `value`:
                // positions 0 and 1 read the three-phase key, position 2 the single-phase key, and
                // a missing key reads as 0.
                val defaultValue = when (fragment.binding!!.tipoCorrenteSpinner.getSelectedItemPosition()) {
                    0, 1 -> fragment.defaultPreferences.getInt("tensione_trifase_default", 0)
                    2 -> fragment.defaultPreferences.getInt("tensione_monofase_default", 0)
                    else -> throw IllegalArgumentException(
                        "Posizione tipo corrente non valida: ${fragment.binding!!.tipoCorrenteSpinner.getSelectedItemPosition()}"
                    )
                }
                // A zero or missing preference leaves the voltage field untouched; for example,
                // position 2 with a stored single-phase default of 230 writes "230".
                if (defaultValue > 0) {
                    fragment.binding!!.tensioneEdittext.setText(defaultValue.toString())
                }
            }

            15 -> {
                val fragment = target as FragmentCorrenteImpiego
                // Position 11 means custom voltages; any other position is used directly as an
                // index into `ImpiegoTensioni.tensioni`.
                val isPersonalizzato = value as Int == 11
                if (isPersonalizzato) {
                    // In custom mode both voltage fields get the three-phase and single-phase
                    // defaults through `applyVoltageIfEmpty`, with null as the third argument in
                    // both calls.
                    fragment.defaultValues.applyVoltageIfEmpty(
                        DatiCorrente.TipoCorrente.TRIFASE, fragment.binding!!.tensioneConcatenataEdittext, null
                    )
                    fragment.defaultValues.applyVoltageIfEmpty(
                        DatiCorrente.TipoCorrente.MONOFASE, fragment.binding!!.tensioneMonofaseEdittext, null
                    )
                } else {
                    // A preset position overwrites both fields with the table's line-to-line and
                    // single-phase values, formatted by `formatNumber`.
                    val impiego = ImpiegoTensioni.tensioni[value as Int]
                    fragment.binding!!.tensioneConcatenataEdittext.setText(formatNumber(impiego.tensioneConcatenata))
                    fragment.binding!!.tensioneMonofaseEdittext.setText(formatNumber(impiego.tensioneMonofase))
                }
                // The cursor is moved to the end of both fields whichever way their text was set.
                ViewUtils.moveCursorToEnd(fragment.binding!!.tensioneConcatenataEdittext)
                ViewUtils.moveCursorToEnd(fragment.binding!!.tensioneMonofaseEdittext)
                // Both voltage rows are visible only in custom mode; for presets the values are
                // still written, but their rows are hidden.
                fragment.binding!!.tensioneConcatenataTablerow.setVisibility(if (isPersonalizzato) View.VISIBLE else View.GONE)
                fragment.binding!!.tensioneMonofaseTablerow.setVisibility(if (isPersonalizzato) View.VISIBLE else View.GONE)
            }

            16 -> {
                val fragment = target as FragmentDimensioneVideo
                // The fourth spinner's labels are rebuilt from `buildResolutionLabels` for the
                // selected position.
                ViewUtils.updateItems(
                    fragment.binding!!.fourthSpinner,
                    fragment.buildResolutionLabels(value as Int),
                )
            }

            17 -> {
                val fragment = target as FragmentDurataBatteria
                val item = value as SpinnerItem
                // Results are hidden before anything else. The item is then compared with the
                // fragment's three connection items. A single battery hides the battery-count row,
                // while series and parallel show it. An item that matches none of the three leaves
                // the picture and the row as they were.
                FragmentUtils.hideResults(fragment)
                if (item.equals(fragment.noConnection)) {
                    fragment.binding!!.collegamentoImageview.setImageResource(R.drawable.batteria_singola)
                    fragment.binding!!.numeroBatterieTablerow.setVisibility(View.GONE)
                } else if (item.equals(fragment.serieConnection)) {
                    fragment.binding!!.collegamentoImageview.setImageResource(R.drawable.batterie_serie)
                    fragment.binding!!.numeroBatterieTablerow.setVisibility(View.VISIBLE)
                } else if (item.equals(fragment.parallelConnection)) {
                    fragment.binding!!.collegamentoImageview.setImageResource(R.drawable.batterie_parallelo)
                    fragment.binding!!.numeroBatterieTablerow.setVisibility(View.VISIBLE)
                }
            }

            18 -> {
                val fragment = target as FragmentEffettoJoule
                // The position indexes `parametri`. Resistance shows the ohm unit and the extra
                // row and links three inputs. Power shows the watt unit, hides the row and links
                // two inputs. Other TipoGrandezza values change nothing.
                when (fragment.parametri.get(value as Int)) {
                    TipoGrandezza.RESISTENZA -> {
                        fragment.binding!!.tableRowView.setText(fragment.getString(R.string.unit_ohm))
                        fragment.binding!!.rowView.setVisibility(View.VISIBLE)
                        FragmentUtils.linkEditTexts(
                            fragment, fragment.binding!!.secondInput,
                            fragment.binding!!.firstInput, fragment.binding!!.thirdInput)
                    }

                    TipoGrandezza.POTENZA -> {
                        fragment.binding!!.tableRowView.setText(fragment.getString(R.string.unit_watt))
                        fragment.binding!!.rowView.setVisibility(View.GONE)
                        FragmentUtils.linkEditTexts(
                            fragment, fragment.binding!!.secondInput, fragment.binding!!.thirdInput)
                    }
                }
            }

            19 -> {
                val fragment = target as FragmentFusibiliAuto
                // The position selects a fuse model whose ratings supply the spinner colours, in
                // order, and whose image and three dimensions fill the picture and text.
                val fuseType = fragment.fuseModels[value as Int]
                fragment.binding!!.amperaggioSpinner.setColorItems(
                    fuseType.ratings.map(CurrentRating::colore).toTypedArray(),
                )
                fragment.binding!!.fusibileImageview.setImageResource(fuseType.imageResId)
                // The length, width and height are labelled A, B and C and joined one per line by
                // the format string.
                val result = arrayOf(
                    fragment.formatResult("A", fuseType.lengthMm),
                    fragment.formatResult("B", fuseType.widthMm),
                    fragment.formatResult("C", fuseType.heightMm),
                )
                fragment.binding!!.dimensioniTextview.setText(String.format("%s\n%s\n%s", *result))
            }

            20 -> {
                val fragment = target as FragmentFusibiliDTypes
                val group = fragment.fuseTypes[value as Int]
                // Each configuration's colour goes through `toResultList` before it reaches the
                // spinner.
                val items = toResultList(group.configurazioni.map(FuseConfig::colore))
                fragment.binding!!.amperaggioSpinner.setColorItems(items.toTypedArray())
                fragment.binding!!.fusibileImageview.setImageResource(group.imageResId)
                val result = arrayOf(
                    group.descrizione,
                    fragment.formatSizeAndInch("A", group.dimensioneA),
                    fragment.formatSizeAndInch("B", group.dimensioneB),
                )
                // The description is followed by a blank line, then dimension A and dimension B
                // each on its own line.
                fragment.binding!!.dimensioniTextview.setText(String.format("%s\n\n%s\n%s", *result))
            }

            21 -> {
                val fragment = target as FragmentFusibiliNh
                // `value` is only checked to be an Int; the fuse is read from the type spinner's
                // current position instead.
                value as Int
                fragment.hideKeyboard()
                val nhFuses = FusibileNh.elenco
                // The current selection indexes `FusibileNh.elenco`, and that fuse supplies the
                // three dimension lines and the current range shown below.
                val selectedFuse = nhFuses.get(fragment.binding!!.tipoSpinner.getSelectedItemPosition())
                fragment.binding!!.dimensioniTextview.setText(
                    String.format(
                        "%s\n%s\n%s",
                        fragment.formatSizeAndInch(selectedFuse.dimensioneA, "A"),
                        fragment.formatSizeAndInch(selectedFuse.dimensioneB, "B"),
                        fragment.formatSizeAndInch(selectedFuse.dimensioneC, "C"),
                    )
                )
                // The range is written as "min - max" followed by the ampere unit string; for
                // example, a fuse with values 6 and 100 gives "6 - 100" and the unit.
                fragment.binding!!.correnteTextview.setText(
                    String.format(
                        "%d - %d %s",
                        selectedFuse.correnteMin,
                        selectedFuse.correnteMax,
                        fragment.getString(R.string.unit_ampere),
                    )
                )
                // The animation is reset before it starts, so the results animate again on each
                // selection rather than only the first time.
                ResultAnimator.reset(fragment.animationRisultati.view)
                fragment.animationRisultati.start(null)
            }

            22 -> {
                val fragment = target as FragmentFusibiliPunto
                // As in branch 21, `value` is only type-checked; the colour comes from the colour
                // spinner's current position.
                value as Int
                fragment.hideKeyboard()
                val selectedIndex = fragment.binding!!.coloreSpinner.getSelectedItemPosition()
                val selectedEntry: ColorEntry
                // Positions 0 to 8 both set `multiplierIndex` and pick the colour at that index.
                // Any other position, including -1 when nothing is selected, resets the index to 0
                // and uses NONE.
                if (selectedIndex in 0..8) {
                    fragment.resistorCodes.multiplierIndex = selectedIndex
                    selectedEntry = ResistorCodes.TEMPERATURE_COEFFICIENT_COLORS[selectedIndex]
                } else {
                    fragment.resistorCodes.multiplierIndex = 0
                    selectedEntry = ResistorCodes.NONE
                }
                // Each known colour maps to its own fuse drawable; any other entry, NONE included,
                // passes resource id 0.
                fragment.binding!!.fusibileImageview.setImageResource(
                    when (selectedEntry) {
                        ResistorCodes.PINK -> R.drawable.fus_punto_rosa
                        ResistorCodes.BLACK -> R.drawable.fus_punto_nero
                        ResistorCodes.GREY -> R.drawable.fus_punto_grigio
                        ResistorCodes.RED -> R.drawable.fus_punto_rosso
                        ResistorCodes.BROWN -> R.drawable.fus_punto_marrone
                        ResistorCodes.YELLOW -> R.drawable.fus_punto_giallo
                        ResistorCodes.GREEN -> R.drawable.fus_punto_verde
                        ResistorCodes.BLUE -> R.drawable.fus_punto_blu
                        ResistorCodes.SKY_BLUE -> R.drawable.fus_punto_azzurro
                        else -> 0
                    }
                )
                // The rating at `multiplierIndex` is divided by 1000.0; for example, a stored
                // rating of 500 becomes 0.5 before it is formatted.
                val tCap = ResistorCodes.RATINGS_LIST[fragment.resistorCodes.multiplierIndex] / 1000.0
                val formatter = ConfiguredWidget(fragment.requireContext(), 1)
                fragment.binding!!.correnteTextview.setText(formatter.format(3, tCap))
                ResultAnimator.reset(fragment.animationRisultati.view)
                fragment.animationRisultati.start(null)
            }

            23 -> {
                val fragment = target as FragmentGruppoCaviCEC
                val rezOhmMinimaTensione = value as Int
                val posizioneSelezionata = fragment.binding!!.sezioneSpinner.getSelectedItemPosition()
                // The number of section entries offered equals the length of the resistance row
                // chosen by the position; if that row has 8 entries, the spinner receives the
                // first 8 sections of `CEC.sezioni`.
                val maxAwg = CEC.resistances[rezOhmMinimaTensione].size
                val array = firstItems(CEC.sezioni, maxAwg)
                ViewUtils.setItems(fragment.binding!!.sezioneSpinner, array)
                // The earlier selection is restored only if it still fits the new list: with a new
                // list of 8, position 5 is restored and position 10 is not.
                if (posizioneSelezionata < array.size) {
                    fragment.binding!!.sezioneSpinner.setSelection(posizioneSelezionata)
                }
            }

            24 -> {
                val fragment = target as FragmentGruppoCaviCEI
                // Each section of the chosen cable becomes a label "conductors x section unit",
                // for example "3 x 2.5 mm²". The English locale keeps the `%d` digits the same on
                // any device locale.
                val cavoCEISelezionato = fragment.cavi[value as Int]
                ViewUtils.setItems(
                    fragment.binding!!.sezioneSpinner,
                    cavoCEISelezionato.sezioni.map {
                        String.format(
                            Locale.ENGLISH,
                            "%d x %s %s",
                            cavoCEISelezionato.numeroConduttori,
                            formatNumber(it.sezione),
                            fragment.getString(R.string.unit_mm2),
                        )
                    },
                )
            }

            25 -> {
                val fragment = target as FragmentGruppoCaviIEC
                // The same label format as branch 24 is built from the IEC cable list.
                val cavoSelezionato = fragment.cavi[value as Int]
                ViewUtils.setItems(
                    fragment.binding!!.sezioneSpinner,
                    cavoSelezionato.sezioni.map { sezione ->
                        String.format(
                            Locale.ENGLISH,
                            "%d x %s %s",
                            cavoSelezionato.numeroConduttori,
                            formatNumber(sezione.sezione),
                            fragment.getString(R.string.unit_mm2),
                        )
                    },
                )
            }

            26 -> {
                val fragment = target as FragmentGruppoCaviNEC
                val posizioneSelezionata = value as Int
                val posizioneSezioneSelezionata = fragment.binding!!.sezioneSpinner.getSelectedItemPosition()
                // Position 0 loads the standard sections and restores the earlier selection only
                // when it is below 24. Any other position loads the extended list and restores the
                // earlier selection without a bounds check.
                if (posizioneSelezionata == 0) {
                    ViewUtils.setItems(fragment.binding!!.sezioneSpinner, toItemList(SezioneCavoNec.sezioniStandard))
                    if (posizioneSezioneSelezionata < 24) {
                        fragment.binding!!.sezioneSpinner.setSelection(posizioneSezioneSelezionata)
                    }
                } else {
                    ViewUtils.setItems(fragment.binding!!.sezioneSpinner, toItemList(SezioneCavoNec.sezioniEstese))
                    fragment.binding!!.sezioneSpinner.setSelection(posizioneSezioneSelezionata)
                }
            }

            27 -> {
                val fragment = target as FragmentLunghezzaMassimaCavoCaduta
                val tipoCorrente = value as DatiCorrente.TipoCorrente
                fragment.defaultValues.applyVoltageDefault(
                    tipoCorrente, fragment.binding!!.tensioneEdittext, fragment.binding!!.caricoEdittext)
                fragment.defaultValues.applyPhiDefault(
                    tipoCorrente, fragment.binding!!.cosphiTextview, fragment.binding!!.cosphiEdittext)
                // Unlike branches 5 and 6, this branch ends with `updateViews` after the two
                // defaults are applied.
                fragment.updateViews()
            }

            28 -> {
                val fragment = target as FragmentNecessitaSpd
                // All twelve inputs are enabled only when position 0 is selected; any other
                // position disables every one of them.
                val isNo = value as Int == 0
                val binding = fragment.binding!!
                arrayOf(
                    binding.input1,
                    binding.input2,
                    binding.input3,
                    binding.input4,
                    binding.input5,
                    binding.input6,
                    binding.input7,
                    binding.input8,
                    binding.input9,
                    binding.input10,
                    binding.input11,
                    binding.input12,
                ).forEach { it.setEnabled(isNo) }
            }

            else -> {
                // Focus first moves to the total current field, so it stays there unless the
                // selected case moves it again.
                val fragment = target as FragmentPartitoreCorrente
                fragment.binding!!.correnteTotaleEdittext.requestFocus()
                when (value as Int) {
                    // Position 0 sets rows 1, 2 and 3 and then moves focus to the first resistance
                    // field.
                    0 -> {
                        fragment.setRowsVisibility(1, 2, 3)
                        fragment.binding!!.resistenza1Edittext.requestFocus()
                    }

                    // Positions 1 and 2 pass the same arguments to `setRowsVisibility`; positions
                    // 3 and 4 pass their own, and any other position throws an
                    // IllegalArgumentException that names the value.
                    1 -> fragment.setRowsVisibility(0, 2, 3)
                    2 -> fragment.setRowsVisibility(0, 2, 3)
                    3 -> fragment.setRowsVisibility(0, 2, 4)
                    4 -> fragment.setRowsVisibility(0, 3, 5)
                    else -> throw IllegalArgumentException("Indice spinner calcola non gestito: $value")
                }
            }
        }
        // Every branch that reaches this point, which is all except 2 and 4, returns Unit as its
        // result.
        return Unit
    }
}
