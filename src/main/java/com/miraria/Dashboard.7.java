package com.miraria;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.facebook.FacebookCallback;
import com.facebook.share.widget.GameRequestDialog;
import com.google.gson.Gson;
import com.miraria.acFeature.view.CustomTextView;
import com.miraria.acFeature.view.ShimmerImageView;
import java.util.Objects;

import imagetarget.ImageTarget;

import imagetransition.ImageTargetHolder;

import app.ui.binding.LockUnlockDialogBinding;
import app.ui.binding.RecyclerBindingBase;
import app.ui.binding.LockUnlockDialogBinding2;

import app.adapter.DailyTaskAdapter;

import base.BaseActivity;
import app.base.BillingManager;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppConfig;
import utils.MagicTextView;
import utils.PreferenceManager;
import utils.EventSender;
import utils.LoadingDialog;
import utils.ApiKeys;
import utils.ConfigStore;

import views.TextViewWithImages;

/**
 * Main lobby screen. It receives KGen events and leaderboard results, billing callbacks and view
 * clicks.
 */
public class Dashboard extends BaseActivity implements KGenEventListener,
        KGenLeaderboardListener, BillingManager.BillingListener,View.OnClickListener{
    public static Dashboard instance;

    private BillingManager billingHelper;

    private static final String logTag = "Dashboard";

    boolean hasPendingData = false;
    CountDownTimer autoRefreshTimer;
    GameRequestDialog gameRequestDialog;
    FrameLayout countdownContainer,overlayFrame;
    private Dialog confirmDialog4;
    private CountDownTimer countDownTimer2;
    AppConfig gameState;
    private Activity activity;

    String pendingAction;
    Dialog loadingDialog2;
    private Dialog alertDialog;
    private Dialog confirmDialog2;
    TextView dialogSecondActionTextView;
    private Dialog errorDialog2;
    private boolean confirmPending = false;

    private boolean initialized = false;

    TextView balanceLabel;

    ImageView iconImage;
    private ImageView avatarImage5;

    String chipsProgress;
    int[] bottomLocation;

    long baseCoins;
    FrameLayout chatLayout;
    TextViewWithImages bannerText;

    private ShimmerImageView shimmerIcon;

    String dashKeys, keyPrefix;
    public static Dialog sharedDialog;

    private audiocall.AudioCallManager actionHandler;

    private CustomTextView customLabel;


    MagicTextView magicText;

    private DailyTaskAdapter bottomSheet;
    private long lastPromoTime = 0;
    boolean hasDashImage;
    Animation slideOutAnimation;

    LinearLayout bannerLayout,bottomBar;
    Gson gson;
    FrameLayout adLayout;
    public static Handler mainHandler;

    MagicTextView balanceText3;

    boolean exitExtra=false;

    TextView daysText;


    MagicTextView dialogJackpotText;


    int[] cardIds2;

    ImageView avatarImage2;
    private LockUnlockDialogBinding dataLoader;
    private LockUnlockDialogBinding2 dataHelper;

    LoadingDialog dialogHelper;
    AnimatorSet animatorSet;

    ImageView[] chipImages;

    ImageView errorImage;
    private String challengeId;

    private FacebookCallback facebookCallback;

    private RecyclerBindingBase adCallback;


    /**
     * Shows the wait dialog and loads the "what's new" page in a WebView kept on gameState. Once
     * the page finishes loading, it hides the dialog and opens WebActivityWhatsNew with the same
     * URL. Any exception is printed and leaves the screen as it was.
     */
    private void showWhatsNew(){
        try{
            try {
                dialogHelper.show(getResources().getString(R.string.please_wait_text));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // The WebView is built on the application context, so it is not tied to this
            // activity's window.
            gameState.whatsNewWebView = new WebView(gameState.appController.context.getApplicationContext());
            // LOAD_NO_CACHE makes every open fetch the page from the server instead of reusing a
            // stored copy.
            gameState.whatsNewWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            gameState.whatsNewWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            gameState.whatsNewWebView.setBackgroundColor(Color.TRANSPARENT);

            gameState.whatsNewWebView.getSettings().setJavaScriptEnabled(true);
            gameState.whatsNewWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // This URL is built again in onPageFinished. Change both together, or the preloaded
            // page and the page shown will differ.
            gameState.whatsNewWebView.loadUrl(gameState.baseUrl + "whats_new?UserId=" +
                    PreferenceManager.getUserId() +
                    "&det=android"+
                    "&lc="+ PreferenceManager.getLanguageCode());

            new StringBuilder().append(">>> _WHATS NEW : >>> ").append(gameState.baseUrl).append("whats_new?UserId=").append(PreferenceManager.getUserId()).append("&det=android").append("&lc=").append(PreferenceManager.getLanguageCode());
            try {
                gameState.whatsNewWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onLoadResource(WebView view, String url) {
                        super.onLoadResource(view, url);


                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);


                        try {
                            // A failure while hiding the dialog is only printed, so the what's-new
                            // screen still opens.
                            dialogHelper.stopAndHide();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent(getActivity(Dashboard.this), WebActivityWhatsNew.class);
                        intent.putExtra("url", gameState.baseUrl + "whats_new?UserId=" +
                                PreferenceManager.getUserId() +
                                "&det=android" +
                                "&lc=" + PreferenceManager.getLanguageCode());
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_donot_move_anything, 0);

                    }


                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

   /**
    * Resets the retry counter without starting a refresh; resetAndRefresh does both.
    */
   private void resetCounter(){
        gameState.retryCount = 0;
    }

    /**
     * Fades view out over 150 ms, swaps its background, then fades in over 150 ms, about 300 ms in
     * total. startAnimation replaces any animation already running on the view.
     */
    public static void crossFadeBackground(final Context context, final View view, final int newBackgroundResId) {
        // Create fade out animation
        final Animation fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        fadeOut.setDuration(150);

        // Create fade in animation
        final Animation fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        fadeIn.setDuration(150);

        // Swap the background once the fade out ends, then fade back in
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Change background while view is transparent
                view.setBackgroundResource(newBackgroundResId);

                // Start fade in animation
                fadeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                view.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // Start the fade out animation
        view.startAnimation(fadeOut);
    }



    private void initHelper(){
        billingHelper=new BillingManager(this,this);
    }


    /**
     * Sends the guest login ("SP"). loginRequested is set before the send. A JSONException stops
     * filling keys, but the partly filled object is still sent.
     */
    private void loginAsGuest() {
        try {
            dialogHelper.show(getResources().getString(R.string.logginginto_kidemp));
        } catch (Exception e) {
        }
        gameState.loginRequested = true;
        JSONObject jsonObject = new JSONObject();
        try {
            // A first-time guest has no stored user id, so the key is left out rather than sent
            // empty.
            if (PreferenceManager.getUserId().length() > 0) {
                jsonObject.put(utils.ApiKeys.userIdKey, PreferenceManager.getUserId());
            }
            jsonObject.put(utils.ApiKeys.unKey, chipsProgress);
            jsonObject.put(gameState.keys.userName, utils.ApiKeys.guestName);
            jsonObject.put(gameState.keys.deviceType, "android");
            // In default-campaign mode campaignCode is overwritten first, so campaign and
            // campaignSource both carry the same code.
            if (gameState.useDefaultCampaign) {
                gameState.campaignCode = "YCzkHar";
                jsonObject.put(gameState.keys.campaign, "YCzkHar");
            } else {
                jsonObject.put(gameState.keys.campaign, gameState.campaignCode);
            }
            jsonObject.put(gameState.keys.campaignSource, gameState.campaignCode);
            jsonObject.put(gameState.keys.deviceId, PreferenceManager.getDeviceId());
            jsonObject.put(gameState.keys.advertisingId, PreferenceManager.getAdvertisingId());
            jsonObject.put(gameState.keys.appVersion, PreferenceManager.getAppVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        utils.Logger2.log(utils.Logger2.tag, ".......... devtrace......... " + "LoginAsGuest");
        utils.EventSender.sendEvent(jsonObject, "SP");
    }

    /**
     * A stored user id selects the registered login ("CUVN"), which sends the config token under
     * userIdKey. An empty id falls back to the guest login.
     */
    private void loginUser() {
        gameState.loginRequested = true;
        if (PreferenceManager.getUserId().length() > 0) {
            try {
                dialogHelper.show(getResources().getString(R.string.logginginto_kidemp));
            } catch (Exception e) {
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(ApiKeys.userIdKey, ConfigStore.getInstance().getToken());
                jsonObject.put(gameState.keys.userName, PreferenceManager.getUserName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventSender.sendEvent(jsonObject, "CUVN");
        } else {
            // chipsProgress must be set before loginAsGuest, which sends it under unKey.
            chipsProgress = PreferenceManager.getGuestName();
            loginAsGuest();
        }
    }

    /**
     * Overlays are cleared before Maintenance starts. FLAG_ACTIVITY_NEW_TASK starts it in a new
     * task, and the extra "value" is always 1.
     */
    private void openMaintenance() {
        clearOverlays();
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }


    /**
     * Asks the server for dashboard data ("DBD"). Nothing is sent while hasPendingData is true.
     * With no cached dashboardData the request is always sent. With cached data it is sent only
     * once refreshCount is non-zero, so the first pass reuses the cache.
     */
    private void sendDashboardStatus(){

        try{
            new StringBuilder().append("GETTING IN::").append(hasPendingData);

            if(hasPendingData){
                return;
            }
            JSONObject refreshedData = gameState.dashboardData;
            if(refreshedData==null) {
                EventSender.sendEvent(new JSONObject(), "DBD");
                return;
            }
            if (gameState.refreshCount!=0 || refreshedData==null) {
                EventSender.sendEvent(new JSONObject(), "DBD");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes s unchanged under keys.spinnerData, so its format is whatever Activity_Spinner
     * expects.
     */
    private void openSpinner(String s) {
        Intent intent = new Intent(this.activity, Activity_Spinner.class);
        intent.putExtra(gameState.keys.spinnerData,s);
        this.startActivity(intent);
    }

    /**
     * showInfoDialog is called only while loadingDialog2 is null. Later calls reuse the same
     * dialog.
     */
    private void showSlideInPanel() {
        if (loadingDialog2 == null) {
            showInfoDialog();
        }
        gameState.showDialog(loadingDialog2,activity);
        prepareSlideIn();
        // The container is made visible before the animation starts so the slide-in can be seen.
        // It is set visible again at the end.
        countdownContainer.setVisibility(View.VISIBLE);
        Animation slideInAnimation = AnimationUtils.loadAnimation(this.getApplication(), android.R.anim.slide_in_left);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                countdownContainer.setVisibility(View.VISIBLE);
            }
        });
        countdownContainer.startAnimation(slideInAnimation);
    }

    /**
     * Opens the web view one second later on the static mainHandler, which must already be set.
     */
    private void scheduleDelayedUpdate() {
        mainHandler.postDelayed(() -> {
            openWebView();
        }, 1000);
    }


    /**
     * Removes only the chip images whose parent is parentView. Null entries and images attached
     * elsewhere are skipped, and chipImages itself must not be null.
     */
    private void removeImageViews(ViewGroup parentView) {
        for (ImageView imageView : this.chipImages) {
            if (imageView != null && imageView.getParent() != null && imageView.getParent() == parentView) {
                parentView.removeView(imageView);
            }
        }
    }

    /**
     * Reports the ad reward to the server ("CAR") with the device type and the current adRewardId.
     */
    private void sendAppRequest() {
        try {
            JSONObject jSONObject = new JSONObject();
            AppConfig appConfig = this.gameState;
            String str = appConfig.keys.deviceType;
            Objects.requireNonNull(appConfig);
            jSONObject.put(str, "android");
            AppConfig appConfig2 = this.gameState;
            jSONObject.put(appConfig2.keys.adRewardId, appConfig2.adRewardId);
            EventSender.sendEvent(jSONObject, "CAR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The field is cleared after cancel, so calling this twice is harmless and a null check
     * elsewhere means no timer is running.
     */
    private void cancelTimer() {
        CountDownTimer countDownTimer = autoRefreshTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            autoRefreshTimer = null;
        }
    }

    /**
     * Looks up the string resource named text + "_tag". For example, text "weekly" reads
     * R.string.weekly_tag. An unknown name gives identifier 0, and getString then throws
     * Resources.NotFoundException. That exception is not a JSONException, so it reaches the
     * caller.
     */
    private void sendLabelledEvent(String text, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        String text2 = getResources().getString(getResources().getIdentifier(text.concat("_tag"), "string", getPackageName()));
        jSONObject.put(gameState.keys.leaderboardTag, text2);
        Objects.requireNonNull(gameState.keys);
        jSONObject.put("mode", str);
        EventSender.sendEvent(jSONObject, "CFLB");
    }

    /**
     * Sends value under keys.sessionData as "CSD". A JSONException is printed and nothing is sent.
     */
    private void sendSessionData(String value) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(gameState.keys.sessionData, value);
            EventSender.sendEvent(jSONObject, "CSD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The wait dialog appears only when dialogHelper exists. A null challengeId is dropped from
     * the object by JSONObject.put, so the request goes out without that key.
     */
    private void requestChallengeData() throws JSONException {
        if (dialogHelper != null) {
            dialogHelper.show(getResources().getString(R.string.please_wait_text));
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(gameState.keys.challengeId, challengeId);
        EventSender.sendEvent(jSONObject, "GCFDB");
    }


    private void requestFriendUsers() {
        EventSender.sendEvent(new JSONObject(), "GTFU");
    }


    private void requestBoardData() {
        EventSender.sendEvent(new JSONObject(), "GBD");
    }


    /**
     * The counter is reset on the calling thread. postDelayedStatic then runs on the UI thread, so
     * this may be called from a background thread.
     */
    private void resetAndRefresh() {
        gameState.retryCount = 0;
        runOnUiThread(() -> {
            postDelayedStatic();
        });
    }

    private void requestEventList() {
        EventSender.sendEvent(new JSONObject(), "GEAL");
    }

    /**
     * Same payload as the "CAR" request, plus the reward type number, sent as "GAR".
     */
    private void sendActionRequest(int number) {
        try {
            JSONObject jSONObject = new JSONObject();
            AppConfig appConfig = this.gameState;
            String str = appConfig.keys.deviceType;
            Objects.requireNonNull(appConfig);
            jSONObject.put(str, "android");
            AppConfig appConfig2 = this.gameState;
            jSONObject.put(appConfig2.keys.adRewardId, appConfig2.adRewardId);
            jSONObject.put(this.gameState.keys.adRewardType, number);
            EventSender.sendEvent(jSONObject, "GAR");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * An empty string loads nothing. A value without "http" is treated as a path under
     * imageBaseUrl. For example, "snow.png" becomes imageBaseUrl + "snow.png".
     */
    private void loadSnowFallImage(String str) {
        if (str.length() > 0) {
            if (!str.contains("http")) {
                str = this.gameState.imageBaseUrl + str;
            }
            new StringBuilder().append("SetSnowFallImageAndAdd DD >>>> SNOW FALL URL >>>> ").append(str);
            Glide.with(this).asBitmap().load(str).listener(new imagerequest.ImageLoadListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object obj, Object model, ImageTarget target, imagesource.DataSource dataSource, boolean isFirstResource) {
                    return handleResource((Bitmap) obj, model, target, dataSource, isFirstResource);
                }

                public boolean handleResource(Bitmap bitmap, Object model, ImageTarget target, imagesource.DataSource dataSource, boolean isFirstResource) {


                    return false;
                }
            }).into(new imagetarget.BitmapTarget() {
                public void applyBitmap(Bitmap bitmap, ImageTargetHolder holder) {
                }

                @Override
                public void onResourceReady(Object obj, ImageTargetHolder holder) {
                    applyBitmap((Bitmap) obj, holder);
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                }
            });
        }
    }

    /**
     * On failure, and at once for an empty string, target gets img_offer_default. When target is
     * errorImage, chatLayout follows the load result: hidden on failure, shown on success.
     */
    private void loadOfferImage(String str, final View target) {
        if (str.length() > 0) {
            if (!str.contains("http")) {
                str = this.gameState.imageBaseUrl + str;
            }
            new StringBuilder().append("SetImageUsingImageLoder DD >>>> Offer URL >>>> ").append(str);
            Glide.with(this).asBitmap().load(str).listener(new imagerequest.ImageLoadListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, ImageTarget target1, boolean isFirstResource) {
                    target.setBackgroundResource(R.drawable.img_offer_default);

                    if(target==errorImage){
                        chatLayout.setVisibility(View.GONE);
                    }

                    return false;
                }

                @Override
                public boolean onResourceReady(Object obj, Object model, ImageTarget target1, imagesource.DataSource dataSource, boolean isFirstResource) {
                    return handleResource((Bitmap) obj, model, target1, dataSource, isFirstResource);
                }

                public boolean handleResource(Bitmap bitmap, Object model, ImageTarget target1, imagesource.DataSource dataSource, boolean isFirstResource) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    target.setBackground(bitmapDrawable);
                    if(target==errorImage){
                        chatLayout.setVisibility(View.VISIBLE);
                        // The avatar is set only after chatLayout is visible and the offer image
                        // is in place.
                        callSetAvatar(Dashboard.this, errorImage);
                    }

                    return false;
                }
            }).into(new imagetarget.BitmapTarget() {
                public void applyBitmap(Bitmap bitmap, ImageTargetHolder holder) {
                }

                @Override
                public void onResourceReady(Object obj, ImageTargetHolder holder) {
                    applyBitmap((Bitmap) obj, holder);
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                }
            });

        }else{
            target.setBackgroundResource(R.drawable.img_offer_default);
        }
    }


    /**
     * str2 names which image this is. The bitmap is kept in gameState.playerBitmap only when str2
     * matches keys.playerImage, ignoring case; other images are loaded without being stored.
     */
    private void loadPlayerImage(String str, String str2) {
        if (str.length() > 0) {
            if (!str.contains("http")) {
                str = this.gameState.imageBaseUrl + str;
            }
            new StringBuilder().append("SetImageUsingImageLoder CP >>>> ").append(str2).append(" URL >>>> ").append(str);
            final String str3 = str2;
            Glide.with(this).asBitmap().load(str).listener(new imagerequest.ImageLoadListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
                    new StringBuilder().append("SetImageUsingImageLoder CP >>>> ").append(str3).append(" Loding Failed ");
                    return false;
                }

                @Override
                public boolean onResourceReady(Object obj, Object model, ImageTarget target, imagesource.DataSource dataSource, boolean isFirstResource) {
                    return handleResource((Bitmap) obj, model, target, dataSource, isFirstResource);
                }

                public boolean handleResource(Bitmap bitmap, Object model, ImageTarget target, imagesource.DataSource dataSource, boolean isFirstResource) {
                    new StringBuilder().append("SetImageUsingImageLoder CP >>>> ").append(str3).append(" Loding Complete ");
                    if (str3.equalsIgnoreCase(Dashboard.this.gameState.keys.playerImage)) {
                        Dashboard.this.gameState.playerBitmap = bitmap;
                    }
                    return false;
                }
            }).into(new imagetarget.BitmapTarget() {
                public void applyBitmap(Bitmap bitmap, ImageTargetHolder holder) {
                }

                @Override
                public void onResourceReady(Object obj, ImageTargetHolder holder) {
                    applyBitmap((Bitmap) obj, holder);
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                }
            });
        }
    }

    /**
     * Any exception from updateOfferViews is printed and not rethrown.
     */
    private void refreshAfterResponse(JSONObject jSONObject) {
        try {
                updateOfferViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
