/*
 * Backs a RecyclerView of feedback chat messages and lays each one out by whether its sender id
 * matches the stored user id. One layout serves all rows: onCreateViewHolder inflates it, and
 * FeedbackHolder sizes its views once. onBindViewHolder then hands each position to bindMessage,
 * which sets visibilities, bubble background and alignment. The user's image messages are loaded
 * by Glide through loadImage, which shows a progress bar until the drawable arrives. When the
 * image at the final position loads, the ScrollCallback receives the item count.
 */
package app.adapters;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import utils.C;
import com.miraria.R;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.miraria.Activity_Feddback;

import java.util.List;


import utils.PreferenceManager;
import utils.ScrollCallback;

public class FeedbackAdapter extends RecyclerView.Adapter {

    C config = C.getInstance();
    /**
     * Raw list of Activity_Feddback.FeedbackMessage; a null list yields a count of 0.
     */
    private final List messages;
    /**
     * Receives onLastItemLoaded when the last position's image has been shown.
     */
    private final ScrollCallback listener;

    public FeedbackAdapter(List messages, ScrollCallback listener) {
        this.messages = messages;
        this.listener = listener;
    }

    /**
     * An empty URL leaves the views untouched. A URL without "http" gets baseUrl prepended, so
     * "img/a.png" becomes baseUrl + "img/a.png". While loading, messageTextView is hidden, and the
     * image is INVISIBLE so it keeps its layout space.
     */
    private void loadImage(String imageurl, ImageView imageView, TextView messageTextView, final ProgressBar progressBar, final int position) {
        if (imageurl.length() > 0) {
            if (!imageurl.contains("http")) {
                imageurl = this.config.baseUrl + imageurl;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SetImage to Feedback PP >>>> ");
            stringBuilder.append(imageView);
            stringBuilder.append(" URL >>>> ");
            stringBuilder.append(imageurl);
            messageTextView.setVisibility(View.GONE);
            imageView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // Glide.with(imageView) ties the request to that view's lifecycle, and into(imageView)
            // replaces any earlier request on the same view.
            Glide.with(imageView).load(imageurl).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // Only the spinner is hidden; returning false lets Glide carry on with its
                    // normal failure handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // The listener is raw, so the resource arrives as Object and is cast to
                    // Drawable here.
                    return showLoadedImage((Drawable) resource, model, target, dataSource, isFirstResource);
                }

                public boolean showLoadedImage(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    messageTextView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(resource);
                    progressBar.setVisibility(View.GONE);
                    // Notify once the image of the last item has been shown
                    if (FeedbackAdapter.this.getItemCount() - 1 == position) {
                        // With 8 messages only position 7 passes, so the callback receives 8;
                        // position is the value captured when the load started.
                        FeedbackAdapter.this.listener.onLastItemLoaded(FeedbackAdapter.this.getItemCount());
                    }
                    // Returning false lets Glide also deliver the resource to its target, after
                    // the drawable has already been set directly above.
                    return false;
                }
            }).into(imageView);
        }
    }

    /**
     * Every branch sets visibilities explicitly, because the holder may be recycled from a row of
     * the other kind.
     */
    public void bindMessage(FeedbackHolder holder, int position) {
        Activity_Feddback.FeedbackMessage message = (Activity_Feddback.FeedbackMessage) this.messages.get(position);
        holder.messageText.setText(message.getMessage());
        holder.timeText.setText(message.getTime());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.timeText.getLayoutParams();
        // Compares the sender id with the stored user id, so getFromId must not be null.
        if (message.getFromId().equals(PreferenceManager.getStoredUserId())) {
            holder.photoImage.setVisibility(View.GONE);
            // 8388613 is Gravity.END, so the user's own messages sit on the end side.
            holder.bubble.setGravity(8388613);
            if (((Activity_Feddback.FeedbackMessage) this.messages.get(position)).getType().equalsIgnoreCase("image")) {
                holder.messageText.setVisibility(View.GONE);
                // Image content is loaded into avatarImage, and timeText stays hidden until the
                // image is ready.
                loadImage(((Activity_Feddback.FeedbackMessage) this.messages.get(position)).getContent(), holder.avatarImage, holder.timeText, holder.progressBar, position);
            } else {
                // Cancels any image load still pending on a recycled holder, so it cannot appear
                // on a text row.
                Glide.with(holder.avatarImage).clear(holder.avatarImage);
                holder.progressBar.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.messageText.setVisibility(View.VISIBLE);
                holder.avatarImage.setVisibility(View.GONE);
                holder.messageText.setBackgroundResource(R.drawable.feedbackBubbleOwn);
                holder.messageText.setPadding(this.config.scaledWidth(15), this.config.scaledWidth(15), this.config.scaledWidth(30), this.config.scaledWidth(15));
                holder.messageText.setGravity(8388611);
                // Caps the text at half the screen minus a scaled gap; for example, a width of
                // 1080 gives 540 minus scaledWidth(20).
                holder.messageText.setMaxWidth((this.config.screenWidth / 2) - this.config.scaledWidth(20));
            }
            // 8388611 is Gravity.START, written into the time view's existing layout params
            // object.
            params.gravity = 8388611;
        } else {
            // Other senders' messages start from the start side and show the sender photo.
            holder.bubble.setGravity(8388611);
            holder.photoImage.setVisibility(View.VISIBLE);
            // Same reason as in the own-text branch: stale image loads from a recycled holder are
            // cancelled.
            Glide.with(holder.avatarImage).clear(holder.avatarImage);
            holder.progressBar.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.VISIBLE);
            holder.messageText.setVisibility(View.VISIBLE);
            holder.avatarImage.setVisibility(View.GONE);
            holder.messageText.setBackgroundResource(R.drawable.feedbackBubbleOther);
            holder.messageText.setPadding(this.config.scaledWidth(20), this.config.scaledWidth(15), this.config.scaledWidth(15), this.config.scaledWidth(15));
            holder.messageText.setGravity(8388613);
            holder.messageText.setMaxWidth((this.config.screenWidth / 2) - this.config.scaledWidth(40));
            // Gravity.END for the time; the max width above leaves a wider gap (40 scaled) than
            // for the user's own text.
            params.gravity = 8388613;
        }
    }

    @Override
    public FeedbackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so the own and other layouts differ only in what
        // bindMessage sets.
        return new FeedbackHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feedbackItem, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.messages != null ? this.messages.size() : 0;
    }

    @Override
    public long getItemId(int n) {
        // Ids are plain positions and not tied to message identity.
        return (long) n;
    }

    public class FeedbackHolder extends RecyclerView.ViewHolder {
        public LinearLayout bubble;
        public ImageView avatarImage;
        public TextView messageText;
        public ImageView photoImage;
        public ProgressBar progressBar;
        public TextView timeText;

        FeedbackHolder(View view) {
            super(view);
            this.messageText = view.findViewById(R.id.feedbackMessage);
            this.timeText = view.findViewById(R.id.feedbackTime);
            this.photoImage = view.findViewById(R.id.feedbackPhoto);
            this.bubble = view.findViewById(R.id.feedbackBubble);
            this.avatarImage = view.findViewById(R.id.feedbackImage);
            this.progressBar = view.findViewById(R.id.feedbackProgress);
            // Makes the sender photo a square 60 scaled units wide, with side and bottom margins
            // set once per holder.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.photoImage.getLayoutParams();
            params.height = params.width = FeedbackAdapter.this.config.scaledWidth(60);
            params.setMargins(FeedbackAdapter.this.config.scaledWidth(10), 0, FeedbackAdapter.this.config.scaledWidth(10), FeedbackAdapter.this.config.scaledWidth(30));
            this.messageText.setPadding(FeedbackAdapter.this.config.scaledWidth(10), FeedbackAdapter.this.config.scaledWidth(15), FeedbackAdapter.this.config.scaledWidth(30), FeedbackAdapter.this.config.scaledWidth(15));
            this.messageText.setTextSize(0, (float) FeedbackAdapter.this.config.scaledHeight(22));
            this.messageText.setTypeface(FeedbackAdapter.this.config.typeface);
            this.timeText.setTextSize(0, (float) FeedbackAdapter.this.config.scaledHeight(16));
            this.timeText.setTypeface(FeedbackAdapter.this.config.typeface);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((FeedbackHolder) holder, position);
    }
}
