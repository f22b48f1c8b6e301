package filter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galraro.data.playlist.model.Playlist
import kotlinx.coroutines.CoroutineScope

/**
 * A playlist row's click, long click (index 1) or more button (index 2): hands the row's playlist
 * to [listener]. A null listener, or a row no longer in the list, ignores it.
 */
class FieldAttribute(
    val listener: ((Playlist) -> Unit)?,
    val adapter: PlaylistAdapter,
    val holder: RecyclerView.ViewHolder,
    val index: Int
) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        val position = holder.bindingAdapterPosition
        if (listener == null || position == RecyclerView.NO_POSITION) return
        listener.invoke(adapter.playlistAt(position))
    }
}
