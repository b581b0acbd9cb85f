package app.binding

import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView

/** The views of ActivityMain's layout (activity_main): the drawer, its content and its menu. */
class ActivityMainBinding(
    val root: DrawerLayout,
    val drawerLayout: DrawerLayout,
    val frameLayout: FrameLayout,
    val navigationView: NavigationView
)
