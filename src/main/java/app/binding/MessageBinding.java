/*
 * Keeps direct references to the views of the activity_message layout, so callers can reach them
 * without repeated lookups. inflate builds the detached tree, pulls each child out by id, and
 * wraps the toolbar include in its own ToolbarHeaderBinding. The constructor only stores what it
 * is given, and getRoot hands back the CoordinatorLayout to be set as the screen's content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * View references of a reward message (activity_message): the banner, title, date and content,
 * the voucher and the redeem button, under the toolbar header.
 */
public final class MessageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final FrameLayout flVoucher;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ToolbarHeaderBinding toolbarLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoucher;

  /**
   * Performs no lookups of its own, so a direct caller must pass views taken from one inflated
   * tree.
   */
  public MessageBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnRedeem,
      @NonNull FrameLayout flVoucher, @NonNull LinearLayout llContent, @NonNull ImageView ivBanner,
      @NonNull ToolbarHeaderBinding toolbarLayout, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvTitle, @NonNull TextView tvVoucher) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.flVoucher = flVoucher;
    this.llContent = llContent;
    this.ivBanner = ivBanner;
    this.toolbarLayout = toolbarLayout;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvVoucher = tvVoucher;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** Inflates the message screen (activity_message) with its views and toolbar header. */
  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached, and the layout
    // parameters its XML declares are not applied until a container takes it.
    View root = inflater.inflate(R.layout.activity_message, null, false);
    // Arguments match by position, not by name: button_3 becomes btnRedeem, and first_text_5
    // through fourth_text_3 become tvContent, tvDate, tvTitle and tvVoucher in that order. The
    // cast throws ClassCastException if the layout root is not a CoordinatorLayout.
    return new MessageBinding((CoordinatorLayout) root, root.findViewById(R.id.button_3),
        root.findViewById(R.id.frame_layout), root.findViewById(R.id.linear_layout),
        root.findViewById(R.id.image_view_2), ToolbarHeaderBinding.bind(root.findViewById(R.id.toolbar_3)),
        root.findViewById(R.id.first_text_5), root.findViewById(R.id.second_text_2),
        root.findViewById(R.id.third_text_6), root.findViewById(R.id.fourth_text_3));
  }
}
