/*
 * Binds one podcast shelf item of item_shelf_podcast. bind looks up ids on the root and passes
 * them to the public constructor. Some ids are passed more than once, so two field names can hold
 * one view, and setting text through either name changes the same widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * Binding of item_shelf_podcast. The shelf and media adapters name some of its views each in their own way;
 * those names point at the same view.
 */
public final class PodcastItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivItemBackground;

    @NonNull
    public final ImageView ivPodcastExplicit;

    /**
     * Same view as tvPodcastDetails, both found by R.id.tv_podcast_details.
     */
    @NonNull
    public final TextView podcastDescription;

    @NonNull
    public final ImageView podcastImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView title;

    /**
     * Same view as title, both found by R.id.title_text.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvPodcastDetails;

    public PodcastItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivItemBackground,
            @NonNull ImageView ivPodcastExplicit, @NonNull TextView podcastDescription,
            @NonNull ImageView podcastImage, @NonNull TextView subtitleText,
            @NonNull TextView title, @NonNull TextView titleText,
            @NonNull TextView tvPodcastDetails) {
        this.rootView = root;
        this.ivItemBackground = ivItemBackground;
        this.ivPodcastExplicit = ivPodcastExplicit;
        this.podcastDescription = podcastDescription;
        this.podcastImage = podcastImage;
        this.subtitleText = subtitleText;
        this.title = title;
        this.titleText = titleText;
        this.tvPodcastDetails = tvPodcastDetails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PodcastItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PodcastItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. The root is attached by hand so that bind
        // gets the item root.
        View root = inflater.inflate(R.layout.item_shelf_podcast, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true and the parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PodcastItemBinding bind(@NonNull View root) {
        // Arguments follow constructor order. For example, the third and ninth both look up
        // tv_podcast_details, and the sixth and seventh both look up title_text, so four fields
        // share two views.
        return new PodcastItemBinding((LinearLayout) root,
                root.findViewById(R.id.iv_item_background),
                root.findViewById(R.id.iv_podcast_explicit),
                root.findViewById(R.id.tv_podcast_details), root.findViewById(R.id.podcast_image),
                root.findViewById(R.id.subtitle_text), root.findViewById(R.id.title_text),
                root.findViewById(R.id.title_text), root.findViewById(R.id.tv_podcast_details));
    }
}
