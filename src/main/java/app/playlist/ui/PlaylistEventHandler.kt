/*
 * Turns screen callbacks of the playlist activity into actions, with one handler object for each
 * kind value chosen at construction. Each invoke call casts its single argument to what that kind
 * expects (a dialog builder, a track, a bitmap, a flag, a menu option or window insets). It then
 * configures a dialog, forwards to the activity's presenter or updates activity fields. Every kind
 * returns Unit except the menu kind 7, which returns whether the option was handled. Two options
 * build further handlers: option 17 gives the edit sheet PlaylistReorderHandler kind 4 as
 * onConfirm, and option 18 shows an alert that this class's kind 8 fills in.
 */
package app.playlist.ui

import android.graphics.Bitmap
import com.galraro.data.track.model.Track
import com.galraro.presentation.playlist.view.PlaylistActivity
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.tuned.handlers.InsetsHelper
import androidx.core.view.WindowInsetsCompat
import app.ui.dialog.LoadingDialogHelper.show as showLoader
import bottomsheet.BottomSheetOption
import app.palette.PaletteBuilder
import app.palette.build
import app.palette.getColor
import app.palette.PaletteSwatch
import app.productpicker.PlaylistEditSheet
import app.productpicker.BottomSheetProductPicker
import app.callbacks.SwitchedIntentLambda as TrackSheetAction
import app.notification2.ViewUtils.showAlert as alert
import util.toLanguageOfString

/**
 * [プレイリスト再生画面][PlaylistActivity]の画面イベントをハンドリングするクラス。
 */
