package electrical

import android.view.View

/**
 * The "standard resistors" button of a screen that computes a resistance: shown only while a
 * resistance (> 0) is computed, which it keeps for the screen its click opens.
 */
class StandardResistorsButtonUtils(val button: View) {
    var resistance = 0.0
        private set

    init {
        setResistance(0.0)
    }

    fun setResistance(value: Double) {
        resistance = value
        button.visibility = if (value > 0.0) View.VISIBLE else View.GONE
    }

    fun update(value: Double) = setResistance(value)
}
