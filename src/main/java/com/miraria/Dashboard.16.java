package com.miraria;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import app.adapter.DailyTaskAdapter;
import base.BaseActivity;
import app.base.BillingManager;
import app.task.TaskClickListener;
import app.ui.binding.GiftBoxBindingBase;
import app.ui.binding.LockUnlockDialogBinding;
import app.ui.binding.LockUnlockDialogBinding2;
import app.ui.binding.RecyclerBindingBase;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.miraria.model.DailyTaskModel;
import com.miraria.model.LocGiftBoxData;
import com.miraria.model.LockUnlockDialogModel;
import com.miraria.model.SocialMediaBinder;
import java.util.List;
import listener.DontShowAgainListener;
import ui.ViewUtils;
import utils.AppUtils;
import utils.C;
import utils.LoadingDialog;
import utils.MagicTextView;
import utils.PreferenceManager;

public class Dashboard extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener, KGenEventListener, KGenLeaderboardListener {

    /**
     * Static, so it is shared by every instance and must be assigned before timed gifts are
     * scheduled.
     */
    public static Handler mainHandler;
    private List itemList;
    FrameLayout chipsLayout;
    TextView chipsLabel;
    TextView coinsLabel;
    TextView bonusLabel;
    TextView bonusText;
    TextView levelLabel;
    TextView avatarLabel;
    TextView balanceText;
    TextView titleLabel;
    TextView amountText;
    TextView bonusText2;
    TextView clubCountTextView;
    LinearLayout bottomBar;
    LinearLayout contentLayout;
    ImageView avatarImage2;
    MagicTextView magicText;
    MagicTextView coinsCounter;
    ImageView iconImage;
    List dailyTasks;
    AnimationDrawable animationDrawable;
    List itemList2;
    private Activity activity;
    private Dialog confirmDialog2;
    private Dialog confirmDialog4;
    private Dialog errorDialog2;
    private LockUnlockDialogBinding2 dataHelper;
    private LockUnlockDialogBinding dataLoader;
    LoadingDialog dialogHelper;
    C gameState;
    EditText inputField;
    private boolean isReady = false;
    String titleString;
    String messageString;
    String extraString;
    private String pendingCode;
    private String pendingText;
    private String pendingType;
    private final SocialMediaBinder[] socialBinders;
    private boolean confirmPending;
    int[] values;
    public boolean isAnimating2;
    private Dialog confirmDialog3;
    private RecyclerBindingBase adCallback;
    private DailyTaskAdapter bottomSheet;
    private DailyTaskAdapter adManager;

    private void showLockUnlockDialog(String title, String message, int dialogRes, boolean showClose, LockUnlockDialogHelper.CallbackAdapter callback, String dialogCtaUrl, String... buttons) {
        // Created lazily on first use and reused afterwards; later calls only bind a new model.
        if (errorDialog2 == null) {
            errorDialog2 = new Dialog(activity, R.style.FullScreenDialog);
            errorDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dataLoader = DataBindingUtil.inflate(
                LayoutInflater.from(errorDialog2.getContext()),
                R.layout.mergedcolor_pattern_fragment,
                null,
                false
            );
            errorDialog2.setContentView(dataLoader.getRoot());
            errorDialog2.setCancelable(true);
        }
        // An open instance is closed first, so it is shown again with the new content.
        if (errorDialog2.isShowing()) {
            errorDialog2.dismiss();
        }
        LockUnlockDialogModel model = new LockUnlockDialogModel.LockUnlockDialogModelBuilder()
                .setTitle(title)
                .setMessage(message)
                .setDialogRes(dialogRes)
                .setHasCloseButton(showClose)
                .setButtonTexts(buttons)
                .setDialogButtonURL(dialogCtaUrl)
                .build();
        dataLoader.setModel(model);
        ViewUtils.getView(dataHelper.positiveButton).setOnClickListener(view -> onLockUnlockConfirm(callback, model, view));
        ViewUtils.getView(dataHelper.negativeButton).setOnClickListener(view -> onLockUnlockCancel(callback, model, view));
        Dialog dialog = errorDialog2;
        if (dialog != null) {
            gameState.showDialog(dialog, activity);
        }
    }

