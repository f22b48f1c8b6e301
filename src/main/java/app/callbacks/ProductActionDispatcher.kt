/*
 * A single function object routes one untyped argument to one of several actions, chosen by the
 * integer fixed at construction. Kinds 0 to 7 cast the argument to Product and show a
 * BottomSheetProductPicker. Kind 10 shows a loading dialog and binds the music player service for
 * a radio. Kind 11 starts the Intent it receives, and kind 16 launches the splash screen. Any
 * other kind, including the 17 chosen by the boot-receiver constructor, treats the argument as a
 * list of alarms and schedules or cancels each one with AlarmManager. Kind 10 passes a kind 11
 * instance of this same class to the service connection it creates. Every branch returns Unit.
 */
package app.callbacks

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.dranera.DraneraServiceConnection
import app.dranera.ContextLambda
import app.player.callbacks.IntentConfigurator
import app.notification2.ViewUtils
import app.dispatch4.Logger as SystemServices
import app.productpicker.BottomSheetProductPicker
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.alarm.model.Alarm
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.product.model.Product
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.TrackSearchResult
import com.galraro.data.station.model.LikedTrack
import com.galraro.data.track.model.Track
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.radio.SocialRadio
import com.galraro.service.alarm.AlarmReceiver
import com.galraro.service.appstatus.BootCompleteReceiver
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.dranera.model.DraneraRadio
import java.util.Calendar

/**
 * actionId selects the branch in invoke. Ids with no branch of their own (8, 9, 12 to 15, 17 and
 * up, and negatives) all fall into the alarm branch, so for any of them invoke casts its argument
 * to List.
 */
class ProductActionDispatcher(val context: Context, val actionId: Int) : (Any?) -> Any? {

    /**
     * The receiver argument is neither stored nor read. Id 17 has no branch of its own, so invoke
     * always goes to the alarm branch for instances built this way.
     */
    constructor(receiver: BootCompleteReceiver, context: Context) : this(context, 17)

