package app.notification2

import app.extensions.showErrorDialog
import app.util.showExplicitContentMessage

import android.app.Activity
import android.app.PendingIntent
import android.support.v4.media.MediaMetadataCompat
import app.lanranex.MediaType2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.PackageManager
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnLayout
import androidx.core.view.WindowInsetsCompat
import com.galraro.data.util.LocalisedString
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.station.model.Station
import app.single.zip.FlatMapObservable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import kotlin.reflect.KClass
import com.galraro.data.device.model.Device
import com.galraro.data.user.UserDataSource
import localisation.findTranslation
import localisation.localised
import localisation.localisedValue
import extensions.calcHeight
import extensions.calcWidth

/**
 * View, intent, service and Rx helpers shared by the screens. The trailing Int that many callers
 * pass after the optional arguments is the default-argument mask of the compiled calls; it is
 * accepted and not needed.
 */
object ViewUtils {

    // Visibility

    @JvmStatic @JvmOverloads
    fun show(view: View, onShown: (() -> Any?)? = null) {
        view.visibility = View.VISIBLE
        onShown?.invoke()
    }

    @JvmStatic @JvmOverloads
    fun hide(view: View, onHidden: (() -> Any?)? = null) {
        view.visibility = View.GONE
        onHidden?.invoke()
    }

    /** Fades the view out over [duration] ms and then removes it from the layout. */
    @JvmStatic
    fun hide(view: View, duration: Long, onHidden: (() -> Any?)?, mask: Int) {
        fadeOut(view, duration, 0.0f, onHidden)
    }

    @JvmStatic @JvmOverloads
    fun gone(view: View, onGone: (() -> Any?)? = null) = hide(view, onGone)

    @JvmStatic @JvmOverloads
    fun collapse(view: View, onGone: (() -> Any?)? = null) = hide(view, onGone)

    /** Runs [action] once [view] is laid out: at once when it already is. */
    @JvmStatic
    fun afterLayout(view: View, action: () -> Any?) = view.doOnLayout { action() }

    @JvmStatic @JvmOverloads
    fun hideView(view: View, onHidden: (() -> Any?)? = null) = hide(view, onHidden)

    @JvmStatic @JvmOverloads
    fun showView(view: View, onShown: (() -> Any?)? = null) = show(view, onShown)

    @JvmStatic @JvmOverloads
    fun visible(view: View, onShown: (() -> Any?)? = null) = show(view, onShown)

    @JvmStatic @JvmOverloads
    fun makeVisible(view: View, onShown: (() -> Any?)? = null) = show(view, onShown)

    @JvmStatic @JvmOverloads
    fun makeInvisible(view: View, onHidden: (() -> Any?)? = null) {
        view.visibility = View.INVISIBLE
        onHidden?.invoke()
    }

    @JvmStatic fun invisible(view: View) = makeInvisible(view)

    @JvmStatic fun makeGone(view: View) = gone(view)

    @JvmStatic fun goneView(view: View) = gone(view)

    @JvmStatic fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    /** Shows the view and runs [onShown] when [condition] holds; otherwise removes it. */
    @JvmStatic @JvmOverloads
    fun showIf(view: View, condition: Boolean, onShown: (() -> Any?)? = null, mask: Int = 0) {
        if (condition) show(view, onShown) else hide(view)
    }

    @JvmStatic @JvmOverloads
    fun setVisibleIf(view: View, condition: Boolean, onShown: (() -> Any?)? = null, mask: Int = 0) = showIf(view, condition, onShown)

    /** Runs [action] on each click of [view]; null removes the click handler. */
    @JvmStatic
    fun setClickAction(view: View, action: (() -> Any?)?) =
        view.setOnClickListener(action?.let { View.OnClickListener { _ -> it() } })

