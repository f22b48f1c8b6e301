/*
 * Feeds a RecyclerView with one row per FenriRix in profiles, plus a trailing add row while fewer
 * than maxProfiles are held. Profile rows get a FenriRixViewHolder with the click, edit and remove
 * listeners. The add row gets a SimpleViewHolder whose click goes to onCreateProfileListener.
 * After profiles changes, updateProfiles redraws all rows.
 */
package app.settings

import adapters.BaseRecyclerAdapter
import app.settings.FenriRixAction as ProfileActionListener
import app.settings.SupportSettingsAction
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import binding.AddProfileItemBinding
import callbacks.ImageLoadCallback
import com.galraro.data.fenririx.model.FenriRix
import common.SimpleViewHolder
import app.extensions.ViewExtensions
import listeners.CreateProfileClickAction
import app.loader.ImageManager
import app.resources.ResourceUtils
import ui.BindingTextAction
import app.notification2.ViewUtils
import java.util.Calendar

class FenriRixAdapter(
    val imageManager: ImageManager,
    val onClickListener: ProfileActionListener,
    val onEditProfileListener: ProfileActionListener,
    val onRemoveProfileListener: ProfileActionListener,
    val onCreateProfileListener: SupportSettingsAction,
) : BaseRecyclerAdapter() {

    /** Max number of family profiles */
    val maxProfiles = 3

    /** List of family profiles */
    val profiles = ArrayList<FenriRix>()

    // One extra "add profile" item while there is room for more profiles
    override fun getItemCount(): Int =
        profiles.size + if (profiles.size < maxProfiles) 1 else 0

    /**
     * Type 0 marks the add row, which can only sit at index profiles.size. With 2 profiles the
     * count is 3, so position 2 is the add row. With 3 profiles the count is also 3, so no
     * position reaches 3 and no add row appears.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == profiles.size) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only FenriRixViewHolder rows are bound here. The add row is built as a SimpleViewHolder,
        // so profiles[position] is read only for profile rows.
        if (holder is FenriRixViewHolder) {
            val profile = profiles[position]
            val binding = holder.binding
            binding.profileName.text = profile.name

            // Show the age only when the birth year is known
            val birthYear: Number? = profile.birthYear
            val age = if (birthYear != null) {
                // Age is the current calendar year minus the birth year. A missing year gives 0,
                // and a birth year in the current year or later gives 0 or less, so both fail the
                // age > 0 test below.
                Calendar.getInstance().get(Calendar.YEAR) - birthYear.toInt()
            } else {
                0
            }
            val profileDescription = binding.profileDescription
            ViewUtils.setVisibleIf(profileDescription, age > 0, BindingTextAction(binding, age, 7), 2)

            val root: View = binding.rootView
            val context = root.context
            val imageSize = ResourceUtils.getDimension(2131165418, context)
            val image = profile.image
            if (image != null) {
                // These calls configure the shared imageManager in turn: source view, image, then
                // a size taken from a dimension resource. Afterwards into() targets profileImage
                // with an ImageLoadCallback on this binding.
                imageManager.from(root)
                imageManager.load(image)
                ImageManager.resize(imageManager, imageSize, null, null, null, 58)
                val callback = ImageLoadCallback(binding, 9)
                ImageManager.into(imageManager, binding.profileImage, null, callback, 2)
            }

            ViewTags.setPosition(root, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /* Normal item */
        if (viewType == 1) {
            // Any view type other than 1 falls through to the add row below.
            val view = ViewUtils.inflate(parent, 2131558611)
            return FenriRixViewHolder(
                this,
                view,
                onClickListener,
                onEditProfileListener,
                onRemoveProfileListener,
            )
        }
        /* Add new profile item */
        val view = ViewUtils.inflate(parent, 2131558604)
        val holder = SimpleViewHolder(view)
        val layout = view as LinearLayout
        AddProfileItemBinding(layout, 1)
        ViewExtensions.setOnClick(layout, CreateProfileClickAction(onCreateProfileListener, null, 14))
        return holder
    }

    override fun getEmptyViewId(): Int {
        return 2131363850
    }

    /** After a profile is chosen, edited or deleted, every row (and the add row) is drawn again. */
    fun updateProfiles() = notifyDataSetChanged()
}
