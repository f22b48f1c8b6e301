/*
 * Holds typed references to the views of the audiobook author screen, whose root is a
 * CoordinatorLayout. bind looks up the core views by id and hands them to the constructor in
 * parameter order. The constructor then finds the header, see-all and status bar views itself from
 * the root, so one bind call fills every field. inflate creates the layout and delegates to bind,
 * and getIvArtwork exposes the author artwork under a second name. All references are final and
 * fixed at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.galraro.presentation.common.VerticalTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_audiobook_author. */
public final class AudiobookAuthorBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout audiobookAppBar;

    @NonNull
    public final ImageView audiobookAuthorArt;

    @NonNull
    public final NestedScrollView audiobookAuthorContent;

    @NonNull
    public final LinearLayout audiobooksByAuthorContainer;

    @NonNull
    public final LinearLayout bottomNav;

    @NonNull
    public final Button btnErrorAudiobooksByAuthorRetry;

    @NonNull
    public final LinearLayout layoutAudiobooksByAuthor;

    @NonNull
    public final LinearLayout layoutAudiobooksByAuthorError;

    @NonNull
    public final AVLoadingIndicatorView progressBarAudiobooksByAuthor;

    @NonNull
    public final com.galraro.presentation.common.FadingEdgeRecyclerView rvAudiobooksByAuthor;

    @NonNull
    public final TextView textAudiobooksByAuthorHeader;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout verticalAudiobooksByAuthorTitleContainer;

    /** The collapsing header's views, which ToolbarOffsetListener fades as the app bar scrolls. */
    @NonNull
    public final View appBarBackground;

    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout artworkContainer;

    @NonNull
    public final FrameLayout headerContent;

    /** The see-all row, the vertical title and the status bar spacer the screen's callbacks read. */
    @NonNull
    public final TextView tvSeeAll;

    @NonNull
    public final ImageView ivSeeAllArrow;

    @NonNull
    public final VerticalTextView verticalAudiobooksByAuthorTitle;

    @NonNull
    public final FrameLayout verticalTitleContainer;

    @NonNull
    public final View statusBarContainer;

    /**
     * Parameters arrive in the order bind supplies them. The remaining fields are not parameters
     * but are looked up here by id from root. Building this directly from a root that lacks those
     * ids leaves them null despite the annotation.
     */
    public AudiobookAuthorBinding(@NonNull CoordinatorLayout root,
            @NonNull AppBarLayout audiobookAppBar, @NonNull ImageView audiobookAuthorArt,
            @NonNull NestedScrollView audiobookAuthorContent,
            @NonNull LinearLayout audiobooksByAuthorContainer, @NonNull LinearLayout bottomNav,
            @NonNull Button btnErrorAudiobooksByAuthorRetry,
            @NonNull LinearLayout layoutAudiobooksByAuthor,
            @NonNull LinearLayout layoutAudiobooksByAuthorError,
            @NonNull AVLoadingIndicatorView progressBarAudiobooksByAuthor,
            @NonNull com.galraro.presentation.common.FadingEdgeRecyclerView rvAudiobooksByAuthor,
            @NonNull TextView textAudiobooksByAuthorHeader, @NonNull TextView title,
            @NonNull Toolbar toolbar,
            @NonNull FrameLayout verticalAudiobooksByAuthorTitleContainer) {
        this.rootView = root;
        // These views are found here rather than passed in, so bind's argument list covers only
        // the core views while these still resolve against the same root.
        this.appBarBackground = root.findViewById(R.id.app_bar_background);
        this.overlay = root.findViewById(R.id.overlay);
        this.artworkContainer = root.findViewById(R.id.artwork_container);
        this.headerContent = root.findViewById(R.id.header_content);
        this.tvSeeAll = root.findViewById(R.id.tv_see_all);
        this.ivSeeAllArrow = root.findViewById(R.id.iv_see_all_arrow);
        this.verticalAudiobooksByAuthorTitle = root.findViewById(R.id.vertical_audiobooks_by_author_title);
        // This field copies the parameter instead of doing a lookup, so verticalTitleContainer and
        // verticalAudiobooksByAuthorTitleContainer are always the same object.
        this.verticalTitleContainer = verticalAudiobooksByAuthorTitleContainer;
        this.statusBarContainer = root.findViewById(R.id.status_bar_container);
        this.audiobookAppBar = audiobookAppBar;
        this.audiobookAuthorArt = audiobookAuthorArt;
        this.audiobookAuthorContent = audiobookAuthorContent;
        this.audiobooksByAuthorContainer = audiobooksByAuthorContainer;
        this.bottomNav = bottomNav;
        this.btnErrorAudiobooksByAuthorRetry = btnErrorAudiobooksByAuthorRetry;
        this.layoutAudiobooksByAuthor = layoutAudiobooksByAuthor;
        this.layoutAudiobooksByAuthorError = layoutAudiobooksByAuthorError;
        this.progressBarAudiobooksByAuthor = progressBarAudiobooksByAuthor;
        this.rvAudiobooksByAuthor = rvAudiobooksByAuthor;
        this.textAudiobooksByAuthorHeader = textAudiobooksByAuthorHeader;
        this.title = title;
        this.toolbar = toolbar;
        this.verticalAudiobooksByAuthorTitleContainer = verticalAudiobooksByAuthorTitleContainer;
    }

    /** The header artwork under the name the offset listener reads. */
    @NonNull
    public ImageView getIvArtwork() {
        // Returns the very ImageView held in audiobookAuthorArt, not a separate view.
        return audiobookAuthorArt;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudiobookAuthorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudiobookAuthorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only borrows parent for layout params. addView
        // below attaches when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_audiobook_author, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates to bind so the id lookup lives in one place for both freshly inflated and
        // existing views.
        return bind(root);
    }

    @NonNull
    public static AudiobookAuthorBinding bind(@NonNull View root) {
        // The root must be a CoordinatorLayout or the cast throws. Each findViewById result is
        // typed by its matching constructor parameter, so the ids must stay in parameter order;
        // swapping two, say title and toolbar, fails with ClassCastException at runtime. An id
        // missing from the layout yields null for that field.
        return new AudiobookAuthorBinding((CoordinatorLayout) root,
                root.findViewById(R.id.audiobook_app_bar),
                root.findViewById(R.id.audiobook_author_art),
                root.findViewById(R.id.audiobook_author_content),
                root.findViewById(R.id.audiobooks_by_author_container),
                root.findViewById(R.id.bottom_nav),
                root.findViewById(R.id.btn_error_audiobooks_by_author_retry),
                root.findViewById(R.id.layout_audiobooks_by_author),
                root.findViewById(R.id.layout_audiobooks_by_author_error),
                root.findViewById(R.id.progress_bar_audiobooks_by_author),
                root.findViewById(R.id.rv_audiobooks_by_author),
                root.findViewById(R.id.text_audiobooks_by_author_header),
                root.findViewById(R.id.title), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.vertical_audiobooks_by_author_title_container));
    }
}
