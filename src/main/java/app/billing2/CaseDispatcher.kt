/*
 * Adapts one object to many callback interfaces from AndroidX, Material, Play services tasks,
 * Firebase and the data transport runtime, and picks the behavior from the caseId given at
 * construction. Each override switches on caseId, casts target to the type that case expects, and
 * then either passes target and the callback argument to a helper or changes target's state
 * directly. The caller must pair each caseId with a matching target type and register the instance
 * only on the interface that case serves. onApplyWindowInsets, onConfigureTab and onSuccess ignore
 * caseId and use one fixed target type.
 */
package app.billing2

import android.app.Activity
import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.huawei.hms.iap.IapApiException
import electrical.PosaType
import app.translate.TranslationBundle
import utils.ToastUtils
import app.binding.ActivityImpostazioniBinding
import tabs.TabLabels
import views.ViewUtils
import tasks.api.OnFailureListener2
import tasks.api.OnSuccessListener
import functions.BillingErrorHandler
import it.Bratatix.calcolielettrici.calcoli.DatiCarico
import it.Bratatix.calcolielettrici.calcoli.GruppoCaviInCanale
import it.Bratatix.calcolielettrici.calcoli.PosaCEI
import it.Bratatix.calcolielettrici.calcoli.PosaIEC
import it.Bratatix.calcolielettrici.calcoli.PosaMineralCei
import it.Bratatix.calcolielettrici.calcoli.PosaMineralIec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneAvanzataBaseCei
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneAvanzataBaseIec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCorrenteImpiego
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentDimensionamentoCanaliBase
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPortataConduttoriIsolatiCei
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPortataConduttoriIsolatiIec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPortataConduttoriNudiCEI
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPortataConduttoriNudiIEC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentResistenzaLed
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTemperaturaCavoCEI
import it.lannono.calcolielettrici.huawei.R
import java.io.FileNotFoundException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Nothing checks target or caseId at construction, so a wrong pairing only shows up as a
 * ClassCastException inside the callback. Where a when has an else branch, every caseId not listed
 * takes that branch.
 */
