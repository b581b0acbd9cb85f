package electrical

/**
 * The preset operating voltages of the working-current screen (line-to-line and single-phase, V);
 * its spinner lists them and then a custom entry. The files give no preset values, so the list is
 * empty and the custom entry (both voltages typed) is the only choice.
 */
object ImpiegoTensioni {
    class Tensione(val tensioneConcatenata: Double, val tensioneMonofase: Double) {
        override fun toString() = "${utils.formatNumber(tensioneMonofase)}/${utils.formatNumber(tensioneConcatenata)}V"
    }

    @JvmField
    val tensioni = listOf<Tensione>()

    @JvmStatic
    fun getValori() = tensioni
}
