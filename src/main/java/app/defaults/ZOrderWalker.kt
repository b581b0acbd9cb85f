/*
 * Visits the direct children of a view group with a ViewVisitor, either in child-index order or
 * grouped by ascending z. It also turns a view's on-screen position and size into a JSON
 * rectangle.
 */
package app.defaults

import android.view.View
import android.view.ViewGroup
import app.json.RectJson
import app.walker.ViewVisitor
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class ZOrderWalker(vararg percents: Int) : ViewTraversal {

    /**
     * Output buffer for getLocationOnScreen, so it needs at least two elements; each locationOf
     * call overwrites it.
     */
    @JvmField
    val gravity: IntArray = percents

    /**
     * Supplies the two-element buffer locationOf needs.
     */
    constructor() : this(*IntArray(2))

    override fun traverse(
        parent: View,
        payload: JSONObject,
        visitor: ViewVisitor,
        ordered: Boolean,
        triggered: Boolean
    ) {
        if (parent !is ViewGroup) return
        // Children with equal z keep their index order. Example: z values 2, 0, 2 for children 0,
        // 1, 2 give the order child 1, child 0, child 2.
        if (ordered) {
            // Children grouped by z and visited from the lowest z upwards.
            val buckets = HashMap<Float, ArrayList<View>>()
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                val bucket = buckets.getOrPut(child.z) { ArrayList() }
                bucket.add(child)
            }
            val order = ArrayList(buckets.keys)
            Collections.sort(order)
            for (level in order) {
                for (node in buckets[level]!!) {
                    visitor.visit(node, this, payload, triggered)
                }
            }
        } else {
            for (index in 0 until parent.childCount) {
                visitor.visit(parent.getChildAt(index), this, payload, triggered)
            }
        }
    }

    fun locationOf(view: View?): JSONObject {
        // A null view yields an all-zero rectangle instead of throwing.
        if (view == null) return RectJson.fromBounds(0, 0, 0, 0)
        val width = view.width
        val height = view.height
        view.getLocationOnScreen(gravity)
        return RectJson.fromBounds(gravity[0], gravity[1], width, height)
    }
}
