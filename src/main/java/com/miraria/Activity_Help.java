/*
 * Activity that shows a help screen. It can show six hand rows and a total line, filled from a
 * JSON string passed in the launching intent. onCreate inflates the layout, sizes and styles the
 * views through uiHelper, hides the rows, then parses the intent data. A non-empty JSON object
 * reveals the rows and the amount line; anything else shows a default help text. Tapping
 * imageFirst or frameSecond closes the screen. onResume opens Maintenance when the service is
 * unavailable, and onStop/onDestroy release backgrounds and trim memory.
 */
package com.miraria;

import app.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.PlayerBoardBinding;


import ui.ViewUtils;

import org.json.JSONObject;

import utils.AppUtils;
import utils.C;
import utils.CrashHandler;
import utils.PreferenceManager;

public class Activity_Help extends BaseActivity implements View.OnClickListener {
    /**
     * Single shared instance from C.getInstance(). Every size, typeface, user check, constant,
     * amount format and exception log below goes through it.
     */
    C uiHelper = C.getInstance();
    PlayerBoardBinding binding;
    /**
     * Until setupRows runs, these three arrays hold six nulls each. setupRows then replaces them
     * with the bound views, index-aligned with handNames, so showRowValues must not run before
     * setupRows.
     */
    LinearLayout[] rowLayouts = new LinearLayout[6];
    TextView[] rowLabels = new TextView[6];
    TextView[] rowSubLabels = new TextView[6];
    // JSON keys of the per-hand values shown in the rows
    String[] handNames = new String[]{"trail", "pure sequence", "sequence", "color", "pair", "highCard"};
    /**
     * Stays null unless the intent carries the data extra and it parses as a JSON object.
     */
    JSONObject helpData;
    /**
     * Set true only when helpData parsed and has at least one key; onCreate uses it to pick
     * between the amount line and the default text.
     */
    boolean hasData = false;

    /**
     * Sets sizes, margins, text sizes and typefaces for the fixed views. Each width and height
     * comes from uiHelper.scaleWidth or scaleHeight, and some heights are derived from the width
     * so an image keeps its proportions. This must run after the binding is created, since every
     * view is read from it.
     */
    private void applyLayoutSizes() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.imageFirst.getLayoutParams();
        int width = uiHelper.scaleWidth(76);
        params.height = width;
        params.width = width;

