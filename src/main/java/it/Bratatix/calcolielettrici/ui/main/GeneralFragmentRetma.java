/*
 * Shows a banded-resistor calculator in which each colour spinner picks a band colour and redraws
 * that band's icon, with the picked positions and the component type kept in one shared
 * IconSettings. setSpinnerListener attaches a SpinnerSelectionListener built from this fragment, a
 * spinner, its icon and a band number. onSpinnerSelected chooses the colour table that fits the
 * band and the current component type, records the position and passes the resulting colour to
 * updateIcon, which maps it to a vertical or horizontal drawable. The component type survives
 * recreation by being saved as an ordinal in onSaveInstanceState and read back in onCreate.
 */
package it.Bratatix.calcolielettrici.ui.main;

import utils.Utils;

import W0.ComponentTypeMappings;
import model.IconSettings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.DrawableRes;

import c1.IconSettingsCompanion;
import c1.RetmaIconMappings;
import support.SpinnerSelectionListener;

import colors.BandColorSet;

import it.Bratatix.calcolielettrici.ui.various.GeneralFragmentCalcolo;
import it.Bratatix.calcolielettrici.ui.view.ColoredSpinner;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import v0.ComponentTypeMapper;

public abstract class GeneralFragmentRetma extends GeneralFragmentCalcolo {

    public static final IconSettingsCompanion Companion = new IconSettingsCompanion();

    /**
     * Shared state read by every spinner handler and icon lookup; it holds the component type that
     * picks the colour tables and the last valid index for each of the six bands.
     */
    public final IconSettings state;

    public GeneralFragmentRetma() {
        IconSettings settings = new IconSettings();
        // A new fragment starts with component type 2 until a saved state replaces it in onCreate.
        settings.componentType = 2;
        state = settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first launch there is no bundle and the constructor's type stays; otherwise the
        // saved ordinal indexes the array from ComponentTypeMapper.values(6), so the key must
        // match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            int savedOrdinal = savedInstanceState.getInt("ORDINAL_TIPO_COMPONENTE");
            int tipoComponente = ComponentTypeMapper.values(6)[savedOrdinal];
            state.componentType = tipoComponente;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the ordinal rather than the raw type value, which is the form onCreate expects
        // when it indexes back into ComponentTypeMapper.values(6).
        savedInstanceState.putInt("ORDINAL_TIPO_COMPONENTE", ComponentTypeMapper.ordinal(state.componentType));
    }

    public final void setLtrLayoutDirection(int resId) {
        // getView() is null before the view is created or after it is destroyed, and findViewById
        // is null for an id not in this layout; both cases leave everything unchanged.
        View view = getView();
        if (view != null) {
            View viewById = view.findViewById(resId);
            if (viewById != null) {
                // force left-to-right layout
                viewById.setLayoutDirection(0);
            }
        }
    }

    public final void setSpinnerListener(ColoredSpinner spinner, ImageView imageView, int which, boolean isResistorVertical) {
        // The listener gets the same spinner, icon, band number and orientation that
        // onSpinnerSelected takes, so the band number given here decides which branch handles the
        // selection.
        Utils.setSelectionListener(spinner, new SpinnerSelectionListener(this, spinner, imageView, which, isResistorVertical));
    }

