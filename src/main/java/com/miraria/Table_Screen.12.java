/*
 * Supports the table screen of a three-card poker activity. It places a popup frame with a
 * pointing arrow beside a chosen view, gives two groups of labels the same scaled bold style,
 * sends a table event once, and builds and shows the table-info dialog. The shared `gameState`
 * object supplies view coordinates, screen size, scaling helpers and fonts for all of these steps.
 * Dialog state lives in the `chipDialog` field and the static `canShowDialog` flag, which
 * `showTableInfoDialog` resets before it builds a replacement dialog.
 */
package com.miraria;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.prinefen.strenghtmeter.StrenghtMeterFor999;
import app.ui.binding.NativeAdLayoutBinding;

import app.base.BaseActivity;
import app.base.BillingManager;

import app.callbacks.ActionCallback;
import app.callbacks.TimerListener;

import app.views.ViewUtils;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.EventSender;
import utils.ApiKeys;
import utils.Logger2;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener, ActionCallback, TimerListener, KGenLeaderboardListener {
    /**
     * Static, so every instance of this screen shares one value: `showTableInfoDialog` sets it
     * true when it dismisses an old info dialog and false just before it shows a new one.
     */
    public static boolean canShowDialog = true;
    ConstraintLayout actionPanel3;
    private ImageView bottomIcon3, bottomIcon5, bottomIcon6, leftCardImage;
    FrameLayout animationContainer;
    private FrameLayout blindFrame;
    /**
     * Guards `sendTableEvent`: once it is true, later calls build their JSON but send nothing
     * until other code sets it back to false.
     */
    boolean isDealing;
    int cardCount;
    private TextView headerLabelD, betText, balanceText7, blindText, handText, dialogLabelB, dialogLabelD, dialogLabelA, dialogLabelC, dialogLabelF;
    private View overlayView;
    private ImageView avatarImage10, bottomIcon4, bottomIcon8, bannerImage2;
    Dialog dialog;
    /**
     * Holds the table-info dialog that is showing, so the next `showTableInfoDialog` call can
     * dismiss it before it creates another.
     */
    private Dialog chipDialog;
    private Activity activity;
    public boolean isGameOver;
    private int counter;
    public int seatCount2;
    /**
     * Declared final, so the language requires it to be assigned exactly once while the object is
     * constructed.
     */
    private final int minBet;
    private String strengthLabel;
    private StrenghtMeterFor999 strengthMeter2;
    private TextView labelTitle;
    /**
     * Supplies view positions, screen width and height, the `scaleWidth`/`scaleHeight` helpers,
     * the bold font, key names, the table id and the config manager used throughout.
     */
    C gameState;
    Dialog rebuyDialog;
    TextView balanceText, amountText;
    ImageView backgroundImage, avatarOne;
    TextView badgeThree, chipsText;
    TextView statusText;
    AnimationDrawable dialogAnimation;
    ImageView[] chaalImages;
    private double amount;
    /**
     * Static text checked case-insensitively against "flash" when the info dialog is built; with
     * the empty default, the dialog shows the numeric table id instead.
     */
    public static String lastMessage5 = "";

    // Places the popup frame beside the given view, on a side with enough room, and shows the arrow pointing at it.
    private void animateViewOut(View targetView) {
        // Runs before any arrow view below is made visible, so whatever it resets happens ahead of
        // this call's choice of arrow.
        hideBadges();
        int xPos = gameState.getViewX(targetView);
        int yPos = gameState.getViewY(targetView);
        // Measuring with UNSPECIFIED specs gives each view its natural size, even if it has not
        // been laid out yet, so the fit checks below work on views that are not showing yet.
        targetView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int viewWidth = targetView.getMeasuredWidth();
        int viewHeight = targetView.getMeasuredHeight();
        int padding = gameState.scaleWidth(0);
        int padding2 = gameState.scaleHeight(0);
        blindFrame.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int dialogWidth = blindFrame.getMeasuredWidth();
        int dialogHeight = blindFrame.getMeasuredHeight();

        bottomIcon5.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int bottomIcon5Height = bottomIcon5.getMeasuredHeight();
        int bottomIcon5Width = bottomIcon5.getMeasuredWidth();
        int bottomIcon5HeightHalf = bottomIcon5Height / 2;
        avatarImage10.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int avatarImage10Height = avatarImage10.getMeasuredHeight();
        avatarImage10.getMeasuredWidth();
        int newX;
        int newY;
        // `newWidth` and `newHeight` are the right and bottom edges of the target view in screen
        // coordinates, not sizes; they are used for the right-side and below placements.
        int newWidth = xPos + viewWidth;

        int newHeight = yPos + viewHeight;
        new StringBuilder().append("TABLE_SCREEN >>> DIALOGE >>>> parentX : ").append(xPos);
        new StringBuilder().append("TABLE_SCREEN >>> DIALOGE >>>> parentY : ").append(yPos);
        new StringBuilder().append("TABLE_SCREEN >>> DIALOGE >>>> parentWidth : ").append(viewWidth);
        new StringBuilder().append("TABLE_SCREEN >>> DIALOGE >>>> parentHeight : ").append(viewHeight);
        new StringBuilder().append("TABLE_SCREEN >>> DIALOGE >>>> dwidth : ").append(dialogWidth);
        new StringBuilder().append("TABLE_SCREEN >>> DIALOGE >>>> dheight : ").append(dialogHeight);
        // Tries the left side first: it fits when the view's x leaves room for the frame plus
        // padding on both sides. Example with padding 10: xPos 600 and dialogWidth 400 gives 600
        // >= 420, so newX = 600 - 420 = 180.
        if (xPos >= (dialogWidth + (2 * padding))) {
            newX = xPos - (dialogWidth + (2 * padding));
            // Within a side placement, room above is checked first. The frame's top is then set so
            // that its bottom sits `avatarImage10`'s height below the view's bottom edge.
            if (yPos >= (dialogHeight + (2 * padding2))) {
                newY = (yPos + viewHeight + avatarImage10Height - dialogHeight);
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) bannerImage2.getLayoutParams();
                // Sets the arrow's margin to half the view height minus half the arrow height,
                // which centres the arrow on the view's vertical middle. Example: viewHeight 120
                // and arrow height 40 gives 60 - 20 = 40.
                layoutParams1.bottomMargin = viewHeight / 2 - bottomIcon5HeightHalf;
                bannerImage2.setLayoutParams(layoutParams1);
                bannerImage2.setVisibility(View.VISIBLE);
                // Requests a new layout and redraw of the overlay so that the changed arrow margin
                // takes effect.
                overlayView.requestLayout();
                overlayView.invalidate();
                new StringBuilder().append("TABLE_SCREEN >>> HILO >>>> CONDITION 1 : left : ").append(newX)
                        .append(" top : ").append(newY);
            } else if ((yPos + viewHeight + (dialogHeight + (2 * padding2)) <= (gameState.screenHeight))) {
                newY = yPos - avatarImage10Height;
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) bottomIcon6.getLayoutParams();
                layoutParams1.topMargin = (viewHeight / 2) - bottomIcon5HeightHalf;
                bottomIcon6.setLayoutParams(layoutParams1);
                bottomIcon6.setVisibility(View.VISIBLE);
                overlayView.requestLayout();
                overlayView.invalidate();
                new StringBuilder().append("TABLE_SCREEN >>> HILO >>>> CONDITION 2 : left : ").append(newX)
                        .append(" top : ").append(newY);
            } else {
                // Neither vertical option fits, so the frame is pinned to the top of the screen
                // and no arrow is made visible on this side.
                newY = 0;
            }
        } else if ((newWidth + (dialogWidth + (2 * padding)) <= gameState.screenWidth)) {
            newX = newWidth + padding;
            if (yPos >= (dialogHeight + (2 * padding2))) {
                newY = (yPos + viewHeight + avatarImage10Height - dialogHeight);
                // Same vertical rules as the left side, but with the right-side arrows:
                // `bottomIcon5` when the frame is above and `bottomIcon4` when it is below.
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) bottomIcon5.getLayoutParams();
                layoutParams1.bottomMargin = (viewHeight / 2) - bottomIcon5HeightHalf;
                bottomIcon5.setLayoutParams(layoutParams1);
                bottomIcon5.setVisibility(View.VISIBLE);
                overlayView.requestLayout();
                overlayView.invalidate();
                new StringBuilder().append("TABLE_SCREEN >>> HILO >>>> CONDITION 3 : left : ").append(newX)
                        .append(" top : ").append(newY);
            } else if ((yPos + viewHeight + (dialogHeight + (2 * padding2)) <= (gameState.screenHeight))) {
                newY = yPos - avatarImage10Height;
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) bottomIcon4.getLayoutParams();
                layoutParams1.topMargin = (viewHeight / 2) - bottomIcon5HeightHalf;
                bottomIcon4.setLayoutParams(layoutParams1);
                bottomIcon4.setVisibility(View.VISIBLE);
                overlayView.requestLayout();
                overlayView.invalidate();
                new StringBuilder().append("TABLE_SCREEN >>> HILO >>>> CONDITION 4 : left : ").append(newX)
                        .append(" top : ").append(newY);
            } else {
                newY = 0;
            }
        } else {
            // Neither side has room, so the frame goes directly above or below the view, and the
            // arrow is chosen by horizontal overflow.
            if (yPos >= (dialogHeight + (2 * padding2))) {
                newY = (yPos - (dialogHeight + (2 * padding2)));
                // If the frame would run past the right screen edge when it starts at the view's
                // x, its right edge is lined up one arrow width past the view's right edge.
                // Otherwise it starts one arrow width left of the view.
                if ((xPos + dialogWidth >= gameState.screenWidth)) {
                    newX = newWidth + bottomIcon5Width - dialogWidth;
                    avatarImage10.setVisibility(View.VISIBLE);
                    new StringBuilder().append("TABLE_SCREEN >>> HILO >>>> CONDITION 5 : left : ").append(newX)
                            .append(" top : ").append(newY);
                } else {
                    newX = xPos - bottomIcon5Width;
                    leftCardImage.setVisibility(View.VISIBLE);
                    new StringBuilder().append("TABLE_SCREEN >>> HILO >>>> CONDITION 6 : left : ").append(newX)
                            .append(" top : ").append(newY);
                }
            } else if ((newHeight + (dialogHeight + (2 * padding2)) <= gameState.screenHeight)) {
                newY = newHeight + padding2;
                if ((xPos + dialogWidth >= gameState.screenWidth)) {
                    newX = newWidth + bottomIcon5Width - dialogWidth;
                    bottomIcon8.setVisibility(View.VISIBLE);
                    new StringBuilder().append("TABLE_SCREEN >>> HILO >>>> CONDITION 7 : left : ").append(newX)
                            .append(" top : ").append(newY);
                } else {
                    newX = xPos - bottomIcon5Width;
                    bottomIcon3.setVisibility(View.VISIBLE);
                    new StringBuilder().append("TABLE_SCREEN >>> HILO >>>> CONDITION 8 : left : ").append(newX)
                            .append(" top : ").append(newY);
                }
            } else {
                // When the frame fits on no side, it is pinned to the top-left corner and no arrow
                // is shown.
                newX = 0;
                newY = 0;
            }
        }
        // The frame is made invisible while its new margins are applied, and nothing in this
        // method makes it visible again.
        blindFrame.setVisibility(View.INVISIBLE);
        View mInnerViewContainer = dialog.findViewById(ResourceIds.popupContainer);
        // The margins are written into the params object taken from the dialog's `popupContainer`
        // view, and that same object is then given to `blindFrame`.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mInnerViewContainer.getLayoutParams();
        layoutParams.leftMargin = newX;
        layoutParams.topMargin = newY;
        blindFrame.setLayoutParams(layoutParams);
        blindFrame.invalidate();
        blindFrame.requestLayout();

    }

    /**
     * Gives the six seat labels the same style: text height scaled from 28, the bold font, and a
     * left padding scaled from 25 with no padding on the other sides.
     */
    private void styleSeatLabels() {
        // COMPLEX_UNIT_PX uses the scaled value directly as pixels, with no density conversion, so
        // sizes follow `gameState`'s scaling alone.
        betText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) gameState.scaleHeight(28)));
        betText.setTypeface(gameState.boldFont, Typeface.BOLD);
        betText.setPadding(gameState.scaleWidth(25), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        balanceText7.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) gameState.scaleHeight(28)));
        balanceText7.setTypeface(gameState.boldFont, Typeface.BOLD);
        balanceText7.setPadding(gameState.scaleWidth(25), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        headerLabelD.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) gameState.scaleHeight(28)));
        headerLabelD.setTypeface(gameState.boldFont, Typeface.BOLD);
        headerLabelD.setPadding(gameState.scaleWidth(25), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        blindText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) gameState.scaleHeight(28)));
        blindText.setTypeface(gameState.boldFont, Typeface.BOLD);
        blindText.setPadding(gameState.scaleWidth(25), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        handText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) gameState.scaleHeight(28)));
        handText.setTypeface(gameState.boldFont, Typeface.BOLD);
        handText.setPadding(gameState.scaleWidth(25), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        labelTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) gameState.scaleHeight(28)));
        labelTitle.setTypeface(gameState.boldFont, Typeface.BOLD);
        labelTitle.setPadding(gameState.scaleWidth(25), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
    }

    /**
     * Applies the same scaled size, bold font and left padding to the five dialog labels, so they
     * match the seat labels.
     */
    private void styleInfoLabels() {
        dialogLabelA.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) gameState.scaleHeight(28)));
        dialogLabelA.setTypeface(gameState.boldFont, Typeface.BOLD);
        dialogLabelA.setPadding(gameState.scaleWidth(25), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        dialogLabelB.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) gameState.scaleHeight(28)));
        dialogLabelB.setTypeface(gameState.boldFont, Typeface.BOLD);
        dialogLabelB.setPadding(gameState.scaleWidth(25), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        dialogLabelC.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) gameState.scaleHeight(28)));
        dialogLabelC.setTypeface(gameState.boldFont, Typeface.BOLD);
        dialogLabelC.setPadding(gameState.scaleWidth(25), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        dialogLabelF.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) gameState.scaleHeight(28)));
        dialogLabelF.setTypeface(gameState.boldFont, Typeface.BOLD);
        dialogLabelF.setPadding(gameState.scaleWidth(25), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
        dialogLabelD.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) gameState.scaleHeight(28)));
        dialogLabelD.setTypeface(gameState.boldFont, Typeface.BOLD);
        dialogLabelD.setPadding(gameState.scaleWidth(25), gameState.scaleHeight(0), gameState.scaleWidth(0), gameState.scaleHeight(0));
    }

    /**
     * Builds the request from the stored user name, user id, the given table type and the fixed
     * place value 43.
     */
    private void sendTableEvent(String lastTableType) {
        JSONObject table_id_url = new JSONObject();
        try {
            table_id_url.put(ApiKeys.unKey, PreferenceManager.getUserName());
            table_id_url.put(ApiKeys.userIdKey, PreferenceManager.getUserId());
            table_id_url.put(gameState.keys.tableTypeKey, lastTableType);
            table_id_url.put(ApiKeys.placeKey, 43);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Checks and sets the flag before sending, so repeated calls send only one event until the
        // flag is cleared elsewhere.
        if (!isDealing) {
            isDealing = true;
            EventSender.sendEvent(table_id_url, "GTI");
        }

    }

    /**
     * `isFirstShow` is not used while the dialog is built; it is captured and passed to
     * `onDialogCancelled` when the dialog is dismissed.
     */
    private void showTableInfoDialog(final boolean isFirstShow) {

        try {
            // An info dialog that is already showing is dismissed and dropped first, and the
            // shared flag is reset, so at most one info dialog from this path is on screen.
            if ((chipDialog != null) && chipDialog.isShowing()) {
                chipDialog.dismiss();
                canShowDialog = true;
                chipDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Each call builds a new Dialog with the custom theme and no title bar, instead of
            // reusing the old one.
            chipDialog = new Dialog(Table_Screen.this, StyleResources.dialogTheme);
            chipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // The layout is inflated through data binding and bound to the table info from
            // `gameState.configManager`, which fills its bound views.
            NativeAdLayoutBinding nativeAdLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(Table_Screen.this), LayoutResources.tableInfoDialog, null, false);
            chipDialog.setContentView(nativeAdLayoutBinding.getRoot());
            nativeAdLayoutBinding.setAdModel(gameState.configManager.getTableInfo());
            // The dismiss listener runs on every dismissal, including the one done by the next
            // call to this method.
            chipDialog.setOnDismissListener(dialogInterface -> {
                onDialogCancelled(isFirstShow, dialogInterface);
            });
            Logger2.log("TABLE_SCREEN >>> ", "ShowInfoDialog:  Table Info →→→ " + gameState.configManager.getTableInfo());


            // A "flash" message, matched in any letter case, shows the flash-table string. Any
            // other value shows the numeric table id.
            if (lastMessage5.equalsIgnoreCase("flash")) {
                nativeAdLayoutBinding.storeText.setText(activity.getResources().getString(StringResources.flashTable));
            } else {
                nativeAdLayoutBinding.storeText.setText(String.valueOf(gameState.tableId));
            }

            // The help icon, the whole dialog root and the media icon each get their own handler.
            // Taps on the two icons are sent to those icons' handlers, and taps anywhere else on
            // the root go to `onInfoClick`.
            ViewUtils.clickable(nativeAdLayoutBinding.iconImage).setOnClickListener(view -> onHelpClick(view));

            nativeAdLayoutBinding.getRoot().setOnClickListener(view -> onInfoClick(view));

            ViewUtils.clickable(nativeAdLayoutBinding.mediaIcon).setOnClickListener(view -> onRetryClick2(view));
            // The flag is cleared before the finishing check, so it stays false even when the
            // activity is finishing and the dialog is never shown.
            canShowDialog = false;
            if (!isFinishing()) {
                // Showing is handed to the shared `C` instance together with the activity, and
                // only while the activity is not finishing.
                C.getInstance().showDialog(chipDialog, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
