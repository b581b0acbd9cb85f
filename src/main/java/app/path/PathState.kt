/*
 * Holds the state for rendering a path string that starts with "$". After the no-argument
 * constructor, the caller fills count, indexes as an IntArray and tokens as an Array, and toString
 * then renders them through buildPath. The three-argument constructor stores an id, key and list
 * instead, and toString then falls back to the default object text.
 */
package app.path

import java.io.Serializable
import descriptors.ViewDescriptor
import descriptors.ViewDescriptorKind
import markers.ViewTag

class PathState {
    // 1: toString() renders the path built from tokens and indexes
    private val kind: Int

    /**
     * This is the index of the last filled slot, since buildPath loops 0..count inclusive; both
     * arrays need at least count + 1 entries.
     */
    var count: Int
    var indexes: Serializable?
    var tokens: Any?

    constructor() {
        kind = 1
        count = 0
        indexes = null
        tokens = null
    }

    /**
     * In this form indexes holds a String and tokens a list, which are not the types buildPath
     * casts to, so toString does not call buildPath for it.
     */
    constructor(nodeID: Int, key: String?, reader: ArrayList<*>) {
        kind = 0
        count = nodeID
        indexes = key
        tokens = reader
    }

    override fun toString(): String {
        return when (kind) {
            1 -> buildPath()
            else -> super.toString()
        }
    }

    fun buildPath(): String {
        val sb = StringBuilder()
        sb.append("$")
        for (i in 0..count) {
            when (val token = (tokens as Array<Any?>)[i]) {
                is ViewDescriptor -> {
                    if (token.getKind() == ViewDescriptorKind.LIST) {
                        // In a list, an index of -1 means no element yet and adds nothing; an
                        // index of 2 adds "[2]".
                        if ((indexes as IntArray)[i] != -1) {
                            sb.append("[")
                            sb.append((indexes as IntArray)[i])
                            sb.append("]")
                        }
                    } else {
                        // For other descriptors, a negative index adds nothing, and index n adds
                        // "." plus the element name at n.
                        val index = (indexes as IntArray)[i]
                        if (index >= 0) {
                            sb.append(".")
                            sb.append(token.getElementName(index))
                        }
                    }
                }
                ViewTag.PLACEHOLDER -> {
                    // Placeholder slots add nothing to the path.
                    continue
                }
                else -> {
                    // Any other token becomes a quoted key, so tokens [list descriptor, "name"]
                    // with indexes [1, _] and count 1 give "$[1]['name']".
                    sb.append("['")
                    sb.append(token.toString())
                    sb.append("']")
                }
            }
        }
        return sb.toString()
    }
}
