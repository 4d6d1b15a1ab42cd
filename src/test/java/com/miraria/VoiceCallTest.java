package com.miraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import audiocall.AudioCallManager;
import utils.C;
import utils.PreferenceManager;

/** A voice call at the table — the player's own seat control starts the call and mutes the mic; leaving the table ends the call. */
@Config(instrumentedPackages = "stubs.server")
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    /** The last answer the server sent on the app's connection under that event name, or null. */
    static JSONObject answer(List<JSONObject> answers, String en) {
        return answers.stream().filter(o -> en.equals(o.optString("en"))).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void seatCallControlJoinsTheCallMutesAndLeavingEndsIt() throws Exception {
        // The player has let the game use the microphone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Dashboard lobby = GuestStart.openLobby();
        // the lobby asks for the voice-call config (ACDT) as it resumes
        GuestStart.waitFor(() -> AudioCallManager.getInstance(lobby, false).isAudioCallEnabled(lobby));
        lobby.findViewById(R.id.btn_play_now).performClick();
        Intent next = GuestStart.started(lobby, Table_Screen.class);
        ShadowChoreographer.setPaused(true);
        Table_Screen table = Robolectric.buildActivity(Table_Screen.class, next).setup().get();
        table.onWindowFocusChanged(true);
        // What the server answers on the app's own connection
        List<JSONObject> answers = new CopyOnWriteArrayList<>();
        C.getInstance().connection.socket.on("res", a -> answers.add(BuddiesTest.OtherPlayer.parse(String.valueOf(a[0]))));
        int seat = TablePlayTest.sit(table);
        // a second player with call time sits down (the stand-in seats a bot next to a lone player)
        GuestStart.waitFor(() -> answers.stream().filter(o -> "JT".equals(o.optString("en"))).count() >= 2);
        shadowOf(Looper.getMainLooper()).idle();

        // The call control on the player's own seat: CALL_REJOIN, MEETING_DATA, the meeting joins and
        // START_AUDIO_CALL lists the player among the call's members
        ImageView call = table.findViewById(table.seatViewId("user_view_", seat)).findViewById(R.id.icon_view);
        call.performClick();
        GuestStart.waitFor(() -> answer(answers, "START_AUDIO_CALL") != null);
        String members = answer(answers, "START_AUDIO_CALL").getJSONObject("data").getJSONArray("members").toString();
        assertTrue(members.contains(PreferenceManager.getStoredUserId()));

        // a moment later the same control mutes the mic in the call and shows it on the seat
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        call.performClick();
        assertEquals(R.drawable.incall_unmute_d, shadowOf(call.getDrawable()).getCreatedFromResId());

        // back to the lobby from the table's menu: the player leaves the seat and the call (END_AUDIO_CALL)
        table.sitButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        table.avatarImage3.performClick();
        GuestStart.waitFor(() -> answer(answers, "END_AUDIO_CALL") != null);
        assertTrue(table.isFinishing());
        // the server asks for the call's feedback (AC_FEEDBACK_POPUP): the lobby opens the feedback dialog
        GuestStart.waitFor(() -> { shadowOf(Looper.getMainLooper()).idle(); return org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog.ExperienceFeedbackDialog; });
        // and its claim count for the ended call (UPDATE_AC_CLAIM_CUNT): the lobby opens the call's reward dialog
        GuestStart.waitFor(() -> { shadowOf(Looper.getMainLooper()).idle(); return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof app.dialog.ACRewardDialog && d.isShowing()); });
    }
}
