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
 * Purpose : StrengthMeter lowest strength is 0 (zero) and highest strength is 5(five).
 ************************************************************************************************/
public class StrenghtMeter extends FrameLayout {

    /**
     * Inflated layout that holds the gauge, arrow and label views looked up in initViews and
     * adjustLayout.
     */
    View rootView;
    private ImageView strengthImage;
    private ImageView arrowView;
    private TextView  resultText;

    private Guideline guideline;


    private Context         context;
    /**
     * Reference sizes filled by measureScreen before any view is sized; scaleHeight and scaleWidth
     * read them.
     */
    private int             baseHeight, shortSide, longSide;
    private float           initialPercent = 0;
    private float           scale          = 1f;
    /**
     * Index into labels, 0 to 5; -1 means no result. After setReverse(true) it is counted from the
     * other end.
     */
    private int             result         = -1;
    private String []       labels;
    private boolean         reverse;
    /**
     * Milliseconds. Used for each fill step and for each pass of the label pulse.
     */
    private final long      animDuration   = 300;

    /**
     * Raw maps, so lookups return Object and callers cast the Integer back to int. Keys are
     * matched exactly and are case sensitive; "highCard" is camel case while the others are lower
     * case with spaces.
     */
    public  Map                         levelMap;
    /**
     * Same keys as levelMap with the index mirrored (5 - index), so "trail" maps to 0 and
     * "highCard" to 5. The empty key maps to -1 in both maps.
     */
    public  Map                         reverseLevelMap;

    private Typeface typeface;

    /**
     * The labels array and both maps must be filled before init, because init ends by calling
     * setReverse and updateLabel, which read labels.
     */
    public StrenghtMeter(Context context, AttributeSet attrs) {
        super(context, attrs);

        labels = new String[] {"High Card", "Pair", "Color", "Sequence", "Pure Sequence", "Trail"};

        levelMap = new HashMap<>();

        levelMap.put("", -1);
        levelMap.put("trail", 5);
        levelMap.put("pure sequence", 4);
        levelMap.put("sequence", 3);
        levelMap.put("color", 2);
        levelMap.put("pair", 1);
        levelMap.put("highCard", 0);

        reverseLevelMap = new HashMap<>();

        reverseLevelMap.put("", -1);
        reverseLevelMap.put("trail", 0);
        reverseLevelMap.put("pure sequence", 1);
        reverseLevelMap.put("sequence", 2);
        reverseLevelMap.put("color", 3);
        reverseLevelMap.put("pair", 4);
        reverseLevelMap.put("highCard", 5);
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

        // The label and arrow are found by resource name at run time, so the layout must keep the
        // ids "result" and "iv_arrow".
        resultText = findViewById(getResources().getIdentifier("result", "id", context.getPackageName()));
        // The 20 px design size is scaled by height. On a 1920x1080 screen with scale 1: 1080 * 20
        // / 720 = 30 px.
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight((int) (20 * scale)));


        arrowView = findViewById(getResources().getIdentifier("iv_arrow", "id",context.getPackageName()));
        // Hidden until updateLabel first shows a result.
        arrowView.setVisibility(INVISIBLE);

        // Must run after measureScreen and after scale is read from the attributes, since all
        // sizes come from baseHeight, longSide and scale.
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

        // The cast assumes each view sits directly inside a ConstraintLayout in the inflated
        // layout.
        params = (ConstraintLayout.LayoutParams) rootView.findViewById(R.id.iv_strength_bg).getLayoutParams();
        // On a 1920x1080 screen with scale 1, 32 becomes 1920 * 32 / 1280 = 48 px wide and 150
        // becomes 1080 * 150 / 720 = 225 px high.
        params.width  = scaleWidth( (int) (32 * scale));
        params.height = scaleHeight( (int) (150 * scale));

        params = (ConstraintLayout.LayoutParams) rootView.findViewById(getResources().getIdentifier("iv_arrow", "id",context.getPackageName())).getLayoutParams();
        params.width  = scaleWidth( (int) (24 * scale));
        params.height = scaleHeight( (int) (13 * scale));

