package libraries

import android.content.Context
import androidx.appcompat.app.AlertDialog
import it.lannono.calcolielettrici.huawei.R

/** The libraries the app is built with, credited on the credits page; [openLicense] shows a licence. */
class LibraryCatalog(private val context: Context) {
    val items: MutableList<LibraryInfo> = mutableListOf(
        LibraryInfo("AndroidX", "https://developer.android.com/jetpack/androidx", R.raw.license_apache_v2),
        LibraryInfo("Material Components for Android", "https://github.com/material-components/material-components-android", R.raw.license_apache_v2),
        LibraryInfo("Gson", "https://github.com/google/gson", R.raw.license_apache_v2),
        LibraryInfo("Kotlin coroutines", "https://github.com/Kotlin/kotlinx.coroutines", R.raw.license_apache_v2),
    )

    /** Whether the home pages are shown as links. */
    val showLinks = true

    fun openLicense(info: LibraryInfo) {
        val res = info.licenseRes ?: return
        val text = context.resources.openRawResource(res).bufferedReader().use { it.readText() }
        AlertDialog.Builder(context)
            .setTitle(info.name)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
