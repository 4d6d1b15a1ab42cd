/*
 * Static helpers that present a LevelDetailModel. They place a progress Guideline, choose badge
 * drawables and labels for each level row, and zoom the row that follows the current level. The
 * current level's position comes from getLevelIndex, and its details come from getCurrent_level,
 * read with optDouble and optLong using keys held by C. Data for each row comes from
 * getLevelDetailList.
 */
package game.ui.helpers;

import com.miraria.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import com.miraria.IdResources;
import com.miraria.StringResources;
import com.miraria.model.LevelDetailModel;

import utils.C;

public abstract class LevelHelper {

    private final static C formatter = C.getInstance();

    public static void updateGuideline(Guideline guideline, LevelDetailModel levelInfo) {
        new StringBuilder().append(formatter.levelTag).append("INDEX : ").append(levelInfo.getLevelIndex());
        new StringBuilder().append(formatter.levelTag).append("PERCENT : ").append(levelInfo.getCurrent_level().optDouble( formatter.keys.levelPercent )/2);
        // Each level index adds 50 percent, and the current level's percent adds half its value.
        // For example, index 1 and percent 40 give 50 + 20 = 70, which is set as 0.7.
        guideline.setGuidelinePercent( toProgressFraction( ( (levelInfo.getLevelIndex()*50 ) + (levelInfo.getCurrent_level().optDouble( formatter.keys.levelPercent )/2) )) );
    }

    static float toProgressFraction(double progress) {
        new StringBuilder().append(formatter.levelTag).append("Progress : ").append(progress);
        // Input above 100 is capped at 1, so 120 gives 1 while 70 gives 0.7.
        double tempProg = progress / 100;
        return  tempProg <= 1 ? (float) progress / 100 : 1;
    }

    public static boolean isNotCurrentLevel(Context context, LevelDetailModel data,int position) {
        return position != data.getLevelIndex();
    }

    public static Drawable getLevelBadge(Context context, LevelDetailModel data, int index) {
        // lbType 0 gets level_badge_all, lbType 2 gets level_badge_type_two, and lbType 1 or any
        // other value gets level_badge_type_one.
        Drawable dr = null;
        if (data.getLevelDetailList().get( index ).getLbType() == 0)
            dr = context.getResources().getDrawable( R.drawable.level_badge_all );
        else if (data.getLevelDetailList().get( index ).getLbType() == 2)
            dr = context.getResources().getDrawable( R.drawable.level_badge_type_two );
        else if (data.getLevelDetailList().get( index ).getLbType() == 1)
            dr = context.getResources().getDrawable( R.drawable.level_badge_type_one );
        else
            dr = context.getResources().getDrawable( R.drawable.level_badge_type_one );

        return dr;
    }

    public static String getLevelLabel(Context context, LevelDetailModel data, int position) {
        // ### in level_label takes the level number stored on the row, not the position.
        return context.getResources().getString( R.string.level_label ).replace( "###",""+data.getLevelDetailList().get( position ).getLevel());
    }

    public static boolean isNextLevel(Context context, LevelDetailModel data, int index) {
        // True only for the row right after the current level, which is the same row
        // animateNextLevel zooms.
        return index == data.getLevelIndex() + 1;
    }

    public static boolean matchesLeaderboardType(LevelDetailModel data, int position, int lb) {
        // A row of type 0 matches every leaderboard type lb. Any other row matches only an equal
        // type.
        return data.getLevelDetailList().get( position ).getLbType() == lb || data.getLevelDetailList().get( position ).getLbType() == 0;

    }

    public static String getLevelRewardChips(LevelDetailModel data, int index) {
        return formatter.formatAmount(data.getLevelDetailList().get( index ).getRewardChip());
    }

    public static String getLevelRewardCoins(LevelDetailModel data, int index) {
        return formatter.formatAmount(data.getLevelDetailList().get( index ).getRewardCoins());
    }

    public static String getCurrentLevelTitle(Context context, LevelDetailModel data) {

        // ## takes the current level's number, read under the levelNumber key.
        return context.getResources().getString( R.string.physical_level ).replace( "##", "" + data.getCurrent_level().optLong( formatter.keys.levelNumber ) );
    }
    public static String getCurrentLevelPointsText(Context context , LevelDetailModel data) {
        return context.getResources().getString( R.string.munch ).replace( "###", "" + data.getCurrent_level().optLong( formatter.keys.levelPoints ) );
    }

    public static void animateNextLevel(ImageView ivBadge, LevelDetailModel data , int position ) {
        // Only the row after the current level gets its badge zoomed and shown. Other rows stop
        // the badge animation and hide it, clearing what an earlier call left on the same view.
        if (data.getLevelIndex() + 1== position) {
            Animation animation = AnimationUtils.loadAnimation( ivBadge.getContext(), R.anim.zoom );
            ivBadge.startAnimation( animation );
            ivBadge.setVisibility( View.VISIBLE );
        } else {
            if (ivBadge != null)
                ivBadge.clearAnimation();
            if (ivBadge != null)
                ivBadge.setVisibility( View.GONE );
        }

    }
}