    /**
     * Enables a player control, or disables and dims it. An enabled control is then wired by
     * [action] (the video player's PlayerViewFactory kinds set the control's own click listener).
     */
    @JvmStatic
    fun setControlEnabled(view: View, enabled: Boolean, action: (() -> Any?)? = null) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
        if (enabled) action?.invoke()
    }

    /** Opens [link] in the app that handles it (DialogClickListener's configured link). */
    @JvmStatic
    fun openLink(context: Context, link: String) = context.openLink(link)

    /** A shown see-all text is underlined as a link when the build asks for it (config.showSeeAllLink). */
    @JvmStatic
    fun applySeeAllStyle(textView: TextView, config: adex.config.AppConfig) {
        if (config.showSeeAllLink) textView.paintFlags = textView.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
    }

    @JvmStatic @JvmOverloads
    fun setViewVisible(view: View, condition: Boolean, onShown: (() -> Any?)? = null) = showIf(view, condition, onShown)

    @JvmStatic @JvmOverloads
    fun setVisible(view: View, visible: Boolean, onShown: (() -> Any?)? = null, mask: Int = 0, unused: Any? = null) =
        showIf(view, visible, onShown)

    @JvmStatic @JvmOverloads
    fun visibleIf(view: View, condition: Boolean, onVisible: (() -> Any?)? = null, onHidden: (() -> Any?)? = null) {
        if (condition) show(view, onVisible) else hide(view, onHidden)
    }

    @JvmStatic @JvmOverloads
    fun fadeIn(view: View, duration: Long = 300L, onEnd: (() -> Any?)? = null, mask: Int = 0, startAlpha: Float = 0f) {
        view.alpha = startAlpha
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).withEndAction { onEnd?.invoke() }.start()
    }

    @JvmStatic
    fun fadeIn(view: View, onEnd: (() -> Any?)?) = fadeIn(view, 300L, onEnd)

    @JvmStatic @JvmOverloads
    fun fadeOut(view: View, duration: Long = 300L, alpha: Float = 0.0f, onEnd: (() -> Any?)? = null) {
        view.animate().alpha(alpha).setDuration(duration).withEndAction {
            view.visibility = View.GONE
            onEnd?.invoke()
        }.start()
    }

    @JvmStatic
    fun fadeOut(view: View, onEnd: (() -> Any?)?) = fadeOut(view, 300L, 0.0f, onEnd)

    @JvmStatic
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A field's text as a string. */
    @JvmStatic fun text(view: TextView): String = view.text.toString()
    @JvmStatic fun getText(view: TextView): String = text(view)

    /** Focuses [view] and opens the soft keyboard for it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

    @JvmStatic fun inflateView(parent: ViewGroup, layoutId: Int): View = inflate(parent, layoutId)

    @JvmStatic
    fun inflate(context: Context, layoutId: Int, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(layoutId, parent, false)

    @JvmStatic
    fun findViewByTag(root: View, tag: String): View? = root.findViewWithTag(tag)

    // Sizes and insets

    @JvmStatic
    fun dpToPx(resources: Resources, dp: Int, mask: Int = 0): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

    @JvmStatic fun dp(resources: Resources, dp: Int): Int = dpToPx(resources, dp)

    /** A duration in milliseconds as "m:ss" or "h:mm:ss"; roundUp counts a started second as whole (the three-argument form takes seconds). */
    fun formatDuration(millis: Long, context: Context, roundUp: Boolean = true, mask: Int = 0): String {
        val seconds = if (roundUp) (millis + 999) / 1000 else millis / 1000
        return if (seconds >= 3600) "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
        else "%d:%02d".format(seconds / 60, seconds % 60)
    }

    /** A length in [seconds], as the API sends an episode's and a chapter's, as their rows show it. */
    fun formatDuration(seconds: Long, context: Context, roundUp: Boolean): String = formatDuration(seconds * 1000, context, roundUp, 0)

    @JvmStatic fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** An image's URI as the car host can load it, through the Android Auto image provider. */
    @JvmStatic fun resolveArtUri(imageUri: android.net.Uri?, context: Context, rounded: Boolean): android.net.Uri? =
        imageUri?.let { com.galraro.service.auto.misc.AndroidAutoLocalUriContentProvider.resolveArtUri(it, rounded) }

    @JvmStatic fun getScreenWidth(context: Context): Int = screenWidth(context)

    @JvmStatic fun getStatusBarHeight(context: Context): Int = statusBarHeight(context)

    @JvmStatic fun getNavigationBarHeight(context: Context): Int = navigationBarHeight(context)

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** A tablet layout is used from a smallest width of 600dp. */
    @JvmStatic
    fun isTablet(owner: Any): Boolean = contextOf(owner).resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Lets [apply] pad [view] by each window insets that reach it (InsetsHelper hands them on),
     * from the padding the view had before the first: repeated insets don't pile up. The insets
     * go on to the view's children.
     */
    @JvmStatic
    fun applyInsets(view: View, apply: (View, WindowInsetsCompat, InitialPadding) -> Any?) {
        val initial = InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> apply(v, insets, initial); insets }
        view.doOnAttach { ViewCompat.requestApplyInsets(it) }
    }

    @JvmStatic
    fun navigationBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** A playback state builder for [session], from its current state when [fromCurrent] is set. */
    @JvmStatic
    fun newPlaybackStateBuilder(session: android.support.v4.media.session.MediaSessionCompat, fromCurrent: Boolean): android.support.v4.media.session.PlaybackStateCompat.Builder =
        session.controller.playbackState?.takeIf { fromCurrent }
            ?.let { android.support.v4.media.session.PlaybackStateCompat.Builder(it) }
            ?: android.support.v4.media.session.PlaybackStateCompat.Builder()

    /** Lays [window] out edge to edge, under the system bars; [mask] is not needed. */
    @JvmStatic
    fun applyWindowMode(window: android.view.Window, mask: Int = 0) =
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)

    /** Runs [action] once [view] is attached to its window. */
    @JvmStatic
    fun bind(view: View, action: () -> Any?) {
        view.doOnAttach { action() }
    }

    /** Hands each progress change of the seek bar (bar, progress, from the user) to [onProgress]. */
    @JvmStatic
    fun bind(seekBar: android.widget.SeekBar, onProgress: (android.widget.SeekBar?, Int, Boolean) -> Any?) =
        seekBar.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: android.widget.SeekBar?, progress: Int, fromUser: Boolean) {
                onProgress(bar, progress, fromUser)
            }
            override fun onStartTrackingTouch(bar: android.widget.SeekBar?) = Unit
            override fun onStopTrackingTouch(bar: android.widget.SeekBar?) = Unit
        })

    /** Dark system bars, with light icons, where [status] / [navigation] is set. */
    @JvmStatic
    fun setDarkIcons(window: android.view.Window, status: Boolean, navigation: Boolean) {
        val controller = androidx.core.view.WindowCompat.getInsetsController(window, window.decorView)
        if (status) controller.isAppearanceLightStatusBars = false
        if (navigation) controller.isAppearanceLightNavigationBars = false
    }

    /** Light system bars, with dark icons, where [status] / [navigation] is set. */
    @JvmStatic
    fun setLightIcons(window: android.view.Window, status: Boolean, navigation: Boolean) {
        val controller = androidx.core.view.WindowCompat.getInsetsController(window, window.decorView)
        if (status) controller.isAppearanceLightStatusBars = true
        if (navigation) controller.isAppearanceLightNavigationBars = true
    }

    @JvmStatic
    fun bottomInset(insets: WindowInsetsCompat): Int =
        insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

    @JvmStatic
    fun topInset(insets: WindowInsetsCompat): Int =
        insets.getInsets(WindowInsetsCompat.Type.systemBars()).top

    /** The action bar height of the theme, 0 when the theme has none. */
    @JvmStatic
    fun toolbarHeight(context: Context): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0
        return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    }

    @JvmStatic fun dimension(dimenId: Int, context: Context): Float = context.resources.getDimension(dimenId)

    /** The part of [view] on screen, in window coordinates. */
    @JvmStatic
    fun visibleRect(view: View): android.graphics.Rect {
        val rect = android.graphics.Rect()
        view.getGlobalVisibleRect(rect)
        return rect
    }

    @JvmStatic fun applyBackground(view: View, background: android.graphics.drawable.Drawable?) { view.background = background }

    @JvmStatic fun applyToolbarBackground(view: View, background: android.graphics.drawable.Drawable?) = applyBackground(view, background)

    @JvmStatic fun applyTabBackground(tabs: View) = applyBackground(tabs, null)

    /** The title of the library tab. */
    @JvmStatic
    fun libraryTabTitle(context: Context, short: Boolean): String = context.getString(com.galraro.R.string.main_tab_library)

    @JvmStatic fun putPair(bundle: Bundle, pair: Pair<String, Any?>) = bundle.putAll(bundleOf(pair))

    @JvmStatic fun putPairs(bundle: Bundle, vararg pairs: Pair<String, Any?>) = bundle.putAll(bundleOf(*pairs))

    // Messages

    @JvmStatic @JvmOverloads
    fun showToast(messageId: Int, context: Context, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, messageId, duration).show()
    }

    @JvmStatic
    fun showToast(messageId: Int, view: View, duration: Int) = showToast(messageId, view.context, duration)

    @JvmStatic
    fun showToast(context: Context, message: CharSequence?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic fun showToastRes(messageId: Int, context: Context, duration: Int) = showToast(messageId, context, duration)

    @JvmStatic fun showToastMessage(context: Context, message: CharSequence?) = showToast(context, message)

    @JvmStatic
    fun showToast(view: View, nullCheckName: String, messageId: Int, duration: Int) =
        showToast(messageId, view.context, duration)

    @JvmStatic
    fun showMessage(messageId: Int, context: Context, duration: Int) = showToast(messageId, context, duration)

    @JvmStatic
    fun showMessage(messageId: Int, view: View, duration: Int) = showToast(messageId, view.context, duration)

    @JvmStatic
    fun showMessage(context: Context, message: CharSequence?) = showToast(context, message)

    // Intents and activities

    @JvmStatic
    fun putExtras(intent: Intent, vararg extras: Pair<String, Any?>): Intent = intent.putExtras(bundleOf(*extras))

    @JvmStatic fun putExtra(intent: Intent, vararg extras: Pair<String, Any?>): Intent = putExtras(intent, *extras)

    @JvmStatic fun addExtras(intent: Intent, vararg extras: Pair<String, Any?>): Intent = putExtras(intent, *extras)

    /** A PendingIntent that broadcasts [intent] to the app's own receiver; immutable, as API 31 requires. */
    @JvmStatic
    fun broadcastPendingIntent(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent =
        PendingIntent.getBroadcast(context, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE)

    /**
     * Builds an alert dialog in the context of [owner] (a Context, View or Fragment), lets
     * [configure] set its title, message and buttons, and shows it.
     */
    @JvmStatic
    fun showAlert(owner: Any, configure: (AlertDialog.Builder) -> Any?): AlertDialog {
        val builder = AlertDialog.Builder(contextOf(owner))
        configure(builder)
        return builder.show()
    }

    private fun contextOf(owner: Any): Context = when (owner) {
        is Context -> owner
        is View -> owner.context
        is androidx.fragment.app.Fragment -> owner.requireContext()
        else -> owner.javaClass.getMethod("getContext").invoke(owner) as Context
    }

    /**
     * Starts [target] from [owner] (a Context, View or Fragment) with the intent that [configure]
     * fills in; [finish] closes the owning activity.
     */
    @JvmStatic @JvmOverloads
    fun launchActivity(owner: Any, target: KClass<out Activity>, finish: Boolean = false,
                       configure: ((Intent) -> Any?)? = null, mask: Int = 0) {
        val context = contextOf(owner)
        val activity = findActivity(context)
        val intent = Intent(context, target.java)
        configure?.invoke(intent)
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (activity ?: context).startActivity(intent)
        if (finish) activity?.finish()
    }

    @JvmStatic
    fun launchActivity(owner: Any, target: KClass<out Activity>, configure: ((Intent) -> Any?)?, mask: Int = 0) =
        launchActivity(owner, target, false, configure)

    @JvmStatic @JvmOverloads
    fun startActivity(owner: Any, target: KClass<out Activity>, finish: Boolean = false,
                      configure: ((Intent) -> Any?)? = null, mask: Int = 0) = launchActivity(owner, target, finish, configure)

    @JvmStatic
    fun startActivity(owner: Any, target: KClass<out Activity>, configure: ((Intent) -> Any?)?, mask: Int = 0) =
        launchActivity(owner, target, false, configure)

    @JvmStatic @JvmOverloads
    fun openActivity(owner: Any, target: KClass<out Activity>, finish: Boolean = false,
                     configure: ((Intent) -> Any?)? = null, mask: Int = 0) = launchActivity(owner, target, finish, configure)

    @JvmStatic
    fun openActivity(owner: Any, target: KClass<out Activity>, configure: ((Intent) -> Any?)?, mask: Int = 0) =
        launchActivity(owner, target, false, configure)

    @JvmStatic @JvmOverloads
    fun navigate(owner: Any, target: KClass<out Activity>, finish: Boolean = false,
                 configure: ((Intent) -> Any?)? = null, mask: Int = 0) = launchActivity(owner, target, finish, configure)

    @JvmStatic @JvmOverloads
    fun navigateTo(owner: Any, target: KClass<out Activity>, finish: Boolean = false,
                   configure: ((Intent) -> Any?)? = null, mask: Int = 0) = launchActivity(owner, target, finish, configure)

    @JvmStatic
    fun navigateTo(owner: Any, target: KClass<out Activity>, configure: ((Intent) -> Any?)?, mask: Int = 0) =
        launchActivity(owner, target, false, configure)

    /** Starts [cls] through [launcher], with the intent that [configure] fills in, so its result comes back there. */
    @JvmStatic @JvmOverloads
    fun launchForResult(activity: Activity, cls: KClass<out Activity>, launcher: ActivityResultLauncher<Intent>,
                        configure: ((Intent) -> Any?)? = null) {
        val intent = Intent(activity, cls.java)
        configure?.invoke(intent)
        launcher.launch(intent)
    }

    @JvmStatic
    fun startActivityForResult(activity: Activity, cls: KClass<out Activity>, launcher: ActivityResultLauncher<Intent>,
                               configure: ((Intent) -> Any?)?) = launchForResult(activity, cls, launcher, configure)

    /** As launchForResult, in the form the login screens' click lambdas call it; [mask] is the call site's defaults mask. */
    @JvmStatic
    fun launchActivity(activity: Activity, cls: KClass<out Activity>, launcher: ActivityResultLauncher<Intent>,
                       configure: (Intent) -> Any?, mask: Int) = launchForResult(activity, cls, launcher, configure)

    /** As launchForResult; [finish] closes [activity] once the screen is started. */
    @JvmStatic
    fun launchForResultWith(activity: Activity, cls: KClass<out Activity>, launcher: ActivityResultLauncher<Intent>,
                            finish: Boolean, configure: (Intent) -> Any?) {
        launchForResult(activity, cls, launcher, configure)
        if (finish) activity.finish()
    }

    /** The form that callers write with [configure] as a trailing lambda. */
    @JvmStatic @JvmName("launchActivityThen")
    fun launchActivity(owner: Any, target: KClass<out Activity>, finish: Boolean, configure: (Intent) -> Any?) =
        launchActivity(owner, target, finish, configure, 0)

    // Deep links

    /**
     * The screens of the app's own links (https://<host>/<segment>/<id>, as ShareProductAction
     * writes them): the first path segment names the screen's class and the extra that takes the
     * second segment. Classes are named so that this helper doesn't build every screen.
     */
    private val deepLinkScreens = mapOf(
        "albums" to ("com.galraro.presentation.album.view.AlbumActivity" to "album_id"),
        "artists" to ("com.galraro.presentation.artist.view.ArtistActivity" to "artist_id"),
        "playlists" to ("com.galraro.presentation.playlist.view.PlaylistActivity" to "playlist_id"),
        "stations" to ("com.galraro.presentation.station.view.StationActivity" to "station_id"),
        "podcasts" to ("com.galraro.presentation.podcast.view.PodcastActivity" to "podcast_id"),
        "audiobooks" to ("com.galraro.presentation.audiobook.view.AudiobookActivity" to "audiobook_id"),
        "profiles" to ("com.galraro.presentation.profile.view.ProfileActivity" to "profile_id"),
        "contents" to ("com.galraro.presentation.contents.view.ContentActivity" to "content_key"),
        "profile" to ("com.galraro.presentation.myprofile.view.MyProfileActivity" to "")
    )

    /** The popups of the app's own links ("/pop/premium"), shown over [Activity] by their Context constructor. */
    private val deepLinkPopups = mapOf("premium" to "app.premium.PremiumDialog")

    /** Routes the link [destination] (see [openDeepLink]); [mask] is not needed. */
    @JvmStatic
    fun navigateTo(activity: Activity, mask: Int, destination: String): Boolean = openDeepLink(activity, Uri.parse(destination))

    /**
     * Opens the app's own link [uri] on its screen, started from [activity] with "start_from_deeplink"
     * set. A link of another scheme is read as https on the app's host, and a bare path such as a
     * stored "/pop/premium" is the app's own. Returns false for another host, an unknown screen or
     * an id that a numeric screen can't read ("/albums/abc").
     */
    @JvmStatic
    fun openDeepLink(activity: Activity, uri: Uri): Boolean {
        // 2131952931 is the app's own host name
        val host = activity.getString(2131952931)
        var link = uri
        if (link.scheme != null && link.scheme != "http" && link.scheme != "https") {
            link = Uri.parse(link.toString().replaceFirst("${link.scheme}://", "https://$host/"))
        }
        if (!link.host.isNullOrEmpty() && link.host != host) return false
        val segments = link.pathSegments
        val segment = segments.firstOrNull() ?: return false
        val id = segments.getOrNull(1)
        if (segment == "pop") {
            val popup = deepLinkPopups[id] ?: return false
            (Class.forName(popup).getConstructor(Context::class.java).newInstance(activity) as android.app.Dialog).show()
            return true
        }
        val (screen, extra) = deepLinkScreens[segment] ?: return false
        val intent = Intent().setClassName(activity, screen).putExtra("start_from_deeplink", true)
        when {
            extra.isEmpty() -> Unit
            id == null -> return false
            extra == "content_key" -> intent.putExtra(extra, id)
            // A profile link carries the username when the profile has one, else its id.
            segment == "profiles" && id.toIntOrNull() == null -> intent.putExtra("profile_username", id)
            else -> intent.putExtra(extra, id.toIntOrNull() ?: return false)
        }
        activity.startActivity(intent)
        return true
    }

    // Services and broadcasts

    @JvmStatic @JvmOverloads
    fun bindService(context: Context, service: KClass<*>, connection: ServiceConnection, flags: Int = Context.BIND_AUTO_CREATE): Boolean =
        context.bindService(Intent(context, service.java), connection, flags)

    @JvmStatic @JvmOverloads
    fun startService(context: Context, service: KClass<*>, configure: ((Intent) -> Any?)? = null) {
        val intent = Intent(context, service.java)
        configure?.invoke(intent)
        context.startService(intent)
    }

    @JvmStatic
    fun startServiceWith(owner: Any, service: KClass<*>, configure: ((Intent) -> Any?)?) = startService(contextOf(owner), service, configure)

    @JvmStatic fun launchService(context: Context, service: KClass<*>, configure: (Intent) -> Any?) = startService(context, service, configure)

    /** Sends the service a command: starts [service] with the intent that [configure] fills in, from [owner]'s context. */
    @JvmStatic
    fun withService(owner: Any, service: KClass<*>, configure: ((Intent) -> Any?)?) = startService(contextOf(owner), service, configure)

    @JvmStatic
    fun runWithService(owner: Any, service: KClass<*>, configure: ((Intent) -> Any?)?) = startService(contextOf(owner), service, configure)

    /** The bottom bar's title of the Connect tab: the landing screen's Connect page title ([reversed] keeps the same title). */
    @JvmStatic
    fun labelFor(context: Context, reversed: Boolean): String = context.getString(com.galraro.R.string.landing_activity_text_2)

    /** Opens [target] unless it is already the screen in front, as the bottom navigation's tabs do. */
    @JvmStatic
    fun launchIfNotCurrent(context: Context, target: KClass<out Activity>, configure: (Intent) -> Any?) {
        if (!target.java.isInstance(findActivity(context))) launchActivity(context, target, false, configure)
    }

    /** The activity that [context] is or wraps, or null for an application or service context. */
    @JvmStatic
    tailrec fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is android.content.ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    /** Closes the activity that [owner] (a Context, View or Fragment) belongs to. */
    @JvmStatic
    fun finishActivity(owner: Any) { findActivity(contextOf(owner))?.finish() }

    @JvmStatic fun closeActivity(owner: Any) = finishActivity(owner)

    @JvmStatic fun sendToService(context: Context, service: KClass<*>, configure: ((Intent) -> Any?)?) = startService(context, service, configure)

    @JvmStatic fun sendServiceCommand(context: Context, service: KClass<*>, configure: ((Intent) -> Any?)?) = startService(context, service, configure)

    @JvmStatic
    fun stopService(context: Context, service: KClass<*>) {
        context.stopService(Intent(context, service.java))
    }

    @JvmStatic
    fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) = registerReceiverCompat(context, receiver, filter)

    /** The app's own broadcasts (LOSS_OF_NETWORK, DEEPLINK, ...) are sent with its package set. */
    @JvmStatic
    fun registerAppReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        registerReceiverCompat(context, receiver, filter)

    @JvmStatic @JvmOverloads
    fun sendBroadcast(context: Context, action: String, configure: ((Intent) -> Any?)? = null) {
        val intent = Intent(action).setPackage(context.packageName)
        configure?.invoke(intent)
        context.sendBroadcast(intent)
    }

    @JvmStatic
    fun sendBroadcastIntent(context: Context, intent: Intent) = context.sendBroadcast(intent.setPackage(context.packageName))

    // Locale

    @JvmStatic
    fun getAppLocale(context: Context): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()

    @JvmStatic fun currentLocale(context: Context): Locale = getAppLocale(context)

    /** Makes [language] the default locale and the locale of the app's resources. */
    @JvmStatic
    fun setLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /** The application's manifest meta-data value under [name], or null. */
    @JvmStatic
    fun getMetaData(context: Context, name: String): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString(name)

    /** A context whose resources are those of [language]. */
    @JvmStatic
    fun createLocalizedContext(context: Context, language: String): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(language))
        return context.createConfigurationContext(configuration)
    }

    // Rx

    /** A screen's request: run off the main thread, delivered on it, and shared, so a resubscribe after a pause gets the same result. */
    @JvmStatic
    fun <T : Any> track(single: Single<T>): Single<T> = applySchedulers(single).cache()

    @JvmStatic
    fun <T : Any> applySchedulers(single: Single<T>): Single<T> =
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun applySchedulers(completable: Completable): Completable =
        completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> observeOnMain(single: Single<T>): Single<T> = single.observeOn(AndroidSchedulers.mainThread())

    /** The request, handing its failure to the handler before the subscriber gets it. */
    @JvmStatic
    fun <T : Any> withErrorHandler(single: Single<T>, handler: io.reactivex.rxjava3.functions.Consumer<Throwable>): Single<T> =
        single.doOnError(handler)

    @JvmStatic @JvmOverloads
    fun <T : Any> subscribe(single: Single<T>, onSuccess: (T) -> Any?, onError: ((Throwable) -> Any?)? = null, mask: Int = 0): Disposable =
        single.subscribe({ onSuccess(it) }, { onError?.invoke(it) })

    @JvmStatic @JvmOverloads
    fun <T : Any> subscribeBy(single: Single<T>, onSuccess: (T) -> Any?, onError: ((Throwable) -> Any?)? = null, mask: Int = 0): Disposable =
        subscribe(single, onSuccess, onError)

    @JvmStatic @JvmOverloads
    fun <T : Any> subscribeWith(single: Single<T>, onSuccess: (T) -> Any?, onError: ((Throwable) -> Any?)? = null): Disposable =
        subscribe(single, onSuccess, onError)

    @JvmStatic
    fun <T : Any> subscribeWithCallbacks(single: Single<T>, onSuccess: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
        subscribe(single, onSuccess, onError)

    /** As subscribeWith, for a presenter's stored request of any element type; with no request there is no subscription. */
    @JvmStatic @JvmName("subscribeStored")
    fun subscribeWith(single: Single<*>?, onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable? =
        single?.let { subscribe(it as Single<Any>, onSuccess, onError) }

    /**
     * Marks a playlist or station result, or each one of a list result, as locked when its
     * content tier is above [tier], the user's (null, as with no user signed in, counts as 0).
     * Nothing is dropped.
     */
    @JvmStatic
    fun filterByContentTier(source: SingleSource<*>, tier: Int?): FlatMapObservable =
        FlatMapObservable(source, Function<Any, SingleSource<Any>> { result ->
            ((result as? List<*>) ?: listOf(result)).forEach {
                if (it is Playlist) it.initIsTierLocked(tier) else if (it is Station) it.initIsTierLocked(tier)
            }
            Single.just(result)
        }, 0)

    /** A pending request of any element type (a presenter's Single<*> field) to its two handlers. */
    @Suppress("UNCHECKED_CAST")
    fun Single<*>.subscribeWithHandlers(onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable =
        subscribe(this as Single<Any>, onSuccess, onError)

    @JvmStatic
    fun <T : Any> subscribeSafe(single: Single<T>, onSuccess: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
        subscribe(single, onSuccess, onError)

    @JvmStatic
    fun <T : Any> singleFrom(callable: () -> T): Single<T> = Single.fromCallable(callable)

    /** Registers [device] on the account that [single] logged in, then passes on its result. */
    @JvmStatic
    fun saveDevice(single: Single<*>, device: Device, users: UserDataSource): Single<Any> =
        single.flatMap { result -> users.authenticateDevice(device).map { result } }

    // Localised texts (see localisation.findTranslation)

    @JvmStatic
    fun localise(context: Context, translations: List<LocalisedString>?): String? = context.localisedValue(translations)

    @JvmStatic
    fun localised(context: Context, translations: List<LocalisedString>?): String = context.localised(translations)

    /** The text in [language] (a code such as "en" or "en_gb"), with the same fallbacks. */
    @JvmStatic
    fun getTranslation(language: String?, translations: List<LocalisedString>): String? =
        findTranslation(language.orEmpty(), translations)

    // A stakkar as the music service's session metadata carries it (read by Stakkar.fromMediaMetadata)

    @JvmStatic
    fun getStakkarId(metadata: MediaMetadataCompat): Int = metadata.getLong("stakkar_id").toInt()

    @JvmStatic
    fun getPublisherImage(metadata: MediaMetadataCompat): String? = metadata.getString("publisher_image")

    @JvmStatic
    fun getPublisherName(metadata: MediaMetadataCompat): String? = metadata.getString("publisher_name")

    @JvmStatic
    fun getMediaType(metadata: MediaMetadataCompat): MediaType2 = metadata.mediaType

    // Search results (app.search.results)

    /** The view with [id] under [root], or null when the layout has none. */
    @JvmStatic
    fun findViewOrNull(root: View, id: Int): View? = root.findViewById(id)

    /** Tells the user that the tapped content needs a higher subscription tier. */
    @JvmStatic
    fun showTieredFeature(context: Context) = showToast(com.galraro.R.string.msg_tiered_feature, context)

    /** Tells the user that explicit content is not allowed for this profile. */
    @JvmStatic
    fun showExplicitWarning(context: Context) = showToast(com.galraro.R.string.msg_explicit_not_allowed, context)

    @JvmStatic
    fun showErrorExplicitable(context: Context) = showExplicitWarning(context)

    /** Starts [intent]; when no app handles it, nothing opens and the miss is logged. */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            android.util.Log.w("ViewUtils", "No activity handles $intent", e)
        }
    }

    /** Whether a search hit can be opened here: a result the catalogue marks disabled cannot. */
    @JvmStatic
    fun isAvailable(result: com.galraro.data.search.model.SearchResult): Boolean = when (result) {
        is com.galraro.data.search.model.AlbumSearchResult -> result.enable
        is com.galraro.data.search.model.ArtistSearchResult -> result.enable
        is com.galraro.data.search.model.PlaylistSearchResult -> result.enable
        is com.galraro.data.search.model.SongSearchResult -> result.enable
        is com.galraro.data.search.model.VideoSearchResult -> result.enable
        is com.galraro.data.search.model.StationSearchResult -> result.enable
        is com.galraro.data.search.model.TrackSearchResult -> result.enable
        is com.galraro.data.search.model.ProfileSearchResult -> result.enable
        is com.galraro.data.search.model.PodcastSearchResult -> result.enable
        is com.galraro.data.search.model.PodcastHostSearchResult -> result.enable
        is com.galraro.data.search.model.EpisodeSearchResult -> result.enable
        is com.galraro.data.search.model.AudiobookSearchResult -> result.enable
        is com.galraro.data.search.model.AudiobookAuthorSearchResult -> result.enable
        is com.galraro.data.search.model.LiveChannelSearchResult -> result.enable
        is com.galraro.data.search.model.LiveShowSearchResult -> result.enable
        is com.galraro.data.search.model.KaraokeSearchResult -> result.enable
        else -> true
    }

    // Images

    /** [bitmap] turned clockwise by [degrees], as the EXIF orientation of a picked photo asks. */
    @JvmStatic
    fun rotate(bitmap: android.graphics.Bitmap, degrees: Int): android.graphics.Bitmap {
        val matrix = android.graphics.Matrix()
        matrix.postRotate(degrees.toFloat())
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    // A subscription's plan names on the account page

    /** The plan name in the app's language, or null when it has none. */
    @JvmStatic
    fun getLocalisedText(context: Context, names: List<LocalisedString>?): String? = localise(context, names)

    /** A title that is already one text: itself, or null when blank. */
    @JvmStatic
    fun getLocalisedText(context: Context, title: String?): String? = title?.takeIf { it.isNotBlank() }

    // Errors of the sign-in (OAuth) requests

    /** The OAuth error in the body of a failed request; null for any other failure or body. */
    @JvmStatic
    fun parseOAuthError(throwable: Throwable): com.galraro.data.authentication.model.OAuthError? {
        val body = (throwable as? retrofit2.HttpException)?.response()?.errorBody()?.string() ?: return null
        return try {
            com.google.gson.Gson().fromJson(body, com.galraro.data.authentication.model.OAuthError::class.java)
        } catch (e: com.google.gson.JsonParseException) {
            null
        }
    }

    @JvmStatic
    fun getOAuthError(throwable: Throwable): com.galraro.data.authentication.model.OAuthError? = parseOAuthError(throwable)

    // The session metadata as the expanded player reads it

    @JvmStatic
    fun takeIfValid(metadata: MediaMetadataCompat?): MediaMetadataCompat? = if (metadata.isNullOrEmpty()) null else metadata

    @JvmStatic
    fun getSongId(metadata: MediaMetadataCompat): String? = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

    /** The track id the music service puts as the media id; -1 for none. */
    @JvmStatic
    fun getTrackId(metadata: MediaMetadataCompat): Int = getSongId(metadata)?.toIntOrNull() ?: -1

    @JvmStatic
    fun getTitle(metadata: MediaMetadataCompat): String? = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)

    @JvmStatic
    fun getSongTitle(metadata: MediaMetadataCompat): String? = getTitle(metadata)

    @JvmStatic
    fun getSubtitle(metadata: MediaMetadataCompat): String? = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)

    @JvmStatic
    fun getImageUrl(metadata: MediaMetadataCompat): String? = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)

    @JvmStatic
    fun getDuration(metadata: MediaMetadataCompat): Long = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)

    @JvmStatic
    fun getUserRating(metadata: MediaMetadataCompat): android.support.v4.media.RatingCompat? =
        metadata.getRating(MediaMetadataCompat.METADATA_KEY_USER_RATING)

    @JvmStatic
    fun isRadio(metadata: MediaMetadataCompat): Boolean = metadata.isStation

    @JvmStatic
    fun isAudiobook(metadata: MediaMetadataCompat): Boolean =
        metadata.mediaType == MediaType2.Audiobook || metadata.mediaType == MediaType2.AudiobookChapter

    // The expanded player's flags, each a 0/1 long in the track's metadata as the player's other
    // flags are (has_lyrics, has_chord_chart); a track without the key has the flag off.

    /** A track whose rights allow no tempo change or artwork pager (the cover stays static). */
    @JvmStatic
    fun isRestricted(metadata: MediaMetadataCompat): Boolean = metadata.getLong("is_restricted") == 1L

    /** The track's chord chart is the panel to open. */
    @JvmStatic
    fun isChordActive(metadata: MediaMetadataCompat): Boolean = metadata.getLong("is_chord_active") == 1L

    /** The track brings several artworks, shown in the swipeable pager instead of one cover. */
    @JvmStatic
    fun hasImageCarousel(metadata: MediaMetadataCompat): Boolean = metadata.getLong("has_image_carousel") == 1L

    /** A track from outside the catalogue, which has no track info to load. */
    @JvmStatic
    fun isNonCatalog(metadata: MediaMetadataCompat): Boolean = metadata.getLong("is_non_catalog") == 1L

    /** The track has a waveform the player can draw. */
    @JvmStatic
    fun isWaveformSupported(metadata: MediaMetadataCompat): Boolean = metadata.getLong("is_waveform_supported") == 1L

    /** The message a track row shows when an explicit track is tapped while explicit playback is off. */
    @JvmStatic
    fun showExplicitBlocked(context: Context) = context.showExplicitContentMessage()

    /** Tells that a step failed and offers to try it again: [onRetry] runs on Retry. */
    @JvmStatic
    fun showRetryDialog(context: Context, onRetry: () -> Unit): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(com.galraro.R.string.error_unknown)
            .setPositiveButton(com.galraro.R.string.retry_dialog_retry) { _, _ -> onRetry() }
            .setNegativeButton(com.galraro.R.string.retry_dialog_cancel, null)
            .show()

    /** What a content screen can tell about itself: its title, the only information its page model gives it. */
    @JvmStatic
    fun contentInformation(activity: Activity): String = activity.title?.toString().orEmpty()

    /**
     * Shows [information] in a dialog with an OK button; [cancelable] lets back or a tap outside close
     * it, and [onDismiss] runs once it is closed.
     */
    @JvmStatic
    fun showInformation(context: Context, information: CharSequence, cancelable: Boolean, onDismiss: () -> Unit): AlertDialog =
        showAlert(context) {
            it.setMessage(information)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(cancelable)
                .setOnDismissListener { onDismiss() }
        }

    /** Shows the view (then runs [onShown]) when [visible] holds, else removes it; [mask] marks the defaults used. */
    @JvmStatic
    fun visibility(view: View, visible: Boolean, onShown: (() -> Any?)? = null, mask: Int = 0) = showIf(view, visible, onShown)

    /**
     * Opens [uri] in the app that handles it, in the form the screens call with every option left
     * at its default (false, false, null; the last argument is their defaults mask).
     */
    @JvmStatic
    fun openUri(context: Context, uri: Uri, newTask: Boolean = false, inApp: Boolean = false, extra: Any? = null, mask: Int = 0) {
        // An app path such as a carousel page's "/stations/500" opens its own screen.
        val activity = findActivity(context)
        if (uri.scheme == null) {
            if (activity != null) openDeepLink(activity, uri)
            return
        }
        context.openLink(uri.toString())
    }

    /** The downloads screen's route to [target] (see launchActivity). */
    @JvmStatic
    fun runWithContext(owner: Any, target: KClass<out Activity>, finish: Boolean, configure: ((Intent) -> Any?)?) =
        launchActivity(owner, target, finish, configure)

    // The product sheet's requests (SelectionAction): a Single of any element type, scheduled as
    // every request is, and handed to its two handlers.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun asRequest(single: Single<*>): Single<Any> = applySchedulers(single as Single<Any>)

    @JvmStatic
    @JvmName("subscribeSafeAny")
    fun subscribeSafe(single: Single<*>, onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable =
        single.subscribeWithHandlers(onSuccess, onError)

    /** Shows the generic error dialog; [onClose] is handed the dialog once it closes. */
    @JvmStatic
    fun showErrorDialog(context: Context, onClose: (android.content.DialogInterface) -> Any?) =
        context.showErrorDialog(onClose)

    /** The screen height in pixels, by the name the track-scroll kinds read it. */
    @JvmStatic fun screenHeight(context: Context): Int = getScreenHeight(context)

    /** The view's bounds in screen coordinates. */
    @JvmStatic
    fun boundsOnScreen(view: View): android.graphics.Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return android.graphics.Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    // The family profile editor's forms.

    /** Shows the view when [visible] holds, else removes it from the layout. */
    fun View.setGoneUnless(visible: Boolean) = showIf(this, visible)

    /** A short snackbar with the text of [messageId] over the activity's content. */
    @JvmStatic
    fun showSnackbar(messageId: Int, activity: android.app.Activity) =
        com.google.android.material.snackbar.Snackbar.make(activity.findViewById(android.R.id.content), messageId,
            com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show()

    // The names the screens call these helpers by elsewhere.

    /** The field's text without surrounding blanks, or null when nothing is left. */
    @JvmStatic fun getTextOrNull(view: TextView): String? = view.text.toString().trim().takeIf { it.isNotEmpty() }

    @JvmStatic fun getTrimmedText(view: TextView): String = view.text.toString().trim()

    @JvmStatic fun getTextString(view: TextView): String = text(view)

    @JvmStatic fun textOf(view: TextView): String = text(view)

    @JvmStatic fun clearText(view: TextView) = view.setText("")

    @JvmStatic fun resetInput(view: TextView) = view.setText("")

    /** A screen's request, scheduled as every request is (see applySchedulers). */
    @JvmStatic fun <T : Any> toObservable(single: Single<T>): Single<T> = applySchedulers(single)

    @JvmStatic fun withSchedulers(single: Single<*>): Single<Any> = asRequest(single)

    @JvmStatic fun bindThread(single: Single<*>): Single<Any> = asRequest(single)

    @JvmStatic
    fun <T : Any> subscribeCallbacks(single: Single<T>, onSuccess: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
        subscribe(single, onSuccess, onError)

    @JvmStatic
    fun subscribeTo(single: Single<*>, onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable =
        single.subscribeWithHandlers(onSuccess, onError)

    @JvmStatic
    fun subscribeResult(single: Single<*>, onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable =
        single.subscribeWithHandlers(onSuccess, onError)

    /** The image resource, or no image for null. */
    @JvmStatic
    fun setImage(view: android.widget.ImageView, resId: Int?) {
        if (resId == null) view.setImageDrawable(null) else view.setImageResource(resId)
    }

    /** Cancels any image load into the view and clears it. */
    @JvmStatic
    fun resetImage(view: android.widget.ImageView) {
        com.bumptech.glide.Glide.with(view).clear(view)
        view.setImageDrawable(null)
    }

    /** Hands the window's brightness back to the system setting. */
    @JvmStatic
    fun resetBrightness(window: android.view.Window?) {
        window ?: return
        window.attributes = window.attributes.apply {
            screenBrightness = android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
    }

    @JvmStatic fun actionBarHeight(context: Context): Int = toolbarHeight(context)

    @JvmStatic fun getTopInset(insets: WindowInsetsCompat): Int = topInset(insets)

    @JvmStatic fun getDimen(dimenId: Int, context: Context): Float = dimension(dimenId, context)

    @JvmStatic fun dimen(dimenId: Int, context: Context): Float = dimension(dimenId, context)

    @JvmStatic fun getDisplayScale(context: Context): Float = context.resources.displayMetrics.density

    /** Sends [intent] within the app from [owner] (a Context, View or Fragment). */
    @JvmStatic fun broadcast(owner: Any, intent: Intent) = sendBroadcastIntent(contextOf(owner), intent)

    /** Runs [action] once the view is laid out (at once when it already is). */
    @JvmStatic fun doOnLayout(view: View, action: (View) -> Any?) = view.doOnLayout { action(it) }

    @JvmStatic fun onLayout(view: View, action: (View) -> Any?) = doOnLayout(view, action)

    @JvmStatic fun runOnLayout(view: View, action: (View) -> Any?) = doOnLayout(view, action)

    @JvmStatic fun runAfterLayout(view: View, action: (View) -> Any?) = doOnLayout(view, action)

    /** The same for an action that does not take the laid-out view (FocusOrSelectAction). */
    @JvmStatic fun runAfterLayout(view: View, action: () -> Any?) = doOnLayout(view) { action() }

    @JvmStatic fun showConfirmDialog(owner: Any, configure: (AlertDialog.Builder) -> Any?): AlertDialog = showAlert(owner, configure)

    @JvmStatic fun alert(owner: Any, configure: (AlertDialog.Builder) -> Any?): AlertDialog = showAlert(owner, configure)

    @JvmStatic fun showDialog(owner: Any, configure: (AlertDialog.Builder) -> Any?): AlertDialog = showAlert(owner, configure)

    /** Styled text from the HTML markup (links, bold). */
    @JvmStatic fun fromHtml(text: String): android.text.Spanned =
        androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** The drawable tinted with [color] (a mutated copy, so other users of it keep theirs). */
    @JvmStatic
    fun tintDrawable(drawable: android.graphics.drawable.Drawable, color: Int): android.graphics.drawable.Drawable =
        androidx.core.graphics.drawable.DrawableCompat.wrap(drawable.mutate()).also {
            androidx.core.graphics.drawable.DrawableCompat.setTint(it, color)
        }

    /** The installed package's info, or null when it is not installed (the share targets check for their apps). */
    @JvmStatic
    fun getPackageInfo(context: Context, packageName: String): android.content.pm.PackageInfo? = try {
        getPackageInfoCompat(context, packageName)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @JvmStatic
    fun getPackageInfoCompat(context: Context, packageName: String): android.content.pm.PackageInfo =
        if (Build.VERSION.SDK_INT >= 33) {
            context.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(packageName, 0)
        }

    /** The activity that would handle [intent], or null when none would. */
    @JvmStatic
    fun resolveActivity(context: Context, intent: Intent): android.content.ComponentName? =
        intent.resolveActivity(context.packageManager)

    /** The store that installed the app, or null for an install from elsewhere. */
    @JvmStatic
    fun getInstallerPackageName(packageManager: PackageManager, context: Context): String? =
        if (Build.VERSION.SDK_INT >= 30) {
            packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            packageManager.getInstallerPackageName(context.packageName)
        }

    /** Whether the system navigation is gestural (no button bar at the bottom). */
    @JvmStatic
    fun isGestureNavigation(context: Context): Boolean {
        val id = context.resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
        return id > 0 && context.resources.getInteger(id) == 2
    }

    /** Hides the status and navigation bars; a swipe shows them for a while. */
    @JvmStatic
    fun hideSystemBars(window: android.view.Window) {
        androidx.core.view.WindowCompat.getInsetsController(window, window.decorView).apply {
            hide(WindowInsetsCompat.Type.systemBars())
            systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /** The text in [language], with the usual fallbacks. */
    @JvmStatic fun localized(language: String?, translations: List<LocalisedString>): String? = getTranslation(language, translations)

    /** The app's string resource of that name, or null when there is none. */
    @JvmStatic
    fun getStringByName(context: Context, name: String): String? {
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id != 0) context.getString(id) else null
    }

    /** Whether the session's metadata names a loaded item (it carries a media id). */
    @JvmStatic fun hasActiveMedia(metadata: MediaMetadataCompat): Boolean = getSongId(metadata) != null

    @JvmStatic fun isActiveMetadata(metadata: MediaMetadataCompat): Boolean = hasActiveMedia(metadata)

    @JvmStatic fun isMetadataValid(metadata: MediaMetadataCompat): Boolean = hasActiveMedia(metadata)

    @JvmStatic fun isRadioMetadata(metadata: MediaMetadataCompat): Boolean = isRadio(metadata)

    @JvmStatic fun isRadioContent(metadata: MediaMetadataCompat): Boolean = isRadio(metadata)

    @JvmStatic fun isStationTrack(metadata: MediaMetadataCompat): Boolean = isRadio(metadata)

    @JvmStatic fun isAdTrack(metadata: MediaMetadataCompat?): Boolean = metadata != null && getMediaType(metadata) == MediaType2.Ad

    /** The name in the app's language (see localised). */
    @JvmStatic fun formatName(context: Context, translations: List<LocalisedString>?): String = localised(context, translations)

    /** The name of what is playing from (the queue title the music service puts in its metadata). */
    @JvmStatic fun getSourceName(metadata: MediaMetadataCompat): String? =
        metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)

    @JvmStatic fun getTranslatedTitle(context: Context, translations: List<LocalisedString>?): String = localised(context, translations)

    /** A shelf's "see all" label or arrow: shown (then [onShown] runs) only where the config asks for it. */
    @JvmStatic @JvmOverloads
    fun setupSeeAll(view: View, visible: Boolean, onShown: (() -> Any?)? = null) = showIf(view, visible, onShown)

    /** The stored playback info (last track and progress) of a product; throws NoSuchElementException when there is none. */
    @JvmStatic
    fun findProductPlaybackInfo(realm: io.realm.Realm, productId: Int, productType: String): com.galraro.data.realm.model.roProductPlaybackInfo =
        realm.where(com.galraro.data.realm.model.roProductPlaybackInfo::class.java).equalTo("productId", productId)
            .equalTo("productType", productType).findFirst() ?: throw NoSuchElementException("No playback info for product $productId")

    // Content shelves (ContentView): sizes from the tiles a shelf shows (extensions.calcWidth, calcHeight)

    /** A text line under a shelf tile: the title, or the subtitle. */
    private const val TILE_LINE_DP = 20

    /**
     * Gives a product shelf the height of its tiles: one tile of [shape] (square when null; an
     * audiobook cover is half again as high as wide) plus a title line and a subtitle line under it.
     */
    @JvmStatic @JvmOverloads
    fun setShelfHeight(shelf: View, context: Context, shape: app.contents.CardShape? = null, hasTitleSpace: Boolean = true,
                       isAudiobook: Boolean = false, hasSubtitle: Boolean = true) {
        val width = context.calcWidth(shape)
        val tile = if (isAudiobook) width * 3 / 2 else context.calcHeight(shape, width)
        val lines = (if (hasTitleSpace) 1 else 0) + (if (hasSubtitle) 1 else 0)
        shelf.minimumHeight = tile + lines * dp(context.resources, TILE_LINE_DP)
    }

    /** Sizes a shelf's heading to the width of one of its tiles of [shape], as the album grid does with its card width. */
    @JvmStatic @JvmOverloads
    fun alignHeading(heading: TextView, shape: app.contents.CardShape? = null) {
        heading.layoutParams.width = heading.context.calcWidth(shape)
    }

    /** As alignHeading for a tag shelf, whose tiles may be taken as square ([forSquare]) whatever their shape. */
    @JvmStatic
    fun alignTagHeading(heading: TextView, shape: app.contents.CardShape?, forSquare: Boolean) {
        heading.layoutParams.width = heading.context.calcWidth(shape, forSquare)
    }

    /** A shelf's "see all" label: "View more" where the config asks for that wording, else "See all". */
    @JvmStatic
    fun applySeeAllText(label: TextView, config: adex.config.AppConfig) {
        label.setText(if (config.showViewMore) com.galraro.R.string.view_more else com.galraro.R.string.catalog_see_all)
    }

    /** Shows a tab's view unselected, as a tab that is not the current one. */
    @JvmStatic
    fun resetTabView(tabView: View) {
        tabView.isSelected = false
    }

    /** Subscribes with the success handler alone; an error is dropped. */
    @JvmStatic
    fun <T : Any> subscribeSuccess(single: Single<T>, onSuccess: (T) -> Any?): Disposable = subscribe(single, onSuccess)

    /** Runs a write whose result nobody needs (e.g. a stored download flag); an error is dropped. */
    @JvmStatic
    fun observe(single: Single<*>): Disposable = single.subscribe({ }, { })

    /** The play session the music service put in the track's metadata. */
    @JvmStatic
    fun getSessionId(metadata: MediaMetadataCompat): String? = metadata.getString(METADATA_KEY_PLAY_SESSION_ID)

    /** As saveDevice: registers [device] on the account that [single] logged in, then passes on its result. */
    @JvmStatic
    fun registerDevice(single: Single<*>, device: Device, users: UserDataSource): Single<Any> = saveDevice(single, device, users)

    @JvmStatic
    fun startActivityWithExtra(owner: Any, target: KClass<out Activity>, finish: Boolean, configure: (Intent) -> Any?) =
        startActivity(owner, target, finish, configure)

    /** The sync service leaves the foreground once it posted its final notification, which stays shown. */
    @JvmStatic
    fun finishSyncNotification(service: android.app.Service) =
        androidx.core.app.ServiceCompat.stopForeground(service, androidx.core.app.ServiceCompat.STOP_FOREGROUND_DETACH)

    /** The time left until the offline reward runs out, as h:mm:ss. */
    @JvmStatic
    fun formatRefreshTime(context: Context, millisLeft: Long): String = extensions.formatTime(millisLeft, context, true)


    /**
     * The app's main screen, LandingActivity, where the bottom navigation's home and the lists' home
     * button go (their intents carry its extras). Looked up by name: it is built with the screens.
     */
    @JvmStatic
    fun launchIntent(owner: Any): KClass<out Activity> =
        Class.forName("com.galraro.presentation.main.view.LandingActivity").asSubclass(Activity::class.java).kotlin

    /** A builder of the session's next playback state, starting from its current one when [fromCurrent] is set. */
    @JvmStatic
    fun playbackStateBuilder(session: android.support.v4.media.session.MediaSessionCompat, fromCurrent: Boolean): android.support.v4.media.session.PlaybackStateCompat.Builder {
        val current = session.controller.playbackState
        return if (fromCurrent && current != null) android.support.v4.media.session.PlaybackStateCompat.Builder(current)
        else android.support.v4.media.session.PlaybackStateCompat.Builder()
    }

    /** A "see all" label styled as the config asks (its wording, as applySeeAllText). */
    @JvmStatic
    fun applyStyle(label: TextView, config: adex.config.AppConfig) = applySeeAllText(label, config)

    /** Runs [single] for its side effect alone; its result and any error are dropped. */
    @JvmStatic
    fun subscribeSafely(single: Single<*>): Disposable = observe(single)

    /** As Single.subscribeSafely, for a request its caller holds untyped. */
    @JvmStatic
    fun subscribeSafely(single: Single<*>, onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable =
        subscribeTo(single, onSuccess, onError)

    @JvmStatic
    fun subscribeBoth(single: Single<*>, onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable =
        subscribeTo(single, onSuccess, onError)

    @JvmStatic @JvmOverloads
    fun startActivityFor(owner: Any, target: KClass<out Activity>, configure: ((Intent) -> Any?)?, mask: Int = 0) =
        startActivity(owner, target, configure, mask)

    @JvmStatic
    fun startServiceFor(context: Context, service: KClass<*>, configure: ((Intent) -> Any?)?) = startService(context, service, configure)

    @JvmStatic
    fun runOnService(context: Context, service: KClass<*>, configure: ((Intent) -> Any?)?) = startService(context, service, configure)

    /** Broadcasts inside the app, to the receivers its screens and services register (registerAppReceiver). */
    @JvmStatic
    fun sendLocalBroadcast(context: Context, intent: Intent) = sendBroadcastIntent(context, intent)

    @JvmStatic
    fun findView(container: View, id: Int): View? = container.findViewById(id)

    /** Gives [view] a fixed height of [height] pixels. */
    @JvmStatic
    fun resize(view: View, height: Int) {
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }

    /** [seconds] as m:ss, or h:mm:ss when [withHours] is set (extensions.formatTime). */
    @JvmStatic @JvmOverloads
    fun formatTime(seconds: Int, context: Context, withHours: Boolean, mask: Int = 0): String =
        extensions.formatTime(seconds, context, withHours)

    /** The app's main screen (launchIntent), where a screen goes back to the start. */
    @JvmStatic
    fun mainActivityClass(owner: Any): KClass<out Activity> = launchIntent(owner)

    /** Closes the screen that [router] belongs to. */
    @JvmStatic
    fun finishRouter(router: Any) = (contextOf(router) as Activity).finish()

    /** Enables [button] or dims (half alpha) and disables it; only an enabled button runs [onClick] when tapped. */
    @JvmStatic @JvmOverloads
    fun setEnabledClickListener(button: View, enabled: Boolean, onClick: () -> Any?, mask: Int = 0) {
        button.isEnabled = enabled
        button.alpha = if (enabled) 1f else 0.5f
        button.setOnClickListener(if (enabled) View.OnClickListener { onClick() } else null)
    }

    /** Subscribes with the success handler alone; an error is dropped. */
    @JvmStatic
    fun subscribeOnly(single: Single<*>, onSuccess: (Any) -> Any?): Disposable = subscribeTo(single, onSuccess) { }

    /** The notification's tap: opens the app at its entry screen. */
    @JvmStatic
    fun createContentIntent(context: Context): PendingIntent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

    /** A Realm write (a history or played-state writer) as a request: run in one transaction when subscribed. */
    @JvmStatic
    fun singleOf(write: (io.realm.Realm) -> Any?): Single<Any> = realmTransaction(write)

    /** A request as the screens keep it while it runs (asRequest: scheduled, any element type). */
    @JvmStatic
    fun toStream(single: Single<*>): Single<Any> = asRequest(single)

    /** Scrolls [scroller] so that [child] is at its top, at once or smoothly. */
    @JvmStatic
    fun scrollToView(scroller: androidx.core.widget.NestedScrollView, child: View, smooth: Boolean) =
        if (smooth) scroller.smoothScrollTo(0, child.top) else scroller.scrollTo(0, child.top)

    /** [title] in the language of [owner]'s context (a Context, View or Fragment), with the usual fallbacks. */
    @JvmStatic
    fun titleOf(owner: Any, title: List<LocalisedString>?): String? = localise(contextOf(owner), title)

    /** The image of [images] for the language of [owner]'s context, with the usual fallbacks. */
    @JvmStatic
    fun findByLanguage(owner: Any, images: List<LocalisedString>?): String? = localise(contextOf(owner), images)

    /** Whether a tab's view has been laid out, so that selecting it takes effect. */
    @JvmStatic
    fun isTabViewReady(tabView: View): Boolean = tabView.isLaidOut

    /** Hands [view] and each window insets pass to [handler] (as view, insets, nothing); the insets go on unchanged. */
    @JvmStatic
    fun attachScrollHandler(view: View, handler: (Any?, Any?, Any?) -> Any?) =
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            handler(v, insets, null)
            insets
        }

    /** Hands [scroller] to [onLayout] each time it is laid out, so content inside it can size itself to it. */
    @JvmStatic
    fun addScrollableContentLayoutRequest(scroller: androidx.core.widget.NestedScrollView, onLayout: (androidx.core.widget.NestedScrollView) -> Unit) =
        scroller.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> onLayout(scroller) }

    /** Shows [view] with a fade-in; [onEnd] runs when it is fully shown. */
    @JvmStatic @JvmOverloads
    fun showAnimated(view: View, onEnd: (() -> Any?)? = null, mask: Int = 0) = fadeIn(view, 300L, onEnd)

    /** A section's vertical title appears (faded in) once the section is laid out. */
    @JvmStatic @JvmOverloads
    fun applyTitleStyle(view: View, onEnd: (() -> Any?)? = null, mask: Int = 0) = showAnimated(view, onEnd)

    @JvmStatic @JvmOverloads
    fun animateVisibility(view: View, onEnd: (() -> Any?)? = null, mask: Int = 0) = showAnimated(view, onEnd)

    /** Shows [view] and slides it up into place from [offset] px below. */
    @JvmStatic @JvmOverloads
    fun slideIn(view: View, duration: Long = 300L, offset: Int = view.height) {
        view.translationY = offset.toFloat()
        view.visibility = View.VISIBLE
        view.animate().translationY(0f).setDuration(duration).start()
    }

    /** Animates [view]'s alpha to [alpha]; unlike fadeOut it stays in the layout. */
    @JvmStatic
    fun fadeTo(view: View, duration: Long, alpha: Float) {
        view.animate().alpha(alpha).setDuration(duration).start()
    }

    /** Grows or shrinks [view] to [height] px over [duration] ms. */
    @JvmStatic
    fun animateToHeight(view: View, duration: Long, height: Int) = view.animateHeight(duration, height)

    /**
     * Runs a [duration] ms animation of a bottom margin from [from] to [to] px: [onUpdate] gets each
     * value, [onEnd] (when given) runs once it ends. The started animator is returned so it can be cancelled.
     */
    @JvmStatic
    fun animateBottomMargin(view: View, duration: Long, from: Int, to: Int, onUpdate: (Int) -> Unit, onEnd: (() -> Unit)?): android.animation.ValueAnimator =
        android.animation.ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            addUpdateListener { onUpdate(it.animatedValue as Int) }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) { onEnd?.invoke() }
            })
            start()
        }

    /** [bitmap] cropped to a circle (the notification's round artwork). */
    @JvmStatic
    fun roundBitmap(context: Context, bitmap: android.graphics.Bitmap): android.graphics.Bitmap {
        val size = minOf(bitmap.width, bitmap.height)
        val out = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        paint.shader = android.graphics.BitmapShader(bitmap, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP)
            .apply { setLocalMatrix(android.graphics.Matrix().apply { setTranslate(-(bitmap.width - size) / 2f, -(bitmap.height - size) / 2f) }) }
        android.graphics.Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return out
    }

    /** Shows the skips label before its text and tint are set. */
    @JvmStatic @JvmOverloads
    fun setTextDrawable(view: View, onShown: (() -> Any?)? = null) = show(view, onShown)

    /** Runs [action] once, at [view]'s next global layout. */
    @JvmStatic
    fun doOnGlobalLayout(view: View, action: () -> Any?) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        })
    }

    /**
     * A list whose adapter and layout are swapped on a mode change: a fixed size, since its height does
     * not follow its items. Its decorations are the caller's (some add theirs before this call).
     */
    @JvmStatic
    fun prepareList(list: androidx.recyclerview.widget.RecyclerView) = list.setHasFixedSize(true)

    @JvmStatic
    fun applyRecyclerDefaults(list: androidx.recyclerview.widget.RecyclerView) = prepareList(list)

    @JvmStatic
    fun setupRecyclerView(list: androidx.recyclerview.widget.RecyclerView) = prepareList(list)

    /** A web page's address as the web screen loads it: https when it names no scheme. */
    @JvmStatic
    fun resolveUrl(url: String): String = if (Uri.parse(url).scheme == null) "https://$url" else url

    /** Localised names (or any list's items) as the text shown for them. */
    @JvmStatic
    fun formatList(context: Context, list: List<*>): String =
        if (list.all { it is LocalisedString }) context.localised(list.filterIsInstance<LocalisedString>())
        else list.joinToString(", ")

    /** The default realm, opened for one read; the caller closes it with closeRealm. */
    @JvmStatic
    fun openRealm(): io.realm.Realm = openDefaultRealm()

    @JvmStatic
    fun closeRealm(db: io.realm.Realm) = db.close()

    /** [query] run on a realm opened for each subscription (see realmQuery); a null result is an error. */
    @JvmStatic
    fun realmQuery(query: (io.realm.Realm) -> Any?): Single<Any> = app.notification2.realmQuery(query)

    @JvmStatic
    fun realmListQuery(query: (io.realm.Realm) -> Any?): Single<Any> = realmQuery(query)

    // The stored products, audiobooks and episodes that a sync step reads by id.
    @JvmStatic
    fun fetchProducts(query: (io.realm.Realm) -> Any?): Single<Any> = realmQuery(query)

    @JvmStatic
    fun fetchAudiobooks(query: (io.realm.Realm) -> Any?): Single<Any> = realmQuery(query)

    @JvmStatic
    fun fetchEpisodes(query: (io.realm.Realm) -> Any?): Single<Any> = realmQuery(query)

    @JvmStatic @JvmName("subscribeWithHandlersOf")
    fun subscribeWithHandlers(single: Single<*>, onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable =
        subscribe(single as Single<Any>, onSuccess, onError)

    /** Starts [target], with [configure] filling its intent when given. */
    @JvmStatic @JvmOverloads
    fun launchActivityWithDefaults(owner: Any, target: KClass<out Activity>, configure: ((Intent) -> Any?)? = null, mask: Int = 0) =
        launchActivity(owner, target, configure, mask)

    /** Shows [view] when [visible] (then runs [onShown]), else removes it from the layout. */
    /** Shows a screen's loading indicator (the request it stands for is being built). */
    @JvmStatic @JvmOverloads
    fun setLoadingIndicator(indicator: View, onShown: (() -> Any?)? = null) = show(indicator, onShown)

    /** Shows [view] again after it was hidden (a passcode digit in place of its asterisk). */
    @JvmStatic
    fun invalidateExistingHandles(view: View) = show(view)

    // The vertical titles and labels fade in once laid out, as applyTitleStyle.
    @JvmStatic
    fun applyVerticalText(view: View) = showAnimated(view)

    @JvmStatic @JvmOverloads
    fun updateLayout(view: View, onEnd: (() -> Any?)? = null, mask: Int = 0) = showAnimated(view, onEnd)

    @JvmStatic
    fun animateIn(view: View) = fadeIn(view)

    @JvmStatic
    fun bindClick(view: View, onClick: () -> Any?) = setClickAction(view, onClick)

    /** Runs [action] once [view] is laid out, when its coordinates are known. */
    @JvmStatic
    fun getCoordinates(view: View, action: () -> Any?) = afterLayout(view, action)

    /** [view]'s visible bounds in window coordinates. */
    @JvmStatic
    fun getGlobalRect(view: View): android.graphics.Rect = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }

    /** A drawable's android.resource URI (a product type's placeholder art). */
    @JvmStatic
    fun drawableUri(resId: Int, context: Context): Uri = Uri.Builder()
        .scheme(android.content.ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(context.resources.getResourcePackageName(resId))
        .appendPath(context.resources.getResourceTypeName(resId))
        .appendPath(context.resources.getResourceEntryName(resId))
        .build()

    /** A product image's URI as the car host loads it (resolveArtUri); no image gives the empty URI. */
    @JvmStatic
    fun imageUri(imageUri: Uri?, context: Context, rounded: Boolean): Uri = resolveArtUri(imageUri, context, rounded) ?: Uri.EMPTY

    /** A user's logins for the support e-mail's body: one "type: value" line each. */
    @JvmStatic
    fun formatLogins(logins: List<com.galraro.data.user.model.Login>): String = logins.joinToString("\n") { "${it.type}: ${it.value}" }

    /** When [show] starts, in epoch milliseconds. */
    @JvmStatic
    fun getStartTimeMillis(show: com.galraro.data.live.model.LiveShow): Long = show.startMillis()

    @JvmStatic @JvmOverloads
    fun toggleVisibility(view: View, visible: Boolean, onShown: (() -> Any?)? = null, mask: Int = 0) = showIf(view, visible, onShown)

    /** The screen a toolbar action opens (the landing screen), as [launchIntent]. */
    @JvmStatic
    fun screenFor(owner: Any): KClass<out Activity> = launchIntent(owner)

    /** Opens [target] from [owner], as [navigate]. */
    @JvmStatic
    fun launchScreen(owner: Any, target: KClass<out Activity>, finish: Boolean, configure: ((Intent) -> Any?)?) =
        navigate(owner, target, finish, configure)

    /** Asks before what is playing now is replaced; [onConfirm] starts the new playback. */
    @JvmStatic
    fun confirmStopPlayback(context: Context, onConfirm: () -> Any?): AlertDialog =
        showAlert(context) {
            it.setMessage(com.galraro.R.string.msg_confirm_replace_playback)
                .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
                .setNegativeButton(android.R.string.cancel, null)
        }

    /** The live indicator starts hidden; the player shows it once the item playing is live. */
    @JvmStatic
    fun setupIndicator(view: View, onHidden: (() -> Any?)?) = hide(view, onHidden)

    // Player views that give way to each other (the image carousel and the static cover).

    /** Shows the song image carousel, which then takes the static cover's place. */
    @JvmStatic
    fun setupScrollView(view: View, onShown: (() -> Any?)?) = show(view, onShown)

    /** Hides the static cover container while the carousel shows the products. */
    @JvmStatic
    fun setChildView(view: View, onHidden: (() -> Any?)?) = hide(view, onHidden)

    /** The same, where the home player finds products for its carousel. */
    @JvmStatic
    fun setStaticImage(view: View, onHidden: (() -> Any?)?) = hide(view, onHidden)

    /** Items that are not tracks (live, radio, notifications, stakkars) have no tracks or products to load. */
    @JvmStatic
    fun isNonTrackItem(metadata: MediaMetadataCompat): Boolean =
        getMediaType(metadata) != MediaType2.Track && getMediaType(metadata) != MediaType2.DraneraTrack

    /** The track plays content of the user's own, which the mini player slides differently. */
    @JvmStatic
    fun isCustomContent(metadata: MediaMetadataCompat): Boolean = metadata.getLong("is_custom_content") == 1L

    /** The view is on screen and laid out, so its drawing can be refreshed. */
    @JvmStatic
    fun isDrawable(view: View): Boolean = view.isAttachedToWindow && view.width > 0 && view.height > 0

    /** Shares [message] with its [link] through the share sheet the user picks an app in. */
    @JvmStatic
    fun showLinkMessage(context: Context, message: String, link: String?) {
        val text = if (link.isNullOrEmpty()) message else "$message $link"
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(intent, null)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /**
     * Runs [onSingleTap] when [view] is tapped; the view dims while pressed ([isAlphaOnly]) or also
     * shrinks a little.
     */
    @JvmStatic
    fun bindTap(view: View, isAlphaOnly: Boolean, onSingleTap: () -> Any?) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    v.alpha = 0.5f
                    if (!isAlphaOnly) { v.scaleX = 0.95f; v.scaleY = 0.95f }
                }
                android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> {
                    v.alpha = 1f; v.scaleX = 1f; v.scaleY = 1f
                }
            }
            false
        }
        view.setOnClickListener { onSingleTap() }
    }

}

