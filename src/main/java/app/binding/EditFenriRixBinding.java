/*
 * Inflates activity_edit_family_profile and keeps the root plus fourteen child views, all found by
 * id in a single step. This class has no bind method and no inflate that takes a parent, so its
 * one entry point returns a tree that is not attached to any parent. Field names and layout ids do
 * not match by name, so the positional order in the constructor call is the only link between
 * them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * View references of the family profile editor (activity_edit_family_profile): the profile image,
 * the page title and the name, the save button with its container and progress, and the action
 * button with its progress, under a collapsing toolbar.
 */
public final class EditFenriRixBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText createCircleName;

  @NonNull
  public final EditText secondEdit;

  @NonNull
  public final FrameLayout flProfileImageContainer;

  @NonNull
  public final FrameLayout flSaveButtonContainer;

  @NonNull
  public final LinearLayout nestedToolbar;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AVLoadingIndicatorView progressBarAction;

  @NonNull
  public final AVLoadingIndicatorView secondLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * Stores the given views as they are. Callers must keep this exact order, because two EditText,
   * three FrameLayout, two loading indicator and two TextView parameters share types, so a swapped
   * pair still compiles.
   */
  public EditFenriRixBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnAction,
      @NonNull TextView btnSave, @NonNull EditText createCircleName, @NonNull EditText secondEdit,
      @NonNull FrameLayout flProfileImageContainer, @NonNull FrameLayout flSaveButtonContainer,
      @NonNull LinearLayout nestedToolbar, @NonNull FrameLayout thirdFrame, @NonNull AppBarLayout appBar,
      @NonNull ShapeableImageView avatar, @NonNull AVLoadingIndicatorView progressBarAction,
      @NonNull AVLoadingIndicatorView secondLoading, @NonNull Toolbar toolbar, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnSave = btnSave;
    this.createCircleName = createCircleName;
    this.secondEdit = secondEdit;
    this.flProfileImageContainer = flProfileImageContainer;
    this.flSaveButtonContainer = flSaveButtonContainer;
    this.nestedToolbar = nestedToolbar;
    this.thirdFrame = thirdFrame;
    this.appBar = appBar;
    this.avatar = avatar;
    this.progressBarAction = progressBarAction;
    this.secondLoading = secondLoading;
    this.toolbar = toolbar;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** Inflates the editor (activity_edit_family_profile) with the views the activity binds. */
  @NonNull
  public static EditFenriRixBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not applied until it is attached
    // somewhere.
    View root = inflater.inflate(R.layout.activity_edit_family_profile, null, false);
    // Each findViewById result is typed by the parameter it fills, so a view of another class at
    // an id throws ClassCastException when inflate runs, and an id that is not in the layout
    // passes null into the constructor.
    return new EditFenriRixBinding((CoordinatorLayout) root, root.findViewById(R.id.button_2),
        root.findViewById(R.id.first_text), root.findViewById(R.id.first_edit),
        root.findViewById(R.id.second_edit), root.findViewById(R.id.frame1_8),
        root.findViewById(R.id.second_frame_3), root.findViewById(R.id.linear_layout_3),
        root.findViewById(R.id.third_frame_2), root.findViewById(R.id.app_bar_2),
        root.findViewById(R.id.shapeable1), root.findViewById(R.id.first_loading_3),
        root.findViewById(R.id.second_loading_3), root.findViewById(R.id.toolbar_2),
        root.findViewById(R.id.second_text_7));
  }
}
