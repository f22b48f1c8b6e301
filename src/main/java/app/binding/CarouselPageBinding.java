/*
 * Holds the views of one home carousel page: the image, the play button group and the title and
 * subtitle texts. inflate creates carousel_page and passes the root to bind. bind looks up the
 * four children and hands them to the public constructor. bind can also wrap a page view that was
 * inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * Binding of carousel_page, a home carousel page with its image, titles and a play button that a
 * touch reveals.
 */
public final class CarouselPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivCarouselImage;

    @NonNull
    public final LinearLayout llPlayButton;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    /**
     * Only stores what it is given. Being public, it lets a caller build the binding from views it
     * found itself, in this parameter order.
     */
    public CarouselPageBinding(@NonNull FrameLayout root, @NonNull ImageView ivCarouselImage,
            @NonNull LinearLayout llPlayButton, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle) {
        this.rootView = root;
        this.ivCarouselImage = ivCarouselImage;
        this.llPlayButton = llPlayButton;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarouselPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent only supplies layout params. attachToParent true needs a
        // non-null parent and adds the page by hand.
        View root = inflater.inflate(R.layout.carousel_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarouselPageBinding bind(@NonNull View root) {
        // findViewById is generic, so the parameter types choose each cast. A wrong id order here
        // compiles and only fails at run time.
        return new CarouselPageBinding((FrameLayout) root, root.findViewById(R.id.iv_carousel_image),
                root.findViewById(R.id.ll_play_button), root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_subtitle));
    }
}
