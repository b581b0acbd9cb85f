package testutil

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import i1.ElementResolver
import it.Bratatix.calcolielettrici.ui.activity.ActivityDetail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** ActivityDetail set up with a registry element, as ActivityMain starts it in single pane. */
fun screenController(id: String): ActivityController<ActivityDetail> {
    val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDetail::class.java)
        .putExtra("BUNDLE_KEY_ELEMENT", ElementResolver.fromId(id)!!)
    return Robolectric.buildActivity(ActivityDetail::class.java, intent).setup()
}

/** Opens a registry element as ActivityMain does in single pane: ActivityDetail with the element. */
fun openScreen(id: String): ActivityDetail {
    val activity = screenController(id).get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

fun ActivityDetail.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun ActivityDetail.select(id: Int, position: Int) = findViewById<Spinner>(id).setSelection(position)

fun ActivityDetail.click(id: Int) {
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The view of the screen the activity shows. */
fun ActivityDetail.screenView(): View = supportFragmentManager.fragments.last { it.view != null }.requireView()

/** Selects the tab titled [title] of the tab bar the activity shows and returns the activity's view. */
fun ActivityDetail.selectTab(title: String): View {
    val tabs = findViewById<com.google.android.material.tabs.TabLayout>(it.lannono.calcolielettrici.huawei.R.id.tab_layout)
    (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
    shadowOf(Looper.getMainLooper()).idle()
    return window.decorView
}

/** Shows page [position] of the tab container the activity shows and returns that page's view. */
fun ActivityDetail.tabPage(position: Int): View {
    findViewById<androidx.viewpager2.widget.ViewPager2>(it.lannono.calcolielettrici.huawei.R.id.pager).setCurrentItem(position, false)
    shadowOf(Looper.getMainLooper()).idle()
    val tab = supportFragmentManager.fragments.first { it is it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentTab }
    return tab.childFragmentManager.findFragmentByTag("f$position")!!.requireView()
}

/** Runs the main looper 600 ms on, past the screens' delayed tasks. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

/** Presses a screen's calculate button and returns its result text. */
fun View.calculate(): String {
    findViewById<View>(it.lannono.calcolielettrici.huawei.R.id.calcola_button).performClick()
    settle()
    return findViewById<TextView>(it.lannono.calcolielettrici.huawei.R.id.risultato_textview).text.toString()
}
