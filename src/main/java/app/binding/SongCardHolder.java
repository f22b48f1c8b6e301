/*
 * Wraps one search result song row. inflate creates the row layout, and bind resolves its nine
 * child views in one call to BindingViews.findAll and casts each array slot to its field's widget
 * type. getSongName returns the same TextView held in title, giving callers a second name for it.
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

/** Views of R.layout.item_search_song_row, looked up by id. */
public final class SongCardHolder implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView photoView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final TextView thematicText;

    @NonNull
    public final ImageView explicitIcon;

    @NonNull
    public final ImageView nftBadge;

    @NonNull
    public final TextView bpmDisplay;

    @NonNull
    public final ImageView unselectedIcon;

    @NonNull
    public final ImageView selectedIcon;

    /**
     * Private, so instances come only from bind, which is also where both inflate overloads end.
     */
    private SongCardHolder(@NonNull LinearLayout rootLayout, @NonNull ShapeableImageView photoView, @NonNull TextView title, @NonNull TextView artistText, @NonNull TextView thematicText, @NonNull ImageView explicitIcon, @NonNull ImageView nftBadge, @NonNull TextView bpmDisplay, @NonNull ImageView unselectedIcon, @NonNull ImageView selectedIcon) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.title = title;
        this.artistText = artistText;
        this.thematicText = thematicText;
        this.explicitIcon = explicitIcon;
        this.nftBadge = nftBadge;
        this.bpmDisplay = bpmDisplay;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SongCardHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SongCardHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching gives the row layout parameters suited to that
        // parent, while still returning the row itself rather than the parent.
        View root = inflater.inflate(R.layout.item_search_song_row, parent, false);
        if (attachToParent) {
            // The parent may be null only when attachToParent is false, because addView is called
            // on it here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SongCardHolder bind(@NonNull View rootView) {
        // The ids are listed in field order. The constructor call below reads the array by
        // position, so reordering or adding an id here means shifting every index after it.
        View[] views = BindingViews.findAll(rootView, R.id.photoView, R.id.title, R.id.artistText, R.id.thematicText, R.id.explicitIcon, R.id.nftBadge, R.id.bpmDisplay, R.id.unselectedIcon, R.id.selectedIcon);
        // Each cast assumes the view in that slot has that type. A mismatch in the layout throws
        // ClassCastException when the row is bound.
        return new SongCardHolder((LinearLayout) rootView, (ShapeableImageView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (ImageView) views[4], (ImageView) views[5], (TextView) views[6], (ImageView) views[7], (ImageView) views[8]);
    }

    /** The song title, as the row's layout tweaks name it. */
    @NonNull
    public TextView getSongName() {
        return title;
    }
}
