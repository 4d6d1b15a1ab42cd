/*
 * Declares non-null references to the views of a level-detail screen, plus the LevelDetailModel
 * that a subclass binds into them. The constructor first hands the binding component, root view
 * and local field count to ViewDataBinding. It then stores each view argument in the field of the
 * same name. Nothing here reads the model. A subclass passes in views it has already looked up and
 * implements setLevelDetail, the entry point for new model data, which later drives
 * executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.civ.CircleImageView;
import com.miraria.model.LevelDetailModel;

/**
 * Extends ViewDataBinding, so rebind scheduling, observable registration and the abstract
 * executeBindings step come from the library. This class adds only the view fields, the model
 * field and the abstract setter.
 */
public abstract class LevelDetailBindingBase extends ViewDataBinding {
    /**
     * Titles, subtitles, action icons, checks and values come in A, B, C triples. In the subclass,
     * letter A, B, C lines up with index 0, 1, 2 in each LevelHelper call, so levelTitleB shows
     * getLevelRewardChips(model, 1).
     */
    @NonNull
    public final TextView levelTitleA;
    @NonNull
    public final TextView levelTitleB;
    @NonNull
    public final TextView levelTitleC;
    @NonNull
    public final TextView levelSubtitleA;
    @NonNull
    public final TextView levelSubtitleB;
    @NonNull
    public final TextView levelSubtitleC;
    /**
     * The subclass fills this field from slot 0 of its lookup array and clears its tag after
     * lookup.
     */
    @NonNull
    public final ConstraintLayout levelRowOne;
    @NonNull
    public final TextView levelCaption;
    /**
     * The subclass finds this view by resource id and never writes to it while binding.
     */
    @NonNull
    public final ImageView levelIconBack;
    @NonNull
    public final ImageView levelActionIconA;
    @NonNull
    public final ImageView levelActionIconB;
    @NonNull
    public final ImageView levelActionIconC;
    @NonNull
    public final ConstraintLayout levelRowTwo;
    @NonNull
    public final ImageView levelBadgeA;
    @NonNull
    public final ImageView levelBadgeB;
    @NonNull
    public final ConstraintLayout levelRowThree;
    @NonNull
    public final ConstraintLayout levelRowFour;
    @NonNull
    public final ConstraintLayout levelRowFive;
    @NonNull
    public final CheckBox levelCheckA;
    @NonNull
    public final CheckBox levelCheckB;
    @NonNull
    public final CheckBox levelCheckC;
    @NonNull
    public final TextView levelValueA;
    @NonNull
    public final TextView levelValueB;
    @NonNull
    public final TextView levelValueC;
    /**
     * The subclass switches these six groups between VISIBLE and GONE. A to C follow
     * matchesLeaderboardType with second argument 1 and first argument 0, 1, 2. D to F use second
     * argument 2.
     */
    @NonNull
    public final Group levelGroupA;
    @NonNull
    public final Group levelGroupB;
    @NonNull
    public final Group levelGroupC;
    @NonNull
    public final Group levelGroupD;
    @NonNull
    public final Group levelGroupE;
    @NonNull
    public final Group levelGroupF;
    /**
     * Only levelGuideA is repositioned in the subclass, through LevelHelper.updateGuideline.
     * levelGuideB is located by id.
     */
    @NonNull
    public final Guideline levelGuideA;
    @NonNull
    public final Guideline levelGuideB;
    @NonNull
    public final ImageView levelImageA;
    @NonNull
    public final ImageView levelImageB;
    @NonNull
    public final ImageView levelImageC;
    @NonNull
    public final ImageView levelImageD;
    @NonNull
    public final ImageView levelImageE;
    @NonNull
    public final ImageView levelImageF;
    @NonNull
    public final ImageView levelImageG;
    @NonNull
    public final ImageView levelImageH;
    @NonNull
    public final ImageView levelImageI;
    /**
     * TextA and TextB receive the current level label and title. TextC to TextE only have their
     * visibility toggled, from matchesLeaderboardType with second argument 0.
     */
    @NonNull
    public final TextView levelTextA;
    @NonNull
    public final TextView levelTextB;
    @NonNull
    public final TextView levelTextC;
    @NonNull
    public final TextView levelTextD;
    @NonNull
    public final TextView levelTextE;
    @NonNull
    public final TextView levelTextF;
    @NonNull
    public final TextView levelTextG;
    @NonNull
    public final RecyclerView levelList;
    @NonNull
    public final ImageView levelBadgeC;
    @NonNull
    public final TextView levelDescription;
    /**
     * Filled through GeneralHelper.loadImage with the model's profile picture string, which is
     * null when no model is set.
     */
    @NonNull
    public final CircleImageView levelProfileAvatar;
    @NonNull
    public final ImageView levelBadgeD;
    /**
     * The subclass reads this field in executeBindings and writes it in setLevelDetail. It stays
     * null until a model is supplied, and the helpers are then called with null.
     */
    protected LevelDetailModel mLevelDetail;

