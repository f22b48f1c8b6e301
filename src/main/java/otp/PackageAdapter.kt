/*
 * Keeps its own copy of the package list. setItems replaces the whole list and redraws every row,
 * while removePackageId drops a single row with an item-removed notice so the list can animate it.
 * Nothing in this adapter sets refreshing; only setItems clears it, once the presenter's packages
 * arrive.
 */
package otp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galraro.R
import com.galraro.data.packages.model.response.PackageCost
import com.galraro.presentation.subscription.view.SubscribeActivity
import localisation.localisedValue

/**
 * The carrier packages on offer: a row each with the package's name and its cost. [refreshItems]
 * asks the screen's presenter for them again; a tapped row goes to [onClick].
 */
class PackageAdapter(private val activity: SubscribeActivity, private val onClick: (PackageCost) -> Unit) :
    RecyclerView.Adapter<PackageAdapter.PackageHolder>() {

    class PackageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.text_view_package_name)
        val cost: TextView = view.findViewById(R.id.text_view_package_cost)
    }

    private val items = ArrayList<PackageCost>()

    /**
     * Set by callers outside this adapter; setItems turns it back to false when a new list is
     * delivered.
     */
    var refreshing = false

    fun refreshItems() = activity.presenter.getPackages()

    fun setItems(packages: List<PackageCost>) {
        items.clear()
        items.addAll(packages)
        refreshing = false
        notifyDataSetChanged()
    }

    fun removePackageId(packageId: Int) {
        // Only the first row with a matching costId goes, and an unknown id changes nothing; with
        // costIds [3, 7, 7] and 7, only position 1 is removed.
        val position = items.indexOfFirst { it.costId == packageId }
        if (position >= 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PackageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_package, parent, false))

    override fun onBindViewHolder(holder: PackageHolder, position: Int) {
        val item = items[position]
        holder.name.text = activity.localisedValue(item.name)
        // The cost and currency are joined with one space, so a cost of 5 in "USD" shows as "5
        // USD".
        holder.cost.text = "${item.cost} ${item.currency}"
        // The listener captures the item bound here, so a tap reports the package this row showed
        // when it was last bound.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
