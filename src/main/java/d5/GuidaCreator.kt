package d5

import android.os.Parcel
import android.os.Parcelable
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida

/**
 * Parcel creator of the guide classes: kind 0 reads a DescrizioneGuida, kind 1 a ParametroGuida.
 */
class GuidaCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T =
        (if (kind == 0) DescrizioneGuida(parcel) else ParametroGuida(parcel)) as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> =
        (if (kind == 0) arrayOfNulls<DescrizioneGuida>(size) else arrayOfNulls<ParametroGuida>(size)) as Array<T?>
}
