// Access helper, not library code: appcompat keeps Toolbar's menu view, menu host and menu callback and
// ActionMenuPresenter's open sub-menu id package-private; these reach them for app.tuned.handlers.MultiTypeHandler,
// the toolbar's and the action menu's menu callbacks.
package androidx.appcompat.widget;

import android.view.Menu;
import androidx.appcompat.view.menu.MenuBuilder;

public final class ToolbarMenuAccess {
    private ToolbarMenuAccess() {
    }

    public static ActionMenuView menuView(Toolbar toolbar) {
        return toolbar.mMenuView;
    }

    public static void prepareMenu(Toolbar toolbar, Menu menu) {
        toolbar.mMenuHostHelper.onPrepareMenu(menu);
    }

    public static MenuBuilder.Callback menuBuilderCallback(Toolbar toolbar) {
        return toolbar.mMenuBuilderCallback;
    }

    /** ActionMenuPresenter itself is package-private, so callers hand it over as its public base. */
    public static void setOpenSubMenuId(androidx.appcompat.view.menu.BaseMenuPresenter presenter, int id) {
        ((ActionMenuPresenter) presenter).mOpenSubMenuId = id;
    }
}
