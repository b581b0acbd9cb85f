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
}
