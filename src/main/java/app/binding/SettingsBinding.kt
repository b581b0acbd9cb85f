package app.binding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import it.lannono.calcolielettrici.huawei.R
import it.lannono.materialpreferences.PreferenceScreen

/** The views of the settings screen (layout activity_impostazioni). */
class SettingsBinding(val root: LinearLayout, val toolbar: Toolbar, val preferenceScreen: PreferenceScreen) {
    companion object {
        fun inflate(inflater: LayoutInflater): SettingsBinding {
            val root = inflater.inflate(R.layout.activity_impostazioni, null, false) as LinearLayout
            return SettingsBinding(
                root,
                ViewBindings.findChildViewById(root, R.id.toolbar)!!,
                ViewBindings.findChildViewById(root, R.id.preference_screen)!!
            )
        }
    }
}