    /**
     * id is the band number, 1 to 6; any other value skips the tables and draws the NO_COLOR icon.
     * In each band, a position outside the chosen table resets that band's stored index to 0 and
     * uses NO_COLOR, and Spinner reports -1 when nothing is selected, which takes this path.
     */
    public final void onSpinnerSelected(Spinner spinner, ImageView imageView, int id, boolean isResistorVertical) {
        BandColorSet colorSet;
        int pos = spinner.getSelectedItemPosition();
        BandColorSet[] colorSetArr;
        switch (id) {
            case 1:
                // Band 1 uses DEFAULT_BAND_COLORS for type ordinals 0 and 1 and DIGIT_COLORS for 2
                // to 5; an ordinal outside 0 to 5 throws NoWhenBranchMatchedException.
                switch (ComponentTypeMapper.ordinal(state.componentType)) {
                    case 0:
                    case 1:
                        colorSetArr = IconSettings.DEFAULT_BAND_COLORS;
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        colorSetArr = IconSettings.DIGIT_COLORS;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                if (pos < 0 || pos >= colorSetArr.length) {
                    state.band1Index = 0;
                    colorSet = IconSettings.NO_COLOR;
                } else {
                    state.band1Index = pos;
                    colorSet = colorSetArr[pos];
                }
                break;

            case 2:
                // Band 2 always uses DIGIT_COLORS, whatever the component type, and accepts
                // positions 0 to 9 only.
                colorSetArr = IconSettings.DIGIT_COLORS;
                if (pos < 0 || pos >= 10) {
                    state.band2Index = 0;
                    colorSet = IconSettings.NO_COLOR;
                } else {
                    state.band2Index = pos;
                    colorSet = colorSetArr[pos];
                }
                break;

            case 3:
                // Example: with type ordinal 4 and position 2, band3Index becomes 2 and the colour
                // is BAND3_COLORS_TYPE4[2], provided that table has more than two entries.
                switch (ComponentTypeMapper.ordinal(state.componentType)) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        colorSetArr = IconSettings.DIGIT_COLORS;
                        break;
                    case 4:
                        colorSetArr = IconSettings.BAND3_COLORS_TYPE4;
                        break;
                    case 5:
                        colorSetArr = IconSettings.BAND3_COLORS_TYPE5;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                if (pos < 0 || pos >= colorSetArr.length) {
                    state.band3Index = 0;
                    colorSet = IconSettings.NO_COLOR;
                } else {
                    state.band3Index = pos;
                    colorSet = colorSetArr[pos];
                }
                break;

            case 4:
                // Band 4 has a separate table for ordinals 0 and 1, for 2 and 3, for 4 and for 5;
                // any other ordinal throws.
                switch (ComponentTypeMapper.ordinal(state.componentType)) {
                    case 0:
                    case 1:
                        colorSetArr = IconSettings.BAND4_COLORS_TYPE01;
                        break;
                    case 2:
                    case 3:
                        colorSetArr = IconSettings.BAND4_COLORS_TYPE23;
                        break;
                    case 4:
                        colorSetArr = IconSettings.BAND4_COLORS_TYPE4;
                        break;
                    case 5:
                        colorSetArr = IconSettings.BAND4_COLORS_TYPE5;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                if (pos < 0 || pos >= colorSetArr.length) {
                    state.band4Index = 0;
                    colorSet = IconSettings.NO_COLOR;
                } else {
                    state.band4Index = pos;
                    colorSet = colorSetArr[pos];
                }
                break;

            case 5:
                // Unlike bands 1, 3 and 4, an unknown ordinal here does not throw and falls back
                // to DEFAULT_BAND_COLORS.
                switch (ComponentTypeMapper.ordinal(state.componentType)) {
                    case 0:
                        colorSetArr = IconSettings.DEFAULT_BAND_COLORS;
                        break;
                    case 1:
                        colorSetArr = IconSettings.BAND5_COLORS_TYPE1;
                        break;
                    case 2:
                    case 3:
                        colorSetArr = IconSettings.BAND5_COLORS_TYPE23;
                        break;
                    case 4:
                        colorSetArr = IconSettings.DEFAULT_BAND_COLORS;
                        break;
                    case 5:
                        colorSetArr = IconSettings.DEFAULT_BAND_COLORS;
                        break;
                    default:
                        colorSetArr = IconSettings.DEFAULT_BAND_COLORS;
                        break;
                }

                if (pos < 0 || pos >= colorSetArr.length) {
                    state.band5Index = 0;
                    colorSet = IconSettings.NO_COLOR;
                } else {
                    state.band5Index = pos;
                    colorSet = colorSetArr[pos];
                }
                break;

            case 6:
                // The type ordinal first passes through ComponentTypeMappings.byOrdinal, and only
                // a mapped value of 4 selects the dedicated band-6 table.
                switch (ComponentTypeMappings.byOrdinal[ComponentTypeMapper.ordinal(state.componentType)]) {
                    case 4:
                        colorSetArr = IconSettings.BAND6_COLORS_TYPE4;
                        break;
                    default:
                        colorSetArr = IconSettings.DEFAULT_BAND_COLORS;
                        break;
                }

                if (pos < 0 || pos >= colorSetArr.length) {
                    state.band6Index = 0;
                    colorSet = IconSettings.NO_COLOR;
                } else {
                    state.band6Index = pos;
                    colorSet = colorSetArr[pos];
                }
                break;

            default:
                colorSet = IconSettings.NO_COLOR;
                break;
        }
        // Every branch sets colorSet before this point, so the icon is redrawn even when the
        // selection was rejected.
        updateIcon(imageView, colorSet, isResistorVertical);
    }

    /**
     * Vertical icons are matched here against the twelve named colours, while horizontal ones come
     * from getIconResId. Objects.equals does not throw on a null colorSet.
     */
    public final void updateIcon(ImageView imageIcona, BandColorSet colorSet, boolean isResistorVertical) {
        int idRes;

        if (isResistorVertical) {
            if (Objects.equals(colorSet, IconSettings.BLACK)) {
                idRes = 2131231844;
            } else if (Objects.equals(colorSet, IconSettings.BROWN)) {
                idRes = 2131231843;
            } else if (Objects.equals(colorSet, IconSettings.RED)) {
                idRes = 2131231847;
            } else if (Objects.equals(colorSet, IconSettings.ORANGE)) {
                idRes = 2131231837;
            } else if (Objects.equals(colorSet, IconSettings.YELLOW)) {
                idRes = 2131231841;
            } else if (Objects.equals(colorSet, IconSettings.GREEN)) {
                idRes = 2131231848;
            } else if (Objects.equals(colorSet, IconSettings.BLUE)) {
                idRes = 2131231840;
            } else if (Objects.equals(colorSet, IconSettings.VIOLET)) {
                idRes = 2131231849;
            } else if (Objects.equals(colorSet, IconSettings.GREY)) {
                idRes = 2131231842;
            } else if (Objects.equals(colorSet, IconSettings.WHITE)) {
                idRes = 2131231839;
            } else if (Objects.equals(colorSet, IconSettings.SILVER)) {
                idRes = 2131231838;
            } else if (Objects.equals(colorSet, IconSettings.GOLD)) {
                idRes = 2131231846;
            } else {
                // generica
                switch (RetmaIconMappings.byOrdinal[ComponentTypeMapper.ordinal(state.componentType)]) {
                    case 1:
                        idRes = 2131231450;
                        break;
                    default:
                        idRes = 2131231845;
                        break;
                }
            }
        } else {
            idRes = getIconResId(colorSet);
        }
        imageIcona.setImageResource(idRes);
    }

    /**
     * Horizontal counterpart of the vertical lookup in updateIcon, with the same twelve colours
     * and the same generic fallback rule. It is not final, so a subclass can override it, and
     * updateIcon then uses that override.
     */
    @DrawableRes
    public int getIconResId(BandColorSet coloreFascetta) {
        @DrawableRes
        int idRes;
        if (Objects.equals(coloreFascetta, IconSettings.BLACK)) {
            idRes = 2131231857;
        } else if (Objects.equals(coloreFascetta, IconSettings.BROWN)) {
            idRes = 2131231856;
        } else if (Objects.equals(coloreFascetta, IconSettings.RED)) {
            idRes = 2131231860;
        } else if (Objects.equals(coloreFascetta, IconSettings.ORANGE)) {
            idRes = 2131231850;
        } else if (Objects.equals(coloreFascetta, IconSettings.YELLOW)) {
            idRes = 2131231854;
        } else if (Objects.equals(coloreFascetta, IconSettings.GREEN)) {
            idRes = 2131231861;
        } else if (Objects.equals(coloreFascetta, IconSettings.BLUE)) {
            idRes = 2131231853;
        } else if (Objects.equals(coloreFascetta, IconSettings.VIOLET)) {
            idRes = 2131231862;
        } else if (Objects.equals(coloreFascetta, IconSettings.GREY)) {
            idRes = 2131231855;
        } else if (Objects.equals(coloreFascetta, IconSettings.WHITE)) {
            idRes = 2131231852;
        } else if (Objects.equals(coloreFascetta, IconSettings.GOLD)) {
            idRes = 2131231859;
        } else if (Objects.equals(coloreFascetta, IconSettings.SILVER)) {
            idRes = 2131231851;
        } else {
            // generica
            switch (RetmaIconMappings.byOrdinal[ComponentTypeMapper.ordinal(state.componentType)]) {
                case 1:
                    idRes = 2131231451;
                    break;
                default:
                    idRes = 2131231858;
                    break;
            }
        }
        return idRes;
    }
}
