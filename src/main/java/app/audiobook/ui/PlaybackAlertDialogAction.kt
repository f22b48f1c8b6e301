/*
 * Fills an AlertDialog.Builder for a playback prompt without creating or showing it. The message
 * and both button labels are shared. The selector chooses the audiobook or podcast form: its
 * positive button carries the activities, item, list, position and flag to a
 * SocialRadioClickListener, and its negative button gets a DialogActionListener.
 */
package app.audiobook.ui

import app.ads.LifecycleActivity
import app.callbacks.DialogActionListener
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.podcast.model.Podcast
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import androidx.appcompat.app.AlertDialog.Builder

class PlaybackAlertDialogAction(
    val host: LifecycleActivity,
    val activity: LifecycleActivity,
    val item: Any?,
    val list: List<*>,
    val position: Int?,
    val flag: Boolean,
    val selector: Int
) : (Builder) -> Unit {
    override fun invoke(g1: Builder) {

        g1.setMessage(2131951782)

        // Selector 0 needs AudiobookActivity hosts and an Audiobook; any other value needs
        // PodcastActivity hosts, a Podcast and an ArrayList, or the casts throw while the builder
        // is being filled.
        when (selector) {
            0 -> {
                g1.setPositiveButton(
                    2131951980,
                    SocialRadioClickListener(
                        host as AudiobookActivity,
                        activity as AudiobookActivity,
                        item as Audiobook,
                        list,
                        position,
                        flag,
                        0
                    )
                )

                g1.setNegativeButton(
                    2131951978,
                    DialogActionListener(4)
                )

            }
            else -> {
                g1.setPositiveButton(
                    2131951980,
                    SocialRadioClickListener(
                        host as PodcastActivity,
                        activity as PodcastActivity,
                        item as Podcast,
                        list as ArrayList<*>,
                        position,
                        flag,
                        1
                    )
                )

                // The negative listener number differs from the audiobook branch: 0x17 here and 4
                // there.
                g1.setNegativeButton(
                    2131951978,
                    DialogActionListener(0x17)
                )
            }
        }
    }
}
