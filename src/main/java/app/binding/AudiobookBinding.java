/*
 * Wraps the views of a shelf row and exposes each one under two sets of names. The similar-shelf
 * names come from the constructor parameters, and the author-shelf names alias the same objects.
 * bind maps the layout's ids positionally onto the constructor, and inflate creates the layout
 * then delegates to bind. Because both names hold one view, any change made through one set is
 * seen through the other.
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
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.galraro.presentation.common.FadingEdgeRecyclerView;
import com.galraro.presentation.common.VerticalTextView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding of carlist_podcast: a shelf row under a product page, the podcast page's similar
 * podcasts (SimilarShelfAdapter) or the audiobook page's other audiobooks by the author
 * (AudiobooksByAuthorAdapter), which reads the same views under its own names.
 */
public final class AudiobookBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Button btnErrorSimilarRetry;
    @NonNull public final ImageView ivSeeAllArrow;
    @NonNull public final LinearLayout layoutSimilar;
    @NonNull public final LinearLayout layoutSimilarError;
    @NonNull public final AVLoadingIndicatorView progressBarSimilar;
    @NonNull public final FadingEdgeRecyclerView rvSimilar;
    @NonNull public final FrameLayout similarContainer;
    @NonNull public final TextView textSimilarHeader;
    @NonNull public final TextView tvSeeAll;
    @NonNull public final VerticalTextView verticalSimilarTitle;
    @NonNull public final FrameLayout verticalSimilarTitleContainer;

    // The same views as the audiobook page's shelf of the author's audiobooks names them.
    @NonNull public final Button btnErrorAudiobooksByAuthorRetry;
    @NonNull public final LinearLayout layoutAudiobooksByAuthor;
    @NonNull public final LinearLayout layoutAudiobooksByAuthorError;
    @NonNull public final AVLoadingIndicatorView progressBarAudiobooksByAuthor;
    @NonNull public final FadingEdgeRecyclerView rvAudiobooksByAuthor;
    @NonNull public final FrameLayout audiobooksByAuthorContainer;
    @NonNull public final TextView textAudiobooksByAuthorHeader;
    @NonNull public final FrameLayout verticalAudiobooksByAuthorTitleContainer;

    /**
     * Only the similar-shelf views are parameters. The author-shelf fields are filled from them,
     * so the two name sets can never point at different views.
     */
    public AudiobookBinding(@NonNull LinearLayout rootView, @NonNull Button btnErrorSimilarRetry,
            @NonNull ImageView ivSeeAllArrow, @NonNull LinearLayout layoutSimilar,
            @NonNull LinearLayout layoutSimilarError, @NonNull AVLoadingIndicatorView progressBarSimilar,
            @NonNull FadingEdgeRecyclerView rvSimilar, @NonNull FrameLayout similarContainer,
            @NonNull TextView textSimilarHeader, @NonNull TextView tvSeeAll,
            @NonNull VerticalTextView verticalSimilarTitle, @NonNull FrameLayout verticalSimilarTitleContainer) {
        this.rootView = rootView;
        this.btnErrorSimilarRetry = btnErrorSimilarRetry;
        this.ivSeeAllArrow = ivSeeAllArrow;
        this.layoutSimilar = layoutSimilar;
        this.layoutSimilarError = layoutSimilarError;
        this.progressBarSimilar = progressBarSimilar;
        this.rvSimilar = rvSimilar;
        this.similarContainer = similarContainer;
        this.textSimilarHeader = textSimilarHeader;
        this.tvSeeAll = tvSeeAll;
        this.verticalSimilarTitle = verticalSimilarTitle;
        this.verticalSimilarTitleContainer = verticalSimilarTitleContainer;
        // Aliasing starts here: after construction rvAudiobooksByAuthor == rvSimilar, so an
        // adapter set on rvSimilar is the one read through rvAudiobooksByAuthor. tvSeeAll,
        // ivSeeAllArrow and verticalSimilarTitle have no second name.
        this.btnErrorAudiobooksByAuthorRetry = btnErrorSimilarRetry;
        this.layoutAudiobooksByAuthor = layoutSimilar;
        this.layoutAudiobooksByAuthorError = layoutSimilarError;
        this.progressBarAudiobooksByAuthor = progressBarSimilar;
        this.rvAudiobooksByAuthor = rvSimilar;
        this.audiobooksByAuthorContainer = similarContainer;
        this.textAudiobooksByAuthorHeader = textSimilarHeader;
        this.verticalAudiobooksByAuthorTitleContainer = verticalSimilarTitleContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudiobookBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so a non-null parent only supplies layout params; addView attaches on
        // request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.carlist_podcast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates to bind so both entry points share the same id mapping.
        return bind(root);
    }

    @NonNull
    public static AudiobookBinding bind(@NonNull View root) {
        // Arguments are positional. view_similar_shelf_adapter becomes btnErrorSimilarRetry, then
        // _2 layoutSimilar, _3 layoutSimilarError, _4 progressBarSimilar, _5 rvSimilar, _6
        // similarContainer and _7 textSimilarHeader. see_all becomes tvSeeAll, _8
        // verticalSimilarTitle and _9 verticalSimilarTitleContainer. Reordering ids breaks this
        // mapping, a type mismatch throws ClassCastException, and the root must be a LinearLayout.
        return new AudiobookBinding((LinearLayout) root,
                root.findViewById(R.id.view_similar_shelf_adapter), root.findViewById(R.id.iv_see_all_arrow),
                root.findViewById(R.id.view_similar_shelf_adapter_2), root.findViewById(R.id.view_similar_shelf_adapter_3),
                root.findViewById(R.id.view_similar_shelf_adapter_4), root.findViewById(R.id.view_similar_shelf_adapter_5),
                root.findViewById(R.id.view_similar_shelf_adapter_6), root.findViewById(R.id.view_similar_shelf_adapter_7),
                root.findViewById(R.id.see_all), root.findViewById(R.id.view_similar_shelf_adapter_8),
                root.findViewById(R.id.view_similar_shelf_adapter_9));
    }
}
