package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

/**
 * Card with an action button, three icons, a loader and a cover image. The caller passes variant
 * to record which layout the views came from, and the constructor does not check its value.
 */
public final class ButtonCardBinding implements ViewBinding {
    // Which layout this binding was created from.
    public final int variant;
    public final LinearLayout root;
    public final Button actionButton;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final AVLoadingIndicatorView loadingIndicator;
    public final ShapeableImageView coverImage;
    public final TextView titleText;
    public final TextView subtitleText;

    public ButtonCardBinding(
            LinearLayout root,
            Button actionButton,
            ImageView iconFirst,
            ImageView iconSecond,
            ImageView iconThird,
            AVLoadingIndicatorView loadingIndicator,
            ShapeableImageView coverImage,
            TextView titleText,
            TextView subtitleText,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.actionButton = actionButton;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.loadingIndicator = loadingIndicator;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        // Every branch returns the same LinearLayout root, so the value of variant does not change
        // what callers receive.
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
