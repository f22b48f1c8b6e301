package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the credits sheet (layout_sheet_layout): the credits list, its title, the header image
 * that closes the sheet and the sheet container. DetailViewBindingFactory inflates and binds it.
 */
public final class SheetLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView bottomSheetCreditsList;
    @NonNull
    public final TextView bottomSheetCreditsTitle;
    @NonNull
    public final ImageView imgHeaderImage3;
    @NonNull
    public final FrameLayout sheetContainer;

    public SheetLayoutBinding(@NonNull LinearLayout root, @NonNull RecyclerView bottomSheetCreditsList,
            @NonNull TextView bottomSheetCreditsTitle, @NonNull ImageView imgHeaderImage3,
            @NonNull FrameLayout sheetContainer) {
        this.root = root;
        this.bottomSheetCreditsList = bottomSheetCreditsList;
        this.bottomSheetCreditsTitle = bottomSheetCreditsTitle;
        this.imgHeaderImage3 = imgHeaderImage3;
        this.sheetContainer = sheetContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The credits title, as the sheet names it. */
    @NonNull
    public TextView getCreditsTitle() {
        return bottomSheetCreditsTitle;
    }

    /** The credits list. */
    @NonNull
    public RecyclerView getRvCredits() {
        return bottomSheetCreditsList;
    }

    /** The header image that closes the sheet. */
    @NonNull
    public ImageView getIvCross() {
        return imgHeaderImage3;
    }
}
