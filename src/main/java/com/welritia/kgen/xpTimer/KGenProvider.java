/*
 * Counts XP on a background HandlerThread: the task runnable adds the flow's per-interval amount
 * each tick, reposts itself, and mirrors the total into the inflated layout's text view via post.
 * Start, pause and resume all go through roundEnd, which cancels pending runnables before anything
 * is rescheduled. During a user turn, userTurnEnable schedules an inactivity runner that ends the
 * round on the main thread. initUI must run before animateXP or animateXPAmount, because both
 * dereference the binding without a null check. destroy cancels callbacks and quits the thread.
 */
package com.welritia.kgen.xpTimer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.welritia.kgen.R;
import com.welritia.kgen.databinding.KgenXpLayoutBinding;
import com.welritia.kgen.interfaces.KGenResponseListener;
import com.welritia.kgen.model.KGenConfig;
import com.welritia.kgen.utilities.Logger;

import java.util.ArrayList;
import java.util.List;

import base.MatkaResult;

public class KGenProvider {
    private final String TAG = "KGenProvider";

    /**
     * Set to null by destroy, which stops the task from rescheduling itself because it checks a
     * local copy of this field.
     */
    private Handler handler;
    private boolean isUserTurn = false;

    /**
     * Records that an inactivity runner was scheduled, so ending the user turn restarts the task
     * only after a matching start.
     */
    private boolean isStartInActiveHandler = false;
    private KGenConfig.XPFlow flow = new KGenConfig.XPFlow(0, 0, 1000, 1, 0);
    private final HandlerThread thread;
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // The posted text shows the total before this tick's increment. For example, with 0
            // points and 5 per interval, the tick displays 0 and then stores 5.
            if (xpLayoutBinding != null)
                xpLayoutBinding.tvXp.post(() -> xpLayoutBinding.tvXp.setText(String.valueOf(xpPoints)));
            // Locked because setXP, resetXP and levelFinished write this field from other threads.
            synchronized (KGenProvider.this) {
                xpPoints += flow.getXpPerInterval(); // Add XP every interval
            }
            Handler h = handler;
            if (h != null)
                h.postDelayed(this, Math.max(flow.getTimeInterval(), 1000)); // Interval is at least 1 second
        }
    };
    /**
     * Runs on the worker looper, so it hops to the main looper because roundEnd touches the text
     * view.
     */
    private final Runnable inactiveRunner = () -> new Handler(Looper.getMainLooper()).post(this::roundEnd);

    private KgenXpLayoutBinding xpLayoutBinding;

    private int xpPoints = 0;

    public KGenProvider() {
        // The thread is started before getLooper is called, so the looper exists when the handler
        // is built.
        thread = new HandlerThread("KGeNProvider");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Builds a square chip whose side comes from the same dimension resource for width and height.
     */
    private View createChipView(Context context) {
        View chip = new View(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) context.getResources().getDimension(MatkaResult.chip_size),
                (int) context.getResources().getDimension(MatkaResult.chip_size)
        );
        chip.setLayoutParams(params);
        chip.setBackgroundResource(R.drawable.kgen_xp_logo);
        return chip;
    }

    public void animateXP(View startView, @Nullable ViewGroup root, KGenResponseListener kGenResponseListener) {
        if (root == null)
            root = (ViewGroup) startView.getParent();
        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        // Particles start at the XP layout's top-left and end at the centre of startView. Both
        // points are made root-relative by subtracting the root's screen position. For example,
        // with root at (0,100) and a 100x40 startView at (200,500), the end is (250,420).
        xpLayoutBinding.getRoot().getLocationOnScreen(startLocation);
        startView.getLocationOnScreen(endLocation);
        int[] rootLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        startLocation[0] -= rootLocation[0];
        startLocation[1] -= rootLocation[1];
        endLocation[0] -= rootLocation[0];
        endLocation[1] -= rootLocation[1];
        endLocation[0] += startView.getWidth() / 2;
        endLocation[1] += startView.getHeight() / 2;

        int particleCount = 10;
        List<View> particles = new ArrayList<>();

        for (int i = 0; i < particleCount; i++) {
            View chipView = createChipView(root.getContext());
            particles.add(chipView);
            root.addView(chipView);
            chipView.setX(startLocation[0]);
            chipView.setY(startLocation[1]);
            Path path = new Path();
            path.moveTo(startLocation[0], startLocation[1]);

            float controlX = (startLocation[0] + endLocation[0]) / 2f;
            // The control point sits midway horizontally and 150 px below the start, which bows
            // the path.
            float controlY = (startLocation[1] + 150); // Adjust curvature

            path.quadTo(controlX, controlY, endLocation[0], endLocation[1]);
            // The two-property Path overload drives X and Y together from the curve's coordinates.
            ObjectAnimator animator = ObjectAnimator.ofFloat(chipView, View.X, View.Y, path);

            // Effectively final copy for the lambda, because the root parameter may be reassigned
            // above.
            ViewGroup ff = root;
            // Cleanup is scheduled once, with the last particle. 3200 ms exceeds the longest
            // animation (1000 + 9*200 = 2800 ms), so every chip has landed before the listener
            // fires and the views are removed.
            if (i == particleCount - 1)
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (kGenResponseListener != null)
                        kGenResponseListener.onSucceed();
                    for (View view : particles) {
                        try {
                            ff.removeView(view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 3200);

            animator.setDuration((1000 + i * 200));
            animator.start();
            Logger.logString(TAG, "onGlobalLayout", "started animation: " + i);
        }
    }

    /**
     * Animates the XP amount in the UI.
     * Creates a counting animation from the current XP down to zero.
     * Updates the text view to show the changing XP value.
     */
    public void animateXPAmount() {
        AppCompatTextView textView = xpLayoutBinding.tvXp;
        // Counts the displayed value from the current total down to 0 over 2 s, leaving xpPoints
        // itself unchanged.
        ValueAnimator countAnimator = ValueAnimator.ofInt(xpPoints, 0);
        countAnimator.setDuration(2000);
        countAnimator.addUpdateListener(animation -> textView.setText(String.format("%s", animation.getAnimatedValue())));
        countAnimator.start();
    }

    public void destroy() {
        if (handler != null) {
            // Callbacks are removed while the handler is still set. Nulling it afterwards keeps
            // any tick already running from reposting, and a second destroy call skips this block.
            roundEnd();
            handler = null;
            if (thread != null && thread.isAlive())
                thread.quitSafely();
        }
        Logger.logString(TAG, "destroy", "hash code: " + hashCode());
    }

    public KGenConfig.XPFlow getXPFlow() {
        return flow;
    }

    public int getXpPoints() {
        return xpPoints;
    }

    public void initUI(Context context, ViewGroup containerLayout) {
        if (containerLayout == null) {
            throw new IllegalArgumentException("Container ViewGroup cannot be null");
        }

        xpLayoutBinding = KgenXpLayoutBinding.inflate(LayoutInflater.from(context));
        // A freshly inflated root has no parent, so the container is cleared and receives it.
        if (xpLayoutBinding.getRoot().getParent() == null) {
            containerLayout.removeAllViews();
            containerLayout.addView(xpLayoutBinding.getRoot());
        }
    }

    public void levelFinished(boolean inMegaGift, int adjustXPPoints) {
        // Stops ticking first so a pending tick cannot add to the adjusted value.
        roundEnd();
        synchronized (this) {
            this.xpPoints = adjustXPPoints;
        }
        if (null != xpLayoutBinding)
            xpLayoutBinding.tvXp.setText(String.valueOf(adjustXPPoints));
    }

    public void pauseTask() {
        // Ignored during a user turn, where userTurnEnable controls the task.
        if (!isUserTurn) {
            roundEnd();
        }
    }

    public void resetXp() {
        synchronized (this) {
            this.xpPoints = 0;
        }
        try {
            if (null != xpLayoutBinding)
                xpLayoutBinding.tvXp.setText(String.valueOf(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumeTask() {
        if (!isUserTurn) {
            startTask();
        }
    }

    /**
     * Sets text directly, so it must run on the main thread. It cancels both the tick and the
     * inactivity runner.
     */
    public void roundEnd() {
        if (xpLayoutBinding != null)
            xpLayoutBinding.tvXp.setText(String.valueOf(xpPoints));
        if (handler != null) {
            handler.removeCallbacks(inactiveRunner);
            handler.removeCallbacks(task);
        }
    }

    public void setXP(int xpPoints) {
        synchronized (this) {
            this.xpPoints = xpPoints;
        }
    }

    public void setXPFlow(KGenConfig.XPFlow kGenXPFlow) {
        Logger.logString(TAG, "setXPFlow", kGenXPFlow.toString());
        this.flow = kGenXPFlow;
    }

    public void startTask() {
        Logger.logString(TAG, "startTask", "hash code this: " + this.hashCode());
        // Clearing queued ticks first prevents two repost chains from running in parallel. After
        // destroy the handler is null, so the post throws and the exception is only printed.
        roundEnd();
        try {
            handler.post(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void userTurnEnable(boolean isUserTurn) {
        this.isUserTurn = isUserTurn;
        // True schedules the inactivity runner after one interval. False cancels it and restarts
        // ticking only if a runner had been scheduled.
        if (isUserTurn) {
            isStartInActiveHandler = true;
            handler.postDelayed(inactiveRunner, Math.max(flow.getTimeInterval(), 1000));
        } else if (isStartInActiveHandler) {
            isStartInActiveHandler = false;
            handler.removeCallbacks(inactiveRunner);
            startTask();
        }
    }
}
