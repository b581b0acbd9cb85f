/*
 * The text is kept as a plain string. measureContent() wraps it into lines with a paint built from
 * textStyle, or from textSize when that is set, and returns their total height. drawContent()
 * draws those stored lines, so a block must be measured before it is drawn. Alignment moves each
 * line within innerWidth. The companion reads what a screen view shows and does the word wrapping.
 */
package pdfelements

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.TextPaint
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.TextView
import app.pdf.Block
import it.lannono.calcolielettrici.huawei.R
import spacing.Margin

/** A text wrapped to the block's width, drawn line by line in its [textStyle]. */
open class TextBlock(text: CharSequence?) : Block() {

    /** What [view] shows (see [textOf]). */
    constructor(view: View) : this(textOf(view))

    /**
     * toString() drops any text styling, and null becomes an empty text.
     */
    val text: String = text?.toString() ?: ""

    /**
     * The Java setter names here and below are renamed so they do not clash with the explicit
     * setTextStyle, setStyle, setAlignment and setTextAlignment functions.
     */
    @set:JvmName("assignTextStyle")
    var textStyle: TextStyle = TextStyle.NORMAL

    @set:JvmName("assignStyle")
    var style: TextStyle
        get() = textStyle
        set(value) { textStyle = value }

    @set:JvmName("assignAlignment")
    var alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL

    @set:JvmName("assignTextAlignment")
    var textAlignment: Layout.Alignment
        get() = alignment
        set(value) { alignment = value }

    /**
     * Another name for the block's margin.
     */
    var margine: Margin?
        get() = margin
        set(value) { margin = value }

    /** Text size in points; unset, the style's size. */
    protected var textSize = 0f

    /**
     * Set only by measureContent(). Until then it is empty and drawing shows nothing.
     */
    private var lines: List<String> = emptyList()

    fun setStyle(style: TextStyle) { textStyle = style }
    fun style(style: TextStyle) { textStyle = style }
    fun setTextStyle(style: TextStyle) { textStyle = style }
    fun setAlignment(alignment: Layout.Alignment) { this.alignment = alignment }
    fun setTextAlignment(alignment: Layout.Alignment) { this.alignment = alignment }

    /**
     * A new paint is built on each call.
     */
    fun paint(): TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // A textSize of 0 or below falls back to the style's size, for example 10 pt for NORMAL.
        textSize = if (this@TextBlock.textSize > 0) this@TextBlock.textSize else textStyle.size
        typeface = if (textStyle.bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        color = -16777216
    }

    /**
     * For example, at 10 pt a line is 12.5 points high, so three lines measure 37.5.
     */
    private fun lineHeight() = paint().textSize * 1.25f

    override fun measureContent(width: Float): Float {
        lines = wrap(text, paint(), width)
        return lines.size * lineHeight()
    }

    override fun drawContent(canvas: Canvas, x: Float, y: Float) {
        val paint = paint()
        val lh = lineHeight()
        // The first baseline is one text size below the top.
        var baseline = y + paint.textSize
        for (line in lines) {
            // A line wider than innerWidth gives a negative free space, and the coercion below
            // keeps it at the left edge.
            val free = innerWidth - paint.measureText(line)
            val dx = when (alignment) {
                Layout.Alignment.ALIGN_CENTER -> free / 2
                Layout.Alignment.ALIGN_OPPOSITE -> free
                else -> 0f
            }
            canvas.drawText(line, x + dx.coerceAtLeast(0f), baseline, paint)
            baseline += lh
        }
    }

    /**
     * CompoundButton is tested before TextView because a CompoundButton is also a TextView. A
     * spinner with nothing selected gives null.
     */
    companion object {
        /** What a screen view shows: a spinner its selection, a switch yes or no, a text view its text. */
        @JvmStatic
        fun textOf(view: View): CharSequence? = when (view) {
            is AdapterView<*> -> when (val item = view.selectedItem) {
                is widgets.SpinnerItem -> item.getLabel(view.context)
                is colors.ColorEntry -> view.context.getString(item.nameResId)
                else -> item?.toString()
            }
            is CompoundButton -> view.context.getString(if (view.isChecked) R.string.h22_si else R.string.h22_no)
            is TextView -> view.text
            else -> null
        }

        /** Splits [text] at its line breaks, then wraps each paragraph word by word within [width]. */
        @JvmStatic
        fun wrap(text: String, paint: Paint, width: Float): List<String> {
            // An empty text has no lines and a height of 0.
            if (text.isEmpty()) return emptyList()
            val out = ArrayList<String>()
            for (paragraph in text.split('\n')) {
                var line = ""
                // Only single spaces split words, so a word wider than width stays whole on its
                // own line.
                for (word in paragraph.split(' ')) {
                    val candidate = if (line.isEmpty()) word else "$line $word"
                    if (line.isNotEmpty() && paint.measureText(candidate) > width) {
                        out.add(line)
                        line = word
                    } else {
                        line = candidate
                    }
                }
                // Each paragraph adds its last line even when that line is empty, so "\n\n" makes
                // a blank line that takes up height.
                out.add(line)
            }
            return out
        }
    }
}
