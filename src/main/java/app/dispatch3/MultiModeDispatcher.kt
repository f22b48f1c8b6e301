/*
 * Bundles many unrelated callbacks into one object: each constructor stores a mode, an untyped
 * target and a boolean flag, and each method casts target to the type its role needs and uses flag
 * as that role's state. The stream methods wrap a downstream observer of Retrofit responses: they
 * forward bodies, turn unsuccessful responses into HttpException, and use flag to hold back later
 * terminal events. The write methods append text to a MultiTaskHandler buffer, and writeJsonString
 * quotes and escapes in place. Other methods cover menu callbacks, text direction, thread checks,
 * consent-sheet views, colour lookup, window insets, and the apply transforms chosen by mode. A
 * method called on an instance built for another role fails at its cast.
 */
package app.dispatch3

import com.galraro.R
import androidx.appcompat.app.ActionBar as AlertNegativeListener
import androidx.appcompat.app.decorToolbar
import androidx.appcompat.app.windowCallback
import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.core.text.TextDirectionHeuristicCompat as DirectionAlgorithm
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastRegistry
import androidx.fragment.app.FragmentActivity as SignInHubActivity
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galraro.data.ad.model.Ad
import com.galraro.data.station.model.TrackExtras
import com.galraro.data.track.model.LyricContentType
import com.galraro.data.track.model.LyricRow
import com.galraro.data.user.UserRepository as Provider2
import com.galraro.data.user.SwitchCallback
import com.galraro.data.user.UserResultHandler
import com.galraro.data.user.model.User
import app.utils.ActionDispatcher
import com.google.android.material.internal.ViewUtils.RelativePadding as InsetPadding
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener as InsetsListener
import com.google.android.material.internal.ViewUtils as ResourceUtils
import compat.ColorCompat
import app.bottomsheet.presenter.ConsentPresenter
import io.reactivex.rxjava3.disposables.Disposable as DisposableHandle
import io.reactivex.rxjava3.exceptions.Exceptions as FatalErrors
import kotlinx.serialization.json.internal.StringEscapes
import com.google.android.datatransport.Priority as EventPriority
import com.google.android.datatransport.Event as TransportEvent
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import androidx.core.view.WindowInsetsCompat
import io.reactivex.rxjava3.exceptions.CompositeException
import app.dispatch5.MultiTaskHandler
import com.google.android.datatransport.Transport as EventTransport
import androidx.appcompat.view.menu.MenuBuilder as Menu
import androidx.appcompat.view.menu.MenuPresenter.Callback as MenuCallback
import retrofit2.Response as Response2
import app.mapping.SyncDependencies as LyricsLoader
import app.mapping.PlaybackPolicy
import io.reactivex.rxjava3.plugins.RxJavaPlugins as ActionBarCompat
import io.reactivex.rxjava3.core.Single as SingleSource
import io.reactivex.rxjava3.core.Observer as StreamObserver
import android.content.BroadcastReceiver as RegisteredReceiver
import com.bumptech.glide.load.engine.Resource as Recyclable
import recycle.RecycleCallback
import retrofit2.adapter.rxjava3.HttpException
import androidx.fragment.app.FragmentActivity as SignInOwner
import app.notification2.ViewUtils
import visit.IndexVisitor
import visit.Visitable

