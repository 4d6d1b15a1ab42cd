/*
 * Turns server messages for a card table into seat images, turn timers, button states and dialogs,
 * and sends the player's raise back to the server as an event. A turn message goes through
 * handleTurnMessage. It resets the bottom bar and then either opens the variation list dialog for
 * the local player or loads the other player's avatar, and finally restarts the timer with the
 * time that is left. Seat images and labels are indexed through seatOrder and seatSlots, which
 * turn a server seat id into a display slot, so both tables must be filled before seat messages
 * arrive. Glide loads images asynchronously, and delayed reveal or hide steps posted on uiHandler
 * do nothing once the activity is finishing.
 */
package com.miraria;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.prinefen.strenghtmeter.StrenghtMeterFor999;
import com.miraria.model.VIPGiftHostModel;
import java.util.HashMap;
import java.util.List;

import app.adapter.VariationAdapter;
import base.BaseActivity;
import app.base.BillingManager;
import app.ui.binding.TextPopupBinding;
import app.ui.binding.ToolbarBinding;

import callbacks.ActionCallback;
import callbacks.OnTableEventListener;

import helper.ViewUtils;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;
import utils.CircularProgress;
import utils.EventSender;
import utils.Logger2;
import utils.PreferenceManager;

public class Table_Screen extends
        BaseActivity implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        BillingManager.BillingListener,
        ActionCallback,
        OnTableEventListener,
        KGenLeaderboardListener {

    /**
     * Static and shared by every instance; the delayed gift reveal and hide steps post on it, so
     * it must be assigned before any gift image is loaded.
     */
    public static Handler uiHandler;
    private boolean isFinished;
    TextView leftActionText;
    private boolean isLoaded;
    ImageView[][] seatCardViews;

    Button foldButton;
    ImageView giftPreview;
    Button infoButton;
    private Dialog dialog3;
    Button actionButton7;

    TextView labelsC[];
    final int cardSpacing;
    /**
     * Raw list rebuilt by buildVariationModels on every showPlayerList call and handed to a fresh
     * VariationAdapter.
     */
    private List playerList;
    float scaleX;
    int currentSeat;
    boolean autoRebuy;
    /**
     * Indexed by server seat id; the value picks a row of seatSlots, as in
     * seatSlots[seatOrder[seat]][0] in showCardUpdate.
     */
    public int[] seatOrder;

    private VariationAdapter cardAdapter;
    private Group cardGroup;
    public String lastMessage;
    private boolean isMyTurn;
    /**
     * Set only when a turn payload carries the time key, so it keeps its previous value otherwise;
     * any non-zero value adds the time suffix to the variation label.
     */
    private long lastTickTime;

    /**
     * False when the turn belongs to the local player and true for anyone else, as set in
     * handleTurnMessage.
     */
    private boolean gameStarted;

    private TextPopupBinding bottomBar2;
    private StrenghtMeterFor999 strengthMeter2;
    private Dialog giftDialog2;
    final int betStepMedium;
    final int betStepLarge;
    AnimationSet chipAnimSet;
    private final int minBet;
    private final SoundPoolManager soundPlayer;

    FrameLayout cardsFrame;
    C tableContext;
    private RecyclerView cardRecycler;
    /**
     * Language string from the last turn payload; showPlayerList derives its label from it, and an
     * empty value hides cardGroup.
     */
    private String currentLanguage;
    JSONObject configJson;
    CircularProgress progressBars[];
    TextView badgeThree;
    private String analyticsEventPrefix;
    int chipValues[];
    private ObjectAnimator pulseAnimator;
    private boolean isHelpHidden;

    /**
     * Column 0 of each row is the display slot used to index blindChipImages; postSeatUpdate does
     * nothing while this is null or empty.
     */
    public int[][] seatSlots;
    public int tableIndex;
    TextView titleText;
    TextView statusText;
    ImageView dealerIcon;
    Button actionButton;
    Button showButton;
    TextView messageText;
    FrameLayout cardLayer;
    LinearLayout bottomBarLayout;
    ImageView potIcon;
    int turnCount;
    ImageView betIcon;
    TextView timerText;
    ImageView avatarImage8;
    Animation fadeAnimation5;
    FrameLayout animationContainer;
    RelativeLayout tableRoot;
    /**
     * Looked up with the lower-cased language string to get the variation label when the language
     * does not match the numbered label key.
     */
    private HashMap extraParams;
    private TextView hintText;
    private ImageView closeIcon;
    private TextView balanceLabel3;
    ImageView[] playerImages;
    ImageView[] seatBackgrounds;
    ImageView[] giftImages;
    ImageView[] statusImages;
    ImageView[] chipImages;
    int seatCount;
    ImageView[] blindChipImages;
    /**
     * For non-centre gifts setGiftImage stores the gift id here, at the seat's index.
     */
    String[] actionLabels;
    /**
     * Counts images received for seats other than currentSeat; refreshRoundCount runs after each
     * increment.
     */
    int seatChangeCount;
    boolean autoPlay;
    AnimationSet[] seatAnimations;
    float[] seatScales;
    TextView[] amountLabels;
    private long turnStartTime;
    private ToolbarBinding[] seatViews;

    /**
     * Shows the name badge for the given seat if it is hidden and neither auto play nor loading is active.
     * Seat 4 uses its own icon and background.
     *
     * @param seatIndex zero-based seat index
     */
    private void showSeatBadge(int seatIndex) {
        try {
            ToolbarBinding toolbar = this.seatViews[seatIndex];
            // An already visible badge is left as it is, and no badge appears during auto play or
            // while isLoaded is set.
            if (toolbar.toolbarRoot.getVisibility() == View.VISIBLE || this.autoPlay || isLoaded) return;

            toolbar.toolbarRoot.setVisibility(View.VISIBLE);
            // Seat 4 gets the unselected state and every other seat the selected one, e.g.
            // seatIndex 2 gives true for both logo and icon.
            toolbar.toolbarLogo.setSelected(seatIndex != 4);
            toolbar.toolbarIcon.setSelected(seatIndex != 4);

            toolbar.toolbarIcon.setImageResource(
                    seatIndex == 4 ? R.drawable.ic_badge1 : R.drawable.ic_badge2);

            toolbar.toolbarTitle.setBackgroundResource(
                    seatIndex == 4 ? R.drawable.bg_table_name : R.drawable.bg_table_name1);
            toolbar.toolbarTitle.setText("");

        } catch (Exception e) {
            // An index outside seatViews ends up here; the trace is printed and nothing else
            // changes.
            e.printStackTrace();
        }
    }

    /**
     * Posts a seat selection by name to the UI thread once the seat table is filled.
     *
     * @param caller name passed on to the seat selection
     */
    private void postSeatUpdate(String caller) {
        int[][] seats = this.seatSlots;
        // Calls made before the seat table is filled are dropped, not queued for later.
        if (seats == null || seats.length <= 0) return;

        Table_Screen self = this;
        // The selection runs on the UI thread, so this method can be called from any thread.
        runOnUiThread(() -> self.selectSeatByName(caller));
    }

    /**
     * Hides the variation card-selection panel when the help key is received.
     *
     * @param key string identifier; if it equals the variation-help key, hides the card layer
     */
    private void hideVariationHelp(String key) {
        new StringBuilder().append("VARIATION HELP : KEY : ").append(key);
        // Only this exact key hides the card frame; any other key leaves it unchanged, and a null
        // key throws a NullPointerException from equals.
        if (key.equals(this.tableContext.keys.variationHelpKey)) {
            this.cardsFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Displays a title/message confirmation dialog.
     * Dismisses any existing dialog before creating a new one.
     *
     * @param title   dialog heading
     * @param message dialog body text
     */
    private void showConfirmDialog(String title, String message) {
        // The previous dialog is dismissed and released first, so only one confirm dialog is held
        // in giftDialog2 at a time.
        if (giftDialog2 != null) {
            if (giftDialog2.isShowing()) giftDialog2.dismiss();
            giftDialog2 = null;
        }

        giftDialog2 = new Dialog(tableContext.hostActivity, R.style.ConfirmDialog);
        giftDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelling turned off, Back and outside taps do not close it; the two image
        // listeners are the only way out.
        giftDialog2.setCancelable(false);

        bottomBar2 = DataBindingUtil.inflate(
                LayoutInflater.from(tableContext.hostActivity),
                R.layout.popup_dialog_text,
                null, false);

        bottomBar2.setTitle(title);
        bottomBar2.setMessage(message);

        // Left and right images share one listener that passes the tapped view to grayOutControls,
        // so both sides behave the same.
        View.OnClickListener closeListener = v -> grayOutControls(v);

        ViewUtils.findView(bottomBar2.rightImage).setOnClickListener(closeListener);
        ViewUtils.findView(bottomBar2.leftImage).setOnClickListener(closeListener);

        giftDialog2.setContentView(bottomBar2.getRoot());
        // These two context fields are reset right before the dialog is handed to showDialog.
        tableContext.dialogShowing = false;
        tableContext.dialogTitle = "";
        tableContext.showDialog(giftDialog2, tableContext.hostActivity);
    }

    /**
     * Builds an auto-cancelling notification with the app icon, sound and vibration defaults.
     *
     * @param context       calling context
     * @param message       notification text
     * @param pendingIntent tapping intent
     * @param channelId     notification channel id
     * @return configured Notification object
     */
    private Notification buildNotification(Context context, String message, PendingIntent pendingIntent, String channelId) {
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // The Builder(Context, String) constructor with a channel id exists from Android API 26.
        android.app.Notification.Builder builder = new android.app.Notification.Builder(this, channelId);
        // The small icon resource comes from getConfigValue rather than from the launcher icon
        // decoded above.
        builder.setSmallIcon(getConfigValue())
                .setLargeIcon(largeIcon)
                .setContentTitle("Teen Patti")
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        Notification notification = builder.build();
        if (notification != null) {
            // The value 3 is Notification.DEFAULT_SOUND (1) OR'd with DEFAULT_VIBRATE (2); OR-ing
            // keeps any default flags that were already set.
            notification.defaults |= 3;
        }
        return notification;
    }

    /**
     * Parses a turn message and applies timer setup + UI state for the next player.
     *
     * @param rawMessage  raw JSON message string
     * @param serverTimer time already elapsed, subtracted from the full turn time
     */
    private void handleTurnMessage(String rawMessage, long serverTimer) {
        try {
            JSONObject root = new JSONObject(rawMessage);
            // Cleared before parsing, so it stays empty even when a later field is missing and the
            // update stops.
            this.tableContext.pendingMessage = "";
            // optString gives an empty name when the key is absent, but the getInt and getString
            // calls below throw, which ends the method before any view changes.
            String playerName  = root.getJSONObject(this.tableContext.keys.payloadKey).optString(this.tableContext.keys.playerNameKey);
            int    seatId      = root.getJSONObject(this.tableContext.keys.payloadKey).getInt(this.tableContext.keys.seatIndexKey);
            String gameState   = root.getJSONObject(this.tableContext.keys.payloadKey).getString(ApiKeys.unKey);
            String playerPic   = root.getJSONObject(this.tableContext.keys.payloadKey).getString(ApiKeys.ppKey);
            this.currentLanguage = root.getJSONObject(this.tableContext.keys.payloadKey).getString(this.tableContext.keys.languageKey);
            // The time field is optional, and lastTickTime is overwritten only when it is present.
            if (root.getJSONObject(this.tableContext.keys.payloadKey).has(this.tableContext.keys.timeKey)) {
                this.lastTickTime = root.getJSONObject(this.tableContext.keys.payloadKey).optLong(this.tableContext.keys.timeKey);
            }

            // Resets the badge, the auto-rebuy flag, the bottom bar and the bet icon before the
            // new turn's state is applied.
            hideBadge();
            this.autoRebuy = false;
            this.bottomBarLayout.setVisibility(View.INVISIBLE);
            this.betIcon.setVisibility(View.INVISIBLE);
            this.betIcon.setBackgroundResource(R.drawable.bg_coin_small);

            // The username is compared case-insensitively to tell the local player's turn (which
            // opens the variation list) from another player's turn.
            if (playerName.equalsIgnoreCase(PreferenceManager.getUsername())) {
                showPlayerList();
                this.gameStarted = false;
            } else {
                this.gameStarted = true;
                // Another player's picture is loaded into avatarImage8, with the default profile
                // drawable set through the two calls after apply.
                Glide.with(this)
                        .load(this.tableContext.resolveUrl(playerPic))
                        .apply(RequestOptions.o00oO0o())
                        .OoooOoO(R.drawable.bg_profile_default)
                        .OooOO0O(R.drawable.bg_profile_default)
                        .into(this.avatarImage8);
                showInfoPanel();
            }

            // The time left is the full turn time minus the elapsed server time, e.g. 30 and 12
            // give 18; a larger elapsed value gives a negative number, which is passed on
            // unchanged.
            int totalTime = this.tableContext.retryCount2;
            int remaining = (int) (totalTime - serverTimer);
            this.restartTimer(gameState, seatId, remaining, totalTime);
            this.tableContext.isDebugMode = false;

        } catch (JSONException e) {
            // Because every field is read before the first view change, a malformed payload leaves
            // the table unchanged apart from pendingMessage.
            e.printStackTrace();
        }
    }

    /**
     * Shows the image sent for a seat, counting a round change when the seat is not the viewer's.
     *
     * @param payload game message JSON
     */
    private void showCardUpdate(JSONObject payload) throws JSONException {
        // Accepts either a wrapped message or the bare payload object.
        if (payload.has(this.tableContext.keys.payloadKey)) {
            payload = payload.getJSONObject(this.tableContext.keys.payloadKey);
        }

        boolean hasAltSeat = payload.has(this.tableContext.keys.altSeatKey);
        int seat    = payload.getInt(this.tableContext.keys.seatIdKey);
        // When no second seat is sent, altSeat is -1, and that path is never consulted because
        // hasAltSeat is false.
        int altSeat = payload.has(this.tableContext.keys.altSeatKey) ? payload.getInt(this.tableContext.keys.altSeatKey) : -1;
        String imageUrl = payload.optString(this.tableContext.keys.imageUrlKey);

        try {
            // Every image for a seat other than the viewer's counts once; a failure in
            // refreshRoundCount is caught here and does not stop the image step.
            if (seat != this.currentSeat) {
                this.seatChangeCount++;
                this.refreshRoundCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Example: if seatOrder[3] is 1 and seatSlots[1][0] is 4, an image for seat 3 goes
            // into blindChipImages[4]; an unknown seat id throws and is caught below.
            int displaySlot = this.seatSlots[this.seatOrder[seat]][0];
            // with a second seat, the image is only loaded when the viewer is one of the two
            if (hasAltSeat) {
                if (seat == this.currentSeat || altSeat == this.currentSeat) {
                    // The ".gif" test lower-cases the URL first, so "X.GIF" also takes the GIF
                    // path.
                    this.loadImageOrGif(
                            imageUrl.toLowerCase().contains(".gif"),
                            imageUrl,
                            this.blindChipImages[displaySlot],
                            seat);
                }
            } else {
                this.loadImageOrGif(
                        imageUrl.toLowerCase().contains(".gif"),
                        imageUrl,
                        this.blindChipImages[displaySlot],
                        seat);
            }
            // The view is made visible even when the load above was skipped, so it then shows
            // whatever it already held.
            this.blindChipImages[displaySlot].setVisibility(View.VISIBLE);
            // The card layer is invalidated so the newly shown chip image gets redrawn.
            this.cardLayer.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a raise action to the server.
     *
     * @param raiseAmount the amount to raise as a string
     */
    private void sendRaise(String raiseAmount) {
        try {
            JSONObject json = new JSONObject();
            // The amount goes out as the given string under raiseKey with event name "RAISE"; it
            // is not parsed or checked here.
            json.put(this.tableContext.keys.raiseKey, raiseAmount);
            EventSender.sendEvent(json, "RAISE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables all action buttons and hides the timer indicator.
     */
    private void enableActionButtons() {
        // The timer indicator is hidden before the buttons are enabled, as the turn's countdown no
        // longer applies.
        hideTimerIndicator();
        this.foldButton.setEnabled(true);
        this.actionButton7.setEnabled(true);
        this.badgeThree.setEnabled(true);
        this.leftActionText.setEnabled(true);
        this.actionButton.setEnabled(true);
        // For premium sessions the show button keeps whatever enabled state it had before.
        if (!this.tableContext.configManager.getSession().isPremium()) {
            this.showButton.setEnabled(true);
        }
    }

    /**
     * Sets the gift image for the given seat, searching the host lists in turn until the gift is found.
     *
     * @param seatIndex zero-based seat
     * @param giftId    gift identifier
     */
    private void setGiftImage(int seatIndex, String giftId) {
        try {
            VIPGiftHostModel host = null;
            boolean found = false;
            // Searches the primary, secondary and tertiary lists in that order, comparing ids
            // case-insensitively; once found is true, every later loop is skipped and host keeps
            // the match.
            for (int i = 0; i < this.tableContext.vipHostsPrimary.size() && !found; i++) {
                host = (VIPGiftHostModel) this.tableContext.vipHostsPrimary.get(i);
                found = host.get_id().equalsIgnoreCase(giftId);
            }
            for (int i = 0; i < this.tableContext.vipHostsSecondary.size() && !found; i++) {
                host = (VIPGiftHostModel) this.tableContext.vipHostsSecondary.get(i);
                found = host.get_id().equalsIgnoreCase(giftId);
            }
            for (int i = 0; i < this.tableContext.vipHostsTertiary.size() && !found; i++) {
                host = (VIPGiftHostModel) this.tableContext.vipHostsTertiary.get(i);
                found = host.get_id().equalsIgnoreCase(giftId);
            }

            // Centre gifts use a fixed drawable; any other gift is loaded from baseUrl plus its
            // image path with shouldHide false, so it stays on screen.
            if (host.isCenter()) {
                this.giftImages[seatIndex].setImageResource(R.drawable.gift_icon);
            } else {
                this.actionLabels[seatIndex] = giftId;
                this.loadGiftImage(host, this.tableContext.baseUrl + host.getGiftImage(), this.giftImages[seatIndex], seatIndex, false, 0L);
            }

        } catch (Exception e) {
            // When all three lists are empty host stays null, the exception ends here and the
            // seat's image is not changed.
            e.printStackTrace();
        }
    }

    /**
     * Loads either a GIF or a static bitmap into an image view.
     *
     * @param isGif          true if the URL points to a .gif file
     * @param imageUrl       image path
     * @param imageView      target view
     * @param seatIndex      seat this image belongs to (passed to the scale callback)
     */
    private void loadImageOrGif(boolean isGif, String imageUrl, ImageView imageView, int seatIndex) {
        try {
            // The GIF path prefixes baseUrl directly, while the bitmap path below passes the URL
            // through resolveUrl.
            if (isGif) {
                String fullUrl = this.tableContext.baseUrl + imageUrl;

                Glide.with(this)
                        .asGif()
                        .load(fullUrl)
                        .o000000o(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                                        Target<GifDrawable> target, boolean isFirstResource) {
                                // A failed load only prints the exception; returning false lets
                                // Glide carry on with its normal failure handling.
                                if (e != null) e.printStackTrace();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model,
                                                           Target<GifDrawable> target, DataSource dataSource,
                                                           boolean isFirstResource) {
                                // The seat scale is applied once the GIF is ready; returning false
                                // lets Glide still place the GIF into imageView.
                                Table_Screen.applySeatScale(Table_Screen.this, seatIndex);
                                return false;
                            }
                        })
                        .apply(RequestOptions.oo000o())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.OooO00o))
                        .apply(new RequestOptions().timeout(20000))
                        .into(imageView);

            } else if (!imageUrl.isEmpty()) {
                Glide.with(this)
                        .asBitmap()
                        .load(this.tableContext.resolveUrl(imageUrl))
                        .OoooOoO(R.drawable.bg_profile_default)
                        .OooOO0O(R.drawable.bg_profile_default)
                        .oo000o(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                                        Target<Bitmap> target, boolean isFirstResource) {
                                if (e != null) e.printStackTrace();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model,
                                                           Target<Bitmap> target, DataSource dataSource,
                                                           boolean isFirstResource) {
                                // The bitmap is set here because the CustomTarget below ignores
                                // its resource; the seat scale is applied first.
                                Table_Screen.applySeatScale(Table_Screen.this, seatIndex);
                                imageView.setImageBitmap(resource);
                                return false;
                            }
                        })
                        .into(new CustomTarget<Bitmap>() {

                            // the bitmap is set by the request listener
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the animation container and plays the next animation after a delay.
     *
     * @param delaySeconds seconds to wait before playing
     */
    private void hideAfterDelay(long delaySeconds) {
        // The container is hidden at once and the fade animation starts, before the next animation
        // is scheduled.
        this.animationContainer.setVisibility(View.INVISIBLE);
        this.animationContainer.startAnimation(this.fadeAnimation5);
        Table_Screen self = this;
        // The new Handler uses the calling thread's looper; the delay is in seconds, e.g. 3
        // becomes 3000 ms, and the long multiplication avoids int overflow.
        new Handler().postDelayed(
                () -> self.playAnimation(),
                delaySeconds * 1000L);
    }

    /**
     * Loads a gift image for the given model and reveals it once loaded
     * (a GIF through its load listener, a static image one second later).
     *
     * @param model     gift host model
     * @param imageUrl  resolved image URL
     * @param imageView target view
     * @param imgIndex  index passed to the reveal callback
     */
    private void loadGiftPreview(VIPGiftHostModel model, String imageUrl, ImageView imageView, int imgIndex) {
        try {
            // Unlike showCardUpdate, this ".gif" test is case-sensitive and checks the model's
            // image path, not the URL passed in.
            if (model.getGiftImage().contains(".gif")) {
                Glide.with(this).asGif().load(imageUrl)
                        .apply(RequestOptions.oo000o())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.OooO00o))
                        .apply(new RequestOptions().timeout(20000))
                        .o000000o(new DrawableLoadListener(this, imageView, imgIndex))
                        .into(imageView);

            } else {
                // A static image has no load listener, so its reveal waits a fixed 1000 ms whether
                // or not loading has finished by then.
                Glide.with(this).load(imageUrl)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.OooO00o))
                        .apply(RequestOptions.oo000o())
                        .apply(new RequestOptions().timeout(20000))
                        .into(imageView);

                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The posted step is skipped once the activity is finishing, so no view is
                        // touched after the screen closes.
                        if (Table_Screen.this.isFinishing()) return;
                        Table_Screen.revealGiftImage(Table_Screen.this, imageView, imgIndex);
                    }
                }, 1000L);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a gift image directly into the target view and optionally hides it after a duration.
     *
     * @param model         gift host model
     * @param imageUrl      resolved image URL
     * @param imageView     target view
     * @param imgIndex      image index passed to hide callback
     * @param shouldHide    whether to hide after durationMs plus one second
     * @param durationMs    milliseconds to display before hiding
     */
    private void loadGiftImage(VIPGiftHostModel model,
                               String imageUrl,
                               ImageView imageView,
                               int imgIndex,
                               boolean shouldHide,
                               long durationMs) {
        Logger2.log("TABLE_SCREEN >>> ", "setImageOrGIFGift: GIF  URL  --------> " + imageUrl);
        try {
            // Same load as loadGiftPreview, but with no reveal step; the image shows as soon as
            // Glide sets it.
            if (model.getGiftImage().contains(".gif")) {
                Glide.with(this).asGif().load(imageUrl)
                        .apply(RequestOptions.oo000o())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.OooO00o))
                        .apply(new RequestOptions().timeout(20000))
                        .into(imageView);

            } else {
                Glide.with(this).load(imageUrl)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.OooO00o))
                        .apply(RequestOptions.oo000o())
                        .apply(new RequestOptions().timeout(20000))
                        .into(imageView);
            }

            if (shouldHide) {
                // The hide step runs one second after durationMs, e.g. 4000 gives 5000 ms; when
                // shouldHide is false the image stays until it is replaced.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Table_Screen.this.isFinishing()) return;
                        Table_Screen.hideGiftImage(Table_Screen.this, imageView, imgIndex);
                    }
                }, durationMs + 1000L);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the variation dialog (or dismisses it when already showing), fills its list and label and shows it.
     */
    private void showPlayerList() {
        // Calling while the dialog shows only dismisses it, but the list and label below are still
        // rebuilt on the existing views.
        if (this.dialog3 != null && this.dialog3.isShowing()) {
            this.dialog3.dismiss();
        } else {
            this.dialog3 = new Dialog(this, R.style.FullscreenDialog);
            this.dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog3.setContentView(R.layout.dialog_terms_fullscreen);
            this.dialog3.setCancelable(false);
            setupDialogViews();
            setupAnimationListeners();
        }

        // A new model list and adapter are built on every call, and the font is loaded from assets
        // again each time.
        this.playerList = buildVariationModels();
        this.cardAdapter = new VariationAdapter(this.playerList,
                Typeface.createFromAsset(getAssets(), "fonts/barbie.otf"));
        this.cardRecycler.setAdapter(this.cardAdapter);

        // If the language contains the lower-cased labelKeys[10], its digits fill the "!!!"
        // placeholder, e.g. "… 12 …" gives "12"; otherwise extraParams supplies the label.
        String balanceLabel = this.currentLanguage.contains(this.tableContext.keys.labelKeys[10].toLowerCase())
                ? getString(R.string.variation_count_format).replace("!!!", this.currentLanguage.replaceAll("[^0-9]", ""))
                : (String) this.extraParams.get(this.currentLanguage.toLowerCase());
        // The time suffix is added only after a turn payload has carried a non-zero time value.
        if (this.lastTickTime != 0L) {
            balanceLabel = balanceLabel + " " + getResources().getString(R.string.variation_time_suffix);
        }
        this.balanceLabel3.setText(balanceLabel);
        // INVISIBLE rather than GONE keeps the group's space in the layout while the language is
        // empty.
        this.cardGroup.setVisibility(this.currentLanguage.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        Table_Screen self = this;
        // Taps on list items are passed to onVariationClicked with the adapter position.
        this.cardAdapter.setListener(position -> self.onVariationClicked(position));
        this.startPulseAnimation();
        // The pulse animation is started before the dialog is handed to showDialog.
        this.tableContext.showDialog(this.dialog3, this);
    }
}
