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
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The lobby's profile button opens the guest's profile (MP); a new user name (UUN) is shown as the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GuestStart.startServer();
    }

    /** Opens the profile with the lobby's profile button, once MP's reply fills it with the guest's name. */
    static Activity_Profile openProfile() throws InterruptedException {
        Dashboard lobby = GuestStart.openLobby();
        lobby.findViewById(R.id.btn_profile).performClick();
        Activity_Profile profile = Robolectric.buildActivity(Activity_Profile.class,
                GuestStart.started(lobby, Activity_Profile.class)).setup().get();
        GuestStart.waitFor(() -> profile.binding.usernameText.getText().toString().startsWith("Guest"));
        return profile;
    }

    @Test
    public void profileShowsAndRenamesTheGuest() throws Exception {
        Activity_Profile profile = openProfile();
        // Rename: type the name and press done on the keyboard (UUN)
        profile.binding.inputField.setText("Raja77");
        profile.binding.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        GuestStart.waitFor(() -> "Raja77".equals(profile.binding.usernameText.getText().toString()));
    }

    // The profile's avatar opens the picker (AA, then GMAD); its camera entry starts CameraActivity, which asks the camera for a photo
    @Test
    public void avatarPickerCameraEntryStartsTheCamera() throws Exception {
        Activity_Profile profile = openProfile();
        profile.binding.avatarImage.performClick();
        Activity_AvtarSelection picker = Robolectric.buildActivity(Activity_AvtarSelection.class,
                GuestStart.started(profile, Activity_AvtarSelection.class)).setup().get();
        // The device has granted the camera; the grid's camera entry (from the server's AA list) is tapped
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GridView grid = picker.binding.fragment_ChipSelector_GridViewAvatars;
        grid.performItemClick(null, 1, 1);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                GuestStart.started(picker, CameraActivity.class)).setup().get();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(camera).getNextStartedActivity().getAction());
    }

    // A stock avatar tapped in the picker and confirmed is chosen (PA); the picker takes the reply and shows the avatars again
    @Test
    public void avatarPickerChoosesAStockAvatar() throws Exception {
        Activity_Profile profile = openProfile();
        profile.binding.avatarImage.performClick();
        Activity_AvtarSelection picker = Robolectric.buildActivity(Activity_AvtarSelection.class,
                GuestStart.started(profile, Activity_AvtarSelection.class)).setup().get();
        GridView grid = picker.binding.fragment_ChipSelector_GridViewAvatars;
        GuestStart.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 2);
        grid.performItemClick(null, 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.templateCardFirstButton).performClick();
        GuestStart.waitFor(() -> picker.binding.radioPaid.isChecked());
    }

    // The profile shows the guest's level (MP); its level row asks for the level detail (LUIFO); it opens with the guest's level and the levels ahead
    @Test
    public void levelRowOpensTheLevelDetail() throws Exception {
        Activity_Profile profile = openProfile();
        assertEquals(profile.getString(R.string.levelLabel) + " : 1", profile.binding.levelText.getText().toString());
        profile.binding.row8.performClick();
        ActivityLevelDetailNew detail = Robolectric.buildActivity(ActivityLevelDetailNew.class,
                GuestStart.started(profile, ActivityLevelDetailNew.class)).setup().get();
        assertEquals(detail.getString(R.string.level_label).replace("###", "2"), detail.binding.levelValueB.getText().toString());
    }

    // A hand played at a table brings the guest a level (LU); the level-up screen opens over the table with the level's reward chips
    @Test
    @Config(instrumentedPackages = "stubs.server")
    public void aLevelUpAtTheTableOpensTheLevelUpScreen() throws Exception {
        System.setProperty("standin.xpPerHand", "100");
        try {
            Table_Screen table = TablePlayTest.openTable(400);
            TablePlayTest.sit(table);
            GuestStart.waitFor(() -> table.actionButton.isEnabled());
            table.foldButton.performClick();
            Activity_LevelUpNew levelUp = Robolectric.buildActivity(Activity_LevelUpNew.class,
                    GuestStart.started(table, Activity_LevelUpNew.class)).setup().get();
            assertEquals(levelUp.getGameConfig().formatAmount(2000L), ((android.widget.TextView) levelUp.findViewById(R.id.textThird)).getText().toString());
        } finally {
            System.clearProperty("standin.xpPerHand");
        }
    }
}
