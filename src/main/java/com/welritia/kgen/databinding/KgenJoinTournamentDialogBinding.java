/*
 * Binds the ten views of the kgen_join_tournament_dialog layout: five images including close, two
 * plain text views and three MagicTextView labels. inflate builds the layout detached, adds it to
 * the parent only when asked, and passes it to bind; bind looks up each id in order and throws a
 * NullPointerException naming the first absent one. The root must be a ConstraintLayout and is
 * returned by getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.welritia.kgen.R;
import utils.MagicTextView;

import androidx.viewbinding.ViewBindings;

public final class KgenJoinTournamentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * agreement and appCompatTextView are plain AppCompatTextView fields; the other text views in
   * this holder are MagicTextView.
   */
  @NonNull
  public final AppCompatTextView agreement;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivBonus;

  @NonNull
  public final AppCompatImageView ivHLine;

  @NonNull
  public final AppCompatImageView mainIv;

  @NonNull
  public final MagicTextView tvBonus;

  @NonNull
  public final MagicTextView tvJoin;

  @NonNull
  public final MagicTextView tvWelcome;

  /**
   * Stores the views bind resolved, in the same order as the fields, without checks.
   */
  private KgenJoinTournamentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agreement, @NonNull AppCompatTextView appCompatTextView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivBonus, @NonNull AppCompatImageView ivHLine,
      @NonNull AppCompatImageView mainIv, @NonNull MagicTextView tvBonus,
      @NonNull MagicTextView tvJoin, @NonNull MagicTextView tvWelcome) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.appCompatTextView = appCompatTextView;
    this.close = close;
    this.ivBg = ivBg;
    this.ivBonus = ivBonus;
    this.ivHLine = ivHLine;
    this.mainIv = mainIv;
    this.tvBonus = tvBonus;
    this.tvJoin = tvJoin;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KgenJoinTournamentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenJoinTournamentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the view detached while parent still shapes its layout params; a
    // true attachToParent with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.kgen_join_tournament_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KgenJoinTournamentDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it on the failing one: if main_iv
    // is the first missing view, id holds R.id.main_iv and later ids are never tried.
    missingId: {
      id = R.id.agreement;
      AppCompatTextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      // Ids such as close, iv_h_line and tv_bonus also appear in the other layouts; each lookup
      // searches only beneath this rootView, so those other views are never returned here.
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBonus;
      AppCompatImageView ivBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus == null) {
        break missingId;
      }

      // Snake-case ids such as iv_h_line and main_iv become camel-case fields, while ivBg, ivBonus
      // and tvJoin are camel case already.
      id = R.id.iv_h_line;
      AppCompatImageView ivHLine = ViewBindings.findChildViewById(rootView, id);
      if (ivHLine == null) {
        break missingId;
      }

      id = R.id.main_iv;
      AppCompatImageView mainIv = ViewBindings.findChildViewById(rootView, id);
      if (mainIv == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      MagicTextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      MagicTextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      MagicTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new KgenJoinTournamentDialogBinding((ConstraintLayout) rootView, agreement,
          appCompatTextView, close, ivBg, ivBonus, ivHLine, mainIv, tvBonus, tvJoin, tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
