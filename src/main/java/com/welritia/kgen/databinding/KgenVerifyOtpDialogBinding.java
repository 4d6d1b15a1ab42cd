/*
 * Binds the kgen_verify_otp_dialog layout. inflate creates the views and passes the root to bind.
 * bind locates eight children by id (a LottieAnimationView, four text views and three image views)
 * and stores them with the ConstraintLayout root through the private constructor. Every field is
 * final and set once, so the instance keeps referring to the views it bound even if they are later
 * removed from the hierarchy.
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

import com.airbnb.lottie.LottieAnimationView;
import com.welritia.kgen.R;

import androidx.viewbinding.ViewBindings;

public final class KgenVerifyOtpDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a LottieAnimationView in the layout; any other class under the id animation makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatTextView tvKCash;

  @NonNull
  public final AppCompatTextView tvRedirect;

  @NonNull
  public final AppCompatTextView tvTimer;

  private KgenVerifyOtpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull AppCompatTextView appCompatTextView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView ivAlert,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatTextView tvKCash,
      @NonNull AppCompatTextView tvRedirect, @NonNull AppCompatTextView tvTimer) {
    this.rootView = rootView;
    this.animation = animation;
    this.appCompatTextView = appCompatTextView;
    this.close = close;
    this.ivAlert = ivAlert;
    this.ivBg = ivBg;
    this.tvKCash = tvKCash;
    this.tvRedirect = tvRedirect;
    this.tvTimer = tvTimer;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KgenVerifyOtpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenVerifyOtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without attaching it. Attaching happens only
    // through the explicit addView below, which needs a non-null parent.
    View view = inflater.inflate(R.layout.kgen_verify_otp_dialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static KgenVerifyOtpDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. In that case
    // the first lookup already fails, and the error names animation.
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      AppCompatImageView ivAlert = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // For example, when animation through ivBg resolve but tv_k_cash is missing, id equals
      // R.id.tv_k_cash at the break and the remaining two lookups are skipped.
      id = R.id.tv_k_cash;
      AppCompatTextView tvKCash = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKCash == null) {
        break missingId;
      }

      id = R.id.tvRedirect;
      AppCompatTextView tvRedirect = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedirect == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the eight children are passed in the same order
      // as the constructor parameters.
      return new KgenVerifyOtpDialogBinding((ConstraintLayout) rootView, animation,
          appCompatTextView, close, ivAlert, ivBg, tvKCash, tvRedirect, tvTimer);
    }
    // Builds the message from the resource name of the last id attempted, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
