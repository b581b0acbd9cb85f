package fragments

import android.widget.EditText
import androidx.fragment.app.Fragment
import utils.FragmentUtils

/** Sets up this screen's input fields; see FragmentUtils.setupEditTexts. */
fun Fragment.bindErrorClearingWatchers(vararg fields: EditText) = FragmentUtils.setupEditTexts(this, *fields)
