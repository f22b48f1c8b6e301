package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.galraro.presentation.view.HorizontalSeparator;

/**
 * Binding shared by several layouts, told apart by variant: 0 the landing screen (activity_landing),
 * 1 a search category header (search_category_header), 2 a filter group header, 3 a plan row, 4 a
 * live channel header (category_header), 5 a product image (item_image). The views after the root
 * are kept in the slots in the order of each variant's constructor call.
 */
public final class CategoryHeaderBinding implements ViewBinding {
    // Selects which of the layouts sharing this binding class is bound.
    public final int variant;

    @NonNull
    public final ViewGroup firstView;

    public final View secondView;

    public final View thirdView;

    public final View fourthView;

    public final View fifthView;

    public CategoryHeaderBinding(@NonNull ViewGroup root, View secondView, View thirdView,
            View fourthView, View fifthView, int variant) {
        this.variant = variant;
        this.firstView = root;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return firstView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return (LinearLayout) firstView;
    }

    // Variant 1 holds the title in the first slot, variant 2 in the last.
    @NonNull
    public TextView getTitle() {
        return (TextView) (variant == 2 ? fifthView : secondView);
    }

    @NonNull
    public TextView getClearText() {
        return (TextView) thirdView;
    }

    @NonNull
    public TextView getSeeAllText() {
        return (TextView) fourthView;
    }

    @NonNull
    public ImageView getSeeAllArrow() {
        return (ImageView) fifthView;
    }

    @NonNull
    public HorizontalSeparator getBottomSeparator() {
        return (HorizontalSeparator) secondView;
    }

    /** The tag group header (variant 2): the line above the group. */
    @NonNull
    public HorizontalSeparator getTopSeparator() {
        return (HorizontalSeparator) fourthView;
    }

    @NonNull
    public ImageView getIvExpandArrow() {
        return (ImageView) thirdView;
    }

    @NonNull
    public TextView getTvMonthlyPrice() {
        return (TextView) thirdView;
    }

    @NonNull
    public ImageView getIvCurrentShowCover() {
        return (ImageView) secondView;
    }

    @NonNull
    public TextView getTvCategoryName() {
        return (TextView) thirdView;
    }

    @NonNull
    public TextView getTvCategoryDescription() {
        return (TextView) fourthView;
    }

    @NonNull
    public ImageView getIvPlayerImage() {
        return (ImageView) secondView;
    }

    @NonNull
    public ImageView getCoverImageOverlay() {
        return (ImageView) thirdView;
    }

    @NonNull
    public ImageView getIvPlay() {
        return (ImageView) fourthView;
    }

    @NonNull
    public View getIconView() {
        return fifthView;
    }

    /** The landing screen. */
    @NonNull
    public static CategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        CoordinatorLayout root = (CoordinatorLayout) inflater.inflate(R.layout.activity_landing, null, false);
        return new CategoryHeaderBinding(root, null, null, null, null, 0);
    }

    /** A search category header. */
    @NonNull
    public static CategoryHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.search_category_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CategoryHeaderBinding(root, root.findViewById(R.id.title),
                root.findViewById(R.id.clear_text), root.findViewById(R.id.see_all_text),
                root.findViewById(R.id.see_all_arrow), 1);
    }

    /** A live channel header, or a product image when the view has no show cover. */
    @NonNull
    public static CategoryHeaderBinding bind(@NonNull View rootView) {
        ImageView cover = rootView.findViewById(R.id.iv_current_show_cover);
        if (cover != null) {
            return new CategoryHeaderBinding((ViewGroup) rootView, cover,
                    rootView.findViewById(R.id.tv_category_name),
                    rootView.findViewById(R.id.tv_category_description), null, 4);
        }
        return new CategoryHeaderBinding((ViewGroup) rootView,
                rootView.findViewById(R.id.iv_player_image),
                rootView.findViewById(R.id.cover_image_overlay), rootView.findViewById(R.id.iv_play),
                rootView.findViewById(R.id.icon_view), 5);
    }

    // A purchase plan's row (variant 3): description, monthly price, price and title.

    @NonNull
    public TextView getTvDescription() {
        return (TextView) secondView;
    }

    @NonNull
    public TextView getTvPrice() {
        return (TextView) fourthView;
    }

    @NonNull
    public TextView getTvTitle() {
        return (TextView) fifthView;
    }
}
