package transitions;

import android.view.View;

/** A view animation that runs its end listener, handing itself over, once it has played. */
public class RequestBuilder {
    public interface EndListener {
        void onEnd(RequestBuilder transition);
    }

    protected final View view;
    protected EndListener endListener;

    public RequestBuilder(View view) {
        this.view = view;
    }

    public RequestBuilder withEndListener(EndListener listener) {
        endListener = listener;
        return this;
    }

    protected void finished() {
        if (endListener != null) {
            endListener.onEnd(this);
        }
    }

    public void start() {
        view.animate().setDuration(300L).withEndAction(this::finished).start();
    }
}
