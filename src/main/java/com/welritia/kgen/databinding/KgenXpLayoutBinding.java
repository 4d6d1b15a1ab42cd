/*
 * Binds the kgen_xp_layout layout to its ConstraintLayout root and a single AppCompatTextView
 * found under tv_xp. inflate produces the views and bind builds the immutable instance.
 */
package com.welritia.kgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welritia.kgen.R;

import androidx.viewbinding.ViewBindings;

public final class KgenXpLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AppCompatTextView here, so the view with id tv_xp in this layout must be that class; a view of
   * another class makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvXp;

  private KgenXpLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvXp) {
    this.rootView = rootView;
    this.tvXp = tvXp;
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
  public static KgenXpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenXpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.kgen_xp_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static KgenXpLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_xp;
      AppCompatTextView tvXp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvXp == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new KgenXpLayoutBinding((ConstraintLayout) rootView, tvXp);
    }
    // The message names tv_xp, the only id this block can fail on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
