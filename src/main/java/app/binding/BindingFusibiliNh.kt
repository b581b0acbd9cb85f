package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView

/**
 * The views of a fuse page under role names; each constructor maps one layout onto them, so casts
 * follow the layout used.
 */
class BindingFusibiliNh private constructor(
    val root: ScrollView,
    val firstText: TextView,
    val secondText: TextView,
    val thirdView: View,
    val fourthView: View,
    val fifthView: View,
    val sixthView: View,
    val seventhView: View
) {
    /**
     * fragment_fusibili_nh: dimensions and current-range label as texts, then the size label, the
     * range, the drawing, the size spinner and the results table.
     */
    constructor(
        root: ScrollView, dimensioniTextview: TextView, etichettaIntervalloCorrenteTextview: TextView,
        fusibileImageview: ImageView, grandezzaSpinner: Spinner, grandezzaTextview: TextView,
        risultatiTablelayout: TableLayout, risultatoIntervalloCorrenteTextview: TextView
    ) : this(
        root, dimensioniTextview, etichettaIntervalloCorrenteTextview, grandezzaTextview,
        risultatoIntervalloCorrenteTextview, fusibileImageview, grandezzaSpinner, risultatiTablelayout
    )

    /**
     * fragment_fusibili_marcatura: the two table titles as texts, then the breaking-capacity and
     * speed tables, the scroll view, the marking drawing and the layout holding both tables.
     */
    constructor(
        root: ScrollView, infoLayout: LinearLayout, marcaturaImageview: ImageView,
        potereInterruzioneTableLayout: TableLayout, potereInterruzioneTextview: TextView,
        velocitaInterventoTableLayout: TableLayout, velocitaInterventoTextview: TextView
    ) : this(
        root, potereInterruzioneTextview, velocitaInterventoTextview, potereInterruzioneTableLayout,
        velocitaInterventoTableLayout, root, marcaturaImageview, infoLayout
    )
}
