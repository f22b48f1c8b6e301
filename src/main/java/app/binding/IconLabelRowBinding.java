/*
 * Holds one row inflated from item_search_live_show_row: a LinearLayout root, an ImageView icon
 * and a TextView label. inflate makes the row and hands it to bind, which finds both children,
 * throws with the resource name of the first absent one, and returns the holder; getRoot gives
 * back the row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galraro.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class IconLabelRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public IconLabelRowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

    @NonNull
    public static IconLabelRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only shapes the root's layout params; attaching is done
        // separately when asked.
        View root = inflater.inflate(R.layout.item_search_live_show_row, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent for this addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconLabelRowBinding bind(@NonNull View rootView) {
        // If both views are absent, the icon is the one named, since it is checked first.
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
        }
        TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label));
        }
        // bind only accepts a root that is a LinearLayout; another root type fails this cast.
        return new IconLabelRowBinding((LinearLayout) rootView, icon, label);
    }
}
