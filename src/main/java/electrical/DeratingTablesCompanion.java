package electrical;

/**
 * Has no members; AmpacityCalculator2 keeps one instance as Companion.
 */
public final class DeratingTablesCompanion {
}
