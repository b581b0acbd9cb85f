package utils

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The text read as HTML (e.g. a title with <sub> or <sup>). */
fun String.toHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
