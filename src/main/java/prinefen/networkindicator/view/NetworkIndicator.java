/*
 * Draws an indicator that shows either a Wi-Fi icon or a row of five tower bars, chosen by the
 * network type, with the signal level derived from the current ping against maxPing. init inflates
 * the layout, reads styled attributes, finds the child views and caches screen dimensions.
 * onMeasure resizes the children in proportion to the screen, and onDraw applies visibility and
 * level from the stored fields. Setters only store a value and request a redraw and layout, so
 * changes appear on the next pass. While attached to a window the view is registered with
 * NetworkChangeReceiver, which pushes new network types into it.
 */
package prinefen.networkindicator.view;

import app.net.NetworkUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miraria.R;

import prinefen.networkindicator.network.NetworkChangeReceiver;
import prinefen.networkindicator.network.NetworkListener;

/**
 * Shows the network state: a Wi-Fi signal icon or mobile tower bars based on the ping.
 */
public class NetworkIndicator extends LinearLayout implements NetworkListener {
    /**
     * The reference to the View representation of this View.
     */
    View rootView;

    /**
     * Pixel lengths of the longer and shorter display edges, filled by updateScreenSize before any
     * scaling.
     */
    private int longSide;
    private int shortSide;
    /**
     * Height a 16:9 screen with the same long side would have; heightScale scales against it
     * instead of the real short side.
     */
    private int heightBase;


    /**
     * Type code from NetworkUtils; updateVisibility treats only the value 1 as Wi-Fi.
     */
    private int networkType;

    LinearLayout.LayoutParams layoutParams;

    /**
     * The desired height of this View.
     */
    int height = 38;

    /**
     * The desired width of this View.
     */
    int width = 42;

    /**
     * The ping at or above which the lowest signal level is shown.
     */
    private int maxPing = 1500;
    /**
     * Turned into a bar count by pingToLevel on every draw.
     */
    private int currentPing;

    /**
     * The Signal Icons.
     */
    int[] signalIcons = new int[]{
            R.drawable.wifi_0,
            R.drawable.wifi_1,
            R.drawable.wifi_2,
            R.drawable.wifi_3,
            R.drawable.wifi_4,
    };

    /**
     * Filled by init from ids iv_tower_0 to iv_tower_4, shortest to tallest as sized in sizeViews.
     */
    ImageView[] towerViews = new ImageView[5];
    /**
     * The View image which shows the Wi-Fi signal level
     */
    ImageView wifiIcon;
    /**
     * LinearLayouts for the mobile (Tower Views) and Wi-Fi indicators.
     */
    private LinearLayout mobileLayout;
    private LinearLayout wifiLayout;


    /**
     * Edits the existing LayoutParams in place with scaled design sizes: bar heights rise by 4
     * units from 9 to 25, and each bar after the first gets a left gap of 3 units. It runs on
     * every measure so super.onMeasure reads the new sizes.
     */
    @SuppressLint("WrongViewCast")
    private void sizeViews() {
        layoutParams = (LayoutParams) rootView.findViewById(R.id.iv_tower_0).getLayoutParams();
        layoutParams.width = scaledWidth(3);
        layoutParams.height = scaledHeight(9);

        layoutParams = (LayoutParams) rootView.findViewById(R.id.iv_tower_1).getLayoutParams();
        layoutParams.width = scaledWidth(3);
        layoutParams.height = scaledHeight(13);
        layoutParams.leftMargin = scaledWidth(3);

        layoutParams = (LayoutParams) rootView.findViewById(R.id.iv_tower_2).getLayoutParams();
        layoutParams.width = scaledWidth(3);
        layoutParams.height = scaledHeight(17);
        layoutParams.leftMargin = scaledWidth(3);

        layoutParams = (LayoutParams) rootView.findViewById(R.id.iv_tower_3).getLayoutParams();
        layoutParams.width = scaledWidth(3);
        layoutParams.height = scaledHeight(21);
        layoutParams.leftMargin = scaledWidth(3);

        layoutParams = (LayoutParams) rootView.findViewById(R.id.iv_tower_4).getLayoutParams();
        layoutParams.width = scaledWidth(3);
        layoutParams.height = scaledHeight(25);
        layoutParams.leftMargin = scaledWidth(3);

        layoutParams = (LayoutParams) rootView.findViewById(R.id.iv_indicator).getLayoutParams();
        layoutParams.width = scaledWidth(15);
        layoutParams.height = scaledHeight(38);


        layoutParams = (LayoutParams) rootView.findViewById(R.id.iv_wifi).getLayoutParams();
        layoutParams.width = scaledWidth(42);
        layoutParams.height = scaledHeight(38);
    }


