/*
 * Routes ArtistBySetTagActivity callbacks through one Function1, branching on the kind fixed at
 * construction; the argument must be of the type that kind casts to, or the cast throws. Kind 0
 * builds an Artist from a clicked profile and opens an artist screen through the presenter's
 * router, with a config flag choosing which screen. The tag-selection branch resets the
 * presenter's paging state, replaces the selected tags, shows loading, disposes any running
 * artists subscription and starts a new request from page 1.
 */
package filter

import android.os.Bundle
import app.callbacks.ArtistIntentAction
import app.notification2.openActivity
import app.tagcache.TagFilterPresenter
import app.tuned.handlers.InsetsHelper
import com.galraro.data.artist.model.Artist
import com.galraro.data.artist.model.response.ArtistProfile
import com.galraro.data.page.model.Content
import com.galraro.data.tag.model.Tag
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.uniqueproductlist.view.ArtistBySetTagActivity
import androidx.core.view.WindowInsetsCompat
import io.realm.c0_2

// Callbacks of ArtistBySetTagActivity, chosen by kind: 0 opens an artist, 1 applies window insets,
// 2 keeps the saved state, anything else applies a new tag selection.
class ArtistBySetTagHandler(val target: ArtistBySetTagActivity, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        val activity = target
        val value = p
        when (kind) {
            0 -> {
                val artistProfile = value as ArtistProfile
                val presenter = activity.presenter
                val content = artistProfile.content
                // Content is passed on only when the profile has it; otherwise the Artist gets
                // null content.
                val artist = Artist(
                    artistProfile.identity.id,
                    artistProfile.identity.name,
                    artistProfile.image,
                    artistProfile.translations,
                    if (content != null) c0_2.h(presenter.gson, Content::class.java, content) as Content else null
                )
                val router = presenter.router
                // The router config flag picks the screen class; the built artist travels in the
                // ArtistIntentAction.
                val artistScreen =
                    if (router.config.useHpArtistPage) HPArtistActivity::class else ArtistActivity::class
                router.openActivity(artistScreen, false, ArtistIntentAction(artist, 7))
                return Unit
            }
            1 -> {
                val insets = value as WindowInsetsCompat
                InsetsHelper.applyInsets(activity.binding.root, insets)
                return Unit
            }
            2 -> {
                val savedState = value as Bundle
                // Kept on the activity so later code can read the saved state.
                activity.savedInstanceState = savedState
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val tags = value as List<Tag>
                val presenter = activity.presenter
                val selectedTags = presenter.selectedTags
                // Selection and loaded artists are cleared and the page set to 1 before the new
                // tags go in, so each new selection restarts from the first page with no leftover
                // artists.
                selectedTags.clear()
                presenter.artists.clear()
                presenter.page = 1
                selectedTags.addAll(tags)
                presenter.view.showLoading()
                // Disposes the previous subscription so its results do not reach the list built
                // for the new selection.
                presenter.artistsSubscription?.dispose()
                val tagsString = presenter.buildTagsString()
                val tagTypesString = TagFilterPresenter.tagTypesString()
                // The new request uses page 1 and tag strings built from the just-updated
                // selection.
                presenter.artistsRequest = presenter.requestArtists(presenter.page, tagsString, tagTypesString)
                presenter.artistsSubscription = presenter.subscribeToArtists()
                return Unit
            }
        }
    }
}
