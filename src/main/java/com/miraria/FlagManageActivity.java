/*
 * Shows seven integer ad settings from PreferenceManager in editable fields and writes them back
 * when the save button is tapped. onCreate fills each field from its getter and hands the same
 * field references to saveFlags, which parses all seven, stores them and closes the screen. The
 * getters in onCreate and the setters in saveFlags use the same order of settings.
 */
package com.miraria;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import utils.PreferenceManager;

public class FlagManageActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flag_manage);
        EditText Back_To_Lobby_Ads_Prob = findViewById(R.id.Back_To_Lobby_Ads_Prob);
        EditText Back_To_Mataka_Game = findViewById(R.id.Back_To_mataka_game);
        EditText Back_To_Hi_lo_game_ads = findViewById(R.id.Back_To_hi_lo_game_ads);
        EditText Back_To_scratch_card_ads = findViewById(R.id.Back_To_scratch_card_ads);
        EditText Back_To_lucky_draw_ads = findViewById(R.id.Back_To_lucky_draw_ads);
        EditText Back_To_red_and_black_ads = findViewById(R.id.Back_To_red_and_black_ads);
        EditText disclosure_show = findViewById(R.id.disclosure_show);
        EditText app_open_ads_on_dailybonus = findViewById(R.id.app_open_ads_on_dailybonus);

        // Each int is joined to an empty string before setText, because setText(int) would treat
        // the number as a string resource id rather than as text to show.
        Back_To_Lobby_Ads_Prob.setText(PreferenceManager.getBackToLobbyAdsProb() + "");
        Back_To_Mataka_Game.setText(PreferenceManager.getBackToMatakaGame() + "");
        Back_To_Hi_lo_game_ads.setText(PreferenceManager.getBackToHiLoGameAds() + "");
        Back_To_scratch_card_ads.setText(PreferenceManager.getBackToScratchCardAds() + "");
        Back_To_lucky_draw_ads.setText(PreferenceManager.getBackToLuckyDrawAds() + "");
        Back_To_red_and_black_ads.setText(PreferenceManager.getBackToRedAndBlackAds() + "");
        app_open_ads_on_dailybonus.setText(PreferenceManager.getAppOpenAdsOnDailyBonus() + "");

        // The arguments go in positionally, so their order must match the parameter order of
        // saveFlags, or a value would be saved to the wrong setting.
        findViewById(R.id.btnSave).setOnClickListener(view ->
                saveFlags(Back_To_Lobby_Ads_Prob, Back_To_Mataka_Game, Back_To_Hi_lo_game_ads, Back_To_scratch_card_ads, Back_To_lucky_draw_ads, Back_To_red_and_black_ads, app_open_ads_on_dailybonus, view)
        );
    }

    /**
     * Stores each field in order, then closes the screen. Integer.parseInt throws
     * NumberFormatException on empty or non-numeric text. All fields are parsed before any is
     * stored, so when that happens nothing is stored and the screen stays open.
     */
    private void saveFlags(EditText back_To_Lobby_Ads_Prob, EditText back_To_Mataka_Game, EditText back_To_Hi_lo_game_ads, EditText back_To_scratch_card_ads, EditText back_To_lucky_draw_ads, EditText back_To_red_and_black_ads, EditText app_open_ads_on_dailybonus, View view) {
        // Declared outside the try so they can be used after it; the return in the catch block is
        // what lets the compiler treat them as assigned below.
        int lobby, mataka, hiLo, scratch, lucky, redBlack, dailyBonus;
        try {
            // parseInt accepts a leading sign, so "-5" parses to -5, but text outside the int
            // range, such as "3000000000", throws like non-numeric text does.
            lobby = Integer.parseInt(back_To_Lobby_Ads_Prob.getText().toString());
            mataka = Integer.parseInt(back_To_Mataka_Game.getText().toString());
            hiLo = Integer.parseInt(back_To_Hi_lo_game_ads.getText().toString());
            scratch = Integer.parseInt(back_To_scratch_card_ads.getText().toString());
            lucky = Integer.parseInt(back_To_lucky_draw_ads.getText().toString());
            redBlack = Integer.parseInt(back_To_red_and_black_ads.getText().toString());
            dailyBonus = Integer.parseInt(app_open_ads_on_dailybonus.getText().toString());
        } catch (NumberFormatException e) {
            // Shown for any field that fails, without saying which one.
            Toast.makeText(this, "Enter a whole number in every field", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after every field parsed, so the seven settings are written together.
        PreferenceManager.setBackToLobbyAdsProb(lobby);
        PreferenceManager.setBackToMatakaGame(mataka);
        PreferenceManager.setBackToHiLoGameAds(hiLo);
        PreferenceManager.setBackToScratchCardAds(scratch);
        PreferenceManager.setBackToLuckyDrawAds(lucky);
        PreferenceManager.setBackToRedAndBlackAds(redBlack);
        PreferenceManager.setAppOpenAdsOnDailyBonus(dailyBonus);
        // Called only after all seven setters have run.
        finish();
    }
}
