package app.translate;

/**
 * Has no members; ConfigBase keeps one instance as Companion.
 */
public final class ConfigFactory {
}