    /**
     * Parameters are positional, and many share a type (TextView, ImageView, Group). Reordering
     * them would not break compilation but would silently swap which view each field points to.
     * The subclass's cast list must follow this exact order.
     */
    protected LevelDetailBindingBase(Object _bindingComponent, View _root,
                                     int _localFieldCount, TextView levelTitleA, TextView levelTitleB,
                                     TextView levelTitleC, TextView levelSubtitleA, TextView levelSubtitleB,
                                     TextView levelSubtitleC, ConstraintLayout levelRowOne, TextView levelCaption,
                                     ImageView levelIconBack, ImageView levelActionIconA,
                                     ImageView levelActionIconB, ImageView levelActionIconC,
                                     ConstraintLayout levelRowTwo, ImageView levelBadgeA,
                                     ImageView levelBadgeB, ConstraintLayout levelRowThree,
                                     ConstraintLayout levelRowFour, ConstraintLayout levelRowFive,
                                     CheckBox levelCheckA, CheckBox levelCheckB, CheckBox levelCheckC,
                                     TextView levelValueA, TextView levelValueB, TextView levelValueC, Group levelGroupA,
                                     Group levelGroupB, Group levelGroupC, Group levelGroupD, Group levelGroupE,
                                     Group levelGroupF, Guideline levelGuideA, Guideline levelGuideB,
                                     ImageView levelImageA, ImageView levelImageB, ImageView levelImageC,
                                     ImageView levelImageD, ImageView levelImageE, ImageView levelImageF,
                                     ImageView levelImageG, ImageView levelImageH, ImageView levelImageI,
                                     TextView levelTextA, TextView levelTextB, TextView levelTextC,
                                     TextView levelTextD, TextView levelTextE, TextView levelTextF,
                                     TextView levelTextG, RecyclerView levelList, ImageView levelBadgeC,
                                     TextView levelDescription, CircleImageView levelProfileAvatar,
                                     ImageView levelBadgeD) {
        // _localFieldCount tells ViewDataBinding how many observable slots to track. The subclass
        // passes 1, for the model alone.
        super(_bindingComponent, _root, _localFieldCount);
        this.levelTitleA = levelTitleA;
        this.levelTitleB = levelTitleB;
        this.levelTitleC = levelTitleC;
        this.levelSubtitleA = levelSubtitleA;
        this.levelSubtitleB = levelSubtitleB;
        this.levelSubtitleC = levelSubtitleC;
        this.levelRowOne = levelRowOne;
        this.levelCaption = levelCaption;
        this.levelIconBack = levelIconBack;
        this.levelActionIconA = levelActionIconA;
        this.levelActionIconB = levelActionIconB;
        this.levelActionIconC = levelActionIconC;
        this.levelRowTwo = levelRowTwo;
        this.levelBadgeA = levelBadgeA;
        this.levelBadgeB = levelBadgeB;
        this.levelRowThree = levelRowThree;
        this.levelRowFour = levelRowFour;
        this.levelRowFive = levelRowFive;
        this.levelCheckA = levelCheckA;
        this.levelCheckB = levelCheckB;
        this.levelCheckC = levelCheckC;
        this.levelValueA = levelValueA;
        this.levelValueB = levelValueB;
        this.levelValueC = levelValueC;
        this.levelGroupA = levelGroupA;
        this.levelGroupB = levelGroupB;
        this.levelGroupC = levelGroupC;
        this.levelGroupD = levelGroupD;
        this.levelGroupE = levelGroupE;
        this.levelGroupF = levelGroupF;
        this.levelGuideA = levelGuideA;
        this.levelGuideB = levelGuideB;
        this.levelImageA = levelImageA;
        this.levelImageB = levelImageB;
        // Each assignment is independent, so storing D before C has no effect on the result.
        this.levelImageD = levelImageD;
        this.levelImageC = levelImageC;
        this.levelImageE = levelImageE;
        this.levelImageF = levelImageF;
        this.levelImageG = levelImageG;
        this.levelImageH = levelImageH;
        this.levelImageI = levelImageI;
        this.levelTextA = levelTextA;
        this.levelTextB = levelTextB;
        this.levelTextC = levelTextC;
        this.levelTextD = levelTextD;
        this.levelTextE = levelTextE;
        this.levelTextF = levelTextF;
        this.levelTextG = levelTextG;
        this.levelList = levelList;
        this.levelBadgeC = levelBadgeC;
        this.levelDescription = levelDescription;
        this.levelProfileAvatar = levelProfileAvatar;
        this.levelBadgeD = levelBadgeD;
    }

    /**
     * Accepts null. Implementations must still schedule a rebind so the views are refreshed for
     * the missing model.
     */
    public abstract void setLevelDetail(@Nullable LevelDetailModel levelDetail);
}
