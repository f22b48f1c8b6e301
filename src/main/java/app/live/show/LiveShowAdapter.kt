/*
 * Shows live shows in a RecyclerView: a show live at the current time gets a full-width channel
 * header, and any other show gets a row with its month, day and start time. setShows swaps in a
 * new list and rebinds everything, and getItemViewType decides which holder each position gets.
 * Both kinds of binding end in applyHighlight, which fades the row whose show id equals
 * highlightedId from the highlight color to white. The fade runs once; setting shouldHighlight to
 * true lets it run again on the next bind.
 */
package app.live.show

import com.galraro.R
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.TextHelpers
import app.loader.ImageManager
import app.notification2.dpToPx
import app.util.getForDisplay
import app.notification2.inflate
import app.util.isLiveAt
import app.notification2.screenWidth
import app.util.startTimeMillis
import com.galraro.data.live.model.LiveShow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LiveShowAdapter(val imageManager: ImageManager, val onClickListener: (LiveShow) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list that positions index into; setShows is what refreshes the views after it
     * changes.
     */
    val shows = mutableListOf<LiveShow>()
    /**
     * One-shot flag: cleared after the fade starts, so later binds of the highlighted row do not
     * restart it.
     */
    private var highlightPending = true
    /**
     * Only the most recent fade is kept here, so only that one can be cancelled when its view is
     * rebound.
     */
    private var highlightAnimator: ObjectAnimator? = null
    /**
     * Compared with each bound show's stringIdField to pick the row that fades.
     */
    var highlightedId = ""

    /** Whether the highlighted show's row fades in again on its next bind. */
    var shouldHighlight: Boolean
        get() = highlightPending
        set(value) {
            highlightPending = value
        }

    /**
     * Any type other than the 0 or 1 returned by getItemViewType is rejected by throwing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> LiveChannelViewHolder(this, parent.inflate(R.layout.category_header), onClickListener)
        1 -> LiveShowViewHolder(this, parent.inflate(R.layout.item_shelf_live_show), onClickListener)
        else -> throw IllegalStateException("view type not accepted")
    }

    override fun getItemCount() = shows.size

    // 0: show that is live right now, 1: upcoming show
    override fun getItemViewType(position: Int): Int {
        return if (shows[position].isLiveAt(System.currentTimeMillis())) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val show = shows[position]

        if (holder is LiveChannelViewHolder) {

            holder.binding.run {

                // The cover spans the screen minus 16dp on each side, at 16:9; for example a width
                // of 1000px gives 9000 / 16 = 562px after integer division.
                val width = (root.context.screenWidth() - 2 * root.resources.dpToPx(16))
                val height = width * 9 / 16

                ivCurrentShowCover.run {
                    layoutParams.width = width
                    layoutParams.height = height
                    TextHelpers.setImageAndCheck(this, "ivCurrentShowCover", R.drawable.default_placeholder, this, "ivCurrentShowCover")
                    setBackgroundResource(R.drawable.category_header_bg)
                }

                // The image is loaded only when the banner yields a display value; otherwise the
                // placeholder set above stays.
                root.context.getForDisplay(show.bannerImage)?.let {
                    imageManager.load(TextHelpers.bindLayout(imageManager, rootLayout, it, width), height)
                    imageManager.into(ivCurrentShowCover)
                }

                tvCategoryName.text = root.context.getForDisplay(show.name)
                tvCategoryDescription.text = root.context.getForDisplay(show.description)

                //animation
                applyHighlight(show, root)
            }
        }  else if (holder is LiveShowViewHolder) {
            holder.binding.run {
                nameText.text = root.context.getForDisplay(show.name)
                descriptionText.text = root.context.getForDisplay(show.description)

                // Uses the default time zone, so month, day and time are shown in local time.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = show.startTimeMillis()

                // "MMMM" gives the full month name in the device locale.
                val formatter = SimpleDateFormat("MMMM", Locale.getDefault())
                monthText.text = formatter.format(calendar.time)

                val day = calendar.get(Calendar.DAY_OF_MONTH)
                dayText.text = day.toString()

                // 12-hour clock with a marker, e.g. "7:05 PM".
                val dateTime = SimpleDateFormat("h:mm a", Locale.getDefault()).format(calendar.time)
                timeText.text = dateTime

                //animation
                applyHighlight(show, root)
            }
        }
    }

    /**
     * Replaces the whole list and rebinds every row; the highlight flag is left as it is.
     */
    fun setShows(value: List<LiveShow>) {
        shows.clear()
        shows.addAll(value)
        notifyDataSetChanged()
    }

    /**
     * Every bind resets the view to white, so a recycled view does not keep another show's
     * highlight or fade.
     */
    private fun applyHighlight(show: LiveShow, container: View) = if (highlightedId == show.stringIdField) {
        //setting normal color in the case recycled view was highlighted.
        highlightAnimator?.takeIf { it.target === container }?.cancel()
        container.setBackgroundColor(ContextCompat.getColor(container.context, R.color.colorWhite))

        if (highlightPending) {
            val colorFrom = ContextCompat.getColor(container.context, R.color.colorHighlight)
            val colorTo = ContextCompat.getColor(container.context, R.color.colorWhite)

            // Animates the view's backgroundColor from the highlight color to white over 10000 ms,
            // i.e. 10 seconds.
            highlightAnimator = ObjectAnimator.ofObject(container, "backgroundColor", ArgbEvaluator(), colorFrom, colorTo).apply {
                duration = 10000
                start()
            }
            highlightPending = false
        }
        // Makes this branch yield Unit like the else branch, since the function body is an if
        // expression.
        Unit
    } else {
        highlightAnimator?.takeIf { it.target === container }?.cancel()
        container.setBackgroundColor(ContextCompat.getColor(container.context, R.color.colorWhite))
    }
}
