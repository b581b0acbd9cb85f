package utils

import formatting.NumberFormatter
import pdf.PdfDocumentBuilder

/** Number and PDF helpers of the conduit and widget screens. */
object AppUtils {
	@JvmStatic
	fun formatNumber(maxDecimals: Int, minDecimals: Int, value: Double) = NumberFormatter.format(maxDecimals, minDecimals, value)

	/** The name of the standard, [space] points under the title. */
	@JvmStatic
	fun addTitle(builder: PdfDocumentBuilder, text: Any?, space: Int) = builder.addHeadingText(text, space)
}
