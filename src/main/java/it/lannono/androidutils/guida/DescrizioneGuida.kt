/*
 * A Parcelable guide description holding optional text sections and the string resources of its
 * paragraphs. Each alias property reads and writes sectionIndexes, so setting any of them replaces
 * that one shared array. writeToParcel and the Parcel constructor must keep the same order:
 * sections count, sections, resource count, resources.
 */
package it.lannono.androidutils.guida

import android.os.Parcel
import android.os.Parcelable
import d5.GuidaCreator

class DescrizioneGuida : Parcelable {

    var sections: Array<String>? = null
    var sectionIndexes: IntArray? = null

    private constructor()

    /**
     * The description's paragraphs as string resources; a 0 stands for no text (screens write
     * DescrizioneGuida(0) and set the texts afterwards).
     */
    constructor(vararg resIds: Int) {
        // Zeros are dropped, and a list of only zeros leaves null. For example, (a, 0, b) stores
        // [a, b], while DescrizioneGuida(0) stores null.
        sectionIndexes = resIds.filter { it != 0 }.toIntArray().takeIf { it.isNotEmpty() }
    }

    // Other names the screens use for the paragraphs' string resources.
    var descrizioniResId: IntArray? by this::sectionIndexes
    var descrizioni: IntArray? by this::sectionIndexes
    var testi: IntArray? by this::sectionIndexes
    var resIds: IntArray? by this::sectionIndexes
    var textResIds: IntArray? by this::sectionIndexes
    var textIds: IntArray? by this::sectionIndexes
    var resIdTesti: IntArray? by this::sectionIndexes
    var resIdsDescrizione: IntArray? by this::sectionIndexes
    var resIdDescrizioni: IntArray? by this::sectionIndexes
    var risorseTesto: IntArray? by this::sectionIndexes
    var paragrafi: IntArray? by this::sectionIndexes
    var listaIndexSezioni: IntArray? by this::sectionIndexes
    var sezioniDescrizione: IntArray? by this::sectionIndexes
    var paragraphs: IntArray? by this::sectionIndexes

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val indexes = sectionIndexes
        var indexesCount = 0
        val sectionsArray = sections
        // indexesCount is still 0 here, so a null sections array is written as count 0 with no
        // array after it.
        val sectionsCount = sectionsArray?.size ?: indexesCount
        parcel.writeInt(sectionsCount)
        if (sectionsArray != null) parcel.writeStringArray(sectionsArray)
        indexesCount = indexes?.size ?: 0
        parcel.writeInt(indexesCount)
        if (indexes != null) parcel.writeIntArray(indexes)
    }

    constructor(parcel: Parcel) : this() {
        // A count of 0 or less leaves the field null. Otherwise an array of that size is allocated
        // and filled in place, so its length must match what was written.
        parcel.readInt().takeIf { it > 0 }
            ?.let { Array(it) { "" } }
            ?.also {
                sections = it
                parcel.readStringArray(it)
            }
        parcel.readInt().takeIf { it > 0 }
            ?.let { IntArray(it) { 0 } }
            ?.also {
                sectionIndexes = it
                parcel.readIntArray(it)
            }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DescrizioneGuida> = GuidaCreator(0)
    }
}
