/*
 * Collects the views of the kgen_info_dialog layout into one holder: five bullet labels, five info
 * labels, a title, a close image and a tvInfo text view. Both inflate overloads inflate that
 * layout detached, attach it to the parent only on request, and then call bind. bind resolves 13
 * ids in a fixed order and throws a NullPointerException naming the first absent one; the root
 * must be a ConstraintLayout, which getRoot returns.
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

public final class KgenInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bullet1 to bullet5 come from ids bullet_1 to bullet_5, and info1 to info5 from info_1 to
   * info_5; each number is its own view, so adding a sixth needs a field, a constructor parameter
   * and a lookup in bind.
   */
  @NonNull
  public final MagicTextView bullet1;

  @NonNull
  public final MagicTextView bullet2;

  @NonNull
  public final MagicTextView bullet3;

  @NonNull
  public final MagicTextView bullet4;

  @NonNull
  public final MagicTextView bullet5;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final MagicTextView info1;

  @NonNull
  public final MagicTextView info2;

  @NonNull
  public final MagicTextView info3;

  @NonNull
  public final MagicTextView info4;

  @NonNull
  public final MagicTextView info5;

  @NonNull
  public final MagicTextView title;

  /**
   * The only id here written in camel case in the layout and the only plain AppCompatTextView; the
   * other views are MagicTextView labels or the close image.
   */
  @NonNull
  public final AppCompatTextView tvInfo;

  /**
   * Argument order must match the single call in bind; values are stored unchecked.
   */
  private KgenInfoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MagicTextView bullet1,
      @NonNull MagicTextView bullet2, @NonNull MagicTextView bullet3,
      @NonNull MagicTextView bullet4, @NonNull MagicTextView bullet5,
      @NonNull AppCompatImageView close, @NonNull MagicTextView info1, @NonNull MagicTextView info2,
      @NonNull MagicTextView info3, @NonNull MagicTextView info4, @NonNull MagicTextView info5,
      @NonNull MagicTextView title, @NonNull AppCompatTextView tvInfo) {
    this.rootView = rootView;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet3 = bullet3;
    this.bullet4 = bullet4;
    this.bullet5 = bullet5;
    this.close = close;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.info4 = info4;
    this.info5 = info5;
    this.title = title;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KgenInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so layout params come from parent while the view stays
    // detached; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.kgen_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KgenInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break leaves id holding the failed id and skips the constructor call
    // entirely.
    missingId: {
      id = R.id.bullet_1;
      MagicTextView bullet1 = ViewBindings.findChildViewById(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet_2;
      MagicTextView bullet2 = ViewBindings.findChildViewById(rootView, id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet_3;
      MagicTextView bullet3 = ViewBindings.findChildViewById(rootView, id);
      if (bullet3 == null) {
        break missingId;
      }

      id = R.id.bullet_4;
      MagicTextView bullet4 = ViewBindings.findChildViewById(rootView, id);
      if (bullet4 == null) {
        break missingId;
      }

      id = R.id.bullet_5;
      MagicTextView bullet5 = ViewBindings.findChildViewById(rootView, id);
      if (bullet5 == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.info_1;
      MagicTextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info_2;
      MagicTextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.info_3;
      MagicTextView info3 = ViewBindings.findChildViewById(rootView, id);
      if (info3 == null) {
        break missingId;
      }

      id = R.id.info_4;
      MagicTextView info4 = ViewBindings.findChildViewById(rootView, id);
      if (info4 == null) {
        break missingId;
      }

      id = R.id.info_5;
      MagicTextView info5 = ViewBindings.findChildViewById(rootView, id);
      if (info5 == null) {
        break missingId;
      }

      id = R.id.title;
      MagicTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child view was found.
      return new KgenInfoDialogBinding((ConstraintLayout) rootView, bullet1, bullet2, bullet3,
          bullet4, bullet5, close, info1, info2, info3, info4, info5, title, tvInfo);
    }
    // Resolves the id to its package:type/entry resource name; an absent close image, for example,
    // gives a message ending in id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
