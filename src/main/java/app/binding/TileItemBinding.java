/*
 * Binds the search result row item_search_artist_row. inflate builds it and delegates to bind,
 * which finds the photo and title and fails at once if either is missing. Unlike the other tile
 * bindings here, the lookups go through ViewBindings.findChildViewById and are checked before the
 * constructor runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galraro.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class TileItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView photoView;

    @NonNull
    public final TextView titleText;

    public TileItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull ShapeableImageView photoView, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_artist_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TileItemBinding bind(@NonNull View rootView) {
        // findChildViewById searches below rootView and returns null when no child has the id. The
        // null check turns that into an immediate error instead of a null field.
        ShapeableImageView photoView = ViewBindings.findChildViewById(rootView, R.id.photoView);
        if (photoView == null) {
            // The message carries the resource name from getResourceName, in package:type/entry
            // form. The photo is checked first, so when both views are missing only photoView is
            // named.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.photoView));
        }
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        // Only the two children are checked. A root that is not a LinearLayout throws
        // ClassCastException here.
        return new TileItemBinding((LinearLayout) rootView, photoView, titleText);
    }
}
