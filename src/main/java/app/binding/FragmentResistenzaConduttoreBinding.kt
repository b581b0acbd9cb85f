package app.binding

import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView
import it.Bratatix.calcolielettrici.ui.views.ConduttoreSpinner
import it.Bratatix.calcolielettrici.ui.views.ConduttoriParalleloSpinner
import it.Bratatix.calcolielettrici.ui.views.LunghezzaSpinner
import it.Bratatix.calcolielettrici.ui.views.TemperaturaSpinner
import it.Bratatix.calcolielettrici.ui.views.UmisuraSezioneSpinner

/**
 * Views of the layout fragment_resistenza_conduttore, in the layout's id order (calcolaButton,
 * conduttoreSpinner, ... umisuraTemperaturaSpinner), under the names FragmentResistenzaConduttore
 * reads them by.
 */
class FragmentResistenzaConduttoreBinding(
    @JvmField val contentScroll: ScrollView,
    @JvmField val footerView: Button,
    @JvmField val conductorSpinner: ConduttoreSpinner,
    @JvmField val titleLabel: TextView,
    @JvmField val sectionView: ConduttoriParalleloSpinner,
    @JvmField val subtitleLabel: TextView,
    @JvmField val valueLabel: TextView,
    @JvmField val resultLabel: TextView,
    @JvmField val sectionTwoView: TextView,
    @JvmField val sectionThreeView: EditText,
    @JvmField val sectionFourView: TextView,
    @JvmField val sectionFiveView: EditText,
    @JvmField val sectionSixView: TextView,
    @JvmField val layoutView: TableLayout,
    @JvmField val sectionSevenView: TextView,
    @JvmField val sectionEightView: TextView,
    @JvmField val sectionNineView: TextView,
    @JvmField val sectionTenView: ScrollView,
    @JvmField val sectionElevenView: Spinner,
    @JvmField val sectionTwelveView: TextView,
    @JvmField val sectionThirteenView: EditText,
    @JvmField val sectionFourteenView: TextView,
    @JvmField val sectionFifteenView: Spinner,
    @JvmField val sectionSixteenView: TextView,
    @JvmField val sectionSeventeenView: Spinner,
    @JvmField val sectionEighteenView: TextView,
    @JvmField val sectionNineteenView: TextView,
    @JvmField val groupView: LunghezzaSpinner,
    @JvmField val spinnerGroupView: UmisuraSezioneSpinner,
    @JvmField val temperatureUnitSpinner: TemperaturaSpinner
)
