package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the downloads list's retry row: its retry button. RetryAdapter looks it up and hands it in. */
public final class ItemRowBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Button btnRetry;

    public ItemRowBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
