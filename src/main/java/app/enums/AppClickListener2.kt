/*
 * Dispatches clicks across many screens through one View.OnClickListener: the fixed integer kind
 * picks both the type that the untyped target is cast to and the action taken. Kinds 0 to 13 and
 * 17 start a recalculation or table refresh on a calculator fragment. The remaining kinds close an
 * activity, open a store page, show a dialog, navigate to another screen, call a back callback or
 * count taps. Whoever builds the listener must pair target and kind correctly, because a mismatch
 * only fails with a ClassCastException when the view is clicked. Any kind outside 0 to 25 is
 * treated as a RatingDialog and calls rate().
 */
package app.enums

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.about.PaidVersionLink
import app.about.StoreSource
import app.calculators.CalculatorRegistry
import app.calculators.LanguageChoiceListener
import app.calculators.LanguageDialogData
import app.changelog.RatingDialog
import app.fragments.FragmentFactory
import registry.ResistorCalculator
import utils.FragmentUtils
import electrical.PresaType
import electrical.StandardResistorsButtonUtils
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentColoreResistoreDaValore
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTermistoriPT100
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTermistoriTermocoppie
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentValoriSegnaliAnalogici
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentCondensatoreAvviamentoMotore
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentCoppiaMassima
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentCorrenteMotore
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentFattorePotenzaMotore
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentFullLoadCurrent
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentMotoreDaTrifaseAMonofase
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentPotenzaMotore
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentRendimentoMotore
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentScorrimentoMotore
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentTensioneMotore
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentVelocitaMotore
import it.Bratatix.calcolielettrici.ui.pages.pinouts.FragmentPinoutRaspberryPi
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentElettricitaMondo
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentResistivita
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityModificaPreferiti
import it.Bratatix.calcolielettrici.ui.pages.various.FragmentListaCalcoli
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity
import it.lannono.adconsent.ui.FornitoriView
import it.lannono.androidutils.ui.view.TopAboutView
import it.lannono.butils.ui.ActivityPaywall
import it.lannono.butils.ui.ActivityStartTrial
import it.lannono.calcolielettrici.huawei.R
import it.lannono.debugutils.ActivityInfoDevice

/**
 * target is typed Any so that one listener class can serve every screen, and kind is fixed for the
 * listener's lifetime.
 */
