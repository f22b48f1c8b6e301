/*
 * Binds the music language screen. inflate loads activity_music_languages and hands it to bind,
 * which looks up the save text, progress indicator, language list and toolbar by id and wraps them
 * with the root. The fields are final references into that one tree, so a new tree needs a new
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_music_languages. */
public final class ActivityMusicLanguagesBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView buttonSave;

    @NonNull
    public final AVLoadingIndicatorView progressBar;

    @NonNull
    public final RecyclerView recyclerViewLanguages;

    @NonNull
    public final Toolbar toolbar;

    public ActivityMusicLanguagesBinding(@NonNull CoordinatorLayout root,
            @NonNull TextView buttonSave, @NonNull AVLoadingIndicatorView progressBar,
            @NonNull RecyclerView recyclerViewLanguages, @NonNull Toolbar toolbar) {
        this.rootView = root;
        this.buttonSave = buttonSave;
        this.progressBar = progressBar;
        this.recyclerViewLanguages = recyclerViewLanguages;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMusicLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, so the root gets no layout params from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicLanguagesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root for bind; when attachToParent is true,
        // parent must be non-null and receives the root here.
        View root = inflater.inflate(R.layout.activity_music_languages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMusicLanguagesBinding bind(@NonNull View root) {
        // The root cast throws for anything but a CoordinatorLayout; the four ids match the
        // constructor's parameter order.
        return new ActivityMusicLanguagesBinding((CoordinatorLayout) root,
                root.findViewById(R.id.text1_2), root.findViewById(R.id.loading1_7),
                root.findViewById(R.id.recycler1_2), root.findViewById(R.id.toolbar_2));
    }
}
