/*
 * Maps an integer selector to one of the audiobook screen's one-argument callbacks, casting the
 * argument to the type that branch expects, so a wrong pairing of selector and argument fails with
 * a ClassCastException. The branches open another audiobook, show product pickers for an audiobook
 * or a chapter, pad for window insets, set up a dialog, pick a palette colour, set bar visibility,
 * handle sheet options and open a chapter. Only selector 6 returns a meaningful value, a Boolean;
 * all others return Unit.
 */
package app.audiobook.ui

import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import android.graphics.Bitmap
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.presentation.audiobook.view.AudiobookActivity
import app.callbacks.DialogClickHandler as DialogAction
import app.callbacks.DispatchingLambda as SheetBuilder
import app.notification2.navigateTo
import app.tuned.handlers.InsetsHelper
import androidx.core.view.WindowInsetsCompat
import bottomsheet.BottomSheetOption
import app.palette.PaletteBuilder
import app.palette.build
import app.palette.getColor
import app.palette.PaletteTarget
import app.productpicker.BottomSheetProductPicker

// Handles one of the audiobook screen's callbacks, chosen by [selector].
class AudiobookActivityCallback(val activity: AudiobookActivity, val selector: Int) : (Any?) -> Any {
  override fun invoke(p0: Any?): Any {
    when (selector) {
      0 -> {
        val audiobook = p0 as Audiobook
        val router = activity.presenter.router
        router.navigateTo(AudiobookActivity::class, false, AudiobookIntentExtra(audiobook, 0))
      }
      1 -> {
        val audiobook = p0 as Audiobook
        // The picker is kept on the activity, unlike the chapter picker in the last branch, which
        // is shown without being stored.
        activity.productPicker = BottomSheetProductPicker(activity, SheetBuilder(6, audiobook, activity))
        activity.productPicker?.show()
      }
      2 -> {
        val insets = p0 as WindowInsetsCompat
        InsetsHelper.applyPadding(activity.binding.recyclerView, insets)
      }
      3 -> {
        val alert = p0 as AlertBuilder
        alert.setTitle(if (activity.config.isPremium) 2131952074 else 2131952076)
        alert.setPositiveButton(2131951980, DialogAction(activity, 2))
        // With cancelable off, back presses and taps outside do not dismiss the dialog.
        alert.setCancelable(false)
      }
      4 -> {
        val bitmap = p0 as Bitmap
        val palette = PaletteBuilder(bitmap).generate()
        // Uses the bitmap's vibrant colour and falls back to the current defaultColor when the
        // palette has none, so a later bitmap without one keeps the colour found before.
        activity.defaultColor = palette.getColor(PaletteTarget.VIBRANT, activity.defaultColor)
      }
      5 -> {
        // The artwork's load result: a flag, or the loaded bitmap (set); null clears it.
        activity.showBar = p0 as? Boolean ?: (p0 != null)
      }
      6 -> {
        val selection = p0 as BottomSheetOption
        val presenter = activity.presenter
        // Adding and removing both call toggleBookmark, so the presenter's current state decides
        // the direction. Any other option returns false and is left unhandled here.
        var handled = false
        when (selection) {
          BottomSheetOption.ADD_TO_COLLECTION -> {
            presenter.toggleBookmark()
            handled = true
          }
          BottomSheetOption.REMOVE_FROM_COLLECTION -> {
            presenter.toggleBookmark()
            handled = true
          }
          BottomSheetOption.DOWNLOAD -> {
            presenter.downloadAudiobook()
            handled = true
          }
          BottomSheetOption.REMOVE_DOWNLOAD -> {
            presenter.deleteAudiobook()
            handled = true
          }
          BottomSheetOption.GO_TO_HOST -> {
            presenter.openAuthor()
            handled = true
          }
          else -> {}
        }
        return handled
      }
      7 -> {
        val chapter = p0 as AudiobookChapter
        activity.presenter.openChapter(chapter.id)
      }
      else -> {
        val chapter = p0 as AudiobookChapter
        val presenter = activity.presenter
        val audiobook = presenter.audiobook
        if (audiobook != null) {
          val router = presenter.router
          // Shown only while an audiobook is loaded. The sheet gets the router as its host, along
          // with both the chapter and its audiobook.
          BottomSheetProductPicker(router, SheetBuilder(5, chapter, audiobook)).show()
        }
      }
    }
    return Unit
  }
}
