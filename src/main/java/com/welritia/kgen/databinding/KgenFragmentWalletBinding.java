/*
 * Holds typed references to the views of the kgen_fragment_wallet layout so callers reach them
 * without their own id lookups. A caller either inflates through one of the two inflate overloads,
 * which both finish in bind, or hands an already inflated view straight to bind. bind resolves 29
 * ids in a fixed order and builds the holder only once every one is found; the first id that is
 * absent aborts with a NullPointerException naming it. The layout root must be a ConstraintLayout,
 * and getRoot returns that same root for display.
 */
package com.welritia.kgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welritia.kgen.R;
import utils.MagicTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind; every field is final and assigned
 * once, so a holder always refers to one inflated view tree and never changes afterwards.
 */
public final class KgenFragmentWalletBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the very view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicTextView bonus;

  @NonNull
  public final LinearLayoutCompat bonusScoreLayout;

  @NonNull
  public final FrameLayout cardView;

  /**
   * Field names drop the underscores of their ids, so divider1 and divider2 come from the ids
   * divider_1 and divider_2 looked up in bind.
   */
  @NonNull
  public final AppCompatImageView divider;

  @NonNull
  public final AppCompatImageView divider1;

  @NonNull
  public final AppCompatImageView divider2;

  @NonNull
  public final AppCompatImageView info;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final AppCompatImageView ivHLine;

  @NonNull
  public final ConstraintLayout materialCardView;

  /**
   * Typed as a plain AppCompatTextView while most labels here are MagicTextView, so only the
   * AppCompat text API is reachable through this field.
   */
  @NonNull
  public final AppCompatTextView noResponse;

  @NonNull
  public final ConstraintLayout rankLayout;

  /**
   * bind only locates this list; this class sets no adapter or layout manager on it, so the caller
   * must attach both before any items can show.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout scoreLayout;

  @NonNull
  public final MagicTextView tb;

  @NonNull
  public final LinearLayoutCompat totalScoreLayout;

  @NonNull
  public final MagicTextView tvBonus;

  @NonNull
  public final MagicTextView tvHistory;

  @NonNull
  public final MagicTextView tvKCash;

  @NonNull
  public final MagicTextView tvRedeem;

  @NonNull
  public final MagicTextView tvRedeemInfo;

  @NonNull
  public final MagicTextView tvTotalBalance;

  @NonNull
  public final MagicTextView tvWinner;

  @NonNull
  public final MagicTextView tvWinning;

  @NonNull
  public final AppCompatImageView voucherIv;

  @NonNull
  public final LinearLayoutCompat walletTabs;

  @NonNull
  public final MagicTextView winning;

  @NonNull
  public final ConstraintLayout winningLayout;

  @NonNull
  public final LinearLayoutCompat winningScoreLayout;

  private KgenFragmentWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicTextView bonus, @NonNull LinearLayoutCompat bonusScoreLayout,
      @NonNull FrameLayout cardView, @NonNull AppCompatImageView divider,
      @NonNull AppCompatImageView divider1, @NonNull AppCompatImageView divider2,
      @NonNull AppCompatImageView info, @NonNull AppCompatImageView ivAlert,
      @NonNull AppCompatImageView ivHLine, @NonNull ConstraintLayout materialCardView,
      @NonNull AppCompatTextView noResponse, @NonNull ConstraintLayout rankLayout,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout scoreLayout,
      @NonNull MagicTextView tb, @NonNull LinearLayoutCompat totalScoreLayout,
      @NonNull MagicTextView tvBonus, @NonNull MagicTextView tvHistory,
      @NonNull MagicTextView tvKCash, @NonNull MagicTextView tvRedeem,
      @NonNull MagicTextView tvRedeemInfo, @NonNull MagicTextView tvTotalBalance,
      @NonNull MagicTextView tvWinner, @NonNull MagicTextView tvWinning,
      @NonNull AppCompatImageView voucherIv, @NonNull LinearLayoutCompat walletTabs,
      @NonNull MagicTextView winning, @NonNull ConstraintLayout winningLayout,
      @NonNull LinearLayoutCompat winningScoreLayout) {
    this.rootView = rootView;
    this.bonus = bonus;
    this.bonusScoreLayout = bonusScoreLayout;
    this.cardView = cardView;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.info = info;
    this.ivAlert = ivAlert;
    this.ivHLine = ivHLine;
    this.materialCardView = materialCardView;
    this.noResponse = noResponse;
    this.rankLayout = rankLayout;
    this.recyclerView = recyclerView;
    this.scoreLayout = scoreLayout;
    this.tb = tb;
    this.totalScoreLayout = totalScoreLayout;
    this.tvBonus = tvBonus;
    this.tvHistory = tvHistory;
    this.tvKCash = tvKCash;
    this.tvRedeem = tvRedeem;
    this.tvRedeemInfo = tvRedeemInfo;
    this.tvTotalBalance = tvTotalBalance;
    this.tvWinner = tvWinner;
    this.tvWinning = tvWinning;
    this.voucherIv = voucherIv;
    this.walletTabs = walletTabs;
    this.winning = winning;
    this.winningLayout = winningLayout;
    this.winningScoreLayout = winningScoreLayout;
  }

  /**
   * Returns the ConstraintLayout type instead of View, so callers can use constraint layout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static KgenFragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenFragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to that
    // parent while leaving the view detached; attaching is then done by hand below, before bind
    // runs.
    View root = inflater.inflate(R.layout.kgen_fragment_wallet, parent, false);
    // A true flag needs a non-null parent: with null, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KgenFragmentWalletBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the error message reports.
    int id;
    missingId: {
      // Each step stores the id before looking it up, and the step order fixes which id is
      // reported when several are absent: if both info and tv_bonus are missing, info is named
      // because it is checked earlier.
      id = R.id.bonus;
      // findChildViewById searches beneath rootView and its generic result is taken as
      // MagicTextView here, so a view of another class under this id fails with ClassCastException
      // instead of the missing-id error.
      MagicTextView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.bonus_score_layout;
      LinearLayoutCompat bonusScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (bonusScoreLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider;
      AppCompatImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_1;
      AppCompatImageView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      AppCompatImageView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      AppCompatImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_h_line;
      AppCompatImageView ivHLine = ViewBindings.findChildViewById(rootView, id);
      if (ivHLine == null) {
        break missingId;
      }

      id = R.id.material_card_view;
      ConstraintLayout materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.no_response;
      AppCompatTextView noResponse = ViewBindings.findChildViewById(rootView, id);
      if (noResponse == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      ConstraintLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.score_layout;
      ConstraintLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.tb;
      MagicTextView tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.total_score_layout;
      LinearLayoutCompat totalScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalScoreLayout == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      MagicTextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_history;
      MagicTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_k_cash;
      MagicTextView tvKCash = ViewBindings.findChildViewById(rootView, id);
      if (tvKCash == null) {
        break missingId;
      }

      id = R.id.tv_redeem;
      MagicTextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tv_redeem_info;
      MagicTextView tvRedeemInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemInfo == null) {
        break missingId;
      }

      id = R.id.tv_total_balance;
      MagicTextView tvTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      id = R.id.tv_winner;
      MagicTextView tvWinner = ViewBindings.findChildViewById(rootView, id);
      if (tvWinner == null) {
        break missingId;
      }

      id = R.id.tv_winning;
      MagicTextView tvWinning = ViewBindings.findChildViewById(rootView, id);
      if (tvWinning == null) {
        break missingId;
      }

      id = R.id.voucher_iv;
      AppCompatImageView voucherIv = ViewBindings.findChildViewById(rootView, id);
      if (voucherIv == null) {
        break missingId;
      }

      id = R.id.wallet_tabs;
      LinearLayoutCompat walletTabs = ViewBindings.findChildViewById(rootView, id);
      if (walletTabs == null) {
        break missingId;
      }

      // winning and tvWinning are separate views with ids winning and tv_winning, just as bonus
      // and tvBonus are, so edits must pick the right one of each pair.
      id = R.id.winning;
      MagicTextView winning = ViewBindings.findChildViewById(rootView, id);
      if (winning == null) {
        break missingId;
      }

      id = R.id.winning_layout;
      ConstraintLayout winningLayout = ViewBindings.findChildViewById(rootView, id);
      if (winningLayout == null) {
        break missingId;
      }

      id = R.id.winning_score_layout;
      LinearLayoutCompat winningScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (winningScoreLayout == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed; the cast requires the root itself to be a
      // ConstraintLayout, otherwise a ClassCastException escapes.
      return new KgenFragmentWalletBinding((ConstraintLayout) rootView, bonus, bonusScoreLayout,
          cardView, divider, divider1, divider2, info, ivAlert, ivHLine, materialCardView,
          noResponse, rankLayout, recyclerView, scoreLayout, tb, totalScoreLayout, tvBonus,
          tvHistory, tvKCash, tvRedeem, tvRedeemInfo, tvTotalBalance, tvWinner, tvWinning, voucherIv,
          walletTabs, winning, winningLayout, winningScoreLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a failed lookup of
    // R.id.tb yields a name ending in id/tb.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind true; no partially
    // filled holder is ever built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