    /**
     * Any type other than 1, including 0 from a failed lookup in init, shows the tower layout.
     */
    private void updateVisibility() {
        // network type 1 shows the Wi-Fi layout
        if (networkType == 1) {
            mobileLayout.setVisibility(GONE);
            wifiLayout.setVisibility(VISIBLE);
        } else {
            mobileLayout.setVisibility(VISIBLE);
            wifiLayout.setVisibility(GONE);
        }
    }

    /**
     * With heightBase 1080, 38 design units become 1080*38/720 = 57 pixels.
     */
    private int scaledHeight(int i) {
        return heightScale(i);
    }

    /**
     * On a 1920-pixel long side, 42 units become 1920*42/1280 = 63 pixels.
     */
    private int scaledWidth(int i) {
        return widthScale(i);
    }

    /**
     * Enables the given number of Tower Icons and sets the matching signal icon.
     *
     * @param towers The number of towers to enable.
     */

    private void setMobileNetwork(int towers) {
        // All bars start disabled, so a lower level than last time switches the extra bars off.
        for (ImageView v : towerViews)
            v.setEnabled(false);
        // pingToLevel returns 6 for a ping of zero, so this clamp keeps the count within both
        // five-entry arrays.
        if (towers > towerViews.length) towers = towerViews.length;

        // The first bar gets a different background when it is the only one lit.
        if (towers == 1)
            towerViews[0].setBackgroundResource(R.drawable.dr_line0);
        else
            towerViews[0].setBackgroundResource(R.drawable.dr_line5);

        for (int i = 0; i < towers; i++)
            towerViews[i].setEnabled(true);

        // The Wi-Fi icon follows the same level, so towers 1 to 5 select wifi_0 to wifi_4.
        wifiIcon.setBackgroundResource(signalIcons[towers - 1]);

    }

    /**
     * Goes through the setter so the new type takes effect on the next draw.
     */
    @Override
    public void onNetworkType(int networkType) {
        Log.e("NETWORK INDICATOR","LISTNER RECIVED");
        setNetwork_Type(networkType);
    }

    public int getCurrent_ping() {
        return currentPing;
    }

    public int getMax_Ping() {
        return maxPing;
    }

    public int getNetwork_Type() {
        return networkType;
    }

    /**
     * State is applied to the child views here on every draw rather than in the setters.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateVisibility();
        int towers = pingToLevel(currentPing);
        setMobileNetwork(towers);
    }

    /**
     * Children are resized before the superclass measures them, so the measured size uses the
     * screen-scaled dimensions.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        sizeViews();
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        //Remember the new size of the View
        height = h;
        width = w;
        // These fields replace the 38 by 42 defaults with the laid-out size; the scaling helpers
        // do not read them.
        setMeasuredDimension(width, height);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Update the currentPing of the View.
     *
     * @param current_ping The new ping.
     */
    public void setCurrent_ping(int current_ping) {
        // No range check; any value at or above maxPing shows one bar.
        currentPing = current_ping;
        invalidate();
        requestLayout();
    }

    /**
     * Update the maxPing of the View.
     *
     * @param max The new maxPing For the view.
     */
    public void setMax_Ping(int max) {
        // pingToLevel divides by this value, and the unchanged currentPing is re-leveled against
        // it on the next draw.
        maxPing = max;
        invalidate();
        requestLayout();
    }

