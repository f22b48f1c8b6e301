/*
 * Holds the views of one family profile row, set once through the constructor and never
 * reassigned, so a holder reads each field directly; getRoot hands the SwipeLayout passed first to
 * the view-binding machinery.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View references of a family profile row: a swipe layout whose surface holds the profile's image,
 * name and age, with the edit button and the delete icon behind it.
 */
public final class FamilyProfileItemBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final Button btnEditProfile;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileDescription;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final LinearLayout surfaceViewHolder;

  /**
   * Stored apart from rootView though of the same type: the constructor takes each as its own
   * argument, and getRoot returns rootView, not this one.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  public FamilyProfileItemBinding(@NonNull SwipeLayout rootView, @NonNull Button btnEditProfile,
      @NonNull ImageView ivDelete, @NonNull TextView profileName, @NonNull TextView profileDescription,
      @NonNull ShapeableImageView profileImage, @NonNull LinearLayout surfaceViewHolder,
      @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.ivDelete = ivDelete;
    this.profileName = profileName;
    this.profileDescription = profileDescription;
    this.profileImage = profileImage;
    this.surfaceViewHolder = surfaceViewHolder;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
