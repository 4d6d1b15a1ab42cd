/*
 * Sets alpha to 0, animates it to 1 over 300 ms, then calls finished so the end listener runs.
 */
package transitions;

import android.view.View;

/** Fades the view in. */
public class ViewFadeTransition extends ViewTransition {
    public ViewFadeTransition(View view) {
        super(view);
    }

    @Override
    public void start() {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300L).withEndAction(this::finished).start();
    }
}
