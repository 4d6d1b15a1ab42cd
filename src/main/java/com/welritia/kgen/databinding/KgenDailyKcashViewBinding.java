/*
 * Binds the daily KCash view layout: a ConstraintLayout root holding an image and a total balance
 * text. bind looks up the two children by id and throws a NullPointerException naming the first
 * one it cannot find. The root itself is exposed both through getRoot and as kCashView.
 */
package com.welritia.kgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welritia.kgen.R;
import utils.MagicTextView;

public final class KgenDailyKcashViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  /**
   * The root view itself rather than a child, so this field and getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout kCashView;

  @NonNull
  public final MagicTextView tvTotalBalance;

  private KgenDailyKcashViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull ConstraintLayout kCashView,
      @NonNull MagicTextView tvTotalBalance) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.kCashView = kCashView;
    this.tvTotalBalance = tvTotalBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KgenDailyKcashViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root is inflated without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenDailyKcashViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kgen_daily_kcash_view, parent, false);
    // The root is added by hand after inflating with attach false; true with a null parent throws
    // on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KgenDailyKcashViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than searched, since findChildViewById looks only
      // below the root; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout kCashView = (ConstraintLayout) rootView;

      id = R.id.tv_total_balance;
      MagicTextView tvTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      return new KgenDailyKcashViewBinding((ConstraintLayout) rootView, appCompatImageView,
          kCashView, tvTotalBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
