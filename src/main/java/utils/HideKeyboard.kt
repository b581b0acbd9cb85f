package utils

import androidx.fragment.app.Fragment

/** Clears the focus and hides the soft keyboard; see FragmentUtils.hideKeyboard. */
fun Fragment.hideKeyboard() = FragmentUtils.hideKeyboard(this)

@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment) = FragmentUtils.hideKeyboard(fragment)
