/*
 * Static helpers that turn a DailyBonusData into what a daily-bonus day list shows: drawables,
 * titles, formatted amounts and flags for each day index. Some methods look up a day by list
 * position through getDbDays().get(index), and others through getDayItemOfDay. Current-day checks
 * compare against getCurrentDayindex. Amounts are formatted by the shared C instance, and the
 * three icon tables hold six drawables each, chosen by day position.
 */
package game.ui.helpers;

import com.miraria.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.miraria.IdResources;
import com.miraria.StringResources;
import com.miraria.model.DailyBonusData;
import com.miraria.model.DailyBonusDayItem;

import utils.C;

public abstract class DailyBonusHelper {
    /**
     * Shared instance from C.getInstance(), used to format every coin and chip amount these
     * helpers return.
     */
    private final static C formatter = C.getInstance();

    public static float toFloat(double number) {
        return (float) number;
    }

    /**
     * getDayDrawable indexes these tables by position for positions 0 to 5, and uses the last
     * entry for position 6.
     */
    static int dayIconsFirst[] = new int[]{R.drawable.first_set_day_one, R.drawable.first_set_day_two, R.drawable.first_set_day_three, R.drawable.first_set_day_four, R.drawable.first_set_day_five, R.drawable.first_set_day_six};
    static  int dayIconsSecond[]  = new int[]{R.drawable.second_set_day_one, R.drawable.second_set_day_two, R.drawable.second_set_day_three, R.drawable.second_set_day_four, R.drawable.second_set_day_five, R.drawable.second_set_day_six};
    static int dayIconsThird[]  = new int[]{R.drawable.third_set_day_one, R.drawable.third_set_day_two, R.drawable.third_set_day_three, R.drawable.third_set_day_four, R.drawable.third_set_day_five, R.drawable.third_set_day_six};

    /**
     * Looks up the item for data.getDay(). A gift day gets gift_current_day, and every other day
     * gets bonus_current_day, because all the non-gift branches below load that same drawable.
     */
    public static Drawable getCurrentDayDrawable(Context context, DailyBonusData data) {

        Drawable dr = null;
        if (data.getDayItemOfDay( data.getDay() ).get_isGift()) {

            dr = context.getResources().getDrawable( R.drawable.gift_current_day );
        } else if (data.getDayItemOfDay( data.getDay() ).getDayBonus().equalsIgnoreCase( "Bundle" )) {

            dr = context.getResources().getDrawable( R.drawable.bonus_current_day );
        } else if (data.getDayItemOfDay( data.getDay() ).getDayBonus().equalsIgnoreCase( "Bundle" )) {

            dr = context.getResources().getDrawable( R.drawable.bonus_current_day );
        } else {

            dr = context.getResources().getDrawable( R.drawable.bonus_current_day );
        }
        return dr;
    }

    public static Drawable getCurrentDayIcon(Context context, DailyBonusData data, int position) {
        Drawable dr = null;
        // Only the position equal to getCurrentDayindex gets current_day_icon; every other
        // position gets other_day_icon.
        if (data.getCurrentDayindex() == position) {
            dr = context.getResources().getDrawable( R.drawable.current_day_icon );
        } else {
            dr = context.getResources().getDrawable( R.drawable.other_day_icon );
        }

        return dr;
    }

    public static boolean isDayUpcoming(Context context, DailyBonusData data, int index) {
        // The current day counts as upcoming. With a current index of 3, indexes 3 and above
        // return true and indexes 0 to 2 return false.
        return index >= data.getCurrentDayindex();
    }

    public static String getDayTitle(Context context, DailyBonusData data, int index) {
        // Replaces ## in the self_day string with the day number stored on that entry, not with
        // index. For example, a stored day of 4 puts 4 where ## was.
        return context.getString( R.string.self_day ).replace( "##", "" + data.getDbDays().get( index ).getDay() );
    }

    public static String getDayCoinsText(Context context, DailyBonusData data, int index) {
        return formatter.formatAmount( data.getDbDays().get( index ).getCoins() );
    }

    public static String getDayChipsLabel(Context context, DailyBonusData data, int index) {
        return formatter.formatAmount( data.getDbDays().get( index ).getChip() );
    }

