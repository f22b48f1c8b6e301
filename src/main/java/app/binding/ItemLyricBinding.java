package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * Binding shared by the one-text items, a frame around a single text, told apart by variant: 0 a
 * genre tag (item_genre_tag), 1 a lyric line (item_text_lyric), 2 a BPM cell
 * (layout_bpm_range_adapter). Each caller names the text after its item.
 */
public final class ItemLyricBinding implements ViewBinding {
    // Selects which of the layouts sharing this binding class is bound.
    public final int variant;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    public ItemLyricBinding(@NonNull FrameLayout rootView, @NonNull TextView textView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public TextView getTvTitle() {
        return textView;
    }

    @NonNull
    public TextView getTvLyric() {
        return textView;
    }

    @NonNull
    public TextView getTvBpm() {
        return textView;
    }

    /** A lyric line, or a BPM cell when the view has no lyric text. */
    @NonNull
    public static ItemLyricBinding bind(@NonNull View rootView) {
        TextView lyric = rootView.findViewById(R.id.tv_lyric);
        if (lyric != null) {
            return new ItemLyricBinding((FrameLayout) rootView, lyric, 1);
        }
        return new ItemLyricBinding((FrameLayout) rootView, rootView.findViewById(R.id.tv_bpm), 2);
    }
}
