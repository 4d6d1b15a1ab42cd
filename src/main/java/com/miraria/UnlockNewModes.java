/*
 * Shows a full-screen panel with three image-and-label groups and three clickable controls, and
 * sizes most of its views at runtime through the shared C scaler. onCreate inflates the layout,
 * wires the clicks in bindViews and then applies pixel sizes in applyLayoutSizes. The later and
 * close controls only finish with a slide-out. The free-chips control also sets a static flag,
 * resets shared mode and session state in the scaler, and posts messages to the profile and
 * dashboard handlers. onResume reapplies the language, records this activity as current and opens
 * the Maintenance screen when the server is flagged inactive.
 */
package com.miraria;

import app.base.BaseActivity;
import ui.ViewUtils;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;



import utils.C;
import utils.PreferenceManager;
import utils.CrashHandler;
import utils.AppUtils;
import utils.Logger2;

public class UnlockNewModes extends BaseActivity implements View.OnClickListener
{
    /**
     * Set in bindViews and kept as fields so onClick can tell which of the three clickable
     * controls was tapped.
     */
    TextView backLabel;
    LinearLayout freeChipsLayout;
    ImageView closeButton;
    /**
     * Shared singleton that supplies scaled pixel sizes, the typeface and app-wide state such as
     * modesActive and the session entries.
     */
    C scaler = C.getInstance();

    /**
     * Sizes each view by changing its existing layout params in place, which takes effect because
     * this runs from onCreate before the first layout pass. Each cast assumes the parent type
     * (FrameLayout or LinearLayout) declared in the layout, and a mismatch throws
     * ClassCastException.
     */
    private void applyLayoutSizes()
    {
        FrameLayout.LayoutParams topBarParams = (FrameLayout.LayoutParams) findViewById(R.id.topBar).getLayoutParams();
        topBarParams.height = scaler.scaleHeight(76);

        TextView titleLabel = findViewById(R.id.unlockTitle);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is used as raw pixels here and
        // in every later setTextSize call.
        titleLabel.setTextSize(0, scaler.scaleHeight(35));
        titleLabel.setTypeface(scaler.typeface);

        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) findViewById(R.id.unlockClose).getLayoutParams();
        // Both sides use scaleWidth, so the close button stays square whatever the screen's aspect
        // ratio.
        closeParams.height = closeParams.width = scaler.scaleWidth(76);

