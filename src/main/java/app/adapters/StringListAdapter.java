/*
 * Shows a fixed String array as centered, equally sized text rows for the Chat_screen activity,
 * and uses each position as its item id. Each row's container and label are cached in a
 * StringViewHolder tag. The size, margins, font and text size are set only when a row is first
 * inflated, so binding just sets the label text.
 */
package app.adapters;

import utils.C;
import com.miraria.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miraria.Chat_screen;
import com.miraria.ResourceIds;

import utils.PreferenceManager;

public class StringListAdapter extends BaseAdapter {

    C util = C.getInstance();
    Chat_screen activity;
    /**
     * getCount, getItem and getView all read this array by index, so it must not be null.
     */
    String[] items;
    int layoutResId;

    public StringListAdapter(Chat_screen activity, int i, String[] strArr) {
        this.layoutResId = i;
        this.activity = activity;
        this.items = strArr;
    }

    class StringViewHolder {
        FrameLayout container;
        TextView label;
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int i) {
        return this.items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StringViewHolder stringViewHolder;
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(this.layoutResId, viewGroup, false);
            stringViewHolder = new StringViewHolder();
            stringViewHolder.label = (TextView) view.findViewById(R.id.stringItemLabel);
            stringViewHolder.container = (FrameLayout) view.findViewById(R.id.stringItemContainer);
            // The height is the scaled width times 64/456, which keeps a 456:64 shape. With
            // integer math, a scaled width of 912 gives a height of 128. Typing it as
            // MarginLayoutParams allows the setMargins call that follows.
            ViewGroup.MarginLayoutParams marginLayoutParams = new FrameLayout.LayoutParams(this.activity.appState.scaleByWidth(456), (this.activity.appState.scaleByWidth(456) * 64) / 456);
            // The left, top and right margins use scaleByHeight(14) and the bottom is 0, so each
            // row's top margin spaces it from the row above.
            marginLayoutParams.setMargins(this.activity.appState.scaleByHeight(14), this.activity.appState.scaleByHeight(14), this.activity.appState.scaleByHeight(14), 0);
            stringViewHolder.container.setLayoutParams(marginLayoutParams);
            // 17 is Gravity.CENTER.
            stringViewHolder.label.setGravity(17);
            TextView textView = stringViewHolder.label;
            textView.setTypeface(this.util.typeface);
            // The text size depends on the language at inflate time: 24 for "en" and 22 otherwise.
            // A recycled row keeps the size it was given then.
            if (PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
                TextView textView2 = stringViewHolder.label;
                textView2.setTextSize(0, this.activity.appState.scaleByHeight(24));
            } else {
                TextView textView3 = stringViewHolder.label;
                textView3.setTextSize(0, this.activity.appState.scaleByHeight(22));
            }
            view.setTag(stringViewHolder);
        } else {
            stringViewHolder = (StringViewHolder) view.getTag();
        }
        stringViewHolder.label.setText(this.items[i]);
        return view;
    }
}
