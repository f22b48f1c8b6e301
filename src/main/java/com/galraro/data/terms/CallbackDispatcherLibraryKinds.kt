// The library's own lambdas that R8 merged into CallbackDispatcher: no project code creates these
// kinds (the project builds it for its terms, queue, login, player, sync and parental-control steps).
// Left out of the build for good because they copy the non-public internals of FIDO (kind 15's
// credential call), CleverTap (kind 14's notification bitmap handler), AndroidX ContentInfoCompat
// (kind 8), Google Analytics measurement (event logging), AppCompat (the panel menu presenter
// callback) and Glide (the fading transition factory).
// The lines stand as they were in CallbackDispatcher; `CallbackDispatcher` in them means this class.
package com.galraro.data.terms

import analytics.AnalyticsClient
import analytics.AnalyticsHost
import analytics.EventLogger
import analyticstasks.LogEventTask
import android.content.ClipData
import android.os.Bundle
import android.text.TextUtils
import appcompat.CompatDelegate
import appcompat.PanelState
import com.clevertap.android.sdk.bitmap.BitmapDownloadRequest
import com.clevertap.android.sdk.network.DownloadedBitmap.Status as DownloadStatus
import com.clevertap.android.sdk.network.DownloadedBitmap
import com.clevertap.android.sdk.Utils as BitmapUtils
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.tasks.TaskCompletionSource
import contentinfo.ContentInfoCompatImpl
import datasource.DataSource
import fido.CredentialResultCallback
import fido.FidoClient
import app.tuned.handlers.MultiTypeHandler
import notification.bridge.Logger
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter.Callback as MenuPresenterCallback
import transition.FadeTransition
import transition.NoTransition
import transition.Transition
import transition.TransitionFactory

/**
 * One object plays several callback roles; kind, set by the constructor, names the role, and args
 * holds the one collaborator that role casts to. Calling a method of another role fails with
 * ClassCastException: on an instance built with a ContentInfo, getClip works but build throws,
 * since args is not a FadeTransition.
 */
open class CallbackDispatcherLibraryKinds : TransitionFactory, MenuPresenterCallback, RemoteCall<zzp, Any?>, ContentInfoCompatImpl {

    /**
     * A var because build stores its FadeTransition here on first use.
     */
    @JvmField
    var args: Any? = null
    @JvmField
    val kind: Int

    /**
     * The client is not kept; accept receives its own client when the call runs.
     */
    constructor(client: FidoClient, options: PublicKeyCredentialCreationOptions) {
        kind = 15
        args = options
    }

    constructor(iBitmapDownloadRequestHandler: MultiTypeHandler) {
        kind = 14

        args = iBitmapDownloadRequestHandler
    }

    constructor(contentInfo: ContentInfo) {
        kind = 8
        args = contentInfo
    }

    override fun getClip(): ClipData {
        return (args as ContentInfo).clip
    }

    /**
     * Hands the service a callback built around source, together with the options kept by the
     * kind-15 constructor.
     */
    override fun accept(client: zzp, source: TaskCompletionSource<Any?>) {
        val completionSourceCallback = CredentialResultCallback(source)
        (client.service as zzs).zzc(completionSourceCallback, args as PublicKeyCredentialCreationOptions)
    }

    /**
     * With kind 25, args is an EventLogger: an empty appId logs an "_err" event with origin "auto"
     * at the current time, and any other appId throws. With other kinds, args is an
     * AnalyticsClient: an empty appId only logs a warning, and nothing at all when the client has
     * no host; a present appId posts a LogEventTask to the client's scheduler rather than logging
     * inline.
     */
    fun onEvent(appId: String?, name: String?, bundle: Bundle?) {
        if (kind == 25) {
            val empty = TextUtils.isEmpty(appId)
            val logger = args as EventLogger
            if (!empty) {
                throw IllegalStateException("Unexpected call on client side")
            }
            logger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
        } else {
            val client = args as AnalyticsClient
            if (TextUtils.isEmpty(appId)) {
                val host = client.host
                if (host != null) {
                    val monitor = host.monitor
                    // The monitor is checked before its warnings are used.
                    AnalyticsHost.checkInitialized(monitor)
                    monitor.warnings.log(name, "AppId not known when logging event")
                }
            } else {
                client.scheduler().post(LogEventTask(this, appId, name, bundle))
            }
        }
    }

