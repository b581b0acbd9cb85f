package appviews

import it.lannono.calcolielettrici.huawei.R

/** The XML attributes of an app card (ViewApp): descrizioneApp, iconaApp, nomeApp, in this order. */
object ViewAppAttributes {
    @JvmField
    val styleable: IntArray = R.styleable.ViewApp
}
