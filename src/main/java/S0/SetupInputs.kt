package S0

import android.view.View
import androidx.fragment.app.Fragment
import utils.FragmentUtils

/** Sets up this screen's input fields; see FragmentUtils.setupInputs. */
fun Fragment.setupInputs(vararg fields: View?) = FragmentUtils.setupInputs(this, *fields)
