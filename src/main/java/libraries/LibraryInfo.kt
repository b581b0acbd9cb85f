package libraries

import androidx.annotation.RawRes

/** A third-party library credited by the app: its [name], home page and licence text (raw resource). */
class LibraryInfo(val name: String, val url: String, @RawRes val licenseRes: Int?) {
    val hasLicense: Boolean
        get() = licenseRes != null
}
