package app.ui.adapters

import android.widget.TextView

/** The text views of a riga_resistivita row, kept in the row's tag by ResistivityAdapter. */
class ResistivityViewHolder(
    val nameView: TextView,
    val resistivityLabelView: TextView,
    val resistivityValueView: TextView,
    val conductivityLabelView: TextView,
    val conductivityValueView: TextView,
    val coeffLabelView: TextView,
    val coeffValueView: TextView
)
