/*
 * Two tracking events whose toString returns their short label, such as CLICK giving "click".
 */
package app.tracking;

public enum TrackingEvent {
    CLICK("click"),
    INVITATION_ACCEPTED("invitationAccept");

    public final String label;

    TrackingEvent(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
