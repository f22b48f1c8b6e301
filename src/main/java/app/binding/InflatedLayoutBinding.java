/*
 * Inflates the player queue layout and looks up its toolbar row, close, shuffle and repeat icons,
 * track list and button row by id, once, in the constructor. The fields and the five list getters
 * give callers one place to reach these views. Each getter returns the same RecyclerView instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The player queue sheet and dialog (player_queue): the queue list, its toolbar and buttons. */
public final class InflatedLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llToolbar;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivShuffle;
    @NonNull
    public final ImageView ivRepeat;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout llButtonContainer;
    @NonNull
    public final Button btnClear;
    @NonNull
    public final Button btnSave;

    /**
     * Private, so instances come only from inflate and the root is always the freshly inflated
     * LinearLayout.
     */
    private InflatedLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.llToolbar = rootView.findViewById(R.id.llToolbar);
        this.ivClose = rootView.findViewById(R.id.ivClose);
        this.ivShuffle = rootView.findViewById(R.id.ivShuffle);
        this.ivRepeat = rootView.findViewById(R.id.ivRepeat);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.llButtonContainer = rootView.findViewById(R.id.llButtonContainer);
        this.btnClear = rootView.findViewById(R.id.btnClear);
        this.btnSave = rootView.findViewById(R.id.btnSave);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The same view as recyclerView, under the name other callers use. */
    @NonNull
    /** The queue's track list, under the names the queue dialog's kinds read it by. */
    public RecyclerView getRvTracks() {
        return recyclerView;
    }

    /**
     * Returns the same list as getRvTracks and the getters below, so an adapter or scroll change
     * made through any of these names affects all of them.
     */
    public RecyclerView getTracksRV() {
        return recyclerView;
    }

    public RecyclerView getTracks() {
        return recyclerView;
    }

    public RecyclerView getTrackList() {
        return recyclerView;
    }

    public RecyclerView getRvQueue() {
        return recyclerView;
    }

    @NonNull
    public static InflatedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes are dropped, and the root gets default params from whichever
        // container later adds it.
        return new InflatedLayoutBinding((LinearLayout) inflater.inflate(R.layout.player_queue, null, false));
    }
}
