/*
 * Runs the preferences step, with genre and atmosphere tag grids, a category and sub-category
 * picker, and a Done button that swaps between a label and a spinner. The presenter comes from a
 * subcomponent and is bound with the two raw translated tag lists. After that, most user actions
 * call back into it, including back presses, which go to doBackNavigation. The result launchers
 * are created as property initialisers, so they are registered during construction. The genre and
 * mood results just restart the presenter. The category and sub-category results are handed to
 * PreferencesResultHandler instances.
 */
package com.galraro.presentation.initialisation.view

import app.ads.RewardViewWrapper
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.LifecycleActivity
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import databinding.PreferencesOnboardingBinding
import app.service.GridSpacingItemDecoration
import app.di2.AppComponent
import app.notification2.ViewUtils.dpToPx
import app.notification2.gone
import app.notification2.setVisible
import app.notification2.visible
import app.loader.ImageManager
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import app.login.state.PreferencesOnboardingPresenter
import app.factory2.PreferencesResultHandler
import app.factory2.PreferencesNavigationCoroutine
import adex.config.AppConfig

class PreferencesOnboardingActivity : LifecycleActivity() {

    //region Properties
    val binding by lazy { PreferencesOnboardingBinding.inflate(layoutInflater) }

    lateinit var presenter: PreferencesOnboardingPresenter

    private lateinit var imageManager: ImageManager

    private lateinit var translations: TranslationStore

    lateinit var config: AppConfig

    /**
     * The result itself is ignored: coming back from the genre screen simply reloads through
     * presenter.start().
     */
    val genreResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { presenter.start() }

    /**
     * As with the genre launcher, returning from the mood screen only reruns presenter.start().
     */
    private val moodResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { presenter.start() }

    /** The category picker's result: PreferencesResultHandler shows the pick and keeps its tag. */
    val categoryResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PreferencesResultHandler(this, 0))

    /** The pickers' launchers under the names the click actions (PreferencesNavigationCoroutine) use; the sub-category's result shows its pick. */
    val categoryLauncher get() = categoryResultLauncher
    val subCategoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PreferencesResultHandler(this, 1))

    //endregion


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        (applicationContext as TunedApplication).createSubcomponent().let {
            presenter = it.preferencesOnboardingPresenter.get()
            imageManager = (it.componentContext as AppComponent).getDownloadManager()
            translations = it.componentContext.getTranslationManager()
            config = it.componentContext.cache
        }

        val onboardingTagsBaseRaw = translations.translate(this, "onboarding_tags")?.toString()
        val onboardingTagsAtmosphereRaw = translations.translate(this, "onboarding_tags_atmosphere")?.toString()

        // Either raw string is null when its translation is missing.
        presenter.bind(this, this, onboardingTagsBaseRaw, onboardingTagsAtmosphereRaw)
        // This reads the presenter's config rather than the activity's config field, and it hides
        // both the mood grid's container and its header.
        if (!presenter.config.moodsEnabled) {
            binding.moodsContainer.gone()
            binding.moodsHeaderContainer.gone()
        }

        // Configure toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.title_preferences_onboarding)
        }

        //region Navigation Listeners
        binding.llCategory.onClick { presenter.doOpenGenresCategorySelection() }
        // Both retry buttons rerun the whole start, not just the failed grid.
        binding.btnGenreRetry.onClick { presenter.start() }
        binding.btnAtmosphereRetry.onClick { presenter.start() }
        binding.flDone.onClick { presenter.doComplete() }
        binding.flSubCategory.onClick(handler = PreferencesNavigationCoroutine(this, 4))

        binding.flSubCategory.setVisible(!config.subCategoryEnabled) {
            binding.etSubCategory.requestFocus()
        }

        // Any edit marks the sub-category field as selected, and nothing in this activity sets the
        // background back.
        binding.etSubCategory.textChangedListener {
            binding.flSubCategory.backgroundResource = R.drawable.rounded_background_selected
        }

        //endregion
        binding.tvGenreHint.text = getString(R.string.page_indicator_format, 2)
        binding.tvTitle.text = getString(R.string.page_indicator_format, 2)

        // The grid padding is the 16 dp conversion minus the 4 dp conversion. The grids' adapters
        // and spacing also use 4.
        val padding = dpToPx(resources, 16) - dpToPx(resources, 4)

        // Setup grids
        binding.genreGrid.setPadding(padding, padding, padding, padding)
        binding.genreGrid.layoutManager = GridLayoutManager(this, 3)
        // A null callback means the grid reports no selection changes back to the activity.
        binding.genreGrid.adapter = TagSelectionAdapter(imageManager, 2, 4, null)
        binding.genreGrid.addItemDecoration(GridSpacingItemDecoration(3, 4))

        binding.atmosphereGrid.setPadding(padding, padding, padding, padding)
        binding.atmosphereGrid.layoutManager = GridLayoutManager(this, 3)
        binding.atmosphereGrid.adapter = TagSelectionAdapter(imageManager, 2, 4, null)
        binding.atmosphereGrid.addItemDecoration(GridSpacingItemDecoration(3, 4))

        lifecycleComponents.add(RewardViewWrapper(presenter))

        // The callback is enabled when added, so it takes over back presses entirely; leaving the
        // screen is then up to doBackNavigation.
        onBackPressedDispatcher.addCallback {
            presenter.doBackNavigation()
        }
    }

    fun hideDoneProgress() {
        binding.pbDone.gone()
        binding.tvDone.visible()
    }

    /**
     * Swaps the Done label and spinner: the spinner shows while a save runs, the label again once
     * it ends.
     */
    fun toggleDoneIndicator() {
        // The spinner's current visibility picks the branch. A visible spinner means a save just
        // ended, so the label comes back; otherwise the spinner replaces the label.
        if (binding.pbDone.visibility == android.view.View.VISIBLE) {
            hideDoneProgress()
        } else {
            binding.tvDone.gone()
            binding.pbDone.visible()
        }
    }

    companion object {
        /** The screen opens on its first step; its actions read this as they start. */
        const val initialIndex = 0
    }
}
