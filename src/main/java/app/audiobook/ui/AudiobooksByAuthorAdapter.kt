/*
 * Backs one row of audiobooks on the audiobook screen: the adapter always reports a single item
 * and redraws it from its flags and the audiobook list on each bind. The view holder receives the
 * two callbacks and two actions passed in here. The flags are plain vars with no change
 * notification, so new values show only after the row is bound again. In the list state the
 * audiobooks go to a nested shelf adapter.
 */
package app.audiobook.ui

import app.ops.ClickAction
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galraro.data.audiobook.model.Audiobook
import adex.config.AppConfig
import app.binding.AudiobookBinding
import app.notification2.hide
import extensions.ignoreEqualClicks
import app.notification2.show
import app.loader.ImageManager
import app.productlist.adapter.ShelfAdapter as ProductListShelfAdapter
import androidx.recyclerview.widget.RecyclerView.Adapter

class AudiobooksByAuthorAdapter(
    val config: AppConfig,
    val imageManager: ImageManager,
    val onAudiobookByAuthorSelectedListener: AudiobookActivityCallback,
    val onAudiobookByAuthorLongClickListener: AudiobookActivityCallback,
    val onRetryAudiobooksByAuthorListener: AudiobookActivityAction,
    val onAudiobooksByAuthorSeeAllSelectedListener: AudiobookActivityAction
) : Adapter<AuthorAudiobooksViewHolder>() {

  var audiobooks: List<Audiobook> = listOf()
  var isLoading = false
  /**
   * Starts true, so a row bound before any result arrives takes the error branch.
   */
  var hasError = true
  var showContent: Boolean = false
  /** Set while the audiobook screen hides its actions: the shelf's see-all row stops taking taps. */
  var actionsDisabled = false

  override fun getItemCount() = 1

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorAudiobooksViewHolder {
    // Looks up the inflater by its system service name from the parent's context.
    val inflater = parent.context.getSystemService("layout_inflater") as LayoutInflater
    val binding =
        AudiobookBinding.inflate(/* inflater = */ inflater, /* parent = */ parent, /* attachToParent = */ false)
    return AuthorAudiobooksViewHolder(
        this, binding, onAudiobookByAuthorSelectedListener, onAudiobookByAuthorLongClickListener,
        onRetryAudiobooksByAuthorListener, onAudiobooksByAuthorSeeAllSelectedListener
    )
  }

  /**
   * The flags are checked in a fixed order: isLoading wins over hasError, which wins over
   * showContent, which wins over a non-empty list. For example, isLoading and hasError both true
   * still give the loading state. With all flags false and no audiobooks, the layout and container
   * are hidden. Each branch touches only some views, so the rest keep whatever visibility an
   * earlier bind left.
   */
  override fun onBindViewHolder(holder: AuthorAudiobooksViewHolder, position: Int) {
    val binding = holder.binding

    if (isLoading) {
      binding.layoutAudiobooksByAuthor.hide()
      binding.progressBarAudiobooksByAuthor.show()
      binding.rvAudiobooksByAuthor.hide()
      binding.layoutAudiobooksByAuthorError.hide()
    } else if (hasError) {
      binding.progressBarAudiobooksByAuthor.show()
      binding.layoutAudiobooksByAuthorError.hide()
      binding.tvSeeAll.hide()
      binding.ivSeeAllArrow.hide()
      binding.layoutAudiobooksByAuthor.isClickable = false
    } else if (showContent) {
      binding.layoutAudiobooksByAuthor.show()
      binding.audiobooksByAuthorContainer.show()
      binding.progressBarAudiobooksByAuthor.hide()
      binding.layoutAudiobooksByAuthorError.show()
    } else if (audiobooks.isNotEmpty()) {
      binding.layoutAudiobooksByAuthor.show()
      binding.audiobooksByAuthorContainer.show()
      binding.progressBarAudiobooksByAuthor.hide()
      binding.layoutAudiobooksByAuthorError.hide()

      binding.tvSeeAll.ignoreEqualClicks(config.showSeeAllLabel, ClickAction(4, holder, this))
      binding.ivSeeAllArrow.ignoreEqualClicks(!config.showSeeAllLabel)
      binding.layoutAudiobooksByAuthor.isClickable = !actionsDisabled

      // The nested list's adapter must already be a shelf adapter, or this cast throws.
      val adapter = binding.rvAudiobooksByAuthor.adapter as ProductListShelfAdapter
      adapter.setProducts(audiobooks)
    } else {
      binding.layoutAudiobooksByAuthor.hide()
      binding.audiobooksByAuthorContainer.hide()
    }
  }
}
