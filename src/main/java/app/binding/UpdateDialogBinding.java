/*
 * Wraps dialog_update, a FrameLayout root with one child, clickableRegion, which the private
 * constructor finds by id after inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The modal dialog's forced-update variant (dialog_update): a full screen with one tappable region. */
public final class UpdateDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View clickableRegion;

    private UpdateDialogBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // Typed as a plain View, so the layout may use any widget class for this id without the
        // assignment failing.
        this.clickableRegion = rootView.findViewById(R.id.clickableRegion);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root is unattached and has no parent-derived layout
        // params.
        return new UpdateDialogBinding((FrameLayout) inflater.inflate(R.layout.dialog_update, null, false));
    }
}
