/*
 * Runs one of three onboarding actions for the genre screen, chosen by kind. Kind 0 leaves for
 * LandingActivity. Kind 1 does the same when no tags are picked; otherwise it sends the picked tag
 * names to UserRepository.updatePreferredTags. Any other kind reloads the tag list. Each request
 * is stored on the presenter with its disposable and answered through GenreOnboardingCallback,
 * using modes 2 and 3 for the tag update and modes 0 and 1 for the reload.
 */
package app.factory2

import app.base.BaseActivity
import app.contents.ActivityNavigator
import app.login.state.GenreOnboardingCallback
import app.notification2.ViewUtils
import app.single.zip.DoOnSubscribeObservable
import app.utils.ActionDispatcher
import com.galraro.presentation.initialisation.view.GenreOnboardingActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.data.user.UserRepository
import app.collections.CollectionUtils
import java.util.ArrayList

class GenreOnboardingCoroutine(val activity: GenreOnboardingActivity, val kind: Int) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val router = activity.presenter.router
                ViewUtils.navigate(router, LandingActivity::class, false, ActivityNavigator(22))
                // The router is closed only when isLandingActivityInStack returns false; otherwise
                // closeActivity is not called after navigating.
                if (!BaseActivity.isLandingActivityInStack()) {
                    ViewUtils.closeActivity(router)
                }
            }
            1 -> {
                val initialIndex = GenreOnboardingActivity.initialIndex
                val adapter = activity.binding.tagRecycler.adapter as TagSelectionAdapter
                val presenter = activity.presenter
                val list = adapter.selectedTags
                // With nothing selected there is nothing to save, so this step behaves exactly
                // like kind 0.
                if (list.isEmpty()) {
                    val router = presenter.router
                    ViewUtils.navigate(router, LandingActivity::class, false, ActivityNavigator(22))
                    if (!BaseActivity.isLandingActivityInStack()) {
                        ViewUtils.closeActivity(router)
                    }
                } else if (presenter.continueRequest == null) {

                    // This is reached only while continueRequest is null, so a repeat call does
                    // nothing while a stored request is present. The request needs only the tag
                    // names, so they are copied out of the selected tags.
                    val list1 = ArrayList<String>(CollectionUtils.sizeOrDefault(list, 10))
                    for (tag in list) {
                        list1.add(tag.name)
                    }
                    val holder = presenter.facade
                    val single = (holder.userRepository as UserRepository).updatePreferredTags(list1)
                    val dispatcher = ActionDispatcher(presenter, 5)
                    val observable = DoOnSubscribeObservable(single, dispatcher, 1)
                    val request = ViewUtils.toObservable(observable)
                    // The request is stored before subscribing, so the null check above already
                    // sees it on the next call.
                    presenter.continueRequest = request
                    presenter.continueDisposable = ViewUtils.subscribe(
                        request,
                        GenreOnboardingCallback(presenter, 2),
                        GenreOnboardingCallback(presenter, 3)
                    )
                }
            }
            else -> {
                val presenter = activity.presenter
                val disposable = presenter.tagsDisposable
                // The previous tag subscription is disposed before a new load starts, and a null
                // disposable is skipped.
                disposable?.dispose()
                val request = presenter.loadTags(presenter.tagNames)
                presenter.tagsRequest = request
                presenter.tagsDisposable = ViewUtils.subscribe(
                    request,
                    GenreOnboardingCallback(presenter, 0),
                    GenreOnboardingCallback(presenter, 1)
                )
            }
        }
    }
}
