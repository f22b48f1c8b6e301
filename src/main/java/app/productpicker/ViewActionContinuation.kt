/*
 * Bundles sixteen different UI actions into one suspend lambda class, and the integer kind picks
 * which body runs. Seven kinds (1, 5, 6, 7, 8, 10, 11) react to text changes, and the rest act on
 * views, adapters, player views or a callback. invoke is the three-argument entry point: it builds
 * a fresh instance with the same kind and the objects that branch needs, then calls invokeSuspend
 * on it directly with Unit. invokeSuspend first passes the result to ResultChecks.throwOnFailure
 * and then does the work for that kind. Each branch returns Unit and has no suspension point.
 */
package app.productpicker

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.text.Editable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.presentation.actions.PlayerIntentConfigurer
import app.dranera.DispatchLambda
import app.callbacks.TextHelpers
import app.download.ProductViewHolder
import app.feed.view.FollowUserAdapter
import app.feed.view.ProductItemViewHolder
import app.feed.view.ProfileViewHolder
import app.feed.view.SuggestedUsersAdapter
import filter.ChildViewHolder
import passcode.ui.DelayedUiTask
import style.TextColors
import app.ui.DispatchRunnable
import app.notification2.ViewUtils
import com.galraro.presentation.contents.view.ContentView
import com.galraro.presentation.otp.view.MobileOtpActivity
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.player.view.HPPlayerContentView
import com.galraro.presentation.tplogin.view.EmailOtpActivity
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import java.util.Timer
import kotlin.jvm.functions.Function0

/**
 * Suspend lambdas run on view clicks and text changes; [kind] selects the action.
 */
