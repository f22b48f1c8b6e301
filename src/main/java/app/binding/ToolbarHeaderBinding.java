package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.galraro.presentation.common.ExpandableTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ToolbarHeaderBinding implements ViewBinding {
  // Selects which of the layouts sharing this binding class is bound.
  public final int variant;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  public ToolbarHeaderBinding(@NonNull View firstView, @NonNull View secondView, int variant) {
    this.variant = variant;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  /**
   * Here the frame is stored in secondView and the other view in firstView. Variants 1 and 3
   * depend on this, since they return secondView as a FrameLayout.
   */
  public ToolbarHeaderBinding(@NonNull FrameLayout layout, @NonNull View view, int variant) {
    this.variant = variant;
    this.secondView = layout;
    this.firstView = view;
  }

  /**
   * The premium popup (dialog_premium, variant 1): its full-screen frame, which the popup looks its
   * views up in; the content column is the other view.
   */
  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    FrameLayout frame = (FrameLayout) inflater.inflate(com.galraro.R.layout.dialog_premium, null, false);
    return new ToolbarHeaderBinding(frame, frame.findViewById(com.galraro.R.id.llContent), 1);
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return (CoordinatorLayout) firstView;
      case 1:
        return (FrameLayout) secondView;
      case 2:
        return (ExpandableTextView) firstView;
      case 3:
        return (FrameLayout) secondView;
      case 4:
        return (TextView) firstView;
      case 6:
        return firstView;
      default:
        return (AppBarLayout) firstView;
    }
  }

  /**
   * Only the toolbar is required. rootView itself must be an AppBarLayout, because variant 5
   * reaches the default case and returns it as one.
   */
  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    // The lyric row with chords (item_lyric_with_chord_chart, variant 6): the row and its chart.
    View chordChart = ViewBindings.findChildViewById(rootView, com.galraro.R.id.chord_chart);
    if (chordChart != null) {
      return new ToolbarHeaderBinding(rootView, chordChart, 6);
    }
    int id;
    missingId: {
      id = 2131363953;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131363953);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarHeaderBinding((AppBarLayout) rootView, toolbar, 5);
    }
    // Reached only when the toolbar lookup failed. getResourceName turns the id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The header's toolbar, as bind builds it (variant 5): the second view. */
  @NonNull
  public Toolbar getToolbar() {
    return (Toolbar) secondView;
  }

  /** The lyric row's chord chart (variant 6). */
  @NonNull
  public com.galraro.presentation.view.ChordChartView getChordChart() {
    return (com.galraro.presentation.view.ChordChartView) secondView;
  }

  /** The header's toolbar under the name the list screens read it by. */
  @NonNull
  public View getHeaderRow() {
    return secondView;
  }
}
