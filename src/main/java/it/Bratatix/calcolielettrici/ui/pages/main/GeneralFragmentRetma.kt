/*
 * Maps the colours picked in band spinners to band images for the colour-code calculator screens,
 * and keeps the chosen component family across fragment recreation. A selection travels from the
 * listener set by setupBandSpinner into updateBandFromSpinner, which picks a colour table by band
 * number and family, stores the index in resistorConfig and turns it into a ColorEntry.
 * setBandImage then chooses the wide or narrow drawable for that colour, using getNarrowBandResId
 * for narrow bands. resistorConfig is the shared state: its family changes both the colour tables
 * and the empty-band image, and it is saved as an enum ordinal and read back in onCreate.
 */
package it.Bratatix.calcolielettrici.ui.pages.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Spinner

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

import utils.onItemSelected

import electrical.ColorCodeFamily
import electrical.ResistorCodes

import it.Bratatix.calcolielettrici.ui.pages.various.GeneralFragmentCalcolo
import it.lannono.calcolielettrici.huawei.R

import colors.ColorEntry

/**
 * Layout comune alle schermate di calcolo dei componenti elettrici (resistori, induttori)
 * e relative utility
 */
abstract class GeneralFragmentRetma : GeneralFragmentCalcolo() {

    /**
     * Shared by every mapping below; it starts as the four-colour resistor family until a subclass
     * or restored state sets another family.
     */
    val resistorConfig = ResistorCodes().apply { family = ColorCodeFamily.RESISTORE_4COLORI }

    /**
     * Ritorna la risorsa d'immagine corrispondente alla banda stretta di colore specificato
     */
    @DrawableRes
    open fun getNarrowBandResId(color: ColorEntry?): Int {
        // Colours are matched against the ResistorCodes constants. The method is open, so a
        // subclass can swap the narrow-band images while setBandImage keeps calling it.
        return when (color) {
            ResistorCodes.BLACK -> R.drawable.res_banda_stretta_nera
            ResistorCodes.BROWN -> R.drawable.res_banda_stretta_marrone
            ResistorCodes.RED -> R.drawable.res_banda_stretta_rossa
            ResistorCodes.ORANGE -> R.drawable.res_banda_stretta_arancio
            ResistorCodes.YELLOW -> R.drawable.res_banda_stretta_gialla
            ResistorCodes.GREEN -> R.drawable.res_banda_stretta_verde
            ResistorCodes.BLUE -> R.drawable.res_banda_stretta_blu
            ResistorCodes.VIOLET -> R.drawable.res_banda_stretta_viola
            ResistorCodes.GREY -> R.drawable.res_banda_stretta_grigia
            ResistorCodes.WHITE -> R.drawable.res_banda_stretta_bianca
            ResistorCodes.GOLD -> R.drawable.res_banda_stretta_oro
            ResistorCodes.SILVER -> R.drawable.res_banda_stretta_argento
            else -> {
                // A null or unlisted colour shows the empty band. Only INDUTTORE gets the inductor
                // variant; every other family gets the resistor one.
                when (resistorConfig.family) {
                    ColorCodeFamily.INDUTTORE -> R.drawable.ind_banda_stretta_nessuna
                    else -> R.drawable.res_banda_stretta_nessuna
                }
            }
        }
    }

    /**
     * Lays the view out left to right even under a right-to-left locale.
     */
    fun setViewLeftToRight(@IdRes idView: Int) {
        // Does nothing if the fragment has no view yet or no view has this id.
        val view = view?.findViewById<View>(idView) ?: return
        view.layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    /**
     * Only registers the listener, so the image does not change until the first selection event.
     * numSpinner becomes the band number and abilitaAttesa the wide-band flag of
     * updateBandFromSpinner.
     */
    fun setupBandSpinner(
        bandSpinner: Spinner,
        ivImageView: ImageView,
        numSpinner: Int,
        abilitaAttesa: Boolean
    ) {
        bandSpinner.onItemSelected {
            updateBandFromSpinner(bandSpinner, ivImageView, numSpinner, abilitaAttesa)
        }
    }

    // region Instance State
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only when the fragment is recreated; on a first start the default family from the
        // field stays.
        savedInstanceState?.run {
            // A missing key reads as 0, which is the first ColorCodeFamily entry. The saved ordinal only
            // maps back correctly while the enum order is unchanged.
            resistorConfig.family = ColorCodeFamily.values()[getInt(ORDINAL_TIPO_COMPONENTE)]
        }
    }

