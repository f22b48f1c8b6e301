/*
 * Holds the views of the description dialog: a title, the description text and the close, ok and
 * more buttons. inflate creates dialog_description with no parent and casts its root to
 * LinearLayout. The constructor then finds the five children by id once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The modal dialog's description variant (dialog_description): a title, a text and three buttons. */
public final class DescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final Button close;
    @NonNull
    public final Button ok;
    @NonNull
    public final Button more;

    /**
     * Every lookup runs at construction, so the fields stay tied to this one inflated root. Each
     * call to inflate gives a new, separate set of views.
     */
    private DescriptionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.tvDescription = rootView.findViewById(R.id.tvDescription);
        this.close = rootView.findViewById(R.id.close);
        this.ok = rootView.findViewById(R.id.ok);
        this.more = rootView.findViewById(R.id.more);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return new DescriptionBinding((LinearLayout) inflater.inflate(R.layout.dialog_description, null, false));
    }
}
