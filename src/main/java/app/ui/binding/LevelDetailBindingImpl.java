/*
 * Binds a LevelDetailModel onto the level-detail views, keeping a long bitmask of what needs
 * refreshing. setLevelDetail, change notifications from the model, and invalidateAll each set bits
 * in mDirtyFlags and ask for a rebind. executeBindings then takes a snapshot of the mask, clears
 * it, and recomputes every displayed value through LevelHelper when bit 0 or bit 1 is set. Bit 1
 * also resets the text views first. Views are looked up once in the constructor from a 53-slot
 * array, and the mask is guarded by the object's monitor because setters and the bind pass may run
 * on different threads.
 */
package app.ui.binding;

import adapters.ViewBindingAdapter;
import com.miraria.R;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.civ.CircleImageView;
import com.miraria.ResourceIds;
import com.miraria.model.LevelDetailModel;

import app.ui.binding.CompoundButtonAdapter;
import bindingadapters.TextBindingAdapter;
import app.ui.binding.ViewAdapter;
import game.ui.helpers.GeneralHelper;
import game.ui.helpers.LevelHelper;

public class LevelDetailBindingImpl extends LevelDetailBindingBase {

    /**
     * No included layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a resource id to the slot in the bindings array where mapBindings places that view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass. Bit 0 means
     * the model changed. Bit 1 means a full invalidation, which also resets the text views.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // These 17 ids fill slots 36 to 52. The views not listed here occupy slots 0 to 35, which
        // together account for the 53 slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.levelIconBack, 36);
        sViewsWithIds.put(R.id.levelGuideB, 37);
        sViewsWithIds.put(R.id.levelList, 38);
        sViewsWithIds.put(R.id.levelBadgeC, 39);
        sViewsWithIds.put(R.id.levelRowTwo, 40);
        sViewsWithIds.put(R.id.levelBadgeA, 41);
        sViewsWithIds.put(R.id.levelBadgeB, 42);
        sViewsWithIds.put(R.id.levelRowThree, 43);
        sViewsWithIds.put(R.id.levelImageA, 44);
        sViewsWithIds.put(R.id.levelImageD, 45);
        sViewsWithIds.put(R.id.levelRowFour, 46);
        sViewsWithIds.put(R.id.levelImageB, 47);
        sViewsWithIds.put(R.id.levelImageE, 48);
        sViewsWithIds.put(R.id.levelRowFive, 49);
        sViewsWithIds.put(R.id.levelImageC, 50);
        sViewsWithIds.put(R.id.levelImageF, 51);
        sViewsWithIds.put(R.id.levelBadgeD, 52);
    }

    public LevelDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns the 53-slot array, which the
        // private constructor turns into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }

    private LevelDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, local field 0, which setLevelDetail registers the
        // model in. Views for one index sit nine slots apart. For example, titles use 10, 19 and
        // 28, checks use 6, 15 and 24, and action icons use 9, 18 and 27.
        super(bindingComponent, root, 1
                , (TextView) bindings[10]
                , (TextView) bindings[19]
                , (TextView) bindings[28]
                , (TextView) bindings[12]
                , (TextView) bindings[21]
                , (TextView) bindings[30]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (ImageView) bindings[36]
                , (ImageView) bindings[9]
                , (ImageView) bindings[18]
                , (ImageView) bindings[27]
                , (ConstraintLayout) bindings[40]
                , (ImageView) bindings[41]
                , (ImageView) bindings[42]
                , (ConstraintLayout) bindings[43]
                , (ConstraintLayout) bindings[46]
                , (ConstraintLayout) bindings[49]
                , (CheckBox) bindings[6]
                , (CheckBox) bindings[15]
                , (CheckBox) bindings[24]
                , (TextView) bindings[7]
                , (TextView) bindings[16]
                , (TextView) bindings[25]
                , (Group) bindings[13]
                , (Group) bindings[22]
                , (Group) bindings[31]
                , (Group) bindings[14]
                , (Group) bindings[23]
                , (Group) bindings[32]
                , (Guideline) bindings[4]
                , (Guideline) bindings[37]
                , (ImageView) bindings[44]
                , (ImageView) bindings[47]
                , (ImageView) bindings[50]
                , (ImageView) bindings[45]
                , (ImageView) bindings[48]
                , (ImageView) bindings[51]
                , (ImageView) bindings[8]
                , (ImageView) bindings[17]
                , (ImageView) bindings[26]
                , (TextView) bindings[34]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[20]
                , (TextView) bindings[29]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[38]
                , (ImageView) bindings[39]
                , (TextView) bindings[35]
                , (CircleImageView) bindings[33]
                , (ImageView) bindings[52]
        );
        // Exactly the 36 views in slots 0 to 35 get their tag reset to null here. The id-mapped
        // views in slots 36 to 52 are left untouched.
        this.levelTitleA.setTag(null);
        this.levelTitleB.setTag(null);
        this.levelTitleC.setTag(null);
        this.levelSubtitleA.setTag(null);
        this.levelSubtitleB.setTag(null);
        this.levelSubtitleC.setTag(null);
        this.levelRowOne.setTag(null);
        this.levelCaption.setTag(null);
        this.levelActionIconA.setTag(null);
        this.levelActionIconB.setTag(null);
        this.levelActionIconC.setTag(null);
        this.levelCheckA.setTag(null);
        this.levelCheckB.setTag(null);
        this.levelCheckC.setTag(null);
        this.levelValueA.setTag(null);
        this.levelValueB.setTag(null);
        this.levelValueC.setTag(null);
        this.levelGroupA.setTag(null);
        this.levelGroupB.setTag(null);
        this.levelGroupC.setTag(null);
        this.levelGroupD.setTag(null);
        this.levelGroupE.setTag(null);
        this.levelGroupF.setTag(null);
        this.levelGuideA.setTag(null);
        this.levelImageG.setTag(null);
        this.levelImageH.setTag(null);
        this.levelImageI.setTag(null);
        this.levelTextA.setTag(null);
        this.levelTextB.setTag(null);
        this.levelTextC.setTag(null);
        this.levelTextD.setTag(null);
        this.levelTextE.setTag(null);
        this.levelTextF.setTag(null);
        this.levelTextG.setTag(null);
        this.levelDescription.setTag(null);
        this.levelProfileAvatar.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 2 and requests a rebind. The first pass therefore runs
        // both the reset block and the full model block.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same monitor that the setters write under, so a flag set on another
        // thread is seen. Any nonzero value, including the initial -1, means a bind is pending.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than ORing drops bit 0. That loses nothing, because
            // executeBindings tests the mask 3, so bit 1 alone also recomputes every model value.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, through updateRegistration in setLevelDetail. Any
        // other id reports no change.
        switch (localFieldId) {
            case 0:
                return onLevelDetailChanged((LevelDetailModel) object, fieldId);
        }
        return false;
    }

    private boolean onLevelDetailChanged(LevelDetailModel ModelLevelDetails, int fieldId) {
        // Only fieldId 0 marks the model dirty. Notifications with any other fieldId return false,
        // so ViewDataBinding does not schedule a rebind for them.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLevelDetail(@Nullable LevelDetailModel LevelDetail) {
        // Registers the new model under local field 0 before storing it, so that model's later
        // change notifications reach onFieldChange.
        updateRegistration(0, LevelDetail);
        this.mLevelDetail = LevelDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        // Schedules executeBindings rather than running it, so several setter calls before the
        // pass coalesce into one bind.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the flags and clears them in one locked step. A setter that runs during the pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LevelDetailModel levelDetail = mLevelDetail;
        // Nonzero when either bit 0 (model replaced or changed) or bit 1 (invalidateAll) is set.
        // Either one triggers the full recompute below.
        long modelDirty = dirtyFlags & 3L;
        boolean enabled2;
        boolean enabled1;
        String currentLevelLabel;
        int nextVisibility1;
        Drawable badge1;
        int nextVisibility2;
        int visibility20;
        int visibility00;
        String profilePic;
        String chips2;
        String coins2;
        int visibility21;
        String label0;
        String currentLevelTitle;
        String label1;
        String label2;
        String pointsText;
        int visibility10;
        int visibility12;
        String coins0;
        boolean checked1;
        int nextVisibility0;
        int visibility22;
        int visibility11;
        Drawable badge0;
        int visibility02;
        String chips0;
        int visibility01;
        boolean enabled0;
        String coins1;
        String chips1;
        boolean checked2;
        boolean checked0;
        Drawable badge2;
        // Every value is recomputed from the same levelDetail snapshot, even if only one model
        // field changed. After construction with no model set, each helper is called with a null
        // levelDetail.
        if (modelDirty != 0L) {
            // The first argument is the index 0 to 2. The second picks the view family: 0 for
            // TextC to E, 1 for GroupA to C, 2 for GroupD to F.
            boolean match11 = LevelHelper.matchesLeaderboardType(levelDetail, 1, 1);
            badge2 = LevelHelper.getLevelBadge(getRoot().getContext(), levelDetail, 2);
            badge0 = LevelHelper.getLevelBadge(getRoot().getContext(), levelDetail, 0);
            boolean match20 = LevelHelper.matchesLeaderboardType(levelDetail, 2, 0);
            boolean match02 = LevelHelper.matchesLeaderboardType(levelDetail, 0, 2);
            enabled0 = LevelHelper.isNotCurrentLevel(getRoot().getContext(), levelDetail, 0);
            boolean next0 = LevelHelper.isNextLevel(getRoot().getContext(), levelDetail, 0);
            coins2 = LevelHelper.getLevelRewardCoins(levelDetail, 2);
            label1 = LevelHelper.getLevelLabel(getRoot().getContext(), levelDetail, 1);
            enabled2 = LevelHelper.isNotCurrentLevel(getRoot().getContext(), levelDetail, 2);
            boolean match00 = LevelHelper.matchesLeaderboardType(levelDetail, 0, 0);
            boolean next2 = LevelHelper.isNextLevel(getRoot().getContext(), levelDetail, 2);
            currentLevelTitle = LevelHelper.getCurrentLevelTitle(getRoot().getContext(), levelDetail);
            chips2 = LevelHelper.getLevelRewardChips(levelDetail, 2);
            boolean match21 = LevelHelper.matchesLeaderboardType(levelDetail, 2, 1);
            chips0 = LevelHelper.getLevelRewardChips(levelDetail, 0);
            coins1 = LevelHelper.getLevelRewardCoins(levelDetail, 1);
            label0 = LevelHelper.getLevelLabel(getRoot().getContext(), levelDetail, 0);
            enabled1 = LevelHelper.isNotCurrentLevel(getRoot().getContext(), levelDetail, 1);
            label2 = LevelHelper.getLevelLabel(getRoot().getContext(), levelDetail, 2);
            boolean next1 = LevelHelper.isNextLevel(getRoot().getContext(), levelDetail, 1);
            pointsText = LevelHelper.getCurrentLevelPointsText(getRoot().getContext(), levelDetail);
            boolean match01 = LevelHelper.matchesLeaderboardType(levelDetail, 0, 1);
            chips1 = LevelHelper.getLevelRewardChips(levelDetail, 1);
            boolean match10 = LevelHelper.matchesLeaderboardType(levelDetail, 1, 0);
            boolean match12 = LevelHelper.matchesLeaderboardType(levelDetail, 1, 2);
            coins0 = LevelHelper.getLevelRewardCoins(levelDetail, 0);
            badge1 = LevelHelper.getLevelBadge(getRoot().getContext(), levelDetail, 1);
            boolean match22 = LevelHelper.matchesLeaderboardType(levelDetail, 2, 2);
            // Record in the dirty flags which branch each condition took
            if (modelDirty != 0L) {
                // These bits are ORed into the local copy only. mDirtyFlags is not touched, so
                // they do not survive past this pass.
                dirtyFlags |= match11 ? 524288L : 262144L;
            }
            // Here modelDirty is nonzero, and ORing never clears bits 0 or 1, so this test and
            // each one after it holds. Each condition picks one of its own two bits; match12, for
            // example, adds 8 when true and 4 when false.
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= match20 ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= match02 ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= enabled0 ? 32768L : 16384L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= next0 ? 512L : 256L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= enabled2 ? 128L : 64L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= match00 ? 2147483648L : 1073741824L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= next2 ? 2048L : 1024L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= match21 ? 32L : 16L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= enabled1 ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= next1 ? 8192L : 4096L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= match01 ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= match10 ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= match12 ? 8L : 4L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= match22 ? 131072L : 65536L;
            }
            int levelIndex;
            // With no model, the index falls back to 0 and the profile picture to null. The
            // current-level label is then asked for index 0.
            if (levelDetail != null) {
                profilePic = levelDetail.getProfilePic();
                levelIndex = levelDetail.getLevelIndex();
            } else {
                levelIndex = 0;
                profilePic = null;
            }
            // Each leaderboard match becomes VISIBLE or GONE, never INVISIBLE, so a non-matching
            // group gives up its layout space.
            visibility11 = match11 ? View.VISIBLE : View.GONE;
            visibility20 = match20 ? View.VISIBLE : View.GONE;
            visibility02 = match02 ? View.VISIBLE : View.GONE;
            // A slot's check box is checked exactly when isNotCurrentLevel is false for that
            // index, which is also when its action icon is disabled.
            checked0 = !enabled0;
            nextVisibility0 = next0 ? View.VISIBLE : View.GONE;
            checked2 = !enabled2;
            visibility00 = match00 ? View.VISIBLE : View.GONE;
            nextVisibility2 = next2 ? View.VISIBLE : View.GONE;
            visibility21 = match21 ? View.VISIBLE : View.GONE;
            checked1 = !enabled1;
            nextVisibility1 = next1 ? View.VISIBLE : View.GONE;
            visibility01 = match01 ? View.VISIBLE : View.GONE;
            visibility10 = match10 ? View.VISIBLE : View.GONE;
            visibility12 = match12 ? View.VISIBLE : View.GONE;
            visibility22 = match22 ? View.VISIBLE : View.GONE;
            // Passes the model's own level index. A model whose getLevelIndex returns 2 therefore
            // makes the same getLevelLabel call as label2.
            currentLevelLabel = LevelHelper.getLevelLabel(getRoot().getContext(), levelDetail, levelIndex);
        } else {
            // These defaults only give the locals a definite value. With bits 0 and 1 both clear,
            // neither view block below runs, so none of them ever reaches a view.
            chips1 = null;
            checked0 = false;
            badge2 = null;
            badge1 = null;
            enabled2 = false;
            badge0 = null;
            enabled1 = false;
            coins2 = null;
            coins1 = null;
            coins0 = null;
            enabled0 = false;
            chips2 = null;
            chips0 = null;
            nextVisibility0 = 0;
            visibility22 = 0;
            visibility12 = 0;
            visibility02 = 0;
            visibility21 = 0;
            visibility11 = 0;
            visibility01 = 0;
            checked2 = false;
            checked1 = false;
            nextVisibility1 = 0;
            nextVisibility2 = 0;
            visibility00 = 0;
            visibility10 = 0;
            visibility20 = 0;
            label0 = null;
            label1 = null;
            label2 = null;
            currentLevelLabel = null;
            currentLevelTitle = null;
            pointsText = null;
            profilePic = null;
        }
        // Runs only after invalidateAll or from the initial all-ones mask, not on a plain model
        // change. It resets the 18 text views before the block below sets their text in the same
        // pass.
        if ((dirtyFlags & 0x2L) != 0L) {
            ViewBindingAdapter.resetView(this.levelTitleA, 0);
            ViewBindingAdapter.resetView(this.levelTitleB, 0);
            ViewBindingAdapter.resetView(this.levelTitleC, 0);
            ViewBindingAdapter.resetView(this.levelSubtitleA, 0);
            ViewBindingAdapter.resetView(this.levelSubtitleB, 0);
            ViewBindingAdapter.resetView(this.levelSubtitleC, 0);
            ViewBindingAdapter.resetView(this.levelCaption, 0);
            ViewBindingAdapter.resetView(this.levelValueA, 0);
            ViewBindingAdapter.resetView(this.levelValueB, 0);
            ViewBindingAdapter.resetView(this.levelValueC, 0);
            ViewBindingAdapter.resetView(this.levelTextA, 0);
            ViewBindingAdapter.resetView(this.levelTextB, 0);
            ViewBindingAdapter.resetView(this.levelTextC, 0);
            ViewBindingAdapter.resetView(this.levelTextD, 0);
            ViewBindingAdapter.resetView(this.levelTextE, 0);
            ViewBindingAdapter.resetView(this.levelTextF, 0);
            ViewBindingAdapter.resetView(this.levelTextG, 0);
            ViewBindingAdapter.resetView(this.levelDescription, 0);
        }

        // Either low bit applies every computed value to every view. There is no finer-grained
        // per-field update.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextBindingAdapter.setText(this.levelTitleA, chips0);
            TextBindingAdapter.setText(this.levelTitleB, chips1);
            TextBindingAdapter.setText(this.levelTitleC, chips2);
            TextBindingAdapter.setText(this.levelSubtitleA, coins0);
            TextBindingAdapter.setText(this.levelSubtitleB, coins1);
            TextBindingAdapter.setText(this.levelSubtitleC, coins2);
            // Enabled state and drawable are applied per icon. Icon A, B, C takes index 0, 1, 2
            // from isNotCurrentLevel and getLevelBadge.
            this.levelActionIconA.setEnabled(enabled0);
            ViewAdapter.setViewDrawable(this.levelActionIconA, badge0);
            this.levelActionIconB.setEnabled(enabled1);
            ViewAdapter.setViewDrawable(this.levelActionIconB, badge1);
            this.levelActionIconC.setEnabled(enabled2);
            ViewAdapter.setViewDrawable(this.levelActionIconC, badge2);
            CompoundButtonAdapter.setChecked(this.levelCheckA, checked0);
            CompoundButtonAdapter.setChecked(this.levelCheckB, checked1);
            CompoundButtonAdapter.setChecked(this.levelCheckC, checked2);
            TextBindingAdapter.setText(this.levelValueA, label0);
            TextBindingAdapter.setText(this.levelValueB, label1);
            TextBindingAdapter.setText(this.levelValueC, label2);
            // GroupA to C use matchesLeaderboardType(index, 1) for index 0 to 2, and GroupD to F
            // use (index, 2). For example, GroupE shows only when match12 is true.
            this.levelGroupA.setVisibility(visibility01);
            this.levelGroupB.setVisibility(visibility11);
            this.levelGroupC.setVisibility(visibility21);
            this.levelGroupD.setVisibility(visibility02);
            this.levelGroupE.setVisibility(visibility12);
            this.levelGroupF.setVisibility(visibility22);
            // The guideline is recomputed from the model on every model-dirty pass, including when
            // the model is null.
            LevelHelper.updateGuideline(this.levelGuideA, levelDetail);
            // Visibility is set before animateNextLevel runs for the same index, so the helper
            // sees the view already VISIBLE or GONE for this pass.
            this.levelImageG.setVisibility(nextVisibility0);
            LevelHelper.animateNextLevel(this.levelImageG, levelDetail, 0);
            this.levelImageH.setVisibility(nextVisibility1);
            LevelHelper.animateNextLevel(this.levelImageH, levelDetail, 1);
            this.levelImageI.setVisibility(nextVisibility2);
            LevelHelper.animateNextLevel(this.levelImageI, levelDetail, 2);
            TextBindingAdapter.setText(this.levelTextA, currentLevelLabel);
            TextBindingAdapter.setText(this.levelTextB, currentLevelTitle);
            // TextC to TextE get only a visibility here, from matchesLeaderboardType(index, 0) for
            // index 0, 1 and 2. Their text is not bound.
            this.levelTextC.setVisibility(visibility00);
            this.levelTextD.setVisibility(visibility10);
            this.levelTextE.setVisibility(visibility20);
            TextBindingAdapter.setText(this.levelDescription, pointsText);
            // profilePic is null when the model is null, and loadImage receives it unchanged.
            GeneralHelper.loadImage(this.levelProfileAvatar, profilePic);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so generic variable setting never reaches
        // setLevelDetail or marks anything dirty.
        return false;
    }
}