    /**
     * Final, so this key is always written in the form onCreate reads back.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ORDINAL_TIPO_COMPONENTE, resistorConfig.family.ordinal)
    }
    // endregion

    companion object {
        private const val ORDINAL_TIPO_COMPONENTE = "ORDINAL_TIPO_COMPONENTE"
    }

    /**
     * Imposta l'immagine di una banda
     * @param colore colore della banda
     * @param banda il colore è della banda stretta o larga?
     */
    fun setBandImage(imageView: ImageView, colore: ColorEntry?, banda: Boolean) {
        // A wide band uses its own table with the same empty-band fallback as getNarrowBandResId.
        // A narrow band is handed to that method, so overriding it changes only narrow bands.
        @DrawableRes val imageId = if (banda) {
            when (colore) {
                ResistorCodes.BLACK -> R.drawable.res_banda_larga_nera
                ResistorCodes.BROWN -> R.drawable.res_banda_larga_marrone
                ResistorCodes.RED -> R.drawable.res_banda_larga_rossa
                ResistorCodes.ORANGE -> R.drawable.res_banda_larga_arancio
                ResistorCodes.YELLOW -> R.drawable.res_banda_larga_gialla
                ResistorCodes.GREEN -> R.drawable.res_banda_larga_verde
                ResistorCodes.BLUE -> R.drawable.res_banda_larga_blu
                ResistorCodes.VIOLET -> R.drawable.res_banda_larga_viola
                ResistorCodes.GREY -> R.drawable.res_banda_larga_grigia
                ResistorCodes.WHITE -> R.drawable.res_banda_larga_bianca
                ResistorCodes.SILVER -> R.drawable.res_banda_larga_argento
                ResistorCodes.GOLD -> R.drawable.res_banda_larga_oro
                else -> {
                    when (resistorConfig.family) {
                        ColorCodeFamily.INDUTTORE -> R.drawable.ind_banda_larga_nessuna
                        else -> R.drawable.res_banda_larga_nessuna
                    }
                }
            }
        } else {
            getNarrowBandResId(colore)
        }
        imageView.setImageResource(imageId)
    }

