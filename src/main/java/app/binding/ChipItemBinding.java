/*
 * Holds a root row, a photo and a title handed in by the caller. It has no inflate or bind of its
 * own, so the caller must look up the three views and pass them in root, photo, title order;
 * getRoot returns the first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ChipItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView photoView;

    @NonNull
    public final TextView titleText;

    public ChipItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull ShapeableImageView photoView, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
