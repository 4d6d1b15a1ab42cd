/*
 * Static display helpers for table names, images loaded by Glide with fallback drawables, amounts
 * formatted through C, and capitalized words.
 */
package game.ui.helpers;

import app.bets.TableInfo;
import com.miraria.R;

import android.content.Context;
import android.widget.ImageView;


import com.bumptech.glide.Glide;
import com.miraria.IdResources;
import com.miraria.StringResources;

import utils.C;

public abstract class GeneralHelper {

    private final static C formatter = C.getInstance();

    public static String getDisplayName(Context context, TableInfo data) {

        // Table mode 1 takes priority and shows the magic_club_flash string. Otherwise blind mode
        // 1 adds "(Blind)" to the table name.
        return data.getTableMode()==1 ? context.getResources().getString(R.string.magic_club_flash) : data.getBlindMode()==1 ? data.getTableName()+"(Blind)" : data.getTableName();
    }

    public static void loadImage(ImageView view ,String url) {
        // A null URL, an empty URL or the literal text "null" shows default_image without any
        // request. Otherwise Glide loads the URL mapped by getImageUrl and shows image_placeholder
        // if loading fails.
        if (url == null || url.equals("null") || url.isEmpty()) {
            view.setImageResource( R.drawable.default_image );
        } else {
            Object targetUrl = formatter.getImageUrl( url );
            Glide.with( view ).load( targetUrl ).error( R.drawable.image_placeholder ).into( view );

        }


    }

    public static String formatNumber(long amount) {
        return formatter.formatAmount( amount );
    }

    public static int add(int i1, int i2) {
        return i1 + i2;
    }

    public static String capitalize(String str) {
        if (str.isEmpty())
            return str;
        // Upper-cases only the first character and lower-cases the rest. For example, "hELLO"
        // becomes "Hello".
        return str.substring( 0, 1 ).toUpperCase() + str.substring( 1 ).toLowerCase();
    }

    public static String capitalizeWords(String str) {
        if (str.isEmpty())
            return str;
        // Splits on single spaces and adds a space after every word, so "ace of spades" returns
        // "Ace Of Spades " with a trailing space. Empty words from doubled spaces stay empty.
        String[] words = str.split( " " );
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            ret.append( capitalize( words[i] ) );
            ret.append( " " );
        }
        return ret.toString();
    }
}
