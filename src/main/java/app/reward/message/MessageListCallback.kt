/*
 * Handles the outcomes of the inbox presenter's requests, with caseIndex fixing which outcome an
 * instance handles. Each branch nulls the presenter field for the request it answers before
 * changing pendingRewards or the view. Loaded pages are appended to pendingRewards and shown, and
 * a removal drops matching entries from that same list.
 */
package app.reward.message

import app.notification2.ViewUtils
import com.galraro.data.reward.model.RewardMessage
import retrofit2.HttpException

class MessageListCallback(@JvmField val presenter: RewardInboxPresenter, @JvmField val caseIndex: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when(caseIndex) {
            0 -> {
                val messageId = p1 as Int
                with(presenter) {
                    inboxObservable = null
                    // Removes every entry with that id, so duplicates go too. An id that is not
                    // present leaves the list unchanged.
                    pendingRewards.removeAll { it.messageId == messageId }
                }
            }
            1 -> {
                 with(presenter) {
                     inboxObservable = null
                     // On failure the list is redrawn as it stands, with null passed for the flag.
                     view.showMessages(pendingRewards, null)
                     ViewUtils.showToast(2131951974, view.context, 0)
                 }
            }
            2 -> {
                val messageList = p1 as List<RewardMessage>
                 with(presenter) {
                     rewardsObservable = null
                     pendingRewards.addAll(messageList)
                     // The flag is true only when the page is full. For example, with pageSize 20
                     // a page of 20 items gives true and a page of 12 gives false.
                     view.showMessages(pendingRewards, messageList.size >= pageSize)
                 }
            }
            else -> {
                val throwable = p1 as Throwable
                with(presenter) {
                    rewardsObservable = null
                    // A 404 is handled as an end of messages rather than as a loading error.
                    if (throwable is HttpException && throwable.code() == 404) {
                        // With nothing loaded yet, the empty layout is shown. Otherwise the loaded
                        // items stay visible with the flag false.
                        if (pendingRewards.isEmpty()) {
                            with(view.binding) {
                                swipeRefresh.isRefreshing = false
                                ViewUtils.hide(progressBar, null)
                                ViewUtils.hide(rvMessages, null)
                                ViewUtils.hide(layoutLoadingError, null)
                                ViewUtils.show(layoutRewardEmpty, null)
                            }
                        } else {
                            view.showMessages(pendingRewards, false)
                        }
                    } else {
                        // Any other failure, including throwables that are not HTTP errors, shows
                        // the error layout and hides the list even when items were loaded.
                        with(view.binding) {
                            swipeRefresh.isRefreshing = false
                            ViewUtils.hide(progressBar, null)
                            ViewUtils.hide(rvMessages, null)
                            ViewUtils.show(layoutLoadingError, null)
                            ViewUtils.hide(layoutRewardEmpty, null)
                        }
                    }
                }
            }
        }
    }
}
