/*
 * Supplies a list with exactly one retry row. Its button is wired to onRetryListener while the
 * holder is created, because there is no per-position data to bind, and the row's binding is then
 * passed to the optional onInflated callback.
 */
package app.download

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import clicks.safeClick
import app.callbacks.HPArtistCallback
import app.binding.ItemRowBinding
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView.Adapter

internal class RetryAdapter(
        private val onInflated: ((Any?) -> Unit)?,
        private val onRetryListener: () -> Unit
) : Adapter<ItemViewHolder>() {

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(2131558673, parent, false)
        // A layout without the retry button fails here at creation, naming the missing ID, rather
        // than later on click.
        val btnRetry = ViewBindings.findChildViewById<Button>(view, 2131362123)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362123)
            )
        val layout = view as LinearLayout
        val binding = ItemRowBinding(layout, btnRetry)
        return ItemViewHolder(layout).apply {
            btnRetry.safeClick {
                onRetryListener.invoke()
            }
            // Runs after the click is wired, so the callback sees a fully set up row.
            onInflated?.invoke(binding)
        }
    }

    /**
     * The single row is static, so binding has nothing to update.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {}

}
