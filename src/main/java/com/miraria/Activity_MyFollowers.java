/*
 * Reads a JSON list of followers from the launching Intent, titles the screen by follower type and
 * shows the entries in a two-column grid. The grid adapter gets this activity's static Handler,
 * and messages posted to it drive the rest. A show-follower message opens a gift dialog, and an
 * open-chat message starts the chat screen. Server responses and messages are routed through the
 * shared config's connection hub, and codes not handled here go on to the table screen's handler
 * or else the dashboard's. The gift dialog's slider writes selectedAmount, which the send button
 * reads.
 */
package com.miraria;

import app.base.BaseActivity;
import com.bumptech.glide.request.RequestOptions;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.miraria.model.MyFollowerModel;

import java.util.ArrayList;
import java.util.List;


import app.ui.binding.ListPanelBinding;

import app.adapter.FollowerListAdapter;


import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.ConnectionHub;
import utils.EventSender;
import utils.LoadingDialog;
import utils.ApiKeys;
import utils.IdConstants;

/**
 * Shows the player's followers or VIP followers in a grid.
 */
public class Activity_MyFollowers extends BaseActivity {

    /**
     * Set to this activity in onCreate and passed to handleServerMessage for server messages.
     */
    private Activity activity;
    /**
     * Holds at most one gift dialog: showFollowerDialog dismisses a showing one before building a
     * new one, and finish dismisses it too.
     */
    Dialog followerDialog;
    private C appConfig;

    /**
     * Static, created in setupMessageHandler and set to null in finish; the same instance is
     * registered with the connection hub and handed to the grid adapter.
     */
    public static Handler messageHandler;
    /**
     * Filled from the Intent extra in onCreate. If the array key is missing, optJSONArray gives
     * null and the next length call throws into onCreate's catch, which finishes the activity.
     */
    private JSONArray followersJson;
    private List followers;
    private String followerType;

    ListPanelBinding binding;
    private LoadingDialog progressHelper;

    /**
     * Amount per slider step. For example, with amounts running from 1,000,000 to 5,000,000 the
     * slider gets (5,000,000 - 1,000,000) / 500,000 = 8 steps, and progress 3 selects 1,000,000 +
     * 1,500,000 = 2,500,000.
     */
    int stepAmount = 500000;
    /**
     * Reset to the first configured amount each time the dialog opens; sendGiftToFollower reads
     * it.
     */
    long selectedAmount = 0;

