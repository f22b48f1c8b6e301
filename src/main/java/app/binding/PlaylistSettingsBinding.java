/*
 * Wraps the playlist settings sheet. inflate inflates playlist_settings with no parent and passes
 * the LinearLayout root to the private constructor, which looks up every field by id. There is no
 * bind method, so a binding only exists for a layout it inflated itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The playlist create and edit sheet (playlist_settings): the name field, the audio and video choice and the action. */
public final class PlaylistSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivCross;
    @NonNull
    public final TextView tvSettingTitle;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout llContentContainer;
    @NonNull
    public final EditText editTextTitle;
    @NonNull
    public final LinearLayout llAudioButton;
    @NonNull
    public final ImageView ivAudioCheckbox;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout llVideoButton;
    @NonNull
    public final ImageView ivVideoCheckbox;
    @NonNull
    public final Button buttonAction;

    /**
     * Each child is found once, with the root as the search base. Each checkbox image is a
     * separate field from the row around it (llAudioButton and ivAudioCheckbox, llVideoButton and
     * ivVideoCheckbox), so changing a row's state and its image are separate steps.
     */
    private PlaylistSettingsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.ivCross = rootView.findViewById(R.id.ivCross);
        this.tvSettingTitle = rootView.findViewById(R.id.tvSettingTitle);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.llContentContainer = rootView.findViewById(R.id.llContentContainer);
        this.editTextTitle = rootView.findViewById(R.id.editTextTitle);
        this.llAudioButton = rootView.findViewById(R.id.llAudioButton);
        this.ivAudioCheckbox = rootView.findViewById(R.id.ivAudioCheckbox);
        // Typed as a plain View, so whatever widget the layout uses for the divider fits without a
        // cast.
        this.divider = rootView.findViewById(R.id.divider);
        this.llVideoButton = rootView.findViewById(R.id.llVideoButton);
        this.ivVideoCheckbox = rootView.findViewById(R.id.ivVideoCheckbox);
        this.buttonAction = rootView.findViewById(R.id.buttonAction);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaylistSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout root to be a LinearLayout. With a null parent the root gets
        // no layout params from a container.
        return new PlaylistSettingsBinding((LinearLayout) inflater.inflate(R.layout.playlist_settings, null, false));
    }
}
