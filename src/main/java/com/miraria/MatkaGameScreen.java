/*
 * Runs the Matka screen as a loop of requests and replies. Buttons and a placed bet send events,
 * and each reply comes back as a Message on the static handler, which handleMessage turns into a
 * fragment for matkaContainer. The draw reply also restarts the one CountDownTimer, whose ticks go
 * to whatever TimerCallback is in the static field. The state shared between calls is the static
 * handler and callback, the error line and the running timer. onResume hands the handler to the
 * connection hub, and onDestroy cancels the timer and clears both statics.
 */
package com.miraria;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import app.base.BaseActivity;
import app.bets.BetRecord;
import app.bets.ItemInfo;
import app.bets.PlanProgress;
import app.leaderboard.BetHistoryFragment;
import app.leaderboard.MatkaBetFragment;
import app.leaderboard.ResultGridFragment;

import utils.CrashHandler;
import utils.EventSender;

/**
 * The Matka number game. On open it asks for the current draw (MCD, reply 20001): the draw id, the
 * seconds left to bet and the six bet panels; MatkaBetFragment shows them and sends the bets
 * (MPBT, reply 20002, after which the draw is asked for again). A countdown feeds the fragment
 * through the timer callback. Results asks for past draws (MPD, 20003) for ResultGridFragment,
 * History for the player's bets (MBH, 20004) for BetHistoryFragment. The server draws the numbers.
 */
public class MatkaGameScreen extends BaseActivity implements View.OnClickListener {
    /**
     * Static so that other code can post to it. It is created in onCreate, handed to connectionHub
     * in onResume and set to null in onDestroy.
     */
    public static Handler handler;
    /**
     * Holds one listener at a time, so setting it replaces the one before. It is cleared in
     * onDestroy, and ticks that arrive with no callback set are dropped.
     */
    static TimerCallback timerCallback;
    TextView errorText;
    /**
     * The one running draw countdown. showDraw cancels it before starting another, so two timers
     * never feed the callback at once.
     */
    CountDownTimer drawTimer;

    /** Told the time left to bet and the draw's status on every tick. */
    public interface TimerCallback {
        void onTimerUpdate(String timerText, String status);
    }

