/*
 * Holds the views of an inflated artist list row: its background image, artist image and name
 * text. The private constructor finds each one once by id, and only the inflate methods call that
 * constructor.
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

/** Binding of item_list_artist: an artist row of a product list. */
public final class ArtistHolder2 implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivItemBackground;
    @NonNull public final ImageView artistImage;
    @NonNull public final TextView artistName;

    private ArtistHolder2(@NonNull LinearLayout root) {
        rootView = root;
        ivItemBackground = root.findViewById(R.id.iv_item_background);
        artistImage = root.findViewById(R.id.artist_image);
        artistName = root.findViewById(R.id.artist_name);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtistHolder2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtistHolder2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params.
        // addView below then attaches the row only when asked, so parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_list_artist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws ClassCastException unless the layout's root is a LinearLayout.
        return new ArtistHolder2((LinearLayout) root);
    }
}
