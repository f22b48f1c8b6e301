/*
 * Binds the product picker sheet: square and round art, title and subtitle, an extra-info row with
 * explicit and blockchain marks, an audiobook block with progress, edit and close icons, an
 * options list and a loading bar. inflate creates the layout and hands it to bind. bind looks up
 * every view by id and passes each one to the constructor in parameter order, and the constructor
 * only stores them. Two getters expose the options list and the progress label under second names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of layout_bottom_sheet_product_picker, the product sheet (BottomSheetProductPicker). */
public final class LayoutBottomSheetProductPickerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This is not a separate child: bind passes the root for this parameter too, so flBackground
     * and getRoot() are the same FrameLayout.
     */
    @NonNull
    public final FrameLayout flBackground;

    @NonNull
    public final LinearLayout llContentContainer;

    @NonNull
    public final ImageView ivProductArt;

    @NonNull
    public final ImageView ivProductArtRound;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final LinearLayout llExtraInfoContainer;

    @NonNull
    public final TextView tvExplicit;

    @NonNull
    public final TextView tvExtraInfo;

    @NonNull
    public final ImageView ivBlockchain;

    @NonNull
    public final LinearLayout llAudiobookInfo;

    /**
     * This is distinct from progressBar below. Each is looked up by its own id, so showing or
     * hiding one leaves the other unchanged.
     */
    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final RecyclerView rvOptions;

    @NonNull
    public final View bottomSpacer;

    @NonNull
    public final ImageView ivCross;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Fields are assigned exactly as passed, so the argument order must match the parameter list;
     * bind keeps that order.
     */
    public LayoutBottomSheetProductPickerBinding(@NonNull FrameLayout root, @NonNull FrameLayout flBackground, @NonNull LinearLayout llContentContainer, @NonNull ImageView ivProductArt, @NonNull ImageView ivProductArtRound, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull LinearLayout llExtraInfoContainer, @NonNull TextView tvExplicit, @NonNull TextView tvExtraInfo, @NonNull ImageView ivBlockchain, @NonNull LinearLayout llAudiobookInfo, @NonNull ProgressBar progressIndicator, @NonNull TextView tvProgress, @NonNull ImageView ivEdit, @NonNull RecyclerView rvOptions, @NonNull View bottomSpacer, @NonNull ImageView ivCross, @NonNull ProgressBar progressBar) {
        this.rootView = root;
        this.flBackground = flBackground;
        this.llContentContainer = llContentContainer;
        this.ivProductArt = ivProductArt;
        this.ivProductArtRound = ivProductArtRound;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.llExtraInfoContainer = llExtraInfoContainer;
        this.tvExplicit = tvExplicit;
        this.tvExtraInfo = tvExtraInfo;
        this.ivBlockchain = ivBlockchain;
        this.llAudiobookInfo = llAudiobookInfo;
        this.progressIndicator = progressIndicator;
        this.tvProgress = tvProgress;
        this.ivEdit = ivEdit;
        this.rvOptions = rvOptions;
        this.bottomSpacer = bottomSpacer;
        this.ivCross = ivCross;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomSheetProductPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomSheetProductPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so a given parent still supplies layout params. The root is added to
        // the parent by hand only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_bottom_sheet_product_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBottomSheetProductPickerBinding bind(@NonNull View root) {
        // The root is cast twice, once as the binding's root and once as flBackground. Casts are
        // evaluated left to right, so a root that is not a FrameLayout throws ClassCastException
        // before any lookup runs.
        return new LayoutBottomSheetProductPickerBinding((FrameLayout) root, (FrameLayout) root,
                root.findViewById(R.id.ll_content_container),
                root.findViewById(R.id.iv_product_art),
                root.findViewById(R.id.iv_product_art_round),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_sub_title),
                root.findViewById(R.id.ll_extra_info_container),
                root.findViewById(R.id.tv_explicit),
                root.findViewById(R.id.tv_extra_info),
                root.findViewById(R.id.iv_blockchain),
                root.findViewById(R.id.ll_audiobook_info),
                root.findViewById(R.id.progress_indicator),
                root.findViewById(R.id.tv_progress),
                root.findViewById(R.id.iv_edit),
                root.findViewById(R.id.rv_options),
                root.findViewById(R.id.bottom_spacer),
                root.findViewById(R.id.iv_cross),
                root.findViewById(R.id.progress_bar));
    }

    /** The options list under the name the session callbacks read it by. */
    @NonNull
    public RecyclerView getOptionsList() {
        // This is the same instance as rvOptions, so an adapter set through either name applies to
        // the one list.
        return rvOptions;
    }

    /** The audiobook's progress label under the name the session callbacks read it by. */
    @NonNull
    public TextView getPercentText() {
        // This is the same instance as tvProgress, so text written here replaces the progress
        // label.
        return tvProgress;
    }
}
