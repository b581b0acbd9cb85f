/*
 * Checks the favourites editor's adapter under Robolectric, and separately the order of the
 * translators list. The adapter shows the chosen entries first and the rest after them. Ticking a
 * row's checkbox adds or removes its entry in the chosen list, and move shifts a chosen entry but
 * stops at the top. While locked, a pro entry's checkbox is disabled, and filter narrows the rows
 * until a null filter restores them.
 */
package schede

import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.about.TranslatorsProvider
import elements.CalculatorEntry
import it.lannono.calcolielettrici.huawei.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavouritesEditorRulesTest {
    /**
     * Rows are inflated with this themed context, not the bare application.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * Entries differ only in id, title and pro flag, so only these can drive the rules under test.
     */
    private fun entry(id: String, title: Int, pro: Boolean = false) =
        CalculatorEntry(title, Any::class.java, R.drawable.ico_calcolo, pro, id, null)

    private val a = entry("a", R.string.cerca)
    private val b = entry("b", R.string.salva)
    /**
     * c is the only pro entry, the one the locked test expects to be disabled.
     */
    private val c = entry("c", R.string.parametri, pro = true)

    @Test
    fun rowsAreTheTabFirstThenTheRestAndChoicesChangeTheTab() {
        // With [b] chosen, the rows read b, then a and c in their given order.
        val adapter = ElementAdapter(context, listOf(a, b, c), listOf(b), isLocked = false)
        assertEquals(listOf(b, a, c), (0 until adapter.count).map { adapter.getItem(it) })
        val parent = FrameLayout(context)
        // Row 1 is a, so its click appends a after b.
        adapter.getView(1, null, parent).findViewById<CheckBox>(R.id.nome_calcolo)!!.performClick()
        assertEquals(listOf(b, a), adapter.elements)
        // Moving by -1 goes one place up; repeating it at the top leaves the list unchanged.
        adapter.move(a, -1)
        assertEquals(listOf(a, b), adapter.elements)
        adapter.move(a, -1)
        assertEquals(listOf(a, b), adapter.elements)
        // Row 0 is now a, since the chosen list leads the rows, so this click removes it.
        adapter.getView(0, null, parent).findViewById<CheckBox>(R.id.nome_calcolo)!!.performClick()
        assertEquals(listOf(b), adapter.elements)
    }

    @Test
    fun proElementsCantBeChosenWhileLockedAndSearchFilters() {
        // Nothing is chosen, so the rows keep the given order and row 2 is the pro entry c.
        val adapter = ElementAdapter(context, listOf(a, b, c), emptyList(), isLocked = true)
        assertFalse(adapter.getView(2, null, FrameLayout(context)).findViewById<CheckBox>(R.id.nome_calcolo)!!.isEnabled)
        // Only b's title is expected to match this text.
        adapter.filter("SAL")
        assertEquals(listOf(b), (0 until adapter.count).map { adapter.getItem(it) })
        adapter.filter(null)
        assertEquals(3, adapter.count)
    }

    @Test
    fun translatorsAreListedByLanguageName() {
        // The key of each translator is its language name; sorting must order by it.
        val names = TranslatorsProvider(context).getTranslators().sorted().map { it.key }
        assertEquals(names.sorted(), names)
        assertEquals("Africaans", names.first())
    }
}