// The same helpers as extension functions.

fun View.show(onShown: (() -> Any?)? = null) = ViewUtils.show(this, onShown)
fun View.hide(onHidden: (() -> Any?)? = null) = ViewUtils.hide(this, onHidden)
fun View.gone(onGone: (() -> Any?)? = null) = ViewUtils.gone(this, onGone)
fun View.visible(onShown: (() -> Any?)? = null) = ViewUtils.show(this, onShown)
fun View.invisible() = ViewUtils.makeInvisible(this)
fun View.showView(onShown: (() -> Any?)? = null) = ViewUtils.show(this, onShown)
fun View.hideView(onHidden: (() -> Any?)? = null) = ViewUtils.hide(this, onHidden)
fun View.makeVisible(onShown: (() -> Any?)? = null) = ViewUtils.show(this, onShown)
/** Shown when visible is set, hidden otherwise. */
fun View.makeVisible(visible: Boolean) = ViewUtils.showIf(this, visible)
fun View.setVisibleIf(condition: Boolean, onShown: (() -> Any?)? = null) = ViewUtils.setVisibleIf(this, condition, onShown)
/** Shown when [condition] holds, hidden otherwise; [onShown] then runs on the view (as its receiver). */
fun <T : View> T.showIf(condition: Boolean, onShown: (T.() -> Any?)? = null) =
    ViewUtils.showIf(this, condition, onShown?.let { block -> { block(this) } })
