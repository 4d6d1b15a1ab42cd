/*
 * A FrameLayout that inflates a layout of three check boxes and three medal images and marks
 * medals as earned by checking boxes. At construction, init finds the views by the ids cb_madel_0
 * to 2 and iv_madel_0 to 2, clears every box and hides every image, then checks as many boxes as
 * the medalType attribute says. showMedals checks the first medalType boxes later. When its
 * network flag is true, the last of those boxes is checked only after a delayed scale animation
 * ends. MedalAnimationListener does that check and passes the start, repeat and end events to the
 * listener stored here.
 */
package PelnoTro;

import com.miraria.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miraria.LayoutResources;
import com.miraria.ResourceIdTable;

public class HackedMedalView extends FrameLayout {
    /**
     * Optional receiver of animation events. MedalAnimationListener reads it at each event, so it
     * can be set or replaced after an animation has begun.
     */
    private MedalListener listener;

    private ImageView[] medalImages;
    private CheckBox[] checkBoxes;

    private int medalType;

    /**
     * Every callback has an empty body, so a subclass overrides only the events it needs.
     */
    public abstract static class MedalListener {
        public void onStart(Animation animation) {}
        public void onEnd(Animation animation) {}
        public void onRepeat(Animation animation) {}
    }

    public HackedMedalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HackedMedalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs){
        // Clears the skip-draw flag that a ViewGroup sets by default, so this view's own drawing
        // runs.
        setWillNotDraw(false);
        // Because attachToRoot is true, the returned view is this layout, and the lookups below
        // search its inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.hacked_medal_view,this, true);

        checkBoxes = new CheckBox[3];
        medalImages = new ImageView[checkBoxes.length];
        for (int i = 0; i < checkBoxes.length; i++) {
            // Ids are resolved by name at run time, so the layout must define cb_madel_0 to
            // cb_madel_2 and iv_madel_0 to iv_madel_2, or the calls on the found views fail.
            checkBoxes[i] = view.findViewById(context.getResources().getIdentifier("cb_madel_" + i,"id",context.getPackageName()));
            checkBoxes[i].setChecked(false);
            medalImages[i] = view.findViewById(context.getResources().getIdentifier("iv_madel_" + i,"id",context.getPackageName()));
            medalImages[i].setVisibility(View.GONE);
        }


        // With no attributes the boxes stay unchecked and medalType stays 0.
        if (attrs == null) {
            return;
        }

        final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HackedMedalView);
        try {
            // The value must lie from 0 to 3, because setMedals checks boxes 0 to medalType-1. It
            // defaults to 0, which checks none.
            medalType = ta.getInt(R.styleable.HackedMedalView_medalType, 0);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading it throws.
            ta.recycle();
        }

        setMedals(medalType);
    }

    private void animateMedal(View view, final CheckBox checkBox) {

        view.setVisibility(View.INVISIBLE);

        // Shrinks the view from double size to normal size around its centre.
        Animation anim = new ScaleAnimation(
                2.0f, 1.0f,//From x, To x
                2.0f, 1.0f, //From y, To y
                Animation.RELATIVE_TO_SELF, 0.5f, //Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); //Pivot point of Y scaling

        anim.setDuration(500);
        anim.setInterpolator(new LinearInterpolator());
        anim.setFillAfter(false);

        view.startAnimation(anim);
        // The listener that checks the box when the animation ends is attached after
        // startAnimation. This still works because the animation begins on a later draw pass.
        anim.setAnimationListener(new MedalAnimationListener(this,checkBox));
    }

    private void animateMedalDelayed(final View view, final CheckBox checkBox) {
        // Waits 100 ms in the view's message queue before the animation starts.
        view.postDelayed(() -> animateMedal(view,checkBox),100);
    }

    private void setMedals(int medalType){
        // Checks boxes 0 to medalType-1. For example, 2 checks the first two boxes and leaves the
        // third as it was.
        for (int i = 0; i < medalType; i++) {
            checkBoxes[i].setChecked(true);
        }
    }

    /**
     * Example: showMedals(3, true) checks boxes 0 and 1 at once and animates medal 2, whose box is
     * checked when its animation ends. With false, all three boxes are checked at once. No box
     * that is already checked is cleared.
     */
    public void showMedals(int medalType,boolean isInterNetAvailable){
        this.medalType=medalType;
        for (int i = 0; i < medalType; i++) {
            if (i==medalType-1 && isInterNetAvailable) {

                animateMedalDelayed(medalImages[i],checkBoxes[i]);

            } else{


                checkBoxes[i].setChecked(true);
            }

        }
    }



    public MedalListener getHackedMedalViewListner() {
        return listener;
    }

    public void setHackedMedalViewListner(MedalListener listener) {
        this.listener = listener;
    }
}
