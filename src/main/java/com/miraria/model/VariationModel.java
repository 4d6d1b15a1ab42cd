package com.miraria.model;

/**
 * One row of the table variation list. The type picks the row kind: 2 the default entry, 1 the
 * current mode (with its description and info text), 0 any other entry.
 */
public class VariationModel {
    private final int variationType;
    private final String variationName;
    private final String variationId;
    private String variationDesc;
    private String variationRewardURL;

    public VariationModel(int variationType, String variationName, String variationId) {
        this.variationType = variationType;
        this.variationName = variationName;
        this.variationId = variationId;
    }

    public VariationModel(int variationType, String variationName, String variationId, String variationDesc, String variationRewardURL) {
        this(variationType, variationName, variationId);
        this.variationDesc = variationDesc;
        this.variationRewardURL = variationRewardURL;
    }

    public int getVariationType() {
        return variationType;
    }

    public String getVariationName() {
        return variationName;
    }

    public String getVariationId() {
        return variationId;
    }

    public String getVariationDesc() {
        return variationDesc;
    }

    public String getVariationRewardURL() {
        return variationRewardURL;
    }
}
