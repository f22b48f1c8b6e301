/*
 * Wraps the inflated dlg_permissions layout; its root frame is the only view held, and no child
 * views are looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The loading dialog's content (dlg_permissions): a progress indicator in a frame. */
public final class DlgPermissionsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public DlgPermissionsBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's root element to be a FrameLayout, and with no parent
        // given the caller must attach the view itself.
        return new DlgPermissionsBinding((FrameLayout) inflater.inflate(R.layout.dlg_permissions, null, false));
    }
}
