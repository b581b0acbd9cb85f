package a8

import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * Views of the layout view_tipo_corrente (TipoCorrenteView): the four current-type buttons and
 * their group.
 */
class BindingTipoCorrente(
    @JvmField val root: LinearLayout,
    @JvmField val radioBifase: RadioButton,
    @JvmField val radioContinua: RadioButton,
    @JvmField val radioGroup: RadioGroup,
    @JvmField val radioMonofase: RadioButton,
    @JvmField val radioTrifase: RadioButton
)
