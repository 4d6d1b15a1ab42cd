/*
 * Shows a promotional banner, with a title and an image, as an overlay on the host activity's
 * content view. The constructor inflates the layout, attaches it to android.R.id.content at once,
 * and binds the views with the shared typeface and scaled text sizes, leaving the banner GONE.
 * show fills in the title and image and fades the banner in. hide fades it out, and when the
 * fade-out ends the whole inflated layout is removed from the parent, so a hidden banner needs a
 * new instance to appear again.
 */
package utils;

import com.miraria.R;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds;

public class PromoBanner {
    private final View rootView;
    private View bannerView;
    private ImageView image;
    private TextView line1Text, line2Text, line3Text, titleText;
    private AlphaAnimation fadeIn, fadeOut;

    private final int position;
    private final int limit;
    private Handler handler;

    ViewGroup parent;

    C config = C.getInstance();

    PromoBanner(Context context, int position, int limit) {

        // The context must be an Activity, because it is cast to one both for the content view and
        // for the layout inflater.
        parent = ((Activity) context).findViewById(android.R.id.content);
        // The layout is added to parent at once, so the banner is in the view tree (GONE)
        // from construction.
        rootView = ((Activity) context).getLayoutInflater().inflate(R.layout.promo_banner, parent, false);
        parent.addView(rootView);
        this.position = position;
        this.limit = limit;
        bindViews(rootView);
    }

    private void loadImage(ImageView imageView, String url) {
        // An empty URL loads nothing. A URL without http is treated as relative and prefixed with
        // the config baseUrl; for example, img/a.png becomes baseUrl followed by img/a.png.
        if (url.length() > 0) {
            if (!url.contains("http"))
                url = config.baseUrl + url;

            Logger2.log("LoadImageFromUrl CP", " >>>>  URL >>>> " + url);
            Glide.with(imageView).load(url).into(imageView);
        }
    }

    private void bindViews(View v) {
        bannerView = v.findViewById(R.id.promo_banner);
        bannerView.setVisibility(View.GONE);

        image = v.findViewById(R.id.pb_image);

        line1Text = v.findViewById(R.id.pb_line1);
        line1Text.setTypeface(config.typeface);
        // The three body lines share one size, scaleSize(44), applied as raw pixels. The title
        // keeps the size set in its layout.
        line1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleSize(44));

        line2Text = v.findViewById(R.id.pb_line2);
        line2Text.setTypeface(config.typeface);
        line2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleSize(44));

        line3Text = v.findViewById(R.id.pb_line3);
        line3Text.setTypeface(config.typeface);
        line3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleSize(44));

        titleText = v.findViewById(R.id.pb_title);
        titleText.setTypeface(config.typeface);
        titleText.setSelected(true);

        fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(600);

        fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(600);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the fade-out finishes, the banner is set GONE and the inflated root is
                // detached from the content view. A failure to remove it is only printed.
                bannerView.clearAnimation();
                bannerView.setVisibility(View.GONE);
                try {
                    parent.removeView(rootView);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Created with the no-argument constructor, so the handler binds to the looper of the
        // thread that builds the banner.
        handler = new Handler();
    }

    public void hide() {
        bannerView.clearAnimation();
        // clearAnimation first stops any fade-in still running. The view is then INVISIBLE while
        // fadeOut plays, and the listener finally sets it GONE.
        bannerView.setVisibility(View.INVISIBLE);
        bannerView.startAnimation(fadeOut);
    }

    public void show(String title, String imgUrl) {
        titleText.setText(title);
        loadImage(image, imgUrl);

        // The banner is made visible before fadeIn starts, and the animation takes its alpha from
        // 0 to 1 over 600 ms.
        bannerView.setVisibility(View.VISIBLE);
        bannerView.startAnimation(fadeIn);
    }

    /**
     * Starts the same 600 ms fade-out as hide, but without clearing a running animation or
     * switching to INVISIBLE first.
     */
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            bannerView.startAnimation(fadeOut);
        }
    };

}
