/*
 * Groups three ready-made views (a LinearLayout root, a ShapeableImageView and a TextView) and
 * returns the root from getRoot. Nothing here inflates or finds views, so whoever constructs it
 * must supply views already found in a layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView photoView;

    @NonNull
    public final TextView titleText;

    public CardItemBinding(@NonNull LinearLayout rootLayout,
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
