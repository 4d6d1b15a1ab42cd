package com.miraria;

import app.adapters.ChatRecyclerAdapter;
import app.adapters.ClickableTextAdapter;
import app.bets.ParsedItem;
import app.bets.PlayerInfo;
import app.ui.binding.LobbyLayoutBinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;

/**
 * Game screen that reacts to server messages delivered through uiHandler; handleGameMessage is the
 * dispatch point for every message id it knows.
 */
public class NewMiniRnbGame extends BaseActivity implements View.OnClickListener {

    /**
     * Static so other classes can post messages to this screen; it holds whichever handler was
     * assigned last.
     */
    public static Handler uiHandler;

    private Activity activity;

    private final C helper = C.getInstance();

    private LinearLayout[] betAreas = new LinearLayout[3];
    private TextView[] betTexts = new TextView[3];

    private LinearLayout[] betButtons;

    private JSONObject gameData = new JSONObject();

    private LoadingDialog bindingHelper;

    private Bitmap capturedBitmap;
    int dealtCount = 0;
    private Dialog dialog2;
    AnimationDrawable blackAnimation;
    Animation fadeAnimation;
    private Animation secondaryAnimation;
    int bettingPhase = 0;
    Dialog dialog;
    private Dialog dialog3;

    int bottomDealt = 0;

    long animDuration = 500L;

    private boolean feedbackRequested = false;
    private boolean isActive;
    private CopyOnWriteArrayList eventListeners = new CopyOnWriteArrayList<>();
    private boolean chipsMode = false;

    private ClickableTextAdapter chipAdapter;
    private ChatRecyclerAdapter historyAdapter;
    private ConstraintLayout helpLayout;
    private ConstraintLayout emptyContainer;
    private List itemList;
    private RecyclerView recyclerView;
    private TextView balanceText;
    LobbyLayoutBinding binding;

    private final long clickDelay;
    private long clickCount;
    private final ImageView[] imageViews;

