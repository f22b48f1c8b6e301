/*
 * Shows a three-column tag grid and turns the user's picks into either a completed genre
 * onboarding or a skip. onCreate takes the presenter, image manager and translation store from a
 * fresh subcomponent, then hands the raw translated tag list to the presenter. Only after that
 * does it build the grid, because the adapter needs the image manager. The adapter's callback and
 * the initial call both run updateSelectionState, which keeps the Continue button's label,
 * background and clickability in step with the number of selected tags.
 */
package com.galraro.presentation.initialisation.view

import app.ads.RewardViewWrapper
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.LifecycleActivity
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import databinding.GenreOnboardingBinding
import app.service.GridSpacingItemDecoration
import app.di2.AppComponent
import app.notification2.ViewUtils.dpToPx
import app.loader.ImageManager
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.login.state.GenreOnboardingPresenter

class GenreOnboardingActivity : LifecycleActivity() {

    //region Properties
    val binding by lazy { GenreOnboardingBinding.inflate(layoutInflater) }

    lateinit var presenter: GenreOnboardingPresenter

    private lateinit var imageManager: ImageManager

    private lateinit var translations: TranslationStore

    //endregion


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Pads the root by the system-bar insets so content stays clear of the status and
        // navigation bars, and returns the insets so the listener passes them on.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        (applicationContext as TunedApplication).createSubcomponent().let {
            // These assignments must come before the adapter is built below, since reading the
            // lateinit imageManager earlier would throw.
            presenter = it.genreOnboardingPresenter.get()
            imageManager = (it.componentContext as AppComponent).getDownloadManager()
            translations = it.componentContext.getTranslationManager()

            // A missing translation gives null here, and bind then receives null rather than a
            // string.
            val onboardingTagsRaw = translations.translate(this, "onboarding_tags")?.toString()
            presenter.bind(this, this, onboardingTagsRaw)
        }

        val padding = dpToPx(resources, 16) - dpToPx(resources, 8)
        binding.tagGrid.setPadding(padding, padding, padding, padding)

        binding.tagGrid.layoutManager = GridLayoutManager(this, 3)
        // The trailing lambda is the adapter's way of reporting selection changes, so each change
        // refreshes the Continue button.
        binding.tagGrid.adapter = TagSelectionAdapter(imageManager, 4, 8) { updateSelectionState() }
        binding.tagGrid.addItemDecoration(GridSpacingItemDecoration(3, 8))

        binding.tvSkip.onClick {
            // Disabling the button first keeps a second tap from starting another skip while the
            // first is running.
            binding.tvSkip.isEnabled = false
            presenter.doSkipOnboarding()
        }
        binding.flContinue.onClick {
            presenter.doCompleteGenreOnboarding()
        }
        // This must run after the Continue listener is attached: setting a click listener makes a
        // view clickable, and with zero selections this call sets it back to not clickable.
        updateSelectionState()
        binding.btnRetry.onClick { presenter.getTagsFromApi() }
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }


    fun updateSelectionState() {
        // The cast relies on the adapter set in onCreate, so calling this before that point would
        // throw.
        val adapter = binding.tagGrid.adapter as TagSelectionAdapter
        val selectedCount = adapter.selectedIds.size
        val buttonTitle = StringBuilder()


        buttonTitle.append(getString(R.string.continue_button))

        // For example, with no tags picked the label ends in " (0)" and the button is inert. With
        // three picked, the formatted placeholder string for 3 is appended after a space, and the
        // button becomes clickable.
        if (selectedCount <= 0) {
            binding.flContinue.setBackgroundResource(R.drawable.continue_button_background)
            binding.flContinue.isClickable = false
            buttonTitle.append(" (0)")
        } else {
            binding.flContinue.setBackgroundResource(R.drawable.main_button_background)
            binding.flContinue.isClickable = true
            buttonTitle.append(" ").append(getString(R.string.tags_with_placeholder, selectedCount))
        }
        binding.tvSelection.text = buttonTitle.toString()
    }

    companion object {
        /** The screen opens on its first step; its actions read this as they start. */
        const val initialIndex = 0
    }
}