class AppClickListener2(val target: Any, val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch begins with an `as` cast that both checks the type and smart-casts target,
        // so the member calls after it compile.
        when (kind) {
            // Kinds 0 to 13 differ only in the fragment type and the method called: tryCalculate
            // for kind 0, calculateResult for kind 4 and calculate for the rest.
            0 -> "".let {
                target as FragmentTermistoriPT100
                target.tryCalculate()
            }
            1 -> "".let {
                target as FragmentTermistoriTermocoppie
                target.calculate()
            }
            2 -> "".let {
                target as FragmentValoriSegnaliAnalogici
                target.calculate()
            }
            3 -> "".let {
                target as FragmentCondensatoreAvviamentoMotore
                target.calculate()
            }
            4 -> "".let {
                target as FragmentCoppiaMassima
                target.calculateResult()
            }
            5 -> "".let {
                target as FragmentCorrenteMotore
                target.calculate()
            }
            6 -> "".let {
                target as FragmentFattorePotenzaMotore
                target.calculate()
            }
            7 -> "".let {
                target as FragmentFullLoadCurrent
                target.calculate()
            }
            8 -> "".let {
                target as FragmentMotoreDaTrifaseAMonofase
                target.calculate()
            }
            9 -> "".let {
                target as FragmentPotenzaMotore
                target.calculate()
            }
            10 -> "".let {
                target as FragmentRendimentoMotore
                target.calculate()
            }
            11 -> "".let {
                target as FragmentScorrimentoMotore
                target.calculate()
            }
            12 -> "".let {
                target as FragmentTensioneMotore
                target.calculate()
            }
            13 -> "".let {
                target as FragmentVelocitaMotore
                target.calculate()
            }
            14 -> "".let {
                target as TopAboutView

                // The tap counter is stored on the TopAboutView, so it persists between clicks; on
                // the 7th tap it resets to 0 and fires the callback, and the 14th tap fires it
                // again.
                target.spare++
                if (target.spare == 7) {
                    target.spare = 0
                    target.on7thTouchLogoListener?.run()
                }
            }
            15 -> "".let {
                target as FragmentPinoutRaspberryPi

                // Opens the store page for the package id given here.
                StoreSource(target.requireContext(), null, 0).openAppPage("it.exampledev.raspcontroller.huawei")
            }
            16 -> "".let {
                target as FragmentElettricitaMondo

                // The clicked view's tag must hold a PresaType: its name is appended to the
                // localized title and its imageRes fills the dialog body.
                val dialog = AlertDialog.Builder(target.requireContext())
                        .setTitle("${FragmentUtils.getString(R.string.prese, target)} ${(v!!.tag as PresaType).name}")

                dialog.setView(ImageView(target.context).apply {
                    setImageResource((v!!.tag as PresaType).imageRes)
                    // 30 pixels of padding on every side of the image.
                    setPadding(30, 30, 30, 30)
                })
                // With a null listener, the OK button only dismisses the dialog.
                dialog.setPositiveButton(android.R.string.ok, null)
                dialog.create().show()
            }
            17 -> "".let {
                target as FragmentResistivita
                target.updateTable()
            }
            18 -> "".let {
                target as LanguageDialogData

                // Labels are the keys of target.languages in iteration order, and checkedItems
                // supplies their initial checks, so both must have the same length; toggles go to
                // LanguageChoiceListener and the title is a fixed string.
                AlertDialog.Builder(target.activity).setTitle("Seleziona lingue")
                        .setMultiChoiceItems(target.languages.map { it.key }.toTypedArray(), target.checkedItems, LanguageChoiceListener(target))
                        .setPositiveButton(android.R.string.ok, null)
                        .create().show()
            }
            19 -> "".let {
                target as PaidVersionLink

                StoreSource(target.activity, null, 0).openAppPage("it.exampledev.calcolielettriciprokey.huawei")
            }
            20 -> "".let {
                target as FragmentListaCalcoli

                // Nothing happens when no tab is current; otherwise that tab is passed under the
                // extra "scheda".
                target.currentTab?.let { c ->
                    val intent = Intent(target.context, ActivityModificaPreferiti::class.java)
                    intent.putExtra("scheda", c)
                    target.startActivity(intent)
                }
            }
            21 -> "".let {
                // Kinds 21, 22 and 24 simply close their activity.
                target as ActivityPaywall
                target.finish()
            }
            22 -> "".let {
                target as ActivityStartTrial
                target.finish()
            }
            23 -> "".let {
                target as StandardResistorsButtonUtils
                (target.button as Button).context.let {
                    (it as? GeneralActivity)?.also { a ->
                        val navigation = a.navigation
                        val resistance = target.resistance
                        ResistorCalculator()
                        // Looks up the registry entry whose fragment class is the
                        // colour-from-value screen; if none matches, a null entry is passed to
                        // FragmentFactory.create.
                        val entry = CalculatorRegistry.all().firstOrNull { candidate ->
                            candidate.fragmentClass == FragmentColoreResistoreDaValore::class.java
                        }
                        val fragment = FragmentFactory.create(entry) as FragmentColoreResistoreDaValore
                        // Stores the resistance under "VALORE_RESISTENZA" before the fragment is
                        // shown; nothing is stored when the fragment has no arguments bundle.
                        fragment.arguments?.putDouble("VALORE_RESISTENZA", resistance)
                        navigation.showFragment(fragment, true, true)
                    }
                }
            }
            24 -> "".let {
                target as ActivityInfoDevice
                target.finish()
            }
            25 -> "".let {
                target as FornitoriView
                // Calls the back callback only if one is set.
                target.backListener?.invoke()
            }
            else -> (target as RatingDialog).rate()
        }
    }
}
