/*
 * Hosts KGenHelper widgets in an edge-to-edge screen and shows an OTPDialog as soon as the screen
 * is created. onCreate pads the root layout by the system bar insets and keeps the three
 * containers that onEvent later fills or hides. onEvent picks an action from msg.what.
 * onLeaderboardCalled turns a JSON string list into a List and passes it to C.loadLeaderboard,
 * along with the helper's device id and the callback.
 */
package com.miraria;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.interfaces.KGenLeaderboardListener;
import com.welritia.kgen.interfaces.OuterResponseListener;
import com.welritia.kgen.screen.dialog.OTPDialog;
import com.welritia.kgen.utilities.Logger;
import com.welritia.kgen.utilities.Tooltip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import utils.C;

public class TempActivity extends AppCompatActivity implements KGenEventListener, KGenLeaderboardListener {

    private KGenHelper kgenHelper;
    private RelativeLayout festivalLayout, smallButtonLayout, bigButtonLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activityTemp);
        kgenHelper = KGenHelper.getInstance(this);
        festivalLayout = findViewById(R.id.festivalLayout);
        smallButtonLayout = findViewById(R.id.smallButtonLayout);
        bigButtonLayout = findViewById(R.id.bigButtonLayout);

        // Padding the root view by the system bar insets keeps content out from under the status
        // and navigation bars once EdgeToEdge lets the layout draw behind them. Returning the
        // insets unconsumed passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.mainLayout),
                (v, insets) -> {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                    return insets;
                }
        );

        OTPDialog otpDialog = new OTPDialog( this, R.style.dialogTheme);
        otpDialog.show();

    }

    @Override
    public void onEvent(Message msg) {
        switch (msg.what) {
            // When arg1 is 1, both button containers are shown and set up; any other arg1 hides
            // them and the festival container.
            case -1:
                if ( msg.arg1 == 1) {
                    smallButtonLayout.setVisibility(View.VISIBLE);
                    bigButtonLayout.setVisibility(View.VISIBLE);
                    kgenHelper.setupSmallButton(this, smallButtonLayout);
                    kgenHelper.setupBigButton(this, bigButtonLayout, 250);
                } else {
                    smallButtonLayout.setVisibility(View.GONE);
                    bigButtonLayout.setVisibility(View.GONE);
                    festivalLayout.setVisibility(View.GONE);
                }
                break;

            case 0:
                kgenHelper.showJoinPopup( this);
                break;

            // The completion tooltip and callTournamentResult run for every arg1, while
            // switchTournament runs first only when arg1 is 0.
            case 8:
                Logger.logString("Dashboard", "onEvent", "called tournament Result");
                new Tooltip( this, "KGeN Tournament completed.", false, false);
                if ( msg.arg1 == 0) {
                    kgenHelper.switchTournament();
                }
                kgenHelper.callTournamentResult( this);
                break;

            case 17:
                kgenHelper.setupFestivalOfferButton( this, festivalLayout);
                break;

            // Any other msg.what is ignored.
            default:
                break;
        }
    }

    @Override
    public void onLeaderboardCalled(Message msg, OuterResponseListener callback) {
        Type listType = new TypeToken<List<String>>() {}.getType();
        Gson gson = new Gson();
        // msg.obj must be a String holding a JSON array; for example, ["a","b"] becomes a
        // two-element list. Any other object type fails the cast with ClassCastException.
        List<String> packageList = (List) gson.fromJson((String) msg.obj, listType);
        C.getInstance().loadLeaderboard( this, (List) packageList, kgenHelper.getKGenDeviceId(), callback);
    }
}
