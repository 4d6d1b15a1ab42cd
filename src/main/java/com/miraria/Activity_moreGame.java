/*
 * Shows a post-game screen with the result amount from the shared C state, a banner loaded over
 * the network, and a share button. The banner's tap carries out the deep-link action. onCreate
 * styles the views, creates the Handler, scales the layouts, loads the banner only when a deep
 * link exists, and prepares the share popup, whose position is worked out one second later.
 * Pressing share copies the window into the screenshot field and posts shareOnPlatform, which
 * either shows the popup or shares straight to the single configured platform. Message 1065 opens
 * the store, other messages are passed on to Dashboard.handler, and most actions leave through
 * closeScreen.
 */
package com.miraria;

import app.base.BaseActivity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import databinding.GameLayoutBinding;
import app.ui.binding.ScoreBoardBaseBinding;


import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;

/**
 * Acts as the click listener of the banner only. The close button, the share button, the root
 * layout and the popup buttons each get their own listeners.
 */
public class Activity_moreGame extends BaseActivity implements View.OnClickListener {
    /**
     * binding is set in onCreate before any other method runs. handler is created by initHandler
     * before anything posts to it. screenshot stays null until captureScreenshot stores its first
     * copy.
     */
    GameLayoutBinding binding; private LoadingDialog dialogHelper; private Handler handler; private Bitmap screenshot;
    /**
     * Singleton state shared with other screens: result chips, deep link and its text, share
     * platforms, store data, scaling helpers, typeface and event keys all come from here.
     */
    C appState = C.getInstance();
    /**
     * Chooses the store tab that handleMessage opens when message 1065 arrives. The chip store,
     * diamond store and special-offer fallback branches of handleAction set it before they request
     * store data.
     */
    private boolean isChipsMode =true;
    private final String tag = Activity_moreGame.class.getSimpleName();
    /**
     * Shared by the five platform buttons and the more-share button. The sender is found by
     * reference equality against the popup binding's buttons, so the more-share button matches no
     * branch and only hides the popup.
     */
    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final ScoreBoardBaseBinding scoreBoard = binding.sharePopupLayout;
            // Each branch shares the stored screenshot through PreferenceManager, passing
            // appState.shareLink where that method takes one. It then records a share event tagged
            // with this screen and the platform's key.
            if (view == scoreBoard.facebookButton) {
                // The popup becomes visible only in shareOnPlatform, which runs after
                // captureScreenshot has stored a capture. So whenever these buttons can be tapped,
                // the field holds a bitmap.
                Bitmap screenshot = getScreenshot(Activity_moreGame.this);
                PreferenceManager.shareOnFacebook(screenshot, appState.shareLink, getApplicationContext());
                appState.trackShareEvent(appState.keys.eventCategory, appState.keys.shareEvent, appState.keys.moreGameShare, appState.keys.facebook, "");
            } else if (view == scoreBoard.instagramButton) {
                Bitmap screenshot = getScreenshot(Activity_moreGame.this);
                PreferenceManager.shareOnInstagram(screenshot, getApplicationContext());
                appState.trackShareEvent(appState.keys.eventCategory, appState.keys.shareEvent, appState.keys.moreGameShare, appState.keys.instagram, "");
            } else if (view == scoreBoard.messengerButton) {
                Bitmap screenshot = getScreenshot(Activity_moreGame.this);
                PreferenceManager.shareOnMessenger(screenshot, getApplicationContext());
                appState.trackShareEvent(appState.keys.eventCategory, appState.keys.shareEvent, appState.keys.moreGameShare, appState.keys.messenger, "");
            } else if (view == scoreBoard.twitterButton) {
                Bitmap screenshot = getScreenshot(Activity_moreGame.this);
                PreferenceManager.shareOnTwitter(screenshot, appState.shareLink, getApplicationContext());
                appState.trackShareEvent(appState.keys.eventCategory, appState.keys.shareEvent, appState.keys.moreGameShare, appState.keys.twitter, "");
            } else if (view == scoreBoard.whatsappButton) {
                Bitmap screenshot = getScreenshot(Activity_moreGame.this);
                PreferenceManager.shareOnWhatsApp(screenshot, appState.shareLink, getApplicationContext());
                appState.trackShareEvent(appState.keys.eventCategory, appState.keys.shareEvent, appState.keys.moreGameShare, appState.keys.whatsapp, "");
            }
            // After any share the popup is set INVISIBLE, so it is not still open when the user
            // comes back from the sharing app.
            if (binding.sharePopup.getVisibility() == View.VISIBLE) hidePopup();
        }
    };
    /**
     * Tells Dashboard the screen is closing, then finishes. Callers start their next activity
     * before calling this. finish only schedules destruction, so the binding can still be used
     * afterwards to drop the two background drawables.
     */
    private void closeScreen() {
        // A fresh Message is built for each send, because a Message that is already queued cannot
        // be queued again. The send is skipped when Dashboard has no handler.
        if (Dashboard.handler != null) {Message m = new Message();m.what = appState.messageCodes.moreGameClosed;Dashboard.handler.sendMessage(m);}
        finish();
        try {
            // Setting resource 0 removes the background drawables so their bitmaps are not kept by
            // these views. Any failure here is logged and does not stop the close.
            binding.closeButton.setBackgroundResource(0);
            binding.bannerImage.setBackgroundResource(0);
        } catch (Exception e) {appState.logException(e);e.printStackTrace();}
    }
    /**
     * Converts design sizes to screen pixels with scaledWidth and scaledHeight and writes them
     * into the existing LayoutParams without calling setLayoutParams. This works because it runs
     * from onCreate, before the first layout pass reads those params.
     */
    private void applyLayoutSizes(){
        FrameLayout.LayoutParams  margin = (FrameLayout.LayoutParams) binding.header.getLayoutParams();
        margin.height = appState.scaledHeight(76);
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaledHeight(28));
        binding.titleText.setTextColor(getResources().getColor(R.color.headerTextColor));
        binding.titleText.setTypeface(appState.typeface);
        margin = (FrameLayout.LayoutParams) binding.closeButton.getLayoutParams();
        margin.width = appState.scaledWidth(76);
        margin.height = appState.scaledHeight(76);
        margin = (FrameLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        margin.topMargin = appState.scaledHeight(130);
        LinearLayout.LayoutParams  margin1 = (LinearLayout.LayoutParams) binding.resultBanner.getLayoutParams();
        margin1.width = appState.scaledWidth(251);
        // Keeps the banner at a 252:141 ratio of its scaled width using integer division. For
        // example, a width of 502 gives 502*141/252 = 70782/252, which truncates to 280.
        margin1.height = (margin1.width*141)/252;
        margin1 = (LinearLayout.LayoutParams) binding.amountLayout.getLayoutParams();
        margin1.leftMargin = appState.scaledWidth(20);
        binding.resultLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaledWidth(40));
        margin1 = (LinearLayout.LayoutParams) binding.chipIcon.getLayoutParams();
        margin1.width = appState.scaledWidth(35);
        margin1.height = appState.scaledWidth(35);
        margin1 = (LinearLayout.LayoutParams) binding.amountText.getLayoutParams();
        margin1.leftMargin = appState.scaledWidth(10);
        binding.amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaledHeight(24));
        binding.amountText.setTypeface(appState.typeface);
        margin1 = (LinearLayout.LayoutParams) binding.descriptionText.getLayoutParams();
        margin1.bottomMargin = appState.scaledHeight(10);
        binding.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaledHeight(36));
        margin1 = (LinearLayout.LayoutParams) binding.divider.getLayoutParams();
        margin1.height = appState.scaledHeight(2);
        margin1.leftMargin = appState.scaledWidth(80);
        margin1.rightMargin = appState.scaledWidth(80);
        margin1.topMargin = appState.scaledHeight(40);
        margin1.bottomMargin = appState.scaledHeight(40);
        margin1 = (LinearLayout.LayoutParams) binding.buttonRow.getLayoutParams();
        margin1.leftMargin = appState.scaledWidth(40);
        margin1.rightMargin = appState.scaledWidth(40);
        margin = (FrameLayout.LayoutParams) binding.bannerImage.getLayoutParams();
        margin.width = appState.scaledWidth(250);
        margin.height = appState.scaledHeightByWidth(250);
        binding.shareButton.setGravity(Gravity.CENTER_VERTICAL);
        binding.shareButton.setPadding(appState.scaledWidth(35), 0, 0, 0);
        binding.shareButton.setText(getResources().getString(R.string.shareText));
        binding.shareButton.setTextColor(Color.WHITE);
        binding.shareButton.setTypeface(appState.typeface);
        binding.shareButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaledHeight(24));
        // A negative result hides the share button. Zero or positive shows it at a fixed scaled
        // size. This overrides the INVISIBLE set earlier in onCreate, but showShareIcons can still
        // hide the button later when no platforms are configured.
        if (appState.resultChips < 0) binding.shareButton.setVisibility(View.GONE);
        else {
            binding.shareButton.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams shareParams = (LinearLayout.LayoutParams) binding.shareButton.getLayoutParams();
            shareParams.width = appState.scaledWidth(200);
            shareParams.height = appState.scaledHeight(60);
            shareParams.gravity = Gravity.CENTER;
            shareParams.leftMargin = appState.scaledWidth(50);
        }
        // The listener is attached even when the button is GONE; a GONE view cannot be tapped, so
        // it simply never fires. The debounced wrapper from ViewUtils is used for every clickable
        // view on this screen.
        ViewUtils.debounced(binding.shareButton).setOnClickListener(view -> captureScreenshot(view));
    }
    /**
     * Hides the popup and every platform button first, then lets showShareIcons show only the
     * configured ones. Doing it in this order means a button hidden here stays hidden unless its
     * name is in the list. Text styling and icon layout follow, and icon layout ends by scheduling
     * positionPopup.
     */
    private void setupButtons(){
        binding.sharePopup.setVisibility(View.GONE);
        binding.sharePopupLayout.shareContainer.setPadding(appState.scaledWidth(5), appState.scaledHeightByWidth(5), appState.scaledWidth(5), appState.scaledHeightByWidth(5));
        ViewUtils.debounced(binding.sharePopupLayout.facebookButton).setOnClickListener(shareClickListener);
        binding.sharePopupLayout.facebookButton.setVisibility(View.GONE);
        ViewUtils.debounced(binding.sharePopupLayout.twitterButton).setOnClickListener(shareClickListener);
        binding.sharePopupLayout.twitterButton.setVisibility(View.GONE);
        ViewUtils.debounced(binding.sharePopupLayout.instagramButton).setOnClickListener(shareClickListener);
        binding.sharePopupLayout.instagramButton.setVisibility(View.GONE);
        ViewUtils.debounced(binding.sharePopupLayout.whatsappButton).setOnClickListener(shareClickListener);
        binding.sharePopupLayout.whatsappButton.setVisibility(View.GONE);
        ViewUtils.debounced(binding.sharePopupLayout.messengerButton).setOnClickListener(shareClickListener);
        binding.sharePopupLayout.messengerButton.setVisibility(View.GONE);
        ViewUtils.debounced(binding.sharePopupLayout.moreShareButton).setOnClickListener(shareClickListener);
        binding.sharePopupLayout.moreShareButton.setVisibility(View.GONE);
        // Arrows are set INVISIBLE rather than GONE so they keep their space in the popup layout.
        // positionPopup then only has to switch one of them to VISIBLE.
        binding.sharePopupLayout.topLeftArrow.setVisibility(View.INVISIBLE);
        binding.sharePopupLayout.topRightArrow.setVisibility(View.INVISIBLE);
        binding.sharePopupLayout.bottomLeftArrow.setVisibility(View.INVISIBLE);
        binding.sharePopupLayout.bottomRightArrow.setVisibility(View.INVISIBLE);
        binding.sharePopupLayout.leftTopArrow.setVisibility(View.INVISIBLE);
        binding.sharePopupLayout.leftBottomArrow.setVisibility(View.INVISIBLE);
        binding.sharePopupLayout.rightTopArrow.setVisibility(View.INVISIBLE);
        binding.sharePopupLayout.rightBottomArrow.setVisibility(View.INVISIBLE);
        // The share button is passed as the container, so a null or empty platform list hides the
        // share button itself.
        showShareIcons(appState.sharePlatforms, binding.shareButton);
        applyTextStyles();
        applyIconLayout();
    }
    /**
     * Gives each platform button the same scaled size of 285 by 63 with margins of 5 on every
     * side. It then sizes the eight arrows and schedules positioning. Heights and vertical margins
     * use scaledHeightByWidth.
     */
    private void applyIconLayout(){
        LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) binding.sharePopupLayout.facebookButton.getLayoutParams();
        margin.width = appState.scaledWidth(285);
        margin.height = appState.scaledHeightByWidth(63);
        margin.leftMargin = appState.scaledWidth(5);
        margin.topMargin = appState.scaledHeightByWidth(5);
        margin.rightMargin = appState.scaledWidth(5);
        margin.bottomMargin = appState.scaledHeightByWidth(5);
        margin = (LinearLayout.LayoutParams) binding.sharePopupLayout.instagramButton.getLayoutParams();
        margin.width = appState.scaledWidth(285);
        margin.height = appState.scaledHeightByWidth(63);
        margin.leftMargin = appState.scaledWidth(5);
        margin.topMargin = appState.scaledHeightByWidth(5);
        margin.rightMargin = appState.scaledWidth(5);
        margin.bottomMargin = appState.scaledHeightByWidth(5);
        margin = (LinearLayout.LayoutParams) binding.sharePopupLayout.messengerButton.getLayoutParams();
        margin.width = appState.scaledWidth(285);
        margin.height = appState.scaledHeightByWidth(63);
        margin.leftMargin = appState.scaledWidth(5);
        margin.topMargin = appState.scaledHeightByWidth(5);
        margin.rightMargin = appState.scaledWidth(5);
        margin.bottomMargin = appState.scaledHeightByWidth(5);
        margin = (LinearLayout.LayoutParams) binding.sharePopupLayout.twitterButton.getLayoutParams();
        margin.width = appState.scaledWidth(285);
        margin.height = appState.scaledHeightByWidth(63);
        margin.leftMargin = appState.scaledWidth(5);
        margin.topMargin = appState.scaledHeightByWidth(5);
        margin.rightMargin = appState.scaledWidth(5);
        margin.bottomMargin = appState.scaledHeightByWidth(5);
        margin = (LinearLayout.LayoutParams) binding.sharePopupLayout.whatsappButton.getLayoutParams();
        margin.width = appState.scaledWidth(285);
        margin.height = appState.scaledHeightByWidth(63);
        margin.leftMargin = appState.scaledWidth(5);
        margin.topMargin = appState.scaledHeightByWidth(5);
        margin.rightMargin = appState.scaledWidth(5);
        margin.bottomMargin = appState.scaledHeightByWidth(5);

        // Top and bottom arrows are inset 10 from their left or right edge, and side arrows 10
        // from their top or bottom edge. positionPopup later overwrites the vertical margin of the
        // side arrow it shows.
        ConstraintLayout.LayoutParams arrow = (ConstraintLayout.LayoutParams) binding.sharePopupLayout.topLeftArrow.getLayoutParams();
        arrow.width = appState.scaledWidth(21);
        arrow.height = appState.scaledHeightByWidth(24);
        arrow.leftMargin = appState.scaledWidth(10);

        arrow = (ConstraintLayout.LayoutParams) binding.sharePopupLayout.topRightArrow.getLayoutParams();
        arrow.width = appState.scaledWidth(21);
        arrow.height = appState.scaledHeightByWidth(24);
        arrow.rightMargin = appState.scaledWidth(10);

        arrow = (ConstraintLayout.LayoutParams) binding.sharePopupLayout.bottomLeftArrow.getLayoutParams();
        arrow.width = appState.scaledWidth(21);
        arrow.height = appState.scaledHeightByWidth(24);
        arrow.leftMargin = appState.scaledWidth(10);

        arrow = (ConstraintLayout.LayoutParams) binding.sharePopupLayout.bottomRightArrow.getLayoutParams();
        arrow.width = appState.scaledWidth(21);
        arrow.height = appState.scaledHeightByWidth(24);
        arrow.rightMargin = appState.scaledWidth(10);

        arrow = (ConstraintLayout.LayoutParams) binding.sharePopupLayout.leftBottomArrow.getLayoutParams();
        arrow.width = appState.scaledWidth(21);
        arrow.height = appState.scaledHeightByWidth(24);
        arrow.bottomMargin = appState.scaledHeightByWidth(10);

        arrow = (ConstraintLayout.LayoutParams) binding.sharePopupLayout.rightBottomArrow.getLayoutParams();
        arrow.width = appState.scaledWidth(21);
        arrow.height = appState.scaledHeightByWidth(24);
        arrow.bottomMargin = appState.scaledHeightByWidth(10);

        arrow = (ConstraintLayout.LayoutParams) binding.sharePopupLayout.leftTopArrow.getLayoutParams();
        arrow.width = appState.scaledWidth(21);
        arrow.height = appState.scaledHeightByWidth(24);
        arrow.topMargin = appState.scaledHeightByWidth(10);

        arrow = (ConstraintLayout.LayoutParams) binding.sharePopupLayout.rightTopArrow.getLayoutParams();
        arrow.width = appState.scaledWidth(21);
        arrow.height = appState.scaledHeightByWidth(24);
        arrow.topMargin = appState.scaledHeightByWidth(10);

        // The one-second delay lets the share button be laid out first. Before layout its width,
        // height and position would read as zero, and positionPopup depends on all three.
        showPopupDelayed(binding.shareButton);
    }
    /**
     * Loads the banner from getImageUrl(bannerName) with the disk cache off, the memory cache
     * skipped and a time-based signature, so every opening fetches the image anew. Only a
     * successful load hides the loader and enables the banner, which onCreate had disabled, so
     * taps do nothing until the image is shown.
     */
    private void loadBackgroundImage(){
        Glide.with(this).load(appState.getImageUrl(appState.bannerName)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).signature(new
                ObjectKey(System.currentTimeMillis())).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean isFirst) {
                // Returning false lets Glide carry on with its own failure handling. The loader
                // stays visible and the banner stays disabled.
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirst) {
                binding.imageLoader.setVisibility(View.GONE);
                binding.bannerImage.setVisibility(View.VISIBLE);
                binding.bannerImage.setEnabled(true);
                // Returning false lets Glide put the drawable into bannerImage itself.
                return false;
            }
        }).into(binding.bannerImage);
    }
    /**
     * Opens the Maintenance screen with the given value as the extra "value", in a new task, with
     * a slide-in animation. onResume calls this with 1.
     */
    private void openMaintenance(int i){
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", i);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }
    /**
     * Compares each entry, trimmed and ignoring case, with the five uppercase platform names and
     * shows the matching button. An entry with stray spaces or lower-case letters still matches,
     * and unknown entries are skipped. A non-empty list in which nothing matches leaves the share
     * button visible with an empty popup.
     */
    private void showShareIcons(JSONArray icons, View iconContainer){
        if(icons != null && icons.length() > 0){
            for(int i = 0 ; i < icons.length() ; i ++){
                if (icons.optString(i).trim().equalsIgnoreCase("FACEBOOK")) {
                    binding.sharePopupLayout.facebookButton.setVisibility(View.VISIBLE);
                } else if (icons.optString(i).trim().equalsIgnoreCase("MESSENGER")) {
                    binding.sharePopupLayout.messengerButton.setVisibility(View.VISIBLE);
                } else if (icons.optString(i).trim().equalsIgnoreCase("INSTAGRAM")) {
                    binding.sharePopupLayout.instagramButton.setVisibility(View.VISIBLE);
                } else if (icons.optString(i).trim().equalsIgnoreCase("TWITTER")) {
                    binding.sharePopupLayout.twitterButton.setVisibility(View.VISIBLE);
                } else if (icons.optString(i).trim().equalsIgnoreCase("WHATSAPP")) {
                    binding.sharePopupLayout.whatsappButton.setVisibility(View.VISIBLE);
                }
            }

        }else iconContainer.setVisibility(View.GONE);
    }
    /**
     * Needs handler to exist already; onCreate calls initHandler before setupButtons for this
     * reason.
     */
    private void showPopupDelayed(View view){
        handler.postDelayed(() -> positionPopup(view), 1000);
    }
    /**
     * With a deep link, it records a screen-view event, starts the banner load and replaces the
     * default description with deepLinkText. Without one, it hides the loader, banner and
     * description and shows a toast. In that case the banner is never enabled, so handleAction
     * cannot be reached.
     */
    private void setupDashboard(){
        if(!appState.deepLink.isEmpty()){
            try {
                // trackScreenEvent can throw JSONException. It is caught here so the banner still
                // loads if tracking fails.
                appState.trackScreenEvent(appState.keys.screenView, appState.keys.moreGameScreen, appState.deepLink, "", "", appState.eventSource);
            } catch (JSONException e) {appState.logException(e);e.printStackTrace();}
            loadBackgroundImage();
            binding.descriptionText.setText(appState.deepLinkText);
        } else {
            binding.imageLoader.setVisibility(View.GONE);
            binding.bannerImage.setVisibility(View.GONE);
            binding.descriptionText.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "No Data found..", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Gives the five platform buttons bold text at a scaled size of 28 and a scaled left padding
     * of 25, with no padding on the other sides.
     */
    private void applyTextStyles() {
        binding.sharePopupLayout.facebookButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaledHeightByWidth(28));
        binding.sharePopupLayout.facebookButton.setTypeface(appState.typeface, Typeface.BOLD);
        binding.sharePopupLayout.facebookButton.setPadding(appState.scaledWidth(25), appState.scaledHeightByWidth(0), appState.scaledWidth(0), appState.scaledHeightByWidth(0));

        binding.sharePopupLayout.twitterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaledHeightByWidth(28));
        binding.sharePopupLayout.twitterButton.setTypeface(appState.typeface, Typeface.BOLD);
        binding.sharePopupLayout.twitterButton.setPadding(appState.scaledWidth(25), appState.scaledHeightByWidth(0), appState.scaledWidth(0), appState.scaledHeightByWidth(0));

        binding.sharePopupLayout.instagramButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaledHeightByWidth(28));
        binding.sharePopupLayout.instagramButton.setTypeface(appState.typeface, Typeface.BOLD);
        binding.sharePopupLayout.instagramButton.setPadding(appState.scaledWidth(25), appState.scaledHeightByWidth(0), appState.scaledWidth(0), appState.scaledHeightByWidth(0));

        binding.sharePopupLayout.whatsappButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaledHeightByWidth(28));
        binding.sharePopupLayout.whatsappButton.setTypeface(appState.typeface, Typeface.BOLD);
        binding.sharePopupLayout.whatsappButton.setPadding(appState.scaledWidth(25), appState.scaledHeightByWidth(0), appState.scaledWidth(0), appState.scaledHeightByWidth(0));

        binding.sharePopupLayout.messengerButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.scaledHeightByWidth(28));
        binding.sharePopupLayout.messengerButton.setTypeface(appState.typeface, Typeface.BOLD);
        binding.sharePopupLayout.messengerButton.setPadding(appState.scaledWidth(25), appState.scaledHeightByWidth(0), appState.scaledWidth(0), appState.scaledHeightByWidth(0));
    }
    /**
     * Returns the last capture stored by captureScreenshot, or null if share has not been pressed
     * yet.
     */
    static Bitmap getScreenshot(Activity_moreGame activity ){
        return activity.screenshot;
    }
    /**
     * The one-argument Handler uses the looper of the thread that creates it, here the main thread
     * from onCreate. Its callback's boolean tells Handler whether the message was fully handled.
     */
    private void initHandler() {
        handler = new Handler(message -> {
            return handleMessage(message);
        });
    }
    /**
     * Hides an open popup first so it is not drawn into the capture. It then copies the root
     * view's drawing cache into screenshot and posts shareOnPlatform.
     */
    private void captureScreenshot(View v){
        if(binding.sharePopup.getVisibility() == View.VISIBLE)hidePopup();
        View decorView = getWindow().getDecorView();
        View rootView = decorView.getRootView();
        rootView.setDrawingCacheEnabled(true);
        // The copy is needed because turning the drawing cache off on the next line destroys the
        // cached bitmap that getDrawingCache returned.
        Bitmap shareBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        screenshot = shareBitmap;
        // Posting defers sharing until the current click handling has finished.
        refreshHandler();
    }
    // Places the share popup beside the share button on the side that has room and shows the matching arrow.
    private void positionPopup(View targetButton) {
        int left = 0, top = 0;
        int[] xy = new int[2];
        // The button's position as given by appState's getViewX and getViewY, used below as the
        // popup's reference point.
        xy[0] = appState.getViewX(targetButton);
        xy[1] = appState.getViewY(targetButton);
        int itemWidth = targetButton.getWidth();
        int itemHeight = targetButton.getHeight();
        // These margins are added twice to each popup span below, once per side.
        int widthMargin = appState.scaledWidth(0);
        int heightMargin = appState.scaledHeightByWidth(0);

        // An UNSPECIFIED measure returns the popup's preferred size without a parent limit. This
        // is needed because the popup is not visible and has no laid-out size yet.
        binding.sharePopup.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int dwidth =  binding.sharePopup.getMeasuredWidth();
        int dheight =  binding.sharePopup.getMeasuredHeight();

        // The side arrow's height is used to centre a side arrow on the button, and its width to
        // offset the popup when an arrow sits above or below.
        this.binding.sharePopupLayout.leftBottomArrow.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int arrowHeight = this.binding.sharePopupLayout.leftBottomArrow.getMeasuredHeight();
        int arrowWidth = this.binding.sharePopupLayout.leftBottomArrow.getMeasuredWidth();

        this.binding.sharePopupLayout.bottomRightArrow.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int bottomArrowHeight = this.binding.sharePopupLayout.bottomRightArrow.getMeasuredHeight();

        // The popup goes left of the button if it fits there, otherwise right, otherwise above or
        // below. For example, with margins 0, button x 700 and popup width 300, 700 ≥ 300, so left
        // = 400 and the popup's right edge touches the button's left edge.
        int popupSpanX = widthMargin * 2 + dwidth;
        if (xy[0] >= popupSpanX) {
            left = xy[0] - popupSpanX;
            int popupSpanY = heightMargin * 2 + dheight;
            if (xy[1] >= popupSpanY) {
                // This aligns the popup's bottom with the button's bottom plus the arrow height.
                // For example, y 500, button height 60, arrow 24 and popup height 400 give top =
                // 500 + 60 + 24 - 400 = 184.
                top = xy[1] + itemHeight + bottomArrowHeight - dheight;

                ConstraintLayout.LayoutParams arrowParams = (ConstraintLayout.LayoutParams) this.binding.sharePopupLayout.rightBottomArrow.
                        getLayoutParams();
                // Centres the arrow on the button. With button height 60 and arrow height 24 the
                // margin is 30 - 12 = 18.
                arrowParams.bottomMargin = itemHeight / 2 - arrowHeight / 2;
                this.binding.sharePopupLayout.rightBottomArrow.setLayoutParams(arrowParams);
                this.binding.sharePopupLayout.rightBottomArrow.setVisibility(View.VISIBLE);

                this.binding.sharePopupLayout.getRoot().requestLayout();
                this.binding.sharePopupLayout.getRoot().invalidate();
            } else if (xy[1] + itemHeight + popupSpanY <= this.appState.screenHeight) {
                top = xy[1] - bottomArrowHeight;

                ConstraintLayout.LayoutParams arrowParams = (ConstraintLayout.LayoutParams) this.binding.sharePopupLayout.rightTopArrow.
                        getLayoutParams();
                arrowParams.topMargin = itemHeight / 2 - arrowHeight / 2;
                this.binding.sharePopupLayout.rightTopArrow.setLayoutParams(arrowParams);
                this.binding.sharePopupLayout.rightTopArrow.setVisibility(View.VISIBLE);

                this.binding.sharePopupLayout.getRoot().requestLayout();
                this.binding.sharePopupLayout.getRoot().invalidate();
            } else {
                // If neither vertical placement fits, the popup is pinned to the top and no arrow
                // is shown.
                top = 0;
            }
        } else {
            // right is the button's right edge. The popup is placed just past it when its full
            // span still ends within screenWidth.
            int right = itemWidth + xy[0];
            int screenWidth = this.appState.screenWidth;
            if (popupSpanX + right <= screenWidth) {
                left = right + widthMargin;
                int popupSpanY = heightMargin * 2 + dheight;
                if (xy[1] >= popupSpanY) {
                    top = xy[1] + itemHeight + bottomArrowHeight - dheight;

                    ConstraintLayout.LayoutParams arrowParams = (ConstraintLayout.LayoutParams) this.binding.sharePopupLayout.leftBottomArrow.
                            getLayoutParams();
                    arrowParams.bottomMargin = itemHeight / 2 - arrowHeight / 2;
                    this.binding.sharePopupLayout.leftBottomArrow.setLayoutParams(arrowParams);
                    this.binding.sharePopupLayout.leftBottomArrow.setVisibility(View.VISIBLE);

                    this.binding.sharePopupLayout.getRoot().requestLayout();
                    this.binding.sharePopupLayout.getRoot().invalidate();
                } else if (xy[1] + itemHeight + popupSpanY <= this.appState.screenHeight) {
                    top = xy[1] - bottomArrowHeight;

                    ConstraintLayout.LayoutParams arrowParams = (ConstraintLayout.LayoutParams) this.binding.sharePopupLayout.leftTopArrow.
                            getLayoutParams();
                    arrowParams.topMargin = itemHeight / 2 - arrowHeight / 2;
                    this.binding.sharePopupLayout.leftTopArrow.setLayoutParams(arrowParams);
                    this.binding.sharePopupLayout.leftTopArrow.setVisibility(View.VISIBLE);

                    this.binding.sharePopupLayout.getRoot().requestLayout();
                    this.binding.sharePopupLayout.getRoot().invalidate();
                } else {
                    top = 0;
                }
            } else {
                // Reached when the popup fits on neither side, so it goes above the button or,
                // failing that, below it. For example, with screen width 720, popup width 500,
                // button x 100 and width 150: 100 < 500 and 250 + 500 > 720, so this branch runs.
                int popupSpanY = dheight + heightMargin * 2;
                if (xy[1] >= popupSpanY) {
                    top = xy[1] - popupSpanY;

                    // If the popup starting at the button's x would run past the screen, it is
                    // right-aligned to the button with the right arrow. Otherwise it starts one
                    // arrow width left of the button with the left arrow. In the example, 100 +
                    // 500 < 720, so left = 100 - 21 = 79 for an arrow width of 21.
                    if (xy[0] + dwidth >= screenWidth) {
                        left = right + arrowWidth - dwidth;
                        this.binding.sharePopupLayout.bottomRightArrow.setVisibility(View.VISIBLE);
                    } else {
                        left = xy[0] - arrowWidth;
                        this.binding.sharePopupLayout.bottomLeftArrow.setVisibility(View.VISIBLE);
                    }
                } else {
                    int bottom = xy[1] + itemHeight;
                    if (popupSpanY + bottom <= this.appState.screenHeight) {
                        top = bottom + heightMargin;

                        if (xy[0] + dwidth >= screenWidth) {
                            left = right + arrowWidth - dwidth;
                            this.binding.sharePopupLayout.topRightArrow.setVisibility(View.VISIBLE);
                        } else {
                            left = xy[0] - arrowWidth;
                            this.binding.sharePopupLayout.topLeftArrow.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With no room on any side, the popup sits at the top-left corner and no
                        // arrow is shown.
                        top = 0;
                        left = 0;
                    }
                }
            }
        }

        // The margins are written into the popup's existing FrameLayout params. The popup is set
        // GONE so this placement waits until shareOnPlatform makes it VISIBLE, and that change
        // lays it out with these margins. Placement runs only once, so the arrow chosen here stays
        // for the life of the screen.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.sharePopup.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        binding.sharePopup.setVisibility(View.GONE);
    }
    /**
     * With more than one platform the popup is shown for the user to choose. With exactly one, the
     * screenshot is shared straight to it and a share event is tracked. With an empty list
     * optString(0) returns an empty string, so no branch matches and nothing is shared.
     */
    private void shareOnPlatform() {
        JSONArray icons = this.appState.sharePlatforms;
        if(icons.length() > 1) this.binding.sharePopup.setVisibility(View.VISIBLE);
        else {
            this.binding.sharePopup.setVisibility(View.GONE);
            if (icons.optString(0).trim().equalsIgnoreCase("FACEBOOK")) {
                PreferenceManager.shareOnFacebook(screenshot, this.appState.shareLink, getApplicationContext());
                appState.trackShareEvent(this.appState.keys.eventCategory, this.appState.keys.shareEvent, this.appState.keys.moreGameShare, this.appState.keys.facebook, "");
            } else if (icons.optString(0).trim().equalsIgnoreCase("MESSENGER")) {
                PreferenceManager.shareOnMessenger(screenshot, getApplicationContext());
                appState.trackShareEvent(this.appState.keys.eventCategory, this.appState.keys.shareEvent, this.appState.keys.moreGameShare, this.appState.keys.messenger, "");
            } else if (icons.optString(0).trim().equalsIgnoreCase("INSTAGRAM")) {
                PreferenceManager.shareOnInstagram(screenshot, getApplicationContext());
                appState.trackShareEvent(this.appState.keys.eventCategory, this.appState.keys.shareEvent, this.appState.keys.moreGameShare, this.appState.keys.instagram, "");
            } else if (icons.optString(0).trim().equalsIgnoreCase("TWITTER")) {
                PreferenceManager.shareOnTwitter(screenshot, this.appState.shareLink, getApplicationContext());
                appState.trackShareEvent(this.appState.keys.eventCategory, this.appState.keys.shareEvent, this.appState.keys.moreGameShare, this.appState.keys.twitter, "");
            } else if (icons.optString(0).trim().equalsIgnoreCase("WHATSAPP")) {
                PreferenceManager.shareOnWhatsApp(screenshot, this.appState.shareLink, getApplicationContext());
                appState.trackShareEvent(this.appState.keys.eventCategory, this.appState.keys.shareEvent, this.appState.keys.moreGameShare, this.appState.keys.whatsapp, "");
            }
        }
    }
    /**
     * Message 1065 must carry store data as JSON text in obj. It hides the loading dialog, saves
     * the data, opens Store on the tab chosen by isChipsMode, closes this screen and returns true.
     * Every other message is copied and forwarded to Dashboard when it has a handler, and returns
     * false.
     */
    private boolean handleMessage(Message message) {
        int messageID = message.what;
        if (messageID == 1065) {
            try{
                // The dialog is hidden in its own try so a dialog error cannot stop the store from
                // opening.
                dialogHelper.stopAndHide();
            }catch (Exception e){
                appState.logException(e);
            }
            try {
                // If the text is not valid JSON, the exception is logged, the screen stays open
                // and the message still counts as handled.
                JSONObject jsonObject = new JSONObject(message.obj.toString());
                appState.storeData.setStoreData(jsonObject);
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", isChipsMode);
                intent.putExtra("DATA", jsonObject.toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                closeScreen();

            } catch (JSONException e) {appState.logException(e);e.printStackTrace();}
            return true;
        }else if (Dashboard.handler != null) {
            Message msg = new Message();
            // The message is copied because the one passed in belongs to this Handler's dispatch
            // and cannot be queued again.
            msg.copyFrom(message);
            Dashboard.handler.sendMessage(msg);
        }
        return false;
    }
    private void hidePopup() {binding.sharePopup.setVisibility(View.INVISIBLE);}
    /**
     * Compares the deep link with each action key in turn; a key with no match leaves the screen
     * open. Most branches start a screen or send a request and then call closeScreen. The store
     * branches, when store data is missing, instead show the loading dialog, send "CCS" and stay
     * open for message 1065.
     */
    private void handleAction(String actionUrl) {
        if (actionUrl.equals(appState.keys.actionOpen)) {
            PreferenceManager.setGameMode("play_open");
            startActivity(new Intent(this, Activity_Open.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            closeScreen();

        } else if (actionUrl.equals(appState.keys.actionOpen5k)) {
            // Sends Dashboard message 506 first, then records the game mode and variant, then
            // requests a game of type index 6 with the entry amount as the boot value.
            if (Dashboard.handler != null) {Dashboard.handler.sendEmptyMessage(506);}
            PreferenceManager.setGameMode("play_open");
            PreferenceManager.setGameVariant("5k");
            sendPlayRequestWithAmount(6, 0, 0, appState.entryAmount);
            closeScreen();
        } else if (actionUrl.equals(appState.keys.loot)) {
            PreferenceManager.setGameMode("play_now");
            PreferenceManager.setGameVariant("loot");
            // The request carries game type index 0 with the loot flag set to 1.
            sendQuickPlayRequest(0, 0, 0);
            closeScreen();
        }
        // Opens the external URL only when it is not empty. The screen closes either way.
        if(actionUrl.equals(appState.keys.actionExternalLink)){if (appState.externalUrl.length() > 0) {openUrl(appState.externalUrl);}closeScreen();}
        if(actionUrl.equals(appState.keys.actionReward)){
            // Dashboard is sent 30001 only when reward data exists and Dashboard has a handler.
            // The screen closes either way.
            if (!appState.rewardData.isEmpty()) {if (Dashboard.handler != null) {Dashboard.handler.sendEmptyMessage(30001);}}
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionMatka)) {
            Intent intent = new Intent(this, MatkaGameScreen.class);
            intent.putExtra(appState.keys.fromMoreGame, true);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionChipStore)) {
            // isChipsMode is set before any request, so the Store opened later from message 1065
            // shows the chip tab.
            isChipsMode = true;
            if (appState.storeData.getStoreData().length() > 0) {
                try {appState.trackEvent(appState.keys.eventCategory, "diamond_store", "lobby", appState.keys.lobby, "", "", "", "", "", "", "");
                } catch (JSONException e) {appState.logException(e);e.printStackTrace();}

                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", true);
                intent.putExtra("DATA", appState.storeData.getStoreData().toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                closeScreen();
            } else {
                try{
                    dialogHelper.show(getResources().getString(R.string.loadingMessage));
                }catch (Exception e){
                    appState.logException(e);
                }
                // The empty JSON event "CCS" is sent through EventSender. The screen stays open
                // with the loading dialog, which handleMessage hides when message 1065 arrives.
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        } else if (actionUrl.equals(appState.keys.actionDiamondStore)) {
            // Same flow as the chip store, except the Store opens on the diamond tab, both here
            // and later from message 1065.
            isChipsMode = false;
            if (appState.storeData.getStoreData().length() > 0) {
                try {
                    appState.trackEvent(appState.keys.eventCategory, "diamond_store", "lobby", appState.keys.lobby, "", "", "", "", "", "", "");
                } catch (JSONException e) {appState.logException(e);e.printStackTrace();}

                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", false);
                intent.putExtra("DATA", appState.storeData.getStoreData().toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                closeScreen();
            } else {
                try{
                    dialogHelper.show(getResources().getString(R.string.loadingMessage));
                }catch (Exception e){
                    appState.logException(e);
                }
                EventSender.sendEvent(new JSONObject(), "CCS");
            }
        }
        if (actionUrl.equals(appState.keys.actionHiLoHelp)) {
            startActivity(new Intent(this, Activity_hilowhelp.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            closeScreen();

        }
        if (actionUrl.equals(appState.keys.actionScratch)) {
            Intent intent = new Intent(this, Activity_scratchGame.class);
            intent.putExtra(appState.keys.fromMoreGame, true);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionLuckyDraw)) {
            Intent intent = new Intent(this, Activity_LuckyDraw.class);
            intent.putExtra(appState.keys.fromMoreGame, true);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionSpecialOffer)) {
            // The offer is used only when it is non-empty and has a DashImage key; otherwise the
            // code falls back to the chip store. An offer with no type opens
            // Activity_SpecialOffer. Any getString failure is caught below, and the screen still
            // closes.
            if (appState.storeData.specialOffer.length() > 0 && appState.storeData.specialOffer.has("DashImage")) {
                try {
                    if (appState.storeData.specialOffer.has(appState.keys.offerType)) {
                        // Types other than the first, second and third offer types go to the older
                        // offer screens: the web type opens WebActivitythree after a tracked
                        // click, and any other type opens Activity_SpecialOffer.
                        if (!appState.storeData.specialOffer.getString(appState.keys.offerType).
                                equalsIgnoreCase(appState.keys.firstOfferType) &&
                                !appState.storeData.specialOffer.getString(appState.keys.offerType).
                                        equalsIgnoreCase(appState.keys.secondOfferType) &&
                                !appState.storeData.specialOffer.getString(appState.keys.offerType).
                                        equalsIgnoreCase(appState.keys.thirdOfferType)) {
                            if (appState.storeData.specialOffer.getString(appState.keys.offerType).
                                    equalsIgnoreCase(appState.keys.webOfferType)) {
                                appState.trackEvent(appState.keys.eventCategory, appState.keys.offerEvent,
                                        appState.keys.lobby + "_" + appState.sourceTag, appState.keys.offerClick,
                                        appState.keys.webOfferPrefix + appState.storeData.specialOffer.getString(appState.keys.offerId)
                                                + "_" + appState.offerTag, "", "", "", "", "", "");
                                Intent intent = new Intent(this, WebActivitythree.class);
                                intent.putExtra(appState.keys.webOfferType, true);
                                // The web offer URL is offerUrl followed by the fixed query
                                // "?det=android".
                                intent.putExtra("url", appState.offerUrl + "?det=android");
                                startActivity(intent);
                                overridePendingTransition(R.anim.webEnter, 0);
                            } else {
                                Intent intent = new Intent(this, Activity_SpecialOffer.class);
                                intent.putExtra(appState.keys.offerData,
                                        appState.storeData.specialOffer.toString());
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.slide_in_left, 0);
                            }
                        } else {
                            // The first, second and third types each track a click with their own
                            // prefix plus the offer id and then open Activity_SpecialOffer_new.
                            // The final else covers the second type by elimination.
                            if (appState.storeData.specialOffer.getString(appState.keys.offerType).
                                    equalsIgnoreCase(appState.keys.firstOfferType)) {
                                appState.trackEvent(appState.keys.eventCategory, appState.keys.offerEvent,
                                        appState.keys.lobby + "_" + appState.sourceTag, appState.keys.offerClick,
                                        appState.keys.firstOfferPrefix + appState.storeData.specialOffer.getString(appState.keys.offerId),
                                        "", "", "", "", "", "");
                            } else if (appState.storeData.specialOffer.getString(appState.keys.offerType).
                                    equalsIgnoreCase(appState.keys.thirdOfferType)) {
                                appState.trackEvent(appState.keys.eventCategory, appState.keys.offerEvent,
                                        appState.keys.lobby + "_" + appState.sourceTag, appState.keys.offerClick,
                                        appState.keys.thirdOfferPrefix + appState.storeData.specialOffer.getString(appState.keys.offerId),
                                        "", "", "", "", "", "");
                            } else {
                                appState.trackEvent(appState.keys.eventCategory, appState.keys.offerEvent,
                                        appState.keys.lobby + "_" + appState.sourceTag, appState.keys.offerClick,
                                        appState.keys.secondOfferPrefix + appState.storeData.specialOffer.getString(appState.keys.offerId),
                                        "", "", "", "", "", "");
                            }
                            Intent intent = new Intent(this, Activity_SpecialOffer_new.class);
                            intent.putExtra(appState.keys.offerData,
                                    appState.storeData.specialOffer.toString());
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.slide_in_left, 0);
                        }
                    } else {
                        Intent intent = new Intent(this, Activity_SpecialOffer.class);
                        intent.putExtra(appState.keys.offerData,
                                appState.storeData.specialOffer.toString());
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }
                } catch (JSONException e) {
                    appState.logException(e);
                    e.printStackTrace();
                }
            } else {
                // Fallback when there is no usable offer: it opens the chip store directly when
                // store data is already loaded.
                isChipsMode = true;
                if (appState.storeData.getStoreData().length() > 0) {
                    Intent intent = new Intent(this, Store.class);
                    intent.putExtra("isChips", true);
                    intent.putExtra("DATA", appState.storeData.getStoreData().toString());
                    intent.putExtra("isTableScreen", false);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                } else {
                    try{
                        dialogHelper.show(getResources().getString(R.string.loadingMessage));
                    }catch (Exception e){
                        appState.logException(e);
                    }
                    EventSender.sendEvent(new JSONObject(), "CCS");
                    // Returns before closeScreen so the screen stays open to receive message 1065
                    // and open the store.
                    return;
                }
            }
            // Reached after any offer or store screen opens, and also after a JSONException, so
            // the screen closes in those cases too.
            closeScreen();
        }
        // Each play branch passes game type index, ratio index and blind flag to sendPlayRequest.
        // Play now is (0,0,0), blind is (0,0,1), bluff (3,0,0), the two hukum cases (1,0,x), the
        // two royal cases (2,0,x) and tournament (4,0,0). The try lets closeScreen run even if
        // building the request throws.
        if (actionUrl.equals(appState.keys.actionPlayNow)) {
            try {
                if (Dashboard.handler != null) {Dashboard.handler.sendEmptyMessage(506);}
                sendPlayRequest(0, 0, 0);
                PreferenceManager.setGameMode("play_now");
                PreferenceManager.setGameVariant("normal");
            } catch (Exception e) {appState.logException(e);}
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionPlayBlind)) {
            try {
                if (Dashboard.handler != null) {
                    Dashboard.handler.sendEmptyMessage(506);
                }
                PreferenceManager.setGameMode("play_now");
                PreferenceManager.setGameVariant("blind");
                sendPlayRequest(0, 0, 1);
            } catch (Exception e) {
                appState.logException(e);
            }
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionBluff)) {
            try {
                if (Dashboard.handler != null) {
                    Dashboard.handler.sendEmptyMessage(506);
                }
                PreferenceManager.setGameMode("play_now");
                PreferenceManager.setGameVariant("bluff");
                sendPlayRequest(3, 0, 0);
            } catch (Exception e) {
                appState.logException(e);
            }
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionHukum)) {
            try {
                if (Dashboard.handler != null) {
                    Dashboard.handler.sendEmptyMessage(506);
                }
                PreferenceManager.setGameMode("hukum");
                PreferenceManager.setGameVariant("normal");
                sendPlayRequest(1, 0, 0);
            } catch (Exception e) {
                appState.logException(e);
            }
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionHukumBlind)) {
            try {
                if (Dashboard.handler != null) {
                    Dashboard.handler.sendEmptyMessage(506);
                }
                PreferenceManager.setGameMode("hukum");
                PreferenceManager.setGameVariant("blind");
                sendPlayRequest(1, 0, 1);
            } catch (Exception e) {
                appState.logException(e);
            }
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionRoyal)) {
            try {
                if (Dashboard.handler != null) {
                    Dashboard.handler.sendEmptyMessage(506);
                }
                PreferenceManager.setGameMode("royal");
                PreferenceManager.setGameVariant("normal");
                sendPlayRequest(2, 0, 0);
            } catch (Exception e) {
                appState.logException(e);
            }
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionRoyalBlind)) {
            try {
                if (Dashboard.handler != null) {
                    Dashboard.handler.sendEmptyMessage(506);
                }
                PreferenceManager.setGameMode("royal");
                PreferenceManager.setGameVariant("blind");
                sendPlayRequest(2, 0, 1);
            } catch (Exception e) {
                appState.logException(e);
            }
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionTournament)) {
            try {
                if (Dashboard.handler != null) {
                    Dashboard.handler.sendEmptyMessage(506);
                }
                PreferenceManager.setGameMode("tournament");
                PreferenceManager.setGameVariant("");
                sendPlayRequest(4, 0, 0);
            } catch (Exception e) {
                appState.logException(e);
            }
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionPrivateTable)) {
            startActivity(new Intent(this, PrivateTable.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            PreferenceManager.setGameMode("private");
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionPlayOnTables)) {
            startActivity(new Intent(this, PlayOnTables.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            PreferenceManager.setGameMode("play_on");
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionNoLimit)) {
            startActivity(new Intent(this, No_limit.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            PreferenceManager.setGameMode("no_limit");
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionMagicBox)) {
            startActivity(new Intent(this, Activity_MagicBox.class));
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionFreeChips)) {
            Intent intent = new Intent(this, GetFreeChips.class);
            intent.putExtra("freeChips", true);
            intent.putExtra("isAuto", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionWeeklyLeaderboard)) {
            Intent intent = new Intent(this, Leaderboard.class);
            intent.putExtra("isWeekly", true);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionLeaderboard)) {
            Intent intent = new Intent(this, Leaderboard.class);
            intent.putExtra("isWeekly", false);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, 0);
            closeScreen();
        }
        // If some modes are already unlocked, Dashboard is told to open one through the
        // openUnlockedMode message. Otherwise the UnlockNewModes screen is started.
        if (actionUrl.equals(appState.keys.actionUnlockModes)) {
            if (PreferenceManager.getUnlockedModes().length() > 0) {
                Message message1 = new Message();
                message1.what = appState.messageCodes.openUnlockedMode;
                Dashboard.handler.sendMessage(message1);
            } else {
                startActivity(new Intent(this, UnlockNewModes.class));
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            }
            closeScreen();
        }
        // The three buddies actions differ only in OpenScreen: 0 for this key, 2 for the tab-two
        // key and 1 for the tab-one key.
        if (actionUrl.equals(appState.keys.actionBuddies)) {
            Intent intent = new Intent(this, Activity_Buddies.class);
            intent.putExtra("showFacebook", false);
            intent.putExtra("isFromDeepLinking", true);
            intent.putExtra("OpenScreen", 0);
            startActivity(intent);
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionBuddiesTabTwo)) {
            Intent intent = new Intent(this, Activity_Buddies.class);
            intent.putExtra("showFacebook", false);
            intent.putExtra("isFromDeepLinking", true);
            intent.putExtra("OpenScreen", 2);
            startActivity(intent);
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionBuddiesTabOne)) {
            Intent intent = new Intent(this, Activity_Buddies.class);
            intent.putExtra("showFacebook", false);
            intent.putExtra("isFromDeepLinking", true);
            intent.putExtra("OpenScreen", 1);
            startActivity(intent);
            closeScreen();
        }
        if (actionUrl.equals(appState.keys.actionClose)) {
            closeScreen();
        }
        // Closes with a slide-out animation and then sends Dashboard message 3003.
        if (actionUrl.equals(appState.keys.actionCloseToDashboard)) {
            closeScreen();
            overridePendingTransition(0, android.R.anim.slide_out_right);
            Message m = new Message();
            m.what = 3003;
            Dashboard.handler.sendMessage(m);
        }
    }
    /**
     * Posting through the handler runs shareOnPlatform on the main thread after the capture has
     * finished.
     */
    private void refreshHandler() { this.handler.post(() -> { shareOnPlatform(); }); }
    /**
     * gcode and ratioType index gameTypes and ratios. An index out of range throws inside the try,
     * is logged, and the "FTAJ" event is still sent with only the fields put before the failure.
     * Unlike the other two request methods, this one also sends Dashboard message 506 itself.
     */
    public void sendPlayRequest(int gcode, int ratioType, int bType) {
        if(Dashboard.handler != null) Dashboard.handler.sendEmptyMessage(506);
        JSONObject json = new JSONObject();
        try {
            json.put(appState.keys.gameType, appState.keys.gameTypes[gcode]);
            json.put(appState.keys.ratio, appState.keys.ratios[ratioType]);
            json.put(appState.keys.blind, bType);

        } catch (Exception e) {appState.logException(e);}
        EventSender.sendEvent(json, "FTAJ");
    }
    /**
     * Same request as sendPlayRequest plus the boot value amount and the fixed boot mode key. It
     * does not notify Dashboard; the caller sends 506 first.
     */
    public void sendPlayRequestWithAmount(int gcode, int ratioType, int bType, long amount) {
        JSONObject json = new JSONObject();
        try {
            json.put(appState.keys.gameType, appState.keys.gameTypes[gcode]);
            json.put(appState.keys.ratio, appState.keys.ratios[ratioType]);
            json.put(appState.keys.blind, bType);
            json.put(appState.keys.bootValue, amount);
            json.put(appState.keys.mode, appState.keys.fixedBootMode);
        } catch (Exception e) {appState.logException(e);}
        EventSender.sendEvent(json, "FTAJ");
    }
    /**
     * Opens the URL with ACTION_VIEW. A parse or start failure, including having no app that can
     * handle the URL, is logged rather than thrown.
     */
    public void openUrl(String url){
        try{
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }catch (Exception e){
            appState.logException(e);
            e.printStackTrace();
        }
    }
    /**
     * Same fields as sendPlayRequest with the loot flag set to 1, sent as "FTAJ" without notifying
     * Dashboard.
     */
    public void sendQuickPlayRequest(int gcode, int ratioType, int bType) {
        JSONObject json = new JSONObject();
        try {
            json.put(appState.keys.gameType, appState.keys.gameTypes[gcode]);
            json.put(appState.keys.ratio, appState.keys.ratios[ratioType]);
            json.put(appState.keys.loot, 1);
            json.put(appState.keys.blind, bType);
        } catch (Exception e) {appState.logException(e);}
        EventSender.sendEvent(json, "FTAJ");
    }
    /**
     * An open popup takes the first tap, which only hides it. The banner action runs only when the
     * popup is not visible, and only after the banner has been enabled by a successful image load.
     */
    @Override
    public void onClick(View view) {
        if(binding.sharePopup.getVisibility() == View.VISIBLE) binding.sharePopup.setVisibility(View.INVISIBLE);
        else if(view == binding.bannerImage){
            handleAction(appState.deepLink);
        }
    }
    /**
     * The order of calls matters here. initHandler must come before setupButtons, which schedules
     * positionPopup on the handler. applyLayoutSizes must come after the share button is set
     * INVISIBLE so that its visibility rule wins, and setupButtons must come after that so an
     * empty platform list can still hide the button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(C.crashHandlerEnabled) {
            // When the flag is on, each creation replaces the process-wide uncaught exception
            // handler with a CrashHandler bound to this activity.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Activity_moreGame.this));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activityMoreGame);
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        dialogHelper = new LoadingDialog(this);
        // Tapping outside the popup makes it INVISIBLE; taps elsewhere are left alone.
        binding.rootLayout.setOnClickListener(v -> {
            if(binding.sharePopup.getVisibility() == View.VISIBLE) binding.sharePopup.setVisibility(View.INVISIBLE);
        });
        // Default description, which setupDashboard replaces with deepLinkText when a deep link
        // exists.
        binding.descriptionText.setText(getResources().getString(R.string.moreGameDescription));
        ViewUtils.debounced(binding.bannerImage).setOnClickListener(this);
        // Disabled until Glide reports the banner image is ready, so the deep-link action cannot
        // fire on an empty banner.
        binding.bannerImage.setEnabled(false);
        binding.shareButton.setVisibility(View.INVISIBLE);
        binding.descriptionText.setTypeface(appState.typeface);
        binding.resultLabel.setTypeface(appState.typeface);
        binding.amountText.setTypeface(appState.typeface);
        binding.extraText.setTypeface(appState.typeface);
        binding.titleText.setTypeface(appState.typeface);
        binding.extraText.setVisibility(View.GONE);
        binding.resultLabel.setTextColor(getResources().getColor(R.color.resultLabelColor));

        // A positive result shows the positive label. A negative result also changes the title and
        // shows the absolute value, so -2500 is passed to formatChips as 2500. Zero shows the
        // positive label with formatChips(0).
        if(appState.resultChips > 0){
            binding.resultLabel.setText(getResources().getString(R.string.positiveResultLabel));
            binding.amountText.setText(appState.formatChips(Math.abs(appState.resultChips)));
        }
        else if(appState.resultChips < 0){
            binding.resultLabel.setText(getResources().getString(R.string.negativeResultLabel));
            binding.titleText.setText(getResources().getString(R.string.negativeResultTitle));
            binding.amountText.setText(appState.formatChips(Math.abs(appState.resultChips)));
        }
        else {
            binding.resultLabel.setText(getResources().getString(R.string.positiveResultLabel));
            binding.amountText.setText(appState.formatChips(appState.resultChips));
        }

        initHandler();

        applyLayoutSizes();

        setupDashboard();

        setupButtons();

        // The close button closes the screen and then sets a slide-out exit animation, which
        // overridePendingTransition applies even though finish has already been called.
        ViewUtils.debounced(binding.closeButton).setOnClickListener(v -> {
            closeScreen();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Calls onTrimMemory directly at the complete level so the screen's trim handling runs
            // on destroy. Errors are logged.
            onTrimMemory(Application.TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {appState.logException(e);e.printStackTrace();}
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Gives the shared socket object this screen's Handler, whose callback is handleMessage,
        // together with this activity. This is redone on each resume so the registration points
        // back here after another screen has used the socket.
        appState.socket.setHandler(handler);
        appState.socket.activity = Activity_moreGame.this;
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        // Checked on every resume, so the Maintenance screen opens whenever the service becomes
        // unavailable while this screen is in use.
        if (!PreferenceManager.isServiceAvailable()) {openMaintenance(1);}
    }
    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Calls onTrimMemory at the UI-hidden level each time the screen stops being visible.
            // Errors are logged.
            onTrimMemory(Application.TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {appState.logException(e);e.printStackTrace();}
    }
}
