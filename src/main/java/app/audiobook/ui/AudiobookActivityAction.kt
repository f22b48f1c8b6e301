/*
 * Maps an integer selector to one of the audiobook screen's zero-argument actions, each reading
 * state from the activity's presenter and acting on it. Selector 0 inflates and returns the
 * screen's view binding. Every other selector runs for its effect and returns Unit. Selectors 1
 * and 3 do nothing until the presenter holds an audiobook.
 */
package app.audiobook.ui

import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import databinding.AudiobookBinding as ActivityAudiobookBinding
import app.callbacks.DispatchingLambda
import app.notification2.navigateTo
import app.lanranex.ActionLambda
import app.productpicker.BottomSheetProductPicker

// Runs one of the audiobook screen's actions, chosen by [selector].
class AudiobookActivityAction(val activity: AudiobookActivity, val selector: Int) : () -> Any {
  override fun invoke(): Any {
    when (selector) {
      0 -> {
        return ActivityAudiobookBinding.inflate(activity.layoutInflater)
      }
      1 -> {
        val presenter = activity.presenter
        presenter.audiobook?.let { audiobook ->
          val view = presenter.view
          view.productPicker = BottomSheetProductPicker(view, DispatchingLambda(6, audiobook, view))
          view.productPicker?.show()
        }
      }
      2 -> {
        activity.presenter.apply {
          // Runs only while no author observable exists, so repeated calls create and subscribe it
          // once. It takes the first author's id, and throws if the audiobook is null or has no
          // authors.
          if (authorObservable == null) {
            val authorId = audiobook!!.authors.first().id
            authorObservable = createAuthorObservable(authorId)
            authorSubscription = subscribeAuthor()
          }
        }
      }
      3 -> {
        activity.presenter.apply {
          audiobook?.let { audiobook ->
            val activityRouter = router
            val authorId = audiobook.authors.first().id
            activityRouter.navigateTo(ProductListActivity::class, setup = ActionLambda(activityRouter, authorId, 1))
          }
        }
      }
      4 -> {
        activity.presenter.showChapterList()
      }
      5 -> {
        activity.presenter.downloadAudiobook()
      }
      else -> {
        // Any selector outside 0 to 5 deletes the audiobook's download.
        activity.presenter.deleteAudiobook()
      }
    }
    return Unit
  }
}
