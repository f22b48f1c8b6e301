/*
 * Typed access to an item_search_album_row. Here the views are resolved in bind, which passes them
 * by position to the private constructor. bind therefore also serves a row that was inflated
 * elsewhere. inflate only inflates the layout, optionally attaches it and delegates to bind.
 * getRoot returns the LinearLayout root typed as plain View.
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

/** Views of R.layout.item_search_album_row, looked up by id. */
public final class AlbumItemBinding2 implements ViewBinding {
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

    @NonNull
    public final ImageView nftBadge;

    private AlbumItemBinding2(@NonNull LinearLayout rootLayout, @NonNull ShapeableImageView photoView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView explicitIcon, @NonNull ImageView nftBadge) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.title = title;
        this.subtitle = subtitle;
        this.explicitIcon = explicitIcon;
        this.nftBadge = nftBadge;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AlbumItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached so parent only shapes LayoutParams; a non-null parent is
        // required when attachToParent is true, as addView is called on it.
        View root = inflater.inflate(R.layout.item_search_album_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumItemBinding2 bind(@NonNull View rootView) {
        // The result is read by index, so views[0] to views[4] must match photoView, title,
        // subtitle, explicitIcon and nftBadge in that order. If the ids are reordered without
        // reordering the casts below, the wrong views are bound.
        View[] views = BindingViews.findAll(rootView, R.id.photoView, R.id.title, R.id.subtitle, R.id.explicitIcon, R.id.nftBadge);
        // Each cast throws ClassCastException if the view at that position has another type. For
        // example, photoView must be a ShapeableImageView, not just an ImageView. The root cast
        // fails the same way if rootView is not a LinearLayout.
        return new AlbumItemBinding2((LinearLayout) rootView, (ShapeableImageView) views[0], (TextView) views[1], (TextView) views[2], (ImageView) views[3], (ImageView) views[4]);
    }

    /** The album title, as the row's layout tweaks name it. */
    @NonNull
    public TextView getAlbumName() {
        return title;
    }
}
