/*
 * Binds the kgen_tournament_btn layout. inflate creates the views from the layout resource and
 * passes the root to bind. bind looks up five children by id in a fixed order and wraps them with
 * the ConstraintLayout root in one immutable object. Callers use the public final fields to reach
 * three text views, one image view and one LinearLayoutCompat container, and use getRoot or
 * getRootLayout for the root itself.
 */
package com.welritia.kgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welritia.kgen.R;

import androidx.viewbinding.ViewBindings;

public final class KgenTournamentBtnBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ctaTournament;

  @NonNull
  public final AppCompatImageView ivTour;

  /**
   * Declared as AppCompatTextView, so the view with id iv_tour_status must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivTourStatus;

  @NonNull
  public final AppCompatTextView ivTourTimer;

  @NonNull
  public final LinearLayoutCompat liveTimer;

  private KgenTournamentBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ctaTournament, @NonNull AppCompatImageView ivTour,
      @NonNull AppCompatTextView ivTourStatus, @NonNull AppCompatTextView ivTourTimer,
      @NonNull LinearLayoutCompat liveTimer) {
    this.rootView = rootView;
    this.ctaTournament = ctaTournament;
    this.ivTour = ivTour;
    this.ivTourStatus = ivTourStatus;
    this.ivTourTimer = ivTourTimer;
    this.liveTimer = liveTimer;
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
  public static KgenTournamentBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenTournamentBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to derive layout params. Attaching waits for the explicit addView, so
    // the view returned here is the inflated root itself rather than the parent.
    View view = inflater.inflate(R.layout.kgen_tournament_btn, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static KgenTournamentBtnBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still set to the view that was not found. For example,
    // if cta_tournament and iv_tour resolve but iv_tour_status does not, id holds
    // R.id.iv_tour_status and the message below names that resource.
    missingId: {
      id = R.id.cta_tournament;
      AppCompatTextView ctaTournament = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ctaTournament == null) {
        break missingId;
      }

      id = R.id.iv_tour;
      AppCompatImageView ivTour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTour == null) {
        break missingId;
      }

      id = R.id.iv_tour_status;
      AppCompatTextView ivTourStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivTourStatus == null) {
        break missingId;
      }

      id = R.id.iv_tour_timer;
      AppCompatTextView ivTourTimer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivTourTimer == null) {
        break missingId;
      }

      id = R.id.live_timer;
      LinearLayoutCompat liveTimer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (liveTimer == null) {
        break missingId;
      }

      return new KgenTournamentBtnBinding((ConstraintLayout) rootView, ctaTournament, ivTour,
          ivTourStatus, ivTourTimer, liveTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
