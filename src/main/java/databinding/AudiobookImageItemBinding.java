/*
 * Binds one shelf tile, item_shelf_audiobook, holding the cover in its container, an explicit
 * icon, a listening progress bar, the title, the author and a description. There is no bind method
 * and the constructor is private, so the inflate overloads are the only way to get one; a view
 * already inflated elsewhere cannot be wrapped through this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.galraro.R;

/** Binding of item_shelf_audiobook: an audiobook tile of a shelf, with its listening progress. */
public final class AudiobookImageItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final FrameLayout audiobookImageContainer;
    @NonNull public final ImageView audiobookImage;
    @NonNull public final ImageView audiobookExplicitIcon;
    @NonNull public final ProgressBar audiobookProgressbar;
    @NonNull public final TextView title;
    @NonNull public final TextView authorText;
    @NonNull public final TextView descriptionView;

    /**
     * All seven lookups happen here against the new root, so every field is set once inflation
     * succeeds, or is null if its id is absent from the layout.
     */
    private AudiobookImageItemBinding(@NonNull LinearLayout root) {
        rootView = root;
        audiobookImageContainer = root.findViewById(R.id.audiobook_image_container);
        audiobookImage = root.findViewById(R.id.audiobook_image);
        audiobookExplicitIcon = root.findViewById(R.id.audiobook_explicit_icon);
        audiobookProgressbar = root.findViewById(R.id.audiobook_progressbar);
        title = root.findViewById(R.id.title);
        authorText = root.findViewById(R.id.author_text);
        descriptionView = root.findViewById(R.id.description_view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudiobookImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudiobookImageItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the list container as parent gives the tile layout params fitting that
        // container; attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.item_shelf_audiobook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root must be a LinearLayout, or the cast throws ClassCastException.
        return new AudiobookImageItemBinding((LinearLayout) root);
    }
}
