/*
 * Shows a tournament result screen from a JSON string passed in the launching intent's "DATA"
 * extra. onCreate binds the views, sizes and styles them, then calls loadResults; views must be
 * bound first because every later step writes to them. loadResults turns the list entries that
 * carry a player object into ranked items, fills the summary texts, starts a once-per-second
 * countdown that closes the screen at zero, and attaches WinnerAdapter to draw one row per item.
 * The countdown timer is kept in a field so onDestroy can stop it if the screen closes first.
 */
package com.miraria;

import app.base.BaseActivity;
import app.bets.ItemInfo2;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.abdularis.civ.CircleImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.ApiKeys;
import utils.CrashHandler;
import utils.Logger2;

public class Tournament_Winner extends BaseActivity {

    C scaler = C.getInstance();
    ListView listView;
    TextView prizeView;
    /**
     * Written on the UI thread by startCountdown and read and decremented on the timer thread on
     * each tick.
     */
    int remainingSeconds = 0;
    Timer countdownTimer;
    /**
     * Null until loadResults runs; WinnerAdapter reads ranks, names and round counts straight from
     * this list.
     */
    ArrayList<ItemInfo2> winners;
    Button closeButton;
    TextView titleView;
    TextView countdownView;
    TextView roundsWinView;

    /**
     * Ticks start at once and repeat every second. For example, with seconds = 2 the text shows
     * 00:02, 00:01 and 00:00, and the activity finishes on the 00:00 tick.
     */
    private void startCountdown(int seconds) {
        remainingSeconds = seconds;
        // A new Timer is created on each call. The task cancels it once the count reaches zero,
        // and onDestroy cancels it if the screen closes first.
        final Timer timer = new Timer();
        countdownTimer = timer;
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The timer thread may not touch views, so the text update is posted to the UI
                // thread. It shows the value read on this tick.
                final int shown = remainingSeconds;
                runOnUiThread(() -> updateCountdownText(shown));
                Logger2.log(Logger2.TAG, "_Next Round timer :::::" + remainingSeconds);
                if (remainingSeconds <= 0) {
                    timer.cancel();
                    finish(); // Finish the activity when the countdown reaches zero
                }
                // The decrement comes after the zero check, so the value 0 is shown once before
                // the screen closes.
                remainingSeconds--;
            }

