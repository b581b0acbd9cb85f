package electrical

/** How an SMD resistor code is read (see SmdCode). */
enum class CodeType {
    /** A zero-ohm link: 0, 00, 000, 0000, 0R or 0R0. */
    JUMPER,
    /** Digits with a multiplier digit or R/K/M/L in place of the decimal point. */
    DIGIT,
    /** EIA-96: two digits indexing the E96 values, then a multiplier letter. */
    EIA96,
    /** A multiplier letter, then two digits indexing the E24/E12/E6 values (2, 5, 10%). */
    EIA96_TOLL_MAGGIORE,
    INVALID
}
