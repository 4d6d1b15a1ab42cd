/*
 * Shows the results of a lucky draw: up to three winners, each with a name, a bracketed second
 * line, a prize text, a winner image and a prize image, all read from the winner array held in the
 * shared C singleton. onCreate builds the screen in a fixed order: binding, locale, loading
 * dialog, text styles, scaled layout sizes, message handler, winner rows. Two buttons show a
 * loading dialog and send a server event. onResume points the shared message dispatcher at this
 * activity's handler, so the replies arrive in handleMessage. handleMessage then either opens the
 * next screen and finishes this one, or only hides the dialog.
 */
package com.miraria;

import app.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ProfileHeaderBinding;


import org.json.JSONArray;
import org.json.JSONObject;

import com.bumptech.glide.Glide;

import utils.ApiKeys;
import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.LoadingDialog;
import utils.PreferenceManager;

/**
 * Listens for its own button clicks; applyTextStyles registers this activity as the listener for
 * the back, action and bottom buttons, and onClick tells them apart by comparing view references.
 */
public class Lucky_Draw_Winner extends BaseActivity implements View.OnClickListener {

    /**
     * Loading dialog shown while a server request is pending; it is created in onCreate and set to
     * null in onDestroy, so code that runs after destruction must tolerate a null here.
     */
    LoadingDialog adHelper;
    /**
     * Process-wide shared state: the winner array, the lucky-draw and past-draw flags, typeface,
     * scaling helpers and the message dispatcher all come from this single instance.
     */
    C appUtils = C.getInstance();
    /**
     * Created in onCreate, but it only receives messages once onResume hands it to the shared
     * dispatcher.
     */
    Handler messageHandler;

    /**
     * Set by DataBindingUtil in onCreate; every other method assumes it is non-null, so none of
     * them may run before setContentView.
     */
    ProfileHeaderBinding binding;

    private void initHandler() {
        // The lambda's return value tells Handler whether the message was consumed; handleMessage
        // returns true for the two navigation codes 2004 and 2008.
        this.messageHandler = new Handler(message -> handleMessage(message));
    }

    /**
     * Opens the maintenance screen and passes the given int as the "value" extra; this activity
     * stays in place underneath rather than finishing.
     */
    private void openMaintenanceScreen(int i) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", i);
        // FLAG_ACTIVITY_NEW_TASK replaces any existing flags; the screen starts in a task chosen
        // by the system instead of simply stacking on this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Routes dispatcher messages by their what code. 2004, 2008 and 2007 each open a different
     * screen, passing message.obj as a string, then hide the dialog and finish this activity.
     * 10012 only hides the dialog. Any other code is ignored and returns false.
     */
    private boolean handleMessage(Message message) {
        // If message.obj is null, toString throws before startActivity; the outer catch logs it,
        // and this screen stays open with the dialog still showing.
        if (message.what == 2004) {
            try {
                Intent intent = new Intent(Lucky_Draw_Winner.this, Activity_Real_lucky_Main.class);
                // The payload is forwarded as text in the "data" extra; the next screen gets
                // whatever string the dispatcher's object produces.
                intent.putExtra("data", message.obj.toString());
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                // Hiding the dialog has its own try, so a failure there still lets finish() run.
                // One case is a null adHelper after onDestroy.
                try {
                    adHelper.stopAndHide();
                } catch (Exception e) {
                    appUtils.logException(e);
                }
                // Finishing after startActivity removes this screen from the back stack, so Back
                // on the next screen skips it.
                finish();
            }
            catch (Exception e) {
                appUtils.logException(e);
                e.printStackTrace();
            }
            // Consumes the message so the Handler does not process it further.
            return true;
        }
        else if (message.what == 2008) {
            try {
                // Clears the shared lucky-draw flag before leaving; later screens reading C see
                // the draw as inactive.
                appUtils.isLuckyDrawActive = false;
                Intent intent = new Intent(Lucky_Draw_Winner.this, Activity_Next_RealLuckyDraw_Date.class);
                intent.putExtra("data", message.obj.toString());
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                try {
                    adHelper.stopAndHide();
                } catch (Exception e) {
                    appUtils.logException(e);
                }
                finish();
            }
            catch (Exception e) {
                appUtils.logException(e);
                e.printStackTrace();
            }
            return true;
        }
        else if (message.what == 2007) {
            try {
                // Also clears the shared flag, the same as the 2008 branch.
                appUtils.isLuckyDrawActive = false;
                Intent intent = new Intent(Lucky_Draw_Winner.this, activity_Real_Lucky_Draw_past_winner.class);
                intent.putExtra("data", message.obj.toString());
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
                try {
                    adHelper.stopAndHide();
                } catch (Exception e) {
                    appUtils.logException(e);
                }
                finish();
            }
            catch (Exception e) {
                appUtils.logException(e);
                e.printStackTrace();
            }
        }
        else if (message.what == 10012) {
            try {
                // Reply codes that need no navigation only dismiss the loading dialog, and the
                // user stays on this screen.
                adHelper.stopAndHide();
            }
            catch (Exception e) {
                appUtils.logException(e);
                e.printStackTrace();
            }
        }
        // Reached by 2007, 10012 and every unknown code.
        return false;
    }

