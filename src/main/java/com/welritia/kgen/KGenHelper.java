/*
 * Drives a tournament, wallet and reward overlay for a host AppCompatActivity through one
 * process-wide instance that owns three inflated button bindings. setKGenConfig and setupViewModel
 * must run before startSession, which creates a session and then calls callActiveTournaments; that
 * fetches the live tournament, starts the countdown chain in setupTimer and runs
 * callParticipatedTournaments to choose the next popup. Outcomes reach the host as Message objects
 * through KGenEventListener, and analytics names through the static KGenViewClickListener. Many
 * requests drop old observers, reset the LiveData, observe, re-register the error observer and
 * only then trigger the fetch. Shared fields such as activeTournament and participatedIn carry
 * state between these callbacks.
 */
package com.welritia.kgen;

import static com.welritia.kgen.model.ApiResult.SUCCESS;
import static com.welritia.kgen.model.PixelEvent.JOIN_TOURNAMENT;
import static com.welritia.kgen.model.PixelEvent.REDEEM;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welritia.kgen.databinding.KgenDailyRewardLayoutBinding;
import com.welritia.kgen.databinding.KgenFestivalBtnBinding;
import com.welritia.kgen.databinding.KgenTournamentBtnBinding;
import com.welritia.kgen.databinding.KgenWalletBtnBinding;
import com.welritia.kgen.interfaces.KGenDialogClickListener;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.welritia.kgen.interfaces.KGenRegistrationResponseListener;
import com.welritia.kgen.interfaces.KGenResponseListener;
import com.welritia.kgen.interfaces.KGenTournamentTimerListener;
import com.welritia.kgen.interfaces.KGenViewClickListener;
import com.welritia.kgen.interfaces.OuterResponseListener;
import com.welritia.kgen.interfaces.WalletResponseListener;
import com.welritia.kgen.model.ApiResult;
import com.welritia.kgen.model.KGenConfig;
import com.welritia.kgen.model.KGenReward;
import com.welritia.kgen.model.PixelEvent;
import com.welritia.kgen.model.SessionRequest;
import com.welritia.kgen.model.SessionResponse;
import com.welritia.kgen.model.TourState;
import com.welritia.kgen.model.Tournament;
import com.welritia.kgen.model.TournamentLeaderboardResponse;
import com.welritia.kgen.model.TournamentResult;
import com.welritia.kgen.model.WalletBalanceResponse;
import com.welritia.kgen.model.WalletTransactionHistoryResponse;
import com.welritia.kgen.repository.KGenRepository;
import com.welritia.kgen.screen.activity.KGenLeaderboardWalletActivity;
import com.welritia.kgen.screen.dialog.CustomLoaderDialog;
import com.welritia.kgen.screen.dialog.FestivalOfferDialog;
import com.welritia.kgen.screen.dialog.InfoDialog;
import com.welritia.kgen.screen.dialog.JoinTournamentDialog;
import com.welritia.kgen.screen.dialog.TournamentResultDialog;
import com.welritia.kgen.model.KGenConfig.Event;
import com.welritia.kgen.utilities.KGenStatics;
import com.welritia.kgen.utilities.Logger;
import com.welritia.kgen.utilities.NetworkMonitor;
import com.welritia.kgen.utilities.SecurePreferences;
import com.welritia.kgen.utilities.Tooltip;
import com.welritia.kgen.viewmodel.KGenViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class KGenHelper {
    private static final String TAG = "KGenHelper";
    /**
     * Holds the one instance created by getInstance; it is volatile so that the double-checked
     * locking there cannot hand another thread a partly constructed object.
     */
    private static volatile KGenHelper instance;
    /**
     * Static so that the static helpers sendKGenFirebaseEvent and viewClicked can reach it.
     * getInstance replaces it whenever it is called with an activity that implements the
     * interface. While it is null, both helpers do nothing.
     */
    private static KGenViewClickListener KGenViewClickListener;
    @NonNull
    private final KgenTournamentBtnBinding tournamentBinding;
    @NonNull
    private final KgenWalletBtnBinding walletBinding;
    private final KgenFestivalBtnBinding festivalBtnBinding;
    /**
     * Built once in the constructor around the activity passed to the first getInstance call.
     * Keeping a single observer object lets observerError and showErrorToast remove exactly this
     * observer before re-adding it or after it has handled an event.
     */
    private final Observer<Event<String>> eventObserver;
    private SecurePreferences securePreferences;
    private KGenViewModel viewModel;
    private KGenConfig kGenConfig;
    /**
     * Receives every Message this class emits, with what values -1, 0, 4, 8 and 17. It is set by
     * setOnKGenEventListener and called without a null check, so it has to be set before
     * startSession.
     */
    private KGenEventListener listener;
    private KGenLeaderboardListener leaderboardListener;
    /**
     * Gets each countdown tick as one line (the line break replaced by a space), or the bare state
     * name when no countdown applies; set through attacheTimer.
     */
    private KGenTournamentTimerListener KGenTournamentTimerListener;
    private JoinTournamentDialog joinPopup;
    private CustomLoaderDialog loaderDialog;
    private WalletTransactionHistoryResponse transactionResponse;
    /**
     * Latest wallet balance, written by getWalletBalance, fetchWalletBalance and observeWallet. It
     * stays null until one of them succeeds, and showRedeemInfoPopup checks for that before
     * reading it.
     */
    private WalletBalanceResponse walletResponse;
    @Nullable
    private Tournament activeTournament;
    /**
     * Tournament whose result is looked up by callTournamentResult; it is filled either by a
     * getTournament fetch or by switchTournament.
     */
    private Tournament lastTournament;
    /**
     * Tournament UIDs the user has entered. getParticipatedTournament replaces the whole list with
     * the server's list, and joinActiveTournament appends to it. callParticipatedTournaments reads
     * index 0 as the most recent entry and index 1 as the one before it.
     */
    private List<String> participatedIn = new ArrayList<>();
    /**
     * Guards showJoinPopup so it opens the join dialog at most once until reset. It is set when
     * the popup is allowed or after a redeem from the result dialog, and cleared by the big
     * tournament button when no tournament is live.
     */
    private boolean joinPopupShown = false;
    private FestivalOfferDialog festivalOfferDialog = null;
    private SessionResponse sessionResponse;
    private CountDownTimer tournamentTimer;
    private CountDownTimer festivalTimer;
    private List<KGenReward> offerRewardHistory;
    /**
     * Last time passed to handleNetworkTimeResult, where -1 marks a failed lookup; setupTimer
     * fetches its own fresh value in a local variable instead.
     */
    private long networkTime = 0;
    private String kStoreRedirectUrl = "";
    private TournamentResultDialog resultDialog;
    /**
     * Set the first time setupFestivalOfferButton enters the festival flow, so that flow runs at
     * most once per helper; nothing in this class resets it.
     */
    private boolean redeemPopupShown = false;
    /**
     * One debounce timestamp shared by every click handler here. A click less than 1000 ms after
     * the last accepted click on any of these views is dropped. For example, with an accepted
     * click at 5000, a click at 5600 is ignored because 5600 < 6000, while a click at 6000 is
     * accepted.
     */
    private long millisToLastClick = 0;
    /**
     * Set when the result dialog closes. setupFestivalButton2 and setupFestivalOfferButton then
     * skip their popup once and reset the flag, so a second popup does not open right after the
     * result.
     */
    private boolean resultRecentlyClosed = false;
    /**
     * Sent as the user id in the session request built by startNewSession; setUserID also stores
     * it in preferences for event attributes.
     */
    private String userId = "";
    /**
     * Sent as session metadata in startNewSession.
     */
    private String userPseudoId = "";

    /**
     * Inflates the three button views without a parent, once for the helper's lifetime; the setup
     * methods later detach and re-attach them to whichever container they are given. If
     * SecurePreferences.getInstance throws, the error is only logged and securePreferences stays
     * null.
     */
    private KGenHelper(AppCompatActivity activity) {
        tournamentBinding = KgenTournamentBtnBinding.inflate(LayoutInflater.from(activity));
        walletBinding = KgenWalletBtnBinding.inflate(LayoutInflater.from(activity));
        festivalBtnBinding = KgenFestivalBtnBinding.inflate(LayoutInflater.from(activity));
        eventObserver = event -> showErrorToast(activity, event);
        try {
            securePreferences = SecurePreferences.getInstance(activity);
        } catch (Exception e) {
            Logger.logString(TAG, "KGenHelper", "error: " + e);
        }
    }

    /**
     * The activity is used for construction only on the first call. Later calls use it only to
     * refresh the static click listener, so the bindings and eventObserver keep the first
     * activity's context.
     */
    public static KGenHelper getInstance(AppCompatActivity activity) {
        if (instance == null) {
            synchronized (KGenHelper.class) {
                if (instance == null) {
                    instance = new KGenHelper(activity);
                }
            }
        }
        if (activity instanceof KGenViewClickListener) {
            KGenViewClickListener = (KGenViewClickListener) activity;
        }
        return instance;
    }

    /**
     * After refreshing participatedIn, compares its newest entry, the live tournament and the
     * stored last_tour_id to decide the next step. The outcome is one of: the joined button state,
     * a result flow for a finished tournament, or a reward-popup message. Every branch updates the
     * tournament button through setupTournamentUI.
     */
    private void callParticipatedTournaments(AppCompatActivity activity, boolean toCheckIsPostResult) {
        getParticipatedTournament(activity, new KGenResponseListener() {
            @Override
            public void onSucceed() {
                if (!participatedIn.isEmpty()) {
                    String lastParticipatedId = participatedIn.get(0);
                    // last_tour_id holds the UID saved when a join succeeded. It is reset to an
                    // empty string once a result flow has been started for it.
                    String lastTourId = securePreferences.getString("last_tour_id", "");
                    if (activeTournament != null) {
                        // The newest participation is the live tournament, so the user is already
                        // in it. The code sends what 4 and shows the button without the join CTA.
                        if (activeTournament.getTournamentUid().equals(lastParticipatedId)) {
                            Message msg = Message.obtain();
                            msg.what = 4;
                            listener.onEvent(msg);
                            setupTournamentUI(activity, false);
                            // The stored id already points at the live tournament, so no earlier
                            // result is pending and what 17 is sent.
                            if (lastParticipatedId.equals(lastTourId)) {
                                Message msg2 = Message.obtain();
                                msg2.what = 17;
                                listener.onEvent(msg2);
                            } else {
                                // The entry before the live one matches the stored id, so its
                                // result is loaded. For example, with participatedIn [B, A],
                                // stored A and live B, startResultFlow(A) runs. The empty string
                                // saved next is then overwritten with B on the following step.
                                if (participatedIn.size() > 1 && participatedIn.get(1).equals(lastTourId) && toCheckIsPostResult) {
                                    startResultFlow(activity, participatedIn.get(1));
                                    securePreferences.saveString("last_tour_id", "");
                                } else {
                                    Message msg2 = Message.obtain();
                                    msg2.what = 17;
                                    listener.onEvent(msg2);
                                }
                                securePreferences.saveString("last_tour_id", activeTournament.getTournamentUid());
                            }
                        } else {
                            // A tournament is live but the newest participation is a different
                            // one, so the join CTA is shown. If that newest entry is the stored id
                            // and a post-result check was requested, its result is loaded.
                            setupTournamentUI(activity, true);
                            if (lastParticipatedId.equals(lastTourId) && toCheckIsPostResult) {
                                startResultFlow(activity, lastParticipatedId);
                                securePreferences.saveString("last_tour_id", "");
                            } else if (!alreadyJoinedInLive()) {
                                Message msgRewardPopup = Message.obtain();
                                msgRewardPopup.what = 0;
                                // arg1 is 1 for a returning user and 0 for a user the session
                                // marks as new.
                                msgRewardPopup.arg1 = !sessionResponse.getNewUser() ? 1 : 0;
                                listener.onEvent(msgRewardPopup);
                            }
                        }
                    } else {
                        // No tournament is live. setupTournamentUI therefore only hides the CTA
                        // and timer, even though withCta is true.
                        setupTournamentUI(activity, true);
                        if (lastParticipatedId.equals(lastTourId) && toCheckIsPostResult) {
                            startResultFlow(activity, lastParticipatedId);
                            securePreferences.saveString("last_tour_id", "");
                        } else if (!alreadyJoinedInLive()) {
                            Message msgRewardPopup = Message.obtain();
                            msgRewardPopup.what = 0;
                            msgRewardPopup.arg1 = !sessionResponse.getNewUser() ? 1 : 0;
                            listener.onEvent(msgRewardPopup);
                        }
                    }
                } else {
                    // The user has never participated, so the CTA appears only when a tournament
                    // is live.
                    setupTournamentUI(activity, activeTournament != null);
                    if (!alreadyJoinedInLive()) {
                        Message msgRewardPopup = Message.obtain();
                        msgRewardPopup.what = 0;
                        msgRewardPopup.arg1 = !sessionResponse.getNewUser() ? 1 : 0;
                        listener.onEvent(msgRewardPopup);
                    }
                }
            }

            @Override
            public void onFailed() {
                // On a failed participation fetch, the code behaves as if nothing was joined: it
                // offers the CTA and sends the reward-popup message unless the live tournament is
                // already in participatedIn.
                setupTournamentUI(activity, true);
                if (!alreadyJoinedInLive()) {
                    Message msgRewardPopup = Message.obtain();
                    msgRewardPopup.what = 0;
                    msgRewardPopup.arg1 = !sessionResponse.getNewUser() ? 1 : 0;
                    listener.onEvent(msgRewardPopup);
                }
            }
        });
    }

    /**
     * Unlike getWalletBalance, reports the outcome to the caller. On error, walletResponse keeps
     * its previous value.
     */
    private void fetchWalletBalance(AppCompatActivity activity, KGenResponseListener listener) {
        viewModel.fetchWalletBalance(sessionResponse.getAccessToken(), new KGenRepository.WalletBalanceCallback() {
            @Override
            public void onSuccess(WalletBalanceResponse response) {
                walletResponse = response;
                listener.onSucceed();
            }

            @Override
            public void onError(String error) {
                listener.onFailed();
            }
        });
    }

    /**
     * Turns each reward's createdAt into local time text and returns the list as a JSON array. It
     * is used only for the log line in handleNetworkTimeResult.
     */
    private String getDays(List<KGenReward> list) {
        List<String> timeStamp = new ArrayList<>();
        for (KGenReward schedule : list) {
            timeStamp.add(KGenStatics.convertUTCToLocal(schedule.getCreatedAt()));
        }
        Gson gson = new Gson();
        return gson.toJson(timeStamp);
    }

    /**
     * Base attributes for every tracked event. gamerId comes from the user_id saved by setUserID,
     * and is an empty string if that was never called.
     */
    private JsonObject getDefaultEventAttributes() {
        JsonObject eventAttributes = new JsonObject();
        eventAttributes.addProperty("gamerId", securePreferences.getString("user_id", ""));
        eventAttributes.addProperty("gameId", kGenConfig.getGameId());
        return eventAttributes;
    }

    /**
     * One-shot fetch: the observer removes itself on its first delivery. It is registered before
     * the request is sent so that the result cannot arrive unobserved. A null or empty list
     * reports failure and leaves offerRewardHistory unchanged.
     */
    private void getOfferRewardHistory(AppCompatActivity activity, KGenResponseListener listener) {
        viewModel.getOfferRewardHistory().removeObservers(activity);
        viewModel.getOfferRewardHistory().observe(activity, rewards -> {
            viewModel.getOfferRewardHistory().removeObservers(activity);
            if (rewards != null && !rewards.isEmpty()) {
                offerRewardHistory = rewards;
                listener.onSucceed();
            } else {
                listener.onFailed();
            }
        });
        viewModel.fetchOfferRewardHistory(sessionResponse.getAccessToken(), kGenConfig.getOfferReward().getEventId());
    }

    /**
     * Loads one tournament by UID into lastTournament. A map without SUCCESS, or a null value
     * under it, reports failure. The observer stays registered until the next call to this method
     * removes it.
     */
    private void getTournament(AppCompatActivity activity, String tournament, KGenResponseListener listener) {
        viewModel.getTournamentDetails().removeObservers(activity);
        viewModel.clearLiveData((byte) 18);
        viewModel.getTournamentDetails().observe(activity, new Observer<Map<ApiResult, Object>>() {
            @Override
            public void onChanged(Map<ApiResult, Object> activeTournamentsMap) {
                if (activeTournamentsMap != null && activeTournamentsMap.containsKey(SUCCESS)) {
                    lastTournament = (Tournament) activeTournamentsMap.get(SUCCESS);
                    if (lastTournament != null) {
                        listener.onSucceed();
                    } else {
                        listener.onFailed();
                    }
                } else {
                    listener.onFailed();
                }
            }
        });
        // Re-registers the shared error observer so that a server error raised by this request can
        // surface as a tooltip.
        observerError(activity);
        viewModel.fetchTournamentDetails(tournament, sessionResponse.getAccessToken());
    }

    /**
     * Fire-and-forget balance refresh used after a session starts. Errors are ignored and
     * walletResponse keeps its previous value.
     */
    private void getWalletBalance(AppCompatActivity activity) {
        viewModel.fetchWalletBalance(sessionResponse.getAccessToken(), new KGenRepository.WalletBalanceCallback() {
            @Override
            public void onSuccess(WalletBalanceResponse response) {
                walletResponse = response;
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Claims the current offer reward; a non-null reward counts as success. The observer is not
     * removed here, only by the next call.
     */
    private void grantOfferReward(AppCompatActivity activity, KGenResponseListener listener) {
        viewModel.getOfferReward().removeObservers(activity);
        viewModel.getOfferReward().observe(activity, new Observer<KGenReward>() {
            @Override
            public void onChanged(KGenReward kGenReward) {
                if (kGenReward != null) {
                    listener.onSucceed();
                } else {
                    listener.onFailed();
                }
            }
        });
        viewModel.claimOfferReward(sessionResponse.getAccessToken(), kGenConfig.getOfferReward().getEventId());
    }

    /**
     * Removing before observing matters because LiveData refuses to add the same observer object
     * under a different lifecycle owner. Calling this method again from another activity therefore
     * moves the observer instead of throwing.
     */
    private void observerError(AppCompatActivity activity) {
        viewModel.getErrorMessage().removeObserver(eventObserver);
        viewModel.getErrorMessage().observe(activity, eventObserver);
    }

    /**
     * Treats the offer as claimed only when the last history entry, taken in the order the server
     * returned it, falls inside the offer window, bounds included. For example, with a window of
     * 1000 to 5000 and createdAt 3000, the method returns false. Null or empty history counts as
     * not claimed.
     */
    private boolean offerRewardNotClaimed() {
        boolean notClaimed = true;
        if (offerRewardHistory != null && !offerRewardHistory.isEmpty()) {
            long createdAt = KGenStatics.convertUTCToMillis(offerRewardHistory.get(offerRewardHistory.size() - 1).getCreatedAt());
            long startTime = kGenConfig.getOfferReward().getStartTime(), endTime = kGenConfig.getOfferReward().getEndTime();
            if (createdAt >= startTime && createdAt <= endTime) {
                notClaimed = false;
            }
        }
        return notClaimed;
    }

    /**
     * Dismisses the join popup and hides the join CTA. Any exception is logged rather than
     * propagated.
     */
    private void removeJoiningUI() {
        try {
            KGenStatics.dismissDialog(joinPopup);
            tournamentBinding.ctaTournament.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger.logString(TAG, "removeJoiningUI", "error: " + e);
        }
    }

    private void removeOfferUI() {
        festivalBtnBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * Package-level accessor that gives other classes in this package the private festival dialog
     * of a given helper.
     */
    static FestivalOfferDialog getRewardDialog(KGenHelper helper) {
        return helper.festivalOfferDialog;
    }

    /**
     * Package-level bridge to the private removeOfferUI.
     */
    static void invokeRemoveOfferUI(KGenHelper helper) {
        helper.removeOfferUI();
    }

    /**
     * Forwards an analytics event name to the host activity. It is dropped when no activity
     * implementing the listener has been passed to getInstance.
     */
    public static void sendKGenFirebaseEvent(String eventName) {
        if (KGenViewClickListener != null) {
            KGenViewClickListener.onFirebaseEventCalled(eventName);
        }
    }

    /**
     * Works out, on a background thread, whether the festival offer window is open and how long
     * its button countdown should run. It attaches the button on the UI thread and applies a daily
     * cap on the automatic reward popup. It then opens either the festival dialog or the redeem
     * info popup, unless a result dialog has just closed or the join popup is showing.
     */
    private void setupFestivalButton2(AppCompatActivity activity, ViewGroup viewGroup) {
        final AtomicBoolean isRewardPopup = new AtomicBoolean(false);
        Executors.newSingleThreadExecutor().submit(() -> {
            long lastOfferShownTime = securePreferences.getLong("last_offer_shown_time", 0), startTime = kGenConfig.getOfferReward().getStartTime(), endTime = kGenConfig.getOfferReward().getEndTime(), timerEndTime, currentSystemTime;
            long timeDiff, popupTimeDiff, currentTime;
            currentTime = NetworkMonitor.getNetworkTime();
            // On the first run within a window, the shown time is set to now, so timeDiff starts
            // at 0.
            if (lastOfferShownTime == 0) {
                securePreferences.saveLong("last_offer_shown_time", currentTime);
                lastOfferShownTime = currentTime;
            }
            timeDiff = currentTime - lastOfferShownTime;
            currentSystemTime = currentTime;
            // Inside the window, the countdown is the shorter of the remaining per-user duration
            // and the time left in the window. For example, with a duration of 3,600,000, a first
            // showing 600,000 ago and the window ending in 1,800,000, popUpDuration is
            // min(3,000,000, 1,800,000) = 1,800,000 ms.
            if (currentTime >= startTime && currentTime <= endTime) {
                popupTimeDiff = kGenConfig.getOfferReward().getDuration() - timeDiff;
                timerEndTime = endTime - currentSystemTime;
                long popUpDuration = Math.min(popupTimeDiff, timerEndTime);
                if (popUpDuration > 0 && offerRewardNotClaimed()) {
                    activity.runOnUiThread(() -> {
                        // A View can have only one parent, and addView throws if the button is
                        // still attached to an earlier container.
                        if (festivalBtnBinding.getRoot().getParent() != null) {
                            ((ViewGroup) festivalBtnBinding.getRoot().getParent()).removeView(festivalBtnBinding.getRoot());
                        }
                        viewGroup.addView(festivalBtnBinding.getRoot());
                        festivalBtnBinding.getRoot().setOnClickListener(view -> {
                            if (System.currentTimeMillis() < (millisToLastClick + 1000)) {
                                return;
                            }
                            millisToLastClick = System.currentTimeMillis();

                            if (KGenViewClickListener != null) {
                                KGenViewClickListener.onViewClicked(view);
                            }
                            showFestivalOfferDialog(activity, true);
                        });
                        initFestivalOfferTimer(popUpDuration);
                    });
                    // Caps the automatic reward popup at two per day. The count restarts at 0 when
                    // dayChanged reports a new day since the last popup. For example, a stored
                    // count of 1 allows the popup and saves 2, and the next call on the same day
                    // is refused.
                    int count;
                    if (KGenStatics.dayChanged(securePreferences.getLong("reward_popup_time", 0), currentSystemTime)) {
                        count = 0;
                    } else {
                        count = securePreferences.getInt("reward_popup_count", 0);
                    }
                    if (count < 2) {
                        Logger.logString(TAG, "showRewardPopup", "count: " + count);
                        securePreferences.saveInt("reward_popup_count", count + 1);
                        securePreferences.saveLong("reward_popup_time", currentSystemTime);
                        isRewardPopup.set(true);
                    }
                }
            } else {
                // Outside the window, the first-shown time is cleared, so the next window starts
                // its per-user duration from scratch.
                securePreferences.saveLong("last_offer_shown_time", 0);
            }
            // The popup decision waits until the background checks are done. If a result dialog
            // has just closed or the join popup is showing, no popup opens and the result flag is
            // consumed instead.
            if (!resultRecentlyClosed && (joinPopup == null || !joinPopup.isShowing())) {
                activity.runOnUiThread(() -> {
                    if (isRewardPopup.get()) {
                        showFestivalOfferDialog(activity, true);
                    } else {
                        showRedeemInfoPopup(activity);
                    }
                });
                return;
            }
            resultRecentlyClosed = false;
        });
    }

    /**
     * Runs the tournament countdown as a chain. It reads network time off the main thread, then
     * picks the timer by status on the UI thread. When a timer finishes, it sets the next status
     * locally and calls setupTimer again, so SCHEDULED or IN_LOBBY moves to STARTED, then
     * VALIDATING, then COMPLETED without a new fetch. Any other status hides the controls, clears
     * last_tour_id and sends what 8 with arg1 0.
     */
    private void setupTimer(AppCompatActivity activity) {
        ExecutorService timerExecutor = Executors.newSingleThreadExecutor();
        timerExecutor.submit(() -> {
            long networkTime = NetworkMonitor.getNetworkTime();
            activity.runOnUiThread(() -> {
                if (activeTournament == null) {
                    return;
                }
                long tournamentStartTime, tournamentEndTime;
                TourState state = TourState.getTourState(activeTournament.getTournamentStatus());
                Logger.logString(TAG, "setupTimer", "state: " + state);
                if (state == TourState.IN_LOBBY || state == TourState.SCHEDULED) {
                    tournamentStartTime = KGenStatics.convertUTCToMillis(activeTournament.getStartsAtTimestamp());
                    // Cancelling the previous timer keeps a single countdown writing to
                    // ivTourTimer.
                    if (tournamentTimer != null) {
                        tournamentTimer.cancel();
                    }
                    activity.runOnUiThread(() -> {
                        tournamentBinding.liveTimer.setVisibility(View.VISIBLE);
                        tournamentBinding.ivTourStatus.setVisibility(View.GONE);
                    });
                    // Counts down to the start time. For example, with a start at 10:00:00 and
                    // network time 09:58:30, it runs 90,000 ms, ticking each second. A start
                    // already in the past gives a non-positive duration, so CountDownTimer
                    // finishes at once and the chain advances.
                    tournamentTimer = new CountDownTimer(tournamentStartTime - networkTime, 1000) {
                        @Override
                        public void onTick(long l) {
                            // The button shows the tick on two lines, while the timer listener
                            // receives the same text on one line.
                            String tick = String.format(Locale.getDefault(), "Starts in\n%s", KGenStatics.convertMillisToTimeStamp(l));
                            tournamentBinding.ivTourTimer.post(() -> {
                                tournamentBinding.ivTourTimer.setText(tick);
                            });
                            if (KGenTournamentTimerListener != null) {
                                KGenTournamentTimerListener.onTick(tick.replace("\n", " "));
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (activeTournament != null) {
                                activeTournament.setTournamentStatus("STARTED");
                            }
                            if (tournamentTimer != null) {
                                tournamentTimer.cancel();
                            }
                            setupTimer(activity);
                        }
                    }.start();
                    Logger.Log(TAG, "startTime: " + KGenStatics.convertMillisToLocal(tournamentStartTime));
                    Logger.Log(TAG, "currentTime: " + KGenStatics.convertMillisToLocal(networkTime));
                } else if (state == TourState.STARTED) {
                    // While STARTED, the countdown runs to the lock time rather than the end time.
                    tournamentEndTime = KGenStatics.convertUTCToMillis(activeTournament.getLocksAtTimestamp());
                    if (tournamentTimer != null) {
                        tournamentTimer.cancel();
                    }
                    activity.runOnUiThread(() -> {
                        tournamentBinding.liveTimer.setVisibility(View.VISIBLE);
                        tournamentBinding.ivTourStatus.setVisibility(View.VISIBLE);
                    });
                    tournamentTimer = new CountDownTimer(tournamentEndTime - networkTime, 1000) {
                        @Override
                        public void onTick(long l) {
                            String tick = String.format(Locale.getDefault(), "Ends in\n%s", KGenStatics.convertMillisToTimeStamp(l));
                            tournamentBinding.ivTourTimer.post(() -> {
                                // The status icon is re-shown on each tick, in case something hid
                                // it while the timer was running.
                                if (tournamentBinding.ivTourStatus.getVisibility() != View.VISIBLE) {
                                    tournamentBinding.ivTourStatus.setVisibility(View.VISIBLE);
                                }
                                tournamentBinding.ivTourTimer.setText(tick);
                            });
                            if (KGenTournamentTimerListener != null) {
                                KGenTournamentTimerListener.onTick(tick.replace("\n", " "));
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (activeTournament != null) {
                                activeTournament.setTournamentStatus("VALIDATING");
                            }
                            if (tournamentTimer != null) {
                                tournamentTimer.cancel();
                            }
                            setupTimer(activity);
                        }
                    }.start();
                    Logger.Log(TAG, "endTime: " + KGenStatics.convertMillisToLocal(tournamentEndTime));
                    Logger.Log(TAG, "currentTime: " + KGenStatics.convertMillisToLocal(networkTime));
                } else if (state == TourState.VALIDATING) {
                    tournamentEndTime = KGenStatics.convertUTCToMillis(activeTournament.getEndsAtTimestamp());
                    if (tournamentTimer != null) {
                        tournamentTimer.cancel();
                    }
                    activity.runOnUiThread(() -> {
                        tournamentBinding.liveTimer.setVisibility(View.VISIBLE);
                        tournamentBinding.ivTourStatus.setVisibility(View.GONE);
                    });
                    // The results countdown runs 70 seconds past the end time. For example, with
                    // an end at 12:00:00 and now 11:59:00, it runs 60,000 + 70,000 = 130,000 ms.
                    tournamentTimer = new CountDownTimer(tournamentEndTime - networkTime + (70 * 1000), 1000) {
                        @Override
                        public void onTick(long l) {
                            String tick = String.format(Locale.getDefault(), "Result in\n%s", KGenStatics.convertMillisToTimeStamp(l));
                            tournamentBinding.ivTourTimer.post(() -> {
                                tournamentBinding.ivTourTimer.setText(tick);
                            });
                            if (KGenTournamentTimerListener != null) {
                                KGenTournamentTimerListener.onTick(tick.replace("\n", " "));
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (activeTournament != null) {
                                activeTournament.setTournamentStatus("COMPLETED");
                            }
                            if (tournamentTimer != null) {
                                tournamentTimer.cancel();
                            }
                            setupTimer(activity);
                            Logger.logString(TAG, "run", "timer up");
                        }
                    }.start();
                    Logger.Log(TAG, "startTime: " + KGenStatics.convertMillisToLocal(tournamentEndTime + (70 * 1000)));
                    Logger.Log(TAG, "currentTime: " + KGenStatics.convertMillisToLocal(networkTime));
                } else {
                    // Any status without a countdown, including COMPLETED after the chain ends,
                    // shows the state name instead of a timer and clears the stored tournament id.
                    if (tournamentTimer != null) {
                        tournamentTimer.cancel();
                    }
                    activity.runOnUiThread(() -> {
                        tournamentBinding.ivTourStatus.setVisibility(View.GONE);
                        tournamentBinding.ctaTournament.setVisibility(View.GONE);
                        tournamentBinding.ivTourTimer.setText(state.getState());
                        if (KGenTournamentTimerListener != null) {
                            KGenTournamentTimerListener.onTick(state.getState());
                        }
                        securePreferences.saveString("last_tour_id", "");
                        Message msgResultOrder = Message.obtain();
                        msgResultOrder.what = 8;
                        msgResultOrder.arg1 = 0;
                        listener.onEvent(msgResultOrder);
                    });
                }
            });
        });
        // shutdown still lets the task already submitted run to completion, after which the
        // executor's thread ends.
        timerExecutor.shutdown();
    }

    /**
     * With no live tournament, hides both the CTA and the timer. Otherwise it shows the CTA with
     * its price only when withCta is true; with false, the current visibility is left as it is.
     */
    private void setupTournamentUI(AppCompatActivity activity, boolean withCta) {
        if (activeTournament == null) {
            tournamentBinding.ctaTournament.setVisibility(View.GONE);
            tournamentBinding.liveTimer.setVisibility(View.GONE);
            return;
        }
        if (withCta) {
            int prize = activeTournament.getBuyInPrice();
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.kgen_kcash_green);

            if (drawable != null) {
                // Scales the KCash icon to 1.2 times its intrinsic size, so a 40x40 drawable is
                // drawn at 48x48.
                float textSize = (1.2f);
                int newWidth = (int) (drawable.getIntrinsicWidth() * textSize);
                int newHeight = (int) (drawable.getIntrinsicHeight() * textSize);
                drawable.setBounds(0, 0, newWidth, newHeight);
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                // The placeholder word is put into the string resource's text, and the ImageSpan
                // then covers exactly those characters, so the icon appears where the placeholder
                // stands.
                String text = activity.getString(R.string.kgen_currency_text, "image_placeholder", prize);
                SpannableString spannable = new SpannableString(text);
                int startIndex = text.indexOf("image_placeholder");
                int endIndex = startIndex + "image_placeholder".length();
                spannable.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tournamentBinding.ctaTournament.setText(spannable);
            } else {
                // Fallback text with the price alone, used when the icon drawable cannot be
                // loaded.
                tournamentBinding.ctaTournament.setText(String.format(Locale.getDefault(), "JOIN for %d KCash", prize));
            }

            tournamentBinding.ctaTournament.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a server error as a tooltip only if the event has not been handled yet and its text
     * starts with "Oops! ". Every delivery, shown or not, unregisters the observer and clears the
     * error, so each observerError call surfaces at most one error.
     */
    private void showErrorToast(AppCompatActivity activity, Event<String> event) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && event != null) {
            String error = event.getContentIfNotHandled();
            if (error != null && error.startsWith("Oops! ")) {
                new Tooltip(activity, error, false, false);
            }
        }
        viewModel.getErrorMessage().removeObserver(eventObserver);
        viewModel.clearError();
    }

    /**
     * Needs walletResponse to be non-null, which showRedeemInfoPopup ensures. When the earned
     * balance reaches the nudge threshold, it opens the redeem variant of the festival dialog at
     * most twice per day, measured on the device clock.
     */
    private void showRedeemInfo(AppCompatActivity activity) {
        if (walletResponse.getEarnedBalance() >= walletResponse.getEarnedKCashNudgeThreshold()) {
            long lasTime = securePreferences.getLong("info_popup_time", 0), currentTime = System.currentTimeMillis();
            int count;

            if (KGenStatics.dayChanged(lasTime, currentTime)) {
                count = 0;
            } else {
                count = securePreferences.getInt("info_popup_count", 0);
            }
            if (count < 2) {
                Logger.logString(TAG, "showJoinPopup", "count: " + count);
                securePreferences.saveInt("info_popup_count", count + 1);
                securePreferences.saveLong("info_popup_time", currentTime);
                showFestivalOfferDialog(activity, false);
            }
        }
    }

    /**
     * Reuses the stored device id, or generates one when none is saved, and stores it before the
     * session request goes out. The observer is one-shot and reports failure on a null session.
     */
    private void startNewSession(AppCompatActivity activity, String clientId, String clientSecret, KGenResponseListener listener) {
        String deviceId = getKGenDeviceId();

        if (deviceId.isEmpty()) {
            deviceId = KGenStatics.generateUniqueId(activity);
        }
        Logger.logString(TAG, "startNewSession", deviceId);
        securePreferences.saveString("device_id", deviceId);
        SessionRequest sessionRequest = new SessionRequest.Builder()
                .setUserId(userId)
                .setMetadata(userPseudoId)
                .setDeviceId(deviceId)
                .build();
        viewModel.getSessionResponse().removeObservers(activity);
        viewModel.getSessionResponse().observe(activity, sessionResponse -> {
            if (sessionResponse != null) {
                this.sessionResponse = sessionResponse;
                // When the server reports a new user and the config asks for local detection, the
                // stored is_new_user flag decides instead. The first such session keeps "new" and
                // flips the flag, so later sessions on this install report a returning user.
                if (sessionResponse.getNewUser() && kGenConfig.isUserDetectedLocally()) {
                    boolean isNew = securePreferences.getBoolean("is_new_user", true);
                    if (isNew) {
                        securePreferences.saveBoolean("is_new_user", false);
                    }
                    this.sessionResponse.setNewUser(isNew);
                }
                listener.onSucceed();
            } else {
                listener.onFailed();
            }
            viewModel.getSessionResponse().removeObservers(activity);
        });
        observerError(activity);
        viewModel.createSession(sessionRequest, clientId, clientSecret);
    }

    /**
     * Loads a finished tournament's details. If its status is COMPLETED, the code sends what 8
     * with arg1 1 so the host can request the result. Otherwise, or on failure, it falls back to
     * the reward-popup message when the live tournament has not been joined.
     */
    private void startResultFlow(AppCompatActivity activity, String tournamentId) {
        getTournament(activity, tournamentId, new KGenResponseListener() {
            @Override
            public void onSucceed() {
                if (lastTournament != null && lastTournament.getTournamentStatus().equalsIgnoreCase(TourState.COMPLETED.name())) {
                    Message msgResultOrder = Message.obtain();
                    msgResultOrder.what = 8;
                    msgResultOrder.arg1 = 1;
                    listener.onEvent(msgResultOrder);
                } else if (!alreadyJoinedInLive()) {
                    Message msgRewardPopup = Message.obtain();
                    msgRewardPopup.what = 0;
                    msgRewardPopup.arg1 = !sessionResponse.getNewUser() ? 1 : 0;
                    listener.onEvent(msgRewardPopup);
                }
            }

            @Override
            public void onFailed() {
                if (!alreadyJoinedInLive()) {
                    Message msgRewardPopup = Message.obtain();
                    msgRewardPopup.what = 0;
                    msgRewardPopup.arg1 = !sessionResponse.getNewUser() ? 1 : 0;
                    listener.onEvent(msgRewardPopup);
                }
            }
        });
    }

    public static void viewClicked(@NonNull View view) {
        if (KGenViewClickListener != null) {
            KGenViewClickListener.onViewClicked(view);
        }
    }

    /**
     * Returns true only when a tournament is live and its UID appears in participatedIn; the local
     * name canJoin holds that "found" result. Any exception during the scan yields false.
     */
    public boolean alreadyJoinedInLive() {
        if (activeTournament == null) {
            return false;
        }
        boolean canJoin;
        try {
            canJoin = false;
            for (String tournamentId : participatedIn) {
                if (tournamentId.equals(activeTournament.getTournamentUid())) {
                    canJoin = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return canJoin;
    }

    /**
     * Registers the listener that setupTimer notifies on each tick.
     */
    public void attacheTimer(KGenTournamentTimerListener listener) {
        KGenTournamentTimerListener = listener;
    }

    /**
     * Posted to the UI thread because LiveData.observe must be called on the main thread. On
     * success, it restarts the countdown, updates the price shown in an open result dialog, and
     * checks participation. On failure, it clears the live tournament and hides its controls, but
     * still checks participation so the popup logic runs.
     */
    public void callActiveTournaments(AppCompatActivity activity, boolean toCheckIsPostResult, boolean isWebCall) {
        activity.runOnUiThread(() -> {
            getActiveTournaments(activity, new KGenResponseListener() {
                @Override
                public void onSucceed() {
                    Logger.logString(TAG, "onSucceed", "getActiveTournaments");
                    setupTimer(activity);
                    if (resultDialog != null && resultDialog.isShowing()) {
                        if (activeTournament != null) {
                            resultDialog.updateJoiningAmount(activeTournament.getBuyInPrice());
                        }
                    }
                    if (sessionResponse.getNewUser() && activeTournament != null) {
                        Message msgRewardPopup = Message.obtain();
                        msgRewardPopup.what = 0;
                        // arg1 evaluates to 0 here, since this branch runs only when getNewUser is
                        // true.
                        msgRewardPopup.arg1 = !sessionResponse.getNewUser() ? 1 : 0;
                        listener.onEvent(msgRewardPopup);
                    }
                    callParticipatedTournaments(activity, toCheckIsPostResult);
                }

                @Override
                public void onFailed() {
                    Logger.logString(TAG, "onFailed", "getActiveTournaments");
                    activeTournament = null;
                    tournamentBinding.liveTimer.setVisibility(View.GONE);
                    tournamentBinding.ctaTournament.setVisibility(View.GONE);
                    callParticipatedTournaments(activity, toCheckIsPostResult);
                    if (isWebCall) {
                        // isWebCall is true only when the user tapped the tournament button with
                        // nothing live, so background refreshes stay silent.
                        new Tooltip(activity, "No Live Tournament available. Please try again later.", false, false);
                    }
                }
            });
        });
    }

    /**
     * Needs a connection and a lastTournament, and does nothing otherwise. It shows a loader,
     * requests the result 2000 ms later, and shows the result popup with lastTournament's buy-in
     * when the status is COMPLETED. A null map or a missing result refreshes the active
     * tournaments instead.
     */
    public void callTournamentResult(AppCompatActivity activity) {
        activity.runOnUiThread(() -> {
            Logger.logString(TAG, "callTournamentResult", "called");
            if (NetworkMonitor.isInternetConnected(activity) && lastTournament != null) {
                Logger.logString(TAG, "callTournamentResult", "called true");
                viewModel.getTournamentResult().removeObservers(activity);
                viewModel.clearLiveData((byte) 2);
                viewModel.getTournamentResult().observe(activity, tournaments -> {
                    if (tournaments != null) {
                        // stop is called on whichever loader the field holds when the result
                        // arrives, which is the one created at the end of this method.
                        loaderDialog.stop();
                        TournamentResult result = tournaments.get(SUCCESS);
                        if (result != null) {
                            sendKGenFirebaseEvent("kgen_tournament_result_api_success");
                            Gson gson = new Gson();
                            Logger.logString(TAG, "onChanged", gson.toJson(tournaments));
                            if (TourState.getTourState(result.getTournamentStatus()) == TourState.COMPLETED) {
                                showResultPopup(activity, result, lastTournament.getBuyInPrice());
                            }
                            viewModel.getTournamentResult().removeObservers(activity);
                        } else {
                            sendKGenFirebaseEvent("kgen_tournament_result_api_fail");
                            Logger.logString(TAG, "onChanged", "null tournament");
                            callActiveTournaments(activity, false, false);
                        }
                    } else {
                        Logger.logString(TAG, "onChanged", "null tournament result");
                        callActiveTournaments(activity, false, false);
                    }
                });
                observerError(activity);
                // The fetch is posted 2000 ms later on the main looper, after the observer and the
                // loader below are already in place.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    sendKGenFirebaseEvent("kgen_tournament_result_api_call");
                    viewModel.fetchTournamentResult(lastTournament.getTournamentUid(), sessionResponse.getAccessToken());
                }, 2000);
                // An earlier loader is dismissed before the field is replaced, so it does not stay
                // on screen.
                if (loaderDialog != null && loaderDialog.isShowing()) {
                    KGenStatics.dismissDialog(loaderDialog);
                }
                loaderDialog = new CustomLoaderDialog(activity);
                loaderDialog.initialize("Loading Result. Please wait.");
                loaderDialog.start();
            }
        });
    }

    @Nullable
    public Tournament getActiveTournament() {
        return activeTournament;
    }

    /**
     * Returns without calling the listener when the activity is finishing or destroyed, or when
     * the view model holds no session. Only a map with SUCCESS triggers a callback; other non-null
     * maps leave the observer waiting. The first tournament in the list becomes active, and an
     * empty list leaves activeTournament as it was, so a previously set tournament still leads to
     * onSucceed.
     */
    public void getActiveTournaments(@NonNull AppCompatActivity activity, KGenResponseListener listener) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (viewModel.getSessionResponse().getValue() == null) {
            return;
        }
        String accessToken = viewModel.getSessionResponse().getValue().getAccessToken();
        viewModel.getActiveTournaments().removeObservers(activity);
        viewModel.clearLiveData((byte) 14);
        viewModel.getActiveTournaments().observe(activity, tournaments -> {
            Logger.logString(TAG, "getActiveTournaments tournaments", String.valueOf(tournaments == null));
            if (tournaments != null && tournaments.containsKey(SUCCESS)) {
                viewModel.getActiveTournaments().removeObservers(activity);
                List<Tournament> ts = (List<Tournament>) tournaments.get(SUCCESS);
                Logger.logString(TAG, "getActiveTournaments ts", String.valueOf(ts == null));
                if (ts != null && !ts.isEmpty()) {
                    activeTournament = ts.get(0);
                }
                if (activeTournament != null) {
                    Gson gson = new Gson();
                    Logger.logString(TAG, "getActiveTournaments", gson.toJson(activeTournament));
                    listener.onSucceed();
                } else {
                    listener.onFailed();
                }
            }
        });
        observerError(activity);
        viewModel.fetchActiveTournaments(accessToken);
    }

    @NonNull
    public JoinTournamentDialog getJoinTournamentDialog(AppCompatActivity activity, boolean isFromPostOnboarding) {
        final JoinTournamentDialog dialog = new JoinTournamentDialog(activity, R.style.Theme_Transparent, isFromPostOnboarding, activeTournament == null ? 50 : activeTournament.getBuyInPrice(), kGenConfig.getWelcomeBonus());
        dialog.setListener(msg -> {
            if (System.currentTimeMillis() < (millisToLastClick + 1000)) {
                return;
            }
            millisToLastClick = System.currentTimeMillis();

            if (NetworkMonitor.isInternetConnected(activity)) {
                if (participatedIn.isEmpty()) {
                    getParticipatedTournament(activity, new KGenResponseListener() {
                        @Override
                        public void onSucceed() {
                            // After the refresh, the join request goes out when nothing has been
                            // joined or the live tournament is not in the list.
                            if (participatedIn.isEmpty() || !alreadyJoinedInLive()) {
                                if (msg.what != 0) {
                                    joinActiveTournament(activity, dialog, isFromPostOnboarding ? "Esports_New_Join_popup" : "Tournament_Join_popup");
                                }
                            } else {
                                if (msg.what != 0) {
                                    trackPixelEvent(JOIN_TOURNAMENT, isFromPostOnboarding ? "Esports_New_Join_popup" : "Tournament_Join_popup", 0);
                                    new Tooltip(activity, "Joined Tournament Successfully.", false, false);
                                }
                                removeJoiningUI();
                                sendKGenFirebaseEvent("kgen_tournament_join_successfully");
                                KGenStatics.dismissDialog(dialog);
                                if (activeTournament != null) {
                                    securePreferences.saveString("last_tour_id", activeTournament.getTournamentUid());
                                }
                            }
                        }

                        @Override
                        public void onFailed() {
                            // A failed participation refresh closes the dialog with an error, but
                            // only for a join attempt.
                            if (msg.what != 0) {
                                new Tooltip(activity, "Oops! Something went wrong! Please try again.", false, false);
                                KGenStatics.dismissDialog(dialog);
                            }
                        }
                    });
                } else {
                    if (!alreadyJoinedInLive()) {
                        if (msg.what != 0) {
                            joinActiveTournament(activity, dialog, isFromPostOnboarding ? "Esports_New_Join_popup" : "Tournament_Join_popup");
                        }
                    } else {
                        if (msg.what != 0) {
                            trackPixelEvent(JOIN_TOURNAMENT, isFromPostOnboarding ? "Esports_New_Join_popup" : "Tournament_Join_popup", 0);
                            new Tooltip(activity, "Joined Tournament Successfully.", false, false);
                        }
                        removeJoiningUI();
                        sendKGenFirebaseEvent("kgen_tournament_join_successfully");
                        KGenStatics.dismissDialog(dialog);
                        if (activeTournament != null) {
                            securePreferences.saveString("last_tour_id", activeTournament.getTournamentUid());
                        }
                    }
                }
            } else {
                if (msg.what != 0) {
                    noInternetPopup(activity);
                }
            }
            // The dismissal for what 0 comes after the other branches, so it also covers the
            // offline case.
            if (msg.what == 0) {
                KGenStatics.dismissDialog(dialog);
            }
        });
        return dialog;
    }

    /**
     * Returns an empty string when no device id has been stored yet.
     */
    public String getKGenDeviceId() {
        return securePreferences.getString("device_id", "");
    }

    public String getKStoreUrl() {
        return kStoreRedirectUrl;
    }

    /**
     * Without a live tournament, the leaderboard is requested with an empty tournament id.
     */
    public void getLeaderBoardData(KGenRepository.LeaderboardCallback callback) {
        if (activeTournament != null) {
            viewModel.fetchTournamentLeaderboard(activeTournament.getTournamentUid(), sessionResponse.getAccessToken(), callback);
        } else {
            viewModel.fetchTournamentLeaderboard("", sessionResponse.getAccessToken(), callback);
        }
    }

    /**
     * Returns without calling the listener when the activity is finishing or destroyed, or when no
     * session is held. Null deliveries are ignored and keep the observer. A SUCCESS result
     * replaces participatedIn with the server's list before notifying the listener.
     */
    public void getParticipatedTournament(@NonNull AppCompatActivity activity, KGenResponseListener listener) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (viewModel.getSessionResponse().getValue() == null) {
            return;
        }
        String accessToken = viewModel.getSessionResponse().getValue().getAccessToken();
        viewModel.getParticipatedTournaments().removeObservers(activity);
        viewModel.clearLiveData((byte) 11);
        viewModel.getParticipatedTournaments().observe(activity, tournaments -> {
            if (tournaments != null) {
                viewModel.getParticipatedTournaments().removeObservers(activity);
                if (tournaments.containsKey(SUCCESS)) {
                    participatedIn = (List<String>) tournaments.get(SUCCESS);
                    listener.onSucceed();
                    Gson gson = new Gson();
                    Logger.logString(TAG, "getParticipatedTournament", gson.toJson(tournaments));
                } else {
                    listener.onFailed();
                }
            }
        });
        observerError(activity);
        viewModel.fetchParticipatedTournaments(accessToken);
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Starts both wallet requests at once, each reporting to its own callback; nothing is stored
     * here.
     */
    public void getWalletData(KGenRepository.WalletBalanceCallback callback, KGenRepository.WalletTransactionHistoryCallback transactionCallback) {
        viewModel.fetchWalletBalance(sessionResponse.getAccessToken(), callback);
        viewModel.fetchWalletTransactionHistory(sessionResponse.getAccessToken(), transactionCallback);
    }

    public WalletBalanceResponse getWalletResponse() {
        return walletResponse;
    }

    public KGenConfig getkGenConfig() {
        return kGenConfig;
    }

    /**
     * Claims the daily reward and shows the granted amount, or an error, as a tooltip on the UI
     * thread. The observer is only replaced by the next call.
     */
    public void grantDailyReward(AppCompatActivity activity) {
        viewModel.getDailyReward().removeObservers(activity);
        viewModel.getDailyReward().observe(activity, new Observer<KGenReward>() {
            @Override
            public void onChanged(KGenReward kGenReward) {
                activity.runOnUiThread(() -> {
                    if (kGenReward != null) {
                        sendKGenFirebaseEvent("kgen_daily_reward_granted");
                        new Tooltip(activity, String.format(Locale.getDefault(), "%d KCash successfully added to your wallet.", kGenReward.getRewardAmount()), false, false);
                    } else {
                        new Tooltip(activity, "Oops! There was a problem with your reward claim. Please try again later.", false, false);
                    }
                });
            }
        });
        viewModel.claimDailyReward(sessionResponse.getAccessToken(), kGenConfig.getDailyReward().getEventId());
    }

    /**
     * Reports onFailed at once when time is -1. Otherwise it fetches the daily reward history, and
     * succeeds when there is no history or when the latest claim falls on a different day from
     * time. For example, a last claim yesterday gives onSucceed, and a claim earlier today gives
     * onFailed.
     */
    public void handleNetworkTimeResult(AppCompatActivity activity, long time, KGenResponseListener listener) {
        networkTime = time;
        if (networkTime == -1) {
            listener.onFailed();
            return;
        }
        viewModel.getDailyRewardHistory().removeObservers(activity);
        viewModel.getDailyRewardHistory().observe(activity, new Observer<List<KGenReward>>() {
            @Override
            public void onChanged(List<KGenReward> list) {
                viewModel.getDailyRewardHistory().removeObservers(activity);
                if (list == null || list.isEmpty()) {
                    listener.onSucceed();
                    return;
                }
                // Sorts in place by createdAt, oldest first, so that the last element is the most
                // recent claim.
                list.sort(new Comparator<KGenReward>() {
                    @Override
                    public int compare(KGenReward o1, KGenReward o2) {
                        return Long.compare(KGenStatics.convertUTCToMillis(o1.getCreatedAt()), KGenStatics.convertUTCToMillis(o2.getCreatedAt()));
                    }
                });
                Logger.logString(TAG, "setupDailyRewardView: onChanged", getDays(list));
                boolean isNotSameDay = KGenStatics.dayChanged(KGenStatics.convertUTCToMillis(list.get(list.size() - 1).getCreatedAt()), time);
                if (isNotSameDay) {
                    listener.onSucceed();
                } else {
                    listener.onFailed();
                }
            }
        });
        viewModel.fetchDailyRewardHistory(sessionResponse.getAccessToken(), kGenConfig.getDailyReward().getEventId());
    }

    /**
     * Shows the festival button and counts down time ms. Each tick is written to the button and,
     * through setTimerInFestival, to an open festival dialog. On finish, the button is hidden and
     * the dialog dismissed.
     */
    public void initFestivalOfferTimer(long time) {
        festivalBtnBinding.getRoot().setVisibility(View.VISIBLE);
        festivalTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                String time = KGenStatics.convertMillisToTimeStamp(l);
                festivalBtnBinding.tvTimer.setText(time);
                setTimerInFestival(time);
            }

            @Override
            public void onFinish() {
                festivalBtnBinding.getRoot().post(() -> {
                    festivalBtnBinding.getRoot().setVisibility(View.GONE);
                });
                KGenStatics.dismissDialog(festivalOfferDialog);
            }
        }.start();
    }

    /**
     * Returns 0 when no tournament is live or its status is not STARTED, 1 when it has started and
     * the user has not joined, and 2 when it has started and the user has joined.
     */
    public int isCurrentTournamentActive() {
        if (activeTournament == null) {
            return 0;
        }
        if (TourState.getTourState(activeTournament.getTournamentStatus()) == TourState.STARTED) {
            if (!alreadyJoinedInLive()) {
                return 1;
            } else {
                return 2;
            }
        }
        return 0;
    }

    public boolean isSessionNull() {
        return sessionResponse == null;
    }

    /**
     * Offline, only the no-internet tooltip appears. Online, the join event is tracked first, and
     * the request is sent only when the view model holds a session and a tournament is live;
     * otherwise nothing more happens. A null response is ignored and keeps the observer. Any other
     * response closes the dialog, removes the observer and is shown as a tooltip.
     */
    public void joinActiveTournament(@NonNull AppCompatActivity activity, Dialog dialog, String entry) {
        if (NetworkMonitor.isInternetConnected(activity)) {
            trackPixelEvent(JOIN_TOURNAMENT, entry, 0);
            SessionResponse response = viewModel.getSessionResponse().getValue();
            if (response != null && activeTournament != null) {
                viewModel.getJoinTournamentResponse().removeObservers(activity);
                viewModel.clearLiveData((byte) 0);
                viewModel.getJoinTournamentResponse().observe(activity, value -> {
                    if (dialog != null) {
                        KGenStatics.dismissDialog(dialog);
                    }
                    if (value == null) {
                        return;
                    }
                    // Any response not starting with "Error" counts as a successful join. For
                    // example, "Error: insufficient balance" is shown as is and keeps the CTA,
                    // while any other text hides it and records the UID once.
                    if (!value.startsWith("Error")) {
                        tournamentBinding.ctaTournament.setVisibility(View.GONE);
                        if (activeTournament != null && !participatedIn.contains(activeTournament.getTournamentUid())) {
                            participatedIn.add(activeTournament.getTournamentUid());
                            if (activeTournament != null) {
                                securePreferences.saveString("last_tour_id", activeTournament.getTournamentUid());
                            }
                        }
                        removeJoiningUI();
                        sendKGenFirebaseEvent("kgen_tournament_join_successfully");
                    }
                    viewModel.getJoinTournamentResponse().removeObservers(activity);
                    new Tooltip(activity, value, false, false);
                });
                observerError(activity);
                viewModel.joinTournament(response.getAccessToken(), activeTournament.getTournamentUid(), activeTournament.getBuyInPrice());
            }
        } else {
            noInternetPopup(activity);
        }
    }

    /**
     * Sends the post body as a JSON array in msg.obj with what 1 to the leaderboard listener.
     * Nothing is sent if setupSmallButton's click or a score submission has not registered that
     * listener yet.
     */
    public void makeOuterCall(List<String> postBody, OuterResponseListener listener) {
        Message msg = Message.obtain();
        msg.what = 1;
        Gson gson = new Gson();
        msg.obj = gson.toJson(postBody);
        if (leaderboardListener != null) {
            leaderboardListener.onLeaderboardCalled(msg, listener);
        }
    }

    public void noInternetPopup(AppCompatActivity activity) {
        new Tooltip(activity, "Oops! You appear to be offline. You are missing out the rewards!", true, false);
    }

    /**
     * Does nothing until setupViewModel has run. A non-null delivery first removes the observer
     * and clears the data through removeLeaderBoardData, so each call serves one result; a null
     * delivery reports an error and keeps observing. Only the observer is set up here; the request
     * comes from getLeaderBoardData.
     */
    public void observeLeaderBoard(AppCompatActivity activity, @NonNull KGenRepository.LeaderboardCallback callback) {
        if (viewModel == null) {
            return;
        }
        viewModel.getLeaderboardData().removeObservers(activity);
        viewModel.clearLiveData((byte) 12);
        viewModel.getLeaderboardData().observe(activity, tournaments -> {
            if (tournaments != null) {
                removeLeaderBoardData(activity);
                Gson gson = new Gson();
                Logger.logString(TAG, "getLeaderBoardData", gson.toJson(tournaments));
                if (tournaments.containsKey(SUCCESS)) {
                    callback.onSuccess((TournamentLeaderboardResponse) tournaments.get(SUCCESS));
                } else {
                    callback.onError("Null response");
                }
            } else {
                callback.onError("Unknown Error Occurred");
            }
        });
        observerError(activity);
    }

    public void observeWallet(AppCompatActivity activity, WalletResponseListener walletResponseListener) {
        // The counter is an array because lambdas can change only an array element, not a captured
        // local. onSucceed fires on the second successful delivery: for example, balance first
        // makes it 1 and history next makes it 2. A map without SUCCESS raises no callback and
        // leaves the counter unchanged.
        int[] count = {0};
        removeWalletData(activity);
        viewModel.getWalletTransactionHistory().observe(activity, tournaments -> {
            if (tournaments != null) {
                viewModel.getWalletTransactionHistory().removeObservers(activity);
                if (tournaments.containsKey(SUCCESS)) {
                    transactionResponse = (WalletTransactionHistoryResponse) tournaments.get(SUCCESS);
                    if (++count[0] == 2) {
                        walletResponseListener.onSucceed(walletResponse, transactionResponse);
                    }
                }
            } else {
                walletResponseListener.onFailed("Unknown Error Occurred");
            }
        });
        viewModel.getWalletBalance().observe(activity, tournaments -> {
            if (tournaments != null) {
                viewModel.getWalletBalance().removeObservers(activity);
                if (tournaments.containsKey(SUCCESS)) {
                    walletResponse = (WalletBalanceResponse) tournaments.get(SUCCESS);
                    if (++count[0] == 2) {
                        walletResponseListener.onSucceed(walletResponse, transactionResponse);
                    }
                }
            } else {
                walletResponseListener.onFailed("Unknown Error Occurred");
            }
        });
    }

    /**
     * Opens the URL with ACTION_VIEW. Errors such as no app being able to handle it are logged,
     * not thrown.
     */
    public void redirectTo(AppCompatActivity activity, String url) {
        try {
            Intent redirectIntent = new Intent(Intent.ACTION_VIEW);
            redirectIntent.setData(Uri.parse(url));
            activity.startActivity(redirectIntent);
        } catch (Exception e) {
            Logger.logString(TAG, "redirectTo", "error: " + e.getMessage());
        }
    }

    /**
     * Removes the leaderboard observer and resets its data, so a later observeLeaderBoard starts
     * empty.
     */
    public void removeLeaderBoardData(AppCompatActivity activity) {
        viewModel.getLeaderboardData().removeObservers(activity);
        viewModel.clearLiveData((byte) 12);
    }

    /**
     * Removes both wallet observers and resets the wallet data before the next observeWallet.
     */
    public void removeWalletData(AppCompatActivity activity) {
        viewModel.getWalletBalance().removeObservers(activity);
        viewModel.getWalletTransactionHistory().removeObservers(activity);
        viewModel.clearLiveData((byte) 13);
    }

    public void setKGenConfig(KGenConfig kGenConfig) {
        this.kGenConfig = kGenConfig;
    }

    public void setKStoreUrl(String kStoreUrl) {
        kStoreRedirectUrl = kStoreUrl;
    }

    public void setOnKGenEventListener(KGenEventListener listener) {
        this.listener = listener;
    }

    public void setOnLeaderboardEventListener(KGenLeaderboardListener listener) {
        leaderboardListener = listener;
    }

    public void setTimerInFestival(String timer) {
        if (festivalOfferDialog != null) {
            festivalOfferDialog.setTimer(timer);
        }
    }

    /**
     * Stored in preferences for the gamerId event attribute, and in the field for the next session
     * request.
     */
    public void setUserID(String userId) {
        Logger.logString(TAG, "setUserID", userId);
        securePreferences.saveString("user_id", userId);
        this.userId = userId;
    }

    public void setUserPseudoId(String userPseudoId) {
        this.userPseudoId = userPseudoId;
    }

    /**
     * Moves the tournament button into viewGroup, sizes its icon to size by size, and hides the
     * CTA and timer until tournament data fills them. A tap joins when the CTA is showing. If a
     * tournament is live but the CTA is hidden, the tap only shows a tooltip. With nothing live,
     * it re-enables the join popup and refetches tournaments, reporting through isWebCall.
     */
    public void setupBigButton(AppCompatActivity activity, ViewGroup viewGroup, int size) {
        try {
            if (tournamentBinding.getRoot().getParent() != null) {
                ((ViewGroup) tournamentBinding.getRoot().getParent()).removeView(tournamentBinding.getRoot());
            }
            ViewGroup.LayoutParams layoutParams = tournamentBinding.ivTour.getLayoutParams();
            Logger.logString(TAG, "setupBigButton", "size: " + size);
            layoutParams.width = size;
            layoutParams.height = size;
            viewGroup.addView(tournamentBinding.getRoot());
            tournamentBinding.ctaTournament.setVisibility(View.GONE);
            tournamentBinding.liveTimer.setVisibility(View.GONE);

            // The CTA's visibility decides the join path, since setupTournamentUI shows it only
            // for a live tournament the user has not joined.
            tournamentBinding.ivTour.setOnClickListener(view -> {
                if (System.currentTimeMillis() < (millisToLastClick + 1000)) {
                    return;
                }
                millisToLastClick = System.currentTimeMillis();
                if (KGenViewClickListener != null) {
                    KGenViewClickListener.onViewClicked(view);
                }
                if (tournamentBinding.ctaTournament.getVisibility() == View.VISIBLE) {
                    joinActiveTournament(activity, null, "Main_Menu_Join");
                } else if (activeTournament != null) {
                    new Tooltip(activity, "You already have joined tournament. Play games to win more.", false, false);
                } else {
                    joinPopupShown = false;
                    callActiveTournaments(activity, false, true);
                    new Tooltip(activity, "There are no live tournaments right now. Please check after sometime.", false, false);
                }
            });
            tournamentBinding.ctaTournament.setOnClickListener(view -> {
                if (System.currentTimeMillis() < (millisToLastClick + 1000)) {
                    return;
                }
                millisToLastClick = System.currentTimeMillis();
                if (KGenViewClickListener != null) {
                    KGenViewClickListener.onViewClicked(view);
                }
                joinActiveTournament(activity, null, "Main_Menu_Join");
            });

        } catch (Exception e) {
            Logger.logString(TAG, "setupBigButton", "error: " + e);
        }
    }

    /**
     * Inflates a fresh daily reward view on each call, replaces every child of viewGroup with it,
     * and shows the configured reward amount.
     */
    public void setupDailyRewardView(ViewGroup viewGroup) {
        KgenDailyRewardLayoutBinding dailyRewardLayoutBinding = KgenDailyRewardLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()));
        viewGroup.removeAllViews();
        viewGroup.addView(dailyRewardLayoutBinding.getRoot());
        dailyRewardLayoutBinding.tvTotalBalance.setText(String.valueOf(kGenConfig.getDailyReward().getAmount()));
    }

    /**
     * The first call with the offer enabled runs the festival flow. It proceeds whether or not the
     * reward history loads, since offerRewardNotClaimed treats missing history as not claimed.
     * Later calls show the redeem info popup instead, unless a result dialog has just closed, in
     * which case that flag is consumed.
     */
    public void setupFestivalOfferButton(AppCompatActivity activity, ViewGroup viewGroup) {
        try {
            if (kGenConfig.getOfferReward().isToShowOffer() && !redeemPopupShown) {
                redeemPopupShown = true;
                getOfferRewardHistory(activity, new KGenResponseListener() {
                    @Override
                    public void onSucceed() {
                        setupFestivalButton2(activity, viewGroup);
                    }

                    @Override
                    public void onFailed() {
                        setupFestivalButton2(activity, viewGroup);
                    }
                });
            } else if (!resultRecentlyClosed) {
                showRedeemInfoPopup(activity);
            } else {
                resultRecentlyClosed = false;
            }
        } catch (Exception e) {
            Logger.logString(TAG, "setupFestivalOfferButton", "error: " + e);
        }
    }

    /**
     * Moves the wallet button into viewGroup; a tap opens tab 1 of the leaderboard and wallet
     * screen and then registers the activity as the leaderboard listener. The
     * IllegalStateException is thrown while the click runs, not during setup, so this try does not
     * catch it.
     */
    public void setupSmallButton(AppCompatActivity activity, ViewGroup viewGroup) {
        try {
            if (walletBinding.getRoot().getParent() != null) {
                ((ViewGroup) walletBinding.getRoot().getParent()).removeView(walletBinding.getRoot());
            }
            viewGroup.addView(walletBinding.getRoot());
            walletBinding.ivWallet.setOnClickListener(view -> {
                if (System.currentTimeMillis() < (millisToLastClick + 1000)) {
                    return;
                }
                millisToLastClick = System.currentTimeMillis();
                if (KGenViewClickListener != null) {
                    KGenViewClickListener.onViewClicked(view);
                }
                startLeaderBoardWallerActivity(activity, 1);
                if (activity instanceof KGenLeaderboardListener) {
                    KGenLeaderboardListener listener = (KGenLeaderboardListener) activity;
                    setOnLeaderboardEventListener(listener);
                } else {
                    throw new IllegalStateException("Activity must implement KGenLeaderboardListener");
                }
            });
        } catch (Exception e) {
            Logger.logString(TAG, "setupSmallButton", "error: " + e);
        }
    }

    /**
     * The ViewModel is scoped to the activity passed here, so calling this again with another
     * activity switches to that activity's instance. Most methods use viewModel without a null
     * check.
     */
    public void setupViewModel(AppCompatActivity activity) {
        viewModel = new ViewModelProvider(activity).get(KGenViewModel.class);
    }

    public void showAudioToast(AppCompatActivity activity, String message, boolean useAudio) {
        Logger.logString("GetTableXPInfoResp", "showAudioToast: ", "call");
        new Tooltip(activity, message, false, useAudio);
    }

    /**
     * Returns early while a festival dialog is already showing. isFromFestival selects the title
     * and description and the redeem path: with what 11, the festival variant claims the offer
     * reward behind a loader, while the redeem variant closes and starts registration, opening the
     * returned URL. Any other what only drops the reference.
     */
    public void showFestivalOfferDialog(AppCompatActivity activity, boolean isFromFestival) {
        if (festivalOfferDialog != null && festivalOfferDialog.isShowing()) {
            return;
        }
        festivalOfferDialog = new FestivalOfferDialog(activity, R.style.Theme_Transparent, isFromFestival);
        festivalOfferDialog.setOfferImage(kGenConfig.getOfferReward().getImage());
        String title = isFromFestival ? kGenConfig.getOfferReward().getTitle() : "Redeem Voucher";
        String desc = isFromFestival ? kGenConfig.getOfferReward().getBrandName() : "";
        festivalOfferDialog.setListener(title, desc, msg -> {
            if (System.currentTimeMillis() < (millisToLastClick + 1000)) {
                return;
            }
            millisToLastClick = System.currentTimeMillis();
            // Further taps on the dialog are disabled once a click passes the debounce, so it
            // cannot trigger a second redeem.
            festivalOfferDialog.disableClick();
            switch (msg.what) {
                case 11:
                    sendKGenFirebaseEvent("kgen_reward_popup_redeem");
                    String entryPoint = isFromFestival ? "Seasonal_popup" : "Info_popup";
                    trackPixelEvent(REDEEM, entryPoint, walletResponse == null ? 0 : walletResponse.getEarnedBalance());
                    if (isFromFestival) {
                        CustomLoaderDialog loaderDialog = new CustomLoaderDialog(activity);
                        loaderDialog.initialize("Leading. Please wait..");
                        loaderDialog.start();
                        grantOfferReward(activity, new KGenResponseListener() {
                            @Override
                            public void onSucceed() {
                                loaderDialog.stop();
                                KGenStatics.dismissDialog(festivalOfferDialog);

                                removeOfferUI();
                                new Tooltip(activity, "Redeem offer granted successfully.", false, false);
                            }

                            @Override
                            public void onFailed() {
                                loaderDialog.stop();
                                new Tooltip(activity, "Oops! There was a problem with your festival reward claim. Please try again later.", false, false);
                            }
                        });
                    } else {
                        KGenStatics.dismissDialog(festivalOfferDialog);
                        startRegistrationProcess(activity, true, new KGenRegistrationResponseListener() {
                            @Override
                            public void onFailure(String error) {
                                new Tooltip(activity, error, false, false);
                            }

                            @Override
                            public void onSuccess(String url) {
                                redirectTo(activity, url);
                            }
                        });
                    }
                    break;
                default:
                    // Dropping the reference lets the next call build a new dialog, and stops
                    // setTimerInFestival from updating this one.
                    festivalOfferDialog = null;
            }
        });
        sendKGenFirebaseEvent("kgen_reward_popup_shown");
        KGenStatics.showDialog(activity, festivalOfferDialog, R.style.Theme_Transparent);
    }

    public void showInfoPopup(AppCompatActivity activity, KGenDialogClickListener listener) {
        new InfoDialog().show(activity, listener);
    }

    /**
     * Runs at most once until joinPopupShown is reset. A new user always gets the popup, and the
     * daily count is set to 1. A returning user gets it at most three times a day: a stored count
     * of 2 allows it and saves 3, and the next call is refused. If a result dialog is open, or the
     * popup is not allowed, what 17 is sent at once; closing the popup sends what 17 with arg1 1.
     */
    public void showJoinPopup(AppCompatActivity activity) {
        if (joinPopupShown) {
            return;
        }
        try {
            if (viewModel.getSessionResponse().getValue() != null) {
                if (sessionResponse.getNewUser()) {
                    sendKGenFirebaseEvent("kgen_wc_bonus_popup_show");
                    securePreferences.saveInt("daily_popup_count", 1);
                    securePreferences.saveLong("daily_popup_time", System.currentTimeMillis());
                    joinPopupShown = true;
                } else {
                    long startTime = securePreferences.getLong("daily_popup_time", 0), endTime = System.currentTimeMillis();
                    int count;
                    if (KGenStatics.dayChanged(startTime, endTime)) {
                        count = 0;
                    } else {
                        count = securePreferences.getInt("daily_popup_count", 0);
                    }
                    if (count < 3) {
                        Logger.logString(TAG, "showJoinPopup", "count: " + count);
                        securePreferences.saveInt("daily_popup_count", count + 1);
                        securePreferences.saveLong("daily_popup_time", endTime);
                        joinPopupShown = true;
                    }
                }
            }
            if (joinPopupShown && (resultDialog == null || !resultDialog.isShowing())) {
                joinPopup = getJoinTournamentDialog(activity, sessionResponse.getNewUser());
                joinPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        Message msg = Message.obtain();
                        msg.what = 17;
                        msg.arg1 = 1;
                        listener.onEvent(msg);
                    }
                });
                KGenStatics.showDialog(activity, joinPopup, R.style.Theme_Transparent);
            } else {
                Message msg = Message.obtain();
                msg.what = 17;
                listener.onEvent(msg);
            }
        } catch (Exception e) {
            Logger.logString(TAG, "showJoinPopup", "error: " + e);
        }
    }

    /**
     * Loads the balance first when none is known yet. A failed load shows nothing.
     */
    public void showRedeemInfoPopup(AppCompatActivity activity) {
        try {
            if (walletResponse == null) {
                fetchWalletBalance(activity, new KGenResponseListener() {
                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onSucceed() {
                        showRedeemInfo(activity);
                    }
                });
            } else {
                showRedeemInfo(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows at most one result dialog at a time, and any action closes it and marks it as recently
     * closed. Code 0 refreshes tournaments. Code 4 tracks a redeem, blocks the join popup,
     * refreshes and starts registration. Any other code joins the next live tournament behind a
     * loader. Popup types 4 and 5 map to slot events 1 and 2; every other type maps to slot 3.
     */
    public void showResultPopup(AppCompatActivity activity, TournamentResult tournamentResult, int buyInPrice) {
        if (resultDialog != null && resultDialog.isShowing()) {
            return;
        }
        resultDialog = new TournamentResultDialog(activity, tournamentResult, buyInPrice);
        resultDialog.attachListener(message -> {
            KGenStatics.dismissDialog(resultDialog);
            resultRecentlyClosed = true;
            switch (message.what) {
                case 0:
                    callActiveTournaments(activity, false, false);
                    break;
                case 4:
                    trackPixelEvent(REDEEM, "Tournament_Win_Popup", walletResponse != null ? walletResponse.getEarnedBalance() : 0);
                    joinPopupShown = true;
                    callActiveTournaments(activity, false, false);
                    startRegistrationProcess(activity, false, new KGenRegistrationResponseListener() {
                        @Override
                        public void onFailure(String error) {
                            new Tooltip(activity, error, false, false);
                        }

                        @Override
                        public void onSuccess(String url) {
                            redirectTo(activity, url);
                        }
                    });
                    sendKGenFirebaseEvent("kgen_result_redeem");
                    break;
                default:
                    // The loader is passed to joinActiveTournament as its dialog, so it closes
                    // when the join response arrives; if the tournament fetch fails, it is stopped
                    // directly.
                    KGenStatics.dismissDialog(joinPopup);
                    CustomLoaderDialog dialog = new CustomLoaderDialog(activity);
                    dialog.initialize("Joining. Please wait.");
                    dialog.start();
                    getActiveTournaments(activity, new KGenResponseListener() {
                        @Override
                        public void onSucceed() {
                            setupTimer(activity);
                            setupTournamentUI(activity, true);
                            joinActiveTournament(activity, dialog, "Tournament_Result_popup");
                        }

                        @Override
                        public void onFailed() {
                            dialog.stop();
                        }
                    });
                    sendKGenFirebaseEvent("kgen_result_join_tournament");
                    break;
            }
        });
        byte pupUpType = resultDialog.getPopUpType();
        String eventName;
        if (pupUpType == 4) {
            eventName = "kgen_result_pop_up_slot_1";
        } else if (pupUpType == 5) {
            eventName = "kgen_result_pop_up_slot_2";
        } else {
            eventName = "kgen_result_pop_up_slot_3";
        }
        sendKGenFirebaseEvent("kgen_result_pop_up_show");
        sendKGenFirebaseEvent(eventName);
        KGenStatics.showDialog(activity, resultDialog, R.style.Theme_Transparent);
    }

    /**
     * screen becomes the tabIndex extra, with 0 used for the leaderboard after a score and 1 for
     * the wallet button.
     */
    public void startLeaderBoardWallerActivity(AppCompatActivity activity, int screen) {
        if (NetworkMonitor.isInternetConnected(activity)) {
            Intent masterDetail = new Intent(activity, KGenLeaderboardWalletActivity.class);
            masterDetail.putExtra("tabIndex", screen);
            activity.startActivity(masterDetail);
        } else {
            noInternetPopup(activity);
        }
    }

    /**
     * Offline, only the no-internet tooltip appears. Online, a new KGenRegistrationHelper gets the
     * view model's current session and reports to listener.
     */
    public void startRegistrationProcess(AppCompatActivity activity, boolean forOffer, KGenRegistrationResponseListener listener) {
        if (NetworkMonitor.isInternetConnected(activity)) {
            KGenRegistrationHelper registrationHelper = new KGenRegistrationHelper(activity);
            registrationHelper.startRegistrationProcess(viewModel.getSessionResponse().getValue(), forOffer, listener);
        } else {
            noInternetPopup(activity);
        }
    }

    /**
     * Needs kGenConfig to be set. On success, the code refreshes the wallet, sends what -1 with
     * arg1 1 and fetches tournaments with the post-result check enabled. On failure it sends what
     * -1 with arg1 0. Offline, only the no-internet tooltip appears and no message is sent.
     */
    public void startSession(AppCompatActivity activity) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        String clientId, clientSecret;
        clientId = kGenConfig.getClientId();
        clientSecret = kGenConfig.getClientSecret();
        if (NetworkMonitor.isInternetConnected(activity)) {
            sendKGenFirebaseEvent("kgen_session_api_call");
            startNewSession(activity, clientId, clientSecret, new KGenResponseListener() {
                @Override
                public void onSucceed() {
                    sendKGenFirebaseEvent("kgen_session_success");
                    // The session response carries the access token, so it is not logged in full
                    Logger.logString(TAG, "startSession", "session started");
                    getWalletBalance(activity);

                    Message msgRewardPopup = Message.obtain();
                    msgRewardPopup.what = -1;
                    msgRewardPopup.arg1 = 1;
                    listener.onEvent(msgRewardPopup);
                    callActiveTournaments(activity, true, false);
                }

                @Override
                public void onFailed() {
                    sendKGenFirebaseEvent("kgen_session_fail");
                    Logger.logString(TAG, "onFailed", "start new session");

                    Message msgRewardPopup = Message.obtain();
                    msgRewardPopup.what = -1;
                    msgRewardPopup.arg1 = 0;
                    listener.onEvent(msgRewardPopup);
                }
            });
        } else {
            noInternetPopup(activity);
        }
    }

    /**
     * Moves the live tournament into lastTournament so callTournamentResult can fetch its result,
     * and leaves no live tournament until the next fetch.
     */
    public void switchTournament() {
        lastTournament = activeTournament;
        activeTournament = null;
    }

    /**
     * Takes the event name from the config for each type. JOIN_TOURNAMENT adds entryPoint, REDEEM
     * adds entryPoint and amount, and the OTP events send only gamerId and gameId. Any exception,
     * such as one from a missing session, is printed and swallowed.
     */
    public void trackPixelEvent(PixelEvent eventType, String entryPoint, int amount) {
        try {
            Logger.logString(TAG, "trackPixelEvent: ", eventType.name());
            Logger.logString(TAG, "entry point: ", entryPoint);
            String eventName = "";
            JsonObject eventAttributes = getDefaultEventAttributes();
            switch (eventType) {
                case JOIN_TOURNAMENT:
                    eventName = kGenConfig.getEvent().getJoinTournament();
                    eventAttributes.addProperty("entryPoint", entryPoint);
                    break;
                case REDEEM:
                    eventName = kGenConfig.getEvent().getRedeemEarning();
                    eventAttributes.addProperty("entryPoint", entryPoint);
                    eventAttributes.addProperty("amount", amount);
                    break;
                case GET_OTP:
                    eventName = kGenConfig.getEvent().getGetOtp();
                    break;
                case VERIFY_OTP:
                    eventName = kGenConfig.getEvent().getVerifyOtp();
                    break;
            }
            Logger.logString(TAG, "trackPixelEvent", eventAttributes.toString());
            viewModel.trackEventDrop(eventName, sessionResponse.getAccessToken(), eventAttributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a connection, a live tournament and a session, and shows an error tooltip if either of
     * the last two is absent. It submits the score with the session's user id and the config's
     * game id. On success, a 3000 ms tooltip offers to open the leaderboard tab and registers the
     * activity as the leaderboard listener.
     */
    public void updateScore(AppCompatActivity activity, int score) {
        if (NetworkMonitor.isInternetConnected(activity)) {
            if (activeTournament == null || sessionResponse == null) {
                new Tooltip(activity, "Oops! There was a problem with your score submission. Please try again later.", false, false);
                return;
            }
            viewModel.updateScore(sessionResponse.getAccessToken(), sessionResponse.getUserId(), activeTournament.getTournamentUid(), getkGenConfig().getGameId(), score, new KGenRepository.SingleMessageCallback() {
                @Override
                public void onSuccess(String response) {
                    new Tooltip(activity, activity.getString(R.string.kgen_leader_board_redirect, score), "KGeN Leaderboard", 3000, () -> {
                        startLeaderBoardWallerActivity(activity, 0);
                        if (activity instanceof KGenLeaderboardListener) {
                            KGenLeaderboardListener listener = (KGenLeaderboardListener) activity;
                            setOnLeaderboardEventListener(listener);
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    new Tooltip(activity, "Oops! There was a problem with your score submission. Please try again later.", false, false);
                }
            });
        } else {
            noInternetPopup(activity);
        }
    }
}
