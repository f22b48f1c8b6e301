/*
 * Gives named access to the views of one song search card. inflate builds
 * R.layout.item_search_song_card, adds it to the parent only on request and passes its root to
 * bind. bind fetches the title, artist, explicit mark, badge and cover image in one
 * BindingViews.findAll call and hands them to the private constructor, so inflate and bind are the
 * only ways to get an instance. The root must be a LinearLayout.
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

/** Views of R.layout.item_search_song_card, looked up by id. */
public final class SongRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final ImageView ivSongExplicit;

    @NonNull
    public final ImageView ivNftBadge;

    @NonNull
    public final ShapeableImageView songImage;

    private SongRowBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull TextView artistText, @NonNull ImageView ivSongExplicit, @NonNull ImageView ivNftBadge, @NonNull ShapeableImageView songImage) {
        this.root = root;
        this.titleText = titleText;
        this.artistText = artistText;
        this.ivSongExplicit = ivSongExplicit;
        this.ivNftBadge = ivNftBadge;
        this.songImage = songImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SongRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SongRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params fitted to
        // that parent; it is added below only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_song_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SongRowBinding bind(@NonNull View rootView) {
        View[] views = BindingViews.findAll(rootView, R.id.titleText, R.id.artistText, R.id.ivSongExplicit, R.id.ivNftBadge, R.id.songImage);
        // The casts read the array by position, in the order the ids are listed above: 0 title, 1
        // artist, 2 explicit mark, 3 badge, 4 cover. Reordering one list without the other puts
        // views in the wrong fields or fails a cast.
        return new SongRowBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1], (ImageView) views[2], (ImageView) views[3], (ShapeableImageView) views[4]);
    }
}
