/*
 * Empty class; TerminalMapping holds one instance as its Companion field.
 */
package electrical;

public final class LeadLabelCompanion {
}
