/*
 * Wraps the grid tile layout item_grid_audiobook: a cover inside its container, an explicit icon,
 * a listening progress bar, and title, author and description texts. The inflate overloads create
 * the layout, attach it only when asked, and then hand the root to the private constructor. The
 * constructor runs every lookup by id once.
 */
package app.binding;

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

/** Binding of item_grid_audiobook: an audiobook tile of a product grid, with its listening progress. */
public final class AudiobookItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final FrameLayout audiobookImageContainer;
    @NonNull public final ImageView audiobookImage;
    @NonNull public final ImageView ivAudiobookExplicit;
    @NonNull public final ProgressBar audiobookProgressbar;
    @NonNull public final TextView titleText;
    @NonNull public final TextView authorText;
    @NonNull public final TextView descriptionText;

    /**
     * All lookups run here, so each field stays tied to this one root for the binding's life.
     * Views found by id under the root may be nested at any depth.
     */
    private AudiobookItemBinding(@NonNull LinearLayout root) {
        rootView = root;
        audiobookImageContainer = root.findViewById(R.id.audiobook_image_container);
        audiobookImage = root.findViewById(R.id.audiobook_image);
        ivAudiobookExplicit = root.findViewById(R.id.iv_audiobook_explicit);
        audiobookProgressbar = root.findViewById(R.id.audiobook_progressbar);
        titleText = root.findViewById(R.id.title_text);
        authorText = root.findViewById(R.id.author_text);
        descriptionText = root.findViewById(R.id.description_text);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudiobookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudiobookItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use parent only for layout params. Attaching happens
        // below, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_grid_audiobook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the root of item_grid_audiobook to be a LinearLayout, the type getRoot
        // returns.
        return new AudiobookItemBinding((LinearLayout) root);
    }
}
