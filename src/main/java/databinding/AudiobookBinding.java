/*
 * Binds activity_audiobook for the audiobook screen: a collapsing app bar with the artwork, title
 * and author, share and star icons, the listening progress and the content list. bind looks up ten
 * views and hands them to the constructor. The constructor looks up six more header and progress
 * views under the same root and stores two aliases, so those eight fields are filled whether the
 * object comes from bind or from the constructor directly. The offset listener and the screen's
 * callbacks reach the same views through the aliases and the getters.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.material.appbar.AppBarLayout;

/** Binding of activity_audiobook. */
public final class AudiobookBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout audiobookAppBar;

    @NonNull
    public final ImageView audiobookArt;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAudiobookAuthor;

    @NonNull
    public final TextView tvAudiobookTitle;

    /** The collapsing header's views, which ToolbarOffsetListener fades as the app bar scrolls. */
    @NonNull
    public final View appBarBackground;

    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout artworkContainer;

    @NonNull
    public final FrameLayout headerContent;

    /** The listened share inside progressContainer: its label and bar (0 to 100). */
    @NonNull
    public final TextView progressText;

    @NonNull
    public final ProgressBar progressBar;

    /** The app bar and the chapter list under the names the chapter scroll reads them. */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView chapterList;

    /**
     * The six extra lookups search the root passed in, so they find their views only if root is
     * the top of the inflated tree and not some inner child.
     */
    public AudiobookBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout audiobookAppBar,
            @NonNull ImageView audiobookArt, @NonNull LinearLayout contentContainer,
            @NonNull ImageView ivShare, @NonNull ImageView ivStar,
            @NonNull LinearLayout progressContainer, @NonNull RecyclerView rvContent,
            @NonNull Toolbar toolbar, @NonNull TextView tvAudiobookAuthor,
            @NonNull TextView tvAudiobookTitle) {
        this.rootView = root;
        // These lookups run before the passed views are stored; the order does not matter, since
        // no lookup depends on another field.
        this.appBarBackground = root.findViewById(R.id.app_bar_background);
        this.overlay = root.findViewById(R.id.overlay);
        this.artworkContainer = root.findViewById(R.id.artwork_container);
        this.headerContent = root.findViewById(R.id.header_content);
        this.progressText = root.findViewById(R.id.progress_text);
        // This id is searched across the whole tree, so if another view also used progress_bar,
        // the first match found would be bound rather than the bar inside progressContainer.
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.audiobookAppBar = audiobookAppBar;
        this.audiobookArt = audiobookArt;
        this.contentContainer = contentContainer;
        this.ivShare = ivShare;
        this.ivStar = ivStar;
        this.progressContainer = progressContainer;
        this.rvContent = rvContent;
        this.toolbar = toolbar;
        this.tvAudiobookAuthor = tvAudiobookAuthor;
        this.tvAudiobookTitle = tvAudiobookTitle;
        // appBar and chapterList hold the very same objects as audiobookAppBar and rvContent, so a
        // change made through either name affects one view, and no second lookup is done.
        this.appBar = audiobookAppBar;
        this.chapterList = rvContent;
    }

    /** The content list under the name the screen's callbacks read. */
    @NonNull
    public RecyclerView getRecyclerView() {
        // Returns the same list as rvContent and chapterList, so an adapter set through any of the
        // three names is the one shown.
        return rvContent;
    }

    /** The header artwork under the name the offset listener reads. */
    @NonNull
    public ImageView getIvArtwork() {
        return audiobookArt;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudiobookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudiobookBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here; attachToParent true with a null
        // parent throws when addView is called.
        View root = inflater.inflate(R.layout.activity_audiobook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudiobookBinding bind(@NonNull View root) {
        // The root must be a CoordinatorLayout or the cast throws; ids missing from the layout
        // leave their fields null.
        return new AudiobookBinding((CoordinatorLayout) root,
                root.findViewById(R.id.audiobook_app_bar), root.findViewById(R.id.audiobook_art),
                root.findViewById(R.id.content_container), root.findViewById(R.id.iv_share),
                root.findViewById(R.id.iv_star), root.findViewById(R.id.progress_container),
                root.findViewById(R.id.rv_content), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.tv_audiobook_author),
                root.findViewById(R.id.tv_audiobook_title));
    }
}
