/*
 * Serves as a focus-change listener for three different targets, chosen by kind and cast from the
 * stored Object. Kind 0 treats the target as SearchActivity and, when its player lifecycle's
 * onBackPressed returns true, posts DispatchTask kind 7 to the main looper. Kind 1 recomputes a
 * PlayerControl's visibility. Any other kind records the focus state on an InputFocusController
 * and refreshes it, and on focus loss unchecks it and clears its pending toggle.
 */
package app.search.results;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.galraro.presentation.search.view.SearchActivity;

import inputs.InputFocusController;
import inputs.PlayerControl;
import app.ads.LifecycleActivity;
import app.ads.PlayerLifecycle;
import app.runner.DispatchTask;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    /**
     * Its runtime type must match the kind, or the cast in onFocusChange throws
     * ClassCastException.
     */
    public final Object target;

    public SearchFocusChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        boolean onBackPressed;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int i = SearchActivity.REQUEST_CODE;
                LifecycleActivity lifecycleActivity = (SearchActivity) obj;
                // Runs on every focus change, gained or lost, since the new focus flag is not read
                // in this branch; with no player lifecycle nothing is posted.
                PlayerLifecycle playerLifecycle = lifecycleActivity.getPlayerLifecycle();
                if (playerLifecycle != null) {
                    onBackPressed = playerLifecycle.onBackPressed();
                } else {
                    onBackPressed = false;
                }
                if (onBackPressed) {
                    // Posted rather than run directly, so the task runs after this focus callback
                    // has returned.
                    new Handler(Looper.getMainLooper()).post(new DispatchTask(lifecycleActivity, 7));
                    return;
                }
                return;
            case 1:
                PlayerControl playerControl2 = (PlayerControl) obj;
                playerControl2.setVisible(playerControl2.shouldBeVisible());
                return;
            default:
                InputFocusController focusController = (InputFocusController) obj;
                // The flag is stored before refresh, so refresh runs with the new focus state in
                // place.
                focusController.focused = z;
                focusController.refresh();
                // Gaining focus leaves the checked state as it is; only losing focus resets it and
                // the pending toggle.
                if (!z) {
                    focusController.setChecked(false);
                    focusController.pendingToggle = false;
                    return;
                }
                return;
        }
    }
}
