package app.otp.presenter

import com.galraro.R
import android.os.Bundle
import app.base.Presenter
import app.notification2.ViewUtils
import com.galraro.presentation.otp.view.LanguageSelectionActivity

class LanguageSelectionPresenter : Presenter {
    lateinit var view: LanguageSelectionActivity
    lateinit var router: LanguageSelectionActivity

    private var language: String? = null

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

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    private fun applyTranslations(language: String) {
        with(view) {
            // The locale is set first, so translate and getString below read the new language.
            setLocale(applicationContext, language)
            tvTitle.text = translate("welcome_title")
            tvDescription.text = translate("welcome_description")
            btnContinue.text = applicationContext.getString(R.string.button_continue)
            highlightSelected(language)
        }
    }
}
