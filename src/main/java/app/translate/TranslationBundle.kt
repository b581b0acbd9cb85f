/*
 * Keeps four untyped slots whose meaning depends on the constructor and the type code: two view
 * layouts, a screenshot descriptor (type 5), a split-install holder (type 0) and an editable
 * translation table (type 1). In the table, keys lists entry names in order, strings maps plain
 * names to entries, and arrays maps an array's name to its elements. Each element is listed in
 * keys as "name$index". save and load write a type-1 table to JSON and read it back through
 * toString and fromJson, in a folder made by getDirectory.
 */
package app.translate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import g7.w
import it.Bratatix.calcolielettrici.ui.pages.various.ActivityImpostazioni
import model.TranslationString
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * type decides which casts of the Any? slots below are valid. A cast that belongs to another
 * constructor's layout fails at run time.
 */
class TranslationBundle {
    val type: Int
    var keys: Any?
    var strings: Any?
    var arrays: Any?
    var xmlName: Any?

    constructor(view: View, secondView: View, group: ViewGroup, thirdView: View, type: Int) {
        this.type = type
        keys = view
        strings = secondView
        arrays = group
        xmlName = thirdView
    }

    /**
     * Unlike the constructor above, root is not stored, thirdView goes into arrays and the group
     * goes into xmlName.
     */
    constructor(root: ViewGroup, view: View, secondView: View, thirdView: View, group: ViewGroup, type: Int) {
        this.type = type
        keys = view
        strings = secondView
        arrays = thirdView
        xmlName = group
    }

    /**
     * Type 5 stores the activity, a file name ending in _Screenshot.png built from the app label
     * through w.Y, and a title. xmlName stays null.
     */
    constructor(activity: FragmentActivity) {
        type = 5
        keys = activity
        val appName = activity.getString(activity.applicationInfo.labelRes)
        strings = w.Y(appName, " ", "_") + "_Screenshot.png"
        arrays = activity.getString(activity.applicationInfo.labelRes) + " Screenshot"
        xmlName = null
    }

    /**
     * Type 0 owns a split install manager and a listener that reads back from this bundle. arrays
     * is the slot that SplitInstallListener reads as its confirmation launcher.
     */
    constructor(activity: ActivityImpostazioni) {
        type = 0
        keys = activity
        strings = SplitInstallManagerFactory.create(activity)
        arrays = null
        xmlName = SplitInstallListener(this)
    }

    /**
     * Type 1 starts empty; fromJson later swaps in filled collections.
     */
    constructor(xmlName: String?) {
        type = 1
        this.xmlName = xmlName
        keys = ArrayList<String>()
        strings = HashMap<String, TranslationString?>()
        arrays = HashMap<String?, ArrayList<TranslationString?>>()
    }

    /**
     * Assigns translations to the array's elements by position and stops at the shorter list. With
     * three elements and two translations, the first two change and the third is left as it was.
     * An unknown key does nothing.
     */
    fun setTranslations(key: String?, translations: ArrayList<String?>) {
        val formats = (arrays as HashMap<String?, ArrayList<TranslationString?>>?)!![key]
        if (formats != null) {
            for (i in formats.indices) {
                if (i >= translations.size) break
                formats[i]!!.translation = translations[i]
            }
        }
    }

    fun addArray(list: ArrayList<TranslationString?>?) {
        if (list == null || list.size == 0) return
        // Every element is registered under the first element's key. A three-element list keyed
        // "units" adds "units$0", "units$1" and "units$2". Any earlier list under that key in
        // arrays is replaced, but earlier names in keys are not removed.
        val key = list[0]!!.key
        for (i in list.indices) {
            (keys as ArrayList<String?>).add(key + "$" + i)
        }
        (arrays as HashMap<String?, ArrayList<TranslationString?>>).put(key, list)
    }

