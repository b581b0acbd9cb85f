package electrical;

/**
 * Has no members; BareConductorAmpacity keeps one instance as Companion.
 */
public final class DeratingTablesCompanion {
}