fun View.setVisible(visible: Boolean, onShown: (() -> Any?)? = null) = ViewUtils.showIf(this, visible, onShown)
fun View.setVisible(onShown: (() -> Any?)? = null) = ViewUtils.show(this, onShown)
fun View.visibleIf(condition: Boolean, onVisible: (() -> Any?)? = null) = ViewUtils.visibleIf(this, condition, onVisible)
fun View.fadeIn(duration: Long = 300L, onEnd: (() -> Any?)? = null) = ViewUtils.fadeIn(this, duration, onEnd)

/** Fades the view in from [startAlpha], so a view that is already partly shown does not blink. */
fun View.fadeIn(startAlpha: Float, duration: Long = 300L) = ViewUtils.fadeIn(this, duration, null, 0, startAlpha)
fun View.fadeOut(duration: Long = 300L, alpha: Float = 0.0f, onEnd: (() -> Any?)? = null) = ViewUtils.fadeOut(this, duration, alpha, onEnd)
fun View.hideKeyboard() = ViewUtils.hideKeyboard(this)
fun ViewGroup.inflate(layoutId: Int): View = ViewUtils.inflate(this, layoutId)
fun View.onClick(action: (View) -> Any?) = setOnClickListener { action(it) }
fun View.collapse(onGone: (() -> Any?)? = null) = ViewUtils.collapse(this, onGone)
/** Runs [action] in the next UI tick after the view's coming layout pass, once it is measured. */
fun View.postOnLayout(action: () -> Unit) = doOnLayout { post(action) }

