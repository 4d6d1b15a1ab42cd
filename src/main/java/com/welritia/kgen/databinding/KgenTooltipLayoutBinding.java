/*
 * Binds the tooltip layout, whose root is a FrameLayout holding a LinearLayoutCompat background,
 * close and logo icons and two text views. inflate loads R.layout.kgen_tooltip_layout and passes
 * the root to bind, and bind can also be called directly on an inflated view. Unlike the other
 * children, main is not looked up: bind takes it from the root view itself. bind resolves the five
 * remaining children, throwing on the first absent one, and otherwise returns a binding whose
 * final fields are all non-null.
 */
package com.welritia.kgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.welritia.kgen.R;

import androidx.viewbinding.ViewBindings;

public final class KgenTooltipLayoutBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayoutCompat background;

    /**
     * Holds the same object as rootView; bind assigns it from the root cast, so the two always
     * refer to one FrameLayout.
     */
    @NonNull
    public final FrameLayout main;

    @NonNull
    public final AppCompatImageView tooltipCloseIcon;

    @NonNull
    public final AppCompatImageView tooltipLogoIcon;

    @NonNull
    public final AppCompatTextView tooltipText;

    @NonNull
    public final AppCompatTextView tooltipText1;

    private KgenTooltipLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayoutCompat background, @NonNull FrameLayout main,
            @NonNull AppCompatImageView tooltipCloseIcon, @NonNull AppCompatImageView tooltipLogoIcon,
            @NonNull AppCompatTextView tooltipText, @NonNull AppCompatTextView tooltipText1) {
        this.rootView = rootView;
        this.background = background;
        this.main = main;
        this.tooltipCloseIcon = tooltipCloseIcon;
        this.tooltipLogoIcon = tooltipLogoIcon;
        this.tooltipText = tooltipText;
        this.tooltipText1 = tooltipText1;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KgenTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KgenTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view is added to it below when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.kgen_tooltip_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KgenTooltipLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.background;
            LinearLayoutCompat background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            // main needs no lookup and can never cause the missing-view error, but this cast
            // throws ClassCastException if the root is not a FrameLayout, before any later lookup
            // runs.
            FrameLayout main = (FrameLayout) rootView;
            id = R.id.tooltip_close_icon;
            AppCompatImageView tooltipCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (tooltipCloseIcon == null) {
                break missingId;
            }

            id = R.id.tooltip_logo_icon;
            AppCompatImageView tooltipLogoIcon = ViewBindings.findChildViewById(rootView, id);
            if (tooltipLogoIcon == null) {
                break missingId;
            }

            id = R.id.tooltip_text;
            AppCompatTextView tooltipText = ViewBindings.findChildViewById(rootView, id);
            if (tooltipText == null) {
                break missingId;
            }

            id = R.id.tooltip_text1;
            AppCompatTextView tooltipText1 = ViewBindings.findChildViewById(rootView, id);
            if (tooltipText1 == null) {
                break missingId;
            }

            return new KgenTooltipLayoutBinding((FrameLayout) rootView, background, main,
                    tooltipCloseIcon, tooltipLogoIcon, tooltipText, tooltipText1);
        }
        // Reached only by a break; for example, if every lookup through tooltip_text succeeds and
        // tooltip_text1 fails, id is R.id.tooltip_text1 and its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
