/*
 * Gives one shared ConstantsCompanion instance, created once at class initialization.
 */
package app.about;

public final class ConstantsHolder {
    public static final ConstantsCompanion Companion = new ConstantsCompanion();
}
