/*
 * Binds the top bar layout: a root ConstraintLayout holding four images, two AppCompatTextViews, a
 * nested ConstraintLayout and a MagicTextView. inflate loads R.layout.kgen_topbar and delegates to
 * bind, and bind can also wrap a view inflated elsewhere. bind looks up the eight children in
 * constructor order, stops at the first that is absent and throws with its resource name.
 * Otherwise it returns a binding whose final fields are all non-null for its whole lifetime.
 */
package com.welritia.kgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welritia.kgen.R;
import utils.MagicTextView;

import androidx.viewbinding.ViewBindings;

public final class KgenTopbarBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView appCompatImageView;

    @NonNull
    public final AppCompatTextView appCompatTextView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivDivider;

    @NonNull
    public final AppCompatImageView ivInfo;

    /**
     * A ConstraintLayout nested inside the root and separate from rootView; the binding exposes
     * only the container, not any views inside it that lack their own field.
     */
    @NonNull
    public final ConstraintLayout kCashView;

    @NonNull
    public final AppCompatTextView trEndTime;

    /**
     * Bound from R.id.tv_total_balance, so the Java name differs from the layout id.
     */
    @NonNull
    public final MagicTextView tvTotalBalance;

    private KgenTopbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivDivider, @NonNull AppCompatImageView ivInfo,
            @NonNull ConstraintLayout kCashView, @NonNull AppCompatTextView trEndTime,
            @NonNull MagicTextView tvTotalBalance) {
        this.rootView = rootView;
        this.appCompatImageView = appCompatImageView;
        this.appCompatTextView = appCompatTextView;
        this.ivBack = ivBack;
        this.ivDivider = ivDivider;
        this.ivInfo = ivInfo;
        this.kCashView = kCashView;
        this.trEndTime = trEndTime;
        this.tvTotalBalance = tvTotalBalance;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KgenTopbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with a null parent and no attachment, so the root gets no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KgenTopbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params; when attachToParent is true the view is
        // added by hand below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.kgen_topbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KgenTopbarBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.appCompatImageView;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView == null) {
                break missingId;
            }

            id = R.id.appCompatTextView;
            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivDivider;
            AppCompatImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider == null) {
                break missingId;
            }

            id = R.id.ivInfo;
            AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.kCashView;
            ConstraintLayout kCashView = ViewBindings.findChildViewById(rootView, id);
            if (kCashView == null) {
                break missingId;
            }

            id = R.id.trEndTime;
            AppCompatTextView trEndTime = ViewBindings.findChildViewById(rootView, id);
            if (trEndTime == null) {
                break missingId;
            }

            id = R.id.tv_total_balance;
            MagicTextView tvTotalBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalBalance == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout; any other type
            // throws ClassCastException here.
            return new KgenTopbarBinding((ConstraintLayout) rootView, appCompatImageView,
                    appCompatTextView, ivBack, ivDivider, ivInfo, kCashView, trEndTime,
                    tvTotalBalance);
        }
        // Reached only by a break; for example, if ivBack and ivDivider are found but ivInfo is
        // not, id is R.id.ivInfo and the exception text names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
