/*
 * Builds the binding of one family profile row and wires its controls once, when the holder is
 * created. The row's root must be a SwipeLayout. The surface, the edit button and the delete icon
 * each get a ProfileClickAction holding the adapter, this holder and one of the three listeners.
 * The adapter also receives swipe events through AdapterSwipeListener.
 */
package app.settings

import android.view.View
import app.settings.FenriRixAction as ProfileActionListener
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binding.FamilyProfileItemBinding
import androidx.viewbinding.ViewBindings
import clicks.ProfileClickAction
import com.daimajia.swipe.SwipeLayout
import com.google.android.material.imageview.ShapeableImageView
import app.extensions.ViewExtensions
import listeners.AdapterSwipeListener

class FenriRixViewHolder(
    adapter: FenriRixAdapter,
    itemView: View,
    onClickListener: ProfileActionListener,
    onEditProfileListener: ProfileActionListener,
    onRemoveProfileListener: ProfileActionListener,
) : RecyclerView.ViewHolder(itemView) {

    val binding: FamilyProfileItemBinding

    init {
        // Reports the first required view that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

        // This view is looked up only to require it. Any absent id throws through missing() with
        // its resource name, so a layout lacking one of these views fails here.
        ViewBindings.findChildViewById(itemView, 2131362045) as LinearLayout? ?: missing(2131362045)
        val btnEditProfile = ViewBindings.findChildViewById(itemView, 2131362094) as Button? ?: missing(2131362094)
        val ivDelete = ViewBindings.findChildViewById(itemView, 2131362755) as ImageView? ?: missing(2131362755)
        val nameView = ViewBindings.findChildViewById(itemView, 2131363491) as TextView? ?: missing(2131363491)
        val descriptionView = ViewBindings.findChildViewById(itemView, 2131363494) as TextView? ?: missing(2131363494)
        val imageView =
            ViewBindings.findChildViewById(itemView, 2131363595) as ShapeableImageView? ?: missing(2131363595)
        val surfaceViewHolder =
            ViewBindings.findChildViewById(itemView, 2131363827) as LinearLayout? ?: missing(2131363827)
        val swipeLayout = itemView as SwipeLayout
        // The SwipeLayout is passed twice, once as the binding's root and once as its swipe field.
        binding = FamilyProfileItemBinding(
            swipeLayout, btnEditProfile, ivDelete, nameView, descriptionView, imageView, surfaceViewHolder, swipeLayout,
        )

        // With click-to-close on, a tap on an opened row closes it.
        swipeLayout.setClickToClose(true)
        ViewExtensions.setOnClick(surfaceViewHolder, ProfileClickAction(onClickListener, adapter, this, null, 5))
        ViewExtensions.setOnClick(btnEditProfile, ProfileClickAction(onEditProfileListener, adapter, this, null, 6))
        ViewExtensions.setOnClick(ivDelete, ProfileClickAction(onRemoveProfileListener, adapter, this, null, 7))

        val listener = AdapterSwipeListener(adapter, 2)
        swipeLayout.addSwipeListener(listener)
    }
}
