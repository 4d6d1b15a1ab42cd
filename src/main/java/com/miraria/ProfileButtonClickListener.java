/*
 * Forwards clicks to the profile screen's report logic. The constructor captures an
 * Activity_Profile, three buttons and an array of char sequences. Each onClick passes those
 * values, followed by the clicked view, to the static Activity_Profile.submitReport in that fixed
 * order.
 */
package com.miraria;

import android.view.View;
import android.widget.Button;

public final class ProfileButtonClickListener implements View.OnClickListener {
    public final Activity_Profile profile;
    public final Button button;
    public final Button button1;
    public final Button button2;
    public final CharSequence[] sequences;

    public ProfileButtonClickListener(Activity_Profile profile, Button button, Button button1, Button button2,
            CharSequence[] sequences) {
        this.profile = profile;
        this.button = button;
        this.button1 = button1;
        this.button2 = button2;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(View view) {
        Activity_Profile.submitReport(profile, button, button1, button2, sequences, view);
    }
}
