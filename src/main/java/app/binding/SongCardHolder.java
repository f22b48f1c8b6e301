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
        View root = inflater.inflate(R.layout.item_search_song_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SongCardHolder bind(@NonNull View rootView) {
        ShapeableImageView photoView = ViewBindings.findChildViewById(rootView, R.id.photoView);
        if (photoView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.photoView));
        }
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        TextView artistText = ViewBindings.findChildViewById(rootView, R.id.artistText);
        if (artistText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.artistText));
        }
        TextView thematicText = ViewBindings.findChildViewById(rootView, R.id.thematicText);
        if (thematicText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thematicText));
        }
        ImageView explicitIcon = ViewBindings.findChildViewById(rootView, R.id.explicitIcon);
        if (explicitIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.explicitIcon));
        }
        ImageView nftBadge = ViewBindings.findChildViewById(rootView, R.id.nftBadge);
        if (nftBadge == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nftBadge));
        }
        TextView bpmDisplay = ViewBindings.findChildViewById(rootView, R.id.bpmDisplay);
        if (bpmDisplay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bpmDisplay));
        }
        ImageView unselectedIcon = ViewBindings.findChildViewById(rootView, R.id.unselectedIcon);
        if (unselectedIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.unselectedIcon));
        }
        ImageView selectedIcon = ViewBindings.findChildViewById(rootView, R.id.selectedIcon);
        if (selectedIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.selectedIcon));
        }
        return new SongCardHolder((LinearLayout) rootView, photoView, title, artistText, thematicText, explicitIcon, nftBadge, bpmDisplay, unselectedIcon, selectedIcon);
    }

    /** The song title, as the row's layout tweaks name it. */
    @NonNull
    public TextView getSongName() {
        return title;
    }
}
