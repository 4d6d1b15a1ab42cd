/*
 * Pairs each of the two opt choices with its string form, which getValue returns.
 */
package consent;

public enum OptStatus {
    OPT_IN("opted_in"),
    OPT_OUT("opted_out");

    private final String value;

    OptStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
