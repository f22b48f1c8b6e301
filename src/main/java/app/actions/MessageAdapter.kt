/*
 * Shows reward messages as swipeable rows in a RecyclerView, with one footer row appended while
 * more items are loading. The public messages list is the only data source: this adapter binds
 * rows from it and MessageViewHolder reads it again by adapter position on taps, so positions in
 * both places refer to the same list. The owner sets loadingMore to show or hide the footer. Each
 * row is styled from the message status and expiry, and its subtitle is a today or yesterday label
 * or a short date, worked out from the creation time.
 */
package app.actions

import com.galraro.R
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.productpicker.FooterViewHolder
import app.collections.ViewBindingLambda
import app.notification2.cancelGlideAndHide
import app.notification2.inflate
import app.notification2.loadImageSafely
import app.notification2.toHtml
import app.notification2.visibleIf
import app.swipe.RecyclerAdapter
import app.swipe.attachPosition
import com.galraro.data.reward.model.RewardMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class MessageAdapter(
        val onItemClick: (RewardMessage) -> Unit,
        val onRemoveClick: (RewardMessage) -> Unit,
        private val footerBinder: (() -> Any)? = null
) :
        RecyclerAdapter<RecyclerView.ViewHolder>() {
    /**
     * When true, getItemCount reserves one extra position after the messages for the footer.
     */
    var loadingMore = false
    val footerAllowed = true
    @JvmField
    val messages = arrayListOf<RewardMessage>()

    /**
     * With 5 messages and loadingMore true the count is 6, and position 5 becomes the footer.
     */
    override fun getItemCount(): Int = messages.size + (if (loadingMore && footerAllowed) 1 else 0)

    /**
     * View type 0 is the footer slot at index messages.size. Every other position is type 1, a
     * message row, which onCreateViewHolder relies on.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == messages.size) 0 else 1
    }

    override fun getEmptyStateId(): Int {
        return R.id.emptyState
    }

    /**
     * Rows are recycled, so every branch below sets alpha and indicator state explicitly so that a
     * previous message's look does not carry over.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MessageViewHolder) {
            val message = messages[position]
            with(holder.binding) {
                valueText.text = message.title
                // Clears the white tint that an expired unread row may have left on this recycled
                // view.
                ivReadStatus.clearColorFilter()
                titleText.text = message.content.toHtml()
                flRedeemed.visibleIf(message.status == RewardMessage.Status.REDEEMED)
                // A redeemed message shows only the redeemed badge, even if it has also expired.
                flExpired.visibleIf(message.isExpired && message.status != RewardMessage.Status.REDEEMED)
                // Redeemed takes priority over expiry and read state: the row is dimmed and the
                // unread indicator is hidden.
                if (message.status == RewardMessage.Status.REDEEMED) {
                    ivReadStatus.cancelGlideAndHide()
                    valueText.setTypeface(null, Typeface.NORMAL)
                    mainRow.alpha = 0.4f
                } else if (message.isExpired && message.status == RewardMessage.Status.UNREAD) {
                    ivReadStatus.loadImageSafely(null)
                    ivReadStatus.setColorFilter(Color.WHITE)
                    valueText.setTypeface(null, Typeface.BOLD)
                    titleText.setTypeface(null, Typeface.NORMAL)
                    mainRow.alpha = 0.4f
                } else if (message.isExpired) {
                    ivReadStatus.cancelGlideAndHide()
                    valueText.setTypeface(null, Typeface.NORMAL)
                    mainRow.alpha = 0.4f
                } else {
                    if (message.status == RewardMessage.Status.UNREAD) {
                        ivReadStatus.loadImageSafely(null)
                        valueText.setTypeface(null, Typeface.BOLD)
                        titleText.setTypeface(null, Typeface.NORMAL)
                        mainRow.alpha = 1f
                    } else {
                        ivReadStatus.cancelGlideAndHide()
                        valueText.setTypeface(null, Typeface.NORMAL)
                        mainRow.alpha = 1f
                    }
                }
                val calendar = Calendar.getInstance()
                calendar.time = message.dateCreated
                val endCalender = Calendar.getInstance()
                // Whole elapsed days, truncated. Created yesterday at 23:00 and viewed at 01:00
                // gives 2 hours, so 0, and the time-of-day check below raises it to 1.
                var diff = TimeUnit.MILLISECONDS.toDays(endCalender.timeInMillis - calendar.timeInMillis).toInt()
                // Milliseconds since midnight for the creation time; hour2 is the same for now.
                val hour1 = calendar[Calendar.HOUR_OF_DAY] * 3600000L + calendar[Calendar.MINUTE] * 60000L +
                        calendar[Calendar.SECOND] * 1000L + calendar[Calendar.MILLISECOND]
                val hour2 = endCalender[Calendar.HOUR_OF_DAY] * 3600000L + endCalender[Calendar.MINUTE] * 60000L +
                        endCalender[Calendar.SECOND] * 1000L + endCalender[Calendar.MILLISECOND]
                // A later time of day of creation than now means the message is from an earlier calendar day
                if (hour1 > hour2) diff += 1
                // 0 days shows the today string and 1 shows yesterday, each with the first letter
                // capitalised in the default locale. Older messages show day/month/two-digit year
                // without leading zeros.
                subtitleText.text = when {
                    diff == 0 -> holder.itemView.context.getString(R.string.text_today).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    diff == 1 -> holder.itemView.context.getString(R.string.text_yesterday).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    else -> SimpleDateFormat("d/M/yy", Locale.ENGLISH).format(message.dateCreated.time)
                }
                itemManager.attachPosition(root, position)
            }
        } else {
            // Footer rows are not bound from data and only trigger the optional footerBinder
            // callback.
            footerBinder?.invoke()
        }
    }

    /**
     * Type 1 builds a message row wired to both click callbacks, and any other type builds the
     * footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view = parent.inflate(R.layout.swipe_item)
            MessageViewHolder(this, view, onItemClick, onRemoveClick)
        } else {
            val view = parent.inflate(R.layout.footer_view)
            FooterViewHolder(view).apply {
                // Sizes the footer to its content, whatever height the inflated layout declared.
                view.layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
                view.requestLayout()
            }
        }
    }
}
