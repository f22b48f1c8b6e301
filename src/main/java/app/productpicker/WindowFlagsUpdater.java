/*
 * Sets the icon style of the status and navigation bars on a BaseBottomSheet's window from four
 * flags fixed at construction. setDarkIcons runs before setLightIcons, and each call is skipped
 * when getWindow returns null.
 */
package app.productpicker;

import android.app.Dialog;
import android.view.Window;

import app.notification2.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WindowFlagsUpdater implements Function0 {
    public final boolean darkStatusBar;

    public final boolean lightStatusBar;

    public final boolean darkNavBar;

    public final boolean lightNavBar;

    public final BaseBottomSheet dialog;

    public WindowFlagsUpdater(BaseBottomSheet dialog, boolean darkStatusBar, boolean lightStatusBar, boolean darkNavBar, boolean lightNavBar) {
        this.dialog = dialog;
        this.darkStatusBar = darkStatusBar;
        this.lightStatusBar = lightStatusBar;
        this.darkNavBar = darkNavBar;
        this.lightNavBar = lightNavBar;
    }

    @Override
    public final Object invoke() {
        Dialog dialog = this.dialog;
        Window window = dialog.getWindow();
        boolean isDarkStatusBar = this.darkStatusBar;
        boolean isLightStatusBar = this.lightStatusBar;
        boolean isDarkNavBar = this.darkNavBar;
        boolean isLightNavBar = this.lightNavBar;
        if (window != null) {
            // Each argument is true when the dark flag is set or the light flag is clear. For
            // example, both flags false gives true, and light alone gives false.
            ViewUtils.setDarkIcons(window, isDarkStatusBar || !isLightStatusBar, isDarkNavBar || !isLightNavBar);
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            // Each argument is true when either flag is set. So both flags false gives false here,
            // while the setDarkIcons call above received true.
            ViewUtils.setLightIcons(window2, isDarkStatusBar || isLightStatusBar, isDarkNavBar || isLightNavBar);
        }
        return Unit.INSTANCE;
    }
}
