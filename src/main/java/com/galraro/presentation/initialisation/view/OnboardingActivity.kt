/*
 * Gathers age, gender and genre tags on one screen and passes them to the presenter's
 * savePreferences when Done is tapped. Skip and Retry both call fetchTagsAndStart without sending
 * any selection. The activity holds the selections in its own fields and writes them to the saved
 * state, then reads them back in onCreate before it builds the tag chips and the age list, so
 * restored picks show as selected. The tag chips are not a RecyclerView. They are TextViews flowed
 * by measured width into rows of horizontal LinearLayouts made from the comma-separated translated
 * tag string.
 */
package com.galraro.presentation.initialisation.view

import app.ads.RewardViewWrapper
import app.productpicker.ValueAdapter
import app.factory2.TagSpacingDecoration
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.LifecycleActivity
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import com.galraro.data.user.model.Gender
import app.binding.ActivityOnboardingBinding
import app.di2.AppComponent
import extensions.applyWindowInsets
import app.notification2.gone
import app.mapping.UserSessionHolder
import app.notification2.ViewUtils.inflateView
import app.notification2.ViewUtils.screenWidth
import app.notification2.setVisible
import onboarding.OnboardingPresenter
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.resources.ResourceUtils.dimenPx
import adex.config.AppConfig
import java.util.Locale

class OnboardingActivity : LifecycleActivity() {

    //region Properties
    val binding by lazy { ActivityOnboardingBinding.inflate(layoutInflater) }

    lateinit var presenter: OnboardingPresenter

    private lateinit var translations: TranslationStore
    lateinit var config: AppConfig

    /**
     * Stays null until an age is tapped; the saved state stores the missing value as -1.
     */
    private var selectedAge: Int? = null
    /**
     * Only the two gender images change this, and each makes its own choice exclusive; a restored
     * state can also set it.
     */
    private var selectedGender: Gender = Gender.UNSPECIFIED
    /**
     * Holds chip texts exactly as shown, uppercased, in the order they were tapped; toggling a
     * chip off removes its text.
     */
    private val selectedTags = ArrayList<String>()
    // The content languages picked on the languages page, sent with the profile on submit.
    val pendingTags = ArrayList<com.galraro.data.user.model.ContentLanguage>()

    //endregion


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        (applicationContext as TunedApplication).createSubcomponent().let {
            // The presenter is built directly here instead of taken from a provider, and it casts
            // the user interactor to UserSessionHolder.
            presenter = OnboardingPresenter(it.userInteractorProvider1.get() as UserSessionHolder, (it.componentContext as AppComponent).sessionStore.get())
            translations = it.componentContext.getTranslationManager()
            config = it.componentContext.cache
        }
        // Binding comes after the subcomponent block, which sets the presenter it calls.
        presenter.bind(this, this)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // The lambda keeps the other paddings and replaces only the bottom one, so the Done area
        // clears the navigation bar.
        binding.flDoneContainer.applyWindowInsets { view, insets ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
        }
        // Only the top padding follows the inset here, which keeps the scrolling content below the
        // status bar.
        binding.scrollView.applyWindowInsets { view, insets ->
            view.setPadding(view.paddingLeft, insets.top, view.paddingRight, view.paddingBottom)
        }

        if (config.genderEnabled) {
            binding.tvGenderTitle.setVisible(true)
            binding.llGenderOptionsContainer.setVisible(true)

        } else {
            binding.tvGenderTitle.setVisible(false)
            binding.llGenderOptionsContainer.setVisible(false)

        }


        // The selection fields are read when the button is tapped, so whatever is selected at that
        // moment is sent.
        binding.buttonDone.onClick { presenter.savePreferences(selectedTags, selectedGender, selectedAge) }
        binding.buttonSkip.onClick { presenter.fetchTagsAndStart() }

        binding.btRetry.onClick {
            presenter.fetchTagsAndStart()
        }

        binding.imageViewFemale.onClick {
            selectedGender = Gender.FEMALE

            binding.imageViewFemale.isSelected = true
            binding.imageViewMale.isSelected = false
        }
        binding.imageViewMale.onClick {
            selectedGender = Gender.MALE

            binding.imageViewFemale.isSelected = false
            binding.imageViewMale.isSelected = true
        }


