/*
 * Binds one playlist row of item_playlist and gives it more names than it has views. bind looks up
 * each id on the root and passes the results to the public constructor, which stores them. Several
 * ids are looked up more than once, so different fields hold the same view, and a change made
 * through one name shows through the others.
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

/**
 * Binding of item_playlist. The shelf and media adapters name the title, the track count and the
 * type icon each in their own way; every name points at the same view.
 */
public final class PlaylistItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivItemBackground;

    @NonNull
    public final ImageView ivPlaylistLock;

    @NonNull
    public final ImageView ivPlaylistType;

    /**
     * Same view as playlistName and titleText, since all three are found by R.id.title_text.
     */
    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView playlistImage;

    @NonNull
    public final TextView playlistName;

    /**
     * Same view as subtitleText and textViewPlaylistNumTracks, all found by R.id.subtitle_text.
     */
    @NonNull
    public final TextView playlistTrackCount;

    /**
     * Same view as ivPlaylistType, both found by R.id.iv_playlist_type.
     */
    @NonNull
    public final ImageView playlistTypeIndicator;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView textViewPlaylistNumTracks;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvPlaylistDescription;

    /**
     * Public and free of lookups, so a caller that has already found the views can build a binding
     * without bind. The caller then decides whether the aliases share views.
     */
    public PlaylistItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivItemBackground,
            @NonNull ImageView ivPlaylistLock, @NonNull ImageView ivPlaylistType,
            @NonNull TextView nameText, @NonNull ImageView playlistImage,
            @NonNull TextView playlistName, @NonNull TextView playlistTrackCount,
            @NonNull ImageView playlistTypeIndicator, @NonNull TextView subtitleText,
            @NonNull TextView textViewPlaylistNumTracks, @NonNull TextView titleText,
            @NonNull TextView tvPlaylistDescription) {
        this.rootView = root;
        this.ivItemBackground = ivItemBackground;
        this.ivPlaylistLock = ivPlaylistLock;
        this.ivPlaylistType = ivPlaylistType;
        this.nameText = nameText;
        this.playlistImage = playlistImage;
        this.playlistName = playlistName;
        this.playlistTrackCount = playlistTrackCount;
        this.playlistTypeIndicator = playlistTypeIndicator;
        this.subtitleText = subtitleText;
        this.textViewPlaylistNumTracks = textViewPlaylistNumTracks;
        this.titleText = titleText;
        this.tvPlaylistDescription = tvPlaylistDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. Attaching is done by hand so that bind gets the row
        // root.
        View root = inflater.inflate(R.layout.item_playlist, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaylistItemBinding bind(@NonNull View root) {
        // The arguments follow the constructor's order, with repeats. For example, arguments 5, 7
        // and 12 all look up title_text and return the first view with that id, so nameText,
        // playlistName and titleText end up the same TextView.
        return new PlaylistItemBinding((LinearLayout) root,
                root.findViewById(R.id.iv_item_background),
                root.findViewById(R.id.iv_playlist_lock), root.findViewById(R.id.iv_playlist_type),
                root.findViewById(R.id.title_text), root.findViewById(R.id.playlist_image),
                root.findViewById(R.id.title_text), root.findViewById(R.id.subtitle_text),
                root.findViewById(R.id.iv_playlist_type), root.findViewById(R.id.subtitle_text),
                root.findViewById(R.id.subtitle_text), root.findViewById(R.id.title_text),
                root.findViewById(R.id.tv_playlist_description));
    }
}
