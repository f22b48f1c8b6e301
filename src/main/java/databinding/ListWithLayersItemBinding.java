/*
 * Binds one artist tile of a shelf, item_shelf_artist, holding the artist's image and name. The
 * constructor is private and there is no bind method, so the inflate overloads are the only way to
 * get one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.galraro.R;

/** Binding of item_shelf_artist: an artist tile of a shelf. */
public final class ListWithLayersItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView artistImage;
    @NonNull public final TextView titleText;

    /**
     * Both lookups run here against the freshly inflated root; an id the layout lacks leaves its
     * field null.
     */
    private ListWithLayersItemBinding(@NonNull LinearLayout root) {
        rootView = root;
        artistImage = root.findViewById(R.id.artist_image);
        titleText = root.findViewById(R.id.title_text);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListWithLayersItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListWithLayersItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.item_shelf_artist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a LinearLayout or the cast throws.
        return new ListWithLayersItemBinding((LinearLayout) root);
    }
}
