/*
 * Shows the reward inbox as a paged list with pull-to-refresh, retry, empty and error states. The
 * constructor inflates the layout, takes a presenter from the application subcomponent and sets a
 * page size from the screen height. It also attaches itself as the presenter's view and wires
 * refresh, retry and list callbacks to presenter calls. showLoading, showMessages, showEmptyView
 * and showError each show one of four panels and hide the rest. A result launcher refreshes the
 * list whenever an activity started through it returns.
 */
package com.galraro.presentation.reward.view

import app.actions.MessageAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.notification2.onClick
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.reward.model.RewardMessage
import compat.ColorCompat
import databinding.RewardViewBinding
import app.service.DividerItemDecoration as DividerDecoration
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.reward.message.RewardInboxPresenter
import app.notification2.hideView
import app.notification2.navigationBarHeight
import app.notification2.showView
import app.notification2.statusBarHeight

class RewardView : LifecycleFrameLayout {

    companion object {
        const val DEFAULT_OFFSET: Int = 0
    }

    lateinit var presenter: RewardInboxPresenter

    val binding: RewardViewBinding

    /**
     * Registered on the host activity's result registry and unregistered in dispatchStop.
     */
    val messageLauncher: ActivityResultLauncher<Intent>

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Inflated without attaching, then added as this layout's single child.
        binding = RewardViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        (context.applicationContext as TunedApplication).apply {
            presenter = createSubcomponent().rewardPresenterProvider.get()
        }

        // Full screen height minus the status and navigation bars: 2400 - 80 - 120 gives 2200 px.
        val listHeight = Resources.getSystem().displayMetrics.run {
            heightPixels - context.statusBarHeight() - context.navigationBarHeight()
        }

        // Rounds up so one page fills the list: 2200 / 180 gives 12.2, so 13 items.
        val pageSize = Math.ceil((listHeight / resources.getDimension(R.dimen.itemHeight_Inbox)).toDouble()).toInt()

        // Page size is set here, before the presenter can be asked to load.
        presenter.apply {
            view = this@RewardView
            secondaryView = this@RewardView
            this.pageSize = pageSize
        }

        lifecycleComponents.add(RewardViewWrapper(presenter))

        binding.btnRetry.onClick {
            presenter.retry()
        }

        binding.swipeRefresh.run {
            setProgressBackgroundColorSchemeResource(R.color.colorAccent_Inbox)
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener { presenter.refresh() }
        }

        DividerDecoration(context).also {
            // Throws if the divider drawable cannot be resolved.
            it.setDrawable(ColorCompat.getDrawable(context, R.drawable.divider_leaderboard)!!)
        }.let {
            binding.rvMessages.run {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(it)
                // Callbacks in order: tap marks the item read and then opens its detail, the
                // second only marks read, the third asks for the next page.
                adapter = MessageAdapter(
                    {
                        presenter.markAsRead(it) {
                            presenter.openDetail(it)
                        }
                    },
                    {
                        presenter.markAsRead(it)
                    },
                    {
                        presenter.loadMore()
                    }
                )
            }
        }

        // The context must be a BaseActivity. The callback refreshes whatever the result code.
        messageLauncher =
            (context as BaseActivity).activityResultRegistry.register("${RewardView::class.java.name}_messageLauncher", ActivityResultContracts.StartActivityForResult()) {
                presenter.refresh()
            }
    }

    override fun dispatchStop() {
        super.dispatchStop()
        messageLauncher.unregister()
    }

    /**
     * Unlike the other states, this leaves the swipe-refresh spinner untouched.
     */
    fun showLoading() {
        binding.progressBar.showView()
        binding.rvMessages.hideView()
        binding.layoutLoadingError.hideView()
        binding.layoutRewardEmpty.hideView()
    }

    /**
     * Replaces the adapter's list and redraws all rows; a null loadingMore leaves the adapter's
     * flag as it was.
     */
    fun showMessages(messages: ArrayList<RewardMessage>, loadingMore: Boolean?) {

        binding.swipeRefresh.isRefreshing = false
        binding.progressBar.hideView()
        binding.rvMessages.showView()
        binding.layoutLoadingError.hideView()
        binding.layoutRewardEmpty.hideView()

        (binding.rvMessages.adapter as MessageAdapter).apply {
            this.messages.run {
                clear()
                addAll(messages)
            }
            notifyDataSetChanged()

            loadingMore?.run {
                this@apply.loadingMore = this
            }
        }
    }

    /** A page of the inbox: the first page replaces the list, later pages are added; a full page may have more. */
    fun showRewards(rewards: List<RewardMessage>) {
        // The adapter's list is copied before appending, because showMessages clears that list
        // before adding. A page of 13 with pageSize 13 keeps loading on, while 5 turns it off.
        val shown = if (presenter.isFirstPage) ArrayList(rewards)
        else ArrayList((binding.rvMessages.adapter as MessageAdapter).messages).apply { addAll(rewards) }
        showMessages(shown, rewards.size >= presenter.pageSize)
    }

    /**
     * Stops the refresh spinner and shows only the empty panel.
     */
    fun showEmptyView() {
        binding.swipeRefresh.isRefreshing = false
        binding.progressBar.hideView()
        binding.rvMessages.hideView()
        binding.layoutLoadingError.hideView()
        binding.layoutRewardEmpty.showView()
    }

    /**
     * Stops the refresh spinner and shows only the error panel, whose button calls retry.
     */
    fun showError() {
        binding.swipeRefresh.isRefreshing = false
        binding.progressBar.hideView()
        binding.rvMessages.hideView()
        binding.layoutRewardEmpty.hideView()
        binding.layoutLoadingError.showView()
    }
}
