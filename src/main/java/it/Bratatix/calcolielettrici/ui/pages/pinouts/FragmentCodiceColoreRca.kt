/*
 * Lists RCA connector pinouts: one plain RCA entry with drawables and a description, then five
 * image-only entries for analog audio, digital audio, composite video, component video and
 * component VGA. setupPinouts builds each AttributeHolder and passes all six to addPinouts in
 * display order. Each image-only entry takes its pictures from a TypedArray that is kept in a
 * field so onDestroy can recycle it. This means setupPinouts must have run before onDestroy, or
 * the lateinit reads throw.
 */
package it.Bratatix.calcolielettrici.ui.pages.pinouts

import android.content.res.TypedArray
import app.attrs.AttributeHolder
import it.lannono.calcolielettrici.huawei.R
import columns.ColumnWidths

class FragmentCodiceColoreRca : FragmentPinoutBase() {

    /**
     * Kept in fields rather than locals so that onDestroy can recycle them.
     */
    private lateinit var immaginiVideoAnalogicoComposito: TypedArray
    private lateinit var immaginiVideoAnalogicoComponent: TypedArray
    private lateinit var immaginiVideoAnalogicoComponentVga: TypedArray
    private lateinit var immaginiAudioAnalogico: TypedArray
    private lateinit var immaginiAudioDigitale: TypedArray

    override fun setupPinouts() {
        val rca = AttributeHolder(
            R.string.rca,
            R.drawable.pinout_rca,
            R.drawable.pinout_rca,
            R.array.rca,
        ).apply {
            // Only the plain RCA entry sets a description and isImageInDarkBackground here.
            resourceIndex = R.string.rca_descrizione
            isImageInDarkBackground = true
        }

        // Obtained before the holder is built so that its length can size the names list below.
        immaginiAudioAnalogico = resources.obtainTypedArray(R.array.rca_audio_analogico_images)
        val rcaAudioAnalogico = AttributeHolder(
            R.string.rca_audio_analogico,
            0, 0,
            R.array.rca_audio_analogico,
        ).apply {
            // One bullet label per image keeps resourceNames the same length as the typed array;
            // an array with no images gives no labels.
            resourceNames = List(immaginiAudioAnalogico.length()) { "\u2022" }.toTypedArray()
            typedArray = immaginiAudioAnalogico
            stringValue = ""
            stringValue2 = ""
        }

        // The same four settings repeat for each image-only entry below, differing only in the
        // title, entry array and typed array.
        immaginiAudioDigitale = resources.obtainTypedArray(R.array.rca_audio_digitale_images)
        val rcaAudioDigitale = AttributeHolder(
            R.string.rca_audio_digitale,
            0, 0,
            R.array.rca_audio_digitale,
        ).apply {
            resourceNames = List(immaginiAudioDigitale.length()) { "\u2022" }.toTypedArray()
            typedArray = immaginiAudioDigitale
            stringValue = ""
            stringValue2 = ""
        }

        immaginiVideoAnalogicoComposito = resources.obtainTypedArray(R.array.rca_video_analogico_composito_images)
        val rcaVideoComposito = AttributeHolder(
            R.string.rca_video_analogico_composito,
            0, 0,
            R.array.rca_video_analogico_composito,
        ).apply {
            resourceNames = List(immaginiVideoAnalogicoComposito.length()) { "\u2022" }.toTypedArray()
            typedArray = immaginiVideoAnalogicoComposito
            stringValue = ""
            stringValue2 = ""
        }

        immaginiVideoAnalogicoComponent = resources.obtainTypedArray(R.array.rca_video_analogico_component_images)
        val rcaVideoComponent = AttributeHolder(
            R.string.rca_video_analogico_component,
            0, 0,
            R.array.rca_video_analogico_component,
        ).apply {
            resourceNames = List(immaginiVideoAnalogicoComponent.length()) { "\u2022" }.toTypedArray()
            typedArray = immaginiVideoAnalogicoComponent
            stringValue = ""
            stringValue2 = ""
        }

        immaginiVideoAnalogicoComponentVga = resources.obtainTypedArray(R.array.rca_video_analogico_component_vga_images)
        val rcaVideoComponentVga = AttributeHolder(
            R.string.rca_video_analogico_component_vga,
            0, 0,
            R.array.rca_video_analogico_component_vga,
        ).apply {
            resourceNames = List(immaginiVideoAnalogicoComponentVga.length()) { "\u2022" }.toTypedArray()
            typedArray = immaginiVideoAnalogicoComponentVga
            stringValue = ""
            stringValue2 = ""
        }

        // The argument order here is the order in which the entries are added.
        addPinouts(
            rca,
            rcaAudioAnalogico,
            rcaAudioDigitale,
            rcaVideoComposito,
            rcaVideoComponent,
            rcaVideoComponentVga,
        )
    }
    /**
     * Column widths 10/70/20 for the pinout rows, where the fibre page uses 20/60/20.
     */
    override fun layoutConfig() = ColumnWidths(10, 70, 20)

    override fun onDestroy() {
        super.onDestroy()
        // Each array obtained in setupPinouts is recycled once; the plain RCA entry uses no typed
        // array, which is why there are five.
        immaginiAudioAnalogico.recycle()
        immaginiAudioDigitale.recycle()
        immaginiVideoAnalogicoComposito.recycle()
        immaginiVideoAnalogicoComponent.recycle()
        immaginiVideoAnalogicoComponentVga.recycle()
    }

}
