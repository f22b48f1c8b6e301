/*
 * Holds the views of a video search result row. Both inflate overloads inflate
 * item_search_video_row and hand its root to bind. bind looks up the five child views by id
 * through BindingViews.findAll and passes them, cast by position, to the private constructor. bind
 * also works on a row inflated elsewhere, as long as its root is a LinearLayout with these ids.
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

/** Views of R.layout.item_search_video_row, looked up by id. */
public final class PlayCardHolder implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView photoView;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView artistName;

    @NonNull
    public final ImageView explicitIcon;

    private PlayCardHolder(@NonNull LinearLayout rootLayout, @NonNull ShapeableImageView photoView, @NonNull ImageView playIcon, @NonNull TextView title, @NonNull TextView artistName, @NonNull ImageView explicitIcon) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.playIcon = playIcon;
        this.title = title;
        this.artistName = artistName;
        this.explicitIcon = explicitIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PlayCardHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayCardHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given the parent only to build layout params. Attaching is left to the
        // next step, so the returned view is the row root that bind needs.
        View root = inflater.inflate(R.layout.item_search_video_row, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayCardHolder bind(@NonNull View rootView) {
        // Index order follows this id list: 0 photoView, 1 playIcon, 2 title, 3 artistName, 4
        // explicitIcon. The casts below depend on that order.
        View[] views = BindingViews.findAll(rootView, R.id.photoView, R.id.playIcon, R.id.title, R.id.artistName, R.id.explicitIcon);
        // The root must be a LinearLayout and views[0] a ShapeableImageView. A layout using
        // another type fails here with ClassCastException.
        return new PlayCardHolder((LinearLayout) rootView, (ShapeableImageView) views[0], (ImageView) views[1], (TextView) views[2], (TextView) views[3], (ImageView) views[4]);
    }
}