        params         = (ConstraintLayout.LayoutParams) rootView.findViewById(getResources().getIdentifier("result", "id",context.getPackageName())).getLayoutParams();
        params.width   = scaleWidth( (int) (150 * scale));
        params.leftMargin = scaleWidth( (int) (5 * scale));
    }

    /*********************************************************************************************
     * Method Name : startArrowAnimation()
     * --------------------------------------------------------------------------------
     * Purpose : Pulses the result label when a result is shown
     * --------------------------------------------------------------------------------
     * {  0 : High Card,
     1 : Pair,
     2: Color,
     3 : Sequence,
     4: Pure Sequence,
     5 : Trail
     * }
     * --------------------------------------------------------------------------------
     *********************************************************************************************/
    private void startArrowAnimation(int result){

        // A negative result means nothing is shown, so there is nothing to pulse.
        if(result>=0){
            // Scales up to 120% around the left edge and the vertical centre, so the text grows to
            // the right and does not shift left.
            ScaleAnimation ScaleAnimation = new ScaleAnimation(1.0f, 1.2f,1.0f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            ScaleAnimation.setDuration(animDuration);
            ScaleAnimation.setFillAfter(false);
            ScaleAnimation.setInterpolator(new LinearInterpolator());
            // A repeat count of 3 with REVERSE gives four passes (up, down, up, down). That is 4 *
            // 300 = 1200 ms, and the text ends back at normal size.
            ScaleAnimation.setRepeatMode(Animation.REVERSE);
            ScaleAnimation.setRepeatCount(3);
            resultText.startAnimation(ScaleAnimation);
        }
    }

    /*********************************************************************************************
     * Method Name : playArrowAnimation()
     * --------------------------------------------------------------------------------
     * Purpose : Starts the result label animation
     * --------------------------------------------------------------------------------
     *********************************************************************************************/
    private void playArrowAnimation(int result) {
        startArrowAnimation(result);
    }
    
    /*********************************************************************************************
     * Method Name : toGuidelinePercent()
     * --------------------------------------------------------------------------------
     * Purpose : Constraint Layout guideline position method that reverses it
     * --------------------------------------------------------------------------------
     *********************************************************************************************/
    private float toGuidelinePercent(float value) {
        // Input is a 0-100 percentage and the output is inverted for the guideline. For example,
        // 45 gives 1 - 0.45 = 0.55 and 100 gives 0. Any value above 100 returns 1.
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
        // Lets this FrameLayout take part in drawing, which a plain FrameLayout skips by default.
        setWillNotDraw(false);
        this.context = context;
        // Must come before inflation and sizing, because every scaled size depends on baseHeight
        // and longSide.
        measureScreen(context);

        // Attaches the layout to this view. Without attributes, init stops here and the views are
        // never looked up or sized.
        rootView = LayoutInflater.from(context).inflate(R.layout.strength_meter, this, true);

        if (attrs == null) return;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StrenghtMeter);
        try {
            initialPercent = typedArray.getFloat(R.styleable.StrenghtMeter_percentage, initialPercent);
            scale = typedArray.getFloat(R.styleable.StrenghtMeter_scale, scale);
            result = typedArray.getInt(R.styleable.StrenghtMeter_result, result);
            reverse = typedArray.getBoolean(R.styleable.StrenghtMeter_reverse, reverse);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // A TypedArray must be recycled once it is read, including when reading fails.
            typedArray.recycle();
        }
        // Order matters. The views must exist before the typeface, label and gauge are applied,
        // and setReverse must adjust result before updateLabel reads it.
        initViews(rootView);
        if (typeface != null) applyTypeface();
        setReverse(reverse);
        if (result >= 0) updateLabel();
        applyStrength(initialPercent, result);
    }

    /******************************************************************************************
     * Method name : onLevelUpdate
     * ---------------------------------------------------------------------------------------
     * Purpose : Progressive animation of gauges
     ******************************************************************************************/
    private void onLevelUpdate(ValueAnimator va) {
        // The animated value is an image level from 0 to 10000. For example, 4500 gives percent 45
        // and a guideline at 0.55.
        int levels = (int) va.getAnimatedValue();
        strengthImage.setImageLevel( levels );
        guideline.setGuidelinePercent(toGuidelinePercent((float) levels / 100));
    }

    /**
     * Converts the percentage of the actual value to gauges
     * according to the retrieved values.
     *
     * @param percent  A percentage meters
     * @param strength The result index; a negative value empties the gauge
     */
    private void applyStrength(float percent, int strength) {
        // The label is only refreshed for a real result, because updateLabel indexes labels with
        // result.
        if (strength >= 0) {
            updateLabel();
            // Maps a 0-100 percent onto the 0-10000 image level range. For example, 45 becomes
            // 4500.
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

        if (strength >= 0) {
            updateLabel();

            // With percent 45 this animates the level from 0 to 4500.
            ValueAnimator strengthAnimator = ValueAnimator.ofInt(0, (int) (10000 * percent) / 100);
            // Stronger results fill more slowly: 300 ms per step. For example, index 5 takes 6 *
            // 300 = 1800 ms.
            strengthAnimator.setDuration( ( strength + 1 ) * animDuration );
            strengthAnimator.addUpdateListener(this::onLevelUpdate);
            strengthAnimator.start();

            // The delay equals the fill duration, so the label pulse starts as the gauge finishes
            // filling.
            postDelayed(() -> playArrowAnimation(strength), (strength + 1) * animDuration);
        } else {
            strengthImage.setImageLevel(0);
        }
    }

    /**
     * Measures the screen and computes the reference sizes for a 16:9 layout.
     *
     * @param context
     */
    public void measureScreen(Context context) {

        // The display size is sorted into long and short sides, so the result does not depend on
        // orientation.
        shortSide = context.getResources().getDisplayMetrics().heightPixels;
        longSide = context.getResources().getDisplayMetrics().widthPixels;
        if (shortSide > longSide) {
            longSide = context.getResources().getDisplayMetrics().heightPixels;
            shortSide = context.getResources().getDisplayMetrics().widthPixels;
        }

        // 0.5625 is 9/16, the height of a 16:9 area on the long side. For example, 1920 gives
        // 1080.
        baseHeight = (int) (longSide * 0.5625);

        // On screens wider than 16:9 the short side limits the area. For 2400x1080, 2400 * 0.5625
        // = 1350 > 1080, so longSide becomes 1080 * 16/9, truncated to 1919, and baseHeight
        // becomes 1080.
        if (baseHeight > shortSide) {
            longSide = (int) (shortSide * 1.77777777777777777);
            baseHeight = shortSide;
        }
    }

    /**
     * Typeface set
     */
    public void applyTypeface() {
        resultText.setTypeface(typeface, Typeface.BOLD);
    }

    /**
     * Scales the height using the baseHeight of a certain height as a reference.
     *
     * @param height A height to be scaled
     */
    public int scaleHeight(int height) {
        // Design sizes assume a 720 px tall reference. Integer math truncates, so 13 on a 1080
        // base gives 19 rather than 19.5.
        return baseHeight * height / 720;
    }

    /**
     * Scales the width using the longSide of a certain width as a reference.
     *
     * @param width A width to be scaled
     */
    public int scaleWidth(int width) {
        // Design sizes assume a 1280 px wide reference.
        return longSide * width / 1280;
    }

    /**
     * Get a boolean value reverse to determine
     *
     * @return boolean
     */
    public boolean isReverse() { return reverse; }

    /**
     * Shows the label of the current result.
     */
    public void updateLabel() {
        if (isReverse()) {
            // In reverse mode result counts from the top, so it is mirrored back before indexing.
            // With 6 labels, result 0 shows labels[5].
            resultText.setText(labels[labels.length - 1 - result]);
        } else {
            resultText.setText(labels[result]);
        }
        arrowView.setVisibility(VISIBLE);
        resultText.setVisibility(VISIBLE);
        resultText.setEnabled(false);
        resultText.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * @param strength The result key looked up in the level maps
     */

    public void setStrengthLabel(float percent, String strength) {
        if (isReverse()) {
            // Unknown keys give -1, which empties the gauge in applyStrength.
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
    }

    /**
     * @param result
     */
    public void setResult(int result) {
        this.result = result;
        // Only requests a layout pass. Neither the label nor the gauge is redrawn with the new
        // result here.
        requestLayout();
    }

    /**
     * reverse the labels sequence and strength
     */
    public void setReverse(boolean reverse) {
        boolean wasReverse = this.reverse;
        this.reverse = reverse;
        if ((reverse || wasReverse) && result >= 0) {
            // This mirrors result each time it is called with true, and again when reverse is
            // switched off, so the original index is restored. -1 (no result) is left as is.
            result = labels.length - 1 - result;
        }
    }

    /**
     * Changes the scale to the specified scale value.
     *
     * @param scale The scaling factor
     */
    public void setScale(float scale) {
        // Only affects sizes computed later. Views that are already sized keep their current
        // dimensions.
        this.scale = scale;
    }

    /**
     * Change typeface
     *
     * @param typeface Typeface
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        // resultText must already be found, so this only works after initViews has run.
        applyTypeface();
    }
}
