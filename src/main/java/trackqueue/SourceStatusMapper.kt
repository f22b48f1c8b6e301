package trackqueue

import app.queue.PlayerSource
import com.galraro.data.realm.model.roSourcedTrackProduct
import com.galraro.data.util.ZipStatus
import io.reactivex.rxjava3.functions.Function

/**
 * Makes a saved queue entry's fetched source product the source again (mode 0), played by the system
 * or not as the entry was saved. A source that could not be fetched keeps its failed status.
 */
class SourceStatusMapper(private val entry: roSourcedTrackProduct, private val mode: Int) : Function<Any, Any> {
    override fun apply(status: Any): Any {
        val source = (status as ZipStatus<*>).data as PlayerSource? ?: return status
        source.resetPlayerSource(false, entry.fromSystem)
        return ZipStatus(source, null)
    }
}