class PlaylistEventHandler(
    val activity: PlaylistActivity,
    val kind: Int,
) : (Any?) -> Any {

    /**
     * The argument o has a different type for each kind; a value of the wrong type fails the cast
     * with ClassCastException.
     */
    override fun invoke(o: Any?): Any {
        val b1 = activity
        // z is the handled flag, and only kind 7 returns it; it stays true unless the ordinal
        // matches no branch.
        var z = true
        when (kind) {

            0 -> {
    // Kind 0 fills a builder given by the caller with one positive button, wired to
    // PlaylistActionListener kind 0; because the dialog is not cancelable, a back press or a tap
    // outside does not dismiss it.
    val b2 = o as AlertBuilder
    b2.setMessage(2131952080)
    b2.setPositiveButton(2131951980, PlaylistActionListener(b1, 0))
    b2.setCancelable(false)
    return Unit
            }

            1 -> {
    // The edit list's rows hand over the tapped track: its place in the loaded tracks is selected.
    b1.presenter.onTrackSelected(b1.presenter.tracks.indexOfFirst { it === o })
    return Unit
            }

            2 -> {
    // This uses the same identity lookup as kind 1: a track that is equal but not the same
    // instance yields -1, and removeTrack receives that -1.
    b1.presenter.removeTrack(b1.presenter.tracks.indexOfFirst { it === o })
    return Unit
            }

            3 -> {
    // Kinds 3 and 4 open the same track sheet; the third argument is null here, where
    // PlaylistReorderHandler passes the row's Int.
    BottomSheetProductPicker(
        b1,
        TrackSheetAction(
            o as Track,
            b1,
            null, 16
        )
    ).show()
    return Unit
            }

            4 -> {
    BottomSheetProductPicker(
        b1,
        TrackSheetAction(
            o as Track,
            b1,
            null, 16
        )
    ).show()
    return Unit
            }

            5 -> {
    with(b1) {
        // The accent color of the bitmap's palette replaces accentColor; the current accentColor
        // is passed into getColor together with the swatch.
        accentColor = PaletteBuilder(o as Bitmap)
            .build()
            .getColor(PaletteSwatch.ACCENT, accentColor)
    }
    return Unit
            }

            6 -> {
    // The artwork's load result: a flag, or the loaded bitmap (set); null clears it.
    b1.isSyncPending = o as? Boolean ?: (o != null)
    return Unit
            }

            7 -> {
    val selection = o as BottomSheetOption
    val presenter = b1.presenter
    // The premium flag and the content tier gate options 17 and 18: with premium on, a tier below
    // 2 shows the subscription prompt instead, so tier 1 is prompted and tier 2 goes ahead.
    val isPremiumEnabled: Boolean = presenter.config.premiumEnabled
    val playlistFacade = presenter.playlistFacade
    // Dispatches on the position of the selected menu entry.
    when (selection.ordinal) {
        0 -> presenter.showOptions()
        1 -> presenter.onFollowClick()
        3 -> presenter.onFollowClick()
        // Three ordinals share the play action.
        13, 15, 14 -> presenter.onPlayClick()
        17 -> {
            if (isPremiumEnabled && playlistFacade.getUserContentTier() < 2) {
                presenter.view.showSubscriptionPrompt(true)
            } else {
                val playlist = presenter.playlist
                if (playlist != null) {
                    val view = presenter.view
                    // The sheet gets the English name as its hint; PlaylistReorderHandler kind 4,
                    // passed as onConfirm, falls into that class's rename branch.
                    PlaylistEditSheet(
                        view,
                        playlistId = playlist.id,
                        hint = toLanguageOfString("en", playlist.name),
                        isEditMode = playlist.isVideo,
                        onConfirm = PlaylistReorderHandler(view, 4)
                    ).show()
                }
            }
        }
        18 -> {
            if (isPremiumEnabled && playlistFacade.getUserContentTier() < 2) {
                presenter.view.showSubscriptionPrompt(true)
            } else {
                val playlist = presenter.playlist
                if (playlist != null) {
                    val view = presenter.view
                    playlist.id
                    // The alert's content comes from this class's kind 8, which adds a cancel
                    // button with no listener and a confirm button wired to PlaylistActionListener
                    // kind 1.
                    alert(view, PlaylistEventHandler(view, 8))
                }
            }
        }
        30 -> presenter.updateVisibility()
        31 -> presenter.updateVisibility()
        26 -> presenter.onDownloadClick()
        27 -> presenter.reloadTracks()
        44 -> {
            val playlist = presenter.playlist
            if (playlist != null) {
                // With every track loaded, playback starts at once with the presenter's list.
                // Otherwise this branch sets largePage and pendingRefresh, shows the loader and
                // starts loadTracks, and it does not start playback itself.
                if (presenter.allTracksLoaded) {
                    presenter.router.playPlaylist(playlist, presenter.tracks, isOffline = playlistFacade.isOfflineModeEnabled())
                } else {
                    presenter.largePage = true
                    presenter.pendingRefresh = true
                    showLoader(presenter.view, false)
                    presenter.loadTracks()
                }
            }
        }
        else -> {
            // Unmatched ordinals, including 2, report the option as not handled.
            z = false
        }
    }
    return z
            }

            8 -> {
    val b2 = o as AlertBuilder
    b2.setTitle(2131952798)
    b2.setMessage(2131952797)
    b2.setNegativeButton(2131951979, null)
    b2.setPositiveButton(2131951981, PlaylistActionListener(b1, 1))
    return Unit
            }

            9 -> {
    // Kind 9 hands the insets delivered to the activity to InsetsHelper for the content list.
    InsetsHelper.applyInsets(b1.binding.rvContent, o as WindowInsetsCompat)
    return Unit
            }

            10 -> {
    // Kind 10 repeats kind 5's accent update.
    with(b1) {
        accentColor = PaletteBuilder(o as Bitmap)
            .build()
            .getColor(PaletteSwatch.ACCENT, accentColor)
    }
    return Unit
            }

            else -> {
    // The fallback kind takes only a Boolean or null; null stores null here, while kind 6 turns
    // null into false.
    b1.isSyncPending = o as Boolean?
    return Unit
            }

        }
    }
}
