/*
 * Checks that the "language" preference sets the locale of a screen's resources. A saved "pt_BR"
 * yields language "pt" and country "BR" on ActivityChatbot. With nothing saved, the screen keeps
 * the language of the system configuration.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanguageChoiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun savedLanguageIsAppliedToEveryScreen() {
        // commit writes at once, so the value is in place before the activity is created and reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", "pt_BR").commit()
        val locale = Robolectric.buildActivity(ActivityChatbot::class.java).setup().get().resources.configuration.locales[0]
        assertEquals("pt", locale.language)
        assertEquals("BR", locale.country)
    }

    @Test
    fun withoutAChoiceTheSystemLanguageStays() {
        // Read before the activity is built, as the reference the screen must match.
        val system = android.content.res.Resources.getSystem().configuration.locales[0]
        val locale = Robolectric.buildActivity(ActivityChatbot::class.java).setup().get().resources.configuration.locales[0]
        assertEquals(system.language, locale.language)
    }
}
