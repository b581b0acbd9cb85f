package electrical

/**
 * The kinds of colour-banded component, in the order ResistorCodes reads by ordinal: resistors with
 * three to six bands, inductors, fuses.
 */
enum class ColorCodeFamily {
    RESISTORE_3COLORI,
    RESISTORE_4COLORI,
    RESISTORE_5COLORI,
    RESISTORE_6COLORI,
    INDUTTORE,
    FUSIBILE
}
