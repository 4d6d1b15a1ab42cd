/*
 * Builds a level-details screen from JSON passed in the launching intent: a header with a back
 * button, an avatar loaded with Glide, three level rows, a block of info labels, an optional
 * continue button and seven animated stars around the avatar. onCreate reads the extras and calls
 * loadProfileImage, which binds the back button and avatar. It then calls setupLevelViews, which
 * sizes and styles everything through the shared C config's scaling helpers and typeface. Clicks
 * either close the screen or close it and post a message to Activity_Profile's static handler.
 * onDestroy and onStop release backgrounds, animations and view references.
 */
package com.miraria;

import app.base.BaseActivity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.abdularis.civ.CircleImageView;


import ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.PreferenceManager;

public class Level_Detail extends BaseActivity implements View.OnClickListener {
    ImageView backButton;
    TextView continueButton;
    CircleImageView avatar;
    /**
     * Each array is indexed by row 0 to 2 and filled in setupLevelViews from the ids make_txt1..3,
     * level_txt1..3 and get_txt1..3.
     */
    TextView[] makeTexts = new TextView[3], levelTexts = new TextView[3], getTexts = new TextView[3];
    /**
     * starImages holds star_1..star_7 in order, and the placement code refers to them by these
     * indices.
     */
    ImageView[] lineImages = new ImageView[3], dotImages = new ImageView[3], starImages = new ImageView[7];
    /**
     * Shared singleton supplying the screen-scaling helpers, the typeface, the JSON key names, the
     * image URL builder and exception logging used throughout this class.
     */
    C config = C.getInstance();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The crash handler is installed process-wide each time this screen is created, but only
        // while the C flag is on.
        if (C.crashHandlerEnabled)
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Level_Detail.this));
        AppUtils.setLanguage(Level_Detail.this, PreferenceManager.getLanguage());
        setContentView(R.layout.activityLevelDetail);
        // Both strings default to empty. An empty data string makes the JSON parse in
        // setupLevelViews throw, which is caught there and leaves the layout unstyled.
        final String pp = getIntent().getExtras().getString("pp", "");
        final String data = getIntent().getExtras().getString("data", "");
        // When the extra is absent this defaults to true, which later hides the continue button.
        final boolean isFromPlay = getIntent().getBooleanExtra("isFromPlay", true);
        // This must run first because it binds backButton and avatar, and setupLevelViews resizes
        // both. In the other order their layout calls would throw and abort the whole setup
        // through its catch.
        loadProfileImage(pp);
        setupLevelViews(isFromPlay, data);
    }

    /**
     * Applies every size, font and text on the screen inside one try block, so the first failure
     * stops all remaining steps. Sizes come from config.scaleByHeight and scaleByWidth applied to
     * fixed design units.
     */
    private void setupLevelViews(boolean isFromPlay, String data) {
        try {
            // The data must be a JSON object whose config.keys.levelData member is itself an
            // object holding the info array and a top-level rp value.
            JSONObject jsonObject = new JSONObject(data).getJSONObject(config.keys.levelData);
            View level_top_layout = (FrameLayout) findViewById(R.id.headerLayout);
            // The header is 75 scaled units tall, and the same 75 sets the back button size and
            // the content top margin below.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.scaleByHeight(75));
            level_top_layout.setLayoutParams(layoutParams);
            level_top_layout.setBackgroundColor(getResources().getColor(R.color.headerBackground));

            TextView level_title = (TextView) findViewById(R.id.headerTitle);
            FrameLayout.LayoutParams layoutParams_t = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            level_title.setLayoutParams(layoutParams_t);
            level_title.setTypeface(config.typeface);
            level_title.setTextColor(getResources().getColor(R.color.titleText));
            level_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(28));

            // The back button is square, matches the header height and is pinned to the top-right
            // corner.
            FrameLayout.LayoutParams layoutParams_back = new FrameLayout.LayoutParams(config.scaleByHeight(75), config.scaleByHeight(75), Gravity.TOP|Gravity.RIGHT);
            backButton.setLayoutParams(layoutParams_back);

            FrameLayout.LayoutParams layoutParams_center = (FrameLayout.LayoutParams)findViewById(R.id.contentLayout).getLayoutParams();
            // Pushes the content down by exactly the header height so the header does not cover
            // it.
            layoutParams_center.topMargin = config.scaleByHeight(75);

            // Avatar diameter in scaled units; the star placement below derives its margins from
            // this same value.
            int imageViewSize = config.scaleByHeight(170);
            FrameLayout.LayoutParams layoutPara = (FrameLayout.LayoutParams) avatar.getLayoutParams();
            layoutPara.width = imageViewSize;
            layoutPara.height = imageViewSize;

            // The loop reads indices 0 to 2, so the array needs at least three objects, each with
            // an lvc int and, unless lvc is -1, rp and rw ints. Fewer entries throw and end the
            // setup.
            JSONArray jsonArray = jsonObject.getJSONArray("info");
            FrameLayout[] lineLayouts = new FrameLayout[3];
            for(int i = 0; i < 3; i++) {
                // Views are found by building resource names at run time. A missing name gives
                // identifier 0, findViewById then returns null, and the first layout call on that
                // view throws.
                lineLayouts[i] = (FrameLayout) findViewById(getResources().getIdentifier("line_layout" + (i + 1), "id", getPackageName()));
                levelTexts[i] = (TextView) findViewById(getResources().getIdentifier("level_txt" + (i + 1), "id", getPackageName()));
                lineImages[i] = (ImageView) findViewById(getResources().getIdentifier("line_" + (i + 1), "id", getPackageName()));
                dotImages[i] = (ImageView) findViewById(getResources().getIdentifier("dot" + (i + 1), "id", getPackageName()));
                makeTexts[i] = (TextView) findViewById(getResources().getIdentifier("make_txt" + (i + 1), "id", getPackageName()));
                getTexts[i] = (TextView) findViewById(getResources().getIdentifier("get_txt" + (i + 1), "id", getPackageName()));

                LinearLayout.LayoutParams lineLayoutParams = (LinearLayout.LayoutParams)lineLayouts[i].getLayoutParams();
                lineLayoutParams.width = config.scaleByWidth(250);
                lineLayoutParams.topMargin = config.scaleByHeight(10);
                lineLayoutParams.bottomMargin = config.scaleByHeight(10);

                FrameLayout.LayoutParams lineImageLayout = (FrameLayout.LayoutParams)lineImages[i].getLayoutParams();
                lineImageLayout.height = config.scaleByHeight(3);

                FrameLayout.LayoutParams dotImageLayout = (FrameLayout.LayoutParams)dotImages[i].getLayoutParams();
                dotImageLayout.height = config.scaleByHeight(13);
                dotImageLayout.width = config.scaleByHeight(13);

                makeTexts[i].setTypeface(config.typeface);
                makeTexts[i].setTextColor(Color.WHITE);
                makeTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(18));
                getTexts[i].setTypeface(config.typeface);
                getTexts[i].setTextColor(Color.WHITE);
                getTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(18));
                levelTexts[i].setTypeface(config.typeface);
                levelTexts[i].setTextColor(Color.WHITE);
                levelTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(21));

                // A level count of -1 marks an unused row
                if(jsonArray.getJSONObject(i).getInt("lvc") == -1) {
                    lineLayouts[i].setVisibility(View.INVISIBLE);
                    makeTexts[i].setVisibility(View.INVISIBLE);
                    getTexts[i].setVisibility(View.INVISIBLE);
                    levelTexts[i].setVisibility(View.INVISIBLE);
                } else {
                    // With rp 50 the text reads "(", the prefix string, " 50 ", the suffix string,
                    // then ")". The get text follows the same pattern with rw.
                    makeTexts[i].setText("(" + getResources().getString(R.string.levelMakePrefix) + " " + jsonArray.getJSONObject(i).getInt("rp") + " " + getResources().getString(R.string.levelMakeSuffix) + ")");
                    getTexts[i].setText("(" + getResources().getString(R.string.levelGetPrefix) + " " + jsonArray.getJSONObject(i).getInt("rw") + " " + getResources().getString(R.string.levelGetSuffix) + ")");
                    levelTexts[i].setText(getResources().getString(R.string.levelLabel) + " " + jsonArray.getJSONObject(i).getInt("lvc"));
                }
            }
            // After the loop the middle row is restyled with the highlight colour and larger sizes
            // (22 and 25 instead of 18 and 21), overriding what the loop set. This happens even
            // when that row was hidden.
            makeTexts[1].setTextColor(getResources().getColor(R.color.highlightText));
            makeTexts[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(22));
            getTexts[1].setTextColor(getResources().getColor(R.color.highlightText));
            getTexts[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(22));
            levelTexts[1].setTextColor(getResources().getColor(R.color.highlightText));
            levelTexts[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(25));

            TextView title1 = (TextView) findViewById(R.id.pointsInfoText);
            title1.setTypeface(config.typeface);
            title1.setTextColor(getResources().getColor(R.color.titleText));
            title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(22));
            // The literal "123" inside the resource string is a placeholder, replaced by the rp
            // value of the level object rather than of any info row.
            title1.setText(getResources().getString(R.string.levelPointsInfo).replace("123", "" + jsonObject.getInt("rp")));

            TextView title2 = (TextView) findViewById(R.id.infoLabel1);
            title2.setTypeface(config.typeface);
            title2.setTextColor(getResources().getColor(R.color.titleText));
            title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(22));
            TextView title2_1 = (TextView) findViewById(R.id.infoValue1);
            title2_1.setTypeface(config.typeface);
            title2_1.setTextColor(Color.WHITE);
            title2_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(22));
            // These value texts are fixed literals, not read from the JSON data.
            title2_1.setText(" 10, ");

            TextView title3 = (TextView) findViewById(R.id.infoLabel2);
            title3.setTypeface(config.typeface);
            title3.setTextColor(getResources().getColor(R.color.titleText));
            title3.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(22));
            TextView title3_1 = (TextView) findViewById(R.id.infoValue2);
            title3_1.setTypeface(config.typeface);
            title3_1.setTextColor(Color.WHITE);
            title3_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(22));
            title3_1.setText(" 2");

            TextView title4 = (TextView) findViewById(R.id.infoLabel3);
            title4.setTypeface(config.typeface);
            title4.setTextColor(getResources().getColor(R.color.titleText));
            title4.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(22));
            TextView title4_2 = (TextView) findViewById(R.id.infoValue3);
            title4_2.setTypeface(config.typeface);
            title4_2.setTextColor(Color.WHITE);
            title4_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(22));
            title4_2.setText(" 2, ");

            TextView title5 = (TextView) findViewById(R.id.infoLabel4);
            title5.setTypeface(config.typeface);
            title5.setTextColor(getResources().getColor(R.color.titleText));
            title5.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(22));
            TextView title5_1 = (TextView) findViewById(R.id.infoValue4);
            title5_1.setTypeface(config.typeface);
            title5_1.setTextColor(Color.WHITE);
            title5_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(22));
            title5_1.setText(" 2");

            TextView title6 = (TextView) findViewById(R.id.infoLabel5);
            title6.setTypeface(config.typeface);
            title6.setTextColor(getResources().getColor(R.color.titleText));
            title6.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(22));
            TextView title6_1 = (TextView) findViewById(R.id.infoValue5);
            title6_1.setTypeface(config.typeface);
            title6_1.setTextColor(Color.WHITE);
            title6_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(22));
            title6_1.setText(" 5");

            LinearLayout.LayoutParams paramsOtpData = (LinearLayout.LayoutParams) findViewById(R.id.infoLayout).getLayoutParams();
            paramsOtpData.leftMargin = config.scaleByWidth(40);

            LinearLayout.LayoutParams paramsCode = (LinearLayout.LayoutParams) findViewById(R.id.infoListLayout).getLayoutParams();
            paramsCode.topMargin = config.scaleByWidth(18);

            continueButton = (TextView) findViewById(R.id.continueButton);
            continueButton.setTypeface(config.typeface);
            continueButton.setTextColor(Color.WHITE);
            continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleByHeight(30));
            ViewUtils.addClickEffect(continueButton).setOnClickListener(this);

            LinearLayout.LayoutParams button_params = (LinearLayout.LayoutParams) continueButton.getLayoutParams();
            button_params.width = config.scaleByWidth(428);
            // Keeps a 428:76 width-to-height ratio. For example, if scaleByWidth(428) returns 856,
            // the height is 856 * 76 / 428 = 152.
            button_params.height = config.scaleByWidth(428) * 76 / 428;
            button_params.topMargin = config.scaleByHeight(18);

            // The button shows only when no user code is stored and the screen was not opened from
            // play.
            if (PreferenceManager.getUserCode().length() > 0 || isFromPlay) {
                continueButton.setVisibility(View.GONE);
            } else {
                continueButton.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < starImages.length; i++) {
                starImages[i] = (ImageView) findViewById(getResources().getIdentifier("star_" + (i + 1), "id", getPackageName()));
            }

            // Stars are placed around the avatar, mirrored on both sides
            FrameLayout.LayoutParams layoutPara1 = (FrameLayout.LayoutParams) starImages[3].getLayoutParams();
            layoutPara1.width = config.scaleByWidth(52);
            layoutPara1.height = config.scaleByWidth(52);
            layoutPara1.bottomMargin = imageViewSize / 2 + config.scaleByHeight(30);

            FrameLayout.LayoutParams layoutPara2 = (FrameLayout.LayoutParams) starImages[0].getLayoutParams();
            layoutPara2.width = config.scaleByWidth(30);
            layoutPara2.height = config.scaleByWidth(30);
            // Stars 0 to 2 are offset with right margins and stars 4 to 6 with left margins. The
            // mirrored pairs 0/6, 1/5 and 2/4 share sizes and offsets, each measured from half the
            // avatar size.
            layoutPara2.rightMargin = imageViewSize / 2 + config.scaleByHeight(18);

            FrameLayout.LayoutParams layoutPara3 = (FrameLayout.LayoutParams) starImages[1].getLayoutParams();
            layoutPara3.width = config.scaleByWidth(35);
            layoutPara3.height = config.scaleByWidth(35);
            // Integer truncation applies: with an avatar size of 170 this gives 50, and the 1.8
            // divisor below gives 94 (from 94.4).
            layoutPara3.bottomMargin = (int) (imageViewSize / 3.4);
            layoutPara3.rightMargin = imageViewSize / 2 + config.scaleByHeight(12);

            FrameLayout.LayoutParams layoutPara4 = (FrameLayout.LayoutParams) starImages[2].getLayoutParams();
            layoutPara4.width = config.scaleByWidth(44);
            layoutPara4.height = config.scaleByWidth(44);
            layoutPara4.bottomMargin = (int) (imageViewSize / 1.8);
            layoutPara4.rightMargin = imageViewSize / 2 - config.scaleByHeight(25);

            FrameLayout.LayoutParams layoutPara5 = (FrameLayout.LayoutParams) starImages[6].getLayoutParams();
            layoutPara5.width = config.scaleByWidth(30);
            layoutPara5.height = config.scaleByWidth(30);
            layoutPara5.leftMargin = imageViewSize / 2 + config.scaleByHeight(18);

            FrameLayout.LayoutParams layoutPara6 = (FrameLayout.LayoutParams) starImages[5].getLayoutParams();
            layoutPara6.width = config.scaleByWidth(35);
            layoutPara6.height = config.scaleByWidth(35);
            // Copies the partner star's bottom margin so each mirrored pair sits at the same
            // height.
            layoutPara6.bottomMargin = layoutPara3.bottomMargin;
            layoutPara6.leftMargin = imageViewSize / 2 + config.scaleByHeight(12);

            FrameLayout.LayoutParams layoutPara7 = (FrameLayout.LayoutParams) starImages[4].getLayoutParams();
            layoutPara7.width = config.scaleByWidth(44);
            layoutPara7.height = config.scaleByWidth(44);
            layoutPara7.bottomMargin = layoutPara4.bottomMargin;
            layoutPara7.leftMargin = imageViewSize / 2 - config.scaleByHeight(25);

            // Each star gets its own Animation instance, with starEven on indices 0, 2, 4 and 6
            // and starOdd on 1, 3 and 5.
            Animation animation0 = AnimationUtils.loadAnimation(this, R.anim.starOdd);
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.starEven);
            Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.starOdd);
            Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.starEven);
            Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.starOdd);
            Animation animation5 = AnimationUtils.loadAnimation(this, R.anim.starEven);
            Animation animation6 = AnimationUtils.loadAnimation(this, R.anim.starEven);
            starImages[0].startAnimation(animation1);
            starImages[1].startAnimation(animation0);
            starImages[2].startAnimation(animation3);
            starImages[3].startAnimation(animation2);
            starImages[4].startAnimation(animation5);
            starImages[5].startAnimation(animation4);
            starImages[6].startAnimation(animation6);
        } catch (Exception e) {
            config.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Opens the maintenance screen in a new task, passing the value through the "value" extra and
     * sliding it in from the left.
     */
    private void openMaintenance(int value) {
        final Intent intent = new Intent(Level_Detail.this, Maintenance.class);
        intent.putExtra("value", value);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    private void loadProfileImage(final String pp) {
        try {
            backButton = (ImageView) findViewById(R.id.backButton);
            ViewUtils.addClickEffect(backButton).setOnClickListener(this);
            avatar = (CircleImageView) findViewById(R.id.profileImage);
            // The URL comes from config.getImageUrl applied to the pp extra. The default avatar
            // shows while loading and also when the load fails.
            String source = config.getImageUrl(pp);
            Glide.with(Level_Detail.this).load(source)
                    .placeholder(R.drawable.defaultAvatar)
                    .error(R.drawable.defaultAvatar)
                    .into(avatar);
        } catch (Exception e) {
            config.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == backButton) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        } else if(v == continueButton) {
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);

            // The continue click closes this screen, then posts what 3003 to Activity_Profile's
            // static handler, which must already exist or this line throws.
            final Message message = new Message();
            message.what = 3003;
            Activity_Profile.messageHandler.sendMessage(message);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setLanguage(Level_Detail.this, PreferenceManager.getLanguage());
        // Server availability is checked on every resume, so returning to this screen can still
        // open maintenance.
        if(!PreferenceManager.isServerAvailable())
            openMaintenance(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Runs after super.onDestroy. If setup failed earlier, null array entries throw here
            // and the remaining releases are skipped, with the error logged.
            backButton.setBackgroundResource(0);
            for (int i = 0; i < lineImages.length; i++) {
                lineImages[i].setBackgroundResource(0);
                dotImages[i].setBackgroundResource(0);
            }
            for (ImageView star : starImages) {
                if (star.getAnimation() != null)
                    star.clearAnimation();
                star.setBackgroundResource(0);
            }
            avatar.setBackgroundResource(0);
        } catch (Exception e) {
            config.logException(e);
            e.printStackTrace();
        }

        try {
            // Dropping these references lets the views be collected even if the activity object
            // itself is retained.
            avatar = null;
            makeTexts = null;
            levelTexts = null;
            getTexts = null;
            lineImages = null;
            dotImages = null;
            starImages = null;
        } catch (Exception e) {
            config.logException(e);
        }

        try {
            // onTrimMemory is called directly with the complete level, rather than waiting for the
            // system to deliver it.
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            config.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Stopping is treated as the UI being hidden, so the hidden-level trim callback runs
            // on each stop.
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            config.logException(e);
            e.printStackTrace();
        }
    }
}
