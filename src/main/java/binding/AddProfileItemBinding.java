package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The row that adds a family profile: its root alone; [variant] names the layout it was built from. */
public final class AddProfileItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public final int variant;

  public AddProfileItemBinding(@NonNull LinearLayout rootView, int variant) {
    this.rootView = rootView;
    this.variant = variant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
