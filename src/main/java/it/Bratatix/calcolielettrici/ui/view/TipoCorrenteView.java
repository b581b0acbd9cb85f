/*
 * A compound view that inflates four radio buttons for current types and keeps the chosen
 * TipoCorrente in a field. The constructor looks up each required child, then applies the XML
 * attributes through setTypes and setSelectedType. setTypes hides buttons whose bit is missing
 * from a bitmask, and setSelectedType checks the button that matches an enum ordinal. A listener
 * set through setOnItemSelectedListener is attached to the RadioGroup through a
 * TypeCheckedChangeListener that also receives this view.
 */
package it.Bratatix.calcolielettrici.ui.view;

import helpers.KotlinHelpers;

import styleables.StyleableAttributes;

import it.Bratatix.calcolielettrici.calcoli.DatiCorrente.TipoCorrente;

import binding.FormulaTemperaturaCavoBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBindings;

import callbacks.ConductorSelectedListener;

import it.Bratatix.calcolielettrici.R;

import viewsupport.TipoCorrenteCompanion;
import viewsupport.TypeCheckedChangeListener;

/**
 * View per la selezione del tipo di corrente (continua, bifase, monofase, trifase).
 */
public final class TipoCorrenteView extends LinearLayout {
    public static final TipoCorrenteCompanion Companion = new TipoCorrenteCompanion();

    /**
     * Bitmask of visible buttons: 1 continua, 2 monofase, 4 bifase, 8 trifase; 15 shows all four.
     */
    public int types = 15;
    /**
     * Mirrors the last type passed to setSelectedType; getSelectedItem returns it without reading
     * the radio buttons.
     */
    public TipoCorrente selectedType = TipoCorrente.MONOFASE;

    public final FormulaTemperaturaCavoBinding binding;

    @SuppressLint("InflateParams")
    public TipoCorrenteView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent and attached below with addView, so the layout's root becomes
        // a child of this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.formula_temperatura_cavo, null, false);

        // id is updated before each lookup, so if a child is missing the exception below names the
        // one that failed first.
        int id = R.id.radioBifase;
        RadioButton radioBifase = (RadioButton) ViewBindings.findChildViewById(view, R.id.radioBifase);
        if (radioBifase != null) {
            id = R.id.radioContinua;
            RadioButton radioContinua = (RadioButton) ViewBindings.findChildViewById(view, R.id.radioContinua);
            if (radioContinua != null) {
                id = R.id.radioGroupType;
                RadioGroup radioGroupType = (RadioGroup) ViewBindings.findChildViewById(view, R.id.radioGroupType);
                if (radioGroupType != null) {
                    id = R.id.radioMonofase;
                    RadioButton radioMonofase = (RadioButton) ViewBindings.findChildViewById(view, R.id.radioMonofase);
                    if (radioMonofase != null) {
                        id = R.id.radioTrifase;
                        RadioButton radioTrifase = (RadioButton) ViewBindings.findChildViewById(view, R.id.radioTrifase);
                        if (radioTrifase != null) {
                            LinearLayout root = (LinearLayout) view;
                            FormulaTemperaturaCavoBinding formulaTemperaturaCavoBinding = new FormulaTemperaturaCavoBinding(root, radioBifase, radioContinua, radioGroupType, radioMonofase, radioTrifase);
                            binding = formulaTemperaturaCavoBinding;

                            addView(root);

                            // Attribute index 1 is the types mask (default 15) and index 0 is the
                            // selected type's ordinal (default 1).
                            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttributes.TipoCorrenteView, 0, 0);
                            KotlinHelpers.checkNotNullExpressionValue(typedArray, "context.theme.obtainStyl\u2026e.TipoCorrenteView, 0, 0)");
                            try {
                                // setTypes runs before setSelectedType, so visibility is set
                                // before a button is checked.
                                setTypes(typedArray.getInteger(1, 15));
                                // Default ordinal 1 gives MONOFASE; a value outside the enum's
                                // range throws ArrayIndexOutOfBoundsException.
                                setSelectedType(TipoCorrente.values()[typedArray.getInteger(0, 1)]);
                            } finally {
                                // In finally, so the TypedArray is recycled even when reading an
                                // attribute throws.
                                typedArray.recycle();
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the message carries the resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final void setSelectedType(TipoCorrente type) {
        KotlinHelpers.checkNotNullParameter(type, "type");
        selectedType = type;
        int ordinal = type.ordinal();
        // Ordinals 0 to 3 map to continua, monofase, bifase and trifase; any other ordinal updates
        // only the field. A hidden button is still checked, because visibility is not consulted.
        if (ordinal == 0) {
            ((RadioButton) binding.radioContinua).setChecked(true);
        } else if (ordinal == 1) {
            ((RadioButton) binding.radioMonofase).setChecked(true);
        } else if (ordinal == 2) {
            ((RadioButton) binding.radioBifase).setChecked(true);
        } else if (ordinal == 3) {
            ((RadioButton) binding.radioTrifase).setChecked(true);
        }
    }

    public final void updateButtonVisibility(RadioButton radioButton, int type) {
        // Shown only when every bit of type is already in types. Example: types = 5 (1|4);
        // monofase with 2 gives 2|5 = 7 ≠ 5, so GONE, while bifase with 4 gives 4|5 = 5, so
        // VISIBLE.
        radioButton.setVisibility((type | types) == types ? VISIBLE : GONE);
    }

    public final TipoCorrente getSelectedItem() {
        return selectedType;
    }

    /**
     * Replaces any earlier checked-change listener on the group.
     */
    public final void setOnItemSelectedListener(ConductorSelectedListener listener) {
        KotlinHelpers.checkNotNullParameter(listener, "listener");
        ((RadioGroup) binding.radioGroupType).setOnCheckedChangeListener(new TypeCheckedChangeListener(this, listener));
    }

    /**
     * Changes visibility only; the checked button and selectedType stay as they were, even if that
     * button becomes hidden.
     */
    public final void setTypes(int types) {
        this.types = types;
        RadioButton radioContinua = (RadioButton) binding.radioContinua;
        KotlinHelpers.checkNotNullExpressionValue(radioContinua, "binding.radioContinua");
        updateButtonVisibility(radioContinua, 1);

        RadioButton radioMonofase = (RadioButton) binding.radioMonofase;
        KotlinHelpers.checkNotNullExpressionValue(radioMonofase, "binding.radioMonofase");
        updateButtonVisibility(radioMonofase, 2);

        RadioButton radioBifase = (RadioButton) binding.radioBifase;
        KotlinHelpers.checkNotNullExpressionValue(radioBifase, "binding.radioBifase");
        updateButtonVisibility(radioBifase, 4);

        RadioButton radioTrifase = (RadioButton) binding.radioTrifase;
        KotlinHelpers.checkNotNullExpressionValue(radioTrifase, "binding.radioTrifase");
        updateButtonVisibility(radioTrifase, 8);
    }
}
