/*
 * Static helpers that turn a DailyTaskModel into reward and progress text and decide what a task
 * row shows. They use the shared C instance for number formatting, and its keys and user status
 * decide whether the call-to-action is shown. They can also lock a seek bar against touch and show
 * medals on a HackedMedalView without animation.
 */
package game.ui.helpers;

import com.miraria.R;

import PelnoTro.HackedMedalView;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.miraria.StringResources;
import com.miraria.model.DailyTaskModel;

import utils.C;

public abstract class DailyTaskHelper {

    private final static C formatter = C.getInstance();
    /**
     * Returning true marks each touch as handled, so the SeekBar never receives it.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * The template is chosen by which rewards are positive: both, chips only, coins only, or none.
     * ### takes the chips count (or the coins count when only coins are given), and @@@ takes the
     * coins count. The first extra argument, if present and non-null, goes on a new line after the
     * text, or is returned alone when there is no reward. For example, 0 chips, 0 coins and no
     * extra argument give an empty string.
     */
    public static String getRewardText(Context context, DailyTaskModel dTaskModel, String... juice) {
        if (dTaskModel.getrChips() > 0 && dTaskModel.getrCoins() > 0){
            String arg0 = context.getApplicationContext().getResources().getString( R.string.reward_both )
                    .replace( "###", formatter.formatCount( dTaskModel.getrChips() ) )
                    .replace( "@@@", formatter.formatCount( dTaskModel.getrCoins() ) );
            String arg1 = arg0 + ((juice.length <= 0 ||  juice[0] == null ) ? "" : ("\n"+juice[0]));
            return arg1;
        }else if (dTaskModel.getrChips() > 0){
            String arg0 = context.getApplicationContext().getResources().getString( R.string.reward_chips )
                    .replace( "###", formatter.formatCount( dTaskModel.getrChips() ) );
            String arg1 = arg0 + ((juice.length <= 0 ||  juice[0] == null ) ? "" :("\n" + juice[0]));
            return arg1;
        }else if (dTaskModel.getrCoins() > 0){
            String arg0 = context.getApplicationContext().getResources().getString( R.string.reward_coins )
                    .replace( "###", formatter.formatCount( dTaskModel.getrCoins() ) );
            String arg1 = arg0 + (( juice.length <= 0 ||  juice[0] == null ) ? "" :("\n" + juice[0]));
            return arg1;
        } else {
            String text = (( juice.length <= 0 ||  juice[0] == null ) ? "" : juice[0]);
            return text;
        }

    }
    public static void blockSeekBarTouch(SeekBar pointsSeeker, boolean isBlock) {
        if (isBlock){
            // Once blocked, the touch listener swallows every touch. Passing false later
            // removes it.
            pointsSeeker.setOnTouchListener( (v, event) -> consumeTouch( v, event ) );
        } else {
            pointsSeeker.setOnTouchListener( null );
        }

    }

    public static boolean shouldShowCta(DailyTaskModel dTaskModel) {
        // An empty CTA value is never shown.
        if (dTaskModel.getCta().isEmpty())
            return false;

        // The restricted CTA is shown only when userStatus is 3, and the hidden CTA is never
        // shown. Both comparisons ignore case.
        if (dTaskModel.getCta().equalsIgnoreCase(formatter.keys.restrictedCta) && formatter.userStatus != 3)
            return  false;

        if (dTaskModel.getCta().equalsIgnoreCase(formatter.keys.hiddenCta)) return  false;

        return true;
    }

    public static String getPointsText(DailyTaskModel dTaskModel) {
        // getEpoint and getTpoint, each passed through formatCount and joined by a slash.
        return formatter.formatCount( dTaskModel.getEpoint() ) + "/" + formatter.formatCount( dTaskModel.getTpoint() );

    }

    public static void bindMedals(HackedMedalView medalView, int medalType) {
        // false means showMedals checks every box at once, with no delayed animation.
        medalView.showMedals(medalType,false);
    }
}
