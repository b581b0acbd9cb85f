package formatting

import android.content.Context
import android.util.TypedValue
import android.view.View
import dialogs.DialogUtils
import pdf.PdfDocumentBuilder
import pdf.PdfTable
import pdfelements.TextBlock
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Formats numbers for display in the default locale: rounded half up to at most maxDecimals
 * fraction digits, with at least minDecimals, and without grouping separators so that a value
 * written into a field can be read back. The callers name the same rule in several ways.
 */
object NumberFormatter {
	/** Fraction digits kept when a caller gives none. */
	private const val DEFAULT_DECIMALS = 10

	@JvmStatic
	fun format(maxDecimals: Int, minDecimals: Int, value: Double): String {
		if (value.isNaN() || value.isInfinite()) return value.toString()
		return format(maxDecimals, minDecimals, BigDecimal.valueOf(value))
	}

	/** A Float as written (0.47f gives "0.47", not the digits of its binary value). */
	@JvmStatic
	fun format(maxDecimals: Int, minDecimals: Int, value: Float): String {
		if (value.isNaN() || value.isInfinite()) return value.toString()
		return format(maxDecimals, minDecimals, BigDecimal(value.toString()))
	}

	private fun format(maxDecimals: Int, minDecimals: Int, value: BigDecimal): String {
		var rounded = value.setScale(maxDecimals, RoundingMode.HALF_UP)
		// A negative value that rounds to zero is shown as 0, not -0.
		if (rounded.signum() == 0) rounded = BigDecimal.ZERO
		val nf = NumberFormat.getInstance(Locale.getDefault())
		nf.isGroupingUsed = false
		nf.maximumFractionDigits = maxDecimals
		nf.minimumFractionDigits = minOf(minDecimals, maxDecimals)
		nf.roundingMode = RoundingMode.HALF_UP
		return nf.format(rounded)
	}

	@JvmStatic
	fun format(value: Double) = format(DEFAULT_DECIMALS, 0, value)

	/**
	 * Makes the activity's language (the one the app's setting applied to its context) the
	 * default locale, so numbers are written and read with that language's decimal separator.
	 */
	@JvmStatic
	fun setupActivity(activity: android.app.Activity) {
		Locale.setDefault(activity.resources.configuration.locales[0])
	}

	@JvmStatic
	fun formatBigDecimal(value: BigDecimal, maxDecimals: Int) = format(maxDecimals, 0, value)

	@JvmStatic
	fun doubleToString(maxDecimals: Int, minDecimals: Int, value: Double) = format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun doubleToString(value: Double) = format(value)

	@JvmStatic
	fun formatNumber(maxDecimals: Int, minDecimals: Int, value: Double) = format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun formatDecimal(maxDecimals: Int, minDecimals: Int, value: Double) = format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun formatDecimal(maxDecimals: Int, value: Double) = format(maxDecimals, 0, value)

	@JvmStatic
	fun formatDecimals(maxDecimals: Int, minDecimals: Int, value: Double) = format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun formatDecimali(maxDecimals: Int, minDecimals: Int, value: Double) = format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun formatDouble(maxDecimals: Int, value: Double) = format(maxDecimals, 0, value)

	@JvmStatic
	fun formatFixed(maxDecimals: Int, minDecimals: Int, value: Double) = format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun formatta(maxDecimals: Int, minDecimals: Int, value: Double) = format(maxDecimals, minDecimals, value)

	@JvmStatic
	fun formatSection(value: Double) = format(value)

	/** The name of the standard a PDF follows (or another subtitle), [space] points under the title. */
	@JvmStatic
	fun addText(builder: PdfDocumentBuilder, text: Any?, space: Int) = builder.addHeadingText(text, space)

	@JvmStatic
	fun addSubtitle(builder: PdfDocumentBuilder, text: Any?, space: Int) = builder.addHeadingText(text, space)

	@JvmStatic
	fun aggiungiSottotitolo(builder: PdfDocumentBuilder, text: Any?, space: Int) = builder.addHeadingText(text, space)

	@JvmStatic
	fun addTitle(builder: PdfDocumentBuilder, text: Any?, space: Int) = builder.addHeadingText(text, space)

	@JvmStatic
	fun addHeading(builder: PdfDocumentBuilder, text: Any?, space: Int) = builder.addHeadingText(text, space)

	@JvmStatic
	fun addPdfTitle(builder: PdfDocumentBuilder, text: Any?, space: Int) = builder.addHeadingText(text, space)

	/** A PDF row of a label and the item its spinner shows. */
	@JvmStatic
	fun addSpinnerRow(table: PdfTable, label: View, spinner: View) = table.addRow(label, spinner)

	@JvmStatic
	fun addTableRow(table: PdfTable, label: View, spinner: View) = table.addRow(label, spinner)

	/** Yes or no, as a check box is ticked or not. */
	@JvmStatic
	fun checkBoxValue(checkBox: View): CharSequence? = TextBlock.textOf(checkBox)

	@JvmStatic
	fun dpToPx(context: Context, dp: Int) =
		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

	/** A dialog with the title and message given as string resources. */
	@JvmStatic
	fun showMessageDialog(context: Context, titleRes: Int, messageRes: Int) =
		DialogUtils.showMessage(context, context.getString(titleRes), context.getString(messageRes))
}
