/*
 * Wraps the views of the payment dialog. inflate inflates dialog_pay with no parent and hands the
 * LinearLayout root to the private constructor, which looks up each child by id. The constructor
 * is private, so a binding exists only through inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The premium payment dialog (dialog_pay): pay with the store or another way, and close. */
public final class PayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout dialogRoot;
    @NonNull
    public final ImageView ivCross;
    @NonNull
    public final FrameLayout flPayWithGoogle;
    @NonNull
    public final FrameLayout flPayWithOthers;
    @NonNull
    public final TextView tvOtherMethods;

    private PayBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById also checks the view it is called on, so if the root itself carries this
        // id, dialogRoot and rootView name the same view.
        this.dialogRoot = rootView.findViewById(R.id.dialogRoot);
        this.ivCross = rootView.findViewById(R.id.ivCross);
        this.flPayWithGoogle = rootView.findViewById(R.id.flPayWithGoogle);
        this.flPayWithOthers = rootView.findViewById(R.id.flPayWithOthers);
        this.tvOtherMethods = rootView.findViewById(R.id.tvOtherMethods);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout attributes are not applied at this point.
        return new PayBinding((LinearLayout) inflater.inflate(R.layout.dialog_pay, null, false));
    }
}
