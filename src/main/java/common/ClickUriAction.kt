package common

import android.view.View
import app.notification2.ViewUtils
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import kotlinx.coroutines.CoroutineScope

/**
 * A tap on a view that carries a link (kind 13: the expanded player's cover with the track's
 * click_uri) opens the link. [extra] is carried along unread.
 */
class ClickUriAction(
    private val playerView: ExpandedPlayerContentView,
    private val uri: String?,
    private val extra: Any?,
    private val kind: Int
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        if (!uri.isNullOrEmpty()) ViewUtils.openLink(playerView.context, uri)
    }
}
