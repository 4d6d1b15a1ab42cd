package com.miraria;

import app.bets.GiftCategory;
import app.bets.LocalizedField;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.android.installreferrer.api.InstallReferrerClient;
import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.github.abdularis.civ.CircleImageView;
import com.miraria.model.DailyTaskModel;
import com.miraria.model.SocialMedia;
import com.miraria.model.SocialMediaLinks;

import audiocall.AudioCallManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import base.BaseActivity;
import app.base.BillingManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ApiKeys;
import utils.AppUtils;
import utils.ConfigStore;
import utils.EventSender;
import utils.LoadingDialog;
import utils.MagicTextView;
import utils.PreferenceManager;

import views.TextViewWithImages;

public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {
    public static Dashboard instance;
    TextView bonusText2;
    LinearLayout contentLayout;
    ImageView avatarImage2;
    LinearLayout buttonRow;
    TextView dialogSecondActionTextView;
    TextView dialogValueTextView;
    MagicTextView styledText;
    TextView amountText2;
    GameRequestDialog gameRequestDialog;
    TextViewWithImages bannerText;
    List dailyTasks;
    List itemList2;
    CircleImageView profileImage;
    CircleImageView[] avatarImages;
    String cachedValue;
    long bonusCoins;
    String installReferrer;
    String cachedIdentifier;
    String cachedLabel;
    private Activity activity;
    private boolean showDailyBonus;
    private boolean showAcFeaturePopup;
    private boolean showFreeChipPopup;
    private boolean isEnabled;
    private boolean isRewardPending;
    private String cachedMessage;
    C gameState;
    private SocialMediaLinks socialLinks;
    FrameLayout contentFrame2;
    FrameLayout bottomButtonFrame;
    LinearLayout bottomBar;
    private KGenHelper kgenHelper;
    private RelativeLayout rootLayout;
    private InstallReferrerClient referrerClient;

    CallbackManager callbackManager;
    LoadingDialog dialogHelper;

    Dialog loadingDialog;

    ImageView[] chipImages;
    private JSONObject dailyBonusData;
    private boolean hasDailyBonus;
    private FacebookCallback facebookCallback;
    public boolean isAnimating2;
    String pendingAction;
    boolean isActive;
    private AudioCallManager actionHandler;
    Animation slideOutAnimation;
    TextView chipsLabel;

    /**
     * A user counts as logged in only with a non-empty access token and a name other than the
     * guest name. Logged-in users join the lobby; others get a confirm dialog.
     */
    private void showExitPrompt() {
        String userId = PreferenceManager.getUserName();
        boolean isLoggedIn = !PreferenceManager.getAccessToken().isEmpty() && !userId.equals(ApiKeys.guestName);
        if (isLoggedIn) {
            try {
                gameState.joinGame("", "", "1", "lobby");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            showLoadingMessage(gameState.messages.getLoadingText());
        } else {
            C appConfig = this.gameState;
            appConfig.showConfirmDialog(this, getResources().getString(ResourceIds2.resourceId2131952702), getResources().getString(ResourceIds2.resourceId2131952502), getResources().getString(ResourceIds2.resourceId2131952503), getResources().getString(ResourceIds2.resourceId2131952040), "", this::sendMessageOnConfirm);
        }
    }

    private void sendVariationEvent() {
        try {
            // A failure to show the loading dialog does not stop the event from being sent.
            dialogHelper.show(getResources().getString(ResourceIds2.resourceId2131952494));
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject variationJson = new JSONObject();
        try {
            variationJson.put("variation", "variation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        variationJson.toString();
        EventSender.sendEvent(variationJson, "FTAJ");
    }

    /**
     * Returns the decrypted array, or an empty array if reading, decrypting or parsing fails, so
     * callers never receive null. Lines are joined without separators before decryption.
     */
    private JSONArray readJsonArray(InputStream inputStream) {
        JSONArray jsonArray = new JSONArray();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder jsonString = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                jsonString.append(line);
            }
            reader.close();
            String decryptedString = jsonString.toString();
            utils.Logger2.log(utils.Logger2.tag, "DATA:::::::::::" + decryptedString);

            String decryptedData = gameState.decrypt(decryptedString);
            jsonArray = new JSONArray(decryptedData);

            inputStream.close();
            utils.Logger2.log(utils.Logger2.tag, "DATA:::::::::::2222 → " + jsonArray);
            return jsonArray;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * The flag is cleared before any parsing, so this check runs once per pending message whatever
     * the outcome. A JSON error only logs, and neither the bonus screen nor the next popup step
     * follows.
     */
    private void checkDailyBonus() {
        showDailyBonus = false;
        utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : false");
        try {
            utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 00");
            // No cached message skips straight to popup step 4; an already claimed bonus goes to
            // step 8.
            if (cachedMessage != null && !cachedMessage.isEmpty()) {
                utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 11");
                try {
                    JSONObject data = new JSONObject(cachedMessage);
                    utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 22");
                    new StringBuilder().append(gameState.eventLogTag).append(">>> DashBoard >>> EVENT >>> ").append(data.toString());
                    utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 33");
                    JSONObject bonusData = data.getJSONObject(gameState.keys.data);
                    utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 44");

                    // Calculate chip icon center position
                    float chipCenterX = gameState.getViewX(chipsLabel) + gameState.scaleWidth(10);
                    float chipCenterY = gameState.getViewY(chipsLabel) + gameState.scaleHeight(10);

                    // Calculate coin icon center position
                    float coinCenterX = gameState.getViewX(bonusText2) + gameState.scaleWidth(10);
                    float coinCenterY = gameState.getViewY(bonusText2) + gameState.scaleHeight(10);

                    // Add positions to bonus data
                    bonusData.put("chipCenterX", chipCenterX);
                    bonusData.put("chipCenterY", chipCenterY);
                    bonusData.put("coinCenterX", coinCenterX);
                    bonusData.put("coinCenterY", coinCenterY);

                    utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 55");
                    int bonusStatus = bonusData.optInt(gameState.keys.claimed);
                    if (bonusStatus != 1) {
                        utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 66");
                        // The bonus screen opens only while this dashboard is in front and no
                        // other popup is showing. Otherwise the data and a flag are kept for
                        // later.
                        if (gameState.activityState.currentActivity instanceof Dashboard && !gameState.isPopupVisible) {
                            utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 77");
                            new StringBuilder().append(gameState.bonusLogTag).append("DAILY BONUS >> INTENT CALL ... ");
                            Intent bonusIntent = new Intent(activity, ActivityDailyBonusNew.class);
                            bonusIntent.putExtra(gameState.keys.data, bonusData.toString());
                            overridePendingTransition(0, 0);
                            startActivity(bonusIntent);
                            // Clearing the stored data here keeps a held bonus from opening a
                            // second time.
                            hasDailyBonus = false;
                            dailyBonusData = null;
                        } else {
                            // Shown later, once the dashboard is in front again
                            dailyBonusData = bonusData;
                            hasDailyBonus = true;
                        }
                    } else {
                        continuePopupFlow(8);
                    }
                } catch (JSONException ex) {
                    utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : 88 Exception : " + ex.getMessage());
                    ex.printStackTrace();
                }
            } else {
                continuePopupFlow(4);
            }
        } catch (Exception ex) {
            utils.Logger2.logRequest("acmanager", "onEvent", "isShowDailyBonus : Exception : " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Views are rebuilt in the order of resortJson. Tags with no matching view are skipped, and
     * any child of contentLayout not listed there is gone after removeAllViews.
     */
    private void rearrangeViews(String resortJson, String rearrangeJson, String rearrangeKey, String movementId) throws JSONException {
        "CallOnOnResume..rearrangeViewsToPriority: ".concat(String.valueOf(resortJson));

        // Priority rearranging runs first, and only when both the array text and its key are
        // non-empty, so the resort below sees its result.
        if (!rearrangeJson.isEmpty() && !rearrangeKey.isEmpty()) {
            JSONArray rearrangeArray = new JSONArray(rearrangeJson);

            if (rearrangeArray.length() > 0) {
                rearrangeByPriority(rearrangeArray, rearrangeKey, movementId);
            }
        }

        JSONArray resortArray = new JSONArray(resortJson);
        ArrayList<ViewGroup> reorderedViews = new ArrayList<>();

        for (int i = 0; i < resortArray.length(); i++) {
            JSONObject item = resortArray.getJSONObject(i);
            String viewTag = item.getString(gameState.keys.tag);
            ViewGroup view = contentLayout.findViewWithTag(viewTag);
            if (view != null) {
                reorderedViews.add(view);

                if (item.optInt(gameState.keys.locked) == 1) {
                    bindLockerClick(view, item.getString(gameState.keys.tag));
                }
            }
        }
        contentLayout.removeAllViews();
        for (int i = 0; i < reorderedViews.size(); i++) {
            ViewGroup container = reorderedViews.get(i);
            if (container != null) {
                // A view that still has a parent cannot be added elsewhere, so it is detached
                // first.
                ViewParent parent = container.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(container);
                }
                contentLayout.addView(container);
            }
        }
        if (kgenHelper != null && rootLayout != null) {
            if (rootLayout.getParent() != null) {
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
            }
            // Index 1 needs at least one child already in contentLayout; with an empty resort list
            // this insert fails.
            contentLayout.addView(rootLayout, 1);
        }
    }

    private void openSocialMedia(int index) {
        try {
            if (PreferenceManager.isNetworkAvailable()) {

                ((SocialMedia) socialLinks.getData().get(index)).setCollected(true);

                Uri socialUri = Uri.parse(((SocialMedia) socialLinks.getData().get(index)).getLink());
                // The platform of the opened link is stored in pendingAction.
                pendingAction = ((SocialMedia) socialLinks.getData().get(index)).getPlatform();
                Intent socialIntent = new Intent(Intent.ACTION_VIEW, socialUri);
                startActivity(socialIntent);
            } else {
                Toast.makeText(instance, "No network is available. Please check your network connections.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showGameRequestDialog() {
        // One callback manager is kept across calls, but each call builds and registers a new
        // dialog.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        gameRequestDialog = new GameRequestDialog(this);
        gameRequestDialog.registerCallback(callbackManager, facebookCallback);

        GameRequestContent content = new GameRequestContent.Builder()
                .setMessage("Come play this level with me")
                .setTitle(getResources().getString(ResourceIds2.resourceId2131951939))
                .build();
        gameRequestDialog.show(content);
    }

    private void setAudioCallData(String audioData) {
        utils.Logger2.logRequest("acmanager", "setAudioCallData", "call 00 : audioCallManager : " + actionHandler);
        utils.Logger2.logRequest("acmanager", "setAudioCallData", "call 00 : " + audioData);
        // Each call parses on its own new single-thread executor, off the main thread.
        Executors.newSingleThreadExecutor().execute(() -> parseAudioCallReward(audioData));
    }

    private void runInBackground(final String params) {
        Executors.newSingleThreadExecutor().execute(() -> parseFeedbackData(params));
    }

    // Places hidden chip images at the center of the reference view
    private void addChipImages(ViewGroup container, View referenceView) {
        for (int i = 0; i < chipImages.length; i++) {
            if (chipImages[i] == null) {
                chipImages[i] = new ImageView(this);
                chipImages[i].setImageResource(IdResources.IdResource207);
            }
            // Images are reused between calls and are moved out of their previous parent before
            // being added again.
            if (chipImages[i].getParent() != null) {
                ((ViewGroup) chipImages[i].getParent()).removeView(chipImages[i]);
            }
            container.addView(chipImages[i]);
            // Images stay hidden until something else shows them.
            chipImages[i].setVisibility(View.GONE);

            // These are ConstraintLayout params, so the container has to be a ConstraintLayout.
            // The margins put the image's top-left corner at the reference centre, e.g. x=100 and
            // width 80 gives leftMargin 140.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(gameState.scaleWidth(53), gameState.scaleHeight(53));
            params.leftMargin = gameState.getViewX(referenceView) + referenceView.getWidth() / 2;
            params.topMargin = gameState.getViewY(referenceView) + referenceView.getHeight() / 2;
            chipImages[i].setLayoutParams(params);
        }
    }

    private void sendUserIdEvent() {
        try {
            JSONObject userIdJson = new JSONObject();
            userIdJson.put("uid", PreferenceManager.getUserId());
            EventSender.sendEvent(userIdJson, "NDB");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateChipsCoinsText() {
        try {
            if (PreferenceManager.getPendingBonus() != null) {
                String text2 = "";
                // "#" takes the chip amount and "@" the coin amount. Any other mix, including
                // negative values, clears the banner. With no pending bonus the banner is left as
                // it is.
                if (PreferenceManager.getPendingBonus().getRewards().getChips() > 0 && PreferenceManager.getPendingBonus().getRewards().getCoins() > 0) {
                    bannerText.setText(getResources().getString(ResourceIds2.resourceId2131952016).replace("#", gameState.formatChips(PreferenceManager.getPendingBonus().getRewards().getChips())).replace("@", gameState.formatCoins(PreferenceManager.getPendingBonus().getRewards().getCoins())));
                } else if (PreferenceManager.getPendingBonus().getRewards().getChips() > 0 && PreferenceManager.getPendingBonus().getRewards().getCoins() == 0) {
                    bannerText.setText(getResources().getString(ResourceIds2.resourceId2131952062).replace("#", gameState.formatChips(PreferenceManager.getPendingBonus().getRewards().getChips())));
                } else if (PreferenceManager.getPendingBonus().getRewards().getChips() == 0 && PreferenceManager.getPendingBonus().getRewards().getCoins() > 0) {
                    // In the coins-only text the coin count is formatted with formatChips.
                    bannerText.setText(getResources().getString(ResourceIds2.resourceId2131952084).replace("#", gameState.formatChips(PreferenceManager.getPendingBonus().getRewards().getCoins())));
                } else {
                    bannerText.setText(text2);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyViewVisibility(JSONArray dataArray) {
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject item = dataArray.optJSONObject(i);
            // A locked value of 1 binds the locker click and anything else unbinds it. Tags with
            // no matching view are skipped.
            int isVisible = item.optInt(gameState.keys.locked);
            boolean isVisibleBool = (isVisible == 1);
            String viewTag = item.optString(gameState.keys.tag);
            "".concat(viewTag);
            ViewGroup containerView = contentLayout.findViewWithTag(viewTag);
            if (containerView == null) continue;

            if (isVisibleBool) {
                bindLockerClick(containerView, viewTag);
            } else {
                unbindLockerClick(containerView, viewTag);
            }
        }
    }

    private void restoreCachedData() {
        // The three cached values are independent. An empty string skips that part, and a parse
        // error loses only that part.
        if (!ConfigStore.getInstance().getAppKey().equals("")) {
            JSONArray dailyJson = null;
            try {
                dailyJson = new JSONObject(ConfigStore.getInstance().getAppKey()).getJSONArray(gameState.keys.data);
                // The dealer list is replaced before parsing, so an error mid-loop leaves only the
                // dealers read so far.
                gameState.storeData.dealers = new ArrayList<>();
                for (int i = 0; i < dailyJson.length(); i++) {
                    LocalizedField field = new LocalizedField();
                    field.setKey(dailyJson.getJSONObject(i).getString(gameState.keys.id));
                    field.setSource(dailyJson.getJSONObject(i).getString("DealerName"), dailyJson.getJSONObject(i).getJSONObject("DealerNames"));
                    // The sort index comes from DealerPrice.
                    field.setSortIndex(dailyJson.getJSONObject(i).getInt("DealerPrice"));
                    field.setValue(dailyJson.getJSONObject(i).getString("DealerImage"));
                    gameState.storeData.dealers.add(field);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (!ConfigStore.getInstance().getDeviceId().equals("")) {
            JSONArray tabJson = null;
            try {
                tabJson = new JSONObject(ConfigStore.getInstance().getDeviceId()).getJSONArray(gameState.keys.data);
                ArrayList<GiftCategory> regionList = new ArrayList<>();
                for (int index = 0; index < tabJson.length(); index++) {
                    regionList.add(new GiftCategory(tabJson.getJSONObject(index)));
                }
                if (!regionList.isEmpty()) {
                    // Only the first category starts expanded.
                    regionList.get(0).setExpanded(true);
                }
                // Categories are stored only after all entries parse, so an error keeps the
                // previous set.
                gameState.storeData.setGiftCategories(regionList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (!ConfigStore.getInstance().getChannel().equals("")) {
            try {
                gameState.channelConfig = new JSONObject(ConfigStore.getInstance().getChannel());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadBragResources() {
        gameState.setBragBackgroundUrl(gameState.baseUrl + "uploads/BragOnlineResources/" + gameState.bragBackground);
        gameState.setBragFrameUrl(gameState.baseUrl + "uploads/BragOnlineResources/" + gameState.bragFrame);
        gameState.setBragIconUrl(gameState.baseUrl + "uploads/BragOnlineResources/" + gameState.bragIcon);
        gameState.setBragBannerUrl(gameState.baseUrl + "uploads/BragOnlineResources/" + gameState.bragBanner);
        gameState.setBragAnimationUrl(gameState.baseUrl + "uploads/BragOnlineResources/" + gameState.bragAnimation);
    }

    private void loadProfileImage() {
        String imageUrl = gameState.profileImageUrl;
        String scaledImageUrl = null;
        // Both null and the literal text "null" fall back to the default image. An empty scaled
        // URL leaves the current image unchanged.
        if (imageUrl == null || (imageUrl.equals("null"))) {
            profileImage.setImageResource(IdResources.IdResource142);
        } else {
            scaledImageUrl = gameState.getScaledImageUrl(gameState.profileImageUrl);
            if (scaledImageUrl.isEmpty()) return;
            RequestManager glideInstance = Glide.with(this);
            glideInstance.load(scaledImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(IdResources.IdResource144)
                    .error(IdResources.IdResource144)
                    .into(profileImage);
        }
    }

    private void loadDailyTasks(JSONArray dataArray) {
        // The list is replaced even if parsing fails, keeping the entries read before the bad one.
        dailyTasks = new ArrayList<>();
        try {
            for (int i = 0; i < dataArray.length(); i++) {
                dailyTasks.add(new DailyTaskModel(dataArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dismissAcFeaturePopup() {
        showAcFeaturePopup = false;
        utils.Logger2.logRequest("acmanager", "onEvent", "isShowACFeaturePopup : false");
        // After the sign-up bonus popup closes, the chain continues with popup type 5.
        actionHandler.showSignUpBonusPopup(this, () -> showPopupType5());
    }

    private void loadPendingDailyTasks(JSONArray dataArray) {
        // Same rule as loadDailyTasks, but for itemList2.
        itemList2 = new ArrayList();
        try {
            for (int i = 0; i < dataArray.length(); i++) {
                itemList2.add(new DailyTaskModel(dataArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dismissFreeChipPopup() {
        showFreeChipPopup = false;
        utils.Logger2.logRequest("acmanager", "onEvent", "isShowFreeChipPopup : false");
        // Without an audio call manager the reward popup is skipped.
        if (actionHandler != null) {
            actionHandler.showACRewardPopup(5, this);
        }
    }

    /**
     * Only one item is shown per call, in this order: pending notice, feedback popup, then the
     * more-games popup.
     */
    private void handlePopupQueue() {
        C config = gameState;
        if (config.hasPendingNotice) {
            C appConfig = this.gameState;
            appConfig.showNoticeDialog(this, getResources().getString(ResourceIds2.resourceId2131951804), getResources().getString(ResourceIds2.resourceId2131951833), activity.getResources().getString(ResourceIds2.resourceId2131952752), resultCode -> onFreeChipClaimed(resultCode));
        } else {
            if (AppUtils.pendingFeedbackPopup) {
                this.isAnimating2 = false;
                // Clearing the flag here means the feedback popup is shown only once.
                AppUtils.pendingFeedbackPopup = false;
                actionHandler.showFeedbackPopup(this, () -> onFeedbackPopupClosed());
            } else {
                // Variant 1 shows when not animating and enabled, variant 4 when animating with a
                // reward pending. Any other case shows nothing.
                boolean showMoreGamesFlag = isAnimating2;
                if (!showMoreGamesFlag && isEnabled) {
                    showMoreGames(1);
                } else if (showMoreGamesFlag && isRewardPending) {
                    showMoreGames(4);
                }
            }
        }
    }
}
