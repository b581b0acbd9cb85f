package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.activity.ActivityDetail
import it.lannono.calcolielettrici.huawei.R

/** The texts of the result rows of a multi-unit conversion, "value unit" each. */
fun ActivityDetail.resultRows(): List<String> {
    val table = findViewById<TableLayout>(R.id.risultati_tablelayout)
    return (0 until table.childCount).map { i ->
        (table.getChildAt(i) as TableRow).findViewById<TextView>(R.id.risultato_textview).text.toString()
    }
}


/** The message of the dialog shown last. */
fun latestDialogMessage(): String =
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
