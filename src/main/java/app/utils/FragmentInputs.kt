package app.utils

import android.widget.EditText
import androidx.fragment.app.Fragment
import dialogs.DialogUtils
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils

/** Sets up [fields] as the page's inputs (keyboard actions and focus), as FragmentUtils does. */
fun Fragment.addValidationWatchers(vararg fields: EditText) = FragmentUtils.setupEditTexts(this, *fields)

/** Shows the warning [messageRes] in a dialog; the calculation goes on. */
fun Fragment.showWarning(messageRes: Int) =
    DialogUtils.showMessageDialog(requireContext(), getString(R.string.attenzione), getString(messageRes))
