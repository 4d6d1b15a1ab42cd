/*
 * Shows an offer or voucher popup and reports the user's taps to a KGenEventListener as Message
 * codes. The constructor picks the layout from `isCheckValidity`: when true, the validity label
 * and timer are shown; when false, a fixed voucher title and description are set and both views
 * are hidden. `setListener` must be called before any tap, because both click handlers call the
 * listener without a null check. It also overwrites the title and description that the constructor
 * set.
 */
package com.welritia.kgen.screen.dialog;

import android.app.Dialog;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welritia.kgen.R;
import com.welritia.kgen.databinding.KgenFestivalOfferDialogBinding;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.utilities.KGenStatics;
import com.welritia.kgen.utilities.NetworkMonitor;
import com.welritia.kgen.utilities.Tooltip;
import com.squareup.picasso.Picasso;

public class FestivalOfferDialog extends Dialog {

    private final AppCompatActivity activity;
    private final KgenFestivalOfferDialogBinding binding;
    private KGenEventListener listener;

    public FestivalOfferDialog(@NonNull AppCompatActivity activity, int themeId, boolean isCheckValidity) {
        super(activity, themeId);
        this.activity = activity;
        this.binding = KgenFestivalOfferDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView(this.binding.getRoot());
        if(isCheckValidity) {
            this.binding.tvValid.setVisibility(View.VISIBLE);
            this.binding.tvTimer.setVisibility(View.VISIBLE);
        }
        else {
            this.binding.title.setText("Redeem Voucher");
            this.binding.tvDes.setText("Redeem this voucher now!");
            this.binding.tvValid.setVisibility(View.GONE);
            this.binding.tvTimer.setVisibility(View.GONE);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initClickListener();
    }

    private void initClickListener() {
        this.binding.close.setOnClickListener(v -> {
            Message message = Message.obtain();
            message.what = 0;
            // Close sends code 0 to the listener before the dialog is dismissed.
            this.listener.onEvent(message);
            KGenStatics.dismissDialog(this);
        });
        this.binding.tvRedeem.setOnClickListener(v -> {
            // Redeem sends code 11 only when the device is online, and it leaves the dialog open.
            // `disableClick` and `enableClick` toggle whether the button accepts further taps.
            if (NetworkMonitor.isInternetConnected(this.activity)) {
                Message msg = Message.obtain();
                msg.what = 11;
                this.listener.onEvent(msg);
            } else new Tooltip(this.activity, "Please check your connection", false, false);
        });
    }

    public void disableClick() {
        this.binding.tvRedeem.setEnabled(false);
    }

    public void enableClick() {
        this.binding.tvRedeem.setEnabled(true);
    }

    public void setListener(String offerTitle, String offerDescription, KGenEventListener listener) {
        this.listener = listener;
        this.binding.title.setText(offerTitle);
        // The description is inserted into the `kgen_festival_des` format string and the result is
        // parsed as HTML, so any markup in `offerDescription` is rendered.
        this.binding.tvDes.setText(Html.fromHtml(activity.getResources().getString(R.string.kgen_festival_des, offerDescription), Html.FROM_HTML_MODE_LEGACY));
    }

    public void setOfferImage(String offerImage) {
        Picasso.get().load(offerImage).into(this.binding.ivOfferImg);
    }

    public void setTimer(String timer) {
        // The text is posted to the UI thread, so callers may push countdown text from a
        // background thread.
        if (this.activity != null)
            this.activity.runOnUiThread(() -> this.binding.tvTimer.setText(timer));
    }
}