    /**
     * A closed submenu is traced to its root menu, and the panel owning that root is looked up.
     * Worked: submenu S of root R closes, so toValidate is true, menu becomes R, and the panel of
     * R gets callOnPanelClosed with R and then closePanel(panel, true); when R itself closes,
     * closePanel takes allMenusAreClosing. If no panel is found, nothing happens.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        var menu = menu
        val select = menu.rootMenu
        val toValidate: Boolean = select !== menu

        if (toValidate) {
            menu = select
        }

        val activeModePresenter = args as CompatDelegate
        val panels = activeModePresenter.panels
        var item: PanelState?
        var i = 0
        // s is 0 when panels is null, so the loop breaks before the !! on panels is reached.
        val s = panels?.size ?: 0
        while (true) {
            if (i >= s) {
                item = null
                break
            }
            item = panels!![i]
            if (item != null && item.menu === menu) {
                break
            }
            i++
        }
        if (item != null) {
            if (toValidate) {
                activeModePresenter.callOnPanelClosed(item.featureId, item, select)
                activeModePresenter.closePanel(item, true)
            } else {
                activeModePresenter.closePanel(item, allMenusAreClosing)
            }
        }
    }

    /**
     * Memory-cache hits appear without animation; every other source shares one FadeTransition,
     * made on the first call and kept in args.
     */
    override fun build(dataSource: DataSource): Transition {
        if (dataSource == DataSource.MEMORY_CACHE) {
            return NoTransition.INSTANCE
        }
        if (args == null) {
            args = FadeTransition()
        }
        return args as FadeTransition

    }

    override fun getFlags(): Int {
        return (args as ContentInfo).flags
    }

    override fun getWrapped(): ContentInfo {
        return args as ContentInfo
    }

    /**
     * Only a root menu reports its opening to the window callback, and only while an action bar
     * exists and the delegate is not destroyed; true is returned either way.
     */
    override fun onOpenSubMenu(l: MenuBuilder): Boolean {
        if (l === l.rootMenu) {
            val activeModePresenter = args as CompatDelegate
            if (activeModePresenter.hasActionBar) {
                val custom = activeModePresenter.window.callback
                if (custom != null && !activeModePresenter.destroyed) {
                    // 108 is the support action bar window feature
                    custom.onMenuOpened(108, l)
                }
            }
        }
        return true

    }

    override fun getSource(): Int {
        return (args as ContentInfo).source
    }

    /**
     * A null or blank path, "  " included, skips the handler and yields a NO_IMAGE result with no
     * bitmap; either result then goes through the fallback-icon check with the request's
     * fallbackToAppIcon flag.
     */
    fun handleBitmapDownloadRequest(bitmapDownloadRequest: BitmapDownloadRequest): DownloadedBitmap {
        Logger.log("handling bitmap download request in NotificationBitmapDownloadRequestHandler....")
        val url = bitmapDownloadRequest.bitmapPath

        val fallbackIcon = bitmapDownloadRequest.fallbackToAppIcon
        val context = bitmapDownloadRequest.context

        if (url != null && !url.isBlank()) {
            val bitmap = (args as MultiTypeHandler).handleBitmapDownloadRequest(bitmapDownloadRequest)
            return BitmapUtils.getDownloadedBitmapPostFallbackIconCheck(fallbackIcon, context, bitmap)
        }

        return BitmapUtils.getDownloadedBitmapPostFallbackIconCheck(
            fallbackIcon, context, DownloadedBitmap(null, DownloadStatus.NO_IMAGE, -1L, null)
        )
    }
}
