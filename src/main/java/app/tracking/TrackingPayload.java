/*
 * Immutable payload pairing an optional float with a flag and a TrackingOption; the two factories
 * keep hasFloat in step with floatValue.
 */
package app.tracking;

public final class TrackingPayload {
    public final boolean hasFloat;
    public final Float floatValue;
    public final boolean flag;
    public final TrackingOption option;

    public TrackingPayload(boolean hasFloat, Float floatValue, boolean flag, TrackingOption option) {
        this.hasFloat = hasFloat;
        this.floatValue = floatValue;
        this.flag = flag;
        this.option = option;
    }

    /**
     * Sets hasFloat false and floatValue null.
     */
    public static TrackingPayload createWithoutValue(boolean flag, TrackingOption option) {
        return new TrackingPayload(false, null, flag, option);
    }

    /**
     * Boxes the float and sets hasFloat true.
     */
    public static TrackingPayload createWithValue(float floatValue, boolean value, TrackingOption option) {
        return new TrackingPayload(true, floatValue, value, option);
    }
}
