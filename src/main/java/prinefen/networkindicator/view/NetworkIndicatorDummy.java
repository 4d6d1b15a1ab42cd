package prinefen.networkindicator.view;

import com.miraria.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;


/**
 * Signal indicator sized from the screen's long side. The ping is shown as 1 to 5 tower bars plus
 * a matching signal image.
 */
public class NetworkIndicatorDummy extends LinearLayout {
    private View rootView; // root Layout
    private LinearLayout mobileBars; //mobile bar root layout
    private int scaledHeight;
    private int longSide;
    private int shortSide;
    private LinearLayout wifiBars; //wifiBar root Layout
    /**
     * Start-up defaults only. onSizeChanged overwrites them with the real size.
     */
    int measuredWidth = 42; // initial measured width
    int measuredHeight = 38; // initial measuredHeight
    LinearLayout.LayoutParams layoutParams; // Variable of layoutParams
    ImageView signalImage; //view for the signal level image
    private int networkType;  //network types
    private int currentPing;  // current ping of connection
    private int maxPing = 1500;  //max ping of connection
    int[] signalDrawables = new int[]{
            R.drawable.signalLevel1,
            R.drawable.signalLevel2,
            R.drawable.signalLevel3,
            R.drawable.signalLevel4,
            R.drawable.signalLevel5
    };     //drawables for each signal level
    ImageView[] towerImages = new ImageView[5];   // array of mobile towers view

    public NetworkIndicatorDummy(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Design sizes are in a 1280x720 layout space and are scaled to the screen.
     */
    private int toHeightPx(int sizePx) {
        return scaleHeight(sizePx);
    }  // resize the height of tower

    private int toWidthPx(int sizePx) {
        return scaleWidth(sizePx);
    }   // resize the width of tower


    @SuppressLint("WrongViewCast")
    private void adjustBarSizes() {

        // Bars step up 9, 13, 17, 21, 25 high, each 3 wide with a 3 gap. Every size passes through
        // the same scaling, so the proportions hold on any screen.
        layoutParams = (LinearLayout.LayoutParams) rootView.findViewById(R.id.tower0).getLayoutParams();
        layoutParams.width = toWidthPx(3);
        layoutParams.height = toHeightPx(9);

        layoutParams = (LinearLayout.LayoutParams) rootView.findViewById(R.id.tower1).getLayoutParams();
        layoutParams.width = toWidthPx(3);
        layoutParams.height = toHeightPx(13);
        layoutParams.leftMargin = toWidthPx(3);

        layoutParams = (LinearLayout.LayoutParams) rootView.findViewById(R.id.tower2).getLayoutParams();
        layoutParams.width = toWidthPx(3);  //width of tower
        layoutParams.height = toHeightPx(17);  // height of tower
        layoutParams.leftMargin = toWidthPx(3);  //margin of tower

        layoutParams = (LinearLayout.LayoutParams) rootView.findViewById(R.id.tower3).getLayoutParams();
        layoutParams.width = toWidthPx(3);
        layoutParams.height = toHeightPx(21);
        layoutParams.leftMargin = toWidthPx(3);

        layoutParams = (LinearLayout.LayoutParams) rootView.findViewById(R.id.tower4).getLayoutParams();
        layoutParams.width = toWidthPx(3);
        layoutParams.height = toHeightPx(25);
        layoutParams.leftMargin = toWidthPx(3);

        layoutParams = (LinearLayout.LayoutParams) rootView.findViewById(R.id.towerGap).getLayoutParams();
        layoutParams.width = toWidthPx(15);
        layoutParams.height = toHeightPx(38);


        //set size for signal image
        layoutParams = (LinearLayout.LayoutParams) rootView.findViewById(R.id.signalImage).getLayoutParams();
        layoutParams.width = toWidthPx(42);
        layoutParams.height = toHeightPx(38);
    }   // set height and width of tower


    /**
     * Type 1 shows the mobile towers. Every other value, including the 0 used when detection
     * fails, shows the wifi bars.
     */
    private void updateVisibility() {
        if (networkType == 1) {
            wifiBars.setVisibility(GONE);
            mobileBars.setVisibility(VISIBLE);
        } else {
            wifiBars.setVisibility(VISIBLE);
            mobileBars.setVisibility(GONE);
        }
    }           //towers visibility

    @SuppressLint("WrongViewCast")
    private void init(Context context, AttributeSet attributeSet) {

        // LinearLayout skips onDraw by default. onDraw is where the bars are refreshed, so drawing
        // must be turned on.
        setWillNotDraw(false);

        //screen size used for scaling
        updateScreenSize(context);

        //getting rootView
        rootView = LayoutInflater.from(context).inflate(R.layout.networkIndicator, this, true);

        if (attributeSet != null) {

        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.NetworkIndicator);

        try {
            // Read attributes from XML.
            maxPing = typedArray.getInt(R.styleable.NetworkIndicator_maxPing, maxPing);
            // When no currentPing attribute is given, it starts at maxPing, which works out to one
            // bar.
            currentPing = typedArray.getInt(R.styleable.NetworkIndicator_currentPing, maxPing);
            networkType = typedArray.getInt(R.styleable.NetworkIndicator_network_type, app.net.NetworkUtils.getNetworkType(context));
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            typedArray.recycle();
        }
        }

        for (int i = 0; i < towerImages.length; i++) {
            // Tower views are looked up by the names iv_tower_0 to iv_tower_4, so the layout must
            // use exactly those ids.
            int id = context.getResources().getIdentifier("iv_tower_" + i, "id", context.getPackageName());
            towerImages[i] = rootView.findViewById(id);
        }                          //iterating through images of tower

        wifiBars = rootView.findViewById(R.id.wifiBars);
        mobileBars = rootView.findViewById(R.id.mobileBars);
        signalImage = rootView.findViewById(R.id.signalImage);

        //for getting the network type
        try {
            // The detected network type replaces the value read from XML.
            networkType = app.net.NetworkUtils.getNetworkType(context);
        } catch (Exception ex) {
            networkType = 0;
        }

        //set the visibility of towers
        updateVisibility();

    }

