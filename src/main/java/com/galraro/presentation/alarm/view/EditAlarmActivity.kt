/*
 * Lets the user set an alarm's time and pick a track or shuffle from a list. onCreate builds the
 * presenter from the application's subcomponent, makes this activity both its view and its router,
 * and tells it how many track rows fit on screen. The time picker and the list callbacks then pass
 * each choice to the presenter, which answers through showTracks and navigateToAlarms. A back
 * press ends through navigateToAlarms with RESULT_OK, while the toolbar's up arrow ends with
 * RESULT_NONE.
 */
package com.galraro.presentation.alarm.view

import app.service.DividerItemDecoration
import app.ads.LifecycleActivity
import app.ads.RewardViewWrapper
import app.ads.PlayerLifecycle as FloatingPlayerLifecycle
import app.alarm.AlarmEditPresenter
import adex.config.AppConfig
import androidx.core.content.ContextCompat
import app.notification2.hide
import app.notification2.navigationBarHeight
import app.notification2.show
import app.notification2.statusBarHeight
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.track.model.Track
import dagger.internal.Preconditions
import app.notification2.onClick as setOnClick
import app.binding.EditAlarmBinding
import app.mapping.TrackRepoHolder
import app.alarm2.EditAlarmAdapter
import kotlin.math.ceil

class EditAlarmActivity : LifecycleActivity() {

    val binding: EditAlarmBinding by lazy { EditAlarmBinding.inflate(layoutInflater) }
    lateinit var presenter: AlarmEditPresenter
    lateinit var config: AppConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val app = applicationContext as TunedApplication
        val componentApp = app.createSubcomponent()
        presenter = AlarmEditPresenter(componentApp.trackRepositoryProvider.get() as TrackRepoHolder)
        config = Preconditions.checkNotNullFromComponent(componentApp.appComponent.config)

        // Number of track rows that fit into the visible screen height
        val height = Resources.getSystem().displayMetrics.heightPixels
        // getDimension returns a Float, so the division keeps its fraction and ceil counts a
        // partly visible row: a 2000 px screen, an 80 px status bar, a 120 px navigation bar and
        // 72 px rows give 1800 / 72 = 25 rows, while 1810 px would give 25.14, rounded up to 26.
        val rows = ceil((height - statusBarHeight() - navigationBarHeight()) / resources.getDimension(R.dimen.track_adapter_height)).toInt()
        // view and router must be set before the callbacks below can reach the presenter; the
        // up-arrow handler later casts router back to Activity, which works because it is this
        // activity.
        presenter.view = this
        presenter.router = this
        presenter.maxRows = rows

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.new_alarm))
        binding.buttonSave.setOnClick { presenter.save() }
        // The router is this activity, so back finishes with RESULT_OK rather than the up arrow's
        // RESULT_NONE.
        onBackPressedDispatcher.addCallback { presenter.router.navigateToAlarms() }

        val floatingPlayer = FloatingPlayerLifecycle(this, true)
        floatingPlayer.applyWindowInsets(binding.root, binding.toolbar)
        lifecycleComponents.plusAssign(RewardViewWrapper(presenter))
        lifecycleComponents.plusAssign(floatingPlayer)

        val itemDecoration = DividerItemDecoration(this)
        // The !! throws if the divider drawable cannot be loaded.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_divider_list)!!)

        binding.recyclerViewNewAlarm.layoutManager = LinearLayoutManager(this)
        // showTracks casts this adapter back to EditAlarmAdapter, so it must stay that type.
        binding.recyclerViewNewAlarm.adapter = EditAlarmAdapter(config, { presenter.onTrackSelected(it) }, { presenter.onShuffleSelected() })
        binding.recyclerViewNewAlarm.addItemDecoration(itemDecoration)
        binding.recyclerViewNewAlarm.isNestedScrollingEnabled = false

        binding.timePicker.setOnTimeChangedListener {
            _, hour, minute -> presenter.onTimeChange(hour, minute)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val activity = presenter.router as Activity
            activity.setResult(RESULT_NONE, Intent())
            activity.finishAfterTransition()
        }
        return super.onOptionsItemSelected(item)
    }

    fun showTracks(tracks: List<Track>, isShuffleVisible: Boolean) {
        binding.recyclerViewNewAlarm.show()
        binding.textViewNewAlarmTrackError.hide()
        binding.progressBarAlarmTracks.hide()
        val adapter = binding.recyclerViewNewAlarm.adapter as EditAlarmAdapter
        // Both fields are set before the single notifyDataSetChanged, so every row rebinds once
        // against the new tracks and shuffle flag.
        adapter.isShuffleVisible = isShuffleVisible
        adapter.tracks = tracks
        adapter.notifyDataSetChanged()
    }

    /** Back to the alarm list, which reads and schedules the stored alarms again. */
    fun navigateToAlarms() {
        setResult(Activity.RESULT_OK, Intent())
        finishAfterTransition()
    }

    companion object {
        /**
         * Same value as Activity.RESULT_CANCELED, so the caller sees an up-arrow exit as a cancel.
         */
        const val RESULT_NONE = 0
    }
}
