/*
 * Handles the player's actions at a three-card game table: dialogs, card taps, variation choices,
 * gift-box animations, billing results, audio-call controls and a battery receiver. Most handlers
 * build a JSONObject whose keys come from tableContext.keys, pass it to EventSender.sendEvent with
 * a short event code such as "SM", "GOTP", "GRCC", "CUSB" or "CCS", and then dismiss the dialog
 * that started them. Work that arrives from callbacks, such as billing results and seat removal,
 * is moved onto the main thread with runOnUiThread, and gift claims are scheduled on the static
 * uiHandler. The handlers share the dialog fields dialog2, dialog3 and exitDialog, the card
 * selection list cardStack, and several flags that decide whether a tap is accepted.
 */
package com.miraria;

import ads.Advertisement;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.welritia.kgen.model.KGenConfig;
import com.welritia.kgen.xpTimer.KGenProvider;
import com.miraria.model.LocGiftBoxData;
import com.miraria.model.VariationExtraModel;
import com.miraria.model.VariationModel;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import app.base.BillingManager;
import binding.BannerBinding;
import binding.GiftBoxBinding;
import app.ui.binding.TextPopupBinding;
import app.ui.binding.ToolbarBinding;

import audiocall.AudioCallManager;
import callbacks.ActionCallback;
import callbacks.OnTableEventListener;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;
import utils.C;
import utils.EventSender;
import utils.LoadingDialog;
import utils.Logger2;
import utils.PreferenceManager;

public class Table_Screen extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BillingManager.BillingListener, ActionCallback, OnTableEventListener, KGenLeaderboardListener {
    /**
     * Posts the delayed gift-claim runnables in playGiftAnimation and playSecondGiftAnimation, so
     * it must be set before either of them runs.
     */
    public static Handler uiHandler = null;
    public static ArrayList cardList = null;
    public static long panelShowTime = 0;
    public static long lastChipUpdateTime = 0;
    public static List itemList = null;
    public static boolean canShowDialog = true;
    public static String lastMessage5 = "";
    final int cardSpacing;
    List chipValueList;
    private Advertisement adBanner;
    Dialog confirmDialog;
    private TextPopupBinding bottomBar2;
    private ToolbarBinding[] seatViews;
    ImageView[] giftImages;
    FrameLayout[] seatContainers;
    LoadingDialog dialogHelper;
    AnimationDrawable dialogAnimation;
    private RelativeLayout bannerLayout;
    C tableContext;
    Button actionButton3;
    TextView balanceText6;
    /**
     * Holds the seat indices chosen by card taps, in tap order. onCardSlotClicked clears it once
     * it holds three entries, so it never holds more than three.
     */
    ArrayList cardStack;
    boolean canDouble;
    boolean autoPlay;
    CheckBox autoMuckCheck;
    ImageView avatarImage;
    boolean isJoined;
    private FrameLayout animatedLayout;
    Dialog dialog2;
    Animation fadeAnimation3;
    Animation slideAnimation;
    public int currentRound;
    public int seatCount;
    public int seatCount2;
    public String tableStatus;
    public boolean isGameOver;
    private boolean chipsFlag;
    private boolean autoRebuy2;
    private ObjectAnimator pulseAnimator;
    private String currentSku;
    private String currentLanguage;
    private KGenProvider kgenProvider;
    private KGenHelper kgenHelper;
    private KGenConfig.XPFlow xpFlow;
    /**
     * Sent as the value in the "SM" confirm event, next to currentLanguage.
     */
    private long lastTickTime;
    private boolean flagM;
    /**
     * Set from the phone field in submitOtp, taken as the untrimmed text even though validation
     * checks the trimmed text.
     */
    private String myPlayerId;
    private CountDownTimer callTimer;
    /**
     * Compared, ignoring case, against each SkuDetails entry in onSkuDetailsResponse to pick the
     * entry whose text goes on actionButton3.
     */
    private String currentSkuId;
    /**
     * elapsedRealtime of the last card tap that was accepted. It drives the 200 ms debounce in
     * onCardSlotClicked and is not changed by taps that are ignored.
     */
    private long lastActionTime5;
    private String secondaryInput;
    private boolean flagK;
    private boolean flagH;
    private Dialog dialog3;
    private Dialog exitDialog;
    private ImageView imageDismiss;
    private TextView infoText;
    private TextView statusText;
    /**
     * Read at the same position as extraVariations in onVariationSelected, so the two lists must
     * line up index by index.
     */
    private List playerList;
    private List extraVariations;
    private boolean flagKF;
    private FrameLayout overlayLayout;
    private AudioCallManager purchaseHelper;
    private boolean adReady;
    private boolean animationEnabled;
    private RecyclerView cardRecycler;
    private final boolean isSingleSeat;
    private String hintText3;
    private boolean bitmapReady;
    private Activity activity;
    private String pendingMessage;
    private String lastEventName;