        binding.textFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(44));
        binding.textFirst.setTypeface(uiHelper.typeface);
        params = (LinearLayout.LayoutParams) binding.textFirst.getLayoutParams();
        params.leftMargin = uiHelper.scaleWidth(100);

        binding.textTwentySecond.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(26));
        binding.textTwentySecond.setTypeface(uiHelper.typeface);
        params = (LinearLayout.LayoutParams) binding.textTwentySecond.getLayoutParams();
        params.topMargin = uiHelper.scaleHeight(20);

        params = (LinearLayout.LayoutParams) binding.imageEleventh.getLayoutParams();
        width = uiHelper.scaleWidth(400);
        // Keeps a 400:2 ratio with integer division, which truncates: a width of 800 gives 4, a
        // width of 300 gives 1, and any width under 200 gives a height of 0.
        int height = (width * 2) / 400;
        params.topMargin = uiHelper.scaleHeight(20);
        params.width = width;
        params.height = height;

        params = (LinearLayout.LayoutParams) binding.textTwentyFirst.getLayoutParams();
        params.topMargin = uiHelper.scaleHeight(10);
        params.leftMargin = uiHelper.scaleWidth(20);
        binding.textTwentyFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));
        binding.textTwentyFirst.setTypeface(uiHelper.typeface);

        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) binding.imageSecond.getLayoutParams();
        width = uiHelper.scaleWidth(344);
        // Keeps a 344:57 ratio. For example, if scaleWidth(344) returns 688, then height = 688 *
        // 57 / 344 = 114.
        height = (width * 57) / 344;
        frameParams.leftMargin = uiHelper.scaleWidth(20);
        frameParams.topMargin = uiHelper.scaleHeight(10);
        frameParams.width = width;
        frameParams.height = height;

        params = (LinearLayout.LayoutParams) binding.imageTwelfth.getLayoutParams();
        width = uiHelper.scaleWidth(400);
        height = (width * 2) / 400;
        params.topMargin = uiHelper.scaleHeight(20);
        params.width = width;
        params.height = height;

        params = (LinearLayout.LayoutParams) binding.textSixteenth.getLayoutParams();
        params.topMargin = uiHelper.scaleHeight(10);
        params.leftMargin = uiHelper.scaleWidth(20);
        binding.textSixteenth.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));
        binding.textSixteenth.setTypeface(uiHelper.typeface);

        frameParams = (FrameLayout.LayoutParams) binding.imageThird.getLayoutParams();
        width = uiHelper.scaleWidth(344);
        height = (width * 57) / 344;
        frameParams.leftMargin = uiHelper.scaleWidth(20);
        frameParams.topMargin = uiHelper.scaleHeight(10);
        frameParams.width = width;
        frameParams.height = height;

        params = (LinearLayout.LayoutParams) binding.imageTenth.getLayoutParams();
        width = uiHelper.scaleWidth(400);
        height = (width * 2) / 400;
        params.topMargin = uiHelper.scaleHeight(20);
        params.width = width;
        params.height = height;

        params = (LinearLayout.LayoutParams) binding.textSeventeenth.getLayoutParams();
        params.topMargin = uiHelper.scaleHeight(10);
        params.leftMargin = uiHelper.scaleWidth(20);
        binding.textSeventeenth.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));
        binding.textSeventeenth.setTypeface(uiHelper.typeface);

        frameParams = (FrameLayout.LayoutParams) binding.imageFourth.getLayoutParams();
        width = uiHelper.scaleWidth(344);
        height = (width * 57) / 344;
        frameParams.leftMargin = uiHelper.scaleWidth(20);
        frameParams.topMargin = uiHelper.scaleHeight(10);
        frameParams.width = width;
        frameParams.height = height;

        params = (LinearLayout.LayoutParams) binding.imageFourteenth.getLayoutParams();
        width = uiHelper.scaleWidth(400);
        height = (width * 2) / 400;
        params.topMargin = uiHelper.scaleHeight(20);
        params.width = width;
        params.height = height;

        params = (LinearLayout.LayoutParams) binding.textEighteenth.getLayoutParams();
        params.topMargin = uiHelper.scaleHeight(10);
        params.leftMargin = uiHelper.scaleWidth(20);
        binding.textEighteenth.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));
        binding.textEighteenth.setTypeface(uiHelper.typeface);

        frameParams = (FrameLayout.LayoutParams) binding.imageFifth.getLayoutParams();
        width = uiHelper.scaleWidth(344);
        height = (width * 57) / 344;
        frameParams.leftMargin = uiHelper.scaleWidth(20);
        frameParams.topMargin = uiHelper.scaleHeight(10);
        frameParams.width = width;
        frameParams.height = height;

        params = (LinearLayout.LayoutParams) binding.imageTwelfth.getLayoutParams();
        width = uiHelper.scaleWidth(400);
        height = (width * 2) / 400;
        params.topMargin = uiHelper.scaleHeight(20);
        params.width = width;
        params.height = height;

        params = (LinearLayout.LayoutParams) binding.textNineteenth.getLayoutParams();
        params.topMargin = uiHelper.scaleHeight(10);
        params.leftMargin = uiHelper.scaleWidth(20);
        binding.textNineteenth.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));
        binding.textNineteenth.setTypeface(uiHelper.typeface);

        frameParams = (FrameLayout.LayoutParams) binding.imageSixth.getLayoutParams();
        width = uiHelper.scaleWidth(344);
        height = (width * 57) / 344;
        frameParams.leftMargin = uiHelper.scaleWidth(20);
        frameParams.topMargin = uiHelper.scaleHeight(10);
        frameParams.width = width;
        frameParams.height = height;

        params = (LinearLayout.LayoutParams) binding.imageThirteenth.getLayoutParams();
        width = uiHelper.scaleWidth(400);
        height = (width * 2) / 400;
        params.topMargin = uiHelper.scaleHeight(20);
        params.width = width;
        params.height = height;

        params = (LinearLayout.LayoutParams) binding.textTwentieth.getLayoutParams();
        params.topMargin = uiHelper.scaleHeight(10);
        params.leftMargin = uiHelper.scaleWidth(20);
        binding.textTwentieth.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));
        binding.textTwentieth.setTypeface(uiHelper.typeface);

        frameParams = (FrameLayout.LayoutParams) binding.imageSeventh.getLayoutParams();
        width = uiHelper.scaleWidth(344);
        height = (width * 57) / 344;
        frameParams.leftMargin = uiHelper.scaleWidth(20);
        frameParams.topMargin = uiHelper.scaleHeight(10);
        frameParams.width = width;
        frameParams.height = height;

        params = (LinearLayout.LayoutParams) binding.imageFourteenth.getLayoutParams();
        width = uiHelper.scaleWidth(400);
        height = (width * 2) / 400;
        params.topMargin = uiHelper.scaleHeight(20);
        params.width = width;
        params.height = height;

        params = (LinearLayout.LayoutParams) binding.imageFifteenth.getLayoutParams();
        width = uiHelper.scaleWidth(400);
        height = (width * 2) / 400;
        params.topMargin = uiHelper.scaleHeight(20);
        params.width = width;
        params.height = height;

        params = (LinearLayout.LayoutParams) binding.imageSixteenth.getLayoutParams();
        width = uiHelper.scaleWidth(400);
        height = (width * 2) / 400;
        params.topMargin = uiHelper.scaleHeight(20);
        params.width = width;
        params.height = height;
    }

    /**
     * Launches Maintenance with the mode under the "value" extra. FLAG_ACTIVITY_NEW_TASK puts it
     * in its own task; this screen is not finished, so it stays underneath.
     */
    private void openMaintenance(int maintenanceMode) {
        Intent intent = new Intent(this, Maintenance.class);
        intent.putExtra("value", maintenanceMode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Collects the six row containers, their labels and their sub-labels into the row arrays, in
     * the same order as handNames. It hides every row and the total line so nothing shows until
     * data is known, and styles each row's views.
     */
    private void setupRows() {
        LinearLayout[] layouts = new LinearLayout[]{
                binding.layoutFirst,
                binding.layoutSecond,
                binding.layoutThird,
                binding.layoutFourth,
                binding.layoutFifth,
                binding.layoutSixth
        };
        rowLayouts = layouts;

        TextView[] labels = new TextView[]{
                binding.textTenth,
                binding.textEleventh,
                binding.textTwelfth,
                binding.textThirteenth,
                binding.textFourteenth,
                binding.textFifteenth
        };
        rowLabels = labels;

        TextView[] subLabels = new TextView[]{
                binding.textFourth,
                binding.textFifth,
                binding.textSixth,
                binding.textSeventh,
                binding.textEighth,
                binding.textNinth
        };
        rowSubLabels = subLabels;

        // Every row starts GONE; only showRowValues makes them visible again.
        for (int i = 0; i < rowLayouts.length; i++) {
            rowLayouts[i].setVisibility(View.GONE);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rowLayouts[i].getLayoutParams();
            params.width = uiHelper.scaleWidth(110);
            params.height = uiHelper.scaleSize(70);
            // The negative right margin (and the negative sub-label top margin below) pulls
            // neighbouring views into overlap rather than adding space.
            params.rightMargin = uiHelper.scaleWidth(-10);
            params.topMargin = uiHelper.scaleSize(10);

            rowLabels[i].setTypeface(uiHelper.typeface);
            rowLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleSize(26));

            rowSubLabels[i].setTypeface(uiHelper.typeface);
            rowSubLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleSize(18));

            LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) rowSubLabels[i].getLayoutParams();
            textParams.topMargin = uiHelper.scaleSize(-8);
        }

        // The total line is hidden here and shown again only in onCreate's hasData branch.
        binding.layoutEighth.setVisibility(View.GONE);

        LinearLayout.LayoutParams coinParams = (LinearLayout.LayoutParams) binding.imageSeventeenth.getLayoutParams();
        coinParams.width = uiHelper.scaleWidth(25);
        coinParams.height = uiHelper.scaleSize(25);
        coinParams.rightMargin = uiHelper.scaleWidth(5);

        binding.textTwentyFourth.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));
        binding.textTwentyFourth.setTypeface(uiHelper.typeface);

        binding.textTwentyThird.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiHelper.scaleHeight(24));
        binding.textTwentyThird.setTypeface(uiHelper.typeface);

        LinearLayout.LayoutParams totalParams = (LinearLayout.LayoutParams) binding.layoutEighth.getLayoutParams();
        totalParams.topMargin = uiHelper.scaleHeight(20);
    }

    /**
     * Shows all six rows. Each label gets the value stored under the matching handNames key,
     * followed by "X". For example, a helpData of {"trail":30} makes the first label read "30X".
     * optString returns an empty string for a missing key, so such a row shows just "X".
     */
    private void showRowValues() {
        for (int i = 0; i < rowLayouts.length; i++) {
            rowLayouts[i].setVisibility(View.VISIBLE);
            rowLabels[i].setText(helpData.optString(handNames[i]) + "X");
        }
    }

    @Override
    public void onClick(View view) {
        // Only these two views close the screen. Other views that might route here are ignored.
        if (view == binding.imageFirst || view == binding.frameSecond) {
            finish();
            // A 0 enter animation and screenExit for the leaving screen play as it closes.
            overridePendingTransition(0, R.anim.screenExit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installed before the layout is inflated, so failures during the rest of onCreate reach
        // CrashHandler when it is enabled.
        if (C.enableCrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Activity_Help.this));
        }

        // The binding must exist before any helper below runs, since they all read views from it.
        binding = (PlayerBoardBinding) DataBindingUtil.setContentView(this, R.layout.activityHelp);

        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        ViewUtils.prepareButton(binding.imageFirst).setOnClickListener(this);

        binding.textSecond.setTypeface(uiHelper.typeface);
        binding.textThird.setTypeface(uiHelper.typeface);

        binding.frameSecond.setOnClickListener(this);

        applyLayoutSizes();

        // The null check comes first, so getType is never called when there is no user.
        // layoutSeventh shows only when the user's type equals constants.types[1], ignoring case.
        if (uiHelper.userStore.getUser() != null && uiHelper.userStore.getUser().getType().equalsIgnoreCase(uiHelper.constants.types[1]))
            binding.layoutSeventh.setVisibility(View.VISIBLE);
        else binding.layoutSeventh.setVisibility(View.GONE);

        // Must run before the JSON is parsed, because showRowValues reads the row arrays filled
        // here.
        setupRows();

        // Without the extra, helpData stays null and hasData stays false, so the default text
        // branch below runs.
        if (getIntent().hasExtra(uiHelper.constants.dataKey)) {

            try {
                helpData = new JSONObject(getIntent().getStringExtra(uiHelper.constants.dataKey));
                // An empty object such as {} parses without error but leaves hasData false and the
                // rows hidden.
                if (helpData.length() != 0) {
                    // hasData is set before the rows are filled. If showRowValues throws, the
                    // amount branch still runs even though some rows stay hidden.
                    hasData = true;

                    showRowValues();
                }
            } catch (Exception e) {
                // Invalid JSON or a missing string lands here. hasData then keeps its prior value,
                // so the default text is shown.
                e.printStackTrace();
                uiHelper.logException(e);
            }
        }

        // Exactly one of the default text and the total line ends up visible.
        if (hasData) {
            binding.textTwentySecond.setVisibility(View.GONE);
            binding.layoutEighth.setVisibility(View.VISIBLE);

            // The "###" placeholder in the resource string is replaced by the table amount as
            // formatted by uiHelper.formatAmount.
            binding.textTwentyFourth.setText(getResources().getString(R.string.helpAmountText).replace("###", uiHelper.formatAmount(uiHelper.table.getAmount())));

        } else {
            // Replaces any text the layout set, so the default help text always shows when there
            // is no data.
            binding.textTwentySecond.setText(getResources().getString(R.string.helpDefaultText));
            binding.textTwentySecond.setVisibility(View.VISIBLE);
            binding.layoutEighth.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Setting resource 0 removes each view's background drawable. The try keeps a failure here
        // from skipping the trim call below.
        try {
            binding.imageFirst.setBackgroundResource(0);
            binding.imageSecond.setBackgroundResource(0);
            binding.imageTwelfth.setBackgroundResource(0);
            binding.imageThird.setBackgroundResource(0);
            binding.imageTenth.setBackgroundResource(0);
            binding.imageFourth.setBackgroundResource(0);
            binding.imageFourteenth.setBackgroundResource(0);
            binding.imageFifth.setBackgroundResource(0);
            binding.imageTwelfth.setBackgroundResource(0);
            binding.imageSixth.setBackgroundResource(0);
            binding.imageThirteenth.setBackgroundResource(0);
            binding.imageSeventh.setBackgroundResource(0);
            binding.imageFourteenth.setBackgroundResource(0);
            binding.imageEleventh.setBackgroundResource(0);
            binding.frameSecond.setBackgroundResource(0);

        } catch (Exception e) {
            e.printStackTrace();
            uiHelper.logException(e);
        }

        try {
            // Called directly with the strongest trim level. It has its own try so an exception
            // from it is logged rather than thrown out of onDestroy.
            onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            e.printStackTrace();
            uiHelper.logException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //refresh language
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        // Checked on every resume, so returning to this screen while the service is still
        // unavailable opens Maintenance again with mode 1.
        if (!PreferenceManager.isServiceAvailable())
            openMaintenance(1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Runs on each stop, while the activity may still come back. It uses the lighter
            // UI_HIDDEN level, and any exception is only logged.
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
            uiHelper.logException(e);
        }
    }
}