// One class serving several unrelated roles; [mode] selects the behaviour where it differs.
// (io.realm.internal.a_2, which none of its members overrides, is no class of the served Realm.)
open class MultiModeDispatcher : StreamObserver<Any>, InsetsListener, Consumer<Any>, Observer<Any?>,
    IndexVisitor, Function<Any, Any>, MenuCallback {

    /**
     * Role selector read by the first constructor, toString and apply; the other methods ignore it
     * and depend only on what target actually is.
     */
    @JvmField
    var mode: Int

    /**
     * The one collaborator for the current role; its expected type changes by method (Looper,
     * Handler, StringBuilder, Context, observer, buffer writer, presenter, behaviour, receiver),
     * and it is cast without any check.
     */
    @JvmField
    var target: Any? = null

    /**
     * Per-role state: a re-entry guard in onCloseMenu and post, a first-item marker in visitIndex,
     * a terminal-event marker for the response observer, or a plain option chosen at construction.
     */
    @JvmField
    var flag = false

    /**
     * Mode 17 captures the calling thread's looper and records whether the thread is an
     * IntentService worker, for checkCanDeliverNotification; every other mode gets a main-looper
     * Handler for post.
     */
    constructor(mode: Int) {
        this.mode = mode

        when (mode) {
            17 -> {
                target = Looper.myLooper()
                val threadName = Thread.currentThread().name
                // IntentService names its worker thread with this prefix, so a match marks such a
                // thread; a null thread name leaves flag false.
                flag = threadName != null && threadName.startsWith("IntentService[")
            }

            else -> target = Handler(Looper.getMainLooper(), RecycleCallback(0))
        }
    }

    constructor(mode: Int, flag: Boolean) {
        this.mode = mode
    }

    constructor(writer: MultiTaskHandler) {
        this.mode = 13
        this.target = writer
        this.flag = true
    }

    /**
     * Delegates to the (target, mode) constructor with mode 11; flag becomes the answer isRtl
     * gives when there is no algorithm or no strong character.
     */
    constructor(algorithm: DirectionAlgorithm?, flag: Boolean) : this(algorithm, 11) {
        this.flag = flag
    }

    fun isFlagSet(): Boolean = flag

    fun resetFlag() {
        flag = false
    }

    /**
     * Context role for the colour getters, where flag picks one of two colour resources in each
     * getter.
     */
    constructor(context: Context, flag: Boolean) {
        this.mode = 3
        this.flag = flag
        this.target = context
    }

    /**
     * The owner is not kept; target is the dispatcher, and onChanged reads the dispatcher's own
     * target as the activity to finish.
     */
    constructor(owner: SignInOwner, dispatcher: ActionDispatcher) {
        this.mode = 6
        this.flag = false
        this.target = dispatcher
    }

    constructor(flag: Boolean, target: Any?, mode: Int) {
        this.mode = mode
        this.flag = flag
        this.target = target
    }

    constructor(target: Any?, flag: Boolean, mode: Int) {
        this.mode = mode
        this.target = target
        this.flag = flag
    }

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Index-listing role for visitIndex: flag starts true so that the first index gets no leading
     * separator.
     */
    constructor(builder: StringBuilder) {
        this.mode = 8
        this.target = builder
        this.flag = true
    }

    fun onStop2() {
    }

    /**
     * Here flag means that initialization failed, so events are dropped with a log line; otherwise
     * target must be a transport, and any throwable from scheduling is logged instead of
     * propagating.
     */
    fun logBillingEvent(event: zzlk) {
        if (flag) {
            zze.zzl("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            (target as EventTransport<Any>).schedule(TransportEvent.ofData(event), SwitchCallback(3))
        } catch (e: Throwable) {
            zze.zzl("BillingLogger", "logging failed.")
        }
    }

    override fun toString(): String = when (mode) {
        6 -> (target as ActionDispatcher).toString()
        else -> super.toString()
    }

    /**
     * Reports the submenu to the action bar's window callback under panel id 108 and returns true
     * to claim the open as handled.
     */
    override fun onOpenSubMenu(menu: Menu): Boolean {
        (target as AlertNegativeListener).windowCallback.onMenuOpened(108, menu)
        return true
    }

    /**
     * flag is a re-entry guard: a nested call made while popups are dismissed or the panel-closed
     * callback runs returns at once, so the close work runs only once per outer call.
     */
    override fun onCloseMenu(menu: Menu, allMenusAreClosing: Boolean) {
        if (flag) return

        flag = true
        val actionBar = target as AlertNegativeListener

        actionBar.decorToolbar.dismissPopupMenus()

        actionBar.windowCallback.onPanelClosed(108, menu)
        flag = false
    }

    /**
     * Example: visiting indices 2, 5 and 7 in order on a fresh builder yields "2, 5, 7".
     */
    override fun visitIndex(node: Visitable, index: Int) {
        val builder = target as StringBuilder
        // The first index is written without a separator.
        if (flag) {
            flag = false
        } else {
            builder.append(", ")
        }
        builder.append(index)
    }

    /**
     * Throws when the captured looper is null or the thread is an IntentService worker; with a
     * null message the exception text is empty instead of prefixed.
     */
    fun checkCanDeliverNotification(message: String?) {
        if ((target as Looper?) == null) {
            throw IllegalStateException(
                if (message != null) message + " Realm cannot be automatically updated on a thread without a looper." else ""
            )
        }
        if (flag) {
            throw IllegalStateException(
                if (message != null) message + " Realm cannot be automatically updated on an IntentService thread." else ""
            )
        }
    }

    /**
     * The emitted value is ignored: any emission cancels and finishes the activity held by the
     * dispatcher's target, then sets flag to record that this has happened.
     */
    override fun onChanged(value: Any?) {
        val dispatcher = target as ActionDispatcher
        val activity = dispatcher.target as SignInHubActivity
        // play-services-auth is not served and keeps its result private: no account here, so cancelled
        activity.setResult(android.app.Activity.RESULT_CANCELED, null)
        activity.finish()
        flag = true
    }

    /**
     * Synchronized, so only one thread at a time checks and sets flag on this instance. A request
     * is recycled inline only when no recycle is running and desired is false. Otherwise it goes
     * to the main-looper handler as message what=1 with the request as obj. Since flag is set
     * around recycle(), a nested post from the same thread during recycling takes the handler
     * path.
     */
    @Synchronized
    fun post(request: Recyclable<*>, desired: Boolean) {
        if (!flag && !desired) {
            flag = true
            request.recycle()
            flag = false
        } else {
            // Re-entrant or forced requests are handed to the main-thread handler.
            (target as Handler).obtainMessage(1, request).sendToTarget()
        }
    }

    fun onStop() {}

    /**
     * Marks the presenter's view as dismissed and swaps one button's label for its progress bar:
     * flag true picks the accept button, false the decline button.
     */
    override fun accept(consentState: Any) {
        val presenter = target as ConsentPresenter
        val view = presenter.view
        view.dismissed = true

        if (flag) {
            ViewUtils.hide(view.binding.tvAccept)
            ViewUtils.show(view.binding.pbAccept, null)
        } else {
            ViewUtils.hide(view.binding.tvDecline)
            ViewUtils.show(view.binding.pbDecline, null)
        }
    }

    /**
     * Each colour getter resolves one of two colour resource ids against the context, chosen by
     * flag.
     */
    fun getAcceptColor(): Int {
        val context = target as Context
        if (flag) {
            return ColorCompat.getColor(context, 2131099731)
        }
        return ColorCompat.getColor(context, 2131099732)
    }

    fun getDeclineColor(): Int {
        val context = target as Context
        return if (flag) ColorCompat.getColor(context, 2131099735)
        else ColorCompat.getColor(context, 2131099736)
    }

    /**
     * Two exclusive states: a negative attribute means the state is absent, so an unpressed view
     * gets colour 0 (fully transparent) and a pressed view gets the flag-selected colour.
     */
    fun getTintList(): ColorStateList {
        val arrayOfStates = arrayOf(
            intArrayOf(-android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_pressed)
        )

        val ctx = target as Context

        val pressedColor = if (flag) ColorCompat.getColor(ctx, 2131099737) else
            ColorCompat.getColor(ctx, 2131099738)

        return ColorStateList(
            arrayOfStates,
            intArrayOf(0, pressedColor)
        )
    }

    fun getTextColor(): Int {
        val context = target as Context
        if (flag) {
            return ColorCompat.getColor(context, 2131099739)
        }
        return ColorCompat.getColor(context, 2131099740)
    }

    fun getIconColor(): Int {
        val context = target as Context
        return if (flag) ColorCompat.getColor(context, 2131099743)
        else ColorCompat.getColor(context, 2131099744)
    }

    /**
     * Rebuilds padding and margins from window insets, then may refresh the peek height. With F,
     * G, H, J, K and L all false, padding is rewritten with the view's own current values and no
     * margin changes.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
        padding: InsetPadding
    ): WindowInsetsCompat {
        // typeInsets supplies the edges used for padding and margins; typeInsets2 is read only for
        // its bottom edge when flag is set.
        val typeInsets = insets.getInsets(7)
        val typeInsets2 = insets.getInsets(32)
        val targetBehavior = target as BottomSheetBehavior<*>
        // material 1.4.0 keeps these private (the margin switches J, K, L are not in it): their
        // defaults stand here, and the behaviour's own insets listener keeps its fields.
        val F = false; val G = false; val H = false; val J = false; val K = false; val L = false
        var M: Int; var D = 0
        val N = typeInsets.top

        // In right-to-left layout, start and end of the relative padding swap sides, so left
        // padding comes from end and right padding from start.
        val isRtl = ResourceUtils.isLayoutRtl(v)
        var bottomMargin = v.paddingBottom
        var leftMargin = v.paddingLeft
        var rightMargin = v.paddingRight

        if (F) {
            M = insets.getSystemWindowInsetBottom()
            // Example: a 48 px system bottom inset over 16 px of saved bottom padding gives 64 px.
            bottomMargin = M + padding.bottom
        }

        if (G) {
            leftMargin = (if (isRtl) padding.end else padding.start) + typeInsets.left
        }

        if (H) {
            rightMargin = (if (isRtl) padding.start else padding.end) + typeInsets.right
        }

        var changed = false
        val mlp = v.layoutParams as ViewGroup.MarginLayoutParams

        // A margin is written only when it differs, and layoutParams is reassigned once after all
        // three checks, so at most one layout request follows.
        if (J && mlp.leftMargin != typeInsets.left) {
            mlp.leftMargin = typeInsets.left
            changed = true
        }

        if (K && mlp.rightMargin != typeInsets.right) {
            mlp.rightMargin = typeInsets.right
            changed = true
        }

        if (L && mlp.topMargin != typeInsets.top) {
            mlp.topMargin = typeInsets.top
            changed = true
        }

        if (changed) v.layoutParams = mlp

        v.setPadding(leftMargin, v.paddingTop, rightMargin, bottomMargin)

        if (flag) {
            D = typeInsets2.bottom
        }

        // The peek height is refreshed only when bottom insets were applied or flag is set.
        if (!F && !flag) return insets

        // Passes the behaviour's current peek height back to it with animation turned off.
        targetBehavior.setPeekHeight(targetBehavior.peekHeight, false)
        return insets
    }

    /**
     * An observer may receive only one terminal event, so once onNext has ended the downstream
     * with an HttpException, a later upstream error is wrapped with its cause and sent to the
     * global RxJava error handler.
     */
    override fun onError(throwable: Throwable) {
        if (flag) {
            // An error was already delivered for an unsuccessful response.
            val innerThrowable = AssertionError(
                "This should never happen! Report as a bug with the full stacktrace."
            )
            innerThrowable.initCause(throwable)
            ActionBarCompat.onError(innerThrowable)
        } else {
            (target as StreamObserver<Any>).onError(throwable)
        }
    }

    /**
     * Passes the upstream disposable straight through, so the downstream observer can cancel the
     * source.
     */
    override fun onSubscribe(disposable: DisposableHandle) {
        (target as StreamObserver<Any>).onSubscribe(disposable)
    }

    /**
     * Widening to Long before toString gives the same decimal text, e.g. -5 becomes "-5";
     * writeByte and writeShort follow the same path.
     */
    fun writeInt(value: Int) {
        (target as MultiTaskHandler).append(value.toLong().toString())
    }

    fun writeString(value: String) {
        (target as MultiTaskHandler).append(value)
    }

    /**
     * Reserves one slot at the current size (writer.value), stores the character there and
     * advances the size by one.
     */
    fun writeChar(value: Char) {
        val writer = target as MultiTaskHandler
        writer.ensureCapacity(writer.value, 1)
        (writer.target as CharArray)[writer.value++] = value
    }

    fun writeByte(value: Byte) {
        (target as MultiTaskHandler).append(value.toLong().toString())
    }

    fun writeShort(value: Short) {
        (target as MultiTaskHandler).append(value.toLong().toString())
    }

    /**
     * Fast path: reserves room for the string plus two quotes, copies the string after an opening
     * quote, then scans the copy. If no character has a nonzero escape marker, only the closing
     * quote is added. Example: abc at size 0 fills slots 0 to 4 with "abc" and leaves size 5.
     */
    fun writeJsonString(value: String) {
        val writer = target as MultiTaskHandler
        writer.ensureCapacity(writer.value, value.length + 2)
        val array = writer.target as CharArray
        val start = writer.value
        val firstChar = start + 1
        array[start] = '"'
        val length = value.length
        value.toCharArray(array, firstChar, 0, length)
        val end = length + firstChar
        for (index in firstChar until end) {
            val ch = array[index]
            val markers = StringEscapes.markers
            if (ch.code < markers.size && markers[ch.code].toInt() != 0) {
                // A character needs escaping: rewrite the rest of the string one character at a time.
                var position = index
                val valueLength = value.length
                for (charIndex in index - firstChar until valueLength) {
                    // Two slots per character are enough for a backslash pair; a table replacement
                    // reserves its own full length next.
                    writer.ensureCapacity(position, 2)
                    val charAt = value[charIndex]
                    val escapeMarkers = StringEscapes.markers
                    if (charAt.code < escapeMarkers.size) {
                        val marker = escapeMarkers[charAt.code]
                        if (marker.toInt() != 0) {
                            // Marker 1 means a replacement string from the table is written whole;
                            // any other nonzero marker m is written as a backslash followed by the
                            // character with code m.
                            if (marker.toInt() == 1) {
                                val replacement = StringEscapes.replacements[charAt.code]!!
                                writer.ensureCapacity(position, replacement.length)
                                replacement.toCharArray(writer.target as CharArray, position, 0, replacement.length)
                                writer.value = replacement.length + position
                                position = writer.value
                                continue
                            }
                            val buffer = writer.target as CharArray
                            buffer[position] = '\\'
                            buffer[position + 1] = marker.toInt().toChar()
                            position += 2
                            writer.value = position
                            continue
                        }
                    }
                    (writer.target as CharArray)[position] = charAt
                    position++
                }
                // writer.value has to end just past the closing quote, because every later write
                // appends at size.
                writer.ensureCapacity(position, 1)
                (writer.target as CharArray)[position] = '"'
                writer.value = position + 1
                return
            }
        }
        // end is start + 1 + length: the slot for the closing quote, covered by the first
        // ensureCapacity.
        array[end] = '"'
        writer.value = end + 1
    }

    fun writeLong(value: Long) {
        (target as MultiTaskHandler).append(value.toString())
    }

    /**
     * Input checks run before the target check: a null sequence, a negative i or an i above the
     * length throws. With no target, flag is returned without a scan. Otherwise the first i
     * characters are scanned, and the loop stops at the first strong character. Java
     * directionality codes are used: 0 is left-to-right; 1 and 2 are right-to-left and Arabic; 14
     * and 15 are LRE and LRO; 16 and 17 are RLE and RLO. Example: "abc" with i = 3 returns false,
     * and a string of digits only returns flag.
     */
    fun isRtl(charSequence: CharSequence?, i: Int): Boolean {
        // 0 = right-to-left, 1 = left-to-right, 2 = no strong direction found yet
        var value = 2
        if (charSequence == null || i < 0 || charSequence.length - i < 0) {
            throw IllegalArgumentException()
        } else if (target == null) {
            return isFlagSet()
        } else {
            for (index in 0 until i) {
                if (value != 2) {
                    break
                }
                value = when (Character.getDirectionality(charSequence[index]).toInt()) {
                    0 -> 1
                    1 -> 0
                    2 -> 0
                    14, 15 -> 1
                    16, 17 -> 0
                    else -> 2
                }
            }
            return if (value != 0) {
                if (value != 1) {
                    isFlagSet()
                } else {
                    false
                }
            } else {
                true
            }
        }
    }

    /**
     * A successful raw response forwards its body, which is asserted non-null. A failure sets flag
     * first, so later upstream onError and onComplete calls are rerouted or dropped, and then
     * delivers an HttpException. If the downstream onError throws, fatal errors are rethrown and
     * anything else goes to the global handler together with the HttpException.
     */
    override fun onNext(response: Any) {
        response as Response2<*>
        val observer = target as StreamObserver<Any?>
        if (response.raw().isSuccessful) {
            observer.onNext(response.body()!!)
        } else {
            flag = true
            val exception = HttpException(response)
            try {
                observer.onError(exception)
            } catch (e: Throwable) {
                FatalErrors.throwIfFatal(e)
                ActionBarCompat.onError(
                    CompositeException(exception, e)
                )
            }
        }
    }

    /**
     * Mode 10 returns a Single: a fresh fetch of the user mapped through UserResultHandler when
     * flag is set, or else the given user wrapped unchanged. Mode 15 parses bracket-tagged lyric
     * text into rows. Every other mode treats the input as a pair of track extras and user.
     */
    override fun apply(user: Any): Any {
        return when (mode) {
            10 -> {
                val tmp = user as User

                if (flag) (target as Provider2).fetchUser(tmp.userId).map(UserResultHandler(tmp, 8))
                else SingleSource.just(tmp)
            }

            15 -> {
                val words = user as String
                val result = ArrayList<LyricRow>()

                // Lines are split on \n only, so a trailing \r stays part of the line's content.
                val lines = words.split("\n")
                for (line in lines) {
                    // An empty line gives an EMPTY row at time 0; a line lacking a bracket pair, a
                    // nonempty tag or a colon is dropped entirely.
                    if (line.isEmpty()) {
                        result.add(LyricRow(LyricContentType.EMPTY, 0L, ""))
                        continue
                    }

                    val leftIndex = line.indexOf("[")
                    if (leftIndex == -1) continue

                    val rightIndex = line.indexOf("]", leftIndex)
                    if (rightIndex == -1) continue

                    val contentLine = line.substring(leftIndex + 1, rightIndex)
                    if (contentLine.isEmpty()) continue

                    val delimiterIndex = contentLine.indexOf(":")
                    if (delimiterIndex == -1) continue

                    val type = contentLine.substring(0, delimiterIndex)

                    // A numeric prefix marks a time tag; other prefixes are compared with the
                    // enum's tag values, and an unknown tag gives an EMPTY row with empty content.
                    val contentType = when {
                        type.toIntOrNull() != null -> LyricContentType.LYRIC
                        type == LyricContentType.TITLE.value -> LyricContentType.TITLE
                        type == LyricContentType.ALBUM.value -> LyricContentType.ALBUM
                        type == LyricContentType.ARTIST.value -> LyricContentType.ARTIST
                        else -> LyricContentType.EMPTY
                    }

                    var milliseconds: Long = 0
                    if (contentType == LyricContentType.LYRIC) {
                        // Timestamp format: [minutes:seconds.fraction]
                        val minutes = (type.toIntOrNull() ?: continue)
                        val dotIndex = contentLine.indexOf(".", delimiterIndex)
                        val secondsString = contentLine.substring(delimiterIndex + 1, if (dotIndex == -1) contentLine.length else dotIndex)
                        val seconds = secondsString.toIntOrNull() ?: continue

                        // With no dot the fraction is "000"; a fraction longer than three digits
                        // is used as it stands, so .4567 adds 4567 ms.
                        var millisString = if (dotIndex == -1) "" else contentLine.substring(dotIndex + 1)
                        while (millisString.length < 3) {
                            millisString += "0"
                        }
                        val millis = millisString.toIntOrNull() ?: continue

                        milliseconds = seconds * 1000L + minutes * 60 * 1000L + millis
                    }

                    val content = when (contentType) {
                        // A lyric's text is everything after the closing bracket; a known tag's
                        // text is what follows the colon inside the brackets.
                        LyricContentType.LYRIC -> line.substring(rightIndex + 1)
                        LyricContentType.EMPTY -> ""
                        else -> contentLine.substring(delimiterIndex + 1)
                    }

                    if (flag) {
                        val pattern = LyricsLoader.PLACEHOLDER_PATTERN
                        val contentWithEmptyHighlights = pattern.matcher(content).replaceAll("")
                        val matcher = pattern.matcher(content)
                        val highlights = LinkedHashMap<Int, String>()
                        var count = 0

                        // Keys are positions in the text with the highlight markup removed.
                        while (matcher.find()) {
                            val value = matcher.group()
                            // count sums the lengths of earlier matches. Example: matches of
                            // lengths 3 and 4 starting at 2 and 7 get keys 2 and 7 - 3 = 4.
                            val key = matcher.start() - count
                            // Stores the text after the first {, with one trailing } removed; a
                            // match without { keeps its whole text.
                            highlights[key] = value!!.substringAfter("{", value).removeSuffix("}")
                            count += value.length
                        }
                        result.add(LyricRow(contentType, milliseconds, contentWithEmptyHighlights, highlights))
                        continue
                    }

                    result.add(LyricRow(contentType, milliseconds, content))
                }

                result
            }

            else -> {
                // Adds one new Ad to the extras' ad list, in place, only when flag is set, ads are
                // enabled in the policy's config and the user has no active subscription.
                val (extras, subscriber) = user as Pair<TrackExtras, User>

                if (flag && (target as PlaybackPolicy).config.adsEnabled && !subscriber.hasActiveSub) {
                    (extras.ads as MutableList<Ad>).add(Ad())
                }

                extras
            }
        }
    }

    /**
     * Held back after an unsuccessful response, because the HttpException has already ended the
     * downstream stream.
     */
    override fun onComplete() {
        if (!flag) (target as StreamObserver<Any>).onComplete()
    }

    companion object {
        @JvmField
        var instance: MultiModeDispatcher? = null

        /**
         * Needs instance to be set, or !! throws. Clears flag, unregisters the held receiver from
         * the local broadcast manager if there is one, and then drops it, so a second call only
         * clears state.
         */
        @JvmStatic
        fun releaseReceiver(context: Context) {
            val current = instance!!
            current.flag = false

            if ((current.target as RegisteredReceiver?) != null) {
                val lbm = BroadcastRegistry.getInstance(context)
                val target2 = instance!!.target as RegisteredReceiver

                // The manager's public unregister drops the receiver's records and empty actions under its lock.
                lbm.unregisterReceiver(target2)
            }

            instance!!.target = null
        }
    }
}
