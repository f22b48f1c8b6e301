package app.bootstrap

import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import app.presentation.actions.VideoAdController
import callbacks.PresenterErrorHandler
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.galraro.data.alarm.model.Alarm
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.product.model.Product
import com.galraro.presentation.alarm.view.AlarmActivity
import com.galraro.presentation.podcast.view.PodcastHostActivity
import com.galraro.presentation.profile.view.ProfileActivity
import extensions.bottomInsetOf
import app.notification2.subscribeSafely
import androidx.core.view.WindowInsetsCompat
import handlers.AlarmSavedHandler
import okhttp3.Call
import okhttp3.EventListener
import screens.ContentHost

/**
 * One callback object shared by several listeners; [type] selects the behaviour for [target].
 */
class DispatchAdapter(val target: Any?, val type: Int) :
    g0.p_2, ContentProgressProvider, o3.a_2<Any?>, EventListener.Factory, io.reactivex.rxjava3.functions.Function<Throwable, Any>, g5.i_2,
    e1.a_2, androidx.activity.result.ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Only a result of -1 is handled; any other value leaves alarms untouched.
        if (result.resultCode == -1) {
            val data = result.data
            val alarm = if (data != null) {
                (if (Build.VERSION.SDK_INT >= 33) com.google.android.recaptcha.internal.a_2.q(data) as Parcelable?
                else data.getParcelableExtra<Parcelable>("alarm")) as Alarm?
            } else {
                null
            }
            // Missing data or a missing extra counts as a new alarm.
            val existingAlarm = data?.getBooleanExtra("existing_alarm", false) ?: false
            if (alarm != null) {
                // As a result callback, target must be an AlarmActivity or this cast throws.
                val presenter = (target as AlarmActivity).presenter
                val update = presenter.alarmRepository.setAlarm(alarm)
                val scheduler: io.reactivex.rxjava3.core.Scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                val observed = app.single.zip.ObserveOnObservable(update, scheduler, 0)
                subscribeSafely(observed, AlarmSavedHandler(existingAlarm, presenter, alarm), PresenterErrorHandler(presenter, 3))
            }
        }
    }

    /**
     * The error is ignored and a fallback is returned: type 8 the chapter, 9 a pair of -1 and the
     * list, otherwise the product.
     */
    override fun apply(error: Throwable): Any = when (type) {
        8 -> target as AudiobookChapter
        9 -> Pair(-1, target as List<*>)
        else -> target as Product
    }

    override fun b_4(): Any? {
        when (type) {
            3 -> {
                val store = target as n3.h_2
                val builder = C1.i_2(11)
                builder.b = null
                builder.c = ArrayList()
                builder.d = null
                builder.e = ""
                val map = HashMap<Any?, Any?>()
                val database = store.b()
                database.beginTransaction()
                // endTransaction in finally rolls back unless setTransactionSuccessful was
                // reached.
                val metrics = try {
                    val result = n3.h_2.C(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        D6.c_2(store, map, builder, 12)
                    ) as j3.a_2
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            4 -> {
                val store = target as n3.h_2
                // For example 1,000,000 - 600,000 gives a cutoff of 400,000: only rows with a
                // smaller timestamp_ms are counted and then deleted.
                val cutoff = store.b.d() - store.d.d
                val database = store.b()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    // Counts per transport are recorded as MESSAGE_TOO_OLD before the delete, in
                    // the same transaction, so both commit or neither does.
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.w(count, j3.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // Reuses args so the delete matches exactly the rows counted above.
                    val result = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            5 -> {
                val store = (target as m3.g).i as n3.h_2
                val database = store.b()
                database.beginTransaction()
                try {
                    // Clearing the dropped counts and stamping last_metrics_upload_ms commit
                    // together or not at all.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.d())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val initializer = target as m3.h_2
                @Suppress("UNCHECKED_CAST")
                for (transportContext in (initializer.b as n3.h_2).e(i7.a_2(6)) as Iterable<g3.i_2>) {
                    initializer.c.a(transportContext, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Every call gets the same listener instance.
     */
    override fun create(call: Call): EventListener = target as EventListener

    override fun e(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        when (type) {
            // Type 11 takes titles from the podcast host; any other type expects a
            // ProfileActivity.
            11 -> tab.setText((target as PodcastHostActivity).viewPagerAdapter.getTabTitle(position))
            else -> tab.setText((target as ProfileActivity).viewPagerAdapter.getTabTitle(position))
        }
    }

    override fun g(configuration: C3.H_2): e1.b_2 {
        val context = target as Context
        val callback = configuration.d as D8.h_2
        // Both the callback and a non-empty name are checked before anything is constructed.
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        val name = configuration.c as String?
        if (name.isNullOrEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        C3.H_2(context, name, callback, true, true)
        return f1.j(context, name, callback, true, true)
    }

    override fun getContentProgress(): VideoProgressUpdate {
        val controller = target as VideoAdController
        // Reports not ready while an ad plays, and until the player has a positive duration.
        if (!controller.isPlayingAd) {
            val player = controller.player
            if (player.duration > 0L) {
                return VideoProgressUpdate(player.N(), player.duration)
            }
        }
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }

    override fun h(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val marginAdjuster = target as (Y.d_2, ViewGroup.MarginLayoutParams) -> Unit
                // 135: system bars together with the display cutout
                val systemInsets = insets.a.f(135)
                // The view's layout params must be MarginLayoutParams or this cast throws.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                marginAdjuster(systemInsets, params)
                // Reassigning layoutParams makes the view request a new layout with the adjusted
                // margins.
                view.layoutParams = params
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                val container = (target as ContentHost).binding.clContentContainer
                val params = container.layoutParams as ViewGroup.MarginLayoutParams
                // Only the bottom margin is replaced; the other margins are kept.
                params.bottomMargin = bottomInsetOf(insets)
                container.layoutParams = params
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
