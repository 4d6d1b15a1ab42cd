/*
 * Read-only record of one past participation, the element type of the list
 * getHistoricParticipation returns. It has no setters, so only deserialization fills it, keyed by
 * the field names under Gson's default naming.
 */
package com.welritia.kgen.model;

public class HistoricParticipationResponse {

    private String type;
    private String mode;
    private String occurredAtText;
    private String result;
    /**
     * Primitive ints, so absent amounts and typeValue read as 0, not null.
     */
    private int amountWon;
    private int buyInStake;
    private int typeValue;

    public int getAmountWon() {
        return amountWon;
    }

    public int getBuyInStake() {
        return buyInStake;
    }

    public String getMode() {
        return mode;
    }

    public String getOccurredAtText() {
        return occurredAtText;
    }

    public String getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public int getTypeValue() {
        return typeValue;
    }
}
