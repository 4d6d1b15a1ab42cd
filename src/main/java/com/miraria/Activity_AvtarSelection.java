/*
 * Lets the user pick an avatar from a free tab or a paid tab, or supply a photo from the gallery
 * or camera that is cropped to a square and uploaded. loadAvatarLists splits appConfig.avatarStore
 * into freeList and paidList by isPurchased, and refreshAvatarList binds whichever list isPaid
 * selects to the grid. Tapping an item asks for confirmation and then sends a "PA" or "UA" event
 * through EventSender. Messages posted to handler, which onResume hands to appConfig.serverClient,
 * are dispatched by code in handleMessage to hide the loader, refresh the lists, open the store or
 * finish. Camera use first passes through the permission dialogs, request code 1081 and, after a
 * permanent denial, the app settings screen.
 */
package com.miraria;

import app.base.BaseActivity;
import com.yalantis.ucrop.UCrop;
import ui.ViewUtils;
import app.adapters.AvatarAdapter;

import app.bets.AvatarItem;

import app.ui.binding.ChipSelectorBinding;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.CameraActivity;

import java.io.File;
import java.util.ArrayList;




import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CrashHandler;
import utils.EventSender;
import utils.UploadAvatarTask;
import utils.LoadingDialog;
import utils.Logger2;
import utils.NoConnectionPopup;
import utils.AppUtils;
import utils.PreferenceManager;

/**
 * Acts as its own listener for the tab group and for clicks, so onClick and onCheckedChanged
 * compare the incoming view or checked id against binding fields.
 */
