package k5

import android.app.Dialog
import android.content.Context

/** The plain dialog that loading screens fill with a progress bar. */
open class LoadingDialog(context: Context) : Dialog(context)
