/*
 * Runs one of several three-argument callbacks, chosen by kind, and casts its untyped arguments
 * and the captured arg and target to the types that branch expects. Kind 0 handles a track removal
 * on the add-product screen. Kinds 1 and 2 handle a language pick from a ticked options sheet. Any
 * other kind passes a chosen value and caption source to the video player. If kind does not match
 * the objects passed in, the first cast throws a ClassCastException.
 */
package app.productpicker

import kotlin.Function3 as SuspendFunction3
import viewhelpers.trackIdOrNull
import bottomsheet.BottomSheetOption
import media.MediaItem
import app.settings.SettingsView
import app.settings.SupportSettingsView
import captions.CaptionTrack as ClosedCaptionMapBuilder
import com.galraro.data.playlist.model.PlaylistTrack
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity

/**
 * kind picks the branch in invoke, and arg and target carry the objects that branch needs, so each
 * creator must pair them with the matching kind.
 */
class ActionCallbacks(val kind: Int, val arg: Any?, val target: Any?) : SuspendFunction3<Any?, Any?, Any?, Unit> {
    override fun invoke(item1: Any?, item2: Any?, item3: Any?) {
        when (kind) {
            0 -> {
                val listView = item1 as TrackSearchAdapter
                val addItem = item2 as MediaItem
                val removeItems = item3 as List<MediaItem>
                val screen = arg as AddProductDialog
                screen.config.also {
                    // The item is recorded as deselected before the start button is refreshed, so
                    // the button reflects the new selection.
                    screen.deselectedItems.add(addItem)
                    screen.updateStartButton()
                    // Items without a track id map to -1, and every entry uses -1 as its first
                    // field; for example, ids 7 and null give PlaylistTrack(-1, 7) and
                    // PlaylistTrack(-1, -1).
                    val removedTracks = removeItems.map { item -> PlaylistTrack(-1, item.trackIdOrNull() ?: -1) }
                    screen.removeTracks(removedTracks, listView)
                }
            }
            1 -> {
                item1 as TickedOptionsBottomSheet; item2 as BottomSheetOption
                item3 as Int
                val appLanguage = arg as String
                // The language changes only when the current language string does not already
                // contain the picked option's payload; a null payload throws at the !!.
                if (!appLanguage.contains(item2.payload!!)) {
                    val settingsView = target as SettingsView
                    settingsView.presenter.setAppLanguage(item2)
                    settingsView.let {
                        // The analytics event carries the picked payload under the "language" key.
                        it.analytics.logAppsFlyerEvent(it.analytics.context, "language_change", mapOf("language" to item2.payload!!))
                    }
                }
            }
            2 -> {
                item1 as TickedOptionsBottomSheet
                item2 as BottomSheetOption
                item3 as Int
                val appLanguage = arg as String
                // Applies the same containment check as kind 1, but on the support settings screen
                // and without logging an event.
                if (!appLanguage.contains(item2.payload!!))
                    (target as SupportSettingsView).presenter.setAppLanguage(item2)
            }
            else -> {
                item1 as TickedOptionsBottomSheet
                // The String second argument is cast but not used further; the Int third argument
                // is the value handed to setPlayerState.
                item2 as String
                val newValue = item3 as Int
                val source = target as ClosedCaptionMapBuilder
                (arg as PremiumVideoPlayerActivity).run {
                    setPlayerState(newValue, source)
                }
            }
        }
    }
}