    /**
     * Imposta l'immagine della banda in base allo Spinner del colore testuale
     * @param spinner lo Spinner, già creato, corrispondente alla banda che si vuole modificare
     * @param colorNumber il numero del colore da modificare, seguendo l'ordine
     *                    dei colori sul resistore
     * @param bandaLarga true se la banda è quella larga
     */
    fun updateBandFromSpinner(
        spinner: Spinner,
        imageView: ImageView,
        colorNumber: Int,
        bandaLarga: Boolean
    ) {
        // An empty spinner gives -1. Each branch then stores 0 and the band shows NONE.
        val selezioneSpinner = spinner.selectedItemPosition
        // Defaults for tables a branch does not replace. For example, band 5 for INDUTTORE reads
        // NONE_ONLY because that branch leaves it unset.
        var arrayColoriBande = ResistorCodes.DIGIT_COLORS
        var arrayColoriDecade = ResistorCodes.NONE_ONLY
        var covertedSelection: ColorEntry = ResistorCodes.NONE

        // Only band numbers 1 to 6 are handled. Any other number leaves resistorConfig unchanged
        // and draws the empty band.
        when (colorNumber) {
            1 -> {
                // Prima cifra
                arrayColoriBande = when (resistorConfig.family) {
                    // 3- and 4-colour resistors look up NONE_ONLY here, so a position past its
                    // size stores 0 and shows NONE. Example: family RESISTORE_5COLORI with
                    // position 2 stores firstDigit 2 and shows DIGIT_COLORS[2].
                    ColorCodeFamily.RESISTORE_3COLORI,
                    ColorCodeFamily.RESISTORE_4COLORI -> arrayColoriDecade

                    ColorCodeFamily.RESISTORE_5COLORI,
                    ColorCodeFamily.RESISTORE_6COLORI,
                    ColorCodeFamily.INDUTTORE,
                    ColorCodeFamily.FUSIBILE -> arrayColoriBande
                }

                if (selezioneSpinner >= 0 && selezioneSpinner < arrayColoriBande.size) {
                    resistorConfig.firstDigit = selezioneSpinner
                    covertedSelection = arrayColoriBande[selezioneSpinner]
                } else {
                    resistorConfig.firstDigit = 0
                }
            }

            2 -> {
                // Seconda cifra
                if (selezioneSpinner >= 0 && selezioneSpinner < 10) {
                    resistorConfig.secondDigit = selezioneSpinner
                    covertedSelection = arrayColoriBande[selezioneSpinner]
                } else {
                    resistorConfig.secondDigit = 0
                }
            }

            3 -> {
                // Terza cifra o decade
                arrayColoriBande = when (resistorConfig.family) {
                    // The third band's table depends on the family: inductors also allow silver
                    // and gold, fuses use the short digit table, and resistors keep DIGIT_COLORS.
                    ColorCodeFamily.INDUTTORE -> ResistorCodes.DIGIT_COLORS_WITH_SILVER_GOLD
                    ColorCodeFamily.FUSIBILE -> ResistorCodes.SHORT_DIGIT_COLORS
                    ColorCodeFamily.RESISTORE_3COLORI,
                    ColorCodeFamily.RESISTORE_4COLORI,
                    ColorCodeFamily.RESISTORE_5COLORI,
                    ColorCodeFamily.RESISTORE_6COLORI -> arrayColoriBande
                }

                if (selezioneSpinner >= 0 && selezioneSpinner < arrayColoriBande.size) {
                    resistorConfig.thirdDigit = selezioneSpinner
                    covertedSelection = arrayColoriBande[selezioneSpinner]
                } else {
                    resistorConfig.thirdDigit = 0
                }
            }

            4 -> {
                // Quarta banda
                arrayColoriDecade = when (resistorConfig.family) {
                    ColorCodeFamily.INDUTTORE -> ResistorCodes.SPECIAL_TOLERANCE_COLORS
                    ColorCodeFamily.FUSIBILE -> ResistorCodes.RED_BLUE_COLORS
                    ColorCodeFamily.RESISTORE_5COLORI,
                    ColorCodeFamily.RESISTORE_6COLORI -> ResistorCodes.FIVE_BAND_COLORS
                    ColorCodeFamily.RESISTORE_3COLORI,
                    ColorCodeFamily.RESISTORE_4COLORI -> ResistorCodes.FOUR_BAND_COLORS
                }

                if (selezioneSpinner >= 0 && selezioneSpinner < arrayColoriDecade.size) {
                    resistorConfig.decadeIndex = selezioneSpinner
                    covertedSelection = arrayColoriDecade[selezioneSpinner]
                } else {
                    resistorConfig.decadeIndex = 0
                }
            }

            5 -> {
                // Quinta banda
                arrayColoriBande = when (resistorConfig.family) {
                    ColorCodeFamily.RESISTORE_4COLORI -> ResistorCodes.MULTIPLIER_COLORS
                    ColorCodeFamily.RESISTORE_5COLORI,
                    ColorCodeFamily.RESISTORE_6COLORI -> ResistorCodes.TOLERANCE_COLORS
                    ColorCodeFamily.RESISTORE_3COLORI,
                    ColorCodeFamily.INDUTTORE,
                    ColorCodeFamily.FUSIBILE -> arrayColoriDecade
                }

                if (selezioneSpinner >= 0 && selezioneSpinner < arrayColoriBande.size) {
                    resistorConfig.valueIndex = selezioneSpinner
                    covertedSelection = arrayColoriBande[selezioneSpinner]
                } else {
                    resistorConfig.valueIndex = 0
                }
            }

            6 -> {
                // Sesta banda
                when (resistorConfig.family) {

                    ColorCodeFamily.RESISTORE_6COLORI -> {
                        arrayColoriDecade = ResistorCodes.DIGIT_COLORS_WITHOUT_WHITE
                    }

                    ColorCodeFamily.RESISTORE_5COLORI -> Unit
                    ColorCodeFamily.RESISTORE_3COLORI -> Unit
                    ColorCodeFamily.RESISTORE_4COLORI -> Unit
                    ColorCodeFamily.INDUTTORE -> Unit
                    ColorCodeFamily.FUSIBILE -> Unit
                }

                if (selezioneSpinner >= 0 && selezioneSpinner < arrayColoriDecade.size) {
                    resistorConfig.fourthDigit = selezioneSpinner
                    covertedSelection = arrayColoriDecade[selezioneSpinner]
                } else {
                    resistorConfig.fourthDigit = 0
                }
            }
        }

        // The index is already stored, so the image reflects the converted colour, which is NONE
        // when the position was out of range.
        setBandImage(imageView, covertedSelection, bandaLarga)
    }
}
