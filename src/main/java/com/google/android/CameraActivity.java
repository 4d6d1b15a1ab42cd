package com.google.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import app.base.BaseActivity;

import utils.CrashHandler;

/**
 * Takes one photo for the avatar screen. It asks the system camera for a picture, keeps the
 * returned thumbnail as a JPEG in the cache folder and hands its file Uri back as the result data,
 * which the avatar screen then crops. Any failure or a cancelled camera returns RESULT_CANCELED.
 */
public class CameraActivity extends BaseActivity {
    final int captureRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), captureRequestCode);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != captureRequestCode) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            try {
                File photo = new File(getCacheDir(), "camera_avatar.jpg");
                FileOutputStream out = new FileOutputStream(photo);
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            } catch (Exception e) {
                c.logException(e);
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
