package it.Bratatix.calcolielettrici.calcoli

import android.os.Parcel
import android.os.Parcelable

/**
 * Dati della corrente usata nei calcoli.
 */
class DatiCorrente {

    /**
     * Tipo di corrente. The order is that of the bit mask of TipoCorrenteView (continua 1,
     * monofase 2, bifase 4, trifase 8) and of its index attribute.
     */
    enum class TipoCorrente : Parcelable {
        CONTINUA, MONOFASE, BIFASE, TRIFASE;

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TipoCorrente> {
                override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<TipoCorrente>(size)
            }
        }
    }
}
