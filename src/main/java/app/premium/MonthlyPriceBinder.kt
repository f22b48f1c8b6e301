/*
 * Computes a per-month price for one plan row and writes it into the row's monthly price view. The
 * number is pulled out of the store's formatted price, divided by months and written back into the
 * same formatting, so currency symbols and their placement stay as the store gave them. When no
 * number can be parsed, the view is hidden instead.
 */
package app.premium

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CategoryHeaderBinding
import app.notification2.ViewUtils
import java.math.BigDecimal
import java.math.RoundingMode

class MonthlyPriceBinder(
    val adapter: PlanAdapter,
    val position: Int,
    val months: Int,
    val binding: CategoryHeaderBinding,
    val holder: RecyclerView.ViewHolder
) : () -> Unit {
    override fun invoke() {
        val regex = "[0-9.,]+".toRegex()
        // Takes the first run of digits, dots and commas. A comma becomes a dot so that "59,99"
        // parses as 59.99.
        val priceMatchValue = regex.find(
            adapter.plans[position].product.price.formatted)?.value?.replace(',', '.')
        val price: BigDecimal? = priceMatchValue?.toBigDecimalOrNull()

        if (price != null) {
            // Keeps two decimals rounded down: 59.99 / 12 = 4.999… gives 4.99, so the shown
            // monthly figure never exceeds the exact quotient.
            val monthlyPriceString = price
                .divide(
                    BigDecimal.valueOf(months.toLong()),
                    2,
                    RoundingMode.DOWN
                )
                .toString()
                .let {
                    // Every numeric run in the formatted price is replaced, so "59,99 €" becomes
                    // "4.99 €" before the comma is restored below.
                    regex.replace(
                        adapter.plans[position].product.price.formatted,
                        it
                    )
                }
                .let {
                    // Keep the decimal comma of the store's price format
                    if (adapter.plans[position].product.price.formatted.contains(',')) {
                        it.replace('.', ',')
                    } else {
                        it
                    }
                }

            (binding.tvMonthlyPrice as TextView).text = holder.itemView.context.getString(
                2131952260,
                monthlyPriceString
            )
        } else {
            ViewUtils.gone(binding.tvMonthlyPrice as TextView, null)
        }
    }
}