    public static boolean isCurrentDay(Context context, DailyBonusData data, int index) {

        if (data.getCurrentDayindex() == index)
            return true;

        return false;
    }

    public static boolean isDayAnimating(Context context, DailyBonusData data, int index, String toggle) {

        DailyBonusDayItem dayData = data.getDayItemOfDay( index );
        new StringBuilder().append(formatter.dailyBonusTag).append(" DATA DAY ANIMATION : ").append(dayData.toString());

        return false;
    }

    /**
     * A gift day never matches. Any other day matches when its bonus equals toggle or equals
     * "Bundle", both ignoring case, so a Bundle day matches every toggle; for example, bonus
     * "bundle" with toggle "chips" returns true.
     */
    public static boolean matchesBonusOfDay(Context context, DailyBonusData data, int index, String toggle) {
        DailyBonusDayItem dayData = data.getDayItemOfDay( index );
        boolean isGift = dayData.get_isGift();
        if (isGift)
            return false;

        if (dayData.getDayBonus().equalsIgnoreCase(toggle) || dayData.getDayBonus().equalsIgnoreCase( "Bundle" ))
            return true;

        return false;
    }

    public static String getChipsText(Context context, DailyBonusData data, int index) {
        DailyBonusDayItem dayData = data.getDayItemOfDay( index );
        return formatter.formatAmount( dayData.getChip() );
    }

    public static String getCoinsText(Context context, DailyBonusData data, int index) {
        DailyBonusDayItem dayData = data.getDayItemOfDay( index );
        return formatter.formatAmount( dayData.getCoins() );
    }


    /**
     * Applies the same rule as matchesBonusOfDay, but finds the day by list position through
     * getDbDays().get(index) instead of getDayItemOfDay(index).
     */
    public static boolean matchesBonus(Context context, DailyBonusData data, int index, String toggle) {
        new StringBuilder().append("data.getDbDays().get(index).get_isGift() : ").append(data.getDbDays().get( index ).get_isGift());
        if (data.getDbDays().get( index ).get_isGift())
            return false;

        if (data.getDbDays().get( index ).getDayBonus().equalsIgnoreCase(toggle) ||
                data.getDbDays().get( index ).getDayBonus().equalsIgnoreCase( "Bundle" ))
            return true;

        return false;
    }

    //-----------------Animate------------------//
    public static void animateCurrentDay(ImageView ivCurrentDay, DailyBonusData data, int index) {
        // Only the current day's image zooms and becomes visible. Any other index stops the
        // image's animation and hides it, which clears what an earlier call left on the same view.
        if (data.getCurrentDayindex() == index) {
            Animation animation = AnimationUtils.loadAnimation( ivCurrentDay.getContext(), R.anim.zoom );
            ivCurrentDay.startAnimation( animation );
            ivCurrentDay.setVisibility( View.VISIBLE );
        } else {
            if (ivCurrentDay != null)
                ivCurrentDay.clearAnimation();
            if (ivCurrentDay != null)
                ivCurrentDay.setVisibility( View.GONE );
        }
    }

    /**
     * A gift day gets gift_day_icon, a Bundle day gets the third icon set, and every other day
     * gets the second set. For example, position 6 with bonus "coins" loads dayIconsSecond[5].
     */
    public static Drawable getDayDrawable(Context context, DailyBonusData data, int position) {

        // the icon tables hold six entries, so the seventh day reuses the sixth icon
        int iconIndex = position;
        if(position ==6){ iconIndex =position-1;}
        Drawable dr = null;
        if (data.getDbDays().get( position ).get_isGift()) {
            dr = context.getResources().getDrawable( R.drawable.gift_day_icon );
        } else if (data.getDbDays().get( position ).getDayBonus().equalsIgnoreCase( "Bundle" )) {
            dr = context.getResources().getDrawable( dayIconsThird[iconIndex] );
        } else if (data.getDbDays().get( position  ).getDayBonus().equalsIgnoreCase( "Bundle" )) {
            dr = context.getResources().getDrawable( dayIconsFirst[iconIndex] );
        } else {
            dr = context.getResources().getDrawable( dayIconsSecond[iconIndex] );
        }
        return  dr;
    }
}
