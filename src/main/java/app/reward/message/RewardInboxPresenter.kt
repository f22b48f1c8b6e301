package app.reward.message

import android.content.Intent
import android.os.Bundle
import app.base.Presenter
import io.reactivex.rxjava3.disposables.Disposable
import app.notification2.applySchedulers
import app.notification2.subscribeWithCallbacks as subscribeWithHandlers
import usecase.Factory
import app.mapping.RewardRepositoryProvider
import io.reactivex.rxjava3.core.Single
import analytics.AnalyticsTracker
import com.galraro.data.reward.model.RewardMessage
import com.galraro.presentation.reward.view.MessageActivity
import com.galraro.presentation.reward.view.RewardView

/**
 * Presenter for reward messages. The facade must also be a RewardRepositoryProvider, or building
 * the fetch throws ClassCastException.
 */
class RewardInboxPresenter(private val facade: Factory, private val analytics: AnalyticsTracker) : Presenter {

    lateinit var view: RewardView
    var secondaryView: RewardView? = null

    var rewardsObservable: Single<List<RewardMessage>>? = null
    private var rewardsDisposable: Disposable? = null

    var inboxObservable: Single<List<RewardMessage>>? = null
    private var inboxDisposable: Disposable? = null
    val pendingRewards = ArrayList<RewardMessage>()
    var pageSize = 0
    private var page = 1

    override fun onStart() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    fun createRewardsObservable() : Single<List<RewardMessage>>{

        // Reads page and pageSize at call time, so set them before building the fetch.
        val pagedObservable = (facade as RewardRepositoryProvider).rewardRepository.rewardMessageRepository.fetchRewards(page, pageSize)
        return pagedObservable.applySchedulers()
    }

    private fun subscribeRewards(): Disposable? {
        // An empty first page shows the empty view; a later empty page leaves the view untouched.
        // Errors reach the view only on page 1; a failed later page is stepped back to be asked for again.
        return rewardsObservable?.subscribeWithHandlers({
            if(it.isNotEmpty()){
               pendingRewards.addAll(it)
               view.showRewards(it)
            } else if(page == 1){
                view.showEmptyView()
            }
        }, { _ ->
            if(page == 1){
                view.showEmptyView()
                secondaryView?.showError()
            } else {
                page -= 1
            }
        })
    }

    fun loadInitialRewards() {
        // Runs only while no observable exists, so repeat calls do nothing. onResume replaces the
        // observable.
        if(rewardsObservable == null){
            page =1
            pendingRewards.clear()
            view.showLoading()
            rewardsObservable = createRewardsObservable()
            rewardsDisposable = subscribeRewards()
        }
    }

    override fun onPause() {
        // Subscriptions end on pause, but the observables are kept for onResume to use.
        rewardsDisposable?.dispose()
        inboxDisposable?.dispose()
    }

    override fun onResume() {
        // Refetches only while pendingRewards is empty.
        if (pendingRewards.isEmpty()) {
            rewardsObservable = createRewardsObservable()
            view.showLoading()
            rewardsDisposable = subscribeRewards()

            // Both handlers are empty, so inbox results and errors are discarded.
            inboxDisposable = inboxObservable?.subscribeWithHandlers({

            }, {

            })
        }
        // Logged on every resume, whether or not a fetch ran.
        analytics.logEvent(analytics.tracker, "inbox_opened", emptyMap())
    }

    /** The first page is shown in place of the list; later pages are added to it. */
    val isFirstPage: Boolean get() = page == 1

    /** The inbox from its first page again (pull to refresh, or back from a message). */
    fun refresh() {
        rewardsDisposable?.dispose()
        rewardsObservable = null
        loadInitialRewards()
    }

    /** After a failed load the retry button loads the first page again. */
    fun retry() = refresh()

    /** The next page, asked for by the list's footer. */
    fun loadMore() {
        rewardsDisposable?.dispose()
        page += 1
        rewardsObservable = createRewardsObservable()
        rewardsDisposable = subscribeRewards()
    }

    /** Opens the message [messageId]; coming back refreshes the inbox (RewardView.messageLauncher). */
    fun startMessageActivity(messageId: Int) {
        view.messageLauncher.launch(Intent(view.context, MessageActivity::class.java).putExtra("message_id", messageId))
    }

    fun openDetail(message: RewardMessage) = startMessageActivity(message.messageId)

    /**
     * Marks an unread message read (a redeemed or archived one keeps its status), shows the list
     * with its new status, then runs [then] (the row's tap opens the message after this).
     */
    fun markAsRead(message: RewardMessage, then: (() -> Unit)? = null) {
        val repository = (facade as RewardRepositoryProvider).rewardRepository
        repository.updateMessageStatus(message.messageId, RewardMessage.Status.UNREAD, RewardMessage.Status.READ)
            .applySchedulers()
            .subscribeWithHandlers({ status ->
                message.status = status
                view.binding.rvMessages.adapter?.notifyDataSetChanged()
                then?.invoke()
            }, { _ -> then?.invoke() })
    }

    /** The message screen handed back [messageId]'s new status (redeemed there): the row shows it. */
    fun updateMessage(messageId: Int, status: RewardMessage.Status) {
        val adapter = view.binding.rvMessages.adapter as? app.actions.MessageAdapter ?: return
        adapter.messages.filter { it.messageId == messageId }.forEach { it.status = status }
        adapter.notifyDataSetChanged()
    }

    /** The row's delete: the message is archived, then leaves the list; a failed request leaves the row as it is. */
    fun removeMessage(message: RewardMessage) {
        val repository = (facade as RewardRepositoryProvider).rewardRepository
        repository.updateMessageStatus(message.messageId, message.status, RewardMessage.Status.ARCHIVED)
            .applySchedulers()
            .subscribeWithHandlers({ status ->
                message.status = status
                val adapter = view.binding.rvMessages.adapter as? app.actions.MessageAdapter
                if (adapter != null && adapter.messages.remove(message)) adapter.notifyDataSetChanged()
            }, { _ -> })
    }
}