    // Shows up to three winners; any other count hides every row.
    private void bindWinners() {
        // Any exception here leaves the screen part-filled. Examples are a null winner array or an
        // element that is not a JSON object. The exception is logged, and rows keep whatever
        // visibility and text they already had.
        try {
            // Reads the array straight from the shared singleton; whatever filled
            // C.luckyDrawWinners before this screen opened decides what is shown.
            JSONArray winners = this.appUtils.luckyDrawWinners;
            // Rows map by index: element 0 fills the stats row, 1 the friends row, 2 the footer
            // row. With four elements, for example, the else branch hides all three rows.
            if (winners.length() == 3) {
                binding.statsLayout.setVisibility(View.VISIBLE);
                binding.friendsLayout.setVisibility(View.VISIBLE);
                binding.footerLayout.setVisibility(View.VISIBLE);
                // optString returns an empty string for a missing key, so a winner without "dis"
                // shows as "()" rather than failing.
                binding.levelText.setText(winners.getJSONObject(0).optString("nm"));
                binding.streakText.setText(winners.getJSONObject(1).optString("nm"));
                binding.footerSubtitle.setText(winners.getJSONObject(2).optString("nm"));
                binding.nameText.setText("(" + winners.getJSONObject(0).optString("dis") + ")");
                binding.lossesText.setText("(" + winners.getJSONObject(1).optString("dis") + ")");
                binding.footerTitle.setText("(" + winners.getJSONObject(2).optString("dis") + ")");
                binding.rankText.setText(winners.getJSONObject(0).optString(ApiKeys.PRIZE_KEY));
                binding.giftText.setText(winners.getJSONObject(1).optString(ApiKeys.PRIZE_KEY));
                binding.bottomTitle.setText(winners.getJSONObject(2).optString(ApiKeys.PRIZE_KEY));
                // Image fields hold values that appUtils.getImageUrl turns into a load target for
                // Glide; each call loads asynchronously into its ImageView.
                Glide.with(this).load(this.appUtils.getImageUrl(winners.getJSONObject(0).optString("url"))).into(binding.avatarImage);
                Glide.with(this).load(this.appUtils.getImageUrl(winners.getJSONObject(1).optString("url"))).into(binding.badgeImage);
                Glide.with(this).load(this.appUtils.getImageUrl(winners.getJSONObject(2).optString("url"))).into(binding.footerImage);
                Glide.with(this).load(this.appUtils.getImageUrl(winners.getJSONObject(0).optString(this.appUtils.jsonKeys.prizeImageKey))).into(binding.profileAvatar);
                Glide.with(this).load(this.appUtils.getImageUrl(winners.getJSONObject(1).optString(this.appUtils.jsonKeys.prizeImageKey))).into(binding.friendAvatar);
                Glide.with(this).load(this.appUtils.getImageUrl(winners.getJSONObject(2).optString(this.appUtils.jsonKeys.prizeImageKey))).into(binding.bottomAvatar);
            }
            else if (winners.length() == 2) {
                // With two winners the footer row is GONE, so its views keep their layout text and
                // its images are never loaded.
                binding.statsLayout.setVisibility(View.VISIBLE);
                binding.friendsLayout.setVisibility(View.VISIBLE);
                binding.footerLayout.setVisibility(View.GONE);
                binding.levelText.setText(winners.getJSONObject(0).optString("nm"));
                binding.streakText.setText(winners.getJSONObject(1).optString("nm"));
                binding.nameText.setText("(" + winners.getJSONObject(0).optString("dis") + ")");
                binding.lossesText.setText("(" + winners.getJSONObject(1).optString("dis") + ")");
                binding.rankText.setText(winners.getJSONObject(0).optString(ApiKeys.PRIZE_KEY));
                binding.giftText.setText(winners.getJSONObject(1).optString(ApiKeys.PRIZE_KEY));
                Glide.with(this).load(this.appUtils.getImageUrl(winners.getJSONObject(0).optString("url"))).into(binding.avatarImage);
                Glide.with(this).load(this.appUtils.getImageUrl(winners.getJSONObject(1).optString("url"))).into(binding.badgeImage);
                Glide.with(this).load(this.appUtils.getImageUrl(winners.getJSONObject(0).optString(this.appUtils.jsonKeys.prizeImageKey))).into(binding.profileAvatar);
                Glide.with(this).load(this.appUtils.getImageUrl(winners.getJSONObject(1).optString(this.appUtils.jsonKeys.prizeImageKey))).into(binding.friendAvatar);
            }
            else if (winners.length() == 1) {
                // A single winner fills only the first row; the second and third rows are removed
                // from the layout.
                binding.statsLayout.setVisibility(View.VISIBLE);
                binding.friendsLayout.setVisibility(View.GONE);
                binding.footerLayout.setVisibility(View.GONE);
                binding.levelText.setText(winners.getJSONObject(0).optString("nm"));
                binding.nameText.setText("(" + winners.getJSONObject(0).optString("dis") + ")");
                binding.rankText.setText(winners.getJSONObject(0).optString(ApiKeys.PRIZE_KEY));
                Glide.with(this).load(this.appUtils.getImageUrl(winners.getJSONObject(0).optString("url"))).into(binding.avatarImage);
                Glide.with(this).load(this.appUtils.getImageUrl(winners.getJSONObject(0).optString(this.appUtils.jsonKeys.prizeImageKey))).into(binding.profileAvatar);
            }
            else {
                // Covers zero and more than three winners alike.
                binding.statsLayout.setVisibility(View.GONE);
                binding.friendsLayout.setVisibility(View.GONE);
                binding.footerLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            // Logged and printed only; there is no retry and no error message for the user.
            this.appUtils.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Closes the screen without starting anything; onClick adds the slide-out animation when the
     * back button triggers it.
     */
    @Override
    protected void handleBackPressed() {
        finish();
    }

    /**
     * Styles every label with the shared typeface and pixel sizes from scaleHeight, then wires the
     * three buttons. -1 is the platform's white colour value, and the rest use the yellow
     * resource. Sizes use COMPLEX_UNIT_PX because scaleHeight already returns device pixels.
     */
    void applyTextStyles() {

        // The action button appears only when the shared showActionButton flag is set; a hidden
        // button can't be clicked, so its event is never sent.
        if (this.appUtils.showActionButton) {
            binding.actionButton.setVisibility(View.VISIBLE);
        }
        else {
            binding.actionButton.setVisibility(View.GONE);
        }
        // Applied unconditionally, so the typeface in C must be ready before onCreate calls this
        // method.
        binding.footerText.setTypeface(this.appUtils.typeface);
        binding.footerText.setTextColor(-1);
        binding.footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(22));
        binding.coinsText.setTypeface(this.appUtils.typeface);
        binding.coinsText.setTextColor(-1);
        binding.coinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(32));
        binding.winsText.setTypeface(this.appUtils.typeface);
        binding.winsText.setTextColor(getResources().getColor(R.color.yellow));
        binding.winsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(25));
        binding.friendsText.setTypeface(this.appUtils.typeface);
        binding.friendsText.setTextColor(-1);
        binding.friendsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(22));
        binding.giftCountText.setTypeface(this.appUtils.typeface);
        binding.giftCountText.setTextColor(getResources().getColor(R.color.yellow));
        binding.giftCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(25));
        binding.footerLinkText.setTypeface(this.appUtils.typeface);
        binding.footerLinkText.setTextColor(-1);
        binding.footerLinkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(22));
        binding.bottomSubtitle.setTypeface(this.appUtils.typeface);
        binding.bottomSubtitle.setTextColor(getResources().getColor(R.color.yellow));
        binding.bottomSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(25));
        binding.levelText.setTypeface(this.appUtils.typeface);
        binding.levelText.setTextColor(-1);
        binding.levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(25));
        binding.streakText.setTypeface(this.appUtils.typeface);
        binding.streakText.setTextColor(-1);
        binding.streakText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(25));
        binding.footerSubtitle.setTypeface(this.appUtils.typeface);
        binding.footerSubtitle.setTextColor(-1);
        binding.footerSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(25));
        binding.rankText.setTypeface(this.appUtils.typeface);
        binding.rankText.setTextColor(-1);
        binding.rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(25));
        binding.giftText.setTypeface(this.appUtils.typeface);
        binding.giftText.setTextColor(-1);
        binding.giftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(25));
        binding.bottomTitle.setTypeface(this.appUtils.typeface);
        binding.bottomTitle.setTextColor(-1);
        binding.bottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(25));
        binding.nameText.setTypeface(this.appUtils.typeface);
        binding.nameText.setTextColor(getResources().getColor(R.color.yellow));
        binding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(22));
        binding.lossesText.setTypeface(this.appUtils.typeface);
        binding.lossesText.setTextColor(getResources().getColor(R.color.yellow));
        binding.lossesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(22));
        binding.footerTitle.setTypeface(this.appUtils.typeface);
        binding.footerTitle.setTextColor(getResources().getColor(R.color.yellow));
        binding.footerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(22));
        binding.actionButton.setTypeface(this.appUtils.typeface);
        binding.actionButton.setTextColor(-1);
        binding.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(25));
        binding.bottomButton.setTypeface(this.appUtils.typeface);
        binding.bottomButton.setTextColor(-1);
        binding.bottomButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(25));
        // The listener is registered here, not in the layout; if this method is skipped, all three
        // buttons do nothing.
        binding.backButton.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.bottomButton.setOnClickListener(this);
    }

    /**
     * Sizes views in pixels from the shared scaling helpers. Most LayoutParams are changed in
     * place without calling setLayoutParams. This works because onCreate runs it before the first
     * layout pass.
     */
    private void applyLayoutParams() {

        // -1 is MATCH_PARENT: the ad strip spans the full width at a scaled height.
        LinearLayout.LayoutParams adLayoutParams = new LinearLayout.LayoutParams(-1, this.appUtils.scaleHeight(75));
        binding.adContainer.setLayoutParams(adLayoutParams);
        binding.adContainer.setBackgroundColor(getResources().getColor(R.color.BackGRoundColor));
        // -2 and 17 make the title wrap its content and centre it in its FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 17);
        binding.primaryTitle.setLayoutParams(layoutParams);
        binding.primaryTitle.setTypeface(this.appUtils.typeface);
        binding.primaryTitle.setTextColor(getResources().getColor(R.color.yellow));
        binding.primaryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appUtils.scaleHeight(28));
        // The back button is a scaled square, 75 by 75 before scaling.
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(this.appUtils.scaleHeight(75), this.appUtils.scaleHeight(75), 8388661);
        binding.backButton.setLayoutParams(layoutParams3);
        // Each cast assumes the view's parent is a LinearLayout; moving one into another layout
        // type in the XML throws ClassCastException, which nothing here catches.
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) binding.footerText.getLayoutParams();
        layoutParams4.width = this.appUtils.scaleWidth(600);
        // Any language other than English gets a smaller top margin (12 instead of 22), the same
        // choice made for the header below.
        if (!PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
            layoutParams4.topMargin = this.appUtils.scaleHeight(12);
        }
        else {
            layoutParams4.topMargin = this.appUtils.scaleHeight(22);
        }
        binding.winsLayout.getLayoutParams();
        // The three winner names sit 5 scaled units below the row above them; the bracketed texts
        // get the same gap.
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) binding.levelText.getLayoutParams();
        layoutParams6.topMargin = this.appUtils.scaleHeight(5);
        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) binding.streakText.getLayoutParams();
        layoutParams7.topMargin = this.appUtils.scaleHeight(5);
        LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) binding.footerSubtitle.getLayoutParams();
        layoutParams8.topMargin = this.appUtils.scaleHeight(5);
        LinearLayout.LayoutParams layoutParams9 = (LinearLayout.LayoutParams) binding.winsText.getLayoutParams();
        layoutParams9.topMargin = this.appUtils.scaleHeight(5);
        LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) binding.giftCountText.getLayoutParams();
        layoutParams10.topMargin = this.appUtils.scaleHeight(5);
        LinearLayout.LayoutParams layoutParams11 = (LinearLayout.LayoutParams) binding.bottomSubtitle.getLayoutParams();
        layoutParams11.topMargin = this.appUtils.scaleHeight(5);
        LinearLayout.LayoutParams layoutParams12 = (LinearLayout.LayoutParams) binding.coinsLayout.getLayoutParams();
        layoutParams12.rightMargin = this.appUtils.scaleHeight(10);
        LinearLayout.LayoutParams layoutParams13 = (LinearLayout.LayoutParams) binding.giftLayout.getLayoutParams();
        layoutParams13.rightMargin = this.appUtils.scaleHeight(10);
        LinearLayout.LayoutParams layoutParams14 = (LinearLayout.LayoutParams) binding.bottomLayout.getLayoutParams();
        layoutParams14.rightMargin = this.appUtils.scaleHeight(10);
        // Width and height both come from scaleHeight, so the winner images stay square whatever
        // the screen ratio.
        LinearLayout.LayoutParams layoutParams15 = (LinearLayout.LayoutParams) binding.avatarImage.getLayoutParams();
        layoutParams15.width = this.appUtils.scaleHeight(140);
        layoutParams15.height = this.appUtils.scaleHeight(140);
        LinearLayout.LayoutParams layoutParams16 = (LinearLayout.LayoutParams) binding.badgeImage.getLayoutParams();
        layoutParams16.width = this.appUtils.scaleHeight(140);
        layoutParams16.height = this.appUtils.scaleHeight(140);
        LinearLayout.LayoutParams layoutParams17 = (LinearLayout.LayoutParams) binding.footerImage.getLayoutParams();
        layoutParams17.width = this.appUtils.scaleHeight(140);
        layoutParams17.height = this.appUtils.scaleHeight(140);
        // The second and third rows are indented 80 scaled units on the left, and the first row is
        // not.
        LinearLayout.LayoutParams layoutParams18 = (LinearLayout.LayoutParams) binding.friendsLayout.getLayoutParams();
        layoutParams18.leftMargin = this.appUtils.scaleHeight(80);
        LinearLayout.LayoutParams layoutParams19 = (LinearLayout.LayoutParams) binding.footerLayout.getLayoutParams();
        layoutParams19.leftMargin = this.appUtils.scaleHeight(80);
        LinearLayout.LayoutParams layoutParams20 = (LinearLayout.LayoutParams) binding.headerLayout.getLayoutParams();
        // The header margin also depends on the language, 15 instead of 30 when it is not English.
        if (!PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
            layoutParams20.topMargin = this.appUtils.scaleHeight(15);
        }
        else {
            layoutParams20.topMargin = this.appUtils.scaleHeight(30);
        }
        // Both buttons are 250 by 70 before scaling, and only the action button has a right margin
        // to separate them.
        LinearLayout.LayoutParams layoutParams21 = (LinearLayout.LayoutParams) binding.actionButton.getLayoutParams();
        layoutParams21.width = this.appUtils.scaleWidth(250);
        layoutParams21.height = this.appUtils.scaleHeight(70);
        layoutParams21.rightMargin = this.appUtils.scaleWidth(25);
        LinearLayout.LayoutParams layoutParams22 = (LinearLayout.LayoutParams) binding.bottomButton.getLayoutParams();
        layoutParams22.width = this.appUtils.scaleWidth(250);
        layoutParams22.height = this.appUtils.scaleHeight(70);
        LinearLayout.LayoutParams layoutParams23 = (LinearLayout.LayoutParams) binding.rankText.getLayoutParams();
        layoutParams23.topMargin = this.appUtils.scaleHeight(5);
        layoutParams23.bottomMargin = this.appUtils.scaleHeight(5);
        LinearLayout.LayoutParams layoutParams24 = (LinearLayout.LayoutParams) binding.giftText.getLayoutParams();
        layoutParams24.topMargin = this.appUtils.scaleHeight(5);
        layoutParams24.bottomMargin = this.appUtils.scaleHeight(5);
        LinearLayout.LayoutParams layoutParams25 = (LinearLayout.LayoutParams) binding.bottomTitle.getLayoutParams();
        layoutParams25.topMargin = this.appUtils.scaleHeight(5);
        layoutParams25.bottomMargin = this.appUtils.scaleHeight(5);
        // The prize images shrink row by row, 230, then 145, then 118 scaled units.
        LinearLayout.LayoutParams layoutParams26 = (LinearLayout.LayoutParams) binding.profileAvatar.getLayoutParams();
        layoutParams26.width = this.appUtils.scaleHeight(230);
        layoutParams26.height = this.appUtils.scaleHeight(230);
        LinearLayout.LayoutParams layoutParams27 = (LinearLayout.LayoutParams) binding.friendAvatar.getLayoutParams();
        layoutParams27.width = this.appUtils.scaleHeight(145);
        layoutParams27.height = this.appUtils.scaleHeight(145);
        LinearLayout.LayoutParams layoutParams28 = (LinearLayout.LayoutParams) binding.bottomAvatar.getLayoutParams();
        layoutParams28.width = this.appUtils.scaleHeight(118);
        layoutParams28.height = this.appUtils.scaleHeight(118);
    }

    /**
     * The action and bottom buttons only start a request: they show the loading dialog and send an
     * event with an empty JSON body. Navigation happens later, when a reply reaches handleMessage
     * through the dispatcher.
     */
    @Override
    public void onClick(View view) {

        ProfileHeaderBinding currentBinding = binding;
        // Back finishes first, then sets a slide-out-right exit animation for the closing screen.
        if (view == currentBinding.backButton) {
            handleBackPressed();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
        else if (view == currentBinding.actionButton) {
            // A failure showing the dialog is logged and the event is still sent.
            try {
                this.adHelper.show(getResources().getString(R.string.loading_text));
            }
            catch (Exception e) {
                appUtils.logException(e);
            }
            JSONObject jSONObject = new JSONObject();
            // The shared past-draw flag chooses which of two event codes is sent.
            if (this.appUtils.isPastDrawMode) {
                EventSender.sendEvent(jSONObject, "RPLD");
            }
            else {
                EventSender.sendEvent(jSONObject, "RLPW");
            }
        }
        else if (view == currentBinding.bottomButton) {
            try {
                this.adHelper.show(getResources().getString(R.string.loading_text));
            }
            catch (Exception e) {
                appUtils.logException(e);
            }
            // Unlike the action button, this always sends the same event, whatever the shared
            // flags hold.
            EventSender.sendEvent(new JSONObject(), "RLW");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The crash handler is installed process-wide and only when the static flag in C is on; it
        // replaces any default handler set before.
        super.onCreate(bundle);
        if (C.enableCrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        // Must come before anything that touches binding.
        binding = DataBindingUtil.setContentView(this, R.layout.lucky_draw_winner);
        // Runs after the layout is inflated; onResume applies the stored language again each time
        // the screen returns.
        AppUtils.setLocale(this, PreferenceManager.getLanguage());
        // The dialog must exist before the buttons can be clicked, so it is created ahead of the
        // listener wiring in applyTextStyles.
        this.adHelper = new LoadingDialog(this);
        // Styles run before sizes. Both use C's typeface and scale helpers, so C must be ready
        // before this screen opens.
        applyTextStyles();
        applyLayoutParams();
        // The handler is made here so it already exists when onResume registers it with the
        // dispatcher.
        initHandler();
        // Runs last, after all views are styled and sized; the winner data is read only once per
        // creation, not again on resume.
        bindWinners();
    }

    @Override
    protected void onDestroy() {
        // Views are still reachable through binding after super.onDestroy, so the cleanup below
        // can use them.
        super.onDestroy();
        // Clearing backgrounds on the image views and buttons drops their drawables; one try
        // covers all of them, so an exception stops the remaining resets.
        try {
            binding.avatarImage.setBackgroundResource(0);
            binding.badgeImage.setBackgroundResource(0);
            binding.footerImage.setBackgroundResource(0);
            binding.actionButton.setBackgroundResource(0);
            binding.bottomButton.setBackgroundResource(0);
            binding.backButton.setBackgroundResource(0);
            binding.profileAvatar.setBackgroundResource(0);
            binding.friendAvatar.setBackgroundResource(0);
            binding.bottomAvatar.setBackgroundResource(0);
        }
        catch (Exception e) {
            this.appUtils.logException(e);
            e.printStackTrace();
        }
        // Dismissing may fail if the dialog was never shown or the window is gone; the failure is
        // logged, and adHelper is then not cleared.
        try {
            LoadingDialog loadingDialog = this.adHelper;
            loadingDialog.dismiss();
            // After this, late dispatcher messages reach handleMessage with a null dialog; the try
            // blocks around stopAndHide absorb the NullPointerException.
            this.adHelper = null;
        }
        catch (Exception e) {
            this.appUtils.logException(e);
        }
        try {
            // 80 is the platform's TRIM_MEMORY_COMPLETE level, passed to this activity's own
            // onTrimMemory.
            onTrimMemory(80);
        }
        catch (Exception e) {
            this.appUtils.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on each resume, so a language changed on another screen takes effect here.
        // Text already set in the views is not reloaded.
        AppUtils.setLocale(this, PreferenceManager.getLanguage());
        C config = this.appUtils;
        // The dispatcher in C holds one UI handler and one current activity; each resuming screen
        // replaces the previous one, so replies go to whichever screen resumed last.
        config.messageDispatcher.setUiHandler(this.messageHandler);
        config.messageDispatcher.currentActivity = this;
        // The service check runs after registration, so this activity keeps receiving messages
        // even while the maintenance screen is on top.
        if (!PreferenceManager.isServiceAvailable()) {
            // Value 1 is passed to the maintenance screen unchanged; this screen is not finished.
            openMaintenanceScreen(1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // 20 is the platform's TRIM_MEMORY_UI_HIDDEN level, sent whenever the screen stops
            // being visible.
            onTrimMemory(20);
        }
        catch (Exception e) {
            this.appUtils.logException(e);
            e.printStackTrace();
        }
    }
}
