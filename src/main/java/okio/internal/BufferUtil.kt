/*
 * Works on a segmented Buffer in two ways: it reads one text line with its terminator removed, and
 * it matches the buffered bytes against a set of options encoded as a flat int trie. select walks
 * the buffer's circular segment list directly, keeping the current segment's data, pos and limit
 * in locals. It never consumes bytes, so the caller decides how much to skip after a match.
 * HEX_DIGITS maps a value from 0 to 15 to its lowercase ASCII digit.
 */
package okio.internal

import buffer.Buffer
import buffer.NemaViewHolder
import buffer.Segment
import text.TextCharsets

object BufferUtil {
    /**
     * Treats byteCount as the offset of the line's terminating byte and drops that byte. A 0x0d
     * just before it is dropped too. For "ab\r\n" with byteCount 3 it reads "ab" and skips 2
     * bytes; for "ab\n" with byteCount 2 it reads "ab" and skips 1.
     */
    fun readUtf8Line(source: Buffer, byteCount: Long): String {
        // The byteCount > 0 check keeps an empty line from reading source[-1]; with byteCount 0 it
        // reads an empty string and skips 1.
        return if (byteCount > 0 && source[byteCount - 1] == 0x0d.toByte()) {
            source.readString(byteCount - 1, TextCharsets.DEFAULT).also { source.skip(2) }
        } else {
            source.readString(byteCount, TextCharsets.DEFAULT).also { source.skip(1) }
        }
    }

    /**
     * Walks the options trie over the buffered bytes without consuming them.
     * Returns the matched option index, the last prefix match (or -1) when no longer match exists,
     * or -2 if the data runs out first and [selectTruncated] is set.
     */
    fun select(source: Buffer, options: NemaViewHolder, selectTruncated: Boolean): Int {
        // An empty buffer matches nothing: the result is -2 when truncation is to be reported,
        // else -1.
        val head = source.head ?: return if (selectTruncated) -2 else -1

        var s: Segment? = head
        var data: ByteArray = head.data
        var pos: Int = head.pos
        var limit: Int = head.limit

        // Each trie node starts with a scan-or-select count, followed by the option index matched
        // by the bytes so far, or -1 if there is none.
        val trie = options.trie
        var result = -1
        var trieIndex = 0

        traverseTrie@ while (true) {
            val scanOrSelect = trie[trieIndex++]
            val prefixResult = trie[trieIndex++]
            if (prefixResult != -1) {
                // Keeps the longest prefix that is itself an option, so it can be returned if a
                // longer match fails later.
                result = prefixResult
            }

            // s is null once every byte has been read; reaching another node then ends the walk.
            if (s == null) {
                break
            }

            var nextStep: Int
            if (scanOrSelect < 0) {
                // Scan: each following trie byte has to match in order
                val scanLimit = trieIndex - scanOrSelect
                while (true) {
                    val trieByte = data[pos++].toInt() and 0xff
                    if (trieByte != trie[trieIndex++]) {
                        return result
                    }

                    val scanComplete = trieIndex == scanLimit
                    if (pos == limit) {
                        // Segments form a circular list, so next is not null here; coming back to
                        // head means every buffered byte has been read.
                        s = s!!.next!!
                        pos = s.pos
                        data = s.data
                        limit = s.limit
                        if (s === head) {
                            if (!scanComplete) {
                                // The data ended in the middle of a literal run, so the match is
                                // truncated.
                                break@traverseTrie
                            }
                            s = null
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[trieIndex]
                        break
                    }
                }
            } else {
                // Select: a single byte chooses one of the following branches
                val trieByte = data[pos++].toInt() and 0xff
                // A positive count n means n candidate bytes follow, then n next steps in the same
                // order. With n = 2 and trieIndex 2, a match at trie[3] takes its step from
                // trie[5].
                val selectLimit = trieIndex + scanOrSelect
                while (true) {
                    if (trieIndex == selectLimit) {
                        // No candidate matched this byte, so the last prefix match is the answer.
                        return result
                    }
                    if (trieByte == trie[trieIndex]) {
                        nextStep = trie[trieIndex + scanOrSelect]
                        if (pos == limit) {
                            s = s!!.next!!
                            pos = s.pos
                            data = s.data
                            limit = s.limit
                            if (s === head) {
                                s = null
                            }
                        }
                        break
                    }
                    trieIndex++
                }
            }

            // A non-negative step is a final option index; a negative step is the negated offset
            // of the next node.
            if (nextStep >= 0) {
                return nextStep
            }
            trieIndex = -nextStep
        }

        // Reached only when the input ran out before a decision; with selectTruncated set this
        // gives -2 even if a prefix matched.
        return if (selectTruncated) -2 else result
    }
    /**
     * Indexed by a 4-bit value, so HEX_DIGITS[10] is 'a'.
     */
    val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(TextCharsets.DEFAULT)
}
