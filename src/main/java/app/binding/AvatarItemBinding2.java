package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Linear root with a ShapeableImageView and a name label. getRoot returns the root layout, and the
 * constructor stores references without null checks.
 */
public final class AvatarItemBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView name;

  public AvatarItemBinding2(@NonNull LinearLayout rootLayout, @NonNull ShapeableImageView avatar,
      @NonNull TextView name) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
