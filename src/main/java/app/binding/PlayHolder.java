/*
 * Holds the views of a video search result card. The inflate overloads inflate
 * item_search_video_card and hand its root to bind. bind fetches the five children by id through
 * BindingViews.findAll and casts them by position into the private constructor. Its field set
 * matches the row holder for the same search results, but the id names and their order differ.
 */
package app.binding;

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

/** Views of R.layout.item_search_video_card, looked up by id. */
public final class PlayHolder implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView videoArtistName;

    @NonNull
    public final ImageView ivVideoExplicit;

    @NonNull
    public final ShapeableImageView videoImage;

    @NonNull
    public final ImageView ivPlay;

    private PlayHolder(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull TextView videoArtistName, @NonNull ImageView ivVideoExplicit, @NonNull ShapeableImageView videoImage, @NonNull ImageView ivPlay) {
        this.root = root;
        this.titleText = titleText;
        this.videoArtistName = videoArtistName;
        this.ivVideoExplicit = ivVideoExplicit;
        this.videoImage = videoImage;
        this.ivPlay = ivPlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PlayHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done by hand so that bind receives
        // the card root and not the parent.
        View root = inflater.inflate(R.layout.item_search_video_card, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayHolder bind(@NonNull View rootView) {
        // The order differs from the row binding: 0 titleText, 1 videoArtistName, 2
        // ivVideoExplicit, 3 videoImage, 4 ivPlay. Each index on the next line must keep to it.
        View[] views = BindingViews.findAll(rootView, R.id.titleText, R.id.videoArtistName, R.id.ivVideoExplicit, R.id.videoImage, R.id.ivPlay);
        // videoImage sits at index 3 and is cast to ShapeableImageView, so the layout must use
        // that widget for this id.
        return new PlayHolder((LinearLayout) rootView, (TextView) views[0], (TextView) views[1], (ImageView) views[2], (ShapeableImageView) views[3], (ImageView) views[4]);
    }
}
