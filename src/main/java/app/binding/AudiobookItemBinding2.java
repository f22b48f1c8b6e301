/*
 * Wraps the list row layout item_list_audiobook, which holds a cover, an explicit icon and title
 * and author texts. Both inflate overloads end in the three-argument one. It hands the root to the
 * private constructor, which finds each child by id once.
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

/** Binding of item_list_audiobook: an audiobook row of a product list. */
public final class AudiobookItemBinding2 implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView audiobookImage;
    @NonNull public final ImageView ivAudiobookExplicit;
    @NonNull public final TextView titleText;
    @NonNull public final TextView authorText;

    /**
     * Lookups run only at construction, so a caller should keep this binding, not look the views
     * up again per use.
     */
    private AudiobookItemBinding2(@NonNull LinearLayout root) {
        rootView = root;
        audiobookImage = root.findViewById(R.id.audiobook_image);
        ivAudiobookExplicit = root.findViewById(R.id.iv_audiobook_explicit);
        titleText = root.findViewById(R.id.title_text);
        authorText = root.findViewById(R.id.author_text);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudiobookItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudiobookItemBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent supplies only layout params. attachToParent true then adds
        // the row by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_list_audiobook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AudiobookItemBinding2((LinearLayout) root);
    }
}