    /**
     * Disables every tower, then enables the first count of them. Counts above 5 are cut to 5. A
     * count below 1 would index signalDrawables at -1.
     */
    private void setMobileNetwork(int count) {
        for (ImageView ImageView : towerImages) {
            ImageView.setEnabled(false);
        }
        if (count > towerImages.length) {
            count = towerImages.length;
        }
        if (count == 1) {
            towerImages[0].setBackgroundResource(R.drawable.firstTowerSingle);
        } else {
            towerImages[0].setBackgroundResource(R.drawable.firstTower);
        }
        for (int i = 0; i < count; i++) {
            ImageView ImageView = towerImages[i];
            ImageView.setEnabled(true);
        }
        signalImage.setBackgroundResource(signalDrawables[count - 1]);   //signal level image
    }       // set BgResource of towers

    public void reset() {
    }

    /**
     * Takes the larger display dimension as longSide, so the scale does not depend on orientation.
     */
    public void updateScreenSize(Context context) {
        shortSide = context.getResources().getDisplayMetrics().heightPixels;
        longSide = context.getResources().getDisplayMetrics().widthPixels;
        if (shortSide > longSide) {
            shortSide = context.getResources().getDisplayMetrics().widthPixels;
            longSide = context.getResources().getDisplayMetrics().heightPixels;
        }
        // 0.5625 is 9/16, so the height is taken from a 16:9 frame. A long side of 1920 gives
        // 1080.
        scaledHeight = (int) (longSide * 0.5625);

    }             //calculates the screen size

    /**
     * The division is done in integers before rounding. With maxPing 1500: ping 300 gives
     * 1200*5/1500 = 4, so 5 bars. Ping 0 gives 6, which setMobileNetwork cuts to 5. A ping at or
     * above maxPing gives 1.
     */
    public int calculatePingBars(long ping) {
        int bars = 0;
        if (ping < maxPing) {
            bars = (int) (Math.round((maxPing - ping) * 5 / maxPing));
        }
        return bars + 1;
    }     //number of bars for the given ping

    /**
     * With scaledHeight 1080, 38 becomes 1080*38/720 = 57.
     */
    public int scaleHeight(int sizePx) {
        return scaledHeight * sizePx / 720;
    }         //scaling the height

    public int getCurrent_ping() {
        return currentPing;
    }     //return the current ping value

    public int getMax_Ping() {
        return maxPing;
    }            //returns the max ping value

    public int getNetwork_Type() {
        return networkType;
    }            //returns the network type

    /**
     * With longSide 1920, 42 becomes 1920*42/1280 = 63.
     */
    public int scaleWidth(int sizePx) {
        return longSide * sizePx / 1280;
    }//scaling width

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateVisibility();                                 //towers visibility
        // Bars are recomputed on every draw, so setting the ping and invalidating is enough to
        // update them.
        setMobileNetwork(calculatePingBars(currentPing));   //calculates bars from ping and sets the towers and image drawable accordingly
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The child LayoutParams are set before super.onMeasure so the new sizes are used in this
        // same pass.
        adjustBarSizes();   //adjust the sizes of towers
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.measuredHeight = h;                                        // set measuredHeight
        this.measuredWidth = w;                                        // set measured width
        setMeasuredDimension(w, h);                                   //set measured dimensions
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Each setter redraws the view and lays it out again, so the change shows on the next frame.
     */
    public void setCurrent_ping(int current_ping) {
        this.currentPing = current_ping;
        invalidate();
        requestLayout();
    }              //set current ping value

    public void setMax_Ping(int max_Ping) {
        this.maxPing = max_Ping;
        invalidate();
        requestLayout();
    }                    //set max ping value

    public void setNetwork_Type(int network_Type) {
        this.networkType = network_Type;
        invalidate();
        requestLayout();
    }                //set network type
}