fun View.isDisplayed(): Boolean = visibility == View.VISIBLE
fun View.setTooltip(text: CharSequence?) = androidx.appcompat.widget.TooltipCompat.setTooltipText(this, text)
/** Tints the image with [color]; null clears the tint. */
fun android.widget.ImageView.setTint(color: Int?) {
    imageTintList = color?.let { android.content.res.ColorStateList.valueOf(it) }
}
fun Context.actionBarHeight(): Int = ViewUtils.toolbarHeight(this)
/** Animates the layout height from the current height to [toHeight]. */
fun View.animateHeight(duration: Long, toHeight: Int, onStart: (() -> Any?)? = null, onEnd: (() -> Any?)? = null) {
    val animator = android.animation.ValueAnimator.ofInt(height, toHeight).setDuration(duration)
    animator.addUpdateListener {
        layoutParams.height = it.animatedValue as Int
        requestLayout()
    }
    animator.addListener(object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: android.animation.Animator) { onStart?.invoke() }
        override fun onAnimationEnd(animation: android.animation.Animator) { onEnd?.invoke() }
    })
    animator.start()
}
/** Animates the top padding from [fromPadding] to [toPadding]; the other sides keep theirs. */
fun View.animatePaddingTop(duration: Long, fromPadding: Int, toPadding: Int, onStart: (() -> Any?)? = null, onEnd: (() -> Any?)? = null) {
    val animator = android.animation.ValueAnimator.ofInt(fromPadding, toPadding).setDuration(duration)
    animator.addUpdateListener { setPadding(paddingLeft, it.animatedValue as Int, paddingRight, paddingBottom) }
    animator.addListener(object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: android.animation.Animator) { onStart?.invoke() }
        override fun onAnimationEnd(animation: android.animation.Animator) { onEnd?.invoke() }
    })
    animator.start()
}
/** Shows the text view with no limit on its lines. */
fun TextView.showFullText() {
    maxLines = Int.MAX_VALUE
    show()
}
/** Whether the laid-out text view shows all of its text: no line is cut off or ellipsized. */
fun TextView.hasFullText(): Boolean {
    val layout = layout ?: return false
    return layout.lineCount <= maxLines && (layout.lineCount == 0 || layout.getEllipsisCount(layout.lineCount - 1) == 0)
}
fun Activity.handleDeepLink(uri: Uri) = ViewUtils.openDeepLink(this, uri)
fun View.applyInsets(apply: (View, WindowInsetsCompat, InitialPadding) -> Any?) = ViewUtils.applyInsets(this, apply)
fun Context.dpToPx(dp: Int): Int = ViewUtils.dpToPx(resources, dp)
fun Resources.dpToPx(dp: Int): Int = ViewUtils.dpToPx(this, dp)
fun Resources.dp(dp: Int): Int = ViewUtils.dpToPx(this, dp)
fun Context.statusBarHeight(): Int = ViewUtils.statusBarHeight(this)
fun Context.navigationBarHeight(): Int = ViewUtils.navigationBarHeight(this)
fun Context.screenWidth(): Int = ViewUtils.screenWidth(this)
fun Context.screenHeight(): Int = ViewUtils.getScreenHeight(this)
fun WindowInsetsCompat.topInset(): Int = ViewUtils.topInset(this)
fun WindowInsetsCompat.bottomInset(): Int = ViewUtils.bottomInset(this)
fun Context.toolbarHeight(): Int = ViewUtils.toolbarHeight(this)
fun Resources.dimenToPx(dimenId: Int): Int = getDimensionPixelSize(dimenId)
/** A length in seconds (a chapter, audiobook, episode or podcast in the item sheets) as "m:ss" or "h:mm:ss". */
fun Long.formatDuration(context: Context): String = ViewUtils.formatDuration(this * 1000, context)
fun View.makeInvisible(onHidden: (() -> Any?)? = null) = ViewUtils.makeInvisible(this, onHidden)
fun Context.startService(service: KClass<*>, configure: ((Intent) -> Any?)? = null) = ViewUtils.startService(this, service, configure)
fun Context.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter) = ViewUtils.registerReceiverCompat(this, receiver, filter)
fun Context.showToast(messageId: Int, duration: Int = Toast.LENGTH_SHORT) = ViewUtils.showToast(messageId, this, duration)
fun Context.showToast(message: CharSequence?) = ViewUtils.showToast(this, message)
fun Context.toast(message: CharSequence?) = ViewUtils.showToast(this, message)
fun Intent.putExtras(vararg extras: Pair<String, Any?>): Intent = ViewUtils.putExtras(this, *extras)
fun Context.showAlert(configure: (AlertDialog.Builder) -> Any?): AlertDialog = ViewUtils.showAlert(this, configure)
fun Context.navigateTo(target: KClass<out Activity>, finish: Boolean = false, setup: ((Intent) -> Any?)? = null) =
    ViewUtils.launchActivity(this, target, finish, setup)
