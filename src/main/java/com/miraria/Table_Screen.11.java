/*
 * Runs the card table screen, and the parts shown here fill in an offer card, place a hint popup
 * and show remote images. showOffer copies a PlanData's text, price and totals into the card's
 * views and stores the title, category, cover URL and progress in fields. It sends each image
 * through loadImage, which fetches it with Glide and sets the bitmap as a background or image.
 * animateViewIn uses tableContext's view coordinates, margins and screen size to pick a side for
 * the popup and show one arrow. BatteryReceiver toggles the low-battery icon from each battery
 * broadcast.
 */
package com.miraria;

import app.bets.PlanData;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;

import imageloading.ImageTarget;

import imageholders.ImageTargetHolder;

import base.BaseActivity;
import app.base.BillingManager;

import listeners.ActionCallback;
import listeners.OnTableEventListener;

import ui.ViewUtils;

import utils.C;

import views.TextViewWithImages;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, OnTableEventListener, KGenLeaderboardListener {
    public int[][] planLabels;
    public int[] planPriceTexts;
    public int selectedPosition;
    public String currentMode;
    public String currentLang;
    public String currentTitle;
    TextView bootText;
    TextView potText;
    FrameLayout overlayFrame;
    TextView timerText;
    TextView cardsText;
    TextView balanceText3;
    ImageView avatarImage6;
    TextView hintText;
    TextView couponText;
    ImageView badgeImage2;
    Button actionButton2;
    TextView amountLabel;
    LinearLayout bestOfferBadge;
    TextView coinsText;
    Button actionButton3;
    Button actionButton4;
    TextView balanceText5;
    TextView chipLabel;
    TextView chatButton;
    TextView bonusLabel;
    TextView bonusText1;
    TextView bonusText2;
    TextView bonusText3;
    int stepCount;
    Animation blinkAnimation2;
    TextView countdownText3;
    ImageView extraImage;
    ImageView overlayImage;
    TextViewWithImages messageText;
    private FrameLayout chatPanel2;
    private View dividerView;
    private ImageView dealerChip;
    private ImageView chipImage2;
    private ImageView avatarFrame2;
    private ImageView batteryIcon;
    private ImageView avatarBadge;
    private ImageView avatarGlow;
    private ImageView headerIconG;
    private Dialog errorDialog;
    Group actionGroup;
    Button actionButton1;
    FrameLayout cardPanel;
    private ImageView dialogIconI;
    final int presetValue;
    final int presetCount;
    final int presetSize;
    final int presetStep;
    private final int presetLimit;
    public boolean isPaused;
    public boolean isWaiting;
    ImageView[] cardImages6;
    ImageView[][] seatCardViews;
    ImageView[] seatImages;
    boolean dealingFlag;
    int betStepLarge;
    int[] slotValues;
    TextView[] seatTexts;
    /**
     * Gives the methods here view positions, margins, screen width and height, amount formatting
     * and URL resolution.
     */
    C tableContext;
    /**
     * Set by showOffer to the plan title of the offer on display.
     */
    String currentState;
    /**
     * Set by showOffer to "Bundle", "Chips" or "Coins" from the offer's totals; left as it was
     * when both totals are zero.
     */
    String defaultCurrency;
    private String currency2;
    /**
     * Holds the plan's cover URL, stored by showOffer alongside the other offer fields.
     */
    private String currentSkuId;
    /**
     * Plan progress kept as its decimal string, e.g. 3 becomes "3".
     */
    private String currentState2;
    private final String fixedTag;
    private final String fixedName;
    private boolean autoRebuy2;
    private long deadlineTime;
    private boolean actionPending;
    private final View.OnClickListener clickListener;
    private boolean offerPending;
    private boolean hintPending;
    private boolean refreshPending;
    private int countValue;

    // Shows the low-battery icon once the level drops to 20 or below.
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which falls under the threshold and shows the icon.
            int level = intent.getIntExtra("level", 0);
            new StringBuilder("BATTERY STATUS CHANGE : ").append(level);
            // The icon is looked up again on every broadcast rather than cached.
            ImageView imageView = findViewById(ResourceIds.batteryLowIcon);
            // The threshold is inclusive: level 20 shows the icon, 21 hides it.
            if (level <= 20) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each listener forwards the clicked view to its handler; ViewUtils.of wraps the view before
     * the listener is set.
     */
    private void bindClickListeners() {
        ViewUtils.of(actionButton4).setOnClickListener(v -> onAllowClick(v));
        ViewUtils.of(cardPanel).setOnClickListener(v -> onRefreshClick(v));
        ViewUtils.of(balanceText5).setOnClickListener(v -> onSendClick(v));
        ViewUtils.of(chipLabel).setOnClickListener(v -> onTimerClick(v));
        ViewUtils.of(bonusLabel).setOnClickListener(v -> onRetryClick(v));
        ViewUtils.of(chatButton).setOnClickListener(v -> claimBonus(v));
        ViewUtils.of(bonusText2).setOnClickListener(v -> decreaseBet(v));
        ViewUtils.of(bonusText1).setOnClickListener(v -> increaseBet(v));
        ViewUtils.of(bonusText3).setOnClickListener(v -> placeBet(v));
    }

    /**
     * Fills the offer card from one plan and rebinds its buy and redeem buttons to that plan and
     * its list index, so each call replaces what the last offer showed.
     */
    private void showOffer(PlanData plan, int index) {
        // Any exception, such as a null schedule string, is printed and ends the fill early,
        // leaving the card partly updated.
        try {
            currentState = plan.getPlanTitle();
            this.currency2 = plan.getCategory();
            this.currentSkuId = plan.getCoverUrl();
            String description = plan.getLink();
            long chipAmt = plan.getDuration();
            long chipBonus = plan.getRest();
            long coinAmt = plan.getReps();
            long coinBonus = plan.getWeight();
            this.currentState2 = String.valueOf(plan.getProgress());
            long price = plan.getDistance();
            // Every call passes true for isBackground, so each bitmap becomes the view's
            // background; the same unit image backs the badge and both amount labels.
            loadImage(plan.getTarget(), avatarImage6, "new_my_offer_full_bg", true);
            loadImage(plan.getUnit(), badgeImage2, "new_my_offer_coupon_bg", true);
            loadImage(plan.getUnit(), amountLabel, "new_my_offer_chip_text", true);
            loadImage(plan.getUnit(), coinsText, "new_my_offer_coin_text", true);
            loadImage(plan.getPlanId(), actionButton3, "new_my_offer_coupon_buy", true);
            loadImage(plan.getPlanId(), actionButton2, "new_my_offer_coupon_redeem", true);
            // Base plus bonus, summed as doubles; e.g. chipAmt 500, chipBonus 100 and no coins
            // give totalChips 600, totalCoins 0, so the label is "Chips".
            double totalChips = chipAmt + chipBonus;
            double totalCoins = coinAmt + coinBonus;
            if (totalChips > 0.0 && totalCoins > 0.0) {
                this.defaultCurrency = "Bundle";
            } else if (totalChips > 0.0) {
                this.defaultCurrency = "Chips";
            } else if (totalCoins > 0.0) {
                this.defaultCurrency = "Coins";
            }
            this.balanceText3.setText(String.format("%s", description));
            this.hintText.setText(String.format("%s", plan.getAudio()));
            // Price is printed as a whole number after the rupee sign, e.g. 99 becomes "₹ 99".
            actionButton3.setText(String.format("₹ %d", price));
            createPresenter();
            // Matching ignores case, so "BEST_OFFER" also counts; any other schedule hides both
            // the badge and the buy button.
            if (plan.getSchedule().equalsIgnoreCase("Best_offer")) {
                bestOfferBadge.setVisibility(View.VISIBLE);
                actionButton3.setVisibility(View.VISIBLE);
            } else {
                bestOfferBadge.setVisibility(View.GONE);
                actionButton3.setVisibility(View.GONE);
            }
            // This check is separate from the one above, so the coupon group is hidden for every
            // schedule but "coupon_offer".
            if (plan.getSchedule().equalsIgnoreCase("coupon_offer")) {
                couponText.setText(String.format("%s", plan.getImage()));
                actionGroup.setVisibility(View.VISIBLE);
            } else {
                actionGroup.setVisibility(View.GONE);
            }
            // The lambdas capture this call's plan and index, so a tap always acts on the offer
            // last shown.
            ViewUtils.of(actionButton2).setOnClickListener(v -> reportPurchase(plan, v));
            ViewUtils.of(actionButton3).setOnClickListener(v -> buyPlan(index, plan, v));
            // Both labels are hidden first and reshown only for positive totals, so an amount from
            // an earlier offer never lingers.
            amountLabel.setVisibility(View.GONE);
            coinsText.setVisibility(View.GONE);
            if (totalChips > 0.0) {
                amountLabel.setVisibility(View.VISIBLE);
                amountLabel.setText(tableContext.formatDoubleAmount(totalChips));
            }
            if (totalCoins > 0.0) {
                coinsText.setVisibility(View.VISIBLE);
                coinsText.setText(tableContext.formatDoubleAmount(totalCoins));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Works out where the popup fits around the given view and shows the arrow
    // that points back at it; retries later while the view is not laid out yet.
    private void animateViewIn(View targetView) {
        hideIcons();
        int targetX = tableContext.getViewX(targetView);
        int targetY = tableContext.getViewY(targetView);
        int targetWidth = targetView.getWidth();
        int targetHeight = targetView.getHeight();
        new StringBuilder("Width : ").append(targetWidth);
        new StringBuilder("Height : ").append(targetHeight);
        // Only both sizes being zero counts as not yet laid out; the call goes to openCardView
        // after 1000 ms and nothing is placed now.
        if (targetWidth == 0 && targetHeight == 0) {
            new Handler().postDelayed(() -> openCardView(targetView), 1000);
            return;
        }
        int margin = tableContext.getMarginX(0);
        int spacing = tableContext.getMarginY(0);
        // A spec of size 0 and mode 0 is UNSPECIFIED, so each view reports the size it wants with
        // no limit.
        chatPanel2.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int panelWidth = chatPanel2.getMeasuredWidth();
        int panelHeight = chatPanel2.getMeasuredHeight();
        avatarFrame2.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int iconHeight = avatarFrame2.getMeasuredHeight();
        int iconWidth = avatarFrame2.getMeasuredWidth();
        batteryIcon.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int batteryHeight = batteryIcon.getMeasuredHeight();
        batteryIcon.getMeasuredWidth();
        new StringBuilder("TABLE_SCREEN >>> HILO >>>> parentX : ").append(targetX);
        new StringBuilder("TABLE_SCREEN >>> HILO >>>> parentY : ").append(targetY);
        new StringBuilder("TABLE_SCREEN >>> HILO >>>> dwidth : ").append(panelWidth);
        new StringBuilder("TABLE_SCREEN >>> HILO >>>> dheight : ").append(panelHeight);
        ConstraintLayout.LayoutParams layoutParams;
        int finalX, finalY;
        // The first choice is left of the target, with two margins of gap; e.g. margin 10,
        // panelWidth 300, targetX 400 passes (400 ≥ 320) and gives finalX 80.
        if (targetX >= margin * 2 + panelWidth) {
            finalX = targetX - (margin * 2 + panelWidth);
            if (targetY >= spacing * 2 + panelHeight) {
                // The panel's bottom lines up with the target's bottom plus batteryHeight; e.g.
                // targetY 500, targetHeight 100, batteryHeight 20, panelHeight 250 gives finalY
                // 370.
                finalY = (targetY + targetHeight + batteryHeight) - panelHeight;
                layoutParams = (ConstraintLayout.LayoutParams) avatarGlow.getLayoutParams();
                // Centres the arrow on the target's middle; e.g. targetHeight 100, iconHeight 40
                // gives a margin of 30.
                layoutParams.bottomMargin = (targetHeight / 2) - (iconHeight / 2);
                avatarGlow.setLayoutParams(layoutParams);
                avatarGlow.setVisibility(View.VISIBLE);
                dividerView.requestLayout();
                dividerView.invalidate();
                new StringBuilder("TABLE_SCREEN >>> HILO >>>> CONDITION 1 : left : ").append(finalX).append(" top : ").append(finalY);
            } else if (targetY + targetHeight + spacing * 2 + panelHeight <= tableContext.screenHeight) {
                finalY = targetY - batteryHeight;
                layoutParams = (ConstraintLayout.LayoutParams) avatarBadge.getLayoutParams();
                layoutParams.topMargin = (targetHeight / 2) - (iconHeight / 2);
                avatarBadge.setLayoutParams(layoutParams);
                avatarBadge.setVisibility(View.VISIBLE);
                dividerView.requestLayout();
                dividerView.invalidate();
                new StringBuilder("TABLE_SCREEN >>> HILO >>>> CONDITION 2 : left : ").append(finalX).append(" top : ").append(finalY);
            } else {
                // Neither vertical case fits, so the panel stays left of the target at the top
                // edge.
                finalY = 0;
            }
        } else if (targetY + targetHeight + spacing * 2 + panelHeight <= tableContext.screenHeight) {
            finalY = targetY + targetHeight + spacing;
            // If the panel would run past the right edge from targetX, it is aligned to the
            // target's right side instead.
            if (targetX + panelWidth >= tableContext.screenWidth) {
                finalX = targetX + targetWidth + iconWidth - panelWidth;
                headerIconG.setVisibility(View.VISIBLE);
                new StringBuilder("TABLE_SCREEN >>> HILO >>>> CONDITION 7 : left : ").append(finalX).append(" top : ").append(finalY);
            } else {
                finalX = targetX - iconWidth;
                dealerChip.setVisibility(View.VISIBLE);
                new StringBuilder("TABLE_SCREEN >>> HILO >>>> CONDITION 8 : left : ").append(finalX).append(" top : ").append(finalY);
            }
        } else if (targetX + targetWidth + margin * 2 + panelWidth <= tableContext.screenWidth) {
            finalX = targetX + targetWidth + margin;
            if (targetY >= spacing * 2 + panelHeight) {
                finalY = (targetY + targetHeight + batteryHeight) - panelHeight;
                layoutParams = (ConstraintLayout.LayoutParams) avatarFrame2.getLayoutParams();
                layoutParams.bottomMargin = (targetHeight / 2) - (iconHeight / 2);
                avatarFrame2.setLayoutParams(layoutParams);
                avatarFrame2.setVisibility(View.VISIBLE);
                dividerView.requestLayout();
                dividerView.invalidate();
                new StringBuilder("TABLE_SCREEN >>> HILO >>>> CONDITION 3 : left : ").append(finalX).append(" top : ").append(finalY);
            } else if (targetY + targetHeight + spacing * 2 + panelHeight <= tableContext.screenHeight) {
                finalY = targetY - batteryHeight;
                layoutParams = (ConstraintLayout.LayoutParams) dialogIconI.getLayoutParams();
                layoutParams.topMargin = (targetHeight / 2) - (iconHeight / 2);
                dialogIconI.setLayoutParams(layoutParams);
                dialogIconI.setVisibility(View.VISIBLE);
                dividerView.requestLayout();
                dividerView.invalidate();
                new StringBuilder("TABLE_SCREEN >>> HILO >>>> CONDITION 4 : left : ").append(finalX).append(" top : ").append(finalY);
            } else {
                finalY = 0;
            }
        } else if (targetY >= spacing * 2 + panelHeight) {
            finalY = targetY - (spacing * 2 + panelHeight);
            if (targetX + panelWidth >= tableContext.screenWidth) {
                finalX = targetX + targetWidth + iconWidth - panelWidth;
                batteryIcon.setVisibility(View.VISIBLE);
                new StringBuilder("TABLE_SCREEN >>> HILO >>>> CONDITION 5 : left : ").append(finalX).append(" top : ").append(finalY);
            } else {
                finalX = targetX - iconWidth;
                chipImage2.setVisibility(View.VISIBLE);
                new StringBuilder("TABLE_SCREEN >>> HILO >>>> CONDITION 6 : left : ").append(finalX).append(" top : ").append(finalY);
            }
        } else {
            // No side fits, so the panel goes to the top-left corner and no arrow is shown.
            finalY = 0;
            finalX = 0;
        }
        // Left invisible here; the chosen side's arrow has been made visible in the branch above.
        chatPanel2.setVisibility(View.INVISIBLE);
        // The chosen coordinates become the popup container's left and top margins.
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.hintPopupContainer).getLayoutParams();
        frameParams.leftMargin = finalX;
        frameParams.topMargin = finalY;
    }

    /**
     * Loads an image from a path resolved by tableContext and puts the bitmap on targetView when
     * it is ready; tag only labels log messages.
     */
    private void loadImage(String imagePath, View targetView, String tag, boolean isBackground) {
        // An empty path loads nothing, so the view keeps whatever image or background it had.
        if (imagePath.isEmpty()) return;
        Glide.with(this).OooOO0().o00000O(tableContext.resolveUrl(imagePath)).oo000o(new imagelisteners.ImageLoadListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
                new StringBuilder("SetImageUsingImageLoder PP >>>> ").append(tag).append(" Loding Failed ");
                if (e != null) {
                    e.printStackTrace();
                }
                // Failures are only printed; the view is not changed and no fallback image is set.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, ImageTarget target, imagesources.DataSource dataSource, boolean isFirstResource) {
                return applyBitmap((Bitmap) resource, model, target, dataSource, isFirstResource);
            }

            public boolean applyBitmap(Bitmap bitmap, Object model, ImageTarget target, imagesources.DataSource dataSource, boolean isFirstResource) {
                new StringBuilder("SetImageUsingImageLoder PP >>>> ").append(tag).append(" Loding Complete ");
                // isBackground wins even for an ImageView, so the bitmap fills the background
                // instead of the source.
                if (isBackground) {
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                    targetView.setBackground(drawable);
                } else if (targetView instanceof ImageView) {
                    ((ImageView) targetView).setImageBitmap(bitmap);
                } else {
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                    targetView.setBackground(drawable);
                }
                // Returns false from both callbacks, as Glide's request listener convention does,
                // leaving the target's own handling in place.
                return false;
            }
        }).oo0o0Oo(new imageloading.BitmapTarget() {
            // Empty, so the loaded bitmap reaches the view only through applyBitmap in the
            // listener above.
            public void showBitmap(Bitmap resource, ImageTargetHolder holder) {
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Object resource, ImageTargetHolder holder) {
                showBitmap((Bitmap) resource, holder);
            }
        });
    }
}
