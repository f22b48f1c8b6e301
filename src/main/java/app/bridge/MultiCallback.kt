/*
 * Adapts a single object to several callback interfaces from RxJava, AndroidX activity results,
 * Firebase Crashlytics breadcrumbs, RevenueCat offerings and Glide loaders. The constructor-set
 * kind picks between branches, and the shared target field holds whatever each callback works on.
 * Each method casts target to the type it expects, so callers must pair the right target with the
 * callbacks they wire up. Analytics events reach onEvent only after registerBreadcrumbHandler has
 * stored the handler in target.
 */
package app.bridge

import com.galraro.R




import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import java.io.InputStream
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.work.impl.WorkDatabase



import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zze
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.galraro.presentation.subscription.view.InAppBillingActivity


import app.feed.FollowUserPresenter
import app.feed.RecentFeedPresenter



import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject







import app.premium.IntentActionHandler as BillingIntentSetup
import app.premium.PremiumDialog as UpgradeDialog

import app.notification2.ViewUtils as Extensions

class MultiCallback(val kind: Int): io.reactivex.rxjava3.functions.Consumer<Any>,
    androidx.activity.result.ActivityResultCallback<Any?>, BreadcrumbSource, AnalyticsEventReceiver,
    ReceiveOfferingsCallback, ModelLoaderFactory<Uri, InputStream>, AssetUriLoader.AssetFetcherFactory<InputStream>, LocalUriFetcherFactory<InputStream> {
    /**
     * The only mutable state. A target of the wrong type fails with ClassCastException when the
     * callback runs, not at construction, and registerBreadcrumbHandler replaces whatever was
     * stored here.
     */
    var target: Any? = null

    constructor(target: Any?, kind: Int): this(kind) {
        this.target = target
    }

    constructor(workDatabase: WorkDatabase): this(4) {
        target = workDatabase
    }

    /**
     * Needs a Messenger target. arg1 is always 2, and a RemoteException from send reaches the
     * caller.
     */
    @Throws(RemoteException::class)
    fun sendMessage(code: Int, data: Bundle) {
        val msg = Message.obtain()
        msg.what = code
        msg.arg1 = 2
        msg.data = data
        (target as Messenger).send(msg) }

    @Suppress("UNCHECKED_CAST")
    @Throws(RemoteException::class)
    fun sendMediaList(options: Bundle?, mediaId: String?, pageList: List<*>?) {
        val reply = Bundle()
        reply.putString("data_media_item_id", mediaId)
        reply.putBundle("data_options", options)
        // The notify-options key is written with an explicit null, so it exists with no value.
        reply.putBundle("data_notify_children_changed_options", null)
        // A null pageList leaves the list key out. putParcelableArrayList only takes an ArrayList,
        // so any other list is copied into one first. The unchecked cast assumes the elements are
        // Parcelable.
        if (pageList != null) {
            reply.putParcelableArrayList("data_media_item_list",
                (if (pageList is ArrayList<*>) pageList else ArrayList(pageList)) as ArrayList<Parcelable>?
            )
        }

        // Each media-list reply goes out with what = 3 and arg1 = 2.
        sendMessage(3, reply)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(parameters: Bundle, eventName: String): String {
            // Event "buy" with a bundle holding value=5 gives
            // {"name":"buy","parameters":{"value":5}}. Bundle values are put as they are, and a
            // bundle with no keys gives "parameters":{}.
            val json = JSONObject()
            val params = JSONObject()
            for (key in parameters.keySet()) params.put(key, parameters[key])
            json.put("name", eventName)
            json.put("parameters", params)
            return json.toString()
        }
    }

    /**
     * The result receiver always gets the response code and extras before the activity finishes;
     * a result other than OK is logged. The billing activity's own external-offer handler does it.
     */
    override fun onActivityResult(result: Any?) {
        com.android.billingclient.api.ProxyBillingActivityAccess.onExternalOfferResult(
            target as ProxyBillingActivityV2, result as ActivityResult
        )
    }

    /**
     * The disposable argument is ignored. Kind 28 casts target to FollowUserPresenter, and any
     * other kind casts it to RecentFeedPresenter.
     */
    override fun accept(disposable: Any) {
        // Puts the presenter's view into its loading state when the subscription starts
        when (kind) {
            28 -> (target as FollowUserPresenter).view.also { it.showLoading() }
            else -> (target as RecentFeedPresenter).view.also { it.showLoading() }
        }
    }

    override fun registerBreadcrumbHandler(eventListener: BreadcrumbHandler?) {
        target = eventListener
        // Level 3 is Log.DEBUG, so this message only appears when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<InputStream> {
        return StreamAssetPathFetcher(manager, path)
    }

    override fun build(uri: Uri): DataFetcher<InputStream> {
        return StreamLocalUriFetcher(target as ContentResolver, uri)
    }

    override fun onEvent(eventName: String, parameters: Bundle) {
        // With a null target the event is dropped silently.
        val helper = target as BreadcrumbHandler? ?: return
        try {
            // Event "buy" with an empty bundle gives the breadcrumb
            // $A$:{"name":"buy","parameters":{}}.
            val breadcrumbName = "\$A\$:" + bundleToJson(parameters, eventName)
            // The handler (Crashlytics' core) stamps the breadcrumb with the time since it started.
            helper.handleBreadcrumb(breadcrumbName)
        } catch (ex: JSONException) {
            // A serialization failure only logs a warning, and that event's breadcrumb is skipped.
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
        }
    }

    /**
     * Any offerings error shows the same toast as the case with no packages in onReceived.
     */
    override fun onError(error: PurchasesError) {
        (target as UpgradeDialog).context.let { ctx -> Extensions.showToast(2131952259, ctx, 0) }
    }

    override fun onReceived(offerings: Offerings) {
        // Either a missing current offering or a null or empty package list falls through to the
        // toast.
        val availablePackages = offerings.current?.availablePackages
        val dialog = target as UpgradeDialog
        if (availablePackages != null && availablePackages.isNotEmpty()) {
            val ctx = dialog.context
            // The billing screen is started before the dialog is dismissed, and the context is
            // read from the dialog ahead of that.
            Extensions.startActivity(ctx, InAppBillingActivity::class, false, BillingIntentSetup(false, 0))
            dialog.dismiss()
            return
        }

        val ctx = dialog.context
        Extensions.showToast(2131952259, ctx, 0)
    }

    /**
     * The MultiModelLoaderFactory argument is not used. Both loaders get this object back as their
     * fetcher factory, so their fetches go through buildFetcher or build(uri).
     */
    override fun build(b_: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> {
        return when (kind) {
            // Kind 25 returns an AssetManager-backed factory; every other kind gets UriLoader.
            25 -> AssetUriLoader(target as AssetManager, this)
            else -> UriLoader(this)
        }
    }

    // As Glide's own stream loader factories, nothing is held to release.
    override fun teardown() {}
}
