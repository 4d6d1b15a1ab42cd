/*
 * Runs the Hi-Lo round on the client by sending the player's actions to the server and redrawing
 * from its replies. Every reply arrives on the static handler, which onResume registers with the
 * connection hub. handleMessage switches on msg.what: 13 stores the bet, 10015 resets and deals
 * the first card, 14 deals the next card and either scores or loses, and 10016 records the win.
 * The static helpers read and write this activity's views and round state (score, prize,
 * winnerFlag), which resetGame clears before each new round. Hi, Lo and Collect are disabled after
 * each guess or collect, and only a successful guess reply or a new round enables them again.
 */
package com.miraria;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import org.json.JSONObject;

import app.base.BaseActivity;

import utils.C;
import utils.CrashHandler;
import utils.EventSender;

/**
 * The Hi-Lo mini game. On open it asks for the game's entry (SHL, reply 13: the bet is shown).
 * Start sends SHLN with that bet; its reply (10015) deals the first card. Hi and Lo send HLACTN
 * with the guess; the reply (14) deals the next card, and a wrong guess ends the round through
 * FinishTimer as a loss. Collect sends BHLN; its reply (10016) ends the round as a win with the
 * prize. The server draws the cards and judges every guess.
 */
public class Activity_hilowhelp extends BaseActivity implements View.OnClickListener {
    /**
     * Static so the connection hub can post replies to it; onDestroy sets it back to null.
     */
    public static Handler handler;
    C scaleHelper = C.getInstance();
    TextView scoreText, resultText, betText, cardView;
    View leftPanel, rightPanel, winPanel, startButton, highButton, lowButton, collectButton;
    /**
     * Five chip views that animateChips moves together, starting each one 100 ms after the
     * previous one.
     */
    View[] cardViews = new View[5];
    /** "true" once the round is collected; anything else makes FinishTimer take the loss path. */
    String winnerFlag = "";
    /**
     * Holds the prize from the latest reply that carries winKey; a reply without it keeps the
     * previous value.
     */
    long prize;
    /**
     * Set from the entry reply (13) and sent back unchanged with SHLN; it stays 0 until that reply
     * arrives.
     */
    long bet;
    /**
     * Counts the correct guesses this round; resetGame sets it back to 0.
     */
    int score;
    boolean animated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.screen_hilo);
        scoreText = findViewById(R.id.hiloScore);
        resultText = findViewById(R.id.hiloResult);
        betText = findViewById(R.id.hiloBet);
        cardView = findViewById(R.id.hiloCard);
        leftPanel = findViewById(R.id.hiloLeftPanel);
        rightPanel = findViewById(R.id.hiloRightPanel);
        winPanel = findViewById(R.id.hiloWinPanel);
        startButton = findViewById(R.id.hiloStart);
        highButton = findViewById(R.id.hiloHigh);
        lowButton = findViewById(R.id.hiloLow);
        collectButton = findViewById(R.id.hiloCollect);
        cardViews[0] = findViewById(R.id.hiloChip0);
        cardViews[1] = findViewById(R.id.hiloChip1);
        cardViews[2] = findViewById(R.id.hiloChip2);
        cardViews[3] = findViewById(R.id.hiloChip3);
        cardViews[4] = findViewById(R.id.hiloChip4);
        startButton.setOnClickListener(this);
        highButton.setOnClickListener(this);
        lowButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        winPanel.setOnClickListener(this);
        findViewById(R.id.hiloClose).setOnClickListener(this);
        // Created before the SHL request is sent; onResume then registers it with the connection
        // hub, which posts the reply to it.
        handler = new Handler(this::handleMessage);
        EventSender.sendEvent(new JSONObject(), "SHL");
    }

    static void clearCard(Activity_hilowhelp activity, View view) {
        // clearAnimation drops any fill-after transform before the view is hidden, so it does not
        // reappear in its moved position.
        view.clearAnimation();
        view.setVisibility(View.INVISIBLE);
    }

    static void dealCard(Activity_hilowhelp activity, View view) {
        view.setVisibility(View.VISIBLE);
        // The pivot is the centre of the view in its own pixels, so the card grows from 20% to
        // full size around its middle. Before layout, width and height are 0 and the pivot falls
        // on the top-left corner.
        ScaleAnimation deal = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, view.getWidth() / 2f, view.getHeight() / 2f);
        deal.setDuration(300);
        view.startAnimation(deal);
    }

    /** Shows the end of a round: the lost message when lost, and the start button when finished. */
    static void setResult(Activity_hilowhelp activity, boolean finished, boolean lost) {
        if (lost) {
            activity.resultText.setText(activity.getString(R.string.hiloLost));
        }
        // Uses GONE rather than INVISIBLE, so the button also gives up its layout space while a
        // round runs.
        activity.startButton.setVisibility(finished ? View.VISIBLE : View.GONE);
    }

    /**
     * High, low and collect always change together, so one pending guess or collect blocks all
     * three.
     */
    static void setBettingEnabled(Activity_hilowhelp activity, boolean enabled) {
        activity.highButton.setEnabled(enabled);
        activity.lowButton.setEnabled(enabled);
        activity.collectButton.setEnabled(enabled);
    }

    static void resetGame(Activity_hilowhelp activity) {
        activity.score = 0;
        activity.prize = 0;
        // An empty flag means the round is neither won nor lost, the same value the activity
        // starts with.
        activity.winnerFlag = "";
        activity.leftPanel.setVisibility(View.GONE);
        activity.rightPanel.setVisibility(View.GONE);
        activity.startButton.setVisibility(View.VISIBLE);
    }

    /** Flies the chip views from (fromX, fromY) towards (toX, toY) once. */
    static void animateChips(Activity_hilowhelp activity, int fromX, int toX, int fromY, int toY) {
        activity.animated = true;
        for (int i = 0; i < activity.cardViews.length; i++) {
            // The offsets are relative to each view's own position, so every chip moves by the
            // same delta. For example, from (10, 20) to (110, 20) moves each chip 100 px right.
            TranslateAnimation fly = new TranslateAnimation(0, toX - fromX, 0, toY - fromY);
            fly.setDuration(600);
            // Chip i starts i*100 ms later: the fifth chip starts at 400 ms and stops at 1000 ms.
            fly.setStartOffset(i * 100L);
            // Fill-after keeps the chips at the destination until clearCard calls clearAnimation.
            fly.setFillAfter(true);
            activity.cardViews[i].startAnimation(fly);
        }
        activity.startButton.setVisibility(View.VISIBLE);
    }

    private void showCard(JSONObject data) {
        cardView.setText(data.optString(c.keys.cardKey));
        dealCard(this, cardView);
    }

    private boolean handleMessage(Message msg) {
        // Any code outside the four replies is left unhandled.
        if (msg.what != 13 && msg.what != 14 && msg.what != 10015 && msg.what != 10016) {
            return false;
        }
        try {
            JSONObject reply = new JSONObject(msg.obj.toString());
            // A missing flag counts as success; only an explicit false shows the server's message.
            if (!reply.optBoolean(c.keys.flagKey, true)) {
                showMessageDialog("", reply.optString(c.keys.msgKey));
                // A refused entry request (13) leaves the board as it is, while any refused game
                // action resets the round.
                if (msg.what != 13) {
                    resetGame(this);
                }
                return false;
            }
            // A reply without a data object is read as empty, so the later optLong and optString
            // calls fall back to 0 and an empty string.
            JSONObject data = reply.optJSONObject(c.keys.dataKey) != null ? reply.getJSONObject(c.keys.dataKey) : new JSONObject();
            if (msg.what == 13) {
                bet = data.optLong(c.keys.betKey);
                betText.setText(c.formatNumber(bet));
            } else if (msg.what == 10015) {
                // resetGame shows the start button and hides the panels, and the following lines
                // hide the button and show the panels again, so this call must come first.
                resetGame(this);
                animated = false;
                winPanel.setVisibility(View.GONE);
                scoreText.setText("0");
                startButton.setVisibility(View.GONE);
                leftPanel.setVisibility(View.VISIBLE);
                rightPanel.setVisibility(View.VISIBLE);
                setBettingEnabled(this, true);
                showCard(data);
            } else if (msg.what == 14) {
                showCard(data);
                // For example, with prize 500, a reply with winKey 1000 sets it to 1000, and a
                // reply without winKey keeps 500.
                prize = data.optLong(c.keys.winKey, prize);
                if (data.optBoolean(c.keys.resultKey)) {
                    score++;
                    scoreText.setText(String.valueOf(score));
                    setBettingEnabled(this, true);
                } else {
                    // The guess failed, so betting stays off from here; only a new round (10015)
                    // turns it back on.
                    winnerFlag = "false";
                    setBettingEnabled(this, false);
                    new FinishTimer(this, 1500, 500, false).start();
                }
            } else {
                // Only 10016, the collect reply, reaches this branch.
                prize = data.optLong(c.keys.winKey, prize);
                winnerFlag = "true";
                setBettingEnabled(this, false);
                new FinishTimer(this, 1500, 500, true).start();
            }
        } catch (Exception e) {
            c.logException(e);
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        try {
            if (id == R.id.hiloStart) {
                // Sends the bet stored from the entry reply; pressing Start before that reply
                // arrives sends 0.
                EventSender.sendEvent(new JSONObject().put(c.keys.betKey, bet), "SHLN");
            } else if (id == R.id.hiloHigh || id == R.id.hiloLow) {
                // The buttons are disabled before sending, so a second tap cannot send another
                // guess before the reply arrives.
                setBettingEnabled(this, false);
                EventSender.sendEvent(new JSONObject().put(c.keys.typeKey, id == R.id.hiloHigh ? "hi" : "lo"), "HLACTN");
            } else if (id == R.id.hiloCollect) {
                setBettingEnabled(this, false);
                EventSender.sendEvent(new JSONObject(), "BHLN");
            } else if (id == R.id.hiloWinPanel) {
                // Tapping the win panel only hides it and leaves the round state untouched.
                winPanel.setVisibility(View.GONE);
            } else {
                // Any other view with this listener, such as the close view, finishes the screen.
                finish();
            }
        } catch (Exception e) {
            c.logException(e);
        }
    }

    @Override
    protected void handleBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen and its handler each time it comes to the front, so replies reach
        // it again after another screen was shown.
        c.connectionHub.activity = this;
        c.connectionHub.setUiHandler(handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it no longer points at this destroyed activity's handler.
        handler = null;
    }
}
