package com.prinefen.strenghtmeter;

import app.leaderboard.BetHistoryFragment;
import com.miraria.R;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import java.util.HashMap;
import java.util.Map;


/************************************************************************************************
 * Purpose : StrengthMeter lowest strength is 0 (zero) and highest strength is 2(two),
 * with an animated amount.
 ************************************************************************************************/
public class StrenghtMeterFor999 extends FrameLayout {

    /**
     * Inflated layout holding the gauge, the amount text and three arrow and label pairs.
     */
    View rootView;
    private ImageView strengthImage;
    /**
     * One arrow and one label for each of the three levels, filled by resource name in initViews.
     */
    private final ImageView[] arrowViews;
    private final TextView[] resultTexts;

    private Guideline guideline;

    private Context context;
    private int     baseHeight, shortSide, longSide;
    private float   initialPercent = 0;
    private float   scale          = 1f;
    /**
     * Index into labels, 0 to 2; -1 means no result. It is mirrored by setReverse(true).
     */
    private int     result         = -1;
    /**
     * Target value shown in amountText and used as the end value when the amount is animated.
     */
    private int     amount         = 0;
    private String[] labels;
    private boolean     reverse;
    /**
     * Milliseconds for both the gauge fill and the amount count. The pulse uses a fifth of it per
     * pass.
     */
    private final long  animDuration   = 1500;
    private TextView    amountText;


    public Map                         levelMap;
    public Map                         reverseLevelMap;

    private Typeface typeface;

    public StrenghtMeterFor999(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must be set before init, because setReverse writes these strings into the three labels.
        labels = new String[]{"Low","Medium","High"};

        levelMap = new HashMap<>();

        levelMap.put("",-1);
        levelMap.put("high",2);
        levelMap.put("medium",1);
        levelMap.put("low",0);

        reverseLevelMap = new HashMap<>();

        // Mirror of levelMap (2 - index). The empty key maps to -1 in both maps.
        reverseLevelMap.put("",-1);
        reverseLevelMap.put("high",0);
        reverseLevelMap.put("medium",1);
        reverseLevelMap.put("low",2);

        // Both arrays must be created before init, which fills them in initViews. Their length of
        // 3 must match the labels and the "_0".."_2" ids in the layout.
        resultTexts = new TextView[3];
        arrowViews = new ImageView[3];
        init(context, attrs);
    }


    /*********************************************************************************************
     * Method Name : initViews()
     * --------------------------------------------------------------------------------
     * Purpose : To initialize all the views of the meter
     * --------------------------------------------------------------------------------
     *********************************************************************************************/
    private void initViews(View rootView) {

        strengthImage =   rootView.findViewById(R.id.iv_strength);
        guideline     =   rootView.findViewById(R.id.guideline);

        amountText = rootView.findViewById(R.id.strengthAmount);
        // The 14 px design size is scaled by height. On a 1080 base with scale 1, 1080 * 14 / 720
        // = 21 px.
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight( (int) (14 * scale) ));

        amountText.setPadding(scaleWidth((int) (5 * scale)),
                scaleHeight((0)), scaleWidth((0)), scaleHeight((0)));

