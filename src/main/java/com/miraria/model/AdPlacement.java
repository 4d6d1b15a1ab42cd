/*
 * Groups advertising entries by on-screen slot, each slot a list of Advertise objects that Gson
 * fills from the key in its @SerializedName. Callers read or replace a whole slot list through its
 * getter and setter pair; nothing is merged, and no list is copied. toString turns the current
 * state back into JSON.
 */
package com.miraria.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdPlacement {

    @SerializedName("dash_banner")
    private List<Advertise> dashBanners = null;
    @SerializedName("dash_button")
    private List<Advertise> dashButton = null;
    @SerializedName("play_banner")
    private List<Advertise> playBanner = null;
    @SerializedName("exit_banner")
    private List<Advertise> exitBanner = null;
    @SerializedName("avatar_button")
    private List<Advertise> avatarButton = null;
    @SerializedName("card_button")
    private List<Advertise> cardButton = null;
    @SerializedName("badge_button")
    private List<Advertise> badgeButton = null;
    @SerializedName("bg_banner")
    private List<Advertise> bgBanner = null;
    @SerializedName("score_banner")
    private List<Advertise> scoreBanner = null;
    @SerializedName("score_icon")
    private List<Advertise> scoreIcon = null;
    @SerializedName("play_icon")
    private List<Advertise> playIcon = null;

    /**
     * Getters hand back the stored list itself, so adding to or removing from it changes this
     * object's slot as well.
     */
    public List<Advertise> getAvatarButton() {
        return avatarButton;
    }

    public List<Advertise> getBadgeButton() {
        return badgeButton;
    }

    public List<Advertise> getBgBanner() {
        return bgBanner;
    }

    public List<Advertise> getCardButton() {
        return cardButton;
    }

    public List<Advertise> getDashBanners() {
        return dashBanners;
    }

    public List<Advertise> getDashButton() {
        return dashButton;
    }

    public List<Advertise> getExitBanner() {
        return exitBanner;
    }

    public List<Advertise> getPlayBanner() {
        return playBanner;
    }

    public List<Advertise> getPlayIcon() {
        return playIcon;
    }

    public List<Advertise> getScoreBanner() {
        return scoreBanner;
    }

    public List<Advertise> getScoreIcon() {
        return scoreIcon;
    }

    /**
     * Setters swap the whole list reference; passing null returns a slot to the same state as a
     * key that was never sent.
     */
    public void setAvatarButton(List<Advertise> avatarButton) {
        this.avatarButton = avatarButton;
    }

    public void setBadgeButton(List<Advertise> badgeButton) {
        this.badgeButton = badgeButton;
    }

    public void setBgBanner(List<Advertise> bgBanner) {
        this.bgBanner = bgBanner;
    }

    public void setCardButton(List<Advertise> cardButton) {
        this.cardButton = cardButton;
    }

    public void setDashBanners(List<Advertise> dashBanners) {
        this.dashBanners = dashBanners;
    }

    public void setDashButton(List<Advertise> dashButton) {
        this.dashButton = dashButton;
    }

    public void setExitBanner(List<Advertise> exitBanner) {
        this.exitBanner = exitBanner;
    }

    public void setPlayBanner(List<Advertise> playBanner) {
        this.playBanner = playBanner;
    }

    public void setPlayIcon(List<Advertise> playIcon) {
        this.playIcon = playIcon;
    }

    public void setScoreBanner(List<Advertise> scoreBanner) {
        this.scoreBanner = scoreBanner;
    }

    public void setScoreIcon(List<Advertise> scoreIcon) {
        this.scoreIcon = scoreIcon;
    }

    /**
     * Builds a fresh Gson on each call and writes the fields under their annotated keys; with
     * Gson's default settings null slots are left out, so a placement with no slots set prints as
     * {}.
     */
    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
