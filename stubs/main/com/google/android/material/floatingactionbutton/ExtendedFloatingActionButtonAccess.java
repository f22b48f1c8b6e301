package com.google.android.material.floatingactionbutton;

/**
 * Access helper, not part of Material Components: ExtendedFloatingActionButton's collapsed size and
 * padding (package-private in the served material), which the app's copy of its collapsed-size
 * callback reads.
 */
public final class ExtendedFloatingActionButtonAccess {
    private ExtendedFloatingActionButtonAccess() {
    }

    /** The side of the collapsed, icon-only button. */
    public static int collapsedSize(ExtendedFloatingActionButton button) {
        return button.getCollapsedSize();
    }

    /** The padding on each side of the icon when the button is collapsed. */
    public static int collapsedPadding(ExtendedFloatingActionButton button) {
        return button.getCollapsedPadding();
    }
}
