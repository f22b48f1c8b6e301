/*
 * Turns the zipped results of per-language caption requests into content URIs, and pairs a media
 * asset with that list. The array form stores each non-blank caption text in the provider's shared
 * map and builds a content URI that names the language. The two-argument form only pairs its
 * inputs.
 */
package app.videoplayer

import android.content.ContentResolver
import android.net.Uri
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.track.model.response.RawClosedCaptionsString
import com.galraro.service.video.ClosedCaptionsProvider
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

class ClosedCaptionsCombiner : Function<Array<Any>, List<Pair<String, Uri>>>, BiFunction<MediaAsset, List<Pair<String, Uri>>, Pair<MediaAsset, List<Pair<String, Uri>>>> {

  companion object {
    /**
     * These are two instances of the same class: pairCombiner serves as the BiFunction and
     * captionsMapper as the array Function.
     */
    val pairCombiner = ClosedCaptionsCombiner()
    val captionsMapper = ClosedCaptionsCombiner()
  }


  override fun apply(it: Array<Any>): List<Pair<String, Uri>> {

    val captions = it.filterIsInstance<Pair<String?, RawClosedCaptionsString?>>()
    // Blank captions are dropped, so the empty texts given to failed or absent languages produce
    // no entry.
    val nonBlankCaptions = captions.filter { !it.second!!.raw.isBlank() }

    return nonBlankCaptions.map { (language, closedCaptions) ->
      val contentProviderUri = synchronized(ClosedCaptionsProvider.captionsByLanguage) {
        ClosedCaptionsProvider.captionsByLanguage[language!!] = closedCaptions!!.raw

        Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority("com.example.player.closedcaptions")
            .appendQueryParameter("language", language)
            .build()
      }

      Pair(language, contentProviderUri) as Pair<String, Uri>
    }
  }

  override fun apply(mediaAsset: MediaAsset, closedCaptions: List<Pair<String, Uri>>): Pair<MediaAsset, List<Pair<String, Uri>>> {
    return Pair(mediaAsset, closedCaptions)
  }
}
