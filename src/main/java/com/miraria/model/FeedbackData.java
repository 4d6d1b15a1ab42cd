/*
 * Holds a feedback-prompt configuration that Gson fills by matching the JSON names given in each
 * @SerializedName, including the snake_case sequence lists.
 */
package com.miraria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackData {
    @SerializedName(value = "isCloseBtnVisible")
    private boolean isCloseBtnVisible;

    /**
     * Gson leaves these lists null when their keys are absent, so callers of the getters must
     * handle null.
     */
    @SerializedName(value = "experience_sequence")
    private List<Integer> experienceSequence;


    @SerializedName(value = "isGrantFeedback")
    private boolean isGrantFeedback;

    @SerializedName(value = "improvement_sequence")
    private List<Integer> improvementSequence;

    public List<Integer> getExperienceSequence() {
        return experienceSequence;
    }

    public List<Integer> getImprovementSequence() {
        return improvementSequence;
    }

    public boolean isCloseBtnVisible() {
        return isCloseBtnVisible;
    }

    @Override
    public String toString() {
        return "FeedbackData{" +
                "isCloseBtnVisible = '" + isCloseBtnVisible + '\'' +
                ",experience_sequence = '" + experienceSequence + '\'' +
                ",isGrantFeedback = '" + isGrantFeedback + '\'' +
                ",improvement_sequence = '" + improvementSequence + '\'' +
                "}";
    }

    public boolean isIsGrantFeedback() {
        return isGrantFeedback;
    }

    /**
     * isGrantFeedback is the only field with a setter, and toString reports the updated value.
     */
    public void setIsGrantFeedback(boolean isGrantFeedback) {
        this.isGrantFeedback = isGrantFeedback;
    }
}
