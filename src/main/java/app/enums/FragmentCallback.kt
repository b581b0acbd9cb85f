package app.enums

import android.graphics.Color
import android.text.Layout
import androidx.core.content.ContextCompat
import elements.ChartDrawable
import elements.ChartLayout
import electrical.PlugType
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentEvChargingPlugsBase
import pdfelements.TextBlock
import pdfelements.TextStyle

/**
 * One callback taking a position, shared by several screens; kind selects the branch and target
 * must be the type that branch casts to.
 */
class FragmentCallback(val target: Any, val kind: Int) : (Int) -> Any {
    override fun invoke(position: Int): Any = when (kind) {
        // PDF cell of a charging plug: its drawing, name and region.
        26 -> {
            target as FragmentEvChargingPlugsBase
            val plug = target.getItems()[position] as PlugType
            ChartLayout().apply {
                add(ChartDrawable(ContextCompat.getDrawable(target.requireContext(), plug.imageRes)!!, null, null).apply {
                    scale = 0.3
                    tint = Color.BLACK
                })
                add(TextBlock(plug.name).apply {
                    textStyle = TextStyle.H4
                    alignment = Layout.Alignment.ALIGN_CENTER
                })
                add(TextBlock(target.getString(plug.regionRes)).apply {
                    alignment = Layout.Alignment.ALIGN_CENTER
                })
            }
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
