/*
 * Binds one row of the episode search list: a shaped image, a title, a subtitle and an icon under
 * a LinearLayout root. The constructor is private, so instances come only from inflate or bind.
 * bind resolves the four ids in one BindingViews.findAll call and casts each result by its
 * position in the returned array.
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

/** Views of R.layout.item_search_episode_row, looked up by id. */
public final class EpisodeItemBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView photoView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView explicitIcon;

    /**
     * Private, so instances come only from bind.
     */
    private EpisodeItemBinding2(@NonNull LinearLayout rootLayout, @NonNull ShapeableImageView photoView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView explicitIcon) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.title = title;
        this.subtitle = subtitle;
        this.explicitIcon = explicitIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EpisodeItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpisodeItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without the row being attached, which leaves attaching
        // to the caller. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_search_episode_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpisodeItemBinding2 bind(@NonNull View rootView) {
        // The casts below read this array by position, in the order the ids are listed here, so
        // the id list and the casts must change together.
        View[] views = BindingViews.findAll(rootView, R.id.photoView, R.id.title, R.id.subtitle, R.id.explicitIcon);
        // The root must be a LinearLayout and each slot must hold the expected view type, or the
        // cast throws ClassCastException.
        return new EpisodeItemBinding2((LinearLayout) rootView, (ShapeableImageView) views[0], (TextView) views[1], (TextView) views[2], (ImageView) views[3]);
    }
}
