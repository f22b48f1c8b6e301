// Kinds of ViewBindingLambda from another version of the app: no code in this tree creates them (its callers pass
// 10, 11, 14, 22 and 25), and their targets here do this work themselves under other names (the audiobooks row,
// the messages list, the add-product search, the playlist edit sheet and the expandable text). Left out of the build.
package app.collections

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galraro.R
import com.galraro.presentation.common.ExpandableTextView
import com.galraro.presentation.reward.view.RewardView
import com.wang.avi.AVLoadingIndicatorView
import app.binding.ListBinding
import app.productpicker.AddProductSearchView
import app.productpicker.PlaylistEditSheet
import app.audiobook.ui.AuthorAudiobooksViewHolder
import app.ops.ClickAction
import app.notification2.ViewUtils
import app.resources.ResourceUtils
import app.layout.LayoutUtils
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import app.bottomsheet.presenter.AddProductSearchCallback

/**
 * A no-argument function whose kind picks the work done on target. An unknown kind returns Unit;
 * kind 16 returns a binding or throws.
 */
class ViewBindingLambdaOtherVersionKinds(
    val target: Any,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
        // Kind 1 sizes the author's audiobook list against the title block. The list gets the
        // block's width minus one first keyline, so a 400 px block with a 16 px keyline gives a
        // 384 px list. A left fading edge of the same keyline length is added.
        1 -> (target as AuthorAudiobooksViewHolder).let { holder -> with(holder.binding) {
            ViewUtils.applyVerticalText(verticalAudiobooksByAuthorTitle)
            // Measuring with UNSPECIFIED gives the block its natural width. Read before any
            // measure pass, measuredWidth would still be 0.
            titleContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            LayoutUtils.setWidth(rvAudiobooksByAuthor, titleContainer.measuredWidth - ResourceUtils.getDimensionPixelSize(R.dimen.keyline_first_1x, root.context))
            rvAudiobooksByAuthor.isLeftFadingEdgeEnabled = true
            rvAudiobooksByAuthor.setFadingEdgeLength(ResourceUtils.getDimensionPixelSize(R.dimen.keyline_first_1x, root.context))
            Unit
        } }
        // Kind 4 loads the next reward page only when no request is in flight, so repeated
        // triggers while loading do nothing. The offset advances first: offset 20 with page size
        // 20 requests from 40.
        4 -> (target as RewardView).presenter.let { presenter ->
            if (presenter.itemsRequest == null) {
                presenter.offset += presenter.pageSize
                presenter.itemsRequest = presenter.loadItems()
                presenter.itemsDisposable = presenter.subscribeItems()
            }
            Unit
        }
        // Kind 12 pages the add-product search. Artist search and product search each keep their
        // own job, so an artist search in flight blocks only further artist pages.
        12 -> (target as AddProductSearchView).presenter.let { presenter -> with(presenter) {
            val isArtistSearch = presenter.searchByArtist
            val existingJob = if (isArtistSearch) artistSearchJob else searchJob
            if (existingJob == null) {
                // page holds an item offset, not a page number: page 0 with page size 20 becomes
                // 20, and that offset is sent.
                val nextOffset = presenter.page + presenter.pageSize
                presenter.page = nextOffset
                val limit = presenter.pageSize
                val query = presenter.query
                if (isArtistSearch) {
                    artistSearchJob = searchArtistSongs(nextOffset, limit, query)
                    artistSearchDisposable = ViewUtils.subscribe(artistSearchJob!!, AddProductSearchCallback(presenter, 2), AddProductSearchCallback(presenter, 3))
                } else {
                    searchJob = searchProducts(nextOffset, limit, query)
                    searchDisposable = ViewUtils.subscribe(searchJob!!, AddProductSearchCallback(presenter, 0), AddProductSearchCallback(presenter, 1))
                }
            }
            Unit
        } }
        16 -> {
            // Kind 16 inflates the layout without a parent and looks up each required child in
            // turn. The first id not found ends the lookups and becomes the run block's result.
            val view = (target as PlaylistEditSheet).layoutInflater.inflate(R.layout.list, null, false)
            val missingId = run {
                val button = ViewBindingUtils.findChildViewById(view, 2131362147) as Button? ?: return@run 2131362147
                val editText = ViewBindingUtils.findChildViewById(view, 2131362338) as EditText? ?: return@run 2131362338
                val frameLayout = ViewBindingUtils.findChildViewById(view, 2131362469) as FrameLayout? ?: return@run 2131362469
                val firstImage = ViewBindingUtils.findChildViewById(view, 2131362730) as ImageView? ?: return@run 2131362730
                val secondImage = ViewBindingUtils.findChildViewById(view, 2131362750) as ImageView? ?: return@run 2131362750
                val thirdImage = ViewBindingUtils.findChildViewById(view, 2131362866) as ImageView? ?: return@run 2131362866
                val firstLayout = ViewBindingUtils.findChildViewById(view, 2131362978) as LinearLayout? ?: return@run 2131362978
                val root = view as LinearLayout
                val secondLayout = ViewBindingUtils.findChildViewById(view, 2131362992) as LinearLayout? ?: return@run 2131362992
                val thirdLayout = ViewBindingUtils.findChildViewById(view, 2131363071) as LinearLayout? ?: return@run 2131363071
                val fourthLayout = ViewBindingUtils.findChildViewById(view, 2131363165) as LinearLayout? ?: return@run 2131363165
                val loading = ViewBindingUtils.findChildViewById(view, 2131363497) as AVLoadingIndicatorView? ?: return@run 2131363497
                val textView = ViewBindingUtils.findChildViewById(view, 2131364236) as TextView? ?: return@run 2131364236
                // This return leaves invoke itself with the finished binding. The throw below is
                // therefore reached only when a lookup came back null.
                return ListBinding(root, button, editText, frameLayout, firstImage, secondImage, thirdImage, firstLayout,
                    secondLayout, thirdLayout, fourthLayout, loading, textView)
            }
            // The message names the resource of the first id that was not found.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        19 -> (target as ExpandableTextView).let { view -> with(view) {
            var lineEnd = 0
            try {
                val layout = binding.tvShortDescription.layout
                if (layout != null) {
                    // Throws IndexOutOfBoundsException when the layout has fewer lines than
                    // maxLines. The catch then leaves lineEnd at 0.
                    lineEnd = layout.getLineEnd(binding.tvShortDescription.maxLines - 1)
                }
            } catch (e: IndexOutOfBoundsException) {
                // the layout does not have the requested line yet; treat as nothing to split
            }
            // If there is no layout yet, a failed lookup, or a line end at the full length (the
            // whole text fits), the view shows expanded instead of splitting.
            if (lineEnd > 0 && lineEnd < text!!.length) {
                text!!.subSequence(lineEnd, text!!.length).also {
                    binding.tvShortDescriptionEnd.apply {
                        this.text = it
                        // A click on the end view runs ClickAction kind 15 with this view and the
                        // split-off remainder.
                        ViewUtils.setClickAction(this, ClickAction(15, view, it))
                    }
                }
            } else {
                view.showExpanded()
            }
            Unit
        } }
        else -> Unit
        }
    }
}
