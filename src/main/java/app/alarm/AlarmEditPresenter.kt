/*
 * Holds one alarm while the edit screen changes it, and stores it when saved. onCreate either
 * restores the alarm from the saved Bundle or builds a new one for the current time with the
 * default ringtone. It then pushes that alarm into the time picker and track list and builds a
 * track request, which onResume subscribes to and onPause disposes. Picker, track and shuffle
 * events rewrite fields of that same alarm, and save stores it in a Realm transaction.
 * SegmentCornerSelector picks corner-radius arrays for a segment from its place in its group.
 */
package app.alarm

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import app.alarm.ui.TrackLoadLambda
import app.notification2.realmTransaction
import app.notification2.ViewUtils.showToast
import app.queue.RealmStoreFunction
import com.galraro.R
import io.reactivex.rxjava3.disposables.Disposable
import app.alarm2.EditAlarmAdapter
import app.collections.CollectionUtils
import app.collections.EmptyList
import app.base.Presenter
import callbacks.SubscribeCallback as CallbackWrapper
import app.mapping.TrackRepoHolder
import app.notification2.applySchedulers
import app.notification2.subscribeSafely
import app.single.zip.DoOnSubscribeObservable
import app.alarm.ui.AlarmBundle
import com.galraro.data.alarm.model.Alarm
import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.presentation.alarm.view.EditAlarmActivity
import info.hoang8f.android.segmented.SegmentedGroup
import java.sql.Time
import java.util.ArrayList
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit

class AlarmEditPresenter(
    val facade: TrackRepoHolder
) : Presenter {
    /**
     * Set in onCreate; every other method reads or changes this one instance, so none may run
     * before onCreate.
     */
    lateinit var alarm: Alarm

    /**
     * Advanced by offset right after onCreate builds its request; with offset still 0 it stays at
     * 1.
     */
    var index: Int = 1

    /**
     * Backing value of maxRows; it affects onCreate's request only if maxRows was set before
     * onCreate runs.
     */
    var offset: Int = 0
    /**
     * Built once in onCreate and subscribed to again on every onResume.
     */
    var trackRequest: DoOnSubscribeObservable? = null
    var trackDisposable: Disposable? = null

    val trackList = ArrayList<Track>()

    // Placeholder track that stands for the device's default ringtone
    var defaultRingtone: Track = Track(
        -1, 1, 1, null, 1, CollectionUtils.singletonList(ArtistInfo(0, "Default Ringtone", null)),
        CollectionUtils.singletonList(ArtistInfo(0, "Default Ringtone", null)), "Ring Ring", null, false, 1, 1, 1,
        CollectionUtils.singletonList(ArtistInfo(0, "Default Ringtone", null)), "Default_Ringtone", false, "Ring Ring", false,
        false, 30L, "", false, false, null, false, false, EmptyList.INSTANCE, null, null, 1, null, false, false, null, null,
        null, false, -1.0F, false
    )

    override fun onCreate(outState: Bundle?) {
        // A stored alarm is used only when the Bundle sets existing_alarm; a null Bundle or a
        // missing flag yields a new alarm.
        alarm = if (outState != null && outState.getBoolean("existing_alarm", false)) {
            val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                AlarmBundle.x(outState) as Parcelable?
            } else {
                @Suppress("DEPRECATION")
                outState.getParcelable<Parcelable>("alarm")
            }
            // Throws if the flag is set but no alarm is found, instead of falling back to a new
            // alarm.
            parcelable!! as Alarm
        } else {
            val calendar = Calendar.getInstance()
            val hours = calendar.get(Calendar.HOUR_OF_DAY)
            val minutes = calendar.get(Calendar.MINUTE)
            // The id is the hash of a random UUID string. The time is the clock's hour and minute
            // in milliseconds: 7:30 gives 25,200,000 + 1,800,000 = 27,000,000.
            Alarm(
                UUID.randomUUID().toString().hashCode(),
                Time(TimeUnit.MINUTES.toMillis(minutes.toLong()) + TimeUnit.HOURS.toMillis(hours.toLong())),
                "Ring Ring - Default Ringtone",
                "",
                "Default_Ringtone",
                true
            )
        }
        view.apply {
            val timePicker = binding.timePicker
            // Read before setHour, whose change the picker's listener stores with the picker's old minute.
            val minutes = alarm.getTimeMinutes()
            timePicker.setHour(alarm.getTimeHours())
            timePicker.setMinute(minutes)
            val ringToneName = alarm.ringToneName
            (binding.recyclerViewNewAlarm.adapter as EditAlarmAdapter).apply {
                // Filtering by the ringtone name lists the track the alarm already uses; a null
                // selection leaves no row marked.
                filterText = ringToneName
                selectionPosition = null
                updateData()
            }
        }
        // Only builds the request; nothing loads until onResume subscribes.
        trackRequest = fetchTracks(index, offset)
        index += offset
    }


    override fun onDestroy() {
        // Disposing a pending save keeps its callbacks from reaching a destroyed view or router.
        saveDisposable?.dispose()
    }

    override fun onPause() {
        trackDisposable?.dispose()
    }

    override fun onResume() {
        // Each resume overwrites the handle without disposing it, relying on onPause to have done
        // so.
        trackDisposable = trackRequest?.subscribeSafely(TrackLoadLambda(this, 0), TrackLoadLambda(this, 1))
    }

    fun fetchTracks(offset: Int, index: Int): DoOnSubscribeObservable {
        return DoOnSubscribeObservable(
            facade.trackRepository.getCollectionTracks(offset, index, TrackRequestType.AUDIO).applySchedulers(),
            CallbackWrapper(this@AlarmEditPresenter, 29),
            1
        )
    }

    lateinit var view: EditAlarmActivity

    /** The screen in its role of opening the next screens (the same EditAlarmActivity). */
    lateinit var router: EditAlarmActivity

    /**
     * Set when a save starts and cleared only on failure, so after a successful save every later
     * call returns at once.
     */
    private var saveDisposable: Disposable? = null

    /** The rows that fit on the screen: the size of each page of tracks asked for. */
    var maxRows: Int
        get() = offset
        set(value) {
            offset = value
        }

    /** The picker's time, as milliseconds from midnight. */
    fun onTimeChange(hour: Int, minute: Int) {
        // 14:05 gives 50,400,000 + 300,000 = 50,700,000.
        alarm.ringTime = Time(TimeUnit.HOURS.toMillis(hour.toLong()) + TimeUnit.MINUTES.toMillis(minute.toLong()))
    }

    /**
     * A picked track rings: stored as "song - artist" with its sample's address, and saved under
     * the song's name (the default tone under "Default_Ringtone").
     */
    fun onTrackSelected(track: Track) {
        val artistName = track.getArtistString(view, view.config)
        val songName = track.name
        alarm.ringToneName = "$songName - $artistName"
        alarm.ringToneUrl = track.sample
        // Only a composed name equal to a new alarm's default maps to the "Default_Ringtone"
        // sample; every other track uses its song name.
        alarm.sampleFile = if (alarm.ringToneName == "Ring Ring - Default Ringtone") "Default_Ringtone" else songName
    }

    /** Shuffle picks one of the loaded tracks at random and marks its row. */
    fun onShuffleSelected() {
        // With no loaded tracks, the alarm and the list stay as they are.
        if (trackList.isEmpty()) return
        // Drawn only from the loaded tracks, so the default ringtone row is never picked.
        val position = trackList.indices.random()
        onTrackSelected(trackList[position])
        (view.binding.recyclerViewNewAlarm.adapter as EditAlarmAdapter).apply {
            // The default ringtone is the first track row.
            selectionPosition = position + 1
            updateData()
        }
    }

    /** Save stores the alarm (a new one, or over the one of the same id) and returns to the list, which schedules it. */
    fun save() {
        // Blocks a second transaction, as from a double tap, while one is pending.
        if (saveDisposable != null) return
        view.binding.buttonSave.isEnabled = false
        // The alarm goes into the store function as a one-element list; on success the screen
        // moves to the alarm list.
        saveDisposable = realmTransaction(RealmStoreFunction(9, listOf(alarm))).applySchedulers().subscribe({
            router.navigateToAlarms()
        }, {
            // Clearing the handle and re-enabling the button lets the user retry after the toast.
            saveDisposable = null
            view.binding.buttonSave.isEnabled = true
            showToast(R.string.an_error_occurred, view, 0)
        })
    }

}

