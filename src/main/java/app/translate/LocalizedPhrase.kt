/*
 * Holds a translation key with its text variants, and works out for each variant a short form plus
 * accent-free copies of both, for matching that ignores diacritics. Phrases sort by key alone.
 */
package app.translate

import java.text.Normalizer
import java.util.regex.Pattern

class LocalizedPhrase(val key: String, val translation: String?, vararg variants: String) :
    Comparable<LocalizedPhrase> {
    val variants = variants.toList()
    val shortNames: List<String>
    val asciiVariants: List<String>
    val asciiShortNames: List<String>
    val joined: String

    init {
        // Example: "Grand Canyon Park" becomes "G. Canyon Park", and a single word stays as it is.
        // Words are split on single spaces only.
        val tempShortNames = ArrayList<String>(variants.size)
        for (variant in variants) {
            val words = variant.split(" ").toMutableList()
            // Abbreviate the first word to its initial when there are several words
            if (words.size > 1) {
                words[0] = words[0].substring(0, 1) + "."
            }
            tempShortNames.add(words.joinToString(" "))
        }
        this.shortNames = tempShortNames
        val tempASCIIVariants = ArrayList<String>(variants.size)
        // asciiVariants and asciiShortNames keep the same order as variants and shortNames.
        for (variant in variants) {
            tempASCIIVariants.add(stripAccents(variant))
        }
        asciiVariants = tempASCIIVariants
        val tempAsciiShortNames: MutableList<String> =
            ArrayList(shortNames.size)
        for (s in shortNames) tempAsciiShortNames.add(stripAccents(s))
        asciiShortNames = tempAsciiShortNames
        joined = variants.joinToString("\n")
    }

    override fun compareTo(other: LocalizedPhrase): Int {
        return key.compareTo(other.key)
    }

    companion object {
        fun stripAccents(s: String): String {
            // NFD splits an accented letter into its base letter and a combining mark, and then
            // every non-ASCII char is dropped, so "café" becomes "cafe". Characters with no ASCII
            // base letter are removed entirely.
            return Pattern.compile("[^\\x00-\\x7F]")
                .matcher(Normalizer.normalize(s, Normalizer.Form.NFD))
                .replaceAll("")
        }
    }
}
