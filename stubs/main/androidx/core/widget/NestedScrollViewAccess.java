package androidx.core.widget;

/**
 * Access helper, not part of AndroidX: NestedScrollView's own fling-target members (package-private
 * in the served core 1.13), which the app's copy of that fling target reaches.
 */
public final class NestedScrollViewAccess {
    private NestedScrollViewAccess() {
    }

    /** The vertical scroll factor the view scales motion-event scrolls by. */
    public static float verticalScrollFactor(NestedScrollView view) {
        return view.getVerticalScrollFactorCompat();
    }

    /** Stops the view's running fling animation. */
    public static void stopFling(NestedScrollView view) {
        view.mDifferentialMotionFlingTarget.stopDifferentialMotionFling();
    }
}
