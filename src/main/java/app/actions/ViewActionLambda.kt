/*
 * Turns one click into one of many screen actions, picked by an integer id and run against a
 * target object that the class holds untyped. A screen builds a ViewActionLambda from the target
 * and the id and registers it through setOnClick. On each click, invoke branches on the id, casts
 * the target to the type that branch expects and calls into that target's presenter, router,
 * repositories or dialog methods. The id and the target must match, or the cast throws
 * ClassCastException.
 */
package app.actions

import app.productpicker.ActionSheetDialog
import app.productpicker.AddProductSearchView
import app.productpicker.ProductSheet
import app.productpicker.VideoOptionsSheet
import app.notification2.applySchedulers
import app.extensions.createConfirmDialog
import app.notification2.launchActivity
import app.notification2.showKeyboard
import app.notification2.subscribeSafely
import app.feed.view.FeedTabsView
import app.feed.view.RecentFeedSeeAllAction
import filter.TagPickerDialog as DialogHolder
import filter.TagExpandableAdapter
import app.search.results.MultiActionLambda
import app.mapping.ActivityActionHandler
import app.podcast.host.PodcastActivityThunk
import app.premium.PremiumDialog
import app.home.pages.HomePagesFragment
import app.interactors.DownloadsActivityAction
import app.service.ConfirmationDialog
import app.settings.DeleteAccountLambda
import app.settings.SupportSettingsAction
import app.ui.dialog.ArtistContentDialog
import app.ui.dialog.ModalDialog
import app.ui.dialog.NextTrackAdDialog
import app.work2.ProviderFactory
import android.content.Context
import android.view.View
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup
import com.galraro.data.tag.model.Tag
import com.galraro.presentation.feed.view.FollowUserActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.myprofile.view.DeleteAccountActivity
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.otp.view.LanguageSelectionActivity
import com.galraro.presentation.player.view.MovableFloatingView
import com.galraro.presentation.reward.view.RewardView
import com.galraro.radio.SocialRadio
import kotlinx.coroutines.CoroutineScope

/**
 * `$any` is the target of the action, and `$id` selects the branch of invoke. Both are fixed at
 * construction, so one instance always performs the same action.
 */
internal class ViewActionLambda(private val `$any`: Any?, private val `$id`: Int) : suspend (CoroutineScope, View) -> Unit {
    // Its callers hand the target, no completion and the id, as a compiled suspend lambda is built.
    constructor(`$any`: Any?, completion: kotlin.coroutines.Continuation<*>?, `$id`: Int) : this(`$any`, `$id`)

