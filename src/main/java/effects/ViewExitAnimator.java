/*
 * Builder-style: setDuration and onEnd return this, and start runs the fade through the view's
 * ViewPropertyAnimator.
 */
package effects;

import android.view.View;

/** Fades a view out, hides it, then runs the end listener with the view. */
public class ViewExitAnimator {
    public interface EndListener {
        void onEnd(View view);
    }

    private final View view;
    private long duration = 300L;
    private EndListener endListener;

    public ViewExitAnimator(View view) {
        this.view = view;
    }

    public ViewExitAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewExitAnimator onEnd(EndListener listener) {
        endListener = listener;
        return this;
    }

    public void start() {
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
            // Alpha stays 0 after the view is hidden, so showing the view again also needs its
            // alpha restored.
            view.setVisibility(View.GONE);
            // The listener is read when the fade ends, so one set after start still fires.
            if (endListener != null) {
                endListener.onEnd(view);
            }
        }).start();
    }
}