    // -----------------------------------------------------------------------
    // Follower detail dialog
    // -----------------------------------------------------------------------
    private void showFollowerDialog (MyFollowerModel follower) {
        // Builds and shows the gift dialog for one follower; an already showing dialog is closed
        // first so two never stack.
        if (followerDialog != null && followerDialog.isShowing()) {
            followerDialog.dismiss();
        }
        // Resetting here keeps a previous dialog's slider choice from carrying over to the next
        // follower.
        selectedAmount = appConfig.followerAmounts.optLong(0);
        followerDialog = new Dialog(this, R.style.followerDialogTheme);
        followerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        followerDialog.setContentView(R.layout.dialogFollowerGift);
        followerDialog.setCancelable(true);

        final TextView followerTitle = followerDialog.findViewById(R.id.followerTitle);
        followerTitle.setTypeface(appConfig.typeface);
        final TextView amountText = followerDialog.findViewById(R.id.amountText);
        amountText.setTypeface(appConfig.typeface);
        // The label starts at the first configured amount, which is also where selectedAmount
        // starts.
        amountText.setText(appConfig.formatAmount(appConfig.followerAmounts.optLong(0)));

        // chip labels
        TextView[] amountChips = new TextView[5];
        // Integer division truncates, so a span of 2,300,000 gives 4 steps and the slider tops out
        // at the first amount plus 2,000,000 rather than at the last configured amount.
        long seekSpan = (appConfig.followerAmounts.optLong(appConfig.followerAmounts.length() - 1) - appConfig.followerAmounts.optLong(0)) / stepAmount;
        for (int i = 0; i < appConfig.followerAmounts.length(); i++) {
            // Chip views are found by the name follower_chip_ plus the index, so the layout needs
            // one such id for each configured amount.
            int amountChipId = getResources().getIdentifier("follower_chip_" + i, "id", this.getPackageName());
            amountChips[i] = followerDialog.findViewById(amountChipId);
            amountChips[i].setTypeface(appConfig.typeface);
            amountChips[i].setText(appConfig.formatAmount(appConfig.followerAmounts.optLong(i)));
        }

        SeekBar amountSeekBar = followerDialog.findViewById(R.id.amountSeekBar);
        // Progress 0 stands for the first configured amount and the maximum for the first amount
        // plus seekSpan steps.
        amountSeekBar.setMax((int) (seekSpan));
        amountSeekBar.setProgress(0);
        ImageView avatar = followerDialog.findViewById(R.id.avatarImage);
        String imageURL = follower.getFollowerImageURL();
        // optString turns a JSON null into the text "null", so both that text and a Java null fall
        // back to the default avatar.
        if (imageURL != null && !imageURL.equals("null")) {
            Glide.with(this).load(appConfig.resolveImageUrl(imageURL)).apply(RequestOptions.circleCropTransform()).into(avatar);
        } else {
            avatar.setImageResource(R.drawable.defaultAvatar);
        }

        TextView nameText = followerDialog.findViewById(R.id.nameText);
        nameText.setTypeface(appConfig.typeface);
        nameText.setText(follower.getFollowerName());

        // The string resource holds the placeholder "!!!", replaced here by the follower's name;
        // onCreate uses the same pattern for counts.
        followerTitle.setText(getString(R.string.followerDialogTitle).replace("!!!", follower.getFollowerName()));

        TextView levelLabel = followerDialog.findViewById(R.id.levelLabel);
        levelLabel.setTypeface(appConfig.typeface);
        TextView levelText = followerDialog.findViewById(R.id.levelText);
        levelText.setTypeface(appConfig.typeface);
        levelText.setText(String.valueOf(follower.getFollowerLevel()));

        final TextView giftButton = followerDialog.findViewById(R.id.sendGiftButton);
        giftButton.setTypeface(appConfig.accentTypeface);

        ImageView giftChipButton = followerDialog.findViewById(R.id.giftChipButton);

        amountSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Progress maps to the first configured amount plus progress * stepAmount,
                    // so the selection covers the same range as the slider. The cast to long
                    // before multiplying keeps the product from overflowing int.
                    selectedAmount = appConfig.followerAmounts.optLong(0) + (long) progress * stepAmount;
                    amountText.setText(appConfig.formatAmount(selectedAmount));
                } catch (Exception e) {
                    // If the mapping throws, both the selection and its label fall back to the
                    // last configured amount.
                    selectedAmount = appConfig.followerAmounts.optLong(appConfig.followerAmounts.length() - 1);
                    amountText.setText(appConfig.formatAmount(appConfig.followerAmounts.optLong(appConfig.followerAmounts.length()-1)));
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // The chip button sends with the configured default amount, while the send button goes
        // through sendGiftToFollower and the slider's selectedAmount.
        ViewUtils.clickable(giftChipButton).setOnClickListener(v -> onGiftChipClicked(follower, v));
        ViewUtils.clickable(giftButton).setOnClickListener(v -> sendGiftToFollower(follower, v));

        // The dialog is not shown once the activity is finishing, since its window may already be
        // going away.
        if (!isFinishing()) {
            C.getInstance().showDialog(followerDialog, this);
        }
    }

    // -----------------------------------------------------------------------
    // Message handler
    // -----------------------------------------------------------------------
    private void setupMessageHandler() {
        // Handler(Callback) binds to the looper of the thread running onCreate, so messages are
        // handled on that thread.
        messageHandler = new Handler(msg -> Activity_MyFollowers.this.handleMessage(msg));
        // The hub is pointed at this activity and given the handler, so server traffic reaches
        // handleMessage as messages.
        appConfig.connectionHub.activity = this;
        appConfig.connectionHub.registerHandler(messageHandler);
    }

    // -----------------------------------------------------------------------
    // Gift chip
    // -----------------------------------------------------------------------
    private void onGiftChipClicked(MyFollowerModel follower, View v) {
        // Uses the default amount from the API keys, not the slider value, and closes the dialog
        // first.
        if (followerDialog != null && followerDialog.isShowing()) followerDialog.dismiss();
        appConfig.sendGiftChip(appConfig.apiKeys.userId, appConfig.apiKeys.userName, "gift_chips", follower.get_id(), appConfig.apiKeys.defaultAmount);
    }

