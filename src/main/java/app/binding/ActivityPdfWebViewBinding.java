/*
 * Gathers the PDF viewer screen's views into one object so an activity can reach them as fields.
 * The static inflate builds the layout with no parent and finds the loading indicator and the web
 * view by id. It wraps the toolbar include in its own ToolbarHeaderBinding and passes all three to
 * the constructor; the caller then shows getRoot, the coordinator layout at the top of the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * View references of the PDF viewer screen (activity_pdfweb_view): the web view, its loading indicator and the toolbar
 * header.
 */
public final class ActivityPdfWebViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final ToolbarHeaderBinding appBar;

  @NonNull
  public final WebView webView;

  public ActivityPdfWebViewBinding(@NonNull CoordinatorLayout rootView, @NonNull AVLoadingIndicatorView progressBar,
      @NonNull ToolbarHeaderBinding appBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.appBar = appBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned view belongs to nothing yet, so the caller
    // must place getRoot in a window or container itself.
    View root = inflater.inflate(R.layout.activity_pdfweb_view, null, false);
    // The cast requires the layout's top view to be a CoordinatorLayout; any other root type fails
    // here with ClassCastException.
    return new ActivityPdfWebViewBinding((CoordinatorLayout) root, root.findViewById(R.id.loading1_7),
        ToolbarHeaderBinding.bind(root.findViewById(R.id.toolbar_3)), root.findViewById(R.id.web_view));
  }
}