/**
 * Chooses which corners of a SegmentedGroup child are rounded: the outer corners of the end
 * segments get radius and the inner ones minRadius.
 */
class SegmentCornerSelector(val group: SegmentedGroup, radius: Float) {
    private val minRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1F, group.resources.displayMetrics)

    /**
     * -1 never matches a real count or index, so the first call always sets currentRadii before it
     * is read.
     */
    var lastChildCount: Int = -1
    var lastIndex: Int = -1

    /**
     * Read as eight values, an x and y pair per corner from top-left clockwise as Android
     * corner-radii arrays are; here top-left and bottom-left are rounded.
     */
    val leftRadii = floatArrayOf(radius, radius, minRadius, minRadius, minRadius, minRadius, radius, radius)
    val rightRadii = floatArrayOf(minRadius, minRadius, radius, radius, radius, radius, minRadius, minRadius)
    val middleRadii = floatArrayOf(minRadius, minRadius, minRadius, minRadius, minRadius, minRadius, minRadius, minRadius)
    val fullRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
    val topRadii = floatArrayOf(radius, radius, radius, radius, minRadius, minRadius, minRadius, minRadius)
    val bottomRadii = floatArrayOf(minRadius, minRadius, minRadius, minRadius, radius, radius, radius, radius)

    lateinit var currentRadii: FloatArray

    // Picks the corner radii for a child from its position in the group; recomputed only when the position changes
    fun getChildRadii(view: View): FloatArray {
        val childCount = group.childCount
        val indexOfChild = group.indexOfChild(view)
        // The result is cached per child count and index, and the same array is returned each
        // time, so callers must not write into it.
        if (lastChildCount != childCount || lastIndex != indexOfChild) {
            lastChildCount = childCount
            lastIndex = indexOfChild
            currentRadii = if (childCount == 1) {
                fullRadii
            } else if (indexOfChild == 0) {
                // Orientation 0 is horizontal. With three horizontal children, index 0 gets
                // leftRadii, 1 middleRadii and 2 rightRadii; a single child gets fullRadii in
                // either orientation.
                if (group.orientation == 0) leftRadii else topRadii
            } else if (indexOfChild == childCount - 1) {
                if (group.orientation == 0) rightRadii else bottomRadii
            } else {
                middleRadii
            }
        }
        return currentRadii
    }
}
