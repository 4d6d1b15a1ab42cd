/*
 * Shows chat messages in a RecyclerView, choosing one of three row layouts from each message's
 * chat type: 1 for an image row, 2 for a progress row, and any other value for a text row.
 * getItemViewType and onBindViewHolder both switch on the same getChatType value, so the holder
 * created for a type is the one cast during binding. Each holder's static bind method forwards to
 * an instance method. That method writes the sender and message, loads an image through Glide, or
 * formats the timestamp depending on the signed-in user's role.
 */
package app.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miraria.IdResources;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds;
import com.miraria.model.ChatScreenDataModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import utils.C;

public class ChatAdapter extends RecyclerView.Adapter {

    /**
     * Keeps the caller's list reference, not a copy, so changes to it show once the caller
     * notifies the adapter; a null list counts as empty in getItemCount.
     */
    private final List messages;
    private final C helper = C.getInstance();
    boolean isOwnFirst;
    boolean isGroup;

    public ChatAdapter(List list, boolean isOwnFirst, boolean isGroup){
        this.messages = list;
        this.isOwnFirst = isOwnFirst;
        this.isGroup = isGroup;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatimage_item, parent, false);
                return new ChatImageViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatprogress_item, parent, false);
                return new ChatProgressViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iconchatmsg_item, parent, false);
                return new ChatTextViewHolder(view);
        }
    }


    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position){
        return ((ChatScreenDataModel)messages.get(position)).getChatType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatScreenDataModel model = (ChatScreenDataModel)messages.get(position);
        int type = model.getChatType();
        switch(type){
            case 1:
                ChatImageViewHolder.bindImage((ChatImageViewHolder)holder, model);
                break;
            case 2:
                ChatProgressViewHolder.bindProgress((ChatProgressViewHolder)holder, model);
                break;
            default:
                ChatTextViewHolder.bindText((ChatTextViewHolder)holder, model);
                break;
        }
    }


    public class ChatProgressViewHolder extends RecyclerView.ViewHolder{
        TextView messageText;
        ImageView avatar;
        ProgressBar progressBar;
        SeekBar seekBar;
        TextView timeText;
        /**
         * Only messageText is filled, as "from :message"; the other views found in the constructor
         * are never changed here.
         */
        static void bindProgress(ChatProgressViewHolder holder, ChatScreenDataModel model){
            holder.bindMessage(model);
        }
        ChatProgressViewHolder(View itemView) {
            super(itemView);
            messageText = (TextView)itemView.findViewById(R.id.progressMessageText);
            avatar = (ImageView)itemView.findViewById(R.id.progressAvatar);
            progressBar = (ProgressBar)itemView.findViewById(R.id.progressBar);
            seekBar = (SeekBar)itemView.findViewById(R.id.progressSeekBar);
            timeText = (TextView)itemView.findViewById(R.id.progressTimeText);
        }
        private void bindMessage(ChatScreenDataModel model){
            final String MESSAGE = model.getFrom() + " :" + model.getMessage();
            messageText.setText(MESSAGE);
        }
    }


    public class ChatImageViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView imageView;
        static void bindImage(ChatImageViewHolder holder, ChatScreenDataModel group){
            holder.bindImageMessage(group);
        }
        ChatImageViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.imageNameText);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
        private void bindImageMessage(ChatScreenDataModel imageChatData){
            final String MESSAGE = imageChatData.getFrom() + " :";
            nameText.setText(MESSAGE);
            loadImage(imageChatData.getImage(), imageView);
        }
    }

    /**
     * Resolves the URL through helper.resolveImageUrl and loads it as a GIF. The request caches
     * both source and transformed data on disk, center-crops into the view, and times out after
     * 20000 ms. Exceptions thrown while building the request are printed, and the view keeps what
     * it showed before.
     */
    private void loadImage(String url, ImageView imageView){
        try {
            Glide.with(imageView.getContext()).asGif().load(helper.resolveImageUrl(url)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).apply(RequestOptions.centerCropTransform()).apply(new RequestOptions().timeout(20000)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ChatTextViewHolder extends RecyclerView.ViewHolder {
        TextView messageText, timeText;
        ConstraintLayout bubble;
        static void bindText(ChatTextViewHolder holder, ChatScreenDataModel group){
            holder.bindMessage(group);
        }
        ChatTextViewHolder(View itemView) {
            super(itemView);

            messageText = (TextView) itemView.findViewById(R.id.textMessageText);
            timeText = (TextView) itemView.findViewById(R.id.textTimeText);
            bubble = (ConstraintLayout)itemView.findViewById(R.id.textBubble);
        }
        private void bindMessage(final ChatScreenDataModel textMessageData){
            // Set on every bind so a recycled row does not keep the previous message's bubble.
            int chatBubble = textMessageData.isPrivate() ? R.drawable.privatechat_messagelist_row: R.drawable.chat_messagelist_row;
            bubble.setBackgroundResource(chatBubble);

            new StringBuilder().append("bindView:getMessage ").append(textMessageData.getMessage());
            new StringBuilder().append("bindView:getTime ").append(textMessageData.getTime());



            // For example, sender "A" and message "hi" give "A :hi".
            final String MESSAGE = textMessageData.getFrom() + " :" + textMessageData.getMessage() ;
            messageText.setText(MESSAGE);


            // The time is shown only to users with role 1, and only for messages not in the list
            if (C.blockedWords != null && helper.session.getUser() != null) {
                // A null time also hides it, so every branch below sets timeText's visibility,
                // which a recycled row needs.
                if (helper.session.getUser().getRole() == 1 && !C.blockedWords.contains(textMessageData.getMessage()) && textMessageData.getTime() != null) {
                    if (textMessageData.getTime() != null){
                        try {
                            // The input pattern treats 'T' and 'Z' as literal characters, so
                            // parsing and formatting both use the device's default time zone with
                            // no shift. The shown value is "dd-MM-yyyy", a hyphen, then
                            // "HH:mm:ss.SSS" after the literal Z from ft_time is removed.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            SimpleDateFormat ft_date = new SimpleDateFormat("dd-MM-yyyy");
                            SimpleDateFormat ft_time = new SimpleDateFormat("HH:mm:ss.SSS'Z'");
                            Date date = null;

                            date = simpleDateFormat.parse(textMessageData.getTime());

                            String dateString = ft_date.format(date);
                            String timeString = ft_time.format(date);

                            // The time is made visible only after parsing succeeds. If parsing
                            // fails, timeText is hidden.
                            timeText.setVisibility(View.VISIBLE);

                            timeText.setText(dateString + "-"+(timeString.replace("Z","")));


                        } catch (ParseException e) {
                            e.printStackTrace();
                            timeText.setVisibility(View.GONE);
                        }
                    }else {
                        timeText.setVisibility(View.GONE);
                    }
                }
                else {
                    timeText.setVisibility(View.GONE);
                }
            }
            else {
                timeText.setVisibility(View.GONE);
            }
        }
    }
}
