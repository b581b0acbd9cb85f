package it.Bratatix.calcolielettrici

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Starts the app as a launcher would (README: `bash run-app [element id]`): MyApplication, then the
 * manifest's launcher activity, followed to the screen that shows; prints that screen's visible
 * texts and, where native graphics load, writes a PNG of it. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // As on a device, starting an activity that no installed app has fails (the start's key-app
        // check); notifications are allowed, so ActivityMain asks for nothing.
        shadowOf(app).checkActivities(true)
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("element")?.takeIf { it.isNotEmpty() }?.let { intent.putExtra("id_element", it) }
        var activity: Activity = start(intent)
        while (true) {
            intent = shadowOf(activity).nextStartedActivity ?: break
            activity = start(intent)
        }
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        System.getProperty("screenshot")?.takeIf { it.isNotEmpty() }?.let { path ->
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $path")
        }
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
