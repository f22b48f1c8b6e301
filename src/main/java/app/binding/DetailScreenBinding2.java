/*
 * Holds references to every view of a detail screen built around a collapsing toolbar. These
 * include an app bar, a backdrop and a poster, a set of icon images, three loaders, two lists,
 * several text views, a vertical label and a bottom bar. It does no lookup or inflation of its
 * own: the code that builds it passes each view into one long constructor, which stores them in
 * final fields. getRoot returns the coordinator that hosts the whole screen.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galraro.presentation.common.FadingEdgeRecyclerView;
import com.galraro.presentation.common.VerticalTextView;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding2 implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final AppBarLayout appBar;
    public final ImageView backdropImage;
    public final LinearLayout bottomBar;
    public final FrameLayout heroContainer;
    /**
     * The collapsing toolbar and the plain toolbar field below are distinct references; both come
     * from the constructor.
     */
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageView closeIcon;
    public final Button actionButton;
    /**
     * This is a nested binding rather than a View, so the header's own views are reached through
     * its fields.
     */
    public final FiveImageBinding headerState;
    public final ConstraintLayout contentLayout;
    public final ImageView posterImage;
    public final ImageView starIcon;
    public final ImageView shareIcon;
    public final ImageView playIcon;
    public final ImageView favoriteIcon;
    public final ImageView infoIcon;
    public final ImageView menuIcon;
    public final LinearLayout ratingRow;
    public final LinearLayout genreRow;
    public final LinearLayout castRow;
    public final LinearLayout reviewRow;
    public final LinearLayout similarRow;
    public final FrameLayout overlayContainer;
    public final LinearLayout detailsRow;
    /**
     * These are three separate loader views, so each one can be shown or hidden on its own.
     */
    public final AVLoadingIndicatorView firstLoader;
    public final AVLoadingIndicatorView secondLoader;
    public final AVLoadingIndicatorView thirdLoader;
    /**
     * castList has its own view class, while similarList is a plain RecyclerView; the two are
     * separate lists with separate adapters.
     */
    public final FadingEdgeRecyclerView castList;
    public final RecyclerView similarList;
    public final NestedScrollView scrollView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView ratingText;
    public final TextView synopsisText;
    public final Toolbar toolbar;
    public final TextView footerText;
    /**
     * VerticalTextView is this app's own view class, typed here exactly as the constructor
     * receives it.
     */
    public final VerticalTextView verticalLabel;
    public final FrameLayout bannerContainer;
    /**
     * divider is typed as a plain View, so only View methods are available without a cast.
     */
    public final View divider;

    /**
     * The arguments are positional, and many neighbours share a type: a long run of ImageViews,
     * five LinearLayout rows in a row, three loaders and four TextViews. Passing two of them
     * swapped still compiles and binds the wrong view to a field, so check a call site against
     * this parameter list whenever either one changes. No argument is null-checked, so a null
     * passed in is stored and fails only when that field is used.
     */
    public DetailScreenBinding2(CoordinatorLayout coordinator, AppBarLayout appBar, ImageView backdropImage, LinearLayout bottomBar, FrameLayout heroContainer, CollapsingToolbarLayout collapsingToolbar, Button primaryButton, Button secondaryButton, ImageView closeIcon, Button actionButton, FiveImageBinding headerState, ConstraintLayout contentLayout, ImageView unusedImage, ImageView posterImage, ImageView starIcon, ImageView shareIcon, ImageView playIcon, ImageView favoriteIcon, ImageView infoIcon, ImageView menuIcon, LinearLayout ratingRow, LinearLayout genreRow, LinearLayout castRow, LinearLayout reviewRow, LinearLayout similarRow, FrameLayout overlayContainer, LinearLayout detailsRow, AVLoadingIndicatorView firstLoader, AVLoadingIndicatorView secondLoader, AVLoadingIndicatorView thirdLoader, FadingEdgeRecyclerView castList, RecyclerView similarList, NestedScrollView scrollView, TextView titleText, TextView subtitleText, TextView ratingText, TextView synopsisText, Toolbar toolbar, TextView footerText, VerticalTextView verticalLabel, FrameLayout bannerContainer, View divider) {
        this.coordinator = coordinator;
        this.appBar = appBar;
        this.backdropImage = backdropImage;
        this.bottomBar = bottomBar;
        this.heroContainer = heroContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.closeIcon = closeIcon;
        this.actionButton = actionButton;
        this.headerState = headerState;
        this.contentLayout = contentLayout;
        this.posterImage = posterImage;
        this.starIcon = starIcon;
        this.shareIcon = shareIcon;
        this.playIcon = playIcon;
        this.favoriteIcon = favoriteIcon;
        this.infoIcon = infoIcon;
        this.menuIcon = menuIcon;
        this.ratingRow = ratingRow;
        this.genreRow = genreRow;
        this.castRow = castRow;
        this.reviewRow = reviewRow;
        this.similarRow = similarRow;
        this.overlayContainer = overlayContainer;
        this.detailsRow = detailsRow;
        this.firstLoader = firstLoader;
        this.secondLoader = secondLoader;
        this.thirdLoader = thirdLoader;
        this.castList = castList;
        this.similarList = similarList;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ratingText = ratingText;
        this.synopsisText = synopsisText;
        this.toolbar = toolbar;
        this.footerText = footerText;
        this.verticalLabel = verticalLabel;
        this.bannerContainer = bannerContainer;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        // Only the coordinator, the first constructor argument, is ever returned as the root.
        return coordinator;
    }
}
