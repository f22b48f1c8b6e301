/*
 * Routes several unrelated callbacks through one object whose untyped target is cast differently
 * in each method. The target can be a bundle of notification parameters, a content-provider client
 * for font queries, a presenter whose screen switches to a loading state, a landing presenter that
 * registers active store entitlements, or a RecyclerView or its layout manager. All parameter
 * getters go through getStringParam and return null rather than throwing on missing or malformed
 * values. Calling a method whose expected target type differs from what the object was built with
 * fails with a ClassCastException.
 */
package app.notification

import account.AccountPresenter
import account.SettingsPresenter
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.mapping.CollectionLoader as ProductRepository
import app.actions.ProductCodeAction as ProductIdConsumer
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.galraro.data.album.AlbumRepository
import com.galraro.presentation.myprofile.view.EditProfileActivity
import app.ui.dialog.LoadingDialogHelper
import fonts.FontProviderQuery
import app.notification2.ResultHandler
import app.home.LandingPresenter
import java.util.Arrays
import java.util.MissingFormatArgumentException
import live.channel.LiveShowUpcomingPresenter
import app.login.state.GenreOnboardingPresenter
import app.login.state.PreferencesOnboardingPresenter
import app.single.zip.DoOnSubscribeObservable
import org.json.JSONArray
import org.json.JSONException
import app.otp.presenter.MobileVerifyPresenter
import productlist.ProductListPresenter
import editprofile.EditProfilePresenter
import io.reactivex.rxjava3.functions.Consumer
import androidx.recyclerview.widget.RecyclerView.LayoutManager as RecyclerLayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import app.settings.SettingsView
import app.notification2.ViewUtils

