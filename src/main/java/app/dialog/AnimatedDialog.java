/*
 * Shows a non-cancelable dialog with a title, a primary label in a bold italic font loaded from
 * assets, and secondary text rendered from HTML. Tapping iconImage or primaryLabel closes it.
 * startAnimation rewrites the same texts and starts a frame animation on badgeImage's background,
 * keeping the drawable in animationDrawable. The dismiss listener clears badgeImage's animation
 * and background and stops that drawable, so no frames keep running after the dialog closes.
 */
package app.dialog;

import com.miraria.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.text.HtmlCompat;

import com.miraria.IdResources;

import app.ui.binding.CardBinding;

public class AnimatedDialog extends Dialog {

    CardBinding binding;
    AnimationDrawable animationDrawable;

    public AnimatedDialog(Activity activity, int themeStyle) {
        super(activity, themeStyle);

        binding = CardBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this::onDialogDismissed);

        binding.titleText.setText(activity.getResources().getString(R.string.resourceId2131952495));
        binding.primaryLabel.setText(activity.getResources().getString(R.string.resourceId2132040));

        try {
            // If parsing the HTML string throws, the raw resource text is shown instead.
            binding.secondaryLabel.setText(HtmlCompat.fromHtml(activity.getResources().getString(R.string.resourceId2131953141), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } catch (Exception e) {
            e.printStackTrace();
            binding.secondaryLabel.setText(activity.getResources().getString(R.string.resourceId2131953141));
        }

        try {
            // A missing or unreadable font asset is printed, and the label keeps its default
            // typeface.
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/barbie.otf");
            binding.primaryLabel.setTypeface(typeFace, Typeface.BOLD_ITALIC);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.iconImage.setOnClickListener(this::onCancelClick);
        binding.primaryLabel.setOnClickListener(this::onOkClick);
    }

    private void onDialogDismissed(DialogInterface dialog) {
        try {
            if (binding.badgeImage.getAnimation() != null) {
                binding.badgeImage.clearAnimation();
            }
            // Clearing the background detaches the frame drawable from the view; the stored
            // reference is still stopped below.
            binding.badgeImage.setBackgroundResource(0);
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onOkClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Does nothing if binding is null. The background resource must be an animation-list drawable,
     * because getBackground is cast to AnimationDrawable.
     */
    public void startAnimation(Activity activity) {
        if (binding != null) {
            binding.titleText.setText(activity.getResources().getString(R.string.resourceId2131952495));
            binding.primaryLabel.setText(activity.getResources().getString(R.string.resourceId2132040));
            try {
                binding.secondaryLabel.setText(HtmlCompat.fromHtml(activity.getResources().getString(R.string.resourceId2131953141), HtmlCompat.FROM_HTML_MODE_LEGACY));
            } catch (Exception e) {
                e.printStackTrace();
                binding.secondaryLabel.setText(activity.getResources().getString(R.string.resourceId2131953141));
            }
            binding.badgeImage.setBackgroundResource(IdResources.IdResource146);
            // The drawable is kept in a field so the dismiss listener can stop it later.
            animationDrawable = (AnimationDrawable) binding.badgeImage.getBackground();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        }
    }
}
