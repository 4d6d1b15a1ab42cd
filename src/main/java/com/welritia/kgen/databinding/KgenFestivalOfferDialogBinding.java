/*
 * Binds the kgen_festival_offer_dialog layout to eleven typed child views plus its
 * ConstraintLayout root. Inflate turns the layout resource into a view tree and hands it to bind.
 * Bind looks up every required child in a fixed order and builds the binding only when all of them
 * are present. The fields are final and set once, so a binding always refers to the tree it was
 * built from, and callers display that tree through getRoot().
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

public final class KgenFestivalOfferDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final AppCompatImageView ivOfferImg;

  @NonNull
  public final MagicTextView tempTv;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MagicTextView tvDes;

  @NonNull
  public final MagicTextView tvRedeem;

  @NonNull
  public final AppCompatImageView tvResultBG;

  @NonNull
  public final MagicTextView tvTimer;

  @NonNull
  public final MagicTextView tvValid;

  private KgenFestivalOfferDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivImg, @NonNull AppCompatImageView ivOfferImg,
      @NonNull MagicTextView tempTv, @NonNull AppCompatTextView title,
      @NonNull MagicTextView tvDes, @NonNull MagicTextView tvRedeem,
      @NonNull AppCompatImageView tvResultBG, @NonNull MagicTextView tvTimer,
      @NonNull MagicTextView tvValid) {
    this.rootView = rootView;
    this.close = close;
    this.ivBg = ivBg;
    this.ivImg = ivImg;
    this.ivOfferImg = ivOfferImg;
    this.tempTv = tempTv;
    this.title = title;
    this.tvDes = tvDes;
    this.tvRedeem = tvRedeem;
    this.tvResultBG = tvResultBG;
    this.tvTimer = tvTimer;
    this.tvValid = tvValid;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KgenFestivalOfferDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenFestivalOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view. The addView below does the adding only when asked, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.kgen_festival_offer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KgenFestivalOfferDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first absent view. The views after it are
    // never searched, so the exception names only the earliest missing id.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivImg;
      AppCompatImageView ivImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The resource id here is iv_offer_img, and temp_tv below, while the fields are camel case.
      // The lookup goes only by the id, so the field name has no bearing on which view is found.
      id = R.id.iv_offer_img;
      AppCompatImageView ivOfferImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOfferImg == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      // Each cast requires the view with that id to be a MagicTextView or a subclass. A view of
      // another type makes the cast throw ClassCastException before the null check is reached.
      MagicTextView tempTv = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDes;
      MagicTextView tvDes = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvRedeem;
      MagicTextView tvRedeem = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tvResultBG;
      AppCompatImageView tvResultBG = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultBG == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      MagicTextView tvTimer = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvValid;
      MagicTextView tvValid = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValid == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, so every field of the new binding
      // is set. The root must be a ConstraintLayout for this cast.
      return new KgenFestivalOfferDialogBinding((ConstraintLayout) rootView, close, ivBg, ivImg,
          ivOfferImg, tempTv, title, tvDes, tvRedeem, tvResultBG, tvTimer, tvValid);
    }
    // Id holds the last lookup tried, so if only tvValid were absent, getResourceName would give
    // the full package:type/entry name of R.id.tvValid for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
