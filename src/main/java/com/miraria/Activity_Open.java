/*
 * Builds a room-picker screen with four amount buttons. Each button stores a room and sub-room in
 * PreferenceManager, shows a loading dialog and hands a request to EventSender under the "FTAJ"
 * key. Replies arrive through messageHandler, which onResume registers with appUtils.navigator.
 * handleResponse dispatches them by message id: it forwards a table id as a "GTI" event, stores
 * table data and opens Table_Screen, or shows an error. While appUtils.isLoaded is false, a
 * self-reposting runnable on a second Handler animates imageG until onDestroy removes it, and the
 * imageLayoutParams field is scratch state written first by setupHeader and then by every
 * animation pass.
 */
package com.miraria;


import app.base.BaseActivity;
import app.bets.TableInfo;
import ui.ViewUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.util.Random;

import app.ui.binding.DialogButtonsBinding;



import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;

/**
 * Registered as the click listener in onCreate; onClick tells the controls apart by reference or
 * by id.
 */
public class Activity_Open extends BaseActivity implements View.OnClickListener {
    private Activity activity;
    LoadingDialog loadingDialog;
    DialogButtonsBinding binding;
    C appUtils = C.getInstance();
    /**
     * Index order matches buttons A to D: buttonA uses betAmounts[0] (10000000), buttonB [1]
     * (1000), buttonC [2] (10000) and buttonD [3] (100000), both for the labels set in onCreate
     * and for the amount passed to placeBet.
     */
    long[] betAmounts = {10000000, 1000, 10000, 100000};
    FrameLayout.LayoutParams imageLayoutParams;
    /**
     * In milliseconds. One animation pass lasts twice this (700 ms played twice = 1400 ms), which
     * is also the repost delay, and the first pass starts 700 ms after scheduleImageAnimation.
     */
    private final int animationDuration = 700;
    Random random = new Random();
    /**
     * animationHandler exists only when scheduleImageAnimation ran; messageHandler is created by
     * initHandler and routes replies to handleResponse.
     */
    Handler animationHandler, messageHandler;
    // Spins and scales the image at a random size and position, then schedules itself again.
    private final Runnable imageAnimator = new Runnable() {
        @Override
        public void run() {
            try {
                // Pivots at the view centre (0.5 of its own size); repeat count 1 with RESTART
                // gives two full turns over 1400 ms.
                Animation rotateAnimation = new RotateAnimation(0, 360,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(animationDuration);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setRepeatCount(1);

                // Grows from 0 to full size about the centre, and REVERSE with one repeat plays it
                // back down to 0, so the image pops in and shrinks out within one pass.
                Animation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(animationDuration);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setRepeatCount(1);

                // Passing true makes both children share the set's interpolator, so the linear
                // interpolator below drives the scale and the rotation alike; fill-after false
                // leaves the view untransformed once the set ends.
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.setFillAfter(false);
                animationSet.setInterpolator(new LinearInterpolator());
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(rotateAnimation);

                // randomFloat(0.5, 1.5) returns nextFloat()*1.0+0.5, so a draw of 0.25 gives 0.75.
                // This view scale multiplies the animated scale, so the image then peaks at 0.75
                // of its size.
                float x = randomFloat(0.5f, 1.5f);
                binding.imageG.setScaleX(x);
                binding.imageG.setScaleY(x);

                binding.imageG.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageLayoutParams = (FrameLayout.LayoutParams) binding.imageG.getLayoutParams();
                // nextInt(41) gives 0..40 and nextInt(44) gives 0..43, each passed through a scale
                // helper, so every pass places the image at a new offset within that range.
                imageLayoutParams.leftMargin = appUtils.scaleWidth(random.nextInt(41));
                imageLayoutParams.topMargin = appUtils.scaleHeight(random.nextInt(44));
                binding.imageG.setLayoutParams(imageLayoutParams);
                binding.imageG.startAnimation(animationSet);
                // get(0) is the scale animation because it was added first; its callbacks show the
                // view at start and hide it at the end, because it stays INVISIBLE between passes
                // from onCreate onward.
                animationSet.getAnimations().get(0).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        binding.imageG.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.imageG.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Reposts this runnable 1400 ms later, matching one pass. An exception anywhere
                // above skips this repost and ends the loop; otherwise it stops only when
                // onDestroy removes the callback.
                animationHandler.postDelayed(this, animationDuration * 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Hides frameB and formats the textD header; every size goes through the appUtils scale
     * helpers.
     */
    private void setupHeader() {
        binding.frameB.setVisibility(View.GONE);
        binding.textD.setPadding(0, appUtils.scaleHeight(10), 0, appUtils.scaleHeight(53));
        binding.textD.setTextSize(0, appUtils.scaleWidth(25));
        binding.textD.setTypeface(appUtils.typeface);
        binding.textD.setText(getResources().getString(R.string.header_text));

        // getLayoutParams returns the params object the view holds, so editing it in place sets
        // frameB's 121-by-121 size and 5-unit margins for the next layout pass.
        imageLayoutParams = (FrameLayout.LayoutParams) binding.frameB.getLayoutParams();
        imageLayoutParams.width = appUtils.scaleWidth(121);
        imageLayoutParams.height = appUtils.scaleHeight(121);
        imageLayoutParams.leftMargin = appUtils.scaleWidth(5);
        imageLayoutParams.topMargin = appUtils.scaleHeight(5);
    }

    private void setupLayout() {
        // frameC gets a fresh full-width params object whose height is the scaled value of 75.
        LinearLayout.LayoutParams frameCParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                appUtils.scaleSize(75)
        );
        binding.frameC.setLayoutParams(frameCParams);
        binding.frameC.setBackgroundColor(getResources().getColor(R.color.solid_button));

        FrameLayout.LayoutParams textCParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        binding.textC.setLayoutParams(textCParams);

        binding.textC.setTypeface(appUtils.typeface);
        binding.textC.setTextColor(getResources().getColor(R.color.white));
        // Unit 0 in setTextSize is TypedValue.COMPLEX_UNIT_PX, so every text size in this class is
        // the pixel value returned by a scale helper, not sp.
        binding.textC.setTextSize(0, appUtils.scaleSize(32));

        // imageE is the view whose click finishes the screen in onClick; it gets a scaled
        // 75-square box pinned to the right and top.
        FrameLayout.LayoutParams imageEParams = new FrameLayout.LayoutParams(
                appUtils.scaleSize(75),
                appUtils.scaleSize(75),
                Gravity.RIGHT | Gravity.TOP
        );
        binding.imageE.setLayoutParams(imageEParams);

        // These params are cast to LinearLayout.LayoutParams, so the views must stay direct
        // children of a LinearLayout in pop_open, or the cast throws ClassCastException.
        LinearLayout.LayoutParams layoutDParams = (LinearLayout.LayoutParams) binding.layoutD.getLayoutParams();
        layoutDParams.leftMargin = appUtils.scaleWidth(40);
        LinearLayout.LayoutParams layoutEParams = (LinearLayout.LayoutParams) binding.layoutE.getLayoutParams();
        layoutEParams.leftMargin = appUtils.scaleWidth(20);

        binding.textA.setTypeface(appUtils.typeface);
        binding.textA.setTextColor(getResources().getColor(R.color.yellow));
        binding.textA.setTextSize(0, appUtils.scaleSize(30));

        LinearLayout.LayoutParams layoutAParams = (LinearLayout.LayoutParams) binding.layoutA.getLayoutParams();
        layoutAParams.topMargin = appUtils.scaleHeight(10);
        LinearLayout.LayoutParams layoutBParams = (LinearLayout.LayoutParams) binding.layoutB.getLayoutParams();
        layoutBParams.topMargin = appUtils.scaleHeight(30);

        LinearLayout.LayoutParams imageFParams = (LinearLayout.LayoutParams) binding.imageF.getLayoutParams();
        imageFParams.width = appUtils.scaleWidth(911);
        imageFParams.height = appUtils.scaleHeight(2);
        imageFParams.topMargin = appUtils.scaleHeight(20);

        LinearLayout.LayoutParams imageAParams = (LinearLayout.LayoutParams) binding.imageA.getLayoutParams();
        imageAParams.width = appUtils.scaleWidth(299);
        imageAParams.height = appUtils.scaleHeight(219);

        LinearLayout.LayoutParams imageBParams = (LinearLayout.LayoutParams) binding.imageB.getLayoutParams();
        imageBParams.width = appUtils.scaleWidth(94);
        imageBParams.height = appUtils.scaleHeight(97);

        LinearLayout.LayoutParams imageCParams = (LinearLayout.LayoutParams) binding.imageC.getLayoutParams();
        imageCParams.width = appUtils.scaleWidth(169);
        imageCParams.height = appUtils.scaleHeight(124);

        LinearLayout.LayoutParams imageDParams = (LinearLayout.LayoutParams) binding.imageD.getLayoutParams();
        imageDParams.width = appUtils.scaleWidth(229);
        imageDParams.height = appUtils.scaleHeight(171);

        LinearLayout.LayoutParams buttonAParams = (LinearLayout.LayoutParams) binding.buttonA.getLayoutParams();
        buttonAParams.width = appUtils.scaleWidth(237);
        buttonAParams.height = appUtils.scaleHeight(53);

        LinearLayout.LayoutParams buttonBParams = (LinearLayout.LayoutParams) binding.buttonB.getLayoutParams();
        buttonBParams.width = appUtils.scaleWidth(118);
        buttonBParams.height = appUtils.scaleHeight(35);

        LinearLayout.LayoutParams buttonCParams = (LinearLayout.LayoutParams) binding.buttonC.getLayoutParams();
        buttonCParams.width = appUtils.scaleWidth(140);
        buttonCParams.height = appUtils.scaleHeight(38);

        LinearLayout.LayoutParams buttonDParams = (LinearLayout.LayoutParams) binding.buttonD.getLayoutParams();
        buttonDParams.width = appUtils.scaleWidth(186);
        buttonDParams.height = appUtils.scaleHeight(45);

        // Font sizes follow the button sizes set above: widths 237, 186, 140 and 118 for A, D, C
        // and B pair with text sizes 34, 30, 26 and 22.
        binding.buttonA.setTypeface(appUtils.typeface);
        binding.buttonA.setTextColor(Color.WHITE);
        binding.buttonA.setTextSize(0, appUtils.scaleSize(34));
        binding.buttonD.setTypeface(appUtils.typeface);
        binding.buttonD.setTextColor(Color.WHITE);
        binding.buttonD.setTextSize(0, appUtils.scaleSize(30));
        binding.buttonC.setTypeface(appUtils.typeface);
        binding.buttonC.setTextColor(Color.WHITE);
        binding.buttonC.setTextSize(0, appUtils.scaleSize(26));
        binding.buttonB.setTypeface(appUtils.typeface);
        binding.buttonB.setTextColor(Color.WHITE);
        binding.buttonB.setTextSize(0, appUtils.scaleSize(22));

        binding.textB.setTypeface(appUtils.typeface, Typeface.BOLD);
        binding.textB.setTextColor(Color.WHITE);
        binding.textB.setTextSize(0, appUtils.scaleSize(30));
        binding.textB.setText(getResources().getString(R.string.text_o_o));
        binding.textB.setPadding(0, appUtils.scaleHeight(45), 0, 0);

    }

    /**
     * Opens Maintenance with the extra "value" set to maintenanceType (onResume passes 1).
     * FLAG_ACTIVITY_NEW_TASK is set, and the new screen slides in from the left with no exit
     * animation for this one.
     */
    private void openMaintenance(int maintenanceType) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", maintenanceType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Builds the payload from the stored user id and token, the given value under targetUserKey
     * and a fixed type of 5. A JSONException is logged and the event is still sent with whatever
     * fields were put before it; handleResponse calls this with the table id and "GTI".
     */
    private void postBet(String betData, String eventKey) {
        JSONObject data = new JSONObject();
        try {
            data.put(ApiKeys.userIdKey, PreferenceManager.getStoredUserId());
            data.put(ApiKeys.tokenKey, PreferenceManager.getToken());
            data.put(appUtils.apiKeys.targetUserKey, betData);
            data.put(ApiKeys.typeKey, 5);
        } catch (JSONException e) {
            appUtils.logError(e);
            e.printStackTrace();
        }
        EventSender.sendEvent(data, eventKey);
    }


    /**
     * Must run before onResume registers messageHandler with the navigator, and onCreate calls it
     * before the first resume. The method reference makes handleResponse the Handler.Callback, so
     * its return value decides whether the Handler's own handleMessage also runs.
     */
    private void initHandler() {
        messageHandler = new Handler(this::handleResponse);
    }


    // Dispatches server replies by message id.
    private boolean handleResponse(Message msg) {
        // Reply 1035 is handled first and consumes the message (returns true) on success or on a
        // parse error. It returns false only when the server reports failure. On success the room
        // and sub-room are overwritten only if the data carries a matching "gt" plus both "room"
        // and "sub_room". The returned table id is then forwarded as a "GTI" event.
        if (msg.what == 1035) {
            try {
                JSONObject responseData = new JSONObject(msg.obj.toString());
                if (responseData.getBoolean(appUtils.apiKeys.flagKey)) {
                    if (responseData.getJSONObject(appUtils.apiKeys.dataKey).has("gt") &&
                            responseData.getJSONObject(appUtils.apiKeys.dataKey).getString("gt")
                                    .equalsIgnoreCase(appUtils.apiKeys.gtValue) &&
                            responseData.getJSONObject(appUtils.apiKeys.dataKey).has("room") &&
                            responseData.getJSONObject(appUtils.apiKeys.dataKey).has("sub_room")) {
                        PreferenceManager.setRoom(responseData.getJSONObject(appUtils.apiKeys.dataKey).getString("room"));
                        PreferenceManager.setSubRoom(responseData.getJSONObject(appUtils.apiKeys.dataKey).getString("sub_room"));
                    }
                    // getString throws if the table id key is missing; the outer catch then logs it,
                    // and no GTI event is sent.
                    String betType = responseData.getJSONObject(appUtils.apiKeys.dataKey).getString(appUtils.apiKeys.tableId);

                    postBet(betType, "GTI");
                } else {
                    try {
                        // The dialog is hidden first, and any error from that is ignored so the
                        // reply's message is still shown.
                        loadingDialog.stopAndHide();
                    } catch (Exception ignored) {
                    }

                    try {
                        String errorMessage = responseData.getString(appUtils.apiKeys.msgKey);
                        showError(errorMessage);
                    } catch (Exception e) {
                        appUtils.logError(e);
                        e.printStackTrace();
                    }
                    return false;
                }
            } catch (Exception e) {
                appUtils.logError(e);
                e.printStackTrace();
            }
            return true;
        }

        // The kind of message is read from the bundle under "message". When obj is non-null its
        // JSON is passed with the activity to appUtils.handleMessageData; a malformed body only
        // prints the stack trace.
        if (msg.what == appUtils.idConstants.numberSlotBetFaceId) {
            String type = msg.getData().getString("message");
            try {
                if (msg.obj != null) {
                    JSONObject messageData = new JSONObject(msg.obj.toString());
                    appUtils.handleMessageData(type, activity, messageData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1006) {
            try {
                // Hidden up front so the dialog goes away whether the 1006 reply succeeds, fails
                // or cannot be parsed; a null dialog throws here and is only logged.
                loadingDialog.stopAndHide();
            } catch (Exception e) {
                appUtils.logError(e);
            }

            try {
                JSONObject responseData = new JSONObject(msg.obj.toString());
                if (responseData.getBoolean(appUtils.apiKeys.flagKey)) {
                    // Each optional field is copied only when present, so absent keys keep the
                    // values already held in Table_Screen.tableNote and the appUtils flags.
                    // optBoolean turns a present value that is neither true nor the string "true"
                    // into false.
                    if (responseData.getJSONObject(appUtils.apiKeys.dataKey).has(appUtils.apiKeys.tableNoteKey)) {
                        Table_Screen.tableNote = responseData.getJSONObject(appUtils.apiKeys.dataKey).getString(appUtils.apiKeys.tableNoteKey);
                    }
                    if (responseData.getJSONObject(appUtils.apiKeys.dataKey).has(appUtils.apiKeys.specialKey)) {
                        appUtils.specialFlag = responseData.getJSONObject(appUtils.apiKeys.dataKey).optBoolean(appUtils.apiKeys.specialKey);
                    }
                    if (responseData.getJSONObject(appUtils.apiKeys.dataKey).has(appUtils.apiKeys.fastKey)) {
                        appUtils.fastFlag = responseData.getJSONObject(appUtils.apiKeys.dataKey).optBoolean(appUtils.apiKeys.fastKey);
                    }
                    if (responseData.getJSONObject(appUtils.apiKeys.dataKey).has(appUtils.apiKeys.bonusKey)) {
                        appUtils.bonusFlag = responseData.getJSONObject(appUtils.apiKeys.dataKey).optBoolean(appUtils.apiKeys.bonusKey);
                    }

                    try {
                        // resetState runs before the new TableInfo is stored; a failure there is
                        // logged and does not stop the table from being stored and opened.
                        appUtils.resetState();
                    } catch (Exception e) {
                        appUtils.logError(e);
                        e.printStackTrace();
                    }

                    // The TableInfo is built from the same data object whose optional fields were
                    // read above, and tableReady is set only after it is stored.
                    TableInfo tableInfo = new TableInfo(responseData.getJSONObject(appUtils.apiKeys.dataKey));
                    appUtils.tableManager.storeTable(tableInfo);
                    appUtils.tableReady = true;

                    // Table_Screen slides in from the left, then finish removes this screen, and
                    // the second overridePendingTransition makes it slide out to the right.
                    Intent intent = new Intent(this, Table_Screen.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                    finish();
                    (this).overridePendingTransition(0, android.R.anim.slide_out_right);
                } else {
                    try {
                        String errorMessage = responseData.getString(appUtils.apiKeys.msgKey);
                        showError(errorMessage);
                    } catch (Exception e) {
                        appUtils.logError(e);
                        e.printStackTrace();
                    }
                    // Returning here skips the second stopAndHide below; the dialog was already
                    // hidden at the top of this branch.
                    return false;
                }
            } catch (JSONException e) {
                appUtils.logError(e);
                e.printStackTrace();
            }
            try {
                // Reached after success or a JSON parse error, hiding the dialog a second time.
                loadingDialog.stopAndHide();
            } catch (Exception e) {
                appUtils.logError(e);
            }
        } else if (msg.what == 10012) {
            try {
                // For 10012 the only work is hiding the dialog.
                loadingDialog.stopAndHide();
            } catch (Exception e) {
                appUtils.logError(e);
                e.printStackTrace();
            }
        }
        // Every branch except 1035 ends with false, so only the 1035 branch ever marks a message
        // as handled.
        return false;
    }

    /**
     * Called from onResume right after the language is applied, so both labels are re-read in the
     * current locale each time the screen returns.
     */
    private void updateTexts() {
        binding.textC.setText(getResources().getString(R.string.love_you));
        binding.textA.setText(getResources().getString(R.string.place_bet_below));
    }

    /**
     * new Handler() binds to the calling thread's looper, which is the main thread when onCreate
     * calls this, and the first pass waits 700 ms.
     */
    private void scheduleImageAnimation() {
        animationHandler = new Handler();
        animationHandler.postDelayed(imageAnimator, animationDuration);
    }


    /**
     * The indexes select entries of betTypeValues and betAreaValues. An index outside those arrays
     * throws inside the try and is logged, and the event is still sent without that field and the
     * ones after it. Every caller in this class passes 6, 0, 0 and one of betAmounts, and
     * socketIndex goes in unchanged as the count.
     */
    public void placeBet(int speedIndex, int zoneIndex, int socketIndex, long betAmount) {

        try {
            // A failure showing the dialog is logged and the request still goes out.
            loadingDialog.show(getResources().getString(R.string.please_wait));
        } catch (Exception e) {
            appUtils.logError(e);
        }

        JSONObject requestData = new JSONObject();
        try {
            requestData.put(appUtils.apiKeys.betTypeKey, appUtils.apiKeys.betTypeValues[speedIndex]);
            requestData.put(appUtils.apiKeys.betAreaKey, appUtils.apiKeys.betAreaValues[zoneIndex]);
            requestData.put(appUtils.apiKeys.betCountKey, socketIndex);
            requestData.put(appUtils.apiKeys.betAmountKey, betAmount);
            requestData.put(appUtils.apiKeys.gameKey, appUtils.apiKeys.gameValue);
        } catch (Exception e) {
            appUtils.logError(e);
        }
        EventSender.sendEvent(requestData, "FTAJ");
    }


    /**
     * Runs onTrimMemory with TRIM_MEMORY_RUNNING_LOW on this activity first, then shows the text
     * under the error_header title through appUtils.showMessage. The failure paths for 1035 and
     * 1006 both pass the reply's msgKey text here.
     */
    protected void showError(String errorMessage) {
        try {
            onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            appUtils.logError(e);
            e.printStackTrace();
        }
        appUtils.showMessage(this, getResources().getString(R.string.error_header), errorMessage);
    }


    /**
     * Returns a value in [min, max): nextFloat lies in [0, 1), so for (0.5, 1.5) a draw of 0.9
     * gives 0.9*1.0+0.5 = 1.4. Each call replaces the random field with a new Random.
     */
    public float randomFloat(float min, float max) {
        random = new Random();
        return random.nextFloat() * (max - min) + min;
    }

    @Override
    public void onClick(View view) {
        // Matching by reference or by id lets a branch fire whether the event comes from the bound
        // view or another view with the same id. Each amount branch writes room "play_open" and
        // its sub-room before the request, so they are stored before any 1035 reply can overwrite
        // them.
        if (view == binding.buttonA || view.getId() == R.id.buttonA) {
            PreferenceManager.setRoom("play_open");
            PreferenceManager.setSubRoom("1cr");

            try {
                loadingDialog.show(getResources().getString(R.string.please_wait));
            } catch (Exception e) {
                appUtils.logError(e);
            }
            placeBet(6, 0, 0, betAmounts[0]);
        } else if (view == binding.buttonB || view.getId() == R.id.buttonB) {
            PreferenceManager.setRoom("play_open");
            PreferenceManager.setSubRoom("1k");
            try {
                loadingDialog.show(getResources().getString(R.string.please_wait));
            } catch (Exception e) {
                appUtils.logError(e);
            }
            placeBet(6, 0, 0, betAmounts[1]);

        } else if (view == binding.buttonC || view.getId() == R.id.buttonC) {
            PreferenceManager.setRoom("play_open");
            PreferenceManager.setSubRoom("10k");
            try {
                loadingDialog.show(getResources().getString(R.string.please_wait));
            } catch (Exception e) {
                appUtils.logError(e);
            }
            placeBet(6, 0, 0, betAmounts[2]);

        } else if (view == binding.buttonD || view.getId() == R.id.buttonD) {
            PreferenceManager.setRoom("play_open");
            PreferenceManager.setSubRoom("100k");
            try {
                loadingDialog.show(getResources().getString(R.string.please_wait));
            } catch (Exception e) {
                appUtils.logError(e);
            }
            placeBet(6, 0, 0, betAmounts[3]);
        } else if (view == binding.imageE) {
            // Closes without sending anything, using the same slide-out-right exit as after a 1006
            // success.
            finish();
            (this).overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // In debug mode the crash handler becomes the default for every thread that has no handler
        // of its own. The binding is created next because everything after it touches views.
        super.onCreate(savedInstanceState);
        if (C.debugMode) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.pop_open);
        activity = this;
        // The language is applied here and again in each onResume.
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        loadingDialog = new LoadingDialog(Activity_Open.this);

        // imageG starts hidden, and the animator's listener shows it only while a pass runs.
        binding.imageG.setVisibility(View.INVISIBLE);
        try {
            // Labels come from the same betAmounts entries that onClick sends, so changing an
            // amount changes both. A formatting failure is logged and leaves the remaining labels
            // unset.
            binding.buttonA.setText(appUtils.formatAmount(betAmounts[0]));
            binding.buttonB.setText(appUtils.formatAmount(betAmounts[1]));
            binding.buttonC.setText(appUtils.formatAmount(betAmounts[2]));
            binding.buttonD.setText(appUtils.formatAmount(betAmounts[3]));
        } catch (Exception e) {
            appUtils.logError(e);
            e.printStackTrace();
        }
        ViewUtils.getClickTarget(binding.imageA, binding.imageB, binding.imageC, binding.imageD, binding.buttonA, binding.buttonB, binding.buttonC, binding.buttonD, binding.imageE).setOnClickListener(this);
        setupLayout();
        setupHeader();
        // Must run here so messageHandler is non-null when onResume registers it.
        initHandler();
        // The animation loop starts only when appUtils.isLoaded is false; frameB ends up GONE
        // either way.
        if (!appUtils.isLoaded) {
            scheduleImageAnimation();
            binding.frameB.setVisibility(View.GONE);
        } else {
            binding.frameB.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing imageAnimator stops the loop; without this the runnable would keep reposting
        // and touching binding after the activity is gone.
        if (animationHandler != null) {
            animationHandler.removeCallbacks(imageAnimator);
        }
        try {
            // Background resource 0 detaches each drawable. A failure is logged, and the remaining
            // cleanup steps still run.
            binding.buttonA.setBackgroundResource(0);
            binding.buttonB.setBackgroundResource(0);
            binding.buttonC.setBackgroundResource(0);
            binding.buttonD.setBackgroundResource(0);
            binding.imageE.setBackgroundResource(0);
            binding.imageA.setBackgroundResource(0);
            binding.imageB.setBackgroundResource(0);
            binding.imageC.setBackgroundResource(0);
            binding.imageD.setBackgroundResource(0);
        } catch (Exception e) {
            appUtils.logError(e);
            e.printStackTrace();
        }
        try {
            // After this the field is null; every later stopAndHide call in handleResponse sits in
            // a try, so it only logs the resulting exception.
            loadingDialog.dismiss();
            loadingDialog = null;
        } catch (Exception e) {
            appUtils.logError(e);
        }
        try {
            // onTrimMemory is called directly on this activity with TRIM_MEMORY_COMPLETE as the
            // last cleanup step.
            onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            appUtils.logError(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The language is applied before updateTexts so the labels reload in the stored language.
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        updateTexts();
        // Registering on every resume points the navigator at this screen's handler and records
        // this activity as current.
        appUtils.navigator.register(messageHandler);
        appUtils.navigator.currentActivity = this;
        // When the session is not valid, Maintenance opens with value 1; registration has already
        // happened by then.
        if (!PreferenceManager.isSessionValid()) {
            openMaintenance(1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Calls onTrimMemory with TRIM_MEMORY_UI_HIDDEN each time the screen stops; an error
            // is logged and ignored.
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            appUtils.logError(e);
            e.printStackTrace();
        }
    }
}
