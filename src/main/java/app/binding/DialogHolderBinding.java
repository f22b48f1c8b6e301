/*
 * Holds the views of layout_dialog_holder: an apply-filter text and a RecyclerView list. inflate
 * creates the layout and passes it to bind. bind finds the text under id text1 and the list under
 * id recycler1_3 and calls the public constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of layout_dialog_holder. */
public final class DialogHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnApplyFilter;

    /**
     * bind passes the root for both this and rootView, so rootLayout and getRoot return one
     * object.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView list;

    public DialogHolderBinding(@NonNull LinearLayout root, @NonNull TextView btnApplyFilter,
            @NonNull LinearLayout rootLayout, @NonNull RecyclerView list) {
        this.rootView = root;
        this.btnApplyFilter = btnApplyFilter;
        this.rootLayout = rootLayout;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHolderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent supplies only layout params. attachToParent true adds the
        // view by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_dialog_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHolderBinding bind(@NonNull View root) {
        return new DialogHolderBinding((LinearLayout) root, root.findViewById(R.id.text1),
                (LinearLayout) root, root.findViewById(R.id.recycler1_3));
    }
}
