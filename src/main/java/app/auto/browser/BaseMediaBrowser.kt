/*
 * Records the URI of each browse request before handing it to a subclass's loadChildren, so
 * refresh can later ask the music service to reload the children under that same URI.
 */
package app.auto.browser

import android.content.Context
import android.net.Uri
import app.media.BrowserResult
import com.galraro.service.music.MusicPlayerServiceImpl

abstract class BaseMediaBrowser {

    var state: Any? = null

    constructor()

    abstract fun loadChildren(context: Context, requestUri: Uri, result: BrowserResult)

    fun handleRequest(context: Context, requestUri: Uri, result: BrowserResult) {
        this.state = requestUri
        loadChildren(context, requestUri, result)
    }

    fun refresh(service: MusicPlayerServiceImpl) {
        service.notifyChildrenChanged((state as Uri?).toString())
    }

}
