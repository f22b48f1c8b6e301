/*
 * Adapts one object to several callback interfaces (an Rx Consumer, an Rx Function, a
 * font-provider query, a profile-installer diagnostics callback) plus RecyclerView helpers, all
 * acting on the `target` given at construction. The Consumer and Function paths branch on `kind`,
 * and each branch casts `target` (and often the incoming value) to the type that branch expects. A
 * `kind` paired with the wrong target type fails with ClassCastException at call time. The
 * provider-query, close, profile-installer and RecyclerView methods ignore `kind` and only need
 * `target` to have the right type.
 */
package app.utils

import account.MusicLanguagesPresenter
import account.SettingsPresenter
import android.content.ContentProviderClient
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.TextHelpers
import app.dispatch4.Logger
import app.login.presenters.EmailLoginPresenter
import app.login.presenters.EmailVerifyPresenter
import app.login.state.GenreOnboardingPresenter
import app.login.state.LoginState
import app.login.state.SplashPresenter
import app.login.state.SplashStatusResult
import app.notification2.ViewUtils
import app.product.ProductRepository
import app.settings.SettingsView
import auth.UpdateStatus
import auth.VersionStatusType
import com.galraro.data.album.ConstantListPairFunction
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.page.PageRepository
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.realm.model.roAudiobookReadHistory
import com.galraro.data.user.UserRepository
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
import fonts.FontProviderQuery
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import io.reactivex.rxjava3.core.Single
import java.io.Serializable
import java.io.StringWriter
import java.util.concurrent.ExecutorService

