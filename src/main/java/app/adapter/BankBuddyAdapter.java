/*
 * Shows bank buddies as rows with a radio button, an avatar and a name, and keeps one selected row
 * in step with the models' active flags. getView inflates each row, wires the radio button and the
 * row click to selectRow, then hands the row to bindRow to size and fill it. selectRow reports the
 * position to the IndexListener, highlights the row, and when the position differs from
 * selectedIndex it moves the active flag from the old model to the new one and asks the list to
 * redraw. The list is stored as given and its models are changed in place.
 */
package app.adapter;

import com.miraria.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.github.abdularis.civ.CircleImageView;
import com.miraria.LayoutResources;
import com.miraria.StringResources;
import com.miraria.model.BankBuddyListModel;

import java.util.List;

import ui.ViewUtils;

import utils.C;
import utils.IndexListener;
import utils.PreferenceManager;

public class BankBuddyAdapter extends BaseAdapter {
    /**
     * Receives every position passed to selectRow, including a repeat tap on the row that is
     * already selected.
     */
    private final IndexListener selectionListener;
    private final List buddies;
    /**
     * Position whose model should hold the active flag. It starts at 0, so selectRow clears index
     * 0 on the first change, and the list must not be empty by then.
     */
    private int selectedIndex;

    public BankBuddyAdapter(List list, IndexListener indexListener) {
        this.buddies = list;
        this.selectionListener = indexListener;
        this.selectedIndex = 0;
    }

    /**
     * Only a change to checked is acted on. Unchecking is ignored because selectRow moves the
     * active flag itself when another row is chosen.
     */
    private void onCheckChanged(BuddyHolder buddyHolder, int i, ViewGroup viewGroup, CompoundButton compoundButton, boolean z) {
        if (z) {
            selectRow(buddyHolder, i, viewGroup);
        }
    }

    private void onRowClicked(BuddyHolder buddyHolder, int i, ViewGroup viewGroup, View view) {
        selectRow(buddyHolder, i, viewGroup);
    }

    /**
     * Sets padding, sizes and margins from the C instance's scaleWidth/scaleHeight results, then
     * fills the radio state, the name and the avatar from the model at position i.
     */
    private void bindRow(Context context, BuddyHolder buddyHolder, int i) {
        C scaler = C.getInstance();
        buddyHolder.rowLayout.setPadding(0, scaler.scaleHeight(10), 0, scaler.scaleHeight(10));
        ConstraintLayout.LayoutParams radioParams = (ConstraintLayout.LayoutParams) buddyHolder.radioButton.getLayoutParams();
        radioParams.width = scaler.scaleWidth(35);
        radioParams.height = scaler.scaleHeight(35);
        radioParams.leftMargin = scaler.scaleWidth(20);
        ConstraintLayout.LayoutParams avatarParams = (ConstraintLayout.LayoutParams) buddyHolder.avatar.getLayoutParams();
        avatarParams.width = scaler.scaleWidth(60);
        avatarParams.height = scaler.scaleHeight(60);
        avatarParams.leftMargin = scaler.scaleWidth(20);
        ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) buddyHolder.nameText.getLayoutParams();
        nameParams.leftMargin = scaler.scaleWidth(15);
        buddyHolder.nameText.setTypeface(scaler.secondaryTypeface);
        buddyHolder.nameText.setTextSize(0, scaler.scaleHeight(26));
        // The checked listener is already attached when this runs, so changing the button to
        // checked here calls onCheckChanged and then selectRow for an active row.
        buddyHolder.radioButton.setChecked(((BankBuddyListModel) this.buddies.get(i)).isActive());
        // When the buddy's name matches the stored user name, ignoring case, the _f_admin string
        // is appended to it. For example, "Sam" against a buddy "sam" shows "sam" followed by that
        // suffix.
        if (PreferenceManager.getInstance().getUserName().equalsIgnoreCase(((BankBuddyListModel) this.buddies.get(i)).getBuddyName())) {
            String str = ((BankBuddyListModel) this.buddies.get(i)).getBuddyName() + context.getResources().getString(R.string._f_admin);
            buddyHolder.nameText.setText(str);
        } else {
            buddyHolder.nameText.setText(((BankBuddyListModel) this.buddies.get(i)).getBuddyName());
        }
        // Setting the TextView as selected lets marquee ellipsizing scroll, if the layout uses it.
        buddyHolder.nameText.setSelected(true);
        String image = ((BankBuddyListModel) this.buddies.get(i)).getBuddyImage();
        // A missing image and the literal text "null" both fall back to the bundled default
        // avatar. Any other value is turned into a URL and loaded with Glide.
        if (image == null || image.equals("null")) {
            buddyHolder.avatar.setImageResource(R.drawable.default_avatar);
        } else {
            Glide.with(context).load(scaler.getImageUrl(image)).into(buddyHolder.avatar);
        }
    }

    /**
     * Runs for both a row tap and a radio check. The listener is told first, then the row is
     * highlighted and checked even when it is already selected.
     */
    private void selectRow(BuddyHolder buddyHolder, int i, ViewGroup viewGroup) {
        this.selectionListener.onIndexChanged(i);
        buddyHolder.rowLayout.setBackgroundColor(viewGroup.getResources().getColor(R.color.card_on_table_bg));
        buddyHolder.radioButton.setChecked(true);
        // Example: with selectedIndex 0, tapping row 2 sets row 2 active, clears row 0, triggers a
        // redraw and stores 2. Tapping row 2 again leaves the flags alone.
        if (this.selectedIndex != i) {
            ((BankBuddyListModel) this.buddies.get(i)).setActive(true);
            ((BankBuddyListModel) this.buddies.get(this.selectedIndex)).setActive(false);
            notifyDataSetChanged();
            this.selectedIndex = i;
        }
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.buddies.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.buddies.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh row, so the holder and the lambdas below belong to that row
        // alone.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bank_buddy, viewGroup, false);
        BuddyHolder buddyHolder = new BuddyHolder();
        buddyHolder.rowLayout = inflate.findViewById(R.id.buddy_row);
        buddyHolder.radioButton = inflate.findViewById(R.id.buddy_radio);
        buddyHolder.avatar = inflate.findViewById(R.id.buddy_avatar);
        buddyHolder.nameText = inflate.findViewById(R.id.buddy_name);
        // The highlight is applied only when this is the selected position and the freshly
        // inflated radio button reports checked. bindRow later resets the checked state from the
        // model.
        if (this.selectedIndex == i && buddyHolder.radioButton.isChecked()) {
            buddyHolder.rowLayout.setBackgroundColor(viewGroup.getResources().getColor(R.color.card_on_table_bg));
            buddyHolder.radioButton.setChecked(true);
        } else {
            buddyHolder.rowLayout.setBackgroundColor(viewGroup.getResources().getColor(R.color.transparent));
            buddyHolder.radioButton.setChecked(false);
        }
        // Both listeners capture this row's position i, so a tap always refers to the position the
        // row was built for.
        buddyHolder.radioButton.setOnCheckedChangeListener((compoundButton, z) -> onCheckChanged(buddyHolder, i, viewGroup, compoundButton, z));
        bindRow(viewGroup.getContext(), buddyHolder, i);
        ViewUtils.wrap(inflate).setOnClickListener(view2 -> onRowClicked(buddyHolder, i, viewGroup, view2));
        return inflate;
    }

    /**
     * Holds this row's views so the binding and click code can reach them without new lookups.
     */
    static class BuddyHolder {
        ConstraintLayout rowLayout;
        RadioButton radioButton;
        CircleImageView avatar;
        TextView nameText;
    }
}
