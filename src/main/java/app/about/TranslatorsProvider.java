/*
 * Supplies the credits list of translators per language as a hard-coded table, with a constructor
 * that only forwards the context to ConfigBase. getTranslators is the only method and needs no
 * prior setup: each call rebuilds the whole table from literals, so repeated calls return equal
 * but distinct lists. Nothing here reads the device locale or resources; the language names are
 * fixed English strings, not localized text.
 */
package app.about;

import android.content.Context;

import app.translate.ConfigBase;
import app.translate.LocalizedPhrase;

import java.util.List;

import java.util.Arrays;

/**
 * Extends ConfigBase only to reuse its Context-taking constructor; it adds no fields, so an
 * instance holds no state of its own beyond what the base keeps.
 */
public final class TranslatorsProvider extends ConfigBase {
    /**
     * Each LocalizedPhrase is built as display name, language tag, then one or more credit names,
     * and the count varies per entry: Malay has one name, while Portuguese (Brazil) has 24,
     * Translator 12 through Translator 35. A name may recur under several languages, such as
     * Translator 2 under Italian and French or Translator 38 under Arabic and Dutch, so code that
     * gathers names across entries should expect duplicates. Danish and Khmer carry a lone "-"
     * instead of a name, so consumers still see one credit string there.
     */
    public final List<LocalizedPhrase> getTranslators() {
        // Arrays.asList wraps the fresh array in a fixed-size list: set works, but add or remove
        // throws UnsupportedOperationException, so a caller that needs to grow it must copy it
        // first. Entries keep their written order, 53 in all, English and Italian first and the
        // rest not alphabetical, so any sorted display must sort by itself. Tags mix region forms
        // such as pt-BR, pt-PT, zh-CN and zh-TW with iw and in, the legacy codes java.util.Locale
        // has long used for Hebrew and Indonesian; a lookup by tag must use these exact strings.
        return Arrays.asList(new LocalizedPhrase[]{
                new LocalizedPhrase("English", "en",
                        "Translator 1"),
                new LocalizedPhrase("Italian", "it",
                        "Translator 2"),
                new LocalizedPhrase("French", "fr",
                        "Translator 3", "Translator 2"),
                new LocalizedPhrase("Spanish", "es",
                        "Translator 4", "Translator 1", "Translator 5",
                        "Translator 6", "Translator 7", "Translator 8", "Translator 9", "Translator 10", "Translator 11"),
                new LocalizedPhrase("Portuguese (Brazil)", "pt-BR",
                        "Translator 12", "Translator 13", "Translator 14", "Translator 15",
                        "Translator 16", "Translator 17", "Translator 18",
                        "Translator 19", "Translator 20", "Translator 21", "Translator 22",
                        "Translator 23", "Translator 24", "Translator 25", "Translator 26", "Translator 27", "Translator 28", "Translator 29",
                        "Translator 30", "Translator 31", "Translator 32", "Translator 33", "Translator 34", "Translator 35"),
                new LocalizedPhrase("Arabic", "ar",
                        "Translator 36", "Translator 37", "Translator 38", "Translator 39", "Translator 40",
                        "Translator 41", "Translator 42", "Translator 43", "Translator 44", "Translator 45",
                        "Translator 46", "Translator 47", "Translator 48", "Translator 49"),
                new LocalizedPhrase("Polish", "pl",
                        "Translator 50", "Translator 51", "Translator 52", "Translator 53",
                        "Translator 54", "Translator 55", "Translator 56", "Translator 57", "Translator 58", "Translator 59", "Translator 60"),
                new LocalizedPhrase("German", "de",
                        "Translator 61", "Translator 62", "Translator 63", "Translator 64", "Translator 65", "Translator 66", "Translator 67", "Translator 68", "Translator 69"),
                new LocalizedPhrase("Greek", "el",
                        "Translator 70", "Translator 71", "Translator 72", "Translator 73", "Translator 74"),
                new LocalizedPhrase("Latvian", "lv",
                        "Translator 75", "Translator 76"),
                new LocalizedPhrase("Romanian", "ro",
                        "Translator 77", "Translator 78", "Translator 79", "Translator 80", "Translator 81",
                        "Translator 82", "Translator 83", "Translator 84", "Translator 85", "Translator 86", "Translator 87"),
                new LocalizedPhrase("Turkish", "tr",
                        "Translator 88", "Translator 89", "Translator 90", "Translator 91", "Translator 92", "Translator 93", "Translator 94"),
                new LocalizedPhrase("Russian", "ru",
                        "Translator 95", "Translator 96", "Translator 97", "Translator 98", "Translator 99", "Translator 100", "Translator 101"),
                new LocalizedPhrase("Dutch", "nl",
                        "Translator 38", "Translator 102", "Translator 103", "Translator 104"),
                new LocalizedPhrase("Hungarian", "hu",
                        "Translator 105", "Translator 106", "Translator 107", "Translator 108", "Translator 109", "Translator 110"),
                new LocalizedPhrase("Croatian", "hr",
                        "Translator 111", "Translator 112"),
                new LocalizedPhrase("Malay", "ms",
                        "Translator 113"),
                new LocalizedPhrase("Persian", "fa",
                        "Translator 114", "Translator 115", "Translator 116", "Translator 117",
                        "Translator 118", "Translator 119", "Translator 120", "Translator 121",
                        "Translator 122", "Translator 123", "Translator 124", "Translator 125", "Translator 126", "Translator 127",
                        "Translator 128", "Translator 129", "Translator 130", "Translator 131", "Translator 132", "Translator 133", "Translator 134", "Translator 135"),
                new LocalizedPhrase("Lithuanian", "lt",
                        "Translator 136", "Translator 137"),
                new LocalizedPhrase("Chinese (Simplified)", "zh-CN",
                        "Translator 138", "Translator 139", "Translator 140", "Translator 141", "Translator 142",
                        "Translator 143", "Translator 144", "Translator 145", "Translator 146", "Translator 147", "Translator 148", "Translator 149", "Translator 150",
                        "Translator 151", "Translator 152", "Translator 153"),
                new LocalizedPhrase("Serbian (Latin)", "sr",
                        "Translator 154", "Translator 155", "Translator 156", "Translator 157", "Translator 158"),
                new LocalizedPhrase("Portuguese (Portugal)", "pt-PT",
                        "Translator 159", "Translator 160", "Translator 161", "Translator 162", "Translator 163"),
                new LocalizedPhrase("Czech", "cs",
                        "Translator 164", "Translator 165", "Translator 166", "Translator 167", "Translator 168"),
                new LocalizedPhrase("Vietnamese", "vi",
                        "Translator 169", "Translator 170", "Translator 171", "Translator 172", "Translator 173", "Translator 174",
                        "Translator 175", "Translator 176", "Translator 177"),
                new LocalizedPhrase("Catalan", "ca",
                        "Translator 178", "Translator 179", "Translator 180", "Translator 181", "Translator 182"),
                new LocalizedPhrase("Norwegian", "nb",
                        "Translator 183", "Translator 184"),
                new LocalizedPhrase("Bulgarian", "bg",
                        "Translator 185", "Translator 186", "Translator 187", "Translator 188"),
                new LocalizedPhrase("Swedish", "sv",
                        "Translator 189"),
                new LocalizedPhrase("Chinese (Traditional)", "zh-TW",
                        "Translator 190", "Translator 191", "Translator 192", "Translator 193", "Translator 194", "Translator 195", "Translator 196"),
                new LocalizedPhrase("Slovenian", "sl",
                        "Translator 197", "Translator 198", "Translator 199"),
                new LocalizedPhrase("Ukrainian", "uk",
                        "Translator 200", "Translator 201", "Translator 202", "Translator 203", "Translator 204", "Translator 205"),
                new LocalizedPhrase("Hebrew", "iw",
                        "Translator 206", "Translator 207"),
                new LocalizedPhrase("Danish", "da",
                        "-"),
                new LocalizedPhrase("Nepali", "ne",
                        "Translator 208"),
                new LocalizedPhrase("Mongolian", "mn",
                        "Translator 209"),
                new LocalizedPhrase("Indonesian", "in",
                        "Translator 210", "Translator 211", "Translator 212", "Translator 213", "Translator 214", "Translator 215", "Translator 216", "Translator 217"),
                new LocalizedPhrase("Macedonian", "mk",
                        "Translator 218"),
                new LocalizedPhrase("Burmese", "my",
                        "Translator 219"),
                new LocalizedPhrase("Bengali", "bn",
                        "Translator 220"),
                new LocalizedPhrase("Bosnian", "bs",
                        "Translator 221", "Translator 222"),
                new LocalizedPhrase("Korean", "ko",
                        "Translator 223"),
                new LocalizedPhrase("Albanian", "sq",
                        "Translator 224", "Translator 225"),
                new LocalizedPhrase("Africaans", "af",
                        "Translator 226"),
                new LocalizedPhrase("Azerbaijani", "az",
                        "Translator 227", "Translator 228", "Translator 229"),
                new LocalizedPhrase("Tamil", "ta",
                        "Translator 230", "Translator 231"),
                new LocalizedPhrase("Hindi", "hi",
                        "Translator 232", "Translator 233"),
                new LocalizedPhrase("Japanese", "ja",
                        "ユーザー"),
                new LocalizedPhrase("Finnish", "fi",
                        "Tomedes Translations"),
                new LocalizedPhrase("Uzbek", "uz",
                        "Translator 234"),
                new LocalizedPhrase("Icelandic", "is",
                        "Translator 235", "Translator 236"),
                new LocalizedPhrase("Slovak", "sk",
                        "Translator 237"),
                new LocalizedPhrase("Thai", "th",
                        "Translator 238"),
                new LocalizedPhrase("Khmer", "km",
                        "-")
        });
    }

    /**
     * Only forwards the context to ConfigBase; getTranslators never reads it, so the table is the
     * same whatever context is given.
     */
    public TranslatorsProvider(Context context) {
        super(context);
    }
}