// One class serving many callbacks; `kind` selects which behaviour the shared entry points run.
// (RecyclerView's view-bounds callback, whose members stand below, is package-private in the served
// recyclerview, so this class no longer implements it.)
class NotificationDispatcher(target: Any?, val kind: Int) :
    FontProviderQuery, Consumer<Any>, ReceiveCustomerInfoCallback {

    /**
     * Works on a copy of the given bundle, so later puts or removes on the caller's bundle are not
     * seen here.
     */
    constructor(bundle: Bundle) : this(Bundle(bundle), 15)

    /**
     * Acquires an unstable provider client for the uri, which may be null; close must be called to
     * release it.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri), 21
    )

    /**
     * Mutable and untyped: each method casts it to the type its kind expects.
     */
    var target: Any? = target

    /**
     * Every branch except 7 and 16 switches a screen into a busy state before work starts, and the
     * input is ignored by all of them except 7. Any kind not listed, including the constructors'
     * 15 and 21, falls to the MobileVerifyPresenter branch.
     */
    override fun accept(input: Any) {
        when (kind) {
            4 -> {
                val v = (target as LiveShowUpcomingPresenter).view ?: throw UninitializedPropertyAccessException(VIEW_NOT_INITIALIZED)
                val binding = v.binding
                ViewUtils.hide(binding.liveShowUpcomingList, null)
                ViewUtils.hide(binding.liveShowUpcomingError, null)
                ViewUtils.show(binding.liveShowUpcomingProgressBar, null)
                ViewUtils.hide(binding.tvSeeAllLiveShowUpcoming, null)
                ViewUtils.hide(binding.ivLiveShowUpcomingNavigationArrow, null)
                v.binding.liveShowUpcomingHeader.isClickable = false
            }
            1 -> {
                val v = (target as GenreOnboardingPresenter).view ?: throw UninitializedPropertyAccessException(VIEW_NOT_INITIALIZED)
                val binding = v.binding
                ViewUtils.hide(binding.rvGenre, null)
                ViewUtils.hide(binding.llGenreError, null)
                ViewUtils.show(binding.progressBarGenre, null)
            }
            2 -> {
                val v = (target as PreferencesOnboardingPresenter).view ?: throw UninitializedPropertyAccessException(VIEW_NOT_INITIALIZED)
                val binding = v.binding
                ViewUtils.show(binding.pbDone, null)
                ViewUtils.hide(binding.tvDone, null)
            }
            // The true argument is passed straight to the loading dialog helper along with the
            // view's context.
            22 -> {
                val v = (target as AccountPresenter).view ?: throw UninitializedPropertyAccessException(VIEW_NOT_INITIALIZED)
                LoadingDialogHelper.show(v.context, true)
            }
            23 -> {
                val v = (target as EditProfilePresenter).view as EditProfileActivity?
                    ?: throw UninitializedPropertyAccessException(VIEW_NOT_INITIALIZED)
                val binding = v.binding
                ViewUtils.makeInvisible(binding.buttonDone)
                ViewUtils.show(binding.loadingIndicator, null)
            }
            16 -> {
                // Broadcasts an album count update with is_add_count false, so receivers of this
                // action get a non-add change for the ALBUM type.
                val intent = Intent("com.galraro.android.UPDATE_COUNT_INTENT")
                ViewUtils.putExtras(
                    intent,
                    Pair("update_count_type", "ALBUM"),
                    Pair("is_add_count", false),
                )
                ViewUtils.broadcast((target as AlbumRepository).context, intent)
            }
            25 -> {
                val v = (target as ProductListPresenter).products
                if (v.isEmpty()) throw UninitializedPropertyAccessException(VIEW_NOT_INITIALIZED)
            }
            // Kind 7 simply forwards the input to the target, used as a one-argument function.
            7 -> (target as (Any?) -> Any?).invoke(input)
            24 -> {
                val v = (target as SettingsPresenter).view
                val binding = (v as SettingsView).binding
                ViewUtils.show(binding.pbDownload, null)
                ViewUtils.hide(binding.tvDownloadSize, null)
            }
            else -> {
                val presenterScopeData = (target as MobileVerifyPresenter).view ?: throw UninitializedPropertyAccessException(VIEW_NOT_INITIALIZED)
                // The request subscribes off the main thread; the screen changes on it.
                presenterScopeData.runOnUiThread { presenterScopeData.showVerifying() }
            }
        }
    }

    /**
     * Accepts "1" or any case of "true"; a missing key yields false, because parseBoolean(null) is
     * false.
     */
    fun getBooleanParam(key: String): Boolean {
        val value = getStringParam(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Empty or missing values give null silently, while a non-numeric value such as "12a" is
     * logged with the prefix-stripped key and also gives null.
     */
    fun getIntParam(key: String): Int? {
        val s = getStringParam(key)
        if (TextUtils.isEmpty(s)) return null
        return try {
            Integer.parseInt(s)
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams", "Couldn't parse value of ${stripNotificationPrefix(key)}($s) into an int")
            null
        }
    }

    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    /**
     * Passes selectionArgs into the fixed selection "query = ?", so the first argument is the
     * query text. A null client or a RemoteException both yield null instead of a cursor.
     */
    override fun queryProvider(uri: Uri, projection: Array<String>, selectionArgs: Array<String>): Cursor? {
        val client = (target as ContentProviderClient?) ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    /**
     * A malformed array is logged and treated as absent, so callers fall back to their default.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val raw = getStringParam(key)
        if (TextUtils.isEmpty(raw)) return null
        return try {
            JSONArray(raw)
        } catch (e: JSONException) {
            Log.w("NotificationParams", "Malformed JSON for key ${stripNotificationPrefix(key)}: $raw, falling back to default")
            null
        }
    }

    /**
     * A direct value for key wins. Otherwise key_loc_key names a string resource and key_loc_args
     * supplies format arguments. For example, with no "gcm.n.body", "gcm.n.body_loc_key" =
     * "greeting" and "gcm.n.body_loc_args" = ["3"], the result is getString(id of greeting, "3").
     * A missing resource or too few arguments returns null.
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        getStringParam(key).takeIf { !TextUtils.isEmpty(it) }?.let { return it }
        val locKey = getStringParam("${key}_loc_key")?.takeIf { it.isNotEmpty() } ?: return null
        val resId = resources.getIdentifier(locKey, "string", packageName)
        if (resId == 0) {
            Log.w("NotificationParams", "${stripNotificationPrefix("${key}_loc_key")} resource not found: $key Default value will be used.")
            return null
        }
        // Each array element is turned into a string with optString, so numbers are passed as
        // text.
        val formatArgs: Array<Any>? = getJsonArrayParam("${key}_loc_args")?.let { arr ->
            Array(arr.length()) { i -> arr.optString(i) }
        }
        return if (formatArgs == null) {
            resources.getString(resId)
        } else {
            try {
                resources.getString(resId, *formatArgs)
            } catch (e: MissingFormatArgumentException) {
                Log.w("NotificationParams",
                    "Missing format argument for ${stripNotificationPrefix(key)}: ${Arrays.toString(formatArgs)} Default value will be used.", e)
                null
            }
        }
    }

    /**
     * Only active Play Store entitlements start a purchase; if none are active, or none come from
     * that store, nothing is subscribed.
     */
    override fun onReceived(customerInfo: CustomerInfo) {
        if (customerInfo.entitlements.active.isEmpty()) return
        customerInfo.entitlements.active.values
            .filter { it.store == Store.PLAY_STORE }
            .takeIf { it.isNotEmpty() }
            ?.forEach { info ->
                val productPlanIdentifier = info.productPlanIdentifier
                // The plan is appended after a colon when present, so product "premium" with plan
                // "monthly" becomes "premium:monthly".
                val productId = if (productPlanIdentifier == null) {
                    info.productIdentifier
                } else {
                    "${info.productIdentifier}:$productPlanIdentifier"
                }
                val productsObservable = ((target as LandingPresenter).landingFacade as ProductRepository).subscriptionRepository.purchaseInAppProduct(productId)
                val purchased = DoOnSubscribeObservable(productsObservable, ProductIdConsumer(productId, 2, false), 1)
                // Success handling passes through the first result and errors are only logged, so
                // a failed purchase does not reach the caller.
                ViewUtils.subscribeBy(
                    ViewUtils.applySchedulers(purchased),
                    ResultHandler.passThroughFirst::accept,
                    ResultHandler.logErrorHandler::accept,
                )
            }
    }

    /**
     * Errors fetching customer info are dropped.
     */
    override fun onError(error: PurchasesError) = Unit

    /**
     * Measures to the inner bottom edge: a height of 800 with bottom padding 16 gives 784.
     */
    fun getFreeSpace(): Int {
        val layoutManager = target as RecyclerLayoutManager
        return layoutManager.height - layoutManager.getPaddingBottom()
    }

    fun getItemCount(): Int = (target as RecyclerLayoutManager).getPaddingTop()

    fun getChildAtIndex(index: Int): View? = (target as RecyclerLayoutManager).getChildAt(index)

    /**
     * Includes the bottom margin, so a decorated bottom of 200 with margin 8 gives 208.
     */
    fun getChildBottomOffset(view: View): Int {
        val params = view.layoutParams as LayoutParams
        return (target as RecyclerLayoutManager).getDecoratedBottom(view) + params.bottomMargin
    }

    /**
     * Subtracts the top margin, so a decorated top of 50 with margin 4 gives 46.
     */
    fun getChildTopOffset(view: View): Int {
        val params = view.layoutParams as LayoutParams
        return (target as RecyclerLayoutManager).getDecoratedTop(view) - params.topMargin
    }

    /**
     * Tries the key as given first. Only when a "gcm.n." key is missing does it look for the
     * "gcm.notification." form. So "gcm.n.title" reads "gcm.notification.title" when only that is
     * present, and falls back to the original key (null) when neither exists.
     */
    fun getStringParam(key: String): String? {
        val value = target as Bundle
        val resolvedKey = if (value.containsKey(key) || !key.startsWith("gcm.n.")) {
            key
        } else {
            val alt = if (key.startsWith("gcm.n.")) key.replace("gcm.n.", "gcm.notification.") else key
            if (value.containsKey(alt)) alt else key
        }
        return value.getString(resolvedKey)
    }

    /**
     * Keeps only keys starting with "google.c.a." plus "from". Removing from the copy while
     * iterating the source's key set avoids changing the set being walked.
     */
    fun filterBundle(): Bundle {
        val source = target as Bundle
        return Bundle(source).apply {
            source.keySet().forEach { k ->
                if (!k.startsWith("google.c.a.") && !k.equals("from")) {
                    remove(k)
                }
            }
        }
    }

    /**
     * The detach callback and clearAnimation run before removal, while the child is still
     * attached. removeViewAt is called even when no child exists at that index.
     */
    fun removeChildAt(index: Int) {
        val recyclerView = target as RecyclerView
        recyclerView.getChildAt(index)?.let {
            recyclerView.onChildDetachedFromWindow(it)
            it.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    companion object {
        /**
         * Mirrors the message Kotlin gives for an unset lateinit property.
         */
        private const val VIEW_NOT_INITIALIZED = "lateinit property view has not been initialized"

        /**
         * True when either the short or the long prefix form of the "e" key holds "1".
         */
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean =
            "1" == bundle.getString("gcm.n.e")
                || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))

        /**
         * Drops the six characters of "gcm.n." for log messages, so "gcm.n.title" becomes "title".
         * Keys with the long prefix are left unchanged.
         */
        @JvmStatic
        fun stripNotificationPrefix(key: String): String =
            if (key.startsWith("gcm.n.")) key.substring(6) else key

    }
}
