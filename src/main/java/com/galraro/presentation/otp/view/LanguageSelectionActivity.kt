/*
 * Builds a language picker whose entries depend on which edition flag is set in config, highlights
 * one entry and passes its code to the presenter. onCreate gets the presenter, translations and
 * config, then adds entries as square tiles or stacked rows. Each entry is stored in languageViews
 * under its code. highlightSelected walks that map to style the matching entry and set
 * presenter.language. It runs first with null to preselect the app's current language, then on
 * every tap, and the next button hands off to presenter.onNextClick.
 */
package com.galraro.presentation.otp.view

import app.ads.RewardViewWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads.LifecycleActivity
import com.bumptech.glide.c_2
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import adex.config.AppConfig
import app.binding.ActivityLanguageSelectionBinding
import app.di2.AppComponent
import app.notification2.onClick
import app.otp.presenter.LanguageSelectionPresenter
import app.resources.ResourceUtils
import app.notification2.ViewUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale
import kotlin.text.equals

class LanguageSelectionActivity : LifecycleActivity() {

    lateinit var presenter: LanguageSelectionPresenter
    lateinit var translations: TranslationStore
    lateinit var config: AppConfig

    val binding by lazy { ActivityLanguageSelectionBinding.inflate(layoutInflater) }

    /**
     * Keyed by language code in insertion order; a later entry with the same code replaces the
     * earlier one in the map.
     */
    private val languageViews = mutableMapOf<String, View>()

    fun addLanguageItem(titleResId: Int, subtitleResId: Int, code: String) {
        // Inflated without a parent, so its layout params come from addView on the LinearLayout,
        // which supplies margin-capable params and makes the cast below valid.
        val ll = LayoutInflater.from(this).inflate(R.layout.view_create_language2, null) as FrameLayout
        binding.llLanguages.addView(ll)

        // Two tiles with one margin between them fill the content width. For example, a 1080 px
        // screen with 48 px padding on each side gives 984, and a 24 px margin gives tiles of 480,
        // so 480 + 24 + 480 = 984.
        val width = ViewUtils.screenWidth(this) -
                binding.llContent.paddingStart -
                binding.llContent.paddingEnd
        val margin = ResourceUtils.getDimensionPixelSize(R.dimen.margin_part_five, this)

        val itemSize = ((width - margin) / 2)

        (ll.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.width = itemSize
            this.height = itemSize
            // childCount already includes the tile just added, so the first tile (count 1) gets no
            // start margin and each later one gets the gap.
            this.marginStart = if (binding.llLanguages.childCount > 1)
                margin
            else 0

            ll.layoutParams = this
        }

        val title = ll.findViewById<TextView>(R.id.tv_language_name)
        val subtitle = ll.findViewById<TextView>(R.id.tv_language_subtitle)

        // The !! throws if the inflated layout lacks these ids.
        title!!.setText(titleResId)
        subtitle!!.setText(subtitleResId)

        languageViews[code] = ll
        ll.onClick { highlightSelected(code) }
    }

    fun addSimpleLanguageItem(titleResId: Int, code: String) {
        val ll = LayoutInflater.from(this).inflate(R.layout.view_locale_2, null) as FrameLayout
        binding.llLanguages.addView(ll)

        val margin = ResourceUtils.getDimensionPixelSize(R.dimen.margin_part_five, this)

        (ll.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Every row, including the first, gets the same top margin.
            topMargin = margin
            ll.layoutParams = this
        }

        val title = ll.findViewById<TextView>(R.id.tv_language_name)
        title!!.setText(titleResId)

        languageViews[code] = ll
        ll.onClick { highlightSelected(code) }
    }

