package com.miraria;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;

import app.base.BaseActivity;
import app.base.BillingManager;
import app.cache.CacheStrategyConfig;
import app.holder.ImageTargetHolder;
import app.image.BitmapTarget;
import app.image.ImageTarget;
import app.listener.ImageLoadListener;
import app.signature.TimestampSignature;
import app.source.DataSource;
import org.json.JSONException;

import utils.C;
import utils.Logger2;
import utils.MagicTextView;

import views.TextViewWithImages;

public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {
    C gameState;

    TextView headerTitle;
    SeekBar stockProgressBar;

    LinearLayout bottomRow;
    LinearLayout buttonRow;
    FrameLayout cashFrame;
    FrameLayout chatLayout;
    ImageView leftIcon;

    TextView infoText;
    TextView rightHintText;

    ImageView avatarImage;
    ImageView avatarImage2;
    ImageView avatarImage3;
    ImageView iconImage;
    ImageView errorImage;

    TextView messageText;
    TextView messageText2;
    MagicTextView footerTextB;
    TextView footerTextC;
    FrameLayout adLayout;
    TextViewWithImages bannerText;
    ProgressBar levelProgressBar;
    TextView balanceLabel;
    TextView statusText;
    TextView cardText;
    TextView badgeCountText;
    TextView daysText;
    TextView footerTextD;
    TextView footerTextF;
    TextView footerText;
    private boolean isAnimating;
    private boolean initialized = false;

    Dialog loadingDialog;

    String[] defaultImageUrl;

    boolean[] checkedFlags;

    boolean hasPlanTitle, exitExtra, pingErrorExtra, hasDashImage;
    long baseCoins, bonusCoins;
    String cachedValue;
    boolean expanded;
    String dashKeys, keyPrefix;

    private class BackgroundTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return loadInBackground(params);
        }
        protected String loadInBackground(String... params) {
            Dashboard.callShowGiftBox(Dashboard.this);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            deliverResult(result);
        }

        protected void deliverResult(String data) {
            super.onPostExecute(data);
        }
    }

    /**
     * Rebuilds the dashboard offer area from gameState.session.json. Every row starts hidden and
     * is shown again only by the branch that matches the offer type. Any exception in between
     * hides cashFrame and leaves the other views as they were at that point.
     */
    private void updateOfferViews() {
        bottomRow.setVisibility(View.GONE);
        buttonRow.setVisibility(View.GONE);
        chatLayout.setVisibility(View.GONE);
        // Resets buttonRow to the base size and margins on every call, so margins set by a branch
        // on an earlier call do not carry over. The base margins are 5 on top and 20 at the
        // bottom; the offer branches lower the bottom margin to 12.
        ViewGroup.MarginLayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(this.gameState.scaleWidth(100), this.gameState.scaleHeight(50));
        buttonLayoutParams.setMargins(0, this.gameState.scaleMargin(5), 0, this.gameState.scaleMargin(20));
        buttonRow.setLayoutParams(buttonLayoutParams);

        try {
            // cachedTimer keeps its previous value when the key is absent.
            if (this.gameState.session.json.has(this.gameState.keys.offerTimerKey)) {
                this.gameState.cachedTimer = this.gameState.session.json.getLong(this.gameState.keys.offerTimerKey);
            }

            // cashFrame stays hidden until the dash bitmap arrives in showBitmap below.
            cashFrame.setVisibility(View.GONE);

            new StringBuilder("New OFFER LOGIC >>> Promotional Offer Data >>> ").append(this.gameState.session.json.toString());

            if (this.gameState.session.json.has("PromoImage")) {
                this.gameState.promoImageUrl = this.gameState.session.json.getString("PromoImage");
                new StringBuilder("GBD >>> PromoImgUrl_Old >>> ").append(this.gameState.promoImageUrl);
            }

            if (this.gameState.session.json.has("DashImage")) {
                this.gameState.dashImageUrl = this.gameState.session.json.getString("DashImage");
                new StringBuilder("GBD >>> DashPromoImgUrl_Old >>> ").append(this.gameState.dashImageUrl);
            }

            // An offer is shown only when the dash image URL is non-null, non-empty and does not
            // contain the text "null". Otherwise the else branch hides cashFrame.
            if (this.gameState.dashImageUrl != null && !this.gameState.dashImageUrl.equals("") && !this.gameState.dashImageUrl.contains("null")) {
                this.gameState.showImageOffer = false;
                Logger2.log(Logger2.tag, "_IN SIDE.......");
                cashFrame.setVisibility(View.GONE);
                levelProgressBar.setVisibility(View.GONE);
                // The signature is built from the current time and the memory cache is skipped, so
                // this call does not take the bitmap from memory.
                Glide.with(this)
                        .asBitmap()
                        .load(this.gameState.resolveUrl(this.gameState.dashImageUrl))
                        .signature(new TimestampSignature(System.currentTimeMillis()))
                        .diskCacheStrategy(CacheStrategyConfig.ALL)
                        .skipMemoryCache(true)
                        .listener(new ImageLoadListener() {
                            @Override
                            public boolean onLoadFailed(GlideException exception, Object model, ImageTarget target, boolean isFirstResource) {
                                if (exception != null) {
                                    exception.printStackTrace();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object model, Object model2, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
                                return handleBitmap((Bitmap) model, model2, target, dataSource, isFirstResource);
                            }

                            public boolean handleBitmap(Bitmap bitmap, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(new BitmapTarget() {
                            @Override
                            public void onLoadCleared(Drawable data) {
                            }

                            // The bitmap is set as the background and the foreground image is
                            // cleared, so only the background is drawn.
                            public void showBitmap(Bitmap bitmap, ImageTargetHolder holder) {
                                levelProgressBar.setVisibility(View.GONE);
                                avatarImage3.setVisibility(View.VISIBLE);
                                cashFrame.setVisibility(View.VISIBLE);
                                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                                avatarImage3.setBackground(drawable);
                                avatarImage3.setImageBitmap(null);
                                avatarImage3.invalidate();
                            }

                            @Override
                            public void onResourceReady(Object resource, ImageTargetHolder holder) {
                                showBitmap((Bitmap) resource, holder);
                            }
                        });

                if (this.gameState.session.json.has("PlanTitle")) {
                    this.gameState.planTitle = this.gameState.session.json.getString("PlanTitle");
                }

                if (this.gameState.session.json.has(this.gameState.keys.offerTypeKey)) {
                    // Offer types are compared ignoring case. An unmatched type falls through to
                    // the last else, which reads the timer without checking for it.
                    if (this.gameState.session.json.getString(this.gameState.keys.offerTypeKey).equalsIgnoreCase(this.gameState.keys.typeEdition)) {
                        // Without a timer key, this branch neither starts the timer nor clears
                        // offerVisible.
                        if (this.gameState.session.json.has(this.gameState.keys.timerMillisKey)) {
                            long timerMillis = this.gameState.session.json.getLong(this.gameState.keys.timerMillisKey);
                            new StringBuilder("New OFFER LOGIC >>> Limited Edition >>> Timer >>> ").append(timerMillis);
                            if (timerMillis > 0) {
                                buttonRow.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(this.gameState.scaleWidth(100), this.gameState.scaleHeight(50));
                                buttonLayoutParams2.setMargins(0, this.gameState.scaleMargin(5), 0, this.gameState.scaleMargin(12));
                                buttonRow.setLayoutParams(buttonLayoutParams2);
                                this.gameState.startOfferTimer(daysText, footerTextF, footerTextD, footerTextC, infoText, rightHintText, timerMillis);
                            } else {
                                cashFrame.setVisibility(View.GONE);
                                this.gameState.offerVisible = false;
                            }
                        }

                    } else if (this.gameState.session.json.getString(this.gameState.keys.offerTypeKey).equalsIgnoreCase(this.gameState.keys.typeStock)) {
                        long timerMillis2;
                        // stockTotal and stockSold are overwritten only when their keys are
                        // present. Otherwise the values already held in gameState are used.
                        if (this.gameState.session.json.has(this.gameState.keys.stockTotalKey)) {
                            this.gameState.stockTotal = this.gameState.session.json.getLong(this.gameState.keys.stockTotalKey);
                        }

                        if (this.gameState.session.json.has(this.gameState.keys.soldCountKey)) {
                            this.gameState.stockSold = this.gameState.session.json.getLong(this.gameState.keys.soldCountKey);
                        }

                        if (this.gameState.session.json.has(this.gameState.keys.timerMillisKey)) {
                            timerMillis2 = this.gameState.session.json.getLong(this.gameState.keys.timerMillisKey);
                        } else {
                            timerMillis2 = 0;
                        }

                        // A sold-out offer hides cashFrame, but offerVisible is changed only by
                        // the timer check below.
                        if (this.gameState.stockSold >= this.gameState.stockTotal) {
                            cashFrame.setVisibility(View.GONE);
                        } else {
                            new StringBuilder("New OFFER LOGIC >>> Limited Stock >>> Stock >>> ").append(this.gameState.stockTotal).append(" >>> Sold >>> ").append(this.gameState.stockSold);
                            bottomRow.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(this.gameState.scaleWidth(100), this.gameState.scaleHeight(50));
                            buttonLayoutParams2.setMargins(0, 0, 0, this.gameState.scaleMargin(12));
                            buttonRow.setLayoutParams(buttonLayoutParams2);
                            // This line runs only when stockSold < stockTotal, so with
                            // non-negative counts the percentage falls in 0..99. Multiplying by
                            // 100L first keeps the long arithmetic exact before integer division.
                            // For example, 37 sold of 150 gives 3700 / 150 = 24.
                            int soldPercent = (int) (this.gameState.stockSold * 100L / this.gameState.stockTotal);
                            stockProgressBar.setMax(100);
                            stockProgressBar.setProgress(soldPercent);
                            headerTitle.setText(soldPercent + "% " + getResources().getString(ResourceIds2.stockSoldLabel));
                        }

                        // A missing or zero timer hides the offer and clears offerVisible, even if
                        // the stock row was just made visible.
                        if (timerMillis2 > 0) {
                            this.gameState.startOfferTimer(daysText, footerTextF, footerTextD, footerTextC, infoText, rightHintText, timerMillis2);
                        } else {
                            cashFrame.setVisibility(View.GONE);
                            this.gameState.offerVisible = false;
                        }

                    } else if (this.gameState.session.json.getString(this.gameState.keys.offerTypeKey).equalsIgnoreCase(this.gameState.keys.typeTimer)) {
                        if (this.gameState.session.json.has(this.gameState.keys.stockTotalKey)) {
                            this.gameState.stockTotal = this.gameState.session.json.getLong(this.gameState.keys.stockTotalKey);
                        }

                        if (this.gameState.session.json.has(this.gameState.keys.soldCountKey)) {
                            this.gameState.stockSold = this.gameState.session.json.getLong(this.gameState.keys.soldCountKey);
                        }

                        long timerMillis;
                        if (this.gameState.session.json.has(this.gameState.keys.timerMillisKey)) {
                            timerMillis = this.gameState.session.json.getLong(this.gameState.keys.timerMillisKey);
                        } else {
                            timerMillis = 0;
                        }

                        if (timerMillis > 0) {
                            this.gameState.startOfferTimer(daysText, footerTextF, footerTextD, footerTextC, infoText, rightHintText, timerMillis);
                            buttonRow.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(this.gameState.scaleWidth(100), this.gameState.scaleHeight(50));
                            buttonLayoutParams2.setMargins(0, this.gameState.scaleMargin(5), 0, this.gameState.scaleMargin(12));
                            buttonRow.setLayoutParams(buttonLayoutParams2);
                        } else {
                            cashFrame.setVisibility(View.GONE);
                            this.gameState.offerVisible = false;
                        }

                        if (this.gameState.stockSold >= this.gameState.stockTotal) {
                            cashFrame.setVisibility(View.GONE);
                        } else {
                            new StringBuilder("New OFFER LOGIC >>> Limited Stock >>> Stock >>> ").append(this.gameState.stockTotal).append(" >>> Sold >>> ").append(this.gameState.stockSold);
                            bottomRow.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(this.gameState.scaleWidth(100), this.gameState.scaleHeight(50));
                            buttonLayoutParams2.setMargins(0, 0, 0, this.gameState.scaleMargin(12));
                            buttonRow.setLayoutParams(buttonLayoutParams2);
                            int soldPercent = (int) (this.gameState.stockSold * 100L / this.gameState.stockTotal);
                            stockProgressBar.setMax(100);
                            stockProgressBar.setProgress(soldPercent);
                            headerTitle.setText(soldPercent + "% " + getResources().getString(ResourceIds2.stockSoldLabel));
                        }

                        // This clears offerVisible when the offer is sold out or has no time left.
                        // The sold-out check above only hides cashFrame.
                        if (this.gameState.stockSold >= this.gameState.stockTotal || timerMillis <= 0) {
                            cashFrame.setVisibility(View.GONE);
                            this.gameState.offerVisible = false;
                        }

                    } else if (this.gameState.session.json.getString(this.gameState.keys.offerTypeKey).equalsIgnoreCase(this.gameState.keys.typeTimed)) {
                        // offerTag is reset on every call and stored in lower case. Without its
                        // key it stays empty.
                        this.gameState.offerTag = "";
                        if (this.gameState.session.json.has(this.gameState.keys.offerTagKey)) {
                            this.gameState.offerTag = this.gameState.session.json.getString(this.gameState.keys.offerTagKey).toLowerCase();
                        }

                        String offerParam;
                        if (this.gameState.session.json.has(this.gameState.keys.offerParamKey)) {
                            offerParam = this.gameState.session.json.getString(this.gameState.keys.offerParamKey);
                        } else {
                            offerParam = "";
                        }

                        long timerMillis;
                        if (this.gameState.session.json.has(this.gameState.keys.timerMillisKey)) {
                            timerMillis = this.gameState.session.json.getLong(this.gameState.keys.timerMillisKey);
                        } else {
                            timerMillis = 0;
                        }

                        // The offer URL is built only from a non-empty parameter. For a parameter
                        // "abc" it becomes offerBaseUrl + "abc&det=android".
                        if (!offerParam.equalsIgnoreCase("")) {
                            this.gameState.offerUrl = this.gameState.offerBaseUrl + offerParam + "&det=android";
                            // callShowGiftBox runs off the main thread, and the task result is
                            // always null.
                            new BackgroundTask().execute(new String[0]);
                        } else {
                            cashFrame.setVisibility(View.GONE);
                        }

                        if (timerMillis > 0) {
                            this.gameState.startOfferTimer(daysText, footerTextF, footerTextD, footerTextC, infoText, rightHintText, timerMillis);
                        } else {
                            cashFrame.setVisibility(View.GONE);
                            this.gameState.offerVisible = false;
                        }

                    } else {
                        // getLong is called without a has check, so a missing timer key throws.
                        // The JSONException handler below then hides cashFrame.
                        long timerMillis = this.gameState.session.json.getLong(this.gameState.keys.timerMillisKey);
                        new StringBuilder("New OFFER LOGIC >>> Limited Edition >>> Timer >>> ").append(timerMillis);
                        if (timerMillis > 0) {
                            this.gameState.startOfferTimer(daysText, footerTextF, footerTextD, footerTextC, infoText, rightHintText, timerMillis);
                        } else {
                            cashFrame.setVisibility(View.GONE);
                            this.gameState.offerVisible = false;
                        }
                    }
                }

                // The second image is loaded only when promoImageKey holds a non-empty string and
                // offerImageUrlKey is present.
                if (this.gameState.session.json.has(this.gameState.keys.promoImageKey) && !this.gameState.session.json.getString(this.gameState.keys.promoImageKey).isEmpty()) {
                    if (this.gameState.session.json.has(this.gameState.keys.offerImageUrlKey)) {
                        this.gameState.offerImageUrl = this.gameState.session.json.getString(this.gameState.keys.offerImageUrlKey);
                        scheduleDelayedAnimation(0.9F, 1.1F, 0.9F, 1.1F, 500, this.leftIcon);
                        if (!this.gameState.offerImageUrl.contains("http")) {
                            this.gameState.offerImageUrl = this.gameState.imageBaseUrl + this.gameState.offerImageUrl;
                        } else {
                            this.gameState.offerImageUrl = this.gameState.defaultUrl;
                        }
                        Glide.with(this)
                                .asBitmap()
                                .load(this.gameState.offerImageUrl)
                                .listener(new ImageLoadListener() {
                                    @Override
                                    public boolean onLoadFailed(GlideException exception, Object model, ImageTarget target, boolean isFirstResource) {
                                        chatLayout.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object model, Object model2, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
                                        return handleBitmap((Bitmap) model, model2, target, dataSource, isFirstResource);
                                    }

                                    // chatLayout becomes visible only after the bitmap is set on
                                    // errorImage, and then callSetAvatar is given the same view.
                                    public boolean handleBitmap(Bitmap bitmap, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
                                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                                        errorImage.setBackground(drawable);
                                        errorImage.setImageBitmap(null);
                                        errorImage.invalidate();
                                        chatLayout.setVisibility(View.VISIBLE);
                                        Dashboard.callSetAvatar(Dashboard.this, errorImage);
                                        return false;
                                    }
                                })
                                .into(this.errorImage);
                    }
                }
            } else {
                Logger2.log(Logger2.tag, "_OUT SIDE.......");
                cashFrame.setVisibility(View.GONE);
            }

            // This line is reached on every path that does not throw, whether or not a dash image
            // was set.
            this.gameState.trackEvent("", 0, "", "", "", 1);
        } catch (JSONException e) {
            e.getLocalizedMessage();
            cashFrame.setVisibility(View.GONE);
        } catch (Exception e2) {
            e2.getLocalizedMessage();
            cashFrame.setVisibility(View.GONE);
        }
    }
}
