/*
 * Binds the loader dialog layout, a LinearLayout root with one required TextView for the loading
 * message. bind finds it by id and throws a NullPointerException naming the resource if it is
 * absent.
 */
package com.welritia.kgen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welritia.kgen.R;

public final class KgenDialogLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view this binding exposes.
   */
  @NonNull
  public final TextView loadingText;

  private KgenDialogLoaderBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KgenDialogLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KgenDialogLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand only when asked; true with a null parent throws
    // on addView.
    View root = inflater.inflate(R.layout.kgen_dialog_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KgenDialogLoaderBinding bind(@NonNull View rootView) {
    // With a single view there is no labelled block: the id is checked once and the error is
    // thrown in place.
    int id = R.id.loading_text;
    TextView loadingText = ViewBindings.findChildViewById(rootView, id);
    if (loadingText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new KgenDialogLoaderBinding((LinearLayout) rootView, loadingText);
  }
}
