/*
 * Reacts to main-activity events: kind 0 records a new ScreenState on ActivityMain, and any other
 * kind just refreshes it. On a real change of state, the state manager is reset and the pending
 * state cleared before the new state is stored. The first state set (current null), or the same
 * state again, leaves them as they are.
 */
package app.fragments

import it.Bratatix.calcolielettrici.ui.activity.ActivityMain
import states.ScreenState

class MainCallback(
    val main: ActivityMain,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            kindCambioStato -> cambioStato(o as ScreenState)
            else -> main.refresh()
        }
    }

    private fun cambioStato(newState: ScreenState) {
        val currentState = main.currentState
        // Se lo stato cambia, azzera quanto legato allo stato precedente
        if (currentState != null && newState != currentState) {
            main.stateManager().reset()
            main.pendingState = null
        }
        main.currentState = newState
    }

    private companion object {
        private const val kindCambioStato = 0
    }
}
