/*
 * Inflates the ticked options sheet and collects its close image, options list and title with one
 * BindingViews.findAll call over raw numeric ids. The LinearLayout root is stored twice, as root
 * and as flAccept, so both fields name the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * Views of the ticked options sheet (R.layout.recycler): the close button, the options list and
 * the title. The root also serves as the accept area.
 */
public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final View flAccept;
    @NonNull
    public final RecyclerView rvOptions;
    @NonNull
    public final TextView tvTitle;

    public RecyclerBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose, @NonNull View flAccept,
            @NonNull RecyclerView rvOptions, @NonNull TextView tvTitle) {
        this.root = root;
        this.ivClose = ivClose;
        this.flAccept = flAccept;
        this.rvOptions = rvOptions;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are dropped and the sheet is
        // never attached here.
        View view = inflater.inflate(R.layout.recycler, null, false);
        View[] views = BindingViews.findAll(view, 2131362044, 2131363621, 2131364264);
        LinearLayout root = (LinearLayout) view;
        // The casts follow the id order above: views[0] is the close image, views[1] the list and
        // views[2] the title. Passing root again as the third argument makes a listener on
        // flAccept cover the whole sheet.
        return new RecyclerBinding(root, (ImageView) views[0], root, (RecyclerView) views[1], (TextView) views[2]);
    }
}
