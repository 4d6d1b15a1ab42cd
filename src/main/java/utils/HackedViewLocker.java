/*
 * Custom frame that inflates a locker layout into itself, reads its start visibility and content
 * background from XML attributes, and drives a frame animation on its icon. Visibility is toggled
 * on the inflated root, which is this view itself, so hiding it hides everything; show undoes a
 * hidden start. The icon animation starts after the same 1500 ms used for the content's layout
 * transition, and stopAnimation swaps in an idle drawable.
 */
package utils;

import com.miraria.R;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miraria.IdResources;
import com.miraria.LayoutResources;
import com.miraria.ResourceIdTable;

public class HackedViewLocker extends FrameLayout {
    private View rootView;
    private ImageView iconView;
    Drawable background;
    private boolean showOnStart = false;

    AnimationDrawable animation;

    private ConstraintLayout contentLayout;

    public HackedViewLocker(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HackedViewLocker(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(final Context context, final AttributeSet attrs) {
        // Frame layouts skip their own drawing by default; clearing this flag lets the view draw
        // itself.
        this.setWillNotDraw(false);

        final LayoutInflater inflater = LayoutInflater.from(context);

        // With attachToRoot true, inflate returns this view as the root, not the layout's top
        // element.
        rootView = inflater.inflate(R.layout.hackedViewLocker, this, true);

        iconView = rootView.findViewById(R.id.lockerIcon);

        contentLayout = rootView.findViewById(R.id.lockerContent);

        // Without attributes the view stays visible and gets no background change or layout
        // transition.
        if (attrs == null) return;


        final TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIdTable.styleableIdsFifth);

        try {
            showOnStart = a.getBoolean(ResourceIdTable.oneCode, showOnStart);

            if (a.hasValue(ResourceIdTable.emptyCode)) {
                background = a.getDrawable(ResourceIdTable.emptyCode);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }


        // When the attribute is absent, background stays null and this clears any background the
        // content layout had.
        contentLayout.setBackground(background);


        if (!showOnStart) {
            rootView.setVisibility(GONE);

        } else {
            rootView.setVisibility(VISIBLE);
        }


        LayoutTransition transition = new LayoutTransition();
        transition.disableTransitionType(LayoutTransition.CHANGING);
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.setDuration(1500);
        contentLayout.setLayoutTransition(transition);

    }

    private void startAnimation() {
        animation.start();

    }

    public void show() {

        showOnStart = true;

        contentLayout.setVisibility(VISIBLE);

        rootView.setVisibility(VISIBLE);


    }

    public void startAnimationDelayed() {
        // The icon's background must be an AnimationDrawable at this point, or the cast throws.
        animation = (AnimationDrawable) iconView.getBackground();
        rootView.postDelayed(this::startAnimation, 1500);

    }

    public void stopAnimation() {
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }

        iconView.setBackgroundResource(R.drawable.lockerIdle);
    }


}
