package com.miraria.model;

/**
 * One row of the extra variation list: type 1 is the current mode, whose info text is shown as
 * HTML; type 0 any other entry.
 */
public class VariationExtraModel {
    private final int variationExtraType;
    private final String variationName;
    private final String variationId;
    private String variationSpecialImageURL;

    public VariationExtraModel(int variationExtraType, String variationName, String variationId) {
        this.variationExtraType = variationExtraType;
        this.variationName = variationName;
        this.variationId = variationId;
    }

    public VariationExtraModel(int variationExtraType, String variationName, String variationId, String variationSpecialImageURL) {
        this(variationExtraType, variationName, variationId);
        this.variationSpecialImageURL = variationSpecialImageURL;
    }

    public int getVariationExtraType() {
        return variationExtraType;
    }

    public String getVariationName() {
        return variationName;
    }

    public String getVariationId() {
        return variationId;
    }

    public String getVariationSpecialImageURL() {
        return variationSpecialImageURL;
    }
}
