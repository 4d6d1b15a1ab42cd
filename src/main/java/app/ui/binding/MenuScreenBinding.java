/*
 * Binds a menu and settings layout, which also holds an ad template, to the AdLayoutBinding
 * superclass, and the layout has no data variables. A static map assigns each of sixty view ids a
 * slot from 1 to 60 in the array that mapBindings fills, and slot 0 is the root. The private
 * constructor casts those slots, in the superclass's parameter order, into its view fields. After
 * that, invalidateAll, hasPendingBindings and executeBindings only set, read and clear one dirty
 * flag, and no pass changes a view.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.miraria.ResourceIds;

public class MenuScreenBinding extends AdLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Keys are view ids and values are array slots; every id must get a distinct slot, or two
	 * views would compete for one entry.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    /**
     * Begins at -1, with all bits set, so the binding counts as pending from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

	static {
		sViewsWithIds.put(R.id.menuFrame, 1);
        sViewsWithIds.put(R.id.menuPanel, 2);
        sViewsWithIds.put(R.id.adContainer, 3);
        sViewsWithIds.put(R.id.nativeAdTemplate, 4);
        sViewsWithIds.put(R.id.menuButtonBar, 5);
        sViewsWithIds.put(R.id.menuMessageText, 6);
        sViewsWithIds.put(R.id.menuButton1, 7);
        sViewsWithIds.put(R.id.menuButton2, 8);
        sViewsWithIds.put(R.id.menuButton3, 9);
        sViewsWithIds.put(R.id.menuButton4, 10);
        sViewsWithIds.put(R.id.menuButton5, 11);
        sViewsWithIds.put(R.id.settingsFrame, 12);
        sViewsWithIds.put(R.id.headerTitle, 13);
        sViewsWithIds.put(R.id.settingsScroll, 14);
        sViewsWithIds.put(R.id.settingsList, 15);
        sViewsWithIds.put(R.id.settingsPanel, 16);
        sViewsWithIds.put(R.id.settingsTitle, 17);
        sViewsWithIds.put(R.id.settingsImage1, 18);
        sViewsWithIds.put(R.id.settingsImage2, 19);
        sViewsWithIds.put(R.id.optionIcon1, 20);
        sViewsWithIds.put(R.id.optionLabel1, 21);
        sViewsWithIds.put(R.id.optionCheck1, 22);
        sViewsWithIds.put(R.id.optionIcon2, 23);
        sViewsWithIds.put(R.id.optionLabel2, 24);
        sViewsWithIds.put(R.id.optionCheck2, 25);
        sViewsWithIds.put(R.id.optionIcon3, 26);
        sViewsWithIds.put(R.id.optionLabel3, 27);
        sViewsWithIds.put(R.id.optionCheck3, 28);
        sViewsWithIds.put(R.id.optionIcon4, 29);
        sViewsWithIds.put(R.id.optionLabel4, 30);
        sViewsWithIds.put(R.id.optionCheck4, 31);
        sViewsWithIds.put(R.id.optionIcon5, 32);
        sViewsWithIds.put(R.id.optionLabel5, 33);
        sViewsWithIds.put(R.id.optionCheck5, 34);
        sViewsWithIds.put(R.id.optionIcon6, 35);
        sViewsWithIds.put(R.id.optionRow6, 36);
        sViewsWithIds.put(R.id.optionLabel6, 37);
        sViewsWithIds.put(R.id.optionCheck6, 38);
        sViewsWithIds.put(R.id.optionIcon7, 39);
        sViewsWithIds.put(R.id.linkRow1, 40);
        sViewsWithIds.put(R.id.linkLabel1, 41);
        sViewsWithIds.put(R.id.linkImage1, 42);
        sViewsWithIds.put(R.id.linkIcon1, 43);
        sViewsWithIds.put(R.id.linkRow2, 44);
        sViewsWithIds.put(R.id.linkLabel2, 45);
        sViewsWithIds.put(R.id.linkValue2, 46);
        sViewsWithIds.put(R.id.linkIcon2, 47);
        sViewsWithIds.put(R.id.linkRow3, 48);
        sViewsWithIds.put(R.id.linkLabel3, 49);
        sViewsWithIds.put(R.id.linkImage3, 50);
        sViewsWithIds.put(R.id.linkIcon3, 51);
        sViewsWithIds.put(R.id.linkRow4, 52);
        sViewsWithIds.put(R.id.linkLabel4, 53);
        sViewsWithIds.put(R.id.linkImage4, 54);
        sViewsWithIds.put(R.id.linkIcon4, 55);
        sViewsWithIds.put(R.id.linkRow5, 56);
        sViewsWithIds.put(R.id.linkLabel5, 57);
        sViewsWithIds.put(R.id.linkImage5, 58);
        sViewsWithIds.put(R.id.footerText, 59);
        sViewsWithIds.put(R.id.footerImage, 60);

	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldCount is 0, so no observable is ever registered and no field change can arrive
		// that needs a rebind.
		return false;
	}

	public MenuScreenBinding(DataBindingComponent bindingComponent, View root) {
		// The highest slot in sViewsWithIds is 60 and slot 0 is the root, so the array must hold
		// 61 entries; a new view id needs both a new slot and a larger size here.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
	}

	private MenuScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The order matches the superclass constructor, not the slots. For example, adContainer in
		// slot 3 comes first as a RelativeLayout, settingsFrame in slot 12 comes second, and
		// footerImage in slot 60 comes third. Moving an argument, or casting a slot to the wrong
		// widget type, either sends a view to the wrong field or throws ClassCastException when
		// the screen is inflated.
		super(bindingComponent, root, 0, (RelativeLayout) bindings[3], (FrameLayout) bindings[12],
				(ImageView) bindings[60], (Button) bindings[7], (TextView) bindings[46], (TextView) bindings[45], (Button) bindings[9], (ImageView) bindings[42],
				(TextView) bindings[41], (Button) bindings[8], (LinearLayout) bindings[5], (ConstraintLayout) bindings[2],
				(LinearLayout) bindings[56], (LinearLayout) bindings[44], (LinearLayout) bindings[40], (LinearLayout) bindings[48], (LinearLayout) bindings[52],
				(LinearLayout) bindings[36], (ConstraintLayout) bindings[16], (ImageView) bindings[20], (ImageView) bindings[23], (ImageView) bindings[55],
				(ImageView) bindings[26], (ImageView) bindings[29], (ImageView) bindings[32],(ImageView) bindings[35],(ImageView) bindings[39],
				(ImageView) bindings[43],(ImageView) bindings[47],(ImageView) bindings[51],(TextView) bindings[13], (ConstraintLayout) bindings[0],
				(FrameLayout) bindings[1],(Button) bindings[10],(CheckBox)bindings[28],(TextView)bindings[27], (TemplateView) bindings[4],
				(ImageView)bindings[18],(ImageView)bindings[50],(TextView)bindings[49],(CheckBox)bindings[31],(TextView)bindings[30],
				(ScrollView) bindings[14],(TextView) bindings[6],(LinearLayout)bindings[15],(CheckBox)bindings[25],(TextView)bindings[24],
				(CheckBox)bindings[34],(TextView)bindings[33],(Button)bindings[11],(ImageView)bindings[54], (ImageView)bindings[58],
				(TextView) bindings[57],(TextView) bindings[53],(TextView)bindings[59],(CheckBox)bindings[22],(TextView) bindings[21],(CheckBox)bindings[38],
				(TextView)bindings[37],(ImageView)bindings[19],(TextView)bindings[17]);

		// Clears the plain tag on constraintLayout3 once the views are mapped; setRootTag then
		// stores this binding on the root view.
		this.constraintLayout3.setTag((Object) null);

		setRootTag(root);
		// Sets the dirty bit and asks the framework for a binding pass.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Uses the same monitor as the writers of mDirtyFlags, so a flag set on another thread
			// is visible here.
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}


	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Any nonzero value counts as pending, so the bit chosen only needs to differ from 0.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Clearing is the whole pass; no view values are applied.
			mDirtyFlags = 0x0L;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variableId returns false.
        return false;
    }
}
