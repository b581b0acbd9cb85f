/*
 * Lists RCA connections as six pinout entries. The first uses fixed images, a description and the
 * reversible flag. The other five each load an image TypedArray from resources and label every
 * image with a bullet. The arrays are kept in fields because the entries reference them, and
 * onDestroy recycles them. onDestroy therefore relies on setupPinouts having run. createGridSpec
 * gives a narrow first column of 10, a wide middle column of 70 and 20 for the last.
 */
package it.Bratatix.calcolielettrici.ui.pinouts;

import columns.ColumnWidths;

import S0.Intrinsics;

import android.content.res.TypedArray;

import pinoutdata.PinoutItem;

import java.util.ArrayList;

/**
 * Fragment per la visualizzazione del codice colori cavi RCA
 */
public final class FragmentCodiceColoreRca extends FragmentPinoutBase {
    /**
     * Each of these five fields is assigned in setupPinouts and stays null until then. The
     * matching entry's images point at the same array, so it must stay open until onDestroy.
     */
    public TypedArray immaginiAudioAnalogico;
    public TypedArray immaginiAudioDigitale;
    public TypedArray immaginiVideoAnalogicoComposito;
    public TypedArray immaginiVideoAnalogicoComponent;
    public TypedArray immaginiVideoAnalogicoComponentVga;

    @Override
    public final void onDestroy() {
        // Recycles the arrays in field order. A null field throws through
        // throwUninitializedPropertyAccessException, which stops the method there, so arrays after
        // it are not recycled.
        super.onDestroy();

        {
            TypedArray binding = immaginiAudioAnalogico;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("immaginiAudioAnalogico");
                throw null;
            }
            binding.recycle();
        }
        {
            TypedArray binding2 = immaginiAudioDigitale;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("immaginiAudioDigitale");
                throw null;
            }
            binding2.recycle();
        }
        {
            TypedArray binding3 = immaginiVideoAnalogicoComposito;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("immaginiVideoAnalogicoComposito");
                throw null;
            }
            binding3.recycle();
        }
        {
            TypedArray binding4 = immaginiVideoAnalogicoComponent;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("immaginiVideoAnalogicoComponent");
                throw null;
            }
            binding4.recycle();
        }
        {
            TypedArray binding5 = immaginiVideoAnalogicoComponentVga;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("immaginiVideoAnalogicoComponentVga");
                throw null;
            }
            binding5.recycle();
        }
    }

    @Override
    public final ColumnWidths createGridSpec() {
        return new ColumnWidths(10, 70, 20);
    }

    @Override
    public final void setupPinouts() {
        PinoutItem pinout1 = new PinoutItem(
                2131953877, 2131231706, 2131231706, 2130903084);
        pinout1.descriptionRes = 2131953880;
        // Only this entry is marked reversible; the five image-array entries leave the flag
        // untouched.
        pinout1.reversible = true;

        TypedArray binding = getResources().obtainTypedArray(2130903086);
        Intrinsics.checkNotNullExpressionValue(binding, "resources.obtainTypedArr…a_audio_analogico_images)");
        immaginiAudioAnalogico = binding;

        PinoutItem pinout2 = new PinoutItem(
                2131953878, 0, 0, 2130903085);
        // One bullet label per image keeps labels and images the same length. An array of 3 images
        // yields {"•", "•", "•"}, and an empty array yields an empty label array.
        int length = binding.length();
        ArrayList<String> labels = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            labels.add("•");
        }
        pinout2.labels = labels.toArray(new String[0]);
        pinout2.images = immaginiAudioAnalogico;
        // The top and bottom labels are set to empty strings, for this entry and each one below.
        pinout2.topLabel = "";
        pinout2.bottomLabel = "";

        TypedArray binding2 = getResources().obtainTypedArray(2130903088);
        Intrinsics.checkNotNullExpressionValue(binding2, "resources.obtainTypedArr…ca_audio_digitale_images)");
        immaginiAudioDigitale = binding2;

        PinoutItem pinout3 = new PinoutItem(
                2131953879, 0, 0, 2130903087);
        int length2 = binding2.length();
        ArrayList<String> labels2 = new ArrayList<>(length2);
        for (int i = 0; i < length2; i++) {
            labels2.add("•");
        }
        pinout3.labels = labels2.toArray(new String[0]);
        pinout3.images = immaginiAudioDigitale;
        pinout3.topLabel = "";
        pinout3.bottomLabel = "";

        TypedArray binding3 = getResources().obtainTypedArray(2130903094);
        Intrinsics.checkNotNullExpressionValue(binding3, "resources.obtainTypedArr…alogico_composito_images)");
        immaginiVideoAnalogicoComposito = binding3;

        PinoutItem pinout4 = new PinoutItem(
                2131953883, 0, 0, 2130903093);
        int length3 = binding3.length();
        ArrayList<String> labels3 = new ArrayList<>(length3);
        for (int i = 0; i < length3; i++) {
            labels3.add("•");
        }
        pinout4.labels = labels3.toArray(new String[0]);
        pinout4.images = immaginiVideoAnalogicoComposito;
        pinout4.topLabel = "";
        pinout4.bottomLabel = "";

        TypedArray binding4 = getResources().obtainTypedArray(2130903090);
        Intrinsics.checkNotNullExpressionValue(binding4, "resources.obtainTypedArr…alogico_component_images)");
        immaginiVideoAnalogicoComponent = binding4;

        PinoutItem pinout5 = new PinoutItem(
                2131953881, 0, 0, 2130903089);
        int length4 = binding4.length();
        ArrayList<String> labels4 = new ArrayList<>(length4);
        for (int i = 0; i < length4; i++) {
            labels4.add("•");
        }
        pinout5.labels = labels4.toArray(new String[0]);
        pinout5.images = immaginiVideoAnalogicoComponent;
        pinout5.topLabel = "";
        pinout5.bottomLabel = "";

        TypedArray binding5 = getResources().obtainTypedArray(2130903092);
        Intrinsics.checkNotNullExpressionValue(binding5, "resources.obtainTypedArr…ico_component_vga_images)");
        immaginiVideoAnalogicoComponentVga = binding5;

        PinoutItem pinout6 = new PinoutItem(
            2131953882, 0, 0, 2130903091);
        int length5 = binding5.length();
        ArrayList<String> labels5 = new ArrayList<>(length5);
        for (int i = 0; i < length5; i++) {
            labels5.add("•");
        }
        pinout6.labels = labels5.toArray(new String[0]);
        pinout6.images = immaginiVideoAnalogicoComponentVga;
        pinout6.topLabel = "";
        pinout6.bottomLabel = "";

        // All six entries go to the base class in a single call.
        addPinouts(pinout1, pinout2, pinout3, pinout4, pinout5, pinout6);
    }
}
