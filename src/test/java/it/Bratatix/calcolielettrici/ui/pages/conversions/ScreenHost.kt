package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import i1.ElementResolver
import it.Bratatix.calcolielettrici.ui.activity.ActivityDetail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import it.lannono.calcolielettrici.huawei.R

/** Opens a registry element as ActivityMain does in single pane: ActivityDetail with the element. */
fun openScreen(id: String): ActivityDetail {
    val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDetail::class.java)
        .putExtra("BUNDLE_KEY_ELEMENT", ElementResolver.fromId(id)!!)
    val activity = Robolectric.buildActivity(ActivityDetail::class.java, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

fun ActivityDetail.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun ActivityDetail.select(id: Int, position: Int) = findViewById<Spinner>(id).setSelection(position)

fun ActivityDetail.click(id: Int) {
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The texts of the result rows of a multi-unit conversion, "value unit" each. */
fun ActivityDetail.resultRows(): List<String> {
    val table = findViewById<TableLayout>(R.id.risultati_tablelayout)
    return (0 until table.childCount).map { i ->
        (table.getChildAt(i) as TableRow).findViewById<TextView>(R.id.risultato_textview).text.toString()
    }
}

/** The view of the screen the activity shows. */
fun ActivityDetail.screenView(): View = supportFragmentManager.fragments.last { it.view != null }.requireView()