    private void showLockUnlockDialogWithCallback(String title, String message, int dialogRes, boolean showClose, LockUnlockDialogHelper.CallbackAdapter callback, String dialogCtaUrl, String... buttons) {
        // Created once and reused; later calls only rebind the model and the button listeners.
        if (confirmDialog4 == null) {
            confirmDialog4 = new Dialog(activity, R.style.FullScreenDialog);
            confirmDialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dataHelper = DataBindingUtil.inflate(
                LayoutInflater.from(confirmDialog4.getContext()),
                R.layout.mb_change_username_layout,
                null,
                false
            );
            confirmDialog4.setContentView(dataHelper.getRoot());
            confirmDialog4.setCancelable(true);
        }
        if (confirmDialog4.isShowing()) {
            confirmDialog4.dismiss();
        }
        LockUnlockDialogModel model = new LockUnlockDialogModel.LockUnlockDialogModelBuilder()
                .setTitle(title)
                .setMessage(message)
                .setDialogRes(dialogRes)
                .setHasCloseButton(showClose)
                .setButtonTexts(buttons)
                .setDialogButtonURL(dialogCtaUrl)
                .build();
        dataHelper.setModel(model);
        // Neither listener dismisses the dialog; closing it is left to the callback. Both receive
        // the same model.
        ViewUtils.getView(dataHelper.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onSuccess(model);
            }
        });
        ViewUtils.getView(dataHelper.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onError(model);
            }
        });
        Dialog dialog = confirmDialog4;
        if (dialog != null) {
            gameState.showDialog(dialog, this);
        }
    }

    /**
     * Shows the gift box dialog for data on the given activity. Every exception is caught and
     * logged, so a failure leaves the dialog unshown rather than crashing.
     */
    private void showGiftBoxDialog(LocGiftBoxData data, Activity errorAction2) {
        try {
            // This is guarded on its own, so a failure closing the old dialog still lets the new
            // one be built below.
            if (confirmDialog2 != null && confirmDialog2.isShowing()) {
                confirmDialog2.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A fresh dialog is built on every call, unlike the lock/unlock dialogs, which are
            // created once and reused.
            confirmDialog2 = new Dialog(errorAction2, R.style.FullScreenDialogColorDrawableTransparent);
            confirmDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            GiftBoxBindingBase giftBinding = (GiftBoxBindingBase) DataBindingUtil
                .inflate(LayoutInflater.from(errorAction2), R.layout.wholeglobal_override_layout, null, false);

            confirmDialog2.setContentView(giftBinding.getRoot());
            giftBinding.setData(data);

            ViewUtils.getView(giftBinding.leftImage)
                .setOnClickListener(view -> startGiftOpenAnimation(giftBinding, data, view));

            ViewUtils.getView(giftBinding.leftText)
                .setOnClickListener(view -> onGiftBoxTap(giftBinding, data, view));

            // Stop the animation of an earlier gift dialog before the field is pointed at the new
            // one, so only one frame animation runs at a time.
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }

            // Show the gift frame animation
            giftBinding.rightImage.setVisibility(View.VISIBLE);
            giftBinding.rightImage.setBackgroundResource(R.drawable.ad_gift);

            // Format center text: ###-> formatted number
            String rawText = errorAction2.getResources().getString(R.string.gift_label_shake_closed_message);
            // Every "###" in the string is replaced with the formatted bonus. The result is parsed
            // as HTML, so the string may carry markup.
            String messageText = rawText.replace("###", gameState.formatBonus(data.getBonus()));
            giftBinding.centerText.setText(Html.fromHtml(messageText), TextView.BufferType.SPANNABLE);
            // The text starts hidden, and the gift image animates first.
            giftBinding.centerText.setVisibility(View.INVISIBLE);

            // The background set above must be an AnimationDrawable; otherwise this cast throws,
            // the catch logs it, and the dialog is never shown.
            animationDrawable = (AnimationDrawable) giftBinding.rightImage.getBackground();
            animationDrawable.start();

            // Timed gift: hide the text and update the dialog once the delay has passed
            if (data.getTime() > 0) {
                giftBinding.leftText.setVisibility(View.GONE);
                // The delay is in seconds and converted to milliseconds: a time of 5 posts the
                // callback 5000 ms later. mainHandler is static and must already be set, or this
                // throws and the outer catch only logs it.
                mainHandler.postDelayed(() -> playGiftAnimation(giftBinding, data), data.getTime() * 1000L);
            } else {
                // Instant gift: show both buttons right away
                giftBinding.leftImage.setVisibility(View.VISIBLE);
                giftBinding.leftText.setVisibility(View.VISIBLE);
            }

            // Showing a dialog on a finishing activity can fail with a window token error, so it
            // is skipped then.
            if (!errorAction2.isFinishing()) {
                gameState.showDialog(confirmDialog2, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the daily task dialog on the tab named by errorAction, or refreshes it if it is
     * already open. timerSec controls the progress timer.
     */
    private void showDailyTaskDialog(Activity errorAction2, String errorAction, int timerSec) {
        // The binding and dialog are built once and reused. They are rebuilt if either is missing,
        // so the two always belong together.
        if (confirmDialog3 == null || adCallback == null) {
            adCallback = DataBindingUtil.inflate(
                LayoutInflater.from(errorAction2),
                R.layout.globaldefaultcolor_rule_error_layout,
                null,
                false
            );
            adCallback.setModel(gameState);
            confirmDialog3 = new Dialog(errorAction2, R.style.FullScreenDialogColorDrawableTransparent);
            confirmDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmDialog3.setContentView(adCallback.getRoot());
            confirmDialog3.setCancelable(true);
            confirmDialog3.setCanceledOnTouchOutside(true);
        }
        // Refresh path: when the dialog is already open and both adapters exist, only the list for
        // the requested tab and the timer are updated. The method then returns without rebuilding
        // adapters or changing the checked tab. errorAction must not be null here, since
        // equalsIgnoreCase is called on it.
        if (confirmDialog3.isShowing() && bottomSheet != null && adManager != null) {
            if (errorAction.equalsIgnoreCase(gameState.keys.PRIMARY)) {
                bottomSheet.setTasks(dailyTasks);
                bottomSheet.notifyDataSetChanged();
            } else {
                adManager.setTasks(itemList2);
                adManager.notifyDataSetChanged();
            }
            // A positive timerSec starts the progress display; zero or a negative value stops any
            // pending timer.
            if (timerSec > 0) {
                showProgress(timerSec);

                if (errorAction.equalsIgnoreCase(gameState.keys.PRIMARY)) {
                    adCallback.textView3.setVisibility(View.GONE);
                }
            } else {
                stopPendingTimer();
            }
            return;
        }
        bottomSheet = new DailyTaskAdapter(dailyTasks);
        bottomSheet.setClickListener(new TaskClickListener() {
            @Override
            public void bind(DailyTaskModel dailyTaskModel, int position, View view) {

                // A failure showing the loading dialog is only logged; the claim continues.
                try {
                    dialogHelper.show(getResources().getString(R.string.dialog_claiming_reward));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // When both chips and coins are positive, both animations run, but only the second
                // one's end handler shows the task and re-enables clicks. This keeps callShowTask
                // to a single call.
                if (dailyTaskModel.getrChips() > 0 && dailyTaskModel.getrCoins() > 0) {
                    callAnimateLayout(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                        public void onAnimationEnd(Animation arg0) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation arg0) {
                        }
                    });

                    animateLayoutAlt(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                            public void onAnimationEnd(Animation arg0) {
                                callShowTask(Dashboard.this, dailyTaskModel);
                                // Clicks are re-enabled on both adapters, not just the one tapped.
                                getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                                getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationStart(Animation arg0) {
                            }
                        });
                } else if (dailyTaskModel.getrCoins() > 0) {
                    animateLayoutAlt(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                            public void onAnimationEnd(Animation arg0) {
                                callShowTask(Dashboard.this, dailyTaskModel);
                                getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                                getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationStart(Animation arg0) {
                            }
                        });
                } else if (dailyTaskModel.getrChips() > 0) {
                    callAnimateLayout(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                            public void onAnimationEnd(Animation arg0) {
                                callShowTask(Dashboard.this, dailyTaskModel);
                                getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                                getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationStart(Animation arg0) {
                            }
                        });
                } else {
                    callShowTask(Dashboard.this, dailyTaskModel);
                    getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                    getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                }
            }
        });
        adManager = new DailyTaskAdapter(itemList2);
        // Same claim handling as the primary adapter; only the backing list differs.
        adManager.setClickListener(new TaskClickListener() {
            @Override
            public void bind(DailyTaskModel dailyTaskModel, int position, View view) {

                try {
                    dialogHelper.show(getResources().getString(R.string.dialog_claiming_reward));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (dailyTaskModel.getrChips() > 0 && dailyTaskModel.getrCoins() > 0) {
                    callAnimateLayout(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                        public void onAnimationEnd(Animation arg0) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation arg0) {
                        }
                    });

                    animateLayoutAlt(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                            public void onAnimationEnd(Animation arg0) {
                                callShowTask(Dashboard.this, dailyTaskModel);
                                getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                                getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationStart(Animation arg0) {
                            }
                        });
                } else if (dailyTaskModel.getrCoins() > 0) {
                    animateLayoutAlt(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                            public void onAnimationEnd(Animation arg0) {
                                callShowTask(Dashboard.this, dailyTaskModel);
                                getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                                getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationStart(Animation arg0) {
                            }
                        });
                } else if (dailyTaskModel.getrChips() > 0) {
                    callAnimateLayout(Dashboard.this, getDashboardBinding(Dashboard.this).constraintLayout,
                        chipsLabel, bonusText2, view, new Animation.AnimationListener() {

                            public void onAnimationEnd(Animation arg0) {
                                callShowTask(Dashboard.this, dailyTaskModel);
                                getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                                getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationStart(Animation arg0) {
                            }
                        });
                } else {
                    callShowTask(Dashboard.this, dailyTaskModel);
                    getAdManagerAdapter(Dashboard.this).setClickEnabled(true);
                    getBottomSheetAdapter(Dashboard.this).setClickEnabled(true);
                }
            }
        });
        // One listener is shared, so both tabs route task actions through handleDailyTask.
        DailyTaskAdapter.OnTaskClickListener taskListener = model -> handleDailyTask(model);
        adManager.setTaskListener(taskListener);
        bottomSheet.setTaskListener(taskListener);
        // Clearing first makes the setChecked call below always change the selection. That way the
        // listener fires for the initial tab even when the same button was checked on a reused
        // binding.
        adCallback.radioGroup.clearCheck();
        adCallback.radioGroup.setOnCheckedChangeListener((group, i) -> onModeChanged(group, i));
        adCallback.imageView1.setOnClickListener(view -> onRewardDismissed(view));
        if (timerSec > 0) {
            showProgress(timerSec);

            if (errorAction.equalsIgnoreCase(gameState.keys.PRIMARY)) {
                adCallback.textView3.setVisibility(View.GONE);
            }
        } else {
            stopPendingTimer();
        }
        // SECONDARY selects the second button; any other value, including null, selects the first.
        if (errorAction != null && errorAction.equalsIgnoreCase(gameState.keys.SECONDARY)) {
            adCallback.radioButton2.setChecked(true);
        } else {
            adCallback.radioButton1.setChecked(true);
        }
        gameState.showDialog(confirmDialog3, errorAction2);
    }


    /**
     * Runs the listener either directly or after the player answers the mode prompt.
     */
    private void showConfirmBeforeAction(DontShowAgainListener listener) {
        // The confirm prompt shows only while mode is "2" and pendingConfirm is set. The flag is
        // cleared before showing, so the prompt appears at most once per time it is set.
        if (AppUtils.mode.equals("2") && AppUtils.pendingConfirm) {
            AppUtils.pendingConfirm = false;
            gameState.showAlert(this, getResources().getString(R.string.select_mode_title),
                    getResources().getString(R.string.confirm_play_mode),
                    getResources().getString(R.string.mode_club_two_cards),
                    getResources().getString(R.string.mode_club_three_cards), "",
                    new C.DialogCallback() {
                        @Override
                        public void onChoice(int choice) {
                            // Choice 1 goes straight on, and choice 2 routes through the reward
                            // dialog with the same listener. Any other choice does nothing, so
                            // proceed is never called.
                            if (choice == 1) {
                                listener.proceed();
                            } else if (choice == 2) {
                                showRewardDialog(listener);
                            }
                        }
                    });
        } else {
            listener.proceed();
        }
    }

    /**
     * Forwards pendingCode to the ForceSuedoPopup screen, either by message or by starting it.
     */
    private void showMoreGames(int delayInSec) {
        isAnimating2 = true;
        new StringBuilder().append("showMoreGames :: ").append(pendingCode);
        new StringBuilder().append("showMoreGames :: PreferenceManager.getMoreGamesAutoShow(): ")
                .append(PreferenceManager.getMoreGamesAutoShow());
        new StringBuilder().append("showMoreGames :: 00 ").append(delayInSec);

        // Skipped when auto-show is 1 or no code is pending.
        if (PreferenceManager.getMoreGamesAutoShow() != 1 && pendingCode != null) {
            // Hand the code to the running popup, or start the popup with it
            if (ForceSuedoPopup.messageHandler != null) {
                Message msg = new Message();
                msg.what = gameState.messages.MORE_GAMES;
                msg.obj = pendingCode;
                ForceSuedoPopup.messageHandler.sendMessage(msg);
            } else {
                Intent intent = new Intent(activity, ForceSuedoPopup.class);
                intent.putExtra(gameState.keys.EXTRA_CODE, pendingCode);
                activity.startActivity(intent);
            }
        }
    }


}
