package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galraro.R;

/** Binding of item_audiobooks_by_author: the audiobook page's shelf of the author's other audiobooks. */
public final class AudiobookBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout layoutAudiobooksByAuthor;
    @NonNull public final TextView textAudiobooksByAuthorHeader;
    @NonNull public final TextView tvSeeAll;
    @NonNull public final ImageView ivSeeAllArrow;
    @NonNull public final LinearLayout verticalAudiobooksByAuthorTitleContainer;
    @NonNull public final LinearLayout audiobooksByAuthorContainer;
    @NonNull public final ProgressBar progressBarAudiobooksByAuthor;
    @NonNull public final LinearLayout layoutAudiobooksByAuthorError;
    @NonNull public final Button btnErrorAudiobooksByAuthorRetry;
    @NonNull public final RecyclerView rvAudiobooksByAuthor;

    private AudiobookBinding(@NonNull LinearLayout root) {
        rootView = root;
        layoutAudiobooksByAuthor = root.findViewById(R.id.layout_audiobooks_by_author);
        textAudiobooksByAuthorHeader = root.findViewById(R.id.text_audiobooks_by_author_header);
        tvSeeAll = root.findViewById(R.id.tv_see_all);
        ivSeeAllArrow = root.findViewById(R.id.iv_see_all_arrow);
        verticalAudiobooksByAuthorTitleContainer = root.findViewById(R.id.vertical_audiobooks_by_author_title_container);
        audiobooksByAuthorContainer = root.findViewById(R.id.audiobooks_by_author_container);
        progressBarAudiobooksByAuthor = root.findViewById(R.id.progress_bar_audiobooks_by_author);
        layoutAudiobooksByAuthorError = root.findViewById(R.id.layout_audiobooks_by_author_error);
        btnErrorAudiobooksByAuthorRetry = root.findViewById(R.id.btn_error_audiobooks_by_author_retry);
        rvAudiobooksByAuthor = root.findViewById(R.id.rv_audiobooks_by_author);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudiobookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudiobookBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_audiobooks_by_author, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AudiobookBinding((LinearLayout) root);
    }
}