    private void sendGiftToFollower(MyFollowerModel follower, View v) {
        if (followerDialog != null && followerDialog.isShowing()) {
            followerDialog.dismiss();
        }
        // A failure to show the loader is only logged, so the gift is still sent.
        try {
            progressHelper.show(getResources().getString(R.string.sendingGiftMessage));
        } catch (Exception e) {
            appConfig.logError(e);
        }
        try {
            // The event carries the follower id and selectedAmount under configured keys. The
            // loader shown above is hidden when the next server-response message reaches
            // handleMessage.
            JSONObject msgData = new JSONObject();
            msgData.put(appConfig.apiKeys.followerObjectIdKey, follower.get_id());
            msgData.put(appConfig.apiKeys.amountKey, selectedAmount);
            utils.EventSender.sendEvent(msgData, "SGTF");
            appConfig.sendGiftChip(appConfig.apiKeys.userId, appConfig.apiKeys.userName, "gift_chips", follower.get_id(), appConfig.apiKeys.selectedAmountKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // -----------------------------------------------------------------------
    // Message dispatch
    // -----------------------------------------------------------------------
    private boolean handleMessage(Message msg) {
        // Routes by msg.what; any code not matched here is forwarded at the end.
        if (msg.what == appConfig.idConstants.MSG_SERVER_RESPONSE) {
            try {
                try {
                    // Every server response hides the loader started by sendGiftToFollower,
                    // whatever its result.
                    progressHelper.stopAndHide();
                } catch (Exception e) {
                    appConfig.logError(e);
                }
                try {
                    JSONObject msgJson = new JSONObject(msg.obj.toString());
                    String eventType;
                    String payload;
                    // Success and failure take the same path: message type and body are read and
                    // dispatched to the hub with this activity.
                    if (!msgJson.optBoolean(appConfig.apiKeys.successKey)) {
                        eventType = msgJson.optString(appConfig.apiKeys.messageTypeKey);
                        payload = msgJson.optString(appConfig.apiKeys.messageBodyKey);
                        appConfig.connectionHub.dispatchEvent(eventType, payload, this);
                    } else {
                        eventType = msgJson.optString(appConfig.apiKeys.messageTypeKey);
                        payload = msgJson.optString(appConfig.apiKeys.messageBodyKey);
                        appConfig.connectionHub.dispatchEvent(eventType, payload, this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == appConfig.idConstants.MSG_SERVER_MESSAGE) {
            // The message name comes from the data bundle and the JSON from obj; nothing is done
            // when obj is null.
            String message = msg.getData().getString("message");
            try {
                if (msg.obj != null) {
                    JSONObject msgJson = new JSONObject(msg.obj.toString());
                    appConfig.handleServerMessage(message, activity, msgJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == appConfig.idConstants.MSG_OPEN_CHAT) {
            try {
                // obj must be a MyFollowerModel; any other type throws ClassCastException, which
                // is logged below.
                MyFollowerModel follower = (MyFollowerModel) msg.obj;
                String userId = follower.get_id();
                String userName = follower.getFollowerName();
                Intent chatIntent = new Intent(this, Activity_ChatScreen.class);
                // These extras mark the chat as a one-to-one buddy chat opened from the followers
                // screen rather than from a table.
                chatIntent.putExtra("isFromTable", false);
                chatIntent.putExtra("buddyChat", true);
                chatIntent.putExtra("isFromFollowers", true);
                chatIntent.putExtra(appConfig.apiKeys.chatUserIdExtra, userId);
                chatIntent.putExtra(ApiKeys.followerNameKey, userName);
                startActivity(chatIntent);
                overridePendingTransition(R.anim.chatScreenEnter, 0);
            } catch (Exception e) {
                appConfig.logError(e);
                e.printStackTrace();
            }
        } else if (msg.what == appConfig.idConstants.MSG_SHOW_FOLLOWER) {
            try {
                showFollowerDialog((MyFollowerModel) msg.obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Table_Screen.messageHandler != null) {
            Message forwardMsg = new Message();
            forwardMsg.copyFrom(msg);
            Table_Screen.messageHandler.sendMessage(forwardMsg);
        } else {
            if (Dashboard.messageHandler != null) {
                Message forwardMsg = new Message();
                forwardMsg.copyFrom(msg);
                Dashboard.messageHandler.sendMessage(forwardMsg);
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which for a plain
        // Handler does nothing.
        return false;
    }

    // -----------------------------------------------------------------------
    // UI setup
    // -----------------------------------------------------------------------
    private void buildFollowerList() {
        // Rebuilt on each call. With an empty array the empty-state text is shown and the grid
        // hidden, and the list stays empty for the adapter.
        followers = new ArrayList();
        if (followersJson.length() <= 0) {
            binding.textThird.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < followersJson.length(); i++) {
            String name = followersJson.optJSONObject(i).optString(ApiKeys.followerNameKey);
            String userId = followersJson.optJSONObject(i).optString(ApiKeys.followerIdKey);
            String imageURL = followersJson.optJSONObject(i).optString(ApiKeys.followerImageKey);
            String status = followersJson.optJSONObject(i).optString(appConfig.apiKeys.followerStatusKey);
            int level = followersJson.optJSONObject(i).optInt(appConfig.apiKeys.followerLevelKey);
            // Missing keys come through opt calls as "" or 0; every entry gets an empty fifth
            // argument and the screen's follower type.
            followers.add(new MyFollowerModel(name, imageURL, userId, level, "", followerType, status));
        }
    }

    private void setupFollowerGrid() {
        buildFollowerList();
        FollowerListAdapter adapter = new FollowerListAdapter(this, followers, messageHandler);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    private void applyTypefaces() {
        binding.textFirst.setTypeface(appConfig.typeface);
        binding.textSecond.setTypeface(appConfig.typeface);
        binding.textThird.setTypeface(appConfig.typeface);
        // Hidden by default; buildFollowerList shows it only when there are no followers.
        binding.textThird.setVisibility(View.GONE);
    }

    // -----------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------
    @Override
    public void finish() {
        // The dialog is dismissed and pending messages are dropped before the static handler is
        // set to null, so later checks for it see null.
        if (followerDialog != null && followerDialog.isShowing()) followerDialog.dismiss();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activityMyFollowers);
        activity = this;
        appConfig = C.getInstance();
        progressHelper = new LoadingDialog(this);
        applyTypefaces();
        setupMessageHandler();

        // The extra must be present, non-null and non-empty; otherwise the activity finishes at
        // once.
        if (getIntent().hasExtra(appConfig.apiKeys.followersJsonExtra) && getIntent().getStringExtra(appConfig.apiKeys.followersJsonExtra) != null && !getIntent().getStringExtra(appConfig.apiKeys.followersJsonExtra).isEmpty()) {
            try {
                JSONObject followerData = new JSONObject(getIntent().getStringExtra(appConfig.apiKeys.followersJsonExtra));
                followerType = followerData.optString(appConfig.apiKeys.followerTypeKey);
                followersJson = followerData.optJSONArray(appConfig.apiKeys.followersArrayKey);
                // Compared ignoring case; any other type leaves the titles unset but still builds
                // the grid.
                if (followerType.equalsIgnoreCase("followers")) {
                    binding.textFirst.setText(getString(R.string.followersTitle));
                    binding.textSecond.setText(getString(R.string.followersCount).replace("!!!", String.valueOf(followersJson.length())));
                } else if (followerType.equalsIgnoreCase("vip")) {
                    binding.textFirst.setText(getString(R.string.vipFollowersTitle));
                    binding.textSecond.setText(getString(R.string.vipFollowersCount).replace("!!!", String.valueOf(followersJson.length())));
                }
                setupFollowerGrid();
            } catch (Exception e) {
                e.printStackTrace();
                // Malformed JSON or a missing follower array ends the activity.
                finish();
            }
        } else {
            finish();
        }
        // Tapping this image closes the screen through the overridden finish.
        ViewUtils.clickable(binding.imageFirst).setOnClickListener(v -> Activity_MyFollowers.this.finish());
    }
}
