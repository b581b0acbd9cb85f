package faq

import android.text.style.ClickableSpan
import android.view.View
import app.about.StoreSource
import app.changelog.StoreType

/** "Huawei AppGallery" in an answer: opens this app's page in that store. */
class StoreLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        StoreSource(widget.context, StoreType.HUAWEI, 0).openStorePage(widget.context.packageName)
    }
}
