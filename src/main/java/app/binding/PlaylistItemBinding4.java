/*
 * Bundles the views of a tag screen's playlist row, which the caller has already found. There is
 * no inflate or bind, so the caller finds each view and passes it in parameter order to the public
 * constructor, which only stores them. getRoot returns the LinearLayout passed first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of view_item_playlist (the tag screens' playlist row), in the order
 * PlaylistItemViewHolder looks its views up: more button, cover frame with placeholder, cover and
 * lock, then title, tags and creator lines.
 */
public final class PlaylistItemBinding4 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnMore;

    /**
     * The frame around the cover. coverPlaceholder and cover are separate fields, so showing one
     * over the other is up to the caller.
     */
    @NonNull
    public final FrameLayout coverFrame;

    @NonNull
    public final ImageView coverPlaceholder;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final ImageView playlistLock;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tags;

    @NonNull
    public final TextView username;

    /**
     * No lookups and no checks happen here. Arguments of the same type, such as the four
     * ImageViews or the three TextViews, can be swapped by mistake without any error at compile
     * time.
     */
    public PlaylistItemBinding4(@NonNull LinearLayout rootView, @NonNull ImageView btnMore,
            @NonNull FrameLayout coverFrame, @NonNull ImageView coverPlaceholder, @NonNull ImageView cover,
            @NonNull ImageView playlistLock, @NonNull TextView title, @NonNull TextView tags,
            @NonNull TextView username) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.coverFrame = coverFrame;
        this.coverPlaceholder = coverPlaceholder;
        this.cover = cover;
        this.playlistLock = playlistLock;
        this.title = title;
        this.tags = tags;
        this.username = username;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
