/*
 * Consumes every touch event on its view, because onTouch returns true. In mode 0 it removes
 * itself at the first ACTION_UP, so the view ignores touches for one gesture. A cancelled gesture
 * leaves it attached.
 */
package app.notification2;

import android.view.MotionEvent;
import android.view.View;


public final class TouchListener implements View.OnTouchListener {
    public final int mode;

    public TouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // Mode 0 detaches itself once the first gesture ends.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.setOnTouchListener(null);
                }
                return true;
            default:
                // Any mode other than 0 fails on the first touch rather than when the listener is
                // constructed.
                throw new IllegalStateException("TouchListener mode " + this.mode);
        }
    }
}
