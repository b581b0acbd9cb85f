package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import it.lannono.calcolielettrici.huawei.R

/**
 * Opens screens (fragments) in an activity's fragment container.
 */
class FragmentNavigator {

    lateinit var fragmentManager: FragmentManager

    var containerId: Int = R.id.fragment_container

    /**
     * Replaces the shown screen with [fragment]; with [addToBackStack] the back key returns to the
     * previous one, with [animate] the new screen slides in.
     */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean, animate: Boolean) {
        fragmentManager.beginTransaction().apply {
            if (animate) {
                setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                )
            }
            replace(containerId, fragment)
            if (addToBackStack) addToBackStack(null)
        }.commit()
    }
}
