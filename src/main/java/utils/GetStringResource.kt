package utils

import androidx.fragment.app.Fragment

/** The text of [resId] in [fragment]'s context; see FragmentUtils.resolveString. */
fun getStringResource(resId: Int, fragment: Fragment) = FragmentUtils.resolveString(resId, fragment)
