/*
 * Holds a fixed, shared list of LanguageInfo entries, one per language, each pairing a display
 * name and a locale code with the contributors credited for it. The list is built once when the
 * class initializes, and getValues hands back that same list.
 */
package it.Bratatix.calcolielettrici.utils;

import helpers.KotlinHelpers;

import java.util.List;

import languagesupport.LingueCompanion;

import languages.LanguageInfo;

/**
 * Informazioni sulle lingue supportate dall'app e sui traduttori.
 */
public final class Lingue {
    /**
     * Static holder whose methods live in LingueCompanion; getValues only references it before
     * reading the static list.
     */
    public static final LingueCompanion Companion = new LingueCompanion();

    /**
     * Each entry takes a display name, a code, then one or more contributor strings as trailing
     * arguments. There are fifty-two entries, in a fixed order starting with English and Italian,
     * and callers see that order. Codes are mostly bare language codes, with region variants
     * joined by an underscore (pt_BR, pt_PT, zh_CN, zh_TW). Hebrew uses "iw" and Indonesian uses
     * "in", the older codes that java.util.Locale has long reported for those languages. Danish
     * lists only "-". A contributor string may appear under several languages, for example
     * Translator 35 under Arabic and Dutch, so they are not unique keys.
     */
    public static final List<LanguageInfo> languages = KotlinHelpers.listOf(
            new LanguageInfo("English", "en", "Translator 1"),
            new LanguageInfo("Italian", "it", "Translator 2"),
            new LanguageInfo("French", "fr", "Translator 3", "Translator 2"),
            new LanguageInfo("Spanish", "es",
                    "Translator 4", "Translator 1", "Translator 5", "Translator 6", "Translator 7",
                    "Translator 8", "Translator 9", "Translator 10"),
            new LanguageInfo("Portuguese (Brazil)", "pt_BR",
                    "Translator 11", "Translator 12", "Translator 13", "Translator 14",
                    "Translator 15", "Translator 16", "Translator 17",
                    "Translator 18", "Translator 19", "Translator 20", "Translator 21",
                    "Translator 22", "Translator 23", "Translator 24", "Translator 25", "Translator 26",
                    "Translator 27", "Translator 28", "Translator 29",
                    "Translator 30", "Translator 31", "Translator 32"),
            new LanguageInfo("Arabic", "ar",
                    "Translator 33", "Translator 34", "Translator 35", "Translator 36", "Translator 37",
                    "Translator 38", "Translator 39", "Translator 40", "Translator 41", "Translator 42",
                    "Translator 43", "Translator 44"),
            new LanguageInfo("Polish", "pl",
                    "Translator 45", "Translator 46", "Translator 47", "Translator 48", "Translator 49",
                    "Translator 50", "Translator 51", "Translator 52", "Translator 53", "Translator 54"),
            new LanguageInfo("German", "de",
                    "Translator 55", "Translator 56", "Translator 57", "Translator 58", "Translator 59",
                    "Translator 60", "Translator 61", "Translator 62", "Translator 63"),
            new LanguageInfo("Greek", "el",
                    "Translator 64", "Translator 65", "Translator 66", "Translator 67",
                    "Translator 68"),
            new LanguageInfo("Latvian", "lv", "Translator 69", "Translator 70"),
            new LanguageInfo("Romanian", "ro",
                    "Translator 71", "Translator 72", "Translator 73", "Translator 74",
                    "Translator 75", "Translator 76", "Translator 77", "Translator 78",
                    "Translator 79", "Translator 80", "Translator 81"),
            new LanguageInfo("Turkish", "tr",
                    "Translator 82", "Translator 83", "Translator 84", "Translator 85",
                    "Translator 86", "Translator 87", "Translator 88"),
            new LanguageInfo("Russian", "ru",
                    "Translator 89", "Translator 90", "Translator 91", "Translator 92", "Translator 93",
                    "Translator 94", "Translator 95"),
            new LanguageInfo("Dutch", "nl",
                    "Translator 35", "Translator 96", "Translator 97", "Translator 98"),
            new LanguageInfo("Hungarian", "hu",
                    "Translator 99", "Translator 100", "Translator 101", "Translator 102", "Translator 103", "Translator 104"),
            new LanguageInfo("Croatian", "hr", "Translator 105", "Translator 106"),
            new LanguageInfo("Malay", "ms", "Translator 107"),
            new LanguageInfo("Persian", "fa",
                    "Translator 108", "Translator 109", "Translator 110", "Translator 111",
                    "Translator 112", "Translator 113", "Translator 114", "Translator 115",
                    "Translator 116", "Translator 117", "Translator 118", "Translator 119", "Translator 120",
                    "Translator 121", "Translator 122", "Translator 123", "Translator 124", "Translator 125", "Translator 126", "Translator 127",
                    "Translator 128"),
            new LanguageInfo("Lithuanian", "lt", "Translator 129", "Translator 130"),
            new LanguageInfo("Chinese (Simplified)", "zh_CN",
                    "Translator 131", "Translator 132", "Translator 133", "Translator 134", "Translator 135",
                    "Translator 136", "Translator 137", "Translator 138", "Translator 139", "Translator 140", "Translator 141", "Translator 142", "Translator 143",
                    "Translator 144"),
            new LanguageInfo("Serbian (Latin)", "sr",
                    "Translator 145", "Translator 146", "Translator 147", "Translator 148",
                    "Translator 149"),
            new LanguageInfo("Portuguese (Portugal)", "pt_PT",
                    "Translator 150", "Translator 151", "Translator 152", "Translator 153", "Translator 154"),
            new LanguageInfo("Czech", "cs", "Translator 155", "Translator 156", "Translator 157", "Translator 158", "Translator 159"),
            new LanguageInfo("Vietnamese", "vi",
                    "Translator 160", "Translator 161", "Translator 162", "Translator 163", "Translator 164",
                    "Translator 165", "Translator 166", "Translator 167"),
            new LanguageInfo("Catalan", "ca", "Translator 168", "Translator 169", "Translator 170",
                    "Translator 171", "Translator 172"),
            new LanguageInfo("Norwegian", "nb", "Translator 173", "Translator 174"),
            new LanguageInfo("Bulgarian", "bg",
                    "Translator 175", "Translator 176", "Translator 177", "Translator 178"),
            new LanguageInfo("Swedish", "sv", "Translator 179"),
            new LanguageInfo("Chinese (Traditional)", "zh_TW",
                    "Translator 180", "Translator 181", "Translator 182", "Translator 183", "Translator 184",
                    "Translator 185"),
            new LanguageInfo("Slovenian", "sl", "Translator 186", "Translator 187", "Translator 188"),
            new LanguageInfo("Ukrainian", "uk",
                    "Translator 189", "Translator 190", "Translator 191", "Translator 192", "Translator 193", "Translator 194"),
            new LanguageInfo("Hebrew", "iw", "Translator 195"),
            new LanguageInfo("Danish", "da", "-"),
            new LanguageInfo("Nepali", "ne", "Translator 196"),
            new LanguageInfo("Mongolian", "mn", "Translator 197"),
            new LanguageInfo("Indonesian", "in",
                    "Translator 198", "Translator 199", "Translator 200", "Translator 201", "Translator 202", "Translator 203",
                    "Translator 204", "Translator 205"),
            new LanguageInfo("Macedonian", "mk", "Translator 206"),
            new LanguageInfo("Burmese", "my", "Translator 207"),
            new LanguageInfo("Bengali", "bn", "Translator 208"),
            new LanguageInfo("Bosnian", "bs", "Translator 209", "Translator 210"),
            new LanguageInfo("Korean", "ko", "Translator 211"),
            new LanguageInfo("Albanian", "sq", "Translator 212", "Translator 213"),
            new LanguageInfo("Africaans", "af", "Translator 214"),
            new LanguageInfo("Azerbaijani", "az", "Translator 215", "Translator 216", "Translator 217"),
            new LanguageInfo("Tamil", "ta", "Translator 218"),
            new LanguageInfo("Hindi", "hi", "Translator 219", "Translator 220"),
            new LanguageInfo("Japanese", "ja", "ユーザー"),
            new LanguageInfo("Finnish", "fi", "Translator 221"),
            new LanguageInfo("Uzbek", "uz", "Translator 222"),
            new LanguageInfo("Icelandic", "is", "Translator 223", "Translator 224"),
            new LanguageInfo("Slovak", "sk", "Translator 225"),
            new LanguageInfo("Thai", "th", "Translator 226")
    );

    /**
     * Returns the static list itself on every call, not a new list, so all callers share one
     * instance.
     */
    public static final List<LanguageInfo> getValues() {
        // Has no effect on the result.
        Companion.getClass();
        return languages;
    }
}
