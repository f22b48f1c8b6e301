package app.callbacks

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.factory2.SelectorAdapter
import app.feed.view.FollowUserAdapter
import app.feed.view.SuggestedUsersAdapter
import app.premium.PlanAdapter
import app.productpicker.AddProductSearchAdapter
import app.productpicker.BottomSheetTickedOptionAdapter
import app.productpicker.TrackSearchAdapter
import app.productpicker.ValueAdapter
import app.search.results.BpmRangeAdapter
import app.search.results.CategoryAdapter
import app.search.results.SearchResultsAdapter2
import com.galraro.data.user.model.ContentLanguage
import com.galraro.data.profile.model.Profile
import com.galraro.presentation.contents.view.ContentView
import com.galraro.presentation.initialisation.view.OnboardingActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Click handlers of list rows and views, run as coroutines on the clicked view; [kind] picks the
 * handler. Most rows pass their listener, their adapter and their holder, and the handler reads the
 * holder's item from the adapter when the click comes, so a recycled holder reports its current row.
 */
class ClickHandlerContinuation(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : suspend (CoroutineScope, View) -> Unit {

    /** The follow buttons pass no fourth value. */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(first, second, third, null, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        when (kind) {
            0 -> {
                // An artist tap toggles its selection, then the selected artists are shown again.
                val adapter = first as ArtistAdapter
                val artist = adapter.artists[(second as RecyclerView.ViewHolder).bindingAdapterPosition]
                if (!adapter.selectedIds.remove(artist.id)) adapter.selectedIds.add(artist.id)
                adapter.notifyItemChanged(second.bindingAdapterPosition)
                (third as () -> Any?).invoke()
            }
            3 -> {
                // The listener gets the cell's BPM, as the adapter's selectPosition takes it.
                val adapter = second as BpmRangeAdapter
                val position = (third as RecyclerView.ViewHolder).bindingAdapterPosition
                (first as (Int) -> Unit).invoke(adapter.minBpm + position * adapter.bpmStep)
            }
            4 -> (first as (Any?) -> Any?).invoke((second as SearchResultsAdapter2).items[holderPosition(third)])
            5 -> (third as (Any?) -> Any?).invoke((first as CategoryAdapter).items[holderPosition(second)])
            9, 10 -> (third as (Any) -> Unit).invoke((first as AddProductSearchAdapter).items[holderPosition(second)])
            11, 12 -> (first as (Any) -> Unit).invoke((second as TrackSearchAdapter).products[holderPosition(third)])
            15 -> (first as (Any?) -> Any?).invoke((second as BottomSheetTickedOptionAdapter).items[holderPosition(third)])
            17 -> {
                // The tapped plan becomes the highlighted one.
                val adapter = first as PlanAdapter
                adapter.selectedIndex = holderPosition(second)
                adapter.notifyDataSetChanged()
                (third as (Any?) -> Unit).invoke(adapter.plans[adapter.selectedIndex])
            }
            19 -> ContentView.handleRoute(first as ContentView, second as String)
            21 -> (first as (Any?) -> Any?).invoke((second as FollowUserAdapter).items[holderPosition(third)])
            22 -> {
                // The button follows a profile not yet followed and unfollows one that is.
                val adapter = second as FollowUserAdapter
                val user = third as Profile
                (adapter.onFollowClickListener as (Any?, Any?) -> Any?).invoke(user, !adapter.followedIds.contains(user.id))
            }
            23 -> (first as (Any?) -> Any?).invoke((second as SuggestedUsersAdapter).profiles[holderPosition(third)])
            24 -> {
                val adapter = second as SuggestedUsersAdapter
                val user = third as Profile
                adapter.onFollowClickListener.invoke(user, !adapter.followingIds.contains(user.id))
            }
            25 -> (third as (Any?) -> Any?).invoke((first as ValueAdapter).items[holderPosition(second)])
            27 -> {
                // A language tap toggles it in the pending languages sent with the profile.
                val languageView = first as TextView
                val activity = second as OnboardingActivity
                val language = third as ContentLanguage
                languageView.isSelected = !languageView.isSelected
                if (languageView.isSelected) activity.pendingTags.add(language) else activity.pendingTags.remove(language)
            }
            else -> (first as (Any?) -> Any?).invoke((second as SelectorAdapter).items[holderPosition(third)])
        }
    }

    private fun holderPosition(holder: Any?) = (holder as RecyclerView.ViewHolder).bindingAdapterPosition
}
