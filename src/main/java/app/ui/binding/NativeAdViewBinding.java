/*
 * Binds a TableInfo model to a native-ad layout. It formats the blind, buy-in, sponsored and
 * headline amounts, chooses the player-count text and the visibility of a group of views, and
 * writes them into TextViews held by the superclass. Views are located once by mapBindings.
 * setAdModel and invalidateAll mark dirty bits and request a rebind, and executeBindings later
 * snapshots and clears those bits under the object lock and recomputes only what they cover. Font
 * styles are reapplied only on a full invalidate, while model changes refresh the texts.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.miraria.ResourceIds;
import com.miraria.ResourceIds2;

import app.ui.binding.TextSetter;
import app.bets.TableInfo;
import game.ui.helpers.GeneralHelper;
import app.ui.binding.ViewHelper;

public class NativeAdViewBinding extends NativeAdLayoutBinding {

    /**
     * sIncludes is null since no layouts are included. sViewsWithIds gives slots 18 to 29 of the
     * 30-slot array from mapBindings to views found by resource id, while slots 0 to 17 are filled
     * from the views' binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout4;

    // bit 0: model changed, bit 1: full invalidate
    private long mDirtyFlags = ~0L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.VIEW_ID_9, 18);
        sViewsWithIds.put(R.id.VIEW_ID_12, 19);
        sViewsWithIds.put(R.id.VIEW_ID_11, 20);
        sViewsWithIds.put(R.id.VIEW_ID_7, 21);
        sViewsWithIds.put(R.id.VIEW_ID_14, 22);
        sViewsWithIds.put(R.id.VIEW_ID_8, 23);
        sViewsWithIds.put(R.id.VIEW_ID_15, 24);
        sViewsWithIds.put(R.id.VIEW_ID_16, 25);
        sViewsWithIds.put(R.id.VIEW_ID_13, 26);
        sViewsWithIds.put(R.id.VIEW_ID_17, 27);
        sViewsWithIds.put(R.id.VIEW_ID_18, 28);
        sViewsWithIds.put(R.id.VIEW_ID_19, 29);
    }

    // region Constructor
    public NativeAdViewBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 30, sIncludes, sViewsWithIds));
    }

    private NativeAdViewBinding(DataBindingComponent component,
                                View root,
                                Object[] bindingComponents) {
        // Each slot is cast to the type the superclass constructor expects at that position. A
        // slot holding a different kind of view fails here with ClassCastException, so the slot
        // numbers must match the layout.
        super(component, root, 0,
              (RelativeLayout) bindingComponents[18],
              (TextView) bindingComponents[2],
              (TextView) bindingComponents[3],
              (TextView) bindingComponents[4],
              (TextView) bindingComponents[5],
              (ImageView) bindingComponents[20],
              (Group) bindingComponents[17],
              (View) bindingComponents[21],
              (ImageView) bindingComponents[22],
              (ImageView) bindingComponents[23],
              (ImageView) bindingComponents[24],
              (ImageView) bindingComponents[25],
              (ImageView) bindingComponents[27],
              (ImageView) bindingComponents[28],
              (ImageView) bindingComponents[29],
              (TextView) bindingComponents[8],
              (TextView) bindingComponents[9],
              (TextView) bindingComponents[13],
              (TextView) bindingComponents[14],
              (TextView) bindingComponents[6],
              (TextView) bindingComponents[7],
              (TextView) bindingComponents[10],
              (ImageView) bindingComponents[26],
              (TextView) bindingComponents[11],
              (TextView) bindingComponents[12],
              (TextView) bindingComponents[15],
              (TextView) bindingComponents[16],
              (TextView) bindingComponents[1],
              (TemplateView) bindingComponents[19]);
        // Clearing the tags that mapBindings used to find these views frees each view's tag for
        // other code; the views found by id alone are not touched.
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.ctaText.setTag(null);
        this.headlineText.setTag(null);
        this.adGroup.setTag(null);
        this.advertiserText.setTag(null);
        this.storeText.setTag(null);
        this.ratingText.setTag(null);
        this.appNameText.setTag(null);
        this.ageText.setTag(null);
        this.sponsoredText.setTag(null);
        this.socialText.setTag(null);
        this.extraText.setTag(null);
        this.hintText.setTag(null);
        this.footerText.setTag(null);
        this.headerText.setTag(null);
        this.captionText.setTag(null);
        this.rootLayout4 = (ConstraintLayout) bindingComponents[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // endregion Constructor

    // region Lifecycle methods - invalidateAll, hasPendingBindings, executeBindings
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces a pending model bit, which costs nothing because every text
            // update runs when either bit of mask 0x3 is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock lets setAdModel calls made during this pass
            // set new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TableInfo model = adModel;
        long dirtyFlags2OrMask = (dirtyFlags & 0x3L);
        int valueSet = 1;
        String strNumPlayers;
        String strBlindText;
        String strResponce;
        int tablePlayerLevelGetInt0;
        String strBuyin;
        int tablePlayerLevelGetInt;
        String stringResourceState;
        int adGroupVisibility;
        // Bits from 0x4 upward are added only to this local copy, to record which branch each
        // choice took; they gate the optional lookups later in this method.
        if (dirtyFlags2OrMask != 0) {
            int tableSeek;
            long tableBlind;
            int tableBuyingGetInt;
            String strSponsored;
            int tableAdSpeedGetInt;
            int tableAdTypeGetInt;
            if (model != null) {
                tableSeek = model.getSeatType();
                tableBlind = model.getBlind();
                tableBuyingGetInt = model.getBuyIn();
                tableAdTypeGetInt = model.getAdType();
                strSponsored = model.getSponsored();
                tableAdSpeedGetInt = model.getState();
            } else {
                tableBlind = 0;
                tableAdTypeGetInt = 0;
                tableSeek = 0;
                tableBuyingGetInt = 0;
                strSponsored = null;
                tableAdSpeedGetInt = 0;
            }
            strNumPlayers = GeneralHelper.getDisplayName(getRoot().getContext(), model);
            // Seat type 0 selects the two_player string below and sets local bit 0x20; any other
            // value selects four_player and sets bit 0x10.
            int seatGetInt = tableSeek == 0 ? 1 : 0;

            strBlindText = GeneralHelper.formatNumber(tableBlind);

            strResponce = GeneralHelper.formatNumber(tableBuyingGetInt);

            // Ad type 1 makes adGroup visible; any other value hides it with GONE.
            tablePlayerLevelGetInt0 = tableAdTypeGetInt == 1 ? 1 : 0;
            strBuyin = GeneralHelper.capitalizeWords(strSponsored);

            // State 0 sets local bits 0x8 and 0x200, which enables the sponsored-amount lookup;
            // any other state sets 0x4 and 0x100.
            tablePlayerLevelGetInt = tableAdSpeedGetInt == 0 ? 1 : 0;

            if (dirtyFlags2OrMask != 0) {
                dirtyFlags |= seatGetInt != 0 ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= tablePlayerLevelGetInt0 != 0 ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= tablePlayerLevelGetInt != 0 ? 0x208L : 0x104L;
            }

            stringResourceState = advertiserText.getResources().getString(seatGetInt != 0 ? R.string.two_player : R.string.four_player);
            adGroupVisibility = tablePlayerLevelGetInt0 != 0 ? View.VISIBLE : View.GONE;
        } else {
            // These defaults only satisfy Java's definite-assignment rule. Every read of them is
            // guarded by the same 0x3 mask, so they never reach a view.
            stringResourceState = null;
            tablePlayerLevelGetInt0 = 0;
            strNumPlayers = null;
            adGroupVisibility = 0;
            strBlindText = null;
            strResponce = null;
            strBuyin = null;
            tablePlayerLevelGetInt = 0;
        }

        // Bit 0x8 is set only when the state is 0, so the sponsored amount is formatted only when
        // it will be shown; a null model gives formatNumber(0L).
        String strSatellite = (dirtyFlags & 0x8L) != 0
                ? GeneralHelper.formatNumber(model != null ? model.getSponsoredAmount() : 0L) : null;

        long dirtyFlags2AndMask = (dirtyFlags & 0x3L);
        // valueSet ends up 1 when the state is 0, otherwise 1 when the ad type is 1, and 0 in
        // every other case; it decides whether the headline amount is looked up.
        if (dirtyFlags2AndMask != 0) {
            if (tablePlayerLevelGetInt == 0) {
                valueSet = tablePlayerLevelGetInt0;
            }
            if (dirtyFlags2AndMask != 0) {
                dirtyFlags |= valueSet != 0 ? 0x80L : 0x40L;
            }
        } else {
            valueSet = 0;
        }

        // Example: state 0 shows the formatted sponsored amount in sponsoredText, while state 3
        // shows the txt_empty string instead. With state 3 and ad type 2, headlineText also gets
        // txt_empty, whereas ad type 1 would show the formatted headline amount.
        long dirtyFlagsOrMask4Arg = (dirtyFlags & 0x3L);
        String strBalance = dirtyFlagsOrMask4Arg != 0
                ? (tablePlayerLevelGetInt == 0 ? sponsoredText.getResources().getString(R.string.txt_empty) : strSatellite)
                : null;
        String strGold = (dirtyFlags & 0x80L) != 0
                ? GeneralHelper.formatNumber(model != null ? model.getHeadlineAmount() : 0L) : null;
        String strPlayerLevel = dirtyFlagsOrMask4Arg != 0
                ? (valueSet == 0 ? headlineText.getResources().getString(R.string.txt_empty) : strGold)
                : null;

        // Fonts are restyled only on a full invalidate, so setAdModel alone leaves them as they
        // are. titleText, ctaText and several other views get a font here but no text in this
        // method.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewHelper.setFontStyle(this.titleText, 0);
            ViewHelper.setFontStyle(this.bodyText, 0);
            ViewHelper.setFontStyle(this.ctaText, 0);
            ViewHelper.setFontStyle(this.headlineText, 0);
            ViewHelper.setFontStyle(this.advertiserText, 0);
            ViewHelper.setFontStyle(this.storeText, 0);
            ViewHelper.setFontStyle(this.ratingText, 0);
            ViewHelper.setFontStyle(this.appNameText, 0);
            ViewHelper.setFontStyle(this.ageText, 0);
            ViewHelper.setFontStyle(this.sponsoredText, 0);
            ViewHelper.setFontStyle(this.socialText, 0);
            ViewHelper.setFontStyle(this.extraText, 0);
            ViewHelper.setFontStyle(this.hintText, 0);
            ViewHelper.setFontStyle(this.footerText, 0);
            ViewHelper.setFontStyle(this.headerText, 0);
            ViewHelper.setFontStyle(this.captionText, 0);
        }
        // Model values go to eight views. bodyText gets the blind, appNameText the buy-in,
        // hintText the capitalised sponsored name, headerText the display name and advertiserText
        // the player-count string. The two amount texts and adGroup's visibility make up the rest.
        if (dirtyFlagsOrMask4Arg != 0) {
            TextSetter.setText(this.bodyText, strBlindText);
            TextSetter.setText(this.headlineText, strPlayerLevel);
            this.adGroup.setVisibility(adGroupVisibility);
            TextSetter.setText(this.advertiserText, stringResourceState);
            TextSetter.setText(this.appNameText, strResponce);
            TextSetter.setText(this.sponsoredText, strBalance);
            TextSetter.setText(this.hintText, strBuyin);
            TextSetter.setText(this.headerText, strNumPlayers);
        }
    }
    // endregion Lifecycle methods - invalidateAll, hasPendingBindings, executeBindings

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no fields are observed, so no field change can call for a
        // rebind.
        return false;
    }

    @Override
    public void setAdModel(TableInfo AdModel) {
        // Storing the model before setting bit 0x1 means any pass that takes the bit then reads
        // the new model.
        this.adModel = AdModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id means this binding accepts no variable through setVariable;
        // the model has to be set with setAdModel.
        return false;
    }
}
