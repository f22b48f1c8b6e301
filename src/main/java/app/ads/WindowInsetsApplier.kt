package app.ads

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.emitters.ResultEmitter
import app.loader.ImageManager
import app.notification2.dimenToPx
import app.notification2.toolbarHeight
import app.notification2.topInset
import app.reactive.SubscribeAction
import app.targets.EmitterTarget
import com.galraro.service.auto.misc.AndroidAutoLocalUriContentProvider

/**
 * Serves either as the window insets listener of a player screen or as the subscribe action
 * that loads an image for [AndroidAutoLocalUriContentProvider]; the fields hold the values
 * of whichever constructor was used.
 */
class WindowInsetsApplier : OnApplyWindowInsetsListener, SubscribeAction {

    val owner: Any?
    val target: Any?
    val source: Any?
    val extra: Any?
    val size: Int

    /**
     * Insets form: owner is the toolbar, target the content view, source the host, extra the
     * optional callback, size a dimension resource.
     */
    constructor(toolbar: View?,
                contentView: View?,
                floatingHost: PlayerLifecycle,
                stateListener: ((WindowInsetsCompat) -> Unit)?,
                @DimenRes marginRes: Int) {
        owner = toolbar
        target = contentView
        source = floatingHost
        extra = stateListener
        size = marginRes
    }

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

    @Suppress("UNCHECKED_CAST")
    override fun onApplyWindowInsets(v: View,
                                     insets: WindowInsetsCompat): WindowInsetsCompat {
        (owner as View?)?.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.topInset()
            it.layoutParams = params
        }

        // Only valid for the insets form; this cast throws when the image constructor was used.
        val host = source as PlayerLifecycle
        (target as View?)?.let {
            val contentParams = it.layoutParams as FrameLayout.LayoutParams
            val toolbarMargin = host.activity.toolbarHeight()
            // The content starts below both the status inset and the toolbar, e.g. 24px inset +
            // 56px toolbar = 80px top margin.
            contentParams.topMargin = toolbarMargin + insets.topInset()
            contentParams.bottomMargin = insets.topInset() + host.activity.resources.dimenToPx(size)
            it.layoutParams = contentParams
        }

        // Child views get the insets explicitly because returning CONSUMED stops the default
        // dispatch from reaching them.
        host.playerView?.let { ViewCompat.dispatchApplyWindowInsets(it, insets) }
        host.bottomNav?.let { ViewCompat.dispatchApplyWindowInsets(it, insets) }
        host.floatingPlayer?.let { ViewCompat.dispatchApplyWindowInsets(it, insets) }
        (extra as ((WindowInsetsCompat) -> Unit)?)?.invoke(insets)
        return WindowInsetsCompat.CONSUMED
    }
}
