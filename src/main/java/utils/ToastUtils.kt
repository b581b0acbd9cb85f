package utils

import android.content.Context
import android.widget.Toast
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Toasts and the small text and temperature helpers the screens share. */
object ToastUtils {
	@JvmStatic
	fun makeToast(context: Context, text: CharSequence, duration: Int): Toast = Toast.makeText(context, text, duration)

	@JvmStatic
	fun makeText(context: Context, text: CharSequence, duration: Int): Toast = Toast.makeText(context, text, duration)

	/** "tensione" becomes "Tensione"; the rest of the text is kept as it is. */
	@JvmStatic
	fun capitalizeFirstLetter(text: String): String =
		text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

	/** The name of a field as it opens a message. */
	@JvmStatic
	fun formatFieldName(fieldName: String) = capitalizeFirstLetter(fieldName)

	@JvmStatic
	fun celsiusToFahrenheit(celsius: Double) = TemperatureConverter.celsiusToFahrenheit(celsius)

	@JvmStatic
	fun toFahrenheit(celsius: Double) = TemperatureConverter.celsiusToFahrenheit(celsius)

	@JvmStatic
	fun celsiusToKelvin(celsius: Double) = TemperatureConverter.celsiusToKelvin(celsius)

	@JvmStatic
	fun toKelvin(celsius: Double) = TemperatureConverter.celsiusToKelvin(celsius)

	/**
	 * The price of one month of a plan that costs [amountMicros] (millionths of the currency) for
	 * [months] months, in the given currency; a plan of no listed length shows its whole price.
	 */
	@JvmStatic
	fun formatMonthlyPrice(context: Context, amountMicros: Long, months: Int, currencyCode: String): String {
		val format = NumberFormat.getCurrencyInstance(context.resources.configuration.locales[0])
		format.currency = Currency.getInstance(currencyCode)
		val price = amountMicros / 1_000_000.0
		return format.format(if (months > 0) price / months else price)
	}
}
