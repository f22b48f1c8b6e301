/*
 * Holds the views of a profile row: a follow button with its loading indicator, three small
 * images, a shaped cover image and two texts. bind looks them up by id in a given row and builds
 * variant 0. The getters then return those same fields under the row's layout-style names, so no
 * lookup happens after bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

import com.galraro.R;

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
        // variant is recorded here and read only by getRoot.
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
        // Every variant value returns the same root LinearLayout.
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    // A profile row (follow_item_view, list_item_suggested_user) under the names its adapters read:
    // the follow button with its loading indicator and brackets, the profile image and tick, and
    // the follower count.

    public Button getButtonFollow() {
        return actionButton;
    }

    public ImageView getIvLeftBracket() {
        // The three small images map in order: the left bracket is iconFirst, the tick is
        // iconSecond and the right bracket is iconThird.
        return iconFirst;
    }

    public ImageView getIvProfileTick() {
        return iconSecond;
    }

    public ImageView getIvRightBracket() {
        return iconThird;
    }

    public AVLoadingIndicatorView getLoadingProgress() {
        // The indicator paired with the follow button is the loadingIndicator field.
        return loadingIndicator;
    }

    public ShapeableImageView getRoundImageView() {
        // The round profile image is coverImage.
        return coverImage;
    }

    public TextView getTextViewFollowerCount() {
        // titleText carries the follower count, not a title.
        return titleText;
    }

    /** Binds a profile row; its name goes to subtitleText. */
    public static ButtonCardBinding bind(View root) {
        // findViewById returns null for any id the row lacks, and that null is stored. The final 0
        // sets the variant.
        return new ButtonCardBinding((LinearLayout) root, root.findViewById(R.id.button_follow),
                root.findViewById(R.id.iv_left_bracket), root.findViewById(R.id.iv_profile_tick),
                root.findViewById(R.id.iv_right_bracket), root.findViewById(R.id.loading_progress),
                root.findViewById(R.id.round_image_view), root.findViewById(R.id.text_view_follower_count),
                root.findViewById(R.id.text_view_name), 0);
    }
}
