/*
 * Implements a dialog button listener whose action code decides both the type that target is cast
 * to and what a click does. Most codes finish the target activity with its transition. Other codes
 * start a reward-redeem request, stop the queue service, reset the player, open this app's
 * settings page, verify a purchase, or start a fenriRix profile request. If target is not the type
 * that a code casts to, onClick throws ClassCastException. The two requests run only when the
 * presenter's request field is null. Each request is stored in that field and then subscribed with
 * two callbacks.
 */
package app.callbacks

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.ads.LifecycleActivity
import app.dispatch5.MultiTaskHandler as ProfileIdMapper
import app.mapping.RedeemedStatusMapper
import app.notification2.applySchedulers
import app.notification2.openActivity
import app.notification2.subscribeSafely as subscribeResult
import app.productpicker.PlayerQueueDialog
import app.productpicker.PlayerQueueSheet
import app.reward.message.MessageCallback
import app.callback.CallbackDispatcher as SubscribeHook
import com.bumptech.glide.c_2
import com.galraro.data.reward.model.RewardMessage
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.fenririx.view.EditFenriRixActivity
import com.galraro.presentation.live.view.LiveChannelActivity
import com.galraro.presentation.live.view.LiveShowUpcomingActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.podcast.view.PodcastHostActivity
import com.galraro.presentation.profile.view.ProfileActivity
import com.galraro.presentation.reward.view.MessageActivity
import com.galraro.presentation.evrino.view.EvriNoCompleteActivity
import com.galraro.presentation.station.view.StationActivity
import com.galraro.presentation.subscription.view.InAppBillingActivity
import com.galraro.presentation.tag.view.TagActivity
import fenririx.landing.ProfileEditCallback

/**
 * Dialog button listener; [action] picks what a click does with [target].
 */
class DialogClickHandler(private val target: Any, private val action: Int): DialogInterface.OnClickListener {
   /**
    * The which argument (the button pressed) is ignored; only action decides the result.
    */
   override fun onClick(dialog: DialogInterface?, which: Int) {
      // Codes without their own branch, such as 13 and 16, fall to else and cast target to
      // ProfileActivity.
      when (action) {
         0 -> {
            (target as ArtistActivity).finishAfterTransition()
         }
         1 -> {
            (target as HPArtistActivity).finishAfterTransition()
         }
         2 -> {
            (target as AudiobookActivity).finishAfterTransition()
         }
         3 -> {
            (target as AudiobookAuthorActivity).finishAfterTransition()
         }
         4 -> {
            (target as MessageActivity).presenter.run {
               // Only start a redeem request when none is in flight
               if (redeemSingle == null) {
                  // The !! throws NullPointerException if the presenter has no message.
                  val rewardMessage = message!!
                  // Asks the repository to move the message from its current status to REDEEMED.
                  // The result is mapped by RedeemedStatusMapper and cast to
                  // Single<RewardMessage.Status>.
                  val request = facade.rewardRepository
                     .updateMessageStatus(rewardMessage.messageId, rewardMessage.status, RewardMessage.Status.REDEEMED)
                     .map(RedeemedStatusMapper) as io.reactivex.rxjava3.core.Single<RewardMessage.Status>
                  val scheduled = request.applySchedulers()
                  // From here redeemSingle is non-null, so later clicks skip the request until
                  // something clears the field.
                  redeemSingle = scheduled
                  // MessageCallback instances with codes 0 and 1 are passed to subscribeResult,
                  // and the handle is kept in redeemSubscription.
                  redeemSubscription = scheduled.subscribeResult(MessageCallback(this, 0), MessageCallback(this, 1))
               }
            }
            // The dialog is dismissed on every click of this action, even when a request was
            // already pending.
            dialog!!.dismiss()
         }
         5 -> {
            (target as EvriNoCompleteActivity).finishAfterTransition()
         }
         6 -> {
            (target as PlayerQueueSheet).stopServiceAndDismiss()
         }
         7 -> {
            (target as PlayerQueueDialog).playerController.reset()
         }
         8 -> {
            (target as StationActivity).finishAfterTransition()
         }
         9 -> {
            (target as LifecycleActivity).run {
               val intent = Intent()
               // This action opens the system's app details screen, and the package:<packageName>
               // data selects this app's page.
               intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
               val hostContext = this as Context
               intent.data = Uri.fromParts("package", hostContext.packageName, null)
               // Target is cast to Context, and NEW_TASK lets startActivity run from a context
               // outside an activity task.
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
               hostContext.startActivity(intent)
            }
         }
         10 -> {
            (target as InAppBillingActivity).run {
               // Hides the loading state before verifying; selectedPackage!! throws if no package
               // is selected.
               hideSubscribeLoading()
               presenter.verifyPurchase(selectedPackage!!.product)
            }
         }
         11 -> {
            (target as TagActivity).finishAfterTransition()
         }
         12 -> {
            (target as EditFenriRixActivity).presenter.run {
               // Only start a profile request when none is in flight
               if (saveRequest == null) {
                  val profile = this.profile
                  // Without a fenriRix the click does nothing.
                  if (profile != null) {
                     val profileId = profile.id
                     val profileInteractor = facade
                     // FlatMapObservable gets the result of c_2.k on the user repository and a
                     // ProfileIdMapper built from the interactor, the profile id and code 16. Each
                     // emitted item is cast to FenriRix, and SubscribeHook with code 23 runs on
                     // subscription.
                     val request = app.single.zip.FlatMapObservable(c_2.k(profileInteractor.userRepository, false, 3),
                        ProfileIdMapper(profileInteractor, profileId, 16), 0).map { it as com.galraro.data.fenririx.model.FenriRix }
                        .doOnSubscribe(SubscribeHook(this, 23))
                     val scheduled = request.applySchedulers()
                     // Storing the request makes saveRequest non-null, so repeated clicks skip the
                     // block until the field is cleared elsewhere.
                     saveRequest = scheduled
                     // ProfileEditCallback instances with codes 0 and 1 handle the result, and
                     // saveSubscription keeps the handle.
                     saveSubscription = scheduled.subscribeResult(ProfileEditCallback(this, 0), ProfileEditCallback(this, 1))
                  }
               }
            }
         }
         14 -> {
            (target as LiveChannelActivity).finishAfterTransition()
         }
         15 -> {
            (target as LiveShowUpcomingActivity).finishAfterTransition()
         }
         17 -> {
            (target as PodcastActivity).finishAfterTransition()
         }
         18 -> {
            (target as PodcastHostActivity).finishAfterTransition()
         }
         else -> {
            (target as ProfileActivity).finishAfterTransition()
         }
      }
   }
}
