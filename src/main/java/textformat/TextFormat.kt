package textformat

import android.content.Context
import androidx.core.text.HtmlCompat

/** A name as shown in a list: its HTML markup (sub/superscripts, entities) rendered. */
fun formatText(context: Context, text: String): CharSequence =
    HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
