package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Linear root with an icon and a RecyclerView. getRoot returns the root layout, not the list.
 */
public final class RecyclerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
