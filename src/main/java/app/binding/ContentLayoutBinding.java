/*
 * Holds the views of content_layout: a scroll container for the content, an error box with a retry
 * button, a progress bar and an empty-state text, all under one FrameLayout root. inflate creates
 * the layout and hands its root to bind. bind finds the five children and passes them to the
 * public constructor. A caller gets the container, error, loading and empty views from the fields
 * and shows or hides each itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of content_layout, the page that ContentView fills with rows of shelves. */
public final class ContentLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NestedScrollView dynamicContentContainer;

    @NonNull
    public final LinearLayout dynamicContentError;

    @NonNull
    public final Button dynamicContentErrorRetryButton;

    @NonNull
    public final ProgressBar dynamicContentProgressBar;

    @NonNull
    public final TextView dynamicContentEmpty;

    /**
     * Only stores the views, in the same order as the ids in bind. The public constructor also
     * lets a caller supply views it found itself.
     */
    public ContentLayoutBinding(@NonNull FrameLayout root,
            @NonNull NestedScrollView dynamicContentContainer, @NonNull LinearLayout dynamicContentError,
            @NonNull Button dynamicContentErrorRetryButton, @NonNull ProgressBar dynamicContentProgressBar,
            @NonNull TextView dynamicContentEmpty) {
        this.rootView = root;
        this.dynamicContentContainer = dynamicContentContainer;
        this.dynamicContentError = dynamicContentError;
        this.dynamicContentErrorRetryButton = dynamicContentErrorRetryButton;
        this.dynamicContentProgressBar = dynamicContentProgressBar;
        this.dynamicContentEmpty = dynamicContentEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent only supplies layout params. attachToParent true adds the
        // page by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.content_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentLayoutBinding bind(@NonNull View root) {
        // findViewById is generic, so any id order compiles. A wrong order shows up only at run
        // time, for example the empty-state TextView id in the Button slot throws a
        // ClassCastException.
        return new ContentLayoutBinding((FrameLayout) root,
                root.findViewById(R.id.dynamic_content_container),
                root.findViewById(R.id.dynamic_content_error),
                root.findViewById(R.id.dynamic_content_error_retry_button),
                root.findViewById(R.id.dynamic_content_progress_bar),
                root.findViewById(R.id.dynamic_content_empty));
    }
}
