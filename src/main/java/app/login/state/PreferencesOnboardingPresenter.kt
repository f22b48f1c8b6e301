package app.login.state

import io.reactivex.rxjava3.disposables.Disposable
import adex.config.AppConfig
import android.os.Bundle
import app.base.Presenter
import callbacks.SubscribeCallback
import app.dispatch6.TaggedDispatcher
import app.dispatch7.CallbackAdapter
import com.galraro.presentation.initialisation.view.TagSelectionAdapter as TagAdapter
import app.mapping.TagSyncDependencies
import app.notification2.isVisible
import app.notification2.shareObservable
import app.notification2.showToast
import app.notification2.subscribeByTo
import app.notification2.textString
import com.galraro.presentation.initialisation.view.PreferencesOnboardingActivity
import io.reactivex.rxjava3.core.Single
import android.content.Intent
import app.base.BaseActivity.Companion.isLandingActivityInStack
import app.notification2.ViewUtils
import app.notification2.navigateTo
import app.util.finishActivity
import com.galraro.presentation.initialisation.view.PreferencesOnboardingSelectorActivity
import com.galraro.presentation.main.view.LandingActivity

/**
 * Holds the three requests in shared form so onResume can resubscribe to them after onPause has
 * dropped the subscriptions.
 */
class PreferencesOnboardingPresenter constructor(val config: AppConfig, private val facade: TagSyncDependencies) : Presenter
{
	lateinit var view: PreferencesOnboardingActivity

	var lastView: PreferencesOnboardingActivity? = null

	// The screen routes itself: the save callbacks open the landing screen from it and finish it.
	val router: PreferencesOnboardingActivity get() = view

	var tagsSingle: Single<*>? = null
	private var tagsDisposable: Disposable? = null

	var subCategoriesSingle: Single<*>? = null
	private var subCategoriesDisposable: Disposable? = null

	var saveSingle: Single<*>? = null
	private var saveDisposable: Disposable? = null

	var tagNames = ""
	var subCategoryTagNames = ""
	var otherSubCategory = ""
	/** The category picked in the selector (PreferencesResultHandler); submit saves it with the tags. */
	var categoryTag: String by this::otherSubCategory

	/** The tag lists' requests under the names the screen's click actions (PreferencesNavigationCoroutine) use. */
	val repository get() = facade.tagRepository
	val primaryTagNames get() = tagNames
	val secondaryTagNames get() = subCategoryTagNames
	var primaryRequest by this::tagsSingle
	var primaryDisposable by this::tagsDisposable
	var secondaryRequest by this::subCategoriesSingle
	var secondaryDisposable by this::subCategoriesDisposable

	/** The Done action under the name the click actions call it by. */
	fun onValidateClicked() = submit()

