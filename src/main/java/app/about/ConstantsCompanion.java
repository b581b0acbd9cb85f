package app.about;

/**
 * Has no members; ConstantsHolder keeps one instance as Companion.
 */
public final class ConstantsCompanion {
}
