/*
 * Wraps the item_grid_podcast tile so callers reach its image, explicit icon and three texts as
 * typed fields. Instances come only from inflate, since the constructor is private and there is no
 * bind. The constructor resolves each field once against the LinearLayout root.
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

/** Binding of item_grid_podcast: a podcast tile of a product grid. */
public final class PodcastItemBinding4 implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView podcastImage;
    @NonNull public final ImageView ivPodcastExplicit;
    @NonNull public final TextView titleText;
    @NonNull public final TextView hostText;
    @NonNull public final TextView tvPodcastDetails;

    private PodcastItemBinding4(@NonNull LinearLayout root) {
        rootView = root;
        podcastImage = root.findViewById(R.id.podcast_image);
        ivPodcastExplicit = root.findViewById(R.id.iv_podcast_explicit);
        titleText = root.findViewById(R.id.title_text);
        hostText = root.findViewById(R.id.host_text);
        tvPodcastDetails = root.findViewById(R.id.tv_podcast_details);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PodcastItemBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PodcastItemBinding4 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build fitting layout params for the root, not to attach
        // it. addView attaches it by hand, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_grid_podcast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PodcastItemBinding4((LinearLayout) root);
    }
}
