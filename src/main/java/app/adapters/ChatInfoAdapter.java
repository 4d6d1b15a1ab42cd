/*
 * Shows a list of LabelPair rows as label and value pairs for the Chat_screen activity. The
 * ArrayAdapter superclass is given the same list as rows, so the positions it reports are the ones
 * getView reads. Each row's two TextViews are cached in a ChatInfoViewHolder tag and are styled
 * only when the row is first inflated.
 */
package app.adapters;

import utils.C;
import com.miraria.R;

import app.bets.LabelPair;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miraria.Chat_screen;
import com.miraria.ResourceIds;

import java.util.ArrayList;


public class ChatInfoAdapter extends ArrayAdapter {

    Chat_screen activity;
    C util = C.getInstance();
    int layoutResId;
    ArrayList rows;

    public ChatInfoAdapter(Chat_screen activity, int i, ArrayList chatInfoData) {
        super(activity, i, chatInfoData);
        this.layoutResId = i;
        this.activity = activity;
        this.rows = chatInfoData;
    }

    class ChatInfoViewHolder {
        TextView keyView;
        TextView valueView;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChatInfoViewHolder chatInfoViewHolder;
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(this.layoutResId, viewGroup, false);
            chatInfoViewHolder = new ChatInfoViewHolder();
            chatInfoViewHolder.keyView = (TextView) view.findViewById(R.id.chatInfoKey);
            chatInfoViewHolder.valueView = (TextView) view.findViewById(R.id.chatInfoValue);
            // -2 is WRAP_CONTENT. The scaled left and bottom margins apply only to the key view.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.leftMargin = this.activity.appState.scaleByWidth(20);
            layoutParams.bottomMargin = this.activity.appState.scaleByHeight(12);
            chatInfoViewHolder.keyView.setLayoutParams(layoutParams);
            chatInfoViewHolder.keyView.setTypeface(this.util.typeface);
            // Unit 0 is pixels, so the scaled heights are used directly, and the key text is set
            // smaller than the value text.
            chatInfoViewHolder.keyView.setTextSize(0, this.activity.appState.scaleByHeight(22));
            chatInfoViewHolder.valueView.setTypeface(this.util.typeface);
            chatInfoViewHolder.valueView.setTextSize(0, this.activity.appState.scaleByHeight(26));
            view.setTag(chatInfoViewHolder);
        } else {
            chatInfoViewHolder = (ChatInfoViewHolder) view.getTag();
        }
        LabelPair labelPair = (LabelPair) this.rows.get(i);
        // getSecondary() is used as the label and getPrimary() as the value. A secondary of
        // "Level" and a primary of "7" show as "Level:" and " 7", with the leading space
        // separating the two.
        chatInfoViewHolder.keyView.setText(labelPair.getSecondary() + ":");
        chatInfoViewHolder.valueView.setText(" " + labelPair.getPrimary());
        return view;
    }
}
