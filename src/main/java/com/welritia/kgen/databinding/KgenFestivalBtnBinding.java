/*
 * Gives typed access to the kgen_festival_btn layout, one image view and one AppCompatTextView
 * under a ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind.
 * Bind finds each child by id and returns a binding whose final fields never change after that.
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

import androidx.viewbinding.ViewBindings;

public final class KgenFestivalBtnBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFestivalImg;

  @NonNull
  public final AppCompatTextView tvTimer;

  private KgenFestivalBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFestivalImg, @NonNull AppCompatTextView tvTimer) {
    this.rootView = rootView;
    this.ivFestivalImg = ivFestivalImg;
    this.tvTimer = tvTimer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KgenFestivalBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenFestivalBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params here; the view is added
    // in the next step only when attachToParent is true, and parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.kgen_festival_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KgenFestivalBtnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still set to the failed lookup; for example, if
    // ivFestivalImg is found but tvTimer is not, id is R.id.tvTimer and the message names that
    // resource.
    missingId: {
      id = R.id.ivFestivalImg;
      AppCompatImageView ivFestivalImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFestivalImg == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root passed in must itself be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new KgenFestivalBtnBinding((ConstraintLayout) rootView, ivFestivalImg, tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
