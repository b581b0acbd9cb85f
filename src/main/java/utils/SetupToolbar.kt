package utils

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** Makes [toolbar] the activity's action bar, titled [title], with the back arrow. */
fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar, title: Int) {
    activity.setSupportActionBar(toolbar)
    activity.supportActionBar?.apply {
        setTitle(title)
        setDisplayHomeAsUpEnabled(true)
    }
}
