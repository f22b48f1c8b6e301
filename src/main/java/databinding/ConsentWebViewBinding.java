/*
 * Wraps activity_consent_web_view, a FrameLayout holding the WebView that the consent screen loads
 * its content into. inflate builds the tree and passes it to bind, which finds the WebView under
 * the root and stores both.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of activity_consent_web_view. */
public final class ConsentWebViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    /**
     * Stores both references as given; a direct caller must pass the WebView that sits inside
     * root.
     */
    public ConsentWebViewBinding(@NonNull FrameLayout root, @NonNull WebView webView) {
        this.rootView = root;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConsentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConsentWebViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_consent_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConsentWebViewBinding bind(@NonNull View root) {
        // The root must be a FrameLayout; if web_view is missing, webView is null.
        return new ConsentWebViewBinding((FrameLayout) root, root.findViewById(R.id.web_view));
    }
}
