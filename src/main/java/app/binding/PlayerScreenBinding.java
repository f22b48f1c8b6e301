/*
 * Binds a player screen: a frame root holding a controls frame, an ExoPlayer PlayerView and a
 * frame for ad UI. inflate creates the layout detached and passes it to bind, which looks up two
 * children. The constructor finds the ad container itself, so any way of building the binding
 * fills that field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

import com.galraro.R;

public final class PlayerScreenBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout controlsContainer;
    public final PlayerView playerView;
    /** Where the ad SDK draws its UI over the player. */
    public final FrameLayout adUiContainer;

    public PlayerScreenBinding(
            FrameLayout root,
            FrameLayout controlsContainer,
            PlayerView playerView) {
        this.root = root;
        this.controlsContainer = controlsContainer;
        this.playerView = playerView;
        // The lookup runs on root, so root must be non-null here. If the layout has no such id,
        // the field is null.
        this.adUiContainer = root.findViewById(R.id.ad_ui_container);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static PlayerScreenBinding inflate(LayoutInflater inflater) {
        // The screen is inflated with no parent, so it comes back unattached.
        return bind(inflater.inflate(R.layout.player_screen, null, false));
    }

    public static PlayerScreenBinding bind(View root) {
        // The controls and player lookups are not checked, so a missing id leaves that field null.
        // A root that is not a FrameLayout throws ClassCastException.
        return new PlayerScreenBinding((FrameLayout) root,
                root.findViewById(R.id.controls_container),
                root.findViewById(R.id.player_view));
    }
}
