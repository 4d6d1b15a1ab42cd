/*
 * Binds the kgen_wallet_btn layout. inflate creates the view tree and optionally adds it to a
 * parent. bind then finds the iv_wallet image view and the iv_wallet_notification text view by id
 * and stores both with the ConstraintLayout root.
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

public final class KgenWalletBtnBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivWallet;

  /**
   * An AppCompatTextView, so the view under iv_wallet_notification must be a text view of that
   * class for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView ivWalletNotification;

  private KgenWalletBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivWallet, @NonNull AppCompatTextView ivWalletNotification) {
    this.rootView = rootView;
    this.ivWallet = ivWallet;
    this.ivWalletNotification = ivWalletNotification;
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
  public static KgenWalletBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's own layout_ attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenWalletBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.kgen_wallet_btn, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static KgenWalletBtnBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // There are two lookups. A missing iv_wallet stops at the first and is reported;
    // iv_wallet_notification is checked only after iv_wallet is found.
    missingId: {
      id = R.id.iv_wallet;
      AppCompatImageView ivWallet = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.iv_wallet_notification;
      AppCompatTextView ivWalletNotification = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivWalletNotification == null) {
        break missingId;
      }

      return new KgenWalletBtnBinding((ConstraintLayout) rootView, ivWallet, ivWalletNotification);
    }
    // getResourceName resolves the failed id against the resources of rootView to produce the
    // readable name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
