/*
 * Holds the root, title, author, explicit image and cover image of a search audiobook card.
 * inflate creates the layout, and bind resolves the four children through BindingViews.findAll
 * before calling the private constructor.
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

/** Views of R.layout.item_search_audiobook_card, looked up by id. */
public final class AudiobookCardHolder implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final ImageView ivAudiobookExplicit;

    @NonNull
    public final ShapeableImageView audiobookImage;

    private AudiobookCardHolder(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull TextView authorText, @NonNull ImageView ivAudiobookExplicit, @NonNull ShapeableImageView audiobookImage) {
        this.root = root;
        this.titleText = titleText;
        this.authorText = authorText;
        this.ivAudiobookExplicit = ivAudiobookExplicit;
        this.audiobookImage = audiobookImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AudiobookCardHolder inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudiobookCardHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so a non-null parent only supplies layout params; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_audiobook_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudiobookCardHolder bind(@NonNull View rootView) {
        View[] views = BindingViews.findAll(rootView, R.id.titleText, R.id.authorText, R.id.ivAudiobookExplicit, R.id.audiobookImage);
        // Index 0 is the title, 1 the author, 2 the explicit image and 3 the cover. Inserting an
        // id into the findAll call without shifting these indexes would bind the wrong view or
        // throw ClassCastException. The root must be a LinearLayout.
        return new AudiobookCardHolder((LinearLayout) rootView, (TextView) views[0], (TextView) views[1], (ImageView) views[2], (ShapeableImageView) views[3]);
    }
}