        if (savedInstanceState != null) {
            savedInstanceState.getStringArray("selected_tags")?.let {
                selectedTags.addAll(it)
            }
            savedInstanceState.getString("selected_gender")?.let { saved ->
                selectedGender = Gender.values().firstOrNull { it.toString() == saved } ?: Gender.UNSPECIFIED
            }
            // The images' selected states are set again here because restoring the field alone
            // would not redraw them.
            binding.imageViewFemale.isSelected = selectedGender == Gender.FEMALE
            binding.imageViewMale.isSelected = selectedGender == Gender.MALE
        }

        val tagMargin = dimenPx(R.dimen.onboarding_tag_margin, this)
        // Three margins are kept in reserve. For example, a 1080 px screen with a 24 px margin
        // gives rows of at most 1008 px.
        val maxRowWidth = screenWidth(this) - 3 * tagMargin
        // The first row is created before the loop so the first chip has a row to join.
        var rowLayout = inflateView(binding.layoutGenreContainer, R.layout.item_onboarding_genre_row) as LinearLayout
        binding.layoutGenreContainer.addView(rowLayout)

        // Each entry is trimmed and uppercased with the default locale. A missing translation
        // makes this null, and then no chips are built.
        val tags = translations.translate(this, "onboarding_tags")
                ?.split(",")
                ?.map { it.trim().uppercase(Locale.getDefault()) }

        if (tags != null) {
            var tagIndex = 0
            var rowWidth = 0
            for (tag in tags) {
                val tagView = inflateView(rowLayout, R.layout.item_onboarding_genre) as TextView
                // Every chip after the very first gets a left margin of half tagMargin. tagIndex
                // counts across all rows, so the wrap branch below clears this margin for a chip
                // that opens a row.
                if (tagIndex != 0) {
                    val params = tagView.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(tagMargin / 2, 0, 0, 0)
                    tagView.layoutParams = params
                }
                tagView.setText(tag, TextView.BufferType.EDITABLE)
                // Restored tags are matched against the uppercased text, which is the same form
                // that was saved.
                if (selectedTags.contains(tag)) {
                    tagView.isSelected = true
                }
                tagView.onClick {
                    tagView.isSelected = !tagView.isSelected
                    if (tagView.isSelected) selectedTags.add(tag) else selectedTags.remove(tag)
                }
                // Measuring with 0, an unspecified spec, gives the chip's natural width. That
                // width excludes margins, so the row total counts text widths only.
                tagView.measure(0, 0)
                // Start a new row when the tag no longer fits into the current one
                if (tagView.measuredWidth + rowWidth > maxRowWidth) {
                    rowLayout = inflateView(binding.layoutGenreContainer, R.layout.item_onboarding_genre_row) as LinearLayout
                    binding.layoutGenreContainer.addView(rowLayout)
                    val params = tagView.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0)
                    tagView.layoutParams = params
                    rowWidth = 0
                }
                rowWidth += tagView.measuredWidth
                rowLayout.addView(tagView)
                tagIndex++
            }
        }


        // The age list is set up after the tag chips and restores its own selection from the same
        // bundle.
        setupAgeRecyclerView(savedInstanceState)

        lifecycleComponents.add(RewardViewWrapper(presenter))

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate and setupAgeRecyclerView.
        outState.putStringArray("selected_tags", selectedTags.toTypedArray())
        outState.putString("selected_gender", selectedGender.toString())
        // A null age is stored as -1, which the restore step reads as no selection.
        outState.putInt("selected_age", selectedAge ?: -1)
    }

    private fun setupAgeRecyclerView(savedInstanceState: Bundle?) {
        // Setup age RecyclerView
        val ageLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.ageRecycler.layoutManager = ageLayoutManager
        binding.ageRecycler.addItemDecoration(TagSpacingDecoration(0))

        val ageAdapter = ValueAdapter(
                onClickListener = { age ->
                    selectedAge = age as Int
                }, flag = 0
        )
        binding.ageRecycler.adapter = ageAdapter
        binding.ageRecycler.isNestedScrollingEnabled = false

        // Restore age selection if available
        if (savedInstanceState != null) {
            val savedAge = savedInstanceState.getInt("selected_age", -1)
            if (savedAge != -1) {
                selectedAge = savedAge
                // indexOf gives -1 when the saved age is not among the adapter's items.
                ageAdapter.selectedIndex = ageAdapter.items.indexOf(savedAge)
                // A full refresh redraws the rows so the restored selection becomes visible.
                ageAdapter.notifyDataSetChanged()
            }
        }
    }

    fun hideLanguageViews() {
        binding.textViewLanguage.gone()
        binding.layoutLanguageContainer.gone()
    }

    companion object {
        /** The screen opens on its first step; its actions read this as they start. */
        const val initialIndex = 0
    }
}
