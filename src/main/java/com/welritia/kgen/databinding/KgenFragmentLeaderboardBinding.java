/*
 * Binds the kgen_fragment_leaderboard layout to twenty-one typed child views under a
 * ConstraintLayout root. The children include image views, nested ConstraintLayouts, a
 * RecyclerView and many MagicTextViews. Both inflate overloads inflate the resource and pass the
 * result to bind. Bind checks every required child in a fixed order and throws, naming the first
 * one it cannot find, before any binding exists. A returned binding therefore always has all
 * fields non-null, and its final fields keep pointing at that one view tree for its whole life.
 */
package com.welritia.kgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welritia.kgen.R;
import utils.MagicTextView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private, so no binding can hold a null
 * view.
 */
public final class KgenFragmentLeaderboardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView divider;

  @NonNull
  public final AppCompatImageView ivHLine;

  @NonNull
  public final AppCompatImageView ivTitleBg;

  @NonNull
  public final ShapeableImageView ivUserImg;

  @NonNull
  public final AppCompatImageView ivVrLine;

  @NonNull
  public final AppCompatImageView mainIv;

  /**
   * Although named like a card view, this field is typed as ConstraintLayout, and bind casts the
   * view with id material_card_view to that type.
   */
  @NonNull
  public final ConstraintLayout materialCardView;

  @NonNull
  public final ConstraintLayout noTournamentLayout;

  @NonNull
  public final ConstraintLayout rankLayout;

  /**
   * This binding only exposes the list view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout scoreLayout;

  @NonNull
  public final MagicTextView tvPlay;

  @NonNull
  public final MagicTextView tvPlayBtn;

  @NonNull
  public final MagicTextView tvPlayer;

  @NonNull
  public final MagicTextView tvRank;

  @NonNull
  public final MagicTextView tvRank1;

  @NonNull
  public final MagicTextView tvScore;

  @NonNull
  public final MagicTextView tvScore1;

  @NonNull
  public final MagicTextView tvUserName;

  @NonNull
  public final MagicTextView tvUserRank;

  @NonNull
  public final MagicTextView tvUserScore;

  /**
   * Takes the views already found by bind in the same order as the lookups and stores them without
   * further checks.
   */
  private KgenFragmentLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView divider, @NonNull AppCompatImageView ivHLine,
      @NonNull AppCompatImageView ivTitleBg, @NonNull ShapeableImageView ivUserImg,
      @NonNull AppCompatImageView ivVrLine, @NonNull AppCompatImageView mainIv,
      @NonNull ConstraintLayout materialCardView, @NonNull ConstraintLayout noTournamentLayout,
      @NonNull ConstraintLayout rankLayout, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout scoreLayout, @NonNull MagicTextView tvPlay,
      @NonNull MagicTextView tvPlayBtn, @NonNull MagicTextView tvPlayer,
      @NonNull MagicTextView tvRank, @NonNull MagicTextView tvRank1, @NonNull MagicTextView tvScore,
      @NonNull MagicTextView tvScore1, @NonNull MagicTextView tvUserName,
      @NonNull MagicTextView tvUserRank, @NonNull MagicTextView tvUserScore) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivHLine = ivHLine;
    this.ivTitleBg = ivTitleBg;
    this.ivUserImg = ivUserImg;
    this.ivVrLine = ivVrLine;
    this.mainIv = mainIv;
    this.materialCardView = materialCardView;
    this.noTournamentLayout = noTournamentLayout;
    this.rankLayout = rankLayout;
    this.recyclerView = recyclerView;
    this.scoreLayout = scoreLayout;
    this.tvPlay = tvPlay;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPlayer = tvPlayer;
    this.tvRank = tvRank;
    this.tvRank1 = tvRank1;
    this.tvScore = tvScore;
    this.tvScore1 = tvScore1;
    this.tvUserName = tvUserName;
    this.tvUserRank = tvUserRank;
    this.tvUserScore = tvUserScore;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which is the view to attach or set
   * as fragment content.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KgenFragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout_ attributes from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenFragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. When attachToParent is true the explicit
    // addView below adds it, which throws if parent is null.
    View root = inflater.inflate(R.layout.kgen_fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KgenFragmentLeaderboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If a lookup returns null, the break skips the remaining lookups and the construction, and
    // control falls to the throw with id still holding the id that failed.
    missingId: {
      id = R.id.divider;
      AppCompatImageView divider = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Field ivHLine is looked up by iv_h_line. Several ids in this layout use underscores while
      // their fields are camel case, and only the id decides which view is found.
      id = R.id.iv_h_line;
      AppCompatImageView ivHLine = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHLine == null) {
        break missingId;
      }

      id = R.id.ivTitleBg;
      AppCompatImageView ivTitleBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.ivUserImg;
      // This child must be a ShapeableImageView from the Material library, not a plain
      // AppCompatImageView like the other images here, or the cast throws ClassCastException.
      ShapeableImageView ivUserImg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserImg == null) {
        break missingId;
      }

      id = R.id.ivVrLine;
      AppCompatImageView ivVrLine = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVrLine == null) {
        break missingId;
      }

      id = R.id.main_iv;
      AppCompatImageView mainIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainIv == null) {
        break missingId;
      }

      id = R.id.material_card_view;
      // The three nested ConstraintLayouts checked in this stretch are required like any other
      // view, so removing one from the layout makes every bind fail.
      ConstraintLayout materialCardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.no_tournament_layout;
      ConstraintLayout noTournamentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noTournamentLayout == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      ConstraintLayout rankLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView must sit under rootView with id recycler_view. findChildViewById searches
      // rootView's children and does not match rootView itself.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.score_layout;
      ConstraintLayout scoreLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      MagicTextView tvPlay = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      // Ids tvPlay and tv_play_btn are distinct resources, each bound to its own field, so both
      // views must exist.
      id = R.id.tv_play_btn;
      MagicTextView tvPlayBtn = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayBtn == null) {
        break missingId;
      }

      id = R.id.tvPlayer;
      MagicTextView tvPlayer = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.tvRank;
      MagicTextView tvRank = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The pairs tvRank and tvRank1, and tvScore and tvScore1, are separate ids, and each one is
      // checked and bound on its own.
      id = R.id.tvRank1;
      MagicTextView tvRank1 = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRank1 == null) {
        break missingId;
      }

      id = R.id.tvScore;
      MagicTextView tvScore = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvScore1;
      MagicTextView tvScore1 = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      MagicTextView tvUserName = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserRank;
      MagicTextView tvUserRank = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserRank == null) {
        break missingId;
      }

      id = R.id.tvUserScore;
      MagicTextView tvUserScore = (MagicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserScore == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed, and the cast requires the root to be a
      // ConstraintLayout.
      return new KgenFragmentLeaderboardBinding((ConstraintLayout) rootView, divider, ivHLine,
          ivTitleBg, ivUserImg, ivVrLine, mainIv, materialCardView, noTournamentLayout, rankLayout,
          recyclerView, scoreLayout, tvPlay, tvPlayBtn, tvPlayer, tvRank, tvRank1, tvScore, tvScore1,
          tvUserName, tvUserRank, tvUserScore);
    }
    // For example, if tvUserName were missing, id would be R.id.tvUserName here, and tvUserRank
    // and tvUserScore would never have been searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
