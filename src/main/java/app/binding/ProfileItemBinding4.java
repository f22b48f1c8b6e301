/*
 * Binds a product row made of a preview area (a frame, a loader and a circular progress
 * indicator), three action images, a tick badge, two shaped images and three texts. inflate
 * creates the row for the given parent without attaching it, then resolves thirteen child ids one
 * after another. Each lookup is nested inside the success of the previous one, so the first
 * missing view ends the chain and the method throws naming that view. The getters at the end
 * return the same fields under the row's own names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProfileItemBinding4 implements ViewBinding {
    public final LinearLayout root;
    public final AVLoadingIndicatorView loadingIndicator;
    public final FrameLayout imageContainer;
    public final ShapeableImageView avatarImage;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ShapeableImageView thumbnailImage;
    public final LinearLayout actionRow;
    public final CircularProgressIndicator progressIndicator;
    public final TextView titleText;
    public final ImageView badgeIcon;
    public final TextView subtitleText;
    public final TextView detailText;

    /**
     * This takes the views in the same order inflate resolves them, and checks none of them.
     */
    public ProfileItemBinding4(
            LinearLayout root,
            AVLoadingIndicatorView loadingIndicator,
            FrameLayout imageContainer,
            ShapeableImageView avatarImage,
            ImageView iconFirst,
            ImageView iconSecond,
            ImageView iconThird,
            ShapeableImageView thumbnailImage,
            LinearLayout actionRow,
            CircularProgressIndicator progressIndicator,
            TextView titleText,
            ImageView badgeIcon,
            TextView subtitleText,
            TextView detailText) {
        this.root = root;
        this.loadingIndicator = loadingIndicator;
        this.imageContainer = imageContainer;
        this.avatarImage = avatarImage;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.thumbnailImage = thumbnailImage;
        this.actionRow = actionRow;
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
        this.badgeIcon = badgeIcon;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * There is no attach flag here: the row is always returned unattached for the caller, such as
     * a list adapter, to add.
     */
    public static ProfileItemBinding4 inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent only supplies layout params for the row's root; with attach false the row itself
        // is returned, not the parent.
        View root = inflater.inflate(2131558594, parent, false);
        // viewId always holds the id being looked up, because it is assigned before each lookup.
        // When the chain falls through, it therefore names the first view that was missing.
        int viewId = 2131362017;
        AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) ViewBindings.findChildViewById(root, 2131362017);
        if (loadingIndicator != null) {
            viewId = 2131362532;
            FrameLayout imageContainer = (FrameLayout) ViewBindings.findChildViewById(root, 2131362532);
            if (imageContainer != null) {
                viewId = 2131362716;
                // Suppose this lookup returns null. viewId is already 2131362716 and the two
                // earlier views were found, so control leaves every open block for the throw, and
                // the message names this id rather than any later one.
                ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(root, 2131362716);
                if (avatarImage != null) {
                    viewId = 2131362801;
                    ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(root, 2131362801);
                    if (iconFirst != null) {
                        viewId = 2131362843;
                        ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(root, 2131362843);
                        if (iconSecond != null) {
                            viewId = 2131362853;
                            ImageView iconThird = (ImageView) ViewBindings.findChildViewById(root, 2131362853);
                            if (iconThird != null) {
                                viewId = 2131362857;
                                ShapeableImageView thumbnailImage = (ShapeableImageView) ViewBindings.findChildViewById(root, 2131362857);
                                if (thumbnailImage != null) {
                                    viewId = 2131362983;
                                    LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131362983);
                                    if (actionRow != null) {
                                        viewId = 2131363394;
                                        // The circular indicator is a separate view from the
                                        // loader found first; the two are looked up under
                                        // different ids.
                                        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(root, 2131363394);
                                        if (progressIndicator != null) {
                                            viewId = 2131363738;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131363738);
                                            if (titleText != null) {
                                                viewId = 2131363742;
                                                ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(root, 2131363742);
                                                if (badgeIcon != null) {
                                                    viewId = 2131363747;
                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131363747);
                                                    if (subtitleText != null) {
                                                        viewId = 2131364258;
                                                        TextView detailText = (TextView) ViewBindings.findChildViewById(root, 2131364258);
                                                        if (detailText != null) {
                                                            // This is reached only when all thirteen lookups
                                                            // succeeded. The root cast assumes the row's root is
                                                            // a LinearLayout and throws ClassCastException
                                                            // otherwise.
                                                            return new ProfileItemBinding4(
                                                                    (LinearLayout) root,
                                                                    loadingIndicator,
                                                                    imageContainer,
                                                                    avatarImage,
                                                                    iconFirst,
                                                                    iconSecond,
                                                                    iconThird,
                                                                    thumbnailImage,
                                                                    actionRow,
                                                                    progressIndicator,
                                                                    titleText,
                                                                    badgeIcon,
                                                                    subtitleText,
                                                                    detailText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here, and getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = root.getResources().getResourceName(viewId);
        // This throws a NullPointerException with the view's resource name, the same form of error
        // the other bindings here raise for a missing required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }

    // The add-product rows name these views by their roles.
    public final ImageView getSongImage() { return avatarImage; }
    /**
     * The add, preview and stop-preview images are iconFirst, iconSecond and iconThird, in that
     * order.
     */
    public final ImageView getIvAdd() { return iconFirst; }
    public final ImageView getIvPreview() { return iconSecond; }
    public final ImageView getIvStopPreview() { return iconThird; }
    /**
     * The tick is badgeIcon, the image found between titleText and subtitleText.
     */
    public final ImageView getIvTick() { return badgeIcon; }
    /**
     * The explicit mark is the thumbnailImage field, a ShapeableImageView returned as a plain
     * ImageView.
     */
    public final ImageView getIvSongExplicit() { return thumbnailImage; }
    /**
     * The preview's loader and frame are loadingIndicator and imageContainer, the first two views
     * the chain resolves.
     */
    public final AVLoadingIndicatorView getAvPreviewLoader() { return loadingIndicator; }
    public final FrameLayout getFlPreviewContainer() { return imageContainer; }
    /**
     * The BPM display row is actionRow, and the value shown in it comes from detailText.
     */
    public final LinearLayout getLlBpmDisplay() { return actionRow; }
    /**
     * The preview's progress is the circular indicator, not the loader.
     */
    public final CircularProgressIndicator getPbPreviewProgress() { return progressIndicator; }
    public final TextView getTvBpm() { return detailText; }
    /**
     * This getter and getTvBpm return the same detailText, so both names reach one view.
     */
    public final TextView getTempoText() { return detailText; }
    /**
     * The artist line is subtitleText. titleText is read only through its public field.
     */
    public final TextView getArtistText() { return subtitleText; }
}
