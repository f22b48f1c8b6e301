package app.otp.presenter

import com.galraro.R
import android.os.Bundle
import app.base.Presenter
import app.notification2.ViewUtils
import app.factory2.AcceptTermsIntentBuilder
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.otp.view.LanguageSelectionActivity

class LanguageSelectionPresenter : Presenter {
    lateinit var view: LanguageSelectionActivity
    lateinit var router: LanguageSelectionActivity

    /** The code of the language the user picked; the screen sets it on each tap. */
    var language: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {

    }

    override fun onResume() {

    }

    fun applyLanguage(language: String) {
        // Picking the current language again does nothing, so the translations are not applied
        // twice.
        if (language == this.language) {
            return
        }
        this.language = language
        applyTranslations(language)
    }

    /**
     * Next: the picked language becomes the app's, then the terms follow, as the splash opens them
     * for an OTP login. With nothing picked, the app keeps its language.
     */
    fun onNextClick() {
        language?.let { applyTranslations(it) }
        ViewUtils.openActivity(router, AcceptTermsActivity::class, AcceptTermsIntentBuilder(0), 2)
    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    private fun applyTranslations(language: String) {
        with(view) {
            // The locale is set first, so translate and getString below read the new language.
            ViewUtils.setLocale(applicationContext, language)
            binding.tvTitle.text = translations.translate(this, "welcome_title")
            binding.tvDescription.text = translations.translate(this, "welcome_description")
            binding.text2.text = applicationContext.getString(R.string.button_continue)
            highlightSelected(language)
        }
    }
}
