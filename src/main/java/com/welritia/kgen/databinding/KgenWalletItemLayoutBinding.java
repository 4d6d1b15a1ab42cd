/*
 * Binds the kgen_wallet_item_layout layout to four MagicTextView children and one image view, with
 * a new instance for each inflated tree. inflate turns the resource into views and delegates to
 * bind. bind finds each child by id in order and stops at the first that is absent. The private
 * constructor then keeps the children with the ConstraintLayout root in final fields. getRoot and
 * getRootLayout return the same root object with different static types.
 */
package com.welritia.kgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welritia.kgen.R;
import utils.MagicTextView;

import androidx.viewbinding.ViewBindings;

public final class KgenWalletItemLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * tvDate, tvPrice, tvTime and tvTitle are all MagicTextView. bind casts each lookup result to
   * that class, so the layout must declare views of that type under these ids.
   */
  @NonNull
  public final MagicTextView tvDate;

  @NonNull
  public final MagicTextView tvPrice;

  @NonNull
  public final MagicTextView tvTime;

  @NonNull
  public final MagicTextView tvTitle;

  @NonNull
  public final AppCompatImageView typeIv;

  private KgenWalletItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicTextView tvDate, @NonNull MagicTextView tvPrice, @NonNull MagicTextView tvTime,
      @NonNull MagicTextView tvTitle, @NonNull AppCompatImageView typeIv) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.typeIv = typeIv;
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
  public static KgenWalletItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenWalletItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root even when attachToParent is true; parent
    // is still used for layout params.
    View view = inflater.inflate(R.layout.kgen_wallet_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static KgenWalletItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The order is tvDate, tvPrice, tvTime, tvTitle, type_iv. For example, a layout missing both
    // tvTime and type_iv is reported only as tvTime.
    missingId: {
      id = R.id.tvDate;
      MagicTextView tvDate = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      MagicTextView tvPrice = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      MagicTextView tvTime = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MagicTextView tvTitle = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.type_iv;
      AppCompatImageView typeIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root class throws ClassCastException.
      return new KgenWalletItemLayoutBinding((ConstraintLayout) rootView, tvDate, tvPrice, tvTime,
          tvTitle, typeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