    public void setNetwork_Type(int network_Type) {

        networkType = network_Type;
        invalidate();
        requestLayout();
    }

    /**
     * Every constructor ends in init, which needs the context for display metrics and inflation.
     */
    public NetworkIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public NetworkIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NetworkIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public NetworkIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Removes the view before detaching; onDetachedFromWindow removes it again, which does nothing
     * once it is absent.
     */
    public void unregister() {
        NetworkChangeReceiver.removeListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view stays in the static listener list while it is attached to a window.
        NetworkChangeReceiver.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        NetworkChangeReceiver.removeListener(this);
        super.onDetachedFromWindow();
    }

    /**
     * Integer division gives 0 to 5 below maxPing, then 1 is added. With maxPing 1500: ping 300
     * gives 1200*5/1500 = 4, level 5; ping 1000 gives 2500/1500 = 1, level 2; ping 1500 or more
     * gives level 1.
     */
    public int pingToLevel(long ping) {
        int level = ping < maxPing ? (Math.round(((maxPing - ping) * 5) / maxPing)) : 0;
        level += 1;
        return level;
    }

    public int widthScale(int width) {

        // The long screen edge counts as 1280 design units.
        return (longSide * width) / 1280;
    }

    /**
     * heightBase counts as 720 design units, matching 1280 by 720 at 16:9.
     */
    public int heightScale(int height) {

        return (heightBase * height) / 720;
    }

    /**
     * Orders the sides regardless of orientation: a 1080 by 1920 portrait display yields longSide
     * 1920, shortSide 1080 and heightBase 1920*0.5625 = 1080.
     */
    public void updateScreenSize(Context context) {

        shortSide =  context.getResources().getDisplayMetrics().heightPixels;
        longSide = context.getResources().getDisplayMetrics().widthPixels;
        if (shortSide > longSide) {
            longSide = context.getResources().getDisplayMetrics().heightPixels;
            shortSide = context.getResources().getDisplayMetrics().widthPixels;
        }

        heightBase = (int) (longSide * 0.5625);

    }

    @SuppressLint("WrongViewCast")
    private void init(Context context, AttributeSet attrs) {

        // LinearLayout skips onDraw by default; clearing this flag lets onDraw refresh the bars.
        setWillNotDraw(false);
        // Comes before inflation and measuring because sizeViews scales from longSide and
        // heightBase.
        updateScreenSize(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.netwrok_indicator, this, true);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NetworkIndicator);

            try {

                maxPing = a.getInt(R.styleable.NetworkIndicator_maxPing, maxPing);
                // Defaults to maxPing, so without the attribute the indicator starts at level 1.
                currentPing = a.getInt(R.styleable.NetworkIndicator_currentPing, maxPing);


                networkType = a.getInt(R.styleable.NetworkIndicator_network_type, NetworkUtils.getNetworkType(context));


            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Recycled in finally so the TypedArray is released even when reading fails.
                a.recycle();
            }
        }



        /*
        Connecting Tower Views
         */

        for (int i = 0; i < towerViews.length; i++) {
            // Ids are looked up by name, so the layout must define iv_tower_0 through iv_tower_4.
            int res = context.getResources().getIdentifier("iv_tower_" + i, "id", context.getPackageName());
            towerViews[i] = ((ImageView) rootView.findViewById(res));
        }

        mobileLayout = (LinearLayout) rootView.findViewById(R.id.network_mobile);
        wifiLayout = (LinearLayout) rootView.findViewById(R.id.network_wifi);
        wifiIcon = (ImageView) rootView.findViewById(R.id.iv_wifi);

        try {
            // Replaces any network_type attribute read above with the current type; a failed
            // lookup falls back to 0, the tower layout.
            networkType = NetworkUtils.getNetworkType(context);
        } catch (Exception e) {
            networkType = 0;
        }

        // Sets visibility once before the first draw.
        updateVisibility();
    }
}
