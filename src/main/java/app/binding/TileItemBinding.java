package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds three final views: root, image and title. All three are required by the constructor.
 */
public final class TileItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView photoView;

    @NonNull
    public final TextView titleText;

    public TileItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull ShapeableImageView photoView, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.titleText = titleText;
    }

    /**
     * Returns rootLayout, never photoView or titleText.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
