package app.defaults

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.text.HtmlCompat
import androidx.preference.PreferenceManager

import app.calc.BillingLogTransport
import electrical.DatiLeggeOhm
import app.calc.EnergyResult
import app.core.Awg
import app.core.DegreesCelsius
import app.core.FahrenheitUnit
import app.core.LengthUnitFeet
import app.core.Horsepower
import app.core.ImperialHorsepower
import app.core.LengthUnitMetres
import app.core.MetricHorsepower
import app.core.SquareMillimetre
import app.owner.OwnerHandle
import app.privacy.PrivacyPreferences
import app.privacy.ProtoTransformer
import app.store.StoreView
import app.text.TextResources
import app.ui.FieldUtils
import app.calc.CosPhiCalculator
import formatting.NumberFormatter
import utils.ToastUtils
import views.ViewUtils

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.internal.play_billing.zzbe
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkd
import com.google.android.gms.internal.play_billing.zzks
import com.google.android.gms.internal.play_billing.zzku
import com.google.android.gms.internal.play_billing.zzli
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.gms.internal.play_billing.zzlq
import com.huawei.openalliance.ad.ppskit.handlers.ConfigSpHandler
import com.huawei.openalliance.ad.ppskit.lw

import g7.k

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner
import it.Bratatix.calcolielettrici.ui.views.TemperaturaSpinner
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner
import it.lannono.androidutils.ui.TypedSpinner

import java.util.Locale
import java.util.UUID
import java.util.regex.Matcher

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.s_2
import kotlin.math.pow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

import app.path.s0_2

/**
 * One class serves many roles chosen by kind, and each method casts first and second to the types
 * its own role stored there. Calling a method on an instance built for another role fails with
 * ClassCastException.
 */
class AppSettings : Flow<Any?>, s0_2 {

    /** Role of this instance; decides what [first] and [second] hold. */
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    constructor() {
        kind = 0
        // The store and its view share one Store instance.
        val store = Store()
        first = store
        second = StoreView(store)
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(layout: LinearLayout, group: ViewGroup, group1: ViewGroup, kind: Int) {
        this.kind = kind
        first = group
        second = group1
    }

    constructor(owner: OwnerHandle) {
        kind = 1
        second = owner
    }

    constructor(context: Context, logContext: zzku) {
        kind = 20
        val logTransport = BillingLogTransport()
        try {
            TransportRuntime.initialize(context)
            logTransport.transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE)
                .getTransport("PLAY_BILLING_LIBRARY", zzlk::class.java, Encoding.of("proto"), ProtoTransformer())
        } catch (e: Throwable) {
            // Any failure while setting up the transport is caught and only marks it disabled, so
            // this constructor never throws on that path.
            logTransport.disabled = true
        }
        second = logTransport
        first = logContext
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                first = context
                second = PreferenceManager.getDefaultSharedPreferences(context)
            }

