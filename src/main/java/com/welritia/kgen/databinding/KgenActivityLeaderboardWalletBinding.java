/*
 * Holds typed references to the views of the leaderboard and wallet screen layout, so callers
 * reach them without findViewById. inflate builds the layout and passes its root to bind, which
 * looks up each required view by id in a fixed order. The first view not found stops the lookup
 * and becomes a NullPointerException naming that id's resource. The included top bar is wrapped in
 * KgenTopbarBinding, and the root itself also serves as the main field.
 */
package com.welritia.kgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welritia.kgen.R;
import utils.MagicTextView;

/**
 * Instances are made only through bind, so every public field holds a view that was found.
 */
public final class KgenActivityLeaderboardWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Guideline guideline;

  /**
   * A nested binding for the included top bar rather than a plain view; its children are reached
   * through this object.
   */
  @NonNull
  public final KgenTopbarBinding header;

  @NonNull
  public final AppCompatImageView ivLeaderBoard;

  @NonNull
  public final AppCompatImageView ivWallet;

  @NonNull
  public final ConstraintLayout leaderboardLayout;

  /**
   * The same object that getRoot returns, since bind uses the root view itself for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MagicTextView tvLeaderBoard;

  @NonNull
  public final MagicTextView tvWallet;

  @NonNull
  public final ConstraintLayout walletLayout;

  private KgenActivityLeaderboardWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull Guideline guideline, @NonNull KgenTopbarBinding header,
      @NonNull AppCompatImageView ivLeaderBoard, @NonNull AppCompatImageView ivWallet,
      @NonNull ConstraintLayout leaderboardLayout, @NonNull ConstraintLayout main,
      @NonNull MagicTextView tvLeaderBoard, @NonNull MagicTextView tvWallet,
      @NonNull ConstraintLayout walletLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.fragmentContainer = fragmentContainer;
    this.guideline = guideline;
    this.header = header;
    this.ivLeaderBoard = ivLeaderBoard;
    this.ivWallet = ivWallet;
    this.leaderboardLayout = leaderboardLayout;
    this.main = main;
    this.tvLeaderBoard = tvLeaderBoard;
    this.tvWallet = tvWallet;
    this.walletLayout = walletLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KgenActivityLeaderboardWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the layout's root has no parent to resolve its
    // layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenActivityLeaderboardWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, so the returned root is the layout's
    // own root either way; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.kgen_activity_leaderboard_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KgenActivityLeaderboardWalletBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so after a break id holds the view that was not found.
    // A layout lacking ivWallet reports ivWallet even if views checked later are missing too.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only the header's presence is checked here; the found view is then wrapped by
      // KgenTopbarBinding.bind.
      KgenTopbarBinding bindingHeader = KgenTopbarBinding.bind(header);

      id = R.id.ivLeaderBoard;
      AppCompatImageView ivLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivLeaderBoard == null) {
        break missingId;
      }

      id = R.id.ivWallet;
      AppCompatImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.leaderboardLayout;
      ConstraintLayout leaderboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardLayout == null) {
        break missingId;
      }

      // Not searched for: the cast assumes the inflated root is a ConstraintLayout and throws
      // ClassCastException otherwise.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvLeaderBoard;
      MagicTextView tvLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderBoard == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      MagicTextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.walletLayout;
      ConstraintLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      return new KgenActivityLeaderboardWalletBinding((ConstraintLayout) rootView, bottomLayout,
          fragmentContainer, guideline, bindingHeader, ivLeaderBoard, ivWallet, leaderboardLayout,
          main, tvLeaderBoard, tvWallet, walletLayout);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
