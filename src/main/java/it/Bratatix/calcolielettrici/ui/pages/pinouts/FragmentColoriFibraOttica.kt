/*
 * Lists two optical fibre colour pinouts, EIA-598-A and premises fibre, each backed by a
 * TypedArray of images kept in a field so that onDestroy can recycle it.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts

import android.content.res.TypedArray
import app.attrs.AttributeHolder
import it.lannono.calcolielettrici.huawei.R
import columns.ColumnWidths

class FragmentColoriFibraOttica : FragmentPinoutBase() {

    private lateinit var immaginiPin: TypedArray
    private lateinit var immaginiPremises: TypedArray

    override fun setupPinouts() {
        val fibra = AttributeHolder(
            R.string.fibra_eia598a,
            0,
            0,
            R.array.fibra_eia598a,
        ).apply {
            // also stores the same array in the fragment field for recycling; the qualified this
            // is needed because the receiver of apply is the holder.
            typedArray = resources.obtainTypedArray(R.array.fibra_eia598a_immagini).also {
                this@FragmentColoriFibraOttica.immaginiPin = it
            }
        }

        val premises = AttributeHolder(
            R.string.premises_fiber,
            0,
            0,
            R.array.premises_fiber,
        ).apply {
            this@FragmentColoriFibraOttica.immaginiPremises =
                resources.obtainTypedArray(R.array.premises_fiber_immagini)

            // Unlike the RCA entries, the names come from a string array and the two string values
            // from label strings.
            resourceNames = resources.getStringArray(R.array.premises_fiber_type)
            typedArray = immaginiPremises
            stringValue = getString(R.string.tipo_classe)
            stringValue2 = getString(R.string.diametro)
        }

        addPinouts(fibra, premises)
    }

    override fun onDestroy() {
        super.onDestroy()
        immaginiPin.recycle()
        immaginiPremises.recycle()
    }
    override fun layoutConfig() = ColumnWidths(20, 60, 20)

}
