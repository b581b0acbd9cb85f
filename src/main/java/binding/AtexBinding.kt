package binding

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import it.lannono.androidutils.ui.view.ColoredZoomControls

/** Views of the layout fragment_marcatura_atex: a spinner, its label and its meaning for each part of the marking. */
class AtexBinding(
    val root: ScrollView,
    val atexImageview: ImageView,
    val categoriaApparecchiaturaSpinner: Spinner,
    val categoriaApparecchiaturaTextview: TextView,
    val eplSpinner: Spinner,
    val eplTextview: TextView,
    val gruppoApparecchiaturaSpinner: Spinner,
    val gruppoApparecchiaturaTextview: TextView,
    val gruppoGasPolvereSpinner: Spinner,
    val gruppoGasPolvereTextview: TextView,
    val risultatoCategoriaApparecchiaturaTextview: TextView,
    val risultatoEplTextview: TextView,
    val risultatoGruppoApparecchiaturaTextview: TextView,
    val risultatoGruppoGasPolvereTextview: TextView,
    val risultatoTemperaturaTextview: TextView,
    val risultatoTipoAtmosferaTextview: TextView,
    val risultatoTipoProtezioneTextview: TextView,
    val temperaturaSpinner: Spinner,
    val temperaturaTextview: TextView,
    val tipoAtmosferaSpinner: Spinner,
    val tipoAtmosferaTextview: TextView,
    val tipoProtezioneSpinner: Spinner,
    val tipoProtezioneTextview: TextView,
    val zoomControls: ColoredZoomControls
)