public class Activity_AvtarSelection extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Replaced by refreshAvatarList each time a non-empty list is shown, and kept unchanged when
     * an empty list clears the grid; handleMessage notifies it when the current avatar changes,
     * and onDestroy drops it.
     */
    AvatarAdapter avatarAdapter;
    ChipSelectorBinding binding;

    /**
     * onActivityResult treats this code and cameraRequestCode alike: the returned Uri goes
     * straight to startCrop.
     */
    public final int galleryRequestCode = 1;

    public final int cameraRequestCode = 2;
    /**
     * Created in onCreate on the main thread and registered with appConfig.serverClient in every
     * onResume, so server messages reach this screen while it is in front.
     */
    public Handler handler;
    /**
     * Kept equal to isPaid by setupLayoutParams and onCheckedChanged; onItemClick picks its list
     * by this flag, while the confirmation texts and onAvatarActionChosen go by isPaid.
     */
    public boolean paidListShown = false;
    boolean isPaid = false;
    /**
     * Both lists are replaced with new instances by loadAvatarLists, and an adapter keeps the list
     * it was built with, so every reload must be followed by refreshAvatarList to rebind the grid.
     */
    ArrayList<AvatarItem> paidList = new ArrayList<>();
    ArrayList<AvatarItem> freeList = new ArrayList<>();
    LoadingDialog loadingDialog;
    C appConfig = C.getInstance();
    private AlertDialog alertDialogMessage;
    private AlertDialog alertDialogSettingsIntent;
    /**
     * Elapsed-realtime timestamp of the last accepted grid tap; onItemClick ignores taps that come
     * within 1000 ms of it.
     */
    long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The crash handler replaces the process-wide default uncaught-exception handler, and only
        // when C.crashReportingEnabled is set.
        if(C.crashReportingEnabled) {

            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.layout_avatar_chipselector);
        // The tab checks and onCheckedChanged name the free and paid tabs by these ids
        binding.radioFree.setId(R.id.fragment_fragment_avtar_Radio1);
        binding.radioPaid.setId(R.id.fragment_fragment_avtar_Radio2);

        //applying language options

        AppUtils.setLanguage(this, PreferenceManager.getLanguage());

        // Created before any path that calls show or stopAndHide on it, including selectAvatar and
        // the handler branches.
        loadingDialog = new LoadingDialog(Activity_AvtarSelection.this);

        // The handler has to exist before onResume passes it to serverClient.
        createHandler();

        // Fills both lists from the store before refreshAvatarList binds one of them; with an
        // empty store both lists stay empty and the grid shows the no-avatars text.
        loadAvatarLists();

        // Builds the permission dialogs now, so startCameraFlow and onRequestPermissionsResult
        // find them non-null.
        createDialogs();

        setupTexts();
        setupListeners();
        refreshAvatarList();
        // isPaid still holds its initial false here, so the free tab is styled as selected and the
        // free title is shown on first display.
        setupLayoutParams();
    }

    /**
     * Sizes the views by changing their existing LayoutParams in place, with every design-unit
     * number passed through appConfig.scaleWidth or scaleHeight; each cast expects the parent
     * layout type it names.
     */
    private void setupLayoutParams() {
        ((FrameLayout.LayoutParams ) binding.layoutHeader.getLayoutParams()).height = appConfig.scaleHeight(76);
        binding.textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(28));
        binding.textTitle.setTypeface(appConfig.typeface);
        FrameLayout.LayoutParams  params = (FrameLayout.LayoutParams) binding.buttonBack.getLayoutParams();
        params.height =appConfig.scaleWidth(76);
        params.width =appConfig.scaleWidth(76);
        ((FrameLayout.LayoutParams ) binding.layoutContent.getLayoutParams()).topMargin = appConfig.scaleHeight(90);
        params=(FrameLayout.LayoutParams) binding.layoutGridFrame.getLayoutParams();
        params.topMargin =params.bottomMargin =appConfig.scaleHeight(10);
        params.leftMargin=params.rightMargin=appConfig.scaleWidth(10);
        RadioGroup.LayoutParams params2;
        // Tab styling matches onCheckedChanged. The selected tab gets height 64, top margin 2 and
        // text 26, and the other gets height 55, top margin 10 and text 22, so the selected tab's
        // top sits 8 scaled units higher.
        if(isPaid){
            params2 = new RadioGroup.LayoutParams(appConfig.scaleWidth(200), appConfig.scaleHeight(55));
            params2.topMargin= appConfig.scaleHeight(10);
            binding.radioFree.setPadding(0,0,0,appConfig.scaleHeight(10));
            binding.radioFree.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(22));
            binding.radioFree.setTextColor(getResources().getColor(R.color.color_4D4115));
            binding.radioFree.setBackgroundResource(R.drawable.tab_unselected);
            binding.radioFree.setLayoutParams(params2);
            params2 = new RadioGroup.LayoutParams(appConfig.scaleWidth(200), appConfig.scaleHeight(64));
            binding.radioPaid.setPadding(0,0,0,appConfig.scaleHeight(10));
            params2.topMargin= appConfig.scaleHeight(2);
            binding.radioPaid.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(26));
            binding.radioPaid.setTextColor(getResources().getColor(R.color.color_463824));
            binding.radioPaid.setBackgroundResource(R.drawable.tab_selected);
            // The paid tab always carries the 20-unit left margin, which is the gap between the
            // two tabs.
            params2.leftMargin = appConfig.scaleWidth(20);
            binding.radioPaid.setLayoutParams(params2);
            binding.textTitle.setText(getResources().getString(R.string.title_paid_avatars));
            paidListShown = true;
        }else{
            params2 = new RadioGroup.LayoutParams(appConfig.scaleWidth(200), appConfig.scaleHeight(64));
            params2.topMargin= appConfig.scaleHeight(2);
            binding.radioFree.setPadding(0,0,0,appConfig.scaleHeight(10));
            binding.radioFree.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(26));
            binding.radioFree.setTextColor(getResources().getColor(R.color.color_463824));
            binding.radioFree.setBackgroundResource(R.drawable.tab_selected);
            binding.radioFree.setLayoutParams(params2);
            params2 = new RadioGroup.LayoutParams(appConfig.scaleWidth(200), appConfig.scaleHeight(55));
            binding.radioPaid.setPadding(0,0,0,appConfig.scaleHeight(10));
            binding.radioPaid.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(22));
            params2.leftMargin = appConfig.scaleWidth(20);
            params2.topMargin= appConfig.scaleHeight(10);
            binding.radioPaid.setTextColor(getResources().getColor(R.color.color_4D4115));
            binding.radioPaid.setBackgroundResource(R.drawable.tab_unselected);
            binding.radioPaid.setLayoutParams(params2);
            binding.textTitle.setText(getResources().getString(R.string.title_free_avatars));
            paidListShown = false;
        }
        ((LinearLayout.LayoutParams  )binding.layoutSidePanel.getLayoutParams()).width= appConfig.scaleWidth(430);
        ((LinearLayout.LayoutParams  )binding.layoutSideContent.getLayoutParams()).topMargin= appConfig.scaleHeight(10);
        // The grid gets a 135-unit bottom margin only when no avatar id is stored, the same case
        // in which the banner below is made visible; the two checks agree, since length()==0 and
        // isEmpty() are equivalent.
        params=(FrameLayout.LayoutParams) binding.fragment_ChipSelector_GridViewAvatars.getLayoutParams();
        int width = appConfig.scaleWidth(1000);
        if(PreferenceManager.getAvatarId().length()==0){
            params.bottomMargin= appConfig.scaleHeight(135);
        }
        params.width = width;
        binding.textNoAvatars.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(32));
        binding.textNoAvatars.setTypeface(appConfig.typeface);
        ((FrameLayout.LayoutParams ) binding.layoutBanner.getLayoutParams()).height = appConfig.scaleHeight(231);
        if(!PreferenceManager.getAvatarId().isEmpty()){
            binding.layoutBanner.setVisibility(View.GONE);
        }else{
            binding.layoutBanner.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams linearParams=(LinearLayout.LayoutParams) binding.buttonRetry.getLayoutParams();
        width =appConfig.scaleWidth(428);
        // Keeps the retry button at the 428:76 design ratio. If scaleWidth(428) returns 642, the
        // height is 642*76/428 = 114; multiplying before the integer division avoids losing
        // precision.
        int height = width * 76 / 428;
        binding.buttonRetry.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(28));
        binding.buttonRetry.setPadding(appConfig.scaleWidth(10),0,0 ,0);
        linearParams.bottomMargin= appConfig.scaleHeight(5);
        binding.buttonRetry.setTypeface(appConfig.typeface);
        linearParams.width    = width;
        linearParams.height    = height;
        linearParams =(LinearLayout.LayoutParams) binding.layoutInfo.getLayoutParams();
        linearParams.leftMargin = appConfig.scaleWidth(20);
        linearParams.bottomMargin = appConfig.scaleHeight(5);
        binding.textViewInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(22));
        binding.textViewInfo.setTypeface(appConfig.typeface);
        linearParams=(LinearLayout.LayoutParams ) binding.buttonPositive.getLayoutParams();
        linearParams.leftMargin = appConfig.scaleWidth(20);
        binding.buttonPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(22));
        binding.buttonPositive.setTypeface(appConfig.typeface);
        binding.buttonNegative.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(22));
        binding.buttonNegative.setTypeface(appConfig.typeface);
    }

    /**
     * Rebinds the grid to the list of the current tab. A non-empty list gets a fresh
     * AvatarAdapter, and an empty one gets a null adapter plus the no-avatars text. Any exception
     * is logged, not thrown.
     */
    private void refreshAvatarList() {

        try {
            if (isPaid) {
                //Paid Avatars: Paid Tab
                if (false == paidList.isEmpty()) {   //if has paid data
                    binding.textNoAvatars.setVisibility(View.GONE);
                    avatarAdapter = new AvatarAdapter(Activity_AvtarSelection.this, paidList);
                    binding.fragment_ChipSelector_GridViewAvatars.setAdapter(avatarAdapter);
                } else {                                    //if does'nt have paid data
                    // Clearing the adapter keeps the other tab's items from staying on screen
                    // under the no-avatars text.
                    binding.fragment_ChipSelector_GridViewAvatars.setAdapter(null);
                    binding.textNoAvatars.setVisibility(View.VISIBLE);
                }
            } else {
                //Free Avatars: Free tab
                if (false == freeList.isEmpty()) {   //if has free data
                    binding.textNoAvatars.setVisibility(View.GONE);
                    avatarAdapter = new AvatarAdapter(Activity_AvtarSelection.this, freeList);
                    binding.fragment_ChipSelector_GridViewAvatars.setAdapter(avatarAdapter);
                } else {                                   //if doesnt have free data
                    binding.fragment_ChipSelector_GridViewAvatars.setAdapter(null);
                    binding.textNoAvatars.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){

            appConfig.logException(e);
        }
    }

    /**
     * Opens Maintenance in a new task with the int extra "value", and this activity is not
     * finished; onResume uses it with 1 when the user is not logged in.
     */
    private void openMaintenance(int value) {
        Intent i = new Intent(this, Maintenance.class);
        i.putExtra("value", value);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        overridePendingTransition(android.R.anim.slide_in_left, 0);
    }

    /**
     * Back and both tabs route clicks to onClick, but onClick acts only on back and retry, so
     * switching tabs happens entirely in onCheckedChanged.
     */
    private void setupListeners() {

        binding.fragment_ChipSelector_GridViewAvatars.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, position));
        ViewUtils.getClickTargets(binding.buttonBack, binding.radioFree, binding.radioPaid).setOnClickListener(Activity_AvtarSelection.this);
        binding.radioGroupAvatarType.setOnCheckedChangeListener(Activity_AvtarSelection.this);

    }

    /**
     * Starts with the no-avatars text hidden and wires the retry button. If
     * appConfig.selectedLevel is not a number, buttonNegative keeps its layout text and the
     * exception is logged.
     */
    private void setupTexts() {
        binding.textNoAvatars.setVisibility(View.GONE);
        ViewUtils.getClickTarget(binding.buttonRetry).setOnClickListener(Activity_AvtarSelection.this);

        try {
            binding.buttonNegative.setText(appConfig.getLevelName(Integer.parseInt(appConfig.selectedLevel)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            appConfig.logException(e);
        }
    }

    /**
     * Uses a fixed file in the app's private files directory, so each crop overwrites the previous
     * result.
     */
    private Uri getCropOutputUri() {
        return Uri.fromFile(new File(getFilesDir(), "temp-cropped.png"));
    }

    private static void onCancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Special entries are recognized by name: "FROM_GALLARY" opens the picker, "FROM_CAMERA"
     * starts the camera flow, and any other item asks for confirmation. Debounce example: a tap at
     * 5000 ms is accepted, one at 5600 ms is ignored (600 < 1000), and one at 6100 ms is accepted.
     */
    private void onItemClick(AdapterView<?> parent, int position) {
        try {

            long SystemClockElapsedRealtime = SystemClock.elapsedRealtime();
            if (SystemClockElapsedRealtime - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            final int p = position;
            ArrayList<AvatarItem> avatarItems = paidListShown ? paidList : freeList;
            if(avatarItems
                    .get(position)
                    .getName()
                    .equals("FROM_GALLARY"))
            {
                openGalleryPicker();
            }else
                if(avatarItems
                    .get(position)
                    .getName()
                    .equals("FROM_CAMERA"))
            {
                startCameraFlow();
            }else {
                // The paid tab uses paid_avatar_confirm for both the message and the title. The
                // callback passes the chosen button index and the captured position on to
                // onAvatarActionChosen.
                appConfig.showChoiceDialog(Activity_AvtarSelection.this, getResources().getString(isPaid ? R.string.paid_avatar_confirm : R.string.free_avatar_confirm_message),
                        getResources().getString(isPaid ? R.string.paid_avatar_confirm : R.string.free_avatar_confirm_title),
                        getResources().getString(isPaid ? R.string.paid_avatar_confirm_button : R.string.free_avatar_confirm_button),
                        getResources().getString(R.string.avatar_confirm_cancel), "",
                        (choiceTitle) -> onAvatarActionChosen(p, choiceTitle));
            }
        } catch (Exception e) {
            e.printStackTrace();
            appConfig.logException(e);
        }

    }

    /**
     * Only choice 1 does anything. The index is checked against the current list size because
     * loadAvatarLists may have replaced the lists while the dialog was open. A paid item sends its
     * image and a free item sends its name as the avatar id.
     */
    private void onAvatarActionChosen(int position, int which) {
        if(which==1){
            if (isPaid) {
                //avtar selection on paid tab
                if (paidList.size() > position)
                    selectAvatarImage(paidList.get(position).getImage());
            } else {
                if (freeList.size() > position)
                    //avtar selection on free tab
                    selectAvatar(freeList.get(position).getName());
            }}
    }

    /**
     * Sets the shared pickingImage flag; onActivityResult clears it once the crop finishes or
     * fails, or when any result other than RESULT_OK comes back.
     */
    private void openGalleryPicker() {
        C.getInstance().pickingImage = true;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, galleryRequestCode);
    }

    /**
     * Dismisses either permission dialog that is showing first, so at most one is up. Without
     * camera permission it shows the ALLOW dialog, whose positive button requests the permission;
     * with it, the camera opens right away. onRequestPermissionsResult calls this again when a
     * rationale should be shown.
     */
    private void startCameraFlow() {
        if (alertDialogMessage != null)
            if (alertDialogMessage.isShowing())
                alertDialogMessage.dismiss();
        if (alertDialogSettingsIntent != null)
            if (alertDialogSettingsIntent.isShowing())
                alertDialogSettingsIntent.dismiss();


        if (!hasPermissions(this, CAMERA_PERMISSIONS)) {
            appConfig.showDialog(alertDialogMessage, this);
        } else
            openCamera();
    }

    /**
     * Asks UCrop for a 1:1 crop of at most 200x200 pixels, written to getCropOutputUri; the result
     * comes back to onActivityResult under UCrop's request code 69.
     */
    private void startCrop(Uri uri) {
        UCrop.of(uri, getCropOutputUri()).withAspectRatio(1f, 1f)
                .withMaxResultSize(200, 200).start(Activity_AvtarSelection.this);
    }

    /**
     * Sets pickingImage before the launch; a failed launch is only printed.
     */
    private void openCamera() {
        C.getInstance().pickingImage = true;
        Intent intent = new Intent(this, CameraActivity.class);
        try {
            Logger2.log("Activity_AvtarSelection", "openCamera: package name → " + getPackageName());
            startActivityForResult(intent, cameraRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, then sends {"AvatarId": avtar_id} as a "PA" event. The dialog
     * stays up until a handleMessage branch calls stopAndHide. A failure to show the dialog or to
     * build the JSON is logged, and the event is sent anyway.
     */
    public void selectAvatar(String avtar_id) {

        try {
            loadingDialog.show(getResources().getString(R.string.loading_text_default));
        } catch (Exception e) {
            appConfig.logException(e);
        }

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AvatarId", avtar_id);
        } catch (Exception e) {
            appConfig.logException(e);
        }

        EventSender.sendEvent(jsonObject, "PA");
    }


    /**
     * Same pattern as selectAvatar, but sends {"AvatarImage": avtar_image} as a "UA" event under a
     * different loading text.
     */
    public void selectAvatarImage(String avtar_image) {

        try {
            loadingDialog.show(getResources().getString(R.string.loading_select_image));
        } catch (Exception e) {
            appConfig.logException(e);
        }

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AvatarImage", avtar_image);
        } catch (Exception e) {
            appConfig.logException(e);
        }

        EventSender.sendEvent(jsonObject, "UA");
    }

    /**
     * Requests CAMERA_PERMISSIONS under code 1081, which onRequestPermissionsResult matches; if
     * the permission was granted in the meantime, nothing is requested.
     */
    private void onAllowPermission(DialogInterface dialog, int which) {

        dialog.dismiss();
        String[] permission = CAMERA_PERMISSIONS;
        if (!hasPermissions(this, permission))
            ActivityCompat.requestPermissions(this, permission, 1081);

    }

    private void onOpenSettings(DialogInterface dialog, int which) {
        openAppSettings();
        dialog.dismiss();
    }

    /**
     * Opens the system details page for this package. The request code comes from
     * appConfig.messageCodes, and onActivityResult has no branch of its own for it.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", appConfig.context.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, appConfig.messageCodes.settingsRequestCode);
    }

    /**
     * A gallery or camera result goes to startCrop, a crop result (69) to UploadAvatarTask, and a
     * crop error (UCrop's result code 96) is printed. Every result other than RESULT_OK clears
     * pickingImage. A null data or Uri throws inside the try and is logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Nothing is started from an activity that is already closing.
            if (isFinishing()) return;
            if (RESULT_OK == resultCode) {

                if (requestCode == galleryRequestCode || requestCode == cameraRequestCode) {
                    // Expects the picked or captured image's Uri in the result intent's data.
                    startCrop(data.getData());
                } else if (requestCode == 69) {
                    // result of the crop screen
                    C.getInstance().pickingImage = false;
                    final Uri resultUri = UCrop.getOutput(data);
                    // Uploads from the local file path of the cropped PNG that getCropOutputUri
                    // named.
                    UploadAvatarTask uploadTask = new UploadAvatarTask(Activity_AvtarSelection.this,resultUri.getPath());
                    uploadTask.execute();
                }
            } else if (resultCode == 96) {
                // crop failed
                final Throwable cropError = UCrop.getError(data);
                cropError.printStackTrace();
                C.getInstance().pickingImage = false;
            } else {
                C.getInstance().pickingImage = false;
            }
        } catch (Exception e) {

            e.printStackTrace();
            appConfig.logException(e);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioGroup.LayoutParams params=null;
        if(group.getCheckedRadioButtonId()==R.id.fragment_fragment_avtar_Radio2){
            params = new RadioGroup.LayoutParams(appConfig.scaleWidth(200), appConfig.scaleHeight(55));
            params.topMargin= appConfig.scaleHeight(10);
            binding.radioFree.setPadding(0,0,0,appConfig.scaleHeight(10));
            binding.radioFree.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(22));
            binding.radioFree.setTextColor(getResources().getColor(R.color.color_4D4115));
            binding.radioFree.setBackgroundResource(R.drawable.tab_unselected);
            binding.radioFree.setLayoutParams(params);
            params = new RadioGroup.LayoutParams(appConfig.scaleWidth(200), appConfig.scaleHeight(64));
            binding.radioPaid.setPadding(0,0,0,appConfig.scaleHeight(10));
            params.topMargin= appConfig.scaleHeight(2);
            binding.radioPaid.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(26));
            binding.radioPaid.setTextColor(getResources().getColor(R.color.color_463824));
            binding.radioPaid.setBackgroundResource(R.drawable.tab_selected);
            params.leftMargin = appConfig.scaleWidth(20);
            binding.radioPaid.setLayoutParams(params);
            binding.textTitle.setText(getResources().getString(R.string.title_paid_avatars));
            // paid hoice selected
            isPaid = true;
            paidListShown = true;
            refreshAvatarList();
        } else if(group.getCheckedRadioButtonId()==R.id.fragment_fragment_avtar_Radio1) {
            params = new RadioGroup.LayoutParams(appConfig.scaleWidth(200), appConfig.scaleHeight(64));
            params.topMargin= appConfig.scaleHeight(2);
            binding.radioFree.setPadding(0,0,0,appConfig.scaleHeight(10));
            binding.radioFree.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(26));
            binding.radioFree.setTextColor(getResources().getColor(R.color.color_463824));
            binding.radioFree.setBackgroundResource(R.drawable.tab_selected);
            binding.radioFree.setLayoutParams(params);
            params = new RadioGroup.LayoutParams(appConfig.scaleWidth(200), appConfig.scaleHeight(55));
            binding.radioPaid.setPadding(0,0,0,appConfig.scaleHeight(10));
            binding.radioPaid.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.scaleHeight(22));
            params.leftMargin = appConfig.scaleWidth(20);
            params.topMargin= appConfig.scaleHeight(10);
            binding.radioPaid.setTextColor(getResources().getColor(R.color.color_4D4115));
            binding.radioPaid.setBackgroundResource(R.drawable.tab_unselected);
            binding.radioPaid.setLayoutParams(params);
            binding.textTitle.setText(getResources().getString(R.string.title_free_avatars));
            // free choice selected
            isPaid = false;
            paidListShown = false;
            refreshAvatarList();
        }
    }

    /**
     * Back only finishes. Retry also empties the shared avatar store and clears pickingImage, and
     * when Activity_Profile's static messageHandler is set, sends it code 3003.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.buttonBack)
            finish();
        else if (view == binding.buttonRetry) {
            finish();
            // The store stays empty for any later loadAvatarLists until it is filled again.
            appConfig.avatarStore.avatars.clear();
            appConfig.pickingImage = false;
            if (null != Activity_Profile.messageHandler) {
                Message mMessage = new Message();
                mMessage.what = 3003;
                Activity_Profile.messageHandler.sendMessage(mMessage);
            }
        }
    }

    private void createHandler() {

        // Handler(Callback) attaches to the looper of the calling thread, here the main thread
        // from onCreate.
        handler = new Handler(message -> handleMessage(message));
    }

    /**
     * Dispatches on msg.what: 1030 and 1097 finish the screen, 1031 carries the selection reply,
     * 1025 a new avatar list, 1065 store data, 1002 a network warning and 10012 only hides the
     * loader. Every branch returns false, so Handler's own handleMessage also runs, which does
     * nothing on a plain Handler.
     */
    private boolean handleMessage(android.os.Message msg) {
        if (msg.what == 1030) {
            try {

                loadingDialog.stopAndHide();
            } catch (Exception e) {

                appConfig.logException(e);
            }
            finish();
        }
        else if (msg.what == 1031) {
            try {

                // The reply payload is parsed from msg.obj's string form; a missing or malformed
                // payload throws here and is logged at the end of this branch.
                JSONObject obj = new JSONObject(msg.obj.toString());
                if (obj.optBoolean(appConfig.jsonKeys.successKey)) {

                    // On success, a data object with a timestamp is required; if either is
                    // missing, the exception skips the rest of this block, including the "AA"
                    // event and the delayed refresh.
                    appConfig.lastUpdate = obj.getJSONObject(appConfig.jsonKeys.dataKey).getLong(appConfig.jsonKeys.timestampKey);
                    if (obj.getJSONObject(appConfig.jsonKeys.dataKey).has(appConfig.jsonKeys.avatarIdKey)) {
                        int avatarId = obj.getJSONObject(appConfig.jsonKeys.dataKey).getInt(appConfig.jsonKeys.avatarIdKey);
                        // Redraws only when the id changes. With currentAvatar 4, a reply of 7
                        // stores 7 and refreshes the grid, while a reply of 4 changes nothing.
                        if (avatarId != appConfig.currentAvatar) {
                            appConfig.currentAvatar = avatarId;
                            if (null != avatarAdapter)
                                avatarAdapter.notifyDataSetChanged();
                        }
                    }

                    final JSONObject jsonObjekt = new JSONObject();
                    EventSender.sendEvent(jsonObjekt, "AA");

                    // The posted Runnable runs refreshAfterUpdate on this handler after 1000 ms,
                    // and that is where the loader is hidden on the success path.
                    handler.postDelayed(this::refreshAfterUpdate, 1000);
                } else {
                    try {
                        loadingDialog.stopAndHide();
                    } catch (Exception e) {
                        appConfig.logException(e);
                    }
                    // Code 1020 offers the store through a yes/no dialog handled by
                    // handleStoreChoice; any other failure shows the server's message and title.
                    if (obj.getInt(appConfig.jsonKeys.codeKey) == 1020) {

                        try {
                            appConfig.showChoiceDialog(this,
                                    obj.getString(appConfig.jsonKeys.messageKey),
                                    obj.getString(appConfig.jsonKeys.titleKey),
                                    getString(R.string.yes),
                                    getString(R.string.no), "", (choice) -> handleStoreChoice(choice));
                        } catch (Exception e) {

                            appConfig.logException(e);
                            e.printStackTrace();
                        }
                    } else {

                        try {
                            appConfig.showMessageDialog(this, obj.getString(appConfig.jsonKeys.messageKey), obj.getString(appConfig.jsonKeys.titleKey));
                        } catch (Exception e) {

                            appConfig.logException(e);
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
                appConfig.logException(e);
            }
        } else if (msg.what == 1025) {
            try {

                loadingDialog.stopAndHide();
            } catch (Exception e) {

                appConfig.logException(e);
            }
            try {


                JSONObject jobj = new JSONObject(msg.obj.toString());
                // Loads the data array into the shared store, then rebuilds and rebinds the lists;
                // the two steps must stay in this order.
                appConfig.avatarStore.loadFromJsonArray(jobj.getJSONArray(appConfig.jsonKeys.dataKey));
                loadAvatarLists();
                refreshAvatarList();
            } catch (Exception e) {


                e.printStackTrace();
                appConfig.logException(e);
            }
        } else if (msg.what == 1002) {

            final String msg1 = getResources().getString(R.string.warning_text_network_unavailable);

            // Constructing the popup with the network-unavailable text is the only action taken
            // for 1002.
            NoConnectionPopup af = new NoConnectionPopup(Activity_AvtarSelection.this, msg1);
        } else if (msg.what == 1065) {
            try {
                loadingDialog.stopAndHide();
            } catch (Exception e) {
                appConfig.logException(e);
            }

            try {
                JSONObject jsonObj = new JSONObject(msg.obj.toString());
                // Updates the shared store, then opens Store with the same extras that
                // handleStoreChoice uses.
                appConfig.avatarStore.updateFromJson(jsonObj);
                Intent i = new Intent(this, Store.class);
                i.putExtra("isChips", true);
                i.putExtra("DATA", jsonObj.toString());
                i.putExtra("isTableScreen", false);
                startActivity(i);
                overridePendingTransition(android.R.anim.slide_in_left, 0);

            } catch (JSONException e) {
                e.printStackTrace();
                appConfig.logException(e);
            }
        } else if (msg.what == 1097)
            finish();
        else if (msg.what == 10012)  {
            try {
                loadingDialog.stopAndHide();
            } catch (Exception e) {
                try {
                    appConfig.logException(e);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    appConfig.logException(e1);
                }
            }
        }
        return false;
    }

    /**
     * Only choice 1 acts. With cached chip data, Store opens at once; without it, the loader is
     * shown and a "CCS" event is sent instead.
     */
    private void handleStoreChoice(int which) {
        if (which == 1) {
            if (appConfig.avatarStore.getChipData().length() > 0) {
                Intent i = new Intent(Activity_AvtarSelection.this, Store.class);
                i.putExtra("isChips", true);
                i.putExtra("DATA", appConfig.avatarStore.getChipData().toString());
                i.putExtra("isTableScreen", false);
                startActivity(i);
                overridePendingTransition(android.R.anim.slide_in_left, 0);
            } else {
                try {
                    loadingDialog.show(getResources().getString(R.string.loading_text_default));
                } catch (Exception e) {
                    appConfig.logException(e);
                }

                final JSONObject jsonO = new JSONObject();

                EventSender.sendEvent(jsonO, "CCS");
            }
        }
    }

    /**
     * Hides the loader, rebuilds and rebinds the lists, then switches to the paid tab. If the paid
     * tab is already checked, RadioGroup does not call the listener again, so the
     * refreshAvatarList before that check is what rebinds the grid.
     */
    private void refreshAfterUpdate() {

        try {
            loadingDialog.stopAndHide();
        } catch (Exception e) {
            appConfig.logException(e);
        }
        loadAvatarLists();
        refreshAvatarList();
        binding.radioGroupAvatarType.check(R.id.fragment_fragment_avtar_Radio2);

    }

    /**
     * Both dialogs come from one builder, so the settings dialog also carries the "Cancel"
     * negative button set for the first dialog, since create() takes the builder's current state.
     * On the first call, from onCreate, both fields are still null and the dismiss checks do
     * nothing.
     */
    private void createDialogs() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_AvtarSelection.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        if (alertDialogMessage != null)
            if (alertDialogMessage.isShowing())
                alertDialogMessage.dismiss();
        if (alertDialogSettingsIntent != null)
            if (alertDialogSettingsIntent.isShowing())
                alertDialogSettingsIntent.dismiss();

        alertDialogMessage = builder
                .setCancelable(true)
                .setTitle("To serve you better with new features we need following permission.")
                .setMessage("→" + " Camera")
                .setPositiveButton("ALLOW", (dialog, which) -> onAllowPermission(dialog, which))
                .setNegativeButton("Cancel", (dialog, which) -> onCancelDialog(dialog, which))
                .create();
        alertDialogSettingsIntent = builder
                .setTitle("Need Permissions")
                .setCancelable(true)
                .setMessage("This app needs permission to use this feature. You can grant them in app settings.")
                .setPositiveButton("GOTO SETTINGS", (dialog, which) -> onOpenSettings(dialog, which))
                .create();
        builder
                .setNegativeButton("Cancel", (dialog, which) -> onCancelDialog(dialog, which));

    }

    /**
     * Items with isPurchased go to paidList and all others to freeList, in store order.
     */
    private void loadAvatarLists() {
        paidList = new ArrayList<>();
        freeList = new ArrayList<>();
        for (int i = 0; i < appConfig.avatarStore.avatars.size(); i++) {
            if (((AvatarItem) appConfig.avatarStore.avatars.get(i)).isPurchased())
                paidList.add((AvatarItem) appConfig.avatarStore.getAvatars().get(i));
            else
                freeList.add((AvatarItem) appConfig.avatarStore.getAvatars().get(i));
        }
    }

    /**
     * Releases views and dialogs. Afterwards loadingDialog is null, and the handler branches wrap
     * stopAndHide in try blocks, so a late message logs the failure instead of throwing out of the
     * handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {

            onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            e.printStackTrace();

            appConfig.logException(e);
        }
        try {

            binding.buttonBack.setBackgroundResource(0);
            binding.radioPaid.setBackgroundResource(0);
            binding.radioFree.setBackgroundResource(0);
            binding.buttonRetry.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();

            appConfig.logException(e);
        }
        try {

            avatarAdapter = null;
            loadingDialog.dismiss();
            loadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();

            appConfig.logException(e);
        }
        try {

            onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            e.printStackTrace();

            appConfig.logException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Re-applies the language and re-registers this activity and its handler with serverClient
        // each time the screen returns to the front; a logged-out user is sent to Maintenance with
        // value 1.
        super.onResume();
        AppUtils.setLanguage(this, PreferenceManager.getLanguage());
        appConfig.serverClient.setUiHandler(handler);
        appConfig.serverClient.activity = this;
        if (!PreferenceManager.isLoggedIn())
            openMaintenance(1);
    }

    /**
     * Checks each permission, where 0 is PackageManager.PERMISSION_GRANTED. A null context, a null
     * array or an empty array all give true.
     */
    private static boolean hasPermissions(final Context context, final String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != 0)
                    return false;
            }
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {

            // Trims UI memory whenever the screen stops being visible.
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();

            appConfig.logException(e);
        }
    }

    /**
     * Handles only code 1081 with a non-empty result, since an interrupted request gives an empty
     * array. Each entry of -1 (PERMISSION_DENIED) counts as denied and is marked either rationale
     * or permanent.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1081 && grantResults.length > 0) {

            boolean permissionGranted = false;
            boolean showRationale = false;
            int i = 0;
            String permission;

            boolean permanentlyDenied = false;

            int denied = 0;

            for (i = 0; i < permissions.length; i++) {
                permission = permissions[i];

                if (grantResults[i] == -1) {
                    if (shouldShowRequestPermissionRationale(permission)) {
                        showRationale = true;
                    } else {
                        permanentlyDenied = true;
                    }
                    ++denied;
                }
            }

            permissionGranted = (denied == 0 ? true : false);

            if (!permissionGranted) {
                // A permanent denial takes precedence over a rationale. If the camera was denied
                // after "don't ask again", rationale is false and the settings dialog appears; if
                // rationale is true, startCameraFlow shows the ALLOW dialog again.
                if (permanentlyDenied) {
                    if (alertDialogSettingsIntent != null && alertDialogSettingsIntent.isShowing())
                        alertDialogSettingsIntent.dismiss();
                    if (alertDialogSettingsIntent != null)
                        appConfig.showDialog(alertDialogSettingsIntent, this);
                } else if (showRationale) {
                    startCameraFlow();
                }
            } else {

                openCamera();
            }
        }
    }
    /**
     * One entry, used by startCameraFlow, onAllowPermission and the 1081 request.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};


}
