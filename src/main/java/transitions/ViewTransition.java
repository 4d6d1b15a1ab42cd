/*
 * Moves the view one full height down, animates translationY back to 0 in 300 ms, then calls
 * finished. An unlaid-out view has height 0, so it shows no slide.
 */
package transitions;

import android.view.View;

/** Slides the view up into place. */
public class ViewTransition extends RequestBuilder {
    public ViewTransition(View view) {
        super(view);
    }

    @Override
    public void start() {
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0f).setDuration(300L).withEndAction(this::finished).start();
    }
}
