package app.dispatch4

import app.product.ProductRepository
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

/**
 * A step of TaskHolder's legacy history migration. Kind 21 follows the save of the local mix as a
 * product, which lists its tracks only by id, and saves the tracks themselves.
 */
class TaskStep(val kind: Int, val holder: TaskHolder, val tracks: List<Track>) : Function<Any, Any> {

    override fun apply(saved: Any): Any = (holder.extra as ProductRepository).saveTracks(tracks)
}
