/*
 * Base for items carrying one enabled flag, fixed at construction.
 */
package app.about;

public abstract class FlaggedItem
{
    public final boolean enabled;

    public FlaggedItem(boolean enabled) {
        this.enabled = enabled;
    }
}
