package app.about;

/**
 * Has no members; PaidVersionLink keeps one instance as Companion.
 */
public final class PaidVersionLinkCompanion {
}
