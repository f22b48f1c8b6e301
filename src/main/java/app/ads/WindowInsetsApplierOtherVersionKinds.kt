// WindowInsetsApplier's image form, moved here verbatim: nothing here constructs it (the two
// constructor calls in this version are the insets form), and its subscribe step reads another
// version's image loader (the provider's cache/imageManager, ResultEmitter, EmitterTarget,
// ImageManager.configure); this version's Android Auto provider loads images itself.
package app.ads

import android.content.Context
import android.net.Uri
import app.emitters.ResultEmitter
import app.loader.ImageManager
import app.reactive.SubscribeAction
import app.targets.EmitterTarget
import com.galraro.service.auto.misc.AndroidAutoLocalUriContentProvider

/**
 * Serves either as the window insets listener of a player screen or as the subscribe action
 * that loads an image for [AndroidAutoLocalUriContentProvider]; the fields hold the values
 * of whichever constructor was used.
 */
internal class WindowInsetsApplierOtherVersionKinds : SubscribeAction {

    val owner: Any?
    val target: Any?
    val source: Any?
    val extra: Any?
    val size: Int

    /**
     * Image form: size is the requested image size and extra the optional projection passed to the
     * image manager.
     */
    constructor(provider: AndroidAutoLocalUriContentProvider,
                context: Context,
                uri: Uri,
                size: Int,
                projection: Array<String>?) {
        owner = provider
        target = context
        source = uri
        this.size = size
        extra = projection
    }

    /**
     * Only valid for the image form; owner, target and source are cast to the provider, Context
     * and Uri.
     */
    override fun subscribe(emitter: ResultEmitter) {
        AndroidAutoLocalUriContentProvider.cache
        val loader = (owner as AndroidAutoLocalUriContentProvider).imageManager.value
        loader.setContext(target as Context)
        loader.load((source as Uri).toString())
        ImageManager.configure(loader, size, null, null, extra as Array<String>?, 30)
        ImageManager.into(loader, EmitterTarget(emitter, 2), 1)
    }
}
