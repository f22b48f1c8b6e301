/*
 * Writes one fixed progress value into the audiobook screen's binding, both as formatted label
 * text and as the progress bar position. It returns Unit so it can serve as a Kotlin no-argument
 * callback.
 */
package app.audiobook.ui;

import com.galraro.presentation.audiobook.view.AudiobookActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Shows the given progress value as label text and on the progress bar of the audiobook screen. */
public final class AudiobookProgressUpdater implements Function0 {
    public final int variant;
    public final AudiobookActivity activity;
    public final int progress;

    public AudiobookProgressUpdater(AudiobookActivity activity, int progress, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final Object invoke() {
        int value = progress;
        AudiobookActivity activity = this.activity;
        // Both branches do the same work, so the variant does not change the result.
        switch (variant) {
            case 0:
                {
                    int marker = AudiobookActivity.DEFAULT_STATE;
                    // The resource id goes to getString with the value as its only format
                    // argument, and the same value then goes to the bar unchanged; for example, 40
                    // sets the bar to 40.
                    activity.getBinding().progressText.setText(activity.getString(2131952724, Integer.valueOf(value)));
                    activity.getBinding().progressBar.setProgress(value);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int marker = AudiobookActivity.DEFAULT_STATE;
                    activity.getBinding().progressText.setText(activity.getString(2131952724, Integer.valueOf(value)));
                    activity.getBinding().progressBar.setProgress(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
