package it.lannono.androidutils.guida

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import d5.GuidaCreator

/**
 * A string resource with either int or string format arguments. The two vararg constructors set
 * one argument kind each, never both.
 */
open class ParametroGuida : Parcelable {

    var name: String? = null
    @StringRes
    var resourceId: Int? = null
    var stringArgs: Array<out String>? = null
    var intArgs: IntArray? = null

    private constructor()

    constructor(@StringRes resourceId: Int, vararg intArgs: Int) {
        // ParametroGuida(0) is a parameter whose name is set afterwards as text.
        this.resourceId = resourceId.takeIf { it != 0 }
        this.intArgs = intArgs
    }

    constructor(@StringRes resourceId: Int, vararg stringArgs: String) {
        this.resourceId = resourceId
        this.stringArgs = stringArgs
    }

    /** Only the name resource (0: the name is set afterwards as text). */
    constructor(@StringRes resourceId: Int) : this(resourceId, *IntArray(0))

    /** Name resource and description resources given as an array (Int? keeps the JVM signature apart). */
    constructor(@StringRes nomeParametro: Int?, descrizioni: IntArray) {
        this.resourceId = nomeParametro
        this.intArgs = descrizioni.filter { it != 0 }.toIntArray() // a 0 stands for no text, as in DescrizioneGuida
    }

    /** A parameter named by plain text (a symbol such as "R") with its description resources. */
    constructor(name: String, intArgs: IntArray) {
        this.name = name
        this.intArgs = intArgs
    }

    constructor(name: String, @StringRes descrizione: Int) : this(name, intArrayOf(descrizione))

    // Other names the screens use: the parameter's text name, its name resource and the string
    // resources of its description.
    var nome: String? by this::name
    var parametro: String? by this::name
    var titolo: String? by this::name
    var nomeResId: Int? by this::resourceId
    var descrizioniResId: IntArray? by this::intArgs
    var resIds: IntArray? by this::intArgs
    var resIdDescrizione: IntArray? by this::intArgs
    var testi: IntArray? by this::intArgs
    var resIdTesti: IntArray? by this::intArgs
    var descrIds: IntArray? by this::intArgs

    final override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is name, string count, strings, resourceId, int count, ints. The Parcel constructor
     * reads in the same order, so change both together.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        val stringArgs = this.stringArgs
        val intArgs = this.intArgs
        val stringArgsCount = stringArgs?.size ?: 0
        val intArgsCount = intArgs?.size ?: 0

        // writeValue is used so that a null name or resourceId survives the round trip, which
        // writeString/writeInt could not express for the Int.
        parcel.writeValue(name)
        parcel.writeInt(stringArgsCount)
        if (stringArgs != null && stringArgsCount > 0) parcel.writeStringArray(stringArgs)
        parcel.writeValue(resourceId)
        parcel.writeInt(intArgsCount)
        if (intArgs != null && intArgsCount > 0) parcel.writeIntArray(intArgs)
    }

    constructor(parcel: Parcel) : this() {
        // readValue returns null when a null was written.
        name = parcel.readValue(String::class.java.classLoader) as String?
        parcel.readInt().takeIf { it > 0 }
            ?.let { Array(it) { "" } }
            ?.also {
                stringArgs = it
                parcel.readStringArray(it)
            }
        resourceId = parcel.readValue(Int::class.java.classLoader) as Int?
        parcel.readInt().takeIf { it > 0 }
            ?.let { IntArray(it) { 0 } }
            ?.also {
                intArgs = it
                parcel.readIntArray(it)
            }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParametroGuida> = GuidaCreator(1)
    }
}
