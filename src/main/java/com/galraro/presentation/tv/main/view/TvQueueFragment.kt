/*
 * Lists the media session's queue through a TvTextListAdapter and skips playback to a row when it
 * is chosen. onStart takes the controller, registers queueCallback and shows the current queue;
 * onStop unregisters it, so updates arrive only between the two. showQueue keeps queue and the
 * adapter's lines in step, so a chosen position maps to the same QueueItem.
 */
package com.galraro.presentation.tv.main.view

import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galraro.application.TunedApplication

/**
 * The TV landing's queue tab: the player's queue as the media session holds it, kept up to date
 * while the tab shows; choosing an item plays it.
 */
class TvQueueFragment : Fragment() {

    private var controller: MediaControllerCompat? = null
    private var queue: List<MediaSessionCompat.QueueItem> = emptyList()
    /**
     * The position is looked up in queue at click time. getOrNull gives null for an out-of-range
     * or -1 position, and a null controller after onStop makes the click do nothing.
     */
    private val adapter = TvTextListAdapter { position ->
        queue.getOrNull(position)?.let { controller?.transportControls?.skipToQueueItem(it.queueId) }
    }

    private val queueCallback = object : MediaControllerCompat.Callback() {
        // A null list from the session becomes empty, so the tab clears rather than keeping the
        // old rows.
        override fun onQueueChanged(items: MutableList<MediaSessionCompat.QueueItem>?) = showQueue(items.orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onStart() {
        super.onStart()
        val session = (requireContext().applicationContext as TunedApplication).component.getMediaSession()
        controller = session.controller.also {
            it.registerCallback(queueCallback)
            showQueue(it.queue.orEmpty())
        }
    }

    override fun onStop() {
        controller?.unregisterCallback(queueCallback)
        controller = null
        super.onStop()
    }

    fun showQueue(items: List<MediaSessionCompat.QueueItem>) {
        queue = items
        adapter.lines = items.map { item ->
            listOfNotNull(item.description.title, item.description.subtitle?.takeIf { it.isNotEmpty() }).joinToString(" - ")
        }
    }
}
