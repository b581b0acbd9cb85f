package widgets

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import views.ViewUtils

import java.util.Locale

/** TextWatcher che permette di inserire il punto una sola volta e sposta il segno meno all'inizio del testo.<br></br>
 * In particolare:
 *
 *  * i punti successivi al primo vengono scartati e al loro posto viene aggiunto un trattino alla fine
 *  * se il testo termina con un trattino, tutti i trattini vengono rimossi e il testo viene preceduto da un trattino
 *
 *
 * Da abbinare ad un EditText come TextWatcher.<br></br>
 *
 * @param editText la EditText di cui modificare il testo
 */
class DashInsertWatcher(val editText: EditText) : TextWatcher {

    var skipNext: Boolean = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        if (skipNext) {
            skipNext = false
            return
        }//Se si trova nello stato intermedio di modifica, non agisce

        var s = editable.toString()
        // Counts every dot but keeps only the first. For example, "1.2.3" becomes "1.23", and
        // because extra dots were dropped it becomes "1.23-".
        var dotFound = 0
        val newText = StringBuilder()
        for (c in s.toCharArray()) {
            if (c == '.') {
                if (dotFound == 0) {
                    newText.append(c)//Inserito solo il primo punto
                }
                dotFound++
            } else {
                newText.append(c)
            }
        }
        if (dotFound > 1) {//Se ci sono più punti, aggiunge un trattino alla fine
            newText.append("-")
        }
        s = newText.toString()

        // A trailing dash moves all dashes to the front as a single one: "1.23-" becomes "-1.23"
        // and "-5-" becomes "-5". A lone "-" is left as it is.
        if (s.endsWith("-") && s.length > 1) {//Rimuove ed aggiunge i trattini
            s = String.format(Locale.ENGLISH, "%s%s", "-",
                s.replace("-", ""))
            editText.setText(s)//Setta il testo modificato
            ViewUtils.moveCursorToEnd(editText)//Sposta il cursore alla fine
            skipNext = true
        }
        skipNext = false
    }

}
