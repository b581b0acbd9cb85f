package app.enums

import android.content.Context
import widgets.SpinnerItem

/**
 * The quantities one entry of the input pair spinner asks for (one, two or three of them), shown
 * as their names joined by " - ".
 */
class GruppoGrandezze(vararg grandezze: GrandezzaElettrica) : SpinnerItem {
    val grandezze: List<GrandezzaElettrica> = grandezze.toList()

    val size: Int get() = grandezze.size

    /** True when every quantity given is in this group. */
    fun contiene(vararg richieste: GrandezzaElettrica): Boolean = grandezze.containsAll(richieste.toList())

    override fun getLabel(context: Context): String = grandezze.joinToString(" - ") { context.getString(it.nome) }
}
