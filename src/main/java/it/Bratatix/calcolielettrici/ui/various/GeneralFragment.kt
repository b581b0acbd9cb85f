/*
 * Base class for the app's fragments. It holds the host GeneralActivity, a screenshot holder and a
 * view delegate, all set in onAttach, so members that use them work only after attach. It also
 * registers a menu provider tied to the view lifecycle, runs calculations on a background thread
 * behind a loading dialog through startLoading, builds the error message shown when a parameter is
 * invalid, and reports the premium status.
 */
package it.Bratatix.calcolielettrici.ui.various

import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import calcolo.CalcoloRunnable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import C1.Messages
import holder.ComponentHolder
import it.Bratatix.calcolielettrici.R
import it.Bratatix.calcolielettrici.ui.activity.ActivityBilling
import it.Bratatix.calcolielettrici.ui.activity.ActivityMain
import it.Bratatix.calcolielettrici.ui.activity.GeneralActivity
import it.Bratatix.calcolielettrici.ui.conversions.FragmentComparazioneImperialeMetrico
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.ui.LoadingFragmentDialog
import it.lannono.androidutils.ui.MyFragment
import loading.LoadingTask
import menu.MenuProviderImpl
import navigation.Navigation
import parts.ViewParts
import premium.PremiumManager
import screenshot.ScreenshotTask
import threads.LoadingThread
import strings.StringUtils
import utils.showToast

open class GeneralFragment : MyFragment() {

    /**
     * Set in onAttach; reading it earlier throws because it is lateinit.
     */
    lateinit var fragmentDelegate: ViewParts
    /**
     * Added in onViewCreated with the view lifecycle, so its menu items appear only while the view
     * is resumed and are removed with the view.
     */
    private val menuProvider = MenuProviderImpl(this)
    lateinit var generalActivity: GeneralActivity
    // fourth holds the running screenshot task
    lateinit var screenshotManager: ComponentHolder
    /**
     * Set by startLoading when the loading dialog is shown.
     */
    var loadingDialog: LoadingFragmentDialog? = null

    /**
     * Returns null unless a subclass overrides it with its own PDF content.
     */
    open fun createPdfDocument(): PdfDocument? = null

    /**
     * By default true only for FragmentComparazioneImperialeMetrico; other screens override this
     * method to opt in.
     */
    open fun shouldShowLoading(): Boolean = this is FragmentComparazioneImperialeMetrico

    companion object {

        @JvmStatic
        fun startLoading(fragment: GeneralFragment, calcoloRunnable: LoadingTask) {
            val fragmentCorrente =
                if ((fragment.activity as? ActivityMain)?.twoPane == true) {
                    fragment.navigation.fragmentManager.fragments.last() as GeneralFragment
                } else {
                    fragment
                }
            if (fragmentCorrente.shouldShowLoading()) {
                fragment.loadingDialog = LoadingFragmentDialog().apply {
                    show(fragment.activityFragmentManager(), "LoadingFragmentDialog")
                }
                CalcoloRunnable(fragmentCorrente, fragment, calcoloRunnable)
                    .let { LoadingThread(it) }
                    .start()
            }
        }

    }

    /**
     * Only valid after onAttach has set generalActivity.
     */
    val navigation: Navigation
        get() = generalActivity.navigation


    fun activityFragmentManager() = generalActivity.supportFragmentManager

    fun openBilling() {
        context?.let {
            startActivity(Intent(it, ActivityBilling::class.java))
        }
    }

    fun removeActionBarElevation() {
        val activity = this.activity
        if (activity is GeneralActivity) {
            // Elevation is removed everywhere except in ActivityMain's two-pane layout.
            if (activity !is ActivityMain || !activity.twoPane) {
                activity.supportActionBar?.elevation = 0f
            }
        }
    }

    fun showGenericError() = showToast(this, R.string.errore_generico)

    /**
     * Picks the first available source for the message: messaggio, then resIdMessage, then
     * valoreParametro, and otherwise the generic capitalized text. When a value is present, a text
     * label or else a label resource gives, for example, the invalid-parameter text, a newline,
     * the capitalized label and " = 5". Without any label the result is the invalid-parameter
     * text, a space and the value.
     */
    fun showErrorDialog(parametroNonValidoException: ParametroNonValidoException) {
        val context = requireContext()
        val message =
            when {
            parametroNonValidoException.messaggio != null -> parametroNonValidoException.messaggio
            parametroNonValidoException.resIdMessage != 0 -> context.getString(
                    parametroNonValidoException.resIdMessage
            )
            parametroNonValidoException.valoreParametro != null -> {
                val etichettaParametro = parametroNonValidoException.etichettaParametro
                val gettingWrongParametroDescription: String =
                    if (etichettaParametro != null) {
                        String.format(
                            "%s\n%s = %s",
                            context.getString(R.string.parametro_non_valido),
                            StringUtils.capitalize(etichettaParametro),
                            parametroNonValidoException.valoreParametro
                        )
                    } else if (parametroNonValidoException.resIdEtichettaParametro != 0) {
                        val parametroNonValido = context.getString(R.string.parametro_non_valido)
                        val etichetta = context.getString(parametroNonValidoException.resIdEtichettaParametro)
                        String.format(
                            "%s\n%s = %s",
                            parametroNonValido,
                            StringUtils.capitalize(etichetta),
                            parametroNonValidoException.valoreParametro
                        )
                    } else {
                        String.format(
                            "%s %s",
                            context.getString(R.string.parametro_non_valido),
                            parametroNonValidoException.valoreParametro
                        )
                    }
                gettingWrongParametroDescription
            }
            else -> {
                StringUtils.capitalize(context.getString(R.string.parametro_non_valido))
            }
        }
        // requireContext above already throws when the fragment is detached; this lookup repeats
        // the check before showing the dialog.
        getContext()?.let {
            Messages.show(
                it, getString(R.string.non_e_possibile_calcolare), message!!
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Records which fragment was attached, so crash reports show the screen sequence.
        FirebaseCrashlytics.getInstance().log("Fragment: ${javaClass.simpleName}")

        // The host must be a GeneralActivity, or this cast throws.
        generalActivity = context as GeneralActivity
        screenshotManager = ComponentHolder(requireActivity())
        fragmentDelegate = ViewParts(this)
    }

    override fun onDestroy() {
        (screenshotManager.fourth as ScreenshotTask?)?.cancel(true)
        screenshotManager.fourth = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().addMenuProvider(
            menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED
        )
    }

    fun isPremium(): Boolean {
        val activity = requireActivity()
        // requireActivity throws if the fragment is not attached.
        return PremiumManager.getInstance(activity).isPremium
    }

}
