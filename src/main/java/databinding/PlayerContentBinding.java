/*
 * Binds player_content, the mini player. Unlike most bindings here it has no inflate method, so
 * the caller must inflate or include the layout first and pass its root to bind. bind finds the
 * track list, the controls block with its title and subtitle, the status line and the progress
 * bar's container, and passes them to the constructor.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * Binding of player_content, the mini player: the scrollable track list, the title/subtitle controls shown instead of it,
 * the status line of external media and the progress bar's container.
 */
public final class PlayerContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView trackList;

    @NonNull
    public final LinearLayout controls;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final FrameLayout progressBar;

    /**
     * Stores the views as given; the root field is public here, so callers can also read the root
     * without getRoot.
     */
    public PlayerContentBinding(@NonNull LinearLayout root, @NonNull RecyclerView trackList, @NonNull LinearLayout controls,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView statusText,
            @NonNull FrameLayout progressBar) {
        this.root = root;
        this.trackList = trackList;
        this.controls = controls;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Declared to return a plain View, so a caller needing LinearLayout methods should read
        // the root field instead.
        return root;
    }

    @NonNull
    public static PlayerContentBinding bind(@NonNull View root) {
        // These ids are camelCase, unlike the snake_case ids of the other bindings; the root must
        // be a LinearLayout or the cast throws.
        return new PlayerContentBinding((LinearLayout) root, root.findViewById(R.id.trackList), root.findViewById(R.id.controls),
                root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleText), root.findViewById(R.id.statusText),
                root.findViewById(R.id.progressBar));
    }
}
