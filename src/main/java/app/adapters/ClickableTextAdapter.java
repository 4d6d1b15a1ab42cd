/*
 * Displays an array of strings as rows in a RecyclerView and reports a tap on a row by sending a
 * Message to the supplied Handler, with the tapped string as obj and the helper's click code as
 * what. Each row's text view is styled once, when its holder is created; binding only sets the
 * text.
 */
package app.adapters;

import com.miraria.R;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import ui.ViewUtils;

import utils.C;

public class ClickableTextAdapter extends RecyclerView.Adapter {

   private final String[] objects;
    Handler handler;
    C helper = C.getInstance();
    public ClickableTextAdapter(String[] objects,Handler handler) {
        this.objects = objects;
        this.handler = handler;
    }

    /**
     * Elements must be Strings, since they are copied into a String array, which the array
     * constructor then holds.
     */
    public ClickableTextAdapter(java.util.List<?> objects, Handler handler) {
        this(objects.toArray(new String[0]), handler);
    }



   class TextItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvId;

        TextItemViewHolder(View view) {
            super(view);
            tvId = view.findViewById(R.id.itemText);

            tvId.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleText(22));
            tvId.setTypeface(helper.typeface);
            tvId.setSelected(true);

            ViewUtils.wrap(tvId).setOnClickListener(v->  onItemClicked(v));

        }
        private void onItemClicked(View view) {
            Message message = new Message();
            // Reads the string at the holder's current adapter position at the moment of the tap,
            // not the position it was last bound to.
            message.obj = objects[getAdapterPosition()];
            message.what = helper.messages.clickWhat;
            handler.sendMessage(message);
        }
    }

    public void bindText(TextItemViewHolder viewHolder, int position) {
        viewHolder.tvId.setText(objects[position]);
    }


    @Override
    public TextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView = inflater.inflate(R.layout.textListItem, parent, false);
        return new TextItemViewHolder(contactView);
    }

    @Override
    public int getItemCount() {
        // A null array throws here; the catch turns that into an empty list.
        try {
            return objects.length;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because every holder is made by onCreateViewHolder.
        bindText((TextItemViewHolder) viewHolder, i);
    }


}
