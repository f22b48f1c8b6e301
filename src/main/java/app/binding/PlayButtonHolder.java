/*
 * Binds one video row of a product list. inflate inflates item_list_video, adds it to the parent
 * if asked, and passes the LinearLayout root to the private constructor, which resolves the six
 * child views by id in one go. There is no bind method, so a holder can only come from a fresh
 * inflation.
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

/** Binding of item_list_video: a video row of a product list with its play icon. */
public final class PlayButtonHolder implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivItemBackground;
    @NonNull public final ImageView videoImage;
    @NonNull public final ImageView ivPlay;
    @NonNull public final ImageView ivVideoExplicit;
    @NonNull public final TextView videoTitle;
    @NonNull public final TextView videoArtist;

    /**
     * Every lookup runs once here, so later reads of the fields cost nothing, and a view
     * re-inflated elsewhere needs a new holder.
     */
    private PlayButtonHolder(@NonNull LinearLayout root) {
        rootView = root;
        ivItemBackground = root.findViewById(R.id.iv_item_background);
        videoImage = root.findViewById(R.id.video_image);
        ivPlay = root.findViewById(R.id.iv_play);
        ivVideoExplicit = root.findViewById(R.id.iv_video_explicit);
        videoTitle = root.findViewById(R.id.video_title);
        videoArtist = root.findViewById(R.id.video_artist);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayButtonHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayButtonHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent serves only to give the root its layout params. Attaching happens below, so
        // the cast that follows gets the row's LinearLayout and not the parent.
        View root = inflater.inflate(R.layout.item_list_video, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with a NullPointerException.
            parent.addView(root);
        }
        return new PlayButtonHolder((LinearLayout) root);
    }
}
