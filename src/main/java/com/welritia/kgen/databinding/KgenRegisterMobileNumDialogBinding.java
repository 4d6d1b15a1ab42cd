/*
 * Binds the mobile-number dialog layout, whose root ConstraintLayout holds a nested
 * ConstraintLayout, one AppCompatEditText, three AppCompatTextViews, three images and a
 * MagicTextView. inflate loads R.layout.kgen_register_mobile_num_dialog and passes the root to
 * bind, and callers holding an inflated view can call bind themselves. bind finds the nine
 * children in a fixed order, throws on the first absent id, and otherwise builds a binding whose
 * final fields are all non-null.
 */
package com.welritia.kgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welritia.kgen.R;
import utils.MagicTextView;

import androidx.viewbinding.ViewBindings;

public final class KgenRegisterMobileNumDialogBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView appCompatTextView;

    @NonNull
    public final AppCompatImageView close;

    /**
     * Despite the et prefix, this is an AppCompatTextView rather than an edit field, so the lookup
     * below only succeeds when the layout declares a view of a compatible type under R.id.etCode.
     */
    @NonNull
    public final AppCompatTextView etCode;

    @NonNull
    public final AppCompatEditText etNum;

    /**
     * Bound from R.id.iv_alert; the Java name is the camel-case form, so it differs from the id in
     * the layout.
     */
    @NonNull
    public final AppCompatImageView ivAlert;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatTextView message;

    /**
     * A second ConstraintLayout nested under the root, distinct from rootView; its own children
     * are reached only through the other fields or by the caller's own lookups.
     */
    @NonNull
    public final ConstraintLayout numBG;

    @NonNull
    public final MagicTextView tvOTP;

    private KgenRegisterMobileNumDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView close,
            @NonNull AppCompatTextView etCode, @NonNull AppCompatEditText etNum,
            @NonNull AppCompatImageView ivAlert, @NonNull AppCompatImageView ivBg,
            @NonNull AppCompatTextView message, @NonNull ConstraintLayout numBG,
            @NonNull MagicTextView tvOTP) {
        this.rootView = rootView;
        this.appCompatTextView = appCompatTextView;
        this.close = close;
        this.etCode = etCode;
        this.etNum = etNum;
        this.ivAlert = ivAlert;
        this.ivBg = ivBg;
        this.message = message;
        this.numBG = numBG;
        this.tvOTP = tvOTP;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KgenRegisterMobileNumDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KgenRegisterMobileNumDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to derive layout params; attachment is done by hand below and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.kgen_register_mobile_num_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KgenRegisterMobileNumDialogBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.appCompatTextView;
            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView == null) {
                break missingId;
            }

            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.etCode;
            AppCompatTextView etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.etNum;
            AppCompatEditText etNum = ViewBindings.findChildViewById(rootView, id);
            if (etNum == null) {
                break missingId;
            }

            id = R.id.iv_alert;
            AppCompatImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
            if (ivAlert == null) {
                break missingId;
            }

            id = R.id.ivBg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.message;
            AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.numBG;
            ConstraintLayout numBG = ViewBindings.findChildViewById(rootView, id);
            if (numBG == null) {
                break missingId;
            }

            id = R.id.tvOTP;
            MagicTextView tvOTP = ViewBindings.findChildViewById(rootView, id);
            if (tvOTP == null) {
                break missingId;
            }

            // The cast needs the top view to be a ConstraintLayout; another root type fails here
            // with ClassCastException.
            return new KgenRegisterMobileNumDialogBinding((ConstraintLayout) rootView,
                    appCompatTextView, close, etCode, etNum, ivAlert, ivBg, message, numBG, tvOTP);
        }
        // Reached only by a break; for example, if all lookups through iv_alert succeed and ivBg
        // fails, id is R.id.ivBg and the thrown message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
