package activityhelpers;

/**
 * Has no members; ActivityBilling keeps one instance as Companion.
 */
public final class BillingCompanion {
}
