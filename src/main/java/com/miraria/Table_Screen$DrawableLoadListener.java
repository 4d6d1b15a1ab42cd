/*
 * A Glide request listener for GIF loads into one view. A failed load prints its error. A ready
 * GifDrawable is set to play a single loop, then a new thread runs WaitThenRunRunnable with this
 * listener and the drawable. Both callbacks return false, so Glide still delivers the result to
 * the target itself.
 */
package com.miraria;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;





class Table_Screen$DrawableLoadListener implements RequestListener {
    final Table_Screen tableScreen;
    final ImageView imageView;
    final int index;
    // The names WaitThenRunRunnable reads.
    final Table_Screen screen;
    final ImageView first;
    final int second;

    /**
     * Each pair of fields holds the same screen, view and index under two names.
     */
    Table_Screen$DrawableLoadListener(Table_Screen tableScreen, ImageView view, int index) {
        this.tableScreen = tableScreen;
        this.imageView = view;
        this.index = index;
        this.screen = tableScreen;
        this.first = view;
        this.second = index;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        if (exception != null) {
            exception.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
                           boolean isFirstResource) {
        // The resource is cast to GifDrawable, so a load of any other type throws
        // ClassCastException here.
        return startDrawableAnimation((GifDrawable) resource, model, target, dataSource, isFirstResource);
    }

    public boolean startDrawableAnimation(GifDrawable backgroundWorker, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (backgroundWorker != null) {
            try {
                // The drawable is stopped if running, set to one loop and restarted. The helper
                // thread starts even if that fails, since it sits outside the try.
                if (backgroundWorker.isRunning()) {
                    backgroundWorker.stop();
                }

                backgroundWorker.setLoopCount(1);
                backgroundWorker.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            new Thread(new WaitThenRunRunnable(this, backgroundWorker)).start();
        }

        return false;
    }


}
