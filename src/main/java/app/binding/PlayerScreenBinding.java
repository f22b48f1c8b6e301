package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

/**
 * Player screen with a FrameLayout root, a player view and a separate controls container. getRoot
 * returns the outer root.
 */
public final class PlayerScreenBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout controlsContainer;
    public final PlayerView playerView;

    public PlayerScreenBinding(
            FrameLayout root,
            FrameLayout controlsContainer,
            PlayerView playerView) {
        this.root = root;
        this.controlsContainer = controlsContainer;
        this.playerView = playerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
