package dialogs

import android.content.Context
import android.util.TypedValue
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** Message dialogs and theme lookups. */
object DialogUtils {
	/** A dialog with an optional title, the message and an OK button that closes it. */
	@JvmStatic
	fun showMessage(context: Context, title: String?, message: String) {
		AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, null)
			.show()
	}

	@JvmStatic
	fun showMessageDialog(context: Context, title: String?, message: String) = showMessage(context, title, message)

	@JvmStatic
	fun showGenericAlertDialog(context: Context, title: String?, message: String) = showMessage(context, title, message)

	/** The colour the current theme gives to [attr]. */
	@JvmStatic
	fun getThemeColor(context: Context, attr: Int): Int {
		val value = TypedValue()
		context.theme.resolveAttribute(attr, value, true)
		return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
	}

	@JvmStatic
	fun resolveColorAttr(attr: Int, context: Context) = getThemeColor(context, attr)

	/** Puts the cursor after the text already in each field, ready to go on typing. */
	@JvmStatic
	fun prepareEditTexts(vararg editTexts: EditText) {
		for (editText in editTexts) editText.setSelection(editText.text.length)
	}
}
