/*
 * Holds a nullable value and label; data-class equality compares both, and toString prints both.
 */
package app.ui.listeners

data class LabelValueItem(val value: String?, val label: String?) {

    override fun toString(): String {
        return "Item(value=$value, label=$label)"
    }
}
