package com.miraria;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;

import com.google.android.CameraActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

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

    // Job 16: the profile's avatar opens the picker (AA, then GMAD); its camera entry starts CameraActivity, which asks the camera for a photo
    @Test
    public void avatarPickerCameraEntryStartsTheCamera() throws Exception {
        Dashboard lobby = GuestStart.openLobby();
        GuestStart.waitFor(() -> lobby.isForeground);
        lobby.findViewById(R.id.btn_profile).performClick();
        Activity_Profile profile = Robolectric.buildActivity(Activity_Profile.class,
                BuddiesTest.started(lobby, Activity_Profile.class)).setup().get();
        GuestStart.waitFor(() -> profile.binding.usernameText.getText().toString().startsWith("Guest"));
        profile.binding.avatarImage.performClick();
        Activity_AvtarSelection picker = Robolectric.buildActivity(Activity_AvtarSelection.class,
                BuddiesTest.started(profile, Activity_AvtarSelection.class)).setup().get();
        // The device has granted the camera; the grid's camera entry (from the server's AA list) is tapped
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GridView grid = picker.binding.fragment_ChipSelector_GridViewAvatars;
        grid.performItemClick(null, 1, 1);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                BuddiesTest.started(picker, CameraActivity.class)).setup().get();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(camera).getNextStartedActivity().getAction());
    }
}