fun Context.navigateTo(target: KClass<out Activity>, setup: ((Intent) -> Any?)?, mask: Int) =
    ViewUtils.launchActivity(this, target, false, setup)
inline fun <reified T : Activity> Context.navigateTo(finish: Boolean = false, noinline setup: ((Intent) -> Any?)? = null) =
    ViewUtils.launchActivity(this, T::class, finish, setup)
fun Context.navigateToWith(target: KClass<out Activity>, finish: Boolean, setup: ((Intent) -> Any?)?) =
    ViewUtils.launchActivity(this, target, finish, setup)
fun Context.navigateToForm(target: KClass<out Activity>) = ViewUtils.launchActivity(this, target)
fun Context.launchActivity(target: KClass<out Activity>, finish: Boolean = false, configure: ((Intent) -> Any?)? = null) =
    ViewUtils.launchActivity(this, target, finish, configure)
fun Context.startActivity(target: KClass<out Activity>, finish: Boolean = false, configure: ((Intent) -> Any?)? = null) =
    ViewUtils.launchActivity(this, target, finish, configure)
/** Starts [target] through [launcher], so its result comes back there, with the intent [configure] fills in. */
fun Context.startActivity(target: KClass<out Activity>, launcher: androidx.activity.result.ActivityResultLauncher<Intent>, configure: ((Intent) -> Any?)?) =
    launcher.launch(Intent(this, target.java).also { configure?.invoke(it) })
