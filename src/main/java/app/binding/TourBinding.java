package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding of layout_tour_navigation_view (TourNavigationView, which builds it): the page's button, its image, the
 * progress, the page's frame (the root) and the footer text.
 */
public final class TourBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnGotIt;

    @NonNull
    public final ImageView ivTour;

    @NonNull
    public final AVLoadingIndicatorView pbTour;

    /** The loading indicator (pbTour), as the tour's ad load hides it. */
    @NonNull
    public final AVLoadingIndicatorView progressBar;

    @NonNull
    public final FrameLayout tourContainer;

    @NonNull
    public final TextView tvFooter;

    public TourBinding(@NonNull FrameLayout root, @NonNull Button btnGotIt, @NonNull ImageView ivTour,
            @NonNull AVLoadingIndicatorView pbTour, @NonNull FrameLayout tourContainer,
            @NonNull TextView tvFooter) {
        this.rootView = root;
        this.btnGotIt = btnGotIt;
        this.ivTour = ivTour;
        this.pbTour = pbTour;
        this.progressBar = pbTour;
        this.tourContainer = tourContainer;
        this.tvFooter = tvFooter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
