/*
 * Drives a single-row RecyclerView section that shows similar podcasts in one of several states.
 * onCreateViewHolder inflates the row, checks that each required child exists and hands an
 * AudiobookBinding plus the four callbacks to SimilarShelfViewHolder, which wires the clicks and
 * the inner horizontal list once. onBindViewHolder then reads items and the three flags, and sets
 * visibility, clickability and the inner list's products to match. The holder reads imageManager
 * and config back from this adapter when it builds the inner list.
 */
package app.podcast.host

import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView.Adapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import adex.config.AppConfig
import bindactions.BindAction
import com.galraro.R
import com.galraro.presentation.common.FadingEdgeRecyclerView
import com.galraro.presentation.common.VerticalTextView
import app.productlist.adapter.ShelfAdapter as ProductListShelfAdapter
import com.wang.avi.AVLoadingIndicatorView
import app.binding.AudiobookBinding
import app.loader.ImageManager
import app.notification2.hide
import viewext.setEnabledAndClick
import app.notification2.show

/**
 * The two actions receive selections and long clicks from the inner list, and the two thunks
 * receive retry and see-all clicks. The adapter only stores them so it can pass them on to each
 * holder it creates.
 */
class SimilarShelfAdapter(
    val config: AppConfig,
    val imageManager: ImageManager,
    val onItemSelected: PodcastActivityAction,
    val onItemLongClick: PodcastActivityAction,
    val onRetrySimilarSelected: PodcastActivityThunk,
    val onSimilarPodcastsSeeAllSelected: PodcastActivityThunk
) : Adapter<SimilarShelfViewHolder>() {
    /**
     * These fields are read only in onBindViewHolder, and assigning them does not refresh the row,
     * since the adapter makes no notify call of its own.
     */
    var items: List<Any> = emptyList()
    var isLoading = false
    var isEmptyState = false
    var isDisabled = false

    /**
     * The count is fixed at 1 in every state, so position is ignored and the single row stays
     * present even when nothing inside it is shown.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarShelfViewHolder {
        // Inflating against parent with attachToRoot false gives the root layout params from the
        // parent while leaving attachment to RecyclerView.
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.carlist_podcast, parent, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = 2131362097
        // This is the same nested pattern: missingId is updated before each lookup, so the message
        // names the first absent child. All eleven children found here go into the binding, and
        // the root must be a LinearLayout or the cast throws ClassCastException.
        val btnErrorSimilarRetry = ViewBindings.findChildViewById<Button>(view, 2131362097)
        if (btnErrorSimilarRetry != null) {
            missingId = 2131362824
            val ivSeeAllArrow = ViewBindings.findChildViewById<ImageView>(view, 2131362824)
            if (ivSeeAllArrow != null) {
                missingId = 2131362925
                val layoutSimilar = ViewBindings.findChildViewById<LinearLayout>(view, 2131362925)
                if (layoutSimilar != null) {
                    missingId = 2131362926
                    val layoutSimilarError = ViewBindings.findChildViewById<LinearLayout>(view, 2131362926)
                    if (layoutSimilarError != null) {
                        missingId = 2131363517
                        val progressBarSimilar = ViewBindings.findChildViewById<AVLoadingIndicatorView>(view, 2131363517)
                        if (progressBarSimilar != null) {
                            missingId = 2131363632
                            val rvSimilar = ViewBindings.findChildViewById<FadingEdgeRecyclerView>(view, 2131363632)
                            if (rvSimilar != null) {
                                missingId = 2131363708
                                val similarContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131363708)
                                if (similarContainer != null) {
                                    missingId = 2131363890
                                    val textSimilarHeader = ViewBindings.findChildViewById<TextView>(view, 2131363890)
                                    if (textSimilarHeader != null) {
                                        missingId = 2131364198
                                        val tvSeeAll = ViewBindings.findChildViewById<TextView>(view, 2131364198)
                                        if (tvSeeAll != null) {
                                            missingId = 2131364340
                                            val verticalSimilarTitle = ViewBindings.findChildViewById<VerticalTextView>(view, 2131364340)
                                            if (verticalSimilarTitle != null) {
                                                missingId = 2131364341
                                                val verticalSimilarTitleContainer =
                                                    ViewBindings.findChildViewById<FrameLayout>(view, 2131364341)
                                                if (verticalSimilarTitleContainer != null) {
                                                    val binding = AudiobookBinding(
                                                        view as LinearLayout,
                                                        btnErrorSimilarRetry,
                                                        ivSeeAllArrow,
                                                        layoutSimilar,
                                                        layoutSimilarError,
                                                        progressBarSimilar,
                                                        rvSimilar,
                                                        similarContainer,
                                                        textSimilarHeader,
                                                        tvSeeAll,
                                                        verticalSimilarTitle,
                                                        verticalSimilarTitleContainer
                                                    )
                                                    // Passing this adapter lets the holder take
                                                    // imageManager and config for the inner shelf
                                                    // without storing them itself.
                                                    return SimilarShelfViewHolder(
                                                        adapter = this,
                                                        binding = binding,
                                                        onItemSelected = onItemSelected,
                                                        onItemLongClick = onItemLongClick,
                                                        onRetrySimilarSelected = onRetrySimilarSelected,
                                                        onSimilarPodcastsSeeAllSelected = onSimilarPodcastsSeeAllSelected
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The first matching case wins, in the order loading, disabled, empty, has items, otherwise.
     * For example, with isLoading true and three items, the spinner shows and the items reach the
     * inner list only on a later bind with isLoading false. Each case sets only the views it
     * names, so the other views keep what an earlier bind left.
     */
    override fun onBindViewHolder(holder: SimilarShelfViewHolder, position: Int) {
        when {
            isLoading -> {
                holder.binding.layoutSimilar.hide(null)
                holder.binding.progressBarSimilar.show(null)
                holder.binding.rvSimilar.hide(null)
                holder.binding.layoutSimilarError.hide(null)
            }

            // The disabled case hides the see-all text and arrow and makes layoutSimilar
            // unclickable, without touching similarContainer.
            isDisabled -> {
                holder.binding.progressBarSimilar.show(null)
                holder.binding.layoutSimilarError.hide(null)
                holder.binding.tvSeeAll.hide(null)
                holder.binding.ivSeeAllArrow.hide(null)
                holder.binding.layoutSimilar.isClickable = false
            }

            // An empty state outranks a non-empty items list: the error layout is shown and
            // setProducts is not called.
            isEmptyState -> {
                holder.binding.layoutSimilar.show(null)
                holder.binding.similarContainer.show(null)
                holder.binding.progressBarSimilar.hide(null)
                holder.binding.layoutSimilarError.show(null)
            }

            // The items are passed to rvSimilar's adapter, and that cast relies on it being the
            // ProductListShelfAdapter created in the holder's init.
            items.isNotEmpty() -> {
                holder.binding.layoutSimilar.show(null)
                holder.binding.similarContainer.show(null)
                holder.binding.progressBarSimilar.hide(null)
                holder.binding.layoutSimilarError.hide(null)
                // The see-all text gets its click only here, and whether it is enabled follows
                // config.seeAllEnabled at bind time.
                holder.binding.tvSeeAll.setEnabledAndClick(
                    enabled = config.seeAllEnabled,
                    onClick = BindAction(10, holder, this)
                )
                holder.binding.ivSeeAllArrow.setEnabledAndClick(
                    enabled = !config.seeAllEnabled,
                    onClick = null
                )
                // Clickability is set again because the disabled case turns it off, and the same
                // holder may be rebound.
                holder.binding.layoutSimilar.isClickable = true
                (holder.binding.rvSimilar.adapter as ProductListShelfAdapter).setProducts(items)
            }

            else -> {
                // With no flag set and no items, the section is hidden, but the row still occupies
                // the single adapter position.
                holder.binding.layoutSimilar.hide(null)
                holder.binding.similarContainer.hide(null)
            }
        }
    }
}
