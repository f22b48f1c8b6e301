package usecases

import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import io.reactivex.rxjava3.functions.Function

/**
 * Puts the audiobook beside its loaded chapters, the pair the audiobook play action starts from
 * (as app.mapping.AlbumTracksMapper does for an album's tracks); [kind] names the caller.
 */
class AudiobookMapper(val audiobook: Audiobook, val kind: Int) : Function<Any, Pair<Audiobook, List<AudiobookChapter>>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(chapters: Any): Pair<Audiobook, List<AudiobookChapter>> = Pair(audiobook, chapters as List<AudiobookChapter>)
}
