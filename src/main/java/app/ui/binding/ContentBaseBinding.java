/*
 * Holds public final references to twenty views of one screen layout plus one nested
 * ScoreBoardBaseBinding, so callers and subclasses reach each one without a lookup. A subclass
 * maps its view tree and passes the results to the single constructor. That constructor forwards
 * the binding component, root and local field count to ViewDataBinding and stores each reference
 * once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBaseBinding extends ViewDataBinding {
  /**
   * All fields are final, so a subclass must supply every view at construction and none can be
   * replaced later.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final TextView countText;

  public final ImageView badgeIcon;

  public final FrameLayout badgeFrame;

  public final TextView statusText;

  public final FrameLayout statusFrame;

  public final LinearLayout headerLayout;

  public final ProgressBar progressBar;

  /**
   * Refers to the binding of a nested layout rather than a view; the nested layout's own views are
   * reached through it.
   */
  public final ScoreBoardBaseBinding bragPopupItem;

  public final FrameLayout footerFrame;

  public final LinearLayout footerLayout;

  public final FrameLayout contentFrame;

  public final LinearLayout contentLayout;

  public final ImageView closeIcon;

  public final TextView descriptionText;

  public final FrameLayout actionFrame;

  public final TextView actionText;

  public final ImageView actionIcon;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks and goes straight to
   * ViewDataBinding. Nothing is checked, so a null argument is stored as null. Many neighbouring
   * parameters share a type, so swapping two TextView or ImageView arguments compiles but puts a
   * view under the wrong field name.
   */
  protected ContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, ImageView iconLeft, ImageView iconRight,
      TextView countText, ImageView badgeIcon, FrameLayout badgeFrame, TextView statusText,
      FrameLayout statusFrame, LinearLayout headerLayout, ProgressBar progressBar,
      ScoreBoardBaseBinding bragPopupItem, FrameLayout footerFrame, LinearLayout footerLayout,
      FrameLayout contentFrame, LinearLayout contentLayout, ImageView closeIcon,
      TextView descriptionText, FrameLayout actionFrame, TextView actionText, ImageView actionIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.countText = countText;
    this.badgeIcon = badgeIcon;
    this.badgeFrame = badgeFrame;
    this.statusText = statusText;
    this.statusFrame = statusFrame;
    this.headerLayout = headerLayout;
    this.progressBar = progressBar;
    this.bragPopupItem = bragPopupItem;
    this.footerFrame = footerFrame;
    this.footerLayout = footerLayout;
    this.contentFrame = contentFrame;
    this.contentLayout = contentLayout;
    this.closeIcon = closeIcon;
    this.descriptionText = descriptionText;
    this.actionFrame = actionFrame;
    this.actionText = actionText;
    this.actionIcon = actionIcon;
  }
}
