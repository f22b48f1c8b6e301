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
import app.notification2.ViewUtils.bottomInset as bottomInsetOf
import app.notification2.subscribeSafely
import androidx.core.view.WindowInsetsCompat
import handlers.AlarmSavedHandler
import screens.ContentHost

/**
 * One callback object shared by several listeners; [type] selects the behaviour for [target].
 */
class DispatchAdapter(val target: Any?, val type: Int) :
    androidx.core.view.OnApplyWindowInsetsListener, ContentProgressProvider, io.reactivex.rxjava3.functions.Function<Throwable, Any>, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
    androidx.activity.result.ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Only a result of -1 is handled; any other value leaves alarms untouched.
        if (result.resultCode == -1) {
            val data = result.data
            val alarm = if (data != null) {
                (if (Build.VERSION.SDK_INT >= 33) data.getParcelableExtra("alarm", Alarm::class.java) as Parcelable?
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

    override fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        when (type) {
            // Type 11 takes titles from the podcast host; any other type expects a
            // ProfileActivity.
            11 -> tab.setText((target as PodcastHostActivity).viewPagerAdapter.getTabTitle(position))
            else -> tab.setText((target as ProfileActivity).viewPagerAdapter.getTabTitle(position))
        }
    }

    override fun getContentProgress(): VideoProgressUpdate {
        val controller = target as VideoAdController
        // Reports not ready while an ad plays, and until the player has a positive duration.
        if (!controller.isPlayingAd) {
            val player = controller.player
            if (player.duration > 0L) {
                return VideoProgressUpdate(player.currentPosition, player.duration)
            }
        }
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val marginAdjuster = target as (androidx.core.graphics.Insets, ViewGroup.MarginLayoutParams) -> Unit
                // 135: system bars together with the display cutout
                val systemInsets = insets.getInsets(135)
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
