package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * One binding serves three item layouts, and the constructor used sets variant. The same field can
 * hold a different view type depending on the layout, which is why fields use the general View and
 * ViewGroup types.
 */
public final class SwipeItemBinding implements ViewBinding {
    // Which layout this binding was created from; decides the root's type.
    public final int variant;
    public final ViewGroup root;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final View footerView;
    public final View actionStart;
    public final View actionEnd;
    public final View actionRow;
    // Variant 2 only (the reward message row): its delete action and the row's own swipe layout.
    public final ImageView deleteImage;
    public final SwipeLayout swipeView;

    /**
     * Variant 1 has a LinearLayout root, image actions and a LinearLayout action row.
     */
    public SwipeItemBinding(LinearLayout root, ImageView iconImage, TextView titleText, TextView subtitleText, TextView valueText, ImageView actionStart, ImageView actionEnd, LinearLayout actionRow, TextView footerView) {
        this.variant = 1;
        this.root = root;
        this.deleteImage = null;
        this.swipeView = null;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionStart = actionStart;
        this.actionEnd = actionEnd;
        this.actionRow = actionRow;
        this.footerView = footerView;
    }

    /**
     * Variant 0 has a LinearLayout root. Here actionStart is a FrameLayout and actionRow is a
     * ShapeableImageView.
     */
    public SwipeItemBinding(LinearLayout root, TextView titleText, FrameLayout actionStart, ShapeableImageView actionEnd, ImageView iconImage, TextView subtitleText, TextView valueText, TextView footerView, ShapeableImageView actionRow) {
        this.variant = 0;
        this.root = root;
        this.deleteImage = null;
        this.swipeView = null;
        this.titleText = titleText;
        this.actionStart = actionStart;
        this.actionEnd = actionEnd;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerView = footerView;
        this.actionRow = actionRow;
    }

    /**
     * Variant 2 has a SwipeLayout root: the reward message row, whose arguments follow its views'
     * names (flExpired, flMessageRow, flRedeemed, ivDelete, ivReadStatus, mainRow, swipeLayout and
     * the content, date and title texts).
     */
    public SwipeItemBinding(SwipeLayout root, FrameLayout actionStart, FrameLayout footerView, FrameLayout actionEnd, ImageView unusedImage, ImageView iconImage, RelativeLayout actionRow, SwipeLayout unusedLayout, TextView titleText, TextView subtitleText, TextView valueText) {
        this.variant = 2;
        this.root = root;
        this.deleteImage = unusedImage;
        this.swipeView = unusedLayout;
        this.actionStart = actionStart;
        this.footerView = footerView;
        this.actionEnd = actionEnd;
        this.iconImage = iconImage;
        this.actionRow = actionRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    /** Binds a reward message row (swipe_item) as variant 2. */
    public static SwipeItemBinding bind(View view) {
        SwipeLayout root = (SwipeLayout) view;
        return new SwipeItemBinding(root, view.findViewById(R.id.fl_expired), view.findViewById(R.id.fl_message_row),
                view.findViewById(R.id.fl_redeemed), view.findViewById(R.id.iv_delete), view.findViewById(R.id.iv_read_status),
                view.findViewById(R.id.main_row), root, view.findViewById(R.id.tv_content), view.findViewById(R.id.tv_date),
                view.findViewById(R.id.tv_title));
    }

    // The message row's views under the names its adapter and view holder read.
    public SwipeLayout getSwipeLayout() {
        return swipeView;
    }

    public View getFlMessageRow() {
        return footerView;
    }

    public ImageView getIvDelete() {
        return deleteImage;
    }

    public ImageView getIvReadStatus() {
        return iconImage;
    }

    public View getMainRow() {
        return actionRow;
    }

    public View getFlRedeemed() {
        return actionEnd;
    }

    public View getFlExpired() {
        return actionStart;
    }

    /** The album rows' names for their views: the cover, the explicit mark and the NFT badge. */
    public ImageView getAlbumImage() {
        return iconImage;
    }

    public View getIvAlbumExplicit() {
        return actionStart;
    }

    public View getIvNftBadge() {
        return actionEnd;
    }

    @Override
    public final View getRoot() {
        // Each cast matches the root type its constructor stores. Only variant 2, handled by the
        // default branch, has a SwipeLayout root.
        switch (variant) {
            case 0:
                return (LinearLayout) root;
            case 1:
                return (LinearLayout) root;
            default:
                return (SwipeLayout) root;
        }
    }

    /**
     * Variant 0's round target image (its actionEnd, a ShapeableImageView, which ImageStyler styles),
     * which a loaded bitmap fills; its actionRow is the source user's picture.
     */
    public ImageView getTargetImageRound() {
        return (ImageView) actionEnd;
    }

    /** Variant 0's feed message text (its titleText, the row's first view), shown when a feed item carries one. */
    public TextView getMessage() {
        return titleText;
    }
}