    /**
     * Every stored entry is restyled on each call. Since keys are unique, at most one is
     * highlighted; if none matches, nothing is highlighted and presenter.language keeps its
     * previous value.
     */
    fun highlightSelected(code: String?) {
        // With no code, the language part of the current locale string is lowercased before
        // comparing, for example en_US becomes "en".
        val selected = code ?: ViewUtils.getAppLocale(this).toString()
            .substringBefore('_').substringBefore('-').lowercase(Locale.getDefault())

        languageViews.forEach { (key, view) ->
            val checkmark = view.findViewById<ImageView>(R.id.ivCheck)
            val checkmarkAlt = view.findViewById<ImageView>(R.id.ivCheckImage)
            val title = view.findViewById<TextView>(R.id.tv_language_name)
            val subtitle = view.findViewById<TextView>(R.id.tv_language_subtitle)

            // Entries whose code matches the selected locale are highlighted
            if (selected.equals(key, false)) {
                ViewUtils.fadeIn(checkmark, null)
                // The alternate checkmark and the subtitle exist only in some entry layouts, hence
                // the null-safe calls.
                checkmarkAlt?.let { ViewUtils.hide(it) }
                view.setBackgroundResource(R.drawable.bg_contour)

                title.setTextColor(getColor(R.color.confirm))
                subtitle?.setTextColor(getColor(R.color.confirm))

                // Only a matching entry updates the presenter, so the last match wins as the
                // chosen language.
                presenter.language = key
            } else {
                ViewUtils.hide(checkmark)
                checkmarkAlt?.let { ViewUtils.fadeIn(it, null) }
                view.setBackgroundResource(R.drawable.bg_edit_no_contour)

                title.setTextColor(getColor(R.color.white))
                subtitle?.setTextColor(getColor(R.color.white))
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Accessing the lazy binding here inflates it, so binding.root is ready before the insets
        // listener and views below use it.
        setContentView(binding.root)

        val mainComponent = (applicationContext as TunedApplication).createSubcomponent()
        presenter = mainComponent.languageSelectionPresenterProvider.get()
        val appComponent = mainComponent.componentContext as AppComponent
        val translationStore = appComponent.getTranslationManager()
        c_2.c(translationStore)
        translations = translationStore
        val appConfig = appComponent.cache
        c_2.c(appConfig)
        config = appConfig

        presenter.view = this
        presenter.router = this

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.flNext.onClick {
            presenter.onNextClick()
        }

        // Emptied before entries are added, so the map holds exactly the entries from the branch
        // below.
        languageViews.clear()

        // Only the first true flag's branch runs; if no flag is set, no entries are added and the
        // later highlight call does nothing.
        when {
            config.isGermanEdition -> {
                addSimpleLanguageItem(R.string.language_german, "de")
                addSimpleLanguageItem(R.string.language_english, "en")
            }

            config.isThaiEdition -> {
                // Only the Thai edition lays entries side by side, which is what the half-width
                // tile sizing in addLanguageItem is built for.
                binding.llLanguages.orientation = LinearLayout.HORIZONTAL
                addLanguageItem(
                    R.string.language_thai,
                    R.string.welcome_choose_language_thai,
                    "th"
                )
                addLanguageItem(
                    R.string.language_english,
                    R.string.welcome_choose_language_english,
                    "en"
                )
            }

            config.isEthiopianEdition -> {
                addSimpleLanguageItem(R.string.language_english, "en")
                addSimpleLanguageItem(R.string.language_amharic, "am")
                addSimpleLanguageItem(R.string.language_tigrigna, "ti")
                addSimpleLanguageItem(R.string.language_oromigna, "om")
            }

            config.isEthiopianPartnerEdition -> {
                addSimpleLanguageItem(R.string.language_english, "en")
                addSimpleLanguageItem(R.string.language_amharic, "am")
                addSimpleLanguageItem(R.string.language_tigrigna, "ti")
                addSimpleLanguageItem(R.string.language_oromigna, "om")
            }

            config.isLatinAmericanEdition -> {
                addSimpleLanguageItem(R.string.language_english, "en")
                addSimpleLanguageItem(R.string.language_spanish, "es")
                addSimpleLanguageItem(R.string.language_portuguese, "pt")
            }

            config.isGreenlandEdition -> {
                addSimpleLanguageItem(R.string.language_greenlandic, "kl")
                addSimpleLanguageItem(R.string.language_english, "en")
                addSimpleLanguageItem(R.string.language_danish, "da")
            }

            config.isEnglishOnlyEdition -> {
                addSimpleLanguageItem(R.string.language_english, "en")
            }

            config.isItalianEdition -> {
                addSimpleLanguageItem(R.string.language_english, "en")
                addSimpleLanguageItem(R.string.language_italian, "it")
            }

            config.isItalianPartnerEdition -> {
                addSimpleLanguageItem(R.string.language_english, "en")
                addSimpleLanguageItem(R.string.language_italian, "it")
            }

            config.isMongolianEdition -> {
                addSimpleLanguageItem(R.string.language_english, "en")
                addSimpleLanguageItem(R.string.language_mongolian, "mn")
            }
        }

        // Set initial highlighted selection
        highlightSelected(null)

        // Set labels using translate
        binding.tvTitle.text = translations.translate(this, "welcome_title")
        binding.tvDescription.text = translations.translate(this, "welcome_description")

        // The presenter is wrapped and added to the activity's lifecycle components, as in the
        // terms screen.
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
