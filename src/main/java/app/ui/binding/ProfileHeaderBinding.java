/*
 * Holds typed references to the views of a profile header layout for data binding; a subclass such
 * as ProfileHeaderBindingImpl supplies 36 views through the protected constructor, which forwards
 * the component, root view and int to ViewDataBinding. Most views are then stored under two public
 * names, and contentFrame, bottomButton and winsLayout are the only ones held once. Aliased fields
 * share one object, so setting text, images or visibility through either name changes the same
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

  /**
   * headerText is also reachable as bottomSubtitle, since both take the first TextView parameter.
   */
  public final TextView headerText;

  public final ImageButton headerButton;

  public final LinearLayout buttonContainer;

  public final Button footerButton;

  public final ImageView firstIcon;

  public final TextView firstExtraText;

  public final TextView firstDetailText;

  public final LinearLayout firstLayout;

  public final TextView firstInnerText;

  public final LinearLayout firstInnerLayout;

  /**
   * firstImage, secondImage and thirdImage are the constructor's three CircleImageView parameters,
   * later aliased as footerImage, friendAvatar and profileAvatar.
   */
  public final CircleImageView firstImage;

  public final TextView firstText;

  public final TextView firstSubText;

  public final LinearLayout entriesLayout;

  public final ImageView secondIcon;

  public final TextView secondExtraText;

  public final TextView secondDetailText;

  public final LinearLayout secondLayout;

  public final TextView secondInnerText;

  public final LinearLayout secondInnerLayout;

  public final CircleImageView secondImage;

  public final TextView secondText;

  public final TextView secondSubText;

  public final TextView subHeaderText;

  public final ImageView thirdIcon;

  public final TextView thirdExtraText;

  public final TextView thirdDetailText;

  public final LinearLayout thirdLayout;

  public final TextView thirdInnerText;

  public final LinearLayout thirdInnerLayout;

  public final CircleImageView thirdImage;

  public final TextView thirdText;

  public final TextView thirdSubText;

  /**
   * contentFrame takes the only FrameLayout parameter and has no second name.
   */
  public final FrameLayout contentFrame;

  /**
   * bottomButton takes the second Button parameter; from the next field on, every field except
   * winsLayout repeats a view already stored above.
   */
  public final Button bottomButton;
  /**
   * actionButton is the same Button as footerButton, and backButton is the same ImageButton as
   * headerButton.
   */
  public final Button actionButton;
  public final ImageButton backButton;
  /**
   * adContainer is buttonContainer; the later LinearLayout fields take linearLayout2 to
   * linearLayout8 in declaration order, so bottomLayout is firstLayout, coinsLayout is
   * firstInnerLayout and statsLayout is thirdInnerLayout.
   */
  public final LinearLayout adContainer;
  /**
   * avatarImage, badgeImage and bottomAvatar reuse firstIcon, secondIcon and thirdIcon in that
   * order, so they are plain ImageView objects, not circular ones.
   */
  public final ImageView avatarImage;
  public final ImageView badgeImage;
  public final ImageView bottomAvatar;
  public final LinearLayout bottomLayout;
  /**
   * In declaration order the text aliases take textView to textView17 one by one: bottomSubtitle
   * is headerText, bottomTitle is firstExtraText, coinsText is firstDetailText, and so on to
   * winsText, which is thirdSubText.
   */
  public final TextView bottomSubtitle;
  public final TextView bottomTitle;
  public final LinearLayout coinsLayout;
  public final TextView coinsText;
  public final LinearLayout footerLayout;
  public final TextView footerLinkText;
  public final TextView footerSubtitle;
  public final TextView footerText;
  public final TextView footerTitle;
  public final LinearLayout friendsLayout;
  public final TextView friendsText;
  public final TextView giftCountText;
  public final LinearLayout giftLayout;
  public final TextView giftText;
  public final LinearLayout headerLayout;
  public final TextView levelText;
  public final TextView lossesText;
  public final TextView nameText;
  public final TextView primaryTitle;
  public final TextView rankText;
  public final LinearLayout statsLayout;
  public final TextView streakText;
  public final TextView winsText;
  public final CircleImageView footerImage;
  public final CircleImageView friendAvatar;
  public final CircleImageView profileAvatar;
  /**
   * winsLayout has its own parameter, the constructor's last, and no other name.
   */
  public final android.widget.LinearLayout winsLayout;

  protected ProfileHeaderBinding(
      Object bindingComponent, View view, int i, TextView textView, ImageButton imageButton,
      LinearLayout linearLayout, Button button, ImageView imageView, TextView textView2,
      TextView textView3, LinearLayout linearLayout2, TextView textView4, LinearLayout linearLayout3,
      CircleImageView circleImageView, TextView textView5, TextView textView6, LinearLayout linearLayout4,
      ImageView imageView2, TextView textView7, TextView textView8, LinearLayout linearLayout5,
      TextView textView9, LinearLayout linearLayout6, CircleImageView circleImageView2, TextView textView10,
      TextView textView11, TextView textView12, ImageView imageView3, TextView textView13, TextView textView14,
      LinearLayout linearLayout7, TextView textView15, LinearLayout linearLayout8, CircleImageView circleImageView3,
      TextView textView16, TextView textView17, FrameLayout frameLayout, Button button2, android.widget.LinearLayout winsLayout) {
    // The int is ViewDataBinding's count of locally observed fields; ProfileHeaderBindingImpl
    // passes 0.
    super(bindingComponent, view, i);
    this.headerText = textView;
    this.headerButton = imageButton;
    this.buttonContainer = linearLayout;
    this.footerButton = button;
    this.firstIcon = imageView;
    this.firstExtraText = textView2;
    this.firstDetailText = textView3;
    this.firstLayout = linearLayout2;
    this.firstInnerText = textView4;
    this.firstInnerLayout = linearLayout3;
    this.firstImage = circleImageView;
    this.firstText = textView5;
    this.firstSubText = textView6;
    this.entriesLayout = linearLayout4;
    this.secondIcon = imageView2;
    this.secondExtraText = textView7;
    this.secondDetailText = textView8;
    this.secondLayout = linearLayout5;
    this.secondInnerText = textView9;
    this.secondInnerLayout = linearLayout6;
    this.secondImage = circleImageView2;
    this.secondText = textView10;
    this.secondSubText = textView11;
    this.subHeaderText = textView12;
    this.thirdIcon = imageView3;
    this.thirdExtraText = textView13;
    this.thirdDetailText = textView14;
    this.thirdLayout = linearLayout7;
    this.thirdInnerText = textView15;
    this.thirdInnerLayout = linearLayout8;
    this.thirdImage = circleImageView3;
    this.thirdText = textView16;
    this.thirdSubText = textView17;
    this.contentFrame = frameLayout;
    this.bottomButton = button2;
    this.actionButton = button;
    this.backButton = imageButton;
    this.adContainer = linearLayout;
    this.avatarImage = imageView;
    this.badgeImage = imageView2;
    this.bottomAvatar = imageView3;
    this.bottomLayout = linearLayout2;
    this.bottomSubtitle = textView;
    this.bottomTitle = textView2;
    this.coinsLayout = linearLayout3;
    this.coinsText = textView3;
    this.footerLayout = linearLayout4;
    this.footerLinkText = textView4;
    this.footerSubtitle = textView5;
    this.footerText = textView6;
    this.footerTitle = textView7;
    this.friendsLayout = linearLayout5;
    this.friendsText = textView8;
    this.giftCountText = textView9;
    this.giftLayout = linearLayout6;
    this.giftText = textView10;
    this.headerLayout = linearLayout7;
    this.levelText = textView11;
    this.lossesText = textView12;
    this.nameText = textView13;
    this.primaryTitle = textView14;
    this.rankText = textView15;
    this.statsLayout = linearLayout8;
    this.streakText = textView16;
    this.winsText = textView17;
    this.footerImage = circleImageView;
    this.friendAvatar = circleImageView2;
    this.profileAvatar = circleImageView3;
    this.winsLayout = winsLayout;
  }
}
