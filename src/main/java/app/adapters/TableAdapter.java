/*
 * Shows a list of UserProfile items, one row each, with the score and streak formatted through
 * scaler, a rank-level-over-losses text, and a seek bar whose progress is that ratio as a whole
 * percent. Rows are inflated from the layout id given to the constructor and styled once; a
 * TableViewHolder kept in the view's tag lets recycled rows skip that work. Every call hides the
 * bar, rebinds the texts and progress, and attaches a touch listener that consumes every touch.
 */
package app.adapters;

import com.miraria.R;

import app.bets.UserProfile;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miraria.IdResources;
import com.miraria.PlayOnTables;

import java.util.ArrayList;

import utils.C;

/**
 * The list is passed to the ArrayAdapter superclass and also kept here, because getView reads
 * items directly.
 */
public class TableAdapter  extends ArrayAdapter {
	int layoutResId;
	PlayOnTables tables;
	ArrayList items;
	C scaler = C.getInstance();

	public TableAdapter(PlayOnTables tables, int layoutResId, ArrayList items) {
		super(tables, layoutResId, items);
		this.layoutResId=layoutResId;
		this.tables=tables;
		this.items=items;
	}






	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TableViewHolder holder = null;
		// Recycle ViewHolder's items
		if (convertView == null) {
			LayoutInflater inflater = tables.getLayoutInflater();
			convertView = inflater.inflate(layoutResId, parent, false);
			holder = new TableViewHolder();
			holder.indexText = (TextView) convertView.findViewById(R.id.indexText);
			holder.leftText = (TextView) convertView.findViewById(R.id.leftText);
			holder.rightText = (TextView) convertView.findViewById(R.id.rightText);
			holder.ratioText = (TextView)convertView.findViewById(R.id.ratioText);
			holder.progressBar = (SeekBar)convertView.findViewById(R.id.progressBar);
			holder.indexText.setTypeface(scaler.typeface);
			holder.indexText.setTextSize(TypedValue.COMPLEX_UNIT_PX,tables.app.scaleHeight(25));
			holder.indexText.setTextColor(tables.getResources().getColor(R.color.secondaryText));
			// The nickname is still written on every bind, but this view stays hidden because
			// nothing here makes it visible again.
			holder.indexText.setVisibility(View.GONE);
			holder.leftText.setTypeface(scaler.typeface);
			holder.leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX,tables.app.scaleHeight(25));
			holder.leftText.setTextColor(tables.getResources().getColor(R.color.secondaryText));
			holder.leftText.setCompoundDrawablePadding(scaler.scaleWidth(10));
			holder.leftText.setPadding(scaler.scaleWidth(100),0,0,0);
			holder.rightText.setTypeface(scaler.typeface);
			holder.rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tables.app.scaleHeight(28));
			holder.rightText.setTextColor(tables.getResources().getColor(R.color.primaryText));
			holder.rightText.setCompoundDrawablePadding(scaler.scaleWidth(10));
			holder.rightText.setPadding(scaler.scaleWidth(100),0,0,0);
			holder.ratioText.setTypeface(scaler.typeface);
			holder.ratioText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tables.app.scaleHeight(25));
			holder.ratioText.setTextColor(tables.getResources().getColor(R.color.secondaryText));
			LinearLayout layoutItem = (LinearLayout)convertView.findViewById(R.id.layoutItem);
			// New params replace the layout's own, fixing each row's height at the scaled value
			// for 90 and filling the parent's width.
			ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tables.app.scaleHeight(90));
			layoutItem.setLayoutParams(layoutParams);
			convertView.setTag(holder);

		} else {
			holder = (TableViewHolder) convertView.getTag();
		}
		// The bar is hidden on every bind, and its progress below is set on the hidden view.
		holder.progressBar.setVisibility(View.GONE);

		// Every element of items must be a UserProfile, or this cast throws.
		UserProfile item = (UserProfile) items.get(position);

			holder.indexText.setText(String.valueOf(item.getNickname()));

			// assign other views
			holder.leftText.setText(scaler.formatNumber(item.getScore()));
			holder.rightText.setText(scaler.formatNumber(item.getStreak()));
			// A rank level of 3 with 4 losses shows "3/4".
			holder.ratioText.setText(String.valueOf(item.getRankLevel())+"/"+String.valueOf(item.getLosses()));
			int ratio  = 0;
			// With zero losses, or a rank level of zero or below, the ratio stays 0, and no
			// division by zero can happen.
			if(item.getRankLevel()>0 && item.getLosses()!=0){

				// Integer division truncates: 3 of 4 gives 75, and 1 of 3 gives 33.
				ratio = (item.getRankLevel() * 100) / item.getLosses();
			}
			holder.progressBar.setProgress(ratio);
			// The listener is attached again on every bind, so each recycled bar ignores drags.
			holder.progressBar.setOnTouchListener((View v, MotionEvent event)->{
				return consumeTouch(v,event);
			});

		return convertView;
	}
	/**
	 * Holds the views found once per inflated row, including the bar that is hidden and refilled
	 * on every bind.
	 */
	class TableViewHolder {
		TextView indexText;
		TextView leftText;
		TextView rightText;
		TextView ratioText;
		SeekBar progressBar;
	}
	// Swallows every touch so the bar cannot be dragged by the user
	private static boolean consumeTouch(View v, MotionEvent event) {
		return true;
	}

}