class ViewActionContinuation : Gb.SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Read by both invoke and invokeSuspend to pick a branch. Values 0 to 14 each have their own
     * branch, and any other value falls into the last branch, which invoke always rebuilds with
     * kind 15.
     */
    @JvmField
    val kind: Int

    /**
     * Fixed at construction and cast to a different type in each branch, so it must match the kind
     * it was built with or the cast throws ClassCastException.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var argument: Any? = null

    /**
     * Used by the text-change kinds, which have only one fixed object, so argument stays null
     * until invoke stores the Editable in it. The 3 passed to super matches the three parameters
     * of Function3.
     */
    constructor(captured: Any?, completion: kotlin.coroutines.Continuation<Any?>?, kind: Int) : super(3, completion) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Used by the kinds that need two fixed objects. Both are known here, so invoke passes value
     * to none of these kinds.
     */
    constructor(argument: Any?, captured: Any?, completion: kotlin.coroutines.Continuation<Any?>?, kind: Int) : super(3, completion) {
        this.kind = kind
        this.argument = argument
        this.captured = captured
    }

    /**
     * scope is never read, and value is read only by the text-change kinds. The copy is built on a
     * new instance, so this instance's argument is never overwritten, and it can be invoked again
     * with a different Editable.
     */
    override fun invoke(scope: Any?, value: Any?, continuation: Any?): Any? {
        val completion = continuation as kotlin.coroutines.Continuation<Any?>
        when (kind) {
            // Here argument holds a callback that takes Any, and captured holds the
            // TrackViewHolder whose position the callback receives.
            0 -> return ViewActionContinuation(argument as (Any) -> Unit, captured as TrackViewHolder, completion, 0)
                .invokeSuspend(Unit)
            // This is the pattern shared by every text-change kind: build the copy with only
            // captured, then attach the changed Editable as argument before running it.
            1 -> {
                val lambda = ViewActionContinuation(captured as PlaylistEditSheet, completion, 1)
                lambda.argument = value as Editable?
                return lambda.invokeSuspend(Unit)
            }
            2 -> return ViewActionContinuation(argument as ContentView, captured as String, completion, 2)
                .invokeSuspend(Unit)
            3 -> return ViewActionContinuation(argument as FollowUserAdapter, captured as ProfileViewHolder, completion, 3)
                .invokeSuspend(Unit)
            4 -> return ViewActionContinuation(argument as SuggestedUsersAdapter, captured as ProductItemViewHolder, completion, 4)
                .invokeSuspend(Unit)
            5 -> {
                val lambda = ViewActionContinuation(captured as EmailOtpActivity, completion, 5)
                lambda.argument = value as Editable?
                return lambda.invokeSuspend(Unit)
            }
            6 -> {
                val lambda = ViewActionContinuation(captured as EmailVerifyActivity, completion, 6)
                lambda.argument = value as Editable?
                return lambda.invokeSuspend(Unit)
            }
            7 -> {
                val lambda = ViewActionContinuation(captured as MobileOtpActivity, completion, 7)
                lambda.argument = value as Editable?
                return lambda.invokeSuspend(Unit)
            }
            8 -> {
                val lambda = ViewActionContinuation(captured as MobileVerifyActivity, completion, 8)
                lambda.argument = value as Editable?
                return lambda.invokeSuspend(Unit)
            }
            // The ChildViewHolder and the View are both fixed at construction; the View is later
            // passed to toggleChild.
            9 -> return ViewActionContinuation(argument as ChildViewHolder, captured as View, completion, 9)
                .invokeSuspend(Unit)
            10 -> {
                val lambda = ViewActionContinuation(captured as ProductSheet, completion, 10)
                lambda.argument = value as Editable?
                return lambda.invokeSuspend(Unit)
            }
            11 -> {
                val lambda = ViewActionContinuation(captured as SetPasscodeActivity, completion, 11)
                lambda.argument = value as Editable?
                return lambda.invokeSuspend(Unit)
            }
            // Unlike the other kinds, captured may be null here, because it is cast to a nullable
            // MediaMetadataCompat.
            12 -> return ViewActionContinuation(argument as CollapsedPlayerContentView, captured as MediaMetadataCompat?, completion, 12)
                .invokeSuspend(Unit)
            13 -> return ViewActionContinuation(argument as ExpandedPlayerContentView, captured as String, completion, 13)
                .invokeSuspend(Unit)
            14 -> return ViewActionContinuation(argument as HPPlayerContentView, captured as String, completion, 14)
                .invokeSuspend(Unit)
            else -> return ViewActionContinuation(argument as ProductViewHolder, captured as Function0<*>, completion, 15)
                .invokeSuspend(Unit)
        }
    }

    /**
     * When reached through invoke, result is always Unit, so the throwOnFailure call at the top of
     * each branch only matters when a caller passes a failed result directly.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            // Passes the holder's itemPosition to the callback stored in argument.
            0 -> {
                ResultChecks.throwOnFailure(result)
                (argument as (Any) -> Unit).invoke((captured as TrackViewHolder).itemPosition)
                return Unit
            }
            // Changes only the opacity of buttonAction and leaves its clickability alone. For
            // example, "" gives 0.5 and "a" gives 1.0.
            1 -> {
                ResultChecks.throwOnFailure(result)
                val text = argument as Editable?
                (captured as PlaylistEditSheet).binding.buttonAction.alpha = if (text.toString().length == 0) 0.5f else 1.0f
                return Unit
            }
            // All routing logic lives in ContentView.handleRoute. This branch only forwards the
            // view and the captured string to it.
            2 -> {
                ResultChecks.throwOnFailure(result)
                ContentView.handleRoute(argument as ContentView, captured as String)
                return Unit
            }
            3 -> {
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            4 -> {
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            // The nested checks map the length of the text to one of five fixed states. Take a
            // length of 2: boxes 1 and 2 show the first two characters and get background id
            // 2131230915, boxes 3 and 4 are cleared and get 2131230914, and the verify frame gets
            // 2131230895 and stays unclickable. A length above 4 matches no branch, so the views
            // keep their previous state.
            5 -> {
                ResultChecks.throwOnFailure(result)
                val code = (argument as Editable?).toString()
                val length = code.length
                val activity = captured as EmailOtpActivity
                // One box per digit; the verify button is enabled once all four are filled.
                if (length != 0) {
                    if (length != 1) {
                        if (length != 2) {
                            if (length != 3) {
                                if (length == 4) {
                                    activity.binding.tvPin1.text = code.substring(0, 1)
                                    activity.binding.tvPin2.text = code.substring(1, 2)
                                    activity.binding.tvPin3.text = code.substring(2, 3)
                                    activity.binding.tvPin4.text = code.substring(3, 4)
                                    // Each setBackgroundAndGetPresenter call takes a view, its
                                    // name, an id and the activity. The next view is read from
                                    // that call's return value, so backgrounds are applied in the
                                    // order flPin1, flPin2, flPin3, flPin4, flVerify, and then
                                    // tvVerify is returned for recoloring.
                                    val tvVerify = TextHelpers.setBackgroundAndGetPresenter(
                                        TextHelpers.setBackgroundAndGetPresenter(
                                            TextHelpers.setBackgroundAndGetPresenter(
                                                TextHelpers.setBackgroundAndGetPresenter(
                                                    TextHelpers.setBackgroundAndGetPresenter(
                                                        activity.binding.flPin1, "flPin1", 2131230915, activity
                                                    ).flPin2, "flPin2", 2131230915, activity
                                                ).flPin3, "flPin3", 2131230915, activity
                                            ).flPin4, "flPin4", 2131230915, activity
                                        ).flVerify, "flVerify", 2131230897, activity
                                    ).tvVerify
                                    // The full-length state is the only one that uses the ids
                                    // 2131230897 and 2131099766. The other four states use
                                    // 2131230895 and 2131100740.
                                    TextColors.setTextColor(tvVerify, 2131099766)
                                    activity.binding.flVerify.isClickable = true
                                }
                            } else {
                                // Three characters: only the fourth box is cleared and gets the
                                // empty-box id.
                                activity.binding.tvPin1.text = code.substring(0, 1)
                                activity.binding.tvPin2.text = code.substring(1, 2)
                                activity.binding.tvPin3.text = code.substring(2, 3)
                                activity.binding.tvPin4.text = ""
                                val tvVerify = TextHelpers.setBackgroundAndGetPresenter(
                                    TextHelpers.setBackgroundAndGetPresenter(
                                        TextHelpers.setBackgroundAndGetPresenter(
                                            TextHelpers.setBackgroundAndGetPresenter(
                                                TextHelpers.setBackgroundAndGetPresenter(
                                                    activity.binding.flPin1, "flPin1", 2131230915, activity
                                                ).flPin2, "flPin2", 2131230915, activity
                                            ).flPin3, "flPin3", 2131230915, activity
                                        ).flPin4, "flPin4", 2131230914, activity
                                    ).flVerify, "flVerify", 2131230895, activity
                                ).tvVerify
                                TextColors.setTextColor(tvVerify, 2131100740)
                                activity.binding.flVerify.isClickable = false
                            }
                        } else {
                            // Two characters: boxes 3 and 4 are cleared.
                            activity.binding.tvPin1.text = code.substring(0, 1)
                            activity.binding.tvPin2.text = code.substring(1, 2)
                            activity.binding.tvPin3.text = ""
                            activity.binding.tvPin4.text = ""
                            val tvVerify = TextHelpers.setBackgroundAndGetPresenter(
                                TextHelpers.setBackgroundAndGetPresenter(
                                    TextHelpers.setBackgroundAndGetPresenter(
                                        TextHelpers.setBackgroundAndGetPresenter(
                                            TextHelpers.setBackgroundAndGetPresenter(
                                                activity.binding.flPin1, "flPin1", 2131230915, activity
                                            ).flPin2, "flPin2", 2131230915, activity
                                        ).flPin3, "flPin3", 2131230914, activity
                                    ).flPin4, "flPin4", 2131230914, activity
                                ).flVerify, "flVerify", 2131230895, activity
                            ).tvVerify
                            TextColors.setTextColor(tvVerify, 2131100740)
                            activity.binding.flVerify.isClickable = false
                        }
                    } else {
                        // One character: only the first box is filled.
                        activity.binding.tvPin1.text = code.substring(0, 1)
                        activity.binding.tvPin2.text = ""
                        activity.binding.tvPin3.text = ""
                        activity.binding.tvPin4.text = ""
                        val tvVerify = TextHelpers.setBackgroundAndGetPresenter(
                            TextHelpers.setBackgroundAndGetPresenter(
                                TextHelpers.setBackgroundAndGetPresenter(
                                    TextHelpers.setBackgroundAndGetPresenter(
                                        TextHelpers.setBackgroundAndGetPresenter(
                                            activity.binding.flPin1, "flPin1", 2131230915, activity
                                        ).flPin2, "flPin2", 2131230914, activity
                                    ).flPin3, "flPin3", 2131230914, activity
                                ).flPin4, "flPin4", 2131230914, activity
                            ).flVerify, "flVerify", 2131230895, activity
                        ).tvVerify
                        TextColors.setTextColor(tvVerify, 2131100740)
                        activity.binding.flVerify.isClickable = false
                    }
                } else {
                    // Empty text: all four boxes are cleared and the verify frame is disabled.
                    activity.binding.tvPin1.text = ""
                    activity.binding.tvPin2.text = ""
                    activity.binding.tvPin3.text = ""
                    activity.binding.tvPin4.text = ""
                    val tvVerify = TextHelpers.setBackgroundAndGetPresenter(
                        TextHelpers.setBackgroundAndGetPresenter(
                            TextHelpers.setBackgroundAndGetPresenter(
                                TextHelpers.setBackgroundAndGetPresenter(
                                    TextHelpers.setBackgroundAndGetPresenter(
                                        activity.binding.flPin1, "flPin1", 2131230914, activity
                                    ).flPin2, "flPin2", 2131230914, activity
                                ).flPin3, "flPin3", 2131230914, activity
                            ).flPin4, "flPin4", 2131230914, activity
                        ).flVerify, "flVerify", 2131230895, activity
                    ).tvVerify
                    TextColors.setTextColor(tvVerify, 2131100740)
                    activity.binding.flVerify.isClickable = false
                }
                return Unit
            }
            // Uses isBlank, so text made only of whitespace, such as "  ", keeps Continue
            // disabled, while any other character enables it.
            6 -> {
                ResultChecks.throwOnFailure(result)
                val blank = (argument as Editable?).toString().isBlank()
                val activity = captured as EmailVerifyActivity
                if (!blank) {
                    val flContinue = activity.binding.flContinue
                    flContinue.setBackgroundResource(2131230897)
                    val tvContinue = activity.binding.tvContinue
                    TextColors.setTextColor(tvContinue, 2131099766)
                    activity.binding.flContinue.isClickable = true
                } else {
                    val flContinue = activity.binding.flContinue
                    flContinue.setBackgroundResource(2131230895)
                    val tvContinue = activity.binding.tvContinue
                    TextColors.setTextColor(tvContinue, 2131100740)
                    activity.binding.flContinue.isClickable = false
                }
                return Unit
            }
            // Does the same as the email OTP branch, but loops over pinViews, so the number of
            // boxes comes from the activity rather than a fixed four. Take four pin views and the
            // text "12": views 0 and 1 show "1" and "2", and views 2 and 3 are cleared.
            7 -> {
                ResultChecks.throwOnFailure(result)
                val code = (argument as Editable?).toString()
                val activity = captured as MobileOtpActivity
                val pinViews = activity.pinViews
                pinViews.forEachIndexed { index, item ->
                    val view = item as TextView
                    // Checking that the length is greater than index keeps substring(index, index
                    // + 1) in range for every box.
                    if (code.length > index) {
                        view.text = code.substring(index, index + 1)
                        view.setBackgroundResource(2131230915)
                    } else {
                        view.text = ""
                        view.setBackgroundResource(2131230914)
                    }
                }
                // The form counts as complete only when the length equals the number of boxes
                // exactly. Longer text also leaves the button disabled.
                val complete = code.length == pinViews.size
                val flVerify = activity.binding.flVerify
                flVerify.setBackgroundResource(if (complete) 2131230897 else 2131230895)
                val tvVerify = activity.binding.tvVerify
                TextColors.setTextColor(tvVerify, if (complete) 2131099766 else 2131100740)
                activity.binding.flVerify.isClickable = complete
                // Submits as soon as the last box is filled, without waiting for a tap. The PIN is
                // read again from etPin through ViewUtils, not taken from code. Deleting a digit
                // and typing it again submits again.
                if (complete) {
                    val presenter = activity.presenter
                    val etPin = activity.binding.etPin
                    presenter.submitPin(ViewUtils.getTextString(etPin))
                }
                return Unit
            }
            // Same rule as the email verify branch: Continue is enabled exactly when the text is
            // not blank.
            8 -> {
                ResultChecks.throwOnFailure(result)
                val blank = (argument as Editable?).toString().isBlank()
                val activity = captured as MobileVerifyActivity
                if (!blank) {
                    val flContinue = activity.binding.flContinue
                    flContinue.setBackgroundResource(2131230897)
                    val tvContinue = activity.binding.tvContinue
                    TextColors.setTextColor(tvContinue, 2131099766)
                    activity.binding.flContinue.isClickable = true
                } else {
                    val flContinue = activity.binding.flContinue
                    flContinue.setBackgroundResource(2131230895)
                    val tvContinue = activity.binding.tvContinue
                    TextColors.setTextColor(tvContinue, 2131100740)
                    activity.binding.flContinue.isClickable = false
                }
                return Unit
            }
            // The View fixed at construction is passed to toggleChild on the captured
            // ChildViewHolder.
            9 -> {
                ResultChecks.throwOnFailure(result)
                (argument as ChildViewHolder).toggleChild(captured as View)
                return Unit
            }
            // The pending Timer is cancelled first, so a DelayedUiTask scheduled by an earlier
            // keystroke cannot run after this change. This needs callbackOrTimer to already hold a
            // Timer, or the cast throws.
            10 -> {
                ResultChecks.throwOnFailure(result)
                val text = argument as Editable?
                val sheet = captured as ProductSheet
                (sheet.callbackOrTimer as Timer).cancel()
                val code = text.toString()
                // With the text "123" and four digit views, lastIndex is 2: views 0 and 1 are
                // masked, view 2 is the newest digit, and view 3 is cleared and its container
                // selected, because length 3 equals index 3.
                val lastIndex = code.length - 1
                val length = code.length
                // Earlier digits are masked by asterisks; the digit just typed stays visible until the timer runs.
                (sheet.tvPasscodeDigits as List<*>).forEachIndexed { index, item ->
                    val view = item as TextView
                    (sheet.passcodeDigitContainers[index] as FrameLayout).isSelected = length == index
                    // Positions after the last typed character show an empty digit view, and their
                    // asterisk is hidden.
                    if (lastIndex < index) {
                        ViewUtils.show(view, null)
                        ViewUtils.hide((sheet.passcodeAsterisks as List<*>)[index] as View)
                        view.text = ""
                    } else if (lastIndex > index) {
                        ViewUtils.hide(view)
                        ViewUtils.show((sheet.passcodeAsterisks as List<*>)[index] as View, null)
                        view.text = code.substring(lastIndex, length)
                    } else {
                        ViewUtils.setVisible(view, view.text.isBlank(), null, 6)
                        val asterisk = (sheet.passcodeAsterisks as List<*>)[index] as View
                        ViewUtils.setVisible(asterisk, !view.text.isBlank(), null, 6)
                        view.text = code.substring(lastIndex, length)
                    }
                }
                // A new Timer is scheduled only when text exists. After 1500 ms it runs
                // DelayedUiTask with the sheet, the newest index and mode 0. It is stored so the
                // next change can cancel it. When the text is empty, callbackOrTimer keeps the
                // Timer that was just cancelled.
                if (length > 0) {
                    val timer = Timer()
                    timer.schedule(DelayedUiTask(sheet, lastIndex, 0), 1500L)
                    sheet.callbackOrTimer = timer
                }
                // When every digit is entered, a DispatchRunnable is posted to the main looper
                // after 300 ms, so it runs on the UI thread whichever thread reached this line.
                if (length == (sheet.tvPasscodeDigits as List<*>).size) {
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(sheet, 8), 300L)
                }
                return Unit
            }
            // Follows the same masking and timer steps as the sheet branch, but uses the
            // activity's own timer and mode 1 for DelayedUiTask. It also updates the confirm
            // button and does not submit on its own.
            11 -> {
                ResultChecks.throwOnFailure(result)
                val text = argument as Editable?
                val activity = captured as SetPasscodeActivity
                activity.timer.cancel()
                val code = text.toString()
                val lastIndex = code.length - 1
                val length = code.length
                // Earlier digits are masked by asterisks; the digit just typed stays visible until the timer runs.
                activity.tvPasscodeDigits.forEachIndexed { index, view ->
                    activity.passcodeDigitContainers[index].isSelected = length == index
                    if (lastIndex < index) {
                        ViewUtils.show(view, null)
                        ViewUtils.hide(activity.passcodeAsterisks[index] as View)
                        view.text = ""
                    } else if (lastIndex > index) {
                        ViewUtils.hide(view)
                        ViewUtils.show(activity.passcodeAsterisks[index] as View, null)
                        view.text = code.substring(lastIndex, length)
                    } else {
                        ViewUtils.setVisible(view, view.text.isBlank(), null, 6)
                        val asterisk = activity.passcodeAsterisks[index] as View
                        ViewUtils.setVisible(asterisk, !view.text.isBlank(), null, 6)
                        view.text = code.substring(lastIndex, length)
                    }
                }
                val continueButton = activity.binding.btnPasscodeConfirm
                // With four digit views and three characters, the confirm button shows at 0.5
                // opacity and is not clickable. Four characters give 1.0 and make it clickable.
                continueButton.alpha = if (length == activity.tvPasscodeDigits.size) 1.0f else 0.5f
                val continueTarget = activity.binding.btnPasscodeConfirm
                continueTarget.isClickable = length == activity.tvPasscodeDigits.size
                if (length > 0) {
                    val timer = Timer()
                    timer.schedule(DelayedUiTask(activity, lastIndex, 1), 1500L)
                    activity.timer = timer
                }
                return Unit
            }
            // The service call through withService happens first and always runs, whether or not
            // the track is later logged.
            12 -> {
                ResultChecks.throwOnFailure(result)
                val playerView = argument as CollapsedPlayerContentView
                val context = playerView.context
                ViewUtils.withService(context, MusicPlayerServiceImpl::class, PlayerIntentConfigurer(22))
                // metadata must be non-null unless isAdTrack reports an ad, because the station
                // check force-unwraps it.
                val metadata = captured as MediaMetadataCompat?
                if (!ViewUtils.isAdTrack(metadata)) {
                    // Station tracks and other tracks go to different analytics methods, but both
                    // receive the same three values: track id, source name and session id. A null
                    // source name is sent as an empty string.
                    if (ViewUtils.isStationTrack(metadata!!)) {
                        val analytics = playerView.analytics
                        val sourceName = ViewUtils.getSourceName(metadata)
                        analytics.logStationSkipWithSession(
                            ViewUtils.getTrackId(metadata),
                            sourceName ?: "",
                            ViewUtils.getSessionId(metadata)
                        )
                    } else {
                        val analytics = playerView.analytics
                        val sourceName = ViewUtils.getSourceName(metadata)
                        analytics.logSkipTrack(
                            ViewUtils.getTrackId(metadata),
                            sourceName ?: "",
                            ViewUtils.getSessionId(metadata)
                        )
                    }
                }
                return Unit
            }
            // Kinds 13 and 14 differ only in which player view supplies the context. Both parse
            // the captured string as a Uri and pass the same fixed flags to openUri.
            13 -> {
                ResultChecks.throwOnFailure(result)
                val context = (argument as ExpandedPlayerContentView).context
                ViewUtils.openUri(context, Uri.parse(captured as String), false, false, null, 14)
                return Unit
            }
            14 -> {
                ResultChecks.throwOnFailure(result)
                val context = (argument as HPPlayerContentView).context
                ViewUtils.openUri(context, Uri.parse(captured as String), false, false, null, 14)
                return Unit
            }
            else -> {
                ResultChecks.throwOnFailure(result)
                // Both INVISIBLE and GONE count as not shown, so in either case the captured
                // function runs.
                val pbPlayButton: View = (argument as ProductViewHolder).binding.pbPlayButton
                // Ignore taps while the loading indicator is shown.
                if (pbPlayButton.visibility != View.VISIBLE) {
                    (captured as Function0<*>).invoke()
                }
                return Unit
            }
        }
    }
}
