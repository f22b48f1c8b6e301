/*
 * Inflates or binds recycler_item, a LinearLayout with an ImageView and a RecyclerView found by
 * id. The image is stored twice, as icon and as ivCross, so callers can reach it under either
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galraro.R;

public final class RecyclerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  /** The sheet's close button: the icon. */
  @NonNull
  public final ImageView ivCross;

  public RecyclerItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.recyclerView = recyclerView;
    // ivCross and icon are the same object, so a change made through one is seen through the
    // other.
    this.ivCross = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /** Inflates recycler_item on its own (a sheet's content view). */
  @NonNull
  public static RecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.recycler_item, null, false));
  }

  @NonNull
  public static RecyclerItemBinding bind(@NonNull View root) {
    // The root is cast to LinearLayout, and the two children are found by findViewById with no
    // null check.
    return new RecyclerItemBinding((LinearLayout) root, root.findViewById(R.id.image1_5),
        root.findViewById(R.id.recycler1_4));
  }
}
