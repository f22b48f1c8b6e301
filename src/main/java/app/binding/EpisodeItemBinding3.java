/*
 * Wraps one inflated item_grid_episode tile and keeps references to its image, explicit marker,
 * title and release date. The one-argument inflate forwards with no parent. The three-argument
 * form inflates, attaches only on request and passes the root to the private constructor, which
 * resolves each child by id once.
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

/** Binding of item_grid_episode: an episode tile of a product grid. */
public final class EpisodeItemBinding3 implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView episodeImage;
    @NonNull public final ImageView ivEpisodeExplicit;
    @NonNull public final TextView titleText;
    @NonNull public final TextView releaseDateText;

    private EpisodeItemBinding3(@NonNull LinearLayout root) {
        rootView = root;
        episodeImage = root.findViewById(R.id.episode_image);
        ivEpisodeExplicit = root.findViewById(R.id.iv_episode_explicit);
        titleText = root.findViewById(R.id.title_text);
        releaseDateText = root.findViewById(R.id.release_date_text);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpisodeItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpisodeItemBinding3 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build matching layout params; attaching
        // happens below, and a true flag with a null parent fails there with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_grid_episode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new EpisodeItemBinding3((LinearLayout) root);
    }
}
