/*
 * Wraps a non-cancelable dialog that shows a loading message. The constructor inflates the layout
 * and `initialize` sets the message text. `start` and `stop` pass the dialog to KGenStatics, which
 * shows it with the transparent theme or dismisses it.
 */
package com.welritia.kgen.screen.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welritia.kgen.R;
import com.welritia.kgen.databinding.KgenDialogLoaderBinding;
import com.welritia.kgen.utilities.KGenStatics;

public class CustomLoaderDialog extends Dialog {

    @NonNull
    private final AppCompatActivity activity;
    @NonNull
    private final KgenDialogLoaderBinding binding;

    public CustomLoaderDialog(@NonNull AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
        this.binding = KgenDialogLoaderBinding.inflate(LayoutInflater.from(activity));
        setContentView(this.binding.getRoot());
        // The back press cannot close the loader, so it stays on screen until `stop` is called.
        setCancelable(false);
    }

    public void initialize(String text) {
        this.binding.loadingText.setText(text);
    }

    public void start() {
        KGenStatics.showDialog(this.activity, this, R.style.Theme_Transparent);
    }

    public void stop() {
        KGenStatics.dismissDialog(this);
    }
}
