/*
 * Holds the row, icon and label of a search author row. inflate creates the layout, and bind
 * resolves the two child views through BindingViews.findAll, then passes them with the root to the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.binding.BindingViews;
import com.galraro.R;
import com.google.android.material.imageview.ShapeableImageView;

/** Views of R.layout.item_search_author_row, looked up by id. */
public final class AudiobookAuthorItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final TextView label;

    private AudiobookAuthorItemBinding(@NonNull LinearLayout rootLayout, @NonNull ShapeableImageView icon, @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AudiobookAuthorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudiobookAuthorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so a non-null parent only supplies layout params; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_author_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudiobookAuthorItemBinding bind(@NonNull View rootView) {
        View[] views = BindingViews.findAll(rootView, R.id.icon, R.id.label);
        // views[0] is used as the icon and views[1] as the label, so the id order passed to
        // findAll must match these indexes. The root must be a LinearLayout or the cast throws.
        return new AudiobookAuthorItemBinding((LinearLayout) rootView, (ShapeableImageView) views[0], (TextView) views[1]);
    }
}