    public static void setTimerCallback(TimerCallback callback) {
        timerCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.screen_matka);
        errorText = findViewById(R.id.matkaError);
        findViewById(R.id.matkaBets).setOnClickListener(this);
        findViewById(R.id.matkaResults).setOnClickListener(this);
        findViewById(R.id.matkaHistory).setOnClickListener(this);
        findViewById(R.id.matkaClose).setOnClickListener(this);
        // Each message goes to handleMessage first. That method returns false in every case, so
        // the Handler's own handleMessage still runs afterwards.
        handler = new Handler(this::handleMessage);
        // The first draw is requested as soon as the screen is built, and its 20001 reply fills
        // the bets view.
        EventSender.sendEvent(new JSONObject(), "MCD");
    }

    public void showError(String message) {
        errorText.setText(message);
    }

    /**
     * Puts the list under "DATA" and merges in any arguments the fragment already has, so
     * showDraw's drawId survives. commitAllowingStateLoss lets the replace go through even after
     * the activity's state has been saved.
     */
    private void showFragment(Fragment fragment, ArrayList data) {
        Bundle args = new Bundle();
        args.putSerializable("DATA", data);
        if (fragment.getArguments() != null) {
            args.putAll(fragment.getArguments());
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.matkaContainer, fragment).commitAllowingStateLoss();
    }

    /**
     * A null array gives an empty result, and any entry that is not a number becomes 0; for
     * example [3, "x", 7] gives {3, 0, 7}.
     */
    private static int[] toInts(JSONArray array) {
        int[] values = new int[array == null ? 0 : array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optInt(i);
        }
        return values;
    }

    /**
     * Shows the draw's bet panels and restarts the countdown from the draw's time value, which is
     * given in seconds.
     */
    private void showDraw(JSONObject data) {
        ArrayList bets = new ArrayList();
        JSONArray panels = data.optJSONArray("bets");
        // Always builds exactly six BetRecords. A missing bets array or panel becomes an empty
        // object, so that record gets an empty type, betX 0, counter 0 and no values.
        for (int i = 0; i < 6; i++) {
            JSONObject panel = panels != null && panels.optJSONObject(i) != null ? panels.optJSONObject(i) : new JSONObject();
            BetRecord record = new BetRecord();
            record.setBetType(panel.optString("betType"));
            record.setBetX(panel.optDouble("betX", 0));
            record.setBetPlacedCounter(panel.optInt("betPlacedCounter"));
            JSONArray values = panel.optJSONArray("betValues");
            double[] betValues = new double[values == null ? 0 : values.length()];
            for (int j = 0; j < betValues.length; j++) {
                betValues[j] = values.optDouble(j);
            }
            record.setBetValues(betValues);
            bets.add(record);
        }
        MatkaBetFragment fragment = new MatkaBetFragment();
        Bundle args = new Bundle();
        // The draw id goes into the fragment's own arguments, and showFragment keeps it next to
        // "DATA".
        args.putString("drawId", data.optString("drawid"));
        fragment.setArguments(args);
        showFragment(fragment, bets);

        if (drawTimer != null) {
            drawTimer.cancel();
        }
        // Seconds are turned into milliseconds, with one tick each second. A missing or zero value
        // makes the timer finish at once, which reports 00:00 and the closed status.
        drawTimer = new CountDownTimer(data.optLong(c.keys.timeKey) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are split into minutes and seconds; for example 125 seconds shows
                // as 02:05.
                long seconds = millisUntilFinished / 1000;
                if (timerCallback != null) {
                    timerCallback.onTimerUpdate(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60), getString(R.string.matkaOpen));
                }
            }

            @Override
            public void onFinish() {
                if (timerCallback != null) {
                    timerCallback.onTimerUpdate("00:00", getString(R.string.matkaClosed));
                }
            }
        }.start();
    }

    /**
     * Only replies 20001 to 20004 are handled. A reply whose flag is false puts its message on the
     * error line and stops there. A missing flag counts as success, and success first clears the
     * error line.
     */
    private boolean handleMessage(Message msg) {
        if (msg.what < 20001 || msg.what > 20004) {
            return false;
        }
        try {
            JSONObject reply = new JSONObject(msg.obj.toString());
            if (!reply.optBoolean(c.keys.flagKey, true)) {
                showError(reply.optString(c.keys.msgKey));
                return false;
            }
            showError("");
            if (msg.what == 20001) {
                // getJSONObject throws when the data object is missing; the catch below logs it
                // and the screen stays as it was.
                showDraw(reply.getJSONObject(c.keys.dataKey));
            } else if (msg.what == 20002) {
                // A placed bet is followed by a fresh draw request, so the panels and timer are
                // rebuilt from the server's new state.
                EventSender.sendEvent(new JSONObject(), "MCD");
            } else if (msg.what == 20003) {
                ArrayList results = new ArrayList();
                JSONArray draws = reply.optJSONArray(c.keys.dataKey);
                // A missing data array gives an empty list, so the fragment is still shown, with
                // no rows.
                for (int i = 0; draws != null && i < draws.length(); i++) {
                    JSONObject draw = draws.getJSONObject(i);
                    PlanProgress result = new PlanProgress();
                    // Each past draw fills PlanProgress fields: ctf becomes the title, drawid the
                    // label, and all_six and first_second become int arrays.
                    result.setTitle(draw.optString("ctf"));
                    result.setLabel(draw.optString("drawid"));
                    result.setStepCounts(toInts(draw.optJSONArray("all_six")));
                    result.setCompletedDays(toInts(draw.optJSONArray("first_second")));
                    results.add(result);
                }
                showFragment(new ResultGridFragment(), results);
            } else {
                ArrayList history = new ArrayList();
                JSONArray bets = reply.optJSONArray(c.keys.dataKey);
                for (int i = 0; bets != null && i < bets.length(); i++) {
                    JSONObject bet = bets.getJSONObject(i);
                    ItemInfo item = new ItemInfo();
                    item.setTitle(bet.optString("betno"));
                    item.setCategory(bet.optString("type"));
                    item.setDescription(bet.optString("bet"));
                    item.setCode(bet.optString(c.keys.winKey));
                    item.setSubtitle(bet.optString("status"));
                    item.setName(bet.optString("date"));
                    item.setType(bet.optString("bet"));
                    // split("") breaks the bet number into single-character strings, one tag per
                    // character.
                    item.setTags(bet.optString("betno").split(""));
                    history.add(item);
                }
                showFragment(new BetHistoryFragment(), history);
            }
        } catch (Exception e) {
            // Parse errors and missing required fields end up here; they are logged and the reply
            // is otherwise ignored.
            c.logException(e);
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.matkaBets) {
            EventSender.sendEvent(new JSONObject(), "MCD");
        } else if (id == R.id.matkaResults) {
            EventSender.sendEvent(new JSONObject(), "MPD");
        } else if (id == R.id.matkaHistory) {
            EventSender.sendEvent(new JSONObject(), "MBH");
        } else {
            finish();
        }
    }

    @Override
    protected void handleBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume, because other screens such as Store set their own activity
        // and handler here in their onResume.
        c.connectionHub.activity = this;
        c.connectionHub.setUiHandler(handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so that no tick calls getString or the callback after the activity is gone.
        // The statics are set to null so they no longer point at this screen.
        if (drawTimer != null) {
            drawTimer.cancel();
        }
        timerCallback = null;
        handler = null;
    }
}
