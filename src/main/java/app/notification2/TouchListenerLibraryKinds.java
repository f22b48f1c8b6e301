// The other kinds of TouchListener: Material's SearchView touch handler that R8 merged into it (it
// consumes every touch). Nothing in this project builds TouchListener with a mode other than 0
// (the bottom sheets' container, bottomsheet.TouchConsumeListener).
package app.notification2;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class TouchListenerLibraryKinds implements View.OnTouchListener {
    public final int mode;

    public TouchListenerLibraryKinds(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            default:
                int i = SearchView.U;
                return true;
        }
    }
}
