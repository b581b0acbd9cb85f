package electrical

/**
 * Construction of a cable: single-core (unipolare) or multi-core (tripolare). It picks the
 * reactance column of a section and the installation tables that apply.
 */
enum class CableCores {
    UNIPOLARE, TRIPOLARE
}
