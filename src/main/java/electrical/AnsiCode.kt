package electrical

import androidx.annotation.StringRes

/** An ANSI code shown in the ANSI lists: the code and the string that describes it. */
interface AnsiCode {
    val code: String

    @get:StringRes
    val descriptionResId: Int
}
