/*
 * Holds final references to the views of a large lobby layout, plus one nested
 * ScoreBoardBaseBinding, so callers can reach each view directly. The protected constructor passes
 * the binding component, root and local field count to ViewDataBinding and stores each view
 * argument in its same-named field. It then fills 24 descriptively named fields by pointing them
 * at arguments it has already received, such as balanceIcon at imageLeft and betAreas at
 * toolbarBinding. The last seven fields come from extra trailing arguments. Nothing is reassigned
 * after construction, so every alias stays tied to its source view.
 */
package app.ui.binding;

import android.widget.TextView;

/**
 * A subclass must resolve every view before calling the constructor. This class only keeps the
 * references and adds no binding logic of its own.
 */
public abstract class LobbyLayoutBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.ImageView imageTop;
  public final android.widget.LinearLayout layoutLeft;
  public final android.widget.LinearLayout layoutRight;
  public final android.widget.ImageView imageLeft;
  public final android.widget.ImageView imageRight;
  public final android.widget.ImageView imageCenter;
  public final android.widget.ImageView imageBottom;
  public final android.widget.ImageView imageIcon1;
  public final android.widget.ImageView imageIcon2;
  /**
   * This field holds a nested binding for an included layout, not a single view. betAreas is later
   * set to this same object, so its views can be reached through either field.
   */
  public final app.ui.binding.ScoreBoardBaseBinding toolbarBinding;
  public final android.widget.FrameLayout frameContainer;
  public final android.widget.ImageView imageBadge;
  public final android.widget.ImageView imageCheck;
  public final android.widget.ImageView imageArrow;
  public final android.widget.ImageView imageStar;
  public final TextView textTitle;
  public final TextView textSubtitle;
  public final TextView textValue;
  public final TextView textLabel;
  /**
   * layoutFooter1 and layoutFooter2 in this group are also exposed as blackBalanceLayout and
   * blackWinLayout, so changing either name affects the same LinearLayout.
   */
  public final android.widget.LinearLayout layoutRow1;
  public final android.widget.LinearLayout layoutRow2;
  public final android.widget.LinearLayout layoutRow3;
  public final android.widget.LinearLayout layoutRow4;
  public final android.widget.LinearLayout layoutRow5;
  public final android.widget.LinearLayout layoutRow6;
  public final android.widget.LinearLayout layoutRow7;
  public final android.widget.LinearLayout layoutRow8;
  public final TextView textInfo1;
  public final TextView textInfo2;
  public final TextView textInfo3;
  public final TextView textInfo4;
  public final android.widget.LinearLayout layoutFooter1;
  public final android.widget.LinearLayout layoutFooter2;
  public final android.widget.Button buttonOk;
  public final android.widget.Button buttonCancel;
  public final android.widget.Button buttonRetry;
  public final android.widget.Button buttonClose;
  public final android.widget.Button buttonHelp;
  /**
   * The first three slot frames double as betInfoView, blackWinGlow and redWinGlow. frameSlot4 to
   * frameSlot6 have only their own names.
   */
  public final android.widget.FrameLayout frameSlot1;
  public final android.widget.FrameLayout frameSlot2;
  public final android.widget.FrameLayout frameSlot3;
  public final android.widget.FrameLayout frameSlot4;
  public final android.widget.FrameLayout frameSlot5;
  public final android.widget.FrameLayout frameSlot6;
  /**
   * imageSlot2 to imageSlot7 are also reachable under chip, game and red-win names. imageSlot1,
   * imageSlot8 and imageSlot9 have no second name.
   */
  public final android.widget.ImageView imageSlot1;
  public final android.widget.ImageView imageSlot2;
  public final android.widget.ImageView imageSlot3;
  public final android.widget.ImageView imageSlot4;
  public final android.widget.ImageView imageSlot5;
  public final android.widget.ImageView imageSlot6;
  public final android.widget.ImageView imageSlot7;
  public final android.widget.ImageView imageSlot8;
  public final android.widget.ImageView imageSlot9;
  public final android.widget.LinearLayout layoutSlot;
  public final android.widget.EditText editInput;
  /**
   * This view is stored like any other. The binding's own root is the separate _root argument
   * given to the base constructor.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
  public final android.widget.LinearLayout layoutExtra;
  /**
   * frameExtra1 to frameExtra12 and imageExtra1 to imageExtra17 receive no aliases. Each is
   * reachable only under its own name.
   */
  public final android.widget.FrameLayout frameExtra1;
  public final android.widget.FrameLayout frameExtra2;
  public final android.widget.FrameLayout frameExtra3;
  public final android.widget.FrameLayout frameExtra4;
  public final android.widget.FrameLayout frameExtra5;
  public final android.widget.FrameLayout frameExtra6;
  public final android.widget.FrameLayout frameExtra7;
  public final android.widget.FrameLayout frameExtra8;
  public final android.widget.FrameLayout frameExtra9;
  public final android.widget.FrameLayout frameExtra10;
  public final android.widget.FrameLayout frameExtra11;
  public final android.widget.FrameLayout frameExtra12;
  public final android.widget.ImageView imageExtra1;
  public final android.widget.ImageView imageExtra2;
  public final android.widget.ImageView imageExtra3;
  public final android.widget.ImageView imageExtra4;
  public final android.widget.ImageView imageExtra5;
  public final android.widget.ImageView imageExtra6;
  public final android.widget.ImageView imageExtra7;
  public final android.widget.ImageView imageExtra8;
  public final android.widget.ImageView imageExtra9;
  public final android.widget.ImageView imageExtra10;
  public final android.widget.ImageView imageExtra11;
  public final android.widget.ImageView imageExtra12;
  public final android.widget.ImageView imageExtra13;
  public final android.widget.ImageView imageExtra14;
  public final android.widget.ImageView imageExtra15;
  public final android.widget.ImageView imageExtra16;
  public final android.widget.ImageView imageExtra17;
  public final androidx.constraintlayout.widget.ConstraintLayout constraintA;
  public final androidx.constraintlayout.widget.ConstraintLayout constraintB;
  public final android.widget.Button buttonExtra;
  public final android.widget.LinearLayout layoutExtra2;
  public final android.widget.LinearLayout layoutExtra3;
  public final android.widget.LinearLayout layoutExtra4;
  public final android.widget.LinearLayout layoutExtra5;
  public final android.widget.LinearLayout layoutExtra6;
  /**
   * This class stores the two RecyclerViews as plain view references and attaches no adapter or
   * layout manager to either.
   */
  public final androidx.recyclerview.widget.RecyclerView recyclerMain;
  public final androidx.recyclerview.widget.RecyclerView recyclerSecondary;
  public final TextView textExtra1;
  public final android.widget.LinearLayout layoutExtra7;
  public final TextView textExtra2;
  public final TextView textExtra3;
  public final TextView textExtra4;
  public final TextView textExtra5;
  public final TextView textExtra6;
  public final TextView textExtra7;
  public final TextView textExtra8;
  /**
   * frameExtra13 sits between textExtra8 and textExtra9 in both the field list and the parameter
   * list. The positional order is not grouped by type, so check the order carefully when editing
   * near it.
   */
  public final android.widget.FrameLayout frameExtra13;
  public final TextView textExtra9;
  public final TextView textExtra10;
  public final TextView textExtra11;
  public final TextView textExtra12;
  public final TextView textExtra13;
  public final TextView textExtra14;
  public final TextView textExtra15;
  public final TextView textExtra16;
  public final android.widget.LinearLayout layoutExtra8;
  public final android.widget.LinearLayout layoutExtra9;
  public final android.widget.FrameLayout frameExtra14;
  /**
   * balanceIcon and the fields after it, up to betAreas, have no constructor parameter of their
   * own. The constructor points each one at a view already held by another field. For example,
   * balanceIcon and imageLeft hold the same ImageView, so hiding one hides the other.
   */
  public final android.widget.ImageView balanceIcon;
  public final android.widget.ImageView betImage1;
  public final android.widget.ImageView betImage2;
  public final android.widget.ImageView betImage3;
  /**
   * blackBalanceLayout is the layoutFooter1 view, and blackBalanceText below is the textExtra8
   * view. A change made through either name shows on the same widget.
   */
  public final android.widget.LinearLayout blackBalanceLayout;
  public final TextView blackBalanceText;
  public final android.widget.ImageView blackWinImage1;
  public final android.widget.ImageView blackWinImage2;
  public final android.widget.ImageView blackWinImage3;
  public final android.widget.LinearLayout blackWinLayout;
  /**
   * chipContainer is layoutExtra2. chipImage1 is imageCheck, while chipImage2 and chipImage3 are
   * imageSlot2 and imageSlot3, so the three chips do not come from one contiguous group of fields.
   */
  public final android.widget.LinearLayout chipContainer;
  public final android.widget.ImageView chipImage1;
  public final android.widget.ImageView chipImage2;
  public final android.widget.ImageView chipImage3;
  /**
   * gameIcon shares its ImageView with imageSlot4.
   */
  public final android.widget.ImageView gameIcon;
  /**
   * panelLayout shares its LinearLayout with layoutExtra3.
   */
  public final android.widget.LinearLayout panelLayout;
  /**
   * redBalanceLayout is layoutExtra7. redBalanceText, in contrast, comes from its own constructor
   * argument.
   */
  public final android.widget.LinearLayout redBalanceLayout;
  public final android.widget.ImageView redWinImage1;
  public final android.widget.ImageView redWinImage2;
  public final android.widget.ImageView redWinImage3;
  /**
   * betInfoView, blackWinGlow and redWinGlow are frameSlot1, frameSlot2 and frameSlot3, in that
   * order.
   */
  public final android.widget.FrameLayout betInfoView;
  public final android.widget.FrameLayout blackWinGlow;
  public final android.widget.FrameLayout redWinGlow;
  /**
   * This is a second field for the toolbarBinding object. It holds the same ScoreBoardBaseBinding
   * instance, not a copy.
   */
  public final app.ui.binding.ScoreBoardBaseBinding betAreas;
  /**
   * From here to redWinLayout, each field has its own trailing constructor argument instead of
   * aliasing an earlier view.
   */
  public final android.widget.TextView blackTotalText;
  public final android.widget.TextView blackWinText;
  public final android.widget.TextView redBalanceText;
  public final android.widget.TextView redTotalText;
  public final android.widget.TextView redWinText;
  public final android.widget.TextView winAmountText;
  public final android.widget.LinearLayout redWinLayout;
  /**
   * The constructor takes the binding component, root and local field count, then the views in
   * field order up to frameExtra14, then seven more views. Every view is matched by position, so
   * reordering two parameters of the same type compiles but shifts views into the wrong fields and
   * their aliases. For example, swapping the imageLeft and imageRight arguments makes balanceIcon
   * the right image and betImage1 the left one.
   */
  protected LobbyLayoutBinding(java.lang.Object _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.ImageView imageTop,
        android.widget.LinearLayout layoutLeft,
        android.widget.LinearLayout layoutRight,
        android.widget.ImageView imageLeft,
        android.widget.ImageView imageRight,
        android.widget.ImageView imageCenter,
        android.widget.ImageView imageBottom,
        android.widget.ImageView imageIcon1,
        android.widget.ImageView imageIcon2,
        app.ui.binding.ScoreBoardBaseBinding toolbarBinding,
        android.widget.FrameLayout frameContainer,
        android.widget.ImageView imageBadge,
        android.widget.ImageView imageCheck,
        android.widget.ImageView imageArrow,
        android.widget.ImageView imageStar,
        TextView textTitle,
        TextView textSubtitle,
        TextView textValue,
        TextView textLabel,
        android.widget.LinearLayout layoutRow1,
        android.widget.LinearLayout layoutRow2,
        android.widget.LinearLayout layoutRow3,
        android.widget.LinearLayout layoutRow4,
        android.widget.LinearLayout layoutRow5,
        android.widget.LinearLayout layoutRow6,
        android.widget.LinearLayout layoutRow7,
        android.widget.LinearLayout layoutRow8,
        TextView textInfo1,
        TextView textInfo2,
        TextView textInfo3,
        TextView textInfo4,
        android.widget.LinearLayout layoutFooter1,
        android.widget.LinearLayout layoutFooter2,
        android.widget.Button buttonOk,
        android.widget.Button buttonCancel,
        android.widget.Button buttonRetry,
        android.widget.Button buttonClose,
        android.widget.Button buttonHelp,
        android.widget.FrameLayout frameSlot1,
        android.widget.FrameLayout frameSlot2,
        android.widget.FrameLayout frameSlot3,
        android.widget.FrameLayout frameSlot4,
        android.widget.FrameLayout frameSlot5,
        android.widget.FrameLayout frameSlot6,
        android.widget.ImageView imageSlot1,
        android.widget.ImageView imageSlot2,
        android.widget.ImageView imageSlot3,
        android.widget.ImageView imageSlot4,
        android.widget.ImageView imageSlot5,
        android.widget.ImageView imageSlot6,
        android.widget.ImageView imageSlot7,
        android.widget.ImageView imageSlot8,
        android.widget.ImageView imageSlot9,
        android.widget.LinearLayout layoutSlot,
        android.widget.EditText editInput,
        androidx.constraintlayout.widget.ConstraintLayout layoutRoot,
        android.widget.LinearLayout layoutExtra,
        android.widget.FrameLayout frameExtra1,
        android.widget.FrameLayout frameExtra2,
        android.widget.FrameLayout frameExtra3,
        android.widget.FrameLayout frameExtra4,
        android.widget.FrameLayout frameExtra5,
        android.widget.FrameLayout frameExtra6,
        android.widget.FrameLayout frameExtra7,
        android.widget.FrameLayout frameExtra8,
        android.widget.FrameLayout frameExtra9,
        android.widget.FrameLayout frameExtra10,
        android.widget.FrameLayout frameExtra11,
        android.widget.FrameLayout frameExtra12,
        android.widget.ImageView imageExtra1,
        android.widget.ImageView imageExtra2,
        android.widget.ImageView imageExtra3,
        android.widget.ImageView imageExtra4,
        android.widget.ImageView imageExtra5,
        android.widget.ImageView imageExtra6,
        android.widget.ImageView imageExtra7,
        android.widget.ImageView imageExtra8,
        android.widget.ImageView imageExtra9,
        android.widget.ImageView imageExtra10,
        android.widget.ImageView imageExtra11,
        android.widget.ImageView imageExtra12,
        android.widget.ImageView imageExtra13,
        android.widget.ImageView imageExtra14,
        android.widget.ImageView imageExtra15,
        android.widget.ImageView imageExtra16,
        android.widget.ImageView imageExtra17,
        androidx.constraintlayout.widget.ConstraintLayout constraintA,
        androidx.constraintlayout.widget.ConstraintLayout constraintB,
        android.widget.Button buttonExtra,
        android.widget.LinearLayout layoutExtra2,
        android.widget.LinearLayout layoutExtra3,
        android.widget.LinearLayout layoutExtra4,
        android.widget.LinearLayout layoutExtra5,
        android.widget.LinearLayout layoutExtra6,
        androidx.recyclerview.widget.RecyclerView recyclerMain,
        androidx.recyclerview.widget.RecyclerView recyclerSecondary,
        TextView textExtra1,
        android.widget.LinearLayout layoutExtra7,
        TextView textExtra2,
        TextView textExtra3,
        TextView textExtra4,
        TextView textExtra5,
        TextView textExtra6,
        TextView textExtra7,
        TextView textExtra8,
        android.widget.FrameLayout frameExtra13,
        TextView textExtra9,
        TextView textExtra10,
        TextView textExtra11,
        TextView textExtra12,
        TextView textExtra13,
        TextView textExtra14,
        TextView textExtra15,
        TextView textExtra16,
        android.widget.LinearLayout layoutExtra8,
        android.widget.LinearLayout layoutExtra9,
        android.widget.FrameLayout frameExtra14, android.widget.TextView blackTotalText, android.widget.TextView blackWinText, android.widget.TextView redBalanceText, android.widget.TextView redTotalText, android.widget.TextView redWinText, android.widget.TextView winAmountText, android.widget.LinearLayout redWinLayout) {
      // The base constructor must run first. Because every field is final, each assignment below
      // happens exactly once.
      super(_bindingComponent, _root, _localFieldCount);
      this.imageTop = imageTop;
      this.layoutLeft = layoutLeft;
      this.layoutRight = layoutRight;
      this.imageLeft = imageLeft;
      this.imageRight = imageRight;
      this.imageCenter = imageCenter;
      this.imageBottom = imageBottom;
      this.imageIcon1 = imageIcon1;
      this.imageIcon2 = imageIcon2;
      this.toolbarBinding = toolbarBinding;
      this.frameContainer = frameContainer;
      this.imageBadge = imageBadge;
      this.imageCheck = imageCheck;
      this.imageArrow = imageArrow;
      this.imageStar = imageStar;
      this.textTitle = textTitle;
      this.textSubtitle = textSubtitle;
      this.textValue = textValue;
      this.textLabel = textLabel;
      this.layoutRow1 = layoutRow1;
      this.layoutRow2 = layoutRow2;
      this.layoutRow3 = layoutRow3;
      this.layoutRow4 = layoutRow4;
      this.layoutRow5 = layoutRow5;
      this.layoutRow6 = layoutRow6;
      this.layoutRow7 = layoutRow7;
      this.layoutRow8 = layoutRow8;
      this.textInfo1 = textInfo1;
      this.textInfo2 = textInfo2;
      this.textInfo3 = textInfo3;
      this.textInfo4 = textInfo4;
      this.layoutFooter1 = layoutFooter1;
      this.layoutFooter2 = layoutFooter2;
      this.buttonOk = buttonOk;
      this.buttonCancel = buttonCancel;
      this.buttonRetry = buttonRetry;
      this.buttonClose = buttonClose;
      this.buttonHelp = buttonHelp;
      this.frameSlot1 = frameSlot1;
      this.frameSlot2 = frameSlot2;
      this.frameSlot3 = frameSlot3;
      this.frameSlot4 = frameSlot4;
      this.frameSlot5 = frameSlot5;
      this.frameSlot6 = frameSlot6;
      this.imageSlot1 = imageSlot1;
      this.imageSlot2 = imageSlot2;
      this.imageSlot3 = imageSlot3;
      this.imageSlot4 = imageSlot4;
      this.imageSlot5 = imageSlot5;
      this.imageSlot6 = imageSlot6;
      this.imageSlot7 = imageSlot7;
      this.imageSlot8 = imageSlot8;
      this.imageSlot9 = imageSlot9;
      this.layoutSlot = layoutSlot;
      this.editInput = editInput;
      this.layoutRoot = layoutRoot;
      this.layoutExtra = layoutExtra;
      this.frameExtra1 = frameExtra1;
      this.frameExtra2 = frameExtra2;
      this.frameExtra3 = frameExtra3;
      this.frameExtra4 = frameExtra4;
      this.frameExtra5 = frameExtra5;
      this.frameExtra6 = frameExtra6;
      this.frameExtra7 = frameExtra7;
      this.frameExtra8 = frameExtra8;
      this.frameExtra9 = frameExtra9;
      this.frameExtra10 = frameExtra10;
      this.frameExtra11 = frameExtra11;
      this.frameExtra12 = frameExtra12;
      this.imageExtra1 = imageExtra1;
      this.imageExtra2 = imageExtra2;
      this.imageExtra3 = imageExtra3;
      this.imageExtra4 = imageExtra4;
      this.imageExtra5 = imageExtra5;
      this.imageExtra6 = imageExtra6;
      this.imageExtra7 = imageExtra7;
      this.imageExtra8 = imageExtra8;
      this.imageExtra9 = imageExtra9;
      this.imageExtra10 = imageExtra10;
      this.imageExtra11 = imageExtra11;
      this.imageExtra12 = imageExtra12;
      this.imageExtra13 = imageExtra13;
      this.imageExtra14 = imageExtra14;
      this.imageExtra15 = imageExtra15;
      this.imageExtra16 = imageExtra16;
      this.imageExtra17 = imageExtra17;
      this.constraintA = constraintA;
      this.constraintB = constraintB;
      this.buttonExtra = buttonExtra;
      this.layoutExtra2 = layoutExtra2;
      this.layoutExtra3 = layoutExtra3;
      this.layoutExtra4 = layoutExtra4;
      this.layoutExtra5 = layoutExtra5;
      this.layoutExtra6 = layoutExtra6;
      this.recyclerMain = recyclerMain;
      this.recyclerSecondary = recyclerSecondary;
      this.textExtra1 = textExtra1;
      this.layoutExtra7 = layoutExtra7;
      this.textExtra2 = textExtra2;
      this.textExtra3 = textExtra3;
      this.textExtra4 = textExtra4;
      this.textExtra5 = textExtra5;
      this.textExtra6 = textExtra6;
      this.textExtra7 = textExtra7;
      this.textExtra8 = textExtra8;
      this.frameExtra13 = frameExtra13;
      this.textExtra9 = textExtra9;
      this.textExtra10 = textExtra10;
      this.textExtra11 = textExtra11;
      this.textExtra12 = textExtra12;
      this.textExtra13 = textExtra13;
      this.textExtra14 = textExtra14;
      this.textExtra15 = textExtra15;
      this.textExtra16 = textExtra16;
      this.layoutExtra8 = layoutExtra8;
      this.layoutExtra9 = layoutExtra9;
      // This is the last one-to-one assignment. The assignments after it reuse arguments that are
      // already stored.
      this.frameExtra14 = frameExtra14;
      // These lines read the constructor parameters, not the fields, so moving them above the
      // one-to-one block would give the same result. Either way, balanceIcon and imageLeft end up
      // holding the same reference.
      this.balanceIcon = imageLeft;
      // betImage1 to betImage3 map to imageRight, imageCenter and imageBottom, the three images
      // that follow imageLeft in parameter order.
      this.betImage1 = imageRight;
      this.betImage2 = imageCenter;
      this.betImage3 = imageBottom;
      this.blackBalanceLayout = layoutFooter1;
      this.blackBalanceText = textExtra8;
      // The three black-win images are imageIcon1, imageIcon2 and imageBadge. The black-win layout
      // below is layoutFooter2, the neighbour of the layoutFooter1 used for the black balance.
      this.blackWinImage1 = imageIcon1;
      this.blackWinImage2 = imageIcon2;
      this.blackWinImage3 = imageBadge;
      this.blackWinLayout = layoutFooter2;
      this.chipContainer = layoutExtra2;
      // chipImage1 is imageCheck. The remaining chip, game and red-win images come from imageSlot2
      // through imageSlot7 in order.
      this.chipImage1 = imageCheck;
      this.chipImage2 = imageSlot2;
      this.chipImage3 = imageSlot3;
      this.gameIcon = imageSlot4;
      this.panelLayout = layoutExtra3;
      // redBalanceLayout is layoutExtra7, which sits between textExtra1 and textExtra2 in the
      // parameter list.
      this.redBalanceLayout = layoutExtra7;
      this.redWinImage1 = imageSlot5;
      this.redWinImage2 = imageSlot6;
      this.redWinImage3 = imageSlot7;
      // The info and glow frames take frameSlot1 to frameSlot3 in order.
      this.betInfoView = frameSlot1;
      this.blackWinGlow = frameSlot2;
      this.redWinGlow = frameSlot3;
      // betAreas and toolbarBinding hold the same nested binding, so work done through either
      // field acts on one object.
      this.betAreas = toolbarBinding;
      // These last seven fields are the only ones filled from the parameters that follow
      // frameExtra14.
      this.blackTotalText = blackTotalText;
      this.blackWinText = blackWinText;
      this.redBalanceText = redBalanceText;
      this.redTotalText = redTotalText;
      this.redWinText = redWinText;
      this.winAmountText = winAmountText;
      // This is the final assignment. After it the object is fully built, and no method in this
      // class changes any reference.
      this.redWinLayout = redWinLayout;
    }
}
