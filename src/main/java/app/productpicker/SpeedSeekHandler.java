/*
 * Wraps a PlaybackSpeedDialog in a suspend lambda that takes three arguments. invoke takes the
 * continuation from its third argument, creates a new handler with the same mode, and runs its
 * body at once. Mode 0 dismisses the dialog. Any other mode reports the speed chosen on the seek
 * bar to the dialog's speedListener, but only if a listener is set.
 */
package app.productpicker;

import app.presentation.actions.PremiumVideoPlayerCallback;

import kotlin.Unit;

public final class SpeedSeekHandler extends Gb.SuspendLambda implements kotlin.jvm.functions.Function3 {
    public final int mode;
    public final PlaybackSpeedDialog dialog;

    public SpeedSeekHandler(PlaybackSpeedDialog playbackSpeedDialog, kotlin.coroutines.Continuation continuation, int i) {
        super(3, continuation);
        this.mode = i;
        this.dialog = playbackSpeedDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                return new SpeedSeekHandler(this.dialog, (kotlin.coroutines.Continuation) obj3, 0).invokeSuspend(Unit.INSTANCE);
            default:
                return new SpeedSeekHandler(this.dialog, (kotlin.coroutines.Continuation) obj3, 1).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PlaybackSpeedDialog playbackSpeedDialog = this.dialog;
        switch (this.mode) {
            case 0:
                Fb.a_2 coroutineSingletons = Fb.a_2.COROUTINE_SUSPENDED;
                Ab.n_2.b(obj);
                playbackSpeedDialog.dismiss();
                return Unit.INSTANCE;
            default:
                Fb.a_2 coroutineSingletons2 = Fb.a_2.COROUTINE_SUSPENDED;
                Ab.n_2.b(obj);
                // With no speedListener the chosen speed is dropped, and the dialog is not
                // dismissed in this mode.
                PremiumVideoPlayerCallback premiumVideoPlayerCallback = playbackSpeedDialog.speedListener;
                if (premiumVideoPlayerCallback != null) {
                    // The speed is (seek bar progress + selectedIndex) × speedStep, boxed as a
                    // Float. For example, progress 3, selectedIndex 2 and a step of 0.25 give
                    // 1.25.
                    premiumVideoPlayerCallback.invoke(new Float((playbackSpeedDialog.getBinding().speedSeekBar.getProgress() + playbackSpeedDialog.selectedIndex) * playbackSpeedDialog.speedStep));
                }
                return Unit.INSTANCE;
        }
    }
}
