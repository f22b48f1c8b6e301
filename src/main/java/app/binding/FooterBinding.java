/*
 * Holds the footer sheet's root row, its action button and its cancel text, and builds them in one
 * step: inflate creates the layout detached from any parent, looks up the two children and passes
 * them to the constructor, which only stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * quick_action_sheet_footer: an action button and a cancel text, bound by the view binding factory
 * and inflated by the modal dialog's footer variant.
 */
public final class FooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button action;
    @NonNull
    public final TextView tvCancel;

    public FooterBinding(@NonNull LinearLayout rootView, @NonNull Button action, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.action = action;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, and false
        // keeps it from attaching anything; the cast throws ClassCastException if the layout's top
        // view is not a LinearLayout, and action is the view found under btnEdit.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.quick_action_sheet_footer, null, false);
        return new FooterBinding(root, root.findViewById(R.id.btnEdit), root.findViewById(R.id.tvCancel));
    }
}
