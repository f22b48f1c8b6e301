/*
 * Inflates dialog_offline and looks up its three views by id under the LinearLayout root. The
 * dialog shows either the reconnecting text or the container holding the go-offline button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The modal dialog's offline variant (dialog_offline): reconnecting text or the go-offline button. */
public final class OfflineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvReconnecting;
    @NonNull
    public final LinearLayout llGoOfflineContainer;
    @NonNull
    public final Button buttonGoOffline;

    /**
     * Private, so inflate is the only way to build one; the views are found under the root passed
     * in.
     */
    private OfflineBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.tvReconnecting = rootView.findViewById(R.id.tvReconnecting);
        this.llGoOfflineContainer = rootView.findViewById(R.id.llGoOfflineContainer);
        this.buttonGoOffline = rootView.findViewById(R.id.buttonGoOffline);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineBinding inflate(@NonNull LayoutInflater inflater) {
        // The tree is inflated with no parent, and the cast requires the layout root to be a
        // LinearLayout.
        return new OfflineBinding((LinearLayout) inflater.inflate(R.layout.dialog_offline, null, false));
    }
}
