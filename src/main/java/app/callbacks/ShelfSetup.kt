package app.callbacks

import androidx.recyclerview.widget.RecyclerView

/** A horizontal shelf: its adapter, and a fixed size since the shelf's height does not follow its items. */
fun RecyclerView.setupShelf(adapter: RecyclerView.Adapter<*>) {
    setHasFixedSize(true)
    this.adapter = adapter
}
