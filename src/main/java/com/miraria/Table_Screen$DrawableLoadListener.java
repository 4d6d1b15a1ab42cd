package com.miraria;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import imagesource.DataSource;

import imagedrawable.BackgroundWorker;

import imagerequest.ImageLoadListener;

import imagetarget.ImageTarget;

/**
 * Image load callback that plays a loaded animated drawable once for one seat view; the view and
 * index are kept for the follow-up runnable.
 */
class Table_Screen$DrawableLoadListener implements ImageLoadListener {
    final Table_Screen tableScreen;
    final ImageView imageView;
    final int index;

    Table_Screen$DrawableLoadListener(Table_Screen tableScreen, ImageView view, int index) {
        this.tableScreen = tableScreen;
        this.imageView = view;
        this.index = index;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, ImageTarget target, boolean isFirstResource) {
        if (exception != null) {
            exception.printStackTrace();
        }

        // Returning false lets the image library carry on with its own failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource,
                           boolean isFirstResource) {
        return startDrawableAnimation((BackgroundWorker) resource, model, target, dataSource, isFirstResource);
    }

    public boolean startDrawableAnimation(BackgroundWorker backgroundWorker, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
        if (backgroundWorker != null) {
            try {
                if (backgroundWorker.isRunning()) {
                    backgroundWorker.stop();
                }

                // A loop count of 1 makes the animation play a single pass instead of repeating.
                backgroundWorker.setLoopCount(1);
                backgroundWorker.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs on a separate thread so waiting for the animation never blocks the thread that
            // delivered the image.
            new Thread(new Table_Screen$DrawableLoadListener$WaitThenRunRunnable(this, backgroundWorker)).start();
        }

        // False leaves the image library to set the resource on the target as usual.
        return false;
    }


}
