/*
 * Binds the podcast host page: a whole-page progress bar and shelf content, then two shelves of
 * the same shape, podcasts and episodes, each with a see-all header, a container, a progress bar,
 * an error row with a retry button and a RecyclerView. Both inflate overloads end in bind, which
 * casts the root and lets the private constructor look up every child once. bind can also wrap a
 * view inflated elsewhere, as long as its top view is a LinearLayout holding these ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galraro.R;

/** Binding of fragment_podcast_host: the podcast host page's shelves of the host's podcasts and episodes. */
public final class FragmentPodcastHostBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ProgressBar contentProgressBar;
    @NonNull public final LinearLayout llShelfContent;
    @NonNull public final FrameLayout flPodcastsViewMore;
    @NonNull public final TextView tvSeeAllPodcasts;
    @NonNull public final ImageView ivPodcastsNavigationArrow;
    @NonNull public final FrameLayout flPodcastsContainer;
    @NonNull public final ProgressBar progressBarPodcast;
    @NonNull public final LinearLayout podcastsError;
    @NonNull public final Button retryPodcastButton;
    @NonNull public final RecyclerView rvPodcasts;
    @NonNull public final FrameLayout flEpisodesViewMore;
    @NonNull public final TextView tvSeeAllEpisodes;
    @NonNull public final ImageView ivEpisodesNavigationArrow;
    @NonNull public final FrameLayout flEpisodesContainer;
    @NonNull public final ProgressBar progressBarEpisodes;
    @NonNull public final LinearLayout episodesError;
    @NonNull public final Button retryEpisodesButton;
    @NonNull public final RecyclerView rvEpisodes;

    private FragmentPodcastHostBinding(@NonNull LinearLayout root) {
        rootView = root;
        contentProgressBar = root.findViewById(R.id.content_progress_bar);
        llShelfContent = root.findViewById(R.id.ll_shelf_content);
        flPodcastsViewMore = root.findViewById(R.id.fl_podcasts_view_more);
        tvSeeAllPodcasts = root.findViewById(R.id.tv_see_all_podcasts);
        ivPodcastsNavigationArrow = root.findViewById(R.id.iv_podcasts_navigation_arrow);
        flPodcastsContainer = root.findViewById(R.id.fl_podcasts_container);
        progressBarPodcast = root.findViewById(R.id.progress_bar_podcast);
        podcastsError = root.findViewById(R.id.podcasts_error);
        retryPodcastButton = root.findViewById(R.id.retry_podcast_button);
        rvPodcasts = root.findViewById(R.id.rv_podcasts);
        flEpisodesViewMore = root.findViewById(R.id.fl_episodes_view_more);
        tvSeeAllEpisodes = root.findViewById(R.id.tv_see_all_episodes);
        ivEpisodesNavigationArrow = root.findViewById(R.id.iv_episodes_navigation_arrow);
        flEpisodesContainer = root.findViewById(R.id.fl_episodes_container);
        progressBarEpisodes = root.findViewById(R.id.progress_bar_episodes);
        episodesError = root.findViewById(R.id.episodes_error);
        retryEpisodesButton = root.findViewById(R.id.retry_episodes_button);
        rvEpisodes = root.findViewById(R.id.rv_episodes);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPodcastHostBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root gets no layout params from one; whoever adds it to a
        // container later supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPodcastHostBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView by hand keeps the result on the page root rather than
        // the parent the inflater would return; parent is still used for layout params and must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_podcast_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPodcastHostBinding bind(@NonNull View root) {
        // The cast throws ClassCastException if root is not a LinearLayout.
        return new FragmentPodcastHostBinding((LinearLayout) root);
    }
}