fun Context.openActivity(target: KClass<out Activity>, finish: Boolean = false, configure: ((Intent) -> Any?)? = null) =
    ViewUtils.launchActivity(this, target, finish, configure)
fun Context.bindService(service: KClass<*>, connection: ServiceConnection, flags: Int = Context.BIND_AUTO_CREATE): Boolean =
    ViewUtils.bindService(this, service, connection, flags)
fun Context.isTablet(): Boolean = ViewUtils.isTablet(this)
fun Context.runWithService(service: KClass<*>, configure: ((Intent) -> Any?)?) = ViewUtils.runWithService(this, service, configure)
fun Context.sendBroadcastIntent(intent: Intent) = ViewUtils.sendBroadcastIntent(this, intent)
/** Starts [target] above a cleared task top, then runs [then] on this activity (e.g. finish). */
fun Activity.displayViewClearTop(target: KClass<out Activity>, animate: Boolean, then: Activity.() -> Unit) {
    startActivity(Intent(this, target.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
    if (!animate) overridePendingTransition(0, 0)
    then()
}
/** Tells the user that the system restricts the app in the background; [then] runs once it is closed. */
fun Activity.showBackgroundRestrictions(then: () -> Unit) {
    androidx.appcompat.app.AlertDialog.Builder(this)
        .setTitle(com.galraro.R.string.background_restricted_title)
        .setMessage(com.galraro.R.string.background_restricted_message)
        .setPositiveButton(com.galraro.R.string.dialog_ok, null)
        .setOnDismissListener { then() }
        .show()
}
/** Subscribes for the side effects only: the result and any error are dropped. */
fun <T : Any> Single<T>.subscribeIgnoringResult(): Disposable = subscribe({ }, { })
fun Single<*>.filterByContentTier(tier: Int?): FlatMapObservable = ViewUtils.filterByContentTier(this, tier)
fun <T : Any> Single<T>.applySchedulers(): Single<T> = ViewUtils.applySchedulers(this)
fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = ViewUtils.applySchedulers(this)
fun Completable.applySchedulers(): Completable = ViewUtils.applySchedulers(this)
@JvmName("applySchedulersTo") fun <T : Any> applySchedulers(single: Single<T>): Single<T> = ViewUtils.applySchedulers(single)
fun <T : Any> Single<T>.observeOnMain(): Single<T> = ViewUtils.observeOnMain(this)
fun <T : Any> Single<T>.subscribeBy(onSuccess: (T) -> Any?, onError: ((Throwable) -> Any?)? = null): Disposable =
    ViewUtils.subscribe(this, onSuccess, onError)
fun <T : Any> Single<T>.subscribeWith(onSuccess: (T) -> Any?, onError: ((Throwable) -> Any?)? = null): Disposable =
    ViewUtils.subscribe(this, onSuccess, onError)
fun <T : Any> Single<T>.subscribeWithCallbacks(onSuccess: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
    ViewUtils.subscribe(this, onSuccess, onError)
/** Shows the view and fades it in from transparent. */
fun View.showAndFade() = ViewUtils.fadeIn(this)
fun View.revealWithFade() = showAndFade()
fun View.slideIn() = ViewUtils.slideIn(this)
fun View.revealWithSlide() = ViewUtils.slideIn(this)
/** Once laid out, scrolls the screen's scrolling parents until the whole view, down to its bottom, shows; then runs [onDone]. */
fun View.scrollToBottom(onDone: (() -> Any?)?) = post {
    requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), false)
    onDone?.invoke()
}
fun androidx.core.widget.NestedScrollView.scrollToView(child: View, smooth: Boolean) = ViewUtils.scrollToView(this, child, smooth)
fun Context.showPlayerDialog(configure: (AlertDialog.Builder) -> Any?): AlertDialog = ViewUtils.showAlert(this, configure)
/** Sends [service] a command (the intent [configure] fills in), e.g. the video service's playback speed. */
fun Context.unbindService(service: KClass<*>, configure: (Intent) -> Any?) = ViewUtils.startService(this, service, configure)
fun TextView.applyStyle(config: adex.config.AppConfig) = ViewUtils.applySeeAllText(this, config)
fun TextView.applyConfigStyle(config: adex.config.AppConfig) = ViewUtils.applySeeAllText(this, config)
/** As Single.subscribeSafely, for a request its caller holds untyped. */
@JvmName("subscribeSafelyUntyped")
fun subscribeSafely(single: Single<*>, onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable =
    ViewUtils.subscribeTo(single, onSuccess, onError)
/** [this] milliseconds rounded to whole seconds, as m:ss, or h:mm:ss when [withHours] is set (by default from an hour on). */
fun Long.roundToTimeString(context: Context, withHours: Boolean = this >= 3600000L): String =
    extensions.formatTime(((this + 500) / 1000).toInt(), context, withHours)
fun Long.formatTime(context: Context, withHours: Boolean = this >= 3600000L): String = extensions.formatTime(this, context, withHours)
fun android.support.v4.media.session.MediaSessionCompat.playbackStateBuilder(fromCurrent: Boolean) = ViewUtils.playbackStateBuilder(this, fromCurrent)
/** The name in the app's language (localised), e.g. a playlist's name. */
fun localisedName(context: Context, names: List<LocalisedString>?): String = context.localised(names)
fun Context.localizedName(names: List<LocalisedString>?): String = localised(names)
/** The name in [language] (a code such as "en"), falling back as findTranslation does. */
fun nameForLanguage(language: String, names: List<LocalisedString>?): String? = names?.let { findTranslation(language, it) }
/** The locale the app's texts are in: the configuration's first. */
fun Context.appLocale(): Locale = resources.configuration.locales[0]
fun Context.showWebPage(page: Uri) = startActivity(Intent(Intent.ACTION_VIEW, page))
fun <T : Any> Single<T>.subscribeSuccess(onSuccess: (T) -> Any?): Disposable = ViewUtils.subscribeSuccess(this, onSuccess)
fun <T : Any> Single<T>.subscribeSafely(onSuccess: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
    ViewUtils.subscribe(this, onSuccess, onError)
/** Opens [url] in the app that handles it (the store page of an update). */
fun Context.openLink(url: String) = startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))

fun TextView.applySeeAllStyle(config: adex.config.AppConfig) = ViewUtils.applySeeAllStyle(this, config)

// Search results (app.search.results)
fun List<LocalisedString>?.formatList(view: View): String? = ViewUtils.localise(view.context, this)
fun View.formatList(translations: List<LocalisedString>?): String? = ViewUtils.localise(context, translations)
fun View.bindVisibility(visible: Boolean, onShown: (() -> Any?)? = null) = ViewUtils.showIf(this, visible, onShown)
fun View.showLHC(visible: Boolean, onShown: (() -> Any?)? = null) = ViewUtils.showIf(this, visible, onShown)
fun View.bindClick(action: (() -> Any?)?) = ViewUtils.setClickAction(this, action)
fun View.setClickHandler(action: (() -> Any?)?) = ViewUtils.setClickAction(this, action)
fun Resources.convertDpToPixel(dp: Int): Int = ViewUtils.dpToPx(this, dp)
fun Context.getScreenWidth(): Int = ViewUtils.screenWidth(this)
val Any?.isNotNull: Boolean get() = this != null
/** Runs [update] once the view (a preview progress bar) has been laid out. */
fun View.bindProgress(update: () -> Any?) = ViewUtils.afterLayout(this, update)

fun View.makeGone(onGone: (() -> Any?)? = null) = ViewUtils.gone(this, onGone)
fun Context.launchActivity(target: KClass<out Activity>, configure: (Intent) -> Any?) =
    ViewUtils.launchActivity(this, target, false, configure)
fun Context.startActivity(target: KClass<out Activity>, configure: (Intent) -> Any?) = launchActivity(target, configure)
// The same with the caller's defaults mask last.
fun Context.launchActivity(target: KClass<out Activity>, configure: ((Intent) -> Any?)?, mask: Int) = ViewUtils.launchActivity(this, target, configure, mask)

/** A toast of [messageId], as the list rows show it when a track can't be played. */
fun showToast(messageId: Int, context: Context, duration: Int) = ViewUtils.showToast(messageId, context, duration)

/** Shows the view and runs [onShown] when [visible]; otherwise removes it. */
fun View.visible(visible: Boolean, onShown: (() -> Any?)? = null) = ViewUtils.showIf(this, visible, onShown)

/**
 * A track's duration, [this] in seconds as the API sends it, as a track row shows it; with
 * [zeroDefault] off an unknown (zero) duration shows nothing.
 */
fun Long.formatDuration(context: Context, zeroDefault: Boolean): String =
    if (this == 0L && !zeroDefault) "" else ViewUtils.formatDuration(this * 1000, context)

/** Shows the string resource [messageId] as a short toast. */
fun Context.toast(messageId: Int) = ViewUtils.showToast(messageId, this)

/** A request of any element type (a presenter's Single<*>) to its two handlers. */
@JvmName("subscribeSafelyAny")
fun Single<*>.subscribeSafely(onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable =
    ViewUtils.subscribeSafe(this, onSuccess, onError)

/** Focuses the field and opens the keyboard on it. */
fun View.showKeyboard() = ViewUtils.showKeyboard(this)

/** Subscribes to a source whose item type the caller does not name, as the home sections do. */
@JvmName("subscribeWithAny")
fun subscribeWith(single: Single<*>, onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable =
    ViewUtils.subscribe(single as Single<Any>, onSuccess, onError)

/** The field's text without leading and trailing blanks, as the forms send it. */
fun android.widget.EditText.trimText(): String = text.toString().trim()

// The request, view and dialog helpers under the other names the screens call them by.

fun Single<*>.subscribeQuietly(): Disposable = subscribe({}, {})
fun Single<*>.subscribeSilently(): Disposable = subscribeQuietly()
fun Single<*>.subscribeCallbacks(onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable =
    ViewUtils.subscribeTo(this, onSuccess, onError)
fun Single<*>.safeSubscribe(onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable =
    ViewUtils.subscribeTo(this, onSuccess, onError)
fun subscribeWithErrors(single: Single<*>, onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable =
    ViewUtils.subscribeTo(single, onSuccess, onError)
/** Errors are dropped: the screen only acts on a result. */
fun subscribeOnSuccess(single: Single<*>, onSuccess: (Any) -> Any?): Disposable = ViewUtils.subscribeTo(single, onSuccess) {}
fun Single<*>.withSchedulers(): Single<Any> = ViewUtils.asRequest(this)
fun Single<*>.networkSchedulers(): Single<Any> = ViewUtils.asRequest(this)
fun <T : Any> Single<T>.withDefaults(): Single<T> = ViewUtils.applySchedulers(this)
fun ViewGroup.inflateView(layoutId: Int): View = ViewUtils.inflate(this, layoutId)
fun ViewGroup.loadView(layoutId: Int): View = ViewUtils.inflate(this, layoutId)
fun Activity.findView(id: Int): View? = findViewById(id)
fun android.widget.ImageView.setImage(resId: Int?) = ViewUtils.setImage(this, resId)
fun android.view.Window.hideSystemUi() = ViewUtils.hideSystemBars(this)
fun android.view.Window.hideSystemUI() = ViewUtils.hideSystemBars(this)
fun Context.showAlertDialog(configure: (AlertDialog.Builder) -> Any?): AlertDialog = ViewUtils.showAlert(this, configure)
fun showAlertDialog(owner: Any, configure: (AlertDialog.Builder) -> Any?): AlertDialog = ViewUtils.showAlert(owner, configure)
fun Context.showDialog(configure: (AlertDialog.Builder) -> Any?): AlertDialog = ViewUtils.showAlert(this, configure)
fun View.showDialog(configure: (AlertDialog.Builder) -> Any?): AlertDialog = ViewUtils.showAlert(this, configure)
// The same with the caller's defaults mask last (it only marks which arguments were left at their defaults).
fun View.fadeOut(duration: Long, alpha: Float, onEnd: (() -> Any?)?, mask: Int) = fadeOut(duration, alpha, onEnd)
fun View.fadeOut(duration: Long, onEnd: (() -> Any?)?, mask: Int) = fadeOut(duration, 0.0f, onEnd)
fun View.fadeIn(duration: Long, onEnd: (() -> Any?)?, mask: Int) = fadeIn(duration, onEnd)
fun View.fadeIn(duration: Long, startAlpha: Float, onEnd: (() -> Any?)?, mask: Int) = ViewUtils.fadeIn(this, duration, onEnd, mask, startAlpha)
fun View.showIf(condition: Boolean, onShown: (() -> Any?)?, mask: Int) = ViewUtils.showIf(this, condition, onShown)
fun TextView.getEditTextValue(): String = text.toString()
fun TextView.trimmedText(): String = ViewUtils.getTrimmedText(this)
/** Styles a "see all" label from the app config. */
fun TextView.setup(config: adex.config.AppConfig) = ViewUtils.applySeeAllStyle(this, config)
fun Intent.putPairExtra(pair: Pair<String, Any?>): Intent = putExtras(bundleOf(pair))
fun Single<*>.subscribeResult(onSuccess: (Any) -> Any?, onError: (Throwable) -> Any?): Disposable =
    ViewUtils.subscribeResult(this, onSuccess, onError)
/** The content id the metadata carries (the track or station id), null when it has none. */
fun MediaMetadataCompat.contentId(): Int? = ViewUtils.getSongId(this)?.toIntOrNull()
/** Fades [view] in from [startAlpha] over [duration] ms. */
fun fadeView(view: View, duration: Long, startAlpha: Float, onEnd: (() -> Any?)?, mask: Int) =
    ViewUtils.fadeIn(view, duration, onEnd, mask, startAlpha)
/** Something is loaded in the player now, so replacing it asks first. */
fun MediaMetadataCompat.requiresConfirmation(): Boolean = ViewUtils.isActiveMetadata(this)
fun Context.confirmExplicitDialog(onConfirm: () -> Any?): AlertDialog = ViewUtils.confirmStopPlayback(this, onConfirm)
/** An insets listener that keeps its view's bottom padding at the navigation bar's height, so its content stays above the bar. */
fun Context.getNavBarLayoutListener(): androidx.core.view.OnApplyWindowInsetsListener =
    androidx.core.view.OnApplyWindowInsetsListener { view, insets ->
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        insets
    }
/** Hands this view's window insets to [listener]. */
fun View.handleCallback(listener: androidx.core.view.OnApplyWindowInsetsListener) = ViewCompat.setOnApplyWindowInsetsListener(this, listener)
/** Fades this view in over the default 300 ms; [onEnd] runs when it is shown. */
fun View.fadeIn(onEnd: (() -> Any?)?) = ViewUtils.fadeIn(this, 300L, onEnd)
/** Fades this view out over the default 300 ms; [onEnd] runs when it is hidden. */
fun View.fadeOut(onEnd: (() -> Any?)?) = ViewUtils.fadeOut(this, 300L, 0.0f, onEnd)
