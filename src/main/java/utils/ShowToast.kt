package utils

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Shows a short toast with the string [resId], while the fragment is attached. */
fun Fragment.showToast(@StringRes resId: Int) {
    val context = context ?: return
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}