    /**
     * Every branch ignores the clicked View and the scope and works only on `$any`. No branch
     * suspends, so each action finishes within the click.
     */
    override suspend operator fun invoke(`$receiver`: CoroutineScope, it: View) {
        when (`$id`) {
            1 -> (`$any` as RewardView).presenter.refresh()
            // The presenter's search is cleared before the field is emptied and the keyboard is
            // raised, so the user can type a new query at once.
            3 -> (`$any` as AddProductSearchView).apply {
                presenter.clearSearch()
                binding.etSearch.setText("")
                binding.etSearch.showKeyboard()
            }
            4 -> (`$any` as VideoOptionsSheet).dismiss()
            5 -> (`$any` as ProductSheet).dismiss()
            6 -> (`$any` as ActionSheetDialog).dismiss()
            7 -> (`$any` as ConfirmationDialog).dismiss()
            9 -> {
                (`$any` as FeedTabsView).presenter.router.context
                    .launchActivity(FollowUserActivity::class, app.contents.ActivityNavigator(3))
            }
            // Because of the nullable cast, a null target makes the click do nothing, while a
            // target of another type still throws.
            10 -> (`$any` as RecentFeedSeeAllAction?)?.invoke()
            11 -> PremiumDialog(`$any` as Context, false).show()
            // The previous subscription is disposed before the new one is made, so callbacks from
            // an older shelves load are dropped. The observable is kept in request and its
            // subscription in disposable.
            12 -> (`$any` as HomePagesFragment).presenter.apply {
                view.showLoading()
                isLoading = true
                disposable?.dispose()
                val observable = repository.getShelves("TVHomeCarousel").applySchedulers()
                request = observable
                disposable = observable
                    .subscribeSafely({ shelves -> onShelvesLoaded(shelves) },
                        { throwable -> onShelvesError(throwable) })
            }
            13 -> (`$any` as DeleteAccountActivity).createConfirmDialog(DeleteAccountLambda(`$any`, 2))
            14 -> (`$any` as SupportSettingsAction).invoke()
            16 -> (`$any` as LanguageSelectionActivity).run {
                presenter.router.launchActivity(AcceptTermsActivity::class)
            }
            // The selected tags are passed to onSelected first, and the dialog is dismissed after
            // that.
            18 -> (`$any` as DialogHolder).run {
                val view = this
                val adapter = view.binding.list.adapter as TagExpandableAdapter?
                view.onSelected.invoke(
                    if (adapter != null) {
                        // Collect the checked tags of every group
                        val tags = ArrayList<Tag>()
                        // Tags are gathered group by group in adapter order. For example, a group
                        // of three children with selection flags true, false, true contributes its
                        // items 0 and 2.
                        for (group in adapter.groups) {
                            val checkedGroup = group as CheckedExpandableGroup
                            for (i in 0 until checkedGroup.itemCount) {
                                if (checkedGroup.selectedChildren[i]) {
                                    tags.add(checkedGroup.items[i] as Tag)
                                }
                            }
                        }
                        tags
                    } else {
                        // Without an adapter, onSelected still fires, with no tags.
                        emptyList()
                    }
                )
                view.dismiss()
            }
            22 -> (`$any` as MovableFloatingView).run {
                presenter.router.run {
                    // If SocialRadio has no instance or returns no intent, the click starts
                    // nothing.
                    SocialRadio.instance?.getRadioUIIntent(context)?.let { intent ->
                        context.startActivity(intent)
                    }
                }
            }
            23 -> (`$any` as MultiActionLambda?)?.invoke()
            // Ids 24 and 25 run the same thunk.
            24 -> (`$any` as PodcastActivityThunk).invoke()
            25 -> (`$any` as PodcastActivityThunk).invoke()
            26 -> (`$any` as NextTrackAdDialog).dismiss()
            27 -> (`$any` as ModalDialog).run {
                val presenter = this.presenter as ProviderFactory
                val interactor = presenter.interactor
                val token = interactor.authRepository.getToken()
                // A missing token counts as having no offline right, so that case also shows the
                // premium dialog.
                if (token?.hasCatalogueOfflineRight ?: false) {
                    // Seven days in milliseconds when no settings are available
                    val maxDuration = interactor.userRepository.getSettings()?.offlineMaximumDuration ?: 604800000L
                    // The duration comes from the user settings when they exist, and it is stored
                    // before the downloads screen opens.
                    interactor.downloadRepository.setOfflineDuration(maxDuration, true)
                    presenter.router.run {
                        dismiss()
                        // The dialog is always dismissed, but MyDownloadsActivity is launched only
                        // when the router's current activity is not already that screen.
                        if (activity !is MyDownloadsActivity) {
                            context.launchActivity(MyDownloadsActivity::class, DownloadsActivityAction(16))
                        }
                    }
                } else {
                    PremiumDialog(presenter.view.context, false).show()
                }
            }
            28 -> (`$any` as ArtistContentDialog).dismiss()
            else -> (`$any` as ModalDialog).run {
                dismiss()
                PremiumDialog(context, false).show()
            }
        }
    }

    companion object {
        /** Runs [block] on each click of [view], as the feed screens set their header and see-all rows. */
        @JvmStatic
        fun setOnClick(view: View, block: suspend (CoroutineScope, View) -> Unit) =
            app.extensions.ViewExtensions.setOnClick(view, block)
    }
}
