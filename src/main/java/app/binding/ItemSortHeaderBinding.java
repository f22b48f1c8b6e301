/*
 * Inflates or binds the sort header row and looks up its three texts by id. Two extra fields alias
 * the first text, so artistName, tvTitle and tvSortTitle are one view, and whichever screen writes
 * to it last sets what it shows.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of item_sort_header. */
public final class ItemSortHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView artistName;

    @NonNull
    public final TextView btnSort;

    @NonNull
    public final TextView trackName;

    /** The header's title, its first text (artistName), under the name the sort header's adapter sets. */
    @NonNull
    public final TextView tvTitle;

    /** The same title under the name the downloads list sets its sort label in. */
    @NonNull
    public final TextView tvSortTitle;

    public ItemSortHeaderBinding(@NonNull LinearLayout root, @NonNull TextView artistName,
            @NonNull TextView btnSort, @NonNull TextView trackName) {
        this.rootView = root;
        this.artistName = artistName;
        this.btnSort = btnSort;
        this.trackName = trackName;
        // These are aliases, not copies: text written through tvTitle or tvSortTitle changes
        // artistName.
        this.tvTitle = artistName;
        this.tvSortTitle = artistName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSortHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSortHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemSortHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when asked to attach, so a given parent still
        // supplies layout params. Attaching happens by hand next, and on that path parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_sort_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSortHeaderBinding bind(@NonNull View root) {
        // Every cast and id lookup assumes the structure of item_sort_header; a root that is not a
        // LinearLayout throws ClassCastException.
        return new ItemSortHeaderBinding((LinearLayout) root, root.findViewById(R.id.artist_name),
                root.findViewById(R.id.btn_sort), root.findViewById(R.id.track_name));
    }
}
