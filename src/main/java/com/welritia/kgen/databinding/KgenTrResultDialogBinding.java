/*
 * Binds the kgen_tr_result_dialog layout to twelve typed child views plus its ConstraintLayout
 * root. inflate turns the layout resource into views and, only when asked, adds the root to the
 * given parent, then delegates to bind. bind resolves each child by id in the order the fields are
 * declared and stops at the first absent one. The private constructor stores the results in public
 * final fields that never change afterwards. getRoot and getRootLayout return the same root, typed
 * as View and as ConstraintLayout respectively.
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

public final class KgenTrResultDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView info;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivHLine;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MagicTextView tvInfo;

  @NonNull
  public final MagicTextView tvJoin;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvResultAmount;

  /**
   * Typed as AppCompatImageView. bind casts the view found under tvResultBG to that class, so a
   * view of another class there throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvResultBG;

  @NonNull
  public final AppCompatTextView tvResultDes;

  private KgenTrResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView info,
      @NonNull AppCompatImageView ivAlert, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivHLine, @NonNull AppCompatTextView title,
      @NonNull MagicTextView tvInfo, @NonNull MagicTextView tvJoin,
      @NonNull AppCompatTextView tvResult, @NonNull AppCompatTextView tvResultAmount,
      @NonNull AppCompatImageView tvResultBG, @NonNull AppCompatTextView tvResultDes) {
    this.rootView = rootView;
    this.close = close;
    this.info = info;
    this.ivAlert = ivAlert;
    this.ivBg = ivBg;
    this.ivHLine = ivHLine;
    this.title = title;
    this.tvInfo = tvInfo;
    this.tvJoin = tvJoin;
    this.tvResult = tvResult;
    this.tvResultAmount = tvResultAmount;
    this.tvResultBG = tvResultBG;
    this.tvResultDes = tvResultDes;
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
  public static KgenTrResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, so the layout_ attributes on
    // the root element are not applied. The root is left detached, and the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenTrResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attachToParent is true keeps the returned view equal to the
    // inflated root, which bind needs to cast to ConstraintLayout.
    View view = inflater.inflate(R.layout.kgen_tr_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static KgenTrResultDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in declaration order: close, info, iv_alert, ivBg, iv_h_line, title, tvInfo,
    // tvJoin, tvResult, tvResultAmount, tvResultBG, tvResultDes. Once one fails, the later ids are
    // not checked, so only the first gap is reported.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatImageView info = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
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

      id = R.id.iv_h_line;
      AppCompatImageView ivHLine = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHLine == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      MagicTextView tvInfo = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      MagicTextView tvJoin = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvResult;
      AppCompatTextView tvResult = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvResultAmount;
      AppCompatTextView tvResultAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultAmount == null) {
        break missingId;
      }

      id = R.id.tvResultBG;
      AppCompatImageView tvResultBG = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultBG == null) {
        break missingId;
      }

      id = R.id.tvResultDes;
      AppCompatTextView tvResultDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultDes == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new KgenTrResultDialogBinding((ConstraintLayout) rootView, close, info, ivAlert, ivBg,
          ivHLine, title, tvInfo, tvJoin, tvResult, tvResultAmount, tvResultBG, tvResultDes);
    }
    // getResourceName turns the saved id into its full resource name. The message therefore shows
    // a readable name ending in id/tvJoin for a missing tvJoin, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
