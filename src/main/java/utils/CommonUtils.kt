package utils

import formatting.NumberFormatter
import pdf.PdfDocumentBuilder

/** Number and PDF helpers of the CEC section screen. */
object CommonUtils {
	@JvmStatic
	fun formatNumber(maxDecimals: Int, minDecimals: Int, value: Double) = NumberFormatter.format(maxDecimals, minDecimals, value)

	/** The name of the standard, [space] points under the title. */
	@JvmStatic
	fun addPdfHeader(builder: PdfDocumentBuilder, text: Any?, space: Int) = builder.addHeadingText(text, space)
}
