/*
 * Shows fibre colour codes as two pinout entries. The first uses only an image TypedArray; the
 * second adds labels from a string array plus top and bottom label strings. Both arrays are held
 * in fields so onDestroy can recycle them. A field left null because setupPinouts never ran makes
 * onDestroy throw at that field.
 */
package it.Bratatix.calcolielettrici.ui.pinouts;

import columns.ColumnWidths;

import S0.Intrinsics;

import android.content.res.TypedArray;

import pinoutdata.PinoutItem;

/**
 * Fragment per la visualizzazione del codice colori delle fibre ottiche
 */
public final class FragmentColoriFibraOttica extends FragmentPinoutBase {
    /**
     * Assigned in setupPinouts and shared with the entries' images, so each stays open until
     * onDestroy recycles it.
     */
    public TypedArray immaginiPin;
    public TypedArray immaginiPremises;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        {
            TypedArray typedArray = immaginiPin;
            if (typedArray == null) {
                Intrinsics.throwUninitializedPropertyAccessException("immaginiPin");
                throw null;
            }
            typedArray.recycle();
        }
        {
            TypedArray typedArray2 = immaginiPremises;
            if (typedArray2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("immaginiPremises");
                throw null;
            }
            typedArray2.recycle();
        }
    }

    @Override
    public final ColumnWidths createGridSpec() {
        // Column widths of 20, 60 and 20, wider at the first column than the RCA fragment's 10,
        // 70, 20.
        return new ColumnWidths(20, 60, 20);
    }

    @Override
    public final void setupPinouts() {
        PinoutItem pinout1 = new PinoutItem(2131952470, 0, 0,
                2130903045);

        TypedArray binding = getResources().obtainTypedArray(2130903046);
        Intrinsics.checkNotNullExpressionValue(binding, "resources.obtainTypedArr…y.fibra_eia598a_immagini)");
        immaginiPin = binding;

        // This entry gets images but no labels or top and bottom labels, unlike the second entry.
        pinout1.images = immaginiPin;

        PinoutItem pinout2 = new PinoutItem(
                2131953820, 0, 0,
                2130903077);

        TypedArray binding2 = getResources().obtainTypedArray(2130903078);
        Intrinsics.checkNotNullExpressionValue(binding2, "resources.obtainTypedArr….premises_fiber_immagini)");
        immaginiPremises = binding2;

        // Labels come from a string array resource rather than generated bullets, so their count
        // depends on that resource, not on the image array.
        pinout2.labels = getResources().getStringArray(2130903079);
        pinout2.images = immaginiPremises;
        pinout2.topLabel = getString(2131954167);
        pinout2.bottomLabel = getString(2131952392);

        addPinouts(pinout1, pinout2);
    }
}
