package com.miraria;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 16: the lobby's profile button opens the guest's profile (MP); a new user name (UUN) is shown as the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    @Test
    public void profileShowsAndRenamesTheGuest() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        GuestStart.waitFor(() -> lobby.isForeground);
        lobby.findViewById(R.id.btn_profile).performClick();
        Activity_Profile profile = Robolectric.buildActivity(Activity_Profile.class,
                BuddiesTest.started(lobby, Activity_Profile.class)).setup().get();
        // MP's reply fills the profile with the guest's name
        GuestStart.waitFor(() -> profile.binding.usernameText.getText().toString().startsWith("Guest"));
        // Rename: type the name and press done on the keyboard (UUN)
        profile.binding.inputField.setText("Raja77");
        profile.binding.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        GuestStart.waitFor(() -> "Raja77".equals(profile.binding.usernameText.getText().toString()));
    }
}
