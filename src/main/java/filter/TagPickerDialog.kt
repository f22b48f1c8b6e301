/*
 * Bottom-sheet dialog for picking tags, grouped by tag type in an expandable multi-check list.
 * onCreate sets the content view from the binding, takes a FilterPresenter from the application
 * component and makes the dialog its view, then builds one group per tag type with its tags sorted
 * by localized name. Clicks on apply and on list items, inset changes and dismissal go to small
 * callback objects. Checked and expanded state round-trips through the adapter in
 * onSaveInstanceState and onRestoreInstanceState, and restoring also re-checks the tags given as
 * selectedTags. TagType.typeNameResId supplies each group's title.
 */
package filter

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.ViewActionLambda
import app.ads.LifecycleActivity
import app.binding.DialogHolderBinding as BottomSheetBinding
import app.callbacks.ViewCallbackHandler
import app.clicks.setOnClickAction
import app.presentation.viewbinding.ViewBindingSupplier
import app.notification2.SortKeyComparator
import app.notification2.appLocale
import app.productpicker.BaseBottomSheet
import app.productpicker.DismissListener
import app.tagcache.FilterPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup
import com.galraro.application.TunedApplication
import com.galraro.data.tag.model.Tag
import com.galraro.data.tag.model.TagType
import com.galraro.data.user.SwitchCallback
import androidx.core.view.ViewCompat
import java.text.Collator

class TagPickerDialog(
    context: LifecycleActivity,
    val allTags: Map<TagType, List<Tag>?>,
    val selectedTags: List<Tag>,
    val onSelected: Function1<Any?, Any?>,
    val onCancel: Function1<Any?, Any?>
) : BaseBottomSheet(context) {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: FilterPresenter

    @Suppress("UNCHECKED_CAST")
    val binding: BottomSheetBinding by lazy(ViewBindingSupplier(this, 23) as () -> BottomSheetBinding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        presenter = (context.applicationContext as TunedApplication).component().filterPresenterProvider.get()
        presenter.view = this
        applyMode(navigationBarColor = null)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, SwitchCallback(5))
        binding.btnApplyFilter.setOnClickAction(ViewActionLambda(this, null, 18))

        val tagList = ArrayList<MultiCheckExpandableGroup>()
        for (tagType in allTags.keys) {
            // Falls back to the enum name when the type has no string resource, as for any type
            // other than GENRE or COUNTRY.
            val title = tagType.typeNameResId?.let { context.getString(it) } ?: tagType.name
            val tags = allTags[tagType]
            // Tags are sorted by their localised names in the app's locale
            val sortedTags = if (tags != null) {
                // Collator compares by the language's rules rather than raw character codes, and
                // DialogCallback kind 0 supplies each tag's localized name as the sort key; a null
                // tag list gives a group with a null list.
                val collator = Collator.getInstance(context.appLocale())
                tags.sortedWith(SortKeyComparator(collator, DialogCallback(this, 0), 0))
            } else {
                null
            }
            tagList.add(MultiCheckExpandableGroup(title, sortedTags))
        }

        with(binding) {
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = TagExpandableAdapter(tagList, ViewCallbackHandler(this@TagPickerDialog, 12))
            list.isNestedScrollingEnabled = false
        }
        setOnDismissListener(DismissListener(this, 10))
    }

    /**
     * Restores the adapter's checked and expanded state, checks the selected tags
     * and expands the bottom sheet.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val adapter = binding.list.adapter as TagExpandableAdapter
        // Adapter state is restored first, so the checks applied next from selectedTags override
        // any saved checks.
        adapter.onRestoreInstanceState(savedInstanceState)

        val selectedItems = selectedTags
        // Each child ends up checked exactly when selectedTags contains it, matched through Tag
        // equality.
        adapter.groups.forEachIndexed { parentIndex, parent ->
            (parent as CheckedExpandableGroup).items.forEachIndexed { childIndex, child ->
                adapter.checkChild(selectedItems.contains(child as Tag), parentIndex, childIndex)
            }
        }

        // If the lookup finds no view, the sheet keeps its current state.
        val dialog = findViewById<FrameLayout>(2131362296)
        dialog?.let {
            val behavior = BottomSheetBehavior.from(dialog)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Saves the adapter's checked and expanded state.
     */
    override fun onSaveInstanceState(): Bundle {
        val bundle = super.onSaveInstanceState()
        val adapter = binding.list.adapter as TagExpandableAdapter
        // The adapter writes into the bundle from the base implementation, so both states are
        // saved together.
        adapter.onSaveInstanceState(bundle)
        return bundle
    }
}

/** The name a tag type's section has in the filter; types with none show their enum name. */
val TagType.typeNameResId: Int?
    get() = when (this) {
        // Only GENRE and COUNTRY have titles; all other types get null.
        TagType.GENRE -> com.galraro.R.string.tag_type_genre
        TagType.COUNTRY -> com.galraro.R.string.tag_type_country
        else -> null
    }