    /**
     * Arguments are cast with as, so a null or wrongly typed value throws rather than being
     * skipped. Only kind 16 ignores value.
     */
    override fun invoke(value: Any?): Any? {
        when(this.actionId) {
            // Actions 0 to 7 each open a product menu, and only the ProductPickerAction kind
            // differs.
            0 -> {
                val product = value as Product
                // The numbers passed to ProductPickerAction do not follow the action id: 0 passes
                // 1, 1 passes 5, 2 passes 0, 3 passes 3, 4 passes 2, 5 passes 4, 6 passes 7 and 7
                // passes 8.
                val bottomSheetProductPicker = BottomSheetProductPicker(context, ProductPickerAction(product, 1))
                bottomSheetProductPicker.show()
                return Unit
            }
            1 -> {
                val product = value as Product
                val bottomSheetProductPicker2 = BottomSheetProductPicker(context, ProductPickerAction(product, 5))
                bottomSheetProductPicker2.show()
                return Unit
            }
            2 -> {
                val product2 = value as Product
                val bottomSheetProductPicker3 = BottomSheetProductPicker(context, ProductPickerAction(product2, 0))
                bottomSheetProductPicker3.show()
                return Unit
            }
            3 -> {
                val product3 = value as Product
                val bottomSheetProductPicker4 = BottomSheetProductPicker(context, ProductPickerAction(product3, 3))
                bottomSheetProductPicker4.show()
                return Unit
            }
            4 -> {
                val product4 = value as Product
                val bottomSheetProductPicker5 = BottomSheetProductPicker(context, ProductPickerAction(product4, 2))
                bottomSheetProductPicker5.show()
                return Unit
            }
            5 -> {
                val product5 = value as Product
                val bottomSheetProductPicker6 = BottomSheetProductPicker(context, ProductPickerAction(product5, 4))
                bottomSheetProductPicker6.show()
                return Unit
            }
            6 -> {
                val product6 = value as Product
                val bottomSheetProductPicker7 = BottomSheetProductPicker(context, ProductPickerAction(product6, 7))
                bottomSheetProductPicker7.show()
                return Unit
            }
            7 -> {
                val product7 = value as Product
                val bottomSheetProductPicker8 = BottomSheetProductPicker(context, ProductPickerAction(product7, 8))
                bottomSheetProductPicker8.show()
                return Unit
            }
            10 -> {
                val product8 = value as Product
                // The loading dialog comes up before the SocialRadio instance is checked and
                // before the bind starts.
                LoadingDialogHelper.show(context, false)
                val instance = SocialRadio.instance
                if (instance != null) {
                    // The Product is cast to DraneraRadio, so kind 10 accepts only radio products,
                    // and any other Product throws here.
                    val draneraRadio = product8 as DraneraRadio
                    val intentLauncher = ProductActionDispatcher(context, 11)
                    val contextLambda = ContextLambda(context, 4)
                    // The connection receives the radio, the SocialRadio instance, a kind 11
                    // dispatcher that starts whatever Intent it is given, and a ContextLambda of
                    // kind 4.
                    val serviceConnection = DraneraServiceConnection(draneraRadio, instance, context, intentLauncher, contextLambda)
                    ViewUtils.bindService(context, MusicPlayerServiceImpl::class, serviceConnection)
                }
                return Unit
            }
            11 -> {
                val intent = value as Intent
                // context is whatever the constructor received, so starting from a context that is
                // not an Activity depends on the flags already set on the Intent.
                context.startActivity(intent)
                return Unit
            }
            16 -> {
                ViewUtils.launchActivity(context, SplashActivity::class, false, IntentConfigurator(28))
                return Unit
            }
            else -> {
                // Schedules every switched-on alarm for its next ring time and cancels the rest
                val iterable = value as List<*>
                // Each alarm gets a broadcast PendingIntent keyed by its id, so switching an alarm
                // off cancels the same PendingIntent that switching it on had scheduled.
                for (item in iterable) {
                    val alarm = item as Alarm
                    val id = alarm.id
                    // calendar starts at now and is then edited to the ring time, while
                    // timeInMillis holds a separate reading of now to compare against.
                    val calendar = Calendar.getInstance()
                    val timeInMillis = Calendar.getInstance().timeInMillis
                    val intent = Intent(context, AlarmReceiver::class.java)
                    // The extras carry ringTime exactly as stored, not the next ring time that is
                    // worked out below.
                    ViewUtils.putExtras(intent, Pair("alarm_id", alarm.id), Pair("alarm_time_millis", alarm.ringTime.time), Pair("song_file", alarm.sampleFile))
                    // With the same request code and FLAG_UPDATE_CURRENT, an existing
                    // PendingIntent for this alarm keeps its identity and has its extras replaced,
                    // so no duplicate is created.
                    val pendingIntent = ViewUtils.broadcastPendingIntent(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    if (alarm.isSwitchedOn) {
                        // Milliseconds keep their current value.
                        calendar.set(Calendar.HOUR_OF_DAY, alarm.timeHours)
                        calendar.set(Calendar.MINUTE, alarm.timeMinutes)
                        calendar.set(Calendar.SECOND, 0)
                        if (calendar.timeInMillis - timeInMillis < 0L) {
                            // A time already past today moves to tomorrow: at 22:30, an alarm for 07:15 rings at 07:15
                            // on the next day, and an alarm for 23:00 stays today.
                            calendar.add(Calendar.DATE, 1)
                        }
                        // With RTC_WAKEUP the trigger is wall-clock millis and wakes the
                        // device, even in idle mode.
                        SystemServices.alarmManager(context).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                        // continue skips the cancel below, so a switched-on alarm is only
                        // scheduled.
                        continue
                    }
                    // Only switched-off alarms reach this line. Cancelling a PendingIntent that
                    // was never set has no effect.
                    SystemServices.alarmManager(context).cancel(pendingIntent)
                }
                return Unit
            }
        }
    }
}
