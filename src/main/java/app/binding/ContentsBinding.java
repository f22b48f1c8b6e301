/*
 * Holds a large set of already-found views for a screen rooted in a CoordinatorLayout: several
 * groups that each pair a frame, layout, button, inner layout, loading indicator and title, plus a
 * content view, six icons, six lists, six titles, six vertical labels with their frames, an app
 * bar with collapsing toolbar, and a divider. Nothing here inflates or looks up views; a caller
 * passes every view to the constructor, which stores each one in the field of the same name, and
 * getRoot returns the coordinator. The fields are final, so the set is fixed for the binding's
 * lifetime.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galraro.presentation.common.FadingEdgeRecyclerView;
import com.galraro.presentation.common.VerticalTextView;
import com.galraro.presentation.contents.view.ContentView;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class ContentsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * The bottom group: frame, outer layout, button, inner layout, loader and title are stored side
   * by side, and this class does not link them, so their nesting is whatever the caller's layout
   * has.
   */
  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final LinearLayout bottomLayoutInner;

  @NonNull
  public final AVLoadingIndicatorView bottomLoader;

  @NonNull
  public final TextView bottomTitle;

  /**
   * The footer group has the same six-part shape as the bottom group, and it is stored apart from
   * it.
   */
  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Button footerButton;

  @NonNull
  public final LinearLayout footerLayoutInner;

  @NonNull
  public final AVLoadingIndicatorView footerLoader;

  @NonNull
  public final TextView footerTitle;

  /**
   * The detail group keeps its inner layout as detailLayoutBottom; its other inner layout,
   * detailLayoutTop, is passed much later, after headerFrame.
   */
  @NonNull
  public final FrameLayout detailFrame;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final Button detailButton;

  @NonNull
  public final LinearLayout detailLayoutBottom;

  @NonNull
  public final AVLoadingIndicatorView detailLoader;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final AVLoadingIndicatorView contentLoader;

  /**
   * contentView is typed as the app's own ContentView, so the caller must pass that class or a
   * subclass, not a plain View.
   */
  @NonNull
  public final ContentView contentView;

  /**
   * The six icons share one type and are passed one after another, so swapping two of them
   * compiles and is only seen at run time.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button headerButton;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final LinearLayout detailLayoutTop;

  /**
   * Section one has only a layout and a title, unlike sections two and three, which carry the full
   * six-part group.
   */
  @NonNull
  public final LinearLayout sectionOneLayout;

  @NonNull
  public final TextView sectionOneTitle;

  @NonNull
  public final FrameLayout sectionTwoFrame;

  @NonNull
  public final LinearLayout sectionTwoLayout;

  @NonNull
  public final Button sectionTwoButton;

  @NonNull
  public final LinearLayout sectionTwoLayoutInner;

  @NonNull
  public final AVLoadingIndicatorView sectionTwoLoader;

  @NonNull
  public final TextView sectionTwoTitle;

  /**
   * listLoader sits before the six lists in the constructor; the lists share the
   * FadingEdgeRecyclerView type, so their order is not checked by the compiler.
   */
  @NonNull
  public final AVLoadingIndicatorView listLoader;

  @NonNull
  public final FadingEdgeRecyclerView listOne;

  @NonNull
  public final FadingEdgeRecyclerView listTwo;

  @NonNull
  public final FadingEdgeRecyclerView listThree;

  @NonNull
  public final FadingEdgeRecyclerView listFour;

  @NonNull
  public final FadingEdgeRecyclerView listFive;

  @NonNull
  public final FadingEdgeRecyclerView listSix;

  @NonNull
  public final FrameLayout sectionThreeFrame;

  @NonNull
  public final LinearLayout sectionThreeLayout;

  @NonNull
  public final Button sectionThreeButton;

  @NonNull
  public final LinearLayout sectionThreeLayoutInner;

  @NonNull
  public final AVLoadingIndicatorView sectionThreeLoader;

  @NonNull
  public final TextView sectionThreeTitle;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout toolbarFrame;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final TextView titleThree;

  @NonNull
  public final TextView titleFour;

  @NonNull
  public final TextView titleFive;

  @NonNull
  public final TextView titleSix;

  /**
   * Each vertical label is followed by its own frame, both in the fields and in the constructor,
   * so labels and frames alternate rather than coming in two blocks.
   */
  @NonNull
  public final VerticalTextView verticalOne;

  @NonNull
  public final FrameLayout verticalOneFrame;

  @NonNull
  public final VerticalTextView verticalTwo;

  @NonNull
  public final FrameLayout verticalTwoFrame;

  @NonNull
  public final VerticalTextView verticalThree;

  @NonNull
  public final FrameLayout verticalThreeFrame;

  @NonNull
  public final VerticalTextView verticalFour;

  @NonNull
  public final FrameLayout verticalFourFrame;

  @NonNull
  public final VerticalTextView verticalFive;

  @NonNull
  public final FrameLayout verticalFiveFrame;

  @NonNull
  public final VerticalTextView verticalSix;

  @NonNull
  public final FrameLayout verticalSixFrame;

  @NonNull
  public final View dividerView;

  public ContentsBinding(@NonNull CoordinatorLayout root, @NonNull FrameLayout bottomFrame,
      @NonNull LinearLayout bottomLayout, @NonNull Button bottomButton,
      @NonNull LinearLayout bottomLayoutInner, @NonNull AVLoadingIndicatorView bottomLoader,
      @NonNull TextView bottomTitle, @NonNull FrameLayout footerFrame,
      @NonNull LinearLayout footerLayout, @NonNull Button footerButton,
      @NonNull LinearLayout footerLayoutInner, @NonNull AVLoadingIndicatorView footerLoader,
      @NonNull TextView footerTitle, @NonNull FrameLayout detailFrame,
      @NonNull LinearLayout detailLayout, @NonNull Button detailButton,
      @NonNull LinearLayout detailLayoutBottom, @NonNull AVLoadingIndicatorView detailLoader,
      @NonNull TextView detailTitle, @NonNull AVLoadingIndicatorView contentLoader,
      @NonNull ContentView contentView, @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
      @NonNull ImageView iconThree, @NonNull ImageView iconFour, @NonNull ImageView iconFive,
      @NonNull ImageView iconSix, @NonNull LinearLayout headerLayout,
      @NonNull NestedScrollView scrollView, @NonNull Button headerButton,
      @NonNull FrameLayout headerFrame, @NonNull LinearLayout detailLayoutTop,
      @NonNull LinearLayout sectionOneLayout, @NonNull TextView sectionOneTitle,
      @NonNull FrameLayout sectionTwoFrame, @NonNull LinearLayout sectionTwoLayout,
      @NonNull Button sectionTwoButton, @NonNull LinearLayout sectionTwoLayoutInner,
      @NonNull AVLoadingIndicatorView sectionTwoLoader, @NonNull TextView sectionTwoTitle,
      @NonNull AVLoadingIndicatorView listLoader, @NonNull FadingEdgeRecyclerView listOne,
      @NonNull FadingEdgeRecyclerView listTwo, @NonNull FadingEdgeRecyclerView listThree,
      @NonNull FadingEdgeRecyclerView listFour, @NonNull FadingEdgeRecyclerView listFive,
      @NonNull FadingEdgeRecyclerView listSix, @NonNull FrameLayout sectionThreeFrame,
      @NonNull LinearLayout sectionThreeLayout, @NonNull Button sectionThreeButton,
      @NonNull LinearLayout sectionThreeLayoutInner,
      @NonNull AVLoadingIndicatorView sectionThreeLoader, @NonNull TextView sectionThreeTitle,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout toolbarFrame, @NonNull Toolbar toolbar, @NonNull TextView titleOne,
      @NonNull TextView titleTwo, @NonNull TextView titleThree, @NonNull TextView titleFour,
      @NonNull TextView titleFive, @NonNull TextView titleSix,
      @NonNull VerticalTextView verticalOne, @NonNull FrameLayout verticalOneFrame,
      @NonNull VerticalTextView verticalTwo, @NonNull FrameLayout verticalTwoFrame,
      @NonNull VerticalTextView verticalThree, @NonNull FrameLayout verticalThreeFrame,
      @NonNull VerticalTextView verticalFour, @NonNull FrameLayout verticalFourFrame,
      @NonNull VerticalTextView verticalFive, @NonNull FrameLayout verticalFiveFrame,
      @NonNull VerticalTextView verticalSix, @NonNull FrameLayout verticalSixFrame,
      @NonNull View dividerView) {
    // Each argument is stored unchanged in the field of the same name; no view is copied, checked
    // or reparented.
    this.root = root;
    this.bottomFrame = bottomFrame;
    this.bottomLayout = bottomLayout;
    this.bottomButton = bottomButton;
    this.bottomLayoutInner = bottomLayoutInner;
    this.bottomLoader = bottomLoader;
    this.bottomTitle = bottomTitle;
    this.footerFrame = footerFrame;
    this.footerLayout = footerLayout;
    this.footerButton = footerButton;
    this.footerLayoutInner = footerLayoutInner;
    this.footerLoader = footerLoader;
    this.footerTitle = footerTitle;
    this.detailFrame = detailFrame;
    this.detailLayout = detailLayout;
    this.detailButton = detailButton;
    this.detailLayoutBottom = detailLayoutBottom;
    this.detailLoader = detailLoader;
    this.detailTitle = detailTitle;
    this.contentLoader = contentLoader;
    this.contentView = contentView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.headerButton = headerButton;
    this.headerFrame = headerFrame;
    this.detailLayoutTop = detailLayoutTop;
    this.sectionOneLayout = sectionOneLayout;
    this.sectionOneTitle = sectionOneTitle;
    this.sectionTwoFrame = sectionTwoFrame;
    this.sectionTwoLayout = sectionTwoLayout;
    this.sectionTwoButton = sectionTwoButton;
    this.sectionTwoLayoutInner = sectionTwoLayoutInner;
    this.sectionTwoLoader = sectionTwoLoader;
    this.sectionTwoTitle = sectionTwoTitle;
    this.listLoader = listLoader;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.listFour = listFour;
    this.listFive = listFive;
    this.listSix = listSix;
    this.sectionThreeFrame = sectionThreeFrame;
    this.sectionThreeLayout = sectionThreeLayout;
    this.sectionThreeButton = sectionThreeButton;
    this.sectionThreeLayoutInner = sectionThreeLayoutInner;
    this.sectionThreeLoader = sectionThreeLoader;
    this.sectionThreeTitle = sectionThreeTitle;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbarFrame = toolbarFrame;
    this.toolbar = toolbar;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
    this.titleFour = titleFour;
    this.titleFive = titleFive;
    this.titleSix = titleSix;
    this.verticalOne = verticalOne;
    this.verticalOneFrame = verticalOneFrame;
    this.verticalTwo = verticalTwo;
    this.verticalTwoFrame = verticalTwoFrame;
    this.verticalThree = verticalThree;
    this.verticalThreeFrame = verticalThreeFrame;
    this.verticalFour = verticalFour;
    this.verticalFourFrame = verticalFourFrame;
    this.verticalFive = verticalFive;
    this.verticalFiveFrame = verticalFiveFrame;
    this.verticalSix = verticalSix;
    this.verticalSixFrame = verticalSixFrame;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the coordinator given first to the constructor, whatever the other views are.
    return root;
  }
}
