package pdf

import android.content.Context

/** The document builder as the older screens name it. */
class PdfBuilder(context: Context) : PdfDocumentBuilder(context)
