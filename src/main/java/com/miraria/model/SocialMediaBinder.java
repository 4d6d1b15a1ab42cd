/*
 * Puts one social-media entry's state onto four views supplied by the caller. setAmount writes the
 * formatted amount to the text view. setEnabled disables the container, icon and text once the
 * reward is collected, and shows the ribbon only in that case. setOnClickListener sends taps on
 * the text and icon through a press animation.
 */
package com.miraria.model;

import ui.ViewUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;


import utils.PreferenceManager;

public class SocialMediaBinder {
    private final AppCompatImageView container;
    private final AppCompatImageView icon;
    private final AppCompatImageView ribbon;
    private final TextView textBg;

    public SocialMediaBinder(AppCompatImageView container, AppCompatImageView icon, TextView textBg, AppCompatImageView ribbon) {
        this.container = container;
        this.icon = icon;
        this.textBg = textBg;
        this.ribbon = ribbon;
    }

    public void setAmount(long amount) {
        textBg.setText(PreferenceManager.formatAmount(amount));
    }

    /**
     * Example: true disables the three views and shows the ribbon. false enables them and hides
     * the ribbon with GONE, so it takes no layout space.
     */
    public void setEnabled(boolean isCollected) {
        container.setEnabled(!isCollected);
        icon.setEnabled(!isCollected);
        textBg.setEnabled(!isCollected);
        ribbon.setVisibility(isCollected ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(View.OnClickListener fun) {
        // Only textBg and icon are attached here. The press phase runs 50 ms and the release 125
        // ms, both on the default interpolator.
        ViewUtils.attach(textBg, icon)
                .setEffect(1, 5.0F)
                .setPressDuration(50L)
                .setReleaseDuration(125L)
                .setPressInterpolator(ViewUtils.DEFAULT_INTERPOLATOR)
                .setReleaseInterpolator(ViewUtils.DEFAULT_INTERPOLATOR)
                .setOnClickListener(fun);
    }
}
