/*
 * Shows a full-screen VIP view bound to the session's vipInfo for 5.5 seconds, then closes itself.
 * onCreate reads the optional extras, binds the layout, notifies AppController and schedules the
 * close. The back button is ignored, so the timer is the only way out. When the extras were
 * present, they go back to the caller as an OK result.
 */
package com.miraria;


import app.base.BaseActivity;
import utils.C;
import utils.Logger2;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;

import databinding.VipFlyingScreenBinding;


public class VipFlyScreen extends BaseActivity {
    private C appConfig = C.getInstance();
    private String logTag = "_VIP_FLY : ";
    private VipFlyingScreenBinding binding;
    /**
     * Left empty when the extra is absent, which makes the timer finish without setting a result.
     */
    private String extraValue = "";
    private int extraIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(logTag + " VipFlyScreen >>> " + appConfig.session.vipInfo.getSummary());
        if (getIntent().hasExtra(appConfig.intentKeys.extraValueKey)) {
            extraValue = getIntent().getStringExtra(appConfig.intentKeys.extraValueKey);
            // Read only when the value key exists, and it falls back to 0 if the index key is
            // missing.
            extraIndex = getIntent().getIntExtra(appConfig.intentKeys.extraIndexKey, 0);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.vip_flying_screen);
        binding.setVipInfo(appConfig.session.vipInfo);
        AppController.getInstance().onVipFlyShown();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!extraValue.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra(appConfig.intentKeys.extraValueKey, extraValue);
                    intent.putExtra(appConfig.intentKeys.extraIndexKey, extraIndex);
                    // Without this call the caller gets the default RESULT_CANCELED.
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        }, 5500);
    }

    /**
     * The empty body skips super, so pressing back does not close the screen.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            binding.backgroundView.setBackgroundResource(0);
            binding.firstImageView.setBackgroundResource(0);
            binding.secondImageView.setBackgroundResource(0);
            binding.messageText.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