    // Routes an incoming game message to the matching UI update, screen change or forward to the dashboard.
    private boolean handleGameMessage(Message msg) {
        if (msg.what == helper.idConstants.roundHistory) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                JSONArray roundsHistoryArray = data.getJSONArray(helper.jsonKeys.historyKey);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> BNRPRHC >>>  RECIEVED TO MINIGAME SCREEN >>> ");
                logBuilder.append(data);
                // The views are built only when either of them is still missing, so the history
                // can arrive before the screen was laid out.
                if (balanceText == null || recyclerView == null) {
                    layoutGameScreen();
                }
                itemList = parseHelpRounds(roundsHistoryArray);
                // If layoutGameScreen still left recyclerView null, it is looked up in dialog3,
                // which must already exist at this point.
                if (recyclerView == null) {
                    recyclerView = dialog3.findViewById(ResourceIds.historyList);
                }
                recyclerView.setAdapter(new RoundHistoryAdapter());
                helpLayout.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.GONE);
                ((RadioButton) dialog3.findViewById(ResourceIds.historyTab)).setChecked(true);
                // An empty history hides the list and shows balanceText in its place.
                if (itemList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    balanceText.setVisibility(View.VISIBLE);
                    return false;
                }
                balanceText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == 10018) {
            // When a captured image is pending, the bitmap is handed over through the shared
            // helper and the flag is sent with the intent. The flag is then cleared, so only the
            // next feedback response carries the image.
            if (feedbackRequested) {
                helper.pendingBitmap = capturedBitmap;

                try {
                    bindingHelper.stopAndHide();
                } catch (Exception e) {
                    helper.logError(e);
                }

                Intent intent = new Intent(this, Activity_Feddback.class);
                intent.putExtra("DATA", msg.obj.toString());
                intent.putExtra(helper.jsonKeys.launchWithImageKey, feedbackRequested);
                startActivity(intent);
                overridePendingTransition(ThemeAttributeIds.enterAnim, ThemeAttributeIds.exitAnim);
                feedbackRequested = false;
            } else {
                try {
                    bindingHelper.stopAndHide();
                } catch (Exception e) {
                    helper.logError(e);
                }

                Intent intent = new Intent(this, Activity_Feddback.class);
                intent.putExtra("DATA", msg.obj.toString());
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            }
        } else if (msg.what == helper.idConstants.serverMessage) {
            String string = msg.getData().getString("message");
            try {
                helper.showServerMessage(string, activity, new JSONObject(msg.obj.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == helper.idConstants.shareResult) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> BNRSHARE >>>  RECIEVED TO MINIGAME SCREEN >>> ");
                logBuilder.append(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == helper.idConstants.shareCallback) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> BNRSHARECB >>>  RECIEVED TO MINIGAME SCREEN >>> ");
                logBuilder.append(data);
                // The balance is updated one second later instead of immediately.
                uiHandler.postDelayed(() -> updateBalance(data), 1000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == helper.idConstants.publish) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> PUBLISH >>>  RECIEVED TO MINIGAME SCREEN >>> ");
                logBuilder.append(data);
                helper.playerInfo.setPhone(data.optString(helper.jsonKeys.phoneKey));
                helper.playerInfo.setLocale(data.optString(helper.jsonKeys.localeKey));
                helper.playerInfo.setNickname(data.optString(helper.jsonKeys.nicknameKey));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (msg.what == helper.idConstants.clickableList) {
            chipAdapter = new ClickableTextAdapter(helper.appContext, uiHandler);
            binding.recyclerSecondary.setAdapter(chipAdapter);
            binding.recyclerSecondary.setPadding(0, helper.dp(5), 0, helper.dp(5));
            binding.recyclerSecondary.scrollToPosition(0);
        } else if (msg.what == helper.idConstants.closeGame) {
            // Both close messages notify the server under the same event name before finishing.
            // Only the acknowledging one adds the ack field.
            EventSender.sendEvent(new JSONObject(), "RNBMLT");
            finishWithTransition(false);
        } else if (msg.what == helper.idConstants.closeGameAck) {
            try {
                JSONObject data = new JSONObject();
                data.put(helper.jsonKeys.ackKey, "1");
                EventSender.sendEvent(data, "RNBMLT");
                finishWithTransition(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1065) {
            try {
                bindingHelper.stopAndHide();
            } catch (Exception e) {
                helper.logError(e);
            }

            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                helper.storeCache.saveStoreData(jsonObject);
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isChips", chipsMode);
                intent.putExtra("DATA", jsonObject.toString());
                intent.putExtra("isTableScreen", false);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } catch (JSONException e) {
                helper.logError(e);
                e.printStackTrace();
            }

            // This is the only branch that returns true, marking the message as handled; every
            // other path returns false.
            return true;
        } else if (msg.what == helper.idConstants.templateMessage) {
            try {
                String message = msg.obj.toString();
                new StringBuilder().append("_LIVE MINI >>> TEMPLETE SEND : ").append(message);
                sendChat(message);
            } catch (Exception e) {
                e.printStackTrace();
                helper.logError(e);
            }
        } else if (msg.what == helper.idConstants.chatMessage) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> BNRCOT >>>  RECIEVED TO MINIGAME SCREEN >>> ");
                logBuilder.append(data);
                ParsedItem parsedItem = new ParsedItem(data);
                // eventListeners is a CopyOnWriteArrayList, so the shared list given to playerInfo
                // can be iterated elsewhere while new entries are added.
                eventListeners.add(parsedItem);
                helper.playerInfo.setNotifications(eventListeners);
                historyAdapter.notifyDataSetChanged();
                // Scrolls to the newest chat entry. The list wraps its content (-2) for up to five
                // items and fills its parent (-1) beyond that.
                binding.recyclerMain.scrollToPosition(historyAdapter.getItemCount() - 1);
                if (historyAdapter.getItemCount() <= 5) {
                    ((FrameLayout.LayoutParams) binding.recyclerMain.getLayoutParams()).height = -2;
                } else {
                    ((FrameLayout.LayoutParams) binding.recyclerMain.getLayoutParams()).height = -1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            }

        } else if (msg.what == 1063) {
            updateBalanceText();
        } else if (msg.what == helper.idConstants.gameResult) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);

                // A failed gameResult is forwarded unchanged to the dashboard, but only when its
                // handler exists. Processing then continues with the same data.
                if (jsonObject.has(helper.jsonKeys.successKey) && !jsonObject.optBoolean(helper.jsonKeys.successKey) && Dashboard.dashboardHandler != null) {
                    Message obtain = new Message();
                    obtain.obj = msg.obj;
                    obtain.what = helper.idConstants.dashboardEvent;
                    Dashboard.dashboardHandler.sendMessage(obtain);
                }

                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> RNBMLT >>>  RECIEVED TO MINIGAME SCREEN >>> ");
                logBuilder.append(data);
                if (data.has(helper.jsonKeys.userIdKey)) {
                    // The screen closes only when the result names this user, compared without
                    // regard to case. The trigger point is sent after finishWithTransition is
                    // called.
                    if (data.optString(helper.jsonKeys.userIdKey).equalsIgnoreCase(PreferenceManager.getUserId())) {
                        finishWithTransition(true);
                        EventSender.sendTriggerPoint(helper.jsonKeys.triggerPoint);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            }
        } else if (msg.what == helper.idConstants.gameError) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);

                // getBoolean is used here, so a success value that is not a boolean throws
                // JSONException and lands in the catch below.
                if (jsonObject.has(helper.jsonKeys.successKey) && !jsonObject.getBoolean(helper.jsonKeys.successKey)) {
                    if (jsonObject.has(helper.jsonKeys.errorMessageKey)) {
                        String text = jsonObject.optString(helper.jsonKeys.errorMessageKey);
                        String title = jsonObject.optString(helper.jsonKeys.errorTitleKey);

                        // getInt throws when "errorCode" is missing, so an error message without a
                        // code is only logged and no dialog is shown.
                        if (jsonObject.getInt("errorCode") == 1020) {

                            helper.showConfirmDialog(
                                    activity, title, text, String.format("%s", getResources().getString(ResourceIds2.confirmText)),
                                    getResources().getString(ResourceIds2.cancelText), "", this::onTabSelected
                            );

                        } else {
                            helper.showAlert(NewMiniRnbGame.this, title, text);
                        }

                    }
                    // On failure the game state is never updated; only the dialog or alert is
                    // shown.
                    return false;
                }

                handleGameUpdate(data);

                return false;

            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            }
        } else if (msg.what == helper.idConstants.winnerDeclared) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);

                disableBetButtons();
                // The session token works as a round-state marker, with values "RoundStarted",
                // "RoundTimerStarted" and "WinnerDeclared". Betting is disabled before the result
                // is shown.
                helper.playerInfo.setSessionToken("WinnerDeclared");

                if (data.has(helper.jsonKeys.winnerColorKey) && data.has(helper.jsonKeys.winnerTextKey)) {
                    String text = data.optString(helper.jsonKeys.winnerTextKey);
                    String winnerColor = data.optString(helper.jsonKeys.winnerColorKey);
                    // Any color other than "red", including a missing one, is shown in the
                    // black-side text.
                    if (winnerColor.equalsIgnoreCase("red")) {
                        binding.textExtra6.setText(String.format("%s", text));
                        binding.textExtra6.setVisibility(View.VISIBLE);
                    } else {
                        binding.textExtra7.setText(text);
                        binding.textExtra7.setVisibility(View.VISIBLE);
                    }

                }

                if (data.has(helper.jsonKeys.resultColorKey) && data.has(helper.jsonKeys.resultTextKey)) {
                    String text = data.optString(helper.jsonKeys.resultTextKey);
                    String resultColor = data.optString(helper.jsonKeys.resultColorKey);
                    if (resultColor.equalsIgnoreCase("red")) {
                        binding.textExtra6.setText(text);
                        binding.textExtra6.setVisibility(View.VISIBLE);
                        showWinnerHighlight("red", data);
                    } else {
                        binding.textExtra7.setText(text);
                        binding.textExtra7.setVisibility(View.VISIBLE);
                        showWinnerHighlight("black", data);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            }
        } else if (msg.what == helper.idConstants.winnerPayout) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                if (data.has(helper.jsonKeys.roundKey)) {
                    helper.playerInfo.setSessionToken("WinnerDeclared");
                    disableBetButtons();

                    // The round object is looked up again for each field; coins and gems are
                    // updated independently, only when each is present.
                    if (data.getJSONObject(helper.jsonKeys.roundKey).has(helper.jsonKeys.coinsKey)) {
                        helper.playerInfo.getCoins().setValue(data.getJSONObject(helper.jsonKeys.roundKey).getString(helper.jsonKeys.coinsKey));
                    }

                    if (data.getJSONObject(helper.jsonKeys.roundKey).has(helper.jsonKeys.gemsKey)) {
                        helper.playerInfo.getGems().setValue(data.getJSONObject(helper.jsonKeys.roundKey).getString(helper.jsonKeys.gemsKey));
                    }
                    // Both phase counters are set to 2 in one assignment once the winner payout
                    // arrives; the round-start branch sets them back to 0.
                    bettingPhase = bottomDealt = 2;
                    // The value passed on is the sum of the string lengths of the coin and gem
                    // values, not their numeric amounts. For example, "1500" and "20" give 4 + 2 =
                    // 6.
                    int balance = helper.playerInfo.getCoins().getValue().length() + helper.playerInfo.getGems().getValue().length();
                    runOnUiThread(() -> showChipWithAnimation(balance));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            }
        } else if (msg.what == helper.idConstants.roundStarted) {
            // The frame is hidden only if it is fully visible. It uses INVISIBLE, so it keeps its
            // layout space.
            if (binding.frameContainer.getVisibility() == View.VISIBLE) {
                binding.frameContainer.setVisibility(View.INVISIBLE);
            }

            disableBetButtons();
            try {
                resetGameUi();
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> RNBMSDC >>> MINIGAME >>> DATA >>> ");
                logBuilder.append(data);
                // Dialogs left open from the previous round are closed before the new round data
                // is applied.
                dismissDialogs();
                if (data.has(helper.jsonKeys.roundKey)) {

                    helper.playerInfo.setSessionToken("RoundStarted");

                    if (data.getJSONObject(helper.jsonKeys.roundKey).has(helper.jsonKeys.coinsKey)) {
                        helper.playerInfo.getCoins().setEntries(data.getJSONObject(helper.jsonKeys.roundKey).getJSONArray(helper.jsonKeys.coinsKey));
                    }

                    if (data.getJSONObject(helper.jsonKeys.roundKey).has(helper.jsonKeys.gemsKey)) {
                        helper.playerInfo.getGems().setEntries(data.getJSONObject(helper.jsonKeys.roundKey).getJSONArray(helper.jsonKeys.gemsKey));
                    }
                    if (data.getJSONObject(helper.jsonKeys.roundKey).has(helper.jsonKeys.totalSpentKey)) {
                        helper.playerInfo.setTotalSpent(data.getJSONObject(helper.jsonKeys.roundKey).optLong(helper.jsonKeys.totalSpentKey));

                    }

                    // Resets both phase counters to 0 for the new round before the bet areas are
                    // restyled and the card deal animation starts.
                    bettingPhase = bottomDealt = 0;
                    // Same length-based value as in the payout branch: the character count of the
                    // coins string plus that of the gems string.
                    int balance = helper.playerInfo.getCoins().getValue().length() + helper.playerInfo.getGems().getValue().length();
                    // Only indexes 0 and 1 of betButtons and betAreas are restyled here, although
                    // betAreas holds three entries.
                    betButtons[0].setBackgroundResource(IdResources.betAreaBackground);
                    betButtons[1].setBackgroundResource(IdResources.betAreaBackground);
                    betAreas[0].setBackgroundResource(IdResources.betAreaBackground);
                    betAreas[1].setBackgroundResource(IdResources.betAreaBackground);
                    animateCardDeal(balance, false);
                    if (data.has(helper.jsonKeys.roundTimerKey)) {
                        new StringBuilder().append("LMG_TV_ROUNDTIMER_VALUE → 123456789 ").append(helper.jsonKeys.roundTimerKey);
                        startRoundTimer(data.optInt(helper.jsonKeys.roundTimerKey), "RoundStarted", false);
                    }
                    new StringBuilder("LMG_TV_ROUNDTIMER → 1234567890 ").append(balance);
                    // Bet state is reset after five animation units, which is 2500 ms with the
                    // default animDuration of 500.
                    uiHandler.postDelayed(() -> resetBetState(), animDuration * 5);
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
                helper.logError(e2);
            }
        } else if (msg.what == helper.idConstants.roundTimerStarted) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                JSONObject data = jsonObject.getJSONObject(helper.jsonKeys.dataKey);
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("_LIVE MINI >>> RNBMRST >>> MINIGAME >>> DATA >>> ");
                logBuilder.append(data);
                resetGameUi();
                binding.textExtra9.setText("0");

                // playerInfo is null-checked here, although other branches dereference it
                // directly.
                if (helper.playerInfo != null) {
                    onResultLoaded(helper.playerInfo);
                    helper.playerInfo.setSessionToken("RoundTimerStarted");
                }
                if (data.has(helper.jsonKeys.roundTimerStartedKey)) {
                    startRoundTimer(data.optInt(helper.jsonKeys.roundTimerStartedKey), "RoundTimerStarted", false);
                }

                if (data.has(helper.jsonKeys.experienceKey)) {
                    PlayerInfo playerInfo = helper.playerInfo;
                    if (playerInfo != null) {
                        playerInfo.setExperience(data.optLong(helper.jsonKeys.experienceKey));
                    }
                }

                // Vibrates for 500 ms when the round timer starts, if the user has vibration
                // enabled.
                if (PreferenceManager.isVibrateEnabled()) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                helper.logError(e);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Dashboard.dashboardHandler != null) {
            Message obtain2 = new Message();
            obtain2.copyFrom(msg);
            Dashboard.dashboardHandler.sendMessage(obtain2);
        }
        return false;
    }

}
