package app.productpicker

import adex.config.AppConfig
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dranera.DispatchLambda
import app.binding.ArtistItemBinding
import app.extensions.ViewExtensions
import app.notification2.ViewUtils
import bottomsheet.ProductPickerType
import androidx.viewbinding.ViewBindings
import com.galraro.data.credits.model.CreditContributor

class CreditsAdapter(val productPickerType: ProductPickerType, val config: AppConfig, val onClick: DispatchLambda) :
    RecyclerView.Adapter<CreditViewHolder>() {
    companion object {
        /** Uses the drawable of a theme attribute as foreground only when [enable] is set. */
        @JvmStatic
        fun setSelectableForeground(view: View, enable: Boolean) {
            val outValue = TypedValue()
            // With enable false the resolved drawable is ignored and the foreground is cleared.
            view.getContext().theme.resolveAttribute(2130969640, outValue, true)
            val id = if (enable) outValue.resourceId else null
            var drawableById: Drawable? = null
            if (id != null) {
                drawableById = ViewExtensions.getDrawable(view.getContext(), id)
            }
            view.setForeground(drawableById)
        }
    }

    /**
     * Replaced as a whole by the sheet, which then refreshes the full list.
     */
    var contributors: List<CreditContributor> = ArrayList()

    override fun getItemCount(): Int {
        return this.contributors.size
    }

    override fun onBindViewHolder(holder: CreditViewHolder, index: Int) {
        // The regex splits before each capital without consuming it; "MainArtist" gives "",
        // "Main", "Artist".
        val creditContributor = contributors.get(index)
        // Split camel-case roles ("MainArtist") into words
        val regex = "(?=[A-Z])".toRegex()
        val indexedString = regex.split(creditContributor.role)
        val transform = { creditString: String ->
            val first = creditString.getOrNull(0)
            val uppercase = first?.toString()?.uppercase()
            val remaining = creditString.drop(1)
            "${uppercase ?: ""}$remaining"
        }
        // Joining gives " Main Artist"; trim removes the space left by the leading empty part.
        val role = indexedString.joinToString(separator = " ", postfix = "", prefix = "", limit = -1, truncated = "", transform = transform).trim().toString()
        val viewHolder = holder.binding
        (viewHolder.roleText as TextView).setText(role)
        val indexedString2 = viewHolder.nameText as TextView
        val regex2 = "\\s+".toRegex()
        val replacement = creditContributor.name.trim().toString()
        // Collapses whitespace runs, so "  Jo   Ann " shows as "Jo Ann".
        indexedString2.setText(regex2.replace(replacement, " "))
        val isAudiobook = ProductPickerType.AUDIOBOOK == productPickerType
        val regex3 = viewHolder.arrowImage as ImageView
        val bool2 = viewHolder.root as LinearLayout
        // Both branches set foreground, clickability and arrow, because recycled holders keep the
        // last row's state.
        if (isAudiobook) {
            CreditsAdapter.setSelectableForeground(bool2, false)
            bool2.setClickable(false)
            ViewUtils.setVisible(regex3, false)
        } else {
            // Only a "Main Artist" row with a non-zero id and the artist page enabled is clickable
            // and shows the arrow.
            val isMainArtist2 = if (config.artistPageEnabled && creditContributor.id != 0) role == "Main Artist" else false
            CreditsAdapter.setSelectableForeground(bool2, isMainArtist2)
            bool2.setClickable(isMainArtist2)
            ViewUtils.setVisible(regex3, isMainArtist2)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): CreditViewHolder {
        // Views are looked up one by one; missingId tracks the first absent one for the error
        // message.
        val itemView = LayoutInflater.from(parent.getContext()).inflate(2131558606, parent, false)
        var missingId = 2131362267
        val resource2 = ViewBindings.findChildViewById(itemView, 2131362267) as TextView?
        if (resource2 != null) {
            missingId = 2131362269
            val resource3 = ViewBindings.findChildViewById(itemView, 2131362269) as ImageView?
            if (resource3 != null) {
                missingId = 2131362270
                val resource4 = ViewBindings.findChildViewById(itemView, 2131362270) as TextView?
                if (resource4 != null) {
                    val enabled = ArtistItemBinding(itemView as LinearLayout, resource2, resource3, resource4, 4)
                    return CreditViewHolder(this, enabled)
                }
            }
        }
        // Names the missing view's resource so a broken layout fails at creation, not at bind.
        val message = "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }
}
