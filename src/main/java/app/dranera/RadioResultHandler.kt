/*
 * Adapts SocialRadio SDK callbacks to an RxJava SingleEmitter, and each handler ends with exactly
 * one onSuccess or onError. Live show lists become DraneraRadio entries, SDK errors become
 * IllegalStateException, and file results pass through unchanged.
 */
package app.dranera

import app.dispatch4.Logger
import io.reactivex.rxjava3.core.SingleEmitter
import com.galraro.radio.model.SocialRadioError
import com.galraro.radio.model.SocialRadioList
import com.galraro.radio.model.SocialRadioMixtape
import com.galraro.service.music.dranera.model.DraneraRadio
import java.io.File

// type selects the result handled: 0 a live show list, 1 an SDK error, otherwise a file
class RadioResultHandler(private val emitter: SingleEmitter<Any>, private val type: Int) :
    (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (type) {
            // The cast happens before dispatch, so the else branch throws if given null, since it
            // casts to a non-null File.
            0 -> handleConsumerResponse(result as SocialRadioList?)
            1 -> handleError(result as SocialRadioError?)
            else -> handleFileResponse(result as File)
        }
    }

    private fun handleConsumerResponse(response: SocialRadioList?) {
        Logger.log("Dranera RadioSDK -> MSG: get ${response?.items?.size} liveshows")
        Logger.log("Dranera RadioSDK -> MSG: liveshows $response")

        val items = response?.items

        // A null response and a response with null items both end here.
        if (items == null) {
            Logger.logError("Dranera RadioSDK -> ERROR: RadioSDK live show list null")
            val error = IllegalStateException("RadioSDK live show list null")
            emitter.onError(error)
            return
        }

        val tracks = mutableListOf<DraneraRadio>()

        items.forEach { item ->
            val socialRadio = item.item as SocialRadioMixtape?
            val mixId = socialRadio?.mixId
            val title = socialRadio?.title
            val desc = socialRadio?.descr
            val url = socialRadio?.author?.userThumbnail

            // Items whose mixtape is null or has no mixId are dropped, while title, description
            // and thumbnail may stay null. For example, three items with one missing mixId yield a
            // list of two.
            val radioItem = if (mixId != null) DraneraRadio(
                stringIdField = mixId,
                radioTitle = title,
                radioMixDescription = desc,
                radioAuthorImageUrl = url,
            ) else {
                null
            }

            if (radioItem != null) {
                tracks.add(radioItem)
            }
        }
        // If every item was dropped, the Single fails rather than emitting an empty list.
        if (tracks.isEmpty()) {
            Logger.logError("Dranera RadioSDK -> ERROR: RadioSDK draneraRadioList empty")
            val error = IllegalStateException("RadioSDK draneraRadioList empty")
            emitter.onError(error)
            return
        }

        emitter.onSuccess(tracks)
    }

    private fun handleFileResponse(file: File) {
        emitter.onSuccess(file)
    }

    private fun handleError(error: SocialRadioError?) {
        Logger.logError("Dranera RadioSDK -> ERROR: get live show error ${error?.name}")
        // The SDK error's name reaches only the log, not the exception message.
        val e = IllegalStateException("RadioSDK error")

        emitter.onError(e)
    }
}
