package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LabelRowBinding implements ViewBinding {
    // Which layout this binding was created from.
    public final int variant;
    public final LinearLayout root;
    public final TextView labelText;
    // The row's text under the names the rewarded-offline countdown's readers use: the screens set
    // the remaining time in it, and the countdown timer updates it on each tick.
    public final TextView countdownText;
    public final TextView tvRemainingTime;
    public final TextView tvRefreshTime;
    // The story sticker's views (variant 2): the label is its title.
    public final ImageView ivImage;
    public final ImageView ivLogo;
    public final TextView tvTitle;
    public final TextView tvDescription;

    public LabelRowBinding(LinearLayout root, TextView labelText, int variant) {
        this.variant = variant;
        this.root = root;
        this.labelText = labelText;
        this.countdownText = labelText;
        this.tvRemainingTime = labelText;
        this.tvRefreshTime = labelText;
        this.ivImage = null;
        this.ivLogo = null;
        this.tvTitle = labelText;
        this.tvDescription = null;
    }

    /**
     * Binds an already inflated row instead of inflating one. The view must be a LinearLayout
     * containing the label, or this fails with a ClassCastException or a NullPointerException
     * naming the missing ID.
     */
    public static LabelRowBinding bind(View view) {
        TextView labelText = (TextView) ViewBindings.findChildViewById(view, 2131364263);
        if (labelText != null) {
            // Rows created through bind are always tagged variant 3.
            return new LabelRowBinding((LinearLayout) view, labelText, 3);
        }
        String missingId = view.getResources().getResourceName(2131364263);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return root;
            case 1:
                return root;
            case 2:
                return root;
            default:
                return root;
        }
    }

    /**
     * This constructor always tags variant 2, the story sticker: its image, logo and subtitle.
     */
    public LabelRowBinding(ImageView unusedImage, ImageView unusedIcon, LinearLayout root, TextView labelText,
            TextView unusedText) {
        this.variant = 2;
        this.root = root;
        this.labelText = labelText;
        this.countdownText = labelText;
        this.tvRemainingTime = labelText;
        this.tvRefreshTime = labelText;
        this.ivImage = unusedImage;
        this.ivLogo = unusedIcon;
        this.tvTitle = labelText;
        this.tvDescription = unusedText;
    }

    /** Inflates the story sticker (variant 2), unattached, to be drawn into a bitmap. */
    public static LabelRowBinding inflate(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(com.galraro.R.layout.story_sticker, null, false);
        return new LabelRowBinding((ImageView) root.findViewById(com.galraro.R.id.ivImage),
                (ImageView) root.findViewById(com.galraro.R.id.ivLogo), (LinearLayout) root,
                (TextView) root.findViewById(com.galraro.R.id.tvTitle),
                (TextView) root.findViewById(com.galraro.R.id.tvDescription));
    }
}
