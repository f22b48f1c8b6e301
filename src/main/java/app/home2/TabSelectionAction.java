/*
 * Selects a tab in LandingActivity's TabLayout. When hints are on and the action is not silent, it
 * also marks a matching bottom navigation item as selected. The variant picks the tab: index 0,
 * the activity's home tab index, or, for any other value, its family tab index. A missing tab
 * leaves everything unchanged.
 */
package app.home2;

import app.bottomnav.BottomNavSelection;

import com.google.android.material.tabs.TabLayout;
import com.galraro.presentation.main.view.LandingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabSelectionAction implements Function0 {
    // Selects the first, album or third tab depending on the variant
    public final int variant;
    public final LandingActivity activity;
    public final boolean silent;

    /**
     * Note the argument order: activity, silent flag, then variant.
     */
    public TabSelectionAction(LandingActivity landingActivity, boolean z, int i) {
        this.variant = i;
        this.activity = landingActivity;
        this.silent = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // getTabAt returns null for an index outside the tab range, which skips both the
                // selection and the bottom navigation update.
                TabLayout.Tab tab = this.activity.getTabs().getTabAt(0);
                if (tab != null) {
                    tab.select();
                    if (this.activity.getConfig().getHintsEnabled() && !this.silent) {
                        // Each tab has its own bottom navigation item, which becomes the app-wide selected one.
                        BottomNavSelection.INSTANCE.select(2131361863);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // homeTabIndex and familyTabIndex are read when invoke runs, so they must be set
                // by then.
                TabLayout.Tab tab2 = this.activity.getTabs().getTabAt(this.activity.getHomeTabIndex());
                if (tab2 != null) {
                    tab2.select();
                    if (this.activity.getConfig().getHintsEnabled() && !this.silent) {
                        BottomNavSelection.INSTANCE.select(2131361871);
                    }
                }
                return Unit.INSTANCE;
            default:
                TabLayout.Tab tab3 = this.activity.getTabs().getTabAt(this.activity.getFamilyTabIndex());
                if (tab3 != null) {
                    tab3.select();
                    // This branch needs both hint flags on. With hints enabled but the extra hint
                    // off, the tab is still selected and the bottom navigation stays as it was.
                    if (this.activity.getConfig().getHintsEnabled() && this.activity.getConfig().getExtraHintEnabled() && !this.silent) {
                        BottomNavSelection.INSTANCE.select(2131361857);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
