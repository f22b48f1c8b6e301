package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * The product picker sheet (layout_bottom_sheet_product_picker): the product's art, titles and
 * extra info above its list of options. The nullable views are those a layout variant may leave out.
 */
public final class LayoutBottomSheetProductPickerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flBackground;
    @NonNull
    public final ImageView ivCross;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout llContentContainer;
    @NonNull
    public final ImageView ivProductArt;
    @NonNull
    public final ImageView ivProductArtRound;
    @Nullable
    public final ImageView ivBlockchain;
    @Nullable
    public final ImageView ivEdit;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvExplicit;
    @NonNull
    public final LinearLayout llExtraInfoContainer;
    @NonNull
    public final TextView tvExtraInfo;
    @Nullable
    public final LinearLayout llAudiobookInfo;
    @Nullable
    public final ProgressBar progressIndicator;
    @Nullable
    public final TextView tvProgress;
    @NonNull
    public final RecyclerView rvOptions;
    @Nullable
    public final View bottomSpacer;

    private LayoutBottomSheetProductPickerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.flBackground = rootView;
        this.ivCross = rootView.findViewById(R.id.ivCross);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.llContentContainer = rootView.findViewById(R.id.llContentContainer);
        this.ivProductArt = rootView.findViewById(R.id.ivProductArt);
        this.ivProductArtRound = rootView.findViewById(R.id.ivProductArtRound);
        this.ivBlockchain = rootView.findViewById(R.id.ivBlockchain);
        this.ivEdit = rootView.findViewById(R.id.ivEdit);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvSubTitle = rootView.findViewById(R.id.tvSubTitle);
        this.tvExplicit = rootView.findViewById(R.id.tvExplicit);
        this.llExtraInfoContainer = rootView.findViewById(R.id.llExtraInfoContainer);
        this.tvExtraInfo = rootView.findViewById(R.id.tvExtraInfo);
        this.llAudiobookInfo = rootView.findViewById(R.id.llAudiobookInfo);
        this.progressIndicator = rootView.findViewById(R.id.progressIndicator);
        this.tvProgress = rootView.findViewById(R.id.tvProgress);
        this.rvOptions = rootView.findViewById(R.id.rvOptions);
        this.bottomSpacer = rootView.findViewById(R.id.bottomSpacer);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomSheetProductPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return new LayoutBottomSheetProductPickerBinding(
                (FrameLayout) inflater.inflate(R.layout.layout_bottom_sheet_product_picker, null, false));
    }
}
