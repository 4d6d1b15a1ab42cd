/*
 * Binds the OTP dialog layout: a root ConstraintLayout holding two unnamed AppCompatTextViews, a
 * close image, six AppCompatEditText fields, alert and background images, a message text and two
 * MagicTextView fields. A binding is built by inflate, which inflates R.layout.kgen_otp_dialog and
 * delegates to bind, or by calling bind directly on a view inflated elsewhere. bind resolves all
 * fourteen children in declaration order and either returns a complete binding or throws for the
 * first one absent. No field can be null afterwards, so callers can use any of them without
 * checks.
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

public final class KgenOtpDialogBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView appCompatTextView;

    @NonNull
    public final AppCompatTextView appCompatTextView2;

    @NonNull
    public final AppCompatImageView close;

    /**
     * First of six separate edit fields, etOtp1 to etOtp6, each bound to its own id; the class
     * keeps them in no array or list, so code handling all six must refer to each one by name.
     */
    @NonNull
    public final AppCompatEditText etOtp1;

    @NonNull
    public final AppCompatEditText etOtp2;

    @NonNull
    public final AppCompatEditText etOtp3;

    @NonNull
    public final AppCompatEditText etOtp4;

    @NonNull
    public final AppCompatEditText etOtp5;

    @NonNull
    public final AppCompatEditText etOtp6;

    /**
     * Bound from R.id.iv_alert, not R.id.ivAlert, so a search of the layout for the Java name will
     * not find the view.
     */
    @NonNull
    public final AppCompatImageView ivAlert;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatTextView message;

    @NonNull
    public final MagicTextView tvOTP;

    @NonNull
    public final MagicTextView tvResendOtp;

    private KgenOtpDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView appCompatTextView,
            @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatImageView close,
            @NonNull AppCompatEditText etOtp1, @NonNull AppCompatEditText etOtp2,
            @NonNull AppCompatEditText etOtp3, @NonNull AppCompatEditText etOtp4,
            @NonNull AppCompatEditText etOtp5, @NonNull AppCompatEditText etOtp6,
            @NonNull AppCompatImageView ivAlert, @NonNull AppCompatImageView ivBg,
            @NonNull AppCompatTextView message, @NonNull MagicTextView tvOTP,
            @NonNull MagicTextView tvResendOtp) {
        this.rootView = rootView;
        this.appCompatTextView = appCompatTextView;
        this.appCompatTextView2 = appCompatTextView2;
        this.close = close;
        this.etOtp1 = etOtp1;
        this.etOtp2 = etOtp2;
        this.etOtp3 = etOtp3;
        this.etOtp4 = etOtp4;
        this.etOtp5 = etOtp5;
        this.etOtp6 = etOtp6;
        this.ivAlert = ivAlert;
        this.ivBg = ivBg;
        this.message = message;
        this.tvOTP = tvOTP;
        this.tvResendOtp = tvResendOtp;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KgenOtpDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the three-argument overload with a null parent and no attachment; the root
        // then gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KgenOtpDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params, with attachToRoot false; the add
        // happens below when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.kgen_otp_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KgenOtpDialogBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.appCompatTextView;
            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView == null) {
                break missingId;
            }

            id = R.id.appCompatTextView2;
            AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView2 == null) {
                break missingId;
            }

            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // The six edit-field lookups run in order from etOtp1 to etOtp6, so when several are
            // absent the error names the lowest-numbered one.
            id = R.id.etOtp1;
            AppCompatEditText etOtp1 = ViewBindings.findChildViewById(rootView, id);
            if (etOtp1 == null) {
                break missingId;
            }

            id = R.id.etOtp2;
            AppCompatEditText etOtp2 = ViewBindings.findChildViewById(rootView, id);
            if (etOtp2 == null) {
                break missingId;
            }

            id = R.id.etOtp3;
            AppCompatEditText etOtp3 = ViewBindings.findChildViewById(rootView, id);
            if (etOtp3 == null) {
                break missingId;
            }

            id = R.id.etOtp4;
            AppCompatEditText etOtp4 = ViewBindings.findChildViewById(rootView, id);
            if (etOtp4 == null) {
                break missingId;
            }

            id = R.id.etOtp5;
            AppCompatEditText etOtp5 = ViewBindings.findChildViewById(rootView, id);
            if (etOtp5 == null) {
                break missingId;
            }

            id = R.id.etOtp6;
            AppCompatEditText etOtp6 = ViewBindings.findChildViewById(rootView, id);
            if (etOtp6 == null) {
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

            id = R.id.tvOTP;
            MagicTextView tvOTP = ViewBindings.findChildViewById(rootView, id);
            if (tvOTP == null) {
                break missingId;
            }

            id = R.id.tvResendOtp;
            MagicTextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
            if (tvResendOtp == null) {
                break missingId;
            }

            // The cast needs the inflated layout's top view to be a ConstraintLayout; another root
            // type throws ClassCastException here instead.
            return new KgenOtpDialogBinding((ConstraintLayout) rootView, appCompatTextView,
                    appCompatTextView2, close, etOtp1, etOtp2, etOtp3, etOtp4, etOtp5, etOtp6,
                    ivAlert, ivBg, message, tvOTP, tvResendOtp);
        }
        // Reached only by a break; for example, if every view up to etOtp2 exists and etOtp3 does
        // not, id is still R.id.etOtp3 and its full resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