    /**
     * Has the DialogInterface.OnClickListener shape and dismisses the dialog whatever button index
     * it receives.
     */
    private static void dismissDialog(DialogInterface di, int i) {
        di.dismiss();
    }

    /**
     * Forwards the click only when a listener is present, so a null listener turns the click into
     * a no-op.
     */
    private static void safeClick(View.OnClickListener listener, View v) {
        if (listener != null) listener.onClick(v);
    }

    /**
     * Moves the pager back one page with smooth scrolling. The page index is taken from the pager
     * itself, so no other state has to stay in step.
     */
    private static void goToPreviousPage(BannerBinding binding1, View v2) {
        binding1.pager.setCurrentItem(binding1.pager.getCurrentItem() - 1, true);
    }

    private static void goToNextPage(BannerBinding binding1, View v2) {
        binding1.pager.setCurrentItem(binding1.pager.getCurrentItem() + 1, true);
    }

    private static void startViewAnimation(View v2, AlphaAnimation alphaAnimation) {
        v2.startAnimation(alphaAnimation);
    }

    /**
     * getValidationError returns an empty string for valid input; type 1 checks the phone field
     * and type 2 the OTP field, both trimmed. Only when both pass is the conversion logged and the
     * "GOTP" request sent. Otherwise errorView shows a single message, with the phone error
     * winning: a bad phone and a bad OTP together show only the phone error.
     */
    private void submitOtp(EditText phoneInput, EditText otpInput, boolean isRetry, long t1, long t2, TextView errorView, View dialogView) {
        try {
            if (getValidationError(phoneInput.getText().toString().trim(), 1).length() == 0 && getValidationError(otpInput.getText().toString().trim(), 2).length() == 0) {

                // isRetry picks the stage key for the conversion log: keys.stage on retry,
                // keys.altStage otherwise. Group and session are the same in both branches.
                if (isRetry) {
                    tableContext.logPayerConversion(tableContext.keys.firstKey, tableContext.keys.stage, tableContext.keys.group,
                            tableContext.keys.sessionId, "");
                } else {
                    tableContext.logPayerConversion(tableContext.keys.firstKey, tableContext.keys.altStage, tableContext.keys.group,
                            tableContext.keys.sessionId, "");
                }
                myPlayerId = phoneInput.getText().toString();
                secondaryInput = otpInput.getText().toString();

                JSONObject json = new JSONObject();
                json.put(tableContext.keys.firstInputKey, myPlayerId);
                json.put(tableContext.keys.secondInputKey, secondaryInput);
                // t1 and t2 go out unchanged under the two value keys, next to the raw phone and
                // OTP strings.
                json.put(tableContext.keys.firstValueKey, t1);
                json.put(tableContext.keys.secondValueKey, t2);
                EventSender.sendEvent(json, "GOTP");

                // The request has already gone out at this point, so a missing string resource
                // costs only the wait dialog, not the request.
                try {
                    dialogHelper.show(getResources().getString(R.string.please_wait));
                } catch (Resources.NotFoundException e2) {
                    e2.printStackTrace();
                }
            } else if (getValidationError(phoneInput.getText().toString().trim(), 1).length() != 0) {
                errorView.setText(getValidationError(phoneInput.getText().toString().trim(), 1));
            } else {
                errorView.setText(getValidationError(otpInput.getText().toString().trim(), 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disabling titleText first stops a second claim tap while the animation plays. Any running
     * frame animation is stopped before the background is reset, then restarted from its first
     * frame.
     */
    private void playSecondGiftAnimation(GiftBoxBinding binding, LocGiftBoxData chest, View dialogView) {
        binding.titleText.setEnabled(false);
        if (dialogAnimation != null && dialogAnimation.isRunning()) {
            dialogAnimation.stop();
        }
        binding.badgeIcon.setBackgroundResource(R.drawable.gift_animation);
        dialogAnimation = (AnimationDrawable) binding.badgeIcon.getBackground();
        dialogAnimation.start();
        tableContext.playScaleAnimation(binding, uiHandler);
        // The claim runs after frame count times 150 ms; for example, 12 frames gives a 1800 ms
        // delay. The 150 ms per frame is fixed here rather than read from the drawable, so
        // changing the drawable's frame durations shifts the claim relative to the animation's
        // end.
        uiHandler.postDelayed(new SecondGiftClaimRunnable(this, chest), dialogAnimation.getNumberOfFrames() * 150L);
    }

    /**
     * Sends "SM" with the current language and lastTickTime. The dismissal sits outside the try,
     * so dialog3 closes even when building the JSON fails.
     */
    private void onConfirmClicked(View view) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(tableContext.keys.requestKey, currentLanguage);
            jsonObject.put(tableContext.keys.valueKey, lastTickTime);
            EventSender.sendEvent(jsonObject, "SM");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog3 != null && dialog3.isShowing()) {
            dialog3.dismiss();
        }
    }

    /**
     * Sends the same "SM" shape with an empty request and a value of 0, then closes dialog3 if it
     * is showing.
     */
    private void onDismissClicked(View view) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(tableContext.keys.requestKey, "");
            jsonObject.put(tableContext.keys.valueKey, 0);
            EventSender.sendEvent(jsonObject, "SM");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog3 != null && dialog3.isShowing()) {
            dialog3.dismiss();
        }
    }

    /**
     * Same payload as onDismissClicked, but dialog3 is not null-checked here, so it must already
     * exist when this runs.
     */
    private void onSkipClicked(View view) {
        try {
            JSONObject json = new JSONObject();
            json.put(tableContext.keys.requestKey, "");
            json.put(tableContext.keys.valueKey, 0);
            EventSender.sendEvent(json, "SM");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog3.isShowing()) {
            dialog3.dismiss();
        }
    }

    /**
     * The "gt" id comes from extraVariations and is sent with "_ib" set to 1, while the analytics
     * entry is built from playerList at the same position. Variation type 1 logs with extraA and
     * any other type with extraB. Both exitDialog and dialog3 are then closed, whichever of them
     * was open.
     */
    private void onVariationSelected(int position) {
        try {
            JSONObject json = new JSONObject();
            json.put("gt", ((VariationExtraModel) extraVariations.get(position)).getVariationId());
            json.put("_ib", 1);
            EventSender.sendEvent(json, "SM");
            if ((((VariationModel) playerList.get(position)).getVariationType() == 1)) {
                tableContext.logVariationEvent(tableContext.keys.category, tableContext.keys.action, tableContext.keys.label, ((VariationModel) playerList
                        .get(position)).getVariationId() + "_blind", tableContext.keys.extraA);
            } else {
                tableContext.logVariationEvent(tableContext.keys.category, tableContext.keys.action, tableContext.keys.label, ((VariationModel) playerList
                        .get(position)).getVariationId() + "_blind", tableContext.keys.extraB);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (dialog3 != null && dialog3.isShowing()) {
            dialog3.dismiss();
        }
    }

    /**
     * A tap counts only when canDouble, isGameOver and isJoined are all true and auto-muck is
     * unchecked; any other tap does nothing and leaves lastActionTime5 unchanged.
     */
    private void onCardSlotClicked(int cardSlot, View view) {
        if (canDouble && isGameOver && isJoined && !autoMuckCheck.isChecked()) {
            // Ignore taps within 200 ms of the previous one.
            if (SystemClock.elapsedRealtime() - lastActionTime5 < 200L) {
                return;
            }
            lastActionTime5 = SystemClock.elapsedRealtime();
            JSONObject json = new JSONObject();
            // The list resets once it holds three entries: taps one to three send rcc 1, 2 and 3,
            // and the fourth tap clears it and sends rcc 1 again.
            if (cardStack.size() >= 3) {
                cardStack.clear();
            }
            int seatIndex;
            // Slot 0 maps to currentRound, slot 1 to seatCount2, and any other value to seatCount.
            // The same index is recorded and used for the card animation.
            if (cardSlot == 0) {
                cardStack.add(Integer.valueOf(currentRound));
                seatIndex = currentRound;
            } else if (cardSlot == 1) {
                cardStack.add(Integer.valueOf(seatCount2));
                seatIndex = seatCount2;
            } else {
                cardStack.add(Integer.valueOf(seatCount));
                seatIndex = seatCount;
            }
            try {
                json.put("rcc", cardStack.size());
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
            // Only the count goes to the server, not the chosen seat indices, and the animation
            // starts even if putting the count into the JSON failed.
            EventSender.sendEvent(json, "GRCC");
            animateCardToSeat(cardSlot, seatIndex);
        }
    }

    /**
     * Types 0 and 1 send an "SM" request with the variation id and value 0, log the choice and
     * close dialog3. Type 2 opens the selection dialog and then hands exitDialog to
     * tableContext.showExtraDialog. Any other type does nothing.
     */
    private void onVariationClicked(int index) {
        int variationType = ((VariationModel) playerList.get(index)).getVariationType();
        if (variationType == 0 || variationType == 1) {
            try {
                JSONObject json = new JSONObject();
                json.put(tableContext.keys.requestKey, ((VariationModel) playerList.get(index)).getVariationId());
                json.put(tableContext.keys.valueKey, 0);
                if ((((VariationModel) playerList.get(index)).getVariationType() == 1)) {
                    tableContext.logVariationEvent(tableContext.keys.category, tableContext.keys.action, tableContext.keys.label, ((VariationModel) playerList
                            .get(index)).getVariationId(), tableContext.keys.extraA);
                } else {
                    tableContext.logVariationEvent(tableContext.keys.category, tableContext.keys.action, tableContext.keys.label, ((VariationModel) playerList
                            .get(index)).getVariationId(), tableContext.keys.extraB);
                }
                EventSender.sendEvent(json, "SM");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dialog3 != null && dialog3.isShowing()) {
                dialog3.dismiss();
            }
        } else if (variationType == 2) {
            showSelectionDialog();
            tableContext.showExtraDialog(exitDialog, this);
        }
    }

    private void dismissSecondaryDialog(View view) {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    private void showNoMinutesToast() {
        Toast.makeText(activity, "Call can't start. another user has no minutes.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Works the same way as playSecondGiftAnimation, including the frame count times 150 ms delay,
     * but the claim is done by GiftBoxClaimRunnable.
     */
    private void playGiftAnimation(GiftBoxBinding binding, LocGiftBoxData chest, View dialogView) {
        binding.titleText.setEnabled(false);
        if (dialogAnimation != null && dialogAnimation.isRunning()) {
            dialogAnimation.stop();
        }
        binding.badgeIcon.setBackgroundResource(R.drawable.gift_animation);
        dialogAnimation = (AnimationDrawable) binding.badgeIcon.getBackground();
        dialogAnimation.start();
        tableContext.playScaleAnimation(binding, uiHandler);
        uiHandler.postDelayed(new GiftBoxClaimRunnable(this, chest), dialogAnimation.getNumberOfFrames() * 150L);
    }

    /**
     * The try covers only posting the work; an exception thrown inside enableSeatAndRemove happens
     * later on the UI thread and is not caught here.
     */
    private void scheduleSeatRemoval(ImageView giftIcon, int seatIndex) {
        try {
            runOnUiThread(() -> enableSeatAndRemove(seatIndex, giftIcon));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A response code of 0 is the billing library's OK code; any other code only logs. A null list
     * also does nothing, so flushPendingActions is not called in either case.
     */
    private void onSkuDetailsResponse(BillingResult billingResult, List items) {
        if (billingResult.getResponseCode() == 0) {
            if (items != null) {
                Logger2.log("TABLE_SCREEN >>> ", "onBillingClientSetupFinished: →→→ " + items);
                // Replaces any earlier list outright instead of merging into it.
                chipValueList = items;
                int i = 0;
                while (i < chipValueList.size()) {
                    SkuDetails skuDetail = (SkuDetails) chipValueList.get(i);
                    Logger2.log(Logger2.tag, "SKU DETAIL:::" + skuDetail.toString());
                    // Read before the id comparison and captured by the runnable, so each matching
                    // entry posts its own value. If several entries match, the last one posted is
                    // the text that stays on the button.
                    String mSkuController = skuDetail.OooO00o();
                    if (skuDetail.OooO0Oo().equalsIgnoreCase(currentSkuId)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setButtonText(mSkuController);
                            }
                        });
                    }
                    i++;
                }
                // Queued after all button updates, so pending actions run once the button text is
                // already set.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        flushPendingActions();
                    }
                });
            }
        } else {
            Logger2.log("TABLE_SCREEN >>> ", "onBillingClientSetupFinished:  not Getting Sku detail");
        }
    }

    private void postStatusText(String message) {
        runOnUiThread(() -> showSeatByName(message));
    }

    private void dismissLoadingDialog(View view) {
        try {
            if (dialog2 != null && dialog2.isShowing()) {
                dialog2.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * notifyHandlers runs only when isHost is true, and eventType plays no part in the decision;
     * failures are logged, not rethrown.
     */
    private void refreshIfNeeded(boolean isHost, int eventType) {
        if (isHost) {
            try {
                notifyHandlers();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends "CUSB" with an empty body, then disables both bottom-bar images so they cannot be
     * tapped again.
     */
    private void applyGrayFilter(View view) {
        EventSender.sendEvent(new JSONObject(), "CUSB");
        ColorMatrix cm = new ColorMatrix();
        Paint paint = new Paint();
        cm.setSaturation(0.0F);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        bottomBar2.rightImage.setEnabled(false);
        bottomBar2.leftImage.setEnabled(false);
    }

    /**
     * The flags and currentScreen are reset before either branch, so both the store path and the
     * fetch path leave the table in the same state.
     */
    private void openStoreOrShowError() {
        autoRebuy2 = false;
        bitmapReady = false;
        chipsFlag = false;
        flagH = true;
        tableContext.currentScreen = "lobby";
        // With store data cached, Store opens straight away with the data as a string and the
        // low-balance extras. With no data, a wait dialog shows and "CCS" is sent with an empty
        // body to request it.
        if (tableContext.configManager.getStoreData().length() > 0) {
            Logger2.logRequest("Table_Screen635", "openStore", "store open");
            Intent intent = new Intent(this, Store.class);
            intent.putExtra("DATA", tableContext.configManager.getStoreData().toString());
            intent.putExtra("isTableScreen", true);
            intent.putExtra("low_ac_minute", true);
            intent.putExtra(tableContext.keys.lowBalanceKey, true);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
        } else {
            try {
                dialogHelper.show("" + getResources().getString(R.string.please_wait));
            } catch (Exception e4) {
                tableContext.logException(e4);
            }
            JSONObject json = new JSONObject();
            EventSender.sendEvent(json, "CCS");
        }
    }

    /**
     * Acts only when targetId equals the saved phone number; for any other id nothing happens. The
     * call ends with reason "low_balance", the formatted duration is logged, and the turn panel is
     * shown.
     */
    private void checkLowBalance(String targetId, long duration) {
        if (targetId.equals(PreferenceManager.getPhoneNumber())) {
            if (purchaseHelper != null) {
                purchaseHelper.endMeeting(0, "low_balance", true);
            }
            String formattedDuration = AppUtils.formatDuration(duration, false);
            Bundle params = new Bundle();
            params.putString("call_duration_used", formattedDuration);
            logEvent2("audio_minutes_exhausted", params);
            showTurnPanel();
        }
    }

    private void resetTableState() {
        hidePanelWithAnimation();
    }

    /**
     * Ignores all three arguments and always goes to openStoreOrShowError.
     */
    private void handleAudioCallback(byte code, String message, boolean isError) {
        openStoreOrShowError();
    }

    /**
     * Every event name is logged, but only code 11 opens the store.
     */
    private void handleCallEvent(byte code, String eventName, boolean isError) {
        logSimpleEvent(eventName);
        if (code == 11) {
            openStoreOrShowError();
        }
    }

    /**
     * Skipped while the activity is finishing, so progress bars and the timer are not refreshed on
     * a screen that is closing.
     */
    private void refreshViewsOnStart() {
        if (!isFinishing()) {
            resetProgressBars();
            updateTimer();
        }
    }

    private void refreshViewsIfAlive() {
        if (!isFinishing()) {
            resetProgressBars();
            updateTimer();
        }
    }

    /**
     * With showDialog set, autoPlay is cleared and the rejoin is passed to purchaseHelper, whose
     * result always leads to openStoreOrShowError. Without it, only the icon and an analytics
     * event change.
     */
    private void handleRejoinClick(View view, boolean isCallerJoined, boolean useFlag, boolean showDialog) {
        Logger2.logRequest("Table_Screen635", "clickOnRejoin", "isConsiderRejoinClick : " + showDialog);
        if (showDialog) {
            autoPlay = false;
            if (purchaseHelper != null) {
                purchaseHelper.onRejoinClick(this, (status, sku, isInit) -> handleAudioCallback(status, sku, isInit));
            }
        } else {
            // useFlag picks the microphone events and icons, and its absence the speaker ones. For
            // example, useFlag true with isCallerJoined true logs "audio_call_mic_disabled" and
            // shows incall_unmute_d.
            if (useFlag) {
                if (isCallerJoined) {
                    logSimpleEvent("audio_call_mic_disabled");
                } else {
                    logSimpleEvent("audio_call_mic_enable");
                }
            } else {
                if (isCallerJoined) {
                    logSimpleEvent("audio_call_speaker_enable");
                } else {
                    logSimpleEvent("audio_call_speaker_disabled");
                }
            }
            ImageView speakerIcon = view.findViewById(R.id.speakerIcon);
            int iconRes;
            if (useFlag) {
                iconRes = isCallerJoined ? R.drawable.incall_unmute_d : R.drawable.incall_mute_d;
            } else {
                iconRes = isCallerJoined ? R.drawable.speaker_d : R.drawable.speaker_n;
            }
            speakerIcon.setImageResource(iconRes);
        }
    }

    private void setButtonText(String text4) {
        actionButton3.setText(text4);
    }

    private void removeSeatIcon(int seatIndex, ImageView giftIcon) {
        seatContainers[seatIndex].removeView(giftIcon);
    }

    /**
     * seatIndex must be valid for both giftImages and seatContainers. The gift image is enabled
     * again before the icon is removed from its container.
     */
    private void enableSeatAndRemove(int seatIndex, ImageView giftIcon) {
        giftImages[seatIndex].setEnabled(true);
        seatContainers[seatIndex].removeView(giftIcon);
    }

    /**
     * One-shot: clearing flagM means the hint appears only once each time the flag is set
     * elsewhere, even when kgenHelper is null.
     */
    private void showTapHint() {
        if (flagM) {
            flagM = false;
            if (kgenHelper != null) {
                kgenHelper.showAudioToast(this, "Tap the", true);
            }
        }
    }

    /**
     * Any running animation is cleared first so a restart does not stack on it. When animation is
     * disabled the layout keeps whatever visibility it had and simply stops animating.
     */
    private void updateBlinkVisibility() {
        if (animatedLayout.getAnimation() != null) {
            animatedLayout.clearAnimation();
        }
        if (animationEnabled) {
            animatedLayout.setVisibility(View.VISIBLE);
            animatedLayout.startAnimation(fadeAnimation3);
        }
    }

    /**
     * The "level" extra defaults to 0, so a broadcast without it shows the low-battery icon. Any
     * level of 20 or below shows the icon, and higher levels set it to GONE.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            new StringBuilder().append("BATTERY STATUS CHANGE : ").append(level);
            // The icon is looked up in the outer activity on every broadcast, so the receiver
            // works only while that activity's layout contains batteryIcon.
            ImageView batteryIcon = (ImageView) Table_Screen.this.findViewById(R.id.batteryIcon);
            if (level <= 20) {
                batteryIcon.setVisibility(View.VISIBLE);
            } else {
                batteryIcon.setVisibility(View.GONE);
            }
        }
    }

}
