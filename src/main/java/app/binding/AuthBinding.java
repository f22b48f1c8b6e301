/*
 * Holds the views of the device authorisation dialog: a content box, a title, the code text, the
 * authorise frame and the decline text. The single inflate creates dialog_auth with no parent,
 * casts its root to FrameLayout and lets the constructor find each child by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The device authorisation dialog (dialog_auth): a title, the code, authorise and don't authorise. */
public final class AuthBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final FrameLayout flAuthorise;
    @NonNull
    public final TextView tvDontAuthorise;

    private AuthBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.llContent = rootView.findViewById(R.id.llContent);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvCode = rootView.findViewById(R.id.tvCode);
        this.flAuthorise = rootView.findViewById(R.id.flAuthorise);
        this.tvDontAuthorise = rootView.findViewById(R.id.tvDontAuthorise);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater does not apply the root's layout attributes, so the
        // dialog window decides the size.
        return new AuthBinding((FrameLayout) inflater.inflate(R.layout.dialog_auth, null, false));
    }
}
