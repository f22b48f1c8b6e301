/*
 * A suspend click action for a chapter row that looks up the chapter at the holder's current
 * position when the click happens. It runs three checks in order: a chapter with streaming
 * disallowed shows a toast, an explicit chapter when the adapter disallows explicit content shows
 * a warning, and any other chapter is handed to the callback. Both kinds behave the same.
 */
package app.audiobook.ui

import android.view.View
import app.util.showExplicitContentMessage as showExplicitContentWarning
import app.notification2.showToast
import kotlinx.coroutines.CoroutineScope

internal class AudiobookChapterClickCoroutine(
    private val adapter: ChapterListAdapter,
    private val holder: AudiobookChapterViewHolder,
    private val onChapterAction: AudiobookActivityCallback,
    private val kind: Int,
) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        when (kind) {
            0 -> {
                // The position is read at click time, not captured at bind, so a row that has
                // moved resolves to the chapter it shows now.
                val chapter = adapter.chapters[holder.bindingAdapterPosition]
                // Comparing with false means only an explicit false blocks playback. If
                // allowStream is nullable, null passes this check.
                if (chapter.allowStream == false) {
                    val context = holder.itemView.context
                    showToast(2131951867, context, 0)
                } else if (chapter.isExplicit && !adapter.allowExplicit) {
                    val context = holder.binding.root.context
                    context.showExplicitContentWarning()
                } else {
                    onChapterAction.invoke(chapter)
                }
            }
            else -> {
                // This branch repeats kind 0 step for step.
                val chapter = adapter.chapters[holder.bindingAdapterPosition]
                if (chapter.allowStream == false) {
                    val context = holder.itemView.context
                    showToast(2131951867, context, 0)
                } else if (chapter.isExplicit && !adapter.allowExplicit) {
                    val context = holder.binding.root.context
                    context.showExplicitContentWarning()
                } else {
                    onChapterAction.invoke(chapter)
                }
            }
        }
    }
}
