/*
 * Binds the daily reward layout, whose LinearLayoutCompat root holds an image, a nested kCashView
 * container and two text views, one of them a separate plus sign. bind looks up the four children
 * by id in order and throws a NullPointerException naming the first one missing. inflate only
 * builds the layout and hands its root to bind.
 */
package com.welritia.kgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welritia.kgen.R;
import utils.MagicTextView;

public final class KgenDailyRewardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  /**
   * Unlike the field of the same name in the daily KCash binding, this is a child found below the
   * root, so it is a different view from the one getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat kCashView;

  /**
   * A view separate from tvTotalBalance, so the sign and the amount can be set and styled
   * independently.
   */
  @NonNull
  public final MagicTextView plus;

  @NonNull
  public final MagicTextView tvTotalBalance;

  private KgenDailyRewardLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull LinearLayoutCompat kCashView,
      @NonNull MagicTextView plus, @NonNull MagicTextView tvTotalBalance) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.kCashView = kCashView;
    this.plus = plus;
    this.tvTotalBalance = tvTotalBalance;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static KgenDailyRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenDailyRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kgen_daily_reward_layout, parent, false);
    // Inflated with attach false, then added by hand only when asked; true with a null parent
    // throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KgenDailyRewardLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.kCashView;
      LinearLayoutCompat kCashView = ViewBindings.findChildViewById(rootView, id);
      if (kCashView == null) {
        break missingId;
      }

      id = R.id.plus;
      MagicTextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.tv_total_balance;
      MagicTextView tvTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayoutCompat fails with
      // ClassCastException after all four children were found.
      return new KgenDailyRewardLayoutBinding((LinearLayoutCompat) rootView, appCompatImageView,
          kCashView, plus, tvTotalBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
