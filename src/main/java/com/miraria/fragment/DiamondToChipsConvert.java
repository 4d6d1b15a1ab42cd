/*
 * Runs a screen where the user picks a coin amount in fixed steps, sees it multiplied by a
 * server-supplied rate on four rolling digit tickers, and sends a conversion request. onCreate
 * parses the intent JSON, sizes the views from the screen width, loads balances, rate and step,
 * and then registers a Handler with the shared connection hub so replies reach handleMessage. The
 * plus and minus buttons move coinIsequal by step, and updateButtons sets the button states and
 * redraws through updateDisplay. Balances, typeface and formatters live in the C singleton, which
 * is shared with other screens.
 */
package com.miraria.fragment;

import app.base.BaseActivity;
import com.robinhood.ticker.TickerUtils;
import com.miraria.R;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;



import app.ui.binding.ScoreBoardBinding;


import ui.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import utils.C;
import utils.EventSender;
import utils.Logger2;

public class DiamondToChipsConvert extends BaseActivity {

    ScoreBoardBinding binding;

    private JSONObject initialData = new JSONObject();
    private C gameConfig;
    /**
     * coinIsequal is the selected amount and step is the increment from the server; loadData sets
     * both back to 0 before it reads new values.
     */
    long coinIsequal = 0, step = 0;
    /**
     * Stays 0 until the server sends a rate, so until then every product computed in updateDisplay
     * is 0.
     */
    long conversionRate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.diamond_to_chips_convert);
        gameConfig = C.getInstance();
        // If the extra is missing or is not valid JSON, initialData stays empty, and loadData's
        // getBoolean on successKey then throws; the catch there skips everything after it.
        if (getIntent().hasExtra(gameConfig.keys.dataKey)) {
            try {
                initialData = new JSONObject(getIntent().getStringExtra(gameConfig.keys.dataKey));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // applyLayout must run before loadData, because loadData ends in clickStepButton, whose
        // performClick only works once the listener is attached.
        applyLayout();
        loadData();
        // initHandler assigns messageHandler, so it must run before the hub receives it on the
        // next lines; otherwise the hub would get null or the handler of an earlier instance.
        initHandler();

        gameConfig.connectionHub.currentActivity = this;
        gameConfig.connectionHub.setUiHandler(messageHandler);
    }

    public void applyLayout() {

        binding.tickerOne.setTypeface(gameConfig.typeface);
        binding.tickerTwo.setTypeface(gameConfig.typeface);
        binding.tickerThree.setTypeface(gameConfig.typeface);
        binding.tickerFour.setTypeface(gameConfig.typeface);
        binding.labelFour.setTypeface(gameConfig.typeface);
        binding.labelThree.setTypeface(gameConfig.typeface);
        binding.labelFive.setTypeface(gameConfig.typeface);
        binding.labelTwo.setTypeface(gameConfig.typeface);
        binding.labelOne.setTypeface(gameConfig.typeface);

        // width takes 704/1280 of the screen and height keeps a 704:600 ratio; for a 1920 px
        // screen, width = 1056 and height = 900, and tickerOne gets 1056*43/704 = 64 px after
        // integer division.
        int width = ((int) Math.ceil(((float) gameConfig.screenWidth * 704 / 1280)));
        int height = ((int) Math.ceil((float) 600 * width / 704));

        ConstraintLayout.LayoutParams tickerOneLP = (ConstraintLayout.LayoutParams) binding.tickerOne.getLayoutParams();
        tickerOneLP.width = width * 43 / 704;
        tickerOneLP.height = height * 57 / 600;

        ConstraintLayout.LayoutParams tickerTwoLP = (ConstraintLayout.LayoutParams) binding.tickerTwo.getLayoutParams();
        tickerTwoLP.width = width * 41 / 704;
        tickerTwoLP.height = height * 57 / 600;

        ConstraintLayout.LayoutParams tickerThreeLP = (ConstraintLayout.LayoutParams) binding.tickerThree.getLayoutParams();
        tickerThreeLP.width = width * 41 / 704;
        tickerThreeLP.height = height * 57 / 600;

        ConstraintLayout.LayoutParams tickerFourLP = (ConstraintLayout.LayoutParams) binding.tickerFour.getLayoutParams();
        tickerFourLP.width = width * 41 / 704;
        tickerFourLP.height = height * 57 / 600;

        // Both sides come from width, so labelFour stays square.
        ConstraintLayout.LayoutParams crystalCCCLP = (ConstraintLayout.LayoutParams) binding.labelFour.getLayoutParams();
        crystalCCCLP.width = width * 58 / 704;
        crystalCCCLP.height = width * 58 / 704;

        binding.tickerOne.setTextSize((float) 45 * width / 704);
        binding.tickerTwo.setTextSize((float) 45 * width / 704);
        binding.tickerThree.setTextSize((float) 45 * width / 704);
        binding.tickerFour.setTextSize((float) 45 * width / 704);
        binding.labelThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) 30 * width / 704);

        binding.tickerOne.setTypeface(gameConfig.typeface);
        binding.tickerTwo.setTypeface(gameConfig.typeface);
        binding.tickerThree.setTypeface(gameConfig.typeface);
        binding.tickerFour.setTypeface(gameConfig.typeface);
        binding.labelThree.setTypeface(gameConfig.typeface);

        binding.labelFour.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) 36 * width / 704);

        binding.labelFour.setTypeface(gameConfig.typeface);

        binding.labelFive.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * (float) 40 / 704);
        binding.labelFive.setTypeface(gameConfig.typeface);

        // buttonTwo decrements, buttonThree increments, buttonOne sends the conversion and
        // iconSeven closes the screen.
        ViewUtils.viewOf(binding.buttonTwo).setOnClickListener(view -> OnDecrementClick(view));
        ViewUtils.viewOf(binding.buttonThree).setOnClickListener(view -> OnIncreafeement(view));
        ViewUtils.viewOf(binding.buttonOne).setOnClickListener(view -> OnConvertClick(view));
        ViewUtils.viewOf(binding.iconSeven).setOnClickListener(view -> OnClickBack(view));

    } // applyLayout

    public void loadData() {
        try {

            resetCounters();
            coinIsequal = 0;
            step = 0;
            binding.labelFive.setText("0");
            JSONObject jsonObject = new JSONObject();
            // jsonObject stays empty when dataKey is absent, so the rate and step reads below find
            // nothing and keep their reset values.
            if (initialData.has(gameConfig.keys.dataKey)) {
                jsonObject = initialData.getJSONObject(gameConfig.keys.dataKey);
                Logger2.log("data =========> ", jsonObject.toString());
                if (jsonObject.has(gameConfig.keys.coinsKey)) {
                    gameConfig.coins = jsonObject.getLong(gameConfig.keys.coinsKey);
                } else {
                    gameConfig.logPayload("Store", jsonObject.toString(), "GCR");
                }
                if (jsonObject.has(gameConfig.keys.diamondsKey)) {
                    gameConfig.diamonds = jsonObject.getLong(gameConfig.keys.diamondsKey);
                }
            }

            // Balance labels are drawn even when the payload lacked them, using whatever values
            // gameConfig already holds.
            binding.labelOne.setText(gameConfig.formatCoins(gameConfig.coins));
            binding.labelTwo.setText(gameConfig.formatCoins(gameConfig.diamonds));

            // A missing successKey or codeKey throws JSONException, which is caught at the end, so
            // clickStepButton is skipped.
            if (initialData.getBoolean(gameConfig.keys.successKey)) {
                if (jsonObject.has(gameConfig.keys.rateKey)) {
                    conversionRate = jsonObject.getLong(gameConfig.keys.rateKey);
                }
                if (jsonObject.has(gameConfig.keys.stepsKey)) {
                    step = jsonObject.getLong(gameConfig.keys.stepsKey);
                }
                updateButtons();
            } else {
                // On failure step is still 0, so updateButtons disables all three buttons and
                // zeroes the tickers.
                updateButtons();
                // Code 1031 gets a dialog with the update string as its button text; any other
                // failure shows the server's message.
                if (initialData.getInt(gameConfig.keys.codeKey) == 1031) {
                    gameConfig.showDialog(this, String.format("%s", getResources().getString(R.string.Fourth)),
                            String.format("%s\n%s", getResources().getString(R.string.details_here1), getResources().getString(R.string.details_here4)),
                            String.format("%s", getResources().getString(R.string.update)), "", "", null);
                } else {
                    try {
                        gameConfig.showMessage(this, getResources().getString(R.string.title_sorry), initialData.getString(gameConfig.keys.messageKey));
                    } catch (Exception e) {
                        gameConfig.logError(e);
                        e.printStackTrace();
                    }
                }
            }
            // Preselects one step so the screen opens with an amount already chosen.
            clickStepButton();
        } catch (JSONException e) {
            gameConfig.logError(e);
            e.printStackTrace();
        }
    }

    private void OnClickBack(View view) {
        finish();
    }

    private void OnConvertClick(View view) {
        // The 500 ms debounce uses lastClickTime, which all three buttons share, so a tap on any
        // of them blocks the others for that time.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        Logger2.log("Covnvert", "TAG c.Coins  " + gameConfig.coins);
        Logger2.log("Covnvert", "TAG Coin_to_convert  " + coinIsequal);

        // Sends only when the amount is above 4 and within the balance; the reply arrives later as
        // message 20019 in handleMessage.
        if (coinIsequal > 4 && gameConfig.coins >= coinIsequal) {
            trackEvent("convert_diamond_success");
            try {
                sendConvertRequest(coinIsequal);
            } catch (Exception e) {
                gameConfig.logError(e);
                e.printStackTrace();
            }
        }
    }

    private void OnIncreafeement(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // An increment that would pass the balance leaves the amount unchanged, but the buttons
        // are still refreshed.
        if (coinIsequal + step <= gameConfig.coins) {
            coinIsequal = coinIsequal + step;
        }
        updateButtons();
    }

    private void OnDecrementClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // A decrement that would go below zero leaves the amount unchanged.
        if (coinIsequal - step >= 0) {
            coinIsequal = coinIsequal - step;
        }
        updateButtons();
    }

    /**
     * Starts at 0, so the first click, including the simulated one from clickStepButton, always
     * passes the debounce.
     */
    private long lastClickTime;

    private void updateButtons() {
        Logger2.log("CONVERT", "Steps =====> " + step + " c.Coins " + gameConfig.coins);

        // A step of 0, or one larger than the balance, means no valid amount; all buttons are
        // disabled and the display shows zeros, while coinIsequal keeps its value.
        if (step == 0 || step > gameConfig.coins) {
            binding.buttonOne.setEnabled(false);
            binding.buttonTwo.setEnabled(false);
            binding.buttonThree.setEnabled(false);
            resetCounters();
            binding.labelFive.setText("0");
        } else if (step == gameConfig.coins) {
            coinIsequal = step;
            binding.buttonOne.setEnabled(true);
            binding.buttonTwo.setEnabled(false);
            binding.buttonThree.setEnabled(false);
            updateDisplay();
        } else {
            binding.buttonOne.setEnabled(true);
            updateDisplay();
            // Example: with coins 100, step 30 and amount 60, plus is enabled (90 <= 100) and
            // minus is enabled (60 > 30); at amount 30, minus turns off, so one step is the
            // smallest choice.
            binding.buttonThree.setEnabled((gameConfig.coins >= (step + coinIsequal)));// Enabling +  Button
            binding.buttonTwo.setEnabled(coinIsequal > step);// Enabling - Button
        }
        // This overrides every branch above for buttonOne; for example step = coins = 3 gives
        // amount 3, so convert stays disabled.
        binding.buttonOne.setEnabled(coinIsequal > 4 && step != 0 && step <= gameConfig.coins); // Enabling Ok Button
    }


    private void updateDisplay() {
        binding.labelFive.setText(gameConfig.numberFormat.format((coinIsequal)));
        // toDigits gives the numeric part of the product that goes on the tickers, and toLabel
        // gives the text for labelFour.
        String digit = gameConfig.toDigits(coinIsequal * conversionRate);
        String converValue = gameConfig.toLabel(coinIsequal * conversionRate);
        String first;
        String second;
        String third;
        String forth;

        // True when the first decimal digit is zero: "12" gives 120 % 10 = 0, but "12.5" gives 125
        // % 10 = 5.
        boolean isRoundConvrt = (Double.parseDouble(digit) * 10 % 10) == 0 ? true : false;

        if (isRoundConvrt) {
            if (digit.contains(".")) {
                // %04f prints six decimals, so 12.0 becomes "12.000000" and the tickers show "1",
                // "2", ".", "0".
                String s = String.format("%04f", Double.parseDouble(digit));
                String fourDigitString = String.valueOf(s);
                first = String.valueOf(fourDigitString.charAt(0));
                second = String.valueOf(fourDigitString.charAt(1));
                third = String.valueOf(fourDigitString.charAt(2));
                forth = String.valueOf(fourDigitString.charAt(3));

            } else {
                // With no dot the value is zero-padded to four digits: "12" becomes "0012", shown
                // as 0, 0, 1, 2.
                String s = String.format("%04d", Long.parseLong(digit));
                String fourDigitString = String.valueOf(s);
                first = String.valueOf(fourDigitString.charAt(0));
                second = String.valueOf(fourDigitString.charAt(1));
                third = String.valueOf(fourDigitString.charAt(2));
                forth = String.valueOf(fourDigitString.charAt(3));
            }
        } else {
            // A fractional value such as 3.25 becomes "3.250000", and its first four characters
            // "3.25" fill the tickers.
            String s = String.format("%04f", Double.parseDouble(digit));
            String fourDigitString = String.valueOf(s);
            first = String.valueOf(fourDigitString.charAt(0));
            second = String.valueOf(fourDigitString.charAt(1));
            third = String.valueOf(fourDigitString.charAt(2));
            forth = String.valueOf(fourDigitString.charAt(3));
        }
        binding.labelFour.setText(converValue);
        animateDigits(first, second, third, forth);
    }

    /**
     * Gives each ticker the number list it rolls through and shows "0" without animation; resizing
     * animation is turned off.
     */
    private void resetCounters() {
        binding.tickerOne.setAnimateMeasurementChange(false);
        binding.tickerOne.setCharacterLists(TickerUtils.provideNumberList());
        binding.tickerOne.setText("0", false);

        binding.tickerTwo.setAnimateMeasurementChange(false);
        binding.tickerTwo.setCharacterLists(TickerUtils.provideNumberList());
        binding.tickerTwo.setText("0", false);

        binding.tickerThree.setAnimateMeasurementChange(false);
        binding.tickerThree.setCharacterLists(TickerUtils.provideNumberList());
        binding.tickerThree.setText("0", false);

        binding.tickerFour.setAnimateMeasurementChange(false);
        binding.tickerFour.setCharacterLists(TickerUtils.provideNumberList());
        binding.tickerFour.setText("0", false);
    }

    /**
     * Only tickers whose character changes are animated, and each changed ticker after the first
     * runs longer, so the rightmost ones finish last.
     */
    private void animateDigits(String first, String second, String third, String forth) {

        int duration = 500;
        int befDur = 0;
        if (!binding.tickerOne.getText().equals(first)) {
            binding.tickerOne.setAnimationInterpolator(new OvershootInterpolator());
            binding.tickerOne.setAnimationDuration(500);
            binding.tickerOne.setText(first, true);
            // If all four change, the durations are 500, 1000, 1500 and 2000 ms; if only the third
            // and fourth change, they are 500 and 1000 ms.
            befDur = duration * 2;
        }
        if (!binding.tickerTwo.getText().equals(second)) {

            binding.tickerTwo.setAnimationInterpolator(new OvershootInterpolator());
            binding.tickerTwo.setAnimationDuration(befDur == 0 ? duration : befDur);
            binding.tickerTwo.setText(second, true);
            befDur = (befDur == 0 ? duration : befDur) + duration;
        }

        if (!binding.tickerThree.getText().equals(third)) {
            binding.tickerThree.setAnimationInterpolator(new OvershootInterpolator());
            binding.tickerThree.setAnimationDuration(befDur == 0 ? duration : befDur);
            binding.tickerThree.setText(third, true);
            befDur = (befDur == 0 ? duration : befDur) + duration;
        }

        if (!binding.tickerFour.getText().equals(forth)) {
            binding.tickerFour.setAnimationInterpolator(new OvershootInterpolator());
            binding.tickerFour.setAnimationDuration(befDur == 0 ? duration : befDur);
            binding.tickerFour.setText(forth, true);
        }
    }

    /**
     * The request carries only the amount under coinsKey, sent with the tag "D2C"; the second
     * variable names the same object.
     */
    private void sendConvertRequest(long Coins_to_convert) throws JSONException {
        JSONObject data = new JSONObject();
        data.put(gameConfig.keys.coinsKey, Coins_to_convert);

        JSONObject COINS_DIAMOND_REQUEST_Login = data;

        EventSender.sendEvent(COINS_DIAMOND_REQUEST_Login, "D2C");

    }

    private void clickStepButton() {
        // Simulates a plus tap, which moves the amount from 0 to one step when that step fits
        // within the balance.
        if (step <= gameConfig.coins)
            binding.buttonThree.performClick();
    }

    private void initHandler() {
        // The handler holds only a weak reference, so the static field does not keep a closed
        // activity alive; messages are dropped once it is gone or destroyed.
        WeakReference<DiamondToChipsConvert> convertRef = new WeakReference<>(this);

        // Created during onCreate, so it is tied to that thread's Looper, and handleMessage runs
        // on the UI thread.
        messageHandler = new Handler(message -> {
            DiamondToChipsConvert convert = convertRef.get();
            return convert != null && !convert.isDestroyed() && convert.handleMessage(message);
        });
    }

    /**
     * Static and shared: each new instance replaces it when initHandler runs.
     */
    public static Handler messageHandler;

    private boolean handleMessage(Message message) {
        // For what 20019, obj is parsed as the conversion reply; on success the balances, rate and
        // step are replaced and the amount resets to one step.
        if (message.what == 20019) {

            try {
                JSONObject data = new JSONObject(message.obj.toString());
                if (data.getBoolean(gameConfig.keys.successKey)) {
                    gameConfig.showMessage(this, getResources().getString(R.string.title_confirm), data.getString(gameConfig.keys.messageKey));
                    // getJSONObject throws if dataKey is missing; the catch below logs it after
                    // the confirmation has already been shown.
                    JSONObject dataInfo = data.getJSONObject(gameConfig.keys.dataKey);

                    if (dataInfo.has(gameConfig.keys.diamondsKey)) {
                        gameConfig.diamonds = dataInfo.getLong(gameConfig.keys.diamondsKey);
                    }

                    binding.labelTwo.setText(String.format("%s", gameConfig.formatCoins(gameConfig.diamonds)));

                    if (dataInfo.has(gameConfig.keys.coinsKey)) {
                        gameConfig.coins = dataInfo.getLong(gameConfig.keys.coinsKey);
                    } else {
                        gameConfig.logPayload("Store", dataInfo.toString(), "D2C");
                    }
                    binding.labelOne.setText(String.format("%s", gameConfig.formatCoins(gameConfig.coins)));

                    if (dataInfo.has(gameConfig.keys.rateKey)) {
                        conversionRate = dataInfo.getLong(gameConfig.keys.rateKey);
                    }

                    if (dataInfo.has(gameConfig.keys.stepsKey)) {
                        step = dataInfo.getLong(gameConfig.keys.stepsKey);
                    }

                    coinIsequal = step;
                    updateButtons();

                } else {
                    gameConfig.showMessage(this, getResources().getString(R.string.title_sorry), data.getString(gameConfig.keys.messageKey));
                }
            } catch (JSONException e) {
                gameConfig.logError(e);
                e.printStackTrace();
            }

        } else if (message.what == 1063) {
            binding.labelTwo.setText(gameConfig.formatCoins(gameConfig.diamonds));
        } else if (message.what == 15) {
            binding.labelOne.setText(gameConfig.formatCoins(gameConfig.coins));
        }
        // Returning false lets the Handler's own handleMessage run as well, as the
        // Handler.Callback contract defines.
        return false;
    }

}