            // This parameter shadows the field, so the text uses the value captured for this tick.
            // For example, 125 gives minutes 2 and seconds 5, shown as "02:05".
            private void updateCountdownText(int remainingSeconds) {
                int minutes = remainingSeconds / 60;
                int seconds = remainingSeconds % 60;

                countdownView.setText("Next round will start in " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }
        }, 0, 1000); // Execute every 1000 milliseconds (1 second)

    }

    /**
     * Needs bindViews to have run first, since every view field it styles would otherwise still be
     * null.
     */
    private void applyStyles() {

        FrameLayout containerLayout = findViewById(R.id.containerId);
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, scaler.scaleHeight(75));

        containerLayout.setLayoutParams(containerLayoutParams);
        containerLayout.setBackgroundColor(getResources().getColor(R.color.headerBackground));

        FrameLayout.LayoutParams title_lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        titleView.setLayoutParams(title_lp);
        titleView.setTypeface(scaler.typeface);
        titleView.setTextColor(getResources().getColor(R.color.headerText));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(28));

        roundsWinView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(28));
        prizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(28));
        countdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(28));
        prizeView.setTypeface(scaler.typeface);
        roundsWinView.setTypeface(scaler.typeface);
        countdownView.setTypeface(scaler.typeface);

        FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(
                scaler.scaleHeight(75),
                scaler.scaleHeight(75), Gravity.TOP | Gravity.RIGHT);
        closeButton.setLayoutParams(closeLayoutParams);
        // The list's existing layout params object is changed in place rather than set again on
        // the view.
        LinearLayout.LayoutParams listLp = (LinearLayout.LayoutParams) listView.getLayoutParams();
        listLp.setMargins(scaler.scaleWidth(170), scaler.scaleHeight(30), scaler.scaleWidth(170), scaler.scaleHeight(20));
        listLp.height = scaler.scaleHeight(420);
    }

    private void bindViews() {
        titleView = findViewById(R.id.titleId);
        closeButton = findViewById(R.id.closeId);
        roundsWinView = findViewById(R.id.roundsWinId);
        prizeView = findViewById(R.id.prizeId);
        countdownView = findViewById(R.id.countdownId);
        listView = findViewById(R.id.listId);
    }

    /**
     * Parse errors are logged here and leave the list, texts and countdown partly or wholly unset.
     */
    private void loadResults(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray array = json.getJSONObject(scaler.jsonKeys.containerKey).getJSONArray(scaler.jsonKeys.listKey);

            winners = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Entries without a player object are skipped entirely and get no rank.
                if (array.getJSONObject(i).has(scaler.jsonKeys.playerKey)) {
                    ItemInfo2 winnerInfo = new ItemInfo2();
                    // The rank counts only the entries kept so far. If the second of four entries
                    // has no player object, the other three get ranks 1, 2 and 3.
                    winnerInfo.setCount(winners.size() + 1);

                    winnerInfo.setTitle(array.getJSONObject(i).getJSONObject(scaler.jsonKeys.playerKey).getString(ApiKeys.titleKey));
                    winnerInfo.setLabel(array.getJSONObject(i).getJSONObject(scaler.jsonKeys.playerKey).getString(scaler.jsonKeys.labelKey));
                    winnerInfo.setLevel(array.getJSONObject(i).getInt(scaler.jsonKeys.countKey));

                    // The prize value is stored only when the flag exists and is true. Otherwise
                    // the item's timestamp stays at its default.
                    if (array.getJSONObject(i).has(scaler.jsonKeys.hasPrizeKey)) {
                        if (array.getJSONObject(i).getBoolean(scaler.jsonKeys.hasPrizeKey)) {
                            winnerInfo.setTimestamp(array.getJSONObject(i).getLong(scaler.jsonKeys.prizeKey));
                        }
                    }

                    winners.add(winnerInfo);
                }
            }

            // Uses the first kept entry. If no entry had a player object, get(0) throws
            // IndexOutOfBoundsException, which is not caught here but is caught by the handler in
            // onCreate.
            roundsWinView.setText("Rounds Win : " + ((ItemInfo2) winners.get(0)).getLevel() + " / " + scaler.session.getUser().getTotalRounds());
            prizeView.setText(scaler.formatAmount(json.getJSONObject(scaler.jsonKeys.containerKey).getLong(scaler.jsonKeys.prizeKey)));
            // The countdown length in seconds comes from the container object's remaining-time
            // field.
            startCountdown(json.getJSONObject(scaler.jsonKeys.containerKey).getInt(scaler.jsonKeys.remainingKey));
            ListAdapter adapter = new WinnerAdapter();
            listView.setAdapter(adapter);
        } catch (JSONException e) {
            scaler.logError(e);
            e.printStackTrace();
        }
    }

    // Override methods
    @Override
    protected void handleBackPressed() {
        // Finishing leads to onDestroy, which stops the countdown so no further ticks run.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before the layout is set, so failures from here on reach the crash handler
        // when the flag is on.
        if (C.crashReportingEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        setContentView(R.layout.tournamentWinnerLayout);

        try {
            // Any exception in this block also skips the close-button setup below. A missing
            // extras bundle fails here with a NullPointerException.
            bindViews();
            applyStyles();

            loadResults(getIntent().getExtras().getString("DATA"));

            // Set after loadResults, which handles its own JSON errors, so a bad payload still
            // leaves the button working.
            ViewUtils.clickable(closeButton).setOnClickListener(v -> finish());
        } catch (Exception e) {
            scaler.logError(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Null when startCountdown never ran, for example when parsing failed before it was
        // reached.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    // Inner classes
    class WinnerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Assumes loadResults created the list. The adapter is only attached after that
            // happens.
            return winners.size();
        }

        @Override
        public Object getItem(int i) {
            // Rows read the winners list directly by position, so no item object or stable id is
            // supplied.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {

            ViewHolder holder;
            // Inflation, lookups and sizing happen once per new row. Recycled rows reuse the
            // holder stored in the tag.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.winnerRowLayout, null);

                holder = new ViewHolder();

                holder.avatarImage = view.findViewById(R.id.avatarId);
                holder.rankText = view.findViewById(R.id.rankId);
                holder.nameText = view.findViewById(R.id.nameId);
                holder.roundsText = view.findViewById(R.id.roundsId);
                holder.badgeImage = view.findViewById(R.id.badgeId);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.avatarImage.getLayoutParams();
                layoutParams.width = scaler.scaleWidth(70);
                layoutParams.height = scaler.scaleWidth(70);
                layoutParams.topMargin = layoutParams.bottomMargin = scaler.scaleHeight(15);
                layoutParams.leftMargin = layoutParams.rightMargin = scaler.scaleWidth(55);

                layoutParams = (FrameLayout.LayoutParams) holder.badgeImage.getLayoutParams();
                layoutParams.width = scaler.scaleWidth(90);
                layoutParams.height = scaler.scaleHeight(75);

                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.nameText.getLayoutParams();
                layoutParams2.width = scaler.scaleWidth(350);
                layoutParams2 = (LinearLayout.LayoutParams) holder.roundsText.getLayoutParams();
                layoutParams2.width = scaler.scaleWidth(220);

                holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(28));
                holder.nameText.setTypeface(scaler.typeface);
                holder.roundsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(28));
                holder.roundsText.setTypeface(scaler.typeface);
                holder.rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(28));
                holder.rankText.setTypeface(scaler.typeface);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.rankText.setText(winners.get(i).getCount() + ".");
            holder.nameText.setText(winners.get(i).getTitle());
            holder.roundsText.setText("Rounds Win : " + winners.get(i).getLevel());

            // Ranks 1 to 3 get a drawable looked up by name at runtime, "win" plus the rank, for
            // example "win2".
            if (winners.get(i).getCount() <= 3) {
                int id = getResources().getIdentifier("win" + winners.get(i).getCount(), "drawable", getPackageName());
                holder.badgeImage.setBackgroundResource(id);
                holder.badgeImage.setVisibility(View.VISIBLE);
            } else {
                // This must be set on every call, because a recycled row could still show a badge
                // from an earlier top-three rank. INVISIBLE keeps the badge's space in the layout.
                holder.badgeImage.setVisibility(View.INVISIBLE);
            }

            // The same placeholder is used while the image loads and when it fails. Loading into a
            // recycled image view replaces any earlier request for that view.
            Glide.with(holder.avatarImage)
                    .load(scaler.avatarUrl(winners.get(i).getLabel()))
                    .placeholder(R.drawable.avatarPlaceholder)
                    .error(R.drawable.avatarPlaceholder)
                    .into(holder.avatarImage);

            return view;
        }

        /**
         * Holds one row's child views so getView skips findViewById when a row is recycled.
         */
        class ViewHolder {
            TextView rankText;
            TextView nameText;
            TextView roundsText;
            CircleImageView avatarImage;
            ImageView badgeImage;
        }

    }
}
