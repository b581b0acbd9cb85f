package it.Bratatix.calcolielettrici.ui.views

import a8.BindingTipoCorrente
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBindings
import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente
import it.lannono.calcolielettrici.huawei.R
import q4.TipoCorrenteCheckListener

/**
 * Componente grafico utilizzato per la selezione del tipo di corrente da utilizzare nei calcoli
 * Fornisce metodi per impostare il listener per gli eventi
 * e per ottenere il tipo di corrente selezionato
 */
class TipoCorrenteView : LinearLayout {
    /**
     * Bit mask of visible types: 1 continua, 2 monofase, 4 bifase, 8 trifase; 15 shows all four.
     */
    @JvmField
    var types = 15

    // Imposto di default la corrente monofasica selezionata
    @JvmField
    var currentType: TipoCorrente = TipoCorrente.MONOFASE

    /**
     * Binding per la vista XML
     */
    @JvmField
    val binding: BindingTipoCorrente

    @SuppressLint("InflateParams")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated without a parent and attached below with addView; the layout root must be a
        // LinearLayout or the cast throws.
        val view = LayoutInflater.from(context).inflate(R.layout.view_tipo_corrente, null, false)

        // Errore per una vista obbligatoria non presente nel layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing child aborts construction with a NullPointerException naming the resource.
        val radioBifase = ViewBindings.findChildViewById<RadioButton>(view, R.id.radio_bifase)
            ?: throw missingView(R.id.radio_bifase)
        val radioContinua = ViewBindings.findChildViewById<RadioButton>(view, R.id.radio_continua)
            ?: throw missingView(R.id.radio_continua)
        val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radio_group)
            ?: throw missingView(R.id.radio_group)
        val radioMonofase = ViewBindings.findChildViewById<RadioButton>(view, R.id.radio_monofase)
            ?: throw missingView(R.id.radio_monofase)
        val radioTrifase = ViewBindings.findChildViewById<RadioButton>(view, R.id.radio_trifase)
            ?: throw missingView(R.id.radio_trifase)
        val root = view as LinearLayout
        binding = BindingTipoCorrente(root, radioBifase, radioContinua, radioGroup, radioMonofase, radioTrifase)
        addView(root)

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TipoCorrenteView, 0, 0
        )
        // Attribute 1 is the types mask, default ALL_TYPES; attribute 0 is the selected entry,
        // default 1. An index outside TipoCorrente.entries throws.
        try {
            // Imposta i tipi di corrente da scegliere
            setTypes(typedArray.getInteger(1, ALL_TYPES))

            // Imposta il tipo di corrente selezionato
            val typeIndex = typedArray.getInteger(0, 1)
            setType(TipoCorrente.entries[typeIndex])
        } finally {
            // Runs even when setType throws, so the TypedArray is always recycled.
            typedArray.recycle()
        }
    }

    /**
     * Seleziona il tipo di corrente
     */
    fun setType(type: TipoCorrente) {
        // Checks the matching button, even if setTypes has hidden it, and records the type in
        // currentType.
        currentType = type
        when (type) {
            TipoCorrente.CONTINUA -> binding.radioContinua.isChecked = true
            TipoCorrente.MONOFASE -> binding.radioMonofase.isChecked = true
            TipoCorrente.BIFASE -> binding.radioBifase.isChecked = true
            TipoCorrente.TRIFASE -> binding.radioTrifase.isChecked = true
        }
    }

    fun setButtonVisibility(button: RadioButton, flag: Int) {
        // Visible only when every bit of flag is in types. Example: types 6 (2|4) shows monofase
        // and bifase; continua gives 6|1 = 7 ≠ 6, so it is hidden.
        button.visibility =
            if (types or flag == types) View.VISIBLE else View.GONE
    }

    val selectedItem: TipoCorrente
        get() = currentType

    fun setOnItemSelectedListener(listener: (TipoCorrente) -> Unit) {
        binding.radioGroup.setOnCheckedChangeListener(
            TipoCorrenteCheckListener(
                this,
                listener
            )
        )
    }

    /**
     * The mask is stored first because setButtonVisibility reads this.types.
     */
    fun setTypes(types: Int) {
        // Imposta la visibilità corretta per ogni tipo di corrente
        this.types = types
        setButtonVisibility(binding.radioContinua, 1)
        setButtonVisibility(binding.radioMonofase, 2)
        setButtonVisibility(binding.radioBifase, 4)
        setButtonVisibility(binding.radioTrifase, 8)
    }

    companion object {
        const val ALL_TYPES = 15
    }
}