    fun getEntry(i: Int): TranslationString? {
        try {
            // Resolves position i through keys. "units$2" splits into "units" and "2" and reads
            // arrays["units"][2], while a name without "$" is looked up in strings. Any failure,
            // such as an index out of range or a suffix that isn't a number, is printed and gives
            // null.
            val key = (keys as ArrayList<String?>)[i]
            if (key!!.contains("$")) {
                val s = key.split("[$]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                return (arrays as HashMap<String?, ArrayList<TranslationString?>>)[s[0]]!![s[1].toInt()]
            } else return (strings as HashMap<String?, TranslationString?>)[key]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun save(context: Context?, folder: String?) {
        val directory = getDirectory(context, folder)

        // Writes the toString JSON to <xmlName>.json, the file name load looks for. A null xmlName
        // gives "null.json".
        val app = File(directory, (xmlName as String?) + ".json")
        var fw: FileWriter
        var bw: BufferedWriter? = null
        try {
            fw = FileWriter(app)
            bw = BufferedWriter(fw)
            bw.write(toString())
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The close also runs when the writer was never opened, and any error it throws is
            // swallowed. Write and close errors never reach the caller.
            try {
                bw!!.close()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Works only for type 0, where strings holds the manager and xmlName holds the listener.
     */
    fun unregisterListener() {
        (strings as SplitInstallManager).unregisterListener(xmlName as SplitInstallListener)
    }

    override fun toString(): String {
        // Only type 1 is turned into JSON; other types return the default Object text.
        when (type) {
            1 -> {
                val json = JSONObject()
                try {
                    val chiavi = JSONArray()
                    for (s in keys as ArrayList<String?>) {
                        chiavi.put(s)
                    }
                    json.put("lista_chiavi", chiavi)

                    val stringhe = JSONArray()
                    for (o in (strings as HashMap<String?, TranslationString?>).entries) {
                        stringhe.put(o.value!!.toString())
                    }
                    json.put("map_stringhe", stringhe)

                    // The map's own keys are not written. fromJson takes each array's key from its
                    // first element, so the element order matters.
                    val arrays = JSONArray()
                    for (oo in (this.arrays as HashMap<String?, ArrayList<TranslationString?>>).entries) {
                        val list: ArrayList<TranslationString?> =
                            oo.value
                        val jsonArray = JSONArray()
                        for (o in list) {
                            jsonArray.put(o!!.toString())
                        }
                        arrays.put(jsonArray)
                    }
                    json.put("map_arrays", arrays)

                    if (xmlName != null) {
                        json.put("nome_xml", xmlName)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // If a put fails, the JSON built so far is still returned.
                return json.toString()
            }

            else -> return super.toString()
        }
    }

    companion object {
        // Carica un bundle dalla cartella di app
        fun load(
            context: Context?,
            folder: String?,
            fileName: String?
        ): TranslationBundle? {
            val directory = getDirectory(context, folder)

            val sb = StringBuilder()
            var br: BufferedReader
            val app = File(directory, fileName + ".json")
            // A missing file, a read error or invalid JSON each give null. An error from
            // getDirectory is not caught here.
            if (!app.exists()) return null
            br = try {
                BufferedReader(FileReader(app))
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            try {
                var line: String?
                while ((br.readLine().also { line = it }) != null) {
                    sb.append(line)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    br.close()
                } catch (ignored: Exception) {
                }
                return null
            }
            try {
                br.close()
            } catch (e: Exception) {
            }
            try {
                return fromJson(JSONObject(sb.toString()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return null
        }

        fun fromJson(json: JSONObject): TranslationBundle? {
            try {
                var xml: String? = null
                if (json.has("nome_xml")) xml = json.getString("nome_xml")
                // Starts from an empty type-1 bundle and replaces its three collections with
                // parsed ones. A missing "lista_chiavi", "map_stringhe" or "map_arrays" throws
                // JSONException, which gives null.
                val app = TranslationBundle(xml)

                // Chiavi
                val chiavi = json.getJSONArray("lista_chiavi")
                val keys = ArrayList<String?>(chiavi.length())
                for (i in 0 until chiavi.length()) {
                    keys.add(chiavi.getString(i))
                }
                app.keys = keys

                // Stringhe
                val stringheJson = json.getJSONArray("map_stringhe")
                val stringhe = HashMap<String?, TranslationString?>(stringheJson.length())
                for (i in 0 until stringheJson.length()) {
                    val o = stringheJson.getString(i)
                    var r: TranslationString?
                    try {
                        r = TranslationString.parse(JSONObject(o))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        r = null
                    }
                    // One string entry that fails to parse makes the whole result null.
                    stringhe.put((r ?: return null).key, r)
                }
                app.strings = stringhe

                // Arrays
                val arraysJson = json.getJSONArray("map_arrays")
                val arrays = HashMap<String?, ArrayList<TranslationString?>>(arraysJson.length())
                for (i in 0 until arraysJson.length()) {
                    val primaria = arraysJson.getJSONArray(i)
                    var primariaKey: String? = null
                    val arrayString = ArrayList<TranslationString?>(primaria.length())
                    for (j in 0 until primaria.length()) {
                        val o = primaria.getString(j)
                        var r: TranslationString?
                        try {
                            r = TranslationString.parse(JSONObject(o))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            r = null
                        }
                        arrayString.add(r)
                        // The first element alone sets the array's key, so if it fails the result
                        // is null. A later element that fails is kept as a null entry. An empty
                        // inner array is stored under a null key.
                        if (j == 0) primariaKey = (r ?: return null).key
                    }
                    arrays.put(primariaKey, arrayString)
                }
                app.arrays = arrays
                return app
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return null
        }

        fun getDirectory(context: Context?, folder: String?): File {
            // Creates filesDir/TranslateTool/ParcelFolder/<folder> one level at a time. It throws
            // RuntimeException when a level can't be created, and context must not be null.
            val tt = File(context!!.filesDir, "TranslateTool")
            if (!tt.exists()) {
                if (!tt.mkdir()) {
                    throw RuntimeException("Impossibile creare la cartella $tt")
                }
            }
            val parcel = File(tt, "ParcelFolder")
            if (!parcel.exists()) {
                if (!parcel.mkdir()) {
                    throw RuntimeException("Impossibile creare la cartella $parcel")
                }
            }
            val directory = File(parcel, folder)
            if (!directory.exists()) {
                if (!directory.mkdir()) throw RuntimeException("Impossibile creare la cartella $directory")
            }
            return directory
        }
    }
}
