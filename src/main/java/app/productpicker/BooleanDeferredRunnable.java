/*
 * Runnable that reports a captured boolean to the picker sheet when run: kind 0 calls
 * sendPodcastPlayStatus, and any other kind calls sendAudiobookPlayStatus.
 */
package app.productpicker;

public final class BooleanDeferredRunnable implements Runnable {

    public final int kind;
    public final BottomSheetProductPicker target;
    public final boolean flag;

    public BooleanDeferredRunnable(BottomSheetProductPicker target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                target.sendPodcastPlayStatus(flag);
                return;
            default:
                target.sendAudiobookPlayStatus(flag);
                return;
        }
    }

}
