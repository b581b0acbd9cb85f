/*
 * Base fragment for calculator screens: it reads a CalculatorEntry from its arguments, builds a
 * SchedaAdapter from it in onCreate, then sets the action bar title and registers two menu
 * providers once the view exists. On start it asks the host activity's ad manager to load and
 * creates the shared AdsManager on first use, unless the activity reports premium. The companion
 * helpers write two spinner positions into a Bundle under keys ending in an id and read them back
 * later. Restoring expects saving to have run with the same id.
 */
package it.Bratatix.calcolielettrici.ui.various

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Spinner
import androidx.lifecycle.Lifecycle
import ads.AdsManager
import guide.GuideContent
import helpmenu.HelpMenuProvider
import menu.MenuProviderImpl
import preferiti.SchedaOptions
import schede.SchedaAdapter
import elements.CalculatorEntry
import it.Bratatix.calcolielettrici.ui.view.UmisuraSezioneSpinner

/**
 * Fragment generico per i calcoli.
 * Deve implementare o estendere un'activity della classe GeneralActivity.
 */
open class GeneralFragmentCalcolo : GeneralFragment() {

    /**
     * Subclasses override this to give HelpMenuProvider its content; by default it passes null.
     */
    open val helpPage: GuideContent?
        get() = null
    val menuProvider = MenuProviderImpl(this)
    lateinit var adapter: SchedaAdapter

    /**
     * The arguments must carry a CalculatorEntry under "BUNDLE_KEY_ELEMENT", or this throws. API 33+
     * uses the typed overload; older versions cast the deprecated result.
     */
    val elemento: CalculatorEntry
        get() =
            if (Build.VERSION.SDK_INT >= 33) requireArguments()
                .getSerializable("BUNDLE_KEY_ELEMENT", CalculatorEntry::class.java)!!
            else
                @Suppress("DEPRECATION")
                requireArguments().getSerializable("BUNDLE_KEY_ELEMENT") as CalculatorEntry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is only set here, so reading it before onCreate throws. Reading elemento
        // throws if the arguments lack the entry.
        adapter = SchedaAdapter(requireContext(), SchedaOptions(), elemento)
    }

    override fun onStart() {
        super.onStart()
        val mainActivity = requireGeneralActivity()
        if (!mainActivity.isPremium()) {
            mainActivity.adManager?.loadAd(mainActivity, "k6trxp49pt")
            // AdsManager is created once and shared; the !! below relies on this assignment having
            // filled it.
            if (AdsManager.instance == null) {
                AdsManager.instance = AdsManager(mainActivity)
            }
            val adsManager = AdsManager.instance
            adsManager!!.interstitialAd.get()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireGeneralActivity().supportActionBar?.title = getString(elemento.mTitleResId)
        // Both providers are tied to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and only act while it is resumed. A recreated view therefore registers them
        // again without duplicates.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        requireActivity().addMenuProvider(
            HelpMenuProvider(requireContext(), helpPage, getString(elemento.mTitleResId)),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }


    /**
     * Metodo che restituisce true se l'azione deve essere visibile, false altrimenti.
     */
    fun shouldShowAction(): Boolean =
        elemento.mShowAction && !isActionHidden()

    /**
     * Despite the name, this only asks the activity to show an interstitial.
     */
    fun reloadActivity() {
        requireGeneralActivity().showInterstitialAd()
    }

    companion object {

        fun restoreSpinnerState(
            savedInstanceState: Bundle?,
            spinnerFattoreKT: Spinner?,
            spinnerUmisuraSezione: UmisuraSezioneSpinner?,
            idSpinner: String
        ) {
            savedInstanceState?.apply {
                // A null bundle skips restoring entirely, but a bundle missing either key throws.
                // With idSpinner "1", the keys are "posizione_spinner_sezione1" and
                // "posizione_spinner_umisura_sezione1".
                if (!containsKey("posizione_spinner_sezione$idSpinner")
                    || !containsKey("posizione_spinner_umisura_sezione$idSpinner")
                ) throw IllegalArgumentException("onSaveInstanceState non ha memorizzato la posizione degli spinner sezione!")
                val position =
                    getInt("posizione_spinner_sezione$idSpinner")
                val positionUmisuraSezione =
                    getInt("posizione_spinner_umisura_sezione$idSpinner")

                // Ripristina la selezione degli spinner con un ritardo
                val handler = Handler(Looper.getMainLooper())
                // The selections are applied 500 ms later on the main thread: the unit spinner
                // first, then the other. The posted lambda keeps both spinners referenced until it
                // runs.
                handler.postDelayed(
                    {
                        spinnerUmisuraSezione?.setSelection(positionUmisuraSezione)
                        spinnerFattoreKT?.setSelection(position)
                    }, 500
                )
            }
        }

        fun saveSpinnerState(
            outState: Bundle,
            spinnerFattoreKT: Spinner?,
            spinnerUmisuraSezione: UmisuraSezioneSpinner?,
            idSpinner: String
        ) {
            // A null spinner is saved as position 0, so a restore would select its first item.
            outState.putInt(
                "posizione_spinner_sezione$idSpinner",
                spinnerFattoreKT?.selectedItemPosition ?: 0
            )
            outState.putInt(
                "posizione_spinner_umisura_sezione$idSpinner",
                spinnerUmisuraSezione?.selectedItemPosition ?: 0
            )
        }
    }

}
