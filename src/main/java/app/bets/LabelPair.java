/*
 * Mutable holder for two strings, primary and secondary, both null until set.
 */
package app.bets;

/**
 * A pair of text values.
 */
public class LabelPair {

    String primary;
    String secondary;

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

}
