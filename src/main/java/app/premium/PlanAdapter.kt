/*
 * RecyclerView adapter that shows the purchasable plans as rows. Each row gets a cleaned title, an
 * optional description, the store price, a monthly price line and a highlight when its position
 * equals selectedIndex. Rows are PlanViewHolder instances that share one click callback. plans and
 * selectedIndex are plain fields read at bind time, so changes appear only on rows bound
 * afterwards.
 */
package app.premium

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adex.config.AppConfig
import app.notification2.ViewUtils
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType

class PlanAdapter(
    val config: AppConfig,
    val onClickListener: BillingActivityCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var plans: List<Package> = ArrayList()
    var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlanViewHolder(
            adapter = this,
            itemView = ViewUtils.inflate(parent, 2131558652),
            onClickListener = onClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        setPlan(holder as PlanViewHolder, plans, position)
    }

    override fun getItemCount(): Int {
        return plans.size
    }

    /**
     * Title example: "Pro Annual (My App)" becomes "Pro Annual " with the space kept. With two
     * groups, only the last one and whatever follows it are removed.
     */
    private fun setPlan(holder: PlanViewHolder, plans: List<Package>, position: Int) {
        // Drops the trailing parenthesised part of the store title
        val regex = "\\(([^)]*)\\)[^(]*$".toRegex()
        (holder.binding.tvTitle as TextView).text = regex.replace(plans[position].product.title, "")

        // The description is hidden when null or blank. Otherwise visibility is set back to
        // VISIBLE, because a recycled holder may have been hidden for an earlier plan.
        if (plans[position].product.description.isNullOrBlank()) {
            ViewUtils.gone(holder.binding.tvDescription as TextView, null)
        } else {
            (holder.binding.tvDescription as TextView).visibility = View.VISIBLE
            (holder.binding.tvDescription as TextView).text = plans[position].product.description
        }

        (holder.binding.tvPrice as TextView).text = plans[position].product.price.formatted

        // Month count per package type; any other package type gets -1.
        val months = when(plans[position].packageType) {
            PackageType.MONTHLY -> 1
            PackageType.TWO_MONTH -> 2
            PackageType.THREE_MONTH -> 3
            PackageType.SIX_MONTH -> 6
            PackageType.ANNUAL -> 12
            else -> -1
        }

        // The condition is true only when config allows it and the plan spans more than one month,
        // so monthly rows and -1 types never meet it. MonthlyPriceBinder is handed over as the
        // work that fills the line.
        ViewUtils.visibility(
            holder.binding.tvMonthlyPrice as TextView,
            config.showMonthlyPrice && months > 1,
            MonthlyPriceBinder(
                adapter = this,
                position = position,
                months = months,
                binding = holder.binding,
                holder = holder
            ),
            2
        )

        // Selection sets both isSelected on the root and the title color. The else branch resets
        // both so recycled rows lose an old highlight.
        if (position == selectedIndex) {
            holder.binding.root.isSelected = true
            (holder.binding.tvTitle as TextView).setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    2131099943)
            )
        } else {
            holder.binding.root.isSelected = false
            (holder.binding.tvTitle as TextView).setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    2131099942
                )
            )
        }
    }
}
