package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.TemperaturaSpinner

/** Views of the layout fragment_resistivita: the temperature input, the update button and the materials list. */
class FragmentResistivitaBinding(
    val root: LinearLayout,
    val aggiornaButton: Button,
    val listview: ListView,
    val temperaturaEdittext: EditText,
    val temperaturaTextview: TextView,
    val umisuraTemperaturaSpinner: TemperaturaSpinner
)
