package utils

import android.content.Context
import formatting.NumberFormatter
import pdf.PdfDocumentBuilder

/** Shared helpers of the settings, licence and translator screens. */
object Utils {
	/** Asks the store again for the owned purchases; [callback] gets null when one gives the PRO. */
	@JvmStatic
	fun restorePurchases(activity: android.app.Activity, callback: (String?) -> Any) =
		U1.FirstLaunchHelper.show(activity) { callback(it) }

	@JvmStatic
	fun formatNumber(maxDecimals: Int, minDecimals: Int, value: Double) = NumberFormatter.format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun formattaNumero(maxDecimals: Int, minDecimals: Int, value: Double) = NumberFormatter.format(maxDecimals, minDecimals, value)

	/** A stored setting (a float) as it is shown in a summary. */
	@JvmStatic
	fun roundToDecimals(maxDecimals: Int, minDecimals: Int, value: Float) =
		NumberFormatter.format(maxDecimals, minDecimals, value.toString().toDouble())

	@JvmStatic
	fun areEqual(first: Any?, second: Any?) = first == second

	/** A dialog with the title and message given as string resources. */
	@JvmStatic
	fun showMessage(context: Context, titleRes: Int, messageRes: Int) =
		dialogs.DialogUtils.showMessage(context, context.getString(titleRes), context.getString(messageRes))

	/** The name of the standard, [space] points under the title. */
	@JvmStatic
	fun aggiungiTesto(builder: PdfDocumentBuilder, text: Any?, space: Int) = builder.addHeadingText(text, space)

	// Null checks, list building and field helpers as the older screens name them.
	@JvmStatic fun checkNotNull(value: Any?) = S0.d_2.N(value)
	@JvmStatic fun checkNotNullExpressionValue(value: Any?, expression: String) = S0.d_2.P(value, expression)
	@JvmStatic fun checkNotNullParameter(value: Any?, parameter: String) = S0.d_2.checkNotNullParameter(value, parameter)
	@JvmStatic fun <T> listOf(elements: Array<out T>): List<T> = elements.asList()
	@JvmStatic @Throws(it.lannono.androidutils.exceptions.NessunParametroException::class, it.lannono.androidutils.exceptions.ParametroNonValidoException::class)
	fun getDoubleValue(editText: android.widget.TextView) = views.ViewUtils.readDouble(editText)
	@JvmStatic fun setupSpinner(spinner: android.widget.Spinner, vararg items: Any?) = views.ViewUtils.setItemsRes(spinner, *items)
	@JvmStatic fun scrollToBottom(scrollView: android.widget.ScrollView) = views.ViewUtils.scrollToEnd(scrollView)
}
