// Access helper, not library code: appcompat keeps a menu presenter's menu protected; this reads it for
// app.tuned.handlers.MultiTypeHandler, the action menu presenter's sub-menu callback.
package androidx.appcompat.view.menu;

public final class MenuPresenterAccess {
    private MenuPresenterAccess() {
    }

    public static MenuBuilder menu(BaseMenuPresenter presenter) {
        return presenter.mMenu;
    }
}
