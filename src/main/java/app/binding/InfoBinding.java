/*
 * Holds the consent dialog's views as plain fields. This binding does no lookup of its own, so
 * whoever constructs it must find each view and pass it in the parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of the consent dialog (R.layout.info): the accept and decline buttons with their progress
 * indicators and labels, the title, subtitle and content text. ViewBindingLambda kind 14 binds it.
 */
public final class InfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout btnAccept;
    @NonNull
    public final FrameLayout btnDecline;
    @NonNull
    public final AVLoadingIndicatorView pbAccept;
    @NonNull
    public final AVLoadingIndicatorView pbDecline;
    @NonNull
    public final TextView tvAccept;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDecline;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Each parameter is stored as given, with no checks. Swapping two views of the same type, such
     * as the accept and decline frames, compiles and silently swaps which button the dialog code
     * wires.
     */
    public InfoBinding(@NonNull LinearLayout root, @NonNull FrameLayout btnAccept, @NonNull FrameLayout btnDecline,
            @NonNull AVLoadingIndicatorView pbAccept, @NonNull AVLoadingIndicatorView pbDecline,
            @NonNull TextView tvAccept, @NonNull TextView tvContent, @NonNull TextView tvDecline,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.root = root;
        this.btnAccept = btnAccept;
        this.btnDecline = btnDecline;
        this.pbAccept = pbAccept;
        this.pbDecline = pbDecline;
        this.tvAccept = tvAccept;
        this.tvContent = tvContent;
        this.tvDecline = tvDecline;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout typed only as View, so callers need a cast to use it as a
        // layout.
        return root;
    }
}
