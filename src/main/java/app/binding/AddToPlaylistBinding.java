/*
 * Gives the add-to-playlist sheet's views as typed fields. inflate builds the add_to_playlist
 * layout with no parent and casts its root to LinearLayout. The private constructor then resolves
 * each child by id once, and getRoot returns that root for the caller to place. There is no bind
 * method, so this binding can only be created by inflating a fresh copy of the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The add-to-playlist sheet (add_to_playlist): the user's playlists with a create button and the states of the list. */
public final class AddToPlaylistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View lineIndicator;
    @NonNull
    public final ImageButton btClose;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ProgressBar avLoading;
    @NonNull
    public final LinearLayout llMyPlaylistError;
    @NonNull
    public final TextView tvMyPlaylistError;
    @NonNull
    public final Button btMyPlaylistRetry;
    @NonNull
    public final TextView tvMyPlaylistEmpty;
    @NonNull
    public final RecyclerView rvPlaylists;

    private AddToPlaylistBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Lookups run against the root's whole subtree, so each id only has to appear somewhere
        // inside add_to_playlist. A missing id leaves its field null, and a view whose type
        // differs from the field's throws ClassCastException here.
        this.lineIndicator = rootView.findViewById(R.id.lineIndicator);
        this.btClose = rootView.findViewById(R.id.btClose);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.ivAdd = rootView.findViewById(R.id.ivAdd);
        this.avLoading = rootView.findViewById(R.id.avLoading);
        this.llMyPlaylistError = rootView.findViewById(R.id.llMyPlaylistError);
        this.tvMyPlaylistError = rootView.findViewById(R.id.tvMyPlaylistError);
        this.btMyPlaylistRetry = rootView.findViewById(R.id.btMyPlaylistRetry);
        this.tvMyPlaylistEmpty = rootView.findViewById(R.id.tvMyPlaylistEmpty);
        this.rvPlaylists = rootView.findViewById(R.id.rvPlaylists);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddToPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent means the root's own layout_width and layout_height never
        // become LayoutParams. When the view is later added to a container without params, that
        // container supplies its default ones instead.
        return new AddToPlaylistBinding((LinearLayout) inflater.inflate(R.layout.add_to_playlist, null, false));
    }
}
