// The library's own lambdas that R8 merged into DispatchRunnable; no project code creates these
// kinds (the project builds DispatchRunnable only with kinds 3, 8, 12, 14 and 18). Left out of the
// build because they copy the non-public internals of Material (SideSheetBehavior's settle runnable,
// the text field's clear-text and dropdown end icons and its end layout), WorkManager (the work item
// queued on its serial task executor) and EmojiCompat's font request loader (font metadata repo).
package app.ui

import android.os.Trace
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.q_2
import compat.ConnectivityKt
import compat.TraceNames
import drag.SettleTracker
import analytics.FontLoader
import app.tasks.SerialExecutor
import inputfield.ClearTextController
import inputfield.InputFocusController
import app.work2.ErrorReporter
import tasks.TaskRunnable
import typeface.TypefaceFactory
import work.WorkItem

/**
 * run switches on kind. Kinds 2, 4, 5, 6, 10 and 19 each cast target to a different type, and any
 * other kind does nothing.
 */
class DispatchRunnableLibraryKinds(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // settlePosted is cleared before either branch runs. Settling continues for as long as
            // the drag helper reports more movement. Once it stops, or there is no helper, the
            // sheet moves to targetState through B, but only when behavior.h is 2.
            2 -> {
                val tracker = target as SettleTracker
                tracker.settlePosted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.B(tracker.targetState)
                }
            }
            4 -> (target as ClearTextController).animateIcon(true)
            5 -> {
                val controller: InputFocusController = target as InputFocusController
                // The popup state is read once, so the icon's checked state and popupWasShowing
                // always agree.
                val popupShowing = controller.autoCompleteView.isPopupShowing

                controller.setIconChecked(popupShowing)
                controller.popupWasShowing = popupShowing
            }
            6 -> target.let {
                (it as TextInputLayout).d.requestLayout()
            }
            10 -> {
                val workItem = target as WorkItem
                // The work item does not run here. It is wrapped in a TaskRunnable of kind 6 and
                // queued on the item's own serial executor.
                val task = TaskRunnable(workItem, 6)
                (workItem.taskExecutor as SerialExecutor).enqueue(task)
            }
            // If the callback is already null under the lock, the load is skipped. Any resultCode
            // other than 0 throws. Every Throwable from fetching, mapping or parsing reaches
            // onFailed instead of onLoaded, and cleanup runs on both paths.
            19 -> {
                val loader = target as FontLoader
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {
                        }
                    }
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadata = try {
                        // The three trace sections nest, and each one ends in its own finally. A
                        // throw from createFromFontInfo, the file mapping or the parsing therefore
                        // still leaves every beginSection matched by an endSection.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val fontInfos = arrayOf(fontInfo)
                        Trace.beginSection(TraceNames.truncate("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceFactory.impl.createFromFontInfo(context, fontInfos, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = ConnectivityKt.mapFontFile(loader.context, fontInfo.uri)
                        // A null mapped buffer or a null typeface fails the whole load through the
                        // catch below.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            q_2(typeface, ErrorReporter.parseMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // The callback is read again under the lock, so one cleared while the font was
                    // loading gets no result.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(metadata)
                    }

                    loader.cleanup()
                } catch (th: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(th)
                    }
                    loader.cleanup()
                }

            }
        }
    }
}
