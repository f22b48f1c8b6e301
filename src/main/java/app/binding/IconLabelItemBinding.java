package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a linear root with one icon and one label. getRoot returns that root layout.
 */
public final class IconLabelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public IconLabelItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon,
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
}
