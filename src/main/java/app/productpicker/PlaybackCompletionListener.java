/*
 * Handles MediaPlayer completion for two screens, told apart by mode. Mode 0 stops the
 * AddProductDialog preview. Any other mode clears the SplashActivity presenter's video-started
 * flag and then requests notification permission.
 */
package app.productpicker;

import android.media.MediaPlayer;

import app.login.state.SplashPresenter;
import com.galraro.presentation.initialisation.view.SplashActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final Object target;

    public PlaybackCompletionListener(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            // The target must match the type its mode expects, or the cast throws
            // ClassCastException.
            case 0:
                ((AddProductDialog) this.target).stopPreview(true);
                return;
            default:
                int i = SplashActivity.DEFAULT_VALUE;
                SplashPresenter presenter = ((SplashActivity) this.target).getPresenter();
                presenter.setVideoStarted(false);
                presenter.requestNotificationPermission();
                return;
        }
    }
}
