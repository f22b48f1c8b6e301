/*
 * Unlike the other bindings, the root is a public field, and inflate offers no parent or attach
 * option. It always inflates with a null parent, casts the result to FrameLayout and looks up the
 * five child views by id. It then passes them to the public constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * Binding of activity_splash: the page background, the splash video surface, the logo in its container and the loading
 * indicator.
 */
public final class SplashBinding implements ViewBinding {
    /**
     * Exposed directly as a field as well as through getRoot, which returns the same object typed
     * only as View.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final View pageBackground;

    /**
     * A SurfaceView draws on its own surface, which becomes usable only after its SurfaceHolder
     * reports creation, not at inflation.
     */
    @NonNull
    public final SurfaceView splashSurfaceView;

    @NonNull
    public final FrameLayout flLogoContainer;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ProgressBar loadingIndicatorView;

    /**
     * Only stores the references; a caller building it directly must pass views from the same
     * inflated tree.
     */
    public SplashBinding(@NonNull FrameLayout root, @NonNull View pageBackground, @NonNull SurfaceView splashSurfaceView,
            @NonNull FrameLayout flLogoContainer, @NonNull ImageView logoImage,
            @NonNull ProgressBar loadingIndicatorView) {
        this.root = root;
        this.pageBackground = pageBackground;
        this.splashSurfaceView = splashSurfaceView;
        this.flLogoContainer = flLogoContainer;
        this.logoImage = logoImage;
        this.loadingIndicatorView = loadingIndicatorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout attributes have no container to resolve
        // against; the cast requires a FrameLayout root.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_splash, null, false);
        return new SplashBinding(root, root.findViewById(R.id.page_background), root.findViewById(R.id.splash_surface_view),
                root.findViewById(R.id.fl_logo_container), root.findViewById(R.id.logo_image),
                root.findViewById(R.id.loading_indicator_view));
    }
}
