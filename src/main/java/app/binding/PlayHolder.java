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
import androidx.viewbinding.ViewBindings;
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
        View root = inflater.inflate(R.layout.item_search_video_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayHolder bind(@NonNull View rootView) {
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        TextView videoArtistName = ViewBindings.findChildViewById(rootView, R.id.videoArtistName);
        if (videoArtistName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.videoArtistName));
        }
        ImageView ivVideoExplicit = ViewBindings.findChildViewById(rootView, R.id.ivVideoExplicit);
        if (ivVideoExplicit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivVideoExplicit));
        }
        ShapeableImageView videoImage = ViewBindings.findChildViewById(rootView, R.id.videoImage);
        if (videoImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.videoImage));
        }
        ImageView ivPlay = ViewBindings.findChildViewById(rootView, R.id.ivPlay);
        if (ivPlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivPlay));
        }
        return new PlayHolder((LinearLayout) rootView, titleText, videoArtistName, ivVideoExplicit, videoImage, ivPlay);
    }
}
