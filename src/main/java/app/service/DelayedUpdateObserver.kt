/*
 * An item animator that, after its add or remove animations finish, schedules an `UpdateRunnable`
 * on the main thread. It also registers an `AdapterChangeObserver` if the RecyclerView already has
 * an adapter when this is built.
 */
package app.service

import androidx.recyclerview.widget.DefaultItemAnimator
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView

class DelayedUpdateObserver(recyclerView: RecyclerView) : DefaultItemAnimator() {
    val recyclerView: RecyclerView
    val handler: Handler = Handler(Looper.getMainLooper())

    init {
        this.recyclerView = recyclerView
        val adapter: RecyclerView.Adapter<*>? = recyclerView.adapter
        // An adapter set later gets no observer, so set the adapter before constructing this.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(AdapterChangeObserver(this, 0))
        }
    }

    override fun onAddFinished(holder: RecyclerView.ViewHolder) {
        // Clearing all pending posts keeps only the latest update, so a burst of finished adds
        // runs one update.
        handler.removeCallbacksAndMessages(null)
        handler.post(UpdateRunnable(this, 1))
        super.onAddFinished(holder)
    }

    override fun onRemoveFinished(holder: RecyclerView.ViewHolder) {
        handler.removeCallbacksAndMessages(null)
        // The delay equals `addDuration`; for example, with 120 ms the remove update runs 120 ms
        // after the last remove.
        handler.postDelayed(UpdateRunnable(this, 0), addDuration)
        super.onRemoveFinished(holder)
    }
}
