/*
 * Inflates a single-label row and wraps its LinearLayout root and the TextView found inside it.
 * The label is required: if it is absent, inflate throws with the view's resource name instead of
 * returning a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LabelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView label;

  public LabelItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView label) {
    this.rootLayout = rootLayout;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout params here; this method never attaches the row to it.
    View rootView = inflater.inflate(2131558707, parent, false);
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw, with id still
    // set to the label's id.
    missingId: {
      id = 2131364041;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131364041);
      if (label == null) {
        break missingId;
      }
      // The root must be a LinearLayout for the cast to succeed.
      return new LabelItemBinding((LinearLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