// `kind` selects which behaviour the shared callbacks run; `target` is the object they work on.
class ActionDispatcher(val target: Any?, val kind: Int) :
    FontProviderQuery,
    Consumer<Any>,
    Function<Any, Any>,
    DiagnosticsCallback {

    /**
     * Runs a side effect chosen by `kind`, and only kind 21 reads the incoming value. Any kind not
     * matched below, including 0 and every kind that `apply` handles, falls into the settings
     * branch, so its target must be a SettingsPresenter.
     */
    override fun accept(`val`: Any) {
        when(kind){
            1->{
                // Kind 1 puts the email login screen into a busy state: it sets the
                // password-visible flag, restyles and disables both input fields, and swaps the
                // login label for the progress bar.
                val emailLoginPresenter: EmailLoginPresenter = target as EmailLoginPresenter
                val emailLoginView = emailLoginPresenter.view
                emailLoginView.isPasswordVisible = true
                emailLoginView.binding.etUsername.setBackgroundResource(2131230931)
                emailLoginView.binding.tilPassword.setBackgroundResource(2131230931)
                emailLoginView.binding.etUsername.isEnabled = false
                emailLoginView.binding.etPassword.isEnabled = false
                ViewUtils.makeVisible(emailLoginView.binding.pbLogin, null)
                ViewUtils.makeGone(emailLoginView.binding.tvLogin)
            }
            2->{
                // Kind 2 does the same for the email verification screen, with its single email
                // field and its continue button.
                val emailVerifyPresenter: EmailVerifyPresenter = target as EmailVerifyPresenter
                val emailVerifyView = emailVerifyPresenter.view
                emailVerifyView.isContinueEnabled = true
                emailVerifyView.binding.etEmailAddress.setBackgroundResource(2131230931)
                emailVerifyView.binding.etEmailAddress.isEnabled = false
                ViewUtils.makeVisible(emailVerifyView.binding.pbContinue, null)
                ViewUtils.makeGone(emailVerifyView.binding.tvContinue)
            }
            5->{
                // Kind 5 shows the onboarding progress bar and blanks the continue label, without
                // disabling anything.
                val genreOnboardingPresenter: GenreOnboardingPresenter = target as GenreOnboardingPresenter
                val genreOnboardingView = genreOnboardingPresenter.view
                ViewUtils.makeVisible(genreOnboardingView.binding.progressBarContinue, null)
                genreOnboardingView.binding.tvContinue.setText("")
            }

            21->{
                // Kind 21 needs a Pair and stores only its second element under the
                // "carousel_cache" key; the first element is ignored. Any other input type throws
                // ClassCastException here.
                val pair: Pair<*, *> = `val` as Pair<*, *>
                val value: Any? = pair.second
                val savedValues = (target as PageRepository).cache
                // A null second element is passed straight to putEncrypted, so whatever that
                // method does with null decides the outcome.
                if (value == null) {
                    savedValues.putEncrypted("carousel_cache", null)
                } else if (value is String) {
                    savedValues.putEncrypted("carousel_cache", value)
                } else if (value is Boolean) {
                    // Booleans are the only scalar handed to a helper rather than written as text
                    // here.
                    TextHelpers.putBooleanString(
                        value,
                        savedValues,
                        "carousel_cache"
                    )
                } else if (value is Short) {
                    // Each numeric primitive is stored as its toString text, so Int 42 becomes
                    // "42" and Double 1.5 becomes "1.5". The branches are disjoint types, so their
                    // order does not change the result.
                    savedValues.putEncrypted("carousel_cache", value.toString())
                } else if (value is Int) {
                    savedValues.putEncrypted("carousel_cache", value.toString())
                } else if (value is Long) {
                    savedValues.putEncrypted("carousel_cache", value.toString())
                } else if (value is Double) {
                    savedValues.putEncrypted("carousel_cache", value.toString())
                } else if (value is Float) {
                    savedValues.putEncrypted("carousel_cache", value.toString())
                } else if (value is Byte) {
                    savedValues.putEncrypted("carousel_cache", value.toString())
                } else {
                    // Anything that is not null, a String or a primitive, such as a list or model
                    // object, is written as JSON produced by the cache's own serializer.
                    savedValues.putEncrypted("carousel_cache", savedValues.serializer.toJson(value))
                }
            }

            23->{
                // Kind 23 ignores the incoming value and broadcasts a count-update intent typed
                // "PODCAST" with is_add_count set to false. It uses the podcast repository's
                // context to send it.
                val intent = Intent("com.galraro.android.UPDATE_COUNT_INTENT")
                ViewUtils.putExtras(
                    intent,
                    Pair("update_count_type", "PODCAST"),
                    Pair("is_add_count", java.lang.Boolean.valueOf(false))
                )
                ViewUtils.sendBroadcastIntent((target as PodcastRepository).context, intent)
            }

            26->{
                // Kind 26 hides the save button and shows the progress bar on the music languages
                // screen.
                val musicLanguagesPresenter: MusicLanguagesPresenter = target as MusicLanguagesPresenter
                val musicLanguagesView = musicLanguagesPresenter.view
                ViewUtils.makeGone(musicLanguagesView.binding.buttonSave)
                ViewUtils.makeVisible(musicLanguagesView.binding.progressBar, null)
            }

            else->{
                // The view must also be a SettingsView, or the second cast throws. The cache
                // progress bar is shown and the cache size text is hidden.
                val settingsPresenter: SettingsPresenter = target as SettingsPresenter
                val view2 = settingsPresenter.view
                val binding2 = (view2 as SettingsView).binding
                ViewUtils.makeVisible(binding2.pbCache, null)
                ViewUtils.makeInvisible(binding2.tvCacheSize, null)
            }
        }
    }

    /**
     * Kinds that are not listed throw IllegalStateException.
     */
    override fun apply(`val`: Any): Any {
        // Returns a mapped value chosen by `kind`. Kind 8 mutates its target, kinds 9 and 22
        // ignore the input, and any other kind throws rather than passing the value through.
        when (kind) {
            6 -> {
                // Kind 6 splits the UpdateStatus into its status and payload. The payload is
                // carried unchanged into every SplashStatusResult built below.
                val (status, data) = `val` as UpdateStatus
                // Every status except NONE becomes an already-completed Single whose LoginState
                // mirrors it; FORCE maps to REQUIRE_UPDATE and SUGGEST to SUGGEST_UPDATE.
                return when (status) {
                    VersionStatusType.SERVICE_NOT_AVAILABLE -> Single.just(
                        SplashStatusResult(
                            LoginState.SERVICE_NOT_AVAILABLE,
                            data
                        )
                    )

                    VersionStatusType.SERVICE_STOPPED -> Single.just(
                        SplashStatusResult(
                            LoginState.SERVICE_STOPPED,
                            data
                        )
                    )

                    VersionStatusType.FORCE -> Single.just(
                        SplashStatusResult(
                            LoginState.REQUIRE_UPDATE,
                            data
                        )
                    )

                    VersionStatusType.SUGGEST -> Single.just(
                        SplashStatusResult(
                            LoginState.SUGGEST_UPDATE,
                            data
                        )
                    )

                    // Only NONE reaches the splash presenter, and its login flow is returned as
                    // is.
                    VersionStatusType.NONE -> (target as SplashPresenter).buildLoginFlow()
                }
            }
            8 -> {
                // Kind 8 copies elapsed time, total time and finished flag from the read history
                // onto the target audiobook. It returns that same instance, so every call with
                // this dispatcher overwrites one shared object.
                val roAudiobookReadHistory: roAudiobookReadHistory = `val` as roAudiobookReadHistory
                val audiobook: Audiobook = target as Audiobook
                audiobook.totalElapsedTime = roAudiobookReadHistory.totalElapsedTime
                audiobook.totalTime = roAudiobookReadHistory.totalTime
                audiobook.isFinished = roAudiobookReadHistory.isFinished
                return audiobook
            }
            9 -> {
                // Kind 9 discards the upstream value and returns refreshUser(true, false) from the
                // target repository.
                return (target as UserRepository).refreshUser(true, false)
            }
            20 -> {
                // Kind 20 casts without checking element types. The list is saved through the
                // audiobook repository's realm repository, and the save result is then mapped with
                // ConstantListPairFunction built from 2 and the same list.
                val audiobooks =
                    `val` as MutableList<Audiobook?>
                return ((target as AudiobookRepository).realmRepository as ProductRepository)
                    .saveAudiobooks(audiobooks)
                    .map(ConstantListPairFunction(2, audiobooks) as Function<Any, Any>)
            }
            22->{
                // Kind 22 ignores the input and always emits the target; the cast checks that it
                // is a Podcast.
                return target as Podcast
            }
            28->{
                // Kind 28 spreads a two-element array over a BiFunction target, so arrayOf(a, b)
                // yields target.apply(a, b). An array of size 3 throws IllegalArgumentException,
                // and an input that is not an array throws ClassCastException.
                val array = `val` as Array<*>
                if(array.size == 2) {
                    val first = array[0]
                    val second = array[1]
                    return (target as io.reactivex.rxjava3.functions.BiFunction<Any?, Any?, Any>).apply(first ,second)
                }else{
                    throw  IllegalArgumentException("Array of size 2 expected but got ${array.size}")
                }
            }
            else -> throw IllegalStateException("ActionDispatcher kind $kind maps nothing")
        }
    }

    /**
     * Turns a profile-installer result code into its name, logs it, then stores the raw code on
     * the receiver. Codes with no name here, such as 9, log an empty message at debug level.
     */
    override fun onResultReceived(resultCode: Int, data: Any?) {
        var diagnosticCode = ""
        when (resultCode) {
            6 -> {
                diagnosticCode = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }

            3 -> {
                diagnosticCode = "RESULT_UNSUPPORTED_ART_VERSION"
            }

            4 -> {
                diagnosticCode = "RESULT_NOT_WRITABLE"
            }

            5 -> {
                diagnosticCode = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }

            1 -> {
                diagnosticCode = "RESULT_INSTALL_SUCCESS"
            }

            7 -> {
                diagnosticCode = "RESULT_IO_EXCEPTION"
            }

            8 -> {
                diagnosticCode = "RESULT_PARSE_EXCEPTION"
            }

            2 -> {
                diagnosticCode = "RESULT_ALREADY_INSTALLED"
            }

            10 -> {
                diagnosticCode = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }

            11 -> {
                diagnosticCode = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }

            else -> {}
        }
        // Only not-found, IO and parse failures are logged as errors, with `data` used as the
        // throwable. For these codes `data` must be a Throwable or null, or the cast throws.
        if (resultCode == 6 ||
            resultCode == 7 ||
            resultCode == 8
        ) {
            Log.e("ProfileInstaller", diagnosticCode, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", diagnosticCode)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Does nothing for a null target. Otherwise the first matching branch wins: AutoCloseable
     * close, then ExecutorService shutdown, then release.
     */
    override fun close() {
        val client = target as ContentProviderClient?
        if (client != null) {
            if (client is AutoCloseable) {
                client.close()
            } else if (client is ExecutorService) {
                client.shutdown()
            } else {
                client.release()
            }
        }
    }

    override fun queryProvider(uri: Uri, projection: Array<String>, selectionArgs: Array<String>): Cursor? {
        // A null target returns null without querying.
        val providerClient : ContentProviderClient= (target as ContentProviderClient?)?:return null
        try {
            // The selection is fixed to "query = ?", so selectionArgs should hold exactly one
            // value for that placeholder. No sort order or cancellation signal is passed.
            return providerClient.query(
                uri,
                projection,
                "query = ?",
                selectionArgs,
                null,
                null
            )
        } catch (e: RemoteException) {
            // A RemoteException gives the same null as a missing client, so callers cannot tell
            // the two apart. Other exceptions propagate.
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    /**
     * Only the command values 1, 2, 4 and 8 are forwarded to the layout manager; any other value is
     * ignored. A move passes its source and target positions.
     */
    fun dispatchUpdate(cmd: Int, positionStart: Int, itemCount: Int) {
        // Without a layout manager the update is dropped silently.
        val view = target as RecyclerView
        val layout = view.layoutManager ?: return
        when (cmd) {
            1 -> layout.onItemsAdded(view, positionStart, itemCount)
            2 -> layout.onItemsRemoved(view, positionStart, itemCount)
            4 -> layout.onItemsUpdated(view, positionStart, itemCount)
            // For a move, itemCount is used as the destination position and the count is fixed at
            // 1. So cmd 8 with start 2 and count 5 moves one item from position 2 to position 5.
            8 -> layout.onItemsMoved(view, positionStart, itemCount, 1)
        }
    }

    /**
     * A holder whose view is not hidden wins over a hidden one; removed holders never match.
     */
    fun findViewHolderForPosition(position: Int): ViewHolder? {
        // Looks up by layout position and returns null when no holder matches.
        return (target as RecyclerView).findViewHolderForLayoutPosition(position)
    }

    /**
     * Covers positions from positionStart up to, but not including, positionStart + itemCount; a
     * start of 3 and a count of 2 touches positions 3 and 4. Attached and cached holders in that
     * range are rebound.
     */
    fun markItemsChanged(positionStart: Int, itemCount: Int) {
        (target as RecyclerView).adapter?.notifyItemRangeChanged(positionStart, itemCount)
    }

    /**
     * Holders at or after positionStart move down by itemCount. Inserting 2 items at 5 moves the
     * holder at 5 to 7 and leaves the holder at 4 where it is.
     */
    fun offsetPositionsForInsert(positionStart: Int, itemCount: Int) {
        (target as RecyclerView).adapter?.notifyItemRangeInserted(positionStart, itemCount)
    }

    /**
     * Names five known diagnostic codes and logs them at debug level; `data` and `target` are
     * never used. Any other code logs an empty message.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        val diagnosticCode = when (code) {
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
            else -> ""
        }
        Log.d("ProfileInstaller", diagnosticCode)
    }

    /**
     * Forwards a single-item move to the adapter, so from 1 to 4 notifies one item moving from 1
     * to 4. Nothing happens when no adapter is set.
     */
    fun offsetPositionsForMove(from: Int, to: Int) {
        (target as RecyclerView).adapter?.notifyItemMoved(from, to)
    }
}
