/*
 * Gives the search episode card's views as final fields, either by inflating
 * R.layout.item_search_episode_card or by binding an inflated copy; both paths meet in bind, which
 * looks up the four children by id under the LinearLayout root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.binding.BindingViews;
import com.galraro.R;
import com.google.android.material.imageview.ShapeableImageView;

/** Views of R.layout.item_search_episode_card, looked up by id. */
public final class EpisodeRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hostText;

    @NonNull
    public final ImageView ivEpisodeExplicit;

    @NonNull
    public final ShapeableImageView episodeImage;

    /**
     * Reached only through bind; it stores the references without checks.
     */
    private EpisodeRowBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull TextView hostText, @NonNull ImageView ivEpisodeExplicit, @NonNull ShapeableImageView episodeImage) {
        this.root = root;
        this.titleText = titleText;
        this.hostText = hostText;
        this.ivEpisodeExplicit = ivEpisodeExplicit;
        this.episodeImage = episodeImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static EpisodeRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the card is inflated on its own and not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpisodeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the returned view is the card itself, which bind needs;
        // the caller's attachToParent then decides whether it is added to parent.
        View root = inflater.inflate(R.layout.item_search_episode_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpisodeRowBinding bind(@NonNull View rootView) {
        View[] views = BindingViews.findAll(rootView, R.id.titleText, R.id.hostText, R.id.ivEpisodeExplicit, R.id.episodeImage);
        // Positions 0 to 3 follow the id order in the findAll call, so changing either list alone
        // binds the wrong view or fails a cast.
        return new EpisodeRowBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1], (ImageView) views[2], (ShapeableImageView) views[3]);
    }
}
