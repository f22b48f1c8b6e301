/*
 * Configures a play-from confirmation alert for several search, station, live channel and album
 * screens, given an AlertDialog.Builder as receiver. Every branch sets the same message and the
 * same positive and negative button labels; only the listener objects differ. The kind field
 * decides which listeners are built and which types context, owner, payload and item are cast to.
 * The roles of owner and payload swap between branches, so callers must fill them the way the
 * chosen kind reads them. A wrong argument type fails with ClassCastException when invoke runs,
 * not when the object is built.
 */
package app.search.results

import android.content.Context
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.search.results.PlayFromAlertListener as DialogActionListener
import app.callbacks.DialogActionListener as DialogCancelListener
import app.dialog.DismissClickListener
import app.productpicker.BottomSheetProductPicker
import app.productpicker.RadioDialogClickListener
import app.station.FeedScreen
import app.station.PlaybackDialogListener
import com.galraro.R
import com.galraro.data.album.model.Album
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import com.galraro.data.podcast.model.Episode
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.live.view.LiveChannelActivity
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.search.view.SearchCategoryActivity

/**
 * Fills a confirmation alert; [kind] selects the screen and the listeners
 * attached to its positive and negative buttons.
 */
class AlertContentAction(
    val kind: Int,
    val context: Context,
    val owner: Any?,
    val payload: Any?,
    val item: Any?
) : (Any?) -> Any {

    /**
     * Builds kind 0 for the advanced search results screen: data becomes owner and the
     * MultiActionLambda becomes payload, matching the casts in branch 0. Every other kind goes
     * through the primary constructor.
     */
    constructor(
        context: AdvancedSearchResultsActivity,
        payload: MultiActionLambda,
        data: AdvancedSearchResultsActivity,
        item: Track
    ) : this(kind = 0, context = context, owner = data, payload = payload, item = item)

    /**
     * The builder is changed in place and the dialog is neither created nor shown here; each
     * branch returns Unit.
     */
    override fun invoke(receiver: Any?): Any {
        when (kind) {
            0 -> {
                val builder = receiver as AlertBuilder
                builder.setMessage(R.string.play_from_alert_title)
                // DialogActionListener is the local alias for PlayFromAlertListener in this
                // package, not the one in app.callbacks, which is imported as
                // DialogCancelListener.
                builder.setPositiveButton(
                    R.string.privacy_settings_done_button,
                    DialogActionListener(
                        context as AdvancedSearchResultsActivity,
                        owner as AdvancedSearchResultsActivity,
                        item as Track,
                        2
                    )
                )
                // In this branch only, payload holds the MultiActionLambda and owner holds the
                // activity; kinds 1 to 7 reverse those roles.
                builder.setNegativeButton(
                    R.string.cancel,
                    DismissClickListener(payload as MultiActionLambda, 3)
                )
                return Unit
            }
            1 -> {
                val builder = receiver as AlertBuilder
                builder.setMessage(R.string.play_from_alert_title)
                // Uses the same PlayFromAlertListener as kind 0, but for a podcast Episode on the
                // search screen, with listener code 3.
                builder.setPositiveButton(
                    R.string.privacy_settings_done_button,
                    DialogActionListener(
                        context as SearchActivity,
                        payload as SearchActivity,
                        item as Episode,
                        3
                    )
                )
                builder.setNegativeButton(
                    R.string.cancel,
                    DismissClickListener(owner as MultiActionLambda, 4)
                )
                return Unit
            }
            2 -> {
                val builder = receiver as AlertBuilder
                builder.setMessage(R.string.play_from_alert_title)
                // Kinds 2 and 3 differ only in the code passed to SearchTrackClickListener, 0 or
                // 1, and in the dismiss code, 5 or 6.
                builder.setPositiveButton(
                    R.string.privacy_settings_done_button,
                    SearchTrackClickListener(
                        context as SearchActivity,
                        payload as SearchActivity,
                        item as Track,
                        0
                    )
                )
                // Kinds 0 to 7 pass the caller's MultiActionLambda to DismissClickListener with a
                // code from 3 to 10, one per kind.
                builder.setNegativeButton(
                    R.string.cancel,
                    DismissClickListener(owner as MultiActionLambda, 5)
                )
                return Unit
            }
            3 -> {
                val builder = receiver as AlertBuilder
                builder.setMessage(R.string.play_from_alert_title)
                builder.setPositiveButton(
                    R.string.privacy_settings_done_button,
                    SearchTrackClickListener(
                        context as SearchActivity,
                        payload as SearchActivity,
                        item as Track,
                        1
                    )
                )
                builder.setNegativeButton(
                    R.string.cancel,
                    DismissClickListener(owner as MultiActionLambda, 6)
                )
                return Unit
            }
            4 -> {
                val builder = receiver as AlertBuilder
                builder.setMessage(R.string.play_from_alert_title)
                // The SearchCategoryActivity counterpart of kind 1: an Episode handed to
                // PlayFromAlertListener with code 4.
                builder.setPositiveButton(
                    R.string.privacy_settings_done_button,
                    DialogActionListener(
                        context as SearchCategoryActivity,
                        payload as SearchCategoryActivity,
                        item as Episode,
                        4
                    )
                )
                builder.setNegativeButton(
                    R.string.cancel,
                    DismissClickListener(owner as MultiActionLambda, 7)
                )
                return Unit
            }
            5 -> {
                val builder = receiver as AlertBuilder
                builder.setMessage(R.string.play_from_alert_title)
                // Kinds 5 and 6 mirror kinds 2 and 3 on the category screen, using
                // CategoryTrackClickListener with code 0 or 1.
                builder.setPositiveButton(
                    R.string.privacy_settings_done_button,
                    CategoryTrackClickListener(
                        context as SearchCategoryActivity,
                        payload as SearchCategoryActivity,
                        item as Track,
                        0
                    )
                )
                builder.setNegativeButton(
                    R.string.cancel,
                    DismissClickListener(owner as MultiActionLambda, 8)
                )
                return Unit
            }
            6 -> {
                val builder = receiver as AlertBuilder
                builder.setMessage(R.string.play_from_alert_title)
                builder.setPositiveButton(
                    R.string.privacy_settings_done_button,
                    CategoryTrackClickListener(
                        context as SearchCategoryActivity,
                        payload as SearchCategoryActivity,
                        item as Track,
                        1
                    )
                )
                builder.setNegativeButton(
                    R.string.cancel,
                    DismissClickListener(owner as MultiActionLambda, 9)
                )
                return Unit
            }
            7 -> {
                val builder = receiver as AlertBuilder
                builder.setMessage(R.string.play_from_alert_title)
                // context is passed without a cast here, so any Context works; payload must be the
                // BottomSheetProductPicker and item the station list.
                builder.setPositiveButton(
                    R.string.privacy_settings_done_button,
                    RadioDialogClickListener(
                        context,
                        payload as BottomSheetProductPicker,
                        item as List<Station?>,
                        0
                    )
                )
                builder.setNegativeButton(
                    R.string.cancel,
                    DismissClickListener(owner as MultiActionLambda, 10)
                )
                return Unit
            }
            8 -> {
                val builder = receiver as AlertBuilder
                builder.setMessage(R.string.play_from_alert_title)
                // From kind 8 on, owner is the screen and payload is the chosen content, and
                // cancel uses DialogCancelListener with a code instead of a MultiActionLambda.
                builder.setPositiveButton(
                    R.string.privacy_settings_done_button,
                    PlaybackDialogListener(
                        context,
                        owner as FeedScreen,
                        payload as Station,
                        item as List<Station?>,
                        0
                    )
                )
                // DialogCancelListener is given only a code, 9 here, and no reference to the
                // screen.
                builder.setNegativeButton(
                    R.string.cancel,
                    DialogCancelListener(9)
                )
                return Unit
            }
            9 -> {
                val builder = receiver as AlertBuilder
                builder.setMessage(R.string.play_from_alert_title)
                // Kind 9 matches kind 8, except that item is a String rather than a station list
                // and PlaybackDialogListener receives code 1.
                builder.setPositiveButton(
                    R.string.privacy_settings_done_button,
                    PlaybackDialogListener(
                        context,
                        owner as FeedScreen,
                        payload as Station,
                        item as String,
                        1
                    )
                )
                builder.setNegativeButton(
                    R.string.cancel,
                    DialogCancelListener(10)
                )
                return Unit
            }
            10 -> {
                val builder = receiver as AlertBuilder
                builder.setMessage(R.string.play_from_alert_title)
                // Both context and owner must be the LiveChannelActivity; payload is the LiveShow
                // and item is its LiveChannel.
                builder.setPositiveButton(
                    R.string.privacy_settings_done_button,
                    PlaybackDialogListener(
                        context as LiveChannelActivity,
                        owner as LiveChannelActivity,
                        payload as LiveShow,
                        item as LiveChannel,
                        2
                    )
                )
                builder.setNegativeButton(
                    R.string.cancel,
                    DialogCancelListener(14)
                )
                return Unit
            }
            else -> {
                // Reached for any kind not matched above, including negative values. This
                // PlaybackDialogListener overload takes no code and needs the album's track list
                // as payload and the Album as item.
                val builder = receiver as AlertBuilder
                builder.setMessage(R.string.play_from_alert_title)
                builder.setPositiveButton(
                    R.string.privacy_settings_done_button,
                    PlaybackDialogListener(
                        context as AlbumActivity,
                        owner as AlbumActivity,
                        payload as List<Track>,
                        item as Album
                    )
                )
                builder.setNegativeButton(
                    R.string.cancel,
                    DialogCancelListener(24)
                )
                return Unit
            }
        }
    }
}