            else -> {
                first = context
                second = ArrayList<Spanned>()
            }
        }
    }

    constructor(matcher: Matcher, sequence: CharSequence) {
        kind = 4
        first = matcher
    }

    fun logEventWithCode(event: zzjz?, code: Int) {
        try {
            val builder = (first as zzku).zzn() as zzks
            builder.zza(code)
            // The rebuilt context replaces first for good, so the code is also sent with every
            // later event from this instance, not just this one.
            first = builder.zzf() as zzku
            logEvent(event)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    fun logSuccessEvent(event: zzkd?) {
        if (event == null)
            return
        try {
            val builder = zzlk.zzc()
            builder.zzo(first as zzku)
            builder.zzm(event)
            (second as BillingLogTransport).send(builder.zzf() as zzlk)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    fun logUsageEvent(event: zzlq?) {
        try {
            val logTransport = second as BillingLogTransport
            val builder: zzli = zzlk.zzc()
            builder.zzo(first as zzku)
            builder.zzp(event)
            logTransport.send(builder.zzf() as zzlk)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    fun logEvent(event: zzjz?) {
        if (event == null)
            return
        try {
            val builder = zzlk.zzc()
            builder.zzo(first as zzku)
            builder.zza(event)
            (second as BillingLogTransport).send(builder.zzf() as zzlk)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    fun addResourceParameter(label: String?, value: Int, unitRes: Int?) {
        val context = first as Context
        addParameter(
            label,
            TextResources.format(value, context),
            if (unitRes != null && unitRes != 0) context.getString(unitRes) else null
        )
    }

    fun addResourceParameterWithUnit(label: String?, value: Int, umisura: String) {
        addParameter(label, TextResources.format(value, first as Context), umisura)
    }

    fun addParameterWithUnitRes(label: String?, parameName: String, unitRes: Int) {
        addParameter(label, parameName, if (unitRes != 0) (first as Context).getString(unitRes) else null)
    }

    fun addParameter(label: String?, parameName: String, unit: String?) {
        val line = String.format("%s = %s", label, parameName)
        val text = if (unit != null) String.format("%s (%s)", line, unit) else line
        @Suppress("UNCHECKED_CAST")
        val lines = second as ArrayList<Spanned>
        // The line is parsed as HTML, so markup in the label, value or unit is rendered. For
        // example, label "V", value "230" and unit "V" give "V = 230 (V)".
        lines.add(HtmlCompat.fromHtml(text, 0))
    }

    fun buildText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        @Suppress("UNCHECKED_CAST")
        val lines = second as ArrayList<Spanned>
        // Lines are joined with '\n' and no trailing newline. An empty list gives an empty
        // builder.
        lines.forEachIndexed { index, spanned ->
            if (index != 0)
                builder.append('\n')
            builder.append(spanned)
        }
        return builder
    }

    fun buildParams(): z0.g {
        zzbe.zzc(first as z0.r?, "ProductDetails is required for constructing ProductDetailsParams.")
        // The offer token is only required when j is set. Both checks run before the params are
        // built from this instance.
        if ((first as z0.r).j != null) {
            zzbe.zzc(second as String?, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
        }
        return z0.g(this)
    }

    fun setProductDetails(productDetails: z0.r) {
        first = productDetails
        val offer = productDetails.a()
        if (offer != null) {
            val offerToken = offer.d
            if (offerToken != null)
                // When the offer has no token, the previous second is kept.
                second = offerToken
        }
    }

    fun calculate(): EnergyResult {
        val data = first as DatiLeggeOhm? ?: throw IllegalArgumentException("Dati corrente non impostati")
        val seconds = second as Double? ?: throw IllegalArgumentException("Numero di secondi non impostati")
        // A positive power takes priority. Otherwise power is I²·R: for example 2 A through 10 Ω
        // gives 40 W, and over 60 s the energy is 2400 W·s. Zero, negative or null inputs on both
        // paths throw.
        val power = if ((data.potenzaAttiva ?: 0.0) > 0.0) {
            data.potenzaAttiva!!
        } else if ((data.resistenza ?: 0.0) > 0.0 && (data.corrente ?: 0.0) > 0.0) {
            data.corrente!!.pow(2.0) * data.resistenza!!
        } else {
            throw IllegalArgumentException("Parametri dati corrente non impostati correttamente")
        }
        return EnergyResult(power, seconds * power)
    }

    fun isOaidTrackLimited(): Boolean {
        val context = second as Context
        if (com.huawei.openalliance.ad.ppskit.s_2.b(context) &&
            !com.huawei.openalliance.ad.ppskit.utils.b_2.a(context)
        ) {
            var limited = true
            if (!com.huawei.openalliance.ad.ppskit.s_2.a(context).c()) {
                val privacyPreferences = PrivacyPreferences.getInstance(context)
                // The click-next flag is read under PrivacyPreferences.LOCK, the lock that
                // instance uses for its preferences.
                val clickNext = synchronized(PrivacyPreferences.LOCK) {
                    privacyPreferences.preferences().getString("legal_interest_click_next", null)
                }
                val consent = privacyPreferences.readConsentValue()
                val trueValue = true.toString()
                if (TextUtils.equals(trueValue, clickNext) || TextUtils.equals(trueValue, consent))
                    limited = false
            } else {
                limited = false
            }
            // A stored oaid_track_limit overrides the computed default. The computed value is
            // false when the c() check passes or when either stored flag equals "true".
            return getPreferences().getBoolean("oaid_track_limit", limited)
        }
        // When the outer check fails, tracking is always reported as limited.
        return true
    }

    fun createOaid(): String {
        val oaid = UUID.randomUUID().toString()
        if (!TextUtils.isEmpty(oaid))
            getPreferences().edit().putString("oaid", oaid).apply()
        return oaid
    }

    fun getOaidForMode(): String? {
        if (isOaidTrackLimited()) {
            val mode = ConfigSpHandler.a(second as Context).q()
            lw.b("PpsOpenDevicePreference", "getOaidMode: $mode")
            // Any mode other than 1 gets a fixed placeholder id instead of the stored one.
            if (1 != mode)
                return "00000000-0000-0000-0000-000000000000"
        }
        return getStoredOaid()
    }

    fun getDefaultHorsepower(): Horsepower {
        val prefs = second as SharedPreferences
        // An explicit horsepower preference always wins over the country guess.
        when (prefs.getString("cavalli", null)) {
            "euro" -> return MetricHorsepower.instance
            "brit" -> return ImperialHorsepower.instance
        }
        val context = first as Context
        var country: String? = null
        try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso = manager.simCountryIso
            // A two-letter SIM country is used first. The network country is read only when the
            // phone is not CDMA. Errors from the telephony service are ignored.
            if (simCountryIso != null && simCountryIso.length == 2) {
                country = simCountryIso.lowercase(Locale.US)
            } else if (manager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountryIso = manager.networkCountryIso
                if (networkCountryIso != null && networkCountryIso.length == 2)
                    country = networkCountryIso.lowercase(Locale.US)
            }
        } catch (e: Exception) {
        }
        if (country.isNullOrEmpty())
            country = Locale.getDefault().country
        // Only the listed countries get metric horsepower. Any other country, including an empty
        // locale country, gets imperial.
        return if (!country.equals("IT", ignoreCase = true) && !country.equals("DE", ignoreCase = true) &&
            !country.equals("FR", ignoreCase = true) && !country.equals("NL", ignoreCase = true) &&
            !country.equals("ES", ignoreCase = true) && !country.equals("PT", ignoreCase = true) &&
            !country.equals("RU", ignoreCase = true)
        ) {
            ImperialHorsepower.instance
        } else {
            MetricHorsepower.instance
        }
    }

    /** Lazily created list of the matcher's groups. */
    fun getGroupValues(): List<*> {
        // The group list is built on first use and cached in second.
        if (second == null)
            second = k(this)
        return second as k
    }

    fun getPreferences(): SharedPreferences =
        (first as Context).getSharedPreferences("pps_opendevice", 4)

    fun getStoredOaid(): String? {
        var oaid = getPreferences().getString("oaid", "")
        // A missing id is generated once and persisted, so later calls return the same value.
        // apply() writes asynchronously.
        if (TextUtils.isEmpty(oaid)) {
            oaid = UUID.randomUUID().toString()
            getPreferences().edit().putString("oaid", oaid).apply()
        }
        return oaid
    }

    fun applyCosPhiDefault(tipoCorrente: DatiCorrente.TipoCorrente, phiLabel: View, phiEditText: EditText) {
        val enabled = tipoCorrente != DatiCorrente.TipoCorrente.CONTINUA
        val prefs = second as SharedPreferences
        val cosPhi = when (tipoCorrente.ordinal) {
            0 -> 1.0f
            1, 2 -> prefs.getFloat("cos_phi_monofase_default", 0.9f)
            3 -> prefs.getFloat("cos_phi_trifase_default", 0.8f)
            else -> throw NoWhenBranchMatchedException()
        }
        phiLabel.isEnabled = enabled
        if (phiLabel is TypedSpinner)
            phiLabel.setSelection(CosPhiCalculator.instance)
        phiEditText.isEnabled = enabled
        phiEditText.isFocusableInTouchMode = enabled
        // A stored cos φ of 0 means no default. The enabled state is still updated, but the text
        // is left as it is.
        if (cosPhi == 0.0f)
            return
        phiEditText.setText(NumberFormatter.formatDecimals(3, 0, cosPhi.toDouble()))
        FieldUtils.refresh(phiEditText)
    }

    fun applyCosPhiDefaultIfEmpty(tipoCorrente: DatiCorrente.TipoCorrente, phiLabel: View, phiEditText: EditText) {
        if (phiEditText.text.toString().isEmpty())
            applyCosPhiDefault(tipoCorrente, phiLabel, phiEditText)
    }

    fun applyMaxVoltageDropDefault(editText: EditText) {
        val maxDrop = (second as SharedPreferences).getFloat("max_caduta", 4.0f)
        if (maxDrop != 0.0f && editText.text.toString().isEmpty())
            editText.setText(NumberFormatter.formatDecimals(3, 0, maxDrop.toDouble()))
        // The cursor is moved even when no default was written.
        ViewUtils.moveCursorToEnd(editText)
    }

    fun applyCurrentForVoltageDefault(
        tipoCorrente: DatiCorrente.TipoCorrente,
        tensioneEditText: EditText,
        text: EditText?
    ) {
        val sp = second as SharedPreferences
        val voltage = when (tipoCorrente.ordinal) {
            // Direct current is stored as a float and the other types as ints. Reading a key with
            // a different type than it was stored with throws ClassCastException.
            0 -> sp.getFloat("tensione_continua_default", 0.0f)
            1 -> sp.getInt("tensione_monofase_default", 0).toFloat()
            2 -> sp.getInt("tensione_bifase_default", 0).toFloat()
            3 -> sp.getInt("tensione_trifase_default", 0).toFloat()
            else -> throw NoWhenBranchMatchedException()
        }
        // A stored 0 means no default, so neither the field nor the focus is touched.
        if (voltage == 0.0f)
            return

        tensioneEditText.setText(NumberFormatter.formatDecimals(3, 0, voltage.toDouble()))
        ViewUtils.moveCursorToEnd(tensioneEditText)

        // After a default is filled in, focus moves on to the next field.
        text?.requestFocus()
    }

    fun applyCurrentForVoltageDefaultIfEmpty(
        tipoCorrente: DatiCorrente.TipoCorrente,
        tensioneEditText: EditText,
        text: EditText?
    ) {
        if (tensioneEditText.text.toString().isEmpty())
            applyCurrentForVoltageDefault(tipoCorrente, tensioneEditText, text)
    }

    fun applyLengthUnitDefault(spinner: LunghezzaSpinner) {
        // A default is applied only while the spinner is still at position 0, so a choice the user
        // made is never overwritten. Any stored value other than "ft" selects metres.
        if (spinner.selectedItemPosition == 0) {
            val sp = second as SharedPreferences
            val unitaLunghezzaValue = sp.getString("unita_misura_lunghezza", "m") ?: return
            if (unitaLunghezzaValue == "ft") {
                spinner.setSelection(LengthUnitFeet.instance)
                return
            }
            spinner.setSelection(LengthUnitMetres.instance)
        }
    }

    fun applyWireSectionDefault(sezioneSpinner: UmisuraSezioneSpinner) {
        // This applies only at position 0. Any stored value other than "awg" selects mm².
        if (sezioneSpinner.selectedItemPosition == 0) {
            val sp = second as SharedPreferences
            val unitaMisuraSezioneValue = sp.getString("unita_misura_sezione", "mm") ?: return
            if (unitaMisuraSezioneValue == "awg") {
                sezioneSpinner.setSelection(Awg.instance)
                return
            }
            sezioneSpinner.setSelection(SquareMillimetre.instance)
        }
    }

    fun applyTemperatureDefault(
        temperaturaSpinner: TemperaturaSpinner,
        temperaturaEditText: EditText,
        temperatura: Double
    ) {
        if (temperaturaSpinner.selectedItemPosition == 0)
            try {
                val sp = second as SharedPreferences
                val umisuraTempValue =
                    sp.getString(UMISURA_TEMPERATURA_KEY, UMISURA_TEMPERATURA_VALUE_CENTIGRADI) ?: return
                // The temperature comes in °C and is converted with 2 decimals for °F. An unknown
                // stored unit leaves the text and the selection unchanged.
                when (umisuraTempValue) {
                    UMISURA_TEMPERATURA_VALUE_CENTIGRADI -> {
                        temperaturaEditText.setText(NumberFormatter.format(temperatura))
                        temperaturaSpinner.setSelection(DegreesCelsius.instance)
                    }

                    UMISURA_TEMPERATURA_VALUE_FAHRENHEIT -> {
                        temperaturaEditText.setText(
                            NumberFormatter.formatDecimals(2, 0, ToastUtils.toFahrenheit(temperatura))
                        )
                        temperaturaSpinner.setSelection(FahrenheitUnit.instance)
                    }
                }

                ViewUtils.moveCursorToEnd(temperaturaEditText)
            } catch (e: Exception) {
                Log.e("GeneralActivity", "Impossibile cambiare posizione spinner temperatura", e)
            }
    }

    fun applyTemperatureUnitDefault(spinner: TypedSpinner) {
        if (spinner.selectedItemPosition != 0)
            return

        try {
            val sp = second as SharedPreferences
            val umisuraTempValue = sp.getString(UMISURA_TEMPERATURA_KEY, UMISURA_TEMPERATURA_VALUE_CENTIGRADI)
            if (umisuraTempValue != null && umisuraTempValue == UMISURA_TEMPERATURA_VALUE_FAHRENHEIT)
                spinner.setSelection(FahrenheitUnit.instance)
        } catch (e: Exception) {
            Log.e("GeneralActivity", "Impossibile cambiare posizione spinner temperatura", e)
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Runs the start action on a safe collector, then collects the upstream flow.
            11 -> {
                val safeCollector = n7.g(collector, coroutineContext)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (first as suspend (FlowCollector<Any?>) -> Unit).invoke(safeCollector)
                } finally {
                    // This runs in finally so the safe collector is released even when the start
                    // action throws. The upstream flow then gets the caller's collector, not the
                    // safe one.
                    safeCollector.releaseIntercepted()
                }
                @Suppress("UNCHECKED_CAST")
                (second as Flow<Any?>).collect(collector)
            }

            // Collects the upstream flow and hands any caught exception to the action.
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val exception = m7.z.b(first as Flow<Any?>, collector)
                if (exception != null) {
                    @Suppress("UNCHECKED_CAST")
                    (second as suspend (FlowCollector<Any?>, Throwable) -> Unit).invoke(collector, exception)
                }
            }

            13 -> {
                (first as AppSettings).collect(m7.q(s_2(), collector, second as Function2<*, *, *>))
            }

            // Collects until the wrapping collector aborts the flow.
            else -> {
                // The abort exception is swallowed only when this wrapping collector threw it. An
                // abort owned by any other collector is rethrown, so outer flows still stop as
                // they asked.
                val source = first as AppSettings
                val abortingCollector = m7.o(second as Function2<*, *, *>, collector)
                try {
                    source.collect(abortingCollector)
                } catch (e: AbortFlowException) {
                    if (e.owner !== abortingCollector)
                        throw e
                }
            }
        }
    }

    companion object {
        private const val UMISURA_TEMPERATURA_KEY = "umisura_temperatura"
        private const val UMISURA_TEMPERATURA_VALUE_CENTIGRADI = "°C"
        private const val UMISURA_TEMPERATURA_VALUE_FAHRENHEIT = "°F"
    }
}
