package interstitial

import it.Bratatix.firebaseutilsx.ActivityInternalInterstitial
import java.util.TimerTask

/**
 * The internal interstitial's countdown, run once a second on the timer's thread: the close button
 * shows the seconds left and is enabled when they reach 0, and then the countdown stops.
 */
class CountdownTask(private val activity: ActivityInternalInterstitial) : TimerTask() {
    override fun run() {
        val seconds = activity.secondsRemaining
        activity.runOnUiThread {
            if (seconds > 0) {
                activity.closeButton.text = seconds.toString()
            } else {
                activity.closeButton.setText(android.R.string.cancel)
                activity.closeButton.isEnabled = true
            }
        }
        if (seconds > 0) activity.secondsRemaining = seconds - 1 else cancel()
    }
}