        for (int i = 0; i < resultTexts.length; i++) {

            // Ids are built as "iv_arrow_0".."iv_arrow_2" and "result_0".."result_2", so the
            // layout must use exactly these names.
            int arrowId = getResources().getIdentifier("iv_arrow_" + i, "id", context.getPackageName());
            arrowViews[i] = findViewById(arrowId);
            arrowViews[i].setVisibility(VISIBLE);

            int resultId = getResources().getIdentifier("result_" + i, "id", context.getPackageName());
            resultTexts[i] = findViewById(resultId);
            resultTexts[i].setEnabled(false);
            resultTexts[i].setGravity(Gravity.CENTER_VERTICAL);
            resultTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight( (int) (14 * scale) ));
        }


        adjustLayout(rootView);
    }

    /*********************************************************************************************
     * Method Name : adjustLayout()
     * --------------------------------------------------------------------------------
     * Purpose : For adjusting the Layout for all type and sizes of screen
     * --------------------------------------------------------------------------------
     *********************************************************************************************/
    private void adjustLayout(View rootView) {
        ConstraintLayout.LayoutParams params;

        params = (ConstraintLayout.LayoutParams) rootView.findViewById(R.id.iv_strength_bg).getLayoutParams();
        params.width  = scaleWidth( (int) (32 * scale));
        params.height = scaleHeight( (int) (150 * scale));
        // The left margin of 50 design px becomes 1920 * 50 / 1280 = 75 px on a 1920-wide screen.
        params.leftMargin = scaleWidth( (int) (50 * scale));

        params         = (ConstraintLayout.LayoutParams) rootView.findViewById(R.id.strengthAmount).getLayoutParams();
        params.width   = scaleWidth( (int) (41 * scale));
        params.height   = scaleHeight( (int) (21 * scale));
        params.rightMargin = scaleWidth( (int) (5 * scale));

        // Each label is 90 design px wide, so 135 px at a longSide of 1920.
        for (int i = 0; i < resultTexts.length; i++) {
            params         = (ConstraintLayout.LayoutParams) rootView.findViewById(getResources().getIdentifier("result_" + i, "id", context.getPackageName())).getLayoutParams();
            params.width   = scaleWidth( (int) (90 * scale));
            params.leftMargin = scaleWidth( (int) (5 * scale));

            params = (ConstraintLayout.LayoutParams) rootView.findViewById(getResources().getIdentifier("iv_arrow_" + i, "id", context.getPackageName())).getLayoutParams();
            params.width = scaleWidth((int) (24 * scale));
            params.height = scaleHeight((int) (13 * scale));
        }
    }


    /*********************************************************************************************
     * Method Name : pulseText()
     * --------------------------------------------------------------------------------
     * Purpose : Pulses the amount text when a result is shown
     * --------------------------------------------------------------------------------
     * {  0 : Low ,
     1 : Medium ,
     2 : High
     * }
     * --------------------------------------------------------------------------------
     *********************************************************************************************/
    private void pulseText(){

        // Pulses only when a level is selected.
        if(result>=0){

            // The pivot is at the right edge, so the amount grows toward the left.
            ScaleAnimation ScaleAnimation = new ScaleAnimation(1.0f, 1.2f,1.0f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            // 1500 / 5 = 300 ms per pass. With 3 reversing repeats that is 4 passes, 1200 ms in
            // total, ending at normal size.
            ScaleAnimation.setDuration(animDuration/5);
            ScaleAnimation.setFillAfter(false);
            ScaleAnimation.setInterpolator(new LinearInterpolator());
            ScaleAnimation.setRepeatMode(Animation.REVERSE);
            ScaleAnimation.setRepeatCount(3);
            amountText.startAnimation(ScaleAnimation);
        }
    }
    
    /*********************************************************************************************
     * Method Name : toGuidelinePercent()
     * --------------------------------------------------------------------------------
     * Purpose : Constraint Layout guideline position method that reverses it
     * --------------------------------------------------------------------------------
     *********************************************************************************************/
    private float toGuidelinePercent(float value) {
        // 0-100 percentage inverted for the guideline. For example, 30 gives 0.7. Any value above
        // 100 returns 1.
        float percent = value / 100;
        if (percent <= 1.0f) percent = 1 - value / 100;
        else percent = 1;
        return percent;
    }

    /*********************************************************************************************
     * Method Name : init()
     * --------------------------------------------------------------------------------
     * Purpose : Get attribute of layout
     * --------------------------------------------------------------------------------
     *********************************************************************************************/
    private void init(Context context, AttributeSet attrs) {
        setWillNotDraw(false);
        this.context = context;
        // Must precede inflation and sizing, because all sizes depend on baseHeight and longSide.
        measureScreen(context);

        rootView = LayoutInflater.from(context).inflate(R.layout.strength_meter_for_999, this, true);
        // Without attributes the views are never looked up, so later calls that touch them depend
        // on the attribute path having run.
        if (attrs == null) return;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StrenghtMeterFor999);
        try {
            initialPercent = typedArray.getFloat(R.styleable.StrenghtMeterFor999_percentage, initialPercent);
            scale = typedArray.getFloat(R.styleable.StrenghtMeterFor999_scale, scale);
            result = typedArray.getInt(R.styleable.StrenghtMeterFor999_result, result);
            // A missing attribute sets amount to 0 rather than keeping the earlier value.
            amount = typedArray.getInteger(R.styleable.StrenghtMeterFor999_amount,0);
            reverse = typedArray.getBoolean(R.styleable.StrenghtMeterFor999_reverse, reverse);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            typedArray.recycle();
        }
        // Order matters. amountText must exist before setStrenghtAmount, and resultTexts before
        // setReverse writes the labels.
        initViews(rootView);
        if (typeface != null) applyTypeface();
        setStrenghtAmount(amount);
        setReverse(reverse);
        applyStrength(initialPercent, result);
    }

    /******************************************************************************************
     * Method name : onLevelUpdate
     * ---------------------------------------------------------------------------------------
     * Purpose : Progressive animation of gauges
     ******************************************************************************************/
    private void onLevelUpdate(ValueAnimator va) {
        // Level 0-10000 back to percent: 3000 gives 30 and a guideline at 0.7.
        int levels = (int) va.getAnimatedValue();
        strengthImage.setImageLevel( levels );
        guideline.setGuidelinePercent(toGuidelinePercent((float) levels / 100));
    }

    private void onAmountUpdate(ValueAnimator va) {
        int firstDigit = (int) va.getAnimatedValue();
        // Zero padded to three digits, so 7 shows as "007". setStrenghtAmount writes the value
        // without padding.
        amountText.setText(String.format("%03d",firstDigit));
    }

    /**
     * Converts the percentage of the actual value to gauges
     * according to the retrieved values.
     *
     * @param percent  A percentage meters
     * @param strength The result index; a negative value empties the gauge
     */
    private void applyStrength(float percent, int strength) {
        refreshLabels();
        if (strength >= 0) {
            // A percent of 30 becomes an image level of 3000 out of 10000.
            strengthImage.setImageLevel( (int) (10000 * percent) / 100);
            guideline.setGuidelinePercent(toGuidelinePercent(percent));
        } else {
            strengthImage.setImageLevel(0);
            guideline.setGuidelinePercent(toGuidelinePercent(0));
        }
    }

    /**
     * Converts the animation percentage of the actual value to gauges
     * according to the retrieved values.
     *
     * @param percent  A percentage meters
     * @param strength The result index; a negative value empties the gauge
     */
    private void animateStrength(double percent, int strength) {

        refreshLabels();

        if (strength >= 0) {

            ValueAnimator strengthAnimator = ValueAnimator.ofInt(0, (int) (10000 * percent) / 100 );
            // Unlike the six-level meter, the fill time is fixed at 1500 ms whatever the level.
            strengthAnimator.setDuration( animDuration );
            strengthAnimator.addUpdateListener(this::onLevelUpdate);
            strengthAnimator.start();

            // Counts from 0 up to amount over the same 1500 ms, so the number and the gauge finish
            // together.
            ValueAnimator amountAnimator = ValueAnimator.ofInt(0, amount);
            amountAnimator.setDuration(animDuration);
            amountAnimator.addUpdateListener(this::onAmountUpdate);
            amountAnimator.start();

            // Starts the pulse once the fill and the count have finished.
            postDelayed(() -> pulseText(), animDuration);
        } else {
            strengthImage.setImageLevel(0);
            guideline.setGuidelinePercent(toGuidelinePercent(0));
        }
    }

    /**
     * Measures the screen and computes the reference sizes for a 16:9 layout.
     *
     * @param context
     */
    public void measureScreen(Context context) {

        shortSide = context.getResources().getDisplayMetrics().heightPixels;
        longSide = context.getResources().getDisplayMetrics().widthPixels;
        if (shortSide > longSide) {
            longSide = context.getResources().getDisplayMetrics().heightPixels;
            shortSide = context.getResources().getDisplayMetrics().widthPixels;
        }

        baseHeight = (int) (longSide * 0.5625);

        // Wider than 16:9: the short side sets the height. For 2400x1080, 2400 * 0.5625 = 1350 >
        // 1080, so longSide becomes 1919 and baseHeight becomes 1080.
        if (baseHeight > shortSide) {
            longSide = (int) (shortSide * 1.77777777777777777);
            baseHeight = shortSide;
        }
    }

    /**
     * Typeface set
     */
    public void applyTypeface() {

        // All three labels and the amount share one bold typeface. Every view must already be
        // found.
        for (TextView textView : resultTexts) {
            textView.setTypeface(typeface, Typeface.BOLD);
        }
        amountText.setTypeface(typeface, Typeface.BOLD);
    }

    /**
     * Scales the height using the baseHeight of a certain height as a reference.
     *
     * @param height A height to be scaled
     */
    public int scaleHeight(int height) {
        // Based on a 720 px tall reference. Integer division truncates the result.
        return baseHeight * height / 720;
    }

    /**
     * Scales the width using the longSide of a certain width as a reference.
     *
     * @param width A width to be scaled
     */
    public int scaleWidth(int width) {
        // Based on a 1280 px wide reference.
        return longSide * width / 1280;
    }

    /**
     * Get a boolean value reverse to determine
     *
     * @return boolean
     */
    public boolean isReverse() { return reverse; }

    /**
     * Writes the labels into the texts in the current order.
     */
    public void refreshLabels() {
        for (int i = 0; i < resultTexts.length; i++) {
            if (resultTexts[i] == null) continue;
            resultTexts[i].setText(isReverse() ? labels[labels.length - 1 - i] : labels[i]);
        }
    }

    /**
     * @param strength The result key looked up in the level maps
     */

    public void setStrengthLabel(float percent, String strength) {
        if (isReverse()) {
            // Unknown keys give -1, which empties the gauge.
            result = (int) reverseLevelMap.getOrDefault(strength, -1);
        } else {
            result = (int) levelMap.getOrDefault(strength, -1);
        }
        applyStrength(percent, result);
    }

    /**
     * @param strength The result key looked up in the level maps
     */

    public void animateStrengthLabel(double percent, String strength) {
        if (isReverse()) {
            result = (int) reverseLevelMap.getOrDefault(strength, -1);
        } else {
            result = (int) levelMap.getOrDefault(strength, -1);
        }
        animateStrength(percent, result);
    }

    /**
     * Returns the current value of the scale
     *
     * @return Returns the scale factor
     */
    public float getScale() {
        return scale;
    }

    /**
     * Returns the typeface
     *
     * @return Typeface
     */
    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * will reset labels of strenghtmeter
     *
     * @param labels
     */
    public void setLabels(String[] labels) {
        this.labels = labels;
        refreshLabels();
    }

    /**
     * @param result
     */
    public void setResult(int result) {
        this.result = result;
        // Only requests a layout pass. The gauge is not updated here.
        requestLayout();
    }

    /**
     * reverse the labels sequence and strength
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        if (reverse && result >= 0) {
            // Calling this twice with true restores the original index. With 3 labels, 0 becomes 2
            // and -1 stays -1.
            result = labels.length - 1 - result;
        }

        // In reverse mode the labels are written top-down, so result_0 shows the last label.
        for(int i=0;i<resultTexts.length;i++){
            if (isReverse()) {
                resultTexts[i].setText(labels[labels.length - 1 - i]);
            } else {
                resultTexts[i].setText(labels[i]);
            }
        }
    }

    /**
     * Changes the scale to the specified scale value.
     *
     * @param scale The scaling factor
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Change strength amount
     *
     */
    public void setStrenghtAmount(int strenghtAmount){
        amount = strenghtAmount;
        // Shown unpadded here, while the amount animation shows three digits.
        amountText.setText(strenghtAmount+"");
        requestLayout();
    }

    /**
     * Change typeface
     *
     * @param typeface Typeface
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        applyTypeface();
    }
}
