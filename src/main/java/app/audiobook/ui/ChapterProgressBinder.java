/*
 * Refreshes one chapter row's views from its chapter. Variant 0 writes the numeric progress as
 * percentage text and into the linear progress bar, and variant 1 tints the download icon with one
 * of two colour resources. The constructor used fixes the variant: the holder-first one gives 0
 * and the chapter-first one gives 1.
 */
package app.audiobook.ui;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.galraro.data.audiobook.model.AudiobookChapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.binding.ChapterItemBinding;

/**
 * Updates a chapter row: variant 0 shows the listening progress,
 * variant 1 tints the download icon by download state.
 */
public final class ChapterProgressBinder implements Function0 {
    public final int variant;
    public final ChapterViewHolder holder;
    public final AudiobookChapter chapter;

    public ChapterProgressBinder(ChapterViewHolder holder, AudiobookChapter chapter) {
        variant = 0;
        this.holder = holder;
        this.chapter = chapter;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    ChapterViewHolder holder = this.holder;
                    TextView progressText = holder.binding.progressText;
                    AudiobookChapter chapter = this.chapter;
                    // getNumericProgress is read twice, once for a label such as "75%" and once
                    // for the bar position.
                    progressText.setText(chapter.getNumericProgress() + "%");
                    ((LinearProgressIndicator) holder.binding.progressBar).setProgress(chapter.getNumericProgress());
                    return Unit.INSTANCE;
                }
            default:
                {
                    // A downloaded chapter takes the first colour resource and any other chapter
                    // the second; the id is resolved against the row's root view context.
                    int color = this.chapter.isDownloaded() ? 2131100913 : 2131100912;
                    ChapterItemBinding binding = this.holder.binding;
                    binding.downloadIcon.setColorFilter(ContextCompat.getColor(binding.rootView.getContext(), color));
                    return Unit.INSTANCE;
                }
        }
    }

    public ChapterProgressBinder(AudiobookChapter chapter, ChapterViewHolder holder) {
        variant = 1;
        this.chapter = chapter;
        this.holder = holder;
    }
}
