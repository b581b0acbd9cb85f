package pdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * PdfDocument's native side for tests: Robolectric has none, and a document whose native handle
 * is 0 counts as closed. Here a page draws on a bitmap canvas, which records what is drawn;
 * [lastCanvases] keeps the canvases of the document's pages.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {

    @RealObject
    private lateinit var real: PdfDocument

    @Implementation
    protected fun nativeCreateDocument(): Long = 1L

    @Implementation
    protected fun nativeFinishPage(document: Long) {}

    @Implementation
    protected fun nativeClose(document: Long) {}

    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        if (real.pages.isEmpty()) lastCanvases.clear()
        val canvas = Canvas(Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888))
        lastCanvases.add(canvas)
        val page = PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
            .apply { isAccessible = true }.newInstance(canvas, info)
        PdfDocument::class.java.getDeclaredField("mCurrentPage").apply { isAccessible = true }.set(real, page)
        return page
    }

    companion object {
        @JvmField
        val lastCanvases = ArrayList<Canvas>()
    }
}
