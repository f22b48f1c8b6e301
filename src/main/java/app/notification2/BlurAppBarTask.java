/*
 * Loads an image through ImageManager, sized to a given width and to the app bar's current aspect
 * ratio, with blur and saturation filters. The result goes to a callback through an
 * ActionDispatcher that also holds the app bar. This must run after the app bar has been laid out.
 * With a zero width, the height comes out as 0 or Integer.MAX_VALUE instead of a real size.
 */
package app.notification2;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import app.callbacks3.ActionDispatcher;
import app.loader.ImageManager;

import kotlin.jvm.functions.Function1;

public final class BlurAppBarTask implements Runnable {

    public final int width;
    public final AppBarLayout appBar;
    public final ImageManager builder;
    public final String imageUrl;
    public final Function1 callback;

    public BlurAppBarTask(int width, AppBarLayout appBarLayout, ImageManager imageManager, String imageUrl, Function1 callback) {
        this.width = width;
        this.appBar = appBarLayout;
        this.builder = imageManager;
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int targetWidth = this.width;
        View appBarLayout = this.appBar;
        // Keep the app bar's aspect ratio for the blurred background image
        int targetHeight = (int) (((float) appBarLayout.getHeight()) / appBarLayout.getWidth() * targetWidth);
        ImageManager imageManager = this.builder;
        imageManager.loadUrl(this.imageUrl);
        // Target size example: a 360-wide, 120-high app bar with a width of 540 gives a height of
        // 120 / 360 * 540 = 180.
        ImageManager.resize(imageManager, targetWidth, targetHeight, null, new String[]{"blur(50, 10)", "saturation(1.2)"}, 28);
        ImageManager.fetch(imageManager, null, null, new ActionDispatcher(2, this.callback, appBarLayout), 3);
    }
}