        View frame = findViewById(R.id.contentFrame);
        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) frame.getLayoutParams();
        contentParams.topMargin = scaler.scaleHeight(160);

        TextView subtitleLabel = findViewById(R.id.unlockHeading);
        subtitleLabel.setTextSize(0, scaler.scaleHeight(46));
        subtitleLabel.setTypeface(scaler.typeface);

        View innerFrame = findViewById(R.id.modesContainer);
        FrameLayout.LayoutParams innerParams = (FrameLayout.LayoutParams) innerFrame.getLayoutParams();
        innerParams.topMargin = scaler.scaleHeight(100);

        View card1Frame = findViewById(R.id.modesPanel);
        FrameLayout.LayoutParams card1Params = (FrameLayout.LayoutParams) card1Frame.getLayoutParams();
        card1Params.topMargin = card1Params.bottomMargin = scaler.scaleHeight(10);
        card1Params.leftMargin = card1Params.rightMargin = scaler.scaleWidth(10);

        // Only the width is scaled, and the height is derived from it to keep the 101:85 image
        // ratio. For example, a scaled width of 202 gives (85 * 202) / 101 = 170. Integer division
        // truncates, so a derived height can come out a pixel short.
        LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) findViewById(R.id.modeOneImage).getLayoutParams();
        int cardWidth = scaler.scaleWidth(101);
        int cardHeight = (85 * cardWidth) / 101;
        cardParams.width = cardWidth;
        cardParams.height = cardHeight;

        LinearLayout.LayoutParams label1Params = (LinearLayout.LayoutParams) findViewById(R.id.modeOneText).getLayoutParams();
        TextView label1 = findViewById(R.id.modeOneText);
        label1Params.topMargin = scaler.scaleHeight(30);
        label1.setTextSize(0, scaler.scaleHeight(30));
        label1.setTypeface(scaler.typeface);

        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) findViewById(R.id.dividerOne).getLayoutParams();
        int lineWidth = scaler.scaleWidth(2);
        // Works out to 100 times the scaled width, so a line that scales to 3 px wide is 300 px
        // tall; the height follows width scaling, not scaleHeight.
        int lineHeight = (200 * lineWidth) / 2;
        lineParams.leftMargin = scaler.scaleWidth(60);
        lineParams.width = lineWidth;
        lineParams.height = lineHeight;

        LinearLayout.LayoutParams dotParams = (LinearLayout.LayoutParams) findViewById(R.id.modeTwoColumn).getLayoutParams();
        dotParams.leftMargin = scaler.scaleWidth(60);

        LinearLayout.LayoutParams mode2Params = (LinearLayout.LayoutParams) findViewById(R.id.modeTwoImage).getLayoutParams();
        int mode2Width = scaler.scaleWidth(125);
        // Keeps the 125:70 ratio of the second image; a scaled width of 250 gives a height of 140.
        int mode2Height = (70 * mode2Width) / 125;
        mode2Params.width = mode2Width;
        mode2Params.height = mode2Height;

        LinearLayout.LayoutParams label2Params = (LinearLayout.LayoutParams) findViewById(R.id.modeTwoText).getLayoutParams();
        TextView label2 = findViewById(R.id.modeTwoText);
        label2Params.topMargin = scaler.scaleHeight(40);
        label2.setTextSize(0, scaler.scaleHeight(30));
        label2.setTypeface(scaler.typeface);

        LinearLayout.LayoutParams divider2Params = (LinearLayout.LayoutParams) findViewById(R.id.dividerTwo).getLayoutParams();
        int divider2Width = scaler.scaleWidth(2);
        int divider2Height = (200 * divider2Width) / 2;
        divider2Params.leftMargin = scaler.scaleWidth(60);
        divider2Params.width = divider2Width;
        divider2Params.height = divider2Height;

        LinearLayout.LayoutParams dot2Params = (LinearLayout.LayoutParams) findViewById(R.id.modeThreeColumn).getLayoutParams();
        dot2Params.leftMargin = scaler.scaleWidth(60);

        LinearLayout.LayoutParams mode3Params = (LinearLayout.LayoutParams) findViewById(R.id.modeThreeImage).getLayoutParams();
        int mode3Width = scaler.scaleWidth(109);
        // Keeps the 109:89 ratio of the third image, truncated by integer division like the
        // others.
        int mode3Height = (89 * mode3Width) / 109;
        mode3Params.width = mode3Width;
        mode3Params.height = mode3Height;

        LinearLayout.LayoutParams label3Params = (LinearLayout.LayoutParams) findViewById(R.id.modeThreeText).getLayoutParams();
        TextView label3 = findViewById(R.id.modeThreeText);
        label3Params.topMargin = scaler.scaleHeight(30);
        label3.setTextSize(0, scaler.scaleHeight(30));
        label3.setTypeface(scaler.typeface);

        View rowLayout = findViewById(R.id.buttonsRow);
        LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) rowLayout.getLayoutParams();
        rowParams.topMargin = scaler.scaleHeight(60);

        LinearLayout bonusLayout = findViewById(R.id.freeChipsButton);
        LinearLayout.LayoutParams bonusParams = (LinearLayout.LayoutParams) bonusLayout.getLayoutParams();
        int bonusWidth = scaler.scaleWidth(429);
        // Keeps the 429:78 ratio of the free-chips control; a scaled width of 858 gives a height
        // of 156.
        int bonusHeight = (78 * bonusWidth) / 429;
        bonusParams.width = bonusWidth;
        bonusParams.height = bonusHeight;

        View bonusFreeLayout = findViewById(R.id.freeChipsText);
        LinearLayout.LayoutParams bonusFreeParams = (LinearLayout.LayoutParams) bonusFreeLayout.getLayoutParams();
        bonusFreeParams.leftMargin = scaler.scaleWidth(20);

        TextView bonusFreeLabel = findViewById(R.id.freeChipsText);
        bonusFreeLabel.setTextSize(0, scaler.scaleHeight(30));
        bonusFreeLabel.setTypeface(scaler.typeface);

        LinearLayout.LayoutParams okButtonParams = (LinearLayout.LayoutParams) findViewById(R.id.laterButton).getLayoutParams();
        int okWidth = scaler.scaleWidth(200);
        okButtonParams.leftMargin = scaler.scaleWidth(20);
        // The height is 30% of the width: a width of 400 px gives (60 * 400) / 200 = 120 px.
        int okHeight = (60 * okWidth) / 200;
        TextView okButtonLabel = findViewById(R.id.laterButton);
        okButtonLabel.setTextSize(0, scaler.scaleHeight(30));
        okButtonLabel.setTypeface(scaler.typeface);
        okButtonParams.width = okWidth;
        okButtonParams.height = okHeight;

        LinearLayout.LayoutParams footerParams = (LinearLayout.LayoutParams) findViewById(R.id.footerNote).getLayoutParams();
        footerParams.leftMargin = scaler.scaleWidth(55);
        TextView footerLabel = findViewById(R.id.footerNote);
        footerLabel.setTextSize(0, scaler.scaleHeight(20));
        footerLabel.setTypeface(scaler.typeface);
    }

    /**
     * Launches Maintenance with the int passed under the "value" extra and FLAG_ACTIVITY_NEW_TASK
     * set. The slide-in-left animation replaces the default opening transition.
     */
    private void openMaintenance(int value)
    {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", value);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Must run after setContentView because it looks views up by id. Each control is wrapped by
     * ViewUtils.withClickEffect, and all three clicks are routed to this activity's onClick.
     */
    private void bindViews()
    {
        freeChipsLayout = (LinearLayout) findViewById(R.id.freeChipsButton);
        backLabel = (TextView) findViewById(R.id.laterButton);
        closeButton = (ImageView) findViewById(R.id.unlockClose);
        ViewUtils.withClickEffect(freeChipsLayout).setOnClickListener(this);
        ViewUtils.withClickEffect(backLabel).setOnClickListener(this);
        ViewUtils.withClickEffect(closeButton).setOnClickListener(this);
    }

    @Override public void onClick(View v)
    {
        // Compares the clicked view with the fields stored by bindViews; a view matching none of
        // them is ignored.
        if (v.equals(backLabel))
        {
            finish();
            // An enter animation of 0 leaves the screen underneath still while this one slides out
            // to the right.
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
        else if (v.equals(freeChipsLayout))
        {
            // finish only schedules the close, so every statement after it in this branch still
            // runs.
            GetFreeChips.finishPending = true;
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
            // Clears shared state in the scaler singleton, so code reading it afterwards sees
            // modes inactive and an empty entries list.
            scaler.modesActive = false;
            scaler.session.entries.clear();

            Logger2.log(Logger2.TAG, "FFFFFFFFFFFFFFIIIIINNNNNNNNNNN:::::;111111111");

            // The profile handler gets code 10014 only when it is set, while the dashboard handler
            // below gets code 3003 with no such check.
            if (Activity_Profile.messageHandler != null)
            {
                Logger2.log(Logger2.TAG, "FFFFFFFFFFFFFFIIIIINNNNNNNNNNN:::::;2222222");
                Activity_Profile.messageHandler.sendEmptyMessage(10014);
            }

            Message msg = new Message();
            msg.what = 3003;
            Dashboard.messageHandler.sendMessage(msg);
        }
        else if (v.equals(closeButton))
        {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When the global flag is on, replaces the process-wide default uncaught-exception handler
        // with one built from this activity.
        if (C.useCrashHandler)
        {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        // Views exist only after setContentView, so bindViews and applyLayoutSizes must come after
        // it.
        setContentView(R.layout.unlockNewModes);
        bindViews();
        applyLayoutSizes();
    }

    @Override
    protected void onDestroy()
    {
        // Clears the background drawables of the main views. Any exception, such as a null field
        // when onCreate did not complete, is logged and swallowed so the rest of destruction still
        // runs.
        super.onDestroy();

        try
        {
            backLabel.setBackgroundResource(0);
            freeChipsLayout.setBackgroundResource(0);
            findViewById(R.id.contentFrame).setBackgroundResource(0);
            findViewById(R.id.modeOneImage).setBackgroundResource(0);
            findViewById(R.id.modeTwoImage).setBackgroundResource(0);
            findViewById(R.id.modeThreeImage).setBackgroundResource(0);
        }
        catch (Exception e)
        {
            scaler.logException(e);
            e.printStackTrace();
        }

        // Calls this activity's own onTrimMemory directly at the complete level, inside a separate
        // try so a failure here is also only logged.
        try { onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE); }
        catch (Exception e) { scaler.logException(e); e.printStackTrace(); }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, not just in onCreate, so the locale is set again each time this
        // screen returns to the foreground.
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        // Records this screen as the current one in the tracker held by the shared scaler.
        scaler.activityTracker.currentActivity = this;

        // Checked on every resume; when the server is inactive, Maintenance opens with value 1
        // while this activity stays in place.
        if (!PreferenceManager.isServerActive())
        {
            openMaintenance(1);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Invokes onTrimMemory at the UI-hidden level on each stop; any exception is logged and
        // swallowed.
        try { onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN); }
        catch (Exception e) { scaler.logException(e); e.printStackTrace(); }
    }
}
