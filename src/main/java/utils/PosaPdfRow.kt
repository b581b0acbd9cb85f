package utils

import android.widget.TextView
import it.Bratatix.calcolielettrici.calcoli.PosaIecBase
import pdf.PdfTable

/** A PDF row of the laying: its label, the laying's name and description. */
fun PdfTable.addPosa(label: TextView, posa: PosaIecBase) =
    addRow(label.text, posa.name + " - " + label.context.getString(posa.descrizione))
