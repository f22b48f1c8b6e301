/*
 * Inflates or binds a three-text confirmation layout and keeps its title, description and close
 * control as public fields. The close control is a TextView, not a Button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * Binding of layout_3_text_buttons: a confirmation's title, its description and the close button.
 */
public final class Layout3TextButtonsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final TextView btnClose;

    public Layout3TextButtonsBinding(LinearLayout rootView, TextView tvTitle, TextView tvDescription, TextView btnClose) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Layout3TextButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are dropped and the root is not
        // attached; the caller must add it wherever it is shown.
        return bind(inflater.inflate(R.layout.layout_3_text_buttons, null, false));
    }

    @NonNull
    public static Layout3TextButtonsBinding bind(@NonNull View root) {
        // The lookups use the layout's own ids. A root that is not a LinearLayout throws
        // ClassCastException.
        return new Layout3TextButtonsBinding((LinearLayout) root, root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_description), root.findViewById(R.id.btn_close));
    }
}