	fun submit()
	{
		val genresAdapter = view.binding.rvGenres.adapter as TagAdapter
		val atmospheresAdapter = view.binding.rvAtmospheres.adapter as TagAdapter
		var isValid: Boolean
		// At least two genres are needed, and with atmospheres on, at least two atmospheres too.
		if (view.config.useAtmospheres && (genresAdapter.selectedItems.size < 2 || atmospheresAdapter.selectedItems.size < 2))
		{
			showToast(2131952840, view, 0)
			isValid = false
		}
		else
		{
			isValid = true
		}
		if (!view.config.useAtmospheres && genresAdapter.selectedItems.size < 2)
		{
			showToast(2131952841, view, 0)
			isValid = false
		}
		// Category, subcategory and free-text checks all run, so every empty field gets its
		// background marked even after an earlier failure.
		if (view.binding.tvCategory.text.isEmpty())
		{
			view.binding.llCategory.setBackgroundResource(2131230932)
			// only the first failed check shows a message
			if (isValid)
			{
				showToast(2131952839, view, 0)
			}
			isValid = false
		}
		if (view.binding.tvSubCategory.text.isEmpty() && view.binding.llSubCategory.isVisible())
		{
			view.binding.flSubCategory.setBackgroundResource(2131230932)
			if (isValid)
			{
				showToast(2131952842, view, 0)
			}
			isValid = false
		}
		if (view.binding.etSubCategory.textString().isBlank() && view.binding.etSubCategory.isVisible())
		{
			view.binding.flSubCategory.setBackgroundResource(2131230932)
			if (isValid)
			{
				showToast(2131952843, view, 0)
			}
			isValid = false
		}
		if (isValid)
		{
			val presenter = view.presenter
			val genres = genresAdapter.selectedTags
			val atmospheres = atmospheresAdapter.selectedTags
			// with the 'other' subcategory picked, the typed text is saved in place of its tag
			val otherSubCategoryText = view.binding.etSubCategory.textString()
			// A save already stored is not started again, so repeated submits share one request.
			if (presenter.saveSingle == null)
			{
				val genreNames = genres.map { it.name }
				val atmosphereNames = atmospheres.map { it.name }
				// Saved order is atmospheres, then genres, then the other subcategory when it is
				// set. For example, [calm] and [rock, jazz] give [calm, rock, jazz].
				val userTags = (atmosphereNames + genreNames).toMutableList()
				val isOtherSubCategory = presenter.otherSubCategory == "#@RB#other"
				presenter.otherSubCategory.takeIf { it.isNotEmpty() }?.let { userTags.add(if (isOtherSubCategory) otherSubCategoryText else it) }
				// Shared so that onResume can attach to the same save instead of sending it again.
				val single = presenter.facade.userRepository.updatePreferredTags(ArrayList(userTags)).doOnSubscribe(SubscribeCallback(presenter, 2)).shareObservable()
				presenter.saveSingle = single
				presenter.saveDisposable = single.subscribeByTo(PreferencesOnboardingCallback(presenter, 2), PreferencesOnboardingCallback(presenter, 3))
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?)
	{
		savedInstanceState?.let {
			// The fetches are built only when a saved state is passed in. The subcategory fetch
			// also needs atmospheres to be on.
			tagsSingle = facade.tagRepository.getTagsByNames(tagNames).doOnSubscribe(CallbackAdapter(this, 8)).shareObservable()
			if (config.useAtmospheres)
			{
				this.subCategoriesSingle = facade.tagRepository.getTagsByNames(subCategoryTagNames).doOnSubscribe(TaggedDispatcher(this, 8)).shareObservable()
			}
		}
	}

	override fun onResume()
	{
		// Handlers 4/5 take tags, 0/1 take subcategories and 2/3 take the save, the same pairs as
		// in submit. A request never built is skipped.
		tagsDisposable = tagsSingle?.subscribeByTo(PreferencesOnboardingCallback(this, 4), PreferencesOnboardingCallback(this, 5))

		subCategoriesDisposable = subCategoriesSingle?.subscribeByTo(PreferencesOnboardingCallback(this, 0), PreferencesOnboardingCallback(this, 1))

		saveDisposable = saveSingle?.subscribeByTo(PreferencesOnboardingCallback(this, 2), PreferencesOnboardingCallback(this, 3))
	}

	override fun onPause()
	{
		// Only the subscriptions end here. The stored singles stay so onResume can re-attach.
		tagsDisposable?.dispose()
		subCategoriesDisposable?.dispose()
		saveDisposable?.dispose()
	}

	override fun onDestroy()
	{
	}

	/**
	 * Attaches the screen (which routes itself) and the tag names it translated; a missing
	 * translation leaves no names.
	 */
	fun bind(view: PreferencesOnboardingActivity, router: PreferencesOnboardingActivity, tagNames: String?, subCategoryTagNames: String?)
	{
		this.view = view
		this.tagNames = tagNames ?: ""
		this.subCategoryTagNames = subCategoryTagNames ?: ""
	}

	/**
	 * Loads the genre tags and, with atmospheres on, the subcategory tags, and subscribes to them;
	 * the retry buttons run it again.
	 */
	fun start()
	{
		tagsSingle = facade.tagRepository.getTagsByNames(tagNames).doOnSubscribe(CallbackAdapter(this, 8)).shareObservable()
		if (config.useAtmospheres)
		{
			subCategoriesSingle = facade.tagRepository.getTagsByNames(subCategoryTagNames).doOnSubscribe(TaggedDispatcher(this, 8)).shareObservable()
		}
		onResume()
	}

	/** The Done button: checks the selections and saves them. */
	fun doComplete() = submit()

	/** The category row: opens the category picker on the current choice; its result shows the pick (PreferencesResultHandler). */
	fun doOpenGenresCategorySelection()
	{
		val intent = Intent(view, PreferencesOnboardingSelectorActivity::class.java)
		ViewUtils.putExtras(intent, Pair("selector_type", "CATEGORY"), Pair("last_selected_item", view.binding.tvCategory.text.toString()))
		view.categoryResultLauncher.launch(intent)
	}

	/** Back leaves onboarding for the landing screen, as skipping the genre onboarding does. */
	fun doBackNavigation()
	{
		view.navigateTo<LandingActivity>(false)
		if (!isLandingActivityInStack())
		{
			view.finishActivity()
		}
	}
}
