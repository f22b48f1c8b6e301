/*
 * Holds the image preview dialog's root and its one product image. inflate creates
 * dialog_image_preview with no parent, and the constructor finds the image by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** The product image preview dialog (dialog_image_preview): the image. */
public final class ClubDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivProductImage;

    private ClubDialogLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.ivProductImage = rootView.findViewById(R.id.ivProductImage);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClubDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater ignores the root's layout attributes, so the dialog sets the
        // size. The cast needs a LinearLayout root.
        return new ClubDialogLayoutBinding((LinearLayout) inflater.inflate(R.layout.dialog_image_preview, null, false));
    }
}