class CaseDispatcher(val target: Any, val caseId: Int) :
    OnFailureListener2, OnSuccessListener<Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    SuccessContinuation<Any?, Any?>,
    ActivityResultCallback<Any?>,
    OnFailureListener, OnApplyWindowInsetsListener,
    FragmentResultListener {

    // Maps the Huawei IAP status codes to the billing errors
    override fun onFailure(e: Exception) {
        // Case 0 hands a BillingError to the handler. Every other caseId passes the raw exception
        // to the token refresher helper instead.
        when (caseId) {
            // Any exception that is not an IapApiException becomes UNKNOWN with no apiStatus set.
            // For an IapApiException, the chosen value, UNKNOWN included, also gets e.status
            // copied onto it.
            0 -> (target as BillingErrorHandler).invoke(
                if (e is IapApiException) when (e.statusCode) {
                    6003 -> BillingError.INVALID_SIGNATURE
                    60004 -> BillingError.CALLS_FREQUENT
                    60005 -> BillingError.NETWORK
                    60007 -> BillingError.AREA_NOT_SUPPORTED
                    60050 -> BillingError.NOT_LOGIN
                    60051 -> BillingError.PRODUCT_OWNED
                    // Codes 60007 and 60054 both map to AREA_NOT_SUPPORTED, so only apiStatus
                    // tells them apart.
                    60054 -> BillingError.AREA_NOT_SUPPORTED
                    60057 -> BillingError.PENDING
                    else -> BillingError.UNKNOWN
                }.also { it.apiStatus = e.status } else BillingError.UNKNOWN)
            else -> DefaultTokenRefresher.a(target as DefaultTokenRefresher, e)
        }
    }

    // Stores the insets received by the RecyclerView and dispatches them to its children
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The ObjectRef lets the caller read the insets after dispatch. Each call overwrites it,
        // so only the latest insets are kept.
        val ref = target as Ref.ObjectRef<WindowInsetsCompat>
        // Only a RecyclerView is accepted, and any other view throws before the ref is written.
        if (view !is RecyclerView)
            throw IllegalArgumentException("Failed requirement.")
        ref.element = insets
        val vg = view as ViewGroup
        // Every child gets the same full insets object, not whatever an earlier sibling left over.
        for (i in 0 until vg.childCount) ViewCompat.dispatchApplyWindowInsets(vg.getChildAt(i), insets)
        // Returning CONSUMED stops the framework from passing these insets on, so children receive
        // them only through the loop above.
        return WindowInsetsCompat.CONSUMED
    }

    override fun handle(provider: Provider<Any?>) {
        // Only caseId 2 goes to the native component proxy. Every other value goes to the remote
        // config proxy, with target cast to the listener type.
        when (caseId) {
            2 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * As a Continuation, whatever the helper returns becomes the result of the continued task.
     */
    override fun then(task: Task<Any?>): Any? =
        when (caseId) {
            4 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            // Case 5 expects target to be a CountDownLatch and case 6 a Runnable. Any caseId other
            // than 4, 5 or 6 casts target to a SuccessContinuation.
            5 -> Utils.a(target as CountDownLatch, task)
            6 -> CrashlyticsWorker.d(target as Runnable, task)
            else -> CrashlyticsWorker.e(target as SuccessContinuation<*, *>, task)
        }

    /**
     * As a SuccessContinuation, this runs after the previous task succeeds, and the returned Task
     * is chained on. Each case casts result to String, AppCheckToken or IntegrityTokenResponse, so
     * a result of the wrong type throws.
     */
    override fun then(result: Any?): Task<Any?> =
        when (caseId) {
            13 -> DebugAppCheckProvider.a(target as DebugAppCheckProvider, result as String)
            15 -> DefaultFirebaseAppCheck.b(target as DefaultFirebaseAppCheck, result as AppCheckToken)
            else -> PlayIntegrityAppCheckProvider.d(target as PlayIntegrityAppCheckProvider, result as IntegrityTokenResponse)
        } as Task<Any?>

    /**
     * As a CriticalSection, the value returned here is what the guard hands back. Cases 9 and 10
     * call the store methods directly, while case 8 and the else branch go through helpers.
     */
    override fun execute(): Any? =
        when (caseId) {
            8 -> Uploader.c(target as Uploader)
            9 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            10 -> (target as EventStore).cleanUp()
            else -> WorkInitializer.a(target as WorkInitializer)
        }

    // Tab titles longer than 12 characters are truncated with an ellipsis
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // cards is indexed by tab position, so it needs at least as many entries as the mediator
        // creates tabs.
        val l = target as TabLabels
        val context = l.context
        val cards = l.cards
        var titolo = context.getString(cards[position].titleRes)
        // Example: a 15-character title keeps its first 12 characters plus one ellipsis, 13
        // characters in all. A title of exactly 12 characters stays as it is.
        if (titolo.length > 12) {
            titolo = titolo.substring(0, 12) + "\u2026"
        }
        tab.text = titolo
        // The icon comes from the same cards entry as the title.
        tab.setIcon(cards[position].iconRes)
    }

    /**
     * Both caseId and the result value are ignored, and a success only triggers the deferred
     * action.
     */
    override fun onSuccess(result: Any?) {
        (target as DeferredAction).invoke()
    }

    override fun onActivityResult(result: Any?) {
        // Case 14 reacts only to a cancelled result. Every other caseId takes the PDF save path.
        when (caseId) {
            14 -> run {
                val l = target as TranslationBundle
                val act = result as ActivityResult
                // Only RESULT_CANCELED unregisters. RESULT_OK and any other code leave the
                // listener in place.
                if (act.resultCode == Activity.RESULT_CANCELED) l.unregisterListener2()
            }
            else -> run { // saves the PDF document to the chosen Uri
                val l = target as ActivityImpostazioniBinding
                val context = l.context as Context
                val act = result as ActivityResult
                // A result other than RESULT_OK shows no toast and leaves pdfDocument unwritten
                // and open.
                if (act.resultCode == Activity.RESULT_OK) {
                    val uri = act.data?.data
                    // An OK result without a Uri shows the same error text as a failed save.
                    if (uri == null) {
                        ToastUtils.makeToast(context, context.getString(R.string.errore_salvataggio_file), 1).show()
                    } else {
                        try {
                            // use closes the stream even if writeTo throws. The document is closed
                            // only after the write block returns normally.
                            context.contentResolver.openOutputStream(uri).use { stream ->
                                (l.pdfDocument as PdfDocument?)?.writeTo(stream)
                            }
                            (l.pdfDocument as PdfDocument?)?.close()
                            ToastUtils.makeToast(context, context.getString(R.string.file_salvato_correttamente), 1).show()
                        } catch (e: FileNotFoundException) {
                            // Only FileNotFoundException is turned into a toast here, and other
                            // exceptions from the write propagate.
                            ToastUtils.makeToast(context, context.getString(R.string.errore_salvataggio_file), 1).show()
                        }
                    }
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Each case reads the bundle by fixed keys that the sender must use. Cases 20, 21, 24 to
        // 27 and the else branch read POSA, cases 22 and 23 read ACTION with an index and a data
        // entry, and case 28 reads TENSIONE.
        when (caseId) {
            20 -> run { // FragmentCalcoloSezioneAvanzataBaseCei
                val l = target as FragmentCalcoloSezioneAvanzataBaseCei
                // The old posa is kept so that onPosaChanged gets true only when
                // isPosaRettangolari differs between the old and new values.
                val vecchiaPosa = l.posa
                l.posa = bundle.getSerializable("POSA") as PosaCEI
                l.posaEditText.setText(l.posa.name)
                l.onPosaChanged(vecchiaPosa.isPosaRettangolari != l.posa.isPosaRettangolari)
                l.aggiornaSezioni()
                l.aggiornaListaSezioni()
                l.aggiornaVisibilitaPosa()
                // The parallel-reduction and circuit-count controls are disabled only for
                // UNI_TUBO_INTERRATO_UN_CAVO_PER_TUBO and enabled for any other tipo.
                val abilitato = l.posa.tipo != PosaType.UNI_TUBO_INTERRATO_UN_CAVO_PER_TUBO
                l.riduzioneCaviParalleloTextView.isEnabled = abilitato
                l.riduzioneCaviParalleloSwitch.isEnabled = abilitato
                l.numCircuitiTextView.isEnabled = abilitato
                l.numCircuitiSpinner.isEnabled = abilitato
            }
            21 -> run { // FragmentCalcoloSezioneAvanzataBaseIec
                val l = target as FragmentCalcoloSezioneAvanzataBaseIec
                val vecchiaPosa = l.posa
                l.posa = bundle.getSerializable("POSA") as PosaIEC
                l.posaEditText.setText(l.posa.name)
                // The argument is true only when showResistivitaSuolo changes. The row below is
                // then shown or hidden from the new value alone.
                l.aggiornaTemperaturaAmbiente(vecchiaPosa.showResistivitaSuolo != l.posa.showResistivitaSuolo)
                l.aggiornaSezioni()
                l.resistivitaSuoloTableRow.visibility = if (l.posa.showResistivitaSuolo) View.VISIBLE else View.GONE
            }
            22 -> run { // FragmentCorrenteImpiego
                val l = target as FragmentCorrenteImpiego
                // A missing ACTION, or one other than the three below, leaves the fragment
                // unchanged.
                when (bundle.getString("ACTION")) {
                    "ACTION_ADD" -> {
                        // A missing entry, or one that is not DatiCarico, leaves the case before
                        // loads is touched or refreshed.
                        val carico = bundle.getParcelable<Parcelable>("DATI_CARICO") as? DatiCarico ?: return@run
                        l.loads.add(carico)
                        l.refreshLoads()
                        l.updateResult()
                    }
                    "ACTION_EDIT" -> {
                        val carico = bundle.getParcelable<Parcelable>("DATI_CARICO") as? DatiCarico ?: return@run
                        // A missing INDICE_CARICO reads as 0, so the first load is replaced.
                        val indice = bundle.getInt("INDICE_CARICO")
                        // An out-of-range index only prints a stack trace, and the list is
                        // refreshed unchanged. Example: with 3 loads, index 3 leaves all three in
                        // place.
                        try { l.loads[indice] = carico } catch (e: IndexOutOfBoundsException) { e.printStackTrace() }
                        l.refreshLoads()
                        l.updateResult()
                    }
                    "ACTION_DELETE" -> {
                        // A missing index reads as 0 and removes the first load.
                        val indice = bundle.getInt("INDICE_CARICO")
                        l.loads.removeAt(indice)
                        l.refreshLoads()
                        l.updateResult()
                    }
                }
            }
            23 -> run { // FragmentDimensionamentoCanaliBase
                val l = target as FragmentDimensionamentoCanaliBase
                when (bundle.getString("ACTION")) {
                    "ACTION_ADD" -> {
                        // Unlike case 22, this is a hard cast, so a missing or wrong entry throws
                        // instead of returning early.
                        val gruppo = bundle.getSerializable("DATI_GRUPPO") as GruppoCaviInCanale
                        l.dimensionamento.groups.add(gruppo)
                        l.aggiornaCalcolo()
                    }
                    "ACTION_EDIT" -> {
                        val gruppo = bundle.getSerializable("DATI_GRUPPO") as GruppoCaviInCanale
                        val indice = bundle.getInt("INDICE_GRUPPO")
                        val gruppi = l.dimensionamento.groups
                        // Example: with 2 groups, index 1 replaces the second group, while index 2
                        // is skipped and aggiornaCalcolo still runs.
                        if (indice < gruppi.size) gruppi[indice] = gruppo
                        l.aggiornaCalcolo()
                    }
                    "ACTION_DELETE" -> {
                        val indice = bundle.getInt("INDICE_GRUPPO")
                        l.dimensionamento.groups.removeAt(indice)
                        l.aggiornaCalcolo()
                    }
                }
            }
            24 -> run { // FragmentPortataConduttoriIsolatiCei
                val l = target as FragmentPortataConduttoriIsolatiCei
                val vecchiaPosa1 = l.posa
                l.posa = bundle.getSerializable("POSA") as PosaCEI
                (l.binding!!.posaEditText as EditText).setText(l.posa.name)
                l.aggiornaSezioni()
                // The old posa was read before the assignment, so the flag is true only when
                // isPosaRettangolari changes.
                l.aggiornaTemperatura(vecchiaPosa1.isPosaRettangolari != l.posa.isPosaRettangolari)
                l.aggiornaPosa()
                l.aggiornaVisibilita()
            }
            25 -> run { // FragmentPortataConduttoriIsolatiIec
                val l = target as FragmentPortataConduttoriIsolatiIec
                val vecchiaPosa = l.conduttore
                l.conduttore = bundle.getSerializable("POSA") as PosaIEC
                l.binding!!.posaEditText.setText(l.conduttore.name)
                l.aggiornaSezioni()
                // The previous value is kept, so aggiornaTemperatura gets true only when
                // showResistivitaSuolo changes.
                l.aggiornaTemperatura(vecchiaPosa.showResistivitaSuolo != l.conduttore.showResistivitaSuolo)
                l.binding!!.resistivitaSuoloTableRow.visibility = if (l.conduttore.showResistivitaSuolo) View.VISIBLE else View.GONE
            }
            26 -> run { // FragmentPortataConduttoriNudiCEI
                val l = target as FragmentPortataConduttoriNudiCEI
                l.posa = bundle.getSerializable("POSA") as PosaMineralCei
                (l.binding!!.secondInput as EditText).setText(l.posa.name)
                l.aggiornaDati()
                // No old value is kept here, so aggiornaTemperatura always receives false.
                l.aggiornaTemperatura(false)
                l.aggiornaSezioni()
            }
            27 -> run { // FragmentPortataConduttoriNudiIEC
                val l = target as FragmentPortataConduttoriNudiIEC
                // This case only stores the new posa and shows its name, with no update call after
                // it.
                l.posa = bundle.getSerializable("POSA") as PosaMineralIec
                (l.binding!!.posaEditText as EditText).setText(l.posa.name)
            }
            28 -> run { // FragmentResistenzaLed
                val l = target as FragmentResistenzaLed
                // A missing TENSIONE reads as 0.0f and is shown as "0.0". A value of 3.3f is shown
                // as "3.3".
                val tensione = bundle.getFloat("TENSIONE")
                (l.binding!!.tensioneLedEdittext as EditText).setText(tensione.toString())
                val tensioneLedEdittext = l.binding!!.tensioneLedEdittext as EditText
                // The cursor moves to the end of the new text before focus is requested, so typing
                // continues after the number.
                ViewUtils.moveCursorToEnd(tensioneLedEdittext)
                (l.binding!!.tensioneLedEdittext as EditText).requestFocus()
            }
            else -> run { // FragmentTemperaturaCavoCEI
                // Any caseId not listed above lands in this branch.
                val l = target as FragmentTemperaturaCavoCEI
                val vecchiaPosa = l.posa
                l.posa = bundle.getSerializable("POSA") as PosaCEI
                (l.binding!!.posaEditText as EditText).setText(l.posa.name)
                l.aggiornaVisibilita()
                // The flag is true only when isPosaRettangolari changes, and aggiornaRisultati
                // runs after both updates.
                l.aggiornaTemperatura(vecchiaPosa.isPosaRettangolari != l.posa.isPosaRettangolari)
                l.aggiornaRisultati()
            }
        }
    }
}
