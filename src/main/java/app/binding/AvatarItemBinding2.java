/*
 * Holds the views of one row inflated from item_search_host_row: a LinearLayout root, a
 * ShapeableImageView avatar and a TextView name. inflate builds the row and passes it to bind,
 * which finds both children by id, throws if either is absent, and wraps them so getRoot returns
 * the row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galraro.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static AvatarItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params for the row's root without adding it;
        // attaching is done by hand just below.
        View root = inflater.inflate(R.layout.item_search_host_row, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView cannot be called.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarItemBinding2 bind(@NonNull View rootView) {
        // The avatar is checked before the name, so when both are absent the exception names the
        // avatar id by its resource name.
        ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.avatar));
        }
        TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.name));
        }
        // The cast requires the row's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new AvatarItemBinding2((LinearLayout) rootView, avatar, name);
    }
}
