package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.presentation.contents.view.ContentView;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

/**
 * View references of the home pages (layout_pages, HomePagesFragment), in the order
 * PagesInitializer looks them up: the content, the pager indicator, and the pages list with its
 * container and error row.
 */
public final class PagesBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ContentView contentView;

    @NonNull
    public final IndefinitePagerIndicator innerPagerIndicator;

    @NonNull
    public final FrameLayout pagesContainer;

    @NonNull
    public final LinearLayout pagesError;

    @NonNull
    public final Button pagesErrorRetryButton;

    @NonNull
    public final RecyclerView pagesList;

    /** The carousel (pagesList) and its frame (pagesContainer), as the page updates reach them. */
    @NonNull
    public final RecyclerView carousel;

    @NonNull
    public final FrameLayout carouselContainer;

    public PagesBinding(@NonNull NestedScrollView rootView, @NonNull ContentView contentView,
            @NonNull IndefinitePagerIndicator innerPagerIndicator, @NonNull FrameLayout pagesContainer,
            @NonNull LinearLayout pagesError, @NonNull Button pagesErrorRetryButton,
            @NonNull RecyclerView pagesList) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.innerPagerIndicator = innerPagerIndicator;
        this.pagesContainer = pagesContainer;
        this.pagesError = pagesError;
        this.pagesErrorRetryButton = pagesErrorRetryButton;
        this.pagesList = pagesList;
        this.carousel = pagesList;
        this.carouselContainer = pagesContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
