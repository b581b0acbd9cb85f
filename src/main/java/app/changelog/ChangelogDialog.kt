/*
 * Builds a themed changelog dialog. Theme colors are resolved once, at construction, into hex
 * strings. createDialog reads a raw UTF-8 changelog resource line by line and turns its version,
 * date and bullet lines into an HTML page styled with those colors. The page is shown in a WebView
 * inside an AlertDialog. A date that cannot be parsed, or any failure while building the view,
 * makes createDialog return null instead of a dialog.
 */
package app.changelog

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.util.Log
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import it.lannono.calcolielettrici.huawei.R
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import dialogs.DialogUtils

class ChangelogDialog(val context: Context) {

    companion object

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val listColor: String
    val dateColor: String
    val versionColor: String

    /**
     * Colors come from theme attributes of the given context, so a dialog built from a themed
     * Activity follows that theme; the three strings are interpolated into the CSS below.
     */
    init {
        listColor = ColorHelper.fromColor(DialogUtils.resolveColorAttr(
            R.attr.colorChangelogList, context)).toHex()
        dateColor = ColorHelper.fromColor(DialogUtils.resolveColorAttr(
            R.attr.colorChangelogDate, context)).toHex()
        versionColor = ColorHelper.fromColor(DialogUtils.resolveColorAttr(
            R.attr.colorChangelogVersion, context)).toHex()
    }

    /**
     * Computed on each access; it falls back to an empty string when the package lookup fails or
     * the version name is null.
     */
    val versionName: String
        get() {
            val packageManager = context.packageManager
            return try {
                packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

    /**
     * Crea il dialog con il changelog completo, oppure solo con l'ultima versione se mostraTitolo è false
     */
    fun createDialog(mostraTitolo: Boolean): AlertDialog? {
        // Returns null rather than building a dialog for an Activity that is finishing or already
        // destroyed.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return null

        // Only the head and an opening body are written here; the closing tags are appended after
        // the loop, once all entries are in.
        val builder = StringBuilder("<!DOCTYPE html>\n"+
                  "<html>\n"+
                  "<head>\n"+
                  "<style type=\"text/css\">\n"+
                  "a { color:$versionColor; }\n"+
                  ".version {\n"+
                  "color:$versionColor;\n"+
                  "text-align:center;\n"+
                  "font-weight:bold;\n"+
                  "margin-top:2em;\n"+
                  "font-size:1.1em;\n"+
                  "}\n"+
                  ".date {\n"+
                  "color:$dateColor;\n"+
                  "text-align:center;\n"+
                  "font-size:0.8em;\n"+
                  "}\n"+
                  "li {\n"+
                  "font-size:0.9em;\n"+
                  "color:$listColor;\n"+
                  "margin-left:-1.3em;\n"+
                  "}\n"+
                  "</style>\n"+
                  "</head>\n"+
                  "<body>\n")

        val inputStream = context.resources.openRawResource(R.raw.changelog)
        inputStream.use { `is` ->
            val inputStreamReader = InputStreamReader(`is`, "UTF-8")
            inputStreamReader.use { reader ->
                val buffer = BufferedReader(reader)
                buffer.use {
                    var listaAperta = false
                    var versioneMostrata = false
                    // Each trimmed line is classified by prefix: "$version" gives a heading,
                    // "$date" a date line, "*" a list item, and anything else closes an open list.
                    while (true) {
                        val line = buffer.readLine() ?: break
                        val risultato = line.trim()

                        if (risultato.startsWith("\$version")) {
                            // For "$version 2.1" the marker is removed and the rest trimmed,
                            // giving "v2.1".
                            val htmlVersione = "v${risultato.replace("\$version", "").trim()}"
                            builder.append("<div class=\"version\">").append(htmlVersione).append("</div>\n")
                            versioneMostrata = true
                        } else if (risultato.startsWith("\$date")) {
                            val strDate = risultato.replace("\$date", "").trim()
                            try {
                                // The stored date must be day/month/year with slashes; it is
                                // reformatted as a long date in the device locale.
                                val format = SimpleDateFormat("dd/MM/yyyy", Locale.ITALIAN)
                                val data = format.parse(strDate)
                                    ?: throw Exception("Data non valida: $strDate")

                                val dateFormat = DateFormat.getDateInstance(DateFormat.LONG,
                                    Locale.getDefault())
                                val dataLocalizzata = dateFormat.format(data)

                                builder.append("<div class=\"date\">")
                                    .append(dataLocalizzata)
                                    .append("</div>\n")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e("Changelog", "Errore nella formattazione della data: " +
                                        risultato.replace("\$date", "").trim())
                                // One unparseable date aborts the whole dialog, not just that
                                // entry.
                                return null
                            }
                        } else if (risultato.startsWith("*")) {
                            // Consecutive "*" lines share one list, opened by the first of them.
                            if (!listaAperta) {
                                builder.append("<ul>\n")
                                listaAperta = true
                            }
                            val riga = risultato.substring(1).trim()
                            builder.append("<li>").append(riga).append("</li>\n")
                        } else {
                            if (listaAperta) {
                                builder.append("</ul>\n")
                                listaAperta = false
                            }
                            // Senza changelog completo ci si ferma dopo l'ultima versione
                            if (!mostraTitolo && versioneMostrata) {
                                // In the short view, after "$version 2.1", a date and two "*"
                                // lines, a following blank line closes the list and ends reading
                                // here, so only the newest release is shown.
                                break
                            }
                        }
                    }
                }
        } }

        val changelogDaMostrare = builder.append("</body>\n").append("</html>").toString()
            .let { html ->
                val inizioBody = html.indexOf("<body>")
                // Only the body is escaped, so the "#" of the hex colors in the head stays intact
                // while a "#" in changelog text becomes &num;.
                html.substring(0, inizioBody) + html.substring(inizioBody).replace("#", "&num;")
            }

        try {
            val linearLayout = LinearLayout(context)
            val webView = WebView(context)
            linearLayout.addView(webView)

            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.loadDataWithBaseURL("file:///android_res/", changelogDaMostrare, "text/html", "utf-8", null)
            webView.isLongClickable = true
            webView.setOnLongClickListener(ChangelogLongClickListener())

            val titolo = if (mostraTitolo) {
                context.getString(R.string.changelog_full_title)
            } else {
                context.getString(R.string.changelog_title)
            }

            val dialogBuilder = AlertDialog.Builder(context)
                .setTitle(titolo)
                .setView(linearLayout)
                .setCancelable(true)
                .setPositiveButton(context.getString(android.R.string.ok),
                    ChangelogButtonListener(this, 0))

            // The extra button exists only in the short view, so the full changelog dialog has a
            // single button.
            if (!mostraTitolo) {
                dialogBuilder.setNegativeButton(R.string.changelog_show_full,
                    ChangelogButtonListener(this, 1))
            }

            return dialogBuilder.create()

        } catch (e: Exception) {
            // Any exception while building the view or dialog yields null, like the early exits
            // above.
            e.printStackTrace()
            return null
        }
    }

}
