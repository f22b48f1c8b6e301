package app.ui

import android.content.Intent
import android.os.Trace
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.q_2
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import compat.ConnectivityKt
import compat.TraceNames
import counter.ResetCounter
import android.app.Dialog as InfoDialog
import app.ui.dialog.NextTrackAdDialog
import drag.SettleTracker
import analytics.FontLoader
import app.tasks.SerialExecutor
import inputfield.ClearTextController
import inputfield.InputFocusController
import jobs.CancellableTask
import app.mapping.AuthDependencies
import app.mapping.ParentalControlController
import app.mapping.RepositoryBundle
import app.di3.MediaSessionCallback
import app.productpicker.ProductSheet
import app.player4.MediaNotificationManager
import app.settings2.PlayerSettings
import app.work2.ErrorReporter
import tasks.TaskRunnable
import typeface.TypefaceFactory
import update.ScheduledAction
import app.notification2.ViewUtils
import work.WorkItem

/**
 * kind selects both the action and the type target is cast to. A target of the wrong type throws
 * ClassCastException when run.
 */
class DispatchRunnable : Runnable {
    @JvmField
    val target: Any?
    @JvmField
    val kind: Int

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            0 -> target.let {
                it as ImageManager
                // The pending runnable runs at most once. It is cleared after running, which also
                // discards any replacement it set while running.
                it.pendingRunnable?.let { runnable ->
                    runnable.run()
                    it.pendingRunnable = null
                }
            }
            1 -> MusicServiceDialog.stopMusicServiceAndDismiss(target as MusicServiceDialog)
            2 -> {
                val tracker = target as SettleTracker
                // Cleared before settling continues, so the flag is set only while a run is
                // pending.
                tracker.settlePosted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.B(tracker.targetState)
                }
            }
            3 -> (target as ResetCounter).count = 0
            4 -> (target as ClearTextController).animateIcon(true)
            5 -> {
                val controller: InputFocusController = target as InputFocusController
                val popupShowing = controller.autoCompleteView.isPopupShowing

                // The icon and the stored flag come from one read of isPopupShowing, so they
                // always agree.
                controller.setIconChecked(popupShowing)
                controller.popupWasShowing = popupShowing
            }
            6 -> target.let {
                (it as TextInputLayout).d.requestLayout()
            }
            7 -> target.let {
                it as PlayerSettings
                ViewUtils.sendBroadcast(
                    it.context, Intent("com.galraro.android.TIME_DIFF_CHANGED")
                )
            }
            8 -> target.let {
                it as ProductSheet
                it.tvPasscodeDigits.forEach { textView ->
                    ViewUtils.clearText(textView)
                }
                it.passcodeAsterisks.forEach { imageView ->
                    ViewUtils.setImage(imageView, null)
                }
                ViewUtils.resetInput(it.passcodeBinding.etPasscode)
                // After the digits, asterisks and input are cleared, the presenter gets the
                // now-empty text so its state matches the screen.
                with(it) {
                    presenter.onPasscodeChanged(ViewUtils.textOf(passcodeBinding.etPasscode))
                }
            }
            9 -> {
                ViewUtils.showKeyboard(
                    (target as SetPasscodeActivity).binding.etPasscode
                )
            }
            10 -> {
                val workItem = target as WorkItem
                val task = TaskRunnable(workItem, 6)
                (workItem.taskExecutor as SerialExecutor).enqueue(task)
            }
            11 -> (target as ScheduledAction).execute()
            12 -> (target as ParentalControlController).logoutManager.logout(true)
            13 -> (target as AuthDependencies).logoutManager.logout(true)
            14 -> (target as RepositoryBundle).logoutManager.logout(true)
            // A null target does nothing.
            15 -> (target as CancellableTask?)?.cancel(null)
            16 -> (target as MediaSessionCallback).suppressMediaKeys = false
            17 -> (target as NextTrackAdDialog).stopMusicAndDismiss()
            18 -> (target as InfoDialog).dismiss()
            19 -> {
                val loader = target as FontLoader
                synchronized(loader.lock) {
                    // With no callback there is nobody to report to, so loading is skipped. The
                    // check is made under the lock that guards callback.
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
                    // Any non-zero code is thrown to the catch below, so it is reported through
                    // onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadata = try {
                        // Each beginSection is closed in a finally, so sections stay paired even
                        // when building the typeface throws.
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
                        // A missing font file or typeface counts as a failure and is reported
                        // through onFailed.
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

                    // callback is read again under the lock, since it may have been cleared while
                    // loading. cleanup runs after both success and failure.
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
            else -> target.let {
                (it as MediaNotificationManager).run {
                    if (!isForeground) {
                        ViewUtils.stopService(service)
                    }
                }
            }
        }
    }
}
