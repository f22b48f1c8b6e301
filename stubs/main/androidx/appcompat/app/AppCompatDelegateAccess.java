package androidx.appcompat.app;

import androidx.core.view.WindowInsetsCompat;

/**
 * Access helper, not part of AndroidX: AppCompatDelegateImpl's status-guard update (package-private
 * in the served appcompat 1.7), which the app's copy of the delegate's window-insets listener runs.
 */
public final class AppCompatDelegateAccess {
    private AppCompatDelegateAccess() {
    }

    /**
     * The delegate must be AppCompat's own implementation (its class is package-private). Sizes and
     * shows the status guard and the action mode view's margins for [insets]; returns
     * the top inset to hand on.
     */
    public static int updateStatusGuard(AppCompatDelegate delegate, WindowInsetsCompat insets) {
        return ((AppCompatDelegateImpl) delegate).updateStatusGuard(insets, null);
    }
}
