package app.bottomsheet.facade

import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.station.model.Station
import io.reactivex.rxjava3.functions.Function

/**
 * The product sheet presenter's steps over its facade, picked by [kind]: 0 maps an artist's
 * station to whether it is active (an active station can be started), 1 stores a
 * reloaded audiobook chapter so that its progress is kept and passes it on.
 */
class FacadeFunction(val facade: BottomSheetProductFacadeImpl, val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        0 -> (value as Station).isActive
        else -> {
            val chapter = value as AudiobookChapter
            facade.realmRepository.saveAudiobookChapters(listOf(chapter)).map { chapter }
        }
    }
}
