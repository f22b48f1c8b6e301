/*
 * Fills the onboarding selector's list from bundled JSON resources and returns the picked row to
 * the opening screen. onCreate reads the selector type, the previous pick and the current category
 * from its bundle, parses the matching raw resource with Gson and gives display strings to the
 * SelectorAdapter, keeping the parsed categories on the screen so onItemSelected can map the
 * chosen string back to a tag.
 */
package app.login.state

import android.app.Activity
import com.galraro.R
import android.content.Intent
import android.os.Bundle
import app.notification2.ViewUtils
import app.base.Presenter
import app.factory2.CategoryListToken
import app.factory2.CountryListToken
import app.factory2.SelectorAdapter
import app.factory2.SubCategoryListToken
import app.notification2.localize
import com.google.gson.Gson
import com.galraro.data.initialisation.model.Category
import com.galraro.data.initialisation.model.PreferencesOnboardingSelectorType
import com.galraro.data.otp.model.Country
import com.galraro.presentation.initialisation.view.PreferencesOnboardingSelectorActivity

class PreferencesOnboardingSelectorPresenter : Presenter
{
	lateinit var view: PreferencesOnboardingSelectorActivity
	var secondaryView: PreferencesOnboardingSelectorActivity? = null
	lateinit var router: PreferencesOnboardingSelectorActivity

	override fun onCreate(savedInstanceState: Bundle?)
	{
		// With a null bundle nothing is loaded; the early returns below leave only this let block.
		savedInstanceState?.let {
			// A missing type falls back to COUNTRY; a name outside the enum makes valueOf throw.
			val type = PreferencesOnboardingSelectorType.valueOf(it.getString("selector_type", "COUNTRY")!!)
			val lastSelectedItem = it.getString("last_selected_item")
			val currentCategory = it.getString("current_category")
			val adapter = view.binding.recyclerView.adapter as SelectorAdapter

			lastSelectedItem?.also {
				adapter.selectedValue = it
			}
			when (type)
			{
				PreferencesOnboardingSelectorType.COUNTRY ->
				{
					view.supportActionBar?.setTitle(R.string.country_title)

					var countries: MutableList<Country> = Gson().fromJson<List<Country>>(view.resources.openRawResource(R.raw.country).bufferedReader(Charsets.UTF_8).use { it.readText() }, CountryListToken().type).toMutableList()

					// first throws if no country has the code, so the resource must contain both
					// GB and IT.
					val basePriorityCountries = listOf(
						countries.first { it.code == "GB" },
						countries.first { it.code == "IT" })

					// Removing and then inserting at index 0 moves the two to the top in this
					// order: A, GB, B, IT becomes GB, IT, A, B.
					countries.removeAll(basePriorityCountries)
					countries.addAll(0, basePriorityCountries)
					val items = countries.map { it.countryName }

					adapter.setItems(items)
				}
				PreferencesOnboardingSelectorType.CATEGORY ->
				{
					view.supportActionBar?.setTitle(R.string.category_title)
					// The parsed list is kept in the screen's items even when null or empty.
					var items: List<Category>? = Gson().fromJson<List<Category>?>(view.resources.openRawResource(R.raw.categories).bufferedReader(Charsets.UTF_8).use { it.readText() }, CategoryListToken().type)

					view.items = items

					if (items.isNullOrEmpty())
					{
						return@let
					}
					adapter.setItems(items.map {
						// A title with no localisation shows as an empty row.
						view.localize(it.title) ?: ""
					})
				}
				PreferencesOnboardingSelectorType.SUB_CATEGORY ->
				{
					view.supportActionBar?.setTitle(R.string.sub_category_title)
					// Sub-categories come from the first category whose localised title equals the
					// current_category string.
					var subItems = Gson().fromJson<List<Category>>(view.resources.openRawResource(R.raw.categories).bufferedReader(Charsets.UTF_8).use { it.readText() }, SubCategoryListToken().type).toMutableList()
					view.selectedItems = (subItems.firstOrNull { view.localize(it.title) == currentCategory }?.subCategories)
					// No matching category, or one without sub-categories, leaves the list empty.
					if (view.selectedItems.isNullOrEmpty())
					{
						return@let
					}

					adapter.setItems(view.selectedItems!!.map { view.localize(it.title) ?: "" })
				}
			}
		}
	}

	override fun onResume()
	{
	}

	override fun onPause()
	{
	}

	override fun onDestroy()
	{
	}

	/**
	 * A picked row: hands the shown title and its tag back to the onboarding screen and closes.
	 * The tag is that of the category, else the sub-category, whose localised title is the row.
	 */
	fun onItemSelected(item: Any?)
	{
		val selectedItem = item as String
		val intent = Intent()
		ViewUtils.putExtras(intent, Pair("selected_item", selectedItem))
		// Categories are searched before sub-categories and the first title match wins; a title
		// found in neither gives an empty tag.
		val tagName = router.items?.firstOrNull { router.localize(it.title) == selectedItem }?.tagName
			?: router.selectedItems?.firstOrNull { router.localize(it.title) == selectedItem }?.tagName
			?: ""
		ViewUtils.putExtras(intent, Pair("selected_tag", tagName))
		// The result goes through router, so router must be set as well as view.
		router.setResult(Activity.RESULT_OK, intent)
		router.finishAfterTransition()
	}
}
